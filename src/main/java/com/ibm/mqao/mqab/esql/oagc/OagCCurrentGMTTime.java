package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxCurrentGMTTime;

/**
 * Pushes the current date and time; the runtime stack has one current datetime variable, which
 * serves every CURRENT_ value.
 */
public class OagCCurrentGMTTime extends SyntaxCurrentGMTTime {

 public OagCCurrentGMTTime( int startPos,
    int endPos )
  {
    super(startPos, endPos);
  }

  public String toString() {
    // Takes no operands; ending with the platform line separator keeps one generated statement per
    // line.
    return "stack -> pushVariable_CurrentDatetime(stack);"+System.getProperty("line.separator");
  }
}
