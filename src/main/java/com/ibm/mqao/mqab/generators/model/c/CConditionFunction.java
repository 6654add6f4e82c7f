package com.ibm.mqao.mqab.generators.model.c;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.sql.SqlParser;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.esql.DctElementType;
import com.ibm.mqao.mqab.esql.ESQLTools;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CGeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.c.GenerateCLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.model.MessageInstance;
import com.ibm.mqao.mqab.generators.model.Terminal;
import com.ibm.mqao.mqab.generators.model.TypeInstance;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * This class generates the C condition functions for the paths of a
 * decision component.
 *
 */

public class CConditionFunction implements GenerateCLanguageAdapterGenConstants {

  //The decision instance which this condition applies
  protected CDecisionComponent xDecision = null;

  //The name of this function
  protected String xFunctionName = null;

  //The terminal instance which this function represents
  protected Terminal xTerminal = null;

  //The converted condition expression string
  protected String xConditionToString = null;

  //The base declaration of this condition method
  protected String xBaseDeclaration = null;

  //The parameters of this condition
  protected DctElementType[] xParameters = null;
  protected TypeInstance[] xParameterTypes = null;

   //The Nls message catalog for exception messages
  protected NLSMessage xExceptionMessage = null;

  /**
   * Constructor for this class
   * @param decision  The parent decision components which originates this instance
   * @param terminal  The terminal instance which this condition function is generated
   */
  public CConditionFunction(CDecisionComponent decision, Terminal terminal){
    super();
    xExceptionMessage = (new NLSMessageFactory()).createNLSMessage("EXCEPTION");
    xDecision = decision;
    xTerminal = terminal;
  }

  /**
   * Construct condition method signature
   * @return The base condition method
   */
  public String getBaseDeclaration() throws Exception{
    // The declaration is built once and cached; building it also fills xParameters and
    // xParameterTypes, which getCallParameters relies on.
    if ( xBaseDeclaration == null ) {

      //Convert and cache the condition sqp expression
      getConditionToString();

      //Get the calling parameters for this condition method
      CLanguageAdapterGenerator gen = (CLanguageAdapterGenerator)CLanguageAdapterGenerator.getInstance();
      //From the decision transaction, scan for parameters used in the transaction
      Vector vec = new Vector(xDecision.getDictionary().size());
      Enumeration enum1 = xDecision.getDictionary().elements();
      while ( enum1.hasMoreElements()) {
        DctElementType type =(DctElementType)enum1.nextElement();
        //Keep only parameters
        if (type.getReference())
          vec.addElement(type);
      }
      StringBuffer parameters = new StringBuffer();
      xParameters = new DctElementType[vec.size()];
      xParameterTypes = new TypeInstance[xParameters.length];
      for(int i = 0; i < xParameters.length;i++) {
        xParameters[i] =(DctElementType)vec.elementAt(i);
        Element dctElementType = xParameters[i].getElement();
        // Get the struct or element for this member. It could be a member
        // of the message, or it could be one of the structures.
        xParameterTypes[i] = gen.getExpandedMessage(xParameters[i].getMessage()).
                                 getTypeInstance(xParameters[i].getUuidPath());

        // Create an instance of a CGetterFunction.
        String stPath = getPathWithMessageAsRoot(xParameters[i]);
        CGetterFunction getter = gen.getCGetterFunction(stPath);
        // Getters are shared by path across all conditions, so a getter is registered only on the
        // first request for a given path.
        if (getter == null) {
          // This is the first time the struct (or field) has been requested in a
          // getter, so a new getter function object is registered for it,
          // using the path of the type instance within the expanded message.
          Vector stMsgPath = gen.getExpandedMessage(xParameters[i].getMessage()).
                                         getTypeInstancePath(xParameterTypes[i]);
          gen.putCGetterFunction(stPath, new CGetterFunction(gen, stPath, stMsgPath));
        }

        //Resolve C data type mapping based on its data type

        String type= CGeneratorHelper.getNativeType(dctElementType);
        // An element with no C native type cannot be declared as a parameter, so generation stops
        // with an error that names the decision.
        if ((type == null) || ("".equals(type))) {
          throw new ToolsModelException(
                      xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7330",
                                                      new Object[]{xDecision.getName()}));
        }
        parameters.append(new StringBuffer(", ").append(GenerateAdapterGenConstants.LS).
                        append("   ").append("   ").
                        append(type).append(" * ").append(CGeneratorHelper.makeValidName(dctElementType.getAttribute("xmi.label"))). toString());
      }
      xBaseDeclaration = new StringBuffer("AQMBOOLEAN ").
                          append(getFunctionName()) .append("(").
                          append("AQMSTACK").append(" * ").append("stack").append(parameters.toString()).
                          append(")").
                          toString();
    }

