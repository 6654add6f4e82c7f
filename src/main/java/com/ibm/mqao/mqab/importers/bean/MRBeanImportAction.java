/*
 * Imports a Java bean into a development model as message-repository entities: a project, a
 * transaction category, and for each chosen constructor or method a request, response and optional
 * exception message joined in a transaction. execute stores the model, launch element and parent
 * frame, then shows a modal dialog built around this action. initializeImport stores the file name
 * and creates the MRBeanImport that reads the bean. processMethods then relies on all of those
 * fields: it finds or creates the project in _theProj, fills _collectionHT with existing simple
 * and compound elements, and drives the importer to build and link the new entities. Errors go to
 * one handler that resets the cursor and shows them to the user.
 */
package com.ibm.mqao.mqab.importers.bean;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ILaunchAction;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.app.IAppConstants;
import com.ibm.mqao.mqab.importers.gui.bean.BeanImportDialog;
import com.ibm.mqao.mqab.importers.model.IMJavaMessageRoot;
import com.ibm.mqao.mqab.importers.xml.MRImportConstants;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.model.DevelopmentModel;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MRBeanImportAction implements IAppConstants, ILaunchAction, IMRPropertyConstants, MRImportConstants
{

	/**
	 * Same object as executeModel, cast to DevelopmentModel in execute; most lookups cast it again
	 * to BaseModel.
	 */
	protected DevelopmentModel _model;

	/**
	 * Current project element, set by getTransactionCategory or processMethods; classExists,
	 * inProjectCollectionPath and populateCollectionHashtable read its attributes, so it must be
	 * set before they run.
	 */
	protected Element _theProj;

	protected IBaseModel executeModel;

	/**
	 * Created by initializeImport; the processMethods variants call it, so it stays null until
	 * initializeImport gets a usable file name.
	 */
	protected MRBeanImport executeImporter;

	/**
	 * Its tag decides whether processMethods creates a new project (MRProjectCollection) or
	 * resolves an existing one.
	 */
	protected Element executeLaunchElement;

	/**
	 * initializeImport resets this frame's cursor, so execute must have set it first.
	 */
	protected Frame executeParent;

	/**
	 * Maps an identifier (or label, for server MRSimple elements) to an element; only put calls
	 * act on it here, and the first element stored under a key is kept.
	 */
	protected Hashtable _collectionHT;

	protected Hashtable _origMsgsHT;

	/**
	 * Set by initializeImport; processMethods uses it to name a newly created project.
	 */
	protected String fileName;

	protected BeanImportDialog aXMLImportDialog;

	/**
	 * Opened lazily by initializeReport with auto-flush on; report writes to it.
	 */
	protected PrintWriter _changeReport;

	protected boolean _testImportModel;
	/**
	 * Reset to false by initializeReimport at the start of each execute; set through
	 * set_shouldReimport.
	 */
	protected boolean _shouldReimport;

	protected Vector _transactions = new Vector();

	protected Element _attributeMsg;
	protected IMJavaMessageRoot _imNewJavaMsgRoot;

	protected IMJavaMessageRoot _imOldJavaMsgRoot;

	/**
	 * Only the two tables are created and _testImportModel is set to true; every model, element
	 * and importer reference starts null until execute and initializeImport fill it.
	 */
	public MRBeanImportAction()
	{
		_theProj = null;
		executeModel = null;
		_model = null;
		executeLaunchElement = null;
		executeParent = null;
		executeImporter = null;
		_theProj = null;
		_collectionHT = new Hashtable();
		_origMsgsHT = new Hashtable();
		fileName = null;
		_testImportModel = true;

	}

	/**
	 * Passes this action to the dialog; being public and non-final, a subclass can override it to
	 * supply another dialog.
	 */
	public BeanImportDialog BeanImportDialogFactory()
	{
		return new BeanImportDialog(this);
	}

	public MRBeanImport MRBeanImportFactory(DevelopmentModel model)
	{
		return new MRBeanImport(model);
	}

	/**
	 * Like the one-argument factory, but hands the given element to the MRBeanImport constructor
	 * as well.
	 */
	public MRBeanImport MRBeanImportFactory(DevelopmentModel model, Element element)
	{
		return new MRBeanImport(model, element);

	}

	// Takes the name of the element to look for and the identifier.        Returns the element if one exists, null if not
	public Element classExists(String eType, String id)
	{
		int i;
		Element ele;
		Element subs;
		Element idVal;
		String collectionPath = null;
		String projectCollectionPath = null;
		collectionPath = _theProj.getAttribute("collectionPath");
		// DOM getAttribute yields an empty string for a missing attribute, so e.g. collectionPath
		// "MRM" and uuid "u1" give "MRM/u1", while a missing collectionPath gives "/u1".
		projectCollectionPath = collectionPath + "/" + _theProj.getAttribute("xmi.uuid");
		String serverPath = "";
		// With the example above and eType "MRTransactionCategory", serverPath becomes
		// "MRM/u1/MRTransactionCategory".
		if ((projectCollectionPath != null) && (projectCollectionPath.equals("") == false))
			serverPath = projectCollectionPath + "/" + eType;
		Vector localCollections = ((BaseModel) _model).getNewDocReferences(eType);
		for (i = 0; i < localCollections.size(); i++)
		{
			subs = (Element) localCollections.elementAt(i);
			ele = null;
			// Entries may be references, which must be resolved to the real element before its
			// children are read.
			if (ToolsModelUtil.isReference(subs))
				ele = ((BaseModel) _model).resolveReference(subs);
			else
				ele = subs;
			// if the class is in the same project
			if (inProjectCollectionPath(ele))
			{
				idVal = (Element) ele.getElementsByTagName("MRBase_identifier").item(0);
				if (idVal.getAttribute("value").equals(id))
					return ele;
			}
		}
		// if there isn't one local to the project,
		// check the on server ones
		Vector serverCollection = ((BaseModel) _model).getOnServerDocReferences(serverPath, eType);
		for (i = 0; i < serverCollection.size(); i++)
		{
			subs = (Element) serverCollection.elementAt(i);
			ele = null;
			if (ToolsModelUtil.isReference(subs))
				ele = ((BaseModel) _model).resolveReference(subs);
			else
				ele = subs;
			idVal = (Element) ele.getElementsByTagName("MRBase_identifier").item(0);
			if (idVal.getAttribute("value").equals(id))
				return ele;
		}
		return null;
	}

	/**
	 * The project is labelled with the file name minus its last extension, e.g. "Account.class"
	 * becomes "Account"; because the dot must be past index 0, ".bean" keeps its full name.
	 */
	protected Element createNewProject(IBaseModel model, Element col, String fName)
	{
		String name = null;
		if (fName.lastIndexOf(".") > 0)
		{
			name = fName.substring(0, fName.lastIndexOf("."));
		}
		else
		{
			name = fName;
		}
		Element proj = ((DevelopmentModel) model).createEntity(col, "MRProject");
		proj.setAttribute("xmi.label", name);
		Element projLevel = (Element) proj.getElementsByTagName("MRProject_level").item(0);
		// The new project gets level "1" before it is added under the collection element col.
		projLevel.setAttribute("value", "1");
		((BaseModel) model).add(col, proj);
		return proj;
	}

	// shows the modal bean import dialog for the launching element
	public void execute(IBaseModel targetModel,
			Element launchingElement,
			Frame parent)
	{
		initializeReimport();
		executeModel = targetModel;
		_model = (DevelopmentModel) executeModel;
		executeLaunchElement = launchingElement;
		executeParent = parent;
		try
		{
			aXMLImportDialog = this.BeanImportDialogFactory();
			aXMLImportDialog.setModal(true);
			aXMLImportDialog.setVisible(true);
		}
		catch (Throwable e)
		{
			// The original throwable is reduced to its text, so handleException always takes its
			// plain-Exception branch here, even for a ToolsModelException.
			handleException(new Exception(e.toString()));
		}
	}

	public String getAvailableMsg(Element launchingElement)
	{
		// processMethods treats a non-null result from this same call as a reason to stop the
		// import.
		return ToolkitApplication.getToolkitApplication().getLockingMessage(_model, launchingElement);
	}

	public Element getElementByTagName(Element parentElement, String tagName, int elementPos)
	{
		// Searches all descendants in document order with a zero-based index. With two matches,
		// position 1 gives the second and position 2 gives null, because 2 - 1 >= 2 is false; a
		// null parent also gives null.
		if (parentElement == null)
			return null;
		NodeList nodes = parentElement.getElementsByTagName(tagName);
		if (nodes == null)
			return null;
		if (nodes.getLength() - 1 >= elementPos)
		{
			return (Element) nodes.item(elementPos);
		}
		else
			return null;
	}

	Element getExecuteLaunchElement()
	{
		return executeLaunchElement;
	}

	public Frame getParent()
	{
		return executeParent;
	}

	public String getReimportReportName()
	{
		// A relative name, so FileWriter creates the report in the current working directory.
		return "BeanReimportReport.txt";
	}

	// checks whether the transaction category already exists in the launching project
	public Element getTransactionCategory(String fileName)
	{
		// A project collection has no project yet, so there is no category to find.
		if (executeLaunchElement.getTagName().equals("MRProjectCollection"))
		{
			return null;
		}
		else
		{
			// Side effect: stores the resolved project in _theProj, which classExists then needs;
			// the category is matched by fileName as its identifier.
			_theProj = ((BaseModel) _model).resolveReference(executeLaunchElement);
			if (_theProj != null)
			{
				return classExists("MRTransactionCategory", fileName);
			}
			else
				return null;
		}
	}

	public void handleException(Exception e)
	{
		ToolkitApplication imapp = ToolkitApplication.getToolkitApplication();
		Window window = imapp.getFrame();
		// Restores the main frame's cursor so a busy cursor does not outlive the failure.
		window.setCursor(Cursor.getDefaultCursor());
		e.printStackTrace();
		// The cast picks the displayError overload for model exceptions; any other exception uses
		// the general one.
		if (e instanceof ToolsModelException)
			imapp.displayError(window, (ToolsModelException) e);
		else
			imapp.displayError(window, e);
	}

	public boolean inProjectCollectionPath(Element ele)
	{

		String collectionPath;
		collectionPath = ele.getAttribute("collectionPath");
		// DOM getAttribute returns an empty string rather than null for a missing attribute, so
		// the empty check covers elements without a path.
		if (collectionPath == null || (collectionPath != null && collectionPath.equals("")))
		{
			return false;
		}
		else
		{
			// check to see if the element collectionPath equals projectID

			if (collectionPath.equals("MRM/" + _theProj.getAttribute("xmi.uuid")))
			{
				return true;
			}
			return false;
		}
	}

	// creates an MRBeanImport and imports the bean from the given file
	public Hashtable initializeImport(String fileName, Vector methods) throws ClassNotFoundException
	{
		// Returns null when no import happens or a ToolsModelException is shown; otherwise the
		// table from importJavaBean. ClassNotFoundException is not caught and reaches the caller.
		Hashtable change = null;
		this.fileName = fileName;
		try
		{
			// The early returns for null, empty and "nullnull" names leave the cursor untouched,
			// since they exit before the reset at the end.
			if (fileName == null)
				return change;
			if (fileName.equals(""))
				return change;
			if (fileName.equals("nullnull"))
				return change;
			if (fileName != null)
			{
				// Each call builds a new importer, replacing any earlier one, so processMethods
				// works with the bean from the latest import.
				executeImporter = this.MRBeanImportFactory((DevelopmentModel) executeModel);
				change = executeImporter.importJavaBean(fileName, methods);
			}
		}
		catch (ToolsModelException e)
		{
			// The error is shown with no owner window after the cursor is reset; the method then
			// returns null.
			executeParent.setCursor(Cursor.getDefaultCursor());
			ToolkitApplication.getToolkitApplication().displayError(null, e);
		}
		executeParent.setCursor(Cursor.getDefaultCursor());
		return change;
	}

	public boolean initializeReimport()
	{

		// Always returns false, the value it has just stored.
		_shouldReimport = false;
		return _shouldReimport;
	}

	public void initializeReport()
	{
		// The writer is opened only once; later calls reuse it and just write the header lines
		// again.
		if (_changeReport == null)
		{
			try
			{
				String changeReportName = getReimportReportName();
				// Auto-flush is on, so each println reaches the file right away. If opening fails,
				// the error is shown and _changeReport stays null.
				_changeReport = new PrintWriter(new FileWriter(changeReportName), true);
			}
			catch (Exception e)
			{
				this.handleException(e);
			}
		}
		report("Change report for:");
		report("Initial messages. . .:");
		report("");
	}

	public boolean is_shouldReimport()
	{
		return _shouldReimport;
	}

	// this method populates the Hashtable _collectionHT with the elements of the given type
	// from the current project
	public void populateCollectionHashtable(String eType)
	{
		String collectionPath = null;
		String projectCollectionPath = null;
		Element ele;
		Element idEle;
		Element subs;
		String identifier = null;

		collectionPath = _theProj.getAttribute("collectionPath");
		projectCollectionPath = collectionPath + "/" + _theProj.getAttribute("xmi.uuid");
		String serverPath = "";
		if ((projectCollectionPath != null) && (projectCollectionPath.equals("") == false))
			serverPath = projectCollectionPath + "/" + eType;
		// retrieve vectors of references for the project and project collection
		Vector localCollections = ((BaseModel) _model).getNewDocReferences(eType);
		Vector serverCollection = ((BaseModel) _model).getOnServerDocReferences(serverPath, eType);

		// process the newly created references
		for (int i = 0; i < localCollections.size(); i++)
		{
			subs = (Element) localCollections.elementAt(i);
			ele = null;
			if (ToolsModelUtil.isReference(subs))
			{
				ele = ((BaseModel) _model).resolveReference(subs);
			}
			else
			{
				ele = subs;
			}

			// if the bean is in the same project
			if (inProjectCollectionPath(ele))
			{
				// add the element to the Hashtable with the key being
				// its identifier
				identifier = ((Element) ele.getElementsByTagName("MRBase_identifier").item(0)).getAttribute("value");
				if (_collectionHT.get(identifier) == null)
					_collectionHT.put(identifier, ele);
			}
		}

		// Now process those elements contained on the server.
		for (int i = 0; i < serverCollection.size(); i++)
		{
			subs = (Element) serverCollection.elementAt(i);
			ele = null;
			if (ToolsModelUtil.isReference(subs))
				ele = ((BaseModel) _model).resolveReference(subs);
			else
				ele = subs;
			identifier = null;
			// Server simples are keyed by their xmi.label, all other types by their
			// MRBase_identifier value, so one table can hold both kinds of key.
			if (eType.equals("MRSimple"))
				identifier = ele.getAttribute("xmi.label");
			else
				identifier = ((Element) ele.getElementsByTagName("MRBase_identifier").item(0)).getAttribute("value");
			if (_collectionHT.get(identifier) == null)
			{
				// add the element to the Hashtable with the key being
				// its label (simples) or identifier
				_collectionHT.put(identifier, ele);
			}
		}
	}

	// Populate the Hashtable with key of identifer and the values being the MRElements in
	// the model project(s).
	public void populateInitialCollections()
	{

		// Simples are loaded before compounds, so when a simple and a compound share a key the
		// simple is kept.
		populateCollectionHashtable("MRSimple");
		populateCollectionHashtable("MRCompound");

	}

	/**
	 * Resolves every descendant MRTransactionRef and keys the transaction by its MRBase_identifier
	 * value; when two refs lead to the same identifier the first is kept.
	 */
	public Hashtable populateOperationHashtable(Element parentEle, String identifier)
	{
		Hashtable opHashtable = new Hashtable();
		NodeList refList = parentEle.getElementsByTagName("MRTransactionRef");
		for (int i = 0; i < refList.getLength(); i++)
		{
			Element transElement = ((BaseModel) _model).resolveReference((Element) refList.item(i));
			// resolve transaction element from ref and store by identifier
			String uuid = ((Element) transElement.getElementsByTagName("MRBase_identifier").item(0)).getAttribute("value");
			if (opHashtable.get(uuid) == null)
			{
				opHashtable.put(uuid, transElement);
			}
		}
		return opHashtable;
	}

	// Resolves or creates the project, then creates the transaction category and, for each selected
	// constructor or method, its messages and transaction.
	public void processMethods(Vector beanTypes) throws ClassNotFoundException
	{
		try
		{

			DevelopmentModel model = _model;

			// Launching on a project collection creates a new project named after fileName; any
			// other launch element is resolved to an existing project.
			if (executeLaunchElement.getTagName().equals("MRProjectCollection"))
			{

				_theProj = this.createNewProject(_model, executeLaunchElement, fileName);

			}
			else
			{
				_theProj = ((BaseModel) _model).resolveReference(executeLaunchElement);
			}
			// The importer is initialized with the project before the lookups below, and
			// populateInitialCollections needs _theProj to be set.
			this.executeImporter.initialize(_theProj);
			populateInitialCollections();
			java.util.Enumeration enume;

			String constructor = "0";
			// The importer receives the table of existing simples and compounds before it builds
			// any messages.
			executeImporter.setType(_collectionHT);

			Element transCat = null;
			// The category's identifier is the name from getThisClass().getName(), so a second
			// import of the same bean finds the category made by the first.
			transCat = classExists("MRTransactionCategory", executeImporter.getThisClass().getName());
			ToolkitApplication imapp = ToolkitApplication.getToolkitApplication();
			String message = null;
			if (transCat != null)
			{
				// A locked existing category stops the import here: the exception is caught below
				// and shown, and nothing is created.
				message = imapp.getLockingMessage(_model, transCat);
				if (message != null)
					throw new ToolsModelException(message);
			}
			Element topCompoundMsg = null;

			// The top compound is built before the category because createMRTXNCategory takes it
			// as an argument.
			topCompoundMsg = executeImporter.getPropertyType(executeImporter.getThisClass());
			String request = Application.getApplication().getString("ConnectorFlow.Request");
			String response = Application.getApplication().getString("ConnectorFlow.Response");
			// create the category only if there is something to put in it
			if (transCat == null)
			{

				// With an empty selection no category is created and the loop below does not run.
				if (beanTypes.size() > 0)
					transCat = executeImporter.createMRTXNCategory(executeImporter.getThisClass(), topCompoundMsg);
			}
			for (enume = beanTypes.elements(); enume.hasMoreElements();)
			{
				BeanType beanType = (BeanType) enume.nextElement();
				Constructor mrConstruct = null;
				Method mrMethod = null;
				String mName;
				String paramListWithType = null;
				Element operation = null;

				if (beanType.isConstructor())
				{
					// The flag is recorded in the history below, "1" for a constructor and "0" for
					// a method, and is set again on each pass.
					constructor = "1";
					mrConstruct = beanType.getConstruct();
					mName = beanType.getUniqueName(mrConstruct);
					// Takes the unique name up to its last "(", e.g. "Account(java.lang.String)"
					// gives "Account"; a name without "(" would throw here.
					paramListWithType = mName.substring(0, mName.lastIndexOf("("));

					// Msg creation
					Element resultCompound = executeImporter.createConstructMRCompound(mrConstruct, executeImporter.getThisClass());
					Element req = null;
					Element res = null;
					Element ex = null;
					// Request and response are built from the same compound and differ only in the
					// label read from the application resources.
					req = executeImporter.createNewMessage(mName, resultCompound, request);
					res = executeImporter.createNewMessage(mName, resultCompound, response);

					// the constructor may not declare exceptions, so check before creating the message
					Element possibleExcept = null;
					// Returns null when there is nothing to put in an exception message; ex then
					// stays null and the transaction is created without one.
					possibleExcept = executeImporter.createExceptionMRCompound(mName, mrConstruct);
					if (possibleExcept != null)
					{
						// Exception messages get the literal label "null" instead of a request or
						// response label.
						ex = executeImporter.createNewMessage(mName, possibleExcept, "null");
					}

					operation = executeImporter.createNewTransaction(mName, req, res, ex);
				}
				// if it's not a constructor do this
				else
				{
					constructor = "0";
					mrMethod = beanType.getMethod();
					mName = beanType.getUniqueName(mrMethod);
					String methodName = mrMethod.getName();
					// Msg creation
					Element resultCompound = executeImporter.createParmMRCompound(mrMethod, executeImporter.getThisClass());
					Element req = null;
					Element res = null;
					Element ex = null;
					req = executeImporter.createNewMessage(mName, resultCompound, request);
					res = executeImporter.createNewMessage(mName, resultCompound, response);

					Element pEx = null;
					// method may or may not have an exception.
					pEx = executeImporter.createExceptionMRCompound(mrMethod);
					if (pEx != null)
					{
						ex = executeImporter.createNewMessage(mName, pEx, "null");
					}
					operation = executeImporter.createNewTransaction(mName, req, res, ex);
				}

				// When javaHelper returns a table, historySetter stores the unique signature and
				// the constructor flag in it, pairing the two arrays by position.
				Hashtable opshash = executeImporter.javaHelper(_model, operation);
				if (opshash != null)
				{
					String[] atts = new String[]
					{"Method Signature", "Constructor"};
					String[] vals = new String[]
					{mName, constructor};
					executeImporter.historySetter(opshash, atts, vals);
				}
				// Every transaction joins the category, which is the existing one or the one
				// created above, since the list is not empty here.
				executeImporter.createMRTXNCategoryMember(transCat, operation);
			} // end for enume.hasMoreElementes
		}

		catch (Throwable e)
		{
			this.handleException(new Exception(e.toString()));
		}
	}

	// Same as processMethods, but uses the current project instead of resolving or creating one.
	public void processMethods_orig(Vector methods) throws ClassNotFoundException
	{
		try
		{

			// Unlike processMethods, the project is not resolved or created here, so _theProj must
			// already be set, e.g. by getTransactionCategory.
			this.executeImporter.initialize(_theProj);
			populateInitialCollections();
			java.util.Enumeration enume;

			// Holds the "0"/"1" constructor flag that is written into each transaction's history.
			String isConstructor = "0";
			executeImporter.setType(_collectionHT);

			Element transCat = null;
			transCat = classExists("MRTransactionCategory", executeImporter.getThisClass().getName());
			ToolkitApplication imapp = ToolkitApplication.getToolkitApplication();
			String message = null;
			if (transCat != null)
			{
				message = imapp.getLockingMessage(_model, transCat);
				if (message != null)
					throw new ToolsModelException(message);
			}
			Element topCompoundMsg = null;

			topCompoundMsg = executeImporter.getPropertyType(executeImporter.getThisClass());
			String request = Application.getApplication().getString("ConnectorFlow.Request");
			String response = Application.getApplication().getString("ConnectorFlow.Response");
			// create the category only if there is something to put in it
			if (transCat == null)
			{

				// With an empty list no category is created, so the loop below has nothing to add
				// to it.
				if (methods.size() > 0)
					transCat = executeImporter.createMRTXNCategory(executeImporter.getThisClass(), topCompoundMsg);

			}
			for (enume = methods.elements(); enume.hasMoreElements();)
			{
				BeanType beanType = (BeanType) enume.nextElement();
				Constructor mrConstruct = null;
				Method mrMethod = null;
				String mName;
				String paramListWithType = null;
				Element operation = null;
				if (beanType.isConstructor())
				{
					isConstructor = "1";
					mrConstruct = beanType.getConstruct();
					mName = beanType.getUniqueName(mrConstruct);
					paramListWithType = mName.substring(0, mName.lastIndexOf("("));

					// Msg creation
					Element resultCompound = executeImporter.createConstructMRCompound(mrConstruct, executeImporter.getThisClass());
					Element req = null;
					Element res = null;
					Element ex = null;
					req = executeImporter.createNewMessage(mName, resultCompound, request);
					res = executeImporter.createNewMessage(mName, resultCompound, response);

					// the constructor may not declare exceptions, so check before creating the message
					Element exceptionCompound = null;
					exceptionCompound = executeImporter.createExceptionMRCompound(mName, mrConstruct);
					if (exceptionCompound != null)
					{
						ex = executeImporter.createNewMessage(mName, exceptionCompound, "null");
					}

					operation = executeImporter.createNewTransaction(mName, req, res, ex);
				}
				// if it's not a constructor do this
				else
				{
					isConstructor = "0";
					mrMethod = beanType.getMethod();
					mName = beanType.getUniqueName(mrMethod);
					String methodName = mrMethod.getName();

					// Msg creation
					Element resultCompound = executeImporter.createParmMRCompound(mrMethod, executeImporter.getThisClass());
					Element req = null;
					Element res = null;
					Element ex = null;
					req = executeImporter.createNewMessage(mName, resultCompound, request);
					res = executeImporter.createNewMessage(mName, resultCompound, response);

					Element pEx = null;
					// method may or may not have an exception.
					pEx = executeImporter.createExceptionMRCompound(mrMethod);
					if (pEx != null)
					{
						ex = executeImporter.createNewMessage(mName, pEx, "null");
					}
					operation = executeImporter.createNewTransaction(mName, req, res, ex);
				}

				Hashtable opshash = executeImporter.javaHelper(_model, operation);
				if (opshash != null)
				{
					String[] atts = new String[]
					{"Method Signature", "Constructor"};
					String[] vals = new String[]
					{mName, isConstructor};
					executeImporter.historySetter(opshash, atts, vals);
				}
				executeImporter.createMRTXNCategoryMember(transCat, operation);
			} // end for enume.hasMoreElementes
		}

		catch (Throwable e)
		{
			this.handleException(new Exception(e.toString()));
		}
	}

	// Same as processMethods.
	public void processMethods_orig_backup(Vector methods) throws ClassNotFoundException
	{
		try
		{

			DevelopmentModel model = _model;

			// Project resolution and the rest of the steps match processMethods, including
			// creating a project for a collection launch.
			if (executeLaunchElement.getTagName().equals("MRProjectCollection"))
			{

				_theProj = this.createNewProject(_model, executeLaunchElement, fileName);

			}
			else
			{
				_theProj = ((BaseModel) _model).resolveReference(executeLaunchElement);
			}
			this.executeImporter.initialize(_theProj);
			populateInitialCollections();
			java.util.Enumeration enume;

			String isConstructor = "0";
			executeImporter.setType(_collectionHT);

			Element transCat = null;
			transCat = classExists("MRTransactionCategory", executeImporter.getThisClass().getName());
			ToolkitApplication imapp = ToolkitApplication.getToolkitApplication();
			String message = null;
			if (transCat != null)
			{
				message = imapp.getLockingMessage(_model, transCat);
				if (message != null)
					throw new ToolsModelException(message);
			}
			Element topCompoundMsg = null;

			topCompoundMsg = executeImporter.getPropertyType(executeImporter.getThisClass());
			String request = Application.getApplication().getString("ConnectorFlow.Request");
			String response = Application.getApplication().getString("ConnectorFlow.Response");
			// create the category only if there is something to put in it
			if (transCat == null)
			{

				if (methods.size() > 0)
					transCat = executeImporter.createMRTXNCategory(executeImporter.getThisClass(), topCompoundMsg);

			}
			for (enume = methods.elements(); enume.hasMoreElements();)
			{
				BeanType beanType = (BeanType) enume.nextElement();
				Constructor mrConstruct = null;
				Method mrMethod = null;
				String mName;
				String paramListWithType = null;
				Element operation = null;

				if (beanType.isConstructor())
				{
					isConstructor = "1";
					mrConstruct = beanType.getConstruct();
					mName = beanType.getUniqueName(mrConstruct);
					paramListWithType = mName.substring(0, mName.lastIndexOf("("));

					// Msg creation
					Element resultCompound = executeImporter.createConstructMRCompound(mrConstruct, executeImporter.getThisClass());
					Element req = null;
					Element res = null;
					Element ex = null;
					req = executeImporter.createNewMessage(mName, resultCompound, request);
					res = executeImporter.createNewMessage(mName, resultCompound, response);

					// the constructor may not declare exceptions, so check before creating the message
					Element exceptionCompound = null;
					exceptionCompound = executeImporter.createExceptionMRCompound(mName, mrConstruct);
					if (exceptionCompound != null)
					{
						ex = executeImporter.createNewMessage(mName, exceptionCompound, "null");
					}

					operation = executeImporter.createNewTransaction(mName, req, res, ex);
				}
				// if it's not a constructor do this
				else
				{
					isConstructor = "0";
					mrMethod = beanType.getMethod();
					mName = beanType.getUniqueName(mrMethod);
					String methodName = mrMethod.getName();

					// Msg creation
					Element resultCompound = executeImporter.createParmMRCompound(mrMethod, executeImporter.getThisClass());
					Element req = null;
					Element res = null;
					Element ex = null;
					req = executeImporter.createNewMessage(mName, resultCompound, request);
					res = executeImporter.createNewMessage(mName, resultCompound, response);

					Element pEx = null;
					// method may or may not have an exception.
					pEx = executeImporter.createExceptionMRCompound(mrMethod);
					if (pEx != null)
					{
						ex = executeImporter.createNewMessage(mName, pEx, "null");
					}
					operation = executeImporter.createNewTransaction(mName, req, res, ex);
				}

				Hashtable opshash = executeImporter.javaHelper(_model, operation);
				if (opshash != null)
				{
					String[] atts = new String[]
					{"Method Signature", "Constructor"};
					String[] vals = new String[]
					{mName, isConstructor};
					executeImporter.historySetter(opshash, atts, vals);
				}
				executeImporter.createMRTXNCategoryMember(transCat, operation);
			} // end for enume.hasMoreElementes
		}

		catch (Throwable e)
		{
			this.handleException(new Exception(e.toString()));
		}
	}

	// REPORT
	public void report(String message)
	{

		try
		{
			// If the writer was never opened, the resulting failure is caught below and shown
			// through handleException.
			_changeReport.println(message);
		}
		catch (Exception e)
		{
			this.handleException(e);
		}
	}

	/**
	 * Has an empty body, so calling it has no effect.
	 */
	public void reserveModifiedDTD()
	{

	}

	public void setExecuteLaunchElement(Element launchingElement)
	{
		// processMethods reads this element later to decide between creating and resolving the
		// project.
		executeLaunchElement = launchingElement;
	}

	/**
	 * Package-private setter for the flag that is_shouldReimport reports and initializeReimport
	 * clears.
	 */
	void set_shouldReimport(boolean b)
	{
		_shouldReimport = b;
	}

}
