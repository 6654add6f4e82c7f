package com.ibm.ivm.tools.propertysheet;

import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * This class is used to show an empty Customizer panel.
  *
 */

public class BlankCustomizer extends JPanel implements Customizer
{
    
    private static final String copyright =
       "Licensed Material - Property of Example Corp \n" +
       "Example Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
       "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
       "restricted by GSA ADP Schedule Contract with Example Corp.";  	

	/**
	 * Keeps track of the registered listeners
	 */
	Vector m_listeners = new Vector(5,3);
	
	/**
	 * Adds a PropertyChange Listener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.addElement(listener);
	}		

	/**
	 * Notifies a change to the property editor
	 * @param oldvalue The old value before the change
	 * @param newvalue The new value after the change
	 */
	protected void notifyListeners(String oldvalue, String newvalue)
	{
		for(int i = 0; i<m_listeners.size();i++)
		{
			// Every event has the property name "finished" and the fixed values "true" to "false".
			PropertyChangeEvent event = new PropertyChangeEvent(this, "finished", oldvalue, newvalue);
			((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(event);
		}	
	}
	
	/**
	 * Removes a PropertyChange Listener
	 */	
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.removeElement(listener);
	}
	
	/**
	 * Sets the object to customize
	 */
	public void setObject(Object value)
	{
		// Any object passed in is ignored. Setting it only signals completion to listeners.
		notifyListeners("true", "false");
	}

}
