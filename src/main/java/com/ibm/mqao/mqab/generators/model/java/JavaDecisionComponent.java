package com.ibm.mqao.mqab.generators.model.java;

import com.ibm.mqao.mqab.appextensions.GeneralMessage;
import com.ibm.mqao.mqab.esql.oagjava.OagJavaFactory;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.JavaGeneratorHelper;
import com.ibm.mqao.mqab.generators.java.JavaLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.java.JavaLanguageNavigatorGenerator;
import com.ibm.mqao.mqab.generators.model.DecisionComponent;
import com.ibm.mqao.mqab.generators.model.Terminal;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * The component class for the Decision node (DN).
 * Generates all code specific to node including getInline().
 */
public class JavaDecisionComponent extends DecisionComponent implements GenerateJavaLanguageAdapterGenConstants, JavaAdapterComponentInterface {
   // Private Class Attributes
   private static final String copyright = "Licensed Material - Property of Acme \nAcme MQSeries Adapter Builder Version 1.0.1 - 5639-L40\n(C) Copyright Acme Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Acme Corp.";
    ////////////////////////////////////////////////////////////////////////
   //                 C L A S S   A T T R I B U T E S                    //
   ////////////////////////////////////////////////////////////////////////
   // Instance Attributes
   /** Hashtable of Terminals and their condition functions */
   Hashtable xCondFunctions = null;
   // Protected Instance Attributes
   protected String xClassName = null;
   protected Hashtable xGetterSources = new Hashtable();

   public JavaDecisionComponent(AdapterGenerator parent,
                            Element componentType) throws Exception {
      super(parent, componentType);
      // The expression factory is set right after the superclass is built. Conditions parsed later
      // by assignConditions go through it.
      setExpressionFactory(new OagJavaFactory());
   }
   ////////////////////////////////////////////////////////////////////////
   //                 C L A S S   M E T H O D S                          //
   ////////////////////////////////////////////////////////////////////////
   /**
    * Assigns the Terminal conditions and creates a condition function for
    * each Terminal which has a condition.
    * 
    * @param conditionTag The XML tag to look for the expressioned value.
    */
   public void assignConditions(String conditionTag) throws Exception{
      super.assignConditions(conditionTag);
      Terminal[] terminals = getOutputTerminals();
      // The map is rebuilt on every call, so conditions from an earlier call are dropped.
      xCondFunctions = new Hashtable();
      for (int i=0; i<terminals.length; i++) {
         // Store the ConditionFunction on the Terminal for reference
         String cond = terminals[i].getCondition();
                                 // Terminals whose condition is null or empty get no function. For
                                 // them getTerminalCondition returns "false".
                                 if ( (cond != null) && (!"".equals(cond)) ) {
            xCondFunctions.put(terminals[i], new JavaConditionFunction(this,
                                                                    terminals[i]));
         }
      }
   }
   /**
    * Returns the main body of the Object subject to
    * ComponentInterface.getBodyGeneration()
    * @return The main body subject to ComponentInterface.getBodyGeneration()
    */
    public String getBodyGeneration()  throws Exception{
      // Conditions are assigned lazily. getBodyGeneration, getFunctionDecl and getInlineGeneration
      // each check the flag, so whichever runs first fills xCondFunctions. Without this check
      // xCondFunctions stays null and the enumeration below throws.
      if (!xConditionsAssigned) {
         assignConditions("DecisionFCType_ConditionExpression");
         xConditionsAssigned = true;
      }

      StringBuffer strBuff = new StringBuffer();

      strBuff.append("private final boolean trace = (AdapterTrace.getTraceLevel() != 0);"+LS+LS);

      strBuff.append(getContainerDecl());

      // Add any method bodies for functions which generate conditions
      Enumeration myEnum = xCondFunctions.elements();
      while ( myEnum.hasMoreElements() ) {
         JavaConditionFunction javaConditionFunction =
                           (JavaConditionFunction)myEnum.nextElement();
         strBuff.append(javaConditionFunction.getBodyGeneration());
      }
      // Getter functions registered with putJavaGetterFunction are emitted after the condition
      // functions, one per distinct path.
      myEnum = xGetterSources.elements();
      while ( myEnum.hasMoreElements() ) {
         JavaGetterFunction javaGetterFunction =
                           (JavaGetterFunction)myEnum.nextElement();
         strBuff.append(javaGetterFunction.getBodyGeneration());
      }
      strBuff.append(getNodeFunctions());
      return strBuff.toString();
   }

