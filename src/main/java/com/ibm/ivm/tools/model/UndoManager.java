package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IActionCommands;
import com.ibm.ivm.tools.common.IUndoableActions;

import java.util.Stack;

/**
 * Keeps two stacks of compound actions: undo entries are recorded between startCompoundAction and
 * endCompoundAction, and redo entries are recorded while undo() replays an entry.
 */
public class UndoManager implements IUndoableActions,
                                                 IActionCommands, IMessageKey
{
  private IBaseModel    m_Model;
  private Stack         m_CompoundUndoActions;
  private Stack         m_CompoundRedoActions;
  private boolean       m_RecordingForUndo;
  private boolean       m_RecordingForRedo;

  /**
   *Constructor for UndoManager.
   */
  public UndoManager(IBaseModel model)
  {
    super();
    m_Model = model;
    initialize();
  }


  /**
   * This method can be used to allow someone to insert an atomic action into
   * an active compound action.
   * 
   * @param action
   */
  public void addAtomicAction(UndoableAtomicAction action)
  {
    // Atomic actions go to whichever stack is recording, and to both if both flags are set.
    if (m_RecordingForUndo)
    {
      // Recording with an empty stack means a compound action was never started, so this is
      // rejected.
      if (m_CompoundUndoActions.empty())
      {
        String msg = ModelMessages.getInstance().getString(
                         "C3ML0006", getClass().getName() +
                                      ".addAtomicAction"); //$NON-NLS-1$
        throw new ToolsModelException(msg);
      }
      UndoableCompoundAction compoundAction = (UndoableCompoundAction) 
                   m_CompoundUndoActions.peek();
      compoundAction.addAtomicAction(action);
    }
    if (m_RecordingForRedo)
    {
      if (m_CompoundRedoActions.empty())
      {
        String msg = ModelMessages.getInstance().getString(
                         "C3ML0006", getClass().getName() +
                                      ".addAtomicAction"); //$NON-NLS-1$
        throw new ToolsModelException(msg);
      }
      UndoableCompoundAction compoundAction = (UndoableCompoundAction) 
                   m_CompoundRedoActions.peek();
      compoundAction.addAtomicAction(action);
     
    }
  }


  /**
   * Check to see if we have actions to redo in the redo stack which can
   * be executed.
   * 
   * @return true if we have redo actions, false otherwise.
   */
  public boolean canRedo()
  {
    // Redo is not offered while an undo is still recording the actions that redo will replay.
    if (!m_RecordingForRedo && !m_CompoundRedoActions.empty()) return true;
    return false;
  }


  /**
   * Check to see if we have actions to undo in the undo stack which can
   * be executed.
   * 
   * @return true if we have undo actions, false otherwise.
   */
   
  public boolean canUndo()
  {
    if (!m_RecordingForUndo && !m_CompoundUndoActions.empty()) return true;
    return false;
  }


  /**
   * Clear the undo/redo queue.
   */
   
  public void clear()
  {
      // Capture availability before initialize() wipes the stacks, so listeners are told only if
      // something visible changed.
      boolean doUndo = canUndo();
      boolean doRedo = canRedo();
      initialize();
      if (doUndo || doRedo)
      {
        // -1 matches no case in the name lookup, so both names fall back to the generic command
        // text.
        stateChanged(-1, -1);
      }
  }


  /**
   * Called to remove the last compound action from the stack and not
   * add it to the undo list.
   */
   
  public void discardLastCompoundAction()
  {
    if (!m_CompoundUndoActions.empty())
    {
      m_CompoundUndoActions.pop();
    }
    m_RecordingForUndo = false;
  }


  /**
   * Called when we are ending a compound action.
   */
   
  public void endCompoundAction()
  {
    // Precondition: startCompoundAction pushed an entry; peek on an empty stack throws
    // EmptyStackException.
    m_RecordingForUndo = false;
    UndoableCompoundAction lastAction = 
                   (UndoableCompoundAction)m_CompoundUndoActions.peek();
    int undoId = lastAction.getActionId();
    stateChanged(undoId, -1);
  }


  /**
   * Method getRedoPresentationName.
   * @param id
   */
  public static String getRedoPresentationName(int id)
  {
    Application app=ToolkitApplication.getToolkitApplication().getApplication();
    String redoString = app.getString("c3ml.cmd.Redo");
    // Id 1 and unknown ids keep the generic Redo text; UNDOABLE_USER_ACTION_REDO deliberately maps to the Undo text.
    switch(id)
    {
    case UNDOABLE_USER_ACTION_ADD : redoString = app.getString("c3ml.redoact.Add");
                  break;
    case UNDOABLE_USER_ACTION_CREATE : redoString = app.getString("c3ml.redoact.Create");
                     break;
    case UNDOABLE_USER_ACTION_CUT : redoString = app.getString("c3ml.redoact.Cut");
                  break;
    case UNDOABLE_USER_ACTION_DELETE : redoString = app.getString("c3ml.redoact.Delete");
                     break;
    case UNDOABLE_USER_ACTION_DUPLICATE : redoString = app.getString("c3ml.redoact.Duplicate");
                        break;
    case UNDOABLE_USER_ACTION_PASTE : redoString = app.getString("c3ml.redoact.Paste");
    				        break;
    case UNDOABLE_USER_ACTION_REDO : redoString = app.getString("c3ml.cmd.Undo");
    			 		   break;
    case UNDOABLE_USER_ACTION_REMOVE : redoString = app.getString("c3ml.redoact.Remove");
    			 		   break;
    }
    return redoString;
  }


  /**
   * Method getUndoPresentationName.
   * @param id
   */
  public static String getUndoPresentationName(int id)
  {
    Application app=ToolkitApplication.getToolkitApplication().getApplication();
    String undoString = app.getString("c3ml.cmd.Undo");
    // Ids without a case, including 1 and -1, keep the generic Undo text.
    switch(id)
    {
    case UNDOABLE_USER_ACTION_ADD : undoString = app.getString("c3ml.undoact.Add");
                  break;
    case UNDOABLE_USER_ACTION_CREATE : undoString = app.getString("c3ml.undoact.Create");
                     break;
    case UNDOABLE_USER_ACTION_CUT : undoString = app.getString("c3ml.undoact.Cut");
                  break;
    case UNDOABLE_USER_ACTION_DELETE : undoString = app.getString("c3ml.undoact.Delete");
                     break;
    case UNDOABLE_USER_ACTION_DUPLICATE : undoString = app.getString("c3ml.undoact.Duplicate");
                        break;
    case UNDOABLE_USER_ACTION_PASTE : undoString = app.getString("c3ml.undoact.Paste");
    				        break;
    case UNDOABLE_USER_ACTION_REDO: undoString = app.getString("c3ml.cmd.Undo");
    			 		   break;
    case UNDOABLE_USER_ACTION_REMOVE : undoString = app.getString("c3ml.undoact.Remove");
                    break;
    }
    return undoString;
  }


  /**
   * Method initialize.
   */
  private void initialize()
  {
    m_CompoundUndoActions = new Stack();
    m_CompoundRedoActions = new Stack();
    m_RecordingForUndo    = false;
    m_RecordingForRedo    = false;
  }


  /**
   * Peek the last redoable compound action which can be executed by
   * by redo.
   * 
   * @return UndoableCompoundAction object
   */
   
  private UndoableCompoundAction peekLastRedoableCompoundAction()
  {
    return (UndoableCompoundAction) m_CompoundRedoActions.peek();
  }


  /**
   * Peek the last undoable compound action which can be executed by
   * by undo.
   * 
   * @return UndoableCompoundAction object
   */
   
  private UndoableCompoundAction peekLastUndoableCompoundAction()
  {
    return (UndoableCompoundAction) m_CompoundUndoActions.peek();
  }


  /**
   * This method executes the last redoable action in the redo stack.
   */
   
  public void redo()
  {
    if (m_RecordingForRedo)
    {
      String msg = ModelMessages.getInstance().getString("C3ML0006", 
                                           getClass().getName() + ".redo");
      throw new ToolsModelException(msg);
    }

    // Precondition: canRedo() is true; peek on an empty stack throws EmptyStackException.
    UndoableCompoundAction redoAction = (UndoableCompoundAction)
                                         m_CompoundRedoActions.peek();
    
    // The redo entry holds the inverse actions recorded during undo(), so undoing it re-applies
    // the original change.
    redoAction.undo();
    // Popped only after undo() succeeds, so a failing replay leaves the entry in place.
    m_CompoundRedoActions.pop();

    int undoId = -1;
   if (canRedo())
   {
     UndoableCompoundAction lastAction =
                   (UndoableCompoundAction)m_CompoundRedoActions.peek();
      undoId = lastAction.getActionId();
   }

   // The undo-side name comes from the entry just redone; the redo-side name comes from the next
   // redo entry, or -1 if none remain.
   stateChanged(redoAction.getActionId(), undoId);
   
  }


  /**
   *This method should be called when we are started any compound
   * action.
   */
   
  public void startCompoundAction(int id)
  {
    // Nested compound actions are not allowed; the open one is dropped before the error is raised.
    if (m_RecordingForUndo)
    {
      //If we are in compound action, discard it
      discardLastCompoundAction();
      String msg = ModelMessages.getInstance().getString("C3ML0001", 
                               getClass().getName() + ".startCompoundAction");
      throw new ToolsModelException(msg);
    }
    UndoableCompoundAction compoundAction = null;
    //Before creating a new compound action for the undo stack we must
    //check to make sure that the stack is not too large.  If it is
    //too large remove the older most messages.
    int maxSize = ToolkitApplication.getToolkitApplication().
                                                getMaximumUndoableActions();

    // The oldest entries are at index 0. For example, with a maximum of 20 and 20 entries, one is
    // removed, leaving room for the new push. A maximum of 0 or less would loop on an empty stack.
    while (m_CompoundUndoActions.size() >= maxSize)
    {
      m_CompoundUndoActions.removeElementAt(0);
    }

    compoundAction = new UndoableCompoundAction(id);
    m_CompoundUndoActions.push(compoundAction);
    
    // Any new action other than id 7 invalidates the redo history.
    if (id != 7) m_CompoundRedoActions = new Stack();
    m_RecordingForUndo = true;
  }


  /**
   * Method stateChanged.
   * @param id
   */
  private void stateChanged(int id, int redoId)
  {
    String undoPresentationName = getUndoPresentationName(id);
    // The redo label comes from the redo lookup.
    String redoPresentationName = getRedoPresentationName(redoId);
    XMLUndoEvent event = new XMLUndoEvent((AbstractModel) m_Model,
                                                 undoPresentationName,
                                                 redoPresentationName);
    ((AbstractModel) m_Model).getModelSupport().fireLinkEvent(event);
  }


  /**
   * This method executes the last undoable action in the undo stack.
   */
   
  public void undo()
  {
    if (m_RecordingForUndo)
    {
      String msg = ModelMessages.getInstance().getString("C3ML0006", 
                                           getClass().getName() + ".undo");
      throw new ToolsModelException(msg);
    }

    // Precondition: canUndo() is true; peek on an empty stack throws EmptyStackException.
    UndoableCompoundAction undoAction = (UndoableCompoundAction)
                                         m_CompoundUndoActions.peek();

    //Push an undo compound action so we can re-do later.
    UndoableCompoundAction compoundAction = new UndoableCompoundAction(
                                          undoAction.getActionId());
    // An empty redo entry is pushed first so that inverse actions recorded during the replay land
    // in it through addAtomicAction.
    m_CompoundRedoActions.push(compoundAction);
    m_RecordingForRedo    = true;
    undoAction.undo();
    // If undo() throws, the entry stays on the undo stack and redo recording stays on.
    m_CompoundUndoActions.pop();
    m_RecordingForRedo = false;
    int redoId = -1;
    if (canUndo())
    {
      UndoableCompoundAction lastAction =
                   (UndoableCompoundAction)m_CompoundUndoActions.peek();
      redoId = lastAction.getActionId();
    }

    // The arguments are the next undo entry's id (or -1) and the id just undone, which becomes the
    // redo label.
    stateChanged(redoId, undoAction.getActionId());
  }
}
