package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* This class lists all the promoted attributes
* of a given element.
*/
public class AttributeSelectorComponent extends JPanel
{
    
    private static final String copyright =
       "Licensed Material - Property of Example Corp \n" +
       "Example Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
       "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
       "restricted by GSA ADP Schedule Contract with Example Corp.";  		  

	/**
	* The element whose attributes are listed
	*/
	protected Element m_parent = null;
	
	/**
	* Component that shows a list of available attributes
	*/
	protected JList m_attributeSelector = null;
	
	/**
	* The model to which this selector belongs
	*/
	protected IBaseModel m_model = null;
		
	/**
	* This constructor creates a attribute selector panel that shows 
	* a list of all promoted attributes of the specified element
	* @param element The element for which to list the attributes
	*/
	public AttributeSelectorComponent(IBaseModel model, Element element)
	{
		super();		
		
		m_model = model;
	
		GridBagLayout g = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(g);
		
		// The label text comes from the application resource bundle under the key
		// "c3ml.prop.ATTRIBUTE".
		JLabel attributeLabel = new JLabel(Application.getApplication().getString("c3ml.prop.ATTRIBUTE"));

		m_attributeSelector   = new JList();

		c.insets=new Insets(10,10,5,10);
		c.gridx=0;
		c.gridy=0;
		c.ipadx=10;
		c.weightx=0;
		c.weighty=0;
		c.anchor=GridBagConstraints.WEST;
		add(attributeLabel);		
		g.setConstraints(attributeLabel,c);		

		// Only the list row takes extra space, because the label row has zero weights.
		c.gridy=1;
		c.weightx=1;
		c.weighty=1;		
		c.insets=new Insets(5,10,10,10);
		c.fill=GridBagConstraints.BOTH;		
		JScrollPane scrollPane = new JScrollPane(m_attributeSelector);

			        
		add(scrollPane);
		g.setConstraints(scrollPane,c);		
		
		
		
		m_parent = element;
		
		// With a null element the list is left empty but the panel is still fully built.
		if (m_parent == null)
		{
			return; // no attributes to show
		}
		NodeList nodes = element.getChildNodes();
		
		// Collect the promoted attributes among the child elements
		Vector list = new Vector(5,3);		
		for(int i=0; i<nodes.getLength(); i++)
		{
			try
			{
				// The cast throws for text, comment and other non-element children, and the catch
				// below skips them.
				Element node = (Element)nodes.item(i);
				
				// Any exception from the model check also drops that child without notice.
				if (m_model.isPromotedAttribute(node))
				{
					list.addElement(new AttributeItem(m_model, node));
				}
			}
			catch(Exception e)
			{;} // children that are not elements are skipped
		}
		
		// Set the list to the JList component
		m_attributeSelector.setListData(list);
	}
		
	/**
	* This methods gives the element selected by the user
	*/
	public Element getAttribute()
	{
		try
		{
			// Returns null when nothing is selected, because the resulting NullPointerException is
			// caught below.
			return((Element)((AttributeItem)m_attributeSelector.getSelectedValue()).getUserObject());
		}
		catch(Exception e)
		{
			return(null);
		}
	}
	

}
