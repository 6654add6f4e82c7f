package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;

/**
 * Link event signalling a change in the clipboard's contents.
 */

public class ClipboardEvent 
    extends 
        LinkEvent 
{
    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

    /** Used to indicate that the cut or copy buffer has been emptied. */
    public static final int EMPTY     = 10;
    
    /** Used to indicate that the cut or copy buffer has been filled. */
    public static final int NON_EMPTY = 11;

    /**
     * Construct a ClipboardEvent.
     *
     * @param tool the Tool sending the event
     * @param id the event id
     * @param collID the collection ID
     * @param item the clipboard item
     */

    public ClipboardEvent(Tool tool, int id, String collID, Object item) {

        super(tool, id, collID, item);
    }
}
