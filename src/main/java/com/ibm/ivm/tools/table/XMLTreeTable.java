package com.ibm.ivm.tools.table;

import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultTreeSelectionModel;

import org.w3c.dom.Node;

/**
 * A JTreeTable component, using a JTree as a renderer (and editor) for the
 * cells in a particular column in the JTable.
 *
 * This component is composed with a tree, on the first column, and
 * strings on the other columns of the table.
 */
public class XMLTreeTable extends JTable
{
    /**
     * the tree that is used to display the first column of the table.
     */
    protected TreeTableCellRenderer m_tree;
    
    protected BaseTreeTableView m_tool = null;
    
    /** the mouse listener to be removed when a new model is set */
    protected MouseListener m_oldMouseListener = null;
    
    /**
     * flags for the alignment used for printing string values.
     */
    public final static int ALIGN_CENTER = SwingConstants.CENTER;
    public final static int ALIGN_RIGHT = SwingConstants.RIGHT;
    public final static int ALIGN_LEFT = SwingConstants.LEFT;
    
    /**
     * the string printed for null values.
     */
    protected String m_emptyString = "?";

    /**
     * the alignement used for printing string values.
     */
    protected int m_alignment = ALIGN_CENTER;
    
    /**
     * Flag to show the root handles of the tree component.
     */
    protected boolean m_showRootHandles;
    
    /**
     * Flag to show the root node of the tree component, or not
     */
    protected boolean m_rootVisible;
    
    /**
     * construct a XMLTreeTable
     * 
     * @param tool the tool owning this table
     */
    public XMLTreeTable(BaseTreeTableView tool)
    { 
        super();
        m_tool = tool;
    }

    /**
     * Return the alignement used for printing string values.
     *
     * @return the alignement used for printing string values
     */
    public int getAlignment ()
        { return (m_alignment); }
        
    /**
     * Returns -1 while the tree column is being edited, otherwise the
     * editing row.
     */
    public int getEditingRow() {
        // editingColumn is -1 when nothing is edited, and it is passed as is to getColumnClass.
        return (getColumnClass(editingColumn) == TreeTableModel.class)
		  ? -1
		  : editingRow;
    }
    
    /**
     * Return the string used when printing null objects.
     *
     * @return the string used when printing null objects
     *
     * @see TreeTableCellRenderer
     */
    public String getEmptyString ()
        { return (m_emptyString); }

   /**
     * Return the tree column used on the table.
     *
     * @return the tree column used on the table.
     */
    public JTree getTreeColumn ()
        { return (m_tree); }	 

   /**
     * Return the renderer used on the tree.
     *
     * @return the renderer used on the tree.
     * @see javax.swing.tree.TreeCellRenderer
     */
    public javax.swing.tree.TreeCellRenderer getTreeColumnCellRenderer ()
        { return (m_tree.getCellRenderer()); }	 

    /**
     * Set the flag used to align string values when printing.
     *
     * @param alignment the flag used to align string values when printing
     */
    public void setAlignment (int alignment)
        { this.m_alignment = alignment; }
        
    /**
     * Set the string printed when values are null.
     *
     * @param str the string printed when values are null
     */
    public void setEmptyString (String str)
        { m_emptyString = str; }
    
 
   /**
     * Overridden to message super and forward the method
     *
     * @param  model the tree table model to be shown and edited
     */
    public void setModel(XMLTreeTableModel model, IBaseModel baseModel) {
        // disable the old automatic renderers & editors 
        removeEditor();
        // create the tree column, when it will break the data up into rows.
        m_tree = new TreeTableCellRenderer(this, model, this.m_tool);
        // These flags only affect a tree created later; customize must set them before this method
        // runs.
        m_tree.setShowsRootHandles(m_showRootHandles);
        m_tree.setRootVisible(m_rootVisible);
        // if the table already had a mouse Listener, remove it before
        // registering a new one
        if (m_oldMouseListener != null)
           this.removeMouseListener(m_oldMouseListener);
        // register the mouse listener for popup menus
        m_oldMouseListener = new NodeTreeTableMouseListener(this.m_tool, m_tree);
        this.addMouseListener(m_oldMouseListener);
        // now install the table
        super.setModel(new TreeTableModelAdapter(model, m_tree));

       	// synchronize the selection models of the tree and the table,
        // the JTable being the controller
        m_tree.setSelectionModel(new DefaultTreeSelectionModel() {            
            { setSelectionModel(listSelectionModel); }
	});        

        // The tree and table rows must be the same height, or the paint offset would not line up
        // with the table rows.
        m_tree.setRowHeight(getRowHeight());
        setDefaultRenderer(TreeTableModel.class, m_tree);
	    setDefaultRenderer(Node.class, m_tree);
        setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor(m_tree));
        setDefaultEditor(Node.class, new XMLTreeTableCellEditor(baseModel));
        setShowGrid(false);
        setIntercellSpacing(new Dimension(0, 0));
        setCellSelectionEnabled(true);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The first value cell is selected when there is a row (the model may not be loaded yet);
        // this assumes two columns, a single column throws.
        if (getRowCount() > 0) {
            setRowSelectionInterval(0,0);
            setColumnSelectionInterval(1,1);
        }
        // Column reordering is turned off because the renderer treats column 0 as the tree column.
        this.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Set the flag used to show the root node on the tree component.
     *
     * @param visible the flag used to show the root node on the tree component
     */
    public void setRootVisible(boolean visible)
        { m_rootVisible = visible; }

    /**
     * Set the flag used to show the root handle on the tree component.
     *
     * @param showsHandles the flag used to show the root handle on the tree component
     */
    public void setShowsRootHandles(boolean showsHandles)
        { m_showRootHandles = showsHandles; }

   /**
     * Sets the renderer to use for the tree column.
     *
     * @param newRenderer the new TreeCellRenderer
     */
    public void setTreeColumnCellRenderer (javax.swing.tree.TreeCellRenderer newRenderer)
        { m_tree.setCellRenderer(newRenderer); }

   /**
     * Overridden to message super and forward the method
     *
     * @param  model the tree table model to be shown and edited
     */
    public void updateModel(XMLTreeTableModel model, IBaseModel baseModel) {
        // disable the old automatic renderers & editors 
        removeEditor();
        // now install the table
        super.setModel(new TreeTableModelAdapter(model, m_tree));
    }
}
