package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.ModelSupport;
import com.ibm.ivm.tools.app.ProgressEvent;
import com.ibm.ivm.tools.app.ProgressEventData;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.webdav.UUID;
import com.ibm.xml.parser.AttDef;
import com.ibm.xml.parser.Child;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.ElementDecl;
import com.ibm.xml.parser.InsertableElement;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.Vector;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base implementation of <code>IBaseModel</code>.
 * Provides default functionality for the API methods, which can be overridden in a subclass
 * <p>
 * Base class for the tool models.
 *
 * Abstract class which is the base class for all models of the Visualization Tools.
 * This class holds the content of the model which consists of an XML document
 * following a certain DTD or XMI document holding UML data. It further provides
 * methods which determine the changes applied to the XML model and therefore update
 * the underlying repository. (Implements the <b>AbstractModel</b> methods)
 *
 * This class provides the basic implementation of any model.
 *
 * <p>
 * Base implementation of the AbstractModel interface over the
 * XMI model data.
 * </p>
 *
 * This abstract class defines a collection of common interface methods used
 * to access XML documents.
 * <p>
 * Although concrete xml models can use varying access techniques to read and
 * write the xml document(s) that it represents, the underlying structure of
 * all xml documents is by the definition an XML DOM Element tree.
 * </p><p>
 * These common methods are placed in the abstract class as methods with out an
 * implementation and therefore must be implemented by the actual impelmentation
 * class.
 * </p>
 *
 * The BaseModel serves as the base model for a general XML schema (DTD). By
 * itself the base model offers low-level model manipulation; the work that
 * depends on the kind of element is delegated to element augmentors (@see
 * ElementAugmentor).
 *
 * This class implements the model interface.
 * <P>
 * The repository is not accessed directly in the model objects
 * but by using objects extending the IRepository interface.
 *
 * This class is abstract.
 */

public abstract class BaseModel implements AbstractModel, IBaseModel, IModelAugmentor,IMessageKey {
	private static final String copyright="Licensed Material - Property of IBM \n"
    + "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected String appKey;
	/**
	 * The model supporter
	 */
	protected ModelSupport m_ModelSupport;
	/**
	 * involved model objects
	 * A Document refers to the root entity of an XML file, the actual searlized
	 * object.
	 */
	protected org.w3c.dom.Document m_Document;
	/**
	 * root of the model's content
	 * Root element wrapper
	 * RootElement refers to the root (usually document) XML elment of a
	 * serialized object.  This reference is cached to alieviate the need to
	 * constantly lookup and obtain this reference.
	 * The root element of this model.
	 */
	protected Element m_RootElement;
	
	/**
	 * The DTD of the model
	 * The dtd to use with the XMI file
	 * The Document Type Definition (DTD) of the loaded document, used to
	 * determine which elements may be inserted or appended.
	 */
	protected com.ibm.xml.parser.DTD m_dtd;

	/**
	 * The XMI content of the model
	 * The root of the model
	 * The XMI Content element refers to the document content of an XML file, the
	 * actual searlized object.<br>
	 * This value is cached to alieviate the need to constantly lookup and obtain
	 * this value.
	 * The element holding the model's entities when no web repository is used
	 */
	protected Element m_XmiContent;

	protected String m_AugmentorsPackage;
	/**
	 * augmentor used for references
	 */
	protected ElementAugmentor m_Augmentor;
	/**
	 * Augmentors cached by element name; the initial capacity is only a sizing hint.
	 * augmentors already determined, keyed by entity name
	 */
	protected Hashtable m_Augmentors = new Hashtable(50); // Element Augmentor

	// model data states
	protected static final int MODEL_DATA_INITIAL = 0;
	protected static final int MODEL_DATA_EMPTY = 1;
	protected static final int MODEL_DATA_SAVED = 2;
	protected static final int MODEL_DATA_CHANGED = 3;
	/**
	 * current edit state; 3 once an entity is checked out
	 * state of the model data, set to 3 when the model has changed
	 * The model data state is used internally to keep track of the state of the
	 * data.
	 * <p>
	 * This value is initilized to 0 (unloaded).<br>
	 * Once a model is loaded, this value is set to 2 (clean), and once a
	 * document is locked it is set to 3.
	 * </p>
	 * The data state of this model.
	 */
	protected int m_ModelDataState = MODEL_DATA_INITIAL;

	// Repository types
	protected static final int REPOSITORY_WEBDAV = 0;
	protected static final int REPOSITORY_WORKSPACE = 1;

	// Repository modes (and modules)
	protected static final int MODE_TEAM = 1;
	protected static final int MODE_SINGLE_USER = 0;
	
	//Repository object (Direct webDav to workspace)
	/**
	 * the repository encapsulates Tools versioning mechanism
	 * The Repository object
	 * The repository implementation
	 * This repository interface defines a set of methods which are used to read
	 * and write xml documents from and to a repository.
	 * Stores a reference to the repository object.
	 */
	protected IRepository m_Repository;
	
	// Repository type: Old webDav repository or workspace
	/**
	 * This internal flag is used to determine if the model is using a Web (0)
	 * or a Workspace (1) repository.
	 */
	protected int m_RepositoryType;
	protected int m_RepositoryMode;

	//Hrefs to internal entities (in the compound file) and Document Properties
	/**
	 * new documents indexed by xlink
	 * The table of newly created documents
	 * New documents, keyed by link attribute
	 * Documents created within this model, keyed by their XLink attribute.
	 * Holds data regarding new documents created in the model.
	 */
	protected Hashtable m_NewDocuments = new Hashtable();
	/**
	 * opened  documents indexed by xlink (non-version linking type
	 * has the same meaning as RELATIVE_URL_TYPE):
	 * * key - xlink
	 * * value - Element
	 * Documents opened within this model, keyed by their XLink attribute.
	 * Holds data regarding documents opened in the model.
	 */
	protected Hashtable m_OpenedDocuments = new Hashtable();
	/**
	 * changed documents indexed by xlink (non-version linking type
	 * has the same meaning as RELATIVE_URL_TYPE):
	 * * key - xlink
	 * * value - Element
	 * Holds data regarding documents changed in the model.
	 */
	protected Hashtable m_ChangedDocuments = new Hashtable();
	
	//Delta state for New, Opened and Changed Documents Hashtables
	protected Hashtable m_NewDocumentsDelta = new Hashtable();
	/**
	 * Each document table has a delta table and a changed table, and they are updated together
	 * through putToHashtable and removeFromHashtable.
	 */
	protected Hashtable m_NewDocumentsChanged = new Hashtable();
	/**
	 * delta of opened  documents indexed by xlink (non-version linking type
	 * has the same meaning as RELATIVE_URL_TYPE):
	 * * key - xlink
	 * * value - image value at the time the document was opened
	 * Holds data regarding up to date documents except new.
	 */
	protected Hashtable m_OpenedDocumentsDelta = new Hashtable();
	/**
	 * list of opened  documents (non-resolved elements) indexed by xlink
	 * * value - list of XLinks by which the current document was already opened
	 * Holds data regarding stale and new documents.
	 */
	protected Hashtable m_OpenedDocumentsChanged = new Hashtable();
	/**
	 * delta of changed documents indexed by xlink:
	 * * key - xlink
	 * * value - image value at the time the document was changed
	 * Hold data regarding changed documents except new.
	 */
	protected Hashtable m_ChangedDocumentsDelta = new Hashtable();
	protected Hashtable m_ChangedDocumentsChanged = new Hashtable();

	//The state of the repository before any action was performed
	protected Document m_PreActionWorkspace;
	//Checkin validator for checking the checkin
	/**
	 * Objects implementing this inteface do
	 * validate the check in process of referenced documents.
	 */
	protected Vector m_CheckinValidator = new Vector();

	protected final static String PROGRESS_CHECKIN_START="c3ml.Progress.CheckIn.Start";
	protected final static String PROGRESS_CHECKIN_END="c3ml.Progress.CheckIn.End";

	protected final static String PROGRESS_SAVENEWDOCS_START="c3ml.Progress.SaveNewDocs.Start";
	protected final static String PROGRESS_SAVENEWDOCS_END="c3ml.Progress.SaveNewDocs.End";

	protected final static String PROGRESS_SAVECHANGEDDOCS_START="c3ml.Progress.SaveChangedDocs.Start";
	protected final static String PROGRESS_SAVECHANGEDDOCS_END="c3ml.Progress.SaveChangedDocs.End";

	/**
	 * Inbound and outbound references of a document, keyed by the reference's href.
	 * This inner class represents
	 * the inbound and outbound references 
	 * of a XML document 
	 */
	protected static class DocumentReferences {
		/**
		 * Constructor for class DocumentReferences.
		 * The key is the reference's href, read once when the object is built.
		 * @param ref an XML reference
		 */
		DocumentReferences(Element m_ref) {
			this.m_ref = m_ref;
			m_key = m_ref.getAttribute("href");
		}

