package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.ModelSupport;
import com.ibm.ivm.tools.app.ProgressEvent;
import com.ibm.ivm.tools.app.ProgressEventData;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.TXElement;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base implementation of <code>IBaseModel</code>.
 * Provides default functionality for the API methods, which can be overridden in a subclass
 */

public abstract class BaseModel implements AbstractModel, IBaseModel, IModelAugmentor,IMessageKey {
	private static final String copyright="Licensed Material - Property of IBM \n"
    + "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected String appKey;
	protected ModelSupport m_ModelSupport;
	protected org.w3c.dom.Document m_Document;
	protected Element m_RootElement;
	
	protected com.ibm.xml.parser.DTD m_dtd;

	protected Element m_XmiContent;

	protected String m_AugmentorsPackage;
	protected ElementAugmentor m_Augmentor;
	/**
	 * Augmentors cached by element name; the initial capacity is only a sizing hint.
	 */
	protected Hashtable m_Augmentors = new Hashtable(50); // Element Augmentor

	// model data states
	protected static final int MODEL_DATA_INITIAL = 0;
	protected static final int MODEL_DATA_EMPTY = 1;
	protected static final int MODEL_DATA_SAVED = 2;
	protected static final int MODEL_DATA_CHANGED = 3;
	protected int m_ModelDataState = MODEL_DATA_INITIAL;

	// Repository types
	protected static final int REPOSITORY_WEBDAV = 0;
	protected static final int REPOSITORY_WORKSPACE = 1;

	// Repository modes (and modules)
	protected static final int MODE_TEAM = 1;
	protected static final int MODE_SINGLE_USER = 0;
	
	//Repository object (Direct webDav to workspace)
	protected IRepository m_Repository;
	
	// Repository type: Old webDav repository or workspace
	protected int m_RepositoryType;
	protected int m_RepositoryMode;

	//Hrefs to internal entities (in the compound file) and Document Properties
	protected Hashtable m_NewDocuments = new Hashtable();
	protected Hashtable m_OpenedDocuments = new Hashtable();
	protected Hashtable m_ChangedDocuments = new Hashtable();
	
	//Delta state for New, Opened and Changed Documents Hashtables
	protected Hashtable m_NewDocumentsDelta = new Hashtable();
	/**
	 * Each document table has a delta table and a changed table, and they are updated together
	 * through putToHashtable and removeFromHashtable.
	 */
	protected Hashtable m_NewDocumentsChanged = new Hashtable();
	protected Hashtable m_OpenedDocumentsDelta = new Hashtable();
	protected Hashtable m_OpenedDocumentsChanged = new Hashtable();
	protected Hashtable m_ChangedDocumentsDelta = new Hashtable();
	protected Hashtable m_ChangedDocumentsChanged = new Hashtable();

	//The state of the repository before any action was performed
	protected Document m_PreActionWorkspace;
	//Checkin validator for checking the checkin
	protected Vector m_CheckinValidator = new Vector();

	protected final static String PROGRESS_CHECKIN_START="c3ml.Progress.CheckIn.Start";
	protected final static String PROGRESS_CHECKIN_END="c3ml.Progress.CheckIn.End";

	protected final static String PROGRESS_SAVENEWDOCS_START="c3ml.Progress.SaveNewDocs.Start";
	protected final static String PROGRESS_SAVENEWDOCS_END="c3ml.Progress.SaveNewDocs.End";

	protected final static String PROGRESS_SAVECHANGEDDOCS_START="c3ml.Progress.SaveChangedDocs.Start";
	protected final static String PROGRESS_SAVECHANGEDDOCS_END="c3ml.Progress.SaveChangedDocs.End";

	/**
	 * Inbound and outbound references of a document, keyed by the reference's href.
	 */
	protected static class DocumentReferences {
		/**
		 * The key is the reference's href, read once when the object is built.
		 */
		DocumentReferences(Element m_ref) {
			this.m_ref = m_ref;
			m_key = m_ref.getAttribute("href");
		}

		public Hashtable m_inboundRefs = new Hashtable(5);
		public Hashtable m_outboundRefs = new Hashtable(5);
		public Element m_ref;
		public String m_key;
	}

