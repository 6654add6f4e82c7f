/*
 * Inherits BuildAllChildrenAugmentor unchanged: label checks on add and replace, default attribute
 * children on create, and label-and-tag duplicate detection.
 */
package com.ibm.ivm.amitool.augmentors;

public class DistributionListAugmentor extends BuildAllChildrenAugmentor {

    private static final String copyright_notice =
        "Licensed Materials - Property of Sample Vendor (c) Copyright Sample Vendor 1998, 1999   All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
        " Schedule Contract with Sample Vendor.";
}
