/*
 * Carries the undo and redo labels from UndoManager.stateChanged to the model's link-event
 * listeners; both names are set at construction and only read afterwards.
 */
package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.LinkEvent;

public class XMLUndoEvent extends LinkEvent
{
 private String m_UndoPresentationName;
 private String m_RedoPresentationName;

  /**
   * Leaves the redo name null, so getRedoPresentationName returns null for events built this way.
   */
  public XMLUndoEvent(AbstractModel source,String name)
  {
      super(source, 0, null);
      m_UndoPresentationName = name;
  }
  
  public XMLUndoEvent(AbstractModel source,String name,String redoName)
  {
      super(source, 0, null);
      m_UndoPresentationName = name;
      m_RedoPresentationName = redoName;
  }
  
  /**
   * Returns the redoPresentationName.
   * @return String
   */
  public String getRedoPresentationName()
  {
    return m_RedoPresentationName;
  }

  /**
   * Returns the undoPresentationName.
   * @return String
   */
  public String getUndoPresentationName()
  {
    return m_UndoPresentationName;
  }
}
