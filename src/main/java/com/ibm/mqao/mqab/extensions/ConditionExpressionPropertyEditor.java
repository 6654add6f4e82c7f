package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.PropertyTableModel;
import com.ibm.ivm.tools.propertysheet.PropertyView;
import com.ibm.mqao.mqab.esql.ESQLTools;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.webdav.UUID;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXElement;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Property editor for a node's condition expressions, kept as XML metadata encoded in the "value"
 * attribute of one attribute element; it offers one page per output terminal of the node.
 */
public class ConditionExpressionPropertyEditor extends JComponent implements
		MQAOPropertyEditor, java.beans.PropertyEditor, ActionListener,
		PropertyChangeListener, java.awt.event.MouseListener,
		java.awt.event.KeyListener, IMRPropertyConstants {

	private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$
	
	// Intialized status
	protected boolean m_initialized = false;
	// model (used for command creation and context switches)
	protected IBaseModel m_model = null;
	// (String) current property value
	protected String m_value = null;
	// Main page displayed
	protected JPanel m_mainPage = null;
	// node being customized
	protected Element m_node = null;
	// attribute node holding the encoded metadata value
	protected Element m_attrnode = null;
	// root of the condition expression metadata
	protected Element m_metadata = null;
	// list of property change listeners
	protected Vector m_listeners = new Vector(5, 3);
	// when set, changes are not passed on to the listeners
	protected boolean m_changed = false;
	// setting the initial customizer value should not be seen as a change
	protected boolean m_initial = false;
	// Control key down
	protected boolean m_ctrDown = false;
	// Shift key down
	protected boolean m_shtDown = false;
	// Table model
	protected PropertyTableModel m_propModel = null;

	/**
	 * ConditionExpressionPropertyEditor
	 */
	public ConditionExpressionPropertyEditor() {
		// The model is fetched once here and used for type references, reference resolution and
		// the property table; setValue fetches its own copy but does not use it.
		m_model = (IBaseModel) ((ApplicationModel) Application
				.getApplication().getDefaultModel())
				.getModel("Development"); //$NON-NLS-1$
	}

	/**
	 * actionPerformed
	 */
	public void actionPerformed(ActionEvent ev) {
		Object obj = ev.getSource();
	}

	/**
	 * addPropertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		m_listeners.addElement(listener);
	}

	/**
	 * calculateLayout
	 */
	public void calculateLayout() {
		// Rebuilds the metadata so that it holds exactly one Attribute per OutTerminal: stored
		// expressions are kept by UUID, and stale ones are dropped.
		Document doc = m_node.getOwnerDocument();
		Element element = null;
		Element focusNode;
		try {
			// When the node's type reference cannot be found or resolved, the node itself is
			// searched for terminals instead.
			Element reference = ((BaseModel) m_model).getTypeReference(m_node);
			focusNode = m_model.resolveReference(reference);
		} catch (Exception ex) {
			focusNode = m_node;
		}
		Hashtable oldAtts = new Hashtable(25);
		// Assigns m_metadata before the loops below, because both of them edit it in place.
		m_metadata = getValueMetadata();
		// process all Attribute elements
		NodeList nl = m_metadata.getElementsByTagName("Attribute"); //$NON-NLS-1$
		// getElementsByTagName returns a live list, so removing children while indexing forward
		// can skip elements; any Attribute that is not a direct child of m_metadata makes
		// removeChild throw.
		for (int i = nl.getLength() - 1; i >= 0; i--) {
			element = (Element) nl.item(i);
			oldAtts.put(element.getAttribute("xmi.uuid"), element); //$NON-NLS-1$
			m_metadata.removeChild(element);
		}

		// look for the OutTerminal subelements of the node
		nl = focusNode.getElementsByTagName("OutTerminal"); //$NON-NLS-1$
		for (int i = 0; i < nl.getLength(); i++) {
			element = (Element) nl.item(i);
			// get the UUID of the terminal
			String uuid = element.getAttribute("xmi.uuid"); //$NON-NLS-1$
			// if not set, create one
			if (uuid.length() == 0) {
				// A terminal without a UUID gets one written into the node, so its expression can
				// be matched again by the next layout pass.
				uuid = new UUID().toString();
				element.setAttribute("xmi.uuid", uuid); //$NON-NLS-1$
			}
			// look to see if there is existing metadata for this attribute
			Element att = (Element) oldAtts.get(uuid);
			// if so, just add it back to the metadata
			if (att != null) {
				// appendChild moves the old element back in, so surviving expressions follow the
				// terminals' current order. The label is refreshed in case the terminal was
				// renamed.
				m_metadata.appendChild(att);
				att.setAttribute("xmi.label", element.getAttribute("xmi.label")); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (!element.getAttribute("xmi.label").equals("default") //$NON-NLS-1$ //$NON-NLS-2$
					&& !element.getAttribute("xmi.label").equals("Exit")) //$NON-NLS-1$ //$NON-NLS-2$
			{
				// if not, create new metadata
				m_metadata.setAttribute("package", //$NON-NLS-1$
						"com.ibm.mqao.mqab.extensions"); //$NON-NLS-1$
				// Terminals labelled "default" or "Exit" never receive a new expression entry,
				// though an existing entry for them is still kept.
				att = doc.createElement("Attribute"); //$NON-NLS-1$
				att.setAttribute("xmi.label", //$NON-NLS-1$
						element.getAttribute("xmi.label")); //$NON-NLS-1$
				att.setAttribute("xmi.uuid", uuid); //$NON-NLS-1$
				att.setAttribute("type", "ESQLConditionExpression"); //$NON-NLS-1$ //$NON-NLS-2$
				att.setAttribute("value", ""); //$NON-NLS-1$ //$NON-NLS-2$
				att.setAttribute("setOnOwnPage", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				att.setAttribute("displayLines", "10"); //$NON-NLS-1$ //$NON-NLS-2$
				att.setAttribute("encoded", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				m_metadata.appendChild(att);
			}
		}

		// now re-generate the layout
		m_propModel = new ESQLPropertyTableModel(m_metadata, m_model, this);
		// one tab per property row
		JTabbedPane tabbedPane = new JTabbedPane();
		// Builds one tab for each property row, and therefore one tab for each expression
		// attribute.
		for (int i = 0; i < m_propModel.getRowCount(); i++) {
			PropertyView pageView = new PropertyView(m_model, m_propModel, i);
			String label = pageView.getViewName();
			// create the panel to be added to the tabbed pane
			JPanel pane = new JPanel(new BorderLayout());
			pane.add(new JScrollPane(pageView,
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER),
					BorderLayout.CENTER);
			tabbedPane.add(label, pane);
		}
		setLayout(new BorderLayout());
		add(tabbedPane, BorderLayout.CENTER);
		// The editors are registered after the model is built, so every edit arrives at
		// propertyChange and gets written back into the attribute.
		registerTableModelEditors(m_propModel);
	}

	/**
	 * getAsText
	 */
	public String getAsText() {
		// Only setAsTextc sets this value; setAsText ignores its input.
		return m_value;
	}

	/** 
	 * getComputeMetadata
	 */
	protected Element getComputeMetadata() {
		return null;
	}

	/** 
	 * getCustomEditor
	 */
	public java.awt.Component getCustomEditor() {
		return this;
	}

	/** 
	 * getESQLType
	 * @return String
	 */
	public String getESQLType() {
		return null;
	}

	/**
	 * getElementList
	 */
	public Hashtable getElementList() {
		return (new ESQLTools()).getTableFromDecision(m_node);
	}

	/**
	 * getJavaInitializationString
	 */
	public String getJavaInitializationString() {
		return null;
	}

	/**
	 * getTags
	 */
	public String[] getTags() {
		return null;
	}

	/**
	 * getValue
	 */
	public Object getValue() {
		return null;
	}

	/**
	 * getValueMetadata
	 */
	protected Element getValueMetadata() {
		Element metadata = null;
		Element attnode = m_attrnode;
		ByteArrayInputStream is = null;
		// convert the value to a normal string
		try {
			is = new ByteArrayInputStream(m_attrnode.getAttribute(
					"value").getBytes("UTF8")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (java.io.UnsupportedEncodingException ex) {
		}
		// open a parser with the XML data
		Parser parser = new MQAOParser("ExpressionParse"); //$NON-NLS-1$
		// When the attribute text could not be encoded, the stream is still null at this point.
		Document document = parser.readStream(is);
		metadata = document.getDocumentElement();
		// if metadata was present, return it
		if (metadata != null) {
			// An attribute holding no stored XML produces no document element, and a fresh
			// ConditionExpressionValue root is built in the node's own document.
			return metadata;
		}
		// if not, return new metadata
		Document doc = m_node.getOwnerDocument();
		metadata = doc.createElement("ConditionExpressionValue"); //$NON-NLS-1$
		return metadata;
	}

	/**
	 * isPaintable
	 */
	public boolean isPaintable() {
		return false;
	}

	/**
	 * keyPressed
	 */
	public void keyPressed(java.awt.event.KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
			m_ctrDown = true;
		} else if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
			m_shtDown = true;
		}
	}

	/**
	 * keyReleased
	 */
	public void keyReleased(java.awt.event.KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
			m_ctrDown = false;
		} else if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
			m_shtDown = false;
		}
	}

	/**
	 * keyTyped
	 */
	public void keyTyped(java.awt.event.KeyEvent e) {
	}

	/**
	 * maybeShowPopup
	 */
	protected void maybeShowPopup(java.awt.event.MouseEvent e) {
	}

	/**
	 * mouseClicked
	 */
	public void mouseClicked(java.awt.event.MouseEvent e) {
	}

	/**
	 * mouseEntered
	 */
	public void mouseEntered(java.awt.event.MouseEvent e) {
	}

	/**
	 * mouseExited
	 */
	public void mouseExited(java.awt.event.MouseEvent e) {
	}

	/**
	 * mousePressed
	 */
	public void mousePressed(java.awt.event.MouseEvent e) {
	}

	/**
	 * mouseReleased
	 */
	public void mouseReleased(java.awt.event.MouseEvent e) {
	}

	/**
	 * notifyListeners
	 */
	protected void notifyListeners(PropertyChangeEvent event) {
		for (int i = 0; i < m_listeners.size(); i++) {
			((PropertyChangeListener) m_listeners.elementAt(i))
					.propertyChange(event);
		}
	}

	/**
	 * paintValue
	 */
	public void paintValue(Graphics g, Rectangle box) {
	}

	/**
	 * populateData
	 */
	public void populateData() {
	}

	/**
	 * propertyChange
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// if not already changed, send change to listeners
		if (!m_changed) {
			// m_changed is never set in this class, so every event gets forwarded. The metadata is
			// written back whether or not it was forwarded.
			notifyListeners(event);
		}
		// update the metadata
		writeMetadata();
	}

	/**
	 * registerTableModelEditors
	 */
	public void registerTableModelEditors(PropertyTableModel model) {
		Vector editors = model.getPropertyEditors();
		for (int i = 0; i < editors.size(); i++) {
			((PropertyEditor) editors.elementAt(i)).addPropertyChangeListener(this);
		}
	}

	/**
	 * removePropertyChangeListener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		m_listeners.removeElement(listener);
	}

	/**
	 * setAsText
	 */
	public void setAsText(String value) throws IllegalArgumentException {
	}

	/**
	 * setAsTextc
	 */
	public void setAsTextc(String value) throws IllegalArgumentException {
		m_value = value;
	}

	/**
	 * setValue
	 */
	public void setValue(Object value) {
		// get the model
		IBaseModel model = (IBaseModel) ((ApplicationModel) Application
				.getApplication().getDefaultModel())
				.getModel("Development"); //$NON-NLS-1$
		try {
			// Only the first call with a parented element takes effect; later calls are ignored,
			// so one instance edits one attribute element.
			if (!m_initialized) {
				// The value must be the attribute element itself, and its parent is the node that
				// owns the terminals.
				m_node = (Element) ((Element) value).getParentNode();
				if (m_node != null) {
					m_attrnode = ((Element) value);
					calculateLayout();
					populateData();
					m_initialized = true;
				}
			}
		} catch (Exception ex) {
			// Failures in casting or layout are printed and leave the editor uninitialized, so a
			// later setValue tries again.
			ex.printStackTrace();
		}
	}

	/**
	 * setValueMetadata
	 */
	protected void setValueMetadata(Element element) {
		StringWriter sw = new StringWriter();
		// The cast works only for metadata built by the TX parser classes; the element passed in
		// as a parameter is ignored.
		TXElement doc = (TXElement) m_metadata;
		try {
			doc.toXMLString(sw, "UTF8"); //$NON-NLS-1$
		} catch (Exception ex) {
		}
		// If serialization fails, whatever was written so far, possibly an empty string, replaces
		// the stored value.
		m_attrnode.setAttribute("value", sw.toString()); //$NON-NLS-1$
	}

	/**
	 * supportsCustomEditor
	 */
	public boolean supportsCustomEditor() {
		return true;
	}

	/**
	 * writeMetadata
	 */
	public void writeMetadata() {
		setValueMetadata(m_metadata);
	}
}
