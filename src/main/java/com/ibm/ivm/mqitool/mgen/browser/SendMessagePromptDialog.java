package com.ibm.ivm.mqitool.mgen.browser;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.util.Profile;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.NumericJTextField;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Modal dialog that edits the host, queue manager, queue name, channel and port held by the
 * MessageAdmin tool; it listens to its own fields and buttons.
 */
public class SendMessagePromptDialog extends JDialog implements IAppConstants,DocumentListener,java.awt.event.ActionListener {
	static private final String copyright = "Licensed Material - Property of Acme Systems \n" +
	"Acme Systems MQSeries Integrator Version 2.0 - 5639-F61 \n" +
	"(C) Copyright Acme Systems 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * These are set during construction, before the constructor body runs, so a toolkit frame must
	 * already exist.
	 */
	private ToolkitApplication m_toolkit = ToolkitApplication.getToolkitApplication();
	private BrowserFrame m_frame = (BrowserFrame) m_toolkit.getFrame();

	private Application m_application;
	private MessageAdmin m_tool;
	private Profile m_profile;

	// Layout manager for fields
	private GridBagLayout m_layout;
	private GridBagConstraints m_gridbc;
	private JPanel m_panel;

	// Input fields
	private TextFieldWithoutEnterKeymap m_Field1, m_Field2, m_Field3, m_Field4;
	private NumericJTextField m_Field5;
	// OK button
	private JButton m_okButton;

	/**
	 * Values captured at construction; Reset restores the fields to these.
	 */
	private String m_currentHost, m_currentQueueManager, m_currentQueueName, m_currentChannel, m_currentPort;

	// Indicates  previous connection status
	private boolean m_connected, m_connectionAttempted, m_noPreviousConnection;

	public SendMessagePromptDialog (Frame owner, Tool tool) {
		super (owner);
		// The tool must be a MessageAdmin, otherwise this cast throws ClassCastException.
		m_tool = (MessageAdmin)tool;
		setModal(true);

		m_application = tool.getApplication();
		setTitle (m_application.getString ("mgen.send.OPEN"));

		// Initialize values of previous connection
		m_currentHost=m_tool.getHostname();
		// The port is held as text so it can seed the numeric field and be restored on reset.
		m_currentPort=new Integer(m_tool.getPort()).toString();

		// Current queue name
		m_currentQueueName=m_tool.getQName();
		// Current queue manager
		m_currentQueueManager=m_tool.getQManager();
		m_currentChannel=m_tool.getChannel();

		// Must run after the current values are read, since the fields are seeded from them.
		buildClient ();
	}


	
	/* 
	 * Add a component to the "grid".
	 * Sets layout for cell and constraints, then adds to container.
	 */
	public void addToCell (Component cmp, int gridx, int gridy, int width, int height, int weightx, int weighty) { 
		// The shared constraints object is overwritten on every call; setConstraints keeps its own
		// copy, so reuse is fine.
		m_gridbc.gridx      = gridx;
		m_gridbc.gridy      = gridy;
		m_gridbc.gridwidth  = width;
		m_gridbc.gridheight = height;
		m_gridbc.weightx    = weightx;
		m_gridbc.weighty    = weighty;
		m_layout.setConstraints (cmp, m_gridbc);
		m_panel.add (cmp);
	}


