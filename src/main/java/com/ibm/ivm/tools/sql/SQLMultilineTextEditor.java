package com.ibm.ivm.tools.sql;

import com.ibm.ivm.tools.common.DragDropHandler;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.Keymap;

/**
 * <p>
 * This class implements a SQL editor multiline area with error message display
 * capabilities and navigation between errors.
 * </p>
 */
public class SQLMultilineTextEditor extends JComponent implements KeyListener,
		FocusListener, DragDropHandler, WindowListener {

	private static final String copyright = "Licensed Material - Property of Example Corp \nExample MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	protected SqlParser m_sqlParser = null;

	protected SyntaxNode m_syntaxTreeRoot = null;

	protected SyntaxNode m_evaluatedSyntaxNode = null;

	protected ISyntaxNodeFactory m_sqlFactory = null;

	protected Object m_evaluator = null;

	protected Vector m_errors = new Vector();

	protected Vector m_checkErrors = new Vector();

	protected JButton m_errorButton = null;

	protected JButton m_previousErrorButton = null;

	protected JButton m_nextErrorButton = null;

	protected ImageIcon m_icon = null;

	protected JTextArea m_textField = null;

	protected Object m_highlight = null;

	boolean needtoParse = true;

	protected int m_currentError = -1;

	protected boolean m_isError = false;

	private int m_numberOfLines = 5;

	private SyntaxCheckDelay m_syntaxCheckDelay = null;

	private DisplaySyntaxError m_displaySyntaxError = null;

	protected Window ancestorWindow = null;

	static Class ActionListenerClass;

	static Class windowClass;

	/**
	 * <P>
	 * Builds a SQL multiline editor component.
	 * </P>
	 * 
	 * @param sqlParser
	 *            an <code>SqlParser</code> object
	 * @param sqlFactory
	 *            an <code>ISyntaxNodeFactory</code> object
	 */
	public SQLMultilineTextEditor(SqlParser sqlParser,
			ISyntaxNodeFactory sqlFactory) {
		// Five rows is the default height of the text area.
		this(sqlParser, sqlFactory, 5);
	}

	/**
	 * <P>
	 * Builds a SQL multiline editor component with a given underlying number of
	 * rows in the text area.
	 * </P>
	 * 
	 * @param sqlParser
	 *            an <code>SqlParser</code> object
	 * @param sqlFactory
	 *            an <code>ISyntaxNodeFactory</code> object
	 * @param rows
	 *            number of rows in the text area
	 */
	public SQLMultilineTextEditor(SqlParser sqlParser,
			ISyntaxNodeFactory sqlFactory, int rows) {

		m_numberOfLines = rows;

		m_sqlFactory = sqlFactory;
		m_sqlParser = sqlParser;

		// construct the graphic interface
		// the text area
		m_textField = new JTextArea();
		m_textField.setRows(m_numberOfLines);
		JScrollPane areaScrollPane = new JScrollPane(m_textField);

		m_textField.addFocusListener(this);

		// Enter inserts a line break in the text area
		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		Keymap map = m_textField.getKeymap();
		// This keymap is the text area's own, so the change affects only this editor.
		map.addActionForKeyStroke(key, new DefaultEditorKit.InsertBreakAction());

		// retrieve the correct icons for the navigation buttons
		ImageIcon nextImage = new ImageIcon(
				"com/ibm/ivm/tools/common/images/NextUp.gif");
		ImageIcon previousImage = new ImageIcon(
				"com/ibm/ivm/tools/common/images/PreviousUp.gif");

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;

		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = 4;
		c.weightx = 2.0;
		c.weighty = 2.0;

		add(areaScrollPane, c);
		ErrorButtonListener errorButtonListener = new ErrorButtonListener();

		m_previousErrorButton = new JButton(previousImage);

		// deactivate the button
		m_previousErrorButton.setEnabled(false);

		m_previousErrorButton.addActionListener(errorButtonListener);
		c.gridy = 1;
		c.fill = GridBagConstraints.VERTICAL;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		add(m_previousErrorButton, c);

		m_nextErrorButton = new JButton(nextImage);

		// deactivate the button
		m_nextErrorButton.setEnabled(false);
		m_nextErrorButton.addActionListener(errorButtonListener);
		c.gridx = 1;
		c.fill = GridBagConstraints.VERTICAL;
		add(m_nextErrorButton, c);

		m_errorButton = new JButton();
		m_errorButton.setToolTipText(ToolsModelUtil.getTranslatedString(
				"ESQLMessages", "EDIT0000"));
		m_errorButton.addActionListener(errorButtonListener);
		m_errorButton.setEnabled(false);
		c.gridx = 2;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		add(m_errorButton, c);

		// the image when error
		m_icon = new ImageIcon("com/ibm/ivm/tools/common/images/Invalid.gif");

		m_textField.addKeyListener(this);

		m_displaySyntaxError = new DisplaySyntaxError();
	}

	/**
	 * <P>
	 * Makes the right button enabled or disabled according to the current error
	 * index
	 * </P>
	 */
	protected void activateNecessaryButtons() {
		int totalNumberOfErrors = m_errors.size();
		if (totalNumberOfErrors > 0) {
			if (m_currentError > -1) {
				if (m_currentError == 0) {
					m_previousErrorButton.setEnabled(false);
					if (totalNumberOfErrors == 1) {
						m_nextErrorButton.setEnabled(false);
					} else {
						m_nextErrorButton.setEnabled(true);
					}
				} else if (m_currentError < totalNumberOfErrors) {
					m_previousErrorButton.setEnabled(true);

					if (m_currentError == totalNumberOfErrors - 1) {
						m_nextErrorButton.setEnabled(false);
					} else {
						m_nextErrorButton.setEnabled(true);
					}

				} else if (m_currentError >= totalNumberOfErrors) {
					m_previousErrorButton.setEnabled(true);
					m_nextErrorButton.setEnabled(false);
					m_currentError = totalNumberOfErrors - 1;
				}
			}
			// While there are errors, the error button stays enabled even when no error is
			// selected.
			m_errorButton.setEnabled(true);

		} else if (totalNumberOfErrors < 1) {
			m_previousErrorButton.setEnabled(false);
			m_nextErrorButton.setEnabled(false);
			m_errorButton.setEnabled(false);
			// With no errors the selection is reset to -1, which setErrorMessage treats as nothing
			// to show.
			m_currentError = -1;
		}
	}

	/**
	 * Place the field 'l' to become part of this object's internal listener
	 * list. To be notified of changes that occur to this object. Interested
	 * listeners should be declared implementors of the interface 'ActionListener'
	 * .
	 * 
	 * @param l
	 *            the new listener.
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListenerClass != null ? ActionListenerClass
				: (ActionListenerClass = classForName("java.awt.event.ActionListener")),
				l);
	}

	/**
	 * Method that determines if errors are the same in terms of error type and
	 * position.
	 * @param oldError
	 * @param newError
	 * @return boolean true if errors are diferent
	 */
	public boolean areErrorsDifferent(ParseError oldError, ParseError newError){
		boolean areErrorsDifferent = true;
		
		String oldErrorString = oldError.getMessage();
		int oldErrorStartpos = oldError.getStartPosition();
		int oldErrorEndpos = oldError.getEndPosition();
		
		String currentErrorString = newError.getMessage();
		int currentErrorStartpos = newError.getStartPosition();
		int currentErrorEndPos = newError.getEndPosition();
		
		if (oldErrorString.equals(currentErrorString) && oldErrorStartpos == currentErrorStartpos && oldErrorEndpos == currentErrorEndPos){
			areErrorsDifferent = false;
		}		
		return areErrorsDifferent;
	}

	/**
	 * Method called to calculate the correct errorIndex. ErrorIndex will be
	 * equal to the first error that was added to m_errors
	 */
	public void calculateErrorIndex() {
		boolean found = false;
		
		if (m_checkErrors.size()>0){

			// do a comparison between the error that were in m_checkErrors before the parsing
			// and m_errors to see if a new error has been added. maxIndex bounds the search
			// so that we only look at the errors up to the current one
			int maxIndex = Math.min(Math.min(m_errors.size(),m_checkErrors.size()), m_currentError+1);
			// The bound is the smallest of the new error count, the pre-parse error count and the
			// current index plus one, so both vectors are read in range and only errors up to the
			// one shown are compared. With 4 new errors, 3 old ones and the current index 1, only
			// indexes 0 and 1 are compared.
			ParseError currentError = null;
			ParseError oldError = null;
			for (int i = 0; i<maxIndex; i++){
				// Despite the names, oldError comes from the new parse result and currentError
				// from the pre-parse snapshot.
				oldError = (ParseError)m_errors.elementAt(i);
				currentError = (ParseError)m_checkErrors.elementAt(i);
				
				if(areErrorsDifferent(oldError, currentError)){
					found = true;
					m_currentError = i;
					return;
				}
			}
			// When a snapshot exists and the first errors all match, the current index is kept,
			// limited to the last error, so the error on display stays selected.
			if (m_currentError >= m_errors.size()) {
				m_currentError = m_errors.size() - 1;
			}
			return;
		}
		if (!found){
			// With no snapshot, the last error becomes current; with an empty error list this
			// gives -1.
			m_currentError = m_errors.size()-1;
			return;
		}
	}

	/**
	 * Returns whether a drag can start from the given component.
	 * 
	 * @param component
	 *            a <code>Component</code> object
	 * @param point
	 *            a <code>Point</code> object
	 * @return a <code>boolean</code> value
	 */
	public boolean canDrag(Component component, Point point) {
		if (!component.isEnabled())
			return false;

		return true;
	}

	/**
	 * Accepts every drop.
	 * 
	 * @param e
	 *            an <code>Object</code> object
	 * @param component
	 *            a <code>Component</code> object
	 * @param point
	 *            a <code>Point</code> object
	 * @return a <code>boolean</code> value
	 */
	public boolean canDrop(Object e, Component component, Point point) {
		return true;

	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Appends the text of the dropped object to the text area.
	 * 
	 * @param dragObject
	 *            an <code>Object</code> object
	 * @param component
	 *            a <code>Component</code> object
	 * @param point
	 *            a <code>Point</code> object
	 */
	public void dropObject(Object dragObject, Component component, Point point) {
		// Drops that land on the text area itself are ignored; only text dropped from other
		// components is added.
		if (component == m_textField)
			return;

		if (dragObject != null) {
			String t = dragObject.toString();
			// Capacity is the current text length plus the dropped text length plus 1, so the
			// buffer does not have to grow while appending.
			StringBuffer sb = new StringBuffer(m_textField.getText().length()
					+ t.length() + 1);
			sb.append(m_textField.getText());
			sb.append(t);
			m_textField.setText(sb.toString());
			// transfer focus to the text area
			m_textField.requestFocus();
			fireActionEvent();

		}
	}

	protected void evaluate() {
		m_evaluatedSyntaxNode = m_syntaxTreeRoot.evaluate(m_evaluator);
		// Only called when the parse found no errors, so the error button is disabled.
		m_errorButton.setEnabled(false);
	}

	/**
	 * Propagate a synthesized action event to all interested parties
	 * (registered listeners).
	 */
	protected void fireActionEvent() {
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = null;
		// The listener list stores class and listener in pairs, so the loop reads the classes at
		// even indexes and notifies the listeners in reverse order of registration.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == (ActionListenerClass != null ? ActionListenerClass
					: (ActionListenerClass = classForName("java.awt.event.ActionListener")))) { // ActionListener
				// A single event is created lazily and shared by all listeners.
				if (e == null)
					e = new ActionEvent(this, ActionEvent.ACTION_FIRST, "");
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}

	/**
	 * Defined in the Focus Listener Interface, this method is called whenever the text area gains focus.
	 * It starts a Syntax Analysing Thread, which periodically performs a syntactic analysis, and
	 * registers this editor with its ancestor window.
	 * 
	 * @param e
	 *            the focus event that occured on this component.
	 */
	public void focusGained(java.awt.event.FocusEvent e) {

		// start checking the syntax after a delay
		if (m_syntaxCheckDelay != null) {
			// A new checking thread is started only after the previous one has been told to stop,
			// so at most one thread runs per editor; while it still runs, focus is simply
			// regained.
			if (!m_syntaxCheckDelay.notDone) {
				m_syntaxCheckDelay = new SyntaxCheckDelay(SQLMultilineTextEditor.this);
				m_syntaxCheckDelay.start();
			}
		} else {
			m_syntaxCheckDelay = new SyntaxCheckDelay(SQLMultilineTextEditor.this);
			m_syntaxCheckDelay.start();

			// The window listener is added only when the thread is first created or after the
			// window events have cleared the thread, so it is registered once per window.
			if (ancestorWindow == null) {
				ancestorWindow = (Window) SwingUtilities
						.getAncestorOfClass(windowClass != null ? windowClass
								: (windowClass = classForName("java.awt.Window")),
								SQLMultilineTextEditor.this);

				if (ancestorWindow != null) {
					ancestorWindow.addWindowListener(SQLMultilineTextEditor.this);
				}
			}
		}

	}

	/**
	 * Defined in the Focus Listener Interface, this method is called whenever the text area loses focus.
	 * On a permanent focus loss it stops the Syntax Analysing Thread.
	 * 
	 * @param e
	 *            the focus event that occured on this component.
	 */
	public void focusLost(java.awt.event.FocusEvent e) {

		// Temporary focus loss, for example to a popup, keeps the checker running.
		if (e.isTemporary())
			return;

		// stop checking the syntax
		if (!m_isError) {
			needtoParse = false;
		}

		// A window event may already have cleared m_syntaxCheckDelay.
		if (m_syntaxCheckDelay != null) {
			m_syntaxCheckDelay.notDone = false;
		}
	}

	/**
	 * Returns the component that takes part in drag and drop.
	 * 
	 * @return a <code>Component</code> object
	 */
	public Component getDragDropComponent() {
		return m_textField;
	}

	/**
	 * This editor provides no drag object.
	 * 
	 * @param point
	 *            a <code>Point</code> object
	 * @return an <code>Object</code> object
	 */
	public Object getDragObject(Point point) {
		return null;
	}

	/**
	 * This editor provides no drag renderer.
	 * 
	 * @param object
	 *            an <code>Object</code> object
	 * @return a <code>Component</code> object
	 */
	public Component getDragRendererComponent(Object object) {
		return null;
	}

	/**
	 * Returns the the evaluated parse tree.
	 * 
	 * @return a syntax tree node correctly evaluated by the
	 *         <code>SyntaxNode</code> that was given in the constructor
	 */
	public SyntaxNode getEvaluatedSyntaxNode() {
		return m_evaluatedSyntaxNode;
	}

	/**
	 * Returns the evaluator used to evaluate the parse tree. It should be a
	 * combination of <code>IVisitor</code> and
	 * <code>ISyntaxNodeFactoryVisitor</code> interface implementations that
	 * interact with the parser for parser-dependent evaluators.
	 * 
	 * @return a <code>Object</code> having one the two types above
	 */
	public Object getEvaluator() {
		return m_evaluator;
	}

	/**
	 * Returns the minimum size of the editor. Width and height are both the
	 * font height times m_numberOfLines.
	 * @return a Dimension object that is corresponding to the minimum size of the editor
	 */
	public Dimension getMinimumSize() {
		Dimension d = super.getMinimumSize();
		// The result of this call is not used.
		m_textField.getUI().getMinimumSize(SQLMultilineTextEditor.this);

		Font curFont = getFont();

		if (curFont != null) {
			FontMetrics curFontMetrics = getFontMetrics(curFont);

			int newHeight = curFontMetrics.getHeight() * m_numberOfLines;

			// Both width and height are the line height times the row count; with a 16-pixel font
			// and 5 rows the minimum size is 80 by 80.
			d = new Dimension(newHeight, newHeight);
			super.setMinimumSize(d);
		}

		return d;
	}

	/**
	 * Returns the parsed syntax tree.
	 * 
	 * @return a <code>SyntaxNode</code> that is the root of the parse tree
	 */
	public SyntaxNode getSyntaxTreeRoot() {
		return m_syntaxTreeRoot;
	}

	/**
	 * Returns the text of the internal JTextArea
	 * 
	 * @return a String object
	 */
	public String getText() {
		return m_textField.getText();
	}

	/**
	 * This editor is not a drag source.
	 * 
	 * @return a <code>boolean</code> value
	 */
	public boolean isDragSource() {
		return false;
	}

	/**
	 * This editor is a drop target.
	 * 
	 * @return a <code>boolean</code> value
	 */
	public boolean isDropTarget() {
		return true;
	}

	/**
	 * This editor takes part in drag and drop between components.
	 * 
	 * @return a <code>boolean</code> value
	 */
	public boolean isInterDragDropComponent() {
		return true;
	}

	/**
	 * Defined in Key Listener Interface, this method is called whenever a key
	 * is pressed. It removes the current error highlight.
	 * 
	 * @param e
	 *            the key event fired on this component by a key press.
	 */
	public void keyPressed(KeyEvent e) {
		if (m_highlight != null){
			m_textField.getHighlighter().removeHighlight(m_highlight);
		}
		m_highlight = null;
	}

	/**
	 * Defined in Key Listener Interface, this method is called whenever a key
	 * is released in the text area. Unless the key only moves the cursor, it
	 * requests a delayed syntax check and fires an action event.
	 * 
	 * @param e
	 *            the key event fired on this component by a key release.
	 */
	public void keyReleased(KeyEvent e) {
		if (e.getSource() == m_textField) {

			// do not enable to check the syntax if the user moves the cursor
			int key = e.getKeyCode();
			// Keys that only move the caret, together with Tab, Control and Space, neither
			// schedule a parse nor notify listeners.
			switch (key) {
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_END:
			case KeyEvent.VK_HOME:
			case KeyEvent.VK_PAGE_UP:
			case KeyEvent.VK_PAGE_DOWN:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_CONTROL:
			case KeyEvent.VK_SPACE:
				break;

			default:
				needtoParse = true;
				m_syntaxCheckDelay.needsCheck = true;

				// propagate the action event and delay the syntactic analysis
				m_syntaxCheckDelay.delayCheck = true;
				fireActionEvent();
				break;
			}
		}
	}

	/**
	 * Defined in Key Listener Interface. Does nothing.
	 * 
	 * @param e
	 *            the key event fired on this component by a key press.
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Remove the field 'l' from this object's internal listener list, so it
	 * will no longer receive notifications of changes that may occur to this
	 * object.
	 * 
	 * @param l
	 *            the field to be removed.
	 */
	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListenerClass != null ? ActionListenerClass
				: (ActionListenerClass = classForName("java.awt.event.ActionListener")),
				l);
	}

	/**
	 * Sets the enable state of the component.
	 * 
	 * @param flag
	 *            a <code>boolean</code> value
	 */
	public void setEnabled(boolean flag) {
		m_textField.setEnabled(flag);
	}

	/**
	 * Method that calculates the error message for the error corresponding to
	 * errorIndex. Displays the right error nb when user has navigates with the
	 * arrows.
	 * 
	 * @param errorIndex
	 *            an <code>int</code> value corresponding to the indexed of the
	 *            error that is currently being displayed on the button.
	 */
	public void setErrorMessage(int errorIndex) {

		m_currentError = errorIndex;

		// A negative index only records the new selection; the button and the highlight are left
		// unchanged.
		if (errorIndex < 0)
			return;

		// set the error on the button
		Object currentError = m_errors.elementAt(m_currentError);
		if (currentError instanceof ParseError) {
			String noError = ToolsModelUtil.getTranslatedString(
					"esqlmessages", "EDIT0001");
			String errorString = null;

			if (m_currentError > -1) {

				errorString = ((ParseError) currentError).getMessage();
			}

			if (errorString == null || errorString.equals("")) {
				errorString = noError;
			}

			m_errorButton.setText(errorString);

			m_errorButton.setIcon(m_icon);
			int errorBeginIndex = ((ParseError) currentError)
					.getStartPosition();
			int errorEndIndex = ((ParseError) currentError).getEndPosition();

			try {
				if (m_highlight != null) {
					m_textField.getHighlighter().removeHighlight(m_highlight);
				}
				m_textField.getHighlighter().addHighlight(errorBeginIndex,
						errorEndIndex,
						new DefaultHighlighter.DefaultHighlightPainter(
								Color.red));
				Highlighter.Highlight[] listOfHighlights = m_textField.getHighlighter()
						.getHighlights();
				// The highlight just added is taken to be the last one in the highlighter's list,
				// and is kept so that the next key press or error change can remove it.
				m_highlight = listOfHighlights[listOfHighlights.length - 1];
			} catch (BadLocationException badE) {
				// an invalid range is left unhighlighted
			}
		}
		// Set even for non-ParseError entries, so the checker keeps parsing after focus is lost.
		m_isError = true;
	}

	/**
	 * Sets the evaluator used to evaluate the parse tree. It should be a
	 * combination of <code>IVisitor</code> and
	 * <code>ISyntaxNodeFactoryVisitor</code> interface implementations that
	 * interact with the parser for parser-dependent evaluators.
	 * 
	 * @param evaluator
	 *            a <code>Object</code> having one the two types above
	 */
	public void setEvaluator(Object evaluator) {
		m_evaluator = evaluator;
	}

	/**
	 * Sets the text of the internal JTextArea
	 * 
	 * @param text
	 *            the text to set into the internal JTextArea
	 */
	public void setText(String text) {
		m_textField.setText(text);
	}

	/**
	 * Defined in the WindowListener interface. Does nothing.
	 * @param e	the Window Event
	 */
	public void windowActivated(WindowEvent e) {
		// do nothing
	}

	/**
	 * Defined in the WindowListener interface. Does nothing.
	 * @param e	the Window Event
	 */
	public void windowClosed(WindowEvent e) {
		// do nothing
	}

	/**
	 * Defined in the WindowListener interface. Stops the syntax check thread
	 * and detaches this editor from the window.
	 * @param e	the Window Event
	 */
	public void windowClosing(WindowEvent e) {
		if (m_syntaxCheckDelay != null) {
			m_syntaxCheckDelay.notDone = false;
			m_syntaxCheckDelay = null;
		}

		if (ancestorWindow != null) {
			ancestorWindow.removeWindowListener(this);
			ancestorWindow = null;
		}
	}

	/**
	 * Defined in the WindowListener interface. Stops the syntax check thread
	 * and detaches this editor from the window.
	 * @param e	the Window Event
	 */
	public void windowDeactivated(WindowEvent e) {
		if (m_syntaxCheckDelay != null) {
			m_syntaxCheckDelay.notDone = false;
			m_syntaxCheckDelay = null;
		}

		if (ancestorWindow != null) {
			ancestorWindow.removeWindowListener(this);
			ancestorWindow = null;
		}
	}

	/**
	 * Defined in the WindowListener interface. Does nothing.
	 * @param e	the Window Event
	 */
	public void windowDeiconified(WindowEvent e) {
		// do nothing
	}

	/**
	 * Defined in the WindowListener interface. Does nothing.
	 * @param e	the Window Event
	 */
	public void windowIconified(WindowEvent e) {
		// do nothing
	}

	/**
	 * Defined in the WindowListener interface. Does nothing.
	 * @param e	the Window Event
	 */
	public void windowOpened(WindowEvent e) {
		// do nothing
	}

	public class ErrorButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			int currentError = m_currentError;

			// set the error message corresponding to the button clicked
			if (event.getSource() == m_previousErrorButton) {
				// Steps from the current index; activateNecessaryButtons disables the arrows at
				// both ends, so the new index stays within the list.
				currentError--;
			} else if (event.getSource() == m_nextErrorButton) {
				currentError++;
			}

			setErrorMessage(currentError);

			// move the caret to the error position
			int errorPosition = ((ParseError) m_errors.elementAt(m_currentError))
					.getStartPosition();

			// A start position of -1 is mapped to the start of the text, because the caret cannot
			// be placed at -1.
			if (errorPosition == -1) {
				errorPosition = 0;
			}
			m_textField.setCaretPosition(errorPosition);

			// Moving focus away and back fires focusGained, which restarts the checker if it had
			// been stopped.
			m_errorButton.requestFocus();
			m_textField.requestFocus();
			// activate the right navigation buttons
			activateNecessaryButtons();
		}
	}

	/**
	 * This inner class is a thread class that checks the syntax of the patterns
	 * regularly, after a focus event occurs on the pattern editor. When the
	 * thread would need to be stopped, the pattern editor only needs to change
	 * the value of 'notDone'.
	 */
	static class SyntaxCheckDelay extends Thread {

		/**
		 * this boolean stays <code>true</code> while the thread should keep
		 * running.
		 */
		boolean notDone;

		/**
		 * this boolean is set to <code>true</code> when a key is released, so
		 * that the next check is skipped; the thread then sets it back to
		 * <code>false</code>.
		 */
		boolean delayCheck;

		/**
		 * this boolean is set to <code>false</code> after checking the
		 * syntax of the object. It is set to <code>true</code> when the text
		 * in the underlying area is changed.
		 */
		boolean needsCheck;

		/**
		 * this is the editor that uses this thread. It needs to be passed to be
		 * able to get the instance when it is changed in the different editor
		 * instances.
		 */
		private final SQLMultilineTextEditor editor;

		/**
		 * Has exactly one parameter, which is the editor that launches
		 * this thread.
		 * 
		 * @param editor
		 *            the editor whose text is checked.
		 */
		SyntaxCheckDelay(SQLMultilineTextEditor editor) {
			super();
			this.editor = editor;
			this.notDone = true;
			this.delayCheck = false;
			this.needsCheck = true;

			// As a daemon, the thread does not keep the JVM alive after the windows close.
			setDaemon(true);
		}

		/**
		 * This method runs when the thread is launched, and checks every 250 ms the syntax of the
		 * editor's text. The check is delayed as long as there are still changes to the text. The
		 * result is displayed on the Swing event thread.
		 */
		public void run() {
			try {
				while (notDone) {
					// The flags are plain fields written by the event thread, so a change can take
					// more than one tick to be seen.
					Thread.sleep(250);
					if (!needsCheck)
						continue;
					if (delayCheck) {
						delayCheck = false;
						continue;
					}
					if (editor.needtoParse) {
						// disable the error button while checking
						editor.m_errorButton.setEnabled(false);

						try {
							int nbOfErrors = editor.m_errors.size();
							// The previous errors are copied before parsing, so
							// calculateErrorIndex can compare them with the new result and select
							// the first error that changed.
							editor.m_checkErrors = new Vector();
							for (int i = 0; i<nbOfErrors; i++){
								editor.m_checkErrors.addElement(editor.m_errors.elementAt(i));
							}
							
							editor.m_sqlParser.setParseString(
									editor.m_textField.getText(),
									editor.m_sqlFactory);

							// parse the given string through the
							// SyntaxNodeFactory
							editor.m_syntaxTreeRoot = editor.m_sqlParser.parse();

							// if there is any error
							
							editor.m_errors = editor.m_sqlParser.getSqlErrors();
							editor.m_isError = false;
							
							if (editor.m_errors.size() > 0) {
								editor.m_isError = true;
								editor.calculateErrorIndex();
							} else {
								// no error has occurred
								editor.evaluate();

							}
						} catch (ParseError error) {
							editor.m_isError = true;
							// If getSqlErrors was not reached, this appends to the previous
							// parse's error list.
							editor.m_errors.addElement(error);
							editor.m_currentError = editor.m_errors.size() - 1;

						} catch (Exception d) {
							editor.m_isError = true;
							editor.m_currentError = editor.m_errors.size() > 0 ? 0 : -1;
						}

						// Swing components should be changed on the event thread, so the result is
						// shown from there.
						SwingUtilities.invokeLater(editor.m_displaySyntaxError);
						// Reached only when a parse was attempted; otherwise needsCheck stays true
						// and the check is tried again on later ticks.
						needsCheck = false;
					}

				}
			} catch (InterruptedException ie) {
			}
		}

	}

	class DisplaySyntaxError implements Runnable {

		public DisplaySyntaxError() {
			super();
		}

		public void run() {

			// With no errors, the list is emptied and the button shows a blank label and no icon,
			// so the result of the last check is no longer shown.
			if (m_isError) {

				setErrorMessage(m_currentError);

			} else {

				m_errors.removeAllElements();

				m_errorButton.setText(" ");

				m_errorButton.setIcon(null);
			}

			activateNecessaryButtons();

			invalidate();
			validate();
			repaint();
		}

	}

}
