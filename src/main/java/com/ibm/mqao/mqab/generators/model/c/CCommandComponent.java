package com.ibm.mqao.mqab.generators.model.c;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.MQAOFormat;
import com.ibm.mqao.mqab.generators.c.CGeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.c.GenerateCLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.model.CommandComponent;
import com.ibm.mqao.mqab.generators.model.MessageInstance;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class provides additional logic for the specific C language adapter
 * generation for a commandComponent
 *
 */

public class CCommandComponent extends CommandComponent
                               implements GenerateCLanguageAdapterGenConstants {
   //
   // Defines the copyright when written to a stream
   //
   private final static String copyright = "Licensed Material - Property of Example Corp. \nAdapter Builder Version 1.0\n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
   //
   // The message variable associated with this command.
   // Do not access directly from methods. Call accessor.
   //
   String xVariable = null;

   //
   // The C variable destination of the command return value (may be an empty string).
   // This value is set by the defineParameters method.
   //
   String xReturn = "";

   //
   // The c language expression referencing the command parameters
   // This array is set by the defineParameters method.
   //
   String[] xParms = null;

  /**
   * The default constructor for this class
   * @param generator          The AdapterGenerator instance that is executing this method
   * @param componentType      The xmi data for the component type for this component
   */
  public CCommandComponent(AdapterGenerator generator, Element componentType)
                             throws Exception {
    super(generator, componentType);

    // Determine if we have to include the specific ENA
    // access support (AQMENAC).  If this is one of the EIB commands,
    // we have to make sure the AQMENAC.h is included so that
    // we have the EIB structures defined.
    String uuid = xComponentType.getAttribute("xmi.uuid");
    if (uuid.equals("ComIbmMQAOSendMessage") ||
        uuid.equals("ComIbmMQAOSendRequestResponse") ||
        uuid.equals("ComIbmMQAOBegin") ||
        uuid.equals("ComIbmMQAOCommit") ||
        uuid.equals("ComIbmMQAORollback")) {
       CLanguageAdapterGenerator lGen = (CLanguageAdapterGenerator)generator;
       lGen.setENAIncluded();
    }

    // The name of the transaction element must already be unique;
    // otherwise it is reported as an error.
    String lname = xTransactionElement.getAttribute("xmi.label");
    if (!lname.equals(generator.addUniqueName(lname, xComponentType))) {
      throw new ToolsModelException(
        xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7303",
                                        new Object[]{
                                           lname
                                        }));
    }

  }

  /**
   * Defines the parameters of the C command
   */
  public void defineParameters() {
    super.defineParameters();

    //The command component should have only one instance variable which is
    //provided as a local parameter
    Element type = xParameters[0].getCompoundType();
    Element returnParm = null;

    // Go through the list of type members, count up how many fields are
    // parameters that need to be passed in to the command component
    // function call.
    NodeList nodes = type.getElementsByTagName("MRTypeMember");
    int maxParm = nodes.getLength();
    int numParms = maxParm;
    if (maxParm == 0) {
       // With no type members there is nothing to pass, so the array is left empty rather than
       // null and getCommandCall emits a call with no arguments.
       xParms = new String[0];
       return;
    }

    // First, determine how many parameters here are inputs or outputs.
    // If a parameter is marked as a return value, it is used as the value
    // returned by the function. (All other parameters are passed in as
    // arguments.)  Only the first return value is taken.
    for (int ix = 0; ix < maxParm; ix++) {
      String stype = CGeneratorHelper.getParameterDirection((Element)nodes.item(ix));
      if (stype.equals("Return Value")) {
         numParms--;
         returnParm = (Element)nodes.item(ix);
         break;
      }
    }
    // Sized to the member count minus the single return value, so every non-return member fills
    // exactly one slot in the loop below.
    xParms = new String[numParms];

    // Now we start building a list of struct and element xmi pairs which will
    // be needed to determine the access for the command parameters.
    Element[] pairs = new Element[4];
    // The "<0>" token is filled in later by MQAOFormat with the command variable name, which is
    // only known when getCommandCall runs.
    String start = "<0>";  // Placeholder for the command variable
    pairs[0] = xTransactionElement;
    pairs[1] = xParameters[0].getMessageType();
    int ixParm = 0;
    for (int ix = 0; ix < maxParm; ix++) {
      pairs[2] = (Element)nodes.item(ix);
      pairs[3] = GeneratorHelper.resolveTypeMember(xModel, pairs[2]);
      int numPtrs = CGeneratorHelper.getNumOfPointers(pairs[2]);
      String sget = CGeneratorHelper.getCAccess(xModel, pairs, numPtrs, start);
      // The identity compare matches only the first return member found above; every other member,
      // even a later "Return Value", becomes an argument in member order.
      if (pairs[2] != returnParm) {
        xParms[ixParm++] = sget;
      } else {
        // Stored with a trailing " = " so getCommandCall can prefix the call with it directly;
        // when there is no return value it stays "" and the call is a bare statement.
        xReturn =  sget + " = ";
      }
    }

  }

  /**
   * Creates the code to invoke the command call.
   * Note that guard condition checking is done by the
   * code in CDecisionComponent.getPathCode
   *
   * @return A string of the code to invoke the generate the actual match call
   */
  public String getCommandCall() {
     StringBuffer partial = new StringBuffer(2000);
     boolean doElseTest = false;
     Object[] args = new Object[1];
     args[0] = getVariable();
     MQAOFormat m = new MQAOFormat();

     // Allocate the message structure to be passed as the command parameter.
     if (!"".equals(getVariable())) {
       MessageInstance msgInst = xParameters[0].getRuntimeInstanceVariable();
       CStructure cstrTemp = (CStructure)((CLanguageAdapterGenerator)xGen).getCStructures().get(msgInst.getCompoundType());
       String cType = cstrTemp.getFullName();
       Object[] locals = new Object[4];
       locals[0] = indent();  // comment indent
       locals[1] = "   ";   // normal indent
       locals[2] = getVariable();
       locals[3] = cType;
       String partTemp = CGeneratorHelper.getCLanguageCodeString("MESSAGEALLOC", locals);
       partial.append(partTemp).append(GenerateAdapterGenConstants.LS);
     }

     // Open a code block so that the command call is skipped if the
     // command parameter is NULL.
     if (!"".equals(getVariable())) {
        partial.append(indent());
        // The call and the return handling run only when the allocation produced a non-null
        // pointer; the block is closed at the end when doElseTest is set.
        partial.append("if (").append(getVariable()).append(" != NULL) { ").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS);
        incrementIndent();
        doElseTest = true;
     }

     // The runtime and ENA structures are copied into the message before the call so the command
     // sees them as inputs.
     partial.append(setMQAKTypes());

     // Build the command call; long call lines put the parameters on
     // the following lines.
     String currentLine = indent() + m.format(xReturn, args) + xTransactionElement.getAttribute("xmi.label") + "(";
     String lineNeedIndent = "";
     String spaces = "";
     partial.append(currentLine);
     // For a call line over 50 characters the arguments go on their own lines, indented three
     // spaces past the current indent; otherwise they line up under the first argument, just after
     // the opening parenthesis.
     if (currentLine.length() > 50) {
       lineNeedIndent = indent();
       spaces = GeneratorHelper.padString("", lineNeedIndent.length() + "   ".length(), ' ');
       partial.append (GenerateAdapterGenConstants.LS + spaces);
     } else {
       spaces = GeneratorHelper.padString("", currentLine.length(), ' ');
     };

     for (int ix = 0; ix < xParms.length; ix++) {
          partial.append(m.format(xParms[ix], args));
          if (ix < xParms.length -1) {
             partial.append(", " + GenerateAdapterGenConstants.LS + spaces);
          }
     }
     partial.append(");" + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);

     //Get the return type object resolved
     String returnString = getReturnCStructure();
     // Returned memory is registered with the stack only when _RETURN is non-null, and the stack
     // local is declared just for that block.
     if (!"".equals(returnString)) {
       partial.append(indent());
       partial.append("if (").append(getVariable()).append("->_RETURN != NULL) {").append(GenerateAdapterGenConstants.LS);

       //Declare and initialize of stack variable used by setter methods
       partial.append(indent() + indent());
       partial.append("AQMSTACK * stack = AQMAdapterLocals->stack;").append(GenerateAdapterGenConstants.LS);

       partial.append(indent() + indent());
       partial.append(returnString);
       partial.append(indent());
       partial.append("}").append(GenerateAdapterGenConstants.LS);
     }
     // Indent is decremented before the closing brace so it lines up with the matching "if".
     if (doElseTest) {
       decrementIndent();
       partial.append(indent()).append ("} /* end if */").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS);
     }

     return partial.toString();
  }

  /**
   * Creates the command prefix code
   * @return  An empty string for C commands
   */
  public String getCommandPrefix() {
     return "";
  }

  /**
   * Creates the command suffix code
   * @return  An empty string for C commands
   */
  public String getCommandSuffix() {
     return "";
  }

  /**
   * Creates the code that adds the memory returned by the command call
   * to the managed memory of the AQM stack.  If the return value is a
   * structure, the structure's managed memory call is used; if it is a
   * single pointer, the pointer itself is added.  Otherwise an empty
   * string is returned.
   *
   * @return A string containing the generated code, or an empty string
   */
  public String getReturnCStructure() {
    StringBuffer result = new StringBuffer();
    // Only the first "Return Value" member is looked at, matching defineParameters; later ones are
    // ignored.
    if (xParameters.length > 0) {
      Element msgType = xParameters[0].getCompoundType();
      NodeList nodes = msgType.getElementsByTagName("MRTypeMember");
      for (int ix = 0; ix < nodes.getLength(); ix++) {
        Element typeMember = (Element)nodes.item(ix);
        String stype = CGeneratorHelper.getParameterDirection(typeMember);
        if (stype.equals("Return Value")) {

          // Resolve the return type and see whether it is a structure.
          Element tableType = GeneratorHelper.resolveTypeMember(xModel, typeMember);
          NodeList emxNodes = tableType.getElementsByTagName("MRCompoundRef");

          // A compound reference means the return is a structure, which has its own managed memory
          // call; a scalar return is registered only when it is exactly one pointer, and other
          // pointer depths add nothing.
          if (emxNodes.getLength() > 0) {
            // The type resolved to a structure.
            Element lref = xModel.resolveReference((Element)emxNodes.item(0));
            CStructure cstrTemp = (CStructure)((CLanguageAdapterGenerator)xGen).getCStructures().get(lref);
            // Add the allocated memory to the memory managed stack
            String val = getVariable() + "->_RETURN";
            String mgdMem = cstrTemp.getAddManagedMemFunctionCall(val);
            result.append(mgdMem);
          } else {
            // Only a single pointer return value is added to managed memory
            int numOfPointers = CGeneratorHelper.getNumOfPointers(typeMember);
            if (numOfPointers == 1) {
              result.append("stack->addManagedMem(stack, ");
              result.append(getVariable());
              result.append("->_RETURN);");
              result.append(GenerateAdapterGenConstants.LS);
            }
          }
          break;
        }
      }
    }
    return result.toString();
  }

  /**
   * Returns the name of the variable for this command
   * @return The name of the command variable (the command parameter)
   */
  public String getVariable() {
    // Resolved once and cached; this assumes xParameters has at least one entry by the time it is
    // first called.
    if (xVariable == null) {
     xVariable = xParameters[0].getRuntimeInstanceVariable().getName();
    }
    return xVariable;
  }

  // This method sets the MQA types for input MQA types
  public String setMQAKTypes() {

     // Build a list of struct and element xmi pairs which will be needed
     // to determine the access for each member of the message structure.
     Element type = xParameters[0].getCompoundType();
     Element returnParm = null;

     // Go through the list of type members and assign the runtime
     // structures to the members that refer to them.
     NodeList nodes = type.getElementsByTagName("MRTypeMember");
     int maxParm = nodes.getLength();
     if (maxParm == 0) {
        return "";
     }
     StringBuffer bufferForReturn =  new StringBuffer();
     Element[] pairs = new Element[4];
     String start = getVariable();
     pairs[0] = xTransactionElement;
     pairs[1] = xParameters[0].getMessageType();

     for (int ix = 0; ix < maxParm; ix++) {
        Element parmElement = (Element)nodes.item(ix);
        String stype = CGeneratorHelper.getParameterDirection((Element)nodes.item(ix));
        if (!stype.equals("Return Value")) {
          Element tempElementForErrorPathsetMQAKTypes = GeneratorHelper.resolveTypeMember(xModel, parmElement);
          String tempString = CGeneratorHelper.getNativeType(tempElementForErrorPathsetMQAKTypes);
          tempString = tempString.trim();
          // Only members whose native type is "struct ... AQMrt" or "struct ... AQMENAC" are
          // filled; other structures are left alone.
          if (tempString.startsWith("struct")) {
            String val = null;
            String structName = null;
            if (tempString.endsWith(" AQMrt")) {
              val = "AQMAdapterLocals->rt";
              structName = "AQMRT";
            } else if (tempString.endsWith(" AQMENAC")) {
              val = "AQMAdapterLocals->enaC";
              structName = "AQMENAC";
            }
            if (val != null) {
              pairs[2] = (Element)nodes.item(ix);
              pairs[3] = GeneratorHelper.resolveTypeMember(xModel, pairs[2]);
              int numPtrs = CGeneratorHelper.getNumOfPointers(pairs[2]);
              // The access is built with one pointer level, so an embedded structure (no pointers)
              // is filled by memcpy of the whole struct, while a pointer member is just pointed at
              // the adapter's local copy.
              String sget = CGeneratorHelper.getCAccess(xModel, pairs, 1, start);
              if (numPtrs == 0) {
                bufferForReturn.append(indent());
                bufferForReturn.append("memcpy(").append(sget).append(", ").append(val).append(", sizeof(").append(structName).append("));").append(GenerateAdapterGenConstants.LS);
              } else {
                bufferForReturn.append(indent());
                bufferForReturn.append(sget).append(" = ").append(val).append(";").append(GenerateAdapterGenConstants.LS);
              }
            }
          }
        }
     }
     // A blank line is added only when something was generated, so commands with no runtime
     // members add no empty lines.
     if (bufferForReturn.length() > 0) {
      bufferForReturn.append (GenerateAdapterGenConstants.LS);
     }
     return bufferForReturn.toString();
  }

}
