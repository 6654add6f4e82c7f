package com.ibm.mqao.mqab.importers.c.metamodel;

import java.io.FileWriter;
import java.io.IOException;
import java.text.Format;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * FormatNLSMessage provides the capabilities to provide MessageFormat
 * handle resourceBundles and messageids for messages.
 * <p>
 * Messages are read from the ResourceBundle loaded for the resource
 * name, and the arguments are substituted into them with MessageFormat.
 * @see java.util.ResourceBundle  
 * @see java.text.MessageFormat  
 */
public class FormatNLSMessage
{
	protected static String ls = System.getProperty("line.separator");

	private static final String copyright= "Licensed Material - Property of Example " + "\n" +  
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 " + "\n" +  
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" +  
		"US Government Users Restricted Rights - Use, duplication or disclosure " + "\n" +  
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Default resource name used
	 */
	public static final String resourceDefault = "com.ibm.ciimplex.CIBToolMessages";

	/**
	 * Used when no resource is given; setResource ignores null, so this never becomes null.
	 */
	private String _resource = resourceDefault;
	private ResourceBundle _resourceBundle = null;
 	/**
	 * Prefix to be added to all messageids
	 */
	private String _messagePrefix = "";

	/**
	 * Default constructor
	 */
	public FormatNLSMessage() {
	}

	/**
	 * Constructor with name of resource to use
	 * @param resource - name of the resource file to use
	 */
	public FormatNLSMessage( String resource)
	{
		setResource(resource);
	}

	/**
	 * Constructor with ResourceBundle instead of a resource name.
	 * @param resourceBundle - the ResourceBundle to use
	 */
	public FormatNLSMessage( ResourceBundle resourceBundle)
	{
		setResourceBundle(resourceBundle);
	}

	/**
	 * Receives a <code>messageid</code> and the aguments to tailor the message to the specifics
	 * and returns the formatted message. The stored ResourceBundle is used; if none is
	 * stored, it is loaded from the resource name.
	 * @param messageid - the unique identifier of the message.
	 * @param arguments - array of the objects that are substituted into the message.
	 * <pre>
	 *	objects[0] - message placeholder {0}
	 *			. . .
	 *	objects[x] - message placeholder {x}
	 *</pre>
	 *Note that the {x} is zero (0) based, not one based.
	 *@return String - the message after substituting the objects
	 *		into the message.
	 */
	public String formatMessage(String messageid, Object[] arguments)
	{
		ResourceBundle bundle;

		// Load the bundle based on the resource name saved
		try {
			// A stored bundle is used; otherwise the bundle is loaded from the resource name and
			// remembered.
			bundle = _resourceBundle;
			if (bundle == null) {
				bundle = ResourceBundle.getBundle(_resource);
			}

			// Remember the resource bundle
			setResourceBundle(bundle);

		} catch (MissingResourceException mre) {
			// Failures are reported in the returned text instead of thrown, so callers always get
			// a String back.
			return("FormatNLSMessage: caught MissingResourceException" +
				" creating ResourceBundle with information" +
				ls + "-- class name <" + mre.getClassName() +
				"> key <" + mre.getKey() + "> message <" +
				mre.getMessage() + ">" + ls +
				"Resource name being used <" + _resource + ">" +
				ls + "Original inputs " +
				putArgumentsIntoString(messageid, arguments));
		} catch (java.lang.NoClassDefFoundError clde) {
			return("FormatNLSMessage: caught NoClassDefFoundError" +
				" creating ResourceBundle with information<" +
				clde.getMessage() + ">" +
				ls + "Original inputs " +
				putArgumentsIntoString(messageid, arguments));
		}

		// Delegates so that both entry points share the same checks and formatting.
		return(formatMessage(bundle, messageid, arguments));
	}

