/*
 * Combo box that lists elements of one selector type belonging to a chosen project. Each entry is
 * wrapped in a MessageTreeNode so callers get the element back. addItemForSelectedProject builds
 * the project path from collectionPath plus "/" plus xmi.uuid. It then adds the model's local
 * new-document references whose collectionPath contains that path, followed by every on-server
 * reference found under path/type. Only the first fill can preselect the current item. addBlank
 * must be called before a fill to put an empty entry first.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.extensions.MessageTreeNode;

import javax.swing.JComboBox;

import org.w3c.dom.Element;

public class GenericSelector extends JComboBox {

    private final static String copyright =
    "Licensed Material - Property of Example Corp \n" +
    "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The type name is passed to both model lookups and is also appended to the on-server lookup
     * path.
     */
    private String SELECTORTYPE = null;
    private IBaseModel m_model = null;
    private boolean m_addBlank = false;
    private Element m_currentItem = null;

    /**
     * Leaves the combo empty; the caller fills it with addItemForSelectedProject.
     */
    public GenericSelector(IBaseModel model, Element currentItem, String selectorType) {
        m_model = model;
        SELECTORTYPE = selectorType;
        m_currentItem = currentItem;
    }

    public GenericSelector(IBaseModel model, Element currentItem, Element item, String selectorType) {
        m_model = model;
        SELECTORTYPE = selectorType;
        m_currentItem = currentItem;
        // Fills the combo at construction time, while m_addBlank is still false, so calling
        // addBlank afterwards has no effect on this first fill.
        addItemForSelectedProject(item, true);
    }

    public void addBlank(boolean flag) {
        m_addBlank = flag;
    }

    /**
    * This function adds the items whose collectionPath lies in the selected project.
    * Each item is added to the combobox as a MessageTreeNode so that
    * getSelectedElement can return the correct element.
    * On the first call the entry matching the current item is selected.
    */
    public void addItemForSelectedProject(Element item, boolean firstTime) {
        // A refill clears the old entries first. The first fill appends to a combo that has just
        // been built.
        if (!firstTime) removeAllItems();
        String CollPath = null;
        boolean selectFlag = false;
        Element tempItem = null;
        //Read the selected project location
        try {
            // For example, collectionPath "/p" and xmi.uuid "u1" give the project path "/p/u1". A
            // null item rethrows the NullPointerException to the caller.
            CollPath = new StringBuffer(String.valueOf(item.getAttribute("collectionPath"))).append("/").append(item.getAttribute("xmi.uuid")).toString();
        } catch (NullPointerException e) {
            throw e;
        }
        //Read the currently selected item
        try {
            // Preselection is tried only on the first fill, and only when the current item's
            // collectionPath exactly equals the project path. A null current item or attribute is
            // swallowed and leaves selectFlag false.
            if ((firstTime == true) && m_currentItem.getAttribute("collectionPath").equals(CollPath))
                selectFlag = true;
        } catch (NullPointerException e) {}
        try {
            if (m_addBlank)
                addItem(new MessageTreeNode(""));
            // If either lookup itself throws, the outer catch ends the whole fill and keeps
            // whatever was added so far.
            ElementVector localTypes = m_model.getNewDocReferences(SELECTORTYPE);
            for (int i = 0; i < localTypes.getLength(); i++) {
                // Each entry has its own try, so a reference that fails to resolve or read skips
                // only that entry.
                try {
                    tempItem = localTypes.item(i);
                    if (ToolsModelUtil.isReference(tempItem))
                        tempItem = m_model.resolveReference(tempItem);
                    // This is a substring test, so any element whose collectionPath contains
                    // "/p/u1" anywhere is listed.
                    if ((tempItem.getAttribute("collectionPath").indexOf(CollPath) != -1))
                        addItem(new MessageTreeNode(tempItem));
                    // Compares xmi.uuid values after resolving references on both sides. The flag
                    // is cleared on the first match, so at most one selection is made per fill.
                    if (selectFlag) {
                        Element current = m_currentItem;
                        if (ToolsModelUtil.isReference(current))
                            current = m_model.resolveReference(current);
                        if (tempItem.getAttribute("xmi.uuid").equals(current.getAttribute("xmi.uuid"))) {
                            // The matching entry is the one just added to the combo.
                            setSelectedIndex(getItemCount() - 1);
                            selectFlag = false;
                        }
                    }
                } catch (Exception u) {} //do nothing
            }
            // For project path "/p/u1" and type "T" this queries "/p/u1/T". These results are
            // added without any collectionPath filter.
            ElementVector onServerTypes = m_model.getOnServerDocReferences(new StringBuffer(CollPath).append("/").append(SELECTORTYPE).toString(),SELECTORTYPE);
            for (int i = 0; i < onServerTypes.getLength(); i++) {
                try {
                    tempItem = onServerTypes.item(i);
                    if (ToolsModelUtil.isReference(tempItem))
                        tempItem = m_model.resolveReference(tempItem);
                    addItem(new MessageTreeNode(tempItem));
                    if (selectFlag) {
                        Element current = m_currentItem;
                        if (ToolsModelUtil.isReference(current))
                            current = m_model.resolveReference(current);
                        if (tempItem.getAttribute("xmi.uuid").equals(current.getAttribute("xmi.uuid"))) {
                            // The matching entry is the one just added to the combo.
                            setSelectedIndex(getItemCount() - 1);
                            selectFlag = false;
                        }
                    }
                } catch (Exception u) {} //do nothing
            }
        } catch (Exception e) {} //No documents found in the selected project
    }

    /**
     * Assumes the entry at the index wraps an Element in a MessageTreeNode and unwraps it.
     */
    public Element getItem(int index) {
      return (Element)((MessageTreeNode)getItemAt(index)).getUserObject();
    }

    /**
     * Unwraps the element of the current selection in the same way as getItem.
     */
    public Element getSelectedElement() {
      return (Element)((MessageTreeNode)getSelectedItem()).getUserObject();
    }

}
