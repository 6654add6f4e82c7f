/*
 * Property editor for a text property that must hold a single ESQL expression evaluating to an
 * integer. The constructor fetches the "Development" model and creates its own syntax factory.
 * getCustomEditor builds a two-line ESQL text editor once and links it to this editor. That text
 * editor calls isValidExpressionType on each evaluation to flag text that has more than one
 * statement or a non-integer result. Its actions pass the text to setAsText.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.ISyntaxNodeFactory;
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
import java.util.Hashtable;
import java.util.Vector;

/**
 * The property editor for an ESQL integer expression.
 * 
 * @see MQAOPropertyEditor
 */

public class ESQLIntegerExpressionPropertyEditor extends
	ExpressionAbstractESQLPropertyEditor
	implements ActionListener {

    private static final String copyright = "Licensed Material - Property of Example \n"
	    + "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
	    + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
	    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
	    + "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Hashtable availableHashNames = new Hashtable();

    protected IBaseModel m_model = null;

    protected PropertyEditor parentEditor = null;

    /**
     * Used by getFactory, and so by the text editor built in getCustomEditor.
     */
    protected SyntaxFactory MQAOSyntaxFactory = null;

    /**
     * Default constructor creates the property editor.
     */
    public ESQLIntegerExpressionPropertyEditor() {
	super();

	// Throws ClassCastException if the default model is not an ApplicationModel.
	m_model = (IBaseModel) ((ApplicationModel) Application
		.getApplication().getDefaultModel()).getModel("Development");

	MQAOSyntaxFactory = new SyntaxFactory();
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent event) {

	try {
	    // An IllegalArgumentException from setAsText is caught and dropped, so the action handler
	    // never passes it on.
	    setAsText(((SQLMultilineTextEditor) customEditor).getText());
	} catch (IllegalArgumentException iae) {
	    // ignored
	}
    }

    /**
     * Returns the custom editor for setting the text expression.
     * 
     * @return java.awt.Component
     */
    public Component getCustomEditor() {

	if (customEditor == null) {

	    // The default is two lines, and the node's "displayLines" attribute overrides it.
	    ESQLMultilineTextEditor cust = new ESQLMultilineTextEditor(
		    parser, getFactory(), getNumberOfLines(2));

	    customEditor = cust;

	    // Set before use, because the text editor's evaluate calls isValidExpressionType on it.
	    cust.setESqlPropertyEditor(this);

	    cust.setText(getAsText());

	    // Routes editor actions to actionPerformed.
	    cust.addActionListener(this);
	    // Hands the available correlation names to ESQLTools for the editor's name help.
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
     * Determines whether the text is a single statement that evaluates to an
     * integer.
     * 
     * @return boolean true if the SQL expression is valid, false otherwise.
     */
    protected boolean isValidExpressionType() {
	SQLMultilineTextEditor ed = (ESQLMultilineTextEditor) getCustomEditor();

	Vector errors = (Vector) ed.getEvaluator();
	SyntaxNode node = ed.getSyntaxTreeRoot();
	// This node is the result of the text editor's evaluation, and only its type is checked below.
	SyntaxNode evalNode = ed.getEvaluatedSyntaxNode();
	boolean retValue = true;

	// Existing parse errors already make the text invalid, so no further error is added.
	if (errors.size() > 0) {
	    retValue = false;
	} else {
	    // only a single statement is allowed
	    if (node instanceof StatementList) {
		// For a second statement, the ESQL0045 message is attached to the statement at index 1.
		if (((StatementList) node).getEntryCount() > 1) {
		    Expression exp = ((StatementList) node).getStatement(1);
		    String errMsg = ToolsModelUtil.getTranslatedString(
			    "ESQLMessages", "ESQL0045"); //$NON-NLS-1$ //$NON-NLS-2$
		    errors.addElement(new ParseError(exp, errMsg));
		    return false;
		}

		// Used only to anchor the type error on the first statement.
		Expression stmt = ((StatementList) node).getStatement(0);
		// Any evaluation result other than INT, including null, is reported with ESQL0047.
		if (!(evalNode instanceof INT)) {
		    String errMsg = ToolsModelUtil.getTranslatedString(
			    "ESQLMessages", "ESQL0047"); //$NON-NLS-1$ //$NON-NLS-2$
		    errors.addElement(new ParseError(stmt, errMsg));
		    return false;
		}
	    }
	}

	// True when there are no errors and either the checks passed or the root is not a
	// StatementList.
	return retValue;
    }
}
