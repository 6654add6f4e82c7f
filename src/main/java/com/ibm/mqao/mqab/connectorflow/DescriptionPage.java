/*
 * Builds a panel with a one-line field and a wrapping text area for editing the shortDescription
 * and longDescription attributes of a DOM element. The constructor stores the model and element
 * and then lays out the page, filling both fields from the model's translated attribute values.
 * The page listens to both text documents. Every insert, remove or attribute change writes that
 * field's whole text back onto the element at once and sets a flag that documentChanged reports.
 * Other listeners can be attached to the same two documents through addDocListeners.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;

import org.w3c.dom.Element;

public class DescriptionPage extends JPanel implements DocumentListener {

    private final static String copyright =
    "Licensed Material - Property of Example Corp \n" +
    "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  protected TextFieldWithoutEnterKeymap m_shortDescription = null;
  protected JTextArea m_longDescription = null;
  private Object m_parent = null;
  private IBaseModel m_model = null;
  private Element m_node = null;
  //Used to declare document changed
  private boolean m_changed = false;

  /**
  * Constructor to create the Description Page
  * @param model model used to read the translated descriptions.
  * @param node element whose description attributes are shown and edited.
  */
  public DescriptionPage(IBaseModel model, Element node) {
    // Both fields must be set before BuildPage runs, because it reads the element's attributes
    // through the model.
    m_node = node;
    m_model = model;
    BuildPage();
  }

  private void BuildPage() {
    GridBagLayout gl = new GridBagLayout();
    GridBagConstraints gc = new GridBagConstraints();
    setLayout(gl);

    JLabel shortLabel = new JLabel(Application.getApplication().getString("c3ml.prop.SHORT_DESCRIPTION"));
    JLabel longLabel = new JLabel(Application.getApplication().getString("c3ml.prop.LONG_DESCRIPTION"));
    //preferredsize used to display the text area better otherwises its too small
    m_shortDescription = new TextFieldWithoutEnterKeymap() {
        // Fixes the preferred width at 300 pixels and keeps the height the superclass computes, so
        // the layout starts the field at a usable width.
        public Dimension getPreferredSize() {
          int height = super.getPreferredSize().height;
          return new Dimension(300, height);
        }
      };
    m_longDescription = new JTextArea() {
        public Dimension getPreferredSize() {
          int height = super.getPreferredSize().height;
          return new Dimension(300, height);
        }
      };
    m_longDescription.setLineWrap(true);
    m_longDescription.setWrapStyleWord(true);
    JScrollPane scroll = new JScrollPane(m_longDescription);
    m_longDescription.setBorder(new BevelBorder(BevelBorder.LOWERED));
    // Binds Enter in the text area's own keymap to InsertBreakAction, so pressing Enter adds a
    // line break to the long description.
    KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    m_longDescription.getKeymap().addActionForKeyStroke(enterKey, new DefaultEditorKit.InsertBreakAction());

    if (m_node.getAttribute("shortDescription") != null)
      m_shortDescription.setText(m_model.getTranslatedAttribute(m_node, "shortDescription"));
    if (m_node.getAttribute("longDescription") != null)
      m_longDescription.setText(m_model.getTranslatedAttribute(m_node, "longDescription"));

    // The listeners are added only after the initial text is set, so loading the stored
    // description fires no insertUpdate, does not rewrite the attribute and leaves the page
    // unchanged.
    m_shortDescription.getDocument().addDocumentListener(this);
    m_longDescription.getDocument().addDocumentListener(this);
    // Row 0 holds the short label and the field, and only the field gets horizontal weight. Row 1
    // holds the long label. Row 2 holds the scroll pane, which spans both columns and takes all
    // the extra space.
    gc.gridx = 0;
    gc.gridy = 0;
    gc.insets = new Insets(10,10,5,5);
    gc.anchor = GridBagConstraints.WEST;
    add(shortLabel);
    gl.setConstraints(shortLabel, gc);
    gc.weightx = 1.0;
    gc.gridx = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.insets = new Insets(10,0,5,10);
    add(m_shortDescription);
    gl.setConstraints(m_shortDescription,gc);
    // Weight and fill are reset so the second label keeps its natural size. gridwidth is still 1
    // at this point.
    gc.weightx = 0.0;
    gc.gridx = 0;
    gc.gridy = 1;
    gc.fill = GridBagConstraints.NONE;
    gc.insets = new Insets(5,10,5,10);
    add(longLabel);
    gl.setConstraints(longLabel, gc);
    gc.weightx = 1.0;
    gc.weighty = 1.0;
    // gridwidth 2 lets the scroll pane run under both the label column and the field column.
    gc.gridwidth = 2;
    gc.gridy = 2;
    gc.fill = GridBagConstraints.BOTH;
    gc.insets = new Insets(5,10,10,10);
    add(scroll);
    gl.setConstraints(scroll,gc);
  }

  public void addDocListeners(DocumentListener lis) {
    m_shortDescription.getDocument().addDocumentListener(lis);
    m_longDescription.getDocument().addDocumentListener(lis);
  }

  /**
   * Works out which field fired by comparing Document identity, then stores that field's full
   * current text. A null text is stored as an empty string. Events from any other document are
   * ignored.
   */
  public void changedUpdate(DocumentEvent e) {
    Document doc = e.getDocument();
    if (doc == m_shortDescription.getDocument()) {
      m_node.setAttribute("shortDescription", m_shortDescription.getText() == null ? "" : m_shortDescription.getText());
      m_changed = true;
    }
    else if (doc == m_longDescription.getDocument()) {
      m_node.setAttribute("longDescription", m_longDescription.getText() == null ? "" : m_longDescription.getText());
      m_changed = true;
    }
  }

  /**
   * Becomes true after the first edit to either field and is never reset by this class.
   */
  public boolean documentChanged() {
    return m_changed;
  }

  /**
   * Uses the same logic as changedUpdate. Each keystroke rewrites the whole attribute, so typing
   * "ab" sets it first to "a" and then to "ab".
   */
  public void insertUpdate(DocumentEvent e) {

    Document doc = e.getDocument();
    if (doc == m_shortDescription.getDocument()) {
      m_node.setAttribute("shortDescription", m_shortDescription.getText() == null ? "" : m_shortDescription.getText());
      m_changed = true;
    }
    else if (doc == m_longDescription.getDocument()) {
      m_node.setAttribute("longDescription", m_longDescription.getText() == null ? "" : m_longDescription.getText());
      m_changed = true;
    }
  }

  /**
   * Uses the same logic as insertUpdate. Deleting the last character stores an empty string on the
   * element rather than removing the attribute.
   */
  public void removeUpdate(DocumentEvent e) {

    Document doc = e.getDocument();
    if (doc == m_shortDescription.getDocument()) {
      m_node.setAttribute("shortDescription", m_shortDescription.getText() == null ? "" : m_shortDescription.getText());
      m_changed = true;
    }
    else if (doc == m_longDescription.getDocument()) {
      m_node.setAttribute("longDescription", m_longDescription.getText() == null ? "" : m_longDescription.getText());
      m_changed = true;
    }
  }


}
