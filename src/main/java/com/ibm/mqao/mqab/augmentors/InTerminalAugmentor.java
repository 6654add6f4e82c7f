package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.webdav.UUID;

import org.w3c.dom.Element;

/**
 * Augmentor for an InTerminal. It extends ElementAugmentor.
 */
public class InTerminalAugmentor extends ElementAugmentor {
   private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/*
       Used during a drag and drop copy/paste.
       The clone gets a new xmi.uuid, and its drawing location is
       offset from the target's location.

       @param source - one of the element's (type of InTerminal) in the source
                       tree being copied.
       @param target - the element whose location the clone is placed relative to.
    */
    public Element cloneNode(IModelAugmentor augmentor, Element source, Element target) {
		// The clone gets a fresh xmi.uuid so it does not share its identity with the source.
		Element clone = super.cloneNode(augmentor, source, target);
		UUID uuid = new UUID();

		// Create xmi.uuid
		clone.setAttribute("xmi.uuid", uuid.toString());

		// Set the new drawing location
		Integer x = new Integer(target.getAttribute("x"));
		// The clone is placed 30 to the right of and 50 below the target. For example, a target at
		// x=100, y=200 puts the clone at 130, 250. A missing or non-numeric "x" or "y" throws
		// NumberFormatException.
		clone.setAttribute("x", new Integer(x.intValue()+30).toString()); //$NON-NLS-1$

		Integer y = new Integer(target.getAttribute("y"));
		clone.setAttribute("y", new Integer(y.intValue()+50).toString()); //$NON-NLS-1$

		return clone;
	}
}
