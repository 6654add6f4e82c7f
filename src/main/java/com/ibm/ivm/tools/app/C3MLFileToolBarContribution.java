/*
 * Builds the file toolbar group of New, Open and Save buttons for a tool. Unlike the edit toolbar,
 * actions are created directly rather than through overridable factories, and the constructor
 * fills the toolbar immediately. Each action is bound to its button and recorded in m_Actions.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.ToolBarButtonData;
import com.ibm.ivm.tools.common.IUIConstants;

public class C3MLFileToolBarContribution
    extends C3MLBaseToolbarContribution
    implements IUIConstants {

  public C3MLFileToolBarContribution(Tool tool) {
    super(tool);

    populateMenu();
  }

  /**
   * Add all elements to the menu.
   */
  public void populateMenu() {
    // retrieve components to create the menu
    Application app = m_Tool.getApplication();
    ToolkitApplication toolkit = ToolkitApplication.m_toolkit;

    ToolBarButtonData button;
    button =
        new ToolBarButtonData(
            app.getString("c3ml.cmd.tb.New"),
            false,
            toolkit.getIcon("com/ibm/ivm/tools/common/images/new.gif"),
            app.getString("c3ml.tooltip.New"));

    // Each button is marked shared and given a command string matching its label key.
    button.setShared(true);

    NewAction na = new NewAction(m_Tool);
    m_Actions.addElement(na);

    button.setAction(na);

    button.setActionCommand("c3ml.cmd.tb.New");

    add(button);

    button =
        new ToolBarButtonData(
            app.getString("c3ml.cmd.tb.Open"),
            false,
            toolkit.getIcon("com/ibm/ivm/tools/common/images/open.gif"),
            app.getString("c3ml.tooltip.Open"));

    button.setShared(true);

    OpenAction oa = new OpenAction(m_Tool);
    m_Actions.addElement(oa);

    button.setAction(oa);

    button.setActionCommand("c3ml.cmd.tb.Open");

    add(button);

    button =
        new ToolBarButtonData(
            app.getString("c3ml.cmd.tb.Save"),
            false,
            toolkit.getIcon("com/ibm/ivm/tools/common/images/save.gif"),
            app.getString("c3ml.tooltip.Save"));

    button.setShared(true);

    SaveAction sa = new SaveAction(m_Tool);
    
    button.setAction(sa);

    button.setActionCommand("c3ml.cmd.tb.Save");

    // Save's action is recorded after being bound to its button, whereas New and Open are recorded
    // before; either way all three end up in m_Actions.
    m_Actions.addElement(sa);

    add(button);
  }
}
