/*
 * Wraps a native C parser and keeps what a parse yields. scan empties the per-object lists of
 * operations, errors and warnings, then returns whatever the native CScan method returns. The
 * create methods build metamodel objects, and createType maps built-in C type names to shared
 * singleton types. The add methods append to the lists, each capped at maxBooBoos entries plus one
 * overflow message. The getters return the live lists, so their contents stay visible until the
 * next scan clears them.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Enumeration;
import java.util.Vector;

/** Parses C function and type definitions through a native library.
  */
public class JParser
{
	private static final String copyright = 
	"Licensed Material - Property of Exampleco \n" +
	"Exampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Exampleco Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
	"restricted by GSA ADP Schedule Contract with Exampleco Corp.";

	private Vector _errors = new Vector();
	private Vector _warnings = new Vector();
	private Vector _coperations = new Vector();

	static
	{
		// Runs once at class initialisation; if the JParser native library cannot be found,
		// loading the class fails with UnsatisfiedLinkError before any instance exists.
		System.loadLibrary("JParser");
	}

    /**
     * Shared limit of 50 for the error list and for the warning list.
     */
    protected static final int maxBooBoos = 50;

    /**
     * Implemented in the native library; calling it through scan resets the lists first.
     */
    public native CApplication CScan(String theFilename, CApplication
        theOwner,CApplication theApp);

	public void addCOperation(final COperation theOperation)
	{
		_coperations.addElement(theOperation);
	}
	
	public COperation addCOperation(CiimplexBase theOwner, final String theName,
		final String theDescription)
	{
		// The new operation is both recorded in this parser's list and returned to the caller.
		final COperation operation = new COperation(theOwner,theName,theDescription);
		addCOperation(operation);
		return operation;
	}
	
	public void addErrorOverflowMsg()
	{
		// Adds the message only when the list holds exactly 50 entries; the size then becomes 51,
		// so later calls add nothing.
		if (_errors.size() == maxBooBoos)
			_errors.add(new ParseError("Error overflow condition has occured"));
	}
	
	public void addParseError(final ParseError theError)
	{
		if (theError == null)
			return;

		// For example, with 50 errors stored, the 51st error is replaced by the overflow message,
		// and the 52nd and later are dropped without notice.
		if (errorOverflow() == true)
		{
			addErrorOverflowMsg();
			return;
		}
		else
			_errors.addElement(theError);
	}
	
	public void addParseWarning(final ParseWarning theWarning)
	{
		if (theWarning == null)
			return;

		if (warningOverflow() == true)
		{
			addWarningOverflowMsg();
			return;
		}
		else
			_warnings.addElement(theWarning);
	}
	
	public void addWarningOverflowMsg()
	{
		// The warning overflow message is stored as a ParseError in the warning list.
		if (_warnings.size() == maxBooBoos)
			_warnings.add(new ParseError("Warning overflow condition has occured"));
	}
	
	public CUsage createCUsage(CiimplexBase theOwner, final String theName, final String theDescription)
	{
		return new CUsage(theOwner, theName, theDescription);
	}
	
    public ParseError createParseError(final String message)
    {
        return new ParseError(message);
    }

    public ParseWarning createParseWarning(final String message)
    {
        return new ParseWarning(message);
    }
	
