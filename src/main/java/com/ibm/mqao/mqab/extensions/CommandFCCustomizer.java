/*
 * Builds a read-only customizer page for a command flowchart node. initialize creates one grid-bag
 * panel and registers it, with the node's display name, as a page. It then calls getElements,
 * which finds the node's CommandFCTypeRef child and, through that child's resolved target, the
 * connector resource and interaction specification attributes. The command text field shows the
 * reference's title, and the inherited selectors are preselected with the found file names and
 * disabled. getElements must run before the first call to getCommandType, because the text field
 * is filled only when it is created.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.app.MQAdapter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *CommandFC Customizer
 *Provides a customizer panel for the CommandFCType node
 */
public class CommandFCCustomizer extends FCBaseCustomizer {

	 private static final String copyright =
	 	"Licensed Material - Property of Example Corp \n" +
	 	"Example Corp. MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	 	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	 	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	 	"restricted by GSA ADP Schedule Contract with Example Corp.";
	 
	 /**
	  * pane holds the single page built by initialize; filler pads the grid's bottom row.
	  */
	 protected JPanel pane =  null; 
	 protected JPanel filler =  null;
	 protected JLabel m_commandLabel = null;
	 protected JTextField m_commandType = null;
	 protected JComboBox m_connComboBox=null;
	 protected JComboBox m_interComboBox=null;
	 /**
	  * Set by getElements to the first CommandFCTypeRef child; it stays null if there is none, and
	  * the command field then shows an empty string.
	  */
	 protected Element m_commandRef=null;
	 /**
	  * Copied from the "value" attribute of the matching labelled attributes; while null, the
	  * selector keeps its default selection.
	  */
	 protected String m_connectorFileName = null;
	 protected String m_interactionFileName = null;

	 /**
	  * Default Constructor
	  */
	 public CommandFCCustomizer(){
	 	super();
	 }

	 /**
	  * Retrieve the Label
	  */	 
	 public JLabel getCommandLabel(){
	 	if (m_commandLabel==null){
	 		m_commandLabel=new JLabel();
	 		String label=Application.getApplication().getString("ConnectorFlow.CommandFCLabel");
	 		m_commandLabel.setText(label);
	 	}
	 	return m_commandLabel;
	 	}
	 
	 /**
	  * Retrieve the Command Type
	  */	 
	 public JTextField getCommandType(){
	 	// The field is built only once, so later calls return it unchanged even if m_commandRef is
	 	// found afterwards.
	 	if (m_commandType==null){
	 			m_commandType=new JTextField();
	 			String commandValue="";

	 			if (m_commandRef != null) {
	 				commandValue=m_commandRef.getAttribute("title");
	 				}
	 				
	 			m_commandType.setText(commandValue);
	 			m_commandType.setEnabled(false);
	 		}
	 	
	 	return m_commandType;
	 	}
	 
	 /**
	  * Retrieve the Connecter Selector (read only)
	  */	 
	 public JComboBox getConnectorSelector() {		 		 	
	 	// Fetches the selector from the base class on every call, then reapplies the selection and
	 	// the disabled state.
	 	JComboBox connSelector=super.getConnectorSelector();
   		if(m_connectorFileName!=null) {
   			connSelector.setSelectedItem(m_connectorFileName);
   			}
   			
	 	connSelector.setEnabled(false);
	 	return connSelector;
		 }	

