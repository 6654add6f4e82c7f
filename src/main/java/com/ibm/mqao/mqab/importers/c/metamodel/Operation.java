/*
 * Models an operation whose return value and parameters are Usage children and whose OperationRule
 * children give each usage a direction, from which the in, out and in/out lists are built.
 * Children are linked by deleted-listener registration: addRule and setReturn hook this operation
 * onto the child, and objectDeleted later clears the return, updates the parameter and rule
 * vectors, recomputes the parent flag and saves. Header and library lists live in a separate
 * Environment object that the operation delegates to. Parameter and rule vectors are created
 * lazily by their getters.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Purpose: An operation extends the CiimplexBase as operations have
 *          owners. An operation/method of an interface
*/
public abstract class Operation extends CiimplexBase
    implements Persistence
{
    private static final String copyright =
       "Licensed Material - Property of Example Corp. \nExample Adapter Builder Version 1.0 - 0000-X00 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

    /** the return of this operation  */
    protected Usage   _return = null;
    /** a collection of Usage elements of parameters of this operation */
    protected Vector _parameters = null;
    /** a collection of OperationRule elements/rules of this operation */
    protected Vector _rules = null;
    /** The environment for this operation */
    protected Environment _environment = new Environment();

    public Operation(CiimplexBase owner)
    {
        super(owner);
    }
    public Operation(CiimplexBase owner, String name)
    {
        super(owner, name);
    }
    public Operation(CiimplexBase owner, String name, String description)
    {
        super(owner, name, description);
    }
    /**
     * Header and library calls all go to whichever Environment is current, so replacing it through
     * setEnvironment swaps both lists at once.
     */
    public void addHeader(String header)
    {
       _environment.addHeader(header);
    }
    public void addLibrary(String library)
    {
       _environment.addLibrary(library);
    }
    public void addParameter(Usage parameter)
        throws DBException
    {
        // getParameters() creates the vector on first use, so addToChildVector is never handed a
        // null vector.
        addToChildVector(parameter, getParameters());
        // Any added parameter makes this operation a parent; objectDeleted recomputes the flag
        // when children go away.
        setIsParent(true);
    }
    public void addRule (OperationRule rule)
        throws DBException
    {
        getRules().addElement(rule);
        // Registering as a deleted listener means the rule's deletion calls objectDeleted here,
        // which passes the rules vector to objectDeletedStuff.
        rule.addObjectDeletedListener(this);
        setIsParent(true);
    }
    public abstract Object clone();
    public abstract Usage  createParameter(String name, String description)
        throws DBException, DuplicateException;
    public abstract Usage  createReturn(String name, String description)
        throws DBException;
    public void delete()
        throws DBException
    {
        // Only the references to return, parameters and rules are dropped before the base
        // deletion; the children are not deleted here.
        _return      = null;
        _parameters  = null;
        _rules       = null;
        super.delete();
    }
    public Vector getChildren()
        throws DBException
    {
        //
        // The children are the return and the parameters
        //
        int size = 5;
        // Order is return first, then parameters as stored; rules are not counted as children.
        // Example: return r with parameters p1, p2 yields [r, p1, p2].
        Vector children = new Vector(size);
        if (getReturn() != null)
        {
           children.addElement(getReturn());
        }
        if (getParameters() != null)
        {
           // getParameters() in the condition has already created _parameters, so enumerating the
           // field directly cannot meet null.
           Enumeration children_enum = _parameters.elements();
           while (children_enum.hasMoreElements())
           {
                children.addElement(children_enum.nextElement());
           } // while
        } // if
        return (children);
    } // getChildren
    public Environment getEnvironment()
    {
       return (_environment);
    }
    public Vector getHeaders()
    {
       System.out.println("Operation::getHeaders : <"+_environment.getHeaders()+">");
       return (_environment.getHeaders());
    }
    public Vector getInOuts()
        throws DBException
    {
        //
        // Based upon the direction of the operation rules we
        // are to return the list of usages that are in/out (direction 2)
        //
        Vector inouts = new Vector(getRules().size());
        // The rule count is the most entries this can return; matches keep the rules' order.
        Enumeration elements = getRules().elements();
        OperationRule rule;
        while (elements.hasMoreElements())
        {
           rule = (OperationRule)elements.nextElement();
           if (rule.getDirection() == 2)
           {
               inouts.addElement(rule.getUsage());
           }
        }
        return inouts;
    }
    public Vector getIns()
        throws DBException
    {
        //
        // Based upon the direction of the operation rules we
        // are to return the list of usages that are in (direction 0)
        //
        Vector ins = new Vector(getRules().size());
        // Same scan as getInOuts, keeping only usages whose rule direction is 0.
        Enumeration elements = getRules().elements();
        OperationRule rule;
        while (elements.hasMoreElements())
        {
           rule = (OperationRule)elements.nextElement();
           if (rule.getDirection() == 0)
           {
               ins.addElement(rule.getUsage());
           }
        }
        return ins;
    }
    public Vector getLibraries()
    {
        return (_environment.getLibraries());
    }
    public Vector getOuts()
        throws DBException
    {
        //
        // Based upon the direction of the operation rules we
        // are to return the list of usages that are out (direction 1)
        //
        Vector outs = new Vector(getRules().size());
        //
        // We must initialize the outs with the return!
        //
        outs.addElement(getReturn());
        // The return is already first, even when null: for return r and rules out u1, in u2 the
        // result is [r, u1]; with no return it is [null, u1].
        Enumeration elements = getRules().elements();
        OperationRule rule;
        while (elements.hasMoreElements())
        {
           rule = (OperationRule)elements.nextElement();
           if (rule.getDirection() == 1)
           {
               outs.addElement(rule.getUsage());
           }
        }
        return (outs);
    }
    public Vector   getParameters()
        throws DBException
    {
       // Callers never get null from here; isParametersPresent reads the field instead, so it
       // reports false without allocating.
       if (_parameters == null)
       {
           _parameters = new Vector();
       }
       return (_parameters);
    }
    public Usage getReturn()
    {
        return (_return);
    }
    public Vector getRules()
        throws DBException
    {
        if (_rules == null)
        {
            _rules = new Vector();
        }
        return (_rules);
    }
    public boolean isParametersPresent()
    {
        if (_parameters == null)
        {
            return (false);
        }
        return (_parameters.size() > 0);
    }
    public boolean isRulesPresent()
    {
        if (_rules == null)
        {
            return (false);
        }
        return(_rules.size() > 0);
    }
    public static void main (String[] args)
    {
    } // main
    public void objectDeleted(ObjectDeletedEvent e)
    {
        if (e == null)
        {
            return;
        }
        Object source = e.getSource();
        if (source == null)
        {
            return;
        }
        // Deleting the return goes through setReturn(null), which fires a removed event, unhooks
        // this listener and calls delete() on that usage.
        if (source.equals(_return))
        {
            System.out.println(getClass()+"@"+Integer.toHexString(hashCode())+
                    "<"+_oid+">"+
                   ": object deleted <"+
                    source.getClass()+"@"+
                    Integer.toHexString(source.hashCode())+">");
            System.out.println(getClass()+"@"+Integer.toHexString(hashCode())+
                    "<"+_oid+">"+
                   ": deleted object was return, setting return null");
            setReturn(null);
        }
        // The flag tells objectDeletedStuff which vector the source may belong to: a Usage source
        // pairs with _parameters, an OperationRule source with _rules, and the other call gets
        // false.
        objectDeletedStuff(e, (source instanceof Usage), _parameters);
        objectDeletedStuff(e, (source instanceof OperationRule), _rules);
        if (_parameters != null)
        {
            // Recomputed only when the parameter vector exists: true if a parameter remains or a
            // return is set; rules do not count.
            setIsParent((_parameters.size() > 0) || (_return != null));
        }
        try
        {
            // A failed save is only reported on standard output, so the base handler still runs.
            save();
        }
        catch(DBException x)
        {
            System.out.println("----- objectDeleted update failed.-----");
        }
        super.objectDeleted(e);
    } // objectDeleted
    public void removeParameter(Usage parameter)
    {
        // Removal goes straight to the fields and leaves the parent flag as it was.
        _parameters.removeElement(parameter);
    }
    public void removeRule (OperationRule rule)
    {
        _rules.removeElement(rule);
    }
    public void saveAll() throws DBException
    {
    }
    public void         setEnvironment(Environment environment)
    {
       _environment = environment;
    }
    public void setHeaders(Vector headers)
    {
       _environment.setHeaders(headers);
    }
    public void setLibraries(Vector libs)
    {
       _environment.setLibraries(libs);
    }
    public void         setParameters(Vector parameters)
        throws DBException
    {
        // The current vector, created here if absent, is passed as the old contents and the result
        // replaces the field.
        _parameters = setChildVector(parameters,getParameters());
    }
    public void         setReturn(Usage rtn)
    {
        // Passing the current instance does nothing: no removed or added events fire and the
        // return is not deleted.
        if (_return == rtn)
        {
           return;
        }
        CiimplexBase retemp = null;
        if (_return != null)
        {
            //
            // Unhook, delete original 
            //
            fireObjectRemoved(_return);
            // Unhooking and clearing _return before delete() means a deleted notification from the
            // old return can no longer match _return in objectDeleted and call setReturn again.
            _return.removeObjectDeletedListener(this);
            retemp = _return;
            _return = null;
            try
            {
                retemp.delete();
            }
            catch(DBException x)
            {
                System.out.println("---- Unable to delete original return ---");
            }
            retemp = null;
        }
        //
        // Now add the new return
        //
        _return = rtn;
        if (_return != null)
        {
            // The new return is hooked for deletion before the added event fires; a null argument
            // just leaves the old return deleted and none set.
            _return.addObjectDeletedListener(this);
            fireObjectAdded(_return);
            setIsParent(true);
        }
    }
    public void setRules(Vector rules)
        throws DBException
    {
        _rules = setChildVector(rules,getRules());
    }
    public String      toString()
    {
        String op = getNameOID();
        op+=getNameOID("_return",getReturn());
        // Each vector section catches its own DBException, so a failure in one still leaves the
        // other sections in the string.
        try
        {
            op+=getNameOIDVector("_parameters", getParameters());
        }
        catch(DBException x)
        { 
            System.out.println("Operation exception: "+x);
        }
        try
        {
            op+=getNameOIDVector("_rules", getRules());
        }
        catch(DBException x)
        { 
            System.out.println("Operation exception: "+x);
        }
        return fixToString(op);
    }
} // Operation
