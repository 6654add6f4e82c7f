/*
 * A multi-page wizard dialog that shows one GeneratorPanel at a time in a CardLayout, with Back,
 * Next, Finish, Cancel and Help buttons below. initialize() builds the content pane and registers
 * this dialog as the listener of all five buttons. setPanels() adds the pages, each under its
 * index as card name, and shows page 0. actionPerformed routes each button press to a navigation,
 * finish, help or cancel method. Every page change goes through showPanel, which calls the page's
 * forwardMove or backwardMove hook and then simpleShow, the only place currPanel changes.
 */
package com.ibm.mqao.mqab.generators.gui;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivm.tools.app.C3MLHelpHandler;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABGUINLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public abstract class GeneratorDialog extends javax.swing.JDialog implements java.awt.event.ActionListener, MQABGUINLSMessageKey {



	private JButton back = null;
	private JButton help = null;
	private JButton cancel = null;
	private JPanel  contentPane = null;
	private JButton next = null;
	private JPanel  buttonPanel = null;

	/**
	 * Taken from the main panel's layout in getMainPanel, so it stays null until that panel has
	 * been built.
	 */
	protected java.awt.CardLayout deck ;
	/**
	 * Empty until setPanels; an index into this array is also the card name of that page in the
	 * deck.
	 */
	protected GeneratorPanel [] panels = new GeneratorPanel[0] ;

	private FlowLayout buttonPanelFlowLayout = null;

	private JPanel  mainPanel = null;

	/**
	 * Index of the page now shown; lastPanel is the final index set by setPanels, and stays 0 for
	 * zero or one page.
	 */
	private int currPanel = 0 ;
	private int lastPanel = 0 ;

	
	private NLSMessage guiMessage = new NLSMessageFactory().createNLSMessage("GUI");

	public JButton ivjFinish = null;

	public GeneratorDialog() {
		super();
	}


	/**
	 * @param owner java.awt.Frame
	 */
	public GeneratorDialog(Frame owner) {
		super(owner);
	}


	/**
	 * @param owner java.awt.Frame
	 * @param title java.lang.String
	 */
	public GeneratorDialog(Frame owner, String title) {
		super(owner,title);
	}


	/**
	 * @param owner java.awt.Frame
	 * @param title java.lang.String
	 * @param modal boolean
	 */
	public GeneratorDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}


	/**
	 * @param owner java.awt.Frame
	 * @param modal boolean
	 */
	public GeneratorDialog(Frame owner, boolean modal) {
		super(owner,modal);
	}


	/**
	 * Shows the wait cursor while the chosen action runs, then puts back the previous cursor; each
	 * check compares the event source with a button by identity.
	 */
	public void actionPerformed(final java.awt.event.ActionEvent e) {
		Cursor currCursor = getCursor() ;
		setCursor(new Cursor(Cursor.WAIT_CURSOR)) ;

		Object source = e.getSource();
		if (source ==getNext()) 
			nextPanel();
		if (source ==getBack()) 
			prevPanel();
		if (source == getFinish())
			processFinish();
		if (source == getHelp())
			displayHelp();
		if (source == getCancel())
			cancelMe();

		setCursor(currCursor) ;
	}


	protected void cancelMe() {
		dispose();
	}


	/**
	 * Uses the dialog's component name as the help context; the handler maps it to a URL name, and
	 * a page opens only when the mapped name differs from the context. Any exception, including a
	 * handler that is not a C3MLHelpHandler, is reported through the toolkit application.
	 */
	public void displayHelp() {
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();

		try {
			String context = getName();
			String url = null;
			if (context != null) {
				url = context;
				C3MLHelpHandler helpHandler = (C3MLHelpHandler) Application.getApplication().getHelpHandler();
				String urlFile = helpHandler.getURLName(url);
				if (!urlFile.equals(url))
					((HelpHandler) helpHandler).showURL(urlFile);
			}
		} catch (Exception e) {
			app.displayError(null, e);

		}
	}

	/**
	 * Created on first use; starts disabled because nothing comes before the first page.
	 */
	private JButton getBack() {
		if(back == null)
		{
			try 
			{
				back = new JButton();
				back.setName("Back");
				back.setText(guiMessage.getNLSMessage("AQM_COMMON_GUI_BACK")); 
				back.setMnemonic('B');
				back.setEnabled(false);
				back.setActionCommand("Back"); 

			} catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return back;
	}


	/**
	 * Lays out the buttons right-aligned in the order Back, Next, Finish, Cancel, Help.
	 */
	private JPanel getButtonPanel()
	{
		if(buttonPanel == null)
		{
			try 
			{
				buttonPanel = new JPanel();
				buttonPanel.setName("ButtonPanel");
				buttonPanel.setLayout(getButtonPanelFlowLayout());
				// The nested getButtonPanel() returns the panel just assigned, because the field
				// is no longer null.
				getButtonPanel().add(getBack(), getBack().getName());
				buttonPanel.add(getNext(), null);
				buttonPanel.add(getFinish(), null);
				buttonPanel.add(getCancel(), null); 
				buttonPanel.add(getHelp(), null);
			} catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return buttonPanel;
	}


	/**
	 * Builds a new right-aligned FlowLayout on every call.
	 */
	private FlowLayout getButtonPanelFlowLayout() 
	{
		FlowLayout ivjbuttonPanelFlowLayout = null;
		try 
		{	
			ivjbuttonPanelFlowLayout = new FlowLayout();
			ivjbuttonPanelFlowLayout.setAlignment(FlowLayout.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjbuttonPanelFlowLayout;
	}


	private JButton getCancel() {
		if(cancel == null)
		{
			try 
			{
				cancel = new JButton();
				cancel.setName("Cancel");
				cancel.setText(guiMessage.getNLSMessage("AQM_COMMON_GUI_CANCEL"));
				cancel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
				cancel.setMnemonic('C');
			} catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return cancel;
	}


	private JButton getFinish() {
		if(ivjFinish == null)
		{
			try 
			{
				ivjFinish = new JButton();
				ivjFinish.setName("Finish");
				ivjFinish.setText(guiMessage.getNLSMessage("AQM_COMMON_GUI_FINISH"));
				ivjFinish.setActionCommand("Finish");
				ivjFinish.setMnemonic('F');
			} catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjFinish;
	}

	/**
	 * Starts disabled; initialize and setPanels enable it through setHelp(true).
	 */
	private JButton getHelp() {
		if(help == null)
		{
			try 
			{
				help = new JButton();
				help.setName("Help");
				help.setText(guiMessage.getNLSMessage("AQM_COMMON_GUI_HELP")); 
				help.setEnabled(false); 
				help.setActionCommand("Help");
				help.setMnemonic('H');
			} catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return help;
	}


	/**
	 * Grid of two rows: the main panel sits in row 0, spans four columns and takes all extra
	 * height; the button panel sits in row 1, column 3, and takes the extra width.
	 */
	private JPanel getJDialogContentPane() {
		if(contentPane  == null)
		{
			try 
			{
				contentPane = new JPanel();
				contentPane.setName("JDialogContentPane");
				contentPane.setLayout(new GridBagLayout());

				GridBagConstraints mainPanelConstraints = new GridBagConstraints();
				mainPanelConstraints.gridx = 0;
				mainPanelConstraints.gridy = 0;
				mainPanelConstraints.gridwidth = 4;
				mainPanelConstraints.fill = GridBagConstraints.BOTH;
				mainPanelConstraints.weighty = 1.0D;
				mainPanelConstraints.ipadx = 10;
				mainPanelConstraints.ipady = 10;
				mainPanelConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
				getJDialogContentPane().add(getMainPanel(), mainPanelConstraints);


				GridBagConstraints ivjGridBagConstraints =new GridBagConstraints();
				ivjGridBagConstraints.gridx = 3; 
				ivjGridBagConstraints.gridy = 1;
				ivjGridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
				ivjGridBagConstraints.weightx = 1.0D; 
				ivjGridBagConstraints.ipadx = 0; 
				ivjGridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
				getJDialogContentPane().add(getButtonPanel(), ivjGridBagConstraints);
	
			} catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return contentPane;
	}

	private JPanel getMainPanel() {
		if(mainPanel == null)
		{
			try 
			{
				mainPanel = new JPanel();
				mainPanel.setName("MainPanel");
				// The empty title is replaced with each page's name by setSubtitle.
				mainPanel.setBorder(new TitledBorder("")); 

				mainPanel.setLayout(new CardLayout());
				deck = (CardLayout)mainPanel.getLayout();
			} catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return mainPanel;
	}


	private JButton getNext() {
		if(next == null)
		{
			try 
			{
				next = new JButton();
				next.setName("Next");
				next.setText(guiMessage.getNLSMessage("AQM_COMMON_GUI_NEXT")); 
				next.setActionCommand("Next");
				next.setMnemonic('N');
			} catch (Throwable e) 
			{
				handleException(e);
			}
		}
		return next;
	}


	/**
	 * @param e Throwable
	 */
	protected void handleException(Throwable e) 
	{
		// Prints the trace to standard output, resets the application frame's cursor, then shows
		// an error dialog owned by this dialog. The cast picks the displayError overload for
		// ToolsModelException.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------"); 
		e.printStackTrace(System.out);
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		app.getFrame().setCursor(Cursor.getDefaultCursor());
		
		if (e instanceof ToolsModelException)
			app.displayError(this, (ToolsModelException)e);
		else 
			app.displayError(this, e);
			
		
	}


	protected void initialize() 
	{

		try 
		{
			setName("GenerateDialog"); 
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			// With this fixed size, half the dialog is 332 by 208 after integer division, which
			// the centering below subtracts.
			setSize(665, 416); 
			setModal(true); 
			setTitle(guiMessage.getNLSMessage("AQM_CLAG_GUI_TITLE")); 
			setContentPane(getJDialogContentPane());
			
			// center over the parent frame, or over the screen if there is none.
			Frame thisFrame = (Frame) this.getParent();
			Dimension frameSize = null;
			Point framePos = null;
			if (thisFrame != null && thisFrame.isShowing()) {
				frameSize = thisFrame.getSize();
				framePos  = thisFrame.getLocation();
				// Parent at (100, 50) sized 1000x800 gives x = 100 + 500 - 332 = 268 and y = 50 +
				// 400 - 208 = 242.
				setLocation((framePos.x + frameSize.width / 2) - getSize().width / 2, (framePos.y + frameSize.height / 2) - getSize().height / 2);			
			} else {
				frameSize = Toolkit.getDefaultToolkit ().getScreenSize();
				// A parent that is missing or not showing falls back to the screen: on a 1920x1080
				// screen, x = 960 - 332 = 628 and y = 540 - 208 = 332.
				setLocation(frameSize.width  / 2 - getSize().width / 2, frameSize.height / 2 - getSize().height / 2);
			}
		} catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
		// Registered after the try block, so the buttons still work if the layout setup above
		// failed.
		getNext().addActionListener(this);
		getBack().addActionListener(this);	
		getFinish().addActionListener(this);	
		getCancel().addActionListener(this);	
		getHelp().addActionListener(this);	

		setHelp(true);
	}


	/**
	 * The current page's processNext runs before it is left. showPanel calls forwardMove, which
	 * enables Next again, so Next is disabled only afterwards. With three pages, Next from page 1
	 * shows page 2, which equals lastPanel, so Next turns off.
	 */
	public void nextPanel() {
		panels[currPanel].processNext();
		showPanel(currPanel+1, true);
		if (currPanel == lastPanel) getNext().setEnabled(false);
	}


	/**
	 * backwardMove enables Back, so Back is disabled only after arriving at page 0.
	 */
	public void prevPanel() {
		if (currPanel == 0)
			return;
			
		showPanel(currPanel-1,false);
		if (currPanel == 0) 
			setBack(false);
	}


	/**
	 * Disables Finish first so it cannot be pressed twice, then runs the current page's
	 * processNext and processFinish hooks in that order; other pages' hooks are not called.
	 */
	private void processFinish() {
		setFinish(false);
		panels[currPanel].processNext();
		panels[currPanel].processFinish();
	}


	public void setBack(boolean enable) {
		getBack().setEnabled(enable);
	}


	public void setFinish(boolean enable) {
		getFinish().setEnabled(enable);
	}


	public void setHelp(boolean enable) {
		getHelp().setEnabled(enable);
	}


	public void setNext(boolean enable) {
		getNext().setEnabled(enable);
	}


	/**
	 * Replaces the array even when it is empty; an empty array then returns early, which adds no
	 * cards, shows nothing and leaves lastPanel unchanged.
	 */
	protected void setPanels(GeneratorPanel[] newPanels) {
		this.panels = newPanels;
	
		int i = 0;
		int n = panels.length;
		if (panels.length < 1) return;
		do {
			getMainPanel().add(panels[i], String.valueOf(i));
			i++;
		} while(i < n);
		lastPanel = n - 1;
		// forwardMove enables Back, so Back is switched off again after page 0 is shown.
		showPanel(0, true);
		setBack(false);
		setHelp(true);
	}


	/**
	 * Needs the main panel to exist already, since it reads mainPanel directly and casts its
	 * border to the TitledBorder set in getMainPanel; repaint redraws the new title.
	 */
	public void setSubtitle(String newSubtitle) {
		((TitledBorder)mainPanel.getBorder()).setTitle(newSubtitle);
		mainPanel.repaint();
	}


	/**
	 * The page's hook runs first, so its button settings are in place before the card is switched.
	 */
	private void showPanel(int pNumber, boolean forward) {
		if (forward)
			panels[pNumber].forwardMove(this);
		else
			panels[pNumber].backwardMove(this);	
		simpleShow(pNumber);
	}

	
	/**
	 * Switches cards without calling any page hook, then records pNumber as the current page.
	 */
	protected void simpleShow(int pNumber) {
		setSubtitle(panels[pNumber].getName());
		panels[pNumber].requestFocus();	
		deck.show(mainPanel, String.valueOf(pNumber));
		currPanel = pNumber;
	}
}
