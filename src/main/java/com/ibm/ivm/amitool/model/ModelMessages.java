package com.ibm.ivm.amitool.model;

import java.text.Format;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ModelMessages {
	private static final String copyright_notice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
/**
 * Lazily created singleton; getInstance has no synchronization.
 */
private static ModelMessages m_instance = null;
private static ResourceBundle m_resource = null;

private ModelMessages() {
	super();
	try {
		// If the bundle is missing the message is printed and m_resource stays null.
		m_resource = ResourceBundle.getBundle("com.ibm.ivm.amitool.model.ModelMessages");
	}
	catch (MissingResourceException e) {
		System.out.println(e.getMessage());
	}
}
/**
 * Returns the single instance of this class (Singleton). 
 * @return the single instance of this class (Singleton).
 */
public static ModelMessages getInstance() {
	if (m_instance == null) {
		m_instance = new ModelMessages();
	}
	return m_instance;
}
/**
 * Returns a string message from the resource. 
 * @param key          String name of the resource message to be retrieved
 * @return the resource message
 */
public final String getString( String key) {
	String s = null;
	try {
		// Unknown keys return the key itself; a null bundle makes this throw NullPointerException
		// instead.
		s = m_resource.getString( key);
	}
	catch(MissingResourceException e) {
		s = key;
	}
	return s;
}
/**
 * Returns a string message from the resource, based on its string name and replacing
 * its ID(s) with the specified object(s).
 * @param key          String name of the resource message to be retrieved
 * @param objArray     Object array of values to be substituted in the initial message pattern specified
 * @return the resource message
 */
public final String getString( String key, Object[] objArray) {
	String s, message;
	Format fmt;
	try {
		// Any null entry in the array is passed to MessageFormat unchanged.
		message = m_resource.getString( key);
		fmt = new MessageFormat( message);
		s = fmt.format( objArray);
	}
	catch(MissingResourceException e) {
		s = key;
	}
	return s;
}
/**
 * Returns a string message from the resource, based on its string name and replacing
 * one ID with the specified String.
 * @param stringName   String name of the resource message to be retrieved
 * @param argument     String value to be substituted in the initial message pattern specified
 * @return the resource message
 */
public final String getString(String stringName, String argument) {
	String str=null, message=null;
	Format fmt=null;
	try {
		message = m_resource.getString(stringName);
		fmt = new MessageFormat(message);
		// With a null argument the raw pattern is returned, placeholders included.
		if (argument != null) {
			str = fmt.format(new Object[] {argument});
		}
		else {// Don't use the MessageFormat if there's no dynamic argument.
			str = message;
		}
	}
	catch(MissingResourceException e) {
		str = stringName;
	}
	return str;
}
/**
 * Returns a string message from the resource, based on its string name and replacing
 * its two IDs with the specified Strings.
 * @param stringName         String name of the resource message to be retrieved
 * @param firstArgument      String value to be substituted in the initial message 
 *                           pattern specified
 * @param secondArgument     String value to be substituted in the initial message 
 *                           pattern specified
 * @return the resource message
 */
public final String getString(String stringName, String firstArgument, String secondArgument) {
	String str=null, message=null;
	Format fmt=null;
	try {
		message = m_resource.getString(stringName);
		fmt = new MessageFormat(message);
		// If either argument is null, neither is substituted and the raw pattern is returned.
		if ((firstArgument != null) && (secondArgument != null)) {
			str = fmt.format(new Object[] {firstArgument, secondArgument});
		}
		else {// Don't use the MessageFormat if there's no dynamic argument.
			str = message;
		}
	}
	catch(MissingResourceException e) {
		str = stringName;
	}
	return str;
}
/**
 * Returns a string message from the resource, based on its string name and replacing
 * its three IDs with the specified Strings.
 * @param stringName         String name of the resource message to be retrieved
 * @param firstArgument      String value to be substituted in the initial message 
 *                           pattern specified
 * @param secondArgument     String value to be substituted in the initial message 
 *                           pattern specified
 * @param thirdArgument       String value to be substituted in the initial message 
 *                           pattern specified
 * @return the resource message
 */
public final String getString(String stringName, String firstArgument, String secondArgument,String thirdArgument) {
	String str=null, message=null;
	Format fmt=null;
	try {
		message = m_resource.getString(stringName);
		fmt = new MessageFormat(message);
		// All three arguments must be non-null for substitution; otherwise the raw pattern is
		// returned.
		if ((firstArgument != null) && (secondArgument != null)&&(thirdArgument!=null)) {
			str = fmt.format(new Object[] {firstArgument, secondArgument,thirdArgument});
		}
		else {// Don't use the MessageFormat if there's no dynamic argument.
			str = message;
		}
	}
	catch(MissingResourceException e) {
		str = stringName;
	}
	return str;
}
}
