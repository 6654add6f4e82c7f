/*
 * Interface for a renderer that draws one container in a ContainerTree. One method returns the
 * painting component for a value. The rest get and set the title, a left icon with its text gap,
 * right icons with their gap, and two colour sets, one for the body and one for the title bar.
 */
package com.ibm.ivm.tools.container;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Interface of the container renderer
 */
public interface ContainerRenderer {
	 
				/**
				 * Interface fields are implicitly public, static and final, so every implementing
				 * class inherits this constant.
				 */
				String copyright = "Licensed Material - Property of Example Corp \n"
										+ "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
										+ "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
										+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
										+
										"restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The three flags give the selection, container and focus state for this one call.
	 */
	JComponent getContainerRendererComponent(ContainerTree ctree, Object treeNode, boolean selected, boolean container, boolean focus);
					
	void setTitle(String name);
	String getTitle();
	void setLeftIcon(Icon icon);
	Icon getLeftIcon();
	void setIconTextGap(int gap);
	int getIconTextGap();
	
	/**
	 * The single-icon setter and the array setter both fill the list that getRightIcons returns.
	 */
	void setRightIcon(Icon icon);
	void setRightIcons(Icon[] icons);
	void setRightIconGap(int gap);
	Icon[] getRightIcons();
	int getRightIconGap();
	
	
	/**
	 * Each colour pair is chosen by selection state.
	 */
	void setForegroundNonSelectionColor(Color color);
	void setBackgroundNonSelectionColor(Color color);
	void setForegroundSelectionColor(Color color);							
	void setBackgroundSelectionColor(Color color);
		
	void setTitlebarForegroundNonSelectionColor(Color color);
	void setTitlebarBackgroundNonSelectionColor(Color color);
	void setTitlebarForegroundSelectionColor(Color color);							
	void setTitlebarBackgroundSelectionColor(Color color);
	
	Color getForegroundNonSelectionColor();
	Color getBackgroundNonSelectionColor();
	Color getForegroundSelectionColor();							
	Color getBackgroundSelectionColor();	
	Color getTitlebarForegroundNonSelectionColor();
	Color getTitlebarBackgroundNonSelectionColor();
	Color getTitlebarForegroundSelectionColor();							
	Color getTitlebarBackgroundSelectionColor();
	
}