   /**
    * The terminal expressions may require a message container.  This is
    * generated by this method if required.
    */
    protected String getContainerDecl() {
      StringBuffer strBuff = new StringBuffer();
      strBuff.append("/* Input Message */"+LS);
      strBuff.append(JavaGeneratorHelper.getMessageType(this.xInputTerminals[0].getMessageInstance().getCompoundType())+" input;"+LS+LS);
      return strBuff.toString();
   }

   /**
    * If a message container is required within the Node's interface, this
    * returns the assignment.
    */
    protected String getContainerRefs() {
      StringBuffer strBuff = new StringBuffer();
      strBuff.append("/* Set Input Message */"+LS);
      strBuff.append("input = ("+JavaGeneratorHelper.getMessageType(this.xInputTerminals[0].getMessageInstance().getCompoundType())+")parameter.param;"+LS+LS);
      return strBuff.toString();
   }
   /**
    * Returns the function declarations which are specific to the node
    * and which should not be added to the interface of the Node.
    * To be added to the body by the code which is creating the component
    * class files.  This method is required by ComponentInterface.
    * @return The function declarations which are subject to
    * ComponentInterface.getBodyGeneration()
    */
   public String getFunctionDecl() throws Exception {
      if (!xConditionsAssigned) {
         assignConditions("DecisionFCType_ConditionExpression");
         xConditionsAssigned = true;
      }
      StringBuffer strBuff = new StringBuffer();
      Enumeration myEnum = xCondFunctions.elements();
      while ( myEnum.hasMoreElements() ) {
         JavaConditionFunction javaConditionFunction =
                           (JavaConditionFunction)myEnum.nextElement();
         strBuff.append(javaConditionFunction.getFunctionDecl());
      }
      return strBuff.toString();
   }

   /**
    * Returns the getInline() code required for this node.
    * This method is required by ComponentInterface.
    * @return The getInline() code which is specific to the implementation
    * of the node class.
    */
   public String getInlineGeneration() throws Exception {
      // The condition prefix is taken before conditions are assigned. getConditionPrefix must
      // therefore not depend on xCondFunctions.
      StringBuffer strBuff = new StringBuffer(getConditionPrefix());
      if (!xConditionsAssigned) {
         assignConditions("DecisionFCType_ConditionExpression");
         xConditionsAssigned = true;
      }
      // Get the Terminals for which we should write a comparison.  For
      // a Terminal to qualify, it must have conditions (or be "default")
      // and it must be connected to an OutConnection.
      Terminal[] terminalArr = getOutputTerminals();
      Vector validTerminals = new Vector(terminalArr.length);
      for (int i=0; i<terminalArr.length; i++) {
         Vector outConns = terminalArr[i].getOutConnections();
         if ( (outConns != null) && (outConns.size() > 0) ) {
            String strValue = getTerminalCondition(terminalArr[i]);
            // A connected terminal qualifies if it is named "default" or has a real condition. The
            // "false" marker comes from getTerminalCondition when no function exists.
            if ( "default".equals(terminalArr[i].getName()) || ((strValue != null) &&  (!"false".equals(strValue)) ) ) {
               validTerminals.addElement(terminalArr[i]);
            }
            else {
               // Each warning is a pair: a severity-3 detail line followed by a severity-1 line
               // naming the node and terminal.
               xGen.updateMsgList(new GeneralMessage(GeneralMessage.NONE,"        This connection will never be executed at runtime."),false);
               xGen.updateMsgList(new GeneralMessage(GeneralMessage.WARNING,"DecisionNode <"+xName+">, Terminal <"+
                          terminalArr[i].getName()+"> is connected but has no condition assigned."),false);
            }
         }
         else {
            String strValue = getTerminalCondition(terminalArr[i]);
            // An unconnected "default" terminal is still kept, and a warning says the path ends
            // there.
            if ("default".equals(terminalArr[i].getName())) {
               xGen.updateMsgList(new GeneralMessage(GeneralMessage.NONE,"        If the default node is reached at runtime, the path will end."),false);
               xGen.updateMsgList(new GeneralMessage(GeneralMessage.WARNING,"DecisionNode <"+xName+">, Terminal <"+
                          terminalArr[i].getName()+"> is not connected."),false);
               validTerminals.addElement(terminalArr[i]);
            }
            else if( (strValue != null) && (!"false".equals(strValue)) ) {
               xGen.updateMsgList(new GeneralMessage(GeneralMessage.NONE,"        If the condition is true at runtime, the path will end."),false);
               xGen.updateMsgList(new GeneralMessage(GeneralMessage.WARNING,"DecisionNode <"+xName+">, Terminal <"+
                          terminalArr[i].getName()+"> has a condition but is not connected."),false);
            }
            else if( (!"default".equals(terminalArr[i].getName())) && (strValue != null) &&  ("false".equals(strValue)) ) {
               xGen.updateMsgList(new GeneralMessage(GeneralMessage.NONE,"        The conditional statement was not generated."),false);
               xGen.updateMsgList(new GeneralMessage(GeneralMessage.WARNING,"DecisionNode <"+xName+">, Terminal <"+
                          terminalArr[i].getName()+"> has no condition assigned and is not connected."),false);
            }
         }
      }

      // Move a "default" terminal to the end of the chain
      for (int i=0; i<validTerminals.size()-1; i++) {
         if ("default".equals(((Terminal)validTerminals.elementAt(i)).getName())) {
            validTerminals.addElement(validTerminals.remove(i));
            break;
         }
      }

      // Add the if statements
      int lastIf = validTerminals.size()-1;
      for(int j=0; j<=lastIf; j++) {
         Terminal terminal = (Terminal)validTerminals.elementAt(j);
         // If this is the first if, then add an if.
         if(j==0) {
            // The first terminal opens the chain with getInitialTest. Later terminals use
            // getIntermediateTest.
            strBuff.append(getInitialTest(terminal));
         }
         else if (j==lastIf) {
            // getTerminalCondition gives "false" for default, so default is written as the plain else.
            strBuff.append("default".equals(terminal.getName()) ? indent()+"} else {"+LS+LS : getFinalTest(terminal));
         }
        else {
         strBuff.append(getIntermediateTest(terminal));
      }

        // Each generated branch assigns OUTTERMINAL the terminal's name. Example: a terminal named
        // "high" yields OUTTERMINAL = "high";
        strBuff.append(indent()+"   "+"OUTTERMINAL = \""+
          terminal.getName()+"\";"+LS+LS);
      }

      // Add the closing if-else
      strBuff.append(getConditionSuffix(validTerminals.size() > 0));

      return strBuff.toString();
   }

