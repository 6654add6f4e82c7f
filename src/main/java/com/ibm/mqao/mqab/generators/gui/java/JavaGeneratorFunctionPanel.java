/*
 * A wizard panel of the Java generator dialog that shows an application name field and three
 * checkboxes, all seeded from the parent dialog's attribute group model. Each component is built
 * lazily by its getter and cached in a field, and initialize places them on a grid. A key listener
 * on the name field keeps the dialog's required-field flag and its Next and Finish buttons in step
 * with whether the name is empty. processNext writes changed values back to the model and marks
 * the dialog dirty before passing control to the superclass. The parent dialog must be set before
 * initialize runs, because the getters read the model through it.
 */
package com.ibm.mqao.mqab.generators.gui.java;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABGUINLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Handles
 *  + the selection of source files to generate for the
 *  code generator
 */
public class JavaGeneratorFunctionPanel extends JavaGeneratorPanel 
									 implements java.awt.event.KeyListener,
									 			MQABGUINLSMessageKey 
{
	/**
	 * Component fields stay null until their getter first runs; after that the getter returns the
	 * cached instance.
	 */
	private javax.swing.JLabel ivjFunctionDescription = null;
	private JLabel ivjApplicationNameLabel = null;
	private JTextField ivjApplicationNameTextField = null;
	/**
	 * With the no-argument or layout constructors this stays null, so model reads made through it
	 * throw and are routed to handleException.
	 */
	private JavaGeneratorDialog _parentDialog = null;
	/**
	 * Source of the localized label texts; every constructor creates it before anything reads a
	 * label.
	 */
	private NLSMessage xGUIMessage = null;
	private JCheckBox ivjGenerateEJBCheck = null;
	private JCheckBox ivjGenerateNativeCheck = null;
	private JCheckBox ivjGenerateClassicCheck = null;

	public JavaGeneratorFunctionPanel() {
		super();
		xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");
		initialize();
	}
	
	public JavaGeneratorFunctionPanel(JavaGeneratorDialog parentDialog) {
		super();
		xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");
		// Set before initialize because the getters it calls read the model through the parent
		// dialog.
		set_parentDialog(parentDialog);
		initialize();
	}
	/**
	 * @param layout java.awt.LayoutManager
	 */
	public JavaGeneratorFunctionPanel(java.awt.LayoutManager layout) {
		// This constructor and the two below do not call initialize, so no components, layout or
		// key listener are added.
		super(layout);
		xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");
	}
	/**
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public JavaGeneratorFunctionPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");
	}
	/**
	 * @param isDoubleBuffered boolean
	 */
	public JavaGeneratorFunctionPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");
	}
	
	/**
	 * The getters share one pattern: create and configure on first call, report any failure
	 * through handleException, and return whatever is in the field.
	 */
	private JLabel getApplicationNameLabel() {
		if (ivjApplicationNameLabel == null) {
			try {
				ivjApplicationNameLabel = new JLabel();
				ivjApplicationNameLabel.setName("ApplicationNameLabel");
				ivjApplicationNameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjApplicationNameLabel.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_FUNC_APPLICATION"));
				ivjApplicationNameLabel.setForeground(SystemColor.infoText);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjApplicationNameLabel;
	}
	/**
	 * 
	 * @return JTextField
	 */
	private JTextField getApplicationNameTextField() {
		if (ivjApplicationNameTextField == null) {
			try {
				ivjApplicationNameTextField = new JTextField();
				ivjApplicationNameTextField.setName("ApplicationNameTextField");
				// The field is assigned before this read, so if the read throws, the cached text
				// field survives with empty text.
				String applName = new String(get_parentDialog().get_ga().getAttributeGroupModel().getApplication());
				ivjApplicationNameTextField.setText(applName);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjApplicationNameTextField;
	}
	/**
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getFunctionDescription() {
		if (ivjFunctionDescription == null) {
			try {
				ivjFunctionDescription = new javax.swing.JLabel();
				ivjFunctionDescription.setName("FunctionDescription");
				ivjFunctionDescription.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjFunctionDescription.setText(xGUIMessage.getNLSMessage("AQM_JLAG_GUI_FUNC_INSTRUCTION"));
				ivjFunctionDescription.setForeground(SystemColor.infoText);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFunctionDescription;
	}
	/**
	 * @return JCheckBox
	 */
	private JCheckBox getGenerateClassicCheck() {
		if (ivjGenerateClassicCheck == null) {
			try {
				ivjGenerateClassicCheck = new JCheckBox();
				ivjGenerateClassicCheck.setName("GenerateClassicCheck");
				ivjGenerateClassicCheck.setText(xGUIMessage.getNLSMessage("AQM_JLAG_GUI_FUNC_GENMQAK"));
				// If the model read fails, the box is already cached and stays unselected.
				ivjGenerateClassicCheck.setSelected(get_parentDialog().get_ga().getAttributeGroupModel().isGenerateClassic());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjGenerateClassicCheck;
	}
	/**
	 * @return JCheckBox
	 */
	private JCheckBox getGenerateEJBCheck() {
		if (ivjGenerateEJBCheck == null) {
			try {
				ivjGenerateEJBCheck = new JCheckBox();
				ivjGenerateEJBCheck.setName("GenerateEJBCheck");
				ivjGenerateEJBCheck.setText(xGUIMessage.getNLSMessage("AQM_JLAG_GUI_FUNC_GENEJB"));
				ivjGenerateEJBCheck.setSelected(get_parentDialog().get_ga().getAttributeGroupModel().isGenerateEJB());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjGenerateEJBCheck;
	}
	/**
	 * @return JCheckBox
	 */
	private JCheckBox getGenerateNativeCheck() {
		if (ivjGenerateNativeCheck == null) {
			try {
				ivjGenerateNativeCheck = new JCheckBox();
				ivjGenerateNativeCheck.setName("GenerateNativeCheck");
				ivjGenerateNativeCheck.setText(xGUIMessage.getNLSMessage("AQM_JLAG_GUI_FUNC_GENNATIVE"));
				ivjGenerateNativeCheck.setSelected(get_parentDialog().get_ga().getAttributeGroupModel().isGenerateNative());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjGenerateNativeCheck;
	}
	
	private JavaGeneratorDialog get_parentDialog() {
		return _parentDialog;
	}
	/**
	 * Restores the frame's default cursor, then shows the error, using the ToolsModelException
	 * overload when it applies; nothing is rethrown, so the caller carries on.
	 */
	private void handleException(Throwable e) {
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		app.getFrame().setCursor(Cursor.getDefaultCursor());
		if (e instanceof ToolsModelException) {
			app.displayError(this, (ToolsModelException)e);
		}
		else {
		  	app.displayError(this, e);
		} 
	}
	/**
	 * Only the name field gets a listener; the checkbox states are read only in processNext.
	 */
	private void initConnections() throws Exception {
		getApplicationNameTextField().addKeyListener(this);
	}
	/**
	 * Grid: row 0 holds the description across three columns; row 1 holds the label in column 1
	 * and the field in column 2, which takes all spare width (weightx 1.0); rows 2 to 4 hold the
	 * EJB, classic and native boxes across three columns. The preferred size is 637x440, while
	 * setSize gives 348x246, which main uses for its frame.
	 */
	private void initialize() {
		try {
			setName("Method Panel");
			setPreferredSize(new java.awt.Dimension(637, 440));
			setLayout(new java.awt.GridBagLayout());
			setSize(348, 246);

			GridBagConstraints gridBagConstraints;

			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 1;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			add(getApplicationNameLabel(), gridBagConstraints);
			
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 2; gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			add(getApplicationNameTextField(), gridBagConstraints);
			
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			add(getFunctionDescription(), gridBagConstraints);
			
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 2;
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			add(getGenerateEJBCheck(), gridBagConstraints);
			
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 3; 
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			add(getGenerateClassicCheck(), gridBagConstraints);
			
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 4; 
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			add(getGenerateNativeCheck(), gridBagConstraints);
			
			initConnections();
			
			// Seeds the required-field flag from the prefilled name, so an existing name counts
			// before any key is pressed; the Next and Finish buttons are not touched here.
			if (getApplicationNameTextField().getText().equals("")) {
				get_parentDialog().setXRequiredField_ApplicationName(false);
			}
			else {
				get_parentDialog().setXRequiredField_ApplicationName(true);
			}
		} catch (java.lang.Throwable e) {
			handleException(e);		
		}
	}
	/**
	 * KeyListener Handler 
	 * @param e KeyEvent
	 */
	public void keyPressed(KeyEvent e) {
	}
	/**
	 * KeyListener Handler 
	 * @param e KeyEvent
	 */
	public void keyReleased(KeyEvent e) {
		// always ensure that there is something set in the
		// applicationNameTextField before setting the 'next'
		// and 'finish' buttons active
		if (getApplicationNameTextField().getText().equals("")) {
			get_parentDialog().setXRequiredField_ApplicationName(false);
		}
		else {
			get_parentDialog().setXRequiredField_ApplicationName(true);
		}			
		// Next depends only on the name. Finish is switched on when the destination path is also
		// satisfied. For example, with name "A" and no valid path, Next becomes true and Finish
		// keeps its earlier state rather than being cleared.
		if (get_parentDialog().isXRequiredField_ApplicationName()) {
			get_parentDialog().setNext(true);
			if (get_parentDialog().isXRequiredField_DestinationPath())
				get_parentDialog().setFinish(true);
		}
		else {
			// An empty name disables both buttons whatever the path state is.
			get_parentDialog().setNext(false);
			get_parentDialog().setFinish(false);
		}
	}
	/**
	 * KeyListener Handler 
	 * @param e KeyEvent
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * main method for this panel
	 */
	public static void main(java.lang.String[] args) {
		// Builds a standalone frame with the no-argument constructor, so the panel has no parent
		// dialog. The frame takes the panel's 348x246 size, and closing the window exits the JVM.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			JavaGeneratorFunctionPanel aJavaGeneratorFunctionPanel;
			aJavaGeneratorFunctionPanel = new JavaGeneratorFunctionPanel();
			frame.setContentPane(aJavaGeneratorFunctionPanel);
			frame.setSize(aJavaGeneratorFunctionPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * This override adds nothing to the superclass behaviour; the panel's values reach the model
	 * only in processNext.
	 */
	protected void processFinish() {
		super.processFinish();
	}
	/**
	 * Each value is compared with the model and written only when it differs, and each such write
	 * sets the dirty flag. Unchanged values leave the flag as it was, because this method never
	 * clears it. For example, toggling only the EJB box performs one write and sets the flag once.
	 */
	protected void processNext() {
		/**
		 * If the information has been changed from the dialog, update the currently model
		 */
		if (! get_parentDialog().get_ga().getAttributeGroupModel().getApplication().equals(getApplicationNameTextField().getText()) ) {
			get_parentDialog().get_ga().getAttributeGroupModel().setApplication(getApplicationNameTextField().getText());
			get_parentDialog().setXMadeDirty(true);
		}
		if (get_parentDialog().get_ga().getAttributeGroupModel().isGenerateEJB() != getGenerateEJBCheck().isSelected()) {
			get_parentDialog().get_ga().getAttributeGroupModel().setGenerateEJB(getGenerateEJBCheck().isSelected());
			get_parentDialog().setXMadeDirty(true);
		}
		if (get_parentDialog().get_ga().getAttributeGroupModel().isGenerateClassic() != getGenerateClassicCheck().isSelected()) {
			get_parentDialog().get_ga().getAttributeGroupModel().setGenerateClassic(getGenerateClassicCheck().isSelected());
			get_parentDialog().setXMadeDirty(true);
		}
		if (get_parentDialog().get_ga().getAttributeGroupModel().isGenerateNative() != getGenerateNativeCheck().isSelected()) {
			get_parentDialog().get_ga().getAttributeGroupModel().setGenerateNative(getGenerateNativeCheck().isSelected());
			get_parentDialog().setXMadeDirty(true);
		}
		// Runs only after the model holds the panel's current values.
		super.processNext();
	}
	/**
	 * @param _parentDialog the _parentDialog to set
	 */
	private void set_parentDialog(JavaGeneratorDialog _parentDialog) {
		// Called only from the dialog constructor, before initialize.
		this._parentDialog = _parentDialog;
	}
}
