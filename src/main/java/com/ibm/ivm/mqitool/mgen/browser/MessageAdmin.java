package com.ibm.ivm.mqitool.mgen.browser;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.ContributionItem;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.util.ToolsUtil;
import com.ibm.ivm.mqitool.mgen.IAppActionCommands;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.common.EditMessagesEvent;
import com.ibm.ivm.mqitool.mgen.common.GeneratedMessagesFSMController;
import com.ibm.ivm.mqitool.mgen.common.IMessageGenerationFSMCondition;
import com.ibm.ivm.mqitool.mgen.common.IMessageGeneratorTool;
import com.ibm.ivm.mqitool.mgen.common.IntegerOnlyDocument;
import com.ibm.ivm.mqitool.mgen.common.LoadMessagesAction;
import com.ibm.ivm.mqitool.mgen.common.MessageGenerationAction;
import com.ibm.ivm.mqitool.mgen.common.MessageGeneratorEvent;
import com.ibm.ivm.mqitool.mgen.common.MessageValueField;
import com.ibm.ivm.mqitool.mgen.common.SaveMessagesAction;
import com.ibm.ivm.mqitool.mgen.common.SaveMessagesToBinAction;
import com.ibm.ivm.mqitool.mgen.common.SaveMessagesToXMLAction;
import com.ibm.ivm.mqitool.mgen.common.SendMessagesAction;
import com.ibm.ivm.mqitool.mgen.connect.MQConnectServer;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.table.AbstractTreeTableModel;
import com.ibm.ivm.tools.table.BaseTreeTableView;
import com.ibm.ivm.tools.table.XMLTreeTable;
import com.ibm.ivm.tools.table.XMLTreeTableModel;
import com.ibm.ivm.tools.tree.BaseTreeViewFilter;
import com.ibm.ivm.tools.tree.TreeNodeFilter;
import com.ibm.ivm.tools.tree.XMLTreeNode;
import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;

/** This Class will allow the user to browse the messages
 * as well as delete and modify them and send the message.
 *
 */
 
