package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.BaseModel;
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
 * 
 * Property Editor for selecting a data context function type
 */

public class DataContextFCTypeSelectPropertyEditor extends JComponent implements MQAOBaseConstants, PropertyEditor, KeyListener
{
    private static final String copyright = 
					"Licensed Material - Property of IBM \n" +
					"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
					"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
					"restricted by GSA ADP Schedule Contract with IBM Corp.";
          /**
          * Element value for the current node in the property editor
          */
    protected Element m_value = null;
          /**
          * Reference name for the current property in the property editor
          */
    protected String m_mrRefName = null;
          /**
          * Reference list for the current node in the property editor
          */
    protected ElementVector m_mrRefList = null;
          /**
          * String array of labels for the current node in the property editor
          */
    protected String[] m_values = null;
          /**
          * Element attribute for the given node
          */
    protected Element m_mrRefAttrib = null;
          /**
          * Vector containing listeners for the property change
          */
    protected Vector m_listeners = new Vector(5, 3);
          /**
          * Selector component for the combo box in the property editor
          */
    protected Component m_propertyEditorComponent = null;
          /**
          * Label showing error messages for the current property
          */
    protected JLabel jtextMsg = null;
    protected boolean requireFocus = false;
          /**
          * Flag indicating whether the property editor has been initialized
          */
    protected boolean m_initialized = false;

          /**
          * Image showing an error
          */
    protected ImageIcon m_icon = null;

          /**
          * Interface model for the current project
          */
    protected IBaseModel m_model = null;

    protected Frame frame = null;

    protected JDialog parentDlg = null;

