/*
 * Reports a parse failure as an Error, not an Exception, so a catch (Exception) does not stop it.
 * The failure is located either at a single character position or at a syntax node whose token
 * span gives the start and end.
 */
package com.ibm.ivm.tools.sql;

public class ParseError extends Error {
private static final String copyright = "Licensed Material - Property of ExampleCo \nExampleCo MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright ExampleCo Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    /**
     * When this is set, it takes priority over errorLocation in both position getters.
     */
    protected SyntaxNode inError = null;
    protected int errorLocation;
    public ParseError(int errorLocation, String message) {
        super(message);
        this.errorLocation = errorLocation;
    }
    public ParseError(SyntaxNode inError, String message) {
        super(message);
        this.inError = inError;
        // -1 marks that no position was given. The getters do not return it while inError is
        // non-null.
        errorLocation = -1;
    }

    /**
     * With a node this returns its token end. Otherwise it returns the same errorLocation as
     * getStartPosition, for example 17 and 17 for new ParseError(17, msg).
     */
    public int getEndPosition() {
        if(inError != null) {
            return inError.getTokenEnd();
        }
        return errorLocation;
    }

    public int getStartPosition() {
        if(inError != null) {
            return inError.getTokenStart();
        }
        return errorLocation;
    }
}
