package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.awt.Cursor;
import java.awt.Window;

import org.w3c.dom.Element;

/**
 * Action to bring up the MRGenerateSmartGuide for the
 * supported generation types.
 */
public class MessagesGenerateAction extends C3MLMenuAction
                                implements IUIConstants, MRConstants {

  // Release headers
  private static final String copyright = "Licensed Material - Property of Example Corp. \nExample MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  private Tool m_tool;
  private String m_generateType;
  private IBaseModel m_model;



  /**
   * Instantiation
   */
  public MessagesGenerateAction(Tool tool, String generateType) {
    super(tool);
    m_tool = tool;
    AbstractApplicationModel appModel = (AbstractApplicationModel)m_tool.getDefaultModel();
    // The model is fetched once here; run() fetches it again at the time of invocation.
    m_model = (IBaseModel)appModel.getModel(m_tool);
    m_generateType = generateType;
  }



  /**
   * Allows a sub-class to create their own smart guide class.
   */
  protected MRGenerateSmartGuide createSmartGuide(Tool tool, IDevelopmentModel model, Element element) {
    // m_generateType is passed through so one action class serves every supported generation type.
    return new MRGenerateSmartGuide(tool, model, element, m_generateType);
  }



  /**
   * Enable the action if the selected element can be generated.
   */

  public void enable() {
    Element element = null;

    ITransfer tool = (ITransfer) getTool();
    ElementVector vector = tool.getSelection();
    // Starts disabled, so an empty selection leaves Generate off.
    setEnabled(false);
    if (vector.getLength() > 0) {
       // Only the first selected element decides enablement.
       element = vector.item(0);
       // Check if element is a stale reference
       if (ToolsModelUtil.isReference(element) &&
         m_model.isReferenceStale(element)) {
       // Element is a stale reference, so we disable Generate
       setEnabled(false);
       // A stale reference keeps Generate off regardless of canGenerate.
       return;
       }
       // Check that it is OK to enable Generate
       if (MRModelUtil.canGenerate(element)) {
         // OK to enable Generate
         setEnabled(true);
       }
    }
  }



  /**
   * Run the smart guide
   */
  public void run() {
    IDevelopmentModel model;
    AbstractApplicationModel appModel;
    ToolkitApplication app;
    Window frame;

    app = ToolkitApplication.getToolkitApplication();
    frame = app.getFrame();

    appModel = (AbstractApplicationModel)m_tool.getDefaultModel();
    // Looked up again here so the smart guide receives the current model.
    model = (IDevelopmentModel)appModel.getModel(m_tool);

    try {
      ITransfer tool = (ITransfer) getTool();
      ElementVector vector = tool.getSelection();
      frame.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

      // Opening the guide is the whole effect; the returned object is not kept.
      createSmartGuide(m_tool, model, vector.item(0));

    } catch (ToolsModelException tme) {
      frame.setCursor(Cursor.getDefaultCursor());
      app.displayError(null, tme);
    } catch (Exception e) {
       frame.setCursor(Cursor.getDefaultCursor());
       app.displayError(null, e);
    }

    // Restores the cursor on every path, including after an error was shown.
    frame.setCursor(Cursor.getDefaultCursor());
  }
}
