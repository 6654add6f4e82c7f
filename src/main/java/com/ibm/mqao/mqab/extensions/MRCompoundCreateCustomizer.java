/*
 * Builds a Swing panel where the user puts together an ordered list of fields for the compound or
 * simple type held in m_element. The combo boxes are filled from that element's reference lists:
 * existing elements, compound and simple types, and lengths. Each choice or keystroke reruns
 * completeElement, which decides which boxes are live and whether the Add button is enabled.
 * createAddFieldActionPerformed turns the current input into a Vector row in m_listModel and uses
 * vectorContains to turn away duplicates. The list selection then drives the delete and move
 * buttons, and callers read the result through getList and isMsgRequired. The panel is the
 * listener for all of its own controls, so actionPerformed, itemStateChanged, keyReleased and
 * valueChanged tell events apart by their source.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IObjectComparer;
import com.ibm.ivm.tools.common.ObjectSorter;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.augmentors.MRAugmentorUtil;
import com.ibm.mqao.mqab.messages.MRConstants;
import com.ibm.mqao.mqab.messages.MRElementElementComparer;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.mqao.mqab.model.MRMResourceProperties;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.Collator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Element;

/**
 * Components and layout for Customizer dialog for MR Compound and 
 * Simple types.
 */
public class MRCompoundCreateCustomizer
    extends javax.swing.JPanel
    implements java.beans.Customizer, MRConstants, ItemListener, ActionListener, 
               ListSelectionListener, KeyListener, IObjectComparer
{
    private static final String copyright =
        "Licensed Material - Property of Example Corp \n"+ 
        "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    //------------------------------------------------------------------------
    // Implementation
    //------------------------------------------------------------------------
    protected Vector m_listeners = new Vector(5, 3);
    protected Component m_customizer = null;
    /**
     * The DOM element being customized; every reference list is read from it, and its tag name
     * decides whether the create-message check box is built.
     */
    protected Element m_element = null;

    //New components
    protected ElementVector m_fieldsList = null;
    /**
     * Compound and simple type references, sorted by title; this same vector is the type combo
     * box's data, so its items are Element objects rather than strings, which is how getType and
     * itemStateChanged read them.
     */
    protected ElementVector m_typesList = null;
    protected JLabel m_createAppendLabel;
    protected JLabel m_fieldLabel;
    protected JLabel m_typeLabel;
    protected TextFieldWithoutEnterKeymap m_inputTextField;
    protected JComboBox m_typeComboBox;
    protected MRComboBoxRenderer m_typeRenderer;
    protected JComboBox m_fieldsComboBox;
    protected JComboBox m_lengthComboBox;
    protected MRComboBoxRenderer m_fieldsRenderer;
    protected JScrollPane m_listScrollPane;
    /**
     * Rows of the new-field list, each a Vector: either a single Element for an existing element
     * reference, or strings for field name and type, followed for STRING types by two length
     * strings.
     */
    protected DefaultListModel m_listModel;
    protected JList m_newFieldsList;
    protected JScrollPane m_newListScrollPane;
    protected JButton m_createFieldButton;
    protected JButton m_appendFieldButton;
    protected JButton m_deleteFieldButton;
    protected JButton m_moveUpButton;
    protected JButton m_moveDownButton;
    protected JCheckBox m_msgCheckBox;
    boolean m_fieldSelected = false;
    /**
     * MRLength references, sorted by title; createAddFieldActionPerformed looks up the chosen
     * length title here to find its referenced definition.
     */
    protected ElementVector m_lengthList = null;
    protected javax.swing.JLabel m_lengthLabel;
    /**
     * Localized label used as the "no length" entry in the length combo; a chosen length equal to
     * it adds nothing to the row.
     */
    protected String m_undefinedStr = 
        Application.getApplication().getString("Messages.Undefined_Label");

    //Layout components
    protected Collator m_collator;    
    /**
     * One constraints object shared by every addToCell call; anchor, fill and insets set before a
     * call stay in force until changed, so the order of assignments in buildContent decides each
     * cell's alignment.
     */
    protected java.awt.GridBagLayout m_Layout;
    protected java.awt.GridBagConstraints m_Constraints;
    /**
     * The "Development" model, used to resolve length references and to fetch the document
     * properties that supply element identifiers.
     */
    protected IBaseModel m_model;
    
    /**
     * Builds no components; only the fields with initializers are set, so the event and getter
     * methods depend on the other constructor having run.
     */
    public MRCompoundCreateCustomizer()
    {
    } 
    
    /**
     * Sets up the layout and shared data, then builds every control; buildContent must run last
     * because the combo builders read m_element and m_model.
     */
    public MRCompoundCreateCustomizer( final Element d )
    {
        super();

        m_element = d;
        m_Layout = new java.awt.GridBagLayout();
        m_Constraints = new java.awt.GridBagConstraints();
        
        setLayout( m_Layout );
        // These defaults are reapplied at the top of buildContent, which mutates them cell by cell
        // afterwards.
        m_Constraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        m_Constraints.fill = java.awt.GridBagConstraints.BOTH;

        // Initialize the local shared data.
        m_collator = Collator.getInstance(  );
        // Fetched before buildContent because getFieldsComboBox reads document properties and
        // getTypeComboBox hands the model to the renderer.
        m_model = (IBaseModel)((ApplicationModel)
                               Application.getApplication().getDefaultModel()).
                                   getModel("Development");                
                                   
        // The insets are never changed afterwards, so every cell gets the same 2/10/10/2 padding.
        m_Constraints.insets = new java.awt.Insets( 2, 10, 10, 2 );
        buildContent(  );
        // A throwaway label supplies the default font's family and style, and the panel's own font
        // is then set to the same face at 14 points.
        JLabel tempLabel = new JLabel("test");
        java.awt.Font tempFont = tempLabel.getFont();
        int fSize = 14;
        Font newFont = new Font(tempFont.getName(), tempFont.getStyle(), fSize);
        this.setFont(newFont);            
    }


    /**
     * Routes button and combo actions by source identity; the type combo is absent because it
     * reports through itemStateChanged. Any exception from a handler ends here and is shown with
     * displayError instead of propagating.
     */
    public void actionPerformed( ActionEvent ae )
    {
            ToolkitApplication app = ToolkitApplication.getToolkitApplication(  );
            try  {
                
                if( ae.getSource(  ) == m_createFieldButton )
                {                                        
                    createAddFieldActionPerformed(  );                
                }
                else if( ae.getSource(  ) == m_fieldsComboBox )
                {
                    chooseFieldActionPerformed(  );
                }
                else if ( ae.getSource() == m_lengthComboBox)
                {
                    chooseLengthActionPerformed();
                }
                else if( ae.getSource(  ) == m_deleteFieldButton )
                {
                    deleteFieldActionPerformed( );
                }
                else if( ae.getSource(  ) == m_moveUpButton )
                {
                    moveUpActionPerformed( );
                }
                else if( ae.getSource(  ) == m_moveDownButton )
                {
                    moveDownActionPerformed( );
                }
            }
            catch( ToolsModelException ex )   {
    
                app.displayError( null, ex );
            }
            catch( Exception ex)
            {
                app.displayError( null, ex);
            }    
  }


    /**
     * Listeners are appended in registration order to m_listeners; registering the same listener
     * twice stores it twice.
     */
    public void addPropertyChangeListener( final java.beans.PropertyChangeListener l )
    {
        m_listeners.addElement( l );
    }

    
    /**
     * Writes grid position, span and weights into the shared constraints and keeps the caller's
     * anchor, fill and insets; GridBagLayout.setConstraints keeps its own copy, so later changes
     * to m_Constraints do not move components already added.
     */
    protected void addToCell( Component c, int x, int y, int width, int height,
                              int weightx, int weighty )
    {
        m_Constraints.gridx = x;
        m_Constraints.gridy = y;
        m_Constraints.gridwidth = width;
        m_Constraints.gridheight = height;
        m_Constraints.weightx = weightx;
        m_Constraints.weighty = weighty;
        m_Layout.setConstraints( c, m_Constraints );
        add( c );
    }


    /**
     * Lays out the grid: row 0 holds the info label across 3 columns; row 1 holds field label and
     * combo, type label and combo, length label and combo, and Add in columns 0 to 6; row 2 holds
     * the list across 7 columns; row 4 holds up, down and delete; row 5 holds the optional check
     * box.
     */
    protected void buildContent(  )
    {
        ToolkitApplication.getToolkitApplication();
        int x = 0;
        int y = 0;

        m_Constraints.anchor = GridBagConstraints.NORTHWEST;
        m_Constraints.fill = GridBagConstraints.BOTH;

        String label = Application.getApplication().getString( "Messages.Create_Info" );
        m_createAppendLabel = new JLabel( label );
        // Weights of 0 here and in most cells mean only the list cell, with weighty 1, takes extra
        // vertical space.
        addToCell( m_createAppendLabel, x, y, 3, 1, 0, 0 );
        y += 1;

        m_Constraints.anchor = GridBagConstraints.WEST;
        m_Constraints.fill = GridBagConstraints.NONE;

        label = Application.getApplication().getString( "Messages.Field" );
        m_fieldLabel = new JLabel( label );
        addToCell( m_fieldLabel, x, y, 1, 1, 0, 0 );
        x += 1;
        m_Constraints.fill = GridBagConstraints.HORIZONTAL;
        // getFieldsComboBox assigns m_fieldsComboBox as it builds it, so the listener can only be
        // attached after this call; the same holds for the type and length combos below.
        addToCell( getFieldsComboBox(), x, y, 1, 1, 0, 0 );
        m_fieldsComboBox.addActionListener( this );
        x += 1;
        
        m_Constraints.fill = GridBagConstraints.NONE;
        label = Application.getApplication().getString( "Messages.Type" );
        m_typeLabel = new JLabel( label );
        addToCell( m_typeLabel, x, y, 1, 1, 0, 0 );
        x += 1;
        m_Constraints.fill = GridBagConstraints.HORIZONTAL;
        addToCell( getTypeComboBox(), x, y, 1, 1, 0, 0 );
        m_typeComboBox.addItemListener( this );
        x += 1;

        m_Constraints.fill = GridBagConstraints.NONE;
        label = Application.getApplication().getString( "Messages.Length" );
        m_lengthLabel = new JLabel( label );
        addToCell( m_lengthLabel, x, y, 1, 1, 0, 0 );
        x += 1;
        m_Constraints.fill = GridBagConstraints.HORIZONTAL;
        addToCell( getLengthComboBox(), x, y, 1, 1, 0, 0 );
        // The length box starts disabled and read-only; completeElement opens it only once a
        // STRING type is chosen.
        m_lengthComboBox.setEditable( false );
        m_lengthComboBox.setEnabled(false);    
        m_lengthComboBox.addActionListener( this );    
        x += 1;

        m_Constraints.fill = GridBagConstraints.NONE;
        m_Constraints.anchor = GridBagConstraints.EAST;
        label = Application.getApplication().getString( "Messages.Add_Field" );
        m_createFieldButton = new JButton( label);
        // Add stays disabled until completeElement accepts the current input.
        m_createFieldButton.setEnabled( false );
        addToCell( m_createFieldButton, x, y, 1, 1, 0, 0 );
        m_createFieldButton.addActionListener( this );
        y += 1;

        x = 0;
        m_Constraints.fill = GridBagConstraints.BOTH;
        
        // The list spans all seven columns and is the only cell with weighty 1, so it grows when
        // the dialog is resized.
        addToCell( getNewListScrollPane(), x, y, 7, 1, 0, 1 );
        // Skips a row index, so the buttons land in row 4.
        y += 2;

        m_Constraints.anchor = GridBagConstraints.WEST;
        m_Constraints.fill = GridBagConstraints.NONE;
        m_moveUpButton = new JButton();
        // ImageIcon with a plain file name loads the image from a path relative to the working
        // directory.
        m_moveUpButton.setIcon(new ImageIcon("images/UpArrow.gif"));
        m_moveUpButton.setEnabled( false );
        addToCell( m_moveUpButton, x, y, 1, 1, 0, 0 );
        m_moveUpButton.addActionListener( this );
        x += 1;   
        
        m_Constraints.anchor = GridBagConstraints.WEST;
        m_moveDownButton = new JButton();
        m_moveDownButton.setIcon(new ImageIcon("images/DownArrow.gif"));
        m_moveDownButton.setEnabled( false );
        addToCell( m_moveDownButton, x, y, 1, 1, 0, 0 );
        m_moveDownButton.addActionListener( this );
        // Jumping five columns puts Delete in column 6, under Add, and the EAST anchor
        // right-aligns it there.
        x += 5;   
        
        m_Constraints.anchor = GridBagConstraints.EAST;
        label = Application.getApplication().getString( "Messages.Delete_Field" );
        m_deleteFieldButton = new JButton( label);
        m_deleteFieldButton.setEnabled( false );
        addToCell( m_deleteFieldButton, x, y, 1, 1, 0, 0 );
        m_deleteFieldButton.addActionListener( this );
        y += 1;

        x = 0;
        //The 'create message' check box is only for a compound type
        if(m_element.getTagName().equals("MRCompound"))
        {
            label = Application.getApplication().getString( "Messages.Create_Message" );
            m_msgCheckBox = new JCheckBox( label );
            m_Constraints.anchor = GridBagConstraints.SOUTHWEST;
            addToCell( m_msgCheckBox, x, y, 2, 1, 0, 0 );
        }                
    }
    
    //This checks if a comboBox is getting bigger than the screen and resizes if necessary
    private void checkComboBoxSize( JComboBox box )
    {
        // Caps a combo box's preferred width at a quarter of the screen width. On a 1280-pixel
        // screen, a box preferring 400 pixels becomes 320 wide with its height unchanged, and a
        // box preferring 200 is left alone.
        Toolkit tk = Toolkit.getDefaultToolkit(  );
        Dimension size = tk.getScreenSize(  );
        if ( size.width / 4 <= box.getPreferredSize(  ).width )
        {
          box.setPreferredSize( new Dimension( ( size.width / 4 ), box.getPreferredSize(  ).height ) );
        }        
    }


    /**
     * Called when the field combo fires an action; it reruns completeElement and, when the input
     * is acceptable, enables Add and makes it the root pane's default button so Enter adds the
     * field.
     */
    protected void chooseFieldActionPerformed(  )
    {
        try {

            m_fieldsComboBox.hidePopup(  );
            if( completeElement( ) )
            {
                m_createFieldButton.setEnabled( true );
                getRootPane(  ).setDefaultButton( m_createFieldButton );
            }
            else
            {
                m_createFieldButton.setEnabled( false );
            }            
        }
        catch( ToolsModelException e )  {
            throw e;
        }       
    }
    
   /**
    * Same accept-or-disable step as chooseFieldActionPerformed, triggered by the length combo.
    */
   protected void chooseLengthActionPerformed(  )
    {
        m_lengthComboBox.hidePopup(  );
        m_lengthComboBox.getSelectedItem(  );
        m_lengthComboBox.getSelectedIndex(  );
        if( completeElement( ) )
        {
            m_createFieldButton.setEnabled( true );
            getRootPane(  ).setDefaultButton( m_createFieldButton );
        }
        else
        {
            m_createFieldButton.setEnabled( false );
        }
    }


  /**
   * compare(Object, Object)  [from IObjectComparer]
   *
   * For strings.
   */
    public int compare( Object obj1, Object obj2 )
    {
        String str1;
        String str2;

        str1 = null;
        str2 = null;

        try  {

            // A non-String argument makes the cast throw, and the comparison answers -1.
            str1 = (String)obj1;
            str2 = (String)obj2;
        }
        catch( java.lang.ClassCastException ex )  {

            return -1;
        }

        // Used by sortList(String[]) through ObjectSorter; two strings are ordered by the
        // default-locale Collator taken in the constructor, and a null on either side gives -1.
        if( str1 != null && str2 != null )  {

            return m_collator.compare( str1, str2 );
        }
        return -1;
    }

    /*
        Complete element checks if a valid combination for a field has been selected
        or if new values for a field have been entered.
    */
   
    protected boolean completeElement( )
    {
        // Decides whether Add may be enabled and switches the type and length boxes as a side
        // effect. Each call depends on the current editor text, the combo selection and getType,
        // which reads "" whenever the type box is disabled.
        boolean createFieldOK = false;
        //check created field
        String crtField = (String)m_fieldsComboBox.getEditor(  ).getItem(  );  
        
        //This allows the selected entry to be defaulted to the text
        //edit line if not edited      
        if(m_fieldsComboBox.getSelectedIndex() != -1 && getField().equals(crtField))
        {
           // The user picked an existing element and left its text unedited, so the element is
           // reused as it is; type and length do not apply and are locked.
           m_typeComboBox.setEnabled(false);       
           m_lengthComboBox.setEnabled(false);
           m_lengthComboBox.setEditable(false);
           // Accepted because the chosen existing element is complete by itself.
           createFieldOK = true;        
        }
        else
        { 
            //field name or type still missing
            if(crtField.equals("") || getType().equals(""))
            {
                // Reached with a STRING type only when the field name is still empty; the length
                // box opens early, but the input is not yet accepted.
                if(getType().equals("STRING"))
                {
                    m_lengthComboBox.setEnabled(true);  
                    m_lengthComboBox.setEditable(true); 
                }
                else
                {
                    // Reopens the type box. For example, after an existing field was picked and
                    // the type box was locked, editing the field text gives getType() of "", so
                    // this branch unlocks the type box for a new field.
                    m_typeComboBox.setEnabled(true);          
                    m_lengthComboBox.setEnabled(false);  
                    m_lengthComboBox.setEditable(false); 
                    m_lengthComboBox.getSelectedIndex(  );
                    m_lengthComboBox.getSelectedItem();  
                }
            }
            else
            {   
                //edit for new type combination   
                if(getType().equals("STRING"))
                {
                   // Name and STRING type both present: the length becomes enterable, and the row
                   // is accepted even with no length chosen.
                   m_lengthComboBox.setEnabled(true);  
                   m_lengthComboBox.setEditable(true);
                   createFieldOK = true; 
                }
                else
                {
                  // A non-STRING type carries no length, so the length box is locked; getLength
                  // then returns null and no length enters the row.
                  m_lengthComboBox.setEnabled(false);  
                  m_lengthComboBox.setEditable(false); 
                  createFieldOK = true;   
                }                 
            }             
        }  
         return createFieldOK;
    }
    
    /**
     * Adds one row to m_listModel from the current inputs, then clears them. The field combo's
     * index chooses the path: -1 means a newly typed field built from strings, and any other index
     * means an existing element from m_fieldsList.
     */
    protected void createAddFieldActionPerformed(  )
    {
        try  {
            int ix = m_fieldsComboBox.getSelectedIndex( );
            Vector item = new Vector( );

            if ( ix == -1)
            {
                String field = getField( );
                String type = getType( );
                String length = getLength(  );
                String fieldT;
                
                // A new field needs both a name and a type; otherwise nothing is added and the
                // inputs stay as they are.
                if ( field != null && !field.equals("") && type != null && !type.equals(""))
                {
                    item.addElement( field );
                    item.addElement( type );
                    if ( type.equals("STRING") && length != null && !length.equals("") )
                    {
                        // Looks for a defined length whose title matches the chosen text; null
                        // means the text is a typed value or the undefined label.
                        Element tmp = MRAugmentorUtil.getLengthFromRefList( m_lengthList, length );
                        if ( tmp == null )
                
                        {
                            // A typed positive whole number is stored twice and also added to the
                            // length combo so it can be picked again. For example, typing 20 for
                            // field NAME of type STRING gives the row [NAME, STRING, 20, 20].
                            if( ( m_lengthComboBox.getSelectedIndex(  ) == -1 ) &&
                                MRPluginUtil.isValidPosWholeNumber( length ) )
                            {
                                item.addElement( length );
                                item.addElement( length );                    
                                m_lengthComboBox.addItem( length );
                            }
                            else if ( m_lengthComboBox.getSelectedIndex(  ) == -1)
                            {
                              // Typed text that is not a positive whole number aborts the add
                              // without clearing the inputs, so the user can correct it.
                              return;
                            }
                            else if( ! length.equals( m_undefinedStr ) )
                            {
                                item.addElement( length );
                                item.addElement( length );                    
                            }
                        }
                        else 
                        {
                        
                            // For a defined length, the row keeps its title and the value
                            // attribute of the first MRLength_maxLength child of the resolved
                            // reference.
                            fieldT = ((Element)m_model.resolveReference
                                                       (tmp).
                                                       getElementsByTagName("MRLength_maxLength").
                                                       item(0)).getAttribute("value");
                            item.addElement( length );
                            item.addElement( fieldT );
                        }
                    }
                    if ( m_listModel == null )
                    {
                        m_listModel = new DefaultListModel(  );
                    }
                    else
                    {
                        // A row already in the list makes the method return early, leaving the
                        // inputs filled and Add enabled.
                        if(  vectorContains(item)) return;
                    }
                        
                    m_listModel.addElement(item);
                }
            }
            else
            {
                // Combo position ix maps straight onto m_fieldsList because getFieldsComboBox
                // builds its entries from that list after sorting it.
                Element item1 = (Element)m_fieldsList.elementAt( ix );
                
                // Only MRElementRef entries are added; the row holds the Element itself, so
                // vectorContains compares it by identity.
                if( item1 != null && item1.getTagName( ).equals( "MRElementRef" ) )
                {
                    String field = item1.getAttribute("title");
                    
                    item.addElement( item1 );
                    if ( vectorContains(item)) 
                        return;
                    m_listModel.addElement(item);
                }
                
            }
            // Clears all three inputs after a successful add so the next field starts blank, and
            // disables Add until completeElement approves new input.
            m_createFieldButton.setEnabled( false );
            m_fieldsComboBox.setSelectedIndex( -1 ); 
            m_typeComboBox.setSelectedIndex( -1 );
            m_lengthComboBox.setSelectedIndex( -1 ); 
            
        }
        catch( ToolsModelException e )  {
            throw e;
        }        
    }


    /**
     * Removes the selected row and keeps a selection: the same index stays selected, or the
     * previous one if the last row was removed. With 3 rows, deleting index 2 leaves 2 rows with
     * index 1 selected.
     */
    protected void deleteFieldActionPerformed(  )
    {
        try {

            if( ( m_listModel != null ) && !m_listModel.isEmpty(  ))
            {
                int listCount;
                int ix = m_newFieldsList.getSelectedIndex( );

                // Delete is enabled only while valueChanged sees a selected row, so ix is normally
                // a valid index here.
                m_listModel.remove( ix );
                listCount = m_listModel.getSize(  );
                if( listCount == 0 )
                {                    
                    m_deleteFieldButton.setEnabled( false );
                }
                else
                {
                    if( ix == listCount)
                        ix--;
                    m_newFieldsList.setSelectedIndex( ix );
                }
            }
        }
        catch( ToolsModelException e )  {
            throw e;
        }
    }


    /**
     * Returns the field combo's selected item, or "" when nothing is selected; with an editable
     * combo the selected item can be committed typed text instead of a list entry.
     */
    private String getField(  )
    {
        String ret = "";
        
        m_fieldsComboBox.getSelectedIndex( );
        if(m_fieldsComboBox != null)
        {
            if(  ( ret = (String)m_fieldsComboBox.getSelectedItem(  ) )
                == null  )
            {
                ret = "";
            }
        }
        return ret;
    }


    /**
     * Fills the field combo with display strings made from each element's title and its identifier
     * from the model's document properties. Entry i corresponds to m_fieldsList element i, an
     * order createAddFieldActionPerformed relies on. The box starts with no selection and is
     * editable, and its editor reports keystrokes to keyReleased.
     */
    private JComboBox getFieldsComboBox(  )
    {
        m_fieldsList = MRPluginUtil.getRefList( "MRElement", m_element );
        sortList( m_fieldsList );
        String[] fields = new String[ m_fieldsList.getLength(  ) ];
        for( int i = 0; i < m_fieldsList.getLength(  ); i++ ){
            Element f = m_fieldsList.item( i );
            fields[ i ] = MRModelUtil.getTitleWithIdentifier
                ( f.getAttribute( "title" ),
                  (
                   ( MRMResourceProperties )m_model.getDocumentProperties( f )
                  ).getIdentifier(  )
                );
        }

        m_fieldsComboBox = new JComboBox( fields );
        m_fieldsComboBox.setSelectedIndex( -1 );
        m_fieldsComboBox.setEditable( true );
        m_fieldsComboBox.setEnabled( true );
        m_fieldsComboBox.getEditor(  ).getEditorComponent(  ).addKeyListener( this );
        
        checkComboBoxSize( m_fieldsComboBox );
        return m_fieldsComboBox;
    }
    
     public ElementVector getFieldsList( )
     {
         return m_fieldsList;
     }
     
    /**
     * Returns the selected length only while the length box is enabled, so a non-STRING type
     * always yields null; an enabled box with no selection also yields null.
     */
    private String getLength(  )
    {
        String ret = null;
                
        if( m_lengthComboBox != null && m_lengthComboBox.isEnabled( ))
        {
          
            if(  ( ret = (String)m_lengthComboBox.getSelectedItem(  ) )
                == null  )
            {
                ret = null;                
            }
        }
        return ret;
    }
    
    
    /**
     * Fills the length combo with the undefined label followed by the title of every MRLength
     * reference, then sorts that whole array with compare, so the undefined label ends up wherever
     * collation places it. It is enabled here, but buildContent disables it right after building
     * it.
     */
    private JComboBox getLengthComboBox(  )
    {           
        m_lengthList = MRPluginUtil.getRefList( "MRLength", m_element );
        sortList( m_lengthList );
        // One extra slot holds the undefined label at index 0 before sorting.
        String[] lengths = new String[ m_lengthList.getLength(  ) + 1];
        lengths[ 0 ] = Application.getApplication(  ).
            getString( "Messages.Undefined_Label" );        
        for( int i = 0; i < m_lengthList.getLength(  ); i++ ){
            Element f = m_lengthList.item( i );
            lengths[ i +1 ] = f.getAttribute( "title" );
        }
        sortList(lengths);
        m_lengthComboBox = new JComboBox( lengths );
        m_lengthComboBox.setSelectedIndex( -1 );
        m_lengthComboBox.setEnabled( true );        
        // Typing in the editor reaches keyReleased, which copies the text into the selection.
        m_lengthComboBox.getEditor(  ).getEditorComponent(  ).addKeyListener( this );
        checkComboBoxSize( m_lengthComboBox );
        return m_lengthComboBox;
    }

    /**
     * Copies the rows into a new Vector in display order, which is the order set by the move
     * buttons; the row vectors themselves are shared, not copied, and the result is null when
     * there is no list model.
     */
    public Vector getList(  )
    {
        Vector l = new Vector( );
        if( m_listModel != null )
        {
            Object[ ] elementList = m_listModel.toArray(  );
            for( int i =0; i < elementList.length ; i++ )
            {
                l.addElement( m_listModel.elementAt( i ) );    
            } 
            return l;
        }
        return null;
    }

    /**
     * Builds the list and its model once; later calls return the same scroll pane, and because
     * m_listModel is created here, rows can be added from the start.
     */
    private JScrollPane getNewListScrollPane( ) 
    {

        if( m_newFieldsList == null ) {
  
            m_listModel = new DefaultListModel(  );
            m_newFieldsList =  new JList( m_listModel );
            // Single selection means delete and move always act on exactly one row.
            m_newFieldsList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
            m_newFieldsList.addListSelectionListener(this);
            m_newFieldsList.setCellRenderer( new com.ibm.mqao.mqab.extensions.MRListRenderer(m_listModel) );
            m_newListScrollPane = new JScrollPane( m_newFieldsList );
            // Fixes the preferred size at the value computed now, so it does not grow as rows are
            // added.
            Dimension d = m_newListScrollPane.getPreferredSize();
            
            m_newListScrollPane.setPreferredSize( d );
        }
        return m_newListScrollPane;
    }   

    /**
     * Returns the title of the selected type Element; "" when nothing is selected or when the type
     * box is disabled, which is how completeElement tells a reused existing field apart.
     */
    public String getType(  )
    {
        String ret = "";
    
       if(m_typeComboBox != null && m_typeComboBox.isEnabled( ))
        {  
            Element item = (Element)m_typeComboBox.getSelectedItem( ) ;
            if(item != null)
            {
                ret = (item.getAttribute( "title" ) );             
            }
        } 
        return ret;
    }
    
    
    /**
     * Merges compound and simple type references into one list sorted by title and uses it as the
     * type combo's data. The box is not editable, so only existing types can be chosen, and a
     * renderer built with m_model draws each Element.
     */
    private JComboBox getTypeComboBox(  )
    {
//  Build a combobox 
        ElementVector c_typesList = MRPluginUtil.getRefList( "MRCompound", m_element );
        ElementVector s_typesList = MRPluginUtil.getRefList( "MRSimple", m_element );

        // Append the simples to the compounds
        for( int i = 0; i < s_typesList.getLength( ); i++ )
        {
           c_typesList.addElement( s_typesList.elementAt( i ) );
        }
        
        // c_typesList and m_typesList are the same object, so the sort below also orders the
        // titles read in the loop that follows.
        m_typesList = c_typesList;
        sortList( m_typesList );
        m_typeComboBox = new JComboBox( m_typesList );
        String[] typeList = new String[ c_typesList.getLength(  ) ];

        int maxLength = 0;      
        for( int i = 0; i < c_typesList.getLength(  ); i++ ) {
            typeList[ i ] = c_typesList.item( i ).
                getAttribute( "title" );
            if ( typeList[ i ].length( ) > maxLength )
                maxLength = typeList[i].length( );
        }

        String spc = " ";
        for ( int i = 0; i <= maxLength + 10; i++ )
            spc += " ";
            
        m_typeRenderer =  new MRComboBoxRenderer( m_model );
        
        m_typeComboBox.setSelectedIndex( -1 );
        m_typeComboBox.setRenderer( m_typeRenderer );
        m_typeComboBox.setEditable( false );
        m_typeComboBox.setEnabled( true);  
        checkComboBoxSize(m_typeComboBox);
        return m_typeComboBox;
    }
    
     public ElementVector getTypesList( )
     {
         return m_typesList;
     }
     
    /**
     * True only for a compound type whose create-message box is ticked; the box does not exist for
     * other tags.
     */
    public boolean isMsgRequired(  )
    {
        boolean required = false;
        if(m_msgCheckBox != null)
            required = m_msgCheckBox.isSelected( );

        return required;
    }

  /**
   * itemStateChanged(ItemEvent)  [from ItemListener]
   */
    public void itemStateChanged( ItemEvent e )
    {
        // Deselection events are ignored; only a newly selected type reruns the acceptance check.
        if( e.getStateChange(  ) == ItemEvent.SELECTED )
        {
            try  {
                Element item = (Element)e.getItem( );

                // Only type references are handled; any other selected item is left alone.
                if( ( item.getTagName(  ).equals( "MRCompoundRef" ) ) ||
                    ( item.getTagName(  ).equals( "MRSimpleRef" ) ) )
                {
                    m_typeComboBox.setSelectedItem( item );

                    String type = item.getAttribute( "title" );
                    m_typeComboBox.hidePopup( );                    
                    if( completeElement( ) )
                    {
                        m_createFieldButton.setEnabled( true );
                        getRootPane( ).setDefaultButton( m_createFieldButton );
                    }
                    else
                    {
                        m_createFieldButton.setEnabled( false );
                    }  
                }
            }
            catch( ToolsModelException tme )  {
                  
                ToolkitApplication app = 
                    ToolkitApplication.getToolkitApplication(  );
                app.displayError( null, tme );
            }
        }
    }


  /**
   * KeyListener  [from KeyListener]
   */
    public void keyPressed( KeyEvent ke )
    {
        //do nothing
    }
  
    /**
     * Typing in the field editor reruns completeElement on each key release, so Add follows the
     * text as it changes. Typing in the length editor pushes the text into the selection, so
     * getLength sees typed values before any action fires.
     */
    public void keyReleased( KeyEvent ke )
    {
        if( ke.getSource(  ) == m_fieldsComboBox.getEditor(  ).getEditorComponent(  ) )
        {           

            if( completeElement( ) )
            {
                m_createFieldButton.setEnabled( true );
                getRootPane( ).setDefaultButton( m_createFieldButton );
            }
            else
            {
                m_createFieldButton.setEnabled( false );
            }            
        }
        if( ke.getSource(  ) == m_lengthComboBox.getEditor(  ).getEditorComponent(  ) )
        {            
            //Copy the typed text into the selection
            String str = (String)m_lengthComboBox.getEditor(  ).getItem(  );
            // Typing 32 makes "32" the selected item; it is not in the list, so the selected index
            // stays -1, which createAddFieldActionPerformed treats as a typed length.
            m_lengthComboBox.setSelectedItem(str);
        
        }
    }

    public void keyTyped( KeyEvent ke )
    {
        //do nothing
    }

    /**
     * Moves the selected row one place down by removing it and reinserting it at ix + 1, keeping
     * it selected and scrolled into view. With 3 rows and index 1 selected, the row moves to index
     * 2; the last row does not move.
     */
    public void moveDownActionPerformed(  )
    {
        try {
            int listCount = m_listModel.getSize();
            if( ( m_listModel != null ) && listCount > 1 )
            {                
                int toIx;                        
                
                int ix = m_newFieldsList.getSelectedIndex( );
                // The button is enabled for any selected row, so this bound is what stops a move
                // past the end.
                if ( ix < (listCount -1) )
                {
                    Vector item = (Vector)m_listModel.get( ix );
                    m_listModel.remove( ix );
                    toIx = ix + 1;
                    m_listModel.add( toIx ,item);
                    m_newFieldsList.setSelectedIndex( toIx );
                    m_newFieldsList.ensureIndexIsVisible( toIx );
                }   
            }
        }
        catch( ToolsModelException e )  {
            throw e;
        }
    }


    /**
     * Mirror of moveDownActionPerformed: the row is reinserted at ix - 1, and the first row (ix 0)
     * does not move.
     */
    public void moveUpActionPerformed(  )
    {
        try {
            if( m_listModel != null && m_listModel.getSize()>1 )
            {
                int toIx;                        
                
                int ix = m_newFieldsList.getSelectedIndex( );
                if ( ix > 0 )
                {
                    Vector item = (Vector)m_listModel.get( ix );
                    m_listModel.remove( ix );
                    toIx = ix - 1;
                    m_listModel.add( toIx ,item);
                    m_newFieldsList.setSelectedIndex( toIx );
                    m_newFieldsList.ensureIndexIsVisible( toIx );
                }            
            }
        }
        catch( ToolsModelException e )  {
            throw e;
        }
    }


    /**
     * The element to edit comes from the constructor, so the object passed here is ignored.
     */
    public void setObject( final Object d )
    {
    }


    /**
     * Sorts by the "title" attribute through an array, then clears and refills the same vector, so
     * holders of the vector, such as a combo box, see the new order without being replaced.
     */
    public void sortList( ElementVector list )
    {
        Element dataArray[];
        MRElementElementComparer comp;

        if( list != null )  {

            dataArray = list.toElementArray(  );

            comp = new MRElementElementComparer( "title" );
            new ObjectSorter( dataArray, comp, 1 ).sort(  );
            list.clear(  );
            for( int i = 0; i < dataArray.length; i ++ )  {

                list.append( dataArray[ i ] );
            }    
        }    
    }
    
    /**
     * Sorts the array in place using this class's compare, that is, by collator order.
     */
    public void sortList( String[] list )
    {
  
        if( list != null )  {
        
            new ObjectSorter( list, this, 1 ).sort( );                                                    
        }
    }
    
    /**
   * valueChanged(ListSelectionEvent)  [from ListSelectionListener]
   */
    public void valueChanged( ListSelectionEvent e )
    {
        int ix;

        // Waits until the selection settles, so the buttons change once per user gesture.
        if( !e.getValueIsAdjusting(  ) )
        {
            try
            {   
                ix =  m_newFieldsList.getSelectedIndex( ); 
                // No selection disables delete and both moves; any selected row enables all three,
                // and the move methods themselves ignore moves past either end.
                if ( ix  == -1 )
                {
                    m_deleteFieldButton.setEnabled( false );
                    m_moveUpButton.setEnabled( false );
                    m_moveDownButton.setEnabled( false );
                }   
                else
                {
                    m_deleteFieldButton.setEnabled( true );   
                    m_moveUpButton.setEnabled( true );
                    m_moveDownButton.setEnabled( true );
                } 
            }
            catch( ToolsModelException tme )  {
                  
                ToolkitApplication app = 
                    ToolkitApplication.getToolkitApplication(  );
                app.displayError( null, tme );
            }
        }
    }
    
    
    /**
     * Reports whether an equal row is already listed. String rows match when their toString forms
     * are equal, so [NAME, STRING, 20, 20] matches only the same four values in the same order,
     * and the same name with a different type counts as new. Element rows match only the same
     * Element instance, and a string row never matches an element row.
     */
    protected boolean vectorContains(Vector item)
    {
        Object[ ] elementList;
        if( m_listModel != null )
        {
            elementList = m_listModel.toArray( );
            if (item.elementAt( 0 ) instanceof String )
            {
                for( int i =0; i < elementList.length ; i++ )
                {
                       Vector l = new Vector( );
                       l = (Vector)m_listModel.elementAt( i ); 
                       if (l.elementAt(0) instanceof String )
                       {
                           if(item.toString( ).equals(l.toString( )))
                               return true;
                       }                 
                } 
            }
            else
            {
                 for( int i =0; i < elementList.length ; i++ )
                {
                       Vector l = new Vector( );
                       l = (Vector)m_listModel.elementAt( i ); 
                       // Identity comparison: two distinct Element objects for the same reference
                       // do not count as duplicates.
                       if ((l.elementAt(0) instanceof Element) && (Element)l.elementAt(0) == (Element)item.elementAt(0))
                           return true;
                }                 
            }
                                
        }
        return false;    
    } 

}
