/*
 * Provides the frame of a modal, multi-page import wizard: a card-layout main area above a
 * right-aligned row of Back, Next, Cancel and Help buttons. Subclasses call initialize to build
 * the window and wire the buttons, then setPanels to install their ImportPanel pages as numbered
 * cards. Button clicks reach actionPerformed, which routes Next and Back through nextPanel and
 * prevPanel. These call each page's processNext, forwardMove or backwardMove hook before
 * simpleShow flips the card and records currPanel. Components are created lazily by private
 * getters, and failures during their setup go to handleException, which reports them through the
 * toolkit application.
 */
package com.ibm.mqao.mqab.importers.gui;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivm.tools.app.C3MLHelpHandler;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Superclass for import wizard dialog boxes
 */
public abstract class ImportDialog extends JDialog implements 
  java.awt.event.ActionListener, java.beans.PropertyChangeListener,
  MRGuiConstants {
  private static final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Each component field starts null and is filled on the first call of its private getter, so
   * other code should reach these through the getters.
   */
  private javax.swing.JButton ivjBack = null;
  private javax.swing.JButton ivjHelp = null;
  private javax.swing.JButton ivjCancel = null;
  private javax.swing.JPanel ivjJDialogContentPane = null;
  private javax.swing.JButton ivjNext = null;
  private javax.swing.JPanel ivjButtonPanel = null;
  private FlowLayout ivjButtonPanelFlowLayout = null;
  private JPanel ivjMainPanel = null;
  protected CardLayout deck; // Layout for wizard "pages"

  /**
   * Panels shown by this dialog, with pointers to:
   * 1) current panel (one being displayed)
   * 2) last panel in set used by this dialog
   */
  protected ImportPanel[] panels = new ImportPanel[0];
  /**
   * Index into panels of the card now shown; only simpleShow changes it.
   */
  private int currPanel = 0;
  /**
   * Index of the final page, set by setPanels to panels.length - 1; reaching it turns Next into
   * Finish, and pressing Next there calls processFinish instead of advancing.
   */
  private int lastPanel = 0;

  /**
   * Used to load messages from properties file
   */
  protected static ResourceBundle resScanner = ResourceBundle.getBundle(MQAO_SCANNER_PROPERTIES);

  /**
   * ImportDialog constructor comment.
   */
  public ImportDialog() {
    super();
  }

  /**
   * ImportDialog constructor comment.
   * @param owner java.awt.Frame
   */
  public ImportDialog(java.awt.Frame owner) {
    super(owner);
  }
  /**
   * ImportDialog constructor comment.
   * @param owner java.awt.Frame
   * @param title java.lang.String
   */
  public ImportDialog(java.awt.Frame owner, String title) {
    super(owner, title);
  }
  /**
   * ImportDialog constructor comment.
   * @param owner java.awt.Frame
   * @param title java.lang.String
   * @param modal boolean
   */
  public ImportDialog(java.awt.Frame owner, String title, boolean modal) {
    super(owner, title, modal);
  }
  /**
   * ImportDialog constructor comment.
   * @param owner java.awt.Frame
   * @param modal boolean
   */
  public ImportDialog(java.awt.Frame owner, boolean modal) {
    super(owner, modal);
  }
  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed(ActionEvent e) {
    // The cursor is saved and a wait cursor shown while the handler runs, then restored at the
    // end, even after Cancel has disposed the dialog.
    Cursor cs = getCursor();
    setCursor(new Cursor(Cursor.WAIT_CURSOR));

    Object source = e.getSource();

    // Sources are matched by identity against the lazily created buttons; the checks are separate
    // ifs, but only one can match a given event.
    if (source == getNext())
      nextPanel();
    
    if (source == getBack())
  		prevPanel();
    
    if (source == getHelp())
      displayHelp();
        
    if (source == getCancel()) {
      cancelMe();
    }
    
    setCursor(cs);
  }
  
  protected void cancelMe() {
    dispose();
  }
  
  /**
   * Shows the help page mapped to this dialog's name, if there is one.
   */
	public void displayHelp() {
    ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
    try {
      String helpKey = null;
      String unknownString = null;      
      // The dialog's component name is the help key; initialize sets it to ImportDialog unless a
      // subclass renames it afterwards.
      helpKey = this.getName();
      if ( null != helpKey ) {
        String helpName = helpKey;
        C3MLHelpHandler man = 
          (C3MLHelpHandler) Application.getApplication().getHelpHandler();		  
        // The handler maps the key to a URL name; a result equal to the key is taken to mean no
        // page is mapped, so nothing is shown.
        unknownString = man.getURLName(helpName);	  
        if (!unknownString.equals(helpName) ) {
          ((HelpHandler)man).showURL(unknownString);
        } // if
      }

    }
    catch(Exception e) {
      // Any exception here, including a failed cast of the application's help handler, is reported
      // with no parent component.
      toolkitApp.displayError( null, e );
    }
	}
  
  /**
   * Return the Back property value.
   * @return javax.swing.JButton
   */
  private javax.swing.JButton getBack() {
    if (ivjBack == null) {
      try {
        // Back starts disabled because the wizard opens on its first page.
        ivjBack = new javax.swing.JButton();
        ivjBack.setName("Back");
        ivjBack.setText(resScanner.getString("BackButton"));
        ivjBack.setMnemonic('B');
        ivjBack.setEnabled(false);
        ivjBack.setActionCommand("Back");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjBack;
  }
  /**
   * Return the ButtonPanel property value.
   * @return javax.swing.JPanel
   */
  private javax.swing.JPanel getButtonPanel() {
    if (ivjButtonPanel == null) {
      try {
        ivjButtonPanel = new javax.swing.JPanel();
        ivjButtonPanel.setName("ButtonPanel");
        ivjButtonPanel.setLayout(getButtonPanelFlowLayout());
        // ivjButtonPanel is already set, so this nested getButtonPanel call returns it rather than
        // recursing; FlowLayout ignores the name, and the buttons appear in add order: Back, Next,
        // Cancel, Help.
        getButtonPanel().add(getBack(), getBack().getName());
        ivjButtonPanel.add(getNext());
        ivjButtonPanel.add(getCancel());
        ivjButtonPanel.add(getHelp());
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjButtonPanel;
  }
  /**
   * Return the ButtonPanelFlowLayout property value.
   * @return java.awt.FlowLayout
   */
  private FlowLayout getButtonPanelFlowLayout() {
    // A new right-aligned layout is built on every call; getButtonPanel calls this only once,
    // while creating the panel.
    FlowLayout ivjButtonPanelFlowLayout = null;
    try {
      /* Create part */
      ivjButtonPanelFlowLayout = new FlowLayout();
      ivjButtonPanelFlowLayout.setAlignment(FlowLayout.RIGHT);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjButtonPanelFlowLayout;
  }
  /**
   * Return the Cancel property value.
   * @return javax.swing.JButton
   */
  private javax.swing.JButton getCancel() {
    if (ivjCancel == null) {
      try {
        // Unlike Back and Help, Cancel is enabled from the start.
        ivjCancel = new javax.swing.JButton();
        ivjCancel.setName("Cancel");
        ivjCancel.setText(resScanner.getString("CancelButton"));
        ivjCancel.setContentAreaFilled(true);
        ivjCancel.setMnemonic('C');
        ivjCancel.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjCancel;
  }
  /**
   * Returns the frame of the toolkit application.
   * @return java.awt.Frame
   */
  public java.awt.Frame getFrame() {
    return ToolkitApplication.getToolkitApplication().getFrame();
  }
  /**
   * Return the Help property value.
   * @return javax.swing.JButton
   */
  private javax.swing.JButton getHelp() {
    if (ivjHelp == null) {
      try {
        ivjHelp = new javax.swing.JButton();
        ivjHelp.setName("Help");
        ivjHelp.setText(resScanner.getString("HelpButton"));
        ivjHelp.setMnemonic('H');
        // Help starts disabled; initialize enables it after the listeners are attached.
        ivjHelp.setEnabled(false);
        ivjHelp.setActionCommand("Help");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjHelp;
  }
  /**
   * Return the JDialogContentPane property value.
   * @return javax.swing.JPanel
   */
  private javax.swing.JPanel getJDialogContentPane() {
    if (ivjJDialogContentPane == null) {
      try {
        ivjJDialogContentPane = new javax.swing.JPanel();
        ivjJDialogContentPane.setName("JDialogContentPane");
        ivjJDialogContentPane.setLayout(new GridBagLayout());

        /* Create the constraints */
        GridBagConstraints ivjGridBagConstraints1 = new GridBagConstraints();
        ivjGridBagConstraints1.gridx = 0;
        ivjGridBagConstraints1.gridy = 0;
        // The card area sits in row 0 spanning four columns, with weighty 1 so it takes all extra
        // height, filled both ways with 10-pixel padding and margins.
        ivjGridBagConstraints1.gridwidth = 4;
        ivjGridBagConstraints1.fill = GridBagConstraints.BOTH;
        ivjGridBagConstraints1.weighty = 1.0;
        ivjGridBagConstraints1.ipadx = 10;
        ivjGridBagConstraints1.ipady = 10;
        ivjGridBagConstraints1.insets = new Insets(10, 10, 10, 10);
        getJDialogContentPane().add(getMainPanel(), ivjGridBagConstraints1);

        GridBagConstraints ivjGridBagConstraints2 = new GridBagConstraints();
        // The buttons go in row 1, column 3, with weightx 1 so the cell widens and the
        // right-aligned flow keeps them at the right edge.
        ivjGridBagConstraints2.gridx = 3;
        ivjGridBagConstraints2.gridy = 1;
        ivjGridBagConstraints2.fill = GridBagConstraints.BOTH;
        ivjGridBagConstraints2.weightx = 1.0;
        ivjGridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        getJDialogContentPane().add(getButtonPanel(), ivjGridBagConstraints2);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJDialogContentPane;
  }
	
  /**
   * Return the MainPanel property value.
   * @return JPanel
   */
  private JPanel getMainPanel() {
    if(ivjMainPanel == null) {
      try {
        ivjMainPanel = new javax.swing.JPanel();
        ivjMainPanel.setName("MainPanel");
        // The empty title is replaced per page by setSubtitle, which casts this border back to
        // TitledBorder.
        ivjMainPanel.setBorder(new javax.swing.border.TitledBorder(""));
        ivjMainPanel.setLayout(new CardLayout());
        
        // deck stays null until this runs, and simpleShow relies on it, so the main panel must
        // exist (via initialize or setPanels) before any page is shown.
        deck = (CardLayout)ivjMainPanel.getLayout();                   
      } catch(Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjMainPanel;
  }
  /**
   * Return the Next property value.
   * @return javax.swing.JButton
   */
  private javax.swing.JButton getNext() {
    if (ivjNext == null) {
      try {
        ivjNext = new javax.swing.JButton();
        ivjNext.setName("Next");
        ivjNext.setText(resScanner.getString("NextButton"));
        ivjNext.setMnemonic('N');
        ivjNext.setActionCommand("Next");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjNext;
  }
  /**
   * Called whenever the part throws an exception.
   * @param exception java.lang.Throwable
   */
  protected void handleException(java.lang.Throwable exception) {
    ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
    ToolsModelException toolsModelException;
    toolkitApp.getFrame().setCursor(Cursor.getDefaultCursor());
    if(exception instanceof ToolsModelException) {
      // The cast gives the argument the static type ToolsModelException, so overload resolution
      // can bind displayError to a variant for that type.
      toolsModelException = (ToolsModelException)exception;
      toolkitApp.displayError(this, toolsModelException);
    } else {
      toolkitApp.displayError(this, exception);
    }
  }
  
  /**
   * Initialize the class.
   */
  protected void initialize() {
    // A subclass must call this once before use; a second call would register each button listener
    // again.
    try {
      setName("ImportDialog");
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setSize(665, 416);
      setModal(true);
      setTitle("Import Dialog");
      setContentPane(getJDialogContentPane());
      //
      // center the dialog
      // 
      Frame parentFrame = (Frame)getParent();      
      Dimension parentSize;
      Point parentLocation;
      if(parentFrame != null) {
        parentSize = parentFrame.getSize();
        parentLocation = parentFrame.getLocation();
        // Centers on the owner: an owner at (100, 50) sized 1000 x 800 with this 665 x 416 dialog
        // gives x = 100 + 500 - 332 = 268 and y = 50 + 400 - 208 = 242.
        this.setLocation(parentLocation.x + parentSize.width/2 - getSize().width / 2, parentLocation.y + parentSize.height/2 - getSize().height / 2);
      } else {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        parentSize = toolkit.getScreenSize();
        // Without an owner it centers on the screen: a 1024 x 768 screen gives x = 512 - 332 = 180
        // and y = 384 - 208 = 176.
        this.setLocation( parentSize.width/2-(this.getSize().width/2), parentSize.height/2-(this.getSize().height/2));               
      }      
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    
		// Listeners are attached outside the try, so the buttons stay wired even if the layout
		// setup failed and was reported.
		getNext().addActionListener(this);
		getBack().addActionListener(this);
		getCancel().addActionListener(this);
		getHelp().addActionListener(this);

    // Always enable Help
    setHelp(true);    
  }
  
  // Move to next panel (caused by user hitting NEXT)
  public void nextPanel() {
    // The current page commits its input before any move, on the final page too. At least one page
    // must have been installed by setPanels, or this index throws ArrayIndexOutOfBoundsException.
    panels[currPanel].processNext();
    
    // On the last page Next acts as Finish: processFinish runs and the page stays shown; nothing
    // here closes the dialog.
    if (currPanel == lastPanel) {
      processFinish();
      return;
    }
    
    showPanel(currPanel + 1, true);
    
    // With three pages lastPanel is 2, so moving from page 1 to page 2 relabels Next as Finish.
    if (currPanel == lastPanel)
      showNextAsFinished(true);
  }

  // Move to previous panel (caused by user hitting BACK)
  public void prevPanel() {
    if (currPanel == 0)
      return; // Shouldn't happen!

    // Leaving the last page restores the Next label before moving back.
    if (currPanel == lastPanel)
      showNextAsFinished(false);

    showPanel(currPanel - 1, false);
    // This must follow showPanel, because backwardMove enables Back; landing on page 0 turns it
    // off again.
    if (currPanel == 0)
      setBack(false);
  }

  private void processFinish() {
  }

  /**
   * Subclasses implement this; nothing in this class registers the dialog as a property listener.
   */
  public abstract void propertyChange(java.beans.PropertyChangeEvent evt);

  /**
   * Pages call these setters from their move hooks to switch the buttons on and off.
   */
  public void setBack(boolean setting) {
    getBack().setEnabled(setting);
  }

  public void setHelp(boolean setting) {
    getHelp().setEnabled(setting);
  }
  
  public void setNext(boolean setting) {
    getNext().setEnabled(setting);
  }

  protected void setPanels(ImportPanel[] inPanels) {
    // The panels in a given dialog box are add-on classes
    // (cards in card layout).  Move them to the main panel
    // and show the first one.
    panels = inPanels;
    // Each page becomes a card keyed by its index as a string, "0", "1" and so on, the same keys
    // simpleShow passes to deck.show.
    int i = 0, thisEnd = panels.length;
    
    // An empty array still replaces panels but adds no cards and leaves lastPanel unchanged.
    if (panels.length < 1)
      return; // Must have at least the first panel.
      
    while (i < thisEnd) {
      getMainPanel().add(panels[i], String.valueOf(i));
      ++i;
    }
    
    lastPanel = thisEnd - 1;
    // showPanel calls the first page's forwardMove, which enables Back, so setBack(false) must
    // come after it.
    showPanel(0, true);
    setBack(false);
    setHelp(true);
  }

  /**
   * Reads ivjMainPanel directly, so getMainPanel must have run first; repaint redraws the border
   * with the new title.
   */
  public void setSubtitle(String title) {
    ((TitledBorder) ivjMainPanel.getBorder()).setTitle(title);
    ivjMainPanel.repaint();
  }

  public void showNextAsFinished(boolean value) {
    // nextPanel and prevPanel call this so the label reads Finish only while currPanel equals
    // lastPanel.
    if (value)
      getNext().setText("Finish");
    else      
      getNext().setText("Next >>");
  }

  private void showPanel(int newPanel, boolean forward) {
    // The page's hook runs before its card is shown, so it can set buttons and state first.
    if (forward)
      panels[newPanel].forwardMove(this);
    else
      panels[newPanel].backwardMove(this);
      
    simpleShow(newPanel);
  }
  
  /**
   * Shows a page without its move hooks: the subtitle comes from the page's component name, the
   * card key from its index, and currPanel is updated last; newPanel must lie between 0 and
   * lastPanel.
   */
  protected void simpleShow(int newPanel) {
    // Set the subtitle and display the panel
    setSubtitle(panels[newPanel].getName());
    deck.show(ivjMainPanel, String.valueOf(newPanel));
    currPanel = newPanel;
  }
}
