/*
 * A two-pane editor for promoting attributes of a source element onto a target element, where all
 * edits go to deep copies until they are committed. The constructor deep-clones the target, first
 * resolving it if it is a reference. It then finds the source's copy inside that clone by matching
 * xmi.uuid and asks the model for the source's type. populateTreeData rebuilds both trees from the
 * copies: the left tree shows source and type attributes that are not yet promoted, and the right
 * tree shows PromotedAttribute elements with their AttributeLink children. Drag-drop handlers (set
 * up in doLayout) and the target tree's popup menu edit the copies and then rebuild the trees, and
 * commitChanges hands the edited clone to the model.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.DragHelper;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.webdav.UUID;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Listens for mouse presses and releases on the target tree only, and for actions from the popup
 * menu items it creates itself.
 */
public class PromoteAttributeComponent  extends JPanel implements MouseListener, ActionListener {
	private static final String copyright="Licensed Material - Property of Sample Co. \n" +
	"Sample Co. MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
	"(C) Copyright Sample Co. 2001 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Sample Co.";
protected IBaseModel m_model = null;
protected Element m_source = null;
/**
 * The copy of the source that lives inside m_targetClone, matched by xmi.uuid; it stays null when
 * no descendant of the clone matches.
 */
protected Element m_sourceClone = null;
/**
 * Null when the model's getType throws, in which case type-defined attributes and groups are left
 * out of the left tree and out of group lookups.
 */
protected Element m_sourceType = null;
/**
 * Set only when the constructor receives a reference; commitChanges uses it as the element to
 * replace for identifiable targets.
 */
protected Element m_targetRef = null;
protected Element m_target = null;
/**
 * The working copy that every edit changes; the model sees the changes only when commitChanges
 * runs.
 */
protected Element m_targetClone = null;  
/**
 * The owner document of the element passed as target, used to create the new PromotedAttribute and
 * AttributeLink elements.
 */
protected Document m_document = null;
protected JTree m_sourceTree = null;
protected JTree m_targetTree = null;
/**
 * The target-tree element that was last right-clicked; the delete and rename actions and okPressed
 * all act on it.
 */
protected Element m_object = null;
protected WellPositionedPopupMenu m_popup = null;
protected DragHelper m_dragDropHelper = null;
protected SourceAttributeDragDropHandler m_sourceDDHandler = null;
protected TargetAttributeDragDropHandler m_targetDDHandler = null;
/**
 * Ensures that doLayout sets up drag and drop only once.
 */
protected boolean m_initialized = false;
/**
 * Labels of every attribute or promoted attribute found directly in the source clone or in its
 * groups. Each populateTreeData call refills it, and addPromotedAttribute uses it to tell instance
 * attributes from type-only ones.
 */
protected Vector m_baseAttribNames = new Vector(10, 3);
/**
 * When false, drag and drop is never set up and no popup menu is shown, so the view is read-only.
 */
private boolean m_checkedOut = true;
/**
 * Created by the rename menu action; okPressed reads the entered name from it.
 */
private AttributeRenameDialog m_renameDialog = null;

public PromoteAttributeComponent(IBaseModel model, Element source, Element target, boolean checkedOut) {
    super();
    m_model = model;
    m_checkedOut = checkedOut;           
    m_document = target.getOwnerDocument ();
    // A reference target is resolved so that the clone holds the real content, while the reference
    // itself is kept for commitChanges.
    if (ToolsModelUtil.isReference(target)) {
        m_targetRef = target;    
        m_target = m_model.resolveReference(m_targetRef);
    }
    else {
        m_target = target;
    }
        
    m_targetClone = (Element)m_target.cloneNode(true);      
    m_source = source;                                                           

    // getElementsByTagName searches all descendants, so the source copy can be nested at any
    // depth. If several share the uuid, the last match wins.
    NodeList list = m_targetClone.getElementsByTagName(m_source.getNodeName());                  
    for (int i = 0; i < list.getLength(); i++) {
        Element cloneElem = (Element)list.item(i);                      
        if (cloneElem.getAttribute("xmi.uuid").equals(m_source.getAttribute("xmi.uuid"))) {   
            m_sourceClone = cloneElem;                     
        }  
    }              
    
    // Any failure to get the type is treated the same as having no type.
    try {
        m_sourceType = m_model.getType (m_source);   
    }
    catch (Exception e) { 
        m_sourceType = null;
    }
    m_sourceTree = new JTree();                   
    m_sourceTree.setCellRenderer(new PromoteAttributeNodeTreeCellRenderer(m_model));
    m_targetTree = new JTree();         
    m_targetTree.setCellRenderer(new PromoteAttributeNodeTreeCellRenderer(m_model));
    // Only the target tree gets popup menus.
    m_targetTree.addMouseListener(this);        
    
    // Layout the split pane       
    setLayout(new BorderLayout());                      
    JComponent left = new JScrollPane(m_sourceTree);
    JComponent right = new JScrollPane(m_targetTree);
    
    // Add the splitter pane
    add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right), BorderLayout.CENTER);
    
    // Install model
    populateTreeData ();
    
    // Give both sides the same preferred width, taken from the left side but at least 220
    Dimension leftDim = left.getPreferredSize();
    Dimension rightDim = right.getPreferredSize();
    // Example: a left preferred width of 150 gives 220 for both panes; a width of 300 gives 300
    // for both.
    int width = (leftDim.width < 220) ? 220 : leftDim.width;
    // Both Dimension objects get the same width, and each pane is then given the other's object,
    // so the left pane takes the right pane's height and the right pane takes the left pane's
    // height.
    leftDim.width = rightDim.width = width;
    right.setPreferredSize(leftDim);
    left.setPreferredSize(rightDim);
}

