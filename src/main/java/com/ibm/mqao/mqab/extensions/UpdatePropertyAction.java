package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.C3MLSignificantAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.text.MessageFormat;

/**
 * Undoable action that commits property sheet edits to the model as one modification.
 */
public class UpdatePropertyAction extends C3MLSignificantAction implements IUIConstants
{

   private static final String copyright = 
      "Licensed Material - Property of Example Vendor \n" +
      "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Vendor.";

   protected IBaseModel m_model;

   protected AdvancedPropertySheet m_propertySheet;

   protected String m_itemName;

   /** 
    * name used in undo queue for this action
    */
   private String m_undoActionName;


   /***************************************************************************
    * Method       
    *
    * Constructor
    *
    ***/
   public UpdatePropertyAction(
      IBaseModel model, 
      AdvancedPropertySheet newPS,
      String itemName
   )
   {
      m_model = model;
      m_propertySheet = newPS;
      m_itemName = itemName; 

      // Get the application framework object
      Application myApp = ToolkitApplication.getToolkitApplication().getApplication();
   
      // Get the application framework string for the undo action
      String msgUndoActionName = myApp.getString( "c3ml.undoact.Property" );
   
      // Create the undo action name 
      MessageFormat msgFormatObj = new MessageFormat( msgUndoActionName );
      // The item name fills placeholder {0} of the localized pattern, giving the entry text shown
      // in the undo queue.
      m_undoActionName = msgFormatObj.format( new Object[] { m_itemName } );
   }   


   /***************************************************************************
    * Method execute 
    *
    * Update the data from the property sheet
    *
    * @param nothing
    *
    * @return boolean True = success   False = failed
    *
    ***/
   public boolean execute(
   )
   {
      boolean fRetval = false;
      
      ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();

      try
      {
         // The modification is started before the sheet writes its data, so unexecute can undo all
         // of those writes together.
         m_model.startModification();
         m_propertySheet.updateData();

         // Success requires that the sheet reports no error; a failure is displayed and returns
         // false without rolling back the started modification.
         fRetval = !m_propertySheet.hasError();
      }
      catch (ToolsModelException nje1)
      {
         toolkitApp.displayError(null, nje1);
      }
      catch (Exception nje2)
      {
         toolkitApp.displayError(null, nje2);
      }
      return fRetval;
   }


   /***************************************************************************
    * Method getUndoPresentationName
    *
    * returns the name for this operation on the Undo queue
    *
    * @param nothing
    *
    * @return String
    *
    ***/
   public String getUndoPresentationName(
   )
   {
      return m_undoActionName;
   }


   /***************************************************************************
    * Method isUndoable
    *
    * @param nothing
    *
    * @return boolean true = operation can be undone
    *
    ***/
   public boolean isUndoable(
   )
   {
      return true;
   }


   /***************************************************************************
    * Method unexecute
    *
    * Undo the action
    *
    * @param nothing
    *
    * @return boolean true = operation undone successfully
    *
    ***/
   public boolean unexecute()
   {
      boolean fRetval = false;

      try
      {
         // Reverts the model changes made since startModification in execute; an error is
         // displayed and false returned.
         m_model.undoModification();
         fRetval = true;
      }
      catch (ToolsModelException nje1)
      {
         ToolkitApplication.getToolkitApplication().displayError(null, nje1);
      }
      catch (Exception nje2)
      {
         ToolkitApplication.getToolkitApplication().displayError(null, nje2);
      }
      return fRetval;
   }
}
