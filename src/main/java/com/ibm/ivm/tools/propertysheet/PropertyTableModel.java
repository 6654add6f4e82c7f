/*
 * Builds a two-column Swing table model of attribute rows for one DOM element, or for one named
 * attribute group inside it, using an IBaseModel to classify elements and validate content.
 * Construction first copies each attribute defined by the element's type into the instance node as
 * a row. It then reconciles the node's own attribute children: a child that matches a type row by
 * AttributeLink uuid or by label replaces that row, and any other child is appended. m_attributes
 * and m_propertyEditors are parallel vectors indexed by row, and all cell, rendering and
 * validation methods read them by row. updateData checks mandatory values, copies promoted values
 * to linked elements, and drops type copies whose value equals the type's default.
 */
package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.webdav.UUID;

import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PropertyTableModel extends AbstractTableModel {

	private static final String copyright = "Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Element whose type is looked up and whose insertability rules apply; it equals m_groupNode
	 * when the two-argument constructor is used.
	 */
	protected Node m_rootNode = null;
	/**
	 * Node whose children become rows and into which type copies are inserted, and from which
	 * updateData removes them.
	 */
	protected Node m_groupNode = null;
	/**
	 * Set only through setParentNode; the class's own logic never reads it.
	 */
	protected Node m_parent = null;
	/**
	 * Attribute elements, one per table row; row n here pairs with editor n in m_propertyEditors.
	 */
	protected Vector m_attributes = new Vector(10, 3);
	protected Vector m_propertyEditors = new Vector(10, 3);
	/**
	 * Original type attribute elements that were copied, searched by label in findTypeAttribute to
	 * get default values.
	 */
	protected Vector m_typeAttributes = new Vector(5, 3);
	/**
	 * Row indices of type copies that no instance attribute has replaced; only these are
	 * candidates for removal in updateData.
	 */
	protected Vector m_typeAttributeIDXs = new Vector(5, 3);
	/**
	 * Row count when construction ends.
	 */
	protected int m_typeIndex = 0;
	protected IBaseModel m_model = null;

	public PropertyTableModel() {
		super();
	}

	/**
	 * Builds rows for root's direct attributes, with root as both the root node and the group
	 * node.
	 */
	public PropertyTableModel(Node root, IBaseModel model) {

		this.m_model = model;
		this.m_rootNode = root;
		this.m_groupNode = root;

		ToolkitApplication.getToolkitApplication();
		Element type = null;
		
		// Any failure in type lookup is treated as "no type", which skips the type-copy phase.
		try {
			type = model.getType((Element) root);
		} catch (Exception e) {
			type = null;
		}

		// Snapshot of the children before type copies are inserted; the DOM NodeList is live, so
		// without this the reconciliation loop would also visit the copies just added.
		Vector typeCopies = new Vector(5, 3);
		NodeList nl = m_groupNode.getChildNodes();
		for (int cnti = 0; cnti < nl.getLength(); cnti++)
			typeCopies.addElement(nl.item(cnti));

		if (m_rootNode.getNodeType() == Node.ELEMENT_NODE
			&& type != null) {

			NodeList attributes = type.getChildNodes();
			if (attributes != null) {
				for (int cnti = 0; cnti < attributes.getLength(); cnti++) {
					Node node = attributes.item(cnti);

					if ((node.getNodeType() == Node.ELEMENT_NODE)
						&& (model.isAttribute((Element) node)
							|| model.isPromotedAttribute((Element) node))) {

						// The copy is a fresh "Attribute" element, so the type's own element is
						// never placed into the instance.
						Element newNode = createACopyAttribute((Element) node);
						if (model.isInsertable((Element) root, newNode.getNodeName())
							|| model.isInsertable((Element) root, "Attribute")) {
							insertAttribute((Element) m_rootNode, newNode);
							// The index is taken before addElement, so it equals the row the copy
							// is about to occupy.
							m_typeAttributeIDXs.addElement(new Integer(m_attributes.size()));
							m_attributes.addElement(newNode);

							// Create a list of types we can restore from as we
							// go

							m_typeAttributes.addElement(node);

							m_propertyEditors.addElement(
								createPropertyEditor(model, newNode, type));
						}
					}
				}
			}
		}

		// With no type, root itself is passed as the type argument to the editor factory.
		if (type == null)
			type = (Element) m_rootNode;

		for (int cnti = 0; cnti < typeCopies.size(); cnti++) {

			Node attribute = (Node) typeCopies.elementAt(cnti);

			// Children of a node whose name ends in "TypeGroup" never become rows.
			if ((attribute.getNodeType() == Node.ELEMENT_NODE)
				&& (!root.getNodeName().endsWith("TypeGroup"))
				&& (model.isAttribute((Element) attribute)
					|| model.isReferenceAttribute((Element) attribute)
					|| model.isPromotedAttribute((Element) attribute))) {

				boolean shouldUseType = false;
				Element typeAttribute = null;
				int match = 0;

				// Finds the first existing row that this child overrides. Example: type row 0 has
				// label "timeout" and the child also has label "timeout", so match is 0 and the
				// child takes over row 0.
				for (int cntj = 0; cntj < m_attributes.size(); cntj++) {
					typeAttribute = (Element) m_attributes.elementAt(cntj);

					boolean foundMatchingUUID = false;
					if (attribute.hasChildNodes()) {
						// getElementsByTagName searches all descendants, so AttributeLink elements
						// nested deeper also count.
						NodeList childNl = ((Element) attribute).getElementsByTagName("AttributeLink");

						for (int cnt = 0; cnt < childNl.getLength(); cnt++) {
							String uuidRef =
								((Element) childNl.item(cnt)).getAttribute("xmi.uuidRef");

							if (!uuidRef.equals("")
								&& uuidRef != null
								&& uuidRef.equals(typeAttribute.getAttribute("xmi.uuid"))) {
								foundMatchingUUID = true;
							}
						}
					}

					if (foundMatchingUUID
						|| typeAttribute.getAttribute("xmi.label").equals(
							((Element) attribute).getAttribute("xmi.label"))) {
						// found attribute in type, use type's value

						shouldUseType = true;
						match = cntj;
						break;
					}

				}

				// No matching row: the instance attribute becomes a new row, using the element
				// itself rather than a copy.
				if (!shouldUseType) {
					Element newNode = ((Element) attribute);
					m_attributes.addElement(newNode);

					m_propertyEditors.addElement(
						createPropertyEditor(model, newNode, type));

				} else {
					Element newNode = (Element) attribute;
					// The instance element keeps its value but takes the type's "type" attribute.
					newNode = setAttributesFromType(newNode, typeAttribute);
					m_attributes.setElementAt(newNode, match);
					m_propertyEditors.setElementAt(
						createPropertyEditor(model, newNode, type),
						match);

					// Integer compares by value, so this drops the row from the removal candidates
					// in updateData, and an overridden copy is never deleted as a default.
					m_typeAttributeIDXs.removeElement(new Integer(match));
				}
			}
		}

		m_typeIndex = m_attributes.size();


	}

	/**
	 * Same two phases as the other constructor, but rows come from groupNode's children and type
	 * copies come from the attribute group in root's type whose label equals groupNode's label.
	 */
	public PropertyTableModel(Node groupNode, Node root, IBaseModel model) {

		this.m_model = model;
		this.m_rootNode = root;
		this.m_groupNode = groupNode;

		ToolkitApplication.getToolkitApplication();
		Element type = null;

		Vector typeCopies = new Vector(5, 3);
		NodeList nl = m_groupNode.getChildNodes();
		for (int cnti = 0; cnti < nl.getLength(); cnti++)
			typeCopies.addElement(nl.item(cnti));

		String groupName = ((Element) m_groupNode).getAttribute("xmi.label");

		try {
			type = model.getType((Element) m_rootNode);
		} catch (Exception e) {
			type = null;
		}

		if (m_rootNode.getNodeType() == Node.ELEMENT_NODE) {

			Node groupType = null;

			// Takes the first attribute-group child of the type whose xmi.label equals the group's
			// label.
			if (type != null) {
				NodeList nl2 = type.getChildNodes();

				if (nl2 != null) {
					for (int cnti = 0; cnti < nl2.getLength(); cnti++) {
						Node node = nl2.item(cnti);

						if ((node.getNodeType() == Node.ELEMENT_NODE)
							&& (model.isAttributeGroup((Element) node))) {

							if (((Element) node).getAttribute("xmi.label").equals(groupName)) {
								groupType = (Element) node;
								break;
							}
						}
					}
				}
			}

			// If no such group exists, only the instance children become rows.
			if (groupType != null) {
				NodeList attributes = groupType.getChildNodes();
				if (attributes != null) {
					for (int cnti = 0; cnti < attributes.getLength(); cnti++) {
						Node node = attributes.item(cnti);

						if ((node.getNodeType() == Node.ELEMENT_NODE)
							&& (model.isAttribute((Element) node)
								|| model.isPromotedAttribute((Element) node))) {

							Element newNode = createACopyAttribute((Element) node);

							if (model.isInsertable((Element) m_rootNode, newNode.getNodeName())
								|| model.isInsertable((Element) m_rootNode, "Attribute")) {
								// Copies go into the group node, while insertability is still
								// checked against the root element.
								insertAttribute((Element) m_groupNode, newNode);
								m_typeAttributeIDXs.addElement(new Integer(m_attributes.size()));
								m_attributes.addElement(newNode);

								// Create a list of types we can restore from as
								// we go

								m_typeAttributes.addElement(node);

								m_propertyEditors.addElement(
									createPropertyEditor(model, newNode, type));
							}

						}
					}
				}
			}
		}

		if (type == null)
			type = (Element) m_rootNode;

		// Same reconciliation of instance children against type rows as in the single-node
		// constructor.
		for (int cnti = 0; cnti < typeCopies.size(); cnti++) {

			Node attribute = (Node) typeCopies.elementAt(cnti);

			if ((attribute.getNodeType() == Node.ELEMENT_NODE)
				&& (!groupNode.getNodeName().endsWith("TypeGroup"))
				&& (model.isAttribute((Element) attribute)
					|| model.isReferenceAttribute((Element) attribute)
					|| model.isPromotedAttribute((Element) attribute))) {

				boolean shouldUseType = false;
				Element typeAttribute = null;
				int match = 0;

				for (int cntj = 0; cntj < m_attributes.size(); cntj++) {

					typeAttribute = (Element) m_attributes.elementAt(cntj);

					boolean foundMatchingUUID = false;

					if (attribute.hasChildNodes()) {
						NodeList childNl =
							((Element) attribute).getElementsByTagName("AttributeLink");

						for (int cnt = 0; cnt < childNl.getLength(); cnt++) {
							String uuidRef =
								((Element) childNl.item(cnt)).getAttribute("xmi.uuidRef");

							if (uuidRef != null
								&& uuidRef.equals(typeAttribute.getAttribute("xmi.uuid"))) {

								foundMatchingUUID = true;
							}
						}
					}

					if (foundMatchingUUID
						|| typeAttribute.getAttribute("xmi.label").equals(
							((Element) attribute).getAttribute("xmi.label"))) {

						// found attribute in type, use type's value

						shouldUseType = true;
						match = cntj;
						break;
					}

				}

				if (!shouldUseType) {

					Element newNode = ((Element) attribute);
					m_attributes.addElement(newNode);

					m_propertyEditors.addElement(
						createPropertyEditor(model, newNode, type));

				} else {

					Element newNode = (Element) attribute;
					newNode = setAttributesFromType(newNode, typeAttribute);
					m_attributes.setElementAt(newNode, match);
					m_propertyEditors.setElementAt(
						createPropertyEditor(model, newNode, type),
						match);

					m_typeAttributeIDXs.removeElement(new Integer(match));

				}
			}
		}

		m_typeIndex = m_attributes.size();


	}

	/**
	 * Appends a row whose editor gets a null type element; the DOM is not touched.
	 */
	public void addAttribute(Element attribute) {

		m_attributes.addElement(attribute);

		m_propertyEditors.addElement(createPropertyEditor(m_model, attribute, null));

	}

	/**
	 * Picks the editor component in priority order: the editor's custom component, then an
	 * enumeration component when getTags is non-null, else a text component; each call builds a
	 * new one except for the custom case.
	 */
	public Component cellEditorAt(int row) {

		PropertyEditor editor = (PropertyEditor) m_propertyEditors.elementAt(row);

		if (editor.supportsCustomEditor())
			return editor.getCustomEditor();
		else if (editor.getTags() != null) {
			return new EnumEditorComponent(m_model, editor);
		} else {
			return new TextEditorComponent(editor);
		}

	}

	public PropertyEditor cellPropertyEditorAt(int row) {

		return (PropertyEditor) m_propertyEditors.elementAt(row);

	}

	/**
	 * Paintable editors get a painting component; others show getAsText in a plain label.
	 */
	public Component cellRendererAt(int row) {

		PropertyEditor editor = (PropertyEditor) m_propertyEditors.elementAt(row);

		if (editor.isPaintable())
			return new PaintableComponent(editor);
		else {
			return new JLabel(editor.getAsText());
		}

	}
	/**
	 * Copies label, type and uuid, the optional flags and the value through PropertySheet into a
	 * new "Attribute" element owned by the group node's document.
	 */
	private Element createACopyAttribute(Element old) {

		Element newNode = m_groupNode.getOwnerDocument().createElement("Attribute");

		String copy = old.getAttribute("xmi.label");
		newNode.setAttribute("xmi.label", copy);

		copy = old.getAttribute("type");
		newNode.setAttribute("type", copy);

		copy = old.getAttribute("encoded");
		if (copy != null && copy != "") {
			newNode.setAttribute("encoded", copy);
		}

		copy = old.getAttribute("xmi.uuid");

		newNode.setAttribute("xmi.uuid", copy);

		copy = old.getAttribute("valueMandatory");
		if (copy != null && copy != "") {
			newNode.setAttribute("valueMandatory", copy);
		}

		copy = old.getAttribute("setOnOwnPage");
		if (copy != null && copy != "") {
			newNode.setAttribute("setOnOwnPage", copy);
		}

		PropertySheet.setNodeAttributeValue(
			newNode,
			PropertySheet.getNodeAttributeValue(old));

		// A promoted attribute is linked rather than cloned: the copy points back at the
		// original's uuid through an AttributeLink child.
		if (m_model.isPromotedAttribute(old)) {

			copy = old.getAttribute("xmi.uuid");
			if (!copy.equals("") && copy != null) {
				// The copy gets a new random uuid so it has its own identity, while the link keeps
				// the original's.
				newNode.setAttribute("xmi.uuid", (new UUID()).toString());
				Element linkedTo = old.getOwnerDocument().createElement("AttributeLink");
				linkedTo.setAttribute("xmi.uuidRef", copy);
				linkedTo.setAttribute("attribute_labelRef", "");
				newNode.appendChild(linkedTo);
			}

			// Looks up a "package" value for the promoted attribute and, when non-empty, sets it
			// on the group's type, or on the group node itself if it has no type.
			Element parent =(Element) old.getParentNode();
			parent = C3MLUtil.digForPromotedAttribute(m_model, parent, old);
			String value = "";
			if (parent != null)
				value = parent.getAttribute("package");
			
			if (!value.equals("") && value != null) {
				Element rootType = null;
				rootType = m_model.getType((Element) m_groupNode);
				if (rootType == null) {
					rootType = (Element) m_groupNode;
				}
				rootType.setAttribute("package", value);
			}
		} else {

			// A non-promoted attribute's element children are deep-cloned into the copy; text
			// children are not copied.
			NodeList nl = old.getChildNodes();
			if (nl != null) {
				for (int cnt = 0; cnt < nl.getLength(); cnt++) {
					Node node = nl.item(cnt);
					if (node.getNodeType() == Node.ELEMENT_NODE)
						newNode.appendChild((Element) (((Element) node)).cloneNode(true));
				}
			} else {
				return newNode;
			}
		}

		return newNode;
	}

	/**
	 * Editor creation goes through the factory singleton; subclasses can override this hook.
	 */
	protected PropertyEditor createPropertyEditor(
		IBaseModel model,
		Element newNode,
		Element type) {

		return PropertyEditorFactory.getInstance().createPropertyEditor(model, newNode, type);

	}
	/**
	 * findTypeAttribute method:
	 *
	 * @param attributeLabel java.lang.String
	 */
	public Element findTypeAttribute(String attributeLabel) {
		Element typeAttribute;

		// Returns the first copied type attribute with the given label, or null when none has it.
		for (int cnti = 0; cnti < m_typeAttributes.size(); cnti++) {
			typeAttribute = (Element) m_typeAttributes.elementAt(cnti);
			if (typeAttribute.getAttribute("xmi.label").equals(attributeLabel))
				return typeAttribute;
		}
		return null;
	}

	public Class getColumnClass(int columnIndex) {
		return super.getColumnClass(columnIndex);
	}

	public int getColumnCount() {

		// Column 0 holds labels and column 1 holds values.
		return 2;
	}

	public String getColumnName(int column) {

		if (column == 0)
			return "Attribute";

		return "Value";

	}

	/**
	 * A group node that is not an Element yields null through the caught cast failure.
	 */
	public Element getGroupNode() {
		try {
			return (Element) m_groupNode;
		} catch (Exception e) {
			return null;
		}
	}

	public Element getParentNode() {
		try {
			return (Element) m_parent;
		} catch (Exception e) {
			return null;
		}
	}

	public Vector getPropertyEditors() {

		return m_propertyEditors;
	}

	public Element getRootNode() {

		return (Element) m_rootNode;
	}

	public int getRowCount() {

		return m_attributes.size();
	}

	/**
	 * Column 0 gives a label with the translated name, bold when the attribute is a reference
	 * attribute or its valueMandatory is "true"; any other column gives the renderer component.
	 */
	public Object getValueAt(int row, int column) {

		// construct the label

		if (column == 0) {
			JLabel label = new JLabel(m_model.getTranslatedAttribute((Element) m_attributes.elementAt(row), "xmi.label"));
			String mandatory = ((Element) m_attributes.elementAt(row)).getAttribute("valueMandatory");
			if ((mandatory != null && mandatory.equals("true"))
				|| m_model.isReferenceAttribute((Element) m_attributes.elementAt(row))) {
				Font font = label.getFont();
				label.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
			}

			return label;
		}

		return cellRendererAt(row);

	}
	public boolean hasData() {

		if (m_attributes.size() == 0)
			return false;

		return true;

	}

	/**
	 * Places insert as a child of parent at the first position the model's checkContent accepts,
	 * and leaves it out if none passes.
	 */
	private void insertAttribute(Element parent, Element insert) {

		NodeList nl = parent.getChildNodes();

		// For an empty parent the only position is the end; the node is taken back out if the
		// result is invalid.
		if (nl.getLength() == 0) {
			parent.insertBefore(insert, null);
			if (!m_model.checkContent(parent))
				parent.removeChild(insert);
		} else {

			// A child element with the same xmi.label already exists, so nothing is inserted.
			for (int cnti = 0; cnti < nl.getLength(); cnti++) {
				if (nl.item(cnti) instanceof Element) {
					if (((Element) (nl.item(cnti))).getAttribute("xmi.label").equals(
						insert.getAttribute("xmi.label")))
						return;
				}
			}

			// Tries insert before each element child in turn, removing it again after each
			// rejected try.
			for (int cnti = 0; cnti < nl.getLength(); cnti++) {
				if (nl.item(cnti) instanceof Element) {

					parent.insertBefore(insert, nl.item(cnti));

					if (m_model.checkContent(parent))
						return;

					parent.removeChild(insert);

					// After the last child, which must be an element for this test to run,
					// appending at the end is tried as well.
					if ((cnti + 1) == nl.getLength()) {
						parent.appendChild(insert);
						if (m_model.checkContent(parent))
							return;

						parent.removeChild(insert);

					}

				}

			}

		}

	}

	public boolean isCellEditable(int row, int column) {

		if (column == 1)
			return true;

		return false;

	}
	/**
	 * Returns false as soon as a reference attribute or one with valueMandatory "true" has a null
	 * or empty editor text; an empty table counts as finished.
	 */
	public boolean isFinished() {

		int row;
		Element attribute;
		PropertyEditor pe;

		for (row = 0; row < m_attributes.size(); row++) {

			attribute = (Element) m_attributes.elementAt(row);
			pe = (PropertyEditor) m_propertyEditors.elementAt(row);

			if (m_model.isReferenceAttribute(attribute)) {
				if (pe.getAsText() == null || pe.getAsText().equals(""))
					return false;
			} else if (
				attribute.getAttribute("valueMandatory") != null
					&& attribute.getAttribute("valueMandatory").equals("true")) {

				if (pe.getAsText() == null || pe.getAsText().equals(""))
					return false;
			}
		}

		return true;
	}
	/**
	 * Any non-empty setOnOwnPage other than "false" counts, so "yes" gives true.
	 */
	public boolean isSeparatePage(int row) {

		Element attribute = ((Element) m_attributes.elementAt(row));
		String setOnOwnStr = attribute.getAttribute("setOnOwnPage");

		if (setOnOwnStr != null && !setOnOwnStr.equals("") && !setOnOwnStr.equals("false")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Removal sticks only while the parent stays valid; otherwise the node is inserted again
	 * through insertAttribute, possibly at a different position.
	 */
	private void removeAttribute(Element parent, Element rm) {

		parent.removeChild(rm);

		if (!m_model.checkContent(parent)) {
			insertAttribute(parent, rm);
		}
	}

	/**
	 * Only the "type" attribute is taken from the type; the instance keeps its value and label.
	 */
	private Element setAttributesFromType(Element newAttribute, Element typeAttribute) {

		String att = typeAttribute.getAttribute("type");
		newAttribute.setAttribute("type", att);

		return newAttribute;

	}

	public void setParentNode(Node parent) {
		m_parent = parent;
	}

	public void setValueAt(Object value, int row, int column) {

	}
	/**
	 * Collects labels of empty mandatory or reference rows and propagates promoted values before
	 * it throws, so propagation runs even when the exception follows.
	 */
	public void updateData() {

		int row;
		Element attribute;
		PropertyEditor pe;
		Vector unfinishedAttributes = new Vector(5, 3);

		for (row = 0; row < m_attributes.size(); row++) {

			attribute = (Element) m_attributes.elementAt(row);
			pe = (PropertyEditor) m_propertyEditors.elementAt(row);

			if (m_model.isReferenceAttribute(attribute)) {
				if (pe.getAsText() == null || pe.getAsText().equals("")) {

					unfinishedAttributes.addElement(
						m_model.getTranslatedAttribute(attribute, "xmi.label"));

				}
			} else if (
				attribute.getAttribute("valueMandatory") != null
					&& attribute.getAttribute("valueMandatory").equals("true")) {

				if (pe.getAsText() == null || pe.getAsText().equals("")) {

					unfinishedAttributes.addElement(
						m_model.getTranslatedAttribute(attribute, "xmi.label"));

				}
			}
			// For a promoted attribute, each AttributeLink names a sibling element by uuid and an
			// attribute in it by label; that attribute gets this row's value.
			if (m_model.isPromotedAttribute(attribute)) {
				try {
					Element cfgService = (Element) attribute.getParentNode();
					NodeList nl14 = attribute.getElementsByTagName("AttributeLink");
					for (int ncnt = 0; ncnt < nl14.getLength(); ncnt++) {
						Element child_el = (Element) nl14.item(ncnt);
						String uuidRef = child_el.getAttribute("xmi.uuidRef");
						String attribute_labelRef =
							child_el.getAttribute("attribute_labelRef");
						NodeList nl = cfgService.getChildNodes();
						for (int sibCnt = 0; sibCnt < nl.getLength(); sibCnt++) {
							Node srv = nl.item(sibCnt);
							if (srv.getNodeType() == Node.ELEMENT_NODE) {
								Element sib_el = (Element) srv;
								String uuid = sib_el.getAttribute("xmi.uuid");
								// Only siblings under the promoted attribute's own parent are
								// searched.
								if (uuid != null && uuid.equals(uuidRef)) {
									NodeList nl2 = sib_el.getChildNodes();
									for (int attCnt = 0; attCnt < nl2.getLength(); attCnt++) {
										Node att = nl2.item(attCnt);
										if (att.getNodeType() == Node.ELEMENT_NODE) {
											Element node = (Element) att;
											if (m_model.isAttribute(node) && node.getAttribute("xmi.label").equals(attribute_labelRef)) {
												PropertySheet.setNodeAttributeValue(node, PropertySheet.getNodeAttributeValue(attribute));
											}
											// Attributes one level down inside attribute groups of
											// the linked sibling are matched by label too.
											if (m_model.isAttributeGroup(node)) {
												NodeList nl3 = node.getChildNodes();
												for (int cnti3 = 0; cnti3 < nl3.getLength(); cnti3++) {
													Node node3 = nl3.item(cnti3);
													if (node3.getNodeType() == Node.ELEMENT_NODE) {
														Element node2 =(Element) node3;
														if (m_model.isAttribute(node2) && node2.getAttribute("xmi.label").equals(attribute_labelRef)) {
															PropertySheet.setNodeAttributeValue(node2, PropertySheet.getNodeAttributeValue(attribute));
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				} catch (Exception e) {
				}
			}

		}

		// The exception is thrown without a throws clause, so callers get it unchecked, carrying
		// the translated labels of every missing value.
		if (unfinishedAttributes.size() > 0)
			throw new MandatoryValueExcpetion(unfinishedAttributes);

		// Runs only when all mandatory values are present. A type copy still holding the type's
		// default value is removed from the group node, subject to checkContent, while its row and
		// editor stay in the vectors.
		for (int cnti = 0; cnti < m_typeAttributeIDXs.size(); cnti++) {
			Integer idx = (Integer) m_typeAttributeIDXs.elementAt(cnti);

			attribute = (Element) m_attributes.elementAt(idx.intValue());
			Element typeAttribute = findTypeAttribute(attribute.getAttribute("xmi.label"));

			if (PropertySheet
				.getNodeAttributeValue(attribute)
				.equals(PropertySheet.getNodeAttributeValue(typeAttribute)))
				removeAttribute((Element) m_groupNode, attribute);

		}

	}
}
