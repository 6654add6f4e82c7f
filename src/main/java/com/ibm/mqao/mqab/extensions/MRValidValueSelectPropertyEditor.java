package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * This PropertyEditor is used by Modeler to display properties
 * that have a <i>ValidValue</i> value. The value is displayed in a combobox 
 * component bound to a list of valueRef objects currently available
 * in the model 
 * <br>
 * This PropertyEditor does support a custom editor for the property value.
 *
 */

public class MRValidValueSelectPropertyEditor
	extends JComponent
	implements MQAOBaseConstants,
		PropertyEditor, KeyListener
{

	private static final String copyright = 
		"Licensed Material - Property of IBM \n"+
  		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
  		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
  		"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
  		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Element           m_value    = null;
	protected String			m_mrRefName  = null;
	protected ElementVector		m_mrRefList  = null;
	protected String[]			m_values     = null;
	protected Element				m_mrRefAttrib = null;
	protected Vector			m_listeners  = new Vector(5, 3);
	protected Component			m_propertyEditorComponent = null;
	protected JLabel			jtextMsg = null;
	protected boolean 			requireFocus = false;
	protected boolean 			m_initialized = false;
	protected ImageIcon  		m_icon = null;
	protected IBaseModel    	m_model = null;
	protected Frame				frame = null;
	protected JDialog			parentDlg = null;					
	
	
	/** Constructor.
	 */
	public MRValidValueSelectPropertyEditor()
	{
		super();
		// The icon path is relative and is resolved as a file path. It is shown beside the message
		// area when a value cannot be applied.
		m_icon = new ImageIcon("com/ibm/ivm/tools/common/images/Invalid.gif");
		m_model =
			(IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");
		m_mrRefList = new ElementVector();
	}
	
	/** Adds a 'PropertyChangeListener' that is notified when this
	 *  PropertyEditor property changes.
	 *
	 *  @param listener The 'PropertyChangeListener' to be added.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.addElement(listener);
	}
	
	/** Lays out the combobox and message area
	 */
	public void calculateLayout()
	{
		
		// set the manager 
		this.setLayout(new BorderLayout());
		
		// create a new text message area, set border
		jtextMsg = new JLabel();
		jtextMsg.setBorder(new LineBorder(Color.black, 2));

		// Create the actual PropertyEditor component 
		m_propertyEditorComponent = new MRValidValueSelectorComponent(this);

		add(m_propertyEditorComponent, BorderLayout.CENTER);
		this.add(jtextMsg, BorderLayout.SOUTH);			
		
	}
	
	/** Gets the current set of valueRefs, taken from the
	 *  members of the target element
	 */
	public void filteredInit()
	{	
		// need to look at the valueref collectionPath and 
		// type
		String collectionPath = m_value.getAttribute("collectionPath");
		String tempType = m_value.getAttribute("type");
		// The "type" attribute must contain "Select", or indexOf returns -1 and substring throws.
		// For example, "MRValidValueSelect" gives the type "MRValidValue".
		String type = tempType.substring(0, tempType.indexOf("Select"));
		String MRElementPath = collectionPath + "/MRElement/" + m_value.getAttribute("targetRef");
		String title = m_value.getAttribute("targetTitle");
		Element element =  m_model.createReference(title,"images/MRElement.gif",MRElementPath,"MRElementRef");
		Element targetElement =
			m_model.resolveReference(element);
		// Only the first MRValidValueRef of each MRValidValueMember is listed. Members that have
		// no ref are skipped.
		NodeList membList = targetElement.getElementsByTagName("MRValidValueMember");
		if (membList.getLength() > 0)
		{
			for (int j = 0; j < membList.getLength(); j++)
			{		
				NodeList vrList = ((Element)membList.item(j)).getElementsByTagName("MRValidValueRef");
				if (vrList.getLength() > 0 )
				{
					Element tempRef = (Element)vrList.item(0);
					m_mrRefList.append(tempRef);
				}						
			}
		}				

		// Sort references
		if (listShouldBeSorted())
			m_mrRefList = MRModelUtil.sortList(type, m_mrRefList);

		// Populate values
		int numRefs = m_mrRefList.getLength();
		// With no references, m_values keeps its earlier contents (initially null), so getTags may
		// return null.
		if (numRefs > 0)
		{
			m_values = new String[numRefs];
			for (int i = 0; i < numRefs; i++)
			{
				Element tempElement = m_mrRefList.item(i);
				m_values[i] = tempElement.getAttribute("title");
			}
		}
	}

	/** Returns the PropertyEditor value as a String.
	 *
	 *  @return A String containing the PropertyEditor value.
	 */
	public String getAsText() 
	{			
		return m_value.getAttribute("value");
	}
	
	/** Returns a Custom GUI Component used to graphically display
	 *  the property value.
	 *
	 *  @return A Component which can display and update the property value.
	 */
	public Component getCustomEditor() 
	{
		return this;
	}
	
	/** Returns a fragment of Java code that can be used
     *  to initialize the property value.
     *
	 *  @return The Java code fragement used to instantiate a value.
	 */
	public String getJavaInitializationString()
	{
		return null;
	}

	/** Returns the list of ValueRef elements.
	 *
	 *  @return The list of ValueRef elements.
	 */
	public ElementVector getMRRefList()
	{
		return m_mrRefList;
	}	
	
	 /** Gets the ValueRef's href attribute value.
	 *
	 *  @return Returns a String containing the ValueRef's href attribute value.
     */
	 public String getRefAttribHref()
	{
		if (m_value == null)	
		{
			return "";
		}
		return m_value.getAttribute("href");
	}
	
    /** Gets the ValueRef's title attribute value.
	 *
	 *  @return Returns a String containing the ValueRef's title attribute value.
     */
	public String getRefAttribTitle()
	{
		if (m_value == null)	
		{
			return "";
		}
		return m_value.getAttribute("title");
	}
	
	/** Returns the titles of the available ValueRef elements.
	 *
	 *  @return The set of tag names to be used for this property.
	 */
	public String[] getTags() 
	{
		return m_values;	
	}
	
	/** Returns the value of the property being edited.
	 *
	 *  @return The Element being edited.
	 */
	public Object getValue() 
	{
		return m_value;
	}

	/** Initializes the internal properties of this PropertyEditor based
	 *  on the <i>Valid Value Type</i> and <i>Scope</i>.
	 */
	public void initialize()
	{
		if (m_value != null)
		{				
			// "AssignedToElement" scope limits the list to values on the target element. Any other
			// scope gathers new document references filtered by collection path, plus references
			// held on the server.
			if (m_value.getAttribute("scope").equals("AssignedToElement"))
			{
				filteredInit();
			} 
			else
			{
				// need to look at the valueref collectionPath (for filtering) and 
				// type
				String collectionPath = m_value.getAttribute("collectionPath");
				// get model reference
				String tempType = m_value.getAttribute("type");
				String type = tempType.substring(0, tempType.indexOf("Select"));
				String path = new String();
				if (collectionPath == null || collectionPath.equals(""))
				{
					path = type;
				} else
				{
					path = collectionPath + "/" + type;
				}				
				ElementVector refList = m_model.getNewDocReferences(type);
				int listLength = refList.getLength();
				for (int i = 0; i < listLength; i++)
				{
					Element tempElement = refList.item(i);
					// Only add the value Ref elements that have the same collection 
					// path
					String collPath = 
					(tempElement.getAttribute("href"));
					// This is a substring match on href, so a collection path that is a prefix of
					// another also matches that other path. An empty collectionPath accepts every
					// reference.
					if ((collPath.indexOf(collectionPath) != -1) || collectionPath.equals(""))
					{
						m_mrRefList.append(tempElement);
					}				
				}
				// Server references are appended without any collection path filter, because path
				// already includes that filter.
				refList = m_model.getOnServerDocReferences(path,
					type);
				for (int i = 0; i < refList.getLength(); i++)
				{
					Element tempElement = refList.item(i);
					m_mrRefList.append(tempElement);
				}
	
				// Sort references
				if (listShouldBeSorted())
					m_mrRefList = MRModelUtil.sortList(type, m_mrRefList);
	
				// Populate values
				int numRefs = m_mrRefList.getLength();
				if (numRefs > 0)
				{
					m_values = new String[numRefs];
					for (int i = 0; i < numRefs; i++)
					{
						Element tempElement = m_mrRefList.item(i);
						m_values[i] = tempElement.getAttribute("title");
						
					}
				}	
          	}
      	}
	}
	
	/** Returns a boolean indicating whether a text representation
	 *  of the property can be drawn directly in a FeatureDescriptor,
	 *  or whether a custom paint method of the 'paintValue' method
	 *  is needed.
	 *
	 *  @return Always returns false.
	 */
	public boolean isPaintable() 
	{
		return false;
	}
	

	/** Invoked when a 'key' has been pressed in this object.
	 *
	 *  @param event Contains the 'key' value that was pressed.
	 */
	public void keyPressed(KeyEvent event)
	{
		// unused
	}

	/** Invoked when a 'key' has been released in this object.
	 *
	 *  @param event Contains the 'key' value that was released.
	 */
	public void keyReleased(KeyEvent event)
	{
		PropertyChangeEvent myEvent = null;
		PropertyChangeListener myListener; 
		try 
		{	
			JTextField editedField = (JTextField) event.getSource();
			// A non-JTextField source causes a ClassCastException, which this handler does not
			// catch.
			setAsText(editedField.getText());		
		}
		catch(java.lang.IllegalArgumentException iae)
		{
			for (int i = 0; i < m_listeners.size(); i ++)
			{
				// Validation failure is reported as a synthetic "Exception" property change with
				// empty old and new values.
				myEvent = new PropertyChangeEvent(this, "Exception", "", "");
				myListener = (PropertyChangeListener) m_listeners.elementAt(i);
				myListener.propertyChange(myEvent);
			}	
		}
	}
		
	/** Invoked when a 'key' has been typed in the specified source object. 
	 *
	 *  @param event Contains the 'key' that was typed.
	 */
	public void keyTyped(KeyEvent event)
	{
		// unused
	}
	
	/** Returns whether the reference list should be sorted.
	*	
	*/	
	protected boolean listShouldBeSorted()
	{
		// Subclasses can override this to keep the model's order. Both init paths use it.
		return true;
	}


	/** Notifies all of the registered listeners of changes in properties.
	 *
	 *  @param oldValue The value of the property before changing.
	 */
	protected void notifyListeners(String oldValue)
	{
		PropertyChangeEvent myEvent = null;
		PropertyChangeListener myListener;
		
		for (int i = 0; i < m_listeners.size(); i ++)
		{
			myEvent = new PropertyChangeEvent(this, 
				m_value.getAttribute("xmi.label"), 
				oldValue, m_value.getAttribute("value"));
			myListener = (PropertyChangeListener) m_listeners.elementAt(i);
			myListener.propertyChange(myEvent);
			
		}
	}
	
	/** Paints a representation of the property in the List and
	 *  Table areas of the Modeler property browser.
	 *
	 *  For this implementation, it has not been implemented because
	 *  the property is not 'paintable'.
	 *
	 *  @param gfx A graphics context in which to paint the property.
	 *  @param box A rectangle bounding the area in which to draw the property.
	 */
	public void paintValue(Graphics gfx, Rectangle box)
	{
	}
	

	/** Removes a 'PropertyChangeListener' that is no longer
	 *  to be notified when this PropertyEditor property changes.
	 *
	 *  @param listener The 'PropertyChangeListener' to be removed.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.removeElement(listener);
	}
	
	/** Sets the PropertyEditor value using a String.
	 *
	 *  @param text A String containing the PropertyEditor value.
	 */
	public void setAsText(String text) 
		throws IllegalArgumentException
	{	
		String oldValue = m_value.getAttribute("value");
		// jtextMsg is only created by calculateLayout, so this call requires the first setValue to
		// have completed.
		jtextMsg.setText("");
		jtextMsg.setIcon(null);
		
		if (text == null || text.equals(""))
		{
			m_value.setAttribute("value", "");
			requireFocus = true;
			notifyListeners(oldValue);
		}					
		else
		{
			try
			{
				m_value.setAttribute("value", text);
				requireFocus = true;
				notifyListeners(oldValue);	
			}
			catch (java.lang.Exception exc)
			{
				// display the error in the message area
				jtextMsg.setText("Exception");
				jtextMsg.setIcon(m_icon);
				throw new IllegalArgumentException();		
			}
		}
	
		
	
	}
	

	/** Sets the PropertyEditor value using an ValueRef Element.
	 *
	 *  @param value An Element containing the PropertyEditor value.
	 */
	public void setValue(Object value) 
	{
			
		String oldValue = null;
		if (m_value != null)
			oldValue = m_value.getAttribute("value");
		try
		{
		// If this is the first time, do the necessary initialization
		if (m_initialized == false)
		{
			// On the first call, initialize must run before calculateLayout, because the selector
			// component reads the reference list and tags while it is being built. setAsText comes
			// last because it needs jtextMsg.
			m_value = (Element) value;
			String text = m_value.getAttribute("value");
			initialize();
			m_initialized = true;
			// lay out the combobox and message area
			calculateLayout();
			setAsText(text);
		}
		else
		{
			Element tmpElement = (Element) value;
			// Later calls copy the title and href of the chosen reference into the original value
			// element, rather than replacing it.
			m_value.setAttribute("title", tmpElement.getAttribute("title"));
			m_value.setAttribute("href", tmpElement.getAttribute("href"));
		}
		// Listeners are notified after the change, with the value before it as the old value.
		notifyListeners(oldValue);
		}
		catch (IllegalArgumentException iae)
		{
			jtextMsg.setText("Exception");
			// If the first call fails before calculateLayout, jtextMsg is still null here.
			jtextMsg.setIcon(m_icon);
		}
	}
	
	/** Returns a boolean indicating whether a custom GUI component
	 *  is provided to edit and display the property value.
	 *
	 *  @return Always returns true.
	 */
	public boolean supportsCustomEditor()
	{
		return true;
	}
}
