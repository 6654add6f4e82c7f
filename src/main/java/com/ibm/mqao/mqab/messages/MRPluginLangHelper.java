package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import org.w3c.dom.Element;

public class MRPluginLangHelper implements IUIConstants
{
	private static final String copyright = 
		"Licensed Material - Property of Example Corp. \n" +
		"Example Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * List scanned by isUniqueAttValue; neither constructor assigns it, so it stays null until it is
   * set directly.
   */
  ElementVector m_elementList;
  Element m_element;
  /**
   * Development model taken from the application's default model, used to resolve references.
   */
  IBaseModel m_model;
  /**
   * Tag name of m_element, read once; it decides which attributes each pass fills.
   */
  String m_tagName;
  String m_uuid;
  
  /**
   * The initialize methods read m_element and m_tagName, but only the two-argument constructor
   * sets a real element.
   */
  public MRPluginLangHelper()
  {
    m_elementList   = null;
    m_element       = null;
    m_model         = null;
    m_tagName       = "";
    m_uuid          = "";
  }
  
  /**
   * Reads the element's tag name and looks up the Development model; element must be non-null,
   * because getTagName is called on it.
   */
  public MRPluginLangHelper( Element element, String uuid )
  {
    m_element = element;
    m_uuid    = uuid;
    // The casts assume the default model is an ApplicationModel whose Development model is an
    // IBaseModel; otherwise a ClassCastException is thrown.
    m_model = (IBaseModel)
              ((ApplicationModel)Application.getApplication().getDefaultModel()).
               getModel("Development");
    m_tagName = m_element.getTagName();

  }
  
  public void initializeCName()
  {
    // Nothing is written when the element has no C Language group.
    Element structElement = MRPluginUtil.getAttributeGroup(m_element, "C Language");
    if (structElement != null)         
    {
      // Both names come from the uuid: cName for language-name attributes, and cFileName, built
      // from cName, for header-file-name attributes.
      String cName = MRPluginUtil.convertToCName(m_uuid);
      String cFileName = MRPluginUtil.convertToCFileNameFromCName(cName);
      
      // MRElement, MRTransaction and MRCompound fill only C Language Name. The category tags also
      // fill Category Header File Name, and MRProject fills Main and Orphan Header File Name. Any
      // other tag is left unchanged.
      if (m_tagName.equals("MRElement"))
      {
        Element cNameElem = MRPluginUtil.getAttribute(structElement, "C Language Name");
        if (cNameElem != null) setNameValue("C Language", cNameElem, cName);
      }
      else if (m_tagName.equals("MRTransaction"))
      {
        Element cNameElem = MRPluginUtil.getAttribute(structElement, "C Language Name");
        if (cNameElem != null) setNameValue("C Language", cNameElem, cName);
      }
      else if (m_tagName.equals("MRMessageCategory") || 
               m_tagName.equals("MRTransactionCategory"))
      {
        // Category elements get a header file name from cFileName and a language name from cName.
        Element cPNameElem = MRPluginUtil.getAttribute(structElement, "Category Header File Name");
        if (cPNameElem != null) setNameValue("C Language", cPNameElem, cFileName);
        Element cNameElem = null;
        // Both branches read the same attribute, so message and transaction categories are handled
        // the same way here.
        if ( m_tagName.equals( "MRMessageCategory" ))
          cNameElem = MRPluginUtil.getAttribute(structElement, "C Language Name");
        else
          cNameElem = MRPluginUtil.getAttribute(structElement, "C Language Name");
          
        if (cNameElem != null) setNameValue("C Language", cNameElem, cName);
      }
      else if (m_tagName.equals("MRProject"))          
      {
        // MRProject writes the same cFileName into both of its header attributes.
        Element cfnNameElem = MRPluginUtil.getAttribute(structElement, "Main Header File Name");
        if (cfnNameElem != null)
          setNameValue("C Language", cfnNameElem, cFileName);
        
        Element cPNameElem = MRPluginUtil.getAttribute(structElement, "Orphan Header File Name");
        if (cPNameElem != null)
          setNameValue("C Language", cPNameElem, cFileName);
      }
      else if (m_tagName.equals("MRCompound"))
      {
        Element cNameElem = MRPluginUtil.getAttribute(structElement, "C Language Name");
        if (cNameElem != null) setNameValue("C Language", cNameElem, cName);
      }      
    }
  }
  
