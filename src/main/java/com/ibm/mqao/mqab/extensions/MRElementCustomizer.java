package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.PropertyTableModel;
import com.ibm.ivm.tools.propertysheet.PropertyView;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.messages.MRPropertyTableModel;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Property-sheet customizer for one message-model element: a tab for the element's own properties,
 * one tab per shown attribute group, and a description tab. It relays a "finished" state to its
 * own listeners so a host can tell when the edit is ready to save.
 */
public class MRElementCustomizer 
		extends JPanel 
		implements Customizer, DocumentListener, PropertyChangeListener
{
	private static final String copyright =
		"Licensed Material - Property of IBM \n" +
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Vector m_groups = new Vector(5, 3);
	protected Vector m_groupModels = new Vector(5, 3);
	protected IBaseModel m_model;
	protected boolean m_initialized = false;
	protected PropertyView m_table;
	protected PropertyTableModel m_tableModel = null;
	protected Element m_rootNode;
	protected Element m_originalElNode = null;
	protected TextFieldWithoutEnterKeymap m_shortDescription = null;
	protected JTextArea m_longDescription = null;
	protected Vector m_listeners = new Vector(5, 3);	
	/**
	 * Count of open "error" events from the editors: raised on each "true", lowered on any other
	 * value. "finished" true is only sent while this is zero.
	 */
	protected int m_error = 0;
	/**
	 * Set once by the first description edit or the first event whose old and new values differ as
	 * strings, and never cleared, so a "finished" true needs a real change.
	 */
	protected boolean m_changed = false;
	
/*M*F 
	Add a PropertyChange Listener <listener> to the list of listeners
F*M*/
public void addPropertyChangeListener(PropertyChangeListener listener) 
{
	m_listeners.addElement(listener);
}
/*M*F
	This routine is called when this object is altered in a document listener.
F*M*/
public void changedUpdate(DocumentEvent documentEvent) 
{
	Document doc = documentEvent.getDocument();
	// Each description field writes its whole text back to the root node on every edit, so the
	// node always holds the current text. The same body is repeated in insertUpdate and
	// removeUpdate.
	if (doc == m_shortDescription.getDocument()) {
		m_rootNode.setAttribute("shortDescription", m_shortDescription.getText() == null ? "" : m_shortDescription.getText());
	}
	else if (doc == m_longDescription.getDocument()) {
		m_rootNode.setAttribute("longDescription", m_longDescription.getText() == null ? "" : m_longDescription.getText());
	}
	// The first edit goes through propertyChange rather than straight to listeners, so the table
	// and group models are still checked before "finished" is sent.
	if (!m_changed) {
		m_changed = true;
		propertyChange(new PropertyChangeEvent(this, "changed", "true", "false"));
	}
}
/*M*F 
	Create description page
	@param: <None>
        @return: JPanel: description panel
F*M*/
protected JPanel createDescriptionsPage() {
	Container description = null;
	GridBagLayout gbl = new GridBagLayout();
  	GridBagConstraints c = new GridBagConstraints();
	JPanel jPanel = new JPanel(gbl);
	JLabel label_short = new JLabel(Application.getApplication().getString("c3ml.prop.SHORT_DESCRIPTION")); //$NON-NLS-1$
	JLabel label_long = new JLabel(Application.getApplication().getString("c3ml.prop.LONG_DESCRIPTION")); //$NON-NLS-1$
	// The fixed width of 300 stops GridBag from sizing the field to its text, while the height
	// still follows the font.
	m_shortDescription = new TextFieldWithoutEnterKeymap (){
		public Dimension getPreferredSize()
		{
			int h = super.getPreferredSize().height;
			return new Dimension(300, h);
		}
	};
	m_longDescription = new JTextArea(){
		public Dimension getPreferredSize()
		{
			int h = super.getPreferredSize().height;
			return new Dimension(300, h);
		}
	};
	m_longDescription.setLineWrap(true);
	m_longDescription.setWrapStyleWord(true);
	JScrollPane areaScrollPane = new JScrollPane(m_longDescription);
	m_longDescription.setBorder(new BevelBorder(BevelBorder.LOWERED));
	
	// Make the ENTER key insert a line break in the text area
	KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
	m_longDescription.getKeymap().addActionForKeyStroke(ks, new DefaultEditorKit.InsertBreakAction());

	// This must run before the document listeners are added below, or loading the stored text
	// would count as a user edit and set m_changed.
	if (m_rootNode.getAttribute("shortDescription") != null) {								
		m_shortDescription.setText(m_model.getTranslatedAttribute(m_rootNode,"shortDescription"));
	}
	if (m_rootNode.getAttribute("longDescription") != null) {								
		m_longDescription.setText(m_model.getTranslatedAttribute(m_rootNode,"longDescription"));
	}
	m_shortDescription.getDocument().addDocumentListener(this);
	m_longDescription.getDocument().addDocumentListener(this);
	
	// External elements and elements from an external model cannot edit
	// their short and long descriptions.
	if ((MRModelUtil.isExternalElement(m_model, m_rootNode))||
	 	(MRModelUtil.isExtModelElement(m_model, m_rootNode))) {
		m_shortDescription.setEnabled (false);
		m_longDescription.setEnabled (false);
	}   
		// Short Description label
	c.gridx = 0;
	c.gridy = 0;
	c.insets = new Insets(10, 10, 5, 5);
	c.anchor = GridBagConstraints.WEST;
	jPanel.add(label_short);	
	gbl.setConstraints(label_short, c);	
	
		// Short Description field
	c.weightx = 1.0;
	c.gridx = 1;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.insets = new Insets(10, 0, 5, 10);
	jPanel.add(m_shortDescription);	
	gbl.setConstraints(m_shortDescription, c);	
	
		// Long Description label
	c.weightx = 0.0;
	c.gridx = 0;
	c.gridy = 1;
	c.fill = GridBagConstraints.NONE;
	c.insets = new Insets(5, 10, 5, 10);
	jPanel.add(label_long);	
	gbl.setConstraints(label_long, c);	
	
		// Long Description field
	c.weightx = 1.0;
	c.weighty = 1.0;
	// The long description spans both columns of the third row and takes all spare space in both
	// directions.
	c.gridwidth = 2;
	c.gridy = 2;
	c.fill = GridBagConstraints.BOTH;
	c.insets = new Insets(5, 10, 10, 10);
	jPanel.add(areaScrollPane);	
	gbl.setConstraints(areaScrollPane, c);	
	return jPanel;
}
/*M*F 
	Create a PropertyTableModel for this element and support any model insertable attribute groups
	@param: Element rootNode
        @return: Nothing
F*M*/
protected void createPropertySheet(Element rootNode) 
{
	// Needs a non-null rootNode. The main table model is built first because
	// registerTableModelEditors, propertyChange and the tab layout below all use it.
	Element rt = null;
	m_rootNode = rootNode;
	m_model = (IBaseModel)((ApplicationModel)Application.getApplication().
													getDefaultModel()).getModel("Development");
	
	m_tableModel = new MRPropertyTableModel(m_rootNode, m_model, m_rootNode);				
	m_tableModel.setParentNode(m_rootNode.getParentNode());
	registerTableModelEditors(m_tableModel);
	m_table = new PropertyView(m_model, m_tableModel, this);
	JScrollPane pSheet = new JScrollPane(m_table);

	Node elNode;
	try{
		// Any failure to resolve the element's type is treated as "no type", and only the
		// element's own attribute groups are then shown.
		elNode = (Node)m_model.getType(m_rootNode);
	}
	catch(Exception e){
		elNode = null;
	}
	// Search through the Element looking for Attribute Groups
	NodeList nl = m_rootNode.getChildNodes();
	Vector labels = new Vector(5, 3);
	for (int i = 0; i < nl.getLength(); i++) {
		Node child = nl.item(i);
		if (child.getNodeType() == Node.ELEMENT_NODE) {
			if (m_model.isAttributeGroup((Element)child)) {
				PropertyTableModel dpsd;
				dpsd = new MRPropertyTableModel(child, m_rootNode, m_model, m_rootNode);
				dpsd.setParentNode(m_rootNode.getParentNode());
				registerTableModelEditors(dpsd);
				m_groupModels.addElement(dpsd);
				m_groups.addElement(child);
				// Labels are collected so that a group the element already holds is not copied
				// again from its type below.
				labels.addElement(((Element)child).getAttribute("xmi.label"));
			}
		}
	}
	// Search through the Element's data type (if one) looking for Attribute Groups
	if (elNode != null) {
		nl = elNode.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node child = nl.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (m_model.isAttributeGroup((Element)child)) {
					String label = ((Element)child).getAttribute("xmi.label");
					if (!labels.contains(label)) {
						// Only the tag name and the "xmi.label" of the type's group are carried
						// over, not its children or other attributes. The copy is made with the
						// element's own document so it can be inserted there.
						Node newAttributeGroup = child.cloneNode(false);
						Element NEWAttributeGroup = m_rootNode.getOwnerDocument().createElement(newAttributeGroup.getNodeName());
						NEWAttributeGroup.setAttribute("xmi.label", ((Element)newAttributeGroup).getAttribute("xmi.label"));
						// If the model will not accept this group in the element, it gets no tab.
						// If insertAttributeGroup finds no valid place, the group is left
						// detached, but a tab is still made for it.
						if (m_model.isInsertable(m_rootNode, newAttributeGroup.getNodeName())) {
							insertAttributeGroup(m_rootNode, NEWAttributeGroup);
							PropertyTableModel dpsd;
							dpsd = new MRPropertyTableModel(NEWAttributeGroup, m_rootNode, m_model, m_rootNode);								
							// m_groupModels and m_groups are filled in step, so index j refers to
							// the same group in both lists in the tab loop below.
							m_groupModels.addElement(dpsd);
							registerTableModelEditors(dpsd);
							m_groups.addElement(NEWAttributeGroup);
						}
					}
				}
			}
		}
	}

	if (m_groups.size() != 0) {
		JTabbedPane readme = new JTabbedPane();
		// the container holds the element's own property table
		if (m_tableModel.hasData()){
			Container cont = new JPanel(new BorderLayout());
			cont.add(pSheet, BorderLayout.CENTER);
			readme.add(m_model.getElementDisplayName(m_rootNode), cont);
		}
		for (int j = 0; j < m_groups.size(); j++) {
			Element group = (Element)m_groups.elementAt(j);
			// Hidden groups get no tab, but their models stay in m_groupModels and are still
			// checked for "finished".
			if (MRPluginUtil.showAttributeGroup(group)) {
				String cpName = m_model.getTranslatedString(group, group.getAttribute("xmi.label"));
				Container cont = new JPanel(new BorderLayout());
				PropertyTableModel gmodel = (MRPropertyTableModel)m_groupModels.elementAt(j);
				PropertyView gtable = new PropertyView(m_model, gmodel, this); 
				JScrollPane spscrpane = new JScrollPane(gtable);
				cont.add(spscrpane, BorderLayout.CENTER);
				readme.add(cpName, cont);
			}
		}
		readme.add(Application.getApplication().getString("c3ml.prop.DESCRIPTION"), createDescriptionsPage());
		setLayout(new BorderLayout());
		add(readme, BorderLayout.CENTER);
	}
	else {
		setLayout(new BorderLayout());
		JTabbedPane readme = new JTabbedPane();
		readme.add(m_model.getElementDisplayName(m_rootNode), pSheet);
		readme.add(Application.getApplication().getString("c3ml.prop.DESCRIPTION"), createDescriptionsPage());
		add(readme, BorderLayout.CENTER);
	}			
	// a controlled start event to notify listeners that we are setup
	propertyChange(new PropertyChangeEvent(this, "start", "true", "true"));
}
/*M*F 
     Insert <group> into <el> at the first position the model accepts
     @param: Element el
	@param: Element group
     @return: Nothing
F*M*/
protected void insertAttributeGroup(Element el, Element group) {
	// Tries each child position from the front, then the end, and keeps the first one checkContent
	// accepts. If none is accepted, el is left as it was and group is not attached.
	NodeList children;
	int i;
	children = el.getChildNodes();
	if (children.getLength() == 0) {
		el.insertBefore(group, null);
		if (!m_model.checkContent(el)) {
				el.removeChild(group);
		}
	}
	else {
		for (i = 0; i < children.getLength(); i++) {
			el.insertBefore(group, children.item(i));
			if (m_model.checkContent(el)) {
				return;
			}
			else {
				el.removeChild(group);
			}
			// On the last pass the group is tried as the last child, which insertBefore on
			// existing children can never reach.
			if ((i + 1) == children.getLength()) {
				el.appendChild(group);
				if (m_model.checkContent(el)) {
					return;
				}
				else {
					el.removeChild(group);
				}
			}
		}
	}
}
/*M*F
	This routine is called when this object is altered in a document listener.
F*M*/
public void insertUpdate(DocumentEvent documentEvent) 
{
	Document doc = documentEvent.getDocument();
	if (doc == m_shortDescription.getDocument()) {
		m_rootNode.setAttribute("shortDescription", m_shortDescription.getText() == null ? "" : m_shortDescription.getText());
	}
	else if (doc == m_longDescription.getDocument()) {
		m_rootNode.setAttribute("longDescription", m_longDescription.getText() == null ? "" : m_longDescription.getText());
	}
	if (!m_changed) {
		m_changed = true;
		propertyChange(new PropertyChangeEvent(this, "changed", "true", "false"));
	}
}
/*M*F 
	Notify listeners of <evt> 
F*M*/
protected void notifyListeners(PropertyChangeEvent evt) 
{
	for (int i = 0; i < m_listeners.size(); i++) {
		((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(evt);
	}
}
/*M*F 
	Detects any change to the property table 
	If there is a component with an error condition, set finished state of the customizer to false
	If all components are complete, set finished state of the customizer to true to indicate ready to save
F*M*/
public void propertyChange(PropertyChangeEvent evt) 
{
	Object newValue = evt.getNewValue();
	Object oldValue = evt.getOldValue();
	
	// Values are compared as strings, and an event with a null old or new value never sets
	// m_changed.
	if (!m_changed && newValue != null && oldValue != null && !newValue.toString().equals(oldValue.toString())) {
		m_changed = true;
	}

	// if error property is sent 
	if (evt.getPropertyName().equals("error")) {
		// An "error" event must carry a non-null new value. Only the step from 0 to 1 error sends
		// "finished" false here, and each later check below sends it again while any table is
		// unfinished.
		if (evt.getNewValue().toString().equals("true")) {
			m_error++;
			if (m_error == 1) {
				notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
			}
		}
		else {
			m_error --;
		}
	}
	// if the main table is not finished
	if (!m_tableModel.isFinished()) {
		notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
		return;
	}

	// check all the property table models
	for (int i = 0; i < m_groupModels.size(); i++) {
		if (!((PropertyTableModel)m_groupModels.elementAt(i)).isFinished()) {
			notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
			return;
		}
	}
	// fire a finished event if there are no errors and the element has changed
	if (m_error == 0 && m_changed) {
		notifyListeners(new PropertyChangeEvent(this, "finished", "true", "true"));
	}
}
/*M*F 
	Add <this> as a PropertyChangeListener for any editors
F*M*/
public void registerTableModelEditors(PropertyTableModel model) 
{
	Vector editors = model.getPropertyEditors();
	for (int i = 0; i < editors.size(); i++) {
		((PropertyEditor)editors.elementAt(i)).addPropertyChangeListener(this);
	}
}
/*M*F 
	Remove a PropertyChange Listener <listener> from the list of listeners
F*M*/
public void removePropertyChangeListener(PropertyChangeListener listener) 
{
	m_listeners.removeElement(listener);
}
/*M*F
	This routine is called when this object is altered in a document listener.
F*M*/
public void removeUpdate(DocumentEvent documentEvent) 
{
	Document doc = documentEvent.getDocument();
	if (doc == m_shortDescription.getDocument()) {
		m_rootNode.setAttribute("shortDescription", m_shortDescription.getText() == null ? "" : m_shortDescription.getText());
	}
	else if (doc == m_longDescription.getDocument()) {
		m_rootNode.setAttribute("longDescription", m_longDescription.getText() == null ? "" : m_longDescription.getText());
	}
	if (!m_changed) {
		m_changed = true;
		propertyChange(new PropertyChangeEvent(this, "changed", "true", "false"));
	}
}
/*M*F
	sets the Root node
F*M*/
public void setObject(Object object) {
	// Only the first object is used; later calls are ignored, since building the sheet twice would
	// add the components and listeners again.
	if (!m_initialized) {
		createPropertySheet((Element)object);	
		m_initialized = true;
	}
}
}
