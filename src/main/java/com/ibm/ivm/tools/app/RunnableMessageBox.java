/*
 * Shows a message dialog, either a standard option pane for short messages or a scrolling text
 * area for long or wide ones, as a Runnable that a caller can hand to another thread. run() picks
 * the owner window, title and icon from the message type. It counts lines and measures their
 * length to choose the layout, builds the dialog, and passes it to show(). show() displays the
 * dialog later from a one-shot Swing timer rather than directly. Entry and exit of run() are
 * traced around all of this work.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.ivm.tools.common.IUIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * A runnable class which raises a dialogue box to display a 
 * message, either as an error or information. It can be run 
 * on a different thread.
 *
 */

public class RunnableMessageBox
    implements Runnable, IUIConstants
{
	/**
		This static field contains source code copyright statement
	*/
	private static final String copyright =
		"Licensed Material - Property of Sample Vendor \n" +
		"Sample Vendor MQSeries Integrator Version 2.0.2" +
			" - 5648-C63 \n" +
		"(C) Copyright Sample Vendor " +
			"2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - "+
			"Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Sample Vendor.";
		
    /**
     * May be null at construction; the first run() replaces it with the application frame, so the
     * field changes after the first call.
     */
    private Component   m_parent      = null;
    private String      m_messageText = null;
    /**
     * Only ERROR_MESSAGE and INFORMATION_MESSAGE get a localized title and icon; any other value
     * leaves the title empty and the icon null.
     */
    private int         m_messageType = JOptionPane.INFORMATION_MESSAGE;

    public RunnableMessageBox(
      Component   parent,
      String      messageText,
      int         messageType
    ) {
        m_parent      = parent;
        m_messageText = messageText;
        m_messageType = messageType;
    }

    public void run()
    {
        try
        {
            // String.valueOf keeps this log line from failing on a null message, and the type is
            // appended as its number; for example "Disk full" with ERROR_MESSAGE logs "Disk full :
            // 0".
            String logtext = 
              new StringBuffer(String.valueOf(m_messageText)).append(" : ")
              .append(new Integer(m_messageType).toString()).toString();
            Trace.getTraceObject().logNamedEntryData(this, "run", logtext);
            ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
            // Determine which window should be the owner of this dialog.
            if (m_parent == null)
                m_parent = ta.getFrame();

            String title = new String();
            Icon imageIcon = null;
            if (m_messageType == JOptionPane.ERROR_MESSAGE)
            {
                title = ta.getApplication().getString("c3ml.dlg.ErrorTitle");
                imageIcon = UIManager.getIcon
                  ("OptionPane"+"."+"errorIcon");
            }
            else if (m_messageType == JOptionPane.INFORMATION_MESSAGE)
            {
                title = ta.getApplication().getString("c3ml.dlg.InfoTitle");
                imageIcon = UIManager.getIcon
                  ("OptionPane"+"."+"informationIcon"); 
            }

            // Count the number of lines in the message text.
            final int rows = 13;
            final int cols = 80;
            // Lines are split on newline and form feed only, and consecutive delimiters yield no
            // empty tokens, so blank lines do not count toward the row limit.
            StringTokenizer tokens =
                new StringTokenizer(m_messageText, "\n\f");
            // Fewer than 13 lines qualifies for the simple pane; for example 12 lines stay simple,
            // while 13 go to the scrolling text area.
            boolean  useSimpleJOptionPane = 
              tokens.countTokens() < rows ? true : false;

            if (useSimpleJOptionPane)
            {
                // Ensure that none of the lines are more than cols characters
                // long.
                int maxlen = 0;
                // countTokens does not consume tokens, so this loop still sees every line; a line
                // of 81 characters forces the scrolling path, while exactly 80 is allowed.
                while (tokens.hasMoreTokens())
                    maxlen = Math.max(maxlen, tokens.nextToken().length());
                if (maxlen > cols)
                    useSimpleJOptionPane = false;
            }

            if (useSimpleJOptionPane)
            {
                Object[] options = {
                  ta.getApplication().getString("c3ml.dlg.OkButton")
                };
                // The single localized OK label is both the only option and the initial value, so
                // the pane shows just that one button.
                JDialog dialog = (new JOptionPane
                              (m_messageText, 
                               m_messageType, 
                               JOptionPane.DEFAULT_OPTION,
                               imageIcon, 
                               options, 
                               options[0])).createDialog(m_parent, title);
                show(dialog);
            }
            else
            {
                JTextArea txtArea = null;
                // With a Frame owner the text area takes the helper's default size; otherwise it
                // is limited to 13 rows by 40 columns.
                if (m_parent instanceof Frame)
                  txtArea = C3MLUtil.createNLTextArea(m_messageText);
                else
                  txtArea = C3MLUtil.createNLTextArea(m_messageText, rows, 40);

                txtArea.setEditable(false); // Make the text non-editable
                // Adjust the display characteristics to duplicate that
                // of a JOptionPane.
                Color c = null;
                c = UIManager.getColor
                  ("OptionPane"+"."+"foreground");
                txtArea.setForeground(c);
                c = UIManager.getColor
                  ("OptionPane"+"."+"background");
                txtArea.setBackground(c);
                Font f = null;
                f = UIManager.getFont
                  ("OptionPane"+"."+"font"); 
                txtArea.setFont(f);
                KeyStroke keyStroke = 
                  KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
                // Removing the Enter binding from the text area's keymap lets Enter reach the root
                // pane's default button, set further down, so pressing it closes the dialog.
                txtArea.getKeymap().removeKeyStrokeBinding(keyStroke);
                JScrollPane srcPane = new JScrollPane(txtArea);
                JButton button =
                    new JButton
                      (ta.getApplication().getString("c3ml.dlg.OkButton"));
                JPanel panel = new JPanel(new GridBagLayout());
                GridBagConstraints gbc = new GridBagConstraints();
                // Icon goes in column 0 of row 0, the OK button spans both columns on row 1, and
                // the scroll pane sits in column 1 of row 0, taking all extra width and height.
                gbc.anchor = GridBagConstraints.NORTH;
                gbc.insets = new Insets(10, 10, 0, 5);
                panel.add(new JLabel(imageIcon), gbc);

                gbc.gridy     = 1;
                gbc.gridwidth = 2;
                gbc.insets    = new Insets(10, 10, 10, 10);
                panel.add(button, gbc);

                gbc.fill      = GridBagConstraints.BOTH;
                gbc.gridx     = 1;
                gbc.gridy     = 0;
                gbc.gridwidth = 1;
                gbc.weightx   = 1.0;
                gbc.weighty   = 1.0;
                gbc.insets    = new Insets(10, 10, 0, 10);
                panel.add(srcPane, gbc);

                // Create the dialog differently, depending on
                // whether we have a frame owner or not.
                if (m_parent instanceof Frame)
                {
                    // Modal dialog owned by the frame, fixed at 500 by 250 and centred on it; the
                    // OK button's listener disposes it.
                    final JDialog dialog = new JDialog((Frame)m_parent, title, true);
                    button.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            dialog.dispose();
                        }
                    });
                    dialog.getContentPane().add(panel);   
                    dialog.setSize(500, 250);
                    dialog.setLocationRelativeTo(m_parent);
                    dialog.getRootPane().setDefaultButton(button);

                    show(dialog);
                }
                else
                {
                    // The panel is passed as the pane's only option, so JOptionPane lays out that
                    // component where its buttons would go and adds no buttons of its own.
                    final JDialog dialog = (new JOptionPane
                                  ("", 
                                   JOptionPane.DEFAULT_OPTION,
                                   JOptionPane.DEFAULT_OPTION,
                                   null, 
                                   new Object[]{panel})).createDialog
                                     (m_parent, title);
                    button.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            dialog.dispose();
                        }
                    });
                    dialog.getRootPane().setDefaultButton(button);
                    show(dialog);
                }
            }
        }
        finally
        {
            // Placed in finally so the exit trace is written even when building or showing the
            // dialog throws.
            Trace.getTraceObject().logNamedExit(this, "run");
        }
    }
    
    /**
     * A non-repeating 20 ms Swing timer runs dialog.show() on the event dispatch thread, whatever
     * thread called run(), so run() returns before the dialog appears.
     */
    private void show(final JDialog dialog)
    {
        Timer timer = new Timer(20, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dialog.show();
            }
        });
        timer.setRepeats(false);
        timer.start();
    }
}
