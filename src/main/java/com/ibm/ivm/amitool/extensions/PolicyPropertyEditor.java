/*
 * Property editor with the reference name "Policy" and an initially empty reference list.
 */
package com.ibm.ivm.amitool.extensions;

import com.ibm.ivm.tools.model.ElementVector;

public class PolicyPropertyEditor extends DefaultPropertyEditor {
	

	public PolicyPropertyEditor() {
		super();
		m_svRefName = "Policy";
		m_svRefList = new ElementVector();
	}
}
