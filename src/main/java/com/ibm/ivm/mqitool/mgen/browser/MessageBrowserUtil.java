package com.ibm.ivm.mqitool.mgen.browser;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.mqitool.mgen.common.MessageValueField;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class contains utility methods to create a set of messages.
 * The messages may be either a Vector of strings or a Vecor of
 * XML messages.
 */
public class MessageBrowserUtil {
	/**
	 * Adds all the message fields of message into subtree field.
	 * @param subtool the Tool infrastructure
	 * @param field the field root node
	 * @param message the message to translate.
	 * @param model the Browser model
	 */

	private static void addMessageFields (Tool subtool,Element field, MessageValueField message, IBaseModel model) {
		// Depth-first walk over the children of message, appending one XMI element per child to
		// field, in child order; an empty message adds nothing.
		Enumeration children = message.getChildren();

		while (children.hasMoreElements()) 
		{
			MessageValueField tmpValueField  = (MessageValueField)children.nextElement();
			if (tmpValueField.isCompound())
			{
				// A repeat count of 1 or less is treated as a single instance, so 0 takes the
				// non-array branch and still reads index 0.
				if (tmpValueField.getRepeatCount() > 1) 
				{
					// if the compound element is an array
					Element compoundArrayElm = model.create (field, "CompoundArrayElm");

					// set the label of the compound array element
					compoundArrayElm.setAttribute("xmi.label", new StringBuffer(String.valueOf(tmpValueField.getName())).append("[ ]").toString());

					// create a dummy MessageValueField to work on components
					MessageValueField newMessageValueField = new MessageValueField(tmpValueField.getName(), true, 1);

					// add each component in the array
					for (int i = 0 ; i < tmpValueField.getRepeatCount() ; i++ ) 
					{
						// Each array slot gets its own CompoundElm, labelled name[i], nested under
						// one CompoundArrayElm labelled name[ ].
						Element compoundElm = model.create (field, "CompoundElm");

						// set the new vector (in new MessageValueField) with only 
						// the i-th array component
						Vector vec = new Vector ();
						vec.add(tmpValueField.getChildrenAt(i));
						// The same holder field is reused for every slot; its children are
						// replaced each pass, so the recursion below must finish before the next
						// slot is set.
						newMessageValueField.setChildFieldsArray(vec);

						// set the label of the compound element
						compoundElm.setAttribute("xmi.label", new StringBuffer(String.valueOf(tmpValueField.getName())).append("[").append(i).append("]").toString());

						// The recursion sees only the i-th component as a child, so slot 2 of a
						// three-element array yields a CompoundElm labelled name[2] holding just
						// that component's fields.
						addMessageFields (subtool,compoundElm, newMessageValueField, model);
						compoundArrayElm.appendChild(compoundElm);
					}
					field.appendChild(compoundArrayElm);
				} 
				else 
				{
					// if the compound element is not an array
					Element compoundElm = model.create (field, "CompoundElm");
					// set the label of the compound element
					compoundElm.setAttribute("xmi.label", tmpValueField.getName());
					addMessageFields (subtool,compoundElm, tmpValueField, model);
					field.appendChild(compoundElm);
				}
			}
			else 
			{
				if (tmpValueField.getRepeatCount() > 1) 
				{
					// if the simple element is an array

					// add the array level
					Element parent = model.create (field, "SimpleElm");
					// The array node reuses the SimpleElm tag, with SimpleArrayElm children;
					// handleCompoundElement reads them back as one field with all its values.
					parent.setAttribute("xmi.label", new StringBuffer(String.valueOf(tmpValueField.getName())).append("[ ]").toString());

					for (int i = 0 ; i < tmpValueField.getRepeatCount(); i++) 
					{
						Element simpleElm = model.create (field, "SimpleArrayElm");

						// set the label of the simple array element
						simpleElm.setAttribute("xmi.label", new StringBuffer(String.valueOf(tmpValueField.getName())).append("[").append(i).append("]").toString());
						Element value = model.create (simpleElm, "SimpleElm_value");
						// The value is stored as its toString form and its runtime class name, so
						// the reader can rebuild the same FieldValue type through a no-argument
						// constructor and setValue.
						value.setAttribute("value", tmpValueField.getValueAt(i).toString());
						value.setAttribute("type", tmpValueField.getValueAt(i).getClass().getName());
						simpleElm.appendChild(value);
						parent.appendChild(simpleElm);
					}
					field.appendChild(parent);
				} 
				else 
				{
					// if the simple element is not an array
					Element simpleElm = model.create (field, "SimpleElm");

					// set the label of the simple element
					simpleElm.setAttribute("xmi.label", tmpValueField.getName());
					Element value = model.create (simpleElm, "SimpleElm_value");
					// Non-array simple fields always read index 0, which assumes at least one
					// value is present.
					value.setAttribute("value", tmpValueField.getValueAt(0).toString());
					value.setAttribute("type", tmpValueField.getValueAt(0).getClass().getName());
					simpleElm.appendChild(value);

					field.appendChild(simpleElm);
				}
			}
		}
	}

