package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * This is a utility class.
 *
 */
public class CIBUtil {

    private final static String copyright = 
        "Licensed Material - Property of Exemplar \n" +
        "Exemplar MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright Exemplar Corp. 2000 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with Exemplar Corp.";
		   
    
    private final static boolean debug = false;
    private final static String cn = "CIBUtil";


    /**
     * Constructor for CIBUtil.
     */
    public CIBUtil() {
        
    }


    private static void print(String s)
    {
        System.out.println(s);
    }
    
    
    
    /**
     * Return a boolean given a int value.
     * @param  i   The int value to be converted. 
     * @return boolean  
     */
    public static boolean booleanValueOfInt(int i)
    {
        // Any nonzero value, negative ones included, maps to true.
        if (i == 0)
            return false;
        else
            return true;
    }

    
    
    /**
     * Convert a given object to an empty string if necessary
     * @param  o        Object to be converted. 
     * @return Object   The converted object 
     */
    public static Object convertNulltoEmptyString(Object o)
    {
        Object rc = null;
        if (o != null)
            rc = o;
        else
            rc = new String("");
        return rc;
    }

    
    
    /**
     * Convert a given object to a "null" string if necessary
     * @param  o        Object to be converted. 
     * @return Object   The converted object 
     */
     public static Object convertNulltoNullString(Object o)
    {
        Object rc = null;
        if (o != null)
            rc = o;
        else
            rc = new String("null");
        return rc;
    }

    
    /**
     * Convert an object array to a string of the elements, each in angle brackets.
     * @param  io       The objects to be converted. 
     * @return String   The converted string 
     */
    public static String convertObjectArraytoString(Object[] io)
    {
        StringBuffer sb = null;
        String rc = null;
        
        if (io == null)
            return new String("");

        int size = io.length;
        // The capacity of 100 characters per element is only a sizing guess; the buffer grows if
        // it needs more room.
        sb = new StringBuffer(size * 100);

        Object o = null;
        for (int i=0; i<size; i++)
        {
            // A null element shows as "<>", so the output always has one bracket pair per element.
            // For example, {"arg1", 2, null} gives "<arg1><2><>".
            o = convertNulltoEmptyString(io[i]);
            sb.append("<");
            sb.append(o.toString());
            sb.append(">");
        }

        rc = sb.toString();
        return rc;
    }
    
    
    /**
     * Get the package name of this class.
     * @return String The package name 
     */
    public String getPackageName()
    {
        return getPackageName(this.getClass().getName());
    }
    
   
    /**
     * Get the package name of a class.
     * @param  clsName  The name of the class(fully qualified). 
     * @return String   The package name 
     */
    public static String getPackageName(String clsName)
    {
        String packageName = null;
        if (clsName == null) {
            return packageName;
        }

        int ii = clsName.lastIndexOf('.');
        // A name with no dot, or whose only dot is at index 0, comes back unchanged instead of as
        // an empty package.
        if (ii <= 0) {
            return clsName;
        }
        
        packageName = clsName.substring(0, ii);
        return packageName;
    } 
 
    
    
    /**
     * Return an int value given a boolean value.
     * @param  b   The boolean value to be converted. 
     * @return int  
     */
    public static int intValueOfBoolean(boolean b)
    {
        if (b)
            return 1;
        else
            return 0;
    }
 

    /**
     * Main method for testing.
     * @param  args The arguments to the method. 
     */
    public static void main(String[] args)
    {
               
        //just some stuff for testing
        Object t1 = null;
        int t2 = 0;
        Object t3 = null;
        int t4 = 0;
        Object t5 = null;
        int t6 = 0;
        Object t7 = null;
        
        int testOption = 0;

        try
        {        
            if (args.length == 0)
            {
                System.out.println("NOTE: Some options require other arguments");                
                System.out.println(" 2 - readFile test.");               
                System.out.println(" 3 - convertObjectArraytoString test.");
                System.out.println(" 4 - getSystemProperties test.");
                return;
            }
            
          

            CIBUtil test = new CIBUtil();
            
            testOption = Integer.parseInt(args[0]);

            switch (testOption)
            {              
                // Only options 3 and 4 are handled. Every other value, including 2, falls to the
                // default branch.
                case 3:                             
                    
                    System.out.println("main: convertObjectArraytoString()test, entering ... ");                    
                    
                    String z1 = "arg1";
                    Integer t8 = new Integer(2);
                    Object t9 = null;
                    t7 = null;
                    System.out.println("- Using arguments: arg1 <" + z1 + "> " +
                                                          "arg2 <" + t8 + "> " +
                                                          "arg3 <" + t9 + "> ");                    
                    Object[] io = new Object[3];
                    io[0] = z1;
                    io[1] = t8;
                    io[2] = t9;                    

                    System.out.println("- Calling convertObjectArraytoString(): ");
                    String result = test.convertObjectArraytoString(io);

                    System.out.println("- Result <" + result + ">");
                    System.out.println("main: convertObjectArraytoString() test, leaving ... ");
                    break;
                    
                    
                case 4:
                    System.out.println("main: getSystemProperties() test ... ");
                    System.getProperties().list(System.out);
                    System.out.println("getSystemProperty(java.home) = " + System.getProperty("java.home"));
                    break;
                    
                default:
                    System.out.println("main: Invalid option <" + testOption + "> inputted!!!");
                    // The default case calls main again with no arguments to print the option
                    // list.
                    main(new String[0]);
                    break; 
            }
        }
        catch (Exception e)
        {
            System.out.println("main: Exception received ... ");
            System.out.println("main: " + e);
            e.printStackTrace();
        }
    }    
}
