/*
 * Holds the round Expression and a decimal-places Expression, plus the token range passed to
 * Expression. getPropertyGetters returns reflective getters for them, round first, in a static
 * array that is built on the first call and shared by all instances. roundClass caches the Class
 * resolved by name for these lookups.
 */
package com.ibm.ivm.tools.sql;

public class Round extends Expression
{

    private static final String copyright = "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved.";

    protected Expression round;
    protected Expression decimalPlaces;

    private static java.lang.reflect.Method[] properties = null;

    public Round(Expression round, Expression decimalPlaces, int startToken, int endToken)
     {
        super(startToken, endToken);

        this.round = round;

        this.decimalPlaces = decimalPlaces;
    }

    public java.lang.reflect.Method[] getPropertyGetters()
    {
       if (properties == null)
       {
          try
          {
             properties = new java.lang.reflect.Method[2];
                  
             properties[0] = (roundClass != null ? roundClass : (roundClass = classForName("com.ibm.ivm.tools.sql.Round"))).getMethod("getRound", null);
             properties[1] = (roundClass != null ? roundClass : (roundClass = classForName("com.ibm.ivm.tools.sql.Round"))).getMethod("getDecimalPlaces", null);;

          }
          catch(Exception e)
          {
             // A failed lookup is only printed. The method still returns the array, with a null in
             // each slot not yet filled.
             e.printStackTrace();
          }
       }
       return properties;
    }

    public Expression getRound()
    {
       return round;
    }

    public Expression getDecimalPlaces()
    {
       return decimalPlaces;
    }

    static Class roundClass;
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
