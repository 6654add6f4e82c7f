/*
 * Builds a flow-graph node annotated with coverage. The constructors store the node, SQL and
 * condition coverage percentages, the failure-port flags and a bit mask of selected coverage
 * models. setUserObject then turns a model Element into a visual component, ports, a location and
 * an orientation. The icon is loaded in four size variants with fallbacks, and the SQL and
 * condition percentages become coloured badge images. The mask decides which image component wraps
 * these images. Ports come from the type element's port children, and the failure port gets a
 * coverage flag when exception coverage is selected.
 */
package com.ibm.ivm.mqitool.cov.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.IAppConstants;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.ivm.tools.composer.FlowGraphCanvas;
import com.ibm.ivm.tools.composer.FlowGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphPort;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A generic node consisting of an image and a label. 
 * 
 */

public class CovFlowGraphNode extends FlowGraphNode implements IAppConstants 
{
	
	/**
	 * Leaves both failure flags false, so a failure port built from this node shows as not covered
	 * and not ignored.
	 */
	public CovFlowGraphNode(Element data, Tool tool,
	 float percentNodeCov, 
	 float percentSQLCov, 
	 float percentCondCov,
	 int selectedModelsOfCov){
		super(data,tool);
  nodeCovered = percentNodeCov;
  this.sqlCovered = percentSQLCov;
  this.condCovered = percentCondCov;
	this.selectedModels = selectedModelsOfCov;
	}
	
	public CovFlowGraphNode(Element data, Tool tool, 
	 float percentNodeCov,
	 float percentSQLCov,
	 float percentCondCov,
	 boolean failureCovered,
	 boolean failureIgnored,
	 int selectedModelsOfCov){
		super(data,tool);
		this.nodeCovered = percentNodeCov;
		this.sqlCovered = percentSQLCov;
		this.condCovered = percentCondCov;
		this.failureCovered = failureCovered;
		this.failureIgnored = failureIgnored;
		this.selectedModels = selectedModelsOfCov;
	}
	
	/**
	* Set the user object to an Element.
	*/
	public void setUserObject(Object userData)
	{
		// The base setup runs first, and then m_ports is replaced by a fresh vector (capacity 5,
		// growing by 3) that the port loop below fills.
		super.setUserObject(userData);        
		super.m_ports      = new Vector(5,3);     
		Element element = (Element)userData;
		setLabel(element.getAttribute("xmi.label"));
		// The node becomes an error node when its type lookup returns null or throws; this later
		// selects the plain icon path and skips port creation.
		try
		{
			Element el =  m_model.getType(element);
			if (el == null) m_errorNode = true;
		}
		catch(Exception e)
		{
			m_errorNode = true;
		}
		
		if (m_errorNode)
		{
	  	// Error nodes also get a separate 14 by 14 invalid-marker component alongside the main
	  	// icon.
	  	ImageIcon invalidIcon = new ImageIcon("com/ibm/ivm/tools/common/images/Invalid.gif");
	  	m_errorComponent = new com.ibm.ivm.tools.composer.ImageComponent(invalidIcon.getImage());
	  	((Component)m_errorComponent).setSize(14,14);
	  	((JComponent)m_errorComponent).setPreferredSize(new Dimension(14,14));
		}
		
		// The canvas is used below for font metrics when sizing the icon and is handed to every
		// port.
		FlowGraphCanvas graph = getGraph((Container)m_tool.getView()); 
		// create icon component
		if (m_errorNode || (m_model.getAttribute(element,"scaleableIcon") == null || m_model.getAttribute(element,"scaleableIcon").equals("")))
		{
		  // This branch runs for error nodes and for nodes whose scaleableIcon attribute is
		  // missing or empty; the other branch instantiates a named component class.
		  String className = m_model.getIconName(element);
          	
			// A missing or empty icon name gives an image component with no image and skips all
			// sizing and coverage badges.
			if ((className == null) || (className.equals(""))) m_component = new ImageComponent(null);
			else 
			{
				ImageIcon icon = new ImageIcon(className);
	
				// Strips the ".gif" suffix so size variants can be formed; an icon name without
				// ".gif" is used as it is.
				int gifIndex = className.toLowerCase().lastIndexOf(".gif");
				// For example "images/Step.GIF" matches at index 11 and becomes "images/Step", so
				// the variants looked up are "images/Step84.gif", "images/Step58.gif" and so on.
				if (gifIndex >= 0) className = className.substring(0,gifIndex);
				if (icon != null) {
					// Each size variant starts as the base icon and is replaced only when a
					// resource is found.
					ImageIcon drawImage100 = icon;
					
					//full image
					try 
					{						
						// The lookup for the 84 variant (full size) goes through the system class
						// path. If that resource is absent, the Missing placeholder's 84 variant
						// is tried, and if both are absent the base icon stays.
						URL url = ClassLoader.getSystemResource((className + "84.gif"));
						if (url != null) drawImage100 = new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(url));	
						else
						{
						  url = ClassLoader.getSystemResource((m_missingIconName + "84.gif"));
						  if (url != null) drawImage100 = new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(url));	
						}
					}
					catch(Exception e) 
					{/* image doesn't exist in jar so use default */ 		drawImage100 = icon;}
									
					//3/4 image
					ImageIcon drawImage75 = icon;
					try 
					{						
						// The 58, 42 and 30 variants (three-quarter, half and quarter size) use
						// the same lookup. If the lookup throws, the variant reuses the next
						// larger one when that differs from the base icon. When a resource is
						// merely absent, the Missing placeholder is tried as for the full size.
						URL url = ClassLoader.getSystemResource((className + "58.gif"));
						if (url != null) drawImage75 = new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(url));				
						else
						{
						  url = ClassLoader.getSystemResource((m_missingIconName + "58.gif"));
						  if (url != null) drawImage75 = new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(url));	
						}				
					}
					catch(Exception e) 
					{
						if(drawImage100!=icon) {drawImage75 = drawImage100;}
						else{/* image doesn't exist in jar so use default */ drawImage75 = icon;}
					}
					
