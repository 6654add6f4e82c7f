package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Vector;

/**
 * Purpose: Given a class that wants the ability to add and remove objects 
 *          and have the objects notify the object of any objects it contains
 *          being deleted - this class provides the methods to perform those 
 *          operations.
*/
public class ObjectAddRemoveSupport
{
    private static final String copyright =
       "Licensed Material - Property of Example Corp. \nExample Adapter Builder Version 1.0 - 0000-X00 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

    /** ObjectAddedListener objects object wants to be notified of */
    private Vector _objectAddedListenerChain;
    /** ObjectRemovedListener objects object wants to be notified of */
    private Vector _objectRemovedListenerChain;
    /** ObjectDeletedListener objects object wants to be notified of */
    private Vector _objectDeletedListenerChain;

    private static final boolean debug = false;
    /** Object instance this support runs on behalf of */
    Object                       _source;
  
    /**
     * The source is passed as the event source of every event fired from here; it is not checked
     * for null, and java.util.EventObject rejects a null source when an event is built.
     */
    public ObjectAddRemoveSupport(Object source)
    {
        _source = source;
    }
    /**
     * Listeners are created lazily and a listener already in the chain is not added twice, so each
     * one is notified at most once per event.
     */
    public void addObjectAddedListener(ObjectAddedListener l)
    {
        if (_objectAddedListenerChain == null)
        {
            _objectAddedListenerChain = new Vector();
        }
        if (!_objectAddedListenerChain.contains(l))
        {
            _objectAddedListenerChain.addElement(l);
        }
    }
    public void addObjectDeletedListener(ObjectDeletedListener l)
    {
        if (_objectDeletedListenerChain == null)
        {
            _objectDeletedListenerChain = new Vector();
        }
        if (!_objectDeletedListenerChain.contains(l))
        {
            _objectDeletedListenerChain.addElement(l);
        }
    }
    public void addObjectRemovedListener(ObjectRemovedListener l)
    {
        if (_objectRemovedListenerChain == null)
        {
            _objectRemovedListenerChain = new Vector();
        }
        if (!_objectRemovedListenerChain.contains(l))
        {
            _objectRemovedListenerChain.addElement(l);
        }
    }
    /**
     * Listeners are called in the order they were registered; an exception from one stops the rest
     * from being notified.
     */
    public void fireObjectAdded(Object child)
    {
        if (_objectAddedListenerChain == null)
        {
            return;
        }
        Vector clonelist;
        ObjectAddedListener o;
        //
        // Just in case the events create add and remove listeners
        // we synchronize and clone the listener list
        //
        synchronized (this)
        {
            // Listeners see a snapshot, so one that adds or removes listeners during the callback
            // changes only later firings, not this loop.
            clonelist = (Vector)_objectAddedListenerChain.clone();
        }
        ObjectAddedEvent oae = new ObjectAddedEvent(_source, child);
        for (int index = 0; index < clonelist.size(); index++)
        {
            o = (ObjectAddedListener) clonelist.elementAt(index);
            o.objectAdded(oae);
        }
    }
    /**
     * The child argument is not passed on; the event carries only the source, since the source
     * itself is the thing being deleted.
     */
    public void fireObjectDeleted(Object child)
    {
        if (_objectDeletedListenerChain == null)
        {
            return;
        }
        Vector clonelist;
        ObjectDeletedListener o;
        //
        // Just in case the listeners create add and remove listeners
        // we synchronize and clone the listener list
        //
        synchronized(this)
        {
            clonelist = (Vector)_objectDeletedListenerChain.clone();
        }
        ObjectDeletedEvent ode = new ObjectDeletedEvent(_source);
        for (int i = 0; i < clonelist.size(); i++)
        {
            o = (ObjectDeletedListener) clonelist.elementAt(i);
            o.objectDeleted(ode);
        }
        //
        // Now we clear the listener vectors as we must be deleted
        //
        synchronized (this)
        {
            _objectAddedListenerChain   = null;
            _objectRemovedListenerChain = null;
            _objectDeletedListenerChain = null;
        }
    }
    public void fireObjectRemoved(Object child)
    {
        if (_objectRemovedListenerChain == null)
        {
            return;
        }
        Vector clonelist;
        ObjectRemovedListener o;
        //
        // Just in case the listeners create add and remove listeners
        // we synchronize and clone the listener list
        //
        synchronized(this)
        {
            clonelist = (Vector)_objectRemovedListenerChain.clone();
        }
        ObjectRemovedEvent ore = new ObjectRemovedEvent(_source,child);
        for (int i = 0; i < clonelist.size(); i++)
        {
            o = (ObjectRemovedListener) clonelist.elementAt(i);
            o.objectRemoved(ore);
        }
    }
    /**
     * Removing from a chain that was never created, or removing an unknown listener, is quietly
     * ignored.
     */
    public void removeObjectAddedListener(ObjectAddedListener l)
    {
        if (_objectAddedListenerChain == null)
        {
            return;
        }
        _objectAddedListenerChain.removeElement(l);
    }
    public void removeObjectDeletedListener(ObjectDeletedListener l)
    {
        if (_objectDeletedListenerChain == null)
        {
            return;
        }
        _objectDeletedListenerChain.removeElement(l);
    }
    public void removeObjectRemovedListener(ObjectRemovedListener l)
    {
        if (_objectRemovedListenerChain == null)
        {
            return;
        }
        _objectRemovedListenerChain.removeElement(l);
    }

}
