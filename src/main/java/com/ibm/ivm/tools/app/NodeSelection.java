package com.ibm.ivm.tools.app;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import org.w3c.dom.Element;

/**
 * Offers one element both as itself and as its toString text, for drag and clipboard transfers.
 */
public class NodeSelection implements Transferable {
	private final static String copyright =	"Licensed Material - Property of Example Corp. \nMQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	public final static int NODE = 0;
	public final static int STRING = 1;
	public final static int NUM_FLAVORS = 2;

	private Element fNode;
	private DataFlavor[] fFlavors;

	// ==========================================================================
	/** Construct an NodeSelection. */
	public NodeSelection(Element node) {
		fNode = node;
		// NODE and STRING are the slot indexes in this array; NUM_FLAVORS must stay equal to the
		// slot count.
		fFlavors = new DataFlavor[NUM_FLAVORS];
		try {
			fFlavors[NODE]   = new DataFlavor(Class.forName("org.w3c.dom.Element"), "XML Element");
			// If the class lookup fails, the NODE slot stays null and the STRING slot is never
			// filled, so later equals calls on a null flavor would throw.
			fFlavors[STRING] = DataFlavor.stringFlavor;
		} catch (ClassNotFoundException e) {
			System.out.println(e.getMessage());
		}
	}
		
	// ==========================================================================
	/** Returns an object which represents the data to be transferred.  The
	    class of the object returned is defined by the representation class
	    of the flavor. */
	synchronized public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (flavor.equals(fFlavors[NODE])) {
			return (Object)fNode;
		}
		if (flavor.equals(fFlavors[STRING])) {
			// The text flavor is just the node's toString, not serialized XML.
			return (Object)fNode.toString();
		}
		throw new UnsupportedFlavorException(flavor);
	}
		
	// ==========================================================================
	/**Returns an array of DataFlavor objects indicating the flavors
	   the data can be provided in.  The array should be ordered
	   according to preference for providing the data (from most
	   richly descriptive to least descriptive). */
	synchronized public DataFlavor[] getTransferDataFlavors() {
		// The internal array is returned, so callers can change the offered flavors.
		return fFlavors;
	}

	// ==========================================================================
	/** Returns whether or not the specified data flavor is supported for
	    this object. */
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return (flavor.equals(fFlavors[NODE]) || flavor.equals(fFlavors[STRING]));
	}

}
