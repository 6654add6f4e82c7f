package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.KeyWord;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * Keyword node (a TRIM specification, a declared type name); it evaluates to itself and never
 * reports an error.
 */
public class SyntaxKeyWord
    extends KeyWord
{
    public SyntaxKeyWord(String keyword, int begin, int end)
    {
        super(keyword,begin,end);
    }

    /**
     * The argument is cast to Vector even though the Vector form never uses it.
     */
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

    public SyntaxNode evaluate(Vector parseErrorVector)
    {
        // Using itself as the user object lets parents read the keyword back.
        setUserObject(this);
        return this;
    }
}
