package com.ibm.mqao.mqab.generators;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.appextensions.GeneralMessage;
import com.ibm.mqao.mqab.appextensions.ProgressCancel;
import com.ibm.mqao.mqab.appextensions.ProgressInd;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.generators.model.AdapterComponent;
import com.ibm.mqao.mqab.generators.model.AdapterComponentInterface;
import com.ibm.mqao.mqab.generators.model.ClassComponent;
import com.ibm.mqao.mqab.generators.model.CommandComponent;
import com.ibm.mqao.mqab.generators.model.DataContextComponent;
import com.ibm.mqao.mqab.generators.model.DecisionComponent;
import com.ibm.mqao.mqab.generators.model.IterationComponent;
import com.ibm.mqao.mqab.generators.model.MapComponent;
import com.ibm.mqao.mqab.generators.model.MessageInstance;
import com.ibm.mqao.mqab.generators.model.NavigatorComponent;
import com.ibm.mqao.mqab.generators.model.TerminalComponent;
import com.ibm.mqao.mqab.generators.model.TypeInstanceContainer;

import java.awt.Frame;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
  * The root class from which all Adapter generators inherit.
  * <p>
  *
  */
public class AdapterGenerator extends ProgressInd implements GenerateAdapterGenConstants, MQABExceptionNLSMessageKey {

  protected NLSMessage xExceptionMessage = 
    new NLSMessageFactory().createNLSMessage( "EXCEPTION" );
  /**
   * The single instance of this class.
   */
  protected static AdapterGenerator xInstance = null;

  /**
   * The date and time of the generation
   */
  protected String xGenTime = "";

  /**
    * The directory to which files will be written
    */
  protected String xDirectory = null;

  /**
   * The maximum number used to set the range limit for the progress bar
   */
  protected int xRangeLimit = 0;

  /**
   * An empty vector.
   */
  protected final static Vector xEmptyVector = new Vector(1) ;

  /**
   * The list of key/value pairs associated with the property
   * Adapter Generator.
   */
  protected Hashtable xAttributes = new Hashtable();

  /**
   * The model being generated from.
   */
  protected IBaseModel xModel = null;

  /**
   * The project element used to populate the attributes.
   */
  protected Element xElement = null;

  /**
   * The navigator component created from the project element.
   */
  protected NavigatorComponent xNavigator = null;

  /**
   * The map of all model elements and their methods that return the AdapterComponents
   */
  protected Hashtable xCreationTable = null;

  /**
   * The map of data contexts that are shareable across components.
   */
  protected Hashtable xSharedDataContexts = null;

  /**
   * The list of objects created for each element in the model. The hashable is
   * keyed on the element.
   */
  protected Hashtable xModelObjects = new Hashtable();

  /**
   * The list of Terminals that exist in the model. The hashable is keyed on the 
   * Element's xmi.uuid.
   */
  protected Hashtable xModelTerminals = null;

  /**
   * The list of types that exist in the model. The hashable is keyed on the object that created it.
   */
  protected Hashtable xModelTypes = new Hashtable();

  /**
   * The model message types.  keyed on the element's xmi.uuid.
   */
  protected Hashtable xModelMessageTypes = new Hashtable();

  /**
   * The model message types expanded message names.  Keyed on the MessageType object.
   */
  protected Hashtable xExpandedMessages = new Hashtable();

  /**
   * The list of names that exist. The hashable is keyed on the object that created it.
   */
  protected Hashtable xUniqueNames = new Hashtable();

  /**
    * IterationComponents on the stack
    */
  protected Stack    xIterations = new Stack();

  /**
    * String representing current indent level
    */
  protected String   xCurrIndent = INDENT;

  /**
    * list of all message sets, keyed on the reference's href
    */
  protected Hashtable xMsgSetList = new Hashtable();
	
