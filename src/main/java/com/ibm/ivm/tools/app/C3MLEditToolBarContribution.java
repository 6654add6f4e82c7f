/*
 * Builds the edit toolbar group of Cut, Copy and Paste buttons for a tool, each bound to an action
 * and a command string. The constructor fills the toolbar at once, and each action comes from a
 * protected factory method, so a subclass can swap in its own action classes. Every created action
 * is also recorded in the inherited action list m_Actions.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.ToolBarButtonData;
import com.ibm.ivm.tools.common.IUIConstants;

public class C3MLEditToolBarContribution
    extends C3MLBaseToolbarContribution
    implements IUIConstants {

  public C3MLEditToolBarContribution(Tool tool) {
    super(tool);
    // Runs during construction, so subclass overrides of the create methods execute before the
    // subclass's own fields are assigned.
    populateMenu();
  }

  /**
   * Factory hooks used only by populateMenu; overriding them changes which action each button
   * triggers.
   */
  protected C3MLAction createCopyAction() {
    return new CopyAction(m_Tool);
  }

  protected C3MLAction createCutAction() {
    return new CutAction(m_Tool);
  }

  protected C3MLAction createPasteAction() {
    return new PasteAction(m_Tool);
  }

  /**
   * Add all elements to the menu.
   */
  public void populateMenu() {
    // retrieve components to create the menu
    Application app = m_Tool.getApplication();
    // Icons come from the shared static toolkit instance, while labels and tooltips come from the
    // tool's application resources.
    ToolkitApplication toolkit = ToolkitApplication.m_toolkit;

    C3MLAction action = null;

    // --- Cut
    ToolBarButtonData button =
        new ToolBarButtonData(
            app.getString("c3ml.cmd.tb.Cut"),
            false,
            toolkit.getIcon("com/ibm/ivm/tools/common/images/cut.gif"),
            app.getString("c3ml.tooltip.Cut"));
    action = createCutAction();
    m_Actions.addElement(action);
    button.setShared(true);
    button.setAction(action);
    // first button of the edit group
    button.setGroupLeader(true);

    button.setActionCommand("c3ml.cmd.tb.Cut");

    add(button);

    // --- Copy
    button =
        new ToolBarButtonData(
            app.getString("c3ml.cmd.tb.Copy"),
            false,
            toolkit.getIcon("com/ibm/ivm/tools/common/images/copy.gif"),
            app.getString("c3ml.tooltip.Copy"));
    action = createCopyAction();
    m_Actions.addElement(action);
    button.setShared(true);
    button.setAction(action);
    button.setActionCommand("c3ml.cmd.tb.Copy");

    add(button);

    // --- Paste
    button =
        new ToolBarButtonData(
            app.getString("c3ml.cmd.tb.Paste"),
            false,
            toolkit.getIcon("com/ibm/ivm/tools/common/images/paste.gif"),
            app.getString("c3ml.tooltip.Paste"));
    action = createPasteAction();
    m_Actions.addElement(action);
    button.setShared(true);
    button.setAction(action);

    button.setActionCommand("c3ml.cmd.tb.Paste");

    add(button);
  }
}
