/*
 * Link event that, when run as a Runnable, fires itself through the browser frame it was created
 * with.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.LinkEvent;

public class XMLStartupEvent extends LinkEvent implements Runnable
{
  BrowserFrame m_frame = null;
  
  public XMLStartupEvent(BrowserFrame frame)
  {
    super(frame);
    m_frame = frame;
  }
  
  public void run()
  {
    m_frame.fireLinkEvent(this);
  }
}
