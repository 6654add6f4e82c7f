/*
 * Narrows the inherited Remove enablement by looking only at the first selected element. Stale
 * references and items in stale projects go straight to the inherited enablement. Children of
 * external or external-model elements are disabled, as is an MRElementRef directly under an
 * MRContextTag. Every other selection, including an empty one, uses the inherited behaviour.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.RemoveAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class accomplish the enablemente of the Remove action.  
 * Setting the enablement of non applicable elements as false.
 *
 */
public class MRRemoveAction extends RemoveAction
{

	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	
	public MRRemoveAction(Tool tool)
	{
		super(tool);
	}

	/**
	 * @see Action#enable()
	 */
	public void enable()
	{
		ElementVector vec = ((ITransfer) getTool()).getSelection();
		if (vec.getLength() > 0) {
			Element child = vec.item(0);
			// This runs before the parent tests, so those tests never disable a stale item.
			if ((ToolsModelUtil.isReference(child) && m_model.isReferenceStale(child)) || (MRModelUtil.isProjectStale(m_model, child))) {
				super.enable();
				return;
			}
			Node parentNode = child.getParentNode();
			// A root element's parent is the document node, not an Element; it becomes null here
			// and the parent checks are skipped.
			Element parentChild = (parentNode instanceof Element) ? (Element) parentNode : null;
			if ((parentChild != null) && (parentChild.getNodeType() == Node.ELEMENT_NODE)) {
				if (MRModelUtil.isExternalElement(m_model, parentChild) || MRModelUtil.isExtModelElement(m_model, parentChild)) {
					setEnabled(false);
					return;
				}
			}
			String childNodeName = child.getNodeName();
			if (parentChild != null) {
				String parentNodeName = parentChild.getTagName();
				// Cannot delete contexTag (for reference)
				if (childNodeName.equals("MRElementRef") && parentNodeName.equals("MRContextTag")) {
					setEnabled(false);
					return;
				}
			}
		}
		//default behavior
		super.enable();
	}
}
