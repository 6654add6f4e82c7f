/*
 * Builds the generated Java source for one Navigator component of an adapter model, reading its
 * definition from an XMI DOM element. The first constructor loads the element and registers this
 * object in the generator's model tables. When the type carries a promoted "type" attribute, it
 * marks the component as a loop macro and builds the single nested Navigator through the
 * generator's creation table; the second constructor, run once children are final, moves child 0
 * into xLoopTarget. defineParameters must run before the declaration and call generators, since
 * they read xParameters. The other methods return code fragments as strings, and several return ""
 * for a loop macro, whose execute logic comes from getLoopMacroProxyGeneration using the loop
 * target's class and terminal names.
 */
package com.ibm.mqao.mqab.generators.model.java;

import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.appextensions.GeneralMessage;
import com.ibm.mqao.mqab.appextensions.ProgressCancel;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.JavaGeneratorHelper;
import com.ibm.mqao.mqab.generators.java.JavaLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.java.JavaLanguageNavigatorGenerator;
import com.ibm.mqao.mqab.generators.model.AdapterComponent;
import com.ibm.mqao.mqab.generators.model.AdapterComponentInterface;
import com.ibm.mqao.mqab.generators.model.ComponentConnection;
import com.ibm.mqao.mqab.generators.model.DataContextComponent;
import com.ibm.mqao.mqab.generators.model.MapComponent;
import com.ibm.mqao.mqab.generators.model.MessageInstance;
import com.ibm.mqao.mqab.generators.model.NavigatorComponent;
import com.ibm.mqao.mqab.generators.model.Terminal;
import com.ibm.mqao.mqab.generators.model.TypeInstance;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JavaNavigatorComponent extends NavigatorComponent
                                    implements GenerateJavaLanguageAdapterGenConstants,
                                               JavaAdapterComponentInterface