	// allow single file in-memory DTD removal
	private boolean m_removeDTD = false;

	/**
	 * BaseModel constructor.
	 */
	public BaseModel() {
		this(false);
	}

	/**
	 * BaseModel constructor with in-memory DTD removal
	 */
	public BaseModel(boolean p_removeDTD) {
		super();
		// The toolkit application is obtained before any subclass hook below runs, so
		// getApplication and the repository getters can rely on it.
		ToolkitApplication.getToolkitApplication();
		getApplication();
		m_ModelSupport = new ModelSupport();
		m_AugmentorsPackage = getAugmentorsPackage();
		m_Augmentor = new ElementAugmentor();
		m_removeDTD = p_removeDTD;
		m_RepositoryType = getRepositoryType();
		// A repository object is created only for the web repository type; with the workspace type
		// m_Repository stays null, so check-in paths that use it need the web repository.
		if ( m_RepositoryType == REPOSITORY_WEBDAV )
		{
			m_RepositoryMode = getRepositoryMode();
			m_Repository = new Repository(m_RepositoryMode, m_removeDTD);
		}
		
	}

	public void add(Element parent, ElementVector nodes) {
		ModelMessages resMessages = ModelMessages.getInstance();
		if (parent == null || nodes == null) {
    			String message = resMessages.getString("C3ML0006", this.getClass().getName() + ".add");
    			throw new ToolsModelException(message);
		}
		Vector exceptions = new Vector();
		boolean inserted = false;
		Element oldParent = null;
		
		// With the web repository, keep a copy of the parent's root to record the addition
		if ( isUsingWebRepository() )
		{
			// The clone is taken before any node is added, so recordAddInHashtables can compare
			// the parent's root before and after the addition.
			oldParent = (Element)cloneRootElement(parent);
		}
		
		// Each node is handled on its own: a failing node is collected and the loop continues, and
		// all failures are reported together after the event is fired for the nodes that did get
		// added.
		for (int i = 0; i < nodes.size(); i++) {
			Element node = nodes.item(i);
			try {
				if (!m_dtd.checkContent((TXElement) node)) {
    					String message = resMessages.getString("C3ML0003", this.getElementDisplayName(node));
    					throw new ToolsModelException(message);
				}
				prepareToAdd(parent, node);
				// An identifiable element is stored as a separate entity and only a reference to
				// it is placed under the parent, so the reference is checked against the DTD and
				// for duplicates before the entity is added.
				if (isIdentifiableElement(node)) {
					Element reference = createReference(node);
					if (!m_dtd.checkContent((TXElement) reference)) {
						String message = resMessages.getString("C3ML0003", this.getElementDisplayName(reference));
						throw new ToolsModelException(message);
					}
					if (isDuplicate(parent, reference)) {
						String message = resMessages.getString("C3ML0003", this.getElementDisplayName(reference));
						throw new ToolsModelException(message);
					}
					addEntity(parent, node);
					// From here on the reference, not the entity, is what gets inserted under the
					// parent.
					node = reference;
				}
				addNode(parent, node);
				inserted = true;
			} catch (ToolsModelException exception) {
				exceptions.addElement(exception);
			}
		}
		// The link event is fired only if at least one node went in, and a parent that is a
		// reference is replaced by a fresh reference to its resolved target before being passed to
		// listeners.
		if (inserted) {
			if ( isUsingWebRepository() )
			{
				recordAddInHashtables(parent,oldParent);
			}
			Object[] objects = new Object[2];
			objects[0] = parent;
			if (ToolsModelUtil.isReference(parent)) {
				Element valParent = resolveReference(parent);
				Element refParent = createReference(valParent);
				replaceNode(parent, refParent);
				objects[1] = refParent;
			} else {
				objects[1] = parent;
			}
			XMLModelEvent event = new XMLModelEvent(this, 12, objects);
			getModelSupport().fireLinkEvent(event);
		}
		// Called even when nothing failed; any collected failures are raised here, after listeners
		// have been notified.
		processMultipleExceptions(exceptions, "C3ML0061");
	}