/**
 * Menu items are told apart by comparing their text with the same localized strings used to build
 * them in maybeShowPopup.
 */
public void actionPerformed(ActionEvent evt) {
    if (evt.getSource() instanceof JMenuItem) {
        if(((JMenuItem)evt.getSource()).
                getText().equals(Application.getApplication().
                        getString("c3ml.graph.DELETE"))) {
            // A promoted attribute can sit directly under the target clone or inside a group, so
            // its actual parent is looked up first.
            if (m_model.isPromotedAttribute(m_object)) {
                Node parent = getAttributeParent(m_object);                
                if (parent != null) {
                    parent.removeChild(m_object);
                }
            }
            else if (m_object.getNodeName().equals("AttributeLink")) {        
                Node parent = getLinkParent(m_object);                
                if (parent != null) {
                    parent.removeChild(m_object);
                }
            }
            else if (m_model.isAttributeGroup(m_object)) {
                m_targetClone.removeChild(m_object);
            }
        }
        else if(((JMenuItem)evt.getSource()).
                getText().equals(Application.getApplication().
                        getString("c3ml.graph.RENAME"))) {
            Frame frame = ToolkitApplication.getToolkitApplication().getFrame();             
            // The dialog opens with the current label; the new name is applied to m_object in
            // okPressed.
            m_renameDialog = new AttributeRenameDialog(frame, this, 
                    Application.getApplication().getString("c3ml.graph.RENAME"),
                    m_object.getAttribute("xmi.label"));
            m_renameDialog.show();      
        }
    }
    // The trees are rebuilt after every action event so that the views match the edited clone.
    populateTreeData();
}

/**
 * When the attribute's label is not among the source clone's own attributes, the attribute exists
 * only on the type. A shallow copy is then added to the source clone, inside a same-labelled group
 * when the type puts it in one; the group itself is copied shallowly if the source clone lacks it.
 * In every case an AttributeLink naming the source clone's uuid and the attribute label is
 * appended to pAttrib.
 */
