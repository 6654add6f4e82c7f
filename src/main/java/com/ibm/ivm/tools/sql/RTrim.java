/*
 * Wraps one operand Expression with the token range passed to Expression. getPropertyGetters
 * returns a one-element static array holding getExpr as a reflective Method, built on the first
 * call and then reused by every instance.
 */
package com.ibm.ivm.tools.sql;

public class RTrim extends Expression
{

    private static final String copyright = "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved.";

    protected Expression expr;

    private static java.lang.reflect.Method[] properties = null;

    public RTrim(Expression expr, int startToken, int endToken)
     {
        super(startToken, endToken);

        this.expr = expr;
    }

    public java.lang.reflect.Method[] getPropertyGetters()
    {
       if (properties == null)
       {
          try
          {
             properties = new java.lang.reflect.Method[1];
                  
             // A null parameter-type array matches the no-argument getExpr. rtrimClass is resolved
             // by name only on the first lookup.
             properties[0] = (rtrimClass != null ? rtrimClass : (rtrimClass = classForName("com.ibm.ivm.tools.sql.RTrim"))).getMethod("getExpr", null);

          }
          catch(Exception e)
          {
             e.printStackTrace();
          }
       }
       return properties;
    }

    public Expression getExpr()
    {
       return expr;
    }

    static Class rtrimClass;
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
