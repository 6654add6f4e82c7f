package com.ibm.ivm.tools.container;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.w3c.dom.Element;

/**
 * Renderer for containers whose tree nodes hold DOM elements.
 * The title and left icon are taken from the tool's base model.
 */
public class C3MLContainerRenderer  extends AbstractContainerRenderer {
	 
				private static final String copyright = "Licensed Material - Property of Example Corp \n"
										+ "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
										+ "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
										+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
										+
										"restricted by GSA ADP Schedule Contract with Example Corp.";
	
					protected Tool tool; // plugin to which this renderer is attached
					protected IBaseModel baseModel;
					
	
					
					
					public C3MLContainerRenderer(Tool tool) {							
							super();							
							this.tool=tool;							
							// Opaque so the renderer paints its own background and fills every
							// pixel.
							setOpaque(true);	

							// Default values, modified by the look and feel defaults if any
							titlebarBackgroundNonSelectionColor = new Color(204, 204, 255); // light mauve	 
							UIDefaults defaults = UIManager.getLookAndFeelDefaults();
					
							// Override default values with the look and feel defaults
							Color clr = defaults.getColor("Tree.textSelectionColor");
							if (clr != null) titlebarForegroundSelectionColor = clr;
							clr = defaults.getColor("Tree.textNonSelectionColor");
							if (clr != null) titlebarForegroundNonSelectionColor = clr;
							clr = defaults.getColor("Tree.backgroundSelectionColor");
							if (clr != null) titlebarBackgroundSelectionColor = clr;
							// One key sets both the titlebar and body selection backgrounds.
							if (clr != null) backgroundSelectionColor = clr;
							clr = defaults.getColor("Tree.backgroundNonSelectionColor");
							if (clr != null) backgroundNonSelectionColor = clr;
							clr = defaults.getColor("Tree.borderSelectionColor");
							if (clr != null) focusRectangleColor = clr;
					}
					
					
					
					
					/** 
						compute, set attributes and return instance of this renderer
					 */   
					public JComponent getContainerRendererComponent(ContainerTree ctree, Object value, boolean selected, boolean container, boolean focus) {
					    // State is stored on this shared instance, so each call overwrites the
					    // previous node's values.
					    this.ctree=ctree;
					    this.selected=selected;
					    this.container=container;
					    this.focus=focus;
						setFont(ctree.getFont());
						
						/**
						 * Fill in the attributes specific to c3ml container
						 */
					                         
		                if (baseModel == null) baseModel = (IBaseModel)((AbstractApplicationModel)tool.getDefaultModel()).getModel(tool);                         
				    	if (value instanceof TreeNode){
						    treeNode=(TreeNode) value;
						    // Assumes every TreeNode is a DefaultMutableTreeNode; any other kind
						    // throws ClassCastException.
						    DefaultMutableTreeNode mutableTreeNode = (DefaultMutableTreeNode) treeNode; 
						    Object nodeObject	 =	mutableTreeNode.getUserObject();
						    Element element = null;
						    if (nodeObject!=null) 
						    {
								if (nodeObject instanceof Element) 	element = (Element)nodeObject; 		
						    }	
						    // Nodes without an Element keep the title and icon left by the
						    // previous call.
						    if (element !=null)
						    {
						    	setTitle(baseModel.getElementDisplayName(element));
						    	
								String iconName = baseModel.getIconName(element);
								// The icon name is used as a file name, and a new ImageIcon is
								// loaded on every render.
								ImageIcon icon = new ImageIcon(iconName);
						    	setLeftIcon(icon);

						    }   
				    	}  
				       	
				       	return this;
				    }
}