public void addPromotedAttribute (Element attrib, Element pAttrib) {
    if (!m_baseAttribNames.contains(attrib.getAttribute("xmi.label"))) {
        Element attribClone = createACopyAttribute ((Element)attrib.cloneNode(false));         
        Element groupParent = findTypeGroupForAttribute (attrib); 
        if (groupParent != null) {
            Element group = findGroup(groupParent.getAttribute ("xmi.label"));
            if (group == null) {
                Element groupClone = (Element) groupParent.cloneNode(false);
                insertElement (m_sourceClone, groupClone);
                insertElement (groupClone, attribClone);                        
            }
            else {
                insertElement (group, attribClone);
            }
        }
        else {
            insertElement (m_sourceClone, attribClone);
        }
        // From here on the link uses the copy's label, which createACopyAttribute takes from the
        // original, so the text is the same.
        attrib = attribClone;
    }
    Element link = m_document.createElement ("AttributeLink");     
    link.setAttribute ("xmi.uuidRef", m_sourceClone.getAttribute("xmi.uuid"));
    link.setAttribute ("attribute_labelRef", attrib.getAttribute ("xmi.label")); 
    pAttrib.appendChild (link);  
}

/**
 * Identifiable targets are replaced through the reference element they were reached by, and others
 * are replaced in place. The model exception branch also resets the frame's cursor to the default
 * before showing the error.
 */
