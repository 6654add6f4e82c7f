package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLDialog;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * Dialog for editing the description of an element.
 */
public class DescriptionDialog extends C3MLDialog implements  ActionListener
{
	private static final String copyright =
	"Licensed Material - Property of Example Corp \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	private DescriptionPage		m_descriptionPage	= null;

	/* panel in Dialog */
	private JPanel m_panel = null;

	/**
	 * OK button
	 */
	private JButton			m_okButton				= null;

	/**
	 * Set only by OK. Both cancel and window close leave it false, so the dialog's result counts
	 * as rejected.
	 */
	private boolean			m_ok					= false;

/**
 * Creates the dialog.
 * @param model com.ibm.ivm.tools.model.IBaseModel
 * @param node org.w3c.dom.Element
 * @param title java.lang.String
 */
public DescriptionDialog(IBaseModel model, Element node, String title) 
{
	// Modal and owned by the application frame.
	super(ToolkitApplication.getToolkitApplication().getFrame(), title, true);

	BorderLayout layout = new BorderLayout();
	m_panel = new JPanel(layout);

	Container contentPane = getContentPane();
	contentPane.setLayout(new BorderLayout()) ;
	contentPane.add(m_panel, BorderLayout.CENTER);

	/* OK / Cancel */
	JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 5));
	m_okButton = new JButton(Application.getApplication().getString("c3ml.prop.OK"));
	m_okButton.addActionListener(this);
	JButton cancelButton = new JButton(Application.getApplication().getString("c3ml.prop.CANCEL"));
	cancelButton.addActionListener(this);
	buttonPanel.add(m_okButton);
	buttonPanel.add(cancelButton);
	m_panel.add(buttonPanel, BorderLayout.SOUTH);

	/* main area */
	m_descriptionPage = new DescriptionPage(model, node);
	m_panel.add(m_descriptionPage, BorderLayout.CENTER);


	/* Initialization */
	this.pack();

	/* Adjust the size */
	Dimension size = this.getMinimumSize();
	// Adds one text line of height on top of the packed minimum size.
	FontMetrics fontMetrics = this.getFontMetrics(this.getFont());
	size.height += fontMetrics.getHeight();
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	// Keeps the dialog at least two fifths of the screen in each direction. Division happens first
	// on ints, so a width of 1024 gives 1024/5 = 204, then 204*2 = 408.
	Dimension minSize = new Dimension(screenSize.width/5*2, screenSize.height/5*2);
	if (minSize.width > size.width) size.width = minSize.width;
	if (minSize.height > size.height) size.height = minSize.height;
	this.setSize(size);
	
	this.validate();
	this.validate();
	this.repaint();
	this.setLocationRelativeTo(this.getParent());
}


	/**
	 * Handle action events
	 * @param event The event
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Any source other than the OK button is treated as Cancel.
		if ((JButton)event.getSource() == m_okButton)
		{
			m_ok = true;
			this.dispose();
		}
		else
		{
			cancelPressed();
		}
	}

	/* 
	 * Closes the dialog without accepting the changes
	 */
	public void cancelPressed()
	{
		m_ok = false;
		this.dispose();
	}


	/**
	 * Display the Help
	 * Does nothing for a help card
	 */
	public void displayHelp() 
	{
	}

	/* 
	 * return if a revert is necessary when cancel is pressed.
	 */
	public boolean isRevertNecessary()
	{
		// True only when the user cancelled after editing, so the caller should restore the edited
		// content.
		if ((m_ok == false) && (m_descriptionPage.documentChanged() == true))
		{
			return true;
		}
		
		return false;
	}

	/* 
	 * return if update to model is necessary.
	 * return true if cancel is not chosed and document has been changed.
	 */
	public boolean isUpdateNecessary()
	{
		// True only when OK was pressed and the content changed.
		if ((m_ok == true) && (m_descriptionPage.documentChanged() == true))
		{
			return true;
		}
		
		return false;
	}
}
