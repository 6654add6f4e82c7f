package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.ISyntaxNodeFactory;
import com.ibm.ivm.tools.sql.SQLMultilineTextEditor;
import com.ibm.ivm.tools.sql.SqlParser;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.JTextArea;

public class
ESQLMultilineTextEditor
	extends SQLMultilineTextEditor
{

	private static final String copyright = 
	"Licensed Material - Property of Example \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	protected boolean m_ctrDown = false;

	protected boolean m_shtDown = false;
	
	protected HelpList popup = null;
	
	protected ExpressionAbstractESQLPropertyEditor m_absEsqlPE;

	static Class windowClass;

/**
 * Creates the editor.
 * @param parser com.ibm.ivm.tools.sql.SqlParser
 * @param factory com.ibm.ivm.tools.sql.ISyntaxNodeFactory
 */
public ESQLMultilineTextEditor(SqlParser parser, ISyntaxNodeFactory factory) {
	super(parser, factory);
}

/**
 * Creates the editor with the given number of lines.
 * @param parser com.ibm.ivm.tools.sql.SqlParser
 * @param factory com.ibm.ivm.tools.sql.ISyntaxNodeFactory
 */
public ESQLMultilineTextEditor(SqlParser parser, ISyntaxNodeFactory factory, int numLines) {
	super(parser, factory, numLines);
}

static Class classForName(String className) {

	try {
		return Class.forName(className);
	} catch (ClassNotFoundException ex) {
		throw new NoClassDefFoundError(ex.getMessage());
	}
}

/**
 * Evaluates the text and also marks an error when the expression is not
 * of the type accepted by the property editor.
 */
protected void evaluate() {
	// Points the evaluator at the current error list before the base evaluation, so the
	// subclasses' errors vector is this list.
	setEvaluator();
	
	super.evaluate();
	
	// Requires setESqlPropertyEditor to have been called first, because m_absEsqlPE is not checked
	// for null here.
	if (!m_absEsqlPE.isValidExpressionType()) {
		m_isError = true;
		// A type error found after a clean parse still marks the editor as in error and moves the
		// error index.
		calculateErrorIndex();
	}
}

/**
 * Returns the class of the window that contains this editor.
 * @return java.lang.Class
 */
protected Class getClassForContainingWindow() {

	// The Window class is loaded once and then reused from the static field.
	return windowClass != null
		? windowClass
		: (windowClass =
			classForName("java.awt.Window"));
}

public void keyPressed(KeyEvent e)
{
	super.keyPressed(e);

	// Ctrl and Shift are tracked separately so keyReleased can spot the Ctrl+Shift chord.
	if(e.getKeyCode() == KeyEvent.VK_CONTROL)
    {
    	m_ctrDown = true;
    }
    	
    else if(e.getKeyCode() == KeyEvent.VK_SHIFT)
    {
    	m_shtDown = true;
    }
}

/**
 * Opens the list of available names when Ctrl+Shift is pressed in the text field.
 */
public void keyReleased(KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
		m_ctrDown = false;
	} else if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
		m_shtDown = false;
	}

	// The chord only works in this editor's own text field; key state above is still updated for
	// other sources.
	if (e.getSource() != m_textField) {
		return;
	}
	
	// Ctrl held and Shift released opens the list; clearing Ctrl means another Shift press alone
	// won't open it again.
	if (m_ctrDown && (e.getKeyCode() == KeyEvent.VK_SHIFT)) {
		m_ctrDown = false;

		// The popup is made once and stays registered as a key listener on the text area.
		if (popup == null) {
			Hashtable availableHash = m_absEsqlPE.getAvailableHash();
			JTextArea textArea = (JTextArea)e.getSource();
			popup = new HelpList (availableHash, textArea, this);
			textArea.addKeyListener(popup);
		}	 				
	}

	super.keyReleased(e);
}

/**
 * Shows the error, with the ESQLMessages text of an error that carries only its message key.
 */
public void setErrorMessage(int errorIndex) {
	super.setErrorMessage(errorIndex);
	if (errorIndex >= 0)
		m_errorButton.setText(ToolsModelUtil.getTranslatedString("ESQLMessages", m_errorButton.getText()));
}

public void setESqlPropertyEditor (
	ExpressionAbstractESQLPropertyEditor value) {
	
		m_absEsqlPE = value;
}

public void setEvaluator() {
	m_evaluator = m_errors;
}
}
