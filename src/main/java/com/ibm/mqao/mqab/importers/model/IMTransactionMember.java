package com.ibm.mqao.mqab.importers.model;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Wraps one MRTransactionMember element and the first MRMessageRef found beneath it.
 */
public class IMTransactionMember extends IMModelBase
{

// Name of the constants class
  private static final String CLASS_NAME = 
      "com.ibm.mqao.mqab.importers.model.IMTypeMember";

// Reference to the IMMessageRef of a TM
  private IMMessageRef _messageRef = null;

//=====================================================================

//=====================================================================
/**
 * Constructor.
 * 
 * @param e (Element)
 * @param rt (IMModelRoot)
 * @param pr (IMModelBase)
 */
  public IMTransactionMember(Element e,
                             IMModelRoot rt,
                             IMModelBase pr)
  {
    super(e, rt, pr);
    build();
  }
//=====================================================================

//=====================================================================
/**
 * TODO: Add error handling with bad contents of the Element. Add build time
 * checks.
 */
  public void build()
  {
    super.build();

//  Get MRMessageRef element from tree and create IMMessageRef object.
//  Should only be one!
    NodeList mmrs = _document.getElementsByTagName("MRMessageRef");
    // Only the first MRMessageRef is used; any further ones are ignored, and with none _messageRef
    // stays null.
    if (mmrs.getLength() > 0)
    {
      _messageRef = IMMessageRef.imMessageRefFactory((Element)mmrs.item(0), 
                                                     _root,
                                                     this);
    }

    return;
  }
//=====================================================================

//=====================================================================
/**
 *  Returns the composite of the IMMessageRef field in this
 *  IMTransactionMember.
 * 
 * @return composite of IMMessageRef
 */
  public IMModelBase getComposite()
  {
    // Throws NullPointerException when the element held no MRMessageRef, since _messageRef is then
    // null.
    return _messageRef.getComposite();
  }
//=====================================================================

//=====================================================================
/**
 * Creates an IMTransactionMember object from the indicated
 * Element.
 * 
 * @param el (Element)
 * @param rt (IMModelRoot)
 * @param pr (IMModelBase)
 * 
 * @return IMTransactionMember object
 */
  public static IMTransactionMember imTransactionMemberFactory(Element el,
                                                               IMModelRoot rt,
                                                               IMModelBase pr)
  {
    return(new IMTransactionMember(el, rt, pr));
  }
//=====================================================================

//=====================================================================
/**
 * Print transaction member details.
 * 
 * @param tab Tab string.
 */
  void print(String tab)
  {
    printCommon(tab);

    // _messageRef is null when no MRMessageRef was found, so printing skips it.
    if (_messageRef != null)
      _messageRef.print(tab + "  ");
    
    return;  
  }
//=====================================================================

} // End of IMTransactionMember class
