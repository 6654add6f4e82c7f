package com.ibm.ivm.tools.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.w3c.dom.Element;

/**
 * Base class for Tool SmartGuides.
 */

public class BaseSmartGuide extends SmartGuide implements IUIConstants
{
  protected Tool m_Tool = null;

  protected IBaseModel m_model;

  protected Element m_InfoElement = null;

  protected Element m_Parent = null;

  public BaseSmartGuide(
    Tool tool,
    IBaseModel model,
    Element param,
    Element parent)
  {
    super(tool.getParentFrame());
    m_Tool = tool;
    m_model = model;
    m_InfoElement = param;
    m_Parent = parent;
    setHelpAvailable(true);
    setDialogMode(true);
    addKeyListener(new SmartGuideKeyListener(this));
  }

  /**
   * Return true if SmartGuide should execute the done method in a new thread.
   */
  public boolean getExecuteDoneInNewThread()
  {
    return false;
  }

  /**
   * Show or hide this component.
   * 
   * @param b  If true, shows this component; otherwise, hides this component.
   */
  public void setVisible(boolean b)
  {
    if (b)
    {
      // Showing is deferred 20 ms through a one-shot Swing timer, so setVisible(true) returns
      // before the guide is actually shown.
      Timer timer = new Timer(20, new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        {
          superShow();
        }
      });
      timer.setRepeats(false);
      timer.start();
    }
    else
      super.setVisible(false);
  }

  /**
   * Show the guide via a delayed, one-shot call to super.show().
   */
  public void show()
  {
    // Same 20 ms one-shot deferral as setVisible(true); the call returns before the guide appears.
    Timer timer = new Timer(20, new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        superShow();
      }
    });
    timer.setRepeats(false);
    timer.start();
  }

  /**
   * Show centered on the parent frame.
   */
  public void showCentered()
  {
    showCentered(true);
  }

  /**
   * Show centered on the parent frame, via a delayed, one-shot call to super.showCentered().
   * 
   * @param prepareForResize
   *          passed on to SmartGuide#showCentered(boolean).
   */
  public void showCentered(final boolean prepareForResize)
  {
    // The flag is final so the anonymous listener can pass it on when the timer fires.
    Timer timer = new Timer(20, new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        superShowCentered(prepareForResize);
      }
    });
    timer.setRepeats(false);
    timer.start();
  }

  /**
   * Call super.show().
   */
  private void superShow()
  {
    // Overrides of show() would recurse through the timer, so the deferred call reaches the
    // superclass directly.
    super.show();
  }

  /**
   * call super.showCentered().
   * 
   * @param prepareForResize
   *          passed on to SmartGuide#showCentered(boolean).
   * @see SmartGuide#showCentered(boolean)
   */
  final void superShowCentered(boolean prepareForResize)
  {
    super.showCentered(prepareForResize);
  }

}