		/**
		 * The references in this hashtable are references
		 * to the XML document represented by the same object.
		 */
		public Hashtable m_inboundRefs = new Hashtable(5);
		/**
		 * The references in this hashtable are references
		 * which the XML document represented by the same object
		 * contains.
		 */
		public Hashtable m_outboundRefs = new Hashtable(5);
		/**
		 * The reference to which this object belongs.
		 */
		public Element m_ref;
		/**
		 * The link of the target document 
		 * to which this reference points.
		 */
		public String m_key; // path name to target document
	}  // end DocumentReferences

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
			oldParent = cloneRootElement(parent);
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
			XMLModelEvent event = new XMLModelEvent(this, XMLModelEvent.NODE_REPLACED, objects);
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
			oldParent = cloneRootElement(parent);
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
			XMLModelEvent event = new XMLModelEvent(this, XMLModelEvent.NODE_REPLACED, objects);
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
			Element oldParent = cloneRootElement(parent);
			addNode(parent, content);
			recordAddInHashtables(parent,oldParent);
		}
		else
		{
			addNode(parent, content);
		}
		// Single additions fire event NODE_ADDED with the added element, while the vector forms fire event
		// NODE_REPLACED with the parent pair.
		XMLModelEvent event = new XMLModelEvent(this, XMLModelEvent.NODE_ADDED, content);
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
			Element oldParent = cloneRootElement(parent);
			addNode(parent, newNode);
			recordAddInHashtables(parent,oldParent);
		}
		else
		{
			addNode(parent, newNode);
		}
		XMLModelEvent event = new XMLModelEvent(this, XMLModelEvent.NODE_ADDED, newNode);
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


  
   /**************************************************************************
   *                    DATA EDITING
   **************************************************************************/

   
   /*************************************
     DATA'S ENTITY STATE RELATED METHODS
   *************************************/
 
   
   /**
    * Checks out the element redirected by the specified reference from
    * the underlying repository so it really belongs to the edited workspace. 
    * 
    * @param element Element - the reference which redirects to an element which is 
    * checked out
    * @param augmentor ElementAugmentor - used to get display names for error messages
    * 
    * @return Element - element which is checked out
    * @exception ToolsModelException
    */
   public Element checkoutEntity(
      Element element,
      ElementAugmentor augmentor) 
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (element == null)
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".checkoutEntity");
         throw new ToolsModelException (msg);
      }
      
      // Only a reference can be checked out; any other element ends in the C3ML0035 error below.
      if (ToolsModelUtil.isReference(element))
      {
         // get first the resolved reference
         Element resolvedRef = resolveReference(element);
         Document resolvedDocument = resolvedRef.getOwnerDocument();
         if (resolvedDocument == null)
         {
            String msg = messages.getString (
                  "C3ML0016", augmentor.getElementDisplayName(this, resolvedRef));
            throw new ToolsModelException (msg);
         }
   
         // get the reference inside document and its information
         Element rootElement = resolvedDocument.getDocumentElement();
         if (rootElement == null)
         {
            String msg = messages.getString (
                  "C3ML0014", resolvedDocument.getNodeName());
            throw new ToolsModelException (msg);
         }
   
         // get the link and check it out
         XLink link = new XLink(rootElement, false);
         // The xlink attribute text is the key shared by all the opened, changed and new document
         // tables.
         String linkText = link.toAttribute();
         rootElement.getTagName();
         // don't checkout new documents
         if (m_NewDocuments.containsKey(linkText))
         {
            String msg = messages.getString (
                  "C3ML0032", augmentor.getElementDisplayName(this, rootElement));
            throw new ToolsModelException (msg);
         }
         if (m_Repository.isNewDocument(link.getRelativePath(), link))
         {
            String msg = messages.getString (
                  "C3ML0013", augmentor.getElementDisplayName(this, rootElement));
            throw new ToolsModelException (msg);
         }
         // A document locked by another user is refused; lockingUser supplies the two values shown
         // in the message.
         if (m_Repository.isDocumentLocked(link.getRelativePath(), link))
         {
            String[] lockingUser = m_Repository.getLockingUser(link.getRelativePath(), link, rootElement);
            String msg = messages.getString (
                  "C3ML0031",
                  augmentor.getElementDisplayName(this, rootElement), lockingUser[0], lockingUser[1]);
            throw new ToolsModelException (msg);
         }
         
         // do the repository checkout
         Element image = m_Repository.checkout(link.getRelativePath(), link, rootElement);
         
         // set the underlying image of the document
         removeFromHashtable(m_ChangedDocuments, m_ChangedDocumentsDelta, linkText);
         putToHashtable(
            m_OpenedDocuments,
            m_OpenedDocumentsDelta,
            m_OpenedDocumentsChanged,
            linkText, 
            image);
         
         // returns the root element
         m_ModelDataState = MODEL_DATA_CHANGED;
         // The repository's image is returned, not the resolved reference, so callers edit the
         // checked-out copy.
         return image;
      }
      else
      {
         String msg = messages.getString (
               "C3ML0035", augmentor.getElementDisplayName(this, element));
         throw new ToolsModelException (msg);
      }
   }

   
   /**
    * Clones the entity from the specified master node by delegating to
    * <code>ElementAugmentor.cloneEntity</code> of the node's augmentor.
    *
    * @param entity Element - the element which is cloned
    * @param node Element - node from master model 
    *
    * @return Element - the newly created entity
    */
   public Element cloneEntity(
      Element entity,
      Element node)
   {
      // getAugmentor picks the augmentor by tag name; the three-argument cloneEntity is the usual
      // target of that delegation.
      ElementAugmentor augmentor = getAugmentor (node.getTagName());
      
      return augmentor.cloneEntity(this, entity, node);
   }
   

   /**
    * Clones the entity from the specified non-null master node and gives
    * the clone a new uuid.
    * This caller is advised to insert the cloned entity into his own entity
    * in order to finish the process of cloning. 
    * 
    * @param entity Element - the element which is cloned
    * @param node Element - node from master model 
    * @param augmentor ElementAugmentor - the augmentor for this entity; must not be null
    * 
    * @return Element - the newly created entity 
    *
    * @see ElementAugmentor#cloneEntity
    */
   public Element cloneEntity(
      Element entity,
      Element node,
      ElementAugmentor augmentor)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (augmentor == null)
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".cloneEntity");
         throw new ToolsModelException (msg);
      }
      // A reference cannot be cloned as an entity; resolve it first.
      if (ToolsModelUtil.isReference(node))
      {
         String msg = messages.getString (
               "C3ML0005", getClass().getName()+".cloneEntity");
         throw new ToolsModelException (msg);
      }

      Element workspaceClone;
      String uuid = "";
      // With a web repository the element is copied through ToolsModelUtil; otherwise a plain DOM
      // deep clone is used.
      if (isUsingWebRepository())
      {
         workspaceClone = ToolsModelUtil.cloneElement(node);
      }
      else
      {
         workspaceClone = (Element)node.cloneNode(true);
      }
		// Both xmi.uuid and xmi.id get the same fresh value, so the clone never shares identity
		// with its master.
		uuid = new UUID().toString();
		workspaceClone.setAttribute("xmi.uuid", uuid);
		workspaceClone.setAttribute("xmi.id", uuid);
      return workspaceClone;
   }
   
   
   /**
    * Clones the node from the specified non-null master node.
    * This caller is advised to insert the cloned node into his own node
    * in order to finish the process of cloning. 
    * This method delegates to <code>ElementAugmentor.cloneNode</code>
    * of the node's augmentor.
    * 
    * @param parent Element - container node of the node which will be cloned
    * @param node Element - node from master model 
    * 
    * @return Element - the newly created node 
    */
   public Element cloneNode(Element parent, Element node)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if ((parent == null) || (node == null))
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".cloneNode");
         throw new ToolsModelException (msg);

      }
      
      ElementAugmentor augmentor = getAugmentor (node.getTagName());
      
      return augmentor.cloneNode(this, parent, node);
   }
 
   
   /**
    * Deep clones the specified non-null, non-identifiable master node.
    * This caller is advised to insert the cloned node into his own node
    * in order to finish the process of cloning. 
    * 
    * @param parent Element - container node of the node which will be cloned
    * @param node Element - node from master model
    * @param augmentor ElementAugmentor - the augmentor for this node; must not be null
    * 
    * @return Element - the newly created node 
    *
    * @see ElementAugmentor#cloneNode
    */
   public Element cloneNode(Element parent, Element node,
      ElementAugmentor augmentor)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (augmentor == null)
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".cloneNode");
         throw new ToolsModelException (msg);
      }
      // Identifiable elements must be cloned with cloneEntity so they get a new uuid; a plain deep
      // copy here would duplicate the id.
      if (isIdentifiableElement(node))
      {
         String msg = messages.getString (
               "C3ML0005", getClass().getName()+".cloneNode");
         throw new ToolsModelException (msg);
      }
      
      return (Element)node.cloneNode(true);
   }


	/**
 	* Clones the root element of the document owning an entity node or
 	* the referenced element of a reference.
 	* @param nodeOrReference Element
 	* @return Element
 	*/
   protected Element cloneRootElement(Element nodeOrReference) {
   	ModelMessages messages = ModelMessages.getInstance();
   	Element entity;
		// A reference is resolved so the root of the referenced entity's document is cloned, not
		// the root of the document holding the reference.
		if (ToolsModelUtil.isReference(nodeOrReference)) {
			entity = resolveReference(nodeOrReference);
		} else {
			entity = nodeOrReference;
		}
		
		Document document = entity.getOwnerDocument();
		if (document == null) {
			String msg = messages.getString("C3ML0016", getElementDisplayName(entity));
			throw new ToolsModelException(msg);
		}
		Element rootElement = document.getDocumentElement();
		if (rootElement == null) {
			String msg = messages.getString("C3ML0014", document.getNodeName());
			throw new ToolsModelException(msg);
		}
		return ToolsModelUtil.cloneElement(rootElement);
   }
  
  /**
    * Clones the node from a master element for its paste. A stale reference
    * cannot be copied.
    * 
    * @param master Element which is either a node or a reference
    * 
    * @return Element - the cloned node ready to be inserted
    */
   public Element copyForPaste(Element master)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (master == null)
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".copyForPaste");
         throw new ToolsModelException (msg);
      }
      // A reference is refused only when it is stale; a plain node or a resolving reference is
      // copied through cloneNode.
      if (ToolsModelUtil.isReference(master) && isReferenceStale(master))
      {
         String msg = messages.getString (
               "C3ML0005", getClass().getName()+".copyForPaste");
         throw new ToolsModelException (msg);
      }

      // The master's current parent is passed as the container; a master without a parent yields
      // null here.
      return cloneNode ((Element)master.getParentNode(), master);
   }


   /*************************************
     DATA'S NODE/ENTITY CREATE (ABSTRACT)
   *************************************/
 
   
   /**
    * Creates a new tag of the specified type, which can contain either
    * an entity (identifiable) or a node.
    * 
    * @param parent Element - container of the newly created (or correspondent to) node
    * @param tagName String - the node name (tag) which will be created
    * 
    * @return Element - the newly created element
    * 
    * @exception ToolsModelException
    */
   public Element create(Element parent, String tagName)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if ((tagName == null) || tagName.equals(""))
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".create");
         throw new ToolsModelException (msg);
      }
      Element result;
      
		// Identifiable tags are created through createEntity; all other tags are created in the
		// document of the parent, or of the referenced entity when the parent is a reference.
		if (isIdentifiableElement(tagName))
		{
			result = createEntity(parent, tagName);
		}
		else
		{
			// use the document owning the parent (or the referenced entity)
			Document newDocument = null;
			if (ToolsModelUtil.isReference(parent))
			{
				Element entity = resolveReference(parent);
				newDocument = entity.getOwnerDocument();
			}
			else
			{
				newDocument = parent.getOwnerDocument();
			}
			result = createNode (newDocument, tagName);
		}
      return result;
   }
   

   /**
    * Creates a document with the given tag as its root element.
    * @param tagName
    * @return Document - the new document
    */
   protected Document createActionDocument (String tagName)
   {
		// create the new document
		TXDocument actionModel = new TXDocument();
		// The new document takes its XML version and encoding from the model document; m_Document
		// must be a TXDocument.
		actionModel.setVersion(((TXDocument)m_Document).getVersion());
		actionModel.setEncoding(((TXDocument)m_Document).getEncoding());
		// copy DTD
		if (!removeDTD())
		{
			actionModel.insertFirst(ToolsModelUtil.generateEmptyDTD(actionModel, m_dtd, tagName));
		}

      // add the root element
		actionModel.appendChild(actionModel.createElement(tagName));
		return actionModel;
   }



   /**
    * Creates a document, using the given DTD.
    * @param dtdFile The file to get the DTD definitions from
    * @param modelName
    * @return TXDocument
    */
   protected TXDocument createDocument(File dtdFile, String modelName)
   {
      ModelMessages messages = ModelMessages.getInstance();

      if ((dtdFile == null) || (modelName == null) || modelName.equals("")) {
         String msg = messages.getString("C3ML0006", getClass().getName() + ".createDocument");
         throw new ToolsModelException(msg);
      }
      TXDocument txModel;
      
      //remove the DTD root (model root) if required.
      if (removeDTD()) {
         txModel = new TXDocument();
         txModel.setVersion(((TXDocument)m_Document).getVersion());
         txModel.setEncoding(((TXDocument)m_Document).getEncoding());
         
      } else {
         txModel = ToolsModelUtil.createDocument(dtdFile, modelName);
      }
      return txModel;
   }


   /**
    * Creates a document, using the given DTD, even if the DTD would
    * otherwise be removed.
    * @param dtdFile The file to get the DTD definitions from
    * @param modelName
    * @return TXDocument
    */
   protected TXDocument createDocumentWithDTD(File dtdFile, String modelName) {
      ModelMessages messages = ModelMessages.getInstance();

      if ((dtdFile == null) || (modelName == null) || modelName.equals("")) {
         // The message names createDocument even though this is createDocumentWithDTD.
         String msg = messages.getString("C3ML0006", getClass().getName() + ".createDocument");
         throw new ToolsModelException(msg);
      }
      return ToolsModelUtil.createDocument(dtdFile, modelName);
   }


	/**
	 * Creates typically an empty document, to be 
	 * used when creating a new resource to edit.
	 * @return Document
	 */
	protected abstract Document createEmptyWorkspace();
    
    
   /**
    * Creates a new node which represents the specified (strict) entity of the
    * underlying XML from the given parent node, using the augmentor of the tag.
    * 
    * @param parent Element - container of the newly created node
    * @param tagName String - the node name (tag) which will be created
    * 
    * @return Element - the newly created element
    * 
    * @exception ToolsModelException
    */
   public Element createEntity(Element parent, String tagName)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if ((parent == null) || (tagName == null) || tagName.equals("")) {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createEntity");
         throw new ToolsModelException (msg);
      }

      ElementAugmentor augmentor = getAugmentor (tagName);
      
      return augmentor.createEntity(this, parent, tagName);
   }
   
   
   /**
    * Creates a new node which represents the specified (strict) entity of the
    * underlying XML. With a web repository the entity gets its own document,
    * otherwise it is created in the model's document.
    * 
    * @param parent Element - container of the newly created node
    * @param tagName String - the node name (tag) which will be created
    * @param augmentor ElementAugmentor - creates the node; must not be null
    * 
    * @return Element - the newly created element
    * 
    * @exception ToolsModelException
    */
   public Element createEntity(
   	Element parent,
      String tagName,
      ElementAugmentor augmentor)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (augmentor == null)
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createEntity");
         throw new ToolsModelException (msg);
      }

      Element newElement = null;
      TXDocument newDocument = null;
      // With a web repository every new entity gets its own document, holding an optional DTD and
      // the entity as root element.
      if (isUsingWebRepository())
      {
      	// create the new document
      	newDocument = new TXDocument();
      	newDocument.setVersion(((TXDocument)m_Document).getVersion());
      	newDocument.setEncoding(((TXDocument)m_Document).getEncoding());
      	// copy DTD
      	if (!removeDTD())
      	{
      		newDocument.insertFirst(
      			ToolsModelUtil.generateEmptyDTD(newDocument, m_dtd, tagName));
      	}

      	// create the new entity
      	newElement = augmentor.createNode(this, newDocument, tagName);
      	newDocument.appendChild(newElement);
      }
      else
      {
         // the expected document is desktop model's root document
         newElement = augmentor.createNode(this, m_Document, tagName);
      }
      
      return newElement;
   }

	
   /**
    * Creates a link for the given master element, using the augmentor of
    * the master's tag.
    * 
    * @param master Element which is the master of the new element
    * 
    * @return Element - the newly created element
    * 
    * @exception ToolsModelException
    */
   public Element createLink(Element master)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (master == null) {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createLink");
         throw new ToolsModelException (msg);
      }
      ElementAugmentor augmentor = getAugmentor(master.getTagName());
      return augmentor.createLink(this, master);
   }

   
   /**
    * Creates the metadata of the given element, using the augmentor of
    * the element's tag.
    * 
    * @param element Element which needs metadata
    * 
    * @return Element - the newly created element
    */
   public Element createMetadata(Element element)
   {
      ElementAugmentor augmentor = getAugmentor(element.getTagName());
      return augmentor.createMetadata(this, element);
   }

   
   /**
    * Checks the given element; no metadata is created here, so null is returned.
    * 
    * @param element Element which needs metadata
    * @param augmentor ElementAugmentor
    * 
    * @return Element - always null
    * 
    * @exception ToolsModelException
    */
   public Element createMetadata(
      Element element,
      ElementAugmentor augmentor)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (element == null) {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createMetadata");
         throw new ToolsModelException (msg);
      }

      // The element is only checked for null; no metadata is created and null is always returned.
      return null;
   }

   
   /**
    * Creates a node of the given tag in the document that holds the given DTD.
    */
   public Element createNode(DTD dtd, String tagName)
   {
      return createNode(dtd.getOwnerDocument(), tagName);
   }

   /**
    * Creates a new node which represents the specified node of the
    * underlying XML. References are created by the model's own augmentor.
    * 
    * @param document The <code>Document</code> in which <code>node</code> is created
    * @param tagName String - the name tag of the node which will be created
    * 
    * @return Element - the newly created element
    * 
    * @exception ToolsModelException
    */
   public Element createNode(Document document, String tagName)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (document == null || tagName == null || tagName.equals("")) {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createNode");
         throw new ToolsModelException (msg);
      }

        
      Element newElement;
      // Reference tags always use the model's own augmentor m_Augmentor, whatever getAugmentor
      // would return for that tag.
      if (isReference(tagName))
      {
      	//bypass generic augmentor
      	newElement = m_Augmentor.createNode(this, document, tagName);
      }
      else
      {
	      ElementAugmentor augmentor = getAugmentor (tagName);
	      newElement = augmentor.createNode(this, document, tagName);
      }
      
      return newElement;
   }   
   
   
	/**
	* Creates a new element of the given tag with its default attributes;
	* an identifiable element also gets a new uuid.
	* 
	* @param document the owner document
	* @param tagName String - the name tag of the node which will be created
	* @param augmentor ElementAugmentor - must not be null
	*  
	* @return Element
	* 
	* @exception ToolsModelException
	*/
   public Element createNode(Document document,
      String tagName, ElementAugmentor augmentor)
   {
			ModelMessages messages = ModelMessages.getInstance();
			if (augmentor == null) {
					String msg = messages.getString (
							"C3ML0006", getClass().getName()+".createNode");
					throw new ToolsModelException (msg);
			}

			Element newElement = document.createElement(tagName);
	  
			// add the default attributes
			Enumeration attributeDefs = m_dtd.getAttributeDeclarations(tagName);
			while (attributeDefs.hasMoreElements())
			{
					AttDef newAttributeDef = (AttDef)attributeDefs.nextElement();
					int defaultType = newAttributeDef.getDefaultType();
			   // look only for implied and default attributes
					if ((defaultType == 1) || (defaultType == -1))
					{
							Attr attr = document.createAttribute(newAttributeDef.getName());
							String defaultValue = newAttributeDef.getDefaultStringValue();
							attr.setValue(defaultValue);
							newElement.setAttributeNode(attr);
					}
			}
      // The uuid is set after the defaults, so a DTD default for xmi.uuid or xmi.id is
      // overwritten.
      if (isIdentifiableElement(newElement)) {
			     String uuid = new UUID().toString();
			     newElement.setAttribute("xmi.uuid", uuid);
			     newElement.setAttribute("xmi.id", uuid);
      }
      return newElement;
   }
   
   
	/**
	* Creates a reference to the specified resource properties
	* 
	* @param rp ResourceProperties
	* @param refTagName String tag type for the reference
	* 
	* @return Element reference
	*/
	public Element createReference(ResourceProperties rp, String refTagName)
	{
		ModelMessages messages = ModelMessages.getInstance();

		if (rp == null || refTagName == null || refTagName.equals("")) {
			String msg = messages.getString (
				"C3ML0006", getClass().getName()+".createReference");
				throw new ToolsModelException (msg);
		}

		// The label and icon may be null; the xlink must give a non-empty string or the next call
		// throws.
		return createReference(
			rp.getLabel(), rp.getIcon(), rp.getXlink().toAttribute(), refTagName);

	}


	/**
	* Creates a reference to the specified link string.
	* 
	* @param title String, may be null
	* @param iconUrl String, may be null
	* @param link String
	* @param refTagName String tag type for the reference
	* 
	* @return Element reference
	*/
	public Element createReference (String title, String iconUrl, String link, String refTagName)
	{
		ModelMessages messages = ModelMessages.getInstance();

		if (link == null || link.equals("")) {
			String msg = messages.getString (
				"C3ML0006", getClass().getName()+".createReference");
				throw new ToolsModelException (msg);
		}

		// The reference is created in the model's own document, whatever document it will later be
		// inserted into.
		Element result = m_Document.createElement(refTagName);
  
		// add the default attributes
		Enumeration attributeDefs = m_dtd.getAttributeDeclarations(refTagName);
		while (attributeDefs.hasMoreElements())
		{
			AttDef newAttributeDef = (AttDef)attributeDefs.nextElement();
			int defaultType = newAttributeDef.getDefaultType();
			// look only for implied and default attributes
			if ((defaultType == 1) || (defaultType == -1))
			{
				Attr attr = m_Document.createAttribute(newAttributeDef.getName());
				String defaultValue = newAttributeDef.getDefaultStringValue();
				attr.setValue(defaultValue);
				result.setAttributeNode(attr);
			}
		}
		// The title and icon are set only when given; an earlier DTD default for them stays
		// otherwise.
		if (title != null)
		{
			result.setAttribute("title", title);
		}
		if (iconUrl != null)
		{
			result.setAttribute("icon", iconUrl);
		}
		// href is set last, so it always overrides any DTD default for href.
		result.setAttribute("href", link);
		return result;

	}
	

   /**
    * Creates a reference to the specified element, using the augmentor of
    * the element's tag.
    * @param element Element
    * 
    * @return Element reference
    * @exception ToolsModelException
    */
   public Element createReference(Element element)
   {
      ModelMessages messages = ModelMessages.getInstance();

      if (element == null)
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createReference");
         throw new ToolsModelException (msg);
      }
      
      ElementAugmentor augmentor = getAugmentor(element.getTagName());
      return augmentor.createReference(this, element);
   }
   
   
   /**
    * Creates a reference to the specified element.
    * It will add the xmi.label as title and an icon to the reference.
    * @param element Element
    * @param augmentor ElementAugmentor used to get display names for error messages
    * 
    * @return Element reference
    * @exception ToolsModelException
    */
   public Element createReference(
      Element element,
      ElementAugmentor augmentor)
   {
      ModelMessages messages = ModelMessages.getInstance();

      // get the owner document of the element
      Document elementDocument = element.getOwnerDocument();
      if (elementDocument == null)
      {
         String msg = messages.getString (
               "C3ML0016", augmentor.getElementDisplayName(this, element)); 
         throw new ToolsModelException (msg);
      }

      // get the complementary reference element
      Element reference = elementDocument.createElement(
         getReferenceFromEntity(element.getTagName()));
         
      // add the default attributes
      Enumeration attributeDefs = m_dtd.getAttributeDeclarations(reference.getTagName());
      while (attributeDefs.hasMoreElements())
      {
         AttDef newAttributeDef = (AttDef)attributeDefs.nextElement();
         int defaultType = newAttributeDef.getDefaultType();
         // look only for implied and default attributes
         if ((defaultType == 1) || (defaultType == -1))
         {
            Attr attr = elementDocument.createAttribute(newAttributeDef.getName());
            String defaultValue = newAttributeDef.getDefaultStringValue();
            attr.setValue(defaultValue);
            reference.setAttributeNode(attr);
         }
      } 

      // position the reference to the element making the xlink of the element
      reference.setAttribute("href", new XLink(element, isUsingWorkspaceRepository()).toAttribute());

      // set the xmi.label
      String label = element.getAttribute("xmi.label");
      // The DOM returns an empty string for a missing attribute, so this test always passes and an
      // absent label gives an empty title.
      if (label != null)
      {
         reference.setAttribute("title", label);
      }
      // set the icon
      String icon = getIconName(element);
      if (icon != null)
      {
         reference.setAttribute("icon", icon);
      }
      
      return reference;
   }

   
   /**
    * Returns the given ResourceProperties, which must not be null.
    * 
    * @param resourceProperties ResourceProperties
    * @param augmentor ElementAugmentor
    * 
    * @return ResourceProperties
    * @exception ToolsModelException
    */
   public ResourceProperties createResourceProperties(
   	ResourceProperties resourceProperties,
      ElementAugmentor augmentor)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (resourceProperties == null) {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createResourceProperties");
         throw new ToolsModelException (msg);
      }


      
      return resourceProperties;
   }
   
   
   /**
    * Creates a new ResourceProperties from a given ResourceProperties,
    * using the augmentor of the reference tag.
    * This is an internal method
    * 
    * @param resourceProperties ResourceProperties
    * @param referenceTagName String
    * 
    * @return ResourceProperties 
    */
   protected ResourceProperties createResourceProperties(
   	ResourceProperties resourceProperties,
      String referenceTagName)
   {
      ElementAugmentor augmentor = getAugmentor(referenceTagName);
   
      return augmentor.createResourceProperties(this, resourceProperties);
   }   


   /**************************************
     DATA NODE EDITING
   **************************************/
 
	/**
	 * Deep clone an entity's subtree, recursively cloning subentities
	 * and subreferences to subentities which are not stale.
	 * @param node Element
	 * @param subedElements Hashtable of already handled elements, keyed by hash code
	 */
	protected void deepClone (Element node, Hashtable subedElements) {
		NodeList children = node.getChildNodes();
		// Walks the live child list, so a replaceChild in this loop takes the place of item(i) and
		// the index stays valid; the list never grows or shrinks here.
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (! ToolsModelUtil.isReference((Element) child)) {
					Element newChild = ((Element)child);
					// Elements are keyed by identity hash, so the same entity reached through two
					// references is cloned once and the second reference reuses the first clone.
					Integer key = new Integer(newChild.hashCode());
					//substitution made by transversing downwards
					if (! subedElements.containsKey(key)) {
						// The element is recorded before recursing so that a cycle back to it
						// stops instead of recursing without end.
						subedElements.put(key, newChild);
						deepClone(newChild, subedElements);
						//reset parent reference
						node.replaceChild(newChild, (Element) children.item(i));
					}
				} else {
					// A stale reference is left untouched in the tree; only references that
					// resolve are replaced by a reference to a cloned entity.
					if (! isReferenceStale((Element) child)) {
						//it resolves. Duplicate the substrate only if not duplicated already.
						Element newChild, originalChild = resolveReference((Element) child);
						Integer key= new Integer(originalChild.hashCode());
						if (! subedElements.containsKey(key)) {
							// cloneEntity may return null; in that case nothing is recorded and
							// the original reference stays in place.
							newChild = cloneEntity(node, originalChild);
							if (newChild != null) {
								subedElements.put(key, newChild);
								deepClone(newChild, subedElements);
							}
						} else {
							newChild = (Element) subedElements.get(key);
						}
						if (newChild != null) {
							//entity cloned. Create a reference and add the child under the dest tree
							addEntity(node, newChild);
							// The new reference points at the clone, so the copied subtree no
							// longer refers to the master's entity.
							Element newReference = createReference(newChild);
							//reset parent reference
							node.replaceChild(newReference, (Element) children.item(i));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Deletes the specified documentNode from the model. If the node is a 
	 * reference, the referenced entity and its references are deleted also. 
	 * 
	 * @param documentNode Element - the node to delete
	 * 
	 * @exception ToolsModelException
	 */
	public void delete(Element documentNode) {
		ModelMessages messages = ModelMessages.getInstance();
		if (documentNode == null) {
			String msg = messages.getString(
				"C3ML0006",
				getClass().getName() + ".delete");
			throw new ToolsModelException(msg);
		}

		// The cast assumes the parent is an Element; a node whose parent is the Document itself
		// would fail here rather than reach the null check.
		Element parentNode = (Element) documentNode.getParentNode();
		if (parentNode == null) {
			// a node without parent cannot be deleted
			String msg = messages.getString(
				"C3ML0005",
				getClass().getName() + ".delete");
			throw new ToolsModelException(msg);
		}

		if (ToolsModelUtil.isReference(documentNode)) {
			// For a reference the entity is resolved first, because once the reference node is
			// deleted it can no longer be resolved.
			Element entity = resolveReference(documentNode);
			// Order matters: entity, then this reference, then any remaining references found by
			// the reference's tag name.
			deleteEntity(entity);
			deleteNode(documentNode);
			
			//delete any references to this entity in the current document!!!
			deleteReferences(entity, documentNode.getTagName());
			
		} else {
			deleteNode(documentNode);
		}
		// The event is fired with the deleted node, after deletion, whether it was a reference or
		// a plain node.
		XMLModelEvent event = new XMLModelEvent(this, XMLModelEvent.NODE_DELETED, documentNode);
		getModelSupport().fireLinkEvent(event);
	}


	/**
	 * Deletes the entity root element itself, using the augmentor of its tag.
	 * Deleting an element must go through a strict sequence: 
	 * first all the nodes of the entity, then the entity itself, 
	 * then references to it.
	 * @param entityElement - the entity element  
	 */
	public void deleteEntity (Element entityElement) {
		ElementAugmentor augmentor = getAugmentor(entityElement.getTagName());
		augmentor.deleteEntity(this, entityElement);
	}

  public  void deleteEntity(Element entity, ElementAugmentor entityAugmentor)
  {                                                                                       
    ModelMessages messages = ModelMessages.getInstance();

    if (entity == null)
    {
      String s = messages.getString(
        "C3ML0006", 
        getClass().getName() + 
        ".deleteEntity");
      throw new ToolsModelException(s);
    }

    //references cannot be deleted as entities
    if (ToolsModelUtil.isReference(entity))
    {
      String s = messages.getString(
        "C3ML0005", 
        getClass().getName() + 
        ".deleteEntity");
      throw new ToolsModelException(s);
    }

    //are we dealing with a webRepository??
    if (isUsingWebRepository())
    {
      XLink link = new XLink(entity, false);
      String docKey = link.toAttribute();
      //a new document only exists locally, so it is just removed from the new documents
      if (m_NewDocuments.get(docKey) != null || m_Repository.isDocumentRemovable(link.getRelativePath(), link)) 
      {
        if (m_NewDocuments.containsKey(docKey))
        {
          removeFromHashtable(m_NewDocuments, m_NewDocumentsDelta, docKey);
        }
        else
        {
          // The repository deletion comes first; if it throws, the opened and changed tables below
          // are left untouched.
          m_Repository.deleteDocument(link.getRelativePath(), link, entity);

          //remove it from the opened documents
          removeFromHashtable(m_OpenedDocuments, m_OpenedDocumentsDelta, docKey);

          //finally if the deleted document was a changed document we must delete it from there also
          removeFromHashtable(m_ChangedDocuments, m_ChangedDocumentsDelta, docKey);
        }
      }
      else 
      {
        //the document cannot be removed: report the locking user
        String[] message = m_Repository.getLockingUser(link.getRelativePath(), link, entity);
        // message holds at least two parts from the repository, used as the second and third
        // message arguments.
        String s = messages.getString(
          "C3ML0036",
          entityAugmentor.getElementDisplayName(this, entity),
          message[0],
          message[1]);
          
        throw new ToolsModelException(s); 
      }
    }
    else
    {
      m_XmiContent.removeChild(entity);

      //the model has changed
      m_ModelDataState = MODEL_DATA_CHANGED;
    }
  }

  public  void deleteFromWorkspace(Element link)
  {
    if (link == null)
    {
      String s = ModelMessages.getInstance().getString(
        "C3ML0006", 
        getClass().getName() + 
        ".deleteFromWorkspace");
      throw new ToolsModelException(s);
    }

    //not a reference, we cannot delete it if it's a original element
    if (!ToolsModelUtil.isReference(link))
    {
      String s = ModelMessages.getInstance().getString(
        "C3ML0005", 
        getClass().getName() + 
        ".deleteFromWorkspace");
      throw new ToolsModelException(s);
    }

    //a link must have a parent : the document model
    Element parent = (Element)link.getParentNode();
    // The link needs a parent because deleteNode removes it from there.
    if (parent == null)
    {
      String s = 
        ModelMessages
          .getInstance()
          .getString(
            "C3ML0005", 
            getClass().getName() + ".deleteFromWorkspace");
      throw new ToolsModelException(s);
    }

    //remove the link from it's parent
    deleteNode(link);

    //fire an event of model modification (NODE_DELETED: link deleted)
    XMLModelEvent e = 
      new XMLModelEvent(this, XMLModelEvent.NODE_DELETED, link);
    getModelSupport().fireLinkEvent(e);
  }

  public  void deleteNode(Element entityNode)
  {
    ModelMessages messages = ModelMessages.getInstance();

    //the node must not be null!!
    if (entityNode == null)
    {
      String p = getClass().getName();
      String s = 
        messages.getString(
          "C3ML0006", 
          p + ".deleteNode");
      throw new ToolsModelException(s);
    }

    //get the tag name to determine the entity augmentor
    String type;
    if (ToolsModelUtil.isReference(entityNode))
    {
      type = ToolsModelUtil.getEntityFromReference(entityNode);
    }
    else
    {
      //the entity itself
      type = entityNode.getTagName();
    }
    //get the augmentor for that tag
    ElementAugmentor e_augmentor = getAugmentor(type);

    e_augmentor.deleteNode(this, entityNode);
  }

  public  void deleteNode(Element entityNode, ElementAugmentor entityAugmentor)
  {
    ModelMessages messages = ModelMessages.getInstance();

    //the augmentor must not be null!!
    if (entityAugmentor == null)
    {
      String p = getClass().getName();
      p += ".deleteNode";
      String s = messages.getString("C3ML0006", p);
      throw new ToolsModelException(s);
    }

    //we can only delete nodes inside a document element structure 
    if (isIdentifiableElement(entityNode))
    {
      String p = getClass().getName();
      p += ".deleteNode";
      String s = messages.getString("C3ML0005", p);
      throw new ToolsModelException(s);
    }

    Element e = entityNode;
    //go up to the root of that document and remember the root
    Node parent = e.getParentNode();
    if (parent == null)
    {
      String name = e.getAttribute("xmi.label");
      String s = messages.getString("C3ML0018", name);
      throw new ToolsModelException(s);
    }

    Document doc = parent.getOwnerDocument();
    if (doc == null)
    {
      String name = e.getAttribute("xmi.label");
      String s = messages.getString("C3ML0016", name);
      throw new ToolsModelException(s);
    }

    Element root = doc.getDocumentElement();
    if (root == null)
    {
      String name = doc.getNodeName();
      String s = messages.getString("C3ML0014", name);
      throw new ToolsModelException(s);
    }

    XLink docLink = null;
    String docKey_b = null;
    if (isIdentifiableElement(root))
    {
      docLink = new XLink(root, false);
      docKey_b = docLink.toAttribute();
    }
    int doLaterState = 1;

    //determine whether the document can be edited, so that it can be saved later correctly
    if (isUsingWebRepository()) 
    {
      // A document is treated as editable when it has no document key, when it is a new, purely
      // local document, or when the repository reports it editable.
      if (docKey_b != null && 
          m_NewDocuments.get(docKey_b) == null &&
          !m_Repository.isDocumentEditable(docLink.getRelativePath(),  docLink))
      {
        // A zero state means the removal is allowed but the model is neither marked as changed nor
        // the document recorded as changed.
        doLaterState = 0;

        //only references may be deleted from a document that is not editable
        if (!ToolsModelUtil.isReference(entityNode))
        {
          String name = 
            entityAugmentor.getElementDisplayName(this, root);
          String s = 
            messages.getString("C3ML0030", name);
          throw new ToolsModelException(s);
        }
      }
    }

    //clone the doc element before it's modified
    Element oldDoc = null;
    if (isUsingWebRepository())
    {
      // The clone must be taken before any connection or node is removed, so that it holds the
      // document exactly as it was before this deletion.
      oldDoc = ToolsModelUtil.cloneElement(root);
    }

    //we are dealing with a node that has children 
    //which might be connections and connections themselves
    //determine all connections having this node as source or target
    if (isNode(entityNode))
    {
      NodeList children = parent.getChildNodes();
      //it is very unlikely that there are more than 4 connections here
      Vector connections = new Vector(4, 2);
      // Connections are first collected and only removed in a second loop, because removing
      // children while walking the live child list would shift the indexes and skip entries.
      for (int i = 0; i < children.getLength(); i++)
      {
        Node child = children.item(i);
        if (child.getNodeType() == Node.ELEMENT_NODE &&
            isConnection((Element) child))
        {
          Element connection = (Element) child;
          String baseData = 
            ToolsModelUtil.getNodeFromConnectionData(connection.getAttribute("source"));
          String target = 
            ToolsModelUtil.getNodeFromConnectionData(connection.getAttribute("target"));
          // A connection is removed if either its source or its target names this node's xmi.uuid,
          // so connections in both directions go together with the node.
          if (baseData.equals(entityNode.getAttribute("xmi.uuid")) ||
              target.equals(entityNode.getAttribute("xmi.uuid")))
          {
            connections.addElement(connection);
          }
        }
      }
      //loop all connections we collected to delete them
      for (int i = 0; i < connections.size(); i++)
      {
        Element connection = (Element) connections.elementAt(i);

        //remove the link from it's parent
        parent.removeChild(connection);

        //fire an event of model modification (NODE_DELETED: link deleted)
        XMLModelEvent connectionEvent = 
          new XMLModelEvent(this, XMLModelEvent.NODE_DELETED, connection);
        getModelSupport().fireLinkEvent(connectionEvent);
      }
    }

    //remember the node's sibling in case we can't delete the node
    //and the modifications must be undone
    Node sibling = entityNode.getNextSibling();

    //remove the node from its parent
    parent.removeChild(entityNode);
    //now modify the hashtables for the reason that the entire document is updated
    if (isUsingWebRepository() && docLink != null)
    {
      // Edits to a new document are only logged against its pre-edit clone; new documents never
      // enter the changed-document tables, since they exist only locally.
      if (m_NewDocuments.get(docKey_b) == null)
      {
        // A non-editable document is not recorded as changed: only a reference was removed from
        // it, and that removal is not saved back to the repository.
        if (doLaterState == 1)
        {
          this.putToHashtable(m_ChangedDocuments,
                       m_ChangedDocumentsDelta, 
                       m_ChangedDocumentsChanged,
                       docKey_b,
                       root,
                       oldDoc);
        }
      }
      else
        logChangeInHashtable(m_NewDocumentsChanged, docKey_b, oldDoc);
    }

    //checking the content of the document does unfortunately not throw valid exceptions
    //hence we must implicitly check this
    if (!m_dtd.checkContent((com.ibm.xml.parser.TXElement) parent))
    {
      //insert the node again since something did not work
      parent.insertBefore(entityNode, sibling);

      String s = messages.getString("C3ML0029", entityAugmentor.getElementDisplayName(this, entityNode));
      throw new ToolsModelException(s);
    }

    //the model has changed, but only if the document was editable
    if (doLaterState == 1)
      m_ModelDataState = MODEL_DATA_CHANGED;
  }                                             
  
  /**
   * Deletes all links of the given type pointing to the entity
   */
  public void deleteReferences(Element entity, String linkType)
  {
    ModelMessages messages = ModelMessages.getInstance();

    //a child node must not be null
    if (entity == null || linkType == null || linkType.equals(""))
    {
      String p = getClass().getName();
      p += ".deleteReferences";
      String s = messages.getString("C3ML0006", p);
      throw new ToolsModelException(s);
    }                                   

    //get the entity's link to use
    String thePath = 
      new XLink(entity, isUsingWorkspaceRepository()).toAttribute();

    //search through the m_RootElement of the model for all links of that type
    NodeList linksList = m_RootElement.getElementsByTagName(linkType);
    // Each matching link is deleted through deleteNode, which also applies the editability and DTD
    // checks of its document.
    for (int i = 0; i < linksList.getLength(); i++)
    {
      Element link = (Element) linksList.item(i);
      String hrefPath = link.getAttribute("href");
      //does the link's href field point to the entity?
      if (thePath.equals(new XLink(hrefPath).toAttribute()))
      {
        if (link.getParentNode() != null)
        {
          deleteNode(link);

          //fire an event of model modification (NODE_DELETED: link deleted)
          XMLModelEvent e = 
            new XMLModelEvent(this, XMLModelEvent.NODE_DELETED, link);
          getModelSupport().fireLinkEvent(e);
        }
      }
    }
  }

  /**
   * Expands all referenceCollections with completeSet="true".
   * Their children are removed and replaced by the references to the
   * documents of all installed collections which the DTD allows inside them.
   * The collection path is built from the collectionPath attribute.
   */
  protected void expandCollections()
  {
    // get all referenceCollections

    ElementVector referenceCollections = 
      getListedElements(m_RootElement, "referenceCollection");

    for (int r = 0; r < referenceCollections.getLength(); r++)
    {
      Element refCollection = referenceCollections.item(r);

      String completeSet = refCollection.getAttribute("completeSet");
      if (completeSet != null && completeSet.equals("true"))
      {
        String refCollectionType = refCollection.getTagName();
        Document myDoc = refCollection.getOwnerDocument();

        // erase all children, we have to create new ones

        Node child;
        // Existing children are discarded because a complete set is always rebuilt from scratch
        // from the installed collections.
        while ((child = refCollection.getFirstChild()) != null)
        {
          refCollection.removeChild(child);
        }

        // find possible elements against the DTD

        Hashtable al = m_dtd.prepareTable(refCollectionType);
        Hashtable elems = 
          m_dtd.getInsertableElements(
            refCollection, 
            0, 
            al);

        Enumeration e = elems.elements();
        while (e.hasMoreElements())
        {
          InsertableElement ie = (InsertableElement) e.nextElement();

          // skip elements which shouldn't be inserted
          if (ie.name.equals(" *ERROR* ")
            || ie.name.equals("#PCDATA")
            || ie.name.equals(" *EOC* "))
            continue;

          if (isReference(m_dtd, ie.name))
          {
            String collectionName = getEntityFromReference(ie.name);
            String collectionPath = 
              refCollection.getAttribute("collectionPath");
            // With no collectionPath the collection name alone is the path, otherwise it is
            // appended, for example "base" and "forms" give "base/forms".
            if (collectionPath == null || collectionPath.equals(""))
            {
              collectionPath = collectionName;
            }
            else
            {
              collectionPath += "/" + collectionName;
            }
            if (isCollectionInstalled(collectionPath))
            {
              ElementVector elements = 
                getOnServerDocReferences(collectionPath, collectionName);
              for (int i = 0; i < elements.getLength(); i++)
              {
                insertNode(refCollection, elements.item(i));
              }
            }
          }
        }
      }
    }
  }

  protected Element findElement(Element rootEl, XLink link)
  {
    Element result = null;

    String xmiID = link.getID();
    com.ibm.xml.xpointer.XPointer xPointer = link.getXPointer();

    // An element is only found when the link carries an ID and the workspace repository is used;
    // otherwise null is returned.
    if (xmiID != null)
    {
      if (isUsingWorkspaceRepository())
      {
        NodeList subList = rootEl.getChildNodes();

        for (int i = 0; i < subList.getLength(); i++)
        {
          Node o = subList.item(i);

          if (o.getNodeType() != Node.ELEMENT_NODE)
            continue;

          Element subEl = (Element) o;
          String curID = subEl.getAttribute("xmi.id");

          // Only direct children of the root are searched, not deeper descendants.
          if (curID != null && curID.equals(xmiID))
          {
            return subEl;
          }
        }
      }
    }

 
    return result;
  }

  public  String generateUniqueName(
    Element entity,
    Element subElement)
  {
    String name;

    ModelMessages messages = ModelMessages.getInstance();

    if (entity == null || 
        subElement == null)
    {
      String s = 
        messages.getString(
          "C3ML0006",
          getClass().getName() + ".generateUniqueName");
      throw new ToolsModelException(s);
    }

    //get the tag name to determine the entity augmentor
    String type;
    if (ToolsModelUtil.isReference(entity))
    {
      type = ToolsModelUtil.getEntityFromReference(entity);
    }
    else
    {
      //the entity itself
      type = entity.getTagName();
    }
    ElementAugmentor augmentor = getAugmentor(type);
    name = augmentor.generateUniqueName(this, entity, subElement);

    return name;
  }

  public  String generateUniqueName(
    Element entity,
    Element subElement,
    ElementAugmentor subentityAugmentor)
  {
    // declare the final return name and all temporay values
    String name;
    NodeList children;
    Node child;
    Element entityResolved;
    Element subElemResolved;
    String subElementLabel;

    ModelMessages messages = ModelMessages.getInstance();

    //check for the given arguments
    if (subentityAugmentor == null)
    {
      String s = 
        messages.getString(
          "C3ML0006",
          getClass().getName() + ".generateUniqueName");
      throw new ToolsModelException(s);
    }

    //is the entity already a model entity or a link?? 
    if (ToolsModelUtil.isReference(entity))
    {
      entityResolved = resolveReference(entity);
    }
    else
    {
      entityResolved = entity;
    }

    //store the sub entities label
    subElementLabel = subElement.getAttribute("xmi.label");

    //start the iteration 
    boolean changed = true;
    // The scan restarts from the first child after every rename, because the new name may clash
    // with a child that was already checked. For example "Task" becomes "Task_1", then "Task_2" if
    // "Task_1" also exists.
    while (changed)
    {
      changed = false;

      //check if any child of the entity already has the same name
      children = entityResolved.getChildNodes();
      for (int i = 0; i < children.getLength(); i++)
      {
        child = children.item(i);
        if (child.getNodeType() == Node.ELEMENT_NODE)
        {
          subElemResolved = (Element) child;
          String label;

          // References are compared by their title, other children by their xmi.label.
          if (ToolsModelUtil.isReference(subElemResolved))
          {
            label = subElemResolved.getAttribute("title");
          }
          else
          {
            label = subElemResolved.getAttribute("xmi.label");
          }
          if (label.equals(subElementLabel))
          {
            //first get the counter value to increment 
            //it by 1 and set it to the name again
            int index = subElementLabel.lastIndexOf("_");
            if (index != -1)
            {
              String counter = 
                subElementLabel.substring(index + 1);
              // A suffix like "_7" becomes "_8"; a non-numeric suffix such as "Task_a" gets "_1"
              // added, giving "Task_a_1".
              try
              {
                //get suffix and increment it
                Integer counterVal = new Integer(counter);
                int intVal = counterVal.intValue() + 1;

                //build the new name with the added counter
                String intString = new Integer(intVal).toString();
                name = 
                  subElementLabel.substring(0, index) + 
                  "_" + 
                  intString;

                subElementLabel = name;
                changed = true;
              }
              //there is no suffix in the name
              //therefore, we add a suffix with 1 as counter
              catch (NumberFormatException nfe)
              {
                // A label ending in "_" has an empty suffix, which fails to parse, so only "1" is
                // appended to avoid a double underscore.
                if (subElementLabel.endsWith("_"))
                {
                  subElementLabel += "1";
                }
                else
                {
                  subElementLabel += "_1";
                }
                changed = true;
              }
            }
            else
            {
              subElementLabel += "_1";
              changed = true;
            }
            // After the first clash the child loop stops and the while loop rescans with the new
            // label.
            break;
          }
        }
      }
    }
    //return the new name created 
    return subElementLabel;
  }

  public  ElementVector getAllEditableReferences()
  {
    ElementVector allEditableReferences = new ElementVector();
    Hashtable localDocumentReferences = new Hashtable();
    assembleEditableReferences(m_RootElement, allEditableReferences, localDocumentReferences);

    return allEditableReferences;
  }

  /**
   * Returns references to all local, new and changed documents, keyed by their href.
   */
  private  Hashtable getAllLocalDocumentReferences()
  {
    //collect the references of all local documents from the repository
    Vector localDocumentReferences = 
      m_Repository.getAllLocalDocumentReferences(this);

    int initalCapacity = 
      
      localDocumentReferences.size() + 
      m_ChangedDocuments.size() + 
      m_NewDocuments.size();
    // The capacity is sized for the expected entry count. For example 10 local, 3 changed and 2
    // new documents give 15 * 1.4 + 1 = 22.
    Hashtable linksHashtable = new Hashtable((int)(initalCapacity * 1.4 + 1.0));

    //store all the local document links within the map, as a hastable
    for (int i = 0; i < localDocumentReferences.size(); i++)
    {
      Element docRef = (Element) localDocumentReferences.elementAt(i);

      String nodeName = docRef.getAttribute("href");
      linksHashtable.put(nodeName, docRef);
    }

    // New and changed documents are put after the repository references, so for the same href they
    // replace the repository entry.
    Enumeration e = m_NewDocuments.keys();
    while (e.hasMoreElements())
    {
      Object key = e.nextElement();
      Element obj = (Element) m_NewDocuments.get(key);
      XLink xlink = new XLink(obj, false);
      linksHashtable.put(key, createReference(obj));
    }

    e = m_ChangedDocuments.keys();
    while (e.hasMoreElements())
    {
      Object key = e.nextElement();
      Element obj = (Element) m_ChangedDocuments.get(key);
      XLink xlink = new XLink(obj, false);
      linksHashtable.put(key, createReference(obj));
    }

    return linksHashtable;
  }

  /**
   * Gets the application that owns this model.
   */

  public  Application getApplication()
  {
    // Without an application key the default application is used.
    if (appKey == null)
    {
      return Application.getApplication();
    }

    return Application.getApplication(appKey);
  }

  /**
   * Gets the application key that owns this model.
   */
  public  String getApplicationKey()
  {
    return appKey;
  }
  
  

  /**
   * Finds the value of the given attribute for the current entity, 
   * and its resolved reference as well as its type.
   * This means that the following call order is done for the attribute
   * retrieval: entity, resolved reference, type.
   * 
   * @param entity the model's entity (may be a reference)
   * @param attributeName the name of the attribute to search for
   * @see BaseModel#getType(Element) getType(Element), 
   * ToolsModelUtil#isReference(Element) isReference(Element)
   * @return the attribute value found, null if there is no such attribute
   */
  public  String getAttribute(
    Element entity,
    String attributeName)
  {
    ModelMessages messages = ModelMessages.getInstance();

    //the input parameters must not be null
    if (entity == null || attributeName == null || attributeName.equals(""))
    {
      String s = 
        messages.getString(
          "C3ML0006",
          getClass().getName() + ".getAttribute");
      throw new ToolsModelException(s);
    }
    String attributeValue;
    //search for the given entity name if the attribute is specified as a owned attribute
    if (entity.getAttribute(attributeName) != null && !entity.getAttribute(attributeName).equals(""))
    {
      attributeValue = entity.getAttribute(attributeName);
    }
    else
    {
      //check if the attribute is part of the refererence
      if (ToolsModelUtil.isReference(entity))
      {
        //resolve the reference so that we can get the referenced element's attributes
        Element resolvedReference = resolveReference(entity);
        if (resolvedReference.getAttribute(attributeName) != null && !resolvedReference.getAttribute(attributeName).equals(""))
        {
          attributeValue = 
            resolvedReference.getAttribute(attributeName);
          // A value found on the resolved reference is returned at once, before the type is
          // consulted.
          return attributeValue;
        }
      }
      //search for the given entity type name if the attribute is specified as a stereotype attribute 
      Element stereotype = getType(entity);
      if (stereotype != null)
      {
        attributeValue = stereotype.getAttribute(attributeName);
      }
      else
      {
        //the attribute is nowhere to find
        attributeValue = null;
      }
    }
    return attributeValue;
  }

  /**
   * Get the augmentor for an element in that specific model.
   * @param entityName name of the element to get the augementor for
   * @return the model's augmentor if it was found, the default augmentor instead
   */
  protected  ElementAugmentor getAugmentor(String entityName)
  {
    //check the correctness of the input parameters
    if (entityName == null || entityName.equals(""))
    {
      String s = 
        ModelMessages
          .getInstance()
          .getString(
            "C3ML0006", 
            getClass().getName() + ".getAugmentor");
            
      throw new ToolsModelException(s);
    }
    ElementAugmentor entityAugmentor = null;
    String className = null;
    Class augmentorClass = null;

    //check if the augmentor for the given type is in the list of augmentors
    //if yes then we just return it since we determined it previously
    String augmentorPostfix = "Augmentor";
    // The cache also holds the default augmentor for names without their own class, so the class
    // lookup is tried only once per entity name.
    Object augmentor = m_Augmentors.get(entityName);
    if (augmentor != null)
    {
      entityAugmentor = (ElementAugmentor) augmentor;
    }
    else
    {
      //determine the className, reflection requires the full class name
      if (m_AugmentorsPackage != null && !m_AugmentorsPackage.equals(""))
      {
        className =
          m_AugmentorsPackage + "." + entityName + augmentorPostfix;
      }
      else
      {
        className =
          entityName + augmentorPostfix;
      }

      //check if the class name is valid before trying to load it
      if (!C3MLUtil.isClassNameValid(className))
      {
        String s = 
          ModelMessages
            .getInstance()
            .getString("C3ML0066", className);
        throw new ToolsModelException(s);
      }

      //load the class, use the default augmentor instead of non-existing classes
      try
      {
        augmentorClass = Class.forName(className);
        try
        {
          //since we now know that the class is found, we will try to gather an instance
          entityAugmentor = 
            (ElementAugmentor) augmentorClass.newInstance();
        }
        //augmentor cannot be instantiated
        catch (InstantiationException ie)
        {
          String s = 
            ModelMessages
              .getInstance()
              .getString("C3ML0019", className);
          throw new ToolsModelException(s);
        }
        //the default constructor is not accessible
        catch (java.lang.IllegalAccessException i)
        {
          String s = 
            ModelMessages
              .getInstance()
              .getString("C3ML0020", className);
          throw new ToolsModelException(s);
        }
      }
      //the augmentor class could not be found, proceed with the default augmentor
      catch (ClassNotFoundException cnf)
      {
        // A missing class is not an error; the default augmentor is used, while classes that exist
        // but cannot be instantiated raise an exception.
        entityAugmentor = m_Augmentor;
      }

      //now that we have the augmentor, store it with the entity type
      //to save resources and time later when we need to get that augmentor
      m_Augmentors.put(entityName, entityAugmentor);
    }

    return entityAugmentor;
  }

  protected abstract String getAugmentorsPackage();

  /**
   * Returns the changed document references in this model, i.e. all changed documents. 
   */
  public  ElementVector getChangedDocReferences()
  {
    //initialize the vector we want to return
    ElementVector changedDocumentRefs = new ElementVector();
    //loop all changed document Elements to create it's references
    Enumeration e = m_ChangedDocuments.elements();
    while (e.hasMoreElements())
    {
      Element element = (Element)e.nextElement();
      changedDocumentRefs.append(createReference(element));
    }
    return changedDocumentRefs;
  }

  public  ResourceProperties getDocumentProperties(
    XLink link,
    String appUUID)
  {
    ModelMessages messages = ModelMessages.getInstance();
    
    if (link == null)
    {

      String s =
        messages.getString(
          "C3ML0006",
          getClass().getName() + ".getDocumentProperties");
      throw new ToolsModelException(s);
    }
    //check if the document is already in our hashtable
    Element doc = openedWebDAVDocument(link);
    ResourceProperties properties;
    //the doc was found, so read it's resource properties from the document itself
    if (doc != null)
    {
      Element metadata = createMetadata(doc);
      properties =
        new ResourceProperties(
          link,
          getElementDisplayName(doc),
          doc.getAttribute("icon"),
          metadata);
      //create the resouce properties instance and detrermine if we should display the user or the lock time
      properties = createResourceProperties(properties, appUUID);
    }
    else
    {
      String relativeLink = link.getRelativePath();
      String key = link.getID();
      //get all the properties of the relative link and pick the one of that key
      Hashtable resources = m_Repository.getDocumentProperties(relativeLink, false);
      // Without an entry for that ID, null is returned.
      properties = (ResourceProperties) resources.get(key);
      //create the resouce properties instance and detrermine if we should display the user or the lock time
      if (properties != null)
      {
        properties = createResourceProperties(properties, appUUID);
      }
    }
    return properties;
  }

  public  Vector getDocumentProperties(
    String relativeLink,
    String appUUID,
    boolean refresh)
  {
    ModelMessages messages = ModelMessages.getInstance();

    if (relativeLink == null || relativeLink.equals("") || appUUID == null || appUUID.equals(""))
    {
      String s =
        messages.getString(
          "C3ML0006",
          getClass().getName() + ".getDocumentProperties");
      throw new ToolsModelException(s);
    }
    
    Vector properties = new Vector();
    
    //only a webRepository has resource properties for a relative link
    if (isUsingWebRepository())
    {
      //collect all new documents that also have the same relative path here
      Enumeration e = m_NewDocuments.elements();
      while (e.hasMoreElements())
      {
        Element doc = (Element) e.nextElement();
        XLink xlink = new XLink(doc, false);
        if (xlink.getRelativePath().equals(relativeLink))
        {
          Element metadata = createMetadata(doc);
          properties.addElement(
            createResourceProperties(
              new ResourceProperties(
                xlink,
                getElementDisplayName(doc),
                doc.getAttribute("icon"),
                metadata),
              appUUID));
        }
      }

      //add the properties the repository holds for the relative link
      Enumeration props = m_Repository.getDocumentProperties(relativeLink, refresh).elements();
      while (props.hasMoreElements())
      {
        properties.addElement(
          createResourceProperties((ResourceProperties) props.nextElement(), appUUID));
      }
      return properties;
    }
    // Without a web repository the list is always empty.
    return properties;
  }

	/** Returns the properties saved for a requested document */
	public ResourceProperties getDocumentProperties(Element ref)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check incoming parameter
		if(ref == null)
		{
			String args = getClass().getName() + ".getDocumentProperties" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		if(!ToolsModelUtil.isReference(ref))
		{
			String args = getClass().getName() + ".getDocumentProperties" ;
			throw new ToolsModelException(msgs.getString("C3ML0005",args));
		}

		// A reference without an href, or with an empty one, gives null rather than an exception.
		String docXlink = ref.getAttribute("href") ;

		// now retrieve the document properties
		if ((docXlink != null) &&
			(!docXlink.equals("")))
		{
			XLink xlink = new XLink(docXlink);
			// Passes the entity named by the reference along with the parsed link, so the overload
			// can pick the properties for that entity type.
			return getDocumentProperties(xlink,
									ToolsModelUtil.getEntityFromReference(ref));
		}
		else return null ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getElementByTagName(java.lang.String)
	 */
	public Element getElementByTagName(String tag)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((tag == null)||
		   (tag.equals("")))
		{
			String args = getClass().getName() + ".getElementByTagName" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		Element element = null ;

		// check if a root element is available
		if(m_RootElement != null)
		{
			// Descendants are searched at any depth in document order, and only the first match is
			// returned. With no root element or no match the result is null.
			NodeList nl = m_RootElement.getElementsByTagName(tag) ;
			if(nl.getLength() > 0)
			{
				element = (Element)nl.item(0) ;
			}
		}

		return element ;
	}

	/**
	 * Returns an Element with the given tag name.
	 */
	protected Element getElementByTagName(Element container,
												 String tag)
	{
		Element child = null ;

		if(container != null)
		{
			// get the list of elements with the tag name
			NodeList nl = container.getElementsByTagName(tag) ;
			if(nl.getLength() > 0)
			{
				child = (Element)nl.item(0) ;
			}
		}

		return child ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getElementDisplayName(org.w3c.dom.Element)
	 */
	public String getElementDisplayName(Element element)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if(element == null)
		{
			String args = getClass().getName() + ".getElementDisplayName" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		String displayName ;

		// get the element's tag name
		String tag = element.getTagName() ;

		// get the augmentor for the element
		ElementAugmentor augmentor = getAugmentor(tag) ;
		displayName = augmentor.getElementDisplayName(this, element) ;

		return displayName ;
	}

	/**
	 * Returns the display name for an element with the specified augmentor.
	 * @param element		The element.
	 * @param augmentor		The augmentor object.
	 * @return				The displayable name for the element. This is the value of the
	 *						<code>xmi.label</code> attributes. In case the value is empty,
	 * 						the entry of the tag names bundle for the tag name will be returned. <br>
	 *						For references this will return the value of the <code>title</code>
	 *						attribute.
	 */
	public String getElementDisplayName(Element element,
										ElementAugmentor augmentor)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if(augmentor == null)
		{
			String args = getClass().getName() + ".getElementDisplayName" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// check if the element is a reference and get the appropriate attributes for the
		// display name
		String displayName ;
		// A null element fails here or below, since only the augmentor is checked.
		if (ToolsModelUtil.isReference(element))
		{
			displayName = element.getAttribute("title");
		}
		else
		{
			displayName = element.getAttribute("xmi.label") ;
		}

		// in case the value is empty, take the element's tag name
		if((displayName == null)||(displayName.equals("")))
		{
			TagNamesBundle tagBundle = TagNamesBundle.getInstance() ;
			displayName = tagBundle.getString(element.getTagName());
		}

		return displayName ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getElementsByTagName(java.lang.String)
	 */
	public ElementVector getElementsByTagName(String tag)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((tag == null)||
		   (tag.equals("")))
		{
			String args = getClass().getName() + ".getElementByTagName" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// With no root element the result is an empty vector, not null.
		ElementVector elements = new ElementVector();

		// check if a root element is available
		if(m_RootElement != null)
		{
			NodeList nl = m_RootElement.getElementsByTagName(tag) ;
			elements = new ElementVector(nl);
		}

		return elements ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getEntityFromReference(java.lang.String)
	 */
	public String getEntityFromReference(String ref)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((ref == null)||
		   (ref.equals("")))
		{
			String args = getClass().getName() + ".getEntityFromReference" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// get the default entity type from the appropriate attribute
		String entity = m_dtd.getAttributeDeclaration(ref,"refType").getDefaultStringValue();

		return entity ;
	}

	public String getIconName(Element element)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if(element == null)
		{
			String args = getClass().getName() + ".getIconName" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		String tag = element.getTagName() ;
		// For a reference the augmentor is chosen by the referenced entity, not by the reference's
		// own tag.
		if (ToolsModelUtil.isReference(element))
		{
			tag = ToolsModelUtil.getEntityFromReference(element);
		}

		ElementAugmentor augmentor = getAugmentor(tag) ;
		String icon = augmentor.getIconName(this,element) ;

		return icon ;
	}

	public String getIconName(Element element, ElementAugmentor augmentor)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if(augmentor == null)
		{
			String args = getClass().getName() + ".getIconName" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		String icon ;

		// first check if the element specifies an icon
		icon = element.getAttribute("icon") ;
		if((icon == null)||(icon.equals("")))
		{
			// if no icon is specified, check if the element encloses a specific type
			// and if yes take the icon specified for the type
			NodeList nl = element.getChildNodes() ;
			// Only direct children whose tag equals the type reference name are considered. If
			// several match, the last one's icon wins, and its empty value can overwrite an
			// earlier one.
			String typeName = ToolsModelUtil.getTypeRefFromEntity(element.getNodeName());

			for(int i = 0 ; i < nl.getLength() ; i++)
			{
				Node child = nl.item(i) ;
				if(child.getNodeType() == child.ELEMENT_NODE)
				{
					if(child.getNodeName().equals(typeName))
					{
						Element type = (Element)child ;
						icon = type.getAttribute("icon") ;
					}
				}
			}
		}

		return icon ;
	}

	/**
	 * Returns a list of elements within an element referenced by a specific tag.
	 * @param element		The element to extract the list of elements from.
	 * @param tag			The tag of the desired list.
	 */
	public ElementVector getListedElements(Element element,
												  String tag)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((tag == null)||
		   (tag.equals("")))
		{
			String args = getClass().getName() + ".getListedElements" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// create the vector
		ElementVector vector = new ElementVector();

		// determine the owner document of the content
		Document document = element.getOwnerDocument();

        // The DTD's insertable-element computation decides which child tags belong to the list
        // tag. The scratch element built below is never attached to the document.
        Hashtable stack = m_dtd.prepareTable(tag);
        Element list = document.createElement(tag);
		Enumeration insertEnum = m_dtd.getInsertableElements(list, 0, stack).elements();
		while(insertEnum.hasMoreElements())
		{
			InsertableElement insert = (InsertableElement) insertEnum.nextElement() ;
			// Only insertable names with a true status are collected. Their descendants at any
			// depth under element are appended in that order, and overlapping names give
			// duplicates.
			if(insert.status)
			{
				// receive the list of elements via getElementsByTagName()
				NodeList nl = element.getElementsByTagName(insert.name) ;
				for(int i = 0 ; i < nl.getLength() ; i++)
				{
					vector.append((Element)nl.item(i)) ;
				}
			}
		}

		return vector ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getLocalDocReferences(java.lang.String, java.lang.String)
	 */
	public ElementVector getLocalDocReferences(String docEntity,
												String refEntity)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((docEntity == null)||
		   (docEntity.equals("")))
		{
			String args = getClass().getName() + ".getOnServerDocReferences" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		ElementVector docVector ;

		// check if the model provides a repository object
		if(isUsingWebRepository())
		{
			// obtain a reference vector from the repository object
			docVector = m_Repository.getLocalDocumentReferences(this,m_dtd,docEntity,refEntity);

			// replace the resolved references by their updated versions
			for(int i = 0 ; i < docVector.size() ; i++)
			{
				Element element = (Element) docVector.elementAt(i) ;
				if(isReferenceResolved(element))
				{
					Element customizedElement = updateReference(element,resolveReference(element));
					if(customizedElement != null)
					{
						docVector.setElementAt(customizedElement,i);
					}
				}
			}
		}
		else
		{
			// otherwise create the vector here
			docVector = new ElementVector();
			Element document = null ;

			// get the list of document elements with the given tag name
			NodeList docElements = m_XmiContent.getElementsByTagName(docEntity);
			for(int i = 0 ; i < docElements.getLength() ; i++)
			{
				Element docElement = (Element) docElements.item(i);

				// add a reference for each document element
				String docLabel = docElement.getAttribute("xmi.label");
				String docIcon = docElement.getAttribute("icon");
				// The leading "|" marks a local id, so xmi.id "a1" becomes "|a1". An element
				// without xmi.id gives just "|".
				String docElementID = "|" + docElement.getAttribute("xmi.id");

				docVector.append(createReference(docLabel, docIcon,docElementID,
											getReferenceFromEntity(docElement.getTagName())));
			}
		}
		return  docVector;
	}

	/**
	 * Returns the owner and modification date of a specified document.
	 * Calling it for a model using the workspace repository throws a
	 * <code>ToolsModelException</code>.
	 * @param ref	The document reference to determine the information for.
	 * @return	The corresponding array describing the lock info.
	 */
	public String[]	getLockingUser(Element ref)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		//check the incoming reference
		if(ref == null)
		{
			String args = getClass().getName() + ".getLockingUser" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// check if the model is for the local repository or for the remote repository
		if (isUsingWorkspaceRepository())
		{
			String args = getClass().getName() + ".getLockingUser" ;
			throw new ToolsModelException(msgs.getString("C3ML0005",args));
		}
		else
		{
			// check if the provided element is a reference already
			if (ToolsModelUtil.isReference(ref))
			{
				// A reference is first resolved to its target element; a null result reaches the
				// XLink constructor unchanged.
				ref = resolveReference(ref);
			}

			// create the internal reference
			XLink xlink = new XLink(ref,false);
			String repaddr = xlink.getRelativePath() ;

			// forward the request to the repository object
			return m_Repository.getLockingUser(repaddr,xlink,ref);
		}
	}

	/**
	 * Returns the attribute element for the specified element of the model.
	 * @param element		The element to determine the attribute element for.
	 * @param attribute		The displayable name of the attribute to return.
	 * @return				The corresponding element within the model or
	 *						<code>null</code> in case the attribute element cannot be found.
	 */
	public Element getModelAttribute(Element element,String attribute)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((element == null)||
		   (attribute == null)||
		    attribute.equals(""))
		{
			String args = getClass().getName() + ".getModelAttribute" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// try to retrieve the model attribute from the direct children of the element.
		// only direct children are taken into account
		NodeList nl = element.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++)
		{
			Node cn = nl.item(i) ;
			if(cn.getNodeType() == cn.ELEMENT_NODE)
			{
				Element cell = (Element)cn ;
				if(isAttribute(cell))
				{
					// verify if the attribute is defined by the displayable name
					if(cell.getAttribute("xmi.label").equals(attribute))
					{
						return cell ;
					}
				}
			}
		}

		// no attribute element has been found.
		// therefore look at the element the reference is pointing to
		if(ToolsModelUtil.isReference(element))
		{
			// verify if the element pointed is available in the model
			Node ref = resolveReference(element) ;
			if(ref != null)
			{
				NodeList refList = ref.getChildNodes() ;
				for(int i = 0 ; i < refList.getLength() ; i++)
				{
					Node rn = refList.item(i) ;
					if(rn.getNodeType() == rn.ELEMENT_NODE)
					{
						Element cell = (Element)rn ;
						if(isAttribute(cell))
						{
							// verify if the attribute is defined by the displayable name
							if(cell.getAttribute("xmi.label").equals(attribute))
							{
								return cell ;
							}
						}
					}
				}
			}
		}

		// try with the attributes of the type enclosed by the element
		Node type = getType(element) ;

		if(type != null)
		{
			// iterate over the children of the type and look for an attribute
			NodeList typeList = type.getChildNodes() ;
			for(int i = 0 ; i < typeList.getLength() ; i++)
			{
				Node tn = typeList.item(i) ;
				if(tn.getNodeType() == tn.ELEMENT_NODE)
				{
					Element cell = (Element)tn ;
					if(isAttribute(cell))
					{
						// verify if the attribute is defined by the displayable name
						if(cell.getAttribute("xmi.label").equals(attribute))
						{
							return cell ;
						}
					}
				}
			}
		}

		return null ;
	}

	/**
	 * Returns the ModelSupport for this model.
	 * @return	Returns the ModelSupport for this model.
	 */
	public ModelSupport getModelSupport()
	{
		return m_ModelSupport ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getNewDocReferences(java.lang.String)
	 */
	public ElementVector getNewDocReferences(String entity)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((entity == null)||
		   (entity.equals("")))
		{
			String args = getClass().getName() + ".getNewDocReferences" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		ElementVector vector = new ElementVector();

		// check the type of the model
		if (isUsingWebRepository())
		{
			// iterate over all new document and add all references of the requested
			// entity type
			Enumeration docEnum = m_NewDocuments.elements();
			while(docEnum.hasMoreElements())
			{
				Element e = (Element)docEnum.nextElement();
				if(e.getTagName().equals(entity))
				{
					Element ref = createReference(e);
					vector.append(ref);
				}
			}
		}
		else
		{
			// in case of the local model, no new document references have to be created
			return vector ;
		}

		return vector ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getOnServerDocReferences(java.lang.String, java.lang.String)
	 */
	public ElementVector getOnServerDocReferences(String docEntity,
													String refEntity)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((docEntity == null)||
		   (docEntity.equals("")))
		{
			String args = getClass().getName() + ".getOnServerDocReferences" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// check the type of the model
		if (isUsingWebRepository())
		{
			// obtain a reference vector from the repository object
			ElementVector docVector =
				m_Repository.getDocumentReferences(this,m_dtd,docEntity,refEntity);

			// replace the resolved references by their updated versions
			for(int i = 0 ; i < docVector.size() ; i++)
			{
				Element element = (Element) docVector.elementAt(i) ;
				if(isReferenceResolved(element))
				{
					Element customizedElement = updateReference(element,resolveReference(element));
					if(customizedElement != null)
					{
						docVector.setElementAt(customizedElement,i);
					}
				}
			}
			return docVector ;
		}
		else
		{
			// otherwise create the vector here
			ElementVector docVector = new ElementVector();

			// get the list of document elements with the given tag name
			NodeList docElements = m_XmiContent.getElementsByTagName(docEntity);
			for(int i = 0 ; i < docElements.getLength() ; i++)
			{
				Element docElement = (Element) docElements.item(i);

				// add a reference for each document element
				String docLabel = docElement.getAttribute("xmi.label");
				String docIcon = docElement.getAttribute("icon");
				String docElementID = "|" + docElement.getAttribute("xmi.id");

				Element docReference = createReference(docLabel, docIcon,docElementID,
											getReferenceFromEntity(docElement.getTagName())) ;
				docVector.append(docReference);
			}
			return  docVector;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getReferenceFromEntity(java.lang.String)
	 */
	public String getReferenceFromEntity(String entity)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((entity == null)||
		   (entity.equals("")))
		{
			String args = getClass().getName() + ".getReferenceFromEntity" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// The naming convention appends "Ref", so "Process" becomes "ProcessRef". The reverse
		// mapping strips it again.
		String reference = entity + "Ref" ;
		return reference ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getReferencesFromEntity(java.lang.String)
	 */
	public String[] getReferencesFromEntity(String entity)
	{
		// The base model knows exactly one reference tag per entity.
		String[] references = new String[1];
		references[0] =  getReferenceFromEntity(entity);

		return references ;
	}

	/**
	 * This method must be overridden to identify the type of the repository
	 * that should be connected.
	 * @return	An integer containing the repository type value.
	 */
	protected abstract int getRepositoryType() ;

	/**
	 * This method must be overridden to identify the access mode of the repository.
	 */
	protected abstract int getRepositoryMode() ;

	/**
	 * Returns the root element of this model.
	 */
	public Element getRootElement()
	{
		return m_RootElement ;
	}

	/** Returns the translation of an attribute element */
	public String getTranslatedAttribute(Element element,
											String attribute)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((element == null)||
		   (attribute == null))
		{
			String args = getClass().getName() + ".getTranslatedAttribute" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// get the value of the attribute
		String value = element.getAttribute(attribute);
		// An empty attribute value is returned as is, without any bundle lookup.
		if (value.equals(""))
		{
			return value ;
		}

		// Never true after value.equals above, since a null value would already have thrown
		// NullPointerException there.
		if (value == null)
		{
			return new String();
		}

		return getTranslatedString(element,value);
	}

	/** Returns the translation of a String */
	public String getTranslatedString(Element element,
										String toBeTranslated)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((element == null)||
		   (toBeTranslated == null))
		{
			String args = getClass().getName() + ".getTranslatedString" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// get the document element
		Document ownerDocument = element.getOwnerDocument();
		// Without an owner document or a document element no bundle name can be formed, so the
		// text is returned untranslated.
		if(ownerDocument == null) return toBeTranslated ;
		Element document = ownerDocument.getDocumentElement();
		if(document == null) return toBeTranslated ;

		// determine the extension package for the toolkit
		ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication() ;
		// A non-empty extension package gets a trailing dot, so "com.x" plus bundle "Doc" gives
		// "com.x.Doc". Otherwise the bundle name stays unqualified.
		String extPackage = toolkitApplication.getExtensionPackage();
		if((extPackage != null)&&
		   (!extPackage.equals("")))
		{
			extPackage += ".";
		}
		else
		{
			extPackage = "" ;
		}

		// first check if the element is a reference element. If this is
		// the case get the appropriate properties file from it.
		String value = "" ;
		if (ToolsModelUtil.isReference(element))
		{
			value = element.getAttribute("title");
			try
			{
				// Reference branch, first bundle attempt: the bundle name is the extension package
				// plus the reference's title attribute. Any lookup here that throws
				// MissingResourceException falls through to the next candidate; the original
				// string is returned only when every attempt fails.
				ResourceBundle resourceBundle = ResourceBundle.getBundle(extPackage + value);
				return resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
			}
			catch(MissingResourceException mre)
			{
				// if no property file can be found try the tag name of the element
				// as the name of the bundle
				try
				{
					String name = element.getNodeName() ;
					// Strips everything from the last "Ref" onward, so "ProcessRef" gives the
					// bundle base "Process". If the tag has no "Ref", lastIndexOf returns -1 and
					// substring throws StringIndexOutOfBoundsException, which this catch does not
					// handle.
					name = name.substring(0,name.lastIndexOf("Ref")) ;
					ResourceBundle resourceBundle = ResourceBundle.getBundle(extPackage + name);
					return resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
				}
				catch(MissingResourceException mre1)
				{
					// if a bundle could not be found continue in
					// the following code
				}
			}
		}

		// continue with the extension package and the name of the document
		try
		{
			ResourceBundle resourceBundle = ResourceBundle.getBundle(extPackage +
													document.getAttribute("xmi.label"));
			return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
		}
		catch(MissingResourceException mre)
		{
			// if no property file can be found again, try the tag name of the document
			// as the name of the bundle
			try
			{
				ResourceBundle resourceBundle = ResourceBundle.getBundle( extPackage +
																document.getNodeName());
				return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
			}
			catch(MissingResourceException mre1)
			{
				// if no property file can be found look for a reference to an entity type
				// among the children of the element or of its enclosing element

				// since attributes can be differentiated by their enclosed elements
				// an additional lookup for such attributes is necessary
				Node parent = null ;
				// An attribute may be nested inside an attribute group; in that case the search
				// for an entity-type reference moves up to the group's parent, so the enclosing
				// element's children are scanned.
				if(isAttribute(element) ||
				   isAttributeGroup(element))
				{
					// Casting a non-element parent (for example the Document node) throws
					// ClassCastException; a null parent casts fine.
					parent = (Element)element.getParentNode();
					if(parent != null)
					{
						if(isAttributeGroup((Element)parent))
						{
							Node grandParent = (Element)parent.getParentNode();
							if(grandParent != null)
							{
								parent = grandParent;
							}
						}
					}
					else
					{
						parent = element;
					}
				}
				else
				{
					parent = element;
				}

				Element entityElement = null ;

				// Only direct children are scanned. The first reference whose entity is an entity
				// type wins, because of the break.
				NodeList floatingElements = parent.getChildNodes();
				for(int i = 0 ; i < floatingElements.getLength() ; i++)
				{
					Node el = floatingElements.item(i);
					if(el.getNodeType() == el.ELEMENT_NODE)
					{
						if(ToolsModelUtil.isReference((Element)el))
						{
							String entity = ToolsModelUtil.getEntityFromReference((Element)el);
							if(ToolsModelUtil.isEntityType(entity))
							{
								entityElement = (Element)el ;
								break ;
							}
						}
					}
				}

				if(entityElement != null)
				{
					try
					{
						ResourceBundle resourceBundle = ResourceBundle.getBundle(extPackage +
									entityElement.getAttribute("title"));
						return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
					}
					catch(MissingResourceException mre2)
					{
						try
						{
							String name = entityElement.getNodeName() ;
							// Same "Ref" stripping as above, so the same
							// StringIndexOutOfBoundsException applies when the name lacks "Ref".
							name = name.substring(0,name.lastIndexOf("Ref")) ;
							ResourceBundle resourceBundle = ResourceBundle.getBundle(extPackage + name);
							return resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
						}
						catch(MissingResourceException mre3)
						{
						}
					}
				}

				// continue with the package and the name of the document without the extension
				String pack = "" ;
				try
				{
					// These lookups use the document's own "package" attribute instead of the
					// toolkit extension package.
					pack = document.getAttribute("package") ;
					if((pack == null)||(pack.equals("")))
					{
						pack = "" ;
					}
					else
					{
						pack = pack + "." ;
					}
					ResourceBundle resourceBundle = ResourceBundle.getBundle(pack +
											document.getAttribute("xmi.label"));
					return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
				}
				catch(MissingResourceException mre2)
				{
					try
					{
						ResourceBundle resourceBundle = ResourceBundle.getBundle(pack +
																document.getNodeName());
						return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
					}
					catch(MissingResourceException mre3)
					{
						// if no appropriate bundle could be found, fall back to the element
						// itself in case it is a reference to an entity type
						if(entityElement == null)
						{
							if(ToolsModelUtil.isReference(element) &&
							   ToolsModelUtil.isEntityType(ToolsModelUtil.getEntityFromReference(element)))
							{
								entityElement = element ;
							}
						}

						if(entityElement != null)
						{
							// Only a non-stale reference is swapped for the element it points to;
							// a stale one is used directly. A null from resolveReference would
							// make the next line throw.
							if(!isReferenceStale(entityElement))
							{
								entityElement = resolveReference(entityElement);
							}
							String p = entityElement.getAttribute("package");
							if((p == null)||
							   (p.equals("")))
							{
								p = "" ;
							}
							else
							{
								p = p + "." ;
							}

							try
							{
								ResourceBundle resourceBundle = ResourceBundle.getBundle(p + entityElement.getAttribute("xmi.label"));
								return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
							}
							catch(MissingResourceException mre5)
							{
								try
								{
									ResourceBundle resourceBundle = ResourceBundle.getBundle( p + entityElement.getNodeName());
									return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
								}
								catch(MissingResourceException mre6)
								{
								}
							}
						}

						// no bundle could be found
					}
				}
			}
		}

		// Reached when no bundle holds the key; the untranslated text is returned unchanged.
		return toBeTranslated  ;
	}		
	
	

	//-----------------------------------------------------------
	// Implementation of the AbstractModel interface
	//----------------------------------------------
		
	/**
	 * <p>
	 * Does nothing by default.
	 * </p>
	 */	
	public void	install()
	{
	}
		

	
	/**
	 * <p>
	 * Gets the Type of an element, returns null if none is set
	 * </p>
	 *
	 *		@param	element		Element to work with
	 *
	 *		@return	Element		The entity type reference of the entity
	 */
	public Element getType ( Element element )
	{	
		// Parameter validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( element == null )
		{
			String translatedMsg = msg.getString("C3ML0006", this.getClass().getName() + ".getType");
			throw new ToolsModelException ( translatedMsg );
		}

		// Construct the name of the element type from the passed element.
		String strElementName = element.getTagName ( );
		if ( ToolsModelUtil.isReference ( element ) )
		{
			// For a reference element, the name of the entity it points to is used instead of its
			// own tag.
			strElementName = ToolsModelUtil.getEntityFromReference ( element );
		}

		// Retrieve children of the specified element.
		NodeList list = element.getChildNodes ( );
		for ( int i = 0; i < list.getLength ( ); i++ )
		{
			// We are only interested in references that point to entity types.
			Node node = list.item ( i );
			if ( node.getNodeType ( ) == Node.ELEMENT_NODE &&
				ToolsModelUtil.isReference ( (Element) node ) &&
				ToolsModelUtil.isEntityTypeRef ( (Element) node ) &&
				!isReferenceStale ( (Element) node ) )
			{
				// See if the reference is to an entity type.
				Element typeElem = resolveReference ( (Element) node );
				if ( typeElem != null &&
					ToolsModelUtil.isEntityType ( typeElem ) &&
				 	typeElem.getTagName ( ).startsWith ( strElementName ) )
				{
					// It is. Return it.
					return typeElem;
				}
			}
		}

		// We did not find the type; return null.
		return null;
	}//end getType


	/**
	 * <p>
	 * Gets the reference of the entity type of an element, returns null if none is set
	 * </p>
	 * <p>
	 *		@param	element		Element to work with
	 * </p>
	 * <p>
	 *		@return	element		Reference to the entity type element
	 * </p>
	 */
	public Element getTypeReference ( Element element )
	{	
		// Parameter validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( element == null )
		{
			String translatedMsg = msg.getString( "C3ML0006", this.getClass().getName() + ".getTypeReference");
			throw new ToolsModelException ( translatedMsg );
		}

		// Retrieve children of the specified element.
		NodeList list = element.getChildNodes ( );
		for ( int i = 0; i < list.getLength ( ); i++ )
		{
			// We are only interested in references that point to entity types.
			Node node = list.item ( i );
			if ( node.getNodeType()==node.ELEMENT_NODE && ToolsModelUtil.isReference ( (Element) node ) )
			{
				Element reference = (Element)node;
				// The check is made on the entity name taken from the reference string. The
				// reference is not resolved, so this works even when the target cannot be found.
				if ( ToolsModelUtil.isEntityType ( ToolsModelUtil.getEntityFromReference ( reference ) ) )
				{
					// The reference element itself is returned, not the type it points to.
					return reference;
				}
			}
		}

		// We did not find the type; return null.
		return null;
	}//end getTypeReference


	/**
	 * <p>
	 * Gets the version status icon name for the element from the element's augmentor.
	 * </p>
	 * <p>
	 *		@param	element		Element to work with
	 * </p>
	 * <p>
	 *		@return	string		string to the version status icon to be displayed for the entry
	 *						or null if there is no icon available or required.
	 * </p>
	 * <p>
	 *		@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for the element
	 * </p>
	 */
	public String getVersionIconName ( Element element )
	{
		// Parameter validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( element == null )
		{
			String translatedMsg = msg.getString( "C3ML0006", this.getClass().getName()+".getVersionIconName" );
			throw new ToolsModelException ( translatedMsg );
		}

		// Construct the name of the element type from the passed element.
		String strElementName = element.getTagName ( );
		if ( ToolsModelUtil.isReference ( element ) )
		{
			strElementName = ToolsModelUtil.getEntityFromReference ( element );
		}
		// Icon lookup is always delegated to the augmentor for the element's entity name. The
		// overload taking an augmentor holds the default rule.
		ElementAugmentor augmentor = this.getAugmentor( strElementName );

		return augmentor.getVersionIconName( this, element );
	}
	
	
	/**
	 * <p>
	 * Gets the icon name for the element passed
	 * </p>
	 * <p>
	 *		@param	element		Element to work with
	 *		@param	augmentor
	 * </p>
	 * <p>
	 *		@return	string		string to the version status icon to be displayed for the entry
	 *						or null if there is no icon available
	 * </p>
	 * <p>
	 *		@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for the element
	 * </p>
	 */
	public String getVersionIconName ( Element element, ElementAugmentor augmentor )
	{
		// Parameter validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( element == null )
		{
			String translatedMsg = msg.getString( "C3ML0006", this.getClass().getName()+".getVersionIconName" );
			throw new ToolsModelException ( translatedMsg );
		}

		// See if we should even bother.
		if ( isUsingWorkspaceRepository ( ) )
		{
			// We are not using a web repository so don't bother.
			return null;
		}
		
		String strIconName = null;

		// Retrieve the icon name to use.
		if(ToolsModelUtil.isReference( element))
		{
			String strRef = element.getAttribute("href");
			// An element with an empty or missing href has no document to look up, so it gets no
			// icon.
			if(strRef == null || strRef.equals(""))
			{
				return null;
			}
			
			XLink link = new XLink(strRef);

			//Check for newly created documents
			String strPath = link.getRelativePath();
			// Documents created in this session are recognised from m_NewDocuments without asking
			// the repository. Their key is the link's attribute form.
			if(m_NewDocuments.containsKey( link.toAttribute() ) == true)
			{
				//return the icon
				strIconName = "com/ibm/ivm/tools/common/images/NewObj.gif";
			}
			else
			{
				String strVersionStatus = null;
				// Repository failures are swallowed here. The status stays null and no icon is
				// returned, so an icon lookup never throws for repository errors.
				try
				{
					strVersionStatus = m_Repository.getVersionStatus(strPath,link);
				}
				catch(WebRepositoryException wre)
				{
				}
				catch(ToolsModelException tme)
				{
				}

				// Only the statuses "new" and "locked" map to icons. Any other status gives null.
				if(strVersionStatus != null)
				{
					if(strVersionStatus.equals( "new" ))
					{
						//return the icon
						strIconName = "com/ibm/ivm/tools/common/images/NewObj.gif";
					}
					else if(strVersionStatus.equals( "locked" ))
					{
						//return the icon
						strIconName = "com/ibm/ivm/tools/common/images/Lock.gif";
					}
				}
			}
		}
		return strIconName;
	}//end getVersionIconName
	

	
	/**
	 * <p>
	 * Verifies whether or not the entity has attributes.
	 * </p>
	 * <p>
	 *	@param entityElement	The entityElement to check.
	 * </p>
	 * <p>
	 *	@return true if it does.
	 * </p>
	 * <p>
	 * 	@throws com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for the element
	 * </p>
	 */     
	public boolean hasAttributes( Element entityElement ) 
	{
		// Parameter validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( entityElement == null )
		{
			String translatedMsg = msg.getString("C3ML0006", this.getClass().getName()+".hasAttributes" );
			throw new ToolsModelException ( translatedMsg );
		}

		// Check for attributes under the entity itself
		NodeList nodeList = entityElement.getChildNodes( );
		for ( int i = 0; i < nodeList.getLength ( ); i++ )
		{
			Node node = nodeList.item ( i );
			if ( node.getNodeType ( ) == Node.ELEMENT_NODE && 
				 (isAttribute ( (Element) node ) || isAttributeGroup ( (Element) node ) ||
				  isReferenceAttribute ( (Element) node ) || isPromotedAttribute ( (Element) node ) ) )
			{
				return true;
			}
		}
		
		// Check if the entity was an entity reference and 
		// therefore could have attributes on the referenced entity
		if( ToolsModelUtil.isReference( entityElement ) )
		{
			// Through a reference, only attributes and attribute groups on the referenced entity
			// count. Reference attributes and promoted attributes are checked only on the element
			// itself.
			Node node = resolveReference( entityElement );
			if ( node != null )
			{
				nodeList = node.getChildNodes ( );
				for ( int i = 0; i < nodeList.getLength ( ); i++ )
				{
					Node child = nodeList.item ( i );
					if ( child.getNodeType ( ) == Node.ELEMENT_NODE && 
						 (isAttribute ( (Element) child ) || isAttributeGroup ( (Element) child ) ) )
					{
						return true;
					}
				}
			}
		}

		// Check for attributes on the Type if there's one
		Node node = getType( entityElement );
		if ( node != null )
		{
			nodeList = node.getChildNodes ( );
			for ( int i = 0; i < nodeList.getLength ( ); i++ )
			{
				Node child = nodeList.item ( i );
				if ( child.getNodeType ( ) == Node.ELEMENT_NODE && 
					 (isAttribute ( (Element) child ) || isAttributeGroup ( (Element) child ) ) )
				{
					return true;
				}
			}
		}
		else
			return false;

		return false;
	}//end hasAttributes

	
	
	/**
	 * <p>
	 * Determines whether or not the model has been updated since the
	 * last time it was saved.
	 * </p>
	 */ 
	public boolean hasChanged( )
	{
		// State 3 marks the model data as changed
		return ( m_ModelDataState == MODEL_DATA_CHANGED );
	}//end hasChanged

	
	/**
	 * <p>
	 * Determines if the candidate element is a duplicate within the parent element,
	 * delegating to the augmentor of the parent element.
	 * </p>
	 * <p> 
	 *		@param	parentNode The node to check
	 *      @param	candidateName The qualified name of candidate element
	 *      @param	entityName The qualified unique datatype of candidate element
	 * </p>
	 * <p>
	 *		@return	boolean		true if it is a duplicate, and false if it is not 
	 *			or a comparison could not be performed
	 * </p>
	 * <p>
	 *		@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for an argument
	 * </p>
	 */
	public boolean hasDuplicateName( Element parentNode, String candidateName, String entityName )
	{
		// Param validation
		if( parentNode == null || candidateName == null )
		{
			String eeStr = ModelMessages.getInstance().getString( "C3ML0006", this.getClass().getName()+".hasDuplicateName" );
			throw new ToolsModelException ( eeStr );
		}

		//construct the name of the element type from the passed element.
		String strElementName = null;
		// For a reference parent, the augmentor is chosen by the referenced entity name. The
		// augmentor's own check then resolves the parent before comparing children.
		if ( ToolsModelUtil.isReference( parentNode ) )
			strElementName = ToolsModelUtil.getEntityFromReference( parentNode );
		else
			strElementName = parentNode.getTagName ( );
		ElementAugmentor augmentor = this.getAugmentor( strElementName );

		// Delegate to the augmentor.
		return augmentor.hasDuplicateName( this, parentNode, candidateName,	entityName);
	}//end hasDuplicateName
	
	
	/**
	 * <p>
	 * Determines if the candidate element is a duplicate within the parent element
	 * </p>
	 * <p>
	 *		@param	parentNode The parent node
	 *      @param	candidateName The name to compare
	 *      @param	entityName The qualified name of candidate element
	 *		@param	augmentor
	 * </p>
	 * <p>
	 *		@return	boolean		true if it is a duplicate, and false if it is not 
	 *			or a comparison could not be performed
	 * </p>
	 * <p>
	 *		@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for the augmentor
	 * </p>
	 */
	public boolean hasDuplicateName( Element parentNode, String candidateName, String entityName,
		ElementAugmentor augmentor )
	{
		// Param validation
		if( augmentor == null )
		{
			String eeStr = ModelMessages.getInstance().getString( "C3ML0006", this.getClass().getName()+".hasDuplicateName" );
			throw new ToolsModelException ( eeStr );
		}
		
		/* Without a qualified name we cannot determine whether it is a duplicate or not.
		 * Return false. 
		 */
		if( entityName == null )
		{
			// Without a qualified entity name no comparison is made, so the candidate is reported
			// as not a duplicate.
			return false;
		}
		
		//may be a reference
		if( ToolsModelUtil.isReference( parentNode ) )
			parentNode = resolveReference( parentNode );



		return isNameInList( parentNode.getChildNodes(), candidateName, entityName );

	}//end hasDuplicateName
	
	
	/**
	 * <p>
	 * Helper function to determine whether or not an element has
	 * a metadata collection on it.
	 * </p>
	 * <p>
	 * 	@param	element		The element to check.
	 * </p>
	 * <p>
	 *	@return true if it has one.
	 * </p>
	 */     
	public boolean hasMetadata( Element element )  
	{
		return isTypeOf( element, "hasMetadata" );
	}
	
	
	/**
	 * <p>
	 * Method that takes an element array of entities and, if a deep check-in
	 * is needed, expands it into the list returned.
	 * </p>
	 * 
	 *      @param	checkInList		An array list of the selected entities
	 * <p>
	 *      @return	The passed list, or the deep check-in list built from it
	 * </p>
	 * 
	 * <p>
	 * 	@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for an argument
	 *	  									or when an entity is not editable
	 * </p>
	 */
	public ElementVector incorporateCheckinCorequisites( ElementVector checkInList )
	{
		/* 1) Every entity in the list of entities to be checked in must be editable.
		 * If not, fail.
		 */
		ModelMessages msg = ModelMessages.getInstance();
		if ( checkInList == null)
		{
			String translatedMsg = msg.getString( "C3ML0006", this.getClass().getName() + ".incorporateCheckinCorequisites" );
			throw new ToolsModelException(translatedMsg);
		}
		// Editability is checked for every entry before any expansion, so one non-editable entry
		// fails the whole call with message key C3ML0033.
		for (int i = 0; i < checkInList.size(); i++)
		{
			if( !isEntityEditable( checkInList.item(i) ) )
			{
				// Element is not editable
				String translatedMsg = msg.getString("C3ML0033",getElementDisplayName(checkInList.item(i)));
				throw new ToolsModelException(translatedMsg);
			}
		}
	
		/* 2) If a selected entity, or a document referenced below it, is new, or if an
		 * entity has check-in co-requisites, the whole list is expanded into a deep
		 * check-in list.
		 */
		
		// Stop at the first entity that requires a deep check-in
		boolean CapturePerDTAGTechnology = false;
		// The loop condition stops at the first entity that needs a deep check-in. Later entities
		// are not examined, because one hit is enough to expand the whole list.
		for(Enumeration entries = checkInList.elements(); entries.hasMoreElements() && CapturePerDTAGTechnology == false;)
		{
			//step 1: check the selected entry if it's new
			Element checkmeoutlist = (Element)entries.nextElement();
			
			Element element = checkmeoutlist;
			// New-document checks use the resolved element, not the reference element that was
			// selected. The augmentor lookup further down still uses the selected entry.
			if ( ToolsModelUtil.isReference( element ) )
				element = resolveReference( element );
			
			XLink checkMeOutLink = new XLink( element, false );
			//Check for newly created entries
			String strPath = checkMeOutLink.getRelativePath();
			if(m_NewDocuments.containsKey( checkMeOutLink.toAttribute() ) == true)
				CapturePerDTAGTechnology = true;
			else if(m_Repository.isNewDocument ( strPath, checkMeOutLink ))
				CapturePerDTAGTechnology = true;
			
			//step 2: iterate through its decendents located within this document, and see if they are new.
			if ( CapturePerDTAGTechnology == false )
			{
				// This is an explicit stack for a depth-first walk of the descendants, which
				// avoids recursion on deep trees.
				Stack objectsWithinDocument = new Stack();
				objectsWithinDocument.push( element );
				
				while( objectsWithinDocument.empty() == false )
				{
					Element actualEntry = (Element)objectsWithinDocument.pop();
					String strRef = actualEntry.getAttribute("href");
					// Elements carrying an href are checked only as document links and are never
					// descended into. So the walk stays within the current document.
					if ( strRef != null && !strRef.equals("") )//if a reference is found, don't dive into non-document link
					{
						XLink link = new XLink( strRef );
						String documentFile = link.getRelativePath();
						if( m_NewDocuments.containsKey( link.toAttribute() ) == true || m_Repository.isNewDocument( documentFile, link ) == true )
						{
							CapturePerDTAGTechnology = true;
							// This break leaves only the stack walk. The enclosing for loop then
							// ends through its flag condition.
							break;
						}					
					}
					else
					{
						NodeList nodeList = actualEntry.getChildNodes( );
						int listLength = nodeList.getLength();
						for ( int i = 0; i < listLength; i++ )
						{
							Node node = nodeList.item ( i );
							if ( node.getNodeType ( ) == Node.ELEMENT_NODE )
							{
								objectsWithinDocument.push( node );
							}
						}						
					}
				}
			}
		
			/* Now check this entity for check-in co-requisites. */
			if ( CapturePerDTAGTechnology == false )
			{
				String strElementName = checkmeoutlist.getTagName ( );
				if ( ToolsModelUtil.isReference ( checkmeoutlist ) )
				{
					strElementName = ToolsModelUtil.getEntityFromReference ( checkmeoutlist );
				}
				ElementAugmentor augmentor = this.getAugmentor( strElementName );
				
				// Any co-requisite entities require a deep check-in.
				ElementVector extendedList = augmentor.getCheckinCorrequisites( this, checkmeoutlist );
				
				if( extendedList.size() > 0 )
					CapturePerDTAGTechnology = true;
			}
		}
		
		if ( CapturePerDTAGTechnology == true )
			checkInList = zBuildDeepCheckinList( checkInList );
				
		return checkInList;
	}//end incorporateCheckinCorequisites
	
	
	/**
	 * <p>
	 * Inserts newNode into parent at the first position the DTD accepts.
	 * </p>
	 * @param parent	
	 * @param newNode	
	 */
	protected void insertNode ( Element parent, Element newNode )
	{
		insertNode( parent, newNode, false, null );
	}//end insertNode
	
	
	/**
	 * <p>
	 * Inserts newNode into parent at a position the DTD accepts.
	 * If insertBeforeSibling is set and siblingInsertPoint is given, the node is
	 * inserted before that sibling; if no sibling is given, positions are tried from
	 * the end of the parent backwards. Otherwise, for sequence content models, positions
	 * are tried from the start forwards, and for all other content models the node is
	 * inserted as the first child.
	 * </p>
	 * @param parent	
	 * @param newNode	
	 * @param insertBeforeSibling	
	 * @param siblingInsertPoint	
	 * @throws ToolsModelException	if the node cannot be inserted validly
	 */
	protected void insertNode ( Element parent, Element newNode, boolean insertBeforeSibling, Element siblingInsertPoint )
	{
		boolean contentReturn = false;
		parent.getOwnerDocument ( );
		
		String strElementName = parent.getTagName();
	
		int contentModel = m_dtd.getContentType( strElementName );
		boolean shouldShellBeAdded = true;
		// Only content type 4 is looked at further. A model string with a comma, such as "(a,b)",
		// gets the positional search. A model without one, such as "(a)", makes shouldShellBeAdded
		// false and inserts the node as the first child.
		if ( contentModel == 4 )
		{
			String sequenceString = m_dtd.getContentModel( strElementName ).toString();
			shouldShellBeAdded = (sequenceString.indexOf(',') < 0) ? false : true;
		}
			
		// The search path runs for a backwards insert without a sibling, or a forward insert into
		// a multi-part sequence. Every other case takes a single fixed position and one content
		// check.
		if ( (insertBeforeSibling && siblingInsertPoint == null) || (!insertBeforeSibling && shouldShellBeAdded) )
		{
			// Attempt to place the node at every position
			// in the parent collection until the content is
			// valid with the newly inserted node
			NodeList children = parent.getChildNodes ( );
			if ( children.getLength ( ) != 0 )
			{
				// Positions run over children.getLength()+1 slots, the last slot meaning append.
				// With 3 children, a forward scan tries 0,1,2,3 and a backward scan tries 3,2,1,0,
				// so both scans cover every slot once.
				int i = insertBeforeSibling ? children.getLength ( ) : 0;
				int end = insertBeforeSibling ? -1 : children.getLength ( ) + 1;
				int step = insertBeforeSibling ? -1 : 1;
				for ( ; i != end; i += step )
				{
					// The index equal to the child count stands for "after the last child".
					// insertBefore cannot take that index from the list, so appendChild is used
					// instead.
					if ( i == children.getLength ( ) )
					{
						parent.appendChild ( newNode );
						
						// Does the content check out?
						if ( (contentReturn = m_dtd.checkContent( (TXElement)parent )) == true )
						{
							break;
						}
						else
						{
							// The node must come out after each failed check so that the next
							// position is tried against the parent's own content. The parent is
							// left unchanged if no position fits.
							parent.removeChild ( newNode );
						}
					}
					else
					{
						parent.insertBefore ( newNode, children.item ( i ) );
						
						// Does the content check out?
						if ( (contentReturn = m_dtd.checkContent( (TXElement)parent )) == true )
						{
							break;
						}
						else
						{
							// Same rollback as above. The NodeList is live, so removing the node
							// restores the original indexes for the next step.
							parent.removeChild ( newNode );
						}
					}
				}
			}
			else
			{
				// A null reference child appends the node. With no existing children this is the
				// only position to try.
				parent.insertBefore ( newNode, null );
				contentReturn = m_dtd.checkContent ( (TXElement)parent );
				
				//if the thing matches, we can return, otherwise we need to remove the node
				if ( contentReturn != true )
				{
					parent.removeChild ( newNode );
				}
			}
			
			// contentReturn is only true when some tried position passed checkContent. Otherwise
			// the node has already been removed and the insert fails with message key C3ML0003.
			if ( contentReturn == false )
			{
				// Throw an exception
				String elementDisplayName = getElementDisplayName(newNode);
				String translatedError = ModelMessages.getInstance().getString("C3ML0003",elementDisplayName);
				throw new ToolsModelException ( translatedError );
			}
		}
		else
		{
			if ( insertBeforeSibling && siblingInsertPoint != null )
			{
				// handle a specified insertion point
				parent.insertBefore ( newNode, siblingInsertPoint );
			}
			else
			{
				// insert as 1st entry
				parent.insertBefore ( newNode, parent.getFirstChild() );
			}
			// The fixed-position branch also checks content and undoes the insert on failure, so a
			// failed call never leaves newNode in the parent.
			if ( m_dtd.checkContent( (TXElement)parent ) == false )
			{
				// Cannot insert here
				parent.removeChild ( newNode );
				String elementDisplayName = getElementDisplayName(newNode);
				String translatedError = ModelMessages.getInstance().getString("C3ML0003",elementDisplayName);
				throw new ToolsModelException ( translatedError );
			}
		}
		
	}//end insertNode
	
	
	/**
	 * <p>
	 * Checks if the given element is an association, deferring to
	 * <code>isTypeOf</code> to perform the necessary processing.
	 * </p>
	 * 
	 * @param element	The element to be evaluated
	 * @return 	true/false pending result of test
    */
	public boolean isAssociation( Element element ) 
	{
		return isTypeOf ( element, "association" );
	}//end isAssociation
	
	/**
	 * <p>
	 * Checks if the given element is an attribute, deferring to
	 * <code>isTypeOf</code> to perform the necessary processing.
	 * </p>
	 * 
	 * @param element	The element to be evaluated
	 * @return 	true/false pending result of test
    */
	public boolean isAttribute( Element element )
	{
		return isTypeOf( element, "attribute" );
	}//end isAttribute
	
	
	/**
	 * <p>
	 * Checks if the attribute is declared in the DTD for the given element type.
	 * </p>
	 *
	 *		@param	elementName		The name of the element type
	 *		@param	attributeName	The name of the attribute
	 *
	 *		@return	true			If the attribute is declared
	 */
	public boolean isAttributeDeclared ( String elementName, String attributeName )
	{
		return ( (m_dtd.getAttributeDeclaration( elementName, attributeName ) != null ) );
	}//end isAttributeDeclared


	/**
	 * <p>
	 * Checks if the given element is an attribute group, deferring to
	 * <code>isTypeOf</code> to perform the necessary processing.
	 * </p>
	 * 
	 * @param element	The element to be evaluated
	 * @return 	true/false pending result of test
    */
	public boolean isAttributeGroup( Element element )
	{
		return isTypeOf( element, "attributeGroup" );
	}//end isAttributeGroup


	/**
	 * <p>
	 * Checks if the attribute is required in the DTD for the given
	 * element type.
	 * </p>
	 *
	 *		@param	elementName		The name of the element type
	 *		@param	attributeName	The name of the attribute
	 *
	 *		@return	true			If the attribute is required
	 */
	public boolean isAttributeRequired ( String elementName, String attributeName )
	{
		// Assume it is not required.
		boolean required = false;

		// For each attribute declaration defined in the DTD for the given element type...
		Enumeration attrEnum = m_dtd.getAttributeDeclarations ( elementName );
		// The loop does not stop at the first match. If several declarations share the name, the
		// last one decides the result.
		while ( attrEnum.hasMoreElements ( ) )
		{ 
			// Is this attribute the one we are interested in?
			AttDef attDef = (AttDef) attrEnum.nextElement ( );
			if ( attDef.getName ( ).equals ( attributeName ) )
			{
				// Yes, but is it defined as required?
				if ( attDef.getDefaultType ( ) == 2 )
				{
					// Yes.
					required = true;
				}
			}
		}

		// Return our findings.
		return required;
	}//end isAttributeRequired


	/**
	 * <p>
	 * Checks if the given element is a collection, deferring to
	 * <code>isTypeOf</code> to perform the necessary processing.
	 * </p>
	 * 
	 * @param element	The element to be evaluated
	 * @return 	true/false pending result of test
    */
	public boolean isCollection( Element element ) 
	{
		return isTypeOf( element, "collection" );
	}//end isCollection


	/**
	 * <p>
	 * Checks if the collection with the specified name is installed
	 * in the model.
	 * </p>
	 *
	 * @param collectionName	The name of the collection to check for.
	 *
	 *	@return true				The specified collection is installed in the model.
	 */
	protected boolean isCollectionInstalled ( String collectionName )
	{
		if ( isUsingWebRepository ( ) )
		{
			return m_Repository.isCollectionInstalled ( collectionName );
		}
		else
		{
			// In workspace mode, the collection counts as installed if any element with that tag
			// exists anywhere under the model root.
			return ( (m_XmiContent.getElementsByTagName ( collectionName )).getLength ( ) > 0 );
		}
	}//end isCollectionInstalled


	/**
	 * <p>
	 * Checks if the given element is a connection, deferring to
	 * <code>isTypeOf</code> to perform the necessary processing.
	 * </p>
	 * 
	 * @param element	The element to be evaluated
	 * @return 	true/false pending result of test
    */
	 public boolean isConnection( Element element ) 
	{
		return isTypeOf( element, "connection" );
	}//end isConnection
	
	/**
	 * <p>
	 * Checks if the given element is a connection type, deferring to
	 * <code>isTypeOf</code> to perform the necessary processing.
	 * </p>
	 * 
	 * @param element	The element to be evaluated
	 * @return 	true/false pending result of test
    */
	public boolean isConnectionType( Element element )
	{
		return isTypeOf( element, "connectionType" );
	}//end isConnectionType
	
	/**
	 * <p>
	 * Determines if the candidate element is a duplicate within the parent element,
	 * delegating to the augmentor of the parent element.
	 * </p>
	 * <p>
	 *      @param	parentNode The parent node
	 *      @param	candidateNode The reference of the candidate element
	 * </p>
	 * <p>
	 *		@return	boolean		true if it is a duplicate, and false if it is not or a comparison
	 *			could not be performed
	 * </p>
	 * <p>
	 *		@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for an argument
	 * </p>
	 */
	public boolean isDuplicate( Element parentNode, Element candidateNode)
	{
		// Param validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( parentNode == null || candidateNode == null )
		{
			String translatedError = msg.getString( "C3ML0006", this.getClass().getName()+".isDuplicate" );
			throw new ToolsModelException ( translatedError );
		}
		
		//construct the name of the element type from the passed element.
		String strElementName = null;
		if ( ToolsModelUtil.isReference( parentNode ) )
			strElementName = ToolsModelUtil.getEntityFromReference( parentNode );
		else
			strElementName = parentNode.getTagName ( );
		ElementAugmentor augmentor = this.getAugmentor( strElementName );

		return augmentor.isDuplicate( this, parentNode, candidateNode );
	}


	/**
	 * <p>
	 * Determines if the candidate element is a duplicate within the parent element.
	 * Check to ensure that it is ok to add the reference of the candidate type to the
	 * parent.
	 * </p>
	 *      @param	parentNode The parent node
	 *      @param	candidateNode The reference of the candidate element
	 * <p>
	 *		@param	augmentor
	 * </p>
	 * <p>
	 *		@return	boolean		true if it is a duplicate, and false if it is not or a comparison
	 *			could not be performed
	 * </p>
	 * <p>
	 *		@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for the augmentor
	 * </p>
	 */
	public boolean isDuplicate( Element parentNode, Element candidateNode, ElementAugmentor augmentor )
	{
		//Param validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( augmentor == null)
		{
			String translatedError = msg.getString( "C3ML0006", this.getClass().getName()+".isDuplicate" );
			throw new ToolsModelException ( translatedError );
		}
		
		String candidateName = augmentor.getElementDisplayName( this, candidateNode );
		// A candidate without a display name can never collide, so the method returns false before
		// resolving anything.
		if ( candidateName == null ) // no need to delegate to other methods; candidate has no name
			return false;
	
		//may be a reference
		if( ToolsModelUtil.isReference( parentNode ) )
			parentNode = resolveReference( parentNode );
		
		// References are compared by the normalised form of their href from XLink.toAttribute. Two
		// spellings of the same link therefore count as duplicates.
		if( ToolsModelUtil.isReference( candidateNode ) )
		{
			String attribute = candidateNode.getAttribute ( "href" );
			XLink link = new XLink ( attribute );

			String candidateInfo = link.toAttribute ( );

			NodeList nodes = parentNode.getChildNodes ( );
			for ( int i = 0; i < nodes.getLength ( ); i++ )
			{
				Node node = nodes.item ( i );
				if ( node.getNodeType ( ) == Node.ELEMENT_NODE )
				{
					Element element = (Element) node;
					if ( ToolsModelUtil.isReference ( element ) )
					{
						attribute = element.getAttribute ( "href" );
						link = new XLink ( attribute );
						String candidate = link.toAttribute( );

						if ( candidate.equals ( candidateInfo ) )
						{
							// Found a match.
							return true;
						}
					}
				}
			}

			return false;
		}

		if( isIdentifiableElement ( candidateNode ))//may be an Element with ID already, so have to use XLink heuritics.
		{
			// The link for an identifiable candidate depends on the repository mode, so its
			// attribute form matches the form used by the references already in the parent.
			XLink link = new XLink ( candidateNode, isUsingWorkspaceRepository ( ) );
			String candidateInfo = link.toAttribute ( );

			NodeList nodes = parentNode.getChildNodes ( );
			for ( int i = 0; i < nodes.getLength ( ); i++ )
			{
				Node node = nodes.item ( i );
				if ( node.getNodeType ( ) == Node.ELEMENT_NODE )
				{
					Element element = (Element) node;
					if ( ToolsModelUtil.isReference ( element ) )
					{
						String attribute = element.getAttribute ( "href" );							
						link = new XLink ( attribute );
						String candidate = link.toAttribute( );

						if ( candidate.equals ( candidateInfo ) )
						{
							// Found a match.
							return true;
						}
					}
				}
			}

			return false;
		}
		else
		{//check to see if candidateName in there already,
			//have to ensure it is the right type, since it could have been name only, and not have been an actual element
			String candidateTag = candidateNode.getTagName ( );
			NodeList nodes = parentNode.getChildNodes ( );
			for ( int i = 0; i < nodes.getLength ( ); i++ )
			{
				Node node = nodes.item ( i );
				if ( node.getNodeType ( ) == Node.ELEMENT_NODE )
				{
					Element element = (Element) node;
					// Plain elements, those that are neither references nor identifiable, are
					// matched by tag name plus display name. Two plain children with the same name
					// but different tags are not duplicates.
					if ( !ToolsModelUtil.isReference ( element ) && !isIdentifiableElement ( element ) )
					{
						if ( element.getTagName ( ).equals ( candidateTag ) )
						{
							String elementName = augmentor.getElementDisplayName( this, element );
							if ( candidateName.equals ( elementName ) )
							{
								// Found a match.
								return true;
							}
						}
					}
				}
			}
			return false;
		}
	}//end isDuplicate
	
	/**
	 * <p>
	 * Helper method to determine whether or not the element
	 * is of type element.
	 * </p>
	 * <p>
	 * @param element	Element to check.
	 * </p>
	 * <p>
	 * @return true if it is of type element.
	 * </p>
	 *
	 */     
	public boolean isElementType( Element element )
	{
		return isTypeOf( element, "elementType" );
	}//end isElementType

	/**
	 * <p>
	 * Helper method to determine whether or not the element
	 * is of type entity
	 * </p>
	 * <p>
	 * @param element	Element to check.
	 * </p>
	 * <p>
	 * @return true if it is of type entity.
	 * </p>
	 *
	 */     
	public boolean isEntity( Element element )
	{
		return isTypeOf( element, "entity" );
	}//end isEntity


	/**
	 * <p>
	 * Is the document element editable? With a web repository, new documents are
	 * editable and the repository is asked for all others; otherwise the element
	 * is editable if it is found in the model content.
	 * </p>
	 * <p>
	 *		@param	element	Document element to check
	 * </p>
	 * <p>
	 *	@return	true	if the element is editable
	 *			false	otherwise
	 * </p>
	 * @throws ToolsModelException	if the element is null or has no href
	 */
	public boolean isEntityEditable ( Element element )
	{
		//edge condition
		ModelMessages msg = ModelMessages.getInstance();
		if(element == null)
		{
			String translatedError = msg.getString( "C3ML0006", this.getClass().getName()+".isEntityEditable" );
			throw new ToolsModelException ( translatedError );
		}

		boolean returnValue = false;

		String strReferenceElement = null;
		String strReference = element.getTagName();
		strReferenceElement = element.getAttribute ( "href" );
		if ( strReferenceElement != null && !strReferenceElement.equals("") )
		{
			XLink link = new XLink ( strReferenceElement );

			// This is the web repository path. Session-created documents are checked before the
			// repository is asked.
			if ( isUsingWebRepository ( ) )
			{
				// New documents are always editable.
				if ( m_NewDocuments.containsKey ( link.toAttribute( ) ) )
				{
					// Yes, this is new.
					returnValue = true;
				}
				else
				{
					// Ask the repository.
					returnValue = m_Repository.isDocumentEditable ( link.getRelativePath ( ), link );
				}
			}
			else
			{
				//find it in the file
				return findElement( m_XmiContent, link ) != null;
			}
		}
		else
		{
			// Elements without an href cannot be checked, so they fail with message key C3ML0042
			// rather than returning false.
			String reasonDescription = msg.getString("C3ML0042",strReference,getElementDisplayName(element));
			throw new ToolsModelException( reasonDescription );
		}

		return returnValue;
	}//end isEntityEditable
	
	/**
	 * <p>
	 * Helper method to determine whether or not the element
	 * can be exported. This method defaults to true.
	 * </p>
	 * <p>
	 *		@param	entityElement	The entityElement to test
	 * </p>
	 * <p>
	 *		@return	true					If the entityElement is exportable
	 * </p>
	 */
	protected boolean isEntityExportable( Element entityElement )
	{
		// This is the default rule, so every entity is exportable unless a subclass overrides it.
		return true;
	}//end isEntityExportable


	/**
	 * <p>
	 * Determine whether the specified entity is a new document.
	 * </p>
	 * <p>
	 *	@param	element		The entity being tested
	 * </p>
	 * <p>
	 * 	@return	True, if the entity is a new document; false, otherwise
	 * </p>
	 */
	public boolean isEntityNew ( Element element )
	{
		// Validate our parameters
		ModelMessages msg = ModelMessages.getInstance();
		if ( element == null )
		{
			String translatedMsg = msg.getString( "C3ML0006", this.getClass().getName() + ".isNew" );
			throw new ToolsModelException ( translatedMsg );
		}

		// This method only applies to a web repository. Calling it in workspace mode, or with a
		// reference or non-identifiable element, throws message key C3ML0005.
		if ( isUsingWorkspaceRepository ( ) )
		{
			// We are not using a web repository, so we shouldn't have
			// been called.
			String translatedMsg = msg.getString( "C3ML0005", this.getClass().getName() + ".isNew" );
			throw new ToolsModelException ( translatedMsg );
		}

		// References are rejected.
		if ( ToolsModelUtil.isReference ( element ) )
		{
			String translatedMsg = msg.getString( "C3ML0005", this.getClass().getName() + ".isNew" );
			throw new ToolsModelException ( translatedMsg );
		}

		// Only identifiable elements are accepted.
		if ( !isIdentifiableElement ( element ) )
		{
			String translatedMsg = msg.getString( "C3ML0005", this.getClass().getName() + ".isNew" );
			throw new ToolsModelException ( translatedMsg );
		}

		// Create a link to the entity.
		XLink link = new XLink ( element, false );

		// Ask the repository if the document is new; unless, of course, we ourselves
		// created the document.
		return ( m_NewDocuments.containsKey( link.toAttribute( ) ) ||
				 m_Repository.isNewDocument ( link.getRelativePath ( ), link ) );
	}//end isEntityNew
	
	/**
	 * <p>
	 * Is the document element removable? With a web repository, new documents are
	 * removable and the repository is asked for all others; otherwise the element
	 * is removable if it is found in the model content.
	 * </p>
	 * <p>
	 *		@param	element	Document element to check
	 * </p>
	 * <p>
	 *	@return	true	if the element is removable
	 *			false	otherwise
	 * </p>
	 * @throws ToolsModelException	if the element is null or has no href
	 */
	public boolean isEntityRemovable ( Element element )
	{
		//edge condition
		ModelMessages msg = ModelMessages.getInstance();
		if(element == null)
		{
			String translatedError = msg.getString( "C3ML0006", this.getClass().getName()+".isDocumentRemovable" );
			throw new ToolsModelException ( translatedError );
		}

		boolean returnValue = false;

		String strReferenceElement = null;
		String strReference = element.getTagName();
		strReferenceElement = element.getAttribute ( "href" );
		if ( strReferenceElement != null && !strReferenceElement.equals("") )
		{
			XLink link = new XLink ( strReferenceElement );

			if ( isUsingWebRepository ( ) )
			{
				// New documents are always removable.
				if ( m_NewDocuments.containsKey ( link.toAttribute( ) ) )
				{
					// Yes, this is new.
					returnValue = true;
				}
				else
				{
					// Ask the repository.
					returnValue = m_Repository.isDocumentRemovable ( link.getRelativePath ( ), link );
				}
			}
			else
			{
				//find it in the file
				return findElement( m_XmiContent, link ) != null;
			}
		}
		else
		{
			// As in isEntityEditable, a missing or empty href is an error rather than false.
			String reasonDescription = msg.getString("C3ML0042",strReference,getElementDisplayName(element));
			throw new ToolsModelException( reasonDescription );
		}

		return returnValue;
	}//end isEntityRemovable
	
	/**
	 * <p>
	 * Determines if an element is hidden or not.
	 * </p>
	 * <p>
	 * @param element	
	 * </p>
	 * <p>
	 * 	@return	boolean		true if hidden, false otherwise
	 * </p>
	 */
	public boolean isHidden( Element element )
	{
		return isTypeOf( element, "hidden" );
	}//end isHidden
	
	
	/**
	 * <p>
	 * Return true if the specified element type is an identifiable element type.
	 * </p>
	 * <p>
	 *	@param	elementType	The name of the element type under test.
	 * </p>
	 * <p>
	 * 	@return				True, if the specifed element is identifiable; otherwise, false.
	 * </p>
	 */
	public boolean isIdentifiableElement ( String elementType )
	{
		return isTypeOf ( elementType, "identifiableElement" );
	}//end isIdentifiable


	/**
	 * <p>
	 * 		@param	documentElement		The document element being tested
	 * </p><p>
	 * 		@return						True, if the document element is identifiable; otherwise, false.
	 * </p>
	 */
	public boolean isIdentifiableElement ( Element documentElement )
	{
		return isTypeOf ( documentElement, "identifiableElement" );
	}//end isIdentifiable


	/**
	 * <p>
	 *		@return	If the entity is in line editable in a dialog
	 * </p>
	 */
	
	public boolean isInLineEntityEditable( Element el )
	{
		ModelMessages msg = ModelMessages.getInstance();
		if ( el == null )
		{
			String translatedMsg = msg.getString( "C3ML0006", this.getClass().getName()+".isInLineEntityEditable" );
			throw new ToolsModelException(translatedMsg);
		}
		else
		{
			String strElementName = null;
			if ( ToolsModelUtil.isReference( el ) )
				strElementName = ToolsModelUtil.getEntityFromReference( el );
			else
				strElementName = el.getTagName();
				
			// The augmentor is chosen the same way as in getVersionIconName, by entity name for
			// references and by tag otherwise.
			ElementAugmentor augmentor = getAugmentor( strElementName );
			return augmentor.isInLineEntityEditable(this, el);
		}
	}//end isInLineEntityEditable
	
	
	/**
	 * <p>
	 *	@param	el	The element in question
	 * </p>
	 * <p>
	 *		@return	True if the entity is in line editable in a dialog
	 * </p>
	 */
	public boolean isInLineEntityEditable( Element el, ElementAugmentor augmentor )
	{
		// This is the default rule, so every element is in-line editable unless an augmentor
		// overrides it.
		return true;
	}//end isInLineEntityEditable
	
	/**
	 * <p>
	 * Determines if an element of the candidate type can be inserted into parentNode,
	 * delegating to the augmentor of the parent element.
	 * </p>
	 * <p>
	 *	@param	parentNode		The parent node
	 *	@param	candidateType	The child node tag
	 * </p>
	 * <p>
	 * 	@return	boolean		true if valid, false otherwise
	 * </p>
	 * @throws ToolsModelException	when null or empty is passed in for an argument
	 */
	public boolean isInsertable( Element parentNode, String candidateType )
	{
		ModelMessages msg = ModelMessages.getInstance();
		// Param validation
		if( parentNode == null || candidateType == null || candidateType.equals( "" ) )
		{
			String translatedError = msg.getString( "C3ML0006", this.getClass().getName()+".isInsertable" );
			throw new ToolsModelException ( translatedError );
		}

		// May be a reference.
		if ( ToolsModelUtil.isReference ( parentNode ) )
		{
			// We can't do anything if the reference is stale.
			if ( isReferenceStale ( parentNode ) )
			{
				return false;
			}

			// Resolve the reference and continue using
			// the referenced element.
			parentNode = resolveReference ( parentNode );
		}
		
		// The augmentor is chosen from the tag of the resolved parent. The other delegating
		// methods use the entity name taken from the reference instead.
		ElementAugmentor augmentor = getAugmentor( parentNode.getTagName() );
		return augmentor.isInsertable( this, parentNode, candidateType );
	}//end isInsertable

  
  /**
   * This method accepts an xml Element and a string reference which represents 
   * the element name wher that the source XML element belongs to, and returns
   * a boolean <code>true</code> when the child element can be inserted into the
   * source element.
   * Otherwise, this method return <code>false</code> to the caller.
   *
   * @param XmlElement xmlElement - refers to the source XML DOM element that 
   * will receive a child element provided within the <code>elementName</code>
   * parameter.
   *
   * @param String elementName - refers to the name of the element to be used 
   * during the test for insertion of a child element.
   *
   * @param ElementAugmentor elementAugmentor - refers to the instance of 
   * element augmentor that contributed to the definition of the element.
   *
   * @return boolean <code>true</code> when the specified document element can 
   * support the insertion if a more specific element specified by within the 
   * elementName parameter, and <code>false</code> otherwise.
   */
  public boolean isInsertable(Element xmlElement, String elementName,
  ElementAugmentor elementAugmentor) {

    boolean result = false; // assume that the insertion can not be performed.
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // validate incoming argument(s).
    /************************************************************************/
    if (elementAugmentor == null) {
      String methodName = this.getClass().getName() + ".isInsertable";
      String detail = messages.getString("C3ML0006",
        methodName);
      throw new ToolsModelException(detail);
    }

    /************************************************************************/
    // resolve the parent element to its actual insertable reference.
    /************************************************************************/
    if (ToolsModelUtil.isReference(xmlElement)) {
      // A stale reference cannot be resolved to its target, so it is treated as not insertable
      // rather than resolved.
      if (isReferenceStale(xmlElement)) {
        return false;
      }
      
      xmlElement = resolveReference(xmlElement);
    }
    
    // After resolution the target must belong to a document; without an owner document there is no
    // DTD context to test against, so this fails loudly instead of returning false.
    if (xmlElement.getOwnerDocument() == null) {
      String detail = messages.getString("C3ML0016",
        xmlElement.getAttribute("xmi.label"));
      throw new ToolsModelException(detail);
    }

    /************************************************************************/
    // Search the child positions of the target element for a position where 
    // the element may be inserted.
    /************************************************************************/
    int childPosition = 0; // Start by searching the root node for insertion.
    int numberChildren  = 0;

    NodeList xmlChildRequest       = xmlElement.getChildNodes();
    numberChildren = xmlChildRequest.getLength();

    boolean useInsertionOrder = true;
    String parentElementName = xmlElement.getTagName();
    // The DTD's content type drives the search strategy: for content type 4 the child position
    // matters only when the content model string contains a ',' (a sequence); otherwise any
    // position is equivalent, so a single check at position 0 suffices.
    int contentType = m_dtd.getContentType(parentElementName);
    // For this content type, the position only matters when the content 
    // model is a sequence.
    if ( contentType == 4 ) {
      useInsertionOrder = (
        (m_dtd.getContentModel(parentElementName).toString().indexOf(",") < 0)
        ? false
        : true
      );      
    }
    if ( useInsertionOrder ) {
      childSearchLoop : 
      while (childPosition <= numberChildren) {
        // The appendable table is rebuilt for every position because
        // getInsertableElementsForValidContent fills it in for the position being tested.
        Hashtable appendableElements = m_dtd.prepareTable(xmlElement.getTagName());
        // The cast requires the element to be a TXElement; a DOM element from another parser
        // implementation throws ClassCastException here.
        Hashtable insertableElements = m_dtd.getInsertableElementsForValidContent(
          (TXElement)xmlElement, childPosition, appendableElements);
        if ( insertableElements != null ) {
          /******************************************************************/
          // Test to determine if the node has the ability to perform the 
          // insertion. 
          // If the insertion is supported, break out and return true; 
          // otherwise, continue
          // with the next node.
          /******************************************************************/
          Enumeration enumeration = insertableElements.elements();
          InsertableElement elem = null;
          while  ( enumeration.hasMoreElements() ) {
            elem = (InsertableElement)enumeration.nextElement();
            // An entry with the right name is not enough; its status must also be true for the
            // element to be insertable at this position.
            if ( elem.name.equals(elementName) && elem.status ) {
              result = true;
              break childSearchLoop;
            }
          }
        }
        childPosition++;
      }
    } else {
      // Start by searching the parent node for insertion.
      Hashtable appendableElements = m_dtd.prepareTable(xmlElement.getTagName());
      Hashtable insertableElements = m_dtd.getInsertableElementsForValidContent(
        (TXElement)xmlElement, childPosition, appendableElements);
      if ( insertableElements != null ) {
        Enumeration enumeration = insertableElements.elements();
        InsertableElement insertable = null;
        while  ( enumeration.hasMoreElements() ) {
          insertable = (InsertableElement)enumeration.nextElement();
          if ( insertable.name.equals(elementName) && insertable.status ) {
            result = true;
            break;
          }
        }
      }
    }
    return (result);
  }
  /**
   * This method checks to see if the document that one of the IRootElement
   * objects represent is currently <code>locked</code>.
   * <p>
   * This methodwill look up the shared document using on the IRootElement
   * and then ask the underlying repository if the actual model document type 
   * is currnetly locked.
   * </p>
   *
   * @param Element xmlElement - This parameter is the interface a reference to 
   * the object who's actual document will be looked-up and tested to see if it
   * is  currently locked.
   *
   * @return boolean - This value will return true is the IRoot object is
   * currently locked, and false if this representation of the document is
   * currently not locked.
   */
  public boolean isLocked(Element xmlElement) {
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // Validate incomming arguments
    /************************************************************************/
    if (xmlElement == null) {
      String baseName = this.getClass().getName();
      String msgText = baseName + ".isLocked";
      String detailMsg = messages.getString("C3ML0006", 
        msgText);
      throw new ToolsModelException(detailMsg);
    }

    // Lock queries are only supported for the Web repository (type 0); a Workspace repository
    // (type 1) rejects the call.
    if (isUsingWorkspaceRepository()) {
      String className = this.getClass().getName();
      String detail = className + ".isLocked";
      String detailMsg = messages.getString("C3ML0005", 
        detail);
      throw new ToolsModelException(detailMsg);
    }

    /************************************************************************/
    // Determine if the IRoot Object is a reference and if yes, then resolve
    // the reference using the shared model file.
    /************************************************************************/
    if (ToolsModelUtil.isReference(xmlElement)) {
      xmlElement = resolveReference(xmlElement);
    }

    /************************************************************************/
    // Using the resolve Xlink object ask the shared file if the document is
    // locked.
    /************************************************************************/
    XLink address = new XLink(xmlElement, false);
    String fileReference = address.getRelativePath();
    return (m_Repository.isDocumentLocked(fileReference, address));
  }

  /**
   * This method checks to see if the document that one of the IRootElement
   * objects represent is currently <code>locked</code> by the current user.
   * <p>
   * This methodwill look up the shared document using on the IRootElement
   * and then ask the underlying repository if the actual model document type 
   * is currnetly locked by the current user.
   * </p>
   *
   * @param Element xmlElement - This parameter is the interface a reference to 
   * the object who's actual document will be looked-up and tested to see if it
   * is  currently locked.
   *
   * @return boolean - This value will return true is the IRoot object is
   * currently locked by the current user, and false otherwise.
   */
  public boolean isLockedbyMe(Element xmlElement) {
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // Validate incoming arguments
    /************************************************************************/
    if (xmlElement == null) {
      String baseName = this.getClass().getName();
      // The method name in the message reads ".isLocked" even though this is isLockedbyMe.
      String msgText = baseName + ".isLocked";
      String detailMsg = messages.getString("C3ML0006", 
        msgText);
      throw new ToolsModelException(detailMsg);
    }

    if (isUsingWorkspaceRepository()) {
      String className = this.getClass().getName();
      String detail = className + ".isLocked";
      String detailMsg = messages.getString("C3ML0005", 
        detail);
      throw new ToolsModelException(detailMsg);
    }

    /************************************************************************/
    // Determine if the IRoot Object is a reference and if yes, then resolve
    // the reference using the shared model file.
    /************************************************************************/
    if (ToolsModelUtil.isReference(xmlElement)) {
      xmlElement = resolveReference(xmlElement);
    }

    /************************************************************************/
    // Using the resolve Xlink object ask the shared file if the document is
    // locked by the current user.
    /************************************************************************/
    XLink address = new XLink(xmlElement, false);
    String fileReference = address.getRelativePath();
    return (m_Repository.isDocumentLockedByMe(fileReference, address));
  }

  /**
   * Iterate the names of all i children of an ElementVector and determine if 
   * any of those names is equal to the entity name that was passed into this 
   * method (@param name).  
   * 
   * @param elements
   * @param entityName - the name that we are trying to locate in the list of 
   *    elements.
   *    
   * @param displayName - entity Name to search for when the declaration does 
   * not specify the Name attribute in its DTD declaration.
   * Note: if only the entity name is desired without regard to a specific
   *    displayName. Pass an empty string ("") into this argument.
   *    
   * @return boolean - <code>true</code> if the specified acceptInsert 
   * ElementVector (parent) contains an element equeal to the "name" specified 
   * within this method invocation.
   */
  public boolean isNameInList(ElementVector elements, String entityName, 
  String displayName) {
    for (int index = 0; index < elements.getLength(); index++) {
      Element elem = elements.item(index);
      String tagName = null;

      if (ToolsModelUtil.isReference(elem)){
        tagName = ToolsModelUtil.getEntityFromReference(elem);
      } else {
        tagName = elem.getTagName();
      }
      
      // A tag match alone does not count. For reference and identifiable entity names, only
      // reference elements whose title equals displayName match. For any other name, only plain
      // elements whose display name equals displayName match.
      if (tagName.equals(entityName)) {
        if (ToolsModelUtil.isReference(entityName)) {
          if (ToolsModelUtil.isReference(elem)) {
            String title = elem.getAttribute("title");
            if (title.equals(displayName)) {
              return true;
            }
          }          
        } else if (isIdentifiableElement(entityName)) {
          if (ToolsModelUtil.isReference(elem)) {
            String title = elem.getAttribute("title");
            if (title.equals(displayName)) {
              return true;
            }
          }
        } else {
          if ( !ToolsModelUtil.isReference(elem) && !isIdentifiableElement(elem) ) {            
            if ( getElementDisplayName(elem).equals(displayName) ) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Iterate the names of all i children of a ModelNodeList and determine if 
   * any of those names is equal to the entity name that was passed into this 
   * method (@param name).  
   * 
   * @param nodes
   * @param elementDescription - the name that we are trying to locate in the 
   *    list of elements.
   *    
   * @param title - entity Name to search for when the declaration does 
   * not specify the Name attribute in its DTD declaration.
   * Note: if only the entity name is desired without regard to a specific
   *    displayName. Pass an empty string ("") into this argument.
   *    
   * @return boolean - <code>true</code> when the specified node list contains
   * and element qualified by the tagName within the argument
   * elementDescription.
   */
  public boolean isNameInList(
    NodeList nodes, String elementDescription, String title) {
    for (int index = 0; index < nodes.getLength(); index++) {
      Node currentNode = nodes.item(index);
      // Text, comment and other nodes are skipped before the cast to Element.
      if ( currentNode.getNodeType() != Node.ELEMENT_NODE ) {
        continue;
      }
      
      Element elem     = (Element)currentNode;
      
      String tagName = null;
      if ( ToolsModelUtil.isReference(elem) ){
        tagName = ToolsModelUtil.getEntityFromReference(elem);
      } else {
        tagName = elem.getTagName();
      }
      if (tagName.equals(elementDescription)) {
        if (ToolsModelUtil.isReference(elementDescription)) {
          if (ToolsModelUtil.isReference(elem)) {
            String elemTitle = elem.getAttribute("title");
            if (elemTitle.equals(title)) {
              return true;
            }
          }          
        } else if (isIdentifiableElement(elementDescription)) {
          if (ToolsModelUtil.isReference(elem)) {
            String elemTitle = elem.getAttribute("title");
            if (elemTitle.equals(title)) {
              return true;
            }
          }
        } else {
          if ( !ToolsModelUtil.isReference(elem) && !isIdentifiableElement(elem) ) {            
            if ( getElementDisplayName(elem).equals(title) ) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }


  /**
   * This method determins if the Element element is of type node.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is node, otherwise false
   * is returned.  
   *
   */
  public boolean isNode(Element element) {
    return (isTypeOf(element, "node"));
  }

  /**
   * This method determins if the Element element is of type nodeType.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is nodeType, otherwise 
   * false is returned.  
   *
   */
  public boolean isNodeType(Element element) {
    return (isTypeOf(element, "nodeType"));
  }

  /**
   * This method determins if the Element element is of type port.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is port, otherwise false
   * is returned.  
   *
   */
  public boolean isPort(Element element) {
    return (isTypeOf(element, "port"));
  }

  /**
   * This method determins if the Element element is of type portType.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is portType, otherwise 
   * false is returned.  
   *
   */
  public boolean isPortType(Element element) {
    return (isTypeOf(element, "portType"));
  }

  /**
   * This method determins if the Element element is of type promotedAttribute.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is promotedAttribute, 
   * otherwise false is returned.  
   *
   */
  public boolean isPromotedAttribute(Element element) {
    return (isTypeOf(element, "promotedAttribute"));
  }

  /**
   * This isReference method of a tag name determines if the tag name content 
   * should be treated as a reference entity, that is; the tag name ends with 
   * "Ref" and is declared within the DTD.
   *
   * @param dtd - the DTD used to look up the declaration.
   * @param tagName - a name to determine if the name is a reference.  This value
   *  is typically the name of a tag name of an element.
   */
  private boolean isReference(DTD dtd, String tagName) {
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // Validate the incomming arguments.
    /************************************************************************/
    if ( dtd == null || tagName == null || tagName.equals("") ) {
      String methodName = getClass().getName() + ".isReference";
      String detailMsg = 
        messages.getString("C3ML0006", methodName);
      throw new ToolsModelException(detailMsg);
    }

    /************************************************************************/
    // Determine if the reference is declared within the DTD.
    /************************************************************************/
    ElementDecl refDecl = null;
    // Only names ending in "Ref" can be references, and only when the DTD also declares that name;
    // for example "portRef" counts only if an element declaration for it exists.
    if ( tagName.endsWith("Ref") ) {
      refDecl = dtd.getElementDeclaration(tagName);
    }

    return (refDecl != null);
  }

  private boolean isReference(String tagName) {
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // Validate the incomming arguments.
    /************************************************************************/
    if (tagName == null || tagName.equals("")) {
      String methodName = getClass().getName() + ".isReference";
      String detailMsg = 
        messages.getString("C3ML0006", methodName);
      throw new ToolsModelException(detailMsg);
    }

    /************************************************************************/
    // Determine if the reference is declared within the DTD.
    /************************************************************************/
    ElementDecl refDecl = null;
    if (tagName.endsWith("Ref")){
      // Unlike the overload above, this uses the model's own DTD, so it depends on a document
      // having been loaded.
      refDecl = m_dtd.getElementDeclaration(tagName);
    }

    return (refDecl != null);
  }

  /**
   * This method determins if the Element element is of type referenceAttribute.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is referenceAttribute, 
   * otherwise false is returned.  
   *
   */
  public boolean isReferenceAttribute(Element element) {
    return (isTypeOf(element, "referenceAttribute"));
  }

  /**
   * This method determins if the Element element is of type referenceCollection.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is referenceCollection, 
   * otherwise false is returned.  
   *
   */
  public boolean isReferenceCollection(Element element) {
    return (isTypeOf(element, "referenceCollection"));
  }

  /**
   * Determine if the specified referenceElement is resolved within the 
   * loaded model.
   *
   * @param refElement An Element that should represent a reference entity, 
   *          that is; an entity containing the href attribute.
   *          
   * @return boolean <code>true</code> when the referenceElement is 
   * resolved within the loaded model.
   *           
   * @throws ToolsModelException
   */
  public boolean isReferenceResolved(Element refElement) {
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // Check the incomming arguments.
    /************************************************************************/
    if ( refElement == null ) {
      String baseName = this.getClass().getName();
      String methodName = baseName + ".isReferenceResolved";
      String detailMsg = 
        messages.getString("C3ML0006", methodName);
      throw new ToolsModelException(detailMsg);
    }

    /************************************************************************/
    // Find the resolved model entity for the given reference.
    /************************************************************************/
    boolean result = false; // assume that the reference is not resolved.

    String tagName = refElement.getTagName();
    String href = refElement.getAttribute("href");
    if ( href == null || href.equals("") ) {
      String displayName = getElementDisplayName(refElement);
      String detailMsg = 
        messages.getString("C3ML0042", tagName, displayName);
      throw new ToolsModelException(detailMsg);
    }

    XLink address = new XLink(href);
    // For the Web repository, a reference counts as resolved only if its document is among those
    // opened or created in this model. The repository itself is never asked, so this can return
    // false where isReferenceStale would report the document as not stale.
    if (isUsingWebRepository()) {
      String fileRef = address.toAttribute();
      if ( m_OpenedDocuments.containsKey(fileRef) ) {
        return (true); // The document is opened
      } else if ( m_NewDocuments.containsKey(fileRef)) {
        return (true); // The document is a new document within this workspace.
      }
    } else {
      // For the Workspace repository, every document lives in the single loaded content, so
      // resolution means finding the addressed element under XMI.content.
      result = findElement(m_XmiContent, address) != null;
    }

    return (result);
  }

  /**
   * Given a link reference within this loaded model, determine if this document 
   * exists on the filesystem.
   * <p>
   * <ul>
   * <li>If we are using a WorkspaceRepository, we simply attept to find the 
   * element bythe x-link reference.</li>
   * <li>If we are using a WebRepository, we first traverse our internal lists
   * to determine if the document exists within this workspace.</li>
   * <li>Next, if the document does not currently exist, we ask the repository
   * if the document exists on the file system.</p>
   * </ul>
   * </p>
   *
   * @param xlinkReference - an XLink reference either in XML format or other
   *  string format that contins the the document reference and the search
   *  point within the related document.
   *
   * @return boolean - <code>true</code> when the document can not be found, 
   * <code>false</code> when the document can be found.
   */
  public boolean isReferenceStale(String xlinkReference) {
    ModelMessages messages = ModelMessages.getInstance();
    // The result is true when the document cannot be found, so callers treat true as "stale".
    boolean result = true;

    if ( xlinkReference == null || xlinkReference.equals("") ) {
      String className = this.getClass().getName();
      String detailMsg = messages.getString("C3ML0006",
        className + ".isReferenceStale");
      throw new ToolsModelException(detailMsg);
    }
    XLink address = new XLink(xlinkReference);

    if (isUsingWebRepository()) {
      String fileRef = address.toAttribute();
      if ( m_OpenedDocuments.containsKey(fileRef) ) {
        result = false; // The document is opened
      } else if ( m_NewDocuments.containsKey(fileRef) ) {
        result = false; // The document is a new document within this workspace.
      } else {
        String docLoc = address.getRelativePath();
         // This is checked only after both in-memory tables miss, so documents opened or created
         // in this session never reach the repository lookup.
         result = ! m_Repository.documentExists(docLoc, address);
      }
    } else {
      Element xlinkElem = findElement(m_XmiContent, address);
      result = (xlinkElem == null);
    }

    return (result);
  }


  /**
   * Given a reference element within this loaded model, determine if the 
   * document it refers to exists on the filesystem.
   * <p>
   * <ul>
   * <li>If we are using a WorkspaceRepository, we simply attept to find the 
   * element bythe x-link reference.</li>
   * <li>If we are using a WebRepository, we first traverse our internal lists
   * to determine if the document exists within this workspace.</li>
   * <li>Next, if the document does not currently exist, we ask the repository
   * if the document exists on the file system.</p>
   * </ul>
   * </p>
   *
   * @param xmlElement - a reference element whose href attribute contains 
   *  the document reference and the search point within the related document.
   *
   * @return boolean - <code>true</code> when the document can not be found, 
   * <code>false</code> when the document can be found.
   */
  public boolean isReferenceStale(Element xmlElement) {
    ModelMessages messages = ModelMessages.getInstance();
    boolean result = true;

    if ( xmlElement == null ) {
      String className = this.getClass().getName();
      String detailMsg = messages.getString("C3ML0006",
        className + ".isReferenceStale");
      throw new ToolsModelException(detailMsg);
    }
    
    String tagName = xmlElement.getTagName();
    String href = xmlElement.getAttribute("href");
    if ( href == null || href.equals("") ) {
      String displayName = getElementDisplayName(xmlElement);
      String detailMsg = 
        messages.getString("C3ML0042", tagName, displayName);
      throw new ToolsModelException(detailMsg);
    }
    XLink address = new XLink(href);

    if (isUsingWebRepository()) {
      String fileRef = address.toAttribute();
      if ( m_OpenedDocuments.containsKey(fileRef) ) {
        result = false; // The document is opened
      } else if ( m_NewDocuments.containsKey(fileRef) ) {
        result = false; // The document is a new document within this workspace.
      } else {
        String docLoc = address.getRelativePath();
        result = ! m_Repository.documentExists(docLoc, address);
      }
    } else {
      Element xlinkElem = findElement(m_XmiContent, address);
      result = (xlinkElem == null);
    }

    return (result);
  }

  /**
   * This method determins if the xmlEntity string is of type specified by the
   * elementTypeName element.
   *
   * @param xmlEntity an xmlEntity name to determine if the xmlEntity
   * is of type <code>elementTypeName</code>.
   * @param elementTypeName - This parameter will be used as the type
   * value of an XML element, and will be used to determine if the xmlEntity
   * string is of type elementTypeName.
   *
   * @return boolean - This method will return <code>true</code> when the
   * specified xmlEntity is of type elementTypeName, <code>false</code> otherwise
   */
  protected boolean isTypeOf(String xmlEntity, String elementTypeName) {
    // A throwaway element named elementTypeName is created only to ask the DTD what may be
    // appended to it. The name counts as being of that type when it appears as an appendable child
    // with status true. The element is never attached to the document.
    Document doc = ((Child)m_dtd).getOwnerDocument();
    Element  element = doc.createElement(elementTypeName);

    Hashtable tabTable = new Hashtable();
    Hashtable appendableElements = 
      m_dtd.getAppendableElements((TXElement)element, tabTable);
    if ( appendableElements != null ) {
      Enumeration enumeration = appendableElements.elements();
      InsertableElement insertElement = null;
      while  ( enumeration.hasMoreElements() ) {
        insertElement = (InsertableElement)enumeration.nextElement();
        if ( insertElement.name.equals(xmlEntity) && insertElement.status ) {
          return (true);
        }
      }
    }
    return (false);
  }

  /**
   * This method determins if the Element element is of type elementTypeName.
   *
   * @param element an element to check the value of it's type.
   * @param elementTypeName - This parameter will be used as the type
   * value of an XML element, and will be used to determine if the element
   * is of type <code>elementTypeName</code>.
   *
   * @return boolean - returns <code>true</code> is the element type 
   * if this parameter will be the value of the xml type, otherwise 
   * false is returned.  
   */
  protected boolean isTypeOf(Element element, String elementTypeName) {
    Document doc = element.getOwnerDocument();
    // This creates the probe element in the element's own document, or, for an element that
    // belongs to no document, in the DTD's owner document as the string overload does.
    if (doc == null) doc = ((Child)m_dtd).getOwnerDocument();
    Element  elem = doc.createElement(elementTypeName);

    Hashtable tabTable = new Hashtable();
    Hashtable appendableElements = 
      m_dtd.getAppendableElements((TXElement)elem, tabTable);
    if ( appendableElements != null ) {
      Enumeration enumeration = appendableElements.elements();
      InsertableElement insertElement = null;
      while  ( enumeration.hasMoreElements() ) {
        insertElement = (InsertableElement)enumeration.nextElement();
        if ( insertElement.name.equals(element.getNodeName()) 
        && insertElement.status ) {
          return (true);
        }
      }
    }
    return (false);
  }

  /**
   * This method determins if the Element element is of type uneditable.
   * 
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is uneditable, 
   * otherwise false is returned.  
   *
   */
  public boolean isUneditable(Element element) {
    return (isTypeOf(element, "uneditable"));
  }

  /**
   * This method indicates that the repository that this model is using is the
   * WebRepository.
   * 
   * @return boolean <code>true</code> if the WebRepository is being used, 
   * otherwise <code>false</code>.
   */
  public boolean isUsingWebRepository() {
    return m_RepositoryType == 0;
  }

  /**
   * This method indicates that the repository that this model is using is the
   * WorkspaceRepository.
   *
   * @return boolean <code>true</code> if the WorkspaceRepository is being 
   * used, otherwise <code>false</code>.
   */
  public boolean isUsingWorkspaceRepository() {
    return m_RepositoryType == 1;
  }
  
  /**
   * Parses the given file and loads it as the data of this model.
   *
   * @param aFile - the XML file to load.
   */
  public void load(File aFile) {
    Trace.getTraceObject().logNamedEntry(this, "load");        
    
    try {
      ModelMessages messages = ModelMessages.getInstance();

      /**********************************************************************/
      // Ensure that the incoming argements are not null.
      /**********************************************************************/
      if ( aFile == null) {
        String baseName = this.getClass().getName();
        String methodName = baseName + ".load";
        String detailMsg = messages.getString("C3ML0006",
          methodName);
        throw new ToolsModelException(detailMsg);
      }
  
      if ( ! aFile.exists() ) {
        String detailMsg = 
          messages.getString("C3ML0071", aFile.getAbsolutePath());
        throw new ToolsModelException(detailMsg);
      }

      Trace.getTraceObject().logNamedTraceData(
        this, "load", "Loading file", aFile.getAbsolutePath());
  
      Document document = ToolsModelUtil.parseXMLFile(aFile);
      Element rootElement = document.getDocumentElement();
      if ( rootElement == null) {
        String detailMsg = 
          messages.getString("C3ML0014", aFile.getAbsolutePath());
        throw new ToolsModelException(detailMsg);
      }
  
      // With the web repository, ensure that the xmi document does not include more than one
      // child (the workspace repository keeps every entity in XMI.content).
      Element xmiContent = getElementByTagName(rootElement, "XMI.content");
      int count = 0;
  
      NodeList children = xmiContent.getChildNodes();
      for (int index = 0; index < children.getLength(); index++) {
        if ( children.item(index).getNodeType() == Node.ELEMENT_NODE ) {
          count++;
        }
      }
      if (count > 1 && isUsingWebRepository()){
        String detailMsg = 
          messages.getString("C3ML0073", 
          aFile.getAbsolutePath());
        throw new ToolsModelException(detailMsg);
      }
  
      // Reset happens only after every check has passed, so a file that fails to load leaves the
      // previously loaded model intact.
      reset();
      
      m_Document = document;
      m_RootElement = rootElement;
      // The cast assumes parseXMLFile returns a TXDocument; the DTD is taken from the parsed
      // document, so each load brings its own DTD.
      m_dtd = ((TXDocument)m_Document).getDTD();
      m_XmiContent = xmiContent;

      /**********************************************************************/
      // Expand any collections defined within the metamodel data structure.
      /**********************************************************************/
      expandCollections();

      /*********************************************************************/
      // Update the state to the CLEAN model data state and notify each 
      // contributor that the model data has changed.
      /*********************************************************************/
      m_ModelDataState = MODEL_DATA_SAVED;
      XMLModelEvent xmlModelEvent = 
        new XMLModelEvent(this, XMLModelEvent.MODEL_REPLACED, m_RootElement);
      getModelSupport().fireLinkEvent( xmlModelEvent );
    }
    finally{
      Trace.getTraceObject().logNamedExit(this, "load");        
    }
  }

  /**
   * This method is used to create a new blank model document and load it as 
   * the data of this model.
   */
  public void loadEmptyModel() {    
    Trace.getTraceObject().logNamedTrace(
      this, "loadEmptyModel", "Loading empty model");
    ModelMessages messages = ModelMessages.getInstance();
    
    reset();

    /**************************************************************************/
    // Reset all local document data structures.
    /**************************************************************************/
    m_Document   = createEmptyWorkspace();
    m_RootElement = m_Document.getDocumentElement();
    m_dtd = ((TXDocument)m_Document).getDTD();
    // XMI.content is looked up from the newly assigned document, so this must follow the
    // assignments above.
    m_XmiContent   = getElementByTagName("XMI.content");

    // When the root element is null, getElementDisplayName is passed null to build the message
    // text.
    if ( m_RootElement == null) {
      String element = getElementDisplayName(m_RootElement);
      String detailMsg = messages.getString("C3ML0014", element);
      throw new ToolsModelException(detailMsg);
    }
    
    /**************************************************************************/
    // Expand any collections defined within the metamodel data structure.
    /**************************************************************************/
    expandCollections();

    /*********************************************************************/
    // Update the state to the CLEAN model data state and notify each 
    // contributor that the model data has changed.
    /*********************************************************************/
    m_ModelDataState = MODEL_DATA_SAVED;
    XMLModelEvent xmlModelEvent = 
      new XMLModelEvent(this, XMLModelEvent.MODEL_REPLACED, m_RootElement);
    getModelSupport().fireLinkEvent( xmlModelEvent );
  }
  
  /**
   * This method will lock the actual document using the shared repository.
   *
   * @param xmlElement - this argument is used to define the document to lock.
   */
  public void lock(Element xmlElement) {
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // Validate incomming arguments
    /************************************************************************/
    if (xmlElement == null){
      String className = this.getClass().getName();
      String detailMsg = messages.getString("C3ML0006",
        className + ".lock");
      throw new ToolsModelException(detailMsg);
    }
    
    // Only reference elements can be locked; the document to lock is found through the reference's
    // target.
    if ( ! ToolsModelUtil.isReference(xmlElement) ) {
      String className = this.getClass().getName();
      String detailMsg = messages.getString("C3ML0005",
        className + ".lock");
      throw new ToolsModelException(detailMsg);
    }
    
    /************************************************************************/
    // Lock the entity.
    /************************************************************************/
    Element resultElement = lockEntity(xmlElement);
    
    /************************************************************************/
    // Update all occurances of the refererence.
    /************************************************************************/
    updateReferences(resultElement);
  }

  /**
   * This method locks the entity through the augmentor registered for its 
   * entity name.
   *
   * @param xmlElement - this argument is used to define the document to lock.
   */
  public Element lockEntity(Element xmlElement) {
    
    String entityName = null;
    if ( ToolsModelUtil.isReference(xmlElement) ) {
      entityName = ToolsModelUtil.getEntityFromReference(xmlElement);
    } else {
      entityName = xmlElement.getTagName();
    }
    // The augmentor registered for the entity name (taken from a reference's entity, or from the
    // tag name) performs the lock; that augmentor decides how this model's locking steps are
    // applied.
    ElementAugmentor augmentor = getAugmentor(entityName);
    return augmentor.lockEntity(this, xmlElement);
  }
  /**
   * This method will lock the actual document that the IRootObject 
   * representsusing the shared repository.
   *
   * @param xmlElement - this argument is used to define the document to lock.
   * @param elementAugmentor the augmentor for this object type.    
   */
  public Element lockEntity(Element xmlElement, ElementAugmentor elementAugmentor) {
    ModelMessages messages = ModelMessages.getInstance();
    Element resultElement = null; 
    /************************************************************************/
    // Locate the associated Xmi document for this IRoot object.
    /************************************************************************/
    if ( ToolsModelUtil.isReference(xmlElement) ){
      Element resolvedElement = resolveReference(xmlElement);
      Document doc = resolvedElement.getOwnerDocument();
      if ( doc == null ) {
        String elemDisplayName = elementAugmentor.getElementDisplayName(this, resolvedElement);
        String detailMsg = messages.getString("C3ML0016",
          elemDisplayName);
        throw new ToolsModelException(detailMsg);
      }

      Element xmiRootElement = doc.getDocumentElement();
      if (xmiRootElement == null){
        String docName = doc.getNodeName();
        String detailMsg = messages.getString("C3ML0014", docName);
        throw new ToolsModelException(detailMsg);
      }

      /**********************************************************************/
      // If the document was created within this model and has not been 
      // saved yet, the lock action is not allowed.
      /**********************************************************************/
      XLink xlink = new XLink(xmiRootElement, false);
      String relativeFileReference = xlink.getRelativePath();
      String rootElementtagName    = xmiRootElement.getTagName();

      // A document created in this model but never saved has no repository copy to lock.
      if ( m_NewDocuments.containsKey(xlink.toAttribute()) ){
        String elemName = elementAugmentor.getElementDisplayName(this, xmiRootElement);
        String detailMsg = messages.getString("C3ML0045", elemName);
        throw new ToolsModelException(detailMsg);
      }

      /**********************************************************************/
      // If the document is new in the repository or is currently locked, 
      // do not allow the lock to occur.
      /**********************************************************************/
      if ( m_Repository.isNewDocument(relativeFileReference, xlink) ) {
        String elemName =  elementAugmentor.getElementDisplayName(this, xmiRootElement);
        String detailMsg = 
          messages.getString("C3ML0013", elemName);
        throw new ToolsModelException(detailMsg);
      }

      if ( m_Repository.isDocumentLocked(relativeFileReference, xlink) ) {
        // The locking information array is expected to hold at least two entries; the first two
        // are placed in the message that reports who holds the lock.
        String lockingInformation[] = 
          m_Repository.getLockingUser(relativeFileReference, xlink, xmiRootElement);

        String elemName = elementAugmentor.getElementDisplayName(this, xmiRootElement);
        String detailMsg = 
          messages.getString("C3ML0043", 
          elemName, lockingInformation[0], lockingInformation[1]);
        throw new ToolsModelException(detailMsg);
      }
      /**********************************************************************/
      // Lock the associated document in the repository.
      /**********************************************************************/
      m_Repository.lock(relativeFileReference, xlink, xmiRootElement);

      // place this Model in the locked state.
      m_ModelDataState = MODEL_DATA_CHANGED;

      /**********************************************************************/
      // Read the locked document from the repository.
      /**********************************************************************/
      String filePath = xlink.getRelativePath();
      // The document is re-read after locking so the caller works on the repository's current
      // content rather than a copy that may be out of date.
      resultElement = m_Repository.readDocument(filePath, xlink, xmiRootElement);
    } else {
      String detailMsg = messages.getString("C3ML0035", 
        getElementDisplayName(xmlElement));
      throw new ToolsModelException(detailMsg);
    }
    return resultElement;
  }
  /**
   * Log a change to the specified map.
   * 
   * @param hashMap - the hashtable to update with the changed data.
   * @param key - the key into the data<br>
   *        Note:  This value is typically the relative path of the document.
   *        
   * @param element to store for the key, unless the key is already present.
   */
  protected void logChangeInHashtable(
    Hashtable hashMap, String key, Element element) {
    // The first element logged for a key is kept; later calls with the same key do not replace it.
    if (!hashMap.containsKey(key)) {
      hashMap.put(key, element);
    }
  }

  /**
   * This method provides a common mechanism to move an entity in an XML model.
   *
   * @param moveElement - An Element that corresponds to a definition of an 
   * entity that should be moved in the model.
   *
   * @param destinationElement - An Element that corresponds to a definition of 
   * an entity where the moveElement should be moved to.
   *
   * @throws ToolsModelException - throws ToolsModelException if couldn't move 
   * specified element to desired destination.
   */
  public void move(Element moveElement, Element destinationElement) {
    if ( moveElement == null || destinationElement == null ) {
      ModelMessages messages = ModelMessages.getInstance();
      String detailMsg = messages.getString("C3ML0006", 
        getClass().getName() + ".move");
      throw new ToolsModelException(detailMsg);
    }
    
    // An identifiable element cannot be a move destination.
    if ( isIdentifiableElement(destinationElement) ) {
      ModelMessages messages = ModelMessages.getInstance();
      String detailMsg = messages.getString("C3ML0005", 
        getClass().getName() + ".move");
      throw new ToolsModelException(detailMsg);
    }
    // The parent is captured before the move so listeners of event 13 receive, in this order, the
    // parent as it was before the move, the moved element, and the destination.
    Node origParent = destinationElement.getParentNode();
    moveNode(moveElement, destinationElement);
    Object[] data = new Object[] { origParent, moveElement, destinationElement};
    XMLModelEvent xmlModelEvent = 
      new XMLModelEvent(this, XMLModelEvent.NODE_MOVED, data);
    getModelSupport().fireLinkEvent(xmlModelEvent);
  }
  
  /**
   * This method provides a common mechanism to move an entity in an XML model.
   *
   * @param moveElement - An Element that corresponds to a definition of an 
   * entity that should be moved in the model.
   *
   * @param destinationElement - An Element that corresponds to a definition 
   * of an entity where the moveElement should be moved to.
   */
  public void moveNode(Element moveElement, Element destinationElement) {
    
    ModelMessages messages = ModelMessages.getInstance();
    
    if ( moveElement == null || destinationElement == null ) {
      String detailMsg = messages.getString(
        "C3ML0006", getClass().getName() + ".moveNode");
      throw new ToolsModelException(detailMsg);
    }
    
    if ( isIdentifiableElement(destinationElement) ) {
      String detailMsg = messages.getString("C3ML0005",
        getClass().getName() + ".moveNode");
      throw new ToolsModelException(detailMsg);
    }
   
    // The augmentor is chosen by the destination's entity, not by the moved element's entity, so
    // the destination type governs how the move is done.
    String entityName = null;
    if ( ToolsModelUtil.isReference(destinationElement) ) {
      entityName = ToolsModelUtil.getEntityFromReference(destinationElement);
    } else {
      entityName = destinationElement.getTagName();
    }
    ElementAugmentor augmentor = getAugmentor(entityName);
    augmentor.moveNode(this, moveElement, destinationElement);
  }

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
		m_ModelDataState = MODEL_DATA_CHANGED;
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
		XMLModelEvent xme = new XMLModelEvent(this, XMLModelEvent.NODE_ADDED,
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
		XMLModelEvent xme = new XMLModelEvent(this, XMLModelEvent.NODE_ADDED,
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
					XMLModelEvent.NODE_REPLACED, properties);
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
					XMLModelEvent.NODE_REPLACED, properties);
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
			m_ModelDataState = MODEL_DATA_CHANGED;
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


	/**
	 * Replaces a node in the workspace by an unattached node.
	 * @param oldNode Node in the workspace to replace.
	 * @param newNode Replacement node. This node should be unattached.
	 * @param augmentor Augmentor to invoke as a side-effect of the method.
	 * Must not be null.
	 */
	public void replaceNode(
		Element oldNode, Element newNode,
		ElementAugmentor augmentor) {
		// The augmentor is checked before anything else because it supplies the display names for
		// every later error message.
		ModelMessages messageBundle = ModelMessages.getInstance();
		if (augmentor == null) {
			String message =
				messageBundle.getString(
					"C3ML0006",
					this.getClass().getName() + ".replaceNode");
			throw new ToolsModelException(message);
		}

		// The old node must be attached: its parent is where the replacement goes and is what gets
		// validated afterwards.
		Element parent = (Element) oldNode.getParentNode();
		if (parent==null) {
			String label = oldNode.getAttribute("xmi.label");
			String message = messageBundle.getString("C3ML0018", label);
			throw new ToolsModelException(message);
		}

		Document oldDoc = parent.getOwnerDocument();
		if (oldDoc == null) {
			String label = parent.getAttribute ("xmi.label");
			String message =
				messageBundle.getString(
					"C3ML0016",
					label);
			throw new ToolsModelException(message);
		}

		// The new node is validated against the DTD on its own before the tree is touched, so an
		// invalid node never enters the workspace.
		if (m_dtd.checkContent((TXElement) newNode) == false) {
			String displayName = augmentor.getElementDisplayName(this, newNode);
			String message = messageBundle.getString("C3ML0003", displayName);
			throw new ToolsModelException(message);
		}

		Element oldDocElement = oldDoc.getDocumentElement();
		if (oldDocElement == null) {
			String name = oldDoc.getNodeName();
			String message = messageBundle.getString("C3ML0014", name);
			throw new ToolsModelException(message);
		}

		// The copy is taken before the replacement so that the undo log keeps the document as it
		// was before this call changed it.
		Element clonedOldElement = null;
		if (isUsingWebRepository())
			clonedOldElement = ToolsModelUtil.cloneElement(oldDocElement);

		// get XLink for old document element - if it has one
		XLink oldElementLink = null;
		String oldKey = null;
		// Only identifiable document elements get a key; without one, none of the repository
		// bookkeeping below applies.
		if (isIdentifiableElement(oldDocElement)) {
			oldElementLink = new XLink(oldDocElement, false);
			oldKey = oldElementLink.toAttribute();
		}

		//  if one has been found, determine whether old document element
		//  is staled or not
		boolean oldReferenceValid = false;
		boolean oldReferenceStaled = false;
		boolean documentEditable = true;
		String oldElementTagName = oldDocElement.getTagName();
		if (oldKey != null) {
			// A reference node may be replaced even when its target document is not editable; only
			// a non-reference in a read-only document is refused.
			if (ToolsModelUtil.isReference(oldNode)) {
				oldReferenceValid = true;
				oldReferenceStaled = isReferenceStale(oldNode);
			}
			if (isUsingWebRepository()) {
				// Documents that are still new to the repository are always editable, so the
				// repository is asked only about fetched ones.
				Element newDocElement = (Element) m_NewDocuments.get(oldKey);
				if (newDocElement == null) {
					documentEditable =
						m_Repository.isDocumentEditable(
							oldElementLink.getRelativePath(),
							oldElementLink);
					if ((oldReferenceValid == false) && (documentEditable == false)) {
						String elementName =
							augmentor.getElementDisplayName(
								this, oldDocElement);
						String message =
							messageBundle.getString("C3ML0030", elementName);
						throw new ToolsModelException(message);
					}
				}
			}
		}

		// proceed with replacing
		parent.replaceChild(newNode, oldNode);

		// The parent is validated after the swap, and the swap is undone before throwing, so a
		// failed call leaves the workspace unchanged.
		if (m_dtd.checkContent((TXElement) parent) == false) {
			parent.replaceChild(oldNode, newNode);
			String oldDisplayName = augmentor.getElementDisplayName(this, oldNode);
			String newDisplayName = augmentor.getElementDisplayName(this, newNode);
			String message =
				messageBundle.getString("C3ML0028", oldDisplayName, newDisplayName);
			throw new ToolsModelException(message);
		}

		// A fetched document is recorded for saving, while a new document is already queued for
		// saving and only needs its prior text logged for undo.
		if ((isUsingWebRepository() == true) && (oldElementLink != null)) {
			if (m_NewDocuments.get(oldKey) == null) {
				// The changed old document has been fetched from repository.
				// This fetched document will have to be saved. 
				if (documentEditable == true) {
					putToHashtable(
						m_ChangedDocuments,
						m_ChangedDocumentsDelta,
						m_ChangedDocumentsChanged,
						oldKey,
						oldDocElement,
						clonedOldElement);
				}
			} else {
				// The changed old document is a document new for repository.
				// Just keep the original textual representation for undo.
				logChangeInHashtable(
					m_NewDocumentsChanged,
					oldKey,
					clonedOldElement);
			}
		}

		// Update only if document being replaced was editable
		if (documentEditable == true)
			m_ModelDataState = MODEL_DATA_CHANGED;
	}

	


	/**
	 * Replace the current workspace with an unattached node.
	 * @param newDocument Replacement node. This node should be unattached.
	 */
	public void replaceWorkspace(Document newDocument) {
		// sets the document and the root
		m_Document = newDocument;
		// The root, DTD and content element are derived from the new document and must be
		// refreshed together, before listeners are notified.
		m_RootElement = m_Document.getDocumentElement();
		m_dtd = ((TXDocument) m_Document).getDTD();
		m_XmiContent = getElementByTagName("XMI.content");
		m_ModelDataState = MODEL_DATA_CHANGED;

		XMLModelEvent xmlEvent =
			new XMLModelEvent(this, XMLModelEvent.MODEL_REPLACED, m_RootElement);
		// Listeners are notified only after all fields point at the new document, so they never
		// see a half-switched workspace.
		getModelSupport().fireLinkEvent(xmlEvent);
	}

	




	/**
	 * Method reset.
	 * Reset the model contents
	 */
	protected void reset() {
		// Returns the model to state 0 with fresh tables rather than cleared ones, so tables
		// handed out earlier are not altered.
		m_Document = null;
		m_RootElement = null;
		m_dtd = null;
		m_XmiContent = null;
		m_NewDocuments = new Hashtable();
		m_OpenedDocuments = new Hashtable();
		m_ChangedDocuments = new Hashtable();
		m_ModelDataState = MODEL_DATA_INITIAL;
		m_NewDocumentsDelta = new Hashtable();
		m_OpenedDocumentsDelta = new Hashtable();
		m_ChangedDocumentsDelta = new Hashtable();
		m_NewDocumentsChanged = new Hashtable();
		m_OpenedDocumentsChanged = new Hashtable();
		m_ChangedDocumentsChanged = new Hashtable();
	}

	

	/**
	 * Returns the original document element in case the input element is a link.
	 * @param element Element to resolve the link of.
	 * @return originalElement Original document element of the link element.
	 */
	public Element resolveLink(Element element) {
		ModelMessages messageBundle = ModelMessages.getInstance();
		// Only link elements are accepted; the augmentor that resolves the link is chosen from the
		// element the link points to.
		if (element == null || ToolsModelUtil.isLink(element) == false) {
			String message =
				messageBundle.getString(
					"C3ML0006",
					this.getClass().getName() + ".resolveLink");
			throw new ToolsModelException(message);
		}

		return getAugmentor(
			ToolsModelUtil.getElementFromLink(
				element)).resolveLink(
			this,
			element);
	}

	

	/**
	 * Returns the document element that the input reference element points to.
	 * @param element Reference element to resolve.
	 * @return originalElement Document element referenced by the element.
	 */
	public Element resolveReference(Element element) {

		ModelMessages messageBundle = ModelMessages.getInstance();
		if (element == null) {
			String message =
				messageBundle.getString(
					"C3ML0006",
					this.getClass().getName() + ".resolveReference");
			throw new ToolsModelException(message);
		}
		String tag = ToolsModelUtil.getEntityFromReference(element);
		String path = element.getAttribute("title");
		String entityName = element.getTagName();

		String href = element.getAttribute("href");
		// A reference without an href cannot be resolved and is reported by its entity type and
		// display name.
		if ((href != null) && (href.equals("") == false)) {
			XLink referenceXLink = new XLink(href);
			String relativePath = referenceXLink.getRelativePath();
			Element originalElement = null;
			// Lookup order is the opened-document cache, then documents new to the repository,
			// then the repository itself; a document read from the repository is cached as opened,
			// so the next lookup does not read it again.
			if (isUsingWebRepository() == true) {
				String xLinkKey = referenceXLink.toAttribute();
				// fetch from cache
				originalElement = (Element) m_OpenedDocuments.get(xLinkKey);
				if (originalElement == null) {
					// try to get from new documents, to which it may be referenced
					originalElement = (Element) m_NewDocuments.get(xLinkKey);
					if (originalElement == null) {
						originalElement =
							m_Repository.readDocument(
								relativePath,
								referenceXLink,
								tag,
								path);
						// add it to opened documents
						putToHashtable(
							m_OpenedDocuments,
							m_OpenedDocumentsDelta,
							m_OpenedDocumentsChanged,
							xLinkKey,
							originalElement);
					}
				}
			} else {
				// either shared or workspace repository
				originalElement = findElement(m_XmiContent, referenceXLink);
				if (originalElement == null) {
					String originalDocument = relativePath;
					String elementPath = referenceXLink.toAttribute();
					String message =
						messageBundle.getString(
							"C3ML0038",
							originalDocument,
							elementPath);
					throw new ToolsModelException(message);
				}

			}
			return originalElement;
		} else {
			String type = entityName;
			String name = getElementDisplayName(element);
			String message = messageBundle.getString("C3ML0042", type, name);
			throw new ToolsModelException(message);
		}
	}

	/**
	* Locates in the workspace the reference elements pointing to locally changed external documents 
	* and, for each such document that is not new and is locked by the current user, unlocks it, 
	* re-reads it from the repository and updates the references to it.
	*/

	public void revertToShared() {
		Vector referencesLocal = m_Repository.getAllLocalDocumentReferences(this);
		ElementVector changedDocuments = new ElementVector();
		for (int i = 0; i < referencesLocal.size(); i++) {
			Element referenceElement = (Element) referencesLocal.elementAt(i);
			Element documentElement = resolveReference(referenceElement);
			XLink xLink = new XLink(documentElement, false);
			String relativePath = xLink.getRelativePath();

			// Documents new to the repository have no shared version to revert to.
			if (m_Repository.isNewDocument(relativePath, xLink) == true)
				continue;
			// Only documents locked by the current user are unlocked and re-read; others are left
			// as they are.
			if (m_Repository.isDocumentLockedByMe(relativePath, xLink) == true) {
				m_Repository.unlockDocument(
					xLink.getRelativePath(),
					xLink,
					documentElement);
				Element newDocumentElement =
					m_Repository.readDocument(
						xLink.getRelativePath(),
						xLink,
						documentElement);
				// The re-read document replaces the local change: it leaves the changed table and
				// becomes an opened document.
				removeFromHashtable(m_ChangedDocuments, m_ChangedDocumentsDelta, xLink.toAttribute());
				putToHashtable(
					m_OpenedDocuments,
					m_OpenedDocumentsDelta,
					m_OpenedDocumentsChanged,
					xLink.toAttribute(),
					newDocumentElement);
				// References are updated after the loop, so the repository work for all documents
				// is finished before any reference in the workspace is rewritten.
				changedDocuments.append(newDocumentElement);
			}
		}
		// The model is marked changed only when at least one document was reverted.
		if (changedDocuments.size() > 0)
			m_ModelDataState = MODEL_DATA_CHANGED;
		for (int i = 0; i < changedDocuments.size(); i++) {
			Element newDocumentElement = (Element) changedDocuments.elementAt(i);
			updateReferences(newDocumentElement);
		}
	}

	/**
	 * Save the workspace to a file, saving first the new and changed
	 * documents when a web repository is used.
	 * @param fileName File to save the workspace to.
	 */
	public void save(File fileName) {
		Trace.getTraceObject().logNamedEntry(this, "save");
		try {
			ModelMessages messageBundle = ModelMessages.getInstance();
			if (fileName == null) {
				String message =
					messageBundle.getString(
						"C3ML0006",
						this.getClass().getName() + ".save");
				throw new ToolsModelException(message);
			}

			// With a web repository, new documents are written before changed ones, and both
			// before the workspace file, so the workspace file never refers to a document that has
			// not been written.
			if (isUsingWebRepository()) {

				// First save all new documents
				saveNewDocuments();

				// then save all changed documents
				saveChangedDocuments();
			}
			try {
				// An existing read-only file is reported with its own message instead of failing
				// later when the file is opened.
				if (fileName.exists() == true && fileName.canWrite() == false) {
					String message =
						messageBundle.getString(
							"C3ML0052",
							fileName.getAbsolutePath());
					throw new ToolsModelException(message);
				}
				Trace.getTraceObject().logNamedTraceData(this, "save", "Saving to file.", fileName.getAbsolutePath());
				String name = fileName.getAbsolutePath();
				FileOutputStream ostream = new FileOutputStream(name);
				OutputStreamWriter osw = new OutputStreamWriter(ostream, "UTF8");
				((TXDocument) m_Document).printWithFormat(osw);
				ostream.close();

				// State 2 is set only after the whole workspace has been written; any failure
				// above leaves the state unchanged.
				m_ModelDataState = MODEL_DATA_SAVED;
			} catch (FileNotFoundException fe) {
				String message =
					messageBundle.getString(
						"C3ML0021",
						fileName.getAbsolutePath());
				throw new ToolsModelException(message);
			} catch (IOException ioe) {
				String message =
					messageBundle.getString(
						"C3ML0053",
						fileName.getAbsolutePath());
				throw new ToolsModelException(message);
			}
		} finally {
			Trace.getTraceObject().logNamedExit(this, "save");
		}
	}

	

	protected void saveChangedDocuments() {
		// The loop runs only when the table has entries, so this count is never zero where it
		// divides.
		int totalItems = m_ChangedDocuments.size();

		// Notify saving start
		ProgressEvent startEvent =
			new ProgressEvent(
				this,
				new ProgressEventData(true, "c3ml.Progress.SaveChangedDocs.Start"));
		getModelSupport().fireLinkEvent(startEvent);

		Enumeration changedDocuments = m_ChangedDocuments.elements();
		int documentsIteration = 1;
		while (changedDocuments.hasMoreElements()) {
			Element changedDocument = (Element) changedDocuments.nextElement();
			// A document without an owner cannot be written; the end event is fired first so the
			// progress display is closed before the exception leaves.
			if (changedDocument.getOwnerDocument() == null) {

				ProgressEvent loadRequestEvent =
					new ProgressEvent(
						this,
						new ProgressEventData(
							false,
							"c3ml.Progress.SaveChangedDocs.End"));
				getModelSupport().fireLinkEvent(loadRequestEvent);

				String label = getElementDisplayName(changedDocument);
				String message =
					ModelMessages.getInstance().getString(
						"C3ML0016",
						label);
				throw new ToolsModelException(message);
			}
			try {
				XLink documentLink = new XLink(changedDocument, false);
				Element metadata = createMetadata(changedDocument);
				ResourceProperties properties = new ResourceProperties(documentLink,
					getElementDisplayName(changedDocument), 
					changedDocument.getAttribute("icon"), 
					metadata);

				m_Repository.writeDocument(documentLink.getRelativePath(), documentLink, changedDocument, properties);
			} catch (ToolsModelException toolsModelException) {
				ProgressEvent loadRequestEvent =
					new ProgressEvent(
						this,
						new ProgressEventData(
							false,
							"c3ml.Progress.SaveChangedDocs.End"));
				getModelSupport().fireLinkEvent(loadRequestEvent);
				throw toolsModelException;
			}

			// notify progress
			ProgressEvent workEvent =
				new ProgressEvent(this, documentsIteration * 100 / totalItems);
			getModelSupport().fireLinkEvent(workEvent);
			documentsIteration++;
		}

		// Notify saving end
		ProgressEvent endEvent =
			new ProgressEvent(
				this,
				new ProgressEventData(false, "c3ml.Progress.SaveChangedDocs.End"));
		getModelSupport().fireLinkEvent(endEvent);
		// After every changed document has been written, the table starts empty again; if any
		// write fails, the whole table is kept.
		m_ChangedDocuments = new Hashtable();
	}

	/**
	 * Writes each document new to the repository and then moves it from the new table to the
	 * opened table, because once written it is no longer new.
	 */
	protected void saveNewDocuments() {

		int totalItems = m_NewDocuments.size();
		int documentsIteration = 1;

		// Notify saving start
		ProgressEvent startEvent =
			new ProgressEvent(
				this,
				new ProgressEventData(true, "c3ml.Progress.SaveNewDocs.Start"));
		getModelSupport().fireLinkEvent(startEvent);

		Enumeration newDocuments = m_NewDocuments.elements();
		while (newDocuments.hasMoreElements()) {
			Element newDocument = (Element) newDocuments.nextElement();

			// A document without an owner is reported after closing the progress display, the same
			// as in saveChangedDocuments.
			if (newDocument.getOwnerDocument() == null) {

				ProgressEvent loadRequestEvent =
					new ProgressEvent(
						this,
						new ProgressEventData(
							false,
							"c3ml.Progress.SaveNewDocs.End"));
				getModelSupport().fireLinkEvent(loadRequestEvent);

				String label = getElementDisplayName(newDocument);
				String message =
					ModelMessages.getInstance().getString(
						"C3ML0016",
						label);
				throw new ToolsModelException(message);
			}
			try {
				XLink documentLink = new XLink(newDocument, false);
				String xlinkKey = documentLink.toAttribute();
				Element metadata = createMetadata(newDocument);
				ResourceProperties properties = new ResourceProperties(
					documentLink,
					getElementDisplayName(newDocument), 
					newDocument.getAttribute("icon"), 
					metadata);
				m_Repository.writeDocument(documentLink.getRelativePath(), documentLink, newDocument, properties);
				// the saved document is now an opened document
				putToHashtable(
					m_OpenedDocuments,
					m_OpenedDocumentsDelta,
					m_OpenedDocumentsChanged,
					xlinkKey,
					newDocument);
				removeFromHashtable(
					m_NewDocuments,
					m_NewDocumentsDelta,
					xlinkKey);
			} catch (ToolsModelException toolsModelException) {
				ProgressEvent loadRequestEvent =
					new ProgressEvent(
						this,
						new ProgressEventData(
							false,
							"c3ml.Progress.SaveNewDocs.End"));
				getModelSupport().fireLinkEvent(loadRequestEvent);
				throw toolsModelException;
			}

			ProgressEvent workEvent =
				new ProgressEvent(this, documentsIteration * 100 / totalItems);
			getModelSupport().fireLinkEvent(workEvent);
			documentsIteration++;
		}
		// Notify saving end
		ProgressEvent endEvent =
			new ProgressEvent(
				this,
				new ProgressEventData(false, "c3ml.Progress.SaveNewDocs.End"));
		getModelSupport().fireLinkEvent(endEvent);
	}

	/**
	 * Save the workspace to a shared repository.
	 */
	public void saveToShared() {
		Hashtable allLocalDocumentReferences = getAllLocalDocumentReferences();

		validateAndCheckIn(allLocalDocumentReferences);
	}

	
	public void setApplicationKey(String appKey) {
		this.appKey = appKey;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivb.jface.AbstractModel#setAuthentication(String, String)
	 */
	public void setAuthentication(String user, String password) {
		m_Repository.setAuthentication(user, password);
	}

	
	/**
	 * The model support is not stored here; getModelSupport supplies it.
	 */
	public void setModelSupport(ModelSupport support) { 
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivb.jface.AbstractModel#setServer(java.net.URL)
	 */
	public void setServer(URL server) throws MalformedURLException {
		m_Repository.setServer(server);
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivb.jface.AbstractModel#setTeamServer(java.net.URL,java.net.URL)
	 */
	public void setTeamServer(URL teamServer, URL server) throws MalformedURLException {
		m_Repository.setTeamServer(teamServer, server);
	}

	/**
	 * Execute an action, the behavior of which is particular to the 
	 * current smart element.
	 * @param element Element with the smart "tagName".
	 * @param arg1 Auxiliary parameter
	 * @param arg2 Auxiliary parameter
	 */
	public void smartAction(Element element, Element arg1, Object arg2) {
		if (element == null) {
			String message =
				ModelMessages.getInstance().getString(
					"C3ML0006",
					this.getClass().getName() + ".smartAction");
			throw new ToolsModelException(message);
		}

		String tagName;
		// A reference is dispatched by the entity it refers to, not by its own tag, so the
		// augmentor of the target handles the action.
		if (ToolsModelUtil.isReference(element)) {
			tagName = ToolsModelUtil.getEntityFromReference(element);
		} else {
			tagName = element.getTagName();
		}

		getAugmentor(tagName).smartAction(this, element, arg1, arg2);
	}

	/**
	 * Checks the augmentor of a smart action; throws if it is null.
	 * @param element Element that will trigger the method.
	 * @param arg1 Auxiliary parameter
	 * @param arg2 Auxiliary parameter
	 * @param augmentor Augmentor providing the functionality.
	 */
	public void smartAction(
		Element element,
		Element arg1,
		Object arg2,
		ElementAugmentor augmentor) {
		// This overload only checks that the augmentor is not null and does nothing more.
		if (augmentor == null) {
			String message =
				ModelMessages.getInstance().getString(
					"C3ML0006",
					this.getClass().getName() + ".smartAction");
			throw new ToolsModelException(message);
		}
	}

	/**
	 *  Start tracking the changes made to the workspace
	 */
	public void startModification() {
		// The delta tables record only what changes from here on; they are cleared so that one
		// undo reverts one action.
		m_NewDocumentsDelta.clear();
		m_OpenedDocumentsDelta.clear();
		m_ChangedDocumentsDelta.clear();
		m_NewDocumentsChanged.clear();
		m_OpenedDocumentsChanged.clear();
		m_ChangedDocumentsChanged.clear();

		// A deep copy of the whole workspace is kept as the undo snapshot; undoModification
		// depends on this method having been called first.
		m_PreActionWorkspace = (Document) m_Document.cloneNode(true);
	}

	/**
	 * Reverts to the snapshot taken by startModification; with a web repository the document
	 * tables are first reverted using the deltas recorded since then.
	 */
	public void undoModification() {
		// With a web repository, the document tables changed by the
		// last actions must be restored as well.

		if (isUsingWebRepository() == true) {
			Enumeration addedToNew = m_NewDocumentsDelta.elements();

			while (addedToNew.hasMoreElements()) {
				Element newDocument = (Element) addedToNew.nextElement();
				String key =
					new XLink(
						newDocument,
						isUsingWorkspaceRepository()).toAttribute();
				// An entry recorded as added is removed again, and an entry that is absent is put
				// back, so each recorded change is reversed.
				if (m_NewDocuments.containsKey(key)) {
					m_NewDocuments.remove(key);
				} else {
					m_NewDocuments.put(key, newDocument);
				}
			}

			Enumeration changedInNew = m_NewDocumentsChanged.elements();

			while (changedInNew.hasMoreElements()) {
				Element newDocument = (Element) changedInNew.nextElement();
				String key =
					new XLink(
						newDocument,
						isUsingWorkspaceRepository()).toAttribute();
				// Recorded earlier texts replace the current ones only for keys still in the
				// table.
				if (m_NewDocuments.containsKey(key)) {
					m_NewDocuments.put(key, newDocument);
				}
			}

			Enumeration addedToOpened = m_OpenedDocumentsDelta.elements();

			while (addedToOpened.hasMoreElements()) {
				Element openedDocument = (Element) addedToOpened.nextElement();
				String key =
					new XLink(
						openedDocument,
						isUsingWorkspaceRepository()).toAttribute();
				if (m_OpenedDocuments.containsKey(key) == false) {
					m_NewDocuments.put(key, openedDocument);
				}
			}

			addedToOpened = m_OpenedDocumentsDelta.elements();

			while (addedToOpened.hasMoreElements()) {
				Element openedDocument = (Element) addedToOpened.nextElement();
				String key =
					new XLink(
						openedDocument,
						isUsingWorkspaceRepository()).toAttribute();
				if (m_OpenedDocuments.containsKey(key)) {
					m_OpenedDocuments.remove(key);
				} else {
					m_OpenedDocuments.put(key, openedDocument);
				}
			}

			Enumeration changedInOpened = m_OpenedDocumentsChanged.elements();

			while (changedInOpened.hasMoreElements()) {
				Element openedDocument = (Element) changedInOpened.nextElement();
				String key =
					new XLink(
						openedDocument,
						isUsingWorkspaceRepository()).toAttribute();
				if (m_OpenedDocuments.containsKey(key)) {
					m_OpenedDocuments.put(key, openedDocument);
				}
			}

			Enumeration addedToChanged = m_ChangedDocumentsDelta.elements();

			while (addedToChanged.hasMoreElements()) {
				Element changedDocument = (Element) addedToChanged.nextElement();
				String key =
					new XLink(
						changedDocument,
						isUsingWorkspaceRepository()).toAttribute();

				if (m_ChangedDocuments.containsKey(key))
					m_OpenedDocuments.remove(key);
				else
					m_OpenedDocuments.put(key, changedDocument);
			}

			changedInOpened = m_ChangedDocumentsChanged.elements();

			while (changedInOpened.hasMoreElements()) {
				Element changedDocument = (Element) changedInOpened.nextElement();
				String key =
					new XLink(
						changedDocument,
						isUsingWorkspaceRepository()).toAttribute();
				if (m_OpenedDocuments.containsKey(key))
					m_OpenedDocuments.put(key, changedDocument);
			}

			addedToChanged = m_ChangedDocumentsDelta.elements();

			while (addedToChanged.hasMoreElements()) {
				Element changedDocument = (Element) addedToChanged.nextElement();
				String key =
					new XLink(
						changedDocument,
						isUsingWorkspaceRepository()).toAttribute();

				if (m_ChangedDocuments.containsKey(key) == false) {
					m_ChangedDocuments.put(key, changedDocument);
				}
			}

			changedInOpened = m_ChangedDocumentsChanged.elements();

			while (changedInOpened.hasMoreElements()) {
				Element changedDocument = (Element) changedInOpened.nextElement();
				String key =
					new XLink(
						changedDocument,
						isUsingWorkspaceRepository()).toAttribute();

				if (m_ChangedDocuments.containsKey(key)) {
					m_ChangedDocuments.put(key, changedDocument);
				}
			}
		}

		// restore workspace
		replaceWorkspace(m_PreActionWorkspace);
	}

	/**
	 * Uninstall the model.
	 */
	public void uninstall() {
	}

	
	/**
	 * Unlock the reference element.
	 * @param element Reference element to unlock and replace by its content.
	 */
	public void unlock(Element element) {
		ModelMessages messageBundle =
			ModelMessages.getInstance();
		if (element == null) {
			String message =
				messageBundle.getString(
					"C3ML0006",
					this.getClass().getName() + ".unlock");
			throw new ToolsModelException(message);
		}
		// Only reference elements can be unlocked; anything else is refused before any augmentor
		// is invoked.
		if (ToolsModelUtil.isReference(element) == false) {
			String message =
				messageBundle.getString(
					"C3ML0005",
					this.getClass().getName() + ".unlock");
			throw new ToolsModelException(message);
		}
		Element unlockedDocument = unlockEntity(element);

		// Other references to the unlocked document are updated so they match the element that now
		// replaces this reference.
		updateReferences(unlockedDocument);

	}

	

	/**
	 * Process action when a reference is unlocked.
	 * @param element Reference element to unlock and replace by its content.
	 * @return newDocumentElement Element inserted in place of the reference.
	 */
	public Element unlockEntity(Element element) {
		String tagName = element.getTagName();
		// A reference is handled by the augmentor of the entity it refers to, the same way as in
		// smartAction.
		if (ToolsModelUtil.isReference(element)) {
			tagName = ToolsModelUtil.getEntityFromReference(element);
		}
		return getAugmentor(tagName).unlockEntity(this, element);
	} 

	/**
	 * Unlocks the document that the given reference points to, if it is
	 * locked by the current user, and reads the document again from the
	 * repository. The document is then registered as opened.
	 * 
	 * @param src reference to the entity to unlock
	 * @param entityAug augmentor used for the display names in messages
	 * @return Element the document element read again from the repository
	 * @exception ToolsModelException if the document is new, not locked,
	 *            locked by another user, or src is no reference
	 */
	public Element unlockEntity(Element src, ElementAugmentor entityAug) {

		ModelMessages msgs = ModelMessages.getInstance();
		Element outputEnt = null, target = null;
		
		if (ToolsModelUtil.isReference(src)) {
				
			target = resolveReference(src);
			Document doc = target.getOwnerDocument();
			if (doc == null) {
				String msg = msgs.getString("C3ML0016", entityAug.getElementDisplayName(this, target));
				throw new ToolsModelException(msg);
			}
			Element dsrc = doc.getDocumentElement();
			if (dsrc == null) {
				String msg = msgs.getString("C3ML0014", doc.getNodeName());
				throw new ToolsModelException(msg);
			}
			
			//
			// Check the validity of the source
			//
			XLink k = new XLink(dsrc, false);
			dsrc.getTagName();
			outputEnt = target;
			// The checks run in this order: new in this model, then new in the repository, then
			// locked. Only a document that is locked by the current user gets past them.
			if (m_NewDocuments.containsKey(k.toAttribute()) == true) {
				//external entity is new and not yet saved: not allowed
				String msg = msgs.getString("C3ML0046", entityAug.getElementDisplayName(this, dsrc));
				throw new ToolsModelException(msg);			
			}
			if (m_Repository.isNewDocument(k.getRelativePath(), k)) {
				//external entity is new and not yet saved: not allowed
				String msg = msgs.getString("C3ML0013", entityAug.getElementDisplayName(this, dsrc));
				throw new ToolsModelException(msg);			
			}

			if (m_Repository.isDocumentLocked(k.getRelativePath(), k)) {
				//if the element is locked by me, then unlock
				//invoke the read method from the repository
				if (m_Repository.isDocumentLockedByMe( k.getRelativePath(), k)) {
					// The unlock must come before the read so that the reread copy reflects the
					// unlocked repository state. The document then moves from the changed tables
					// to the opened ones.
					m_Repository.unlockDocument(k.getRelativePath(), k, dsrc);
					
					Element relElement = m_Repository.readDocument( k.getRelativePath(), k, dsrc);
					// Update the registered documents
					removeFromHashtable( this.m_ChangedDocuments, this.m_ChangedDocumentsDelta, k.toAttribute() );		
					putToHashtable( this.m_OpenedDocuments, this.m_OpenedDocumentsDelta, this.m_OpenedDocumentsChanged,
							k.toAttribute(), relElement );
					this.m_ModelDataState = MODEL_DATA_CHANGED;
					outputEnt = relElement;
				}  // end- entity was unlocked by me
				else {
					String[] prevLock = m_Repository.getLockingUser(k.getRelativePath(), k, dsrc);
					// getLockingUser is expected to return at least two entries, which fill the
					// message.
					String msg = msgs.getString("C3ML0044", entityAug.getElementDisplayName(this, dsrc), prevLock[0], prevLock[1]);
					throw new ToolsModelException(msg);			
				}  // end- entity was not unlocked by me
			}  // end- entity was not unlocked
			else {
				//not locked, it is not possible to unlock the entity
				String msg = msgs.getString("C3ML0047", entityAug.getElementDisplayName(this, dsrc));
				throw new ToolsModelException(msg);			
			}  // end- not locked
		}  // end- target is a reference
		else {
			String msg = msgs.getString("C3ML0035", entityAug.getElementDisplayName( this, src ));
			throw new ToolsModelException(msg);			
		}  // end- target is not reference (dangling)
		return outputEnt;
	}  // end- unlockEntity
	
	/**
	 * Creates a new reference to the target if the title of the given
	 * reference (or, with a web repository, its icon) no longer matches
	 * the target.
	 * 
	 * @param ref reference to check
	 * @param target entity the reference points to
	 * @return Element the new reference, or null if the reference is up to date
	 */
	protected Element updateReference(Element ref, Element target) {
		
		String targetLabel = target.getAttribute("xmi.label");
		String refLabel = ref.getAttribute("title");
		if (targetLabel != null && refLabel != null && !targetLabel.equals(refLabel)) {
			return createReference(target);
		}
		if (isUsingWebRepository()) {
			String targetIcon = target.getAttribute("icon");
			String refIcon = ref.getAttribute("icon");
			if (targetIcon != null && refIcon != null && !targetIcon.equals(refIcon)) {
				return createReference(target);
			}
		}
		return null;
	}  // end- updateReference
	
	/**
	 * Call the main routine if reference was renamed.
	 * Get the new reference, look through all known
	 * documents for reference to it, and replace the
	 * old reference node with the new reference name.
	 * 
	 * @param target reference entity that was renamed
	 */
	public void updateReferences(Element target) {
		 
		XLink l = new XLink(target, isUsingWorkspaceRepository());
		String targetKey = l.toAttribute();
		Vector events = new Vector();
		
		if (isUsingWorkspaceRepository()) {
			updateWorkspaceRepositoryReferences(targetKey, target, events);
		} else {
			updateWebRepositoryReferences(m_RootElement, targetKey, target, events, new Hashtable());
		}
		
		// All events should be dispatched outside of the model update cycle.
		// this is why they are cached into a list here and then dispatched at the
		// end.	
		for (Enumeration e = events.elements(); e.hasMoreElements(); ) {
			XMLModelEvent evt = (XMLModelEvent)e.nextElement();
			getModelSupport().fireLinkEvent(evt);
		}
	}
	
	/**
	 * analyzedEntities is shared across the whole recursion, so each linked document is followed
	 * at most once, even when the documents link in a cycle.
	 */
	private void updateWebRepositoryReferences(Element el, String targetKey, Element target, Vector events, Hashtable analyzedEntities) {
		// get all references in the given element
		Vector references = getListedElements(el, "reference");
		for (int i = 0; i < references.size(); i++) {
			Element ref = (Element)references.elementAt(i);
			String refHREF = ref.getAttribute("href");
			String refKey = new XLink(refHREF).toAttribute();
			// If it is the old reference then replace the reference with the new one
			if (refKey.equals(targetKey)) {
				boolean replace = false;
				// A matching reference is replaced only when its target is known to this model, as
				// opened or new, or when it resolves.
				if (m_OpenedDocuments.containsKey(refKey)) {
					replace = true;
				} else if (m_NewDocuments.containsKey(refKey) || isReferenceResolved(ref)) {
					replace = true;
				}
				if (replace) {
					// Fix the reference to the renamed entity
					Element replaceNode = createReference( target );
					replaceNode( ref, replaceNode );
					Object[] values = new Object[2];
					values[0] = ref;
					values[1] = replaceNode;
					// add attachment changed event for later firing
					events.addElement(new XMLModelEvent(this, XMLModelEvent.NODE_REPLACED, values));
				}
			} else {
				// Matching references are not recorded here; only non-matching links are followed
				// into other documents.
				if (analyzedEntities.containsKey(refKey)) continue; // prevent recursion
				analyzedEntities.put(refKey, new Object());
				if (isReferenceResolved(ref)) {
					// follow the link
					Element e2 = resolveReference(ref);
					updateWebRepositoryReferences(e2, targetKey, target, events, analyzedEntities);
				}
			}
		}
	}	
	
	private void updateWorkspaceRepositoryReferences(String targetKey, Element target, Vector events) {
		String[] components = getReferencesFromEntity(target.getTagName());
		for (int i = 0; i < components.length; i++) {
			// Only the root element's own tree is searched, using the tag names returned for the
			// target's entity type.
			NodeList refs = m_RootElement.getElementsByTagName(components[i]);
			for (int j = 0; j < refs.getLength(); j++) {
				Element ref = (Element)refs.item(j);
				String refHREF = ref.getAttribute("href");
				if ((new XLink(refHREF)).toAttribute().equals(targetKey)) {
					Element replaceNode = createReference( target );
					replaceNode( ref, replaceNode );
					Object[] values = new Object[2];
					values[0] = ref;
					values[1] = replaceNode;
					events.addElement(new XMLModelEvent(this, XMLModelEvent.NODE_REPLACED, values));
				}
			}
		}
	}
	

	/**
	 * Runs the registered checkin validators on the given list of references
	 * and checks the entities into the repository, firing progress events.
	 * 
	 * @param checkInList Hashtable that contains the list of references to checkin	 
	 *
	 * @exception ToolsModelException if checkin yielded to an error
	 */
    protected void validateAndCheckIn( Hashtable checkInList ) 
    {
    	ModelMessages msgs = ModelMessages.getInstance();
    	
    	ProgressEvent evt = new ProgressEvent(this, new ProgressEventData(true, "c3ml.Progress.CheckIn.Start"));
    	getModelSupport().fireLinkEvent(evt);    	

		Enumeration docSet = checkInList.elements();
		ElementVector orderedEntList = new ElementVector(checkInList.size());
	    	
    	while (docSet.hasMoreElements()) {
    		orderedEntList.append((Element) docSet.nextElement());
    	}
	    	
    	try {
	    	Enumeration enum1 = m_CheckinValidator.elements();
	    	while (enum1.hasMoreElements()) {
	    		ICheckinValidator ckValidate = (ICheckinValidator) enum1.nextElement();
	    		ckValidate.execute(orderedEntList.elements());
	    	}
    	}
    	catch (RecursionException e) {
    		// A validator failure fires the end event before throwing, so progress listeners
    		// always receive a matching start and end.
    		evt = new ProgressEvent(this, new ProgressEventData(false, "c3ml.Progress.CheckIn.End"));
    		getModelSupport().fireLinkEvent(evt);
    		String estr = new StringBuffer(String.valueOf(msgs.getString("C3ML0078"))).append(e.getMessage()).toString();
			throw new ToolsModelException(estr);
    	}
    	    	
    	// The entities are checked in in list order. A failure stops at that entity, and the
    	// entities before it stay checked in.
    	for (int f = 0, sz = orderedEntList.size(); f < sz; ++f) {
    		Element e = orderedEntList.item(f);
    		try {
    			checkinEntity(e);
    		}
    		catch (ToolsModelException ex) {
    			evt = new ProgressEvent(this, new ProgressEventData(false, "c3ml.Progress.CheckIn.End"));
    			getModelSupport().fireLinkEvent(evt);
    			throw(ex);
    		}
    		// The progress value is a whole-number percentage. Example: the second of three
    		// entities reports 100*2/3 = 66.
    		evt = new ProgressEvent(this, 100 * (f + 1) / sz);
    		getModelSupport().fireLinkEvent(evt);
    	}  // end- checking in all documents
    	
    	evt = new ProgressEvent(this, new ProgressEventData(false, "c3ml.Progress.CheckIn.End"));
    	getModelSupport().fireLinkEvent(evt);    	
		XMLModelEvent evt1 = new XMLModelEvent(this, XMLModelEvent.MODEL_REPLACED, m_RootElement) ;
    	getModelSupport().fireLinkEvent(evt1);
    }  // end- validateAndCheckIn
    
    /**
     * Builds the set of references to be checked in together with the given
     * entity references. For each document the documents it references are
     * added; for new documents also the documents referencing them.
     * 
     * @param docChklist list of the local document references
     * @param docRefList DocumentReferences keyed with the document link
     * @param entReflist references to the entities to be checked in
     * @return Hashtable  Hashlist containing the set of EntityReferences to be checked-in.           
     */
	protected Hashtable     zBuildCorrequisiteSet( 
			Hashtable docChklist, Hashtable docRefList, ElementVector entReflist) {

		// The capacity of at least 10, or twice the number of starting references, is only a
		// sizing hint; the set may grow larger.
		Hashtable 	setList = new Hashtable( Math.max((entReflist.size()*2),10) );
		Stack		zlevelref = null;	
		ModelMessages.getInstance();
		Object		temp = null;
		Enumeration enum1 = entReflist.elements( );
		while ( enum1.hasMoreElements() ) {
			Element cref = (Element)enum1.nextElement( );
			zlevelref = new Stack( );
			zlevelref.push( (Object)cref );
			
			while ( false == zlevelref.isEmpty() ) {
				Element	cref1 =(Element)zlevelref.pop();  
				String	zkey  = cref1.getAttribute( "href" ); 
				XLink	xkey = new XLink( zkey );			
				// A document already in the set is skipped. This check ends the walk on cyclic
				// references and keeps each document at most once.
				if ( setList.containsKey( zkey ) ) {	continue;	}
				
				setList.put( zkey, cref1 );
				DocumentReferences xref = (DocumentReferences)docRefList.get( zkey );
				// Put the inbound flow to the set of docs ready to be check-in
				if ( m_NewDocuments.containsKey( zkey ) == true
					 		|| m_Repository.isNewDocument( xkey.getRelativePath(), xkey )
					){
					// xref is null when zkey is not among the local documents, so every reference
					// reached here must be local.
					Enumeration enum2 = xref.m_inboundRefs.keys( );
					while ( enum2.hasMoreElements() ) {
						Object key = enum2.nextElement( ); 
						DocumentReferences dxref = (DocumentReferences)docRefList.get( key );
						zlevelref.push( dxref.m_ref );
					} // .while .find prereq-correq docs for the new doc
				}	// .if .handle inbound flow

				// The outbound table maps a key to the same key, so its elements are document keys
				// usable with docRefList.
				Enumeration enum2 = xref.m_outboundRefs.elements();
				while( enum2.hasMoreElements() ) {
					temp = enum2.nextElement( );
					DocumentReferences dref1 = (DocumentReferences)docRefList.get( temp );
					zlevelref.push( dref1.m_ref );
				}	// .while		.find  docs referenced by the document
			} // .while
		} // while

		return setList;
	 }		// .zBuildCorrequisiteSet
	 

	/**
	 * Build the check-in set of correquiste files (traversing across link attributes)
	 * 
	 * - build the correquisite set of the given references from the local documents
	 * - extend the set by the checkin correquisites of its entities
	 * - check that all documents of the set are new or editable
	 * - run the checkin validators on the set
	 * 
	 * @return the references of the set in check-in order
	 */
	protected ElementVector zBuildDeepCheckinList( 
	ElementVector entReflist ) {
		ModelMessages	msgs = ModelMessages.getInstance();

	Hashtable docChklist = getAllLocalDocumentReferences();
	Hashtable docRefList = zBuildLocalDocsRefby( docChklist );
	new Hashtable( Math.max((entReflist.size()*2),10) );
	Hashtable checkInSet = zBuildCorrequisiteSet( docChklist, docRefList, entReflist );

	// Add the checkin correquisites of all entities in the set
	Enumeration enumSet = checkInSet.elements( );
	while ( enumSet.hasMoreElements() ) {
		Element cLoc = (Element)enumSet.nextElement( );
		String entityName;
		if ( ToolsModelUtil.isReference( cLoc ) ) {
			entityName = ToolsModelUtil.getEntityFromReference( cLoc );
		}
		else {
			entityName = cLoc.getTagName();
		}
		// When an entity needs correquisites that are not in the set yet, their closure is added.
		// Stale references are ignored only in the containment test, not when the missing entries
		// are collected.
		Vector correqs = getAugmentor( entityName ).getCheckinCorrequisites( this, cLoc );
		boolean allContained = true;
		for ( Enumeration ens = correqs.elements( ); ens.hasMoreElements(); ) {
			Element correq = (Element)ens.nextElement( );
			XLink xl;
			if ( ToolsModelUtil.isReference( correq ) ) {
				if ( isReferenceStale( correq ) ) {
					continue;
				}
				xl = new XLink( correq.getAttribute( "href" ) );
			}
			else {
				xl = new XLink( correq, false );
			}
			if ( !checkInSet.containsKey( xl.toAttribute() ) ) {
				allContained = false;
				break;
			}
		}
		if ( !allContained ) {
			ElementVector missing = new ElementVector();
			for ( Enumeration ens = correqs.elements( ); ens.hasMoreElements(); ) {
				Element correq = (Element)ens.nextElement( );
				XLink xl;
				if ( ToolsModelUtil.isReference( correq ) ) {
					xl = new XLink( correq.getAttribute( "href" ) );
				}
				else {
					xl = new XLink( correq, false );
				}
				if ( !checkInSet.containsKey( xl.toAttribute() ) ) {
					missing.addElement( correq );
				}
			}
			Enumeration added = zBuildCorrequisiteSet( docChklist, docRefList, missing ).elements( );
			while ( added.hasMoreElements() ) {
				Element correq = (Element)added.nextElement( );
				XLink xl;
				if ( ToolsModelUtil.isReference( correq ) ) {
					xl = new XLink( correq.getAttribute( "href" ) );
				}
				else {
					xl = new XLink( correq, false );
				}
				checkInSet.put( xl.toAttribute(), correq );
			}
			// the set has grown: start again
			enumSet = checkInSet.elements( );
		}
	}

	// All documents of the set must be new or editable
	Enumeration enumEnd = checkInSet.elements( );
	while ( enumEnd.hasMoreElements() ) {
        Element cLoc = (Element)enumEnd.nextElement( );
		XLink zKey = new XLink( cLoc.getAttribute( "href" ) );
		String zkey0 = zKey.toAttribute();
		if ( m_NewDocuments.containsKey( zkey0 ) 
					|| m_Repository.isDocumentEditable( zKey.getRelativePath(), zKey ) ) {
			continue;
		}
		String msg = msgs.getString( "C3ML0033", getElementDisplayName(cLoc) );
		throw new ToolsModelException(msg);
	}   // while

	try {
		Enumeration enum1End = m_CheckinValidator.elements();
		// Call each checkin validator for all entities in the set
		while ( enum1End.hasMoreElements() ) {
			ICheckinValidator ckValidate = (ICheckinValidator) enum1End.nextElement();
			ckValidate.execute( checkInSet.elements( ) );
		}
	}
	catch (RecursionException e) {
		String estr = new StringBuffer(String.valueOf(msgs.getString("C3ML0078"))).append(e.getMessage()).toString();
		throw new ToolsModelException(estr);
	}
	
	//
	// - Returning the set in check-in order
	//
	return zOrderCorrequisiteSet( docRefList , checkInSet );
	
	} // .zBuildDeepCheckinList



	 /**
	  * Builds the DocumentReferences of all given local document references.
	  * 
	  * This method also sets up the .m_inboundRefs, and .m_outboundRefs lists to determine
	  * the ordering for the check-in; only links to new documents are recorded.
	  * 
	  * The Hashtable is of <file, DocumentReferences> entries.
	  * 
	  * @return Hashtable of local references keyed with the file path.
	  */
	 private Hashtable zBuildLocalDocsRefby( Hashtable fileList ) {

		ModelMessages.getInstance();	
		
		DocumentReferences dref = null;
		Element e = null;

		//
		// Create the DocumentReferences object for all given documents.
		//
		Hashtable refbyDocList= new Hashtable((int)(fileList.size() * 1.4) + 1 );
		for( Enumeration enum1=fileList.elements( ); enum1.hasMoreElements( ); ) {
				dref = new DocumentReferences( (Element)enum1.nextElement( ) );
				refbyDocList.put( dref.m_key , dref );
		} // for

		// 
		// For each document, find the references to linked documents
		// and build the inbound and outbound lists.
		// 
		for( Enumeration enum1=fileList.elements( ); enum1.hasMoreElements( ); ) {
			Stack refStack = new Stack();
			// The walk starts at the resolved document and goes depth-first through child
			// elements. Elements that carry an href are treated as references and are not
			// descended into.
			refStack.push( resolveReference( (Element)enum1.nextElement( ) ) );	
			XLink xRef = new XLink((Element)refStack.peek( ),false);
			String zkey = xRef.toAttribute( );				// always full path
			dref = (DocumentReferences)refbyDocList.get( zkey );		// used again for faster access

			while ( refStack.isEmpty() == false ) {	
				e = (Element)refStack.pop( );
				String href = e.getAttribute("href");
				// This test assumes getAttribute returns an empty string, not null, for a missing
				// attribute, as DOM does.
				if (href == null || href.equals( "" )) {
				    NodeList l = e.getChildNodes();
					int len = l.getLength();
				    for (int i = 0; i < len; i++) {
						Node n = l.item(i);
                        if (n.getNodeType() == Node.ELEMENT_NODE) refStack.push(n);
                    }  // for
				} else {
					//one reference
					XLink x = new XLink(href);
					// The key is the link target of this inner reference, while zkey names the
					// document being scanned. An edge is recorded only when the target is new, so
					// links to existing documents never constrain the order.
					String key = x.toAttribute();				// differs from zkey -  inner link traverseal
					// Prune documents that are not new
					if ( m_NewDocuments.containsKey( key ) 
							|| m_Repository.isNewDocument(x.getRelativePath(), x) ) {
						DocumentReferences dSrc = (DocumentReferences)refbyDocList.get( key );
						// This assumes every new target is also among the local documents.
						// Otherwise dSrc is null and the put fails.
						dSrc.m_inboundRefs.put( zkey, refbyDocList.get( zkey ) );		
						dref.m_outboundRefs.put( key, key );		
					}  // end- file is created new
				} // else
			}  // end- forall elements in Stack
		}	// for .loop over files in local file storage		

		return	refbyDocList;

	} // zBuildLocalDocsRefby

	
	 /**
	  * Orders the check-in set so that each document comes after the
	  * documents of the set that it references.
	  * 
	  * @param docRefList DocumentReferences keyed with the document link
	  * @param checkInSet - list of files to be ordered for check-in
	  * @return ElementVector containing the entities as Element
	  * @exception ToolsModelException if the set could not be ordered completely
	  */
	 private ElementVector zOrderCorrequisiteSet(Hashtable docRefList, Hashtable checkInSet) {
		// The ordering takes checkInSet apart as it goes; it is empty when done, so the caller
		// must not reuse it. The size is kept first so it can be compared with the number of
		// ordered entries at the end.
		int size = checkInSet.size();
		ElementVector entList = new ElementVector( size );	
		if (docRefList != null) {
			Enumeration inputSet = checkInSet.elements( );
			while ( inputSet.hasMoreElements() ) {
				Element xEl = (Element)inputSet.nextElement( );
				XLink xL =  new XLink( xEl.getAttribute( "href" ) );
				String xLKey = xL.toAttribute( );
				boolean isFound = false;
				// A document may be emitted only when no other document still in the set lists it
				// as inbound, that is, when it does not reference any remaining document. Example:
				// if A references new document B, B's inbound list holds A, so A waits until B has
				// been emitted.
				for ( Enumeration ens = checkInSet.elements( ); ens.hasMoreElements(); ) {
					Element eki = (Element)ens.nextElement( );
					XLink xki =  new XLink(eki.getAttribute( "href" ) );
					String xKey = xki.toAttribute( );
					if ( xLKey.equals( xKey )==false ) {
						DocumentReferences xref = (DocumentReferences)docRefList.get( xKey ) ; 
						if ( xref.m_inboundRefs.containsKey( xLKey ) ) {
							isFound = true;
							break;
						}
					}
				}  // .for    .search other documents referenced by this one
				if ( isFound == false ) {
					// Removing the emitted entry changes the table, so the enumeration is
					// restarted from the beginning. Each pass therefore emits one document, and
					// with n documents the ordering costs about n cubed key comparisons.
					checkInSet.remove( xLKey );
					inputSet = checkInSet.elements( );
					entList.addElement( xEl );
				}
			} // .while
		}  // .if
		// If the references form a cycle, no document in it ever qualifies, the loop ends with
		// entries left over and the sizes differ. A null docRefList emits nothing and also fails
		// here unless the set is empty.
		if ( size != entList.size( ) ) {
			ModelMessages 	msgs = ModelMessages.getInstance();
			String msg=msgs.getString( "C3ML0005", this.getClass().getName()+
																	".zOrderCorrequisiteSet" );
			throw new ToolsModelException(msg);
		}  // if
		return	entList;
	 }  // .zOrderCorrequisiteSet

}
