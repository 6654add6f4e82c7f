package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.tools.MessageSetView;
import com.ibm.ivm.tools.app.ToolkitApplication;

/**
 * Saves the profile of a MessageSetView tool; any other tool fails the cast in run.
 */
public class SaveProfileAction extends MessageGenerationAction 
{
  private Tool tool;

  /**
   * Create an instance of the SaveProfileAction object.
   */
  public SaveProfileAction(Tool tool)
  {
    super(tool);
    this.tool = tool;
  }
  /** 
   * Return true.
   */
  public boolean isProfileAction()
  {
    return true;
  }
  /** 
   * Returns true.
   */
  public boolean isSaveProfileAction()
  {
    return true;
  }
  /**
   * Saves the profile of the tool.
   */
  public void run() 
  {
        // Get a handle on the toolkit application instance.
    ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
    BrowserFrame frame = (BrowserFrame)toolkit.getFrame();

    // Shows the wait cursor while the profile is saved.
    frame.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

    ((MessageSetView)tool).saveProfile();

    // Reached only if saveProfile returns without throwing.
    frame.setCursor(java.awt.Cursor.getDefaultCursor());
  }
}
