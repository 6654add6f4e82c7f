/*
 * Adds no behaviour to ValidateStringPropertyEditor; apart from a private static notice string,
 * everything this editor does is inherited unchanged.
 */
package com.ibm.ivm.amitool.extensions;

public class ConnectionNamePropertyEditor extends ValidateStringPropertyEditor
{
  private static final String copyright_notice = 
    "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor " +
    "1998, 1999   All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";
}
