package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.BackgroundColorsTreeCellRenderer;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.tree.NodeTreeCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableColumn;
import javax.swing.text.DefaultEditorKit;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is the property sheet itself.
 */
public class PropertySheet extends JComponent implements PropertyChangeListener, DocumentListener {
   private static final String copyright =
      "Licensed Material - Property of Northwind \n" +
      "Northwind MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
      "(C) Copyright Northwind Ltd. 2001 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Northwind Ltd.";   
    
  protected PropertyView m_table = null;
  protected Component    m_customizer = null;
  protected Vector       m_groups = new Vector(5, 3);
  protected Vector       m_groupModels = new Vector(5, 3);
  protected Element      m_rootNode = null;
  protected Element      m_originalNode = null;
  protected Element      m_originalRef = null;
  protected IBaseModel   m_model;
  protected boolean      m_isCustomizer = false;
  protected Document     m_document = null;
  protected boolean      m_hasError = false;
  protected boolean      m_cloneNode = true;
  protected TextFieldWithoutEnterKeymap m_shortDescription = null;
  protected JTextArea    m_longDescription = null;
  protected boolean      m_customizerFinished = true;
  protected boolean      m_isInitialized = false;
  protected boolean      m_updateRequired = false;
  protected Vector       m_listeners = new Vector(5, 3);
  protected int          m_error = 0;
  protected boolean      m_locked = false;
  protected boolean      m_InLinedLocked = false;

private void buildSheet() 
{
  PropertyTableModel model = createPropertyTableModel ( m_rootNode, m_model);
  model.setParentNode(m_originalNode.getParentNode());
  registerTableModelEditors ( model );
  m_table = new PropertyView ( m_model, model, this);
  
  // Create table models for each attribute group of the node
  Node typeNode = null;
  try {
    typeNode = m_model.getType(m_rootNode);
  } catch (Exception e) {}
  
  NodeList children = m_rootNode.getChildNodes();
  Vector grpNames = new Vector(5, 3);
  for (int i = 0; i < children.getLength(); i++) {
    Node childNode = children.item(i);
    if (childNode.getNodeType() == Node.ELEMENT_NODE) {
      if (m_model.isAttributeGroup((Element) childNode)) {
        PropertyTableModel childnodemodel = createPropertyTableModel ( childNode, m_rootNode, m_model );
        childnodemodel.setParentNode(m_originalNode.getParentNode());
        registerTableModelEditors ( childnodemodel );
        m_groupModels.addElement(childnodemodel);
        m_groups.addElement(childNode);
        grpNames.addElement(((Element) childNode).getAttribute("xmi.label"));
      }
    }
  }

  // Add the attribute groups declared by the type but missing from the node
  if (typeNode != null) {
    children = typeNode.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node childNode = children.item(i);
      if (childNode.getNodeType() == Node.ELEMENT_NODE) {
        if (m_model.isAttributeGroup((Element) childNode)) {
          if (!grpNames.contains(((Element) childNode).getAttribute("xmi.label"))) {
            // Only the tag name and label are copied from the type's group, so the new group
            // starts empty and takes whatever defaults the table model supplies.
            Node clone = childNode.cloneNode(false);
            Element newNode = m_originalNode.getOwnerDocument().createElement(clone.getNodeName());
            newNode.setAttribute("xmi.label", ((Element) clone).getAttribute("xmi.label"));
            // A group the model will not accept here is silently skipped, so it gets no tab and no
            // table model.
            if (m_model.isInsertable(m_rootNode, clone.getNodeName())) {
              insertAttributeGroup(m_rootNode, newNode);
            }
            if (newNode.getParentNode() != null) {
              PropertyTableModel childnodemodel = createPropertyTableModel(newNode, m_rootNode, m_model);
              // Unlike the groups found on the node, this model gets no parent node set.
              registerTableModelEditors(childnodemodel);
              m_groupModels.addElement(childnodemodel);
              m_groups.addElement(newNode);
            }
          }
        }
      }
    }
  }

