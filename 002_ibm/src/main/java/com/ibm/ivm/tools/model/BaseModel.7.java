package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.TXElement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The BaseModel serves as the base model for a general XML schema (DTD). By
 * itself the base model offers low-level model manipulation; the work that
 * depends on the kind of element is delegated to element augmentors (@see
 * ElementAugmentor).
 */
public abstract class BaseModel implements AbstractModel, IBaseModel,
		IModelAugmentor, IMessageKey {
	protected DTD m_dtd;

	protected IRepository m_Repository;
	protected int m_ModelDataState = 0;

	protected Hashtable m_NewDocuments = new Hashtable();

	protected Hashtable m_OpenedDocuments = new Hashtable();

	protected Hashtable m_ChangedDocuments = new Hashtable();

	protected Hashtable m_NewDocumentsDelta = new Hashtable();

	protected Hashtable m_NewDocumentsChanged = new Hashtable();

	protected Hashtable m_OpenedDocumentsDelta = new Hashtable();

	protected Hashtable m_OpenedDocumentsChanged = new Hashtable();

	protected Hashtable m_ChangedDocumentsDelta = new Hashtable();

	protected Hashtable m_ChangedDocumentsChanged = new Hashtable();

	/**
	 * The element holding the model's entities when no web repository is used
	 */
	protected Element m_XmiContent;

	private boolean m_removeDTD = false;

	/**
	 * move the specified element of the model to a new location in the tree.
	 * The element is removed from its parent and inserted below the target;
	 * if the removal violates the DTD the element is put back.
	 * 
	 * @param target
	 *            the element within the model where the node will be moved to.
	 * @param element
	 *            the element within the model that will be moved.
	 * @param augmentor
	 *            the augmentor used for validation; must not be null.
	 * @exception ToolsModelException
	 *                thrown when the element can not be moved in the model.
	 */
	public void moveNode(Element target, Element element,
			ElementAugmentor augmentor) {
		ModelMessages messages = ModelMessages.getInstance();

		// if no augmentor can be located (validator) then throw an exception
		if (augmentor == null) {
			String msg = messages.getString("C3ML0006",
					getClass().getName() + ".moveNode");
			throw new ToolsModelException(msg);
		}

		// if the target is a reference then lets try resolving it first
		if (ToolsModelUtil.isReference(target))
			target = resolveReference(target);

		// if the target is a duplicate - no can do...
		if (augmentor.isDuplicate(this, target, element)) {
			String msg = messages.getString("C3ML0004", augmentor
					.getElementDisplayName(this, element));
			throw new ToolsModelException(msg);
		}
		// check that the value node has a parent
		Node parentNode = element.getParentNode();
		if (parentNode == null) {
			String msg = messages.getString("C3ML0018",
					(element.getAttribute("xmi.label")));
			throw new ToolsModelException(msg);
		}
		// check that the parent has a document
		Document document = parentNode.getOwnerDocument();
		if (document == null) {
			String msg = messages.getString("C3ML0016",
					(element.getAttribute("xmi.label")));
			throw new ToolsModelException(msg);
		}
		// check that the document has a root element
		Element rootEmt = document.getDocumentElement();
		if (rootEmt == null) {
			String msg = messages.getString("C3ML0014", document
					.getNodeName());
			throw new ToolsModelException(msg);
		}
		XLink sourceXLink = null;
		String sourceKey = null;
		if (isIdentifiableElement(rootEmt)) {
			sourceXLink = new XLink(rootEmt, false);
			sourceKey = sourceXLink.toAttribute();
		}
		boolean openedEditable = true;
		// Documents still listed in m_NewDocuments skip the editability check, since only
		// documents read from the repository are checked against it.
		if (isUsingWebRepository() && (sourceKey != null)
				&& m_NewDocuments.get(sourceKey) == null) {
			if (!m_Repository.isDocumentEditable(
					sourceXLink.getRelativePath(), sourceXLink)) {
				// only references may be moved out of a document that is not
				// checked out
				if (!ToolsModelUtil.isReference(element)) {
					String msg = messages.getString(
							"C3ML0030", augmentor
									.getElementDisplayName(this, rootEmt));
					throw new ToolsModelException(msg);
				}
				// A reference may still leave a non-editable document, but that document is then
				// not recorded as changed.
				openedEditable = false;
			}
		}

		// check that the target has a document
		Document targetDocument = target.getOwnerDocument();
		if (targetDocument == null) {
			String msg = messages.getString("C3ML0016", augmentor
					.getElementDisplayName(this, target));
			throw new ToolsModelException(msg);
		}
		// check that the document has a root element
		Element targetRoot = targetDocument.getDocumentElement();
		if (targetRoot == null) {
			String msg = messages.getString("C3ML0014", targetDocument
					.getNodeName());
			throw new ToolsModelException(msg);
		}
		XLink targetXLink = null;
		String targetKey = null;
		if (isIdentifiableElement(targetRoot)) {
			targetXLink = new XLink(targetRoot, false);
			targetKey = targetXLink.toAttribute();
		}
		// Unlike the source check, the target check also requires a remote link, so a non-remote
		// target root is never checked for editability.
		if (isUsingWebRepository() && (targetXLink != null)
				&& targetXLink.isRemote() && (m_NewDocuments.get(targetKey)) == null) {
			if (!m_Repository.isDocumentEditable(targetXLink
					.getRelativePath(), targetXLink)) {
				String msg = messages.getString(
						"C3ML0030", augmentor
								.getElementDisplayName(this, targetRoot));
				throw new ToolsModelException(msg);
			}
		}

		// The source root is cloned before anything is removed, so the change tables receive the
		// document as it was before this move.
		Element originalSourceClone = ToolsModelUtil.cloneElement(rootEmt);
		// remove the element from the model
		Node nextSibling = element.getNextSibling();
		// The next sibling is captured before removal so a rejected move can reinsert the element
		// at its exact former position; a null sibling puts it back at the end.
		parentNode.removeChild(element);
		// check DTD after the removal
		if (!m_dtd.checkContent((TXElement) parentNode)) {
			// it will violate the DTD so put it back and inform user
			parentNode.insertBefore(element, nextSibling);
			String msg = messages.getString("C3ML0029",
					augmentor.getElementDisplayName(this, element));
			throw new ToolsModelException(msg);
		}

		// update source structures
		if (isUsingWebRepository() && (sourceXLink != null)) {
			if (m_NewDocuments.get(sourceKey) == null) {
				if (openedEditable)
					putToHashtable(m_ChangedDocuments,
							m_ChangedDocumentsDelta, m_ChangedDocumentsChanged,
							sourceKey, rootEmt, originalSourceClone);
			} else
				logChangeInHashtable(m_NewDocumentsChanged, sourceKey,
						originalSourceClone);
		}

		// save clone of the original target document
		Element originalTargetClone = ToolsModelUtil.cloneElement(targetRoot);

		// do the actual insertion
		insertNode(target, element);

		// update target structures
		if (isUsingWebRepository() && (targetKey != null))
			if (m_NewDocuments.get(targetKey) == null)
				putToHashtable(m_ChangedDocuments, m_ChangedDocumentsDelta,
						m_ChangedDocumentsChanged, targetKey, targetRoot,
						originalTargetClone);
			else
				logChangeInHashtable(m_NewDocumentsChanged, targetKey,
						originalTargetClone);

		// State 3 is set only after both the removal and the insertion succeeded; every earlier
		// exception leaves the state unchanged.
		m_ModelDataState = 3;
	}

	/**
	 * Lookup order is changed, then new, then opened documents, so an edited copy wins over the
	 * one first read; without a web repository this always returns null.
	 */
	protected Element openedWebDAVDocument(XLink link) {
		Element document = null;
		if (isUsingWebRepository()) {
			String key = link.toAttribute();
			if ((document = (Element) m_ChangedDocuments.get(key)) == null)
				if ((document = (Element) m_NewDocuments.get(key)) == null)
					document = (Element) m_OpenedDocuments.get(key);
		}
		return document;
	}

	/**
	 * add the value element to the element specified as the target.
	 * 
	 * @param target
	 *            the element within the model where the value will be added.
	 * @param pasteTarget
	 *            an element to be added to the model.
	 * @param deep
	 *            whether or not a deep clone should be made
	 * @exception ToolsModelException
	 *                thrown when the element has not been completely initialized
	 *                or it can not be added to model.
	 */
	public void paste(Element target, Element pasteTarget, boolean deep) {
		ModelMessages messages = ModelMessages.getInstance();

		// both elements are required
		if ((target == null) || (pasteTarget == null)) {
			String msg = messages.getString("C3ML0006", getClass()
					.getName()
					+ ".paste");
			throw new ToolsModelException(msg);
		}
		
		Element toPaste;
		if(ToolsModelUtil.isReference(pasteTarget)){
			if(isReferenceStale(pasteTarget)){
				String msg = messages.getString("C3ML0070");
				throw new ToolsModelException(msg);
			}
			toPaste = resolveReference(pasteTarget);
		} else {
			toPaste = pasteTarget;
		}
		
		// identifiable entities are added as entities and pasted as references
		Element newElement = null;
		// Identifiable elements are stored once as entities and only a reference to them is
		// inserted at the target.
		if (isIdentifiableElement(toPaste)) {
			// clone the actual
			Element entity = cloneEntity(target, toPaste);
			if (deep)
				deepClone(entity, new Hashtable());
			// The entity gets a label unique for the target before validation, so the duplicate
			// check sees the final name.
			entity.setAttribute("xmi.label", generateUniqueName(target,
					entity));

			prepareToAdd(target, entity);

			Element reference = createReference(entity);
			
			// The reference is checked against the DTD before addEntity, so a failing reference
			// leaves no orphaned entity behind.
			if (!m_dtd.checkContent((TXElement) reference)) {
				String msg = messages.getString("C3ML0003",
						getElementDisplayName(reference));
				throw new ToolsModelException(msg);
			}
			// no duplicates as specified by the DTD
			if (isDuplicate(target, reference)) {
				String msg = messages.getString("C3ML0003",
						getElementDisplayName(reference));
				throw new ToolsModelException(msg);
			}
			// add node to entities where all ivm_content nodes must exist
			addEntity(target, entity);
			// all is clear so we can put the reference in
			newElement = reference;
		} else {
			newElement = cloneNode(target, pasteTarget);
			// deep clone if requested
			if (deep)
				deepClone(newElement, new Hashtable());

			// only if there is a label should there be unique names generated
			if (m_dtd.getAttributeDeclaration(pasteTarget.getTagName(),
					"xmi.label") != null)
				newElement.setAttribute("xmi.label", generateUniqueName(target,
						newElement));

			prepareToAdd(target, newElement);
		}

		// all is clear for adding new element to model
		if (isUsingWebRepository()) {
			// The root is cloned before addNode so the recorded snapshot reflects the document
			// prior to the paste.
			Element sourceOrig = cloneRootElement(target);
			// add to model
			addNode(target, newElement);
			recordAddInHashtables(target, sourceOrig);
		} else
			addNode(target, newElement);
		// fire canonical model changed event
		XMLModelEvent xme = new XMLModelEvent(this, 10,
				newElement);
		getModelSupport().fireLinkEvent(xme);
	}

	public void pasteReference(Element target, Element pasteTarget) {
		// both elements are required
		if ((target == null) || (pasteTarget == null)) {
			ModelMessages messages = ModelMessages.getInstance();
			String msg = messages.getString("C3ML0006", getClass()
					.getName()
					+ ".pasteReference");
			throw new ToolsModelException(msg);
		}
		if (!ToolsModelUtil.isReference(pasteTarget)) {
			ModelMessages messages = ModelMessages.getInstance();
			String msg = messages.getString("C3ML0005", getClass()
					.getName()
					+ ".pasteReference");
			throw new ToolsModelException(msg);
		}

		// A stale reference is rejected before cloning so no dangling link enters the model.
		if(isReferenceStale(pasteTarget)){
			ModelMessages messages = ModelMessages.getInstance();
			String msg = messages.getString("C3ML0070");
			throw new ToolsModelException(msg);
		}
		Element ilink = cloneNode(target, pasteTarget);

		prepareToAdd(target, ilink);
		// all is clear for adding new element to model
		if (isUsingWebRepository()) {
			Element sourceOrig = cloneRootElement(target);
			// add to model
			addNode(target, ilink);
			recordAddInHashtables(target, sourceOrig);
		} else
			addNode(target, ilink);
		// fire canonical model changed event
		XMLModelEvent xme = new XMLModelEvent(this, 10,
				ilink);
		getModelSupport().fireLinkEvent(xme);
	}

	/**
	 * perform checks in the model of whether or not the specified element may
	 * be added to the target. The checks are delegated to the augmentor of the
	 * target's entity.
	 * 
	 * @param target
	 *            an element within the model where the value would be added.
	 * @param toAdd
	 *            an element to be added to the model.
	 * @exception ToolsModelException
	 *                thrown when the element has not been completely initialized
	 *                or it can not be added to model.
	 */
	public void prepareToAdd(Element target, Element toAdd) {
		ModelMessages messages = ModelMessages.getInstance();
		if (target == null || toAdd == null) {
			String msg = messages.getString("C3ML0006", getClass()
					.getName()
					+ ".prepareToAdd");
			throw new ToolsModelException(msg);
		}
		// get the entity name, from the reference if necessary

		String entity;
		// For a reference target the augmentor is chosen by the referenced entity's type, not by
		// the reference tag.
		if (ToolsModelUtil.isReference(target))
			entity = ToolsModelUtil.getEntityFromReference(target);
		else
			entity = target.getTagName();
		getAugmentor(entity).prepareToAdd(this, target, toAdd);
	}

	/**
	 * perform checks in the model of whether or not the specified element may
	 * be added to the target. It makes sure that no duplicate elements are
	 * created and that the target's document can be edited.
	 * 
	 * @param target
	 *            an element within the model where the value would be added.
	 * @param toAdd
	 *            an element to be added to the model.
	 * @exception ToolsModelException
	 *                thrown when the element has not been completely initialized
	 *                or it can not be added to model.
	 */
	public void prepareToAdd(Element target, Element toAdd,
			ElementAugmentor augmentor) {
		ModelMessages messages = ModelMessages.getInstance();
		// if no augmentor can be located (validator) then throw an exception
		if (augmentor == null) {
			String msg = messages.getString("C3ML0006", getClass()
					.getName()
					+ ".prepareToAdd");
			throw new ToolsModelException(msg);
		}

		// if the target is a reference then lets try resolving it first
		if (ToolsModelUtil.isReference(target))
			target = resolveReference(target);

		// duplicates can not be added
		if (augmentor.isDuplicate(this, target, toAdd)) {
			String msg = messages.getString("C3ML0004", augmentor
					.getElementDisplayName(this, toAdd));
			throw new ToolsModelException(msg);
		}

		// check that the target has a document
		Document document = target.getOwnerDocument();
		if (document == null) {
			String msg = messages.getString("C3ML0016", augmentor
					.getElementDisplayName(this, target));
			throw new ToolsModelException(msg);
		}
		// check that the document has a root element
		Element rootEmt = document.getDocumentElement();
		if (rootEmt == null) {
			String msg = messages.getString("C3ML0014", document
					.getNodeName());
			throw new ToolsModelException(msg);
		}
		XLink sourceXLink = null;
		String sourceKey = null;
		if (isIdentifiableElement(rootEmt)) {
			sourceXLink = new XLink(rootEmt, false);
			sourceKey = sourceXLink.toAttribute();
		}
		String rootStereotype = rootEmt.getTagName();

		// Here the editability check depends only on the link being remote and not new;
		// isUsingWebRepository is not consulted.
		if ((sourceXLink != null) && (sourceXLink.isRemote())
				&& m_NewDocuments.get(sourceKey) == null) {
			if (!m_Repository.isDocumentEditable(sourceXLink
					.getRelativePath(), sourceXLink)) {
				String msg = messages.getString(
						"C3ML0030", augmentor
								.getElementDisplayName(this, rootEmt));
				throw new ToolsModelException(msg);
			}
		}

	}

	protected void processMultipleExceptions(Vector exceptions,
			String headerMessageKey) {
		int n = exceptions.size();
		// Two or more collected failures are joined under a header with blank-line separators and
		// the count is kept; a single failure is wrapped directly, and an empty vector throws
		// nothing.
		if (n > 1) {
			ModelMessages messages = ModelMessages.getInstance();
			String message = messages.getString(headerMessageKey);
			Enumeration e = exceptions.elements();
			while (e.hasMoreElements())
				message = message
						+ "\n\n\n"
						+ ((ToolsModelException) e.nextElement()).getMessage();
			throw new ToolsModelMultipleFailureException(message, n);
		} else if (n == 1)
			throw new ToolsModelMultipleFailureException((ToolsModelException)
					exceptions.elementAt(0));
	}

	protected void putToHashtable(Hashtable baseTable, Hashtable deltaTable,
			Hashtable changedTable, String key, Element element) {
		putToHashtable(baseTable, deltaTable, changedTable, key, element, null);
	}

	protected void putToHashtable(Hashtable baseTable, Hashtable deltaTable,
			Hashtable changedTable, String key, Element element, Element clone) {
		// Without an explicit snapshot, the previously stored document is deep-copied as the
		// pre-change state; if no entry exists yet, the element is recorded as a delta instead.
		if ((clone == null) && (baseTable.containsKey(key)))
			clone = (Element) ((Node) baseTable.get(key)).cloneNode(true);
		if (clone != null)
			logChangeInHashtable(changedTable, key, clone);
		else
			deltaTable.put(key, element);
		// The base table always ends up holding the current element, whichever branch recorded the
		// change.
		baseTable.put(key, element);
	}

	/**
	 * Has the repository read a test document for the given link.
	 * 
	 * @param link
	 *            the link to the document.
	 */
	public void readTestDocument(XLink link) {
		m_Repository.readTestDocument(link);
	}

	/**
	 * <P>
	 * Records an add into the hashtables if appropriate
	 * </P>
	 * 
	 * @param parent
	 *            the element the child was added to
	 * @param child
	 *            a copy of the parent's root element taken before the add
	 */
	protected void recordAddInHashtables(Element parent, Element child) {
		// only identifiable elements are recorded
		if (isIdentifiableElement(child)) {
			// The key comes from the snapshot root, which identifies the document the add went
			// into.
			String key = new XLink(child, false).toAttribute();
			Element doc;
			if (ToolsModelUtil.isReference(parent))
				doc = resolveReference(parent);
			else
				doc = parent;
			// The changed table stores the live root element of the owning document, while the
			// snapshot is logged as its prior state.
			doc = doc.getOwnerDocument().getDocumentElement();
			if (m_NewDocuments.get(key) == null)
				putToHashtable(m_ChangedDocuments, m_ChangedDocumentsDelta,
						m_ChangedDocumentsChanged, key, doc, child);
			else
				logChangeInHashtable(m_NewDocumentsChanged, key, child);
		}
	}

	public void refresh(Element element) {
		// Workspace repositories have nothing to reload, so refresh does nothing for them.
		if (isUsingWorkspaceRepository())
			return;
		if (ToolsModelUtil.isReference(element))
			element = resolveReference(element);
		XLink link = new XLink(element, false);
		String key = link.toAttribute();
		// read the document from the repository
		Element node = m_Repository.readDocument(link.getRelativePath(), link,
				element);

		// remove the document from the changed hashtable and write to opened
		// hashtable
		removeFromHashtable(m_ChangedDocuments, m_ChangedDocumentsDelta, key);
		putToHashtable(m_OpenedDocuments, m_OpenedDocumentsDelta,
				m_OpenedDocumentsChanged, key, node);
		// References are updated after the tables so they resolve to the freshly read document.
		updateReferences(node);
	}

	/**
	 * indicates whether or not the DTD is to be removed
	 * 
	 * @return boolean the remove DTD flag
	 */
	public boolean removeDTD() {
		return m_removeDTD;
	}

	/**
	 * Remove the document identified by the key from the specified hashtable
	 * and record the removal in the delta table
	 * 
	 * @param baseTable
	 *            the table to remove the document from
	 * @param deltaTable
	 *            the table the removed document is recorded in
	 * @param key
	 *            the key used to identify the document
	 */
	protected void removeFromHashtable(Hashtable baseTable,
			Hashtable deltaTable, String key) {
		Element doc = (Element) baseTable.get(key);
		// The delta entry is written only when a mapping actually existed, so removing an unknown
		// key leaves the delta table untouched.
		if (baseTable.remove(key) != null)
			deltaTable.put(key, doc);
	}

	public void rename(Element target, Element element, String name) {
		// make sure beans are not null
		if (target == null || element == null) {
			ModelMessages messages = ModelMessages.getInstance();
			String msg = messages.getString("C3ML0006", getClass()
					.getName()
					+ ".rename");
			throw new ToolsModelException(msg);
		}

		// A reference is renamed by replacing its entity with a relabelled copy, so every
		// reference to that entity sees the new name.
		if (ToolsModelUtil.isReference(element)) {
			// we can not alter a reference, so deal with their originals
			Element original = resolveReference(element);
			Element clone = (Element) original.cloneNode(true);
			clone.setAttribute("xmi.label", name);
			// replace this element with new element
			replaceEntity(element, clone);
			updateReferences(clone);
		} else {
			// A deep clone is relabelled and swapped in, so listeners receive both the old and new
			// element in the event.
			Element clone = (Element) element.cloneNode(true);
			clone.setAttribute("xmi.label", name);
			// replace node with its renamed self at the node level
			replaceNode(element, clone);
			// fire event indicating this happened
			Object[] properties = new Object[2];
			properties[0] = element;
			properties[1] = clone;
			XMLModelEvent xme = new XMLModelEvent(this,
					12, properties);
			getModelSupport().fireLinkEvent(xme);
		}
	}

	public void replace(Element old, Element replacement) {
		// make sure beans are not null
		if (old == null || replacement == null) {
			ModelMessages messages = ModelMessages.getInstance();
			String msg = messages.getString("C3ML0006", getClass()
					.getName()
					+ ".replace");
			throw new ToolsModelException(msg);
		}
		// For a reference only the entity is replaced and no event is fired here; the
		// non-reference branch fires event 12 itself.
		if (ToolsModelUtil.isReference(old)) {
			// we can not alter a reference, so deal with their originals

			// replace this element with new element
			replaceEntity(old, replacement);
			updateReferences(replacement);
		} else {
			// replace node with its replacement at the node level
			replaceNode(old, replacement);
			// fire event indicating this happened
			Object[] properties = new Object[2];
			properties[0] = old;
			properties[1] = replacement;
			XMLModelEvent xme = new XMLModelEvent(this,
					12, properties);
			getModelSupport().fireLinkEvent(xme);
		}
	}

	/**
	 * re-write the element back into model.
	 * 
	 * @param old
	 *            the element to be replaced.
	 * @param replacement
	 *            the element to be re-written to the model.
	 * @exception ToolsModelException
	 *                thrown when the element can not be added to model.
	 */
	public void replaceEntity(Element old, Element replacement) {
		String entity;
		if (ToolsModelUtil.isReference(old))
			entity = ToolsModelUtil.getEntityFromReference(old);
		else
			entity = old.getTagName();
		getAugmentor(entity).replaceEntity(this, old, replacement);
	}

	/**
	 * re-write the element back into model.
	 * 
	 * @param old
	 *            a reference to the entity to be replaced.
	 * @param replacement
	 *            the element to be re-written to the model.
	 * @param augmentor
	 *            the augmentor used for validation; must not be null.
	 * @exception ToolsModelException
	 *                thrown when the element can not be added to model.
	 */
	public void replaceEntity(Element old, Element replacement,
			ElementAugmentor augmentor) {
		ModelMessages messages = ModelMessages.getInstance();

		// if no augmentor (validator) can be located then throw an exception
		if (augmentor == null) {
			String msg = messages.getString("C3ML0006", getClass()
					.getName()
					+ ".replaceEntity");
			throw new ToolsModelException(msg);
		}

		// if the new element is a reference explode
		if (ToolsModelUtil.isReference(replacement)) {
			String msg = messages.getString("C3ML0005", getClass()
					.getName()
					+ ".replaceEntity");
			throw new ToolsModelException(msg);
		}

		// if the old element is a reference resolve it
		if (ToolsModelUtil.isReference(old)) {
			Element resolved = resolveReference(old);
			// with a web repository the replacement is recorded per document
			if (isUsingWebRepository()) {
				// The entity is cloned before any change so the tables can record its prior state.
				Element original = ToolsModelUtil.cloneElement(resolved);
				// get original
				Node parentNode = resolved.getParentNode();
				// check that the entity has a document
				Document doc = resolved.getOwnerDocument();
				if (doc == null) {
					String msg = messages.getString("C3ML0016",
							resolved.getAttribute("xmi.label"));
					throw new ToolsModelException(msg);
				}
				// check to make sure contents pass DTD tests
				if (!m_dtd.checkContent((TXElement) replacement)) {
					String msg = messages.getString("C3ML0003",
							augmentor.getElementDisplayName(this, replacement));
					throw new ToolsModelException(msg);
				}
				XLink link = null;
				String key = null;
				// Only identifiable entities can be keyed per document; others are rejected before
				// the model is touched.
				if (!isIdentifiableElement(resolved)) {
					String msg = messages.getString(
							"C3ML0005", "replaceEntity");
					throw new ToolsModelException(msg);
				}
				link = new XLink(resolved, false);
				key = link.toAttribute();
				if ((m_NewDocuments.get(key)) == null) {
					if (!m_Repository.isDocumentEditable(link
							.getRelativePath(), link)) {
						String msg = messages
								.getString(
										"C3ML0030",
										augmentor.getElementDisplayName(this,
												old));
						throw new ToolsModelException(msg);
					}
				}
				// now we can manipulate the model
				parentNode.replaceChild(replacement, resolved);
				// do we only need to add to new docs else add to cloned docs
				if (m_NewDocuments.containsKey(key))
					putToHashtable(m_NewDocuments, m_NewDocumentsDelta,
							m_NewDocumentsChanged, key, replacement, original);
				else {
					// ensure that we put replacement in the opened documents if
					// appropriate
					if (m_OpenedDocuments.containsKey(key))
						putToHashtable(m_OpenedDocuments,
								m_OpenedDocumentsDelta,
								m_OpenedDocumentsChanged, key, replacement,
								original);
					putToHashtable(m_ChangedDocuments, m_ChangedDocumentsDelta,
							m_ChangedDocumentsChanged, key, replacement,
							original);
				}
			} else
				m_XmiContent.replaceChild(replacement, resolved);
			m_ModelDataState = 3;
		} else {
			String msg = messages.getString("C3ML0035", augmentor
					.getElementDisplayName(this, old));
			throw new ToolsModelException(msg);
		}
	}

	/**
	 * re-write the node back into model.
	 * 
	 * @param old
	 *            the node to be replaced.
	 * @param replacement
	 *            the element to be re-written to the model.
	 * @exception ToolsModelException
	 *                thrown when the node can not be added to model.
	 */
	public void replaceNode(Element old, Element replacement) {
		ModelMessages messages = ModelMessages.getInstance();

		// if the old or replacement is null then throw an exception
		if (old == null || replacement == null) {
			String msg = messages.getString("C3ML0006", getClass()
					.getName()
					+ ".replaceNode");
			throw new ToolsModelException(msg);
		}

		String entity;
		if (ToolsModelUtil.isReference(old))
			entity = ToolsModelUtil.getEntityFromReference(old);
		else
			entity = old.getTagName();
		// The work is delegated to the augmentor of the entity type, resolved through the
		// reference when needed.
		getAugmentor(entity).replaceNode(this, old, replacement);
	}
}
