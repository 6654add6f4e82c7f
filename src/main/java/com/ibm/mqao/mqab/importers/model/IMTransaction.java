package com.ibm.mqao.mqab.importers.model;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Wraps one MRTransaction element and holds an IMTransactionMember for each MRTransactionMember
 * element found beneath it.
 */
public class IMTransaction extends IMModelBase
{
// Name of the constants class
  private static final String CLASS_NAME = "com.ibm.mqao.mqab.importers.model.IMCompound";

// Vector referencing zero or more IMTransactionMember members
  private Vector _transactionMembers = new Vector();
  
//=====================================================================

//=====================================================================
/**
 * Constructor.
 * 
 * @param e (Element)
 * @param rt (IMModelRoot)
 * @param pr (IMModelBase)
 */
  public IMTransaction(Element e,
                       IMModelRoot rt,
                       IMModelBase pr)
  {
    // The base constructor must run before build(), because build() reads _document and _root.
    super(e, rt, pr);
    build();

  }
//=====================================================================

//=====================================================================
/**
 * @param wrapper
 */
  public void addTransactionMember(IMTransactionMember wrapper)
  {
    _transactionMembers.addElement(wrapper);
    return;
  }
//=====================================================================

//=====================================================================
/**
 * Builds an IMTransactionMember for each MRTransactionMember element.
 */
  public void build()
  {
    super.build();

    // getElementsByTagName searches all descendants, not just direct children, so nested
    // MRTransactionMember elements are collected as well.
    NodeList nl = _document.getElementsByTagName("MRTransactionMember");
    for (int i = 0; i < nl.getLength(); i++)
    {
      addTransactionMember(IMTransactionMember.imTransactionMemberFactory((Element)nl.item(i),
                                                                    _root,
                                                                    this)); 
    }

    return;    
  }
//=====================================================================

//=====================================================================
/**
 * @param index
 * @return
 */
  public IMTransactionMember getTransactionMember(int index)
  {
    // Returns null for an index outside 0..size()-1 rather than throwing; with three members,
    // index 3 and index -1 both give null.
    if (index < 0 || index >= _transactionMembers.size())
    {
      return null;
    } 
    return ((IMTransactionMember)_transactionMembers.elementAt(index));
  }
//=====================================================================

//=====================================================================
/**
 * Creates an IMTransaction object from the indicated
 * Element.
 * 
 * @param el (Element)
 * @param rt (IMModelRoot)
 * @param pr (IMModelBase)
 * 
 * @return IMTransaction object
 */
  public static IMTransaction imTransactionFactory(Element el,
                                         IMModelRoot rt,
                                         IMModelBase pr)
  {
    return (new IMTransaction(el, rt, pr));

  }
//=====================================================================

//=====================================================================
/**
 * Print transaction details.
 * 
 * @param tab Tab string.
 */
  void print(String tab)
  {
    printCommon(tab);

    // The vector is created at declaration and never reassigned here, so this test always passes.
    if (_transactionMembers != null)
    {
      for (int i = 0; i < _transactionMembers.size(); i++)
      {
        IMTransactionMember tm = getTransactionMember(i);
        tm.print(tab + "  ");
      }
    } 
   
    return;
  }
//=====================================================================

} // End of IMTransaction class
