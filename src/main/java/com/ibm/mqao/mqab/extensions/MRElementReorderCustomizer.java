package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.messages.MRConstants;
import com.ibm.mqao.mqab.messages.MRReorderPage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lets the user reorder the "MRTypeMember" children of an "MRCompound" element with up and down
 * buttons. The new order is read back through getList, and the element itself is not changed here.
 */
public class MRElementReorderCustomizer extends JComponent implements Customizer, MRConstants, ActionListener, ListSelectionListener {

	private static final String copyright =
	"Licensed Material - Property of IBM \n" +
	"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected Element m_element = null;
	protected ElementVector m_typeMembersList = new ElementVector(3,5);
	protected MRReorderPage m_page = null;
	protected JLabel m_reorderLabel;
	protected JScrollPane m_listScrollPane;
	protected DefaultListModel m_listModel;
	protected JList m_elementsList;
	protected MRTypeMemberRenderer m_typeMemberRenderer;
	protected JScrollPane m_newListScrollPane;
	protected JButton m_moveUpButton;
	protected JButton m_moveDownButton;
/*M*F
	Init
F*M*/
public MRElementReorderCustomizer () {
	super();
}
/*M*F
	Constructor
F*M*/
public MRElementReorderCustomizer(MRReorderPage page, Element element) {
	super();
	m_page = page;
	m_element = element;
	// The null layout is replaced at once by the GridBagLayout set in buildContent.
	setLayout(null);
	buildContent();
}
/*M*F
	Constructor
F*M*/
public MRElementReorderCustomizer(Element element) {
	super();
	m_element = element;
	setLayout(null);
	buildContent();
}
/*M*F
	Detect whether any Action events have been generated
F*M*/
public void actionPerformed(java.awt.event.ActionEvent e) {
	ToolkitApplication application = ToolkitApplication.getToolkitApplication();
	try{
		if (e.getSource() == m_moveUpButton)
			moveUpActionPerformed();
		else if (e.getSource() == m_moveDownButton)
			moveDownActionPerformed();
	}
	catch (ToolsModelException err) {
		application.displayError(null, err);
	}
	catch (Exception exception) {
		application.displayError(null, exception);
	}
}
/*M*F
	Builds the content of the panel
F*M*/
protected void buildContent() {
	ToolkitApplication app = ToolkitApplication.getToolkitApplication();
	GridBagLayout gbLayout = new GridBagLayout();
	setLayout(gbLayout);
	GridBagConstraints gbConstraints = new GridBagConstraints();
	// Create label
	gbConstraints.fill = GridBagConstraints.NONE;
	gbConstraints.gridx = 1;
	gbConstraints.gridy = 1;
	m_reorderLabel = new JLabel(Application.getApplication().getString("Messages.Reorder_Info"));
	gbLayout.setConstraints(m_reorderLabel, gbConstraints);
	add(m_reorderLabel);

	// Create Scroll Pane containing list of elements
	gbConstraints.fill = GridBagConstraints.BOTH;
	gbConstraints.gridx = 1;
	gbConstraints.gridy = 2;
	gbConstraints.gridheight = 2;
	gbConstraints.weightx = 1;
	gbConstraints.weighty = 1;

	// This call also creates m_listModel, m_elementsList and the list renderer, so it must run
	// before the buttons that use them.
	m_newListScrollPane = getNewListScrollPane();
	gbLayout.setConstraints(m_newListScrollPane, gbConstraints);
	add(m_newListScrollPane);

	// Create the Move Up button
	gbConstraints.gridx = 2;
	gbConstraints.gridy = 2;
	gbConstraints.gridheight = 1;
	gbConstraints.weightx = 0;
	gbConstraints.weighty = 0;
	gbConstraints.fill = GridBagConstraints.NONE;
	gbConstraints.anchor = GridBagConstraints.NORTH;
	m_moveUpButton = new JButton();
	m_moveUpButton.setIcon(new ImageIcon("images/UpArrow.gif"));
	// Both buttons start disabled until valueChanged sees that an internal member is selected.
	m_moveUpButton.setEnabled(false);
	gbLayout.setConstraints(m_moveUpButton, gbConstraints);
	add(m_moveUpButton);
	m_moveUpButton.addActionListener(this);

	// Create the Move Down button
	gbConstraints.gridx = 2;
	gbConstraints.gridy = 3;
	gbConstraints.anchor = GridBagConstraints.SOUTH;
	m_moveDownButton = new JButton();
	m_moveDownButton.setIcon(new ImageIcon("images/DownArrow.gif"));
	m_moveDownButton.setEnabled(false);
	gbLayout.setConstraints(m_moveDownButton, gbConstraints);
	add(m_moveDownButton);
	m_moveDownButton.addActionListener(this);
}
/*M*F
	Returns list of elements in order
F*M*/
public Element[] getList() {
	// Returns null when there is no list model, and an empty array when the element had no type
	// members.
	Element []list = null;
	if (m_listModel != null)  {
		Object [] temp = m_listModel.toArray();
		list = new Element[temp.length];
		for (int i = 0; i < temp.length; i++)
			list[i] = (Element)temp[i];
	}
	return list;
}
/*M*F
	Create a JList Scroll panel to display the ReorderPane's TypeMembersList
F*M*/
private JScrollPane getNewListScrollPane() 
{
	if (m_elementsList == null) {						


		// Create the DefaultListModel

		m_listModel = new DefaultListModel();
		
		// Initialize the contents of the listModel. Display the TypeMembersList
		// in the scrollPane

		initializeTypeMembersList();

		// Bind the listModel to the JList GUI

		m_elementsList = new JList (m_listModel);
		m_elementsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_typeMemberRenderer = new MRTypeMemberRenderer();
		m_elementsList.setCellRenderer(m_typeMemberRenderer);
		m_elementsList.addListSelectionListener(this);
		m_newListScrollPane = new JScrollPane(m_elementsList);
	}
	
	// Return the scroll pane holding the list of type members

	return m_newListScrollPane;
}
/*M*F 
	Returns the list of type members of the element
F*M*/
public ElementVector getTypeMembersList() {
	return m_typeMembersList;
}
/*M*F
	Fill the type members list and the list model from the type members of a compound element
F*M*/
private void initializeTypeMembersList() {
	// Anything other than an "MRCompound" element leaves both lists empty.
	if (m_element == null || !m_element.getTagName().equals("MRCompound")){
		 return;
	}
	// getElementsByTagName searches all descendants, not just direct children, in document order.
	NodeList nodeList = m_element.getElementsByTagName("MRTypeMember");
	for (int i = 0; i < nodeList.getLength(); i++) {
		Element tempElement = (Element)nodeList.item(i);
		// The same elements fill m_typeMembersList and the list model. Reordering only changes the
		// list model, so getTypeMembersList keeps the original order.
		m_typeMembersList.append(tempElement);
		m_listModel.addElement(tempElement);
	}
}
/*M*F
	Move Down button click action 
F*M*/
public void moveDownActionPerformed()  {
	try {	
		int itemIndex;
		// Size is read before the null check, so the list model must already exist when this runs.
		int size = m_listModel.getSize();
	
		if (m_listModel != null && size > 1) {	
			itemIndex = m_elementsList.getSelectedIndex();
			// With no selection the index is -1 and still passes this test, so the move relies on
			// valueChanged keeping the button disabled when nothing is selected.
			if (itemIndex < (size - 1)) {	
				Element tempObject = (Element)m_listModel.get(itemIndex);
				m_listModel.remove(itemIndex);
				++itemIndex;
				// Remove and reinsert one slot further on, then reselect the item so it can be
				// moved again, for example from 2 to 3 in a list of 5.
				m_listModel.add(itemIndex, tempObject);
				m_elementsList.setSelectedIndex(itemIndex);
				m_elementsList.ensureIndexIsVisible(itemIndex);
				// Set Page Status
				if (m_page != null)
					m_page.setPageStatus();
			}
		}
	}
	catch (ToolsModelException exception) {
		throw exception;
	}
}
/*M*F
	Move Up button click action 
F*M*/
public void moveUpActionPerformed()  {
	try {	
		int itemIndex;
	
		if (m_listModel != null && m_listModel.getSize() > 1) {	
			itemIndex = m_elementsList.getSelectedIndex();
			// Index 0 cannot move up, and the -1 of no selection fails this test too.
			if (itemIndex > 0) {	
				Element tempObject = (Element)m_listModel.get(itemIndex);
				m_listModel.remove(itemIndex);
				--itemIndex;
				m_listModel.add(itemIndex, tempObject);
				m_elementsList.setSelectedIndex(itemIndex);
				m_elementsList.ensureIndexIsVisible(itemIndex);
				// Set Page Status
				if (m_page != null)
					m_page.setPageStatus();
			}
		}
	}
	catch (ToolsModelException exception) {
		throw exception;
	}
}
/*M*F
	Set buttons enabled if <param = true>
F*M*/
public void setEnabled (boolean enable) {
	m_moveDownButton.setEnabled(enable);
	m_moveUpButton.setEnabled(enable);
	// All three components are switched together. Enabling turns both buttons on whatever is
	// selected, until the next selection change.
	m_elementsList.setEnabled(enable);
}
/*M*F 
	For Customizer interface
F*M*/
public void setObject(Object obj) {}
/*M*F
	Manage the value changed event to disable/enable up/down buttons
F*M*/
public void valueChanged(ListSelectionEvent event) {

	// Events sent while the selection is still changing are skipped, so the buttons are set once
	// per final selection.
	if (event.getValueIsAdjusting() == false) {
		try {	
			// Determine the selected index and disable or enable the Up and Down buttons
			// appropriately
	
			if (m_elementsList.getSelectedIndex() == -1) {
				m_moveUpButton.setEnabled(false);
				m_moveDownButton.setEnabled(false);
			}
			else {
				if (m_listModel != null) { 
					int itemIndex = m_elementsList.getSelectedIndex();
					Element tempObject = (Element)m_listModel.get(itemIndex);
		
					// Only members whose "status" attribute is "internal" can be moved. A missing
					// attribute gives an empty string, which disables both buttons.
					if ((tempObject != null) && (tempObject.getAttribute("status").equals("internal"))) { 
						// Item selected is an internal element
				    		m_moveUpButton.setEnabled(true);
			    			m_moveDownButton.setEnabled(true);	
			    		}
			    		else { 	// non-internal element is selected
			    			m_moveUpButton.setEnabled(false);
			    			m_moveDownButton.setEnabled(false);
					}
				}
				else{
					m_moveUpButton.setEnabled(false);
					m_moveDownButton.setEnabled(false);
				}
			}
		}
		catch (ToolsModelException exception) {
			ToolkitApplication app = ToolkitApplication.getToolkitApplication();
			app.displayError(null, exception);
		}
	}
}
}
