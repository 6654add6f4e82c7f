/*
 * Clones a map function call and gives the copy a fresh xmi.uuid. It also offsets the copy's x and
 * y from the source so it does not land on top of the original.
 */
package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.webdav.UUID;

import org.w3c.dom.Element;

/**
 * Augmentor for a Map FunctionCall
 */
 
public class MapFCAugmentor extends ElementAugmentor
  {
    private static final String copyright =
      "Licensed Material - Property of Northwind Ltd \n"+
      "Northwind Ltd MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
      "(C) Copyright Northwind Ltd 2000 - All Rights Reserved. \n"+
      "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
      "restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    public Element cloneNode(IModelAugmentor ma, Element eDestParent, Element eSourceChild)
    {
      Element eReturn = super.cloneNode(ma, eDestParent, eSourceChild);
      eReturn.setAttribute("xmi.uuid", new UUID().toString());
      // A source at x 100 and y 200 gives a clone at 130 and 250; an absent x or y reads as an
      // empty string and makes the Integer constructor throw NumberFormatException.
      Integer oX = new Integer(eSourceChild.getAttribute("x"));
      eReturn.setAttribute("x", (new Integer(oX.intValue() + 30)).toString());
      Integer oY = new Integer(eSourceChild.getAttribute("y")); 
      eReturn.setAttribute("y", (new Integer(oY.intValue() + 50)).toString());
      return eReturn;
    }
  
  } // End class definition
