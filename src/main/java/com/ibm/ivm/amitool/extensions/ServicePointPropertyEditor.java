/*
 * A DefaultPropertyEditor subclass whose only addition is a constructor that presets two inherited
 * fields before the editor is used.
 */
package com.ibm.ivm.amitool.extensions;

import com.ibm.ivm.tools.model.ElementVector;

public class ServicePointPropertyEditor extends DefaultPropertyEditor {
	private static final String copyright_notice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Sets the inherited reference name to "ServicePoint" and starts the inherited reference list
	 * as an empty ElementVector.
	 */
	public ServicePointPropertyEditor() {
		m_svRefName = "ServicePoint";
		m_svRefList = new ElementVector();
	}
}
