package com.ibm.ivm.amitool.extensions;

import com.ibm.ivm.tools.propertysheet.BlankCustomizer;

/**
 * Customizer for Policy collection.
 */

public class PolicyCollectionCustomizer extends BlankCustomizer
{
}
