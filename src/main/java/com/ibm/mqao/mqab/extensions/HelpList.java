/*
 * Shows a completion popup over a SQL text area whose entries are the values, or keys, of a
 * dictionary, filtered to those whose key starts with the word left of the caret. Releasing Shift
 * while Ctrl is held rebuilds and reshows the list; choosing an entry replaces that word in the
 * text area and copies the whole text into the editor. The word is found twice, by getCompare for
 * filtering and by selectCompare for replacing, using the same backwards scan to the last space or
 * newline.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.sql.SQLMultilineTextEditor;
import com.ibm.mqao.mqab.esql.DctElementType;
import com.ibm.mqao.mqab.esql.ESQLTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.text.BadLocationException;

public class HelpList extends JComboBox implements KeyListener,ItemListener {
  private static final String copyright =
    "Licensed Material - Property of Example \n" +
    "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  Dictionary dct = null;
  JTextArea jtext = null;
  SQLMultilineTextEditor m_editor = null;
  String oldValue = null;
  protected boolean m_ctrDown = false;
  protected boolean m_shtDown = false;
  protected int offset=0;
  protected int height=0;
  protected int width=0;
  BasicComboPopup bcp=null;

  public HelpList() {
    super();
  }

  public HelpList(Dictionary dct,JTextArea jtext,SQLMultilineTextEditor m_editor) {
    super();
    this.dct = dct;
    this.m_editor = m_editor;
    this.jtext = jtext;
    Font f = null;
    if (f == null)
      f = this.jtext.getFont();
    FontMetrics fm = this.jtext.getFontMetrics(f);
    // Row height is the text area's line height plus 4 pixels; it both positions the popup and
    // sizes it.
    height = fm.getHeight()+4;
    setRenderer(new HelpListRenderer());
    setPopup(null);
    bcp = new BasicComboPopup(this);
    Dimension d = bcp.getPreferredSize();
    // The popup is 200 pixels wide and as tall as its rows need, capped at the default preferred
    // height: 3 entries at 20 pixels give 60.
    if (getItemCount()*height < d.height) {
      bcp.setPreferredSize(new Dimension(200,height*getItemCount()));
    }
    else {
      bcp.setPreferredSize(new Dimension(200,d.height));
    }
    try {
      offset = (this.jtext.getLineOfOffset(this.jtext.getCaret().getDot())*height);
    }
    catch(BadLocationException x) {}
    bcp.show(this.jtext,this.jtext.getX(),offset+height);
  }

  public HelpList(Vector items) {
    super(items);
  }

  public HelpList(ComboBoxModel aModel) {
    super(aModel);
  }

  public HelpList(Object items[]) {
    super(items);
  }

  /**
   * Walks back from the character before the caret until a space or newline and returns the text
   * after it up to the caret; for "SELECT ab" with the caret at 9, the space at 6 makes start 7
   * and the result "ab". A caret at 0, or a space or newline just before the caret, gives null.
   */
  public String getCompare() {
    int start=0,dot=0;
    Object obj = null;
    dot = jtext.getCaret().getDot();
    if (dot == 0)
      return null;
    for (start=dot-1;start > 0;start--) {
      try {
        String temp = jtext.getText(start,1);
        if (temp.equals(" ") || temp.equals("\n")) {
          start++;
          break;
        }
      }
      catch(Exception exc) {
        break;
      }
    }
    obj = null;
    try {
      obj = jtext.getText(start,dot-start);
    }
    catch(Exception exc) {

    }
    if (obj.toString().length() == 0 || obj.toString().equals(" "))
      return null;
    return obj.toString();
  }

  public void itemStateChanged(ItemEvent ie) {
    if (ie.getStateChange() == ItemEvent.SELECTED) {
      setValue();
    }
  }

  /**
   * Only the Ctrl and Shift flags are tracked; keyReleased reads them to detect the Ctrl+Shift
   * trigger.
   */
  public void keyPressed(KeyEvent ke) {
    if (ke.getKeyCode() == KeyEvent.VK_CONTROL) {
      m_ctrDown = true;
    }
    else if (ke.getKeyCode() == KeyEvent.VK_SHIFT) {
      m_shtDown = true;
    }
  }

  public void keyReleased(KeyEvent ke) {
    if (ke.getKeyCode() == KeyEvent.VK_CONTROL) {
      m_ctrDown = false;
    }
    else if (ke.getKeyCode() == KeyEvent.VK_SHIFT) {
      m_shtDown = false;
    }
    // Shift has just been released with Ctrl still down; clearing the Ctrl flag means Ctrl must be
    // pressed again for the next trigger.
    if (m_ctrDown && ke.getKeyCode() == KeyEvent.VK_SHIFT) {
      m_ctrDown = false;
      String compare = getCompare();
      setPopup(compare);
      try {
        offset = (jtext.getLineOfOffset(jtext.getCaret().getDot())*height);
      }
      catch(BadLocationException x) {}
      Dimension d = bcp.getPreferredSize();
			int desiredHeight=0;
      if (getItemCount()*height < d.height) {
				desiredHeight = height*getItemCount();
			}
      else {
				desiredHeight = d.height;
			}
			bcp.show(jtext,jtext.getX(),offset+height);
			revalidate();
      repaint();
    }
  }

  public void keyTyped(KeyEvent ke) {

  }

  /**
   * Selects the same word getCompare returns, so a following replaceSelection overwrites the typed
   * prefix; with no word the selection is empty and callers insert at the caret instead.
   */
  public void selectCompare() {
    int start=0,dot=0;
    Object obj = null;
    dot = jtext.getCaret().getDot();
    for (start=dot-1;start > 0;start--) {
      try {
        String temp = jtext.getText(start,1);
        if (temp.equals(" ") || temp.equals("\n")) {
          start++;
          break;
        }
      }
      catch(Exception exc) {
        break;
      }
    }
    obj = null;
    try {
      obj = jtext.getText(start,dot-start);
    }
    catch(Exception exc) {

    }
    jtext.setSelectionStart(start);
    jtext.setSelectionEnd(dot);
  }

  public void setPopup(String val) {
    // The listener is detached while the items are rebuilt, so removing and adding items does not
    // fire itemStateChanged and insert text.
    removeItemListener(this);
    if (getItemCount() > 0) {
      removeAllItems();
    }
    for (Enumeration e = dct.keys();e.hasMoreElements();) {
      String key = e.nextElement().toString();
      // The prefix match is case-sensitive; a null prefix keeps every key.
      if (val != null && !key.startsWith(val,0))
        continue;
      try {
        DctElementType item = (DctElementType)dct.get(key);
        if (item != null) {
          addItem(item);
        }
      }
      catch(Exception exc) {
        // A value that is not a DctElementType makes the cast fail, and the key itself is listed
        // instead; null values are skipped.
        addItem(key);
      }
    }
    // No entry is preselected, so the first real choice fires a SELECTED event.
    setSelectedIndex(-1);
    addItemListener(this);
  }

  /**
   * Dictionary entries are inserted through ESQLTools.convertName, plain strings as they are; the
   * text then goes into the text area and the editor.
   */
  public void setValue() {
    Object obj = getSelectedItem();
    String value = null;
    if (obj instanceof DctElementType) {
      value = ESQLTools.convertName(((DctElementType)obj).toString());
    }
    else {
      value = (String)obj;
    }
    selectCompare();
    if (jtext.getSelectedText() != null) {
      jtext.replaceSelection(value);
    }
    else {
      jtext.insert(value,jtext.getCaret().getDot());
    }
    m_editor.setText(jtext.getText());
    invalidate();
    validate();
    repaint();
  }

  public void setValue(String value) {
    selectCompare();
    if (jtext.getSelectedText() != null) {
      jtext.replaceSelection(value);
    }
    else {
      jtext.insert(value,jtext.getCaret().getDot());
    }
    m_editor.setText(jtext.getText());
    invalidate();
    validate();
    repaint();
  }
}
