package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TerminalCustomizer extends FCBaseCustomizer
{

   private static final String copyright = 
      "Licensed Material - Property of Example Vendor \n" +
      "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Vendor.";
      
   /**
    * Combo box listing the messages of the selected project.
    */
   protected JComboBox m_mrMessCombo = null;
   
   protected Vector m_messageList = null;

   private int m_newmessage = 0;

   protected TextFieldWithoutEnterKeymap m_messageField = null;

   /**
    * Message label intialized with the correct Internationalized string
    */
   protected JLabel m_mrMessLabel;


   private boolean m_reset   = false;


   /**
    * flag used to prevent executing code when "setSelectedIndex" or 
    * "setSelectedItem" are called when then a ItemEvent is generated.
    */
   protected boolean m_ignoreItemEvent = false;

   /**
    * flag used to say whether an empty message can be added to the start
    * of the list of available messages.   
    */
   protected boolean m_addEmptyMessage = true;

   /**
    * The m_currentMessage field references the MRMessage that is the outcome
    * of attempting to resolve a reference from the MRMessageRef node
    * that is a child of the terminal node.
    */
   protected Element m_currentMessage = null;

   /**
    * The m_currentMessageRef field references the MRMessageRef that is the 
    * immediate descendent of the terminal node (DOM enitty).
    */
   protected Element m_currentMessageRef = null;

   /***************************************************************************
    * Method addMessagesForSelectedProject
    * 
    * Populate the combo with the new messages and the messages on the server
    * that are in the selected project.
    *
    * @param  setSelection   boolean  select the current message if it is in
    *                                 the list
    *
    * @return                nothing
    *
***/
   protected void addMessagesForSelectedProject( boolean setSelection )
   {
      // With setSelection true the existing items are kept, so a caller that wants a fresh list
      // must pass false; the initial call from getMRMessagesCombo runs on an empty combo.
      if ( !setSelection && m_mrMessCombo.getItemCount() != 0 )
      {
         m_mrMessCombo.removeAllItems();
      }

      boolean found = false;
      String collectionPath;
      String projectPath;

      // With no project to read messages from, the combo is left as it is.
      if ( m_projectSelector.getItemCount() == 0 )
      {
         return;
      }

      Element project = (Element) ((MessageTreeNode)
                       m_projectSelector.getSelectedItem()).getUserObject();
      collectionPath = project.getAttribute("collectionPath");
      // A message belongs to this project when its collectionPath contains this path, the
      // project's collectionPath plus "/" plus its uuid.
      projectPath = collectionPath + "/" +
                      project.getAttribute("xmi.uuid");

      String currentMessageUUID = null;
      Element currProject = null;

      if ( m_currentProject != null )
      {
         currProject = m_currentProject;

         found =
            project.getAttribute("xmi.uuid").
               equals(currProject.getAttribute("xmi.uuid"));

         // The current message is searched for only when its project is the one selected and the
         // caller asked for a selection.
         if ( found )
         {
            found = setSelection;
         }

         if ( found )
         {
            Element message = m_currentMessage;

            if ( ToolsModelUtil.isReference(message))
            {
               message = m_model.resolveReference(message);
            }

            currentMessageUUID = message.getAttribute("xmi.uuid");
         }
      }

      try
      {
         int count = 0;
         // The empty entry sits at index 0, and itemStateChanged treats index 0 as "no message"
         // only while m_addEmptyMessage is set.
         if ( m_addEmptyMessage )
         {
            MessageTreeNode emptyStr = new MessageTreeNode("");
            m_mrMessCombo.insertItemAt(emptyStr, 0);
            // count tracks the combo index of the last added item, so count-1 is its position;
            // with the empty entry, the first message gets index 1.
            count++;
         }
         ElementVector children;
         Element child;
         Element message;

         children = m_model.getNewDocReferences("MRMessage");

         for (int i=0; i<children.getLength(); i++)
         {
            try
            {
               message = child = children.item(i);

               if (ToolsModelUtil.isReference(child))
               {
                  message = m_model.resolveReference(child);
               }

               String recPath =
                  message.getAttribute("collectionPath");

               // New, unsaved messages come from the whole model, so they are filtered by project
               // path; server messages are fetched by path and are not filtered.
               if ( recPath.indexOf(projectPath) != -1 )
               {               
                  m_mrMessCombo.addItem(new MessageTreeNode(message));
                  count++;

                  if ( found && message.getAttribute("xmi.uuid").
                       equals(currentMessageUUID))
                  {
                     m_mrMessCombo.setSelectedIndex(count-1);
                     // Cleared so that a duplicate uuid later in the list does not move the
                     // selection.
                     found = false;
                  }
               }
            }
            catch (Exception ex)
            { 
            }
         }

         String path = projectPath + "/MRMessage";
         children = m_model.getOnServerDocReferences(path, "MRMessage");

         for (int i=0; i<children.getLength(); i++)
         {
            try
            {
               message = child = children.item(i);

               if (ToolsModelUtil.isReference(child))
               {
                  message = m_model.resolveReference(child);
               }

               m_mrMessCombo.addItem(new MessageTreeNode(message));
               count++;

               if ( found && message.getAttribute("xmi.uuid").
                    equals(currentMessageUUID) )
               {
                  m_mrMessCombo.setSelectedIndex(count-1);
                  found = false;
               }
            }
            catch ( Exception ex )
            {
            }
         }
      }
      catch (Exception e)
      {
      }

      // With no current message nothing is selected, not even the empty entry.
      if ( m_currentMessage == null )
      {
         m_mrMessCombo.setSelectedIndex(-1);
      }
   }


   /***************************************************************************
    * Method getCurrentMessage
    * <p>
    *
    * Get the selected message record.
    *
    * @param    nothing
    *
    ***/
   protected Element getCurrentMessage(
   )
   {
      NodeList children = m_node.getChildNodes();

      for (int i=0; i<children.getLength(); i++)
      {
         try
         {
            // A child that is not an Element fails the cast and is skipped by the general catch;
            // when several MRMessageRef children exist, the last one wins.
            if ((( Element ) children.item( i ) ).getTagName().equals("MRMessageRef"))
            {
               // The Empty message is represented by the absence of an
               // MRMessageRef node.

               m_currentMessageRef = ( Element ) children.item( i );

               m_currentMessage = m_currentMessageRef;

               if (ToolsModelUtil.isReference(m_currentMessageRef))
               {
                  m_currentMessage = m_model.resolveReference(m_currentMessageRef);
               }
            }
         }
         catch (ToolsModelException ex)
         {
            // An unresolvable reference is removed from the terminal node, so the model changes
            // just by opening the customizer.
            m_node.removeChild(children.item(i));// Remove the invalid node.
            m_currentMessage = null;
            m_currentMessageRef = null;

            String errmsg = ex.toString();
            ToolkitApplication.getToolkitApplication()
               .displayError(null, errmsg, false);
         }
         catch (Exception ex)
         {
         }
      }

      if ( m_currentMessage != null )
      {
         m_currentCollectionPath = m_currentMessage.getAttribute("collectionPath");

         Element projectCollection =
            m_model.getElementByTagName("MRProjectCollection");
         NodeList projects =
            projectCollection.getElementsByTagName("MRProjectRef");

         for (int i=0; i<projects.getLength(); i++)
         {
            try
            {
               Element projectRef = ( Element ) projects.item( i );
               Element project = projectRef;

               if ( ToolsModelUtil.isReference(projectRef) )
               {
                  project = m_model.resolveReference(projectRef);
               }

               // The project owning the message is the one whose path is
               // contained in the message's collection path.
               String projPath =
                  project.getAttribute("collectionPath") +
                  "/" +
                  project.getAttribute("xmi.uuid");

               // Substring match: the first project whose path occurs anywhere in the message's
               // collection path is taken as its owner.
               if (m_currentCollectionPath.indexOf(projPath) != -1)
               {
                  m_currentProject = project;
                  break;
               }
            }
            // Ignore all errors during the resolving of project refs.
            catch (Exception ex)
            {
            }
         }
      }
      return m_currentMessage;
   }



   /***************************************************************************
    * Method getMRMessagesCombo 
    *
    * @param    nothing
    *
    * @return   JComboBox The items are the messages 
    *
    ***/
   protected JComboBox getMRMessagesCombo(
   )
   {
      if (m_mrMessCombo == null)
      {
         m_mrMessCombo = new JComboBox();
         m_mrMessCombo.setName("MRMessageCombo");

         //Create a list of MRMsgs from the selected project, add them to the
         //combo box. Highlight last selected item.

         addMessagesForSelectedProject(true);
         // The listener is added after the first fill, so populating the combo does not trigger
         // itemStateChanged.
         m_mrMessCombo.addItemListener(this);
      }
      return m_mrMessCombo;
   }



   /***************************************************************************
    * Method getmrMessLabel 
    *
    * Label for the message combo box.
    *
    * @param  none
    *
    * @return JLabel
    *
    ***/
   protected JLabel getmrMessLabel(
   )
   {
      Application app = Application.getApplication();

      if (m_mrMessLabel == null)
      {
         try
         {
            m_mrMessLabel = new JLabel();
            m_mrMessLabel.setName("MRMessageLabel");

            m_mrMessLabel.setForeground(Color.black);

            // A bold label marks the message as required when no empty choice is offered.
            if ( !m_addEmptyMessage )
            {
               Font myFont = m_mrMessLabel.getFont();
               Font newFont = new Font(myFont.getName(), Font.BOLD, myFont.getSize());
               m_mrMessLabel.setFont(newFont);
            }

            // Without a node the label is created with no text.
            if (m_node != null)
            { 
               String txt = app.getString("ConnectorFlow.MessageLabel");
               m_mrMessLabel.setText(txt);
            }
         }
         catch (Exception e)
         {
            handleException(e);
         }
      }
      return m_mrMessLabel;
   }



    /***************************************************************************
     * Method initialize
     *
     * Build the customizer page.
     *
     * @param  none
     *
     * @return Vector the pages
     *
     ***/
    protected Vector initialize(
    )
    {
       JPanel panel = new JPanel();
       panel.setName("TerminalCustomizer");
       GridBagLayout layout = new GridBagLayout();
       panel.setLayout(layout);

       m_pages.addElement(panel);
       m_pageNames.addElement(m_model.getElementDisplayName(m_node));

       // Initialise the member variable to reference the MessageRef
       // child if one exists.
       getCurrentMessage();

       GridBagConstraints poolc = new GridBagConstraints();
       poolc.gridwidth = 1;
       poolc.gridheight = 1;
       poolc.fill = GridBagConstraints.HORIZONTAL;
       poolc.ipadx = 10;
       poolc.insets = new Insets(1, 10, 1,10);
       poolc.anchor = GridBagConstraints.NORTHWEST;
       poolc.gridx = 0;
       poolc.gridy = 0;

       panel.add(getProjectLabel(), poolc);
       poolc.gridy++;
       panel.add(getmrMessLabel(), poolc);
       poolc.weightx = 1.0;
       poolc.anchor = GridBagConstraints.WEST;
       poolc.gridx = 1;
       poolc.gridy = 0;
       poolc.fill = GridBagConstraints.BOTH;
       panel.add(getProjectCombo(), poolc);
       poolc.gridy++;
       panel.add(getMRMessagesCombo(), poolc);

       // The empty panel takes the spare height (weighty 5.0), keeping the labels and combos at
       // the top.
       JPanel dummy = new JPanel();
       poolc.gridx = 0;
       poolc.gridy++;
       poolc.gridwidth = 2;
       poolc.gridheight = 1;
       poolc.weightx = 1.0;
       poolc.weighty = 5.0;
       panel.add(dummy);
       layout.setConstraints(dummy, poolc);

       return m_pages;
    }



   /***************************************************************************
    * Method itemStateChanged
    *
    * @param  ItemEvent event
    * @return void
    *
    ***/
   public void itemStateChanged (
      ItemEvent ev
   )
   {
      if (m_ignoreItemEvent)
      {
         return;
      }

      // Guards against reentry: the removeChild, appendChild and combo refills below can fire
      // further ItemEvents.
      m_ignoreItemEvent = true;

      if (ev.getSource() == m_mrMessCombo)
      {
         // Take the current project from the project combo.
         m_currentProject = (Element) ((MessageTreeNode)
                         getProjectCombo().getSelectedItem()).getUserObject();

         if ( m_currentMessageRef != null )
         {
            // The old reference is always detached first, so the node holds at most one
            // MRMessageRef.
            m_node.removeChild(m_currentMessageRef);
         }

         // Index 0 is the empty entry and means "no message"; with m_addEmptyMessage false, index
         // 0 is a real message and is stored like any other.
         if (!m_addEmptyMessage || m_mrMessCombo.getSelectedIndex() != 0)
         {
            Element message = (Element)
                       ((MessageTreeNode) m_mrMessCombo.getSelectedItem())
                           .getUserObject();
            m_currentMessage = message;

            // When the selected element is already a reference, m_currentMessageRef is not
            // updated, so the old reference gets appended.
            if ( !ToolsModelUtil.isReference(message))
            {               
               m_currentMessageRef = m_model.createReference(message);
            }
            m_node.appendChild(m_currentMessageRef);
         }
         else
         {
            m_currentMessage = null;
            m_currentMessageRef = null;
         }
         // Notifies listeners that the terminal node was modified.
         propertyChange(new PropertyChangeEvent(this, "changed", "true", "false"));
      }
      else
      {
         // Any other source, which is the project combo, rebuilds the message list without keeping
         // a selection.
         addMessagesForSelectedProject(false);
      }
      m_ignoreItemEvent = false;
   }
}
