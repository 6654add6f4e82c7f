package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.EventListener;

/**
 * Listens for objects being deleted (see ObjectAddRemoveSupport).
 */
public interface ObjectDeletedListener extends EventListener
{
	/**
	 * Implementations get the deleted object from the event's getSource().
	 */
	public void objectDeleted(ObjectDeletedEvent e);
}
