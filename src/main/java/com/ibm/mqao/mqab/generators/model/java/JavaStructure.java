/*
 * Generates Java source files for one model type element. The constructor sorts the element by
 * source language into a cursor kind (XML or OAG) or a member-bearing kind, and collects its
 * MRTypeMember elements. writeTerminalDataBean and writeTerminalExceptionBean each write one class
 * to <package dir>/message/<class>.java, turning every member into fields and accessor methods;
 * for XML and OAG elements writeTerminalDataBean hands off to writeXMLCursorBean, which writes a
 * cursor subclass with one init method per nested element. Member types are resolved through the
 * generator's model, and resolving a compound type can create another JavaStructure and write its
 * bean file as a side effect. setNavigatorGenerator must be called before writeXMLCursorBean runs,
 * and the class name is computed once by getJavaClassName and cached.
 */
package com.ibm.mqao.mqab.generators.model.java;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.IndentablePrintWriter;
import com.ibm.mqao.mqab.generators.java.JavaGeneratorHelper;
import com.ibm.mqao.mqab.generators.java.JavaLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.java.JavaLanguageNavigatorGenerator;
import com.ibm.mqao.mqab.generators.model.TypeInstance;
import com.ibm.mqao.mqab.generators.model.TypeInstanceContainer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements the two constant interfaces so codes such as SRC_LANG_JAVA and SRC_LANG_OAG can be
 * used without qualification.
 */
public class JavaStructure implements GenerateJavaLanguageAdapterGenConstants, MQABExceptionNLSMessageKey
{
  private static final String copyright =
  "Licensed Material - Property of Example Corp. \nMQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Builds the AQM_CLAG_GEN_7304 error that each bean writer raises when its output file cannot be
   * opened; one is created per instance.
   */
  protected NLSMessage xExceptionMessage = (new NLSMessageFactory()).createNLSMessage("EXCEPTION");
  
  /**
   * Kind codes stored in xType. JAVACLASS is the default and stays for Java-source elements whose
   * name lacks the "_type" suffix. CURSOR marks XML and OAG elements, JAVAMESSAGE marks Java
   * elements named "..._type", and MQSI marks every other language. Within this class only the
   * getDeclaration overloads read xType.
   */
  private static final short JAVACLASS = 0;
  private static final short CURSOR = 1 ;
  private static final short MQSI = 2 ;
  private static final short JAVAMESSAGE = 3 ;

  /**
   * Model element this object generates code for; its xmi.label, xmi.uuid, source language and
   * attribute groups drive naming and output.
   */
  protected Element xElement ;
  /**
   * Member elements gathered by the constructor. Every constructor path leaves this non-null
   * (empty for XML and OAG elements), so the null checks in the member-walking methods only matter
   * after setMembers(null).
   */
  protected Element xMembers[] ;
  /**
   * Capitalized by the constructor for every kind except Java-source elements without the "_type"
   * suffix, which keep the passed name as is.
   */
  protected String xName = "";
  /**
   * Raw xmi.label of the element, used by getDeclaration and by the class-name rules in
   * getJavaClassName.
   */
  protected String xTypeName = "" ;
  /**
   * Cache for getJavaClassName; null means the name has not been computed yet.
   */
  protected String xJavaClassName = null;
  protected String xFreeFunctionName = "";
  protected short xType = JAVACLASS ;
  /**
   * Maps OAG segment labels to Java class names. It is shared by all instances, filled once by the
   * static initializer below and read only through getSegmentJavaType.
   */
  private static transient Hashtable xSegmentTypes = null;

  /**
   * Owning generator: it supplies the model used to resolve references, the package name and
   * directory, the generation time, and createJavaStructure for nested types.
   */
  JavaLanguageAdapterGenerator  xGen = null ;
  /**
   * Null until setNavigatorGenerator is called; writeXMLCursorBean reads its expanded messages,
   * and getElementType passes it on to the nested structures it creates.
   */
  JavaLanguageNavigatorGenerator xNavGen = null ;

  static
  {
     xSegmentTypes = new Hashtable();
     xSegmentTypes.put("AMOUNTOAG",    "MQAOOGSegAmount");
     xSegmentTypes.put("DATETIMEOAG",  "MQAOOGSegDatetime");
     xSegmentTypes.put("OPERAMTOAG",   "MQAOOGSegOperAmt");
     xSegmentTypes.put("QUANTITYOAG",  "MQAOOGSegQuantity");
     xSegmentTypes.put("TEMPRATUREOAG","MQAOOGSegTemprature");
  }

  /**
   * Records the element and its names, then classifies the element by source language. XML and OAG
   * become CURSOR with no members, Java becomes JAVAMESSAGE only when the name ends in "_type",
   * and any other language becomes MQSI. Members are collected for every kind except CURSOR.
   */
  public JavaStructure(JavaLanguageAdapterGenerator gen, Element element, String typeName) throws Exception
  {
    xGen = gen ;
    short sourceLanguage = GeneratorHelper.getSourceLanguage(element);
    xElement = element ;
    xName = typeName ;
    xTypeName = element.getAttribute("xmi.label");

    switch (sourceLanguage)
    {
      case SRC_LANG_XML:
      case SRC_LANG_OAG:    {
                        xType = CURSOR ;
                          xName = GeneratorHelper.capitalize(xName,true) ;
                        xMembers = new Element[0] ;
                        break ;
                       }
      // The default label sits before the SRC_LANG_JAVA case, but case matching goes by value, so
      // Java elements still reach their own case below; this block ends with break and does not
      // fall into it.
      default :   {
                     xType = MQSI ;
                     xName = GeneratorHelper.capitalize(xName,true) ;
                      // getElementsByTagName returns matching descendants at any depth in document
                      // order, so members of nested types are collected too, not only direct
                      // children.
                      NodeList terms = element.getElementsByTagName("MRTypeMember");
                       if (terms.getLength() > 0)
                       {
                         // The live NodeList is copied into an array so later code can index and
                         // replace members independently of the DOM.
                         xMembers = new Element [terms.getLength()];
                         for (int i = 0; i< terms.getLength(); i++)
                         {
                           xMembers[i] = (Element)terms.item(i);
                         }
                       }
                       else
                         xMembers = new Element[0] ;
                       break;
                     }
       case SRC_LANG_JAVA:   {
                        // A Java element without the "_type" suffix keeps xType JAVACLASS and its
                        // uncapitalized name; its members are still collected below.
                        if (xName.endsWith("_type"))
                        {
                              xType = JAVAMESSAGE ;
                           xName = GeneratorHelper.capitalize(xName,true) ;
                        }
                        NodeList terms = element.getElementsByTagName("MRTypeMember");
                        if (terms.getLength() > 0)
                        {
                            xMembers = new Element [terms.getLength()];
                            for (int i = 0; i< terms.getLength(); i++)
                            {
                              xMembers[i] = (Element)terms.item(i);
                            }
                        }
                    else
                       xMembers = new Element[0] ;
                        break ;
                     }
    // end Switch
    }
  // end Constructor
  }

   /**
    * Builds the source text for one entry of the generated getArgv() Object[] initializer: the
    * member's accessor call, boxed in its wrapper class when the native type is one of the eight
    * primitives, since an Object[] initializer needs object values. For example, member "count" of
    * native type int gives "new java.lang.Integer(getCount())" when makeValidClassName yields
    * "Count". Array members and non-primitive types return the bare accessor call.
    */
   public String getArgv(String elName, Element element)
   {
     String varName = JavaGeneratorHelper.makeValidClassName(elName);
     String argv = new StringBuffer("get").append(varName).append("()").toString();
     String objName = null ;

     // Arrays are already objects, so they skip the boxing check.
     if (isArray(element))
       return argv ;

     String newtypename = JavaGeneratorHelper.getNativeType(element);
     if (newtypename.equals("byte"))
       objName= "java.lang.Byte";
     else if (newtypename.equals("float"))
       objName= "java.lang.Float";
     else if (newtypename.equals("int"))
       objName= "java.lang.Integer";
     else if (newtypename.equals("short"))
       objName= "java.lang.Short";
     else if (newtypename.equals("double"))
       objName= "java.lang.Double";
     else if (newtypename.equals("char"))
       objName= "java.lang.Character";
     else if (newtypename.equals("long"))
       objName= "java.lang.Long";
     else if (newtypename.equals("boolean")) {
       // Boolean members use the "is" accessor, matching the reader name that getReaderDecl writes
       // for boolean fields.
       argv = (new StringBuffer("is").append(varName).append("()")).toString();
       objName= "java.lang.Boolean";
     }

     // Primitive type encapsulation needed?
     if (objName == null)
     {
        // Just return the accessor method name
        return(argv) ;
     }
     else  // Create the encapsulation
     {
        // Create the encapsulation
        argv = new StringBuffer("new ").append(objName).append("(").append(argv).append(")").toString();
      }
      return(argv);
    }