  /**
   * Constructor for derived classes.
   */
  protected AdapterGenerator() {

    // Built once per generator from the persistent project model, so message sets added to the
    // workspace after construction are not seen until a new instance is created.
    IBaseModel projectModel = ToolkitApplication.getToolkitApplication().getPersistentModel();

    // get a list of all message set references
    ElementVector refNodes = projectModel.getElementsByTagName( "MRProjectRef" );

    // Both lists hold MRProjectRef elements, and both loops below key on the reference's href, so
    // a set that is found locally and on a server ends up with one entry.
    ElementVector serverRefs 
      = projectModel.getOnServerDocReferences( "MRM/MRProject", "MRProjectRef" );

    // first, add all local message sets
    for (int i=0; i<refNodes.getLength(); i++) {
	  Element pRef = refNodes.item( i );
	  Element pMsgSet = projectModel.resolveReference( pRef );
      // Local references are added first and unconditionally. A later local reference with the
      // same href replaces an earlier one.
      xMsgSetList.put( pRef.getAttribute( "href" ), pMsgSet );
	}

    // now, add remote message sets 
	for (int j=0; j<serverRefs.getLength(); j++) {
		Element pRef = serverRefs.item( j );
		Element pMsgSet = projectModel.resolveReference( pRef );
		// Only hrefs not already present are taken, so a local message set always wins over a
		// server copy with the same href. resolveReference still runs for every server reference,
		// even when the href is skipped.
		if ( !xMsgSetList.containsKey( pRef.getAttribute( "href" ) ) )
          xMsgSetList.put( pRef.getAttribute( "href" ), pMsgSet );
	}
  }

  /**
   * Add a message element and its expanded name to the list of known expanded
   * messages.
   *
   * @return the expanded message instance
   * @exception Exception thrown if unable to create the expanded message instance.
   */
  public TypeInstanceContainer addExpandedMessage(MessageInstance parent) 
    throws Exception {

    // first check to see if we already have this entry, if so return it
    TypeInstanceContainer container = (TypeInstanceContainer) xExpandedMessages.get(parent.getMessageType());
    // Entries are keyed on the message type, not on the instance, so every MessageInstance of one
    // type shares a single container. The first caller's instance is the one used to build it.
    if ( container == null )
    {
      container = new TypeInstanceContainer(xModel, parent);
      xExpandedMessages.put(parent.getMessageType(), container );
    }
    return container;
  }

  /**
   * Add a message element and its expanded name to the list of known expanded
   * messages.
   *
   * @return the expanded message instance
   * @exception Exception thrown if unable to create the expanded message instance.
   */
  public TypeInstanceContainer addExpandedMessage(Element messageElem) 
    throws Exception {

    // This overload keys on the element itself, while the other keys on parent.getMessageType().
    // An entry made by one overload is only found by the other when the two keys are equal.
    TypeInstanceContainer container = (TypeInstanceContainer) xExpandedMessages.get(messageElem);

    // Only MRMessage elements are expanded and cached. For any other tag, null is returned when
    // there is no cached entry, and nothing is stored.
    if ( container == null && messageElem.getTagName().equals("MRMessage") )
    {
      container = new TypeInstanceContainer(xModel, messageElem);
      xExpandedMessages.put(messageElem, container);
    }

    return container;
  }

  /**
    * Adds a new IterationComponent to the stack
    *
    */
  public void addIteration(IterationComponent param) {
    xIterations.push(param);
  }

  /**
   * Add a SharedDataContext to the list of known shared data contexts.
   *
   */
  public void addSharedDataContext(String pKey, MessageInstance pMsgInst ) {

    // first time or does not have it, lets add it
    if ( xSharedDataContexts == null ) {
      // The table is created lazily, so getSharedDataContext has to handle a null table.
      xSharedDataContexts = new Hashtable();      
      xSharedDataContexts.put(pKey, pMsgInst );
    }
    else { 
      // check to see if we already have this item
      MessageInstance inst = (MessageInstance)xSharedDataContexts.get( pKey );
      // The first instance registered under a key stays the owner. Later instances are pointed at
      // it through setUseAtRuntime and are never stored, so the table never holds two instances
      // for one key.
      if ( inst != null  ) {
        // found it, now set this message to use that message
        pMsgInst.setUseAtRuntime( inst );         
      }
      else {
        // doesn't exist, add it
        xSharedDataContexts.put(pKey, pMsgInst );
      }
    }
  }