public void commitChanges () {
    try {                    
        if (m_model.isIdentifiableElement(m_target)) {                    
            m_model.replace (m_targetRef, m_targetClone);                   
        }
        else {                    
            m_model.replace (m_target, m_targetClone);                    
        }
    }
    catch (ToolsModelException ex) 
    {                    
        ToolkitApplication app = ToolkitApplication.getToolkitApplication();
        Window parent = app.getFrame(); 
        parent.setCursor (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        app.displayError(parent, ex); 
    } 
    catch (Exception ex) { 
        ToolkitApplication app = ToolkitApplication.getToolkitApplication(); 
        app.displayError(app.getFrame(), ex);                         
    }  
}

/**
 * Builds a fresh Attribute element rather than importing the original. Label, type and uuid are
 * always copied; encoded, valueMandatory and setOnOwnPage are copied only when their value passes
 * the check; the property-sheet value is copied last.
 */
private Element createACopyAttribute (Element attrib) {
    Element attribClone = m_sourceClone.getOwnerDocument().createElement("Attribute");
    attribClone.setAttribute("xmi.label", attrib.getAttribute("xmi.label"));
    attribClone.setAttribute("type", attrib.getAttribute("type"));        
    String encoded = attrib.getAttribute("encoded");
    if ((encoded != null) && (encoded != "")) {
        attribClone.setAttribute("encoded", encoded);  
    }
    attribClone.setAttribute("xmi.uuid", attrib.getAttribute("xmi.uuid"));
    String mandatory = attrib.getAttribute("valueMandatory");
    if ((mandatory != null) && (mandatory != "")) {  
        attribClone.setAttribute("valueMandatory",
                mandatory);  
    }
    String separate = attrib.getAttribute("setOnOwnPage");
    if ((separate != null) && (separate != "")) {  
        attribClone.setAttribute("setOnOwnPage", separate);  
    }
    PropertySheet.setNodeAttributeValue(attribClone,
            PropertySheet.getNodeAttributeValue(attrib));
    return attribClone;
}

/**
 * The new promoted attribute's label is the model's translation of the original label in the
 * context of the source clone. It gets a fresh UUID and an empty property value, and encoded is
 * copied even when it is empty.
 */
private Element createPAttribute(Element attrib) {
    Element pAttrib = m_document.createElement ("PromotedAttribute");
        pAttrib.setAttribute("xmi.label", m_model.getTranslatedString(m_sourceClone, attrib.getAttribute("xmi.label")));
    pAttrib.setAttribute ("type", attrib.getAttribute("type"));
    pAttrib.setAttribute ("encoded", attrib.getAttribute("encoded"));
    PropertySheet.setNodeAttributeValue(pAttrib, "");
    pAttrib.setAttribute("xmi.uuid", (new UUID()).toString());
    return pAttrib;
}

/**
 * The link is added before insertion so that the model's content check in insertElement sees the
 * complete promoted attribute. This form places it at the top level of the target clone.
 */
public void createPromotedAttribute(Element attrib) {
    Element pAttrib = createPAttribute(attrib);
    addPromotedAttribute (attrib, pAttrib);
    insertElement (m_targetClone, pAttrib);        
}

/**
 * Same as the form above, but the promoted attribute goes under the given parent, such as a group.
 */
public void createPromotedAttribute (Element attrib, Element parent) {
    Element pAttrib = createPAttribute(attrib);
    addPromotedAttribute (attrib, pAttrib);   
    insertElement (parent, pAttrib);        
}

/**
 * Drag-drop setup waits for the first layout because it needs the enclosing Window, found by
 * walking up the parent chain. It happens only while checked out.
 */
public void doLayout() {
        super.doLayout();
                if (!m_initialized && m_checkedOut){
                        m_initialized = true;
                        m_dragDropHelper = new DragHelper();
            Component ptr = getParent();
            while (!(ptr instanceof Window)) ptr = ptr.getParent();
            m_dragDropHelper.initialize((Window)ptr);
                        m_sourceDDHandler = new SourceAttributeDragDropHandler(this, m_sourceTree);
                        m_targetDDHandler = new TargetAttributeDragDropHandler(this, m_targetTree);
                        m_dragDropHelper.registerDragDropHandler(m_sourceDDHandler);
                        m_dragDropHelper.registerDragDropHandler(m_targetDDHandler);
        }
}

/**
 * Searches only the direct children of the source clone; non-element children fail the cast and
 * are skipped by the catch. Returns null when no group has the label.
 */
protected Element findGroup (String label) {
    NodeList list = m_sourceClone.getChildNodes();
    for (int i = 0; i < list.getLength(); i++) {
        try {
            Element group = (Element) list.item(i);
            if (m_model.isAttributeGroup (group)) {
                if (label.equals(group.getAttribute("xmi.label"))) {
                    return group;
                }     
            }
        }
        catch (Exception ex) { ; }
    }
    return null;
}

/**
 * Example: with groups "Group" and "Group1" present, "Group" becomes "Group2". The counter is
 * always appended to the original label, never to the previous candidate. Only top-level groups of
 * the target clone are checked.
 */
private String findGroupLabel (String label) {
    // label, label1, label2, ...
    int index = 1;
    String newLabel = label;
    
    while (isDuplicateGroupLabel (newLabel)) {
        newLabel = new StringBuffer (label).append(index++).toString();
    }
    return newLabel;
}

/**
 * Works the same way as findGroupLabel but checks attribute labels at the top level and one group
 * deep, so "Name" with "Name" taken and "Name1" free gives "Name1".
 */
private String findLabel (String label) {
    // label, label1, label2, ...
    int index = 1;
    String newLabel = label;
    while (isDuplicateLabel (newLabel)) {
        newLabel = new StringBuffer(label).append(index++).toString();
    }
    return newLabel;
}

/**
 * The match is by object identity, so attrib must be a node of the type element itself, not a
 * copy. Returns null when there is no type, or when the attribute sits at the top level of the
 * type rather than in a group.
 */
protected Element findTypeGroupForAttribute (Element attrib) {
    if (m_sourceType != null) {
        NodeList list = m_sourceType.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            try {
                Element group = (Element) list.item(i);
                if (m_model.isAttributeGroup(group)) {
                    NodeList list2 = group.getChildNodes();
                    for (int j = 0; j < list2.getLength(); j++) {
                        if (list2.item(j) == attrib) {
                            return group;
                        }
                    }  
                }
            }
            catch (Exception ex) { ; }
        }
        return null;
    }
    else {
        return null;
    }
}

/**
 * Returns the target clone for a top-level promoted attribute, or the enclosing group for one a
 * single group deep. Deeper nesting is not searched, and null means not found.
 */
