package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLToolBarContribution;

/**
 * <p> Toolbar contribution of the graph composer. </p>
 */
public class GraphComposerToolBarContribution
    extends C3MLToolBarContribution {

  /**
   * Constructor for the GraphComposerToolBarContribution object
   *
   * @param tool
   *          The owning tool
   */
  public GraphComposerToolBarContribution(Tool tool) {
    // Adds nothing to the base toolbar contribution; it only ties it to the owning tool.
    super(tool);
  }
}
