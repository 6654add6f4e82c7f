package com.ibm.ivm.tools.common;

import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.text.Collator;

import org.w3c.dom.Element;

/**
 * Compare an element to another element based on a specified attribute.
 * By default, element's tag name is used for comparison.
 * Use <code>setAttribute</code> method to specify an attribute to be used.
 */
public class ElementComparer implements IObjectComparer {

	public static final String copyright = "Licensed Material - Property of Acme Software \nAcme Software MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Acme Software 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Acme Software.";

	/** Collator is used to handle internationalization */
	protected Collator m_collator = null;

	/** Attribute used for comparison purpose */
	protected String m_attribute = null;

	/** Is the attribute used empty */
	protected boolean m_attributeEmpty;

	/**
	 * Object used to compare DOM elements according to their tag name or an optional attribute value. 
	 */
	public ElementComparer() {

		// The default-locale collator gives locale-aware order rather than raw code-point order.
		m_collator = Collator.getInstance();
		// Tag-name comparison is the default until an attribute is set.
		setAttribute("");
	}

	/**
	 * @param attribute the attribute to be used for comparison
	 * Object used to compare DOM elements according to an specified attribute name 
	 */
	public ElementComparer(String attribute) {

		this();
		setAttribute(attribute);
	}

	/**
	 * Compare specified elements with the collator.
	 * Default attribute is element's tag name.
	 * @see #setAttribute
	 *
	 * @param obj1 element to be compared with obj2
	 * @param obj2 element to be compared with obj1
	 * @return a negative value if obj1 is smaller than obj2,
	 *         a positive value if obj1 is greater than obj2,
	 *		   0 if obj1 is equal obj2
	 */
	public int compare(Object obj1, Object obj2) {

		// Null input is reported as a toolkit exception, not a NullPointerException; the message
		// has the class and method name.
		if (obj1 == null || obj2 == null) {

			// Just place toolkit exception
			String bundle = "C3ML0006";
			bundle = ModelMessages.getInstance().getString(bundle, getClass().getName() + ".compare");
			throw new ToolsModelException(bundle);
		}

		// Anything other than a DOM Element gives a ClassCastException.
		Element element1 = (Element) obj1;
		Element element2 = (Element) obj2;
		String result1, result2;

		if (m_attributeEmpty) {

			// Get tag name
			result1 = element1.getTagName();
			result2 = element2.getTagName();

		} else {

			// Get elem attribute
			result1 = element1.getAttribute(m_attribute);
			result2 = element2.getAttribute(m_attribute);
		}

		return m_collator.compare(result1, result2);
	}

	/**
	 * Set attribute name to be used for compare only.
	 * If name is empty or null, compare is done on element tag name
	 * 
	 * @param attribute name of the attribute to be used for comparison.
	 */
	public void setAttribute(String attribute) {

		// Null and empty are treated alike, so m_attribute is never null.
		if (attribute == null || attribute.equals("")) {

			m_attribute = "";
			m_attributeEmpty = true;

		} else {

			m_attribute = attribute;
			m_attributeEmpty = false;
		}
	}
}
