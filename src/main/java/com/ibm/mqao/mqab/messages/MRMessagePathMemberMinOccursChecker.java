/*
 * Checks whether a proposed minOccurs value for a message path member is acceptable, given its
 * maxOccurs setting. The constructor stores the minOccurs element, and initialize() must run
 * before isValueValid() so the maxOccurs value can be read from the parent element; otherwise only
 * the non-negative check applies.
 */
package com.ibm.mqao.mqab.messages;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MRMessagePathMemberMinOccursChecker implements IMRElementChecker{
    
	private final static String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
       "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
       "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
       "restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Element m_minOccursAttrib= null;
    /**
     * Holds the maxOccurs value text; it stays null until initialize() finds a maxOccurs element,
     * and null or empty skips the upper-bound check.
     */
    protected String m_maxOccursAttrib= null;
    
    public MRMessagePathMemberMinOccursChecker(Element minOccursAttrib ){
        m_minOccursAttrib = minOccursAttrib;
    }
    
    public void initialize(){
        Element MRMessageMember = (Element)m_minOccursAttrib.getParentNode();
        String minOccursAttValue = m_minOccursAttrib.getAttribute("value") == null? "" : m_minOccursAttrib.getAttribute("value");
        // getElementsByTagName searches all descendants in document order, so only the first match
        // is used.
        NodeList maxOccursList = MRMessageMember.getElementsByTagName("MRMessagePathMember_maxOccurs");
        if(maxOccursList.getLength()>0){
            Element maxOccursAttrib = (Element)maxOccursList.item(0);
            m_maxOccursAttrib = maxOccursAttrib.getAttribute("value");
            if(m_maxOccursAttrib == null)
              m_maxOccursAttrib = "";              
        }
    }
    
    public boolean isValueValid(String value){
        boolean valueValid = true;
        
        String minOccurs = m_minOccursAttrib.getAttribute("value" );
        
        try{
            // Null or empty input counts as 0; non-numeric text throws NumberFormatException,
            // which the catch turns into invalid.
            Integer minOccursValue = (value == null || value.equals("")) ? new Integer(0) : new Integer(value);
            if(minOccursValue.intValue() <0)
                valueValid = false;
            else if(m_maxOccursAttrib != null && !m_maxOccursAttrib.equals("")){
                Integer maxOccursValue = new Integer(m_maxOccursAttrib);
                // Example: value "3" with maxOccurs "2" is invalid; a non-numeric maxOccurs is
                // also invalid, through the catch.
                if(minOccursValue.intValue() > maxOccursValue.intValue())
                    valueValid = false;
            }
        }
        catch(Exception e){
            valueValid = false;
        }
        
        return valueValid;
    }
    
}