    return xBaseDeclaration;
  }
  /**
   * Get the body text block of this condition function
   * @return string containing the body text
   */
  public String getBodyGeneration() throws Exception {

    StringBuffer partial = new StringBuffer(CGeneratorHelper.getCommentBlock("Function Definition - Condition Method for Decision " + xDecision.getName() + ", path " + xTerminal.getName()));

    //Get the base declaration and surround with lines constructor
    partial.append(getBaseDeclaration()).append(" {").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS);
    // The evaluation stack is reset at the start of each condition so values left from an earlier
    // evaluation cannot affect the result.
    partial.append("   ").append("stack").append(" -> AQMSTACK_reset("). append("stack").append(");").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS);
    //Generate conversion of the condition expression
    partial.append(GeneratorHelper.indentString(getConditionToString(), "   "));
    // The converted expression leaves its result on the stack, and popping it as a boolean gives
    // the function's return value.
    partial.append("   ").append("return (stack -> popAsBoolean(stack));").append(GenerateAdapterGenConstants.LS).append("}").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS);

    return partial.toString();
  }

  /**
   * Get the passing parameters
   * @return string containing the passing parameter data
   */
  public String getCallParameters(){

    //No parameters
    if(xParameters == null || xParameters.length == 0 )
      return "";

    CLanguageAdapterGenerator gen = (CLanguageAdapterGenerator)CLanguageAdapterGenerator.getInstance();
    //Format the parameter tuples
    String indentStr = new StringBuffer(gen.indent()).append("   ").append("   ").toString();
    StringBuffer param = new StringBuffer();
    Element[] selectpath = new Element[2];
    selectpath[0] = CGeneratorHelper.getSinglePtrTypeMember();
    
    MessageInstance message = xDecision.getParameters()[0].getRuntimeInstanceVariable();
    for(int i = 0; i < xParameters.length; i++) {

      //Build the getter function. If the getter function name returns null,
      //Then it is assumed that this is a predefined field, therefore assign it directly
      CGetterFunction getter_f =
            gen.getCGetterFunction(getPathWithMessageAsRoot(xParameters[i]));
      // The getter lookup assumes getBaseDeclaration already registered a getter for every
      // parameter path.
      String functionName = getter_f.getFunctionName();
      selectpath[1] = message.getCompoundType();
      // Arguments follow the order of xParameters, so they match the declared parameter list one
      // for one.
      if ( functionName != null ){
          param.append(new StringBuffer(",").append(GenerateAdapterGenConstants.LS).append(indentStr).append(functionName).append("(").append("AQMAdapterLocals").append(", ").append(CGeneratorHelper.getCAccess(gen.getModel(), selectpath ,1,message.getRuntimeInstanceVariable().getName())).append(")").toString());
      }
      else
        param.append(new StringBuffer(",").append(GenerateAdapterGenConstants.LS).append(indentStr).append(CGeneratorHelper.getCAccess(gen.getModel(), selectpath ,1,message.getRuntimeInstanceVariable().getName())).toString());
    }
    return param.toString();
  }

  /**
   * Get the converted condition expression
   * @return String a converted string of the condition expression
   */
  public String getConditionToString() {
    if ( xConditionToString == null ) {
      xDecision.getESQLTools();
      // The dictionary is set as the shared source and then reset before parsing, so references
      // gathered while parsing belong to this decision only.
      ESQLTools.setSourceDct(xDecision.getDictionary());
      xDecision.getESQLTools().resetDct();
      SqlParser sqp = new SqlParser();
      sqp.setParseString(xTerminal.getCondition(),
                                        xDecision.getExpressionFactory());

      SyntaxNode node = sqp.parse();
      node.evaluate(new Vector());
      xConditionToString = node.toString();

    }
    return xConditionToString;
  }

  /**
   * Gets the parent Decision instance variable
   * @return CDecision  The parent decision component
   */
  public CDecisionComponent getDecision() {
     return xDecision;
  }

  /**
   * Gets the C function declaration
   * @return String containing the function declaration string
   * @throws Exception  Thrown for exception message
   */
  public String getFunctionDecl() throws Exception {
     return new StringBuffer(getBaseDeclaration()) .append(";") .append(GenerateAdapterGenConstants.LS) .append(GenerateAdapterGenConstants.LS).toString();
  }

  /**
   * Create a unique C function name with the given condition name
   * @return String containing the generated C function name
   */
  public String getFunctionName() {
    if (xFunctionName == null)
      xFunctionName = CLanguageAdapterGenerator.getInstance().addUniqueName((new StringBuffer(xDecision.getName())).append("_").append(xTerminal.getName()).toString(), xDecision);

    return xFunctionName;
  }

  /**
   * Given a DctElementType containing a path which is based on the message it
   * refers to, convert it to a path based on the root being the top-level uuid
   * of the message it refers to.  An input path of "Root.InputRoot.Body" would
   * be mapped to "&lt;message uuid&gt;.InputRoot.Body".
   *
   * @param type  The input type which contains the incorrectly based path.
   * @return      A new path built from the type's path.
   */
  public String getPathWithMessageAsRoot(DctElementType type) {
     String path = type.getUuidPath();
     String messageId = type.getMessage().getAttribute("xmi.uuid");
     // A bare "Root" becomes just the message uuid; paths that do not start with "Root" are
     // returned unchanged.
     if (path.equals("Root")) {
       path = messageId;
     } else if (path.startsWith("Root.")) {
       // The offset 5 skips the five characters of "Root.", so "Root.InputRoot.Body" keeps
       // "InputRoot.Body".
       path = new StringBuffer(messageId).append(".").append(path.substring(5)).toString();
     }
     return path;
  }

  public Terminal getTerminal()
  {
    return xTerminal;
  }


}
