package com.ibm.mqao.mqab.importers.oag;

import com.ibm.mqao.mqab.importers.xml.XMLScanner;
import com.ibm.mqao.mqab.importers.c.metamodel.DBException;
import com.ibm.mqao.mqab.importers.c.metamodel.DuplicateException;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLDTD;
import com.ibm.xml.parser.ContentModel;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.ElementDecl;

import java.util.Enumeration;
import java.util.Vector;

/** Scans the contents of a pre-processed oagis.dtd file, creating an
 * in-memory depiction of the heirarchy.
 **/
 
public class XMLOAGPostScanner extends XMLScanner
{
  //==================
  // CLASS DATA
  //==================
  private static final String CLASS_NAME =
    "com.ibm.mqao.mqab.importers.oag.XMLOAGPostScanner";

  //==================
  // CONSTRUCTORS
  //==================

  public XMLOAGPostScanner(Vector v, DTD dtd)
  {
    _elementDecls = v;
    _dtd = dtd;
    // Starts the list of children at 400 entries and grows it by 400 at a time.
    _dtdChildren = new Vector(400, 400);
    _xmlDTD = new XMLDTD("");
  }

  //==============================================================
  // PRIVATE METHODS
  //==============================================================

  /**
   * Builds the markup declarations for each element declaration,
   * then sets them on the DTD.
   */
  protected void populateXMLDTD() throws DBException,
                                         DuplicateException
  {
    final String METHOD_NAME = "populateXMLDTD";
    Enumeration elDecl = _elementDecls.elements();
    while (elDecl.hasMoreElements())
    {
      ElementDecl ed = (ElementDecl)elDecl.nextElement();
      String name = ed.getName();
      
      if (name.equals("ProcessTemplateExecuteResponse"))
      {
        System.out.println("======>" + name + "<======");
      }
      
      // Content types other than EMPTY, ANY and model group add nothing. A model group with no
      // content model is skipped without any message.
      switch(ed.getContentType())
      {
        case 1:      // EMPTY
          createXMLEmpty(ed);
          break;
        
        case 2:      // ANY
          createXMLAny(ed);
          break;
        
        case 4:      // modelGroup
        {
          ContentModel cm = _dtd.getContentModel(ed.getName());
          
          if (cm != null)
          {
            handleModelGroup(cm.getContentModelNode(), ed);
          }
          break;
        }
      }
    }
    // Set once, after every declaration has been handled.
    _xmlDTD.setMarkupDecls(_dtdChildren);
  }

  //==================
  // METHODS
  //==================


  /** populates the XMLDTD with a homogeneous structure of the contents.
   *  The contents are generic, but could be subclasses of the 
   * 	XMLGenericNodes e.g. XMLOAGGenericNode
   */
  public Vector retrieveGenericVector()
  {
    // These three steps must run in this order: homogenize works on the populated declarations,
    // and resolve works on the homogeneous list. Any exception is reported on the error stream,
    // and callers may then receive a partial list or null.
    try
    {
      populateXMLDTD();
      homogenize();
      resolve();
    }
    catch (Exception e)
    {
      System.err.println(CLASS_NAME + ".retrieveGenericVector: " + e);
      e.printStackTrace();
    }
    return _homogeneous;
  }
}
