/*
 * Generates the Java source text for one mapping group. The result is a map_ function that walks
 * the target message's type tree inside a try/catch and emits allocation code or mapping-function
 * calls for each path. walkTypes recurses over allocated paths and asks getCodeForType for each
 * one, which picks allocation code or map calls and then branches on the source language (Java or
 * unknown, OAG, XML). Each generator appends its opening code to a shared StringBuffer and returns
 * the closing text, or null if it opened no block; walkTypes appends that text after the children.
 * xAllocate, filled by addAllocate, decides which paths are visited, and the XML key in
 * xMessageInstance is moved down when an XML block opens and up when walkTypes closes it.
 * xXMLTargetMessageType is set only in getBodyGeneration, so the XML generators that read it see
 * null unless that method ran first.
 */
package com.ibm.mqao.mqab.generators.model.java;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.JavaGeneratorHelper;
import com.ibm.mqao.mqab.generators.java.JavaLanguageNavigatorGenerator;
import com.ibm.mqao.mqab.generators.model.MapComponent;
import com.ibm.mqao.mqab.generators.model.MappingGroup;
import com.ibm.mqao.mqab.generators.model.MappingOperation;
import com.ibm.mqao.mqab.generators.model.MessageInstance;
import com.ibm.mqao.mqab.generators.model.TypeInstance;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A MappingGroup that emits Java text. It reads the inherited xMaps, xTypes and xMessageInstance,
 * and the owning JavaMapComponent supplies member names and getter functions.
 */
