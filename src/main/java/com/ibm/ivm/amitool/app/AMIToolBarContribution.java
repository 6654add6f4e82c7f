package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLBaseToolbarData;
import com.ibm.ivm.tools.app.C3MLToolBarContribution;

/**
 *
 * An AMIToolBarContribution allows to contribute to the main toolbar of the builder.
 * It keeps the definition of the flexible C3MLToolBarContribution
 * and supplies its own edit contribution.
 */
public class AMIToolBarContribution extends C3MLToolBarContribution
{
  private static final String copyright_notice = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
  
  /**
   * The constructor.
   */
  public AMIToolBarContribution (Tool tool)
  {
    super (tool);
  }

  /**
   * Creates and returns a new instance of an edit contribution.
   */
  public C3MLBaseToolbarData createEditContribution ()
  {
    // This is the one override that changes behaviour; the enable and disable methods below only
    // call the base class.
    return new AMIEditToolBarContribution (m_Tool);
  }

  /**
   * Disables the actions of the toolbar.
   * This method can be overridden. Subclasses
   * need to override this method if additional
   * items are contributed.
   */
  public void disableActions ()
  {
    super.disableActions ();
  }

  /**
   * Enables the toolbar actions.
   */
  public void enableActions ()
  {
    super.enableActions ();
  }
}
