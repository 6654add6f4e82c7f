/*
 * Another subclass of ConstrainedIntegerPropertyEditor that declares nothing of its own and
 * behaves exactly as its superclass does.
 */
package com.ibm.ivm.amitool.extensions;

public class RetryIntervalValuePropertyEditor extends ConstrainedIntegerPropertyEditor {
		private static final String copyright_notice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
