/*
 * Builds a Swing panel that shows a message caption and label above a scrollable JTree of a DOM
 * message element, for mapping message fields into a customizer's table. When a message is given,
 * the constructor builds the tree with its own UI, renderer and expand listener, fills it through
 * populateData, and creates a drag-and-drop handler that it registers with the customizer. Mouse
 * press or release on the tree opens a popup menu when the customizer is enabled and records the
 * path under the pointer. Menu actions come back through actionPerformed, and addElement turns the
 * recorded path into dotted display and uuid paths for a new table row.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.tree.C3MLWindowsTreeUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;

public class MapMessagePanel extends JPanel implements MouseInputListener, ActionListener
{

    /**
     * A null message gives an "UNKNOWN" label, an empty scroll pane and no tree, handler or
     * registration; with a message, handlerClassName must be non-null because equals is called on
     * it.
     */
    public MapMessagePanel(Element message, Element messageNode, MQAOBaseProperty customizer, IBaseModel model, String handlerClassName, String terminal)
    {
        super(new BorderLayout());
        // Every field is reset before the arguments are assigned, so m_allowUserElements starts as
        // true and the rest start empty.
        m_model = null;
        m_customizer = null;
        m_msg = null;
        m_node = null;
        m_allowUserElements = true;
        m_inputMessageTree = null;
        m_selectedPath = null;
        m_selectedNode = null;
        m_ddHandler = null;
        terminalName = null;
        m_jsb = null;
        m_stillDragging = false;
        m_model = model;
        m_customizer = customizer;
        m_msg = message;
        m_node = messageNode;
        terminalName = terminal;
        // hasMessage decides both the scroll pane contents and whether the tree is filled and a
        // handler is created further down.
        boolean hasMessage = false;
        MapMessageTreeNode mapmessagetreenode = null;
        String messageLabel;
        if(m_msg == null)
        {
            messageLabel = new String("UNKNOWN");
        } else
        {
            messageLabel = m_msg.getAttribute("xmi.label");
            hasMessage = true;
        }
        GridBagLayout gridbaglayout = new GridBagLayout();
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        JPanel jpanel = new JPanel(gridbaglayout);
        JLabel jlabel = new JLabel(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MESSAGE"));
        JLabel jlabel1 = new JLabel(messageLabel);
        // Column 0 holds the translated caption with zero weight, so it keeps its natural width
        // plus the 10 pixels of ipadx.
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.ipadx = 10;
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.insets = new Insets(5, 5, 5, 2);
        gridbagconstraints.anchor = GridBagConstraints.WEST;
        jpanel.add(jlabel);
        gridbaglayout.setConstraints(jlabel, gridbagconstraints);
        gridbagconstraints.gridy = 0;
        gridbagconstraints.gridx = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.insets = new Insets(5, 0, 5, 5);
        // The message label stretches across the row, using weightx 1.0.
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        jpanel.add(jlabel1);
        gridbaglayout.setConstraints(jlabel1, gridbagconstraints);
        Object obj = null;
        JScrollPane jscrollpane;
        if(hasMessage)
        {
            // This panel is added as the tree's mouse listener, so presses and releases on the
            // tree reach the popup handling below.
            m_inputMessageTree = new JTree();
            ComponentUI componentui = C3MLWindowsTreeUI.createUI(m_inputMessageTree);
            m_inputMessageTree.setUI((TreeUI)componentui);
            m_inputMessageTree.setCellRenderer(new MapMessageTreeCellRenderer(m_model));
            m_inputMessageTree.addTreeWillExpandListener(new MapMessageNodeTreeWillExpandListener());
            m_inputMessageTree.addMouseListener(this);
            jscrollpane = new JScrollPane(m_inputMessageTree);
        } else
        {
            jscrollpane = new JScrollPane();
        }
        add(jpanel, "North");
        add(jscrollpane, "Center");
        // The vertical scroll bar is kept so mouseDragged can shift the view by changing its
        // value.
        m_jsb = jscrollpane.getVerticalScrollBar();
        if(hasMessage)
        {
            // populateData sets a model on m_inputMessageTree, so it can only run in this branch,
            // after the tree exists.
            populateData();
            if(!handlerClassName.equals(""))
            {
                // Instantiate the named drag-and-drop handler; fall back to the default one on failure
                try
                {
                    String extensionPackage = ToolkitApplication.getToolkitApplication().getExtensionPackage();
                    String packagePrefix = "";
                    if(extensionPackage == null)
                        packagePrefix = "";
                    else
                        packagePrefix = extensionPackage + ".";
                    // The class is loaded by handlerClassName exactly as given, and its first
                    // public constructor is called with the same three arguments the default
                    // handler takes; each caught exception leaves m_ddHandler null.
                    Class handlerClass = Class.forName(handlerClassName);
                    Constructor constructors[] = handlerClass.getConstructors();
                    Object args[] = new Object[3];
                    args[0] = m_customizer;
                    args[1] = m_inputMessageTree;
                    args[2] = this;
                    m_ddHandler = (MapMessageDragDropHandler)constructors[0].newInstance(args);
                }
                catch(ClassNotFoundException e) { }
                catch(InstantiationException e) { }
                catch(IllegalAccessException e) { }
                catch(IllegalArgumentException e) { }
                catch(InvocationTargetException e) { }
                if(m_ddHandler == null)
                    m_ddHandler = new MapMessageDragDropHandler(m_customizer, m_inputMessageTree, this);
            } else
            {
                m_ddHandler = new MapMessageDragDropHandler(m_customizer, m_inputMessageTree, this);
            }
            // The customizer is given whichever handler ended up in m_ddHandler, named or default.
            m_customizer.registerDDHandler(m_ddHandler);
        }
    }

    /**
     * Menu items are matched by comparing their text to the translated strings, so items must be
     * built with the same ToolsModelUtil lookups for a match; Find opens a SearchDialog on the
     * tree from m_selectedNode.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        Object source = actionevent.getSource();
        if(source instanceof JMenuItem)
        {
            String text = ((JMenuItem)source).getText();
            if(text.equals(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "ADD_ELEMENT")))
                addElement();
            if(text.equals(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "FIND")))
            {
                SearchDialog searchdialog = new SearchDialog(m_inputMessageTree, m_selectedNode);
                searchdialog.show();
            }
        }
    }

    /**
     * Walks the recorded path from the root to the selected node and joins names with dots; for a
     * root "Msg" with uuid "A" and a child "Field" with pathName "p:" and uuid "B", uuidPath
     * becomes "A.B" and displayPath "Msg.p:Field".
     */
    private void addElement()
    {
        String displayPath = new String("");
        String uuidPath = null;
        // With no path recorded by the popup, nothing is added.
        if(m_selectedPath != null)
        {
            TreePath treepath = m_selectedPath;
            if(treepath != null)
            {
                Object path[] = treepath.getPath();
                for(int i = 0; i < path.length; i++)
                {
                    String pathName = ((MapMessageTreeNode)path[i]).getPathName();
                    String uuidPathName = ((MapMessageTreeNode)path[i]).getUuidPathName();
                    if(i == 0)
                    {
                        uuidPath = uuidPathName;
                    } else
                    {
                        String prefix = uuidPath + ".";
                        uuidPath = prefix + uuidPathName;
                    }
                    if(pathName != null)
                        displayPath = displayPath + pathName;
                    displayPath = displayPath + path[i].toString();
                    if(i + 1 != path.length)
                        displayPath = displayPath + ".";
                }

            }
            // The selected node is marked as mapped before its row is sent to the customizer.
            MapMessageTreeNode mapmessagetreenode = (MapMessageTreeNode)treepath.getLastPathComponent();
            if(mapmessagetreenode != null)
                mapmessagetreenode.setMapped();
            Object userObject = mapmessagetreenode.getUserObject();
            // Only nodes holding a DOM Element add a row, which has a "LITERAL" field node in
            // column 0, null in column 1 and the new field node in column 2.
            if(userObject instanceof Element)
            {
                MapFieldNode mapfieldnode = new MapFieldNode(getMessage(), (Element)userObject, displayPath, uuidPath, getTerminalName());
                mapfieldnode.setTerminalDisplay(getNodeName());
                mapfieldnode.setTreeNode(mapmessagetreenode);
                MapFieldNode mapfieldnode1 = new MapFieldNode("LITERAL");
                Object row[] = new Object[3];
                row[0] = mapfieldnode1;
                row[1] = null;
                row[2] = mapfieldnode;
                m_customizer.addTable(row, true);
            }
        }
    }

    /**
     * Expands the root at row 0, then the row whose index equals the root's child count; with
     * three children shown at rows 1 to 3, that is the last child, row 3.
     */
    public void expandBaseTree()
    {
        m_inputMessageTree.expandRow(0);
        MapMessageTreeNode mapmessagetreenode = (MapMessageTreeNode)m_inputMessageTree.getModel().getRoot();
        int childCount = mapmessagetreenode.getChildCount();
        m_inputMessageTree.expandRow(childCount);
    }

    public boolean getAllowUserElements()
    {
        return m_allowUserElements;
    }

    public Element getDescriptorMsg()
    {
        return m_msg;
    }

    public Element getMessage()
    {
        return m_msg;
    }

    public Element getMessageNode()
    {
        return m_node;
    }

    /**
     * Minimum and preferred sizes both return the shared 5 by 5 constant, so the enclosing layout
     * decides the size this panel really gets.
     */
    public Dimension getMinimumSize()
    {
        return m_size;
    }

    /**
     * Node name, parser name and title all read the xmi.label attribute of m_node, so m_node must
     * be non-null before any of them is called.
     */
    public String getNodeName()
    {
        return m_node.getAttribute("xmi.label");
    }

    public String getParserName()
    {
        return m_node.getAttribute("xmi.label");
    }

    public Dimension getPreferredSize()
    {
        return m_size;
    }

    public String getTerminalName()
    {
        return terminalName;
    }

    public String getTitle()
    {
        return m_node.getAttribute("xmi.label");
    }

    public JTree getTree()
    {
        return m_inputMessageTree;
    }

    /**
     * A new popup is built on each trigger, and the path under the pointer is stored for
     * addElement, or null when the click misses every row.
     */
    protected void maybeShowPopup(MouseEvent mouseevent)
    {
        if(mouseevent.isPopupTrigger())
        {
            m_popup = new WellPositionedPopupMenu();
            m_selectedPath = m_inputMessageTree.getPathForLocation(mouseevent.getX(), mouseevent.getY());
            JMenuItem jmenuitem = null;
            jmenuitem = new JMenuItem(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "FIND"));
            jmenuitem.addActionListener(this);
            m_popup.add(jmenuitem);
            m_popup.show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
        }
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
    }

    // Auto-scrolls the tree while dragging near its top or bottom edge
    public void mouseDragged(MouseEvent mouseevent)
    {
        if(mouseevent.getSource() instanceof JTree)
        {
            if(m_inputMessageTree == null || !m_inputMessageTree.isShowing())
                return;
            JTree jtree = (JTree)mouseevent.getSource();
            // Both points are screen locations of tree parents; the y test scrolls by 20 when the
            // pointer is within 30 pixels of the bottom of this panel's height or above the
            // parent's top, e.g. parent at y 100 and panel height 400 scrolls down past 470.
            Point point = jtree.getParent().getLocationOnScreen();
            Point point1 = m_inputMessageTree.getParent().getLocationOnScreen();
            if(point.x + mouseevent.getX() > point1.x)
            {
                int value = m_jsb.getValue();
                // jtree.getY() is the tree's offset inside its viewport, so this converts the
                // event's tree coordinate into a screen coordinate.
                int y = point.y + mouseevent.getY() + jtree.getY();
                if(y > point.y + getHeight() - 30)
                    m_jsb.setValue(value + 20);
                else
                if(y < point.y)
                    m_jsb.setValue(value - 20);
            }
        }
    }

    public void mouseEntered(MouseEvent mouseevent)
    {
    }

    public void mouseExited(MouseEvent mouseevent)
    {
    }

    public void mouseMoved(MouseEvent mouseevent)
    {
    }

    // On some systems (X11) the popup trigger comes with the press, not the release
    public void mousePressed(MouseEvent mouseevent)
    {
        if(mouseevent.isPopupTrigger())
            mouseReleased(mouseevent);
    }

    /**
     * When the customizer is disabled no popup appears, and since mousePressed forwards here the
     * check covers both press and release triggers.
     */
    public void mouseReleased(MouseEvent mouseevent)
    {
        if(!m_customizer.isEnabled())
            return;
        if(mouseevent.isPopupTrigger())
            maybeShowPopup(mouseevent);
    }

    /**
     * Replaces the tree model with a new one rooted at the message element, labelled by its
     * xmi.label, and discards the previous model; m_msg and the tree must both be non-null.
     */
    public void populateData()
    {
        Element element = getMessage();
        Object obj = null;
        MapMessageTreeNode mapmessagetreenode = new MapMessageTreeNode(element, element.getAttribute("xmi.label"));
        m_inputMessageTree.setModel(new DefaultTreeModel(mapmessagetreenode));
        expandBaseTree();
    }

    public void setAllowUserElements(boolean allowUserElements)
    {
        m_allowUserElements = allowUserElements;
    }

    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Corp.";
    protected IBaseModel m_model;
    protected MQAOBaseProperty m_customizer;
    protected Element m_msg;
    protected Element m_node;
    protected boolean m_allowUserElements;
    protected JTree m_inputMessageTree;
    protected WellPositionedPopupMenu m_popup;
    /**
     * Written by maybeShowPopup and read by addElement, so a new popup trigger changes which node
     * Add Element acts on.
     */
    protected TreePath m_selectedPath;
    protected MapMessageTreeNode m_selectedNode;
    protected MapMessageDragDropHandler m_ddHandler;
    /**
     * Shared by every panel and returned by both size getters.
     */
    protected static final Dimension m_size = new Dimension(5, 5);
    protected String terminalName;
    protected JScrollBar m_jsb;
    protected boolean m_stillDragging;


}
