package com.ibm.mqao.mqab.importers.bean;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.mqao.mqab.importers.MQAOAugmentorUtil;
import com.ibm.mqao.mqab.importers.gui.MRGuiConstants;
import com.ibm.mqao.mqab.importers.xml.MRImportConstants;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.webdav.UUID;
import com.ibm.xml.parser.TXDocument;

import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MRBeanImport implements IMRPropertyConstants, MRGuiConstants, MRImportConstants
{
  /**
   * The loaded Bean class
   */
  protected Class thisClass = null;

  /**
   * Keeps track of all methods of the Bean
   */
  private Hashtable listHash = null;

  /**
   * Known types, keyed by name
   */
  protected Hashtable listType = null;

  /**
   * Element that new messages and transactions are added to: the project the import was started
   * from or created for
   */
  private Element launchElement = null;

  /**
   * Local reference to the current model.
   */
  protected DevelopmentModel m_model = null;

  /**
   * The current Project element.
   */
  protected Element m_generateProject = null;

  /**
   * The current Workspace element.
   */
  protected Element m_generateWks = null;

  /**
   * The current type of Target Language code to generate.
   */
  protected String m_generateType = null;

  /**
   * Local reference to the current application.
   */
  protected Application m_app = null;

  /**
   * Local reference to the current toolkit.
   */
  protected ToolkitApplication m_toolkit = null;

  /**
   * For caller to get list of processed attributes of the Bean
   */
  protected Hashtable _att = null;

  /**
   * A handy reference to the root message node
   */
  protected Element rootMessageNode = null;

  /**
   * A handy reference to the root Element node
   */
  protected Element rootElementNode = null;

  /**
   * A handy reference to the root Type node
   */
  protected Element rootTypeNode = null;

  /**
   * A handy reference to the root Transaction node
   */
  protected Element rootTXNNode = null;

  /**
   * List of standard MRSimple that implements STRING, INTEGER, FLOAT,
   * BOOLEAN
   */
  protected ElementVector stypes = null;

  protected String _historySuffix = "";

  /**
   * The directory in which the user has imported the beans
   */
  protected String _dirName = "";

  /**
   * Storing the elements in hash table for later retrieval
   */
  protected Hashtable _collectionHT =  new Hashtable();

  /**
   * The attribute messages created during the import
   */
  protected Vector _attributeMsg =  new Vector();

  /**
   * Simple Types
   */
  protected ElementVector _reimportSTypes = null;
  protected Vector _addedReimportCompounds =  new Vector();
  /**
   * Constructor for MRBeanImport.
   * Called without an existing workspace element.
   *
   * @param model the development model
   */
  public MRBeanImport(DevelopmentModel model)
  {
    m_model = model;
    m_generateProject = null;

    // The project, the workspace and the root nodes remain unset until initialize is called.
    m_toolkit = ToolkitApplication.getToolkitApplication();

  }
  /**
   * Constructor for MRBeanImport.
   * Called with an existing workspace element.
   *
   * @param model the development model
   * @param element workspace element
   */
  public MRBeanImport(DevelopmentModel model, Element element)
  {
    m_model = model;
    m_generateProject =
      ((BaseModel) m_model).resolveReference(element);
    launchElement = m_generateProject;

    /*Prepare the m_generateWks attribute to the proper one*/
    int c, d;
    NodeList children;
    Element child, child2;
    ElementVector projectsV;
    boolean found = false;
    // Finds the workspace project whose MRProjectRef title equals the project's "xmi.label". The
    // first match ends both loops.
    projectsV = ((BaseModel) model).getElementsByTagName("MRWksProject");
    // loop through all project elements in the model
    for (c = 0; c < projectsV.size(); c++)
    {
      child = (Element) projectsV.elementAt(c);
      children = child.getElementsByTagName("MRProjectRef");
      //check each project element for proper child workspace element
      for (d = 0; d < children.getLength(); d++)
      {
        child2 = (Element) children.item(d);
        if (child2.getAttribute("title").equals(m_generateProject.getAttribute("xmi.label")))
        {
          // The corresponding the workspace is found.
          m_generateWks = projectsV.item(c);
          found = true;
          break;
        }
      }
      if (found)
      {
        break;
      }
    }

    m_toolkit = ToolkitApplication.getToolkitApplication();

    // If no workspace matched, m_generateWks is null, the exception is swallowed, and all four
    // root nodes stay null.
    try
    {
      rootElementNode =
        (Element) m_generateWks
          .getElementsByTagName("MRElementCollection")
          .item(0);
      rootTypeNode =
        (Element) m_generateWks
          .getElementsByTagName("MRTypeCollection")
          .item(0);
      rootMessageNode =
        (Element) m_generateWks
          .getElementsByTagName("MRMessageCollection")
          .item(0);
      rootTXNNode =
        (Element) m_generateWks
          .getElementsByTagName("MRTransactionCollection")
          .item(0);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Adds the necessary MQAdapter attributes to the given parameters.
   *
   * @param element The element that needs the MQA history group.
   * @param parmDir The parameter direction.
   *
   */
  public void adapterHelper(Element element, int parmDir) {
    // Obtain the MQ Adapters group if present from the parameter.
    NodeList nd = element.getElementsByTagName("AttributeGroup");
    // If several "Adapters" groups exist, the last one found is used.
    Element empty = null;
    Hashtable hashAtt = null;
    for (int x = 0; x < nd.getLength(); x++) {
      empty = (Element) nd.item(x);
      if (empty.getAttribute("xmi.label").equals(
        "Adapters")) {
        hashAtt = getAttributes(empty);
      }
    }

    // Set the direction param, if present.
    if (hashAtt != null) {
      // parmDir indexes the internal direction values directly. Callers here pass 2 for return
      // values and 3 for parameters. The group must contain a "Parameter Direction" attribute.
      Element parmDirEle =
        (Element) hashAtt.get("Parameter Direction");
      parmDirEle.setAttribute(
        "value",
        IMRPropertyConstants.MR_PARAMETER_DIRECTION_LIST_INTERNAL_VALUES[parmDir]);
    }
  }
  /**
   * Create an MRAttribute element with the given tag and attribute values.
   * @param doc The owner document for the created Element - required by DOM
   * @param tag The tag name to use for the xml
   * @param label The label value
   * @param type The entity type
   * @param valueMandatory Is a value required
   * @param value The value
   */
  public static Element createAttribute(TXDocument doc,String tag,String label,String type,String valueMandatory,String value)
  {
    Element e=null;
    try
    {
      e = doc.createElement(tag);
      e.setAttribute("xmi.label",label);
      e.setAttribute("type",type);
      // Only elements tagged "Attribute" get an empty "xmi.uuid".
      if (tag.equals("Attribute"))
        e.setAttribute("xmi.uuid","");
   
      e.setAttribute("type",type);
      e.setAttribute("valueMandatory",valueMandatory);
      e.setAttribute("value",value);
    }
    catch (Exception e2)
    {
      // On failure the stack trace is printed, and the method returns whatever element was built
      // so far, or null.
      e2.printStackTrace();
    }
    

    return e;
  }
  /**
   * Creates MR elements for the bean properties of the passed in class.
   * @param classObj the class to generate elements
   * @return Always null.
   */
  protected Element createClass(Class classObj) {
    // Always returns null; the method works only through the elements it creates.
    Element retval = null;
    if (classObj.isPrimitive())
      return null;
    // Don't generate a type for any Java system types.
    if (classObj.getName().startsWith("java"))
      return null;
    // This class should already exist.
    Class clazzO = (Class) listType.get("class:" + classObj.getName());
    // A class seen before is not processed again. This also stops endless recursion through
    // properties that refer back to their class.
    if (clazzO != null)
      return retval;

    // The Class itself is stored, under a "class:" prefixed key, as the "seen" marker before
    // introspection. getPropertyType casts listType values to Element, so these two uses of the
    // table must not meet on the same key.
    listType.put("class:" + classObj.getName(), classObj);

    // Create an element for each bean property of the class.
    try
    {
      // Introspection failures are swallowed; the class stays marked as seen, with whatever
      // elements were already created.
      PropertyDescriptor[] props = Introspector.getBeanInfo(classObj).getPropertyDescriptors();
      for (int i = 0; i < props.length; i++)
      {
        createProperties(props[i]);
      }

    }
    catch (Exception e)
    {
    }

    return retval;
  }
  /**
      * Creates a new MR Compound based on the constructor and adds Elements for
      * the return value and each of the parameters.
      *
      * @param methodObj The Constructor for which a message is being created.
      * @param returnClazz The constructor return type class.
      * @return Element The new MR Compound
      * @exception ClassNotFoundException
      */
    	public Element createConstructMRCompound(Constructor methodObj, Class returnClazz)
    		throws ClassNotFoundException
    	{
    		Element typeMember = null;
    		String label = methodObj.getDeclaringClass().getName();
    		String javaUniqueName = label;

    		// Need to create a new MRCompound with the appropriate name for this message.
    		label = label + ":" + BeanType.getUniqueName(methodObj);

    		// The MRCompound has the name BeanType.getUniqueName(methodObj)+"_type"
    		Element msgObject = ((BaseModel) m_model).createEntity(rootTypeNode, "MRCompound");

    		msgObject.setAttribute("xmi.label", BeanType.getUniqueName(methodObj) + "_type");

    		setBaseIdentifier(msgObject, label);
    		msgObject.setAttribute("xmi.uuid", (new UUID()).toString());
    
    		// Add a history object and the History attributes with default values.
    		// Need to create the history attribute group and set the name values.
    		historyDriver(msgObject);

    		// Add a History group with the Java information
    		Hashtable hashAtt = javaHelper(m_model, msgObject);
    		if (hashAtt != null)
    		{
    			// The constructor compound's Java group records the declaring class, with fixed
    			// "0" values for the throwable and serializable flags.
    			historySetter(hashAtt, new String[] { "Java Class Name", "Java Super Class", "Throwable", "Serializable" }, new String[] { javaUniqueName, "", "0", "0" });
    		}

    		// Create a member for the return value if one is return from the method.
    		if (returnClazz != null)
    		{
    			Element propClass = getPropertyType(returnClazz);

    			Element refElement = createMRElement("returns", returnClazz, propClass, label);

    			typeMember =
    				((BaseModel) m_model).createNode(
    					(TXDocument) msgObject.getOwnerDocument(),
    					"MRTypeMember");

    			typeMember.setAttribute("xmi.label", propClass.getAttribute("xmi.label"));
    			// The returned-object member is marked with direction 2, and each argument member
    			// below with direction 3.
    			adapterHelper(typeMember, 2);

    			// Creates a simple reference to the new MRElement
    			Element simpleRefVal = ((BaseModel) m_model).createReference(refElement);

    			typeMember.appendChild(simpleRefVal);

    			msgObject.appendChild(typeMember);
    		}

    		// Now initialize Elements for each of the parameters
    		Class parmsClassList[] = methodObj.getParameterTypes();
    		for (int i = 0; i < parmsClassList.length; i++)
    		{
    			// Arguments are labelled by position, "arg_0", "arg_1" and so on, so overloads
    			// with the same shape get matching labels.
    			String iString = new Integer(i).toString();

    			// Gets an element type based on the given parameter.
    			Element propClass = getPropertyType(parmsClassList[i]);

    			Element refElement =
    				createMRElement("arg_" + iString, parmsClassList[i], propClass, label);

    			typeMember =
    				((BaseModel) m_model).createNode(
    					(TXDocument) msgObject.getOwnerDocument(),
    					"MRTypeMember");

    			typeMember.setAttribute("xmi.label", refElement.getAttribute("xmi.label"));
    			adapterHelper(typeMember, 3);

    			// Creates a simple reference to the new MRElement
    			Element simpleRefVal = ((BaseModel) m_model).createReference(refElement);

    			typeMember.appendChild(simpleRefVal);

    			msgObject.appendChild(typeMember);
    		}

    		// Make sure the new MRCompound gets added to the database so that
    		// it gets displayed in the outline view.
    		((BaseModel) m_model).addEntity(rootTypeNode, msgObject);

    		return msgObject;
    	}
    	/**
    	 * Creates an empty MRCompound with the given name.
    	 */
    	public Element createDummyMRCompound(String package_pathname)
    	{
    		Element typeMember = null;

    		Element msgObject = ((BaseModel) m_model).createEntity(rootTypeNode, "MRCompound");

    		msgObject.setAttribute("xmi.label", package_pathname + "_type");

    		setBaseIdentifier(msgObject, package_pathname);

    		msgObject.setAttribute("xmi.uuid", (new UUID()).toString());

    		historyDriver(msgObject);

    		((BaseModel) m_model).addEntity(rootTypeNode, msgObject);

    		return msgObject;
    	}
    /**
       * Creates a MRCompound to represent the different exceptions thrown by a
       * constructor.
       *
       * @param label The label prefix of the new compound.
       * @param methodObj The constructor object for which a message will be created.
       * @return Element The new MR Compound
       * @exception ClassNotFoundException
       */
      public Element createExceptionMRCompound(String label, Constructor methodObj) throws ClassNotFoundException
      {
        Element retVal = null;
        
        // First get a list of the exceptions thrown by this method,
        // if it has none, then it needs no exception type.
        Class[] exceptClasses = methodObj.getExceptionTypes();
        // Methods that throw nothing get no exception compound, and the caller receives null.
        if (exceptClasses.length == 0)
          return retVal;

        Element exceptionCompound = ((BaseModel) m_model).createEntity(rootTypeNode, "MRCompound");

        exceptionCompound.setAttribute(
          "xmi.label",
          label + "_exeType");

        // Unlike the method variant below, the identifier here is the bare label plus "_exeType"
        // with no class prefix.
        setBaseIdentifier(
          exceptionCompound,
          label + "_exeType");
        exceptionCompound.setAttribute("xmi.uuid", (new UUID()).toString());

        historyDriver(exceptionCompound);

        // Need to swap the type composition to be "choice" as this
        // contains choices for the different exceptions that can be thrown.
        NodeList children =
          exceptionCompound.getElementsByTagName("MRCompound_typeComposition");
        // Exception members are alternatives, so the composition is switched to "choice" when the
        // template provides that child.
        if (children.getLength() > 0)
        {
          Element typeVal = (Element) children.item(0);
          String choiceVal = "choice";
          typeVal.setAttribute("value", choiceVal);
        }

        for (int x = 0; x < exceptClasses.length; x++)
        {
          Element exceptionElement = null;
          Class exceptClass = exceptClasses[x];

          // Gets an element type based on the given parameter.
          Element propClass = getPropertyType(exceptClass);

          // Each exception element is named after the exception's fully qualified class name.
          Element refElement =
            createMRElement(exceptClass.getName(), exceptClass, propClass, label);

          exceptionElement =
            ((BaseModel) m_model).createNode(
              (TXDocument) exceptionCompound.getOwnerDocument(),
              "MRTypeMember");

          exceptionElement.setAttribute(
            "xmi.label",
            refElement.getAttribute("xmi.label"));
          
          // Creates a simple reference to the new MRElement
          Element simpleRefVal =
            ((BaseModel) m_model).createReference(refElement);

          exceptionElement.appendChild(simpleRefVal);

          exceptionCompound.appendChild(exceptionElement);

        }

        // Make sure the new exception MRCompound gets added to the database so that
        // it gets displayed in the outline view.
        ((BaseModel) m_model).addEntity(rootTypeNode, exceptionCompound);

        return exceptionCompound;
      }

    	/**
    	   * Creates a MRCompound to represent the different exceptions thrown by a
    	   * method.
    	   *
    	   * @param methodObj The method for which the message will be created.
    	   * @return Element The new MR Compound
    	   * @exception ClassNotFoundException
    	   */
    public Element createExceptionMRCompound(Method methodObj) throws ClassNotFoundException
    {
      Element retVal = null;

      String label = BeanType.getUniqueName(methodObj);
      String parent = methodObj.getDeclaringClass().getName();
      // Used as "<declaring class>:<unique name>", this gives exception elements and the compound
      // identifier a class-qualified prefix.
      String javaUniqueName = parent + ":" + label;

      // First get a list of the exceptions thrown by this method,
      // if it has none, then it needs no exception type.
      Class[] exceptClasses = methodObj.getExceptionTypes();
      if (exceptClasses.length == 0)
        return retVal;

      Element exceptionCompound =
        ((BaseModel) m_model).createEntity(rootTypeNode, "MRCompound");

      exceptionCompound.setAttribute(
        "xmi.label",
        label + "_exeType");

      setBaseIdentifier(
        exceptionCompound,
        javaUniqueName + "_exeType");
      exceptionCompound.setAttribute("xmi.uuid", (new UUID()).toString());
      historyDriver(exceptionCompound);

      // Need to swap the type composition to be "choice" as this
      // contains choices for the different exceptions that can be thrown.
      NodeList children = exceptionCompound.getElementsByTagName("MRCompound_typeComposition");
      if (children.getLength() > 0)
      {
    	Element typeVal = (Element) children.item(0);
    	String choiceVal = "choice";
 		typeVal.setAttribute("value", choiceVal);
      }

      for (int x = 0; x < exceptClasses.length; x++)
      {
        Element exceptionElement = null;
        Class exceptClass = exceptClasses[x];

        // Gets an element type based on the given parameter.
        Element propClass = getPropertyType(exceptClass);

        Element refElement = createMRElement(exceptClass.getName(),exceptClass,propClass,javaUniqueName);

        exceptionElement = ((BaseModel) m_model).createNode((TXDocument) exceptionCompound.getOwnerDocument(),"MRTypeMember");

        exceptionElement.setAttribute("xmi.label",refElement.getAttribute("xmi.label"));

        // Creates a simple reference to the new MRElement
        Element simpleRefVal = ((BaseModel) m_model).createReference(refElement);

        exceptionElement.appendChild(simpleRefVal);

        exceptionCompound.appendChild(exceptionElement);

      }

      // Make sure the new exception MRCompound gets added to the database so that
      // it gets displayed in the outline view.
      ((BaseModel) m_model).addEntity(rootTypeNode, exceptionCompound);

      return exceptionCompound;
    }
    	/**
    	 * Creates the MRCompound "java_type" for the given class.
    	 */
    	public Element createJavaMRCompound(Class clazz)
    	{
    		Element typeMember = null;

    		// The MRCompound has the name java+"_type"
    		Element javaTypeElement = ((BaseModel) m_model).createEntity(rootTypeNode, "MRCompound");

    		// Label and identifier are both the fixed "java_type", so every call creates another
    		// compound with the same name.
    		javaTypeElement.setAttribute("xmi.label", "java_type");

    		setBaseIdentifier(javaTypeElement, "java_type");
    		javaTypeElement.setAttribute("xmi.uuid", (new UUID()).toString());

    		// Add a history object and the History attributes with default values.
    		// Need to create the history attribute group and set the name values.
    
    		historyDriver(javaTypeElement, clazz);

    		// Make sure the new MRCompound gets added to the database so that
    		// it gets displayed in the outline view.
    		((BaseModel) m_model).addEntity(rootTypeNode, javaTypeElement);

    		return javaTypeElement;
    	}
    /**
     * Creates a new MR Compound to represent the class as a property.
     *
     * @param label The label prefix of the new compound.
     * @param classObj The class to be created as a MRCompound.
     * @return Element The new MR Compound
     * @exception ClassNotFoundException
     */
      public Element createMRCompound(String label,Class classObj) throws ClassNotFoundException {
        Element typeMember = null;

        // The MRCompound has the name label+"_type"
        Element msgObject = ((BaseModel) m_model).createEntity(rootTypeNode, "MRCompound");

        msgObject.setAttribute("xmi.label", label + "_type");

        // The identifier is the class name, while the label uses the prefix given by the caller.
        setBaseIdentifier(msgObject, classObj.getName());
        msgObject.setAttribute("xmi.uuid", (new UUID()).toString());

        // Add a history object and the History attributes with default values.
        // Need to create the history attribute group and set the name values.
        
        historyDriver(msgObject, classObj);


        // Create a member for the object itself.
        if (classObj != null) {
          Element propClass = getPropertyType(classObj);

          Element refElement = createMRElement("Object", classObj, propClass, classObj.getName());

          typeMember =
            ((BaseModel) m_model).createNode(
              (TXDocument) msgObject.getOwnerDocument(),
              "MRTypeMember");

          typeMember.setAttribute("xmi.label", propClass.getAttribute("xmi.label"));

          // Creates a simple reference to the new MRElement
          Element simpleRefVal = ((BaseModel) m_model).createReference(refElement);

          typeMember.appendChild(simpleRefVal);

          msgObject.appendChild(typeMember);
        }
        
        // Make sure the new MRCompound gets added to the database so that
        // it gets displayed in the outline view.
        ((BaseModel) m_model).addEntity(rootTypeNode, msgObject);
        
        return msgObject;
      }

      /**
       * Creates the MRElement and returns the new element to add to
       * the MRCompound.
       *
       * @param elementName The label for the new element
       * @param clazz The class of the MRElement
       * @param refType The type element to reference
       * @param parent The prefix of the element's identifier
       * @return The new MRElement
       */
      public Element createMRElement(String elementName,Class clazz,Element refType,String parent) {
        Element arg = ((BaseModel) m_model).createEntity(rootElementNode, "MRElement");

        arg.setAttribute("xmi.label", elementName);

        // The identifier takes the form "<parent>:<elementName>". For example,
        // "com.x.Foo:run:arg_0" for the first argument of a method whose unique name is "run".
        setBaseIdentifier(arg, parent + ":" + elementName);

        arg.setAttribute("xmi.uuid", (new UUID()).toString());

        historyDriver(arg, clazz);


        // Add a History group with the Java information
        Hashtable hashAtt = javaHelper(m_model, arg);
        if (hashAtt != null) 
        {
          // Elements created here always record "public", "Both" and "1" for access methods.
          historySetter(hashAtt, new String[] { "Java Class Name", "Modifiers", "Access", "Access Methods" }, new String[] { clazz.getName(),"public","Both","1" });
          // Default access to "Both" and "public".  Also sets access methods to true.
        }

        // Replace the simple ref node with the reference to the correct MRElement.
        Element simpleRefVal = ((BaseModel) m_model).createReference(refType);
        NodeList children =
          arg.getElementsByTagName("MRSimpleRef");

        // The template's placeholder MRSimpleRef is swapped for a reference to refType. Without a
        // placeholder, the element carries no type reference.
        if (children.getLength() > 0) {
          Element simpleRefNode = (Element) children.item(0);
          arg.replaceChild(simpleRefVal, simpleRefNode);
        }

        // Make sure the new MRElement gets added to the database.
        ((BaseModel) m_model).addEntity(rootElementNode, arg);

        return arg;
      }
      /**
       * Creates a MRTransactionCategory element.
       */
      public Element createMRTXNCategory(Class javaClass,Element owner)
      {
        Element txnCategory = null;
        String packageName;
        String className = javaClass.getName();  // already provided with fully qualified package name

        // Despite its name, packageName holds the simple class name. For example, "com.x.Foo"
        // gives "Foo".
        packageName = className.substring(className.lastIndexOf(".") + 1);

        // The lookup result is discarded, so a category is always created, even when one is
        // already recorded.
        getFromCollectionHT("MRTransactionCategory", packageName);

        // Need to create the transaction category element.
        txnCategory =
          ((BaseModel) m_model).createEntity(rootTypeNode, "MRTransactionCategory");

        txnCategory.setAttribute("xmi.label", packageName);
        // Set the identifier to the fully qualified class name.
        setBaseIdentifier(txnCategory, className);
        txnCategory.setAttribute("xmi.uuid", (new UUID()).toString());

        historyDriver(txnCategory, javaClass);

        // Add a History group with the Java information
        Hashtable hashAtt = javaHelper(m_model, txnCategory);
        if (hashAtt != null) 
        {
          Element classRef = ((BaseModel) m_model).createReference(owner);
          String className2 = javaClass.getName();
          String packageName2 = "";
          // A class in the default package gives an empty package name.
          if (className2.lastIndexOf('.') > 0)
          {
            packageName2 = className2.substring(0,className2.lastIndexOf('.'));
          }
          // The "Java Class Type" value is the href of a reference to owner. historySetter writes
          // it as a link target, not as a plain value.
          historySetter(hashAtt, new String[] { "Package Name", "Java Class Name", "Java Class Type" }, new String[] { packageName2, className2, classRef.getAttribute("href") });
        }

        // Make sure the new MRElement gets added to the database.
        ((BaseModel) m_model).addEntity(m_generateWks, txnCategory);

        // we add the item to the collection
        Element collElement =  (Element) m_generateWks.getElementsByTagName("MRCategoryCollection").item(0);
        if (collElement != null) {
          // This is the reference to the transaction category.
          Element altObj = null;
          altObj = ((BaseModel) m_model).createReference(txnCategory);
          ((BaseModel) m_model).add(collElement, altObj);
        }

        return txnCategory;
      }
      /**
       * Create the MR txn cat member.
       *
       */
      public Element createMRTXNCategoryMember(Element txnCategory,Element categoryMember)
      {
        String className;
        String packageName;

        // This method requires importJavaBean to have set thisClass.
        className = thisClass.getName();
        packageName = className.substring(className.lastIndexOf(".") + 1);
 
        Element categoryMemberElement =
          ((BaseModel) m_model).createNode((TXDocument) txnCategory.getOwnerDocument(),"MRTransactionCategoryMember");

        categoryMemberElement.setAttribute("xmi.label", categoryMember.getAttribute("xmi.label"));

        // Creates a simple reference to the category member
        Element simpleRefVal = ((BaseModel) m_model).createReference(categoryMember);

        categoryMemberElement.appendChild(simpleRefVal);

        ((BaseModel) m_model).add(txnCategory, categoryMemberElement);

        // Returns the category it was given, not the new member.
        return txnCategory;
      }

      /**
       * Creates the classes for the return, parameter and exception types
       * of the method.
       */
      protected Element createMethod(Element compound_node,BeanType type) {
        try {
          // Runs createClass over every type the method's signature mentions. Any exception stops
          // the remaining steps without a report.
          Class cls = type.getMethod().getReturnType();
          if (cls != null) {
            createClass(cls);
          }

          Class parms[] = type.getMethod().getParameterTypes();
          for (int i = 0; i < parms.length; i++) {
            createClass(parms[i]);
          }

          Class exceps[] = type.getMethod().getExceptionTypes();
          for (int i = 0; i < exceps.length; i++) {
            createClass(exceps[i]);
          }
        }
        catch (Exception e) {
        }

        // Always returns null.
        return null;
      }
    	/**
    	 * Creates a new MRMessage and associates it with the MRCompound passed in.
    	 *
    	 * Method will be called for each operation, with what will be known at the
    	 * time.  This way multiple messages will be created for the one Compound as
    	 * appropriate.
    	 *
    	 * @param label The label of the new message.
    	 * @param type The MRCompound for input or output type.
    	 * @param mode The mode type (or kind) of the MRMessage
    	 *        ("attribute", "request", "response" or "error").
    	 */
    	public Element createNewMessage(String label, Element type, String mode)
    	{
    		String id = "";
    		String suffix = "";
    		// Any mode other than the first three, "error" included, gets the "_Err" suffix.
    		if (mode.equals("attribute"))
    		{
    			suffix = "_Att";
    		}
    		else if (mode.equals("request"))
    		{
    			suffix = "_Request";
    		}
    		else if (mode.equals("response"))
    		{
    			suffix = "_Resp";
    		}
    		else
    		{
    			suffix = "_Err";
    		}
    
    		// Good now create the message object and initialize the object
    		Element msgObject = ((BaseModel) m_model).createEntity(rootMessageNode, "MRMessage");

    		// Dots become underscores in the label only; the identifier keeps them. For example,
    		// "com.x.Foo" in "attribute" mode gives label "com_x_Foo_Att" and identifier
    		// "com.x.Foo_Att".
    		msgObject.setAttribute("xmi.label", label.replace('.', '_') + suffix);

    		setBaseIdentifier(msgObject, label + suffix);
    		msgObject.setAttribute("xmi.uuid", (new UUID()).toString());

    		historyDriver(msgObject, thisClass);


    		// The message template must provide MRMessage_mode and MRCompoundRef children. Without
    		// them these lines throw a NullPointerException.
    		Element modeVal =
    			(Element) msgObject.getElementsByTagName("MRMessage_mode").item(
    				0);
    		modeVal.setAttribute("value", mode);

    		Element compRef = null;

    		// Each MRMessage only has one MRCompRef.
    		Element compRefNode =
    			(Element) msgObject
    				.getElementsByTagName("MRCompoundRef")
    				.item(
    				0);

    		// This is the reference to the compound object.
    		compRef = ((BaseModel) m_model).createReference(type);
    		msgObject.replaceChild(compRef, compRefNode);

    		((BaseModel) m_model).addEntity(launchElement, msgObject);

    		Element collElement =
    			(Element) m_generateWks
    				.getElementsByTagName("MRMessageCollection")
    				.item(
    				0);

    		if ("attribute".equals(mode))
    		{
    			// Only attribute messages are kept for the caller, in creation order.
    			_attributeMsg.add(msgObject);
    		}

    		return msgObject;
    	}

    /**
     * Creates a new MR Transaction Element and adds it to the workspace
     */
    public Element createNewTransaction(
      String label,
      Element responseMsg,
      Element requestMsg,
      Element errorMsg) {
        Element txn = ((BaseModel) m_model).createEntity(rootTXNNode, "MRTransaction");
		

    	txn.setAttribute("xmi.label", label);
    	setBaseIdentifier(txn, label);
        historyDriver(txn, thisClass);
        txn.setAttribute("xmi.uuid", (new UUID()).toString());

        // Members are appended in a fixed order: response, then request, then error. A null
        // message is simply left out.
        if (responseMsg != null) 
        {
          Element respRefNode = ((BaseModel) m_model).createReference(responseMsg);
    	  Element memN = ((BaseModel) m_model).create(txn,"MRTransactionMember");
          // Each member is labelled with the title of the reference created for it.
          memN.setAttribute("xmi.label", respRefNode.getAttribute("title"));
          memN.appendChild(respRefNode);
          txn.appendChild(memN);
        }
          
        if (requestMsg != null) 
        {
          // This is the reference to the MRMessage.
          Element reqRefNode = ((BaseModel) m_model).createReference(requestMsg);
	      Element memN = ((BaseModel) m_model).create(txn,"MRTransactionMember");
          memN.setAttribute("xmi.label", reqRefNode.getAttribute("title"));
          memN.appendChild(reqRefNode);
          txn.appendChild(memN);
        }
        
        if (errorMsg != null) 
        {
          // This is the reference to the MRMessage.
          Element errRefNode = ((BaseModel) m_model).createReference(errorMsg);
	      Element memN = ((BaseModel) m_model).create(txn,"MRTransactionMember");
          memN.setAttribute("xmi.label", errRefNode.getAttribute("title"));
          memN.appendChild(errRefNode);
          txn.appendChild(memN);
        }
          
        ((BaseModel) m_model).addEntity(launchElement, txn);

        Element collElement =
          (Element) m_generateWks
            .getElementsByTagName("MRTransactionCollection")
            .item(
            0);
        return txn;
      }


    	/**
    	 * Creates a new MRCompound based on the method and adds Elements for
    	 * the object, the return value and each of the parameters in the method.
    	 *
    	 * @param methodObj The method for which a message is being created.
    	 * @param returnClazz The class of the object member, may be null.
       * @return Element The new MR Compound
       * @exception ClassNotFoundException
       */
        public Element createParmMRCompound(Method methodObj, Class returnClazz)
    		throws ClassNotFoundException
    	{
    		Element typeMember = null;

    		// Need to create a new MRCompound with the appropriate name for this message.
    		String label = BeanType.getUniqueName(methodObj);
    		String parent = methodObj.getDeclaringClass().getName();
    		String javaUniqueName = parent + ":" + label;

    		// The MRCompound has the name label+"_type"
    		Element msgObject =	((BaseModel) m_model).createEntity(rootTypeNode, "MRCompound");
    		msgObject.setAttribute("xmi.label", label + "_type");
    		setBaseIdentifier(msgObject, javaUniqueName);
    		msgObject.setAttribute("xmi.uuid", (new UUID()).toString());

    		historyDriver(msgObject);

    		// Add a History group with the Java information
    		Hashtable hashAtt = javaHelper(m_model, msgObject);
    		if (hashAtt != null)
    		{
    			Class declaringClass = methodObj.getDeclaringClass();
      			historySetter(hashAtt, new String[] { "Java Class Name", "Java Super Class", "Throwable", "Serializable" }, new String[] { declaringClass.getName(), "", "0", "0" });
    		}

    		// Create a member for the object.
    		if (returnClazz != null)
    		{
    			Element propClass = getPropertyType(returnClazz);
    			Element refElement =
    				createMRElement("Object", returnClazz, propClass, javaUniqueName);

    			typeMember =
    				((BaseModel) m_model).createNode(
    					(TXDocument) msgObject.getOwnerDocument(),
    					"MRTypeMember");

    			typeMember.setAttribute("xmi.label", propClass.getAttribute("xmi.label"));

    			// Creates a simple reference to the new MRElement
    			Element simpleRefVal = ((BaseModel) m_model).createReference(refElement);

    			typeMember.appendChild(simpleRefVal);

    			msgObject.appendChild(typeMember);
    		}

    		// Return value
    		returnClazz = methodObj.getReturnType();
    		if (returnClazz != null)
    		{
    			// Now handle the return value
    			Element retProp = getPropertyType(returnClazz);
    			Element retRefElement =	createMRElement("returns", returnClazz, retProp, javaUniqueName);

    			typeMember =
    				((BaseModel) m_model).createNode(
    					(TXDocument) msgObject.getOwnerDocument(),
    					"MRTypeMember");

    			typeMember.setAttribute("xmi.label", retRefElement.getAttribute("xmi.label"));

    			// Creates a simple reference to the new MRElement
    			Element simpleRefVal = ((BaseModel) m_model).createReference(retRefElement);

    			typeMember.appendChild(simpleRefVal);

    			adapterHelper(typeMember, 2);

    			// Append the return value to the MRCompound member list.
    			msgObject.appendChild(typeMember);
    		}

    		// Now initialize Elements for each of the parameters
    		Class parmsClassList[] = methodObj.getParameterTypes();
    		for (int i = 0; i < parmsClassList.length; i++)
    		{
    			String iString = new Integer(i).toString();

    			// Gets an element type based on the given parameter.
    			Element propClass = getPropertyType(parmsClassList[i]);

    			Element refElement =
    				createMRElement(
    					"arg_" + iString,
    					parmsClassList[i],
    					propClass,
    					javaUniqueName);

    			typeMember =
    				((BaseModel) m_model).createNode(
    					(TXDocument) msgObject.getOwnerDocument(),
    					"MRTypeMember");

    			typeMember.setAttribute("xmi.label", refElement.getAttribute("xmi.label"));

    			adapterHelper(typeMember, 3);

    			// Creates a simple reference to the new MRElement
    			Element simpleRefVal = ((BaseModel) m_model).createReference(refElement);

    			typeMember.appendChild(simpleRefVal);

    			// Array parameters are marked as repeating on the member itself.
    			if (getArrayDimension(parmsClassList[i]) > 0)
    			{
    				// Update the repeatability to true.
    				replaceAttr(typeMember, "MRTypeMember_repeatInd", "true");
    			}

    			msgObject.appendChild(typeMember);
    		}

    		// Make sure the new MRCompound gets added to the database so that
    		// it gets displayed in the outline view.
    		((BaseModel) m_model).addEntity(rootTypeNode, msgObject);

    		return msgObject;
    	}


    	/**
       * Creates a new MR Compound that contains all of the properties
       * for the given class.
       *
       * @param classObj The Class for which a MRCompound is being created.
       * @return Element The new MR Compound
       * @exception ClassNotFoundException
       */
      public Element createPropMRCompound(Class classObj) throws ClassNotFoundException {
        Element typeMember = null;
        PropertyDescriptor propDecs[] = null;
        String EJBType = "java";

        try {
          propDecs = Introspector.getBeanInfo(classObj).getPropertyDescriptors();

        }
        catch (NoClassDefFoundError ncdf)
        {
          // The false argument is passed to BeanLoader.getInstance as it stands.
          BeanLoader loader = BeanLoader.getInstance(false); 
          // A missing dependent class is reported as ClassNotFoundException, carrying the first
          // error the loader recorded.
          throw new ClassNotFoundException((String)loader.getErrors().firstElement()); 
        }
        catch (IntrospectionException e) {
        }

        // The MRCompound has the name classObj.getName()+"_type"
        Element javaCompound = ((BaseModel) m_model).createEntity(rootTypeNode,"MRCompound");

        javaCompound.setAttribute("xmi.label",classObj.getName() + "_type");

        setBaseIdentifier(javaCompound, classObj.getName());
        javaCompound.setAttribute("xmi.uuid", (new UUID()).toString());

        // Add a history object and the History attributes with default values.
        // Need to create the history attribute group and set the name values.
      
        historyDriver(javaCompound, classObj);
       
        // Add a History group with the Java information

        String isThrowable = "0";
        String isSerializable = "0";
        String superClassName = "";
        if (classObj.getSuperclass() != null)
          superClassName = classObj.getSuperclass().getName();

        try
        {
            // These flags and EJBType are taken from thisClass, the loaded bean, not from
            // classObj. Any failure in the lookups leaves the defaults "0", "0" and "java".
            if (Class.forName("java.lang.Throwable").isAssignableFrom(thisClass))
            {
               // The bean is a throwable, so set the appropriate attribute.
              isThrowable = "1";
            }
          if (Class.forName("java.io.Serializable").isAssignableFrom(thisClass))
          {
            // The bean is serializable, so set the appropriate attribute.
            isSerializable = "1";
          }
          if (Class.forName("javax.ejb.SessionBean").isAssignableFrom(thisClass))
          {
             EJBType = "session";
          }
          // This check comes after the SessionBean check, so a class assignable to both is
          // recorded as "entity".
          if (Class.forName("javax.ejb.EntityBean").isAssignableFrom(thisClass))
          {
             EJBType = "entity";
          }
        }
        catch (Exception e)
        {
        }

        Hashtable hashAtt = javaHelper(m_model, javaCompound);
        if (hashAtt != null)
        {
			      historySetter(hashAtt, new String[] { "Java Class Name", "Java Super Class", "Throwable", "Serializable", "Bean Type" }, new String[] { classObj.getName(), superClassName, isThrowable, isSerializable, EJBType });
        }

        // Registers the compound before its members are built. A property of this same class then
        // resolves to it through getPropertyType and does not start a second compound.
        listType.put(classObj.getName(), javaCompound);


        // Create a member for each of the properties for this class
        for (int i = 0; i < propDecs.length; i++) {
          
          // Indexed properties are skipped; only plain properties become members.
          boolean isIndexed = propDecs[i] instanceof IndexedPropertyDescriptor; //we dont support indexedPropertyDescriptor
          
          if (!isIndexed)
          {
            Element refElement = createProperties(propDecs[i]);

            typeMember =
              ((BaseModel) m_model).createNode(
                (TXDocument) javaCompound.getOwnerDocument(),
                "MRTypeMember");

            typeMember.setAttribute(
              "xmi.label",
              refElement.getAttribute("xmi.label"));
            // Creates a simple reference to the new MRElement
            Element simpleRefVal =
              ((BaseModel) m_model).createReference(refElement);

            typeMember.appendChild(simpleRefVal);

            // An array-typed property becomes a repeating member rather than a separate array
            // type.
            if (getArrayDimension(propDecs[i].getPropertyType()) > 0) {
              // Update the repeatability to true.
              replaceAttr(typeMember, "MRTypeMember_repeatInd", "true");
            }

            javaCompound.appendChild(typeMember);
          }
        }

        // Create a member for each of the public fields of the class
        Field classFields[] = classObj.getFields();
        for (int i = 0; i < classFields.length; i++) {
          Element refElement = createProperties(classFields[i]);

          typeMember =
            ((BaseModel) m_model).createNode(
              (TXDocument) javaCompound.getOwnerDocument(),
              "MRTypeMember");

          typeMember.setAttribute(
            "xmi.label",
            refElement.getAttribute("xmi.label"));
          // Creates a simple reference to the new MRElement
          Element simpleRefVal =
            ((BaseModel) m_model).createReference(refElement);

          typeMember.appendChild(simpleRefVal);

          if (getArrayDimension(classFields[i].getType()) > 0) {
            // Update the repeatability to true.
            replaceAttr(typeMember, "MRTypeMember_repeatInd", "true");
          }

          javaCompound.appendChild(typeMember);
        }

        // Make sure the new MRCompound gets added to the database so that
        // it gets displayed in the outline view.
        ((BaseModel) m_model).addEntity(rootTypeNode, javaCompound);

        return javaCompound;
      }

      /**
       * Creates the property as a member for the MRCompound and
       * returns the new element to add to the MRCompound.
       *
       * @param propDes The PropertyDescriptor of the class
       * @return The new MRElement
       */
    protected Element createProperties(PropertyDescriptor propDes) throws ClassNotFoundException {
      Element newElement = ((BaseModel) m_model).createEntity(rootElementNode,"MRElement");

        String origName;
        String propName = origName = propDes.getName();
        String accessMethods = "0";
        String access = "0";
        Method readP = null;
        Method writeP = null;
        String readMethod = null;
        String writeMethod = null;

        // The access string is "Read", "Write" or "Both", by which accessors exist. A property
        // with neither keeps "0", and so does the "Access Methods" flag.
        readP = propDes.getReadMethod();
        if (readP != null) {
        	accessMethods = "1";
        	access = "Read";
          readMethod = "" + readP.toString();
        }

        writeP = propDes.getWriteMethod();
        if (writeP != null) 
        {
        	if (readP == null)
        		access = "Write";
        	else
        		access = "Both";
          
          accessMethods = "1";
          writeMethod = "" + writeP.toString();
        }

        Element refType = getPropertyType(propDes.getPropertyType());

        newElement.setAttribute("xmi.label", propName);
        // The identifier is the bare property name with no class prefix, so equal property names
        // in different classes share an identifier.
        setBaseIdentifier(newElement, propName);
        newElement.setAttribute("xmi.uuid", (new UUID()).toString());

        historyDriver(newElement, propDes.getPropertyType());

        // Add a History group with the Java information
        Hashtable hashAtt = javaHelper(m_model, newElement);
        if (hashAtt != null) 
        {
          // Switching on a String needs a Java 7 or later compiler. The two cases differ only in
          // the last value, which always equals accessMethods.
          switch(accessMethods) 
          {
          case "1":
             historySetter(hashAtt, new String[] { "Java Class Name", "Modifiers", "Access", "Access Methods" }, new String[] { propDes.getPropertyType().getName(),"public",access,"1" });
             break;
          case "0":
             historySetter(hashAtt, new String[] { "Java Class Name", "Modifiers", "Access", "Access Methods" }, new String[] { propDes.getPropertyType().getName(),"public",access,"0" });
          }
        }
        // Replace the simple reference with the correct reference.
        NodeList children =
          newElement.getElementsByTagName("MRSimpleRef");

        if (children.getLength() > 0) {
          Element propRef =
            ((BaseModel) m_model).createReference(refType);
          Element simpleRefNode = (Element) children.item(0);
          newElement.replaceChild(propRef, simpleRefNode);
        }

        // Make sure the new MRElement gets added to the database.
        ((BaseModel) m_model).addEntity(rootElementNode, newElement);

        return newElement;
      }

      /**
         * Creates the field as a member for the MRCompound and
         * returns the new element to add to the MRCompound.
         *
         * @param field The field of the class
         * @return The new MRElement
         */
        protected Element createProperties(Field field) throws ClassNotFoundException
                 {
          Element newElement = ((BaseModel) m_model).createEntity(rootElementNode,"MRElement");

          String propName;
          String origName;
          String accessMethods = "0";
          // Public fields are always recorded as "Both" access with "Access Methods" "0", because
          // no accessors are involved.
          String access = "Both";
          Method readP = null;
          Method writeP = null;
          Class clazz = field.getType();

          origName = propName = field.getName();


          Element refType = getPropertyType(clazz);

          newElement.setAttribute("xmi.label", propName);
          // As with properties, the identifier is the bare field name.
          setBaseIdentifier(newElement, propName);
          newElement.setAttribute("xmi.uuid", (new UUID()).toString());
          historyDriver(newElement, clazz);

          // Add a History group with the Java information
          Hashtable hashAtt = javaHelper(m_model, newElement);
          if (hashAtt != null) 
          {
            historySetter(hashAtt, new String[] { "Java Class Name", "Modifiers", "Access", "Access Methods" }, new String[] { field.getType().getName(),"public",access, accessMethods });
          }

          // Replace the simple reference with the correct reference.
          NodeList children =
            newElement.getElementsByTagName("MRSimpleRef");

          if (children.getLength() > 0) {
            Element propRef =
              ((BaseModel) m_model).createReference(refType);
            Element simpleRefNode = (Element) children.item(0);
            newElement.replaceChild(propRef, simpleRefNode);
          }

          // Make sure the new MRElement gets added to the database.
          ((BaseModel) m_model).addEntity(rootElementNode, newElement);

          return newElement;
        }

    

      /**
       * Returns the number of dimensions of an array class.
       * @param aClass The class to examine.
       * @return The number of array dimensions, 0 for non-array classes.
       */
      protected int getArrayDimension(Class aClass) {
        // The dimension count is the position just past the last '[' in the JVM array name. For
        // example, "[[I" gives 1 + 1 = 2, and a non-array class gives 0.
        String weeks = null;
        int lastPos = 0;
        if (aClass.isArray()) {
          weeks = aClass.getName();
          lastPos = weeks.lastIndexOf("[") + 1;
        }

        return lastPos;
      }

    
      /**
       * Changes the array type from the []'s into the internal name value.
       * @param aClass The array class to retrieve the core type.
       * @return The internal name of the array's core type.
       */
      protected String getArrayType(Class aClass) {
        // Takes the part of the JVM array name after the last '['. Primitives are a single letter
        // and objects are "L<name>;". For example, "[[Ljava.lang.String;" becomes
        // "Ljava.lang.String;", then "java.lang.String".
        String weeks = aClass.getName();
        // First find the last "["
        String aType = weeks.substring(weeks.lastIndexOf("[") + 1);

        // All number types are the single upper case letter.
        if (aType.equals("B"))
          aType = "byte";
        else if (aType.equals("C"))
          aType = "char";
        else if (aType.equals("D"))
          aType = "double";
        else if (aType.equals("F"))
          aType = "float";
        else if (aType.equals("I"))
          aType = "int";
        else if (aType.equals("J"))
          aType = "long";
        else if (aType.startsWith("L"))
          aType = aType.substring(1, aType.length() - 1);
        else if (aType.equals("S"))
          aType = "short";
        else if (aType.equals("Z"))
          aType = "boolean";

        // A code that matches none of these branches is returned unchanged.
        return aType;
      }
    
    
  /**
   * Routine populates a Hash table with all of the attributes
   * in the passed in Element DOM.
   *
   * @param attGrp The Element with the attributes
   * @return A hash table containing all of the Attributes, or null if there are none
   */
  public Hashtable getAttributes(Element attGrp) {
    // Collects every "Attribute" descendant of the group, keyed by its "xmi.label". It returns
    // null rather than an empty table when there are none, so callers must check for null.
    NodeList children;
    Hashtable atts = null;

    children = attGrp.getElementsByTagName("Attribute");
    if (children.getLength() > 0) {
      atts = new Hashtable();
      // Walks the list backwards, so when two attributes share a label, the one that comes first
      // in document order is put last and wins.
      for (int x = children.getLength(); x > 0; x--) {
        Element att = (Element) children.item(x - 1);
        atts.put(att.getAttribute("xmi.label"), att);
      }
    }

    return atts;
  }

 /**
  * Returns the collection hash table.
  * @return _collectionHT
  */
  public Hashtable getCollectionHT() {
    return _collectionHT;
  }
  /**
   * Looks up an item in the collection hash table for the given element name.
   */
  public Element getFromCollectionHT(String elementName,String itemName) 
	{
		if (_collectionHT == null)
		{
			return null;	
		}
		Hashtable ht = (Hashtable)_collectionHT.get(elementName);
		if(ht == null)
		{
			return null;
		}
		return (Element)ht.get(itemName);
	}

      /**
       * Returns an element to the property type based on the given class.
       * These are all of the MRSimples, MRCompounds and MRElements defined
       * by the user.
       *
       * @param refClass The ClassType to match and return the reference to.
       * @return The new element (reference) to the entity.
       */
    	public Element getPropertyType(Class refClass) throws ClassNotFoundException
    	{

    		// The bean class itself is exempt from the "java" collapsing below, so a bean whose
    		// name starts with "java" still gets its own compound.
    		boolean thisClassBool = false;
    		if (refClass == thisClass) 
    			thisClassBool = true;


    		String aType = refClass.getName();

    		Element propTypeElement = null;

    		// Changes the array type from the []'s into the internal name value.
    		if (refClass.isArray()) {
    			// Arrays are typed by their element type, so int[] and int map to the same entry.
    			// Repeatability is recorded separately through getArrayDimension.
    			aType = getArrayType(refClass);
    		}

    		// Wrappers and primitives fold into the four simple names. char joins STRING, long,
    		// short and byte join INTEGER, and double joins FLOAT, so width and signedness are not
    		// kept.
    		if (aType.equals("java.lang.String") || aType.equals("char"))
    		{
    			aType = "STRING";
    		}
    		else if (
    			aType.equals("java.lang.Integer") || aType.equals("int"))
    		{
    			aType = "INTEGER";
    		}
    		else if (
    			aType.equals("java.lang.Double")
    				|| aType.equals("double"))
    		{
    			aType = "FLOAT";
    		}
    		else if (
    			aType.equals("java.lang.Float") || aType.equals("float"))
    		{
    			aType = "FLOAT";
    		}
    		else if (aType.equals("java.lang.Long") || aType.equals("long"))
    		{
    			aType = "INTEGER";
    		}
    		else if (
    			aType.equals("java.lang.Boolean")
    				|| aType.equals("boolean"))
    		{
    			aType = "BOOLEAN";
    		}
    		else if (
    			aType.equals("java.lang.Short") || aType.equals("short"))
    		{
    			aType = "INTEGER";
    		}
    		else if (aType.equals("java.lang.Byte") || aType.equals("byte"))
    		{
    			aType = "INTEGER";
    		}

    		propTypeElement = null;


    		// Every other class whose name starts with "java" shares the single "java" key, so all
    		// such types resolve to one compound.
    		if (!thisClassBool && aType.startsWith("java"))
    			aType = "java";
    		// listType serves as the cache: one element per key, created on the first miss and
    		// reused afterwards.
    		propTypeElement = (Element)listType.get(aType);
    		if (propTypeElement != null)
    		{
    			System.out.println("Found=" + aType);
    		}
    		else
    		{
    			System.out.println("NotFound=" + aType);
    			// The test uses the raw class name, not the mapped one. For example,
    			// java.lang.Integer has already been mapped to "INTEGER", but on a miss it still
    			// takes this branch.
    			if (!thisClassBool && refClass.getName().startsWith("java"))
    			{
    				//create dummy mr compound
    				propTypeElement = createDummyMRCompound("java");
    				// The created element is recorded so the caller can find compounds added by
    				// this import.
    				_addedReimportCompounds.add(propTypeElement);
    				listType.put("java", propTypeElement);
    			}
    			else
    			{
    				// This covers primitives with no mapping above, such as void for a method with
    				// no return value. Each one gets an empty "<name>_type" compound.
    				if (refClass.isPrimitive())
    				{
    					propTypeElement = createDummyMRCompound(aType);
    					listType.put(aType, propTypeElement);
    				}				
    				else
    				{
    					try {
                    		// Create a MRCompound for the property reference.
                    		propTypeElement = createPropMRCompound(refClass);
                    		_addedReimportCompounds.add(propTypeElement);
                    	} catch (ClassNotFoundException e) {
                    		throw e;
                    	}

                    	// Create an MR Attribute Message for this compound element.
                    	createNewMessage(refClass.getName(), propTypeElement, "attribute");
    				}

    			}

    		}

    		return propTypeElement;
    	}

  
  /**
   * Returns the rootElementNode;
   * @return The rootElementNode
   */
  public Element getRootElementNode() 
  {
    return rootElementNode;
  }
  /**
   * Returns the rootTypeNode
   * @return The rootTypeNode
   */
  public Element getRootTypeNode() 
  {
    return rootTypeNode;
  }
  /**
   * Collects the simple types referenced from the root type node. If there
   * are none, the predefined MR Simple Types are created instead.
   *
   * @param theInterface Not used.
   * @return ElementVector The list of simple types.
   */
  public ElementVector getSimpleTypes(DevelopmentModel model,Element theInterface) 
  {
    NodeList children = null;
    Element child = null;
    Element simpleType = null;

    // order dependent for build
    String[] typeNames = { "STRING"}; 

    // The return value is a new list; stypes is not updated here.
    ElementVector stList = new ElementVector();
    // Need to walk through the interface elements to verify that the types defined are there
    // for use by the MRElement and MRCompound references.
    NodeList stNodes = rootTypeNode.getElementsByTagName("MRSimpleRef");
    // Existing simple-type references under the type root are resolved and reused. New simples are
    // created only when there are none.
    if (stNodes.getLength() > 0)
    {
      // Yes there are already simple type references defined, so use them for the stList
      for (int i=0; i<stNodes.getLength();i++)
      {
        stList.append(((BaseModel) model).resolveReference((Element)stNodes.item(i)));
      }
    }
    else
    {
      for (int i = 0; i < typeNames.length; i++) 
      {
        Element simple = ((BaseModel) m_model).createEntity(rootTypeNode, "MRSimple");
        simple.setAttribute("xmi.label", typeNames [i]);
        setBaseIdentifier(simple, typeNames [i]);
        // The new simple's uuid is its type name, for example "STRING", not a generated UUID.
        simple.setAttribute("xmi.uuid", typeNames [i]);
        stList.append(simple);

        ((BaseModel) model).addEntity(rootTypeNode, simple);
      }
    }

    return stList;
  }
  /**
   * Returns the source language being processed.
   */
  public String getSourceLanguage()
  {
    return "java";
  }

  /**
   * get stypes
   * @return stypes
   */
  public ElementVector getStypes() {
    return stypes;
  }
  
  /**
   * Returns the thisClass object that contains the bean for this instance.
   * 
   *  @return the thisClass object that contains the bean for this instance.
   */
  public Class getThisClass()
  {
    return thisClass;
  }

  /**
   * Returns the table of known types, keyed by name.
   *  @return the table of known types.
   */
  public Hashtable getType() {
    return listType;
  }

  /**
   * Returns the current workspace element.
   *
   */
  public Element getWksProject() {
    return m_generateWks;
  }
  /**
   * Return _addedReimportCompounds
   * @return _addedReimportCompounds
   */
  public Vector get_addedReimportCompounds() {
	return _addedReimportCompounds;
  }
    /**
   * Return _attributeMsg
   * @return _attributeMsg
   */
  public Vector get_attributeMsg() {
	return _attributeMsg;
  }
    /**
   * Return _reimportSTypes
   * @return _reimportSTypes
   */
  public ElementVector get_reimportSTypes() {
	return _reimportSTypes;
  }
  /**
   * Ignores the given exception.
   * @param e Exception that occurred
   */
  private void handleException(Throwable e) 
  {
  }
  /**
   * Sets the source language in the History group of the element.
   */
  public void historyDriver(Element eleWorklet)
  {
	  /* History Group*/
	  String[] label = {"Source Language"};
	  String[] value = {getSourceLanguage()};
  
	  Hashtable hashAtt = historyHelper(m_model, eleWorklet, label);
	  historySetter(hashAtt, label, value);
  }
  /**
   * Sets the source language, source file and native type in the History
   * group of the element.
   */
  public void historyDriver(Element eleWorklet,Class cJava)
  {
	// For arrays, nativeDef is the element type from getArrayType, and native_type drops its final
	// character. For example, "[Ljava.lang.String;" becomes "[Ljava.lang.String".
	String native_type = cJava.getName();
	String nativeDef=null;
	String source_file=null;
	Object label = null;
	
	if (cJava.isArray())
	{
	  nativeDef = getArrayType(cJava);
	  native_type = native_type.substring(0,native_type.length() - 1);
	}
	else
	{
	  nativeDef = native_type;
	}

	// Primitives get no source file. Every other type gets "<native_type>.class".
	if (!cJava.isPrimitive())
	{
	  source_file = native_type + ".class";
	}

	/* History Group*/
	String[] attLabel = {"Source Language","Source File","Native Type definition"};
	String[] value = {getSourceLanguage(),source_file,nativeDef};

	Hashtable hashAtt = historyHelper(m_model, eleWorklet, attLabel);
	historySetter(hashAtt, attLabel, value);
  }
  /**
   * Returns the attributes of the History group of the element, creating
   * the group if it is not present.
   * @param model
   *          The model used to create the group.
   * @param ndParent
   *          The element that owns the History group.
   * @param label
   *          The labels of the attributes of a new group.
   */
  public Hashtable historyHelper(IModelAugmentor model,Element ndParent, String[] label) {
    // Returns the attributes of the element's existing "History" group, taken from the first group
    // with that label.
    NodeList nd;
    Element empty, main;
    Hashtable hashAtt = null;
    main = null;

    // uses a tx doc, not a parent doc that may be from another project.
    TXDocument doc = (TXDocument) ndParent.getOwnerDocument();

    // See if there is a History group present.
    nd = ndParent.getElementsByTagName("AttributeGroup");
    for (int x = 0; x < nd.getLength(); x++) {
      empty = (Element) nd.item(x);
      if (empty.getAttribute("xmi.label").equals("History"))
      {
		  return getAttributes(empty);
      }
    }

    // With no History group present, a new one is built in the element's own document and
    // appended to the element, and the returned table holds the new group's attributes.
    if (main == null) {
      main = model.createNode(doc, "AttributeGroup");
      main.setAttribute("xmi.label", "History");
      main = MQAOAugmentorUtil.createHistoryAttGrp((BaseModel) model, doc, label, main);
      ndParent.appendChild(main);
      hashAtt = getAttributes(main);
    }
    return hashAtt;
  }
  /**
   * Sets the values of the given attributes.
   * @param hashAtt
   *          The attributes for the group that will be changed.
   * @param label
   *          The labels of the attributes that will be changed.
   * @param value
   *          The values of the attributes that will be changed based on the
   *          labels.
   */
  public void historySetter(Hashtable hashAtt, String[] label, String[] value)
  {
	// Labels that have no attribute in the table are skipped silently. hashAtt must not be null,
	// and value must be at least as long as label.
	for (int i = 0; i < Array.getLength(label); i++)
	{
		Element att = (Element) hashAtt.get(label[i]);
		
		if (att != null)
		{
			// "Java Class Type" is the only attribute stored as a link: the value goes into the
			// link's "xmi.uuidRef" instead of "value".
			if (att.getAttribute("xmi.label").equals("Java Class Type")){
				setAttributeLink(att, value[i]);
			}
			else
			{
				// Set the changed attributes.
				att.setAttribute("value", value[i]);
			}
		}
	}

  }
  /**
   * Reads in the bean specified by the given name.
   *
   * @param beanName The bean name to load.
   * @param jarNames The list of jar names to include in the import.
   *        May be null.
   * @exception ClassNotFoundException
   */
  public Hashtable importJavaBean(String beanName, Vector jarNames) throws ClassNotFoundException
  {
    Object bean = null;
    
    // Loading and introspection are left to DumpBean. thisClass and the method table are replaced
    // on each call.
    DumpBean bd = new DumpBean(beanName);
    bd.setEnv(jarNames);
    bd.process();
    thisClass = bd.getThisClass();
    listHash = bd.getMethods();

    return listHash;
  }
  /**
   * Must initialize for model reference to be available for processing.
   */
  public void initialize(Element wksElement) {
    // Repeats the constructor's workspace lookup for a project element supplied later. It must run
    // before any create method, because those use the root nodes.
    m_generateProject = wksElement;
    launchElement = wksElement;

    /*Prepare the m_generateWks attribute to the proper one*/
    int c, d;
    NodeList children;
    Element child, child2;
    ElementVector projectsV;
    boolean found = false;
    projectsV = ((BaseModel) m_model).getElementsByTagName("MRWksProject");
    // loop through all project elements in the model
    for (c = 0; c < projectsV.size(); c++) {
      child = (Element) projectsV.elementAt(c);
      children = child.getElementsByTagName("MRProjectRef");
      //check each project element for proper child workspace element
      for (d = 0; d < children.getLength(); d++) {
        child2 = (Element) children.item(d);
        if (child2
          .getAttribute("title")
          .equals(
            m_generateProject.getAttribute("xmi.label"))) {
          // The corresponding the workspace is found.  Save this
          // workspace element.
          m_generateWks = projectsV.item(c);
          found = true;
          break;
        }
      }
      if (found)
        break;
    }

    m_toolkit = ToolkitApplication.getToolkitApplication();

    // As in the constructor, a missing workspace leaves the root nodes null without reporting an
    // error.
    try
    {
      rootElementNode =
        (Element) m_generateWks
          .getElementsByTagName("MRElementCollection")
          .item(0);
      rootTypeNode =
        (Element) m_generateWks
          .getElementsByTagName("MRTypeCollection")
          .item(0);
      rootMessageNode =
        (Element) m_generateWks
          .getElementsByTagName("MRMessageCollection")
          .item(0);
      rootTXNNode =
        (Element) m_generateWks
          .getElementsByTagName("MRTransactionCollection")
          .item(0);
    }
    catch (Exception e)
    {
    }
  }
  

    /**
     * Returns the attributes of the Java group of the element.
     *
     * @param ndParent The element that owns the group.
     * @return Hashtable The hashtable of attributes for the Java group, or null if absent.
     */
    
    public Hashtable javaHelper(IModelAugmentor model,Element ndParent) 
    {
	  NodeList nd;
	  Element empty;
	  Hashtable hashAtt = null;

	  // uses a tx doc, not a parent doc that may be from another project.
	  TXDocument doc = (TXDocument) ndParent.getOwnerDocument();

	  // See if there is a Java group present.
	  nd = ndParent.getElementsByTagName("AttributeGroup");
	  // Returns the first "Java" group's attributes. Unlike historyHelper, it never creates the
	  // group, so it returns null when the group is absent.
	  for (int x = 0; x < nd.getLength(); x++)
	  {
		empty = (Element) nd.item(x);
		if (empty.getAttribute("xmi.label").equals("Java"))
		{
		  hashAtt = getAttributes(empty);
		  return hashAtt;
		}
	  }

      return null;
    }


  /**
   * Replaces an attribute value within the given element.
   * This is designed to replace only the first occuring set of
   * attributes for the given nodeName.
   *
   * @param ndParent The owner of the attribute group.
   * @param aLabel The attribute to replace.
   * @param newVal The value of the new attribute.
   */
  public void replaceAttr(Element ndParent, String aLabel, String newVal) 
  {
    NodeList htProps;
    Element tempP, tempVal;

    // Only the first matching descendant is changed; a missing one is ignored.
    htProps = ndParent.getElementsByTagName(aLabel);
    if (htProps.getLength() > 0) 
    {
      tempP = (Element) htProps.item(0);
      tempVal = tempP;
      tempVal.setAttribute("value", newVal);
    }

  }

	/**
	 * Sets the attribute link which is the java class type.
	 *
	 * @param element The attribute that owns the link.
	 * @param targetUUID The uuid the link refers to.
	 */
public void setAttributeLink(Element element, String targetUUID)
{
  // Only the first AttributeLink is updated; an attribute without one is left unchanged.
  NodeList children = element.getElementsByTagName("AttributeLink");
  if(children.getLength() > 0)
  {
	Element link = (Element) children.item(0);
    link.setAttribute("xmi.uuidRef",targetUUID);
  }
}
/**
 * Sets the identifier for the given element
 *
 * @param element Element that will have the identifier set.
 * @param id The id value that will be set for the element.
 */
public void setBaseIdentifier(Element element, String id)
{
  // Every element passed here must already contain an MRBase_identifier child, or this line throws
  // a NullPointerException.
  Element query =
    ((Element) (element.getElementsByTagName("MRBase_identifier").item(0)));
  query.setAttribute("value", id);
}

/*
 * Set the Hash table for later search
 * @param _collectionHT
 */
public void setCollectionHT(Hashtable _collectionHT) {
  this._collectionHT = _collectionHT;
}
  /**
   * Sets MRBeanImport.rootElementNode to rootElementNode.
   * @param rootElementNode
   * The rootElementNode to set
   */
  void setRootElementNode(Element rootElementNode) {
    this.rootElementNode = rootElementNode;
  }

  /**
   * Sets MRBeanImport.rootTypeNode to rootTypeNode.
   * @param rootTypeNode
   * The rootTypeNode to set
   */
  void setRootTypeNode(Element rootTypeNode) {
    this.rootTypeNode = rootTypeNode;
  }

  /**
   * Sets MRBeanImport.stypes to stypes.
   * @param stypes
   * The stypes to set
   */
  void setStypes(ElementVector stypes) {
    this.stypes = stypes;
  }

  /**
   * Sets the table of known types.
   * @param listType
   */
  public void setType(Hashtable listType) {
    this.listType = listType;
  }

/**
 * Set _addedReimportCompounds 
 * @param _addedReimportCompounds The _addedReimportCompounds to set. 
 */
public void set_addedReimportCompounds(Vector _addedReimportCompounds) {
  this._addedReimportCompounds = _addedReimportCompounds;
}
  /**
   * Set _attributeMsg
   * @param _attributeMsg The _attributeMsg to set. 
   */
  public void set_attributeMsg(Vector _attributeMsg) {
	this._attributeMsg = _attributeMsg;
  }
  /**
   * Set _reimportSTypes
   * @param _reimportSTypes The _reimportSTypes to set. 
   */
  public void set_reimportSTypes(ElementVector _reimportSTypes) {
	this._reimportSTypes = _reimportSTypes;
  }
}
