package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Augmentor for an FCInteraction. It extends ElementAugmentor.
 */
public class FCInteractionAugmentor extends ElementAugmentor {
   private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * Removes this interaction from its parent, then removes the parent's InTerminal and
	 * OutTerminal children that its terminal references pointed at. Every child node is cast to
	 * Element, so whitespace or text children would fail the cast.
	 */
	public void deleteNode(IModelAugmentor augmentor, Element element) {
		/* Get the terminals references with getAttribute
		   Find the terminals with getAttribute
		   Delete the terminal references
		   Delete the terminals
		*/
		Node mb = (Element)element.getParentNode();

		// Holds the UUIDs taken from the reference hrefs; a UUID can appear more than once, and
		// each removal below matches only one entry.
		Vector terminals = new Vector();
		NodeList children = element.getChildNodes();
		// Get all the terminals
		for (int i = 0; i < children.getLength(); i++) {
			// If it's a terminal reference, save its label UUID
			if (((Element)children.item(i)).getTagName().equals("InTerminalRef") ||
				((Element)children.item(i)).getTagName().equals("OutTerminalRef")) {
				// The UUID is the text after the last "|" in the href. With no "|", lastIndexOf
				// gives -1 and the whole href is kept.
				String ref = ((Element)children.item(i)).getAttribute("href"); ///$NON-NLS-1$
				// Save where the label UUID starts after the String "|"
				terminals.addElement(ref.substring(ref.lastIndexOf("|")+1));
			}
		}

		// Delete the FCInteraction or IterationFCInteraction
		mb.removeChild(element);

		// Delete the terminals
		children = mb.getChildNodes();
		// Get all the terminals
		for (int i = (children.getLength() - 1); i >= 0; i--) {
			// If we have exhausted the list of terminals we have found to match,
			// quit looking
			if (terminals.size() > 0) {
				// The loop runs backwards because removeChild shrinks the live child list, and
				// going forward would skip the node that moves into the removed slot.
				if (((Element)children.item(i)).getTagName().equals("InTerminal") ||
					((Element)children.item(i)).getTagName().equals("OutTerminal")) {
					String uuid = ((Element)children.item(i)).getAttribute("xmi.uuid");
					// Once the UUID list is empty, no more terminals are removed; the loop keeps
					// running but skips every node.
					if (terminals.contains(uuid)) {
						mb.removeChild((Element)children.item(i));
						// Removing a matched UUID stops a second terminal with the same UUID from
						// being deleted.
						terminals.removeElement(uuid);
					}
				}
			}
		}
	}
}
