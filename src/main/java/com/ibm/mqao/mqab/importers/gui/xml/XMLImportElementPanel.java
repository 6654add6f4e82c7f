/*
 * Builds the wizard page where the user moves element names between an available list and a
 * selected list, with a filter field narrowing the available side. Each list shows a
 * DefaultListModel of plain names, while two hashtables map those names back to the XMLType
 * objects taken from the parent dialog's elements. updateAvailList rebuilds the available side on
 * entry through forwardMove, on each key release in the filter field and after each removal.
 * addToSelected and removeFromSelected keep both models and the selected-type table in step, and
 * switch the dialog's next button on only while something is selected. processNext then hands the
 * selected types to the dialog, which starts the import, so initialize must have run to lay out
 * the components and attach this panel as listener.
 */
package com.ibm.mqao.mqab.importers.gui.xml;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
This panel lets the user choose which elements to import. Changes in the
filter field cause the list of available elements to change.
**/

public class XMLImportElementPanel extends 
    com.ibm.mqao.mqab.importers.gui.xml.XMLImportPanel implements
    ActionListener, KeyListener, ListSelectionListener
{
    private static final String copyright=
    "Licensed Material - Property of Examplesoft \n"
    +"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
    +"(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n"
    +"US Government Users Restricted Rights - Use, duplication or disclosure \n"
    +"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
    
    private JButton ivjAddButton=null;
    private JLabel ivjHeaderLabel=null;
    /**
     * Loaded once when the class is initialized; each label text and the panel name come from this
     * bundle, and a missing bundle makes class initialization fail with a
     * MissingResourceException.
     */
    private static ResourceBundle resXMLImport=ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.xml.XMLImport"); 
    private JLabel ivjAvailLabel=null;
    private JLabel ivjFilterLabel=null;
    private javax.swing.JPanel ivjJPanel1=null;
    private JLabel ivjSelectedLabel=null;
    private JList ivjAvailList=null;
    private JTextField ivjFilterField=null;
    private JButton ivjRemoveButton=null;
    private JList ivjSelectList=null;
    /**
     * Models behind the two lists; both hold element names as Strings, and a name moves from one
     * to the other as the user adds or removes it.
     */
    private DefaultListModel availListModel=new DefaultListModel();
    private DefaultListModel selectedListModel=new DefaultListModel();
    
    private Hashtable funcTable=new Hashtable();
    
    //Stores references to all of the messages that are either selected or 
    //avialable;
    private Hashtable _xmlTypes=new Hashtable();
    /**
     * Maps each name in the selected list to its XMLType; processNext sends the values of this
     * table, not the list contents, to the dialog.
     */
    private Hashtable _selectedXMLTypes=new Hashtable();
    private JScrollPane ivjSelectScrollPane=null;
    private javax.swing.JScrollPane ivjAvailScrollPane=null;
    
    /**
    Creates the panel without a parent dialog
    **/
    public XMLImportElementPanel()
    {
        // Builds the components but leaves xParent unassigned, while forwardMove, the add and
        // remove actions and processNext all call through xParent.
        super();
        initialize();
    }
    
    /**
    Creates the panel for the given import dialog
    @param gui The gui.XMLImportDialog that forms the parent to this panel
    **/

    public XMLImportElementPanel(XMLImportDialog gui)
    {
        super();
        // Must be set before the panel is entered, since forwardMove, updateAvailList and
        // processNext all call through it.
        this.xParent=gui;
        initialize();
    }
    
    /**
     * @param layout java.awt.LayoutManager
     */
    public XMLImportElementPanel(LayoutManager layout)
    {
        // This constructor and the two below skip initialize, so the panel gets no child
        // components and no listeners.
        super(layout);
    }
    
    /**
     * @param layout java.awt.LayoutManager
     * @param isDoubleBuffered boolean
     */
    public XMLImportElementPanel(LayoutManager layout, boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);
    }
    
    /**
     * @param isDoubleBuffered boolean
     */
    public XMLImportElementPanel(boolean isDoubleBuffered)
    {
        super(isDoubleBuffered);
    }
    
    /**
    Invoked when an action occurs, that is the add or remove buttons
    were pressed.
    **/

    public void actionPerformed(ActionEvent event)
    {
        // Only the add and remove buttons have this panel as action listener, registered in
        // initialize; after either action the list's selection is cleared and its button disabled,
        // because valueChanged enables a button only when a new selection appears.
        Object source=event.getSource();
        
        if (source==getAddButton())
        {
            addToSelected();
            getAvailList().clearSelection();
            getAddButton().setEnabled(false);
        }

        if (source==getRemoveButton())
        {
            removeFromSelected();
            getSelectList().clearSelection();
            getRemoveButton().setEnabled(false);
        }
        
        
        if (source==getFilterField())
        {

            System.out.println("Halt");
        }

        grabFocus();
        repaint();
    }
    
    /**
    Moves the higlighted selected objects from the available objects list
    to the selected objects list.
    **/

    private void addToSelected()
    {
        // getSelectedValues returns the highlighted names in ascending index order, so several
        // move at once; for example selecting B and D in [A,B,C,D] leaves [A,C] available and
        // appends B then D to the selected list.
        Object[] messages=getAvailList().getSelectedValues();
        int upperBound=messages.length; 
        for (int i=0;i<upperBound;i++)
        {
            selectedListModel.addElement(messages[i]);
            // The lookup finds a type because updateAvailList stored every listed name in
            // _xmlTypes; when two elements share a name, the type stored last is the one used.
            com.ibm.mqao.mqab.importers.xml.metamodel.XMLType aBOD
                =(com.ibm.mqao.mqab.importers.xml.metamodel.XMLType)_xmlTypes.get((String)messages[i]);
            _selectedXMLTypes.put((String)messages[i],aBOD);
            // removeElement drops only the first matching entry, so a name listed twice stays once
            // in the available list.
            availListModel.removeElement(messages[i]);

        }
 
        //If the selected list is not empty, set the next button to enabled.
        if (!selectedListModel.isEmpty())
        {
            xParent.setNext(true);
        }
        else { xParent.setNext(false); }
    }
    
    /**
    Invoked when this panel is entered moving forward; disables the next
    button and fills the list of available elements.
    **/

    protected void forwardMove(com.ibm.mqao.mqab.importers.gui.ImportDialog parentDialog)
    {
        // The superclass step runs first; next is then switched off until an add or remove sets it
        // from the selected list, even if names remain selected from an earlier visit, and the
        // available list is rebuilt from the dialog's current elements.
        super.forwardMove(parentDialog);
        xParent.setNext(false);
        updateAvailList();
    }
    
    /**
    @return the button that adds elements to the selected list
    **/

    private JButton getAddButton()
    {
        // Created once and cached; it starts disabled, so nothing can be added until valueChanged
        // sees a selection in the available list.
        if (ivjAddButton == null)
        {
            try
            {
                ivjAddButton=new JButton();
                ivjAddButton.setName("AddButton");
                ivjAddButton.setText(">>");
                ivjAddButton.setActionCommand("Add");
                ivjAddButton.setMnemonic('A');
                ivjAddButton.setEnabled(false);
            }
            catch (java.lang.Throwable exception)
            {
                // handleException ignores the throwable, so a failure here leaves the button in
                // whatever state its setup reached.
                handleException(exception);
            }
        }
        return ivjAddButton;
    }
    
    /**
    @return available label
    **/

    private JLabel getAvailLabel()
    {
        if (ivjAvailLabel==null)
        {
            try
            {
                ivjAvailLabel=new JLabel();
                ivjAvailLabel.setName("AvailLabel");
                // Font style 0 is plain at 12 points; all four labels share this font and the
                // system text colour.
                ivjAvailLabel.setFont(new java.awt.Font("dialog",0,12));
                ivjAvailLabel.setText(resXMLImport.getString("AvailFuncLabel"));
                ivjAvailLabel.setForeground(java.awt.SystemColor.textText);
            }
            catch (java.lang.Throwable exception)
            {
                handleException(exception);
            }
        }
        return ivjAvailLabel;
    }
    
    /**
    This lists all the available objects, that is any object which passes
    the filter and has not been selected for import
    **/

    private JList getAvailList()
    {
        if (ivjAvailList == null)
        {
            try
            {
                ivjAvailList=new JList();
                ivjAvailList.setName("AvailList");
                // Backed directly by availListModel, so updateAvailList and the add and remove
                // methods change what the list shows without touching the JList.
                ivjAvailList=new JList(availListModel);
                ivjAvailList.setName("AvailList");
            } 
            catch (java.lang.Throwable exception){ handleException(exception); }
            
        }
        return ivjAvailList;
    }
    
    /**
    @return scroll pane for holding the list of available elements
    **/

    private JScrollPane getAvailScrollPane()
    {
        if (ivjAvailScrollPane == null)
        {
            try
            {
                ivjAvailScrollPane=new javax.swing.JScrollPane();
                ivjAvailScrollPane.setName("AvailScrollPane");
                // The nested getter call finds the field already assigned and returns it, so it
                // does not recurse again.
                getAvailScrollPane().setViewportView(getAvailList());
            }
            catch (java.lang.Throwable exception){ handleException(exception);}
            
        }
        return ivjAvailScrollPane;
    }
    
    /**
    @return filter text field
    **/
    
    private JTextField getFilterField()
    {
        if (ivjFilterField == null)
        {
            try
            {
                // initialize attaches only a key listener to this field, so the filter is read on
                // each key release rather than on Enter.
                ivjFilterField=new JTextField();
                ivjFilterField.setName("FilterField");
            }
            catch (java.lang.Throwable exception){ handleException(exception); }
            
        }
        return ivjFilterField;
    }
    
    /**
    @ return a filter description label
    **/

    private JLabel getFilterLabel()
    {
        if (ivjFilterLabel==null)
        {
            try
            {
                ivjFilterLabel=new JLabel();
                ivjFilterLabel.setName("FilterLabel");
                ivjFilterLabel.setFont(new java.awt.Font("dialog",0,12));
                ivjFilterLabel.setText(resXMLImport.getString("FuncFilterLabel"));
                ivjFilterLabel.setForeground(java.awt.SystemColor.textText);
            }
            catch (java.lang.Throwable exception)
            {
                handleException(exception);
            }
        }
        return ivjFilterLabel;
    }
    
    /**
    @return Header label casted as a JLabel
    **/

    private JLabel getHeaderLabel()
    {
        if (ivjHeaderLabel==null)
        {
            try
            {
                ivjHeaderLabel=new JLabel();
                ivjHeaderLabel.setName("HeaderLabel");
                ivjHeaderLabel.setFont(new java.awt.Font("dialog",0,12));
                ivjHeaderLabel.setText(resXMLImport.getString("FuncImportLabel"));
                ivjHeaderLabel.setForeground(java.awt.SystemColor.textText);
            }
            catch (java.lang.Throwable exception)
            {
                handleException(exception);
            }
        }
        return ivjHeaderLabel;
    }
    
    /**
    @return JPanel contaning the select lists
    **/

    private javax.swing.JPanel getJPanel1()
    {
        if (ivjJPanel1 == null)
        {
            try
            {
                ivjJPanel1=new javax.swing.JPanel();
                ivjJPanel1.setName("JPanel1");
                ivjJPanel1.setLayout(new GridBagLayout());
                // Three columns: available list at 0, the two buttons at 1 and selected list at 2;
                // the labels sit in row 0 and both lists span rows 1 and 2.
                GridBagConstraints constraintsAvailScrollPane=new GridBagConstraints();
                constraintsAvailScrollPane.gridx=0;
                constraintsAvailScrollPane.gridy=1;
                constraintsAvailScrollPane.gridheight=2;
                constraintsAvailScrollPane.fill=java.awt.GridBagConstraints.BOTH;
                constraintsAvailScrollPane.weightx=1;
                constraintsAvailScrollPane.weighty=1;
                constraintsAvailScrollPane.insets=new java.awt.Insets(4,4,4,4);
                getJPanel1().add(getAvailScrollPane(),constraintsAvailScrollPane);
                
                // Both button rows carry weighty 1, so spare height is split evenly; anchoring add
                // to the bottom of row 1 and remove to the top of row 2 keeps the pair together at
                // the middle of the lists.
                GridBagConstraints constraintsRemoveButton=new GridBagConstraints();
                constraintsRemoveButton.gridx=1;
                constraintsRemoveButton.gridy=2;
                constraintsRemoveButton.anchor=java.awt.GridBagConstraints.NORTH;
                constraintsRemoveButton.weighty=1;
                constraintsRemoveButton.insets=new java.awt.Insets(4,4,4,4);
                getJPanel1().add(getRemoveButton(),constraintsRemoveButton);
                
                GridBagConstraints constraintsAddButton=new GridBagConstraints();
                constraintsAddButton.gridx=1;
                constraintsAddButton.gridy=1;
                // Only the add button fills its cell horizontally; the remove button keeps its
                // preferred width.
                constraintsAddButton.fill=java.awt.GridBagConstraints.HORIZONTAL;
                constraintsAddButton.anchor=java.awt.GridBagConstraints.SOUTH;
                constraintsAddButton.weighty=1;
                constraintsAddButton.insets=new java.awt.Insets(4,4,4,4);
                getJPanel1().add(getAddButton(),constraintsAddButton);
                
                GridBagConstraints constraintsSelectScrollPane=new GridBagConstraints();
                constraintsSelectScrollPane.gridx=2;
                constraintsSelectScrollPane.gridy=1;
                constraintsSelectScrollPane.gridheight=2;
                constraintsSelectScrollPane.fill=java.awt.GridBagConstraints.BOTH;
                constraintsSelectScrollPane.weightx=1;
                constraintsSelectScrollPane.weighty=1;
                constraintsSelectScrollPane.insets=new java.awt.Insets(4,4,4,4);
                getJPanel1().add(getSelectScrollPane(),constraintsSelectScrollPane);
                
                GridBagConstraints constraintsSelectedLabel=new GridBagConstraints();
                constraintsSelectedLabel.gridx=2;
                constraintsSelectedLabel.gridy=0;
                constraintsSelectedLabel.anchor=java.awt.GridBagConstraints.WEST;
                constraintsSelectedLabel.insets=new java.awt.Insets(4,4,4,4);
                getJPanel1().add(getSelectedLabel(), constraintsSelectedLabel);

                GridBagConstraints constraintsAvailLabel=new GridBagConstraints();
                constraintsAvailLabel.gridx=0;
                constraintsAvailLabel.gridy=0;
                constraintsAvailLabel.anchor=java.awt.GridBagConstraints.WEST;
                constraintsAvailLabel.insets=new java.awt.Insets(4,4,4,4);
                getJPanel1().add(getAvailLabel(), constraintsAvailLabel);

            }
            catch (java.lang.Throwable exception)
            {
                handleException(exception);
            }
        }
        return ivjJPanel1;
    }
    
    /**
    Return the name of this parent stack element
    **/

    public String getName()
    {
        // Overrides Component.getName, so the name passed to setName in initialize is never
        // returned; the value always comes from the bundle's ElementName key.
        return XMLImportElementPanel.resXMLImport.getString("ElementName");
    }
    
    /**
    @return the button that removes elements from the selected list
    **/

    private JButton getRemoveButton()
    {
        if (ivjRemoveButton == null)
        {
            try
            {
                ivjRemoveButton=new JButton();
                ivjRemoveButton.setName("RemoveButton");
                ivjRemoveButton.setText("<<");
                // Starts disabled like the add button; valueChanged enables it once the selected
                // list gains a selection.
                ivjRemoveButton.setEnabled(false);
                ivjRemoveButton.setMnemonic('R');
                ivjRemoveButton.setActionCommand("Remove");
            }
            catch (java.lang.Throwable exception){ handleException(exception);}
            
        }
        return ivjRemoveButton;
    }
    
    /**
    This list contains ultimately contain all of the objects that will be
    imported by this wizard 
    **/

    private JList getSelectList()
    {
        if (ivjSelectList == null)
        {
            try
            {
                ivjSelectList=new JList();
                ivjSelectList.setName("SelectList");
                // Backed directly by selectedListModel, whose contents updateAvailList checks so
                // that selected names stay out of the available list.
                ivjSelectList=new JList(selectedListModel);
                ivjSelectList.setName("SelectList");
            }
            catch (java.lang.Throwable exception){ handleException(exception);}
        }
        return ivjSelectList;
    }
    
    /**
    @return Scrolling panel containing select objects that will be imported
    **/

    private JScrollPane getSelectScrollPane()
    {
        if (ivjSelectScrollPane == null)
        {
            try
            {
                ivjSelectScrollPane=new JScrollPane();
                ivjSelectScrollPane.setName("SelectScrollPane");
                // As with the available pane, the nested getter returns the field just assigned.
                getSelectScrollPane().setViewportView(getSelectList());
            }
            catch (java.lang.Throwable exception) { handleException(exception); }
            
        }
        return ivjSelectScrollPane;
    }
    
    /**
    @return selectedLabel A label with a short description for the selection
    field
    **/

    private JLabel getSelectedLabel()
    {
        if (ivjSelectedLabel == null)
        {
            try
            {
                ivjSelectedLabel=new JLabel();
                ivjSelectedLabel.setName("SelectedLabel");
                ivjSelectedLabel.setFont(new java.awt.Font("dialog",0,12));
                ivjSelectedLabel.setText(resXMLImport.getString("SelectedFuncLabel"));
                ivjSelectedLabel.setForeground(java.awt.SystemColor.textText);
            }
            catch (java.lang.Throwable exception) {handleException(exception);}
            
        }
        return ivjSelectedLabel;
    }
    
    /**
    Ignores the exception.
    @param exception Throwable to be handled
    **/

    private void handleException(Throwable exception)
    {
    }
    
     /**
     Initializes the components and connections
    **/

    private void initialize()
    {
        try
        {
            setName("CScanHeaderPanel");
            setLayout(new GridBagLayout());
            setSize(612,375);
            // Outer grid: row 0 holds the header across three columns, row 1 the filter label in
            // column 0 and the filter field in column 2, row 2 the list panel across all three.
            GridBagConstraints constraintsFilterField=new GridBagConstraints();
            constraintsFilterField.gridx=2;
            constraintsFilterField.gridy=1;
            constraintsFilterField.anchor=java.awt.GridBagConstraints.WEST;
            // ipadx adds 150 pixels to the field's minimum width, giving room to type a filter
            // while the field is empty.
            constraintsFilterField.ipadx=150;
            constraintsFilterField.insets=new java.awt.Insets(4,4,4,4);
            add(getFilterField(),constraintsFilterField);
            
            GridBagConstraints constraintsHeaderLabel=new GridBagConstraints();
            constraintsHeaderLabel.gridx=0;
            constraintsHeaderLabel.gridy=0;
            constraintsHeaderLabel.gridwidth=3;
            constraintsHeaderLabel.anchor=java.awt.GridBagConstraints.NORTHWEST;
            constraintsHeaderLabel.insets=new java.awt.Insets(4,4,4,4);
            add(getHeaderLabel(),constraintsHeaderLabel);
            
            GridBagConstraints constraintsFilterLabel=new GridBagConstraints();
            constraintsFilterLabel.gridx=0;
            constraintsFilterLabel.gridy=1;
            constraintsFilterLabel.anchor=java.awt.GridBagConstraints.NORTHWEST;
            constraintsFilterLabel.insets=new java.awt.Insets(4,4,4,4);
            add(getFilterLabel(),constraintsFilterLabel);
            
            GridBagConstraints constraintsJPanel1=new GridBagConstraints();
            constraintsJPanel1.gridx=0;
            constraintsJPanel1.gridy=2;
            constraintsJPanel1.gridwidth=3;
            constraintsJPanel1.fill=java.awt.GridBagConstraints.BOTH;
            // The list panel is the only weighted component, so it takes all spare space as the
            // dialog grows; its side insets are 0 because its own components add 4-pixel insets.
            constraintsJPanel1.weightx=1;
            constraintsJPanel1.weighty=1;
            constraintsJPanel1.insets=new java.awt.Insets(4,0,4,0);
            add(getJPanel1(),constraintsJPanel1);
        }
        catch (java.lang.Throwable exception) { handleException(exception); }
        
        // Listeners are attached outside the try, so they are registered even if layout throws;
        // each getter creates its component if it is not yet built.
        getAddButton().addActionListener(this);
        getRemoveButton().addActionListener(this);
        getFilterField().addKeyListener(this);
        getAvailList().addListSelectionListener(this);
        getSelectList().addListSelectionListener(this);
    }
    
    /**
    Do nothing when the key is pressed
    **/

    public void keyPressed(KeyEvent keyEvent) { }
    
    /**
    Updates the filter string when a key is released in the filter field
    **/

    public void keyReleased(KeyEvent keyEvent)
    {
            // Reading the text on release sees the field after the key took effect, so each typed
            // or deleted character reapplies the filter.
            if (keyEvent.getSource()==getFilterField())
            {
                setFilterString(getFilterField().getText());
            }
    }
    
    /**
    Do nothing when the key is typed

    */
    public void keyTyped(KeyEvent keyEvent)
    {
    }
    
    /**
    Hands the selected types to the dialog for processing
    **/

    protected void processNext()
    {
        // Vector order follows Hashtable enumeration, not the order shown in the selected list, so
        // selecting A then B may send B first; the dialog then starts the import action and
        // disposes itself when it reports done.
        Vector processedVector=new Vector();
        Enumeration selectedEnum=_selectedXMLTypes.elements();
        while (selectedEnum.hasMoreElements())
        { processedVector.addElement(selectedEnum.nextElement()); } 
        xParent.processMessages(processedVector);
    }
    
    /**
    Remove selected resources from the possible import list and add
    to the available list
    **/

    private void removeFromSelected()
    {
        Object[] messages=getSelectList().getSelectedValues();
        int upperBound=messages.length; 
        for (int i=0;i<upperBound;i++)
        {
            selectedListModel.removeElement(messages[i]);
            // Dropping the table entry keeps processNext from sending a type whose name is no
            // longer listed.
            _selectedXMLTypes.remove((String)messages[i]);
            availListModel.addElement(messages[i]);
        }

        // The names were added back above, but this rebuild clears the available model first, so a
        // returned name stays visible only if it passes the current filter.
        updateAvailList();
        
        //If the selected list is not empty, set the next button to enabled.
        if (!selectedListModel.isEmpty())
        {
            xParent.setNext(true);
        }
        else { xParent.setNext(false); }
    }
    
    /**
    Sets the filter string and refreshes the available list when it changes
    **/

    private void setFilterString(String filterString)
    {
        // The check compares references, so any new String object from the field triggers a
        // rebuild from all of the dialog's elements.
        if (this.filterString!=filterString)
        {
            this.filterString=filterString;
            updateAvailList();
        }
    }
    
    /** 
    Rebuilds the available list from the dialog's elements, adding those
    which pass the filter and are not already selected.
    **/

    private void updateAvailList()
    {
        // getElements enumerates the dialog's element table, which must have been filled through
        // setElements before the panel is entered.
        Enumeration funcEnum=xParent.getElements();
        // Clearing first rebuilds the list from scratch each time; the contains check below leaves
        // every selected name out, so a name is not shown in both lists.
        availListModel.removeAllElements();
        while (funcEnum.hasMoreElements())
        {
            com.ibm.mqao.mqab.importers.xml.metamodel.XMLType aBOD
                = (com.ibm.mqao.mqab.importers.xml.metamodel.XMLType) funcEnum.nextElement();
            String aString=aBOD.getName();
            if (passesFilter(aString))
            {
                if (!selectedListModel.contains(aString))
                {
                    availListModel.addElement(aString);
                }
                
                // Every name that passes the filter is recorded, selected or not, and entries from
                // earlier passes are kept, so _xmlTypes only grows; a later element with the same
                // name replaces the earlier type.
                _xmlTypes.put(aString,aBOD);
            }
        }
    }
    
    /**
    Enables the add or remove button depending on which list changed its
    selection
    **/

    public void valueChanged(ListSelectionEvent listEvent)
    {
       
        // Only a list that now has a selection acts, so selecting in one list enables just its own
        // button and disables the other.
        if (listEvent.getSource()!=null && !((JList)listEvent.getSource()).isSelectionEmpty())
        {
            // The lists are told apart by the component names set in their getters; any source
            // other than the available list is handled as the selected list.
            if (((JList)listEvent.getSource()).getName().
                equals(getAvailList().getName()))
            {
                getAddButton().setEnabled(true);
                getRemoveButton().setEnabled(false);
                // Clearing the other list fires valueChanged again for that list; that event
                // finds its selection empty and is ignored, so the buttons stay as set here.
                getSelectList().clearSelection();
                getAvailScrollPane().grabFocus();
            }
            else {
                getRemoveButton().setEnabled(true);
                getAddButton().setEnabled(false);
                getAvailList().clearSelection();
                getSelectScrollPane().grabFocus();
            }

            repaint();
        }
    }
}
