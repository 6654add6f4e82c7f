package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.mqitool.cov.IAppConstants;
import com.ibm.ivm.tools.app.BasePage;
import com.ibm.ivm.tools.app.DefaultTextListener;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * Wizard page asking for the name of a new node collection. It starts incomplete, and the shown
 * code never marks it complete itself.
 */
public class CreateNewNodeCollectionPage extends BasePage implements IAppConstants {

	private String collectionName = null;

	private TextFieldWithoutEnterKeymap m_ElementLabel = null;
	
/**
 * CreateNewNodeCollectionPage constructor.
 *
 * @param	we		SmartGuide
 * @param	app		Tool
 */

public CreateNewNodeCollectionPage(SmartGuide we, Tool app) {
	
	super(we);
	
	// Get an instance of the application object
	Application application = Application.getApplication();

	String strDescription = application.getString("cov.CREATE_NODE_COLLECTION_DESC");
	setTitle(strDescription);
	setIconMode(false);

	JLabel elementPrompt = new JLabel("Name:");
	elementPrompt.setFont(new Font("Dialog", Font.BOLD, 12));
	// Edits are reported to the page through DefaultTextListener, which gets this page as its
	// target.
	m_ElementLabel = new TextFieldWithoutEnterKeymap();
	m_ElementLabel.getDocument().addDocumentListener(new DefaultTextListener(this));

	int iRow = 1;

	addToCell(elementPrompt, 1, iRow, 1, 1, 0, 0);
	// Weight x of 1 lets only the text field take up extra width. The prompt keeps its natural
	// size.
	addToCell(m_ElementLabel, 2, iRow++, 1, 1, 1, 0);
	
	setPageComplete(false);
}
/**
	No help is available for this page.
 */
public void displayHelp() {	
}
/**
	Do your processing for finish button here
 */
protected boolean done() {
	return true;
}
/**
	Get the trimmed text of the collection name field.
 */
public String getCollectionName() {
	// Surrounding blanks are dropped, so "  a " and "a" give the same name.
	return m_ElementLabel.getText().trim();
}
protected String getHelpElementName() {
	return getCollectionName();
}
void setCollectionName(String newValue) {
	collectionName = newValue;
} 

}
