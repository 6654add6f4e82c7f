package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.C3MLPopupMenuData;

import org.w3c.dom.Element;

/**
 * Popup menu of the tools working on the development model. As in its Edit menu, entities are
 * not cut or duplicated; the other items are those of the C3ML popup menu.
 */
public class DevelopmentPopupMenuData extends C3MLPopupMenuData {

	public DevelopmentPopupMenuData(Tool tool, Element parent) {
		super(tool, parent);
	}

	/**
	 * Same as DevelopmentEditMenuData, so the popup and the Edit menu withhold the same two
	 * actions.
	 */
	protected C3MLMenuAction createCutAction() {
		return null;
	}

	protected C3MLMenuAction createDuplicateAction() {
		return null;
	}
}
