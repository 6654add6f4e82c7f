/*
 * Builds the single wizard page for DTD generation, which has a label, a file text field and a
 * filler panel. The page counts as complete only while the text field is non-empty, and
 * keyReleased() updates that state on each keystroke. done() builds an MRDTDGenerate from the
 * typed text, the model, the project and the type, then returns the result of its run().
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
* GenerateDTDPage
* Provides DTD generation selection panel
*/
public class MRGenerateDTDPage 
			extends GeneratePage 
			implements MRConstants
{

	/**
	 * Constructor
	 * @param SmartGuide
	 * @param Tool
	 * @param IDevelopmentModel
	 * @param Element (messageProject)
	 * @param String (generate type)
	 */
	public MRGenerateDTDPage(SmartGuide guide, Tool tool, IDevelopmentModel model, Element messageProject, String type) {
		super(guide, tool, model, messageProject, type);
	}

	/**
	 * Layout this Page
	 */
	public void buildPage() {
		 
		JLabel fileLabel = null;
	
		String title = super.m_tool.getApplication().getString("Messages.Generate_DTD_Title");
		m_SmartGuide.setTitle(title );
	
		// Editable Field for manually putting in the file name
		fileLabel = new JLabel(Application.getApplication().getString("Messages.Generate_DTD_File_Label"));
		// The page listens to its own field so that keyReleased can toggle completion.
		super.m_inputTextField.addKeyListener(this); 

		int x = 1;
		int y = 1;

		addToCell(fileLabel, x, y, 1, 1, 0, 0);
	    y++;
		addToCell(super.m_inputTextField, x, y, 1, 1, 1, 0);
	    y++;
		// This empty panel goes one row below the last grid row and has a large vertical weight,
		// so it takes the spare height and keeps the label and field at the top.
		JPanel jp = new JPanel();
		m_Constraints.gridy++;
		m_Constraints.gridwidth = 1;
		m_Constraints.gridheight = 1;
		m_Constraints.weightx = 1.0;
		m_Constraints.weighty = 5.0;
		m_Layout.setConstraints(jp,m_Constraints);
		m_Panel.add(jp);
	
		// The field begins empty, so the page cannot finish until the user types something.
		setPageComplete(false);
	}

	/**
	 * Generate the DTD file
	 */
	protected boolean done() {
        String directory = "";
		boolean done = false;

		try {
			directory = super.m_inputTextField.getText();
	
			// Empty or null input skips generation, and the method returns false.
			if (directory != null && !directory.equals("")) {
				 MRDTDGenerate dtd = 
					new MRDTDGenerate(m_SmartGuide, 
								super.m_model, 
								directory, 
								super.m_generateProject, 
								super.m_generateType);
	
				done = dtd.run();
			}

		} catch (ToolsModelException tme) {
			super.m_toolkit.displayError( m_SmartGuide, tme);
		}
		
		return done;
	}


	// See GeneratePage class for javadoc
	public void keyReleased(KeyEvent e) {
		try {
			// For example, typing "a" completes the page, and deleting it again marks the page
			// incomplete.
			if (super.m_inputTextField.getText() != null && !super.m_inputTextField.getText().equals(""))  {
					setPageComplete(true);
			} else {
				setPageComplete(false);
			}
		} catch (Exception ex) {
			super.handleException(ex);
		}
	}
}