protected Element getAttributeParent(Element attrib) {
    NodeList list = m_targetClone.getChildNodes();
    for (int i = 0; i < list.getLength(); i++) {
        try {
            Element pAttrib = (Element) list.item(i);
            if (m_model.isPromotedAttribute(pAttrib) && (pAttrib == attrib)) {
                return m_targetClone;
            }
            if (m_model.isAttributeGroup(pAttrib)) {
                new AttributeTreeNode(pAttrib);
                NodeList list2 = pAttrib.getChildNodes();
                for (int j = 0; j < list2.getLength(); j++) {
                    try {
                        Element pAttrib2 = (Element) list2.item(j);
                        if ((m_model.isPromotedAttribute(pAttrib2)) && (pAttrib2 == attrib)) {
                            return pAttrib;
                        }
                    }
                    catch (Exception ex9) { ; }
                }
            }
        }
        catch (Exception ex) { ; }
    }
    return null;
}

/**
 * Finds the direct child of the target clone whose xmi.uuid equals the link's uuidRef and builds
 * "translatedLabel.attributeLabel". For example, a source translated as "Order" and a link to
 * "price" give "Order.price". Returns "" when no child matches.
 */
public String getLinkData (Element link) {
    NodeList list = m_targetClone.getChildNodes();
    for (int i = 0; i < list.getLength(); i++) {
        try {
            Element parent = (Element) list.item(i); 
            String uuid = parent.getAttribute("xmi.uuid");
            if ((uuid != null) && (uuid.equals(link.getAttribute("xmi.uuidRef")))) {
                return new StringBuffer(String.valueOf(m_model.getTranslatedAttribute(parent, "xmi.label"))).
                    append(".").
                    append(link.getAttribute("attribute_labelRef")).toString();
            }
        }
        catch (Exception ex) { ; }
    }
    return "";
}

/**
 * getElementsByTagName finds links at any depth inside a promoted attribute. The promoted
 * attributes themselves are searched only at the top level and one group deep, and identity
 * decides the match.
 */
protected Element getLinkParent(Element link) {
    NodeList list = m_targetClone.getChildNodes();
    for (int i = 0; i < list.getLength(); i++) {
        try {
            Element pAttrib = (Element) list.item(i);
            if(m_model.isPromotedAttribute(pAttrib)) {
                NodeList list2 = pAttrib.getElementsByTagName("AttributeLink");
                for (int j = 0; j < list2.getLength(); j++) {
                    if (link == list2.item(j)) {
                        return pAttrib;
                    }
                }
            }
            else if (m_model.isAttributeGroup(pAttrib)) {
                new AttributeTreeNode(pAttrib);
                NodeList list2 = pAttrib.getChildNodes();
                for (int j = 0; j < list2.getLength(); j++) {
                    try {
                        Element pAttrib2 = (Element) list2.item(j);
                        if (m_model.isPromotedAttribute(pAttrib2)) {
                            NodeList list3 = pAttrib2.getElementsByTagName("AttributeLink");
                            for (int k = 0; k < list3.getLength(); k++) {
                                if (link == list3.item(k)) {
                                    return pAttrib2;
                                }
                            }
                        }
                    }
                    catch (Exception ex9) { ; }
                }
            }
        }
        catch (Exception ex) { ; }
    }
    return null;
}

public IBaseModel getModel() {
    return m_model;
}

// Tries the child at each position from the end until the model accepts the content
private void insertElement (Element parent, Element child) {
    NodeList list = parent.getChildNodes();
    if (list.getLength() != 0) {
        // Example with children c0, c1, c2: the child is tried before c2, then before c1, then
        // before c0, and last appended at the end. If the model accepts none of these, the child
        // is left out without any error.
        for (int i = list.getLength()-1; i >= 0; i--) { 
            parent.insertBefore(child, list.item(i));
            if (m_model.checkContent(parent)) {
                return;
            }
            parent.removeChild(child);
            if (i == 0) {
                parent.appendChild(child);
                if (!m_model.checkContent(parent)) {
                    parent.removeChild(child);
                }
            }
        }
    }
    else {
        // With no children there is only one position; a null reference node makes insertBefore
        // append.
        parent.insertBefore(child, null);
        if (!m_model.checkContent(parent)) {
            parent.removeChild(child);
        }
    }
}

