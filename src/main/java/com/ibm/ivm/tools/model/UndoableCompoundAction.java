/*
 * Groups the atomic actions of one user operation under an action id; undo() pops and reverts them
 * last-added first, leaving the group empty so a second undo() does nothing.
 */
package com.ibm.ivm.tools.model;

import java.util.Stack;

class UndoableCompoundAction
{
  int   m_ActionId;
  private Stack m_AtomicUndoActions;

  public UndoableCompoundAction(int id)
  {
    super();
    m_AtomicUndoActions = new Stack();
    m_ActionId = id;
  }
  
  public void addAtomicAction(UndoableAtomicAction action)
  {
    m_AtomicUndoActions.push(action);
  }
  
  public int getActionId()
  {
    return m_ActionId;
  }
  public void undo()
  {
    while (!m_AtomicUndoActions.empty())
    {
      UndoableAtomicAction action = 
                  (UndoableAtomicAction)m_AtomicUndoActions.pop();
      action.undo();
    }
  
  }
}
