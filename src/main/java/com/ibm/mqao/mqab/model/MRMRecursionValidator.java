package com.ibm.mqao.mqab.model;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ICheckinValidator;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.RecursionException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.mqao.mqab.messages.MRModelUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Checkin validator that rejects recursive references between MRM elements.
 * 
 */
public class MRMRecursionValidator implements ICheckinValidator, IAppMessageKey {
	private static final String copyright =
		"Licensed Material - Property of Sample Vendor \n"
			+ "Sample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Sample Vendor Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";


/**
 * Check to see whether recursive references exist within checked in elements. 
 * MRM project elements should conform to the following recursion rules:
 *  
 * 1. Complex type composition hierarchy paths must not contain a loop.
 * 2  Message composition hierarchy paths must not contain a loop.
 * 
 * A detected loop raises a RecursionException.
 *   	
 * @param elements java.util.Enumeration - checked in elements
 */
public void execute(Enumeration elements) {
	// Requires the default model to be an ApplicationModel and the development submodel to
	// implement IBaseModel; otherwise the casts throw ClassCastException.
	ApplicationModel appModel =	(ApplicationModel) Application.getApplication().getDefaultModel();
	IBaseModel model = (IBaseModel) appModel.getModel(ApplicationModel.DEVELOPMENT_MODEL);
	ModelMessages messages = ModelMessages.getInstance();
	
	// Shared by all checked-in elements. Once an element's subtree has been fully explored without
	// a loop, later roots skip it.
	Hashtable traversedXLinks = new Hashtable(); // Traversed
	Stack traversalStack = new Stack();

	// Loop through each checked in element.
	while (elements.hasMoreElements()) {
		Element topLevelElement = (Element) elements.nextElement();
		// check only MRElement, MRCompound and references to them
		if (!topLevelElement.getTagName().equals("MRElement")
			&& !topLevelElement.getTagName().equals("MRCompound")
			&& !topLevelElement.getTagName().equals("MRElementRef")
			&& !topLevelElement.getTagName().equals("MRCompoundRef"))
			continue;

		// If element is a composition reference, resolve reference
		if (ToolsModelUtil.isReference(topLevelElement)) {
			topLevelElement = model.resolveReference(topLevelElement);
		}
		
		// Instantiate a new xlinkstack with the checked in element (this represents the root of the 
		// current traversal)
		Hashtable xlinkStack = new Hashtable();
		// Each stack entry is a finished flag and an element, built by setupTraverseElement.
		traversalStack.push(setupTraverseElement(topLevelElement, false));

		// Depth first traversal of model hierarchy
		// For each traversed xlink, add the xlink to the traversal stack
		// As xlinks are popped off the traversal stack, elements retrieved are pushed onto the 
		// xlinkstack.
		// If an element being retrieved is already in the xlinkstack, a recursive reference has
		// been detected.
		// If an element being retrieved is in the traversal xlinks, it has already been 
		// traversed and is not retrieved again
		while (!traversalStack.isEmpty()) {
			Vector topLevelEntry = (Vector) traversalStack.pop();
			Element entryElement = (Element) topLevelEntry.elementAt(1);
			String entryElemName = entryElement.getTagName();
			XLink entryElemXLink = new XLink(entryElement,model.isUsingWorkspaceRepository());
			String xLinkAttr = entryElemXLink.toAttribute();
			// If the element's xlink is flagged as finished, remove from xlinkstack
			if (((Boolean) topLevelEntry.elementAt(0)).booleanValue() == true) {
				xlinkStack.remove(xLinkAttr);
				traversedXLinks.put(xLinkAttr,entryElement);
				continue;
			}

			// Push the element onto the xlinkstack and add a flag to the stack to 
			// remove from the xlinkstack when it pops
			traversalStack.push(setupTraverseElement(entryElement, true));
			xlinkStack.put(xLinkAttr,entryElement);

			// If the element iteration xlink is in traversal xlinks then it has already been
			// traversed and need not be retrieved again.
			if (traversedXLinks.containsKey(xLinkAttr)) continue;

			// If element is not in traversal xlinks then retrieve it's children. When retrieving
			// children, if the child's xlink is in the xlinkstack then a recursive reference has
			// been detected. If the child's xlink is in traversal xlinks then
			// it has already been traversed and need not be retrieved again.
			if (entryElemName.equals("MRCompound")) {
				// getElementsByTagName searches all descendants, not only direct children.
				NodeList typeMembers = entryElement.getElementsByTagName("MRTypeMember");
				int typeMemberSize = typeMembers.getLength();
				for (int i = 0; i < typeMemberSize; i++) {
					Element mrTypeMember = (Element) typeMembers.item(i);
					NodeList typeRefChildList = mrTypeMember.getElementsByTagName("MRElementRef");
					// MRCompoundRef is used only when the member has no MRElementRef.
					if (typeRefChildList.getLength() == 0) {
						typeRefChildList = mrTypeMember.getElementsByTagName("MRCompoundRef");
					}

					Element typeRefChildElem = null;						
					if (typeRefChildList.getLength() != 0) {
						typeRefChildElem = (Element) typeRefChildList.item(0);
					}

					// Members without a reference, or with a stale one, are skipped rather than
					// reported.
					if (typeRefChildElem == null || model.isReferenceStale(typeRefChildElem)) 
						continue;

					Element actualTypeRef = model.resolveReference(typeRefChildElem);
					Node nestedTypeRef = MRModelUtil.getTypeRef(actualTypeRef);
					// A simple type ends the path, so it is never pushed.
					if (nestedTypeRef == null || nestedTypeRef.getNodeName().equals("MRSimpleRef"))  {
						continue;
					}
					
					XLink childElemXLink = new XLink(actualTypeRef,model.isUsingWorkspaceRepository());
					String childXLinkAttr = childElemXLink.toAttribute();
					// Determine if element is part of recursive reference
					if (xlinkStack.containsKey(childXLinkAttr)) {
						String errorMessage = messages.getString(MRRECURSION_DETECTED,
							model.getElementDisplayName(actualTypeRef),
							model.getElementDisplayName(entryElement));
						// The exception ends the whole check, and any remaining checked-in
						// elements are not examined.
						throw new RecursionException(errorMessage);
					} else if (!traversedXLinks.containsKey(childXLinkAttr)) {
						traversalStack.push(setupTraverseElement(actualTypeRef, false));
					}
				}
			} else if (entryElemName.equals("MRElement")) {
				// Only the first MRCompoundRef beneath the element is followed.
				NodeList typeRefElement =  entryElement.getElementsByTagName("MRCompoundRef");
				if (typeRefElement.getLength() > 0) {
					Element typeRefElem = (Element) typeRefElement.item(0);
					if (!model.isReferenceStale(typeRefElem)) {
						Element actualTypeRef = model.resolveReference(typeRefElem);
						XLink childElemXLink = new XLink(actualTypeRef,model.isUsingWorkspaceRepository());
						String childXLinkAttr = childElemXLink.toAttribute();
							// Determine if element is part of recursive reference
						if (xlinkStack.containsKey(childXLinkAttr)) {
							String errorMessage = messages.getString(MRRECURSION_DETECTED,
								model.getElementDisplayName(entryElement),
								model.getElementDisplayName(actualTypeRef));
							throw new RecursionException(errorMessage);
						} else if (!traversedXLinks.containsKey(childXLinkAttr)) {
							traversalStack.push(setupTraverseElement(actualTypeRef, false));
						}
					}						
				}		
			}
		}
	}
}
/**
 * Sets up vector element for non-recursive traversal [array[0] : completion flag; array[1] : element] 
 * 
 * @param theElement org.w3c.dom.Element - element to push on traversal stack
 * @param isFinished boolean - element is finished flag
 * @return java.util.Vector - data for traversal vector

 */
private Vector setupTraverseElement(Element theElement,boolean isFinished) {
	// The flag goes at index 0 and the element at index 1; execute reads them by these positions.
	java.util.Vector finishedFlagStack = new Vector();
	finishedFlagStack.addElement(new Boolean(isFinished));
	finishedFlagStack.addElement(theElement);
	return finishedFlagStack;
}
}
