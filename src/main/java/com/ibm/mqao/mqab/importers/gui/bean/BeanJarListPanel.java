package com.ibm.mqao.mqab.importers.gui.bean;

import java.awt.Font;
import java.awt.SystemColor;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JList;

/**
 * BeanJarListPanel - A wizard panel used in the Bean Import dialog that lists
 * the classes in the selected JAR file
 */
public class BeanJarListPanel extends BeanImportPanel {
	private static final String copyright = "Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Corp. 2000 - All Rights"
			+ " Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Corp.";

	private javax.swing.JLabel ivjIncludeLabel = null;

	private static java.util.ResourceBundle resXMLImport = java.util.ResourceBundle
			.getBundle("com.ibm.mqao.mqab.importers.bean.BeanImport");

	private javax.swing.DefaultListModel listModel = new javax.swing.DefaultListModel();

	private javax.swing.JList ivjIncludeList = null;

	private javax.swing.JLabel ivjResultLabel = null;

	private javax.swing.JScrollPane ivjAvailScrollPane = null;
	/**
	 * BeanJarListPanel constructor; builds the panel contents.
	 */
	public BeanJarListPanel() {
		super();
		// Only this constructor builds the child components; the other constructors leave the
		// panel empty.
		initialize();
	}

	/**
	 * BeanJarListPanel constructor.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public BeanJarListPanel(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * BeanJarListPanel constructor.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public BeanJarListPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * BeanJarListPanel constructor.
	 * 
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public BeanJarListPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Does nothing.
	 * 
	 * @param files
	 *            java.io.File[]
	 */
	private void addToList(java.io.File[] files) {
	}

	/**
	 * Calls removeDirectory, passing any exception to handleException.
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.removeDirectory();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Calls moveUp, passing any exception to handleException.
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			this.moveUp();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Calls moveDown, passing any exception to handleException.
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			this.moveDown();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Fills the list with the class entries of the source JAR file.
	 * 
	 * @param source
	 *            the import dialog
	 */
	protected void forwardMove(ImportDialog source) {
		super.forwardMove(source);

		// Only paths ending in .jar, in any letter case, are listed; class files and directories
		// leave the list as it was. A null source throws here.
		if (!xParent.getSource().toUpperCase().endsWith(".JAR"))
			// Not from a Jar File
			return;
		String filename = this.xParent.getSource();
		java.util.jar.JarFile jar = null;
		try {
			// The JarFile is never closed, so the file handle stays open after this method
			// returns.
			jar = new java.util.jar.JarFile(filename);

			java.util.jar.JarEntry entry = null;
			// List the jar contents.

			this.listModel.clear();
			getResultLabel().setText("");
			Enumeration eEntries = jar.entries();
			while (eEntries.hasMoreElements()) {
				entry = (java.util.jar.JarEntry) eEntries.nextElement();
				// Only entries ending in .class, in any letter case, are kept; resources and
				// directory entries are skipped.
				if (entry.getName().toLowerCase().endsWith(".class")) {
					// DefaultListModel.contains uses equals, so this skips an entry only when it
					// equals one already in the list.
					if (!listModel.contains(entry))
						listModel.addElement(entry);
				}
			}
		} catch (java.io.IOException io_exc) {
			// An unreadable JAR empties the list and shows the error message
			this.listModel.clear();
			getResultLabel().setText(io_exc.getMessage());
		}

		return;
	}

