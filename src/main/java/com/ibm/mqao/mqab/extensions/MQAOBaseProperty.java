/*
 * Abstract base for the property-editor panels that edit one DOM element, m_node. It supplies a
 * descriptions page whose two text fields write straight into m_node's attributes. Other helpers
 * read, create and rewrite labelled Attribute elements beneath m_node with optional encoding, and
 * rebuild, expand and join JTree paths from lists of node names. Change flows through
 * propertyChange: text edits and table editing raise events there, which forward the first changed
 * event to registered listeners and call the subclass's writeMetadata when a table cell edit ends.
 * Subclasses must set m_node, and m_metadata before new Attributes are made, before using these
 * helpers.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.DragDropHandler;
import com.ibm.ivm.tools.common.DragHelper;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.SQLMultilineTextEditor;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Base Property Editor
 * 
 */
public abstract class MQAOBaseProperty extends JPanel
  implements Customizer,
             PropertyChangeListener,
             MQAOBaseConstants,
             KeyListener,
             DocumentListener

{
  private final static String copyright = 
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected IBaseModel           m_model;
  /**
   * Element under edit: descriptions are stored as its plain attributes, and labelled values live
   * in Attribute elements beneath it. It must be set before createDescriptionsPage or any
   * attribute helper runs, since they dereference it.
   */
  protected Element              m_node;

  protected MapMappingsTableModel m_mappingsModel;

  protected JTabbedPane           m_inputTabPane;
  protected JTabbedPane           m_outputTabPane;

  protected JSplitPane           m_splitPane;
  protected SQLMultilineTextEditor  m_esqlField;

  /**
   * Created in the constructor but not applied to this panel, which is given a BorderLayout.
   */
  protected GridBagLayout   m_layout;

  protected boolean         m_initialized;
  protected boolean         m_splitInitialized;
  protected boolean         m_ignoreWriteMetadata;

  protected DragHelper      m_dragDropHelper;

  protected WellPositionedPopupMenu    m_popup;

  protected boolean         m_ctrDown;

  protected boolean         m_shtDown;

  protected int             m_referenceRow;

  protected Object            m_actionObject;

  /**
   * Only its owner document is used here, to create new Attribute elements in createAttribute.
   */
  protected Element          m_metadata;
  protected Document         m_document;
  protected TextFieldWithoutEnterKeymap  m_shortDescription;
  protected JTextArea        m_longDescription;

  protected JCheckBox        m_treatWarningsAsErrors;

  /**
   * Vector containing listeners to the bean container 
   */
  protected Vector           m_listeners;

  /**
   * If this flag is set then another propertyChangeEvent will not be sent out
   * This prevents the sending out of multiple changes
   */
  protected boolean          m_changed;

  protected boolean          m_initial;

	 /**
	  * Default constructor for the base property editor
	  */
	 public MQAOBaseProperty()
	 {
		/* call base constructor */
		super();

		m_model           = null;
		m_node            = null;
		m_mappingsModel   = null;

		m_inputTabPane    = null;
		m_outputTabPane   = null;

		m_splitPane       = null;
		m_esqlField       = null;
		// Initial capacity 5, growing by 3 elements when full.
		m_listeners       = new Vector( 5, 3 );
		m_changed         = false;
		m_initial         = false;

		m_initialized         = false;
		m_splitInitialized    = false;
		m_ctrDown             = false;
    m_shtDown             = false;
    m_ignoreWriteMetadata = false;

		m_referenceRow    = 0;
		m_actionObject    = null;
		m_metadata        = null;
		m_document        = null;
		m_shortDescription = null;
		m_longDescription = null;

		  m_treatWarningsAsErrors = null;

      m_layout = new GridBagLayout();
	  setLayout( new BorderLayout() );

	  /* Extract the base model for the tree and set up the drag helper.
	   */
      m_model = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel( "Development" );
      // Drag-and-drop handlers passed to registerDDHandler are registered on this helper.
      m_dragDropHelper = new DragHelper();
   }

   /**
   *  Registers a listener to be notified of changes made in this editor.
   */
   public void addPropertyChangeListener( PropertyChangeListener listener ) {
      // Vector allows duplicates, so a listener added twice is notified twice per event, and
      // removePropertyChangeListener removes only its first occurrence.
      m_listeners.addElement( listener );
   }

   public abstract void addTable( Object table[], boolean scroll );

   protected abstract void calculateLayout();

   public void changedUpdate(DocumentEvent event) {
   }

   protected abstract void computeMetadata();
   
  /**
   * Adds an Attribute element to the m_node
   * @param attributeLabel xmi.label of the new Attribute
   * @param value value of the new Attribute
   */
  protected void createAttribute( String attributeLabel, String value )
  {
    // The new element is made from m_metadata's owner document, so m_metadata must be non-null
    // and, under the DOM rules for insertBefore, belong to the same document as m_node.
    Element element = m_metadata.getOwnerDocument().createElement( "Attribute" );
    element.setAttribute( "xmi.label", attributeLabel );
    element.setAttribute( "value", value );
    // Inserting before the first child puts the new Attribute at the front; when m_node has no
    // children the reference node is null and the element is appended.
    m_node.insertBefore( element, m_node.getFirstChild() );
  }

   /**
   * Create Panel that displays Short Description and Long Description.
   * The description attribute is tagged onto the m_node. 
   */
   protected JPanel createDescriptionsPage() {
      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();

      JPanel page = new JPanel( layout );

      JLabel shortLabel = new JLabel( Application.getApplication().getString( "c3ml.prop.SHORT_DESCRIPTION" ) );

      JLabel longLabel  = new JLabel( Application.getApplication().getString( "c3ml.prop.LONG_DESCRIPTION" ) );

      // Preferred width is pinned at 300 pixels while height follows the default, so the field's
      // preferred width does not depend on its text.
      m_shortDescription = new TextFieldWithoutEnterKeymap( ) {
        public Dimension getPreferredSize( ) {
          Dimension size = super.getPreferredSize( );
          return new Dimension( 300, size.height );
        }
      };

      m_longDescription = new JTextArea( ) {
        public Dimension getPreferredSize( ) {
          Dimension size = super.getPreferredSize( );
          return new Dimension( 300, size.height );
        }
      };

      m_longDescription.setLineWrap(true);
      m_longDescription.setWrapStyleWord(true);
      m_longDescription.setBorder( new BevelBorder( BevelBorder.LOWERED ) );

      JScrollPane scroller   = new JScrollPane( m_longDescription );

      KeyStroke   keyStroke  = KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 );
      m_longDescription.getKeymap().addActionForKeyStroke( keyStroke, new DefaultEditorKit.InsertBreakAction() );

      // Both descriptions are shown through m_model.getTranslatedAttribute, while insertUpdate and
      // removeUpdate write the raw text back as plain attributes of m_node.
      if( m_node.getAttribute( "shortDescription" ) != null) {
        m_shortDescription.setText( m_model.getTranslatedAttribute( m_node, "shortDescription" ) );
      }

      if( m_node.getAttribute( "longDescription" ) != null) {
        m_longDescription.setText( m_model.getTranslatedAttribute( m_node, "longDescription" ) );
      }

      // Grid: row 0 holds the short label and field, row 1 the long label, row 2 the scrolled long
      // text spanning both columns; the short field and the scroller take extra width, and only
      // the scroller takes extra height.
      constraints.gridx     = 0;
      constraints.gridy     = 0;
      constraints.insets    = new Insets( 10, 10, 5, 5 );
      constraints.anchor    = GridBagConstraints.WEST;
      page.add( shortLabel );
      layout.setConstraints( shortLabel, constraints );

      constraints.weightx   = 1.0;
      constraints.gridx     = 1;
      constraints.fill      = GridBagConstraints.HORIZONTAL;
      constraints.insets    = new Insets( 10, 0, 5, 10 );
      page.add( m_shortDescription );
      layout.setConstraints( m_shortDescription, constraints );

      // Weight, fill and insets carry over in the shared constraints object, so they are reset
      // here before the long label row.
      constraints.weightx   = 0.0;
      constraints.gridx     = 0;
      constraints.gridy     = 1;
      constraints.fill      = GridBagConstraints.NONE;
      constraints.insets    = new Insets( 5, 10, 5, 10 );
      page.add( longLabel );
      layout.setConstraints( longLabel, constraints );

      constraints.weightx   = 1.0;
      constraints.weighty   = 1.0;
      constraints.gridwidth = 2;
      constraints.gridy     = 2;
      constraints.fill      = GridBagConstraints.BOTH;
      constraints.insets    = new Insets( 5, 10, 10, 10 );
      page.add( scroller );
      layout.setConstraints( scroller, constraints );

      // Listeners are attached only after the initial setText calls, so loading existing
      // descriptions neither writes them back nor raises a change event.
      m_shortDescription.getDocument().addDocumentListener( this );
      m_longDescription.getDocument().addDocumentListener( this );

      return( page );

   }

  /**
   * This method expands the appropriate JTree given a TreePath and
   * the JTree.
   * @param JTree tree to be expanded
   * @param TreePath path of the be expanded.
   */
  protected void expandTree( JTree tree, TreePath path ) {
    // Expands every proper prefix of the path, shortest first, leaving the last node collapsed:
    // for [root, a, b, c] it expands [root], [root, a] and [root, a, b]. A one-node path expands
    // nothing.
    Vector v = new Vector( 5, 3 );
    for ( int i = 0; i < path.getPath().length - 1; i++ ) {
      v.addElement( path.getPath()[i] );
      Object nodes[] = new Object[v.size()];
      v.copyInto( nodes );
      TreePath newpath = new TreePath(nodes);
      // A failure on one prefix is swallowed so the remaining, deeper prefixes are still tried.
      try {
        tree.expandPath( newpath );
      } catch ( Exception e ) {
      }
    }
  }

  protected TreePath findTreePath( JTree tree, FieldNode fieldNode ) {

    Vector          v    = new Vector( 5, 3 );
    // Read as a Vector of node names with the root name first; an empty vector makes elementAt(0)
    // throw.
    Vector          path = fieldNode.getPath();
    MapMessageTreeNode root = (MapMessageTreeNode)tree.getModel().getRoot();

    // Names are compared with each tree node's toString; a root mismatch yields null.
    if ( ( (String)path.elementAt(0)).equals( root.toString() ) ) {
      v.addElement( root );
      for ( int i = 1; i < path.size(); i++ ) {
        boolean found = false;
        String  name  =(String)path.elementAt(i);
        // root serves as the current node: the search walks its children, takes the first whose
        // name matches and descends into it only when more names follow. Example: names [Msg,
        // Header, Id] give root, then its Header child, then that child's Id child, returning a
        // three-node TreePath; if no Header child exists the method returns null.
        for ( int j = 0; j < root.getChildCount(); j++ ) {
          MapMessageTreeNode node = (MapMessageTreeNode)root.getChildAt(j);
          if (name.equals(node.toString())) {
            found = true;
            v.addElement( node );
            if ( i+1 < path.size() ) {
              root = node;
            }
            break;
          }
        }
        if ( !found ) return( null );
      }
      Object nodes[] = new Object[v.size()];
      v.copyInto( nodes );
      return( new TreePath( nodes ) );
    } else {
      return( null );
    }
  }

  /**
   * Same walk as the FieldNode overload, but over plain TreeNode objects and with the name list
   * passed in directly.
   */
  protected TreePath findTreePath( JTree tree, Vector path ) {

    Vector          v    = new Vector( 5, 3 );
    TreeNode root = (TreeNode)tree.getModel().getRoot();

    if ( ( (String)path.elementAt(0)).equals( root.toString() ) ) {
      v.addElement( root );
      for ( int i = 1; i < path.size(); i++ ) {
        boolean found = false;
        String  name  =(String)path.elementAt(i);
        for ( int j = 0; j < root.getChildCount(); j++ ) {
          TreeNode node   = root.getChildAt(j);
          if (name.equals(node.toString())) {
            found = true;
            v.addElement( node );
            if ( i+1 < path.size() ) {
              root = node;
            }
            break;
          }
        }
        if ( !found ) return( null );
      }
      Object nodes[] = new Object[v.size()];
      v.copyInto( nodes );
      return( new TreePath( nodes ) );
    } else {
      return( null );
    }
  }

  protected abstract Element getComputeMetadata();

  /**
   * Retrieve one of the Attributes from the m_node.
   * @params attributeLabel - label of Attribute to be retrieves.
   * @return Element - Attribute with the label 'attributeLabel'
   */
  protected Element getNodeAttribute( String attributeLabel )
  {
    // getElementsByTagName matches Attribute elements at any depth below m_node in document order,
    // so the first one carrying the label wins, nested ones included.
    NodeList kids = m_node.getElementsByTagName( "Attribute" );
      
    for( int i = 0; i < kids.getLength(); i++ ) {
      Element attribute = (Element)kids.item( i );
      if( attribute.getAttribute( "xmi.label" ).equals( attributeLabel ) ) {
        return( attribute );
      }
    }
    return( null );
  }

  /**
   * Retrieve the attribute (<Attribute> value from the m_node metadata,
   * decoded if it is marked as encoded. Return null if 
   * it can't find it.
   *
   * @param String attributeLabel
   * @return String attribute Value
   */
  protected String getNodeAttributeValue( String attributeLabel )
  {
    NodeList kids = m_node.getElementsByTagName( "Attribute" );
      
    for( int i = 0; i < kids.getLength(); i++ ) {
      Element attribute = (Element)kids.item( i );
      if( attribute.getAttribute( "xmi.label" ).equals( attributeLabel ) ) {
        // Only the exact string true triggers decoding; an absent encoded attribute reads as an
        // empty string under DOM, so the stored value is returned unchanged. setNodeAttributeValue
        // writes this flag and the encoded value together.
        if( attribute.getAttribute( "encoded" ).equals( "true" ) ) {
          return( ToolsModelUtil.decodeAttribute(attribute.getAttribute( "value" )) );
        } else {
          return( attribute.getAttribute( "value" ) );
        }
      }
    }
    return( null );
  }

  /**
   * Retrieve the XMI.extension metadata of that Attribute.
   * Return null if it can't find the Attribute.
   *
   * @param String attributeLabel
   */
  public NodeList getNodeMetadata( String attributeLabel )
  {
    NodeList kids;

    Element attribute = getNodeAttribute( attributeLabel );
    if( attribute == null ) return( null );

    // Returns an empty list, not null, when the Attribute exists but has no XMI.extension
    // descendants.
    kids = attribute.getElementsByTagName( "XMI.extension" );

    return( kids );
  }

  protected String getNodePath( TreePath path ) {
    // Joins each node's toString with dots and no trailing dot: [Msg, Header, Id] gives
    // Msg.Header.Id, and a one-node path gives just its name.
    Object nodes[] = path.getPath();
    String mappingPath = "";
    for ( int i = 0; i < nodes.length; i++ ) {
      mappingPath = mappingPath + nodes[i].toString();
      if ( (i+1) != nodes.length ) {
        mappingPath = mappingPath + ".";
      }
    }
    return( mappingPath );
  }

  public void greyOutButtons()
  {
  }


  public void insertUpdate(DocumentEvent e) {
    // The full current text of whichever description changed is copied into m_node, then a changed
    // event goes through propertyChange, so only the first edit reaches listeners.
    if ( e.getDocument() == m_shortDescription.getDocument() ) {
        m_node.setAttribute( "shortDescription", m_shortDescription.getText() );
    } else if ( e.getDocument() == m_longDescription.getDocument() ) {
        m_node.setAttribute( "longDescription", m_longDescription.getText() );
    }
    propertyChange( new PropertyChangeEvent( this, "changed", "true", "false" ) );
  }

   /**
   * By default, the customizer does not support type checking.
   * @return <B>true</B> if type checking is supported, otherwise <B>false</B>
   */
  public boolean isTypeCheckingEnabled ()
  {
    return false;
  }

  public abstract void keyPressed( KeyEvent e );

  public abstract void keyReleased ( KeyEvent e );

  public void keyTyped ( KeyEvent e )
  {
  }

  protected void notifyListeners( PropertyChangeEvent evt ) {
    // Listeners are called synchronously, in registration order, on the caller's thread.
    for( int i = 0; i < m_listeners.size(); i++ ) {
      ((PropertyChangeListener)m_listeners.elementAt( i )).propertyChange( evt );
    }
  }

	protected abstract void populateData();

   public void propertyChange( PropertyChangeEvent evt ) {
      // m_changed latches: the first changed event is forwarded and later ones are dropped until
      // m_changed is set back to false.
      if( evt.getPropertyName().equals( "changed" ) && m_changed == false ) {
         m_changed = true;
         notifyListeners( evt );
      }

      // JTable fires tableCellEditor with the previous editor as the old value when editing stops
      // or moves to another cell, so a non-null old value means a cell edit just ended and the
      // metadata is written out.
      if( evt.getPropertyName().equals( "tableCellEditor" ) && evt.getOldValue() != null ) {
        writeMetadata();
      }
   }

  public void registerDDHandler( DragDropHandler handler ) {
    m_dragDropHelper.registerDragDropHandler( handler );
  }

   public void removePropertyChangeListener( PropertyChangeListener listener ) {
      m_listeners.removeElement( listener );
   }

   public void removeUpdate(DocumentEvent e) {
    // Mirrors insertUpdate, so deletions are stored and reported the same way as insertions.
    if ( e.getDocument() == m_shortDescription.getDocument() ) {
        m_node.setAttribute( "shortDescription", m_shortDescription.getText() );
    } else if ( e.getDocument() == m_longDescription.getDocument() ) {
        m_node.setAttribute( "longDescription", m_longDescription.getText() );
    }
    propertyChange( new PropertyChangeEvent( this, "changed", "true", "false" ) );
  }

   /**
   * Whether a valid data source outside of the warehouse is required
   * for a fact input. Not required by default.
   * @return <B>true</B> if a valid data source outside of the warehouse is
   * required for a fact input, otherwise <B>false</B>
   */
  public boolean requireWhereClause ()
  {
    return false;
  }

	   abstract protected void setComputeMetadata(Element element);

	public void setIgnoreWriteMetadata(boolean set)
	{
		m_ignoreWriteMetadata = set;
	}

	public void setInputMessageMax( int maxMessages )
	{

	}

	/**
	 * Set the Attribute (<Attribute> value into the m_node metadata
	 *
	 * @param attributeLabel xmi.label
	 * @param attributeValue value to store
	 * @param encoding type of the value
	 * @param encode whether the value is stored encoded.
	 */
	protected void setNodeAttributeValue(  String attributeLabel,
											String attributeValue,
											String encoding,
											boolean encode)
	{
		// createAttribute does not return the element, so a missing Attribute is created with a
		// placeholder value of a single space and then looked up again; the placeholder is
		// overwritten below.
		Element attribute = getNodeAttribute( attributeLabel );

		if( attribute == null )
		{
			createAttribute( attributeLabel, " " );
			attribute = getNodeAttribute( attributeLabel );
		}

		// The encoding argument goes into the type attribute; the encoded flag and the value are
		// always written together so getNodeAttributeValue can reverse them.
		attribute.setAttribute( "type", encoding );

		if(encode)
		{
			attribute.setAttribute( "encoded",  "true" );
			attribute.setAttribute( "value", ToolsModelUtil.encodeAttribute( attributeValue ) );
		}
		else
		{
			  attribute.setAttribute( "encoded",  "false" );
			  attribute.setAttribute( "value", attributeValue );
		}
	}

	public abstract void setObject( Object obj );

	/**
	 * Output messages maximum; nothing to do by default.
	 * @param maxMessages maximum number of output messages
	 */
	public void setOutputMessageMax( int maxMessages )
	{
	}

	public void setTextFieldComplete()
	{
		// Committing a text field writes all metadata through the subclass's writeMetadata.
		writeMetadata();
	}

	public boolean showWarehouseUI( ) {
		return( false );
	}

	public abstract void writeMetadata();

}