	/**
	 * Receives <code>resourceBundle</code>, a <code>messageid</code> 
	 * and the arguments to tailor the message to the specifics, and 
	 * returns the formatted message.
	 * @param bundle - The ResourceBundle to retrieve the message from.
	 * @param messageid - the unique identifier of the message.
	 * @param arguments - array of the objects that are substituted into the message.
	 * <pre>
	 *	objects[0] - message placeholder {0}
	 *			. . .
	 *	objects[x] - message placeholder {x}
	 *</pre>
	 *		Note that the {x} is zero (0) based, not one based.
	 *@return String - the message after substituting the objects into the message.
	 */
	public String formatMessage(
		ResourceBundle bundle,
		String messageid, 
		Object[] arguments)
	{
		String message = null;
		Format formatter = null;
		String newMessage = null;

		if (bundle == null) {
			return("FormatNLSMessage: null ResourceBundle argument" +
				", Original inputs " +
				putArgumentsIntoString(messageid, arguments));
		}

		// An empty messageid is rejected like null; ResourceBundle would otherwise be asked for an
		// empty key.
		if (messageid == null || messageid.length() == 0) {
			return("FormatNLSMessage: null messageid argument" +
				", Original inputs " +
				putArgumentsIntoString(messageid, arguments));
		}

		/*
		 * bundle.getString(messageid) throws MissingResourceException
		 * if messageid is not found in the ResourceBundle
		 */
		try {
			message = bundle.getString(messageid);
		} catch (MissingResourceException mre) {
			return("FormatNLSMessage: caught MissingResourceException" +
				" getting message from ResourceBundle with information" +
				ls + "-- class name <" + mre.getClassName() +
				"> key <" + mre.getKey() + "> message <" +
				mre.getMessage() + ">" + ls +
				"Resource name being used <" + _resource + ">" +
				ls + "Original inputs " +
				putArgumentsIntoString(messageid, arguments));
		}

		if (message == null) {
			return("FormatNLSMessage: No message associated with messageid <" +
				messageid + ">" +
				ls + "Original inputs " +
				putArgumentsIntoString(messageid, arguments));
		} /* endif */

		// MessageFormat placeholders are zero based; with pattern "value <{0}>" and {"x"} the
		// result is "value <x>".
		formatter = new MessageFormat(message);

		try {
			newMessage = formatter.format(arguments);
			if (newMessage != null) {
				// Surrounding whitespace from the properties file is removed.
				newMessage = newMessage.trim();
			}

		} catch (NullPointerException npe) {
			// Any formatting failure is turned into a descriptive text rather than propagated.
			return("FormatNLSMessage: caught NullPointerException" +
				" formatting message with information<" +
				npe.getMessage() + ">" +
				" may be due to incorrect number of objects in array" +
				ls + "Message to format <" + message + ">" + ls +
				"Original inputs " +
				putArgumentsIntoString(messageid, arguments));
		}
		catch( Exception e )
		{
			return( "FormatNLSMessage: caught Exception <" +
					e.getClass().getName() + "> " +
					"formatting message with information" +
					"<" + e.getMessage() + ">" +
					ls + "Message to format <" + message + ">" + ls +
				"Original inputs " +
				putArgumentsIntoString(messageid, arguments));
		}

		return(newMessage);

	}

	/**
	 * Receives a <code>prefix</code> and a <code>messageid</code> 
	 * with the arguments to tailor the message to the specifics and 
	 * returns the formatted message.
	 * @param prefix - prefix put in front of the messageid, if not null
	 * @param messageid - the unique identifier of the message.
	 * @param arguments - array of the objects that are substituted into the message.
	 * <pre>
	 *	objects[0] - message placeholder {0}
	 *			. . .
	 *	objects[x] - message placeholder {x}
	 *</pre>
	 *	Note that the {x} is zero (0) based, not one based.
	 *@return String - the message after substituting the objects into the message.
	 */
	public String formatMessageAddPrefix(
		String prefix,
		String messageid, 
		Object[] arguments)
	{
		String newMessageid = null;

 		// A null prefix means the messageid is used unchanged; e.g. prefix "XX" and id "1" looks
 		// up "XX1".
 		if (prefix != null)
			newMessageid = prefix + messageid;
		else
			newMessageid = messageid;

		return(formatMessage(newMessageid, arguments));

	}
	/**
	 * Receives a <code>messageid</code> and the aguments to tailor 
	 * the message to the specifics and returns the formatted message,
	 * using the message prefix.
	 * @param messageid - the unique identifier of the message.
	 * @param arguments - array of the objects that are substituted into the message.
	 * <pre>
	 *	objects[0] - message placeholder {0}
	 *			. . .
	 *	objects[x] - message placeholder {x}
	 *</pre>
	 *Note that the {x} is zero (0) based, not one based.
	 *@return String - the message after substituting the objects
	 *		into the message.
	 */
	public String formatMessageAddPrefix(String messageid, Object[] arguments)
	{
		// The stored prefix is never null, since setMessagePrefix ignores null, and it starts
		// empty.
		return(formatMessageAddPrefix(_messagePrefix, messageid, arguments));
	}
	/**
	 * Returns the message prefix. 
	 *@return String message prefix
	 */
	public String getMessagePrefix()
	{
		return(_messagePrefix);
	}