   /**
    * Returns the class declaration line for the generated node class.
    */
   public String getJavaClassDeclaration() {
      JavaLanguageNavigatorGenerator myGen =
                                 (JavaLanguageNavigatorGenerator)xGen;
      return "public class "+getJavaClassName()+" extends "+
                                 myGen.getMinimisedPackage("com.ibm.mqao.mqab.javaframework.Node_Decision")+" {"+LS;
   }
   /**
    * Returns the java name of the component.
    */
   public String getJavaClassName() {
      if (xClassName == null) {
         xClassName = JavaLanguageAdapterGenerator.getInstance().addUniqueName(JavaGeneratorHelper.makeValidClassName(getName()), xComponentType);
      }
      return xClassName;
   }

   /**
    * Returns the short and long descriptions of the component, joined by
    * a blank line, for use in the Java docs.
    */
   public String getJavaDocInfo() {
	   Object longDesc = null;
	   Object shortDesc = null;
	   String longS, shortS;
	   if (xComponentInstance != null) {
			longS = xComponentInstance.getAttribute("longDescription");
			shortS = xComponentInstance.getAttribute("shortDescription");
	   }
	   else {
			longS = xComponentType.getAttribute("longDescription");
			shortS = xComponentType.getAttribute("shortDescription");
	   }
	   StringBuffer sb = new StringBuffer();
	   boolean foundS, foundL;
	   // DOM getAttribute gives an empty string for a missing attribute, so both null and empty
	   // count as absent.
	   foundS = ((shortS!=null) && (shortS.length()>0));
	   foundL = ((longS!=null) && (longS.length()>0));
	   if (foundS) {
			sb.append(shortS);
			// A period is added only when one is missing. Example: short "Routes orders" and long
			// "Checks totals" give "Routes orders." then a blank line, then "Checks totals".
			if (!shortS.endsWith(".")) {
				sb.append('.');
			}
	   }
	   if (foundL) {
			if (foundS) {
				sb.append(LS+LS);
			}
			sb.append(longS);
	   }
	   return sb.toString();
   }

