/*
 * Output side of the message mapping UI: a MapMessagePanel wired by class name to
 * MapOutputMessageDragDropHandler, which keeps a metadata Element for callers and builds its own
 * context menu.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import org.w3c.dom.Element;

public class MapOutMessagePanel extends MapMessagePanel
{
    private static final String copyright = "Licensed Material - Property of IBM \n" +
        "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Metadata element supplied at construction and returned unchanged by getMetadataElement().
     */
    Element         m_metadata = null;

    public MapOutMessagePanel(Element inMessage, Element inDictionary, MQAOBaseProperty property, IBaseModel model, String nodeName, Element metadata)
    {
        super(inMessage, inDictionary, property, model, "com.ibm.mqao.mqab.extensions.MapOutputMessageDragDropHandler", nodeName);

        m_metadata = metadata;
    }

    public Element getMetadataElement()
    {
        return m_metadata;
    }

    /**
     * Builds a new popup on each trigger. A click on a tree row stores that row in m_selectedPath
     * and offers ADD_ELEMENT followed by a separator, while FIND is offered every time. The panel
     * itself listens to every item, so the chosen action is handled in this panel.
     */
    protected void maybeShowPopup(MouseEvent e)
    {
        if (e.isPopupTrigger())
        {
            m_popup = new WellPositionedPopupMenu();
			m_selectedPath = m_inputMessageTree.getPathForLocation(e.getX(), e.getY());

			if (m_selectedPath != null)
			{
                MapMessageTreeNode selectedNode = (MapMessageTreeNode)m_selectedPath.getLastPathComponent();
		        JMenuItem    item;

                item = new JMenuItem(ToolsModelUtil.getTranslatedString("IBMV1Customizers","ADD_ELEMENT"));
                item.addActionListener(this);
                m_popup.add(item);
		        m_popup.add(new JSeparator());
            }
            JMenuItem item = new JMenuItem(ToolsModelUtil.getTranslatedString("IBMV1Customizers","FIND"));
            item.addActionListener(this);
            m_popup.add(item);

            m_popup.show(e.getComponent(), e.getX(), e.getY());
        }
    }

}