	/**
	 * Returns the resource name. 
	 *@return String resource name
	 */
	public String getResource()
	{
		return(_resource);
	}

	/**
	 * Returns the messages resourceBundle. 
	 *@return ResourceBundle 
	 *@see java.util.ResourceBundle
	 */
	public ResourceBundle getResourceBundle()
	{
		return(_resourceBundle);
	}

	/**
	 * main testing method - for testing FormatNLSMessage 
	 * @param args array of input for getting into all the testing 
	 *		run option number.
	 */
	public static void main(String args[])
	{

		FormatNLSMessage fmtr = null;
		String fileName = null;
		FileWriter fw = null;
		String expectMessage2Param = null;
		String expectMessage0Param = null;

		try {

			if (args.length == 0) {
				System.out.println("FormatNLSMessage::main: test driver ...");
				System.out.println("Usage: ");
				System.out.println("First argument must be the option number:");
				System.out.println("1 - create with resource test.  " );
				System.out.println("101 - create with resource test,  using 1 paramenter.  Uses 3");
				System.out.println("102 - create with resource test,  not enough paramenters.  Uses 3");
				System.out.println("103 - create with resource test,  invalid messageid.  Uses 3");
				return;
			}

			// A non-number argument throws NumberFormatException, which the outer catch prints.
			int option = Integer.parseInt(args[0]);
			switch (option) {

				case 1:
				case 101:
				case 102:
				case 103:
					fmtr = new FormatNLSMessage();
					String resourceName = "FormatNLSMessageTest";
					fileName = resourceName + ".properties";

					expectMessage0Param = "Dummy message with no parameters.";
					expectMessage2Param = "Dummy message with one parameter <{0}>.";

					try {
						fw = new FileWriter( fileName );
					} catch (IOException ioe) {
						System.out.println("Unable to create <" + fileName + ">");
						throw(ioe);
					}
					System.out.println("Test file <" + fileName + "> created.");
					fw.write("# Test file for class <FormatNLSMessage> auto generated during testing" + ls);
					fw.write("1=" + expectMessage0Param + ls);
					fw.write("2=" + expectMessage2Param + ls);
					fw.flush();
					fw.close();

					// The properties file is written to the working directory, but the bundle is
					// looked up under this package-qualified name, so it is found only if that
					// location is on the class path.
					resourceName = "com.ibm.ciimplex.util." + resourceName;

					System.out.println("Setting resource name to <" + resourceName + ">");
					fmtr.setResource(resourceName);

					if (option == 1) {
						String messageid = "1";
						System.out.println("FormatNLSMessage: - messageid <" + messageid + ">, 0 objects");

						String message = fmtr.formatMessage(messageid, new Object[] {});

						System.out.println("Message <" + message + ">");
					}

					if (option == 101) {
						String messageid = "2";
						System.out.println("FormatNLSMessage: - messageid <" + messageid + ">");

						String message = fmtr.formatMessage(messageid, new Object[] { "Param1" });

						System.out.println("Message <" + message + ">");
					}

					if (option == 102) {
						String messageid = "2";
						System.out.println("FormatNLSMessage: - messageid <" + messageid + ">");

						// Formats a one-placeholder message with no arguments to show how a
						// missing argument is handled.
						String message = fmtr.formatMessage(messageid, new Object[] { });

						System.out.println("Message <" + message + ">");
					}

					if (option == 103) {
						// An id absent from the test file, to exercise the
						// MissingResourceException path.
						String messageid = "99";
						System.out.println("FormatNLSMessage: - messageid <" + messageid + ">");

						String message = fmtr.formatMessage(messageid, new Object[] { });

						System.out.println("Message <" + message + ">");
					}

					break;

				case 2:
					fmtr = new FormatNLSMessage();
					resourceName = "FormatNLSMessageTest";
					fileName = resourceName + ".properties";

					expectMessage0Param = "Dummy message with no parameters.";

					try {
						fw = new FileWriter( fileName );
					} catch (IOException ioe) {
						System.out.println("Unable to create <" + fileName + ">");
						throw(ioe);
					}
					System.out.println("Test file <" + fileName + "> created.");
					fw.write("# Test file for class <FormatNLSMessage> auto generated during testing" + ls);
					fw.write("XX1=" + expectMessage0Param + ls);
					fw.flush();
					fw.close();

					resourceName = "com.ibm.ciimplex.util." + resourceName;

					System.out.println("Setting resource name to <" + resourceName + ">");
					fmtr.setResource(resourceName);

					// Always true in this branch.
					if (option == 2) {
						fmtr.setMessagePrefix("XX");
						System.out.println("Message prefix set to <" + fmtr.getMessagePrefix() + ">.");

						String messageid = "1";
						System.out.println("FormatNLSMessage: - messageid <" + messageid + ">, 0 objects");

						String message = fmtr.formatMessageAddPrefix(messageid, new Object[] {});

						System.out.println("Message <" + message + ">");
					}
				break;

				default:
					System.out.println("main: Invalid test option <" + option + "> inputted!!!");
					// An unknown option prints the usage by calling main with no arguments.
					main(new String[0]);
					break;

			}
	
		} catch (Exception e) {
			System.out.println("main: Exception received ... ");
			System.out.println("main: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Builds a text showing the messageid and the arguments.
	 * @param messageid - the unique identifier of the message
	 * @param objects - the arguments of the message
	 */
	private static String putArgumentsIntoString(
		String messageid, 
		Object[] objects)
	{
		String textMessageid = null;
		String textObjects = null;
		StringBuffer sb = null;

		textMessageid = (String)CIBUtil.convertNulltoNullString(messageid);
		textObjects = CIBUtil.convertObjectArraytoString(objects);

		// Room for both texts plus the fixed labels, to avoid resizing.
		sb = new StringBuffer(textMessageid.length() + textObjects.length() + 100);
		sb.append("Messageid <");
		sb.append(textMessageid);
		sb.append(">");

		sb.append(" Object[] <");
		sb.append(textObjects);
		sb.append(">");

		return(sb.toString());
	}

	/**
	 * Set message prefix
	 * @param messagePrefix - message prefix
	 */
	public void setMessagePrefix(String messagePrefix)
	{
		// Null is ignored so the prefix can always be prepended without a check.
		if (messagePrefix == null) {
			return;
		}
		_messagePrefix = messagePrefix;
	}

	/**
	 * Set name of resource to use
	 * @param resource - name of resource file
	 */
	public void setResource(String resource)
	{
		if (resource == null) {
			return;
		}
		_resource = resource;
		_resourceBundle = null;
	}

	/**
	 * Set ResourceBundle to use
	 * @param bundle - Resource bundle
	 * @see java.util.ResourceBundle
	 */
	public void setResourceBundle(ResourceBundle bundle)
	{
		// Null is ignored so a previously stored bundle is kept.
		if (bundle == null) {
			return;
		}
	
		_resourceBundle = bundle;
	}




	/* 
	 *	This method allows for dumping the data inside the instance 
	 * to assist debugging.
	 * @return String - display string
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
	  
		sb.append("Start of ");
		sb.append(super.toString());
	  
		sb.append(ls);
		sb.append("resource default   <");
		sb.append(resourceDefault);
		sb.append(">");
	  
		sb.append(ls);
		sb.append("resource    <");
		sb.append(_resource);
		sb.append(">");

		sb.append(ls);
		sb.append("message prefix    <");
		sb.append(_messagePrefix);
		sb.append(">");

		sb.append(ls);
		sb.append("ResourceBundle    <");
		sb.append(_resourceBundle);
		sb.append(">");

		sb.append(ls);
		sb.append("End of ");
		sb.append(getClass());
		sb.append("@");
		sb.append(Integer.toHexString(hashCode()));

		return(sb.toString());
	}
}
