/*
 * Holds a quantify string, a TableReferenceList and an Expression, with the token range passed to
 * Expression. getPropertyGetters returns reflective getters for the three in that order. They go
 * into a static array that is built on the first call and shared by every instance. The Class used
 * for the lookups is resolved by name and cached in quantifiedClass, so the later lookups reuse
 * it.
 */
package com.ibm.ivm.tools.sql;

public class Quantified extends Expression
{

    private static final String copyright = "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved.";

    protected String quantify;
    protected TableReferenceList tableList;
    protected Expression expr;

    private static java.lang.reflect.Method[] properties = null;

    public Quantified(String quantify, TableReferenceList tableList, Expression expr, int startToken, int endToken)
     {
        super(startToken, endToken);

        this.quantify = quantify;

        this.tableList = tableList;

        this.expr = expr;
    }

    public java.lang.reflect.Method[] getPropertyGetters()
    {
       if (properties == null)
       {
          try
          {
             // The array is assigned before the lookups. If any lookup throws, the exception is
             // only printed and the array keeps null slots for the rest, which later calls return
             // unchanged.
             properties = new java.lang.reflect.Method[3];
                  
             properties[0] = (quantifiedClass != null ? quantifiedClass : (quantifiedClass = classForName("com.ibm.ivm.tools.sql.Quantified"))).getMethod("getQuantify", null);
             properties[1] = (quantifiedClass != null ? quantifiedClass : (quantifiedClass = classForName("com.ibm.ivm.tools.sql.Quantified"))).getMethod("getTableList", null);
             properties[2] = (quantifiedClass != null ? quantifiedClass : (quantifiedClass = classForName("com.ibm.ivm.tools.sql.Quantified"))).getMethod("getExpr", null);

          }
          catch(Exception e)
          {
             e.printStackTrace();
          }
       }
       return properties;
    }

    public String getQuantify()
    {
       return quantify;
    }

    public TableReferenceList getTableList()
    {
       return tableList;
    }

    public Expression getExpr()
    {
       return expr;
    }

    static Class quantifiedClass;
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
} // class
