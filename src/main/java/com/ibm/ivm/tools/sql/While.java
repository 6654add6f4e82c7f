/*
 * Represents a while loop as an expression that holds a condition and a statement list to repeat,
 * with source line and column passed to the superclass. It exposes both parts through reflective
 * getters, which are looked up once and kept in a shared static array.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class While extends Expression{

    protected Expression expr; 
    protected StatementList statementList;
    
    private static Method[] properties = null;
    
    public While (Expression expr, StatementList sl, int line, int col) {
	super(line, col);
	this.expr = expr;
	this.statementList = sl;
    }
    
    public Expression getExpr() {
	return expr;
    }
    
    public StatementList getStatementList() {
	return statementList;
    }
    
    public Method[] getPropertyGetters() { 
        if (properties == null) {
            try {
                // The array order is fixed: the condition getter comes first, then the statement
                // list getter.
                properties = new Method[2];
                // A null parameter-type array makes getMethod look up the no-argument overload.
                properties[0] = While.class.getMethod("getExpr", null);
                properties[1] = While.class.getMethod("getStatementList", null);
            } catch (Exception e) {}
        }
        return properties;
    }
}