	/**
	 * Builds the dialog
	 * @return the panel holding the input fields
	 */
	public Component buildClient () { 
		
		Container contentPane = getContentPane();
		BorderLayout layout = (BorderLayout) contentPane.getLayout();

		//
		// Add components
		//
		// Panel on which components to be layed out
		m_panel = new JPanel ();

		// Get window layout, which we override with grid layout
		m_layout = new GridBagLayout ();
		m_panel.setLayout (m_layout);
		m_gridbc = new GridBagConstraints ();
		m_gridbc.anchor = GridBagConstraints.NORTHWEST;
		m_gridbc.fill 	= GridBagConstraints.BOTH;
		m_gridbc.insets = new Insets (5, 5, 5, 5);

		JLabel label1  = new JLabel (m_application.getString("mgen.send.HOSTNAME"));
		JLabel label2  = new JLabel (m_application.getString("mgen.send.QUEUE_MANAGER"));
		JLabel label3  = new JLabel (m_application.getString("mgen.send.QUEUE_NAME"));
		JLabel label4  = new JLabel (m_application.getString("mgen.send.CHANNEL"));
		JLabel label5  = new JLabel (m_application.getString("mgen.send.PORT"));
		
		m_Field1 = new TextFieldWithoutEnterKeymap ();
		m_Field1.setText (m_currentHost);
		m_Field1.getDocument ().addDocumentListener (this); 

		m_Field2 = new TextFieldWithoutEnterKeymap ();
		m_Field2.setText (m_currentQueueManager);
		m_Field2.getDocument ().addDocumentListener (this); 
	

		m_Field3 = new TextFieldWithoutEnterKeymap ();
		m_Field3.setText (m_currentQueueName);
		m_Field3.getDocument ().addDocumentListener (this); 
	

		m_Field4 = new TextFieldWithoutEnterKeymap ();
		m_Field4.setText (m_currentChannel);
		m_Field4.getDocument ().addDocumentListener (this); 
	

		m_Field5 = new NumericJTextField ();
		m_Field5.setText (m_currentPort.toString ());
		m_Field5.getDocument ().addDocumentListener (this); 

		Dimension msize = m_Field1.getMinimumSize();
		Dimension newSize = new Dimension (200, msize.height);
		m_Field1.setPreferredSize (newSize);

		// Labels go in column 1 and fields in column 2; only the field column gets horizontal
		// weight, so it absorbs extra width.
		int nextRow = 1;
		addToCell (label1,      1, nextRow,     1, 1, 0, 0);
		addToCell (m_Field1,    2, nextRow++,   1, 1, 1, 0);
		
		addToCell (label2,      1, nextRow,     1, 1, 0, 0);
		addToCell (m_Field2,    2, nextRow++,   1, 1, 1, 0);
		
		addToCell (label3, 	  	1, nextRow,     1, 1, 0, 0);
		addToCell (m_Field3,   	2, nextRow++,   1, 1, 1, 0);
		
		addToCell (label4, 		1, nextRow,     1, 1, 0, 0);
		addToCell (m_Field4,  	2, nextRow++,   1, 1, 1, 0);	
		
		addToCell (label5, 	  	1, nextRow,     1, 1, 0, 0);
		addToCell (m_Field5,   	2, nextRow++,   1, 1, 1, 0);


		
		//
		// Add the buttons
		// 
		JPanel buttonPanel = new JPanel ();
		FlowLayout buttonLayout = new FlowLayout (FlowLayout.RIGHT, 10, 5);
		buttonPanel.setLayout (buttonLayout);

		m_okButton = new JButton (m_application.getString ("mgen.FINISH"));
		m_okButton.setActionCommand ("mgen.FINISH");
		m_okButton.addActionListener (this);
		// The port field is checked only for being non-blank, so an unparsable port still leaves OK enabled.
		m_okButton.setEnabled (false);  // disabled until the required fields are filled in
		getRootPane().setDefaultButton(m_okButton); 
		buttonPanel.add (m_okButton);

		JButton cancelButton = new JButton (m_application.getString ("mgen.CANCEL"));
		cancelButton.setActionCommand ("mgen.CANCEL");
		cancelButton.addActionListener (this);
		buttonPanel.add (cancelButton);

		JButton resetButton = new JButton (m_application.getString ("mgen.RESET"));
		resetButton.setActionCommand ("mgen.RESET");
		resetButton.addActionListener (this);
		buttonPanel.add (resetButton);

		// Closing the window is handled by the window adapter
		setDefaultCloseOperation (JDialog.DO_NOTHING_ON_CLOSE);
		SendMessageWindowAdapter adapter = new SendMessageWindowAdapter (this);
		addWindowListener (adapter);

		//
		// Assemble components into the dialog
		//
		contentPane.add (m_panel, "North");
		contentPane.add (buttonPanel, "South");

		// Fit dialog to included components
		pack();

		// Center it within the application frame
		setLocationRelativeTo (getParent()); 

		// Determine initial enablement of OK button
		inputChanged ();

		return m_panel;
	}


	// implementation of java.awt.event.ActionListener
	public void actionPerformed (ActionEvent e) {
		String actionCmd = e.getActionCommand ();
		if (actionCmd.equals ("mgen.FINISH")) {
			okPressed ();
		}
		else {
			if (actionCmd.equals ("mgen.CANCEL")) {
				cancelPressed ();
			} 
			else {
				if (actionCmd.equals ("mgen.RESET")) {
					resetPressed ();
				}
			}
		}
	}

	/**
	 * React to Cancel button
	 */
	public void cancelPressed () {
		dispose ();
	}
     
     
	/**
	 * A document change listener callback
	 * @param The event for the changed component
	 */
	public void changedUpdate (DocumentEvent e) { 
		inputChanged ();
	}


	/**
	 * Enable/disable ok button, based on field contents
	 */
	public void inputChanged () { 
		// OK is enabled only when host, queue manager, queue name, channel and port are all non-blank
		// after trimming.
		if (m_Field1.getText().trim().length() > 0 
				&&	m_Field2.getText().trim().length() > 0
				&& m_Field3.getText().trim().length() > 0
				&& m_Field4.getText().trim().length() > 0
				&& m_Field5.getText().trim().length() > 0
				)
			m_okButton.setEnabled (true);
		else
			m_okButton.setEnabled (false);
	}


	/**
	 * A document change listener callback
	 * @param The event for the changed component
	 */
	public void insertUpdate (DocumentEvent e) { 
		inputChanged ();
	}


	/**
	 * Accessor for the connection status flag
	 * @return TRUE if connected, FALSE otherwise
	 */
	public boolean isConnected () {
		// Nothing in this class sets this flag, so it reports the field's default of false.
		return m_connected;
	} 


	/**
	 *  When OK button is pressed, the entered settings are stored in the
	 *  tool and the dialog is closed.
	 */
	public void okPressed () {
		// Set Hostname, QueueManager, QueueName Channel, port,
		m_tool.setHostname(m_Field1.getText().trim());
		m_tool.setQManager(m_Field2.getText().trim());
		m_tool.setQName(m_Field3.getText().trim());
		m_tool.setChannel(m_Field4.getText().trim());

		// An empty or non-numeric port makes the Integer constructor throw NumberFormatException
		// before completion is flagged or the dialog closes.
		m_tool.setPort(new Integer(m_Field5.getText().trim()).intValue());
		// Flags completion so the caller can tell OK apart from Cancel after the modal dialog
		// returns.
		m_tool.setMessageSendComplete(true);
		dispose();
	}


	/**
	 * A document change listener callback
	 * @param The event for the changed component
	 */
	public void removeUpdate (DocumentEvent e) {
		inputChanged ();
	}


	/**
	 *	React to Reset button
	 *	Reset all field contents to what they were when dialog was 
	 *	popped up
	 */
	public void resetPressed () {
		// Reset all values as they were when dialog was popped up
		m_Field1.setText (m_currentHost);
		m_Field2.setText (m_currentQueueManager);
		m_Field3.setText (m_currentQueueName);
		m_Field4.setText (m_currentChannel);
		// Round-trips the stored port text through Integer, so a non-numeric stored value would
		// throw here.
		m_Field5.setText (new Integer(m_currentPort).toString());
	}
}
