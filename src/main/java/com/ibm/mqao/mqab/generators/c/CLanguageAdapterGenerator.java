package com.ibm.mqao.mqab.generators.c;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.appextensions.GeneralMessage;
import com.ibm.mqao.mqab.appextensions.ProgressCancel;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.MQAOFormat;
import com.ibm.mqao.mqab.generators.c.makefile.Contractor;
import com.ibm.mqao.mqab.generators.c.makefile.MFException;
import com.ibm.mqao.mqab.generators.model.AdapterComponent;
import com.ibm.mqao.mqab.generators.model.AdapterComponentInterface;
import com.ibm.mqao.mqab.generators.model.DataContextComponent;
import com.ibm.mqao.mqab.generators.model.MessageInstance;
import com.ibm.mqao.mqab.generators.model.NavigatorComponent;
import com.ibm.mqao.mqab.generators.model.TypeInstance;
import com.ibm.mqao.mqab.generators.model.TypeInstanceContainer;
import com.ibm.mqao.mqab.generators.model.c.CCommandComponent;
import com.ibm.mqao.mqab.generators.model.c.CDecisionComponent;
import com.ibm.mqao.mqab.generators.model.c.CGetterFunction;
import com.ibm.mqao.mqab.generators.model.c.CIterationComponent;
import com.ibm.mqao.mqab.generators.model.c.CMapComponent;
import com.ibm.mqao.mqab.generators.model.c.CNavigatorComponent;
import com.ibm.mqao.mqab.generators.model.c.CStructure;
import com.ibm.mqao.mqab.generators.model.c.CTerminalComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An object of this Class is used to generate Adapter source code artifacts
 * in the C language.
 * 
 */

