package com.ibm.mqao.mqab.importers.oag;

import com.ibm.ivm.tools.common.ILaunchAction;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.importers.MQAOAugmentorUtil;
import com.ibm.mqao.mqab.importers.gui.xml.XMLImportDialog;
import com.ibm.mqao.mqab.importers.xml.MRDTDImportAction;
import com.ibm.mqao.mqab.importers.xml.MRDTDimport;
import com.ibm.mqao.mqab.importers.xml.MRImportConstants;
import com.ibm.mqao.mqab.importers.xml.XMLGenericNode;
import com.ibm.mqao.mqab.importers.xml.XMLScanner;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLAny;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLEmpty;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLPCData;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLType;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.webdav.UUID;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.TXDocument;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is the executable action to
 * import OAG messages from a DTD.
 * An importer object does the actual importing; this action additionally
 * builds the generic model, the modification paths and the path lists
 * for the OAG-prefixed types.
 * <p>
 */
public class MROAGDTDImportAction
	extends MRDTDImportAction
	implements ILaunchAction, IMRPropertyConstants, MRImportConstants {
	private static final String copyright =
		"Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private boolean DEBUG = true;

	/**
	 * This is the list of messages to be processed.
	 */
	protected Vector _msgsToBeProcessed = new Vector();

	/**
	 * This is the modified DTD
	 */
	private DTD _modifiedDTD = new DTD();

	/**
	 * This is the Vector containing the elements concerning message definitions.
	 */
	private Vector _elemDecls = new Vector();

	/**
	 * This is the Vector of XMLGenericNodes (nodes of the generic model) containing
	 * custom type information needed to determine certain attributes of the message
	 * creation. (e.g. where custom attributes need to be added, the hierarchical
	 * structure of custom types)
	 */
	private Vector _genericModel = new Vector();

	/**
	 * This is the name of the new file that needs to be accessed in order to parse out
	 * the message definitions alone.
	 */
	private String _newFileName = "";

	/**
	 * The files that need to be deleted are put here.
	 */
	private Vector _filesToDelete = new Vector();

	/**
	 * This is the Hashtable where XMLGenericNodes that need to be easily identifiable
	 * at any given time are sorted and kept.
	 */
	private Hashtable _modelHT = new Hashtable();

	/**
	 * This is a Vector of Vectors. Each contained-within Vector is defines a path
	 * leading to a custom type. Look below for more information on this Vector.
	 */
	private Vector _modificationPaths = new Vector();

	/**
	 * This is a Vector of Vectors. Each contained-within Vector is a list of Integer
	 * objects that parallel the String names found in the corresponding Vectors within
	 * the _modification Paths Vector.
	 * These Integers represent which number occurrence the corresponding name within
	 * the _modificationPaths Vector is, given the list of all names in the Vector. (i.e.
	 * 1 for it is the first occurrence of that name in the Vector, 2 for it is the
	 * second occurrence of that name in the Vector, etc.)
	 */
	private Vector _modificationOccurrences = new Vector();

	/**
	 * This is a Hashtable used for book-keeping to ensure that pathList TypeMembers
	 * used to mark the beginning of a pathList definition are not reused.
	 */
	private Hashtable _usedTypeMembers = new Hashtable();

	/**
	 * This is a Hashtable of MRElements cloned when building path members.
	 * They are keep by label (key) and Element (value).
	 */
	private Hashtable _entifiedElements = new Hashtable();

	/**
	 * Temporary counter.
	 */
	private static int tempCount = 0;

	/**
	 * This is the Vector containing the nodes that are currently being
	 * built in the generic model.
	 */
	private Vector _modelNodesBeingBuilt = new Vector();

	/**
	 * Returns the OAG-specific MRDTDimport object used by this action.
	 */
	public MRDTDimport DTDImportFactory(
		DevelopmentModel aModel,
		Element aProjectEl) {
		return new MROAGDTDimport(aModel, aProjectEl);
	}

	/**
	 * Returns the import dialog used when going through the OAG importer.
	 */
	public XMLImportDialog XMLImportDialogFactory() {
		return new XMLImportDialog(this, "OAGImportDialog");
	}

	/**
	 * This is a quick utility method to simplify adding to the collection Hashtables in
	 * our importer.
	 * @param anElement Element - The actual element we are putting into the Hashtable
	 * (e.g. MRqualifier element)
	 * @param aTag String - The MR tag name of the specific entity (e.g. "MRQualifier")
	 * @param aTitle String - The lookup key for that Hashtable, usually the natural name
	 * (title) of that object
	 */
	public void addToCollectionHT(
		Element anElement,
		String aTag,
		String aTitle) {
		//
		// Make sure that the arguments are valid, if not, then exit
		if (anElement == null || aTag == null || aTitle == null) {
			return;
		}

		//
		// Retrieve the hashtable for the corresponding tag
		Hashtable ht = (Hashtable) _collectionHT.get(aTag);

		//
		// If there is no element of that type in the collections yet, then create an
		// empty one and add it under the corresponding entry in the collectionHT
		if (ht == null) {
			ht = new Hashtable();
			_collectionHT.put(aTag, ht);
		}

		// Take the corresponding values and add them to the collectionHT
		ht.put(aTitle, anElement);
		return;
	}

	/**
	 * Return a context tag for the supplied valid value. This builds the context tag
	 * if it does not exist yet, links it to the element and the valid value, and then
	 * puts a reference to it on the supplied path member.
	 * <BR>If no valid value can be found, a ToolsModelException is thrown.
	 * @return Element the context tag element
	 * @param pathMember Element This is the element whose context tag ref is to be replaced.
	 * @param anElement Element This is the type member whose element ref is used for a new
	 *   context tag.
	 * @param aValidValue String This is the value for the associated valid value and overall
	 *   context tag (valid value --&gt; context tag) and its associated reference.
	 * @param aLevel int 1 is the initial valid value, 2 is the qualifier level,
	 * 3 is the type  member level
	 * @exception ToolsModelException thrown if there is no associated valid value.
	 */
	public Element buildContextTag(
		Element pathMember,
		Element anElement,
		String aValidValue,
		int aLevel)
		throws ToolsModelException {
		// A missing valid value throws instead of returning null; the messages and valid values
		// must already exist when this runs.
		Element currentValidValue = getValidValue(aValidValue, aLevel);

		if (currentValidValue == null) {
			//
			// Throw an exception. There is no associated valid value,
			// so the model will not be valid.
			String exceptionString = MQAOAugmentorUtil.buildImporterToolsModelException("AQM_IMP_XML_7670",aValidValue,false);
			throw new ToolsModelException(exceptionString);
		}

		//
		// Generate representative names
		String attName = extractModifier(aValidValue, 1);
		switch (aLevel) {
			case 2 :
				{
					attName =
						attName + ".qualifier." + extractModifier(aValidValue, aLevel);
					break;
				}
			// Level 3 is the last case, so it needs no break; any other level keeps just the first
			// part.
			case 3 :
				{
					attName =
						attName + ".type." + extractModifier(aValidValue, aLevel);
				}
		}
		//
		// Now can test for presenece of a context tag for the coming validValue. If none
		// present, we must build it.
		boolean isPresent = contextTagExists(attName);
		Element contextTag = getContextTag(attName);
		// The element reference and valid value member are only set when the tag is new, so a tag
		// shared by several paths keeps the element of the first path that created it.
		if (!isPresent) {
			// For each new context tag, we must reference the relevant element
			// and add a member referencing the valid value.
			Element elementRef = null;
			Node newChild;

			elementRef = this.getElementByTagName(anElement, "MRElementRef", 0);
			Element refdElement = ((BaseModel) _model).resolveReference(elementRef);
			Element newElementRef = ((BaseModel) _model).createReference(refdElement);
			Element outElementRef = this.getElementByTagName(contextTag, "MRElementRef", 0);
			contextTag.replaceChild(newElementRef, outElementRef);

			newChild =
				((BaseModel) _model).createNode(
					(TXDocument) contextTag.getOwnerDocument(),
					"MRValidValueMember");
			newChild.appendChild(((BaseModel) _model).createReference(currentValidValue));
			contextTag.appendChild(newChild);
		}
		Element contextTagRef = ((BaseModel) _model).createReference(contextTag);
		contextTagRef.setAttribute("title", extractModifier(aValidValue, aLevel));
		// The path member is expected to have an MRContextTagRef child from createNode, and that
		// child is replaced with a reference to the tag.
		pathMember.replaceChild(
			contextTagRef,
			this.getElementByTagName(pathMember, "MRContextTagRef", 0));
		return contextTag;
	}

	/**
	 * This method creates and chains together all of the separate flat XMLGenericNodes,
	 * the ones initially given to this function, to create the hierarchical, generic model.
	 * (the flat tree stucture resulting from the first phase of scanning the XML message
	 * definitions, and the hierarchical generic model resulting when all these are connected
	 * together into a parsable model)
	 * @param model Vector This vector contains the flat XMLGenericNodes
	 */
	public void buildGenericModel(Vector model) {
		for (int i = 0; i < model.size(); i++) {
			String key = ((XMLGenericNode) model.elementAt(i)).getName();
			_modelHT.put(key, model.elementAt(i));
		}
		for (int j = 0; j < _msgsToBeProcessed.size(); j++) {
			String key = ((XMLType) _msgsToBeProcessed.elementAt(j)).getName();
			// buildGenericNode runs twice on the same node; the second call gets the same object
			// back, since the node is already marked as being built.
			if (buildGenericNode(getGNFromHT(key)) != null)
				_genericModel.addElement(buildGenericNode(getGNFromHT(key)));
		}
	}

	/**
	 * This method will reconstruct a tree structure, adding children for a given tree node.
	 * This takes the basic description of the tree node, which was a treenode with a vector
	 * of names of their respective children. The names are GN's that should be in the
	 * vector containing all the nodes.
	 * @return XMLGenericNode a tree described by the argument Vector of nodes
	 * @param node XMLGenericNode This is the underlying structure object, a node with names
	 * of their children (not the actual children, merely strings).
	 */
	public XMLGenericNode buildGenericNode(XMLGenericNode node) {
		String nodeName;
		if (node == null)
			return null;

		// A node is marked before its children are walked, so a node that reaches itself again is
		// linked to the same object, not rebuilt; this leaves the model cyclic where the DTD is
		// recursive.
		_modelNodesBeingBuilt.addElement(node);
		for (int i = 0; i < node.getChildren().size(); i++) {
			nodeName = node.getGenericChildAt(i).getName();
			XMLGenericNode child = getGNFromHT(nodeName);
			XMLGenericNode temp = child;
			// A child name missing from the table gives null, and the placeholder child is then
			// left in place.
			if (!_modelNodesBeingBuilt.contains(child))
				temp = buildGenericNode(child);
			if (temp != null)
				node.replaceChildAt(temp, i);
		}
		return node;
	}

	/**
	 * This method walks the given generic node recursively and records in
	 * _modificationPaths every path that ends in an OAG-prefixed node, together
	 * with the occurrence numbers of each name in _modificationOccurrences.
	 */
	public void buildModificationPaths(
		XMLGenericNode genericNode,
		Vector currentPath,
		Vector currentOccurrences,
		int aOccurrence) {
		// A name already on the current path stops the walk, so a recursive content model cannot
		// loop forever; the check uses the underscored form because that is what is stored for
		// non-OAG nodes.
		if (currentPath.contains(genericNode.getName().replace('.', '_')))
			return;
		if (!isOAGPrefix(genericNode.getName())) {
			// Names are inserted at index 0, so a finished path runs from the OAG-prefixed node
			// first up to the message root last; buildPathList relies on this when it takes
			// element 0 as the root and the last entry as the leaf.
			currentPath.insertElementAt(genericNode.getName().replace('.', '_'), 0);
			currentOccurrences.insertElementAt(new Integer(aOccurrence), 0);
			for (int i = 0; i < genericNode.getChildren().size(); i++) {
				int count = 0;
				// The count covers children 0 through i, so it is the 1-based occurrence of this
				// child's name among its siblings; with children a, b, a the third child gets 2.
				// OAG-prefixed siblings count as the same name when their first underscore part
				// matches.
				for (int j = 0; j <= i; j++) {
					if (isSameOccurrence(
						genericNode.getGenericChildAt(i).getName().replace('.', '_'),
						genericNode.getGenericChildAt(j).getName().replace(
							'.',
							'_')))
						count++;
				}
				buildModificationPaths(
					genericNode.getGenericChildAt(i),
					currentPath,
					currentOccurrences,
					count);
			}
		} else {
			// The OAG-prefixed name keeps its dots, unlike the other entries, and it ends the
			// path: its own children are not walked.
			currentPath.insertElementAt(genericNode.getName(), 0);
			currentOccurrences.insertElementAt(new Integer(aOccurrence), 0);
			// Clones are stored because currentPath and currentOccurrences are mutated again right
			// after this call.
			_modificationPaths.addElement(currentPath.clone());
			_modificationOccurrences.addElement(currentOccurrences.clone());
		}
		// Both branches inserted one entry at index 0, so removing it here restores the caller's
		// path before the next sibling is walked.
		currentPath.removeElementAt(0);
		currentOccurrences.removeElementAt(0);
	}

	/**
	 * This method builds all the path lists necessary, duplicating them where necessary
	 * and building on top of the necessary message elements.
	 * This requires the messages and the field valid values to be in place already.
	 */
	public void buildPathList() {
		// _modificationPaths and _modificationOccurrences are parallel: entry x of each describes
		// the same path, so both must always be appended together.
		for (int x = 0; x < _modificationPaths.size(); x++) {
			Vector oneSet = (Vector) _modificationPaths.elementAt(x);
			Vector oneOccurrenceSet = (Vector) _modificationOccurrences.elementAt(x);
			// The root is the OAG-prefixed name, such as "_AMOUNT_X_Y", and the leaf is the "m_"
			// message name added by supplementModificationPaths.
			String root = (String) oneSet.elementAt(0);
			String leaf = (String) oneSet.elementAt(oneSet.size() - 1);
			Element pathElement = null;
			// A message not in the project's message collection is looked up among the messages
			// this import added.
			Element message = getMsg(leaf);
			if (message == null)
				message = getMsgFromAddedMsgs(leaf);
			Element pathList = getElementByTagName(message, "MRMessagePathList", 0);
			// A second underscore part in the root means a qualifier path list is built; a third
			// part also yields a type path list. For "_AMOUNT_X_Y", the parts are AMOUNT, X and Y,
			// so both are built.
			if (extractModifier(root, 2) != null) {
				Element pathMember = createPathMember(pathList);
				Element typeMember =
					buildPathMember(pathMember, message, oneSet, oneOccurrenceSet, "qualifier");
				if (typeMember != null) {
					buildContextTag(
						pathMember,
						typeMember,
						root,
						2);
					pathList.appendChild(pathMember);
				}
			}
			if (extractModifier(root, 3) != null) {
				Element pathMember = createPathMember(pathList);
				Element typeMember =
					buildPathMember(pathMember, message, oneSet, oneOccurrenceSet, "type");
				if (typeMember != null) {
					buildContextTag(
						pathMember,
						typeMember,
						root,
						3);
					pathList.appendChild(pathMember);
				}
			}
		}
	}

	/**
	 * This method fills the given path member with the chain of type member links
	 * leading from the message down the given path to the type member named by the suffix.
	 * @return Element the type member named by the suffix, or null if any link is missing
	 * @param pathMember Element The path member to put the links on
	 * @param message Element The message the path starts from
	 * @param path Vector The names of the path pieces; the last one is the message name
	 * @param pathOccurrences Vector The occurrence numbers parallel to the path names
	 * @param aSuffix String A path type ("qualifier" or "type")
	 */
	public Element buildPathMember(
		Element pathMember,
		Element message,
		Vector path,
		Vector pathOccurrences,
		String aSuffix) {
		Element newTypeMemberLink;
		Element compoundRef;
		Element newCompoundRef;
		Element refdCompound;
		Element typeMember;
		String path_;
		String genName;
		int loopVar;
		int index;

		//
		// The first link is the "(name)_type" member of the message compound,
		// where the name is the last entry of the path.
		index = path.size();
		newTypeMemberLink =
			((BaseModel) _model).createNode(
				(TXDocument) pathMember.getOwnerDocument(),
				"MRTypeMemberLink");
		compoundRef = (Element) message.getElementsByTagName("MRCompoundRef").item(0);

		//
		// We have to get a reference to it in order to fill in the type member links
		refdCompound = ((BaseModel) _model).resolveReference(compoundRef);
		newCompoundRef = ((BaseModel) _model).createReference(refdCompound);

		genName = (String) path.elementAt(index - 1);
		genName = genName + "_type";
		typeMember = getTypeMemberFromCompound(refdCompound, genName);

		if (typeMember == null) {
			return null;
		}
		newTypeMemberLink.setAttribute("xmi.uuidRef", typeMember.getAttribute("xmi.uuid"));
		newTypeMemberLink.appendChild(newCompoundRef);
		pathMember.appendChild(newTypeMemberLink);

		//
		// This creates a new type member link for storing the TML to the CM underneath
		// the current compound.
		newTypeMemberLink =
			((BaseModel) _model).createNode(
				(TXDocument) pathMember.getOwnerDocument(),
				"MRTypeMemberLink");
		compoundRef = getCompoundRefFromTypeMemberViaElement(typeMember);
		//
		// We have to get a reference to it in order to fill in the type member links
		refdCompound = ((BaseModel) _model).resolveReference(compoundRef);
		newCompoundRef = ((BaseModel) _model).createReference(refdCompound);

		Element cm = null;
		// The second link steps from the message's type member into the compound of the entry just
		// below the message, through its "_cmType" member.
		path_ = (String) path.elementAt(index - 2);
		cm = getTypeMemberFromCompound(refdCompound, path_ + "_cmType");

		if (cm == null)
			return null;
		newTypeMemberLink.setAttribute("xmi.uuidRef", cm.getAttribute("xmi.uuid"));
		newTypeMemberLink.appendChild(newCompoundRef);
		pathMember.appendChild(newTypeMemberLink);

		//
		// For the rest of the path, two links are added per entry, walking the path
		// from index-2 down to one.
		loopVar = index - 2;

		// Each pass adds up to two links for path entry loopVar-1, walking toward the OAG-prefixed
		// entry at 0. The first link picks the member by occurrence number; at entry 0 the member
		// is matched only by its first underscore part.
		while (loopVar > 0) {
			// Retrieve the compound ref for a typemember link...
			newTypeMemberLink =
				((BaseModel) _model).createNode(
					(TXDocument) pathMember.getOwnerDocument(),
					"MRTypeMemberLink");
			//
			// get a reference to it in order to fill in the type member links
			refdCompound =
				((BaseModel) _model).resolveReference(getCompoundRefFromTypeMember(cm));
			newCompoundRef = ((BaseModel) _model).createReference(refdCompound);

			// Retrieve the member itself
			path_ = (String) path.elementAt(loopVar - 1);

			//
			// The occurrence selects among type members with the same label.
			int occurrence = ((Integer) pathOccurrences.elementAt(loopVar - 1)).intValue();
			// For entries above 0 the full name is matched; entry 0 is the OAG-prefixed name,
			// whose type members are labeled by its first part only.
			if ((loopVar - 1) > 0) {
				cm = getTypeMemberFromCompound(refdCompound, path_, occurrence);
			} else {
				cm = getTypeMemberFromCompound(
					refdCompound,
					extractModifier(path_, 1), occurrence);
			}

			if (cm == null)
				return null;

			newTypeMemberLink.setAttribute("xmi.uuidRef", cm.getAttribute("xmi.uuid"));
			newTypeMemberLink.appendChild(newCompoundRef);
			pathMember.appendChild(newTypeMemberLink);

			//
			// the second of the typemember links
			newTypeMemberLink =
				((BaseModel) _model).createNode(
					(TXDocument) pathMember.getOwnerDocument(),
					"MRTypeMemberLink");
			path_ = (String) path.elementAt(loopVar - 1);
			//
			// At the last entry the element is looked up (or created) by its title.
			if (loopVar != 1)
				compoundRef = getCompoundRefFromTypeMemberViaElement(cm);
			else
				compoundRef = getCompoundRefFromTypeMemberViaElement(cm, path_);
			if (compoundRef != null) {
				refdCompound = ((BaseModel) _model).resolveReference(compoundRef);
				newCompoundRef = ((BaseModel) _model).createReference(refdCompound);
				// Inner entries continue through their "_cmType" member, and the OAG entry
				// continues through "(first part)_attType".
				if (loopVar > 1)
					cm =
						getTypeMemberFromCompound(
							refdCompound,
							path_ + "_cmType");
				else {
					cm =
						getTypeMemberFromCompound(
							refdCompound,
							extractModifier(path_, 1) + "_attType");
				}
				// Any missing member ends the walk with null, but links already appended stay on
				// the path member.
				if (cm == null)
					return null;

				newTypeMemberLink.setAttribute("xmi.uuidRef", cm.getAttribute("xmi.uuid"));
				newTypeMemberLink.appendChild(newCompoundRef);
				pathMember.appendChild(newTypeMemberLink);
			}
			loopVar--;
		}

		//
		// The final link is the type member named by the suffix.
		newTypeMemberLink =
			((BaseModel) _model).createNode(
				(TXDocument) pathMember.getOwnerDocument(),
				"MRTypeMemberLink");
		refdCompound =
			((BaseModel) _model).resolveReference(getCompoundRefFromTypeMember(cm));
		newCompoundRef = ((BaseModel) _model).createReference(refdCompound);
		// The suffix is "qualifier" or "type", as passed by buildPathList, and the returned member
		// feeds buildContextTag.
		Element suffixMember = getTypeMemberFromCompound(refdCompound, aSuffix);
		if (suffixMember == null)
			return null;
		newTypeMemberLink.setAttribute("xmi.uuidRef", suffixMember.getAttribute("xmi.uuid"));
		newTypeMemberLink.appendChild(newCompoundRef);
		pathMember.appendChild(newTypeMemberLink);
		return suffixMember;
	}

	/**
	 * Return true if a context tag with the given name is in the collection.
	 * @param aString String The name of the context tag.
	 */
	public boolean contextTagExists(String aString) {
		return getFromCollectionHashtable("MRContextTag", aString) != null;
	}

	/**
	 * This method creates and adds a collectionHT entry for the corresponding element,
	 * identifiable by [ TAG, TITLE ].
	 * This code talks to the model directly.
	 * @return Element This is the entity that was created as a result of the add.
	 * @param aTag String This is the XMI tag describing the class of the entity (object).
	 * @param aTitle String This is the string used as the key to identify the specific entity
	 * (object).
	 */
	public Element createCollectionHTEntry(String aTag, String aTitle) {

		//
		// Retrieve the hashtable for the corresponding tag (or attempt to)
		Hashtable ht = (Hashtable) _collectionHT.get(aTag);

		//
		// If the tag entry hasnt been set up yet in the collections, then this entity
		// logically cant be there either. Add it and keep a reference.
		if (ht == null) {
			ht = new Hashtable();

			// A new tag table is only stored after the entity is created in it.
			Element newEntry = createEntity(aTag + "Collection", aTag, aTitle);
			ht.put(aTitle, newEntry);
			_collectionHT.put(aTag, ht);
			return newEntry;
		}

		//
		// If there is no entity with that title yet, then add it.
		Element tempEntity = (Element) ht.get(aTitle);
		if (tempEntity == null) {
			tempEntity = createEntity(aTag + "Collection", aTag, aTitle);
			ht.put(aTitle, tempEntity);
			return tempEntity;
		}
		//
		// If we got this far then we found the object we were looking for.
		return tempEntity;
	}

	/**
	 * This method creates a generic entity, adds it to the collection, and
	 * updates its title and base.identifier field. The new object is returned.
	 * This code talks to the model directly.
	 * @return Element This is the entity that was created as a result of the add.
	 * @param aRootTag String This is the root collection tag (TAGCollection)
	 * under which this new entity will be placed.
	 * @param aTag String This is the XMI tag describing the class of the entity (object).
	 * @param aTitle String This is the string used as the key to identify the specific entity
	 * (object).
	 */
	public Element createEntity(String aRootTag, String aTag, String aTitle) {
		return createEntity(aRootTag, aTag, aTitle, aTitle);
	}

	/**
	 * This method creates a generic entity, adds it to the collection, and
	 * updates its title and base.identifier field. The new object is returned.
	 * This code talks to the model directly.
	 * It allows the entity's label to be named seperately from its identifier.
	 * @return Element This is the entity that was created as a result of the add.
	 * @param aRootTag String This is the root collection tag (TAGCollection)
	 * under which this new entity will be placed.
	 * @param aTag String This is the XMI tag describing the class of the entity (object).
	 * @param aTitle String This is the string used as the base identifier of the entity
	 * (object).
	 * @param aLabel String The actual title of the object
	 */
	public Element createEntity(
		String aRootTag,
		String aTag,
		String aTitle,
		String aLabel) {
		//
		// Retrieve and create objects necessary to make new object, then create it.
		Element super_tree_entity =
			(Element) _theProj.getElementsByTagName(aRootTag).item(0);
		Element entity = ((BaseModel) _model).createEntity(super_tree_entity, aTag);

		//
		// Give the new entity a unique identifier and its label.
		entity.setAttribute(
			"xmi.uuid",
			new UUID().toString());
		// Labels use underscores in place of dots, while the base identifier keeps the title as
		// given.
		entity.setAttribute("xmi.label", aLabel.replace('.', '_'));

		this.setBaseIdentifier(entity, aTitle);
		((BaseModel) _model).addEntity(super_tree_entity, entity);
		return entity;
	}

	/**
	 * This method creates a pathmember in the document of the given path list
	 * and marks it as mandatory.
	 * This code talks to the model directly.
	 * @return Element The created pathmember is returned to the user.
	 * @param aPathList Element This is the path list whose document is used.
	 */
	public Element createPathMember(Element aPathList) {
		Element newObject =
			((BaseModel) _model).createNode(
				(TXDocument) aPathList.getOwnerDocument(),
				"MRMessagePathMember");
		Element mandatory = getElementByTagName(newObject, "MRMessagePathMember_mandatoryInd", 0);
		if (mandatory != null)
			mandatory.setAttribute("value", "true");
		return newObject;
	}

	/**
	 * This is a change to the inherited value to allow for longer
	 * attribute tag names.
	 */
	public void determineMaxLength() {
		super.determineMaxLength();
		// The inherited length is raised by 5 so longer attribute tag names fit.
		_maxLength = _maxLength + 5;
	}

	/**
	 * This method obtains qualifier, type, or subcompound parts for a given
	 * valid value, splitting it at underscores.
	 * @param count Int This is the designation as to which part is required,
	 * counting from 1. Returns null if the string has fewer parts.
	 */
	public String extractModifier(String s, int count) {
		StringTokenizer st;
		String modifier = "";

		st = new StringTokenizer(s, "_");

		//
		// Check to see that the string even has as many levels as we're going for
		if (st.countTokens() < count)
			return null;

		//
		// Else go through the string step by step until the final one
		// is reached, whatever that may be
		try {
			for (int i = 0; i < count; i++) {
				modifier = st.nextToken();
			}
		}
		catch (NoSuchElementException NseE) {
			// Just dont do anything.
		}
		return modifier;
	}

	/**
	 * Scan through the given typemember to retrieve the compound ref.
	 * There is only one such compound ref possible.
	 * @return Element The compound ref, or null if there is none.
	 * @param aTypeMember Element The type member to search.
	 */
	public Element getCompoundRefFromTypeMember(Element aTypeMember) {
		NodeList refList = aTypeMember.getElementsByTagName("MRCompoundRef");
		if (refList.getLength() == 0)
			return null;
		return (Element) refList.item(0);
	}

	/**
	 * This method resolves the element ref of the given TypeMember and returns the
	 * compound ref of the referred element, or null if either is missing.
	 * @return Element The compound ref of the referred element.
	 * @param aTypeMember Element The type member holding the element ref.
	 */
	public Element getCompoundRefFromTypeMemberViaElement(Element aTypeMember) {

		NodeList refList = aTypeMember.getElementsByTagName("MRElementRef");
		if (refList.getLength() == 0)
			return null;
		Element refdElement = ((BaseModel) _model).resolveReference((Element) refList.item(0));
		//
		//Get the ref from the element.
		refList = refdElement.getElementsByTagName("MRCompoundRef");
		if (refList.getLength() == 0)
			return null;

		return (Element) refList.item(0);
	}

	/**
	 * This method resolves the element ref of the given TypeMember and returns the
	 * compound ref of the referred element, or null if either is missing.
	 * It also replaces the element ref with a reference to the element registered
	 * under the given title, creating a clone of the referred element if none is found.
	 * @return Element The compound ref of the referred element.
	 * @param aTypeMember Element The type member holding the element ref.
	 * @param aTitle String The title of the element to reference.
	 */

	public Element getCompoundRefFromTypeMemberViaElement(Element aTypeMember,String aTitle){
			NodeList refList = aTypeMember.getElementsByTagName("MRElementRef");
			if (refList.getLength() == 0){
				return null;
			}
			Element refdElement = ((BaseModel)_model).resolveReference((Element)refList.item(0));
			//now we have to check if the element is already in the collection or not.
			Element prevElement = preGetFromCollectionHashtable("MRElement",aTitle);
			if (prevElement == null)
				prevElement = getFromCollectionHashtable("MRElement",aTitle);
			if (prevElement == null){
				prevElement = (Element)_entifiedElements.get(aTitle);
				if (prevElement == null){
					prevElement=((BaseModel)_model).cloneEntity(executeImporter.getRootElementNode(),refdElement);
					prevElement.setAttribute("xmi.label",aTitle.replace('.','_'));
					((BaseModel)_model).addEntity(executeImporter.getRootElementNode(),prevElement);
					//now put it into _entifiedElements
					_entifiedElements.put(aTitle,prevElement);
					this.addToCollectionHT(prevElement,"MRElement",aTitle);
				}
			}

			Node newRef = ((BaseModel)_model).createReference(prevElement);
			//swap the element ref with the new element.
			aTypeMember.replaceChild(newRef,refList.item(0));

			// The compound ref comes from the originally referred element, not the replacement, so
			// a reused or cloned element does not change which compound the walk continues into.
			refList = refdElement.getElementsByTagName("MRCompoundRef");
			if (refList.getLength() == 0) return null;

			return (Element)refList.item(0);
	}

	/**
	 * Return an MRContextTag element for the supplied name, creating a new one if necessary.
	 * @return Element This is the MRContextTag associated to the name supplied.
	 * @param aString String This is the name associated with the entity (obj) to find.
	 */
	public Element getContextTag(String aString) {
		Element tempElement = getFromCollectionHashtable("MRContextTag", aString);
		if (tempElement != null)
			return tempElement;
		else {
			tempElement = createCollectionHTEntry("MRContextTag", aString);
		}
		return tempElement;
	}

	/**
	 * Get an element from the collection Hashtable.
	 * Any entities created after the call to populateCollectionHashtable
	 * (for the given entity name or entity type) will not be found.
	 * @return Element The element corresponding in either entity type
	 * or entity name to the supplied search params. If no element is found,
	 * null is returned.
	 * @param aTag String The descriptive name corresponding to an type of
	 *  entities in the collection (e.g. "MRQualifier").
	 * @param aTitle String The name associated with the entity to be found.
	 */
	public Element getFromCollectionHashtable(String aTag, String aTitle) {
		Hashtable ht = populateCollectionHashtable(aTag);
		return (Element) ht.get(aTitle);
	}

	/**
	 * This method takes a given string and returns the corresponding generic node
	 * in the hashtable.
	 * @return XMLGenericNode the XMLGenericNode corresponding to the nodeID
	 * given to the method, it returns null if the nodeID has no corresponding
	 * XMLGenericNode
	 * @param nodeID String a String that should be in the hashtable as a node
	 */
	public XMLGenericNode getGNFromHT(String nodeID) {
		return (XMLGenericNode) _modelHT.get(nodeID);
	}

	/**
	 * This method takes the name for a message and retrieves the corresponding element.
	 * If none, then it returns null.
	 * @return Element This is the message with the specified name.
	 * @param aTitle String This is the name associated with the message required.
	 */
	public Element getMsg(String aTitle) {

		//
		// Find the message in the message collection.
		NodeList collectionList =
			executeImporter.getWksProject().getElementsByTagName("MRMessageCollection");
		if (collectionList == null) {
			return null;
		}
		if (collectionList.getLength() == 0) {
			return null;
		}
		NodeList messageRefList =
			((Element) collectionList.item(0)).getElementsByTagName("MRMessageRef");
		if (messageRefList == null) {
			return null;
		}

		//
		// Okay, now that we know we can actually loop through all the message refs,
		// we have to resolve that reference and find the correct message def.
		String attName = aTitle;
		Element message, ref;
		// Names on a path carry an "m_" prefix, which is removed before matching the message label
		// "(name)_type".
		if (aTitle.startsWith("m_")) {
			attName = aTitle.substring(2);
		}
		for (int loopVar = 0; loopVar < messageRefList.getLength(); loopVar++) {
			ref = (Element) messageRefList.item(loopVar);
			message = executeModel.resolveReference(ref);
			if (message.getAttribute("xmi.label").equals(attName + "_type"))
				return message;
		}
		return null;
	}
	
	/**
	 * This method takes the name for a message and retrieves the corresponding element.
	 * If none, then it returns null.
	 * It looks only in the messages added by the importer.
	 * @return Element This is the message with the specified name.
	 * @param aTitle String This is the label associated with the message required.
	 */	
	public Element getMsgFromAddedMsgs(final String aTitle){
		if( aTitle == null){
			return null;
		}
		final Vector addedMsg = executeImporter.getAddedMsgs();
		if( addedMsg == null){
			return null;
		}
		
		//
		//Find the message in the added msg.
		final String attName = aTitle.startsWith("m_")?
				aTitle.substring(2):aTitle;
		final String targetName = (attName + "_type");
		for(int i = 0; i < addedMsg.size(); i++){
			Element message = (Element)addedMsg.get(i);
			if( targetName.equals(message.getAttribute("xmi.label"))){
				return message;	
			}
		}
		return null;	
	}	

	/**
	 * This method takes the name for a message def and retrieves the message
	 * labeled "(name)_type" from the message collection.
	 * If none, then it returns null.
	 * @return Element This is the message associated with the specified name.
	 * @param aTitle String This is the name associated with the message required.
	 */

	public Element getPathList(String aTitle) {
		Element pathList = null;

		//
		// Find the message in the message collection.
		NodeList collectionList =
			executeImporter.getWksProject().getElementsByTagName("MRMessageCollection");
		if (collectionList == null) {
			return null;
		}
		if (collectionList.getLength() == 0) {
			return null;
		}
		NodeList messageRefList =
			((Element) collectionList.item(0)).getElementsByTagName("MRMessageRef");
		Element ref;
		if (messageRefList == null)
			return null;

		//
		// Okay, now that we know we can actually loop through all the message refs,
		// we have to resolve that reference and find the correct message def.
		for (int loopVar = 0; loopVar < messageRefList.getLength(); loopVar++) {
			ref = (Element) messageRefList.item(loopVar);
			pathList = executeModel.resolveReference(ref);
			if (pathList
				.getAttribute("xmi.label")
				.equals(aTitle + "_type"))
				return pathList;
		}
		return null;
	}

	/**
	 * Scan through the given typemember to retrieve its compound ref, or if there is
	 * none its simple ref, or if there is none its element ref.
	 * @return Element The ref found, or null if there is none.
	 * @param aTypeMember Element The type member to search.
	 */
	public Element getRefFromTypeMember(Element aTypeMember) {
		NodeList refList = aTypeMember.getElementsByTagName("MRCompoundRef");
		if (refList.getLength() == 0) {
			refList = aTypeMember.getElementsByTagName("MRSimpleRef");
			if (refList.getLength() == 0) {
				refList = aTypeMember.getElementsByTagName("MRElementRef");
				if (refList.getLength() == 0) {
					return null;
				}
				return (Element) refList.item(0);
			}
			return (Element) refList.item(0);
		}

		return (Element) refList.item(0);
	}

	/**
	 * Get the first typemember from the given compound with a specific label.
	 * This uses equals, not equalsIgnoreCase.
	 * @return Element Returns the element whose label is labeled as description.
	 * Returns null if it cant find any.
	 * @param aCompound Element The compound to search through for the desired name.
	 * @param aTitle String The XMI label of the desired typemember.
	 */
	public Element getTypeMemberFromCompound(Element aCompound, String aTitle) {
		Element returnEle;
		NodeList typeMemberList = aCompound.getElementsByTagName("MRTypeMember");
		if (typeMemberList == null)
			return null;
		if (typeMemberList.getLength() == 0)
			return null;
		// Make sure the typemember is the correct one and can be grabbed
		for (int loopVar = 0; loopVar < typeMemberList.getLength(); loopVar++) {
			returnEle = (Element) typeMemberList.item(loopVar);
			String returnLabel = returnEle.getAttribute("xmi.label");
			if ((returnLabel != null) && (returnLabel.equals(
				aTitle)))
				return returnEle;
		}
		return null;
	} // END: getTypeMemberFromCompound

	/**
	 * Get a particular occurence of typemember from the given compound with a specific title.
	 * Use extra parameter pathOccurrence to check for correct occurrence of the typemember.
	 * @return Element Returns the element whose label is labeled as description.
	 * Returns null if it cant find any.
	 * @param aCompound Element The compound to search through for the desired name.
	 * @param aTitle String The XMI description of the desired typemember.
	 */
	public Element getTypeMemberFromCompound(Element aCompound, String aTitle, int pathOccurrence) {
		Element returnEle;
		NodeList typeMemberList = aCompound.getElementsByTagName("MRTypeMember");
		if (typeMemberList == null)
			return null;
		if (typeMemberList.getLength() == 0)
			return null;
		// Make sure the typemember is the correct one and can be grabbed
		int counter = 1;
		for (int loopVar = 0; loopVar < typeMemberList.getLength(); loopVar++) {
			returnEle = (Element) typeMemberList.item(loopVar);
			String returnLabel = returnEle.getAttribute("xmi.label");
			if ((returnLabel != null)
				&& (returnLabel.equals(
					aTitle))) {
				if (counter == pathOccurrence)
					return returnEle;
				else {
					counter++;
				}
			}
		}
		return null;
	} // END: getTypeMemberFromCompound

	/**
	 * Get a typemember from the given compound with a specific description - could have
	 * more than one label with the same description. Use usedTypeMembers to keep track
	 * of which have been used.
	 * @return Element Returns the element whose label is labeled as description.
	 * Returns null if it cant find any.
	 * @param aCompound Element The compound to search through for the desired name.
	 * @param aTitle String The XMI description of the desired typemember.
	 */
	public Element getUniqueTypeMemberFromCompound(Element aCompound, String aTitle) {
		Element returnEle;
		NodeList typeMemberList = aCompound.getElementsByTagName("MRTypeMember");
		if (typeMemberList == null)
			return null;
		if (typeMemberList.getLength() == 0)
			return null;
		// Make sure the typemember is the correct one and can be grabbed
		for (int loopVar = 0; loopVar < typeMemberList.getLength(); loopVar++) {
			returnEle = (Element) typeMemberList.item(loopVar);
			String returnLabel = returnEle.getAttribute("xmi.label");
			if ((returnLabel != null) && (returnLabel.equals(aTitle))) {
				String theKey = returnEle.getAttribute("xmi.uuid");
				// Members are tracked by uuid across calls, so each one is handed out at most once
				// for the life of this action.
				Element housedEntity = (Element) _usedTypeMembers.get(theKey);
				if (housedEntity != null)
					continue;
				else {
					_usedTypeMembers.put(theKey, returnEle);
					return returnEle;
				}
			}
		}
		return null;
	} // END: getUniqueTypeMemberFromCompound

	/**
	 * Return the valid value for the given part of the supplied text, if it exists.
	 * @return Element This represents the valid value that was found, or null.
	 * @param aString String This is the text to take the valid value title from
	 * @param aLevel Int 1 is the initial valid value, 2 is the qualifier level,
	 *        3 is the typemember level.
	 */
	public Element getValidValue(String aString, int aLevel) {
		//
		// Check cache to see if there is an equivalent entity
		Element returnEle;
		String modifier = extractModifier(aString, aLevel);
		// The local table is tried first, so entries added during the import are found;
		// getFromCollectionHashtable only sees what populateCollectionHashtable loaded.
		returnEle = preGetFromCollectionHashtable("MRValidValue", modifier);
		if (returnEle == null)
			returnEle = getFromCollectionHashtable("MRValidValue", modifier);

		if (returnEle != null)
			return returnEle;

		//
		// If none was found, return null. A new one will not be generated.
		return null;
	}

	/**
	 * Return true if the given string is prefixed with any of the OAG definitions.<BR>
	 * _AMOUNT_<BR>
	 * _DATETIME_<BR>
	 * _OPERAMT_<BR>
	 * _QUANTITY_<BR>
	 * _TEMPRATURE_<BR>
	 * Otherwise return false.
	 * @return boolean Return true and <B>only</B> true is the underlying String falls under
	 * one of the given categories, and false otherwise.
	 * @param aString String This is the String OAG status to be evaluated.
	 */
	public boolean isOAGPrefix(String aString) {
		// The prefixes include both underscores, so a name must start with an underscore to match.
		if (aString.startsWith("_AMOUNT_")
			|| aString.startsWith("_DATETIME_")
			|| aString.startsWith("_OPERAMT_")
			|| aString.startsWith("_QUANTITY_")
			|| aString.startsWith("_TEMPRATURE_"))
			return true;
		else
			return false;
	}

	/**
	 * Return true if the given strings are both OAG prefixed with the same first part, or
	 * if the given strings are "equal".
	 * This is simply a method of quick calculation.
	 * @return true if the given strings meet the condition above.
	 * @param aString String A string to compare against.
	 * @param bString String A string to compare against.
	 */
	public boolean isSameOccurrence(String aString, String bString) {
		// OAG-prefixed names count as the same occurrence when their first part matches, so
		// "_AMOUNT_X" and "_AMOUNT_Y" are counted together.
		if (isOAGPrefix(aString) && isOAGPrefix(bString))
			return extractModifier(aString, 1).equals(extractModifier(bString, 1));
		else
			return aString.equals(bString);
	}

	/**
	 * This method simply returns an element of the requested type with the given name
	 * that had already been placed into the collection hashtable, if that is present.
	 * If not, it returns null.
	 * This is the first step of the 2-step "pre-get"
	 * procedure. If this procedure fails, getFromCollectionHashtable is used.
	 * @return Element Get the element in the table with this name.
	 * @param aTag String This is the type name for the element.
	 * @param aTitle String This is the name for the element.
	 */
	public Element preGetFromCollectionHashtable(String aTag, String aTitle) {
		if ((aTag == null) || (aTitle == null))
			return null;
		Hashtable ht = (Hashtable) _collectionHT.get(aTag);
		if (ht == null) {
			return null;
		}
		return (Element) ht.get(aTitle);
	}

	/**
	 * This is a recursive printing method that parses through the hierarchy of nodes
	 * that each take hold of the children of that node.  This is here just for debugging
	 * purposes.
	 *
	 * @param aNode      gennode we're recursing
	 */
	public void printSegElemDecl(XMLGenericNode aNode) {
		if (aNode == null)
			return;

		System.out.println(aNode.getName());

		for (int i = 0; i < aNode.getChildren().size(); i++) {
			printSegElemDecl(aNode.getGenericChildAt(i));
		}
	}

	/**
	 * This method just performs initial preparations and then calls the superclass
	 * to do the remainder of the actual processing of messages.
	 * @param msgsToBeProcessed Vector the vector containing the XMLTypes to be processed
	 */
	public void processMessages(Vector msgsToBeProcessed) throws Exception {
		XMLScanner scanner = new XMLScanner(_newFileName);

		try {

			//
			// This method scans the message definitions from the modified DTD stripped from
			// the original.
			scanner.scanDTD(_newFileName);

			// The flag is reset before throwing so the same scanner does not report a stale error
			// later.
			if (scanner.is_parseError() == true) {
				scanner.set_parseError(false);
				throw new Exception();
			}

			//
			// Here we extract a vector of XMLGenericNodes and supplement the resulting
			// generic model with the hash elements found during the scan.
			updateStatus("BUILDING_GENERIC_MODEL");
			// The walk needs every node filled in, so the generic model must be built before the
			// modification paths; _modelNodesBeingBuilt is set to null afterwards, so
			// buildGenericNode must not be called again after this point.
			buildGenericModel(scanner.getHomogeneous());
			_modelNodesBeingBuilt = null;
			supplementGenericModel(scanner.getHashElements());

			//
			// Here we build the modification paths from the generic model.
			updateStatus("BUILDING_MODIFICATION_PATHS");
			for (int j = 0; j < _genericModel.size(); j++) {
				// Every walk starts with empty path vectors and occurrence 1; the vectors are
				// shared down the recursion and each level removes what it inserted, so they are
				// empty again when the call returns.
				buildModificationPaths(
					(XMLGenericNode) _genericModel.elementAt(j),
					new Vector(),
					new Vector(),
					1);
			}

			// This must run before buildPathList, which expects the "m_" entry at the end of every
			// path.
			supplementModificationPaths();

			//
			// This is the basic superclass way of processing messages.
			super.processMessages(msgsToBeProcessed);

			//
			// To complete the definition, also create the pathLists.
			updateStatus("BUILDING_PATH_LISTS");
			buildPathList();
		} finally {
			// Now that the import action is complete, we can remove all of the stripped and
			// modified DTD's that were modified or created
			for (int i = _filesToDelete.size() - 1; i >= 0; i--) {
				File temp = new File((String) _filesToDelete.elementAt(i));
				System.out.println(
					"Deleting: <" + temp.getName() + ">");
				temp.delete();
			}
		}
		return;
	}

	/**
	 * This method reserves the modified XMLDTD into a private reference.
	 */
	public void reserveModifiedDTD() {
		// The importer must be an MROAGDTDimport, as DTDImportFactory creates, or these casts
		// throw.
		_modifiedDTD = ((MROAGDTDimport)executeImporter).getModifiedDTD();
		_newFileName = ((MROAGDTDimport)executeImporter).getNewFile();
		_filesToDelete = ((MROAGDTDimport)executeImporter).getFilesToDelete();
	}

	/**
	 * Sets the value of the MRBase_identifier of the given entity.
	 * @param anEntity Element the entity
	 * @param anID java.lang.String the identifier
	 */
	public void setBaseIdentifier(final Element anEntity, final String anID) {
		// The entity must already hold an MRBase_identifier child.
		Element tempElement = (Element) anEntity.getElementsByTagName("MRBase_identifier").item(0);
		tempElement.setAttribute("value", anID);
	}

	/**
	 * This method sets the vector containing the XMLTypes to be processed.
	 * @param XMLTypes Vector the vector containing the XMLTypes
	 */
	public void setMsgsToBeProcessed(Vector XMLTypes) {
		_msgsToBeProcessed = XMLTypes;
	}

	/**
	 * This method removes null nodes from the generic model and adds in extra generic
	 * nodes for the PCDATA, ANY and EMPTY declarations found during the scan.
	 * @param elemDecls Enumeration the XMLTypes found during the scan.
	 */
	public void supplementGenericModel(Enumeration elemDecls) {

		// Removing at i shifts the next element down and the loop then moves past it, so two null
		// entries in a row leave the second one in place.
		for (int i = 0; i < _genericModel.size(); i++) {
			if (_genericModel.elementAt(i) == null)
				_genericModel.removeElementAt(i);
		}

		XMLGenericNode node;
		XMLType anXMLType;
		while (elemDecls.hasMoreElements()) {
			anXMLType = (XMLType) elemDecls.nextElement();
			// Only PCDATA, ANY and EMPTY declarations get new childless nodes, named after the
			// declaration.
			if (anXMLType instanceof XMLPCData
				|| anXMLType instanceof XMLAny
				|| anXMLType instanceof XMLEmpty) {
				node = new XMLGenericNode();
				node.setName(anXMLType.getName());
				_genericModel.addElement(node);
			}
		}
	}

	/**
	 * This method appends to each modification path the "m_" prefixed name of its
	 * last entry, with an occurrence of 1.
	 */
	public void supplementModificationPaths() {
		for (int y = 0; y < _modificationPaths.size(); y++) {
			Vector path = (Vector) _modificationPaths.elementAt(y);
			Vector pathOccurrences = (Vector) _modificationOccurrences.elementAt(y);
			String currentName = (String) path.lastElement();
			// The added "m_" name becomes the leaf that buildPathList uses to find the message;
			// getMsg and getMsgFromAddedMsgs remove the prefix again.
			currentName = "m_" + currentName;
			path.addElement(currentName);
			pathOccurrences.addElement(new Integer(1));
		}
	}
}
