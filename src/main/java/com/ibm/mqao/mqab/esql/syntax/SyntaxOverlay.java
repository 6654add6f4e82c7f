/*
 * Type-checks an OVERLAY call with target, source, from and length operands. Target and source
 * must evaluate to CHAR nodes, and from and length must evaluate to INT nodes. The operands are
 * evaluated in that order against the shared error vector, and each one of the wrong type gets its
 * own ESQL0047 error. Any null value or type error leaves the result null. Otherwise a fresh
 * SyntaxCHAR covering this call's tokens is returned and stored as the user object.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.Overlay;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxOverlay extends Overlay
{
  public SyntaxOverlay(Expression target, Expression source, Expression from,
                       Expression length, int tokenStart, int tokenEnd)
  {
    super(target, source, from, length, tokenStart, tokenEnd);
  }

  public SyntaxNode evaluate(Object errors)
  {
    return evaluate((Vector )errors);
  }

  public SyntaxNode evaluate(Vector errors)
  {
    SyntaxCHAR result = null;
    SyntaxNode targetNode = null;
    SyntaxNode sourceNode = null;
    SyntaxNode fromNode = null;
    SyntaxNode lengthNode = null;
    boolean hasError = false;
    String msg;

    // An operand whose getter returns null is skipped without any error, so a call whose length
    // expression is absent can still pass.
    if (getTarget() != null)
    {
      targetNode = (getTarget()).evaluate(errors);
      // A null value sets hasError without a message, so a NULL passed as any argument leaves the
      // whole call without a result type.
      if (targetNode == null)
      {
        hasError = true;
      }
      else if (!(targetNode instanceof CHAR))
      {
        // The target must be a CHAR value expression
        msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
        errors.addElement(new ParseError(getTarget(), msg));
        hasError = true;
      }
    }
    if (getSource() != null)
    {
      sourceNode = (getSource()).evaluate(errors);
      if (sourceNode == null)
      {
        hasError = true;
      }
      else if (!(sourceNode instanceof CHAR))
      {
        // The source must be a CHAR value expression
        msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
        errors.addElement(new ParseError(getSource(), msg));
        hasError = true;
      }
    }
    if (getFrom() != null)
    {
      fromNode = (getFrom()).evaluate(errors);
      if (fromNode == null)
      {
        hasError = true;
      }
      else if (!(fromNode instanceof INT))
      {
        // the from expression must be an INT value expression
        msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
        errors.addElement(new ParseError(getFrom(), msg));
        hasError = true;
      }
    }
    if (getLength() != null)
    {
      lengthNode = (getLength()).evaluate(errors);
      if (lengthNode == null)
      {
        hasError = true;
      }
      else if (!(lengthNode instanceof INT))
      {
        // the length expression must be an INT value expression
        msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
        errors.addElement(new ParseError(getLength(), msg));
        hasError = true;
      }
    }
    // Example: a CHAR target, a CHAR source, an INT from and an absent length pass every check and
    // yield a new CHAR node. An INT target instead adds one error and returns null.
    if (!hasError)
    {
      // the result type of OVERLAY is always a CHAR value expression
      result = new SyntaxCHAR("CHAR", this.getTokenStart(), this.getTokenEnd());
    }
    setUserObject(result);
    return result;
  }
}