public class JavaMappingGroup extends MappingGroup
  implements GenerateJavaLanguageAdapterGenConstants {
  /**
   * Maps a type path to the TypeInstance that must be generated for it; only paths present here
   * are visited by walkTypes. It has no initializer, so a table that addAllocate creates while the
   * superclass constructor runs survives the subclass field initialization.
   */
  protected Hashtable xAllocate;
  /**
   * Name of the generated function: "map_" plus the target uuid with hyphens turned into
   * underscores, for example uuid "ab-12" gives "map_ab_12".
   */
  protected String xFunctionName = null;
  /**
   * Native type name of the target message's compound type when that type's language is XML or
   * OAG; it is used in generated "new" expressions and stays null for other languages.
   */
  protected String xXMLTargetMessageType = null;
  /**
   * Simple and java.lang-qualified names of the wrapper classes and String; a cast-only target
   * whose object type is in this set gets inline conversion code instead of a direct assignment.
   */
  protected static HashSet xMappableJavaClasses = new HashSet();

  static {
    xMappableJavaClasses.add("Float");
    xMappableJavaClasses.add("java.lang.Float");
    xMappableJavaClasses.add("Double");
    xMappableJavaClasses.add("java.lang.Double");
    xMappableJavaClasses.add("Integer");
    xMappableJavaClasses.add("java.lang.Integer");
    xMappableJavaClasses.add("Byte");
    xMappableJavaClasses.add("java.lang.Byte");
    xMappableJavaClasses.add("Long");
    xMappableJavaClasses.add("java.lang.Long");
    xMappableJavaClasses.add("Short");
    xMappableJavaClasses.add("java.lang.Short");
    xMappableJavaClasses.add("Character");
    xMappableJavaClasses.add("java.lang.Character");
    xMappableJavaClasses.add("Boolean");
    xMappableJavaClasses.add("java.lang.Boolean");
    xMappableJavaClasses.add("String");
    xMappableJavaClasses.add("java.lang.String");
  }

  /**
   * The superclass constructor runs first, so xTargetuuid and any allocations it recorded are in
   * place before the function name is built.
   */
  public JavaMappingGroup(Element e, MapComponent parent) throws Exception {
    super(e, parent);

    // Creates the table only if addAllocate has not already done so during super(), so earlier
    // entries are not lost.
    if (xAllocate == null)
      xAllocate = new Hashtable();

    xFunctionName = (new StringBuffer("map_")).append(
        xTargetuuid.replace('-','_')).toString();
  }

  /**
   * Records a path once: a path already present is ignored. A path with no TypeInstance in xTypes
   * throws ToolsModelException with message AQM_CLAG_GEN_7318, and a found instance is marked
   * used.
   */
  public void addAllocate(String path) throws Exception {
    if (xAllocate == null)
      xAllocate = new Hashtable();

    if (xAllocate.get(path) == null) {
      TypeInstance instance = xTypes.getTypeInstance(path);
      if (instance == null) {
        throw new ToolsModelException(xExceptionMessage.getNLSMessage(
            "AQM_CLAG_GEN_7318", new Object[] { path }));
      }
      xAllocate.put(path, instance);
      instance.setUsed(true);
    }
  }

  /**
   * Factory used when building the group's map entries; every other method casts those entries to
   * JavaMappingOperation, which holds because of this override.
   */
  public MappingOperation createMappingOperation(
    Element mapEntry,
    MappingGroup group)
    throws Exception {
    return new JavaMappingOperation(mapEntry, group);
  }

  /**
   * Dispatches on the target's source language and returns the closing text of the block the
   * chosen generator opened. A language not listed returns null, so walkTypes opens no block and
   * changes no indentation.
   */
  public String getAllocationCodeForType(StringBuffer buf, TypeInstance t)
    throws Exception {
    switch (t.getSrcLanguage()) {
      case SRC_LANG_UNKNOWN :
      case SRC_LANG_JAVA :
        return getNativeAllocationCodeForType(buf, t);

      case SRC_LANG_OAG :
        return getOAGXMLAllocationCodeForType(buf, t);

      case SRC_LANG_XML :
        return getXMLAllocationCodeForType(buf, t);
    }
    return null;
  }

  /**
   * Builds the whole function text: first the bodies of all mapping operations, then "void map_x()
   * {" with a try block, the inline allocation and call code, a catch that writes a warning trace,
   * and the closing braces.
   */
  public String getBodyGeneration() throws Exception {
    // Expands the target message through the shared navigator generator before any of its types
    // are examined.
    JavaLanguageNavigatorGenerator.getInstance()
        .getExpandedMessage(xMessageInstance);
    // For XML and OAG targets, the native type is stored so that the cast-only and map-call
    // generators can emit "new <type>(...)".
    short lang = GeneratorHelper.getSourceLanguage(
        xMessageInstance.getCompoundType());
    if (lang == SRC_LANG_XML || lang == SRC_LANG_OAG)
      xXMLTargetMessageType =
          JavaGeneratorHelper.getNativeType(xMessageInstance.getCompoundType());

    StringBuffer buf = new StringBuffer();

    // generate all of the individual mapping functions
    Enumeration enumeration = xMaps.elements();
    while (enumeration.hasMoreElements()) {
      Object map = enumeration.nextElement();
      if (map instanceof Vector) {
        Vector list = (Vector) map;
        for (int i = 0; i < list.size(); i++) {
          MappingOperation mapOp = (MappingOperation) list.elementAt(i);
          buf.append(((JavaMappingOperation) mapOp).getBodyGeneration());
        }
      } else
        buf.append(((JavaMappingOperation) map).getBodyGeneration());
    }

    // generate the function signature
    buf.append(
      indent()
        + "void "
        + xFunctionName
        + "()"
        + " {"
        + GenerateAdapterGenConstants.LS
        + GenerateAdapterGenConstants.LS);
    // Raising the indent after the signature and again after "try {" makes the generated inline
    // code sit two levels inside the function.
    incrementIndent();

    // generate try/catch wrapper to catch exceptions
    buf.append(indent() + "try {" + GenerateAdapterGenConstants.LS);
    incrementIndent();

    // generate code that walks through all allocations
    buf.append(getInlineGeneration());

    // generate warning trace on catch
    decrementIndent();
    // The indent is lowered first so the catch lines up with the try. The emitted handler writes a
    // warning trace with the class name, function name, message id AQM5005 and the exception's
    // class name and message.
    buf.append(
      indent()
        + "} catch (Exception e) {"
        + GenerateAdapterGenConstants.LS
        + indent()
        + "   "
        + "if (trace) {"
        + GenerateAdapterGenConstants.LS
        + indent()
        + "   "
        + "   "
        + "AdapterTrace.writeTrace(AdapterTrace.LEVEL_WARNING, \""
        + getJavaClassName()
        + "\","
        + GenerateAdapterGenConstants.LS
        + indent()
        + "   "
        + "   "
        + "   "
        + "\""
        + xFunctionName
        + "\", \"AQM5005\","
        + GenerateAdapterGenConstants.LS
        + indent()
        + "   "
        + "   "
        + "   "
        + "new Object[] {e.getClass().getName(), e.getMessage(), null});"
        + GenerateAdapterGenConstants.LS
        + indent()
        + "   "
        + "}"
        + GenerateAdapterGenConstants.LS);

    // if the message instance is an xml type move the xml cursor back to /
    if (lang == SRC_LANG_XML || lang == SRC_LANG_OAG) {
      // This text is appended before the brace that closes the catch, so the generated reset of
      // the target cursor to "/" runs only after an exception was caught, and its own failure is
      // ignored.
      String msgName = ((JavaMapComponent) xOwner).getMemberName(xMessageInstance);
      buf.append(
        indent()
          + "   "
          + "try {"
          + GenerateAdapterGenConstants.LS
          + indent()
          + "   "
          + "   "
          + msgName
          + ".move(\"/\");"
          + GenerateAdapterGenConstants.LS
          + indent()
          + "   "
          + "} catch (Exception ex) {}"
          + GenerateAdapterGenConstants.LS);
    }
    // done with try/catch block and function definition
    buf.append(indent() + "}" + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);
    // Brings the indent back to the function level so the final brace lines up with the signature.
    decrementIndent();
    buf.append(
      indent()
        + "} // end of "
        + xFunctionName
        + "()"
        + GenerateAdapterGenConstants.LS
        + GenerateAdapterGenConstants.LS);

    return buf.toString();
  }

  /**
   * Cast-only dispatch. XML and OAG targets share one generator, and an unknown language code
   * returns an empty string rather than null, which walkTypes treats as an opened block: it
   * indents the children and appends a blank closing line.
   */
  public String getCastOnlyCall(
    StringBuffer buf,
    TypeInstance t,
    JavaMappingOperation mo)
    throws Exception {
    JavaLanguageNavigatorGenerator jlng =
      (JavaLanguageNavigatorGenerator) xOwner.getGenerator();

    switch (t.getSrcLanguage()) {
      case SRC_LANG_UNKNOWN :
      case SRC_LANG_JAVA :
        return getNativeCastOnlyCall(buf, t, mo);

      case SRC_LANG_OAG :
      case SRC_LANG_XML :
        return getXMLCastOnlyCall(buf, t, mo);
    }
    return "";
  }

  /**
   * Decides what to emit for one path. A path not in xAllocate gives null. An allocated path with
   * no operation gets allocation code, one operation gets one map call, and a Vector gets one call
   * per operation.
   */
  public String getCodeForType(StringBuffer buf, TypeInstance obj)
    throws Exception {
    String key = obj.getPath();

    Object codeToGenerate = xMaps.get(key);

    if (xAllocate.get(key) != null) {

      if (codeToGenerate == null)
        return getAllocationCodeForType(buf, obj);
      else {
        if (codeToGenerate instanceof JavaMappingOperation)
          return getMapCallForType(
            buf,
            obj,
            (JavaMappingOperation) codeToGenerate);
        else if (codeToGenerate instanceof Vector) {
          // Several mapping operations can target one path; each call is appended to buf, and the
          // closing texts are joined innermost first so every opened block is closed.
          Vector list = (Vector) codeToGenerate;
          String code = null;
          for (int i = 0; i < list.size(); i++) {
            JavaMappingOperation mapOp = (JavaMappingOperation) list.elementAt(i);
            String close = getMapCallForType(buf, obj, mapOp);
            // Example: if the two operations return closing texts "}A" and "}B", the result is
            // "}B}A", so the block opened last is closed first.
            if (close != null)
              code = (code == null) ? close : close + code;
          }
          return code;
        }
      }
    }
    // Either the path is not allocated or its xMaps value is of another kind; nothing is opened,
    // so walkTypes adds no closing text.
    return null;
  }

  /**
   * Builds a listing with one line per mapping operation, in the form "   name(parmList);". For
   * example, operation map_x with parmList "int a" gives "   map_x(int a);". A Javadoc-style
   * header comes first and an end marker comes last.
   */
  public String getFuncGeneration(String parmList) throws Exception {
    StringBuffer buf = new StringBuffer();
    buf.append(
      JavaGeneratorHelper.getJavadocCommentBlock("Mapping Functions ", 70));

    // generate prototypes for all of the mapping functions
    Enumeration enumeration = xMaps.elements();
    while (enumeration.hasMoreElements()) {
      Object map = enumeration.nextElement();
      if (map instanceof Vector) {
        Vector list = (Vector) map;
        for (int i = 0; i < list.size(); i++) {
          String line =
            ("   "
              + ((JavaMappingOperation) list.elementAt(i)).getFunctionName()
              + "("
              + parmList
              + ");");
          buf.append(line + GenerateAdapterGenConstants.LS);
        }
      } else {
        String line =
          ("   "
            + ((JavaMappingOperation) map).getFunctionName()
            + "("
            + parmList
            + ");");
        buf.append(line + GenerateAdapterGenConstants.LS);
      }
    }
    // The end marker is a plain block comment that closes the listing opened by the Javadoc
    // header.
    buf.append(GenerateAdapterGenConstants.LS + "/*End Mapping Functions */" + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);
    return buf.toString();
  }

  /**
   * Concatenates the declaration text of every mapping operation, in the same order as
   * getBodyGeneration, after expanding the target message the same way.
   */
  public String getFunctionDecl() throws Exception {
    JavaLanguageNavigatorGenerator.getInstance()
        .getExpandedMessage(xMessageInstance);

    StringBuffer buf = new StringBuffer();

    // generate the declarations of all of the mapping functions
    Enumeration enumeration = xMaps.elements();
    while (enumeration.hasMoreElements()) {
      Object map = enumeration.nextElement();
      if (map instanceof Vector) {
        Vector list = (Vector) map;
        for (int i = 0; i < list.size(); i++) {
          MappingOperation mapOp = (MappingOperation) list.elementAt(i);
          buf.append(((JavaMappingOperation) mapOp).getFunctionDecl());
        }
      } else
        buf.append(((JavaMappingOperation) map).getFunctionDecl());
    }
    return buf.toString();
  }

  public String getFunctionName() {
    return xFunctionName;
  }

  public String getJavaClassName() {
    return ((JavaMapComponent) xOwner).getJavaClassName();
  }

  /**
   * A cast-only operation is handled by getCastOnlyCall before the language switch, so its source
   * language alone decides the path; other operations go to the native, OAG or XML call generator.
   */
  public String getMapCallForType(
    StringBuffer buf,
    TypeInstance t,
    JavaMappingOperation mo)
    throws Exception {
    if (mo.isCastOnly())
      return getCastOnlyCall(buf, t, mo);

    switch (t.getSrcLanguage()) {
      case SRC_LANG_UNKNOWN :
      case SRC_LANG_JAVA :
        return getNativeMapCallForType(buf, t, mo);

      case SRC_LANG_OAG :
        return getOAGXMLMapCallForType(buf, t, mo);

      case SRC_LANG_XML :
        return getXMLMapCallForType(buf, t, mo);
    }
    return null;
  }

  /**
   * Emits "allocate if null" code for a native Java object and opens a block guarded on that
   * object being non-null. It returns "}" to close that block, or null when nothing was opened.
   */
  public String getNativeAllocationCodeForType(StringBuffer buf, TypeInstance t)
    throws Exception {
    Element rep = t.getRepresents();

    // A model element with no compound reference is a simple value with nothing to allocate, so
    // null is returned; otherwise the first compound reference is resolved.
    if (rep.getTagName().equals("MRElement")) {
      NodeList compoundRefs = rep.getElementsByTagName("MRCompoundRef");
      if (compoundRefs.getLength() == 0)
        return null;
      else
        rep = getModel().resolveReference((Element) compoundRefs.item(0));
    }

    JavaLanguageNavigatorGenerator jlng =
      (JavaLanguageNavigatorGenerator) xOwner.getGenerator();
    // The target expression is built from the message member name along the instance path; if
    // getCAccess yields null or an empty string, the bare member name is used.
    String varName = ((JavaMapComponent) xOwner).getMemberName(xMessageInstance);
    String outputName =
      JavaGeneratorHelper.getCAccess(
        getModel(),
        xTypes.getTypeInstancePath(t),
        1,
        varName);
    if (outputName == null || "".equals(outputName))
      outputName = varName;

    // Read accessor for this instance's value; the last argument tells the helper whether the
    // instance has a parent.
    String parent = JavaGeneratorHelper.getReadAccessor(t.getRepresents(), outputName, (t.getParent() != null));

    // check to see if the type for this native item has been allocated
    String base = null;
    String type = JavaGeneratorHelper.getNativeType(t.getRepresents());
    Object[] args =
      new Object[] {
        indent(),
        ("   "),
        outputName,
        type,
        };

    // Emits "if (<read> == null) { <write of new Type()>; }", so an object that already exists is
    // kept and a missing one is created.
    buf.append(
      indent()
        + "if ("
        + parent
        + " == null) {"
        + GenerateAdapterGenConstants.LS
        + indent()
        + "   "
        + JavaGeneratorHelper.getWriteAccessor(t.getRepresents(), outputName, "new " + type + "()", t.getParent() != null)
        + ";"
        + GenerateAdapterGenConstants.LS
        + indent()
        + "}"
        + GenerateAdapterGenConstants.LS);

    // Opens the guard in which the children's code will be placed; the "}" returned below is
    // appended by walkTypes after those children.
    buf.append(
      indent()
        + "if ("
        + parent
        + " != null) {"
        + GenerateAdapterGenConstants.LS
        + GenerateAdapterGenConstants.LS);

      return "}";

  }

  /**
   * Generates a cast-only assignment for a native target. For a wrapper or String target, it
   * declares variables, loads each source, traces it and inserts the ESQL-derived code; otherwise
   * it assigns one value through the write accessor. If a child is allocated, it also opens a
   * non-null guard.
   */
  public String getNativeCastOnlyCall(
    StringBuffer buf,
    TypeInstance t,
    JavaMappingOperation mo)
    throws Exception {
    JavaLanguageNavigatorGenerator jlng =
      (JavaLanguageNavigatorGenerator) xOwner.getGenerator();
    String memberName = ((JavaMapComponent) xOwner).getMemberName(xMessageInstance);
    String outputName =
      JavaGeneratorHelper.getCAccess(
        getModel(),
        xTypes.getTypeInstancePath(t),
        1,
        memberName);
    if (outputName == null || "".equals(outputName))
      outputName = memberName;

    String parent = JavaGeneratorHelper.getReadAccessor(t.getRepresents(), outputName, (t.getParent() != null));

    Vector sources = mo.getSourceUuids();

    String objectType =
      JavaGeneratorHelper.getAsObjectType(xOwner.getModel(), t);

    // for the mappable java classes the mapping code is generated inline,
    // otherwise the value is assigned directly.
    if (xMappableJavaClasses.contains(objectType)) {
      // The inline code is built in a separate buffer so that its placeholder names can be
      // rewritten before it joins the main output.
      StringBuffer internalBuf = new StringBuffer();
      // declare memory for all of the parms for the function
      mo.declareNativeVariables(xOwner.getModel(), internalBuf);

      // if there is at least one source associated with this mapping operation
      //   then generate code to assign the source values
      if (sources.size() > 0) {
        // sourceOffset walks mo.getSourceTypes(), skipping null entries, and names each variable
        // "s"+offset. Example: for types [null, T1, T2] and two sources, the first is assigned to
        // s1 and the second to s2.
        int sourceOffset = 0;
        Element[] refs = new Element[2];
        // refs is the two-element path handed to getCAccess: a single-pointer type member followed
        // by the source message's compound type.
        refs[0] = JavaGeneratorHelper.getSinglePtrTypeMember();
        Vector sourcePaths = mo.getSourcePaths();
        for (int i = 0; i < sources.size(); i++) {
          // get MessageInstance object for this source document
          MessageInstance msgInst =
            getMessageInstanceForSource((String) sources.elementAt(i));
          // A source uuid with no message instance in this group stops generation with message
          // AQM_CLAG_GEN_7315 and the owner's name.
          if (msgInst == null) {
            throw new ToolsModelException(xExceptionMessage.getNLSMessage(
                "AQM_CLAG_GEN_7315",
                new Object[] { xOwner.getName()}));
          }
          refs[1] = msgInst.getCompoundType();
          String srcMemberName = ((JavaMapComponent) xOwner).getMemberName(msgInst);
          String sourceVarName =
            JavaGeneratorHelper.getCAccess(
              jlng.getModel(),
              refs,
              1,
              srcMemberName);
          if (sourceVarName == null || "".equals(sourceVarName))
            sourceVarName = srcMemberName;

          // Skips null source types so the declaration below uses the next typed slot; the offset
          // is advanced again after each source is used.
          while ((sourceOffset < mo.getSourceTypes().length)
            && (mo.getSourceTypes()[sourceOffset] == null)) {
            sourceOffset++;
          }

          // get the name of the getter function to use for this argument
          String sourcePath = (String) sourcePaths.elementAt(i);
          // Starts the line "<declaration of sN> = ". The getter call or raw source variable and
          // the semicolon complete it below.
          internalBuf.append(
            indent()
              + mo.getParmDeclaration(
                mo.getSourceTypes()[sourceOffset],
                true,
                "s" + sourceOffset)
              + " = ");
          // With a getter, the value is getter(<read accessor of the source>); without one, the
          // source variable itself is assigned.
          String getterFunc =
            ((JavaMapComponent) xOwner).getJavaGetterFunction(sourcePath).getFunctionName();
          if (getterFunc != null) {
            internalBuf.append(
              getterFunc
                + "("
                + JavaGeneratorHelper.getReadAccessor(refs[1], sourceVarName, false)
                + ")"
                + ";"
                + GenerateAdapterGenConstants.LS);
          } else
            internalBuf.append(sourceVarName + ";" + GenerateAdapterGenConstants.LS);

          sourceOffset++;
        }

      }
      // The traces of the sources, the converted ESQL code and the trace of the target follow the
      // source assignments in this order, all in the separate buffer.
      internalBuf.append(GenerateAdapterGenConstants.LS);
      // add code to trace
      mo.traceSources(xOwner.getModel(), internalBuf);

      // add the esql code that was created in esql map editor.
      mo.generateCodeforESQL(xOwner.getModel(), internalBuf);

      // add code to trace the target
      mo.traceTarget(xOwner.getModel(), internalBuf);
      // replace container in the esql with the real run time object
      String temp = internalBuf.toString();
      // The text goes through replaceString to put the real target expression in place of the
      // placeholder "container" and to drop "success = true;", and is then appended to the main
      // buffer.
      temp = GeneratorHelper.replaceString(temp, "container", outputName);
      temp =
        GeneratorHelper.replaceString(
          temp,
          "success = true;",
          "");
      buf.append(temp + GenerateAdapterGenConstants.LS);
    }

    else {
      // Direct assignment for targets not in the wrapper set: the value comes from the single
      // source, or from a constant when there are no sources.
      String value = null;
      // With exactly one source, the value is the getter applied to the source's read accessor, or
      // the source message's member name when there is no getter.
      if (sources.size() == 1) {
        Element[] refs = new Element[2];
        refs[0] = JavaGeneratorHelper.getSinglePtrTypeMember();
        Vector sourcePaths = mo.getSourcePaths();
        MessageInstance msgInst =
          getMessageInstanceForSource((String) sources.firstElement());
        if (msgInst == null) {
          throw new ToolsModelException(xExceptionMessage.getNLSMessage(
              "AQM_CLAG_GEN_7315",
              new Object[] { xOwner.getName()}));
        }
        refs[1] = msgInst.getCompoundType();
        // get the name of the getter function to use for this argument
        String sourcePath = (String) sourcePaths.firstElement();
        String getterFunc =
          ((JavaMapComponent) xOwner).getJavaGetterFunction(sourcePath).getFunctionName();
        if (getterFunc != null) {
          String srcMemberName = ((JavaMapComponent) xOwner).getMemberName(msgInst);
          String sourceVarName =
            JavaGeneratorHelper.getCAccess(
              jlng.getModel(),
              refs,
              1,
              srcMemberName);
          if (sourceVarName == null || "".equals(sourceVarName))
            sourceVarName = srcMemberName;
          value =
            getterFunc
              + "("
              + JavaGeneratorHelper.getReadAccessor(refs[1], sourceVarName, false)
              + ")";
        } else {
          value = ((JavaMapComponent) xOwner).getMemberName(msgInst);
        }
      } else if (sources.size() == 0) {
        // with no sources the value is a constant, make sure it is
        // enclosed in double quotes.
        Element[] srcs = mo.getSources();
        if (srcs != null && srcs.length > 0) {
          value = srcs[0].getAttribute("sourceElementPath");
          // Example: 'abc' becomes "abc", abc becomes "abc", and "abc" is unchanged. The attribute
          // must be non-empty, because both checks index its characters.
          int last = value.length();
          switch (value.charAt(last - 1)) {
            case '\"' :
              break;
            case '\'' :
              value = value.substring(0, last - 1) + "\"";
              break;
            default :
              value = value + "\"";
              break;
          }

          switch (value.charAt(0)) {
            case '\"' :
              break;
            case '\'' :
              value = "\"" + value.substring(1);
              break;
            default :
              value = "\"" + value;
              break;
          }

        }
      }

      // Writes the value through the target's write accessor, which takes the parent flag like the
      // read accessor does.
      buf.append(
        indent()
          + JavaGeneratorHelper.getWriteAccessor(t.getRepresents(), outputName, value, t.getParent() != null)
          + ";"
          + GenerateAdapterGenConstants.LS
          + GenerateAdapterGenConstants.LS);
    }

    // A block is opened only when some child path is allocated, since only then is there child
    // code to guard on the target being non-null.
    if (isChildMapped(t)) {
      buf.append(
        indent()
          + "if ("
          + parent
          + " != null) {"
          + GenerateAdapterGenConstants.LS
          + GenerateAdapterGenConstants.LS);
      return "}";
    } else
      return null;
  }

  /**
   * Emits a call to the operation's function with the target object first and one argument per
   * source. For example, without allocated children it emits "map_x(out, getA(src));". When a
   * child is allocated, the call becomes the condition "if (map_x(...)) {", and the returned
   * footer closes it.
   */
  public String getNativeMapCallForType(
    StringBuffer buf,
    TypeInstance t,
    JavaMappingOperation mo)
    throws Exception {
    JavaLanguageNavigatorGenerator jlng =
      (JavaLanguageNavigatorGenerator) xOwner.getGenerator();

    String base = null;
    String conditionalWrapper = "";
    String conditionalClose = ";";
    String conditionalFooter = null;

    if (isChildMapped(t)) {
      conditionalWrapper = "if (";
      conditionalClose = ") {";
      conditionalFooter =
        "} // end of " + t.getName() + GenerateAdapterGenConstants.LS;
    }
    String memberName = ((JavaMapComponent) xOwner).getMemberName(xMessageInstance);
    String outputName;
    // A child instance receives its parent object, built from the parent's instance path and read
    // accessor; a root instance receives the message member itself.
    if (t.getParent() != null) {
      // the parent object is the one passed to the map function
      TypeInstance parent = t.getParent();
      outputName =
        JavaGeneratorHelper.getCAccess(
          getModel(),
          xTypes.getTypeInstancePath(parent),
          1,
          memberName);
      if (outputName == null || "".equals(outputName))
        outputName = memberName;
      outputName = JavaGeneratorHelper
              .getReadAccessor(parent.getRepresents(), outputName, (parent.getParent() != null));
    } else
      outputName =  memberName;

    buf.append(
      indent()
        + conditionalWrapper
        + mo.getFunctionName()
        + "("
        + outputName);

    // if there is at least one source associated with this mapping operation
    //   then generate code to pass the source values
    Vector sources = mo.getSourceUuids();
    // Each source is passed on its own continuation line, as getter(<read accessor>) when there is
    // a getter, or else as the source variable. A missing message instance throws
    // AQM_CLAG_GEN_7315.
    if (sources.size() > 0) {
      Element[] refs = new Element[2];
      refs[0] = JavaGeneratorHelper.getSinglePtrTypeMember();
      Vector sourcePaths = mo.getSourcePaths();
      for (int i = 0; i < sources.size(); i++) {
        // get MessageInstance object for this source document
        MessageInstance msgInst =
          getMessageInstanceForSource((String) sources.elementAt(i));
        if (msgInst == null) {
          throw new ToolsModelException(xExceptionMessage.getNLSMessage(
              "AQM_CLAG_GEN_7315",
              new Object[] { xOwner.getName()}));
        }
        refs[1] = msgInst.getCompoundType();
        String srcMemberName = ((JavaMapComponent) xOwner).getMemberName(msgInst);
        String sourceVarName =
          JavaGeneratorHelper.getCAccess(
            jlng.getModel(),
            refs,
            1,
            srcMemberName);
        if (sourceVarName == null || "".equals(sourceVarName))
          sourceVarName = srcMemberName;

        // get the name of the getter function to use for this argument
        String sourcePath = (String) sourcePaths.elementAt(i);

        String getterFunc =
          ((JavaMapComponent) xOwner).getJavaGetterFunction(sourcePath).getFunctionName();
        if (getterFunc != null) {
          buf.append(
            ","
              + GenerateAdapterGenConstants.LS
              + indent()
              + "   "
              + "   "
              + getterFunc
              + "("
              + JavaGeneratorHelper.getReadAccessor(refs[1], sourceVarName, false)
              + ")");
        } else
          buf.append(
            ","
              + GenerateAdapterGenConstants.LS
              + indent()
              + "   "
              + "   "
              + sourceVarName);
      }
    }
    // conditionalClose is ";" for a plain call and ") {" when the call is wrapped in if, and the
    // footer returned is null in the plain case.
    buf.append(
      ")" + conditionalClose + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);
    return conditionalFooter;
  }

  /**
   * OAG allocation. A base type whose name does not end in "OAG" is handled exactly like XML. The
   * root creates or repositions the document, and a child opens an initialize...OAG(...) block.
   */
  public String getOAGXMLAllocationCodeForType(
    StringBuffer buf,
    TypeInstance t)
    throws Exception {
    String baseType = JavaGeneratorHelper.getBaseType(getModel(), t);

    if (baseType.endsWith("OAG") == false)
      return getXMLAllocationCodeForType(buf, t);

    String type = t.getPath();
    String indent = xOwner.getGenerator().indent();
    String memberName = ((JavaMapComponent) xOwner).getMemberName(xMessageInstance);

    // For the root path, the emitted code creates the document when the member is null. Otherwise
    // it reads the element name at the cursor and, if the name is non-empty, calls getElementNext
    // with it until that returns false, then opens an "if (member != null)" block.
    if (type.equals("Root")) {
      buf.append(
        indent
          + "if ("
          + memberName
          + " == null"
          + ") {"
          + GenerateAdapterGenConstants.LS
          + GeneratorHelper
            .indentString(
              JavaGeneratorHelper.getXMLDocCreationStatement(
                xMessageInstance.getMessageType(),
                memberName,
                xOwner.getGenerator()),
          indent + "   ")
          + indent
          + "} else {"
          + GenerateAdapterGenConstants.LS
          // handle message objects which only contain items with min occurs 0
          + indent
          + "   "
          + "final String parentName = "
          + "MQAOXMLIJ"
          + "."
          + "getNameAtCursor("
          + memberName
          + ");"
          + GenerateAdapterGenConstants.LS
          + indent
          + "   "
          + "if ((parentName != null) && !\"\".equals(parentName)) {"
          + GenerateAdapterGenConstants.LS
          + indent
          + "   "
          + "   "
          + "while ("
          + "MQAOXMLIJ"
          + "."
          + "getElementNext("
          + memberName
          + ", parentName)) {}"
          + GenerateAdapterGenConstants.LS
          + indent
          + "   "
          + "}"
          + GenerateAdapterGenConstants.LS
          + indent
          + "}"
          + GenerateAdapterGenConstants.LS
          + GenerateAdapterGenConstants.LS
          + indent
          + "if ("
          + memberName
          + " != null) {"
          + GenerateAdapterGenConstants.LS
          + GenerateAdapterGenConstants.LS);
      return "} /* end of map to " + memberName + " */" + GenerateAdapterGenConstants.LS;
    }

    // The child's XML name is used in the initializer's method name and as the key segment pushed
    // onto the message instance.
    String childName = GeneratorHelper.getXMLName(t.getTypeMember());

    // generate call to check to see whether element contents are present,
    // if not we want to save the time to walk all of the fields.
    String validName = JavaGeneratorHelper.makeValidName(t.getName());
    int index = -1;
    String qValue = "";
    // A repeatable child passes -1 as the index, and a non-repeatable one passes its index from
    // the model.
    if (JavaGeneratorHelper.isRepeatable(t) == false)
      index = GeneratorHelper.getIndex(getModel(), t);
    qValue =
      "\"" + GeneratorHelper.getOAGQualifierValue(getModel(), t) + "\",";
    String amountVar = "";
    // Only these three element names take the extra type-value argument between the qualifier and
    // the index.
    if (childName.equals("AMOUNT")
      || childName.equals("OPERAMT")
      || childName.equals("TEMPRATURE"))
      amountVar = " \"" + GeneratorHelper.getOAGTypeValue(getModel(), t) + "\",";
    // Emits "if (member.initialize<Name>OAG("<qualifier>", [" <type>",] <index>)) {", which opens
    // the block holding this child's code.
    buf.append(
      indent
        + "if ("
        + memberName
        + ".initialize"
        + GeneratorHelper.capitalize(childName, false)
        + "OAG("
        + qValue
        + amountVar
        + " "
        + index
        + ")) {"
        + GenerateAdapterGenConstants.LS
        + GenerateAdapterGenConstants.LS);

    // Moves the XML key down into the child, matching the up() in the returned closing text;
    // walkTypes moves the key back up after closing.
    xMessageInstance.moveXMLKeyDown(childName);

    return "   " + memberName + ".up();" + GenerateAdapterGenConstants.LS + indent + "} /* end of " + childName + " */" + GenerateAdapterGenConstants.LS;
  }

  public String getOAGXMLMapCallForType(
    StringBuffer buf,
    TypeInstance t,
    JavaMappingOperation mo)
    throws Exception {
    return getXMLMapCallForType(buf, t, mo);
  }

  /**
   * Emits generated code that picks the key used for a later cursor move. The whole key is used
   * unless the cursor already sits on the key's first segment's element, in which case only the
   * rest of the key is used. An empty fullKey just declares an empty key.
   */
  public String getRuntimeKeyEvaluation(String fullKey, String memberName) {
  	
  	if ("".equals(fullKey)){
  		String retValue=
  			indent()
  			+"final String key = \"\";"
  			+GenerateAdapterGenConstants.LS
  			+GenerateAdapterGenConstants.LS;
  		return retValue;
  	}
  	
    // Example: fullKey "A-1/B-2" gives partialKey "B-2", parentKey "A-1" and parentName "A". "A-1"
    // with no slash gives an empty partialKey, and a parentKey with no hyphen gives an empty
    // parentName.
    String partialKey =
      (fullKey.indexOf('/') != -1) ? fullKey.substring(fullKey.indexOf('/') + 1) : "";
    String parentKey =
      (fullKey.indexOf('/') != -1) ? fullKey.substring(0, fullKey.indexOf('/')) : fullKey;
    String parentName = parentKey.lastIndexOf('-') != -1
      ? parentKey.substring(0, parentKey.lastIndexOf('-'))
      : "";

    return indent()
      + "final String fullKey = \""
      + fullKey
      + "\";"
      + GenerateAdapterGenConstants.LS
      + indent()
      + "final String partialKey = \""
      + partialKey
      + "\";"
      + GenerateAdapterGenConstants.LS
      + indent()
      + "String key = fullKey;"
      + GenerateAdapterGenConstants.LS
      + GenerateAdapterGenConstants.LS
      + indent()
      + "String name = "
      + "MQAOXMLIJ"
      + "."
      + "getNameAtCursor("
      + memberName
      + ");"
      + GenerateAdapterGenConstants.LS
      + indent()
      + "if ((name != null) && \""
      + parentName
      + "\".equals(name)) {"
      + GenerateAdapterGenConstants.LS
      + indent()
      + "   "
      + "key = partialKey;"
      + GenerateAdapterGenConstants.LS
      + indent()
      + "}"
      + GenerateAdapterGenConstants.LS
      + GenerateAdapterGenConstants.LS;
  }

  /**
   * XML allocation. The root creates or repositions the document, and a child opens an init or
   * initializeElement block and applies attribute initialization. It returns the text that moves
   * the cursor up and closes the block.
   */
  public String getXMLAllocationCodeForType(StringBuffer buf, TypeInstance t)
    throws Exception {
    Element rep = t.getRepresents();

    // A model element with no compound reference returns null, as in the native case; otherwise
    // the reference is resolved so its label can be checked.
    if (rep.getTagName().equals("MRElement")) {
      NodeList compoundRefs = rep.getElementsByTagName("MRCompoundRef");
      if (compoundRefs.getLength() == 0)
        return null;
      else
        rep = getModel().resolveReference((Element) compoundRefs.item(0));
    }

    // only elements need to be worried about memory allocation.
    String type = rep.getAttribute("xmi.label");
    // Types whose label ends in _cmType or _attType are not elements, so no allocation block is
    // emitted for them.
    if (type.endsWith("_cmType") || type.endsWith("_attType"))
      return null;

    type = t.getPath();
    String indent = xOwner.getGenerator().indent();
    String memberName = ((JavaMapComponent) xOwner).getMemberName(xMessageInstance);
    // For the root path, the code matches the OAG root: create the document if it is missing,
    // otherwise advance with getElementNext, then open a non-null guard.
    if (type.equals("Root")) {
      String msgName = type;
      int index = msgName.lastIndexOf("_type");
      if (index > 0)
        msgName = msgName.substring(0, index);
      buf.append(
        indent
          + "if ("
          + memberName
          + " == null"
          + ") {"
          + GenerateAdapterGenConstants.LS
          + GeneratorHelper
            .indentString(
              JavaGeneratorHelper.getXMLDocCreationStatement(
                xMessageInstance.getMessageType(),
                memberName,
                xOwner.getGenerator()),
          indent + "   ")
          + indent
          + "} else {"
          + GenerateAdapterGenConstants.LS
          // handle message objects which only contain items with min occurs 0
          + indent
          + "   "
          + "final String parentName = "
          + "MQAOXMLIJ"
          + "."
          + "getNameAtCursor("
          + memberName
          + ");"
          + GenerateAdapterGenConstants.LS
          + indent
          + "   "
          + "if ((parentName != null) && !\"\".equals(parentName)) {"
          + GenerateAdapterGenConstants.LS
          + indent
          + "   "
          + "   "
          + "while ("
          + "MQAOXMLIJ"
          + "."
          + "getElementNext("
          + memberName
          + ", parentName)) {}"
          + GenerateAdapterGenConstants.LS
          + indent
          + "   "
          + "}"
          + GenerateAdapterGenConstants.LS
          + indent
          + "}"
          + GenerateAdapterGenConstants.LS
          + GenerateAdapterGenConstants.LS
          + indent
          + "if ("
          + memberName
          + " != null) {"
          + GenerateAdapterGenConstants.LS
          + GenerateAdapterGenConstants.LS);
      return "} /* end of map to " + memberName + " */" + GenerateAdapterGenConstants.LS;
    }

    String childName = GeneratorHelper.getXMLName(t.getTypeMember());

    String validName = JavaGeneratorHelper.makeValidName(t.getName());
    // Complex children are opened through the member's generated init<name>(index) method; simple
    // children use initializeElement, which is tested for a non-zero result.
    boolean isXMLComplex = JavaGeneratorHelper.isXMLcomplex(t);

    // if the child element that we're about to check is complex then do the internal init<name>()
    if (isXMLComplex) {
      int index = -1;
      if (JavaGeneratorHelper.isRepeatable(t) == false)
        index = GeneratorHelper.getIndex(getModel(), t);
      buf.append(
        indent
          + "if ("
          + memberName
          + ".init"
          + validName
          + "("
          + index
          + "))"
          + " {"
          + GenerateAdapterGenConstants.LS
          + GenerateAdapterGenConstants.LS);
    } else // otherwise we will use the element initialization
      if (JavaGeneratorHelper.isRepeatable(t) == false) {
      int index = GeneratorHelper.getIndex(getModel(), t);
      buf.append(
        indent()
          + "if ("
          + memberName
          + ".initializeElement(\""
          + childName
          + "\", "
          + index
          + ") != 0) {"
          + GenerateAdapterGenConstants.LS);
    } else
      buf.append(
        indent()
          + "if ("
          + memberName
          + ".initializeElement(\""
          + childName
          + "\") != 0) {"
          + GenerateAdapterGenConstants.LS);
    // Attribute initialization for the child is indented one level and placed inside the block
    // just opened.
    buf.append(
      GeneratorHelper
        .indentString(
          JavaGeneratorHelper.getAttributeInitialization(
            xOwner.getModel(),
            t,
            memberName),
      indent() + "   "));
    // Moves the key down into the child, matching the up() in the closing text and the
    // moveXMLKeyUp done in walkTypes.
    xMessageInstance.moveXMLKeyDown(childName);
    return "   " + memberName + ".up();" + GenerateAdapterGenConstants.LS + indent + "} /* end of " + childName + " */" + GenerateAdapterGenConstants.LS;
  }

  /**
   * Cast-only mapping for an XML or OAG target. It uses the first source only: it wraps or copies
   * that source's XML into the target. It falls back to allocation code when there is no source
   * message or when the first source type is not XML or OAG.
   */
  public String getXMLCastOnlyCall(
    StringBuffer buf,
    TypeInstance t,
    JavaMappingOperation mo)
    throws Exception {
    JavaLanguageNavigatorGenerator jlng =
      (JavaLanguageNavigatorGenerator) xOwner.getGenerator();
    short srcLanguage = SRC_LANG_UNKNOWN;
    String memberName = ((JavaMapComponent) xOwner).getMemberName(xMessageInstance);

    // The source language comes from the first source type; if there is none, or it is null, the
    // language stays unknown and the fallback below is taken.
    if (mo.getSourceTypes().length > 0
      && mo.getSourceTypes()[0] != null)
      srcLanguage = mo.getSourceTypes()[0].getSrcLanguage();

    String src = null;
    if (mo.getSourceUuids().size() > 0)
      src = (String) mo.getSourceUuids().firstElement();

    MessageInstance msgInst = null;
    if (src != null)
      msgInst = getMessageInstanceForSource(src);

    // A source uuid that has no message instance in this group throws AQM_CLAG_GEN_7315 instead of
    // falling back.
    if (msgInst == null && src != null) {
      throw new ToolsModelException(xExceptionMessage.getNLSMessage(
          "AQM_CLAG_GEN_7315",
          new Object[] { xOwner.getName()}));
    }
    if (msgInst == null
      || (srcLanguage != SRC_LANG_XML && srcLanguage != SRC_LANG_OAG))
      return getAllocationCodeForType(buf, t);

    // get the base type associated with this cursor
    String targetBaseType = JavaGeneratorHelper.getBaseType(jlng.getModel(), t);
    String sourceName = ((JavaMapComponent) xOwner).getMemberName(msgInst);
    // Despite its name, outputName is the source access expression, built from the source
    // message's member name and compound type.
    String outputName =
      JavaGeneratorHelper.getCAccess(
        jlng.getModel(),
        new Element[] {
          JavaGeneratorHelper.getSinglePtrTypeMember(),
          msgInst.getCompoundType()
        },
        1,
        sourceName);
    if (outputName == null || "".equals(outputName))
      outputName = sourceName;

    // if this is the original cursor to cast the entire xml document then just
    // assign the result.
    if ("XMLCURSOR".equals(targetBaseType)) {
      buf.append(
        indent()
          + memberName
          + " = new "
          + getXMLTargetMessageType()
          + "("
          + outputName
          + ");"
          + GenerateAdapterGenConstants.LS);
      if (msgInst.getCompoundType() != t.getRepresents()) {
        String path = "";
        buf.append(
          getRuntimeKeyEvaluation(
            ((JavaMapComponent) xOwner)
              .getJavaGetterFunction((String) mo.getSourcePaths().firstElement())
              .getXMLICKey(),
            memberName));
        buf.append(
          indent()
            + memberName
            + ".move(key);"
            + GenerateAdapterGenConstants.LS);
      }
      buf.append(GenerateAdapterGenConstants.LS);
      return null;
    } else if ("XMLElement".equals(targetBaseType)) {
      String name = GeneratorHelper.getXMLName(t);
      String validName = JavaGeneratorHelper.makeValidName(t.getName());
      String getterFunc =
        ((JavaMapComponent) xOwner)
          .getJavaGetterFunction((String) mo.getSourcePaths().firstElement())
          .getFunctionName();
      String value = outputName;
      if (getterFunc != null)
        value =
          getterFunc + "(" + JavaGeneratorHelper.getReadAccessor(msgInst.getCompoundType(), outputName, false) + ", true)";
      int index = -1;
      if (JavaGeneratorHelper.isRepeatable(t) == false) {
        index = GeneratorHelper.getIndex(getModel(), t);
        buf.append(
          indent()
            + memberName
            + ".initializeElement(\""
            + name
            + "\", "
            + index
            + ");"
            + GenerateAdapterGenConstants.LS);
      } else
        buf.append(
          indent()
            + memberName
            + ".initializeElement(\""
            + name
            + "\");"
            + GenerateAdapterGenConstants.LS);
      buf.append(
        indent()
          + "MQAOXMLIJ"
          + "."
          + "copyContents("
          + value
          + ","
          + GenerateAdapterGenConstants.LS
          + indent()
          + "   "
          + memberName
          + ", true);"
          + GenerateAdapterGenConstants.LS);
      xMessageInstance.moveXMLKeyDown(name);
      return memberName + ".up();" + GenerateAdapterGenConstants.LS;
    } else // if we couldn't determine the type just do the normal stuff..
      return getAllocationCodeForType(buf, t);
  }

  /**
   * Emits a mapping call for an XML target, with the target member first and then the sources.
   * When a child is allocated, the call becomes an if condition and a footer is returned. A root
   * target is first assigned a new object of the target message type.
   */
  public String getXMLMapCallForType(
    StringBuffer buf,
    TypeInstance t,
    JavaMappingOperation mo)
    throws Exception {
    //  generate allocation call

    JavaLanguageNavigatorGenerator jlng =
      (JavaLanguageNavigatorGenerator) xOwner.getGenerator();
    JavaMapComponent jmc = (JavaMapComponent) xOwner;
    String indent = jlng.indent();
    String conditionalWrapper = "";
    String conditionalClose = ";";
    String conditionalFooter = null; ;
    // parent is true when t has no parent, that is, for the root instance.
    boolean parent = (t.getParent() == null) ? true : false;
    String memberName = ((JavaMapComponent) xOwner).getMemberName(xMessageInstance);

    // if the current path isn't used in any other mapping function then we
    //    don't need to create the output cursor here...
    if (isChildMapped(t)) {
      if (parent == false) {
        conditionalWrapper = "if (";
        conditionalClose = ") {";
        conditionalFooter =
          "   " + memberName + ".up();" + GenerateAdapterGenConstants.LS + indent + "} // end of "
            + GeneratorHelper.getXMLName(t.getTypeMember())
            + GenerateAdapterGenConstants.LS;
      } else {
        conditionalWrapper =
          memberName
            + " = new "
            + getXMLTargetMessageType()
            + "();"
            + GenerateAdapterGenConstants.LS
            + indent
            + "if (";
        conditionalClose = ") {";
        conditionalFooter =
          indent
            + "}  // end of "
            + GeneratorHelper.getXMLName(t.getTypeMember())
            + GenerateAdapterGenConstants.LS;
      }
    } else if (parent == true) {
      conditionalWrapper =
        memberName
          + " = new "
          + getXMLTargetMessageType()
          + "();"
          + GenerateAdapterGenConstants.LS
          + indent;
    }

    buf.append(
      indent
        + conditionalWrapper
        + mo.getFunctionName()
        + "("
        + GenerateAdapterGenConstants.LS
        + indent
        + "   "
        + "   "
        + memberName);

    // if there is at least one source associated with this mapping operation
    //   then generate code to pass the source values
    Vector sources = mo.getSourceUuids();
    // The source arguments follow the same rules as in the native map call: a getter on the read
    // accessor when there is one, otherwise the source variable, and an error for a missing
    // message instance.
    if (sources.size() > 0) {
      Element[] refs = new Element[2];
      refs[0] = JavaGeneratorHelper.getSinglePtrTypeMember();
      Vector sourcePaths = mo.getSourcePaths();
      for (int i = 0; i < sources.size(); i++) {
        // get MessageInstance object for this source document
        MessageInstance msgInst =
          getMessageInstanceForSource((String) sources.elementAt(i));
        if (msgInst == null) {
          throw new ToolsModelException(xExceptionMessage.getNLSMessage(
              "AQM_CLAG_GEN_7315",
              new Object[] { xOwner.getName()}));
        }
        refs[1] = msgInst.getCompoundType();
        String srcMemberName = ((JavaMapComponent) xOwner).getMemberName(msgInst);
        String sourceVarName =
          JavaGeneratorHelper.getCAccess(
            jlng.getModel(),
            refs,
            1,
            srcMemberName);
        if (sourceVarName == null || "".equals(sourceVarName))
          sourceVarName = srcMemberName;

        // get the name of the getter function to use for this argument
        String sourcePath = (String) sourcePaths.elementAt(i);

        String getterFunc =
          ((JavaMapComponent) xOwner).getJavaGetterFunction(sourcePath).getFunctionName();
        if (getterFunc != null) {
          buf.append(
            ","
              + GenerateAdapterGenConstants.LS
              + indent()
              + "   "
              + "   "
              + getterFunc
              + "("
              + JavaGeneratorHelper.getReadAccessor(refs[1], sourceVarName, false)
              + ")");
        } else
          buf.append(
            ","
              + GenerateAdapterGenConstants.LS
              + indent()
              + "   "
              + "   "
              + sourceVarName);
      }
    }
    buf.append(")" + conditionalClose + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);
    // Only the guarded non-root case moves the key down, matching the up() that only its footer
    // contains.
    if (conditionalFooter != null && parent == false)
      xMessageInstance.moveXMLKeyDown(GeneratorHelper.getXMLName(t.getTypeMember()));
    return conditionalFooter;
  }

  public String getXMLTargetMessageType() {
    return xXMLTargetMessageType;
  }

  /**
   * True only when t has been expanded and at least one of its children's paths is in xAllocate;
   * an unexpanded instance always gives false.
   */
  public boolean isChildMapped(TypeInstance t) throws Exception {
    boolean shouldCreateCursor = false;
    // check whether any child of the current type instance is allocated
    if (t.isExpanded()) {
      TypeInstance[] children = t.getChildren();
      for (int i = 0; i < children.length; i++) {
        String path = children[i].getPath();
        if (xAllocate.get(path) != null) {
          shouldCreateCursor = true;
          break;
        }
      }
    }
    return shouldCreateCursor;
  }

  /**
   * Recursive depth-first generation. Opening code is appended for a node, its allocated children
   * follow one indent deeper, and then the node's closing text is added. The order of these steps
   * is what keeps the nested blocks balanced in the output.
   */
  public void walkTypes(
                        StringBuffer buf,
                        TypeInstance currType,
                        Stack visited)
                        throws Exception {
      // visited is popped on return, so it holds only the current chain of ancestors; the check
      // stops cycles, not a second visit reached through another branch.
      if (visited.contains(currType)) {
        // we've visited this one before so skip it
        return;
      }

      visited.push(currType);

      String key = currType.getPath();

      // generate the code for the current type instance
      String code = getCodeForType(buf, currType);
      // Non-null code means a block was opened, so the children are indented one level deeper
      // until it is closed below.
      if (code != null) {
        xOwner.getGenerator().incrementIndent();
      }
      // Children are walked only beneath an allocated node, and only those children whose own path
      // is allocated.
      if (xAllocate.get(key) != null) {
        // walk the children that are allocated
        TypeInstance[] children = currType.getChildren();
        for (int i = 0; i < children.length; i++) {
          if (xAllocate.get(children[i].getPath()) != null) {
            walkTypes(buf, children[i], visited);
          }
        }
      }
      // The indent is lowered before the closing text is appended, so the brace lines up with its
      // opening line. For XML and OAG instances, the key is moved up to undo the moveXMLKeyDown
      // done when the block was opened.
      if (code != null) {
        xOwner.getGenerator().decrementIndent();
        buf.append(xOwner.getGenerator().indent() + code + GenerateAdapterGenConstants.LS);
      // move the xml key back up for all XML types.
        short srcLanguage = currType.getSrcLanguage();
        if (srcLanguage == SRC_LANG_XML || srcLanguage == SRC_LANG_OAG) {
          xMessageInstance.moveXMLKeyUp();
        } // end if XML
      } // end inner if
      // Removes this node from the ancestor chain so sibling branches may visit it.
      visited.pop();
    }
}
