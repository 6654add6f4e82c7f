package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.TIMESTAMP;
import com.ibm.mqao.mqab.esql.syntax.SyntaxIdentifier;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CGeneratorHelper;

import org.w3c.dom.Element;

/**
 * This class represents the identifier that can be used in an ESQL statement.
 * An identifier is resolved to a constant, message set definition, or a
 * field name.
 */
public class OagCIdentifier extends SyntaxIdentifier {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Instantiates an OagCIdentifier object.
	 */
	public OagCIdentifier(String id, int startPos, int endPos) {
		super(id, startPos, endPos);
	}

	/**
	 * Returns the generated statement for this identifier. The identifier object
	 * could refer to a constant, message set definition, or a field name.
	 * For a case like this, the ESQL node will keep the reference to that object.
	 * If there is no reference, just use the string that represents the name,
	 * so code generation will only handle this as string.
	 */
	public String toString() {
		
		String text = "";
        SyntaxNode isnode = (SyntaxNode) getUserObject();
        String eol = System.getProperty("line.separator");
        String indent = "   ";  // indent 3 spaces
		String type = "";
	
		// Without a dictionary element, the identifier is pushed as a string literal of its own
		// name, with no escaping of quotes.
		if ( getDctElem() == null ) {
			text="stack -> pushConstant_String(stack, \"" +  getId() + "\");"
				+ System.getProperty("line.separator");

		} else {
			// varName is the C variable name derived from the identifier. The quoted getId() is
			// still passed to the push calls as the field name.
			String varName = CGeneratorHelper.makeValidName(getId());

			// Determine the type NamedObject type and generate code to push
			// it on the Name Value stack.
			if (isnode instanceof INT) {
				text = (new StringBuffer()).append("if (").append(varName).append(" != NULL) {").append(eol).
					append(indent).append("stack -> pushConstant_Int(stack, (long) *").append(varName).append(");").append(eol).
					append("} else {").append(eol).
					append(indent).append("stack -> pushVariable_Int(stack, NULL, \"").append(getId()).append("\");").append(eol).
					append("}").append(eol).
					toString();
			}
			else if (isnode instanceof FLOAT) {
				text = (new StringBuffer()).append("if (").append(varName).append(" != NULL) {").append(eol).
					append(indent).append("stack -> pushConstant_Float(stack, (long double) *").append(varName).append(");").append(eol).
					append("} else {").append(eol).
					append(indent).append("stack -> pushVariable_Float(stack, NULL, \"").append(getId()).append("\");").append(eol).
					append("}").append(eol).
					toString();
			}
			else if (isnode instanceof CHAR || isnode instanceof TIMESTAMP ) {
				// For CHAR and TIMESTAMP, the simple type of the dictionary element decides
				// between a single char and string handling.
				Element dctElem = getDctElem().getElement();
				type = CGeneratorHelper.getSimpleType(dctElem);
				if ("char".equals(type)) {
					// A char field that is a string is pushed through a char pointer. A single
					// char follows the same NULL check pattern as INT.
					if (CGeneratorHelper.isCharString(
							ToolkitApplication.getToolkitApplication().getPersistentModel(), dctElem)) {
						text = (new StringBuffer()).append("stack -> pushVariable_String(stack, (char *) ").
							append(varName).append(", \"").append(getId()).append("\");").append(eol).
							toString();
					} else {
						text = (new StringBuffer()).append("if (").append(varName).append(" != NULL) {").append(eol).
							append(indent).append("stack -> pushConstant_Char(stack, (char) *").append(varName).append(");").append(eol).
							append("} else {").append(eol).
							append(indent).append("stack -> pushVariable_Char(stack, NULL, \"").append(getId()).append("\");").append(eol).
							append("}").append(eol).
							toString();
					}
				}
				else {
					// Source language 2 is handled as XML and 3 as OAGIS. Any other value leaves
					// text empty.
					switch (GeneratorHelper.getSourceLanguage(dctElem)) {
						case GenerateAdapterGenConstants.SRC_LANG_XML: // XML
							// An MRMessage element is pushed as an XML cursor rather than a
							// string.
							if (dctElem.getTagName().equals("MRMessage")) {
								text = (new StringBuffer()).append("stack ->pushXMLCursor_String(stack, ").append(varName).append(", \"").append(getId()).append("\");").append(eol).
									toString();
							}
							else {
								text = (new StringBuffer()).append("stack -> pushVariable_String(stack, (char *) ").
									append(varName).append(", \"").append(getId()).append("\");").append(eol).
									toString();
							}
							break;
						case GenerateAdapterGenConstants.SRC_LANG_OAG: // OAGIS
							if (dctElem.getTagName().equals("MRMessage")) {
								text = (new StringBuffer()).append("stack ->pushXMLCursor_String(stack, ").append(varName).append(", \"").append(getId()).append("\");").append(eol).
									toString();
							}
							else {
								String oagisType = GeneratorHelper.getXMLName(dctElem);
								// These XML names get a dedicated push function named from the
								// capitalised type; every other name is pushed as a string. The
								// spelling "TEMPRATURE" must match the XML name exactly.
								if ("DATETIME".equals(oagisType) || "QUANTITY".equals(oagisType) ||
										"AMOUNT".equals(oagisType) || "OPERAMT".equals(oagisType) || "TEMPRATURE".equals(oagisType)) {
										text = (new StringBuffer()).append("stack -> pushVariable_OAG").
											append(GeneratorHelper.capitalize( oagisType, false)).append("(stack, ").append(varName).append(", \"").append(getId()).append("\");").append(System.getProperty("line.separator")).
											toString();
								}
								else {
									text = (new StringBuffer()).append("stack -> pushVariable_String(stack, (char *) ").
										append(varName).append(", \"").append(getId()).append("\");").append(eol).
										toString();
								}
							}
							break;
					} // end of switch
				}
			} // end if CHAR
			else if (isnode instanceof BOOL) {
				text="stack -> pushVariable_Boolean(stack, " 
					+ varName + ", \"" + getId() +"\");"
					+ System.getProperty("line.separator");
			}
		}
		return text;
	}


}