public class CLanguageAdapterGenerator extends AdapterGenerator 
  implements GenerateCLanguageAdapterGenConstants {

  private static final String copyright =
    "Licensed Material - Property of Example Corp \n" +
    "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * This data member contains the name of the package that is to be used for
   * the generated Java Wrapper class for the Adapter.
   * It is <i>null</i> until it is set.
   * @see #getPackageName
   */

  protected String xPackage = null;

  /**
   * This data member carries the name of the C function that is to be
   * used as the implementation for the Adapter.
   * It is <i>null</i> until it is set.
   * @see #getFunctionName
   */

  protected String xFunctionName = null;

  /**
   * This data member contains the name of the Application Code that is to be
   * associated with the Adapter. It is <i>null</i> until it is set.
   * @see #getApplicationName
   */

  protected String xApplicationName = null;

  /**
   * This data member holds the cleanup label used in the Adapter function.
   * It is <i>null</i> until it is set via a call to getCleanupLabel().
   * @see #getCleanupLabel
   */

  protected String xCleanupLabel = null;

  /**
   * This data member maintains a <i>list</i> of files generated thus far
   * during the active session. It is used for cleaning up after a build
   * failure.
   */

  protected Stack xCreatedFiles = new Stack();
  
  /**
   * This data member holds {@link CStructure }Java objects representing
   * XMI elements that resolve to MQ Compounds.
   * @see #getCStructures
   */

  protected Hashtable xCStructures = new Hashtable();

  /**
   * This data member maps the names of getter functions that are required to
   * their corresponding CGetterFunction objects. It keeps us from having to
   * to generate duplicate functions when multiple consumers of a message
   * request access to the same field.
   * @see #putCGetterFunction
   * @see #getCGetterFunction
   */

  protected Hashtable xCGetterSources = new Hashtable();

  /**
   * This data member holds a platform-to-make-component map, used primarily
   * by the graphical user interface.
   * @see #createMake
   */

  protected Hashtable xMakeFileLabels = new Hashtable();

  /**
   * This data member holds a mapping of XML element types to
   * initialize.
   */

  protected HashMap xXMLTypesToInitialize = new HashMap();

  /**
   * This data member indicates that the adapter is XML.
   */

  protected boolean xIsXMLIncluded = false;

  /**
   * This data member indicates that the adapter is OAG.
   */

  protected boolean xIsOAGIncluded = false;

  /**
   * This data member indicates that the adapter has embedded ENA calls.
   */

  protected boolean xIsENAIncluded = false;

  /**
   * This data member indicates that the adapter includes tracing.
   */

  protected boolean xIsTraceIncluded = true;

  /**
   * This data member holds the base declaration for other API calls to use.
   * It is <i>null</i> until it is set via getBaseDeclaration(). 
   * @see #getBaseDeclaration
   */

  protected String xBaseDeclaration = null;

  /**
   * This data member contains facilities for returning certain retained
   * strings related to the Java Driver program, i.e. the program used to
   * execute this API during testing.
   */

  protected JavaWrapperTemplate xJavaWrapperTemplate = null;

  /**
   * Construct a C generator. This ctor is declared protected so that
   * instances are obtained through getInstance(). Here we inform the
   * enclosing class of the locale-specific message resource bundle to be
   * used for logging and for NLS exception throwing. We also load a hash
   * table with platform/compiler strings related to make specs.
   * @see AdapterGenerator
   */

  protected CLanguageAdapterGenerator() {
    // Tell the parent class about the resource bundle for error messages...

    setMessages(ResourceBundle.getBundle(
      "com.ibm.mqao.mqab.generators.c.CGeneratorMessages"));

    // Labels for the supported make spec platforms, shown in the message
    // list while the make specs are generated.

    NLSMessageFactory factory = new NLSMessageFactory();
    NLSMessage guiMessages = factory.createNLSMessage("GUI");

    // These keys must match the IDs accepted by addPlatformCompiler. An ID without a label here,
    // such as "nt:MSVC5", is still built but shows no message in the list.
    xMakeFileLabels.put("nt:MSVC6",guiMessages.getNLSMessage(
      "AQM_CLAG_GUI_MAKE_PLAT_NT_COMP_MSVC6"));
    xMakeFileLabels.put("aix:4.x",guiMessages.getNLSMessage(
      "AQM_CLAG_GUI_MAKE_PLAT_AIX_COMP_4X"));
    xMakeFileLabels.put("as400:3.1",guiMessages.getNLSMessage(
      "AQM_CLAG_GUI_MAKE_PLAT_AS400"));
    // For single-compiler platforms the compiler part is the literal text "null", not a null
    // reference.
    xMakeFileLabels.put("solaris:null",guiMessages.getNLSMessage(
      "AQM_CLAG_GUI_MAKE_PLAT_SOLARIS"));
    xMakeFileLabels.put("hp:null",guiMessages.getNLSMessage(
      "AQM_CLAG_GUI_MAKE_PLAT_HPUX"));
  }

  /**
   * Adjust the passed make spec Contractor object to reflect the passed
   * concatenated <i>platform:compiler</i> string.
   *
   * @param contractor The Contractor instance to update.
   *
   * @param platCompId The <i>platform:compiler</i> identifier to use to update
   * the Contractor's attributes.
   */

  public void addPlatformCompiler(Contractor contractor, String platCompId) {
    // We base these values on the options and components available from
    // Contractor (make spec generation tool). For some platforms only one
    // compiler is available, thus we take an actual reading of "null" for
    // some definitions.

    if (platCompId.equals("nt:MSVC5")) {
      contractor.setPlatform("nt");
      contractor.setCompiler("MSVC5");
      contractor.addCompileOption("-DFMNT_XX /W3");
    }
    else
    if (platCompId.equals("nt:MSVC6")) {
      contractor.setPlatform("nt");
      contractor.setCompiler("MSVC6");
      contractor.addCompileOption("-DFMNT_XX /W3");
    }
    else
    if (platCompId.equals("aix:4.x")) {
      // We must add these includes to the top!!!

      contractor.addInclude("${AQMbase}/toolkit/AQMprj.mac");
      contractor.addInclude("${AQMbase}/toolkit/AQMjdk.mac");

      contractor.setPlatform("aix");
      contractor.setCompiler("4.x");
      contractor.addCompileOption("-DFMAIX_4X");
    }
    else
    if (platCompId.equals("as400:3.1")) {
      contractor.setPlatform("as400");
      contractor.setCompiler("3.1");

      // On this platform an "M" is appended to the base file name.

      contractor.setBaseName(getFileName() + "M");
    }
    else
    if (platCompId.equals("hp:null")) {
      // We must add these includes to the top!!!

      contractor.addInclude("${AQMbase}/toolkit/AQMprj.mac");
      contractor.addInclude("${AQMbase}/toolkit/AQMjdk.mac");

      contractor.setPlatform("hp");
      contractor.setCompiler("null");
      contractor.addCompileOption("-DFMHPUX_XX");
    }
    else
    if (platCompId.equals("solaris:null")) {
      // We must add these includes to the top!!!

      contractor.addInclude("${AQMbase}/toolkit/AQMprj.mac");
      contractor.addInclude("${AQMbase}/toolkit/AQMjdk.mac");

      contractor.setPlatform("solaris");
      contractor.setCompiler("null");
      contractor.addCompileOption("-DFMSOLUX_XX");
    }
    else {
      throw new ToolsModelException( // NLSMSG
        "Unrecognized platform/compiler <" + platCompId + ">");
    }
  }

  /**
   * Add a &quot;legal&quot; name to the list of names used in this Adapter.
   * This override obtains a legal name from a call to CGeneratorHelper.
   * @see CGeneratorHelper#makeValidName
   * @see AdapterGenerator#addUniqueName
   * @param userName A <i>legal</i> name pattern.
   * @param object The object used to generate the name.
   * @return A unique name derived and remembered from the passed legal name.
   */

  public String addUniqueName(String userName, Object object) {
    // The legal-name conversion is applied before the parent makes the name unique.
    return super.addUniqueName(CGeneratorHelper.makeValidName(userName), object);
  }

  /**
   * This override of AdapterGenerator.createClass throws an exception stating
   * that MQI Classes are not supported by this generator.
   *
   * @param element The XMI.element that corresponds to a <i>Class</i> in the
   * model being generated.
   *
   * @throws ToolsModelException Classes are not supported in generated C
   * Adapters.
   *
   * Exception Key: AQM_CLAG_GEN_7325
   */

  public AdapterComponentInterface createClass(Element element)
    throws Exception {
    // Classes are always rejected by the C generator.
    throw new ToolsModelException(
      xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7325",
      new Object[] { TagNamesBundle.getInstance().getString("ClassFC"),
                     element.getAttribute("xmi.label") }));
  }

  /**
   * Distribute a c command component.
   *
   * @param element The XMI element that corresponds to a command in the
   * model being generated.
   *
   * @return A CCommandComponent wrapping the passed XMI element.
   */

  public AdapterComponentInterface createCommand(Element element)
    throws Exception {
    return new CCommandComponent(this,element);
  }

  /**
   * Distribute a c data context component.
   *
   * @param element The XMI element that corresponds to a <i>DataContext</i>
   * in the model being generated.
   *
   * @return A DataContextComponent wrapping the passed XMI element.
   * @see DataContextComponent
   */

  public AdapterComponentInterface createDataContext(Element element)
    throws Exception {
    return new DataContextComponent(this,element);
  }

  /**
   * Distribute a c decision component.
   *
   * @param element The XMI element that corresponds to a <i>decision</i> in
   * the model being generated.
   *
   * @return A CDecisionComponent wrapping the passed XMI element.
   */

  public AdapterComponentInterface createDecision(Element element)
    throws Exception {
    return new CDecisionComponent(this,element);
  }

  /**
   * Create the header file for the C Adapter.
   */

  void createHeader() throws Exception {
    Trace.getTraceObject().logNamedDebugEntry(this, "createHeader()");

    updatePrimaryStatus(
      "HEADER",new Object[] { getFullFileName() + ".h" });

    PrintWriter fileWriter = null;

    try {
      fileWriter = new PrintWriter(
        new FileOutputStream(getFullFileName() + ".h"));
    }
    catch (IOException exception) {
      throw new ToolsModelException( // NLSMSG
        xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
        new Object[] { getFullFileName() + ".h" }));
    }

    // The path is pushed only after the open succeeded, so cleanup never tries to delete a file
    // that was never created.
    xCreatedFiles.push(getFullFileName() + ".h");

    fileWriter.print(getAdapterPrologue(getFileName(),"h",xElement,xGenTime));

    // In the header file also add a conditional "define" statement. That
    // way if the header file is included or in any other way run through
    // the compiler more than once, simple subsequent passes will be ignored.

    fileWriter.print(
      "#ifndef " + CGeneratorHelper.makeValidName(getFileName()).toUpperCase() + "_H" + LS +
      "   " + "#define " + CGeneratorHelper.makeValidName(getFileName()).toUpperCase() + "_H" + LS +
      LS);

    // The prologue and include guard are flushed before the includes are written.
    fileWriter.flush();

    // Include any headers that are required.

    Enumeration headers = getAdapterHeaders();

    while (headers.hasMoreElements()) {
      fileWriter.print(
        "#include \"" + (String)headers.nextElement() +
        "\"" + LS);
    }

    // The extern "C" block gives the declarations C linkage when the header is compiled as C++.
    fileWriter.print(
      LS +
      "#ifdef __cplusplus" + LS + "   " + "extern \"C\" {" + LS + "#endif" + LS + LS +
      "   " + getFunctionDecl() + LS);

    // A function declaration is required if you want a native method of
    // this name to be implemented on the Java side.

    if (isTargetAdapter()) {
      // Only target adapters declare the JNI entry point in the header.
      fileWriter.print(
        "   " + getJNIFunctionDecl() + ";" + LS +
        LS);
    }

    // Remove C++ scope enforcement and define endings...

    fileWriter.print(
      "#ifdef __cplusplus" + LS +
      "   " + "}" + LS +
      "#endif" + LS +
      LS +
      "#endif" + LS +
      LS +
      "/*****************  End of " + getFileName() + ".h  ********************/" + LS);

    fileWriter.flush();
    fileWriter.close();

    Trace.getTraceObject().logNamedDebugExit(this, "createHeader()");
  }

  /**
   * Distribute a c iteration component.
   *
   * @param element The XMI element that corresponds to a <i>iteration</i> in
   * the model being generated.
   *
   * @return A CIterationComponent wrapping the passed XMI element.
   */

  public AdapterComponentInterface createIteration(Element element)
    throws Exception {
    return new CIterationComponent(this,element);
  }

  /**
   * For target C Adapters, generate a Java wrapper with a driver that can
   * be used to test said C Adapters.
   */

  void createJavaWrapper() throws Exception {
    Trace.getTraceObject().logNamedDebugEntry(this,"createJavaWrapper");

    updatePrimaryStatus(
      "JAVAWRAP",new Object[] { getFullFileName() + ".java" });

    PrintWriter fileWriter = null;

    // If we need a package name prepare it for properly combining with an
    // otherwise un-qualified class name.

    String pkgName = "";

    // An empty package gives an unqualified class name. A non-empty one gets a trailing dot so it
    // can be joined to the class name.
    if (getPackageName().length() > 0) {
      pkgName = getPackageName() + ".";
    }

    // Build the Java Wrapper body from the template retaining the body, but
    // updating applicable values...

    Object[] values = new Object[] {
                                     getFileName(),  // classname
                                     getFileName(),  // copy of above
                                     getAttributes().get("function"),
                                     pkgName,
                                     getApplicationName()
                                   };

    String wrapperCode = MQAOFormat.format(
      getJavaWrapperTemplate().getString("JavaWrapperWithDriver"),values);

    try {
      fileWriter = new PrintWriter(
        new FileOutputStream(getFullFileName() + ".java"));
    }
    catch (IOException exception) {
      throw new ToolsModelException( // NLSMSG
        xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
        new Object[] { getFullFileName() + ".java" }));
    }

    xCreatedFiles.push(getFullFileName() + ".java");

    // If a package was specified we need to prepend that now!

    if (getPackageName().length() > 0) {
      // The package statement is written first, before the prologue.
      fileWriter.print("package " + getPackageName() + ";" + LS);
    }

    // Do the usual module file prologue thing...

    fileWriter.print(getAdapterPrologue(getFileName(),"java",xElement,xGenTime));
    fileWriter.print(wrapperCode);

    fileWriter.flush();
    fileWriter.close();

    Trace.getTraceObject().logNamedDebugExit(this,"createJavaWrapper");
  }

  /**
   * Generate a make spec for each of the platform/compiler pairs listed in
   * the makefile attributes.
   */

  void createMake() throws Exception {
    Trace.getTraceObject().logNamedDebugEntry(this,"createMake()");

    // The remainder of the progress bar activity is split among the number
    // of make specs to generate.

    Vector specNames = getAttributes("makefile");

    int makeSpecCount = specNames.size();

    // No "makefile" attributes means no specs, no status update and no progress change.
    if (makeSpecCount == 0) {
      return;
    }

    updatePrimaryStatus("MAKE");

    int currentMakeSpecIndex = getCurrent();  // used for Status Bar push etc
    // One slice per spec plus one spare slice, so the last spec does not reach the range limit.
    // For example, a limit of 100, a current value of 40 and 2 specs give (100 - 40) / 3 = 20, so
    // the bar is set to 40 and then 60.
    int amountToAdvance = (xRangeLimit - currentMakeSpecIndex) / (makeSpecCount + 1);
    int makeSpecIndex = 0;
    String messageTemplate = xMessages.getString("MAKE");
    MQAOFormat messageFormat = null;

    // A missing or empty message template only suppresses the per-platform messages. The specs are
    // still built.
    if (messageTemplate != null && !"".equals(messageTemplate)) {
      messageFormat = new MQAOFormat(messageTemplate);
    }

    while (makeSpecIndex < makeSpecCount) {
      setCurrent(currentMakeSpecIndex + (makeSpecIndex * amountToAdvance));

      if (messageFormat != null) {
        String makeLabel = 
          (String)xMakeFileLabels.get(specNames.elementAt(makeSpecIndex));

        // A platform with no label shows no message, but its spec is still built.
        if (makeLabel != null) {
          String labelMessage = messageFormat.format(new Object[] { makeLabel });
          updateMsgList(new GeneralMessage(GeneralMessage.NORMAL,labelMessage),false);
        }
      }

      updateProgress();

      Contractor contractor = new Contractor();

      contractor.newSpec();

      contractor.setBaseName(getFileName());

      contractor.setType("lib");
      contractor.setEntityName(getFileName());
      contractor.setWrkDir(getDirectoryName());

      // Add all the libraries that the Adapter needs as dependancies.

      Enumeration libraries = getLinkLibraries();

      while (libraries.hasMoreElements()) {
        contractor.addLibrary((String)libraries.nextElement());
      }

      contractor.addSource(getFileName() + ".c");
      contractor.addHeader(getFileName() + ".h");

      // Export the Adapter function and, for target adapters, the JNI
      // function as well.

      contractor.addExport(getFunctionName());
      if (isTargetAdapter()) {
        contractor.addExport(getJNIFunctionName());
      }

      // Platform and compiler specifics are set one spec at a time...

      try {
        // An unknown platform/compiler ID raises a ToolsModelException here. It is not an
        // MFException, so it passes through the catch below unchanged.
        addPlatformCompiler(contractor,(String)specNames.elementAt(makeSpecIndex));
        contractor.addSpec();
        contractor.build();
        // The index advances only after the spec has been built. An MFException leaves the loop by
        // way of the rethrow, so a failing spec is never retried.
        makeSpecIndex++;
      }
      catch (MFException exception) {
        throw new ToolsModelException(exception.getMessage());
      }
    }

    Trace.getTraceObject().logNamedDebugExit(this,"createMake()");
  }

  /**
   * Distribute a c map component.
   *
   * @param element The XMI element that corresponds to a <i>MRMap</i> in the
   * model being generated.
   *
   * @return A CMapComponent wrapping the passed XMI element.
   */

  public AdapterComponentInterface createMap(Element element) throws Exception {
    return new CMapComponent(this,element);
  }

  /**
   * Distribute a Navigator Component.
   *
   * @param element An XMI element of type MRNavigator, i.e. a component.
   * @return The Adapter Component representing the passed XMI element.
   */

  public AdapterComponentInterface createNavigator(Element element)
    throws ProgressCancel, Exception {
    return new CNavigatorComponent(this,element);
  }

  /**
   * Create the source file for the C Adapter now.
   */

  void createSource() throws Exception {
    Trace.getTraceObject().logNamedDebugEntry(this, "createSource()");

    updatePrimaryStatus(
      "SOURCE",new Object[] { getFullFileName() + ".c" });

    PrintWriter fileWriter = null;

    try {
      fileWriter = new PrintWriter(
        new FileOutputStream(getFullFileName() + ".c"));
    }
    catch (IOException exception) {
      throw new ToolsModelException( // NLSMSG
        xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304",
        new Object[] { getFullFileName() + ".c" }));
    }

    // We have opened a file, add it as an active entry on the stack now.
    // If exceptions are thrown, the files on the stack will be deleted.

    try {
      // The push is inside the try, so the finally block closes the writer even when writing fails
      // partway. generateImplementation then deletes the partial file.
      xCreatedFiles.push(getFullFileName() + ".c");

      fileWriter.print(getAdapterPrologue(getFileName(),"c",xElement,xGenTime));
      fileWriter.flush();

      // The order of these sections matters. writeStructureDefs renames data contexts to
      // "AQMAdapterLocals->..." before the function bodies use those names. writeFunctionDecls
      // fills the XML initializer map that writeFunctionDefs later emits.
      writeIncludes(fileWriter);
      writeDefines(fileWriter);
      writeStructureDefs(fileWriter);
      writeFunctionDecls(fileWriter);
      writeGlobalVariables(fileWriter);
      writeFunctionDefs(fileWriter);

      fileWriter.print("/*****************  End of " + getFileName() + ".c  ********************/" + LS);
    }
    finally { // Even if exceptions are thrown, not a whole lot to do...

      fileWriter.flush();
      fileWriter.close();

      Trace.getTraceObject().logNamedDebugExit(this, "createSource()");
    }
  }

  /**
   * Distribute a c terminal component.
   *
   * @param element The XMI element that corresponds to a <i>terminal</i> in
   * the model being generated.
   *
   * @return A CTerminalComponent wrapping the passed XMI element.
   */

  public AdapterComponentInterface createTerminal(Element element)
    throws Exception {
    return new CTerminalComponent(this,element);
  }

  /**
   * Common method to implement Adapter Generation this made possible by
   * placing all file specific tasks in separately callable methods like
   * this one. Initilize all components of the Adapter and ask them to gen-
   * erate code.
   */

  public void generateImplementation() throws Exception {
    Trace.getTraceObject().logNamedDebugEntry(this, "generateImplementation()");

    try {
      // Make sure we have the final value for the function name even if no one
      // out there asked for it for list names purposes...

      getFunctionName();

      // Try to generate the header, implementation and make files...

      createHeader();
      if (isTargetAdapter()) {
        createJavaWrapper();
      }
      createSource();
      createMake();
    }
    catch (Exception exception) { // No file can be left behind...

      // Try to remove each file generated thus far, give up on security
      // exceptions and the like...

      while (!xCreatedFiles.empty()) {
        // Files are popped in reverse creation order. File.delete reports failure by returning
        // false, so a file that cannot be removed is simply left in place.
        File file = new File((String)xCreatedFiles.pop());

        try {
          file.delete();
        }
        catch (SecurityException delException) {
          // Nothing to do, file cannot be deleted but no worry as
          // the security controller won't allow modification anyway.
        }
      }

      // Deliver the exception to the caller...

      throw exception;
    }
    finally {
      Trace.getTraceObject().logNamedDebugExit(this, "generateImplementation()");
    }
  }

  /**
   * Build and return an Enumeration of Strings that are file names for
   * C headers that need to be added to the Adapter.
   * @return An Enumeration of additional C headers.
   */

  protected Enumeration getAdapterHeaders() {
    Vector headers = new Vector();

    if (isTargetAdapter()) {
      headers.addElement("jni.h");
      headers.addElement("AQMENAUtC.h");
    }

    return headers.elements();
  }

  /**
   * Generate the commented prologue for the files generated in this phase.
   *
   * @param aFName String The file name for the file this prologue will
   * reference.
   * @param anExtension String The type for the file.
   * @param element Element XMI Element representing the Adapter.
   * @param genTime String A textualized time-stamp for the generation period.
   */

  public static String getAdapterPrologue(String aFName,String anExtension,Element element,String genTime) {
    String messageBody = CGeneratorHelper.getCLanguageString("PROLOGUE");

    Object[] values = new Object[] {
                                     aFName + "." + anExtension,
                                     element.getTagName().toUpperCase(),
                                     element.getAttribute("xmi.label"),
                                     genTime,
                                     element.getTagName()
                                   };

    MQAOFormat messageFormat = new MQAOFormat(messageBody);
    return CGeneratorHelper.getCommentBlock(MQAOFormat.format(messageBody,values));
  }

  /**
   * This method returns the name of the Application Code associated with
   * the Adapter.
   *
   * @return The name of the Application Code with which this module will be
   * linked to.
   *
   * @throws A ToolsModelException is thrown if the Application Code Name has not
   * been set.
   *
   * Exception Key: AQM_CLAG_GEN_7310
   */

  public String getApplicationName() {
    // The application name is read and checked once. A missing or empty attribute raises error
    // 7310.
    if (xApplicationName == null) {
      xApplicationName = (String)getAttributes().get("application");

      if (xApplicationName == null || "".equals(xApplicationName)) {
        throw new ToolsModelException( // NLSMSG
          xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7310"));
      }
    }

    return xApplicationName;
  }

  /**
   * Construct and return a complete native language declaration for the
   * Adapter. The return type comes from the member with direction "Return
   * Value"; all other members of the navigator's first parameter become the
   * function's parameters.
   *
   * @return The formatted c declaration for the header and source files.
   */

  public String getBaseDeclaration() {
    if (xBaseDeclaration == null) {
      // If there are no parameters, we need not consult them...

      if (xNavigator.getParameters().length > 0) {
        Element msgCompound = xNavigator.getParameters()[0].getCompoundType();

        StringBuffer paramList = new StringBuffer(getFunctionName() + "(");
        // Without a "Return Value" member the function returns void. If there is more than one,
        // the last one wins.
        String returnType = "void";
        String returnPointers = "";

        boolean notFirst = false;

        // Get all of the TypeMember elements contained by this MRCompound...

        NodeList typeMembers = msgCompound.getElementsByTagName("MRTypeMember");

        for (int memberIndex = 0; memberIndex < typeMembers.getLength(); memberIndex++) {
          Element typeMember = (Element)typeMembers.item(memberIndex);
          Element memberType = GeneratorHelper.resolveTypeMember(xModel, typeMember);

          String parmDirection =
            CGeneratorHelper.getParameterDirection(typeMember);

          if (parmDirection.equals("Return Value")) {
            returnType = CGeneratorHelper.getNativeType(memberType);

            // Add the number of pointers specified for the member.

            int pointerCount = CGeneratorHelper.getNumOfPointers(typeMember);

            while (pointerCount > 0) {
              returnPointers += "*";
              pointerCount--;
            }

            // The return value member is not part of the parameter list.
          }
          else {
            if (notFirst) {
              // Every parameter after the first goes on its own indented line.
              paramList.append("," + LS + "   " + "   ");
            }

            paramList.append(CGeneratorHelper.getNativeType(memberType) + " ");

            // Add the number of pointers specified for the member.

            int pointerCount = CGeneratorHelper.getNumOfPointers(typeMember);

            while (pointerCount > 0) {
              paramList.append("*");
              pointerCount--;
            }

            // The label on the TypeMember is the name of the parameter.

            paramList.append(typeMember.getAttribute("xmi.label"));
            notFirst = true;
          }
        }

        // The return member supplies the type and stars. Every other member becomes a parameter in
        // document order. For example, a "Return Value" int with one pointer and an input char*
        // "name" give "int *fn(char *name)".
        xBaseDeclaration = returnType + " " + returnPointers + paramList.toString() + ")";
      }
      else { // No parameters, return void and take void
        // No navigator parameters means an empty parameter list.
        xBaseDeclaration = "void " + getFunctionName() + "()";
      }
    }

    return xBaseDeclaration;
  }

  /**
   * Method to get a getter function source for use in code generation.
   * 
   * @param functionName The name of the function to be retrieved.
   */

  public CGetterFunction getCGetterFunction(String functionName) {
    return (CGetterFunction)xCGetterSources.get(functionName);
  }

  /**
   * Getter method for the saved C Structure elements generated in this
   * Adapter.
   */

  public Hashtable getCStructures() {
    return xCStructures;
  }

  /**
   * Get the unique C label forming the anchor in the base function where
   * exception handling branches end up.
   */

  public String getCleanupLabel() {
    if (xCleanupLabel == null) {
      // The label is made unique once and cached, so every jump and the label itself in the
      // generated function use the same name.
      xCleanupLabel = addUniqueName("functionCleanup",this);
    }

    return xCleanupLabel;
  }

  /**
   * Construct and return function declaration string for use in header file.
   */

  protected String getFunctionDecl() {
    return getBaseDeclaration() + ";" + LS;
  }

  /**
   * This method returns the name of the function that should be the base for
   * API invocation by calling parties.
   *
   * @return The String base (both file name and method name) for the C Adapter
   * being generated.
   *
   * @throws A ToolsModelException is thrown if the function name is not valid or
   * the one given by the user is not valid (non-unique).
   *
   * Exception Key: AQM_CLAG_GEN_7311
   * Exception Key: AQM_CLAG_GEN_7312
   */

  public String getFunctionName() {
    if (xFunctionName == null) {
      String fName = (String)getAttributes().get("function");

      if (fName == null || "".equals(fName)) {
        throw new ToolsModelException( // NLSMSG
          xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7311",new Object[] { "" }));
      }

      // We're going to make sure that the name is legal before applying
      // addUniqueName to generate a unique one...
      String legalName = CGeneratorHelper.makeValidName(fName);
      // A name that makeValidName would alter is rejected with the offending name in the message.
      // An empty or missing name is rejected above with an empty argument.
      if (!legalName.equals(fName)) {
        throw new ToolsModelException( // NLSMSG
          xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7311",
            new Object[] {fName}));
      }

      // The function name must be a legal C name and unique exactly as given. Any change by
      // makeValidName or addUniqueName is rejected rather than accepted silently.
      xFunctionName = addUniqueName(fName,xElement);

      // Throw an exception if the function name is not unique and the user did
      // not want for it to be so...

      if (!xFunctionName.equals(fName)) {
        throw new ToolsModelException( // NLSMSG
          xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7312",new Object[] { fName }));
      }
    }

    return xFunctionName;
  }

  /**
   * Identify yourself to the calling code.
   * @return &quot;CLanguageAdapterGenerator&quot;;
   */

  public java.lang.String getIdentifier() {
    return "CLanguageAdapterGenerator";
  }

  /**
   * This method overrides the according to super-class semantics providing
   * C Language specific logic for returning a C Adapter Generator.
   */

  public static AdapterGenerator getInstance() {
    // One instance is created lazily and shared by every later caller, so all of its state carries
    // over between uses.
    if (xInstance == null) {
      xInstance = new CLanguageAdapterGenerator();
    }

    return xInstance;
  }

  /**
   * Calculate what the Adapter's JNI Function declaration is and return it as
   * a String. The declaration is built from the "JNIDecl" template and the
   * JNI function name.
   * @return The formatted JNI declaration for the Adapter.
   */

  protected String getJNIFunctionDecl() {
    Object[] values = new Object[] { getJNIFunctionName() };
    return MQAOFormat.format(getJavaWrapperTemplate().getString("JNIDecl"),values);
  }

  /**
   * Calculate the JNI Function name for the native method implemented on the
   * Java side. This method returns the name as a String.
   * @return The formatted JNI name for the current Adapter.
   */

  public String getJNIFunctionName() {
    // The result is "Java_", then the mangled package, the class (file) name, "_" and the function
    // name. For example, package "com.acme", file "Adp" and function "run_it" give
    // "Java_com_acme_Adp_run_1it". The Java wrapper declares its native method under this name.
    return "Java_" +
      getJNIMangledPackageName() +
      getJNIMangledName(getFileName()) +
      "_" +
      getJNIMangledName(getFunctionName());
  }

  /**
   * Create a copy of the passed String that can be used in a JNI function
   * name without breaking the JNI specification.
   * @param name String to be mangled. Replacements are ; (becomes _2),
   * [ (becomes _3) and _ (becomes _1).
   * @return The valid JNI based string. If the name required no change, it
   * is returned unmodified.
   */

  public String getJNIMangledName(String name) {
    // The delimiters are returned as one-character tokens, so every token that starts with '_',
    // ';' or '[' is exactly that character. For example "get_it" splits into "get", "_", "it" and
    // becomes "get_1it".
    StringTokenizer tokenizer = new StringTokenizer(name,"_;[",true);
    StringBuffer mangledName = new StringBuffer();

    while (tokenizer.hasMoreTokens()) {
      String token = tokenizer.nextToken();

      switch (token.charAt(0)) {
        case '_':
          mangledName.append("_1");
          break;
        case ';':
          mangledName.append("_2");
          break;
        case '[':
          mangledName.append("_3");
          break;
        default:
          mangledName.append(token);
      }
    }

    return mangledName.toString();
  }

  /**
   * Determine the JNI name for the Package to which the class will belong
   * using the specified package name; return it as a String
   * @return The formatted JNI name for the current Adapter.
   */

  public String getJNIMangledPackageName() {
    String mangledName = "";

    if (getPackageName().length() > 0) {
      // Dots become underscores, so "com.acme" becomes "com_acme" and then "com_acme_". A package
      // that ends in a dot already ends in "_" and gets no second one.
      mangledName = getJNIMangledName(getPackageName()).replace('.','_');

      // If the replacements ended up in an underscore, there is no further
      // need for an underscore!

      if (!mangledName.endsWith("_")) {
        mangledName += "_";
      }
    }

    return mangledName;
  }

  /**
   * Get a reference to the Basic Template that this adapter is using to
   * obtain its Java wrapper code fragments.
   * @return The template in use; it is created on first use.
   */

  public JavaWrapperTemplate getJavaWrapperTemplate() {
    if (xJavaWrapperTemplate == null) {
      // The template is created on first use and then reused.
      xJavaWrapperTemplate = new JavaWrapperTemplate();
    }

    return xJavaWrapperTemplate;
  }

  /**
   * This method returns the libraries that should be used by linker
   * and/or make spec. Additional dependancies are gleaned from library
   * attributes put here by the user.
   *
   * @return An Enumeration of String library names that should be used to link
   * the underlying Adapter object into a component.
   */

  protected Enumeration getLinkLibraries() {
    Vector libraries = new Vector();

    if (isTargetAdapter()) {
      // A target adapter with a JNI interface must be accompanied by
      // the AQMEMC and AQMENAUtC libraries.

      libraries.addElement("AQMEMC");
      // This library is added again when ENA is included, so the list can contain it twice.
      libraries.addElement("AQMENAUtC");
    }

    // Base libraries needed by all adapters...

    libraries.addElement("AQMbase1");
    libraries.addElement("AQMUtilC");
    libraries.addElement("AQMCCIC"); // Common Code Interface

    // For additional traceability (in the kernel) include the Tracing
    // client.

    if (xIsTraceIncluded) {
      libraries.addElement("AQMETCC"); // For tracing...
    }

    // We need to link in the ENAC component if we have ENA and its
    // supporting kernel ENA Utility component.

    if (xIsENAIncluded) {
      libraries.addElement("AQMENAC");
      libraries.addElement("AQMENAUtC");
    }

    // XML adapters need the XMLIC library and the cursor library.

    if (xIsXMLIncluded) {
      libraries.addElement("AQMXMLIC");
      libraries.addElement("AQMCSRC");

      if (isTargetAdapter()) {
        // Target adapters that have XMLIC included need the configuration
        // interface when "failOnParse" is set...

        if (System.getProperty("failOnParse") != null) {
          // The configuration library is linked only for XML target adapters when the
          // "failOnParse" property is set.
          libraries.addElement("AQMcfg");
        }
      }
    }

    // Only OAG adapters include AQMOGBDC

    if (xIsOAGIncluded) {
      libraries.addElement("AQMOGBDC");
    }

    // Be nice and add the libraries that are part of the Adapter
    // required attributes...

    GeneratorHelper.mergeStringVectors(libraries,getAttributes("library"));

    return libraries.elements();
  }

  /**
   * Get the occurrence of an XML element in relation to all other elements
   * under its same parent.
   *
   * @param typeInstance The XML element to use as a reference and a base.
   *
   * @return The occurence of the passed element relative to its parent. A
   * return value of 1 indicates that it is the first occurrence.
   */

  public int getOccurrenceInParent(TypeInstance typeInstance) throws Exception {
    // Counting starts at 1. With no parent, or with no same-named sibling before this one, the
    // result is 1.
    int occurence = 1;                                    // first of its kind
    String searchName = GeneratorHelper.getXMLName(typeInstance);
    TypeInstance parent = typeInstance.getParent();

    if (parent != null) {
      TypeInstance siblings[] = parent.getChildren();

      for (int childIndex = 0; childIndex < siblings.length; childIndex++) {
        // Count the preceding siblings up to the one for the same
        // MRTypeMember.

        if (typeInstance.getTypeMember() == siblings[childIndex].getTypeMember()) {
          // Siblings are compared by the identity of their type member. Counting stops at the
          // first sibling that shares this instance's type member, so only earlier same-named
          // siblings are counted.
          break;
        }

        // Match for name only...
        if (searchName.equals(GeneratorHelper.getXMLName(siblings[childIndex]))) {
          // For example, siblings A, B, A followed by this A give 3.
          occurence = occurence + 1;
        }
      }
    }

    return occurence;
  }

  /**
   * Getter method for the package name used for this Adapter's Java Wrapper.
   */

  public String getPackageName() {
    if (xPackage == null) {
      // The value is cached. A missing attribute gives an empty package name.
      xPackage = (String)getAttributes().get("package");

      if (xPackage == null) {
        xPackage = "";
      }
    }

    return xPackage;
  }

  /**
   * Generate code that will create the appropriate type of valid XML document
   * object required for the MQMessageInstance message represented data in the
   * message stream.
   *
   * @param typeElement The type element required to produce the implementation.
   * @param docName The name of the already existing document pointer to create.
   * @param createNew Boolean flag indicating whether or not a new document is
   * actually being created.
   *
   * @return The String code that will provide the creation and initialization of
   * a single document item.
   */

  public String getXMLDocCreationStatement(Element typeElement, String docName, boolean createNew) {
    StringBuffer initStatement = new StringBuffer(LS + docName + " = " + LS +
                                                  "   " + "   " +
                                                  "AQMAdapterLocals->xmliC" +
                                                  "->createXMLDocumentNoDoc(" +
                                                  "AQMAdapterLocals->xmliC" + ");" + LS);

    Element project = getProject(typeElement.getAttribute("collectionPath"));
    Element group = GeneratorHelper.getAttributeGroup(project,"XML Wire Format");

    if (group == null) {
      return initStatement.toString();
    }

    // Only the value 1 counts as suppressed; any other number counts as not suppressed. A missing
    // or non-numeric value makes parseInt throw.
    int suppressDecl = Integer.parseInt(GeneratorHelper.getAttributeValue(group, "Suppress XML Declaration")) == 1 ? 1 : 0;
    int suppressType = Integer.parseInt(GeneratorHelper.getAttributeValue(group, "Suppress DOCTYPE")) == 1 ? 1 : 0;

    // When both the declaration and DOCTYPE are suppressed, only the plain document creation is
    // emitted, with no NULL check block.
    if (suppressDecl == 1 && suppressType == 1) {
      return initStatement.toString();
    }

    initStatement.append("if (" + docName + " != NULL) {" + LS);

    if (suppressDecl == 0) {
      String isStandalone = "no";

      // Any value other than a case-insensitive "true" gives standalone="no".
      if (Boolean.valueOf(GeneratorHelper.getAttributeValue(group, "Standalone document")).booleanValue()) {
        isStandalone = "yes";
      }

      initStatement.append(
        "   " + docName + "->setXMLDecl(" + docName + "," + LS +
        "   " + "   " + "   " + "\"1.0\", \"\", \"" + isStandalone + "\");" + LS);
    }

    if (suppressType == 0) {
      Element xmlWireFormat = GeneratorHelper.getAttributeGroup(typeElement,"XML Wire Format");

      // The document type data is taken from the wire format for the
      // message type first, then from the wire format for the project.

      String rootTagName = GeneratorHelper.getAttributeValue(xmlWireFormat,"Root Tag Name");

      // The message type's wire format takes priority. The project group is used only when the
      // value there is null or empty. The same rule applies to the system ID and public ID below.
      if (rootTagName == null || "".equals(rootTagName)) {
        rootTagName = GeneratorHelper.getAttributeValue(group, "Root Tag Name");
      }

      String systemID = GeneratorHelper.getAttributeValue(xmlWireFormat,"DOCTYPE System ID");

      if (systemID == null || "".equals(systemID)) {
        systemID = GeneratorHelper.getAttributeValue(group, "DOCTYPE System ID");
      }

      String publicID = GeneratorHelper.getAttributeValue(xmlWireFormat,"DOCTYPE Public ID");

      if (publicID == null || "".equals(publicID)) {
        publicID = GeneratorHelper.getAttributeValue(group, "DOCTYPE Public ID");
      }

      initStatement.append(
        "   " + docName + "->setXMLDocTypeDecl(" + docName + "," + LS +
        "   " + "   " + "   " + "\"" + rootTagName + "\", \"" + systemID + "\", \"" + publicID + "\");" + LS);
    }

    initStatement.append(
      "} /* end if */" + LS);

    return initStatement.toString();
  }

  /**
   * Prepare the generation: check the function name, let the parent
   * initialize, and collect the C structures for the model's message types.
   *
   * @throws ToolsModelException If a target adapter's navigator parameter is
   * not of the expected message type.
   */

  public void initializeGeneration() throws ProgressCancel, Exception {
    // Here we make sure we have a function name for later comparisons...

    getFunctionName();

    // Allow the parent to complete initialization of the component...

    super.initializeGeneration();

    // Target adapters require the navigator's first parameter to be of the
    // message type identified by the uuid below.
    
    if (isTargetAdapter()) {
      boolean typeIsOkay = true;

      try {
        // A target adapter's first navigator parameter must have exactly this message type uuid.
        if (!"0977886e-e200-0000-0080-802fda5e611c".equals( // NLSOK

          xNavigator.getParameters()[0].getMessageType().getAttribute("xmi.uuid"))) { // NLSOK

          // A missing parameter or message type throws inside the try. It is reported with the
          // same error 7326 as a wrong type.
          typeIsOkay = false;
        }
      }
      catch (Exception exception) {
        // No parameter or no message type: not the expected type either.
        
        typeIsOkay = false;
      }
        
      if (!typeIsOkay) {
        throw new ToolsModelException( // NLSMSG
          xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7326",new Object[] { }));
      }
    }

    // Introduce the model type elements into our global type list that is
    // used to apply unique names in the C namespace...

    Hashtable modelMessageTypes = getModelMessageTypes();
    Enumeration typeEnumeration = modelMessageTypes.elements();

    while (typeEnumeration.hasMoreElements()) {
      Element element = (Element)typeEnumeration.nextElement();
      processCTypes(element);
    }

    // Now determine the full names of any MRCompounds that exist in the type
    // list. The order in which these are handled is not important.

    Enumeration typeElements = modelMessageTypes.elements();

    while (typeElements.hasMoreElements()) {
      Element element = (Element)typeElements.nextElement();
      // The message type gets a unique name here. The put below replaces any structure that
      // processCTypes stored for the same element with one carrying this name.
      String fullName = addUniqueName(element.getAttribute("xmi.label"),element);

      // With the name in hand, we may now punch the entry for the implied
      // structure into the adapter's hash of structure descriptors.

      CStructure cStructure = new CStructure(element,fullName);
      xCStructures.put(element,cStructure);
    }
  }

  /**
   * Return a boolean flag that indicates whether or not this File is to be
   * used in a TargetAdapter context.
   * @return True if this file is part of a TargetAdapter, false otherwise.
   */

  public boolean isTargetAdapter() {
    // Quick check is to see if the tag type is an MQTargetAdapter...

    if (xElement.getTagName().equals("MQTargetAdapter")) {
      return true;
    }

    return false;
  }

  /**
   * Tell whether trace code is included in the generated adapter.
   *
   * @return Returns true if trace is included in the C code; false if it is not.
   */

  public boolean isTraceIncluded() {
    return xIsTraceIncluded;
  }

  /**
   * This method collects details related to incoming complex types encoutered
   * during adapter generation and passes them onto the generator which maintains
   * and manages a list of all C Types that will be required when generating the
   * Adapter's header and source files.
   */

  public void processCTypes(Element element) {
    String tagType = element.getTagName();
    short language = GeneratorHelper.getSourceLanguage(element);

    if (tagType.equals("MRCompound")) {
      // The source language codes used here are 2 for XML and 3 for OAG; OAG also turns on XML.
      // Only code 1 (C) builds structures.
      if (language == SRC_LANG_XML) { // XML
        xIsXMLIncluded = true;
      }
      else 
      if (language == SRC_LANG_OAG) { // OAG, which uses XML as well
        xIsOAGIncluded = true;
        xIsXMLIncluded = true;
      }
      else 
      if (language == SRC_LANG_C) { // C
        // Do not process this compound again if it has already been
        // added to the structure list...

        if (xCStructures.get(element) != null) {
          // An element that already has a structure stops the recursion. This also ends cycles,
          // because the structure is stored before its members are visited.
          return;
        }

        String typeDecl = CGeneratorHelper.getNativeType(element).trim();

        // Check to see if we are dealing with a true complex type. If it
        // contains a struct specifier we want to define a structure; if
        // it is only a type alias we do not need to do anything to repre-
        // sent it in the generated C Adapter.

        if (typeDecl.startsWith("struct")) {
          // Assign a name to the compound based on the fully qualified
          // name minus the suffix. Since the xmi.label is truncated to
          // form the structure name, we must check for name conflicts here.

          String classNameSegment = element.getAttribute("xmi.label");

          // 1. Linked list types get no structure of their own; only their
          //    members are processed.

          if (classNameSegment.endsWith("_type_LinkedList")) {
            // A linked-list compound gets no structure of its own and is not stored. It can be
            // visited again, and each visit only walks its members.
            NodeList typeMembers = element.getElementsByTagName("MRTypeMember");

            for (int i = 0; i < typeMembers.getLength(); i++) {
              Element current = GeneratorHelper.resolveTypeMember(
                xModel,(Element)typeMembers.item(i));
              processCTypes(current);
            }

            return;
          }

          // 2. Chop off part of the name on this basis only...

          int suffixIndex = classNameSegment.indexOf("_type");
          // The structure name is the label up to the first "_type". For example, "Order_type"
          // gives "Order". A label without "_type" makes substring throw here.
          String baseClassName = classNameSegment.substring(0,suffixIndex);

          // Add the structure to our hashtable of CStructures so it will
          // be generated to the C source file...

          CStructure cStructure = new CStructure(element,baseClassName);
          // The entry is stored before the members are processed, so a member that refers back to
          // this compound returns early instead of recursing forever.
          xCStructures.put(element,cStructure);

          // The parent's addUniqueName is called directly so the name is not passed through
          // makeValidName. A changed result means the name collides with one already in use, and
          // that is reported as error 7317.
          if (!super.addUniqueName(cStructure.getFullName(),element).equals(cStructure.getFullName())) {
            throw new ToolsModelException( // NLSMSG
              xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7317",
              new Object[] { cStructure.getFullName() }));
          }

          // Once we see a complex type we must resolve any dependancies of
          // that type.

          Element[] typeMembers = cStructure.getMembers();

          for (int i = 0; i < typeMembers.length; i++) {
            Element current = GeneratorHelper.resolveTypeMember(xModel,typeMembers[i]);
            processCTypes(current);
          }

          return;
        }

        // Not a struct: just process the types of the members...

        NodeList typeMembers = element.getElementsByTagName("MRTypeMember");

        for (int i = 0; i < typeMembers.getLength(); i++) {
          Element typeMember = (Element)typeMembers.item(i);
          Element current = GeneratorHelper.resolveTypeMember(xModel,typeMember);
          processCTypes(current);
        }
      }

      return;
    }
    else
    if (tagType.equals("MRElement")) {
      // A C element refers to its compound type; process that type.

      if (language == SRC_LANG_C) {
        NodeList typesFound = 
          element.getElementsByTagName("MRCompoundRef");

        if (typesFound.getLength() > 0) {
          // Only the first compound reference of a C element is followed.
          processCTypes(xModel.resolveReference((Element)typesFound.item(0)));
        }
      }
    }
  }

  /**
   * Insert naming and function source into the getter function map when a
   * getter is requested from one of the CXXComponent(s). Here, we work from
   * the naming algorithm used by the caller.
   */

  public void putCGetterFunction(String functionName,CGetterFunction cFunctionSource) {
    xCGetterSources.put(functionName,cFunctionSource);
  }

  /**
   * Remove memory returned to the caller by the manipulated parameter instance.
   * This method inspects the MRTypeMembers of the navigator's parameter and
   * generates code to remove the managed memory of the return value member.
   *
   * @param classWriter The instance where output should be directed. Normally
   * the one being used to create the method.
   */

  public void removeReturnedMemory(PrintWriter classWriter) {
    // Assume that this method will be called only for adapters that
    // have some involvement with MQ. In others no parameters will
    // exist

    String methodDecl = null;

    if (xNavigator.getParameters().length > 0) {
      MessageInstance instance = xNavigator.getParameters()[0];
      String classFieldName = instance.getName();

      NodeList typeMembers = instance.getCompoundType().getElementsByTagName("MRTypeMember");

      for (int i = 0; i < typeMembers.getLength(); i++) {
        Element typeMember = (Element)typeMembers.item(i);

        // We need only consider the return value member when "computing"
        // managed memory removal code...

        String parmDirection = CGeneratorHelper.getParameterDirection(typeMember);
        if (!parmDirection.equals("Return Value")) {
          continue;
        }

        // Now we know that we have a return value... check to see if it has
        // a complex match to any managed type structures. If no complex match
        // exists maybe it is a pointer so we'll check for the added indirec-
        // tion...

        NodeList refFound =
          GeneratorHelper.resolveTypeMember(xModel,typeMember).getElementsByTagName("MRCompoundRef");

        if (refFound.getLength() > 0) {
          Element member = xModel.resolveReference((Element)refFound.item(0));
          // The return member's compound must have a structure in xCStructures. A missing entry
          // makes this lookup null.
          CStructure supportingStruct = (CStructure)(getCStructures().get(member));
          methodDecl = supportingStruct.getRemManagedMemFunctionCall(classFieldName + "._RETURN");
        }
        else {
          // Without a compound, only a single-pointer return is freed. Deeper pointers and plain
          // values produce no cleanup code.
          if (CGeneratorHelper.getNumOfPointers(typeMember) == 1) {
            methodDecl = "stack->remManagedMem(stack, " + classFieldName + "._RETURN);" + LS;
          }
        }

        // Only the first return value member is examined, even if it yields no cleanup call.
        break; // Only the first return value member is considered
      }

      if (methodDecl != null) {
        // The NULL guard keeps the cleanup from running when the navigator returned nothing.
        classWriter.println(indent() + "if (" + classFieldName + "._RETURN != NULL) {");
        classWriter.println(indent() + indent() + "AQMSTACK * stack = AQMAdapterLocals.stack;");
        classWriter.print(indent() + indent() + methodDecl);
        classWriter.println(indent() + "}" + LS);
      }
    }
  }

  /**
   * Method used to indicate that ENA present in this class and so needing to
   * be included in key dependencies.
   */

  public void setENAIncluded() {
    xIsENAIncluded = true;
  }

  /**
   * Set each of the parameters for the call in preparation for the function
   * call.
   *
   * @param classWriter The instance where output should be directed. Normally
   * the one being used to create the method.
   */

  public void setParameters(PrintWriter classWriter) {
    // Assume that this method will be called only for adapters that
    // have some involvement with MQ. In others no parameters will
    // exist

    if (xNavigator.getParameters().length > 0) {
      MessageInstance instance = xNavigator.getParameters()[0];
      String classFieldName = instance.getName();

      NodeList typeMembers = instance.getCompoundType().getElementsByTagName("MRTypeMember");

      for (int i = 0; i < typeMembers.getLength(); i++) {
        Element typeMember = (Element)typeMembers.item(i);

        // The return value member is not a parameter...

        String parmDirection = CGeneratorHelper.getParameterDirection(typeMember);
        if (parmDirection.equals("Return Value")) {
          continue;
        }

        // Generate a reference to the typemember directly but qualify
        // it with the class field name we have assigned to the parameter
        // in the calling method.

        String memberName = typeMember.getAttribute("xmi.label");
        // Each non-return member is copied from the function parameter of the same name. This
        // relies on getBaseDeclaration using the member label as the parameter name.
        classWriter.println(indent() + classFieldName + "." + memberName + " = " + memberName + ";" + LS);
      }
    }
  }

  /**
   * Return a handler for a return value to the user. In C Adapters this role
   * must be assumed by the adapter itself.
   *
   * @param classWriter The instance where output should be directed. Normally
   * the one being used to create the method.
   */

  public void setReturn(PrintWriter classWriter) {
    // Assume that this method will be called only for adapters that
    // have some involvement with MQ. In others no parameters will
    // exist

    if (xNavigator.getParameters().length > 0) {
      MessageInstance instance = xNavigator.getParameters()[0];
      String classFieldName = instance.getName();

      // Find the member with direction "Return Value" and use it to create
      // a return statement for the calling party.

      NodeList typeMembers = instance.getCompoundType().getElementsByTagName("MRTypeMember");

      for (int i = 0; i < typeMembers.getLength(); i++) {
        Element typeMember = (Element)typeMembers.item(i);

        String parmDirection = CGeneratorHelper.getParameterDirection(typeMember);
        if (parmDirection.equals("Return Value")) {
          // Only the first "Return Value" member produces a return statement. Without one, nothing
          // is emitted and the function falls off its end.
          classWriter.println(
            indent() + "return " + classFieldName + "." +
            CStructure.getMemberName(typeMember) + ";" + LS);
          return;
        }
      }
    }
  }

  /**
   * Write out any defines that must be declared for use in the code just
   * generated.
   *
   * @param aWriter PrintWriter The proper stream wrapper used to stream the
   * data to a file.
   */

  protected void writeDefines(PrintWriter aWriter) {
    aWriter.print(CGeneratorHelper.getCommentBlock("Defines"));

    // The Application Name and the Adapter name are made available as
    // defines.

    aWriter.println("#define APPLICATION_NAME " + "\"" + getApplicationName() + "\"" + LS +
                    "#define ADAPTER_NAME " + "\"" + xElement.getAttribute("xmi.label") + "\"" + LS);

    aWriter.flush();
  }

  /**
   * Write any declarations of local function prototypes for those related to
   * this class.
   *
   * @param fileWriter The buffer stream to use to format and write the results
   * to.
   *
   * @throws Exception Thrown when the model has no types.
   */

  protected void writeFunctionDecls(PrintWriter fileWriter) throws Exception {
    fileWriter.print(CGeneratorHelper.getCommentBlock("Function Declarations"));

    fileWriter.print(LS);

    if (getModelTypes() != null) {
      Vector typesDone = new Vector();
      Enumeration modelTypes = getModelTypes().elements();

      while (modelTypes.hasMoreElements()) {
        AdapterComponent adapComp = (AdapterComponent)modelTypes.nextElement();

        // Components whose type is already in typesDone are skipped. Only map, navigator and
        // decision components contribute prototypes.
        if (!typesDone.contains(adapComp.getComponentType())) {
          if (adapComp instanceof CMapComponent) {
            CMapComponent mapComp = (CMapComponent)adapComp;
            String functionDecl = mapComp.getFunctionDecl();

            if (functionDecl != null && functionDecl.length() > 0) {
              fileWriter.print(functionDecl);
            }
          }
          else
          if (adapComp instanceof CNavigatorComponent) {
            CNavigatorComponent navComp = (CNavigatorComponent)adapComp;
            String functionDecl = navComp.getFunctionDecl();

            if (functionDecl != null && functionDecl.length() > 0) {
              fileWriter.print(functionDecl);
            }
          }
          else
          if (adapComp instanceof CDecisionComponent) {
            CDecisionComponent decComp = (CDecisionComponent)adapComp;
            String functionDecl = decComp.getFunctionDecl();

            if (functionDecl != null && functionDecl.length() > 0) {
              fileWriter.print(functionDecl);
            }
          }
        }
      }

      // Write out the getter function declarations...

      fileWriter.println("/* Getter methods */");
      // Getter prototypes come from the shared map, so each getter is declared once however many
      // consumers asked for it.
      Enumeration cGetters = xCGetterSources.elements();

      while (cGetters.hasMoreElements()) {
        CGetterFunction cGetter = (CGetterFunction)cGetters.nextElement();
        fileWriter.print(cGetter.getFunctionDecl());
      }

      // Write out the addManagedMem declarations of the structures...

      fileWriter.println("/* Structure addManagedMem methods */");
      // Each structure gets both an addManagedMem and a remManagedMem prototype. The definitions
      // follow in the same order in writeFunctionDefs.
      Enumeration cStructureNames = xCStructures.elements();

      while (cStructureNames.hasMoreElements()) {
        CStructure cStructure = (CStructure)cStructureNames.nextElement();
        fileWriter.print(cStructure.getAddManagedMemDeclaration());
      }

      // Write out the remManagedMem declarations of the structures...

      fileWriter.println("/* Structure remManagedMem methods */");
      cStructureNames = xCStructures.elements();

      while (cStructureNames.hasMoreElements()) {
        CStructure cStructure = (CStructure)cStructureNames.nextElement();
        fileWriter.print(cStructure.getRemManagedMemDeclaration());
      }

      fileWriter.println("/* XML Initialization methods */");

      Enumeration instances = xExpandedMessages.elements();

      while (instances.hasMoreElements()) {
        TypeInstanceContainer container = (TypeInstanceContainer)instances.nextElement();
        TypeInstance rootInstance = container.getRoot();

        // Only XML (2) and OAG (3) trees that are used need initializers.

        if (rootInstance.getSrcLanguage() != SRC_LANG_XML &&
            rootInstance.getSrcLanguage() != SRC_LANG_OAG) {
          continue;
        }

        if (!rootInstance.isUsed()) {
          continue;
        }

        TypeInstance[] instanceChildren = rootInstance.getChildren();

        for (int i = 0; i < instanceChildren.length; i++) {
          writeXMLInitializationDecl(fileWriter,instanceChildren[i]);
        }
      }

      fileWriter.println();

      // Now if this is a TargetAdapter spit out the function prototype useful
      // in creating the JNI code...

      if (isTargetAdapter()) {
        fileWriter.println(
          "/* Target Adapter Wrapper methods */" + LS +
          getJNIFunctionDecl() + ";" + LS + LS +
          getJavaWrapperTemplate().getString("ThrowExceptionDecl") + ";" + LS);
      }

      // Write out some debug trace info if that option has been set...

      if (xIsTraceIncluded) {
        fileWriter.println(
          "/* Trace methods */" + LS + CGeneratorHelper.getCLanguageCodeString(
          "VALUETRACEFUNCDECL",
          null) + ";" + LS);
      }

      fileWriter.println("/* Kernel extensions */");

      // If trace was requested, declare the kernel trace function...

      if (xIsTraceIncluded) {
        fileWriter.println(CGeneratorHelper.getCLanguageCodeString("FMRTTRACEFUNCDECL",
                           null) + ";" + LS);
      }

      // XML target adapters declare the kernel configuration functions
      // when "failOnParse" is set...

      if (xIsXMLIncluded) {
        if (isTargetAdapter()) {
          if (System.getProperty("failOnParse") != null) {
            fileWriter.println("/* Additional Kernel prototypes */");
            fileWriter.println("int AQMcfg_readCfgFile(AQMRT* fmrt, char* appCodeNm);");
            fileWriter.println("int AQMcfg_getIntInfo(char* keyType, int* returnInfo);" + LS);
          }
        }
      }

      fileWriter.flush();
    }
    else {
      // Without model types no declarations can be written, and generation fails with error 7308.
      throw new ToolsModelException( // NLSMSG
        xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7308",
        new Object[] { TagNamesBundle.getInstance().getString("Navigator"), xNavigator.getName() }));
    }
  }

  /**
   * Create and emit the body of the Adapter function that calls out to the
   * navigator function.
   * @param fileWriter The buffer stream to use to format and write the results
   * to.
   */

  protected void writeFunctionDefinition(PrintWriter fileWriter) {
    // create the initialization statements and code that are
    // common to all adapters.

    Object[] values = new Object[] {
                                     getFunctionName() + "()",
                                     "",
                                     getCleanupLabel()
                                   };

    fileWriter.print(CGeneratorHelper.getCommentBlock(
      "Function Definition for Adapter <" + xElement.getAttribute("xmi.label") + ">"));

    fileWriter.print(
      getBaseDeclaration() + " {" + LS +
      LS +
      "   " + "struct AQMAdapterStruct" + " " + "AQMAdapterLocals" + ";" + LS);

    // At this point in the processing we need to add local variables to
    // the Adapter that can hold the message data required by the navi-
    // gator.

    MessageInstance[] messageParms = xNavigator.getParameters();
    StringBuffer mainInitStructs = new StringBuffer();

    for (int i = 0; i < messageParms.length; i++) {
      MessageInstance current = messageParms[i];

      // Every navigator parameter's compound must have a structure entry, which
      // initializeGeneration creates. Otherwise cStruct is null here.
      CStructure cStruct = (CStructure)xCStructures.get(current.getCompoundType());

      // 1. declare the local typed variable...

      fileWriter.print(
        "   " + cStruct.getFullName() + " " + current.getName() + ";" + LS);

      // 2. add the variable to the following "memset"

      mainInitStructs.append(
        "   " + "memset(&" + current.getName() + ", '\\0', sizeof(" + cStruct.getFullName() + "));" + LS);
    }

    // Clear the adapter locals and the parameters, then set up the AQMRT
    // object: target adapters set it, others initialize their own.

    fileWriter.print(
      "   " + "memset(&AQMAdapterLocals, '\\0', sizeof(struct AQMAdapterStruct));" + LS +
      mainInitStructs.toString() + LS);

    if (isTargetAdapter()) {
      // Target adapters are handed an AQMRT object, while other adapters create their own. That is
      // why only the non-target branch frees it at the end.
      fileWriter.print(CGeneratorHelper.getCLanguageCodeString("SETAQMRT",null));
    }
    else {
      fileWriter.print(CGeneratorHelper.getCLanguageCodeString("INITAQMRT",null));
    }

    // Continue the initialization... if trace is required introduce the
    // variable binding code to the source.

    if (xIsTraceIncluded) {
      fileWriter.print(CGeneratorHelper.getCLanguageCodeString("INITTRACE",values));

      // After allocation of the trace client, introduce code to perform
      // the entry trace.

      fileWriter.print(
        CGeneratorHelper.getEntryTrace(
        "AQMAdapterLocals.traceClient",
        "AQMAdapterLocals.aqmTrace",
        getFunctionName() + "()",
        "   "));
    }

    fileWriter.print(
      GeneratorHelper.indentString(CGeneratorHelper.getCLanguageCodeString("INITSTACK",
        values),"   ") + LS);

    // If ENA or XML is needed then we must take some care to import the
    // code sequence template used for the dependency creation...

    if (xIsENAIncluded) {
      fileWriter.print(
        GeneratorHelper.indentString(CGeneratorHelper.getCLanguageCodeString("INITENAC",
        values),"   ") + LS);
    }

    if (xIsXMLIncluded) {
      fileWriter.print(
        GeneratorHelper.indentString(CGeneratorHelper.getCLanguageCodeString("INITXMLIC",
        values),"   ") + LS);

      // The configuration interface is read for the "fail on parse" value.

      if (isTargetAdapter()) {
        // The "failOnParse" system property is tested only for presence. The same test also
        // decides the library list, the prototypes and the struct field, so all four must change
        // together.
        if (System.getProperty("failOnParse") != null) {
          fileWriter.print(
            GeneratorHelper.indentString(
            "AQMcfg_readCfgFile(AQMAdapterLocals.rt, " + "APPLICATION_NAME" + ");" + LS +
            "AQMcfg_getIntInfo(\"C_ADAPTERS_FAIL_ON_PARSE_ERROR\", &" +
            "AQMAdapterLocals" + "." + "failOnParse" + ");" + LS,"   ") + LS);
        }
      }
    }

    if (xIsOAGIncluded) {
      fileWriter.print(
        GeneratorHelper.indentString(CGeneratorHelper.getCLanguageCodeString("INITOGBDC",
        values),"   ") + LS);
    }

    // That's it for the preparation, now, let's set parameters and fire
    // off that navigator...

    setParameters(fileWriter);

    // The navigator gets the locals first, then a pointer to each message parameter in parameter
    // order.
    fileWriter.print(
      indent() + ((CNavigatorComponent)xNavigator).getFunctionName() + "(&" + "AQMAdapterLocals");

    // Pass pointers to the message parameters to the navigator.

    for (int i = 0; i < messageParms.length; i++) {
      MessageInstance current = messageParms[i];

      fileWriter.print(
        "," + LS + indent() + "   " + "   " + "&"
      + current.getName());
    }

    // Error branches jump to this label, so everything after it must be safe to run when the
    // navigator exited early.
    fileWriter.print(
      ");" + LS + LS +
      getCleanupLabel() + ":" + LS);

    // Remove any memory that has been returned to us.

    removeReturnedMemory(fileWriter);

    // Free up any memory that has been allocated by us for data-context
    // objects...

    if (xSharedDataContexts != null) {
      Enumeration keys = xSharedDataContexts.keys();

      while (keys.hasMoreElements()) {
        String aDCLabel = (String)keys.nextElement();
        MessageInstance aDataContext = getSharedDataContext(aDCLabel);

        short dataContextLanguage =
          GeneratorHelper.getSourceLanguage(aDataContext.getMessageType());

        // Freeing is only a concern for XML (2) and OAG (3) data types...

        if (dataContextLanguage == 2 ||
            dataContextLanguage == 3) {

          // Construct an instance name for use when managing the said
          // data context...

          String dcName = "AQMAdapterLocals" + "." + CGeneratorHelper.makeValidName(aDCLabel);

          // Each XML or OAG data context is freed and then set to NULL, so it is not freed twice.
          fileWriter.println(
            "   " + "if (" + dcName + " != NULL) {" + LS +
            "   " + "   " + ((CStructure)xCStructures.get(aDataContext.getCompoundType())).getFreeFunctionCall(dcName) +
            "   " + "   " + dcName + " = NULL;" + LS +
            "   " + "}" + LS + LS);
        }
      }
    }

    // Unwind and return...

    if (xIsENAIncluded) {
      fileWriter.print(
        GeneratorHelper.indentString(CGeneratorHelper.getCLanguageCodeString("FREEENAC", null),"   "));
    }

    if (xIsXMLIncluded) {
      fileWriter.print(
        GeneratorHelper.indentString(CGeneratorHelper.getCLanguageCodeString("FREEXMLIC", null),"   "));
    }

    if (xIsOAGIncluded) {
      fileWriter.print(
        GeneratorHelper.indentString(CGeneratorHelper.getCLanguageCodeString("FREEOGBDC", null),"   "));
    }

    fileWriter.print(CGeneratorHelper.getExitTrace(
      "AQMAdapterLocals.traceClient",
      "AQMAdapterLocals.aqmTrace",
      getFunctionName() + "()",
      "   ") + LS);

    if (xIsTraceIncluded) {
      fileWriter.print(
        GeneratorHelper.indentString(CGeneratorHelper.getCLanguageCodeString("FREETRACE", null),"   "));
    }

    // Free the stack; the AQMRT object is freed only by adapters that are
    // not target adapters, as target adapters do not own it.

    fileWriter.print(
      GeneratorHelper.indentString(CGeneratorHelper.getCLanguageCodeString("FREESTACK", null),"   "));

    // The AQMRT object is freed only by the adapter that created it.
    if (!isTargetAdapter()) {
      fileWriter.print(
        GeneratorHelper.indentString(CGeneratorHelper.getCLanguageCodeString("FREEAQMRT", null),"   "));
    }

    // Set the return values when we are all ready to go...

    setReturn(fileWriter);

    fileWriter.print(
      "}" + LS + LS);
  }

  /**
   * Write the function definitions: the Adapter function first, then the
   * bodies of all components, with navigator components deferred on a
   * Stack and written last, followed by the getter, structure, XML
   * initialization, JNI and trace functions.
   * @param fileWriter The buffer stream to use to format and write the results
   * to.
   */

  protected void writeFunctionDefs(PrintWriter fileWriter) throws Exception {
    String methodName = "AQMuninit";

    fileWriter.print(CGeneratorHelper.getCommentBlock("Function Definitions"));

    // Write out the definition for the Adapter's own function first.

    writeFunctionDefinition(fileWriter);

    // Now write out the function definitions of the components, delaying
    // the navigator definitions...

    if (getModelTypes() != null) {
      Stack functionStack = new Stack();
      Enumeration modelTypes = getModelTypes().elements();

      while (modelTypes.hasMoreElements()) {
        AdapterComponent adapComp = (AdapterComponent)modelTypes.nextElement();

        if (adapComp instanceof NavigatorComponent) {
          // Navigator bodies are held back and written after all other components. Because a stack
          // is used, they come out in reverse order.
          functionStack.push(adapComp);
        }
        else {
          String functionText = adapComp.getBodyGeneration();
          if (functionText != null && functionText.length() > 0) {
            fileWriter.print(functionText);
          }
        }
      }

      // Whatever is left on the Navigator Stack, let's go ahead and flush
      // it too...

      while (!functionStack.empty()) {
        AdapterComponent adapComp = (AdapterComponent)functionStack.pop();
        String functionText = adapComp.getBodyGeneration();

        if (functionText != null && functionText.length() > 0) {
          fileWriter.print(functionText);
        }
      }

      // Write out the getter function definitions...

      fileWriter.print(CGeneratorHelper.getCommentBlock("Function Definitions for \"getter\" methods"));
      Enumeration cGetters = xCGetterSources.elements();

      while (cGetters.hasMoreElements()) {
        CGetterFunction cGetter = (CGetterFunction)cGetters.nextElement();
        fileWriter.print(cGetter.getBodyGeneration());
      }

      // Write out the addManagedMem definitions of the structures...

      fileWriter.print(CGeneratorHelper.getCommentBlock("Function Definitions to addManagedMem structures"));
      Enumeration cStructureNames = xCStructures.elements();

      while (cStructureNames.hasMoreElements()) {
        CStructure cStructure = (CStructure)cStructureNames.nextElement();
        fileWriter.print(cStructure.getAddManagedMemDef(this));
      }

      // Write out the remManagedMem definitions of the structures...

      fileWriter.print(CGeneratorHelper.getCommentBlock("Function Definitions to remManagedMem structures"));
      cStructureNames = xCStructures.elements();

      while (cStructureNames.hasMoreElements()) {
        CStructure cStructure = (CStructure)cStructureNames.nextElement();
        fileWriter.print(cStructure.getRemManagedMemDef(this));
      }

      writeXMLInitializationDefs(fileWriter);

      // Now if this is a TargetAdapter spit out the function definition useful
      // in implementing the native method...

      if (isTargetAdapter()) {
        Object[] values = new Object[] {
                                         getJNIFunctionName(),  // native declaration on java side
                                         getFunctionName()      // the real implementation
                                       };

        // The JNI definition forwards from the native method name to the real adapter function.
        fileWriter.print(MQAOFormat.format(getJavaWrapperTemplate().getString("JNIFunctionDef"),values));
        fileWriter.print(getJavaWrapperTemplate().getString("ThrowExceptionDef") + LS);
      }

      // Write out some debug trace info if that option has been set...

      if (xIsTraceIncluded) {
        fileWriter.print(
          CGeneratorHelper.getCommentBlock("Function Definitions for tracing") +
          CGeneratorHelper.getCLanguageCodeString("VALUETRACEFUNCDEF", null));
      }

      fileWriter.flush();
    }
    else {
      // As in writeFunctionDecls, no model types means no definitions and error 7308.
      throw new ToolsModelException( // NLSMSG
        xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7308",
        new Object[] { TagNamesBundle.getInstance().getString("Navigator"), xNavigator.getName() }));
    }
  }

  /**
   * Write the global variables.
   * @param fileWriter The buffer stream to use to format and write the results
   * to.
   */

  protected void writeGlobalVariables(PrintWriter fileWriter) {
    // Presently no global variables are written in this phase of source
    // generation.

  }

  /**
   * Add needed C includes to the output file.
   * @param fileWriter The buffer stream to use to format and write the results
   * to.
   */

  protected void writeIncludes(PrintWriter fileWriter) {
    Vector includes = new Vector();

    // All C level Adapters are going to need the base includes...

    includes.addElement("AQMbase1.h");
    includes.addElement("AQMUtilC.h");
    includes.addElement("AQMCCIC.h"); // Common Code Interface

    // Tracing also?

    if (xIsTraceIncluded) {
      includes.addElement("AQMETCC.h");
    }

    if (xIsENAIncluded) {
      includes.addElement("AQMENAC.h");
      includes.addElement("AQMENAUtC.h");
    }

    // XML specific element includes were determined during type out-
    // of-the-model evaluation...

    if (xIsXMLIncluded) {
      includes.addElement("AQMXMLIC.h");
      includes.addElement("AQMCSRC.h");
    }

    // OAG specific element includes were determined during type out-
    // of-the-model evaluation...

    if (xIsOAGIncluded) {
      includes.addElement("AQMOGBDC.h");
    }

    // Here we have to check if we are generating an Adapter that has
    // JNI on the side...

    if (isTargetAdapter()) {
      // This header may already be in the list from the ENA branch, so it can appear twice in the
      // output.
      includes.addElement("AQMENAUtC.h"); // ENA Utility functions
      includes.addElement("AQMJNIM.h");
    }

    // Any additional headers defined at this point must be visited
    // and inserted into the collection at this point...

    GeneratorHelper.mergeStringVectors(includes,getAttributes("include"));

    // This type of include should be there for sure!

    if (!includes.contains(getFileName() + ".h")) {
      // The adapter's own header is added exactly once, even when the user listed it.
      includes.addElement(getFileName() + ".h");
    }

    // Okay, remove some potential duplicates of the standard includes,
    // which are always written below...

    includes.removeElement("stdio.h");
    includes.removeElement("stdlib.h");
    includes.removeElement("string.h");

    // Now spit out a header for the "Includes" section...

    fileWriter.print(CGeneratorHelper.getCommentBlock("Include files"));
    fileWriter.println(
      "#include <stdio.h>" + LS +
      "#include <stdlib.h>" + LS +
      "#include <string.h>" + LS);

    Enumeration enumHeaders = includes.elements();

    while (enumHeaders.hasMoreElements()) {
      fileWriter.println(
        "#include \"" + enumHeaders.nextElement() + "\"");
    }

    fileWriter.println();
    fileWriter.flush();
  }

  /**
   * Write out the structure declarations for the MQ Compounds used by the
   * Adapter, followed by the structure holding the adapter's locals.
   * @param fileWriter The buffer stream to use to format and write the results
   * to.
   */

  protected void writeStructureDefs(PrintWriter fileWriter) {
    fileWriter.println(CGeneratorHelper.getCommentBlock("Structure Definitions"));

    // Declarations for the structures of the model's message types.

    Enumeration cStructures = getModelMessageTypes().elements();

    while (cStructures.hasMoreElements()) {
      CStructure cStructure = (CStructure)xCStructures.get(cStructures.nextElement());

      // Not every message type has a structure... just check vs null
      // and move on...

      if (cStructure != null) {
        // Message types without a structure, such as plain type aliases, are skipped.
        fileWriter.print(cStructure.getDeclaration(xModel));
      }
    }

    // Now we have to create the structure typedef for the adapter's internal
    // globals...

    fileWriter.print(
      "struct AQMAdapterStruct {" + LS +
      "   " + "AQMRT" + " * " + "rt" + ";" + LS +
      "   " + "AQMETCC" + " * " + "traceClient" + ";" + LS +
      "   " + "AQMSTACK" + " * " + "stack" + ";" + LS +
      "   " + "int" + " " + "aqmTrace" + ";" + LS);

    // Handles for the ENA, XMLIC and OAG components when they are needed...

    if (xIsENAIncluded) {
      fileWriter.print("   " + "AQMENAC" + " * " + "enaC" + ";" + LS);
    }

    if (xIsXMLIncluded) {
      fileWriter.print("   " + "AQMXMLIC" + " * " + "xmliC" + ";" + LS);

      // XML configuration interface pickup...

      if (isTargetAdapter()) {
        if (System.getProperty("failOnParse") != null) {
          fileWriter.print("   " + "int" + " " + "failOnParse" + ";" + LS);
        }
      }
    }

    if (xIsOAGIncluded) {
      fileWriter.print("   " + "AQMOGBDC" + " * " + "ogbdC" + ";" + LS);
    }

    // Now we need to throw in any attribute names associated with the
    // data-context objects in this Adapter...

    if (xSharedDataContexts != null) {
      Enumeration keys = xSharedDataContexts.keys();

      while (keys.hasMoreElements()) {
        // 1. We need first to generate the complex type name associated
        //    with the attribute's message type.

        String aDCLabel = (String)keys.nextElement();
        String modelDCName = CGeneratorHelper.makeValidName(aDCLabel);
        MessageInstance aDataContext = getSharedDataContext(aDCLabel);
        String typeDCName = ((CStructure)xCStructures.get(aDataContext.getCompoundType())).getFullName();

        // Declare a pointer to the data context's structure...

        fileWriter.print("   " + typeDCName + " * " + modelDCName + ";" + LS);

        // Set the data context name based on its location in the Adapter's
        // data-block...

        aDataContext.setName("AQMAdapterLocals->" + modelDCName);

        // When the message type is a list, add a default instance of the
        // list structure to the Adapter's data area as well...

        if (aDataContext.getCompoundType().getAttribute("xmi.label").endsWith("_type_LinkedList")) {
          // A linked-list data context also gets an embedded default instance next to the pointer.
          fileWriter.print("   " + typeDCName + " " + modelDCName +  "_Default;" + LS);
        }
      }
    }

    // Throw in the "msg" character array...

    fileWriter.print(
      "   " + "char msg[1024];" + LS +
      "};" + LS + LS);

    fileWriter.flush();
  }

  /**
   * Write the C declaration of the XML Initialization functions (if any) required
   * for parsing the types in the model.
   *
   * @param fileWriter The C source file to stream the declaration to.
   *
   * @param typeInstance The type instance from which a declaration should be
   * extracted and written.
   */

  public void writeXMLInitializationDecl(PrintWriter fileWriter,TypeInstance typeInstance)
    throws Exception {
    // If not used, fly on by...

    if (!typeInstance.isUsed()) {
      return;
    }

    // Check to see if we need to generate a method to initialize the current
    // XML element type instance. If we have assigned one already, leave it;
    // if not, add it to the list of items to initialize, and move on...

    if (typeInstance.getRepresents().getTagName().equals("MRElement")) {
      // Only members rendered as "XMLElement" get an initializer function.
      if (!"XMLElement".equals(GeneratorHelper.getXMLRender(typeInstance.getTypeMember()))) {
        return;
      }

      // The first instance seen for an element type is kept as a clone. Later instances of the
      // same type are only recursed into.
      if (!xXMLTypesToInitialize.containsKey(typeInstance.getRepresents())) {
        // Add the instance to the list of items to initialize... we are
        // cloning here. The original object can go out of scope; we want
        // the copy...

        xXMLTypesToInitialize.put(typeInstance.getRepresents(),typeInstance.clone());

        // Declare the initializer function...

        fileWriter.print(
          "int " +
          addUniqueName((
          "AQMInit" + GeneratorHelper.getXMLName(typeInstance)), typeInstance.getRepresents()==null?typeInstance:typeInstance.getRepresents()) +
          "(" + "struct AQMAdapterStruct" + " * " + "AQMAdapterLocals" + ", AQMCSRC * cursor, int index);" + LS);
      }
    }

    // Once we have added (or not) our need for the initialization code
    // we now visit recursively any child elements...

    if (typeInstance.isExpanded()) {
      // Children are visited only when the instance is expanded.
      TypeInstance[] children = typeInstance.getChildren();

      for (int i = 0; i < children.length; i++) {
        writeXMLInitializationDecl(fileWriter,children[i]);
      }
    }
  }

  /**
   * Generate the C function definitions that initialize the XML element
   * types collected while writing the declarations, one per XML type.
   * @param fileWriter The buffer stream to use to format and write the results
   * to.
   */

  protected void writeXMLInitializationDefs(PrintWriter fileWriter) throws Exception {
    // Do this only when XML element types were collected for
    // initialization...

    if (xXMLTypesToInitialize.size() == 0) {
      return;
    }

    String methodName = "AQMuninit";

    // The prototypes were written in the function declaration section, so
    // the order of these definitions does not matter...

    fileWriter.println(CGeneratorHelper.getCommentBlock("XML Initialization Definitions"));
    Collection initializers = xXMLTypesToInitialize.values();

    for (Iterator i = initializers.iterator(); i.hasNext(); ) {
      TypeInstance typeInstance = (TypeInstance)i.next();
      String xmlName = GeneratorHelper.getXMLName(typeInstance);

      // Here we're going to generate a method "AQMInit<name>" where name is
      // the XML name of the element...

      fileWriter.print(
        CGeneratorHelper.getCommentBlock("Function Definition to initialize <" + xmlName + ">") + LS +
        "int " +
        addUniqueName((
        "AQMInit" + xmlName), typeInstance.getRepresents()==null?typeInstance:typeInstance.getRepresents()) +
        "(" + "struct AQMAdapterStruct" + " * " + "AQMAdapterLocals" + ", AQMCSRC * cursor, int index) {" + LS + LS +
        "   " + "int rc = 0;" + LS + LS +
        "   " + "if (index < 0) {" + LS +
        "   " + "   " + "rc = getAQMADAPTERXML()->AQMInitializeRepeatingElement(" + "AQMAdapterLocals" + "->xmliC" + ", cursor, \"" + xmlName + "\");" + LS +
        "   " + "} else {" + LS +
        "   " + "   " + "rc = getAQMADAPTERXML()->AQMInitializeElement(" + "AQMAdapterLocals" + "->xmliC" + ", cursor, \"" + xmlName + "\", index);" + LS +
        "   " + "}" + LS + LS);

      // When the element was created (rc == 1), create its child elements
      // and add the attributes that have a default value.

      TypeInstance[] children = typeInstance.getChildren();
      StringBuffer initializer = new StringBuffer();

      for (int j = 0; j < children.length; j++) {
        // The child elements and attribute defaults come from the members two levels below the
        // instance.
        TypeInstance[] grandChildren = typeInstance.getChildren()[j].getChildren();

        for (int k = 0; k < grandChildren.length; k++) {
          TypeInstance current = grandChildren[k];

          String memberType = GeneratorHelper.getXMLRender(current.getTypeMember());
          String xmlName2 = GeneratorHelper.getXMLName(current);

          if ("XMLElement".equals(memberType)) {
            initializer.append(
              "      " + "getAQMADAPTERXML()->AQMCreateElement(" + "AQMAdapterLocals" + "->xmliC" + ", cursor, \"" + xmlName2 + "\");" + LS);
          }
          else
          if ("XMLAttribute".equals(memberType)) {
            Vector validValues = current.getValidValueMembers();
            String defValue = GeneratorHelper.getDefaultValue(xModel,validValues);

            // If attribute has a default value... just add the call to set
            // it into the document...

            if (defValue != null) {
              initializer.append(
                "      " + "AQMAdapterLocals" + "->xmliC->addAttribute(" + "AQMAdapterLocals" + "->xmliC, cursor, \"" + xmlName2 + "\", \"" + defValue + "\");" + LS);
            }
          }
        }
      }

      // The creation block is emitted only when there is something to create, and it runs only
      // when rc is 1 (the element was just created).
      if (initializer.length() > 0) {
        fileWriter.print(
          "   " + "if (rc == 1) {" + LS +
          initializer.toString() +
          "   " + "}" + LS + LS);
      }

      fileWriter.print(
        "   " + "return rc;" + LS +
        "}" + LS + LS);
    }

    fileWriter.flush();
  }
}
