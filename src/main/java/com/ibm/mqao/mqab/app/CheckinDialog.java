/*
 * Shows a modal dialog with a tree of the model's workspace elements, from which the user picks
 * entries to check in. The tree starts at the model's "Workspace" element and is filled lazily by
 * an expansion listener that shares this dialog's filter. inputChanged enables the Checkin button
 * only when every selected entry is editable and none is a collection. okPressed gathers the
 * selection and asks the model to add co-requisites. It then opens a confirmation if the list
 * grew, or otherwise runs the check-in directly and closes on success.
 */
package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLHelpHandler;
import com.ibm.ivm.tools.app.CheckInConfirmation;
import com.ibm.ivm.tools.app.Checkin;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLDialog;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.tree.NodeTreeCellRenderer;
import com.ibm.ivm.tools.tree.TreeNodeFilter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.w3c.dom.Element;

/**
 * Dialog that enables the user to select messages flows, message
 * sets, message classes or other modeling elements to be checked in.
 * Note: Tree items that are greyed out are not editable.
 */
public class CheckinDialog extends C3MLDialog implements IAppConstants
{
	private final static String copyright = 
	"Licensed Material - Property of Northwind Software \n" +
	"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Northwind Software 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Northwind Software.";

	/**
	 * Toolkit singleton that supplies the frame and the persistent model, and shows errors.
	 */
	private ToolkitApplication m_toolkit;
	private BrowserFrame       m_frame;
	private Application        m_application;
	private Tool               m_tool;
	/**
	 * Persistent model that the tree reads and the check-in acts on. It must be set before
	 * buildClient, which passes it to the renderer and the expansion listener.
	 */
	private IBaseModel         m_model;
	/**
	 * One filter instance is shared by every tree node and the expansion listener, so that leaf
	 * status and child filtering agree.
	 */
	private TreeNodeFilter     m_treeFilter;
	
	private JTree              m_tree;


	/**
	 * addToCell overwrites position and weights on every call, so the anchor, fill and insets set
	 * once in buildClient apply to every cell.
	 */
	private GridBagLayout       m_layout;
	private GridBagConstraints  m_gridbc;
	private JPanel              m_panel;
	/**
	 * Starts disabled and is switched only by inputChanged.
	 */
	private JButton             m_okButton;


	/**
	 * The frame argument only becomes the owner; the dialog's own frame and model come from the
	 * toolkit.
	 */
	public CheckinDialog(Frame frame, Tool tool) 
	{
		super(frame);

		m_tool        = tool;
		m_toolkit     = ToolkitApplication.getToolkitApplication();
		m_frame       = (BrowserFrame)m_toolkit.getFrame();
		m_model       = m_toolkit.getPersistentModel();
		m_application = m_tool.getApplication();

		// Must exist before buildClient, which reads it through getTreeNodeFilter for the listener
		// and the root node.
		m_treeFilter  = new CheckinDialogTreeNodeFilter();

		setTitle(m_application.getString("CheckinTitle"));
		setModal(true);
		buildClient();
	}

	/**
	 * Weights are ints, so only whole values can be given: for example 1 to take spare space, or 0
	 * to keep the preferred size.
	 */
	public void addToCell(Component comp,
						  int x, int y, 
						  int w, int h, 
						  int wx, int wy) 
	{
		m_gridbc.gridx = x;
		m_gridbc.gridy = y;
		m_gridbc.gridwidth  = w;
		m_gridbc.gridheight = h;
		m_gridbc.weightx = wx;
		m_gridbc.weighty = wy;

		m_layout.setConstraints(comp, m_gridbc);
		m_panel.add(comp);
	}

