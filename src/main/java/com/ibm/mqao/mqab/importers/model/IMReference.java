package com.ibm.mqao.mqab.importers.model;

import org.w3c.dom.Element;

/**
 * Holds common methods for IMCompoundRef and IMSimpleRef.
 * This is basically just a glue class to the rest of the world,
 * the 'smarts' are in IMCompoundRef and IMSimpleRef, here we simply supply 
 * methods implemented by those subclasses.
 */
public abstract class IMReference extends IMModelBase
{
  private static final String copyright = "Licensed Material - Property of Northwind \nNorthwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Northwind Corp.";

  private static final String CLASS_NAME = "com.ibm.mqao.mqab.importers.model.IMReference";


public IMReference(Element document, IMModelRoot root, IMModelBase parent)
  {
    super(document, root, parent);
  }

public IMCompound getChildCompound()
  {
    return null;
  }

public IMSimple getChildSimple()
  {
    return null;
  }

/** Meant to be customized by subclass if IMReference is of more than one flavor
 *  and different smarts are needed for resolving them.
 */
public abstract IMModelBase getResolvedReference();

}
