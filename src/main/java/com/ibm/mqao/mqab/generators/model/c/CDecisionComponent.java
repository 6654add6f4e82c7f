package com.ibm.mqao.mqab.generators.model.c;

import com.ibm.mqao.mqab.appextensions.GeneralMessage;
import com.ibm.mqao.mqab.esql.oagc.OagCFactory;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.c.CGeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.c.GenerateCLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.model.ComponentConnection;
import com.ibm.mqao.mqab.generators.model.DecisionComponent;
import com.ibm.mqao.mqab.generators.model.Terminal;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * C language implementation of the Decision Component, generating in-line
 * condition tests for its outgoing Terminals.
 */
public class CDecisionComponent extends DecisionComponent
		implements GenerateCLanguageAdapterGenConstants {
	/** the name of this class */
	private static final String CLASS_NAME = "CDecisionComponent";

	/* ================================================================== */
	/* Member variables */
	/* ================================================================== */
	/** a Hashtable of condition generation functions */
	Hashtable xCondFunctions = null;

	/** flag indicating if we are inside in-line generation */
	boolean xInInlineGeneration = false;

	/** flag indicating if we have to generate a loopback label */
	boolean xLoopbackNeeded = false;

	/* ================================================================== */
	/* Constructors */
	/* ================================================================== */

	/**
	 * Constructs the C Decision Component object defined by the supplied DOM
	 * ComponentInstance <code>Element</code>.
	 * 
	 * @param xmiElement
	 *            the ComponentInstance element from the XMI input
	 * @param generator
	 *            the C language adapter generator instance
	 * 
	 * @throws Exception
	 *             the object could not be constructed
	 */
	public CDecisionComponent(AdapterGenerator generator,
			Element xmiElement) throws Exception {
		super(generator, xmiElement);

		// The C expression factory replaces whatever the superclass set up, so condition
		// expressions for this component are built for C.
		setExpressionFactory(new OagCFactory());
	}

	/* ================================================================== */
	/* Public methods */
	/* ================================================================== */

	/**
	 * Extract all of the conditons related to ControlConnections leaving this
	 * Decision Component.
	 * 
	 * @param attributeName
	 *            the name of the attribute that defines the ESQL expressions
	 * 
	 * @throws Exception
	 */
	public void assignConditions(String attributeName) throws Exception {
		super.assignConditions(attributeName);

		/* Create a CConditionFunction for each condition */
		Terminal[] outTerms = getOutputTerminals();
		// The table is rebuilt on every call, which discards functions from any earlier
		// assignment.
		xCondFunctions = new Hashtable();

		for (int i = 0; i < outTerms.length; i++) {
			Vector outConnections = outTerms[i].getOutConnections();
			String theCondition = outTerms[i].getCondition();

			// A condition function is created only for terminals that have connections and a
			// non-empty condition. A condition-less "default" terminal gets none, and
			// getTerminalCondition returns "" for it.
			if (outConnections != null && outConnections.size() > 0
					&& theCondition != null && !"".equals(theCondition)) {
				xCondFunctions.put(outTerms[i],
						new CConditionFunction(this, outTerms[i]));

			} // end of if ( there is an outgoing ControlConnection and ....
		} // end of for each outgoing Terminal

	} // end of method assignConditions

	/**
	 * @return the body generation of the condition functions of this
	 *         Decision Component
	 * 
	 * @throws Exception
	 */
	public String getBodyGeneration() throws Exception {
		// Conditions are assigned lazily, once, by whichever of getBodyGeneration, getFunctionDecl
		// or getInlineGeneration runs first. The attribute name must be the same in all three.
		if (!xConditionsAssigned) {
			assignConditions("DecisionFCType_ConditionExpression");
			xConditionsAssigned = true;
		}

		StringBuffer contentsBuf = new StringBuffer();
		// Hashtable enumeration order is not tied to terminal order, so function bodies and
		// declarations are emitted in no guaranteed sequence.
		Enumeration enumCondFuncs = xCondFunctions.elements();

		while (enumCondFuncs.hasMoreElements()) {
			contentsBuf.append(((CConditionFunction) enumCondFuncs
					.nextElement()).getBodyGeneration());

		} // end of for each Enumerated value

		return contentsBuf.toString();

	}

	/**
	 * @return the prefix generation for in-line generation of this Decision
	 *         Component Node
	 */
	public String getConditionPrefix() {
		/* Build the prefix string */
		return (new StringBuffer(indent())).append("/* ").append(CLASS_NAME)
				.append("::").append(getName()).append(" */")
				.append(GenerateAdapterGenConstants.LS).toString();

	} // end of method getConditionPrefix

	/**
	 * @param needsClosingBrace
	 *            indicates if a closing brace must be generated
	 * 
	 * @return the suffix generation for in-line generation of this Decision
	 *         Component Node
	 */
	public String getConditionSuffix(boolean needsClosingBrace) {
		String closingStr = "";

		/* Build the suffix string */
		if (needsClosingBrace)
			closingStr = "} ";

		// Two line separators follow the end comment so that consecutive generated blocks are
		// separated by a blank line.
		return (new StringBuffer(indent())).append(closingStr)
				.append("/* End of ").append(CLASS_NAME).append("::").append(
						getName()).append(" */")
				.append(GenerateAdapterGenConstants.LS)
				.append(GenerateAdapterGenConstants.LS).toString();

	} // end of method getConditionSuffix

	/**
	 * @param inBlock
	 *            indicates if the code follows an open condition block
	 * 
	 * @return the 'default' terminal condition generation code
	 */
	public String getDefaultTermGeneration(boolean inBlock) {
		String cleanupLabel = ((CLanguageAdapterGenerator) xGen)
				.getCleanupLabel();

		// Inside an open if-chain the fallback becomes an else branch that jumps to the cleanup
		// label. Without an open block, an unconditional goto is emitted.
		if (inBlock)
			return (new StringBuffer(indent())).append("} else {")
					.append(GenerateAdapterGenConstants.LS)
					.append(GenerateAdapterGenConstants.LS).append(indent())
					.append("   ").append("goto ").append(cleanupLabel)
					.append(";").append(GenerateAdapterGenConstants.LS)
					.append(GenerateAdapterGenConstants.LS).toString();

		else
			return (new StringBuffer(indent())).append("goto ").append(
					cleanupLabel).append(";")
					.append(GenerateAdapterGenConstants.LS)
					.append(GenerateAdapterGenConstants.LS).toString();

	} // end of method getDefaultTermGeneration

	/**
	 * @return the function declaration(s) that must be included at the file
	 *         scope level
	 * 
	 * @throws Exception
	 */
	public String getFunctionDecl() throws Exception {
		if (!xConditionsAssigned) {
			assignConditions("DecisionFCType_ConditionExpression");
			xConditionsAssigned = true;
		}

		StringBuffer declBuf = new StringBuffer();
		Enumeration enumCondFuncs = xCondFunctions.elements();

		while (enumCondFuncs.hasMoreElements()) {
			declBuf.append(((CConditionFunction) enumCondFuncs.nextElement())
					.getFunctionDecl());

		} // end of for each Enumerated value

		return declBuf.toString();

	}

	/**
	 * @param sourceConnection
	 *            the connection that we need to generate in-line code to
	 *            process
	 * 
	 * @return the in-line generation of the specified ControlConnection
	 */
	public String getInlineGeneration(ComponentConnection sourceConnection)
			throws Exception {
		/* If we are already in in-line generation mode, output a goto */
		if (xInInlineGeneration) {
			// While this Decision is already being generated in-line, a path that loops back here
			// emits a goto instead of recursing. The label is the component name joined to its
			// "xmi.uuid" attribute, passed through makeValidName. It must be built exactly as the
			// label inserted further down, or the generated C will not compile.
			return (new StringBuffer(indent())).append("goto ").append(
					CGeneratorHelper.makeValidName((new StringBuffer(getName()))
							.append("_").append(
									getComponentInstance().getAttribute(
											"xmi.uuid")).toString())).append(";")
					.append(GenerateAdapterGenConstants.LS).toString();

		}
		/* We are starting in-line generation */
		else
			xInInlineGeneration = true;

		// This records whether a "default" terminal already closed the chain, so that no second
		// default branch is appended after the loop.
		boolean finalTestDone = false;
		StringBuffer inlineBuf = new StringBuffer(getConditionPrefix());

		if (!xConditionsAssigned) {
			assignConditions("DecisionFCType_ConditionExpression");
			xConditionsAssigned = true;
		}

		/* Construct the 'if' section of the condition testing */
		Terminal[] outTerms = getOutputTerminals();
		// This holds only terminals that have connections and are usable. A terminal with
		// connections but no condition is reported and dropped, unless it is named "default",
		// which is kept even without a condition.
		Vector tempVector = new Vector(outTerms.length);
		Vector outConnections = null;
		String theCondition = null;

		for (int i = 0; i < outTerms.length; i++) {
			outConnections = outTerms[i].getOutConnections();

			if (outConnections != null && outConnections.size() > 0) {
				theCondition = outTerms[i].getCondition();

				/*
				 * We treat a null or empty condition string as an error but
				 * ignore the situation if the Terminal is named 'default'.
				 */
				if (!"default".equals(outTerms[i].getName())
						&& (theCondition == null || "".equals(theCondition))) {
					// The detail message is queued before the summary message. Both calls pass
					// false to updateMsgList.
					xGen.updateMsgList(new GeneralMessage(
							3,
							"        The outgoing ControlConnection was "
									+ "not generated."), false);
					xGen.updateMsgList(new GeneralMessage(
							1,
							"DecisionNode <" + xName
									+ ">, Terminal <" + outTerms[i].getName()
									+ "> is connected but " + "has no condition "
									+ "assigned."), false);

				} // end of if (the supplied Terminal does not have an
				  // assigned condition)

				else
					tempVector.addElement(outTerms[i]);

			} // end of if (the supplied Terminal has outgoing ControlConnections)

		} // end of for each outgoing Terminal

		/* Copy this vector of overall good TMs into an array */
		int numGood = tempVector.size();
		Terminal[] outTerms2 = new Terminal[numGood];
		tempVector.copyInto(outTerms2);

		for (int i = 0; i < outTerms2.length; i++) {
			outConnections = outTerms2[i].getOutConnections();

			if (outConnections != null && outConnections.size() > 0) {
				/* Output the appropriate type of connection condition test */
				if (i == 0)
					inlineBuf.append(getInitialTest(outTerms2[i]));

				else if (i == (outTerms2.length - 1)) {
					// A "default" terminal becomes the final else only when it is last among the
					// kept terminals. In any other position it is tested like a normal terminal.
					if ("default".equals(outTerms2[i].getName())) {
						inlineBuf.append(getFinalTest(outTerms2[i]));
						finalTestDone = true;

					} else
						inlineBuf.append(getIntermediateTest(outTerms2[i]));

				} // end of if (we are generating code for the last element of
				  // the array)

				else
					inlineBuf.append(getIntermediateTest(outTerms2[i]));

				/*
				 * For each ComponentConnection leaving the Terminal, generate
				 * the path that starts with it
				 */
				Enumeration enumConns = outConnections.elements();

				while (enumConns.hasMoreElements()) {
					// Each path body is indented one level inside its condition block. Indent must
					// be restored after every connection.
					incrementIndent();

					ComponentConnection theConnection = (ComponentConnection) enumConns
							.nextElement();

					for (int j = 0; j < xPaths.length; j++) {
						if (theConnection.equals(xPaths[j].firstElement())) {
							inlineBuf.append(getPathGeneration(new Vector[] { xPaths[j] }));

							/*
							 * Check to see if there is a loop back to this
							 * Node
							 */
							if (xPaths[j].contains(this))
								xLoopbackNeeded = true;

							// Only the first path starting with this connection is generated. Any
							// later path with the same first element is ignored.
							break;
						}
					}

					decrementIndent();

				} // end of for each

			} // end of if ( there is an outgoing ControlConnection and ....

		} // end of for each outgoing Terminal

		/*
		 * If there was no 'default' Terminal last, generate a jump to the
		 * cleanup label for the case where all of the condition checks failed.
		 */
		if (!finalTestDone)
			inlineBuf.append(getDefaultTermGeneration(outTerms2.length > 0));

		// The closing brace is requested only if at least one test opened a block. This matches
		// the inBlock choice made for the default generation.
		inlineBuf.append(getConditionSuffix(outTerms2.length > 0));

		/* If a loopback to this Node is needed, generate a label */
		if (xLoopbackNeeded)
			inlineBuf.insert(0, CGeneratorHelper.makeValidName((new StringBuffer(getName()))
					.append("_").append(
							getComponentInstance().getAttribute("xmi.uuid"))
					.toString())
					+ ":" + GenerateAdapterGenConstants.LS);

		/* We are completing in-line generation */
		xInInlineGeneration = false;
		// Both flags are reset so that the next top-level call starts a fresh if-chain and does
		// not emit a stale loopback label.
		xLoopbackNeeded = false;

		return inlineBuf.toString();

	} // end of method getInlineGeneration

	/**
	 * Generate a condition name that will be passed to the generation method of
	 * a ComponentConnection
	 * 
	 * @param sourceTerm
	 *            the outgoing Terminal that we need to generate code for
	 * 
	 * @return the call of the condition function, or an empty string if the
	 *         Terminal has none
	 */
	public String getTerminalCondition(Terminal sourceTerm) {
		String retExpr = "";
		// xCondFunctions is null until conditions have been assigned, so this must only be called
		// after one of the generation methods has run.
		CConditionFunction condFunc = (CConditionFunction) xCondFunctions
				.get(sourceTerm);

		/*
		 * If there is a condition function, we need to call it to determine if
		 * we pass this condition test
		 */
		if (condFunc != null) {
			// The generated call passes the adapter locals stack first, followed by the function's
			// own call parameters, for example name(AQMAdapterLocals->stack...).
			retExpr = (new StringBuffer(condFunc.getFunctionName())).append("(")
					.append("AQMAdapterLocals->stack")
					.append(condFunc.getCallParameters()).append(")")
					.toString();
		}

		return retExpr;

	} // end of method getTerminalCondition

	/**
	 * Get the string version of the 'true' value
	 * 
	 * @return the string version of the boolean value
	 */
	public String getTrueValue() {
		/* The condition is always true */
		return "1";

	} // end of method getTrueValue

} // end of class CDecisionComponent
