/*
 * Generates a transaction call statement for a model component. The constructor loads the
 * component through the base class and resolves its transaction reference. defineParameters then
 * checks that the input, output and any incoming data or control message share one compound type,
 * and links their runtime instances. getInlineGeneration joins the prefix, call and suffix text.
 * defineParameters must run before getInlineGeneration, because the call text reads the parameter
 * that it stores in xParameters.
 */
package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClassComponent extends AdapterComponent
  implements AdapterComponentInterface {

  static private final String copyright = "Licensed Material - Property of Example Corp. \nMQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Class label written into the generated comment line by getCommandPrefix.
   */
  private static final String CLASS_NAME = "ClassComponent";
  protected Element xTransactionElement = null;

  public ClassComponent(AdapterGenerator gen, Element instance)
    throws Exception {
    super(gen, instance);

    NodeList nodes = xComponentType.getElementsByTagName(
      "MRTransactionRef");
    // Only the first MRTransactionRef under the component type is resolved. Its xmi.label later
    // becomes the called name in getCommandCall.
    xTransactionElement =
      xGen.getModel().resolveReference((Element) nodes.item(0));
  }

  /**
   * Defines the single parameter of this component: the message of its input
   * terminal. The output message, and the incoming data or control message,
   * are linked to it for use at runtime.
   */
  public void defineParameters() {

    xParameters = new MessageInstance[1];
    // Only terminal 0 on each side is used, so the type must declare at least one input and one
    // output terminal, or indexing fails.
    Terminal input = getInputTerminals()[0];

    MessageInstance inputResponseMsg = input.getMessageInstance();
    inputResponseMsg.setType((byte) 3);

    MessageInstance outputResponseMsg = getOutputTerminals()[0].getMessageInstance();
    outputResponseMsg.setType((byte) 3);

    // Any mismatch between input and output compound types stops generation with message 7307.
    if (inputResponseMsg.getCompoundType() !=
        outputResponseMsg.getCompoundType()) {
      throw new ToolsModelException(this.xExceptionMessage.getNLSMessage(
      "AQM_CLAG_GEN_7307",
        new Object[] {
          TagNamesBundle.getInstance().getString("CommandFC"),
          xComponentType.getAttribute("xmi.label")
      }));
    }

    // The output message takes its layout and name from the input message.
    outputResponseMsg.setUseAtRuntime(inputResponseMsg);
    xParameters[0] = inputResponseMsg;

    Vector dataIn = input.getDataConnections();
    if (dataIn.size() > 0) {
      // A data link is taken in preference to a control link, and only one data link is allowed;
      // two or more raise 7319.
      if (dataIn.size() > 1)
      throw new ToolsModelException(this.xExceptionMessage.getNLSMessage(
      "AQM_CLAG_GEN_7319",
        new Object[] {
          TagNamesBundle.getInstance().getString("CommandFC"),
          xComponentType.getAttribute("xmi.label")
      }));

      Terminal controlIn = (Terminal)dataIn.firstElement();
      MessageInstance inDataMsg = controlIn.getMessageInstance();
      if (inputResponseMsg.getCompoundType() !=
          inDataMsg.getCompoundType()) {
        throw new ToolsModelException(this.xExceptionMessage.getNLSMessage(
        "AQM_CLAG_GEN_7320",
          new Object[] {
            TagNamesBundle.getInstance().getString("CommandFC"),
            xComponentType.getAttribute("xmi.label"),
            "Data"
        }));
      }
      // The input message now resolves at runtime to the data source's message, so the output,
      // which is linked to the input, follows the same chain.
      inputResponseMsg.setUseAtRuntime(inDataMsg);

    } else {
      Vector controlDataIn = input.getInConnections();
      // With no data link, a control link is used only when there is exactly one incoming
      // connection; zero or several leave the input message unlinked.
      if (controlDataIn.size() != 1)
        return;

      // Get the source terminal of the single connection into the input
      // terminal.
      Terminal controlIn = ((ComponentConnection)controlDataIn.firstElement()).getSource();

      // Get the associated MessageInstance and assign attributes.
      MessageInstance controlMsg = controlIn.getMessageInstance();
      // A source terminal without a message leaves the input unlinked instead of failing.
      if (controlMsg != null) {
        if (inputResponseMsg.getCompoundType() !=
            controlMsg.getCompoundType()) {
          throw new ToolsModelException(this.xExceptionMessage.getNLSMessage(
          "AQM_CLAG_GEN_7320",
            new Object[] {
              TagNamesBundle.getInstance().getString("CommandFC"),
              xComponentType.getAttribute("xmi.label"),
              "Control"
          }));
        }

        // The input message takes its layout and name from the control
        // message.
        inputResponseMsg.setUseAtRuntime(controlMsg);
      }

    }

  }

  public String getCommandCall() {

    // This is null until defineParameters has run, since the base class starts xParameters as
    // null.
    MessageInstance inputMsg = xParameters[0];

    // For transaction label T and runtime variable v, this yields indent + "call T(v)" and two
    // line separators, leaving a blank line after each call.
    return new StringBuffer(String.valueOf(indent())).append("call ").
      append(xTransactionElement.getAttribute("xmi.label")).
      append("(").append(inputMsg.getRuntimeInstanceVariable().getName()).
      append(")").append(GenerateAdapterGenConstants.LS).append(
      GenerateAdapterGenConstants.LS).
      toString();
  }

  public String getCommandPrefix() {
    // For a component named X, this yields indent + "// ClassComponent::X" and a line separator.
    return new StringBuffer(String.valueOf(indent())).append("// ").
      append(CLASS_NAME).append("::").append(getName()).
      append(GenerateAdapterGenConstants.LS).toString();
  }

  public String getCommandSuffix() {
    return "";
  }

  /**
   * The connection argument is ignored, so the same text is produced whichever path reaches this
   * component.
   */
  public String getInlineGeneration(ComponentConnection conn) {

    return new StringBuffer(String.valueOf(getCommandPrefix())).
      append(getCommandCall()).
      append(getCommandSuffix()).toString();
  }

  public Element getTransaction() {
    return xTransactionElement;
  }
}
