package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Abstract filter for model nodes to filter in/out tagged nodes
 */
public abstract class AbstractSkipNodeFilterTag extends BaseSkipNodeFilter {
  /**
   * Kept only as an embedded string; nothing reads it.
   */
  private static final String copyright =
    "Licensed Material - Property of IBM " + 
    "\nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 " + 
    "\n(C) Copyright IBM Corp. 2000 - All Rights Reserved. " + 
    "\nUS Government Users Restricted Rights - Use, duplication or disclosure " + 
    "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";     //$NON-NLS-1$
  
  // This class should not be instantiated.
 /**
  *   Constructor
  */
  public AbstractSkipNodeFilterTag() {
    super();
  }
 /**
  *   Constructor
  *   @param tool Tool
  */
  public AbstractSkipNodeFilterTag(Tool tool) {
    super(tool);
  }

 /*
  * Returns the child nodes that are not being filtered out.
  * @param model Model
  * @param parent Parent reference element
  * @return childNodes List of non filtered child nodes
  */
  public Vector getChildNodes(IBaseModel model, Element parent) {
    
    Vector returnNodes = new Vector();
    // A skipped child is replaced by its own filtered children, recursively, so skip nodes never
    // show in the result. Their descendants are lifted up in their place.
    Vector children = super.getChildNodes(model, parent);
    Vector grandChildren = new Vector();
    
    Enumeration e1 = children.elements();
    
    while(e1.hasMoreElements()) {
      Element element = (Element)e1.nextElement();
      if (isSkipNode(model, element)) {
        // References are resolved first so the recursion walks the target's children, not the
        // empty reference element.
        if (ToolsModelUtil.isReference(element))
          element = model.resolveReference(element);
        grandChildren = getChildNodes(model,element);
        
        Enumeration e2 = grandChildren.elements();
        while (e2.hasMoreElements())
          returnNodes.addElement(e2.nextElement());
      }
      else returnNodes.addElement(element);
    }
    return returnNodes;
  }
  
 /**
  * Abstract method (child class responsibility)
  * @return String[] of node tags to be filtered out
  */
  public abstract String[] getSkipNodeTags();
 /*
  * Returns all skipped nodes (and their resolved references) found
  * recursively beneath the given node
  */
  private Vector getSkippedNodesInPath(IBaseModel model, Element node) {
    Vector returnVec = new Vector();
    Element nextNode;
  
    // Only references already resolved are followed; unresolved ones are searched as they stand.
    if (ToolsModelUtil.isReference(node) && model.isReferenceResolved(node))
      node = model.resolveReference(node);
        
    NodeList children = node.getChildNodes() ;
    
    for (int index = 0; index < children.getLength(); index++) {
      Node child = children.item(index);
      if (child != null && child.getNodeType() == Node.ELEMENT_NODE) {
        if (isSkipNode(model,(Element)child)){
          nextNode = (Element)child;
          returnVec.addElement(nextNode);
          // Both the reference and its resolved target are recorded, so either form matches in
          // isSkipChildren.
          if (ToolsModelUtil.isReference(nextNode) && model.isReferenceResolved(nextNode)){
            nextNode = model.resolveReference(nextNode);
            returnVec.addElement(nextNode);
          }
          Enumeration e1 = getSkippedNodesInPath(model, nextNode).elements();
          while (e1.hasMoreElements())
            returnVec.addElement(e1.nextElement());
        }
      }
    }
    return returnVec;
  }

  /*
   * Returns true if node1 is a skipped node found beneath node.
   */
  public boolean isSkipChildren(IBaseModel model, Element node, Element node1) {
    boolean result = false;
    
    // The full recursive search is done only when node1 is itself a skip node; otherwise the
    // answer is false at once.
    if (isSkipNode(model, node1)) {
      Vector v1 = getSkippedNodesInPath(model,node);
      result = v1.contains(node1);
    }
    
  
    return result;
  }
  /*
   * Returns true if the node's (entity) name is one of the skip node tags.
   */
  public boolean isSkipNode(IBaseModel model, Element node) {
    boolean result = false;

    String[] possibleNodes = getSkipNodeTags();
    
    // A null tag array means nothing is skipped.
    if (possibleNodes != null) {
      String nodesName = node.getNodeName();
      
      // Identifiable elements are compared by their reference name, not the raw tag name.
      if (model.isIdentifiableElement(node))
        nodesName = model.getReferenceFromEntity(nodesName);
    
      for (int i= 0; i < possibleNodes.length; i++){
        if (nodesName.equals(possibleNodes[i])){
          result =  true;
          break;
        }
      }
    }
    return result;
  }
  
}
