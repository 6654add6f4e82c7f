/*
 * Presents a workspace project entry through the project it refers to. Adding is redirected to the
 * project collection, and the display name and both icon names are taken from the entry's first
 * MRProjectRef descendant.
 */
package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

  /**
   * Augmentor for a Wks Project
   */
  public class MRWksProjectAugmentor extends ElementAugmentor
  {
    private static final String copyright = 
      "Licensed Material - Property of Northwind Ltd \n" +
      "Northwind Ltd MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Northwind Ltd 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
      
      /**
       * The given parent is ignored; the child always goes under the element the model finds by
       * the tag MRProjectCollection.
       */
      public void addNode(IModelAugmentor ma, Element eParent, Element eChild)
      {
        ma.addNode(ma.getElementByTagName("MRProjectCollection"), eChild);
      }
  /**
   * The name, icon and version icon all delegate to the first MRProjectRef, so the entry looks
   * like the project it references.
   */
  public String getElementDisplayName(IModelAugmentor ma, Element eThis)
  {
    String sName = null;
    NodeList nl = eThis.getElementsByTagName("MRProjectRef");
    Element e = (Element) nl.item(0);
    sName = ma.getElementDisplayName(e);
    return sName;
  }

  public String getIconName(IModelAugmentor ma, Element eThis)
  {
    String sName = null;
    NodeList nl = eThis.getElementsByTagName("MRProjectRef");
    Element e = (Element) nl.item(0);
    sName = ma.getIconName(e);
    return sName;
  }

  public String getVersionIconName(IModelAugmentor ma, Element eThis)
  {
    String sName = null;
    NodeList nl = eThis.getElementsByTagName("MRProjectRef");
    Element e = (Element) nl.item(0);
    sName = ma.getVersionIconName(e);
    return sName;
  }
  }
