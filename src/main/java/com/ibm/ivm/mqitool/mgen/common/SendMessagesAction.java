package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.browser.MessageAdmin;
import com.ibm.ivm.tools.app.ToolkitApplication;

public class SendMessagesAction extends MessageGenerationAction 
{
  
  MessageAdmin tool;
  /**
   * Create an instance of the SendMessagesAction object.
   */
  public SendMessagesAction(Tool tool)
  {
    super(tool);
    // Any tool other than a MessageAdmin fails this cast when the action is created, not when it
    // runs.
    this.tool = (MessageAdmin)tool;
  }
  
  /** 
   * Return true.
   */
  public boolean isMessagesAction()
  {
    return true;
  }
  /** 
   * Returns true.
   */
  public boolean isSendMessagesAction()
  {
    return true;
  }
  /**
   * Send the messages.
   */
  public void run() 
  {
        // Get a handle on the toolkit application instance.
    ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
    BrowserFrame frame = (BrowserFrame)toolkit.getFrame();

    // Shows the wait cursor while the messages are sent.
    frame.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

    tool.sendMessages();

    // Reached only if sendMessages returns without throwing.
    frame.setCursor(java.awt.Cursor.getDefaultCursor());
  }
}
