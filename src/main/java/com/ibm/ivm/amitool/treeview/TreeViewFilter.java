package com.ibm.ivm.amitool.treeview;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.AbstractInOutTagFilter;

import org.w3c.dom.Element;

/** This class implements the Filter interface and is used by
 * the TreeView class to filter out elements from the view.  Nodes
 * whose tags match the getFilterTags() list will not be added
 * to the treeview.  If others need to filter additional tags, you can either
 * modify this class, or chain additional filters together.
 */
public class TreeViewFilter extends AbstractInOutTagFilter {
    // Notice of Copyright
    final static private String copyright_notice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private IBaseModel m_model;
    /**
     * Policies and policy references are shown without children.
     */
    public boolean allowsChildren(IBaseModel model, Element element) {
        String name = element.getNodeName();
        if (name.equals("Policy") ||
            name.equals("PolicyRef"))
            return false;
        return true;
    }

    /**
     * Returns list of tags that this class filters out.
     */
    public String[] getFilterTags() {

        // Tags hidden from the tree. Services is listed here and also in TreeView's filter-in
        // list, so the two lists must be changed together.
        return new String[] {
            "Subscriber_SenderRef",
            "Subscriber_ReceiverRef",
            "Publisher_SenderRef",
            "DistributionListCollection",
            "DistributionListRef",
            "PolicyRef",
            "ServiceRef",
            "Services",
            "ServicePointRef",
            "ServicePointCollection",
            "PolicyCollection",
            "PublisherCollection",
            "SubscriberCollection",
            "PublisherRef",
            "SubscriberRef"
        };
    }

    public int getFilterType() {
        // The filter type is always 0.
        return 0;
    }

}
