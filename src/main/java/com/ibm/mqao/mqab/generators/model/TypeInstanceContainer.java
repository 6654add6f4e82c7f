package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The TypeInstanceContainer creates and holds all the instances
 * of message objects.
 * It is the operational description of a message.
 * It allows navigating through messages (structure and contents)
 */
public final class TypeInstanceContainer implements MQABExceptionNLSMessageKey
{
    private static final String copyright =
    "Licensed Material - Property of Example Corp \n"                                    +
    "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40\n"                     +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"                         +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"          +
    "restricted by GSA ADP Schedule Contract with Example Corp.";
    /** Default message factory, necessary for instantiating objects */
    private NLSMessage xExceptionMessage = (new NLSMessageFactory()).createNLSMessage("EXCEPTION");
    /**
     * Root of the source object(s) tree. The set is organized as a tree to reflect the possible recursion.
     */
    protected TypeInstance      xRoot;
    /** Map of type instances per data path */
    protected HashMap           xDataPath     = new HashMap(10007);
    /** Map of cached type instances per message type */
    private HashMap             xTypes        = new HashMap(503);
    /** Map of message paths (key is data path, value is MRMessagePathMember) */
    private HashMap             xMsgPathMembers = new HashMap(1009);
    /** Set of used types (elements are paths).
     * @see isTypeUsed()
     */
    private HashSet             xUsedTypes    = new HashSet(5003);
    private static final boolean DEBUG         = false;   // debug facility

    // Constructors ////////////////////////////////////////////////////////////

    /**
     * Creates a <code>TypeInstanceContainer</code> for the passed-in
     * model and message.
     *
     * @param pModel           message model
     * @param pMessage         media description to analyze
     * @exception              Exception if the passed in model is null
     */
    public TypeInstanceContainer(IBaseModel pModel, MessageInstance pMessage) throws Exception
    {
        this(pModel, pMessage.getMessageType());
    }
    /**
     * Creates a <code>TypeInstanceContainer</code> for the passed-in
     * model and message.
     *
     * @param pModel           message model
     * @param pMessage         media description to analyze
     * @exception              Exception if the passed in model is null
     */
    public TypeInstanceContainer(IBaseModel pModel, Element pMessage) throws Exception
    {
        // Static, so every TypeInstance uses the model of the most recently built container.
        TypeInstance.xModel   = pModel;
        xRoot            = new TypeInstance(pModel, this, pMessage);
        // The root maps to "Root" already from its constructor; this repeats that mapping.
        addTypeInstance(xRoot);
        // Only the first level is expanded now; deeper levels expand on demand through
        // getChildren.
        xRoot.populateChildren(pModel, this);
        // assign MRMessagePathMember to TypeInstance children (through assignMessagePathMembers())
        assignMessagePathMembers(pModel, pMessage);
    }

