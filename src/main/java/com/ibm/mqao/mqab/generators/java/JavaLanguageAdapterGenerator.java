package com.ibm.mqao.mqab.generators.java;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.appextensions.ProgressCancel;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.MQAOFormat;
import com.ibm.mqao.mqab.generators.model.AdapterComponentInterface;
import com.ibm.mqao.mqab.generators.model.MessageInstance;
import com.ibm.mqao.mqab.generators.model.java.JavaClassComponent;
import com.ibm.mqao.mqab.generators.model.java.JavaCommandComponent;
import com.ibm.mqao.mqab.generators.model.java.JavaDataContextComponent;
import com.ibm.mqao.mqab.generators.model.java.JavaDecisionComponent;
import com.ibm.mqao.mqab.generators.model.java.JavaGetterFunction;
import com.ibm.mqao.mqab.generators.model.java.JavaIterationComponent;
import com.ibm.mqao.mqab.generators.model.java.JavaMapComponent;
import com.ibm.mqao.mqab.generators.model.java.JavaNavigatorComponent;
import com.ibm.mqao.mqab.generators.model.java.JavaStructure;
import com.ibm.mqao.mqab.generators.model.java.JavaTerminalComponent;
import com.ibm.mqao.mqab.javaframework.XMLRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is a subclass of AdapterGenerator for generating Java source files.
 */
