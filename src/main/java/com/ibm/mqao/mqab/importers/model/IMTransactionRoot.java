package com.ibm.mqao.mqab.importers.model;

import com.ibm.mqao.mqab.model.DevelopmentModel;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Model root for transactions, whose top-level collection holds one IMTransaction per
 * MRTransaction element.
 */
public class IMTransactionRoot extends IMModelRoot
{
  /** Name of the class */
  private final static String CLASS_NAME = 
      "com.ibm.mqao.mqab.importers.model.IMTransactionRoot";

//=====================================================================

//=====================================================================
/**
 * Constructor for production of an IM Transaction Root object based on
 * IMModel tree contents.
 * 
 * @param m Model tree (IMModel)
 * @param rElem Root message element.
 * @param topElem Top Element.
 */
  public IMTransactionRoot(DevelopmentModel m,
                           Element rElem,
                           Element topElem)                        
  {
    super(m, rElem, topElem);
  }
//=====================================================================

//=====================================================================
/**
 * Build the MR tree
 */
  public void build()
  {
//  Create a hashtable of IMTransaction elements.
    Hashtable ht = populateCollectionHashtable("MRTransaction");
    // A null table means no MRTransaction collection was found, and the root collection is left
    // unchanged.
    if (ht == null)
      return;

//  Crank through the Hashtable, setting the IMTransactions.
    Enumeration enm = ht.elements();
    // Hashtable enumeration order is unspecified, so transactions are added to _rootCollection in
    // no guaranteed order.
    while (enm.hasMoreElements())
    {
      // Top-level transactions get a null parent because the root itself is passed as their root.
      IMTransaction tob = 
          IMTransaction.imTransactionFactory((Element)enm.nextElement(), 
                                             this, 
                                             null);
      _rootCollection.add(tob);
    }

    return;
  }
//=====================================================================

//=====================================================================
/**
 * Build the MR tree
 */
  public void build(Vector newComposites)
  {
//  Check for the existence of new composites.
    if (newComposites == null)
      return;

//  Crank through the Vector, setting the IMTransactions.
    Enumeration enm = newComposites.elements();
    // Every entry must be an Element, otherwise the cast throws ClassCastException; entries are
    // appended after any existing transactions.
    while (enm.hasMoreElements())
    {
      IMTransaction tob = 
          IMTransaction.imTransactionFactory((Element)enm.nextElement(), 
                                             this, 
                                             null);
      _rootCollection.add(tob);
    }

    return;
  }
//=====================================================================

//=====================================================================
/**
 * Sets the Transaction root to compare this one against.
 * 
 * @param rt The IMModel from the original file
 */
  public void compare(IMTransactionRoot rt)
  {
    // Only stores the root to compare against; no comparison is done here.
    _compareRoot = rt;
    
    return;
  }
//=====================================================================

//=====================================================================
/**
 * Transaction roots have no child compounds.
 * 
 * @return null
 */
  public Vector getChildCompounds()
  {
    // Callers must allow for null here rather than an empty Vector.
    return null;
  }
//=====================================================================

//=====================================================================
/**
 *  Return a string identifying the kind of IM <code>IMModelRoot</code>
 * 
 * @return String Identifying the kind of IM.
 */
  public String getMe()
  {
    return ("IMTransactionRoot");
  } /* getMe() */
//=====================================================================

//=====================================================================
/**
 * 
 *  Returns the report name for this <code>IMModelRoot</code>
 * 
 * @return String The report name for <code>this</code>.
 */
  public String getReportName()
  {
    return (appendReportNameSuffix("IMTransactionRootReport"));
  } /* getReportName() */
//=====================================================================

//=====================================================================
/**
 * If report is opened, prints standard headers to the report file.
 */
  public void reportOpener()
  {
    report("IMTransactionRoot comparison begins:");
    report("");

    return;
  }
//=====================================================================

} // End of IMTransactionRoot
