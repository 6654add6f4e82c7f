package com.ibm.mqao.mqab.importers.model;

import org.w3c.dom.Element;

/**
 * Common supertype of the references to types (IMCompoundRef and IMSimpleRef), as opposed to
 * IMElementRef.
 */
public abstract class IMNonElementReference extends IMReference
{

/**
 * Passes document, root and parent straight to IMReference and adds no state of its own.
 */
public IMNonElementReference(Element document, IMModelRoot root, IMModelBase parent)
  {
    super(document, root, parent);
  }

}
