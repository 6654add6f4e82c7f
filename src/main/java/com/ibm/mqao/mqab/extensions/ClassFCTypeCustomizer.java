/*
 * Provides a two-page editor for a flow component node, m_node. The first page picks a project and
 * a transaction category. The second page moves that category's transactions between an available
 * list and an exposed list, and sets the order of the exposed ones. Choosing a category writes a
 * category reference into m_node, and each exposed transaction is kept as an FCInteraction child
 * that holds a reference to it, so every edit changes both the list models and the DOM together.
 * Fields and helpers not declared here, such as m_model, m_projectSelector, m_currentProject and
 * m_update, come from FCBaseCustomizer.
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

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Serves as the cell renderer of the category combo and as the action listener of the four buttons
 * on the second page.
 */
public class ClassFCTypeCustomizer extends FCBaseCustomizer
    implements javax.swing.ListCellRenderer,
               java.awt.event.ActionListener
{
  private static final String copyright = "Licensed Material - Property of Example Corp \n" +
        "Example Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

  protected JPanel classFCTypePane = null;
  protected JPanel trxCatPane = null;

  protected JComboBox m_trxCatSelector = null;
  protected JLabel m_mrTrxCatLabel = null;
  protected JLabel m_unselectedMethodsLabel = null;
  protected JLabel m_selectedMethodsLabel = null;
  protected JButton m_addMethodBtn = null;
  protected JButton m_removeMethodBtn = null;
  protected JButton m_moveUpBtn = null;
  protected JButton m_moveDownBtn = null;
  protected JList m_unselectedMethods = null;
  protected JList m_selectedMethods = null;
  /**
   * Transactions of the current category that are not exposed yet; sortHidenMethods keeps them in
   * label order.
   */
  protected DefaultListModel m_unselectedMethodsModel = new DefaultListModel();
  /**
   * Exposed transactions, whose order must match the order of the FCInteraction nodes under
   * m_node, because moveDataInModel swaps DOM nodes at these same indices.
   */
  protected DefaultListModel m_selectedMethodsModel = new DefaultListModel();
  private boolean m_reset = false;

  protected boolean m_ignoreItemEvent = false;

  /**
   * Resolved category element, null until one is read from m_node or picked in the combo;
   * setTrxCategory compares each new pick against it.
   */
  protected Element m_currentTrxCat = null;
  protected Vector m_selectedMethodLabels = null;
  protected Vector m_exposedTrxs = null;
  protected JTextField m_trxCatField = null;

  /**
   * Set when the first page is built; when true, that page gets connector and interaction rows.
   */
  protected boolean m_cicsEnabled = false;

  /**
   * Dispatches on the source button while the frame shows a wait cursor, and resets the cursor
   * after the handler.
   */
  public void actionPerformed(java.awt.event.ActionEvent evt)
  {
    Object ob = evt.getSource();
    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
    java.awt.Window frm = app.getFrame();
    frm.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

    if (ob == m_updateButton)
    {
      super.actionPerformed(evt);
    }

    else if (ob == m_addMethodBtn)
    {
      insertUpdate(m_unselectedMethods.getSelectedValues());
      // insertUpdate takes the added items out of the available list; resorting keeps the
      // remaining entries in label order.
      sortHidenMethods();
      m_addMethodBtn.setEnabled(false);
    }

    else if (ob == m_removeMethodBtn)
    {
      // deleteUpdate appends the returned items at the end of the available list, so the sort
      // below puts them back in label order.
      deleteUpdate(m_selectedMethods.getSelectedValues());
      m_removeMethodBtn.setEnabled(false);
      // The exposed list's selection listener leaves the move buttons alone when its selection
      // empties, so they are disabled here.
      m_moveUpBtn.setEnabled(false);
      m_moveDownBtn.setEnabled(false);
      sortHidenMethods();
    }

    else if (ob == m_moveUpBtn)
    {
      // The exposed list allows only one interval, so selIndex is contiguous. For example, with
      // selection [2,3] newIndex is 1: entries 2 and 3 move to 1 and 2, the old entry at 1 moves
      // to 3, and the same swap is then made on the FCInteraction nodes.
      int[] selIndex = m_selectedMethods.getSelectedIndices();
      int listSize = selIndex.length;
      if (selIndex.length != 0 && selIndex[0] != 0 )
      {
        Object[] newData = m_selectedMethods.getSelectedValues();                            
        int newIndex = selIndex[0] - 1;    
        Object tempObj = m_selectedMethodsModel.getElementAt(newIndex);    
        for ( int i = 0; i < listSize; i++ )
        {
          m_selectedMethodsModel.setElementAt(newData[i], i+newIndex);    
        }  
        m_selectedMethodsModel.setElementAt(tempObj, selIndex[listSize-1]); 
        // Only the first moved row stays selected, so a selection of several rows shrinks to one
        // row after the move.
        m_selectedMethods.setSelectedIndex(newIndex);    
        moveDataInModel(selIndex,newIndex,"up");                                        
      }    
      checkDataPresent();
    }

    else if (ob == m_moveDownBtn )
    {
      // Mirrors move up. For example, with 5 rows and selection [2,3] newIndex is 4: the selected
      // entries move to 3 and 4, and the old entry at 4 moves to 2.
      int[] selIndex = m_selectedMethods.getSelectedIndices();
      int listSize = selIndex.length;    
      if ( selIndex.length != 0 && selIndex[listSize-1] != (m_selectedMethodsModel.getSize()-1) )
      {    
        Object[] newData = m_selectedMethods.getSelectedValues();
        int newIndex = selIndex[listSize-1] + 1;    
        Object tempObj = m_selectedMethodsModel.getElementAt(newIndex);    
        for ( int i = 0; i < listSize; i++ )
        {
          m_selectedMethodsModel.setElementAt(newData[i], selIndex[i]+1);    
        }  
        m_selectedMethodsModel.setElementAt(tempObj, selIndex[0]); 
        m_selectedMethods.setSelectedIndex(selIndex[0]+1);    
        moveDataInModel(selIndex,newIndex,"down");                                        
      }    
      checkDataPresent();
    }
    frm.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
  }

  /*
   * Boolean input if true then it is called by getTrxCatSelector - false by the item listener
   */
  public void addTrxCatToSelectedProject(boolean input)
  {
    // clear
    if ( input == false )
    {
      // Only a project change clears the combo; the first fill from getTrxCatSelector starts with
      // an empty combo.
      if ( m_trxCatSelector.getItemCount() > 0 )
      {
        m_trxCatSelector.removeAllItems();
      }
    }

    // check if we are in FCs and have not selected a Project yet
    if ( m_projectSelector.getItemCount() == 0 )
    {
      checkDataPresent();
      return;
    }

    Element projectNode = (Element)((MessageTreeNode)m_projectSelector.getSelectedItem()).getUserObject();

    // A category belongs to the project when its collectionPath contains this string; for example,
    // project path "A" with uuid "u" gives "A/u".
    String projectInPath = projectNode.getAttribute("collectionPath") +
                            "/" + projectNode.getAttribute("xmi.uuid");
    String selUuid = null;
    boolean selectedSet = false;

    // The earlier category selection is restored only on the first fill (input true), and only
    // when the chosen project is the current one; selUuid holds the resolved uuid to look for.
    if ( m_currentProject != null )
    {
      if ( projectNode.getAttribute("xmi.uuid")
           .equals(m_currentProject.getAttribute("xmi.uuid")))
      {
        selectedSet = input;
      }

      if ( selectedSet == true && m_currentTrxCat != null )
      {
        Element selTrxCat = m_currentTrxCat;
        if ( ToolsModelUtil.isReference(selTrxCat) )
          selTrxCat = m_model.resolveReference(selTrxCat);
        selUuid = selTrxCat.getAttribute("xmi.uuid");
      }
    }

    // Retrieve list of all local TrxCats for the selected Repository collection
    try
    {
      // Local categories are filtered by project path, and any entry that throws is skipped by the
      // empty catch.
      ElementVector mrTrxCatColl = m_model.getNewDocReferences("MRTransactionCategory");
      int numTrxCats = 0;
      int vectorSize = mrTrxCatColl.getLength();
      for (numTrxCats = 0; numTrxCats<vectorSize; numTrxCats++)
      {
        try
        {
          Element theTC = mrTrxCatColl.item(numTrxCats);
          if (ToolsModelUtil.isReference(theTC))
          {
            theTC = m_model.resolveReference(theTC);
          }
          String tcPath = theTC.getAttribute("collectionPath");

          // Check if trx category in the selected project
          if ( tcPath.indexOf(projectInPath) != -1 )
          {
            m_trxCatSelector.addItem(new MessageTreeNode(theTC));
          }

          if ( selectedSet == true && theTC.getAttribute("xmi.uuid").equals(selUuid))
          {
            // The combo position of the item just added is used as the combo index.
            m_trxCatSelector.setSelectedIndex(m_trxCatSelector.getItemCount()-1);
            // Clearing the flag after the first match keeps later entries with the same uuid from
            // moving the selection.
            selectedSet = false;
          }
        }
        catch (Exception e)
        {
        }
      }

      // Retrieve list of all server trxCats for the selected Repository collection

      String parentPath = projectInPath + "/MRTransactionCategory";
      // Server categories are queried under the project's own path, so they are added without the
      // path check.
      ElementVector mrTrxCatColl2 = m_model.getOnServerDocReferences(parentPath, "MRTransactionCategory");

      for (int i = 0; i<mrTrxCatColl2.getLength(); i++)
      {
        try
        {
          Element theTC = mrTrxCatColl2.item(i);
          if (ToolsModelUtil.isReference(theTC))
          {
            theTC = m_model.resolveReference(theTC);
          }

          m_trxCatSelector.addItem(new MessageTreeNode(theTC));
          if ( selectedSet == true && theTC.getAttribute("xmi.uuid").equals(selUuid))
          {
            // Server items follow the local ones, so the combo position of the item just added is
            // used.
            m_trxCatSelector.setSelectedIndex(m_trxCatSelector.getItemCount()-1);
            selectedSet = false;
          }
        }
        catch (Exception e) 
        {
          continue;
        }
      }
    }
    catch (Exception e)
    {
    }
    // Adding the first item to an empty combo selects it, so the selection is cleared here when
    // there is no current category; isFinished then reports false until the user picks one.
    if (m_currentTrxCat == null)
    {
      m_trxCatSelector.setSelectedIndex(-1);
    }
  }

  /**
   * User removes methods, delete the FCInteractions that reference them
   */
  public void deleteUpdate(Object[] selected)
  {
    // The vector of items removed from the ObjectList
    Element removedMethods[] = new Element[selected.length];

    // Each removed transaction goes back to the available list; the reference built for it is used
    // only to compare its href with the interaction references.
    for ( int i=0; i < selected.length; i++ )
    {
      m_unselectedMethodsModel.addElement(selected[i]);
      m_selectedMethodsModel.removeElement(selected[i]);
      removedMethods[i] = m_model.createReference((Element)selected[i]);
    }

    // retrieve all the DMs
    NodeList dmVector = m_node.getElementsByTagName("FCInteraction");
    int count = dmVector.getLength();

    if ( count > 0 )
    {
      // loop thru DMs
      for ( int i=count-1; i >= 0; i-- )
      {
        Element anInt = (Element)dmVector.item(i);
        NodeList mrMethodCol = anInt.getElementsByTagName("MRTransactionRef");
        Element theMeth = null;

        if ( mrMethodCol.getLength() > 0 )
        {
          theMeth = (Element)mrMethodCol.item(0);
        }
        // loop thru removed methods
        for ( int j=0; j < removedMethods.length; j++ )
        {
          // An interaction is deleted when its first transaction reference matches any removed
          // reference; break stops further checks on a node already deleted.
          if ( theMeth.getAttribute("href").equals(removedMethods[j].getAttribute("href")))
          {
            m_model.delete(anInt);
            break;
          }
        }
      }
    }

    checkDataPresent();
  }

  /**
   * Get list of transactions of the given category
   */
  public ElementVector getAllTrxOfCategory(Element transactionCategory)
  {
    // Returns null for a null category. Otherwise it returns one entry per
    // MRTransactionCategoryMember, in document order, taken from the member's first
    // MRTransactionRef and resolved when it is a reference.
    ElementVector retVal = null;
    if ( transactionCategory != null )
    {
      retVal = new ElementVector();
      NodeList mrTrxColl = transactionCategory.getElementsByTagName("MRTransactionCategoryMember");
      int mrTrxCount = mrTrxColl.getLength();

      for ( int i=0; i < mrTrxCount; i++ )
      {
        Element trans = (Element)mrTrxColl.item(i);
        trans = (Element)trans.getElementsByTagName("MRTransactionRef").item(0);
        if ( ToolsModelUtil.isReference(trans) )
        {
          trans = m_model.resolveReference(trans);
        }
        retVal.addElement(trans);
      }
    }
    return retVal;
  }

  public javax.swing.JLabel getAvailableMethodLabel()
  {
    if (m_unselectedMethodsLabel == null)
    {
      m_unselectedMethodsLabel = new JLabel();
      String label = Application.getApplication().getString("ConnectorFlow.AvailableMethodLabel");
      m_unselectedMethodsLabel.setText(label);
    }
    return m_unselectedMethodsLabel;
  }

  /**
   * Retrieve the TrxCat associated with this FC and put it on the selected list.
   */
  public Element getCurrentTrxCategory()
  {
    // m_node is read only while no category is known; later calls return the cached element. The
    // scan covers direct children, and any child that is not an Element fails the cast and is
    // skipped by the outer catch.
    if (m_currentTrxCat == null)
    {
      Element trxcat = null;

      // get all children
      NodeList subs = m_node.getChildNodes();
      int subcount = subs.getLength();
      for (int i = 0; i < subcount; i++)
      {
        try
        {
          Element sub = (Element) subs.item(i);
          if ( sub.getTagName().equals("MRTransactionCategoryRef") )
          {
            // a TrxCategory - regardless this must be the trxcat.
            // try to resolve reference to transaction category
            try
            {
              // On failure, m_node and the category are both cleared, the error is shown, and the
              // scan stops.
              trxcat = m_model.resolveReference(sub);
              m_currentTrxCat = trxcat;
            }
            catch (ToolsModelException e)
            {
              // If the TrxCat does not resolve, need to reset things
              m_node = null;
              m_currentTrxCat = null;
              String hdr = e.toString();
              ToolkitApplication.getToolkitApplication().displayError(null, hdr, false);
              break;
            }
          }
          else if ( sub.getTagName().equals("FCInteraction") )
          {
            // A DM
            NodeList trefs = sub.getElementsByTagName("MRTransactionRef");
            if ( trefs.getLength() != 0 )
            {
              Element mrMethodRef = (Element) trefs.item(0);

              // try to resolve reference to a method
              try
              {
                // Each interaction adds its resolved transaction to the exposed list in child
                // order, which sets up the index match that moveDataInModel relies on.
                mrMethodRef = m_model.resolveReference(mrMethodRef);
                m_selectedMethodsModel.addElement(mrMethodRef);
              }
              catch (ToolsModelException e)
              {
                // If the method does not resolve, remove the
                // DM that references it
                m_node.removeChild(subs.item(i));
                m_selectedMethodsModel.removeElement(mrMethodRef);
                String hdr = e.toString();
                ToolkitApplication.getToolkitApplication().displayError(null, hdr, false);
              }
            }
          }
          else if ( sub.getTagName().equals("Attribute") )
          {
            // Attribute children with these two labels are kept in the base class fields for the
            // connector and interaction selectors.
            if (sub.getAttribute("xmi.label").equals("Connector Resource"))
            {
              m_connResource = sub;
            }
            else if (sub.getAttribute("xmi.label").equals("Interaction Specification"))
            {
              m_interSpec = sub;
            }
          }
        }
        catch (Exception e)
        {
        }
      }

      // Remember the collection path of the TrxCat
      if ( m_currentTrxCat != null )
      {
        // The project is the first MRProjectRef whose "collectionPath/uuid" string occurs in the
        // category's collectionPath; entries that throw are skipped.
        m_currentCollectionPath = trxcat.getAttribute("collectionPath");

        // Find Project in which the TrxCat belong.
        Element projectCollection = m_model.getElementByTagName("MRProjectCollection");
        NodeList projectRef = projectCollection.getElementsByTagName("MRProjectRef");
        int numProjectRef = 0;
        int vectorSize = projectRef.getLength();
        for (numProjectRef = 0; numProjectRef<vectorSize; numProjectRef++)
        {
          try
          {
            Element theProj = (Element)(projectRef.item(numProjectRef));

            if (ToolsModelUtil.isReference(theProj))
            {
              theProj = m_model.resolveReference(theProj);
            }
            String projPath = theProj.getAttribute("collectionPath") +
                "/" + theProj.getAttribute("xmi.uuid");

            if ( m_currentCollectionPath.indexOf(projPath) != -1 )
            {
              m_currentProject = theProj;
              break;
            }
          }
          catch (Exception e)
          {
          }
        }
      }
    }
    // Runs on every call, including calls that return the cached category.
    checkDataPresent();

    return m_currentTrxCat;
  }

  public javax.swing.JLabel getExposedMethodLabel()
  {
    if (m_selectedMethodsLabel == null)
    {
      m_selectedMethodsLabel = new JLabel();
      String label = Application.getApplication().getString("ConnectorFlow.ExposedMethodLabel");
      m_selectedMethodsLabel.setText(label);
    }
    return m_selectedMethodsLabel;
  }

  public JPanel getFirstPage()
  {
    // A new panel is built on each call.
    classFCTypePane = new JPanel(new GridBagLayout());
    classFCTypePane.setName("ClassFCTypeCustomizer");

    // Check if CICS Connection is installed or not
    m_cicsEnabled = MQAdapter.isCICSEnabled();

    // Load the current transaction category
    getCurrentTrxCategory();

    // Column 0 holds labels and column 1 holds the combos; both columns step gridy from 0 in the
    // same way, so each label shares a row with its control.
    Insets insets = new Insets(5,5,5,5);
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.VERTICAL;
    c.ipadx = 5;
    c.insets = insets;
    c.gridx = 0;
    c.gridy = 0;
    c.anchor = GridBagConstraints.NORTHWEST; // North West alignment 

    classFCTypePane.add(getProjectLabel(), c);
    c.gridy++;
    classFCTypePane.add(getTrxCatLabel(), c);
    c.gridy++; 
    // The optional rows are added to both columns under the same flag, which keeps labels and
    // controls aligned.
    if ( m_cicsEnabled )
    {
      classFCTypePane.add(getConnectorLabel(), c);
      c.gridy++; 
      classFCTypePane.add(getInteractionLabel(), c);
      c.gridy++; 
    }

    c.weightx = 1;
    c.anchor = GridBagConstraints.EAST; // East alignment
    c.gridx = 1;
    c.gridy = 0;
    c.fill = GridBagConstraints.BOTH; // Fill up the space
    classFCTypePane.add(getProjectCombo(), c);
    c.gridy++;
    classFCTypePane.add(getTrxCatSelector(), c);
    c.gridy++;
    if ( m_cicsEnabled )
    {
      classFCTypePane.add(getConnectorSelector(), c);
      c.gridy++;
      classFCTypePane.add(getInteractionSelector(), c);
      c.gridy++;
    }

    // Filler to take up extra space on page
    JLabel spacer = new JLabel(" ");
    // gridy 100 places the filler below every row in use, and its weighty of 1 takes the spare
    // height so the rows stay at the top.
    c.gridy = 100; 
    c.gridx = 0; c.gridwidth = 2;
    c.weighty = 1.0;
    c.fill = GridBagConstraints.BOTH;
    classFCTypePane.add(spacer, c);
    
    // Applies the combo's current selection to the method lists; getCurrentTrxCategory ran
    // earlier, so the combo could reselect the stored category.
    setTrxCategory();

    return classFCTypePane;
  }

  public java.awt.Component getListCellRendererComponent(JList list, Object value,
                                                         int index, boolean isSelected,
                                                         boolean cellHasFocus)
  {
    // Builds a fresh opaque label for each cell so the background colors set below are painted;
    // any value that is not a MessageTreeNode renders as an empty label.
    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
    JLabel label = new JLabel();
    label.setOpaque(true);
    if ( isSelected )
    {
      label.setBackground(list.getSelectionBackground());
      label.setForeground(list.getSelectionForeground());
    }
    else
    {
      label.setBackground(list.getBackground());
      label.setForeground(list.getForeground());
    }
    
    if ( value instanceof MessageTreeNode )
    {
      try
      {
        MessageTreeNode smtn = (MessageTreeNode)value;
        Element elt = (Element)smtn.getUserObject();
        if (elt != null)
        {
          label.setText(m_model.getElementDisplayName(elt));
        }
      }
      catch (ToolsModelException me)
      {
        app.displayError(null, me);
      }
      catch (Exception e)
      {
        app.displayError(null, e);
      }
    }
    return label;
  }

  public JPanel getSecondPage()
  {
    trxCatPane = new JPanel(new GridBagLayout());
    trxCatPane.setName("TransactionCat");
    // Shows the current category name and is never editable.
    m_trxCatField = new JTextField();
    if ( m_currentTrxCat != null )
    {
      m_trxCatField.setText(m_model.getElementDisplayName(m_currentTrxCat));
    }
    m_trxCatField.setEnabled(false);
    m_unselectedMethods = 
      new JList()
      {
      };
    m_unselectedMethods.setCellRenderer(new ClassListCellRenderer(m_model));
    m_unselectedMethods.setModel(m_unselectedMethodsModel);
    // The available list allows several intervals, so many transactions can be added at once.
    m_unselectedMethods.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    m_unselectedMethods.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
          public void valueChanged(ListSelectionEvent evt)
          {
            // The add button is enabled exactly when the available list has a selection.
            if ( ((ListSelectionModel)evt.getSource()).isSelectionEmpty())
            {
              m_addMethodBtn.setEnabled(false);
            }
            else
            {
              m_addMethodBtn.setEnabled(true);
            }
          }
        });

    JScrollPane unselScrollPane = new JScrollPane(m_unselectedMethods);
    unselScrollPane.setPreferredSize(new Dimension(50,150));
    unselScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    m_selectedMethods = 
      new JList()
      {
      };
    m_selectedMethods.setCellRenderer(new ClassListCellRenderer(m_model));
    m_selectedMethods.setModel(m_selectedMethodsModel);
    // A single interval keeps the selected indices contiguous, which both move handlers assume.
    m_selectedMethods.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

    m_selectedMethods.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
          public void valueChanged(ListSelectionEvent evt)
          {
            ListSelectionModel x = (ListSelectionModel)evt.getSource();
            if ( x.isSelectionEmpty())
            {
              m_removeMethodBtn.setEnabled(false);
            }
            else 
            {
              // Move up is disabled when the selection starts at the top, and move down is
              // disabled when it ends at the last row.
              if(x.getMinSelectionIndex() == 0)
              {
                m_moveUpBtn.setEnabled(false);
              }
              else
              {
                m_moveUpBtn.setEnabled(true);
              }
              if(x.getMaxSelectionIndex() == m_selectedMethodsModel.getSize() -1)
              {
                m_moveDownBtn.setEnabled(false);
              }
              else
              {
                m_moveDownBtn.setEnabled(true);
              }
              m_removeMethodBtn.setEnabled(true);
            }
          }
        });

    JScrollPane selScrollPane = new JScrollPane(m_selectedMethods);
    selScrollPane.setPreferredSize(new Dimension(50,150));
    selScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    // All four buttons start disabled until a list selection enables them.
    m_addMethodBtn = new JButton(">>");
    m_addMethodBtn.addActionListener(this);
    m_addMethodBtn.setEnabled(false);
    m_removeMethodBtn = new JButton("<<");
    m_removeMethodBtn.addActionListener(this);
    m_removeMethodBtn.setEnabled(false);
    m_moveUpBtn = new JButton();
    m_moveUpBtn.setIcon(new ImageIcon("images/UpArrow.gif"));
    m_moveUpBtn.addActionListener(this);
    m_moveUpBtn.setEnabled(false);
    m_moveDownBtn = new JButton();
    m_moveDownBtn.setIcon(new ImageIcon("images/DownArrow.gif"));
    m_moveDownBtn.addActionListener(this);
    m_moveDownBtn.setEnabled(false);

    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(5,5,5,5);

    //Put components into layout
    c.anchor = GridBagConstraints.NORTHWEST; // North West alignment
    // Row 0 holds the category label and field, and row 1 holds the two list captions. The lists
    // span rows 2 to 6 in columns 0-1 and 3-4. Column 2 holds >> at row 3 and << at row 4,
    // centered between weighted empty labels at rows 2 and 5. The move buttons sit in row 7 under
    // the exposed list.
    c.gridx = 0; c.gridy = 0;
    trxCatPane.add(getTrxCatLabel(), c);
    c.gridx = 1; c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1; c.gridwidth = 4;
    trxCatPane.add(m_trxCatField, c);
    c.gridx = 0; c.gridy = 1; c.gridwidth = 2; c.weightx = 0;
    c.anchor = GridBagConstraints.CENTER;
    c.fill = GridBagConstraints.NONE;
    trxCatPane.add(getAvailableMethodLabel(), c);
    c.gridx = 3; c.fill = GridBagConstraints.NONE;
    trxCatPane.add(getExposedMethodLabel(), c);

    // Add an empty label to pad the space between >> and the list boxes.
    c.gridx = 2; c.gridy = 2; c.gridwidth = 1; c.weightx = 0; c.gridheight = 1;
    c.weighty = 1;
    c.fill = GridBagConstraints.VERTICAL;
    c.anchor = GridBagConstraints.CENTER;
    trxCatPane.add(new JLabel(), c);

    // Add an empty label to pad the space between << and the list boxes.
    c.gridy = 5;
    c.fill = GridBagConstraints.VERTICAL;
    c.anchor = GridBagConstraints.CENTER;
    trxCatPane.add(new JLabel(), c);

    // Restore the size of the y pad
    c.weighty = 0;

    // Add the buttons between the two list boxes.
    c.fill = GridBagConstraints.NONE;
    c.gridy = 3;
    trxCatPane.add(m_addMethodBtn, c);
    c.gridy = 4;
    trxCatPane.add(m_removeMethodBtn, c);
    c.gridx = 3; c.gridy = 7; 
    c.anchor = GridBagConstraints.EAST;
    trxCatPane.add(m_moveUpBtn, c);
    c.gridx++;
    c.anchor = GridBagConstraints.WEST;
    trxCatPane.add(m_moveDownBtn, c);

    // Add the list boxes with scroll bars.
    c.gridx = 0; c.gridy = 2; 
    c.weightx = 1; c.weighty = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER; 
    c.gridwidth = 2; c.gridheight = 5;
    trxCatPane.add(unselScrollPane, c);
    c.gridx = 3;
    trxCatPane.add(selScrollPane, c);

    m_unselectedMethods.requestFocus();
    return trxCatPane;
  }

  public JLabel getTrxCatLabel()
  {
    // Creates a new label on every call, because the caption appears on both pages and a Swing
    // component can sit in only one container.
    m_mrTrxCatLabel = new JLabel();
    String label = Application.getApplication().getString("ConnectorFlow.TransactionCatLabel");
    m_mrTrxCatLabel.setText(label);
    return m_mrTrxCatLabel;
  }

  public JComboBox getTrxCatSelector()
  {
    if (m_trxCatSelector == null)
    {
      m_trxCatSelector = new JComboBox();
      m_trxCatSelector.setRenderer(this); 
      addTrxCatToSelectedProject(true);       
      // The listener is attached after the first fill, so populating the combo does not trigger
      // itemStateChanged.
      m_trxCatSelector.addItemListener(this);
    }   
    return m_trxCatSelector;
  }

  protected Vector initialize()
  {
    // The first page must be built first: it loads m_currentTrxCat, which the second page's text
    // field reads.
    m_pages.addElement(getFirstPage());
    String label = m_model.getElementDisplayName(m_node);
    m_pageNames.addElement(label);

    m_pages.addElement(getSecondPage());
    m_pageNames.addElement("Transaction Category");

    return m_pages;
  }

  /**
   * User adds a method that is not hidden
   */
  public void insertUpdate(Object[] selected)
  {
    // Each selected transaction gets a new FCInteraction holding a reference to it, appended
    // through the model; the new nodes and list entries both go at the end, which keeps their
    // orders aligned. If the model fails, the error is shown, that item stays in the available
    // list, and the loop moves on to the next one.
    for ( int i=0; i < selected.length; i++ )
    {
      try
      {
        // add FCInteraction.
        Element tempInt = m_model.create(m_node,"FCInteraction");
        Element theRef = m_model.createReference((Element)selected[i]);
        tempInt.appendChild(theRef);
        m_model.add(m_node,tempInt);

        m_selectedMethodsModel.addElement(selected[i]);
        m_unselectedMethodsModel.removeElement(selected[i]);

        checkDataPresent();
      }
      catch (ToolsModelException e)
      {
        ToolkitApplication app = ToolkitApplication.getToolkitApplication();
        app.displayError(null, e);
      }
    }
  }

  public boolean isFinished()
  {
    // The page is complete once any category is selected in the combo.
    if ( m_trxCatSelector != null && m_trxCatSelector.getSelectedIndex() != -1 )
    {   
      return true;
    }

    return false;
  }

  public void itemStateChanged(java.awt.event.ItemEvent evt)
  {
    // Connector and interaction changes go to the base class; a project change refills the
    // category combo, and a category change is applied to the lists.
    if (evt.getSource() == m_connSelector || evt.getSource() == m_interSelector )
    {
      super.itemStateChanged(evt);
    }
    else 
    {
      if ( evt.getSource() == m_projectSelector )
      {
        addTrxCatToSelectedProject(false);
      }
      if ( evt.getSource() == m_trxCatSelector )
      {
        setTrxCategory();
      }
      
      // Hides the base class m_update component after any project or category change.
      if ( m_update != null )
      {
        m_update.setVisible(false);
      }
    }
  }

  public void moveDataInModel(int[] selIdx,int newIdx, String direction)
  {
    int indexLength = selIdx.length;
    // Works on the FCInteraction nodes at the same indices as the exposed list. Deep clones are
    // taken first, because replaceChild takes each old node out of the tree while its content is
    // still needed for a later slot.
    Vector elementList = new ElementVector(); 
    NodeList subs = m_node.getElementsByTagName("FCInteraction");

    Element tempSelectedElement = (Element)(subs.item(newIdx)).cloneNode(true);
    for(int i=0; i<indexLength; i++ )
    {
      elementList.addElement((Element)(subs.item(selIdx[i])).cloneNode(true));
    }    

    // For example, moving up with selIdx [2,3] and newIdx 1: slots 1 and 2 get copies of old nodes
    // 2 and 3, and slot 3 gets a copy of old node 1.
    if(direction.equals("up")) 
    {
      for(int i=0;i<indexLength;i++)  
      {  
        m_node.replaceChild( (Element)elementList.elementAt(i),subs.item(i+newIdx));    
      }       
      int lastIndexPlaceHolder = selIdx[indexLength-1];       
      m_node.replaceChild( tempSelectedElement,subs.item(lastIndexPlaceHolder));    
    }    
    else if(direction.equals("down")) 
    {
      // Moving down with selIdx [2,3] and newIdx 4: slots 3 and 4 get copies of old nodes 2 and 3,
      // and slot 2 gets a copy of old node 4.
      for(int i=0;i<indexLength;i++)  
      {  
        m_node.replaceChild((Element)elementList.elementAt(i),subs.item(selIdx[i]+1));    
      }       
      int firstIndexPlaceHolder = selIdx[0];       
      m_node.replaceChild( tempSelectedElement,subs.item(firstIndexPlaceHolder));    
    }     

    checkDataPresent();
    return;
  }

  public void setTrxCategory()
  {
    // With no selection, only checkDataPresent runs.
    if ( m_trxCatSelector.getItemCount() != 0 
         && m_trxCatSelector.getSelectedIndex() != -1 )
    {
      Element newTrxCatRef = null;
      ElementVector allMethods;
      Element selTrxCat = (Element)(((MessageTreeNode)m_trxCatSelector.getSelectedItem()).getUserObject());
      // A reference in the combo is resolved, and that resolved element is what gets inserted; for
      // a plain element, a new reference is built.
      if (ToolsModelUtil.isReference(selTrxCat))
      {
        selTrxCat = m_model.resolveReference(selTrxCat);	  
        newTrxCatRef = selTrxCat;
      }
      else
      {
        newTrxCatRef = m_model.createReference(selTrxCat);
      }
      allMethods = getAllTrxOfCategory(selTrxCat);
      int methCount = allMethods.getLength();
      // On the first choice, the available list is filled and the category is appended to m_node;
      // the field text is set only when the category has members.
      if ( m_currentTrxCat == null)
      {
        m_currentTrxCat = selTrxCat;
        if ( allMethods != null && methCount != 0 )
        {
          for ( int i=0; i< methCount; i++ )
          {
            m_unselectedMethodsModel.addElement(allMethods.item(i));
          }
          m_trxCatField.setText(m_model.getElementDisplayName(selTrxCat));
        }
        // insertBefore with a null reference node appends newTrxCatRef as the last child.
        m_node.insertBefore(newTrxCatRef, null);
      }
      // Check if Trx Cat selected is the same.
      else if (!(selTrxCat.getAttribute("xmi.uuid")
        .equals(m_currentTrxCat.getAttribute("xmi.uuid")))
        || !selTrxCat.getAttribute("collectionPath")
        .equals(m_currentTrxCat.getAttribute("collectionPath"))
        )
      {
        // Trx cat changed, so reset list boxes
        m_currentTrxCat = selTrxCat;
        m_unselectedMethodsModel.clear();
        m_selectedMethodsModel.clear();
        if ( allMethods != null && methCount != 0 )
        {
          for ( int i=0; i< methCount; i++ )
          {
            m_unselectedMethodsModel.addElement(allMethods.item(i));
          }
        }
        // Every child of m_node is removed, from the end backwards, including interactions and
        // attribute children, so m_node ends up holding only the new category entry.
        NodeList subs = m_node.getChildNodes();
        int subcount = subs.getLength();
        if ( subcount != 0 )
        {
          for (int i = subcount - 1; i >= 0; i--)
          {
            m_node.removeChild(subs.item(i));
          }
        }
        m_node.insertBefore(newTrxCatRef, null);
        m_trxCatField.setText(m_model.getElementDisplayName(selTrxCat));
      }
      else
      {
        // It must be the same so add only new methods 
        if ( allMethods != null && methCount != 0 )
        {
          for ( int i=0; i < methCount; i++ )
          {
            Element possMethod = allMethods.item(i);
            if ( !m_unselectedMethodsModel.contains(possMethod) &&
                 !m_selectedMethodsModel.contains(possMethod))
            {
              m_unselectedMethodsModel.addElement(possMethod);
            }
          }
        }
      }
      sortHidenMethods();
    }// if transaction if is selected.
    checkDataPresent();
  }


  /**
   * Only the available list is sorted, by each element's xmi.label attribute; the exposed list
   * keeps the user's order, which must match the FCInteraction order.
   */
  public void sortHidenMethods()
  {
    // Populate the arrays needed for the sorter.
    Element[] elementArray = new Element[m_unselectedMethodsModel.size()];
    for (int i = 0; i<m_unselectedMethodsModel.size(); i++)
    {
      elementArray[i] = (Element)m_unselectedMethodsModel.elementAt(i);
    }

    // Create a comparer that will sort by label
    ElementComparer compareElement = new ElementComparer("xmi.label");

    // Sort the elements.
    ObjectSorter sorting = new ObjectSorter(elementArray, compareElement, 1);

    sorting.sort();

    // Now put the elements back in the model
    m_unselectedMethodsModel.clear();
    for (int i = 0; i<elementArray.length; i++)
    {
      m_unselectedMethodsModel.addElement(elementArray[i]);
    }
    return;
  }
}
