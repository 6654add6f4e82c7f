package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.sql.DefaultSyntaxNodeFactory;
import com.ibm.mqao.mqab.appextensions.GeneralMessage;
import com.ibm.mqao.mqab.esql.ESQLTools;
import com.ibm.mqao.mqab.esql.syntax.SyntaxFactory;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

public class DecisionComponent extends AdapterComponent implements AdapterComponentInterface
{
  static private final String CLASS_NAME = "DecisionComponent";

  /* Member variables  ====================================================== */

  /** Indicates whether expressions in properties have been assigned beofre synthesis. */
  protected boolean xConditionsAssigned = false;

  /* The expression factory used by the component. */
  private DefaultSyntaxNodeFactory xExpressionFactory = null;

  /** Table containing the lines from the decision table. */
  private Hashtable xDictionary = null;

  /** The ESQL unparser object. */
  protected ESQLTools xESQLTools = null;

  /* Constructor ===================================================== */

  /**
   * Constructor - Creates a <code>DecisionComponent</code>
   *
   * @param generator  the generator to which to attach this node
   * @param componentType  the XMI representation of the decision node in the
   *              model
   */
  public DecisionComponent(AdapterGenerator generator, Element componentType) throws Exception
  {
    super(generator, componentType);

    // Replace the model type entry of this node by the component itself
    generator.getModelTypes().remove(xComponentType.getAttribute("xmi.uuid"));
    generator.getModelTypes().put(this, this);

    // Build lookup table
    xDictionary = new ESQLTools().getTableFromDecision(componentType);
  }

  /**
   * Defines the parameters of the adapter component. UowOut/In, Data In/Out to the component 
   * must have the same message type. Inferred information match as well.
   *
   * @throws ToolsModelException a message type exception has been detected
   */

