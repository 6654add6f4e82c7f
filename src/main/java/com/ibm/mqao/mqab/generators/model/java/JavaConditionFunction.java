package com.ibm.mqao.mqab.generators.model.java;

import com.ibm.ivm.tools.sql.SqlParser;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.DctElementType;
import com.ibm.mqao.mqab.esql.ESQLTools;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.JavaGeneratorHelper;
import com.ibm.mqao.mqab.generators.java.JavaLanguageNavigatorGenerator;
import com.ibm.mqao.mqab.generators.model.Terminal;
import com.ibm.mqao.mqab.generators.model.TypeInstance;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Builds a private boolean method for one decision terminal. It evaluates the terminal's
 * condition, takes as parameters the dictionary elements the condition references, and registers a
 * getter per element path.
 */
public class JavaConditionFunction implements GenerateJavaLanguageAdapterGenConstants {
	private static final String copyright = 
	"Licensed Material - Property of Example Corp \n"
	+ "Example Corp MQSeries Adapter Builder Version 1.0.1 - 5639-L40\n"
	+ "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
	+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
	+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected JavaDecisionComponent xDecision = null;
	
	protected String xFunctionName=null;
	protected Terminal xTerminal=null;
	protected String xConditionToString=null;
	protected String xBaseDeclaration=null;
	protected DctElementType[] xParameters=null; // This structure contains elements as they appear within the 
												// dictionary
	protected TypeInstance[] xParameterTypes=null;

public JavaConditionFunction( JavaDecisionComponent decision, Terminal term ) throws Exception {
	super();
	xDecision = decision;
	xTerminal = term;
	
	// Parsing the condition first marks the dictionary entries it references. The getReference()
	// filter below depends on this, so the call must come before the scan.
	getConditionToString(); // Need this so that the DCT for each term is complete
	
	Vector vParms = new Vector( xDecision.getDictionary().size() );
	// Scan getDictionary() to establish input parameters:
	Enumeration eDict = xDecision.getDictionary().elements();
	// Parameter order follows the dictionary's enumeration order. The declaration and
	// getCallParameters must both use that order so arguments match.
	while ( eDict.hasMoreElements() ) {
		DctElementType dctEl = (DctElementType)eDict.nextElement();
		if ( dctEl.getReference() )
			vParms.addElement( dctEl );
	}
	
	AdapterGenerator generator = xDecision.getGenerator();
	
	// Now, we have all elements used as inputs, as specified in the expression
	xParameters = new DctElementType[ vParms.size() ];
	xParameterTypes = new TypeInstance[ xParameters.length ];
	
	// Make sure the Decision has getter functions for all required message elements, in the correct order:
	for ( int i = 0; i < xParameters.length; i++ ) {	
		xParameters[i] = (DctElementType)vParms.elementAt( i );
		xParameters[i].getElement();
		
		// Get the logical TypeInstance from the Element, as it appears in the dictionary:							
		xParameterTypes[i] = generator.getExpandedMessage( xParameters[i].getMessage() )
								.getTypeInstance( xParameters[i].getUuidPath() );
		
		// populate the getter functions in the Decision, if it doesn't contain functions for the 
		// parameters we want:
		String fullPath = getPathWithMessageAsRoot( xParameters[i] );
		
		// The function will only be created if it doesn't already exist in the Decision:
		if ( decision.getJavaGetterFunction( fullPath ) == null )
			decision.putJavaGetterFunction( fullPath, new JavaGetterFunction((JavaLanguageNavigatorGenerator)generator,
					fullPath, 
					generator.getExpandedMessage( xParameters[i].getMessage() ).getTypeInstancePath( xParameterTypes[i] ) ) );
	}
}

/**
 * Cached after the first call. It rebuilds xParameters from a fresh parse and registers getters on
 * the navigator generator, whereas the constructor registers them on the decision.
 */
public String getBaseDeclaration() throws Exception {
	if ( xBaseDeclaration == null ) {
	
		getConditionToString(); // Need this so that the DCT for each term is complete
		
		JavaLanguageNavigatorGenerator generator = (JavaLanguageNavigatorGenerator)JavaLanguageNavigatorGenerator.getInstance();
		
		Vector vParms = new Vector( xDecision.getDictionary().size() );
		// Scan getDictionary() to establish input parameters:
		Enumeration eDict = xDecision.getDictionary().elements();
		while ( eDict.hasMoreElements() ) {
			DctElementType dctEl = (DctElementType)eDict.nextElement();
			if ( dctEl.getReference() )
				vParms.addElement( dctEl );
		}
		
		// Now, we have all elements used as inputs, as specified in the expression
		xParameters = new DctElementType[ vParms.size() ];
		xParameterTypes = new TypeInstance[ xParameters.length ];
		
		StringBuffer locals = new StringBuffer();
		
		// Make sure the generator has getter functions for all required message elements, in the correct order:
		for ( int i = 0; i < xParameters.length; i++ ) {	
			xParameters[i] = (DctElementType)vParms.elementAt( i );
			Element xElement = xParameters[i].getElement();
			
			// Get the logical TypeInstance from the Element, as it appears in the dictionary:							
			xParameterTypes[i] = generator.getExpandedMessage( xParameters[i].getMessage() ).getTypeInstance( xParameters[i].getUuidPath() );
		
			String fullPath = getPathWithMessageAsRoot( xParameters[i] );
		
			if ( generator.getJavaGetterFunction( fullPath ) == null )
				generator.putJavaGetterFunction( fullPath, new JavaGetterFunction( generator, fullPath, 
						generator.getExpandedMessage( xParameters[i].getMessage() ).getTypeInstancePath( xParameterTypes[i] ) ) );

			// Each parameter is followed by a line break and six spaces of continuation indent.
			// The comma is left off only after the last parameter.
			locals.append( JavaGeneratorHelper.getAsObjectType( generator.getModel(), xParameterTypes[i] ) + " " 
						+ JavaGeneratorHelper.makeValidName( xElement.getAttribute( "xmi.label" ) ) 
						+ ( i < xParameters.length - 1 ? ", " : "" ) + LS + "   " + "   " );
		}
		xBaseDeclaration = new StringBuffer()
			.append("private boolean ").append( getFunctionName() )
			.append("(").append( locals.toString() ).append(")").toString();
	}

	return xBaseDeclaration;
}

public String getBodyGeneration() throws Exception {
	StringBuffer xBuf = new StringBuffer();
	String strTemp = new StringBuffer().append( "Function Definition - Condition Method for Decision " )
		.append( xDecision.getName() ).append( ", path " ).append( xTerminal.getName() ).toString();
	xBuf.append( JavaGeneratorHelper.getCommentBlock( strTemp ) );
	xBuf.append( getBaseDeclaration() + " {" + LS + LS );
	xBuf.append( GeneratorHelper.indentString( new StringBuffer().append( "return " )
			.append( getConditionToString() ).append( ";" ).toString(), "   " ) );
	xBuf.append( "}" + LS + LS );
	return xBuf.toString();
}

/**
 * Each argument is the getter for its path applied to "input"; plain "input" is used when the
 * getter has no name. The getter lookup is on the decision, so a path with no registered getter
 * there would fail with a null dereference.
 */
public String getCallParameters() {
	if ( xParameters == null || xParameters.length == 0 )
		return "";
	else {
		JavaLanguageNavigatorGenerator generator = (JavaLanguageNavigatorGenerator)JavaLanguageNavigatorGenerator.getInstance();
		String indent = generator.indent() + "   " + "   ";
		
		StringBuffer xBuf = new StringBuffer();
		Element[] elems = new Element[2];
		elems[0] = JavaGeneratorHelper.getSinglePtrTypeMember();
		xDecision.getParameters()[0].getRuntimeInstanceVariable();
	
		for ( int i = 0; i < xParameters.length; i++ ) {
			
			String strTemp = xDecision.getJavaGetterFunction( getPathWithMessageAsRoot( xParameters[i] ) ).getFunctionName();
			if ( strTemp != null )
				xBuf.append( LS + indent + strTemp + "(input)" );
			else {
				strTemp = "input";
				xBuf.append( LS + indent + strTemp );
			}
		
			if ( i < xParameters.length - 1 ) // Don't place a ',' after the last parameter
			 	xBuf.append( ", " );
		}
		
		return xBuf.toString();
	}
}

/**
 * Resets the shared ESQL dictionary state before each parse. Every call therefore re-marks the
 * references and overwrites xConditionToString.
 */
public String getConditionToString() {
	xDecision.getESQLTools();
	ESQLTools.setSourceDct(xDecision.getDictionary());
	xDecision.getESQLTools().resetDct();
	SqlParser xParser = new SqlParser();
	xParser.setParseString(xTerminal.getCondition(), xDecision.getExpressionFactory());
	SyntaxNode xNode = xParser.parse();
	xNode.evaluate(new Vector());
	xConditionToString = xNode.toString();
	return xConditionToString; 	
}

public JavaDecisionComponent getDecision() {
	return xDecision;
}

public String getFunctionDecl() throws Exception {
	return getBaseDeclaration() + ";" + LS + LS;
}

/**
 * Name is "<decision>_<terminal>", made unique once and then cached.
 */
public String getFunctionName() {
	if ( xFunctionName == null ) {
		xFunctionName = JavaLanguageNavigatorGenerator.getInstance().addUniqueName( new StringBuffer()
				.append( xDecision.getName() ).append( '_' ).append( xTerminal.getName() ).toString(), xDecision );
	}
	return xFunctionName;
}

/**
 * Replaces a leading "Root" segment with the message's uuid. For example, with message uuid M,
 * "Root.A.B" becomes "M.A.B" (the substring from index 5 drops "Root.") and "Root" alone becomes
 * "M". Any other path is returned unchanged.
 */
public String getPathWithMessageAsRoot( DctElementType dctEl ) {
	String fullPath = dctEl.getUuidPath();
	String msgUUID = dctEl.getMessage().getAttribute( "xmi.uuid" );
	if ( fullPath.equals( "Root" ) )
		fullPath = msgUUID;
	else if ( fullPath.startsWith( "Root." ) )
		fullPath = new StringBuffer( msgUUID ).append( "." ).append( fullPath.substring( 5 ) ).toString();
	return fullPath;
}

public Terminal getTerminal() {
	return xTerminal;
}

}