	private javax.swing.JScrollPane getAvailScrollPane() {
		if (ivjAvailScrollPane == null) {
			try {
				ivjAvailScrollPane = new javax.swing.JScrollPane();
				ivjAvailScrollPane.setName("AvailScrollPane");
				// Calling the getter here is safe because the field was already assigned, so it
				// returns the new pane instead of recursing.
				getAvailScrollPane().setViewportView(getIncludeList());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAvailScrollPane;
	}

	/**
	 * Return the IncludeLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getIncludeLabel() {
		if (ivjIncludeLabel == null) {
			try {
				ivjIncludeLabel = new JLabel();
				ivjIncludeLabel.setName("IncludeLabel");
				ivjIncludeLabel.setFont(new Font("dialog", Font.PLAIN, 12));
				ivjIncludeLabel.setText(resXMLImport.getString("JARIncludeLabel"));
				ivjIncludeLabel.setForeground(SystemColor.textText);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIncludeLabel;
	}

	private JList getIncludeList() {
		if (ivjIncludeList == null) {
			try {
				ivjIncludeList = new javax.swing.JList(listModel);
				ivjIncludeList.setName("IncludeList");
				// Single selection means the multi-index loops in moveUp, moveDown and
				// removeDirectory only ever handle one index.
				ivjIncludeList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIncludeList;
	}

	/**
	 * Returns the Name of this panel
	 * 
	 * @return java.lang.String - The name of this panel
	 */
	public String getName() {
		return resXMLImport.getString("JARClassName");
	}

	/**
	 * Return the ResultLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getResultLabel() {
		if (ivjResultLabel == null) {
			try {
				ivjResultLabel = new javax.swing.JLabel();
				ivjResultLabel.setName("ResultLabel");
				ivjResultLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjResultLabel.setText("");
				ivjResultLabel
						.setForeground(java.awt.SystemColor.textText);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjResultLabel;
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
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("BeanIncludePanel");
			setLayout(new java.awt.GridBagLayout());
			setSize(590, 405);

			java.awt.GridBagConstraints constraintsResultLabel = new java.awt.GridBagConstraints();
			constraintsResultLabel.gridx = 0;
			constraintsResultLabel.gridy = 1;
			constraintsResultLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsResultLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getResultLabel(), constraintsResultLabel);

			java.awt.GridBagConstraints constraintsIncludeLabel = new java.awt.GridBagConstraints();
			constraintsIncludeLabel.gridx = 0;
			constraintsIncludeLabel.gridy = 0;
			constraintsIncludeLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsIncludeLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getIncludeLabel(), constraintsIncludeLabel);

			java.awt.GridBagConstraints constraintsAvailScrollPane = new java.awt.GridBagConstraints();
			constraintsAvailScrollPane.gridx = 0;
			constraintsAvailScrollPane.gridy = 2;
			constraintsAvailScrollPane.gridheight = 6;
			constraintsAvailScrollPane.fill = java.awt.GridBagConstraints.BOTH;
			constraintsAvailScrollPane.weightx = 1.0;
			constraintsAvailScrollPane.weighty = 1.0;
			constraintsAvailScrollPane.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getAvailScrollPane(), constraintsAvailScrollPane);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * This panel is always complete.
	 * 
	 * @return boolean - whether or not this panel is complete
	 */
	public boolean isComplete() {
		return true;
	}

	/**
	 * Moves the selected entries one place down.
	 */
	public void moveDown() {
		int[] selections = this.getIncludeList().getSelectedIndices();
		int size = selections.length;
		if (size == 0)
			return;
		// Stops when the last selected entry is already at the bottom, so no entry is moved past
		// the end.
		if (selections[size - 1] == this.listModel.size() - 1)
			return;
		// Runs from the last selection upward so each swap goes into a slot the loop has already
		// handled; for selections {2,3} in a list of 5, index 3 moves to 4 first, then index 2
		// moves to 3.
		for (int i = size - 1; i >= 0; i--) {
			Object obj = this.listModel.elementAt(selections[i]);
			this.listModel.set(selections[i], this.listModel.elementAt(selections[i] + 1));
			this.listModel.set(selections[i] + 1, obj);
			selections[i]++;
		}
		this.getIncludeList().setSelectedIndices(selections);
		return;
	}

	/**
	 * Moves the selected entries one place up.
	 */
	public void moveUp() {
		int[] selections = getIncludeList().getSelectedIndices();
		int size = selections.length;
		if (size == 0)
			return;
		// Stops when the first selection is already at the top, so nothing is moved above index 0.
		if (selections[0] == 0)
			return;
		// Runs from the first selection downward so each swap goes into a slot already handled;
		// for {1,2}, index 1 moves to 0 first, then index 2 moves to 1.
		for (int i = 0; i < size; i++) {
			Object obj = this.listModel.elementAt(selections[i]);
			this.listModel.set(selections[i], this.listModel.elementAt(selections[i] - 1));
			this.listModel.set(selections[i] - 1, obj);
			selections[i]--;
		}
		this.getIncludeList().setSelectedIndices(selections);
		return;
	}

	/**
	 * Called when the Next button is pressed. Sets the selected class as the
	 * source class.
	 * 
	 * @return boolean - true when no class is selected, false otherwise
	 */
	protected boolean processNext() {
		// Returns true when nothing is selected and false once a class is stored; the caller
		// decides what each value means.
		boolean result = true;

		int selectionIndex = getIncludeList().getSelectedIndex();
		if (selectionIndex == -1)
			return result;

		String classname = ((java.util.jar.JarEntry)getIncludeList().getSelectedValue()).getName();
		// Need to trim the extension and replace the file
		// separators with . (dots)
		int end = 0;
		// For "com/acme/Foo.class" this cuts at the last dot, and replacing '/' gives
		// "com.acme.Foo". Entries are known to end in .class, so a dot is always present.
		end = classname.lastIndexOf(".");
		classname = classname.substring(0, end).replace('/', '.');
		xParent.setSourceClass(classname);

		java.util.Vector publicMethods = new java.util.Vector();

		return false;
	}

	/**
	 * Removes the selected entries from the list.
	 */
	public void removeDirectory() {
		int[] selections = getIncludeList().getSelectedIndices();
		int size = selections.length;
		int i = size - 1;
		if (i < 0)
			return;
		// Removes from the highest index down so earlier removals do not shift indices still to be
		// removed.
		for (; i >= 0; i--) {
			listModel.removeElementAt(selections[i]);
		}
	}
}
