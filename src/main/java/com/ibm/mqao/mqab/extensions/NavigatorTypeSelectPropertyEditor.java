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
 * This custom property editor handles elements as values.
 */
public class NavigatorTypeSelectPropertyEditor extends JComponent implements MQAOBaseConstants,
        PropertyEditor, KeyListener
{
    private static final String copyright = "Licensed Material - Property of IBM \n"
            + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
            + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected Element m_value = null;

    protected String m_mrRefName = null;

    // The list of MRRef elements found in the model.
    protected ElementVector m_mrRefList = null;

    // The Title attribute values of the MRRef elements found in the model.
    protected String[] m_values = null;

    protected Element m_mrRefAttrib = null;

    protected Vector m_listeners = new Vector(5, 3);

    protected Component m_propertyEditorComponent = null;

    protected JLabel jtextMsg = null;

    protected boolean requireFocus = false;

    protected boolean m_initialized = false;

    protected ImageIcon m_icon = null;

    protected IBaseModel m_model = null;

    protected Frame frame = null;

    protected JDialog parentDlg = null;

    /**
     * Construct the custom property editor for Element values in the model.
     */
    public NavigatorTypeSelectPropertyEditor()
    {
        super();
        m_icon = new ImageIcon("com/ibm/ivm/tools/common/images/Invalid.gif");

        // Get the current development model.
        ApplicationModel appModel = (ApplicationModel) Application.getApplication().getDefaultModel();
        m_model = (IBaseModel) appModel.getModel("Development");

        m_mrRefList = new ElementVector();

    }

    /**
     * Adds a listener for the value change events fired by this editor.
     * 
     * @param listener
     * @see PropertyChangeListener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        m_listeners.addElement(listener);
    }

    /** This method uses BorderLayout to do the actual calculation. */
    public void calculateLayout()
    {
        setLayout(new BorderLayout());
        jtextMsg = new JLabel();
        jtextMsg.setBorder(new LineBorder(Color.black, 2));

        m_propertyEditorComponent = new NavigatorTypeSelectorComponent(this);
        add(m_propertyEditorComponent, BorderLayout.CENTER);
        add(jtextMsg, BorderLayout.SOUTH);
    }

    /** This method returns the current value of this custom property editor as a String.
     * @return  The value attribute of m_value.
     */
    public String getAsText()
    {
        return m_value.getAttribute("value");
    }

    /** Return a component which will be added to a PropertyEditorDialog box
     *  when the user picks a custom editor from the inspector's pop-up menu.
     *  @return A customized Component.
     */
    public Component getCustomEditor()
    {
        return this;
    }

    /** Returns a fragment of Java code which can be used to initialize a variable 
     * that is set to this value.
     * In this case we don't create a property editor so just pass back null.
     * @return A Java code fragment;
     */
    public String getJavaInitializationString()
    {
        return null;
    }

    /** Get a reference to the list of ref elements
     * @return The list of references
     */
    public ElementVector getMRRefList()
    {
        return m_mrRefList;
    }

    /** Avoid NPE's by supplying blank strings if invoked before initialize().
     * @return The Href attribute or ""
     */
    public String getRefAttribHref()
    {
        if (m_value == null) return "";
        return m_value.getAttribute("href");
    }

    /** Avoid NPE's by supplying blank strings if invoked before initialize().
     * @return The Title attribute or ""
     */
    public String getRefAttribTitle()
    {
        if (m_value == null) return "";
        return m_value.getAttribute("title");
    }

    /**
     * Returns the list of possible tags.
     * 
     * @return
     */
    public String[] getTags()
    {
        return m_values;
    }

    /**
     * Returns the current value of this custom property editor.
     * 
     * @return
     */
    public Object getValue()
    {
        return m_value;
    }

    /**
     * Initialize the editor.
     */
    public void initialize()
    {

        if (m_value != null)
        {
            String connectionPath = m_value.getAttribute("collectionPath");
            String nodeType = m_value.getAttribute("type");
            // The "type" attribute is expected to end in "Select"; the text before it names the
            // node kind, so "MapSelect" gives "Map". Without "Select" indexOf returns -1 and
            // substring throws.
            String nodeName = nodeType.substring(0, nodeType.indexOf("Select"));
            String nodePath = null;
            if (connectionPath != null && !connectionPath.equals(""))
            {
                nodePath = connectionPath + "/" + nodeName;
            }
            else
            {
                nodePath = nodeName;
            }
            ElementVector elemVec = m_model.getNewDocReferences(nodeName);
            int vecSize = elemVec.getLength();
            for (int j = 0; j < vecSize; j++)
            {
                Element elem = elemVec.item(j);
                // check path
                String refpath = elem.getAttribute("href");
                // Keeps a new document reference only when its href contains the collection path;
                // an empty path admits every reference. A missing collectionPath attribute reads
                // as "" in DOM, so every reference passes.
                if (refpath.indexOf(connectionPath) != -1 || connectionPath.equals(""))
                { // path is right
                    m_mrRefList.append(elem);
                }
            }
            // References already on the server are appended after the new ones without a path
            // check, so the same reference can appear twice if both lookups return it.
            ElementVector elems = m_model.getOnServerDocReferences(nodePath, nodeName);
            for (int i = 0; i < elems.getLength(); i++) // check server
            {
                Element e = elems.item(i);
                m_mrRefList.append(e);
            }

            if (listShouldBeSorted())
            {
                // Sorting replaces the list object, so callers holding the old ElementVector from
                // getMRRefList keep the unsorted order.
                m_mrRefList = MRModelUtil.sortList(nodeName, m_mrRefList);
            }
            int count = m_mrRefList.getLength();

            // Extract the title strings from reference beans and
            // store them in the m_values array of strings.
            if (count > 0)
            {
                // With no references m_values stays null, and getTags returns null rather than an
                // empty array.
                m_values = new String[count];
                Element refbean;
                for (int i = 0; i < count; i++)
                {
                    refbean = m_mrRefList.item(i);
                    m_values[i] = refbean.getAttribute("title");
                }
            }
        }

    }

    /** This method indicates to the inspector that this custom editor does not wish to have
     *  the "paintValue" method called.
     *  @return false
     *  see java.beans.PropertyEditor
     */
    public boolean isPaintable()
    {
        return false;
    }

    /**
     * Invoked when a key has been pressed.
     * 
     * @param e -
     *            the KeyEvent
     */
    public void keyPressed(KeyEvent e)
    { // NO OP.
    }

    /**
     * Invoked when a key has been released, the setAsText() method is invoked with the text
     * contained in the source text field.
     * 
     * @param e -
     *            the KeyEvent
     * @see java.awt.event.KeyEvent
     */
    public void keyReleased(KeyEvent e)
    { // check value
        try
        {
            JTextField txtfld = (JTextField) e.getSource();
            setAsText(txtfld.getText());
        }
        catch (IllegalArgumentException ie)
        {
            // Notify the listeners of the property change event.
            for (int i = 0; i < m_listeners.size(); i++)
            {
                PropertyChangeEvent chgEvent = new PropertyChangeEvent(this, "Exception", "", "");
                ((PropertyChangeListener) m_listeners.elementAt(i))
                        .propertyChange(chgEvent);
            } // end for ....
        } // end catch ....
    }

    /**
     * Invoked when a key has been typed. See the class description for {@link KeyEvent}for a
     * definition of a key typed event.
     * 
     * @param e -
     *            the KeyEvent
     * @see java.awt.event.KeyEvent
     */
    public void keyTyped(KeyEvent e)
    { // NO OP.
    }

    /**
     * Override this method to return true if the list of references to appear in the RefSelector
     * component should be sorted based on the current model object.
     * 
     * @return
     */
    protected boolean listShouldBeSorted()
    {
        return false;
    } // listShouldBeSorted

    /**
     * Notifies the listeners that the property value has changed.
     * 
     * @param oldVal -
     *            the property's old value
     */
    protected void notifyListeners(String oldVal)
    {
        PropertyChangeEvent chgEvent;

        // Notify the listeners of the property change event.
        for (int i = 0; i < m_listeners.size(); i++)
        {
            // A fresh event is built for each listener; the property name is the value's
            // "xmi.label", and the new value is read at notification time.
            chgEvent = new PropertyChangeEvent(this, m_value.getAttribute("xmi.label"),
                    oldVal, m_value.getAttribute("value"));
            ((PropertyChangeListener) m_listeners.elementAt(i))
                    .propertyChange(chgEvent);
        } // end for ....
    }

    /** This method produces a graphic representation of the value in a rectangle.
     *  It is not called since the "isPaintable" method returns false.
     *  @param gfx The graphics context to be drawn in.
     *  @param r A bounding rectangle.
     */
    public void paintValue(Graphics gfx, Rectangle r)
    {
        // NO OP.
    }

    /**
     * Removes a listener for the value change events fired by this editor.
     * 
     * @param listener
     * @see PropertyChangeListener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        m_listeners.removeElement(listener);
    }

    /** This method takes a new value for the editor, supplied as a string.
     *  This is called from the key release handler of a text field.
     *  @param s A value string.
     *  @see keyReleased
     */
    public void setAsText(String s) throws IllegalArgumentException
    {
        // Requires m_value to be set by setValue first; before that this line throws a
        // NullPointerException.
        String oldVal = m_value.getAttribute("value");
        jtextMsg.setText("");
        jtextMsg.setIcon(null);
        if (s == null || s.equals(""))
        {
            m_value.setAttribute("value", "");
            requireFocus = true;
            notifyListeners(oldVal);
        }
        else
        {
            try
            {
                // Set the attribute of the custom property which the
                // custom property editor 'represents'.
                m_value.setAttribute("value", s);
                requireFocus = true;
                notifyListeners(oldVal);
            }
            catch (Exception e)
            {
                jtextMsg.setText("Exception");
                jtextMsg.setIcon(m_icon);
                // The cause is dropped; keyReleased turns this into an "Exception" event for every
                // listener.
                throw new IllegalArgumentException();
            } // end catch ....
        } // end if (s==null...
    }

    /** Sets the property value. 
     * @param value - The Element value to set. This will have been a member of the list passed at
     *            instantiation. The value is the reference element.
     */
    public void setValue(Object value)
    {
        String oldVal = null;
        if (m_value != null)
        {
            oldVal = m_value.getAttribute("value");
        }
        try
        {
            // The first call only stores the element and builds the list and layout; later calls
            // treat the argument as a chosen reference and rewrite the model around it.
            if (m_initialized)
            {
                jtextMsg.setText("");
                jtextMsg.setIcon(null);
                Element sourceNode = (Element) value; // reference element
                Element inmapNode = (Element) m_value.getParentNode(); // mapobject title
                Element template = m_value.getOwnerDocument().getDocumentElement(); // Export node
                Element refNode = m_model.resolveReference(sourceNode); // message
                // Choosing the link-list template itself changes nothing in the model.
                if ((refNode.getAttribute("xmi.label").equals("MapObjectFromLinkListTemplate"))) { return; }

                Element sourceMsg = null;
                Element targetPort = null;
                Element msg = null;
                String targetPortLabel = null;
                String outPortLabel = null;
                // phase 1 get mrmessageref element and port labels of the reference node
                ElementVector ports = ((BaseModel) m_model).getListedElements(refNode, "port");
                for (int i = 0; i < ports.getLength(); i++)
                {
                    Element port = ports.item(i);
                    if (port.getNodeName().equals("InTerminal"))
                    {
                        targetPortLabel = port.getAttribute("xmi.label");
                        NodeList children = port.getElementsByTagName("MRMessageRef");
                        if (children.getLength() > 0)
                        {
                            msg = (Element) children.item(0);
                            sourceMsg = m_model.resolveReference(msg);
                        }
                    }
                    else if (port.getNodeName().equals("OutTerminal"))
                    {
                        outPortLabel = port.getAttribute("xmi.label");
                    }
                } // end for (int i=0; ...
                // Without an input message on the chosen node nothing in the model is changed and
                // only the error label is shown.
                if (sourceMsg == null)
                {
                    jtextMsg.setText("Exception");
                    jtextMsg.setIcon(m_icon);
                    return;
                } // end if (sourceMsg ==...
                // phase 2 get export node target port element
                ElementVector ports_ = ((BaseModel) m_model).getListedElements(template, "port");
                for (int i = 0; i < ports_.getLength(); i++)
                {
                    Element port = ports_.item(i);
                    if (port.getNodeName().equals("InTerminal"))
                    {
                        // If the export node has several InTerminal ports the last one wins; with
                        // none, targetPort stays null and the next line throws.
                        targetPort = port;
                    }
                } // end for (int i=0; ...
                NodeList nl = targetPort.getElementsByTagName("MRMessageRef");
                if (nl.getLength() > 0)
                {
                    msg = (Element) nl.item(0);
                    // The export port holds at most one message reference: the old one is removed
                    // before a reference to the new source message is appended.
                    targetPort.removeChild(msg);
                }
                msg = m_model.createReference(sourceMsg);
                targetPort.appendChild(msg);

                // phase 3 attach mapobjectfromlist title to reference node
                String oldMapobjectFromLinkListLabel = ((Element) m_value.getParentNode())
                        .getAttribute("xmi.uuid");

                // The parent map object is relabelled, but its xmi.uuid, captured just above,
                // stays the key that connections use.
                inmapNode.setAttribute("xmi.label", sourceNode.getAttribute("title"));
                m_value.setAttribute("title", sourceNode.getAttribute("title"));
                m_value.setAttribute("href", sourceNode.getAttribute("href"));
                m_value.setAttribute("value", sourceNode.getAttribute("title"));
                m_value.setAttribute("type", "NavigatorTypeSelect");
                // repair effected connections
                String connectName = null;
                String targetNodeId = null;
                String targetPortLabel_ = null;
                String sourceNodeId = null;
                String outPortLabel_ = null;
                ElementVector pniList = ((BaseModel) m_model).getListedElements(template, "connection");
                for (int i = 0; i < pniList.getLength(); i++) // connections
                {
                    Element connection = pniList.item(i);
                    connectName = connection.getAttribute("target");
                    // Connection ends have the form "nodeId.portLabel", split at the last dot, so
                    // "n1.a.in" gives node "n1.a" and port "in". A value with no dot makes
                    // lastIndexOf return -1 and substring throw.
                    targetNodeId = connectName.substring(0, connectName.lastIndexOf("."));
                    targetPortLabel_ = connectName.substring(connectName.lastIndexOf(".") + 1);
                    connectName = connection.getAttribute("source");
                    sourceNodeId = connectName.substring(0, connectName.lastIndexOf("."));
                    outPortLabel_ = connectName.substring(connectName.lastIndexOf(".") + 1);
                    if (oldMapobjectFromLinkListLabel.equals(targetNodeId))
                    // in this case, just change connection target port
                    {
                        // Connections into or out of the map object are moved to the port labels
                        // of the newly chosen node; with no such port the label is "null".
                        connection.setAttribute("target", oldMapobjectFromLinkListLabel + "." + targetPortLabel);
                    }
                    else if (oldMapobjectFromLinkListLabel.equals(sourceNodeId))
                    {
                        connection.setAttribute("source", oldMapobjectFromLinkListLabel + "." + outPortLabel);
                    }
                }
            }
            else // first initialize
            {
                m_value = (Element) value;
                // An empty value is seeded from the title so the text field shows the reference
                // name at first.
                if ("".equals(m_value.getAttribute("value"))) m_value.setAttribute("value",
                        m_value.getAttribute("title"));
                initialize();
                m_initialized = true;
                // reset layout for items supplied by headless initialization 
                calculateLayout();
            } // end if (m_initialized...
            // Listeners are notified after the change, with the value before it as the old value.
            notifyListeners(oldVal);
        } // end try ...
        catch (IllegalArgumentException iae)
        {
            jtextMsg.setText("Exception");
            jtextMsg.setIcon(m_icon);
        }
    }

    /** This method indicates to the inspector that this custom editor does wish to have
     *  the "getCustomEditor" method called.
     *  @return true
     */
    public boolean supportsCustomEditor()
    {
        return true;
    }
}
