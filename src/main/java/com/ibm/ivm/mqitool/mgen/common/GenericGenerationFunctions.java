/*
 * Loads a generation function file once and indexes it. The constructor parses GenFuncsNew.xml,
 * resolved against the working directory, and keeps the GeneralDirectives element plus each
 * GenerationFieldCategory element keyed by its type attribute. It also collects the distinct
 * GenerationFunction titles in file order. getInstance shares one instance, created on first use.
 */
package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GenericGenerationFunctions {
	private Hashtable elementsByType = null;
	private Vector genFuncs = new Vector();

	public static final String GENERIC_GUI_FILE = "GenFuncsNew.xml";

	private static GenericGenerationFunctions current = null;

	public GenericGenerationFunctions() {
		readGenericGenerationFile();
	}

	/**
	 * Returns null for an unknown type; "GeneralDirectives" is also a valid key.
	 */
	public Element getElementsByType(String type) {
		return (Element) elementsByType.get(type);
	}

	public Vector getGenFuncs() {
		return genFuncs;
	}

	public static GenericGenerationFunctions getInstance() {
		if (current == null) {
			current = new GenericGenerationFunctions();
		}
		return current;
	}

	private Element readGenericGenerationFile() {

		Element elm;
		String title, type;

		if (elementsByType == null) {
			elementsByType = new Hashtable();
			genFuncs = new Vector();
		}
		// A filled table means the file was already read, so a later call returns the stored
		// directives without parsing again.
		if (elementsByType.size() > 0)
			return (Element) elementsByType.get("GeneralDirectives");

		File xmlFile = new File(GENERIC_GUI_FILE);

		TXDocument document = ToolsModelUtil.parseXMLFile(xmlFile);
		TXElement rootElement;
		rootElement = (TXElement) document.getDocumentElement();

		NodeList list;

		elm = (Element) rootElement.getElementNamed("GeneralDirectives");
		elementsByType.put("GeneralDirectives", elm);

		// getElementsByTagName matches descendants at any depth, not just direct children of the
		// root.
		list = (NodeList) rootElement.getElementsByTagName("GenerationFieldCategory");

		for (int i = 0; i < list.getLength(); i++) {
			elm = (Element) list.item(i);
			type = elm.getAttribute("type");
			// A later category with the same type replaces the earlier one in the table.
			elementsByType.put(type, elm);
		}

		list = (NodeList) rootElement.getElementsByTagName("GenerationFunction");

		for (int i = 0; i < list.getLength(); i++) {
			elm = (Element) list.item(i);
			title = elm.getAttribute("title");
			// Vector.contains compares with equals, so a repeated title is kept once, at its first
			// position.
			if (!genFuncs.contains(title))
				genFuncs.addElement(title);
		}


		elm = (Element) elementsByType.get("GeneralDirectives");
		return elm;
	}
}
