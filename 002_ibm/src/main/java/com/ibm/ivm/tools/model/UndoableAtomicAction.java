package com.ibm.ivm.tools.model;

import org.w3c.dom.Element;

/**
 * Holds one reversible edit: the target element, optional prior data, and a code selecting the
 * inverse operation.
 */
class UndoableAtomicAction  implements IMessageKey, IUndoableAtomicActions
{
  private IBaseModel m_Model;
  private ElementAugmentor m_Augmentor;
  private Element m_ActionTarget;
  private Element m_UserData;
  private int     m_Action;

  public UndoableAtomicAction(IBaseModel model, 
                                    ElementAugmentor augmentor,
                                    Element actionTarget, int action)
  {
    m_Model        = model;
    m_Augmentor    = augmentor;
    m_ActionTarget = actionTarget;
    m_UserData     = null;
    m_Action       = action;
  }

  /**
   * @param model
   * @param augmentor
   * @param actionTarget
   * @param oldData
   */
  public UndoableAtomicAction(IBaseModel model, 
                                    ElementAugmentor augmentor,
                                    Element actionTarget,
                                    Element oldData,
                                    int action)
  {
    m_Model        = model;
    m_Augmentor    = augmentor;
    m_ActionTarget = actionTarget;
    m_UserData     = oldData;
    m_Action       = action;
  }

 /**
  * This method will undo the action specified by the m_Action flag.
  */
  public void undo()
  {
    // Each code maps to its inverse; codes 1 and 4 both delete, and 12 and 13 both re-add the
    // saved node. Codes 12, 13, 5 and 6 need the old-data constructor, because m_UserData is null
    // otherwise.
    switch(m_Action)
    {
    case 1 : m_Model.deleteEntity(m_ActionTarget, m_Augmentor);
                     break;
    case 3: m_Model.undeleteEntity(m_ActionTarget, m_Augmentor);
    			     break;
    case 4 : m_Model.deleteEntity(m_ActionTarget, m_Augmentor);
                      break; 
    case 10 : m_Model.deleteNode(m_ActionTarget, m_Augmentor);
    			 break;
    case 12 : m_Model.addNode(m_UserData, m_ActionTarget,
                                                              m_Augmentor);
    			 break;
    case 13 : m_Model.addNode(m_UserData, m_ActionTarget,
                      m_Augmentor);
    			 break;
    case 5 : m_Model.replaceEntity(m_UserData, m_ActionTarget,
                                                              m_Augmentor);
                      break;
    case 6 : m_Model.deleteReferences(m_UserData, 
                                               m_ActionTarget.getTagName());
                      break;
    // Unknown codes fail loudly instead of silently skipping part of a compound undo.
    default: 
        {
        String msg = ModelMessages.getInstance().getString("C3ML0006", 
                                           getClass().getName() +
                                          Integer.toString(m_Action));
        throw new ToolsModelException(msg);
        }
    }
  }


}
