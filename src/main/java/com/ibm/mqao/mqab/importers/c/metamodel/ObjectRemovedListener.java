package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.EventListener;

/**
 * Listens for objects being removed (see ObjectAddRemoveSupport).
 */
public interface ObjectRemovedListener extends EventListener
{
	/**
	 * Called with the event that describes the object just removed.
	 */
	public void objectRemoved(ObjectRemovedEvent e);
}
