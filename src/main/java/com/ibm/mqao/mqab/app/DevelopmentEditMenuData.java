package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLEditMenuData;
import com.ibm.ivm.tools.app.C3MLMenuAction;

/**
 * Edit menu of the tools working on the development model. Entities there are shared through the
 * repository, so they are not cut or duplicated; the other items are those of the C3ML Edit menu
 * and the tools put their own actions in.
 */
public class DevelopmentEditMenuData extends C3MLEditMenuData {

	public DevelopmentEditMenuData(Tool tool) {
		super(tool);
	}

	/**
	 * Cut and Duplicate both return null here; DevelopmentPopupMenuData does the same, and the two
	 * classes must stay in step.
	 */
	protected C3MLMenuAction createCutAction() {
		return null;
	}

	protected C3MLMenuAction createDuplicateAction() {
		return null;
	}
}
