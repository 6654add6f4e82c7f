/*
 * Provides a modal find dialog that walks a JTree depth-first looking for node text that contains
 * the typed pattern, then selects and scrolls to each hit. find takes the pattern from the
 * editable combo box and calls search from m_selectNode, or from the tree root when that is null.
 * search keeps the path of open nodes in m_parents and the child index at each level in m_index,
 * and both stacks survive a match, so the next find resumes the walk just past the previous hit.
 * The check boxes set wrapSearch and matchCase through itemStateChanged, and contains applies
 * matchCase.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.C3MLHelpHandler;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLDialog;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Stack;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class SearchDialog extends C3MLDialog
  implements ActionListener, ItemListener {

    private final static String copyright = 
    "Licensed Material - Property of Example Corp. \n" + 
    "Example Integration Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

    private JTree m_tree = null;
    /**
     * Start node of every walk; after a match it is set back to the bottom of m_parents, which is
     * the node the walk began at.
     */
    TreeNode m_selectNode = null;

    String m_searchString = null;

    /**
     * Between finds, m_parents holds the path from the start node down to the last match, and
     * m_index holds the child index taken at each level of that path.
     */
    Stack m_parents = null;
    Stack m_index = null;

    /**
     * Static, so the history of search strings saved on Close is shared by every later dialog.
     */
    static ComboBoxModel m_cboxModel = null;

    protected JButton m_findB = null;
    protected JButton m_closeB = null;
    protected JButton m_helpB = null;

    protected JComboBox m_cbox = null;

    protected JCheckBox m_wrapCheckBx = null;
    protected JCheckBox m_matchCaseChkBx = null;

    protected JLabel m_information = null;

    /**
     * stopSearch is set only when a match is found; reachedEndOfSearch makes further finds do
     * nothing until wrap is ticked.
     */
    boolean stopSearch = false;
    boolean wrapSearch = false;
    boolean reachedEndOfSearch = false;
    boolean matchCase = false;

    public SearchDialog(JTree t, TreeNode selectNode) {
	super(ToolkitApplication.getToolkitApplication().getFrame());

	m_tree = t;
	m_selectNode = selectNode;	

	m_parents = new Stack();
	m_index = new Stack();

	buildDialog();
    }


     public void actionPerformed(ActionEvent ev) {
	 // The cast holds because this listener is added only to the three buttons.
	 JButton button = (JButton)ev.getSource();

	 if (button == m_findB) {
	     find();
	 }
	 else if (button == m_closeB) {
	     // Save the model before dispose so the next dialog's combo box shows the same history.
	     m_cboxModel = m_cbox.getModel();
	     dispose();
	 }
	 else if (button == m_helpB) {
	     displayHelp();
	 }
     }

     /**
      * Grid: row 0 has the label, the combo box (columns 1-2) and Find; row 1 has Wrap (columns
      * 0-1), Match case and Close; row 2 has the status label (columns 0-2) and Help. Every button
      * sits in column 3.
      */
     protected void buildDialog() {
	 Container panel = new JPanel(new GridBagLayout());
	 GridBagConstraints constraints = new GridBagConstraints();

	 JLabel label = new JLabel(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "FIND_WHAT_LABEL"));

	 constraints.gridx = 0;
	 constraints.gridy = 0;

	 constraints.anchor = GridBagConstraints.CENTER;
	 constraints.fill = GridBagConstraints.NONE;

	 constraints.gridheight = 1;
	 constraints.gridwidth = 1;

	 constraints.insets = new Insets(5,5,5,5);

	 panel.add(label, constraints);

	 m_cbox = new JComboBox();

	 if (m_cboxModel != null) {
	     m_cbox.setModel(m_cboxModel);
	 }

	 m_cbox.setEditable(true);

	 constraints.gridx = 1;
	 constraints.fill = GridBagConstraints.HORIZONTAL;
	 constraints.gridwidth = 2;
	 constraints.weightx = 1;
	 panel.add(m_cbox, constraints);

	 m_findB = new JButton(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "FIND"));
	 m_findB.addActionListener(this);
	 constraints.gridx = 3;
	 constraints.weightx = 0;
	 panel.add(m_findB, constraints);

	 m_closeB = new JButton(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "FIND_CLOSE"));
	 m_closeB.addActionListener(this);
	 constraints.gridy = 1;
	 panel.add(m_closeB, constraints);

	 m_helpB = new JButton(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "FIND_HELP"));
	 m_helpB.addActionListener(this);
	 constraints.gridy = 2;
	 panel.add(m_helpB, constraints);

	 m_information = new JLabel();
	 constraints.gridx = 0;
	 constraints.gridy = 2;
	 constraints.gridwidth = 3;
	 panel.add(m_information, constraints);


	 m_wrapCheckBx = new JCheckBox(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "FIND_WRAP"));
	 m_wrapCheckBx.addItemListener(this);
	 constraints.gridy = 1;
	 constraints.gridwidth = 2;
	 panel.add(m_wrapCheckBx, constraints);

	 m_matchCaseChkBx = new JCheckBox(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "FIND_MATCHCASE"));
	 m_matchCaseChkBx.addItemListener(this);
	 constraints.gridx = 2;
	 constraints.gridwidth = 1;
	 panel.add(m_matchCaseChkBx, constraints);

	 // Scroll bars are turned off, so the scroll pane only wraps the panel.
	 JScrollPane scrollPanel = new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

	 getContentPane().add(scrollPanel);

     }


     /**
      * Returns whether s2 occurs in s1, ignoring case unless matchCase is set. For example,
      * "OrderId" contains "der" because startsWith succeeds at offset 2.
      */
     private boolean contains(String s1, String s2) {
	 String checkString = s1;
	 String stringToFind = s2;

	 if (!matchCase) {
	     checkString = checkString.toLowerCase();
	     stringToFind = stringToFind.toLowerCase();
	 }
	 // if s1 is shorter than s2, it can't contain it
	 if (checkString.length() < stringToFind.length()) {
	     return false;
	 }

	 // The length test skips offsets where too few characters remain for a match.
	 for (int i = 0; i < checkString.length(); i++) {
	     if (stringToFind.length() <= (checkString.length()-i) && 
		 checkString.startsWith(stringToFind, i)) {
		 return true;
	     }
	 }
	 return false;
     }


     protected void displayHelp() {
	 Application app = Application.getApplication();
	 C3MLHelpHandler h = (C3MLHelpHandler) app.getHelpHandler();
	 h.displayHelp("MAP_FindText");
     }

     protected void find() {
	 // Once a walk has run out without a match, Find does nothing more unless wrap is on; with
	 // wrap, the walk restarts from the same start node.
	 if (reachedEndOfSearch && !wrapSearch) {
	     return;
	 }

	 reachedEndOfSearch = false;
	 String data = null;
	 Object item = null;

	 // A negative index means the text was typed and not picked from the list, so it is added to
	 // the history.
	 int index = m_cbox.getSelectedIndex();
	 if (index < 0) {
	     item = m_cbox.getEditor().getItem();
	     m_cbox.addItem(item);
	 }
	 else {
	     item = m_cbox.getItemAt(index);
	 }

	 if (item != null) {
	     data = item.toString();
	 }
	 else {
	     return;
	 }		
       
	 if (data == null || data.equals("")) {
	     return;
	 }

	 stopSearch = false;
	 // A match sets stopSearch and leaves the stacks filled for resuming; if no match is found,
	 // the stacks have been popped empty again by the end of the walk.
	 search(m_selectNode, data, 0);

	 if (! stopSearch) {
	     reachedEndOfSearch = true;
	     m_information.setText("End of search component - pattern not found");
	 }

     }

     /** 
      * Track the wrap and match-case check boxes.
      **/
     public void itemStateChanged(ItemEvent e) {
	 Object source = e.getSource();

	 if (source == m_wrapCheckBx) {
	     if (e.getStateChange() == ItemEvent.DESELECTED) {
		 wrapSearch = false;
	     }
	     else {
		 wrapSearch = true;
	     }
	 }
	 else if (source == m_matchCaseChkBx) {
	     if (e.getStateChange() == ItemEvent.DESELECTED) {
		 matchCase = false;
	     }
	     else {
		 matchCase = true;
	     }
	 }
     }

     /**
      * Recursive pre-order walk. At depths still covered by m_parents, it replays the saved path
      * instead of testing nodes again. Below that, it pushes each node on m_parents and tests its
      * text, then descends into its children while recording the child index on m_index.
      */
     private void search(TreeNode node, String name, int startDepth) {
	 if (name == null || name.equals("")) {
	     return;
	 }
   
	 // starting the search, push the current node on the stack and work through
	 // the tree.
	 TreeNode parentNode = null;

	 boolean addElement = true;
	 Integer j = new Integer(0);

	 // Resume branch: node is the saved node at this depth, and j is the child index to continue
	 // from.
	 if (startDepth < m_parents.size()) {
	     j = (Integer)m_index.elementAt(startDepth);	     

	     // On the deepest saved level, the saved index is popped because the loop below pushes
	     // fresh indexes. On higher levels, the first pass must reuse the existing entries, so
	     // nothing is pushed.
	     if (startDepth+1 == m_parents.size()) {
		 // if we are going to check the next brother of the previous
		 // node, then we can pop it.  We'll push it back on the
		 // stack if we have to restore it.
		 m_index.pop();
	     }
	     else {
		 // no pushes on this loop
		 addElement = false;
	     }    

	     parentNode = node;
	 }
	 else {

	     // skip nodes that are already on the parent stack
	     Iterator iter = m_parents.iterator();
	     // A node already on the open path has been visited, so it is skipped.
	     while (iter != null && iter.hasNext()) {
		 if (node.equals(iter.next())) {
		     return;
		 }
	     }

	     // A null start means the walk begins at the model's root.
	     if (node == null) {
		 TreeModel treeModel = m_tree.getModel();
		 parentNode = node;
		 if (parentNode == null) {
		     parentNode = (TreeNode)treeModel.getRoot();
		 }
	     }
	     else {
		 parentNode = node;
	     }

	     m_parents.push(parentNode);

	     String nodeName = parentNode.toString();

	     if (contains(nodeName, name)) {
		 // The start node itself never counts as a hit, so repeated finds move on instead of
		 // selecting it again.
		 if (parentNode != m_selectNode) { 
		     TreePath path = new TreePath(((MapMessageTreeNode)parentNode).getPath());
		     m_tree.scrollPathToVisible(path);
		     m_tree.setSelectionPath(path);
		     // The bottom of the parent stack is the node this walk started from, so the next find
		     // replays the same path.
		     m_selectNode = (TreeNode)m_parents.elementAt(0);

		     // setup for restart
		     m_index.push(new Integer(0));
		     stopSearch = true;
		     return;
		 }
	     }		
	 }

	 // now recursively search the sub-nodes

	 // only want to reset brother index once

	 for (int i = j.intValue(); i < parentNode.getChildCount(); i++) {
	     TreeNode n = parentNode.getChildAt(i); 

	     if (addElement) {
		 m_index.push(new Integer(i));
	     }
	     else {
		 // resume with the node saved one level deeper on the parent stack
		 n = (TreeNode)m_parents.elementAt(startDepth+1);
	     }

	     search(n, name, startDepth+1);

	     if (stopSearch) {
		 return;
	     }

	     // restore stack after the recursive call
	     m_index.pop();

	     // push indexes again for the following children
	     addElement = true;
	 }
	 // Every child has been searched with no hit, so this node leaves the open path.
	 m_parents.pop();
     }
     
     public void show() {
	 // Title and size are set on each show, before the dialog goes modal.
	 updatePanel();
	 setModal(true);
	 super.show();
     }

    /**
     * Sets the size to the largest of the current size, the minimum size plus one font line, and
     * two fifths by one fifth of the screen. For a 1280x1024 screen the last is 512x204, using
     * integer division as 1280/5*2 and 1024/10*2.
     */
    private void updatePanel() {
	setTitle(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "FIND_TITLE"));

	getContentPane().setVisible(true);

	Dimension min = getMinimumSize();

	// leave room for one more line of text
	FontMetrics fm = getFontMetrics(this.getFont());
	min.height += fm.getHeight();
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension preferredDim = new Dimension((screenSize.width/5*2), (screenSize.height/10*2));

	getContentPane().invalidate();

	Dimension d = getSize();
	if (min.width > d.width) {
	    d.width = min.width;
	}
	if (min.height > d.height) {
	    d.height = min.height;
	}

	if (preferredDim.width > d.width) {
	    d.width = preferredDim.width;
	}
	if (preferredDim.height > d.height) {
	    d.height = preferredDim.height;
	}

	setSize(d);

	getContentPane().validate();

	validate();
	getContentPane().repaint();
	setLocationRelativeTo(getParent());
    }

}