  // Create separate pages, if necessary
  Vector views = new Vector();
  for ( int i = 0; i < model.getRowCount(); i++ )
  {
    if ( model.isSeparatePage(i) )
    {
      // Found a node that needs to be separated.
      views.addElement(new PropertyView ( m_model, model, i ));
    }
  }        
  
  Application application = Application.getApplication();
  JTabbedPane sheets = new JTabbedPane ();
  
  // Add the first page if there are any root parameters displayed here.
  if ( model.hasData() && views.size() < model.getRowCount() )
  {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add ( createScrollPane ( m_table ), BorderLayout.CENTER );
    sheets.add ( m_model.getElementDisplayName(m_rootNode), panel);
  }     
  
  if ( views.size() > 0 )
  {
    // Sizes the tabs with room for the separate pages.
    sheets.setMinimumSize ( new Dimension ( 550, 475 )); 
    for (int i = 0; i < views.size(); i++ )
    {
      PropertyView view = (PropertyView)views.elementAt(i);
      String name = view.getViewName();
      JPanel panel = new JPanel(new BorderLayout());
      panel.add ( createScrollPane ( view ), BorderLayout.CENTER );
      sheets.add ( name, panel);
    }
  }       
 
  // Add the attribute groups
  if (m_groups.size() != 0) {
    for (int i = 0; i < (m_groups.size()); i++) {
      Element childNode = (Element) m_groups.elementAt(i);
      String displayName = m_model.getTranslatedString(childNode, childNode.getAttribute("xmi.label"));
      
      JPanel panel = new JPanel(new BorderLayout());
      PropertyTableModel childnodemodel = (PropertyTableModel) m_groupModels.elementAt(i);
      PropertyView view = null;
      // With paint on demand, only the first group view is built eagerly and the others are
      // flagged to paint later. The base class always returns false.
      if (paintOnDemand()) {
        if (i == 0)
          view = new PropertyView(m_model, childnodemodel, this, false);
        else
          view = new PropertyView(m_model, childnodemodel, this, true);
      } else view = new PropertyView(m_model, childnodemodel, this);
      panel.add(createScrollPane(view), BorderLayout.CENTER);
      sheets.add(displayName, panel);
    }
  }
      
