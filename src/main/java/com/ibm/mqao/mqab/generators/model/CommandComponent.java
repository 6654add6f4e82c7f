package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CommandComponent extends AdapterComponent implements AdapterComponentInterface
{
  static private final String  CLASS_NAME = "CommandComponent";

  protected Element  xTransactionElement  = null;


  // Constructor  ===========================================================

  /**
   * Constructor - Creates a <code>CommandComponent</code>
   *
   * @param generator  the generator to which to attach this node
   * @param componentType  the XMI representation of the command node in the
   *              model
   */

  public CommandComponent(AdapterGenerator generator, Element componentType) throws Exception
  {
    super(generator, componentType);

    // Get the transaction associated with this command component
    NodeList transactions = xComponentType.getElementsByTagName("MRTransactionRef");
    // Only the first MRTransactionRef element is resolved; a command type with no such element
    // passes null to resolveReference.
    xTransactionElement = xGen.getModel().resolveReference((Element)transactions.item(0));
  }

  /**
   * Defines the parameters of the adapter component. UowOut/In, Data In/Out to the component 
   * must have the same message type. Inferred information match as well.
   *
   * @throws ToolsModelException the message types of the connections do not match
   */

  public void defineParameters()
  {
    // The component exposes a single parameter, the message instance of its first input terminal,
    // which is shared with its output.
    xParameters = new MessageInstance[1];

    // Get Input/Output Terminals
    Terminal inTerminal = getInputTerminals()[0];
    MessageInstance paramInstance = inTerminal.getMessageInstance();
    // Both terminals' instances are given type 3 before their compound types are compared.
    paramInstance.setType((byte) 3);
    MessageInstance outParamInstance = getOutputTerminals()[0].getMessageInstance();
    outParamInstance.setType((byte) 3);

    // Input/Output types must be the same
    if (paramInstance.getCompoundType() != outParamInstance.getCompoundType())
      throw new ToolsModelException(
        xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7307", 
                            new Object[]{TagNamesBundle.getInstance().getString("CommandFC"), 
                                         xComponentType.getAttribute("xmi.label")}));
    
    // The output instance is redirected to the input instance at run time, so the call reads and
    // writes one variable.
    outParamInstance.setUseAtRuntime(paramInstance);
    xParameters[0] = paramInstance;

    // We can receive extra control and data, which must be the same msg type, and we use them.
    Vector terminals = inTerminal.getDataConnections();
    // A data connection takes precedence; the control connection is consulted only when there are
    // none.
    if (terminals.size() > 0)
    {
      // More than one data connection is rejected because only one runtime source can be chained
      // into the parameter.
      if (terminals.size() > 1)
      {
        throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7319",
                                    new Object[]{TagNamesBundle.getInstance().getString("CommandFC"), 
                                                 xComponentType.getAttribute("xmi.label")}));
      }

      // If present, must be the same type
      MessageInstance dataParamInstance = ((Terminal)terminals.firstElement()).getMessageInstance();
      // A data terminal without a message instance is accepted and leaves the parameter unchained.
      if (dataParamInstance != null) 
      {
        if (paramInstance.getCompoundType() != dataParamInstance.getCompoundType())
        {
          throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7320",
                                      new Object[]{TagNamesBundle.getInstance().getString("CommandFC"), 
                                                   xComponentType.getAttribute("xmi.label"), "Data"}));
        }

        paramInstance.setUseAtRuntime(dataParamInstance);
      } 
    }
    else
    {
      // No data connection, look at control
      terminals = inTerminal.getInConnections();
      // Zero or several control connections are ignored; only a single one can supply the runtime
      // instance.
      if (terminals.size() == 1)
      {
        MessageInstance controlParamInstance = 
          ((ComponentConnection)terminals.firstElement()).getSource().getMessageInstance();

        if (controlParamInstance != null)
        {
          if (paramInstance.getCompoundType() != controlParamInstance.getCompoundType())
          {
            throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7320",
                                                new Object[]{TagNamesBundle.getInstance().getString("CommandFC"), 
                                                             xComponentType.getAttribute("xmi.label"), "Control"}));
          }

          // Chaining makes the input parameter resolve to the upstream control source's instance
          // at run time.
          paramInstance.setUseAtRuntime(controlParamInstance);
        }
      }

      // Otherwise no control connection is used since Input paramInstance is ours
      // and is also Output paramInstance
    }
  }
  
  /**
   * Return the command call generation
   *
   * @return String the command call generation  
   */
  public String getCommandCall() 
  {
    // Get Parameters to make the call
    MessageInstance params = xParameters[0];

    // Generate Call
    StringBuffer commandCall = 
      new StringBuffer(indent())
           .append("call ")
           .append(xTransactionElement.getAttribute("xmi.label"))
           .append("(").append(params.getRuntimeInstanceVariable().getName()).append(")")
           .append(GenerateAdapterGenConstants.LS)
           .append(GenerateAdapterGenConstants.LS);

    // The call names the transaction by its label and passes the runtime variable of the
    // parameter, for example "call T1(msgVar)" followed by two line separators.
    return commandCall.toString();      
  }      
  
  /**
   * Return command prefix
   *
   * @return String Command call prefix 
   */
  public String getCommandPrefix()
  {
    // The prefix is a comment line in the generated code, such as "// CommandComponent::Name",
    // which tags the emitted call.
    StringBuffer commandPrefix =
      new StringBuffer(indent())
           .append("// ")
           .append(CLASS_NAME)
           .append("::")
           .append(getName())
           .append(GenerateAdapterGenConstants.LS);
    
    return commandPrefix.toString();      
  }
  
  /**
   * Return command suffix
   *
   * @return String Command call suffix 
   */
  public String getCommandSuffix() 
  {
    // Commands open no block, so there is nothing to close.
    return "";
  }
  
  /**
   * Returns the code generated for this command: prefix, call and suffix.
   * 
   * @param connection ComponentConnection the instance of model connection into the component who's statement we want to create.
   * @return String The generated command code.
   */
  public String getInlineGeneration(ComponentConnection connection) 
  {
    // Just create the command call
    StringBuffer generation = new StringBuffer(getCommandPrefix());
    // defineParameters must have run first, otherwise xParameters is unset when the call is built.
    generation.append(getCommandCall());
    generation.append(getCommandSuffix());

    return generation.toString();  
  }
  
  /**
   * Returns the transaction associated to this command.
   */
  public Element getTransaction()
  {
    return xTransactionElement;
  }
  
}
