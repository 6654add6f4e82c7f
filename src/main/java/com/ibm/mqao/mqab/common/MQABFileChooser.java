package com.ibm.mqao.mqab.common;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.UIManager;

/**
 * Subclass for MQAB implementation of JFileChooser to add MQAB Specific fucntionality.
 *
 */
public class MQABFileChooser extends javax.swing.JFileChooser
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40\n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  private JButton    openButton;
  private JButton    cancelButton;
  
  /**
   * This is read once when the class loads, so a look-and-feel change made later does not update
   * it.
   */
  protected static final String openButtonText   = UIManager.getString("FileChooser.openButtonText");
  protected static final String cancelButtonText = UIManager.getString("FileChooser.cancelButtonText");

   /**
   * Constructor
   *  
   * JFileChooser implementation with multi-selection enabled
   *
   */
  public MQABFileChooser() {
    super();
    // Multiple selection is switched on, and directories are selectable as well as files.
    setMultiSelectionEnabled(true);
    setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    // The accept-all filter is selected at the start, so every file is listed until another filter
    // is chosen.
    setFileFilter(getAcceptAllFileFilter());
  }

  /**
   * Constructor with current path, JFileChooser implementation with
   * multi-selection enabled
   *
   * parameter String currentPath The working directory
   *
   */
  public MQABFileChooser(String currentPath) {
    super(currentPath);
    setMultiSelectionEnabled(true);
    setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    setFileFilter(getAcceptAllFileFilter());
  }

  /**
   * Returns selected files even when in multi-selection mode
   */
  public File[] getSelectedFiles(){
    // The chooser's UI keeps what is selected in its file list: the files with multiple selection
    // on, the one file otherwise or when that list is empty.
    File[] files = super.getSelectedFiles();
    if ((isMultiSelectionEnabled() && files.length > 0) || getSelectedFile() == null)
      return files;
    return new File[] { getSelectedFile() };
  }//getSelectedFiles
  
    private void obtainButtons(Container container) {
       Component[] components = container.getComponents();
        
        // Recursion stops once both buttons are found; buttons are matched by their text, with
        // case ignored.
        for (int i = 0; (openButton == null || cancelButton == null) && i < components.length; i++) {
           if (components[i] instanceof JButton) {
               JButton current = (JButton)components[i];
               if (openButtonText.equalsIgnoreCase(current.getText()))
                   openButton = current;
               else
               if (cancelButtonText.equalsIgnoreCase(current.getText()))
                   cancelButton = current;
           } else
           if (components[i] instanceof Container) {
               obtainButtons((Container)components[i]);
           }
        }
                

    }
    
    
    
    /**
     * Turns on, or off, the standard "Open" and "Cancel" buttons.
     */
    public void setControlButtonsAreShown(boolean willShow) {
        if (! willShow) {
            // The search runs only when both buttons are unset, and a button that is never found
            // is left untouched.
            if ((openButton == null) && (cancelButton == null))
                obtainButtons(this);
        
            if (openButton != null)
                openButton.setVisible(false);
            if (cancelButton != null)
                cancelButton.setVisible(false);
        } else
        if (willShow) {
            if ((openButton == null) && (cancelButton == null))
                obtainButtons(this);
            
            if (openButton != null)
                openButton.setVisible(true);
            if (cancelButton != null)
                cancelButton.setVisible(true);
        }
        
        
    }

}
