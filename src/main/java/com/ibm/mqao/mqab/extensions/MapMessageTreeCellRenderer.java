/*
 * Renders map message tree cells by letting the parent renderer build each cell, then restyling
 * the returned component for MapMessageTreeNode values flagged as required fields. Values of other
 * types, and nodes that are not required, come back exactly as the parent renderer made them.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;

public class MapMessageTreeCellRenderer extends MessageTreeCellRenderer
{

    public MapMessageTreeCellRenderer(IBaseModel ibasemodel)
    {
        super(ibasemodel);
    }

    public Component getTreeCellRendererComponent(JTree jtree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        Component component = super.getTreeCellRendererComponent(jtree, value, selected, expanded, leaf, row, hasFocus);
        if(value instanceof MapMessageTreeNode)
        {
            MapMessageTreeNode mapmessagetreenode = (MapMessageTreeNode)value;
            // Required fields are shown in bold red
            if(mapmessagetreenode.isRequiredField())
            {
                // The bold font is derived from the component's current font, and invalidate marks
                // its layout stale because bold text can be wider.
                Font font = component.getFont();
                font = font.deriveFont(Font.BOLD);
                component.setFont(font);
                component.setForeground(Color.red);
                component.invalidate();
            }
        }
        return component;
    }

    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Corp.";
}
