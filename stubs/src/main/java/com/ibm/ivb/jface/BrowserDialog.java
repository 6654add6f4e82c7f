// Replacement for com.ibm.ivb.jface.BrowserDialog: a dialog of the framework that can be the source of a LinkEvent.
package com.ibm.ivb.jface;

import javax.swing.JDialog;

public class BrowserDialog extends JDialog {
}