/**
 * An attribute counts as promoted when some link refers to the source clone's uuid and has this
 * attribute's label. Promoted attributes are searched at the top level of the target clone and one
 * group deep.
 */
public boolean isAttributePromoted (Element attrib) {
    NodeList list = m_targetClone.getChildNodes();
    for (int i = 0; i < list.getLength(); i++) {
        try {
            Element pAttrib = (Element) list.item(i);
            if (m_model.isPromotedAttribute(pAttrib)) {
                NodeList links = pAttrib.getElementsByTagName("AttributeLink");
                for (int j = 0; j < links.getLength(); j++) {
                    try {
                        Element link = (Element) links.item(j);
                        if ((link.getAttribute("xmi.uuidRef").equals(m_sourceClone.getAttribute("xmi.uuid"))) &&
                            (link.getAttribute("attribute_labelRef").equals(attrib.getAttribute("xmi.label")))) {
                            return true;
                        }
                    }
                    catch (Exception ex6) { ; }
                }
            }
            else if (m_model.isAttributeGroup(pAttrib)) {
                NodeList list2 = pAttrib.getChildNodes();
                for (int j = 0; j < list2.getLength(); j++) {
                    try {
                        Element pAttrib2 = (Element) list2.item(j);
                        if (m_model.isPromotedAttribute(pAttrib2)) {
                            NodeList links = pAttrib2.getElementsByTagName("AttributeLink");
                            for (int k = 0; k < links.getLength(); k++) {
                                try {
                                    Element link = (Element) links.item(k);
                                    if ((link.getAttribute("xmi.uuidRef").equals(m_sourceClone.getAttribute("xmi.uuid"))) &&
                                        (link.getAttribute("attribute_labelRef").equals(attrib.getAttribute("xmi.label")))) {
                                        return true;
                                    }
                                }
                                catch (Exception ex7) { ; }
                            }
                        }
                    }
                    catch (Exception ex4) { ; }
                }
            }
        }
        catch (Exception ex) { ; }
    }    
    return false;
}

/**
 * Only direct children of the target clone that the model calls groups are compared.
 */
private boolean isDuplicateGroupLabel(String label) {
    NodeList list = m_targetClone.getChildNodes();
    for (int i = 0; i < list.getLength(); i++) {
        try {
            Element child = (Element) list.item(i);
            if (m_model.isAttributeGroup(child)) {
                if (label.equals(child.getAttribute("xmi.label"))) {
                    return true;
                }
            }
        }
        catch (Exception ex) { ; }
    }
    return false;
}

/**
 * Compares against attributes, reference attributes and promoted attributes, both at the top level
 * of the target clone and inside its groups.
 */
private boolean isDuplicateLabel(String label) {
    NodeList list = m_targetClone.getChildNodes();
    for (int i = 0; i < list.getLength(); i++) {
        try {
            Element node = (Element) list.item(i);
            if ((m_model.isAttribute(node)) || (m_model.isReferenceAttribute(node)) || (m_model.isPromotedAttribute(node))) {
                if (label.equals(node.getAttribute("xmi.label"))) {
                    return true;
                }
            }
            else if (m_model.isAttributeGroup(node)) {
                new AttributeTreeNode(node);
                NodeList nodes = node.getChildNodes();
                for (int j = 0; j < nodes.getLength(); j++) {
                    try {
                        Element node2 = (Element) nodes.item(j);
                        if ((m_model.isAttribute(node2)) || (m_model.isReferenceAttribute(node2)) || (m_model.isPromotedAttribute(node2))) {
                            if (label.equals(node2.getAttribute("xmi.label"))) {
                                return true;
                            }
                        }
                    }
                    catch (Exception ex8) { ; }
                }
            }
        }
        catch (Exception ex) { ; }
    }
    return false;
}

