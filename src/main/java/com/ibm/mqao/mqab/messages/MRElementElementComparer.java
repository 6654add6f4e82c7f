package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.ElementComparer;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.mqao.mqab.model.MRMResourceProperties;

import org.w3c.dom.Element;

/**
 *  Element Comparer for MRM. This modifies the
 * compare() method to check the message identifiers
 * if the names (according to the class's SortField property)
 * are identical.
 */	
public class MRElementElementComparer extends ElementComparer {
	private final static String copyright = "Licensed Material - Property of IBM \n"
											+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
											+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
											+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	/**
	 * Constructor
	 *
	 * @param attribute The SortField in XML corresponding to comparison attribute
	 */
	public MRElementElementComparer(String attribute) {
		super(attribute);
	}
	/**
	 * Looked up once per comparer from the application's Development model; the cast fails if that
	 * model has another type.
	 */
	protected IBaseModel                m_model             = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");

	/**
	 * Override the standard compare method to include comparison of
	 * the identifier
	 * See class documentation for explanation of functionality.
	 *
	 * @param o1 	the first element
	 * @param o2	the second element
	 * 
	 * @return integer comparison integer like that returned
	 * 		by the JDK compare routines
	 */
	public int compare(Element o1, Element o2) {

        String id1 = "", id2 = "";
        // If either lookup throws, the identifiers stay empty or partly set, and ties between
        // equal empty identifiers still compare as 0.
        try { 
            id1 = ((MRMResourceProperties)m_model.getDocumentProperties(o1)).getIdentifier();	
            id2 = ((MRMResourceProperties)m_model.getDocumentProperties(o2)).getIdentifier();	
        } catch (Exception e) {
            // compare without identifiers
        }
		
        int res;
        // With no sort attribute, elements are ordered by tag name only and identifiers are not
        // used.
        if (m_attributeEmpty) {
            res = m_collator.compare(o1.getTagName(), o2.getTagName());
        } else {
            res = m_collator.compare(o1.getAttribute(m_attribute), o2.getAttribute(m_attribute));
            //
            // MRM - If labels are identical, then compare the identifiers (if
            // applicable).
            //
            if (res == 0 && id1 != null && id2 != null) {
                res = m_collator.compare(id1,id2);
            }
        }
        return res;
    }
}
