/*
 * Tree node over message-model DOM elements whose children are computed lazily. On the first child
 * query, calculateChildren resolves a reference in the user object and follows an MRElement or
 * MRMessage to its type. For an MRCompound type it makes one child per MRTypeMember's resolved
 * element, skipping descoped ones, then appends user-added elements and the nodes registered with
 * add. The result is cached in m_childCache and rebuilt by addUserChild and removeUserChild, or on
 * the next query after clearCache. isLeaf repeats the type resolution without building nodes.
 * toString gives the label used for display, equality and dotted field paths.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MessageTreeNode
        extends DefaultMutableTreeNode {

  private static final String copyright =
      "Licensed Material - Property of IBM \n"
      + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
      + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Null means not yet computed; children, getChildAt and getChildCount build it on demand.
   */
  protected Vector m_childCache = null;
  protected Vector m_userChildren = new Vector(5,3);
  protected String m_title = null;
  protected boolean m_isUserChild = false;
  /**
   * Nodes registered with add; they become real children only when calculateChildren runs.
   */
  protected Vector m_baseChildren = new Vector(5,3);
  protected String m_displayName = null;

  public MessageTreeNode(Object uobject) {
    super(uobject);
  }//MessageTreeNode


  public MessageTreeNode(Object uobject, String displayName) {
    super(uobject);
    m_displayName = displayName;
  }//MessageTreeNode


  public MessageTreeNode(Object uobject, boolean allowsChildren) {
    super(uobject, allowsChildren);
  }//MessageTreeNode


  public MessageTreeNode(String title) {
    super(title);
    m_title = title;
  }//MessageTreeNode


  public MessageTreeNode(String title, String displayName) {
    super(title);
    m_title = title;
    m_displayName = displayName;
  }//MessageTreeNode


  /**
   * Chosen over the inherited add when the argument is statically a MessageTreeNode. It only
   * records the node; an already built cache does not show it until children are recalculated.
   */
  public void add(MessageTreeNode newChild) {
    m_baseChildren.addElement(newChild);
  }//add


  public void addUserChild(Element newChild) {
    m_userChildren.addElement(newChild);
    calculateChildren();
  }//addUserChild


  /**
   * Rebuilds the child list and returns its size. The order is resolved type members first, then
   * user children, then base children. Existing children are detached first so a rebuild does not
   * append duplicates.
   */
  public int calculateChildren() {
    int count = 0;

    if (m_childCache != null) {
      removeAllChildren();
    }

    m_childCache = new Vector(5,3);
    ApplicationModel am = (ApplicationModel)Application.getApplication().getDefaultModel();
		IBaseModel model = (IBaseModel)am.getModel("Development");
    Element userObject = null;
    Object object = getUserObject();

    if ((object != null) && (object instanceof Element) && (object instanceof Element)) {
      userObject = (Element)object;

      // A reference is replaced by its target; if resolution yields null, the reference element
      // itself is used.
      if ((userObject != null) &&
          (userObject.getNodeType() == Element.ELEMENT_NODE) &&
          (ToolsModelUtil.isReference(userObject))) {
        Element resolvedRef = model.resolveReference(userObject);

        if (resolvedRef != null)
          userObject = resolvedRef;
      }//if

      // A descoped element gets no children at all, so user and base children are skipped too and
      // the cache stays empty.
      if (MRModelUtil.isDescopedElement(model, userObject)) {
        removeAllChildren();
        return 0;
      }//if (MRModelUtil.isDescopedElement(model, userObject))..

      // An element or message points at its type through an MRSimpleRef if one exists, else
      // through the first MRCompoundRef.
      if ((userObject.getNodeName().equals("MRElement")) ||
          (userObject.getNodeName().equals("MRMessage"))) {
        Element messageElement = null;

        Element messageRef = null;
        NodeList nl = userObject.getElementsByTagName("MRSimpleRef");

        if (nl.getLength() > 0) {
          messageRef = (Element)nl.item(0);
        } else {
          messageRef = (Element)userObject.getElementsByTagName("MRCompoundRef").item(0);
        }

        if (messageRef != null)
          messageElement = model.resolveReference(messageRef);

        if (messageElement != null)
          userObject = messageElement;
      }//Message

      if (userObject.getNodeName().equals("MRCompound")) {
        // getElementsByTagName searches all descendants, so nested MRTypeMember elements are
        // included as well.
        NodeList messageElements = userObject.getElementsByTagName("MRTypeMember");

        for (int c = 0; c < messageElements.getLength(); c++) {
          Element messageElement = (Element)messageElements.item(c);
          NodeList elemRefs = messageElement.getElementsByTagName("MRElementRef");
          Element elemRef = (Element)elemRefs.item(0);
          Element elemObj = model.resolveReference(elemRef);

          // skip members whose type member or referenced element is descoped
          if (MRModelUtil.isDescopedElement(model, (Element)messageElements.item(c))) {
            elemObj = null;
          } else if (MRModelUtil.isDescopedElement(model, elemObj)) {
            elemObj = null;
          }

          if (elemObj != null) {
            // super.add makes the node a real child (setting its parent); the cache entry serves
            // the overridden accessors.
            MessageTreeNode tn = new MessageTreeNode(elemObj);
            tn.setUserObject(elemObj);
            super.add(tn);
            m_childCache.addElement(tn);
            count++;
          }//if (elemObj != null)..
        }//for (c
      }//Compound
    }//if (object instanceof Element)..

    for (int i = 0; i < m_userChildren.size(); i++) {
      Element newChild = (Element)m_userChildren.elementAt(i);

      if (!MRModelUtil.isDescopedElement(model, newChild)) {
        MessageTreeNode m = new MessageTreeNode(newChild);
        m.setUserChild(true);
        m.setUserObject(newChild);
        super.add(m);
        m_childCache.addElement(m);
        count++;
      }//if (!isDescopedElement...
    }//for (...

    for (int i = 0; i < m_baseChildren.size(); i++) {
      super.add((MessageTreeNode)m_baseChildren.elementAt(i));
      m_childCache.addElement(m_baseChildren.elementAt(i));
      count++;
    }//for (...

    return count;
  }//calculateChildren


  /**
   * Returns the cached child list, building it on the first call.
   */
  public Enumeration children() {
    if (m_childCache == null) {
      calculateChildren();
    }

    return m_childCache.elements();
  }//children


  /**
   * Expects the cache to exist; afterwards the next child query rebuilds it.
   */
  public void clearCache() {
    m_childCache.removeAllElements();
    m_childCache = null;
  }//clearCache


  /**
   * Equality is by display string, so two nodes with the same label compare equal.
   */
  public boolean equals(Object anObject) {
    if (anObject == null) {
      return false;
    }

    return (toString().equals(anObject.toString()));
  }//equals


  public boolean getAllowsChildren() {
    return super.getAllowsChildren();
  }//getAllowsChildren


  public TreeNode getChildAt(int childIndex) {
    if (m_childCache == null) {
      calculateChildren();
    }

    return (TreeNode)m_childCache.elementAt(childIndex);
  }//getChildAt


  public int getChildCount() {
    if (m_childCache == null) {
      calculateChildren();
    }

    return m_childCache.size();
  }//getChildCount


  public Vector getUserChildren() {
    return m_userChildren;
  }//getUserChildren


  /**
   * Any user or base child makes the node a non-leaf, and a non-Element user object makes it a
   * leaf. Otherwise it resolves the type as calculateChildren does and reports a non-leaf as soon
   * as one MRTypeMember has a resolvable MRElementRef. Descoping is not checked here.
   */
  public boolean isLeaf() {
    ApplicationModel am = (ApplicationModel)Application.getApplication().getDefaultModel();
		IBaseModel model = (IBaseModel)am.getModel("Development");
    Element userObject = null;
    Object object = getUserObject();

    if (m_userChildren.size() > 0)
      return false;

    if (m_baseChildren.size() > 0)
      return false;

    if ((object != null) && (object instanceof Element)) {
      userObject = (Element)object;
    } else {
      return true;
    }

    if ((userObject != null) &&
        (userObject.getNodeType() == Element.ELEMENT_NODE) &&
        (ToolsModelUtil.isReference(userObject))) {
      Element resolvedRef = model.resolveReference(userObject);

      if (resolvedRef != null)
        userObject = resolvedRef;
    }//if

    if ((userObject.getNodeName().equals("MRElement")) ||
        (userObject.getNodeName().equals("MRMessage"))) {
      Element messageElement = null;

      Element messageRef = null;
      NodeList nl = userObject.getElementsByTagName("MRSimpleRef");

      if (nl.getLength() > 0) {
        messageRef = (Element)nl.item(0);
      } else {
        messageRef = (Element)userObject.getElementsByTagName("MRCompoundRef").item(0);
      }

      if (messageRef != null)
        messageElement = model.resolveReference(messageRef);

      if (messageElement != null)
        userObject = messageElement;
    }//Message

    if (userObject.getNodeName().equals("MRCompound")) {
      NodeList messageElements = userObject.getElementsByTagName("MRTypeMember");

      for (int c = 0; c < messageElements.getLength(); c++) {
        Element messageElement = (Element)messageElements.item(c);
        NodeList elemRefs = messageElement.getElementsByTagName("MRElementRef");

        if (elemRefs.getLength() > 0) {
          Element elemRef = (Element)elemRefs.item(0);
          Element elemObj = model.resolveReference(elemRef);

          if (elemObj != null)
            return false;
          }
      }//for (c

      return true;
    }//Compound

    return true;
  }//isLeaf


  public boolean isUserChild() {
    return m_isUserChild;
  }//isUserChild


  public void removeUserChild(Element userChild) {
    m_userChildren.removeElement(userChild);
    calculateChildren();
  }//removeUserChild


  public void setUserChild(boolean isUserChild) {
    m_isUserChild = isUserChild;
  }//setUserChild


  /**
   * Stores the given vector itself; the cached children are not recalculated.
   */
  public void setUserChildren(Vector children) {
    m_userChildren = children;
  }//setUserChildren


  /**
   * m_displayName wins when set. For a reference element the title attribute is used, and the
   * reference is resolved unless it is stale; other elements use xmi.label. In both cases an
   * MRBase_identifier descendant's value overrides, so an element labelled "Cust" with identifier
   * value "CustomerId" shows "CustomerId".
   */
  public String toString() {
    if (m_displayName != null)
      return m_displayName;

    Object object = getUserObject();

    if (object instanceof Element) {
      ApplicationModel am = (ApplicationModel)Application.getApplication().getDefaultModel();
		  IBaseModel model = (IBaseModel)am.getModel("Development");
      String value = "";
      Element userObject = (Element)object;
      Element resolvedObject = null;

      if (ToolsModelUtil.isReference(userObject)) {
        resolvedObject = userObject;
        value = resolvedObject.getAttribute("title");

        if (!model.isReferenceStale(resolvedObject))
          userObject = model.resolveReference(resolvedObject);
      } else {
        value = userObject.getAttribute("xmi.label");
      }

      NodeList baseIDList = userObject.getElementsByTagName("MRBase_identifier");

      if (baseIDList.getLength() > 0) {
        value = ((Element)baseIDList.item(0)).getAttribute("value");
      }

      return value;
    } else {
      return object.toString();
    }
  }//toString


}//MessageTreeNode
