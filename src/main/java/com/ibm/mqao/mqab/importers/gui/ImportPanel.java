package com.ibm.mqao.mqab.importers.gui;

import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * Superclass for import wizard dialog panels
 */


public abstract class ImportPanel extends JPanel implements MRGuiConstants {    
  private static final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";
  // Used to access child dialog's subtitle
  protected ImportDialog parent;
	
  /**
   * Used to load messages from properties file
   */
  protected static ResourceBundle testResrc = ResourceBundle.getBundle(MQAO_SCANNER_TEST_PROPERTIES);
	
	/**
	 * Holds the prefix used in filtering (only if filtering) 
	 */
	protected String filterString = ""; // Matches everything [until overridden]

  /**
   * ImportPanel constructor comment.
   */
  public ImportPanel() {
    super();
  }

  /**
   * ImportPanel constructor comment.
   * @param layout java.awt.LayoutManager
   */
  public ImportPanel(java.awt.LayoutManager layout) {
    super(layout);
  }
  /**
   * ImportPanel constructor comment.
   * @param layout java.awt.LayoutManager
   * @param isDoubleBuffered boolean
   */
  public ImportPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
  }
  /**
   * ImportPanel constructor comment.
   * @param isDoubleBuffered boolean
   */
  public ImportPanel(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
  }
  
  /**
   * Standard behavior when the user moves back to this panel.
   *
   * By default, enables the parent's BACK and NEXT buttons.
   * 
   */
   
 	protected void backwardMove(ImportDialog hmDialog) {
		// hmDialog was created (being displayed) before this panel
 	  parent = hmDialog;
	  // The panel's component name is used as the dialog subtitle.
	  parent.setSubtitle(getName());
    // Always back on any page after the first
		parent.setBack(true);
    // Subtypes can turn OFF, and control other buttons
    parent.setNext(true);
	}
	
  /**
   * 
   * Standard behavior when user moves forward to this panel.
   *
   * By default, enables the parent's BACK button.
   * 
   */
	protected void forwardMove(ImportDialog hmDialog) {
		// hmDialog was created (being displayed) before this panel
		parent = hmDialog;
	  // Next is left as the dialog has it; only a backward move enables it here.
	  parent.setSubtitle(getName());
    // Always back on any page after the first
		parent.setBack(true);
	}
	
  /**
   * Tells whether the name starts with the filter string, ignoring case.
   */
  protected boolean passesFilter(String name) {
    // Force it to upper case so casing doesn't matter
    if (name.toUpperCase().startsWith(filterString.toUpperCase()))
      return(true);
    else
      return(false);
  }

  /**
   * Get ready to leave this panel for next panel (next pressed!)
   * 
   * By default, does nothing!  Subtypes add code to do things
   * (i.e., while currently on this page, user moved to a new one).
   */
  protected void processNext() {
  }
}
