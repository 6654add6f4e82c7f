/*
 * Builds a wizard page with two text fields, one for a debug trace file path and one for an output
 * trace file path. Each field has a browse button that opens an AWT load dialog and writes the
 * chosen path into that field. The page listens to both field documents, and every edit runs
 * inputChanged. That method marks the page complete only when both trimmed fields are non-empty,
 * and only then copies the trimmed text into the two name fields that the getters return.
 * Components are placed in the page's own GridBag panel through addToCell, which reuses one shared
 * constraints object, and that panel becomes the page client.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CreateTraceFilePage extends SmartGuidePage 
								  implements DocumentListener, ActionListener {

	/**
	 * Supplies the Application used for the file dialog prompt in actionPerformed.
	 */
	private Tool m_tool;

	/**
	 * Holds the last trimmed value seen while both fields were filled. Clearing a field later does
	 * not reset it.
	 */
	private String debugTraceFileName = null;	
	
	private String outputTraceFileName = null;	

	private TextFieldWithoutEnterKeymap m_Field1;
	
	private TextFieldWithoutEnterKeymap m_Field2;

	private JButton m_browseButton1;

	private JButton m_browseButton2;

	private GridBagLayout m_layout;

	/**
	 * Reused for every component. addToCell overwrites only the grid and weight values, and
	 * setConstraints keeps its own copy for each component.
	 */
	private GridBagConstraints m_gridbc;

	private JPanel container;

	/**
	 * CreateTraceFilePage constructor comment.
	 * 
	 * @param
	 *            we SmartGuide
	 * @param
	 *            tool Tool
	 */
	
	public CreateTraceFilePage(SmartGuide we, Tool tool) {

		super(we);
		m_tool = tool;
		// Get an instance of the application object
		Application application = Application.getApplication();
		
		String strTitle = application.getString("cov.CREATE_TRACE_TITLE");

		setTitle(strTitle);		
		String strDescription = application.getString("cov.CREATE_TRACE_DESC");

		setDescription(strDescription);

		setIconMode(false);
		
		// The page stays incomplete until inputChanged sees text in both fields.
		setPageComplete(false);		
				
		container = new JPanel();

		m_layout = new GridBagLayout();
		container.setLayout(m_layout);
		
		m_gridbc = new GridBagConstraints();
		// Anchor, fill and insets are set once here and apply to every component added through
		// addToCell.
		m_gridbc.anchor = GridBagConstraints.NORTHWEST;
		m_gridbc.fill = GridBagConstraints.BOTH;
		m_gridbc.insets = new Insets(5, 5, 5, 5);	
		
		JLabel elementPrompt1 = new JLabel(application.getString("cov.DEBUG_TRACE_FILE_NAME"));
		JLabel elementPrompt2 = new JLabel(application.getString("cov.OUTPUT_TRACE_FILE_NAME"));

		m_Field1 = new TextFieldWithoutEnterKeymap();
		m_Field1.getDocument().addDocumentListener(this);
		
		m_Field2 = new TextFieldWithoutEnterKeymap();
		m_Field2.getDocument().addDocumentListener(this);

		m_browseButton1 = new JButton(application.getString("cov.BROWSE_TITLE"));
		m_browseButton1.addActionListener(this);
	
		m_browseButton2 = new JButton(application.getString("cov.BROWSE_TITLE"));
		m_browseButton2.addActionListener(this);
	
		// Row 1 holds the debug trace controls and row 2 the output trace controls. Columns run
		// label, field, button. Only the field column has weightx 1, so it takes any extra width.
		int iRow = 1;
		
		addToCell(elementPrompt1, 1, iRow, 1, 1, 0, 0);
		addToCell(m_Field1, 2, iRow, 1, 1, 1, 0);
		addToCell(m_browseButton1, 3, iRow++, 1, 1, 0, 0);
		addToCell(elementPrompt2, 1, iRow, 1, 1, 0, 0);
		addToCell(m_Field2, 2, iRow, 1, 1, 1, 0);
		addToCell(m_browseButton2, 3, iRow++, 1, 1, 0, 0);

		setClient(container);
		
	}
	/**
		Opens a file dialog for the pressed browse button and
		puts the chosen path into the matching field.
	 */
	public void actionPerformed(ActionEvent ae) {
		// Two separate identity checks, so only the branch for the pressed button runs.
		if (ae.getSource() == m_browseButton1) {
			ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
			Application application = m_tool.getApplication();
			BrowserFrame frame = (BrowserFrame) toolkitApp.getFrame();
			String strPrompt = application.getString("cov.READ_FROM_FILE");
			FileDialog fd = new FileDialog(frame, strPrompt, FileDialog.LOAD);
			// FileDialog is modal, so the code below runs only after the dialog closes. getFile
			// returns null if the user cancelled.
			fd.show();
			String dirname = fd.getDirectory();
			String filename = fd.getFile();
			if (filename != null) {
				// setText fires document events, so inputChanged runs again and may now complete
				// the page.
				m_Field1.setText(dirname+filename);
			}
		}

		// Same steps as for the first button, but the result goes into the output trace field.
		if (ae.getSource() == m_browseButton2) {
			ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
			Application application = m_tool.getApplication();
			BrowserFrame frame = (BrowserFrame) toolkitApp.getFrame();
			String strPrompt = application.getString("cov.READ_FROM_FILE");
			FileDialog fd = new FileDialog(frame, strPrompt, FileDialog.LOAD);
			fd.show();
			String dirname = fd.getDirectory();
			String filename = fd.getFile();
			if (filename != null) {
				m_Field2.setText(dirname+filename);
			}
		}
	}
	/**
		Add Component to panel at specified location using specified weights.
	 */
	
	public void addToCell(Component cmp, int x, int y, int w, int h, int wx, int wy) {
		// The int weights widen to the double weight fields. A weight of 0 keeps a column or row
		// at its preferred size.
		m_gridbc.gridx = x;
		m_gridbc.gridy = y;
		m_gridbc.gridwidth = w;
		m_gridbc.gridheight = h;
		m_gridbc.weightx = wx;
		m_gridbc.weighty = wy;
		m_layout.setConstraints(cmp, m_gridbc);
		container.add(cmp);
	}
	/**
	 * All three document callbacks route to inputChanged, so any insert, removal or attribute
	 * change re-checks both fields.
	 */
	public void changedUpdate(DocumentEvent event) {
		inputChanged();
	}
	public void displayHelp() {	
	}
	public String getDebugTraceFileName() {
		return debugTraceFileName;
	}
	public String getOutputTraceFileName() {
		return outputTraceFileName;
	}
	public void inputChanged() {

		// Text that is only whitespace, such as "   ", trims to length 0 and counts as empty.
		if (m_Field1.getText().trim().length() > 0 && m_Field2.getText().trim().length() > 0) {
			setPageComplete(true);
			debugTraceFileName = m_Field1.getText().trim();
			outputTraceFileName = m_Field2.getText().trim();
		}
		else {
			// The stored file names keep their earlier values here. Only the completion flag
			// drops.
			setPageComplete(false);
		}
	}
	public void insertUpdate(DocumentEvent event) {
		inputChanged();
	}
	public void removeUpdate(DocumentEvent event) {
		inputChanged();
	}
	/**
	 * Overwritten again the next time inputChanged finds both fields filled.
	 */
	public void setDebugTraceFileName(String newValue) {
		debugTraceFileName = newValue;
	} 
	public void setOutputTraceFileName(String newValue) {
		outputTraceFileName = newValue;
	} 
}