{

   private static final String copyright =
     "Licensed Material - Property of Example Corp " +
     "\n" +
     "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40" +
     "\n" +
     "(C) Copyright Example Corp. 2000 - All Rights Reserved. " +
     "\n" +
     "US Government Users Restricted Rights - Use, duplication or disclosure " +
     "\n" +
     "restricted by GSA ADP Schedule Contract with Example Corp.";

   //----------------------------------------

   Hashtable xLocals = null;
   /**
    * Cached generated class name: it stays null until getJavaClassName first runs or
    * setJavaClassName assigns it, so unique-name registration happens once unless the field is
    * reset to null.
    */
   protected String xJavaClassName = null;

   // During construction, this references the AdapterComponent
   // representation of the Navigator PlugIn
   protected JavaNavigatorComponent xLoopTarget = null;

   //----------------------------------------

   public JavaNavigatorComponent( AdapterGenerator xGen, Element xComponentInstance )
      throws Exception
      {
         // copy the constructor stuff from AdapterComponent-------------
         xModel = xGen.getModel();
         // An instance element is kept and its type is looked up through the model. When a type
         // element is passed directly, the field xComponentInstance is left unassigned, but the
         // later lines of this constructor read the parameter, so the name and uuid then come from
         // the type element itself.
         if ( xModel.isNode( xComponentInstance ) )
         {
            this.xComponentInstance = xComponentInstance;
            xComponentType = xModel.getType( xComponentInstance );
         }
         else   // Means we are a type
         {
            xComponentType = xComponentInstance;
         }

         // Determine the navType for later use in other getXXX methods
         if ( GeneratorHelper.getPromotedAttribute( xComponentType, "type" ) != null )
         {
            // loop macro
            xNavType = NAV_LOOP_MACRO;

            // Update the creation table so that the LoopTarget gets generated
            Hashtable creationTable = xGen.getCreationTable();
            // One-element argument array for the reflective call to the factory method stored
            // under "Navigator" in the generator's creation table.
            Object[] arguments = new Object[1];
            Method method = (Method)creationTable.get("Navigator");

            NodeList navList =
                xComponentType.getElementsByTagName("Navigator");
            // A loop macro type must contain exactly one nested Navigator element, its loop body;
            // zero or several raise AQM_JLAG_GEN_7328 with the type's label as the insert.
            if (navList.getLength() != 1) {
               String msg = xExceptionMessage.getNLSMessage("AQM_JLAG_GEN_7328",
                  new Object[] { xComponentType.getAttribute("xmi.label") });
               throw new ToolsModelException(msg);
            }

            try {
               // The nested element is handed to the factory method invoked on xGen, parameters
               // are defined on the result, and the result is cast to JavaNavigatorComponent, so a
               // factory returning any other class fails here with a ClassCastException.
               arguments[0] = (Element)navList.item(0);
               AdapterComponentInterface adapterComp =
                   (AdapterComponentInterface)method.invoke(xGen, arguments);
               ((AdapterComponent)adapterComp).defineParameters();
               xLoopTarget = (JavaNavigatorComponent)adapterComp;
            }
            catch (IllegalAccessException ex) {
               // can only happen if the creationTable is filled in incorrectly
               // in the constructor.
            }
            catch (InvocationTargetException ite) {
               // Unwraps exceptions thrown inside the factory method: model errors and progress
               // cancellation are rethrown as themselves so callers see the same type as a direct
               // call would give, and anything else becomes a ToolsModelException carrying only
               // its message.
               Throwable targetException = ite.getTargetException();
               if (targetException instanceof ToolsModelException) {
                  throw (ToolsModelException)targetException;
               }
               else if (targetException instanceof ProgressCancel) {
                  throw (ProgressCancel)targetException;
               }
               else {
                  throw new ToolsModelException(targetException.getMessage());
               }
            } // catch InvocationTargetException
         } // if this is a loop macro
         // The component name is the xmi.label of the element passed in, instance or type.
         xName = xComponentInstance.getAttribute( "xmi.label" );
         this.xGen= xGen;


         // MQAB ProgressMonitor: Update monitor
         xGen.updateMsgList( new GeneralMessage( GeneralMessage.NORMAL,
              "Loading "+TagNamesBundle.getInstance().getString(xComponentType.getTagName())+": "+xName ) ,
              false );
         // Advances the progress counter by one only while the next value stays below the range
         // limit; with a limit of 10 and current 9 the counter stays at 9 and updateProgress
         // redraws the same position.
         if ((xGen.getCurrent()+1) < xGen.getRangeLimit()) {
            xGen.setCurrent(xGen.getCurrent()+1);
         }
         xGen.updateProgress();

         // Terminals are built from the child elements tagged "InTerminal" and "OutTerminal",
         // matched against the generator's shared terminal table.
         xInputTerminals = populateTerminals( "InTerminal", xGen.getModelTerminals() );
         xOutputTerminals = populateTerminals( "OutTerminal", xGen.getModelTerminals() );

         // Register ourselves in the Model Object and Model Type tables
         xGen.getModelObjects().put( xComponentInstance.getAttribute( "xmi.uuid" ), this );
         // Registration under both the instance uuid and the type uuid lets later lookups by
         // either id reach this component.
         xGen.getModelTypes().put( xComponentType.getAttribute( "xmi.uuid" ), this );
      }

   // This constructor is called at the end of the population initialization phase
   // Children arrays are finalised at this stage
   public JavaNavigatorComponent( AdapterGenerator xGen, Element xComponentInstance, boolean xFinal )
     throws Exception
      {
         // The superclass constructor is expected to set xNavType and fill xChildren, both of
         // which are read right after it.
         super( xGen, xComponentInstance );

         // For a loop macro, child 0 is taken to exist and to be a JavaNavigatorComponent, the
         // loop body. It replaces the xLoopTarget set by the other constructor, and the children
         // array is emptied so the loop body is not walked as part of this component's own flow.
         if (xNavType == NAV_LOOP_MACRO) {
            // Remove Child@0 from xChildren and put it into xLoopTarget
            // Because we are Loop Macro, we normally store Child@0 in the xChildren
            // array.  We want this component to be the children array empty
            // as the child is no longer part of the flow chart.  It
            // is a pointer to the Navigator in MQAB
            xLoopTarget = (JavaNavigatorComponent)xChildren[0];
            xChildren = xEmptyArray;
         }
      }

   //----------------------------------------

   public void defineParameters()
      {
         // Get the InputMessageInstance Data Terminals
         // and set them as parameters
         Vector xTemp = new Vector();
         // Parameters are ordered inputs first, then outputs, each in terminal array order.
         // getBaseDeclaration and getNavigatorCall emit them in this order, and getNavigatorCall
         // treats index 0 as the loop macro's data collection.
         Terminal[ ] xTerms = getInputTerminals();
         if ( xTerms.length > 0 )
         {
            for ( int i = 0; i < xTerms.length; i++ )
            {
               // Each message instance is added as returned; no null check is made here.
               xTemp.add( xTerms[ i ].getMessageInstance() );
            }
         }
         else
         {
            // A navigator without input terminals is rejected with AQM_CLAG_GEN_7305, while having
            // no output terminals is allowed and simply adds nothing.
            throw new ToolsModelException( xExceptionMessage.getNLSMessage( "AQM_CLAG_GEN_7305" ) );
         }

         // Get the OutTerminals and set them as parameters too
         xTerms = getOutputTerminals();
         if ( xTerms.length > 0 )
         {
            for ( int i = 0; i < xTerms.length; i++ )
            {
               xTemp.add( xTerms[ i ].getMessageInstance() );
            }
         }

         // Copies into a typed array; for example two inputs and one output give three parameters,
         // inputs at indexes 0 and 1.
         xParameters = new MessageInstance[ xTemp.size() ];
         for ( int i = 0; i < xParameters.length; i++ )
         {
            xParameters[ i ] = (MessageInstance)xTemp.elementAt( i );
         }
      }


   //----------------------------------------

   public String getBaseDeclaration()
      {
         String[ ] xParameterStrings = new String[ xParameters.length ];
         StringBuffer xParametersBuffer = new StringBuffer();

         // Builds "void name(TypeA a, TypeB b)" with each parameter after the first on a new line
         // indented six spaces. The separator is skipped after the last entry, so one parameter
         // gives no trailing comma and zero parameters give "()".
         for ( int i = 0; i < xParameters.length; i++ )
         {
            MessageInstance xCurrent = xParameters[ i ];
            Element xElement = null;
            // The Java type written for a parameter is the native type mapped from its compound
            // type element.
            String xNativeType = JavaGeneratorHelper.getNativeType( xCurrent.getCompoundType() );
            xParametersBuffer.append( xNativeType + " " + xCurrent.getName() );
            if ( i != xParameters.length -1 )
            {
               xParametersBuffer.append( ", " + LS + "   " + "   " );
            }
         }
         // The function name is the type's raw xmi.label, not passed through makeValidClassName.
         String xGetDecl = "void " + getFunctionName() + "(" +  xParametersBuffer.toString()  + ")";
         return xGetDecl;
      }

   //----------------------------------------

   public String getBodyGeneration() throws Exception
      {
         // A loop macro's class body comes from getLoopMacroProxyGeneration instead, so this
         // fragment is empty for it.
         if (xNavType == NAV_LOOP_MACRO) {
            // Loop Macros do not have an implementation
            return "";
         }
         else {

            // The comment block is the outer buffer; the constructor and execute text is built
            // separately and appended after the Javadoc block.
            StringBuffer ccomtCode = new StringBuffer( JavaGeneratorHelper.getCommentBlock( "Function definition - execute for " + getName() ) );

            StringBuffer buffer = new StringBuffer();
            
            // Construct the Constructor
            ccomtCode.append(JavaGeneratorHelper.getJavadocCommentBlock("Constructor", 70));
            // The generated constructor just forwards the uuid and cache manager to the generated
            // class's superclass.
            buffer.append("public ");
            buffer.append(getJavaClassName());
            buffer.append("(String uuid, MQABCacheManager cacheManager) {");
            buffer.append(LS);
            buffer.append("   super( uuid, cacheManager );");
            buffer.append(LS);
            buffer.append("}");
            buffer.append(LS);
            buffer.append(LS);
            
            // Construct the execute() method
            buffer.append("public void execute() throws Exception {");
            buffer.append(LS);
            buffer.append(LS);
            // The generated execute delegates to the superclass and then drops the parameter
            // reference.
            buffer.append("   super.execute();");
            buffer.append(LS);
            buffer.append("   parameter = null;"); // Free the memory taken by the parameter object
            buffer.append(LS);
            buffer.append(LS);
            buffer.append( "} // End of public void execute()" + LS );
            // Both the constructor and execute text land after the constructor Javadoc block in
            // the returned string.
            ccomtCode.append( buffer.toString() );

            return ccomtCode.toString();
         }
      }


   //----------------------------------------
   //  This is all for DCXref processing ...
   //  if this component has a data connection to a DataContext on the canvas
   //  then we will generate a connection in this method
   public String getDataConnectionGeneration(ComponentConnection xCC) throws Exception
      { // This is where DataConnections should be put in the execute method
         // Only the source terminal of the connection matters here; its list of data connections
         // drives the result.
         Terminal xSource = xCC.getSource();
         int iNumDataConns = xSource.getDataConnections().size();
         // No data connections means nothing to generate.
         if (iNumDataConns == 0) {
            return "";
         }
         else if (xSource.getOwner() instanceof MapComponent) {
            return "";
         }
         else {
            // xSourceMI does not change between iterations, so either every pass is skipped when
            // it is null and the method ends with "", or the first connection returns or throws;
            // only element 0 ever decides the output.
            for (int iOuter=0; iOuter < iNumDataConns; iOuter++) {
               Terminal xDestn = (Terminal)xSource.getDataConnections().elementAt(iOuter);
               MessageInstance xSourceMI = xSource.getMessageInstance();
               MessageInstance xDestnMI = xDestn.getMessageInstance();
               if (xSourceMI != null) {
                  // When both ends carry an equal message instance the destination must be a
                  // DataContext, and the result is a plain assignment such as "ctx = order;"
                  // followed by two line separators.
                  if (xSourceMI.equals(xDestnMI)) {
                     // this is a simple 1-1 connection ... MUST be a DataContext
                     if (xDestn.getOwner() instanceof DataContextComponent) {
                        // Get the variable name to use
                        String xInstanceName = xDestnMI.getName();
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(xInstanceName);
                        buffer.append(" = ");
                        buffer.append(xSourceMI.getName());
                        buffer.append(";");
                        buffer.append(LS);
                        buffer.append(LS);
                        return buffer.toString();
                     } // if the destination is a DataContext
                     else {
                        // Inserts for AQM_CLAG_GEN_7313 are the destination owner's name and the
                        // display labels for Map and DataContext.
                        String[] errInsert = {
                           xDestn.getOwner().getName(),
                           TagNamesBundle.getInstance().getString("MapFC"),
                           TagNamesBundle.getInstance().getString("DataContextFC")};
                        String msg = xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7313",errInsert);
                        throw new ToolsModelException(msg);
                     } // if the destination is not a DataContext
                  } // if 1-1 matching between source and destination
                  else if (xDestn.getOwner() instanceof MapComponent) {
                     // Mapping is handled at inline time
                     return xDestn.getOwner().getInlineGeneration(xCC);
                  }
                  else {
                     // A differing message instance whose destination is neither a DataContext
                     // case nor a Map is rejected with AQM_CLAG_GEN_7314 naming the destination
                     // owner.
                     String msg = xExceptionMessage.getNLSMessage(
                        "AQM_CLAG_GEN_7314", new Object[]{xDestn.getOwner().getName()});
                     throw new ToolsModelException(msg);
                  } // if the conn owner is a Map or not
               } // if source MI is good
            } // for every data connection on the source Terminal
         } // if data conns are present
         return "";
      } // method getDataConnectionGeneration




   //----------------------------------------

   public String getFunctionDecl()
      {
         // Loop macros get no prototype because they have no function of their own to declare.
         if (xNavType == NAV_LOOP_MACRO) {
            // Loop Macros do not have an internal function
            return "";
         }
         else {
            // Same text as the function header, ended with a semicolon and two line separators to
            // form a prototype.
            return getBaseDeclaration() + ";" + LS + LS;
         }
      }

   //----------------------------------------

   public String getFunctionName()
      {
         // Used both for the prototype and for every call site, so declaration and calls always
         // agree.
         return xComponentType.getAttribute( "xmi.label" );
      }

   //----------------------------------------

   public String getJavaClassDeclaration() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("public class ");
      buffer.append(getJavaClassName());
      buffer.append(" extends ");
      // The base class is passed through the navigator generator's getMinimisedPackage, and xGen
      // must be a JavaLanguageNavigatorGenerator or the cast fails.
      buffer.append(((JavaLanguageNavigatorGenerator)xGen).getMinimisedPackage("com.ibm.mqao.mqab.javaframework.Node_Navigator"));
      buffer.append(" {");
      buffer.append(LS);
      return buffer.toString();
   }

   
   //----------------------------------------

   public String getJavaClassName()
      {
         // Computed lazily: the type label is made a valid class name, then registered through
         // addUniqueName on the shared Java adapter generator keyed by the type, and the result is
         // cached so later calls return the same string.
         if (xJavaClassName == null) {
            String componentName = xComponentType.getAttribute( "xmi.label" );
            componentName = JavaGeneratorHelper.makeValidClassName(componentName);
            xJavaClassName = JavaLanguageAdapterGenerator.getInstance()
               .addUniqueName(componentName, xComponentType);
         }
         return xJavaClassName;
      }
      
   //----------------------------------------

   public String getLocalVariablesCleanup()
      {
         MessageInstance xMessage = null;
         String xVarName = null;
         StringBuffer buffer;

         // Returns "" both when getLocalVariablesDecl has never run, leaving xLocals null, and
         // when it found no unshared locals.
         if ( xLocals == null || xLocals.isEmpty() )
         {
            return "";
         }
         buffer = new StringBuffer();
         buffer.append(indent());
         buffer.append("/* Cleanup local variables */");
         buffer.append(LS);

         Enumeration e = xLocals.keys();
         while (e.hasMoreElements()) {
            xMessage = (MessageInstance)e.nextElement();
            xVarName = (String)xLocals.get(xMessage);
         }
         return buffer.toString();
      }


   //----------------------------------------
   public String getLocalVariablesDecl()
      {
         // The table persists across calls, so a second call finds every instance already recorded
         // and returns only the header comment.
         if ( xLocals == null )
         {
            xLocals = new Hashtable();
         }

         StringBuffer buffer = new StringBuffer();
         buffer.append(indent());
         buffer.append("/* Declare local variables */");
         buffer.append(LS);

         MessageInstance xMessage = null;

         // This local array shadows the field and comes from getChildren(); for a loop macro after
         // the second constructor it is empty, so only the header is emitted.
         AdapterComponentInterface[ ] xChildren = getChildren();
         for ( int i = 0; i < xChildren.length; i++ )
         {
            AdapterComponent xCurrent = (AdapterComponent)xChildren[ i ];

            MessageInstance[ ] xTemp = xCurrent.getParameters();
            for ( int j = 0; j < xTemp.length; j++ )
            {
               // Locals are keyed on each child parameter's runtime instance variable, not on the
               // parameter itself.
               xMessage = xTemp[ j ].getRuntimeInstanceVariable();
               // Shared instances receive no local declaration here.
               if ( xMessage.isShared() )
               {     // no-op
               }
               else if ( xLocals.get( xMessage ) == null )
               {
                  // Unique the Name
                  String var = xGen.addUniqueName( xMessage.getName(),
                                                   xMessage.getMessageType() );
                  // Renames the message instance itself, so later reads such as the call arguments
                  // in getNavigatorCall use the uniqued name; that is why getNavigatorBody emits
                  // declarations before the path code.
                  xMessage.setName( var );
                  // Keyed by message instance, so an instance used by several children is declared
                  // once.
                  xLocals.put( xMessage, var );

                  Element xElement = null;
                  // Emits a line like "Order order1 = new Order();" at the current indent, for
                  // native type Order and unique name order1.
                  String xNativeType = JavaGeneratorHelper.getNativeType( xMessage.getCompoundType() );
                  buffer.append(indent());
                  buffer.append(xNativeType);
                  buffer.append(" ");
                  buffer.append(var);
                  buffer.append(" = new ");
                  buffer.append(xNativeType);
                  buffer.append("()");
                  buffer.append(";");
                  buffer.append(LS);
               }
            }
         }
         // An extra line separator separates the declarations from the code that follows.
         return buffer.toString() + LS;
      }

   //----------------------------------------
   // For the Loop Macro we do not call the child function directly,
   // but for each element in the data collection, we do the following
   //           1. Create a new instance of the execute wrapper to
   //              execute the child function
   //           2. Pass in the nth element of the list as the in
   //              parameter of the child function
   //           3. Execute the child function wrapper
   //
   public String getLoopMacroProxyGeneration() throws Exception
   {
      // Loop Macros do not use the getProxyBodyGeneration function
      if (xNavType != NAV_LOOP_MACRO) {
         // Non-loop navigators take the plain proxy body; getProxyBodyGeneration only calls back
         // here for loop macros, so the two never recurse into each other.
         return getProxyBodyGeneration();
      }
      else {
         StringBuffer ccomtCode = new StringBuffer( JavaGeneratorHelper.getCommentBlock( "Function definition - execute for " + getName() ) );

         StringBuffer buffer = new StringBuffer();
         
         // Construct the Constructor
         ccomtCode.append(JavaGeneratorHelper.getJavadocCommentBlock("Constructor", 70));
         buffer.append("public ");
         // The constructor name comes from getName() made valid, not from getJavaClassName().
         buffer.append(JavaGeneratorHelper.makeValidClassName(getName()));
         buffer.append("(String uuid, MQABCacheManager cacheManager) {");
         buffer.append(LS);
         buffer.append("   super( uuid, cacheManager );");
         buffer.append(LS);
         buffer.append("}");
         buffer.append(LS);
         buffer.append(LS);
         
         // Construct the execute() method
         buffer.append("public void execute() throws Exception {");
         buffer.append(LS);
         buffer.append(LS);
         buffer.append("   ");
         // The generated execute returns at once when no parameter has been set.
         buffer.append("if (parameter==null) {");
         buffer.append(LS);
         buffer.append("   ");
         buffer.append("   ");
         buffer.append("return;");
         buffer.append(LS);
         buffer.append("   ");
         buffer.append("}");
         buffer.append(LS);
         buffer.append(LS);

         // Check for an ErrorTerminal and generate the appropriate toplevel handler
         String handler = "";
         // Only the first ErrorTerminal is used. The handler text is placed after each loop body
         // execution: when the loop body ended on that terminal with a JavaTerminalException, the
         // generated code propagates it on this navigator's terminal of the same name, clears the
         // parameter and returns.
         NodeList nl = xComponentType.getElementsByTagName("ErrorTerminal");
         if (nl.getLength() > 0) {
            Element errort = (Element)nl.item(0);
            String errorName = errort.getAttribute("xmi.label");
            // The handler refers to the variable loopbody, so it is appended only in the branches
            // that declare it; the non-repeatable branch never uses it.
            handler = "         String outTerminal = loopbody.getOutputTerminal();" + LS + 
                      "   " + "   " + "   " + "if (\"" + errorName + "\".equals(outTerminal)) {" + LS +
                      "   " + "   " + "   " + "   " + "Object message = loopbody.getOutTerminal(\"" + errorName + "\").getMessage();" + LS +
                      "   " + "   " + "   " + "   " + "if (message instanceof JavaTerminalException) {" + LS + 
                      "   " + "   " + "   " + "   " + "   " + "cacheManager.getOutTerminal(getUUID() + \"." + errorName + "\").propogate( message );" + LS +
                      "   " + "   " + "   " + "   " + "   " + "parameter = null;" + LS +
                      "   " + "   " + "   " + "   " + "   " + "return;" + LS +
                      "   " + "   " + "   " + "   " + "}" + LS +
                      "   " + "   " + "   " + "}" + LS + LS;
         }
                                                                                       
         // Get the input Type representation
         Terminal inTerminal = xInputTerminals[0];
         // The root of the expanded message on the first input terminal decides the loop style; at
         // least one input terminal is required.
         TypeInstance inter = xGen.getExpandedMessage(inTerminal.getMessageInstance()).getRoot();
         
         JavaNavigatorComponent loopTarget = xLoopTarget;
         // Fully qualified adapter class of the loop target: its package, its Java class name and
         // the suffix "Adapter".
         String loopBodyAdapter = ((JavaLanguageNavigatorGenerator)xGen).getPackageName(loopTarget) + 
                                  "." + loopTarget.getJavaClassName() + "Adapter";
         // The loop target's first input terminal name is the key passed to setParameter for each
         // element.
         String ccomtParamName = loopTarget.getInputTerminals()[0].getName();
         switch (inter.getSrcLanguage()) {
            case SRC_LANG_UNKNOWN:
            case SRC_LANG_JAVA:
               // We need to test for repeatablity and either pass the entire list
               // or the next object in the list
               if (JavaGeneratorHelper.isRepeatable(inter)) {
                  // The cast type is the native type of the represented type; a name ending in
                  // "[]" selects indexed access.
                  String eleLevelType = JavaGeneratorHelper.getNativeType(inter.getRepresents());
                  buffer.append("   ");
                  buffer.append(eleLevelType);
                  buffer.append(" source = (");
                  buffer.append(eleLevelType);
                  buffer.append(")parameter.param;");
                  buffer.append(LS);
                  buffer.append("   ");
                  buffer.append("if (source != null) {");
                  buffer.append(LS);
                  buffer.append(LS);
                  buffer.append("   ");
                  buffer.append("   ");
                  buffer.append(loopBodyAdapter);
                  buffer.append(" loopbody = ");
                  buffer.append(LS);
                  buffer.append("   ");
                  buffer.append("   ");
                  buffer.append("   ");
                  buffer.append("new ");
                  buffer.append(loopBodyAdapter);
                  buffer.append("();");
                  buffer.append(LS);
                  buffer.append(LS);

                  // For an array type such as "Item[]" the generated loop runs i from 0 to
                  // source.length - 1 and passes source[i].
                  if (eleLevelType.endsWith("[]")) {
                  buffer.append("      ");
                  buffer.append("for (int i = 0; i < source.length; i++) {");
                  buffer.append(LS);
                  buffer.append(LS);
                  buffer.append("   ");
                  buffer.append("   ");
                  buffer.append("   ");
                  buffer.append("loopbody.setParameter(\"");
                  buffer.append(ccomtParamName);
                  buffer.append("\", source[i]);");
                  buffer.append(LS);
                  }
                  else {
                  // Any other repeatable type is walked with source.iterator(), and each i.next()
                  // is passed in turn.
                  buffer.append("      ");
                  buffer.append("for (Iterator i = source.iterator(); i.hasNext(); ) {");
                  buffer.append(LS);
                  buffer.append(LS);
                  buffer.append("   ");
                  buffer.append("   ");
                  buffer.append("   ");
                  buffer.append("loopbody.setParameter(\"");
                  buffer.append(ccomtParamName);
                  buffer.append("\", i.next());");
                  buffer.append(LS);
                  }
                  // One adapter instance is reused for every element, and each execution receives
                  // the cache manager's shared data context.
                  buffer.append("         ");
                  buffer.append("loopbody.execute(((Node_Navigator)cacheManager).getSharedDC());");
                  buffer.append(LS);
                  buffer.append(LS);
                  buffer.append(handler);
                  buffer.append("   ");
                  buffer.append("   ");
                  buffer.append("} // end for");
                  buffer.append(LS);
                  buffer.append(LS);
                  buffer.append("   ");
                  buffer.append("} // end if");
                  buffer.append(LS);
               }
               else {
                  // The input is not repeatable - just pass it on as received.
                  // It is either an Object or a Primitive
                  buffer.append("   ");
                  // The single execution uses the name microflow and has no error handler after
                  // it.
                  buffer.append(loopBodyAdapter);
                  buffer.append(" microflow = ");
                  buffer.append(LS);
                  buffer.append("   ");
                  buffer.append("   ");
                  buffer.append("new ");
                  buffer.append(loopBodyAdapter);
                  buffer.append("();");
                  buffer.append(LS);
                  buffer.append(LS);
                  buffer.append("   ");
                  buffer.append("microflow.setParameter(\"");
                  buffer.append(ccomtParamName);
                  buffer.append("\", parameter.param);");
                  buffer.append(LS);
                  buffer.append("   ");
                  buffer.append("microflow.execute(((Node_Navigator)cacheManager).getSharedDC());");
                  buffer.append(LS);
                  buffer.append(LS);
               }
               break;
            // For XML and OAG input the generated code enters the loop only when getElement finds
            // occurrence 1 of the XML name, runs the body, and repeats while getElementNext
            // succeeds, passing the same source reference each pass.
            case SRC_LANG_XML:    
            case SRC_LANG_OAG:
               String inEleType = JavaGeneratorHelper.getNativeType(inter.getRepresents());
               buffer.append("   ");
               buffer.append(inEleType);
               buffer.append(" source = (");
               buffer.append(inEleType);
               buffer.append(")parameter.param;");
               buffer.append(LS);
               
               buffer.append("   ");
               buffer.append("if ((source != null) && (");
               buffer.append("MQAOXMLIJ");
               buffer.append(".getElement(source, \"");
               // The XML name written into the generated call is the one the helper derives from
               // the root type instance.
               buffer.append(GeneratorHelper.getXMLName(inter));
               buffer.append("\", 1))) {");
               buffer.append(LS);

               buffer.append(LS);
               buffer.append("   ");
               buffer.append("   ");
               buffer.append(loopBodyAdapter);
               buffer.append(" loopbody = ");
               buffer.append(LS);
               buffer.append("   ");
               buffer.append("   ");
               buffer.append("   ");
               buffer.append("new ");
               buffer.append(loopBodyAdapter);
               buffer.append("();");
               buffer.append(LS);
               buffer.append(LS);
               buffer.append("   ");
               buffer.append("   ");
               buffer.append("do {");
               buffer.append(LS);
               buffer.append(LS);
               buffer.append("   ");
               buffer.append("   ");
               buffer.append("   ");
               buffer.append("loopbody.setParameter(\"");
               buffer.append(ccomtParamName);
               buffer.append("\", source);");
               buffer.append(LS);
               buffer.append("   ");
               buffer.append("   ");
               buffer.append("   ");
               buffer.append("loopbody.execute(((Node_Navigator)cacheManager).getSharedDC());");
               buffer.append(LS);
               buffer.append(LS);
               buffer.append(handler);
               buffer.append("   ");
               buffer.append("   ");
               buffer.append("} while (");
               buffer.append("MQAOXMLIJ");
               buffer.append(".getElementNext(source, \"");
               buffer.append(GeneratorHelper.getXMLName(inter));
               buffer.append("\"));");
               buffer.append(LS);
               buffer.append(LS);
               buffer.append("   ");
               buffer.append("} // end if");
               buffer.append(LS);
               
               break;
            // Other languages generate no loop; the parameter is still propagated below.
            default:
               break;
         }

         // After the loop the original parameter.param, not any loop body output, is propagated on
         // the first output terminal, so at least one output terminal is required.
         buffer.append("   ");
         buffer.append("cacheManager.getOutTerminal(getUUID() + \"");
         buffer.append(".");
         buffer.append(getOutputTerminals()[0].getName());
         buffer.append("\").propogate( parameter.param );");
         buffer.append(LS);
         buffer.append("   ");
         // Clearing the parameter releases the input once the generated execute has finished with
         // it.
         buffer.append("parameter = null;");
         buffer.append(LS);
         buffer.append(LS);

         buffer.append("} // End of public void execute()" + LS);
         ccomtCode.append( buffer.toString() );

         return ccomtCode.toString();
      }
   }
   
   //----------------------------------------

   // Conditional return of a code fragment.
   // When we are a LoopMacro we return the empty String
   // as the user written code is stored in the target of the
   // LoopMacro
   public String getNavigatorBody() throws Exception
      {
         StringBuffer buffer;
         // A loop macro has no body of its own, since the user code sits in its loop target.
         if (xNavType == NAV_LOOP_MACRO) {
            return "";
         }

         buffer = new StringBuffer();
         // Declarations come first because they rename the message instances that the path code
         // then refers to.
         buffer.append(getLocalVariablesDecl());

         // Entry and exit trace calls wrap the generated path code.
         buffer.append(JavaGeneratorHelper.getEntryTrace( "AQMAdapterLocals->traceClient", getFunctionName() + "()","   "));
         buffer.append(getPathGeneration());
         buffer.append(JavaGeneratorHelper.getExitTrace( "AQMAdapterLocals->traceClient", getFunctionName() + "()","   "));

         return buffer.toString();
      }

   //----------------------------------------

   public String getNavigatorBodyPrefix()
      {
         if (xNavType == NAV_LOOP_MACRO) {
            return "";
         }

         StringBuffer buffer = new StringBuffer();
         // Header comment, declaration and opening brace; getNavigatorBody and
         // getNavigatorBodySuffix supply the rest of the function.
         buffer.append(JavaGeneratorHelper.getCommentBlock( "Function Definition for Navigator <" + xComponentType.getAttribute( "xmi.label" ) + ">" ));
         buffer.append(getBaseDeclaration());
         buffer.append(" {");
         buffer.append(LS);
         buffer.append(LS);
         return buffer.toString();
      }

   //----------------------------------------

   public String getNavigatorBodySuffix()
      {
         if (xNavType == NAV_LOOP_MACRO) {
            return "";
         }
         // Closes the brace opened by getNavigatorBodyPrefix.
         return "} /* end of Navigator Function " + getName() + " */ " + LS + LS;
      }

   //----------------------------------------
   // Get the code fragment, executed in the
   // Proxy function that executes the Navigator.
   // This is where we really "combine" the Terminals of the
   // Navigator with the Operation.  This is what generates the
   // call that initiates the behaviour of the proxy from the
   // perspective of the Navigator.
   public String getNavigatorCall() throws Exception
      {
         StringBuffer buffer;
         // For a loop macro the call site becomes a loop that calls the loop target's function
         // once per element of the data collection.
         if (xNavType == NAV_LOOP_MACRO) {
            // Generate a call to the graph below and pass in
            // the payload
            buffer = new StringBuffer();

            // The data collection is the runtime variable of parameter 0, the first input
            // terminal's message instance.
            MessageInstance dataCollectionMI = xParameters[0].getRuntimeInstanceVariable();
            MessageInstance xOutMI = null;
            TypeInstance topLevelRep = xGen.getExpandedMessage(dataCollectionMI).getRoot();
            // Get the Loop Body expression
            switch (topLevelRep.getSrcLanguage()) {
               // For C-style data the loop runs while the collection expression is not NULL.
               case SRC_LANG_C :
                  String dataCollVarName=dataCollectionMI.getName();

                  // Review the MessageType to see if it is a linked list.
                  System.out.println(GenerateAdapterGenConstants.LS +
                                     GenerateAdapterGenConstants.LS +
                                     "!!!!!! Navigator MessageType = <" +
                                     dataCollectionMI.getMessageType().getAttribute("xmi.label") + ">" +
                                     GenerateAdapterGenConstants.LS +
                                     "!!!!!! Navigator CompoundType = <" +
                                     dataCollectionMI.getCompoundType().getAttribute("xmi.label") + ">" +
                                     GenerateAdapterGenConstants.LS);
                  // When both the message type and compound type labels end in "LinkedList", the
                  // condition dereferences the current node; for a collection named list it
                  // becomes "*list->current != NULL".
                  if (dataCollectionMI.getMessageType().getAttribute("xmi.label").endsWith("LinkedList")
                      && dataCollectionMI.getCompoundType().getAttribute("xmi.label").endsWith("LinkedList"))
                  {
                        dataCollVarName = "*" + dataCollVarName + "->current";
                  }
                  buffer.append(indent());
                  buffer.append("/* Loop Macro <");
                  buffer.append(getName());
                  buffer.append("> */");
                  buffer.append(LS);
                  buffer.append(indent());
                  buffer.append("while (");
                  buffer.append(dataCollVarName);
                  buffer.append(" != NULL) {");
                  buffer.append(LS);
                  buffer.append(LS);
                  // Each branch pairs incrementIndent and decrementIndent, once in this branch and
                  // twice in the XML branch, so indent() returns to its starting level after the
                  // fragment.
                  incrementIndent();
                  buffer.append(indent());
                  // The loop target's function receives AQMAdapterLocals and the collection
                  // variable on the next line.
                  buffer.append(xLoopTarget.getFunctionName());

                  buffer.append("(");
                     // add the MQAB parameters to the function call
                  buffer.append("AQMAdapterLocals");
                  buffer.append(", ");
                  buffer.append(LS);
                  buffer.append(indent());
                  buffer.append("   ");
                  buffer.append("   ");
                  buffer.append(dataCollectionMI.getName());
                  buffer.append(");");
                  buffer.append(LS);
                  buffer.append(LS);
                  decrementIndent();
                  buffer.append(indent());
                  buffer.append("} /* End of Loop Macro <");
                  buffer.append(getName());
                  buffer.append("> */");
                  buffer.append(LS);
                  buffer.append(LS);
               break;
               case SRC_LANG_XML:
               case SRC_LANG_OAG:
                  // When no XML name is given, the compound type label is used with everything
                  // from the first "_type" removed, so "Order_type" becomes "Order".
                  String xmlName = GeneratorHelper.getXMLName(dataCollectionMI.getCompoundType());
                  if (xmlName == null || "".equals(xmlName)) {
                     xmlName = dataCollectionMI.getCompoundType().getAttribute("xmi.label");
                     if (xmlName.endsWith("_type")) {
                        xmlName = xmlName.substring(0,xmlName.indexOf("_type"));
                     }
                  }
                  buffer.append(indent());
                  buffer.append("/* Loop Macro <");
                  buffer.append(getName());
                  buffer.append("> */");
                  buffer.append(LS);
                  buffer.append(indent());
                  buffer.append("{");
                  buffer.append(LS);
                  incrementIndent();
                  buffer.append(indent());
                  // Occurrences are counted from 1; the post-increment in the condition asks for
                  // occurrence 1, then 2, then 3, until the lookup fails.
                  buffer.append("int index = 1;");
                  buffer.append(LS);
                  buffer.append(indent());
                  buffer.append("while (");
                  buffer.append("MQAOXMLIJ");
                  buffer.append(".getElementWithOccurrence(");
                  buffer.append(dataCollectionMI.getName());
                  buffer.append(", \"");
                  buffer.append(xmlName);
                  buffer.append("\", index++)) {");
                  buffer.append(LS);
                  buffer.append(LS);
                  incrementIndent();
                  buffer.append(indent());
                  buffer.append(xLoopTarget.getFunctionName());
                  buffer.append("(");
                  // add the MQAB parameters to the function call
                  buffer.append("AQMAdapterLocals");
                  buffer.append(", ");
                  buffer.append(LS);
                  buffer.append(indent());
                  buffer.append("   ");
                  buffer.append("   ");
                  buffer.append(dataCollectionMI.getName());
                  buffer.append(");");
                  buffer.append(LS);
                  buffer.append(LS);
                  buffer.append(indent());
                  // After each call the collection is moved back up with "->up(" before the next
                  // occurrence is requested.
                  buffer.append(dataCollectionMI.getName());
                  buffer.append("->up(");
                  buffer.append(dataCollectionMI.getName());
                  buffer.append(");");
                  buffer.append(LS);
                  buffer.append(LS);
                  decrementIndent();
                  buffer.append(indent());
                  buffer.append("} /* end while */");
                  buffer.append(LS);
                  decrementIndent();
                  buffer.append(indent());
                  buffer.append("} /* End of Loop Macro <");
                  buffer.append(getName());
                  buffer.append("> */");
                  buffer.append(LS);
                  buffer.append(LS);
               break;
               // Other source languages, including Java, yield an empty call fragment.
               default :
               break;
            } // switch on the source language
            return buffer.toString();
         }

         // Not loop macro
         String xParameterStrings[] = new String[ xParameters.length ];
         buffer = new StringBuffer();

         // Non-loop calls pass each parameter's runtime variable name in parameter order, one per
         // line after the first, e.g. "name(a,", then "b);" indented six spaces.
         for ( int i = 0; i < xParameters.length; i++ )
         {
            buffer.append( xParameters[ i ].getRuntimeInstanceVariable().getName() );
            if ( i != xParameters.length -1 )
            {
               buffer.append( ", " + LS + indent() + "   " + "   " );
            }
         }
         return indent() + getFunctionName() + "(" + buffer.toString() + ")" + ";" + LS + LS;
      }

   //----------------------------------------

   public String getNavigatorCallPrefix()
      {
         // No prefix is needed around a navigator call.
         return "";
      }

   //----------------------------------------

   public String getNavigatorCallSuffix()
      {
         // No suffix is needed around a navigator call.
         return "";
      }

   //----------------------------------------

   // Special for the LoopMacro
   public String getProxyBodyGeneration() throws Exception
      {
         // Loop macros use their own execute body instead of the adapter delegation built below.
         if (xNavType == NAV_LOOP_MACRO) {
            return getLoopMacroProxyGeneration();
         }

         StringBuffer ccomtCode = new StringBuffer( JavaGeneratorHelper.getCommentBlock( "Function definition - execute for " + getName() ) );
         StringBuffer buffer = new StringBuffer();
         
         // Construct the Constructor
         ccomtCode.append(JavaGeneratorHelper.getJavadocCommentBlock("Constructor", 70));
         buffer.append("public ");
         buffer.append(JavaGeneratorHelper.makeValidClassName(getName()));
         buffer.append("(String uuid, MQABCacheManager cacheManager) {");
         buffer.append(LS);
         buffer.append("   super( uuid, cacheManager );");
         buffer.append(LS);
         buffer.append("}");
         buffer.append(LS);
         buffer.append(LS);
         
         // Get the fully qualified name of the adapter component 
         String adapterClass = ((JavaLanguageNavigatorGenerator)xGen).getPackageName(this) + "." +
                               getJavaClassName() + "Adapter";
         
         // Construct the execute() method
         buffer.append("public void execute() throws Exception {");
         buffer.append(LS);
         buffer.append(LS);
         buffer.append("   ");
         buffer.append("if (parameter==null) {");
         buffer.append(LS);
         buffer.append("   ");
         buffer.append("   ");
         buffer.append("return;");
         buffer.append(LS);
         buffer.append("   ");
         buffer.append("}");
         buffer.append(LS);
         buffer.append(LS);
         buffer.append("   ");
         // The generated code takes the terminal name from parameter.uuid as the text after its
         // last '.', or the whole uuid when it has no dot; "abc.InTerm" gives "InTerm".
         buffer.append("String term = ((parameter.uuid.indexOf(\".\") != -1) ?");
         buffer.append(LS);
         buffer.append("   ");
         buffer.append("   ");
         buffer.append("parameter.uuid.substring(parameter.uuid.lastIndexOf('.') + 1) : parameter.uuid);");
         buffer.append(LS);
         buffer.append("   ");
         // A fresh adapter of this component's own generated Adapter class is created for each
         // execution.
         buffer.append(adapterClass);
         buffer.append(" adapter = new ");
         buffer.append(adapterClass);
         buffer.append("();");
         buffer.append(LS);
         buffer.append("   ");
         // The parameter is set under the derived terminal name, then the adapter runs with the
         // shared data context.
         buffer.append("adapter.setParameter(term, parameter.param);");
         buffer.append(LS);
         buffer.append("   ");
         buffer.append("adapter.execute(((Node_Navigator)cacheManager).getSharedDC());");
         buffer.append(LS);
         buffer.append("   ");
         // The adapter's output is propagated on this navigator's terminal named by the adapter's
         // chosen output terminal, appended to this navigator's uuid.
         buffer.append("cacheManager.getOutTerminal(getUUID() + \".\" + adapter.getOutputTerminal()).propogate( adapter.getOutput(false) );");
         buffer.append(LS);
         buffer.append("   ");
         buffer.append("parameter = null;");
         buffer.append(LS);
         buffer.append(LS);

         buffer.append("} // End of public void execute()" + LS);

         ccomtCode.append( buffer.toString() );
         return ccomtCode.toString();
      }

   //----------------------------------------

   public void setJavaClassName(String name) {
      // Assigning here bypasses the unique-name registration done lazily in getJavaClassName.
      xJavaClassName = name;
   }
}
