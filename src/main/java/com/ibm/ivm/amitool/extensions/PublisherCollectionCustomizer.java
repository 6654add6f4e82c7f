package com.ibm.ivm.amitool.extensions;

import com.ibm.ivm.tools.propertysheet.BlankCustomizer;

/**
 * Customizer for Publisher collection.
 */

public class PublisherCollectionCustomizer extends BlankCustomizer
{
}
