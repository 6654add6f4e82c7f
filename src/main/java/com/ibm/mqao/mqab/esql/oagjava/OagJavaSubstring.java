/*
 * Translates ESQL SUBSTRING, whose start position counts from 1, into a Java String.substring call
 * on the value's text, which must not be null.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxSubstring;

public class OagJavaSubstring extends SyntaxSubstring {

  public OagJavaSubstring(Expression value,
			  Expression source,
			  Expression length,
			  int line, int column) {
    
    super(value, source, length, line, column);
  }


  /**
   * Start s becomes s - 1, and with length n the end becomes n + s - 1, so value v with start 2
   * and length 3 gives v.substring(2 - 1, 3 + 2 - 1), which is zero-based characters 1 to 3.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer(this.getValue().toString());
    
    buffer.append(".substring(")
          .append(this.getSource())
          .append(" - 1");

    if (this.getLength() != null)
      buffer.append(", ")
            .append(this.getLength())
            .append(" + ")
            .append(this.getSource())
            .append(" - 1");

    buffer.append(")");
    
    return buffer.toString();
  } 
}