    // Public Methods //////////////////////////////////////////////////////////
    /**
     * Adds a TypeInstance to the data path map.
     * The TypeInstance must have a valid path.
     * @param pInstance   the TypeInstance to map (key=path of pInstance)
     */
    public void addTypeInstance(TypeInstance pInstance)
    {
        xDataPath.put(pInstance.getPath(), pInstance);
    }
    /**
     * Analyzes all the message path of the main message.
     * Records the MRMessagePathMember of each data path in the message path.
     */
    public void assignMessagePathMembers(IBaseModel pModel, Element pMessage) throws Exception
    {
        NodeList xMsgPathLists = pMessage.getElementsByTagName("MRMessagePathList");
        if (xMsgPathLists.getLength() == 0)
        {
            // A message without a path list records no members, so every instance has a null
            // message path member.
            return;
        }
        Element xPath;
        NodeList xTypeMemberLinks;
        Element xTypeMemberLink;
        // used to form data path of MRMessagePathMember
        StringBuffer xDataPath = new StringBuffer(1000);
        // Only the first MRMessagePathList is analyzed.
        xMsgPathLists = ((Element)xMsgPathLists.item(0)).getElementsByTagName("MRMessagePathMember");
        for (int i = 0; i < xMsgPathLists.getLength(); i++)
        {
            xPath = (Element)xMsgPathLists.item(i);
            xTypeMemberLinks = xPath.getElementsByTagName("MRTypeMemberLink");
            // form data path
            xDataPath.setLength(0);
            // Keys start with "Root" followed by each linked member uuid, e.g. "Root.u1.u2", the
            // same form as the paths of TypeInstance.
            xDataPath.append("Root");
            for (int j = 0; j < xTypeMemberLinks.getLength(); j++)
            {
                xTypeMemberLink = (Element)xTypeMemberLinks.item(j);
                xDataPath.append(
                    "." + xTypeMemberLink.getAttribute("xmi.uuidRef"));
            }
            // record MRMessagePathMember:
            this.xMsgPathMembers.put(xDataPath.toString(), xPath);
        }
    }
    /**
     * Creates a <code>TypeInstance</code>, reusing the cached one for
     * the same element if any.
     *
     * @param pNewMessageElement  new type to map
     * @param pParent             optional parent
     * @return                    the new type instance
     * @exception                 Exception if error in XML parsing
     */
    public TypeInstance createTypeInstance(IBaseModel pModel, Element pNewMessageElement, TypeInstance pParent) throws Exception
    {
        // Cached per MRTypeMember element, so one instance is shared wherever the same member
        // occurs; its path is whatever was set last.
        TypeInstance lTypeInstance = (TypeInstance) xTypes.get(pNewMessageElement);

        if (lTypeInstance == null)
        {
            // Add only if it doesn't exist
            lTypeInstance = new TypeInstance(pModel, this, pNewMessageElement, pParent);
            xTypes.put(pNewMessageElement, lTypeInstance);
        }

        if (pParent != null)
        {
            // Overwrites the path of a cached instance, which then is registered under each path
            // it was reached by.
            lTypeInstance.setPath(pParent.getPath() + "." + pNewMessageElement.getAttribute("xmi.uuid"));
        }
        else
        {
            lTypeInstance.setPath(pNewMessageElement.getAttribute("xmi.uuid"));
        }
        // Every path used remains in xDataPath, so older paths still lead to the shared instance.
        addTypeInstance(lTypeInstance);

        return lTypeInstance;
    }
    /**
     * Retrieves the MRMessagePathMember corresponding to a type path
     * @param pPath path of the data
     * @return MRMessagePathMember element (null if none)
     */
    public Element getMessagePathMember(String pPath)
    {
        return (Element)this.xMsgPathMembers.get(pPath);
    }
    /**
     * Returns TypeInstance for given message type path, searching the
     * children of the given parent.
     * @param pParent        parent type instance
     * @param pPath          TypeMember identifier to search
     * @return               the TypeInstance, null if not found
     * @exception Exception if error occuring while looking for the type
     * @see getTypeInstance(String)
     */
    private TypeInstance getNoncachedTypeInstance(TypeInstance pParent, String pPath) throws Exception
    {

        if (pParent == null)
        {
            return null;
        }
        // Prints to standard output on every call.
        System.out.println(
            "TypeInstanceContainer::getNoncachedTypeInstance: find <"
                + pPath
                + "> in <"
                + pParent.getName()
                + ">");

        TypeInstance[] lChildren = pParent.getChildren();

        for (int i = 0; i < lChildren.length; i++)
        {
            // Matched by member uuid, the same key used to form data paths.
            if (pPath.equals(lChildren[i].getTypeMember().getAttribute("xmi.uuid")))
            {
                lChildren[i].setPath(pParent.getPath() + "." + pPath);
                addTypeInstance(lChildren[i]);
                return lChildren[i];
            }
        }
        return null;
    }

