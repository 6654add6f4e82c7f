package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * Purpose: An operation rule is a Ciimplex as it can be owned by an
 *          operation
*/
public final class OperationRule extends CiimplexBase
   implements Persistence
{
    private static final String copyright =
       "Licensed Material - Property of Example Corp. \nExample Adapter Builder Version 1.0 - 0000-X00 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp."; 

    /** The usage of this operation rule */
    protected Usage _usage = null;
    /** TRUE if operation rule is required given modifier */
    protected boolean _isRequired = false;
    /** TRUE if rule is errorreturn */
    protected boolean _isErrorReturn = false;
    /** direction of the operation rule: 0 in, 1 out, 2 in/out (default) */
    protected int _direction = 2;
    public OperationRule(CiimplexBase owner)
    {
        super(owner);
    }
    public OperationRule(CiimplexBase owner, String name)
    {
        super(owner, name);
    }
    public OperationRule(CiimplexBase owner, String name, String description)
    {
        super(owner, name, description);
    }
    /**
     * The copy shares the owner, OID and usage of this rule, so both refer to the same Usage.
     */
    public Object clone()
    {
        OperationRule newrule = new OperationRule(null, _name, _description);
        newrule._owner   = _owner;
        newrule.setName(_name);
        newrule.setDescription(_description);
        newrule.setOID(_oid);
        newrule.setUsage(_usage);
        newrule.setDirection(_direction);
        newrule.setIsRequired(_isRequired);
        newrule.setIsErrorReturn(_isErrorReturn);
        return (newrule);
    }
    /**
     * Listeners are told before the usage is cleared, so while they handle the event getUsage
     * still returns the usage.
     */
    public void delete()
        throws DBException
    {
        fireObjectDeleted();
        _usage         = null;
        super.delete();
    }
    /**
     * Get the value of _direction.
     * @return value of _direction.
     */
    public int getDirection()
    {
        return(_direction);
    }
    /**
     * Get the value of _usage.
     * @return value of _usage.
     */
    public Usage getUsage()
    {
       return(_usage);
    }
    /**
     * Get the value of _isErrorReturn.
     * @return value of _isErrorReturn.
     */
    public boolean isErrorReturn()
    {
        return(_isErrorReturn);
    }
    /**
     * Get the value of _isRequired.
     * @return value of _isRequired.
     */
    public boolean isRequired()
    {
        return(_isRequired);
    }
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
        // A rule cannot stand without its usage, so the deletion of any Usage it hears about
        // deletes the rule as well.
        if (source instanceof Usage)
        {
            System.out.println(getClass()+"@"+Integer.toHexString(hashCode())+
                    ": object deleted <"+
                    source.getClass()+"@"+
                    Integer.toHexString(source.hashCode())+">");
            System.out.println(getClass()+"@"+Integer.toHexString(hashCode())+
                    ": deleted object was Parameter, deleting self.");
            try
            {
                delete();
            }
            catch(DBException d)
            {
                System.out.println("---- Error deleting OperationRule ----");
            }
        }
        super.objectDeleted(e);
    }
    public void save()
       throws DBException
    {
    }
    public void saveAll()
       throws DBException
    {
    }
    /**
     * Set the value of _direction.
     * @param Value to assign to _direction.
     */
    public void setDirection(int direction)
    {
        _direction = direction;
    }
    /**
     * Set the value of _isErrorReturn.
     * @param Value to assign to _isErrorReturn.
     */
    public void setIsErrorReturn(boolean newIsErrorReturn)
    {
        _isErrorReturn = newIsErrorReturn;
    }
    /**
     * Set the value of _isRequired.
     * @param Value to assign to _isRequired.
     */
    public void setIsRequired(boolean newIsRequired)
    {
        _isRequired = newIsRequired;
    }
    /**
     * Set the value of _usage.
     * @param Value to assign to _usage.
     */
    public void setUsage(Usage usage)
    {
        _usage = usage;
    }
    /**
     * The field labels are joined straight onto their values, with no separators in between.
     */
    public String      toString()
        {
        String opr = getNameOID();
        opr+=getNameOID("_usage",getUsage());
        opr+="_isrequired"+_isRequired;
        opr+="_isErrorReturn"+_isErrorReturn;
        opr+="_direction"+_direction;
        return fixToString(opr);
    }

} // OperationRule