  public void defineParameters()
  {
    xParameters = new MessageInstance[1];

    // Get Input/Output Terminals
    Terminal inTerminal = getInputTerminals()[0];
    MessageInstance paramInstance = inTerminal.getMessageInstance();
    // Unlike commands, a decision rejects a missing input instance explicitly, because every
    // branch depends on it.
    if (paramInstance == null)
    { 
      throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7327", 
                                                 new Object[]{TagNamesBundle.getInstance().getString("Decision"), xName,
                                                              TagNamesBundle.getInstance().getString("Navigator"), inTerminal.getName()}));
    }

    paramInstance.setType((byte) 3);
    xParameters[0] = paramInstance;

    // Just assign the same one to all outputs
    Terminal[] outTerminals = getOutputTerminals();
    // Every output terminal gets the same instance, so all branches continue with the input
    // message.
    for (int i=0; i < outTerminals.length; i++)
      outTerminals[i].setMessageInstance(paramInstance);

    // We can receive extra control and data, which must be the same msg type, and we use them.
    Vector terminals = inTerminal.getDataConnections();
    if (terminals.size() > 0)
    {
      if (terminals.size() > 1)
      {
        throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7319",
                                    new Object[]{TagNamesBundle.getInstance().getString("DecisionFC"), 
                                                 xComponentType.getAttribute("xmi.label")}));
      }

      // If present, must be the same type
      MessageInstance dataParamInstance = ((Terminal)terminals.firstElement()).getMessageInstance();
      if (dataParamInstance != null) 
      {
        if (paramInstance.getCompoundType() != dataParamInstance.getCompoundType())
        {
          throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7320",
                                      new Object[]{TagNamesBundle.getInstance().getString("DecisionFC"), 
                                                   xComponentType.getAttribute("xmi.label"), "Data"}));
        }

        paramInstance.setUseAtRuntime(dataParamInstance);
      } 
    }
    else
    {
      // No data connection, look at control
      terminals = inTerminal.getInConnections();
      if (terminals.size() == 1)
      {
        MessageInstance controlParamInstance = 
          ((ComponentConnection)terminals.firstElement()).getSource().getMessageInstance();

        if (controlParamInstance != null)
        {
          if (paramInstance.getCompoundType() != controlParamInstance.getCompoundType())
          {
            throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7320",
                                                new Object[]{TagNamesBundle.getInstance().getString("DecisionFC"), 
                                                             xComponentType.getAttribute("xmi.label"), "Control"}));
          }

          paramInstance.setUseAtRuntime(controlParamInstance);
        }
      }

      // Otherwise no control connection is used since Input paramInstance is ours
      // and is also Output paramInstance
    }
  }  
  
  /**
   * Return decision prefix
   *
   * @return String Decision call prefix 
   */
  public String getConditionPrefix()
  {
    StringBuffer conditionPrefix =
      new StringBuffer(indent())
           .append("// ")
           .append(CLASS_NAME)
           .append("::")
           .append(getName())
           .append(GenerateAdapterGenConstants.LS);

    return conditionPrefix.toString();      
  }

  /**
   * The suffix following a decision statement.
   * 
   * @param inBlock boolean flag to indicate whether or not generation is completely inside
   *        a code block setup by the decision.
   * @return String the suffix for the component generation.  
   */
  public String getConditionSuffix(boolean inBlock)
  {
    String endifGen = "";
    if (inBlock)
    {
      // When the decision opened an if chain, the suffix closes it before the end comment.
      endifGen = "} ";
    }

    StringBuffer generation =
      new StringBuffer(indent())
           .append(endifGen)
           .append("// End of ")
           .append(CLASS_NAME)
           .append("::")
           .append(getName())
           .append(GenerateAdapterGenConstants.LS)
           .append(GenerateAdapterGenConstants.LS);
             
    return generation.toString();
  }
  
  /**
   * The default terminal generation.
   * 
   * @param inBlock boolean flag to indicate whether or not generation is completely inside
   *        a code block setup by the decision.
   * @return String Code to jump to the END label.
   */
  public String getDefaultTermGeneration(boolean inBlock)
  {
    String jumpGeneration = "goto END;";

    StringBuffer generation = new StringBuffer();

    // Inside a block the jump becomes a final else branch; outside, it is emitted on its own as an
    // unconditional goto.
    if (inBlock)
    {
      generation.append(indent())
                .append("} else {")
                .append(GenerateAdapterGenConstants.LS)
                .append(GenerateAdapterGenConstants.LS)
                .append(indent())
                .append("   ")
                .append(jumpGeneration)
                .append(GenerateAdapterGenConstants.LS)
                .append(GenerateAdapterGenConstants.LS);
    }
    else
    {
      generation.append(indent())
                .append(jumpGeneration)
                .append(GenerateAdapterGenConstants.LS)
                .append(GenerateAdapterGenConstants.LS);
    }
             
    return generation.toString();
  }
  
  /**
   * Return decision dictionary
   *
   * @return Hashtable containing the lines from the decision table
   */
  public Hashtable getDictionary()
  {
    return xDictionary;
  }

  /**
   * Returns the ESQL unparser associated to this decision.
   */
  public ESQLTools getESQLTools()
  {
    if (xESQLTools == null)
    {
      xESQLTools = new ESQLTools();
    }

    return xESQLTools;
  }

  /**
   * Gets the expression factory associated to this decision.
   */
  public DefaultSyntaxNodeFactory getExpressionFactory()
  {
    if (xExpressionFactory == null)
    {
      xExpressionFactory = new SyntaxFactory();
    }

    return xExpressionFactory;
  }

  /**
   * The final test generation.
   * 
   * @param term Terminal the terminal for which the final test is generated.
   * @return String The final test code of the component.
   */
  public String getFinalTest(Terminal term)
  {
    // Either default or there is a no condition expression
    String test = getTerminalCondition(term);
    StringBuffer generation = new StringBuffer();
    
    // Test only actually added if condition exists
    if (test == null || "".equals(test))
    {
      generation.append(indent())
                .append("} else {")
                .append(GenerateAdapterGenConstants.LS)
                .append(GenerateAdapterGenConstants.LS);
    }
    else
    {
      generation.append(indent())
                .append("} else if (")
                .append(test)
                .append(") {")
                .append(GenerateAdapterGenConstants.LS)
                .append(GenerateAdapterGenConstants.LS);    
    }
    
    return generation.toString();  
  }
  
  /**
   * The initial test generation.
   * 
   * @param term Terminal the terminal for which the initial test is generated.
   * @return String The initial test code of the component.
   */
  public String getInitialTest(Terminal term)
  {
    // Either default or there is a no condition expression
    String test = getTerminalCondition(term);
    StringBuffer generation = new StringBuffer();
    
    // Test only actually added if condition exists, otherwise an always true test is used
    if (test == null || "".equals(test))
    {
      generation.append(indent())
                .append("if (")
                .append(getTrueValue())
                .append(") {")
                .append(GenerateAdapterGenConstants.LS)
                .append(GenerateAdapterGenConstants.LS);
    }
    else
    {
      generation.append(indent())
                .append("if (")
                .append(test)
                .append(") {")
                .append(GenerateAdapterGenConstants.LS)
                .append(GenerateAdapterGenConstants.LS);
    }
    
    return generation.toString(); 
  }
  
  /**
   * Returns the code used to generate the DecisionComponent, including the code of the
   * paths connected to its output terminals.
   * 
   * @param connection ComponentConnection the instance of model connection into the component who's statement we want to create.
   * @return String The generated code of the decision.
   */
  public String getInlineGeneration(ComponentConnection connection) throws Exception
  {
    // Set to 1 once a default terminal closes the chain, which suppresses the generated goto END
    // branch.
    int defaultDone = 0;

    // Start creating code
    StringBuffer generation = new StringBuffer(getConditionPrefix());

    // Assign it now if necessary
    if (!xConditionsAssigned)
    {
      assignConditions("DecisionFCType_ConditionExpression");
      xConditionsAssigned = true;
    }

    // Get condition enabled terminals
    Terminal[] allTerminals = getOutputTerminals();
    Vector terminals = new Vector(allTerminals.length);
    for (int i = 0; i < allTerminals.length; i++)
    {
      // Only enabled ones
      Vector connections = (allTerminals[i]).getOutConnections();
      // Unconnected terminals are skipped and produce no branch.
      if (connections == null || connections.size() <= 0) continue;

      // Does not have a condition, there is a problem
      String condition = allTerminals[i].getCondition();
      // A connected non-default terminal without a condition is reported and dropped, so its
      // downstream path is not generated.
      if (!"default".equals(allTerminals[i].getName()) && (condition == null || "".equals(condition)))
      {
        xGen.updateMsgList(new GeneralMessage (GeneralMessage.NONE, 
                                               "        The outgoing ControlConnection was not generated."),
                           false);
        xGen.updateMsgList(new GeneralMessage(GeneralMessage.WARNING, 
                                              new StringBuffer("DecisionNode <")
                                                              .append(xName)
                                                              .append(">, Terminal <")
                                                              .append(allTerminals[i].getName())
                                                              .append("> is connected but has no condition assigned.")
                                                              .toString()),
                           false);
      }
      else
      {
        // Keep only ones enabled and with a condition, OK
        terminals.addElement(allTerminals[i]);
      }
    }
    
    // Generate in order. We do see if a default is used
    int numTerminals = terminals.size();
    Terminal[] outTerminals = new Terminal[numTerminals];
    terminals.copyInto(outTerminals);
    
    for (int j = 0; j < outTerminals.length; j++)
    {
      Terminal currentTerminal = outTerminals[j];
      
      // Only copy paths connected downstream
      Vector connections = currentTerminal.getOutConnections();
      if (connections != null && connections.size() > 0)
      {
        // Initial statement
        if (j == 0)
        {
          generation.append(getInitialTest(outTerminals[j]));
        }
        // Increment and test
        else if (j != (outTerminals.length - 1))
        {
          generation.append(getIntermediateTest(outTerminals[j]));
        }
        else
        {
          if ("default".equals(outTerminals[j].getName()))
          {
            generation.append(getFinalTest(outTerminals[j]));
            defaultDone = 1;
          }
          else
          {
            // A default terminal that is not last is emitted as "else if" with its condition,
            // which may be empty.
            generation.append(getIntermediateTest(outTerminals[j]));
          }
        }

        Enumeration outConn = connections.elements();
        while (outConn.hasMoreElements())
        {
          // One enabled connection
          incrementIndent();

          ComponentConnection conn = (ComponentConnection)outConn.nextElement();

          // Search the corresponding path that uses this connection
          for (int k = 0; k < xPaths.length; k++)
          {
            // A path is matched through its first element, which resolvePaths sets to the outgoing
            // connection.
            if (conn.equals(xPaths[k].firstElement()))
            {
              // Use the first path found
              generation.append(getPathGeneration(new Vector[]{xPaths[k]}));
              break;
            }
          }

          decrementIndent();
        }
      }
    }

    // Add the default terminal generation if no default terminal was generated
    if (defaultDone == 0)
    {
      // With no terminals the goto is emitted without an else, because no block was opened.
      generation.append(getDefaultTermGeneration(numTerminals > 0));
    }

    // Additionnal suffix
    generation.append(getConditionSuffix((numTerminals > 0)));

    return generation.toString();  
  }

  /**
   * The intermediate test generation.
   * 
   * @param term Terminal the terminal for which the intermediate test is generated.
   * @return String The intermediate test code of the component.
   */
  public String getIntermediateTest(Terminal term)
  {
    // Get the condition of the terminal
    String test = getTerminalCondition(term);
    
    StringBuffer generation = new StringBuffer();
    generation.append(indent())
              .append("} else if (")
              .append(test)
              .append(") {")
              .append(GenerateAdapterGenConstants.LS)
              .append(GenerateAdapterGenConstants.LS);
    
    return generation.toString();  
  }
  
  /**
   * Get the condition assigned to the terminal.
   * 
   * @param term Terminal the terminal for which a condition is wanted.
   * @return String The condition attached to this terminal.
   */
  public String getTerminalCondition(Terminal term)
  {
    return term.getCondition();
  }

  public String getTrueValue()
  {
    return "true";
  }
  
  /**
   *  Recursive method to create all the paths based on an ordered traversal of all components
   *  in it. It must detect loops and indicates it. 
   */
  public boolean resolvePaths(Vector last)
  {
    Trace.getTraceObject().logNamedDebugTrace(this, "resolvePaths()", "Entered for <" + getName() + ">");

    // Add ourselves. Note that we do not copy since we copy 
    // when forking and the decision never forks.
    last.addElement(this);
    this.setVisited(true);

    // Step 1 - Create the collection of connections that will be processed.
    Vector allPaths = new Vector();
    for (int i = 0; i < xOutputTerminals.length; i++)
    {
      Enumeration branches = ((xOutputTerminals[i]).getOutConnections()).elements();
      while (branches.hasMoreElements())
      {
        Object branch = branches.nextElement();
        // An outgoing connection that is already on the current path forms a cycle; the cycle is
        // reported and resolution stops, returning true.
        if (last.contains(branch)) 
        {
          xGen.updateMsgList(new GeneralMessage (GeneralMessage.WARNING, 
                                                 new StringBuffer("DecisionNode <")
                                                                 .append(xName)
                                                                 .append(">, Terminal <")
                                                                 .append(xOutputTerminals[i].getName())
                                                                 .append("> may result in an infinite loop.")
                                                                 .toString()),
                             false);

          return true;
        }
        allPaths.addElement(branch);
      }
    }

    // Step 2 - Iterate over collection
    int size = allPaths.size();
    if (size == 0)
    {
      // No output, consider resolvable
      setResolvable(true);
      return true;
    }

    // When this decision has already been checked, it does not rebuild its branches but continues
    // down the merge point onto the caller's path.
    if (isResolveChecked())
    {
      if (isResolvable())
        xPathMerge.resolvePaths(last);

      return isResolvable();
    }

    // Loop over each outgoing terminal
    xPaths = new Vector[size];
    for (int i = 0; i < size; i++)
    {
      // recreate the branch and follow it.
      xPaths[i] = new Vector();
      xPaths[i].addElement(allPaths.elementAt(i));
      AdapterComponent targetComp = (AdapterComponent)((ComponentConnection)allPaths.elementAt(i)).getTarget().getOwner();
      if (!targetComp.resolvePaths(xPaths[i]))
      {
        // Resolution is marked as failed only if the check flag was set during the recursion.
        if (isResolveChecked())
          setResolvable(false);
      }
    }

    // With more than one path downstream, find whether the decision paths converge later.
    // We do this by running through all the elements in the first branch, and find which
    // one is on all branches
    for (Enumeration e = xPaths[0].elements(); e.hasMoreElements();)
    {
      Object object = e.nextElement();

      // Compare with others if valid
      if (object instanceof AdapterComponent)
      {
        AdapterComponent currentObject = (AdapterComponent)object;

        // Merge dependent, false if only 1 path, for consistency we decide that it is thus
        // not merge dependent
        boolean onOther = true;
        if (xPaths.length > 1)
        {
          for (int i = 1; i < xPaths.length; i++)
          {
            // Check each branch for this component
            if (!xPaths[i].contains(currentObject))
            {
              onOther = false;
            }
          }
        }
        else
        {
          onOther = false;
        }

        if (onOther == true)
        {
          Trace.getTraceObject().logNamedDebugTrace(this, "resolvePaths()", "Common node found for <" + getName() + "> = <" + currentObject.getName() + ">");
          xPathMerge = currentObject;

          setResolvable(true);
          // The caller's path continues from the merge point, so the components after the merge
          // are appended once and not per branch.
          return xPathMerge.resolvePaths(last);
        }
      }
    }

    // When the branches never converge, the result is whatever resolvable state has been recorded
    // so far.
    return isResolvable();
  }

  /** 
   * Set the expression factory associated to this decision.
   */
  public void setExpressionFactory(DefaultSyntaxNodeFactory factory)
  {
    xExpressionFactory = factory;
  }

  /** 
   * Set the decision dictionary 
   */
  public void setDictionary(Hashtable dictionary)
  {
    xDictionary = dictionary;
  }

}