public class JavaLanguageAdapterGenerator 
	extends AdapterGenerator
	implements GenerateJavaLanguageAdapterGenConstants {

    /**
     * Copyright statement
     */
    private static final String copyright =
        "Licensed Material - Property of IBM \n"
            + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40\n"
            + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The package name supplied in the element.
     */
    protected String xPackage = null;

    /**
     * The imports list from the element.
     */
    protected Vector xImports = null;

    /**
     * The name of the function representing the adapter
     */
    protected String xFunctionName = null;
    /**
     * The name of the application retrieved from the element.
     */
    protected String xApplicationName = null;
    /**
     * The classic generation.
     */
    protected Boolean xGenerateClassic = null;
	/**
	 * The EJB generation.
	 */
	protected Boolean xGenerateEJB = null;
    /**
     * The native generation.
     */
    protected Boolean xGenerateNative = null;

    /**
     * Hashtable to allow access to structures
     */
    protected Hashtable xJavaStructures = new Hashtable();

    /**
     * Hashtable for C Getter Functions
     */
    protected Hashtable xCGetterSources = new Hashtable();

    /**
     * XML is being used as data
     */
    protected boolean xIsXMLIncluded = false;
    /**
     * OAG is being used as data
     */
    protected boolean xIsOAGIncluded = false;
    /**
     * ENA is being used as data
     */
    protected boolean xIsENAIncluded = false;
    /**
     * Always include trace
     */
    protected boolean xIsTraceIncluded = true;

    /**
     * The function declaration for the adapter.
     */
    protected String xBaseDeclaration = null;

    /**
     * The JavaWrapperTemplate.
     */
    protected JavaWrapperTemplate xJavaWrapperTemplate = null;

    /**
     * A list of all fully qualified file names for each file created.
     */
    protected Stack xCreatedFiles = new Stack();

    /**
     * The qualified directory for the package
     */
    protected String xPackageDir = null;

    /**
     * The package statement which corresponds to the package attribute of the adapter
     */
    protected String xPackageStatement = null;

    /**
     * The classname of the Adapter Bean
     */
    protected String xAdapterBeanClassname = null;

    /**
     * The xml record.
     */
    private XMLRecord xmlfile;

    /**
     * The accumulated execute methods for the session bean.
     */
    protected StringBuffer xExecuteMethods = new StringBuffer();
    /**
     * The accumulated execute methods for the access bean.
     */
    protected StringBuffer xExecuteAccessMethods = new StringBuffer();
    /**
     * The accumulated execute methods for the native interface.
     */
    protected StringBuffer xNativeMethods = new StringBuffer();
    /**
     * The vector of execute method names.
     */
    protected Vector xExecuteMethodNames = new Vector();
    /**
     * The vector of navigator package names.
     */
    protected Vector xNavPackageNames = new Vector();
    /**
     * The vector of navigator input terminal data.
     */
    protected Vector xInputTermData = new Vector();
    /**
     * The accumulated interface methods.
     */
    protected StringBuffer xInterfaceMethods = new StringBuffer();
    /**
     * The list of flows that have been generated.
     */
    protected Hashtable xGeneratedFlows = new Hashtable();

    /**
     * Constructor.
     */
    protected JavaLanguageAdapterGenerator() {

        /* Language specific adapter messages */
        setMessages(ResourceBundle.getBundle("com.ibm.mqao.mqab.generators.java.JavaGeneratorMessages"));
    }

    /**
     * Calls JavaGeneratorHelper.makeValidName() to force the name to Java
     * and then calls super.addUniqueName.
     */
    public String addUniqueName(String name, Element element) {
        // The name is made valid before the uniqueness check, so two labels that become the same
        // valid name count as a clash.
        return super.addUniqueName(JavaGeneratorHelper.makeValidName(name), element);
    }

    /**
     * The generation of MQETClass is commenced with a call to this method.
     * @param element MQETClass element.
     * @return AdapterComponentInterface which this element represents.
     * @exception Exception if there was any kind of exception during generation.
     * @see JavaClassComponent
     */
    public AdapterComponentInterface createClass(Element element) throws Exception {
        AdapterComponentInterface component = new JavaClassComponent(this, element);
        return component;
    }

    /**
     * The generation of MQETCommand is commenced with a call to this method.
     * @param element MQETCommand element.
     * @return AdapterComponentInterface which this element represents.
     * @exception Exception if there was any kind of exception during generation.
     * @see JavaCommandComponent
     */
    public AdapterComponentInterface createCommand(Element element) throws Exception {
        AdapterComponentInterface component = new JavaCommandComponent(this, element);
        return component;
    }
    /**
     * The generation of MQETDataContext is commenced with a call to this method.
     * @param element MQETDataContext element.
     * @return AdapterComponentInterface which this element represents.
     * @exception Exception if there was any kind of exception during generation.
     * @see JavaDataContextComponent
     */
    public AdapterComponentInterface createDataContext(Element element) throws Exception {
        AdapterComponentInterface component = new JavaDataContextComponent(this, element);
        return component;
    }

    /**
     * The generation of MQETDecision is commenced with a call to this method.
     * @param element MQETDecision element.
     * @return AdapterComponentInterface which this element represents.
     * @exception Exception if there was any kind of exception during generation.
     * @see JavaDecisionComponent
     */
    public AdapterComponentInterface createDecision(Element element) throws Exception {
        AdapterComponentInterface component = new JavaDecisionComponent(this, element);
        return component;
    }

    /**
     * The generation of MQETIteration is commenced with a call to this method.
     * @param element MQETIteration element.
     * @return AdapterComponentInterface which this element represents.
     * @exception Exception if there was any kind of exception during generation.
     * @see JavaIterationComponent
     */
    public AdapterComponentInterface createIteration(Element element) throws Exception {
        AdapterComponentInterface component = new JavaIterationComponent(this, element);
        return component;
    }

    /**
     * Helper method to generate the Java structure for a compound.
     * @param element The MRCompound element on which to generate.
     * @return JavaStructure A representation of the Java structure.
     * @exception Exception if there was any kind of exception during generation.
     */
    public JavaStructure createJavaStructure(Element element) throws Exception {
        // The structure is cached by element, so the unique-name registration happens only once
        // for each compound.
        JavaStructure struct = (JavaStructure) xJavaStructures.get(element);

        //if the structure has already been created, simply return it.
        if (struct != null) {
            return struct;
        }

        //get a valid, unique compound name
        String fullname =
            addUniqueName(element.getAttribute("xmi.label"), element);

        struct = new JavaStructure(this, element, fullname);

        xJavaStructures.put(element, struct);
        return struct;
    }

    /**
     * Helper method to create the Java wrapper class for driving the execution of a 
     * generated Java Adapter.
     */
    void createJavaWrapper() throws Exception {
        Trace.getTraceObject().logNamedDebugEntry(this, "createJavaWrapper");
        updatePrimaryStatus("JAVAWRAP", new Object[] { getFullFileName() + ".java" });

        PrintWriter out = null;

		// An empty package name gives no prefix. A null package would throw here, because length()
		// is called directly.
		String Package = "";
  		if ( this.getPackageName().length() > 0 )
			Package = this.getPackageName() + ".";
		
		String javaWrapperText;

		// The argument order must match the placeholders in the "JavaWrapperWithDriver" template.
		// The file name is passed twice, for {0} and {1}.
		Object[] args = { getFileName(), getFileName(),
						  getAttributes().get("function"),
                          Package,
		                  getApplicationName() };
        
		String javaWrapperDebuggerText = getJavaWrapperTemplate().getString("JavaWrapperWithDriver");

        javaWrapperText = MQAOFormat.format(javaWrapperDebuggerText, args);
        
        // Create the file and print its content
        try {
            // If the file cannot be opened the exception is ignored and out stays null, so the
            // first print below fails with NullPointerException.
            out = new PrintWriter(new FileOutputStream(getFullFileName() + ".java"));
        } catch (IOException e) {
        }

        // Write the appropriate prologue
  		if ( this.getPackageName().length() > 0 )
			out.print("package " + this.getPackageName() + ";" + GenerateAdapterGenConstants.LS);

        out.print(getAdapterPrologue(getFileName(), "java", xElement, xGenTime));

        out.print(javaWrapperText);
        out.flush();
        out.close();
        Trace.getTraceObject().logNamedDebugExit(this, "createJavaWrapper");
    } /* createJavaWrapper() */

    /**
     * The generatioin of MQETMap is commenced with a call to this method.
     * @param element MQETMap element.
     * @return AdapterComponentInterface which this element represents.
     * @exception Exception if there was any kind of exception during generation.
     * @see JavaMapComponent
     */
    public AdapterComponentInterface createMap(Element element) throws Exception {
        AdapterComponentInterface component = new JavaMapComponent(this, element);
        return component;
    }

    /**
     * The generation of MQETFlow is commenced with a call to this method.
     * @param element MQETFlow element.
     * @return AdapterComponentInterface which this element represents.
     * @exception Exception if there was any kind of exception during generation.
     * @see JavaNavigatorComponent
     */
    public AdapterComponentInterface createNavigator(Element element) throws Exception {
        AdapterComponentInterface component = new JavaNavigatorComponent(this, element);
        return component;
    }

    /**
     * The output files are written in a fixed order. Each writer turns any failure into a
     * ToolsModelException, so the first failure stops the remaining files.
     */
    void createSource() throws Exception {
        Trace.getTraceObject().logNamedDebugEntry(this, "createSource()");
        String filename = getPackageDirectoryName() + getAdapterBeanClassname() + ".java";
        updatePrimaryStatus("SOURCE", new Object[] { filename });

		try {
			// now write out the test driver
			writeNonEJBTestDriver();
			// now write out a sample EJB MQAK MQAO config file
			writeMQAKEJBConfigurationSample();
			// now write out the EJB Adapter Bean
			writeSessionBean();
			// now write out the home interface for the EJB
			writeSessionBeanHome();
			// now write out the remote interface for the EJB
			writeSessionBeanRemoteInterface();
			// now write out the Exception for the EJB
			writeSessionBeanException();
			// now write out the Access Bean for the EJB
			writeAccessBean();
			// now write out the deployment xml file.
			writeDeploymentXML();
		}
		finally {
			Trace.getTraceObject().logNamedDebugExit(this, "createSource()");
		}
    }

    /**
     * The generation of MQETTerminal is commenced with a call to this method.
     * @param element MQETTerminal element.
     * @return AdapterComponentInterface which this element represents.
     * @exception Exception if there was any kind of exception during generation.
     * @see JavaTerminalComponent
     */
    public AdapterComponentInterface createTerminal(Element element) throws Exception {
        AdapterComponentInterface component = new JavaTerminalComponent(this, element);
        return component;
    }

    /**
     * Generates every referenced navigator and writes the requested EJB,
     * classic and native sources.
     */
    public void generateImplementation() throws Exception {
        Trace.getTraceObject().logNamedDebugEntry(this, "generateImplementation()");
        // These defaults are created only once. The navigator packages are appended for each
        // top-level flow, so repeated calls keep growing the list.
        if (xImports == null) {
            xImports = new Vector();
            xImports.addElement("java.util");
            xImports.addElement("java.rmi");
            xImports.addElement("java.security");
            xImports.addElement("javax.ejb");
        }

        try {
            NodeList cNL;

            //at least one navigator must be referenced in the xElement.
            cNL = xElement.getElementsByTagName("NavigatorTypeRef");
            if (cNL.getLength() == 0) {
                throw new ToolsModelException(xMessages.getString("AQM0001"));
            } else {
                for (int i = 0; i < cNL.getLength(); i++) {
                    // For each navigator, create a nav generator to
                    // generate the flow specific execute methods call call to
                    // the execute methods and the appropriate definition
                    // Each flow execute method will be put into a private
                    // buffer to be part of a session bean, access bean and/or
                    // native interface.
                    JavaLanguageNavigatorGenerator javaNavigatorGenerator =
                        new JavaLanguageNavigatorGenerator();
                    javaNavigatorGenerator.setGenTime(xGenTime);
                    javaNavigatorGenerator.setModel(xModel);
                    javaNavigatorGenerator.setElement(xElement);
                    javaNavigatorGenerator.setParentGenerator(this);

                    //specify the top-level Navigator
                    Element navigator =
                        xModel.resolveReference(((Element) cNL.item(i)));
                    // true marks a top-level navigator. Embedded ones are set with false in
                    // generateInnerFlows.
                    javaNavigatorGenerator.setNavigator(navigator, true);
                    javaNavigatorGenerator.initialize();
                    javaNavigatorGenerator.initializeGeneration();
                    javaNavigatorGenerator.generateImplementation();
                    // These three vectors are parallel, one entry per top-level navigator. The
                    // writers index them together, so they must always be appended in the same
                    // iteration.
                    xExecuteMethodNames.addElement(
                        "execute" + javaNavigatorGenerator.getNavigatorName());
                    xInputTermData.addElement(javaNavigatorGenerator.getInputTerminalData());
                    xNavPackageNames.addElement(javaNavigatorGenerator.getPackageName());
                    xImports.addElement(javaNavigatorGenerator.getPackageName());
                    // Each navigator's EJB and native code is gathered into buffers here. The
                    // files that consume them are written only after the loop, so every flow is
                    // included.
                    if (getGenerateEJB()) {
                        xExecuteMethods
                            .append(javaNavigatorGenerator.getEJBCalls() + GenerateAdapterGenConstants.LS);
                        xInterfaceMethods
                            .append(
                                javaNavigatorGenerator.getEJBInterfaceDecls()
                                    + GenerateAdapterGenConstants.LS);
                        xExecuteAccessMethods
                            .append(
                                javaNavigatorGenerator.getEJBAccessCalls()
                                    + GenerateAdapterGenConstants.LS);
                    }
                    if (getGenerateNative()) {
                        xNativeMethods
                            .append(javaNavigatorGenerator.getNativeComponents() + GenerateAdapterGenConstants.LS);
                    }
                    // call special method to process embedded flows ....
                    generateInnerFlows(javaNavigatorGenerator);
                }
                // createSource also writes the non-EJB test driver, so the test driver is produced
                // only when EJB generation is on.
                if (getGenerateEJB()) {
                		// now write out the EJB sources
                		createSource();
                }
                if (getGenerateClassic())
	                writeMQAKEABConfigurationSample();
	            if (getGenerateNative())
					writeNativeInterface();
            } /* if/else */
        } /* try */
        finally {
            Trace.getTraceObject().logNamedDebugExit(this, "generateImplementation()");
        }
    } /* generateImplementation() */

    // recursive utility to process embedded flows
    public void generateInnerFlows(JavaLanguageNavigatorGenerator javaNavigatorGenerator) throws Exception {
        // xGeneratedFlows holds every embedded flow across all top-level navigators, so a flow
        // shared by several parents, or reached through a cycle, is generated only once.
        Enumeration e = javaNavigatorGenerator.getInnerNavigators().elements();
        while (e.hasMoreElements()) {
            Element embeddedNavigator = (Element) e.nextElement();
            if (getGeneratedFlows().get(embeddedNavigator) == null) {
                // The flow is recorded before it recurses, so a flow that embeds itself directly
                // or indirectly stops the recursion.
                getGeneratedFlows().put(embeddedNavigator, embeddedNavigator);
                JavaLanguageNavigatorGenerator generator = new JavaLanguageNavigatorGenerator();
                generator.setGenTime(xGenTime);
                generator.setModel(xModel);
                generator.setElement(xElement);
                generator.setParentGenerator(this);

                //specify the embedded Navigator
                generator.setNavigator(embeddedNavigator, false);
                generator.initialize();
                generator.initializeGeneration();
                //generate the embedded Navigator
                generator.generateImplementation();
                generateInnerFlows(generator);
            }
        }
    }

    public String getAdapterBeanClassname() {
        if (xAdapterBeanClassname == null) {
            // The adapter class name comes from the filename attribute with any ".java" removed.
            // For example, "MyAdapter.java" gives "MyAdapter". It is computed once and cached.
            String file = (String) getAttributes().get("filename");

            // A missing or empty filename is a model error, because every generated EJB file name
            // is built from this name.
            if (file == null || "".equals(file))
                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_JLAG_GEN_7329"));

            if (file.endsWith(".java"))
                file = file.substring(0, file.length() - 5);

            xAdapterBeanClassname = JavaGeneratorHelper.makeValidClassName(file);
        }
        return xAdapterBeanClassname;
    } /* getAdapterBeanClassname() */

    /**
     * Returns an empty enumeration of adapter headers.
     */
    protected Enumeration getAdapterHeaders() {
        // The list is always empty, whichever kind of adapter is targeted.
        Vector head = new Vector();
        if (isTargetAdapter()){
        }
        return head.elements();
    } /* getAdapterHeaders() */

    /**
     * Returns the comment block which should preface all generated adapter files.
     * @param fileName filename to be placed in the prologue, without extension.
     * @param fileType file extension, e.g. java.
     * @return String Java code which can be piped to PrintWriter.
     */
    public static String getAdapterPrologue(
        String fileName,
        String fileType,
        Element element,
        String timestamp) {

        String language = JavaGeneratorHelper.getCLanguageString("PROLOGUE");
        Object[] args = new Object[] {
            fileName + '.' + fileType,
            element.getTagName().toUpperCase(),
            element.getAttribute("xmi.label"),
            timestamp,
            element.getTagName()};

        // The formatter built here is not kept; the static format call below does the work. The
        // argument order must match the PROLOGUE template placeholders.
        new MQAOFormat(language);
        return JavaGeneratorHelper.getCommentBlock(MQAOFormat.format(language, args));
    } /* getAdapterPrologue() */

    public String getApplicationName() {
        if (xApplicationName == null) {
            xApplicationName = (String) getAttributes().get("application");

            // A missing application is reported as an error. All three generate flags below use
            // the same message.
            if (xApplicationName == null || "".equals(xApplicationName)) {
                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7310"));
            }
        }

        return xApplicationName;
    }

    /**
     * Returns the declaration of the adapter function. 
     */
    public String getBaseDeclaration() {

        if (xBaseDeclaration == null) {
            // The first parameter's compound defines the signature. Its "Return Value" member
            // becomes the return type, and every other member becomes an argument in member order.
            if (xNavigator.getParameters().length > 0) {
                //the dataObject compound defines the parameters
                //of the function
                Element compound = xNavigator.getParameters()[0].getCompoundType();
                StringBuffer decl = new StringBuffer(getFunctionName() + "(");
                String result = "void";
                String resultstar = "";
                boolean moreparams = false;
                Element type;

                NodeList cNL = compound.getElementsByTagName("MRTypeMember");
                for (int i = 0; i < cNL.getLength(); i++) {
                    type = (Element) cNL.item(i);
                    Element cType =
                        GeneratorHelper.resolveTypeMember(xModel, type);
                    if (JavaGeneratorHelper
                        .getParameterDirection(type)
                        .equals("Return Value")) {
                        result = JavaGeneratorHelper.getNativeType(cType);
                    } else {
                        if (moreparams) //add a comma if neede
                            {
                            decl.append(
                                ","
                                    + GenerateAdapterGenConstants.LS
                                    + "   "
                                    + "   ");
                        } /* if */

                        decl.append(JavaGeneratorHelper
                        .getNativeType(cType) + " ");
                        decl.append(type.getAttribute("xmi.label"));
                        moreparams = true;
                    }
                } /* for */
                // resultstar is always empty, so the result is "<type> execute(<args>)", for
                // example "int execute(String a, int b)".
                xBaseDeclaration = result + " " + resultstar + decl.toString() + ")";
            } else {
                xBaseDeclaration = 
                    "void " 
                        + getFunctionName() 
                        + "()";
            }
        }

        return xBaseDeclaration;
    } /* getBaseDeclaration() */

    /**
     * We store out generated java source in a subdir with the adapter name
     *
     * @return the full path where the source is to be stored
     *
     */
    public String getBaseDirectoryName() {
        // Only the first character of file.separator is used, which is enough for the usual
        // one-character separators.
        char fs = System.getProperty("file.separator").charAt(0);
        String className = JavaGeneratorHelper.makeValidName(xElement.getAttribute("xmi.label"));

        return getDirectoryName() + fs + className;
    }
    
    /**
     * Returns the name of the serialized bean descriptor. 
     */
    public String getBeanDescriptor() {   
        String Package = "";
        if (getPackageName().length() != 0)
		    Package = getPackageName() + '.';
        String fileName = Package + getAdapterBeanClassname();
    	// This gives a resource path, for example package "a.b" and class "X" give "a/b/X.ser".
    	return fileName.replace('.','/') + ".ser";
    }
    
    /**
     * Return the name of the EJBJar.
     */
    public String getEJBJarName() {
	    char fs = System.getProperty("file.separator").charAt(0);
		return getBaseDirectoryName() + fs + getAdapterBeanClassname() + ".jar";
    }

    /**
     * Returns the function declaration terminated by a semicolon.
     */
    protected String getFunctionDecl() {
        return getBaseDeclaration() + ";" + GenerateAdapterGenConstants.LS;
    }

    /**
     * Returns function name.
     */
    public String getFunctionName() {
            return ("execute");
    }

    public boolean getGenerateClassic() {
		// The flag is parsed once. Boolean(String) is true only for "true", ignoring case, so any
		// other non-empty value turns generation off.
		if (xGenerateClassic == null) {
			String generateClassic = (String) getAttributes().get("genclassic");
			if (generateClassic == null || "".equals(generateClassic)) {
				throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7310"));
			}
			xGenerateClassic = new Boolean(generateClassic);
		}
		return xGenerateClassic.booleanValue();
    }

	public boolean getGenerateEJB() {
		if (xGenerateEJB == null) {
			String generateEJB = (String) getAttributes().get("genejb");
			if (generateEJB == null || "".equals(generateEJB)) {
				throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7310"));
			}
			xGenerateEJB = new Boolean(generateEJB);
		}
		return xGenerateEJB.booleanValue();
	}

    public boolean getGenerateNative() {
		if (xGenerateNative == null) {
			String generateNative = (String) getAttributes().get("gennative");
			if (generateNative == null || "".equals(generateNative)) {
				throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7310"));
			}
			xGenerateNative = new Boolean(generateNative);
		}
		return xGenerateNative.booleanValue();
    }

    /**
     * Return the list of all generated flows
     */
    public Hashtable getGeneratedFlows() {
    		return xGeneratedFlows;
    }

    public String getIdentifier() {
        return "JavaLanguageAdapterGenerator";
    }

    /**
     * Static factory method returning the shared generator instance,
     * creating it on first use.
     *
     * @return the shared adapter generator
     */
    public static AdapterGenerator getInstance() {
        // This lazy creation is not synchronized. xInstance is shared state inherited from
        // AdapterGenerator.
        if (xInstance == null)
            xInstance = new JavaLanguageAdapterGenerator();

        return xInstance;
    } /* getInstance() */
    
    /**
     * Return the JNDI Home Name.
     * Just return the classname since we will qualify with package name.
     */
    public String getJNDIHomeName() {
    	// The JNDI name is the bare class name. The deployment XML and the access bean's
    	// defaultJNDIName must use this same value.
    	return getAdapterBeanClassname(); 
    }

    public JavaGetterFunction getJavaGetterFunction(String declaration) {
        return (JavaGetterFunction) xCGetterSources.get(declaration);
    } /* getJavaGetterFunction() */

    public Hashtable getJavaStructures() {
        return xJavaStructures;
    } /* getJavaStructures() */

    /**
     * Returns the model object for the Java Wrapper
     * @return TemplateModel The model object.
     */
    public JavaWrapperTemplate getJavaWrapperTemplate() {
        if (xJavaWrapperTemplate == null)
            xJavaWrapperTemplate = new JavaWrapperTemplate();

        return xJavaWrapperTemplate;
    } /* getJavaWrapperTemplate () */

	/**
	 * Looks through the import list and returns the "minimal" package name
	 * by removing any prefixing by an imported package that matches.
	 * If no import package matches then the same package is returned.
	 * This method is to prevent us from generating java code that would
	 * result in a compiler error if we attempt to import to packages
	 * that have a prefix / suffix relationship, e.g. "a.b" and "a.b.c" 
	 */
	public String getMinimisedPackage(String newPackage) {
	    String minPackage = newPackage;
		// xImports must already be set, by generateImplementation or printImports. If it is null
		// this throws NullPointerException.
		Enumeration e = xImports.elements();
		while( e.hasMoreElements() ) {
			String importPackage = (String) e.nextElement();
			// Matching needs the trailing dot, so "a.bc" is not counted as lying under "a.b". For
			// example, with imports "a" and "a.b", "a.b.c" shrinks to "c", the shortest remainder.
			if (newPackage.startsWith(importPackage + ".")) {
				String trimPackage = newPackage.substring(importPackage.length() + 1, newPackage.length());
				if (trimPackage.length() < minPackage.length() ) { 
					minPackage = trimPackage;
				}
			}
		}
	    return minPackage;
	} /* getMinimisedPackage() */

    /**
     * Returns the name of the non TDC specific method for the input terminal
     * and adds its argument types to methodObjs. For a request message
     * instance the non-tdc native equivalent is used; XML and OAG data is a String.
     */
    public String getNonTDCMethodArgs(InputTerminalData itd, 
									  String methodArgs, Vector methodObjs) {
    	String messageType = "";
    	MessageInstance msgInst = itd.getMsgInstance();
    	short srcLanguage = SRC_LANG_UNKNOWN;
    	if (msgInst != null) {
    		messageType = JavaGeneratorHelper.getMessageType(msgInst);
    		srcLanguage = GeneratorHelper.getSourceLanguage(msgInst.getCompoundType());
    	}
    	// A request message instance, or one whose source language is 0, uses the native argument
    	// list. Only a name containing "_Request" replaces the method name; language 0 alone keeps
    	// the execute name.
    	if (msgInst != null && (msgInst.getName().indexOf("_Request") != -1 ||
    							srcLanguage == SRC_LANG_UNKNOWN)) {
    		// if request method instance
    		String nonTDCArgs = getNonTDCNativeMethodArgs(itd, methodObjs);
    		if (msgInst.getName().indexOf("_Request") != -1)
    			methodArgs = nonTDCArgs;
    	} else {
			// Source languages 2 and 3 are the XML and OAG cases in processCTypes. Their data is
			// passed as a single String.
			if ( srcLanguage == SRC_LANG_XML || 
				 srcLanguage == SRC_LANG_OAG ) {
        		methodObjs.add("java.lang.String");
			} else {
				// If there is no message instance, or its message type is empty, no argument type
				// is added and the call has no arguments.
				if ( ! "".equals(messageType) ) {
        			methodObjs.add(messageType);
				}
			}			
    	}
    	return methodArgs;
    }

    /**
     * Returns the method name of the message instance and adds the types of
     * its input arguments to methodObjs.
     */
    public String getNonTDCNativeMethodArgs(InputTerminalData itd, 
        									Vector methodObjs) {
    	
		MessageInstance msgInst = itd.getMsgInstance();
    	short srcLanguage = SRC_LANG_UNKNOWN;
    	if (msgInst != null)
    		srcLanguage = GeneratorHelper.getSourceLanguage(msgInst.getCompoundType());
		String methodName = "";
		// The method name is everything before the first '(' in the instance name. For example,
		// "getQuote(x)" gives "getQuote". msgInst must not be null here, or this line throws.
		int methodOpenParenIndex = msgInst.getName().indexOf('(');
		if( methodOpenParenIndex != -1 ) {
			methodName = msgInst.getName().substring(0, methodOpenParenIndex);
		} else {
			methodName = msgInst.getName();
		}
		NodeList cNL =
			msgInst.getCompoundType().getElementsByTagName("MRTypeMember");
		for (int i = 0; i < cNL.getLength(); i++) {
			Element typeMember = (Element) cNL.item(i);
			String dataType = "";
			Element cType = GeneratorHelper.resolveTypeMember(xModel, typeMember);
			dataType = JavaGeneratorHelper.getNativeType(cType);
			String paramType = JavaGeneratorHelper.getParameterDirection(typeMember);
			if (!paramType.equals("Return Value")) {
				// Only Input members are collected, except for source language 0, where every
				// member that is not a return value counts. Short wrapper names are qualified so
				// that the type tests in the test driver recognise them.
				if ( paramType.equals("Input") || srcLanguage == SRC_LANG_UNKNOWN ) {
					if (dataType.equals("String")) {
						dataType="java.lang.String";
					} else if (dataType.equals("Long")) {
						dataType="java.lang.Long";
					} else if (dataType.equals("Boolean")) {
						dataType="java.lang.Boolean";
					} else if (dataType.equals("Double")) {
						dataType="java.lang.Double";
					}
					methodObjs.add( dataType );	
				}
			}
		}
		return methodName;
    }

    public String getPackageDirectoryName() {
        if (xPackageDir == null) {
            char fs = System.getProperty("file.separator").charAt(0);
            String className = JavaGeneratorHelper.makeValidName(xElement.getAttribute("xmi.label"));

            // The layout is <dir>/<adapter label>/<package path>/, for example
            // out/Adapter/com/acme/. A "message" subdirectory is also made, because the generated
            // sources import <package>.message.*.
            xPackageDir = 
                getDirectoryName() 
                    + fs 
                    +  className 
                    + fs 
                    + getPackageName().replace('.', fs) 
                    + fs;

            String dir2 = xPackageDir + "message";

            // mkdirs reports failure through its return value, which is ignored. A directory that
            // cannot be created shows up later when its file is opened.
            try {
                new File(xPackageDir).mkdirs();
                new File(dir2).mkdirs();

            } catch (Exception e) {
                /* do not throw exception because the dir can
                 still be created in some other way.  Just make sure we have a
                 valid package directory name. */
            } /* catch */

        }

        return xPackageDir;
    } /* getPackageDirectoryName() */

    /**
     * Returns the package attribute of the adapter element.
     */
    public String getPackageName() {
        // A missing attribute gives an empty package name, because several callers call length()
        // or equals on it without checking.
        if (xPackage == null) {
            xPackage = (String) getAttributes().get("package");
            if (xPackage == null)
                xPackage = "";
        }
        return xPackage;
    }

    /**
     * Checks that at least one navigator is referenced by the adapter.
     * @throws ToolsModelException
     */
    public void initializeGeneration() throws ProgressCancel, Exception {
        updatePrimaryStatus("STARTING");
        getDirectoryName();

        //at least one navigator must be referenced in the xElement.
        NodeList cNL = xElement.getElementsByTagName("NavigatorTypeRef");
        if (cNL.getLength() == 0) {
            throw new ToolsModelException(xMessages.getString("AQM0001"));
        }
    }
    /**
     * An element counts as an array when its History "Source File" attribute starts with '['. If
     * the attribute is missing or empty the result is false.
     */
    private static boolean isElementArray(Element element) {
        boolean result = false;  // If cannot determine, assume false
        
        Element historyAttrs =
            GeneratorHelper.getAttributeGroup(element, "History");
        if(historyAttrs != null) {
            String sourceFileAttr = 
                GeneratorHelper.getAttributeValue(historyAttrs,
                    "Source File");
            if(sourceFileAttr != null && !"".equals(sourceFileAttr)) {
                if(sourceFileAttr.charAt(0) == '[')
                    result = true;
            }
        }
        return result;
    }
    /**
     * Return TRUE if we are targetting an MQTargetAdapter, FALSE if targetting an MQInputAdapter.
     */
    protected boolean isTargetAdapter() {
        // the generator will have been instantiated with the top
        // level model element
        if( xElement.getTagName().equals("MQTargetAdapter") ) {
            return(true);
        } else {
            return(false);
        }
    } /* isTargetAdapter() */

    /**
     * Prints the function definition for the adapter.
     */
    protected void printAdapterBean(PrintWriter out) {

        Object[] args = {
            getFunctionName() + "()" };

        out.print(
            JavaGeneratorHelper.getCommentBlock("Function Definition for Adapter <" + 
            	xElement.getAttribute("xmi.label") + ">"));

        out.print(getBaseDeclaration() + " {" + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);
        MessageInstance params[] = xNavigator.getParameters();
        // first create the parm holder Java object
        for (int i = 0; i < params.length; i++) {
            MessageInstance p = params[i];
            // A structure must already be cached for each parameter compound, or getFullName
            // throws NullPointerException.
            JavaStructure dataObjStructure = (JavaStructure) xJavaStructures.get(p.getCompoundType());
            out.print("   "
                + dataObjStructure.getFullName()
                + " "
                + p.getName()
                + " = new "
                + dataObjStructure.getFullName()
                + "();" + GenerateAdapterGenConstants.LS);
        }
        out.print(
              "   " 
                + "boolean bContinue = true;" 
                + GenerateAdapterGenConstants.LS
                + "   "
                + "stack = new ParseStack();" + GenerateAdapterGenConstants.LS
                );
        // bContinue is always true in the emitted code, so the flow call is effectively
        // unconditional.
        out.println( indent() + "if (bContinue) {" + GenerateAdapterGenConstants.LS);

        incrementIndent();

        setParameters(out);
        out.print( indent() + ((JavaNavigatorComponent) xNavigator).getFunctionName() + "("
                + GenerateAdapterGenConstants.LS);

        for (int i = 0; i < params.length; i++) {
            MessageInstance p = params[i];
            out.print( indent() 
            + "   " 
			+ "   "
			+ p.getName());
			
            out.print((( i < params.length - 1) ? "," : "") + GenerateAdapterGenConstants.LS);
        }
        out.print( indent()
            + "   " 
			+ ");" 
            + GenerateAdapterGenConstants.LS);
        
        decrementIndent();

        out.println( indent() + "}" + GenerateAdapterGenConstants.LS);

        // Every shared data context is emitted as a reset to NULL after the flow call.
        if (xSharedDataContexts != null) {
            //now have ensure that all local data contexts that were created
            //are set to NULL.
            Enumeration contexts = xSharedDataContexts.keys();
            while (contexts.hasMoreElements()) {

                String name = (String) contexts.nextElement();
                getSharedDataContext(name);

                String dataObj =
                    "AQMAdapterLocals."
                        + JavaGeneratorHelper.makeValidName(name);

                out.println(
                    "   "
                        + "if ("
                        + dataObj
                        + " != NULL) {"
                        + GenerateAdapterGenConstants.LS
                        + "   "
                        + "   "
                        + dataObj
                        + " = NULL;"
                        + GenerateAdapterGenConstants.LS
                        + "   "
                        + "}" + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);
            } /* while */
        } /* if */

        if( isTargetAdapter() ) {
        
        }
        
        // finally create the return value
        setReturn(out);
        out.print("}" 
            + GenerateAdapterGenConstants.LS
            + GenerateAdapterGenConstants.LS);
    } /* printAdapterBean() */

    /**
     * Prints the constants of the session bean to the specified
     * PrintWriter.
     * @param out PrintWriter to use.
     */
    protected void printConstants(PrintWriter out) {
        out.print(JavaGeneratorHelper.getCommentBlock("Constants"));

		out.print("private javax.ejb.SessionContext mySessionCtx = null;" + GenerateAdapterGenConstants.LS
            + GenerateAdapterGenConstants.LS);
        out.flush();
    } /* printConstants() */

    /**
     * Prints import statement of all imports registered with Generator
     * in addInclude method to the specified PrintWriter.
     * @param out PrintWriter to use.
     */
    public void printImports(PrintWriter out) {

        // The defaults are set only in generateImplementation. Calling this first gives an empty
        // list before the merge.
        if (xImports == null)
            xImports = new Vector();

        // Merge string vectors taking into account clashes
        GeneratorHelper.mergeStringVectors(xImports, getAttributes("include"));

        // Need to remove any terminating semi-colons or '.' or '*'
        for (int i = 0; i < xImports.size(); i++) {
            try {
                String imp = (String) xImports.elementAt(i);
                while (imp.endsWith(";") || imp.endsWith(".") || imp.endsWith("*")) {
                    imp = imp.substring(0, imp.length() - 1);
                }
                xImports.setElementAt(imp, i);
            } catch (ArrayIndexOutOfBoundsException aioobe) {
            }
        }
        out.print(JavaGeneratorHelper.getCommentBlock("Import statements"));
        Enumeration e = xImports.elements();
        String imp;
        while (e.hasMoreElements()) {
            imp = (String) e.nextElement();
            out.print("import " + imp + ".*;" + GenerateAdapterGenConstants.LS);
        }
        out.println();
        out.flush();
    } /* printImports() */

    /**
     * Prints the inner-class definitions header and looks up the structure
     * of each message type used by the adapter.
     */
    protected void printInnerClasses(PrintWriter out) throws Exception {

        out.println(
            JavaGeneratorHelper.getCommentBlock("Inner-Class Definitions")
        );

        Enumeration dataTypesEnum = getModelMessageTypes().elements();
        JavaStructure structure;
        while (dataTypesEnum.hasMoreElements()) {
            // Each lookup result is assigned and then dropped. No structure source is written
            // here.
            structure =
                (JavaStructure) xJavaStructures.get(dataTypesEnum.nextElement());
        }
        //ensure the model source code is flushed asap
        out.flush();
    } /* printInnerClasses() */

    /**
     * Prints package statement corresponding to the package attribute
     * of the Adapter element.
     * @param out PrintWriter to use
     */
    protected void printPackageStatement(PrintWriter out) {
        // The statement is built once and reused for every file this generator writes, so the
        // package cannot change between files.
        if (xPackageStatement == null) {
            String pkg = getPackageName();
            if (pkg != null && !"".equals(pkg)) {
                xPackageStatement =
                    "package " + getPackageName() + ";" + GenerateAdapterGenConstants.LS;
            } else {
                xPackageStatement = "";
            }
        }
        out.print(xPackageStatement);
        out.flush();
    }

    /**
     * Recurse down any non-primitive types to register non-basic types used in 
     * the messages.
     */
    public void processCTypes(Element cType) {

        String tagName = cType.getTagName();
        short srcLanguage = GeneratorHelper.getSourceLanguage(cType);

        if (tagName.equals("MRCompound")) {

            //if this is the OAG messages processed with a GenericOAGType,
            //don't process the elements
            if (srcLanguage == SRC_LANG_XML) {
                xIsXMLIncluded = true;
                //include the OAG Library
            } else if (srcLanguage == SRC_LANG_OAG) {
                xIsXMLIncluded = true;
                xIsOAGIncluded = true;
            } else if (srcLanguage == SRC_LANG_C) {
                // Compounds already recorded are skipped, which stops recursion on compounds that
                // refer to each other.
                if (xJavaStructures.get(cType) != null) {
                    return;
                }

                if (JavaGeneratorHelper
                    .getNativeType(cType)
                    .compareTo("")
                != 0) {

                    String name =
                        cType.getAttribute("xmi.label");
                    if (name.indexOf("_type") != -1)
                        name = name.substring(0, name.indexOf("_type"));

                    // The structure is named from the label without its "_type" suffix.
                    JavaStructure struct = null;
                    try {
                        struct = new JavaStructure(this, cType, name);
                    } catch (Exception e) {
                        GeneratorHelper.createAndThrowToolsModelException(e);
                    }

                    xJavaStructures.put(cType, struct);

                    String struct_name = struct.getFullName();
                    String label = super.addUniqueName(struct_name, cType);
                    if (!label.equals(struct_name)) {
                        throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7317",
						                         new Object[] {struct_name})); 
					}

                    Element[] members = struct.getMembers();
                    for (int i = 0; i < members.length; i++) {
                        processCTypes(
                            GeneratorHelper.resolveTypeMember(xModel, members[i]));
                    }
                } else {
                    NodeList cNL =
                        cType.getElementsByTagName("MRTypeMember");
                    for (int i = 0; i < cNL.getLength(); i++) {
                        processCTypes(
                            GeneratorHelper.resolveTypeMember(xModel, 
                                (Element) cNL.item(i)));
                    }
                }
            }
            //else: is an MRELEMENT
        } else if (tagName.equals("MRElement")) {
            //now check if it is a MRCompoundRef - if this is so we should also generate
            //its structure.
            if (srcLanguage == SRC_LANG_C) {
                // Only the first MRCompoundRef of an element is followed.
                NodeList refList = cType.getElementsByTagName("MRCompoundRef");
                if (refList.getLength() > 0)
                    processCTypes(
                        xModel.resolveReference(((Element) refList.item(0))));
            }
        }

    } /* processCTypes() */

    /**
     * Adds C Getter GetterFunction to the hashtable of maintained
     * getter functions.
     * @param name The name of the getter function, its unique identifier
     * @param function The GetterFunction representation that will generate the source code
     */
    public void putJavaGetterFunction(String name, JavaGetterFunction function) {
        xCGetterSources.put(name, function);
    } /* putJavaGetterFunction() */

    /**
     * Calling this method communicates with the generator that the generated Adapter will
     * use ENA messages in the communication between components.
     *
     */
    public void setENAIncluded() {
        xIsENAIncluded = true;
    }

    /**
     * Prints the assignments of the input parameters to the data object.
     */
    public void setParameters(PrintWriter out) {
        //the first MessageInstance in getParameters()
        //is the DataObject, and classes should be
        //dereferenced from this variable.
        MessageInstance params[] = xNavigator.getParameters();
        if (params.length > 0) {
            MessageInstance p = params[0];
            
            String name = p.getName();

            NodeList cNL =
                p.getCompoundType().getElementsByTagName("MRTypeMember");
            for (int i = 0; i < cNL.getLength(); i++) {
                Element type = (Element) cNL.item(i);
                // Every member that is not a return value is copied from the function argument of
                // the same name into the data object. These names must match the ones in
                // getBaseDeclaration.
                if (!JavaGeneratorHelper
                    .getParameterDirection(type)
                    .equals("Return Value")) {

                	//only set the member for non-return parameters
                	name = type.getAttribute("xmi.label");
                	
                out.println(indent() + p.getName() + "." + name + 
                        		  " = " + name + ";" + GenerateAdapterGenConstants.LS);
                } /* if */
            } /* for */
        } /* if */
    } /* setParameters() */

    /**
     * Prints the return statement for the return value parameter.
     */
    public void setReturn(PrintWriter out) {

        //the first MessageInstance in getParameters()
        //is the DataObject, and classes should be
        //dereferenced from this variable.
        MessageInstance params[] = xNavigator.getParameters();
        if (params.length > 0) {
            MessageInstance p = params[0];

            String name = p.getName();

            NodeList cNL =
                p.getCompoundType().getElementsByTagName("MRTypeMember");
            for (int i = 0; i < cNL.getLength(); i++) {
                Element type = (Element) cNL.item(i);
                if (JavaGeneratorHelper 
                    .getParameterDirection(type)
                    .equals("Return Value")) {
                    out.println( indent() + "return " + p.getName() + "."
                            	+ JavaStructure.getMemberName(type) + ";" + GenerateAdapterGenConstants.LS);
                    // Only the first "Return Value" member is returned. getBaseDeclaration uses
                    // the last one, so the two disagree when there are several.
                    return;
                }
            } /* for */
        } /* if */
    } /* setReturn() */

    /**
     * write out the Access Bean for the EJB.
     */

    public void writeAccessBean() {
        IndentablePrintWriter out = null;
        try {
			String AccessClass = getAdapterBeanClassname() + "AccessBean";
		    String filename = getPackageDirectoryName() + AccessClass + ".java";

			try {
				out = new IndentablePrintWriter(new FileOutputStream(filename));
	            // if we didn't have enough privileges to 
	            // create the file, this will pick it up
				if (!(new File(filename)).exists()) {
					throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
						new Object[] {filename}));
				}
			} catch (IOException e) {
				throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
					new Object[] {filename}));
			}
			
            String Package = "";
	        if (getPackageName() != null && !"".equals(getPackageName()))
				Package = getPackageName() + ".";
			String EJBRemoteType = Package + getAdapterBeanClassname();
			String EJBHomeType = Package + getAdapterBeanClassname() + "Home";

			// Write the appropriate prologue
			printPackageStatement(out);
			out.print(getAdapterPrologue(AccessClass, 
				"java", xElement, xGenTime));

			out.flush();

			printImports(out);
			out.print("import javax.rmi.*;" 
				+ GenerateAdapterGenConstants.LS);
			out.print("import com.ibm.ivj.ejb.runtime.*;" 
				+ GenerateAdapterGenConstants.LS);

  			out.println("public class " + AccessClass + 
				" extends com.ibm.ivj.ejb.runtime.AbstractSessionAccessBean {" 
				+ GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS);
				
            out.incrementIndent();
			out.print(JavaGeneratorHelper.getCommentBlock("Constants"));
			out.print("transient private " + EJBRemoteType + " __ejbRef = null;" 
				+ GenerateAdapterGenConstants.LS);
			// The serialVersionUID is the generation time, so each regeneration gives a class
			// whose serialized form is incompatible with earlier output.
			out.print("static final long serialVersionUID = " + System.currentTimeMillis() + "L;" 
				+ GenerateAdapterGenConstants.LS);
			out.print("/**" + GenerateAdapterGenConstants.LS 
				+ " * Zero argument constructor used to initialize the access bean." + GenerateAdapterGenConstants.LS 
				+ " * " + GenerateAdapterGenConstants.LS 
				+ " * This constructor corresponds to the following home interface method:" + GenerateAdapterGenConstants.LS 
				+ " * " + GenerateAdapterGenConstants.LS 
				+ " * public abstract " + EJBRemoteType + " " + EJBHomeType 
					+ ".create() throws javax.ejb.CreateException,java.rmi.RemoteException" + GenerateAdapterGenConstants.LS 
				+ " * " + GenerateAdapterGenConstants.LS 
				+ " */" + GenerateAdapterGenConstants.LS 
				+ "public " + AccessClass + " () {" + GenerateAdapterGenConstants.LS 
				+ "   " + "super();" + GenerateAdapterGenConstants.LS 
				+ " }" + GenerateAdapterGenConstants.LS 
				+ GenerateAdapterGenConstants.LS 
				+ "public " + AccessClass + " ( javax.ejb.EJBObject o ) throws java.rmi.RemoteException {" + GenerateAdapterGenConstants.LS
				+ "   " + "super(o);" + GenerateAdapterGenConstants.LS
				+ "}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "protected String defaultJNDIName() {" + GenerateAdapterGenConstants.LS
				+ "   " + "return \"" + getJNDIHomeName() + "\";" + GenerateAdapterGenConstants.LS
				+ "}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "private " + EJBHomeType + " ejbHome() throws java.rmi.RemoteException, javax.naming.NamingException {" + GenerateAdapterGenConstants.LS
				+ "   " + "return (" + EJBHomeType + ") PortableRemoteObject.narrow(getHome(), " + EJBHomeType + ".class);" + GenerateAdapterGenConstants.LS
				+ "}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "private " + EJBRemoteType + " ejbRef() throws java.rmi.RemoteException {" + GenerateAdapterGenConstants.LS
				+ "   " + "if ( ejbRef == null )" + GenerateAdapterGenConstants.LS
				+ "   " + "   " + "return null;" + GenerateAdapterGenConstants.LS
				+ "   " + "if ( __ejbRef == null )" + GenerateAdapterGenConstants.LS
				+ "   " + "   " + "__ejbRef = (" + EJBRemoteType + ") PortableRemoteObject.narrow(ejbRef, " 
					+ EJBRemoteType + ".class);" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "   " + "return __ejbRef;" + GenerateAdapterGenConstants.LS
				+ "}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "protected void instantiateEJB() throws javax.ejb.CreateException, java.rmi.RemoteException, javax.naming.NamingException {" + GenerateAdapterGenConstants.LS
				+ "   " + "if ( ejbRef() != null )" + GenerateAdapterGenConstants.LS
				+ "   " + "   " + "return;" + GenerateAdapterGenConstants.LS
				+ "   " + "ejbRef = ejbHome().create();" + GenerateAdapterGenConstants.LS
				+ "}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				);

			out.print(xExecuteAccessMethods.toString());
            
            out.decrementIndent();
  			out.print(GenerateAdapterGenConstants.LS + "} // End class " +  AccessClass + GenerateAdapterGenConstants.LS);

        } catch (Exception e) {
         
            // Any failure is rethrown as a ToolsModelException. The finally block still closes a
            // partly written file.
            GeneratorHelper.createAndThrowToolsModelException(e);
            
        } finally {
            if (out != null) {
            	out.flush();
           	    out.close();
            }
        }
    }

	/**
	 * write out the deployment xml file.
	 */
	
    public void writeDeploymentXML() {
        PrintWriter out = null;
        try {
		    char fs = System.getProperty("file.separator").charAt(0);

			String className = getAdapterBeanClassname();
		    String filename = getBaseDirectoryName() + fs + className + "_JetAce.xml";

            try {
                out = new PrintWriter(new FileOutputStream(filename));

                // if we didn't have enough privileges to 
                // create the file, this will pick it up
                if (!(new File(filename)).exists()) {
                    throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                        new Object[] {filename}));
                }

            } catch (IOException e) {

                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                    new Object[] {filename}));
            }
			
			String Package = "";
  			if ( this.getPackageName().length() > 0 )
				Package = this.getPackageName() + ".";
			
			// Write the XML Deployment File Section for JetAce
			out.print("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>");
			out.print("<!--XML file to create EJB jar file with Jetace utility-->");
			out.print("<ejb-JAR>" + 
					  "<input-file>" +
					  this.getBaseDirectoryName() + 
					  "</input-file>");
			out.print("<output-file>" +
					  this.getEJBJarName() +
					  "</output-file>");
			out.print("<session-bean dname=\"" + this.getBeanDescriptor() + "\">");
			out.print("<state-management>STATELESS_SESSION</state-management>");
 			out.print("<home-interface>" + Package + this.getAdapterBeanClassname() + "Home" + 
 					  "</home-interface>");
 			out.print("<remote-interface>" + Package + this.getAdapterBeanClassname() + 
 					  "</remote-interface>");
 			out.print("<enterprise-bean>" + Package + this.getAdapterBeanClassname() + "Bean" + 
 					  "</enterprise-bean>");
			out.print("<jndi-name>" + getJNDIHomeName() + "</jndi-name>");
			out.print("<transaction-attr value=\"TX_REQUIRED\"/>");
			out.print("<isolation-level value=\"REPEATABLE_READ\"/>");
			out.print("<run-as-mode value=\"SYSTEM_IDENTITY\"/>");
			out.print("</session-bean>");
			out.print("</ejb-JAR>");
        } catch (Exception e) {
           
            GeneratorHelper.createAndThrowToolsModelException(e);
            
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }
    }

    /**
     * write out an XML MQAK MQAO Sample Configuration File for
     * the interface to be used for a non-EJB implementation.
     */

    public void writeMQAKEABConfigurationSample() {
        IndentablePrintWriter out = null;
        try {
				
			// create a file name of the form:
			// <adapter label>MQAKEABSampleConfig.xml
			
			String className = JavaGeneratorHelper.makeValidName(xElement.getAttribute("xmi.label"));
		    // The sample sits in the base output directory, not in the package directory, and is
		    // named after the adapter label, not the bean class.
		    String filename = className + "MQAKEABSampleConfig.xml";
		    filename = getDirectoryName() + System.getProperty("file.separator") + filename;
			
            try {
                out = new IndentablePrintWriter(new FileOutputStream(filename));

                // if we didn't have enough privileges to 
                // create the file, this will pick it up
                if (!(new File(filename)).exists()) {
                    throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                        new Object[] {filename}));
                }

            } catch (IOException e) {

                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                    new Object[] {filename}));
            }

		    out.print("<Epic o=\"ePIC\">" 
				+ GenerateAdapterGenConstants.LS 
				+ "   " + "<ePICApplications o=\"ePICApplications\">" 
				+ GenerateAdapterGenConstants.LS 
				+ "   " + "   " + "<!-- The following is for Application ID: " 
					+ this.getApplicationName() 
					+ " -->" 
				+ GenerateAdapterGenConstants.LS 
				+ "   " + "   " + "<ePICApplication epicappid=\"" 
				+ this.getApplicationName() + "\">" 
				+ GenerateAdapterGenConstants.LS
				+ "   " + "   " + "   " + "<AdapterRouting cn=\"epicadapterrouting\">" 
				+ GenerateAdapterGenConstants.LS);
			
			// Four indent steps line up the body-type lines under <AdapterRouting>, which the
			// fixed-space prefixes above open by hand.
			out.incrementIndent();
			out.incrementIndent();
			out.incrementIndent();
			out.incrementIndent();

			out.print("<ePICBodyCategory epicbodycategory=\"DEFAULT\">" 
				+ GenerateAdapterGenConstants.LS
				);
			out.incrementIndent();
			// The BODYTYPE numbers run on across all flows, starting at 1, one per input terminal.
			int count = 1;
			// xExecuteMethodNames, xInputTermData and xNavPackageNames are filled together, one
			// entry per top-level navigator, so the same index selects matching entries in all
			// three.
			for ( int execInx = 0; execInx < xExecuteMethodNames.size(); execInx++ ) {
				Vector termDataVec = (Vector) xInputTermData.elementAt(execInx);
				for ( int termInx = 0; termInx < termDataVec.size(); termInx++ ) {
					InputTerminalData itd = (InputTerminalData)termDataVec.elementAt(termInx);
					String termName = itd.getTermName();
					// get the name of the data type by stripping off the "_In"
					String dataTypeName = termName.substring(0, termName.length()-3);
					String pkgName = (String) xNavPackageNames.elementAt(execInx);
					if ( pkgName == null || "".equals(pkgName) ) {
						pkgName = "";
					} else {
						pkgName = pkgName + '.';
					}
					out.print("<ePICBodyType epicbodytype=\"BODYTYPE" + (count++) + "\">" 
						+ GenerateAdapterGenConstants.LS
						+ "   "
						+ "<epiccommandclassname>"
						+ pkgName
						+ dataTypeName
						+ "Command</epiccommandclassname>"
						+ GenerateAdapterGenConstants.LS
						+ "   "
						+ "<epiccommandtype>MQAKEAB</epiccommandtype>"
						+ GenerateAdapterGenConstants.LS						
						+ "</ePICBodyType>" 
						+ GenerateAdapterGenConstants.LS
						);
				}		
			}
			out.decrementIndent();
			
			out.print("</ePICBodyCategory>" 
								+ GenerateAdapterGenConstants.LS
								);

			out.decrementIndent();
			out.decrementIndent();
			out.decrementIndent();
			out.decrementIndent();

			// Indentation is back to zero here, so the closing tags carry their own literal
			// spaces.
			out.print("         </AdapterRouting>" 
				+ GenerateAdapterGenConstants.LS
				+ "   " + "   " + "</ePICApplication>" 
				+ GenerateAdapterGenConstants.LS
				+ "   " + "</ePICApplications>" 
				+ GenerateAdapterGenConstants.LS
				+ "</Epic>" 
				+ GenerateAdapterGenConstants.LS
			);		
        } catch (Exception e) {
           
            GeneratorHelper.createAndThrowToolsModelException(e);
            
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }
    }

    /**
     * write out an XML MQAK MQAO Sample Configuration File for
     * the interface to be used for an EJB implementation.
     */

    public void writeMQAKEJBConfigurationSample() {
        IndentablePrintWriter out = null;
        try {
				
			// create a file name of the form:
			// <adapter bean class>MQAKEJBSampleConfig.xml
			
			String className = getAdapterBeanClassname() + "MQAKEJBSampleConfig";
		    String filename = className + ".xml";
		    filename = getDirectoryName() + System.getProperty("file.separator") + filename;
			
            try {
                out = new IndentablePrintWriter(new FileOutputStream(filename));

                // if we didn't have enough privileges to 
                // create the file, this will pick it up
                if (!(new File(filename)).exists()) {
                    throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                        new Object[] {filename}));
                }

            } catch (IOException e) {

                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                    new Object[] {filename}));
            }

		    out.print("<Epic o=\"ePIC\">" 
				+ GenerateAdapterGenConstants.LS 
				+ "   " + "<ePICApplications o=\"ePICApplications\">" 
				+ GenerateAdapterGenConstants.LS 
				+ "   " + "   " + "<!-- The following is for Application ID: " 
					+ this.getApplicationName() + " -->" 
				+ GenerateAdapterGenConstants.LS 
				+ "   " + "   " + "<ePICApplication epicappid=\"" 
					+ this.getApplicationName() + "\">" 
				+ GenerateAdapterGenConstants.LS
				+ "   " + "   " + "   " + "<AdapterRouting cn=\"epicadapterrouting\">" 
					+ GenerateAdapterGenConstants.LS);
			
			out.incrementIndent();
			out.incrementIndent();
			out.incrementIndent();
			out.incrementIndent();

			out.print("<ePICBodyCategory epicbodycategory=\"DEFAULT\">" 
				+ GenerateAdapterGenConstants.LS
				);
			out.incrementIndent();
			int count = 1;
			// This uses the same parallel-vector indexing as the EAB sample. Here each body type
			// names the EJB method together with its Mapper and parameter class.
			for ( int execInx = 0; execInx < xExecuteMethodNames.size(); execInx++ ) {
				Vector termDataVec = (Vector) xInputTermData.elementAt(execInx);
				for ( int termInx = 0; termInx < termDataVec.size(); termInx++ ) {
					String termName = ((InputTerminalData)termDataVec.elementAt(termInx)).getTermName();
					String pkgName = (String) xNavPackageNames.elementAt(execInx);
					if ( pkgName == null || "".equals(pkgName) ) {
						pkgName = "";
					} else {
						pkgName = pkgName + '.';
					}
					out.print("<ePICBodyType epicbodytype=\"BODYTYPE" + (count++) + "\">" 
						+ GenerateAdapterGenConstants.LS
						+ "   "
						+ "<epiccommandclassname>"
						+ getAdapterBeanClassname()
						+ "</epiccommandclassname>"
						+ GenerateAdapterGenConstants.LS
						+ "   "
						+ "<epiccommandtype>MQAKEJB</epiccommandtype>"
						+ GenerateAdapterGenConstants.LS						
						+ "   "
						+ "<epiccommandejbmethod>"
						+ xExecuteMethodNames.elementAt(execInx)
						+ "</epiccommandejbmethod>"
						+ GenerateAdapterGenConstants.LS						
						+ "   "
						+ "<epiccommandejbmapper>"
						+ pkgName
						+ termName 
						+ "Mapper</epiccommandejbmapper>"
						+ GenerateAdapterGenConstants.LS						
						+ "   "
						+ "<epiccommandejbmethodparmtype>"
						+ pkgName
						+ termName 
						+ "</epiccommandejbmethodparmtype> "
						+ GenerateAdapterGenConstants.LS						
						+ "   "
						+ "<epiccommandejburl>IIOP:///</epiccommandejburl> "
						+ GenerateAdapterGenConstants.LS						
						+ "   "
						+ "<epiccommandejbinitialcontext>com.ibm.ejs.ns.jndi.CNInitialContextFactory</epiccommandejbinitialcontext>"
						+ GenerateAdapterGenConstants.LS						
						+ "</ePICBodyType>" 
						+ GenerateAdapterGenConstants.LS
						);
				}		
			}
			out.decrementIndent();
			
			out.print("</ePICBodyCategory>" 
								+ GenerateAdapterGenConstants.LS
								);

			out.decrementIndent();
			out.decrementIndent();
			out.decrementIndent();
			out.decrementIndent();

			out.print("         </AdapterRouting>" 
				+ GenerateAdapterGenConstants.LS
				+ "   " + "   " + "</ePICApplication>" 
				+ GenerateAdapterGenConstants.LS
				+ "   " + "</ePICApplications>" 
				+ GenerateAdapterGenConstants.LS
				+ "</Epic>" 
				+ GenerateAdapterGenConstants.LS
			);		
        } catch (Exception e) {
           
            GeneratorHelper.createAndThrowToolsModelException(e);
            
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }
    }

    /**
     * write out the native interface for the adapter.
     */

    public void writeNativeInterface() {
        IndentablePrintWriter out = null;
        try {
		
			// The native interface class is the bean class name with "Simple" added. It is written
			// in the package directory.
			String className = getAdapterBeanClassname() + "Simple";

		    String filename = getPackageDirectoryName() + className + ".java";

            try {
           		
                out = new IndentablePrintWriter(new FileOutputStream(filename));

                // if we didn't have enough privileges to 
                // create the file, this will pick it up
                if (!(new File(filename)).exists()) {
                    throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                        new Object[] {filename}));
                }

            } catch (IOException e) {

                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                    new Object[] {filename}));
            }
			
			// Write the appropriate prologue
			printPackageStatement(out);
			out.print(getAdapterPrologue(className, 
				"java", xElement, xGenTime));

			out.flush();

			Enumeration e = xImports.elements();
			String imp;
			while (e.hasMoreElements()) {
				imp = (String) e.nextElement();
				// The native interface skips javax.ejb, but it still imports every other entry,
				// including the navigator packages.
				if("javax.ejb".equals(imp)) continue; // Skip for native interface...
				out.println("import " + imp + ".*;");
			}
			String packageName = getPackageName();
			if ( ! "".equals(packageName) ) {
				packageName = packageName + ".";
			}				
			out.print("import "
				+ packageName
				+ "message"
				+ ".*;"
				+ GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
			);

  			out.print( "public class " + className + " {" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS				
			);

			
            out.incrementIndent();
			
			out.print(xNativeMethods.toString());
            out.decrementIndent();

  			out.print(GenerateAdapterGenConstants.LS + "} // End class " +  className + GenerateAdapterGenConstants.LS);
			
        } catch (Exception e) {
           
            GeneratorHelper.createAndThrowToolsModelException(e);
            
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }
    }

    /**
     * write out the test driver for the non-EJB version of the adapter.
     */

    public void writeNonEJBTestDriver() {
        IndentablePrintWriter out = null;
        try {
				
			// The test driver class invokes xExecuteMethods, which are gathered only when EJB
			// generation is on.
			String className = getAdapterBeanClassname() + "Test";

		    String filename = getPackageDirectoryName() + className + ".java";

            try {
                out = new IndentablePrintWriter(new FileOutputStream(filename));

                // if we didn't have enough privileges to 
                // create the file, this will pick it up
                if (!(new File(filename)).exists()) {
                    throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                        new Object[] {filename}));
                }

            } catch (IOException e) {

                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                    new Object[] {filename}));
            }
			
			// Write the appropriate prologue
			printPackageStatement(out);
			out.print(getAdapterPrologue(className, 
				"java", xElement, xGenTime));

			out.flush();

			Enumeration e = xImports.elements();
			while (e.hasMoreElements()) {
				out.println("import " + e.nextElement() + ".*;");
			}
			String packageName = getPackageName();
			if ( ! "".equals(packageName) ) {
				packageName = packageName + ".";
			}				
			out.print("import "
				+ packageName
				+ "message"
				+ ".*;"
				+ GenerateAdapterGenConstants.LS
				+ "import java.util.*;"
				+ GenerateAdapterGenConstants.LS
				+ "import java.io.*;"
				+ GenerateAdapterGenConstants.LS
				+ "import com.ibm.epic.adapters.eak.common.*;"
				+ GenerateAdapterGenConstants.LS
				+ "import com.ibm.epic.adapters.eak.mcs.*;"
				+ GenerateAdapterGenConstants.LS
				+ "import com.ibm.mqao.mqak.ejbclient.*;"
				+ GenerateAdapterGenConstants.LS
				+ "import com.ibm.epic.trace.client.*;"
				+ GenerateAdapterGenConstants.LS
				+ "import com.ibm.epic.trace.exception.*;"
				+ GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
			);

  			out.println( "public class " + className + " {" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				);
			
            out.incrementIndent();
			out.print(xExecuteMethods.toString() + GenerateAdapterGenConstants.LS);

			// Write a help utility
			out.print("static void printHelp() {" + GenerateAdapterGenConstants.LS
				+ "   " + "System.out.println(\"" + className + " usage: x [-f filename [-c]|{-pn value}]\");" + GenerateAdapterGenConstants.LS
				+ "   " + "System.out.println(\"" + "   " + "x - The micro-flow to run, one of the following:\");" +
				GenerateAdapterGenConstants.LS
				);
			// This counter must advance exactly as switch_count does in main(), two per input
			// terminal, or the printed option numbers will not match the switch cases.
			int enumeration_value = 1;
			for ( int execInx = 0; execInx < xExecuteMethodNames.size(); execInx++ ) {
                Vector termDataVec = (Vector) xInputTermData.elementAt(execInx);
                for ( int termInx = 0; termInx < termDataVec.size(); termInx++ ) {
                    InputTerminalData itd = (InputTerminalData)termDataVec.elementAt(termInx);
					String termName = itd.getTermName();
					MessageInstance msgInst = itd.getMsgInstance();
                	out.print("   System.out.println(\"       " + (enumeration_value++) +
					    " - " + xExecuteMethodNames.elementAt(execInx) +
					    "(" + termName + ")\");" + GenerateAdapterGenConstants.LS
					  );
				  	
					Vector paramObjs = new Vector();
					String methodArgs = (String) xExecuteMethodNames.elementAt(execInx);
					methodArgs = getNonTDCMethodArgs(itd, methodArgs, paramObjs);
                	out.print("   System.out.println(\"       " + (enumeration_value++) +
					    " - " + methodArgs + "(");
				  	for (int argInx = 0; argInx < paramObjs.size(); argInx++) {
						if (argInx > 0)
							out.print(", ");
						out.print(paramObjs.get(argInx));
					}
					out.print(")\");" + GenerateAdapterGenConstants.LS);
					
					String methodParam = "";
					if (paramObjs.size() > 0)
						methodParam = (String)paramObjs.get(0);
				  	
					// This is the same classification used when the switch cases are generated in
					// main(). The help must list the same -pN flags that the generated code reads.
					if (paramObjs.size() == 1 && 
						!("java.lang.String".equals(methodParam)
						|| "java.lang.Integer".equals(methodParam)
						|| "java.lang.Float".equals(methodParam)
						|| "java.lang.Double".equals(methodParam)
						|| "java.lang.Boolean".equals(methodParam)
						|| "java.lang.Long".equals(methodParam)
						|| "java.lang.Short".equals(methodParam)
						|| "java.lang.Character".equals(methodParam)
						|| "java.lang.Byte".equals(methodParam)
						|| "int".equals(methodParam)
						|| "float".equals(methodParam)
						|| "double".equals(methodParam)
						|| "boolean".equals(methodParam)
						|| "long".equals(methodParam)
						|| "short".equals(methodParam)
						|| "char".equals(methodParam)
						|| "byte".equals(methodParam) ) ) {
				  		out.print("   System.out.println(\"          Optionally set these variables in the \");" +
                        	GenerateAdapterGenConstants.LS);
				  		out.print("   System.out.println(\"          " + methodParam + " object:\");" +
                        	GenerateAdapterGenConstants.LS);
						int customCount = 0;
                    	NodeList cNL = 
                    		msgInst.getCompoundType().getElementsByTagName("MRTypeMember");
						for (int i = 0, length = cNL.getLength(); i < length; i++) {
                            Element type = GeneratorHelper.resolveTypeMember(xModel, 
							                                                 (Element)cNL.item(i));
				  			String dataType = JavaGeneratorHelper.getNativeType(type);
							boolean isArray = isElementArray(type);
							if ( "java.lang.Class".equals(dataType) || isArray )
								continue;
							else {
				  				String elementName = type.getAttribute("xmi.label");
                			 	out.print("   System.out.println(\"          -p" + (++customCount) + " - " + 
				  			  		"set the " + elementName + " field\");" +
                                  	GenerateAdapterGenConstants.LS);
							}
				  		}
				  	} else if ( paramObjs.size() > 0 ) {
				  		out.print("   System.out.println(\"          Optionally set these input arguments \");" +
                        	GenerateAdapterGenConstants.LS);
						for (int argInx = 0; argInx < paramObjs.size(); argInx++) {
							methodParam = (String)paramObjs.get(argInx);
							if ( "java.lang.String".equals(methodParam)
								|| "java.lang.Integer".equals(methodParam)
								|| "java.lang.Float".equals(methodParam)
								|| "java.lang.Double".equals(methodParam)
								|| "java.lang.Boolean".equals(methodParam)
								|| "java.lang.Long".equals(methodParam)
								|| "java.lang.Short".equals(methodParam)
								|| "java.lang.Character".equals(methodParam)
								|| "java.lang.Byte".equals(methodParam)
								|| "int".equals(methodParam)
								|| "float".equals(methodParam)
								|| "double".equals(methodParam)
								|| "boolean".equals(methodParam)
								|| "long".equals(methodParam)
								|| "short".equals(methodParam)
								|| "char".equals(methodParam)
								|| "byte".equals(methodParam) ) {
							
					  			// In the help text, flags are numbered by argument position. A
					  			// non-primitive argument in a multi-argument method is not listed,
					  			// but its flag number is still used up.
					  			out.print("   System.out.println(\"          -p" + (argInx+1) + " - " + paramObjs.get(argInx) + " arg_" + 
					  				argInx + "\");" + GenerateAdapterGenConstants.LS);
							}	
						}
				  	}
                }
			}
					
			out.print("   System.out.println(\"   f - The filename containing the XML EpicMessage.\");" + GenerateAdapterGenConstants.LS
				+ "   " + "System.out.println(\"" + "   " + "    If the input terminal is an object type, \");" + GenerateAdapterGenConstants.LS
				+ "   " + "System.out.println(\"" + "   " + "    the file should contain a serialized version\");" + GenerateAdapterGenConstants.LS 
				+ "   " + "System.out.println(\"" + "   " + "    of the object\");" + GenerateAdapterGenConstants.LS 
				+ "   " + "System.out.println(\"" + "   " + "    If the -c option is used, the file will be used as the bodyData\");" + GenerateAdapterGenConstants.LS 
					+ "   " + "System.out.println(\"" + "   " + "c - Use the file contents for the EpicMessage bodyData\");" + GenerateAdapterGenConstants.LS
				+ "}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				);


			// Write the main method that will handle the input option
			out.print("public static void main(String[] args) {" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				);
            out.incrementIndent();
			// In the generated main, option is the first argument, the 1-based case number. -f
			// names an input file, -c treats that file as raw body data, and -? prints help.
			out.print("int option = 0;" + GenerateAdapterGenConstants.LS
				+ "String fname = null;" + GenerateAdapterGenConstants.LS
				+ "String file_input = null;" + GenerateAdapterGenConstants.LS
				+ "EpicMessage em = null;" + GenerateAdapterGenConstants.LS
				+ "String data = null;" + GenerateAdapterGenConstants.LS
				+ "boolean createMessage = false;" + GenerateAdapterGenConstants.LS
				+ "boolean useFile = true;" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "if (args.length > 0) {" + GenerateAdapterGenConstants.LS
				+ "   " + "try {" + GenerateAdapterGenConstants.LS
				+ "   " + "   " + "option = Integer.parseInt(args[0]);" + GenerateAdapterGenConstants.LS
				+ "   " + "} catch (NumberFormatException nfe) {" + GenerateAdapterGenConstants.LS
				+ "   " + "   " + "printHelp();" + GenerateAdapterGenConstants.LS
				+ "   " + "   " + "return;" + GenerateAdapterGenConstants.LS
				+ "   " + "}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "   " + "String help = AdapterUtil.getParameterValue(\"-?\", args);" + GenerateAdapterGenConstants.LS
				+ "   " + "if (help != null) {" + GenerateAdapterGenConstants.LS
				+ "   " + "   " + "printHelp();" + GenerateAdapterGenConstants.LS
				+ "   " + "   " + "return;" + GenerateAdapterGenConstants.LS
				+ "   " + "}" + GenerateAdapterGenConstants.LS
				+ "   " + "fname = AdapterUtil.getParameterValue(\"-f\", args);" + GenerateAdapterGenConstants.LS
				+ "   " + "if ((fname == null) || (\"\".equals(fname))) {" + GenerateAdapterGenConstants.LS
				+ "   " + "   " + "useFile = false;" + GenerateAdapterGenConstants.LS
				+ "   " + "}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "   " + "String create = AdapterUtil.getParameterValue(\"-c\", args);" + GenerateAdapterGenConstants.LS
				+ "   " + "if (create != null) {" + GenerateAdapterGenConstants.LS
				+ "   " + "   " + "createMessage = true;" + GenerateAdapterGenConstants.LS
				+ "   " + "}" + GenerateAdapterGenConstants.LS
				+ "} else {" + GenerateAdapterGenConstants.LS
				+ "   " + "printHelp();" + GenerateAdapterGenConstants.LS
				+ "   " + "return;" + GenerateAdapterGenConstants.LS
				+ "}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "try {" + GenerateAdapterGenConstants.LS
				);
            out.incrementIndent();


			out.print("if (useFile) {" + GenerateAdapterGenConstants.LS);
            out.incrementIndent();
			// Without -c the file is parsed as a whole EpicMessage, and the body data is taken
			// from that message.
			out.print("System.out.println(\"Reading from filename <\" + fname + \">\");"+ GenerateAdapterGenConstants.LS 
				+ "file_input = MQAOUtil.readFile(fname);" + GenerateAdapterGenConstants.LS 
				+ "System.out.println(\"File <\" + fname + \"> read successfully.\");" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "if (createMessage) {" + GenerateAdapterGenConstants.LS
				+ "   " + "System.out.println(\"Creating default EpicMessage.\");" + GenerateAdapterGenConstants.LS
				+ "   " + "em = new EpicMessage(\"TEST2\", null);" + GenerateAdapterGenConstants.LS
				+ "   " + "em.setBodyData(file_input);" + GenerateAdapterGenConstants.LS
				+ "   " + "em.setBodyType(\"DEFAULT\");" + GenerateAdapterGenConstants.LS
				+ "   " + "em.setBodyCategory(\"DEFAULT\");" + GenerateAdapterGenConstants.LS
				+ "   " + "data = file_input;" + GenerateAdapterGenConstants.LS
				+ "} else {" + GenerateAdapterGenConstants.LS
				+ "   " + "System.out.println(\"Creating EpicMessage from input file.\");" + GenerateAdapterGenConstants.LS
				+ "   " + "em = new EpicMessage(file_input);" + GenerateAdapterGenConstants.LS
				+ "   " + "data = em.getBodyData();" + GenerateAdapterGenConstants.LS
				+ "}" + GenerateAdapterGenConstants.LS
				);
            out.decrementIndent();
			// With no file, data stays null, so the first case of each pair passes null to
			// transformToTDC.
			out.print("} else {" + GenerateAdapterGenConstants.LS
				+ "   " + "System.out.println(\"Creating default EpicMessage.\");" + GenerateAdapterGenConstants.LS
				+ "   " + "em = new EpicMessage(\"TEST2\", null);" + GenerateAdapterGenConstants.LS
				+ "   " + "em.setBodyType(\"DEFAULT\");" + GenerateAdapterGenConstants.LS
				+ "   " + "em.setBodyCategory(\"DEFAULT\");" + GenerateAdapterGenConstants.LS
				+ "}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				);

			out.print(className + " testdriver = new " + className + "();" + GenerateAdapterGenConstants.LS
				+ "switch (option) {" + GenerateAdapterGenConstants.LS
				);
            out.incrementIndent();


			
			// loop through the flows and generate the option statemets
			// based upon the input data types
			int switch_count = 1;
			// Nothing here sets gotTry to true, so the IOException catch below is never emitted.
			boolean gotTry = false;
			for ( int execInx = 0; execInx < xExecuteMethodNames.size(); execInx++ ) {
                Vector termDataVec = (Vector) xInputTermData.elementAt(execInx);
                for ( int termInx = 0; termInx < termDataVec.size(); termInx++ ) {
                    InputTerminalData itd = (InputTerminalData)termDataVec.elementAt(termInx);
					String termName = itd.getTermName();
					MessageInstance msgInst = itd.getMsgInstance();
					// This first case turns the raw data string into the terminal type through its
					// Mapper. It then attaches the EpicMessage as context before calling the
					// execute method.
					out.print("case " + switch_count++ + ":" + GenerateAdapterGenConstants.LS
						+ "{" + GenerateAdapterGenConstants.LS
						+ "   " + termName + "Mapper tdc = new " + termName + "Mapper();" + GenerateAdapterGenConstants.LS
						+ "   " + termName + " inData = null;" + GenerateAdapterGenConstants.LS
						);
					out.print("   inData = (" + termName + ")tdc.transformToTDC(data);" + GenerateAdapterGenConstants.LS);
					out.print("   inData.setContext(em);" + GenerateAdapterGenConstants.LS
						+ "   " + termName + " outData = null;" + GenerateAdapterGenConstants.LS
						+ "   " + "try {" + GenerateAdapterGenConstants.LS
					  	+ "   " + "   " + "outData = testdriver." + xExecuteMethodNames.elementAt(execInx) + "(inData);" 
					  	+ GenerateAdapterGenConstants.LS
					  	+ "   " + "} catch (Throwable exc) {" + GenerateAdapterGenConstants.LS
					  	+ "   " + "   " + "System.out.println(\"Received exception calling " + xExecuteMethodNames.elementAt(execInx) +
					    	" \" + exc);" + GenerateAdapterGenConstants.LS
					  	+ "   " + "}" + GenerateAdapterGenConstants.LS
					  	+ "   " + "break;" + GenerateAdapterGenConstants.LS
					  	+ "}" + GenerateAdapterGenConstants.LS
					  );
				  	
					// The second case calls the non-TDC method. getNonTDCMethodArgs fills
					// paramObjs with the argument types and may replace the method name.
					Vector paramObjs = new Vector();
					String methodArgs = (String) xExecuteMethodNames.elementAt(execInx);
					methodArgs = getNonTDCMethodArgs(itd, methodArgs, paramObjs);
                	out.print("case " + switch_count++ + ":" + GenerateAdapterGenConstants.LS + "{" + GenerateAdapterGenConstants.LS);
					String objectData = "";
					String methodParam = "";
					if (paramObjs.size() > 0)
						methodParam = (String)paramObjs.get(0);
				  	
					// A single argument that is not a String or primitive wrapper is treated as a
					// generated object. Its fields are set one by one from -p1, -p2, ... in member
					// order, skipping Class-typed and array members.
					if (paramObjs.size() == 1 && 
						!("java.lang.String".equals(methodParam)
						|| "java.lang.Integer".equals(methodParam)
						|| "java.lang.Float".equals(methodParam)
						|| "java.lang.Double".equals(methodParam)
						|| "java.lang.Boolean".equals(methodParam)
						|| "java.lang.Long".equals(methodParam)
						|| "java.lang.Short".equals(methodParam)
						|| "java.lang.Character".equals(methodParam)
						|| "java.lang.Byte".equals(methodParam)
						|| "int".equals(methodParam)
						|| "float".equals(methodParam)
						|| "double".equals(methodParam)
						|| "boolean".equals(methodParam)
						|| "long".equals(methodParam)
						|| "short".equals(methodParam)
						|| "char".equals(methodParam)
						|| "byte".equals(methodParam) ) ) {

				  		objectData = "obj";
				  		// Instantiate a local java object of the given name and then read the -p<x> 
                    	// parameters and set them as the fields of the object
				  		out.print("   " + methodParam + " obj = new " + methodParam + "();" + GenerateAdapterGenConstants.LS);
						int customCount = 0;
                    	NodeList cNL = 
                    		msgInst.getCompoundType().getElementsByTagName("MRTypeMember");
						for (int i = 0, length = cNL.getLength(); i < length; i++) {
                            Element type = GeneratorHelper.resolveTypeMember(xModel, 
							                                                 (Element)cNL.item(i));
				  			String dataType = JavaGeneratorHelper.getNativeType(type);
							boolean isArray = isElementArray(type);
							// The skipped members must match the ones skipped in printHelp, so
							// that each -pN refers to the same field in the help text and in the
							// code.
							if ( "java.lang.Class".equals(dataType) || isArray )
								continue;
							else {
				  				customCount++;
								out.print("   String param" + customCount + " = AdapterUtil.getParameterValue(\"-p" + customCount + 
										  "\", args);" + GenerateAdapterGenConstants.LS +
							  		"   " + "if ((param" + customCount + " != null) && (!\"\".equals(param" + customCount + "))) {" + 
								  	GenerateAdapterGenConstants.LS);
								// A field of any type not listed below gets no assignment. Its -pN
								// value is still read but is ignored.
								String mmValue = null;
								if ("java.lang.String".equals(dataType)) {
									mmValue = "param" + customCount;
								} else if ("int".equals(dataType)) {
									mmValue = "new Integer(param" + customCount + ").intValue()";
								} else if ("java.lang.Integer".equals(dataType)) {
									mmValue = "new Integer(param" + customCount + ")";
								} else if ("double".equals(dataType)) {
									mmValue = "new Double(param" + customCount + ").doubleValue()";
								} else if ("java.lang.Double".equals(dataType)) {
									mmValue = "new Double(param" + customCount + ")";
								} else if ("float".equals(dataType)) {
									mmValue = "new Float(param" + customCount + ").floatValue()";
								} else if ("java.lang.Float".equals(dataType)) {
									mmValue = "new Float(param" + customCount + ")";
								} else if ("long".equals(dataType)) {
									mmValue = "new Long(param" + customCount + ").longValue()";
								} else if ("java.lang.Long".equals(dataType)) {
									mmValue = "new Long(param" + customCount + ")";
								} else if ("short".equals(dataType)) {
									mmValue = "new Short(param" + customCount + ").shortValue()";
								} else if ("java.lang.Short".equals(dataType)) {
									mmValue = "new Short(param" + customCount + ")";
								} else if ("byte".equals(dataType)) {
									mmValue = "new Byte(param" + customCount + ").byteValue()";
								} else if ("java.lang.Byte".equals(dataType)) {
									mmValue = "new Byte(param" + customCount + ")";
								} else if ("boolean".equals(dataType)) {
									mmValue = "new Boolean(param" + customCount + ").booleanValue()";
								} else if ("java.lang.Boolean".equals(dataType)) {
									mmValue = "new Boolean(param" + customCount + ")";
								} else if ("char".equals(dataType)) {
									// Only the first character of the parameter is used. An empty
									// value never reaches here because of the emptiness check in
									// the generated if.
									mmValue = "new Character(param" + customCount + ".charAt(0)).charValue()";
								} else if ("java.lang.Character".equals(dataType)) {
									mmValue = "new Character(param" + customCount + ".charAt(0))";
								}
								if ( null != mmValue ) {
									String methodName = JavaGeneratorHelper.getWriteAccessor(type, "obj", mmValue, true);
				                	out.print("      " + methodName + ";" + GenerateAdapterGenConstants.LS);
								}
								out.print("   }" + GenerateAdapterGenConstants.LS);
							}
				  		}
				  	} else if (paramObjs.size() == 1 && 
								"java.lang.String".equals(methodParam) ) {
						objectData = "data";
				  		out.incrementIndent();
						out.print("if (!useFile) {" + GenerateAdapterGenConstants.LS 
							+ "   " + "String param1 = AdapterUtil.getParameterValue(\"-p1\", args);" + GenerateAdapterGenConstants.LS
							+ "   " + "if ((param1 != null) && (!\"\".equals(param1))) {" + GenerateAdapterGenConstants.LS
							+ "   " + "   " + "data = param1;" + GenerateAdapterGenConstants.LS
							+ "   " + "}" + GenerateAdapterGenConstants.LS
							+ "} " + GenerateAdapterGenConstants.LS
							);
				  		out.decrementIndent();
				  	} else if ( paramObjs.size() > 0 ) {
						objectData = "";
						for (int argInx = 0; argInx < paramObjs.size(); argInx++) {
							methodParam = (String)paramObjs.get(argInx);
							String stringParam = null;
							String transValue = null;
							if ( "java.lang.String".equals(methodParam) ) {
								stringParam = "null";
								transValue = "param" + (argInx + 1);
							} else if ("int".equals(methodParam)) {
								stringParam = "0";
								transValue = "new Integer(param" + (argInx + 1) + ").intValue()";
							} else if ("java.lang.Integer".equals(methodParam)) {
								stringParam = "null";
								transValue = "new Integer(param" + (argInx + 1) + ")";
							} else if ("double".equals(methodParam)) {
								stringParam = "0.0";
								transValue = "new Double(param" + (argInx + 1) + ").doubleValue()";
							} else if ("java.lang.Double".equals(methodParam)) {
								stringParam = "null";
								transValue = "new Double(param" + (argInx + 1) + ")";
							} else if ("float".equals(methodParam)) {
								stringParam = "0.0";
								transValue = "new Float(param" + (argInx + 1) + ").floatValue()";
							} else if ("java.lang.Float".equals(methodParam)) {
								stringParam = "null";
								transValue = "new Float(param" + (argInx + 1) + ")";
							} else if ("long".equals(methodParam)) {
								stringParam = "0L";
								transValue = "new Long(param" + (argInx + 1) + ").longValue()";
							} else if ("java.lang.Long".equals(methodParam)) {
								stringParam = "null";
								transValue = "new Long(param" + (argInx + 1) + ")";
							} else if ("short".equals(methodParam)) {
								stringParam = "0";
								transValue = "new Short(param" + (argInx + 1) + ").shortValue()";
							} else if ("java.lang.Short".equals(methodParam)) {
								stringParam = "null";
								transValue = "new Short(param" + (argInx + 1) + ")";
							} else if ("byte".equals(methodParam)) {
								stringParam = "0";
								transValue = "new Byte(param" + (argInx + 1) + ").byteValue()";
							} else if ("java.lang.Byte".equals(methodParam)) {
								stringParam = "null";
								transValue = "new Byte(param" + (argInx + 1) + ")";
							} else if ("boolean".equals(methodParam)) {
								stringParam = "false";
								transValue = "new Boolean(param" + (argInx + 1) + ").booleanValue()";
							} else if ("java.lang.Boolean".equals(methodParam)) {
								stringParam = "null";
								transValue = "new Boolean(param" + (argInx + 1) + ")";
							} else if ("char".equals(methodParam)) {
								stringParam = "0";
								transValue = "new Character(param" + (argInx + 1) + ".charAt(0)).charValue()";
							} else if ("java.lang.Character".equals(methodParam)) {
								stringParam = "null";
								transValue = "new Character(param" + (argInx + 1) + ".charAt(0))";
							}
							// A type outside the list is declared as null, because arg_N is
							// still referenced in the call below.
							if ( null == stringParam )
								stringParam = "null";
							  	out.print("   " + methodParam + " arg_" + argInx + " = " + stringParam + ";" + GenerateAdapterGenConstants.LS);
							  // Set the values to String arguments and then read the -p<x> parameters 
                        	  // and set them as the Strings
				  			out.print("   String param" + (argInx + 1) + 
										  " = AdapterUtil.getParameterValue(\"-p" + (argInx + 1) + 
										  "\", args);" + GenerateAdapterGenConstants.LS +
								  	"   " + "if ((param" + (argInx + 1) + " != null) && (!\"\".equals(param" + 
								  		(argInx + 1) + "))) {" + 
									GenerateAdapterGenConstants.LS);
							if ( null != transValue )
				  				out.print("      arg_" + argInx + " = " + transValue + ";" + GenerateAdapterGenConstants.LS);
							out.print("   }" + GenerateAdapterGenConstants.LS);
						}
				  	}

					out.print("   try {" + GenerateAdapterGenConstants.LS
							  + "   " + "   " + "testdriver." + methodArgs
                              + "(" );
					// An empty objectData means positional arg_N arguments are passed. Otherwise
					// the single obj or data variable is passed.
					if( objectData.equals("") ) {
						for (int argInx = 0; argInx < paramObjs.size(); argInx++) {
							if ( argInx > 0 )
								out.print(", ");
							out.print("arg_" + argInx);
						}
					} else {
						out.print(objectData);
					}
					out.print(");" 
                              + GenerateAdapterGenConstants.LS);
					out.print("   " + "} catch (Throwable exc) {" + GenerateAdapterGenConstants.LS
						+ "   " + "   " + "System.out.println(\"Received exception calling " 
                        + xExecuteMethodNames.elementAt(execInx) + 
					    	" \" + exc);" + GenerateAdapterGenConstants.LS
					  	+ "   " + "}" + GenerateAdapterGenConstants.LS
					 	+ "   " + "break;" + GenerateAdapterGenConstants.LS
						+ "}" + GenerateAdapterGenConstants.LS
					  );
				}
			}
			
			out.print("default:" + GenerateAdapterGenConstants.LS
				+ "   " + "printHelp();" + GenerateAdapterGenConstants.LS
				+ "   " + "return;" + GenerateAdapterGenConstants.LS
			);
            out.decrementIndent();
			out.print("} // end switch" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				);
			
            out.decrementIndent();
			out.print("} catch (AdapterException aE) {" + GenerateAdapterGenConstants.LS
				+ "   " + "System.out.println(\"Adapter Exception returned:\" + aE);" + GenerateAdapterGenConstants.LS
				+ "} catch (MQAOException mqaoE) {" + GenerateAdapterGenConstants.LS
				+ "   " + "System.out.println(\"MQAO Exception returned:\" + mqaoE);" + GenerateAdapterGenConstants.LS
				+ "} catch (AdapterRuntimeException arE) {" + GenerateAdapterGenConstants.LS
				+ "   " + "System.out.println(\"Adapter Runtime Exception returned: \" + arE);" + GenerateAdapterGenConstants.LS
				);
			if ( gotTry ) {
				out.print("} catch (IOException ioE) {" + GenerateAdapterGenConstants.LS
				  + "   " + "System.out.println(\"IOException returned: \" + ioE);" + GenerateAdapterGenConstants.LS
				  );
			}
			out.print("}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				);
            out.decrementIndent();
			out.print("} /* end main() */" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS);
            out.decrementIndent();
  			out.print("} // End class " +  className + GenerateAdapterGenConstants.LS);
			
        } catch (Exception e) {
           
            GeneratorHelper.createAndThrowToolsModelException(e);
            
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }
    }

    /**
     * Creates a Java source file for the Session bean implementation adapter represented by this generator.
     */
    public void writeSessionBean() {

        IndentablePrintWriter out = null;
        try {

			String className = getAdapterBeanClassname() + "Bean";

		    String filename = getPackageDirectoryName() + className + ".java";

        try {
           		
                // The bean class is <class>Bean. The deployment XML names it as the
                // enterprise-bean, and the remote interface uses the bare class name.
                out = new IndentablePrintWriter(new FileOutputStream(filename));

                // if we didn't have enough privileges to 
                // create the file, this will pick it up
                if (!(new File(filename)).exists()) {
                    throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                        new Object[] {filename}));
                }

            } catch (IOException e) {

                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                    new Object[] {filename}));
            }
			
			// Write the appropriate prologue
			printPackageStatement(out);
			out.print(getAdapterPrologue(className, 
				"java", xElement, xGenTime));

			out.flush();

			printImports(out);
			String packageName = getPackageName();
			if ( ! "".equals(packageName) ) {
				packageName = packageName + ".";
			}				
			out.print("import "
				+ packageName
				+ "message"
				+ ".*;"
				+ GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
			);
			
  			out.print( "public class " + className + " implements SessionBean {" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
			);

			
            out.incrementIndent();

			printConstants(out);
			// These methods are the EJB calls gathered from every top-level navigator, in model
			// order.
			out.print(xExecuteMethods.toString());

			// standard session bean methods
			out.print("/**" + GenerateAdapterGenConstants.LS
				+ " * ejbActivate method comment" + GenerateAdapterGenConstants.LS
				+ " * @exception java.rmi.RemoteException The exception description." + GenerateAdapterGenConstants.LS
				+ " */" + GenerateAdapterGenConstants.LS
				+ "public void ejbActivate() throws java.rmi.RemoteException {}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "/**" + GenerateAdapterGenConstants.LS
				+ " * ejbCreate method comment" + GenerateAdapterGenConstants.LS
				+ " * @exception javax.ejb.CreateException The exception description." + GenerateAdapterGenConstants.LS
				+ " * @exception java.rmi.RemoteException The exception description." + GenerateAdapterGenConstants.LS
				+ " */" + GenerateAdapterGenConstants.LS
				+ "public void ejbCreate() throws javax.ejb.CreateException, java.rmi.RemoteException {}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "/**" + GenerateAdapterGenConstants.LS
				+ " * ejbPassivate method comment" + GenerateAdapterGenConstants.LS
				+ " * @exception java.rmi.RemoteException The exception description." + GenerateAdapterGenConstants.LS
				+ " */" + GenerateAdapterGenConstants.LS
				+ "public void ejbPassivate() throws java.rmi.RemoteException {}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "/**" + GenerateAdapterGenConstants.LS
				+ " * ejbRemove method comment" + GenerateAdapterGenConstants.LS
				+ " * @exception java.rmi.RemoteException The exception description." + GenerateAdapterGenConstants.LS
				+ " */" + GenerateAdapterGenConstants.LS
				+ "public void ejbRemove() throws java.rmi.RemoteException {}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "/**" + GenerateAdapterGenConstants.LS
				+ " * getSessionContext method comment" + GenerateAdapterGenConstants.LS
				+ " * @return javax.ejb.SessionContext" + GenerateAdapterGenConstants.LS
				+ " */" + GenerateAdapterGenConstants.LS
				+ "public javax.ejb.SessionContext getSessionContext() {" + GenerateAdapterGenConstants.LS
				+ "   " + "return mySessionCtx;" + GenerateAdapterGenConstants.LS
				+ "}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				+ "/**" + GenerateAdapterGenConstants.LS
				+ " * setSessionContext method comment" + GenerateAdapterGenConstants.LS
				+ " * @param ctx javax.ejb.SessionContext" + GenerateAdapterGenConstants.LS
				+ " * @exception java.rmi.RemoteException The exception description." + GenerateAdapterGenConstants.LS
				+ " */" + GenerateAdapterGenConstants.LS
				+ "public void setSessionContext(javax.ejb.SessionContext ctx) throws java.rmi.RemoteException {" + GenerateAdapterGenConstants.LS
				+ "   " + "mySessionCtx = ctx;" + GenerateAdapterGenConstants.LS
				+ "}" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
				);

			
            
            // The closing brace is printed after the indent drops, so it lines up with the class
            // declaration.
            out.decrementIndent();
  			out.print(GenerateAdapterGenConstants.LS + "} // End class " +  className + GenerateAdapterGenConstants.LS);

        } catch (Exception e) {
         
            GeneratorHelper.createAndThrowToolsModelException(e);
            
        } finally {
            if (out != null) {
            	out.flush();
           	    out.close();
            }
        }
    }

    /**
     * Creates a Java source file for the Session bean exception represented by this generator.
     */
    public void writeSessionBeanException() {

        IndentablePrintWriter out = null;
        try {

			// The exception class is written for the EJB, but nothing in this generator's output
			// throws or refers to it.
			String className = getAdapterBeanClassname() + "Exception";

		    String filename = getPackageDirectoryName() + className + ".java";

            try {
                out = new IndentablePrintWriter(new FileOutputStream(filename));

            // if we didn't have enough privileges to 
            // create the file, this will pick it up
            if (!(new File(filename)).exists()) {
                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                    new Object[] {filename}));
            }

            } catch (IOException e) {
                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                    new Object[] {filename}));
            }
			
			// Write the appropriate prologue
			printPackageStatement(out);
			out.print(getAdapterPrologue(className, 
				"java", xElement, xGenTime));

			out.flush();
			
  			out.print( "/**" + GenerateAdapterGenConstants.LS
				+ " * This is an Exception thrown by the Enterprise Java Bean" + GenerateAdapterGenConstants.LS
				+ " */" + GenerateAdapterGenConstants.LS
				+ "public class " + className + " extends Exception {" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS				
			);
			
            out.incrementIndent();

			out.print("public "
				+ className + "(java.lang.String s)" + " {" + GenerateAdapterGenConstants.LS
				+ "   " + "super(s);" + GenerateAdapterGenConstants.LS
				+ "}" + GenerateAdapterGenConstants.LS
				);
			
            out.decrementIndent();

  			out.print("} // End class " +  className + GenerateAdapterGenConstants.LS);

        } catch (Exception e) {
           
            GeneratorHelper.createAndThrowToolsModelException(e);
            
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }
    }

    /**
     * Creates a Java source file for the Session bean home represented by this generator.
     */
    public void writeSessionBeanHome() {

        IndentablePrintWriter out = null;
        try {

			String className = getAdapterBeanClassname() + "Home";

		    String filename = getPackageDirectoryName() + className + ".java";

            try {
                out = new IndentablePrintWriter(new FileOutputStream(filename));

                // if we didn't have enough privileges to 
                // create the file, this will pick it up
                if (!(new File(filename)).exists()) {
                    throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                        new Object[] {filename}));
                }

            } catch (IOException e) {

                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
                    new Object[] {filename}));
            }
			
			// Write the appropriate prologue
			printPackageStatement(out);
			out.print(getAdapterPrologue(className, 
				"java", xElement, xGenTime));

			out.flush();
			
  			out.print( "/**" + GenerateAdapterGenConstants.LS
				+ " * This is a Home interface for the Session Bean" + GenerateAdapterGenConstants.LS
				+ " */" + GenerateAdapterGenConstants.LS
				+ "public interface " + className + " extends javax.ejb.EJBHome {" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS				
			);
			
            out.incrementIndent();

            String Package = "";
	        if (getPackageName() != null && !"".equals(getPackageName()))
				Package = getPackageName() + ".";

			// create() returns the remote interface, the bare bean class name. The @return text
			// names the Home class instead.
			out.print("/**" + GenerateAdapterGenConstants.LS
				+ " * create method for a session bean" + GenerateAdapterGenConstants.LS				
				+ " * @return " + Package+className+GenerateAdapterGenConstants.LS
				+ " * @exception javax.ejb.CreateException The exception description." + GenerateAdapterGenConstants.LS
				+ " * @exception java.rmi.RemoteException The exception description." + GenerateAdapterGenConstants.LS
				+ " */" + GenerateAdapterGenConstants.LS
				+ Package + getAdapterBeanClassname() + " create() throws javax.ejb.CreateException," + GenerateAdapterGenConstants.LS
				+ "   " + "   " + "java.rmi.RemoteException;" + GenerateAdapterGenConstants.LS
				+ GenerateAdapterGenConstants.LS
			);
			
            out.decrementIndent();

  			out.print("} // End class " +  className + GenerateAdapterGenConstants.LS);

        } catch (Exception e) {
           
            GeneratorHelper.createAndThrowToolsModelException(e);
            
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }
    }

		/**
		 * Creates a Java source file for the Session bean remote interface represented by this generator.
		 */
		public void writeSessionBeanRemoteInterface() {
	
			IndentablePrintWriter out = null;
			try {
	
				String remoteClassName = getAdapterBeanClassname();
	
				String filename = getPackageDirectoryName() + remoteClassName + ".java";
	
				try {
					out = new IndentablePrintWriter(new FileOutputStream(filename));
	
					// if we didn't have enough privileges to 
					// create the file, this will pick it up
					if (!(new File(filename)).exists()) {
						throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
							new Object[] {filename}));
					}
	
				} catch (IOException e) {
	
					throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
						new Object[] {filename}));
				}
				
				// Write the appropriate prologue
				printPackageStatement(out);
				out.print(getAdapterPrologue(remoteClassName, 
					"java", xElement, xGenTime));
	
				out.flush();
	
				// The remote interface imports the full list, but it does not import the message
				// package that the session bean does.
				printImports(out);
				
				out.print("/**" + GenerateAdapterGenConstants.LS
					+ " * This is an Enterprise Java Bean Remote Interface" + GenerateAdapterGenConstants.LS
					+ " */" + GenerateAdapterGenConstants.LS
					+ "public interface " + remoteClassName + " extends javax.ejb.EJBObject {" + GenerateAdapterGenConstants.LS
					+ GenerateAdapterGenConstants.LS				
				);
				
				out.incrementIndent();
	            // The remote interface declarations come from the same navigators, in the same
	            // order, as the session bean methods.
	            out.print(xInterfaceMethods.toString());
	            
	            out.decrementIndent();
	  			out.print("} // End class " +  remoteClassName + GenerateAdapterGenConstants.LS);
	
			} catch (Exception e) {
			 
				GeneratorHelper.createAndThrowToolsModelException(e);
				
			} finally {
				if (out != null) {
					out.flush();
					out.close();
				}
			}
		}
} /* end class JavaLanguageAdapterGenerator */
