/*
 * Generates the C code for a navigator. The navigator becomes a C function whose parameters are
 * the message instances on its terminals, and the same parameters appear in the call that invokes
 * it. defineParameters must run first: it picks the parameter list, links message instances so
 * that they reuse one runtime structure (setUseAtRuntime), and fills xInternalParameters, which
 * the declaration and local-variable code read. getNavigatorBodyPrefix, getNavigatorBody and
 * getNavigatorBodySuffix emit, in that order, the function head, the body and the closing brace.
 * The body holds the locals, the traces, the path code and the cleanup label. A loop-macro
 * navigator emits no function of its own; its call becomes a loop that invokes its first child's
 * function.
 */
package com.ibm.mqao.mqab.generators.model.c;

import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.appextensions.ProgressCancel;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CGeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.c.GenerateCLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.model.AdapterComponent;
import com.ibm.mqao.mqab.generators.model.AdapterComponentInterface;
import com.ibm.mqao.mqab.generators.model.ComponentConnection;
import com.ibm.mqao.mqab.generators.model.DataContextComponent;
import com.ibm.mqao.mqab.generators.model.MapComponent;
import com.ibm.mqao.mqab.generators.model.MessageInstance;
import com.ibm.mqao.mqab.generators.model.NavigatorComponent;
import com.ibm.mqao.mqab.generators.model.Terminal;
import com.ibm.mqao.mqab.generators.model.TerminalComponent;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

public class CNavigatorComponent extends NavigatorComponent implements GenerateCLanguageAdapterGenConstants {

	/**
	 * Cached by getFunctionName so that the unique name is registered once, and the prototype, the
	 * definition and every call share it.
	 */
	protected String xFunctionName = null;
	/**
	 * Maps each locally declared MessageInstance to its C variable name. It stays null until
	 * getLocalVariablesDecl runs, and getLocalVariablesCleanup walks it later, so the declaration
	 * must come before the cleanup.
	 */
	Hashtable xLocals = null;
	
	// array of internally declared parameters used
	protected MessageInstance[] xInternalParameters = null;

	//------------------------------------------------------
	public CNavigatorComponent(AdapterGenerator gen, Element elem)
			throws ProgressCancel, Exception {
		super(gen, elem);
	}

