package com.ibm.mqao.mqab.importers.gui.bean;

import com.ibm.mqao.mqab.importers.bean.ClassFileFilter;
import com.ibm.mqao.mqab.importers.bean.JarFileFilter;

/**
 * BeanSourcePanel - A wizard panel used in the Import wizard to obtain the
 * bean source name
 */
public class BeanImportSourcePanel extends
		com.ibm.mqao.mqab.importers.gui.bean.BeanImportPanel implements
		java.awt.event.ActionListener {
	private static final String copyright = "Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Corp. 2000 - All Rights"
			+ " Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Corp.";

	private javax.swing.JButton ivjBrowseButton = null;

	private javax.swing.JTextField ivjSourceField = null;

	private javax.swing.JLabel ivjSourceLabel = null;

	private static java.util.ResourceBundle resXMLImport = java.util.ResourceBundle
			.getBundle("com.ibm.mqao.mqab.importers.bean.BeanImport");

	private javax.swing.JFileChooser ivjFileChooser = null;

	/**
	 * BeanImportSourcePanel constructor; builds the panel contents.
	 */
	public BeanImportSourcePanel() {
		super();
		// Only this constructor builds the child components; the layout and double-buffering
		// constructors leave the panel empty and unwired.
		initialize();
	}

	/**
	 * BeanImportSourcePanel constructor.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public BeanImportSourcePanel(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * BeanImportSourcePanel constructor.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public BeanImportSourcePanel(java.awt.LayoutManager layout,
			boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * BeanImportSourcePanel constructor.
	 * 
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public BeanImportSourcePanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Opens the file chooser for the Browse button and moves to the next
	 * panel when Enter is pressed in the source field.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		if (e.getSource() == getBrowseButton())
			connEtoC1(e);

		// Pressing Enter in the source field fires this event, so Enter advances the wizard
		// without any check on the text entered.
		if (e.getSource() == getSourceField()) {
			this.parent.nextPanel();
		}
	}

	/**
	 * Lets the user pick a source file and puts its path in the source field.
	 */
	public void browse() {
		javax.swing.JFileChooser fc = getFileChooser();
		// The dialog is modal; "Select" becomes the approve button text and the dialog title.
		int returnVal = fc.showDialog(this, "Select");
		if (returnVal == javax.swing.JFileChooser.APPROVE_OPTION) {
			java.io.File file = fc.getSelectedFile();
			// An approved dialog can still return no selection; the field then keeps its previous
			// text.
			if (file != null) {
				getSourceField().setText(file.getAbsolutePath());
			}
		}
	}

	/**
	 * connEtoC1: (BrowseButton.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * BeanImportSourcePanel.browse()V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.browse();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Return the BrowseButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getBrowseButton() {
		if (ivjBrowseButton == null) {
			try {
				ivjBrowseButton = new javax.swing.JButton();
				ivjBrowseButton.setName("BrowseButton");
				ivjBrowseButton.setText("Browse");
				ivjBrowseButton.setActionCommand("Browse");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBrowseButton;
	}

	/**
	 * Return the FileChooser property value.
	 * 
	 * @return javax.swing.JFileChooser
	 */
	private javax.swing.JFileChooser getFileChooser() {
		if (ivjFileChooser == null) {
			// The chooser is created once and reused, so its current directory and filter stay as
			// the user left them between Browse clicks.
			setFileChooser(new javax.swing.JFileChooser("C:/*.*"));
			// This sets the component name, not the dialog title, so the user never sees this
			// text.
			ivjFileChooser.setName("Choose a Jar file or directory");
			// Both filters are added as choices; the chooser's accept-all filter also stays
			// available, so any file can still be chosen.
			ivjFileChooser.addChoosableFileFilter(new JarFileFilter());
			ivjFileChooser.addChoosableFileFilter(new ClassFileFilter());
		}
		return ivjFileChooser;
	}

	/**
	 * Returns the Name of this panel
	 * 
	 * @return java.lang.String - The name of this panel
	 */
	public String getName() {
		// Returns the localized panel title rather than the component name set in initialize; a
		// missing key throws MissingResourceException.
		return resXMLImport.getString("SourceName");
	}

	/**
	 * Return the SourceField property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getSourceField() {
		if (ivjSourceField == null) {
			try {
				ivjSourceField = new javax.swing.JTextField();
				ivjSourceField.setName("SourceField");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSourceField;
	}

	/**
	 * Return the SourceLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getSourceLabel() {
		if (ivjSourceLabel == null) {
			try {
				ivjSourceLabel = new javax.swing.JLabel();
				ivjSourceLabel.setName("SourceLabel");
				// Style 0 is Font.PLAIN.
				ivjSourceLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjSourceLabel.setText(resXMLImport.getString("SourceFileLabel"));
				ivjSourceLabel
						.setForeground(java.awt.SystemColor.textText);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSourceLabel;
	}

	/**
	 * Ignores the given exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// Only the Browse button is wired here; the source field listener is added in initialize,
		// after this try block.
		getBrowseButton().addActionListener(this);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("BeanSourcePanel");
			setFont(new java.awt.Font("dialog", 0, 12));
			setLayout(new java.awt.GridBagLayout());
			setSize(637, 440);

			java.awt.GridBagConstraints constraintsSourceLabel = new java.awt.GridBagConstraints();
			constraintsSourceLabel.gridx = 0;
			constraintsSourceLabel.gridy = 0;
			constraintsSourceLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsSourceLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsSourceLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getSourceLabel(), constraintsSourceLabel);

			java.awt.GridBagConstraints constraintsSourceField = new java.awt.GridBagConstraints();
			constraintsSourceField.gridx = 0;
			constraintsSourceField.gridy = 1;
			constraintsSourceField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsSourceField.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsSourceField.weightx = 1.0;
			constraintsSourceField.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getSourceField(), constraintsSourceField);

			java.awt.GridBagConstraints constraintsBrowseButton = new java.awt.GridBagConstraints();
			constraintsBrowseButton.gridx = 1;
			constraintsBrowseButton.gridy = 1;
			constraintsBrowseButton.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsBrowseButton.weighty = 1.0;
			constraintsBrowseButton.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getBrowseButton(), constraintsBrowseButton);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// This sits outside the try block so the field is still wired even when the layout steps
		// fail.
		getSourceField().addActionListener(this);
	}

	/**
	 * This panel is always complete.
	 * 
	 * @return boolean - whether or not this panel is complete
	 */
	public boolean isComplete() {
		// Always true, so an empty source path is passed on unchecked.
		return true;
	}

	/**
	 * Stores the raw field text, possibly empty, as the source file before the base class handles
	 * the step.
	 */
	protected boolean processNext() {
		// The text is copied only when Next is pressed; edits made after the panel is left are not
		// stored.
		xParent.setSourceFile(getSourceField().getText());
		return super.processNext();
	}

	/**
	 * Sets the file chooser.
	 * 
	 * @param newValue
	 *            javax.swing.JFileChooser
	 */
	private void setFileChooser(javax.swing.JFileChooser newValue) {
		if (ivjFileChooser != newValue) {
			try {
				ivjFileChooser = newValue;
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
	}
}
