package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.AddToWorkspaceAction;

import org.w3c.dom.Element;

/** The ConnectorFlowAddToWorkspaceAction provides the Add To Workspace action
 * for the connector flow. Group elements are treated as reference collections.
 */
public class ConnectorFlowAddToWorkspaceAction extends AddToWorkspaceAction
{
    private static final String copyright =
      "Licensed Material - Property of IBM " +
      "\nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 " +
      "\n(C) Copyright IBM Corp. 2000 - All Rights Reserved. " +
      "\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
      "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";

 /** The constructor
   * @param tool The Tool that owns the menu contribution.
   * @param element The element associated with this action.
   */
  public ConnectorFlowAddToWorkspaceAction(Tool tool, Element element)
  {
    super(tool, element);
  }

  /**
   * Treats an element as a reference collection when the model says so, or when its tag name ends
   * in "Group", so group elements get collection handling even if the model does not list them.
   */
  protected boolean isRefCollection(Element element)
  {
    boolean ret = false;
    if ((m_model.isReferenceCollection(element)) || element.getTagName().endsWith("Group"))
      ret =  true;

    return ret;
  }

}