	/**
	 * Get the specific elements we need to display,
	 */	
	public void getElements(){
		// Once a reference has been found, repeat calls do nothing; if none was found, the child
		// scan runs again on each call.
		if (m_commandRef==null){
				NodeList nl=m_node.getChildNodes();
			 	for (int i=0;i<nl.getLength();i++){
					// The cast throws for children that are not elements, such as whitespace text,
					// and the empty catch skips them.
					try {					  					 													
			   			Element tmp=(Element)nl.item(i);
			   		 	if (tmp.getTagName().equals("CommandFCTypeRef")){				   		 		
				   		 	m_commandRef=tmp;
				   		 	break;				   		 	
						}
					} catch (Exception exc){}
			}// end for

				if (m_commandRef!=null){
					String m_connResourceLabel="Connector Resource";
					String m_interSpecLabel="Interaction Specification";
					Element ref=m_commandRef;
					  // A reference is swapped for the element it points to, so the attributes are
					  // read from the target rather than from the reference node.
					  if (ToolsModelUtil.isReference(ref)){
					  	ref=m_model.resolveReference(ref);
					  	}
					  
					 NodeList nl2=ref.getChildNodes();
					 if (nl2!=null){
					 for (int j=0;j<nl2.getLength();j++){										 			 	 
						// Children of the resolved target that are not elements are skipped.
						if (!(nl2.item(j) instanceof Element)) continue;
						Element child=(Element)nl2.item(j);
						if (m_model.isAttribute(child)){																		 			 	 			   		 			   		 			
							String childVal=child.getAttribute("xmi.label");
					 			// The loop does not stop at a match, so if several attributes
					 			// share a label, the last one wins.
					 			if (childVal.equals(m_connResourceLabel)){				   		 				 			
				   		 			m_connectorFileName=child.getAttribute("value");
				   		 			m_connResource=child;
					 			} else 
					 			if (childVal.equals(m_interSpecLabel)){						   		 					
					 			m_interactionFileName=child.getAttribute("value");
					 			m_interSpec=child;					 			
				   		 		}				   		 				   		 			
				   		 }
				   		}				   		
					 }										  										   	
					}
			}
	 	}
	
	 /**
	  * Retrieve the Interaction Selector (read only)
	  */	 
	 public JComboBox getInteractionSelector() {
		 	JComboBox intSelector=super.getInteractionSelector();
		 	if(m_interactionFileName!=null) {				 	
		 		intSelector.setSelectedItem(m_interactionFileName);				 			
		 		}
	 	
		 	intSelector.setEnabled(false);		 		 	
		 	return intSelector;
		 	}	 

	 /**
	  * Overrides the base class's initialize method,
	  * constructs the Node's pane and returns the vector of panels
	  */	 
	protected Vector initialize(){
 		pane= new JPanel(new GridBagLayout());
 		pane.setName("CommandFCCustomizer");		
		m_pages.addElement(pane);
 		String displayName=m_model.getElementDisplayName(m_node);
 		m_pageNames.addElement(displayName);
				
		// Connector and interaction selectors are shown only when CICS is enabled
 		boolean wasCommand=MQAdapter.isCICSEnabled();
								
 		// Load the properties of the Command Flowchart
		getElements();
		
		// JComboBox (Connector)
		// JComboBox (Interaction)
 		GridBagConstraints gridBagConstraints = new GridBagConstraints();

 		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
 		gridBagConstraints.ipadx = 10;
 		gridBagConstraints.insets = new Insets(1, 10, 1, 10);
 		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
 		// Column 0 holds the labels and column 1 the values. Row 0 is the command; rows 1 and 2
 		// (connector, interaction) are filled only when CICS is enabled.
 		gridBagConstraints.gridx = 0;
 		gridBagConstraints.gridy = 0;
 		pane.add(getCommandLabel(), gridBagConstraints);	
 		
 		if (wasCommand){
 			gridBagConstraints.gridy++;			
 			pane.add(getConnectorLabel(), gridBagConstraints);
 			gridBagConstraints.gridy++;					
 			pane.add(getInteractionLabel(), gridBagConstraints);
 		} // end if wasCommand		
 		
 		// The value column takes all the horizontal weight, so fields stretch while labels keep
 		// their preferred width.
 		gridBagConstraints.weightx = 1.0;
 		gridBagConstraints.anchor = GridBagConstraints.WEST;
 		gridBagConstraints.gridx = 1;
 		gridBagConstraints.gridy = 0;
 		gridBagConstraints.fill = GridBagConstraints.BOTH;
 		pane.add(getCommandType(), gridBagConstraints);						

 		if (wasCommand){ 	
			gridBagConstraints.gridy++;					 
		    pane.add(getConnectorSelector(), gridBagConstraints);
 			gridBagConstraints.gridy++;					
 			pane.add(getInteractionSelector(), gridBagConstraints);		
 		} // end if wasCommand		
			 

		filler =  new JPanel();
		gridBagConstraints.gridx = 0;
		// The filler sits at row 3, past the last possible field row, and spans both columns. Its
		// weighty of 5.0 takes the spare height, which keeps the rows at the top, including when
		// CICS is off and rows 1–2 are empty.
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 5.0;
		pane.add(filler, gridBagConstraints);
		((GridBagLayout)pane.getLayout()).setConstraints(filler, gridBagConstraints);
												 		
		// Returns the inherited page list, which now includes this pane.
		return m_pages;				
	 } // end method
} // end class
