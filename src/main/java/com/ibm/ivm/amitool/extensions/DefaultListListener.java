/*
 * Keeps the add and remove buttons of a DistributionListCustomizer in step with the selections in
 * its source and target lists, and skips this while the page reports it is updating. After every
 * selection event it sets the page's finish state to true.
 */
package com.ibm.ivm.amitool.extensions;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class DefaultListListener 
  implements ListSelectionListener
{
  private static final String copyright_notice = 
    "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor " +
    "1998, 1999   All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

  private DistributionListCustomizer m_page;
  private JList 			     m_list;

  public DefaultListListener( DistributionListCustomizer page, JList list )
  {
   m_page = page;
   m_list = list;
  }

  public void valueChanged( ListSelectionEvent lse )
  { 
  Object [] selected;
  
  if (!m_page.isUpdating)
  {  
    if ( lse.getSource() == m_page.getSourceList() ||
     	 lse.getSource() == m_page.getTargetList() ) 
    {
       
     // Add is enabled only when the source list has items and at least one of them is selected.
     if ( (m_page.getSourceList().getModel().getSize() == 0)  || 
           m_page.getSourceList().getSelectedValues().length == 0)
      m_page.getAddButton().setEnabled( false );
    else  
      m_page.getAddButton().setEnabled( true );
  
      selected  = m_page.getTargetList().getSelectedValues();
   
      
      // Remove is enabled only for a partial selection of a non-empty target list: with 3 items,
      // selecting 1 or 2 enables it, while selecting none or all 3 disables it.
      if( selected.length == m_page.getTargetList().getModel().getSize() ||
          m_page.getTargetList().getModel().getSize() == 0 ||
          selected.length == 0  )
        m_page.getRemoveButton().setEnabled(false);
      else
        m_page.getRemoveButton().setEnabled(true);	    
    }
   }  
   m_page.setFinishState(true);
  }
  
}
