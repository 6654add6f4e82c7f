/*
 * Draws a coverage flow-graph link between two nodes, passing a fixed 100.0 to the base link.
 * Colours can be given as names, where "darkGreen" maps to a custom RGB and other names go to the
 * base conversion. Setting the user object reads source and target end decorations from the
 * model's type element and reloads the bend points.
 */
package com.ibm.ivm.mqitool.cov.composer;

import com.ibm.ivm.tools.composer.FlowGraphLink;
import com.ibm.ivm.tools.composer.FlowGraphNode;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Color;

import org.w3c.dom.Element;

/**
 * A Link is a visual representation of a relationship linking two nodes.
 * 
 */

public class CovFlowGraphLink extends FlowGraphLink 
{
  public CovFlowGraphLink(FlowGraphNode sourceNode, FlowGraphNode targetNode, IBaseModel model)
  {        
   super(sourceNode, targetNode,model,100.0);
  }

	public CovFlowGraphLink(FlowGraphNode source, FlowGraphNode target, IBaseModel model,String sourceColorS, String targetColorS)
	{ 
  	super(source, target, model, 100.0);
		// The first colour string sets the normal colour and the second sets the selected colour;
		// a null name gives black.
		super.m_color = convertColor(sourceColorS);
	  super.m_selectedColor = convertColor(targetColorS);
	}
	
	protected Color convertColor(String value)
	{
		if (value == null) return Color.black;  // default color
		if (value.equals("darkGreen")) return new Color(11,174,60);
		else return super.convertColor(value);
	}
	
	/**
	* Set the user object to an Element.
	*/
	public void setUserObject(Object userData)
	{
		super.m_userData = userData;
		// userData must be an Element or this cast throws; a null type element skips decorations
		// but still reloads bend points.
		Element el =  super.m_model.getType((Element)userData);
		
		if (el != null) 
		{		
			// Any failure while converting decorations is swallowed, so the link keeps whatever
			// decorations it had before.
			try
			{	
				setSourceDecoration(convertDecoration(el.getAttribute("sourceDecoration"),el.getAttribute("sourceDecorationFill")));
				setTargetDecoration(convertDecoration(el.getAttribute("targetDecoration"),el.getAttribute("targetDecorationFill")));
			}
			catch (Exception e)
			{}
		}
		
		m_bendPoints = getBendPointsFromElement();	
	}
}
