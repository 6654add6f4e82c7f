package com.ibm.ivm.tools.sql;

/**
 * Visitor of an ExpressionList: ExpressionList.evaluate hands it each entry of the list in turn,
 * one node per slot of getEntryData.
 */
public interface ListEvaluator
{
  /**
   * Called once for each list entry, with that entry's nodes in getEntryData slot order.
   */
  void setListEntry(SyntaxNode[] entry);
}
