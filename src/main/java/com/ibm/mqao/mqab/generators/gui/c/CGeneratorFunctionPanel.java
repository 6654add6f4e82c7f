/*
 * Provides the wizard page where the user names the application and the C function to generate,
 * and shows a prototype line built from the function name and a parameters string held by the
 * attribute group model. Each component is built lazily by its getter, and several getters read
 * their starting values through the parent dialog, so the dialog must be set before initialize
 * places them on a GridBagLayout. After layout the panel listens for key releases on both name
 * fields. Each release rebuilds the prototype and updates the dialog's required-field flags and
 * its Next and Finish buttons. On Next, edited names are written back to the model and the dialog
 * is marked dirty.
 */
package com.ibm.mqao.mqab.generators.gui.c;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABGUINLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;

import java.awt.LayoutManager;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

/**
 * Wizard panel for entering the application and function names of the generated C code.
 */
public class CGeneratorFunctionPanel extends CGeneratorPanel implements KeyListener, MQABGUINLSMessageKey {
	private JLabel ivjFunctionDescription = null;
	private JLabel ivjFunctionNameLabel = null;
	private JTextField ivjFunctionNameTextField = null;
	private JButton ivjMoveParameterUp = null;
	private JLabel ivjParametersLabel = null;
	private JList ivjParametersList = null;
	private JButton ivjMoveParameterDown = null;
	private JLabel ivjJpplicationNameLabel = null;
	private JLabel ivjApplicationNameLabel = null;
	private JTextField ivjApplicationNameTextField = null;
	/**
	 * Owning wizard dialog; every model read and write, and every button or required-field update,
	 * goes through it.
	 */
	private CGeneratorDialog _parentDialog;
	/**
	 * Raw parameters string copied from the model when the prototype label is built;
	 * formatFunctionPrototype treats the text before the first comma as the return type.
	 */
	private String xParameters = "";

	/**
	 * Source of localized GUI strings; as a field initializer it runs before any constructor body,
	 * so initialize can already use it.
	 */
	private NLSMessage xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");
	private JLabel ivjFunctionPrototypeLabel;
	/**
	 * Despite its name this is a JLabel with a titled border that displays the prototype text, so
	 * the user cannot edit it.
	 */
	private JLabel ivjFunctionPrototypeTextField;

	/**
	 * CGeneratorFunctionPanel constructor comment.
	 */
	public CGeneratorFunctionPanel() {
		super();
		initialize();
	}

	/**
	 * CGeneratorFunctionPanel constructor comment.
	 * @param dlog CGeneratorDialog
	 */
	public CGeneratorFunctionPanel(CGeneratorDialog dlog) {
		// The dialog has to be stored before initialize, since the text field and prototype
		// getters read their starting values through it.
		set_parentDialog(dlog);
		initialize();
	}

	/**
	 * CGeneratorFunctionPanel constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public CGeneratorFunctionPanel(LayoutManager layout) {
		// These layout constructors do not call initialize, so the panel gets no components and no
		// key listeners.
		super(layout);
	}

	/**
	 * CGeneratorFunctionPanel constructor comment.
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public CGeneratorFunctionPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * CGeneratorFunctionPanel constructor comment.
	 * @param isDoubleBuffered boolean
	 */
	public CGeneratorFunctionPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	
	/**
	 * Builds the prototype text from the parameters string (return type, then
	 * the comma-separated parameters) and the function name.
	 */
	public void formatFunctionPrototype() {
		
		// Reads the live field text, so the prototype follows what the user has typed rather than
		// the stored model value.
		String functionNameValue = getFunctionNameTextField().getText();
		String parameterNameValues = getXParameters();
		String proto = "";
	
		// With no comma the whole string is taken as the return type and the function gets an
		// empty argument list; for example "void" with function "f" gives "void f( )".
		if (parameterNameValues.indexOf(',') < 0) {
			proto = parameterNameValues + (" ") + functionNameValue + ("( )"); 
		} else {
			// Splits only at the first comma: "int,char *a, long b" with function "f" becomes
			// return type "int" and arguments "char *a, long b", giving "int f(char *a, long b )".
			String returnTag = parameterNameValues.substring(0,
					parameterNameValues.indexOf(','));
			String parameterNames = parameterNameValues.substring(parameterNameValues
					.indexOf(',') + 1);

			proto = returnTag + (" ") + functionNameValue + ("(") + parameterNames + (" )");
		}
		// Writes straight to the field instead of going through its getter, so the prototype label
		// must already be assigned; getFunctionPrototypeTextField assigns it before calling this
		// method.
		ivjFunctionPrototypeTextField.setText(proto);
	}