  // create descriptions page
  if ( m_model.isAttributeDeclared(m_rootNode.getNodeName(), "shortDescription"))
  {
    String label = application.getString("c3ml.prop.DESCRIPTION");
    sheets.add ( label, createDescriptionsPage ( ));
  }
  setLayout ( new BorderLayout () );
  add ( sheets, BorderLayout.CENTER );
  // This registers the sheet in its own listener list, so events from notifyListeners also come
  // back into propertyChange.
  addPropertyChangeListener(this);
}
  public void changedUpdate(DocumentEvent ev) {}
 
  protected JPanel createDescriptionsPage ( )
  {
	GridBagLayout layoutManager = new GridBagLayout ( );
    GridBagConstraints constraints = new GridBagConstraints ( );
    JPanel panel = new JPanel ( layoutManager );
    
    Application application = Application.getApplication();
    JLabel shortDescriptionLabel = new JLabel (
    application.getString("c3ml.prop.SHORT_DESCRIPTION"));
    JLabel longDescriptionLabel = new JLabel (
      application.getString("c3ml.prop.LONG_DESCRIPTION"));

    m_shortDescription = new TextFieldWithoutEnterKeymap (){
    	public Dimension getPreferredSize(){
    		int height = super.getPreferredSize().height;
    		return new Dimension(300,height);
    	}
    }; 
    m_longDescription = C3MLUtil.createNLTextArea(300);
    m_longDescription.setBorder ( new BevelBorder (BevelBorder.LOWERED ) );
    
    JScrollPane scrollPane = new JScrollPane(m_longDescription);
    
    KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    // Enter inserts a line break in the long description, but the short field is a text field
    // without an Enter keymap.
    m_longDescription.getKeymap().addActionForKeyStroke(keyStroke, new DefaultEditorKit.InsertBreakAction());
    
    // DOM getAttribute returns an empty string, not null, for a missing attribute, so these guards
    // always pass.
    if ( m_rootNode.getAttribute("shortDescription") != null )
      m_shortDescription.setText ( m_model.getTranslatedAttribute(m_rootNode, "shortDescription"));
    if ( m_rootNode.getAttribute("longDescription") != null )
      m_longDescription.setText ( m_model.getTranslatedAttribute(m_rootNode, "longDescription"));
      
    // Listeners are attached after the initial text is set, so loading the fields does not mark
    // the sheet as needing an update.
    m_shortDescription.getDocument().addDocumentListener ( this );
    m_longDescription.getDocument().addDocumentListener ( this );
    
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.insets = new Insets ( 10, 10, 5, 5 );
    constraints.anchor = GridBagConstraints.WEST;
    panel.add ( shortDescriptionLabel );
    layoutManager.setConstraints(shortDescriptionLabel, constraints );
    
    constraints.weightx = 1.0;
    constraints.gridx = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets ( 10, 0, 5, 10 );
    panel.add ( m_shortDescription );
    layoutManager.setConstraints(m_shortDescription, constraints );
    
    constraints.weightx = 0.0;
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets ( 5, 10, 5, 10 );
    panel.add ( longDescriptionLabel );
    layoutManager.setConstraints(longDescriptionLabel, constraints );
    
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.gridwidth = 2;
    constraints.gridy = 2;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets ( 5, 10, 10, 10 );
    panel.add ( scrollPane );
    layoutManager.setConstraints(scrollPane, constraints );   
    return panel;    
  } 
  
  /** 
   * Create the property table model.  This version produces a regular table model.
   */
  protected PropertyTableModel createPropertyTableModel( Node node,
                                              IBaseModel model) 
  {
    return new PropertyTableModel(node, model);
  }
  /** 
   * Create the property table model.  This version produces a regular table model.
   */
  protected PropertyTableModel createPropertyTableModel( Node node,
                                              Node rootNode,
                                              IBaseModel model) 
  {
    return new PropertyTableModel(node, rootNode, model);
  }
 protected JScrollPane createScrollPane (PropertyView view ) {
  JScrollPane scrollPane = 
    new JScrollPane( view,
                     JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                     JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
  // A larger scroll step makes wheel and arrow scrolling move by about one row rather than a
  // single pixel.
  scrollPane.getVerticalScrollBar().setUnitIncrement(20);
  return scrollPane;
}
	/**
	 * Iterate through all of the components contained within the comp argument
	 * and if it is editable, then make it un-editable.
	 */
	protected void disableEditing (Component comp ){
		// A fresh label supplies the look-and-feel's non-editable background colour.
		Color bckgnd = (new JLabel()).getBackground();
		
		if (comp instanceof JTree) {
			((JTree) comp).setEditable(false);
			((JTree) comp).setBackground(bckgnd);

			TreeCellRenderer renderer = ((JTree) comp).getCellRenderer();
			if (renderer instanceof DefaultTreeCellRenderer) {
				((DefaultTreeCellRenderer) renderer).setBackgroundNonSelectionColor(bckgnd);
				((DefaultTreeCellRenderer) renderer).setBackgroundSelectionColor(bckgnd);
			} else if (renderer instanceof NodeTreeCellRenderer) {
				((NodeTreeCellRenderer) renderer).setBackgroundNonSelectionColor(bckgnd);
				((NodeTreeCellRenderer) renderer).setBackgroundSelectionColor(bckgnd);
			} else if (renderer instanceof BackgroundColorsTreeCellRenderer) {
				((BackgroundColorsTreeCellRenderer) renderer).setBackgroundNonSelectionColor(bckgnd);
				((BackgroundColorsTreeCellRenderer) renderer).setBackgroundSelectionColor(bckgnd);
			}
		} else if (comp instanceof JTable) {
			// Any edit in progress is cancelled first so a value cannot be committed after the
			// table is locked.
			JTable table = (JTable) comp;
			CellEditor editor = table.getCellEditor();

			if (editor != null)
				editor.cancelCellEditing();

			DisabledCellEditor disabledEditor = new DisabledCellEditor();
			table.setCellEditor(disabledEditor);

			for (Enumeration tcEnum = table.getColumnModel().getColumns();
				tcEnum.hasMoreElements();
				) {
				((TableColumn) tcEnum.nextElement()).setCellEditor(disabledEditor);
			}

			comp.setEnabled(false);
			comp.setBackground(bckgnd);
			// Table cells are not child components, so recursing into a table is not needed.
			return;
		} else if ((comp instanceof JScrollBar) || (comp instanceof JLabel)) {
			return;
		} else if ((comp instanceof JSplitPane) || (comp instanceof JTabbedPane)) {
			// Split panes and tab panes stay enabled so the user can still resize and switch tabs,
			// and their children are still disabled.
			;
		} else {
			comp.setEnabled(false);
		}

		if (comp instanceof Container) {
			Component[] kids = ((Container) comp).getComponents();
			for (int i = 0; i < kids.length; i++)
				disableEditing(kids[i]);
		}
	}
	/**
	 * Check if the componennt is editable and if the node with whome is associated can be edited from the ToolsModel point of view.
	 *  
	 */
	 protected void disablePropertySheet() {
    Element e = m_document.getDocumentElement();
    if(m_model.isIdentifiableElement(e)) {
      // check if this element can be editable or is got from some library
      Element r = m_model.createReference(e);
      // An inline entity that cannot be edited sets both flags, and that choice changes the
      // message getLockingInfoMessage shows.
      if(!((BaseModel)m_model).isInLineEntityEditable(m_originalNode)) {
        disableEditing(this);
        m_locked = true;
        m_InLinedLocked = true;
      }
      else if(!m_model.isEntityEditable(r)) {
        disableEditing(this);
        m_locked = true;
      }
    }
  }

  protected void disablePropertySheet(boolean ignoreInlined) {
    Element e = m_document.getDocumentElement();
    if(m_model.isIdentifiableElement(e)) {
      // check if this element can be editable or is got from some library
      Element r = m_model.createReference(e);
      // When ignoreInlined is false every identifiable element is locked, and the inner check on
      // ignoreInlined can never be true.
      if(((BaseModel)m_model).isInLineEntityEditable(m_originalNode) && ignoreInlined) {
        if(!m_model.isEntityEditable(r) || !ignoreInlined) {
          disableEditing(this);
          m_locked = true;
        }
      } else {
        disableEditing(this);
        m_locked = true;
        m_InLinedLocked = true;
      }
    }
  }
  
  
  // look for a proper customizer in the node, model data
  private void findCostomizer() {
    Object o = null;
    // A customizer, when found, replaces the whole table sheet; buildSheet runs only when none is
    // found.
    o = (Object) findCustomizer(m_originalNode, m_model);
    if (o != null) {
      ((Customizer) o).addPropertyChangeListener(this);
      m_customizer = (Component) o;
      ((Customizer) o).setObject(m_rootNode);
      setLayout(new BorderLayout());
      add(m_customizer, BorderLayout.CENTER);
      m_isCustomizer = true;
    } else
      buildSheet();
    m_isInitialized = true;
  }

  /**
   * Find out if there is any customizer to be used for this node
   */
  public static Customizer findCustomizer(Element node, IBaseModel model) {

    Customizer myCustomizer = null;
    try {
      Element type = model.getType(node);
      // first look in the type package name then use the extension package
      // name
      String typePackage = null;
      String extensionPackage =
        ToolkitApplication.getToolkitApplication().getExtensionPackage();
      // A null extension package becomes an empty string, which gives class names that start with
      // a dot, such as ".NameCustomizer".
      extensionPackage = extensionPackage == null ? "" : extensionPackage;
      String fullyQualifiedClassname;
      String typeName = null;
      if (type != null) {
        // get type attributes
        if (type.getAttribute("package") != null
          && !type.getAttribute("package").equals("")) // valid attribute
          typePackage = type.getAttribute("package");

        try {
          typeName = node.getAttribute("type");
        } catch (Exception e) {
        } // type mght be attribute
        // For associations the element name wins over any type attribute.
        if (model.isAssociation(node)) {
          typeName = node.getNodeName();
        } else if (typeName == null || typeName.equals("")) {
          try {
            typeName = C3MLUtil.removeSpaces(type.getAttribute("xmi.label"));
          } catch (Exception e) {
          }
        }

        if (typeName != null) {
          // if there is no typepackage provided try the extension package
          // instead
          if (typePackage == null)
            typePackage = extensionPackage;

          // create type customizer class name and try to load it
          fullyQualifiedClassname = typePackage + "." + typeName + "Customizer";
          myCustomizer = getCustomizer(fullyQualifiedClassname);

          // try to load customizer class from intermediate package
          if (myCustomizer == null && !typePackage.equals(extensionPackage)) {
            fullyQualifiedClassname =
              extensionPackage + "." + typeName + "Customizer";
            myCustomizer = getCustomizer(fullyQualifiedClassname);
          }
        }
      }

      // As a last resort the lookup uses the element name in the extension package; this step also
      // runs when there is no type.
      if (myCustomizer == null) {
        String name = node.getNodeName();
        fullyQualifiedClassname = extensionPackage + "." + name + "Customizer";
        myCustomizer = getCustomizer(fullyQualifiedClassname);
      }

    } catch (Exception e) {
    } // eat it now, don't throw it up.
    return myCustomizer;
  }
  /**
   * Load and instantiate the customizer class with the given name;
   * returns null if it cannot be created.
   */
  private static Customizer getCustomizer(String name) {
    Customizer customizer = null;
    if (C3MLUtil.isClassNameValid(name)) {
      try {
        // Errors during loading other than the three caught here are swallowed by the catch in
        // findCustomizer.
        customizer = (Customizer) Class.forName(name).newInstance();
      } catch (ClassNotFoundException x) {
      } catch (java.lang.InstantiationException ie) { 
      } catch (java.lang.IllegalAccessException ie) { 
      }

    }
    return customizer;
  }
  
   private String getLockingInfoMessage(Element ref) {
    ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication();
    String p = null;
    // Both flags are set only for an inline lock, which names the node itself; other locks name
    // the parent's label unless the application gives its own message.
    if(m_locked && m_InLinedLocked) {
      String n = m_originalNode.getAttribute("xmi.label");
      MessageFormat messageFormat  = new MessageFormat(Application.getApplication().getString("c3ml.msg.DocumentNotCheckedOut"));
      p = messageFormat.format(new String[]{n});
    }
    else {
      p = toolkitApplication.getLockingMessage(m_model, m_originalNode);
      // When the parent is the document rather than an element, the node's own label is used.
      if((p == null) && m_locked) {
        Node parent = m_originalNode.getParentNode();
        String n = (parent instanceof Element) ? ((Element)parent).getAttribute("xmi.label") : m_originalNode.getAttribute("xmi.label");
        MessageFormat messageFormat  = new MessageFormat(Application.getApplication().getString("c3ml.msg.DocumentNotCheckedOut"));
        p = messageFormat.format(new String[]{n});
      } 
    }
    return p;
  }

  /** Create a property sheet to use in any method
   * of modifying components in the model.
   * @param node node to be modified
   * @param model model on which the modification is done
   */
  public PropertySheet(IBaseModel model, Element node) {
    m_model = model;
    m_rootNode = node;
  }
  
  /** Create a property sheet working on a clone of the node.
   * The changes are only applied to the model when updateData is called.
   * @param originalNode node to be modified
   * @param model model on which the modification is done
   */
  public PropertySheet(Node originalNode, IBaseModel model) {
    try {
      // if this is a reference, we need to resolve it so the customizer code will still work.
      if (ToolsModelUtil.isReference ( (Element) originalNode) ) {
        m_originalNode = model.resolveReference((Element) originalNode);
        m_originalRef = (Element) originalNode;
      } else 
        m_originalNode = (Element) originalNode;
        
      // The sheet edits a deep clone, so the model is untouched until updateData replaces the
      // original with the clone.
      m_rootNode = (Element) (m_originalNode.cloneNode(true));
      m_model = model;
      m_document = m_originalNode.getOwnerDocument();
    } catch (Exception e ) {
      // Display the error in the application and set flag that this thing is 
      // initialized so nothing else is done with it.
      ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication();
      toolkitApplication.displayError(toolkitApplication.getFrame(), e.getMessage(), false);
      m_isInitialized = true;
      return;
    }
    findCostomizer();
    disablePropertySheet();
    // The ref passed here is not read by getLockingInfoMessage; the message depends only on the
    // lock flags and m_originalNode.
    String info = this.getLockingInfoMessage(m_originalRef);
    if(info != null) {
      add(new JLabel(info), BorderLayout.SOUTH);
    }
  }
  
  /** Create a property sheet for the given node.
   * @param originalNode node to be modified
   * @param model model on which the modification is done
   * @param doc document the node belongs to
   * @param isClone boolean indicating if the transientrootnode is a clone of the real one or not.
   */
  public PropertySheet(Node originalNode, IBaseModel model, Document doc, boolean isClone) {
    try {
      m_cloneNode = isClone;
      m_document = doc;
      m_rootNode = (Element) originalNode;      
      // if this is a reference, we need to resolve it so the customizer code will still work.
      if(ToolsModelUtil.isReference ( (Element) originalNode) )
      {
        m_originalNode = model.resolveReference ( (Element) originalNode );
        m_originalRef = (Element) originalNode;
      } else {
        m_originalNode = (Element) originalNode;
      }
      // When isClone is false the sheet edits the caller's node in place, and updateData skips the
      // replace step.
      if ( m_cloneNode )
        m_rootNode = (Element) ( m_originalNode.cloneNode ( true ) );
      m_model = model;
    } catch (Exception e ) {
      // Display the error in the application and set flag that this thing is 
      // initialized so nothing else is done with it.
      ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication();
      toolkitApplication.displayError(toolkitApplication.getFrame(), e.getMessage(), false);
      m_isInitialized = true;
      return;
    }
    // This constructor never calls disablePropertySheet or adds a locking message, so the sheet
    // stays editable whatever the lock state is.
    findCostomizer();
  }
  
  /** Create a property sheet editing the given transient node.
   * @param originalNode node to be modified
   * @param model model on which the modification is done
   * @param newNode transient node holding the edited data
   */
  public PropertySheet(Node originalNode, IBaseModel model, Element newNode) {
    try {
      // if this is a reference, we need to resolve it so the customizer code will still work.
      if (ToolsModelUtil.isReference ( (Element) originalNode) ) {
        m_originalNode = model.resolveReference((Element) originalNode);
        m_originalRef = (Element) originalNode;
      } else 
        m_originalNode = (Element) originalNode;
        
      // The caller's transient node is edited directly and becomes the replacement in updateData,
      // because m_cloneNode keeps its default of true.
      m_rootNode = newNode;
      m_model = model;
      m_document = m_originalNode.getOwnerDocument();
    } catch (Exception e ) {
      // Display the error in the application and set flag that this thing is 
      // initialized so nothing else is done with it.
      ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication();
      toolkitApplication.displayError(toolkitApplication.getFrame(), e.getMessage(), false);
      m_isInitialized = true;
      return;
    }
    findCostomizer();
    disablePropertySheet();
    String info = this.getLockingInfoMessage(m_originalRef);
    if(info != null) {
      add(new JLabel(info), BorderLayout.SOUTH);
    }
  }  
  /**
   * This override keeps its own list instead of using the JComponent support, so events reach only
   * listeners registered through this method.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    m_listeners.addElement(listener);
  }
  public void insertUpdate(DocumentEvent ev) {
    m_updateRequired = true;
    notifyListeners(new PropertyChangeEvent(this, "stateChanged", "true", "true"));
  }
  
  /**
   * returns true if the PropertySheet is ready to alternte with an other
   * one.
   */
  public boolean isFinished() {
    // The sheet is finished only when the root model and every group model are finished. A sheet
    // that has a customizer reports the customizer's last "finished" event instead.
    if (m_customizer == null) {
      if (m_table != null) {
        if (!m_table.getModel().isFinished())
          return false;
        for (int i = 0; i < (m_groupModels.size()); i++) {
          if (!((PropertyTableModel) m_groupModels.elementAt(i)).isFinished())
            return false;
        }
        return true;
      } else
        return true;
    } else
      return m_customizerFinished;
  }

  public boolean isUpdateRequired() {
    return m_updateRequired;
  }
  /**
   * returns true only if there is a customizer linked to the node
   */
  public boolean isUsingCustomizer() {
    return m_isCustomizer;
  }

  protected void notifyListeners(PropertyChangeEvent ev) {
    for (int i = 0; i < m_listeners.size(); i++)
      ((PropertyChangeListener) m_listeners.elementAt(i)).propertyChange(ev);
  }
  protected boolean paintOnDemand() {
    return false;
  }
  public void propertyChange(PropertyChangeEvent ev) {
    // A "finished" event with a null new value would throw here.
    if (ev.getPropertyName() != null && ev.getPropertyName().equals("finished")) {
      if (ev.getNewValue().toString().equals("true"))
        m_customizerFinished = true;
      else
        m_customizerFinished = false;
      notifyListeners(new PropertyChangeEvent(this, "stateChanged", "true", "true"));
    }
    if (ev.getPropertyName() != null && ev.getPropertyName().equals("error")) {
      if (ev.getNewValue().toString().equals("true")) {
        // "error" events are counted so listeners hear only the change from no errors to one and
        // back to zero. Unbalanced "false" events can push the count below zero.
        m_error++;
        if (m_error == 1)
          notifyListeners(new PropertyChangeEvent(this, "stateChanged", "true", "true"));
      } else {
        m_error--;
        if (m_error == 0)
          notifyListeners(new PropertyChangeEvent(this, "stateChanged", "true", "true"));
      }
    }
    if (ev.getSource() instanceof PropertyEditor || ev.getSource() instanceof Customizer) {
      notifyListeners(new PropertyChangeEvent(this, "stateChanged", "true", "true"));
      // Editor events that come while the sheet is still being built do not mark it as needing an
      // update.
      if (m_isInitialized)
        m_updateRequired = true;
    }
    if ("lastDividerLocation".equals(ev.getPropertyName())) {
      for (int i = 0; i < m_listeners.size(); i++)
        if (m_listeners.elementAt(i) != this)
          ((PropertyChangeListener) m_listeners.elementAt(i)).propertyChange(ev);
    }
  }
  /**
   * register to editors contained in a property table model
   */
  public void registerTableModelEditors(PropertyTableModel tableModel) {
    Vector editors = tableModel.getPropertyEditors();
    for (int i = 0; i < (editors.size()); i++) {
      PropertyEditor e = (PropertyEditor) editors.elementAt(i);
      e.addPropertyChangeListener(this);
    }

  }
  /**
   * manage the JFC way of removing listeners
   */
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    m_listeners.removeElement(listener);
  }
  public void removeUpdate(DocumentEvent ev) {
    m_updateRequired = true;
    notifyListeners(new PropertyChangeEvent(this, "stateChanged", "true", "true"));
  }
  public void setUpdateRequired(boolean required) {
    m_updateRequired = required;
  }
  
  /** Write the edited data back into the model */
  public void updateData() {
    try {
      if (m_customizer == null) {
        m_table.getModel().updateData();
        Vector m_results = new Vector(5, 3);
        // Every group is updated before any error is raised, so one dialog lists the missing
        // mandatory values from all groups together.
        for (int i = 0; i < (m_groupModels.size()); i++) {
          try {
            ((PropertyTableModel) m_groupModels.elementAt(i)).updateData();
          } catch (MandatoryValueExcpetion e) {
            Vector values = e.getValues();
            for (int j = 0; j < values.size(); j++)
              m_results.addElement(values.elementAt(j));
          }
        }
        if (m_results.size() > 0)
          throw new MandatoryValueExcpetion(m_results);

        // Description fields exist only when the descriptions page was built under this same
        // condition, so the two checks must stay in step.
        if (m_model.isAttributeDeclared(m_rootNode.getNodeName(), "shortDescription"))
        {
          m_rootNode.setAttribute ( "shortDescription", 
            (m_shortDescription.getText() == null) ?
            "" : m_shortDescription.getText() );
          m_rootNode.setAttribute ( "longDescription", 
            (m_longDescription.getText() == null) ? 
            "" : m_longDescription.getText() );
        }
      } 
      
      // A deep clone of the working copy is inserted and becomes the new original, while the working
      // copy stays in use, so a second updateData call replaces the node that was just inserted.
      if (m_cloneNode) {
        if (m_customizer != null)
          ((Customizer) m_customizer).setObject(m_rootNode);
        // Identifiable elements are replaced through the reference they were opened with;
        // m_originalRef is set only when the constructor was given a reference.
        Element live = (Element) m_rootNode.cloneNode(true);
        if (m_model.isIdentifiableElement(m_originalNode))
          m_model.replace(m_originalRef, live);
        else
          m_model.replace(m_originalNode, live);
        m_originalNode = live;
      } 
      
      m_hasError = false;
      m_updateRequired = false;
    } catch (MandatoryValueExcpetion ex) {
      m_hasError = true;
      Frame appFrame = ToolkitApplication.getToolkitApplication().getFrame(); 
      MandatoryValueDialog dialog = new MandatoryValueDialog ( appFrame,
      Application.getApplication().getString("c3ml.dlg.ErrorTitle"), true, ex);
      dialog.show();
    } catch (ToolsModelException tme) {
      m_hasError = true;
      ToolkitApplication.getToolkitApplication().displayError(null, tme);
    } catch ( Exception e )
    {
      m_hasError = true;
      ToolkitApplication.getToolkitApplication().displayError(null, e);
    }
  }
  public static String getNodeAttributeValue(Element element) {
    // The "encoded" flag decides whether the value is stored in encoded form, and
    // setNodeAttributeValue must follow the same rule.
    if(element.getAttribute("encoded").equals("true")) return ToolsModelUtil.decodeAttribute(element.getAttribute("value"));
    else return element.getAttribute("value");
  }
  
  public Element getRootNode() { return m_originalNode;}
  /**
   * This fails with an exception when a customizer is used, because m_table is then null.
   */
  public int getRowCount() { return m_table.getModel().getRowCount();}
  public int getRowHeight() { return 15;}
  /**
   * Counts only the attribute-group tabs, not the root, separate or description pages.
   */
  public int getTabCount () { return m_groups.size();}
  public Element getTransientRootNode() { return m_rootNode;}
  public boolean hasError() { return m_hasError;}
	/**
	 * Tries each position from the end toward the front and keeps the first one the model accepts.
	 * For example, with three children it tries append, then before child 2, before 1 and before
	 * 0. If no position passes, the child is left out; with no children the child is appended if
	 * the model accepts it.
	 */
	private void insertAttributeGroup(Element parent, Element child) {
		NodeList nodes = parent.getChildNodes();
		if (nodes.getLength() == 0) {
			parent.appendChild(child);
			if (m_model.checkContent(parent)) return;
			parent.removeChild(child);
		}
		for (int i = nodes.getLength() - 1; i >= 0; i--) {
			// The first pass also tries appending after the last child, which is a position the
			// insertBefore calls never reach.
			if (i == nodes.getLength() - 1) {
				parent.appendChild(child);
				if (m_model.checkContent(parent)) return;
				parent.removeChild(child);
				parent.insertBefore(child, nodes.item(i));
				if (m_model.checkContent(parent)) return;
				parent.removeChild(child);
			} else {
				parent.insertBefore(child, nodes.item(i));
				if (m_model.checkContent(parent)) return;
				parent.removeChild(child);
			}
		}
	}
  public static void setNodeAttributeValue(Element element, String value) {
    if(element.getAttribute("encoded").equals("true")) element.setAttribute("value", ToolsModelUtil.encodeAttribute(value));
    else element.setAttribute("value", value);
  }
}
