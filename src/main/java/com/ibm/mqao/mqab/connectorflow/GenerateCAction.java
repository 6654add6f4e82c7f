/*
 * Launch action that is enabled only when at least one item in the tool's current selection has a
 * tag name listed in the launch spec's space-separated "element" attribute. For example,
 * element="A B" with selected tags C and B enables it. enable assumes the tool implements
 * ITransfer.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLLaunchAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;

import java.util.StringTokenizer;

import org.w3c.dom.Element;

public class GenerateCAction extends C3MLLaunchAction {

    private final static String copyright =
    "Licensed Material - Property of Example Corp \n" +
    "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  public GenerateCAction(Tool tool, Element launchSpec) {
    super(tool, launchSpec);
  }

  public void enable() {
  ITransfer treeView = ((ITransfer)this.getTool());
  ElementVector vec = treeView.getSelection();
  // Starts disabled so the action stays off unless a match is found. An empty selection leaves it
  // disabled.
  this.setEnabled(false);
  if ((vec.getLength() > 0)) {
      // A fresh tokenizer for each selected item, so every selection is compared with all tags.
      for (int i = 0;i < vec.getLength(); i++) {
        StringTokenizer st = new StringTokenizer(m_launchSpec.getAttribute("element")," ");
        String selectedName = vec.item(i).getTagName();
        while(st.hasMoreTokens()) {
          // There is no early exit after a match; later tokens and items can only set the flag to
          // true again.
          if (st.nextToken().equals(selectedName))
            this.setEnabled(true);
        }
      }
    }
  }

}
