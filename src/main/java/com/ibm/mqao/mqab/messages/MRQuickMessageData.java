/*
 * Bundles a vector of entries, lists of element and type references, a message-required flag and a
 * tool name into one value object. The five-argument constructor sets every field, and the getters
 * return them as stored. With the no-argument constructor the references stay null and the flag
 * stays false.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivm.tools.model.ElementVector;

import java.util.Vector;

public class MRQuickMessageData {

private static final String copyright = "Licensed Material - Property of IBM \n" +
                                        "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                                        "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
                                        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * These fields have package access, so classes in this package can read or change them without
     * going through the getters.
     */
    Vector m_entries = null;
    ElementVector m_elementRefs = null;
    ElementVector m_typeRefs = null;
    String m_toolName = null;
    boolean m_isMsgRequired = false;

    // Constructor
    public MRQuickMessageData() {
    }

    /**
     * Keeps the passed vectors themselves rather than copies, so later changes to them show
     * through the getters.
     */
    public MRQuickMessageData(Vector entries, ElementVector elementRefs, ElementVector typeRefs, boolean isMsgRequired, String toolName) {
        m_entries = entries;
        m_elementRefs = elementRefs;
        m_typeRefs = typeRefs;
        m_isMsgRequired = isMsgRequired;
        m_toolName = toolName;
    }
    public ElementVector getElementRefs() {
        return m_elementRefs;
    }
    public Vector getEntries() {
        return m_entries;
    }
    public String getToolName() {
        return m_toolName;
    }
    public ElementVector getTypeRefs() {
        return m_typeRefs;
    }
    public boolean isMsgRequired() {
        return m_isMsgRequired;
    }
}
