/*
 * Generates C source for a getter that walks from a source structure, the first TypeInstance in a
 * path vector, down to a target, the last one, and emits a prototype and a function body for it.
 * The target's source language picks one of three code shapes. The native shape is a pointer chain
 * guarded by NULL checks. The XML shape is a lookup through AQMAdapterLocals->xmliC with a key
 * built from the inner path elements. The OAG shape is a segment lookup through
 * AQMAdapterLocals->ogbdC that falls back to the XML shape when its OAG checks fail. A path with
 * fewer than two elements is trivial and yields no name, no declaration and empty bodies.
 */
package com.ibm.mqao.mqab.generators.model.c;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CGeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.c.GenerateCLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.model.TypeInstance;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Implements the constant interfaces so that LS, the SRC_LANG_ values and the message keys can be
 * used without qualification.
 */
public class CGetterFunction implements GenerateAdapterGenConstants, GenerateCLanguageAdapterGenConstants,
		MQABExceptionNLSMessageKey {
	private static final String copyright = "Licensed Material - Property of Example Corp \n"
			+ "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40\n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Created by the factory under the name "EXCEPTION"; its getNLSMessage fills the messages
	 * thrown when a target's base type or XML render has no generated form.
	 */
	protected NLSMessage xExceptionMessage = new NLSMessageFactory().createNLSMessage("EXCEPTION");
	/**
	 * Parameter name of the source pointer in every generated declaration; the generated bodies
	 * refer to the same name, so both must agree.
	 */
	private static final String SRCNAME = "src";
	protected String xPath;
	/**
	 * TypeInstances from the source (first) to the target (last); the size decides triviality, and
	 * the elements between the two ends form the XML key path.
	 */
	protected Vector xPathVector;
	protected String xFunctionName;
	/**
	 * True when the path has at most one element; such a getter keeps a null name and returns
	 * empty text from getFunctionDecl and every body generator.
	 */
	protected boolean xTrivial = false;
	protected CLanguageAdapterGenerator xGen;

	public CGetterFunction(CLanguageAdapterGenerator gen, String path, Vector vector) {
		xPath = path;
		xPathVector = vector;
		xGen = gen;
		// With a two-element path from Order to Item, the candidate name is get_Item_from_Order.
		// addUniqueName also receives this object, and its result, not the candidate, becomes the
		// function name.
		if (xPathVector.size() > 1) {
			String from = ((TypeInstance) xPathVector.firstElement()).getName();
			String to = ((TypeInstance) xPathVector.lastElement()).getName();
			xFunctionName = xGen.addUniqueName((new StringBuffer("get_")).append(to).append("_from_").append(from)
					.toString(), this);
		} else {
			xTrivial = true;
		}
	}

	/**
	 * Returns segment function declaration in native C programming language without trailing semicolon.
	 * @return java.lang.String
	 */
	public String getBaseDeclaration() {
		// Dispatches on the target's source language; any value outside the three cases also falls
		// back to the native form.
		switch (((TypeInstance) xPathVector.lastElement()).getSrcLanguage()) {
		case SRC_LANG_XML:
			return getXMLBaseDeclaration();

		case SRC_LANG_OAG:
			return getOAGBaseDeclaration();

		case SRC_LANG_C:
			return getNativeBaseDeclaration();
		}
		return getNativeBaseDeclaration();
	}

	/**
	 * Switches on the same language value as getBaseDeclaration, so the declaration and the body
	 * are chosen from the same language.
	 */
	public String getBodyGeneration() throws Exception {
		switch (((TypeInstance) xPathVector.lastElement()).getSrcLanguage()) {
		case SRC_LANG_XML:
			return getXMLBodyGeneration();

		case SRC_LANG_OAG:
			return getOAGBodyGeneration();

		case SRC_LANG_C:
			return getNativeBodyGeneration();
		}
		return getNativeBodyGeneration();
	}

	/**
	 * Returns function declaration in native C programming language.
	 * @return java.lang.String
	 */
	public String getFunctionDecl() {
		// Only non-trivial getters get a prototype, ended by a semicolon and a blank line.
		if (!xTrivial) {
			return (new StringBuffer()).append(getBaseDeclaration()).append(";").append(LS).append(LS).toString();
		} else {
			return "";
		}
	}

	/**
	 * Returns function name of this C getter.
	 * @return java.lang.String
	 */
	public String getFunctionName() {
		return xFunctionName;
	}

	public String getNativeBaseDeclaration() {
		TypeInstance from = (TypeInstance) xPathVector.firstElement();
		TypeInstance to = (TypeInstance) xPathVector.lastElement();
		// Yields "<native type of target> * name(struct AQMAdapterStruct * AQMAdapterLocals, <full
		// name of source's C structure> * src)" over three lines. The source's structure must
		// already be registered in the generator's C structure table under the source's
		// represented element.
		return (new StringBuffer()).append(CGeneratorHelper.getNativeType(to.getRepresents())).append(" * ")
				.append(getFunctionName()).append("(").append(LS).append("   ").append("   ")
				.append("struct AQMAdapterStruct").append(" * ").append("AQMAdapterLocals").append(",").append(LS)
				.append("   ").append("   ")
				.append(((CStructure) xGen.getCStructures().get(from.getRepresents()))
						.getFullName()).append(" * ").append(SRCNAME).append(")").toString();
	}

	public String getNativeBodyGeneration() {
		if (xTrivial) {
			return "";
		}
		TypeInstance from = (TypeInstance) xPathVector.firstElement();
		TypeInstance to = (TypeInstance) xPathVector.lastElement();
		StringBuffer buffer = new StringBuffer(CGeneratorHelper
				.getCommentBlock((new StringBuffer("Function Definition - Getter for ")).append(to.getName())
						.toString()));
		buffer.append((new StringBuffer()).append(getBaseDeclaration()).append(" {").append(LS).append(LS).toString());
		int pathSize = xPathVector.size();
		// Alternating layout: type members at even indexes, represented types at odd indexes
		Element fields[] = new Element[pathSize * 2];
		// Slot 0 takes a generic single-pointer member rather than the first instance's member,
		// which is never read. For example, three elements fill [ptr, rep0, member1, rep1,
		// member2, rep2].
		fields[0] = CGeneratorHelper.getSinglePtrTypeMember();
		for (int i = 0; i < pathSize; i++) {
			fields[i * 2 + 1] = ((TypeInstance) xPathVector.elementAt(i)).getRepresents();
		}

		for (int i = 1; i < pathSize; i++) {
			fields[i * 2] = ((TypeInstance) xPathVector.elementAt(i)).getTypeMember();
		}

		if (pathSize > 1) {
			buffer.append((new StringBuffer()).append(xGen.indent()).append("if (").toString());
			// The indent is raised so that the continuation lines and the return NULL line sit
			// under the if; it is lowered again once the condition is complete.
			xGen.incrementIndent();
			// Each pass emits a negated access chain ending at odd slot j+1, so every pointer down
			// to the target's parent is tested. With three elements, it tests the chains ending at
			// slots 1 and 3, joins them with ||, and the generated function returns NULL if either
			// is null.
			for (int j = 0; j < (pathSize - 1) * 2; j += 2) {
				buffer.append((new StringBuffer("!"))
						.append(CGeneratorHelper.getCAccess(xGen.getModel(), fields, 1, SRCNAME, 0, j + 1)).toString());
				if (j + 2 < (pathSize - 1) * 2) {
					buffer.append((new StringBuffer(" ||")).append(LS).append(xGen.indent()).toString());
				} else {
					buffer.append((new StringBuffer(")")).append(LS).append(xGen.indent())
							.append("return NULL;").append(LS).append(LS).toString());
				}
			}

			xGen.decrementIndent();
		}
		// The access over all slots yields the target pointer itself as the return value.
		buffer.append((new StringBuffer()).append(xGen.indent()).append("return ")
				.append(CGeneratorHelper.getCAccess(xGen.getModel(), fields, 1, SRCNAME)).append(";").append(LS)
				.append("}").append(LS).append(LS).toString());
		return buffer.toString();
	}

	public String getOAGBaseDeclaration() {
		TypeInstance to = (TypeInstance) xPathVector.lastElement();
		String returnTypeString = CGeneratorHelper.getBaseType(xGen.getModel(), to);
		// Only base types ending in OAG get a segment struct return type; anything else is
		// declared as returning char *, like the XML form.
		if (!returnTypeString.endsWith("OAG")) {
			return getXMLBaseDeclaration();
		}
		return (new StringBuffer()).append(CStructure.getSegmentCStruct(returnTypeString)).append(" * ")
				.append(getFunctionName()).append("(").append(LS).append("   ").append("   ")
				.append("struct AQMAdapterStruct").append(" * ").append("AQMAdapterLocals").append(",").append(LS)
				.append("   ").append("   ").append("AQMCSRC * ")
				.append(SRCNAME).append(")").toString();
	}

	public String getOAGBodyGeneration() throws Exception {
		if (xTrivial) {
			return "";
		}
		int eventualReturnTypeXMLInfoSize = 0;
		int pathSize = xPathVector.size();
		TypeInstance to = (TypeInstance) xPathVector.lastElement();
		String returnTypeString = CGeneratorHelper.getBaseType(xGen.getModel(), to);
		TypeInstance oagCandidate1 = null;
		String oagCandidate1String = null;
		// The element two places above the target is the only other OAG candidate, and it exists
		// only for paths longer than two.
		if (pathSize > 2) {
			oagCandidate1 = (TypeInstance) xPathVector.elementAt(pathSize - 3);
			oagCandidate1String = CGeneratorHelper.getBaseType(xGen.getModel(), oagCandidate1);
		}
		TypeInstance oagCandidate2 = null;
		TypeInstance eventualOAG = null;
		String eventualOAGString = null;
		TypeInstance eventualReturnTypeXMLInfo = null;
		// The OAG segment is either the returned type itself or the type two levels above it
		if (returnTypeString.endsWith("OAG")) {
			eventualOAG = to;
			eventualOAGString = returnTypeString;
			eventualReturnTypeXMLInfo = oagCandidate1;
			eventualReturnTypeXMLInfoSize = pathSize;
		} else if (oagCandidate1 != null && oagCandidate1String.endsWith("OAG")) {
			eventualOAG = oagCandidate1;
			eventualOAGString = oagCandidate1String;
			// With the segment two levels above the target and more than four elements, the key
			// path stops just above the segment. For six elements the size becomes 4, so the key
			// covers elements 1 and 2 and the segment sits at index 3.
			if (pathSize > 4) {
				oagCandidate2 = (TypeInstance) xPathVector.elementAt(pathSize - 5);
				eventualReturnTypeXMLInfo = oagCandidate2;
				eventualReturnTypeXMLInfoSize = pathSize - 2;
			} else {
				eventualReturnTypeXMLInfoSize = pathSize;
			}
		}
		// Neither the target nor the element two above it is an OAG segment, so the plain XML
		// getter is generated instead.
		if (eventualOAG == null) {
			return getXMLBodyGeneration();
		}
		TypeInstance from = (TypeInstance) xPathVector.firstElement();
		StringBuffer buffer = new StringBuffer(CGeneratorHelper
				.getCommentBlock((new StringBuffer("Function Definition - Getter for ")).append(to.getName())
						.toString()));
		buffer.append((new StringBuffer()).append(getBaseDeclaration()).append(" {").append(LS).append(LS).toString());
		// The array is one slot longer than the elements copied into it (path indexes 1 to
		// size-2), so its last slot stays null. The XML body and getXMLICKey build the key from
		// the same shape.
		TypeInstance path[] = new TypeInstance[eventualReturnTypeXMLInfoSize - 1];
		for (int k = 1; k < eventualReturnTypeXMLInfoSize - 1; k++) {
			path[k - 1] = (TypeInstance) xPathVector.elementAt(k);
		}

		String key = GeneratorHelper.getXMLICKey(xGen.getModel(), path);
		String toXMLTag = GeneratorHelper.getXMLName(eventualOAG.getTypeMember());
		String toXMLQ = GeneratorHelper.getOAGQualifierValue(xGen.getModel(), eventualOAG);
		String toXMLT = GeneratorHelper.getOAGTypeValue(xGen.getModel(), eventualOAG);
		int toXMLO = 1;
		String preambleIndent = xGen.indent();
		// The generated code declares tempSrc, evaluates the key, and copies src with src->copy.
		// It then asks ogbdC to position the copy on the segment with this tag, qualifier and type
		// value and the literal 1. On failure the copy is deleted and NULL is returned; otherwise
		// the else block below reads the result.
		buffer.append((new StringBuffer()).append(preambleIndent).append("AQMCSRC * tempSrc = NULL;")
				.append(LS).append(getRuntimeKeyEvaluation(key))
				.append(preambleIndent).append("tempSrc = src->copy(src);").append(LS)
				.append(LS).append(preambleIndent).append("if (!").append("AQMAdapterLocals->ogbdC")
				.append("->getSegmentElement(").append(LS).append(preambleIndent).append("   ").append("   ")
				.append("AQMAdapterLocals->ogbdC").append(", tempSrc,")
				.append(LS).append(preambleIndent).append("   ").append("   ")
				.append("key, \"").append(toXMLTag).append("\", \"").append(toXMLQ).append("\", \"")
				.append(toXMLT).append("\", ").append(toXMLO).append(")) {").append(LS)
				.append(LS).append(preambleIndent).append("   ").append("tempSrc->AQMCSRC_delete(tempSrc);")
				.append(LS).append(preambleIndent).append("   ")
				.append("return NULL;").append(LS).append(LS).append(preambleIndent).append("} else {").append(LS)
				.append(LS).toString());
		// When the target is itself the segment, the generated code calls the ogbdC getter named
		// get plus the XML tag, so tag Foo gives getFoo, and returns its struct pointer.
		if (eventualOAG == to) {
			buffer.append((new StringBuffer()).append(preambleIndent).append("   ")
					.append(CStructure.getSegmentCStruct(eventualOAGString)).append(" * returnData = NULL;")
					.append(LS).append(LS).append(preambleIndent).append("   ").append("returnData = ")
					.append("AQMAdapterLocals->ogbdC").append("->get").append(toXMLTag).append("(")
					.append("AQMAdapterLocals->ogbdC").append(", tempSrc);").append(LS)
					.append(LS).toString());
		} else {
			String xmiTypeSpecificExtraManipulation = null;
			// Below a segment, only XMLAttribute and PCDATA targets can be read, through xmliC
			// getAttribute or getElementText using the target member's XML name. Any other base
			// type aborts generation with a ToolsModelException that names the target, the segment
			// and the base type.
			if (returnTypeString.equals("XMLAttribute")) {
				xmiTypeSpecificExtraManipulation = "getAttribute";
			} else if (returnTypeString.equals("PCDATA")) {
				xmiTypeSpecificExtraManipulation = "getElementText";
			} else {
				throw new ToolsModelException(xExceptionMessage
						.getNLSMessage("AQM_CLAG_GEN_7321", new Object[] { to.getName(),
								eventualOAG.getName(), returnTypeString }));
			}
			buffer.append((new StringBuffer()).append(preambleIndent).append("   ").append("char * returnData = NULL;")
					.append(LS).append(LS)
					.append(preambleIndent).append("   ").append("returnData = ")
					.append("AQMAdapterLocals->xmliC").append("->").append(xmiTypeSpecificExtraManipulation)
					.append("(").append(LS).append(preambleIndent).append("   ").append("   ")
					.append("AQMAdapterLocals->xmliC").append(", tempSrc,").append("\"")
					.append(GeneratorHelper.getXMLName(to.getTypeMember())).append("\");").append(LS).append(LS)
					.toString());
		}
		// Both branches share this tail, which deletes the copy before returning returnData and
		// then closes the else block and the function.
		buffer.append((new StringBuffer()).append(preambleIndent).append("   ").append("tempSrc->AQMCSRC_delete(tempSrc);")
				.append(LS).append(preambleIndent).append("   ")
				.append("return returnData;").append(LS).append(preambleIndent)
				.append("}").append(LS).append("}").append(LS).append(LS).toString());
		return buffer.toString();
	}

	/**
	 * Returns the path from a segment to one of its elements.
	 * @return java.lang.String
	 */
	public String getPath() {
		return xPath;
	}

	/**
	 * Returns the path as a vector of type instances.
	 * @return java.util.Vector
	 */
	public Vector getPathVector() {
		return xPathVector;
	}

	/**
	 * Returns C code that picks the full or the partial key depending on the element at the source cursor.
	 */
	public String getRuntimeKeyEvaluation(String xmiKey) {
		// An empty key yields only an empty key array, with no NULL check on src and no cursor
		// lookup.
		if ("".equals(xmiKey)) {
			return (new StringBuffer()).append(xGen.indent()).append("char ").append("key[] = \"\";")
					.append(LS).append(LS).toString();
		}
		// For the key A-1/B-2/C-3 this gives partialKey B-2/C-3 and lastField A. The generated
		// code switches to partialKey only when the element at src's cursor is named A, which
		// drops the first key step.
		String partialPath = "";
		if (xmiKey.indexOf('/') != -1) {
			partialPath = xmiKey.substring(xmiKey.indexOf('/') + 1);
		}
		String remainingKey = xmiKey;
		if (remainingKey.indexOf('/') != -1) {
			remainingKey = remainingKey.substring(0, remainingKey.indexOf('/'));
		}
		// Without a '-', lastField stays empty, so the generated strcmp matches only an empty
		// cursor name.
		String lastField = "";
		if (remainingKey.lastIndexOf('-') != -1) {
			lastField = remainingKey.substring(0, remainingKey.lastIndexOf('-'));
		}
		// The generated code frees the name from getNameAtCursor after the comparison, whenever it
		// is non-NULL.
		return (new StringBuffer()).append(xGen.indent()).append("char ").append("fullKey[] = \"")
				.append(xmiKey).append("\";").append(LS).append(xGen.indent()).append("char ")
				.append("partialKey[] = \"").append(partialPath).append("\";").append(LS).append(xGen.indent())
				.append("char * ").append("key = ").append("fullKey;").append(LS).append(xGen.indent())
				.append("char * ").append("name;").append(LS).append(LS).append(xGen.indent()).append("if (")
				.append(SRCNAME).append(" == NULL) {").append(LS).append(xGen.indent()).append("   ")
				.append("return NULL;").append(LS).append(xGen.indent()).append("}").append(LS).append(LS)
				.append(xGen.indent()).append("name").append(" = ").append("AQMAdapterLocals->xmliC")
				.append("->").append("getNameAtCursor").append("(")
				.append("AQMAdapterLocals->xmliC").append(", ").append(SRCNAME).append(");").append(LS)
				.append(xGen.indent()).append("if ((").append("name").append(" != NULL) && (strcmp(")
				.append("name").append(", \"").append(lastField).append("\") == 0)) {").append(LS)
				.append(xGen.indent()).append("   ").append("key = ").append("partialKey;").append(LS)
				.append(xGen.indent()).append("}").append(LS).append(xGen.indent()).append("if (")
				.append("name").append(" != NULL) { ").append(LS).append(xGen.indent())
				.append("   ").append("free(").append("name").append(");").append(LS)
				.append(xGen.indent()).append("}").append(LS).append(LS).toString();
	}

	/**
	 * Every XML getter returns char * and takes the adapter locals and an AQMCSRC source, whatever
	 * the target's type.
	 */
	public String getXMLBaseDeclaration() {
		return (new StringBuffer()).append("char * ").append(getFunctionName()).append("(").append(LS)
				.append("   ").append("   ").append("struct AQMAdapterStruct")
				.append(" * ").append("AQMAdapterLocals").append(",").append(LS)
				.append("   ").append("   ")
				.append("AQMCSRC * ").append(SRCNAME).append(")").toString();
	}

	public String getXMLBodyGeneration() throws Exception {
		if (xTrivial) {
			return "";
		}
		TypeInstance from = (TypeInstance) xPathVector.firstElement();
		TypeInstance to = (TypeInstance) xPathVector.lastElement();
		StringBuffer buffer = new StringBuffer(CGeneratorHelper
				.getCommentBlock((new StringBuffer("Function Definition - Getter for ")).append(to.getName())
						.toString()));
		buffer.append((new StringBuffer()).append(getBaseDeclaration()).append(" {").append(LS).append(LS).toString());
		int pathSize = xPathVector.size();
		// As in the OAG body, elements 1 to pathSize-2 form the key path and the last array slot
		// stays null. A two-element path gives a one-slot array holding only null.
		TypeInstance path[] = new TypeInstance[pathSize - 1];
		for (int k = 1; k < pathSize - 1; k++) {
			path[k - 1] = (TypeInstance) xPathVector.elementAt(k);
		}

		String key = GeneratorHelper.getXMLICKey(xGen.getModel(), path);
		String xmiRender = GeneratorHelper.getXMLRender(to.getTypeMember());
		buffer.append(getRuntimeKeyEvaluation(key));
		// A direct child with an empty key is read as the text at src itself, with no key lookup.
		if (pathSize == 2 && "".equals(key)) {
			buffer.append((new StringBuffer()).append(xGen.indent()).append("return ")
					.append("AQMAdapterLocals->xmliC").append("->").append("getText")
					.append("(").append(LS).append(xGen.indent()).append("   ").append("   ")
					.append("AQMAdapterLocals->xmliC").append(", ").append(SRCNAME).append(");").append(LS).append("}")
					.append(LS).append(LS).toString());
			return buffer.toString();
		}
		// Otherwise the target's XML render picks the lookup: element text by key, name and the
		// literal 1, or an attribute by key and name. Any other render aborts generation with the
		// target's xml.label and the render in the message.
		if (xmiRender.equals("XMLElement")) {
			buffer.append((new StringBuffer()).append(xGen.indent()).append("return ")
					.append("AQMAdapterLocals->xmliC").append("->").append("getElementTextKeyNameOccurrence")
					.append("(").append(LS).append(xGen.indent()).append("   ").append("   ")
					.append("AQMAdapterLocals->xmliC").append(", ").append(SRCNAME).append(", ").append("key")
					.append(", \"").append(to.getName()).append("\", ").append("1").append(");").append(LS).append("}")
					.append(LS).append(LS).toString());
		} else if (xmiRender.equals("XMLAttribute")) {
			buffer.append((new StringBuffer()).append(xGen.indent()).append("return ")
					.append("AQMAdapterLocals->xmliC").append("->")
					.append("getAttributeWithKey").append("(").append(LS)
					.append(xGen.indent()).append("   ").append("   ").append("AQMAdapterLocals->xmliC").append(", ")
					.append(SRCNAME).append(", ").append("key").append(", \"").append(to.getName())
					.append("\");").append(LS).append("}").append(LS).append(LS).toString());
		} else {
			throw new ToolsModelException(xExceptionMessage
					.getNLSMessage("AQM_CLAG_GEN_7322", new Object[] {
							to.getRepresents().getAttribute("xml.label"), xmiRender }));
		}
		return buffer.toString();
	}

	/**
	 * Computes the same key that the XML body embeds, without generating any code; trivial getters
	 * give an empty string.
	 */
	public String getXMLICKey() throws Exception {
		if (xTrivial) {
			return "";
		}
		TypeInstance from = (TypeInstance) xPathVector.firstElement();
		TypeInstance to = (TypeInstance) xPathVector.lastElement();
		int pathSize = xPathVector.size();
		TypeInstance path[] = new TypeInstance[pathSize - 1];
		for (int k = 1; k < pathSize - 1; k++) {
			path[k - 1] = (TypeInstance) xPathVector.elementAt(k);
		}

		return GeneratorHelper.getXMLICKey(xGen.getModel(), path);
	}

	/**
	 * Sets function name of this C getter.
	 * @param functionName java.lang.String
	 */
	public void setFunctionName(String functionName) {
		// Replaces the name assigned at construction; getFunctionName and every declaration
		// generated afterwards use the new value.
		xFunctionName = functionName;
	}
}