  /**
   * Same tag-to-attribute mapping as initializeCName(), with performAll passed on so that existing
   * values can be replaced.
   */
  public void initializeCName(boolean performAll)
  {
    Element structElement = MRPluginUtil.getAttributeGroup(m_element, "C Language");
    if (structElement != null)         
    {
      String cName = MRPluginUtil.convertToCName(m_uuid);
      String cFileName = MRPluginUtil.convertToCFileNameFromCName(cName);
      
      if (m_tagName.equals("MRElement"))
      {
        Element cNameElem = MRPluginUtil.getAttribute(structElement, "C Language Name");
        if (cNameElem != null) setNameValue("C Language", cNameElem, cName, performAll);
      }
      else if (m_tagName.equals("MRTransaction"))
      {
        Element cNameElem = MRPluginUtil.getAttribute(structElement, "C Language Name");
        if (cNameElem != null) setNameValue("C Language", cNameElem, cName, performAll);
      }
      else if (m_tagName.equals("MRMessageCategory") || 
               m_tagName.equals("MRTransactionCategory"))
      {
        Element cPNameElem = MRPluginUtil.getAttribute(structElement, "Category Header File Name");
        if (cPNameElem != null) setNameValue("C Language", cPNameElem, cFileName, performAll);
        Element cNameElem = null;
        if ( m_tagName.equals( "MRMessageCategory" ))
          cNameElem = MRPluginUtil.getAttribute(structElement, "C Language Name");
        else
          cNameElem = MRPluginUtil.getAttribute(structElement, "C Language Name");
          
        if (cNameElem != null) setNameValue("C Language", cNameElem, cName, performAll);
      }
      else if (m_tagName.equals("MRProject"))          
      {
        Element cfnNameElem = MRPluginUtil.getAttribute(structElement, "Main Header File Name");
        if (cfnNameElem != null)
          setNameValue("C Language", cfnNameElem, cFileName, performAll);
        
        Element cPNameElem = MRPluginUtil.getAttribute(structElement, "Orphan Header File Name");
        if (cPNameElem != null)
          setNameValue("C Language", cPNameElem, cFileName, performAll);
      }
      else if (m_tagName.equals("MRCompound"))
      {
        Element cNameElem = MRPluginUtil.getAttribute(structElement, "C Language Name");
        if (cNameElem != null) setNameValue("C Language", cNameElem, cName, performAll);
      }      
    }
  }  
  