  /**
   * The declared type is the element's native type as reported by JavaGeneratorHelper, with no
   * array or repetition handling.
   */
  public String getDeclType(Element element)
  {
      return(JavaGeneratorHelper.getNativeType(element));
    }

  /**
   * Writes a local declaration that constructs the structure's own type. For example, name "s"
   * with type label "Order_type" gives "   Order_type s = new Order_type() ;" plus a line
   * separator. CURSOR and JAVAMESSAGE structures return an empty string.
   */
  public String getDeclaration(String name)
  {
    if (xType != JAVACLASS && xType != MQSI)   return("");
  	StringBuffer decl = new StringBuffer() ;
    decl.append((new StringBuffer("   ").append(getTypeName()).append(" ").append(name).append(" = new ").append(getTypeName()).append("() ;").append(GenerateAdapterGenConstants.LS)).toString());
    return(decl.toString());
  }

  /**
   * Writes a declaration with an initializer for one member. The member reference is resolved to
   * its element, whose label and getElementType result give the name and type. Repetition is read
   * from the member itself: a positive maxOccurs makes a sized array, and a repeating member whose
   * maxOccurs is 0 or absent becomes a java.util.Vector. For example, member "items" of type Item
   * with maxOccurs 5 gives "   Item[] items = new Item[5];".
   */
  public String getDeclaration(Element element)
  {
    if (xType != JAVACLASS && xType != MQSI)   return("");
  	StringBuffer decl = new StringBuffer() ;
    Element e = getElementForMember(element);
    String memberName = e.getAttribute("xmi.label");
    // getElementType can write the bean file of a referenced compound type as a side effect.
    String typeName = getElementType(e);
    boolean isArray = false ;

    if ( isRepeating(element))
    {
      if (getRepeating(element) > 0)
        isArray = true ;
      else
        typeName = "java.util.Vector";
     }
    decl.append((new StringBuffer("   ").append(typeName)).toString());
    if (isArray)  decl.append("[]");
    // For an array the type after new is still the element type, so the size bracket appended next
    // completes "new Item[5]"; otherwise "();" closes a no-argument constructor call.
    decl.append((new StringBuffer(" ").append(memberName).append(" = new ").append(typeName)).toString());
    if (isArray)
    {
      int repeat = getRepeating(element);
      decl.append((new StringBuffer("[").append((new Integer(repeat)).toString()).append("];").append(GenerateAdapterGenConstants.LS)).toString());
    }
    else
      decl.append((new StringBuffer("();").append(GenerateAdapterGenConstants.LS)).toString());
    return(decl.toString());
  }

  public Element getElementForMember(Element member)
  {
     // helper method to return element associated with the typeMember
     Element theElement = null ;
     NodeList references = null ;
     Element theElementRef = null ;
     // The element reference is tried first; only if it is missing or resolving it throws does the
     // lookup fall back to the first compound reference. If neither exists the result is null, and callers that
     // read its label will then fail.
     try
     {
       theElement = null ;
       // Only the first MRElementRef is used; item(0) on an empty list returns null, which sends
       // control to the fallback.
       references = member.getElementsByTagName("MRElementRef");
       theElementRef = (Element)references.item(0);
       // When the reference is missing, an exception is thrown only to reach the same catch block
       // that handles a failed resolution.
       if (theElementRef != null)
       {
         theElement = xGen.getModel().resolveReference(theElementRef);
       }
       else
         throw new Exception();
     }
     catch (Exception ex)
     {
       try
       {
         theElement = null ;
         // Same lookup with the first MRCompoundRef; if it is missing too, or resolving it throws,
         // theElement stays null.
         references = member.getElementsByTagName("MRCompoundRef");
         theElementRef = (Element)references.item(0);
         if (theElementRef != null)
         {
           theElement = xGen.getModel().resolveReference(theElementRef);
         }
       }
       catch (Exception ex2) { }
     }
     return( theElement );
  }

  /**
   * Works out the Java type name for a member element. The native type from getDeclType is taken
   * first, and the compound-reference branch runs only when that call throws. Exceptions inside
   * the compound branch are swallowed, so the result is whatever was assigned before the failure,
   * possibly null.
   */
  public String getElementType(Element element)
  {
    String type = null ;
       Element theElement = null ;
      Element theElementRef = null ;
    JavaStructure javaStruct = null ;

    try
       {
      theElementRef = null ;
      theElementRef = (Element)element.getElementsByTagName("MRSimpleRef").item(0);
      type = getDeclType(element);
     }
    catch (Exception ex)
     {
      try
      {

        theElementRef = (Element)element.getElementsByTagName("MRCompoundRef").item(0);
        if (theElementRef != null)
        {
          // For a compound reference the target's native type is used when it has one. Otherwise
          // the target's label becomes the type: "void_type" is returned for callers to skip,
          // "java_type" falls back to the member's own native type, and any other label is written
          // out as its own bean class under that name.
          theElement = xGen.getModel().resolveReference(theElementRef);
          type = JavaGeneratorHelper.getNativeType(theElement);
          if (type.equals(""))
          {
            type = theElement.getAttribute("xmi.label");
            if (type.equals("void_type"))
              return(type);
            if (type.equals("java_type"))
              return( JavaGeneratorHelper.getNativeType(element));
            // This writes a separate file for the referenced type every time a call reaches here,
            // so the same file may be written again; the nested writer can call back into
            // getElementType for its own members.
            javaStruct = xGen.createJavaStructure(theElement);
            javaStruct.setNavigatorGenerator(xNavGen);
            javaStruct.writeTerminalDataBean();
         }
        }
      }
      catch (Exception ex2) { }
    }
    return(type);
  }

