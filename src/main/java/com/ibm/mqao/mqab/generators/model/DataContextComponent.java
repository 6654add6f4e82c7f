package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.generators.AdapterGenerator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DataContextComponent extends AdapterComponent implements AdapterComponentInterface
{
  /** Is it shared? */ 
  protected boolean xShared = false;

  /* Constructor ===================================================== */

  /**
   * Constructor - Creates a <code>DataContextComponent</code>
   *
   * @param generator  the generator to which to attach this node
   * @param componentType  the XMI representation of the DataContext node in the
   *              model
   */
  public DataContextComponent(AdapterGenerator generator, Element componentType) throws Exception
  {
    super(generator, componentType);

    NodeList scopes = xComponentType.getElementsByTagName("DataContextFCType_scope");
    // The scope is optional; when the element is absent the context stays private.
    if (scopes.getLength() > 0)
    {
      // Only the exact value "Shared" marks the context as shared, and the comparison is case
      // sensitive.
      if ("Shared".equals(((Element)scopes.item(0)).getAttribute("value")))
        xShared = true;
    }
  }

  /**
   * Defines the parameters of the adapter component. The input/output to data context must have
   * the same message type.
   *
   * @throws ToolsModelException the input and output message types do not match
   */
  public void defineParameters()
  {
    xParameters = new MessageInstance[1];

    // Get Input/Output Terminals
    MessageInstance paramInstance = getInputTerminals()[0].getMessageInstance();
    paramInstance.setType((byte) 3);
    // Both ends carry the shared flag, so either terminal's instance reports the same scope.
    paramInstance.setShared(xShared);
    MessageInstance outParamInstance = getOutputTerminals()[0].getMessageInstance();
    outParamInstance.setType((byte) 3);
    outParamInstance.setShared(xShared);

    // Input/Output types must be the same
    if (paramInstance.getCompoundType() != outParamInstance.getCompoundType())
      throw new ToolsModelException(
        xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7307", 
                            new Object[]{TagNamesBundle.getInstance().getString("DataContextFC"), 
                                         xComponentType.getAttribute("xmi.label")}));

    // Output reuses the input instance at run time, so data passes through the context unchanged.
    outParamInstance.setUseAtRuntime(paramInstance);
    xParameters[0] = paramInstance;

    // Register the shared context with the generator
    if (xShared == true)
      xGen.addSharedDataContext(xName, paramInstance);
  }

  /** 
   * Returns if the context is shared or not.
   */
  public boolean isShared()
  {
    return xShared;
  }

}