  /**
   * Register a unique name for this object.  If the name is already taken by
   * another object, a counter is appended until the name is unique; the name
   * actually registered is returned.
   *
   */
  public String addUniqueName(String newName, Object object) {
    // Suffixes count up from 1 and are appended to the original name, not to the last attempt. For
    // example, if "Foo" and "Foo1" are taken by other objects, the result is "Foo2".
    String uniqueName = newName;
    int counter = 1;
    Object entry = null;
    // The loop ends only on a free name or on the same object. Identity (==) is used, so an equal
    // but different object gets a new suffix.
    while( (entry = xUniqueNames.get(uniqueName)) != null) {
      // If we found the same name and object, this is okay
      if (entry == object)
        return uniqueName;

      // Otherwise, this is a duplicate and we have to alter the name until
      // the name is unique.
      uniqueName = new StringBuffer().append(newName).append(counter++).toString();
    }
    // An object can be registered under more than one name if it is passed again with a different
    // base name.
    xUniqueNames.put(uniqueName, object);
    return uniqueName;
  }

  /**
   * Factory method to create a class component.
   *
   */
  public AdapterComponentInterface createClass(Element component) throws Exception {
    // The factory methods are public and take exactly one Element, because getCreationTable finds
    // them by reflection through getClass().getMethod. Renaming one, or changing its signature,
    // silently drops its table entry.
    return new ClassComponent(this, component);
  }

  /**
   * Factory method to create a command component.
   *
   */
  public AdapterComponentInterface createCommand(Element component) throws Exception {
    return new CommandComponent(this, component);
  }

  /**
   * Factory method to create a datacontext component.
   *
   */
  public AdapterComponentInterface createDataContext(Element component) throws Exception {
    return new DataContextComponent(this, component);
  }

  /**
   * Factory method to create a decision component.
   *
   */
  public AdapterComponentInterface createDecision(Element component) throws Exception {
    return new DecisionComponent(this, component);
  }

  /**
   * Factory method to create an iteration component.
   *
   */
  public AdapterComponentInterface createIteration(Element component) throws Exception {
    return new IterationComponent(this, component);
  }

  /**
   * Factory method to create a map component.
   *
   */
  public AdapterComponentInterface createMap(Element component) throws Exception {
    return new MapComponent(this, component);
  }

  /**
   * Factory method to create a navigator component.
   *
   */
  public AdapterComponentInterface createNavigator(Element component) throws ProgressCancel, Exception {
    // The components get this generator as their context, so they can use the shared tables,
    // indent and iteration stack.
    return new NavigatorComponent(this, component);
  }

  /**
   * Factory method to create a terminal component.
   *
   */
  public AdapterComponentInterface createTerminal(Element component) throws Exception {
    return new TerminalComponent(this, component);
  }

  /**
    * Returns the current IterationComponent
    *
    * @return IterationComponent
    */
  public IterationComponent currentIteration() {
    // Null means no iteration is open. Callers can also check isInIteration.
    if (!xIterations.empty())
      return (IterationComponent)xIterations.peek();
    return null;
  }

  /**
    * Decrement the indent used to start lines
    *
    */
  public final void decrementIndent() {
    // The indent is removed one INDENT at a time from the front. Below one INDENT it is left as
    // is, so extra decrements never throw.
    int startLen = INDENT.length();
    if(xCurrIndent.length() >= startLen)
      xCurrIndent = xCurrIndent.substring(startLen);
  }