   /**
    * Gets the item which is related to the attribute specified by findPath.
    */
   public JavaGetterFunction getJavaGetterFunction(String findPath) {
      // Returns null when no getter was registered for findPath.
      return (JavaGetterFunction)xGetterSources.get(findPath);
   }
   /**
    * Returns any additional functions which are to be added to the Node
    * body.
    */
   protected String getNodeFunctions()  throws Exception{
     StringBuffer strBuff = new StringBuffer();
     strBuff.append(JavaGeneratorHelper.getJavadocCommentBlock("Constructor", 70));
     strBuff.append("public "+getJavaClassName()+"(String uuid, MQABCacheManager cacheManager) {"+LS);
     strBuff.append("   super( uuid, cacheManager );"+LS);
     strBuff.append("}"+LS+LS);
     strBuff.append(JavaGeneratorHelper.getJavadocCommentBlock("Internal main-method", 70));
     strBuff.append("public void execute() throws Exception {"+LS+LS);
     // OUTTERMINAL starts as the last output terminal's name. That terminal is taken when no
     // generated test matches.
     strBuff.append("   String OUTTERMINAL = \""+xOutputTerminals[xOutputTerminals.length-1].getName()+"\";"+LS+LS);

     // The generated execute() does nothing, including tracing and propagation, when no parameter
     // is set.
     strBuff.append("   if (parameter==null) { "+LS);
     strBuff.append("      return;"+LS+"   "+"}"+LS+LS);

     strBuff.append("   if (trace) {"+LS+"   "+"   "+"AdapterTrace.writeTrace(AdapterTrace.LEVEL_ENTRY, \""+
                    getJavaClassName()+"\","+LS+"   " +
                    "   "+"   "+" \"execute\","+LS+"   "+"   "+"   "
                    +"\"AQM5001\",new Object[] {});"+LS+"   "+"}"+LS+LS);

     // input is assigned before super.execute() and the condition tests, because the generated
     // condition calls may read it.
     strBuff.append(GeneratorHelper.indentString(getContainerRefs(),"   "));

     strBuff.append("   super.execute();"+LS+LS);

     strBuff.append(getInlineGeneration());

     strBuff.append("   if (trace) {"+LS+"   "+"   "+"AdapterTrace.writeTrace(AdapterTrace.LEVEL_INFO, \""+
                    getJavaClassName()+"\","+LS+
                    "   "+"   "+"   "+"\"execute\", \"AQM5003\","+LS+"   "+
                    "   "+"   "+"new Object[] {\"OUTTERMINAL\", OUTTERMINAL});"+LS+
                    "   "+"}"+LS+LS);

     // The message goes to whichever terminal OUTTERMINAL names when the tests finish. parameter
     // is cleared only after propagation.
     strBuff.append("   cacheManager.getOutTerminal( getUUID() + \".\" + OUTTERMINAL ).propogate( parameter.param );"+LS);
     strBuff.append("   parameter = null;"+LS+LS);
     strBuff.append("   if (trace) {"+LS+"   "+"   "+"AdapterTrace.writeTrace(AdapterTrace.LEVEL_EXIT, \""+
                     getJavaClassName()+"\","+LS+"   " +
                     "   "+"   "+" \"execute\","+LS+"   "+"   "+"   "
                     +"\"AQM5002\",new Object[] {});"+LS+"   "+"}"+LS+LS);
     strBuff.append("} // End of execute()"+LS+LS);
     return strBuff.toString();
   }
   /**
    * Returns the getCode expression for a Terminal with which to compare
    * the value.
    * @param terminal Terminal with the condition
    */
   public String getTerminalCondition(Terminal terminal) {
      JavaConditionFunction conditionFunction =
               (JavaConditionFunction)xCondFunctions.get(terminal);
      if (conditionFunction != null) {
         // Returns the call expression text, the function name followed by its call parameters in
         // parentheses, for use inside the generated if tests.
         return conditionFunction.getFunctionName() +"("+
      conditionFunction.getCallParameters()+")";
      }
      else {
         // "false" is a marker that getInlineGeneration checks to mean "no condition assigned".
         return "false";
      }
   }
   public String getTrueValue(){
       return "true";
   }

   // Registers a getter function under the given path
   public void putJavaGetterFunction(String findPath, JavaGetterFunction getterFunction){
      // A later registration with the same path replaces the earlier getter.
      xGetterSources.put(findPath,getterFunction);
   }
}
