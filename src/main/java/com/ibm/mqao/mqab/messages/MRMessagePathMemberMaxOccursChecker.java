/*
 * Validates a maxOccurs value for a message path member against its minOccurs. initialize() must
 * run first: it reads the value attribute of the first MRMessagePathMember_minOccurs element under
 * the maxOccurs element's parent. isValueValid accepts null or empty input and rejects non-numbers
 * and values below 1. It also rejects values below the minimum when one was read.
 */
package com.ibm.mqao.mqab.messages;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MRMessagePathMemberMaxOccursChecker implements IMRElementChecker
{
	private static final String  copyright = 
			"Licensed Material - Property of Example Corp. \n"+
			"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
			"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
			"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
			"restricted by GSA ADP Schedule Contract with Example Corp.";
	protected Element m_maxOccursValue = null;
	/**
	 * Stays null when no minOccurs element exists, and then the minimum check is skipped.
	 */
	protected String  m_minOccursValue = null;
	
	public MRMessagePathMemberMaxOccursChecker(Element maxOccursElement)
	{
		m_maxOccursValue = maxOccursElement;		
	}
	
	public void initialize()
	{
		Element parent = (Element)m_maxOccursValue.getParentNode();
		NodeList minOccursList = parent.getElementsByTagName("MRMessagePathMember_minOccurs");
		if (minOccursList.getLength() > 0)
		{
			m_minOccursValue = ((Element)minOccursList.item(0)).getAttribute("value");
			if (m_minOccursValue == null)
				m_minOccursValue = "";	
		}
	}
	
	/**
	 * With minOccurs "3": "5" passes, "2" and "0" fail, "abc" fails through the caught parse
	 * error, and "" passes; a minOccurs that is not a number makes every non-empty value fail.
	 */
	public boolean isValueValid(String value)
	{
		boolean isOK = true;
		
		try
		{
			if (value != null && !value.equals(""))
			{
				Integer testValue = new Integer(value);
				if (testValue.intValue() < 1)
					isOK = false;
				else
				{
					if (value.equals("") ||
						m_minOccursValue == null ||
						m_minOccursValue.equals(""))
					{
					}
					else
					{
						int minValue = Integer.parseInt(m_minOccursValue);
						if (testValue.intValue() < minValue)
						{
							isOK = false;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			isOK = false;
		}
		return isOK;
	}
}
