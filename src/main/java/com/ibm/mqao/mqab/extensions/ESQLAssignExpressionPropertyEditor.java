/*
 * Property editor for a text property that must hold exactly one ESQL assignment, IF or OVERLAY
 * statement. The constructor fetches the "Development" model and creates the syntax factory.
 * getCustomEditor builds a multiline ESQL text editor once, wires it back to this editor and
 * listens for its actions. When that text editor evaluates its text, it calls
 * isValidExpressionType, whose added ParseError entries mark the text as in error. actionPerformed
 * writes the edited text into the property node and fires a change event.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.ivm.tools.sql.Assignment;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ISyntaxNodeFactory;
import com.ibm.ivm.tools.sql.IfThenElse;
import com.ibm.ivm.tools.sql.Overlay;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SQLMultilineTextEditor;
import com.ibm.ivm.tools.sql.StatementList;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.ESQLTools;
import com.ibm.mqao.mqab.esql.syntax.SyntaxFactory;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyEditor;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The property editor for an ESQL assignment expression.
 *
 * @see MQAOPropertyEditor
*/
public class ESQLAssignExpressionPropertyEditor
	extends ExpressionAbstractESQLPropertyEditor 
	implements ActionListener {

	private static final String copyright = 
	"Licensed Material - Property of Example \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	

	private static Hashtable availableHashNames = new Hashtable();

	protected IBaseModel m_model = null;
	
	protected PropertyEditor parentEditor = null;
	
	/**
	 * Passed to the text editor on creation and returned by getFactory, so parsing and the syntax
	 * tree use this one factory.
	 */
	protected SyntaxFactory MQAOSyntaxFactory = null;


/**
 * Default constructor creates the property editor.
 */
public ESQLAssignExpressionPropertyEditor() {
	super();
	
	// The application's default model must be an ApplicationModel, or the cast throws
	// ClassCastException.
	m_model  = (IBaseModel) ((ApplicationModel)
	  Application.getApplication().getDefaultModel()).getModel("Development");
	
	MQAOSyntaxFactory = new SyntaxFactory();
}

/* (non-Javadoc)
 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
 */
public void actionPerformed(ActionEvent event) {

		// Read before the write so listeners get both the previous and the new text; it stays null
		// when no node is bound.
		String oldValue = null;

		// get the old value 
		if( m_value != null)
			oldValue = PropertySheet.getNodeAttributeValue( m_value);

		// update the value and fire a property changed event
		PropertySheet.setNodeAttributeValue( 
			m_value, ((SQLMultilineTextEditor)customEditor).getText());

		// The event is named by the node's "xmi.label", and the new value is read back from the
		// node rather than taken from the editor text.
		pcs.firePropertyChange( 
			m_value.getAttribute( "xmi.label"), 
			oldValue, PropertySheet.getNodeAttributeValue( m_value));
	}

/**
 * Returns the custom editor for setting the text expression.
 * @return java.awt.Component
 */
public Component getCustomEditor() {

	// Built only on the first call, so isValidExpressionType and actionPerformed always work on
	// the same text editor.
	if( customEditor == null) {
		
		// Shows five lines unless the node's "displayLines" attribute gives another count.
		ESQLMultilineTextEditor cust = new ESQLMultilineTextEditor(
				parser,
				getFactory(),
				getNumberOfLines(5)); 
		
		customEditor = cust;

		// The text editor's evaluate calls isValidExpressionType through this link.
		cust.setESqlPropertyEditor(this);

		cust.setText( getAsText());
		// Editor actions come back to actionPerformed, which stores the text.
		cust.addActionListener( this);
		// Publishes the correlation names, which come from the parent editor when none are stored,
		// to ESQLTools.
		ESQLTools.setSourceDct(getAvailableHash());
	}

	return customEditor;
}

/**
 * Returns the factory used to create the SQL syntax nodes.
 */
public ISyntaxNodeFactory getFactory() {
	return MQAOSyntaxFactory;
}

/**
 * Determines whether the text is a single assignment, IF or OVERLAY statement.
 * 
 * @return boolean  true if the statement is valid, false otherwise.
 */
protected boolean isValidExpressionType() {
	
	SQLMultilineTextEditor ed = 
		(ESQLMultilineTextEditor)getCustomEditor();
		
	// Errors added to this vector are seen by the text editor's evaluate, which then sets its
	// error flag and recomputes the error index.
	Vector errors = (Vector)ed.getEvaluator();
	SyntaxNode node = ed.getSyntaxTreeRoot();
	boolean retValue = true;
	
	// The text already has parse errors, so no type error is added.
	if (errors.size() > 0) {
		retValue = false;
	} else {
		// only a single statement is allowed
		if (node instanceof StatementList) {
			
			// Text with two statements gives a count of 2, and the error is attached to the
			// statement at index 1, the second one.
			if (((StatementList)node).getEntryCount() > 1) {
				
				String errorFormatStr = 
					ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0043"); //$NON-NLS-1$ //$NON-NLS-2$
				Expression exp = ((StatementList)node).getStatement(1);
				// The token offsets cut the offending statement's source out of the text and
				// insert it into the ESQL0043 message.
				String errMsg = MessageFormat.format(errorFormatStr, ed.getText().substring(exp.getTokenStart(), exp.getTokenEnd()));
				errors.addElement(new ParseError(exp, errMsg));
				return false;
				
			} else {
				
				Expression stmt = ((StatementList)node).getStatement(0);
				
				// Any statement kind other than these three is rejected, and its source text is
				// reported in the message.
				if ( !(stmt instanceof Assignment) &&
					 !(stmt instanceof IfThenElse) &&
					 !(stmt instanceof Overlay) ) {
						 
					String errorFormatStr = 
						ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0043"); //$NON-NLS-1$ //$NON-NLS-2$
					
					String errMsg = MessageFormat.format(errorFormatStr, ed.getText().substring(stmt.getTokenStart(), stmt.getTokenEnd()));
					errors.addElement(new ParseError(stmt,errMsg));
					return false;
				}
			}
		}
	}
	
	// Also true when the root is not a StatementList, because then no check applies.
	return retValue;
}
}