	//------------------------------------------------------
	public void defineParameters() {

		// need to look at where we came from to see if we're free on
		// the input side or the output, or both!

		Terminal input = null, output = null;
		MessageInstance myInputMI = null, myOutputMI = null;

		// Only the first terminal on each side is used. Its instance is marked as not free in the
		// navigator before the count check, so a second terminal still throws, but only after that
		// marking.
		if (getInputTerminals().length > 0) {
			input = getInputTerminals()[0];
			myInputMI = input.getMessageInstance();
			if (myInputMI != null)
				myInputMI.setFreeInNavigator(false);
			if (getInputTerminals().length > 1) {
				throw new ToolsModelException(
					xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7305"));
			}
		}

		if (getOutputTerminals().length > 0) {
			output = getOutputTerminals()[0];
			myOutputMI = output.getMessageInstance();
			if (myOutputMI != null)
				myOutputMI.setFreeInNavigator(false);
			if (getOutputTerminals().length > 1) {
				throw new ToolsModelException(
					xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7306"));
			}
		}

		// check for no connections on terminals... 
		if (myInputMI == null && myOutputMI == null) {
			// no input or output connections, use default processing
			super.defineParameters();
			// Returning here also skips the flow checks and the xInternalParameters setup below,
			// so that array keeps whatever value it had.
			return;

		} else if (myInputMI == null) {

			// When only one side carries an instance, that instance is the single parameter,
			// whichever side it comes from.
			xParameters = new MessageInstance[1];
			xParameters[0] = myOutputMI;

		} else if (myOutputMI == null) {

			xParameters = new MessageInstance[1];
			xParameters[0] = myInputMI;

		} else {
			// Compound types are compared by reference, so two equal but distinct type elements
			// also count as a mismatch.
			if (myInputMI.getCompoundType()
				!= myOutputMI.getCompoundType()) {
				throw new ToolsModelException(
					xExceptionMessage.getNLSMessage(
						"AQM_CLAG_GEN_7307",
						new Object[] {
							TagNamesBundle.getInstance().getString("Navigator"),
							xComponentType.getAttribute("xmi.label")}));
			}

			// have both: the output and the inner terminals reuse the
			// input structures at runtime

			myOutputMI.setUseAtRuntime(myInputMI);
			xParameters = new MessageInstance[1];
			xParameters[0] = myInputMI;
			myInputMI.setType((byte) 3);
			// Terminal components are found in the generator's model table under the key
			// "xmi.uuid" + "_" + element hashCode. The inner output of the input terminal and the
			// inner input of the output terminal are tied so that both resolve to one runtime
			// structure.
			TerminalComponent cIn = (TerminalComponent) xGen.getModelTypes().get(input.getElement().getAttribute("xmi.uuid")+"_"+input.getElement().hashCode());
			TerminalComponent cOut = (TerminalComponent) xGen.getModelTypes().get(output.getElement().getAttribute("xmi.uuid")+"_"+output.getElement().hashCode());
			cIn.getOutputTerminals()[0].getMessageInstance().setFreeInNavigator(
				false);
			cOut.getInputTerminals()[0].getMessageInstance().setFreeInNavigator(
				false);
			cOut.getInputTerminals()[0].getMessageInstance().setUseAtRuntime(
				cIn.getOutputTerminals()[0].getMessageInstance());

		}

		// check the flow feeding the input terminal

		if (input != null && myInputMI != null) {

			// A data connection takes precedence over control connections. At most one is allowed,
			// its message must have the same compound type, and the input then reuses that
			// message's structure at runtime.
			Vector v = input.getDataConnections();
			if (v.size() > 0) {
				// there is info coming over the data link, these
				// are the only flows that should show up...
				if (v.size() > 1) {
					throw new ToolsModelException(
						xExceptionMessage.getNLSMessage(
							"AQM_CLAG_GEN_7319",
							new Object[] {
								TagNamesBundle.getInstance().getString(
									"NavigatorFC"),
								xComponentType.getAttribute("xmi.label")}));
				}

				MessageInstance mIn = ((Terminal)v.firstElement()).getMessageInstance();
				if (mIn != null) {
					if (myInputMI.getCompoundType()
						!= mIn.getCompoundType()) {
						throw new ToolsModelException(
							xExceptionMessage.getNLSMessage(
								"AQM_CLAG_GEN_7320",
								new Object[] {
									TagNamesBundle.getInstance().getString(
										"NavigatorFC"),
									xComponentType.getAttribute(
										"xmi.label"),
									"Data" }));
					}

					myInputMI.setUseAtRuntime(mIn);
				}
			} else {
				// Without data connections, only a single incoming control connection links the
				// input to its source's instance. With zero or several, the input keeps its own
				// structure, and no type check is made.
				Vector vInConnections = input.getInConnections();
				if (vInConnections.size() == 1) {
					//	check compound type of incoming flow to make sure it 
					//	is a match
					Terminal tIn = ((ComponentConnection) vInConnections.firstElement()).getSource();
					MessageInstance miIn = tIn.getMessageInstance();

					if (miIn != null) {
						if (myInputMI.getCompoundType()
							!= miIn.getCompoundType()) {
							throw new ToolsModelException(
								xExceptionMessage.getNLSMessage(
									"AQM_CLAG_GEN_7320",
									new Object[] {
										TagNamesBundle.getInstance().getString(
											"NavigatorFC"),
										xComponentType.getAttribute(
											"xmi.label"),
										"Control" }));
						}
						myInputMI.setUseAtRuntime(miIn);
					}
				}
			}
		} // end of combo check

		// More than one input terminal was rejected above, so this array holds zero or one entry,
		// and index j is always valid in xParameters as well.
		xInternalParameters = new MessageInstance[xInputTerminals.length];
		
		for (int j = 0; j < xInputTerminals.length; j++) {

			// each input terminal will give you a variable to call this function with.
			// if that variable is not external to the calling subflow we need to have a
			// local internal variable to call with

			AdapterComponent t = (AdapterComponent)xGen.getModelTypes().get(
					xInputTerminals[j].getElement().getAttribute("xmi.uuid")+"_"+
					xInputTerminals[j].getElement().hashCode());

			// When the input terminal has its own component in the model table, that component's
			// output instance is the variable passed, under a name made unique. Otherwise the
			// navigator's own parameter is passed.
			if (t != null) {
				// this is a local one, we'll set it as an internal parameter here
				MessageInstance mi = t.getOutputTerminals()[0].getMessageInstance();
				mi.setName(xGen.addUniqueName(mi.getName(), mi));
				xInternalParameters[j] = mi;

			} else {
				xInternalParameters[j] = xParameters[j];
			}
		}

	} // end defineParameters	

	//------------------------------------------------------
	public String getBaseDeclaration() {
		// Builds the signature "void Name(struct AQMAdapterStruct * AQMAdapterLocals, S * v ...)"
		// with one pointer argument per internal parameter. It uses the runtime instance's name,
		// so instances that share a structure also share a variable. For example, one parameter
		// whose runtime variable is "ord" adds ",", a line break, the struct's full name and " *
		// ord".
		StringBuffer passParmBuf = new StringBuffer();

		// get the structure name for each internal parameter...
		if (xInternalParameters != null) {
			for (int i = 0; i < xInternalParameters.length; i++) {
				MessageInstance parm =
					xInternalParameters[i];

				// The C structure is looked up by the parameter's compound type in the generator's
				// structure table.
				CStructure s =
					(CStructure) ((CLanguageAdapterGenerator) xGen)
						.getCStructures()
						.get(
						parm.getCompoundType());

				passParmBuf.append(
					","
						+ GenerateAdapterGenConstants.LS
						+ "   "
						+ "   "
						+ s.getFullName()
						+ " * "
						+ parm	.getRuntimeInstanceVariable().getName());
			}
		}

		return "void "
			+ getFunctionName()
			+ "(struct AQMAdapterStruct "
			+ "* AQMAdapterLocals"
			+ passParmBuf.toString()
			+ ")";

	} // end getBaseDeclaration

	/** 
	* getDataConnectionGeneration - return a string containing the code
	* generated for the first data connection of a component output...
	*/
	public String getDataConnectionGeneration(ComponentConnection srcCon)
		throws Exception {

		// Only the first data connection is examined, because every branch inside the loop returns
		// or throws. With no data connections, or when the source terminal belongs to a map,
		// nothing is generated.
		Terminal self = srcCon.getSource();
		int conCount = self.getDataConnections().size();
		MessageInstance packageMI = null;
		MessageInstance outputMI = null;
		Terminal dstTerminal = null;
		// if we have non-allowable connections then yell at them...
		if (conCount == 0) {
			return "";

		} else if (self.getOwner() instanceof MapComponent) {
			return "";

		} else {
			int il = 0;
			// every path of the first data flow returns or throws
			while (il < conCount) {
				dstTerminal = (Terminal) self.getDataConnections().elementAt(il);

				packageMI = self.getMessageInstance();
				outputMI = dstTerminal.getMessageInstance();

				// The two ends carry different instances. This is allowed only into a map, and the
				// map is generated inline only when none of its output terminals has outgoing
				// connections and none of its input terminals has incoming ones.
				if (packageMI == null || !packageMI.equals(outputMI)) {

					if (dstTerminal.getOwner() instanceof MapComponent) {

						MapComponent m =
							(MapComponent) dstTerminal.getOwner();
						// if you have an inline map type of situation, then
						// it is generated, otherwise nothing is...
						boolean isAllowed = true;
						Terminal[] mts;
						mts = m.getOutputTerminals();
						for (int i = 0; i < mts.length; i++) {
							if (mts[i].getOutConnections().size() > 0) {
								isAllowed = false;
							}
						}
						mts = m.getInputTerminals();
						for (int i = 0; i < mts.length; i++) {
							if (mts[i].getInConnections().size() > 0) {
								isAllowed = false;
							}
						}
						if (isAllowed) {
							return dstTerminal.getOwner().getInlineGeneration(
								srcCon);
						} else {
							return "";
						}

					} else {
						throw new ToolsModelException(
							xExceptionMessage.getNLSMessage(
								"AQM_CLAG_GEN_7314",
								new Object[] {
									dstTerminal.getOwner().getName()}));
					}
				} else {
					// The two ends carry the same instance. Only a data context target is
					// accepted, and it gets a plain C assignment of the source variable to the
					// target variable, followed by a blank line.
					if (dstTerminal.getOwner() instanceof DataContextComponent) {
						return xGen.indent()
											+ outputMI.getName() 
											+ " = " + packageMI.getName() + ";"
											+ GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS;
					}

					throw new ToolsModelException(
						xExceptionMessage.getNLSMessage(
							"AQM_CLAG_GEN_7313",
							new Object[] {
								dstTerminal.getOwner().getName(),
								TagNamesBundle.getInstance().getString(
									"MapFC"),
								TagNamesBundle.getInstance().getString(
									"DataContextFC")}));
				}
			} // end while loop for data flows

		} // endif we have the correct types of connectors

		return "";
	}

	//------------------------------------------------------
	public String getFunctionDecl() {

		// A loop macro has no function of its own; its logic is written at the call site by
		// getNavigatorCall.
		if (xNavType == NAV_LOOP_MACRO)
			return "";

		return getBaseDeclaration()
			+ ";"
			+ GenerateAdapterGenConstants.LS
			+ GenerateAdapterGenConstants.LS;
	}

	//------------------------------------------------------
	public String getFunctionName() {

		// The name comes from the label, or "ConnectorFlow" when the label is empty. It is made a
		// valid C name and then registered as unique against the component type, so a clash with
		// an existing name gets a different result.
		if (xFunctionName == null) {
			String name = xComponentType.getAttribute("xmi.label");
			if (name == null || "".equals(name))
				name = "ConnectorFlow";

			name = CGeneratorHelper.makeValidName(name);
			xFunctionName = xGen.addUniqueName(name, xComponentType);

		}

		return xFunctionName;
	}

	//------------------------------------------------------
	public String getLocalVariablesCleanup() {

		// generate cleanup code for the local variables declared
		// by this navigator

		StringBuffer bodyBuf = new StringBuffer();

		// The cleanup label is emitted even when there are no locals, because an out terminal's
		// generated code jumps to it with goto.
		bodyBuf.append(
			indent()
				+ "/* Cleanup local variables */"
				+ GenerateAdapterGenConstants.LS
				+ ((CLanguageAdapterGenerator) xGen).getCleanupLabel()
				+ ":"
				+ GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS);

		if (xLocals == null || xLocals.isEmpty())
			return bodyBuf.toString();

		MessageInstance bi = null;
		Enumeration e = xLocals.keys();
		while (e.hasMoreElements()) {
			bi = (MessageInstance) e.nextElement();
			String varName = (String) xLocals.get(bi);

			// The source language comes from the message type and falls back to the compound type
			// when unknown. Only XML and OAG locals get a free call followed by a reset to NULL;
			// locals in other languages get no cleanup here.
			short srcLanguage =
				GeneratorHelper.getSourceLanguage(bi.getMessageType());

			if (srcLanguage == SRC_LANG_UNKNOWN)
				srcLanguage =
					GeneratorHelper.getSourceLanguage(bi.getCompoundType());

			if (srcLanguage == SRC_LANG_XML
				|| srcLanguage == SRC_LANG_OAG) {

				bodyBuf.append(
					indent()
						+ "if ("
						+ varName
						+ " != NULL) {"
						+ GenerateAdapterGenConstants.LS
						+ indent()
						+ "   "
						+ ((CStructure) ((CLanguageAdapterGenerator) xGen)
							.getCStructures()
							.get(
							bi.getCompoundType()))
						.getFreeFunctionCall(varName)
					+ indent()
						+ "   "
						+ varName
						+ " = NULL;"
						+ GenerateAdapterGenConstants.LS
						+ indent()
						+ "}"
						+ GenerateAdapterGenConstants.LS
						+ GenerateAdapterGenConstants.LS);

			}
		}
		return bodyBuf.toString();

	} // end getLocalVariablesCleanup

	//------------------------------------------------------
	public String getLocalVariablesDecl() {
		// traverse every component in this Navigator
		// and get the variable names, need to keep a table

		if (xLocals == null)
			xLocals = new Hashtable();

		StringBuffer bodyBuf = new StringBuffer();

		bodyBuf.append(
			indent() + "/* Declare local variables */" + GenerateAdapterGenConstants.LS);

		MessageInstance mi = null;

		// The navigator's own parameters are declared in its function head, not again as locals.
		Vector params = new Vector();
		// The runtime instances of the internal parameters are collected so that the loop below
		// does not redeclare variables already named in the function head.
		for (int k = 0; xInternalParameters != null && k < xInternalParameters.length; k++)
			params.addElement(xInternalParameters[k].getRuntimeInstanceVariable());
		
		AdapterComponentInterface[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			MessageInstance pmis[] =
				((AdapterComponent) children[i]).getParameters();

			for (int j = 0; j < pmis.length; j++) {
				mi = pmis[j].getRuntimeInstanceVariable();
				// Shared instances, parameters and instances already declared are skipped. This
				// way, a variable reached through several children is declared only once.
				if (!mi.isShared() && xLocals.get(mi) == null && !params.contains(mi)) {
					// The unique name is written back into the instance, so later references such
					// as call arguments and cleanup code use the declared name.
					String localName =
						xGen.addUniqueName(
							mi.getName(),
							mi);
					mi.setName(localName);
					xLocals.put(mi, localName);

					CStructure s =
						(CStructure)
							((CLanguageAdapterGenerator) xGen)
								.getCStructures()
								.get(mi.getCompoundType());
	
					bodyBuf.append(
						indent()
							+ s.getFullName() 
							+ " * "
							+ localName
							+ " = NULL;"
							+ GenerateAdapterGenConstants.LS);
					// Compound types whose label ends in "_type_LinkedList" also get a by-value
					// struct named after the variable with "_Default" appended, declared next to
					// the pointer.
					if (mi.getCompoundType().getAttribute("xmi.label").endsWith("_type_LinkedList"))
						bodyBuf.append(
							indent()
								+ s.getFullName()
								+ " " 
								+ localName
								+ "_Default;"
								+ GenerateAdapterGenConstants.LS);
				}
			}
		}

		return bodyBuf.toString() + (GenerateAdapterGenConstants.LS);
	} // end getLocalVariablesDecl

	//------------------------------------------------------
	// getNavigatorBody
	public String getNavigatorBody() throws Exception {

		if (xNavType == NAV_LOOP_MACRO)
			return "";

		StringBuffer bodyBuf = new StringBuffer();

		// Declarations come first in the function block. The xLocals table filled there decides
		// what getLocalVariablesCleanup frees.
		bodyBuf.append(getLocalVariablesDecl());

		bodyBuf.append(
			CGeneratorHelper.getEntryTrace(
				"AQMAdapterLocals->traceClient",
				"AQMAdapterLocals->aqmTrace",
				getFunctionName() + "()",
				"   "));

		// The path code sits between the traces. The cleanup that follows carries the label that
		// out terminals jump to, so the free calls and the exit trace run both on normal
		// fall-through and after such a jump.
		bodyBuf.append(getPathGeneration());

		bodyBuf.append(getLocalVariablesCleanup());

		bodyBuf.append(
			CGeneratorHelper.getExitTrace(
				"AQMAdapterLocals->traceClient",
				"AQMAdapterLocals->aqmTrace",
				getFunctionName() + "()",
				"   "));

		return bodyBuf.toString();

	} // end getNavigatorBody

	//------------------------------------------------------
	public String getNavigatorBodyPrefix() {

		if (xNavType == NAV_LOOP_MACRO)
			return "";

		StringBuffer bodyBuf = new StringBuffer();

		bodyBuf.append(
			CGeneratorHelper.getCommentBlock(
				"Function Definition for Navigator <"
					+ xComponentType.getAttribute("xmi.label")
					+ ">"));

		// The function head reuses getBaseDeclaration, so the definition always matches the
		// prototype from getFunctionDecl.
		bodyBuf.append(getBaseDeclaration()+ " {"+GenerateAdapterGenConstants.LS+GenerateAdapterGenConstants.LS);

		return bodyBuf.toString();
	}

	//------------------------------------------------------
	public String getNavigatorBodySuffix() {

		if (xNavType == NAV_LOOP_MACRO)
			return "";

		StringBuffer bodyBuf = new StringBuffer();

		bodyBuf.append("} /* end of Navigator Function " + getName() + " */ "+GenerateAdapterGenConstants.LS+GenerateAdapterGenConstants.LS);

		return bodyBuf.toString();
	}

	//------------------------------------------------------
	public String getNavigatorCallPrefix() {
		return "";
	}

	//------------------------------------------------------
	public String getNavigatorCall() throws Exception {

		StringBuffer call;

		String[] assocVars = new String[xParameters.length];
		MessageInstance mi = null;

		if (xNavType == NAV_LOOP_MACRO) {

			call = new StringBuffer();

			// A loop macro uses only its first parameter, and only its first child. That child is
			// cast to CNavigatorComponent, so it must be a C navigator.
			mi = xParameters[0].getRuntimeInstanceVariable();

			String name = null;

			// The loop shape depends on the source language of the expanded message's root; any
			// language other than C, XML or OAG produces no code.
			switch (xGen.getExpandedMessage(mi).getRoot().getSrcLanguage()) {

				case SRC_LANG_C :
					name = mi.getName();

					// Writes the message type and compound type labels to standard output during
					// generation.
					System.out.println(GenerateAdapterGenConstants.LS
							+ GenerateAdapterGenConstants.LS
							+ "!!!!!! Navigator MessageType = <"
							+ mi.getMessageType().getAttribute("xmi.label")
							+ ">"
							+ GenerateAdapterGenConstants.LS
							+ "!!!!!! Navigator CompoundType = <"
							+ mi.getCompoundType().getAttribute("xmi.label")
							+ ">"
							+ GenerateAdapterGenConstants.LS);

					// When both the message type and the compound type labels end in "LinkedList",
					// the loop tests the list's current element instead of the variable. For
					// example, variable "lst" yields "while (*lst->current != NULL)".
					if (mi.getMessageType().getAttribute("xmi.label").endsWith("LinkedList")
						&& mi.getCompoundType().getAttribute("xmi.label").endsWith("LinkedList"))
						name = "*" + name + "->current";

					call.append(
						indent()
							+ "/* Loop Macro <"
							+ getName()
							+ "> */"
							+ GenerateAdapterGenConstants.LS
							+ indent()
							+ "while ("
							+ name
							+ " != NULL) {"
							+ GenerateAdapterGenConstants.LS
							+ GenerateAdapterGenConstants.LS);
					// The indent is raised only around the child call and restored before the
					// closing brace is written, so the braces line up with the opening line.
					incrementIndent();

					call.append(
						indent()
							+ ((CNavigatorComponent) getChildren()[0])
								.getFunctionName()
							+ "("
							+ "AQMAdapterLocals"
							+ ", "
							+ GenerateAdapterGenConstants.LS
							+ indent()
							+ "   "
							+ "   "
							+ mi.getName()
							+ ");"
							+ GenerateAdapterGenConstants.LS
							+ GenerateAdapterGenConstants.LS);
					decrementIndent();
					call.append(
						indent()
							+ "} /* End of Loop Macro <"
							+ getName()
							+ "> */"
							+ GenerateAdapterGenConstants.LS
							+ GenerateAdapterGenConstants.LS);
					return call.toString();

				case SRC_LANG_XML :

				case SRC_LANG_OAG :

					// The element name comes from getXMLName. Failing that, the label is used with
					// "_type" cut at its first occurrence: "Item_type" gives "Item", and
					// "A_typeB_type" gives "A".
					name = GeneratorHelper.getXMLName(mi.getCompoundType());
					if (name == null || "".equals(name)) {
						name =
							mi	.getCompoundType()
								.getAttribute("xmi.label");
						if (name.endsWith("_type"))
							name = name.substring(0, name.indexOf("_type"));
					}

					call.append(
						indent()
							+ "/* Loop Macro <"
							+ getName()
							+ "> */"
							+ GenerateAdapterGenConstants.LS
							+ indent()
							+ "if ("
							+ mi.getName()
							+ " != NULL) {"
							+ GenerateAdapterGenConstants.LS);
					incrementIndent();
					// The generated C keeps a counter starting at 1 and post-incremented, so
					// occurrences 1, 2, 3 and so on are requested until getElementWithOccurrence
					// returns zero. The child function and then up on the variable are called once
					// per occurrence.
					call.append(
						indent()
							+ "int index = 1;"
							+ GenerateAdapterGenConstants.LS
							+ indent()
							+ "while ("
							+ "AQMAdapterLocals->xmliC"
							+ "->getElementWithOccurrence("
								+ "AQMAdapterLocals->xmliC"
								+ "," 
								+ GenerateAdapterGenConstants.LS
								+ indent()
								+ "   "
								+ "   "
								+ mi.getName()
							+ ", \""
							+ name
							+ "\", index++)) {"
							+ GenerateAdapterGenConstants.LS
							+ GenerateAdapterGenConstants.LS);
					incrementIndent();

					call.append(
						indent()
							+ ((CNavigatorComponent) getChildren()[0])
								.getFunctionName()
							+ "("
							+ "AQMAdapterLocals"
							+ ", "
							+ GenerateAdapterGenConstants.LS
							+ indent()
							+ "   "
							+ "   "
							+ mi.getName()
							+ ");"
							+ GenerateAdapterGenConstants.LS
							+ GenerateAdapterGenConstants.LS
							+ indent()
							+ mi.getName()
							+ "->up("
							+ mi.getName()
							+ ");"
							+ GenerateAdapterGenConstants.LS
							+ GenerateAdapterGenConstants.LS);

					decrementIndent();
					call.append(
							indent() + "} /* end while */" + GenerateAdapterGenConstants.LS);
					decrementIndent();
					call.append(
						indent()
							+ "} /* End of Loop Macro <"
							+ getName()
							+ "> */"
							+ GenerateAdapterGenConstants.LS
							+ GenerateAdapterGenConstants.LS);
					return call.toString();

				default :
					return "";

			}
		} // end if loop navigator

		// The ordinary call passes AQMAdapterLocals and then each parameter's runtime variable
		// name, one per line. This matches the argument order of the declared function head.
		StringBuffer passParmBuf = new StringBuffer();

		for (int i = 0; i < xParameters.length; ++i) {

			mi = xParameters[i];
			String name = mi.getRuntimeInstanceVariable().getName();

			passParmBuf.append(
				","
					+ GenerateAdapterGenConstants.LS
					+ indent()
					+ "   "
					+ "   "
					+ name);
		}

		return indent()
			+ getFunctionName()
			+ "("
			+ "AQMAdapterLocals"
			+ passParmBuf.toString()
			+ ");"
			+ GenerateAdapterGenConstants.LS
			+ GenerateAdapterGenConstants.LS;
	}

	//------------------------------------------------------
	public String getNavigatorCallSuffix() {

		return "";

	}

}
