package com.ibm.ivm.tools.app;

import com.ibm.xml.parser.TXDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Singleton class used to log trace information. The class is instantiated
 * using the getTraceObject method; it can then be turned on and off, and the
 * trace level may be set, using the turnTraceOn, turnTraceOff, and
 * setTraceLevel methods, respectively. Each trace log message includes the
 * name of the calling class, a date-time stamp, indentation and other
 * information as appropriate.
 * */
public class Trace {
	private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright IBM Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";
	
	// public static variables
	public static final int NONE = 0;	
	/**
	 * Levels are compared with ==, so only NORMAL and DEBUG turn output on; setTraceLevel maps any
	 * other value to NONE.
	 */
	public static final int NORMAL = 1;
	public static final int DEBUG = 2;

	// private static variables
	private static Trace m_traceObject = null;

	// private instance variables
	private boolean m_isTraceOn = false;
	/**
	 * Starts at NONE, so a fresh instance writes nothing even after turnTraceOn until a level is
	 * set.
	 */
	private int m_traceLevel = NONE;
	/**
	 * Starts two spaces wide; entry calls add two spaces and exit calls remove two, so nesting
	 * shows as indentation.
	 */
	private String indent = "  ";
	private final String separator = "\t";
	/**
	 * Doubles as the indent step used by increaseIndent and as the blank marker on plain trace
	 * lines, so its width must match the two characters removed in decreaseIndent.
	 */
	private final String noToken = "  ";
	/**
	 * Entry and exit tokens are two characters, the same width as noToken, so braces line up with
	 * the plain lines around them.
	 */
	private final String entryToken = "{ ";
	private final String exitToken = "} ";

/**
 * Constructor. Trace processing starts off.
 */
public Trace() {
	super();
	m_isTraceOn = false;
}
/**
 * Decrement the indentation level, if possible. The indentation
 * is never reduced to less than a single space.
 */
private void decreaseIndent() {
	// After an unbalanced exit the indent shrinks to one space rather than empty, so every line
	// still has a gap after the time stamp; the next entry then makes it three spaces, and the
	// two-space steps stay offset by one.
	if (indent.length() > 2)
		indent = indent.substring(2);
	else
		indent = " ";
}
/**
 * Format the specified XML document and create a string
 * containing the formatted document.
 */
protected String docToString(Document doc) {
	String docString;

	try {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The writer encodes as UTF-8, but the bytes are turned back into a String with the
		// platform default charset, so non-ASCII text is only shown as written where the default
		// is also UTF-8.
		OutputStreamWriter streamWriter = new OutputStreamWriter(stream, "UTF8");
		((TXDocument)doc).printWithFormat(streamWriter);
		streamWriter.flush();
		// The writer must be flushed before the bytes are read, or buffered output would be lost.
		docString = new String(stream.toByteArray());
	}
	catch (IOException e) {
		// A formatting failure gives a placeholder message instead of an exception, so tracing
		// never stops the caller. The cast to TXDocument is outside this catch, so any other
		// Document type throws ClassCastException.
		docString = "Failed to format TXDocument.";
	}
	
	return docString;
}
/**
 * Get the current date and time as a string.
 */
private String getDateString() {
	return new Date().toString();
}
/**
 * Create and return a string containing the specified object
 * type and name.
 */
public String getDisplayName(String type, String name) {
	// Null and empty are treated alike, so the display always has two labelled fields, e.g. "Type:
	// <unknown>, Name: <unknown>".
	if (type == null || type.equals(""))
		type = "<unknown>";
	if (name == null || name.equals(""))
		name = "<unknown>";

	return new StringBuffer("Type: ").append(type).append(", Name: ").
		append(name).toString();
}
/**
 * Create and return a string containing the object type
 * and name of the specified XML Element.
 */
public String getDisplayName(Element element) {
	String type = "";
	String name = "";

	// A null element yields empty type and name, which the other overload turns into "<unknown>".
	if (element != null) {
		type = element.getTagName();
		// For DOM getAttribute, a missing attribute returns an empty string, which also becomes
		// "<unknown>".
		name = element.getAttribute("xmi.label");
	}
	
	return getDisplayName(type, name);
}
/**
 * Return the trace level.
 * 
 * @return the trace level.
 */
public int getTraceLevel() {
	return m_traceLevel;
}
/**
 * Return the current Trace object for this class, creating
 * a default instance if necessary.
 * 
 * @return the current (or default) Trace object for this class.
 */
public static Trace getTraceObject() {
	// Create the default singleton instance, if necessary
	if (m_traceObject == null)
		setTraceObject(new Trace());
		
	// No synchronization, so two threads calling this at the same moment could each create an
	// instance, with the last one kept.
	return m_traceObject;
}
/**
 * Increase the current indentation level.
 */
private void increaseIndent() {
	indent = new StringBuffer(indent).append(noToken).toString();
}
/**
 * Initialises the trace utility. It checks for the presence of a JVM system
 * property named DEBUG, and sets the trace level accordingly. The trace level
 * becomes normal if the DEBUG property is set to '1', or debug if it is set to '2'.
 * Any other trace level setting is ignored, and a trace level of 
 * "none" is used.
 */
public void initializeTrace() {
	String tracePropertyName = "DEBUG";  
	String traceDefaultValue = "0";  
	String traceActualValue = null;  

	Properties properties = System.getProperties();
	Enumeration names = properties.propertyNames();

	// Property names are compared case-insensitively, so "debug" or "Debug" also count; the first
	// match found ends the loop, and which one comes first when several exist is left to the
	// enumeration order.
	while (traceActualValue == null && names.hasMoreElements()) {
		String nextPropertyName = (String) names.nextElement();
		if (nextPropertyName.toUpperCase().equals(tracePropertyName)) {
			// The name is the exact key just enumerated, so the default only applies if the entry
			// has no string value.
			traceActualValue = properties.getProperty(nextPropertyName.toString(), traceDefaultValue);
		}
	}
	
	if (traceActualValue == null) {
		traceActualValue = traceDefaultValue;
	}
	
	// Any value other than "1" or "2", including spaces or "02", leaves both the level and the
	// on/off state unchanged; this never turns tracing off.
	if (traceActualValue.equals("1") || traceActualValue.equals("2")) {
		if (traceActualValue.equals("1"))
			Trace.getTraceObject().setTraceLevel(Trace.NORMAL);
		else
			Trace.getTraceObject().setTraceLevel(Trace.DEBUG);
		
		// The level and state are set on the shared singleton, not on this instance, so calling
		// this on another Trace object still affects the global one.
		Trace.getTraceObject().turnTraceOn();
	}
}
/**
 * Indicates whether the trace log is active.
 * 
 * @return true if the trace log is active, false otherwise.
 */
public boolean isTraceOn() {
	// Reads the singleton fields rather than this instance's own, so every instance reports the
	// global state; this throws NullPointerException if no singleton exists yet, which cannot
	// happen once getTraceObject has been called.
	if (m_traceObject.m_isTraceOn) 
		return ((m_traceObject.m_traceLevel != NONE));
	else 
		return false;
}
/**
 * Write a message containing the name of the calling Object, a string
 * (i.e. the name of a method) and a message tag indicating that this is 
 * an entry point for trace processing, to the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingObject the calling object.
 * @param message String containing the trace information to be logged.
 */
public void logNamedDebugEntry(Object callingObject, String message) {
	logNamedDebugEntry(callingObject.getClass().getName(), message);
}
/**
 * Write a message containing the name of the calling class, a string
 * (i.e. the name of a method) and a message tag indicating that this is 
 * an entry point for trace processing, to the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingClass String containing the name and package for the calling
 *     object.
 * @param message String containing the trace information to be logged.
 */
public void logNamedDebugEntry(String callingClass, String message) {
	// Checks only this instance's level; the actual on/off test happens in the call it forwards
	// to.
	if (getTraceLevel() == DEBUG)
		logNamedEntry(callingClass, message);
}
/**
 * Write a message containing the name of the calling Object, a string
 * with additional data (i.e. the name of method) and a message tag indicating 
 * that this is an entry point for trace processing, to the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingObject the calling object.
 * @param message String containing the trace information to be logged.
 * @param messageData String containing additional data associated with the
 *     message.
 */
public void logNamedDebugEntryData(Object callingObject, String message, String messageData) {
	logNamedDebugEntryData(callingObject.getClass().getName(), message, messageData);
}
/**
 * Write a message containing the name of the calling class, a string
 * with additional data (i.e. the name of method) and a message tag indicating 
 * that this is an entry point for trace processing, to the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingClass String containing the name and package for the calling
 *     object.
 * @param message String containing the trace information to be logged.
 * @param messageData String containing additional data associated with the
 *     message.
 */
public void logNamedDebugEntryData(String callingClass, String message, String messageData) {
	if (getTraceLevel() == DEBUG)
		logNamedEntryData(callingClass, message, messageData);
}
/**
 * Write a message containing the name of the calling Object, a string
 * (i.e. the name of a method) and a message tag indicating that this is 
 * an exit point for trace processing, to the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingObject the calling object.
 * @param message String containing the trace information to be logged.
 */
public void logNamedDebugExit(Object callingObject, String message) {
	logNamedDebugExit(callingObject.getClass().getName(), message);
}
/**
 * Write a message containing the name of the calling class, a string
 * (i.e. the name of a method) and a message tag indicating that this is 
 * an exit point for trace processing, to the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingClass String containing the name and package for the calling
 *     object.
 * @param message String containing the trace information to be logged.
 */
public void logNamedDebugExit(String callingClass, String message) {
	if (getTraceLevel() == DEBUG)
		logNamedExit(callingClass, message);
}
/**
 * Write a message containing the name of the calling Object, a string
 * with additional data (i.e. the name of method) and a message tag indicating 
 * that this is an exit point for trace processing, to the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingObject the calling object.
 * @param message String containing the trace information to be logged.
 * @param messageData String containing additional data associated with the
 *     message.
 */
public void logNamedDebugExitData(Object callingObject, String message, String messageData) {
	logNamedDebugExitData(callingObject.getClass().getName(), message, messageData);
}
/**
 * Write a message containing the name of the calling class, a string
 * with additional data (i.e. the name of method) and a message tag indicating 
 * that this is an exit point for trace processing, to the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingClass String containing the name and package for the calling
 *     object.
 * @param message String containing the trace information to be logged.
 * @param messageData String containing additional data associated with the
 *     message.
 */
public void logNamedDebugExitData(String callingClass, String message, String messageData) {
	if (getTraceLevel() == DEBUG)
		logNamedExitData(callingClass, message, messageData);
}
/**
 * Write a message containing the name of the calling Object, a string
 * and an XML document to the trace log.<br>
 * Message is logged at debug level.
 * 
 * @param callingObject Object representing the calling object.
 * @param message String representing the calling method.
 * @param document TXDocument to be added to the trace.
 */
public void logNamedDebugTrace(Object callingObject, String message, TXDocument document) {
	logNamedDebugTrace(callingObject.getClass().getName(), message, document);
}
/**
 * Write a message containing the name of the calling Object and a string
 * to the trace log.<br>
 * Message is logged at debug level.
 * 
 * @param callingObject Object representing the calling object.
 * @param message String to be added to the trace.
 * @param messageData String to be added to the trace.
 */
public void logNamedDebugTrace(Object callingObject, String message, String messageData) {
	logNamedDebugTrace(callingObject.getClass().getName(), message, messageData);
}
/**
 * Write a message containing the name of the calling class, a string
 * and an XML document to the trace log.<br>
 * Message is logged at debug level.
 * 
 * @param callingClass Class representing the calling object.
 * @param message String representing the calling method.
 * @param document TXDocument to be added to the trace.
 */
public void logNamedDebugTrace(String callingClass, String message, TXDocument document) {
	// isTraceOn is tested first so the document is not formatted at all when tracing is off,
	// because formatting can cost a lot.
	if (isTraceOn() && getTraceLevel() == DEBUG) {
		String messageData = docToString(document);
		logNamedTrace(callingClass, message, messageData);
	}
}
/**
 * Write a message containing the name of the calling class and a string
 * to the trace log.<br>
 * Message is logged at debug level.
 * 
 * @param callingClass String representing the calling object.
 * @param message String representing the calling method.
 * @param messageData String representing the message data.
 */
public void logNamedDebugTrace(String callingClass, String message, String messageData) {
	if (getTraceLevel() == DEBUG)
		logNamedTrace(callingClass, message, messageData);
}
/**
 * Write a message containing the name of the calling class and two strings,
 * separated by a tab character, to the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingObject Object representing the calling object.
 * @param message String to be added to the trace.
 * @param messageData1 String to be added to the trace.
 * @param messageData2 String to be added to the trace.
 */
public void logNamedDebugTraceData(Object callingObject, String message, String messageData1, String messageData2) {
	logNamedDebugTraceData(callingObject.getClass().getName(), message, messageData1, messageData2);
}
/**
 * Write a message containing the name of the calling class and two strings,
 * separated by a tab character, to the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingClass Class representing the calling object.
 * @param message String to be added to the trace.
 * @param messageData1 String to be added to the trace.
 * @param messageData2 String to be added to the trace.
 */
public void logNamedDebugTraceData(String callingClass, String message, String messageData1, String messageData2) {
	// Also checks isTraceOn, although the call it forwards to checks it again.
	if (isTraceOn() && getTraceLevel() == DEBUG)
		logNamedTraceData(callingClass, message, messageData1, messageData2);
}
/**
 * Write a message containing the name of the calling Object, a string
 * (i.e. the name of a method) and a message tag indicating that this is 
 * an entry point for trace processing, to the trace log.
 * 
 * @param callingObject the calling object.
 * @param message String containing the trace information to be logged.
 */
public void logNamedEntry(Object callingObject, String message) {
	logNamedEntry(callingObject.getClass().getName(), message);
}
/**
 * Write a message containing the name of the calling class, a string
 * (i.e. the name of a method) and a message tag indicating that this is 
 * an entry point for trace processing, to the trace log.
 * 
 * @param callingClass String containing the name and package for the calling
 *     object.
 * @param message String containing the trace information to be logged.
 */
public void logNamedEntry(String callingClass, String message) {
	if (isTraceOn()) {
		String msg = new StringBuffer(callingClass).append(separator).
			append(message).toString();
		// Logged before the indent grows, so the entry line sits at the outer level and what
		// follows it is nested one step deeper.
		putToTraceLog(msg, entryToken);
		increaseIndent();
	}
}
/**
 * Write a message containing the name of the calling Object, a string
 * with additional data (i.e. the name of method) and a message tag indicating 
 * that this is an entry point for trace processing, to the trace log.
 * 
 * @param callingObject the calling object.
 * @param message String containing the trace information to be logged.
 * @param messageData String containing additional data associated with the
 *     message.
 */
public void logNamedEntryData(Object callingObject, String message, String messageData) {
	logNamedEntryData(callingObject.getClass().getName(), message, messageData);
}
/**
 * Write a message containing the name of the calling class, a string
 * with additional data (i.e. the name of method) and a message tag indicating 
 * that this is an entry point for trace processing, to the trace log.
 * 
 * @param callingClass String containing the name and package for the calling
 *     object.
 * @param message String containing the trace information to be logged.
 * @param messageData String containing additional data associated with the
 *     message.
 */
public void logNamedEntryData(String callingClass, String message, String messageData) {
	if (isTraceOn()) {
		String msg = new StringBuffer(callingClass).append(separator).
			append(message).append(separator).append(messageData).
			toString();
		putToTraceLog(msg, entryToken);
		increaseIndent();
	}
}
/**
 * Write a message containing the name of the calling Object, a string
 * (i.e. the name of a method) and a message tag indicating that this is 
 * an exit point for trace processing, to the trace log.
 * 
 * @param callingObject the calling object.
 * @param message String containing the trace information to be logged.
 */
public void logNamedExit(Object callingObject, String message) {
	logNamedExit(callingObject.getClass().getName(), message);
}
/**
 * Write a message containing the name of the calling class, a string
 * (i.e. the name of a method) and a message tag indicating that this is 
 * an exit point for trace processing, to the trace log.
 * 
 * @param callingClass String containing the name and package for the calling
 *     object.
 * @param message String containing the trace information to be logged.
 */
public void logNamedExit(String callingClass, String message) {
	if (isTraceOn()) {
		String msg = new StringBuffer(callingClass).append(separator).
			append(message).toString();
		// Indent shrinks before logging so the exit line sits at the same level as its matching
		// entry line. Unbalanced entry/exit pairs drift the indentation for all later output.
		decreaseIndent();
		putToTraceLog(msg, exitToken);
	}
}
/**
 * Write a message containing the name of the calling Object, a string
 * with additional data (i.e. the name of method) and a message tag indicating 
 * that this is an exit point for trace processing, to the trace log.
 * 
 * @param callingObject the calling object.
 * @param message String containing the trace information to be logged.
 * @param messageData String containing additional data associated with the
 *     message.
 */
public void logNamedExitData(Object callingObject, String message, String messageData) {
	logNamedExitData(callingObject.getClass().getName(), message, messageData);
}
/**
 * Write a message containing the name of the calling class, a string
 * with additional data (i.e. the name of method) and a message tag indicating 
 * that this is an exit point for trace processing, to the trace log.
 * 
 * @param callingClass String containing the name and package for the calling
 *     object.
 * @param message String containing the trace information to be logged.
 * @param messageData String containing additional data associated with the
 *     message.
 */
public void logNamedExitData(String callingClass, String message, String messageData) {
	if (isTraceOn()) {
		String msg = new StringBuffer(callingClass).append(separator).
			append(message).append(separator).append(messageData).
			toString();
		decreaseIndent();
		putToTraceLog(msg, exitToken);
	}
}
/**
 * Write a message containing the name of the calling Object, a string
 * with additional data (i.e. the name of method), a message tag indicating 
 * that this is an entry point for trace processing and the source of the
 * request, to the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingObject the calling object.
 * @param requestSource String describing the source of the request.
 * @param message String containing the trace information to be logged.
 * @param messageData String containing additional data associated with the
 *     message.
 */
public void logNamedSourceDebugEntryData(Object callingObject, String requestSource, String message, String messageData) {
	logNamedSourceDebugEntryData(callingObject.getClass().getName(), requestSource, message, messageData);
}
/**
 * Write a message containing the name of the calling class, a string
 * with additional data (i.e. the name of method), a message tag indicating 
 * that this is an entry point for trace processing and the source of the
 * request, to the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingClass String containing the name and package for the calling
 *     object.
 * @param requestSource String describing the source of the request.
 * @param message String containing the trace information to be logged.
 * @param messageData String containing additional data associated with the
 *     message.
 */
public void logNamedSourceDebugEntryData(String callingClass, String requestSource, String message, String messageData) {
	if (getTraceLevel() == DEBUG)
		logNamedSourceEntryData(callingClass, requestSource, message, messageData);
}
/**
 * Write a message containing the name of the calling Object, a string
 * with additional data (i.e. the name of method), a message tag indicating 
 * that this is an entry point for trace processing and the source of the
 * request, to the trace log.
 * 
 * @param callingObject the calling object.
 * @param requestSource String describing the source of the request.
 * @param message String containing the trace information to be logged.
 * @param messageData String containing additional data associated with the
 *     message.
 */
public void logNamedSourceEntryData(Object callingObject, String requestSource, String message, String messageData) {
	logNamedSourceEntryData(callingObject.getClass().getName(), requestSource, message, messageData);
}
/**
 * Write a message containing the name of the calling class, a string
 * with additional data (i.e. the name of method), a message tag indicating 
 * that this is an entry point for trace processing and the source of the
 * request, to the trace log.
 * 
 * @param callingClass String containing the name and package for the calling
 *     object.
 * @param requestSource String describing the source of the request.
 * @param message String containing the trace information to be logged.
 * @param messageData String containing additional data associated with the
 *     message.
 */
public void logNamedSourceEntryData(String callingClass, String requestSource, String message, String messageData) {
	if (isTraceOn()) {
		String msg = new StringBuffer(callingClass).append(separator).
			append(requestSource).append(separator).
			append(message).append(separator).append(messageData).toString();

		putToTraceLog(msg, entryToken);
		// Changes the same shared indent as logNamedEntry, so every source entry needs a matching
		// exit call.
		increaseIndent();
	}
}
/**
 * Write a message containing the name of the calling class, a string
 * and additional data to the trace log.
 * 
 * @param callingObject Object representing the calling object.
 * @param action String to be added to the trace.
 * @param message String to be added to the trace.
 */
public void logNamedTrace(Object callingObject, String action, String message) {
	logNamedTrace(callingObject.getClass().getName(), action, message);
}
/**
 * Write a message containing the name of the calling class, a string
 * and additional data to the trace log.
 * 
 * @param callingObject Object representing the calling object.
 * @param action String to be added to the trace.
 * @param message String to be added to the trace.
 * @param element Element to be added to the trace.
 */
public void logNamedTrace(Object callingObject, String action, String message, Element element) {
	logNamedTrace(callingObject.getClass().getName(), action, message, element);
}
/**
 * Write a message containing the name of the calling class, a string
 * and additional data to the trace log.
 * 
 * @param callingClass Class representing the calling object.
 * @param action String to be added to the trace.
 * @param message String to be added to the trace.
 */
public void logNamedTrace(String callingClass, String action, String message) {
	if (isTraceOn()) {
		String msg = new StringBuffer(callingClass).append(separator).
			append(action).append(separator).append(message).
			toString();
		putToTraceLog(msg, noToken);
	}
}
/**
 * Write a message containing the name of the calling class, a string
 * and additional data to the trace log.
 * 
 * @param callingClass Class representing the calling object.
 * @param action String to be added to the trace.
 * @param message String to be added to the trace.
 * @param element Element to be added to the trace.
 */
public void logNamedTrace(String callingClass, String action, String message, Element element) {
	// Unlike the other methods here, this formats the element even when tracing is off; the on/off
	// check happens later in logNamedTraceData.
	String elementDesc = getDisplayName(element);
	logNamedTraceData(callingClass, action, message, elementDesc);
}
/**
 * Write a message containing the name of the calling class and two string,
 * separated by a tab character, to the trace log.
 * 
 * @param callingObject Object representing the calling object.
 * @param action String to be added to the trace.
 * @param messageData1 String to be added to the trace.
 * @param messageData2 String to be added to the trace.
 */
public void logNamedTraceData(Object callingObject, String action, String messageData1, String messageData2) {
	logNamedTraceData(callingObject.getClass().getName(), action, messageData1, messageData2);
}
/**
 * Write a message containing the name of the calling class and two string,
 * separated by a tab character, to the trace log.
 * 
 * @param callingClass Class representing the calling object.
 * @param action String to be added to the trace.
 * @param messageData1 String to be added to the trace.
 * @param messageData2 String to be added to the trace.
 */
public void logNamedTraceData(String callingClass, String action, String messageData1, String messageData2) {
	if (isTraceOn()) {
		String msg = new StringBuffer(callingClass).append(separator).
			append(action).append(separator).append(messageData1).
			append(separator).append(messageData2).toString();
		putToTraceLog(msg, noToken);
	}
}
/**
 * Write a message containing the name of the calling Object, a string
 * (i.e. the name of a method), a message tag indicating that this is 
 * an entry point for trace processing and the source of the request, to 
 * the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingObject the calling object.
 * @param requestSource String describing the source of the request.
 * @param message String containing the trace information to be logged.
 */
public void logSourceNamedDebugEntry(Object callingObject, String requestSource, String message) {
	logSourceNamedDebugEntry(callingObject.getClass().getName(), requestSource, message);
}
/**
 * Write a message containing the name of the calling class, a string
 * (i.e. the name of a method), a message tag indicating that this is 
 * an entry point for trace processing and the source of the request, to 
 * the trace log.
 * <br>
 * Message is logged at debug level.
 * 
 * @param callingClass String containing the name and package for the calling
 *     object.
 * @param requestSource String describing the source of the request.
 * @param message String containing the trace information to be logged.
 */
public void logSourceNamedDebugEntry(String callingClass, String requestSource, String message) {
	if (getTraceLevel() == DEBUG)
		logSourceNamedEntry(callingClass, requestSource, message);
}
/**
 * Write a message containing the name of the calling Object, a string
 * (i.e. the name of a method), a message tag indicating that this is 
 * an entry point for trace processing and the source of the request, to 
 * the trace log.
 * 
 * @param callingObject the calling object.
 * @param requestSource String describing the source of the request.
 * @param message String containing the trace information to be logged.
 */
public void logSourceNamedEntry(Object callingObject, String requestSource, String message) {
	logSourceNamedEntry(callingObject.getClass().getName(), requestSource, message);
}
/**
 * Write a message containing the name of the calling class, a string
 * (i.e. the name of a method), a message tag indicating that this is 
 * an entry point for trace processing and the source of the request, to 
 * the trace log.
 * 
 * @param callingClass String containing the name and package for the calling
 *     object.
 * @param requestSource String describing the source of the request.
 * @param message String containing the trace information to be logged.
 */
public void logSourceNamedEntry(String callingClass, String requestSource, String message) {
	if (isTraceOn()) {
		String msg = new StringBuffer(callingClass).append(separator).
			append(requestSource).append(separator).
			append(message).toString();
		putToTraceLog(msg, entryToken);
		increaseIndent();
	}
}
/**
 * Write a message containing the name of the calling class, a string
 * and a stack trace contained in a Throwable object to the trace log.
 * 
 * @param callingObject Object representing the calling object.
 * @param action String to be added to the trace.
 * @param t Throwable object containing the stack trace.
 */
public void logStackTrace(Object callingObject, String action, Throwable t) {
	logStackTrace(callingObject.getClass().getName(), action, t);
}
/**
 * Write a message containing the name of the calling class, a string
 * and a stack trace contained in a Throwable object to the trace log.
 * 
 * @param callingClass Class representing the calling object.
 * @param action String to be added to the trace.
 * @param t Throwable object containing the stack trace.
 */
public void logStackTrace(String callingClass, String action, Throwable t) {
	if (isTraceOn()) {
		ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
		PrintWriter stream = new PrintWriter(byteArray);
		// A null Throwable throws NullPointerException here, but only while tracing is on.
		t.printStackTrace(stream);
		// Flush before reading the bytes; PrintWriter buffers output.
		stream.flush();
		// ByteArrayOutputStream.toString decodes with the platform default charset, the same one
		// PrintWriter used to encode, so the text matches.
		logNamedTrace(callingClass, action, byteArray.toString());
	}
}
/**
 * Write the specified message and indentation (if any) to the
 * trace log.
 */
private void putToTraceLog(String message, String indentString) {
	// Uses Date.toString, which has second precision in the local time zone, so lines logged
	// within the same second carry the same stamp.
	String strTheProcessTime = getDateString();
	// Output always goes to standard out, and the line is "time:" followed by indent, marker and
	// tab-separated fields, e.g. "...:    { pkg.Cls\trun".
	System.out.println(new StringBuffer(strTheProcessTime).append(":").
		append(indent).append(indentString).append(message).toString());
}
/**
 * Set the trace level.
 * <p>
 * Note that the application will only make trace entries if the trace
 * status is on and the trace level is not NONE.  Setting the level to NONE
 * stops trace entries without changing the trace status, and changing the
 * status to on does not change the trace level to a non-NONE value.  This 
 * means that changing the status to on without ever setting the trace 
 * level will not cause the application to make any trace entries.
 * 
 * @param level the new trace level.  Valid values are Trace.NONE, 
 *     Trace.NORMAL, and Trace.DEBUG.  Any other value defaults to NONE.
 */
public void setTraceLevel(int level) {
	// Out-of-range values are quietly mapped to NONE, which stops output without changing the
	// on/off state.
	if (level == NORMAL || level == DEBUG)
		m_traceLevel = level;
	else
		m_traceLevel = NONE;
}
/**
 * Set the Trace object as the current (default) instance.  Note
 * that any prior instanCe will be turned off first.
 * 
 * @param traceObject the new current Trace object. 
 */
public static void setTraceObject(Trace traceObject) {
	if (m_traceObject != null) {
		// The old instance is switched off but not otherwise changed, and code that still holds it
		// keeps a reference; since isTraceOn reads the singleton, it follows the new instance
		// anyway.
		m_traceObject.turnTraceOff();
	}

	m_traceObject = traceObject;
}
/**
 * Turn off trace processing.
 * <p>
 * This method is invoked by the setTraceObject() method when a new 
 * Trace object is set, to turn off the original.
 */
public void turnTraceOff() {
	m_isTraceOn = false;
}
/**
 * Turn on trace processing.
 * <p>
 * Note that the application will only make trace entries if the trace
 * status is on and the trace level is not NONE.  Changing the status to
 * on via this method does not change the trace level to a non-NONE value.
 * This means that changing the status to on without ever setting the
 * trace level (via setTraceLevel) will result in the application not
 * making any trace entries.
 * @see #setTraceLevel(int)
 */
public void turnTraceOn() {
	m_isTraceOn = true;
}
}
