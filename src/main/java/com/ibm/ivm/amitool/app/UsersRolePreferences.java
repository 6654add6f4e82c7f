/*
 * Builds a preference page that shows one radio button for each role the controller lists, and
 * switches the workbook's pages when the user picks a different role. buildClient creates the
 * panel, layout and constraints, and fills m_radioButtons. It must run before addToCell,
 * displaySettings or saveSettings, which depend on those fields. displaySettings re-marks the
 * button whose role matches the profile's "userRole". saveSettings passes the old and new role to
 * the controller and then stores the new one.
 */
package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.parts.PreferenceNode;
import com.ibm.ivb.jface.util.Profile;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

class UsersRolePreferences extends PreferenceNode implements IAppConstants
{
private static final String copyright_notice = 
    "Licensed Materials - Property of Example " + 
    "(c) Copyright Example Corp. 1998, 1999 " +
    "  All Rights Reserved. " + 
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted " + 
    "by GSA ADP Schedule Contract with Example Corp.";

private WorkbookController m_controller;
private GridBagLayout m_layout;
private GridBagConstraints m_gridbc;
private JPanel m_panel;
private ButtonGroup m_roleGroup;
/**
 * Filled by buildClient in role enumeration order; the other methods find no buttons until it has
 * run.
 */
private Vector m_radioButtons = new Vector();

public static final String ROLE_SUPERUSER   = "superuserRole";


private UsersRolePreferences ()
{
}

public UsersRolePreferences(WorkbookController controller)
{
	super();
	m_controller = controller;
	Application application = ((Tool) m_controller).getApplication();

	setTitle(application.getString("userRole"));
	setDescription(application.getString("userRoleDescription"));

}

/**
 * Reuses the shared m_gridbc and overwrites only position, span and weights, so the anchor, fill
 * and insets set in buildClient carry over to every cell.
 */
public void addToCell(
	Component component, 
	int gridx, int gridy, 
	int gridwidth, int gridheight, 
	int weightX, int weightY)
{
	m_gridbc.gridx = gridx;
	m_gridbc.gridy = gridy;
	m_gridbc.gridwidth = gridwidth;
	m_gridbc.gridheight = gridheight;
	m_gridbc.weightx = weightX;
	m_gridbc.weighty = weightY;

	m_layout.setConstraints(component,m_gridbc);
	m_panel.add(component);
}

public Component buildClient()
{
	Application application = ((Tool) m_controller).getApplication();
	Profile profile = application.getProfile();

	String curRole = profile.getString("userRole");

	m_panel = new JPanel();
	m_panel.setBorder(new EtchedBorder());

	m_layout = new GridBagLayout();

	m_panel.setLayout(m_layout);

	m_gridbc = new GridBagConstraints();
	m_gridbc.anchor = GridBagConstraints.NORTHWEST;
	m_gridbc.fill = GridBagConstraints.BOTH;
	m_gridbc.insets = new Insets(2, 2, 2, 2);

	// Lay out one radio button per user role
	//
	m_roleGroup = new ButtonGroup();

	// Every role goes in column 1 on the next row, so three roles fill rows 1, 2 and 3; weightx 1
	// and weighty 0 stretch buttons sideways only.
	int nRow = 1;
	for (Enumeration roleEnum = m_controller.getRoles();
		roleEnum.hasMoreElements();) {

		String role = (String) roleEnum.nextElement();
		String roleTitle = application.getString(role);

		JRadioButton button = new JRadioButton(roleTitle,false);
		button.setSelected(curRole.equals(role));
		// The role key, not its display title, is kept as the action command so displaySettings
		// and saveSettings can match buttons back to profile values.
		button.setActionCommand(role);

		m_radioButtons.addElement(button);
		m_roleGroup.add(button);

		addToCell(button, 1, nRow++, 1, 1, 1, 0);
	}

	return m_panel;
}

public void displaySettings(Profile profile)
{
	Application application = ((Tool) m_controller).getApplication();

	String curRole = profile.getString("userRole");
	for (int i = 0; i < m_radioButtons.size(); i++) {
		JRadioButton button = (JRadioButton) m_radioButtons.elementAt(i);
		button.setSelected(curRole.equals(button.getActionCommand()));
	}
}

public void saveSettings(Profile profile)
{
	// Read before the profile is overwritten so updatePages gets both roles; if no button is
	// selected, neither pages nor profile change.
	String curRole = profile.getString("userRole");
	for (int i = 0; i < m_radioButtons.size(); i++) {
		JRadioButton button = (JRadioButton) m_radioButtons.elementAt(i);
		if (button.isSelected()) {
			String newRole = button.getActionCommand();
			m_controller.updatePages(curRole,newRole);
			profile.setValue("userRole",newRole);
			break;
		}
	}
}

}
