/*
 * Shows a modal progress window with a note line, a progress bar, a scrolling list of messages and
 * OK and Cancel buttons. The caller sets bounds and progress on the bar, updates the note and adds
 * messages while its work runs. Cancel only raises the cancelled flag and fires a "cancelled"
 * property change, which the caller must poll or listen for; the window stays open. After
 * setComplete enables OK, pressing it fires "okPressed" and disposes the dialog. Components are
 * built lazily by their getters and reused on every later call.
 */
package com.ibm.mqao.mqab.appextensions;

import com.ibm.ivm.tools.common.C3MLDialog;
import com.ibm.ivm.tools.common.IUIConstants;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class C3MLProgressDialog extends C3MLDialog implements IUIConstants {
    private javax.swing.JPanel ivjC3MLDialogContentPane = null;
    private javax.swing.JButton ivjJButton1 = null;
    private javax.swing.JButton ivjJButton2 = null;
    private javax.swing.JLabel ivjJLabel1 = null;
    private javax.swing.JList ivjJList1 = null;
    private javax.swing.JPanel ivjJPanel1 = null;
    private javax.swing.JProgressBar ivjJProgressBar1 = null;
    private javax.swing.JScrollPane ivjJScrollPane1 = null;
    /**
     * One listener is shared by both buttons and tells them apart by event source.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private final static String copyright = "Licensed Material - Property of Example Corp \n" + "Example Corp MQSeries Adapter Builder Version 1.0"
                                            + " - " + "5639-L40" + " \n"
                                            + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
                                            + "restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Set by the Cancel button through setCancelled; only another setCancelled call changes it.
     */
    private boolean fieldCancelled = false;
    /**
     * Backing store for the list, with the newest message at index 0; its size of zero is the
     * first-message test in addToNoteGroup.
     */
    private Vector list = null;
    /**
     * Read only when the progress bar is first built, so it has to be set before initialize().
     * When true, the bar paints its percentage text.
     */
    private boolean displayProgressText = false;

    class IvjEventHandler implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            // OK goes to setOkPressed and Cancel to setCancelled(true), each through a wrapper
            // that routes exceptions to handleException.
            if (e.getSource() == C3MLProgressDialog.this.getJButton1()) {
                connEtoM1(e);
            } else if (e.getSource() == C3MLProgressDialog.this.getJButton2()) {
                connEtoM2(e);
            }
        }
    };

    public C3MLProgressDialog() {
        super();
        this.list = new Vector();
        initialize();
    }

    /**
     * displayProgressText is stored before initialize() because the progress bar reads it while
     * being built.
     */
    public C3MLProgressDialog(Frame owner, String title, boolean displayProgressText) {
        super(owner, title, true);
        this.list = new Vector();
        this.displayProgressText = displayProgressText;
        initialize();
        Insets insets = getInsets();
        // Grows the designed 426 by 253 size by the insets getInsets reports, so the content keeps
        // that size inside the borders; insets of 4, 4, 23, 4 would give 434 by 280. The dialog is
        // then centred on its owner.
        setSize(getWidth() + insets.left + insets.right, getHeight() + insets.top + insets.bottom);
        setLocationRelativeTo(getParent());
    }

    /**
     * The first message makes the dialog visible. C3MLDialog shows it a moment later, so the call
     * returns at once although the dialog is modal. Messages are put at index 0 and the list
     * scrolls to the top so the newest one shows.
     */
    public void addToNoteGroup(GeneralMessage message) {
        if (this.list.size() == 0) setVisible(true);
        this.list.insertElementAt(message, 0);
        getJList1().setListData(this.list);
        getJScrollPane1().getVerticalScrollBar().setValue(0);
    }

    private void connEtoM1(ActionEvent b) {
        try {
            this.setOkPressed();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM1a(ActionEvent b) {
        try {
            this.dispose();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM2(ActionEvent b) {
        try {
            this.setCancelled(true);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Lays out one column: note label, progress bar, message list and button panel in rows 0 to 3.
     * Only the list (weighty 14) and the button panel (weighty 1) take extra height, so the list
     * gets 14/15 of it and the panel 1/15. The field is set before the nested
     * getC3MLDialogContentPane() calls, so those calls return this same panel instead of building
     * another.
     */
    private JPanel getC3MLDialogContentPane() {
        if (ivjC3MLDialogContentPane == null) {
            try {
                ivjC3MLDialogContentPane = new javax.swing.JPanel();
                ivjC3MLDialogContentPane.setName("C3MLDialogContentPane");
                ivjC3MLDialogContentPane.setAlignmentX(0.0F);
                java.awt.GridBagLayout layoutC3MLDialogContentPane = new java.awt.GridBagLayout();
                ivjC3MLDialogContentPane.setLayout(layoutC3MLDialogContentPane);
                ivjC3MLDialogContentPane.setAlignmentY(0.0F);
                java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
                constraints.gridx = 0;
                constraints.gridy = 0;
                constraints.insets = new Insets(4, 4, 4, 4);
                getC3MLDialogContentPane().add(getJLabel1(), constraints);
                java.awt.GridBagConstraints constraintsJProgressBar1 = new java.awt.GridBagConstraints();
                constraintsJProgressBar1.gridx = 0;
                constraintsJProgressBar1.gridy = 1;
                constraintsJProgressBar1.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsJProgressBar1.weightx = 1.0;
                constraintsJProgressBar1.insets = new Insets(4, 4, 4, 4);
                getC3MLDialogContentPane().add(getJProgressBar1(), constraintsJProgressBar1);
                java.awt.GridBagConstraints constraintsJScrollPane1 = new java.awt.GridBagConstraints();
                constraintsJScrollPane1.gridx = 0;
                constraintsJScrollPane1.gridy = 2;
                constraintsJScrollPane1.fill = java.awt.GridBagConstraints.BOTH;
                constraintsJScrollPane1.weightx = 14.0;
                constraintsJScrollPane1.weighty = 14.0;
                constraintsJScrollPane1.insets = new Insets(4, 4, 4, 4);
                getC3MLDialogContentPane().add(getJScrollPane1(), constraintsJScrollPane1);
                java.awt.GridBagConstraints constraintsJPanel1 = new java.awt.GridBagConstraints();
                constraintsJPanel1.gridx = 0;
                constraintsJPanel1.gridy = 3;
                constraintsJPanel1.fill = java.awt.GridBagConstraints.BOTH;
                constraintsJPanel1.weightx = 1.0;
                constraintsJPanel1.weighty = 1.0;
                constraintsJPanel1.insets = new Insets(4, 4, 4, 4);
                getC3MLDialogContentPane().add(getJPanel1(), constraintsJPanel1);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjC3MLDialogContentPane;
    }

    public boolean getCancelled() {
        return fieldCancelled;
    }

    private javax.swing.JButton getJButton1() {
        if (ivjJButton1 == null) {
            try {
                ivjJButton1 = createButtonWithMnemonic("c3ml.dlg.OkButton");
                ivjJButton1.setName("JButton1");
                // OK starts disabled, and setComplete enables it.
                ivjJButton1.setEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJButton1;
    }

    private javax.swing.JButton getJButton2() {
        if (ivjJButton2 == null) {
            try {
                ivjJButton2 = createButtonWithMnemonic("c3ml.dlg.CancelButton");
                ivjJButton2.setName("JButton2");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJButton2;
    }

    private javax.swing.JLabel getJLabel1() {
        if (ivjJLabel1 == null) {
            try {
                ivjJLabel1 = new javax.swing.JLabel();
                ivjJLabel1.setName("JLabel1");
                ivjJLabel1.setText(" ");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel1;
    }

    private javax.swing.JList getJList1() {
        if (ivjJList1 == null) {
            try {
                ivjJList1 = new javax.swing.JList();
                ivjJList1.setName("JList1");
                ivjJList1.setBounds(0, 0, 160, 120);
                // ProgressListRenderer draws each entry; the entries are the GeneralMessage
                // objects given to addToNoteGroup.
                ivjJList1.setCellRenderer(new ProgressListRenderer());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJList1;
    }

    private javax.swing.JPanel getJPanel1() {
        if (ivjJPanel1 == null) {
            try {
                ivjJPanel1 = new javax.swing.JPanel();
                ivjJPanel1.setName("JPanel1");
                ivjJPanel1.setLayout(new java.awt.FlowLayout());
                ivjJPanel1.setMaximumSize(new java.awt.Dimension(4, 4));
                // Both buttons are added under their names, but FlowLayout ignores constraints, so
                // only the order of the adds (OK, then Cancel) matters.
                getJPanel1().add(getJButton1(), getJButton1().getName());
                getJPanel1().add(getJButton2(), getJButton2().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel1;
    }

    private javax.swing.JProgressBar getJProgressBar1() {
        if (ivjJProgressBar1 == null) {
            try {
                ivjJProgressBar1 = new javax.swing.JProgressBar();
                ivjJProgressBar1.setName("JProgressBar1");
                // Takes displayProgressText as it stands at the first call; later changes to the
                // field never reach the bar.
                ivjJProgressBar1.setStringPainted(displayProgressText);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJProgressBar1;
    }

    private javax.swing.JScrollPane getJScrollPane1() {
        if (ivjJScrollPane1 == null) {
            try {
                ivjJScrollPane1 = new javax.swing.JScrollPane();
                ivjJScrollPane1.setName("JScrollPane1");
                getJScrollPane1().setViewportView(getJList1());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJScrollPane1;
    }

    public int getMaximum() {
        return getJProgressBar1().getMaximum();
    }

    public int getMinimum() {
        return getJProgressBar1().getMinimum();
    }

    public int getProgress() {
        return getJProgressBar1().getValue();
    }

    private void handleException(Throwable exception) {
}

private void initConnections() throws Exception {
    getJButton1().addActionListener(ivjEventHandler);
    getJButton2().addActionListener(ivjEventHandler);
}

private void initialize() {
    try {
        setName("ProgressDialog");
        // The window's close button does nothing, so the dialog closes only through OK or through
        // code calling dispose.
        setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
        // This is the designed size before insets; the three-argument constructor enlarges it
        // afterwards.
        setSize(426, 253);
        setContentPane(getC3MLDialogContentPane());
        initConnections();
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

/**
 * Returns the same flag as getCancelled.
 */
public boolean isCanceled() {
    return fieldCancelled;
}

/**
 * Standalone launcher that opens an empty dialog on a throwaway owner frame. windowClosing still
 * reaches listeners under DO_NOTHING_ON_CLOSE, so closing the window exits the JVM.
 */
public static void main(java.lang.String[] args) {
    try {
        C3MLProgressDialog dlg = new C3MLProgressDialog(new java.awt.Frame(), new String(), false);
        dlg.setModal(true);
        dlg.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                System.exit(0);
            };
        });
        dlg.show();
        Insets insets = dlg.getInsets();
        dlg.setSize(dlg.getWidth() + insets.left + insets.right, dlg.getHeight() + insets.top + insets.bottom);
        dlg.setVisible(true);
    } catch (Throwable exception) {
        System.err.println("Exception occurred in main() of com.ibm.ivm.tools.common.C3MLDialog");
        exception.printStackTrace(System.out);
    }
}

/**
 * Fires "cancelled" with the old and new values. As with any Component property change, no event
 * goes out when the value stays the same, so a second Cancel press is silent.
 */
public void setCancelled(boolean val) {
    boolean oldval = fieldCancelled;
    fieldCancelled = val;
    firePropertyChange("cancelled", new Boolean(oldval), new Boolean(val));
}

/**
 * Once the work is done only OK is usable, and it is then the only button that lets the user close
 * the dialog.
 */
public void setComplete() {
    getJButton1().setEnabled(true);
    getJButton2().setEnabled(false);
}

public void setMaximum(int value) {
    getJProgressBar1().setMaximum(value);
}

public void setMinimum(int value) {
    getJProgressBar1().setMinimum(value);
}

public void setNote(String note) {
    getJLabel1().setText(note);
}

/**
 * Listeners receive "okPressed" before dispose(), while the dialog is still alive.
 */
public void setOkPressed() {
    firePropertyChange("okPressed", new Boolean(false), new Boolean(true));
    dispose();
}

/**
 * A value above the maximum sends the bar back to its minimum instead of clamping it, so with
 * bounds 0 to 100, setProgress(101) shows 0. Values up to the maximum are passed to the bar as
 * given.
 */
public void setProgress(int value) {
    if (value > getJProgressBar1().getMaximum()) {
        getJProgressBar1().setValue(getJProgressBar1().getMinimum());
    } else
        getJProgressBar1().setValue(value);
}
}
