/*
 * Shows the short description of whatever the user selects in the connector flow, in a read-only
 * text pane. getView builds the pane once, lazily. handleLinkEvent fills it for each selection, so
 * the pane must have been built before events arrive, because the text area only exists after
 * getView. Only references that are not stale show text, after resolving to their definition. Any
 * other selection leaves the pane empty.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuContribution;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.C3MLToolBarContribution;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.DefaultEditorKit;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class ConnectorFlowDescriptionView is the view of the description
 * when a node is selected.
 *
 */
public class ConnectorFlowDescriptionView extends C3MLTool
{
  private static final String copyright =
      "Licensed Material - Property of IBM " +
      "\nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 " +
      "\n(C) Copyright IBM Corp. 2000 - All Rights Reserved. " +
      "\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
      "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  private JTextArea m_descriptionArea = null;
  private JPanel    m_descriptionPanel = null;
  private JScrollPane m_scroll = null;

  public ConnectorFlowDescriptionView()
  {
    super();
  }

  /**
   * The menu contribution is given this view so its actions can act on it.
   */
  public C3MLMenuContribution createMenuContribution()
  {
    return new ConnectorFlowDescriptionViewMenuContribution(this);
  }

  public C3MLToolBarContribution createToolBarContribution()
  {
    // The description view does not have a toolbar contribution
    return null;
  }

  /**
   * Built only on the first call, then the same panel is returned every time. Text wraps at word
   * boundaries, so only a vertical scroll bar is needed.
   */
  public Component getView()
  {
    if (m_descriptionPanel == null)
    {
      m_descriptionPanel = new JPanel(new BorderLayout());
      m_descriptionArea = new JTextArea();
      m_descriptionArea.setLineWrap(true);
      m_descriptionArea.setWrapStyleWord(true);
      m_descriptionArea.setEditable(false);

      m_scroll = new JScrollPane(m_descriptionArea,
                                 ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      m_descriptionPanel.add(m_scroll,BorderLayout.CENTER);

      // Binds Enter to the editor kit's insert-break action in the area's keymap.
      KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
      m_descriptionArea.getKeymap().addActionForKeyStroke(enterKey, new DefaultEditorKit.InsertBreakAction());

      setTitleBarVisible(false);
    }

    return m_descriptionPanel;
  }

  public void handleLinkEvent(XMLNodeEvent xmlEvent)
  {
    try
    {
      // The event is cast to LinkEvent. A different event type throws ClassCastException, which
      // the general catch reports.
      Node item = (Node)(((LinkEvent) xmlEvent).getItem());
      IBaseModel model =
        (IBaseModel) ((AbstractApplicationModel)
                       getDefaultModel()).getModel(this);
      // The text is cleared first, so a selection that yields no description does not leave the
      // previous one showing.
      m_descriptionArea.setText("");

      if ((item.getNodeType() == Node.ELEMENT_NODE) &&
          (ToolsModelUtil.isReference((Element)item )) &&
          (!model.isReferenceStale((Element)item )))
      {
        // If resolving returns null, the reference element itself is used to look up the
        // description.
        Node element = model.resolveReference((Element)item );
        if (element != null)
        {
          item = element;
        }
        if (((Element)item).getAttribute("shortDescription") != null)
        {
          m_descriptionArea.setText(model.getTranslatedAttribute(((Element)item),"shortDescription"));
          // The caret and the scroll bar are both reset to the top, so a long description is shown
          // from its start.
          m_descriptionArea.setCaretPosition(0);
          JScrollBar scrollBar = m_scroll.getVerticalScrollBar();
          scrollBar.setValue(scrollBar.getMinimum());
        }
      }
    }
    catch(ToolsModelException tme)
    {
      // Model errors and any other exception are shown in an error dialog on the application frame
      // instead of propagating to the event source.
      ToolkitApplication app;
      app = ToolkitApplication.getToolkitApplication();
      app.displayError(app.getFrame(), tme);
    }
    catch(Exception e)
    {
      ToolkitApplication app;
      app = ToolkitApplication.getToolkitApplication();
      app.displayError(app.getFrame(), e);
    }
  }
}
