package com.ibm.mqao.mqab.importers.gui.bean;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivm.tools.app.C3MLHelpHandler;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.importers.gui.MRGuiConstants;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.SwingConstants;

/**
 * Wizard-style dialog that steps through a deck of import panels.
 */
public abstract class ImportDialog extends javax.swing.JDialog implements java.awt.event.ActionListener, MRGuiConstants {
	private static final String copyright=Copyright.notice;
	private javax.swing.JButton ivjBack = null;
	private javax.swing.JButton ivjHelp = null;
	private javax.swing.JButton ivjCancel = null;
	private javax.swing.JPanel ivjJDialogContentPane = null;
	private javax.swing.JButton ivjNext = null;
	private javax.swing.JPanel ivjButtonPanel = null;
	private java.awt.FlowLayout ivjButtonPanelFlowLayout = null;
	private javax.swing.JPanel ivjMainPanel = null;

	protected java.awt.CardLayout deck;
	
// Screen counters
protected ImportPanel[] panels = new ImportPanel[0];
protected int currPanel = 0;
protected int lastPanel = 0;

static protected java.util.ResourceBundle resScanner = 
	java.util.ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.Scanner");

/**
 * Creates an import dialog.
 */
public ImportDialog() {
	super();
}
/**
 * Creates an import dialog.
 * @param parent java.awt.Frame
 */
public ImportDialog(java.awt.Frame parent) {
	super(parent);
}
/**
 * Creates an import dialog.
 * @param parent java.awt.Frame
 * @param title java.lang.String
 */
public ImportDialog(java.awt.Frame parent, String title) {
	super(parent, title);
}
/**
 * Creates an import dialog.
 * @param parent java.awt.Frame
 * @param title java.lang.String
 * @param modal boolean
 */
public ImportDialog(java.awt.Frame parent, String title, boolean modal) {
	super(parent, title, modal);
}
/**
 * Creates an import dialog.
 * @param parent java.awt.Frame
 * @param modal boolean
 */
public ImportDialog(java.awt.Frame parent, boolean modal) {
	super(parent, modal);
}
/**
 * Dispatch the button presses, showing a wait cursor meanwhile
 */
public void actionPerformed(java.awt.event.ActionEvent event) {
    Cursor old = getCursor();
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    
    //Get source component
    Object origin = event.getSource();
    
    if (origin == getNext()) {
        nextPanel();
    }
  
    if (origin == getBack()) {
        prevPanel();
    }
   
    if (origin == getHelp()) {
        displayHelp();
    }
 
    if (origin == getCancel()) {
        cancelMe();
    }

    // Restores the cursor captured before dispatch; cancel and finish dispose the dialog first,
    // which this still runs after.
    setCursor(old);
    
  
}
/**
 * Close the dialog without finishing
 */
protected void cancelMe() {

	dispose();
	
}
/**
 * Display help
 */
public void displayHelp() {
		
	ToolkitApplication app = ToolkitApplication.getToolkitApplication();

	try {

		// See if there is help text available
		
		String name = this.getName();
		String help = null;
		if (name != null) {
			help = name;
		}
		
		// Help is shown only when the handler maps the dialog name to a different string; an
		// unchanged result means no help page.
		if (help != null) {
			C3MLHelpHandler application = (C3MLHelpHandler)Application.getApplication().getHelpHandler();
			String url_text = application.getURLName(help);
			if (!url_text.equals(help)) {
			    ((HelpHandler) application).showURL(url_text);
			}
		}				 

	}
	catch (Exception err) {
		// Any help failure is reported to the user rather than propagated out of the button
		// handler.
		app.displayError((JDialog)null,err);
	}

}
/**
 * Return the Back property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getBack() {
	if (ivjBack == null) {
		try {
			ivjBack = new javax.swing.JButton();
			ivjBack.setName("Back");
			ivjBack.setText(resScanner.getString("BackButton"));
			// Back starts disabled because the wizard opens on the first page.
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
			// Buttons are added in Back, Next, Cancel, Help order, and that order is how they
			// appear in the right-aligned row.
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
private java.awt.FlowLayout getButtonPanelFlowLayout() {
	java.awt.FlowLayout ivjButtonPanelFlowLayout = null;
	try {
		ivjButtonPanelFlowLayout = new java.awt.FlowLayout();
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
			ivjCancel = new javax.swing.JButton();
			ivjCancel.setName("Cancel");
			ivjCancel.setText(resScanner.getString("CancelButton"));
			ivjCancel.setContentAreaFilled(true);
			ivjCancel.setHorizontalAlignment(SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCancel;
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
			// Help starts disabled; initialize and setPanels enable it.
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
			ivjJDialogContentPane.setLayout(new java.awt.GridBagLayout());
						
			// Create the constraints object
			java.awt.GridBagConstraints constraints1 = null;
			
			constraints1 = new java.awt.GridBagConstraints();
			// The main panel spans four columns and takes all vertical slack, so it grows with the
			// dialog while the button row keeps its height.
			constraints1.gridx = 0; constraints1.gridy = 0;
			constraints1.gridwidth = 4;
			constraints1.fill = java.awt.GridBagConstraints.BOTH;
			constraints1.weighty = 1.0;
			constraints1.ipadx = 10;
			constraints1.ipady = 10;
			constraints1.insets = new java.awt.Insets(10, 10, 10, 10);
			getJDialogContentPane().add(getMainPanel(), constraints1);
			
			constraints1 = new java.awt.GridBagConstraints();
			// The button panel sits in column 3 of row 1, below the main panel, and takes the
			// horizontal slack.
			constraints1.gridx = 3; constraints1.gridy = 1;
			constraints1.fill = java.awt.GridBagConstraints.BOTH;
			constraints1.weightx = 1.0;
			constraints1.insets = new java.awt.Insets(4, 4, 4, 4);
			getJDialogContentPane().add(getButtonPanel(), constraints1);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
/**
 * Return the MainPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getMainPanel() {
	if (ivjMainPanel == null) {
		try {
			ivjMainPanel = new javax.swing.JPanel();
			ivjMainPanel.setName("MainPanel");
			ivjMainPanel.setBorder(new javax.swing.border.TitledBorder(""));
			ivjMainPanel.setLayout(new java.awt.CardLayout());
			
			// This keeps a direct reference to the CardLayout so simpleShow can flip cards without
			// casting the layout each time.
			deck = (java.awt.CardLayout)ivjMainPanel.getLayout();
			
		} catch (java.lang.Throwable ivjExc) {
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
			ivjNext.setActionCommand("Next");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNext;
}
/**
 * Called whenever the part throws an exception.
 * @param e java.lang.Throwable
 */
protected void handleException(Throwable e) {
	
	// The application frame's cursor is reset here; the dialog's own wait cursor set in
	// actionPerformed is not touched.
	ToolkitApplication app = ToolkitApplication.getToolkitApplication();
	
	// Set the cursor back to default - in case we have not had time to finish successfully
	app.getFrame().setCursor(Cursor.getDefaultCursor());
	

	if (e instanceof ToolsModelException) {
		app.displayError(this, (ToolsModelException) e);
	}
	else {
		app.displayError(this, e);
	
	}
}
/**
 * Initialize the dialog and its listeners.
 */
protected void initialize() {
	try {
		setName("ImportDialog");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(665, 416);
		setModal(true);
		setTitle("Import Dialog");
		setContentPane(getJDialogContentPane());
		
		// Position the dialog
		Frame frame = (Frame)getParent();
		if (frame != null) {
			Dimension parentSize = frame.getSize(); 
			Point p = frame.getLocation();
			// Centres on the parent, e.g. a 1000x800 parent at (0,0) with the 665x416 dialog gives
			// (168, 192).
			setLocation(p.x + parentSize.width / 2 - getSize().width / 2, p.y + parentSize.height / 2 - getSize().height/ 2);
		}
		else {
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			setLocation(screenSize.width/2 - getSize().width/ 2, screenSize.height/2 - getSize().height/ 2);
		}		
	
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// Initialize the listeners explicitly
	getNext().addActionListener(this);
	getBack().addActionListener(this);
	getCancel().addActionListener(this);		
	getHelp().addActionListener(this);

	setHelp(true);
}
/**
 * Perform the logic for processing the next step
 */
public void nextPanel() {

	// validate what was entered on the current screen before progressing
	if (panels[currPanel].processNext() == true) {
		return;
	}

	// At the end of the finish process
	if (currPanel == lastPanel) {
		processFinish();		
		return;
	}
	
	showPanel(currPanel+1, true);

	// Reset the what it says on the button
	if (currPanel == lastPanel) {
		showNextAsFinished(true);
	}

	return;
}
/**
 * Perform the logic for processing the previous step
 */
public void prevPanel() {

	// Back is ignored on the first page; this guards against index -1 if the button is somehow
	// still enabled.
	if (currPanel == 0) {
		return;
	}	

	// If we are back on the last page, reset the button text
	if (currPanel == lastPanel) {
		showNextAsFinished(false);
	}
	
	showPanel(currPanel-1, false);

	// If we start from the beginning then set back to start
	if (currPanel == 0) {
		setBack(false);
	}
	
	return;
}
/**
 * Finish has been pressed so complete the wizard.
 */
protected void processFinish() {

	
	dispose();
	
}
/**
 * Set the status for the Back button
 * @param enabled
 */
public void setBack(boolean enabled) {
	getBack().setEnabled(enabled);			
}
/**
 * Set the status for the Help button
 * @param enabled
 */
public void setHelp(boolean enabled) {
	getHelp().setEnabled(enabled);			
}
/**
 * Set the status for the Next button
 * @param enabled
 */
public void setNext(boolean enabled) {
	getNext().setEnabled(enabled);			
}
/**
 * Add the panels to the deck and show the first one
 */
protected void setPanels(ImportPanel newPanels[]) {
	
	// The array is stored before the empty check, so an empty array leaves panels empty and
	// lastPanel unchanged.
	panels = newPanels;
	
	int maxp = panels.length;
	if (panels.length < 1) {
		return;
	}
	
	// Add the panels to the deck
	for (int x=0; x < maxp; x++) {
		getMainPanel().add(panels[x], String.valueOf(x));
	}

	// With three panels lastPanel becomes 2, the index at which Next turns into Finish.
	lastPanel = maxp-1;
	// Showing panel 0 forwards calls its forwardMove, which enables Back; the next line disables
	// it again.
	showPanel(0, true);
	setBack(false);
	setHelp(true);

	return;
}
/**
 * Set the subtitle
 * @param title
 */
public void setSubtitle(String title) {
	
   ((javax.swing.border.TitledBorder) ivjMainPanel.getBorder()).setTitle(title);
	ivjMainPanel.repaint();
    
}
/**
 * Switch the Next button text between Finish and Next
 */
public void showNextAsFinished(boolean finished) {
	
	if (finished == true) {
		getNext().setText("Finish");
	}
	else {
		getNext().setText("Next >>");	
	}

}
/**
 * Show the requested panel
 * @param index
 * @param fwdMove
 */
protected void showPanel(int index, boolean fwdMove) {
	
	// The panel hook runs before the card switch, so it can set the buttons and subtitle for the
	// page being entered.
	if (fwdMove) {
		panels[index].forwardMove(this);
	}
	else {
		panels[index].backwardMove(this);		
	}
	
	simpleShow(index);		
	
}
/**
 * For actual transition to different screen
 */
protected void simpleShow(int index) {

	// The subtitle is set again from the panel name, overriding whatever the move hook set.
	setSubtitle(panels[index].getName());

	// deck is only set inside getMainPanel, so panels must have been added through setPanels
	// before any show.
	deck.show(ivjMainPanel, String.valueOf(index));
	// currPanel changes only here, after the card switch, so callers read the new index once
	// showPanel returns.
	currPanel = index;
	
	return;
	
}
}