          /**
          * Initialisation
          */
    public DataContextFCTypeSelectPropertyEditor ()
    {
	m_icon = new ImageIcon("com/ibm/ivm/tools/common/images/Invalid.gif");
	m_model = (IBaseModel) ((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");
        m_mrRefList = new ElementVector();
    }

          /**
          * Add listener for when the property is changed
          *
          * @param pcl  listener
          */
    public void addPropertyChangeListener (PropertyChangeListener pcl)
    {
        m_listeners.addElement(pcl);
    }

          /**
          * Calulate the layout for the GUI
          */
    public void calculateLayout ()
    {
        setLayout(new BorderLayout());

	// Editor component.
	jtextMsg = new JLabel();
	jtextMsg.setBorder(new LineBorder(Color.black,2));
        m_propertyEditorComponent = new DataContextFCTypeSelectorComponent(this);
	add (m_propertyEditorComponent, BorderLayout.CENTER);
	add (jtextMsg, BorderLayout.SOUTH);
    }

    public String getAsText ()
    {
        return m_value.getAttribute("value");
    }

          /**
          * Method stub
          *
          * @return   this
          */
    public Component getCustomEditor ()
    {
        return ( this);
    }

          /**
          * Method stub
          *
          * @return   null
          */
    public String getJavaInitializationString ()
    {
        return ( null);
    }

          /**
          * Returns the node list for the chosen property
          *
          * @return   m_mrRefList
          */
    public ElementVector getMRRefList ()
    {
        return ( m_mrRefList);
    }


          /**
          * Returns the href attribute of the current property
          *
          * @return  ""  unless   m_value != null, when it returns the href attrib
          */
    public String getRefAttribHref ()
    {
        if (m_value == null)
            return ( "");
        else
            return ( m_value.getAttribute("href"));
    }

          /**
          * Returns the title attribute of the current property
          *
          * @return  ""  unless   m_value != null, when it returns the title attrib
          */
    public String getRefAttribTitle ()
    {
        if (m_value == null)
            return ( "");
        else
            return ( m_value.getAttribute("title"));
    }

          /**
          * Returns the titles of the referenced elements
          *
          * @return  m_values
          */
    public String[] getTags ()
    {
        return ( m_values);
    }

          /**
          * Returns a node representing the current property
          *
          * @return  m_value
          */
    public Object getValue ()
    {
        return ( m_value);
    }

          /**
          * Initialise method, retrieves list of properties, lable name,
          * property value for the combo box
          *
          */
    public void initialize ()
    {
        if (m_value == null)
            return;

        String collectionPath = m_value.getAttribute("collectionPath");
 
	String tmpStr = m_value.getAttribute("type");
	// The type attribute must contain "Select"; otherwise indexOf gives -1 and substring throws.
	// For "MapSelect" the type name is "Map".
	String typeName = tmpStr.substring(0,tmpStr.indexOf("Select"));
        
	
	String finalCollectionPath = typeName;
	// With a collection path "a/b" and type "Map", the server lookup path becomes "a/b/Map"; an
	// empty or missing path leaves just "Map".
	if ((collectionPath != null) && !(collectionPath.equals(""))) {
	  finalCollectionPath = (new StringBuffer()).append(collectionPath).append("/").append(typeName).toString();
        }
       
        // New references are appended before server ones, so without sorting the list order is new
        // first, then server.
        ElementVector tempList = 
	  m_model.getNewDocReferences(typeName);  
	  int size = tempList.getLength();
	  Element tmpElement;
	for (int i=0; i < size; i++)
	  {
	    tmpElement = tempList.item(i);
	    // A missing attribute reads as "", which the empty-path test keeps; an empty path keeps
	    // every new reference, since indexOf("") is 0 anyway.
	    if (tmpElement.getAttribute("href").indexOf(collectionPath) != -1 || collectionPath.equals(""))
	    {
	      // m_mrRefList is never cleared here, so calling initialize twice appends duplicates.
	      m_mrRefList.append(tmpElement);
	    }
	  }

        //
        // Retreive the server references
        //
        tempList = m_model.getOnServerDocReferences(finalCollectionPath, typeName);
        size = tempList.getLength();
        for (int i=0; i < size; i++)
	  {
	    tmpElement = tempList.item(i);
	    
	    m_mrRefList.append(tmpElement);
	  }
	if (listShouldBeSorted())
	  m_mrRefList = MRModelUtil.sortList(typeName,m_mrRefList);

        int mrrefListSize = m_mrRefList.getLength();
        // With an empty list m_values stays null, so getTags can return null.
        if (mrrefListSize > 0)
            {
                m_values = new String[mrrefListSize];

                for (int i = 0; i < mrrefListSize; i++)
                    {
                        // m_values[i] holds the title of the element at the same index, so tags
                        // and list entries stay aligned, also after sorting.
                        Element refList = m_mrRefList.item(i);
                        m_values[i] = refList.getAttribute("title");
                    }
            }
    }

          /**
          * Determines whether the property can be painted, always returns false
          *
          * @return false
          */
    public boolean isPaintable ()
    {
        return ( false);
    }

    public void keyPressed(KeyEvent keyevent)
    {
    }

    public void keyReleased(KeyEvent keyevent)
    {
	  try
	    {
	      setAsText(((JTextField)keyevent.getSource()).getText());
    	}
	catch(IllegalArgumentException e)
	{
          // A rejected text is reported to every listener as an "Exception" property with empty
          // old and new values instead of being rethrown.
          for (int i = 0; i < m_listeners.size(); i++)
            {
	      PropertyChangeEvent event = new PropertyChangeEvent(this, "Exception", "", "");
	      ((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(event);
            }
	}
    }


    public void keyTyped(KeyEvent keyevent)
    {
    }


    /**
     * Subclasses override this to have initialize sort the reference list by type name.
     */
    protected boolean listShouldBeSorted()
    { return false; }

          /**
          * Notify all listeners when the value changes
          *
          * @param oldValue   previous value of the property field  (ie. Map, Request)
          */
    protected void notifyListeners (String oldValue)
    {
        for (int i = 0; i < m_listeners.size(); i++)
            {
                // Each listener gets a fresh event naming the property by its xmi.label; m_value
                // must be set before any notification.
                PropertyChangeEvent evcn = new
                                           PropertyChangeEvent(this, m_value.getAttribute("xmi.label"), oldValue, m_value.getAttribute("value"));
                ((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange
                (evcn);
            }
    }

          /**
          * Paints the property
          *
          * @param g  Graphics object to paint the property
          * @param r  Rectangle object representing the subsection of the Graphics window
          */
    public void paintValue (Graphics g, Rectangle r)
    {}

          /**
          * Removes a change listener
          *
          * @param pcl  listener to remove
          */
    public void removePropertyChangeListener (PropertyChangeListener pcl)
    {
        m_listeners.removeElement(pcl);
    }

          /**
          * Sets the value attribute
          *
          * @param s  Value to set
          */
    public void setAsText (String s) throws IllegalArgumentException
    {
        // Requires setValue to have run and calculateLayout to have built jtextMsg, or this throws
        // NullPointerException.
        String oldValue = m_value.getAttribute("value");
	
	jtextMsg.setText("");
	jtextMsg.setIcon(null);

	// Null and empty text both store an empty value and still notify listeners.
	if(s == null || s.equals(""))
	{
	  m_value.setAttribute("value", "");
	  requireFocus = true;
	  notifyListeners(oldValue);
	  return;
	}

	try
	  {
	    m_value.setAttribute("value", s);
	    requireFocus = true;
	    notifyListeners(oldValue);
	}
	catch(Exception e)
	{
	  jtextMsg.setText("Exception");
	  jtextMsg.setIcon(m_icon);
	  throw new IllegalArgumentException();
    	}

    }

          /**
          * Sets the value and the label name
          *
          * @param o  Value to set
          */
    public void setValue (Object o)
    {
		String oldValue = null;
		 if (m_value != null) {
		  oldValue = m_value.getAttribute("value");
		}


	try
	  {

        // The first call only adopts the element and builds the editor; later calls treat the
        // argument as a chosen message definition and rewrite the model.
        if (m_initialized)
        {

	  Element messageDef = (Element)o;

	  Element nodeOwner = (Element)m_value.getParentNode();
	  Element funcNodeDocElement = m_value.getOwnerDocument().getDocumentElement();

	  Element ref = m_model.resolveReference(messageDef);

	  Element childRef = null;
	
	  Element inTerm = null;

	  String inTermLabel = null;

	  String outTermLabel = null;
	  ElementVector nodeContents = ((BaseModel)m_model).getListedElements(ref,"port");


	  for(int i = 0; i < nodeContents.getLength(); i++)
	    {
	      Element childElement = nodeContents.item(i);

	      // The last InTerminal and OutTerminal found win; only the first MRMessageRef of the
	      // InTerminal is used.
	      if(childElement.getNodeName().equals("InTerminal"))
		{
		  inTermLabel = childElement.getAttribute("xmi.label");
		  NodeList nodeList = childElement.getElementsByTagName("MRMessageRef");
		  if(nodeList.getLength() > 0)
		    {
		      childRef = m_model.resolveReference((Element)nodeList.item(0));
		    }
		}
		  else
		    if(childElement.getNodeName().equals("OutTerminal"))
		      {
			outTermLabel = childElement.getAttribute("xmi.label");
		      }
	    }


	  // Without a message reference on the chosen definition, nothing in the model is changed and
	  // only the error label is shown.
	  if(childRef == null)
	    {
		    jtextMsg.setText("Exception");
		    jtextMsg.setIcon(m_icon);
	  	  return;
	    }

	    nodeContents = ((BaseModel)m_model).getListedElements(funcNodeDocElement, "port");
	    for(int i = 0; i < nodeContents.getLength(); i++)
	      {
		Element childElement = nodeContents.item(i);
		if(childElement.getNodeName().equals("InTerminal"))
		  {
		    inTerm = childElement;
		  }
	      }


	    // Assumes the owning document has an InTerminal port; otherwise inTerm is null here.
	    NodeList msgRef = inTerm.getElementsByTagName("MRMessageRef");
	    if(msgRef.getLength() > 0)
	      {
		// Only the first existing message reference is removed before the new one is appended,
		// keeping one reference on the terminal.
		inTerm.removeChild((Element)msgRef.item(0));
	      }
	    Element refTooAppend = m_model.createReference(childRef);


	    inTerm.appendChild(refTooAppend);

	    // Read before the parent's label is changed; connections are matched against this uuid.
	    String oldUuid = ((Element)m_value.getParentNode()).getAttribute("xmi.uuid");


            (((Element)m_value.getParentNode())).setAttribute("xmi.label", messageDef.getAttribute("title"));

            m_value.setAttribute("title",messageDef.getAttribute("title"));
            m_value.setAttribute("href",messageDef.getAttribute("href"));
            m_value.setAttribute("value", messageDef.getAttribute("title"));

	    // Resets the type so a later initialize derives the type name "DataContextFC".
	    m_value.setAttribute("type","DataContextFCTypeSelect");
	    

 
	    ElementVector connectionList = ((BaseModel)m_model).getListedElements(funcNodeDocElement,"connection");
	    int size = connectionList.getLength();
	    for(int j = 0; j < size; j++)
	      {
		Element tmpElement = connectionList.item(j);
		
		String target =  tmpElement.getAttribute("target");
		// Connection ends are "object.terminal"; for "u1.in" the object is "u1" and the terminal
		// "in". An end without a dot throws here.
		String targetObj = target.substring(0,target.lastIndexOf("."));
		
		String targetTerm = target.substring(target.lastIndexOf(".")+1);
		
		String source = tmpElement.getAttribute("source");
		String sourceObj = source.substring(0,source.lastIndexOf("."));

		String sourceTerm = source.substring(source.lastIndexOf(".")+1);

		// A connection targeting this node is repointed to its new input terminal; otherwise one
		// sourced from it is repointed to its output terminal.
		if(oldUuid.equals(targetObj))
		  {
		    tmpElement.setAttribute("target", oldUuid + "." + inTermLabel);
		  }
		else
		  {
		    if(oldUuid.equals(sourceObj))
		      {
			tmpElement.setAttribute("source", oldUuid + "." + outTermLabel);
		      }
		  }
	      }

        }
	else
        {


            m_value = (Element)o;

	    //   The value is temporarily set to the title string
 
	    if ("".equals(m_value.getAttribute("value"))) 
	      {
		// An empty value is filled from the title so the editor shows something before a choice is
		// made.
		m_value.setAttribute("value", m_value.getAttribute("title"));
	      }

            //  Build the members using the new model object.
            // 
            initialize();

            m_initialized = true;

            // Must follow initialize, because the selector component reads the reference list,
            // tags and href during construction.
            calculateLayout();

        }
		// Listeners are notified after the change, with the value before it as the old value.
		notifyListeners(oldValue);
	}
	catch(IllegalArgumentException e)
	{
	  jtextMsg.setText("Exception");
	  jtextMsg.setIcon(m_icon);
	}
    }

          /**
          * Determines whether a custom editor is supported, always returns true
          *
          * @return   true
          */
    public boolean supportsCustomEditor ()
    {
        return ( true);
    }
}
