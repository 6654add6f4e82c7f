/*
 * Generates the Java source for a command node of an adapter model: a class extending the
 * framework's Node_Command, with its constructor and execute method, plus the call that invokes
 * the command's target class. defineParameters must run before getCommandCall, because it fills
 * xParms and xReturn from the members of the first parameter's compound type, and getCommandCall
 * joins them into the argument list. getVariable and getJavaClassName each compute their value
 * once and cache it in a field. setMQAKTypes scans the same members again to emit copy or
 * assignment lines for AQMrt and AQMENAC struct members ahead of the call.
 */
package com.ibm.mqao.mqab.generators.model.java;

import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.JavaGeneratorHelper;
import com.ibm.mqao.mqab.generators.java.JavaLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.java.JavaLanguageNavigatorGenerator;
import com.ibm.mqao.mqab.generators.model.CommandComponent;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JavaCommandComponent extends CommandComponent implements GenerateJavaLanguageAdapterGenConstants,
								JavaAdapterComponentInterface {
									
	private static final String copyright = 
		"Licensed Material - Property of Example Corp \n"
		+ "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40\n"
		+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	String xVariable = null;
	/**
	 * Stays empty unless defineParameters finds a "Return Value" member, in which case it holds
	 * that member's access expression followed by " = ".
	 */
	String xReturn = "";
	/**
	 * Access expressions for the non-return members, in member order; null until defineParameters
	 * runs.
	 */
	String[] xParms = null;
	String xClassName = null;

/**
 * The two sending component types also call setENAIncluded on the generator, which is cast to
 * JavaLanguageNavigatorGenerator.
 */
public JavaCommandComponent(AdapterGenerator generator, Element xComponent) throws Exception {
    super(generator, xComponent);
    
	// The uuid of the ComponentType determines the actual component.
	// Some of the implied functionality is pre-defined, and differs from one component to another.
	
	// Get the actual type of this component -
	String str = xComponentType.getAttribute("xmi.uuid");
	
	if (str.equals("ComIbmMQAOSendMessage") || str.equals("ComIbmMQAOSendRequestResponse")) // MQAO SEND component
		((JavaLanguageNavigatorGenerator)generator).setENAIncluded();
}

public void defineParameters() {
	int n = 0;
	super.defineParameters();
	Element xParm = xParameters[0].getCompoundType();
	
	String str;
	
	NodeList nlMembers = xParm.getElementsByTagName("MRTypeMember");
	int iParms = nlMembers.getLength();
	n = iParms;
	
	Element xRet = null;
	if (iParms != 0) {
		for ( int i=0; i<iParms; i++ ) {
			str = JavaGeneratorHelper.getParameterDirection((Element)nlMembers.item(i));

			if (str.equals("Return Value")) {
				xRet = (Element)nlMembers.item(i);
				n--;
				break;
			}
		}
		// Only the first "Return Value" member is left out of the count, which matches the
		// identity test against xRet below; for example, three members with one return value give
		// an array of two.
		xParms = new String[n];
	}
	
	else {
		xParms = new String[0];
		return;
	}

	// Holds the transaction element, the message type, the current member and its resolved type,
	// which are passed together to getCAccess.
	Element[] aElems = new Element[4];
	String var = getVariable();
	aElems[0] = xTransactionElement;
	aElems[1] = xParameters[0].getMessageType();

	int s=0;
	for (int i=0; i<iParms; i++) {
		aElems[2] = (Element)nlMembers.item(i);
		aElems[3] = GeneratorHelper.resolveTypeMember(xModel, aElems[2]);
		
		// n is reused here as the member's pointer count, because the array size no longer needs
		// it.
		n = JavaGeneratorHelper.getNumOfPointers(aElems[2]);
		
		String xRef = JavaGeneratorHelper.getCAccess(xModel, aElems, n, var);
		if (aElems[2] != xRet)
			xParms[s++] = xRef;
		else
			xReturn = xRef + " = ";
	}
}

/**
 * @return java.lang.String
 */
public String getBodyGeneration() {
	StringBuffer xBuf = new StringBuffer();
	xBuf.append(getNodeFunctions());
	return xBuf.toString();
}

/**
 * @return java.lang.String
 */
public String getCommandCall() {
	StringBuffer xBuf = new StringBuffer();
	boolean bIF = false;

	// A non-empty variable name wraps the whole call in a null check; bIF records that the indent
	// was raised, so the indent is lowered and the block closed at the end.
	if (!"".equals(getVariable()))	 {
		xBuf.append(indent() + "if (" + getVariable() + " != null) { " + LS + LS);
		incrementIndent();
		bIF = true;
	}
	
	// The struct copies go inside the guard and before the call, so the members are set when the
	// call runs.
	xBuf.append(setMQAKTypes());

	Element xAg = GeneratorHelper.getAttributeGroup(xTransactionElement, "JAVA Language");
	String str = GeneratorHelper.getAttributeValue(xAg, "Qualified Class Name");
	
	// The call is built from the optional assignment prefix, the qualified class name from the
	// "JAVA Language" attribute group, and the transaction's label as the method name.
	String xCall = indent() + xReturn + str + "." + xTransactionElement.getAttribute("xmi.label") + "(";
	String indent;
	xBuf.append(xCall);

	// A prefix over 50 characters moves the arguments to a new line, indented three spaces past
	// the current indent; a shorter prefix aligns later arguments just after "(", so a
	// 30-character prefix pads each continuation line with 30 spaces.
	if (xCall.length() > 50) {
		indent = GeneratorHelper.padString("", indent().length() + "   ".length(), ' ');
		xBuf.append(LS + indent);
	}
	else 
		indent = GeneratorHelper.padString("", xCall.length(), ' ');
	
	for (int i= 0; i<xParms.length; i++) {
		xBuf.append(xParms[i]);
		if (i < xParms.length-1) // Don't place a ',' after the last parameter
		 	xBuf.append(", " + LS + indent );
	}
	
	xBuf.append( ");" + LS + LS );
	
	if (bIF) {
		decrementIndent();
		xBuf.append(indent() + "} // End if" + LS + LS);
	}
	return xBuf.toString();
}

/**
 * @return java.lang.String
 */
public String getCommandPrefix() {
	return "";
}

/**
 * @return java.lang.String
 */
public String getCommandSuffix() {
	return "";
}

public String getJavaClassDeclaration() {

	StringBuffer xBuf = new StringBuffer();
	// The superclass name is written in the generator's minimised form of the Node_Command class
	// name.
	xBuf.append("public class " + getJavaClassName() + " extends " + LS 
			+ "   " + "   " + ( ( (JavaLanguageNavigatorGenerator)xGen ).getMinimisedPackage( "com.ibm.mqao.mqab.javaframework.Node_Command" ) + " {" + LS ) );

	return xBuf.toString();
}

/**
 * @return java.lang.String
 */
public String getJavaClassName() {

	// The name is registered once with the generator under the component type, so repeated calls
	// return the same unique name.
	if ( xClassName == null )
		xClassName = JavaLanguageAdapterGenerator.getInstance().addUniqueName( JavaGeneratorHelper.makeValidClassName( getName() ), xComponentType );
	return xClassName;	
}

/**
 * Prefers the instance's descriptions over the type's. A non-empty short description gets a
 * trailing period if it lacks one, and a blank line separates it from the long description.
 * Returns an empty string when neither is set.
 */
public String getJavaDocInfo() {
	String strL = null;
	String strS =  null;
	
	if (xComponentInstance != null) {
		strL = xComponentInstance.getAttribute("longDescription");
		strS = xComponentInstance.getAttribute("shortDescription");
	}
	else {
		strL = xComponentType.getAttribute("longDescription");
		strS = xComponentType.getAttribute("shortDescription");
	}

	StringBuffer xBuf = new StringBuffer();
						
	boolean bGotS = (strS != null && strS.length() > 0) ? true : false;
	boolean bGotL = (strL != null && strL.length() > 0) ? true : false;
					
	if (bGotS) {
		xBuf.append( strS );
		if (!strS.endsWith("."))
			xBuf.append('.');
	}
	
	if (bGotL) {
		if (bGotS)
			xBuf.append(LS + LS);
		xBuf.append(strL);
	}	
	return xBuf.toString();
}

/**
 * Emits the class members: an OUT constant holding the first output terminal's name, a constructor
 * that passes uuid and cacheManager to the superclass, and execute().
 */
protected String getNodeFunctions() {
	StringBuffer xBuf = new StringBuffer();
	
	String strTemp;

	// Output Terminal IDs as static objects:
	xBuf.append( "private final static String OUT = \"" + xOutputTerminals[0].getName() + "\";" + LS + LS );
	
	// Constructor:
	strTemp = JavaGeneratorHelper.getJavadocCommentBlock( "Constructor", 70 );
	xBuf.append( strTemp );
	xBuf.append( "public " + getJavaClassName() + "(String uuid, MQABCacheManager cacheManager) {" + LS );
	xBuf.append( "   " + "super( uuid, cacheManager );" + LS );
	xBuf.append( "}" + LS + LS );
		
	// Internal main method:
	strTemp = JavaGeneratorHelper.getJavadocCommentBlock( "Internal main-method", 70 );
	xBuf.append( strTemp );
	xBuf.append( "public void execute() throws Exception {" + LS );
	xBuf.append( "   if (parameter==null) { " + LS );
	xBuf.append( "      return;" + LS + "   " + "}" + LS + LS );
	xBuf.append( "   " + "super.execute();" + LS + LS );
	// The generated execute returns early when no parameter is set. Otherwise it runs the
	// superclass logic and propagates r to the out terminal found by this node's uuid plus "."
	// plus OUT. It then clears parameter, so a later run without a new parameter does nothing.
	xBuf.append( "   " + "cacheManager.getOutTerminal(getUUID() + \".\" + OUT).propogate( r );" + LS );
	xBuf.append( "   " + "parameter = null;" + LS );
	xBuf.append( "} // End of execute()" + LS + LS );
	
	return xBuf.toString();
}

/**
 * @return java.lang.String
 */
public String getVariable() {
	if (xVariable == null)
		// There is only 1 parameter to this command
		xVariable = xParameters[0].getRuntimeInstanceVariable().getName();
	return xVariable;
}

/**
 * @return java.lang.String
 */
public String setMQAKTypes() {
	// Emits lines that store the adapter locals into the matching struct members of the parameter;
	// returns an empty string when no member qualifies.
	int n;

	String str;
	
	Element xParm = xParameters[0].getCompoundType();
	NodeList nlMembers = xParm.getElementsByTagName("MRTypeMember");
	int iParms = nlMembers.getLength();
	if (iParms == 0)
		return ""; // Not enough elements to scan
	
	StringBuffer xBuf = new StringBuffer();
	Element[] aElems = new Element[4];
	String var = getVariable();
	aElems[0] = xTransactionElement;
	aElems[1] = xParameters[0].getMessageType();

	for (int i=0; i<iParms; i++) {
		Element xParmType = (Element)nlMembers.item(i);

		str = JavaGeneratorHelper.getParameterDirection((Element)nlMembers.item(i));

		if (str.equals("Return Value"))
			continue; // We're not interested in the return value

		str = JavaGeneratorHelper.getNativeType(GeneratorHelper.resolveTypeMember(xModel, xParmType));
		str = str.trim();
		if (!str.startsWith("struct")) // We're only interested in struct types
			continue;
		
		String strLocal = null;
		String strType = null;
		// Only native types ending in one of these two names are handled; any other struct type
		// emits nothing.
		if (str.endsWith(" AQMrt")) {
			strLocal = "AQMAdapterLocals->rt";
			strType = "AQMRT";
		}
		else if (str.endsWith(" AQMENAC")) {
			strLocal = "AQMAdapterLocals->enaC";
			strType = "AQMENAC";
		}
		
		if (strLocal == null) // We're not interest in anything other than AQMrt or AQMENAC
			continue;
			
		aElems[2] = (Element)nlMembers.item(i);
		aElems[3] = GeneratorHelper.resolveTypeMember(xModel, aElems[2]);

		n = JavaGeneratorHelper.getNumOfPointers(aElems[2]);
		// The access expression always uses a pointer count of 1, while n decides between a memcpy
		// and a plain assignment.
		String xRef2 = JavaGeneratorHelper.getCAccess(xModel, aElems, 1, var);

		if (n == 0) 	// The member holds the structure itself, so copy it
			xBuf.append(indent()+ "memcpy(" + xRef2 + ", " + strLocal + ", sizeof(" + strType + "));" 
					+ LS);
		else 		// The member is a pointer, so just assign it
			xBuf.append(indent() + xRef2 + " = " + strLocal + ";" + LS);
	}

	// A blank line separates the emitted lines from the call that follows, and is added only when
	// at least one line was emitted.
	if (xBuf.length() > 0)
		xBuf.append(LS);
	return xBuf.toString();	
}
}
