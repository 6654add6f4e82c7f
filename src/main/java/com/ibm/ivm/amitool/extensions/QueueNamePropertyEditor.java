/*
 * Subclass of ValidateStringPropertyEditor that declares only a no-argument constructor.
 */
package com.ibm.ivm.amitool.extensions;

public class QueueNamePropertyEditor extends ValidateStringPropertyEditor {

	public QueueNamePropertyEditor() {
		super();
	}
}
