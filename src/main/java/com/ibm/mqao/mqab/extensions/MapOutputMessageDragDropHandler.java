/*
 * Drop target for the output message tree. A field dragged from another component is dropped on a
 * tree row, and the handler builds that row's dotted name and uuid path, marks both ends as
 * mapped, and adds a row to the customizer's table pairing the dragged field with the target. It
 * never acts as a drag source.
 */
package com.ibm.mqao.mqab.extensions;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;

public class MapOutputMessageDragDropHandler extends MapMessageDragDropHandler
{
    private static final String copyright = "Licensed Material - Property of IBM \n" +
        "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public MapOutputMessageDragDropHandler(MQAOBaseProperty property, JTree tree, MapMessagePanel panel)
    {
        super(property, tree, panel);
    }

    public boolean canDrop(Object o, Component c, Point p)
    {
        return true;
    }

	/**
	 * The dropped object must be a MapFieldNode, since it is cast without a check.
	 */
	public void dropObject(Object o, Component c, Point p)
	{
        // ignore drags that start within this tree
        if (c == m_tree)
            return;

		if (o != null)
		{
            MapFieldNode field = (MapFieldNode)o;
			TreePath    path   = m_tree.getPathForLocation(p.x, p.y);
			if (path != null)
			{
					String str = "";
                    String uuidPath = null;

					// Walks from the root to the row dropped on. Each node contributes its
					// flattening prefix plus its display text, and its uuid path is appended after
					// a dot, with the root's uuid path starting the chain. For example, root "Msg"
					// with uuid "Root", then a flattened node with path name "Addr.", text
					// "Street" and uuid path "u1.u2", gives "Msg.Addr.Street" and "Root.u1.u2".
					Object[] nodes = path.getPath();
					for (int i = 0; i < nodes.length; i++)
                    {
                        String pathName       = ((MapMessageTreeNode)nodes[i]).getPathName();
                        String uuidPathName   = ((MapMessageTreeNode)nodes[i]).getUuidPathName();

                        if (i == 0)
                            uuidPath = uuidPathName; // root level does not have a full uuid path
                        else
                            uuidPath += "." + uuidPathName;

                        if (pathName != null)
                          str += pathName;
						str += nodes[i].toString();
						if (i + 1 != nodes.length)
							str += ".";
					}

					MapMessageTreeNode terminal = (MapMessageTreeNode)path.getLastPathComponent();
					Object userObject = terminal.getUserObject();
					if (userObject instanceof Element)
					{
                        // here we are mapping to an element of the message
                        MapFieldNode fieldNode = new MapFieldNode(m_MessagePanel.getMessage(), (Element)userObject, str, uuidPath, m_MessagePanel.getTerminalName());
                        fieldNode.setTerminalDisplay(m_MessagePanel.getNodeName());
                        fieldNode.setTreeNode(terminal);
                        Element labelText = null;

                        // check for compatible types
                        if (m_customizer.isTypeCheckingEnabled() && !fieldNode.isTypeCompatible(field)) 
                            return ;

                        // mark the dragged field's tree node as mapped
                        MapMessageTreeNode treeNode = field.getTreeNode();
                        if (treeNode != null)
                            treeNode.setMapped();
                        // Both ends are counted, which makes isRequiredField() false for each
                        // until setunMapped() balances it; the type check above returns before
                        // this point, so a rejected drop marks nothing.
                        terminal.setMapped();

                        // The middle column is always null here.
                        Object[]   row = {field, labelText, fieldNode};

                        m_customizer.addTable(row, true);
					}
					else
                    {
                        // not a message element: map by path name only when type checking is off
                        if (m_customizer.isTypeCheckingEnabled())
                            return;

                        // mark the dragged field's tree node as mapped
                        MapMessageTreeNode treeNode = field.getTreeNode();
                        if (treeNode != null)
                            treeNode.setMapped();
                        terminal.setMapped();

                        // Without an Element there is nothing to type-check, so the target is
                        // recorded by its dotted name alone.
                        MapFieldNode inNode = new MapFieldNode(str);
                        inNode.setTreeNode(terminal);
                        Element labelText = null;

                        Object[] row = {field, labelText, inNode};
                        m_customizer.addTable(row, true);
                    }
            }
        }
    }

    public Object getDragObject(Point p)
    {
        return null;
    }

    public Component getDragRendererComponent(Object o)
    {
        return null;
    }

	public boolean isDragSource()
    {
	    return false;
    }

	public boolean isDropTarget()
    {
	    return true;
    }
}
