/*
 * Edits a member element together with a deep copy of the element that the member references, as a
 * tabbed Swing customizer. The first setObject call passes the member node to createPropertySheet,
 * which resolves the first reference child, clones its target and builds property table models for
 * the member, the copied element and their attribute groups. It then lays them out as tabs with
 * description pages. Editor and document events all reach propertyChange, which keeps a changed
 * flag and an error count and sends "finished" events telling listeners whether every table is
 * complete. Later setObject calls run updateData, which writes the edited copy back into the model
 * when it has changed.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.MandatoryValueExcpetion;
import com.ibm.ivm.tools.propertysheet.PropertyTableModel;
import com.ibm.ivm.tools.propertysheet.PropertyView;
import com.ibm.mqao.mqab.messages.MRConstants;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.messages.MRPropertyTableModel;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.xml.parser.TXElement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MRMemberCustomizer extends JPanel implements Customizer, DocumentListener, MRConstants, PropertyChangeListener 
{
	
    
    private static final String copyright = "Licensed Material - Property of IBM \n" +
                                            "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                                            "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Wraps another listener and forwards only events whose old and new values are both non-null
	 * and differ by their toString text, recording that a real change happened. For example old
	 * "5" and new Integer 5 compare equal as text, so the event is dropped and nothing is marked.
	 */
	class ChangePropertyListener implements PropertyChangeListener 
	{
		private PropertyChangeListener m_listener = null;
		/**
		 * Set by a forwarded event or by setChangeState and read through hasChanged; nothing in
		 * this class clears it.
		 */
		private boolean m_changed = false;

		public ChangePropertyListener(PropertyChangeListener listener) 
		{
			m_listener = listener;
		}
		
		public boolean hasChanged()
		{
			return m_changed;
		}
		
		public void propertyChange(PropertyChangeEvent event) 
		{
			Object newValue = event.getNewValue();
			Object oldValue = event.getOldValue();

			// If either value is null the event is dropped without marking a change or forwarding.
			if (newValue != null && oldValue != null) {
				if (!newValue.toString().equals(oldValue.toString())) {
					m_changed = true;
					m_listener.propertyChange(event);
				}
			}

		}
		
		public void setChangeState(boolean changed)
		{
			m_changed = changed;
		}
	}

	/**
	 * m_groups and m_groupModels are parallel: createPropertySheet adds to both together, so index
	 * i of one matches index i of the other, and the tab loop and propertyChange rely on that.
	 */
	protected Vector m_groups = new Vector(5, 3);
	protected Vector m_groupModels = new Vector(5, 3);
	protected IBaseModel m_model = null;
	protected boolean m_initialized = false;
	protected PropertyView m_table = null;
	protected PropertyView m_memberTable = null;
	protected MRPropertyTableModel m_tableModel = null;
	protected MRPropertyTableModel m_memberTableModel = null;
	/**
	 * m_rootNode is the member node passed to setObject, and the member description fields write
	 * straight into it.
	 */
	protected Element m_rootNode = null;
	/**
	 * A deep copy of the resolved reference target, and the node that element edits go to until
	 * updateData replaces the model's node with it.
	 */
	protected Element m_elementNode = null;
	/**
	 * The first reference child of the member, kept so updateData can replace it when the original
	 * is identifiable.
	 */
	protected Element m_elementNodeRef = null;
	/**
	 * The node m_elementNode was cloned from; updateData moves it to the node just written into
	 * the model.
	 */
	protected Element m_originalElNode = null;
	protected TextFieldWithoutEnterKeymap m_shortDescription = null;
	protected JTextArea m_longDescription = null;
	protected TextFieldWithoutEnterKeymap m_memberShortDescription = null;
	protected JTextArea m_memberLongDescription = null;
	protected Vector m_listeners = new Vector(5, 3);
	/**
	 * Number of "error" events with value "true" minus those with any other value; a "finished"
	 * true event is sent only while it is zero.
	 */
	protected int m_error = 0;
	/**
	 * Set by the first document edit or by any event whose values differ; nothing here resets it,
	 * so once true, completion checks may report finished.
	 */
	protected boolean m_changed = false;
	/**
	 * Attached to the editors of the member table and the member's own attribute groups, and
	 * marked by member description edits.
	 */
	protected ChangePropertyListener m_typeMemberChangeListener = null;
	/**
	 * Attached to the editors of the element table and of the element and type attribute groups;
	 * updateData consults it to decide whether to write the element back.
	 */
	protected ChangePropertyListener m_elementChangeListener = null;
	
	/**
	 * Both wrappers forward to this panel's propertyChange; createPropertySheet registers them on
	 * editors, so they must exist before it runs.
	 */
	public MRMemberCustomizer() 
	{
		  m_typeMemberChangeListener = new ChangePropertyListener(this);
		  m_elementChangeListener = new ChangePropertyListener(this);
	}

	public MRMemberCustomizer(LayoutManager layout) 
	{
		super(layout);
	}

	public MRMemberCustomizer(LayoutManager layout, boolean isDoubleBuffered) 
	{
		super(layout, isDoubleBuffered);
	}

	public MRMemberCustomizer(boolean isDoubleBuffered) 
	{
		super(isDoubleBuffered);
	}

	public void addPropertyChangeListener(PropertyChangeListener l) 
	{
		m_listeners.addElement(l);
	}

	/**
	 * Only the member description fields are written to m_rootNode right away; the element
	 * description fields also notify this listener but only affect the changed flag, and their
	 * text is copied in updateData.
	 */
	public void changedUpdate(DocumentEvent e) 
	{
	    Document docEvent = e.getDocument();

	      if (m_memberShortDescription != null && docEvent == m_memberShortDescription.getDocument()) 
	      {
			String text = (m_memberShortDescription.getText() == null) ? "" : m_memberShortDescription.getText();
	    	  m_rootNode.setAttribute("shortDescription", text);
	    	  m_typeMemberChangeListener.setChangeState(true);
		  }
	      else if (m_memberLongDescription != null && docEvent == m_memberLongDescription.getDocument()) 
		  {
		    String text = (m_memberLongDescription.getText() == null) ? "" : m_memberLongDescription.getText();
	    	  m_rootNode.setAttribute("longDescription", text);
	    	  m_typeMemberChangeListener.setChangeState(true);
		  }
		  
		  // m_changed is set before the call, so the differing event values do not matter; the
		  // call re-runs the completion check, which may now report finished true.
		  if (!m_changed) 
		  {
		      m_changed = true;
		      this.propertyChange(new PropertyChangeEvent(this, "changed", "true", "false"));
		  }
	 }

	/**
	 * Create the descriptions page.
	 */
	protected JPanel createDescriptionsPage() 
	{
	  // Reads m_elementNode and m_model, so it must run after createPropertySheet has set them.
	  JPanel myPanel = null; 	
	  
	  GridBagLayout layout = new GridBagLayout();
	  GridBagConstraints gc = new GridBagConstraints();
	  myPanel = new JPanel(layout);
	  JLabel sLabel = new JLabel(Application.getApplication().getString("c3ml.prop.SHORT_DESCRIPTION"));
	  JLabel lLabel = new JLabel(Application.getApplication().getString("c3ml.prop.LONG_DESCRIPTION"));
	  // Width is fixed at 300 while the natural height is kept; the grid's horizontal fill still
	  // stretches the field to the panel width.
	  m_shortDescription = new TextFieldWithoutEnterKeymap() 
	  {
		public Dimension getPreferredSize() 
		{
			int height = super.getPreferredSize().height;
			return new Dimension(300, height);
		}
	  };
	  
	  m_longDescription = new JTextArea() 
	  {
		public Dimension getPreferredSize() 
		{
			int height = super.getPreferredSize().height;
			return new Dimension(300, height);
		}
	  };
	  
	  m_longDescription.setLineWrap(true);
	  m_longDescription.setWrapStyleWord(true);
      JScrollPane pane = new JScrollPane(m_longDescription);
      m_longDescription.setBorder(new BevelBorder(BevelBorder.LOWERED));
	  // Binds Enter to insert a line break in the long description.
	  KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
	  m_longDescription.getKeymap().addActionForKeyStroke(keyStroke, new DefaultEditorKit.InsertBreakAction());

	  if (m_elementNode.getAttribute("shortDescription") != null) 
	  {
	    String shortDescription = m_model.getTranslatedAttribute(m_elementNode, "shortDescription");
		m_shortDescription.setText(shortDescription);
	  }
	  
	  if (m_elementNode.getAttribute("longDescription") != null) 
	  {
	  	String longDescription = m_model.getTranslatedAttribute(m_elementNode, "longDescription");
		m_longDescription.setText(longDescription);
	  }

      // Listeners are added after the initial text is set, so loading the stored descriptions does
      // not count as an edit.
      m_shortDescription.getDocument().addDocumentListener(this);
      m_longDescription.getDocument().addDocumentListener(this);
	
	  // If we're in an external model.. make it non-editable.
	  if (MRModelUtil.isExternalElement(m_model, m_elementNode) ||
		   MRModelUtil.isExtModelElement(m_model, m_elementNode)) 
	  {
		m_shortDescription.setEnabled(false);
		m_longDescription.setEnabled(false);
	  }

	  // One constraints object is reused, so each field that should not carry over is reset: row 0
	  // holds the label and a horizontally stretching field, row 1 the long label, and row 2 the
	  // scroll pane spanning both columns and filling both ways.
	  gc.gridx = 0;
	  gc.gridy = 0;
	  gc.insets = new Insets(10, 10, 5, 5);
	  gc.anchor = GridBagConstraints.WEST;
	  myPanel.add(sLabel);
	  layout.setConstraints(sLabel, gc);
	  gc.weightx = 1.0;
	  gc.gridx = 1;
	  gc.fill = GridBagConstraints.HORIZONTAL;
	  gc.insets = new Insets(10, 0, 5, 10);
	  myPanel.add(m_shortDescription);
	  layout.setConstraints(m_shortDescription, gc);

	  gc.weightx = 0.0;
	  gc.gridx = 0;
	  gc.gridy = 1;
	  gc.fill = GridBagConstraints.NONE;
	  gc.insets = new Insets(5, 10, 5, 10);
	  myPanel.add(lLabel);
	  layout.setConstraints(lLabel, gc);
	  
	  gc.weightx = 1.0;
	  gc.weighty = 1.0;
	  gc.gridwidth = 2;
	  gc.gridy = 2;
	  gc.fill = GridBagConstraints.BOTH;
	  gc.insets = new Insets(5, 10, 10, 10);
	  myPanel.add(pane);
	  layout.setConstraints(pane, gc);	

      return myPanel;
    }
    
    
    
	/**
	 * Create the member descriptions panel.
	 */
	protected JPanel createMemberDescriptionsPanel() 
	{
	  JPanel myPanel = null; 	

	  GridBagLayout layout = new GridBagLayout();
	  GridBagConstraints gc = new GridBagConstraints();
	  myPanel = new JPanel(layout);
	  JLabel sLabel = new JLabel(Application.getApplication().getString("c3ml.prop.SHORT_DESCRIPTION"));
	  JLabel lLabel = new JLabel(Application.getApplication().getString("c3ml.prop.LONG_DESCRIPTION"));
	  m_memberShortDescription = new TextFieldWithoutEnterKeymap() 
	  {
		public Dimension getPreferredSize() 
		{
			int height = super.getPreferredSize().height;
			return new Dimension(300, height);
		}
	  };
	  
	  m_memberLongDescription = new JTextArea() 
	  {
		public Dimension getPreferredSize() 
		{
			int height = super.getPreferredSize().height;
			return new Dimension(300, height);
		}
	  };
	  
	  m_memberLongDescription.setLineWrap(true);
	  m_memberLongDescription.setWrapStyleWord(true);
      JScrollPane pane = new JScrollPane(m_memberLongDescription);
      m_memberLongDescription.setBorder(new BevelBorder(BevelBorder.LOWERED));
	  KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
	  m_memberLongDescription.getKeymap().addActionForKeyStroke(keyStroke, new DefaultEditorKit.InsertBreakAction());

	  if (m_rootNode.getAttribute("shortDescription") != null) 
	  {
	  	String shortDescription = m_model.getTranslatedAttribute(m_rootNode, "shortDescription");
		m_memberShortDescription.setText(shortDescription);
	  }
	  
	  if (m_rootNode.getAttribute("longDescription") != null) 
	  {
	  	String longDescription = m_model.getTranslatedAttribute(m_rootNode, "longDescription");
		m_memberLongDescription.setText(longDescription);
	  }

      m_memberShortDescription.getDocument().addDocumentListener(this);
      m_memberLongDescription.getDocument().addDocumentListener(this);
	
	  // If we're in an external model.. make it non-editable.
	  if (MRModelUtil.isExternalElement(m_model, m_rootNode) ||
		   MRModelUtil.isExtModelElement(m_model, m_rootNode)) 
	  {
		m_memberShortDescription.setEnabled(false);
		m_memberLongDescription.setEnabled(false);
	  }

	  gc.gridx = 0;
	  gc.gridy = 0;
	  gc.insets = new Insets(10, 10, 5, 5);
	  gc.anchor = GridBagConstraints.WEST;
	  myPanel.add(sLabel);
	  layout.setConstraints(sLabel, gc);
	  gc.weightx = 1.0;
	  gc.gridx = 1;
	  gc.fill = GridBagConstraints.HORIZONTAL;
	  gc.insets = new Insets(10, 0, 5, 10);
	  myPanel.add(m_memberShortDescription);
	  layout.setConstraints(m_memberShortDescription, gc);

	  gc.weightx = 0.0;
	  gc.gridx = 0;
	  gc.gridy = 1;
	  gc.fill = GridBagConstraints.NONE;
	  gc.insets = new Insets(5, 10, 5, 10);
	  myPanel.add(lLabel);
	  layout.setConstraints(lLabel, gc);
	  
	  gc.weightx = 1.0;
	  gc.weighty = 1.0;
	  gc.gridwidth = 2;
	  gc.gridy = 2;
	  gc.fill = GridBagConstraints.BOTH;
	  gc.insets = new Insets(5, 10, 10, 10);
	  myPanel.add(pane);
	  layout.setConstraints(pane, gc);	

      return myPanel;
    }    

	protected void createPropertySheet(Element node) 
	{
	    JScrollPane sp = null;
		PropertyTableModel model = null;
		// Stored first because the description panels and the document handlers read it.
		this.m_rootNode = node;

		Application app = Application.getApplication();
		// The "Development" model from the application's default model is used for every table and
		// kept in m_model.
		ApplicationModel appModel = (ApplicationModel) app.getDefaultModel();
		IBaseModel validatedModel = (IBaseModel) appModel.getModel("Development");
		m_model = validatedModel;
		
		//Create the table model for the member element.
		m_memberTableModel = new MRPropertyTableModel(m_rootNode, validatedModel, m_rootNode);
		// The member table is parented to the member's parent, while element and element-group
		// tables are parented to the member itself.
		m_memberTableModel.setParentNode(m_rootNode.getParentNode());
		registerTableModelEditors(m_typeMemberChangeListener, m_memberTableModel);

		m_memberTable = new PropertyView(validatedModel, m_memberTableModel, this);
		JScrollPane sp_member = new JScrollPane(m_memberTable);
		
		// Only the first reference child is used; if there is none, m_elementNode stays null and
		// no element table or element groups are built.
		NodeList response = m_rootNode.getChildNodes();
		for (int i = 0; i < response.getLength(); i++) 
		{
			Node subNode = response.item(i);
		
			if (subNode.getNodeType() == Node.ELEMENT_NODE) 
			{
				if (ToolsModelUtil.isReference((Element) subNode)) 
				{
				 m_elementNodeRef = (Element)subNode;
				 m_originalElNode = m_model.resolveReference(m_elementNodeRef);
				 // Edits are made on a deep copy so the model's node stays unchanged until
				 // updateData replaces it.
				 m_elementNode = (Element)m_originalElNode.cloneNode(true);
				 break;
				}
			}
		}
		
		if(m_elementNode != null) {
			m_tableModel = new MRPropertyTableModel(m_elementNode, validatedModel, m_rootNode);
			m_tableModel.setParentNode(m_rootNode);
			registerTableModelEditors(m_elementChangeListener, m_tableModel);
			m_table = new PropertyView(validatedModel, m_tableModel, this);
			sp = new JScrollPane(m_table);
		}
		
		// Each attribute group directly under the member gets a table model watched by the member
		// listener, and its label is recorded so type groups with the same label are skipped
		// later.
		NodeList roots = m_rootNode.getChildNodes();
		Vector activeGroupLabels = new Vector(5, 3);
		
		for (int i = 0; i < roots.getLength(); i++) 
		{
			Node current = roots.item(i);
			
			if (current.getNodeType() == Element.ELEMENT_NODE) 
			{
		    	Element tempElem = (Element)current;
			
				if (validatedModel.isAttributeGroup(tempElem)) 
				{
					PropertyTableModel tempModel = new MRPropertyTableModel(current, m_rootNode, validatedModel, m_rootNode);
					tempModel.setParentNode(m_rootNode.getParentNode());
					registerTableModelEditors(m_typeMemberChangeListener, tempModel);
				    m_groupModels.addElement(tempModel);
				    m_groups.addElement(current);
					activeGroupLabels.addElement(tempElem.getAttribute("xmi.label"));
				}
			}
		}
		
		if(m_elementNode != null) 
		{
			Node typeElement = null;
			try
			{
				// If getType throws, the failure is ignored and typeElement stays null, so no
				// groups are taken from the type.
				typeElement = m_model.getType(m_elementNode);
			}
			catch(Exception ex)
			{
			}
			
			NodeList roots2 = m_elementNode.getChildNodes();
			for (int i = 0; i < roots2.getLength(); i++) 
			{
				Node current = roots2.item(i);
				if (current.getNodeType() == Element.ELEMENT_NODE) 
				{
	    			Element tempElem = (Element)current;
			
					if (validatedModel.isAttributeGroup(tempElem)) 
					{
						PropertyTableModel tempModel = new MRPropertyTableModel(current, m_elementNode, validatedModel, m_rootNode);
						tempModel.setParentNode(m_rootNode);
						registerTableModelEditors(m_elementChangeListener, tempModel);
						m_groupModels.addElement(tempModel);
						m_groups.addElement(current);
						activeGroupLabels.addElement(tempElem.getAttribute("xmi.label"));
					}
				}
			}
			if(typeElement != null)
			{
				//Look for the attribute groups from type element
				NodeList typeRoots = typeElement.getChildNodes();
				for (int i = 0; i < typeRoots.getLength(); i++) 
				{
					Node current = typeRoots.item(i);
					if (current.getNodeType() == Element.ELEMENT_NODE) 
					{
					  Element tempElem = (Element)current;
						// A type group whose label no member or element group has yet gets an
						// empty group carrying only that label, inserted into the copied element;
						// its table model is built from a shallow copy of the type group.
						if ( validatedModel.isAttributeGroup(tempElem) && !activeGroupLabels.contains(tempElem.getAttribute("xmi.label"))) 
						{
							//We need to add this attributeGroup to the element node !
							//1. clone the original attributeGroup
							Element clonedTypeGroup = (Element)current.cloneNode(false);
							//2. In the cloned attributeGroup, only copy the label of original attributeGroup
							Element clonedElGroup = m_elementNode.getOwnerDocument().createElement(clonedTypeGroup.getNodeName());
							clonedElGroup.setAttribute("xmi.label",clonedTypeGroup.getAttribute("xmi.label"));
							
							//3. Add this cloned attributeGroup to the m_elementNode
							if(m_model.isInsertable(m_elementNode, clonedTypeGroup.getNodeName()))
							{
								insertAttributeGroup(m_elementNode, clonedElGroup);
								PropertyTableModel tempModel = new MRPropertyTableModel(clonedTypeGroup, m_elementNode, validatedModel, m_rootNode);
								registerTableModelEditors(m_elementChangeListener, tempModel);
								//4. add the table model for the cloned attributeGroup
								m_groupModels.addElement(tempModel);
								//5. add this cloned node to m_groups
								m_groups.addElement(clonedTypeGroup);
							}
						}
					}
				}
			}
		}
		
		// No attribute groups; just create the element, member and
		// description tabs.
		
		if (m_groups.size() == 0) 
		{
		    setLayout(new BorderLayout());
		
			JTabbedPane tp = new JTabbedPane();
			
			tp.add(m_model.getElementDisplayName(m_elementNode), sp);
	    
			if(m_memberTableModel.hasData()) 
			{
				JPanel panel = new JPanel(new BorderLayout());
				panel.add(sp_member, BorderLayout.NORTH);
				panel.add(createMemberDescriptionsPanel(),BorderLayout.CENTER);	
				tp.add(app.getString("Messages.Connection_Tab"), panel);
			}
			 
			tp.add(Application.getApplication().getString("c3ml.prop.DESCRIPTION"), createDescriptionsPage());
			add(tp, BorderLayout.CENTER);
			
		} else { // Build a tabbed pane view

			// With groups, the element tab appears only if its table has data, and each group gets
			// a tab only if showAttributeGroup allows it.
			JTabbedPane tp = new JTabbedPane();
			
			if (m_tableModel != null && m_tableModel.hasData()) {
					JPanel panel = new JPanel(new BorderLayout());
					panel.add(sp, BorderLayout.CENTER);
					tp.add(validatedModel.getElementDisplayName(m_elementNode), panel);
			}
			
			if(m_memberTableModel.hasData())
			{
				JPanel panel = new JPanel(new BorderLayout());
				panel.add(sp_member, BorderLayout.NORTH);
				panel.add(createMemberDescriptionsPanel(),BorderLayout.CENTER);	
			    tp.add(app.getString("Messages.Connection_Tab"), panel);	
			}
			
			for (int i = 0; i < m_groups.size(); i++) 
			{
				// Index i selects both the group node and its model from the parallel vectors.
				Element group = (Element)m_groups.elementAt(i);
			
				if (MRPluginUtil.showAttributeGroup(group)) 
				{
					String name = validatedModel.getTranslatedString(group, group.getAttribute("xmi.label"));
					JPanel panel = new JPanel(new BorderLayout());
					MRPropertyTableModel tempModel = (MRPropertyTableModel)m_groupModels.elementAt(i);
					PropertyView tempView = new PropertyView(validatedModel, tempModel, this);
					panel.add(new JScrollPane(tempView), BorderLayout.CENTER);
					tp.add(name, panel);
				}
			}
			
			tp.add(Application.getApplication().getString("c3ml.prop.DESCRIPTION"), createDescriptionsPage());
		    setLayout(new BorderLayout());
			add(tp, BorderLayout.CENTER);		
		}

		// Old and new values are equal, so this only runs the completion check once, giving
		// listeners the initial finished state.
		this.propertyChange(new PropertyChangeEvent(this, "start", "true", "true"));
	}
	
	public Element getElementNodeRef()
	{
		return m_elementNodeRef;
	}
	
	public boolean hasTypeMemberChanged() 
	{
		return m_typeMemberChangeListener.hasChanged();
	}
	
	/**
	 * Tries the child before each existing child in turn, keeping the first position where
	 * checkContent accepts the parent, then tries appending after the last. For children A and B
	 * the order is before A, before B, then append. If every position fails, the child is removed
	 * and the parent is left as it was.
	 */
	protected void insertAttributeGroup(Element parent, Element child) 
	{
		int offset = 0;
		NodeList list = parent.getChildNodes();
		if (list.getLength() == 0) 
		{
			// With no children the only choice is appending; it is removed again if the content
			// check fails.
			parent.insertBefore(child, null);
			if (!m_model.checkContent(parent)) 
				parent.removeChild(child);
		}
		else 
		{
			for (; offset < list.getLength(); offset++) 
			{
				parent.insertBefore(child, list.item(offset));
				if (m_model.checkContent(parent)) 
					return;
				// Removal restores the child list, so the live list's length and offsets stay
				// valid for the next try.
				parent.removeChild(child);
				if (offset + 1 == list.getLength()) 
				{
					parent.appendChild(child);
					if (m_model.checkContent((TXElement)parent))
						return;
					parent.removeChild(child);
				}
			}
		}
		// Oops not sure where we can put it (don't put it in).
	}

	/**
	 * Same handling as changedUpdate: member fields write through to m_rootNode, and any edit sets
	 * the changed flag.
	 */
	public void insertUpdate(DocumentEvent e) 
	{
		Document t = e.getDocument();
		if (m_memberShortDescription != null && t == m_memberShortDescription.getDocument()) 
		{
			String text = (m_memberShortDescription.getText() == null) ? "" : m_memberShortDescription.getText();
			m_rootNode.setAttribute("shortDescription", text);
			m_typeMemberChangeListener.setChangeState(true);
		}
		else if (m_memberLongDescription != null && t == m_memberLongDescription.getDocument()) 
		{
			String text = (m_memberLongDescription.getText() == null) ? "" : m_memberLongDescription.getText();
		    m_rootNode.setAttribute("longDescription", text);
		    m_typeMemberChangeListener.setChangeState(true);
		}
		  
		if (!m_changed) 
		{
			m_changed = true;
		    propertyChange(new PropertyChangeEvent(this, "changed", "true", "false"));
		}
	}

	/**
	 * Sends the event to each listener in the order they were added.
	 */
	protected void notifyListeners(PropertyChangeEvent e) 
	{
		for (int i = 0; i < m_listeners.size(); i++) 
		{
			PropertyChangeListener listener = (PropertyChangeListener)m_listeners.elementAt(i);
			listener.propertyChange(e);
		}
	}

	/**
	 * Receives events from the wrapped editor listeners, the document handlers and this class
	 * itself. Whatever the event, it ends by checking whether every table is complete.
	 */
	public void propertyChange(PropertyChangeEvent evt) 
	{
		Object newValue = evt.getNewValue();
		Object oldValue = evt.getOldValue();

	    if (!m_changed && newValue != null && oldValue != null) 
	    {
			if (!newValue.toString().equals(oldValue.toString())) 
			{
				m_changed = true;
			}
		}

		// Error counting assumes "error" events carry a non-null new value. Only the step from
		// zero to one error sends "finished" false; two "true" events and one "false" leave
		// m_error at 1, so no "finished" true is sent.
		if (evt.getPropertyName().equals("error")) 
		{
			if (evt.getNewValue().toString().equals("true")) 
			{
			    m_error += 1;	
			    if (m_error == 1) 
			    {
					notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
			    }
			} 
			else 
			{
    		    m_error -= 1;
			}
		}

		// An unfinished element table returns before the member and group tables are checked.
		if (m_tableModel != null && !m_tableModel.isFinished()) 
		{
			notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
	    	return;
		}
	    if (m_memberTableModel != null && !m_memberTableModel.isFinished()) 
		{
			notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
			return;
		}
		

		// Any unfinished group table reports "finished" false and stops the check.
		for (int i = 0; i < m_groupModels.size(); i++) 
		{
			PropertyTableModel tempModel = (PropertyTableModel)m_groupModels.elementAt(i);
			if (!tempModel.isFinished()) 
			{
				notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
				return;
			}		
		}

		// If every table is finished but errors remain or nothing has changed, no event is sent at
		// all.
		if (m_error == 0 && m_changed) 
		{
			notifyListeners(new PropertyChangeEvent(this, "finished", "true", "true"));
		}
	}
	
	/**
	 * Adds the listener to each of the table model's property editors, so edits in that table
	 * reach a change wrapper and then this panel.
	 */
	public void registerTableModelEditors(PropertyChangeListener listener, PropertyTableModel tableModel) 
	{
		Vector editors = tableModel.getPropertyEditors();
		int size = editors.size();
		for (int i=0; i<size; i++) 
		{
			PropertyEditor pe = (PropertyEditor)editors.elementAt(i);
			pe.addPropertyChangeListener(listener);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener l) 
	{
		m_listeners.removeElement(l);
	}

	/**
	 * Same handling as insertUpdate, so deleting text counts as an edit too.
	 */
	public void removeUpdate(DocumentEvent e) 
	{
		Document t = e.getDocument();
		if (m_memberShortDescription != null && t == m_memberShortDescription.getDocument()) 
		{
			String text = (m_memberShortDescription.getText() == null) ? "" : m_memberShortDescription.getText();
			m_rootNode.setAttribute("shortDescription", text);
			m_typeMemberChangeListener.setChangeState(true);
		}
		else if (m_memberLongDescription != null && t == m_memberLongDescription.getDocument()) 
		{
			String text = (m_memberLongDescription.getText() == null) ? "" : m_memberLongDescription.getText();
			m_rootNode.setAttribute("longDescription", text);
			m_typeMemberChangeListener.setChangeState(true);
		}
		if (!m_changed) 
		{
			m_changed = true;
			propertyChange(new PropertyChangeEvent(this, "changed", "true", "false"));
		}
	}

	/**
	 * Only the first call uses its argument, which must be an Element; later calls ignore it and
	 * write pending edits back through updateData.
	 */
	public void setObject(Object b) 
	{
		if (!m_initialized) 
		{
			createPropertySheet((Element)b);
			m_initialized = true;
		}
		else 
		{
			updateData();
		}
	}
	
	/**
	 * Requires that createPropertySheet has already set m_elementNode and the description fields.
	 */
	protected void updateData() 
	{
		try {			
			// The element table and the group tables are updated only when an element table
			// exists.
			if(m_table != null) 
			{
				PropertyTableModel tempModel = m_table.getModel();
				// A MandatoryValueExcpetion here propagates at once, before any group is updated.
				tempModel.updateData();																																									
				
				Vector v1 = new Vector(5, 3);
				for (int i = 0; i < m_groupModels.size(); i++) 
				{
					// Missing mandatory values from each group are gathered so every group still
					// gets updated, then thrown together as one exception.
					try 
					{
						tempModel = (PropertyTableModel)m_groupModels.elementAt(i);
						tempModel.updateData();	
					}catch(MandatoryValueExcpetion me1)
					{
						Vector v2 = me1.getValues();
						for (int j=0; j<v2.size(); j++)
						{
							v1.addElement(v2.elementAt(j));
						}
					}																																																																														
				}
				if (v1.size() > 0)
					throw new MandatoryValueExcpetion(v1);
			}
			//We update current element
			//If the short description or the long description has been
			//changed, we update the current element
			if(!m_elementNode.getAttribute("shortDescription").equals(m_shortDescription.getText()) || 
			   !m_elementNode.getAttribute("longDescription").equals(m_longDescription.getText()))
			{
				m_elementChangeListener.setChangeState(true);
			}
			
			// The element wrapper's flag is not cleared here, so once set, every later call writes
			// the element back again.
			if(m_elementChangeListener.hasChanged()) 
			{
				m_elementNode.setAttribute("shortDescription", (m_shortDescription.getText() == null) ? "" : m_shortDescription.getText());
				m_elementNode.setAttribute("longDescription", (m_longDescription.getText() == null) ? "" : m_longDescription.getText());
				// An identifiable original is written in place of the reference node; otherwise
				// the original node itself is replaced.
				if(m_model.isIdentifiableElement(m_originalElNode))
					//	 We replace the modified element to the references element
					m_model.replace(m_elementNodeRef,m_elementNode);
				else
					m_model.replace(m_originalElNode,m_elementNode);
					
				//We set the original Element to this node
				m_originalElNode = m_elementNode;
				m_elementNode = (Element)m_elementNode.cloneNode(true);
			}
        } 
        catch (MandatoryValueExcpetion ex) 
        {
        	// Rethrown unchanged, so missing mandatory values reach the caller of setObject.
        	throw ex;
        } 
        
	}
}