	/**
	 * Creates the message as a string tree.
	 * @param message the message to tranform into a string.
	 * @return The string containing the tree representation of the message. 
	 */
	private static String addStringMessageFields (MessageValueField message) {
		// Produces nested tag text with no XML header and no escaping of names or values; a
		// message with no children yields the empty string.
		Enumeration children = message.getChildren();
		String msg = new String();
		while (children.hasMoreElements()) {
			MessageValueField tmpValueField  = (MessageValueField)children.nextElement();
			if (tmpValueField.isCompound()) {
				if (tmpValueField.getRepeatCount() > 1) {
					// if the compound array message
					MessageValueField newMessageValueField = new MessageValueField(tmpValueField.getName(), true, 1);
					// Each array slot is written as a separate repeated element with the field
					// name, e.g. a count of 2 gives <a>...</a><a>...</a>, with no index in the
					// tag.
					for (int i = 0 ; i < tmpValueField.getRepeatCount() ; i++ ) {
						// set the new vector (in new MessageValueField) with only 
						// the i-th array component
						Vector vec = new Vector ();
						vec.add(tmpValueField.getChildrenAt(i));
						msg = msg.concat(new StringBuffer("<").append(tmpValueField.getName()).append(">").toString());
						newMessageValueField.setChildFieldsArray(vec);
						// recursively add the current value
						msg = msg.concat(addStringMessageFields(newMessageValueField));
						msg = msg.concat(new StringBuffer("</").append(tmpValueField.getName()).append(">").toString());
					}
				} else {
					// simple compound field
					msg = msg.concat(new StringBuffer("<").append(tmpValueField.getName()).append(">").toString());
					// recursively add the current value
					msg = msg.concat(addStringMessageFields(tmpValueField));
					msg = msg.concat(new StringBuffer("</").append(tmpValueField.getName()).append(">").toString());
				}
			} else {
				// Simple arrays are written the same way, with one element per value and no
				// wrapper element.
				if (tmpValueField.getRepeatCount() > 1) {
					// simple array field
					for (int i = 0; i < tmpValueField.getRepeatCount(); i++) {
						msg = msg.concat(new StringBuffer("<").append(tmpValueField.getName()).append(">").toString());
						msg = msg.concat(tmpValueField.getValueAt(i).toString());
						msg = msg.concat(new StringBuffer("</").append(tmpValueField.getName()).append(">").toString());
					}
				} else {
					// simple field
					msg = msg.concat(new StringBuffer("<").
							append(tmpValueField.getName()).
							append(">").
							toString());
					msg = msg.concat(tmpValueField.getValueAt(0).toString());
					msg = msg.concat(new StringBuffer("</").append(tmpValueField.getName()).append(">").toString());
				}
			}
		}
		return msg;
	}

	/**
	 * starts the creation of the corresponding string message.
	 * @param message the message to tranform into a string.
	 * @return The string containing the tree representation of the message. 
	 */
	public static String createMessageString (MessageValueField message) {
		// The root message's own name is not written; only its children appear in the output.
		return addStringMessageFields(message);
	}

	/**
	 * Creates a message for each of the given XML message elements.
	 * 
	 * @param elements the vector of elements
	 * @return Vector of the created MessageValueField messages.
	 */
	public static Vector createMessageVector (Vector elements) {
		Vector messages = new Vector();
		Enumeration enumeration = elements.elements();
		while (enumeration.hasMoreElements()) {
			messages.addElement(createSingleMessage((Element)enumeration.nextElement()));
		}
		return messages;
	}

