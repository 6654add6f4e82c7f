/*
 * Adds nothing to BlankCustomizer but a private static notice string that no code here reads, so
 * this customizer inherits every behaviour of BlankCustomizer unchanged.
 */
package com.ibm.ivm.amitool.extensions;

import com.ibm.ivm.tools.propertysheet.BlankCustomizer;

public class DistributionListCollectionCustomizer extends BlankCustomizer
{
  private static final String copyright_notice = 
    "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor " +
    "1998, 1999   All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";
}
