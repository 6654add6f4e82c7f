/*
 * Holds a search-string Expression and a source-string Expression plus the token range passed to
 * Expression. getPropertyGetters returns reflective getters for them, search string first. They
 * sit in a static array that is built on the first call and shared by every instance. The Class
 * for the lookups is resolved by name once and cached in positionClass.
 */
package com.ibm.ivm.tools.sql;

public class Position extends Expression
{

    private static final String copyright = "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved.";

    protected Expression searchString;
    protected Expression sourceString;

    private static java.lang.reflect.Method[] properties = null;

    public Position(Expression searchString, Expression sourceString, int startToken, int endToken)
     {
        super(startToken, endToken);

        this.searchString = searchString;

        this.sourceString = sourceString;
    }

    public java.lang.reflect.Method[] getPropertyGetters()
    {
       if (properties == null)
       {
          try
          {
             properties = new java.lang.reflect.Method[2];
                  
             // A null parameter-type array matches the no-argument getter.
             properties[0] = (positionClass != null ? positionClass : (positionClass = classForName("com.ibm.ivm.tools.sql.Position"))).getMethod("getSearchString", null);
             properties[1] = (positionClass != null ? positionClass : (positionClass = classForName("com.ibm.ivm.tools.sql.Position"))).getMethod("getSourceString", null);;

          }
          catch(Exception e)
          {
             e.printStackTrace();
          }
       }
       return properties;
    }

    public Expression getSearchString()
    {
       return searchString;
    }

    public Expression getSourceString()
    {
       return sourceString;
    }

    static Class positionClass;
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            // This is rethrown as an Error, so the catch (Exception) in getPropertyGetters does
            // not catch it.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
} // class
