/*
 * Indents generated source text as it is written. Each line passed through print(String) is
 * prefixed with the current indent, a multiple of three spaces. xNewLine records whether the last
 * output ended a line. When it did, the indent is added as soon as the next text arrives, using
 * the indent in force at that moment.
 */
package com.ibm.mqao.mqab.generators.java;

import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;

public class IndentablePrintWriter extends PrintWriter
                         implements GenerateAdapterGenConstants {
  
  private String xCurrIndent = "";
  private boolean xNewLine = true;
  
  public IndentablePrintWriter(OutputStream out) {
	  super(out); 
  }
  
  public IndentablePrintWriter(OutputStream out, boolean autoFlush) {
	  super(out, autoFlush);
  }
  
  public IndentablePrintWriter (Writer out) {
	  super(out);
  }
  
  public IndentablePrintWriter (Writer out, boolean autoFlush) {
	  super(out, autoFlush);
  }
  
  /**
   * At zero indent this does nothing, so extra calls leave the indent empty instead of making
   * substring throw.
   */
  public void decrementIndent() {
    if (xCurrIndent.length() >= "   ".length()) {
      xCurrIndent = xCurrIndent.substring("   ".length());
    }
  }
  public String getIndent() {
    return xCurrIndent;
  }
  public void incrementIndent() {
    xCurrIndent = xCurrIndent + "   ";
  }

  
  /** Print a String */
  public void print(String s) {
    // Inserts run backwards from the last LS, so each insert lands after every position still to
    // be visited, and earlier indexes taken from s stay valid in sb.
    StringBuffer sb = new StringBuffer(s);
    //start from end of string looking for line breaks to insert indent string
    int currPos = s.lastIndexOf(LS);
    boolean firstLine = xNewLine;
    // A trailing LS gets no indent now; the next print indents instead. With indent "   " and
    // xNewLine true, "a"+LS+"b"+LS prints "   a", LS, "   b", LS and leaves xNewLine true.
    xNewLine = currPos != -1 && currPos + LS.length() == s.length();
    boolean lastLine = xNewLine;
    while (currPos != -1) {
      if (!lastLine) {
        sb.insert (currPos + LS.length(), xCurrIndent);
      }
      else {
        lastLine = false;
      }
      currPos = s.lastIndexOf(LS, currPos-1);
    }
    if (firstLine) {
      sb.insert(0, xCurrIndent);
    }
    super.print(sb.toString());
  }
  
  /**
   * Marks the start of a new line so the next print is indented.
   */
  public void println() {
   xNewLine = true;
   super.println();
  }
  

  
}
