package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxCurrentDate;

/**
 * The current time as a datetime from epoch seconds, formatted with the target's date pattern
 * that replaces the placeholder later, as OagJavaCast writes CURRENT_TIMESTAMP.
 */
public class OagJavaCurrentDate extends SyntaxCurrentDate {

  public OagJavaCurrentDate(int lefts, int rights) {
    super(lefts, rights);
  }

  public String toString() {
    // Division by 1000 is integer division on a long, so milliseconds are dropped: 1999 ms gives 1
    // second.
    return "MQAOOGSegDatetime.createDatetime(\"\", " +
           "\"\" + System.currentTimeMillis() / 1000, \"e\").getFormattedDate(\"@@##%%target%%##@@\")";
  }
}