	public void add(Element parent, ElementVector nodes, String layoutNodeName) {
		if (parent == null || nodes == null || layoutNodeName == null || layoutNodeName.equals("")) {
			String message = ModelMessages.getInstance().getString("C3ML0006", this.getClass().getName() + ".add");
			throw new ToolsModelException(message);
		}
		Vector exceptions = new Vector();
		boolean inserted = false;
		Element oldParent = null;
		
		// With the web repository, keep a copy of the parent's root to record the addition
		if ( isUsingWebRepository() )	
		{
			oldParent = (Element)cloneRootElement(parent);
		}
		
		for (int i = 0; i < nodes.size(); i++) {
			Element node = nodes.item(i);
			try {
				// Each node is wrapped in a new layout element created in the parent's document,
				// and the wrapper, not the node, is added; no DTD or duplicate check is made on
				// this path.
				Document ownerDoc = parent.getOwnerDocument();
				Element newNode = createNode(ownerDoc, layoutNodeName);
				newNode.appendChild(node);
				prepareToAdd(parent, newNode);
				addNode(parent, newNode);
				inserted = true;
			} catch (ToolsModelException exception) {
				exceptions.addElement(exception);
			}
		}
		if (inserted) {
			if ( isUsingWebRepository() )
			{
				recordAddInHashtables(parent,oldParent);
			}
			Object[] objects = new Object[2];
			objects[0] = parent;
			if (ToolsModelUtil.isReference(parent)) {
				Element valParent = resolveReference(parent);
				Element refParent = createReference(valParent);
				replaceNode(parent, refParent);
				objects[1] = refParent;
			} else {
				objects[1] = parent;
			}
			XMLModelEvent event = new XMLModelEvent(this, 12, objects);
			getModelSupport().fireLinkEvent(event);
		}
		processMultipleExceptions(exceptions, "C3ML0061");
	}

	public void add(Element parent, Element content) {
		ModelMessages resMessages = ModelMessages.getInstance();
		if (parent == null || content == null) {
    			String message = resMessages.getString("C3ML0006", this.getClass().getName() + ".add");
    			throw new ToolsModelException(message);
		}
		
		Element node = content;
		if (!m_dtd.checkContent((TXElement) node)) {
			String message = resMessages.getString("C3ML0003", this.getElementDisplayName(node));
			throw new ToolsModelException(message);
		}
		prepareToAdd(parent, node);
		if (isIdentifiableElement(node)) {
			Element reference = createReference(node);
			if (!m_dtd.checkContent((TXElement) reference)) {
				String message = resMessages.getString("C3ML0003", this.getElementDisplayName(reference));
				throw new ToolsModelException(message);
			}
			if (isDuplicate(parent, reference)) {
				String message = resMessages.getString("C3ML0003", this.getElementDisplayName(reference));
				throw new ToolsModelException(message);
			}
			addEntity(parent, node);
			content = reference;
		}
		// The clone must be taken before addNode runs, since the comparison needs the parent as it
		// was before the addition.
		if ( isUsingWebRepository() )
		{
			Element oldParent = (Element)cloneRootElement(parent);
			addNode(parent, content);
			recordAddInHashtables(parent,oldParent);
		}
		else
		{
			addNode(parent, content);
		}
		// Single additions fire event 10 with the added element, while the vector forms fire event
		// 12 with the parent pair.
		XMLModelEvent event = new XMLModelEvent(this, 10, content);
		getModelSupport().fireLinkEvent(event);
	}

	public void add(Element parent, Element content, String layoutNodeName) {
		if (parent == null || content == null || layoutNodeName == null || layoutNodeName.equals("")) {
			String message = ModelMessages.getInstance().getString("C3ML0006", this.getClass().getName() + ".add");
			throw new ToolsModelException(message);
		}
		Element newNode = createNode(parent.getOwnerDocument(), layoutNodeName);
		newNode.appendChild(content);
		prepareToAdd(parent, newNode);
		if ( isUsingWebRepository() )
		{
			Element oldParent = (Element)cloneRootElement(parent);
			addNode(parent, newNode);
			recordAddInHashtables(parent,oldParent);
		}
		else
		{
			addNode(parent, newNode);
		}
		XMLModelEvent event = new XMLModelEvent(this, 10, newNode);
		getModelSupport().fireLinkEvent(event);
	}
	
