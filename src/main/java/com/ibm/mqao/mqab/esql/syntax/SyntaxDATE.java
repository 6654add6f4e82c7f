package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.DATE;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * Literal DATE node; like the TIME and TIMESTAMP literals, it evaluates to itself and never
 * reports an error.
 */
public class SyntaxDATE
    extends DATE
{
    public SyntaxDATE(int year, int month, int day,
                      int tokenStart, int tokenEnd)
    {
        super(year,month,day,tokenStart,tokenEnd);
    }

    /**
     * The argument must be the error Vector, or the cast fails.
     */
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

    public SyntaxNode evaluate(Vector parseErrorVector)
    {
        // The node serves as its own type for parents.
        setUserObject(this);
        return this;
    }
}