  /**
   * Writes a getter for the generated exception class. It hands back the wrapped throwable cast to
   * the given type when it is an instance of that type, and null otherwise. For type
   * "java.io.IOException" and object name "theException", the body tests theException with
   * instanceof, then returns "(java.io.IOException)theException" or "(null)". Every member getter
   * reads the same single field, and the getter name comes from makeValidClassName(name).
   */
  public StringBuffer getExceptionDecl(String name,String type, String exceptionObjectName)
  {
    String funcName = JavaGeneratorHelper.makeValidClassName(name);
    String funcargName = JavaGeneratorHelper.makeValidName(name);
    StringBuffer buffer = new StringBuffer(JavaGeneratorHelper.getJavadocCommentBlock((new StringBuffer("Reader (").append(funcargName).append(")")).toString(), 70));

    try
    {
      buffer.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("public ").append(type).append(" get")
                .append(funcName).append("()").append("{").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
      buffer.append((new StringBuffer("if(").append(exceptionObjectName).append(" instanceof ").append(type).append(")").append(GenerateAdapterGenConstants.LS)).toString());
      buffer.append((new StringBuffer("      return (").append(type).append(")").append(exceptionObjectName).append(";").append(GenerateAdapterGenConstants.LS)).toString());
      buffer.append((new StringBuffer("else").append(GenerateAdapterGenConstants.LS)).toString());
      buffer.append((new StringBuffer("      return (null) ;").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());

      buffer.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End Reader").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
    }
    catch (Exception e)
    { ;
    }
    return buffer;
  }

  /**
   * Returns the declaration of the one Throwable field the exception class holds. As an
   * out-parameter, it appends one typed getter per member to buffer. The field name must stay
   * "theException" because the constructor that writeTerminalExceptionBean writes assigns to that
   * name. Member types are native types rather than resolved compound types, and members typed
   * "void_type" get no getter.
   */
  public String getExceptionVariablesDecl(StringBuffer buffer)
   {
    if (xMembers == null)
      return null;

    String exceptionObj = "theException" ;
     StringBuffer decl = new StringBuffer() ;
    decl.append((new StringBuffer("private java.lang.Throwable ").append(exceptionObj).append(";").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());

     for (int i =0; i< xMembers.length; i++)
         {
       Element element = getElementForMember(xMembers[i]);
      String memberName = element.getAttribute("xmi.label");
      String type = JavaGeneratorHelper.getNativeType(element);
      // Cuts a parameter list from the type text, e.g. "Foo(int)" becomes "Foo"; the > 0 test
      // leaves a type that starts with "(" untouched.
      if (type.indexOf("(") > 0) type = type.substring(0,type.indexOf("("));
                if (type.equals("void_type"))
                   continue ;

      buffer.append(getExceptionDecl( JavaGeneratorHelper.makeValidClassName(memberName), type, exceptionObj ) ) ;
        }
    return(decl.toString() + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);
  }

  /**
   *
   * @return          structure name
   */

  public String getFullName()
  {
    return(xName);
  }

  /**
   *
   * @return         object initialization
   */

  public String getImplementation()
  {
    // Writes the methods that go into invoking (Java-source) data beans: getClassName,
    // getMethodName, getInstance, setInstance, setReturn, getArgv and getArgd. Three buffers grow
    // side by side during one pass over the members. decl receives the setReturn body, argvBuffer
    // the Object[] of input values, and argdBuffer the matching Class[] of their declared types;
    // they are joined in that order at the end.
    if (xMembers == null)
      return null;

    // getJavaObjectClassName resolves members through getElementType, so this call can also write
    // nested bean files.
    String objectClassName = getJavaObjectClassName();
    boolean duplicate = false;
    String m = xElement.getAttribute("xmi.label");
    if (m != null && m.lastIndexOf("(") >= 0)
    {
      // Cuts the label at its last "(", so "doIt(int)" becomes "doIt"; a label with no "(" is
      // kept whole.
      m = m.substring(0,m.lastIndexOf("("));
    }
      // A structure counts as a duplicate when its object class name ends with the method name,
      // e.g. class "Account" with label "Account(int)", which is cut to "Account". A duplicate's
      // getInstance returns null and its setInstance body is left empty. An empty method name
      // matches every class name.
      if (objectClassName.endsWith(m))
      duplicate = true;

      StringBuffer decl = new StringBuffer(JavaGeneratorHelper.getJavadocCommentBlock("getClassName()", 70));
    decl.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("public String getClassName(){").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
    decl.append((new StringBuffer("   return \"").append(objectClassName).append("\";").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());
    decl.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End getClassName").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
    decl.append(JavaGeneratorHelper.getJavadocCommentBlock("getMethodName()", 70));
    decl.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("public String getMethodName(){").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
    decl.append((new StringBuffer("   return \"").append(m).append("\";").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());
    decl.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End getMethodName").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
    decl.append(JavaGeneratorHelper.getJavadocCommentBlock("getInstance()", 70));
    decl.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("public Object getInstance(){").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
    if (duplicate)
    {
      decl.append((new StringBuffer("   return null;").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());
    }
    else
    {
      decl.append((new StringBuffer("   return getObject();").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());
    }
    decl.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End getInstance()").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
    decl.append(JavaGeneratorHelper.getJavadocCommentBlock("setInstance(Object arg)", 70));
    decl.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("public void setInstance(Object arg){").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
    if (!duplicate)
    {
      decl.append((new StringBuffer("   setObject((").append(objectClassName).append(")arg);").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());
    }
    decl.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End setInstance()").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());

    decl.append(JavaGeneratorHelper.getJavadocCommentBlock("setReturn()", 70));
    decl.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("public void setReturn(Object obj){").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());

    StringBuffer argvBuffer = new StringBuffer(JavaGeneratorHelper.getJavadocCommentBlock("getArgv()", 70));
    StringBuffer argdBuffer = new StringBuffer(JavaGeneratorHelper.getJavadocCommentBlock("getArgd()", 70));
    argvBuffer.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("public Object[] getArgv(){").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
    argvBuffer.append("   Object[] obj={");
    // sep is empty before the first input member and a comma after it. Inputs a:int and b:String
    // therefore produce "{new java.lang.Integer(getA()),getB()" and "{ int.class, String.class",
    // given makeValidClassName names "A" and "B".
    String sep = "";
    argdBuffer.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("public Class[] getArgd(){").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
    argdBuffer.append("   Class[] typelist={");

    for (int i =0; i < xMembers.length; i++)
    {
      Element element = getElementForMember(xMembers[i]);
      String memberName = element.getAttribute("xmi.label");
      String declType = getDeclType(element);
      // Only the exact direction strings "Return Value" and "Input" are used; members with any
      // other direction appear in neither array nor in setReturn.
      String direction = JavaGeneratorHelper.getParameterDirection(xMembers[i]);
      if (direction.equals("Return Value") )
      {
        // A return member adds a setReturns statement only when it has a non-void declared type,
        // so a void method's setReturn body is just "return ;".
        if (declType.length() > 0 && !declType.equals("void"))
          decl.append((new StringBuffer("   ").append(setArgv(element)).append(GenerateAdapterGenConstants.LS)).toString());
      }
      else if (direction.equals("Input"))
      {
        // Values and their classes are appended in the same order, so position i of getArgv
        // matches position i of getArgd.
        argvBuffer.append((new StringBuffer(String.valueOf(sep))).append(getArgv(memberName, element)).toString());
        argdBuffer.append((new StringBuffer(String.valueOf(sep))).append(" ").append(declType).append(".class").toString());
        sep = ",";
      }
    }
    decl.append((new StringBuffer("   return ;").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());
    decl.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End setReturn").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());

    argvBuffer.append((new StringBuffer("   };").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());
    argvBuffer.append((new StringBuffer("   return obj;").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());
    argvBuffer.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End getArgv").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());

    argdBuffer.append((new StringBuffer("   };").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());
    argdBuffer.append((new StringBuffer("   return typelist;").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());
    argdBuffer.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End getArgd").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());

    return(decl.append(argvBuffer.toString()).append(argdBuffer.toString()).toString());
  }

  /**
   * Computes the generated class name once and caches it in xJavaClassName; later calls return the
   * same string without asking addUniqueName again, so every writer sees one name. Non-Java
   * elements use the capitalized xName, and Java elements use the rules below. Registration goes
   * through the generator's shared getInstance(), not xGen, with xElement passed alongside the
   * name.
   */
  public String getJavaClassName()
  {
    if (xJavaClassName == null)
    {
      switch(GeneratorHelper.getSourceLanguage(xElement))
      {
        case SRC_LANG_JAVA : {
                      String theName = "";
                      Element metadata = GeneratorHelper.getAttributeGroup(xElement,"Java");
                      if (metadata != null)
                      {
                       theName = GeneratorHelper.getAttributeValue(metadata,"Java Class Name");
                       if ( theName != null && theName.length() > 0)
                       {
              // substring(pos) keeps the dot, so "a.b.Foo" becomes ".Foo" and then ".Foo_" before
              // makeValidClassName is applied. A name with no dot, or with only a leading one, is
              // kept whole before the "_" is added.
              int pos = theName.lastIndexOf('.');
              if (pos > 0)
                theName = theName.substring(pos);
                       theName = (new StringBuffer(String.valueOf(theName))).append("_").toString();
                        }
                     }
                    boolean isClazz = false ;
                    boolean isExc = false  ;
                    // A "_type" label with a "(" gives "<prefix>Method", and an "_exeType" label
                    // gives "<prefix>Exc". An "_exeType" label without "(" uses the whole label
                    // as the prefix.
                    if (xTypeName.endsWith("_type"))
                    {
                      // A "(" at index 0 does not count. A "_type" label without "(" sets neither
                      // flag and keeps the metadata-derived name, which is empty when there is no
                      // Java attribute group or Java Class Name value.
                      if (xTypeName.indexOf('(') > 0) isClazz = true ;
                    }
                    else if (xTypeName.endsWith("_exeType"))
                      isExc = true ;
                    if (isClazz)
                    {
                      // For example "open(java.lang.String)_type" gives "openMethod"; the metadata
                      // name is discarded in this case.
                      theName = xTypeName.substring(0, xTypeName.indexOf('('));
                      theName = (new StringBuffer(String.valueOf(theName))).append("Method").toString();
                    }
                   else if (isExc)
                    {
                      // For example "fail(int)_exeType" gives "failExc".
                      theName = (xTypeName.indexOf('(') < 0) ? xTypeName : xTypeName.substring(0, xTypeName.indexOf('('));
                      theName = (new StringBuffer(String.valueOf(theName))).append("Exc").toString();
                    }
                    xJavaClassName = JavaLanguageAdapterGenerator.getInstance().addUniqueName(JavaGeneratorHelper.makeValidClassName(theName),xElement);
                     break ;
                     }

        default :
        {
                     xJavaClassName = JavaLanguageAdapterGenerator.getInstance().addUniqueName(JavaGeneratorHelper.makeValidClassName(xName),xElement);
                }
      // end Switch
      }
    }
    return(xJavaClassName);
  }

  /**
   * Finds the Java class of the invocation target. It takes the type of the member labelled
   * "Object", adjusted to an array or java.util.Vector when that member repeats, and otherwise the
   * "Java Class Name" value from the Java attribute group. Returns null when neither exists. There
   * is no break after a match, so a later "Object" member replaces an earlier one, while a
   * "void_type" one ends the scan and keeps any name already found.
   */
  public String getJavaObjectClassName()
  {
    if (xMembers == null)
      return null;

    Element metadata = GeneratorHelper.getAttributeGroup(xElement,"Java");
    String theName = null ;

    for (int i = 0; i < xMembers.length; i++)
    {
      Element e = getElementForMember(xMembers[i]);
      String elName = e.getAttribute("xmi.label");
      if ("Object".equals(elName))
      {
        String elType = getElementType(e);
        if (elType.indexOf("(") > 0) elType = elType.substring(0,elType.indexOf("("));
                  if (elType.equals("void_type"))
                   break ;
        // Repetition is read from the member reference xMembers[i] rather than from the resolved
        // element e.
        if ( isRepeating(xMembers[i]))
        {
          if (getRepeating(xMembers[i]) > 0)
            elType = (new StringBuffer(String.valueOf(elType))).append("[]").toString();
          else
            elType = "java.util.Vector";
        }
        theName = elType;
      }
    }
    if (theName == null && metadata != null)
       theName = GeneratorHelper.getAttributeValue(metadata,"Java Class Name");
      return(theName);
  }
  /**
   *
   * @return        declarations
   */

    public String getLocalVariablesDecl(StringBuffer getter)
    {
      if (xMembers == null)
      return null;
    StringBuffer decl = new StringBuffer() ;
      for (int i =0; i< xMembers.length; i++)
      {
      Element element = getElementForMember(xMembers[i]);
      String memberName = element.getAttribute("xmi.label");
      String type = getElementType(element);
      if (type.indexOf("(") > 0) type = type.substring(0,type.indexOf("("));
                if (type.equals("void_type"))
                   continue ;
      // Repeating elements become arrays (fixed count) or vectors
        if ( isRepeating(xMembers[i]))
        {
          if (getRepeating(xMembers[i]) > 0)
            type = (new StringBuffer(String.valueOf(type))).append("[]").toString();
          else
            type = "java.util.Vector";
        }
      // The field name uses makeValidName, the same conversion getReaderDecl and getWriterDecl
      // apply to the name, so the accessors refer to this field. A repeating field is declared
      // without an initializer, e.g. "private T[] x;" with no size.
      decl.append((new StringBuffer("private ").append(type).append(" ").append(JavaGeneratorHelper.makeValidName(memberName)).append(";").append(GenerateAdapterGenConstants.LS)).toString());

      // Generate Local Variable Methods
     getter.append(getReaderDecl(memberName, type));
      getter.append(getWriterDecl(memberName, type));
    }
    return(decl.toString() + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);
  }

  /**
   * "return" is a Java keyword and cannot be an identifier, so that label maps to "_RETURN"; any
   * other label, including an empty one, passes through unchanged.
   */
  public static String getMemberName(Element e)
  {
    String name = e.getAttribute("xmi.label");
    if (name.equals("return"))
      return("_RETURN");
    return(name);
  }

  public Element [] getMembers()
  {
    return(xMembers);
  }

  public String getName()
  {
    return(xName);
  }


    /**
     * Like getElementType but never writes beans. With an MRSimpleRef present it returns
     * getDeclType; with none it returns null without trying the compound reference, because that
     * branch runs only when the first block throws. In the compound branch a "java_type" target
     * with no native type falls back to the member's own native type, and any other untyped target
     * leaves the empty string.
     */
    public String getNativeType(Element element)
  {
    String type = null ;
       Element theElement = null ;
    Element theElementRef = null ;

    try
       {
      theElementRef = (Element)element.getElementsByTagName("MRSimpleRef").item(0);
      if (theElementRef != null)
           type = getDeclType(element);
     }
    catch (Exception ex)
     {
      try
       {
        theElementRef = (Element)element.getElementsByTagName("MRCompoundRef").item(0);
        if (theElementRef != null)
         {
           theElement = xGen.getModel().resolveReference(theElementRef);
             type = JavaGeneratorHelper.getNativeType(theElement);
          if (type.equals("") && theElement.getAttribute("xmi.label").equals("java_type"))
              {
              type = JavaGeneratorHelper.getNativeType(element);
               }
             }
       }
      catch (Exception ex2) { }
    }
    return(type);
      }

  /**
   * Writes a getter that returns the field named by makeValidName(name), with an "is" prefix
   * instead of "get" for boolean types. For name "count" and type int the method is "public int
   * getCount()" returning count, given the names "Count" and "count". Any exception while
   * appending leaves the buffer with what was added so far.
   */
  public StringBuffer getReaderDecl(String name, String type)
  {
    String funcName = JavaGeneratorHelper.makeValidClassName(name);
    String funcargName = JavaGeneratorHelper.makeValidName(name);
    StringBuffer buffer = new StringBuffer(JavaGeneratorHelper.getJavadocCommentBlock((new StringBuffer("Reader (").append(funcargName).append(")")).toString(), 70));
    try
    {
      if (!"boolean".equals(type))
      {
        buffer.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("public ").append(type).append(" get")
                  .append(funcName).append("()").append("{").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
      }
      else
      {
        buffer.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("public ").append(type).append(" is")
                  .append(funcName).append("()").append("{").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
      }
      buffer.append((new StringBuffer("   return ").append(funcargName).append(";").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());

      buffer.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End Reader").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
    }
    catch (Exception e)
    {
    }
    return buffer;
  }

  /**
   * Reads the value attribute of the first MRTypeMember_maxOccurs descendant. A missing tag or
   * empty value yields 0, which callers treat as unbounded and map to java.util.Vector. A
   * non-numeric value makes parseInt throw NumberFormatException to the caller. Callers test > 0,
   * so "-1" also ends up as a Vector.
   */
  public int getRepeating(Element element)
  {
    NodeList repeat = element.getElementsByTagName("MRTypeMember_maxOccurs");
    if (repeat.getLength() > 0)
    {
      Element temp = (Element)repeat.item(0);
      String amt = temp.getAttribute("value");
      if (!"".equals(amt))
        return(Integer.parseInt(amt));
    }
    return( 0 );
  }

  /**
   * Returns the class name for a segment label, or null for a label not in the table; e.g.
   * "QUANTITYOAG" gives "MQAOOGSegQuantity".
   */
  public static String getSegmentJavaType(String segType)
  {
    return (String)xSegmentTypes.get(segType);
  }

  public String getTypeName()
  {
    return(xTypeName);
  }

  /**
   * Writes a setter that assigns its argument to the field named by makeValidName(name), e.g.
   * "public void setCount(int arg ){ count=arg; }". Unlike the reader, the Javadoc title here uses
   * the class-style name.
   */
  public StringBuffer getWriterDecl(String name, String type)
  {
    String funcName = JavaGeneratorHelper.makeValidClassName(name);
    String funcargName = JavaGeneratorHelper.makeValidName(name);
    StringBuffer buffer = new StringBuffer(JavaGeneratorHelper.getJavadocCommentBlock((new StringBuffer("Writer (").append(funcName).append(")")).toString(), 70));

    try{
      buffer.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("public void set").append(funcName).append("(").append(type).append(" arg )")
                 .append("{").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
      buffer.append((new StringBuffer("   ").append(funcargName).append("=arg;").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());

       buffer.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End Writer").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString());
    }
      catch (Exception e){ ; }
    return buffer;
  }

  /**
   * Returns the init methods for an expanded TypeInstance tree as one string. Unexpanded and
   * "_attType" instances yield nothing, and "_cmType" and "_type" instances contribute only what
   * their children produce. Any other instance gets an init method if it has a "_cmType" child
   * holding its content model. initializedIds is shared across the whole recursion, so the first
   * instance with a given valid name produces the method and later ones are skipped.
   */
  public String getXMLInitializers(TypeInstance ti, Vector initializedIds)
    throws Exception
  {
    if (!ti.isExpanded())
    {
      // Progress for each instance is printed to standard output.
      System.out.println("JavaStructure::getXMLInitializers: bypassing unexpanded type <" + ti.getName() + ">");
      return "";
    }
    else
    {
      System.out.println("JavaStructure::getXMLInitializers: writing type <" + ti.getName() + ">");
    }

    String label = ti.getRepresents().getAttribute("xmi.label");
    if (label.endsWith("_attType"))
    {
      /**
       * Skip attributes
       */
      return "";
    }
    else if (label.endsWith("_cmType") || label.endsWith("_type"))
    {
      /**
       * Move ahead a level in the TypeInstance hierarchy
       */
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < ti.getChildren().length; i++)
      {
        buffer.append(getXMLInitializers(ti.getChildren()[i], initializedIds));
      }
      return buffer.toString();
    }
    else
    {
      /**
       * Find the _cmType child of ti
       */
      TypeInstance cm = null;
      // Only the first "_cmType" child is taken as the content model.
      for (int i = 0; i < ti.getChildren().length; i++)
      {
        if (ti.getChildren()[i].getName().endsWith("_cmType"))
        {
          cm = ti.getChildren()[i];
          break;
        }
      }
      if (cm == null)
      {
        /**
         * Not found? Must be atomic. Bypass
         */
        return "";
      }

      /**
       * Bypass init for OAGIS segments
       */
      if ((ti.getSrcLanguage() == SRC_LANG_OAG) &&
        (JavaGeneratorHelper.getBaseType(xGen.getModel(), ti).endsWith("OAG")))
      {
        return "";
      }

      // Duplicate checking happens after the atomic and OAG-segment exits, so an instance skipped
      // for those reasons never takes a name in initializedIds. rawName is the XML name passed to
      // initializeElement in the generated code, and name is the Java-safe form used in init<name>
      // and as the duplicate key.
      String rawName = GeneratorHelper.getXMLName(ti);
      String name = JavaGeneratorHelper.makeValidName(ti.getName());
      if (initializedIds.contains(name))
      {
        /**
         * Don't duplicate code for an XML name which is already initialized
         */
        return "";
      }
      else
      {
        initializedIds.add(name);
      }
      StringBuffer decl = new StringBuffer();

      decl.append(JavaGeneratorHelper.getJavadocCommentBlock((new StringBuffer("init")).append(name).toString(), 70));
      // The generated method initializes the element at the given index, or without an index when
      // the index is negative. Its boolean result is false only when rc is still AQMINIT_FAILED.
      decl.append((new StringBuffer("public boolean init")).append(name).append("(int index) " +
                  "throws MQAOException {").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)
              .append("   ").append("int rc = AQMINIT_FAILED;").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)
              .append("   ").append("if (index < 0) {").append(GenerateAdapterGenConstants.LS)
              .append("   ").append("   ").append("rc = initializeElement(\"").append(rawName).append("\");").append(GenerateAdapterGenConstants.LS)
              .append("   ").append("} else {").append(GenerateAdapterGenConstants.LS)
              .append("   ").append("   ").append("rc = initializeElement(\"").append(rawName).append("\", index);").append(GenerateAdapterGenConstants.LS)
              .append("   ").append("}").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)
              .toString());

      /**
       * Spew out the create statements for all children
       */
      StringBuffer creates = new StringBuffer();
      // Each content-model child gets one create statement, run only when the element was newly
      // initialized (rc == AQMINIT_NEW). OAG children whose base type ends in "OAG" get a
      // dedicated create...OAG call with the qualifier, plus the type for AMOUNT, OPERAMT and
      // TEMPRATURE. All other children get createElement with their XML name.
      for (int i = 0; i < cm.getChildren().length; i++)
      {
        TypeInstance child = cm.getChildren()[i];

        if (child.getSrcLanguage() == SRC_LANG_OAG)
        {
           if (JavaGeneratorHelper.getBaseType(xGen.getModel(), child).endsWith("OAG"))
           {
                String tmp = GeneratorHelper.getOAGQualifierValue(xGen.getModel() , child);
                       if (tmp == null) tmp = "" ;
               String oagQualifier = tmp ;
                tmp = GeneratorHelper.getOAGTypeValue(xGen.getModel() , child);
                       if (tmp == null) tmp = "" ;
            String oagType = tmp ;

            String xmlName = GeneratorHelper.getXMLName(child);
            // A missing qualifier or type becomes an empty string. Qualifier "Q" and type "T" give
            // the argument list "Q", "T" for AMOUNT but only "Q" for DATETIME or QUANTITY, and a
            // null qualifier gives "".
            String argList = (new StringBuffer("\"").append(oagQualifier).append("\"")).toString();
            if (xmlName.equals("AMOUNT") || xmlName.equals("OPERAMT") || xmlName.equals("TEMPRATURE"))
               argList = (new StringBuffer(String.valueOf(argList))).append(", \"").append(oagType).append("\"").toString();
            creates.append((new StringBuffer("      create")).append(GeneratorHelper.capitalize(xmlName,false)).append("OAG(").append(argList).append(");").append(GenerateAdapterGenConstants.LS).toString());
          }
          else
          {
                 creates.append((new StringBuffer("      createElement(\"")).append(GeneratorHelper.getXMLName(cm.getChildren()[i])).append("\");").append(GenerateAdapterGenConstants.LS).toString());
          }
       }
       else
       {
            creates.append( (new StringBuffer("      createElement(\"")).append(GeneratorHelper.getXMLName(cm.getChildren()[i])).append("\");").append(GenerateAdapterGenConstants.LS).toString());
       }
    }
    // A content model with no children produces no AQMINIT_NEW block at all.
    if (creates.length() > 0)
      decl.append((new StringBuffer("   if (rc == AQMINIT_NEW) {").append(GenerateAdapterGenConstants.LS))
           .append(creates.toString())
           .append("   ").append("}").append(GenerateAdapterGenConstants.LS).toString());

    decl.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("   ")
              .append("return (rc != AQMINIT_FAILED);").append(GenerateAdapterGenConstants.LS)
              .append("} // end init").append(name).append(GenerateAdapterGenConstants.LS)
              .append(GenerateAdapterGenConstants.LS).toString());

      // Children's init methods are appended after this method is closed, so methods never nest;
      // the same initializedIds vector carries the duplicate check into them.
      for (int i = 0; i < cm.getChildren().length; i++)
      {
        decl.append(getXMLInitializers(cm.getChildren()[i], initializedIds));
      }

    return decl.toString();
    }
  }

   /**
    * Streams init methods for one message element and its nested elements straight to ipw. It
    * resolves the element's first MRCompoundRef and takes the first member whose resolved type is
    * labelled "_cmType" as the content model; that model's members are the children. The path
    * grows by one xmi.uuid per level and is the key getXMLInitializersCreateStmt uses to look up
    * type instances in the container. Children that need their own init method are queued and
    * handled after this method is fully printed.
    */
   public void getXMLInitializers(Element messageElement, String path,
     TypeInstanceContainer container, IndentablePrintWriter ipw,
       Vector initializedIds) throws Exception
   {
      String rawName   = GeneratorHelper.getXMLName(messageElement);
      String name      = JavaGeneratorHelper.makeValidName(messageElement.getAttribute("xmi.label"));
      Vector children  = new Vector();
      Vector paths     = new Vector();

   if (initializedIds.contains(name))
   {
         /**
          * Don't duplicate code for an XML name which is already initialized
          */
         return ;
      }
      else
      {
         // The name is recorded before the early returns below, so an element with no compound
         // reference or no content model still blocks later elements of the same name.
         initializedIds.addElement(name);
      }

      /*
      *  Obtain a pointer to the compound structure referenced
      *  for current element
      */
      // 1. Get all MRCompoundRefs
      NodeList elements = messageElement.getElementsByTagName("MRCompoundRef");
      // 2. Make sure there is a reference
      if ( elements.getLength() == 0 ) return; // no reference, return
      // 3. Resolve reference thru first item found
      Element resolved = xGen.getModel().resolveReference((Element)elements.item(0));
      // 4. Get All TypeMembers associated with this structure
      elements = resolved.getElementsByTagName("MRTypeMember");
      int mCount = elements.getLength() ;
      // 5. Determine if there is a content Model for this element
      Element cmType = null ;
      Element cmRef = null ;
      Element theCM = null ;
      for (int i = 0 ; i < mCount ; i++ )
      {
           // 6. Resolve TypeMember
           theCM = GeneratorHelper.resolveTypeMember( xGen.getModel() , (Element)elements.item(i) );
           // 7. Check Label for _cmType
           if ( (theCM.getAttribute("xmi.label")).endsWith("_cmType") )
           {
              // 8. cmRef is the discovered <MRTypeMember> object
              cmRef = (Element)elements.item(i) ;
              // 9. cmType is the resolove container for children
              cmType = theCM ;
              break ;
           }
      }
      if ( cmType == null ) return ; // no content model for this segment, return

      // 10. Build path ( number reference )
      path += "." + cmRef.getAttribute("xmi.uuid") ;
      // 11. Get children
      elements = cmType.getElementsByTagName("MRTypeMember");
      // path now ends with the content-model member's uuid, e.g. "p" plus uuid "u2" gives "p.u2";
      // children extend it further with their own uuids.
      mCount = elements.getLength() ;
     // Nothing is printed for an empty content model, so no init method exists for it.
     if (mCount == 0) return ; // no content
     // Create Initializer for this segment
    StringBuffer methods =
      new StringBuffer((new StringBuffer(String.valueOf(JavaGeneratorHelper.getJavadocCommentBlock((new StringBuffer("init")).append(name).toString(), 70))))
     .append("public boolean init").append(name).append("(int index) " +
                  "throws MQAOException {").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)
     .append("   ").append("int rc = AQMINIT_FAILED;").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)
     .append("   ").append("if (index < 0) {").append(GenerateAdapterGenConstants.LS)
     .append("   ").append("   ").append("rc = initializeElement(\"").append(rawName).append("\");").append(GenerateAdapterGenConstants.LS)
     .append("   ").append("} else {").append(GenerateAdapterGenConstants.LS)
     .append("   ").append("   ").append("rc = initializeElement(\"").append(rawName).append("\", index);").append(GenerateAdapterGenConstants.LS)
     .append("   ").append("}").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)
     .toString());
      // The method header is printed before the create statements are built. The rest follows in
      // one print after the loop below, so the queued children's methods cannot interleave with
      // it.
      ipw.print( methods.toString() );

      // Collect the create statements; members needing further expansion go to children/paths
      StringBuffer decl = new StringBuffer();
      for (int i = 0 ; i < mCount ; i++ )
      {
        theCM = (Element)elements.item(i);
        // Each call returns the create statements for one member and may add to children and
        // paths, which stay parallel: entry i of paths is the path for entry i of children.
        decl.append( getXMLInitializersCreateStmt( theCM , path , container , children , paths ) );
      }

    methods = new StringBuffer();
    if (decl.length() > 0)
         methods.append((new StringBuffer("   if (rc == AQMINIT_NEW) {").append(GenerateAdapterGenConstants.LS))
             .append(decl.toString())
           .append("   ").append("}").append(GenerateAdapterGenConstants.LS).toString());

     methods.append((new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("   ")
                 .append("return (rc != AQMINIT_FAILED);").append(GenerateAdapterGenConstants.LS)
                .append("} // end init").append(name).append(GenerateAdapterGenConstants.LS)
                 .append(GenerateAdapterGenConstants.LS).toString());

      ipw.print( methods.toString() );
     // Flushing before recursing keeps this method's text ahead of the nested ones in the stream.
     ipw.flush() ;

      int size = children.size();
      for (int i=0; i < size; i++)
           {
            Element el = (Element)children.elementAt(i) ;
            String theName = (String)paths.elementAt(i);
            getXMLInitializers( el, theName , container , ipw, initializedIds );
          }
   }


  /**
   * Returns the create statements for one content-model member and queues the members that need
   * their own init method. A member with an empty XML name is flattened: its type's members are
   * handled here with the path extended, so their statements land in the current init method. OAG
   * DATETIME, QUANTITY, AMOUNT, OPERAMT and TEMPRATURE members get a create...OAG call using the
   * qualifier and type of the type instance at their path. Every other member gets createElement
   * and is queued with its resolved type and path.
   */
  public String getXMLInitializersCreateStmt(Element element, String path,
    TypeInstanceContainer container, Vector childs, Vector paths) throws Exception
  {
    StringBuffer decl = new StringBuffer();
    String rawName = GeneratorHelper.getXMLName( element );
      Element resolved = GeneratorHelper.resolveTypeMember( xGen.getModel() , element );

      // Unnamed member: emit the create statements of its own members
      if ( "".equals(rawName) )
      {
         Element typemem = GeneratorHelper.resolveTypeMember(xGen.getModel(),element);
         String newPath = path + "." + element.getAttribute("xmi.uuid") ;
         NodeList elements = typemem.getElementsByTagName("MRTypeMember");
           int mCount = elements.getLength() ;
         for (int i = 0 ; i < mCount ; i++ )
           {
              Element m = (Element)elements.item(i) ;
              decl.append(  getXMLInitializersCreateStmt( m , newPath , container , childs, paths ) );
           }
      }
      else if (GeneratorHelper.getSourceLanguage(resolved) == SRC_LANG_OAG )
      {
        if ( "DATETIME".equals(rawName) || "QUANTITY".equals(rawName) || "AMOUNT".equals(rawName) ||
             "OPERAMT".equals(rawName) || "TEMPRATURE".equals(rawName) )
        {
          String varName = path + "." + element.getAttribute("xmi.uuid") ;
          // Look up the type instance for this member
          TypeInstance ti = container.getTypeInstance(varName);
          String contentQualifier = GeneratorHelper.getOAGQualifierValue(xGen.getModel() , ti);
                 if (contentQualifier == null) contentQualifier = "" ;
          String qualifierType    = GeneratorHelper.getOAGTypeValue(xGen.getModel() , ti);
              if (qualifierType == null) qualifierType = "" ;

                String argList = (new StringBuffer("\"").append(contentQualifier).append("\"")).toString();
          if (rawName.equals("AMOUNT") || rawName.equals("OPERAMT") || rawName.equals("TEMPRATURE"))
              argList = (new StringBuffer(String.valueOf(argList))).append(", \"").append(qualifierType).append("\"").toString();
                 decl.append((new StringBuffer("      create")).append(GeneratorHelper.capitalize(rawName,false)).append("OAG(").append(argList).append(");").append(GenerateAdapterGenConstants.LS).toString());
        }
        else
        {
          // OAG members outside the five segment names are handled like any other element: created
          // here and queued for their own init method.
          decl.append((new StringBuffer("      createElement(\"")).append(rawName).append("\");").append(GenerateAdapterGenConstants.LS).toString());
          Element memberElement = resolved ;
          String newPath = path + "." + element.getAttribute("xmi.uuid") ;
          childs.addElement( memberElement ) ;
          paths.addElement( newPath ) ;
        }
      }
      else
      {
        decl.append((new StringBuffer("      createElement(\"")).append(rawName).append("\");").append(GenerateAdapterGenConstants.LS).toString());
        Element memberElement = resolved ;
        String newPath = path + "." + element.getAttribute("xmi.uuid") ;
          childs.addElement( memberElement ) ;
          paths.addElement( newPath ) ;
     }
    return decl.toString();
  }

  public String getuuid()
  {
    return(xElement.getAttribute("xmi.uuid"));
  }

  /**
   * A member counts as an array when the "Source File" value in its History attribute group starts
   * with "[": "[abc" counts and "abc" does not. With no History group the result is false.
   */
  public boolean isArray(Element element)
  {
    boolean isArray = false ;

      String sourceFile = null ;
      Element history = GeneratorHelper.getAttributeGroup(element,"History");
    if (history == null) return(false);

    sourceFile = GeneratorHelper.getAttributeValue(history, "Source File");
    if (sourceFile.startsWith("["))
    {
      isArray = true ;
    }
    return(isArray);
  }

  /**
   * True only when the first MRTypeMember_repeatInd descendant has exactly the value "true", case
   * included. Because the search covers all descendants, passing an element with nested members
   * reads the first indicator in document order.
   */
  public boolean isRepeating(Element element)
  {
    boolean isRepeat = false ;
    NodeList repeat = element.getElementsByTagName("MRTypeMember_repeatInd");
    if (repeat.getLength() > 0)
    {
      Element e = (Element)repeat.item(0);
      if (e.getAttribute("value").equals("true"))
        isRepeat = true ;
    }
    return( isRepeat );
  }

  /**
   * Writes the setReturn statement that stores an invocation result. Arrays and non-primitive
   * types are cast directly, e.g. "setReturns((String)obj);". Primitives are unboxed from their
   * wrapper with the matching ...Value() call, e.g. int gives
   * "setReturns(((java.lang.Integer)obj).intValue());". This works for all eight primitives
   * because each wrapper's accessor is the primitive name plus "Value".
   */
  public String setArgv(Element element)
  {
    String setter = (new StringBuffer("setReturns((").append(getDeclType(element)).append(")obj);")).toString();
     String objName= null;

    if (isArray(element))
    return(setter);

     String newtypename = JavaGeneratorHelper.getNativeType(element);
    if (newtypename.equals("byte"))
      objName= "java.lang.Byte";
    else if (newtypename.equals("float"))
      objName= "java.lang.Float";
    else if (newtypename.equals("int"))
      objName= "java.lang.Integer";
    else if (newtypename.equals("short"))
      objName= "java.lang.Short";
    else if (newtypename.equals("double"))
      objName= "java.lang.Double";
    else if (newtypename.equals("char"))
      objName= "java.lang.Character";
    else if (newtypename.equals("long"))
      objName= "java.lang.Long";
    else if (newtypename.equals("boolean"))
      objName= "java.lang.Boolean";

    // Primitive type encapsulation needed?
    if (objName == null)
       return(setter);
     else  //Create the encapsulation
     {
         setter = (new StringBuffer("setReturns(((")).append(objName).append(")obj).").append(newtypename).append("Value());").toString();
         return(setter);
   }
  }

  /**
   * The array is stored as given; null makes the member-walking generators return null.
   */
  public void setMembers(Element args[])
  {
    xMembers = args ;
  }

  public void setName(String name)
  {
    xName = name;
  }

  /**
   * Must be called before writeXMLCursorBean, which reads this navigator's expanded messages.
   */
  public void setNavigatorGenerator(JavaLanguageNavigatorGenerator nav )
  {
    xNavGen = nav ;
  }

  /**
   * Writes this structure's data bean to <package directory>message/<class name>.java, and hands
   * XML and OAG elements to writeXMLCursorBean instead. The class extends JavaTerminalData;
   * Java-source elements alone also implement JavaTerminalInvoke and get the getImplementation
   * methods. Any failure, including the open error raised here, goes to
   * createAndThrowToolsModelException, and finally flushes and closes the stream whenever it was
   * opened.
   */
  public void writeTerminalDataBean()
  {
      short language = GeneratorHelper.getSourceLanguage(xElement);
      if (language == SRC_LANG_XML || language == SRC_LANG_OAG )
    {
           writeXMLCursorBean();
              return;
    }
    boolean bInvoke = false;
    // Only SRC_LANG_JAVA sets bInvoke; every other language keeps false.
    switch (language)
    {
        case SRC_LANG_JAVA  : bInvoke = true;
      }
    IndentablePrintWriter fout = null;
      try
    {
      // The directory string ends with the platform separator from the file.separator property, so
      // appending the file name needs no further separator.
      char file_separator = (System.getProperty("file.separator")).charAt(0);
      String className = getJavaClassName();
      File rootDir = null ;
      String fileName = null ;
          // Classes are created in the <package dir>/message directory
          String dirname = (new StringBuffer(String.valueOf(xGen.getPackageDirectoryName()))).append("message").append(file_separator).toString();
        // Create directory path
        try
        {
           // A failure while creating directories is ignored here and surfaces when the file is
           // opened.
           rootDir = new File(dirname);
             rootDir.mkdirs();
        }
          catch (Exception e) { }

        fileName = (new StringBuffer(String.valueOf(dirname))).append(className).append(".java").toString();
        //Open stream
        try
          {
              // An IOException from opening the stream, such as FileNotFoundException, becomes the
              // AQM_CLAG_GEN_7304 message naming the file.
              fout = new IndentablePrintWriter(new FileOutputStream(fileName));
          File f = new File(fileName);
            if (!f.exists())
            throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304" , new Object[]{ fileName }));
          }
          catch (IOException e)
          {
                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304" , new Object[]{ fileName }) );
        }

        String packageName = xGen.getPackageName();
          // An empty package name gives "package message;", and "a.b" gives "package
          // a.b.message;".
          packageName = ("".equals(packageName))?packageName:(new StringBuffer(String.valueOf(packageName))).append(".").toString();
        fout.println((new StringBuffer("package ").append(packageName).append("message").append(";").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());
          fout.println((new StringBuffer("import com.ibm.mqao.mqab.javaframework.JavaTerminalData;").append(GenerateAdapterGenConstants.LS)).toString());
      if (bInvoke)
        fout.println((new StringBuffer("import com.ibm.mqao.mqab.javaframework.JavaTerminalInvoke;").append(GenerateAdapterGenConstants.LS)).toString());

        String javatype = getJavaObjectClassName();
        // Only a dot-free object class name gets an import: "Account" does, "java.util.Vector"
        // does not, and null or empty names are skipped.
        if (javatype != null && !javatype.equals("") && javatype.indexOf(".") < 0)
            fout.println((new StringBuffer("import ").append(javatype).append(";").append(GenerateAdapterGenConstants.LS)).toString());

        fout.print(JavaLanguageAdapterGenerator.getAdapterPrologue(className,"java",xElement,xGen.getGenTime() )) ;
        fout.flush();

        String classBase = "";
        if ( bInvoke )
        {
            classBase = "implements JavaTerminalInvoke, java.io.Serializable" ;
        }
        else
            classBase = "implements java.io.Serializable";
        fout.println( (new StringBuffer("public class ").append(className).append(" extends JavaTerminalData").append(GenerateAdapterGenConstants.LS).append("   ").append("   ").append(classBase).append(" {").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString() );
        fout.incrementIndent();

      // getLocalVariablesDecl fills members with the accessors while returning the fields, so it
      // has to run before members is printed further down.
      StringBuffer members = new StringBuffer() ;

      fout.print(JavaGeneratorHelper.getJavadocCommentBlock("Declare Local Variables", 70));
      fout.println( getLocalVariablesDecl( members ) );

      fout.print(JavaGeneratorHelper.getJavadocCommentBlock("Default Constructor", 70));
      fout.print( (new StringBuffer("public ").append(className).append("(){").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString() );
      fout.print( (new StringBuffer("   super();").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString() );
      fout.print( (new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End Constructor").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString() );

      fout.print(JavaGeneratorHelper.getJavadocCommentBlock("Declare Accessors", 70));
      fout.print( members.toString() );

          if ( bInvoke )
        fout.print( getImplementation() );

      fout.print( (new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End Class").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString() );
    }
      catch (Exception e)
      {
        GeneratorHelper.createAndThrowToolsModelException(e);
      }
    finally
    {
      if (fout != null)
      {
        fout.flush();
        fout.close();
      }
    }
    return;
  }

  /**
   * Writes an exception wrapper class to the same message directory. The class implements
   * JavaTerminalException and Serializable, stores the Throwable passed to its constructor in
   * theException, exposes it through getThrowable, and adds one typed getter per member from
   * getExceptionVariablesDecl. XML and OAG elements produce no file, and open errors and failures
   * are handled as in writeTerminalDataBean.
   */
  public void writeTerminalExceptionBean()
  {
      short language = GeneratorHelper.getSourceLanguage(xElement);
      if (language == SRC_LANG_XML || language == SRC_LANG_OAG )
    {
            return;
     }
    boolean bInvoke = false;
    switch (language)
    {
        case SRC_LANG_JAVA  : bInvoke = true;
      }
    IndentablePrintWriter fout = null;
      try
    {
      char file_separator = (System.getProperty("file.separator")).charAt(0);
      String className = getJavaClassName();
      File rootDir = null ;
      String fileName = null ;
          // Classes are created in the <package dir>/message directory
          String dirname = (new StringBuffer(String.valueOf(xGen.getPackageDirectoryName()))).append("message").append(file_separator).toString();
        // Create directory path
        try
        {
           rootDir = new File(dirname);
             rootDir.mkdirs();
        }
          catch (Exception e) { }

        fileName = (new StringBuffer(String.valueOf(dirname))).append(className).append(".java").toString();
        //Open stream
        try
          {
              fout = new IndentablePrintWriter(new FileOutputStream(fileName));
          File f = new File(fileName);
            if (!f.exists())
            throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304" , new Object[]{ fileName }));
          }
          catch (IOException e)
          {
                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304" , new Object[]{ fileName }) );
          }

        String packageName = xGen.getPackageName();
          packageName = ("".equals(packageName))?packageName:(new StringBuffer(String.valueOf(packageName))).append(".").toString();
        fout.println((new StringBuffer("package ").append(packageName).append("message").append(";").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());
        fout.println((new StringBuffer("import com.ibm.mqao.mqab.javaframework.JavaTerminalException;").append(GenerateAdapterGenConstants.LS)).toString());
        fout.print(JavaLanguageAdapterGenerator.getAdapterPrologue(className,"java",xElement,xGen.getGenTime() )) ;
        fout.flush();

        String tmp = "implements JavaTerminalException" ;
        String classBase = tmp + ", java.io.Serializable";
        // Unlike the data bean, this class has no extends clause.
        fout.println((new StringBuffer("public class ").append(className).append(GenerateAdapterGenConstants.LS).append("   ").append("   ").append(classBase).append(" {").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString());
        fout.incrementIndent();

      StringBuffer members = new StringBuffer() ;

      fout.print(JavaGeneratorHelper.getJavadocCommentBlock("Declare Local Variables", 70));
      // getExceptionVariablesDecl returns the theException field and fills members with the typed
      // getters printed below.
      fout.println( getExceptionVariablesDecl( members ) );

      fout.print(JavaGeneratorHelper.getJavadocCommentBlock("Default Constructor", 70));
      fout.print( (new StringBuffer("public ").append(className).append("(Throwable inException){").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString() );
      fout.print( (new StringBuffer("   theException=inException;").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString() );
          fout.print( (new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End Constructor").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString() );
      fout.print(
        (new StringBuffer(
          String.valueOf(
            JavaGeneratorHelper.getJavadocCommentBlock("Default getter for throwable object", 70))))
        .append("public Throwable getThrowable() {").append(GenerateAdapterGenConstants.LS)
        .append("   ").append("return theException;").append(GenerateAdapterGenConstants.LS)
        .append("}").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString() );
      fout.print(JavaGeneratorHelper.getJavadocCommentBlock("Declare Accessors", 70));
      fout.print( members.toString() );

          fout.print( (new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End Class").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString() );
    }
     catch (Exception e)
     {
       GeneratorHelper.createAndThrowToolsModelException(e);
      }
    finally
    {
      if (fout != null)
      {
        fout.flush();
        fout.close();
      }
    }
    return;
  }

  /**
   * Writes a cursor class extending MQABXMLCursor for XML and OAG elements, and returns at once
   * for any other language. It writes default, copy and DOM constructors plus a static
   * createXMLDocument factory that calls initializeDoc. It then finds the expanded message whose
   * root represents this element and streams init methods for each root child. Here the package
   * line and prologue come before the imports. On failure the stack trace is printed and the
   * exception goes to createAndThrowToolsModelException, and the stream is closed in finally.
   */
  public void writeXMLCursorBean()
  {
      short language = GeneratorHelper.getSourceLanguage(xElement);
      if (language != SRC_LANG_XML && language != SRC_LANG_OAG )
    return;

    IndentablePrintWriter out = null ;
      try
    {
        char file_separator = (System.getProperty("file.separator")).charAt(0);
        String className = getJavaClassName();
      String dirname = (new StringBuffer(String.valueOf(xGen.getPackageDirectoryName()))).append("message").append(file_separator).toString();
      File rootDir = null ;
      String fileName = null ;
      try
      {
           rootDir = new File(dirname);
           rootDir.mkdirs();
      }
      catch (Exception e)
      {
      }
      fileName = (new StringBuffer(String.valueOf(dirname))).append(className).append(".java").toString();
      try
      {
         out = new IndentablePrintWriter(new FileOutputStream(fileName));
           File f = new File(fileName);
         if (!f.exists())
               throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304" , new Object[]{ fileName }));
        }
      catch (IOException e)
      {
               throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7304" , new Object[]{ fileName }));
      }

        String packageName = xGen.getPackageName();
        packageName = ("".equals(packageName))?packageName:(new StringBuffer(String.valueOf(packageName))).append(".").toString();
      out.println( (new StringBuffer("package ").append(packageName).append("message").append(";").append(GenerateAdapterGenConstants.LS)).toString() );
      out.print(JavaLanguageAdapterGenerator.getAdapterPrologue(className,"java",xElement,xGen.getGenTime() )) ;
        out.flush();

      out.println( (new StringBuffer("import org.w3c.dom.*;")).append(GenerateAdapterGenConstants.LS)
        .append("import com.ibm.epic.adapters.eak.mcs.*;").append(GenerateAdapterGenConstants.LS)
        .append("import com.ibm.mqao.mqab.javaframework.services.*;").append(GenerateAdapterGenConstants.LS).toString() );

      out.println( (new StringBuffer("public class ").append(className).append(" extends MQABXMLCursor {").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)).toString() );
      out.incrementIndent() ;

     out.print(JavaGeneratorHelper.getJavadocCommentBlock("Default Constructor",70));
     out.print(
      (new StringBuffer("public ").append(className).append("() {").append(GenerateAdapterGenConstants.LS)
        .append("   ").append("super();").append(GenerateAdapterGenConstants.LS)
        .append("} // End Default Constructor").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)
        .toString() ));

      out.print(JavaGeneratorHelper.getJavadocCommentBlock("Copy Constructor",70));
      out.print(
        (new StringBuffer("public ").append(className).append("(MQAOCSRJ csr) {").append(GenerateAdapterGenConstants.LS)
            .append("   ").append("super(csr);").append(GenerateAdapterGenConstants.LS)
          .append("} // End Copy Constructor").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)
          .toString() ));

      out.print(JavaGeneratorHelper.getJavadocCommentBlock("DOM Constructor",70));
      out.print(
        (new StringBuffer("public ").append(className).append("(Node node) throws MQAOException {").append(GenerateAdapterGenConstants.LS)
            .append("   ").append("super(node);").append(GenerateAdapterGenConstants.LS)
          .append("} // End DOM Constructor").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)
          .toString() ));

      out.print(JavaGeneratorHelper.getJavadocCommentBlock("Create an empty document",70));
     out.print(
      (new StringBuffer("public static ").append(className).append(" createXMLDocument() throws MQAOException {").append(GenerateAdapterGenConstants.LS)
        .append("   ").append(className).append(" csr = new ").append(className).append("();").append(GenerateAdapterGenConstants.LS)
        .append("   ").append("csr.initializeDoc();").append(GenerateAdapterGenConstants.LS)
        .append("   ").append("return csr;").append(GenerateAdapterGenConstants.LS)
        .append("} // End createXMLDocument").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS)
        .toString() ));

       out.print(JavaGeneratorHelper.getJavadocCommentBlock("Declare Initializers",70));
      // Find the Typeinstance for this element
      TypeInstance root = null ;
          // xNavGen must be set here. The match uses ==, so only the very same DOM node as
          // xElement selects a message, and the first match wins.
          Enumeration enum0 = xNavGen.getExpandedMessages().elements();
           while (enum0.hasMoreElements())
      {
            TypeInstanceContainer ti = (TypeInstanceContainer)enum0.nextElement();
      Element e = ti.getRoot().getRepresents();
         if (e == xElement)
         {
           root = ti.getRoot() ;
               break ;
         }
       }
     // With no matching message the class gets its constructors only and no init methods.
     if (root != null)
     {
       TypeInstance terms[] = root.getChildren() ;
         // One vector is shared by all root children, so an element name already initialized under
         // one child is not initialized again under another.
         Vector elements = new Vector() ;
       for (int i = 0 ; i < terms.length; i++)
         {
           TypeInstance ti = terms[i] ;
           getXMLInitializers(ti.getRepresents(),ti.getPath(),root.getContainer() , out,elements);
         }
     }
      // Balances the incrementIndent after the class header before the closing brace is written.
      out.decrementIndent();
      out.print( (new StringBuffer(String.valueOf(GenerateAdapterGenConstants.LS))).append("} // End Class").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS).toString() );
      return ;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      GeneratorHelper.createAndThrowToolsModelException(e);
    }
    finally
    {
      if (out != null)
      {
              out.flush();
        out.close();
      }
    }
  }
}
