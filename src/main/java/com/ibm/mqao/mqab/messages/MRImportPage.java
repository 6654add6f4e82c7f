/*
 * Single wizard page that collects the source file for a C or COBOL import and runs the import.
 * The constructor fills the default import attribute table, picks the title and help key from the
 * import type, and lays out a label, path field, browse button and report-only check box. The page
 * becomes complete when browsing returns a file or a key release leaves the field non-empty, and
 * becomes incomplete when typing empties the field. done() hands the path, attribute table, parent
 * element and report-only flag to MRImport and returns its result.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLFileDialog;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.w3c.dom.Element;


public class MRImportPage extends com.ibm.ivm.tools.app.BasePage 
								implements MRConstants,     
										   ActionListener,  
										   KeyListener
{
	private static final String  copyright = 
			"Licensed Material - Property of Example Corp. \n"+
			"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
			"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
			"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
			"restricted by GSA ADP Schedule Contract with Example Corp.";
  
	protected Tool m_tool = null;                                             
	protected Element m_parent = null;
	protected IBaseModel m_model = null;  
	protected String m_importType = null;
	/**
	 * Static, so the last browsed directory is shared by every import page and reused the next
	 * time any of them opens the browse dialog.
	 */
	protected static String m_directoryLocation		= "";
	private ToolkitApplication m_toolkit = null;
	private JButton m_browseButton = null;
	protected JCheckBox m_reportOnlyCheckBox = null;
	protected TextFieldWithoutEnterKeymap m_inputTextField = null;
	/**
	 * Help key chosen in the constructor from the import type and returned by getHelpElementName.
	 */
	protected String m_helpElementName = null;
	/**
	 * Default import options filled by initializeValues and passed by reference to MRImport in
	 * done().
	 */
	private Hashtable m_importAttributes = new Hashtable(12);

    
   	public MRImportPage(SmartGuide sg, 
						Tool tool,
						IBaseModel model,
						Element parent,
						String importType)
	{
			super(sg);
	
			m_tool = tool;
			m_model = model;
			m_parent = parent;
			m_importType = importType;
			m_toolkit = ToolkitApplication.getToolkitApplication();
			
			// Called before the controls are built, so the attribute table is complete before
			// done() can run.
			initializeValues();
			
			Application app = m_tool.getApplication();
			
			String  smartGuideTitle = null;  
		 
			// Only the exact string "C" selects the C title and help key; every other value gets
			// the COBOL ones.
			if (m_importType.equals("C"))
			{
				smartGuideTitle = app.getString("Messages.Import_C_Title");
				m_helpElementName = "MRImportC";
			}
			else
			{
				smartGuideTitle = app.getString("Messages.Import_COBOL_Title");
				m_helpElementName = "MRImportCobol";
			}
				
			((Dialog)sg).setTitle(smartGuideTitle);
			
							  
			JLabel lblFileName = new JLabel();
		
			String text = Application.getApplication().getString("Messages.Import_Source_File");                     
			lblFileName.setName("fileLabel");
			lblFileName.setText(text);  
		
			m_inputTextField = new TextFieldWithoutEnterKeymap();
			m_inputTextField.setName("inputTextField");
			m_inputTextField.addKeyListener(this);
			
			text = Application.getApplication().getString("Messages.Import_Browse_Title");
			m_browseButton = new JButton(text);
			m_browseButton.addActionListener(this);
			
			text = Application.getApplication().getString("Messages.Report_Only");
			m_reportOnlyCheckBox = new JCheckBox(text);
			m_reportOnlyCheckBox.setName("reportOnlyCheckBox");
			m_reportOnlyCheckBox.setActionCommand("reportOnlyCheckBox");

			// Layout trace: the label goes at (1,1), the text field at (1,2) with weightx 1 so it
			// stretches, and the browse button at (2,2); gridx then returns to 1 and gridy jumps
			// to 4, leaving row 3 empty before the check box.
			int gridx = 1;
			int gridy = 1;

			addToCell(lblFileName, gridx, gridy, 1, 1, 0, 0);
         	gridy++;
			addToCell(m_inputTextField, gridx, gridy, 1, 1, 1, 0);		
			gridx++;
			addToCell(m_browseButton, gridx, gridy, 1, 1, 0, 0);

		   	// These settings are made on the shared constraints just before the check box is
		   	// added, together with the extra vertical padding set below.
		   	m_Constraints.anchor = GridBagConstraints.NORTHWEST;
			m_Constraints.fill = GridBagConstraints.NONE;           
			gridx--;

			gridy ++;
			gridy ++;                        
			
			m_Constraints.ipady = 20;
			
			addToCell(m_reportOnlyCheckBox, gridx, gridy, 1, 1, 0, 0);
			
			// filler panel that takes up the remaining vertical space
			JPanel panel = new JPanel();
			// The filler is positioned through m_Constraints directly, and its weighty of 5 lets
			// it take up spare height so the controls stay near the top.
			m_Constraints.gridy ++;	
			m_Constraints.gridwidth = 1;
            m_Constraints.gridheight = 1;
			m_Constraints.weightx = 1;
			m_Constraints.weighty = 5;
			m_Layout.setConstraints(panel,m_Constraints);
			m_Panel.add(panel);

			// The page starts incomplete, so the wizard cannot finish until a path is browsed or
			// typed.
			this.setPageComplete(false);
			
	}
	
	public void actionPerformed (ActionEvent e) {
         
        // Only the browse button is handled; a cancelled dialog (null file) leaves the field,
        // remembered directory and completeness unchanged.
        if(e.getSource() == m_browseButton){
          
            ToolkitApplication.getToolkitApplication();
    
            Application app = m_tool.getApplication();

            C3MLFileDialog input = new C3MLFileDialog(m_SmartGuide);
          	              	
            input.setCurrentDirectory(new File(m_directoryLocation));
        	input.setDialogTitle(app.getString("Messages.Import_Source_File"));
			
            File selectedFile = input.getSelectedFile("ImportBrowseSelect");
            if(selectedFile != null){      	    
                   // Remembers the directory in the shared static field so the next browse opens
                   // there.
                   m_directoryLocation = input.getCurrentDirectory().toString();
                   
                   m_inputTextField.setText(selectedFile.toString());   
                   
                   setPageComplete(true);
            }
       }                
    }

	
	/**
	 * Returns false without importing when the path field is empty; a ToolsModelException is shown
	 * against the smart guide and also yields false, while other exceptions propagate.
	 */
	protected boolean done()
	{
		boolean result = false;

		try
		{
			String directoryName = m_inputTextField.getText();
           
			if (directoryName != null && !directoryName.equals(""))
			{

				// The model is fetched from the tool's default model and cast to
				// IDevelopmentModel, rather than using the m_model passed to the constructor.
				IDevelopmentModel model = (IDevelopmentModel)((AbstractApplicationModel)m_tool.getDefaultModel()).getModel(m_tool);

				String importType = m_importType;


				boolean reportOnly = m_reportOnlyCheckBox.isSelected();								
				
				result = (new MRImport(m_SmartGuide,
				 							model, 
											m_parent, 
											m_importAttributes,
											directoryName,
											importType,
											reportOnly)).run();
			}
		}
		catch(ToolsModelException ex)
		{
			m_toolkit.displayError(m_SmartGuide,ex);
		}
		return result;
	}
	
	
	protected String getHelpElementName()
	{
		return m_helpElementName;
	}
	
	/**
	 * Restores the frame's default cursor before showing the error against this page's panel;
	 * keyReleased uses it.
	 */
	private void handleException(Exception e)
	{
		ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
		ta.getFrame().setCursor(Cursor.getDefaultCursor());
		ta.displayError( m_Panel, e );
	}
	
	public void initializeValues()
	{
		m_importAttributes.put("filename", "");
		m_importAttributes.put("filetype", "C");
		m_importAttributes.put("C_integerSize", "4");
		m_importAttributes.put("C_floatSize", "4");
		m_importAttributes.put("C_characters", "signed");
		m_importAttributes.put("C_predefineWChar", "true");
		m_importAttributes.put("C_compilerPackOption", "8");
		m_importAttributes.put("C-predefinedDefinitionHeaderFilename", "");
		
		m_importAttributes.put("COBOL_integerSize", "default");
		m_importAttributes.put("COBOL_floatSize", "default");
		
		m_importAttributes.put("C_parseApplicationHeaderFiles", "true");
		m_importAttributes.put("C_parseSystemHeaderFiles", "true");
		
		m_importAttributes.put("reportOnly", "false");

	}
	
	public void keyPressed(KeyEvent ke) {
    }  
    
    /**
     * Recomputes completeness after every key release, so deleting all text disables finishing
     * again; a field holding only spaces still counts as complete.
     */
    public void keyReleased(KeyEvent ke) {
	       
   	try 
   	{
		if (m_inputTextField.getText() != null && 
			!m_inputTextField.getText().equals("") )
		{
					setPageComplete(true);
		}
		else
		{
					setPageComplete(false);
		}
	}
	catch (Exception e)
	{
		handleException(e);
	}
}

    public void keyTyped(KeyEvent ke) {
    }

}
