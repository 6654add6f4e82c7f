package com.ibm.ivm.mqitool.mgen.profile;

import com.ibm.ivb.jface.Tool;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A general class for composite panels.
 */
public class GenericPanel extends JPanel implements ActionListener, 
	DocumentListener
{
    private GridBagLayout layout;
    private GridBagConstraints gridbc;
    private Vector components;
    private Vector labels;
    private Element curElm;
    private Tool tool;
    public static final String TEXT = "Text";
    public static final String RADIO_BUTTON = "RadioButton";
    public static final String COMBO_BOX = "ComboBox";
	public static final String TEXT_BUTTON = "TextButton";
    
    /**
     * Constructor for the GenericPanel class.
     * 
     * @param elmToDisplay - the element for which the panel is built.
     * @param tool - the tool that is using this panel.
     */
    public GenericPanel(Element elmToDisplay, Tool tool)
    {
        this.tool = tool;
        curElm = elmToDisplay;
        layout = new GridBagLayout();
        setLayout(layout);
        
	    gridbc = new GridBagConstraints();
        gridbc.anchor = GridBagConstraints.NORTHWEST;
	    gridbc.fill = GridBagConstraints.BOTH;
    	gridbc.insets = new Insets(5, 5, 5, 5);
        
    	// Rows start at 1; each property takes one row with its label in column 1 and its
    	// component in column 2, and only the component column gets horizontal weight.
    	int nextRow = 1;
        populateComponents();
        if (components != null)
        {
            //Components available
            for (int j = 0; j < components.size(); j++)
            {
                JComponent comp =  (JComponent)components.elementAt(j);
                JLabel label = new JLabel((String)labels.elementAt(j));
                comp.setVisible(true);
                label.setVisible(true);
                addToCell(label, 1, nextRow, 1, 1, 0, 0);
				addToCell(comp, 2, nextRow++, 1, 1, 1, 0);
            }
        }
    }
    
    /**
     * Constructor for the GenericPanel class.
     * 
     * @param elmToDisplay - the element for which the panel is built.
     * @param tool - the tool that is using this panel.
     * @param addToolAsListener - boolean to indicate whether to add the tool
     * as a property change listener of this panel.
     */
    public GenericPanel(Element elmToDisplay, Tool tool, 
        boolean addToolAsListener)
    {
        this.tool = tool;
        curElm = elmToDisplay;
        layout = new GridBagLayout();
        setLayout(layout);
        
	    gridbc = new GridBagConstraints();
        gridbc.anchor = GridBagConstraints.NORTHWEST;
	    gridbc.fill = GridBagConstraints.BOTH;
    	gridbc.insets = new Insets(5, 5, 5, 5);
        
    	int nextRow = 1;
        if (addToolAsListener)
        {
            // The tool must implement PropertyChangeListener when this flag is set, or the cast
            // fails.
            addPropertyChangeListener((PropertyChangeListener)tool);
        }
        populateComponents();
        if (components != null)
        {
            //Components available
            for (int j = 0; j < components.size(); j++)
            {
                JComponent comp =  (JComponent)components.elementAt(j);
                JLabel label = new JLabel((String)labels.elementAt(j));
                comp.setVisible(true);
                label.setVisible(true);
                addToCell(label, 1, nextRow, 1, 1, 0, 0);
				addToCell(comp, 2, nextRow++, 1, 1, 1, 0);
            }
        }
    }
    
    
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) 
    {
        // Any change in a child component is forwarded as a property change named after the
        // source, with null old and new values so it always fires.
        firePropertyChange(e.getSource().toString(), null, null);
    }
    
	/**
	 * Uses gridbag layout to add a component to the panel using constraint parameters
	 * 
	 * @param cmp the component to add
	 * @param gridx the x coordinate for the component's location
	 * @param gridy the y coordinate for the component's location
	 * @param width width allocated for the component
	 * @param height height allocated for the component
	 * @param weightx x weight of this component
	 * @param weighty y weight of this component
	 */
	public void addToCell(Component cmp, int gridx, int gridy, int width, int height, int weightx, int weighty) {
		gridbc.gridx = gridx;
		gridbc.gridy = gridy;
		gridbc.gridwidth = width;
		gridbc.gridheight = height;
		gridbc.weightx = weightx;
		gridbc.weighty = weighty;
		layout.setConstraints(cmp, gridbc);
		add(cmp);
	}
    
    /**
     * Gives notification that there was a change to the document.
     * 
     * @param event - the event that's fired.
     */
    public void changedUpdate(DocumentEvent event)
    {
        // Document events are forwarded under the event class name, so all text edits share one
        // property name.
        firePropertyChange(event.getClass().toString(), null, null);
    } 
    
    /**
     * Returns the labels of the components.
     * 
     * @return Vector - the labels.
     */
    public Vector getLabels()
    {
        return labels;
    }
    
    /**
     * Method getUIComponents.
     * 
     * @return Vector - a vector of the ui components of the panel.
     */
    public Vector getUIComponents()
    {
        return components;
    }
    
    /**
     * Gives notification that there was an addition to the document.
     * 
     * @param event - the event that's fired.
     */
    public void insertUpdate(DocumentEvent event)
    {
        firePropertyChange(event.getClass().toString(), null, null);
    }

    /**
     * Populates the components.
     */
    private void populateComponents()
    {
        components = new Vector();
        labels = new Vector();
        //Get the generation properties & create the components
        NodeList properties = curElm.getElementsByTagName
            ("GenerationProperty");
        for (int i = 0; i < properties.getLength(); i++)
        {
            Element property = (Element)properties.item(i);
		    String title = property.getAttribute("title");
		    labels.addElement(title);
		    MGGenericGUIComponent component = null;
		    String setValue = property.getAttribute("setValue");
		    // A blank setValue falls back to defaultValue, so saving later turns the default into
		    // an explicit setValue.
		    if (setValue.trim().equals(""))
		    {
		        setValue = property.getAttribute("defaultValue");
		    }
		    String type = property.getAttribute("GUItype");
		    String valueType = property.getAttribute("valueType");
		    String mandatoryValue = property.getAttribute("mandatory");
		    // Only "YES" or "Yes" mark a field mandatory; any other spelling, including "yes", is
		    // optional.
		    boolean isMandatory = "YES".equals(mandatoryValue) || 
		        "Yes".equals(mandatoryValue);
		    if (type.equals(TEXT))
		    {
		        component = new MGTextField(valueType, setValue, isMandatory);
		        ((MGTextField)component).getDocument().addDocumentListener(this);
		    }
		    else
		    if (type.equals(RADIO_BUTTON))
		    {
                NodeList list = property.getElementsByTagName
                    ("GenerationValue");
                valueType = property.getAttribute("valueType");
                Vector values = new Vector();
                for (int j = 0; j < list.getLength(); j++)
                {
                    values.addElement(((Element)list.item(j)).
	                    getAttribute("value"));
                }
		        component = new MGRadioButton(values, setValue, 
			        valueType, isMandatory);
		        ((MGRadioButton)component).addActionListener(this);
		    }
		    else
		    if (type.equals(COMBO_BOX))
		    {
                NodeList list = property.getElementsByTagName
                    ("GenerationValue");
                valueType = property.getAttribute("valueType");
                Vector values = new Vector();
                for (int j = 0; j < list.getLength(); j++)
                {
                    values.addElement(((Element)list.item(j)).
	                    getAttribute("value"));
                }
		        component = new MGComboBox(values, setValue, valueType, 
			        isMandatory);
		        ((MGComboBox)component).addActionListener(this);
		    }
		    else
		    if (type.equals(TEXT_BUTTON))
		    {
		        // A TextButton expects two GenerationValue children: the first is the button label
		        // and the second is the action, in that order.
		        NodeList list = property.getElementsByTagName
		            ("GenerationValue");
			    String btnLabel = ((Element)list.item(0)).
			        getAttribute("value");
			    String btnAction = ((Element)list.item(1)).
			        getAttribute("value");
			    component = new MGTextButton(btnLabel, btnAction, setValue, 
			        tool, isMandatory);
			    ((MGTextButton)component).getDocument().addDocumentListener
			        (this);
				}
		    // An unrecognized GUItype adds a null component, keeping the indexes aligned but
		    // failing later when the component is used.
		    components.addElement(component);
		}
    }

    /**
     * Gives notification that a portion of the document has been
     * removed.
     * 
     * @param event - the event that's fired.
     */
    public void removeUpdate(DocumentEvent event)
    {
        firePropertyChange(event.getClass().toString(), null, null);
    }
    
    /**
     * Saves the values from the compononents to the element.
     */
    public void saveNewValuesToElement()
    {
        NodeList properties = curElm.getElementsByTagName
            ("GenerationProperty");
        for (int i = 0; i < properties.getLength(); i++)
        {
            Element curProperty = (Element)properties.item(i);
            String newValue = ((MGGenericGUIComponent)components.elementAt(i)).
                getValue();
            // Each property must already have a setValue attribute, otherwise getAttributeNode
            // returns null here.
            curProperty.getAttributeNode("setValue").setNodeValue
                (newValue);
        }
    }    
}