  /**
   * Generate the source program
   *
   */
  public void generateImplementation() throws Exception {

    // If we have types
    if (getModelTypes() != null) {
      // Loop through all the types.
      for (Enumeration e = getModelTypes().elements(); e.hasMoreElements(); ) {
        // if this type has a body, then generate it
        String body = ((AdapterComponent)e.nextElement()).getBodyGeneration();
        // The bodies are only traced here. Writing the output is left to overrides of this method.
        if( body != null && body.length() > 0 ) {
          Trace.getTraceObject().logNamedDebugTrace(this, "generateImplementation()", 
            new StringBuffer().append("body = [").
            append(body).
            append("]").toString());
        }
      }
    }
    else {
      // throw an exception, should be caught in try block
      throw new ToolsModelException( 
        xExceptionMessage.getNLSMessage( "AQM_CLAG_GEN_7308" , 
        new Object[] { TagNamesBundle.getInstance().getString("Navigator" ), xNavigator.getName()}));
    }
  }

  /**
   * Return the value of a single attribute.
   *
   * @return the value associated with the key.
   */
  public String getAttribute(String key) {
    // Returns null when the key is missing, and a ClassCastException is thrown if a non-String
    // value was put in the table.
    return (String)getAttributes().get(key);
  }

  /**
   * Return the attributes list.
   *
   * @return a associative list of key/value pairs.
   */
  public Hashtable getAttributes() {
    return xAttributes;
  }

  /**
   * Return a list of attribute values.  The attribute value is tokenized
   * using "," as the delimiter and each token is added to a vector.
   *
   * @param attribName the name of the attribute to find.
   * @return a vector with the tokenized attributes list
   */
  public Vector getAttributes(String attribName) {
    Vector results = new Vector();
    String attributeValue = (String)getAttributes().get(attribName);
    if (attributeValue != null) {
      // StringTokenizer skips empty tokens, so "a,,b" gives [a, b], and " a , b " gives [a, b]
      // after the trim. A missing attribute gives an empty vector, never null.
      StringTokenizer tokenizer = new StringTokenizer(attributeValue, ",");
      while (tokenizer.hasMoreElements()) 
        results.addElement(((String)tokenizer.nextElement()).trim());

      return results;
    }
    return results;
  }

/**
   * Return the map of model element tag names to the factory methods that
   * create their components.
   *
   * @return a hashtable of factory methods keyed on tag name
   */
  public Hashtable getCreationTable() {

    // If this table hasn't been built yet, build it.
    if (xCreationTable == null) {

      // Built on first use and then cached. getClass() is the runtime subclass, so a subclass's
      // public overrides of the factory methods are the ones that get invoked.
      xCreationTable = new Hashtable();

      // Create the parameters array.
      Class[] params = new Class[] { Element.class };

      try {
        // If any lookup fails, the catch ends the registration early, so the tags after it have no
        // entry, and the partly filled table is still cached.
        xCreationTable.put("ClassFC", getClass().getMethod("createClass", params));
        xCreationTable.put("CommandFC", getClass().getMethod("createCommand", params));
        xCreationTable.put("MapFC", getClass().getMethod("createMap", params));
        xCreationTable.put("DataContextFC", getClass().getMethod("createDataContext", params));
        xCreationTable.put("IterationFC", getClass().getMethod("createIteration", params));
        xCreationTable.put("DecisionFC", getClass().getMethod("createDecision", params));
        xCreationTable.put("Navigator", getClass().getMethod("createNavigator", params));
        xCreationTable.put("OutTerminal", getClass().getMethod("createTerminal", params));
        // The three terminal kinds all map to one factory.
        xCreationTable.put("InTerminal", getClass().getMethod("createTerminal", params));
        xCreationTable.put("ErrorTerminal", getClass().getMethod("createTerminal", params));
      } 
	  catch (NoSuchMethodException e) {}      
    }
    return xCreationTable;
  }

