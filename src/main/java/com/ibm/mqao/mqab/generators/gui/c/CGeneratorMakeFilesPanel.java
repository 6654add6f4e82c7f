/*
 * Lets the user choose which platforms and compilers get generated makefiles, one checkbox per
 * platform. Each checkbox getter builds its box once, labels it from the "GUI" message catalog,
 * and ticks it when the stored makefile string contains that platform's token. The stored string
 * comes from the attribute group model and is split by getValuesFromString. initialize places the
 * label and boxes in one grid column. processNext turns the ticked boxes back into tokens, joins
 * them with setValuesToString and stores the result in the model. The getters reach the model
 * through the parent dialog, so the dialog must be set before initialize runs, as the dialog
 * constructor does.
 */
package com.ibm.mqao.mqab.generators.gui.c;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABGUINLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;

import java.util.Vector;

import javax.swing.JCheckBox;

public class CGeneratorMakeFilesPanel extends CGeneratorPanel implements MQABGUINLSMessageKey {

	private javax.swing.JLabel ivjMakeFilesInstruction = null;
	private javax.swing.JCheckBox platNTcompMSV6Choice = null;
	private javax.swing.JCheckBox platAIXcomp4xChoice = null;
	/**
	 * Dialog whose attribute group model the checkbox getters read and processNext updates; it is
	 * set only through set_parentDialog.
	 */
	private CGeneratorDialog _parentDialog;
	private boolean originalPlatAIXcomp4xChoiceChecked = false;
	private boolean originalPlatNTcompMSV6ChoiceChecked = false;
	/**
	 * Supplies every label text; each constructor creates it first because initialize and the lazy
	 * getters look up their messages through it.
	 */
	private NLSMessage xGUIMessage;
	private javax.swing.JCheckBox platAS400Choice = null;
	private boolean originalPlatAS400ChoiceChecked = false;
	private boolean originalPlatHPUXChoiceChecked = false;
	private JCheckBox platHPUXChoice;
	private boolean originalPlatSunSolarisChoiceChecked = false;
	private javax.swing.JCheckBox platSunSolarisChoice = null;


	public CGeneratorMakeFilesPanel() {
		super();
		xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");

		initialize();
	}

	/**
	 * Sets the parent before initialize so that building the checkboxes can read the stored
	 * makefile value.
	 */
	public CGeneratorMakeFilesPanel(CGeneratorDialog parent) {
		super();
		xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");
		set_parentDialog(parent);
		initialize();
	}

	/**
	 * This and the next two constructors only create the message catalog and never call
	 * initialize, so the panel stays empty and no checkbox exists until one of the getters is
	 * called.
	 */
	public CGeneratorMakeFilesPanel(java.awt.LayoutManager layout) {
		super(layout);
		xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");

	}

	public CGeneratorMakeFilesPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");

	}

	public CGeneratorMakeFilesPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");

	}


	/**
	 * Created on the first call and reused afterwards; a failure while building it is reported
	 * through handleException rather than thrown to the caller.
	 */
	private javax.swing.JLabel getMakeFilesInstruction() {
		if (ivjMakeFilesInstruction == null) {
			try {
				ivjMakeFilesInstruction = new javax.swing.JLabel();
				ivjMakeFilesInstruction.setName("MakeFilesInstruction");
				ivjMakeFilesInstruction.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjMakeFilesInstruction.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_MAKE_INSTRUCTION"));
				ivjMakeFilesInstruction.setForeground(java.awt.SystemColor.infoText);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjMakeFilesInstruction;
	}
	private JCheckBox getPlatAIXcomp4xChoice() {
		if (platAIXcomp4xChoice == null) {
			try {
				platAIXcomp4xChoice = new JCheckBox();
				platAIXcomp4xChoice.setName("platAIXcomp4xChoice");
				platAIXcomp4xChoice.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_MAKE_PLAT_AIX_COMP_4X"));
				// Ticks the box when "aix:4.x" is among the stored values; for example, a stored
				// value that splits into "nt:MSVC6" and "aix:4.x" ticks both the NT and AIX boxes.
				// The token must match the one processNext writes for this box, or a saved choice
				// would not show as ticked the next time.
				String gaMakefilePlats = new String(get_parentDialog().get_ga().getAttributeGroupModel().getMakefile());
				if (get_parentDialog().get_ga().getAttributeGroupModel().getValuesFromString(gaMakefilePlats).contains("aix:4.x"))
					platAIXcomp4xChoice.setSelected(true);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return platAIXcomp4xChoice;
	}
	private JCheckBox getPlatAS400Choice() {
		if (platAS400Choice == null) {
			try {
				platAS400Choice = new JCheckBox();
				platAS400Choice.setName("platAS400Choice");
				platAS400Choice.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_MAKE_PLAT_AS400"));
				String gaMakefilePlats = new String(get_parentDialog().get_ga().getAttributeGroupModel().getMakefile());
				// Same test as the AIX box, using the token that processNext writes for this box.
				if (get_parentDialog().get_ga().getAttributeGroupModel().getValuesFromString(gaMakefilePlats).contains("as400:3.1"))
					platAS400Choice.setSelected(true);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return platAS400Choice;
	}
	private JCheckBox getPlatHPUXChoice() {
		if (platHPUXChoice == null) {
			try {
				platHPUXChoice = new JCheckBox();
				platHPUXChoice.setName("platHPUXChoice");
				platHPUXChoice.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_MAKE_PLAT_HPUX"));
				String gaMakefilePlats = new String(get_parentDialog().get_ga().getAttributeGroupModel().getMakefile());
				if (get_parentDialog().get_ga().getAttributeGroupModel().getValuesFromString(gaMakefilePlats).contains("hp:null"))
					platHPUXChoice.setSelected(true);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return platHPUXChoice;
	}
	private JCheckBox getPlatNTcompMSV6Choice() {
		if (platNTcompMSV6Choice == null) {
			try {
				platNTcompMSV6Choice = new JCheckBox();
				platNTcompMSV6Choice.setName("platNTcompMSV6Choice");
				platNTcompMSV6Choice.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_MAKE_PLAT_NT_COMP_MSVC6"));

				String gaMakefilePlats = new String(get_parentDialog().get_ga().getAttributeGroupModel().getMakefile());
				if (get_parentDialog().get_ga().getAttributeGroupModel().getValuesFromString(gaMakefilePlats).contains("nt:MSVC6"))
					platNTcompMSV6Choice.setSelected(true);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return platNTcompMSV6Choice;
	}
	private JCheckBox getPlatSunSolarisChoice() {
		if (platSunSolarisChoice == null) {
			try {
				platSunSolarisChoice = new JCheckBox();
				platSunSolarisChoice.setName("platSunSolarisChoice");
				platSunSolarisChoice.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_MAKE_PLAT_SOLARIS"));
				String gaMakefilePlats = new String(get_parentDialog().get_ga().getAttributeGroupModel().getMakefile());
				if (get_parentDialog().get_ga().getAttributeGroupModel().getValuesFromString(gaMakefilePlats).contains("solaris:null"))
					platSunSolarisChoice.setSelected(true);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return platSunSolarisChoice;
	}
	private CGeneratorDialog get_parentDialog() {
		return _parentDialog;
	}

	/**
	 * Puts the application frame's cursor back to the default, then shows the error; a
	 * ToolsModelException goes to its own displayError overload, and any other Throwable goes to
	 * the general one.
	 */
	private void handleException(java.lang.Throwable exception) {

		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		app.getFrame().setCursor(java.awt.Cursor.getDefaultCursor());
		if (exception instanceof ToolsModelException) {
			app.displayError(this, (ToolsModelException) exception);
		} else {
			app.displayError(this, exception);
		}

	}

	/**
	 * Stacks the instruction label in row 0 and the five checkboxes in rows 2 to 6 of column 0,
	 * each anchored north-west with 4-pixel insets; row 1 stays empty. Each add calls a lazy
	 * getter, so this is where the boxes are created and given their initial ticked state.
	 */
	private void initialize() {
		try {
			this.setName(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_MAKE_NAME"));
			this.setPreferredSize(new java.awt.Dimension(637, 440));
			this.setLayout(new java.awt.GridBagLayout());
			this.setSize(348, 246);
			java.awt.GridBagConstraints gbc1 = new java.awt.GridBagConstraints();
			gbc1.gridx = 0;
			gbc1.gridy = 0;
			gbc1.fill = java.awt.GridBagConstraints.VERTICAL;
			gbc1.anchor = java.awt.GridBagConstraints.NORTHWEST;
			gbc1.insets = new java.awt.Insets(4, 4, 4, 4);
			gbc1.gridx = 0;
			add(getMakeFilesInstruction(), gbc1);

			gbc1 = new java.awt.GridBagConstraints();
			gbc1.gridx = 0;
			gbc1.gridy = 2;
			gbc1.anchor = java.awt.GridBagConstraints.NORTHWEST;
			gbc1.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getPlatNTcompMSV6Choice(), gbc1);

			gbc1 = new java.awt.GridBagConstraints();
			gbc1.gridx = 0;
			gbc1.gridy = 3;
			gbc1.anchor = java.awt.GridBagConstraints.NORTHWEST;
			gbc1.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getPlatAIXcomp4xChoice(), gbc1);
			
			gbc1 = new java.awt.GridBagConstraints();
			gbc1.gridx = 0;
			gbc1.gridy = 4;
			gbc1.anchor = java.awt.GridBagConstraints.NORTHWEST;
			gbc1.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getPlatAS400Choice(), gbc1);
			
			gbc1 = new java.awt.GridBagConstraints();
			gbc1.gridx = 0;
			gbc1.gridy = 5;
			gbc1.anchor = java.awt.GridBagConstraints.NORTHWEST;
			gbc1.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getPlatHPUXChoice(), gbc1);
			
			gbc1 = new java.awt.GridBagConstraints();
			gbc1.gridx = 0;
			gbc1.gridy = 6;
			gbc1.anchor = java.awt.GridBagConstraints.NORTHWEST;
			gbc1.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getPlatSunSolarisChoice(), gbc1);



		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}

	private boolean isOriginalPlatAIXcomp4xChoiceChecked() {
		return originalPlatAIXcomp4xChoiceChecked;
	}
	private boolean isOriginalPlatAS400ChoiceChecked() {
		return originalPlatAS400ChoiceChecked;
	}
	private boolean isOriginalPlatHPUXChoiceChecked() {
		return originalPlatHPUXChoiceChecked;
	}
	private boolean isOriginalPlatNTcompMSV6ChoiceChecked() {
		return originalPlatNTcompMSV6ChoiceChecked;
	}
	private boolean isOriginalPlatSunSolarisChoiceChecked() {
		return originalPlatSunSolarisChoiceChecked;
	}

	/**
	 * Runs outside the wizard: it shows a CGeneratorFunctionPanel in a frame sized to that panel,
	 * and closing the window ends the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			CGeneratorFunctionPanel aCGeneratorOptionPanel;
			aCGeneratorOptionPanel = new CGeneratorFunctionPanel();
			frame.setContentPane(aCGeneratorOptionPanel);
			frame.setSize(aCGeneratorOptionPanel.getSize());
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
	 * Delegates to CGeneratorPanel, which asks the parent dialog stored by forwardMove to start
	 * generation.
	 */
	protected void processFinish() {
		super.processFinish();
	}

	/**
	 * Collects tokens for the ticked boxes in a fixed order: NT, AIX, AS/400, HP-UX, Solaris. For
	 * example, with only NT and HP-UX ticked, the vector holds "nt:MSVC6" and then "hp:null"
	 * before it is joined.
	 */
	protected void processNext() {
		java.util.Vector values = new Vector();
		String makefilePlatComp;
		String makefile="";
		if (getPlatNTcompMSV6Choice().isSelected()){
			makefilePlatComp = "nt:MSVC6";
			values.addElement(makefilePlatComp);
		}
		if (getPlatAIXcomp4xChoice().isSelected()){
			makefilePlatComp = "aix:4.x";
			values.addElement(makefilePlatComp);
		}
		if (getPlatAS400Choice().isSelected()) {
			makefilePlatComp = "as400:3.1";
			values.addElement(makefilePlatComp);
		}
		if (getPlatHPUXChoice().isSelected()) {
			makefilePlatComp = "hp:null";
			values.addElement(makefilePlatComp);
		}
		if (getPlatSunSolarisChoice().isSelected()) {
			makefilePlatComp = "solaris:null";
			values.addElement(makefilePlatComp);
		}
		// With nothing ticked, the makefile value stays an empty string instead of being built
		// from an empty vector.
		if (!values.isEmpty()){
			makefile=get_parentDialog().get_ga().getAttributeGroupModel().setValuesToString(values);
		}
		// The model is written and the dialog marked dirty only when the value has changed, so
		// moving on without edits leaves the dialog clean.
		if (!get_parentDialog().get_ga().getAttributeGroupModel().getMakefile().equals(makefile)) {
					get_parentDialog().get_ga().getAttributeGroupModel().setMakefile(makefile);
					get_parentDialog().setXMadeDirty(true);

		}
		// The CGeneratorPanel version of this method is empty.
		super.processNext();
	}

	private void set_parentDialog(CGeneratorDialog dialog) {
		_parentDialog = dialog;
	}
}