	public Component buildClient() 
	{
		Container content = getContentPane();

		// -- build the main panel
		//
		m_panel = new JPanel();
		m_layout = new GridBagLayout();
		m_panel.setLayout(m_layout);
		
		m_gridbc = new GridBagConstraints();
		m_gridbc.anchor  = GridBagConstraints.NORTHWEST;
		m_gridbc.fill    = GridBagConstraints.BOTH;
		m_gridbc.insets  = new Insets(5, 5, 5, 5);	// top, left, bottom, right
	

		// -- Tree of modeling entities
		//
		m_tree = new JTree();
		JComponent scroller = new JScrollPane(m_tree);

		// The Workspace root is hidden, so its children appear at top level with expand handles.
		m_tree.setRootVisible(false);
		m_tree.setShowsRootHandles(true);
		NodeTreeCellRenderer ctr = new NodeTreeCellRenderer(m_model);
		m_tree.setCellRenderer(ctr);

		TreeNodeFilter filter = getTreeNodeFilter();
		CheckinDialogTreeNodeExpansionListener lstnr = new CheckinDialogTreeNodeExpansionListener(m_model, filter, this);
		m_tree.addTreeWillExpandListener(lstnr);
		m_tree.addTreeSelectionListener(new CheckinDialogTreeSelectionListener(this));
		// Several separate entries may be selected at once; inputChanged and okPressed loop over
		// all of them.
		m_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		// Runs after the will-expand listener is added, because expanding the root is what fills
		// the first level of the tree.
		populateView();

		// -- Button panel
		//
		JPanel bp = new JPanel();
		bp.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		scroller.setPreferredSize(new Dimension(300, 400));

		CheckinDialogActionListener actionLstnr = new CheckinDialogActionListener(this);

		m_okButton = createButtonWithMnemonic("CheckinButton");
		m_okButton.addActionListener(actionLstnr);
		// As the default button, it only answers Enter once a qualifying selection enables it.
		m_okButton.setEnabled(false);
		getRootPane().setDefaultButton(m_okButton);
		bp.add(m_okButton);

		JButton c = createButtonWithMnemonic("c3ml.dlg.CancelButton");
		c.addActionListener(actionLstnr);
		bp.add(c);

		JButton h = createButtonWithMnemonic("c3ml.dlg.HelpButton");
		h.addActionListener(actionLstnr);
		bp.add(h);

		// Each component is the last in its row; the scroller takes all spare space and the
		// button panel none.
		int row = 1;
		addToCell(scroller,  1, row++, GridBagConstraints.REMAINDER,  1, 1, 1);
		addToCell(bp,        1, row++, GridBagConstraints.REMAINDER,  1, 0, 0);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		content.add(m_panel);
		pack();

		setLocationRelativeTo(getParent());
		m_tree.addKeyListener(this);

		return m_panel;
	}

	public void cancelPressed() 
	{
		dispose();
	}

	public void displayHelp() 
	{
		((C3MLHelpHandler)
		  Application.getApplication().getHelpHandler()).displayHelp("CheckinDialog");
    }

	protected Element getRootElement() 
	{
		// populateView wraps this element as the hidden tree root.
		return m_model.getElementByTagName("Workspace");
	}

	//----------------------------------------------------------------------
	// -- get our filter
	//----------------------------------------------------------------------
	public TreeNodeFilter getTreeNodeFilter() 
	{
		return m_treeFilter;
	}

	//----------------------------------------------------------------------
	// -- Selection has changed
	//----------------------------------------------------------------------
	public void inputChanged() 
	{
		TreeSelectionModel selModel = m_tree.getSelectionModel();

		// An empty selection leaves both flags false, which disables the button. For example, two
		// editable entries give canCheckin true and enable it, while adding a collection sets
		// hasValue and disables it.
		boolean hasValue   = false;
		boolean canCheckin = false;

		if (!selModel.isSelectionEmpty()) 
		{
			TreePath[] paths = selModel.getSelectionPaths();
			for (int i = 0; i < paths.length; i++) 
			{
				// Assumes each tree node's user object is an Element, as CheckinDialogTreeNode
				// stores one.
				Element node = (Element) ((DefaultMutableTreeNode) paths[i].getLastPathComponent()).getUserObject();
				String type = node.getTagName();
				// A collection or node-type group anywhere in the selection ends the scan and
				// disables the button, whatever came before it.
				if (m_model.isReferenceCollection(node) || type.equals("MessageProcessingNodeTypeGroup"))
				{
					hasValue = true;
					break;
				} 
				else if (node.getNodeName().equals("MRWksProject")) 
				{
					// -- For workspace we need to see if the reference is editable because
					//    the actual node will not be editable.
					//
					Element ref = (Element) node.getElementsByTagName("MRProjectRef").item(0);
					// A workspace project entry is judged by its first MRProjectRef descendant,
					// the same element okPressed submits in its place.
					if (!m_model.isEntityEditable(ref)) 
					{
						canCheckin = false;
						break;
					} 
					else 
					{
						canCheckin = true;
					}
				} 
				else if (!m_model.isEntityEditable(node)) 
				{
					canCheckin = false;
					break;
				} 
				else 
				{
					canCheckin = true;
				}
			}
		}

		if (canCheckin && !hasValue) 
		{
			m_okButton.setEnabled(true);
		} 
		else 
		{
			m_okButton.setEnabled(false);
		}
	}