					//half image
					ImageIcon drawImage50 = icon;
					try 
					{						
						URL url = ClassLoader.getSystemResource((className + "42.gif"));
						if (url != null) drawImage50 = new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(url));				
						else
						{
						  url = ClassLoader.getSystemResource((m_missingIconName + "42.gif"));
						  if (url != null) drawImage50 = new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(url));	
						}				
					}
					catch(Exception e) 
					{
						if(drawImage75!=icon){drawImage50 = drawImage75;}
						else{/* image doesn't exist in jar so use default */ drawImage50 = icon;}
					}
					
					//1/4 image
					ImageIcon drawImage25 = icon;
					try 
					{						
						URL url = ClassLoader.getSystemResource((className + "30.gif"));						
						if (url != null) drawImage25 = new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(url));				
						else
						{
						  url = ClassLoader.getSystemResource((m_missingIconName + "30.gif"));
						  if (url != null) drawImage25 = new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(url));	
						}				
					}
					catch(Exception e) 
					{
						if(drawImage50!=icon){drawImage25 = drawImage50;}
						else{/* image doesn't exist in jar so use default */ drawImage25 = icon;}
					}
					
					//SQL images
					ImageIcon sqlImage = null;
					// SQL coverage maps to a 16-pixel badge: 0 is red, above 0 to 25 pink, above
					// 25 to 50 purple, above 50 to 75 blue, above 75 below 100 light blue, 100
					// green. For example 60 gives blue. A value of -1, or one outside 0 to 100,
					// leaves the badge null.
					if (sqlCovered != -1){
				    if (sqlCovered == 0){
				      sqlImage = new ImageIcon("images/red16.gif");
				    }
				    if (sqlCovered == 100){
				      sqlImage = new ImageIcon("images/green16.gif");
				    }
				    if (sqlCovered > 0 && sqlCovered <= 25){
				      sqlImage = new ImageIcon("images/pink16.gif");
				    }
				    if (sqlCovered > 25 && sqlCovered <= 50){
				      sqlImage = new ImageIcon("images/purple16.gif");
				    }
				    if ( sqlCovered > 50 && sqlCovered <= 75){
				      sqlImage = new ImageIcon("images/blue16.gif");
				    }
				    if (sqlCovered > 75 && sqlCovered < 100){
				      sqlImage = new ImageIcon("images/lightblue16.gif");
				    }
					}					
					
					//Condition images
					ImageIcon condImage = null;
					// Condition coverage uses the same bands and colours as the SQL badge, so 100
					// gives green and 12.5 gives pink; -1 or out-of-range values leave it null.
					if (condCovered != -1){
				    if (condCovered == 0){
				      condImage = new ImageIcon("images/red16.gif");
				    }
				    if (condCovered == 100){
				      condImage = new ImageIcon("images/green16.gif");
				    }
				    if (condCovered > 0 && condCovered <= 25){
				      condImage = new ImageIcon("images/pink16.gif");
				    }
				    if (condCovered > 25 && condCovered <= 50){
				      condImage = new ImageIcon("images/purple16.gif");
				    }
				    if (condCovered > 50 && condCovered <= 75){
				      condImage = new ImageIcon("images/blue16.gif");
				    }
				    if (condCovered > 75 && condCovered < 100){
				      condImage = new ImageIcon("images/lightblue16.gif");
				    }
					}
				
					/*To figure out which image component need to be selected*/
					if ((selectedModels & NODE) == NODE 
						&& (selectedModels & SQL) == 0
						&& (selectedModels & COND) == 0) {
						// Node model only: the coverage component gets the node percentage and no
						// badge.
						m_component = new CovImageComponent(
							drawImage100.getImage(),
							drawImage75.getImage(),
							drawImage50.getImage(),
							drawImage25.getImage(),
							nodeCovered);
					}
					
					// SQL only. In every mask case the component gets nodeCovered when the NODE
					// bit is set and -1 otherwise. A null badge drops to a component variant
					// without it.
					if ((selectedModels & NODE) == 0 
						&& (selectedModels & SQL) == SQL
						&& (selectedModels & COND) == 0) {
						if (sqlImage != null) {
							m_component = new CovImageComponentForSQL(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								-1);
						}
						else {
							m_component = new CovImageComponent(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								-1);
						}
					}
					
					// Condition only: the condition badge with -1 when a badge exists, otherwise a
					// plain coverage component with -1.
					if ((selectedModels & NODE) == 0 
						&& (selectedModels & SQL) == 0
						&& (selectedModels & COND) == COND) {
						if (condImage != null) {
							m_component = new CovImageComponentForCondition(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								-1);
						}
						else {
							m_component = new CovImageComponent(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								-1);
						}
					}
					
					// Node and SQL: the SQL badge plus the node percentage, or only the node
					// percentage when the SQL value gave no badge.
					if ((selectedModels & NODE) == NODE
						&& (selectedModels & SQL) == SQL
						&& (selectedModels & COND) == 0) {
						if (sqlImage != null) {
							m_component = new CovImageComponentForSQL(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								nodeCovered);
						}
						else {
							m_component = new CovImageComponent(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								nodeCovered);
						}
					}
					
					// Node and condition: the condition badge plus the node percentage, or only
					// the node percentage when there is no condition badge.
					if ((selectedModels & NODE) == NODE
						&& (selectedModels & SQL) == 0
						&& (selectedModels & COND) == COND) {
						if (condImage != null) {
							m_component = new CovImageComponentForCondition(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								nodeCovered);
						}
						else {
							m_component = new CovImageComponent(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								nodeCovered);
						}
					}
					
					// SQL and condition without node: both badges when both exist, otherwise
					// whichever one exists, otherwise neither, always with -1.
					if ((selectedModels & NODE) == 0
						&& (selectedModels & SQL) == SQL
						&& (selectedModels & COND) == COND) {
						if (sqlImage != null && condImage != null) {
							m_component = new CovImageComponentForSQLnCondition(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								-1);
						}
						else if (sqlImage != null) {
							m_component = new CovImageComponentForSQL(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								-1);
						}
						else if (condImage != null) {
							m_component = new CovImageComponentForCondition(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								-1);
						}
						else {
							m_component = new CovImageComponent(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								-1);
						}
					}													
				
					// All three models: the same badge choice as the previous case, but with the
					// node percentage instead of -1.
					if ((selectedModels & NODE) == NODE
						&& (selectedModels & SQL) == SQL
						&& (selectedModels & COND) == COND) {
						if (sqlImage != null && condImage != null) {
							m_component = new CovImageComponentForSQLnCondition(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								nodeCovered);
						}
						else if (sqlImage != null) {
							m_component = new CovImageComponentForSQL(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								sqlImage.getImage(),
								nodeCovered);
						}
						else if (condImage != null) {
							m_component = new CovImageComponentForCondition(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								condImage.getImage(),
								nodeCovered);
						}
						else {
							m_component = new CovImageComponent(
								drawImage100.getImage(),
								drawImage75.getImage(),
								drawImage50.getImage(),
								drawImage25.getImage(),
								nodeCovered);
						}
					}																	

					// When the low three mask bits are all clear, the component shows only the
					// sized icons with -1 as its coverage.
					if ((selectedModels & 7) == 0) {
						m_component = new CovImageComponent(
							drawImage100.getImage(),
							drawImage75.getImage(),
							drawImage50.getImage(),
							drawImage25.getImage(),
							-1);
					}

					// Whatever component the mask chose is sized to m_imageSize and then measured
					// with the canvas font at the current scale factor.
					m_component.setSize(m_imageSize);
					calculateSize(graph.getCanvas().getFontMetrics(graph.getCanvas().getFont()), m_currentSFactor);
				}
				else 
				{
					m_component = new ImageComponent(null);	
				}
			}
		}
		else 
		{
			// the model names a component class to use as a scaleable icon
			String className = m_model.getAttribute(element,"scaleableIcon");
			// The model names a Component class with a no-argument constructor. An invalid name,
			// or one that cannot be loaded, instantiated or accessed, gives an empty image
			// component.
			if (C3MLUtil.isClassNameValid(className))
			{
				try
				{
					m_component = (Component)Class.forName(className).newInstance();
				}
				catch (ClassNotFoundException | InstantiationException | IllegalAccessException e)
				{
					m_component = new ImageComponent(null);
				}
			}
			else
			{
				m_component = new ImageComponent(null);
			}
		}
		
		// Ports are built only for valid nodes, since an error node's type element may be null.
		if (!m_errorNode)
		{
			// create ports
			NodeList list =  m_model.getType(element).getChildNodes();
			Node    child   = null;
			for(int i=0;i<list.getLength();i++)
			{
			  child = list.item(i);
			  if (child.getNodeType() == Node.ELEMENT_NODE)
			  {
	        Element child_el = (Element)child;
					if (m_model.isPort(child_el))
					{
					  FlowGraphPort port = null;
					  // The failure port's coverage flag appears only when the EXCEPTION bit is in
					  // the mask; otherwise every port is a plain flow-graph port.
					  if ((selectedModels & EXCEPTION) == EXCEPTION) {
					    if (child_el.getAttribute("xmi.label").equals("failure")){ // only the failure port gets a coverage flag
						    port = new CovFlowGraphPort(child_el, m_model, graph, this,failureCovered,failureIgnored);
					    }
						  else {
						    port = new FlowGraphPort (child_el, m_model, graph, this); 
					    }
					  }
					  else {
						  port = new FlowGraphPort (child_el, m_model, graph, this); 
					  }					
						m_ports.addElement(port);
					}
	      }
	  	}
		}
		
		if ( element != null )
		{
		  // The stored model coordinates are scaled by the current factor and truncated; for
		  // example x="40" with factor 1.5 puts the node at x 60.
		  if ((element.getAttribute("x") != null) && (element.getAttribute("y") != null))
		  {
		    if (!element.getAttribute("x").equals("") && !element.getAttribute("y").equals(""))
		    {
					Point modelLoc = new Point();
					modelLoc.x = (int)(Integer.parseInt(element.getAttribute("x")) * m_currentSFactor);
					modelLoc.y = (int)(Integer.parseInt(element.getAttribute("y")) * m_currentSFactor);
					setLocation(modelLoc.x,modelLoc.y);
	  		}
		  }
		}
		
		if ( element != null ) // a non-numeric orientation falls back to the default
		{
		  if (element.getAttribute("orientation") != null)
		  {
		    try
		    {
		      // A missing orientation attribute reads as an empty string under DOM, which fails to
		      // parse and so also gives 9.
		      m_orientation = Integer.parseInt(element.getAttribute("orientation"));
		    } catch (NumberFormatException e)
		    {
		      m_orientation = 9;
		    }
		  }
		}	
	}
	
	/**
	 * Node coverage percentage handed to the image components; the mask cases substitute -1 when
	 * the NODE bit is clear.
	 */
	private float nodeCovered;
	/**
	 * SQL and condition coverage percentages; -1 here means no badge is drawn.
	 */
	private float sqlCovered;
	private float condCovered;
	/**
	 * Bit mask tested against NODE, SQL, COND and EXCEPTION to choose the icon component and the
	 * port type.
	 */
	private int selectedModels;
	/**
	 * Failure flags, used only when building the port labelled "failure".
	 */
	private boolean failureCovered = false;
	private boolean failureIgnored = false;
	/**
	 * Base path of the placeholder icon, built as images, the platform file separator and Missing;
	 * the size suffixes are appended to it.
	 */
	private static final String m_missingIconName = new StringBuffer("images").append(File.separator).append("Missing").toString();
}