  public void initializeCobolName()
  {
    // Nothing is written when the element has no COBOL Language group.
    Element structElement = MRPluginUtil.getAttributeGroup(m_element, "COBOL Language");
    if (structElement != null)         
    {
      // MRElement gets only COBOL Language Name, from convertToCobolName. Every other tag uses
      // convertToCobolCpyName for its copy book attribute.
      if (m_tagName.equals("MRElement"))
      {
        String cName = MRPluginUtil.convertToCobolName(m_uuid);
        Element cNameElem = MRPluginUtil.getAttribute(structElement, "COBOL Language Name");
        if (cNameElem != null) setNameValue("COBOL Language", cNameElem, cName);
      }
      else 
      {
        String cName = MRPluginUtil.convertToCobolCpyName(m_uuid);
        
        // MRProject and the category tags fill only a copy book name. MRTransaction, MRMessage and
        // MRCompound also fill COBOL Language Name with the convertToCobolName form. Other tags
        // are left unchanged.
        if (m_tagName.equals("MRProject"))        
        {
          Element cfnNameElem = MRPluginUtil.getAttribute(structElement, "Main Copy Book Name");
          if (cfnNameElem != null) setNameValue("COBOL Language", cfnNameElem, cName);
        }                
        else if (m_tagName.equals("MRMessageCategory") ||
                 m_tagName.equals("MRTransactionCategory"))                 
        {
          Element cPNameElem = MRPluginUtil.getAttribute(structElement, "Category Copy Book Name");
          if (cPNameElem != null) setNameValue("COBOL Language", cPNameElem, cName);                 
        }                
        else if (m_tagName.equals("MRTransaction"))
        {
          Element cfnNameElem = MRPluginUtil.getAttribute(structElement, "Transaction Copy Book Name");
          if (cfnNameElem != null) setNameValue("COBOL Language", cfnNameElem, cName);
          
          // Transaction, message and compound elements receive two different names: cName for the
          // copy book and cName2 for the language name.
          String cName2 = MRPluginUtil.convertToCobolName(m_uuid);
          Element cNameElem = MRPluginUtil.getAttribute(structElement, "COBOL Language Name");
          if (cNameElem != null) setNameValue("COBOL Language", cNameElem, cName2);                    
        }
        else if (m_tagName.equals("MRMessage"))
        {
          Element cfnNameElem = MRPluginUtil.getAttribute(structElement, "Message Copy Book Name");
          if (cfnNameElem != null) setNameValue("COBOL Language", cfnNameElem, cName);
          
          String cName2 = MRPluginUtil.convertToCobolName(m_uuid);
          Element cNameElem = MRPluginUtil.getAttribute(structElement, "COBOL Language Name");
          if (cNameElem != null) setNameValue("COBOL Language", cNameElem, cName2);                    
        }
        else if (m_tagName.equals("MRCompound"))
        {
          Element cfnNameElem = MRPluginUtil.getAttribute(structElement, "Structure Copy Book Name");
          if (cfnNameElem != null) setNameValue("COBOL Language", cfnNameElem, cName);
          
          String cName2 = MRPluginUtil.convertToCobolName(m_uuid);
          Element cNameElem = MRPluginUtil.getAttribute(structElement, "COBOL Language Name");
          if (cNameElem != null) setNameValue("COBOL Language", cNameElem, cName2);                    
        }
      }
    }        
  }

  /**
   * Same mapping as initializeCobolName(), passing performAll on to each write.
   */
  public void initializeCobolName(boolean performAll)
  {
    Element structElement = MRPluginUtil.getAttributeGroup(m_element, "COBOL Language");
    if (structElement != null)         
    {
      if (m_tagName.equals("MRElement"))
      {
        String cName = MRPluginUtil.convertToCobolName(m_uuid);
        Element cNameElem = MRPluginUtil.getAttribute(structElement, "COBOL Language Name");
        if (cNameElem != null) setNameValue("COBOL Language", cNameElem, cName, performAll);
      }
      else 
      {
        String cName = MRPluginUtil.convertToCobolCpyName(m_uuid);
        
        if (m_tagName.equals("MRProject"))        
        {
          Element cfnNameElem = MRPluginUtil.getAttribute(structElement, "Main Copy Book Name");
          if (cfnNameElem != null) setNameValue("COBOL Language", cfnNameElem, cName, performAll);
        }                
        else if (m_tagName.equals("MRMessageCategory") ||
                 m_tagName.equals("MRTransactionCategory"))                 
        {
          Element cPNameElem = MRPluginUtil.getAttribute(structElement, "Category Copy Book Name");
          if (cPNameElem != null) setNameValue("COBOL Language", cPNameElem, cName, performAll);                 
        }                
        else if (m_tagName.equals("MRTransaction"))
        {
          Element cfnNameElem = MRPluginUtil.getAttribute(structElement, "Transaction Copy Book Name");
          if (cfnNameElem != null) setNameValue("COBOL Language", cfnNameElem, cName, performAll);
          
          String cName2 = MRPluginUtil.convertToCobolName(m_uuid);
          Element cNameElem = MRPluginUtil.getAttribute(structElement, "COBOL Language Name");
          if (cNameElem != null) setNameValue("COBOL Language", cNameElem, cName2, performAll);                    
        }
        else if (m_tagName.equals("MRMessage"))
        {
          Element cfnNameElem = MRPluginUtil.getAttribute(structElement, "Message Copy Book Name");
          if (cfnNameElem != null) setNameValue("COBOL Language", cfnNameElem, cName, performAll);
          
          String cName2 = MRPluginUtil.convertToCobolName(m_uuid);
          Element cNameElem = MRPluginUtil.getAttribute(structElement, "COBOL Language Name");
          if (cNameElem != null) setNameValue("COBOL Language", cNameElem, cName2, performAll);                    
        }
        else if (m_tagName.equals("MRCompound"))
        {
          Element cfnNameElem = MRPluginUtil.getAttribute(structElement, "Structure Copy Book Name");
          if (cfnNameElem != null) setNameValue("COBOL Language", cfnNameElem, cName, performAll);
          
          String cName2 = MRPluginUtil.convertToCobolName(m_uuid);
          Element cNameElem = MRPluginUtil.getAttribute(structElement, "COBOL Language Name");
          if (cNameElem != null) setNameValue("COBOL Language", cNameElem, cName2, performAll);                    
        }
      }
    }   
  }  