  /**
   * Get the directory where the generated code will be stored.
   *
   * <b><i> Parameters </i></b>
   * <LU>
   *  <LI>None
   * </LU>
   *
   *
   * @return java.lang.String
   */
  public String getDirectoryName() {

    // If this is the first time through.
    if (xDirectory == null) {
      // Retrieve and store this value.

      xDirectory = (String)getAttributes().get(PATHNAME);

      // Make sure that the directory exists.
      if (!(new File(xDirectory)).exists()) {
        // throw an exception, should be caught in try block
        throw new ToolsModelException(
           xExceptionMessage.getNLSMessage( "AQM_CLAG_GEN_7304" ,
           new Object[] { xDirectory}));
      }
    }

    // On the first call the directory is read from the pathname attribute and must already exist,
    // or a ToolsModelException is thrown. It is cached afterwards, so a later change to the
    // attribute has no effect.
    return xDirectory;

  }

  /**
   * Return the project element for the new generator
   *
   * @return the project element
   */
  public Element getElement() {
   return xElement;
  }

  /**
   * Returns expanded message type from a MessageInstance.
   *
   * @param pMsgInst the messageInstance to expand
   * @return the expanded message type
   */
  public TypeInstanceContainer getExpandedMessage(MessageInstance pMsgInst) 
    throws Exception {
    // Lookup and creation are the same thing here, so a call can build and cache a new container.
    return addExpandedMessage(pMsgInst);
  }

  /**
   * Returns expanded message type from MessageType element.
   *
   * @param messageType the message type to expand
   * @return the expanded message type
   */
  public TypeInstanceContainer getExpandedMessage(Element messageType) 
    throws Exception {
    return addExpandedMessage(messageType);
  }

  /**
   * Returns the expanded messages hashtable.
   *
   * @return the hashtable of expanded messages
   */
  public Hashtable getExpandedMessages() {
    return xExpandedMessages;
  }

  /**
   * Return the file name given by the filename attribute.
   *
   * <b><i> Parameters </i></b>
   * <LU>
   *  <LI>NONE
   * </LU>
   *
   *
   * @return java.lang.String
   */
  public String getFileName() {
    return (String)getAttributes().get(FILENAME);
  }

  /**
   * Return the file name and the directory to end up with a full file name.
   * This variable will store this value so that we do not have to compute it
   * again.
   *
   * @return a string representing the full file name
   */
  public String getFullFileName() {
    // The first result is cached in the attribute table under FULLFILENAME. A FULLFILENAME
    // attribute from the project therefore overrides the directory-and-filename join.
    String fullFileName = (String)getAttributes().get(FULLFILENAME);
    if (fullFileName == null) {
      // Calls getDirectoryName, which throws if the directory does not exist.
      fullFileName = new StringBuffer().append(getDirectoryName()).append(
    	  System.getProperty("file.separator")).append(getFileName()).toString();
      getAttributes().put(FULLFILENAME, fullFileName);
    }
    return fullFileName ;
  }

  /** 
   * Return the date and time of the generation
   *
   * @return The formatted date and time when the code generation began.
   */
  public String getGenTime() {
    return xGenTime;
  }

  /** 
   * Returns the identifier used to describe this group.  This object will inherit
   * all the attributes and the value/key pairs for all the attributes in this group.
   *
   * @return The constant name associated with the group that is used to retrieve the
   * attributes.
   **/
  public String getIdentifier() {
    // Must match the xmi.label of the AttributeGroup in the project, because setElement selects
    // the attributes with it. Subclasses return their own label.
    return "AdapterGenerator";
  }
	  
  /**
   * Get the instance of this class.
   *
   */
  public static AdapterGenerator getInstance() {
    if (xInstance == null) {
      // Lazily created and not synchronized. process resets it to null when it finishes, so the
      // next call builds a fresh generator.
      xInstance = new AdapterGenerator();
    }
    return xInstance;
  }

  /**
   * Return the maximum progress value.
   *
   * @return the message that is used to represent the maximum progress status.
   */
  public int getMaxLength() {
    // -1 means not yet computed. A missing COMPLETETASK value, also -1, is stored as 0, so the
    // lookup runs once.
    if (getLengthOfTask() == -1) {
      int newlength = getMessage("COMPLETETASK");
      if (newlength == -1) {
        setLengthOfTask( 0 );
      }
      else {
        setLengthOfTask( newlength );
      }
    }
    return getLengthOfTask();
  }

