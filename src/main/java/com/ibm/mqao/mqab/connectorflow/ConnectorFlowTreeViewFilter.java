/*
 * Shapes the connector flow tree. allowsChildren names the container elements that may expand, and
 * getFilterTags returns the tags passed to AbstractInOutTagFilter, chosen by which adapter types
 * are enabled. Both flags are read once from MQAdapter in the constructor, so a filter keeps the
 * settings in force when it was created. Java support takes precedence over CICS support, and
 * neither flag affects allowsChildren.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.AbstractInOutTagFilter;
import com.ibm.mqao.mqab.app.MQAdapter;

import org.w3c.dom.Element;

public class ConnectorFlowTreeViewFilter extends AbstractInOutTagFilter
{

  private static final String copyright = "Licensed Material - Property of Example Vendor "
                                          + "\nExample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 "
                                          + "\n(C) Copyright Example Vendor 2000 - All Rights Reserved. "
                                          + "\nUS Government Users Restricted Rights - Use, duplication or disclosure "
                                          + "\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Both flags are set only in the constructor and drive only the choice of list in getFilterTags.
   */
  protected boolean m_cicsEnabled = false;
  protected boolean m_javaEnabled = false;

  public ConnectorFlowTreeViewFilter()
  {
    m_cicsEnabled = MQAdapter.isCICSEnabled();
    m_javaEnabled = MQAdapter.isJavaEnabled();
  }

  /**
   * Return true if the Node can have children.
   */
  public boolean allowsChildren(IBaseModel model, Element ref)
  {
    boolean createElementChildren = false;

    // The test uses the node name, so Workspace and the listed Collection and Group tags return
    // true. Every Ref tag returns false, and so does "MapFCTypeGroup", because only the map
    // collection is listed.
    String tagName = ref.getNodeName();
    if (tagName.equals("Workspace") ||
        tagName.equals("NavigatorTypeCollection") ||
        tagName.equals("NavigatorTypeGroup") ||
        tagName.equals("DecisionFCTypeCollection") ||
        tagName.equals("DecisionFCTypeGroup") ||
        tagName.equals("DataContextFCTypeCollection") ||
        tagName.equals("DataContextFCTypeGroup") ||
        tagName.equals("IterationFCTypeCollection") ||
        tagName.equals("IterationFCTypeGroup") ||
        tagName.equals("CommandFCTypeCollection") ||
        tagName.equals("CommandFCTypeGroup") ||
        tagName.equals("ClassFCTypeCollection") ||
        tagName.equals("ClassFCTypeGroup") ||
        tagName.equals("MapFCTypeCollection") ||
        tagName.equals("MQCICSAdapterCollection") ||
        tagName.equals("MQCICSAdapterGroup") ||
        tagName.equals("MQSourceAdapterCollection") ||
        tagName.equals("MQSourceAdapterGroup") ||
        tagName.equals("MQTargetAdapterCollection") ||
        tagName.equals("MQTargetAdapterGroup") ||
        tagName.equals("JavaServiceAdapterCollection") ||
        tagName.equals("JavaServiceAdapterGroup"))
    {
      createElementChildren = true;
    }

    return createElementChildren;
  }

  /**
   * Demotes the C3ML elements that are to be filtered from the root level.
   */
  public String[] getFilterTags()
  {
    // The branch order means the Java list is used whenever Java is enabled, even if CICS is
    // enabled too; the CICS list applies only when Java is off.
    if (m_javaEnabled)
    {
      // Identical to the default list except that it leaves out "CommandFCTypeCollection".
      String[] filterTags =
        {"CommandFCTypeRef", "CommandFCTypeGroup",
          "ClassFCTypeRef", "ClassFCTypeGroup", "ClassFCTypeCollection",
          "DataContextFCTypeRef", "DataContextFCTypeGroup",
          "DataContextFCTypeCollection",
          "DecisionFCTypeRef", "DecisionFCTypeGroup",
          "DecisionFCTypeCollection",
          "IterationFCTypeRef", "IterationFCTypeGroup",
          "IterationFCTypeCollection", "MapFCTypeRef",
          "MapFCTypeCollection", "MQCICSAdapterRef",
          "MQCICSAdapterGroup",
          "MQSourceAdapterRef", "MQSourceAdapterGroup",
          "MQSourceAdapterCollection", "MQTargetAdapterRef",
          "MQTargetAdapterGroup",
          "MQTargetAdapterCollection",
          "JavaServiceAdapterRef", "JavaServiceAdapterGroup",
          "JavaServiceAdapterCollection",
          "NavigatorTypeRef", "NavigatorTypeGroup",
          "NavigatorTypeCollection",
          "MessageProcessingNodeTypeRef", "InTerminalTypeRef",
          "OutTerminalTypeRef", "ErrorTerminalTypeRef"};
      return filterTags;
    }
    else if (m_cicsEnabled)
    {
      // Compared with the default list, it adds "MQCICSAdapterCollection" and leaves out
      // "ClassFCTypeCollection", the MQSource, MQTarget and JavaService adapter collections, and
      // "ErrorTerminalTypeRef".
      String[] filterTags =
        {"CommandFCTypeRef", "CommandFCTypeGroup",
          "CommandFCTypeCollection",
          "ClassFCTypeRef", "ClassFCTypeGroup",
          "DataContextFCTypeRef", "DataContextFCTypeGroup",
          "DataContextFCTypeCollection",
          "DecisionFCTypeRef", "DecisionFCTypeGroup",
          "DecisionFCTypeCollection",
          "IterationFCTypeRef", "IterationFCTypeGroup",
          "IterationFCTypeCollection", "MapFCTypeRef",
          "MapFCTypeCollection", "MQCICSAdapterRef",
          "MQCICSAdapterGroup", "MQCICSAdapterCollection",
          "MQSourceAdapterRef", "MQSourceAdapterGroup",
          "MQTargetAdapterRef", "MQTargetAdapterGroup",
          "JavaServiceAdapterRef", "JavaServiceAdapterGroup",
          "NavigatorTypeRef", "NavigatorTypeGroup",
          "NavigatorTypeCollection", 
          "MessageProcessingNodeTypeRef", "InTerminalTypeRef",
          "OutTerminalTypeRef"};
      return filterTags;
    }
    else
    {
      // The default list names every Ref, Group and Collection tag checked here except
      // "MQCICSAdapterCollection" and "MapFCTypeGroup", and it includes all three terminal refs.
      String[] filterTags =
        {"CommandFCTypeRef", "CommandFCTypeGroup",
          "CommandFCTypeCollection",
          "ClassFCTypeRef", "ClassFCTypeGroup",
          "ClassFCTypeCollection",
          "DataContextFCTypeRef", "DataContextFCTypeGroup",
          "DataContextFCTypeCollection",
          "DecisionFCTypeRef", "DecisionFCTypeGroup",
          "DecisionFCTypeCollection",
          "IterationFCTypeRef", "IterationFCTypeGroup",
          "IterationFCTypeCollection", "MapFCTypeRef",
          "MapFCTypeCollection", "MQCICSAdapterRef",
          "MQCICSAdapterGroup", "MQSourceAdapterRef",
          "MQSourceAdapterGroup", 
          "MQSourceAdapterCollection", 
          "MQTargetAdapterRef",
          "MQTargetAdapterGroup",
          "MQTargetAdapterCollection",
          "JavaServiceAdapterRef", "JavaServiceAdapterGroup",
          "JavaServiceAdapterCollection",
          "NavigatorTypeRef", "NavigatorTypeGroup",
          "NavigatorTypeCollection",
          "MessageProcessingNodeTypeRef", "InTerminalTypeRef",
          "OutTerminalTypeRef", "ErrorTerminalTypeRef"};
      return filterTags;
    }
  }

  /**
   * Return the type of filtering this filter performs.
   * Return the code for the default filter type.
   */
  public int getFilterType()
  {
    return 0;
  }
}
