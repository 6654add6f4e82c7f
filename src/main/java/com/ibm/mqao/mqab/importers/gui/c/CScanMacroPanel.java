package com.ibm.mqao.mqab.importers.gui.c;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Panel which allows macro definitions to be added, removed and edited
 */
public class CScanMacroPanel extends CScanPanel implements ActionListener, KeyListener, MouseListener
   {
    private static final String copyright =
        "Licensed Material - Property of IBM \n"+
        "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
        "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
        "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

/** 
 * CScanMacroPanel default constructor.  Calls initialize()
 * @see #initialize()
 */
    public CScanMacroPanel()
      {
       super();
       initialize();
      }
/**
 * CScanMacroPanel constructor with layout manager parameter
 * @param lm a LayoutManager to be registered for the panel
 */
    public CScanMacroPanel(LayoutManager lm) { super(lm); }

/**
 * CScanMacroPanel constructor with layout manager and buffering parameters
 * @param lm a LayoutManager to be registered for the panel
 * @param isDoubleBuffered boolean which indicates whether to double buffer
 */
    public CScanMacroPanel(LayoutManager lm, boolean isDoubleBuffered)
      {
       // Only the no-argument constructor calls initialize. Panels built through the other
       // constructors have no components and no listeners.
       super(lm, isDoubleBuffered);
      }

/** 
 * CScanMacroPanel constructor with buffering parameter
 * @param isDoubleBuffered boolean which indicates whether to double buffer
 */
    public CScanMacroPanel(boolean isDoubleBuffered) { super(isDoubleBuffered); }
    private JButton ivjAddButton = null;
    private JButton ivjMoveDownButton = null;
    private JButton ivjMoveUpButton = null;
    private JButton ivjRemoveButton = null;
    /**
     * The bundle is loaded once per class. Every label and button text below is looked up by key
     * in it, and a missing key throws MissingResourceException inside the getter's try block.
     */
    private static ResourceBundle resScanner = ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.Scanner");
    private DefaultListSelectionModel listModel = new DefaultListSelectionModel();
/**
 * Method which directs actions to the appropriate methods.
 * @param e Event object which is the source of the action
 */
    public void actionPerformed(ActionEvent e)
      {
       // The getters create each button on first use and return the same instance after that, so
       // identity comparison against the event source works.
       if (e.getSource() == getAddButton())
         connEtoC1(e);
       if (e.getSource() == getRemoveButton())
         connEtoC2(e);
       if (e.getSource() == getMoveUpButton())
         connEtoC3(e);
       if (e.getSource() == getMoveDownButton())
         connEtoC4(e);
      }
/**
 * Method which adds the defined macro to the table.  Is called when actionPerformed
 * method recieves an action event from addButton.
 * @see #actionPerformed           
 */
    public void addMacro()
      {
       // No check is made here for empty text. The Add button is enabled only while both fields
       // are non-empty (see textChanged). The fields are left as typed after the add.
       String key = getKeyField ().getText ();
       String value = getValueField ().getText ();
       getModel ().addData (key, value);
       getKeyValueTable().updateUI();
       // The move buttons are re-evaluated because the row count changed. For example, with one
       // row selected at index 0, adding a second row makes the count 2 and enables move down.
       setMoveButtonLogic (getKeyValueTable ().getSelectedRows ());
      }
/**
 * Method which adds the defined macro to the table.  Is called when actionPerformed
 * method recieves an action event from addButton.
 * @see #actionPerformed
 */
    private void connEtoC1(ActionEvent arg1)
      {
       try
         {
          // Every failure is passed to handleException, which ignores it. A failed add leaves the
          // table unchanged and shows no message.
          addMacro();
         }
       catch (java.lang.Throwable ivjExc)
         {
          handleException(ivjExc);
         }
      }
/**
 * Method which removes the macro definition currently selected in the table.  Is 
 * called when actionPerformed method recieves an action event from removeButton
 * @see #actionPerformed
 */
    private void connEtoC2(ActionEvent arg1)
      {
       try
         {
          removeMacro();
         }
       catch (java.lang.Throwable ivjExc)
         {
          handleException(ivjExc);
         }
      }
/**
 * Method which moves the macro definition currently selected in the table up one row.  Is 
 * called when actionPerformed method recieves an action event from moveUpButton
 * @see #actionPerformed
 */
    private void connEtoC3(ActionEvent arg1)
      {
       try
         {
          moveUp();
         }
       catch (Throwable th)
         {
          handleException(th);
         }
      }
/**
 * Method which moves the macro definition currently selected in the table down one row.  
 * Is called when actionPerformed method recieves an action event from moveDownButton
 * @see #actionPerformed
 */
    private void connEtoC4(ActionEvent arg1)
      {
       try
         {
          moveDown();
         }
       catch (Throwable th)
         {
          handleException(th);
         }
      }
/**
 * Method which intializes and returns the addButton field
 * @returns ivjAddButton JButton object
 * @see #handleException
 */
    private JButton getAddButton()
       {
        if (ivjAddButton == null)
          {
           try
             {
              ivjAddButton = new JButton();
              ivjAddButton.setName("AddButton");
              // ivjAddButton is already assigned when getString runs. If the key is missing, the
              // button is returned without text, still enabled and without a mnemonic.
              ivjAddButton.setText(resScanner.getString("Add..."));
              ivjAddButton.setEnabled(false);
              ivjAddButton.setMnemonic('A');
             }
           catch (Throwable ivjExc)
             { handleException(ivjExc); }
          }
        return ivjAddButton;
       }
    private JTextField ivjKeyField = null;
/**
 * Method which returns the keyField object
 * @return ivjKeyField JTextField object
 */
    private JTextField getKeyField()
       {
        if (ivjKeyField == null)
          {
           try
             {
              ivjKeyField = new JTextField();
              ivjKeyField.setName("KeyField");
              // Calling getValueField here creates the value field early. The tab order becomes
              // key field, then value field, then Add button.
              ivjKeyField.setNextFocusableComponent(getValueField());
             }
           catch (Throwable ivjExc)
             { handleException(ivjExc); }
          }
        return ivjKeyField;
       }
    private JScrollPane ivjKeyValuePane = null;
/**
 * Method which returns the keyValuePane object
 * @return ivjKeyValuePane JScrollPane object
 */
    private JScrollPane getKeyValuePane()
       {
        if (ivjKeyValuePane == null)
          {
           try
             {
              ivjKeyValuePane = new JScrollPane();
              ivjKeyValuePane.setName("KeyValuePane");
              ivjKeyValuePane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
              ivjKeyValuePane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
              // This nested call returns the pane being built, because ivjKeyValuePane is already
              // assigned. getKeyValueTable in turn calls getKeyValuePane and gets this same
              // instance, so the mutual calls end.
              getKeyValuePane().setViewportView(getKeyValueTable());
             }
           catch (Throwable ivjExc)
             { handleException(ivjExc); }
          }
       return ivjKeyValuePane;
       }
    private JTable ivjKeyValueTable = null;
/**
 * Method which returns the keyValueTable object
 * @return ivjKeyValueTable JTable object
 */
    private JTable getKeyValueTable()
       {
        if (ivjKeyValueTable == null)
          {
           try
             {
              ivjKeyValueTable = new JTable();
              ivjKeyValueTable.setName("KeyValueTable");
              getKeyValuePane().setColumnHeaderView(ivjKeyValueTable.getTableHeader());
              getKeyValuePane().getViewport().setBackingStoreEnabled(true);
              // getModel casts the table model to MacroTableModel. Installing a model of any other
              // type makes every add, remove and move fail with ClassCastException, and
              // handleException swallows it silently.
              ivjKeyValueTable.setModel (new MacroTableModel ());
              // With single selection, getSelectedRows holds at most one index. setMoveButtonLogic
              // acts only when it holds exactly one.
              ivjKeyValueTable.getSelectionModel ().setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
              ivjKeyValueTable.setBounds(0, 0, 200, 200);
              ivjKeyValueTable.setColumnSelectionAllowed(false);
              ivjKeyValueTable.setRowSelectionAllowed(true);
              ivjKeyValueTable.setCellSelectionEnabled(false);
              // This must stay after setModel. Columns are created from the model only while
              // auto-creation is on. Turning it off first would leave the table with no columns.
              ivjKeyValueTable.setAutoCreateColumnsFromModel(false);
             }
           catch (java.lang.Throwable ivjExc)
             { handleException(ivjExc); }
          }
        return ivjKeyValueTable;
       }
    private JLabel ivjMacroLabel = null;
/**
 * Method which returns the macroLabel object
 * @return ivjMacroLabel JLabel object
 */
    private JLabel getMacroLabel()
       {
        if (ivjMacroLabel == null)
          {
           try
             {
              ivjMacroLabel = new JLabel();
              ivjMacroLabel.setName("MacroLabel");
              ivjMacroLabel.setFont(new Font("dialog", Font.PLAIN, 12));
              ivjMacroLabel.setText(resScanner.getString("MacroLabel"));
              ivjMacroLabel.setForeground(SystemColor.textText);
             }
           catch (Throwable ivjExc)
             { handleException(ivjExc); }
          }
       return ivjMacroLabel;
       }
/**
 * Method which returns the table model of the keyValueTable
 * @return MacroTableModel of the table
 */
    private MacroTableModel getModel()
      {
       // The model is cached on first use. Replacing the table model afterwards leaves this cache
       // pointing at the old model.
       if (model == null)
         model = (MacroTableModel) getKeyValueTable().getModel();
       return model;
      }
    private JTextField ivjValueField = null;
/**
 * Method which returns the valueField object
 * @return ivjValueField JTextField object
 */
    private JTextField getValueField()
       {
        if (ivjValueField == null)
          {
           try
             {
              ivjValueField = new JTextField();
              ivjValueField.setName("ValueField");
              ivjValueField.setNextFocusableComponent(getAddButton());
             }
           catch (Throwable ivjExc)
             { handleException(ivjExc); }
          }
         return ivjValueField;
        }
    private MacroTableModel model = null;
/**
 * CScanMacroPanel exception handler.  Ignores the exception.
 * @param exception Throwable Exception caught
 */
    private void handleException(Throwable exception) {}
/**
 * Method which connects listeners to the various components.  Is called by
 * initialize.
 * @exception Exception any exceptions are caught by the calling method
 */
    private void initConnections() throws Exception
      {
       getAddButton().addActionListener(this);
       getRemoveButton().addActionListener(this);
       getMoveUpButton().addActionListener(this);
       getMoveDownButton().addActionListener(this);
       getKeyField().addKeyListener(this);
       getValueField().addKeyListener(this);
       // Only mouse clicks on the table update the Remove and move buttons. A selection changed
       // from the keyboard leaves them as they were.
       getKeyValueTable().addMouseListener(this);
      }
/**
 * Method which initializes the CScanMacroPanel GUI, and connections
 * @see #initConnections
 */
    private void initialize()
       {
        try
          {
           setName("CScanIncludePanel");
           setLayout(new GridBagLayout());
           // Grid: row 0 holds the label. Row 1 holds the key field (column 0), the value field
           // (column 1) and Add (column 2). The table spans columns 0–1 and rows 2–5. Remove, up
           // and down sit in column 2 at rows 3, 4 and 5.
           setSize(590, 405);

           GridBagConstraints constraintsMacroLabel = new GridBagConstraints();
           constraintsMacroLabel.gridx = 0; constraintsMacroLabel.gridy = 0;
           constraintsMacroLabel.gridwidth = 2;
           constraintsMacroLabel.fill = GridBagConstraints.HORIZONTAL;
           constraintsMacroLabel.anchor = GridBagConstraints.NORTHWEST;
           constraintsMacroLabel.insets = new Insets(4, 4, 4, 4);
           add(getMacroLabel(), constraintsMacroLabel);

           GridBagConstraints constraintsAddButton = new GridBagConstraints();
           constraintsAddButton.gridx = 2; constraintsAddButton.gridy = 1;
           constraintsAddButton.fill = GridBagConstraints.HORIZONTAL;
           constraintsAddButton.anchor = GridBagConstraints.WEST;
           constraintsAddButton.insets = new Insets(4, 4, 4, 4);
           add(getAddButton(), constraintsAddButton);

           GridBagConstraints constraintsRemoveButton = new GridBagConstraints();
           constraintsRemoveButton.gridx = 2; constraintsRemoveButton.gridy = 3;
           constraintsRemoveButton.fill = GridBagConstraints.HORIZONTAL;
           constraintsRemoveButton.anchor = GridBagConstraints.WEST;
           constraintsRemoveButton.insets = new Insets(4, 4, 4, 4);
           add(getRemoveButton(), constraintsRemoveButton);

           GridBagConstraints constraintsMoveUpButton = new GridBagConstraints();
           constraintsMoveUpButton.gridx = 2; constraintsMoveUpButton.gridy = 4;
           constraintsMoveUpButton.fill = GridBagConstraints.HORIZONTAL;
           constraintsMoveUpButton.anchor = GridBagConstraints.WEST;
           constraintsMoveUpButton.insets = new Insets(4, 4, 4, 4);
           add(getMoveUpButton(), constraintsMoveUpButton);

           GridBagConstraints constraintsMoveDownButton = new GridBagConstraints();
           constraintsMoveDownButton.gridx = 2; constraintsMoveDownButton.gridy = 5;
           constraintsMoveDownButton.fill = GridBagConstraints.HORIZONTAL;
           constraintsMoveDownButton.anchor = GridBagConstraints.NORTHWEST;
           // Move down takes the spare vertical space and anchors to the top. The button column
           // therefore stays packed under Add rather than spreading out.
           constraintsMoveDownButton.weighty = 1.0;
           constraintsMoveDownButton.insets = new Insets(4, 4, 4, 4);
           add(getMoveDownButton(), constraintsMoveDownButton);

           GridBagConstraints constraintsKeyValuePane = new GridBagConstraints();
           constraintsKeyValuePane.gridx = 0; constraintsKeyValuePane.gridy = 2;
           constraintsKeyValuePane.gridwidth = 2; constraintsKeyValuePane.gridheight = 4;
           constraintsKeyValuePane.fill = GridBagConstraints.BOTH;
           constraintsKeyValuePane.weightx = 1.0; constraintsKeyValuePane.weighty = 1.0;
           constraintsKeyValuePane.insets = new Insets(4, 4, 4, 4);
           add(getKeyValuePane(), constraintsKeyValuePane);

           GridBagConstraints constraintsValueField = new GridBagConstraints();
           constraintsValueField.gridx = 1; constraintsValueField.gridy = 1;
           constraintsValueField.fill = GridBagConstraints.HORIZONTAL;
           constraintsValueField.weightx = 1.0;
           constraintsValueField.insets = new Insets(4, 4, 4, 4);
           add(getValueField(), constraintsValueField);

           GridBagConstraints constraintsKeyField = new GridBagConstraints();
           constraintsKeyField.gridx = 0; constraintsKeyField.gridy = 1;
           constraintsKeyField.fill = GridBagConstraints.HORIZONTAL;
           constraintsKeyField.weightx = 1.0;
           constraintsKeyField.insets = new Insets(4, 4, 4, 4);
           add(getKeyField(), constraintsKeyField);

           // The listeners are wired last. Any exception earlier in this method skips the wiring,
           // and the panel then shows its components but reacts to nothing.
           initConnections();
          }
        catch (Throwable ivjExc)
          { handleException(ivjExc); }
       }
    public void keyPressed(KeyEvent evt) {}
/**
 * Method which responds to key releases in the key and value fields.
 * @param evt KeyEvent object which triggered the event
 * @see #textChanged
 */
    public void keyReleased(KeyEvent evt)
      {
       // Key release is used because the field's text already includes the keystroke by then. Text
       // changed without a key release, such as a mouse paste, does not update the Add button.
       if (evt.getSource() == getKeyField() || evt.getSource() == getValueField())
          textChanged();
      }
    public void keyTyped(KeyEvent evt) {}
/**
 * Method which enables/disables toolbar buttons depending on the current selection
 * @param evt MouseEvent object which triggered the event
 */
    public void mouseClicked(MouseEvent evt)
      {
       // JTable.getSelectedRows returns an empty array rather than null. This test therefore
       // always passes, and any click on the table enables Remove.
       if (evt.getSource() == getKeyValueTable())
         if (getKeyValueTable().getSelectedRows () != null)
           {
            getRemoveButton().setEnabled(true);
            setMoveButtonLogic (getKeyValueTable ().getSelectedRows ());
           }
      }
    public void mouseEntered(MouseEvent evt) {}
    public void mouseExited(MouseEvent evt) {}
    public void mousePressed(MouseEvent evt) {}
    public void mouseReleased(MouseEvent evt) {}
/**
 * Returns the name of the panel.
 * @return String representing the panel name
 */
    public String getName() { return "Macro Definitions"; }
/**
 * Method which intializes and returns the moveDownButton field
 * @returns ivjMoveDownBUtton JButton object 
 * @see #handleException
 */
    private JButton getMoveDownButton()
       {
        if (ivjMoveDownButton == null)
          {
           try
             {
              ivjMoveDownButton = new JButton();
              ivjMoveDownButton.setName("MoveDownButton");
              // getResource returns null when the image is absent, and ImageIcon then throws. The
              // button is returned without an icon, still enabled and with no mnemonic.
              ivjMoveDownButton.setIcon(
                 new ImageIcon(getClass().getResource("/images/DownArrow.gif")));
              ivjMoveDownButton.setEnabled(false);
              ivjMoveDownButton.setMnemonic('D');
             }
           catch (Throwable ivjExc)
			{ handleException(ivjExc); }
          }
        return ivjMoveDownButton;
      }
/**
 * Method which intializes and returns the moveUpButton field
 * @returns ivjMoveUpButton JButton object 
 * @see #handleException
 */
    private JButton getMoveUpButton()
      {
       if (ivjMoveUpButton == null)
         {
          try
            {
             ivjMoveUpButton = new JButton();
             ivjMoveUpButton.setName("MoveUpButton");
             ivjMoveUpButton.setIcon(
                new ImageIcon(getClass().getResource("/images/UpArrow.gif")));
             ivjMoveUpButton.setEnabled(false);
             ivjMoveUpButton.setMnemonic('U');
            }
        catch (Throwable ivjExc)
          { handleException(ivjExc); }
        }
      return ivjMoveUpButton;
      }
/**
 * Method which intializes and returns the removeButton field
 * @returns ivjRemoveButton JButton object 
 * @see #handleException
 */
    private JButton getRemoveButton()
		{
		 if (ivjRemoveButton == null)
		    {
			 try
			   {
			    ivjRemoveButton = new JButton();
				ivjRemoveButton.setName("RemoveButton");
				ivjRemoveButton.setText(resScanner.getString("Remove"));
				ivjRemoveButton.setEnabled(false);
				ivjRemoveButton.setMnemonic('R');
			   }
			 catch (Throwable ivjExc)
			   { handleException(ivjExc); }
		   }
        return ivjRemoveButton;
	   }
/**
 * Passes the macro definitions to the dialog and starts preprocessing and scanning.
 */
    protected void processNext()
      {
       // The macros must be set on the dialog before preprocessing starts. They are passed in the
       // table's current row order, which the move buttons control.
       cParent.setMacros(getModel ().getAllRowsAsStrings ());
       cParent.preprocessAndScan();
      }
/**
 * Method which moves a macro definition down one row in the table.  Is called
 * from connEtoC4
 * @see #connEtoC4
 */
    public void moveDown() { updateSelection(getModel().moveDown(getKeyValueTable().getSelectedRows ())); }
/**
 * Method which moves a macro definition up on row in the table.  Is called
 * from connEtoC3
 * @see #connEtoC3
 */
    public void moveUp() { updateSelection(getModel().moveUp(getKeyValueTable().getSelectedRows ())); }
/**
 * Method which removes a macro definition from the table.  Is called
 * from connEtoC2
 * @see #connEtoC2
 */
    public void removeMacro()
       {
	    getModel ().removeRows (getKeyValueTable ().getSelectedRows ());
		// The selection is cleared, so both move buttons are disabled below. Remove is disabled
		// only when the table is empty, so with rows left it stays enabled with nothing selected.
		getKeyValueTable ().clearSelection ();
        if (getModel ().getRowCount () == 0)
		   getRemoveButton ().setEnabled (false);
		getMoveDownButton ().setEnabled (false);
		getMoveUpButton ().setEnabled (false);
	   }
/**
 * Method which sets the move up and move down buttons to enabled or disabled
 * depending on the number of rows selected.  Is called to respond to a change
 * in the selection.
 * @param rows int array which holds the indices which are currently selected
 */
    private void setMoveButtonLogic(int[] rows)
      {
       // If there is only one selected then perform logic for move
       // enabling and disabling
       if (rows.length == 1)
         {
          // If there is only one row, nothing can be moved
          if (getModel().getRowCount() > 1)
            {
             // If there is more than one row, some logic is needed
             if (rows[0] == 0)
               {
                // First row selected -- enable move down only
                getMoveDownButton().setEnabled(true);
                // For example, with three rows: row 0 enables down only, row 2 enables up only,
                // and row 1 enables both.
                getMoveUpButton().setEnabled(false);
               }
             else if (rows[0] == getModel().getRowCount()-1)
               {
                // Last row selected -- enable move up only
                getMoveDownButton().setEnabled(false);
                getMoveUpButton().setEnabled(true);
               }
             else
               {
                // Otherwise enable them both
                getMoveDownButton().setEnabled(true);
                getMoveUpButton().setEnabled(true);
               }
            }
         }
      }
/**
 * Method which enables or diables the add button based on the current text of
 * the key and value fields.  Is called from the keyReleased method to respond
 * to typing in the fields.
 */
    public void textChanged()
      {
       // Whitespace counts as text here, so a key or value of only spaces enables Add.
       if (!getKeyField().getText().equals("")&&!getValueField().getText().equals(""))
         getAddButton().setEnabled(true);
       else
         getAddButton().setEnabled(false);
      }
/**
 * Method which updates the list selection to select a group of new rows.  Is called 
 * from the moveUp and moveDown methods
 * @param selectedRows int array which holds the indices currently selected
 */
    private void updateSelection(int[] selectedRows)
      {
       // A null result from the model leaves the selection and the buttons untouched.
       if (selectedRows == null)
         return;
       for (int i=0, len=selectedRows.length; i<len; i++)
         getKeyValueTable().addRowSelectionInterval(selectedRows[i], selectedRows[i]);
       setMoveButtonLogic(selectedRows);
      }
  }