	public void addCheckinValidation( ICheckinValidator validator )
	{
		m_CheckinValidator.addElement(validator);
	}

	public void addEntity(Element parent, Element child) {
		ModelMessages resMessages = ModelMessages.getInstance();
		if (child == null) {
			String message = resMessages.getString("C3ML0006", this.getClass().getName() + ".addEntity");
			throw new ToolsModelException(message);
		}
		String entityName = child.getTagName();
		ElementAugmentor augmentor = getAugmentor(entityName);
		augmentor.addEntity(this, parent, child);
	}

	public void addEntity(Element parent, Element child, ElementAugmentor augmentor) {
		ModelMessages resMessages = ModelMessages.getInstance();
		if (child == null) {
			String message = resMessages.getString("C3ML0006", this.getClass().getName() + ".addEntity");
			throw new ToolsModelException(message);
		}
		// With the web repository the entity is tracked in the new-documents table under its XLink
		// attribute; otherwise it is given an ID and appended straight to the XMI content element.
		if ( isUsingWebRepository() )
		{
			//Calculate the XLink to this element (entity)
			XLink xLink = new XLink(child, false);
			//Update the entity table
			putToHashtable(m_NewDocuments,m_NewDocumentsDelta,m_NewDocumentsChanged,xLink.toAttribute(),child);
		}
		else
		{
			// The XLink is built only for the side effect of assigning an ID to the child; the
			// returned ID is discarded.
			new XLink(child, true).getID();
			m_XmiContent.appendChild(child);
		}
		// Any added entity or node marks the model data as changed.
		m_ModelDataState = MODEL_DATA_CHANGED;
	}

	public void addNode(Element parent, Element child) {
		ModelMessages resMessages = ModelMessages.getInstance();
		if (parent == null || child == null) {
			String message = resMessages.getString("C3ML0006", this.getClass().getName() + ".addNode");
			throw new ToolsModelException(message);
		}
		String parentName;
		// The augmentor is chosen by the referenced entity's name when the parent is a reference,
		// not by the reference's own tag.
		if (ToolsModelUtil.isReference(parent)) {
			parentName = ToolsModelUtil.getEntityFromReference(parent);
		} else {
			parentName = parent.getTagName();
		}
		ElementAugmentor augmentor = getAugmentor(parentName);
		augmentor.addNode(this, parent, child);
	}

	public void addNode(Element parent, Element child, ElementAugmentor augmentor) {
		Element refParent;
		// Children are inserted into the resolved target of a reference, never into the reference
		// element itself.
		if (ToolsModelUtil.isReference(parent)) {
			Element valParent = resolveReference(parent);
			refParent = valParent;
		} else {
			refParent = parent;
		}
		// Augmentors that keep children sorted supply the sibling to insert before; others append.
		if (augmentor.areChildrenSorted()) {
			Element siblingToInsertBefore = augmentor.getSiblingToInsertBefore(refParent, child);
			insertNode(refParent, child, true, siblingToInsertBefore);
		} else {
			insertNode(refParent, child);
		}
		m_ModelDataState = MODEL_DATA_CHANGED;
	}

	public void applicationExiting() 
	{
	}

	/**
	 * Assembles the set of references that are to be included in a checkout
	 */
	private void assembleEditableReferences(Element parent, ElementVector result, Hashtable traversedEntities) {
		Vector allReferences = getListedElements(parent, "reference");
		for (int i = 0; i < allReferences.size(); i++) {
			Element nextRef = (Element) allReferences.elementAt(i);
			// References already collected or stale are skipped, and the traversed-entities table
			// keyed by normalized href stops the recursion from looping on cyclic references.
			if (result.contains(nextRef) || isReferenceStale(nextRef)) {
				continue;
			}
			String nextHREF = nextRef.getAttribute("href");
			// create a key for the traversed entity
			String key = new XLink(nextHREF).toAttribute();
			if (traversedEntities.containsKey(key)) {
				continue;
			}
			traversedEntities.put(key, new Object());
			// An entity that is not editable is still traversed, so editable references below it
			// are still collected.
			if (isEntityEditable(nextRef)) {
				result.addElement(nextRef);
			}
			assembleEditableReferences(resolveReference(nextRef), result, traversedEntities);
		}
	}

