package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.FactoryDefinedMethod;

/**
 * Call of a method that the syntax factory defines: the method name and its argument list.
 */
public class SyntaxFactoryDefinedMethod
    extends FactoryDefinedMethod
{
    /**
     * Typing and code generation are inherited unchanged from FactoryDefinedMethod.
     */
    public SyntaxFactoryDefinedMethod(String function, CommaSepExprList args,
                                      int tokenStart, int tokenEnd)
    {
        super(function,args,tokenStart,tokenEnd);
    }
}
