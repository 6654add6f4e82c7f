package com.ibm.mqao.mqab.generators.java;

import static com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants.LS;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.appextensions.GeneralMessage;
import com.ibm.mqao.mqab.appextensions.ProgressCancel;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.MQAOFormat;
import com.ibm.mqao.mqab.generators.model.AdapterComponent;
import com.ibm.mqao.mqab.generators.model.AdapterComponentInterface;
import com.ibm.mqao.mqab.generators.model.ComponentConnection;
import com.ibm.mqao.mqab.generators.model.DataContextComponent;
import com.ibm.mqao.mqab.generators.model.MapComponent;
import com.ibm.mqao.mqab.generators.model.MessageInstance;
import com.ibm.mqao.mqab.generators.model.NavigatorComponent;
import com.ibm.mqao.mqab.generators.model.Terminal;
import com.ibm.mqao.mqab.generators.model.TerminalComponent;
import com.ibm.mqao.mqab.generators.model.TypeInstanceContainer;
import com.ibm.mqao.mqab.generators.model.java.JavaAdapterComponentInterface;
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
 * Generate Java implementation for Adapter and data-structures required by it.
 */
public class JavaLanguageNavigatorGenerator
  extends AdapterGenerator
  implements GenerateJavaLanguageAdapterGenConstants {

  private static final String copyright =
"Licensed Material - Property of IBM \n" +
"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with IBM Corp.";

  /** Package to be used for Java Code Generation */
  protected String xPackage   = null;

  /** List of java imports to be used */
  protected Vector xImports = null;

  /** The internal name of this navigator */
  protected String  xFunctionName = null;

  /** The application name specified as a parameter to this navigator. */
  protected String xApplicationName = null;

  /** True when EJB code is to be generated. */
  protected Boolean xGenerateEJB = null;

  /** True when Classic code is to be generated. */
  protected Boolean xGenerateClassic = null;

  /** True when Native code is to be generated. */
  protected Boolean xGenerateNative = null;

  /** Contains Java structures required by Java Wrapper for this Adapter. */
  protected Hashtable xJavaStructures = new Hashtable();

  /** Java code generation getter functions for C structures */
  protected Hashtable xCGetterSources = new Hashtable();

  /** Is XMLIJ generation required for this adapter */
  protected boolean xIsXMLIncluded = false;

  /** Is OAGIJ structure copy required for this adapter */
  protected boolean xIsOAGIncluded = false;

  /** Is ENAIJ structure copy required for this adapter */
  protected boolean xIsENAIncluded = false;

  /** Whether trace support is included */
  protected boolean xIsTraceIncluded = true;

  /** This is the Base function-declaration generated from model */
  protected String  xBaseDeclaration = null;

  /** This is the JavaWrapperTemplate */
  protected JavaWrapperTemplate xJavaWrapperTemplate = null;

  /**
   * This Stack holds all the files that have been created during generation.
   * Each element in the stack is an absolute filename.
   */
  protected Stack xCreatedFiles = new Stack();

  /** The name of the directory that this navigator will be generated to. */
  protected String xPackageDir   = null;

  /** The package statement to be written to files of this namespace */
  protected String xPackageStatement = null;

  /**
   * The name of the Java Class for the Adapter-Bean.  This is derived
   * from the "filename" attribute.
   */
  protected String xAdapterBeanClassname = null;

  /** Shared instance returned by getInstance() */
  private static JavaLanguageNavigatorGenerator xNavGenInstance = null;

  /** Parent Generator associated with this NavigatorGenerator */
  private AdapterGenerator xParentGenerator;
  
  /** XML data for adapter bean */
  private XMLRecord xmlfile;

  /** Component type elements of the inner navigators */
  protected Vector xInnerNavigators = new Vector();

  /**
   * Construct a navigator generator for Java.
   */
  protected JavaLanguageNavigatorGenerator() {
    // Loads the Java-generator message bundle and passes it to the inherited setMessages; warnings
    // such as AQM0003 and AQM0004 below read it through xMessages.
    setMessages(
      ResourceBundle.getBundle("com.ibm.mqao.mqab.generators.java.JavaGeneratorMessages"));
    // Each construction replaces the shared instance, so getInstance returns the most recently
    // constructed generator, not necessarily the first one.
    xNavGenInstance = this;
  }

  public TypeInstanceContainer addExpandedMessage(MessageInstance message)
    throws Exception {
    // Expanded messages live in the parent generator, so all navigators of one adapter share one
    // cache; setParentGenerator must have been called first, as xParentGenerator is dereferenced
    // directly.
    return xParentGenerator.addExpandedMessage(message);
  }

  public TypeInstanceContainer addExpandedMessage(Element msg)
    throws Exception {
    return xParentGenerator.addExpandedMessage(msg);
  }

  /**
   * This method appends the component type element of the given Navigator
   * to the list of inner navigators.
   */
  public void addInnerNavigator(Element e) {
    // Only records the element; writeAdapterComponents calls this for every navigator type other
    // than the top-level one, and getInnerNavigators hands back this same Vector.
    xInnerNavigators.addElement(e);
  }

  public String addUniqueName(String name, Object data){
    // The name is turned into a valid Java identifier before the inherited uniqueness check, and
    // the caller receives whatever name the superclass reserves, which can differ from the
    // argument.
    return super.addUniqueName(JavaGeneratorHelper.makeValidName(name), data);
  }

  public String addUniqueName(String name, Element e) {
    return super.addUniqueName(JavaGeneratorHelper.makeValidName(name), e);
  }

  public AdapterComponentInterface createClass(Element e)
    throws Exception {
    // Each factory wraps the model element in its Java-specific component with this generator as
    // owner, so the component can call back for names, package and type information.
    return new JavaClassComponent(this, e);
  }

  public AdapterComponentInterface createCommand(Element e)
    throws Exception  { return new JavaCommandComponent(this, e); }

  public AdapterComponentInterface createDataContext(Element e)
    throws Exception   { return new JavaDataContextComponent(this, e); }

  public AdapterComponentInterface createDecision(Element e)
    throws Exception { return new JavaDecisionComponent(this, e); }

  public AdapterComponentInterface createIteration(Element e)
    throws Exception    { return new JavaIterationComponent(this, e); }

  void createJavaWrapper() throws Exception {
    Trace trace = Trace.getTraceObject();
    trace.logNamedDebugEntry(this,"createJavaWrapper");

    // Reports the wrapper file path on the primary status line before anything is written.
    updatePrimaryStatus("JAVAWRAP",
      new Object[]{getFullFileName() + ".java"});
    PrintWriter out = null;
    String namespaceName="";
    // The prefix keeps its trailing dot, e.g. package 'app.gen' gives 'app.gen.', and stays empty
    // for the default package so the template gets no leading dot.
    if(getPackageName().length()>0) namespaceName = getPackageName() + '.';

    // Construct replacement parameters
    Object[] parms = {
      getFileName(), getFileName(), getAttributes().get("function"),
      namespaceName, getApplicationName()
    };

    // Generate formatted JavaWrapper
    String buf = getJavaWrapperTemplate().getString("JavaWrapperWithDriver");
    // Fills the JavaWrapperWithDriver template with, in order: the file name twice, the 'function'
    // attribute, the package prefix and the application name; getApplicationName throws if the
    // application attribute is missing or empty.
    buf = MQAOFormat.format(buf, parms);

    try{
      // FileOutputStream without an append flag truncates, so an existing wrapper file of the same
      // name is replaced.
      out = new PrintWriter(new FileOutputStream(getFullFileName() + ".java"));
    }catch(IOException e){}

    // Write Package statement if any
    if (getPackageName().length() > 0) {
        // The package statement must come first in a Java source file, so it is written before the
        // prologue comment and the template body.
        out.print("package " + getPackageName() + ";" + LS);
    }

    // The prologue comment names the wrapper file, the root element tag and label, and the
    // generation time.
    out.print(getAdapterPrologue(getFileName(), "java", xElement, xGenTime));
    out.print(buf);
    out.flush();
    out.close();

    trace.logNamedDebugExit(this,"createJavaWrapper");
  }

  public AdapterComponentInterface createMap
    (Element e) throws Exception{
  return new JavaMapComponent(this, e);
}

  public AdapterComponentInterface createNavigator
    (Element e) throws Exception{
  return new JavaNavigatorComponent(this, e);
}

  /**
   * Order matters: xml_SetupXML must build the empty record tree before writeAdapterComponents
   * adds nodes to it, the adapter bean follows the component classes, and xml_WriteFile serialises
   * the tree only after every component has been added.
   */
  void createSource()
    throws Exception {

    Trace trace=Trace.getTraceObject();

    trace.logNamedDebugEntry(this,"createSource()");

    // This path is only shown in the status message; xml_WriteFile uses the same directory and
    // class name with an .xml suffix.
    String filePath = getPackageDirectoryName() + ((JavaNavigatorComponent)xNavigator).getJavaClassName() + ".java";
    updatePrimaryStatus("SOURCE", new Object[]{filePath});
    try{
      xml_SetupXML();
      writeAdapterComponents();
      writeAdapterBean();
      xml_WriteFile();
    }finally{
     // The exit trace is logged whether the steps succeed or throw.
     trace.logNamedDebugExit(this,"createSource()");
    }
  }

  public AdapterComponentInterface createTerminal
    (Element e) throws Exception{
  return new JavaTerminalComponent(this, e);
}

  public void generateImplementation()
    throws Exception {
    Trace trace=Trace.getTraceObject();

    trace.logNamedDebugEntry(this,"generateImplementation()");

    // Steps run in a fixed order: the wrapper for target adapters only, command classes when
    // genclassic is true, TDC and mapper classes when genejb is true, then the navigator's own
    // sources; each flag getter throws if its attribute is missing or empty.
    try{
      // ensure these get initialised.
      getFunctionName();

      // Javawrapper is only written out for TargetAdapters
      if (isTargetAdapter()) createJavaWrapper();

      if (getGenerateClassic()) {
      	writeClassicComponents();
      }
      if (getGenerateEJB()) {
      	writeInputTDCs();
         writeTDCMappers();
      }

      createSource();
    }catch(Exception x){
      // delete any created files
      while(!xCreatedFiles.empty()){
        // On any failure every path still on xCreatedFiles is popped and deleted, leaving the
        // stack empty; a SecurityException on one file is ignored and deletion goes on with the
        // next.
        File file = new File((String)xCreatedFiles.pop());
        try{
          file.delete();
        }catch(SecurityException e){ /* Do Nothing*/ }
      }
      // The caught exception is rethrown unchanged after the cleanup, so callers see the original
      // cause and type.
      throw x; // throw it back
    }finally{
     trace.logNamedDebugExit(this,"generateImplementation()");
    }
  }

  /**
   * Computed once and cached. The 'filename' attribute must be present; e.g. 'OrderAdapter.java'
   * loses its five-character '.java' suffix to give 'OrderAdapter' before makeValidClassName is
   * applied, while a name without that suffix is passed on whole.
   */
  public String getAdapterBeanClassname() {
    if (xAdapterBeanClassname==null) {
      String fileName = (String)getAttributes().get("filename");
      if (fileName.endsWith(".java"))
        fileName = fileName.substring(0, fileName.length()-5);
      xAdapterBeanClassname =
        JavaGeneratorHelper.makeValidClassName(fileName);
    }
    return xAdapterBeanClassname;
  }

  /**
   * This is the method to use to obtain the name of the Java exception
   * thrown by the Adapter Bean.
   * Return the exception including <namespace>
   */
  public String getAdapterExceptionName() {
    // Built from the parent adapter generator rather than this navigator, so every navigator of
    // one adapter uses the same exception class; e.g. bean class Orders in package 'app.gen' gives
    // 'app.gen.OrdersException', and a null or empty package gives 'OrdersException'.
    JavaLanguageAdapterGenerator parent = getParentGenerator();
    String name = parent.getAdapterBeanClassname() + "Exception";
    String namespace = parent.getPackageName();
    namespace = (namespace != null && namespace.length() > 0) ? namespace + "." : "";
    return namespace + name;
  }

  /**
   * Returns the additional headers required for the adapter.
   * @return an Enumeration of Strings representing header filenames.
   */
  protected Enumeration getAdapterHeaders() {
    // Returns an empty enumeration: nothing is ever added to ret.
    Vector ret = new Vector();

    isTargetAdapter();

    return ret.elements();
  }

  /**
   * Static so it can be called without a generator instance. It fills the PROLOGUE text with the
   * file name plus extension (e.g. 'Foo' and 'java' give 'Foo.java'), the element's tag in upper
   * case, its xmi.label, the generation time and the tag as written, then wraps the result in a
   * comment block.
   */
  public static String getAdapterPrologue(
    String aName, String aFileType, Element xElement, String xGenTime) {

    String epil = JavaGeneratorHelper.getCLanguageString("PROLOGUE");

    Object[] parms = {
       aName+"."+aFileType, xElement.getTagName().toUpperCase(),
       xElement.getAttribute("xmi.label"), xGenTime, xElement.getTagName()
     };

    new MQAOFormat(epil);
    epil = MQAOFormat.format(epil, parms);
    return JavaGeneratorHelper.getCommentBlock(epil);
  }

  /**
   * Cached once found. A missing or empty 'application' attribute is reported as model error
   * AQM_CLAG_GEN_7310, and because nothing is cached in that case, every later call throws again.
   */
  public String getApplicationName() {
    if (xApplicationName == null) {
      xApplicationName = (String)getAttributes().get("application");
      if (xApplicationName == null || "".equals(xApplicationName)) {
        throw new ToolsModelException(xExceptionMessage.getNLSMessage(
          "AQM_CLAG_GEN_7310"));
      }
    }
    return xApplicationName;
  }

  /**
   * Built once, from the first navigator parameter's compound type only. Members with direction
   * 'Return Value' set the return type, the last one winning if there are several, and every other
   * member becomes a 'type label' parameter. E.g. members a (Input, T1), b (Output, T2) and r
   * (Return Value, T3) give 'T3 execute(T1 a, T2 b)', with a line break and indent before b.
   */
  public String getBaseDeclaration() {

    if (xBaseDeclaration == null) {

      // With no parameters at all the declaration is simply 'void execute()', since
      // getFunctionName always returns execute.
      if (xNavigator.getParameters().length > 0) {

        Element compound = xNavigator.getParameters()[0].getCompoundType();
        
        StringBuffer decl = new StringBuffer(getFunctionName() + "(");
        
        String type = "void";
        String sep = "";
        
        // Although named bFirst, the flag becomes true after the first parameter is written, so
        // the separator goes in front of every later parameter and never the first.
        boolean bFirst = false;
        
        NodeList members = compound.getElementsByTagName("MRTypeMember");
        for(int j=0;j< members.getLength();j++){
          Element member = (Element) members.item(j);
          Element memberType = GeneratorHelper.resolveTypeMember(xModel, member);
          String direction = JavaGeneratorHelper.getParameterDirection(member);
          
          if (direction.equals("Return Value")) { 
            type = JavaGeneratorHelper.getNativeType(memberType);
          }
          else {
            if(bFirst) {
              decl.append("," + LS + "   " + "   ");
            }
            decl.append(JavaGeneratorHelper.getNativeType(memberType)+" ");
            decl.append(member.getAttribute("xmi.label"));
            bFirst = true;
          }
        }
        // The return type and a space precede the name and parameter list, which is closed here.
        xBaseDeclaration = type + " " + sep + decl.toString() + ")";
      }else  // no parameters
        xBaseDeclaration = "void "+getFunctionName()+ "()";
    }
    return xBaseDeclaration;
  }

  /**
   * Java Adapter will have a method for each inputterminal receiving data,
   * and one method for inputTerminals receiving triggers.
   * @param Terminal the input terminal for which native access method is required
   * @return javaCode, the code for the method
   */
  public String getEJBAccessCall(Terminal term)
  {
    // Generates an access-bean method execute<Class> that takes and returns the terminal's TDC
    // class <Class><Terminal>TDC and whose body calls instantiateEJB() and then delegates to
    // ejbRef(). E.g. class Order and a terminal named In that makeValidName leaves unchanged give
    // 'public OrderInTDC executeOrder( OrderInTDC input)'.
    StringBuffer javaCode = new StringBuffer();
    String comLabel = ((JavaNavigatorComponent)xNavigator).getJavaClassName();
    String compound = "";
    // The package prefix appears only in the generated javadoc tags; the signature itself uses the
    // simple TDC class name.
    if (getPackageName() != null) {
      compound = getPackageName() + "."; 
    }

    String terminalName = JavaGeneratorHelper.makeValidName(term.getName());
    String methodName = comLabel+terminalName+"TDC";
    // The fully-qualified adapter exception is declared alongside the naming, EJB creation and
    // remote exceptions the generated body can raise.
    String excptnClassName = getAdapterExceptionName();

    javaCode.append(
      "/**" + LS +
      " * AccessBean execute method for "+this.xNavigator.getName()+" microflow" + LS +
      " * @return "+compound+methodName + LS +
      " * @param input "+compound+methodName + LS +   
      " */" 
      + LS +
      "public "+methodName+" execute"+comLabel+"( "+methodName+" input) "+LS+"   "+
      "throws java.rmi.RemoteException, javax.ejb.CreateException, javax.naming.NamingException, "+
      excptnClassName+" {"+LS+LS+"   "+       
      "instantiateEJB();" +LS+"   "+      
      "return ejbRef().execute"+comLabel+"(input);"+LS+  
      "}"+LS 
    );        

   return javaCode.toString();
  }

  /**
   * 
   * @return javaCode, the code for the all method for input terminals
   */
  public String getEJBAccessCalls()
  {
	  // For each input terminal, the TDC-based access method is followed by its native-typed
	  // variant, so the two overloads stay together. With several input terminals, every TDC
	  // method is named execute<Class> and they differ only in their TDC parameter type.
	  StringBuffer javaCode = new StringBuffer();

	  // get all of the navigator's input terminals
	  Terminal[] iterm = ((JavaNavigatorComponent)xNavigator).getInputTerminals();

	  // for each terminal, generate its native accessing method
	  for (int i=0; i<iterm.length; ++i) {    
		  javaCode.append(getEJBAccessCall(iterm[i]));
		  javaCode.append(getNativeAccessCall(iterm[i]));
	  }

	  return javaCode.toString();
  }
  /**
   * Java Adapter will have a method for each inputterminal receiving data,
   * and one method for inputTerminals receiving triggers.
   * @param Terminal the input terminal for which native access method is required
   * @return javaCode, the code for the method
   */
  public String getEJBCall(Terminal term)
  {
    // Generates the bean-side execute method. It creates a new <Class>Adapter, passes the TDC's
    // data to set<Terminal>, copies the TDC context in as the in-context, runs execute(), and
    // returns a new TDC that carries the adapter's out-context and output.
    StringBuffer javaCode = new StringBuffer();
    String comLabel = ((JavaNavigatorComponent)xNavigator).getJavaClassName();
    String compound = "";
    if (getPackageName() != null) {
      compound = getPackageName() + "."; 
    }

    String terminalName = JavaGeneratorHelper.makeValidName(term.getName());
    String methodName = comLabel+terminalName+"TDC";
    String excptnClassName = getAdapterExceptionName();

    javaCode.append(
      "/**" + LS +
      " * execute method for "+xNavigator.getName()+" microflow" + LS +
      " * @return "+compound+methodName + LS +
      " * @param input "+compound+methodName + LS +
      " */" 
    );

    javaCode.append(
      LS+"public "+methodName+" execute"+comLabel+"( "+ methodName+ " input) "+
       "throws "+excptnClassName+" {"+LS
    );

    javaCode.append(
           "   try {" + LS + "   "+ 
           "   " + comLabel  + "Adapter adapter = new "+comLabel + "Adapter();" + LS 
    );       

    // A terminal with no message instance only carries a trigger, so the generated call uses the
    // no-argument setter; otherwise the TDC data is cast to String for the String setter that
    // writeAdapterBean generates.
    if(term.getMessageInstance()==null){ 
        javaCode.append("      adapter.set" + terminalName + "();" + LS);
     } else{
        javaCode.append("      adapter.set" + terminalName + "((String)input.getData());" + LS   );
     }
 
    javaCode.append( "      adapter.setInContext(input.getContext());" + LS  );   

    javaCode.append( "      adapter.execute();" + LS+"   "+  "   "+ methodName + " output = new "+methodName+ "();" +LS  );

    javaCode.append( "      output.setContext(adapter.getOutContext());" + LS );

    javaCode.append( "      output.setData(adapter.getOutput());" + LS +  "   " + "   " + "return output;" +LS   ); 

    // Any Throwable raised in the generated body is rewrapped in the adapter exception, with the
    // class name and message joined by a space, so the throws clause needs only that one type.
    javaCode.append( "   } catch (Throwable t) {" + LS +"   "+  "   "+
                     "throw new " +excptnClassName+"(t.getClass().getName() + \" \" + t.getMessage());"+LS+"   "+"}" +LS+"}"+LS 
     );

   return javaCode.toString();
  }

  /**
   *
   * @return javaCode, the code for the execute method for input terminals
   */
  public String getEJBCalls()
  {
    // Pairs each TDC execute method with getNativeComponent(term, true), the native-typed bean
    // method that uses the same exception conversion.
    StringBuffer javaCode = new StringBuffer();

    // get all of the navigator's input terminals
    Terminal[] iterm = ((JavaNavigatorComponent)xNavigator).getInputTerminals();

    // for each terminal, generate its native accessing method
    for (int i=0; i<iterm.length; ++i) {
      javaCode.append(getEJBCall(iterm[i]));
      javaCode.append(getNativeComponent(iterm[i], true));
    }

    return javaCode.toString();
  }

  /**
   * Java Adapter will have a method for each inputterminal receiving data,
   * and one method for inputTerminals receiving triggers.
   * @param Terminal the input terminal for which native access method is required
   * @return javaCode, the code for the method
   */
  public String getEJBInterfaceDecl(Terminal term)
  {
    StringBuffer javaCode = new StringBuffer();
    String compound = "";
    if (getPackageName() != null) {
      compound = getPackageName() + ".";
    }

    JavaNavigatorComponent nav = (JavaNavigatorComponent)xNavigator;
    String terminalName = JavaGeneratorHelper.makeValidName(term.getName());
    String methodName = nav.getJavaClassName()+terminalName+"TDC";
    String excptnClassName = getAdapterExceptionName();

    // The javadoc repeats the package-qualified TDC name for both the return value and the
    // parameter.
    javaCode.append(
      "/**" + LS +
      " * execute method for "+this.xNavigator.getName()+" microflow" + LS +   
      " * @return "+compound+methodName + LS + 
      " * @param input "+compound+methodName + LS +
      " * @exception String The exception description." + LS +
      " */" 
    );

    // Same signature as getEJBCall, but it ends in ';' and also declares java.rmi.RemoteException,
    // which methods of a remote interface must declare.
    javaCode.append(
      LS+"public "+methodName+" execute"+((JavaNavigatorComponent)xNavigator).getJavaClassName()+"( "+ methodName+ " input)"+LS+"   "+
      "   throws java.rmi.RemoteException, "+excptnClassName+";" +LS 
    );

  return javaCode.toString();
  }

  /**
   * javaCode, the code for the execute method declaration for input terminals
   */
  public String getEJBInterfaceDecls()
  {
    // Declarations are emitted in the same order as getEJBCalls and getEJBAccessCalls, TDC form
    // first, so the interface, bean and access bean line up terminal by terminal.
    StringBuffer javaCode = new StringBuffer();

    // get all of the navigator's input terminals
    Terminal[] iterm = ((JavaNavigatorComponent)xNavigator).getInputTerminals();

    // for each terminal, generate its interface declaration
    for (int i=0; i<iterm.length; ++i) {
       javaCode.append(getEJBInterfaceDecl(iterm[i]));
       javaCode.append(getNativeInterfaceDecl(iterm[i]));
    }
    return javaCode.toString();
  }

  public TypeInstanceContainer getExpandedMessage (MessageInstance message)
    throws Exception {
    return xParentGenerator.getExpandedMessage(message);
  }

  public TypeInstanceContainer getExpandedMessage (Element msg)
    throws Exception {
    return xParentGenerator.getExpandedMessage(msg);
  }

  /**
   * Returns the parent's table itself, shared by every navigator of the adapter.
   */
  public Hashtable getExpandedMessages () {
    return xParentGenerator.getExpandedMessages();
  }

  /** Returns the base function declaration terminated by a semicolon */
  protected String getFunctionDecl() {
    // Adds the terminator to the base declaration, e.g. 'void execute()' becomes 'void execute();'
    // followed by a line separator.
    return
      getBaseDeclaration() + ";" + LS ;
  }

  public String getFunctionName() {
    // The entry point is always named execute; getBaseDeclaration, printAdapterBean and
    // initializeGeneration all build on this name.
    return "execute";
  }

  public boolean getGenerateClassic() {
    // Parsed with the Boolean(String) constructor, so only 'true', in any letter case, counts as
    // true and any other non-empty text such as 'yes' gives false; a missing or empty 'genclassic'
    // attribute throws AQM_CLAG_GEN_7310 instead of defaulting.
    if (xGenerateClassic == null) {
      String value = (String)getAttributes().get("genclassic");
      if (value == null || "".equals(value)) {
        throw new ToolsModelException(xExceptionMessage.getNLSMessage(
          "AQM_CLAG_GEN_7310"));
      }
      xGenerateClassic = new Boolean(value);
    }
    return xGenerateClassic.booleanValue();
  }

  public boolean getGenerateEJB() {
    // Same rule as getGenerateClassic, applied to the 'genejb' attribute.
    if (xGenerateEJB == null) {
      String value = (String)getAttributes().get("genejb");
      if (value == null || "".equals(value)) {
        throw new ToolsModelException(xExceptionMessage.getNLSMessage(
          "AQM_CLAG_GEN_7310"));
      }
      xGenerateEJB = new Boolean(value);
    }
    return xGenerateEJB.booleanValue();
  }

  public boolean getGenerateNative() {
    // Same rule again for the 'gennative' attribute.
    if (xGenerateNative == null) {
      String value = (String)getAttributes().get("gennative");
      if (value == null || "".equals(value)) {
        throw new ToolsModelException(xExceptionMessage.getNLSMessage(
          "AQM_CLAG_GEN_7310"));
      }
      xGenerateNative = new Boolean(value);
    }
    return xGenerateNative.booleanValue();
  }

  /**
   * Identifier returned is used to ensure Generator is appropriate to
   * namespace.
   */
  public String getIdentifier() { return "JavaLanguageAdapterGenerator"; }

  /**
   * Return the vector of all inner navigator component type elements
   */
  public Vector getInnerNavigators() {
    return xInnerNavigators;
  }

  public Vector getInputTerminalData(){
  	// Builds one InputTerminalData per input terminal, in terminal order, each holding the TDC
  	// class name <Class><Terminal>TDC and the terminal's message instance, which may be null.
  	Vector termData = new Vector();

  	JavaNavigatorComponent nav = (JavaNavigatorComponent)xNavigator;

  	// for each input terminal, generate its TDC class name
  	// and record it with the terminal's message instance

  	Terminal[] terms = nav.getInputTerminals();

  	for (int i=0; i<terms.length; ++i) {

   	InputTerminalData iTermData = new InputTerminalData();

  		String terminalName = JavaGeneratorHelper.makeValidName(terms[i].getName());
  	  String methodName = nav.getJavaClassName()+terminalName+"TDC";

  		iTermData.setTermName(methodName);
  		iTermData.setMsgInstance(terms[i].getMessageInstance() );

  		termData.addElement(iTermData);
  	}

  	return termData;
  }

  /**
   * This returns an instance of this Generator.
   */
  public static AdapterGenerator getInstance() {
    // Creates the shared generator lazily; since the constructor also assigns xNavGenInstance, any
    // later construction replaces what this returns.
    if (xNavGenInstance == null) {
      xNavGenInstance = new JavaLanguageNavigatorGenerator();
    }
    return xNavGenInstance;
  }

  public JavaGetterFunction getJavaGetterFunction(String name) {
    // Returns null when no getter has been registered under that name through
    // putJavaGetterFunction.
    return (JavaGetterFunction)xCGetterSources.get(name);
  }

  /**
   * Keyed by the compound-type Element and filled by processCTypes; printAdapterBean looks up each
   * parameter's structure here.
   */
  public Hashtable getJavaStructures() { return xJavaStructures; }

  public JavaWrapperTemplate getJavaWrapperTemplate() {
    // Created on first use and then reused for every wrapper this generator writes.
    if (xJavaWrapperTemplate == null) {
      xJavaWrapperTemplate = new JavaWrapperTemplate();
    }
    return xJavaWrapperTemplate;
  }

  /**
   * Shortens a fully-qualified name against the import list by keeping the shortest remainder left
   * after removing a matching import prefix and its dot. E.g. with 'java.util' imported,
   * 'java.util.Vector' gives 'Vector', and a name matching no import is returned whole. xImports
   * must be built first, which printImports does.
   */
  public String getMinimisedPackage(String input) {
    String result = input;
    String testString;

    Enumeration e = xImports.elements();
    while(e.hasMoreElements()) {
      testString = (String)e.nextElement();

      if(input.startsWith(testString)) { // strip imported package prefix and '.' separator
        testString = input.substring(testString.length()+1, input.length());
        if (testString.length() < result.length())
          result = testString;
      }
    }
    return result;
  }

   /**
    * Java Adapter will have a method for each inputterminal receiving data,
    * and one method for inputTerminals receiving triggers.
    * @param Terminal the input terminal for which native access method is required
    * @return javaCode, the code for the method
    */
   public String getNativeAccessCall(Terminal term)
   {
     // Generates the access-bean method with native argument types for one input terminal. Its
     // body calls instantiateEJB() and then the same-named method on ejbRef(), passing the
     // arguments through in order.
     StringBuffer javaCode = new StringBuffer();

     // extract relevent class-names
     JavaNavigatorComponent nav = (JavaNavigatorComponent)xNavigator;
     String excptnClassName = getAdapterExceptionName(); // fully-qualifies 

     // determine if terminal-instance is string, or Object (& thus mapped)
     MessageInstance instance = term.getMessageInstance();
     String type ="";
     short language=SRC_LANG_UNKNOWN;
     if(instance!=null){
        type = JavaGeneratorHelper.getMessageType(instance);
        language = GeneratorHelper.getSourceLanguage(instance.getCompoundType());
     }
        
     //check to see whether we should get the name used in connect request
     Vector tmp = null;
     String methodName ="";
     Vector inputs = new Vector();
     // Request-style messages, whose name contains '_Request' or whose source language is unknown,
     // take their method name from the message instance and one argument per input member.
     // Otherwise the method is execute<Class> with a single String argument for OAG or XML
     // messages, the message type for others, and no argument when the terminal has no message.
     if(instance!=null&&(instance.getName().indexOf("_Request")!=-1||language==SRC_LANG_UNKNOWN)){
       methodName= getNativeMethodName(instance);
       getNativeInputParameters(instance,inputs, new Vector());
     }else{
        methodName="execute"+ nav.getJavaClassName();
        if(language==SRC_LANG_OAG||language==SRC_LANG_XML)
          inputs.add("java.lang.String");
         else
          if(!type.equals(""))
            inputs.add(type);
      }

     // getNativeReturnInfo returns [object type, return type, member]; only the return type and
     // member are used here.
     tmp = getNativeReturnInfo(instance);
     String retType = (String)tmp.get(1);
     String retMember = (String)tmp.get(2);

     javaCode.append(
       "/**" + LS +
       " * "+methodName+" method for "+this.xNavigator.getName() +" microflow" +LS+
       " * @return "
     );
     // The marker 'XML' with no return member stands for XML text, so it is shown to callers as
     // java.lang.String.
     if (retType.equals("XML")&&retMember.equals(""))
       javaCode.append("java.lang.String"+LS );
     else
       javaCode.append(retType+LS );
     for(int i=0;i<inputs.size();i++)
       javaCode.append(" * @param arg"+i+" "+inputs.get(i)+LS);

     javaCode.append(" */" +LS +"public ");

     if (retType.equals("XML")&&retMember.equals(""))
       javaCode.append("java.lang.String");
     else
       javaCode.append(retType);

     javaCode.append(" " + methodName + "( ");
     // Arguments are named arg0, arg1, ... in declaration order, and the delegating call below
     // passes them in the same order.
     for(int i=0; i<inputs.size(); i++) {
       if(i!=0) javaCode.append(","+LS+"   ");
       javaCode.append((String)inputs.get(i) + " arg"+i);
     }
     javaCode.append(")"+LS);
     // Declares the naming and EJB-creation exceptions that instantiateEJB() may raise, plus the
     // remote exception and the adapter exception.
     javaCode.append("   throws java.rmi.RemoteException, javax.ejb.CreateException, javax.naming.NamingException, "+
                 excptnClassName + " {" + LS +LS+"   " +
                 "instantiateEJB();" + LS);
     // A void method calls ejbRef() without a return keyword; any other return type returns the
     // bean's result directly.
     if(retType.equals("void"))
       javaCode.append("   ");
     else
        javaCode.append("   return ");
     
     javaCode.append("ejbRef()."+ methodName + "(" );

     for(int i=0; i<inputs.size(); i++) {
       if(i!=0)javaCode.append(", ");
       javaCode.append("arg"+i);
     }
     javaCode.append(");"+LS+"}"+LS);

     return javaCode.toString();
   }

  /**
   * Java Adapter will have a method for each inputterminal receiving data,
   * and one method for inputTerminals receiving triggers.
   *
   * @return javaCode, the code for the execute method for input terminals
   */
  public String getNativeComponent() {

    // Applies only to navigators with exactly one input and one output terminal; any other count
    // adds warning AQM0004 through the parent and returns an empty string.
    StringBuffer javaCode = new StringBuffer();
    JavaNavigatorComponent component = (JavaNavigatorComponent) xNavigator;

    Terminal iterms[] = component.getInputTerminals();
    Terminal oterms[] = component.getOutputTerminals();

    if(iterms.length==1&&oterms.length==1){

      MessageInstance inObj= iterms[0].getMessageInstance(),outObj=oterms[0].getMessageInstance();
      // A Java beans component must have a request input message
      // and a response output message of the same type
      String type="";
      String outType="";
      if(inObj!=null)
        type = JavaGeneratorHelper.getMessageType(inObj);
      if(outObj!=null)
        outType = JavaGeneratorHelper.getMessageType(outObj);

      // The input must carry a '_Request' message and the output a '_Resp' message of the same
      // Java type; a missing message or any mismatch adds warning AQM0003 and produces no code.
      if(inObj==null||outObj==null||inObj.getName().indexOf("_Request")==-1||outObj.getName().indexOf("_Resp")==-1||
        (!type.equals(outType)))
        {
          String invalidJavaCmp = xMessages.getString("AQM0003");

          new MQAOFormat();
          invalidJavaCmp = MQAOFormat.format(invalidJavaCmp, new Object[]{xNavigator.getName()});

          updateMsgList(new GeneralMessage(GeneralMessage.WARNING, invalidJavaCmp), false);
           
        }else{

          String comLabel = component.getJavaClassName();
          String terminalName = JavaGeneratorHelper.makeValidName(iterms[0].getName());
       
          int index =inObj.getName().indexOf('(');

          String methodName = getNativeMethodName(inObj);

          String retType = "void";
          Vector input = new Vector();

          // Arguments are read from the request compound's members starting at the second, so the
          // first member never becomes an argument. A member whose resolved type is labelled
          // 'returns' sets the return type instead. E.g. members [m0, x:T1, y:T2, returns:T3] give
          // 'public T3 name( T1 arg0, T2 arg1 )'.
          NodeList params=inObj.getCompoundType().getElementsByTagName("MRTypeMember");
          //work out parameters for method, starting from second parameter

          for(int i=1;i<params.getLength();i++){
            Element currentTypeM = (Element)params.item(i);
            Element memberType = GeneratorHelper.resolveTypeMember(xModel, currentTypeM);
            String nativeType =  JavaGeneratorHelper.getNativeType(memberType);

            String name = memberType.getAttribute("xmi.label");
            if(name.equals("returns")) retType = nativeType;
            else input.add(nativeType);
          }

          javaCode.append(
               "/**" + LS +
              " * "+methodName+" method for "+this.xNavigator.getName() +" microflow" +LS +
              " * @return "+retType+LS);

          for(int i=0;i<input.size();i++)
            javaCode.append(" * @param arg"+i+" "+input.get(i)+LS);

          javaCode.append(" */" +LS +"public "+retType+" "+ methodName + "( ");

          for(int i=0; i<input.size(); i++)
          {
            if(i!=0) javaCode.append(","+LS+"   ");
            javaCode.append((String)input.get(i) + " arg"+i);
          }

          // The generated body creates a request object of the message type and fills it through
          // setArg_0, setArg_1, ..., matching the argN positions.
          javaCode.append(" )" +LS+"{"+LS+LS+"   "+type+" obj = new "+type+"();"+LS);

          for(int i=0;i<input.size();i++)
            javaCode.append("   obj.setArg_"+i+"(arg"+i+");"+LS);

          javaCode.append("   "+comLabel  + "Adapter adapter = new "+comLabel + "Adapter();" + LS
          + "   " + "adapter.set" + terminalName + "(obj);"+LS+"   "+"adapter.execute();" +LS + LS );

          // Only a non-void method reads back: the adapter's output, fetched with
          // getOutput(false), is cast to the message type and its getReturns() value returned.
          if(!retType.equals("void"))
            javaCode.append("return ((" +type+")adapter.getOutput(false)).getReturns();");
          javaCode.append("}" +LS);

        }

    }else{
        //Generate error Message that either no or too many input and output have been defined
        String invalidJavaCmp = xMessages.getString("AQM0004");

        new MQAOFormat();
        invalidJavaCmp = MQAOFormat.format(invalidJavaCmp, new Object[]{xNavigator.getName()});

        updateMsgList(new GeneralMessage(GeneralMessage.WARNING, invalidJavaCmp), false);
    }
    return javaCode.toString();
  }
 /**
   * Java Adapter will have a method for each inputterminal receiving data,
   * and one method for inputTerminals receiving triggers.
   *
   * @return javaCode, the code for the execute method for input terminals
   */
  public String getNativeComponent(Terminal term, boolean isEJB) {
     // A request-style message, meaning a message that is present and whose name contains
     // '_Request' or whose source language is unknown, is handed to getNativeMethod. Everything
     // else becomes an execute<Class> method taking the message object, a String for OAG or XML,
     // or nothing when the terminal has no message.
     MessageInstance instance = term.getMessageInstance();
     String type ="";
     short language=SRC_LANG_UNKNOWN;
     if(instance!=null){
        type = JavaGeneratorHelper.getMessageType(instance);
        language = GeneratorHelper.getSourceLanguage(instance.getCompoundType());
     }
     if(instance!=null&&(instance.getName().indexOf("_Request")!=-1||language==SRC_LANG_UNKNOWN))
        return getNativeMethod(term,isEJB);

     StringBuffer javaCode = new StringBuffer();
     String comLabel = ((JavaNavigatorComponent)xNavigator).getJavaClassName();
     String terminalName = JavaGeneratorHelper.makeValidName(term.getName());
     String excptnClassName = getAdapterExceptionName(); // fully-qualifies

     String methodName = "execute"+comLabel;
     // Return information comes from the output terminals: index 0 is the object the output is
     // cast to, 1 the return type, 2 the member whose getter supplies the value.
     Vector tmp = getNativeReturnInfo(instance);
     String retObjectType = (String)tmp.get(0);
     String retType = (String)tmp.get(1);
     String retMember = (String)tmp.get(2);
     javaCode.append(
       "/**" + LS +
       " * "+methodName+" method for "+xNavigator.getName() +" microflow" +LS+
       " * @return "
     );
     if (retType.equals("XML")&&retMember.equals(""))
       javaCode.append("java.lang.String");
     else
       javaCode.append(retType);
     javaCode.append(LS+" */"+LS);

     // For OAG and XML messages the non-EJB form first gets an extra overload that takes an
     // org.w3c.dom.Node and passes it to the adapter's Node setter. type then switches to
     // java.lang.String, so the main method below takes the XML text; the EJB form gets only the
     // String method.
     if(language==SRC_LANG_OAG||language==SRC_LANG_XML){
       if(!isEJB){
           javaCode.append("public ");
           if (retType.equals("XML")&&retMember.equals(""))
             javaCode.append("java.lang.String");
           else
             javaCode.append(retType);
           javaCode.append(" " + methodName + "(org.w3c.dom.Node arg_0)" +LS+"   "+
            "throws Throwable"+LS+"{"+LS+LS+"   "+  
            comLabel +"Adapter adapter = new "+comLabel+"Adapter();"+LS+"   "+
            "adapter.set" + terminalName+"(arg_0);"+LS+"   "+ "adapter.execute();"+LS+LS
            );
             // The return statement is chosen the same way as below: an untyped 'Object' return
             // gives getOutput(false) as it is, an XML return with no member gives the String from
             // getOutput(true), and a typed return casts the output to the object type and calls
             // get<Member>(); void returns nothing.
             if (retType.equals("Object")&&retMember.equals(""))
             javaCode.append("      return adapter.getOutput(false);"+LS);
            else if (retType.equals("XML")&&retMember.equals(""))
              javaCode.append("      return (java.lang.String) adapter.getOutput(true);"+LS);
            else if (!retType.equals("void"))
              javaCode.append("      return ((" +retObjectType+")adapter.getOutput(false)).get"+retMember+"();"+LS);

             javaCode.append("}"+LS+LS);
       }
       type="java.lang.String";
     }

     javaCode.append("public ");
     if (retType.equals("XML")&&retMember.equals(""))
       javaCode.append("java.lang.String");
     else
       javaCode.append(retType);
     javaCode.append(" " + methodName + "( ");
     if(!"".equals(type))
       javaCode.append(type+" arg_0");
     javaCode.append(")"+LS);
     // EJB methods declare only the adapter exception and wrap the body in a try/catch that
     // converts any Throwable; plain methods declare Throwable and let it propagate.
     if(isEJB){
       javaCode.append("   throws "+excptnClassName+LS);
     }else{
       javaCode.append("   throws Throwable"+LS);
     }

     javaCode.append("{"+LS+LS);
     if(isEJB){
       javaCode.append("   try {"+LS);
     }

     javaCode.append(
            "      " + comLabel  + "Adapter adapter = new "+comLabel + "Adapter();" + LS);
     // An empty type means the terminal carries no message, so the generated code calls the
     // no-argument setter that writeAdapterBean generates for such terminals.
     if("".equals(type))
         javaCode.append("      adapter.set" + terminalName + "();" + LS);
     else
         javaCode.append("      adapter.set" + terminalName + "(arg_0);" + LS);

     javaCode.append("      adapter.execute();" +LS +LS);

     if (retType.equals("Object")&&retMember.equals(""))
       javaCode.append("      return adapter.getOutput(false);"+LS);
     else if (retType.equals("XML")&&retMember.equals(""))
       javaCode.append("      return (java.lang.String) adapter.getOutput(true);"+LS);
     else if (!retType.equals("void"))
       javaCode.append("      return ((" +retObjectType+")adapter.getOutput(false)).get"+retMember+"();"+LS);

     if(isEJB){
       javaCode.append("   } catch (Throwable t) {" + LS +"   "+  "   "+
                       "throw new " +excptnClassName+"(t.getClass().getName() + \" \" + t.getMessage());"+LS+"   "+"}" +LS);
     }
     javaCode.append("}" +LS+LS);
     return javaCode.toString();
  }

  /**
   * Java Adapter will have a method for each inputterminal receiving data,
   * and one method for inputTerminals receiving triggers.
   *
   * @return javaCode, the code for the execute method for input terminals
   */
  public String getNativeComponents() {

    // Collects the non-EJB forms for every input terminal, in terminal order, for inclusion in a
    // plain Java class.
    StringBuffer javaCode = new StringBuffer();

    // get all of the navigator's input terminals
    Terminal[] iterm = ((JavaNavigatorComponent)xNavigator).getInputTerminals();

    // for each terminal, generate its native accessing method
    for (int i=0; i<iterm.length; ++i) {
      javaCode.append(this.getNativeComponent(iterm[i],false));
    }
    return javaCode.toString();
  }

  /**
   * Fills the two caller-supplied vectors in parallel: inputs gets each argument's Java type and
   * inNames the resolved type's xmi.label, so index i of both describes argN. 'Return Value'
   * members are skipped, and the others are kept only if their direction is 'Input', except that
   * every non-return member is kept for an unknown source language. A null instance adds nothing.
   */
  public void getNativeInputParameters(MessageInstance instance,Vector inputs, Vector inNames){
      int j;

      if(instance!=null){
        short language = GeneratorHelper.getSourceLanguage(instance.getCompoundType());

        NodeList params=instance.getCompoundType().getElementsByTagName("MRTypeMember");
        for( j=0;j< params.getLength();j++){
          Element currentTypeM = (Element)params.item(j);
          Element memberType = GeneratorHelper.resolveTypeMember(xModel, currentTypeM);
          String nativeType =  JavaGeneratorHelper.getNativeType(memberType);
          String direction = JavaGeneratorHelper.getParameterDirection(currentTypeM);
          if(!direction.equals("Return Value"))
              if (direction.equals("Input")||language==SRC_LANG_UNKNOWN){
                // Boxed types are written fully qualified, e.g. 'Long' becomes 'java.lang.Long';
                // any other type passes through unchanged.
                if (nativeType.equals("String")) nativeType="java.lang.String";
                else if (nativeType.equals("Long")) nativeType="java.lang.Long";
                else if (nativeType.equals("Boolean")) nativeType="java.lang.Boolean";
                else if (nativeType.equals("Double")) nativeType="java.lang.Double";
                  // These two adds run for every kept member, whichever branch of the type mapping
                  // above applied.
                  inputs.add(nativeType);
                  inNames.add(memberType.getAttribute("xmi.label"));
              }
        }
      }
  }

 /**
   * Java Adapter will have a method for each inputterminal receiving data,
   * and one method for inputTerminals receiving triggers.
   * @param Terminal the input terminal for which native access method is required
   * @return javaCode, the code for the method
   */
   public String getNativeInterfaceDecl(Terminal term)
   {
     // Remote-interface declaration matching getNativeComponent(term, true). Request-style
     // messages are handed to getNativeMethodInterfaceDecl; others declare execute<Class> with a
     // String argument for OAG or XML, the message type otherwise, or no argument.
     StringBuffer javaCode = new StringBuffer();

     // extract relevent class-names
     JavaNavigatorComponent nav = (JavaNavigatorComponent)xNavigator;
     String excptnClassName = getAdapterExceptionName(); // fully-qualifies

     // determine if terminal-instance is string, or Object (& thus mapped)
     MessageInstance instance = term.getMessageInstance();
     String type ="";
     short language=SRC_LANG_UNKNOWN;
     if(instance!=null){
        type = JavaGeneratorHelper.getMessageType(instance);
        language = GeneratorHelper.getSourceLanguage(instance.getCompoundType());
     }
      //check to see whether we should get the name used in connect request
      String methodName ="";
      String retType="";
      String retMember = "";
      Vector tmp=null;
      if(instance!=null&&(instance.getName().indexOf("_Request")!=-1||language==SRC_LANG_UNKNOWN)){
        return  getNativeMethodInterfaceDecl( term);
      }else{
        methodName="execute"+ nav.getJavaClassName();
        if(language==SRC_LANG_OAG||language==SRC_LANG_XML)
          type="java.lang.String";
      }

      tmp=getNativeReturnInfo(instance);

      retType = (String)tmp.get(1);
      retMember =(String)tmp.get(2);

     javaCode.append(
       "/**" + LS +
       " * "+methodName+" method for "+this.xNavigator.getName() +" microflow" +LS+
       " * @return "
     );
     if (retType.equals("XML")&&retMember.equals(""))
       javaCode.append("java.lang.String");
     else
       javaCode.append(retType);
     javaCode.append(LS+" */"+LS);

     javaCode.append("public ");
     if (retType.equals("XML")&&retMember.equals(""))
       javaCode.append("java.lang.String");
     else
       javaCode.append(retType);
     javaCode.append(" " + methodName + "( ");

     if(!"".equals(type))
       javaCode.append(type+" arg_0");
     javaCode.append(")"+LS);
     // Remote interface methods declare java.rmi.RemoteException as well as the adapter exception.
     javaCode.append("   throws java.rmi.RemoteException, "+excptnClassName+";"+LS);
     return javaCode.toString();
   }

  /**
   * Generates a method named from the request message. Its arguments are the message's input
   * members, and its body fills a new message object through set<Name> for each argument, with the
   * name passed through GeneratorHelper.capitalize, then hands that object to the adapter's
   * set<Terminal> and runs execute().
   */
  public String getNativeMethod(Terminal term, boolean isEJB) {
    StringBuffer javaCode = new StringBuffer();

    JavaNavigatorComponent nav = (JavaNavigatorComponent)xNavigator;
    String comLabel = nav.getJavaClassName();
    MessageInstance instance = term.getMessageInstance();
    String resName = "";
    if(instance!=null)
       resName = JavaGeneratorHelper.getMessageType(instance);

    String terminalName = JavaGeneratorHelper.makeValidName(term.getName());
    String excptnClassName = getAdapterExceptionName(); // fully-qualifies

    // the method name is taken from the message instance name
    String methodName;

    // The name is the text before '(' in the message instance name, or execute<Class> when there
    // is none.
    methodName = getNativeMethodName(instance);

    Vector inputs = new Vector();
    Vector tmp = new Vector();
    Vector inNames = new Vector();

    // inputs and inNames come back index-aligned, which the setter loop below relies on to pair
    // argN with its member name.
    getNativeInputParameters( instance,inputs, inNames);

    tmp = this.getNativeReturnInfo(instance);

    String retObjectType = (String)tmp.get(0);
    String retType = (String)tmp.get(1);
    String retMember =(String)tmp.get(2);

    javaCode.append(
      "/**" + LS +
      " * "+methodName+" method for "+this.xNavigator.getName() +" microflow" +LS+
      " * @return "
    );
    if (retType.equals("XML")&&retMember.equals(""))
       javaCode.append("java.lang.String"+LS );
    else
       javaCode.append(retType+LS );
    for(int i=0;i<inputs.size();i++)
      javaCode.append(" * @param arg"+i+" "+inputs.get(i)+LS);

   javaCode.append(" */" +LS +"public ");

   if (retType.equals("XML")&&retMember.equals(""))
     javaCode.append("java.lang.String");
   else
     javaCode.append(retType);

   javaCode.append(" " + methodName + "( ");
   for(int i=0; i<inputs.size(); i++) {
      if(i!=0) javaCode.append(","+LS+"   ");
      javaCode.append((String)inputs.get(i) + " arg"+i);
   }
   javaCode.append(" )" +LS);
   // As in getNativeComponent, the EJB form narrows the throws clause to the adapter exception by
   // catching every Throwable inside.
   if(isEJB)
       javaCode.append("   throws "+excptnClassName+LS);
   else
       javaCode.append("   throws Throwable"+LS);

   javaCode.append("{"+LS+LS);
   if(isEJB){
      javaCode.append("   try {"+LS);
   }

   javaCode.append("      "+resName+" obj = new "+resName+"();"+LS);

   for(int i=0;i<inputs.size();i++)
     javaCode.append("      obj.set"+GeneratorHelper.capitalize((String)inNames.get(i),true)+"(arg"+i+");"+LS);
    javaCode.append(
      "      "  +comLabel  + "Adapter adapter = new "+comLabel + "Adapter();" + LS
      + "   " + "   " + "adapter.set" + terminalName + "(obj);" + LS );

      javaCode.append( "      adapter.execute();" +LS +LS);

    if (retType.equals("Object")&&retMember.equals(""))
      javaCode.append("      return adapter.getOutput(false);"+LS);
    else if (retType.equals("XML")&&retMember.equals(""))
       javaCode.append("      return (java.lang.String) adapter.getOutput(true);"+LS);
    else if (!retType.equals("void"))
       javaCode.append("      return ((" +retObjectType+")adapter.getOutput(false)).get"+retMember+"();"+LS);

    if(isEJB){
       javaCode.append("   } catch (Throwable t) {" + LS +"   "+  "   "+
                "throw new " +excptnClassName+"(t.getClass().getName() + \" \" + t.getMessage());"+LS+"   "+"}" +LS);
    }
    javaCode.append("}" +LS );

   return javaCode.toString();
  }

   /**
   * Java Adapter will have a method for each inputterminal receiving data,
   * and one method for inputTerminals receiving triggers.
   * @param Terminal the input terminal for which native access method is required
   * @return javaCode, the code for the method
   */
   public String getNativeMethodInterfaceDecl(Terminal term)
   {
      // Declaration-only twin of getNativeMethod for the remote interface: same name, arguments
      // and return type, ending in ';' and declaring RemoteException plus the adapter exception.
      StringBuffer javaCode = new StringBuffer();
      MessageInstance instance = term.getMessageInstance();
  
      String excptnClassName = getAdapterExceptionName(); // fully-qualifies
      String methodName = getNativeMethodName(instance);
  
      Vector inputs = new Vector();
      Vector inNames = new Vector();
      
      getNativeInputParameters( instance,inputs, inNames);
  
      Vector tmp = getNativeReturnInfo(instance);
  
      String retType = (String)tmp.get(1);
      String retMember =(String)tmp.get(2);
  
      javaCode.append(
        "/**" + LS +
        " * "+methodName+" method for "+this.xNavigator.getName() +" microflow" +LS+
        " * @return "
      );
      if (retType.equals("XML")&&retMember.equals(""))
       javaCode.append("java.lang.String"+LS );
      else
       javaCode.append(retType+LS );
      for(int i=0;i<inputs.size();i++)
        javaCode.append(" * @param arg"+i+" "+inputs.get(i)+LS);
  
     javaCode.append(" */" +LS +"public ");
  
     if (retType.equals("XML")&&retMember.equals(""))
       javaCode.append("java.lang.String");
     else
       javaCode.append(retType);
  
     javaCode.append(" " + methodName + "( ");
     for(int i=0; i<inputs.size(); i++) {
        if(i!=0) javaCode.append(","+LS+"   ");
        javaCode.append((String)inputs.get(i) + " arg"+i);
     }
     javaCode.append(" )" +LS);
     javaCode.append("   throws java.rmi.RemoteException, "+excptnClassName+";"+LS);

   return javaCode.toString();
  }

  /**
   * Takes the text before the first '(' of the message instance name, e.g. 'lookup(Order)' gives
   * 'lookup'. A name without '(' gives execute<Class>, and a null instance gives an empty string.
   */
  public String getNativeMethodName(MessageInstance instance) {
    //First check instance name to see if xsd is being used
    String methodName = "";

    if(instance!=null){
      int index =instance.getName().indexOf('(');

      if(index!=-1)
         methodName = instance.getName().substring(0,index);
      else
         methodName="execute"+ ((JavaNavigatorComponent)xNavigator).getJavaClassName();
    }
    return methodName;
  }

  /**
   *@param instance
   * @return Vector of the return object type, the return type and the return member name
   */
  public Vector getNativeReturnInfo(MessageInstance instance){

    // Scans the output terminals for one whose message has the same Java type as the given message
    // and takes its return member and type from it; the first match stops the scan.
    Terminal terms[] =  ((JavaNavigatorComponent)xNavigator).getOutputTerminals();
    int i =0;
    boolean flag = false;
    boolean message = false;
    String retType="void";
    String retMember = "";
    String retOtype = "";
    String retObjectType = "";
    if(instance!=null)
         retOtype =JavaGeneratorHelper.getMessageType(instance);

    while(i<terms.length&&!flag){
       MessageInstance outMsg =terms[i].getMessageInstance();
       retObjectType="";
       if(outMsg!=null) {
            retObjectType = JavaGeneratorHelper.getMessageType(outMsg);
            message=true;
      }
      // A null input never matches, so it always falls through to the fallback rules below.
      if(instance!=null&&outMsg!=null&&retOtype.equals(retObjectType)){
             flag=true;
             retMember = this.getNativeReturnName(outMsg);
             retType = this.getNativeReturnType(outMsg);
       }
      i++;
    }

    // Without a match, a navigator with exactly one output terminal still uses that terminal's
    // message. With several outputs the return type becomes 'Object' if any of them carries a
    // message and otherwise stays 'void', and retObjectType keeps the type of the last terminal
    // scanned.
    if(!flag){
      if(terms.length==1){
         MessageInstance outMsg =terms[0].getMessageInstance();
         if(outMsg!=null) {
            retObjectType = JavaGeneratorHelper.getMessageType(outMsg);
            retMember = this.getNativeReturnName(outMsg);
            retType = this.getNativeReturnType(outMsg);
         }
      }else if(message){
            retType = "Object";
       }
    }

    // The order [object type, return type, member] is fixed and callers read it by index 0, 1 and
    // 2. The member goes through makeValidClassName because the generated code calls get<Member>()
    // with it.
    Vector tmp = new Vector();
    tmp.add(retObjectType);tmp.add(retType);
    if(!retMember.equals(""))
        retMember=JavaGeneratorHelper.makeValidClassName(retMember);
    tmp.add(retMember);

    return tmp;
  }

  /**
   * Returns the resolved type label of the first member after index 0 whose direction is 'Return
   * Value', or an empty string when there is none; the first member is never considered.
   */
  public String getNativeReturnName(MessageInstance instance){

    String retMember ="";
    NodeList outputs=instance.getCompoundType().getElementsByTagName("MRTypeMember");
    boolean flag = false;

    for(int i=1;i< outputs.getLength()&&!flag;i++){
      Element currentTypeM = (Element)outputs.item(i);
      Element memberType = GeneratorHelper.resolveTypeMember(xModel, currentTypeM);
      String direction = JavaGeneratorHelper.getParameterDirection(currentTypeM);
      if(direction.equals("Return Value")){
        flag = true;
        retMember =  memberType.getAttribute("xmi.label");
      }
    }
    return retMember;
  }

  /**
   * OAG and XML messages report the marker 'XML' instead of a Java type. Request, response and
   * unknown-language messages report the native type of their first 'Return Value' member after
   * index 0, or 'void' if they have none. Any other message, and a null instance, gives 'Object'.
   */
  public String getNativeReturnType(MessageInstance instance){

    String retType = "void";
    short language = SRC_LANG_UNKNOWN;
    String type = "";
    
    if(instance!=null){
        type = JavaGeneratorHelper.getMessageType(instance);
        language = GeneratorHelper.getSourceLanguage(instance.getCompoundType());
      }

    if(language==SRC_LANG_OAG||language==SRC_LANG_XML)
       retType="XML";
    else if(instance!=null&&(instance.getName().indexOf("_Request")!=-1||instance.getName().indexOf("_Resp")!=-1||language==SRC_LANG_UNKNOWN)){
      NodeList outputs=instance.getCompoundType().getElementsByTagName("MRTypeMember");
      boolean flag = false;
      for(int i=1;i< outputs.getLength()&&!flag;i++){
         Element currentTypeM = (Element)outputs.item(i);
         Element memberType = GeneratorHelper.resolveTypeMember(xModel, currentTypeM);
         String direction = JavaGeneratorHelper.getParameterDirection(currentTypeM);
         if(direction.equals("Return Value")){
           flag = true;
           retType = JavaGeneratorHelper.getNativeType(memberType);
         }
      }
    }else
        retType = "Object";
    return retType;
  }

  public String getNavigatorName() {
    return ((JavaNavigatorComponent)xNavigator).getJavaClassName();
  }

  /**
   * Get the name of the directory that this navigator is created inside.
   */
  public String getPackageDirectoryName() {
    // Computed once: the parent's package directory plus the lower-cased, validated navigator
    // name, each followed by the platform file separator. E.g. parent '/gen/pkg' and navigator
    // 'OrderFlow' give '/gen/pkg/orderflow/' on a slash-separated system, if makeValidName keeps
    // the name as it is.
    if(xPackageDir==null){
      char dirSep = System.getProperty("file.separator").charAt(0);
      xPackageDir = ((JavaLanguageAdapterGenerator)xParentGenerator).
                    getPackageDirectoryName() + dirSep +
                    JavaGeneratorHelper.makeValidName(
                    xNavigator.getName().toLowerCase()) + dirSep;
      // The directories are created on first use and any failure here is ignored; if the directory
      // is unusable, the later file opens fail and are reported as AQM_CLAG_GEN_7304.
      try{
        (new File(xPackageDir)).mkdirs();
      }catch(Exception e){}
    }
    return xPackageDir;
  }

  /**
   * Get the package name for this Navigator
   */
  public String getPackageName() {
    // The parent package and the lower-cased, validated navigator name are joined by a dot only
    // when the parent is non-empty. E.g. parent 'app.gen' and navigator 'OrderFlow' give
    // 'app.gen.orderflow', and an empty parent gives 'orderflow', mirroring
    // getPackageDirectoryName.
    if (xPackage == null) {
      String parent = ((JavaLanguageAdapterGenerator)xParentGenerator).getPackageName();
      String delim  = "";
      if(parent != null && parent.length() > 0) {
        delim = ".";
      }
      String name = JavaGeneratorHelper.makeValidName(xNavigator.getName().toLowerCase());

      xPackage = parent + delim + name;
    }
    return xPackage;
  }

  /**
   * Get the package name for this Component.
   */
  public String getPackageName(AdapterComponent component) {
    // Variant without caching for any component, built from the xmi.label of its component type
    // instead of the navigator name.
    String parent = ((JavaLanguageAdapterGenerator)xParentGenerator).getPackageName();
    String delim  = "";
    if(parent != null && parent.length() > 0) {
      delim = ".";
    }
    String name = JavaGeneratorHelper.makeValidName(component.getComponentType().getAttribute("xmi.label").toLowerCase());

    return parent + delim + name;
  }

  /**
   * Obtains the parent AdapterGenerator instance
   */
  public JavaLanguageAdapterGenerator getParentGenerator() {
    return (JavaLanguageAdapterGenerator)xParentGenerator;
  }

  /**
   * Carry out some initial necessary tasks prior to generating the adapter
   * implementation.
   */
  public void initializeGeneration() throws ProgressCancel, Exception {
    // The entry-point name is registered first, before any message type names, so later
    // registrations are checked against it.
    addUniqueName(getFunctionName(), this);
    getDirectoryName(); // ensure these things get initialised.

   // setNavigator is a precondition; without a navigator, initialization stops with AQM0001.
   if(xNavigator==null)
      throw new ToolsModelException(xMessages.getString("AQM0001"));

    xNavigator.defineParameters();

    // process the types of all messages used in the model
    Hashtable jenv = getModelMessageTypes();
    // The same message types are walked twice. The first pass builds the JavaStructure table and
    // include flags for the whole type graph, and the second writes a bean for each type that has
    // no native Java type.
    Enumeration e = jenv.elements();

    while(e.hasMoreElements()) {
      processCTypes((Element)e.nextElement());
    }

    // write data or exception beans for message types without a native type
    Enumeration en = jenv.elements();
    while(en.hasMoreElements()) {
      Element elem = (Element)en.nextElement();
      String javaType = JavaGeneratorHelper.getNativeType(elem);
      if (javaType.equals("")){
        NodeList list = elem.getElementsByTagName("MRCompound_typeComposition");
        // A compound whose first MRCompound_typeComposition has the value 'choice' becomes a
        // terminal exception bean, and any other a terminal data bean; the parent generator
        // creates the structure, which is then told to use this navigator generator.
        if(list.getLength()>0&&((Element)list.item(0)).getAttribute("value").equals("choice")){
          JavaStructure j_s = ((JavaLanguageAdapterGenerator)xParentGenerator).
                                createJavaStructure(elem);
          j_s.setNavigatorGenerator(this);
          j_s.writeTerminalExceptionBean();
        }else{
           JavaStructure j_s = ((JavaLanguageAdapterGenerator)xParentGenerator).
                                createJavaStructure(elem);
           j_s.setNavigatorGenerator(this);
           j_s.writeTerminalDataBean();
        }
      }
    }
  }

  /**
   * Look through all components for an output context with the EpicMessage message instance
   * @return true if the EpicMessage data type is required
   */
  public boolean isOutputContext() {
    // True only when a direct child data-context component named exactly 'OutputContext1' receives
    // an EpicMessage-typed message on its first input terminal; the first such match ends the
    // search, and a null child array gives false.
    boolean bIsOutputContext = false;
    AdapterComponentInterface[] components = xNavigator.getChildren();

    if (components == null) return(false);
    
    for (int i=0; i<components.length; i++) {
        if ((components[i] instanceof JavaDataContextComponent) && (components[i].getName().equals("OutputContext1"))) {
          Terminal[] inTerminals = components[i].getInputTerminals();
          MessageInstance msgInst = inTerminals[0].getMessageInstance();
          String sMesgInstType = "";
          if (msgInst != null) {
            sMesgInstType = JavaGeneratorHelper.getMessageType(msgInst);
          }
          if (sMesgInstType.equals("com.ibm.epic.adapters.eak.mcs.EpicMessage")) {
            bIsOutputContext = true;
            break;
          }
        }
    }
    return(bIsOutputContext);
  }

  /**
   * Check whether the root component is a target or source adapter.
   * @return True if this is a target adapter, false if it's a source
   * adapter.
   */
  protected boolean isTargetAdapter(){
    //check for component type, probably easiest
    if(xElement.getTagName().equals("MQTargetAdapter"))
      return true;
    // Only the tag MQTargetAdapter marks a target adapter; any other root tag is treated as a
    // source adapter.
    return false;
  }

  /**
   * Writes a complete function definition: the base declaration, one structure instance per
   * navigator parameter, a guarded block that copies the arguments in and calls the navigator
   * function, resets of shared data contexts, and the return statement.
   */
  protected void printAdapterBean(PrintWriter out)
  {
    Object[] parms = new Object[] {
      getFunctionName()+"()"
    };
    out.print(JavaGeneratorHelper.getCommentBlock(
      "Function Definition for Adapter <"+xElement.getAttribute("xmi.label")+">"));
    out.print(getBaseDeclaration()+ " {"+ LS + LS );

    MessageInstance[] messages = xNavigator.getParameters();

    for (int i = 0; i < messages.length; i++) {
      MessageInstance current = messages[i];
      // Each parameter's compound type is looked up in xJavaStructures, so processCTypes must
      // already have registered it.
      JavaStructure j_s = (JavaStructure)xJavaStructures.get(current.getCompoundType());
      out.print(
      "   " + j_s.getFullName() + " " +  current.getName() + " = new " + j_s.getFullName() + "();"
        + LS);
    }

    out.print("   boolean bContinue = true;" + LS +
              "   "+ "stack = new ParseStack();" + LS);

    // The indent level is shared generator state; each incrementIndent here is matched by a
    // decrementIndent, so the closing brace returns to the level the block started at.
    out.println(indent()+ "if (bContinue) {" + LS);
    incrementIndent();
    setParameters(out);
    // always call function, with a continuation-mechanism.
    out.print(indent() + ((JavaNavigatorComponent)xNavigator).getFunctionName() + "(" + LS);

    for (int i = 0; i < messages.length; i++) {
      MessageInstance current = messages[i];

      out.print(indent() + "   " + "   " + current.getName());
      // A comma follows every argument except the last, e.g. three parameters give 'a,', 'b,' and
      // then 'c'.
      out.print((i < messages.length-1 ? "," : "") + LS);
    }
    out.print(indent() + "   " +");" + LS);
    decrementIndent();
    out.println(indent() + "}" + LS);

    // generate delete statements for shared data-contexts
    if (xSharedDataContexts != null) {
      Enumeration en = xSharedDataContexts.keys();
      while(en.hasMoreElements()) {
        String sharedName = (String)en.nextElement();
        getSharedDataContext(sharedName);
        // Each shared data context is referenced through AQMAdapterLocals by its validated name,
        // and the generated block resets it.
        String className="AQMAdapterLocals."+JavaGeneratorHelper.makeValidName(sharedName);

        out.println("   " + "if (" + className + " != NULL) {" + LS +
           "   " + "   " + className + " = NULL;" + LS +
           "   " + "}" + LS+LS
        );
      }
    }

    isTargetAdapter();
    // setReturn writes the return of the first 'Return Value' member, if any, before the closing
    // brace.
    setReturn(out);

    out.print("}" + LS + LS );
  }

  /**
   * Write out Constants required for adapter..
   */
  protected void printConstants(PrintWriter out){
    // Writes ADAPTER_NAME from the element label, XNAVNAME as package plus navigator class, and
    // INTERM as the first input terminal's raw name, so at least one input terminal is required.
    out.print(JavaGeneratorHelper.getCommentBlock("Constants"));
    out.print("static final String ADAPTER_NAME = new String(\""+xElement.getAttribute("xmi.label")+"\");" + LS);

    out.print("static final String XNAVNAME = new String(\""+getPackageName()+"."+ ((JavaNavigatorComponent)xNavigator).getJavaClassName() + "\");" + LS);
    out.print("static final String INTERM = new String(\""+this.xNavigator.getInputTerminals()[0].getName() +"\");" + LS + LS);
    out.flush();
  }

  /**
   * The import list is built once and reused for every file this generator writes; each entry is
   * then written as a wildcard import.
   */
  public void printImports(PrintWriter out) {
    if(xImports==null){
      // create imports vector, add imports.
      xImports = new Vector();
      xImports.addElement("com.ibm.mqao.mqab.javaframework");
  	  xImports.addElement("com.ibm.mqao.mqab.javaframework.cache");
      xImports.addElement("com.ibm.mqao.mqab.javaframework.esql");
  	  xImports.addElement("com.ibm.mqao.mqab.javaframework.services");
 	  xImports.addElement("java.util");
  	  xImports.addElement("java.io");
  	  xImports.addElement("com.ibm.epic.adapters.eak.mcs");
  	  xImports.addElement("com.ibm.epic.adapters.eak.common");
      xImports.addElement("com.ibm.epic.trace.client");
      xImports.addElement("com.ibm.epic.trace.exception");
  	  // The adapter's message package sits under the parent package, e.g. 'app.gen.message', or is
  	  // plain 'message' when the parent package is empty.
  	  String pkgName =( (JavaLanguageAdapterGenerator)xParentGenerator).getPackageName();
  	  if(!"".equals(pkgName)) pkgName += ".";
      xImports.addElement(pkgName+"message");

      // add imports from generator's vector
      GeneratorHelper.mergeStringVectors(xImports,
        getAttributes("include"));

      // clean up java imports
      for(int i=0; i < xImports.size(); i++){
        // Trailing ';', '.' and '*' are stripped repeatedly, so an entry such as 'java.util.*;'
        // becomes 'java.util', which suits both the '.*;' added when writing and the prefix test
        // in getMinimisedPackage.
        String element = "";
        try {
          element = (String)xImports.elementAt(i);
          while (element.endsWith(";") || element.endsWith(".")
              || element.endsWith("*")) {
            element = element.substring(0, element.length()-1);
          }
          xImports.setElementAt(element, i);
        }catch(ArrayIndexOutOfBoundsException t) {
          // ignore
        }
      }

    } // end if
    // write-out actual import statements
    out.print(JavaGeneratorHelper.getCommentBlock("Import statements"));
    Enumeration e = xImports.elements();
    while(e.hasMoreElements()){
      // Every entry, including those merged from the 'include' attribute, becomes a wildcard
      // import.
      out.print("import " + (String)e.nextElement() + ".*;" + LS);
    }
    out.println();
    out.flush();
  }

  /**
   * Declare all inner-classes used in Adapter Bean Class Definition
   */
  protected void printInnerClasses(PrintWriter out)
    throws Exception {
      out.println(JavaGeneratorHelper.getCommentBlock("Inner-Class Definitions"));

      Enumeration e = getModelMessageTypes().elements();
      while(e.hasMoreElements()) {
        JavaStructure sInfo = (JavaStructure)xJavaStructures.get(e.nextElement());
      }

      out.flush();
  }

  protected void printPackageStatement(PrintWriter out){
    // Cached on first use; getPackageName is itself cached, so every file of this navigator gets
    // the same statement.
    if(xPackageStatement==null){
        xPackageStatement =
          "package " + getPackageName() + ";";
    }
    out.println(xPackageStatement);
    out.flush();
  }

  /**
	 * Processes the types of a message, recursing into their members.
	 * @param typeElem the type element
	 */
	public void processCTypes(Element typeElem)
	{
		// Walks the type graph recursively. XML and OAG compounds only set the include flags; C
		// compounds with a native type get a JavaStructure registered once under their element,
		// and their members are then walked; C compounds without one have their MRTypeMember
		// children walked directly; C elements follow their first MRCompoundRef.
		String c_struct_name;
		String tname    = typeElem.getTagName();
		short   source   = GeneratorHelper.getSourceLanguage(typeElem);

    // Set up the generation of the defined type
		if (tname.equals("MRCompound"))
		{
      if(source==SRC_LANG_XML)
        xIsXMLIncluded = true;
      else if (source==SRC_LANG_OAG) {
        xIsXMLIncluded = true;
        xIsOAGIncluded = true;
      }else if(source==SRC_LANG_C){
         // A type already registered returns at once, so a type reached through several members or
         // messages is registered only once.
         if (xJavaStructures.get(typeElem)!=null)
         {
           // seen-before
           return;
         }
         if(JavaGeneratorHelper.getNativeType(typeElem).compareTo("")!=0){
            c_struct_name =typeElem.getAttribute("xmi.label");
            // '_type' and everything after its first occurrence are cut from the label, e.g.
            // 'Order_type' gives 'Order' and 'A_typeB' gives 'A'.
            if (c_struct_name.indexOf("_type") != -1)
              c_struct_name = c_struct_name.substring(0, c_struct_name.indexOf("_type"));
            JavaStructure j_struct = null;
            try {
              j_struct = new JavaStructure((JavaLanguageAdapterGenerator)xParentGenerator, typeElem, c_struct_name);
            } catch (Exception ex) {
              GeneratorHelper.createAndThrowToolsModelException(ex);
            }
            // Registration happens before the members are walked, so a member referring back to
            // this type hits the seen-before check. The structure's full name must then be
            // reserved unchanged, and if the superclass hands back a different name the clash is
            // reported as AQM_CLAG_GEN_7317.
            xJavaStructures.put(typeElem, j_struct);
            // add the name to a set of 'reserved names'
            if(!super.addUniqueName(j_struct.getFullName(), typeElem).equals(j_struct.getFullName()))
              throw new ToolsModelException(xExceptionMessage.getNLSMessage(
                "AQM_CLAG_GEN_7317", new Object[]{j_struct.getFullName()}));

        	  Element[] mem = j_struct.getMembers();
            for (int i=0; i<mem.length; i++)	{
              processCTypes(GeneratorHelper.resolveTypeMember(xModel, mem[i]));
            }
            return;
          }else{
      		  NodeList memList = typeElem.getElementsByTagName("MRTypeMember");
      		  for (int i=0; i<memList.getLength(); i++)
      		  {
      		    Element memr = (Element)memList.item(i);
      		    memr = GeneratorHelper.resolveTypeMember(xModel, memr);
      		    processCTypes(memr);
      		  }
      		  return;
          }
      }
 		}
		else if (tname.equals("MRElement"))
		{
			if (source==SRC_LANG_C) {
				NodeList memList = typeElem.getElementsByTagName("MRCompoundRef");
				if (memList.getLength()>0)
				{
					// Only the first compound reference of a C element is followed.
					processCTypes(xModel.resolveReference((Element)memList.item(0)));
				}
			}
		}
	}

  public void putJavaGetterFunction(String sourceName, JavaGetterFunction getter) {
    xCGetterSources.put(sourceName, getter);
  }

  // This is used to set a 'flag' to switch on the generation of ENAIJ
  public void setENAIncluded() {
    // Once set, the flag stays on for the rest of this generator's life.
    xIsENAIncluded = true;
  }

	/**
	 * Creates the navigator component for the given element and sets it
	 * as the navigator of this generator.
	 */
	public void setNavigator(Element elem, boolean bInTDC)
		throws Exception
	{
		// bInTDC is passed unchanged to the new navigator component, which replaces any navigator
		// set before.
		xNavigator = new JavaNavigatorComponent(this, elem, bInTDC);
	}

  /** Method used to produce copy of parameters, based on direction */
  public void setParameters(PrintWriter out) {

    // Emits one assignment per non-return member of the first parameter, copying each method
    // argument into the structure field of the same name, e.g. 'msg.count = count;'.
    if (xNavigator.getParameters().length>0) {
      MessageInstance element = xNavigator.getParameters()[0];
      String parmName = element.getName();
      NodeList members = element.getCompoundType().getElementsByTagName("MRTypeMember");

      for(int i=0; i<members.getLength();i++){
       Element member = (Element) members.item(i);
       String direction = JavaGeneratorHelper.getParameterDirection(member);
       if(!direction.equals("Return Value")){
         String name = member.getAttribute("xmi.label");

         out.println(indent() + parmName + "." + name  + " = " + name +  ";" + LS);
        }
      }
    }
  }

  /** Set this code-generator's parent generator */
  public void setParentGenerator(AdapterGenerator parent){
    xParentGenerator = parent;
  }

  /**
   * Emits a return for the first 'Return Value' member only, named through
   * JavaStructure.getMemberName; with no such member, or no parameters, nothing is written.
   */
  public void setReturn(PrintWriter out){

    if (xNavigator.getParameters().length>0) {
     MessageInstance element = xNavigator.getParameters()[0];
     String parmName = element.getName();
     NodeList members = element.getCompoundType().getElementsByTagName("MRTypeMember");

    for( int j=0;j< members.getLength();j++){

      Element member = (Element) members.item(j);
      //Returns is calculated from the relevent parameter
      String direction = JavaGeneratorHelper.getParameterDirection(member);
      if(direction.equals("Return Value")){
         out.println(indent()+"return "+parmName+"."+JavaStructure.getMemberName(member)+";"+LS);
       return;
      }
    }
  }
}

  /**
   * Write a (warning, error, or informational message)
   */
  public void updateMsgList(GeneralMessage msg, boolean addPrfx)
  {
    // Messages, progress and status go to the parent generator, so a single console reports on
    // every navigator of the adapter.
    xParentGenerator.updateMsgList(msg,addPrfx);
  }

  /**
   * Write exception message to status area
   * @param Exception the exception to write
   */
  public void updateMsgList(Exception e)
  {
    xParentGenerator.updateMsgList(e);
  }

  /** Write message to the progress area in the console window. */
  public void updateMsgProgress(String message) throws ProgressCancel
  {
    xParentGenerator.updateMsgProgress(message);
  }

  /** Write message to the primary status area on the console window. */
  public void updatePrimaryStatus(String message)
    throws ProgressCancel, Exception
  {
    xParentGenerator.updatePrimaryStatus(message);
  }

  /** Write message to the primaryStatus part of the console window. */
  public void updatePrimaryStatus(String msgId, Object[] parms)
    throws ProgressCancel, Exception {
    xParentGenerator.updatePrimaryStatus(msgId, parms);
  }

  /** Write a progress message if required. */
  public void updateProgress()
    throws ProgressCancel, Exception
  {
    xParentGenerator.updateProgress();
  }

 /**
   *  Write the Adapter bean class for the navigator.
   */
  public void writeAdapterBean(){

    // Writes <Class>Adapter.java, a subclass of the framework Adapter whose constructor passes the
    // application name. It also gets getNavigatorClassname returning XNAVNAME, setters for each
    // input terminal, two getOutput variants and getName.
    IndentablePrintWriter out = null;
    JavaNavigatorComponent nav = (JavaNavigatorComponent)xNavigator;
    try {

      // create the file to hold the actual code
      String className=nav.getJavaClassName()+"Adapter";
      String filePath = getPackageDirectoryName() + className + ".java";

      try{
        out = new IndentablePrintWriter(new FileOutputStream(filePath));
        // Existence is checked after opening; a failure to open and a missing file both surface as
        // AQM_CLAG_GEN_7304 with the path.
        if(!new File(filePath).exists()){
          throw new ToolsModelException(xExceptionMessage.getNLSMessage(
          "AQM_CLAG_GEN_7304", new Object[]{filePath}));
        }
      }catch(IOException x){
        throw new ToolsModelException(xExceptionMessage.getNLSMessage(
        "AQM_CLAG_GEN_7304", new Object[]{filePath}));
      }

      // Write LS and package statement before anything else.
      printPackageStatement(out);
      out.print(getAdapterPrologue(className, "java", xElement, xGenTime));

      // flush out header-file contents produced so far.
      out.flush();
      // print imports according only to missing/required imports.
      printImports(out);

      // The superclass name is shortened with getMinimisedPackage, which relies on printImports
      // above having built the import list; with the javaframework package imported it becomes
      // just 'Adapter'.
      out.println(
        "public "
        +"class "
       + className + " extends "
       +getMinimisedPackage("com.ibm.mqao.mqab.javaframework.Adapter")+ " {" + LS + LS  );

       out.incrementIndent();
       out.print(JavaGeneratorHelper.getCommentBlock("Constants"));
       out.print("static final String XNAVNAME = new String(\""+getPackageName()+"."+ ((JavaNavigatorComponent)xNavigator).getJavaClassName() + "\");" + LS);
       out.print(JavaGeneratorHelper.getJavadocCommentBlock("Default Constructor", 70));
       out.print("public "+className+"()"+LS+"{"+LS);
       // The generated constructor passes the application name, so a missing 'application'
       // attribute fails generation here.
       out.print("   super(\""+getApplicationName()+"\");"+ LS);
       out.print("} // End Constructor"+LS+LS);
       out.print(
         JavaGeneratorHelper.getJavadocCommentBlock(
           "Required method\n"+
           "@return Classname for the top level navigator associated with this adapter.",
           70
          )
       );
       out.print("protected String getNavigatorClassname() {"+LS );
       out.print("   return XNAVNAME;"+LS );
       out.print("} // End getNavigatorClassname method"+LS+LS );


      // For each input terminal, generate set methods for its data type
      Terminal iterms[] =  nav.getInputTerminals();
      for(int i=0; i<iterms.length;i++){
       // The setter name uses the validated terminal name, but the setParameter key below is the
       // terminal's raw name.
       String terminalName = JavaGeneratorHelper.makeValidName(iterms[i].getName());
       MessageInstance instance = iterms[i].getMessageInstance();
       String type = "";
       short language=SRC_LANG_UNKNOWN;
       if(instance!=null){
         type = JavaGeneratorHelper.getMessageType(instance);
         language = GeneratorHelper.getSourceLanguage(instance.getCompoundType());
       }

        // XML and OAG terminals get three setters: one that parses a String into the terminal's
        // native cursor type, one that takes that cursor, and one that wraps a DOM node. Parse
        // failures become AdapterRuntimeException AQM0002 naming the class and the setter.
        if(language==SRC_LANG_XML||language==SRC_LANG_OAG){
          out.print("public void set" +terminalName + "(" + "String data)" + " {" +LS);
          out.incrementIndent();
          out.print("try {"+LS);
          out.incrementIndent();
          out.print(JavaGeneratorHelper.getNativeType(instance.getCompoundType())+" cursor = new "+JavaGeneratorHelper.getNativeType(instance.getCompoundType())+"();"+LS+ "MQAOXMLIJ"+".parseNoDeclObtained(cursor, data);"+LS+ "setParameter(\"" + iterms[i].getName() +"\", cursor);" +LS);
           out.decrementIndent();
           out.print("} catch (Exception e) {"+LS);
           out.incrementIndent();
           out.print(
              "throw new AdapterRuntimeException(\"AQM0002\"," + LS
            + "   " + "new Object[]{\"AQM0002\", \"" + className + "\" + \"::set" + terminalName + "\", "+LS
            + "   " + "e.getClass().getName(), e.getMessage(), \"\" });" + LS
            );
           out.decrementIndent();
           out.print("}"+LS);
           out.decrementIndent();
           out.print("} // End of set" + terminalName + " method"  +LS+LS);
           out.print("public void set" +terminalName + "(" + JavaGeneratorHelper.getNativeType(instance.getCompoundType()) +" cursor)" + " {" +LS);
           out.incrementIndent();
           out.print("setParameter(\"" + iterms[i].getName() +"\", cursor);" +LS    );
           out.decrementIndent();
           out.print("} // End of set" + terminalName + " method"  +LS+LS  );
           out.print("public void set" +terminalName + "(" + "org.w3c.dom.Node" + " node)" + " {" + LS);
           out.incrementIndent();
           out.print("try {"+LS);
           out.incrementIndent();
           out.print(JavaGeneratorHelper.getNativeType(instance.getCompoundType())+" cursor = new "+JavaGeneratorHelper.getNativeType(instance.getCompoundType())+"(node);"+LS+"setParameter(\"" + iterms[i].getName() +"\", cursor);" +LS);
           out.decrementIndent();
           out.print("} catch (Exception e) {"+LS);
           out.incrementIndent();
           out.print(
              "throw new AdapterRuntimeException(\"AQM0002\"," + LS
              + "   " + "new Object[]{\"AQM0002\", \"" + className + "\" + \"::set" + terminalName + "\", "+LS
              + "   " + "e.getClass().getName(), e.getMessage(), \"\" });"  +LS
           );
           out.decrementIndent();
           out.print("}"+LS);
           out.decrementIndent();
           out.print("} // End of set" + terminalName + " method" + LS+LS);
        }else if (type.equals("java.lang.String")){
          out.print("public void set" +terminalName + "(String data)" + " {" +LS);
          out.incrementIndent();
          out.print("setParameter(\"" + iterms[i].getName() +"\", data);" +LS    );
          out.decrementIndent();
          out.print("} // End of set" + terminalName + " method"  +LS+LS);
        }else if(type.equals("")){
          out.print("public void set" +terminalName + "(" + ")" + " {" +LS);
          out.incrementIndent();
          out.print("setParameter(\"" + iterms[i].getName() +"\", new String() );" +LS    );
          out.decrementIndent();
          out.print("} // End of set" + terminalName + " method"  +LS+LS);
        }else{ // expect data-classes
          out.print("public void set" +terminalName + "(" + "String data)" + " {" +LS);
          out.incrementIndent();
          out.print("try {"+LS);
          out.incrementIndent();
          out.print(
          "byte[] serObj = EpicMessage.hexToBin(data);"+LS+
          "ObjectInputStream objInput = new ObjectInputStream(" + LS +
          "   " + "new ByteArrayInputStream(serObj));" + LS +
          type+" obj = ("+type+")objInput.readObject();" + LS+
          "objInput.close();" +LS +
          "setParameter(\"" + iterms[i].getName() +"\", obj);" +LS
          );
           out.decrementIndent();
           out.print("} catch (Exception e) {"+LS);
           out.incrementIndent();
           out.print(
              "throw new AdapterRuntimeException(\"AQM0002\"," + LS
            + "   " + "new Object[]{\"AQM0002\", \"" + className + "\" + \"::set" + terminalName + "\", "+LS
            + "   " + "e.getClass().getName(), e.getMessage(), \"\" });"  +LS
           );
           out.decrementIndent();
           out.print("}"+LS);
           out.decrementIndent();
           out.print("} // End of set" + terminalName + " method" + LS+LS);
           out.print("public void set" +terminalName + "(" + type+" obj)" + " {" + LS);
           out.incrementIndent();
           out.print(
           "setParameter(\"" + iterms[i].getName() +"\", obj);" +LS    );
           out.decrementIndent();
           out.print("} // End of set" + terminalName + " method"  +LS+LS  );
        }
      }

      // write getOutput methods for adapter.
      out.print("public Object getOutput(boolean sync) {" + LS);
      out.incrementIndent();
      out.print("Object retObj = null;" + LS + "if (sync) {" + LS + "   " + "retObj = getOutput();" + LS
      + "} else {" + LS + "   "+"if (returnMessage != null) {" + LS
      + "   "+"   "+ "retObj = returnMessage.param;" + LS
      + "   "+"}" + LS
      + "}" + LS
      + "return retObj;"+LS);
      out.decrementIndent();
      out.print("} // end getOutput(boolean) method"+LS+LS);

      out.print("public Object getOutput() {" + LS);
      out.incrementIndent();
      out.print("Object retObj = null;" + LS +
          "if (returnMessage != null) {" + LS);
      out.incrementIndent();
      // The conversion is chosen by the output terminal that produced the message, matched on its
      // raw name against getName(), which returns returnMessage.uuid.
      out.print("String outName = getName();" + LS);

      Terminal oterms[] =  ((JavaNavigatorComponent)xNavigator).getOutputTerminals();
      for(int i =0;i<oterms.length;i++){

        MessageInstance obj =oterms[i].getMessageInstance();
        String type = "";
        short language=SRC_LANG_UNKNOWN;
        if(obj!=null){
          type =JavaGeneratorHelper.getMessageType(obj);
          language = GeneratorHelper.getSourceLanguage(obj.getCompoundType());
        }

        out.print("if (\"" +oterms[i].getName()+"\".equals(outName)) {" + LS);
        out.incrementIndent();
        // XML and OAG outputs are cast to the native cursor type and returned as unformatted XML
        // text.
        if(language==SRC_LANG_XML||language==SRC_LANG_OAG){
          out.print(
          "try { "+ LS+
          "   "+JavaGeneratorHelper.getNativeType(obj.getCompoundType())+" csrj = ("+JavaGeneratorHelper.getNativeType( obj.getCompoundType())+ ") returnMessage.param;" +LS+
          "   "+"retObj = csrj.printWithoutFormat();"+LS+
          "} catch (Exception e) {"+LS+
          "   "+"throw new AdapterRuntimeException(\"AQM0002\"," + LS +
                "   "+
                "   new Object[]{\"AQM0002\", \"" + className + "\" + \"::getOutput\"," +LS+
                              "   "+ "   e.getClass().getName(), e.getMessage(), \"\" });" + LS+
          "}" +LS);

        }else if("org.w3c.dom.Node".equals(type)){
          // A DOM node output is wrapped in MQAOCSRJ and printed without formatting through
          // MQAOXMLIJ.
          out.print(
          "try { "+LS+
          "   "+"org.w3c.dom.Node node = (org.w3c.dom.Node) returnMessage.param;"+LS+
          "   "+"com.ibm.epic.adapters.eak.mcs.MQAOCSRJ csrj = new com.ibm.epic.adapters.eak.mcs.MQAOCSRJ(node);" + LS +
          "   " + "retObj = "+"MQAOXMLIJ"+".printWithoutFormat(csrj);"+LS+
          "} catch (Exception e) {"+LS+
          "   " + "throw new AdapterRuntimeException(\"AQM0002\","+LS+
          "   "+ "   "+"new Object[]{\"AQM0002\", \"" + className + "\" + \"::getOutput\","+LS +
                      "   "+"   "+"e.getClass().getName(), e.getMessage(), \"\" });"+LS +
          "}"+LS );

        } else if (type.equals("java.lang.String")){
            // String outputs are returned as they are.
            out.print("retObj = returnMessage.param;"+LS);
        } else if(type.equals("")){

          // An output terminal without a message yields null.
          out.print("retObj = null;"+LS);

        }else{
          // Data classes are serialised with ObjectOutputStream and returned as hex through
          // EpicMessage.binToHex, the inverse of the hexToBin setter above.
          out.print("try {"+LS);
          out.incrementIndent();
          out.print(
            type+" obj = ("+type+")returnMessage.param;" + LS+
            "ByteArrayOutputStream baos = new ByteArrayOutputStream();" + LS+
            "ObjectOutputStream out = new ObjectOutputStream(baos);" +LS+
            "out.writeObject(obj);" +LS+
            "out.flush();" +LS+
            "out.close();" +LS+LS+
            "byte[] bytes = baos.toByteArray();" +LS+
            "retObj = EpicMessage.binToHex(bytes);"+LS
          );
          out.decrementIndent();
          out.print("} catch (Exception e) {" + LS);
          out.incrementIndent();
          out.print(
            "throw new AdapterRuntimeException(\"AQM0002\"," + LS
            + "   " + "new Object[]{\"AQM0002\", \"" + className + "\" + \"::getOutput\"," +LS
                            + "   " + "e.getClass().getName(), e.getMessage(), \"\" });" + LS
            );
          out.decrementIndent();
          out.print("}" +LS);
        }
       out.decrementIndent();
       out.print("}"+LS);
      }
      // These two decrementIndent calls close the two incrementIndent calls opened for getOutput()
      // and its if block, bringing the indent back to class-body level.
      out.decrementIndent();
      out.print(
      "}"+LS +
      "return retObj;"+LS
      );
      out.decrementIndent();
      out.print("} // end getOutput method"+LS+LS);

      // getName returns the uuid of the return message, or an empty string before any message
      // exists.
      out.print("public String getName() {" + LS +
      "   " + "if (returnMessage != null) {" +LS +"   "+"   " +"return returnMessage.uuid;" + LS + "   "+"}" +LS
      + "   " +

      "return \"\";"+LS +
      "} // end getName method"+LS+LS
      );

      // The last decrementIndent matches the one made after the class declaration, so the closing
      // brace is unindented.
      out.decrementIndent();
      out.print(LS+"} // End class"+LS);
    }catch(Exception x){
      // Any failure, including I/O, is rethrown as a tools model exception, and the finally block
      // still flushes and closes the file.
      GeneratorHelper.createAndThrowToolsModelException(x);
    }finally{
      if(out!=null) {
        out.flush();
        out.close(); // finished with file
      }
    }
  }

  /**
   * Writes the Java source file for the given component, if it has any body code.
   * @param ci the component that is to be written
   * @exception Exception the exception to throw
   */
  public void writeAdapterComponent(JavaAdapterComponentInterface ci)
    throws Exception
  {
    // check whether any code-generation is required
    String bodyGeneration = ci.getBodyGeneration();

    // A component with null or empty body code gets no file at all.
    if(bodyGeneration==null||bodyGeneration.length()==0) return;
    IndentablePrintWriter out = null;

    // create the file to hold the actual code
    String filePath = getPackageDirectoryName() +
                      ci.getJavaClassName() + ".java";

    try {
      try{
        out = new IndentablePrintWriter(new FileOutputStream(filePath));
        if(!new File(filePath).exists()){
          throw new ToolsModelException(xExceptionMessage.getNLSMessage(
            "AQM_CLAG_GEN_7304", new Object[]{filePath}));
        }
      }catch(IOException x){
        throw new ToolsModelException(xExceptionMessage.getNLSMessage(
          "AQM_CLAG_GEN_7304", new Object[]{filePath}));
      }

      // Write LS and package statement before anything else.
      printPackageStatement(out);
      // Every component file repeats the package statement, prologue and shared import list before
      // the class itself.
      out.print(getAdapterPrologue(ci.getJavaClassName(), "java", xElement, xGenTime));

      // flush out header-file contents produced so far.
      out.flush();

      // print imports according only to missing/required imports.
      printImports(out);

      String javaDoc = JavaGeneratorHelper.getJavaDocInfo((AdapterComponent)ci);
      if (javaDoc.length() > 0) {
        // The javadoc width is 78 columns minus the current indent, e.g. 78 with no indent.
        out.print(JavaGeneratorHelper.getJavadocCommentBlock(
          javaDoc, 78-out.getIndent().length()));
      }
      // declare class and print its body
      out.println(
        ci.getJavaClassDeclaration());
      // The body text is written one indent level in, and the matching decrementIndent comes
      // before the closing brace.
      out.incrementIndent();
      out.print(bodyGeneration);

      out.decrementIndent();
      out.print(LS+"}" + LS+LS+
        "// ********************* End of " + ci.getJavaClassName() +
        " *********************" + LS);
    }catch(Exception x){
      // throw Tools exception that will be handled by caller.
      GeneratorHelper.createAndThrowToolsModelException(x);
    }finally{
      if(out!=null) {
        out.flush();
        out.close(); // finished with file
      }
    }
  }

  /**
   * Obtains the list of components, and proceeds to write each one
   * @exception Exception the exception to throw
   * @see writeAdapterComponent
   */
  protected void writeAdapterComponents()
    throws Exception
  {
    // Model types must already be loaded; otherwise AQM_CLAG_GEN_7308 names this navigator.
    if (getModelTypes()==null) {
      throw new ToolsModelException(xExceptionMessage.getNLSMessage(
      "AQM_CLAG_GEN_7308", new Object[]{
      TagNamesBundle.getInstance().getString("Navigator"),xNavigator.getName()}));
    }

    // navigators get their proxies written now and are collected on a stack;
    // all other component types are written immediately
    Stack queue = new Stack();

    Enumeration e = getModelTypes().elements();

    while(e.hasMoreElements()) {
      AdapterComponent component = (AdapterComponent)e.nextElement();
      if (component instanceof NavigatorComponent) {
        queue.push(component);
        writeNavigatorProxy((JavaNavigatorComponent)component);
      } else writeAdapterComponent((JavaAdapterComponentInterface)component);
    }

    // write the top-level navigator, record the inner ones.
    while (!queue.empty()) {
      // Popping reverses the enumeration order, so inner navigators are recorded in reverse; only
      // the component equal to this generator's navigator gets a full class file.
      AdapterComponent component = (AdapterComponent)queue.pop();
      if (xNavigator.equals(component)) {
        writeAdapterComponent((JavaAdapterComponentInterface)component);
      }
      else addInnerNavigator(component.getComponentType());
    }

    // xml-code
    if (getModelObjects() != null) {
     // Model instances, except the navigator itself, are added to the XML record, which depends on
     // xml_SetupXML having run.
     e = getModelObjects().elements();
     while(e.hasMoreElements()) {
       AdapterComponent component = (AdapterComponent)e.nextElement();
       if(!component.equals(xNavigator)){
         xml_AddComponent((JavaAdapterComponentInterface)component);
       }
     }
    }
  }

  /** 
   * Write the classic UM wrapper file for the given input terminal on the navigator.
   * This is written to disk.
   */
  public void writeClassicComponent(Terminal term) {
	  // Writes <Class><Terminal>Command.java, a command class whose execute() takes the incoming
	  // EpicMessage, gives its body data (or nothing, for a terminal without a message) and the
	  // message itself as in-context to a new adapter, runs it, and stores the adapter's
	  // out-context as the output message.
	  JavaNavigatorComponent nav = (JavaNavigatorComponent)xNavigator;
	  
	  // initialise data used for writing out the class
	  String termName = JavaGeneratorHelper.makeValidName(term.getName());
	  String label = nav.getJavaClassName() + termName + "Command";
	  String filePath = getPackageDirectoryName() + label + ".java";
	  
	  IndentablePrintWriter out = null;

	  try {
		  // create the java file in the package directory
		  try{
			  out = new IndentablePrintWriter(new FileOutputStream(filePath));
			  if(!new File(filePath).exists()){
				  throw new ToolsModelException(xExceptionMessage.getNLSMessage(
					  "AQM_CLAG_GEN_7304", new Object[]{filePath}));
			  }
		  }catch(IOException x){
			  throw new ToolsModelException(xExceptionMessage.getNLSMessage(
				  "AQM_CLAG_GEN_7304", new Object[]{filePath}));
		  }

		  // package statement, prologue and imports
		  printPackageStatement(out);
		  out.print(getAdapterPrologue(label, "java", xElement, xGenTime));
		  out.flush();
		  printImports(out);

		  // JavaDoc of the navigator, if any
		  String javaDoc = JavaGeneratorHelper.getJavaDocInfo(xNavigator);
		  if (javaDoc.length() > 0) {
       	  out.print(JavaGeneratorHelper.getJavadocCommentBlock(
			  javaDoc, 78-out.getIndent().length()));
		  }        
		  //
		  // write actual file body...
		  //
		 
		  // class declaration + class body
		  out.println("public class " + label + " extends com.ibm.epic.adapters.eak.adapterdaemon.EpicCommand {" + LS + LS);

		  out.incrementIndent();

		  // body include the execute method
	      out.print("/**" + LS + 
			  " * execute method for " + nav.getName() + " microflow" + LS +
			  " */" + LS);
	      
		  out.print("public void execute() {" + LS + LS);
	      
		  out.incrementIndent();
		  out.print("try {" + LS);
	     
		  out.incrementIndent();
		  out.print(nav.getJavaClassName()  + "Adapter adapter = new " + nav.getJavaClassName() + "Adapter();" + LS );
	      
		  // call the appropriate "set" method to set the correct Adapter data variable
		  term.getName();
		  out.print("com.ibm.epic.adapters.eak.mcs.EpicMessage input = getEpicMessageInput();"+LS);
		  // A message-less terminal gets the no-argument setter; otherwise the EpicMessage body is
		  // cast to String for the String setter that writeAdapterBean generates.
		  if (term.getMessageInstance()==null) {
			  out.print("adapter.set" + termName + "();" + LS  );
		  } else out.print("adapter.set" + termName + "((String)input.getBodyData());"+LS);
		  out.print("adapter.setInContext(input);"+LS+LS);
	      
		  // call the generated execute method
		  out.print("adapter.execute();" + LS+"setEpicMessageOutput((com.ibm.epic.adapters.eak.mcs.EpicMessage)adapter.getOutContext());" + LS);
		  out.decrementIndent();
		  // Any Throwable from the adapter is rethrown as AdapterRuntimeException AQM0002 naming
		  // the command's execute method.
		  out.print("} catch (Throwable e) {" + LS + "   " 
			  +"throw new AdapterRuntimeException(\"AQM0002\", "+LS+"   "+"   "
			  +"new Object[]{\"AQM0002\", \"" + label + "::execute\"," +LS 
				  +"   " + "   "+"   "+"e.getClass().getName(), e.getMessage() });" + LS+
				  "}" +LS+LS
		  );
		  out.print("return;"+LS);
      
		  out.decrementIndent();
		  out.print("}" + LS);
		  out.decrementIndent();
		  
		  out.print(LS+"}" + LS+LS+
			  "// ********************* End of " + label + " *********************" + LS );
	  }catch(Exception x){
		  // throw Tools exception that will be handled by caller.
		  GeneratorHelper.createAndThrowToolsModelException(x);
	  }finally{
		  if(out!=null) {
			  out.flush();
			  out.close(); // finished with file
		  }
	  }
  }
  
  /** 
   * Write the classic UM wrapper file for each input terminal on the navigator.
   * These are then written to disk.
   */
  public void writeClassicComponents() {
     // for each of the navigator's input terminals, write its wrapper
	  Terminal iterm[] = ((JavaNavigatorComponent)xNavigator).getInputTerminals();
	  // One command file per input terminal, named after the terminal.
	  for (int i=0; i<iterm.length; ++i) {
		  writeClassicComponent(iterm[i]);
	  }
  }

  /** Write an input TDC for the given terminal. This is then written to disk. */
  public void writeInputTDC(Terminal term) {

  	// Writes <Class><Terminal>TDC.java, a serializable holder with untyped data and context fields
  	// and their accessors; the EJB execute methods take and return this class.
  	String filePath;
  	IndentablePrintWriter out = null;
  	JavaNavigatorComponent nav = (JavaNavigatorComponent)xNavigator;
  	try {
    	// extract the terminal specifics
      String termName = JavaGeneratorHelper.makeValidName(term.getName());
      String label = nav.getJavaClassName()+termName+"TDC";
      filePath = getPackageDirectoryName() + label + ".java";

      // Open up new file
      try{
    	  out = new IndentablePrintWriter(new FileOutputStream(filePath));
    	  if(!new File(filePath).exists()){
    		  throw new ToolsModelException(xExceptionMessage.getNLSMessage(
    		  "AQM_CLAG_GEN_7304", new Object[]{filePath}));
        	}
      	}catch(IOException x){
        	throw new ToolsModelException(xExceptionMessage.getNLSMessage(
        	"AQM_CLAG_GEN_7304", new Object[]{filePath}));
      	}

      	// Write package statement, prologue, flush to disk
      	printPackageStatement(out);
      	out.print(getAdapterPrologue(label, "java", xElement, xGenTime));
      	out.flush();

      	// Write body of the TDC
      	out.println("public class " + label + " implements java.io.Serializable {" + LS + LS);
      	out.incrementIndent();
      	out.print("private Object data;" + LS);
      	out.print("private Object context;" + LS+LS);

      	// serialVersionUID is the generation time in milliseconds, so each regeneration gives the
      	// class a new value.
      	out.print("static final long serialVersionUID = "+System.currentTimeMillis()+"L;"+LS+LS);

      	out.print("public void setContext(Object context) {" + LS + "   "+
      			 "this.context = context;" + LS+"}"+LS+LS);
      	out.print("public Object getContext() {" + LS + "   "+
      			 "return context;" + LS+"}"+LS+LS);

      	out.print("public void setData(Object data) {" + LS + "   "+
           "this.data = data;" + LS+"}"+LS+LS);
      	out.print("public Object getData() {" + LS + "   "+
           "return data;" + LS+"}"+LS+LS);

      	out.decrementIndent();
      	out.print(LS+"} // End class" + LS );
   	} catch(Exception x){
	  	// throw Tools exception that will be handled by caller.
	  	GeneratorHelper.createAndThrowToolsModelException(x);
  	}finally{
    	if(out!=null) {
      		out.flush();
      		out.close(); // finished with file
    	}
  	}
  }

/**
 * Writes the input TDC for each of the navigator's input terminals.
 */
	public void writeInputTDCs(){
	  Terminal iterm[] = ((JavaNavigatorComponent)xNavigator).getInputTerminals();
	  // One TDC per input terminal, matching the names used by getEJBCall and
	  // getInputTerminalData.
	  for (int i=0; i<iterm.length; ++i) {
	   	writeInputTDC(iterm[i]);
	  }
	}

  /**
   * Write the appropriate Navigator Proxy code which is attached to the namespace
   */
  public void writeNavigatorProxy(JavaNavigatorComponent component) throws Exception
  {
    // check whether any code-generation is required
    String bodyGeneration = component.getProxyBodyGeneration();

    // A navigator with null or empty proxy body code gets no proxy file.
    if(bodyGeneration==null||bodyGeneration.length()==0) return;

    IndentablePrintWriter out = null;

    // create the file to hold the actual code
    String className = JavaGeneratorHelper.makeValidClassName(component.getName());
    // The proxy is named by makeValidClassName of the component name, the same name
    // xml_AddComponent records as the class of navigator nodes.
    String filePath = getPackageDirectoryName() +
                      className + ".java";

    try {
      try{
        out = new IndentablePrintWriter(new FileOutputStream(filePath));
        if(!new File(filePath).exists()){
          throw new ToolsModelException(xExceptionMessage.getNLSMessage(
            "AQM_CLAG_GEN_7304", new Object[]{filePath}));
        }
      }catch(IOException x){
        throw new ToolsModelException(xExceptionMessage.getNLSMessage(
          "AQM_CLAG_GEN_7304", new Object[]{filePath}));
      }

      // Write LS and package statement before anything else.
      printPackageStatement(out);
      out.print(getAdapterPrologue(className, "java", xElement, xGenTime));

      // flush out header-file contents produced so far.
      out.flush();

      // print imports according only to missing/required imports.
      printImports(out);

      String javaDoc = JavaGeneratorHelper.getJavaDocInfo(component);
      if (javaDoc.length() > 0) {
        out.print(JavaGeneratorHelper.getJavadocCommentBlock(
          javaDoc, 78-out.getIndent().length()));
      }
      // declare class and print its body

      out.println(
        "public class " +  className + " extends " +
        getMinimisedPackage("com.ibm.mqao.mqab.javaframework.Node") +
        " {" + LS);
      // The proxy extends the framework Node, shortened through getMinimisedPackage, and its body
      // is written one indent level in.
      out.incrementIndent();
      out.print(bodyGeneration);

      out.decrementIndent();
      out.print(LS+"}" + LS+LS+
        "// ********************* End of " + className +
        " *********************" + LS);
    }catch(Exception x){
      // throw Tools exception that will be handled by caller.
      GeneratorHelper.createAndThrowToolsModelException(x);
    }finally{
      if(out!=null) {
        out.flush();
        out.close(); // finished with file
      }
    }
  }

 /**
   * Write the mapping TDC class that transfers between the basic Java data types and corresponding TDC.
   * This is written to disk.
   */
  public void writeTDCMapper(Terminal term) {
    // Writes <Class><Terminal>TDCMapper.java, which converts between a String and the terminal's
    // TDC: transformToString casts the TDC's data to String, and transformToTDC stores the String
    // as the data of a new TDC.
    IndentablePrintWriter out = null;
    JavaNavigatorComponent nav = (JavaNavigatorComponent)xNavigator;

   try {
     // initialise data used for writing out the class
     String termName = JavaGeneratorHelper.makeValidName(term.getName());
     String label = nav.getJavaClassName() + termName + "TDCMapper";
     String tdcName = nav.getJavaClassName()+termName+"TDC";

     String filePath = getPackageDirectoryName() + label + ".java";

     // create the java file in the package directory
      try{
        out = new IndentablePrintWriter(new FileOutputStream(filePath));
        if(!new File(filePath).exists()){
          throw new ToolsModelException(xExceptionMessage.getNLSMessage(
          "AQM_CLAG_GEN_7304", new Object[]{filePath}));
        }
      }catch(IOException x){
        throw new ToolsModelException(xExceptionMessage.getNLSMessage(
        "AQM_CLAG_GEN_7304", new Object[]{filePath}));
      }

      // package statement and prologue
      printPackageStatement(out);
      out.print(getAdapterPrologue(label, "java", xElement, xGenTime));
      out.flush();

      //
      // write actual file body...
      //

      // class declaration + class body
      out.println("public class " + label + " extends com.ibm.mqao.mqak.ejbclient.TerminalDataContainerMapper {" + LS + LS);

      out.incrementIndent();

      out.println("public " + label + "() {"  );
      out.println("   super();" + LS + "}" );
      out.println("public String transformToString(Object tdc) {");
      out.println("   return (String)((" + tdcName + ")tdc).getData();" +LS + "}");
      out.println("public Object transformToTDC(String data) {");
      out.println("   " + tdcName + " term = new " + tdcName + "();");
      out.println("   term.setData(data);");
      out.println("   return term;" + LS + "}");
      out.decrementIndent();
      out.print(LS+"} // End class" + LS );

   }catch(Exception x){
    // throw Tools exception that will be handled by caller.
    GeneratorHelper.createAndThrowToolsModelException(x);
   }finally{
    if(out!=null) {
      out.flush();
      out.close(); // finished with file
    }
   }
  }

  /**
   * Write a mapper TDC for each terminal. These are then written to disk.
   */
  public void writeTDCMappers() {
    Terminal iterm[] = ((JavaNavigatorComponent)xNavigator).getInputTerminals();
    // One mapper per input terminal, alongside the TDC of the same terminal.
    for (int i=0; i<iterm.length; ++i) {
      writeTDCMapper(iterm[i]);
    }
  }

  /**
   * Adds the XML for one component instance: a node with its class (unless it is a terminal
   * component), an extra in-terminal for error terminal components, and an entry plus connections
   * for each of its input and output terminals.
   */
  protected void xml_AddComponent(JavaAdapterComponentInterface ci)
  {
    XMLRecord node;

    if(!(ci instanceof TerminalComponent)){

      XMLRecord node_list = xmlfile.get("node_list");
      node = new XMLRecord("node");
      node.addAttribute("xmi.uuid",ci.getInstanceUuid());

      XMLRecord javaclass = new XMLRecord("javaclass");

      node.addAttribute("node_name",ci.getName());

      // Inner-classes present problem
      JavaAdapterComponentInterface comp = ci;
      try {
        // The class is looked up through the uuid of the component's type in the model types, so
        // instances share their type's class; a missing entry, or a NullPointerException along the
        // way, leaves the instance itself in use.
        comp = (JavaAdapterComponentInterface)getModelTypes().get((
          (AdapterComponent)ci).getComponentType().getAttribute("xmi.uuid") );
      } catch (NullPointerException e) {}

      if (comp==null) comp = ci;

      // Navigator nodes use makeValidClassName of the name, matching the proxy file names; other
      // nodes use their Java class name, both under this navigator's package.
      if (ci instanceof NavigatorComponent) {
        javaclass.addAttribute(
          "classname",
          getPackageName() + "." +
          JavaGeneratorHelper.makeValidClassName(comp.getName()));
      }
      else javaclass.addAttribute(
        "classname", 
        getPackageName() + "." + comp.getJavaClassName());

      node.addChild(javaclass);
      node_list.addChild(node);

      // A navigator node also gets an out-terminal entry for its error terminal, if it has exactly
      // one.
      if(ci instanceof JavaNavigatorComponent)
        xml_AddException((JavaNavigatorComponent)ci);
    }

    if(ci instanceof JavaTerminalComponent){
      // An ErrorTerminalType component gets an extra OR in-terminal with uuid ERROR_TERMINAL,
      // whose parent is the component's name rather than its uuid.
      if(((JavaTerminalComponent)ci).getComponentType().getTagName().equals("ErrorTerminalType")){
        XMLRecord interm_list = xmlfile.get("interminal_list");
        XMLRecord interm = new XMLRecord("interminal");
        interm.addAttribute("xmi.uuid","ERROR_TERMINAL");
        interm.addAttribute("type","OR");
        interm.addAttribute("parent.uuid",ci.getName());

        XMLRecord javaclass = new XMLRecord("javaclass");


        javaclass.addAttribute(
          "classname",
          "com.ibm.mqao.mqab.javaframework.InTerminal_Notifying");
        interm.addChild(javaclass);

        interm_list.addChild(interm);
      }
    }

    Terminal[] iterms = ci.getInputTerminals();
    if(iterms!=null){
      for(int i=0; i<iterms.length; i++){
        Terminal term = iterms[i];
        // interminal my be AND or OR.
        XMLRecord interm_list = xmlfile.get("interminal_list");
        node = new XMLRecord("interminal");
        node.addAttribute("xmi.uuid",term.getFullName());
        // Map components get type AND; every other component kind gets OR.
        if ( ci instanceof MapComponent)
          node.addAttribute("type","AND");
        else
          node.addAttribute("type","OR");
        String parent_uuid = ci.getInstanceUuid();

        // A terminal component's parent becomes the navigator's out-terminal with the same uuid,
        // written '<navigator uuid>.<terminal label>', e.g. 'N1.Out1', or just the label when the
        // navigator uuid is empty; with no match the component's own uuid stays.
        if (ci instanceof TerminalComponent) {
          // for a TerminalComponent, the parent is the matching
          // out-terminal of the navigator.
          NodeList termList =
            xNavigator.getComponentType().getElementsByTagName(
              "OutTerminal");
          int termc = termList.getLength();

          parentUUIDLoop:
          for (int p=0; p<termc; p++) {
            Element elem = (Element)termList.item(p);
            if(ci.getInstanceUuid().compareTo(
            elem.getAttribute("xmi.uuid"))==0) {
               String nuuid = xNavigator.getInstanceUuid();
               if (nuuid.length()>0) { nuuid = nuuid+"."; }
               parent_uuid = nuuid + elem.getAttribute("xmi.label");
               break parentUUIDLoop;
            }
          }
        }
        node.addAttribute("parent.uuid",parent_uuid);

        XMLRecord javaclass = new XMLRecord("javaclass");

        String classname;
        // The in-terminal class depends on the component kind: data context, map, terminal
        // component, or the generic InTerminal for everything else.
        if (ci instanceof DataContextComponent) {
          classname = "com.ibm.mqao.mqab.javaframework.InTerminal_DC";
        }
        else if (ci instanceof MapComponent) {
          classname = "com.ibm.mqao.mqab.javaframework.InTerminal_Map";
        }
        else if (ci instanceof TerminalComponent) {
          classname = "com.ibm.mqao.mqab.javaframework.InTerminal_Notifying";
        }
        else {
          classname = "com.ibm.mqao.mqab.javaframework.InTerminal";
        }
        javaclass.addAttribute(
          "classname", classname);

        node.addChild(javaclass);
        interm_list.addChild(node);

        // Connections are added per terminal; xml_AddConnections skips any already recorded, so a
        // connection seen from both ends is listed once.
        xml_AddConnections(term);
      }
    }

    Terminal[] oterms = ci.getOutputTerminals();
    if(oterms!=null){
      for(int i = 0; i<oterms.length;i++){
        Terminal term = oterms[i];
        XMLRecord outerm_list = xmlfile.get("outterminal_list");
        node = new XMLRecord("outterminal");
        node.addAttribute("xmi.uuid",term.getFullName());
        String parent_uuid = ci.getInstanceUuid();

        // Mirror of the in-terminal case: a terminal component's out-terminal is parented by the
        // navigator's in-terminal with the same uuid.
        if (ci instanceof TerminalComponent) {
          // for a TerminalComponent, the parent is the matching
          // in-terminal of the navigator.
          NodeList termList =
            xNavigator.getComponentType().getElementsByTagName(
              "InTerminal");
          int termc = termList.getLength();

          parentUUIDLoop:
          for (int p=0; p<termc; p++) {
            Element elem = (Element)termList.item(p);
            if(ci.getInstanceUuid().compareTo(
            elem.getAttribute("xmi.uuid"))==0) {
               String nuuid = xNavigator.getInstanceUuid();
               if (nuuid.length()>0) { nuuid = nuuid+"."; }
               parent_uuid = nuuid + elem.getAttribute("xmi.label");
               break parentUUIDLoop;
            }
          }
        }
        node.addAttribute("parent.uuid",parent_uuid);

        outerm_list.addChild(node);
        xml_AddConnections(term);
      }
    }
  }

  public void xml_AddConnections(Terminal t)
  {
    // Adds control and data connection records for one terminal without duplicates, comparing the
    // full names of source and target against what connection_list already holds.
    Vector conns = (t).getInConnections();

    XMLRecord connect_list =xmlfile.get("connection_list");

    XMLRecord connect;

    // In Connections
    if(conns!=null&&conns.size()!=0)
    {
      for(int j=0; j<conns.size(); j++)
      {
        ComponentConnection conn = (ComponentConnection)conns.elementAt(j);

        // only do it if it hasn't been done already
        if(xml_ConnectionNotPresent(connect_list,"ctrl_connection",conn))
        {
          connect = new XMLRecord("ctrl_connection");
          connect.addAttribute("src.uuid",conn.getSource().getFullName());
          connect.addAttribute("tgt.uuid",conn.getTarget().getFullName());
          connect_list.addChild(connect);
          // Each new control connection is matched by a data connection between the same
          // terminals, unless one is already present.
          if(xml_ConnectionNotPresent(connect_list,"data_connection",conn))
          {
            connect = new XMLRecord("data_connection");
            connect.addAttribute("src.uuid",conn.getSource().getFullName());
            connect.addAttribute("tgt.uuid",conn.getTarget().getFullName());
            connect_list.addChild(connect);
          }
        }
      }
    }

    conns = (t).getDataConnections();
    if(conns!=null&&conns.size()!=0)
    {
      for(int j=0; j<conns.size(); j++)
      {
        Terminal rt = (Terminal)conns.elementAt(j);
        // In-terminals record data connections from each connected terminal to themselves, and
        // out-terminals from themselves to each connected terminal. The inner enumeration covers
        // the whole vector on every outer pass, and the presence checks keep the result to one
        // record per pair.
        if(t.getType()==Terminal.IN)
        {
          // only do it if it hasn't been done already
          Enumeration en = conns.elements();
          while(en.hasMoreElements())
          {
            Terminal ct = (Terminal)en.nextElement();
            if(xml_DataConnectionNotPresent(connect_list,ct,t))
            {
              connect  = new XMLRecord("data_connection");
              connect.addAttribute("src.uuid",ct.getFullName());
              connect.addAttribute("tgt.uuid",t.getFullName());
              connect_list.addChild(connect);
            }
          }
        }
        else if(t.getType()==Terminal.OUT)
        {
          Enumeration en = conns.elements();
          while(en.hasMoreElements())
          {
            Terminal ct = (Terminal)en.nextElement();
            if(xml_DataConnectionNotPresent(connect_list,t,ct))
            {
              connect  = new XMLRecord("data_connection");
              connect.addAttribute("src.uuid",t.getFullName());
              connect.addAttribute("tgt.uuid",ct.getFullName());
              connect_list.addChild(connect);
            }
          }
        }
      }
    }
  }

  protected void xml_AddException(JavaNavigatorComponent nav)
  {
    // Only a navigator with exactly one ErrorTerminal gets an out-terminal entry, with uuid
    // '<navigator uuid>.<label>' and the navigator as parent.
    NodeList errorTerms = nav.getComponentType().getElementsByTagName("ErrorTerminal");
    if(errorTerms.getLength()==1){

      Element errT_elem = (Element)errorTerms.item(0);
      // at most one error terminal
      XMLRecord outerm_list = xmlfile.get("outterminal_list");
      XMLRecord node = new XMLRecord("outterminal");
      String className = errT_elem.getAttribute("xmi.label");
      node.addAttribute(
        "xmi.uuid",nav.getInstanceUuid()+"."+className);
      node.addAttribute("parent.uuid",nav.getInstanceUuid());
      outerm_list.addChild(node);
    }
  }

  /**
   * Linear scan over every child with the given tag; it returns false as soon as one has the same
   * source and target full names.
   */
  protected boolean xml_ConnectionNotPresent(XMLRecord par, String tag, ComponentConnection conn)
  {
    Vector children;
    XMLRecord child;
    children = new Vector();
    children = par.getAll(tag);
    for(int i=0;i<children.size(); i++){
      child = (XMLRecord)children.elementAt(i);
      if(child.getAttribute("src.uuid").equals(conn.getSource().getFullName()))
        if(child.getAttribute("tgt.uuid").equals(conn.getTarget().getFullName()))
          return false;
    }
    return true;
  }

  /**
   * Same check as xml_ConnectionNotPresent, limited to data_connection records between the two
   * given terminals.
   */
  protected boolean xml_DataConnectionNotPresent(
    XMLRecord par, Terminal from, Terminal to)
  {
    Vector children;
    XMLRecord child;
    children = new Vector();
    children = par.getAll("data_connection");
    for(int i=0;i<children.size(); i++){
      child = (XMLRecord)children.elementAt(i);
      if(child.getAttribute("src.uuid").equals(from.getFullName()))
        if(child.getAttribute("tgt.uuid").equals(to.getFullName()))
          return false;
    }
    return true;
  }

  public void xml_SetupXML()
  {
    // Replaces the record tree on each call, so it must run before any xml_Add call, and a
    // generation run writes only its own nodes.
    xmlfile = new XMLRecord("root");
    XMLRecord node_list = new XMLRecord("node_list");
    XMLRecord interm_list = new XMLRecord("interminal_list");
    XMLRecord outerm_list = new XMLRecord("outterminal_list");
    XMLRecord connect_list = new XMLRecord("connection_list");

    //The necessary empty spots in our adapter structure
    xmlfile.addChild(node_list);
    xmlfile.addChild(interm_list);
    xmlfile.addChild(outerm_list);
    xmlfile.addChild(connect_list);
  }

  public void xml_WriteFile()
  {
    // Written next to the Java sources as <Class>.xml; opening without append replaces any earlier
    // file.
    String filePath = getPackageDirectoryName()+((JavaNavigatorComponent)xNavigator).getJavaClassName() + ".xml";
    String xmlString = xmlfile.toXML();

    PrintWriter out=null;

    try{
      out = new PrintWriter(new FileOutputStream(filePath,false));
      if(!new File(filePath).exists()){
        throw new ToolsModelException(xExceptionMessage.getNLSMessage(
          "AQM_CLAG_GEN_7304", new Object[]{filePath}));
      }
      // The whole tree is serialised in one piece.
      out.println(xmlString);
      out.flush();
    }catch(Exception x){
      GeneratorHelper.createAndThrowToolsModelException(x);
    }finally{
      if(out!=null) out.close();
    }
  }
}