	/**
	 * Given an XML message element it returns the corresponding
	 * MessageValueField tree.
	 * @param msg the XML message element.
	 * @return MessageValueField the message parsed from the element.
	 */
	public static MessageValueField createSingleMessage (Element msg) {
		return handleCompoundElement(msg);
	}

	/**
	 * Creates the XMI Messages in the "root" element of the XMI model.
	 * @param tool the Tool infrastructure
	 * @param message the message to add to the model.
	 * @return Element the root of the XMI messages sub-tree.
	 */
	public static Element createXMLMessage(Tool tool, MessageValueField message) {
		// get the default model
		AbstractApplicationModel appModel = (AbstractApplicationModel) tool.getDefaultModel();
		// The model key "Development" and root tag below must match what the model holds; the
		// casts fail at runtime if the default model is not of these types.
		IBaseModel model = (IBaseModel) appModel.getModel("Development");

		// get the tree root
		Element root = model.getElementByTagName("MessageProcessingNodeTypeCollection");

		Element msg = model.create (root, "DbgMessage");
		// set the label of the message
		msg.setAttribute("xmi.label", message.getName());
		// The message element is labelled before its fields are added, so the DbgMessage label
		// holds the root name that handleCompoundElement later reads back.
		addMessageFields (tool,msg, message, model);
		return msg;
	}

	/**
	 * Given an elements it returns a MessageValueField object containing
	 * all the subfields of the message.
	 * @param msg the field to search in.
	 * @return MessageValueField the message parsed from the string message.
	 */
	private static MessageValueField handleCompoundElement (Element msg) {
		// A node is marked compound only for CompoundElm or DbgMessage tags; any other tag, such
		// as CompoundArrayElm, gives a non-compound holder.
		MessageValueField father = new MessageValueField(msg.getAttribute("xmi.label"), 
				msg.getTagName().equals("CompoundElm") ||
				msg.getTagName().equals("DbgMessage"));
		NodeList childs = msg.getChildNodes();
		for (int i = 0 ; i < childs.getLength(); i++) {
			// Every child node is cast to Element, so text or comment nodes between elements would
			// throw ClassCastException.
			Element child = (Element) childs.item(i);
			String childName = child.getTagName();
			if (childName.equals("SimpleElm")) {
				// if the field is a simple field:
				// first get its properties:
				// get the value of the field; an array field labelled "name[ ]" holds one
				// SimpleArrayElm per value, and all of them are read back in order
				NodeList values = child.getElementsByTagName("SimpleElm_value");
				int count = child.getElementsByTagName("SimpleArrayElm").getLength();
				Element value= (Element) values.item(0);
				String label = child.getAttribute("xmi.label");
				// set the label of the container field in which the values will be inserted. 
				MessageValueField childValue = count > 0 ? new MessageValueField(label.substring(0, label.lastIndexOf('[')), false, count) : new MessageValueField(label, false);
				// get the field type 
				String type = value.getAttribute("type");

				// The type attribute is a class name written by addMessageFields; it must name a
				// FieldValue with an accessible no-argument constructor.
				try {
					// instantiate the proper object
					Class fieldValueClass  = Class.forName(type);
					for (int j = 0; j < Math.max(count, 1); j++) {
						FieldValue realFieldValue = (FieldValue) fieldValueClass.newInstance();
						realFieldValue.setValue(((Element) values.item(j)).getAttribute("value"));
						childValue.addValue(realFieldValue);
					}
					father.addAsChild(childValue);
				} catch (ClassNotFoundException e) {
					// On a reflection failure the field is skipped after printing the trace, so
					// the rebuilt message silently lacks that child.
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			} // if the field is a compound field:
			// (recursively) call for it.
			if (childName.equals("CompoundElm")) {
				// Compound children recurse.
				father.addAsChild(handleCompoundElement(child));
			}
			// A compound array labelled "name[ ]" holds one CompoundElm per repeat; the fields of
			// each go in that repeat's slot.
			if (childName.equals("CompoundArrayElm")) {
				NodeList slots = child.getChildNodes();
				String label = child.getAttribute("xmi.label");
				MessageValueField array = new MessageValueField(label.substring(0, label.lastIndexOf('[')), true, slots.getLength());
				for (int j = 0; j < slots.getLength(); j++)
					array.getChildFieldsArray().setElementAt(handleCompoundElement((Element) slots.item(j)).getChildFieldsArray().elementAt(0), j);
				father.addAsChild(array);
			}
		}
		return father;
	}
}
