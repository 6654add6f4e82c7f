/*
 * A customizer with no members of its own; all of its behaviour is inherited from BlankCustomizer,
 * so changes to it belong there.
 */
package com.ibm.ivm.amitool.extensions;

import com.ibm.ivm.tools.propertysheet.BlankCustomizer;

public class ServicePointCollectionCustomizer extends BlankCustomizer  {
	private static final String copyright_notice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