	//--------------------------------------------------------------------------------------
	// Check in the selected entities, asking for confirmation first when
	// co-requisites were added.
	//--------------------------------------------------------------------------------------
	public void okPressed() 
	{
		TreeSelectionModel selModel = m_tree.getSelectionModel();

		try 
		{
			// With nothing selected nothing happens, and the dialog stays open.
			if (!selModel.isSelectionEmpty()) 
			{
				// -- the vector of elements whose closure we'll want to check in
				//
				ElementVector initialCollection = new ElementVector();

				TreePath[] path = selModel.getSelectionPaths();
				for (int i = 0; i < path.length; i++) 
				{
					Element node = (Element) ((DefaultMutableTreeNode) path[i].getLastPathComponent()).getUserObject();

					if (node.getNodeName().equals("MRWksProject")) 
					{
						// Swaps the project entry for its reference, so the model receives the
						// editable reference rather than the workspace node.
						node = (Element) node.getElementsByTagName("MRProjectRef").item(0);
					}
					initialCollection.addElement(node);
				}

				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				// -- vector that includes the closure of the initialCollection
				//
				ElementVector moreToCheckinList = null;

				moreToCheckinList = m_model.incorporateCheckinCorequisites(initialCollection);

				boolean moreStuffToCheckIn = false;
				// Only the sizes are compared, so equal sizes are read as no co-requisites added.
				// For example, 2 selected and 3 returned leads to the confirmation path.
				if ( initialCollection.size() == moreToCheckinList.size() )
					moreStuffToCheckIn = false;
				else
					moreStuffToCheckIn = true;

				if(moreStuffToCheckIn)
				{
					// Restored before the confirmation is created, so the confirmation does not
					// open under the wait cursor.
					setCursor(Cursor.getDefaultCursor());
					// --- there were co-requisites
					new CheckInConfirmation(this, m_model, moreToCheckinList, initialCollection);
				}
				else
				{
					// -- nothing special besides what the user selected, so go on to the checkin step
					Checkin checkinOp = new Checkin(m_model, moreToCheckinList, this);
					// On a false result the dialog stays open, so the user can change the
					// selection or cancel.
					if (checkinOp.run()) 
					{
						dispose();
					}
				}
			}
		}
		catch (ToolsModelException e) 
		{
			// Errors are shown over this dialog, which stays open.
			m_toolkit.displayError(this, e);
		} 
		catch (Exception e) 
		{
			m_toolkit.displayError(this, e);
		} 
		finally 
		{
			setCursor(Cursor.getDefaultCursor());
		}
	}

	protected void populateView() 
	{
		Element rootElement = getRootElement();
		CheckinDialogTreeNode root = new CheckinDialogTreeNode(m_model, getTreeNodeFilter(), rootElement);

		// Replaces the whole model, so any children built by earlier expansions are dropped.
		m_tree.setModel(new DefaultTreeModel(root));
		TreePath rootPath = new TreePath(root);
		// Swing marks the root of a new model expanded without firing will-expand, so collapsing
		// first makes expandPath fire it and load the first level.
		m_tree.collapsePath(rootPath);
		m_tree.expandPath(rootPath);
	}
}
