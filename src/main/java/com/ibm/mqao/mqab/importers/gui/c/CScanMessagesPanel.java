package com.ibm.mqao.mqab.importers.gui.c;

import com.ibm.mqao.mqab.importers.c.metamodel.ParseError;
import com.ibm.mqao.mqab.importers.c.metamodel.ParseWarning;
import com.ibm.mqao.mqab.importers.gui.ImportDialog;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Panel which displays the warnings and errors produced by the scan
 */
public class CScanMessagesPanel extends CScanPanel
   {
    private static final String copyright =
        "Licensed Material - Property of IBM \n"+
        "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
        "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
        "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static ResourceBundle resScanner = ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.Scanner");

/**
 * CScanMessagePanel default constructor.  Calls initialize.
 * @see #initialize()
 */
    public CScanMessagesPanel()
      {
       super();
       // Only the no-argument constructor calls initialize. The other constructors produce a panel
       // without its label and message area.
       initialize();
      }

/**
 * CSanMessagePanel constructor with layout manager as parameter
 * @param lm LayoutManager to be registered for the panel
 */   
    public CScanMessagesPanel(LayoutManager lm) { super(lm); }
/**
 * CScanMessagePanel constructor with layout manager and buffering instructions
 * as parameters.
 * @param lm LayoutManager to be registered for the panel
 * @param isDoubleBuffered indicates whether the panel should be double buffered
 */
    public CScanMessagesPanel(LayoutManager lm, boolean isDoubleBuffered) 
                                        { super(lm, isDoubleBuffered); }
/**
 * CScanMessagePanel constructor with buffering instruction as parameter
 * @param isDoubleBuffered indicates whether the panel should be double buffered
 */
    public CScanMessagesPanel(boolean isDoubleBuffered) { super(isDoubleBuffered); }
    private void addText(String text)
      {
       // Each call appends to messageText and resets the whole pane. Listing n messages therefore
       // sets the pane text n times.
       messageText += text + "\n";
       getMessageArea().setText(messageText);
      }
    private JLabel ivjCopyLabel = null;
    private JTextPane ivjMessageArea = null;
    private JLabel ivjMessagesLabel = null;
    private String messageText = "";
/**
 * Method which sets up the GUI panel to give the correct messages to the users if
 * it has been navigated to the scan messags panel from the import UI.
 * @param parent ImportDialog object which contains this panel
 */
    protected void forwardMove(ImportDialog parent)
       {
        // super.forwardMove assigns cParent, so it must run before the errors and warnings are
        // read. Both vectors must be non-null.
        super.forwardMove(parent);        
        Vector errors = cParent.getErrors();
        Vector warnings = cParent.getWarnings();
        if (errors.size() < 1 && warnings.size() < 1)
          {
           // setText replaces the whole text, so messages from an earlier visit do not remain.
           setText(resScanner.getString("NoMessages"));
           return;
          }
	    // The text is reset here because addText only appends. Without the reset, revisiting the
	    // panel would repeat earlier messages.
	    messageText = "";
        if (warnings.size() > 0)
          {
           // Warnings are listed before errors. The warning count is always plural, for example "1
           // Warnings : ".
           String countEl = warnings.size() + " Warnings : ";
	       addText(countEl);
           for (int i=0; i<warnings.size(); i++)
              addText(((ParseWarning)warnings.elementAt(i)).toString());
	      }
        if (errors.size() > 0)
          {
           String countEl = "";
           // One error gives "1 Error: "; three give "3 Error(s): ".
           if (errors.size() == 1)
             countEl = "1 Error: ";
           else
             countEl = errors.size() + " Error(s): ";
           addText(countEl);
           for (int i=0; i<errors.size(); i++)
             {
              String errorString = ((ParseError)errors.elementAt(i)).toString();
              addText(errorString);
             }
          }
       }
    private JScrollPane ivjMsgScrollPane = null;
/**
 * Method which intializes and returns the copyLabel object.
 * @returns ivjCopyLabel JLabel object
 */
    private JLabel getCopyLabel()
      {
       if (ivjCopyLabel == null)
         {
          try
            {
             ivjCopyLabel = new JLabel();
             ivjCopyLabel.setName("CopyLabel");
             ivjCopyLabel.setFont(new Font("dialog", Font.PLAIN, 12));
             ivjCopyLabel.setText(resScanner.getString("CopyLabel"));
             ivjCopyLabel.setForeground(SystemColor.textText);
            }
          catch (Throwable ivjExc)
            { handleException(ivjExc); }
         }
       return ivjCopyLabel;
      }
