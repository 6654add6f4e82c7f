package com.ibm.mqao.mqab.extensions;

import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRModelUtil;

import org.w3c.dom.Element;

/**
 * This PropertyEditor is used by Modeler to display
 * the <i>Default Indicator</i> property that has a boolean value.
 *
 */

public class MRValidValueMemberDefaultIndPropertyEditor
	extends MRTrueFalsePropertyEditor
{

	private static final String copyright = 
		"Licensed Material - Property of IBM \n"+
  		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
  		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
  		"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
  		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Constructor.
	 */
	public MRValidValueMemberDefaultIndPropertyEditor()
	{
		super(IMRPropertyConstants.MR_TRUE_FALSE, IMRPropertyConstants.MR_TRUE_FALSE);
	}
	
	/** Sets the PropertyEditor value using an Element.
	 *
	 *  @param value An Element containing the PropertyEditor value.
	 */
	public void setValue(Object value) 
	{
		// Unlike the VDP editor, the old value here comes from the previously set element,
		// captured before m_value is replaced. On the first call it is null.
		String oldValue = null;
		if (m_value != null)
			oldValue = m_value.getAttribute("value");
		m_value = (Element) value;
		
		// The element itself is tested, not its grandparent. m_internal is only cleared here, so
		// it stays false once an external element has been seen.
		if (m_value != null && (MRModelUtil.isExternalElement(m_model, m_value) ||
				MRModelUtil.isExtModelElement(m_model, m_value)))
			m_internal = false;
		 
		notifyListeners(oldValue);
	}
}
