/*
 * Wraps a single RowList with the token range passed to Expression. getPropertyGetters exposes
 * getRowExpr as the one reflective property getter, kept in a static array that is built on the
 * first call and shared by all instances.
 */
package com.ibm.ivm.tools.sql;

public class ROW extends Expression
{

    private static final String copyright = "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved.";

    protected RowList rowExpr;

    private static java.lang.reflect.Method[] properties = null;

    public ROW(RowList rowExpr, int startToken, int endToken)
     {
        super(startToken, endToken);

        this.rowExpr = rowExpr;
    }

    public java.lang.reflect.Method[] getPropertyGetters()
    {
       if (properties == null)
       {
          try
          {
             properties = new java.lang.reflect.Method[1];
                  
             // The first evaluation resolves the class by name and stores it in rowClass. A
             // missing class raises NoClassDefFoundError, which the catch below does not handle.
             properties[0] = (rowClass != null ? rowClass : (rowClass = classForName("com.ibm.ivm.tools.sql.ROW"))).getMethod("getRowExpr", null);

          }
          catch(Exception e)
          {
             e.printStackTrace();
          }
       }
       return properties;
    }

    public RowList getRowExpr()
    {
       return rowExpr;
    }

    static Class rowClass;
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