public class MessageAdmin extends BaseTreeTableView implements IAppActionCommands, ActionListener, MGenErrorMessageKey, IMessageGeneratorTool, PropertyChangeListener, IAppConstants 
	{
	
	protected static Vector actionRegistry;
	private Vector messages;
	private Vector elements;
	private Vector modifiedElements;
	private Element newMessageElement;
	private IBaseModel model;
	private JScrollPane tableScroll;
	private JLabel description;	

	private JTextField messageNum;
	private JPanel panel;
	private JButton next, back, goTo, delete, send;
	private int messageNumber = 0;
	private int maxNumOfMsg = 0;
	private String modified = "";
	private boolean messagesModified = false;
	private boolean messageSendComplete = false;
	
	private Application app;		
	private ToolkitApplication toolkit;
	private MessageGenerationMessages res;
	
	private GeneratedMessagesFSMController fsm ;

	protected static String[] m_eventList = new String[] { "com.ibm.ivm.mqitool.mgen.common.MessageGeneratorEvent"};

	private String qManager = "";
	private String qName = "";
	private String hostname = "";
	private String channel = "";
	private int port;
	private int numOfMessagesToSend = 0;
	private int numOfMessagesSent = 0;

	/**
	 * Constructor for the browser
	 */
	public MessageAdmin()	{
		super("Test",
		new String[] {"Test"} );

		app = Application.getApplication();
		super.attribList = new String[] {app.getString("mgen.browser.FIELD_VALUE")};
		super.treeColumnName = app.getString("mgen.browser.FIELD_NAME");		
		// actionRegistry is static but reassigned by every constructor, so it holds only the
		// actions registered after the latest instance was created.
		actionRegistry = new Vector();
		fsm = GeneratedMessagesFSMController.getInstance();
		toolkit = ToolkitApplication.getToolkitApplication();
		res = MessageGenerationMessages.getInstance();
		
		((JComponent) super.treeTable).addPropertyChangeListener(this);
		super.treeTable.setEmptyString(" ");

		createGUI();
	}
	
	/**
	 * Dispatches button presses to the matching navigation or admin action.
	 */
	public void actionPerformed(ActionEvent e) {

		JButton source = (JButton) e.getSource(); 

		if(source.equals(next))		// mgen.browser.NEXT
			next();
		else if(source.equals(back))	// mgen.browser.BACK
			back();
		else if(source.equals(goTo))	// mgen.browser.GOTO
			goTo();
		else if(source.equals(delete)) // mgen.browser.DELETE_MESSAGE
			delete();
		else if(source.equals(send))
			send();	// mgen.browser.SEND_MESSAGE
	
	} // End actionPerformed

	/**
	 * Sets the state to the previous message, if already at top
	 * does nothing.
	 */	
	protected void back() {

		// messageNumber is 1-based, so at message 1 nothing changes.
		if ( (messageNumber - 1) > 0)
			setState(--messageNumber);
		
	} // End back
	
	/**
	 * Browses the messages currently held in the messages variable.
	 */
	public void browseMessages()	{

		browseMessages(messages);
	} // End of browseMessages
	
	/**
	 * After the method has been called set-up the title,and some stuff.
	 * @param Vector messages
	 */
	public void browseMessages(Vector messages)	{

		this.browseMessages(messages,null);
	} // End browseMessages

	/**
	 * After the method has been called set-up the title,and some stuff.
	 * @param Vector messages
	 * @param String source, the source file of the messages
	 */	
	public void browseMessages(Vector messages, String source)	{

		this.messages = messages;			
		maxNumOfMsg = messages.size();
		goTo.setEnabled(true);
		elements = new Vector(maxNumOfMsg); // all the elements as xml's tree
		modifiedElements = new Vector(maxNumOfMsg); // is the elements modified or not
				// initialize all the messages to an empty object so it can be checked in setState method
		for ( int i = 0 ; i < maxNumOfMsg ; i++ )
		{
			// Each slot starts as a plain Object placeholder. setState, getElemets and getMessages
			// test for exactly this class to tell that the element has not been built yet.
			// modifiedElements stays index-aligned with elements and messages.
			elements.addElement(new Object());
			modifiedElements.addElement(new Boolean(false));
		}
		
		if (source != null)
		{
			// keep only the last part of the path
			StringTokenizer st = new StringTokenizer(source,"\\/" );
			while( st.hasMoreTokens() )
				source = st.nextToken();
				
			(super.getPane()).setTitle(app.getString("mgen.browser.BROWSER_TITLE") + ": " + ((MessageValueField) messages.elementAt(0)).getName() + " | " + app.getString("mgen.browser.BROWSER_SOURCE") + ": " + source);
		}
		else
			(super.getPane()).setTitle(app.getString("mgen.browser.BROWSER_TITLE") + ": " + ((MessageValueField) messages.elementAt(0)).getName() + " | " + app.getString("mgen.browser.BROWSER_SOURCE") + ": " + app.getString("mgen.browser.GENERATED_MESSAGES"));
			
		// Blank padding is used as the modified suffix of the status text until something is
		// edited.
		modified = "                                   ";
		// The view opens on the first message. The title above reads elementAt(0), so the vector
		// must not be empty.
		setState(1);
		
	} // End browseMessages

	/** 
	 * Method creates the GUI, and dosn't initializes the tree
	 * withs any messages. 
	 */
	protected void createGUI()	{

			// creating the empty table
		tableScroll = new JScrollPane(super.treeTable);
			// description (Status)
		description = new JLabel("");
		description.setPreferredSize(new Dimension(1000, 35));
		
		// next button
		next = new JButton(app.getString("mgen.browser.NEXT"));
		// back button
		back = new JButton(app.getString("mgen.browser.BACK"));		
		// goTo button
		goTo = new JButton(app.getString("mgen.browser.GOTO"));
		//delete button
		delete = new JButton(app.getString("mgen.browser.DELETE_MESSAGE"));
		//send button
		send = new JButton(app.getString("mgen.browser.SEND_MESSAGE"));

		// panel which we return
		panel = new JPanel(new BorderLayout());

		// message number
		messageNum = new JTextField(new IntegerOnlyDocument(),"", 0);
		// setting the TextField size
		messageNum.setPreferredSize(new Dimension(100,20));
		
		// setting the buttons in disable position
		back.setEnabled(false);
		next.setEnabled(false);
		goTo.setEnabled(false);		
				
		// adding the listeners
		back.addActionListener(this);
		next.addActionListener(this);
		goTo.addActionListener(this);
		delete.addActionListener(this);
		send.addActionListener(this);
		
			// adding the scroller to the panel
		panel.add(tableScroll);
		FlowLayout layout = new FlowLayout();
		layout.setHgap(30);				
		JPanel navigatePanel = new JPanel(layout);
		JPanel adminPanel = new JPanel(layout);
		JPanel internalPanel = new JPanel(new GridLayout(2,1));		
		JPanel internalPanel1 = new JPanel();				
		internalPanel1.add(goTo);
		internalPanel1.add(messageNum);
		navigatePanel.add(back);
		navigatePanel.add(internalPanel1);
		navigatePanel.add(next);
		adminPanel.add(delete);
		adminPanel.add(send);
		internalPanel.add(navigatePanel);
		internalPanel.add(adminPanel);
		internalPanel.setBorder(new EtchedBorder());
		panel.add(description, BorderLayout.NORTH); 		
		panel.add(internalPanel, BorderLayout.SOUTH);

	} // end createGUI
	
	private void createLoadMessagesMenuItem(MenuData md) {

		Application app = ((Tool) this).getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = (C3MLMenuAction) new LoadMessagesAction(this); 
	
		// Each menu action is recorded so that enableGUI can enable or disable it by FSM state.
		actionRegistry.addElement(action);
		if ( action != null)
		{
			mid = app.getMenuItemData("mgen.cmd.LoadMessages");
			mid.setAction(action);
			md.add(mid);
		}
	} // End createLoadMessagesMenuItem	
	
	private MenuData createSaveMessagesMenuData() {

		Application app = ((Tool) this).getApplication();
		MenuData createMenu = app.getMenuData("mgen.cmd.SaveMessages");
		
		createToXMLFileMenuItem(createMenu);
		createToBinFileMenuItem(createMenu);		
		return createMenu;		
		
	} // End createSaveMessagesMenuData

	private void createSendBatchMessagesMenuItem(MenuData md) {

		Application app = ((Tool) this).getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = (C3MLMenuAction) new SendMessagesAction(this); 
	
		actionRegistry.addElement(action);
		if ( action != null)
		{
			mid = app.getMenuItemData("mgen.cmd.SendMessages");
			mid.setAction(action);
			md.add(mid);
		}
	} // End createSendBatchMessagesMenuItem
	
	/** 
	 * Create a new treeTableModel according to the message we send
	 * @param Element message
	 * @return XMLTreeTableModel
	 */
	protected XMLTreeTableModel createTableModel(Element message, IBaseModel model)	{

		TreeNodeFilter filter = (TreeNodeFilter) new BaseTreeViewFilter();
		XMLTreeNode treeNode = new XMLTreeNode(model, filter, message);
		((DefaultMutableTreeNode) treeNode).setUserObject(message);
		// The root and its single child both wrap the same element. With a null message the root
		// has no child.
		if (message != null) {
			XMLTreeNode newnode = new XMLTreeNode(model, filter, message);
			((DefaultMutableTreeNode) newnode).setUserObject(message);
			((DefaultMutableTreeNode) treeNode).add(newnode);
		}


		XMLTreeTableModel  treeTableModel = new XMLTreeTableModel(
				treeNode,
				app.getString("mgen.browser.FIELD_NAME"),
				new String[] {app.getString("mgen.browser.FIELD_VALUE")},
				new String[] {app.getString("mgen.browser.FIELD_VALUE")},
				model);

		return treeTableModel;
		
	} // End createTableModel
	
	private void createToBinFileMenuItem(MenuData md) {

		Application app = ((Tool) this).getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = (C3MLMenuAction) new SaveMessagesToBinAction(this);
			
		actionRegistry.addElement(action);
		if ( action != null)
		{
			mid = app.getMenuItemData("mgen.cmd.SaveMessagesToBin");			
			mid.setAction(action);
			md.add(mid);
		}

	} // End createToBinFileMenuItem
	
	private void createToXMLFileMenuItem(MenuData md) {

		Application app = ((Tool) this).getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = (C3MLMenuAction) new SaveMessagesToXMLAction(this);
			
		actionRegistry.addElement(action);
		if ( action != null)
		{
			mid = app.getMenuItemData("mgen.cmd.SaveMessagesToXML");
			mid.setAction(action);
			md.add(mid);
		
		}

	} // End createToXMLFileMenuItem

	/**
	 * returns the current state in the fsm
	 */
	public int currentState() {
		return fsm.currentState();
	}
	
	private void delete( ) {
		MessageGenerationMessages res  = MessageGenerationMessages.getInstance();
		String msg = res.getString("MG0005");
		int result = JOptionPane.showConfirmDialog(null,msg,app.getString("mgen.browser.WARNING"),JOptionPane.YES_NO_OPTION);
		if ( result != JOptionPane.YES_OPTION )
		// user chose cancel
			return;
		// The only remaining message cannot be deleted. The vectors therefore never become empty,
		// and setState(1) and the title's elementAt(0) stay valid.
		if ( maxNumOfMsg == 1 )
		{
			String errMsg = res.getString("MG0004");
			toolkit.displayError(null, errMsg, false);
			return;
		}
		// messages, elements and modifiedElements are index-aligned, so all three must drop the
		// same slot. Otherwise later messages would be paired with the wrong element or flag.
		// messageNumber is 1-based, hence the -1.
		elements.removeElementAt(messageNumber-1);
		messages.removeElementAt(messageNumber-1);
		modifiedElements.removeElementAt(messageNumber-1);
		// Deleting the last message steps the view back one, e.g. at 5 of 5 it shows 4 of 4.
		// Otherwise the same number now shows the message that followed the deleted one.
		if ( messageNumber == maxNumOfMsg )
			messageNumber--;
		maxNumOfMsg--;		
		// A delete counts as an edit for the FSM, so enableGUI afterwards applies the edited-state
		// enabling.
		fsm.stateTransition(new EditMessagesEvent(this));			
		enableGUI(); // enable the buttons of the GUI
		modified = app.getString("mgen.browser.MESSAGES_MODIFIED");
		setState(messageNumber);
	} // End delete

	/**
	 * enable and disable different stuff in the GUI.
	 */
	protected void enableGUI()	{

		MessageGenerationMessages res = MessageGenerationMessages.getInstance();
		Enumeration enumeration = actionRegistry.elements();
		
		switch (fsm.currentState()) {
			case GeneratedMessagesFSMController.NO_MESSAGES:
				delete.setEnabled(false);
				send.setEnabled(false);
				this.modified = "                         ";
				break;	
			case GeneratedMessagesFSMController.SAVED_MESSAGES_LOADED:
				delete.setEnabled(true);
				send.setEnabled(true);
				this.modified = "                      ";
				break;	
			case GeneratedMessagesFSMController.EDITED_MESSAGES_LOADED:
				delete.setEnabled(true);
				send.setEnabled(true);
				break;	
		}

		for (;enumeration.hasMoreElements();) {
			MessageGenerationAction action = 
				(MessageGenerationAction) enumeration.nextElement();
			
			// the load action is always available
			if (action.isLoadMessagesAction()) {
				((C3MLMenuAction) action).enable();
				continue;
			}

			switch (fsm.currentState()) {

				case GeneratedMessagesFSMController.NO_MESSAGES:
					((C3MLMenuAction) action).disable();
					break;
					
				// In state 1 only the send and save actions are enabled; all others are disabled.
				case GeneratedMessagesFSMController.SAVED_MESSAGES_LOADED: // only send and save are available
					if (action.isSendMessagesAction() || action.isSaveMessagesAction())
						((C3MLMenuAction) action).enable();
					else
						((C3MLMenuAction) action).disable();
					break;
			
				case GeneratedMessagesFSMController.EDITED_MESSAGES_LOADED:
					((C3MLMenuAction) action).enable();			
					break;		
			}
		}
		// The status line shows position, total and the modified suffix through message MG0008.
		String text = res.getString("MG0008",new Integer(messageNumber).toString(),new Integer(maxNumOfMsg).toString(),modified);
		description.setText(text);

	} // End enableGUI
	
	public String getChannel() {
		return channel;
	}
	
	public Vector /*of Elements*/ getElemets ()	{

		Object obj = new Object();		
		for ( int i = 0 ; i < elements.size() ; i++ ){
			Object msgElm = elements.elementAt(i);
			
			// placeholder objects are replaced by the message's XML element
			if ( msgElm.getClass().isInstance(obj) )
			 elements.setElementAt(MessageBrowserUtil.createXMLMessage(this,(MessageValueField) messages.elementAt(i)),i);				
		}
		
		return elements;
	
	} // end getElements
	
	public String getHostname() {
		return hostname;
	}
	
	public String[] getLinkEventNames() {
		return m_eventList;
	}

	public MenuContribution getMenuContribution() {		

		Application app = ((Tool) this).getApplication();
		MenuContribution mc = new MenuContribution(this);
		MenuData mid;

		MenuData md = app.getMenuData("mgen.cmd.BrowserActions"); 

		((ContributionItem) md).setShared(true);

		createLoadMessagesMenuItem(md);
		mid = createSaveMessagesMenuData();
		md.add(mid);

		createSendBatchMessagesMenuItem(md);
		
		mc.add(md);		
		// enableGUI runs once the actions are registered, so the menu items start in the state the
		// FSM is in.
		enableGUI();			

		return mc;
		
	} // End getMenuContribution

	public Vector /*of MessageValueField*/ getMessages ()	{

		if (messagesModified) {
		
			Object obj = new Object();
			for ( int i = 0 ; i < elements.size() ; i++ ) {
				Object msgElm = elements.elementAt(i);
				// Only elements that were built and then edited are converted back. Untouched
				// messages keep their original MessageValueField.
				if ( !msgElm.getClass().isInstance(obj) && ((Boolean) modifiedElements.elementAt(i)).booleanValue() ) {
					messages.setElementAt(MessageBrowserUtil.createSingleMessage((Element) msgElm),i);				
					// The flag is cleared so later calls do not convert the same element again.
					modifiedElements.setElementAt(new Boolean(false),i);
				}
			}
		}
			
		return messages;
	
	} // end getMessages

	/**
	 * @return the port
	 */
	public int getPort() {
		return port;
	}
	
	/**
	 * @return the qManager
	 */
	public String getQManager() {
		return qManager;
	}

	/**
	 * @return the qName
	 */
	public String getQName() {
		return qName;
	}
	
	public Component getView()	{
	
		return panel;
		
	} // End getView

	/** Handles the action for the goto command. if messageNum
	 * is not larger then zero, or larger then maxNumOfMsg then
	 * an error is displayed.
	 */		
	protected void goTo() {

		int num;
		try {
			// Empty text, or digits too long for an int, throw NumberFormatException. Both become
			// 0 and take the error branch.
			num = new Integer(messageNum.getText()).intValue();
		}
		catch (NumberFormatException exc) {
			// empty input is reported as an illegal value
			num = 0;
		}

		// Valid numbers are 1 to maxNumOfMsg inclusive.
		if ( num > 0 &&  num <= maxNumOfMsg ) {		
			messageNumber = num;
			setState(num);
		}
		else {
			String errMsg = res.getString("MG0001");
			toolkit.displayError(null, errMsg, false);
		}
	} // End goTo
		
	/**
	 * Handles the link event: on a returned-messages event the messages
	 * are browsed, on a save event the messages are taken from the save action.
	 */	
	public void handleLinkEvent(MessageGeneratorEvent event) {
				
		if ( ((LinkEvent) event).getEventType() == MessageGeneratorEvent.MESSAGES_GENERATED ) {
		
			messages = ((IMessageGeneratorTool) ((LinkEvent) event).getItem()).getMessages();
				// enableGUI runs before browseMessages so that the buttons and actions match the
				// FSM state before the first message is shown.
				enableGUI(); // to enable the buttons
				browseMessages(messages);
					
		}
		else if ( ((LinkEvent) event).getEventType() == MessageGeneratorEvent.GENERATED_MESSAGES_SAVED ) {
		
			// This branch replaces the messages without rebuilding elements or changing the shown
			// message.
			messages = ((SaveMessagesAction) ((LinkEvent) event).getItem()).getMessages();
				enableGUI();
		}
		
	} // End handleLinkEvent

	/**
	 * main mehtod for the tester..
	 */
	public static void main(String[] args)	{

		String msgString = new String("<XML><Info><Details><FirstName>Jane</FirstName><FamilyName>Doe</FamilyName><Status>Married</Status><Age>34</Age></Details><Addr><Street>Main</Street><Number>1</Number><City>Springfield</City><ZipCode>12345</ZipCode><Country>Exampleland</Country></Addr><Job>Engineer</Job><Salary>?</Salary></Info></XML>");
		MQMessage mqMsg = new MQMessage();
		mqMsg.format = new String("xml");
		try		{
			                   
			mqMsg.writeString(msgString);
			
		}
		catch (IOException exc)	{
			throw new ToolsModelException(exc.toString());
		}

		MQConnectServer mqConn = new MQConnectServer("BrokerQM","InputQ","mq-host.example","BrokerChannel",9001);
		try		{
			 
			mqConn.sendMessage(mqMsg);                      
			return ;
			
		}
		catch (MQException exc)	{
			throw new ToolsModelException(exc.toString());
		}

	}

	/**
	 * Sets the state to the next message, if already at end
	 * does nothing.
	 */	
	public void next() {

		// Stops at maxNumOfMsg; past the last message nothing changes.
		if ((messageNumber + 1) <= maxNumOfMsg) 
			setState(++messageNumber);
		
	} // End next
	
	public void propertyChange(PropertyChangeEvent e) {

		MessageGenerationMessages res = MessageGenerationMessages.getInstance();
		
		XMLTreeTable temp = (XMLTreeTable) e.getSource();
		// Only changes that arrive while a cell is being edited count as edits. Other property
		// changes on the table, such as the model being replaced in setState, return early.
		if (( (JTable) temp).getEditingColumn() != -1 || temp.getEditingRow() != -1 )
			;
		else
		// row or column wasn't edited therefore don't change anything.
			return;
		// Flags the current message and sets messagesModified, so that getMessages converts the
		// edited element back into a message.
		modifiedElements.setElementAt(new Boolean(true),messageNumber-1);	
		fsm.stateTransition(new EditMessagesEvent(this));
		modified = "  - " + app.getString("mgen.browser.MESSAGES_MODIFIED");
		String text = res.getString("MG0008",new Integer(messageNumber).toString(),new Integer(maxNumOfMsg).toString(),modified);
		description.setText(text);					
		enableGUI();
		messagesModified = true;
	} // End propertyChange
	
	
	/**
	 * Prompts for the connection details and then sends the
	 * current message to the queue.
	 */
	public void send() {

		new SendMessagePromptDialog(super.getParentFrame(),this).show();		
		// Sending happens only when setMessageSendComplete(true) was called while the prompt was
		// open. The flag is cleared right away so a later prompt that is cancelled does not
		// resend.
		if ( messageSendComplete ) 
		{
			messageSendComplete = false;
			// The shown message's element was built by setState, so the cast holds.
			Element curElm = (Element) elements.elementAt(messageNumber-1);
			numOfMessagesToSend = 1;
			send(curElm);

		}

	} // End send
	
	/**
	 * Sends a single message to the queue and reports once all
	 * the expected messages were sent.
	 */
	private void send(Element curElm) {

		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		BrowserFrame frame = (BrowserFrame) toolkit.getFrame();
		// The wait cursor is restored at the end of this method, or before a queue error is rethrown.
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		// The whole message is sent, its fields inside a root tag named after the message.
		MessageValueField msgField = (MessageValueField) getMessages().elementAt(elements.indexOf(curElm));
		String msgString = "<" + msgField.getName() + ">" + MessageBrowserUtil.createMessageString(msgField) + "</" + msgField.getName() + ">";
		MQMessage mqMsg = new MQMessage();
		mqMsg.format = new String("xml");
		try		{
			                   
			mqMsg.writeString(msgString);
		
		}
		catch (IOException exc)	{
		
			throw new ToolsModelException(exc.toString());
	
		}

		MQConnectServer mqConn = new MQConnectServer(qManager, qName, hostname, channel, port);
		try		{
			 
			mqConn.sendMessage(mqMsg);
			numOfMessagesSent++;
			// The count accumulates across calls until it equals the expected total. The dialog is
			// then shown once and the count restarts from zero.
			if ( numOfMessagesToSend == numOfMessagesSent )
			{			
				JOptionPane.showMessageDialog(null,new StringBuffer(String.valueOf(numOfMessagesSent)).append(" ").append(app.getString("mgen.status.SENT")).toString());
				numOfMessagesSent = 0;
			}
		}
		catch (MQException exc)	{
		
			frame.setCursor(Cursor.getDefaultCursor());
			throw new ToolsModelException(exc.toString());

		}
		frame.setCursor(Cursor.getDefaultCursor());
		
	} // End send
	
	/**
	 * Prompts for the connection details and then sends all
	 * the messages to the queue.
	 */
	public void sendMessages() {

		new SendMessagePromptDialog(super.getParentFrame(),this).show();		
		if ( messageSendComplete )
		{		
			messageSendComplete = false;
			Enumeration enumeration = getElemets().elements();
			// The total is set before the loop, so send(Element) shows the completion dialog only
			// after the last message. The second getElemets call builds nothing new, because the
			// first already replaced every placeholder.
			numOfMessagesToSend = getElemets().size();
			while (enumeration.hasMoreElements()) {
				send((Element) enumeration.nextElement());
			}
		}

	} // End sendMessages	

	/**
	 * Changes the channel name
	 * @param String newValue
	 */
	public void setChannel(String newValue)	{
		
		channel = newValue;
		
	} // End setChannel
	
	/**
	 * Changes the hostname name
	 * @param String newValue
	 */
	public void setHostname(String newValue)	{
		
		hostname = newValue;
		
	} // End setHostname
	
	public void setMessageSendComplete(boolean value) {
		messageSendComplete = value;
	}
	
	/**
	 * Changes the port number
	 * @param int newValue
	 */
	public void setPort(int newValue)	{
		
		port = newValue;
		
	} // End setPort
	
	/**
	 * Changes the q manager name
	 * @param String newValue
	 */
	public void setQManager(String newValue)	{
		
		qManager = newValue;
		
	} // End setQManager
	
	/**
	 * Changes the qName
	 * @param String newValue
	 */
	public void setQName(String newValue)	{
		
		qName = newValue;
		
	} // End setQName

	/** 
	 * Shows the given message number in the tree table.
	 */
	protected void setState(int number) {

		MessageGenerationMessages res = MessageGenerationMessages.getInstance();
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		BrowserFrame frame = (BrowserFrame) toolkit.getFrame();
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		if (number == 1) // first
			back.setEnabled(false);
		else
			back.setEnabled(true);
		
		if (number == maxNumOfMsg) // last
			next.setEnabled(false);
		else
			next.setEnabled(true);
			
		XMLTreeTableModel treeTableModel;

		AbstractApplicationModel appModel = (AbstractApplicationModel) (super.getDefaultModel());
		// The model is fetched again on every call and passed to both the node tree and the table.
		model = (IBaseModel) appModel.getModel("Development");


		// Elements start as bare Object placeholders and the XML tree is built the first time a
		// message is shown. It is cached in its slot, so edits made in the table survive moving to
		// another message and back.
		if ( elements.elementAt(number-1).getClass().equals(new Object().getClass()) )	{
		
			MessageValueField newMessage = (MessageValueField) messages.elementAt(number-1);

			elements.setElementAt(
				MessageBrowserUtil.createXMLMessage(this,newMessage),
			
				number-1);
		}
		newMessageElement = (Element) elements.elementAt(number-1);
		treeTableModel = createTableModel(newMessageElement,model);

		super.treeTable.setModel(treeTableModel,model);

		/* 
 		 * Set the table's attributes.
 		 */
 		super.treeTable.setShowsRootHandles(true);

 		super.treeTable.setRootVisible(false);
		((JTable) super.treeTable).sizeColumnsToFit(-1);

		JTree tree = super.treeTable.getTreeColumn();

		TreePath myPath;
		Object[] arr = new Object[2];
		// The root is hidden, so the path to child 0 (the message node added in createTableModel)
		// is expanded to show the message's fields right away.
		arr[0] = (TreeNode) ((AbstractTreeTableModel) treeTableModel).getRoot();
		arr[1] = ((TreeNode) arr[0]).getChildAt(0);
		myPath = new TreePath(arr);

		if (arr[1] != null) {
			tree.expandPath(myPath);
		}
		
		messageNumber = number;
		// The status text is refreshed after messageNumber is updated, so it shows the new
		// position.
		String text = res.getString("MG0008",new Integer(messageNumber).toString(),new Integer(maxNumOfMsg).toString(),modified);
		description.setText(text);
		frame.setCursor(Cursor.getDefaultCursor());
		
	} // End setState
		
	/**
	 * State transition for the current FSM
	 */
	public void stateTransition(IMessageGenerationFSMCondition condition) {

		fsm.stateTransition(condition);
		enableGUI();
	} // End stateTransition
	
}
