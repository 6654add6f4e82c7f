package com.ibm.ivm.tools.tree;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;

import javax.swing.JComponent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Listener class for handling selection events in the tree.
 * When a path is added to the selection, a link event containing
 * the first selected element of the tool is fired to other Tools.
 *
 */

public class NodeTreeSelectionListener implements TreeSelectionListener {
   private static final String copyright = "Licensed Material - Property of IBM \n"
           + "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
           + "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
           + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
           + "restricted by GSA ADP Schedule Contract with IBM Corp.";

   /** 
    * Construct the listener, giving it access to the C3ML Tool
    * so that link events may be fired.
    * @param pTool
    */
   public NodeTreeSelectionListener(C3MLTool pTool) {
       m_Tool = pTool;
   }

   /**
    * Called whenever the value of the selection changes.
    * For each added path the current selection of the tool
    * is forwarded to other Tools, then the tool's actions are updated.
    * @param pTreeEvent the TreeSelectionEvent that characterizes the
    *        change.
    */
   public void valueChanged(TreeSelectionEvent pTreeEvent) {
       Object t_source = pTreeEvent.getSource();
       // Events from sources that are not JComponents are ignored, and enableActions is not called
       // for them.
       if (!(t_source instanceof JComponent)) {
           return;
       }
       // Get my toolkit app
       ToolkitApplication t_toolkit = ToolkitApplication.getToolkitApplication();
       
       try {

           JComponent t_jCompObject = (JComponent) t_source;
           TreePath t_paths[] = pTreeEvent.getPaths();
           int t_nSize = t_paths.length;
           for (int i = 0; i < t_nSize; i++) {
               // Removed paths fire nothing. Each added path fires one event, always carrying the
               // tool's first selected element, not the element of that path.
               if (pTreeEvent.isAddedPath(t_paths[i])) {
                 // Get current selection from tool via
                 // transfer interface
                 ElementVector elemVector = ((ITransfer)m_Tool).getSelection();
                 // An empty selection fires no link event, but actions are still updated below.
                 if(elemVector.getLength() > 0) {
                  // Make event and fire it
                  XMLNodeEvent xmlNodeEvent = new XMLNodeEvent(m_Tool,  //src
                                                       1,
                                                 t_paths[i].toString(),
                                                 elemVector.item(0));
                                                     
                  ((Tool) m_Tool).fireLinkEvent(xmlNodeEvent);
                }
               }
           }

           // Update actions of view due to selection state
           m_Tool.enableActions();

       } catch (ToolsModelException e) {
           t_toolkit.displayError(null, e);
       } catch (Exception e) {
           t_toolkit.displayError(null, e);
       }

   }

   /** Tool owning the tree */
   private C3MLTool m_Tool;
}
