/*
 * Builds a connector page for a navigator node, but only when MQAdapter reports that CICS is
 * enabled. It first locates the node's "Connector Resource" attribute element and stores it in
 * m_connResource. It then lays out a connector label and selector in one GridBagLayout row, with a
 * filler row below that takes up extra vertical space. When CICS is not enabled, initialize
 * returns the inherited page list unchanged.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.mqao.mqab.app.MQAdapter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.JPanel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NavigatorTypeCustomizer
        extends FCBaseCustomizer {

  private static final String copyright =
      "Licensed Material - Property of IBM \n"
      + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
      + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

public NavigatorTypeCustomizer() {
  super();
}

/**
 * Scans only direct children; non-Element nodes such as text fail the cast and are skipped by the
 * catch. The last matching attribute wins.
 */
public void findConnResource() {
  NodeList children = m_node.getChildNodes();
  for (int i=0;i<children.getLength();i++) {
    try {
      Element nodeToCheck = (Element)children.item(i);
      if (nodeToCheck.getTagName().equals("Attribute") &&
        nodeToCheck.getAttribute("xmi.label").equals("Connector Resource")) {  //$NON-NLS-1$
        m_connResource = nodeToCheck;
      }
    }
    catch (Exception ex) {
    }
  }
}
protected Vector initialize() {

  if (MQAdapter.isCICSEnabled()) {

    JPanel gp = new JPanel();
    gp.setName("NavigatorCustomizer");

    GridBagLayout gl = new GridBagLayout();
    gp.setLayout(gl);

    m_pages.addElement(gp);
    // The page title is the model's display name for this node, added in step with the page.
    m_pageNames.addElement(m_model.getElementDisplayName(m_node));

    GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.ipadx = 10;
        constraints.insets = new Insets(1, 10, 1, 10);
        constraints.anchor = GridBagConstraints.NORTHWEST;

    constraints.gridx = 0;
        constraints.gridy = 0;




    // Runs before the connector widgets are requested, so m_connResource is already set.
    findConnResource();
    gp.add(getConnectorLabel(), constraints);

    constraints.gridx++;

    // weightx 1 gives the selector column all the extra width.
    constraints.weightx = 1.0;
        constraints.anchor= GridBagConstraints.WEST;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.BOTH;
    gp.add(getConnectorSelector(), constraints);

    JPanel filler = new JPanel();
        constraints.gridx = 0;
        constraints.gridy ++;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        // The filler's weighty takes the spare height, keeping the connector row at the top.
        constraints.weighty = 5.0;

    gp.add(filler);
    gl.setConstraints(filler, constraints);

  }

  return m_pages;

}

public void itemStateChanged(ItemEvent e) {
  super.itemStateChanged(e);
}
}
