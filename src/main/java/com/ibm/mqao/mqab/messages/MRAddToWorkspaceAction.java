package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.AddNodeSmartGuide;
import com.ibm.ivm.tools.app.AddToWorkspaceAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;

/**
 * Workspace add action that uses the MR guide and also disables itself on stale selections.
 */
public class MRAddToWorkspaceAction extends AddToWorkspaceAction {

    /**
     * Constructs the "&Add ..." action bar item that will contain smartguide
     * so collections can be added to workspace.
     * @param tool the current Tool.
     * @param element the Element to check.
     */
    public MRAddToWorkspaceAction(Tool tool, Element element) {
	super(tool, element);
    }

    protected AddNodeSmartGuide createSmartGuide(Tool tool,
						 IBaseModel model,
						 Element parent, 
						 Element element) {
      // Uses the MR guide, so collections listed for adding follow message resource paths.
      return new MRAddNodeSmartGuide(tool, model, parent, element);
    }

    public void enable() {
	// Disable this Action if the selected item is a reference & it is stale
	// or if the selected item is a project & it is stale
	ElementVector selection = ((ITransfer)getTool()).getSelection();
	// Looks only at the first selected item; with no selection the inherited enable rule applies.
	if (selection.getLength() > 0) {
	    Element item = selection.item(0);
	    // Unlike the element add action, stale child references do not disable this one.
	    if ((ToolsModelUtil.isReference(item) && m_model.isReferenceStale(item)) ||
		MRModelUtil.isProjectStale(m_model, item)) {
	        setEnabled(false);
		return;
	    }
	}
	super.enable();    
    }

    /**
     * An MRProjectRef counts as a reference collection as well as whatever the model reports.
     */
    protected boolean isRefCollection(Element element) {
	if (m_model.isReferenceCollection(element) ||
	    element.getTagName().equals("MRProjectRef"))
	    return true;
	else
	    return false;
    }

}
