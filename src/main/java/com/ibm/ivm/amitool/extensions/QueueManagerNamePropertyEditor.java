/*
 * Same behaviour as ValidateStringPropertyEditor, exposed through a no-argument constructor.
 */
package com.ibm.ivm.amitool.extensions;

public class QueueManagerNamePropertyEditor extends ValidateStringPropertyEditor {
	
	public QueueManagerNamePropertyEditor() {
		super();
	}
}
