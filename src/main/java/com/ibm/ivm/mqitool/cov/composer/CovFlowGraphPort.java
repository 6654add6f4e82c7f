package com.ibm.ivm.mqitool.cov.composer;

import com.ibm.ivm.tools.composer.FlowGraphCanvas;
import com.ibm.ivm.tools.composer.FlowGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphPort;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.ImageIcon;

import org.w3c.dom.Element;

/** 
 * A port decorated with a small green or red flag showing whether it was covered.
 * 
 */
public class CovFlowGraphPort extends FlowGraphPort 
{

  /**
   * failureCovered selects the green or red flag; failureIgnored suppresses the flag.
   */
  public CovFlowGraphPort(Element el, IBaseModel model, FlowGraphCanvas graph, FlowGraphNode parent, boolean failureCovered, boolean failureIgnored) {
	  super(el,model,graph,parent);
	  isCovered = failureCovered;
	  isIgnored = failureIgnored;
	}
	
	/**
	* Paint the port and, unless ignored, its coverage flag.
	*/
	public void paint(Graphics g, double sfactor)
	{ 
		// The flag is drawn over the port after the port itself.
		super.paint(g,sfactor);
		if (!isIgnored) {
		//green or red flag
		ImageIcon icon = null;
		if (isCovered) 
			icon = new ImageIcon("com/ibm/ivm/mqitool/cov/images/greenFlag.gif");
		else
			icon = new ImageIcon("com/ibm/ivm/mqitool/cov/images/redFlag.gif");
		// The flag is 9 pixels square at scale 1 and scales with sfactor.
		indicator = new ImageComponent(icon.getImage());          	
		indicator.setSize((int)(9*sfactor),(int)(9*sfactor));
		indicator.setPreferredSize(new Dimension(9,9));
		
		Point xLocation = new Point();
		int xAdjust = 0;
		int yAdjust = 0;
		int location = getAnchorLocation();
		// Anchor 0, 3 and 1 are north, west and east; any other value is treated as south. The
		// offsets place the flag beside the port.
		if (location == 0){														// node north
			xAdjust = -4;
			yAdjust = -12;
		}
		else if (location == 3){												// node west
			xAdjust = -10;
			yAdjust = -4;
		}
		else if (location == 1){												// node east
			xAdjust = -4;
			yAdjust = 1;
		}
		else 
		{																						// node south   
			xAdjust = 2;
			yAdjust = -10;			
		}
		
		// Offsets are added in model units before scaling, e.g. position x 20 at north with factor
		// 2 gives (20-4)*2 = 32.
		xLocation.x = (int)((getPosition().x + xAdjust)*sfactor);			// get port location
		xLocation.y = (int)((getPosition().y + yAdjust)*sfactor);			// get port location
		g.translate(xLocation.x, xLocation.y);
			
	    indicator.paint(g);		
		// Undo the translation so later painting uses the original origin.
		g.translate(0 - xLocation.x,0 - xLocation.y); 
		}
  }
  
  private boolean isCovered = false;
  private boolean isIgnored = false;
  public ImageComponent indicator = null;
}