	/**
	 * Return the ApplicationNameLabel property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getApplicationNameLabel() {
		// Built once on first request and reused afterwards; any Throwable during setup is
		// reported through handleException rather than thrown, the same pattern every component
		// getter here follows.
		if (ivjApplicationNameLabel == null) {
			try {
				ivjApplicationNameLabel = new JLabel();
				ivjApplicationNameLabel.setName("ApplicationNameLabel");
				ivjApplicationNameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjApplicationNameLabel.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_FUNC_APPLICATION"));
				ivjApplicationNameLabel.setForeground(java.awt.SystemColor.infoText);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjApplicationNameLabel;
	}
	/**
	 * Return the ApplicationNameTextField property value.
	 * @return javax.swing.JTextField
	 */
	private JTextField getApplicationNameTextField() {
		if (ivjApplicationNameTextField == null) {
			try {
				ivjApplicationNameTextField = new JTextField();
				ivjApplicationNameTextField.setName("ApplicationNameTextField");
				// Starts with the application name stored in the model, so the field shows the
				// value already held there.
				String applicationName = new String(get_parentDialog().get_ga().getAttributeGroupModel().getApplication());
				ivjApplicationNameTextField.setText(applicationName);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjApplicationNameTextField;
	}
	/**
	 * Return the FunctionDescription property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getFunctionDescription() {
		if (ivjFunctionDescription == null) {
			try {
				ivjFunctionDescription = new JLabel();
				ivjFunctionDescription.setName("FunctionDescription");
				ivjFunctionDescription.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjFunctionDescription.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_FUNC_INSTRUCTION"));
				ivjFunctionDescription.setForeground(java.awt.SystemColor.infoText);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFunctionDescription;
	}
	/**
	 * Return the FunctionNameLabel property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getFunctionNameLabel() {
		if (ivjFunctionNameLabel == null) {
			try {
				ivjFunctionNameLabel = new JLabel();
				ivjFunctionNameLabel.setName("FunctionNameLabel");
				ivjFunctionNameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjFunctionNameLabel.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_FUNC_FUNCTION"));
				ivjFunctionNameLabel.setForeground(java.awt.SystemColor.infoText);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFunctionNameLabel;
	}
	/**
	 * Return the FunctionNameTextField property value.
	 * @return javax.swing.JTextField
	 */
	private JTextField getFunctionNameTextField() {
		if (ivjFunctionNameTextField == null) {
			try {
				ivjFunctionNameTextField = new JTextField();
				ivjFunctionNameTextField.setName("FunctionNameTextField");
			    // Seeded from the model's function name; processNext later writes the text back
			    // only if it differs from the model.
			    String functionName = new String(get_parentDialog().get_ga().getAttributeGroupModel().getFunction());
				ivjFunctionNameTextField.setText(functionName);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFunctionNameTextField;
	}
	/**
	 * Return the FunctionPrototypeLabel property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getFunctionPrototypeLabel() {
		if (ivjFunctionPrototypeLabel == null) {
			try {
				ivjFunctionPrototypeLabel = new JLabel();
				ivjFunctionPrototypeLabel.setName("FunctionPrototypeLabel");
				ivjFunctionPrototypeLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjFunctionPrototypeLabel.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_FUNC_PROTOTYPE"));
				ivjFunctionPrototypeLabel.setForeground(java.awt.SystemColor.infoText);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFunctionPrototypeLabel;
	}
	/**
	 * Return the FunctionPrototypeTextField property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getFunctionPrototypeTextField() {
		if (ivjFunctionPrototypeTextField == null) {
			try {
				// The label is assigned to the field before formatFunctionPrototype runs, because
				// that method sets text on the field directly.
				ivjFunctionPrototypeTextField = new JLabel();
				ivjFunctionPrototypeTextField.setName("FunctionPrototypeTextField");
				javax.swing.border.TitledBorder border = new javax.swing.border.TitledBorder(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_FUNC_PROTOTYPE"));
				ivjFunctionPrototypeTextField.setBorder(border);
				// xParameters is set only here, so the prototype keeps using this copy of the
				// parameters while the user edits the function name.
				setXParameters(get_parentDialog().get_ga().getAttributeGroupModel().getParameters());
				formatFunctionPrototype();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFunctionPrototypeTextField;
	}	
	

	/**
	 * Return the MoveParameterDown property value.
	 * @return javax.swing.JButton
	 */
	private JButton getMoveParameterDown() {
		if (ivjMoveParameterDown == null) {
			try {
				ivjMoveParameterDown = new JButton();
				ivjMoveParameterDown.setName("MoveParameterDown");
				// Created disabled, with an icon from the classpath, a localized tool tip and
				// empty text, so only the arrow shows.
				ivjMoveParameterDown.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/DownArrow.gif")));
				ivjMoveParameterDown.setToolTipText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_TOOL_TIP_MOVE_DN"));
				ivjMoveParameterDown.setText("");
				ivjMoveParameterDown.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMoveParameterDown;
	}
	/**
	 * Return the MoveParameterUp property value.
	 * @return javax.swing.JButton
	 */
	private JButton getMoveParameterUp() {
		if (ivjMoveParameterUp == null) {
			try {
				ivjMoveParameterUp = new JButton();
				ivjMoveParameterUp.setName("MoveParameterUp");
				// Same setup as the move-down button, with the up arrow icon and its own tool tip.
				ivjMoveParameterUp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/UpArrow.gif")));
				ivjMoveParameterUp.setToolTipText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_TOOL_TIP_MOVE_UP"));
				ivjMoveParameterUp.setText("");
				ivjMoveParameterUp.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMoveParameterUp;
	}
	/**
	 * Return the ParametersLabel property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getParametersLabel() {
		if (ivjParametersLabel == null) {
			try {
				ivjParametersLabel = new JLabel();
				ivjParametersLabel.setName("ParametersLabel");
				ivjParametersLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjParametersLabel.setForeground(java.awt.SystemColor.infoText);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjParametersLabel;
	}
	/**
	 * Return the ParametersList property value.
	 * @return javax.swing.JList
	 */
	private JList getParametersList() {
		if (ivjParametersList == null) {
			try {
				ivjParametersList = new JList();
				ivjParametersList.setName("ParametersList");
				get_parentDialog().get_ga().getAttributeGroupModel().getParameters();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjParametersList;
	}

	/**
	 * @return String
	 */
	private String getXParameters() {
		return xParameters;
	}

	/**
	 * @return CGeneratorDialog
	 */
	private CGeneratorDialog get_parentDialog() {
		return _parentDialog;
	}

	/**
	 * Resets the cursor and reports the exception to the user.
	 * @param ivjExc java.lang.Throwable
	 */
	private void handleException(Throwable ivjExc) {
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		// Resets the frame cursor to the default so a busy cursor does not remain after the error
		// is shown.
		toolkit.getFrame().setCursor(java.awt.Cursor.getDefaultCursor());

		// The cast is needed because overloads are chosen at compile time; without it a
		// ToolsModelException would go to the general Throwable overload.
		if (ivjExc instanceof ToolsModelException)
			toolkit.displayError(this, (ToolsModelException) ivjExc);
		else
			toolkit.displayError(this, ivjExc);
	}

	/**
	 * Registers this panel as key listener on the name text fields.
	 */
	private void initConnections() throws java.lang.Exception {
		// One listener serves both fields; keyReleased tells them apart by event source.
		getFunctionNameTextField().addKeyListener(this);
		getApplicationNameTextField().addKeyListener(this);
	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_FUNC_NAME"));
			// The preferred size governs layout inside the dialog, while setSize gives the smaller
			// size that main uses for its test frame.
			setPreferredSize(new java.awt.Dimension(637, 440));
			setLayout(new java.awt.GridBagLayout());
			setSize(348, 246);

			// Rows 1 and 2 pair a label in column 1 with a field in column 2.
			java.awt.GridBagConstraints constraintsJLabel1 = new java.awt.GridBagConstraints();
			constraintsJLabel1.gridx = 1; constraintsJLabel1.gridy = 1;
			constraintsJLabel1.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getApplicationNameLabel(), constraintsJLabel1);

			java.awt.GridBagConstraints constraintsApplicationNameTextField = new java.awt.GridBagConstraints();
			constraintsApplicationNameTextField.gridx = 2; constraintsApplicationNameTextField.gridy = 1;
			constraintsApplicationNameTextField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			// A weightx of 1.0 gives the text field all spare width, so the labels keep their
			// natural size.
			constraintsApplicationNameTextField.weightx = 1.0;
			constraintsApplicationNameTextField.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getApplicationNameTextField(), constraintsApplicationNameTextField);

			java.awt.GridBagConstraints constraintsFunctionNameLabel = new java.awt.GridBagConstraints();
			constraintsFunctionNameLabel.gridx = 1; constraintsFunctionNameLabel.gridy = 2;
			constraintsFunctionNameLabel.anchor = java.awt.GridBagConstraints.NORTHEAST;
			constraintsFunctionNameLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getFunctionNameLabel(), constraintsFunctionNameLabel);

			java.awt.GridBagConstraints constraintsFunctionNameTextField = new java.awt.GridBagConstraints();
			constraintsFunctionNameTextField.gridx = 2; constraintsFunctionNameTextField.gridy = 2;
			constraintsFunctionNameTextField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsFunctionNameTextField.weightx = 1.0;
			constraintsFunctionNameTextField.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getFunctionNameTextField(), constraintsFunctionNameTextField);

			// The prototype sits in row 3 under the name fields, with column 1 left empty.
			java.awt.GridBagConstraints constraintsFunctionPrototypeTextField = new java.awt.GridBagConstraints();
			constraintsFunctionPrototypeTextField.gridx = 2; constraintsFunctionPrototypeTextField.gridy = 3;
			constraintsFunctionPrototypeTextField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsFunctionPrototypeTextField.weightx = 1.0;
			constraintsFunctionPrototypeTextField.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getFunctionPrototypeTextField(), constraintsFunctionPrototypeTextField);

			java.awt.GridBagConstraints constraintsFunctionDescription = new java.awt.GridBagConstraints();
			// Added last but placed at row 0 and spanning three columns, above everything else;
			// grid position, not add order, decides where it appears.
			constraintsFunctionDescription.gridx = 0; constraintsFunctionDescription.gridy = 0;
			constraintsFunctionDescription.gridwidth = 3;
			constraintsFunctionDescription.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsFunctionDescription.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getFunctionDescription(), constraintsFunctionDescription);

			// Listeners are attached only after all components exist, since keyReleased touches
			// the prototype label and both fields.
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * 
	 * @param event java.awt.event.KeyEvent
	 */
	public void keyPressed(java.awt.event.KeyEvent event) {
	}
	
	/**
	 * 
	 * @param event java.awt.event.KeyEvent
	 */
	public void keyReleased(java.awt.event.KeyEvent event) {
		// Only the function name appears in the prototype, so edits to the application field do
		// not rebuild it.
		if (event.getSource() == getFunctionNameTextField()) {

			formatFunctionPrototype();

		}

		// editing function name
		if (getFunctionNameTextField().getText().equals(new String(""))) {
			// Empty means exactly "", so a field holding only spaces counts as filled. Both flags
			// are recomputed on every release, whichever field raised it.
			get_parentDialog().setRequiredField_FunctionName_set(false);
		} else {
			get_parentDialog().setRequiredField_FunctionName_set(true);
		}

		// editing application name
		if (getApplicationNameTextField().getText().equals(new String(""))) {
			get_parentDialog().setRequiredField_ApplicationName_set(false);
		} else {
			get_parentDialog().setRequiredField_ApplicationName_set(true);
		}

		// determine whether next button should enabled
		if (get_parentDialog().isRequiredField_FunctionName_set()
				&& get_parentDialog().isRequiredField_ApplicationName_set()) {
			// Next needs both names, and Finish also needs the file name flag kept by the dialog.
			// If both names are set but the file name is not, Finish is left as it was.
			get_parentDialog().setNext(true);
			if (get_parentDialog().isRequiredField_FileName_set()) {
				get_parentDialog().setFinish(true);
			}
		} else {
			// Clearing either name disables both buttons; for example function "" and application
			// "App" give Next and Finish false.
			get_parentDialog().setNext(false);
			get_parentDialog().setFinish(false);
		}

	}
	/**
	 * 
	 * @param event java.awt.event.KeyEvent
	 */
	public void keyTyped(java.awt.event.KeyEvent event) {
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Shows the panel in a bare frame through the no-argument constructor, so no dialog is
			// attached; closing the window ends the JVM.
			javax.swing.JFrame frame = new javax.swing.JFrame();
			CGeneratorFunctionPanel aCGeneratorFunctionPanel;
			aCGeneratorFunctionPanel = new CGeneratorFunctionPanel();
			frame.setContentPane(aCGeneratorFunctionPanel);
			frame.setSize(aCGeneratorFunctionPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	* Process the Finish button
	*/
	protected void processFinish() {
		// Delegates unchanged; the names typed on this page reach the model only through
		// processNext.
		super.processFinish();
	}
	/**
	* Process the Next button
	*/
	protected void processNext() {

		// set the Application Name

		if (get_parentDialog().get_ga().getAttributeGroupModel().getApplication()
			.equals((getApplicationNameTextField().getText())) == false) {
			// Writes the application name back only when it differs from the model, and only then
			// marks the dialog dirty, so stepping past the page without edits leaves the dirty
			// flag untouched.
			get_parentDialog().get_ga().getAttributeGroupModel().setApplication(getApplicationNameTextField().getText());
			get_parentDialog().setXMadeDirty(true);
		}
		// set the Function Name

		if (get_parentDialog().get_ga().getAttributeGroupModel().getFunction()
			.equals((getFunctionNameTextField().getText())) == false) {
			// Same rule for the function name: a changed field sets the dirty flag, and an
			// unchanged one never clears it.
			get_parentDialog().get_ga().getAttributeGroupModel().setFunction(getFunctionNameTextField().getText());
			get_parentDialog().setXMadeDirty(true);
		}

		// The superclass step runs after the model is updated, so it sees the new names.
		super.processNext();
	}
	/**
	 * @param newXParameters String
	 */
	private void setXParameters(String newXParameters) {
		xParameters = newXParameters;
	}
	/**
	 * @param newXParent CGeneratorDialog
	 */
	private void set_parentDialog(CGeneratorDialog newXParent) {
		_parentDialog = newXParent;
	}
}
