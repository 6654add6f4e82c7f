package com.ibm.mqao.mqab.messages;

import com.ibm.ivm.tools.app.NodeListCellRenderer;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.model.MRMResourceProperties;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

import org.w3c.dom.Element;

/**
 * Node list cell renderer that shows different icons when referential integrity was broken on the item
 */
public class MRNodeListCellRenderer extends NodeListCellRenderer
{
    private final static String copyright="Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";
   

   /**
    * Constructor for a list cell renderer
    */
    public MRNodeListCellRenderer ()
    {
        super();
    }

   /**
    * Constructor for a list cell renderer
    * 
    * @param model Model object to be used for determining the modification state of an
    * element
    */
    public MRNodeListCellRenderer (IBaseModel model)
    {
        super(model);
    }

   /**
    * Returns the icon for the element in the tree node list
    *
    * @param element DOM Element for which an icon should be retrieved
    *
    * @return Name of the resource where to get the icon from
    */
    protected String getIconForElement(Element element)
    {
        String icon = "images/MRExternal.gif";  // external
        String status="internal"; // Internal dummy.
        
        // Only a reference that is not stale is looked up for a status; anything else keeps the
        // "internal" placeholder and uses the inherited icon.
        if (ToolsModelUtil.isReference(element) && ! m_model.isReferenceStale(element))
        {
            MRMResourceProperties prop = (MRMResourceProperties)m_model.getDocumentProperties(element);
            if (prop != null)
            {
              String typeRef = prop.getStatus();
              if (typeRef != null)
              {
                status = typeRef;
              }
            }
        }
            
        // "external" and "externalMod" get their own icons; every other status falls back to the
        // base renderer.
        if(status.equals("external")) 
          icon = "images/MRExternal.gif"; // external
        else if(status.equals("externalMod")) 
          icon = "images/MRExternalMod.gif"; // externalMod
        else 
          icon =  super.getIconForElement(element);

        return icon;
    }

   /**
    * Returns the icon for the resource properties in the list
    *
    * @param prop Resource properties for which an icon should be retrieved
    *
    * @return Name of the resource where to get the icon from
    */
    protected String getIconForProp(MRMResourceProperties prop)
    {
        String status="internal"; // Internal dummy.
        // When the status is not external, the resource's own icon is used, and it is null when
        // prop is null.
        String icon = prop != null ? prop.getIcon() : null; // internal

        if (prop != null)
        {
          String typeRef = prop.getStatus();
          if (typeRef != null)
          {
            status = typeRef;
          }
        }
        
        if(status.equals("external")) 
          icon = "images/MRExternal.gif"; // external
        else if(status.equals("externalMod")) 
          icon = "images/MRExternalMod.gif"; // externalMod
            
        return icon;
    }


    public Component getListCellRendererComponent(
                                    JList list,     
                                    Object value,              // value to display
                                    int index,                 // cell index
                                    boolean isSelected,        // is the cell selected
                                    boolean cellHasFocus)      // list and cell as the focus
    {
        ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
        
        // Return default label
        JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        // If the value is supported, the set label icon and text
        // Otherwise already set by super()
        if (value instanceof MRMResourceProperties)
        {
            try{   
               MRMResourceProperties prop = (MRMResourceProperties)value;
               if (prop != null)
               {
                 String modelIdentifer = MRModelUtil.getTitleWithIdentifier(prop.getLabel(), prop.getIdentifier());
                 // With no title, the icon path is used as the label text; for example
                 // "images/MRFoo.gif" becomes "MRFoo".
                 if (modelIdentifer.equals(""))
                 {
                   modelIdentifer = prop.getIcon();
                   int imagesLen = "images/".length();
                   if (modelIdentifer.length() > imagesLen)
                   {
                     // strip off leading images/
                     modelIdentifer = modelIdentifer.substring(imagesLen);
                     // We can also strip off .gif ending
                     int gifLen = modelIdentifer.indexOf(".gif");
                     // Requiring gifLen above zero keeps a name that is only ".gif" from being cut
                     // to nothing.
                     if (gifLen > 0)
                     {
                       modelIdentifer = modelIdentifer.substring(0,gifLen);
                     }
                   }
                 }
                 label.setText(modelIdentifer);
                 // Errors are shown to the user, and the label still comes back with the text and
                 // icon set by super.
                 label.setIcon(new ImageIcon(getIconForProp(prop)));
               }
            } 
            catch (ToolsModelException tme)
            {
              toolkitApp.displayError(null,tme);
            } 
            catch (Exception ie)
            {
              toolkitApp.displayError(null,ie);
            }
      }
        
        return label;
    }

 }
