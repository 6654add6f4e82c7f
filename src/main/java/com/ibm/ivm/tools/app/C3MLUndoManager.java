/*
 * Tracks completed significant actions for undo and keeps the registered Undo menu items in step
 * with them. completeAction records a finished action, or clears the history when the action
 * failed, and undo reverses the entry just before m_index. Both then refresh each menu item's
 * enabled state and label. The label caches are static, so all instances share them and each new
 * instance clears them.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.MenuItemData;

import java.util.Vector;

public class C3MLUndoManager {

    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

    private Vector m_actionHistory = new Vector();

    /**
     * Count of actions currently done: the entry at m_index-1 is the one undo would reverse, and
     * entries from m_index on have been undone.
     */
    private int m_index = 0;
    /**
     * With a limit of 1, trimSizeTo(0) empties the history before each add, so only one level of
     * undo is kept: with history [A] and index 1, completing B leaves [B] and index 1.
     */
    private int m_maxHistorySize = 1;

    private static String m_defaultUndoPresentationName = null;
    private static String m_undoPresentationName = null;
    private Vector m_undoMenuItems = new Vector();


    public C3MLUndoManager() {
        super();
        // Clear the cached presentation names shared by all managers
        m_defaultUndoPresentationName = null;
        m_undoPresentationName = null;
    }

    public void addUndoMenuItem(MenuItemData mid) {
        m_undoMenuItems.addElement(mid);
    }

    public boolean canUndo() {
        boolean b = false;

        if (m_index >=1)
            b = ((IC3MLSignificantAction)m_actionHistory.elementAt(m_index-1)).isUndoable();

        return b;
    }

    public void completeAction(boolean done, IC3MLSignificantAction sa) {
        // Read before the history changes, so the menu is refreshed whenever undo was available
        // before or becomes available after.
        boolean undoEnabled = canUndo();

        if (done) {
            // Drops undone entries beyond m_index, so recording a new action discards anything
            // that could have been redone.
            if (m_index < m_actionHistory.size())
                m_actionHistory.setSize(m_index);

            trimSizeTo(m_maxHistorySize - 1);

            // Add the new action to the action history
            m_actionHistory.addElement(sa);
            m_index++;

            if (undoEnabled || canUndo()) {
                refreshMenuItems();
            }
        } else {
            // Clean up the action history
            reset();

            if (undoEnabled) {
                refreshMenuItems();
            }
        }
    }

    public static String getDefaultUndoPresentationName() {
        if (m_defaultUndoPresentationName == null) {
            // Retrieve the "Undo" menu label
            Object args[] = new Object[3];
            // parseMenuResource fills args, and only args[0] is used, as the label; it is cached
            // for every later call.
            ToolkitApplication.getToolkitApplication().getApplication().parseMenuResource("c3ml.cmd.Undo", args);
            m_defaultUndoPresentationName = (String)args[0];
        }

        return m_defaultUndoPresentationName;
    }

    public static String getUndoPresentationName() {
        if (m_undoPresentationName == null)
            return getDefaultUndoPresentationName();

        return m_undoPresentationName;
    }

    private void refreshMenuItems() {
        if (canUndo()) {
            m_undoPresentationName = ((IC3MLSignificantAction)m_actionHistory.elementAt(m_index-1)).getUndoPresentationName();
        } else {
            m_undoPresentationName = getDefaultUndoPresentationName();
        }

        for (int i=0; i < m_undoMenuItems.size(); i++) {
            MenuItemData mid = (MenuItemData)m_undoMenuItems.elementAt(i);
            mid.getAction().setEnabled(canUndo());
            mid.setText(m_undoPresentationName);
            mid.setDescription(m_undoPresentationName);
            mid.update();
        }
    }

    private void reset() {
        m_actionHistory.removeAllElements();
        m_index = 0;
    }

    private void trimSizeTo(int i) {
        // Removes the oldest entries first and then points m_index at the end; with i of 0 the
        // history is emptied.
        while (m_actionHistory.size() > i)
            m_actionHistory.removeElementAt(0);

        m_index = m_actionHistory.size();
    }

    public void undo() {
        // Needs m_index of at least 1, since elementAt(-1) throws; the index only moves back when
        // the user confirms and unexecute reports success.
        IC3MLSignificantAction sa = (IC3MLSignificantAction)m_actionHistory.elementAt(m_index - 1);

        if (sa.confirmUndo()) {
            if (sa.unexecute()) {
                m_index--;
                refreshMenuItems();
            }
        }
    }
}