  /**
   * Return the minimum progress value.
   *
   * @return the message that is used to represent the minimum progress status.
   */
  public int getMinLength() {
    return 0;
  }

  /**
   * Return the model being generated
   *
   */
  public IBaseModel getModel() {
    return xModel;
  }

  /**
   * Return a list of all the model objects that have been created.
   *
   * @return a hashtable of all model objects
   */
  public Hashtable getModelObjects() {
    return xModelObjects;
  }

  /**
   * Return a list of all the known terminals that needs to be resolved.
   *
   * @return a hashtable of all known terminal
   */
  public Hashtable getModelTerminals() {

    // If this table hasn't been built yet, build it.
    if (xModelTerminals == null) {
      xModelTerminals = new Hashtable();
    }
    return xModelTerminals;
  }

/**
 * Return the known message type with the given xmi.uuid.
 *
 * @return the message type, or null if unknown
 */
  public Object getModelMessageType(String uuid) {
    return getModelMessageTypes().get(uuid);
  }

  /**
   * Return the known message type matching the element's xmi.uuid.
   *
   */
  public Object getModelMessageType(Element messageType) {
    return getModelMessageType(messageType.getAttribute("xmi.uuid"));
  }

  /**
   * Return the known message types.
   *
   */
  public Hashtable getModelMessageTypes() {
    return xModelMessageTypes;
  }

  /**
   * Return a list of all the types that have been created.  The Hashtable returned is keyed
   * on the element that created the type.
   *
   * @return a hashtable of all types
   */

  public Hashtable getModelTypes() {
    return xModelTypes;
  }

  /**
    * Retrieves correct model element based on the given string
    *
    * @param pMsgSetName String passed in to find "id"  ( remember the ' / ' in the Name )
    * @return Element - matching element
    */
  public Element getProject( String pMsgSetName) {
	// map the message set name to the key of its project reference
	String newName = GeneratorHelper.replaceString( pMsgSetName, "MRM/", "MRM/MRProject/");
	// Message set names begin with "MRM/", while the table is keyed on project reference hrefs
	// under "MRM/MRProject/". For example, "MRM/abc" becomes "MRM/MRProject/abc". Returns null
	// when nothing matches.
	return (Element)xMsgSetList.get( newName );
  }

  /**
   * Return the maximum value of the range limit progress.
   *
   * @return the message that is used to represent the maximum progress status when 
   * a range of values is specified.
   */
  public int getRangeLimit() {
    return xRangeLimit;
  }

  /**
   * Return a single shared data context.
   *
   * @return a messageinstance of shared data context.
   */
  public MessageInstance getSharedDataContext(String pKey) 
  {
    if (xSharedDataContexts == null )
      return null;
    return ((MessageInstance)xSharedDataContexts.get( pKey ));
  }

  /**
   * Return a one-to-one mapping for names and the object that they are associated with.
   *
   * @return a hashtable of all the name/object pairs.
   */
  public Hashtable getUniqueNames() {
    return xUniqueNames;
  }

  /**
    * Increment the indent used to start lines
    *
    */
  public final void incrementIndent() {
    xCurrIndent = new StringBuffer().append(xCurrIndent).append(INDENT).toString();
  }

  /**
    * Return the indent string.
    *
    */
  public final String indent() {
    return xCurrIndent;
  }

  /**
   * Initialize the progress dialog variables.
   */
  public void initialize() {
    // Default parent is the ToolkitApplication
    initialize(ToolkitApplication.getToolkitApplication().getFrame());
  }

  /**
   * Initialize the progress dialog variables and set parent.
   */
  public void initialize(Frame parent) {
    prepare( PROGRESS__DESC, PROGRESS_NODISPLAY, parent);
  }

