/*
 * Orders ResourceProperties objects by their labels with a Collator for the default locale, so the
 * order follows that locale's text rules rather than raw char values. It implements
 * IObjectComparer, the comparer type that ObjectSorter takes.
 */
package com.ibm.ivm.tools.common;

import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ResourceProperties;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.text.Collator;

public class ResourcePropertiesComparer implements IObjectComparer
{
	public final static String copyright =
		"Licensed Material - Property of Northwind Systems \n" +
		"Northwind Systems MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
		"(C) Copyright Northwind Systems 2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Northwind Systems.";

	protected Collator m_collator = null;
	
    public ResourcePropertiesComparer()
	{
		m_collator = Collator.getInstance();
	}
	
	public int compare(Object o1, Object o2)
	{
		// A null argument makes compare throw ToolsModelException, with the message for key
		// C3ML0006 naming this class's compare method.
		if (o1 == null || o2 == null)
		{
			String msg = 
				ModelMessages.getInstance().getString("C3ML0006", this.getClass().getName()+".compare");
			throw new ToolsModelException(msg);
		}

		// An argument of any other type fails here with ClassCastException.
		String s1 = ((ResourceProperties)o1).getLabel();
		String s2 = ((ResourceProperties)o2).getLabel();
				
		return m_collator.compare(s1, s2);
	}
}
