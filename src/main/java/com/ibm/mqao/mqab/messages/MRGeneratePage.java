/*
 * Lays out the wizard page for C, COBOL, documentation and fallback generation. The title depends
 * on the generation type. The grid has four rows: the file label, the file text field, the option
 * check boxes, and the category selector with a select-all box above a category list that spans
 * two columns. The page starts incomplete and registers itself as the listener for its field,
 * combo box, select-all box and list.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;

import org.w3c.dom.Element;

/**
* GeneratePage
* Provides code generation panel
*/
public class MRGeneratePage 
			extends GeneratePage 
			implements MRConstants	
{

	/**
	 * Constructor
	 * @param SmartGuide
	 * @param Tool
	 * @param IDevelopmentModel
	 * @param Element
	 * @param String
	 */
	public MRGeneratePage(SmartGuide guide, Tool tool, IDevelopmentModel model, Element messageProject, String type) {
		super(guide, tool, model, messageProject, type);
	}

	/**
	 * Layout this Page
	 */
	public void buildPage() {
		Application app = super.m_tool.getApplication();
		String title = "";

		// Types other than the four named here, such as "DTD", get the DTD title.
		if (super.m_generateType.equals("C")) {
			title = app.getString("Messages.Generate_C_Title");
		} else if (super.m_generateType.equals("COBOL")) {
			title = app.getString("Messages.Generate_COBOL_Title");
		} else if (super.m_generateType.equals("Documentation_TransactionBook")) {
			title = app.getString("Messages.Generate_MsgBook_Title");
		} else if (super.m_generateType.equals("Documentation_Glossary")) {
			title = app.getString("Messages.Generate_Glossary_Title");		
		} else {
			title = app.getString("Messages.Generate_DTD_Title");
		}
	
		m_SmartGuide.setTitle(title );
	
		int x = 1;
		int y = 1;
		addToCell(new JLabel(super.m_fileLabel), x, y, 2, 1, 0, 0);
		y++;
	
		super.m_inputTextField.addKeyListener(this);
		addToCell(super.m_inputTextField, x, y, 2, 1, 0, 0);
		y++;
	
		// check box -- lock project
		m_Constraints.anchor = GridBagConstraints.NORTHWEST;
		m_Constraints.fill = GridBagConstraints.NONE;

		// If the project cannot be finalized, the lock box is still shown but cannot be checked.
		if (MRModelUtil.canFinalize(super.m_model, super.m_generateProject)==false) {
			super.m_lockCheckBox.setEnabled(false);
		} 
		addToCell(super.m_lockCheckBox, x, y, 1, 1, 0, 0);
	
		
		// Only COBOL gets the NLS box, placed in column 2 on the lock row (row 3). x is then reset
		// to column 1.
		if (super.m_generateType.equals("COBOL")) {		// check box -- NLS 
			x++;  
			m_Constraints.anchor = GridBagConstraints.CENTER;
			m_Constraints.fill = GridBagConstraints.CENTER;
			addToCell(super.m_nlsCheckBox, x, y, 1, 1, 0, 0);
			x--;
		}
	
		y++;

		m_Constraints.anchor = GridBagConstraints.NORTHWEST;
		m_Constraints.fill = GridBagConstraints.NONE;
		// Row 4 holds a combo box for transaction-book documentation and a category label for
		// every other type, with the select-all box anchored east in column 2.
		if (super.m_generateType.equals("Documentation_TransactionBook")) {
			super.m_comboBox.addItemListener(this);
			addToCell(super.m_comboBox, x, y, 1, 1, 0, 0);
		} else {
			addToCell(super.m_categoryLabel,x,y, 1, 1, 0, 0);
		}

		x++;
		super.m_selectAllCheckBox.addActionListener(this);
		m_Constraints.anchor = GridBagConstraints.EAST;
		m_Constraints.fill = GridBagConstraints.NONE;
		addToCell(super.m_selectAllCheckBox, x, y, 1, 1, 0, 0);

		x--;
		y++;
	
		super.m_categoryList.addListSelectionListener(this);
		m_Constraints.anchor = GridBagConstraints.NORTHWEST;
		m_Constraints.fill = GridBagConstraints.BOTH;
		// The list's scroll pane spans both columns and, with fill BOTH and weights of 1, it takes
		// all the extra space.
		addToCell(super.m_categorySPane, x, y,2, 1, 1, 1);

		y++;
	
		setPageComplete(false);
	}
}
