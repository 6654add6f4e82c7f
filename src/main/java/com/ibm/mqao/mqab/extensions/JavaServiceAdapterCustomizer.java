/*
 * Adds a property page for choosing which navigator flows a node references, with two sorted lists
 * of NavigatorTypeRef elements: those under the node and the rest of the model's ones. Moving a
 * flow right inserts a deep copy into the node before a sibling picked by the augmentor; moving it
 * left removes that element from the node. The node's own references are loaded first, because the
 * available list leaves out any flow whose href is already selected. Every button press ends with
 * checkDataPresent.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ElementComparer;
import com.ibm.ivm.tools.common.ObjectSorter;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.app.MQAdapter;
import com.ibm.mqao.mqab.augmentors.MRBaseCollectionAugmentor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JavaServiceAdapterCustomizer extends FCBaseCustomizer
{
  private static final String copyright =
    "Licensed Material - Property of Example \n" +
    "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  protected JLabel m_availFlowLabel = null;
  protected JLabel m_selectedFlowLabel = null;
  protected JPanel microFlowPane = null;
  protected JButton m_addBtn = null;
  protected JButton m_removeBtn = null;
  protected JList m_unselectedFlows = null;
  protected JList m_selectedFlows = null;
  protected DefaultListModel m_unselectedFlowModel =
    new DefaultListModel();
  protected DefaultListModel m_selectedFlowModel =
    new DefaultListModel();
  protected boolean m_cicsEnabled = false;
  private MRBaseCollectionAugmentor m_augmentor = null;

  public JavaServiceAdapterCustomizer()
  {
    super();
  }

  /**
   * The update button is passed to the base class; the add and remove buttons edit both the node
   * and the two list models, keeping them in step.
   */
  public void actionPerformed(ActionEvent evt)
  {
    Object src = evt.getSource();
    if(src == m_updateButton)
    {
      super.actionPerformed(evt);
    }
    else if(src == m_addBtn)
    {
      MRBaseCollectionAugmentor augmentor = getAugmentor();
      // Add the selected available flows to the selected flows and
      // insert a copy of each into the node.
      Object[] flows = m_unselectedFlows.getSelectedValues();
      for(int i=0; i < flows.length; i++)
      {
        // The selected list holds the clone, not the model element, so the clone is what remove
        // later takes out of the node and moves back to the available list.
        m_unselectedFlowModel.removeElement(flows[i]);
        Element insBeforeNode = augmentor.getSiblingToInsertBefore(m_node,
          (Element) flows[i]);
        Element clone = (Element) ((Element) flows[i]).cloneNode(true);
        m_node.insertBefore(clone, insBeforeNode);
        m_selectedFlowModel.addElement(clone);
      }
      // Sort the newly updated list.
      sortList(m_selectedFlowModel);
      // Disable the add button.
      m_addBtn.setEnabled(false);
    }
    else if(src == m_removeBtn)
    {
      // Removed flows go back to the available list as the same element that was taken out of the
      // node.
      Object[] flows = m_selectedFlows.getSelectedValues();
      for(int i=0; i < flows.length; i++)
      {
        m_selectedFlowModel.removeElement(flows[i]);
        m_unselectedFlowModel.addElement(flows[i]);
        m_node.removeChild((Element) flows[i]);
      }
      // Sort the newly updated list.
      sortList(m_unselectedFlowModel);
      // Disable the remove button.
      m_removeBtn.setEnabled(false);
    }
    checkDataPresent();
  }

  /**
   * Created on first use and then reused for every add.
   */
  public MRBaseCollectionAugmentor getAugmentor()
  {
    if(m_augmentor == null)
    {
      m_augmentor = new MRBaseCollectionAugmentor();
    }
    return m_augmentor;
  }

  /**
   * Built once; the text comes from the application's string resources under
   * ConnectorFlow.AvailableFlows.
   */
  public JLabel getAvailFlowLabel()
  {
    if(m_availFlowLabel == null)
    {
      m_availFlowLabel = new JLabel();
      Application app = Application.getApplication();
      String label =
        app.getString("ConnectorFlow.AvailableFlows");
      m_availFlowLabel.setText(label);
    }
    return m_availFlowLabel;
  }

  public JLabel getSelectedFlowLabel()
  {
    if(m_selectedFlowLabel == null)
    {
      m_selectedFlowLabel = new JLabel();
      Application app = Application.getApplication();
      String label =
        app.getString("ConnectorFlow.SelectedFlows");
      m_selectedFlowLabel.setText(label);
    }
    return m_selectedFlowLabel;
  }

  /**
   * Builds the single page, adds it and its name, the node's display name, to the inherited page
   * lists, and returns them. The lists are filled before the buttons exist, and both buttons start
   * disabled; each list's selection listener then enables its button only while something is
   * selected.
   */
  public Vector initialize() {
    microFlowPane = new JPanel(new GridBagLayout());
    microFlowPane.setName("JavaServiceAdapterCustomizer");
    m_pages.addElement(microFlowPane);
    m_pageNames.addElement(m_model.getElementDisplayName(m_node));

    m_cicsEnabled = MQAdapter.isCICSEnabled();

    m_unselectedFlows = new JList();

    m_unselectedFlows.setCellRenderer(new ClassListCellRenderer(m_model));
    m_unselectedFlows.setModel(m_unselectedFlowModel);
    m_unselectedFlows.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_unselectedFlows.getSelectionModel().addListSelectionListener(new ListSelectionListener()
      {
        public void valueChanged(ListSelectionEvent evt)
        {
          ListSelectionModel lsm = (ListSelectionModel) evt.getSource();
          if(lsm.isSelectionEmpty())
          {
            m_addBtn.setEnabled(false);
          }
          else
          {
            m_addBtn.setEnabled(true);
          }
        }
      });
    JScrollPane availablePane = new JScrollPane(m_unselectedFlows);
    availablePane.setPreferredSize(new Dimension(50, 150));
    availablePane.setHorizontalScrollBarPolicy(JScrollPane.
      HORIZONTAL_SCROLLBAR_AS_NEEDED);

    m_selectedFlows = new JList();
    m_selectedFlows.setCellRenderer(new ClassListCellRenderer(m_model));
    m_selectedFlows.setModel(m_selectedFlowModel);
    m_selectedFlows.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_selectedFlows.getSelectionModel().addListSelectionListener(new ListSelectionListener()
      {
        public void valueChanged(ListSelectionEvent evt)
        {
          ListSelectionModel lsm = (ListSelectionModel) evt.getSource();
          if(lsm.isSelectionEmpty())
          {
            m_removeBtn.setEnabled(false);
          }
          else
          {
            m_removeBtn.setEnabled(true);
          }
        }
      });
    JScrollPane selectedPane = new JScrollPane(m_selectedFlows);
    selectedPane.setPreferredSize(new Dimension(50,150));
    selectedPane.setHorizontalScrollBarPolicy(JScrollPane.
      HORIZONTAL_SCROLLBAR_AS_NEEDED);
    populateLists();
    m_addBtn = new JButton(">>");
    m_addBtn.addActionListener(this);
    m_addBtn.setEnabled(false);
    m_removeBtn = new JButton("<<");
    m_removeBtn.addActionListener(this);
    m_removeBtn.setEnabled(false);
    JLabel spacer = new JLabel("");

    // Three columns: the available list at 0, the buttons at 1 and the selected list at 2, with
    // labels on row 0 and the lists spanning rows 1 to 5.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(5,5,5,5);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill =GridBagConstraints.NONE;
    microFlowPane.add(getAvailFlowLabel(),gbc);
    gbc.gridx = 2;
    microFlowPane.add(getSelectedFlowLabel(),gbc);
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridheight = 5;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    microFlowPane.add(availablePane,gbc);
    gbc.gridx = 2;
    microFlowPane.add(selectedPane,gbc);
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.weightx = 0.0f;
    gbc.gridheight = 1;
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.anchor = GridBagConstraints.CENTER;
    // A stretching spacer on row 1 and a stretching filler on rows 4-5 share the spare height,
    // which keeps the add and remove buttons on rows 2 and 3 centred between them.
    microFlowPane.add(spacer,gbc);
    gbc.gridy = 4;
    gbc.gridheight = 2;
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.anchor = GridBagConstraints.CENTER;
    microFlowPane.add(new JLabel(),gbc);
    gbc.gridy = 2;
    gbc.weighty = 0.0f;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.NONE;
    microFlowPane.add(m_addBtn,gbc);
    gbc.gridy = 3;
    microFlowPane.add(m_removeBtn,gbc);
    return m_pages;
  }

  /**
   * Order matters: the available list is filtered against the selected model, so the selected one
   * is filled first.
   */
  public void populateLists()
  {
    setCurrentMicroflows();
    setAvailableMicroflows();
  }

  /**
   * Rebuilds the available list from every NavigatorTypeRef in the model, resolving references
   * first. A flow is left out when its href equals that of any selected flow, e.g. a node already
   * holding a reference with the same href hides that model entry; a flow whose reference fails to
   * resolve is left out and its error is shown.
   */
  public void setAvailableMicroflows() {
    m_unselectedFlowModel.clear();
    ElementVector flows =
      m_model.getElementsByTagName("NavigatorTypeRef");
    for(int i=0; i < flows.getLength(); i++) {
      Element flow = flows.item(i);
      boolean refAlreadySelected = false;
      try {
        if(ToolsModelUtil.isReference(flow)) {
          m_model.resolveReference(flow);
        }
        int selFlowsCount = m_selectedFlowModel.size();
        if(selFlowsCount > 0) {
          for(int j=0; j < selFlowsCount; j++) {
            String selRef = ((Element)
              m_selectedFlowModel.elementAt(j)).getAttribute("href");
            if(flow.getAttribute("href").equals(selRef)) {
              refAlreadySelected = true;
            }
          }
        }
        if(refAlreadySelected == false) {
          m_unselectedFlowModel.addElement(flow);
        }
      }
      catch(ToolsModelException e) {
        m_unselectedFlowModel.removeElement(flow);
        String msg = e.toString();
        ToolkitApplication.getToolkitApplication().displayError(null, msg, false);
      }
    }
    sortList(m_unselectedFlowModel);
  }

  /**
   * Reloads the selected list from the NavigatorTypeRef elements found under the node, returning
   * early when there are none.
   */
  public void setCurrentMicroflows() {
    m_selectedFlowModel.clear();
    NodeList flows = m_node.getElementsByTagName("NavigatorTypeRef");
    int flowCount = flows.getLength();
    if(flowCount == 0) {
      return;
    }
    for(int i=0; i < flowCount; i++) {
      Element ref = (Element) flows.item(i);
      try {
        // The reference is added only after it resolves, so one that fails to resolve is neither
        // listed nor kept in the node.
        if(ToolsModelUtil.isReference(ref)) {
          m_model.resolveReference(ref);
        }
        m_selectedFlowModel.addElement(ref);
      } catch(ToolsModelException e) {
        // A removed child leaves the live NodeList, so the index and count step back to reach the
        // item after it.
        m_node.removeChild(ref);
        i--;
        flowCount--;
        String msg = e.toString();
        ToolkitApplication.getToolkitApplication().displayError(null, msg, false);
      }
    }
  }

  /**
   * Copies the model into an array, sorts it with an ElementComparer on the title attribute and
   * refills the model in that order; every entry must be an Element.
   */
  public void sortList(DefaultListModel lm)
  {
    Element[] elements = new Element[lm.size()];
    for(int i=0; i < lm.size(); i++)
    {
      elements[i] = (Element) lm.elementAt(i);
    }
    ElementComparer oc = new ElementComparer("title");
    ObjectSorter sorter = new ObjectSorter(elements, oc, 1);
    sorter.sort();
    lm.clear();
    for(int i=0; i < elements.length; i++)
    {
      lm.addElement(elements[i]);
    }
    elements = null;
  }
}