    /**
     * Returns the root type instance
     *
     * @return the root type instance
     */
    public TypeInstance getRoot()
    {
        return xRoot;
    }
    /**
     * Returns a TypeInstance with given path.
     *
     * @param pPath            the message type path
     * @return                 TypeInstance of targeted type member
     * @exception              Exception if error during parsing
     */
    public TypeInstance getTypeInstance(String pPath) throws Exception
    {
        TypeInstance lInstance = (TypeInstance) xDataPath.get(pPath);
        if (lInstance != null)
        {
            // Restores the path and message path member of a shared instance, which another lookup
            // may have changed.
            lInstance.setPath(pPath);
            lInstance.xMessagePathMember = (Element)this.xMsgPathMembers.get(pPath);
            return lInstance;
        }
        TypeInstance lParent = null;
        StringTokenizer lPathTokenizer = new StringTokenizer(pPath, ".");
        StringBuffer lCurrentPath = new StringBuffer(pPath.length());
        // Throws NoSuchElementException on an empty path; the first step is expected to be the
        // root key.
        String       lStep        = lPathTokenizer.nextToken();  // root
        lCurrentPath.append(lStep);
        lParent =(TypeInstance) xDataPath.get(lStep);
        while (lPathTokenizer.hasMoreTokens())
        {
            lStep        = lPathTokenizer.nextToken();
            // Walks the cached prefix as far as it goes; lStep then holds the first missing step.
            lInstance    = (TypeInstance) xDataPath.get(lCurrentPath.toString() + "." + lStep) ;
            if (lInstance == null)
            {
                break;
            }
            lParent      = lInstance;
            lCurrentPath.append("." + lStep);
            lParent.setPath(lCurrentPath.toString());
        }

        // The remaining steps are resolved by expanding children one level at a time; a missing
        // step makes every later call return null.
        lInstance = getNoncachedTypeInstance(lParent, lStep);
        while (lPathTokenizer.hasMoreTokens())
        {
            lStep        = lPathTokenizer.nextToken();
            lInstance    = getNoncachedTypeInstance(lInstance, lStep);
        }
        return lInstance;
    }
    /**
     * Returns instances of all types involved in a data path
     * @param pTypeInstance leaf type of the data path. This parameter must
     * have a path
     * @return vector of elements of type TypeInstance
     * @exception Exceptions
     */
    public Vector getTypeInstancePath(TypeInstance pTypeInstance) throws Exception
    {
        return getTypeInstancePath(pTypeInstance.getPath());
    }
    /**
     * Returns instances of all types involved in a data path
     * @param pPath the data path of the leaf node to take into account
     * @return vector of elements of type TypeInstance
     * @exception Exceptions
     */
    public Vector getTypeInstancePath(String pPath) throws Exception
    {
        // get types involved in message path
        StringTokenizer lTokenizer = new StringTokenizer(pPath, ".");
        StringBuffer    lBuffer    = new StringBuffer();
        Vector          lPath      = new Vector();
        while (lTokenizer.hasMoreTokens())
        {
            lBuffer.append(lTokenizer.nextToken());
            // Each prefix is looked up, e.g. "Root.A.B" yields the instances for "Root", "Root.A"
            // and "Root.A.B", in that order.
            lPath.addElement(getTypeInstance(lBuffer.toString()));
            lBuffer.append(".");
        }
        return lPath;
    }
    /**
     * Tells whether the type of the instance is used.
     * A type is said to be used if it appears in a message path.
     * @return true if used
     */
    public boolean isTypeUsed(TypeInstance pInstance)
    {
        // Use is tracked by path, so the same shared instance can be used under one path and not
        // another.
        if (xUsedTypes.contains(pInstance.getPath()))
        {
            return true;
        }
        return false;
    }
    /**
     * Marks the type as being used.
     * A type is said to be used if it appears in a message path.
     * @param pUsed (true: mark as used; false: unmark as used)
     */
    public void markTypeAsUsed(TypeInstance pInstance, boolean pUsed)
    {
        if (pUsed)
        {
            xUsedTypes.add(pInstance.getPath());
        }
        else
        {
            xUsedTypes.remove(pInstance.getPath());
        }
    }

}
