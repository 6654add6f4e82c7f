package com.ibm.mqao.mqab.extensions;

import java.awt.Component;
import java.util.Hashtable;

public abstract class
ExpressionAbstractESQLPropertyEditor extends AbstractESQLPropertyEditor 
	implements MQAOBaseConstants {

	private static final String copyright = 
	"Licensed Material - Property of Example \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";


	/**
	 * Editor has error.
	 */
	protected boolean hasError = false;

	protected Hashtable availableCorrelationNames = null;

	protected MQAOPropertyEditor parentPE = null; 

/**
 * Returns the hashtable of available correlation names, taken from the
 * parent property editor if none has been stored yet.
 * 
 * @return a hashtable of available correlation names.
 */
protected Hashtable getAvailableHash() {
	// With nothing stored yet, the parent's element list is returned without being stored here.
	if (availableCorrelationNames == null && parentPE != null) {
		return parentPE.getElementList();
	}
	return availableCorrelationNames;
}

/**
 * @see PropertyEditorSupport#getCustomEditor
 */
public abstract Component getCustomEditor();

/**
 * Returns the number of lines given by the "displayLines" attribute.
 * 
 * @param lines the number of lines used when the attribute is not set
 * @return java.int The number of lines.
 */
protected int getNumberOfLines( int lines) {

	// A "displayLines" value overrides the default number of lines; the text must be an integer or
	// Integer.valueOf throws.
	String nLines = m_value.getAttribute( "displayLines");
	
	if( nLines != null && !nLines.equals(""))
		lines = Integer.valueOf( nLines).intValue();
		
	return lines;
}

/**
 * method to determine whether an error has been indicated on the property editor
 */
public boolean hasError() {
	return hasError;
}

/**
 * returns true if the expression is a valid one or false if the expression is not
 * a valid expression
 * 
 * @return a boolean which indicates if the expression is valid or not
 * 
 */
protected abstract boolean isValidExpressionType();

public final void setParent ( Object parent) {

	// Any parent that is not an MQAOPropertyEditor is ignored. Otherwise the parent's element list
	// is stored once, so later calls to getAvailableHash return it.
	if( parent instanceof MQAOPropertyEditor) {
		parentPE = (MQAOPropertyEditor)parent;
		availableCorrelationNames = getAvailableHash();
	}
}
}