  /**
   * C names are filled before COBOL names; the two passes touch different attribute groups.
   */
  public void initializeLangNames()
  {
    initializeCName();
    initializeCobolName();
  }

  /**
   * With true, every matching attribute is rewritten from the uuid, replacing existing values;
   * with false it behaves like the no-argument form.
   */
  public void initializeLangNames(boolean performAll)
  {
    initializeCName( performAll );
    initializeCobolName( performAll );    
  }  
  
	/**
	 * Returns false if another element in m_elementList, reached through a reference, has attName
	 * equal to attValue. Entries that are not references are skipped, as are references that do
	 * not resolve, the helper's own element (same xmi.uuid) and elements lacking attGroup. An
	 * empty list returns true. m_elementList must be set before this is called.
	 */
	private boolean isUniqueAttValue(String attGroup, String attName, String attValue)
	{
		int len=m_elementList.getLength();
		for (int j=0;j<len;j++)
		{
			Element element = m_elementList.item(j);
			if (ToolsModelUtil.isReference(element))
			{
				element = m_model.resolveReference(element);
				if (element==null)// Referenced element doesn't exist
					continue;
				String n1 = element.getAttribute("xmi.uuid");
				String n2 = m_element.getAttribute("xmi.uuid");
				if (n1.equals(n2))
					continue;
				Element attGroupElement = MRPluginUtil.getAttributeGroup(element, attGroup);
				if (attGroupElement==null)
					continue;
				String attValue2 = MRPluginUtil.getAttributeValue(element, attName);
				if (attValue2.equals(attValue))
					return false;
			}
		}
		return true;
	}
    
  /**
   * Writes name only when the value attribute is empty or absent, since DOM getAttribute returns
   * an empty string for a missing attribute. An existing value such as ABC is kept.
   */
  private void setNameValue(String attGroup, Element fixElement, String name)
  {
    String name2 = name;
    String value = fixElement.getAttribute("value");
    if ((value==null)||(value.equals("")))
      fixElement.setAttribute("value", name2);
  }
  /**
   * Same as above, except that performAll set to true overwrites any existing value, so ABC
   * becomes the derived name.
   */
  private void setNameValue(String attGroup, Element fixElement, String name, boolean performAll)
  {
    String name2 = name;
    String value = fixElement.getAttribute("value");
    if ((value==null)||(value.equals(""))||(performAll))
      fixElement.setAttribute("value", name2);
  }
  
}
