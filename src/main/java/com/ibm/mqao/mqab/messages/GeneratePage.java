package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.BasePage;
import com.ibm.ivm.tools.app.NodeListCellRenderer;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Element;

/**
 * This page is the base class for Generate Wizards
 */
public abstract class GeneratePage extends BasePage implements
    MRConstants, ItemListener, ActionListener, ListSelectionListener,
    KeyListener {

  private static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
      + "\nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 " //$NON-NLS-1$
      + "\n(C) Copyright IBM Corp. 2000 - All Rights Reserved. " //$NON-NLS-1$
      + "\nUS Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
      + "\nrestricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  protected Tool m_tool = null;

  /** The wizard's generate document */
  protected Element m_generateProject = null;

  /** The panel's model */
  protected IDevelopmentModel m_model = null;

  /** The toolkit application */
  protected ToolkitApplication m_toolkit = null;

  /** The input text field for the target directory */
  protected TextFieldWithoutEnterKeymap m_inputTextField = null;

  /** The panel's generate type */
  protected String m_generateType = null;

  /** The panel's help information */
  protected String m_helpElementName = null;

  /** The panel's Message Format Values */
  protected String[] m_msgFormatValues = {
      "IFS", "GOLD"};

  /** The file label */
  protected String m_fileLabel = null;

  /** The checkbox GUI element */
  protected JCheckBox m_lockCheckBox = null;

  /** The combo box GUI element */
  protected JComboBox m_comboBox = null;

  /** The NLS checkbox GUI element */
  protected JCheckBox m_nlsCheckBox = null;

  /** The checkbox GUI element */
  protected JCheckBox m_selectAllCheckBox = null;

  /** The list element that user can select from */
  protected JList m_categoryList = null;

  /** The label for the msg categories list */
  protected JLabel m_categoryLabel = null;

  /** The scroll pane for the msg categories list */
  protected JScrollPane m_categorySPane = null;

  /** Stores mapping from translated list values to possible list values */
  protected Hashtable m_listTranslations = new Hashtable(10);

  protected ElementVector m_msgCatList = null;

  private ElementVector m_list = null;

  protected ElementVector m_msgList = null;

  /** Possible values for list the user can select from */
  protected String[] m_listValues = {"MRMessageCategory"};

  /** Possible values for list the user can select from */
  protected String[] m_doc_transListValues = {"MRMessageCategory", "MRMessage"};

  /** Possible translated values for list the user can select from */
  protected String[] m_listTransValues = null;

  /**
   * Constructor for GeneratePage.
   */
  public GeneratePage(SmartGuide sg, Tool tool, IDevelopmentModel model,
      Element prj, String type) {
    super(sg);
    m_tool = tool;
    m_model = model;
    m_generateProject = prj;
    m_generateType = type;
    m_helpElementName = "MRGenerate"; //$NON-NLS-1$
    m_toolkit = ToolkitApplication.getToolkitApplication();
    // m_Constraints is inherited from BasePage; the insets apply to the layout built in buildPage.
    m_Constraints.insets = new Insets(10, 2, 2, 10);
    m_fileLabel = m_tool.getApplication().getString(
        "Messages.Generate_Dir_Label"); //$NON-NLS-1$

    m_inputTextField = new TextFieldWithoutEnterKeymap();
    m_inputTextField.setName("inputTextField"); //$NON-NLS-1$

    m_lockCheckBox = new JCheckBox();
    m_lockCheckBox
        .setText(m_tool.getApplication().getString(
            "Messages.Generate_freeze_project")); //$NON-NLS-1$

    m_selectAllCheckBox = new JCheckBox();
    m_selectAllCheckBox
        .setText(m_tool.getApplication().getString(
            "Messages.Generate_selectAll")); //$NON-NLS-1$

    m_nlsCheckBox = new JCheckBox();
    m_nlsCheckBox.setText(m_tool.getApplication().getString(
        "Messages.Generate_run_nls")); //$NON-NLS-1$

    m_comboBox = new JComboBox();
    // Order matters. catList and msgList fill the element lists, and msgList also fills the combo
    // box and m_listTranslations. The JList and the label below use these, and buildPage runs
    // last.
    catList();
    msgList();

    // Message Category list
    m_categoryList = new JList();
    if (m_msgCatList != null) {
      m_categoryList.setListData(m_msgCatList);
    }
    m_categoryList.setCellRenderer(new NodeListCellRenderer(m_model));
    m_categorySPane = new JScrollPane(m_categoryList);

    m_categoryLabel = new JLabel();
    m_categoryLabel.setText(ToolsModelUtil.getTranslatedString(
        "GenerateClientInformationAction", m_listValues[0])); //$NON-NLS-1$

    buildPage();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent evt) {
    if (evt.getSource() == m_selectAllCheckBox) {
      if (m_selectAllCheckBox.isSelected()) {
        // Selects every row, 0 to size-1. On an empty list this is (0, -1).
        m_categoryList.setSelectionInterval(0, m_categoryList.getModel()
            .getSize() - 1);
      }
      else {
        m_categoryList.clearSelection();
      }
    }
  }

  protected abstract void buildPage();
  
  public void catList() {

    // A stale project reference leaves m_msgCatList null. The JList then keeps its empty model.
    if (!m_model.isReferenceStale(m_generateProject)) {
      Element s = m_model.resolveReference(m_generateProject);
      m_msgCatList = new ElementVector();
      // Local references are kept only if their href contains "MRM/<project uuid>".
      String mrmPath = "MRM/" + s.getAttribute("xmi.uuid"); //$NON-NLS-1$
      String compProjUUID = ""; //$NON-NLS-1$
      m_list = m_model.getNewDocReferences("MRMessageCategory");
      for (int i = 0; i < m_list.getLength(); i++) {
        Element element = m_list.item(i);
        // Filter the reference with regards to this compute project
        if (element.getAttribute("href").indexOf(mrmPath) != -1
            || mrmPath.equals(compProjUUID)) {
          m_msgCatList.append(element);
        }
      }
      String path = mrmPath + "/" + "MRMessageCategory"; //$NON-NLS-1$ 
      // Server references are added without the href filter, so an entry present both locally and
      // on the server appears twice.
      m_list = m_model.getOnServerDocReferences(path,
          "MRMessageCategory");

      for (int i = 0; i < m_list.getLength(); i++) {
        Element element = m_list.item(i);
        m_msgCatList.append(element);
      }
    }
  }

  /**
   * Complete this phase of the SmartGuide operation.
   * 
   * @return <code>true</code> if the page can finish
   */
  protected boolean done() {
    boolean didGen = false;
    try {
      // Only values selected in the list are used, whichever list is shown at the time.
      Object objects[] = m_categoryList.getSelectedValues();
      //  Get the directory from the inputTextField
      String inTxtLocation = m_inputTextField.getText();
      // Get the lock pms GAV flag from checkbox
      boolean gavLockPms = m_lockCheckBox.isSelected();
      // Get the generate NLS flag from checkbox
      boolean generateNLS = m_nlsCheckBox.isSelected();
      // Translate the value user selected to it's real xml value
      String fSeltList =
          (String) m_listTranslations.get((String) m_comboBox.getSelectedItem());
      // Get the generate select all flag from checkbox
      boolean fSelectAll = m_selectAllCheckBox.isSelected();
      String fSelectAllVal = "none"; //$NON-NLS-1$
      // Determine whether the select all item is part of the list
      if (fSeltList.equals("MRMessage") && fSelectAll)
        fSelectAllVal = "MRMessage";
      else if (fSeltList.equals("MRMessageCategory") && fSelectAll)
        fSelectAllVal = "MRMessageCategory";

      // Always use the GOLD message format
      String msgFmtType = m_msgFormatValues[1];

      // Execute the MRGenerate class passing in the project and selected
      // objects
      MRGenerate addBuilder =
          new MRGenerate(m_SmartGuide, m_model, m_generateProject, objects,
              m_generateType, inTxtLocation, gavLockPms, generateNLS,
              fSelectAllVal, msgFmtType);
      didGen = addBuilder.run();
      // Only a frozen project is refreshed after generation.
      if (gavLockPms) {
        m_model.refreshProject(m_generateProject);
      }
    }
    catch (ToolsModelException e) {
      // Only ToolsModelException is caught; errors still yield false.
      m_toolkit.displayError(m_SmartGuide, e);
    }
    return didGen;
  }

  protected String getHelpElementName() {
    return m_helpElementName;
  }

  protected void handleException(Exception exception) {
    ToolkitApplication toolkitApplication =
      ToolkitApplication.getToolkitApplication();
    toolkitApplication.getFrame().setCursor(Cursor.getDefaultCursor());
    toolkitApplication.displayError(this.m_Panel, exception);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
   */
  public void itemStateChanged(ItemEvent e) {
    // Fires for both deselection and selection of combo items. The list is reloaded each time.
    String selected = (String) e.getItem();
    String fSelection = (String) m_listTranslations.get(selected);
    m_selectAllCheckBox.setSelected(false);
    if (fSelection.equals("MRMessageCategory"))
      m_categoryList.setListData(m_msgCatList);
    else
      m_categoryList.setListData(m_msgList);

    // Reset the selection of the new list
    m_categoryList
        .setSelectionInterval(0, m_categoryList.getModel().getSize() - 1);

    m_categoryList.clearSelection();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
   */
  public void keyPressed(KeyEvent e) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
   */
  public void keyReleased(KeyEvent e) {
    try {
      if (e.getSource() == m_inputTextField) {
        // The page is complete only when both a directory and at least one list item are present.
        // valueChanged applies the same rule.
        if ((!m_inputTextField.getText().equals(""))
            && (m_categoryList.getSelectedIndex() != -1))
          setPageComplete(true);
        else
          setPageComplete(false);
      }
    }
    catch (Exception ex) {
      handleException(ex);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
   */
  public void keyTyped(KeyEvent e) {
  }

  public void msgList() {

    if (!m_model.isReferenceStale(m_generateProject)) {
      // Replacing m_listValues here makes the combo box offer both category and message.
      m_listValues = m_doc_transListValues;
      Element s = m_model.resolveReference(m_generateProject);
      String compProjUUID = ""; //$NON-NLS-1$
      String mrmPath = "MRM/" + s.getAttribute("xmi.uuid"); //$NON-NLS-1$
      m_msgList = new ElementVector();
      m_list = m_model.getNewDocReferences("MRMessage");
      for (int i = 0; i < m_list.getLength(); i++) {
        Element element = m_list.item(i);
        // Filter the reference with regards to this compute project
        if (element.getAttribute("href").indexOf(mrmPath) != -1
            || mrmPath.equals(compProjUUID)) {
          m_msgList.append(element);
        }
      }
      String path = mrmPath + "/" + "MRMessage"; //$NON-NLS-1$
      m_list = m_model.getOnServerDocReferences(path,
          "MRMessage");

      for (int i = 0; i < m_list.getLength(); i++) {
        Element element = m_list.item(i);
        m_msgList.append(element);
      }

    }

    // store /translate list values
    m_listTransValues = new String[m_listValues.length];
    for (int i = 0; i < m_listValues.length; i++) {
      m_listTransValues[i] =
          ToolsModelUtil.getTranslatedString("GenerateClientInformationAction", //$NON-NLS-1$ 
              m_listValues[i]);
      // Translated text is used as the key. If two values translate to the same string, the later
      // value overwrites the earlier.
      m_listTranslations.put(m_listTransValues[i], m_listValues[i]);
      m_comboBox.addItem(m_listTransValues[i]);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.event.ListSelectionListener#valueChanged()
   */
  public void valueChanged(ListSelectionEvent evt) {
    if (evt.getSource() == m_categoryList) {
      if ((m_categoryList.getSelectedIndex() != -1)
          && !(m_inputTextField.getText().equals("")))
        setPageComplete(true);
      else
        setPageComplete(false);
      // If all the items in the categories list are selected, check the
      // select all checkbox, otherwise uncheck it
      if ((m_categoryList.getSelectedIndices().length) == m_categoryList
          .getModel().getSize())
        m_selectAllCheckBox.setSelected(true);
      else
        m_selectAllCheckBox.setSelected(false);
    }
  }

}