	public OperationRule createRule(final CiimplexBase theOwner, final String theName, final String theDescription)
	{
		return new OperationRule(theOwner, theName, theDescription);
	}
	public AbstractType createType(CiimplexBase theOwner, String theName, String theDescription)
	{
		 AbstractType returnThis = null;

		 // Built-in names are matched first and yield the shared singleton of that type, so every
		 // use of int refers to one object; theName must not be null.
		 if (theName.equals("int") == true)
		 	returnThis = IdlInt.getInstance();
		 else if (theName.equals("short") == true)
		 	returnThis = IdlShort.getInstance();
		 else if (theName.equals("long") == true)
		 	returnThis = IdlLong.getInstance();
		 else if (theName.equals("char") == true)
		 	returnThis = IdlChar.getInstance();
		 else if (theName.equals("unsigned int") == true)
		 	returnThis = IdlUnsiInt.getInstance();
		 else if (theName.equals("unsigned short") == true)
		 	returnThis = IdlUnsiShort.getInstance();
		 else if (theName.equals("unsigned long") == true)
		 	returnThis = IdlUnsiLong.getInstance();
		 else if (theName.equals("unsigned char") == true)
		 	returnThis = IdlUnsiChar.getInstance();
		 else if (theName.equals("float") == true)
		 	returnThis = IdlFloat.getInstance();
		 else if (theName.equals("double") == true)
		 	returnThis = IdlDouble.getInstance();
		 else if (theName.equals("long double") == true)
		 	returnThis = IdlLDouble.getInstance();
		 else if (theName.equals("void") == true)
		 	returnThis = IdlVoid.getInstance();
		 else if (theDescription.equals("structure type") == true)
			 returnThis = new StructType( theOwner, theName, theDescription);
		 else if (theDescription.equals("union type") == true)
		 	returnThis = new UnionType(theOwner, theName, theDescription);
		 else if (theDescription.equals("enumerate type") == true)
		 	returnThis = new EnumType(theOwner, theName, theDescription);		 	
		 else
		 {
		 	// Names that are not built in are classified by description, and each call creates a
		 	// new StructType, UnionType or EnumType. If the description matches none of these,
		 	// only this diagnostic is printed and null is returned.
		 	System.out.println("^^^test******\n*******\n***********");
		 	System.out.println("dsp = <" + theDescription + ">");
		 	System.out.println("*********\n*******\n***********\n");
		 }

		 return returnThis;
		 
	}
	
	public UnionCase createUnionCase(final CiimplexBase theOwner, final String theName, final String theDescription)
	{
		return new UnionCase(theOwner, theName, theDescription);
	}
	public boolean errorOverflow()
	{
		// True at 50 or more entries, which includes the overflow message itself.
		if (_errors.size() >= maxBooBoos)
			return true;
		else
			return false;
	}
	
	public Vector getCOperations()
	{
		return _coperations;
	}
	
	public Vector getErrors()
	{
		return _errors;
	}
	
	public Vector getWarnings()
	{
		return _warnings;
	}

    public static void main(String[] args) throws Exception
    {
	// Expects exactly one argument, the file to parse; a help flag prints usage instead.
	if (args.length != 1)
	{
	    System.out.println("JParesr_main: Please give the file name to parse!");
	    return;
	}
	
	if (args[0].equals("?") || args[0].equals("-?") || args[0].equals("-h") || args[0].equals("-help"))
	{
	    System.out.println("Usage: java JParser FileNameToBeParsed");
	    return;
	}

	JParser myParser = new JParser();
	
	CApplication myApp = new CApplication(Elle.getInstance(), "Application");

	System.out.println("JParesr_test: start parsing!");
	// The new application is passed as both the owner and the target of the scan.
	myParser.scan(args[0], myApp, myApp);
	
	System.out.println("Jparser_test: there are following types:\n");
	Enumeration theTypes = myApp.getTypes().elements();
	while (theTypes.hasMoreElements())
	{
	    AbstractType theNextType = (AbstractType)theTypes.nextElement();
	    System.out.println(theNextType);
	}

	System.out.println("\nJparser_test: there are following functions:\n");
	Enumeration theFunctions = myApp.getCOperations().elements();
	while (theFunctions.hasMoreElements())
	{
	    COperation f = (COperation)theFunctions.nextElement();
	    System.out.println(f);
	}

	System.out.println("\nJparser_test: there are following parse errors:\n");
        
	System.out.println("\nJparser_test: there are following parse warnings:\n");
    }

	public CApplication scan(String theFilename, CApplication theOwner,CApplication theApp)
	{
		// Clearing the lists first keeps the results of an earlier scan out of this one.
		// References obtained earlier from the getters point at the same lists, which are now
		// empty.
		_errors.removeAllElements();
		_warnings.removeAllElements();
		_coperations.removeAllElements();
		return CScan(theFilename, theOwner, theApp);
	}

	public boolean warningOverflow()
	{
		if (_warnings.size() >= maxBooBoos)
			return true;
		else
			return false;
	}
}
