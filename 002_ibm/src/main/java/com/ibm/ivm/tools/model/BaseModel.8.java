package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.ModelSupport;
import com.ibm.ivm.tools.app.ProgressEvent;
import com.ibm.ivm.tools.app.ProgressEventData;
import com.ibm.ivm.tools.app.Trace;
import com.ibm.xml.parser.DTD;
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
import java.util.Vector;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

//-----------------------------------------------------------------------------
// Class:      BaseModel
//
//-----------------------------------------------------------------------------
public abstract class BaseModel
	implements AbstractModel, IBaseModel, IModelAugmentor, IMessageKey	{

	protected String appKey;
	protected Document m_Document;
	protected Element m_RootElement;
	protected DTD m_dtd;
	protected Element m_XmiContent;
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
	protected Document m_PreActionWorkspace;

	protected IRepository m_Repository;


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

		Element oldDocElement = (Element) oldDoc.getDocumentElement();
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
			m_ModelDataState = 3;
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
		m_RootElement = (Element) m_Document.getDocumentElement();
		m_dtd = ((TXDocument) m_Document).getDTD();
		m_XmiContent = getElementByTagName("XMI.content");
		m_ModelDataState = 3;

		XMLModelEvent xmlEvent =
			new XMLModelEvent(this, 14, m_RootElement);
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
		m_ModelDataState = 0;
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
					(Element) m_Repository.readDocument(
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
			m_ModelDataState = 3;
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
				m_ModelDataState = 2;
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

}
