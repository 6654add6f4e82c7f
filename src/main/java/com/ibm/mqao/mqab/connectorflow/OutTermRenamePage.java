/*
 * Rename page for an output terminal. done trims the typed name and checks it against siblings of
 * the same entity type under the element's parent. On a duplicate it shows an error and returns
 * false without renaming. Otherwise it runs the rename action and, if that succeeds, passes the
 * new name to the DecisionDialog held by the owning guide.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.RenameNodePage;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.w3c.dom.Element;

public class OutTermRenamePage extends RenameNodePage {

    private final static String copyright =
    "Licensed Material - Property of Example Corp \n" +
    "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  public OutTermRenamePage(SmartGuide guide, Tool tree, IBaseModel model,Element element) {
    super(guide,tree,model,element);
  }

  protected boolean done() {
    // The name is trimmed before both the duplicate check and the rename, so " out1 " is checked
    // and stored as "out1".
    String name = (m_TextField.getText()).trim();

    Element container = (Element) m_Element.getParentNode();
    String entityType;
    // For a reference, the entity type comes from what it refers to, so duplicates are compared
    // against that type rather than the reference's own tag.
    if (ToolsModelUtil.isReference(m_Element))
      entityType = ToolsModelUtil.getEntityFromReference(m_Element);
    else
      entityType = m_Element.getTagName();

    if (m_Model.hasDuplicateName(container, entityType, name)) {
      Application app = ToolkitApplication.getToolkitApplication().getApplication();
      MessageFormat format = new MessageFormat(app.getString("c3ml.msg.NameInUse"));
      String message = format.format(new Object[] { name });
      String[] options = new String[] {app.getString("c3ml.dlg.OkButton")};
      // Because a custom options array is given, the dialog shows only the single OK button, even
      // though the option type is YES_NO_OPTION.
      JOptionPane.showOptionDialog(m_SmartGuide,
                                   message,
                                   app.getString("c3ml.dlg.ErrorTitle"),
                                   JOptionPane.YES_NO_OPTION,
                                   JOptionPane.ERROR_MESSAGE,
                                   null,
                                   options,
                                   options[0]);
      return(false);
    }

    // The cast below depends on the page having been created by
    // OutTermRenameSmartGuide.createPage, which passes that guide in. The dialog is told about the
    // rename only after the model rename succeeds.
    boolean success = getSGRenameAction(m_SmartGuide,m_Model,m_Element,name).run();
    //Let the dialog complete the rename
    if (success)
      ((OutTermRenameSmartGuide) m_SmartGuide).getDecisionDialog().completeRenameCall(name);
    return(success);
  }

}