protected void maybeShowPopup(MouseEvent e) {
        // Called from both press and release because the popup trigger arrives on different events
        // on different platforms.
        if (e.isPopupTrigger() && m_checkedOut && e.getSource() == m_targetTree) {
            TreePath path = m_targetTree.getPathForLocation(e.getX(), e.getY());             
            if (path != null) {
                // The cast holds because populateTreeData builds every node of the target tree,
                // the root included, as an AttributeTreeNode. The root wraps the target clone and
                // matches no branch, so it gets no menu.
                AttributeTreeNode attribNode = (AttributeTreeNode)path.getLastPathComponent();   
                Element object = attribNode.getUserElement();
                // Promoted attributes get rename and delete; groups and links get delete only.
                if (m_model.isPromotedAttribute (object)) {
                    m_object = object;                     
                    m_popup = new WellPositionedPopupMenu();                        
                    JMenuItem rename = new JMenuItem(Application.getApplication().getString("c3ml.graph.RENAME")); 
                    rename.addActionListener(this);   
                    JMenuItem delete = new JMenuItem(Application.getApplication().getString("c3ml.graph.DELETE")); 
                    delete.addActionListener(this);   
                    m_popup.add(rename);
                    m_popup.add(delete);                    
                    m_popup.show((JComponent)e.getSource(), e.getX(), e.getY());                        
                }
                else if (m_model.isAttributeGroup (object)) {
                    m_object = object;                     
                    m_popup = new WellPositionedPopupMenu();                         
                    JMenuItem delete = new JMenuItem(Application.getApplication().getString("c3ml.graph.DELETE")); 
                    delete.addActionListener(this);   
                    m_popup.add(delete);
                    m_popup.show((JComponent)e.getSource(), e.getX(), e.getY()); 
                }
                else if (object.getNodeName().equals("AttributeLink")) {
                    m_object = object;                     
                    m_popup = new WellPositionedPopupMenu();                         
                    JMenuItem delete = new JMenuItem(Application.getApplication().getString("c3ml.graph.DELETE")); 
                    delete.addActionListener(this);   
                    m_popup.add(delete);
                    m_popup.show((JComponent)e.getSource(), e.getX(), e.getY()); 
                }                                  
            }                                     
        } 
}

public void mouseClicked(MouseEvent e) {
}

public void mouseEntered(MouseEvent e) {
}

public void mouseExited(MouseEvent e) {
}

public void mousePressed(MouseEvent e) {
        maybeShowPopup (e);
}

public void mouseReleased(MouseEvent e) {
        maybeShowPopup (e);
}

/**
 * Must follow the rename action, which creates the dialog. An empty name is ignored, and no check
 * for duplicate labels is made before the label is set.
 */
public void okPressed () {
    if (!m_renameDialog.getAttributeName().equals("")) {
        String newName = m_renameDialog.getAttributeName();
        m_object.setAttribute("xmi.label", newName); 
        populateTreeData();
    }
}

