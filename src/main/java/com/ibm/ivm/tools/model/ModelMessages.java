/*
 * Provides lazy, single-instance access to the package's message bundle and formats its entries
 * with java.text.MessageFormat. getInstance creates the instance on first use, and its constructor
 * loads the bundle into a static field shared by every getString overload. Each overload looks up
 * the key, substitutes its arguments, and returns the key itself when the bundle has no such
 * entry.
 */
package com.ibm.ivm.tools.model;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ModelMessages
{
	private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Message Broker Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor Ltd. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	private static ModelMessages m_instance;
	/**
	 * Static and loaded once, when getInstance first builds the instance; if loading fails, the
	 * error text is printed and the field stays unset.
	 */
	private static ResourceBundle m_resource;

    private ModelMessages()
    {
		try
		{
			m_resource = ResourceBundle.getBundle( "com.ibm.ivm.tools.model.ModelMessages" );
		}
		catch ( MissingResourceException mre )
		{
			// report the missing bundle on the console
			System.out.println(mre.getMessage());
		}
    }

	public static ModelMessages getInstance()
	{
		if ( null == m_instance )
		{
			m_instance = new ModelMessages();
		}
		return m_instance;
	}

    public final String getString( String key )
    {
		String returnString;
		try
		{
			returnString = m_resource.getString( key );
		}
		catch ( MissingResourceException mre )
		{
			// A missing key returns the key text itself, so a caller sees for example "C3ML0006"
			// in place of the message rather than an exception.
			returnString = key;
		}
        return returnString;
    }

	public final String getString( String key, String arg1 )
	{
		String returnString;
		try
		{
			String messageString = m_resource.getString( key );
			// A malformed pattern makes the MessageFormat constructor throw
			// IllegalArgumentException, which is not caught here and reaches the caller.
			MessageFormat format = new MessageFormat( messageString );
			Object[] args = new Object[1];
			//Check for null arguments and make them empty Strings
			if ( null == arg1 )
			{
				// A null argument becomes the empty string, so a pattern "File {0} in {1}" with
				// ("a", null) gives "File a in " rather than "File a in null".
				arg1 = new String();
			}

			args[0] = arg1;
			returnString = format.format( args );
		}
		catch ( MissingResourceException mre )
		{
			returnString = key;
		}

		return returnString;
	}

	public final String getString( String key, String arg1, String arg2 )
	{
		String returnString;
		try
		{
			String messageString = m_resource.getString( key );
			MessageFormat format = new MessageFormat( messageString );
			Object[] args = new Object[2];
			//Check for null arguments and make them empty Strings
			if ( null == arg1 )
			{
				arg1 = new String();
			}
			if ( null == arg2 )
			{
				arg2 = new String();
			}
			args[0] = arg1;
			args[1] = arg2;
			returnString = format.format( args );
		}
		catch ( MissingResourceException mre )
		{
			returnString = key;
		}

		return returnString;
	}

	/**
	 * Placeholders numbered beyond the supplied arguments, such as {3} here, are left as literal
	 * text by MessageFormat.
	 */
	public final String getString( String key, String arg1, String arg2, String arg3 )
	{
		String returnString;
		try
		{
			String messageString = m_resource.getString( key );
			MessageFormat format = new MessageFormat( messageString );
			Object[] args = new Object[3];
			//Check for null arguments and make them empty Strings
			if ( null == arg1 ) 
			{
				arg1 = new String();			
			}
			if ( null == arg2 ) 
			{
				arg2 = new String();			
			}
			if ( null == arg3 ) 
			{
				arg3 = new String();			
			}
			args[0] = arg1;
			args[1] = arg2;
			args[2] = arg3;

			returnString = format.format( args );
		}
		catch ( MissingResourceException mre )
		{
			returnString = key;
		}

		return returnString;
	}

	public final String getString( String key, String arg1, String arg2, String arg3, String arg4 )
	{
		String returnString;
		try
		{
			String messageString = m_resource.getString( key );
			MessageFormat format = new MessageFormat( messageString );
			Object[] args = new Object[4];
			//Check for null arguments and make them empty Strings
			if ( null == arg1 ) 
			{
				arg1 = new String();			
			}
			if ( null == arg2 ) 
			{
				arg2 = new String();			
			}
			if ( null == arg3 ) 
			{
				arg3 = new String();			
			}
			if ( null == arg4 ) 
			{
				arg4 = new String();			
			}
			args[0] = arg1;
			args[1] = arg2;
			args[2] = arg3;
			args[3] = arg4;

			returnString = format.format( args );
		}
		catch ( MissingResourceException mre )
		{
			returnString = key;
		}

		return returnString;
	}

	/**
	 * Unlike the fixed-count overloads, the array is used as given with no null replacement, and
	 * MessageFormat prints null elements as "null".
	 */
	public final String getString( String key, Object[] args )
	{
		String returnString;

		try
		{
			String messageString = m_resource.getString( key );
			MessageFormat format = new MessageFormat( messageString );

			returnString = format.format( args );
		}
		catch ( MissingResourceException mre )
		{
			returnString = key;
		}

		return returnString;
	}


}
