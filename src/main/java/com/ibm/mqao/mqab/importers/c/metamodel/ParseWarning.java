package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Vector;

/**
 * Purpose:  Used to return warning information when you can't
 *           parse something completely.
*/
public class ParseWarning
{
    private static final String copyright =
       "Licensed Material - Property of Example Corp. \nExample Adapter Builder Version 1.0 - 0000-X00 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

    /** Vector: ParseWarning's message */
    private Vector _message = null;

    /** String:  ParseWarning's title */
    private String _title = null;

    /**
     * Construct the ParseWarning.
     *
     */
    public ParseWarning()
    {
        // With no title given, toString starts with an empty title followed by a colon.
        _title = new String();
        _message = new Vector();
    }

    /**
     * Construct the ParseWarning.
     *
     * @param title  <code>String</code> parse warning title.
     */
    public ParseWarning( String title )
    {
        _message = new Vector();
        _title = title;
    }

    /**
     * message concatenation method.
     *
     * @param str <code>String</code> message to append.
     */
    public void append( String str )
    {
        _message.addElement( str );
    }

    /**
     * Gets the message value.
     *
     * @return message value.
     */
    public Vector message()
    {
        return _message;
    }

    /**
     * Sets the message value.
     *
     * @param value  <code>Vector</code> message value.
     */
    public void message( Vector value )    
    {
        _message = value;
    }

    /**
     * Gets the title value.
     *
     * @return title value.
     */
    public String title()
    {
        return _title;
    }

    /**
     * Sets the title value.
     *
     * @param value  <code>String</code> title value.
     */
    public void title( String value )    
    {
        _title = value;
    }

    /**
     * toString method.
     *
     * @return <code>String</code> output string
     */
    public String toString( )
    {
        StringBuffer ret_str = new StringBuffer();
        ret_str.append( _title ).append(": \n");
        for (int i = 0; i < _message.size(); i++)
            ret_str.append((String)_message.elementAt( i ) );
        return ret_str.toString();
    }
}
