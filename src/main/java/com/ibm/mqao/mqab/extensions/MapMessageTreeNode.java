/*
 * Swing tree node that builds its children on demand from a DOM message model. A node holding an
 * MRElement or MRMessage is resolved to its type, and each member of a compound type becomes a
 * child node; members of nested compounds are flattened into the same level and given dotted path
 * prefixes. children(), getChildAt() and getChildCount() call calculateChildren() whenever
 * m_childCache is null and otherwise serve the cache. Model members come first, then user-added
 * Elements, then nodes added with add(). isLeaf() repeats the type resolution without building
 * children, and isRequiredField() combines a member's minOccurs, a mapping counter and the root
 * message's path members.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.augmentors.MRMessageAugmentor;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MapMessageTreeNode extends DefaultMutableTreeNode
{
    private static final String copyright = "Licensed Material - Property of IBM \n" +
        "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Null until the first build, and set back to null by clearCache(); a null cache is what makes
     * the child accessors rebuild.
     */
    protected Vector    m_childCache           = null;
    /**
     * DOM Elements added through addUserChild(); each one becomes a fresh child node, flagged as a
     * user child, on every rebuild.
     */
    protected Vector    m_userChildren         = new Vector(5, 3);
    protected String    m_title                = null;
    protected boolean   m_isUserChild          = false;
    /**
     * Nodes registered through add(MapMessageTreeNode); they are attached last on each rebuild, so
     * a node added after the cache exists only appears after the next calculateChildren().
     */
    protected Vector    m_baseChildren         = new Vector(5, 3);
    protected String    m_displayName          = null;
    protected String    m_uuidPathName         = null; // full uuid path
    protected String    m_pathName             = null; // full path name
    /**
     * The MRElementRef inside the MRTypeMember this node was built from; isRequiredField() reads
     * minOccurs from its parent.
     */
    protected Element   m_reference            = null;
    /**
     * Net count of setMapped() minus setunMapped() calls, and any positive value makes
     * isRequiredField() return false; for example two mappings and one unmapping leave 1, so the
     * field still counts as mapped.
     */
    protected int       m_nMapCounter          = 0;

    public MapMessageTreeNode(Object userObject)
    {
        super(userObject);
    }

    public MapMessageTreeNode(Object userObject, String displayName)
    {
        super(userObject);
        // When this node is the tree root, the drop handler starts every full uuid path with this
        // value, giving paths such as "Root.u1.u2".
        m_uuidPathName  = "Root";
        m_displayName   = displayName;
    }

    public MapMessageTreeNode(Object userObject, boolean allowsChildren)
    {
        super(userObject, allowsChildren);
    }

    public MapMessageTreeNode(String title)
    {
        super(title);
        m_title = title;
    }

    public MapMessageTreeNode(String title, String displayName)
    {
        super(title);
        m_title = title;
        m_displayName = displayName;
    }

    /**
     * Overload, not an override of add(MutableTreeNode): it only records the node in
     * m_baseChildren and leaves the cache alone, so the node is attached by the next
     * calculateChildren().
     */
    public void add(MapMessageTreeNode newChild)
    {
        m_baseChildren.addElement(newChild);
    }

    /**
     * Flattens a nested compound into this node: each member with an MRElementRef becomes a direct
     * child, and each member that is itself a compound recurses, with every level appending its
     * compound's xmi.label and a dot to the path prefix. It appends to m_childCache, so it runs
     * while calculateChildren() is rebuilding. For example, a member of compound "Addr" reached
     * from uuid "u1" gets path name "Addr." and uuid path "u1.u2", and one more level "Geo" gives
     * "Addr.Geo.".
     */
    public void addTreeElement(IBaseModel model, Element mapElement, String pathName, String uuidPathName)
    {
        Element compoundRefElement = model.resolveReference(mapElement);
        String newPathName         = pathName;
        String compoundName        = compoundRefElement.getAttribute("xmi.label");

        newPathName += compoundName;
        newPathName += ".";

        NodeList children = compoundRefElement.getElementsByTagName("MRTypeMember");
        for (int i = 0; i < children.getLength(); i++)
        {
            Element  elementRefElement  = null;
            Element  typeMember         = (Element)children.item(i);
            String   memberUuid         = typeMember.getAttribute("xmi.uuid");
            String   newUuidPathName    = uuidPathName + "." + memberUuid;

            try
            {
                elementRefElement = (Element)typeMember.getElementsByTagName("MRElementRef").item(0);
                if (elementRefElement != null)
                {
                    Element  topLevelElement = model.resolveReference(elementRefElement);

                    MapMessageTreeNode newNode = new MapMessageTreeNode(topLevelElement);

                    newNode.setReference(elementRefElement);
                    newNode.setPathName(newPathName);
                    newNode.setUuidPathName(newUuidPathName);

                    // Each node is attached both to the superclass child list and to the cache
                    // that the overridden accessors read.
                    super.add(newNode);
                    m_childCache.add(newNode);
                }
                else
                {
                    Element nestedRef = (Element)typeMember.getElementsByTagName("MRCompoundRef").item(0);
                    if (nestedRef != null)
                        addTreeElement(model, nestedRef, newPathName, newUuidPathName);
                }
            }
            catch (Exception e)
            {
                // If handling the element reference throws, the member is retried as a nested
                // compound; a second failure is swallowed, so that member adds no node.
                try
                {
                    elementRefElement = (Element)typeMember.getElementsByTagName("MRCompoundRef").item(0);

                    addTreeElement(model, elementRefElement, newPathName, newUuidPathName);
                }
                catch (Exception ex)
                {

                }
            }
        }
    }

    /**
     * Each add or remove of a user child rebuilds the whole child list at once.
     */
    public void addUserChild(Element newChild)
    {
        m_userChildren.addElement(newChild);
        calculateChildren();
    }

    /**
     * Rebuilds the child list from scratch in a fixed order: members of the resolved compound
     * type, then user children, then base children. The returned count adds one per MRTypeMember
     * however many nodes flattening produced for it, so it can differ from getChildCount().
     */
    public int calculateChildren()
    {
        int nChildren = 0;

        // A previous build already attached children through super.add, so they are detached first
        // to avoid duplicates.
        if (m_childCache != null) removeAllChildren();

        m_childCache  = new Vector(5, 3);

        ApplicationModel am     = (ApplicationModel)Application.getApplication().getDefaultModel();
        IBaseModel       model  = (IBaseModel)am.getModel("Development");

        Object userObject = getUserObject();
        if (userObject != null)
        {
            if (userObject instanceof Element)
            {
                Element element = (Element)userObject;
                if (element.getNodeType() == Element.ELEMENT_NODE)
                {
                    if (ToolsModelUtil.isReference(element))
                    {
                        // this must be a reference, substitute it with the model element
                        Element realElement = model.resolveReference(element);
                        if (realElement != null) element = realElement;
                    }
                }

                // check to see if we are mapping to a simple element or a compound
                if (element.getNodeName().equals("MRElement") || element.getNodeName().equals("MRMessage"))
                {
                    Element  typeRefElem  = null;

                    NodeList refList = element.getElementsByTagName("MRCompoundRef");
                    if (refList.getLength() > 0)
                    {
                        // dealing with a compound
                        typeRefElem = (Element)refList.item(0);
                    }
                    else
                    {
                        // simple element
                        typeRefElem = (Element)element.getElementsByTagName("MRSimpleRef").item(0);
                    }

                    // From here on, element is the type: an MRCompound yields children below,
                    // while any other type yields none from the model.
                    element = model.resolveReference(typeRefElem);
                }

                if (element.getNodeName().equals("MRCompound"))
                {
                    // getElementsByTagName searches all descendants in document order, so children
                    // follow the member order of the compound definition.
                    NodeList children = element.getElementsByTagName("MRTypeMember");

                    for (int i = 0; i < children.getLength(); i++)
                    {
                        Element  elementRefElement = null;
                        Element  typeMember   = (Element)children.item(i);
                        String   memberUuid   = typeMember.getAttribute("xmi.uuid");

                        try
                        {
                            elementRefElement = (Element)typeMember.getElementsByTagName("MRElementRef").item(0);
                            if (elementRefElement != null)
                            {
                                Element  topLevelElement = model.resolveReference(elementRefElement);

                                MapMessageTreeNode newNode = null;
                                newNode = new MapMessageTreeNode(topLevelElement);
                                newNode.setReference(elementRefElement);
                                // Direct members keep only their own uuid; the drop handler
                                // prefixes the ancestors' uuids when it needs a full path.
                                newNode.setUuidPathName(memberUuid);

                                super.add(newNode);
                                m_childCache.add(newNode);
                            }
                            else
                            {
                                Element nestedRef = (Element)typeMember.getElementsByTagName("MRCompoundRef").item(0);
                                if (nestedRef != null)
                                    addTreeElement(model, nestedRef, "", memberUuid); // "" is the current path
                            }
                        }
                        catch (Exception e)
                        {
                            try
                            {
                                elementRefElement = (Element)typeMember.getElementsByTagName("MRCompoundRef").item(0);

                                addTreeElement(model, elementRefElement, "", memberUuid); // "" is the current path
                            }
                            catch (Exception ex)
                            {

                            }
                        }

                        nChildren++;
                    }
                }
            }
        }

        for (int i = 0; i < m_userChildren.size(); i++)
        {
            Element        element      = (Element)m_userChildren.elementAt(i);
            // A new node is created for each user Element on every rebuild, so state on the
            // previous node, such as its mapping counter, is not carried over.
            MapMessageTreeNode newChild = new MapMessageTreeNode(element);

            newChild.setUserChild(true);
            newChild.setUserObject(element);
            super.add(newChild);
            m_childCache.addElement(newChild);

            nChildren++;
        }

        for (int i = 0; i < m_baseChildren.size(); i++)
        {
            // Base children are the same node objects on each rebuild, so their own state survives
            // it.
            super.add((MapMessageTreeNode)m_baseChildren.elementAt(i));
            m_childCache.add(m_baseChildren.elementAt(i));

            nChildren++;
        }

        return nChildren;
    }

    public Enumeration children()
    {
        if (m_childCache == null)
            calculateChildren();
        return m_childCache.elements();
    }

    /**
     * The cache is dereferenced without a null check, so this is only valid after a build; the
     * next child access rebuilds.
     */
    public void clearCache()
    {
        m_childCache.removeAllElements();
        m_childCache = null;
    }

    /**
     * Equality is by display text, so two nodes with the same toString() result, or a node and a
     * String holding that text, compare equal.
     */
    public boolean equals(Object obj)
    {
        if (obj == null) return false;

        return toString().equals(obj.toString());
    }

    public boolean  getAllowsChildren()
    {
        return super.getAllowsChildren(); 
    }

    public TreeNode getChildAt(int index)
    {
        if (m_childCache == null)
            calculateChildren();

        return (TreeNode)m_childCache.elementAt(index);
    }

    public int getChildCount()
    {
        if (m_childCache == null)
            calculateChildren();

        return m_childCache.size();
    }

    public String getPathName()
    {
        return m_pathName;
    }

    public Vector getUserChildren()
    {
        return m_userChildren;
    }

    public String getUuidPathName()
    {
        return m_uuidPathName;
    }

    /**
     * Answers without building the child cache. Any user or base child makes the node a branch;
     * otherwise the user object is resolved as in calculateChildren(), and a compound type is a
     * branch as soon as one member's element or compound reference resolves to a non-null element.
     * A simple type, a compound with no resolvable member, or a non-Element user object is a leaf.
     */
    public boolean isLeaf()
    {
        ApplicationModel am     = (ApplicationModel)Application.getApplication().getDefaultModel();
        IBaseModel       model  = (IBaseModel)am.getModel("Development");

        Object userObject = getUserObject();
        if (m_userChildren.size() > 0)
            return false;
        if (m_baseChildren.size() > 0)
            return false;
        if (userObject != null)
        {
            if (userObject instanceof Element)
            {
                Element element = (Element)userObject;
                if (element.getNodeType() == Element.ELEMENT_NODE)
                {
                    if (ToolsModelUtil.isReference(element))
                    {
                        // this must be a reference, substitute it with the model element
                        Element realElement = model.resolveReference(element);
                        if (realElement != null) element = realElement;
                    }
                }

                // check to see if we are mapping to a simple element or a compound
                if (element.getNodeName().equals("MRElement") || element.getNodeName().equals("MRMessage"))
                {
                    Element  typeRefElem  = null;

                    // Unlike calculateChildren(), the simple reference is looked for first here.
                    NodeList refList = element.getElementsByTagName("MRSimpleRef");
                    if (refList.getLength() > 0)
                    {
                        // simple element
                        typeRefElem = (Element)refList.item(0);
                    }
                    else
                    {
                        // dealing with a compound
                        typeRefElem = (Element)element.getElementsByTagName("MRCompoundRef").item(0);
                    }

                    element = model.resolveReference(typeRefElem);
                }

                if (element.getNodeName().equals("MRCompound"))
                {
                    NodeList children = element.getElementsByTagName("MRTypeMember");

                    for (int i = 0; i < children.getLength(); i++)
                    {
                        Element  elementRefElement = null;
                        Element  typeMember   = (Element)children.item(i);

                        try
                        {
                            elementRefElement = (Element)typeMember.getElementsByTagName("MRElementRef").item(0);
                            if (elementRefElement == null)
                                elementRefElement = (Element)typeMember.getElementsByTagName("MRCompoundRef").item(0);
                        }
                        catch (Exception e)
                        {
                            try
                            {
                                elementRefElement = (Element)typeMember.getElementsByTagName("MRCompoundRef").item(0);
                            }
                            catch (Exception ex)
                            {
                            }

                        }

                        if (elementRefElement != null)
                            elementRefElement = model.resolveReference(elementRefElement);

                        if (elementRefElement != null)
                            return false;
                    }
                    return true;
                }
            }
        }
        return true;
    }

    public boolean isRequiredField()
    {
        //  a map element is required if its "minOccurs" is other than zero and
        //  no matching CorrMap path member of the message has a non-zero minOccurs

        // if the element has been mapped, then the element is not required to be mapped
        if (m_nMapCounter > 0)
            return false;

        // The user object must be an Element or null here, since it is cast without a check.
        Element userObject = (Element)getUserObject();
        // Only element nodes can be required; the prefix test accepts any tag name that starts
        // with MRElement.
        if (userObject != null && userObject.getTagName().startsWith("MRElement"))
        {
            if (m_reference == null)
                return false;
            // m_reference is set when this node is built from a type member, so its parent is
            // expected to be that MRTypeMember.
            Element typeMember = (Element)m_reference.getParentNode();
            if (typeMember.getTagName().startsWith("MRTypeMember") == false)
                return false;
            NodeList minOccurs = null;
            minOccurs = typeMember.getElementsByTagName("MRTypeMember_minOccurs");
            if (minOccurs.getLength() < 1) return false;
            String mOccurs = ((Element)minOccurs.item(0)).getAttribute("value");
            // A missing, empty or "0" minOccurs means optional; only a non-zero value goes on to
            // the message path check.
            if (mOccurs == null || mOccurs.equals("") || mOccurs.equals("0")) return false;
        }
        else
            return false;

        // we are minOccurs, check the CorrMap path for the message
        BaseModel        model  = (BaseModel)((ApplicationModel) Application.getApplication().getDefaultModel()).getModel("Development");

        // get the root of the message
        MapMessageTreeNode root      = (MapMessageTreeNode)getRoot();
        // The path check only applies in a tree rooted at an MRMessage; any other root leaves the
        // field not required.
        Element rootElement          = (Element)root.getUserObject();
        if (rootElement == null) return false;
        if (!rootElement.getTagName().equals("MRMessage")) return false;

        // get the simple or compound reference type
        NodeList typeRef = userObject.getElementsByTagName("MRCompoundRef");
        if (typeRef.getLength() < 1)
            typeRef = userObject.getElementsByTagName("MRSimpleRef");

        if (typeRef.getLength() < 1)
            return false;

        Element typeElement = (Element)typeRef.item(0);
        if (ToolsModelUtil.isReference(typeElement))
            typeElement = model.resolveReference(typeElement);

        NodeList   pathMembers = rootElement.getElementsByTagName("MRMessagePathMembers");
        Node       child;
        Element    memElement;

        // The first valid path member decides. A non-zero minOccurs on it gives false, a zero
        // gives true, and a missing minOccurs ends the scan with true; with no valid path member
        // the field stays required. For example, member minOccurs "1" with a matching path
        // minOccurs "2" returns false.
        for (int n = 0; pathMembers.getLength() > n; n++)
        {
            child = pathMembers.item(n);
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;

            memElement = (Element)child;

            // is this a valid path
            if (MRMessageAugmentor.isValidPath(model, typeElement, memElement))
            {
                NodeList minOcc = memElement.getElementsByTagName("MRMessagePathMember_minOccurs");
                if (minOcc.getLength() > 0)
                {
                  String pathMinOcc = ((Element)minOcc.item(0)).getAttribute("value");
                  if (pathMinOcc != null && !pathMinOcc.equals("") && !pathMinOcc.equals("0"))
                      return false;  // the corr map message path has a non-zero minOccurs
                  else
                      return true;  // the corr map message path has a zero minOccurs
                }
                break;
            }
        }

        return true;
    }

    public boolean isUserChild()
    {
        return m_isUserChild;
    }

    public void removeUserChild(Element childToRemove)
    {
        m_userChildren.removeElement(childToRemove);
        calculateChildren();
    }

    public void setMapped()
    {
        m_nMapCounter++;
    }

    public void setPathName(String pathName)
    {
        m_pathName = pathName;
    }

    public void setReference(Element reference)
    {
        m_reference = reference;
    }

    public void setUserChild(boolean isUserChild)
    {
        m_isUserChild = isUserChild;
    }

    /**
     * Replaces the list without rebuilding; the new children appear at the next
     * calculateChildren().
     */
    public void setUserChildren(Vector userChildren)
    {
        m_userChildren = userChildren; 
    }

    public void setUuidPathName(String uuidPathName)
    {
        m_uuidPathName = uuidPathName;
    }

    public void setunMapped()
    {
        m_nMapCounter--;
    }

    /**
     * A display name set by a constructor wins. Otherwise a reference element shows its title
     * attribute, any other element its xmi.label, and a non-Element user object its own
     * toString(); equals() depends on this text.
     */
    public String toString()
    {
        if (m_displayName != null) return m_displayName;

        Object userObject = getUserObject();
        if (userObject instanceof Element)
        {
            ApplicationModel am     = (ApplicationModel)Application.getApplication().getDefaultModel();
            IBaseModel       model  = (IBaseModel)am.getModel("Development");

            String name = "";
            Element element = (Element)userObject;
            if (ToolsModelUtil.isReference(element))
            {
                name = element.getAttribute("title");
                
                if (! model.isReferenceStale(element))
                {
                    Element realElement = model.resolveReference(element);
                }
            }
            else
                name = element.getAttribute("xmi.label");

            return name;
        }
        else
            return userObject.toString();
    }
}
