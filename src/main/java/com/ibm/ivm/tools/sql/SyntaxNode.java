/*
 * Base node for query syntax. It records the token range a node was parsed from, or marks the node
 * as abstract when it is built without one, and can carry an arbitrary user object. evaluate is
 * the common entry point: it warns about abstract nodes, runs the argument if it is a Runnable,
 * and returns the node itself.
 */
package com.ibm.ivm.tools.sql;

//
// NOTES:
//      Represents any syntax within a query.
//
//-----------------------------------------------------------------------

public class SyntaxNode
    {
    private static final String copyright =
        "Licensed Material - Property of IBM \n" +
        "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
        "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Absence of tokenStart / tokenEnd implies that this is
    // an expansion of abstract syntax (interpreted) rather
    // than parsed syntax (given).

    protected int tokenStart;
    protected int tokenEnd;
    /**
     * Set only by the constructors: true for the no-argument form, where tokenStart and tokenEnd
     * keep their default of 0.
     */
    private boolean iAmAbstract;
    private Object userobj;

    public SyntaxNode()
        {
        iAmAbstract = true;
        }

    /**
     * ks and ke become tokenStart and tokenEnd unchanged; no order between them is checked.
     */
    public SyntaxNode(int ks, int ke)
        {
        iAmAbstract = false;
        tokenStart = ks;
        tokenEnd   = ke;
        }

    /**
     * For an abstract node, a warning and a stack dump are printed, but evaluation still goes on.
     * A null or non-Runnable results argument triggers nothing, and the return value is always
     * this node.
     */
    public SyntaxNode evaluate(Object results)
        {
        if (iAmAbstract)
            {
            System.err.println("ABSTRACT SYNTAX NODE REFERENCED");
            Thread.dumpStack();
            }
        if (results instanceof Runnable)
            {
            Runnable       r;

            r = (Runnable)results;
            r.run();
            }
        return (this);
        } // evaluate

    public int getTokenEnd()
        {
        return (tokenEnd);
        } // getTokenEnd

    public int getTokenStart()
        {
        return (tokenStart);
        } // getTokenStart

    public Object getUserObject()
        {
        return (userobj);
        } // getUserObject

    /**
     * Replaces any earlier user object; passing null clears it.
     */
    public void setUserObject(Object srcobj)
        {
        userobj = srcobj;
        } // setUserObject

    } // CLASS
