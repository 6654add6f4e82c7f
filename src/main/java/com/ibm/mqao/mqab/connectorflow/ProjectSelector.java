/*
 * Combo box listing every MRProjectRef under the model's MRProjectCollection. Each reference is
 * resolved before it is wrapped in a MessageTreeNode, and the project whose xmi.uuid matches the
 * current item is selected. The no-argument constructor leaves the list empty. fillList appends
 * entries and does not clear existing ones.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.extensions.MessageTreeNode;

import javax.swing.JComboBox;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProjectSelector extends JComboBox {

    private final static String copyright =
    "Licensed Material - Property of Example Corp \n" +
    "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

    public ProjectSelector() {}

    public ProjectSelector(IBaseModel newModel, Element currentItem) {
        fillList(newModel, currentItem);
    }

    /**
    * This function adds every project of the MRProjectCollection.
    * Each project is added to the combobox as a MessageTreeNode to allow
    * getSelectedProject to return the correct element.
    * The project matching the current item is selected.
    */

    public void fillList(IBaseModel newModel, Element currentItem) {
        NodeList refList = newModel.getElementByTagName("MRProjectCollection").getElementsByTagName("MRProjectRef");
        for (int i = 0;i < refList.getLength();i++) {
            // Each reference has its own try, so one that fails to resolve is skipped and the rest
            // are still added.
            try {
                Element projectRef = (Element) refList.item(i);
                if (ToolsModelUtil.isReference(projectRef))
                    projectRef = newModel.resolveReference(projectRef);
                addItem(new MessageTreeNode(projectRef));
                //Now try select the previously selected item
                try {
                    // A null current item throws a NullPointerException that is swallowed, leaving
                    // nothing selected by this method.
                    if (projectRef.getAttribute("xmi.uuid").equals(currentItem.getAttribute("xmi.uuid")))
                        setSelectedIndex(i);
                } catch (NullPointerException e2) {}
            } catch (Exception e) {}
        }
    }

      /**
       * Returns null when the index is not below the item count, instead of calling getItemAt.
       */
      public Element getProject(int index) {
        Element returnedItem = null;
        if (getItemCount() > index)
          returnedItem = (Element)((MessageTreeNode)getItemAt(index)).getUserObject();
        return (returnedItem);
      }

      /**
       * Unwraps the project element from the selected MessageTreeNode entry.
       */
      public Element getSelectedProject() {
        return (Element)((MessageTreeNode)getSelectedItem()).getUserObject();
      }
}
