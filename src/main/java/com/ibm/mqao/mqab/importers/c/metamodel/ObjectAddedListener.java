package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.EventListener;

/**
 * Listens for objects being added (see ObjectAddRemoveSupport).
 */
public interface ObjectAddedListener extends EventListener
{
	/**
	 * Called with the event that describes the object just added.
	 */
	public void objectAdded(ObjectAddedEvent e);
}
