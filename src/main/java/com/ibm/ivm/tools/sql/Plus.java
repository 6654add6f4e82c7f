/*
 * Holds two operand Expressions plus the start and end token indexes passed to Expression.
 * getPropertyGetters lists getLhs then getRhs as reflective Methods. The array is built once and
 * shared by all instances, so callers can walk the operands generically. The Class used for the
 * lookups is resolved by name once and cached in plusClass.
 */
package com.ibm.ivm.tools.sql;

public class Plus extends Expression
{

    private static final String copyright = "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved.";

    protected Expression lhs;
    protected Expression rhs;

    private static java.lang.reflect.Method[] properties = null;

    public Plus(Expression lhs, Expression rhs, int startToken, int endToken)
     {
        super(startToken, endToken);

        this.lhs = lhs;

        this.rhs = rhs;
    }

    public java.lang.reflect.Method[] getPropertyGetters()
    {
       if (properties == null)
       {
          try
          {
             // The array is assigned before the lookups, so if getMethod throws, the partly filled
             // array stays cached and is never rebuilt.
             properties = new java.lang.reflect.Method[2];
                  
             properties[0] = (plusClass != null ? plusClass : (plusClass = classForName("com.ibm.ivm.tools.sql.Plus"))).getMethod("getLhs", null);
             properties[1] = (plusClass != null ? plusClass : (plusClass = classForName("com.ibm.ivm.tools.sql.Plus"))).getMethod("getRhs", null);;

          }
          catch(Exception e)
          {
             e.printStackTrace();
          }
       }
       return properties;
    }

    public Expression getLhs()
    {
       return lhs;
    }

    public Expression getRhs()
    {
       return rhs;
    }

    static Class plusClass;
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
