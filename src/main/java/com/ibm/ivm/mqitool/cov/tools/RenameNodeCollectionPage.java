/*
 * Single smart guide page with one text field where the user types a new name for a node
 * collection. The owning guide reads that name through getCollectionName when it finishes. A
 * DefaultTextListener on the field's document reports each edit back to this page, and the page
 * starts out not complete.
 */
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
 * The smart guide page used to change the
 * name of a node collection. 
 */


public class RenameNodeCollectionPage extends BasePage implements IAppConstants
{

	private String collectionName = null;
	private TextFieldWithoutEnterKeymap m_ElementLabel = null;


	public RenameNodeCollectionPage(SmartGuide smartGuide, Tool tool) 
	{
		super(smartGuide);

		Application app = Application.getApplication();

    	setTitle(app.getString("cov.RENAME_NODE_COLLECTION_DESC"));

    	setIconMode(false);

    	JLabel prompt = new JLabel("Name:");
    	prompt.setFont(new Font("Dialog", Font.BOLD, 12));
    	m_ElementLabel = new TextFieldWithoutEnterKeymap();
		m_ElementLabel.getDocument().addDocumentListener(new DefaultTextListener(this));
    	int nextRow = 1;
    	addToCell(prompt, 1, nextRow, 1, 1, 0, 0);
		addToCell(m_ElementLabel, 2, nextRow++, 1, 1, 1, 0);


    	setPageComplete(false);
	    
	    
				
	}
	
	public void displayHelp()
	{
	
	}
	
	protected boolean done()
	{
		return true;
	}


	public String getCollectionName()
	{
		// Leading and trailing blanks are dropped, so "  abc " becomes "abc", and a field holding
		// only blanks yields an empty string.
		return m_ElementLabel.getText().trim();
	}
	
	
	protected String getHelpElementName()
	{
		return getCollectionName();
	}

	
	void setCollectionName(String newValue)
	{
		collectionName = newValue;
	}

}
