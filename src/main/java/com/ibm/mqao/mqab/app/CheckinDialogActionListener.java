package com.ibm.mqao.mqab.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener designed to handle user interaction with the 
 * <code>CheckinDialog</code> GUI.
 */
public class CheckinDialogActionListener implements ActionListener, IAppConstants 
{
	private final static String copyright = 
	"Licensed Material - Property of Northwind Software \n" +
	"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Northwind Software 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Northwind Software.";
	
	/**
     * The hosting <code>Dialog</code> to be interacted with
     */
	CheckinDialog m_dialog;

	/**
	 * Construct this class
	 * @param dialog dialog to be interacted with
	 */
	public CheckinDialogActionListener(CheckinDialog dialog) 
	{
		m_dialog = dialog;
	}

	/**
     * Identifies user interaction with the <code>CheckinDialog
     * </code>, and provides the corresponding service. 
	 * @param e an <code>ActionEvent</code> which identifies the user
     * interaction in question.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		String command = e.getActionCommand();
		// Command strings are the resource keys given to createButtonWithMnemonic in CheckinDialog
		// and must stay in step with them; other commands are ignored.
		if (command.equals("CheckinButton")) 
       	{
			m_dialog.okPressed();
		} 
        else if (command.equals("c3ml.dlg.CancelButton")) 
        {
			m_dialog.cancelPressed();
		} 
        else if (command.equals("c3ml.dlg.HelpButton"))
        {
			m_dialog.displayHelp();
		}
	}
}
