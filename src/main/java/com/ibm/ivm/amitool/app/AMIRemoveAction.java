package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.RemoveAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;

import org.w3c.dom.Node;

/**
 * Implementation of "Remove" of the AMI tool
 */

public class AMIRemoveAction extends RemoveAction
{
  private static final String copyright_notice = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  public AMIRemoveAction (Tool controller)
  {
    super (controller);
  }

  /**
   * Enable the action, then disable it for elements that cannot be removed.
   */
  public void enable ()
  {
    super.enable ();

    // The checks below only narrow the base class result; they never enable the action.
    if (isEnabled ())
    {
      // 
      // Disable the action if the selected element is contained in a collection,
      // a Subscriber or a Publisher
      //
      ITransfer gmToltransfer = (ITransfer)getTool ();
      ElementVector ev = gmToltransfer.getSelection ();
      // Only the first selected element is checked; an empty selection leaves the base result
      // unchanged.
      if (ev.getLength () > 0)
      {
        Node n = (ev.item (0));
        // These are the same parent names for which the popup withholds remove. Unlike the popup,
        // there is no single-ServicePointRef check for a DistributionList.
        if (n.getParentNode () != null &&
            (n.getParentNode ().getNodeName ().equals ("ServicePointCollection") ||
             n.getParentNode ().getNodeName ().equals ("PolicyCollection") ||
             n.getParentNode ().getNodeName ().equals ("DistributionListCollection") ||
             n.getParentNode ().getNodeName ().equals ("PublisherCollection") ||
             n.getParentNode ().getNodeName ().equals ("SubscriberCollection") ||
             n.getParentNode ().getNodeName ().equals ("Subscriber") ||
             n.getParentNode ().getNodeName ().equals ("Publisher"))
            )
        {
          setEnabled (false);
          return;
        }
      }
    }
  }
}