	public boolean checkContent(Element element ) {
		return m_dtd.checkContent((TXElement) element);
	}

	/**
	 * Checks in the entities specified by the given Element Vector
	 */
	public void checkin(ElementVector nodesList) {
		ModelMessages resMessages = ModelMessages.getInstance();
		if (nodesList == null) {
			String message = resMessages.getString("C3ML0006", this.getClass().getName() + ".checkin");
			throw new ToolsModelException(message);
		}

		// An empty list returns before any progress event, so listeners never see a start without
		// an end or a division by zero below.
		if ( nodesList.size() == 0 )
			return;
		ProgressEvent event = new ProgressEvent(this, new ProgressEventData(true, PROGRESS_CHECKIN_START ));
		getModelSupport().fireLinkEvent(event);

		int numIterations = nodesList.size();
		for (int i = 0; i < numIterations; i++) {
			Element nextNode = nodesList.item(i);
			try {
				if (ToolsModelUtil.isReference(nextNode)) {
					nextNode = resolveReference(nextNode);
				}
				checkinEntity(nextNode);
				refresh(nextNode);
			} catch (ToolsModelException e)	{
				// On failure the end-of-progress event is still fired before rethrowing, so a
				// listener that opened a progress indicator on the start event is always told to
				// close it.
				event = new ProgressEvent(this, new ProgressEventData(false,PROGRESS_CHECKIN_END));
				getModelSupport().fireLinkEvent(event);
				throw e;
			}
			// Fire event and notify the viewer of the progress
			// in the number of the entities checked in
			event = new ProgressEvent(this, (100 * (i+1)) / numIterations);
			// Progress is a whole percentage of entities done, computed before dividing so integer
			// division does not truncate to zero; with 3 entities it reports 33, 66, then 100.
			getModelSupport().fireLinkEvent(event);
		}
		event = new ProgressEvent(this, new ProgressEventData(false,PROGRESS_CHECKIN_END));
		getModelSupport().fireLinkEvent(event);
	}

	/**
	 * Checks in the entity (and it's descendants) starting at the given Element
	 */
	public void checkinEntity(Element entity) {
		String entityName;
		if (ToolsModelUtil.isReference(entity)) {
			entityName = ToolsModelUtil.getEntityFromReference(entity);
		} else {
			entityName = entity.getTagName();
		}
		getAugmentor(entityName).checkinEntity(this, entity);
	}

	public void checkinEntity(Element entity, ElementAugmentor augmentor) 
	{
		ModelMessages resMessages = ModelMessages.getInstance();

		if (entity == null) {
			String message = resMessages.getString("C3ML0006", this.getClass().getName() + ".checkinEntity");
			throw new ToolsModelException(message);
		}

		Element resolvedEntity;
		if (ToolsModelUtil.isReference(entity)) {
			resolvedEntity = resolveReference(entity);
		} else {
			resolvedEntity = entity;
		}

		// Each entity to be checked in, must have its own XLink object
        Document ownerDocument;
        ownerDocument = resolvedEntity.getOwnerDocument();

		if (ownerDocument == null) {
			String message = resMessages.getString("C3ML0016", augmentor.getElementDisplayName(this, resolvedEntity));
			throw new ToolsModelException(message);
		}
		Element entityDocument = ownerDocument.getDocumentElement();
		if (entityDocument == null) {
			String message = resMessages.getString("C3ML0014", ownerDocument.getNodeName());
			throw new ToolsModelException(message);
		}
		// The key is taken from the owner document's root element, so every entity inside the same
		// document shares one table entry and one check-in.
		XLink entityDocXLink = new XLink(entityDocument, false);
		String key = entityDocXLink.toAttribute();
        ResourceProperties entityDocumentProps = getDocumentProperties(entityDocXLink,entityDocument.getTagName());
        // A document still in the new-documents table is checked in without the editable test,
        // then moved from the new table to the opened table so later check-ins take the other
        // branch.
        if (m_NewDocuments.containsKey(key)) {
            m_Repository.checkin(	entityDocXLink.getRelativePath(),
            						entityDocXLink,
            						entityDocument,
            						entityDocumentProps );
            
			putToHashtable(m_OpenedDocuments,m_OpenedDocumentsDelta,m_OpenedDocumentsChanged,key,entityDocument);
			removeFromHashtable(m_NewDocuments,m_NewDocumentsDelta,key);
		}
		else {
			// An existing document may only be checked in while the repository reports it
			// editable; otherwise the check-in is refused and no table is touched.
			if (!m_Repository.isDocumentEditable(	entityDocXLink.getRelativePath(),
													entityDocXLink
													)) {
				String message = resMessages.getString("C3ML0033", augmentor.getElementDisplayName(this, entityDocument));
				throw new ToolsModelException(message);
			}
			m_Repository.checkin(	entityDocXLink.getRelativePath(),
									entityDocXLink,
									entityDocument,
									entityDocumentProps );
			// After a successful check-in the document no longer counts as changed.
			removeFromHashtable(m_ChangedDocuments,m_ChangedDocumentsDelta,key);
		}
		m_ModelDataState = MODEL_DATA_CHANGED;
	}

