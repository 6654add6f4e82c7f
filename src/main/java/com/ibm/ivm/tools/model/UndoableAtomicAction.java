/*
 * Records one reversible change to the XML model as an action code, a target element, an optional
 * saved element and the augmentor, all fixed at construction. UndoableCompoundAction stacks these
 * objects and reverts them last-added first, and undo() calls the inverse operation on the stored
 * model rather than restoring state held here.
 */
package com.ibm.ivm.tools.model;

import org.w3c.dom.Element;

class UndoableAtomicAction  implements IMessageKey, IUndoableAtomicActions
{
  private IBaseModel m_Model;
  private ElementAugmentor m_Augmentor;
  private Element m_ActionTarget;
  private Element m_UserData;
  /**
   * Selects the branch in undo(); a code outside the eight handled cases makes undo() throw.
   */
  private int     m_Action;

  /**
   * Used for codes whose inverse needs only the target, such as an added entity or node.
   */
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
    // Each code maps to its inverse; ADD_ENTITY and UNDELETE_ENTITY both delete, and DELETE_NODE
    // and REPLACE_NODE both re-add the saved node. DELETE_NODE, REPLACE_NODE, REPLACE_ENTITY and
    // CREATE_REFERENCE need the old-data constructor, because m_UserData is null otherwise.
    switch(m_Action)
    {
    case UNDOABLEACTION_ADD_ENTITY : m_Model.deleteEntity(m_ActionTarget, m_Augmentor);
                     break;
    // A deleted entity is restored from the same target element rather than rebuilt from saved
    // data.
    case UNDOABLEACTION_DELETE_ENTITY: m_Model.undeleteEntity(m_ActionTarget, m_Augmentor);
    			     break;
    case UNDOABLEACTION_UNDELETE_ENTITY : m_Model.deleteEntity(m_ActionTarget, m_Augmentor);
                      break; 
    case UNDOABLEACTION_ADD_NODE : m_Model.deleteNode(m_ActionTarget, m_Augmentor);
    			 break;
    case UNDOABLEACTION_DELETE_NODE : m_Model.addNode(m_UserData, m_ActionTarget,
                                                              m_Augmentor);
    			 break;
    case UNDOABLEACTION_REPLACE_NODE : m_Model.addNode(m_UserData, m_ActionTarget,
                      m_Augmentor);
    			 break;
    case UNDOABLEACTION_REPLACE_ENTITY : m_Model.replaceEntity(m_UserData, m_ActionTarget,
                                                              m_Augmentor);
                      break;
    // Passes the saved element and the target's tag name to the model, so the target must be
    // non-null here as well.
    case UNDOABLEACTION_CREATE_REFERENCE : m_Model.deleteReferences(m_UserData, 
                                               m_ActionTarget.getTagName());
                      break;
    default: 
        {
        // The detail is the class name with the code appended directly, so code 42 gives the class
        // name followed by 42.
        String msg = ModelMessages.getInstance().getString("C3ML0006", 
                                           getClass().getName() +
                                          Integer.toString(m_Action));
        throw new ToolsModelException(msg);
        }
    }
  }


}
