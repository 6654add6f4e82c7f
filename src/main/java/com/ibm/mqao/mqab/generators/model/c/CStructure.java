/*
 * Builds the C source text for one message-model type: a struct declaration and the generated
 * functions that free it, register or unregister its memory with an AQMSTACK, and, for XML or OAG
 * messages, create a cursor from an XML skeleton. The constructor reads the element's source
 * language and name to pick one of seven kinds, stored in xType, and collects the element's
 * MRTypeMember elements into xMembers. Every generator method branches on xType and returns an
 * empty string for kinds it does not handle, so callers can concatenate results unconditionally.
 * The definition methods walk xMembers, resolve each member through the generator's model and look
 * up the CStructure the generator built for any nested compound, so nested types emit calls to
 * their own functions. Prototypes and definitions share one base-declaration builder, so their
 * signatures always match.
 */
package com.ibm.mqao.mqab.generators.model.c;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CGeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.model.TypeInstance;
import com.ibm.mqao.mqab.generators.model.TypeInstanceContainer;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements the two constant interfaces so that LS, the SRC_LANG_ values and the message keys can
 * be used without qualification.
 */
public class CStructure implements GenerateAdapterGenConstants,
		MQABExceptionNLSMessageKey {
	private static final String copyright = "Licensed Material - Property of Example Corp \n"
			+ "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40\n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	protected NLSMessage xExceptionMessage = (new NLSMessageFactory())
			.createNLSMessage("EXCEPTION");

	/**
	 * Kind codes stored in xType. CSTRUCT is the default and stays in place for a C-sourced
	 * element whose name matches none of the special cases.
	 */
	private static final short CSTRUCT = 0;

	private static final short CCURSOR = 1;

	private static final short CAQMRT = 2;

	private static final short CAQMENAC = 3;

	private static final short CAQMENAUTC = 4;

	/**
	 * Set for a C name ending in "_type". This kind gets a free function and a declaration-free
	 * body, but no managed-memory functions.
	 */
	private static final short CMESSAGE = 5;

	/**
	 * Set for any source language other than C, XML or OAG. The type is declared and freed but not
	 * registered with the stack.
	 */
	private static final short CMQSI = 6;

	protected Element xElement;

	/**
	 * MRTypeMember elements in document order. After construction this is never null; it is an
	 * empty array for cursors, AQMrt and AQMENAC.
	 */
	protected Element[] xMembers;

	/**
	 * C tag name used in "struct <name>" and in every generated function name. For the CMESSAGE
	 * kind it has the "_type" suffix removed.
	 */
	protected String xName = "";

	protected String xFreeFunctionName = "";

	protected short xType = CSTRUCT;

	protected Vector xMapGroups = null;

	/**
	 * Static lookup from segment name to C struct name. It is filled once by the static block and
	 * only read by getSegmentCStruct.
	 */
	private static transient Hashtable xSegmentTypes = null;

	// maps OAG segment names to their C structure names
	static {
		xSegmentTypes = new Hashtable();
		xSegmentTypes.put("AMOUNTOAG", "AQMAMTC");
		xSegmentTypes.put("DATETIMEOAG", "AQMDTTMC");
		xSegmentTypes.put("OPERAMTOAG", "AQMOPRAMTC");
		xSegmentTypes.put("QUANTITYOAG", "AQMQNTYC");
		xSegmentTypes.put("TEMPRATUREOAG", "AQMTMPRTRC");
	}

	/**
	 * CStructure constructor
	 */
	public CStructure(Element aElement, String aName) {
		// The source language picks the branch below; the name only refines the choice inside the
		// C branch.
		short lSourceLanguage = GeneratorHelper.getSourceLanguage(aElement);

		xElement = aElement;
		xName = aName;

		switch (lSourceLanguage) {
		case SRC_LANG_C:
			// AQMrt and AQMENAC are runtime types with no members. They are never declared here
			// and are freed only through their fixed delete functions.
			if (aName.equals("AQMrt")) {
				xType = CAQMRT;
				xMembers = new Element[0];
			} else if (aName.equals("AQMENAC")) {
				xType = CAQMENAC;
				xMembers = new Element[0];
			} else {
				// This test is not chained with else. A name equal to "_AQMENAUtC" cannot end in
				// "_type", so at most one of the two tests sets the kind.
				if (xName.equals("_AQMENAUtC"))
					xType = CAQMENAUTC;
				if (xName.endsWith("_type")) {
					xType = CMESSAGE;
					// Cuts at the first "_type". For example, "Order_type" becomes "Order", and
					// "a_type_type" becomes "a".
					xName = xName.substring(0, xName.indexOf("_type"));

				}

				// getElementsByTagName returns every descendant with this tag in document order,
				// not only direct children.
				NodeList lMRTypeMembers = aElement
						.getElementsByTagName("MRTypeMember");

				// An empty array is used instead of null so that every member loop in the
				// generators runs zero times.
				if (lMRTypeMembers.getLength() > 0) {
					xMembers = new Element[lMRTypeMembers.getLength()];

					for (int li = 0; li < lMRTypeMembers.getLength(); li++) {
						xMembers[li] = (Element) lMRTypeMembers.item(li);
					}
				} else {
					xMembers = new Element[0];
				}
			}
			break;
		// XML and OAG messages both become cursors with no members. Their shape is taken from the
		// expanded message tree when getCreateDef runs.
		case SRC_LANG_XML:
		case SRC_LANG_OAG:
			xType = CCURSOR;
			xMembers = new Element[0];
			break;
		// Any other language is CMQSI. Its members are collected the same way as in the C branch.
		default:
			xType = CMQSI;
			NodeList lMRTypeMembers = aElement
					.getElementsByTagName("MRTypeMember");

			if (lMRTypeMembers.getLength() > 0) {
				xMembers = new Element[lMRTypeMembers.getLength()];

				for (int li = 0; li < lMRTypeMembers.getLength(); li++) {
					xMembers[li] = (Element) lMRTypeMembers.item(li);
				}
			} else {
				xMembers = new Element[0];
			}
		}

	}

	/**
	 * Signature shared by the prototype and the definition, and produced only for CSTRUCT and
	 * _AQMENAUtC. For example, "Order" gives "void addManagedMem_Order( AQMSTACK * stack, struct
	 * Order * structure)".
	 */
	public String getAddManagedMemBaseDeclaration() {
		String lAddManagedMemDeclaration = "";

		if (xType == CSTRUCT || xType == CAQMENAUTC) {
			lAddManagedMemDeclaration = (new StringBuffer("void ").append(
					getAddManagedMemFunctionName()).append("( AQMSTACK * stack, ")
					.append(getFullName()).append(" * structure)")).toString();
		}

		return lAddManagedMemDeclaration;
	}

	/**
	 * Appends ";" and two line separators to the base signature to form the prototype.
	 */
	public String getAddManagedMemDeclaration() {
		String lAddManagedMemDeclaration = "";

		if (xType == CSTRUCT || xType == CAQMENAUTC) {
			lAddManagedMemDeclaration = getAddManagedMemBaseDeclaration()
					+ ";" + LS + LS;
		}

		return lAddManagedMemDeclaration;
	}

	/**
	 * The generated function returns at once on a NULL structure. It then registers each member
	 * held through exactly one pointer, and finally the structure itself.
	 */
	public String getAddManagedMemDef(CLanguageAdapterGenerator aGenerator) {
		String lAddManagedMemDeclaration = "";

		if (xType == CSTRUCT || xType == CAQMENAUTC) {
			lAddManagedMemDeclaration = (new StringBuffer(CGeneratorHelper
					.getCommentBlock("Function Definition to add memory to list to be freed <"
							+ getFullName() + ">"))
					.append(LS)
					.append(getAddManagedMemBaseDeclaration())
					.append(" {")
					.append(LS)
					.append(LS)
					.append("   ")
					.append("if (structure == NULL) {")
					.append(LS)
					.append("   ")
					.append("   ")
					.append("return;")
					.append(LS)
					.append("   ")
					.append("}")
					.append(LS)
					.append(LS)).toString();

			StringBuffer lAddManagedMemFunctionBody = new StringBuffer();

			for (int li = 0; li < xMembers.length; li++) {
				String lFunctionName = null;
				String lInstanceName = null;
				CStructure lCStructure = null;

				// The pointer count comes from the member element itself, while the name and type
				// come from the resolved type member.
				int lNumOfPointers = CGeneratorHelper
						.getNumOfPointers(xMembers[li]);

				Element lTypeMember = GeneratorHelper.resolveTypeMember(
						aGenerator.getModel(), xMembers[li]);

				String lName = getMemberName(lTypeMember);

				NodeList lMRCompoundRefs = lTypeMember
						.getElementsByTagName("MRCompoundRef");

				// When the member's type refers to a compound, the reference is resolved and used
				// as the key into the generator's CStructure map. If the map has no entry,
				// lCStructure stays null and the raw-pointer path below is taken.
				if (lMRCompoundRefs.getLength() > 0) {
					Element lTypedeElement = (Element) lMRCompoundRefs.item(0);
					lTypeMember = aGenerator.getModel().resolveReference(
							lTypedeElement);

					lCStructure = (CStructure) aGenerator.getCStructures().get(
							lTypeMember);

				}

				// Only members declared with exactly one pointer level are registered. Non-pointer
				// members live inside the structure and need no separate registration.
				if (lNumOfPointers == 1) {
					lFunctionName = null;

					if (lNumOfPointers != 1) {
						StringBuffer lInstanceBuffer = new StringBuffer();

						for (int lj = 1; lj < lNumOfPointers; lj++) {
							lInstanceBuffer.append("*");
						}

						lInstanceBuffer.append(new StringBuffer(
								"(structure->").append(lName).append(")")
								.toString());
						lInstanceName = lInstanceBuffer.toString();
					} else {
						// For example, a member named "header" gives the C expression
						// "structure->header".
						lInstanceName = new StringBuffer("structure->").append(
								lName).toString();
					}

					// A known nested structure registers through its own addManagedMem_ function.
					// For kinds that have none, the call text is empty and nothing is emitted.
					if (lCStructure != null) {
						String lFunctionCallString = lCStructure
								.getAddManagedMemFunctionCall(lInstanceName);
						if (!"".equals(lFunctionCallString)) {
							lAddManagedMemFunctionBody.append(new StringBuffer(
									aGenerator.indent()).append(
									lFunctionCallString).toString());
						}
					} else {
						// Other pointers are handed to the stack's generic adder. The only
						// exception is a void* member whose type override names this very
						// compound, which recurses into this structure's own adder.
						String lAdderFunctionName = "";
						// void* type override
						if ("MRCompound".equals(lTypeMember
								.getTagName())
								&& "VOID_TYPE".equals(lTypeMember
										.getAttribute("xmi.label"))) {
							Element lApapterGroup = GeneratorHelper
									.getAttributeGroup(xMembers[li],
											"Adapters");

							if (lApapterGroup != null) {
								String lTypeOverride = GeneratorHelper
										.getAttributeValue(lApapterGroup,
												"Type Override");
								// The override is matched against collectionPath + "/MRCompound/"
								// + xmi.uuid of this element. For example, "lib" and "U1" give
								// "lib/MRCompound/U1".
								if ((xElement.getAttribute("collectionPath")
										+ "/MRCompound/"
										+ xElement.getAttribute("xmi.uuid"))
										.equals(lTypeOverride)) {
									// yes it is a typeOverride to add itself
									lAdderFunctionName = getAddManagedMemFunctionName();
								}
							}
						}
						if ("".equals(lAdderFunctionName)) {
							lAdderFunctionName = "stack->addManagedMem";
						}
						lAddManagedMemFunctionBody.append(new StringBuffer(
								aGenerator.indent()).append(lAdderFunctionName)
								.append("(stack, ").append(lInstanceName)
								.append(");").append(LS).toString());
					}

				}
			}

			// The structure itself is registered after all of its members.
			lAddManagedMemFunctionBody.append(new StringBuffer(aGenerator
					.indent()).append("stack->addManagedMem(stack, structure);")
					.append(LS)

					.append("}").append(LS).append(LS).toString());

			lAddManagedMemDeclaration += lAddManagedMemFunctionBody.toString();
		}

		return lAddManagedMemDeclaration;
	}

	/**
	 * Returns an empty string for kinds without a managed-memory function. The parent definition
	 * checks for that before appending.
	 */
	public String getAddManagedMemFunctionCall(String aInstanceName) {
		String lAddManagedMemCall = "";

		if (xType == CSTRUCT || xType == CAQMENAUTC) {
			lAddManagedMemCall = getAddManagedMemFunctionName() + "(stack, "
					+ aInstanceName + ");" + LS;
		}

		return lAddManagedMemCall;
	}

	public String getAddManagedMemFunctionName() {
		String lAddManagedMemFunctionName = "";

		if (xType == CSTRUCT || xType == CAQMENAUTC) {
			lAddManagedMemFunctionName = "addManagedMem_" + xName;
		}
		return lAddManagedMemFunctionName;
	}

	/**
	 * Returns the createBaseDeclaration attribute of the CStructure object
	 * 
	 * @return The createBaseDeclaration value
	 */
	public String getCreateBaseDeclaration() {
		String lCreateBaseDeclaration = "";

		if (xType == CCURSOR) {
			lCreateBaseDeclaration = (new StringBuffer("int ").append(
					getCreateFunctionName()).append("(")
					.append("struct AQMAdapterStruct").append(" * ").append(
							"AQMAdapterLocals").append(",")
					.append(LS).append("   ").append("   ").append(
							getFullName()).append(" ** cursor)")).toString();
		}

		return lCreateBaseDeclaration;
	}

	/**
	 * Returns the createDeclaration attribute of the CStructure object
	 * 
	 * @return The createDeclaration value
	 */
	public String getCreateDeclaration() {

		String lCreateDeclaration = "";

		if (xType == CCURSOR) {
			lCreateDeclaration = getCreateBaseDeclaration() + ";" + LS + LS;
		}
		return lCreateDeclaration;
	}

	/**
	 * Gets the createDef attribute of the CStructure object
	 * 
	 * @return The createDef value
	 */
	public String getCreateDef(CLanguageAdapterGenerator aGenerator)
			throws Exception {
		String lCreateDeclaration = "";
		if (xType == CCURSOR) {

			TypeInstanceContainer lTypeInstanceTree = CLanguageAdapterGenerator
			.getInstance().getExpandedMessage(xElement);
			if (lTypeInstanceTree == null)
				return "";
			TypeInstance lExpandedRoot = lTypeInstanceTree.getRoot();
			if (lExpandedRoot == null)
				return "";
			// The root must have exactly one child, the message itself. With zero or several
			// children, no create function is produced.
			if (lExpandedRoot.getChildren().length != 1)
				return "";
			// For a cursor, getFreeFunctionCall("(*cursor)") below yields
			// "(*cursor)->AQMCSRC_delete((*cursor));". The skeleton is broken into continued lines
			// by splitXML.
			TypeInstance lExpandedMessage = lExpandedRoot.getChildren()[0];
			// The generated body parses a fixed XML skeleton of the message into a new cursor; an
			// existing cursor is deleted first.
			lCreateDeclaration = (new StringBuffer(CGeneratorHelper
					.getCommentBlock("Function Definition to create <"
							+ getFullName() + ">"))
					.append(LS)
					.append(getCreateBaseDeclaration())
					.append(" {")
					.append(LS)
					.append(LS)
					.append("   ")
					.append("if (*cursor != NULL) {")
					.append(LS)
					.append("   ")
					.append("   ")
					.append("/* delete the original */")
					.append(LS)
					.append("   ")
					.append("   ")
					.append(getFreeFunctionCall("(*cursor)"))
					.append("   ")
					.append("}")
					.append(LS)
					.append(LS)
					.append("   ")
					.append("*cursor = AQMCSRC_create(")
					.append("AQMAdapterLocals->rt")
					.append(");")
					.append(LS)
					.append("   ")
					.append("AQMAdapterLocals->xmliC")
					.append("->parse(")
					.append("AQMAdapterLocals->xmliC")
					.append(", *cursor,")
					.append(LS)
					.append("\"")
					.append(splitXML(getXMLTemplate(lExpandedMessage)))
					.append("\");")
					.append(LS)
					.append(LS)
					.append("   ")
					.append("return 0;")
					.append(LS)
					.append("}")
					.append(LS)
					.append(LS)).toString();
		}
		// Returns an empty string for every kind other than a cursor.
		return lCreateDeclaration;
	}

	/**
	 * Returns Function Name for the create function.
	 * 
	 * @return The createFunctionName value
	 */
	public String getCreateFunctionName() {
		// Unlike the other name builders, this one does not check the kind. For example, "Order"
		// gives "create_Order".
		return new StringBuffer("create_").append(xName).toString();
	}

	/**
	 * Returns declaration for structure
	 * 
	 * @return The declaration value
	 */
	public String getDeclaration(IBaseModel aModel) {
		String lStructureDeclaration = "";

		if (xType == CSTRUCT || xType == CMQSI) {
			StringBuffer lStructureBuffer = new StringBuffer();

			if (xMembers.length > 0) {
				lStructureBuffer.append(new StringBuffer(getFullName()).append(
						" {").append(LS).toString());

				// Each member line takes the form "   <native type> <stars> <name>[len];". For
				// example, native type long, one pointer and name count give "   long * count;".
				for (int li = 0; li < xMembers.length; li++) {
					Element lTypeMember = GeneratorHelper.resolveTypeMember(
							aModel, xMembers[li]);

					int lNumOfPointers = CGeneratorHelper
							.getNumOfPointers(xMembers[li]);

					lStructureBuffer
							.append(new StringBuffer("   ")
									.append(
											CGeneratorHelper
													.getNativeType(lTypeMember))
									.append(" ").toString());

					for (int lj = 0; lj < lNumOfPointers; lj++) {
						lStructureBuffer.append("*");
					}

					lStructureBuffer.append(new StringBuffer(" ").append(
							getMemberName(lTypeMember)).toString());

					// The array suffix is added only when the resolved type is a char array with a
					// positive length. Any other length leaves a plain declaration.
					if (CGeneratorHelper.isCharArray(aModel, lTypeMember)) {
						int lStrLen = CGeneratorHelper.getStringLength(aModel,
								lTypeMember);

						if (lStrLen > 0) {
							lStructureBuffer.append(new StringBuffer("[")
									.append(lStrLen).append("]").toString());
						}
					}

					lStructureBuffer.append(new StringBuffer(";")
							.append(LS).toString());
				}

				lStructureBuffer.append(new StringBuffer("};").append(
						LS).append(LS).toString());
			}

			lStructureDeclaration = lStructureBuffer.toString();
		}

		return lStructureDeclaration;
	}

	/**
	 * CSTRUCT, CMESSAGE and CMQSI get a free function. For example, a message "Order" gives "void
	 * free_Order(struct Order * structure)".
	 */
	public String getFreeBaseDeclaration() {
		String lFreeDeclaration = "";

		if (xType == CSTRUCT || xType == CMESSAGE || xType == CMQSI) {
			lFreeDeclaration = (new StringBuffer("void ").append(
					getFreeFunctionName()).append("(").append(
					getFullName()).append(" * structure)")).toString();
		}

		return lFreeDeclaration;
	}

	public String getFreeDeclaration() {
		String lFreeDeclaration = "";

		if (xType == CSTRUCT || xType == CMESSAGE || xType == CMQSI) {
			lFreeDeclaration = getFreeBaseDeclaration() + ";" + LS + LS;
		}

		return lFreeDeclaration;
	}

	/**
	 * Walks the members the same way as getAddManagedMemDef. Each single-pointer member is freed
	 * through the nested structure's call or through libc free, then set to NULL, and then the
	 * structure itself is freed.
	 */
	public String getFreeDef(CLanguageAdapterGenerator aGenerator) {
		String lFreeDeclaration = "";

		if (xType == CSTRUCT || xType == CMESSAGE || xType == CMQSI) {
			lFreeDeclaration = (new StringBuffer(CGeneratorHelper
					.getCommentBlock("Function Definition to free <"
							+ getFullName() + ">")).append(LS).append(
					getFreeBaseDeclaration())
					.append(" {")
					.append(LS)
					.append(LS)
					.append("   ")
					.append("if (structure == NULL) {")
					.append(LS)
					.append("   ")
					.append("   ")
					.append("return;")
					.append(LS)
					.append("   ")
					.append("}")
					.append(LS)
					.append(LS)).toString();

			StringBuffer lFreeFunctionBody = new StringBuffer();

			for (int li = 0; li < xMembers.length; li++) {
				String lFunctionName = null;
				String lInstanceName = null;
				CStructure lCStructure = null;

				int lNumOfPointers = CGeneratorHelper
						.getNumOfPointers(xMembers[li]);

				Element lTypeMember = GeneratorHelper.resolveTypeMember(
						aGenerator.getModel(), xMembers[li]);

				String lName = getMemberName(lTypeMember);

				NodeList lMRCompoundRefs = lTypeMember
						.getElementsByTagName("MRCompoundRef");

				if (lMRCompoundRefs.getLength() > 0) {
					Element lTypedeElement = (Element) lMRCompoundRefs.item(0);
					lTypeMember = aGenerator.getModel().resolveReference(
							lTypedeElement);

					lCStructure = (CStructure) aGenerator.getCStructures().get(
							lTypeMember);

				}

				if (lNumOfPointers == 1) {
					lFunctionName = null;

					if (lNumOfPointers != 1) {
						StringBuffer lInstanceBuffer = new StringBuffer();

						for (int lj = 1; lj < lNumOfPointers; lj++) {
							lInstanceBuffer.append("*");
						}

						lInstanceBuffer.append(new StringBuffer(
								"(structure->").append(lName).append(")")
								.toString());
						lInstanceName = lInstanceBuffer.toString();
					} else {
						lInstanceName = new StringBuffer("structure->").append(
								lName).toString();
					}

					if (lCStructure != null) {
						String lFreeCallString = lCStructure
								.getFreeFunctionCall(lInstanceName);
						if (!"".equals(lFreeCallString)) {
							lFreeFunctionBody.append(new StringBuffer(
									aGenerator.indent()).append(
									lFreeCallString).toString());
						}
					} else {
						// A pointer of no known structure type is released with the C library
						// free.
						String lFreeFunctionName = "free";
						// void* type override
						if ("MRCompound".equals(lTypeMember
								.getTagName())
								&& "VOID_TYPE".equals(lTypeMember
										.getAttribute("xmi.label"))) {
							Element lApapterGroup = GeneratorHelper
									.getAttributeGroup(xMembers[li],
											"Adapters");

							if (lApapterGroup != null) {
								String lTypeOverride = GeneratorHelper
										.getAttributeValue(lApapterGroup,
												"Type Override");
								// A void* member overridden to this same compound is freed by a
								// recursive call to this structure's own free function.
								if ((xElement.getAttribute("collectionPath")
										+ "/MRCompound/"
										+ xElement.getAttribute("xmi.uuid"))
										.equals(lTypeOverride)) {
									// yes it is a typeOverride to free itself
									lFreeFunctionName = getFreeFunctionName();
								}
							}
						}
						lFreeFunctionBody.append(new StringBuffer(aGenerator
								.indent()).append(lFreeFunctionName).append(
								"(").append(lInstanceName).append(");").append(
								LS).toString());
					}

					// The member is set to NULL for every single-pointer member, including those
					// whose nested call text was empty, as for AQMrt and AQMENAC.
					lFreeFunctionBody.append(new StringBuffer(aGenerator
							.indent()).append(lInstanceName)
							.append(" = NULL;").append(LS).toString());
				}
			}

			// The structure is freed last, because the member frees above read their pointers
			// through it.
			lFreeFunctionBody.append(new StringBuffer(aGenerator.indent())
					.append("free(structure);").append(LS).append("}").append(
							LS).append(LS).toString());

			lFreeDeclaration += lFreeFunctionBody.toString();
		}

		return lFreeDeclaration;
	}

	/**
	 * The emitted call depends on the kind. A cursor is deleted through its own pointer, so "c"
	 * gives "c->AQMCSRC_delete(c);". _AQMENAUtC and ordinary types get "<name>(x);". AQMENAC and
	 * AQMrt get nothing.
	 */
	public String getFreeFunctionCall(String aInstanceName) {
		if (xType == CCURSOR) {
			return new StringBuffer(String.valueOf(aInstanceName))
					.append("->").append(getFreeFunctionName()).append("(")
					.append(aInstanceName).append(");").append(LS).toString();
		} else if (xType == CAQMENAUTC) {
			return new StringBuffer(getFreeFunctionName()).append("(").append(
					aInstanceName).append(");").append(LS).toString();
		} else if (xType == CAQMENAC) {
			return "";
		} else if (xType == CAQMRT) {
			return "";
		} else {
			return new StringBuffer(getFreeFunctionName()).append("(").append(
					aInstanceName).append(");").append(LS).toString();
		}
	}

	/**
	 * The special runtime kinds map to fixed delete functions; every other kind uses "free_" plus
	 * xName.
	 */
	public String getFreeFunctionName() {
		if (xType == CCURSOR) {
			return "AQMCSRC_delete";
		} else if (xType == CAQMENAUTC) {
			return "AQMENAUtC_delete";
		} else if (xType == CAQMENAC) {
			return "AQMENAC_delete";
		} else if (xType == CAQMRT) {
			return "AQMRT_delete";
		} else {
			return new StringBuffer("free_").append(xName).toString();
		}
	}

	/**
	 * Cursors use the AQMCSRC typedef. Every other kind is "struct <xName>", for example "struct
	 * Order".
	 */
	public String getFullName() {
		String lFullName = "";

		if (xType == CCURSOR) {
			lFullName = "AQMCSRC";
		} else {
			lFullName = new StringBuffer("struct ").append(xName).toString();
		}

		return lFullName;
	}

	/**
	 * Builds the member name by running makeValidName on xmi.label. The result is checked
	 * afterwards because "return" is a C keyword and is replaced by "_RETURN".
	 */
	public static String getMemberName(Element aElement) {
		String lFunctionSafeName = CGeneratorHelper.makeValidName(aElement
				.getAttribute("xmi.label"));

		if (lFunctionSafeName.equals("return")) {
			lFunctionSafeName = "_RETURN";
		}

		return lFunctionSafeName;
	}

	/**
	 * Returns the internal array itself, so changes made through it affect later generation.
	 */
	public Element[] getMembers() {
		return xMembers;
	}

	/**
	 * Returns the name attribute of the CStructure object
	 * 
	 * @return The name value
	 */
	public String getName() {
		return xName;
	}

	/**
	 * Mirrors the add signature, for example "void remManagedMem_Order( AQMSTACK * stack, struct
	 * Order * structure)".
	 */
	public String getRemManagedMemBaseDeclaration() {
		String lRemManagedMemDeclaration = "";

		if (xType == CSTRUCT || xType == CAQMENAUTC) {
			lRemManagedMemDeclaration = (new StringBuffer("void ").append(
					getRemManagedMemFunctionName()).append("( AQMSTACK * stack, ")
					.append(getFullName()).append(" * structure)")).toString();
		}

		return lRemManagedMemDeclaration;
	}

	public String getRemManagedMemDeclaration() {
		String lRemManagedMemDeclaration = "";

		if (xType == CSTRUCT || xType == CAQMENAUTC) {
			lRemManagedMemDeclaration = getRemManagedMemBaseDeclaration()
					+ ";" + LS + LS;
		}

		return lRemManagedMemDeclaration;
	}

	/**
	 * Same member walk as getAddManagedMemDef, but it emits removal calls. The structure itself is
	 * removed after its members.
	 */
	public String getRemManagedMemDef(CLanguageAdapterGenerator aGenerator) {
		String lRemManagedMemDeclaration = "";

		if (xType == CSTRUCT || xType == CAQMENAUTC) {
			lRemManagedMemDeclaration = (new StringBuffer(CGeneratorHelper
					.getCommentBlock("Function Definition to remove memory from list to be freed <"
							+ getFullName() + ">"))
					.append(LS)
					.append(getRemManagedMemBaseDeclaration())
					.append(" {")
					.append(LS)
					.append(LS)
					.append("   ")
					.append("if (structure == NULL) {")
					.append(LS)
					.append("   ")
					.append("   ")
					.append("return;")
					.append(LS)
					.append("   ")
					.append("}")
					.append(LS)
					.append(LS)).toString();

			StringBuffer lRemManagedMemFunctionBody = new StringBuffer();

			for (int li = 0; li < xMembers.length; li++) {
				String lFunctionName = null;
				String lInstanceName = null;
				CStructure lCStructure = null;

				int lNumOfPointers = CGeneratorHelper
						.getNumOfPointers(xMembers[li]);

				Element lTypeMember = GeneratorHelper.resolveTypeMember(
						aGenerator.getModel(), xMembers[li]);

				String lName = getMemberName(lTypeMember);

				NodeList lMRCompoundRefs = lTypeMember
						.getElementsByTagName("MRCompoundRef");

				if (lMRCompoundRefs.getLength() > 0) {
					Element lTypedeElement = (Element) lMRCompoundRefs.item(0);
					lTypeMember = aGenerator.getModel().resolveReference(
							lTypedeElement);

					lCStructure = (CStructure) aGenerator.getCStructures().get(
							lTypeMember);

				}

				if (lNumOfPointers == 1) {
					lFunctionName = null;

					if (lNumOfPointers != 1) {
						StringBuffer lInstanceBuffer = new StringBuffer();

						for (int lj = 1; lj < lNumOfPointers; lj++) {
							lInstanceBuffer.append("*");
						}

						lInstanceBuffer.append(new StringBuffer(
								"(structure->").append(lName).append(")")
								.toString());
						lInstanceName = lInstanceBuffer.toString();
					} else {
						lInstanceName = new StringBuffer("structure->").append(
								lName).toString();
					}

					if (lCStructure != null) {
						String lFunctionCallString = lCStructure
								.getRemManagedMemFunctionCall(lInstanceName);
						if (!"".equals(lFunctionCallString)) {
							lRemManagedMemFunctionBody.append(new StringBuffer(
									aGenerator.indent()).append(
									lFunctionCallString).toString());
						}
					} else {
						String lRemoverFunctionName = "";
						// void* type override
						if ("MRCompound".equals(lTypeMember
								.getTagName())
								&& "VOID_TYPE".equals(lTypeMember
										.getAttribute("xmi.label"))) {
							Element lApapterGroup = GeneratorHelper
									.getAttributeGroup(xMembers[li],
											"Adapters");

							if (lApapterGroup != null) {
								String lTypeOverride = GeneratorHelper
										.getAttributeValue(lApapterGroup,
												"Type Override");
								if ((xElement.getAttribute("collectionPath")
										+ "/MRCompound/"
										+ xElement.getAttribute("xmi.uuid"))
										.equals(lTypeOverride)) {
									// yes it is a typeOverride to remove itself
									lRemoverFunctionName = getRemManagedMemFunctionName();
								}
							}
						}
						// Without a matching self-override, the stack's generic remover is used.
						if ("".equals(lRemoverFunctionName)) {
							lRemoverFunctionName = "stack->remManagedMem";
						}
						lRemManagedMemFunctionBody.append(new StringBuffer(
								aGenerator.indent()).append(lRemoverFunctionName)
								.append("(stack, ").append(lInstanceName)
								.append(");").append(LS).toString());
					}

				}
			}

			lRemManagedMemFunctionBody.append(new StringBuffer(aGenerator
					.indent()).append("stack->remManagedMem(stack, structure);")
					.append(LS)

					.append("}").append(LS).append(LS).toString());

			lRemManagedMemDeclaration += lRemManagedMemFunctionBody.toString();
		}

		return lRemManagedMemDeclaration;
	}

	/**
	 * Returns an empty string for kinds without a remove function, so the parent emits no call for
	 * them.
	 */
	public String getRemManagedMemFunctionCall(String aInstanceName) {
		String lRemManagedMemCall = "";

		if (xType == CSTRUCT || xType == CAQMENAUTC) {
			lRemManagedMemCall = getRemManagedMemFunctionName() + "(stack, "
					+ aInstanceName + ");" + LS;
		}

		return lRemManagedMemCall;
	}

	public String getRemManagedMemFunctionName() {
		String lRemManagedMemFunctionName = "";

		if (xType == CSTRUCT || xType == CAQMENAUTC) {
			lRemManagedMemFunctionName = "remManagedMem_" + xName;
		}
		return lRemManagedMemFunctionName;
	}

	/**
	 * An exact, case-sensitive Hashtable lookup. For example, "AMOUNTOAG" gives "AQMAMTC"; an
	 * unknown name gives null, and a null name throws NullPointerException.
	 */
	public static String getSegmentCStruct(String aSegmentName) {
		String lSegmentOAGType = (String) xSegmentTypes.get(aSegmentName);
		return lSegmentOAGType;
	}

	/**
	 * Renders the message tree as XML recursively, with children rendered first. An MRElement
	 * rendered as "XMLElement" becomes a tag, and it self-closes when its body is empty. An
	 * MRCompound passes its children's text through unchanged. Any other node, or another render
	 * style, is dropped together with its children. For example, Order containing an empty Id
	 * gives "<Order><Id/></Order>".
	 */
	public String getXMLTemplate(TypeInstance aExpandedMessage)
	throws Exception {
		String lRepresentedTag = aExpandedMessage.getRepresents().getTagName();
		StringBuffer lBody = new StringBuffer();
		for (int li = 0; li < aExpandedMessage.getChildren().length; li++) {
			lBody.append(getXMLTemplate(aExpandedMessage.getChildren()[li]));
		}
		if (lRepresentedTag.equals("MRElement")) {
			String lXMLRender = GeneratorHelper
			.getXMLRender(aExpandedMessage.getTypeMember());
			if ("XMLElement".equals(lXMLRender)) {
				String lElementName = GeneratorHelper
				.getXMLName(aExpandedMessage);
				if (lBody.length() == 0) {
					return "<" + lElementName + "/>";
				} else {
					return "<" + lElementName + ">" + lBody.toString()
					+ "</" + lElementName + ">";
				}
			} else {
				return "";
			}
		} else if (lRepresentedTag.equals("MRCompound")) {
			return lBody.toString();
		} else {
			return "";
		}
	}

	/**
	 * Sets the members attribute of the CStructure object
	 * 
	 * @param aMembers
	 *            The new members value
	 */
	public void setMembers(Element[] aMembers) {
		// Replaces the member list without copying it. The array must not be null, because every
		// generator reads its length.
		xMembers = aMembers;
	}

	/**
	 * Renames every generated function and type name. The "_type" trimming done by the constructor
	 * is not applied again.
	 */
	public void setName(String newName) {
		xName = newName;
	}

	/**
	 * Breaks the XML at ">" boundaries so that the C string literal spans several source lines of
	 * about 80 characters.
	 */
	public String splitXML(String aXML) {
		if (aXML == null)
			return "";

		int lReserved = 80;
		int lLineLength = 0;
		StringBuffer lBuffer = new StringBuffer(aXML.length() + 100);
		StringTokenizer lTokenizer = new StringTokenizer(aXML, ">");
		while (lTokenizer.hasMoreElements()) {
			// assume tokenizer exludes delimiter. put it back...
			String lToken = lTokenizer.nextToken();
			// Each token's length counts one extra character for the ">" put back after it. For
			// example, tokens of 50 and 40 characters reach 51 and then 92, so a break goes before
			// the second token and the count restarts at 41.
			lLineLength = lLineLength + lToken.length() + 1;
			if (lLineLength > lReserved) {
				// A single token longer than 80 characters still stays on one line.
				lLineLength = lToken.length() + 1;
				// A backslash followed by a new line continues the C string literal onto the next
				// source line without adding any characters.
				lBuffer.append(new StringBuffer("\\").append(LS).toString());
			}
			lBuffer.append(new StringBuffer(lToken).append(">").toString());
		}
		return lBuffer.toString();
	}
}
