/*
 * Builds a wizard page where the user picks the DTD file to import: a label, a text field holding
 * the path and a Browse button. Browsing opens a modal selector dialog around one cached file
 * chooser limited to DTD files. The chosen path goes into the field, its folder is remembered
 * under a key that depends on whether the owning dialog imports an OAG DTD, and Next is enabled
 * when the choice is an existing file. The field starts with that remembered folder, and
 * processNext hands the field text to the dialog as the source file before running the import.
 */
package com.ibm.mqao.mqab.importers.gui.xml;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.mqao.mqab.common.DTDFileFilter;
import com.ibm.mqao.mqab.common.MQABFileChooser;
import com.ibm.mqao.mqab.common.MQABSelectorDialog;

import java.awt.Cursor;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * This panel lets the user choose the source DTD file to import.
 *
 */
public class XMLImportSourcePanel
	extends XMLImportPanel
		implements java.awt.event.ActionListener
{
	private static final String copyright =
	    "Licensed Material - Property of Acme " +
	    "\nAcme MQSeries Adapter Builder Version 1.0 - 5639-L40 " +
	    "\n(C) Copyright Acme Corp. 2000 - All Rights Reserved. " +
	    "\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
	    "\nrestricted by GSA ADP Schedule Contract with Acme Corp.";
	private JButton ivjBrowseButton = null;
	private JTextField ivjSourceField = null;
	private JLabel ivjSourceLabel = null;
	/**
	 * Loaded once for the class; supplies the panel name and the label text.
	 */
	private static ResourceBundle resXMLImport = ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.xml.XMLImport");
	private MQABFileChooser ivjFileChooser = null;

	public XMLImportSourcePanel()
	{
		super();
		initialize();
	}

	/**
	 * The parent must be stored before initialize, because initialize calls xParent.setNext and
	 * getSourceField reads xParent.isOAG_DTD to pick the starting path.
	 */
	public XMLImportSourcePanel( XMLImportDialog parent )
	{
		super();
		xParent = parent;
		initialize();
	}
	/**
	 * @param layout java.awt.LayoutManager
	 */
	public XMLImportSourcePanel(java.awt.LayoutManager layout)
	{
		// The layout constructors do not call initialize, so they leave the panel without
		// components or listeners.
		super(layout);
	}
	/**
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public XMLImportSourcePanel(
		java.awt.LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
	}
	/**
	 * @param isDoubleBuffered boolean
	 */
	public XMLImportSourcePanel(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}

	public void actionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		// The Browse button opens the chooser, and Enter in the source field (a JTextField fires
		// an ActionEvent on Enter) moves straight to the next panel; chooser events also reach
		// this listener but match neither branch.
		if (actionEvent.getSource() == getBrowseButton())
			connEtoC1(actionEvent);
		if( actionEvent.getSource() == getSourceField() )
			parent.nextPanel();
		return;
	}
	public void browse()
	{
		JFrame frame = 
			(JFrame) ToolkitApplication.getToolkitApplication().getFrame();
		frame.setCursor(Cursor.getDefaultCursor());
		// The third argument makes the dialog modal, so setVisible below blocks until the user
		// closes it, and isOK can be read right after.
		MQABSelectorDialog dialog =
			new MQABSelectorDialog(
				frame,
				"Selector Dialog",
				true,
				getFileChooser(getSourceField().getText()));
		dialog.setLocationRelativeTo(xParent);
		dialog.setSingleSelectionOnly(true);
		dialog.setVisible(true);
		// User accepted selection
		if (dialog.isOK())
		{
			java.io.File[] selected = dialog.getSelectedItems();
			for (int count = 0; count < selected.length; count++)
			{
				if (selected[count] != null)
					getSourceField().setText(selected[count].getAbsolutePath());
			}
			// The remembered folder is the parent of the first selection, stored under the same
			// OAG or plain XML key that getSourceField reads. Next is enabled only for an existing
			// file, so picking a folder leaves Next as it was.
			if( selected.length > 0 )
				if (selected != null)
				{
					// Remember this directory for future use
					if (xParent.isOAG_DTD())
						xDirectories.setDirectory("aqm.importer.oag.dtd.directory",
												  selected[0].getParent());
					else
						xDirectories.setDirectory("aqm.importer.xml.dtd.directory",
												  selected[0].getParent());
					getSourceField().setText(selected[0].getAbsolutePath());
					if( selected[0].isFile() )
						xParent.setNext(true);
				}
		}
		// Focus returns to the import dialog whether the user accepted or cancelled.
		xParent.requestFocus();
		repaint();
	}
	private void connEtoC1(
		java.awt.event.ActionEvent arg1)
	{
		try
		{
			// Any Throwable from browsing goes to handleException, which does nothing with it, so
			// a failed browse leaves the panel as it was.
			browse();
		}
		catch (java.lang.Throwable te)
		{
			handleException(te);
		}
	}
	/**
	 * Return the BrowseButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getBrowseButton()
	{
		if (ivjBrowseButton == null)
		{
			try
			{
				ivjBrowseButton = new javax.swing.JButton();
				ivjBrowseButton.setName("BrowseButton");
				ivjBrowseButton.setText("Browse");
				ivjBrowseButton.setActionCommand("Browse");
				ivjBrowseButton.setMnemonic('w');
				ivjBrowseButton.requestDefaultFocus();
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjBrowseButton;
	}
	/**
	 * Return the file chooser, pointed at the given path.
	 * @return MQABFileChooser
	 */
	private MQABFileChooser getFileChooser(String directory)
	{
		// The text may be a file path, a folder path or anything else. For an existing file such
		// as a typed DTD path, JFileChooser opens in that file's parent folder with the file
		// preselected. For a path that does not exist, the chooser stays where it was last.
		File dir = new File(directory);
		// The chooser is built once and reused, so its filter, listener and last folder carry over
		// between browses.
		if (ivjFileChooser == null)
		{
			setFileChooser(new MQABFileChooser());
			ivjFileChooser.setName("Choose a directory");
			ivjFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			ivjFileChooser.addChoosableFileFilter(new DTDFileFilter());
			ivjFileChooser.setMultiSelectionEnabled(false);
			ivjFileChooser.addActionListener(this);
		}
		if (dir.isFile() || dir.isDirectory())
			ivjFileChooser.setCurrentDirectory(dir);
		if (dir.isFile())
			ivjFileChooser.setSelectedFile(dir);
		return ivjFileChooser;
	}

	/**
	 * Overrides Component.getName with a localized title from the bundle, so the setName call in
	 * initialize does not change what this returns.
	 */
	public String getName() {
		return resXMLImport.getString("SourceName");
	}
	/**
	 * Return the SourceField property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getSourceField()
	{
		if (ivjSourceField == null)
		{
			try
			{
				ivjSourceField = new javax.swing.JTextField();
				ivjSourceField.setName("SourceField");
				// Without a parent dialog the field starts empty.
				if( xParent != null )
				{
					if (xParent.isOAG_DTD())
						ivjSourceField.setText(xDirectories.getDirectory("aqm.importer.oag.dtd.directory"));
					else
						ivjSourceField.setText(xDirectories.getDirectory("aqm.importer.xml.dtd.directory"));
				}
			}
			catch (java.lang.Throwable ivjExc)
			{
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
	private javax.swing.JLabel getSourceLabel()
	{
		if (ivjSourceLabel == null)
		{
			try
			{
				ivjSourceLabel = new javax.swing.JLabel();
				ivjSourceLabel.setName("SourceLabel");
				ivjSourceLabel.setFont(new java.awt.Font("dialog",0,12));
				ivjSourceLabel.setText(resXMLImport.getString("SourceFileLabel"));
				ivjSourceLabel.setForeground(java.awt.SystemColor.textText);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjSourceLabel;
	}
	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * 
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception)
	{
	}
	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception
	{
		// Only the Browse button is wired here; the source field's listener is added after the try
		// block in initialize.
		getBrowseButton().addActionListener(this);
	}
	/**
	 * initialize the class.
	 */
	private void initialize()
	{
		try
		{
			setName("CScanSourcePanel");
			setFont(new java.awt.Font("dialog",0,12));
			// Two-column grid: the label is alone on row 0, and the field on row 1 takes all extra
			// width (weightx 1). The button sits beside the field, and its weighty of 1 pushes
			// spare height below row 1 so the controls stay at the top.
			setLayout(new java.awt.GridBagLayout());
			setSize(637, 440);
			java.awt.GridBagConstraints constraintsSourceLabel = new java.awt.GridBagConstraints();
			constraintsSourceLabel.gridx = 0; constraintsSourceLabel.gridy = 0;
			constraintsSourceLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsSourceLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsSourceLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getSourceLabel(), constraintsSourceLabel);
			java.awt.GridBagConstraints constraintsSourceField = new java.awt.GridBagConstraints();
			constraintsSourceField.gridx = 0; constraintsSourceField.gridy = 1;
			constraintsSourceField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsSourceField.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsSourceField.weightx = 1.0;
			constraintsSourceField.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getSourceField(), constraintsSourceField);
			java.awt.GridBagConstraints constraintsBrowseButton = new java.awt.GridBagConstraints();
			constraintsBrowseButton.gridx = 1; constraintsBrowseButton.gridy = 1;
			constraintsBrowseButton.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsBrowseButton.weighty = 1.0;
			constraintsBrowseButton.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getBrowseButton(), constraintsBrowseButton);
			// Next stays disabled until browse picks an existing file.
			xParent.setNext( false );
			initConnections();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		// Registered outside the try, so Enter in the field still works even if building the
		// layout failed.
		getSourceField().addActionListener( this );
	}
	/**
	 * Passes the chosen source file to the dialog and runs the import.
	 */
	protected void processNext()
	{
		// The text is used as typed, so a path entered by hand is imported without going through
		// browse. The result of initializeImport becomes the dialog's elements.
		xParent.setSourceFile( getSourceField().getText() );
		xParent.setElements(xParent.initializeImport() );
	}
	/**
	 * Set the FileChooser property value.
	 * 
	 * @param fileChooser The new value for the property.
	 * @see #getFileChooser
	 */
	private void setFileChooser(MQABFileChooser fileChooser)
	{
		// Replaces the cached chooser only when a different instance is given.
		if (ivjFileChooser != fileChooser)
		{
			try
			{
				ivjFileChooser = fileChooser;
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
	}
}
