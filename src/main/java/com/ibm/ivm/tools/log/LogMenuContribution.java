/*
 * Log tool menu contribution that provides no File or Edit menu data and builds its selected-item
 * menu from LogSelectedMenuData.
 */
package com.ibm.ivm.tools.log;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLBaseMenuContribution;
import com.ibm.ivm.tools.app.C3MLBaseMenuData;
import com.ibm.ivm.tools.app.C3MLMenuContribution;

public class LogMenuContribution extends C3MLMenuContribution {
public LogMenuContribution(Tool tool) {
	super(tool);
}
/**
 * Null means no Edit menu is contributed.
 */
protected C3MLBaseMenuContribution createEditMenuData() {
	return null;
}
protected C3MLBaseMenuContribution createFileMenuData() {
	return null;
}
protected C3MLBaseMenuData createSelectedMenuData() {
	return new LogSelectedMenuData(m_Tool);
}
}
