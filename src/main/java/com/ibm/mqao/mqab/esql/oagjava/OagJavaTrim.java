/*
 * Renders an ESQL trim expression as a call to ESQLJavaStringMgr in generated Java source.
 * toString picks the method from the trim specification keyword, passes the source string text
 * first and the characters to trim second, and produces nothing when there is no source.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.KeyWord;
import com.ibm.mqao.mqab.esql.syntax.SyntaxTrim;

public class OagJavaTrim extends SyntaxTrim {
   private static final String 
     copyright = "Licensed Material - Property of Example Corp \n"+
     "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
     "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
     "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
     "restricted by GSA ADP Schedule Contract with Example Corp.";
  
public OagJavaTrim(KeyWord KeyWord,                
                   Expression toTrim,
		   Expression from,
		   int line,
		   int column) {
    super(KeyWord,
          toTrim,
	  from,
          line,
          column);
  }

  public String toString() {
    String result = "";
    String lTrimSpec = "";
    // Without an explicit trim character, the generated call gets the Java literal " ", so a
    // single space is trimmed.
    String ltoTrim = "\" \"";
    
    if (getToTrim() != null) 
      ltoTrim = getToTrim().toString();
    
    // With no source expression the whole result is an empty string, whatever the other parts
    // hold.
    if (getFrom() == null) return result;
    String lfrom = getFrom().toString();  
    if (getTrimSpec() != null) 
      lTrimSpec = getTrimSpec().toString();
    
    // The keyword is compared without regard to case: a missing spec or BOTH gives trim, LEADING
    // gives trimLeading, TRAILING gives trimTrailing, and any other word leaves the result empty.
    if (lTrimSpec.toUpperCase().equals("BOTH") ||
	lTrimSpec.length() == 0) 
      result += "ESQLJavaStringMgr.trim(" + lfrom + "," +
	                                   ltoTrim + ")";
    else if (lTrimSpec.toUpperCase().equals("LEADING")) 
      result += "ESQLJavaStringMgr.trimLeading(" + lfrom + "," +
	                                           ltoTrim + ")";
    else if (lTrimSpec.toUpperCase().equals("TRAILING")) 
      result += "ESQLJavaStringMgr.trimTrailing(" + lfrom + "," +
	                                            ltoTrim + ")";
    return result;
  }
}