  /**
    * Perform initialization set up before actual generation begins
    *
    */
  public void initializeGeneration() throws ProgressCancel, Exception {
    updatePrimaryStatus( "STARTING" );

    // Called early for its side effect: it throws if the output directory is missing, before any
    // component is built.
    getDirectoryName();
    
    // Traversal begins at the first <NavigatorTypeRef> entry.
    NodeList vec = xElement.getElementsByTagName("NavigatorTypeRef");
    // Only the first NavigatorTypeRef is used, and any others are ignored. Having none is an
    // error.
    if (vec.getLength() != 0) {
      Element navigator = xModel.resolveReference((Element)vec.item(0));
      xNavigator = (NavigatorComponent)createNavigator(navigator);
      // defineParameters runs right after creation, before generateImplementation.
      xNavigator.defineParameters();
    }
    else {
      // throw an exception, should be caught in try block
     throw new ToolsModelException( xMessages.getString("AQM0001") );    	
    }
  }

  /**
    * Check if aggregation generation is in progress
    *
    * @return boolean
    */
  public boolean isInIteration() {
    return !xIterations.empty();
  }

  /** 
   * Runs the generation: timestamps it, initializes, generates the
   * implementation and updates the progress.  Errors are reported
   * through <code>handleException</code>.
   */
  public final void process() {
    try {
      // A cancel before start goes through handleException like any other failure, and the finally
      // block still closes the dialog.
      if ( isCancelled() ) {
        throw new ProgressCancel();
      }

      Trace.getTraceObject().logNamedDebugEntry(this, "generate()");

      // Timestamp the generation to be included in the output module.
      DateFormat df = DateFormat.getDateTimeInstance();
      // Formats in the JVM's default zone and locale.
      TimeZone tz = TimeZone.getDefault();
      df.setTimeZone(tz);
      xGenTime = df.format(new Date());

      // Order matters. initializeGeneration sets up the directory and xNavigator, and
      // generateImplementation uses xNavigator in its error message.
      initializeGeneration();
      generateImplementation();
      updateProgress();
    }
    catch(Exception exception) {
      handleException( exception );
    }
    catch( OutOfMemoryError e ) {
      // OutOfMemoryError is not an Exception, so it needs this catch. The dialog is marked OK
      // before the error is reported.
      xProgressDialog.setOkPressed();    
      NLSMessage exMsg = new NLSMessageFactory().createNLSMessage( "EXCEPTION" );
      handleException( new Exception( exMsg.getNLSMessage( "AQM_IMP_XML_7680" ) ) );      
    }
    catch( Throwable e) {
      // Any other Error is turned into an Exception with only its toString, so the stack trace is
      // not kept.
      handleException( new Exception( e.toString() ) );
    }
    finally {
      try {
        // shut down interface and clean up
        close();
      }
      catch (Exception e) {}	    
      // Clears the singleton even on failure, so each process call belongs to one generator
      // instance.
      xInstance  = null;       

      Trace.getTraceObject().logNamedDebugExit(this, "generate()");
    }
  }

  /**
   * Register a message type element, keyed on its xmi.uuid.
   */
  public void putModelMessageType(Element messageType) {
    // A later element with the same xmi.uuid replaces the earlier one.
    getModelMessageTypes().put(messageType.getAttribute("xmi.uuid"), messageType);
  }

  /**
    * Removes IterationComponent from the stack
    *
    */
  public void removeIteration() {
    // Must pair with addIteration. Popping an empty stack throws EmptyStackException.
    xIterations.pop();
  }

