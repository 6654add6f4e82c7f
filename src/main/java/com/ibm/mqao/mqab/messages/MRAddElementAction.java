package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.AddElementAction;
import com.ibm.ivm.tools.app.AddNodeSmartGuide;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;

/**
 * Adds an action to a popup window for message resources model element.
 */
public class MRAddElementAction extends AddElementAction {

    /**
     * Constructs the "&Add..." action bar item.
     * @param tool an instance of the tool.
     * @param element the Element to get this Action.
     */
    public MRAddElementAction(Tool tool, Element element) {
	super(tool, element);
    }

    protected AddNodeSmartGuide createSmartGuide(Tool tool,
						 IBaseModel model,
						 Element parent, 
						 Element element) {
      // Supplies the MR-specific guide so the added page lists message resources through
      // MRAddNodePage.
      return new MRAddNodeSmartGuide(tool, model, parent, element);
    }

    /**
     * Only the first selected item is checked; an empty selection goes straight to the inherited
     * rule.
     */
    public void enable() {
	// Disable this Action if the selected item is a reference & it is stale,
	// if the selected item is a project & it is stale
	// or if a child reference of the selected item is stale
	ElementVector selection = ((ITransfer)getTool()).getSelection();
	if (selection.getLength() > 0) {
	    Element item = selection.item(0);
	    // A stale reference, a stale project or a stale child reference each disables the action,
	    // because adding under stale data would act on outdated content.
	    if ((ToolsModelUtil.isReference(item) && m_model.isReferenceStale(item)) ||
		MRModelUtil.isProjectStale(m_model, item) ||
		MRModelUtil.isChildRefStale(m_model, item)) {
	      
	        setEnabled(false);
		return;
	    }
	}
	super.enable();    
    }

    /**
     * Treats an MRProjectRef as a reference collection as well, beside the ones the model reports.
     */
    protected boolean isRefCollection(Element element) {
	if (m_model.isReferenceCollection(element) ||
	    element.getTagName().equals("MRProjectRef"))
	    return true;
	else
	    return false;
    }
}