public void populateTreeData () {
    // Cleared first because the first pass below rebuilds the base names from the current source
    // clone.
    m_baseAttribNames.removeAllElements();
    Vector groups = new Vector (5, 3);
    DefaultMutableTreeNode leftRoot = new AttributeTreeNode(m_sourceClone);  
    DefaultMutableTreeNode rightRoot = new AttributeTreeNode(m_targetClone);
    
    NodeList list = m_sourceClone.getChildNodes();
    for (int i = 0; i < list.getLength(); i++) { 
        try {
            Element child = (Element) list.item(i);
            // Attributes already promoted are still recorded as base names but are hidden from the
            // left tree.
            if ((m_model.isAttribute(child)) || (m_model.isPromotedAttribute(child))) { 
                m_baseAttribNames.addElement(child.getAttribute("xmi.label"));
                if (!isAttributePromoted (child)) {
                    leftRoot.add(new AttributeTreeNode (child));
                }
            }
            else if (m_model.isAttributeGroup(child)) {
                NodeList subList = child.getChildNodes();
                DefaultMutableTreeNode node = new AttributeTreeNode (child);
                leftRoot.add(node);
                groups.addElement(node);
                for (int j = 0; j < subList.getLength(); j++) {
                    try {
                        Element subChild = (Element) subList.item(j);
                        if ((m_model.isAttribute(subChild)) || (m_model.isPromotedAttribute(subChild))) { 
                            m_baseAttribNames.addElement(subChild.getAttribute("xmi.label"));
                            if (!isAttributePromoted (subChild)) {
                                node.add(new AttributeTreeNode (subChild));
                            }
                        }
                    }
                    catch (Exception ex4) { ; }
                }
            }
        }
        catch (Exception ex) { ; }
    }                
    
    // Type-only attributes are shown unless a same-labelled attribute exists in the source clone.
    // Once addPromotedAttribute copies one into the source clone, its label joins the base names
    // and the first pass handles it.
    if (m_sourceType != null) {
        list = m_sourceType.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) { 
            try {
                Element child = (Element) list.item(i);
                if ((m_model.isAttribute(child)) || (m_model.isPromotedAttribute(child))) { 
                    if (!m_baseAttribNames.contains(child.getAttribute("xmi.label"))) {
                        leftRoot.add(new AttributeTreeNode (child));
                    }
                }
                else if (m_model.isAttributeGroup(child)) {
                    boolean found = false;
                    DefaultMutableTreeNode groupNode = null;
                    for (int j = 0; j < groups.size(); j++) {
                        groupNode = (DefaultMutableTreeNode)groups.elementAt(j); 
                        if (((AttributeTreeNode)groupNode).getUserElement().getAttribute("xmi.label").equals(child.getAttribute("xmi.label"))) {
                            found = true; break;
                        }
                    }
                    // Adding a group node that is already a child of leftRoot moves it to the end
                    // of the root's children rather than adding it twice.
                    if (!found) groupNode = new AttributeTreeNode (child);
                    leftRoot.add(groupNode);
                    NodeList subList = child.getChildNodes();
                    for (int j = 0; j < subList.getLength(); j++) {
                        try {
                            Element subChild = (Element) subList.item(j);
                            if ((m_model.isAttribute(subChild) || m_model.isPromotedAttribute(subChild)) && 
                                (!m_baseAttribNames.contains(subChild.getAttribute("xmi.label"))))    {
                                groupNode.add(new AttributeTreeNode (subChild));
                            }
                        }
                        catch (Exception ex4) { ; }
                    }
                }
            }
            catch (Exception ex) { ; }
        }                    
    }    
    
    // Only promoted attributes that are direct children of the target clone appear on the right,
    // each shown by its label with its links shown as text from getLinkData.
    list = m_targetClone.getChildNodes();
    for (int i = 0; i < list.getLength(); i++) { 
        try {
            Element child = (Element) list.item(i); 
            if (m_model.isPromotedAttribute(child)) { 
                DefaultMutableTreeNode parent = new AttributeTreeNode (child, child.getAttribute("xmi.label"));
                rightRoot.add(parent);
                NodeList subList = child.getElementsByTagName("AttributeLink");
                for (int j = 0; j < subList.getLength(); j++) {
                    try {                                                
                        Element child2 = (Element) subList.item(j);
                        String data = getLinkData (child2);                     
                        parent.add(new AttributeTreeNode (child2, data));                                
                    }
                    catch (Exception ex4) { ; }
                }
            } 
        }
        catch (Exception ex) { ; }
    }

    TreeModel model = new DefaultTreeModel(leftRoot); 
    m_sourceTree.setModel(model);  
    model = new DefaultTreeModel(rightRoot); 
    m_targetTree.setModel(model);               
    
    // getRowCount is read again on every iteration, so the rows revealed by each expansion are
    // expanded in turn, and the whole tree opens.
    for (int i = 0; i < m_sourceTree.getRowCount(); i++) {
        m_sourceTree.expandRow(i);       
    } 
    for (int i = 0; i < m_targetTree.getRowCount(); i++) {           
        m_targetTree.expandRow(i);       
    } 
}
}
