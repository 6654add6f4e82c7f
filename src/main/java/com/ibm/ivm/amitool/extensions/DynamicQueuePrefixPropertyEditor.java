/*
 * Takes all editing behaviour from ValidateStringPropertyEditor and adds only a no-argument
 * constructor.
 */
package com.ibm.ivm.amitool.extensions;

public class DynamicQueuePrefixPropertyEditor extends ValidateStringPropertyEditor {
	
	public DynamicQueuePrefixPropertyEditor() {
		super();
	}
}
