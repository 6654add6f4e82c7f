package com.ibm.mqao.mqab.extensions;

import java.awt.LayoutManager;

/** Instances of this class are meant to be used as (propertysheet) customizers for the appmodels of MRMCategoryMember and derived elements.
 *
 * @see       com.ibm.mqao.mqab.extensions.MRMemberCustomizer
  */
public class MRMessageCategoryMemberCustomizer
                                       extends MRMemberCustomizer
{
  private final static String copyright = "Licensed Material - Property of ExampleCo \n"
                                        + "ExampleCo MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
                                        + "(C) Copyright ExampleCo 2000 - All Rights Reserved. \n"
                                        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
                                        + "restricted by GSA ADP Schedule Contract with ExampleCo.";

  /** Constructs an MRMessageCategoryMemberCustomizer.
    */
  public MRMessageCategoryMemberCustomizer()
  {
    super();
  }

  /** Constructs an MRMessageCategoryMemberCustomizer with the given LayoutManager.
    *
    * @param layout LayoutManager to be used for this container.
    */
  public MRMessageCategoryMemberCustomizer(LayoutManager layout)
  {
    super(layout);
  }

  /** Constructs an MRMessageCategoryMemberCustomizer with the given LayoutManager and flag.
    *
    * @param layout   LayoutManager to be used for this container.
    * @param changed  flag passed on to the superclass.
    */
  public MRMessageCategoryMemberCustomizer(LayoutManager layout,
                                               boolean             changed)
  {
    super(layout, changed);
  }

  /** Constructs an MRMessageCategoryMemberCustomizer with the given flag.
    *
    * @param changed  flag passed on to the superclass.
    */
  public MRMessageCategoryMemberCustomizer(boolean changed)
  {
    super(changed);
  }
}
