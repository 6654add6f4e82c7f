package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.LinkEvent;

/**
 * Used to relay progress of an operation, either as a status report or as a
 * position of the progress bar.
 */
public class ProgressEvent extends LinkEvent {
	/**
	 * The event type is STATUS for a status message or PROGRESS for a bar position.
	 */
	private final static String copyright =	"Licensed Material - Property of Example Corp. \nMQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
    static public final int  STATUS = 0;
    static public final int PROGRESS = 1;

    //=========================================================================
    /**
     * Creates a report message event.
	 * @param	model       reference to the model doing the operation
	 * @param   status      an IProgressEventData that describes what the operation is doing
     */
    public ProgressEvent (AbstractModel model, IProgressEventData status) {
        super(model, STATUS, status);
    }
    //=========================================================================
    /**
     * Creates a progress event.
	 * @param	model       reference to the model doing the operation
	 * @param   progress    position of the progress bar
     */
    public ProgressEvent (AbstractModel model, int progress) {
        // The bar position travels as a boxed Integer with type PROGRESS.
        super(model, PROGRESS, new Integer(progress));
    }
}
