package com.ibm.ivm.tools.tree;

import com.ibm.ivm.tools.model.IBaseModel;
import org.w3c.dom.Element;

public interface TreeNodeFilter {

  /**
   * Decides whether an expanded element may show any children at all; passNode then filters each
   * child.
   */
  public boolean allowsChildren( IBaseModel model, Element element );

  // Is it OK to display a node in a tree?
  public boolean passNode( IBaseModel model, Element element );
}
