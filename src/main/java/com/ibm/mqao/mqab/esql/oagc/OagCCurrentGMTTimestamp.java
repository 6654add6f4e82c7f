package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxCurrentGMTTimestamp;

/**
 * Pushes the current date and time; the runtime stack has one current datetime variable, which
 * serves every CURRENT_ value.
 */
public class OagCCurrentGMTTimestamp extends SyntaxCurrentGMTTimestamp {

 public OagCCurrentGMTTimestamp( int startPos,
    int endPos )
  {
    super(startPos, endPos);
  }

  public String toString() {
    // No operands are needed; the trailing platform line separator keeps every generated statement
    // on its own line.
    return "stack -> pushVariable_CurrentDatetime(stack);"+System.getProperty("line.separator");
  }
}
