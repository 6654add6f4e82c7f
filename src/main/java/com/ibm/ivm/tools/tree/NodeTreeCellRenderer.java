package com.ibm.ivm.tools.tree;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import org.w3c.dom.Element;

/**
 *
 * Extends an XML element tree node by adding custom icons and text font and color.
 *
 */
public class NodeTreeCellRenderer extends JComponent
	implements TreeCellRenderer {

	private static final String copyright = "Licensed Material - Property of IBM \n"
			  + "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			  + "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
			  + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			  + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** The model */
	 protected IBaseModel m_model;

	   /** My toolkit app */
	   protected ToolkitApplication m_toolkit;


	  // Tree being rendered
	   protected JTree tree;

	   protected boolean selected;
	   protected boolean focus;


	   int horizontalAlignment;


	   protected Icon icon;


	   protected transient Icon closedIcon;


	  /** Optional */
	   protected transient Icon leafIcon;


	  /** Optional */
	   protected transient Icon openIcon;


	   int iconTextGap;


	   protected String text;

	   /** Optional array of icons to be shown to right of icon  */
	   protected transient Icon[] rightIcons;

	  /** Gap between right icons in the list */
	   protected transient int rightIconGap = 3;


	   protected Color textSelectionColor;
	   protected Color textNonSelectionColor;
	   protected Color backgroundSelectionColor;
	   protected Color backgroundNonSelectionColor;
	   protected Color borderSelectionColor;
	   protected Color focusRectangleColor;

	   /** Element that I get properties from */
	   protected Element m_element = null;
   
   
   
	//-----------------------------------------------
	
	/**
	 * Create default label
	 */
   public NodeTreeCellRenderer(IBaseModel pModel) {
	  	super();
     m_model = pModel;
    // Store my toolkit app
    m_toolkit = ToolkitApplication.getToolkitApplication();
    
   
    setHorizontalAlignment(SwingConstants.LEFT);
    setIconTextGap(3);
    setRightIconGap(2);

    setLeafIcon(UIManager.getIcon("Tree.leafIcon"));
    setClosedIcon(UIManager.getIcon("Tree.closedIcon"));
    setOpenIcon(UIManager.getIcon("Tree.openIcon"));

    setTextSelectionColor(UIManager.getColor("Tree.selectionForeground"));
    setTextNonSelectionColor(UIManager.getColor("Tree.textForeground"));

    setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
    setBackgroundNonSelectionColor(UIManager.getColor("Tree.textBackground"));

    setBorderSelectionColor(UIManager.getColor("Tree.selectionBorderColor"));
	 setFocusRectangleColor(Color.orange);

  }
  
	/**
	 * Get background colour when not selected
	 * 
	 * @return Color
	 */
	public Color getBackgroundNonSelectionColor() {
		return backgroundNonSelectionColor;
	}
 
	/**
	 * Get background colour when selected
	 * 
	 * @return Color
	 */ 
	public Color getBackgroundSelectionColor() {
		return backgroundSelectionColor;
	}
 
	/**
	 * Get colour of box around icon when selected
	 * 
	 * @return java.awt.Color
	 */ 
	public java.awt.Color getBorderSelectionColor() {
		return borderSelectionColor;
	}
 

	/**
	 * Get icon when closed
	 *
	 * @return javax.swing.Icon
	 */
   public Icon getClosedIcon() {
	   return closedIcon;
   }

	   
  /**
   * getDefaultClosedIcon method comment.
   */
  public Icon getDefaultClosedIcon() {
    return closedIcon;
  }
	  
  /**
   * getDefaultLeafIcon method comment.
   */
  public Icon getDefaultLeafIcon() {
    return leafIcon;
  }

  /**
   * getDefaultOpenIcon method comment.
   */
  public Icon getDefaultOpenIcon() {
    return openIcon;
  }
  /**
   * Get element that node represents
   */
   public Element getElement() {
	   return m_element;
   }

	/**
	 * Determine which icon to use
	 * 
	 * @return java.lang.String
	 */
   protected String getElementIconName(Element pNode, boolean pbIsExpanded, boolean pbIsLeaf) {
   	// Get the node's icon file
   	String t_iconName = m_model.getIconName(pNode);
   	
   	// Both null and empty names fall back to the defaults: a leaf gets Green.gif, an expanded
   	// folder Open.gif, and a collapsed one Folder.gif.
   	if((t_iconName == null)
   	|| (t_iconName.equals(""))) {
   		// Load default icons
   		if(pbIsLeaf) {
   			t_iconName = "com/ibm/ivm/tools/common/images/Green.gif";
   		} else if(pbIsExpanded) { 	
   			t_iconName = "com/ibm/ivm/tools/common/images/Open.gif";
   		} else {
   			t_iconName = "com/ibm/ivm/tools/common/images/Folder.gif";
   		}
   	}
   	
   	return t_iconName;
   }
	
	/**
	 * Get the name of the element
	 * 
	 * @return java.lang.String
	 */
	protected String getElementName(Element pNode) {
		return m_model.getElementDisplayName(pNode);
	}

	/**
	 * Determine which right icon to use
	 * 
	 * @return javax.swing.Icon[]
	 */
	public Icon[] getElementRightIcons(Element pNode) {
		// Get the node's right icon file
		String t_versionIconName = m_model.getVersionIconName(pNode);
		// The field is reset on every call, so an element without a version icon clears icons left
		// from the previous cell. The array is filled before it is stored, because an import thread
		// may render while the tree paints.
		Icon[] t_rightIcons = null;
		if ((t_versionIconName != null) && (!t_versionIconName.equals(""))) {
			// Create right icon array
			t_rightIcons = new Icon[1];
			// The name is passed to ImageIcon as a file name, so it resolves against the working
			// directory, not the classpath.
			t_rightIcons[0] = new ImageIcon(t_versionIconName);
		}
		rightIcons = t_rightIcons;

		return rightIcons;
	}

	/**
	 * Get focus rectangle colour
	 * 
	 * @return Color
	 */ 
	public Color getFocusRectangleColor() {
		return focusRectangleColor;
	}
 
	/**
	 * Get text horizontal alignment for icons
	 * 
	 * @return int
	 */
	public int getHorizontalAlignment() {
		return horizontalAlignment;
	}
	/**
	 * Get icon currently in use
	 * 
	 * @return javax.swing.Icon
	 */
	public Icon getIcon() {
		return icon;
	}

	/**
	 * Get gap between icon and text
	 * 
	 * @return int
	 */
	public int getIconTextGap() {
		return iconTextGap;
	}

   /**
	 * Get leaf icon
    */
   public Icon getLeafIcon() {
	   return leafIcon;
   }
 
	/**
	 * @return java.awt.Dimension
	 */
	public Dimension getMinimumSize() {
		Dimension dim = null;
		FontMetrics fm = getFontMetrics(getFont());
		// Two pixels of height are added to the font height, which matches the fillRect and focus
		// rectangle in paintComponent.
		int height = fm.getHeight() + 2;
		// Width is 2 for the left margin, plus icon and gap, plus 4 for padding, plus each right
		// icon with its gap, plus the text. For example, a 16 pixel icon, gap 3, no right icons
		// and 50 pixel text give 2+19+4+50 = 75.
		int width = 2;
		Icon currentI = getIcon();
		int gap = getIconTextGap();
		if (currentI != null) {
			width += currentI.getIconWidth() + gap;
		}

		// Account for padding
		width += 4;

		 int t_iRightGap = getRightIconGap();
		 Icon[] t_rightIcons = rightIcons;
		 if (t_rightIcons != null) {
			 for(int i=0; i < t_rightIcons.length;  i++) {
				 // Unlike paintComponent, this loop does not skip null entries, so a null element
				 // in rightIcons throws here.
				 width += t_rightIcons[i].getIconWidth() + t_iRightGap;
			 }
		 }

		String txt = getText();
		if (txt != null) {
			width += fm.stringWidth(txt);
		}

		dim = new Dimension(width, height);

		return dim;
	}

	/**
	 * Get icon used when folder opened
	 * 
	 * @return javax.swing.Icon
	 */
	public Icon getOpenIcon() {
		return openIcon;
	}

	/**
	 * @return java.awt.Dimension
	 */
	public Dimension getPreferredSize() {
		// Same calculation as getMinimumSize; change both together so preferred and minimum widths
		// stay equal.
		Dimension dim = null;
		FontMetrics fm = getFontMetrics(getFont());
		int height = fm.getHeight() + 2;
		int width = 2;
		Icon currentI = getIcon();
		int gap = getIconTextGap();
		if (currentI != null) {
			width += currentI.getIconWidth() + gap;
		}

		// Account for padding
		width += 4;

		 int t_iRightGap = getRightIconGap();
		 
		 Icon[] t_rightIcons = rightIcons;
		 if (t_rightIcons != null) {
			 for(int i=0; i < t_rightIcons.length;  i++) {
				 width += t_rightIcons[i].getIconWidth() + t_iRightGap;
			 }
		 }

		String txt = getText();
		if (txt != null) {
			width += fm.stringWidth(txt);
		}

		dim = new Dimension(width, height);

		return dim;
	}
 
	/**
	 * Space between icons
	 * 
	 * @return int
	 */
	public int getRightIconGap() {
		 return rightIconGap;
 }
 
 /**
  * getRightIcons method comment.
  */ 
 public Icon[] getRightIcons() {
	 return rightIcons;
 }
	/**
	 * Get text displayed
	 * 
	 * @return java.lang.String
	 */  
 	public String getText() {
		 return text;
 }
	/**
	 * Get standard colour of text 
	 * 
	 * @return Color
	 */
	public Color getTextNonSelectionColor() {
		return textNonSelectionColor;
	}
	/**
	 * Get text colour when selected
	 * 
	 * @return Color
	 */
	public Color getTextSelectionColor() {
		return textSelectionColor;
	}
	 
   /**
    * getTreeCellRendererComponent method comment.
    */
   public Component getTreeCellRendererComponent(
	    JTree pTree,
        Object pValue,
        boolean pbSelected,
        boolean pbExpanded,
        boolean pbIsLeaf,
        int row,
        boolean pbHasFocus) {

	   Object t_userObject = null; 
  // Get my toolkit
  ToolkitApplication t_toolkit = ToolkitApplication.getToolkitApplication();

  try {
  	
    // The renderer is shared by all rows, so every per-row field is overwritten here; a field left
    // unset would carry over from the previous row.
    setFont(pTree.getFont());
    tree = pTree;
    
    if (pbSelected) {
      setForeground(getTextSelectionColor());
    } else {
      setForeground(getTextNonSelectionColor());
    }
    selected = pbSelected;
    
    // Get data
    t_userObject = ((DefaultMutableTreeNode)pValue).getUserObject();
   
    // With a null user object, text and icon keep the values of the previously rendered row.
    if(t_userObject != null) {
	    if(t_userObject instanceof Element) {
         Element t_element = (Element)t_userObject;
		   String t_displayName = getElementName(t_element);
		   String t_iconName = getElementIconName(t_element, pbExpanded, pbIsLeaf);
		   setText(t_displayName);
		   if (t_iconName != null) {
				setIcon(new ImageIcon(t_iconName));
		   } else {
			   setIcon(null);
		   }
		   
		   // Set right icons
		   setRightIcons(getElementRightIcons(t_element));
		   

		   // Store current element
		   setElement(t_element);
	   } else {
	       // For non-Element user objects, the right icons and the stored element are not reset
	       // and stay from the last Element row.
	       setText(t_userObject.toString());
		   setIcon(new ImageIcon("com/ibm/ivm/tools/common/images/Green.gif"));
	   }
    }
  } catch (ToolsModelException e) {
  	// Errors are reported and the renderer is still returned, so the row paints with whatever
  	// state it had before the failure.
  	t_toolkit.displayError(null, e);
  } catch (Exception e) {
  	t_toolkit.displayError(null, e);
  }

  return this;
}
 
	/**
	  * Paint the icon, text and right icons
	  * @param pgPaint java.awt.Graphics
	  */
   public void paintComponent(Graphics pgPaint) {
	   FontMetrics fm = getFontMetrics(getFont());

	   Icon currentI = getIcon();

	   int imageOffset = 0;
	   int x = 0;
	   int y = 0;
	   int textOffset = 2;

	   if (currentI != null) {
		   int width = currentI.getIconWidth();
		   // The icon is drawn at x = 2 and y = 0; the text starts after the icon width plus
		   // iconTextGap.
		   currentI.paintIcon(tree, pgPaint, textOffset, imageOffset); 
		   textOffset += width + getIconTextGap();
	   }

	   String s = getText();
	   if (s != null) {
		   int stringWidth = fm.stringWidth(s);
		   if (selected) {
			   pgPaint.setColor(getBackgroundSelectionColor());
			   // Only the text area gets the selection background; the icon area is left unfilled.
			   pgPaint.fillRect((textOffset), y, stringWidth+1, fm.getHeight() + 1);
		   }
		   if (selected) {
			   pgPaint.setColor(getTextSelectionColor());
		   } else {
			   pgPaint.setColor(getTextNonSelectionColor());
		   }
		   int stringAscent = fm.getAscent();
		   // drawString takes a baseline, so the ascent is added to put the top of the text at y.
		   int textTop = y + stringAscent;
		   pgPaint.drawString(s, (textOffset), (textTop));
		   textOffset += stringWidth;
	   }

		// Get right icon array
		 Icon[] t_rightIcons = getRightIcons();
		 if (t_rightIcons != null) {
			 int t_iRightGap = getRightIconGap();

			 // Move past gap between text and rightIcons
			 textOffset += getIconTextGap();
			 
			 for(int i=0; i < t_rightIcons.length;  i++) {
				 // Paint each icon
				 Icon t_currentI = t_rightIcons[i];
				
				 if(t_currentI != null) { 
					 t_currentI.paintIcon(tree, pgPaint, textOffset, imageOffset);
					 textOffset += t_currentI.getIconWidth() + t_iRightGap;
			
				 }
			 }
		 }
	   // Leave room for edges
	   textOffset += 2;

	   if (focus) {
	   		pgPaint.setColor(getFocusRectangleColor());
	   		// The focus rectangle spans everything painted plus the 2 pixel edge. It is drawn only
	   		// when focus is true, and getTreeCellRendererComponent never sets focus.
	   		pgPaint.drawRect(x,y,(textOffset-x)-1,fm.getHeight()+1);
	   }
	}
	/**
	 * Set background colour when not selected
	 */
	public void setBackgroundNonSelectionColor(Color pNewBgColor) {
		backgroundNonSelectionColor = pNewBgColor;
	}
	/**
	 * Set background colour when selected
	 */
	public void setBackgroundSelectionColor(Color pNewBgColor) {
		backgroundSelectionColor = pNewBgColor;
	}
	/**
	 * Set colour of box around icon when selected
	 */
	public void setBorderSelectionColor(java.awt.Color pNewBgColor) {
		borderSelectionColor = pNewBgColor;
	}


	/**
	 * Set icon to use when closed
	 * 
	 * @param pNewClosedIcon javax.swing.Icon
	 */
   public void setClosedIcon(Icon pNewClosedIcon) { 
	   closedIcon = pNewClosedIcon; 
   }

   /**
     * setElement method comment.
   * @param pNewElement org.w3c.dom.Element
   */
  public void setElement(Element pNewElement) {
    m_element = pNewElement;
  }

	/**
	  * Set colour for box when focus, default = orange
	  */ 
	public void setFocusRectangleColor(Color pNewColor) {
	  	focusRectangleColor = pNewColor;
   }


	/**
	 * Use to specify left, center, or right alignment of text
	 * 
	 * @param pNewAlignment int
	 */
	public void setHorizontalAlignment(int pNewAlignment) {
		horizontalAlignment = pNewAlignment;
	}
	/**
	 * Set the icon
	 * 
	 * @param pNewIcon javax.swing.Icon
	 */
	 public void setIcon(Icon pNewIcon) { icon = pNewIcon; }
	/**
	 * setIconTextGap method comment.
	 */
	public void setIconTextGap(int pGap) {
		// Set iconTextGap
		iconTextGap = pGap;
	}
	/**
	 * setLeafIcon method comment.
	 */
	public void setLeafIcon(Icon pNewLeafIcon) {
		leafIcon = pNewLeafIcon;
	}
	   /**
	    * setOpenIcon method comment.
	    */
	   public void setOpenIcon(Icon pNewOpenIcon) {
		   openIcon = pNewOpenIcon;
	   }
	/**
	 * Place an icon to the right of the regular icon
	 * @param pNewIcon
	 *
	 */
	public void setRightIcon(Icon pNewIcon) {

	 // Create right icon array
	 rightIcons = new Icon[1];
	 rightIcons[0] = pNewIcon;

 }
 
	/**
	* Space between right icons
	*
	* @param pGap int
	*/
   public void setRightIconGap(int pGap) {
		  rightIconGap = pGap;
   }


	/**
	 * Set array of optional right icons
	 * 
	 * @param pNewIcons javax.swing.Icon[]
	 */
   public void setRightIcons(Icon[] pNewIcons) {
	  // Store array
	  rightIcons = pNewIcons;
   }
   /**
     * setText method comment.
     */
   public void setText(String pNewText) {
       text = pNewText;
   }

	/**
	 * Set standard colour of text
	 */
	public void setTextNonSelectionColor(Color pNew) {
		textNonSelectionColor = pNew;
	}
	/**
	 * Set text colour when item selected
	 */
	public void setTextSelectionColor(Color pNew) {
		textSelectionColor = pNew;
	}
}
