package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLBaseMenuContribution;
import com.ibm.ivm.tools.app.C3MLMenuContribution;

/**
 * <p> Menu contribution of the graph composer. </p>
 */
public class GraphComposerMenuContribution extends C3MLMenuContribution {

  /**
   * Constructor for the GraphComposerMenuContribution object
   *
   * @param tool
   *          The owning tool
   */
  public GraphComposerMenuContribution(Tool tool) {
    super(tool);
  }

  /**
   * Create the selected menu data instance
   *
   * @return always null
   */
  protected C3MLBaseMenuContribution createSelectedMenuData() {
      // No selected menu data is provided for this composer.
      return null;
  }

  /**
   * Left empty, so undo is never enabled by this contribution.
   */
  public void enableUndo() {
  }
}