	/**
	 * Performs a checkout of the entity referenced by the given Element
	 */
	public void checkout(Element entity) {
		ModelMessages resMessages = ModelMessages.getInstance();
		if (entity == null) {
			String message = resMessages.getString("C3ML0006", this.getClass().getName() + ".checkout");
			throw new ToolsModelException(message);
		}
		if (!ToolsModelUtil.isReference(entity)) {
			String message = resMessages.getString("C3ML0005", this.getClass().getName() + ".checkout");
			throw new ToolsModelException(message);
		}
		// Only references can be checked out; the element returned by the checkout is used to
		// refresh the references.
		updateReferences(checkoutEntity(entity));
	}

	public void checkoutCollection(String hrefOfStartPoint, String kindName) {

		ModelMessages resMessages = ModelMessages.getInstance();

		if (hrefOfStartPoint == null || kindName == null || hrefOfStartPoint.equals("") || kindName.equals("")) {
			String message = resMessages.getString("C3ML0006", this.getClass().getName() + ".checkoutCollection");
			throw new ToolsModelException(message);
		}

		ElementVector nodesList = getOnServerDocReferences(hrefOfStartPoint, kindName);
		try {
			for (int i = 0; i < nodesList.getLength(); i++) {
				Node nextNode = nodesList.item(i);
				if (nextNode.getNodeType() == Node.ELEMENT_NODE) {
					Element nextElement = (Element) nextNode;
					if (!ToolsModelUtil.isReference(nextElement)) {
						continue;
					}
					String nextHREF = nextElement.getAttribute("href");
					XLink nextXLink = new XLink(nextHREF);
					// Documents created in this session are not yet in the repository, so they are
					// skipped rather than checked out.
					if (m_NewDocuments.containsKey(nextXLink.toAttribute())) {
						continue;
					}
					updateReferences(checkoutEntity(nextElement));
				}
			}
		}
		catch (ToolsModelException excp) {
			// undo the checkout by unlocking every referenced entity
			for (int i = 0; i < nodesList.getLength(); i++) {
				Node nextNode = nodesList.item(i);
				if (nextNode.getNodeType() == Node.ELEMENT_NODE) {
					Element nextElement = (Element) nextNode;
					if (!ToolsModelUtil.isReference(nextElement)) {
						continue;
					}
					try {
						unlock(nextElement);
					}
					catch (ToolsModelException nestedExcp) {
						// do nothing;
					}
				}
			}
			throw excp;
		}
	}

	/**
	 * Checks out the entity (and it's descendants) starting at the thing referenced by the given Element
	 */
	public Element checkoutEntity(Element reference) {
		String referenceName;
		if (ToolsModelUtil.isReference(reference)) {
			referenceName = ToolsModelUtil.getEntityFromReference(reference);
		} else {
			referenceName = reference.getTagName();
		}
		return getAugmentor(referenceName).checkoutEntity(this, reference);
	}

}
