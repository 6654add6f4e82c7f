package com.ibm.mqao.mqab.extensions;

import java.util.Hashtable;

/**
 * A parent ESQL property editor (condition or data mapping) that hands the names of the fields it
 * can reach to the ESQL editors nested in its Advanced dialog.
 */
public interface MQAOPropertyEditor
{
	/**
	 * Returns the correlation names available to the nested ESQL editors.
	 */
	Hashtable getElementList();
}
