/*
 * Renders a DECIMAL literal as the text of its BigDecimal value. Precision and scale are passed to
 * the base class but do not appear in the output.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxDECIMAL;

import java.math.BigDecimal;

public class OagJavaDECIMAL extends SyntaxDECIMAL
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaDECIMAL(BigDecimal val, int precision, int scale,
                        int startLine, int startColumn)
  {
    super(val, precision, scale, startLine, startColumn);
  }

  public String toString()
  {
    StringBuffer _toString = new StringBuffer();

    if (getVal() != null)
    {
      // StringBuffer.append(Object) uses BigDecimal.toString, which can give exponent form:
      // unscaled value 1 with scale -3 prints as 1E+3. A null value yields "".
      _toString.append(getVal());
    }

    return _toString.toString();
  }

}
