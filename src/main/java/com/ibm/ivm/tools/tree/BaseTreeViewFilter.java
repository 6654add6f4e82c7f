/*
 * Decides which DOM elements get a tree node: an element passes only if the model does not class
 * it as an attribute, hidden or a connection type, and its node name differs from what
 * ToolsModelUtil.getTypeRefFromEntity gives for that name. Every element may have children.
 */
package com.ibm.ivm.tools.tree;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BaseTreeViewFilter implements TreeNodeFilter
{
	private final static String copyright =
			"Licensed Material - Property of Example Vendor " +
			"\nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 " +
			"\n(C) Copyright Example Vendor 2001 - All Rights Reserved. " +
			"\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
			"\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Never restricts children; subclasses can override this to stop expansion.
   */
  public boolean allowsChildren(IBaseModel model, Element element)
  {
	return true;
  }
  public boolean passNode(IBaseModel model, Element element)
  {
		boolean result = false;
		if ( element.getNodeType() == Node.ELEMENT_NODE )
		{
		  Element node = element;	
		  if ( model.isAttribute(node) == false &&
		       model.isHidden(node) == false &&
		       model.isConnectionType(node) == false )
		  {
		    String elementName = ToolsModelUtil.getTypeRefFromEntity(element.getNodeName() );
			// Example: if getTypeRefFromEntity gives back the same name it was given, the element
			// is rejected; a different name lets it through.
			if (elementName.equals(node.getNodeName()) == false )
				result = true;
		  }
		}
		return result;
  }
}
