package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.PropertyTableModel;
import com.ibm.ivm.tools.propertysheet.PropertyView;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Keymap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A Customizer for C3ML adapter Flow Component elements.
 */
public abstract class FCBaseCustomizer extends JPanel 
  implements ItemListener, DocumentListener, Customizer, PropertyChangeListener,ActionListener
{

	 private static final String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	 protected IBaseModel m_model=null;
	 protected Element m_node = null;
	 protected Vector m_listeners = new Vector(5,3);
	 protected JTabbedPane m_tabbedPane;

	
    protected JComboBox m_projectSelector = null;
	protected JLabel m_projectLabel;
	protected JPanel m_update = null;
	protected JButton m_updateButton = null;

	
	// General
	//*******************************************************************************************
	protected TextFieldWithoutEnterKeymap m_shortDescription = null;
	protected JTextArea m_longDescription = null;
	private boolean m_initialized = false;
	protected boolean m_changed = false;  //Listener hasn't been notified about change yet
	protected boolean m_needsUpdating = false;  //Customizer needs updating
	protected int m_error = 0;  //Number of current errors in property tables displayed
	protected Element m_currentProject = null;
	protected Vector m_pages = null;  // Store the property tables to be added to tabbed pane
	protected Vector m_pageNames = null;  // Store the corresponding names for property tables
	protected String m_currentCollectionPath = null;     
	
	// Connector attribute groups
	//*******************************************************************************************
	protected JLabel m_connLabel = null;
	protected JLabel m_interLabel = null;
	protected Element m_connResource = null;   //To store the 'Connector Resource' attribute 
	protected Element m_interSpec = null;     //To store the 'Interaction Specification' attribute
	protected JComboBox m_connSelector = null;
	protected Vector m_connFiles = null;
	protected JComboBox m_interSelector = null;
	protected Vector m_interFiles = null;
                  

	//*******************************************************************************************

	public FCBaseCustomizer ()
    {
    	m_model = (IBaseModel) ((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development"); 
    	m_pages = new Vector();
    	m_pageNames = new Vector();
    }

	public void actionPerformed( ActionEvent e)
	{
		if (e.getSource()==m_updateButton)
	  	{
	  		m_update.setVisible(false);
	  		// Only CommandFCTypeCustomizer acts on the update button. In other subclasses the
	  		// button just hides its panel.
	  		if (this instanceof CommandFCTypeCustomizer)
	  		{
	  			((CommandFCTypeCustomizer)this).setTransactions(false);
	  			checkDataPresent();
	  		}
	  	}
  	}

	public void addPropertyChangeListener(PropertyChangeListener p)
	{
		m_listeners.addElement(p);
	}

	/**
	* Ensure that the dd is being updated.
	* Called when a change is made in the Customizer
	*/
	public void changedUpdate(DocumentEvent e)
	{
		// Find the secific text element showing
		Document doc = e.getDocument();

		// Only the edited field's attribute is written. An empty field stores "" rather than
		// removing the attribute.
		if (doc == m_shortDescription.getDocument())
			m_node.setAttribute( "shortDescription", m_shortDescription.getText()==null?"":m_shortDescription.getText());
		else
			if (doc == m_longDescription.getDocument())
				m_node.setAttribute( "longDescription", m_longDescription.getText()==null?"":m_longDescription.getText());

		// The "changed" event is raised once per customizer. After that, m_changed stays true, and
		// later edits only update the attributes.
		if (!m_changed) 
		{
			m_changed = true;
			propertyChange(new PropertyChangeEvent(this, "changed", "true", "false")); 
		}	
	}

	/**
	* Notifies listeners whether the customizer is finished or not
	*/
	public void checkDataPresent()
	{
		if (isFinished())
			notifyListeners(new PropertyChangeEvent(this, "finished", "false", "true"));
		else
			notifyListeners(new PropertyChangeEvent(this, "finished", "true", "false"));
	}

	protected JPanel createDescriptionsPage()
	{
		Object[] titles = null;
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel generalPanel = new JPanel(gbl);

		//Labels
		JLabel shortDescL = new JLabel(Application.getApplication().getString("c3ml.prop.SHORT_DESCRIPTION"));
		JLabel longDescL  = new JLabel(Application.getApplication().getString("c3ml.prop.LONG_DESCRIPTION"));

		// TextFields
		m_shortDescription = new TextFieldWithoutEnterKeymap(){
			public Dimension getPreferredSize()
			{
				// The width is fixed at 300, so the layout is not driven by the length of the
				// text. Height still follows the font.
				int h = super.getPreferredSize().height; int w = 300;
				return new Dimension(w,h);
			}
		};
		// TextArea
		m_longDescription  = new JTextArea(){
			public Dimension getPreferredSize()
			{
				int h = super.getPreferredSize().height; int w = 300;
				return new Dimension(w,h);
			}
		};

		m_longDescription.setLineWrap(true);
		m_longDescription.setWrapStyleWord(true);  //Breaks lines on word basis
		JScrollPane longPane = new JScrollPane(m_longDescription); //Permit you to scroll up and down in long description
		m_longDescription.setBorder(new BevelBorder(BevelBorder.LOWERED));
		
		//Enter in JTextArea is set by default to go to tab. This makes it possible.
		KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0 );
		Keymap keyMap = m_longDescription.getKeymap();
		// This changes the keymap returned by getKeymap(), so Enter inserts a line break instead
		// of moving focus.
		keyMap.addActionForKeyStroke(enterKey, new DefaultEditorKit.InsertBreakAction());

		// Set initial values
		if (m_node.getAttribute("shortDescription")!=null)
			m_shortDescription.setText(m_model.getTranslatedAttribute(m_node, "shortDescription"));
		if (m_node.getAttribute("longDescription")!=null)
			m_longDescription.setText(m_model.getTranslatedAttribute(m_node, "longDescription"));

		//add listeners
		m_shortDescription.getDocument().addDocumentListener(this);
		m_longDescription.getDocument().addDocumentListener(this);

		//add to the layout
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.insets = new Insets(10,10,5,5);
		gbc.anchor=GridBagConstraints.WEST;
		generalPanel.add(shortDescL);
		gbl.setConstraints(shortDescL, gbc);
		gbc.weightx=1;
		gbc.gridx=1;
		gbc.fill= GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10,0,5,10);
		generalPanel.add(m_shortDescription);
		gbl.setConstraints(m_shortDescription, gbc);

		// The weights and fill are reset because the same constraints object is reused for the
		// next row.
		gbc.weightx=0;  //back to normal
		gbc.gridx=0;
		gbc.gridy=1;
		gbc.fill= GridBagConstraints.NONE;
		gbc.insets = new Insets(5,10,5,10);
		generalPanel.add(longDescL);
		gbl.setConstraints(longDescL, gbc);
		gbc.weightx=1;
		gbc.weighty=1;
		// The long description spans both columns and takes all spare height.
		gbc.gridwidth=2;
		gbc.gridy=2;
		gbc.fill=GridBagConstraints.BOTH;
		gbc.insets = new Insets(5,10,10,10);
		generalPanel.add(longPane);
		gbl.setConstraints(longPane, gbc);

		return generalPanel;

	}
	/**
	* Creates the individual property tables for each AttributeGroup as well as the 
	* General page and the Parameters panel. These individual components are then 
	* added to the 2 tab (General and Parameters) that makes up the property sheet. 
	*/
	protected void createPropertySheet(Element node)
	{
		Object[] titles = null;
		// m_node must be set before initialize() runs, because subclasses and the selector getters
		// read it (for example m_node.getParentNode()) while building pages.
		m_node = node;

		// initialize the tabbed pane 
		m_tabbedPane = new JTabbedPane();

		// add each view to the tabbed pane
		// Ensure each of the pages is correct according to the FC and add to display
		m_pages = initialize();
		for (int i = 0; m_pages.size()>i; i++)
		{
			JPanel view = (JPanel)m_pages.elementAt(i);
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(new JScrollPane(view, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER);
			String label;
			try 
			{
				label = (String)m_pageNames.elementAt(i);
			} 
			catch(Exception e) 
			{
				label = m_model.getElementDisplayName(m_node); 
			}

			// if the customzer update panel needs to be displayed, add to panel
			if(i == 0)
			{
				if(isUpdatingNeeded())
					panel.add(getUpdatePanel(), BorderLayout.SOUTH); // just for 1st page
			}
			m_tabbedPane.add(label, panel);
		}

		// build general page for Descriptions and add to tabbedpane
		m_tabbedPane.add(Application.getApplication().getString("c3ml.prop.DESCRIPTION"), createDescriptionsPage());	

		// add the tabbed pane to the customizer 
		setLayout(new BorderLayout());
		add(m_tabbedPane, BorderLayout.CENTER);

		//Indicate finished (otherwise apply button won't work)
		propertyChange(new PropertyChangeEvent(this, "start", "false", "true"));

	}

	/**
	 * Disables the property tables.
	 * 
	 * @param view The view to disable.
	 */
	public void disableComponents(PropertyView view)
	{
		Component[] comp = view.getComponents();
		for (int i = 0; i<comp.length; i++)
		{
			// Labels stay enabled so the read-only table remains legible, and every other
			// component is disabled.
			if (!(comp[i] instanceof JLabel))
				comp[i].setEnabled(false);
		}
	}

	public Element findNewAttGroup( String attGroupName )
	{
		// A null or blank name returns null without touching the file system. Parse or read
		// failures are shown to the user and also return null.
		if( attGroupName == null || attGroupName.trim().equals( "" ) )
		{
			return null;
		}
		try
		{
			// The AttributeGroup is read from its file in the cics directory.
			String path = "cics/";
			// path is a constant ending in "/", so this branch never runs.
			if( path != null && path.endsWith( "/" ) == false ){
				path += "/";
			}
			NodeList children = ((org.w3c.dom.Document)ToolsModelUtil.parseXMLFile(new File(path+attGroupName))).
					getElementsByTagName("AttributeGroup");
			
			// Only the first AttributeGroup in the file is used. A file with none returns null.
			if ( children.getLength() != 0)
				return ((Element)children.item(0));
		}
		catch(Exception e)
		{
			String err = e.toString();
			ToolkitApplication.getToolkitApplication().displayError(null, err, false);
		}
		return null;
	}

	/**
	 * Gets the JLabel for connector 
	 * @return Returns the JLabel for connector 
	 */
	protected JLabel getConnectorLabel()
	{
		if (m_connLabel == null)
		{
			try
			{
				m_connLabel = new JLabel();
				m_connLabel.setName("Connector Label");
				m_connLabel.setForeground(Color.black);
				m_connLabel.setText(Application.getApplication().getString("ConnectorFlow.ConnectorLabel"));
			}
			catch (Exception e) 
			{
				handleException(e);
			}
		}
		return m_connLabel;
	}

	/**
	 * Gets the ComboBox to select the Connector Resource
	 * @return Returns the ComboBox to select the Connector Resource
	 */
	public JComboBox getConnectorSelector()
	{
		if( m_connSelector == null )
		{
			// get the .rsc files in the cics directory
			File f = new File( "cics/" );
			String fileName[] = f.list();
			m_connFiles = new Vector();
			if( fileName != null )
			{
				String str;
				String self;

				// find all the resource files
				for( int i=0; i<fileName.length; i++ )
				{
					str = fileName[i];
					if (str.endsWith(".rsc"))
					{
						self = str; 
						m_connFiles.addElement( self );
					}
				}      
			}

			// now we get all the .rsc files stored in the Vector m_connFiles
			// We create a Combo Box on the contents so that we may let the User make a selection
			m_connSelector = new JComboBox( m_connFiles );
			m_connSelector.insertItemAt( "", 0); //Gives user option of making no selection
			// The listener is attached after the blank default is set, so building the selector
			// fires no selection event.
			m_connSelector.setSelectedIndex( -1 );  //Defaults to blank
			m_connSelector.addItemListener( this );  //Listens for changes in user's selection
			// A previously chosen resource adds a read-only tab. If the stored file cannot be
			// parsed, no tab is added and the selector stays blank.
			if (m_connResource != null)  //If this attribute is present, there is previous information
			{
				String afld = m_connResource.getAttribute("value");
				Element attG=findNewAttGroup(afld);
				if(attG != null)
				{
					// Wraps the Attribute Group in a XMI.content tag
					Element xmiTag = wrapAttGroup(attG);
					PropertyTableModel table = new PropertyTableModel(attG, xmiTag, m_model);
					table.setParentNode(m_node.getParentNode());
					PropertyView view = new PropertyView(m_model, table, this);
					disableComponents(view);
					m_pages.addElement(view);
					String name = Application.getApplication().getString("ConnectorFlow.ConnectorResourceTab");
					m_pageNames.addElement(name);
					// Set the ComboBox to the user's previous selection.
					int index = m_connFiles.indexOf(afld);
					if (index != -1)
						m_connSelector.setSelectedIndex(index);
				}
			}
		}
		return m_connSelector; 
	}

	/**
	 * Gets the JLabel for Interaction object
	 * @return Returns the JLabel for the Interaction object
	 */
	protected JLabel getInteractionLabel()
	{
		if (m_interLabel == null)
		{
			try
			{
				m_interLabel = new JLabel();	
				m_interLabel.setName("InteractionLabel");
				m_interLabel.setForeground(Color.black);
				m_interLabel.setText(Application.getApplication().getString("ConnectorFlow.InteractionLabel"));
			}
			catch (Exception e) 
			{
				handleException(e);
			}
		}
		return m_interLabel;
	}

	/**
	 * Gets the ComboBox to select the Interaction Specification
	 * @return Returns the ComboBox to choose the Interaction Specification
	 */
	public JComboBox getInteractionSelector()
	{
		if (m_interSelector == null)
		{
			// get the .ispec files in the cics directory
			File f = new File( "cics/" );
			String fileName[] = f.list();
			m_interFiles = new Vector();
			if( fileName != null )
			{
				String str;
				String self;

				// find all the interaction specification files
				for( int i=0; i<fileName.length; i++ )
				{
					str = fileName[i];
					if (str.endsWith(".ispec"))
					{
						self = str; 
						m_interFiles.addElement(self );
					}
				}      
			}

			// now we get all the .ispec files stored in the Vector m_interFiles
			// We create a Combo Box on the contents so that we may let the User make a selection
			m_interSelector = new JComboBox( m_interFiles );
			m_interSelector.insertItemAt( "", 0 );  //Gives user option of making no selection
			m_interSelector.setSelectedIndex( -1 );  //Defaults to blank
			m_interSelector.addItemListener( this );  //Listens for changes in user's selection
			if (m_interSpec != null)  //If this attribute is present, there is previous information
			{
				String afld = m_interSpec.getAttribute("value");
				Element attG=findNewAttGroup(afld);
				if(attG != null)
				{
					// Wraps the Attribute Group in a XMI.content tag
					Element xmiTag = wrapAttGroup(attG);
					PropertyTableModel table = new PropertyTableModel(attG, xmiTag, m_model);
					table.setParentNode(m_node.getParentNode());
					PropertyView view = new PropertyView(m_model, table, this);
					disableComponents(view);
					m_pages.addElement(view);
					String name = Application.getApplication().getString("ConnectorFlow.InteractionSpecTab");
					m_pageNames.addElement(name);
					// Set the ComboBox to the user's previous selection.
					int index = m_interFiles.indexOf(afld);
					if (index != -1)
						m_interSelector.setSelectedIndex(index);
				}
			}
		}
		return m_interSelector; 
	}

	/**
	 * Gets the ComboBox listing the message repository projects.
	 * @return Returns the project ComboBox
	 */

	protected JComboBox getProjectCombo() 
	{
		if(m_projectSelector == null)
		{
			m_projectSelector = new JComboBox();
			boolean currentAdded = false;
			
			// figure out which is the default project  
			// Try to only add the single reference currently being used...
			if(m_currentProject == null)
			{
				// See how many projects are on server....
				ElementVector vec = m_model.getOnServerDocReferences( "MRM/MRProject", "MRProject" );
				for( int i=0; i<vec.getLength(); i++ )
				{
					try
					{
						Element candidate = vec.item(i);
						
						boolean isRef = ToolsModelUtil.isReference( candidate );
						if( isRef )
						{
							candidate = m_model.resolveReference( candidate );
						}
						String collPath = candidate.getAttribute("collectionPath");
						String mrPath = collPath+"/"+candidate.getAttribute("xmi.uuid");

						// See which the project of interest is...
						if( m_currentCollectionPath != null && 
								m_currentCollectionPath.indexOf( mrPath ) != -1 )
						{
							// found project of interest...
							m_currentProject = candidate;
							// Only add the single project we are currently usning.... 
							m_projectSelector.addItem (new MessageTreeNode( candidate ) );
							m_projectSelector.setSelectedIndex( 0 );
							currentAdded = true;
							break; // No need to look for another...
						}
					}
					catch (Exception ex)
					{
					}					
				}
			}
			// Add all the rest of the projects.... 
			Element collection = m_model.getElementByTagName( "MRProjectCollection" );
			// getElementByTagName is assumed to find the collection element. If it returns null,
			// this call throws before any project is listed.
			NodeList list = collection.getElementsByTagName( "MRProjectRef" );
			for (int i = 0; i < list.getLength (); i++)
			{
				try
				{
					Element candidate = (Element)list.item(i);
					boolean isRef = ToolsModelUtil.isReference(candidate);
					if (isRef)
					{
						candidate = m_model.resolveReference(candidate);
					}
					boolean isCurrent = m_currentProject != null && 
						candidate.getAttribute("xmi.uuid").equals( m_currentProject.getAttribute("xmi.uuid") );
					if (isCurrent && currentAdded)
						continue;
					m_projectSelector.addItem (new MessageTreeNode( candidate ) );

					// The selected index is taken from the combo's own item count.
					if(isCurrent)
					{
						m_projectSelector.setSelectedIndex(m_projectSelector.getItemCount() - 1);
					}
				}
				catch( Exception ex)
				{
				}	
			}
			m_projectSelector.addItemListener( this );					
		}
		return m_projectSelector;
	}

	/**
	 * Gets the JLabel for message collection reference
	 * @return Returns the JLabel for the message collection reference
	 */
	protected JLabel getProjectLabel()
	{
		Application.getApplication();
		if (m_projectLabel == null){
			try{
				m_projectLabel = new JLabel();
				m_projectLabel.setName("MRProjectLabel");
				m_projectLabel.setForeground(java.awt.Color.black);
				m_projectLabel.setText(Application.getApplication().getString("ConnectorFlow.ProjectLabel"));
			}

			catch (Exception e) {
				handleException(e);
			}
		}
		return m_projectLabel;	
	}

	/**
	 * Creates a button which the user can press to update a customizer if needed. The
	 * text labels that describe the update button's function are created here as well.
	 */
	public JPanel getUpdatePanel()
	{
		if(m_update == null)
		{
			m_update = new JPanel();
			String label = Application.getApplication().getString("ConnectorFlow.UpdateButtonLabel");
			m_updateButton = new JButton( label );
			m_updateButton.addActionListener(this);
			m_update.add(m_updateButton);
			String label2 = Application.getApplication().getString("ConnectorFlow.UpdateTextLabel");
			JLabel label3 = new JLabel (label2);
			m_update.add(label3);
		}
		return m_update;
	}

	/**
	* Override to handle the Exception
	*/
	protected void handleException(Exception e)
	{
	}

	/**
	* Returns the pages to be shown in the tabbed pane
	*/
	protected abstract Vector initialize();

	/**
	* Ensures that attribute is inserted in the correct order.
	*/
	protected void insertAttribute(Element insertAfter, Element newAtt)
	{
		// Places newAtt at the first position where m_model.checkContent accepts the parent's
		// content. It tries before child 0, 1, ... and finally appends at the end. Each rejected
		// try is removed again, so if no position validates, the parent is left without newAtt.
		int i = 0;
		NodeList list = insertAfter.getChildNodes();

		// if children exist, try each position
		if (list.getLength()!=0)
		{
			// try to insert attribute after each exiting child
			for (int j = 0; j < list.getLength(); j++)
			{
				// Inserting changes the live NodeList. The removeChild below restores it before
				// the next index is tried.
				insertAfter.insertBefore(newAtt, list.item(j));

				// if no errors, continue with other steps else roll-back and try again
				if(m_model.checkContent(insertAfter)) return;
				else insertAfter.removeChild(newAtt);
				// The append is tried only on the last pass, after every insert-before position
				// has failed.
				if (j+1 == list.getLength())
				{
					insertAfter.appendChild(newAtt);
					if(m_model.checkContent(insertAfter)) return;
					else insertAfter.removeChild(newAtt);
				}
			}
		}

		else  // insert as first node
		{
			// With no children, insertBefore(newAtt, null) is an append. The attribute is kept
			// only if the content checks out.
			insertAfter.insertBefore(newAtt, null);
			if(!m_model.checkContent(insertAfter))
				// content not correct so roll-back
				insertAfter.removeChild(newAtt);	
		}
	}

	/**
	 * Handles the document event at insert.
	 */
    public void insertUpdate(DocumentEvent e) 
    {
    	// Before adding attribute ensure it's declared correctly
    	if(m_model.isAttributeDeclared(m_node.getNodeName(), "shortDescription"))
    	{    	
	      m_node.setAttribute( "shortDescription", m_shortDescription.getText()==null?"":m_shortDescription.getText());
	      m_node.setAttribute( "longDescription", m_longDescription.getText()==null?"":m_longDescription.getText());
    	}
      
      notifyListeners( new PropertyChangeEvent( this, "stateChanged", "true", "true" ) );
    }


	/**
	 * Determines if the display errors have occurred.
	 * @return Returns true if there are no display errors.
	 * <br>Returns false if display errors exist.
	 */
	public boolean isFinished()
	{
		return true;
	}

	/**
	* Indicates that customizer needs update.
	* @return true if customizer needs updating
	*/
	public boolean isUpdatingNeeded()
	{
		return m_needsUpdating;
	}

	/**
	  * Handles the listener updates by checking the selection method.
	  * @param ItemEvent The event forwarded to be evaluated.
	  */
	public void itemStateChanged( ItemEvent e ){
		if (e.getSource()==m_connSelector)
		{
			String Selection = (String) m_connSelector.getSelectedItem();
			if (m_connResource != null)
			{
				// A selection equal to the stored value is a no-op. This absorbs the events fired
				// when the getters restore a previous choice.
				if( Selection.equals(m_connResource.getAttribute("value")) )
				{
					return;
				}
			}
			// Choosing the blank entry deletes the stored attribute and its tab.
			if (Selection.trim().equals("") )
			{
				String conRes = "Connector Resource";
				String conResP = Application.getApplication().getString("ConnectorFlow.ConnectorResourceTab");
				removeAttribute(conRes,conResP);
			} 
			else if (!Selection.endsWith( ".rsc" ))
			{
				ToolkitApplication.getToolkitApplication().displayInfo(null, 
					Application.getApplication().getString("ConnectorFlow.TypeErrorMessage"));
			}
			else
			{
				Element attG = findNewAttGroup(Selection);
				if( attG != null )
				{
					String conRes = "Connector Resource";
					replaceAttGroup(attG, Selection, conRes);
				}
				else m_connSelector.setSelectedIndex(0);
			}
		}
			
		else if (e.getSource()== m_interSelector)
		{	
			String Selection = (String) m_interSelector.getSelectedItem();
			if (m_interSpec != null)
			{
				if( Selection.equals(m_interSpec.getAttribute("value")) )
				{
					return;
				}
 			}
			if (Selection.trim().equals("") )
			{
				String intSpec = "Interaction Specification";
				String intSpecP = Application.getApplication().getString("ConnectorFlow.InteractionSpecTab");
				removeAttribute(intSpec,intSpecP);
			} 
			else if (!Selection.endsWith( ".ispec" ))
			{
				ToolkitApplication.getToolkitApplication().displayInfo(null, 
					Application.getApplication().getString("ConnectorFlow.TypeErrorMessage"));
			}
			else
			{   
				Element attG = findNewAttGroup(Selection);
				if( attG != null )
				{
					String intSpec = "Interaction Specification";
					replaceAttGroup(attG, Selection, intSpec);
				}
				else m_interSelector.setSelectedIndex(0);
			}
		}
	}
	/**
	 * Notifies listeners of data changes.
	* @param PropertyChangeEvent The event forwarded to be evaluated.
	 */
	protected void notifyListeners( PropertyChangeEvent e )
	{
		for( int i=0; i<m_listeners.size(); i++ )
		{
			((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange( e );
		}
	}

	/**
	  * Indicates a property change in the event generator.
	  * Dispatches the event to listeners.
	  */
	public void propertyChange(PropertyChangeEvent e)
	{
		Object newValue; // the new value of the changed property
		Object oldValue; // the old value of the changed property

		// Every event, including the internal "changed" and "start" ones, first re-sends the
		// "finished" state from isFinished().
		checkDataPresent();
		newValue = e.getNewValue();
		oldValue = e.getOldValue();

		// m_changed latches on the first event whose old and new values differ as strings. From
		// then on, every non-error event is forwarded to listeners.
		if (!m_changed && (newValue != null) && (oldValue != null))
		{
			if (!newValue.toString().equals(oldValue.toString())){
				m_changed = true;
			}
		}
		// Enable Apply button if one of the fields in the table has changed
		if (e.getPropertyName().equals("error"))
		{
			if (e.getNewValue().toString().equals("true"))
			{
				m_error++;
				// Only the transition from 0 to 1 errors disables finishing, so further errors
				// send no repeat event.
				if (m_error == 1)  //The first error encountered
					// disable the apply event by declaring customizer not finished
					notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
			} 
			else
			{
				m_error--;
				// Finishing is re-enabled only when the last outstanding error clears.
				if (m_error == 0) // The last error encountered
					notifyListeners(new PropertyChangeEvent(this, "finished", "true", "true"));
			}
		}

		else 
			if (m_changed)  
			{
				notifyListeners(e);
			}
	}

	/**
	 * Remove attribute from FC's dd
	 */
	public void removeAttribute(String attribute, String tab)
	{
		String connectorLabel = "Connector Resource";
		String interactionSpecLabel = "Interaction Specification";

		// Each child is cast to Element, so this expects m_node to hold only element children.
		NodeList children = m_node.getChildNodes();
		if (children != null && children.getLength() != 0)
		{
			for (int i = 0; i < children.getLength(); i++)
			{
				Element node = (Element)children.item(i);
				if (node.getTagName().equals("Attribute") && node.getAttribute("xmi.label").equals(attribute))
				{
					// The element is removed while iterating the live child list. The node that
					// moves into index i is not examined in this pass.
					m_node.removeChild(node);
					if (attribute.equals(connectorLabel))
						m_connResource = null;
					else
						if (attribute.equals(interactionSpecLabel))
							m_interSpec = null;
				}
			}
		}
		//Clear tabbed page if necessary
		for (int i = 0; i < m_tabbedPane.getTabCount(); i++)
			if (m_tabbedPane.getTitleAt(i).equals(tab))
			{
				m_tabbedPane.removeTabAt(i);
				break;
			}
		notifyListeners(new PropertyChangeEvent(this, "stateChanged", "false", "true"));
	}

	/**
	  * Removes the supplied object as another listener.
	  */
	public void removePropertyChangeListener(PropertyChangeListener p)
	{
		m_listeners.removeElement(p);
	}

	/**
	 * Ensures the dd is updated correctly
	 * Call when user remove text from field in the customizer
	 */
	public void removeUpdate(DocumentEvent e)
	{
		Document doc = e.getDocument();

		if (doc == m_shortDescription.getDocument())
			m_node.setAttribute( "shortDescription", m_shortDescription.getText()==null?"":m_shortDescription.getText());
		else
			if (doc == m_longDescription.getDocument())
				m_node.setAttribute( "longDescription", m_longDescription.getText()==null?"":m_longDescription.getText());

		// This mirrors changedUpdate. Only the first edit raises the "changed" event.
		if (!m_changed)
		{
			// Must tell the listener to do updating
			m_changed = true;
			propertyChange(new PropertyChangeEvent(this, "changed", "true", "false")); 
		}	
	}

	/**
	* Replaces an inputted attribute group with the newly inputted group.
	* @param newAtt The new attribute group to replace existing ones.
	* @param newFile The File to link the existing group to.
	* @param compare The String to compare against the attribute group name.
	*/
	public void replaceAttGroup(Element newAtt, String newFile, String compare)
	{
		if (newAtt != null)      //Valid file selected by the user and parsed
		{
			String connectorLabel = "Connector Resource";
			String connectorLabelP = Application.getApplication().getString("ConnectorFlow.ConnectorResourceTab");
			String interactionSpecLabel = "Interaction Specification";
			String interactionSpecLabelP = Application.getApplication().getString("ConnectorFlow.InteractionSpecTab");
			String descLabel = Application.getApplication().getString("c3ml.prop.DESCRIPTION");

			String attL = newAtt.getAttribute("xmi.label");
			// The group is applied only when the caller's label and the group's own xmi.label
			// agree. For example, an .ispec file whose group is labelled "Connector Resource"
			// still gets the type error message.
			if (compare.equals(connectorLabel) && compare.equals(attL))
			{
				// The first selection creates the Attribute element and places it by content
				// validation. Later selections only rewrite its value.
				if (m_connResource == null)
				{
					m_connResource = m_model.create(m_node, "Attribute");
					m_connResource.setAttribute("xmi.label", compare); 
					m_connResource.setAttribute("value", newFile);
					insertAttribute(m_node,m_connResource);
				}
				else   //There is previous information
				{
					m_connResource.setAttribute("value", newFile); //Replace old one
				}
				// Wraps the Attribute Group in a XMI.content tag
				Element xmiTag = wrapAttGroup(newAtt);
				PropertyTableModel table = new PropertyTableModel(newAtt, xmiTag, m_model);
				table.setParentNode(m_node.getParentNode());
				PropertyView view = new PropertyView(m_model, table, this);
				disableComponents(view);
				//Add view to tabbed page, and replace previous tab if present.
				boolean newViewComp = true;
				// Every tab with this title gets the new view, so a duplicate title is overwritten
				// as well.
				for (int i = 0; i<m_tabbedPane.getTabCount(); i++)
				{
					if (m_tabbedPane.getTitleAt(i).equals(connectorLabelP))
					{
						m_tabbedPane.setComponentAt(i,view);	 //Overwrites previous tab
						newViewComp = false;
					}
				}
				// A new connector tab goes before the interaction tab or the description tab,
				// whichever comes first. This keeps the order pages, connector, interaction,
				// description.
				if(newViewComp)
				{
					for (int i = 0; i<m_tabbedPane.getTabCount(); i++)	
					{
						String title = m_tabbedPane.getTitleAt(i);
						// insert right before interaction spec or description (whichever comes first...).
						if (title.equals(interactionSpecLabelP) || title.equals( descLabel ))
						{
							m_tabbedPane.insertTab(connectorLabelP,null,view,null,i);
							break;
						}
					}
				}
				notifyListeners(new PropertyChangeEvent(this, "stateChanged", "false", "true"));
			}

			else if (compare.equals(interactionSpecLabel) && compare.equals(attL))
			{
				if (m_interSpec == null)
				{
					m_interSpec = m_model.create(m_node, "Attribute");

					m_interSpec.setAttribute("xmi.label", compare);
					m_interSpec.setAttribute("value", newFile);
					insertAttribute(m_node,m_interSpec);
				}
				else   //There is previous information
				{
					m_interSpec.setAttribute("value", newFile); //Replace old one
				}
				// Wraps the Attribute Group in a XMI.content tag
				Element xmiTag = wrapAttGroup(newAtt);
				PropertyTableModel table = new PropertyTableModel(newAtt, xmiTag, m_model);
				table.setParentNode(m_node.getParentNode());
				PropertyView view = new PropertyView(m_model, table, this);
				disableComponents(view);
				//Add view to tabbed page, and replace previous tab if present.

				boolean newViewComp = true;
				for (int i = 0; i<m_tabbedPane.getTabCount(); i++)
				{
					if (m_tabbedPane.getTitleAt(i).equals(interactionSpecLabelP))
					{
						m_tabbedPane.setComponentAt(i,view);	 //Overwrites previous tab
						newViewComp = false;
					}
				}
				// Add the new view display for interactions.
				if(newViewComp)
				{
					// A new interaction tab goes directly before the description tab.
					for (int i = 0; i<m_tabbedPane.getTabCount(); i++)
						if (m_tabbedPane.getTitleAt(i).equals( descLabel ))
						{
							m_tabbedPane.insertTab(interactionSpecLabelP,null,view,null,i);
							break;
						}
				}
				notifyListeners(new PropertyChangeEvent(this, "stateChanged", "false", "true"));
			}
			else ToolkitApplication.getToolkitApplication().displayInfo(null,
				Application.getApplication().getString("ConnectorFlow.TypeErrorMessage"));
		}
	}

	/**
	  * Initializes this panel when a specified node is referenced.
	  * 
	  * @param element The Editable Element associated with this Customizer.
	  */

	public void setObject(Object element)
	{
		// Every call rebinds m_node, but only the first call builds the sheet. Later elements
		// reuse the tabs, text fields and selectors built for the first one.
		m_node = (Element)element;
		if (!m_initialized){
			// create the property sheet
			createPropertySheet(m_node);
			m_initialized = true;
		}
	}

	/**
	 * Wrap the Attribute Group in XMI.content tag.
	 * 
	 * @param newAtt The new Custom Attribute Group to be wrapped.
	 * @return The Element representing the Custom Attribute Group
	 */
	public Element wrapAttGroup(Element newAtt)
	{
		Element xmiCont;
		xmiCont = m_model.create(m_node,"XMI.content");
		// In the DOM, appendChild moves newAtt out of any parent it already has and under the new
		// XMI.content node.
		xmiCont.appendChild(newAtt);
		return xmiCont;
	}
}
