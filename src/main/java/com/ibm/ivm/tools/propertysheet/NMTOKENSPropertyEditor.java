/*
 * Edits the "value" attribute of a DOM Element, offering a fixed list of space-separated tokens as
 * the editor's tags. The constructor splits the token string into m_values, which getTags returns.
 * setValue stores the element, and setAsText writes its "value" attribute. Each change sends every
 * registered listener a PropertyChangeEvent named by the element's "xmi.label" attribute. setValue
 * must be called before getAsText, setAsText or notifyListeners, because they read m_value.
 */
package com.ibm.ivm.tools.propertysheet;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.w3c.dom.Element;

public class NMTOKENSPropertyEditor
	implements java.beans.PropertyEditor
{
	private static final String copyright =
		 "Licensed Material - Property of Acme \nAcme MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Acme Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Acme Corp.";




	protected Element m_value = null;
	protected String[] m_values = null;
	protected java.util.Vector m_listeners = new java.util.Vector(5, 3);

	public NMTOKENSPropertyEditor(String values)
	{
		String strVal;
		int numTags = 0;
		int blankIndex = 0;
		// Count the number of named values
		strVal = values;
		// The first pass only counts tokens: each loop consumes one token and the blank after it,
		// so "a b c" gives 3, while two adjacent blanks yield an empty token ("a  b" counts 3) and
		// an empty string gives a zero-length array.
		while (strVal.length() > 0)
		{
			blankIndex = strVal.indexOf(" ");
			if (blankIndex == -1)
				strVal = "";
			else
				strVal = strVal.substring(blankIndex + 1);

			numTags++;
		}

		m_values = new String[numTags];
		// Load values
		strVal = values;
		int index = 0;

		// The second pass re-walks the same tokens; index advances only when a blank follows, so
		// for "a b" m_values becomes {"a", "b"}, and a trailing blank in "a " still leaves just
		// {"a"}.
		while (strVal.length() > 0)
		{
			blankIndex = strVal.indexOf(" ");
			if (blankIndex == -1)
			{
				m_values[index] = strVal;
				strVal = "";
			}
			else
			{
				m_values[index] = strVal.substring(0, blankIndex);
				strVal = strVal.substring(blankIndex + 1);
				index++;
			}
		}
	}


	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.addElement(listener);
	}
	public String getAsText()
	{
		return m_value.getAttribute("value");
	}
	public java.awt.Component getCustomEditor()
	{
		return null;
	}
	public String getJavaInitializationString()
	{
		return null;
	}
	public String[] getTags()
	{
		return m_values;
	}	
	public Object getValue()
	{
		return (Object) m_value;
	}
	public boolean isPaintable()
	{
		return false;
	}

	/**
	 * A fresh event is built for each listener, with the new value read from the element at
	 * notification time.
	 */
	protected void notifyListeners(String oldValue) 
	{
		for (int i = 0; i < m_listeners.size(); i++) 
		{
			PropertyChangeEvent changeEvent =	new PropertyChangeEvent(
							  this,
							  m_value.getAttribute("xmi.label"),
							  oldValue,
							  m_value.getAttribute("value"));

			PropertyChangeListener propertyChangeListener = (PropertyChangeListener)(m_listeners.elementAt(i));

			propertyChangeListener.propertyChange(changeEvent);
		}
	}
	public void paintValue(Graphics gfx, Rectangle box)
	{
	}
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.removeElement(listener);
	}
	
	public void setAsText(String text) throws IllegalArgumentException
	{
		// Returns without notifying when the text equals the current value; a null text on an
		// element with no attribute is caught by the second test, since getAttribute gives an
		// empty string rather than null.
		if ((text == null && getAsText() == null) ||
			(text != null && text.equals(getAsText())))
		return;   // no change

		String oldValue = m_value.getAttribute("value");
		
		// Null and empty text are both stored as an empty attribute.
		if (text == null || text.equals(""))
		{
			m_value.setAttribute("value", "");
			notifyListeners(oldValue);
		}
		else
		{
			m_value.setAttribute("value", text);
			notifyListeners(oldValue);
		}
	}
	/**
	 * On the first call oldValue stays null; listeners are notified even when the same element is
	 * set again.
	 */
	public void setValue(Object value)
	{
		// notify listeners of the new value
		String oldValue = null;
		if (this.m_value != null)
			oldValue = m_value.getAttribute("value");

		this.m_value = (Element) value;

		notifyListeners(oldValue);
	}
	public boolean supportsCustomEditor()
	{
		return false;
	}
}
