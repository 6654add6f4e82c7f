package com.ibm.mqao.mqab.importers.c.metamodel;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * This is the Metamodel representation of the Repository, or database for the
 * metadata.  The Repository is a singleton in the application context.
 */

public class Elle 		extends 	CiimplexBase
						implements	Persistence {
	private static final String 	copyright = "Licensed Material - Property of Example Corp \n" +
                                  "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                                  "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
                                  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                  "restricted by GSA ADP Schedule Contract with Example Corp.";

	public  static String 			DEFAULT_CFG_FILE_NAME 	= "CIB.cfg";
	public  static String			lineSep					= System.getProperty("line.separator");

	private final static int ProtectedOIDs = 41;

	// Variables in cib.props file
	private static String PROPERTIES_FILE = "cib.props";
	private static String DATABASE_KEY = "DATABASE_KEY";
	private static String USER_ID_KEY = "USER_ID_KEY";
	private static String SERVER_HOST_KEY = "SERVER_HOST_KEY";
	private static String WORKING_DIR_KEY = "WORKING_DIR_KEY";

	private static String DRIVER_KEY = "DRIVER_KEY";
	private static String DRIVER_TYPE_KEY = "DRIVER_TYPE_KEY";
	private static String URL_KEY = "URL_KEY";

	/**
	 * Driver
	 */
	protected String 			_driver = "";
	/**
	 * Driver Type
	 */
	protected String 			_driverType = "";
	/**
	 Database name
	 */
	protected String			_database		= "";
	/**
	 Vector of FAIME-Applications
	 */
	protected 	Vector 			_applications = null;
	/**
	 User name used for metadata persistence
	 */
	protected	String			_userid			= "";
	/**
	 * Password for userid
	 */
	protected 	String 			_password		= "";
	/**
	 * Server Host
	 */
	protected   String 			_serverHost		= "";
	/**
	 Working repository directory
	 */
	protected	String			_workingDir		= "";
	/**
	 * URL
	 */
	protected	String			_url				= "";
	/**
	 Environment (headers and libraries) held by the Repository.
	 */
	protected 	Environment 	_environment 	= new Environment();

	/**
	 * Allocated singleton instance.
	 */
	private static Elle 		_instance;

	/**
	 * Used as the prefix to the pretty printed text to indicate the level of
	 * nesting for the mapping being processed.  Initialized to a line separator
	 * and incremented by two (blanks) on each nested element.
	 */
	private 	StringBuffer 	_indent;

	/**
	 * Used to specify whether or not the Importer Metamodel should populate the
	 * metadata with regard to conversion and utility operations.
	 */
	protected boolean			_doConversionFunctions	= true;

	/**
	 * Construct this singleton class.
	 */
	protected Elle() {
		// Every repository object starts as OID 1 with no owner; getInstance() caches only the
		// first instance, but clone() builds a new one each time, so the constructor can run more
		// than once.
		super(null, "Repository", "Repository for the workspace.");

		Properties properties = new Properties();
		boolean isPropertiesAvailable = false;

		setOID(1);

		// Read cib.props file

		try {
			// The props file is resolved against the process working directory, not against the
			// repository working directory. When it is missing, every field keeps its empty
			// default and only the working directory gets a value.
			properties.load( new FileInputStream( PROPERTIES_FILE ) );
			isPropertiesAvailable = true;
		}
		catch ( FileNotFoundException fne ) {
			// OK, just use defaults
		}
		catch ( IOException ioe ) {
			// Couldn't open for some reason, just use defaults
			System.out.println( ioe.toString() );
		}

		// If cib.props read OK then get values and store into Repository object
		if ( isPropertiesAvailable ) {
			// A key that is absent leaves the field at its default. A key that is present but
			// empty is stored as an empty string.
			String value = null;
			if ( (value = (String)properties.get( DATABASE_KEY )) != null ) {
				setDatabase( value );
			}
			if ( (value = (String)properties.get( USER_ID_KEY )) != null ) {
				setUserid( value );
			}
			if ( (value = (String)properties.get( SERVER_HOST_KEY )) != null ) {
				setServerHost( value );
			}
			if ( (value = (String)properties.get( DRIVER_KEY )) != null ) {
				setDriver( value );
			}
			if ( (value = (String)properties.get( DRIVER_TYPE_KEY )) != null ) {
				setDriverType( value );
			}
			if ( (value = (String)properties.get( URL_KEY )) != null ) {
				setURL( value );
			}
			// The working directory is always set on every path through the constructor, so the
			// file-separator rule in setWorkingDir also holds for the default taken from user.dir.
			if ( (value = (String)properties.get( WORKING_DIR_KEY )) != null ) {
				setWorkingDir( value );
			}
			else {
				// If not in .props file set from property
				setWorkingDir( System.getProperty( "user.dir" ) );
			}
		}
		else {
			// If no .props file set from property
			setWorkingDir( System.getProperty( "user.dir" ) );
		}

		// The indent always starts as a single line separator, so each pretty-printed field begins
		// on a new line. decrementIndent depends on this prefix being present.
		_indent = new StringBuffer("");
		_indent.append(System.getProperty("line.separator"));

	} // end Elle

	/**
	 * Add a new Application to the Repository
	 *
	 * @param application
	 */
	public void addApplication(Application application)
		throws DBException {

		// getApplications never returns null, so this branch is never taken and the Vector is
		// created there with the default capacity.
		if (getApplications() == null) {
			_applications = new Vector(5);
		}

		_applications.addElement(application);
		// The repository listens for deletions so that objectDeleted can drop the application from
		// the Vector. If this call were skipped, a deleted application would stay listed.
		application.addObjectDeletedListener(this);

		fireObjectAdded(application);

		setIsParent(true);
	}

	/**
	 Add a header to the Repository.
	 @param aHeaderFileName
	 */
	public void addHeader(String aHeaderFileName) {
		_environment.addHeader(aHeaderFileName);
	}

	/**
	 Add a library to the Repository.
	 @param aLibraryName
	 */
	public void addLibrary(String aLibraryName) {
		_environment.addLibrary(aLibraryName);
	}

	/**
	 * Make an object that is a copy of this one, but not unique even with respect to
	 * the HashTable.  Used in comparisons to see if two objects differ.  This generates
	 * a shallow copy so that only the first level of attributes of type <code>CiimplexBase</code>
	 * are copied only by reference not by value.
	 *
	 * @return a copy of this <code>Repository</code>
	 */
	public Object clone(){
		// clone() calls the constructor, so it reads the props file again and resets the working
		// directory. All of those values are then overwritten by the copies below.
		Elle    clone = new Elle();
		
		clone.setName(_name);
		clone.setDescription(_description);
		clone.setOID(_oid);
		// The owner is copied by reference. The driver, driver type and URL are not copied, so the
		// clone keeps the values it loaded from the props file.
		clone._owner = _owner;
		
		clone.setDatabase(_database);
		clone.setUserid(_userid);
		clone.setPassword(_password);
		clone.setServerHost(_serverHost);
		clone.setWorkingDir(_workingDir);

		//Environment
		if(_environment != null )
		{
			if(_environment.getHeaders() != null)
			{
				// The header and library Vectors are copied, but their elements are shared with
				// the original.
				clone.getEnvironment().setHeaders((Vector) _environment.getHeaders().clone());
			}
			if(_environment.getLibraries() != null)
			{
				clone.getEnvironment().setLibraries((Vector) _environment.getLibraries().clone());
			}
		}
		
		if(_applications != null)
		{
			// The copy is shallow: the clone and the original hold the same Application objects,
			// so a change to an application shows in both.
			clone._applications = (Vector) _applications.clone();
		}

		return clone;
	}

	/**
	 * Create a new CApplication Object and add it to this repository.
	 *
	 * @param  name        name of the new CApplication Object
	 * @param  description description of this new CApplication Object
	 * @return             returns the newly created CApplication Object
	 */
	public CApplication createCApplication(String name, String description)
		throws DBException {
			
		CApplication application;

		// The new application is always owned by the singleton, not by this instance, even when
		// this instance is a clone.
		application = new CApplication(Elle.getInstance(), name, description);
		addApplication(application);
		
		if (_doConversionFunctions) {
			application.populateConversionFunctions();
		}
		
		// save() writes only the repository properties; the application tree itself is not
		// persisted here.
		save();
		
		return application;
	}

	/**
	 * Reduces the indent level (2 spaces) by removing the last two spaces from
	 * the <code>_indent</code>.<p>
	 *
	 * Used to properly pretty print metamodel detail.
	 *
	 * @see #getIndent
	 * @see #incrementIndent
	 *
	 * @return String value of indent, after decrementation
	 */
	public String decrementIndent() {
		// The indent never shrinks below two characters, which protects the leading line
		// separator. Worked number: with a two-character separator plus 4 spaces (length 6), one
		// decrement gives 4, the next gives 2, and further calls leave it at 2. With a
		// one-character separator, the floor is 1 plus 2 spaces, length 3.
		if (_indent.length() > 2) {
			_indent.setLength(_indent.length()-2);
		}
		
		return _indent.toString();
	}

	public void delete()
		throws DBException {
	}

	/**
	 * 	Retrieve the stored list of Applications
	 * @return The list of Applications
	 */
	public Vector getApplications()
		throws DBException {

		// This creates the Vector on first access, so callers can treat the result as non-null.
		if (_applications == null) {
			_applications = new Vector();
		}

		return _applications;
	}

	/**
	 * @see CiimplexBase#getChildren
	 * @return Return a Vector of FAIME Applications
	 * @exception DBException
	 */
	public Vector 	getChildren()
		throws DBException {

		Vector children = getApplications();
		if (children != null) {
			// The first time the tree is expanded with no applications, the predefined MQAO
			// application is built. That call also adds to the same Vector, so the returned
			// reference already contains it.
			if (children.size() == 0) {
				initializeFAIME();
			}
		}

		return children;
	}

	/**
	 Retreive the name of the database
	 @return The database name
	 */
	public String getDatabase() {
		return _database;
	}

	  //==========================================================================
	/**
	 * Returns the value of class attribute _driver
	 * @return String
	 */
	public String getDriver()
	{
		 return _driver;
	}
	  //==========================================================================
	/**
	 * Returns the value of class attribute _driverType
	 * @return String
	 */
	public String getDriverType()
	{
		 return _driverType;
	}

	/**
	 Retrieve the stored Environment object.
	 @return The Environment Object
	 */
	public Environment 	getEnvironment(){
		return _environment;
	}

	/**
	 Retrieve the list of Headers
	 @return The Headers Vector
	 */
	public Vector getHeaders() {
		// An empty header list is filled with two defaults and saved, so reading the headers can
		// change the state. If the list is null, nothing is added and null is returned.
		Vector headers = _environment.getHeaders();
		if (headers != null) {
			if (headers.size() == 0) {
				addHeader("MQAObase1.h");
				addHeader("MQAOtrclg.h");
			
				try {
					// A save failure is ignored, and the defaults stay in memory anyway.
					save();
				}
				catch (DBException de) {
				}
			}
		}
		return _environment.getHeaders();
	}

	/**
	 * Returns the current value for formatting the String representation of
	 * <code>Repository</code>.<p>
	 *
	 * @see #incrementIndent
	 * @see #decrementIndent
	 *
	 * @return String value of the <code>_indent</code>
	 */
	public String getIndent(){
		return _indent.toString();
	}

	/**
	 * Accessor to the singleton class instance.
	 *
	 * @return Singleton Repository
	 **/
	public static Elle getInstance() {

		// The singleton is created lazily without synchronization, so it is not guarded against
		// concurrent first calls.
		if (_instance == null) {
			_instance = new Elle();
		}

		return _instance;
	}

	/**
	 Retrieve the list of libraries
	 @return The Libraries Vector
	 */

	public Vector getLibraries() {
		// This follows the same rule as getHeaders: an empty library list gets two defaults and is
		// saved, and a null list is returned unchanged.
		Vector libraries = _environment.getLibraries();
		if (libraries != null) {
			if (libraries.size() == 0) {
				// Add defaults
				addLibrary("MQAObase1");
				addLibrary("MQAOtrclg");
			
				try {
					save();
				}
				catch (DBException de) {
				}
			}
		}
		return _environment.getLibraries();
	}

	public String getPassword() {
		return _password;
	}

	public String getServerHost() {
		return _serverHost;
	}

	public String getURL() {
		return _url;
	}

	/**
	 Retrieve the User Id
	 @return The userid
	 */
	public String getUserid() {
		return _userid;
	}

	/**
	 Retrieve the working directory of the repository
	 @return The working directory
	 */
	public String getWorkingDir() {
		return _workingDir;
	}

	/**
	 * Increments the indent level (2 spaces) by adding two spaces to the
	 * existing <code>_indent</code>.<p>
	 *
	 * Used to properly pretty print metamodel detail.
	 *
	 * @see #getIndent
	 * @see #decrementIndent
	 *
	 * @return String value of indent, after incrementation
	 */
	public String incrementIndent(){
		_indent.append("  ");
		return _indent.toString();
	}

	/**
	 * Make the predefined set of FAIME metamodel objects.
	 *
	 * @see Elle#getChildren
	 * @exception DBException
	 */
	public void	initializeFAIME()
		throws DBException	{

		///////////////////////////////////
		// Standard MQAO Application
		///////////////////////////////////

		CApplication application = new CApplication(Elle.getInstance(), "MQAO", "Standard application");
		// No object-added event is fired for this application, so listeners are not told about it.
		// Compare addApplication.
		application.setCodename("MQAO");
		if (getApplications() == null) {
			_applications = new Vector(5);
		}
		// Added directly to the Vector, without firing an object-added event
		_applications.addElement(application);
		application.addObjectDeletedListener(this);
		setIsParent(true);

		// This save happens before any types are attached, so only the repository properties are
		// written at this point.
		save();

		///////////////////////////////////
		// Predefined Types and Arguments
		///////////////////////////////////

		IdlChar		charType							= IdlChar.getInstance();
		IdlLong		longType							= IdlLong.getInstance();
		IdlInt		intType								= IdlInt.getInstance();

		StructType	mqaortStructType					= new StructType(application, "mqaort", "MQAO return type");

		// mqaort
		CUsage		mbmqarotUsage						= new CUsage(mqaortStructType, "mbmqaort", "Beginning marker");
		mbmqarotUsage.setOprandType(charType);
		// The begin and end markers are char arrays of 6 elements, while every other char member
		// is a single pointer.
		mbmqarotUsage.addArrayDimension(6);

		mqaortStructType.addMember(mbmqarotUsage);

		CUsage transIDUsage							= new CUsage(mqaortStructType, "transID", "Transaction ID");
		transIDUsage.setOprandType(charType);
		transIDUsage.setNumOfTypePointers(1);

		mqaortStructType.addMember(transIDUsage);

		CUsage FMSubsystemUsage						= new CUsage(mqaortStructType, "FMSubsystem", "Subsystem ID");
		FMSubsystemUsage.setOprandType(charType);
		FMSubsystemUsage.setNumOfTypePointers(1);

		mqaortStructType.addMember(FMSubsystemUsage);

		CUsage FMSubMessageIDUsage					= new CUsage(mqaortStructType, "FMSubMessageID", "SubMessage ID");
		FMSubMessageIDUsage.setOprandType(charType);
		FMSubMessageIDUsage.setNumOfTypePointers(1);

		mqaortStructType.addMember(FMSubMessageIDUsage);

		CUsage FMErrorNumberUsage					= new CUsage(mqaortStructType, "FMErrorNumber", "Error Number");
		FMErrorNumberUsage.setOprandType(charType);
		FMErrorNumberUsage.setNumOfTypePointers(1);

		mqaortStructType.addMember(FMErrorNumberUsage);

		CUsage FMMessageUsage						= new CUsage(mqaortStructType, "FMMessage", "Error Message");
		FMMessageUsage.setOprandType(charType);
		FMMessageUsage.setNumOfTypePointers(1);

		mqaortStructType.addMember(FMMessageUsage);

		CUsage FMOutsystemUsage						= new CUsage(mqaortStructType, "FMOutsystem", "Other System ID (outside of MQAO)");
		FMOutsystemUsage.setOprandType(charType);
		FMOutsystemUsage.setNumOfTypePointers(1);

		mqaortStructType.addMember(FMOutsystemUsage);

		CUsage FMOutMajorErrorNumberUsage			= new CUsage(mqaortStructType, "FMOutMajorErrorNumber", "Other System Primary Error Number");
		FMOutMajorErrorNumberUsage.setOprandType(charType);
		FMOutMajorErrorNumberUsage.setNumOfTypePointers(1);

		mqaortStructType.addMember(FMOutMajorErrorNumberUsage);

		CUsage FMOutMinorErrorNumberUsage					= new CUsage(mqaortStructType, "FMOutMinorErrorNumber", "Other System Secondary Error Number");
		FMOutMinorErrorNumberUsage.setOprandType(charType);
		FMOutMinorErrorNumberUsage.setNumOfTypePointers(1);

		mqaortStructType.addMember(FMOutMinorErrorNumberUsage);

		CUsage FMOutMessageUsage						= new CUsage(mqaortStructType, "FMOutMessage", "Other System Error Message");
		FMOutMessageUsage.setOprandType(charType);
		FMOutMessageUsage.setNumOfTypePointers(1);

		mqaortStructType.addMember(FMOutMessageUsage);

		CUsage nextUsage								= new CUsage(mqaortStructType, "next", "Next Error");
		// The next member points to the enclosing struct type, which forms a linked list of
		// errors. It must be set after the struct exists and before the struct is added as a type.
		nextUsage.setOprandType(mqaortStructType);
		nextUsage.setNumOfTypePointers(1);

		mqaortStructType.addMember(nextUsage);

		CUsage memqarotUsage									= new CUsage(mqaortStructType, "memqaort", "End marker");
		memqarotUsage.setOprandType(charType);
		memqarotUsage.addArrayDimension(6);

		mqaortStructType.addMember(memqarotUsage);

		application.addType(mqaortStructType);

		application.addType(charType);
		application.addType(IdlDouble.getInstance());
		application.addType(IdlFloat.getInstance());
		application.addType(intType);
		application.addType(longType);
		application.addType(IdlLDouble.getInstance());
		application.addType(IdlShort.getInstance());
		application.addType(IdlUnsiChar.getInstance());
		application.addType(IdlUnsiInt.getInstance());
		application.addType(IdlUnsiLong.getInstance());
		application.addType(IdlUnsiShort.getInstance());
		application.addType(IdlVoid.getInstance());

		///////////////////////////////////
		// Predefined Operations
		///////////////////////////////////

		COperation aCOperation = new COperation(application, "callFMG", "Call the CMG module to put (send) the data into the communications infrastructure.");

		CUsage ReturnUsage = new CUsage(aCOperation, "return", "Return data (if any), else Null");
		ReturnUsage.setOprandType(charType);
		ReturnUsage.setNumOfTypePointers(1);

		aCOperation.setReturn(ReturnUsage);

		// param - mqaort
		CUsage mqaortParmUsage = new CUsage(aCOperation, "mqaort", "mqaort for error returns");
		mqaortParmUsage.setOprandType(mqaortStructType);
		mqaortParmUsage.setNumOfTypePointers(1);

		aCOperation.addParameter(mqaortParmUsage);
		OperationRule mqaortParmRule = new OperationRule(aCOperation);
		mqaortParmRule.setUsage(mqaortParmUsage);
		// Of the rules shown, only the error-return parameter uses direction 2; all the others use
		// 0.
		mqaortParmRule.setDirection(2);
		mqaortParmRule.setIsErrorReturn(true);
		aCOperation.addRule(mqaortParmRule);

		// param - appCodeNm
		CUsage appCodeParmUsage = new CUsage(aCOperation, "appCodeNm", "Application code name.  Used to find queues, etc");
		appCodeParmUsage.setOprandType(charType);
		appCodeParmUsage.setNumOfTypePointers(1);

		aCOperation.addParameter(appCodeParmUsage);
		OperationRule appCodeParmRule = new OperationRule(aCOperation);
		appCodeParmRule.setUsage(appCodeParmUsage);
		appCodeParmRule.setDirection(0);
		aCOperation.addRule(appCodeParmRule);

		// param - datatosend
		CUsage datatosendParmUsage = new CUsage(aCOperation, "datatosend", "The data to send.  Must be contiguous in memory");
		datatosendParmUsage.setOprandType(charType);
		datatosendParmUsage.setNumOfTypePointers(1);

		aCOperation.addParameter(datatosendParmUsage);
		OperationRule datatosendParmRule = new OperationRule(aCOperation);
		datatosendParmRule.setUsage(datatosendParmUsage);
		datatosendParmRule.setDirection(0);
		datatosendParmRule.setIsRequired(true);
		aCOperation.addRule(datatosendParmRule);

		// param - strSize
		Usage sendSizeParmUsage = new CUsage(aCOperation, "strSize", "The size of the data to send.  If 0 the data size will be calculated.  NOTE: to calculate the data size requires parsing the data and reformatting the data again.");
		// strSize, reply and deleteData are declared as Usage and never get a pointer count, so
		// they are passed by value.
		sendSizeParmUsage.setOprandType(longType);

		aCOperation.addParameter(sendSizeParmUsage);
		OperationRule sendSizeParmRule = new OperationRule(aCOperation);
		sendSizeParmRule.setUsage(sendSizeParmUsage);
		sendSizeParmRule.setDirection(0);
		aCOperation.addRule(sendSizeParmRule);

		// param - reply
		Usage replyParmUsage = new CUsage(aCOperation, "reply", "Indicates if a reply is wanted back for this message.  1 - Yes, 0 - No reply.");
		replyParmUsage.setOprandType(intType);

		aCOperation.addParameter(replyParmUsage);
		OperationRule replyParmRule = new OperationRule(aCOperation);
		replyParmRule.setUsage(replyParmUsage);
		replyParmRule.setDirection(0);
		aCOperation.addRule(replyParmRule);

		// param - deleteData
		Usage deleteDataParmUsage = new CUsage(aCOperation, "deleteData", "Flag whether or not to delete the data after sending it.  If non-zero a \"free\" will be done on the data.");
		deleteDataParmUsage.setOprandType(intType);

		aCOperation.addParameter(deleteDataParmUsage);
		OperationRule deleteDataParmRule = new OperationRule(aCOperation);
		deleteDataParmRule.setUsage(deleteDataParmUsage);
		deleteDataParmRule.setDirection(0);
		aCOperation.addRule(deleteDataParmRule);

		// add headers and libraries
		aCOperation.addHeader("MQAOmg.h");
		aCOperation.addLibrary("MQAOmg");

		// add the operation to the application
		application.addCOperation(aCOperation);

		// commit the entire tree
		application.saveAll();

		// These calls are made only for their side effect: they ensure the default headers and
		// libraries exist and are saved.
		getHeaders();
		getLibraries();
	}

	public boolean isApplicationsPresent() {
		if ( _applications == null ) {
			return false;
		}
		else {
			return ( _applications.size() > 0 );
		}
	}

	/**
	 * The tree model maintains two models, one of expandable (parent) nodes, and
	 * another for leaf nodes.  This method checks to see if more than zero
	 * Applications are defined to the Repository.
	 *
	 * @return boolean flag  True : 	more than zero Applications are defined to the Repository
	 *						 False: 	zero Applications are defined to the Repository
	 **/
	public boolean isParent(){
		boolean returnValue = false;

		try {
			Vector applications = getApplications();
			if (applications != null) {
				if (applications.size() > 0) {
					returnValue = true;
				}
			}
		}
		catch (DBException de) {
			System.out.println(de.getAllMessages());
		}

		return returnValue;
	}

	public final boolean isProtected(Integer oid) {
		// An OID at or below the threshold counts as protected. Worked number: OID 41 is protected
		// and OID 42 is not. A null argument throws a NullPointerException.
		return oid.intValue() <= ProtectedOIDs;
	}

	public static void main(String[]args){
		Elle regin = Elle.getInstance();
		Application appl1 = null;

		try {
			appl1 = regin.createCApplication("FOX", "Factory Ops");
		}
		catch (DBException de) {
			System.out.println(de.getAllMessages());
		}

		// readConfig() overwrites the user id, server host and working directory that were loaded
		// from the props file.
		System.out.println(lineSep + "Elle::readConfig() return value: <" + regin.readConfig() + ">" + lineSep);
		System.out.println("main: " + regin.toString());

		if (appl1 != null) {
			try {
				appl1.delete();
			}
			catch (DBException de) {
			}
		}

		System.out.println("main: AFTER DELETE OF FOX" + regin.toString());
	} // end main

	/**
	 Remove a deleted Application from the vector; other events are passed
	 to the superclass.
	 @param event
	 */
	public void objectDeleted(ObjectDeletedEvent event) {

		Object source = event.getSource();

		// An event without a source is ignored and never reaches the superclass.
		if (source == null) {
			return;
		}

		if (source instanceof Application) {
			System.out.println(this.getClass() + "@" +
							   Integer.toHexString(this.hashCode()) +
							   ": object deleted <" +
							   source.getClass() + "@" +
							   Integer.toHexString(source.hashCode()) + ">");

			System.out.println(this.getClass() + "@" +
							   Integer.toHexString(this.hashCode()) +
							   ": deleted object was Application, removing from Vector");
			if (_applications != null) {
				// Removal uses equals(). When the last application is removed, the parent flag is
				// cleared to match isParent.
				_applications.removeElement(source);
				if (_applications.size() == 0) {
					setIsParent(false);
				}
			}

			return;
		}
		else {
			super.objectDeleted(event);
		}

	} // end objectDeleted

	/**
	 * This method reads the default configuration file configured with the
	 * Repository.  An example Repository configuration file is shown below.
	 * <pre>
	 * USER_ID=user
	 * SERVER_HOST=host.example
	 * *END
	 * </pre>
	 *
	 * @see #readConfig(String)
	 *
	 * @return A boolean value indicating success of retrieval of Repository values
	 */
	public boolean readConfig() {
		return readConfig(DEFAULT_CFG_FILE_NAME);
	}

	/**
	 * This method reads the specified configuration file configured with the
	 * Repository.  An example Repository configuration file is shown below.
	 * <pre>
	 * USER_ID=user
	 * SERVER_HOST=host.example
	 * *END
	 * </pre>
	 *
	 * @see #DEFAULT_CFG_FILE_NAME
	 * @return  A boolean value indicating success of retrieval of Repository values
	 */
	public boolean readConfig(String cfgFileName){
		BufferedReader		interConfig = null;
		boolean				readOK		= false;

		try {
			// The reader is never closed on any path.
			interConfig = new BufferedReader(new FileReader(cfgFileName));
		}
		catch (FileNotFoundException e) {
			System.out.println("Elle::readConfig() - The file <" + cfgFileName + "> cannot be found." +
							   "  Function terminates.");
			return false;
		}

		while (true) {
			try {
				String configRecord = interConfig.readLine();

				// A file without a *END line returns false, even though the values read before the
				// end of file have already been applied.
				if (configRecord == null) {
					// end of file reached without *END
					readOK = false;
					break;
				}

				// Only the whole record is trimmed. In USER_ID = x, the key "USER_ID " does not
				// match, and the value keeps its leading space.
				String configData = configRecord.trim();

				if (configData.length() == 0) {
					continue;
				}

				if (configData.charAt(0) == '#') {
					continue;
				}

	 			if (configData.equals("*END")) {
					readOK = true;
					break;
				}

				int separator = configData.indexOf('=');

				// Lines without '=' and unknown keys are skipped without notice. The user id and
				// server host are assigned directly, so a later empty value stays empty.
				if (separator >= 0) {
					String configParameter = configData.substring(0, separator);
					String configValue = configData.substring(separator + 1);

					if (configParameter.equals("USER_ID")) {
						_userid = configValue;
					}
					else if (configParameter.equals("SERVER_HOST")) {
						_serverHost = configValue;
					}
					else if (configParameter.equals("WRK_DIR")) {
						setWorkingDir(configValue);
					}
				}
			}
			catch (IOException ioex) {
				readOK = false;
				System.out.println("IOException in Elle::readCfg().  Function terminates!!");
				break;
			}
		} // end while

		return readOK;
	}

	public void save()
		throws DBException {
		
		saveProperties();
	}

	public void saveProperties() {
		Properties properties = new Properties();

		// Open cib.props file

		try {
			// The existing properties are loaded first, so keys this class does not own are kept
			// alongside the ones it writes.
			properties.load( new FileInputStream( PROPERTIES_FILE ) );
		}
		catch ( FileNotFoundException fne ) {
			// OK, start with empty properties
		}
		catch ( IOException ioe ) {
			// Couldn't open for some reason
			System.out.println( ioe.toString() );
		}

		// Store values without checking if they exist or not

		properties.put( DATABASE_KEY, _database );
		// This adds the values to the in-memory Properties, which are then written back to the
		// file. The password is never included.
		properties.put( USER_ID_KEY, _userid );
		properties.put( SERVER_HOST_KEY, _serverHost );
		properties.put( WORKING_DIR_KEY, _workingDir );
		properties.put( DRIVER_KEY, _driver );
		properties.put( DRIVER_TYPE_KEY, _driverType );
		properties.put( URL_KEY, _url );

		FileOutputStream out = null;
		try {
			out = new FileOutputStream( PROPERTIES_FILE );
			properties.store( out, null );
		}
		catch ( IOException ioe ) {
			System.out.println( ioe.toString() );
		}
		finally {
			if ( out != null ) {
				try {
					out.close();
				}
				catch ( IOException ioe ) {
				}
			}
		}
	}

	public void setApplications(Vector applications)
		throws DBException {

		if (getApplications() == null) {
			_applications = new Vector(5);
			// This branch is unreachable because getApplications never returns null.
			for (int i = 0; i < applications.size(); i++) {
				((Application)applications.elementAt(i)).addObjectDeletedListener(this);
				fireObjectAdded(((Application)applications.elementAt(i)));
			}
		}
		else {
			// Applications that are no longer present stop being listened to. They are deleted
			// only when this repository owns them, and a failed delete is ignored.
			Vector deletedElements = getElementsDeleted(_applications, applications);
			if (deletedElements != null) {
				for (int i = 0; i < deletedElements.size(); i++) {
					((Application)deletedElements.elementAt(i)).removeObjectDeletedListener(this);

					if (this.equals(((Application)deletedElements.elementAt(i)).getOwner())) {
						try {
							((Application)deletedElements.elementAt(i)).delete();
						}
						catch (DBException de) {
						}
					}
				}
			}

			// Newly present applications get the deletion listener and an added event. The vector
			// passed in then replaces the old one by reference.
			Vector addedElements = getElementsAdded(_applications, applications);
			if (addedElements != null) {
				for (int i = 0; i < addedElements.size(); i++) {
					((Application)addedElements.elementAt(i)).addObjectDeletedListener(this);
					fireObjectAdded(((Application)addedElements.elementAt(i)));
				}
			}
		}

		_applications = applications;
	}

	public void setDatabase(String value) {
		_database = value == null ? "" : value;
	}

	public void setDoConversionFunctions(boolean value) {
		_doConversionFunctions = value;
	}

	//==========================================================================
	/**
	 * Sets the value of class attribute _driver
	 * @param String
	 */
	public void setDriver(String value)
	{
		_driver = ( value == null ) ? "" : value;
	}
	//==========================================================================
	/**
	 * Sets the value of class attribute _driverType
	 * @param String
	 */
	public void setDriverType(String value)
	{
		_driverType = (value == null) ? "" : value;
	}

	/**
	 Store the environment object.
	 @param aEnvironment
	 */
	public void setEnvironment(Environment aEnvironment) {
		_environment = aEnvironment;
	}

	/**
	 Store the list of headers
	 @param aHeaders
	 */
	public void setHeaders(Vector aHeaders) {
		_environment.setHeaders(aHeaders);
	}

	/**
	 Store the list of libraries
	 @param aLibraries
	 */
	public void setLibraries(Vector aLibraries) {
		_environment.setLibraries(aLibraries);
	}

	public void setPassword(String value) {
		_password = value == null ? "" : value;
	}

	public void setServerHost(String value) {
		_serverHost = value == null ? "" : value;
	}

	public void setURL( String value) {
		_url = (value == null) ? "" : value;
	}

	public void setUserid(String value) {
		_userid = value == null ? "" : value;
	}

	public void setWorkingDir(String aWorkingDirectory) {
		String configValue;

		// A null or empty value becomes just the file separator, so the working directory always
		// ends with the separator. Worked number: "/work" becomes "/work/" on a system using '/'.
		configValue = aWorkingDirectory == null ? "" : aWorkingDirectory;

		if (!configValue.endsWith(System.getProperty("file.separator"))) {
			configValue = configValue + System.getProperty("file.separator");
		}
		_workingDir = configValue;
	}

	public String toString(){
	  StringBuffer returnValue = new StringBuffer();

	  returnValue.append(super.toString());
	  // Every increment below has a matching decrement, so toString leaves the indent where it
	  // found it. An exception inside the method would skip the restore.
	  incrementIndent();

	  returnValue.append(_indent + "Database <" + _database + ">" +
						 _indent + "UserID <" + _userid + ">" +
						 _indent + "Password <" + (_password.length() > 0 ? "********" : "") + ">" +
						 _indent + "ServerHost <" + _serverHost + ">" +
						 _indent + "WorkingDir <" + _workingDir + ">");

		returnValue.append(_indent + "Environment <");
		incrementIndent();
		returnValue.append(_environment);
		decrementIndent();
		returnValue.append(_indent + ">");

		returnValue.append(_indent + "Applications <");
		incrementIndent();
		if (_applications != null) {
			Enumeration applications = _applications.elements();
			while (applications.hasMoreElements()) {
				returnValue.append(applications.nextElement());
			}
		}
		decrementIndent();
		returnValue.append(_indent + ">");

	  decrementIndent();

	  return returnValue.toString();
	}

} // end Elle
