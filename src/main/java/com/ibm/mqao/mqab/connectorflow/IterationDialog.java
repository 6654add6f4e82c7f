package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;

import org.w3c.dom.Element;

public class IterationDialog extends DecisionDialog {

    private final static String copyright =
    "Licensed Material - Property of Example Corp \n" +
    "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
  * Constructor for the Iteration Dialog
  * @param model IBaseModel representing the model.
  * @param dialog Element passed as the root to display of the
  * subtree which will be manipulated.
  * @param tree tree view that opened the dialog.
  */
  public IterationDialog(IBaseModel model, Element dialog, ConnectorFlowTreeView tree) {
    super(model, dialog, tree);
  }

  /**
   * Builds a list that fills the left side and a column on the right with the rename and edit
   * buttons.
   */
  protected JComponent buildContent() {
    ToolkitApplication.getToolkitApplication();
    JPanel extPanel = new JPanel();
    extPanel.setLayout(new GridBagLayout());
    // set up constraints for left part of panel
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    // The list spans two rows so that it stands beside both buttons.
    constraints.gridheight = 2;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.insets = new Insets(10, 5, 10, 10);
    // add the list scroll pane

    extPanel.add(getNewListScrollPane(), constraints);

       // right part of panel
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(10, 5, 1, 10);
    constraints.gridx = 2;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    // This overrides the weighty of 0.0 set above, so the button rows share the extra height.
    constraints.weighty = 1.0;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    m_renameButton = new JButton();
    m_renameButton.setText(Application.getApplication().getString("c3ml.graph.RENAME"));
    m_renameButton.setEnabled(false);
    extPanel.add(m_renameButton, constraints);
    m_renameButton.addActionListener(this);

    // The edit button goes in the next row, under rename, anchored to the lower right.
    constraints.gridy++;
    constraints.anchor = GridBagConstraints.SOUTHEAST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // Changes the insets object that was already passed for the rename button; add keeps its own
    // copy of the constraints, so rename keeps its bottom inset of 1.
    constraints.insets.bottom = 10;
    m_propertiesButton2 = new JButton(Application.getApplication().getString("c3ml.graph.EDIT"));
    m_propertiesButton2.setEnabled(false);
    extPanel.add(m_propertiesButton2, constraints);
    m_propertiesButton2.addActionListener(this);



    // Horizontal scrolling is switched off, so the panel width follows the viewport.
    JScrollPane scrollPane = new JScrollPane(extPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);


    return(scrollPane);
  }

  /**
   * Listener method to enable and disable the edit and rename buttons based
   * on what is selected in the list.
   */
  public void valueChanged(ListSelectionEvent e) {
    // Ignores intermediate events while the selection is still being dragged.
    if (!e.getValueIsAdjusting()) {
      try {
        // The last entry in the list cannot be renamed.
        int selectedIndex = m_terminalList.getSelectedIndex();
        // With nothing selected, both buttons are disabled.
        if (selectedIndex == -1) {
          m_propertiesButton2.setEnabled(false);
          m_renameButton.setEnabled(false);
        } else {
          m_propertiesButton2.setEnabled(true);
          // With five entries only indexes 0 to 3 can be renamed, never index 4.
          if (selectedIndex < m_listModel.size() - 1)
            m_renameButton.setEnabled(true);
          else
            m_renameButton.setEnabled(false);
        }
      } catch(ToolsModelException e2) {
        ToolkitApplication.getToolkitApplication().displayError(null, e2);
      }
    }
  }


}