/**
 * Method which intializes and returns the messageArea object.
 * @returns ivjMessageArea JTextPane object
 */
    private JTextPane getMessageArea()
       {
        if (ivjMessageArea == null)
          {
           try
             {
              ivjMessageArea = new JTextPane();
              ivjMessageArea.setName("MessageArea");
             }
           catch (Throwable ivjExc)
             { handleException(ivjExc); }
          }
        return ivjMessageArea;
       }
/**
 * Method which intializes and returns the messageLabel object.
 * @returns ivjMessageLabel JLabel object
 */
    private JLabel getMessagesLabel()
       {
        if (ivjMessagesLabel == null)
          {
           try
             {
              ivjMessagesLabel = new JLabel();
              ivjMessagesLabel.setName("MessagesLabel");
              ivjMessagesLabel.setFont(new Font("dialog", Font.PLAIN, 12));
              ivjMessagesLabel.setText(resScanner.getString("MessagesLabel"));
              ivjMessagesLabel.setForeground(SystemColor.textText);
             }
           catch (Throwable ivjExc)
             { handleException(ivjExc); }
          }
        return ivjMessagesLabel;
       }
/**
 * Method which intializes and returns the msgScrollPanel object.
 * @returns ivjMsgScrollPanel JScrollPane object
 */
    private JScrollPane getMsgScrollPane()
       {
        if (ivjMsgScrollPane == null)
          {
           try
             {
              ivjMsgScrollPane = new JScrollPane();
              ivjMsgScrollPane.setName("MsgScrollPane");
              // This nested call returns the pane already assigned above, so it does not recurse
              // further.
              getMsgScrollPane().setViewportView(getMessageArea());
             }
           catch (Throwable ivjExc)
             { handleException(ivjExc); }
          }
        return ivjMsgScrollPane;
       }
/**
 * Returns the name of the panel.
 * @return String representing the panel name
 */
    public String getName() { return "Scan Messages"; }
/**
 * CScanMessagesPanel exception handler.  Ignores the exception.
 * @param exception Throwable Exception caught
 */
    private void handleException(Throwable exception) {}
/**
 * Method which initializes the CScanMesagesPanel GUI.
 */
    private void initialize()
       {
        try
          {
           setName("CScanSummaryPanel");
           setLayout(new GridBagLayout());
           setSize(550, 360);

           GridBagConstraints constraintsMessagesLabel = new GridBagConstraints();
           constraintsMessagesLabel.gridx = 0; constraintsMessagesLabel.gridy = 0;
           constraintsMessagesLabel.anchor = GridBagConstraints.WEST;
           constraintsMessagesLabel.insets = new Insets(4, 4, 4, 4);
           add(getMessagesLabel(), constraintsMessagesLabel);

           GridBagConstraints constraintsCopyLabel = new GridBagConstraints();
           constraintsCopyLabel.gridx = 0; constraintsCopyLabel.gridy = 2;
           constraintsCopyLabel.anchor = GridBagConstraints.WEST;
           constraintsCopyLabel.insets = new Insets(4, 4, 4, 4);
           add(getCopyLabel(), constraintsCopyLabel);

           GridBagConstraints constraintsMsgScrollPane = new GridBagConstraints();
           // Row 0 holds the messages label, row 2 the copy label. The scroll pane in row 1 takes
           // all spare width and height.
           constraintsMsgScrollPane.gridx = 0;
           constraintsMsgScrollPane.gridy = 1;
           constraintsMsgScrollPane.fill = GridBagConstraints.BOTH;
           constraintsMsgScrollPane.weightx = 1.0;
           constraintsMsgScrollPane.weighty = 1.0;
           constraintsMsgScrollPane.insets = new Insets(4, 4, 4, 4);
           add(getMsgScrollPane(), constraintsMsgScrollPane);
          }
        catch (Throwable ivjExc)
          { handleException(ivjExc); }
       }
/**
 * Method which sets the text in the message area.  Is used to clear any
 * previous text from the message Area, and to insert a message when there
 * are no errors or warnings..
 * @param s String which is to be put in the message area
 */
    private void setText(String s)
      {
       // The new text replaces everything shown so far, and later addText calls append to it.
       messageText = s+"\n";
       getMessageArea().setText(messageText);
      }
  }
