/*
 * Provides a Swing customizer page that links a command node in an XML tool model to a
 * transaction, and derives the node's in and out terminals from that transaction's messages.
 * initialize first scans the node with getCurrentTrx, then lays out project, transaction, optional
 * CICS connector/interaction, in terminal and out terminal rows, and finishes with
 * setTransactions(true). Choosing another project refills the transaction combo through
 * addTrxForSelectedProject(false); changing the project or the transaction runs
 * setTransactions(false). setTransactions rewrites the node's transaction reference and message
 * references, then rebuild redraws the out terminal rows. When an existing command is loaded,
 * setTransactions only compares message hrefs with those read at load time and sets
 * m_needsUpdating if they differ.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.app.MQAdapter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CommandFCTypeCustomizer extends FCBaseCustomizer
	implements ListCellRenderer
{
	private static final String copyright = 
  "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All" + " Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or" + " disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp."; 
	/**
	 * Main grid page of the customizer; rebuild adds extra out terminal rows and the filler panel
	 * to it.
	 */
	protected JPanel pane = null;
	/**
	 * Panel that holds the compound list, built lazily by setCompoundTab.
	 */
	protected JPanel compounds = null;
	/**
	 * Empty panel placed below the last out terminal row with a large weighty so that it takes up
	 * spare vertical space; rebuild replaces it each time.
	 */
	protected JPanel filler = null;
  protected JComboBox m_trxSelector = null;
  protected JLabel m_mrTrxLabel;
	private boolean m_reset = false;
  /**
   * Set while itemStateChanged handles an event, so that item events fired by the combo changes it
   * makes (removeAllItems, addItem, setSelectedIndex) return early instead of recursing.
   */
  protected boolean m_ignoreItemEvent = false;
  /**
   * The node's MRTransactionRef child, or the reference inserted by setTransactions; getCurrentTrx
   * scans the node only while this is null.
   */
  protected Element m_currentTrx = null;
  /**
   * InTerminal child found by getCurrentTrx; setTransactions appends the request message reference
   * to it.
   */
  protected Element m_interm = null;
	/**
	 * Holds the node's OutTerminal elements in document order; resetTerminals never detaches index
	 * 0, and later entries stay in the vector after being detached so setTransactions can reinsert
	 * them.
	 */
	protected ElementVector m_outTermVector = null; //since a transaction may have multiple outterminals, we use a vector
  protected JTextField m_inTermType = null;
  /**
   * Parallel to m_outTermLabelVector: entry i of both vectors forms out terminal row i; only entry
   * 0 is created lazily, and rebuild appends the rest.
   */
  protected Vector m_outTermTextFieldVector = null;
  protected JLabel m_inTermLabel = null;
	protected Vector m_outTermLabelVector = null;
	/**
	 * Compound titles shown in the compound list, filled by setOutMessages and cleared at the
	 * start of setTransactions.
	 */
	protected DefaultListModel m_compListModel = new DefaultListModel();
	protected JList m_compList = null;
	/**
	 * Stays true until getCurrentTrx finds an MRTransactionRef child on the node.
	 */
	protected boolean creatingNewCommand = true;//so we know if we're creating or updating a command	
	/**
	 * Read once in initialize; it adds the connector and interaction rows and enables
	 * unknown-terminal handling in setTransactions.
	 */
	protected boolean m_cicsEnabled = false;
	/**
	 * Compared as a set against the current out message hrefs by doesNodeMatchTrx.
	 */
	protected Vector m_originalOutMsgHrefs = null; //set of hrefs when loading the command 
	protected String m_originalInMsgHref = null; //hrefs when loading the cmd


	/**
	 * This will add all the transactions to the choicebox from the
	 * given selected project.
	 */
	public void addTrxForSelectedProject(boolean state) {

		// With state false (project switched) the old entries are removed first; with state true
		// (first fill from getTrxCombo) nothing is cleared.
		if ((!state) && (m_trxSelector.getItemCount() > 0))
			m_trxSelector.removeAllItems();

		// With no project there is nothing to filter by, so the inherited checkDataPresent runs
		// and no transactions are added.
		if (m_projectSelector.getItemCount() == 0) {
			checkDataPresent();
			return;
		}
			
		Element selectedProject = (Element)((MessageTreeNode)
						m_projectSelector.getSelectedItem()).getUserObject();
		// A transaction belongs to the project when its own collectionPath contains this string;
		// e.g. collectionPath "a/b" and uuid "X" give "a/b/X".
		String projectID = selectedProject.getAttribute("collectionPath") 
					+ "/" + selectedProject.getAttribute("xmi.uuid");

		// The saved transaction is reselected only on the initial fill (state true) and only when
		// the chosen project has the same uuid as m_currentProject.
		boolean selectSavedTrx = false;
		String currentTrxID = null;
		if (m_currentProject != null) {
			if (selectedProject.getAttribute("xmi.uuid").equals(
			  												m_currentProject.getAttribute("xmi.uuid")))
				selectSavedTrx = state;
			if (selectSavedTrx && m_currentTrx != null) {
				Element temp = m_currentTrx;
				if (ToolsModelUtil.isReference(temp)) 
					temp = m_model.resolveReference(temp);
				currentTrxID = temp.getAttribute("xmi.uuid");
			}
		}

		try {
			// New documents are filtered by projectID. On the first uuid match, the combo's last
			// item is selected and the flag is cleared, so no later match changes the selection.
			ElementVector collectedItems = m_model.getNewDocReferences("MRTransaction");
			int index = 0;
			Element temp;
		
			for (index = 0; index < collectedItems.getLength(); index++) {
				try {				
					temp = collectedItems.item(index);
					if (ToolsModelUtil.isReference(temp)) {
						temp = m_model.resolveReference(temp);
					}
					if (temp.getAttribute("collectionPath").indexOf(projectID) != -1) {
						m_trxSelector.addItem(new MessageTreeNode(temp));
					}	
					if (selectSavedTrx && temp.getAttribute("xmi.uuid").equals(currentTrxID)) {
						m_trxSelector.setSelectedIndex(m_trxSelector.getItemCount() - 1);
						selectSavedTrx = false;
					}		
				} catch(Exception e) {
				}
			}

			// Server documents are queried under projectID + "/MRTransaction", so every one
			// returned is added without filtering.
			collectedItems = m_model.getOnServerDocReferences(
			  new StringBuffer(projectID).append("/MRTransaction").toString(), "MRTransaction");
			for (int index1 = 0; index1 < collectedItems.getLength(); index1++) {
				try {				
					temp = collectedItems.item(index1);
					if (ToolsModelUtil.isReference(temp)) {
						temp = m_model.resolveReference(temp);
					}
					m_trxSelector.addItem(new MessageTreeNode(temp));
					if (selectSavedTrx && temp.getAttribute("xmi.uuid").equals(currentTrxID)) {
						m_trxSelector.setSelectedIndex(m_trxSelector.getItemCount() - 1);
						selectSavedTrx = false;
					}		
				} catch(Exception e) {
				}
			}
		} catch (Exception e) {
		}

		// JComboBox selects the first item added to an empty combo; clearing that selection keeps
		// isFinished false until the user picks a transaction when none was saved.
		if (m_currentTrx == null)
			m_trxSelector.setSelectedIndex(-1);
	}

	/**
	 * This adds the unknown outterminal to the node.
	 */
	private void addUnknown(int index) {

		// An index at or past the vector's end creates a new OutTerminal with an output terminal
		// type reference; otherwise the existing element at that index is relabelled.
		if (index >= m_outTermVector.getLength()) { 
			Element outtermHolder = m_model.create(m_node, "OutTerminal");
			outtermHolder.appendChild(m_model.createReference("Output Terminal", "images/OutTerminal.gif", "OutTerminalType/OutTerminalType", "OutTerminalTypeRef"));
			m_outTermVector.append(outtermHolder);
		}
		String text = Application.getApplication().getString("ConnectorFlow.UnknownLabel");
		m_outTermVector.item(index).setAttribute("xmi.label", text);

		// The terminal is (re)inserted before the first AttributeGroup so terminals stay ahead of
		// attribute groups; with none it goes to the end. A DOM insert moves a child that is
		// already attached.
		NodeList temp = m_node.getElementsByTagName("AttributeGroup");
		if (temp != null && temp.getLength() > 0)
			m_node.insertBefore(m_outTermVector.item(index), temp.item(0));
		else
			m_node.appendChild(m_outTermVector.item(index));
	}

  /**
   * This updates to check if a node matches the selected transaction.
   */
	private void doesNodeMatchTrx(ElementVector outTermVector) {
	
		// Nothing is compared for a new command. The check works as a set in both directions,
		// ignoring order: original {A,B} against current {B,A} sets nothing, and against {A} it
		// sets m_needsUpdating. The flag is only ever set here, never cleared.
		if (creatingNewCommand || m_originalOutMsgHrefs == null || outTermVector == null) {
			return;
		}

		Vector currentOutMsgHrefs = new Vector();	
		for (int i = 0; i < outTermVector.getLength(); i++) 
			currentOutMsgHrefs.addElement(outTermVector.item(i).getAttribute("href"));

		for (int i = 0; i < m_originalOutMsgHrefs.size(); i++) {
			if (!(currentOutMsgHrefs.contains(m_originalOutMsgHrefs.elementAt(i)))) {
				m_needsUpdating = true;
				break;
			}
		}
		if (m_needsUpdating)
			return;

		for (int i = 0; i < currentOutMsgHrefs.size(); i++) {
			if (!(m_originalOutMsgHrefs.contains(currentOutMsgHrefs.elementAt(i)))) {
				m_needsUpdating = true;
				break;
			}
		}
	}

  /**
   * This updates to check if a node matches the selected transaction.
   */
	private void doesNodeMatchTrx(ElementVector outTermVector, Element inTerm) {
	
		// Beyond this guard both href collections are non-null. The branches then flag a change
		// when one side has out messages and the other has none, or when the in message href
		// differs.
		if (creatingNewCommand || m_originalOutMsgHrefs == null || outTermVector == null) {
			return;
		} else if ((m_originalOutMsgHrefs == null || m_originalOutMsgHrefs.size() == 0) &&
								(outTermVector != null && outTermVector.getLength() != 0)) {
			m_needsUpdating = true;
			return;
		} else if ((outTermVector == null || outTermVector.getLength() == 0) &&
							(m_originalOutMsgHrefs != null && m_originalOutMsgHrefs.size() != 0)) {
			m_needsUpdating = true;
			return;
		} else if ((inTerm == null && m_originalInMsgHref != null) ||
						(m_originalInMsgHref == null && inTerm != null) ||
						(inTerm != null && m_originalInMsgHref != null &&
							!(inTerm.getAttribute("href").equals(m_originalInMsgHref)))) {
			m_needsUpdating = true;
			return;
		}

		// The same two-way set comparison as the one-argument overload, applied to the out message
		// hrefs.
		Vector currentOutMsgHrefs = new Vector();	
		for (int i = 0; i < outTermVector.getLength(); i++) 
			currentOutMsgHrefs.addElement(outTermVector.item(i).getAttribute("href"));

		for (int i = 0; i < m_originalOutMsgHrefs.size(); i++) {
			if (!(currentOutMsgHrefs.contains(m_originalOutMsgHrefs.elementAt(i)))) {
				m_needsUpdating = true;
				break;
			}
		}
		if (m_needsUpdating)
			return;

		for (int i = 0; i < currentOutMsgHrefs.size(); i++) {
			if (!(m_originalOutMsgHrefs.contains(currentOutMsgHrefs.elementAt(i)))) {
				m_needsUpdating = true;
				break;
			}
		}
	}

  /**
   * This access the node's transaction and sets up the outterminals.
   */
	protected Element getCurrentTrx() {
		
		// The scan runs only once; later calls return the cached reference until resetTerminals
		// clears it.
		if (m_currentTrx == null) {
			NodeList children = m_node.getChildNodes();
			Element trx = null;
			m_outTermVector = new ElementVector();
			m_originalOutMsgHrefs = new Vector();
			NodeList temp;
			creatingNewCommand = true;
			int length = children.getLength();
		
			// Only direct children are examined. Non-element children fail the cast and are
			// skipped by the empty catch.
			for (int i = 0; i < length; i++) {
				try {
					Element temp1 = (Element)children.item(i);
					if (temp1.getTagName().equals("InTerminal")) {
						m_interm = temp1;
						temp = temp1.getElementsByTagName("MRMessageRef");
						// Only the first MRMessageRef's href is recorded for each terminal.
						if (temp.getLength() != 0) 
							m_originalInMsgHref = ((Element)temp.item(0)).getAttribute("href");
					} else if (temp1.getTagName().equals("OutTerminal")) {
						m_outTermVector.append(temp1);	
						temp = temp1.getElementsByTagName("MRMessageRef");
						if (temp.getLength() != 0) 
							m_originalOutMsgHrefs.addElement(
							              ((Element)temp.item(0)).getAttribute("href"));
					} else if (temp1.getTagName().equals("MRTransactionRef")) {
						m_currentTrx = temp1;
						creatingNewCommand = false;
						// If the reference cannot be resolved, it is removed from the node. i and
						// length step back because the next child shifts into position i and would
						// otherwise be skipped. m_currentTrx is cleared before resetTerminals so
						// it is not removed twice, and the error is shown.
						try {
							trx = m_model.resolveReference(m_currentTrx);
						} catch (ToolsModelException e) {
							m_node.removeChild(children.item(i));
							i--;
							length--;
							m_currentTrx = null;
							resetTerminals();

							String titleLabel = e.toString();
							ToolkitApplication app = ToolkitApplication.getToolkitApplication();
							app.displayError(null, titleLabel, false);
						}
					} else if (temp1.getTagName().equals("Attribute")) {
						if (temp1.getAttribute("xmi.label").equals("Connector Resource"))
							m_connResource = temp1;
						else if (temp1.getAttribute("xmi.label").equals("Interaction Specification"))
							m_interSpec = temp1;
					}
				} catch (Exception e) {
				}
			}
			// Finds the project whose collectionPath + "/" + uuid is contained in the
			// transaction's collectionPath; the first match wins. This sets m_currentProject
			// before initialize builds the transaction combo, which lets the saved transaction be
			// reselected.
			if (m_currentTrx != null) {
				m_currentCollectionPath = trx.getAttribute("collectionPath");
				NodeList temp1 = m_model.getElementByTagName(
							"MRProjectCollection").getElementsByTagName("MRProjectRef");
				for (int i = 0; i < temp1.getLength(); i++) {
					try {
						Element temp2 = (Element)temp1.item(i);
						if (ToolsModelUtil.isReference(temp2))
							temp2 = m_model.resolveReference(temp2);
						String tempCP = new StringBuffer(String.valueOf(temp2.getAttribute("collectionPath"))).append("/").append(temp2.getAttribute("xmi.uuid")).toString();
						if (m_currentCollectionPath.indexOf(tempCP) != -1) {
							m_currentProject = temp2;
							break;
						}
					} catch (Exception e) {
					}
				}
			}
		}	
		return m_currentTrx;
	}
	
	/**
	 * This will create the in terminal JLabel for the parent JPanel.
	 */
	public JLabel getInTermLabel() {
		// Besides creating the label once, this writes the default in terminal caption onto the
		// InTerminal element.
		if (m_inTermLabel == null) {
			m_inTermLabel = new JLabel();
			String text = Application.getApplication().getString("ConnectorFlow.DefaultInTerminal");
			if (m_interm != null)
				m_interm.setAttribute("xmi.label", text);
			m_inTermLabel.setText(text);
		}

		return m_inTermLabel;
	}
	
	/**
	 * This will create the in terminal JTextField for the parent JPanel.
	 */
	public JTextField getInTermType() {
		// Shows the title of the last MRMessageRef child of the in terminal, or "" if none; the
		// field is disabled, so it is display only.
		if (m_inTermType == null) {
			m_inTermType = new JTextField();
			String text = "";
			if (m_interm != null) {
				NodeList children = m_interm.getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					try {
						Element temp = (Element)children.item(i);
						if (temp.getTagName().equals("MRMessageRef"))
							text = temp.getAttribute("title");
					} catch (Exception e) {
					}
				}
			}
			m_inTermType.setText(text);
			m_inTermType.setEnabled(false);
		}

		return m_inTermType;
	}

	/**
	 * This method implements the ListCellRenderer interface method.
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		
		JComponent component = null;

		// A new label is built for each cell. A trailing " *" is the collision marker added by
		// setOutMessages and is drawn in red.
		component = new JLabel(value.toString());	

		//check to see if it is a collision or regular string
		if (value.toString().endsWith(" *")) {
			component.setForeground(Color.red);
			component.setBackground(Color.white);
		} else {
			component.setForeground(Color.black);
			component.setBackground(Color.white);
		}
		
		return component;
	}

	
	/**
	 * This will return the out terminal JLabel at the given index, creating
	 * the first one if needed.
	 */
	public JLabel getOutTermLabel(int index) {
		// Only entry 0 is created here; higher indices must first be appended by rebuild, or
		// elementAt throws.
		if (m_outTermLabelVector == null) {
			m_outTermLabelVector = new Vector();
			m_outTermLabelVector.addElement(new JLabel());
		}
		return (JLabel)m_outTermLabelVector.elementAt(index);
	}
	
	/**
	 * This will return the out terminal JTextField at the given index, creating
	 * the first one if needed.
	 */
	public JTextField getOutTermType(int index) {
		if (m_outTermTextFieldVector == null) {
			m_outTermTextFieldVector = new Vector();
			JTextField outterm = new JTextField();	
			outterm.setEnabled(false);
			m_outTermTextFieldVector.addElement(outterm);
		}

		return (JTextField)m_outTermTextFieldVector.elementAt(index);
	}
	
	/**
	 * This will create the transaction JComboBox for the parent JPanel.
	 */
	public JComboBox getTrxCombo() {
		// The combo is filled before the listener is attached, so the selection events from the
		// initial fill never reach itemStateChanged.
		if (m_trxSelector == null) {
			m_trxSelector = new JComboBox();
			m_trxSelector.setName("MRMessageCombo");
			addTrxForSelectedProject(true);
			m_trxSelector.addItemListener(this);
		}
		return m_trxSelector;
  }
  
	/**
	 * This will create the transaction JLabel for the parent JPanel,
	 * and returns it for later uses.
	 */
	public JLabel getTrxLabel() {
		if (m_mrTrxLabel == null) {
			try {
				m_mrTrxLabel = new JLabel();
				m_mrTrxLabel.setName("MRTransactionLabel");
				m_mrTrxLabel.setForeground(Color.black);
				java.awt.Font current = m_mrTrxLabel.getFont();
				// Bold copy of the label's current font, keeping its name and size.
				java.awt.Font newFont = 
					new java.awt.Font(current.getName(), java.awt.Font.BOLD, current.getSize());
				m_mrTrxLabel.setFont(newFont);
				if (m_node != null)
				  m_mrTrxLabel.setText(Application.getApplication().
					                     getString("ConnectorFlow.TransactionLabel"));
			} catch (Exception e) {
				handleException(e);
			}
		}
		return m_mrTrxLabel;
	}

  /**
   * This takes all the components and adds them to the pane, declares
   * Pane, and adds the pages to the vector. When finished it returns
   * the pages in the vector.
   */
  protected Vector initialize() {
		
    // The page and its display name are registered in the inherited page vectors that this method
    // returns.
    pane = new JPanel(new GridBagLayout());
    pane.setName("CommandFCTypeCustomizer");
    m_pages.addElement(pane);
		m_pageNames.addElement(m_model.getElementDisplayName(m_node));

		m_cicsEnabled = MQAdapter.isCICSEnabled();
		//start constraints
		getCurrentTrx();
    // Column 0 holds labels and column 1 the widgets, in rows: project 0, transaction 1, connector
    // 2 and interaction 3 when CICS is enabled, then in terminal and out terminal 0. With CICS,
    // out terminal 0 is on row 5, the row rebuild counts from.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.ipadx = 10;
    gbc.insets = new Insets(1, 10, 1, 10);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridx = 0;
    gbc.gridy = 0;
    pane.add(getProjectLabel(), gbc);
    gbc.gridy++;
    pane.add(getTrxLabel(), gbc);
    gbc.gridy++;
		if (m_cicsEnabled) {
			pane.add(getConnectorLabel(), gbc);
			gbc.gridy++;
			pane.add(getInteractionLabel(), gbc);
			gbc.gridy++;
		}
    pane.add(getInTermLabel(), gbc);
    gbc.gridy++;
    pane.add(getOutTermLabel(0), gbc);
    gbc.weightx = 1;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx = 1;
    gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
    pane.add(getProjectCombo(), gbc);
    gbc.gridy++;
    pane.add(getTrxCombo(), gbc);
    gbc.gridy++;
		if (m_cicsEnabled) {
			pane.add(getConnectorSelector(), gbc);
			gbc.gridy++;
			pane.add(getInteractionSelector(), gbc);
			gbc.gridy++;
		}
    pane.add(getInTermType(), gbc);
    gbc.gridy++;
    pane.add(getOutTermType(0), gbc);
		// Passing true leaves an existing command's node unchanged and only compares it; a new
		// command is still written.
		setTransactions(true);
    return m_pages;
  }

	/**
	 * This will determine if the give element node is a compound with a
	 * choice value attribute.
	 */
	private boolean isChoice(Element start) {
		
		// Follows only the first MRCompoundRef. It returns true only when that ref is a reference
		// whose resolved compound's first MRCompound_typeComposition has the value "choice".
		NodeList tempList = start.getElementsByTagName("MRCompoundRef");
		if (tempList != null) {
			Element temp = (Element)tempList.item(0);
			if (ToolsModelUtil.isReference(temp)) {
				temp = m_model.resolveReference(temp);
				tempList = temp.getElementsByTagName("MRCompound_typeComposition");
				if (tempList != null) {
					temp = (Element)tempList.item(0);
					if (temp.getAttribute("value").equals("choice"))
						return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * returns boolean if the wizard is done or not.
	 */
  public boolean isFinished() {
    // The page counts as complete exactly when a transaction is selected.
    if (m_trxSelector == null || m_trxSelector.getSelectedIndex() == -1)
      return false;
    return true;
  }

  /**
   * This will listen for events for the JComboBox and if its changed
   * calls setTransactions();
   */
  public void itemStateChanged(ItemEvent e) {
		
		// Connector and interaction events go to the superclass before the re-entry guard, so they
		// are never suppressed by it.
		if (e.getSource() == m_connSelector || e.getSource() == m_interSelector) {
			super.itemStateChanged(e); //let FCBaseCustomizer take control
			return;
		}

    if (m_ignoreItemEvent)
      return;
    m_ignoreItemEvent = true;
		boolean changedProject = false;

		if (e.getSource() == m_projectSelector) {
			addTrxForSelectedProject(false);
			changedProject = true;
		}

    // A project change also re-runs setTransactions for whatever the refilled combo now selects;
    // with no selection, it only clears the list and rebuilds.
    if ((e.getSource() == m_trxSelector) || (changedProject))
      setTransactions(false);

		if (m_update != null)
			m_update.setVisible(false);

    m_ignoreItemEvent = false;
  }

	/**
	 * This will put the transaction's message in the hashtable with the compound ID
	 * as the key.
	 */
	private void putMessageInHashtable(Element temp, Hashtable outMessages) {

		// Keyed by the href of the message's first MRCompoundRef, so setOutMessages can match
		// compounds by href; a later message with the same href replaces the earlier one.
		NodeList tempList = temp.getElementsByTagName("MRCompoundRef");
		if (tempList != null) {
			outMessages.put(((Element)tempList.item(0)).getAttribute("href"), temp);
		}
	}

	/**
	 * This will check the last outTerminal and if it is not unknown, adds UnknownTerminal
	 * to end.
	 */
	private void putUnknownLast() {

		NodeList outterms = m_node.getElementsByTagName("OutTerminal");
		String lookupText = Application.getApplication().getString("ConnectorFlow.UnknownLabel");
		int length = outterms.getLength();
		// Adds an unknown terminal unless the last OutTerminal already has the unknown label; e.g.
		// two terminals labelled otherwise lead to addUnknown(2). With no terminals, the call is
		// addUnknown(0).
		if (length != 0 && !((Element)outterms.item(length - 1)).getAttribute("xmi.label").equals(lookupText)) {
			addUnknown(length);
		} else if (length == 0) {
			addUnknown(length);
		}
	}

  /**
   * This will rebuild the out terminal rows of the panel from the node's outTerminals.
   */
  private void rebuild() {
		
		// These constraints mirror initialize. Rows start at 5, the out terminal 0 row when CICS
		// is enabled.
		GridBagConstraints labelconst = new GridBagConstraints();
		labelconst.fill = GridBagConstraints.HORIZONTAL;
		labelconst.ipadx = 10;
		labelconst.insets = new Insets(1, 10, 1, 10);
		labelconst.anchor = GridBagConstraints.NORTHWEST;
		labelconst.gridx = 0;
		labelconst.gridy = 5;

		GridBagConstraints compconst = new GridBagConstraints();
		compconst.weightx = 1;
		compconst.ipadx = 10;
		compconst.insets = new Insets(1, 10, 1, 10);
		compconst.anchor = GridBagConstraints.NORTH;
		compconst.gridx = 1;
		compconst.gridy = 5;
		compconst.fill = GridBagConstraints.HORIZONTAL;
	
		Vector labelNames = new Vector();
		Vector textFieldNames = new Vector();
		// labelNames receives the message titles that go into the text fields, and textFieldNames
		// the terminal captions that go into the labels.
		setOutNamesAndLabels(labelNames, textFieldNames);

		JComponent temp;
		for (int i = 0; i < labelNames.size(); i++) {
			// Existing rows are reused. A missing row is created at gridy 5 + i and appended to
			// both vectors so getOutTermType(i) finds it next time.
			if (i < m_outTermTextFieldVector.size()) {
				getOutTermType(i).setText((String)labelNames.elementAt(i));
				getOutTermType(i).setVisible(true);
				getOutTermLabel(i).setText((String)textFieldNames.elementAt(i));
				getOutTermLabel(i).setVisible(true);
			} else {
			  temp = new JTextField((String)labelNames.elementAt(i));
				((JTextField)temp).setEnabled(false);
				JLabel outTextName = new JLabel((String)textFieldNames.elementAt(i));

				// gridy is restored to 5 after each add so the row is 5 + i; e.g. i = 2 lands on
				// row 7.
				labelconst.gridy += i;
				pane.add(outTextName, labelconst);
				outTextName.setVisible(false);
				outTextName.setVisible(true);
				labelconst.gridy = 5;

				compconst.gridy += i;
	    	pane.add(temp, compconst);
				temp.setVisible(false);
				temp.setVisible(true);
				compconst.gridy = 5;

				m_outTermTextFieldVector.addElement(temp);
				m_outTermLabelVector.addElement(outTextName);
			}	
		}

		// Surplus rows are hidden rather than removed so a later rebuild can reuse them; row 0
		// always stays visible.
		for (int i = labelNames.size(); i < m_outTermTextFieldVector.size(); i++) {
			if (i != 0) {
				getOutTermType(i).setVisible(false);
				getOutTermLabel(i).setVisible(false);
			}
		}

		// Any exception from the removal, as on the first call when no filler exists yet, is
		// ignored.
		try {
			pane.remove(filler);
		} catch (Exception e) {
		}
	
    filler = new JPanel();
		labelconst.gridx = 0;
		// The filler sits at row size + 6, below the last row 5 + (size - 1), and spans both
		// columns; e.g. three rows use 5 to 7 and the filler goes to row 9.
		labelconst.gridy = m_outTermTextFieldVector.size() + 6;
		labelconst.gridwidth = 2;
		labelconst.gridheight = 1;
		labelconst.weightx = 1;
		labelconst.weighty = 5;
    pane.add(filler, labelconst);
		((GridBagLayout)pane.getLayout()).setConstraints(filler, labelconst);
  }

  /**
   * This will remove the message references from the inTerminal and outTerminals,
   * drop all but the first outTerminal and remove the transaction reference.
   */
	private void resetTerminals() {

		// Only the first MRMessageRef of the in terminal is removed.
		if (m_interm != null) {
			NodeList children = m_interm.getElementsByTagName("MRMessageRef");
			if (children.getLength() != 0) {	
			  Element child = (Element)children.item(0);
				if (child != null)
					m_interm.removeChild(child);
			}
		}
		if (m_outTermVector != null) {
			for (int i = 0; i < m_outTermVector.getLength(); i++) {
				if (m_outTermVector.item(i) != null) {
					// Terminals after the first are detached from the node, and the first gets the
					// default caption again. Every terminal also loses its first message
					// reference.
					if (i != 0) {
						try {
							m_node.removeChild(m_outTermVector.item(i));
						} catch (Exception e) {
						}
					} else if (i == 0) {
						String text =  Application.getApplication().getString("ConnectorFlow.DefaultOutTerminal");
						m_outTermVector.item(0).setAttribute("xmi.label", text);
					}
					NodeList children = m_outTermVector.item(i).getElementsByTagName("MRMessageRef");
					if (children.getLength() != 0) {
						Element child = (Element)children.item(0);
						if (child != null) 
							m_outTermVector.item(i).removeChild(child);	
					}
				}			
			}
		}
		// The transaction reference is detached and forgotten, so the next setTransactions or
		// getCurrentTrx starts from no transaction.
		if (m_currentTrx != null) {
			m_node.removeChild(m_currentTrx);
			m_currentTrx = null;
		}
	}

	/**
	 * This will build the compound list page and show it as a tab when the
	 * list has entries.
	 */
	private void setCompoundTab() {

		String text = Application.getApplication().getString("ConnectorFlow.CompoundListTab");
		// Removes stale compound tabs at index 1 while more than two tabs exist.
		while (m_tabbedPane.getTabCount() > 2 && m_tabbedPane.getTitleAt(1).equals(text))
			m_tabbedPane.removeTabAt(1);

		// The first call inserts the page into m_pages at index 1; later calls insert a scrolling
		// tab at index 1. Both happen only when the list has entries.
		if (compounds == null) {
			m_compList = new JList(m_compListModel);
			m_compList.setCellRenderer(this);
			compounds = new JPanel(new BorderLayout());
			Border border = compounds.getBorder();
			EmptyBorder emptyBorder = new EmptyBorder(10,10,10,10);
			compounds.setBorder(new CompoundBorder(border, emptyBorder));
			compounds.add(m_compList, BorderLayout.CENTER);
			String text1 = Application.getApplication().getString("ConnectorFlow.CompoundListLabel");
			compounds.add(new JLabel(text1), BorderLayout.SOUTH);
			
			if (m_compListModel != null && m_compListModel.getSize() > 0) {
				m_pages.insertElementAt(compounds, 1);
				m_pageNames.insertElementAt(text, 1);
			}
		} else {
			if (m_compListModel != null && m_compListModel.getSize() > 0) {
				JScrollPane compView = new JScrollPane(compounds, 
						ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
						ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				m_tabbedPane.insertTab(text, null, compView, null, 1);
			}
		}
	}

	/**
	 * This will resolve the compound referenced by the given node and list its
	 * MRCompoundRef nodes. Each one found in the hashtable gets a reference appended
	 * to the out terminal vector and is marked as a collision with " *".
	 */	
	private void setOutMessages(Hashtable trxCompound, Element tempNode, ElementVector outTerminal) {

		// Runs only when the first MRCompoundRef is a reference. Unmatched compounds are still
		// listed without the marker; e.g. a matched title "Order" becomes "Order *".
		NodeList tempList = tempNode.getElementsByTagName("MRCompoundRef");
		if (tempList != null) {
			tempNode = (Element)tempList.item(0);
			if (ToolsModelUtil.isReference(tempNode)) {
				tempNode = m_model.resolveReference(tempNode);
				tempList = tempNode.getElementsByTagName("MRCompoundRef");	
				if (tempList != null) {
					for (int j = 0; j < tempList.getLength(); j++) {
						try {
							tempNode = (Element)tempList.item(j);
							String text = tempNode.getAttribute("title");	
							Element collision = (Element)trxCompound.get(tempNode.getAttribute(
																																						"href"));
							if (collision != null) {
								Element temp = m_model.createReference(collision);	
								outTerminal.append(temp);
								text = new StringBuffer(String.valueOf(text)).append(" *").toString();
							}
							if (text != null) 
								m_compListModel.addElement(text);
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}
	
	/**
	 * Collects the text field values and label names for the out Terminals so
	 * that it can create Multiple Output Text Fields.
	 */
	private void setOutNamesAndLabels(Vector labels, Vector textfields) {
	
		String unknownLabel = Application.getApplication().getString("ConnectorFlow.UnknownLabel");
		String text = null;
		NodeList outterms = m_node.getElementsByTagName("OutTerminal");
		// With no OutTerminal, a single row is produced with an empty field and the default
		// caption.
		if (outterms == null || outterms.getLength() == 0) {
			labels.addElement(new String());
			textfields.
				addElement(Application.getApplication().getString("ConnectorFlow.DefaultOutTerminal"));
		} else
		for (int i = 0; i < outterms.getLength(); i++) {
			// The field text is the title of the last MRMessageRef child, or "" if there is none.
			text = "";
			NodeList children = ((Element)outterms.item(i)).getChildNodes();
			for (int j = 0; j < children.getLength(); j++) {
				try {
					Element reftemp = (Element)children.item(j);
					if (reftemp.getTagName().equals("MRMessageRef"))
						text = reftemp.getAttribute("title");
				} catch (Exception e) {
				}
			}
			// An unknown terminal gets a blank field and the unknown label as its caption. Other
			// terminals get the default caption, numbered from 1 only when there is more than one;
			// e.g. three terminals give "… 1", "… 2" and "… 3".
			if (text.equals(unknownLabel)) {
				labels.addElement(new String());
				textfields.addElement(text);
			} else {
				labels.addElement(text);
				text = Application.getApplication().getString("ConnectorFlow.DefaultOutTerminal");
				if (outterms.getLength() > 1)
					text = new StringBuffer(String.valueOf(text)).append(" ").append(i+1).toString();
				textfields.addElement(text);
			}
		}	
	}

  /**
   * This will set the jtextfield that displays the selected transaction.
   */
  public void setTransactions(boolean initializing) {
		
		m_compListModel.clear();	
    // Without a selection, the node is left alone and only rebuild and the change notification
    // run.
    if (m_trxSelector.getItemCount() != 0 && m_trxSelector.getSelectedIndex() != -1) {

      Element trxSelected = (Element)
                            ((MessageTreeNode)m_trxSelector.getSelectedItem()).getUserObject();

      Element temp;
      // Each message is classified by its MRMessage_mode value. The first response becomes outTrx,
      // the first request becomes inTrx, and "null" mode messages become extra outs while
      // putUnknownLast stays true.
      NodeList tempList = trxSelected.getElementsByTagName("MRMessageRef");
      Element inTrx = null; 
		  Element inMessageRef = null;
      Element outTrx = null;
		  ElementVector outMesssageRef = new ElementVector(); 
		  String request = Application.getApplication().getString("ConnectorFlow.Request");
		  String response = Application.getApplication().getString("ConnectorFlow.Response");
		  Hashtable trxCompound = new Hashtable();
		  boolean putUnknownLast = true;

		  for (int i = 0; i < tempList.getLength(); i++) {
			  try {
				  temp = (Element)tempList.item(i);
				  if (ToolsModelUtil.isReference(temp))
					  temp = m_model.resolveReference(temp);
				  NodeList tempList2 = temp.getElementsByTagName("MRMessage_mode");
				  if (tempList2.getLength() != 0) {
					  temp = (Element)tempList2.item(0);
					  // A choice compound keeps collecting "null" mode outs. Otherwise a
					  // non-reference response replaces any outs collected so far with its single
					  // reference and stops further collection.
					  if (temp.getAttribute("value").equals(response) && outTrx == null) {
						  outTrx = (Element)temp.getParentNode();
						  if (isChoice(outTrx)) {
							  putUnknownLast = true;
						  } else if (!(ToolsModelUtil.isReference(outTrx))) {
							  putUnknownLast = false;
							  outMesssageRef.removeAllElements();
							  outMesssageRef.append(m_model.createReference(outTrx));
						  }
					  } else if (temp.getAttribute("value").equals(request) && inTrx == null) {
						  // The in message is wrapped in a reference unless it already is one.
						  inTrx = (Element)temp.getParentNode();
						  inMessageRef = inTrx;
						  if (!(ToolsModelUtil.isReference(inTrx))) {
							  inMessageRef = m_model.createReference(inTrx);
						  }
					  } else if (putUnknownLast && temp.getAttribute("value").equals("null")) {
						  Element temp2 = (Element)temp.getParentNode();
						  if (!(ToolsModelUtil.isReference(temp2))) {
							  outMesssageRef.append(m_model.createReference(temp2));
						  }
					  }
				  }
			  } catch (Exception e) {
			  }
		  }

		  //check to see if in state or not
		  if (!initializing || creatingNewCommand) {
			  resetTerminals();
			  getInTermType().setText(""); //reset the Terminal Labels
			  for (int i = 0; i < m_outTermTextFieldVector.size(); i++) {
				  getOutTermType(i).setText("");
			  }
		    // The node stores a reference to the transaction, inserted ahead of the first out
		    // terminal.
		    if (!ToolsModelUtil.isReference(trxSelected))
				  trxSelected = m_model.createReference(trxSelected);
			  m_node.insertBefore(trxSelected, m_outTermVector.item(0));
			  m_currentTrx = trxSelected;
			  if (inMessageRef != null) {
				  m_interm.appendChild(inMessageRef);
				  getInTermType().setText(inMessageRef.getAttribute("title"));
			  }

		    NodeList temp1 = m_node.getElementsByTagName("AttributeGroup");
			  // The i-th out reference goes to the i-th terminal, and new terminals are created
			  // past the vector's end. Entries i != 0 were detached by resetTerminals, so they are
			  // reinserted before the first AttributeGroup. Each terminal is labelled with its
			  // message title.
			  for (int i = 0; i < outMesssageRef.getLength(); i++) {
				  if (i < m_outTermVector.getLength()) {
					  m_outTermVector.item(i).appendChild(outMesssageRef.item(i));
				  }
				  else {	
					  Element outtermHolder = m_model.create(m_node, "OutTerminal");
					  outtermHolder.appendChild(m_model.createReference(
					                            "Output Terminal", "images/OutTerminal.gif", 
																		  "OutTerminalType/OutTerminalType", "OutTerminalTypeRef"));
					  outtermHolder.appendChild(outMesssageRef.item(i));
					  m_outTermVector.append(outtermHolder);	
				  }
				  if (i != 0) {
					  if (temp1 != null && temp1.getLength() > 0)
						  m_node.insertBefore(m_outTermVector.item(i), temp1.item(0));
					  else
						  m_node.appendChild(m_outTermVector.item(i));
				  }
	
				  String text1 = outMesssageRef.item(i).getAttribute("title");
				  m_outTermVector.item(i).setAttribute("xmi.label", text1);
			  }
			  // With no out messages, terminal 0 is labelled unknown, so putUnknownLast finds that
			  // label last and adds nothing. Otherwise an unknown terminal is appended after the
			  // message terminals.
			  if (m_cicsEnabled && putUnknownLast) {
				  if (outMesssageRef.getLength() == 0) {
					  String lookupText = Application.getApplication().
					                      getString("ConnectorFlow.UnknownLabel");
					  m_outTermVector.item(0).setAttribute("xmi.label", lookupText);
				  }
				  putUnknownLast();
			  }
		  } else { //loading an existing command
			  // Only flags m_needsUpdating when the loaded node's message hrefs no longer match
			  // the transaction.
			  doesNodeMatchTrx(outMesssageRef, inMessageRef);
		  }
    }

		// The rows are always redrawn, and the inherited propertyChange handler is notified with a
		// "changed" event.
		rebuild();
		propertyChange(new PropertyChangeEvent(this, "changed", "true", "false"));
  }
}
