/*
 * Preference page for import and export settings. It builds a panel with a text field for the
 * default export directory and a browse button, fills the field from the ImportExportSettings
 * singleton, and writes it back there. displaySettings and saveSettings use m_expDir, which only
 * buildClient creates, so buildClient must run first. Both ignore their Profile argument because
 * the settings singleton keeps its own profile. Pressing browse opens a directory chooser seeded
 * with the field's text and copies any chosen absolute path into the field. Nothing is stored
 * until saveSettings runs.
 */
package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.parts.PreferenceNode;
import com.ibm.ivb.jface.util.Profile;
import com.ibm.ivm.tools.app.C3MLHelpHandler;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLFileDialog;
import com.ibm.ivm.tools.common.C3MLUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Package-private class that is its own ActionListener, so buildClient registers the page with the
 * browse button.
 */
class ImportExportPreferences extends PreferenceNode
	implements ActionListener, IAppConstants
{
	private static final String copyright =
		"Licensed Material - Property of IBM \n" +
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	/**
	 * Both fields stay null until buildClient runs.
	 */
	private JTextField m_expDir;
    private JButton m_browseExpDir;
	

	/**
	 * Sets only the title and description; the widgets are built later in buildClient.
	 */
	public ImportExportPreferences()
	{
		Application app = ToolkitApplication.getToolkitApplication().getApplication();
		setTitle(app.getString(PREF_IMP_EXP_TITLE));
		setDescription(app.getString(PREF_IMP_EXP_DESC));
	}
	
    /**
     * Reacts only to the browse button and ignores events from any other source.
     */
    public void actionPerformed(ActionEvent event)
	{
        if (event.getSource() == m_browseExpDir)
		{
            // Prefer an enclosing dialog as the parent of the file dialog
            Container parent = null;
			try
			{
				// A failed class lookup is caught and falls through to the frame.
				// getAncestorOfClass returns null when no dialog encloses the button.
				Class jdialog = Class.forName("javax.swing.JDialog");
				parent = SwingUtilities.getAncestorOfClass(jdialog,
														   m_browseExpDir);
			}
			catch (ClassNotFoundException e)
			{
				// Use frame
			}
            // Reached when no enclosing dialog was found, so the application frame becomes the
            // parent.
            if (parent == null)
			{
                parent = ToolkitApplication.getToolkitApplication().getFrame();
			}

			// Perform the browse
            C3MLFileDialog fd = new C3MLFileDialog(parent);
            // Seeds the chooser with whatever text is typed, even if it is empty or not an
            // existing directory.
            fd.setInitialSelection(new File(m_expDir.getText()));

			fd.setDialogTitle(ToolkitApplication.getToolkitApplication().getApplication().
							  getString(PREF_BROWSE_TITLE));
			// A null result means no directory was chosen, and the field is left unchanged.
			File file = fd.getSelectedDirectory(PREF_BROWSE_SELECT);
			if (file != null)
			{
				m_expDir.setText(file.getAbsolutePath());
			}
		}
	}

	/**
	 * Nests the export group inside an outer panel. The outer constraints reuse gbc, so values not
	 * reset, such as fill HORIZONTAL, carry over.
	 */
	public Component buildClient()
	{
		Application app = ToolkitApplication.getToolkitApplication().getApplication();
		JPanel exportPanel = new JPanel(new GridBagLayout());
		exportPanel.setBorder(new TitledBorder(
							  new EtchedBorder(), app.getString(PREF_EXP_GROUP_TITLE)));
		JLabel expDirLabel = new JLabel(app.getString(PREF_EXP_DEF_DIR));
		m_expDir = new JTextField();
		m_browseExpDir = C3MLUtil.createButtonWithMnemonic(PREF_EXP_DIR_BROWSE);
		m_browseExpDir.addActionListener(this);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5,5,0,5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0;
		exportPanel.add(expDirLabel, gbc);
		// Example layout: the label sits in column 0, the browse button in column 3 with weight 0,
		// and the field spans columns 1 and 2 with weight 10 to take the spare width. The field is
		// added last, but gridx sets its place, not the order of adding.
		gbc.gridx = 3;
		gbc.weightx = 0;
		exportPanel.add(m_browseExpDir, gbc);
		gbc.gridx = 1;
		gbc.weightx = 10;
		gbc.gridwidth = 2;
		exportPanel.add(m_expDir, gbc);

		JPanel prefPanel = new JPanel(new GridBagLayout());
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.insets = new Insets(2,2,0,2);
		// The last weighty, 10, is the value used. With fill still HORIZONTAL and the NORTHWEST
		// anchor, the group stretches across the page but stays pinned to its top left.
		gbc.weighty = 10.0;
		prefPanel.add(exportPanel, gbc);
		return prefPanel;
	}

	public void displayHelp()
	{
		C3MLHelpHandler helpHandler =
				(C3MLHelpHandler) Application.getApplication().getHelpHandler();
		// The literal topic name selects this page's help entry.
		helpHandler.displayHelp("ImportExportPreferences");
	}
	
	public void displaySettings(Profile profile)
	{
		// The first call creates the settings singleton. Its constructor always assigns a path,
		// and saveSettings stores getText, which returns a string, so dir is not null here.
		String dir = ImportExportSettings.getInstance().getDefaultDirectory();
		m_expDir.setText(dir);
		// Moving the caret to the end keeps the tail of a long path in view.
		m_expDir.setCaretPosition(dir.length());
	}
	
	public void saveSettings(Profile profile)
	{
		// Stores the raw text, even if it is blank or not an existing directory. On the next start
		// the settings constructor falls back to a default in those cases.
		ImportExportSettings.getInstance().setDefaultDirectory(m_expDir.getText());
	}

}