  /**
   * Set the element that should be used to populate the attributes.
   */
  public void setElement(Element element) {

    // If the top node is a reference, then resolve it.  Otherwise, just take it.
    if (ToolsModelUtil.isReference(element))
      xElement = xModel.resolveReference(element);
    else 
      xElement = element;
      
    // Attempt to pull all the attributes for the project.
    NodeList groups = xElement.getElementsByTagName("AttributeGroup");
    
    Element generator = null;
    // Searched from the last group to the first, so when several groups share the identifier's
    // label, the last one wins. getElementsByTagName also matches nested groups.
    for (int i = groups.getLength(); i > 0; i--) {
      // Is this the right label?
      if (getIdentifier().equals( ((Element)groups.item(i - 1)).getAttribute("xmi.label"))) { 
        generator = (Element)groups.item(i - 1);
        break;
      }
    }

    // Process the attributes.
    if (generator != null) {
      NodeList attributes = generator.getElementsByTagName("Attribute");
      // If there are any, process them.
      if (attributes.getLength() > 0) {
        // Runs in reverse document order, so for a duplicate xmi.label the first attribute in the
        // document is put last and wins. Values are trimmed, keys are not.
        for (int i = attributes.getLength(); i > 0; i--) {
          Element attribute = (Element)attributes.item(i - 1);

          // Add the attribute name/value pair
          xAttributes.put(attribute.getAttribute("xmi.label"), 
          attribute.getAttribute("value").trim());
        }
      }
    }
  }

  /**
   * Set the date and time of the generation.
   */
  public void setGenTime(String genTime) {
    xGenTime = genTime;
  }

  /**
    * Sets the IBaseModel for which code is to be generated.
    *
    * @param pModel the model to set
    */
  public void setModel(IBaseModel pModel) {
    xModel = pModel;
  }

/**
 * Set the known message types.
 */
  public void setModelMessageTypes(Hashtable messageTypes) {
    xModelMessageTypes = messageTypes;
  }

  /**
   * set the range limit
   *
   */
  public void setRangeLimit(int pLimit)
  {
    xRangeLimit = pLimit;
  }

  /**
   * Set the hashtable of unique names that are being used.
   *
   */
  public void setUniqueNames(Hashtable names) {
    xUniqueNames = names;
  }

  /**
    * Update the primary status messages and specify any 
    * additional error/exception variables
    *
    * @param    status  Key which pertains to each status message
    * @exception    ProgressCancel Thrown if this progress should be cancelled.
    * @exception    Exception Thrown if error updating values, fatal error.
    */
  public void updatePrimaryStatus( String status ) 
    throws ProgressCancel, Exception {
    updatePrimaryStatus(status, null );
  }

  /**
    * Update the primary status messages and specify any 
    * additional error/exception variables
    *
    * @param    status  Key which pertains to each status message
    * @param    vars    Additional error/exception variables corresponding to
    *                   each status message
    * @exception ProgressCancel Thrown if this progress should be cancelled.
    * @exception Exception Thrown if error updating values, fatal error.
    */
  public void updatePrimaryStatus(String status, Object[] vars)
      throws ProgressCancel, Exception {
    try {
      boolean breaking = false;
      // Only COMPLETE sets the breaking flag on the message list.
      if( status.equals( "COMPLETE" ) )
        breaking = true;

      // Keys are formed from the status plus MSG, TASK and LIMIT. A missing key ends the update at
      // that point, so the steps after it are skipped.
      String message = xMessages.getString( status + "MSG" );

      if( vars != null ) {
        MQAOFormat giFormat = new MQAOFormat();
        message = giFormat.format( message, vars );
      }

      updateMsgProgress( message );
      updateMsgList( new GeneralMessage( GeneralMessage.NORMAL, message ), breaking );
      // The current value only moves forward. A lower TASK value leaves the progress as it is.
      int newCurrent = Integer.parseInt( xMessages.getString( status + "TASK" ) );
      // If new current value is greater than old value, set message
      if (newCurrent > getCurrent()) {
        setCurrent(newCurrent);
      }
      // Do a cheap progress update
      updateProgress();
      // Set the range limit (if it is found.)
      setRangeLimit(Integer.parseInt(xMessages.getString( status + "LIMIT" )));

    }
    catch (MissingResourceException e) {
      // Set the current message to indicate the problem.
      setMessage(new StringBuffer("Status error: unknown key <")
                                           .append(e.getKey()).append(">")
                                           .toString());
    }
    catch (NumberFormatException e) {
      // Set the current message to indicate a problem.
      setMessage(new StringBuffer("Status error: bad value for <")
                                           .append(status).append("TASK>")
                                           .toString());
    }
  }
}
