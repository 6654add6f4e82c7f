package com.ibm.mqao.mqab.extensions;

import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Customizer that fires a single "finished" event whenever an object is set. It holds no state of
 * its own apart from its listeners.
 */
public class MRCollectionCustomizer
  extends JPanel
  implements Customizer
{

  private static final String copyright =
    "Licensed Material - Property of IBM \n"
      + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
      + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  Vector m_listeners;

  /**
   * 
   * Constructor for MRCollectionCustomizer.
   */
  public MRCollectionCustomizer()
  {
    super();
    // Initial capacity 5, growing by 3 when full.
    m_listeners  = new Vector(5,3);
  }

  /**
   * Add a PropertyChangeListener that is notified of every change made by this customizer.
   * @param  listener  - The PropertyChangeListener to be added
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    m_listeners.addElement(listener);
  }

  protected void notifyListeners(String strOld, String strNew){
      for(int i=0; i<m_listeners.size(); i++) {
        // All listeners share the fixed property name "finished", and the old and new values come
        // from the caller.
        PropertyChangeEvent event = new PropertyChangeEvent(this, "finished", strOld, strNew);
        PropertyChangeListener listener = (PropertyChangeListener)m_listeners.elementAt(i);
        listener.propertyChange(event);
      }
  }

  /**
   * Remove a PropertyChangeListener.
   * @param  listener  - The PropertyChangeListener
   */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    m_listeners.removeElement(listener);
  }

  /**
   * Sets the object to customize and notifies the listeners with a "finished" event.
   * @param bean		The object to customize.
   */
  public void setObject(Object bean)
  {
   // The bean is ignored. Setting any object reports "true" changing to "false" under "finished".
   notifyListeners("true","false");
  }

}
