/*
 * Mouse listener that AddNodePage attaches to its choice list, so that a double click on a
 * selected entry finishes the wizard through the page's defaultActions.
 */
package com.ibm.ivm.tools.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

public class AddNodeSmartGuidePageListAdaptor extends MouseAdapter {
 
  public AddNodeSmartGuidePageListAdaptor(AddNodePage page) {
    m_page = page;
  }

  /**
   * Runs the page's default action on a double click on a selected item.
   * 
   * @param e
   *                java.awt.event.MouseEvent
   */
  public void mouseClicked(MouseEvent e) {

    if (e.getClickCount() == 2) {
      JList list = (JList) e.getSource();
      int index = list.locationToIndex(e.getPoint());
      // locationToIndex gives the nearest row even for a click below the last item, and -1 on an
      // empty list; requiring a selected index keeps such clicks from finishing with nothing
      // chosen.
      if (list.isSelectedIndex(index))
        m_page.defaultActions();
    }
  }
  
  private JList m_list = null;
  private AddNodePage m_page = null;
  private static final String copyright = "Licensed Material - Property of Example Vendor \n"//$NON-NLS-1$
      + "Example Product Version 2.0.2 - 5648-C63 \n" //$NON-NLS-1$
      + "(C) Copyright Example Vendor 2001 - All Rights Reserved. \n" //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

}
