package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Customizer/Property editor for the DataContextFCType node.
 */
public class DataContextFCTypeCustomizer extends TerminalCustomizer {

	/**
	 * Customizer that attaches one selected message to the node and a copy of it to both its
	 * in-terminal and out-terminal, with a scope attribute alongside.
	 */
	private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	// Text field to hold the in-terminal selection
	protected JTextField m_inTermType = null;
	// Text field to hold the out-terminal selection
	protected JTextField m_outTermType = null;
	// In-terminal name, as displayed
	protected JLabel m_inTermLabel = null;
	// Out-terminal name, as displayed
	protected JLabel m_outTermLabel = null;
	// Scope editor
	protected JComponent m_scope = null;
	// The in-terminal for this set
	protected Element m_interm = null;
	// The out-terminal for this set
	protected Element m_outterm = null;
	// The scope value for the node in the XML
	protected Element m_scopeAttribute = null;

	/**
	 * DataContextFCTypeCustomizer
	 */
	public DataContextFCTypeCustomizer() {
		// This customizer does not add an empty choice to the message list.
		m_addEmptyMessage = false;
	}

	/**
	 * getCurrentMessage
	 */
	public Element getCurrentMessage() {

		// The terminals and scope are read only once, from the direct children. If there is more
		// than one of a kind, the last one wins.
		if (m_interm == null && m_outterm == null) {
			// Check for in or out-terminals for the selection
			NodeList nl = m_node.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++) {
				Node node = nl.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					if (((Element) node).getTagName().equals("InTerminal")) { //$NON-NLS-1$
						m_interm = (Element) node;
					} else if (((Element) node).getTagName().equals(
							"OutTerminal")) //$NON-NLS-1$
					{
						m_outterm = (Element) node;
					} else if (((Element) node).getTagName().equals(
							"DataContextFCType_scope")) //$NON-NLS-1$
					{
						m_scopeAttribute = (Element) node;
					}
				}
			}
		}

		// if a message was selected previously, use it
		super.getCurrentMessage();
		// When no message was selected before, references left on the terminals are removed so
		// they cannot go stale.
		if (m_currentMessage == null) {
			// delete any old message references
			resetTerminals();
		}

		return m_currentMessage;
	}

	/**
	 * Returns the label to use for the in-terminal
	 * 
	 * @return The label for the in-terminal
	 */
	public JLabel getInTermLabel() {
		// initialize if necessary
		if (m_inTermLabel == null) {
			m_inTermLabel = new JLabel();
			String name = ""; //$NON-NLS-1$
			// if already customized, get the assigned name
			if (m_interm != null) {
				name = m_interm.getAttribute("xmi.label"); //$NON-NLS-1$
			}
			// set the label text
			m_inTermLabel.setText(name);
		}
		return m_inTermLabel;
	}

	/**
	 * Returns the text field to use for the in-terminal
	 * 
	 * @return The text field for the in-terminal
	 */
	public JTextField getInTermType() {

		// initialize if necessary
		if (m_inTermType == null) {
			m_inTermType = new JTextField();
			String type = ""; //$NON-NLS-1$
			// see if the inTerminal has been customized
			if (m_interm != null) {
				// search all MRMessageRef nodes for a 'title' attribute
				NodeList nl = m_interm.getChildNodes();
				for (int i = 0; i < nl.getLength(); i++) {
					try {
						// Non-element children such as whitespace text fail the cast and are
						// skipped by the empty catch. The last MRMessageRef found gives the title.
						Element child = (Element) nl.item(i);
						if (child.getTagName().equals("MRMessageRef")) { //$NON-NLS-1$
							type = child.getAttribute("title"); //$NON-NLS-1$
						}
					} catch (Exception ex) {
					}
				}
			}
			// set the text value
			m_inTermType.setText(type);
			// The type fields are display only, since the message combo sets their text.
			m_inTermType.setEnabled(false);
		}
		return m_inTermType;
	}

	/**
	 * Returns the label to use for the out-terminal
	 * 
	 * @return The label for the out-terminal
	 */
	public JLabel getOutTermLabel() {
		// initialize if necessary
		if (m_outTermLabel == null) {
			m_outTermLabel = new JLabel();
			String name = ""; //$NON-NLS-1$
			// if already customized, get the assigned name
			if (m_outterm != null) {
				name = m_outterm.getAttribute("xmi.label"); //$NON-NLS-1$
			}
			// set the label text
			m_outTermLabel.setText(name);
		}
		return m_outTermLabel;
	}

	/**
	 * Returns the text field to use for the out-terminal
	 * 
	 * @return The text field for the out-terminal
	 */
	public JTextField getOutTermType() {

		// initialize if necessary
		if (m_outTermType == null) {
			m_outTermType = new JTextField();
			String type = ""; //$NON-NLS-1$
			// see if the outTerminal has been customized
			if (m_outterm != null) {
				// search all MRMessageRef nodes for a 'title' attribute
				NodeList nl = m_outterm.getChildNodes();
				for (int i = 0; i < nl.getLength(); i++) {
					try {
						Element child = (Element) nl.item(i);
						if (child.getTagName().equals("MRMessageRef")) { //$NON-NLS-1$
							type = child.getAttribute("title"); //$NON-NLS-1$
						}
					} catch (Exception ex) {
					}
				}
			}
			// set the text value
			m_outTermType.setText(type);
			m_outTermType.setEnabled(false);
		}
		return m_outTermType;
	}

	/**
	 * Returns the scope editor
	 * 
	 * @return The editor component for the scope
	 */
	public JComponent getScopeEditor() {

		// initialize if necessary
		if (m_scope == null) {
			PropertyEditor scopeEditor = new DataContextScopePropertyEditor();
			// m_scopeAttribute has to be found by getCurrentMessage before this call; the page
			// does not call this without one.
			scopeEditor.setValue(m_scopeAttribute);
			m_scope = (JComponent) scopeEditor.getCustomEditor();
			m_scope.setEnabled(true);
			// Scope edits go through this customizer's propertyChange, just as message edits do.
			scopeEditor.addPropertyChangeListener(this);
		}
		return m_scope;
	}

	/**
	 * initialize
	 */
	protected Vector initialize() {
		// initialize the panel - will occupy one tab of the tree
		JPanel panel = new JPanel();
		panel.setName("DataContextFCTypeCustomizer"); //$NON-NLS-1$
		GridBagLayout gbl = new GridBagLayout();
		panel.setLayout(gbl);
		// Each customizer page is a tab, and page names must stay parallel to m_pages.
		m_pages.addElement(panel);
		String key = m_model.getElementDisplayName(m_node);
		m_pageNames.addElement(key);
		// get the sub-elements from the node
		getCurrentMessage();
		// initialize the layout constraints for the page
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.ipadx = 10;
		gbc.insets = new Insets(1, 10, 1, 10);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		// A node with no DataContextFCType_scope child gets an empty scope label.
		String title = m_scopeAttribute == null ? "" : m_model.getTranslatedString(m_scopeAttribute, //$NON-NLS-1$
				m_scopeAttribute.getAttribute("xmi.label")); //$NON-NLS-1$
		panel.add(new JLabel(title), gbc);
		gbc.gridy++;
		panel.add(getProjectLabel(), gbc);
		gbc.gridy++;
		panel.add(getmrMessLabel(), gbc);
		gbc.gridy++;
		panel.add(getInTermLabel(), gbc);
		gbc.gridy++;
		panel.add(getOutTermLabel(), gbc);
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		// Column 1 holds the editors in the same row order as the labels in column 0.
		// Without a scope child there is nothing for the scope editor to edit.
		if (m_scopeAttribute != null)
			panel.add(getScopeEditor(), gbc);
		gbc.gridy++;
		panel.add(getProjectCombo(), gbc);
		gbc.gridy++;
		panel.add(getMRMessagesCombo(), gbc);
		gbc.gridy++;
		panel.add(getInTermType(), gbc);
		gbc.gridy++;
		panel.add(getOutTermType(), gbc);
		// add a panel at the bottom to fill the extra space
		JPanel eLabel = new JPanel();
		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 5;
		// The filler row with weighty takes the extra height, so the rows above stay packed at the
		// top.
		panel.add(eLabel);
		gbl.setConstraints(eLabel, gbc);
		// add the messages
		setMessages();
		return m_pages;
	}

	/**
	 * isFinished
	 */
	public boolean isFinished() {
		if (m_mrMessCombo != null && m_mrMessCombo.getSelectedIndex() != -1)
			return true;
		return false;
	}

	/**
	 * itemStateChanged
	 */
	public void itemStateChanged(ItemEvent ev) {

		// iff the items are being changed by the customizer, ignore this call
		if (m_ignoreItemEvent)
			return;
		// setMessages changes the combos itself, so the item events it triggers are suppressed
		// until it returns.
		m_ignoreItemEvent = true;

		// maintain association between the project selected and the message
		boolean fromProjectChange = false;

		Object obj = ev.getSource();
		if (obj == m_projectSelector)
		{
			// A project change refills the message list and then re-applies the selection to the
			// terminals.
			addMessagesForSelectedProject(false);
			fromProjectChange = true;
		}
		if (obj == m_mrMessCombo || fromProjectChange) {
			setMessages();
		}

		// re-enable event processing
		m_ignoreItemEvent = false;
	}

	/**
	 * Resets the terminals to remove the old message reference
	 */
	public void resetTerminals() {
		// if existing InTerm, remove the MRMessageRef
		if (m_interm != null) {
			// Only the first reference is removed. setMessages adds only one to each terminal, so
			// a terminal never holds more than one.
			NodeList children = m_interm.getElementsByTagName("MRMessageRef"); //$NON-NLS-1$
			if (children.getLength() > 0) {
				Node child = children.item(0);
				m_interm.removeChild(child);
			}
		}
		// if existing OutTerm, remove the MRMessageRef
		if (m_outterm != null) {
			NodeList children = m_outterm.getElementsByTagName("MRMessageRef"); //$NON-NLS-1$
			if (children.getLength() > 0) {
				Node child = children.item(0);
				m_outterm.removeChild(child);
			}
		}
	}

	/**
	 * Sets the message data into the terminals
	 */
	private void setMessages() {
		// delete any old message references
		resetTerminals();
		getInTermType().setText(""); //$NON-NLS-1$
		getOutTermType().setText(""); //$NON-NLS-1$
		// delete the message reference to avoid duplication
		if (m_currentMessageRef != null) {
			// The node's previous reference is removed before a new one is appended, so the node
			// keeps at most one message reference.
			m_node.removeChild(m_currentMessageRef);
			m_currentMessageRef = null;
		}
		// only set a message if one is selected
		if (m_mrMessCombo.getItemCount() != 0 && m_mrMessCombo.getSelectedIndex() != -1) {
			Element selectedMessage = (Element) ((MessageTreeNode) m_mrMessCombo.getSelectedItem()).getUserObject();
			m_currentMessage = selectedMessage;
			// if the message is not a reference, create one
			if (!ToolsModelUtil.isReference(selectedMessage)) {
				// Terminals and node hold references, never the message element itself.
				selectedMessage = m_model.createReference(selectedMessage);
			}
			// add a new inputmessage subelement for this message
			Element inRef = (Element) selectedMessage.cloneNode(true);
			Element outRef = (Element) selectedMessage.cloneNode(true);
			m_node.appendChild(selectedMessage);
			m_interm.appendChild(inRef);
			m_outterm.appendChild(outRef);
			m_currentMessageRef = selectedMessage;
			// set the message name into the text fields
			getInTermType().setText(inRef.getAttribute("title")); //$NON-NLS-1$
			getOutTermType().setText(outRef.getAttribute("title")); //$NON-NLS-1$
		}
		// fire change notification (XML structures changed)
		propertyChange(new PropertyChangeEvent(this, "changed", Boolean.TRUE.toString(), Boolean.FALSE.toString()));
	}
}
