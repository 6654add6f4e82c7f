package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.CovMessageKey;
import com.ibm.ivm.mqitool.cov.CoverageAnalysisMessages;
import com.ibm.ivm.mqitool.cov.IAppConstants;
import com.ibm.ivm.mqitool.cov.common.AddNodeToCollectionEvent;
import com.ibm.ivm.mqitool.cov.common.CollectionsLoadedEvent;
import com.ibm.ivm.mqitool.cov.common.CoverageCollector;
import com.ibm.ivm.mqitool.cov.common.NewCollectionAddedEvent;
import com.ibm.ivm.mqitool.cov.common.NodeCollection;
import com.ibm.ivm.mqitool.cov.util.ToolsUtil;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.XMLModelEvent;
import com.ibm.ivm.tools.tree.BaseTreeView;
import com.ibm.ivm.tools.tree.BaseTreeViewFilter;
import com.ibm.ivm.tools.tree.NodeTreeCellRenderer;
import com.ibm.ivm.tools.tree.NodeTreeMouseListener;
import com.ibm.ivm.tools.tree.NodeTreeWillExpandListener;
import com.ibm.ivm.tools.tree.TreeNodeFilter;
import com.ibm.xml.parser.TXElement;

import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 *  The concrete implementation of the Node Collection Definition tree page.
 *  <code>NodeCollectionDefinition</code> extends base class
 *  <code>BaseTreeView</code> to define capabilities and behavior
 *  unique to the needs of the coverage tool's Node Collection Definition page.
 * 
 */

public class NodeCollectionDefinition extends BaseTreeView implements IAppConstants, CovMessageKey
{
	/** m_treeUIMouseListener - MouseListener to the tree.
	 *  
	 */
	MouseListener m_treeUIMouseListener = null;
	
	/** rootElement - Element pointer to the tree root 
	 * 
	 */
	private Element rootElement = null;
	
	/** lastSelectedNode - Element pointer to last selected node
	 * 
	 */
	private Element lastSelectedNode = null;
	 
	/** lastSelectedCollection - Element pointer to last selected collection 
	 * 
	 */
	private Element lastSelectedCollection = null;

	/** m_eventList - list of event names this class can listen to.
	 *  
	 */
	protected static String[] m_eventList = {
			"com.ibm.ivm.tools.common.XMLNodeEvent",
			"com.ibm.ivm.mqitool.cov.common.NewCollectionAddedEvent",
		};
	
	/** NodeCollectionDefinition - constructor for the class
	 * <P>
	 * Sets the tree filter and creates the collection list root element.
	 * 
	 */
	public NodeCollectionDefinition()
	{
		super();
		// The filter is set before any view population, so the will-expand listener created in
		// addListeners can read it through getTreeNodeFilter.
		super.fTreeFilter = new BaseTreeViewFilter();
		// The root element is built detached from any document. Every collection group is appended
		// under it with the tag NodeCollectionGroupRoot.
		rootElement = new TXElement("NodeCollectionRoot");
		rootElement.setAttribute("xmi.label", "NodeCollectionList");
	}

	/** addListeners - adds tree listeners 
	 * 
	 *  Adds tree listeners to the JTree.
	 */

	protected void addListeners()
	{
		// The renderer and the will-expand listener share the model from the base class, so
		// m_model must already be set when this runs.
		NodeTreeCellRenderer cellRenderer = new NodeTreeCellRenderer(super.m_model);
		((JTree)super.tree).setCellRenderer(cellRenderer);
		TreeNodeFilter filter = getTreeNodeFilter();
		((JTree)super.tree).addTreeWillExpandListener(new NodeTreeWillExpandListener(super.m_model, filter));
		((JTree)super.tree).addTreeSelectionListener(new CovNodeTreeSelectionListener(this));
		super.tree.addMouseListener(new NodeTreeMouseListener(this));
	
	}
	/** CreateNewCollection - Adds a new node collection on the tree.
	 * 
	 *  @param collectionName collection node name to be created
	 *  
	 */
	public void createNewCollection(String collectionName)
	{
		Element collectionNode = new TXElement("NodeCollectionGroupRoot");
		collectionNode.setAttribute("xmi.label", collectionName);
		rootElement.appendChild(collectionNode);		
		populateView();
		// The new group becomes the current collection, so later add, rename and save calls act on
		// it until another selection is made.
		lastSelectedCollection = collectionNode;		
	}

	/** createPopupMenuData - create popup menu dynamically
	 *  based on type of the tree node selected
	 * 
	 * @param item base element which caused popup
	 * @return popup menu object
	 */
	public MenuData createPopupMenuData(Element item)
	{
	    MenuData popupMenuData = new NodeCollectionPopupMenu(this, item);
	    return popupMenuData;
		
	}	

	/** DeleteCollection - Deletes selected collection from the tree.
	 * 
	 */
	public void deleteCollection()
	{
		// Only a selected group root is deleted, from the collector, the other pages and the tree.
		// A selected node entry is left to Remove Node, which keeps the collector in step.
		if(lastSelectedCollection.getTagName().equals("NodeCollectionGroupRoot"))
		{					
			CoverageCollector covInfo = CoverageCollector.getInstance();				
			covInfo.deleteNodeCollection(lastSelectedCollection.getAttribute("xmi.label"));
			NewCollectionAddedEvent event = new NewCollectionAddedEvent(this, 0, "", lastSelectedCollection);
			ToolsUtil.notifyAllPages(this, event);
			rootElement.removeChild(lastSelectedCollection);			
			populateView();
		}					
	}

	/** getLinkEventNames - handler to defined events
	 *  @return array of event names.
	 *  
	 */

	public String [] getLinkEventNames() 
	{ 
		// Only XMLNodeEvent and NewCollectionAddedEvent are listed, even though handlers exist for
		// other event types.
		return m_eventList; 
	}
		   
	/** getMenuContribution - Contribute to menu.
	 * @return the MenuContribution for this tool.
	 *  <p>
	 *  Not used - return null.
	 */
	
	public MenuContribution getMenuContribution() 
	{ 
		return null; 
	}

	/** getRootElement - returns tree root element
	 * 
	 * @return tree root element
	 *  
	 */
	protected Element getRootElement()
	{
		return rootElement;
	}

	/**
	 * Get the value of lastSelectedCollection.
	 * @return Value of lastSelectedCollection.
	 */
	public Element getSelectedCollection()
	{
	     return lastSelectedCollection;
	}

	/**
	 * Get the value of lastSelectedNode.
	 * @return Value of lastSelectedNode.
	 */
	public Element getSelectedNode()
	{
	     return lastSelectedNode;
	}

	/** HandleLinkEvent - AddNodeToCollectionEvent event handler
	 * Adds the last selected node to the last selected collection.
	 * 
	 *  @param e Event from ModelViewer
	 *  
	 */
	public void handleLinkEvent(AddNodeToCollectionEvent e)
	{
		// Both a collection and a node must have been selected before. Otherwise the event is
		// ignored and nothing changes.
		if((lastSelectedCollection == null) ||(lastSelectedNode == null))
			return;
						
		Element collectionNode = new TXElement("NodeCollectionElement");
		collectionNode.setAttribute("xmi.label", lastSelectedNode.getAttribute("xmi.label"));
		collectionNode.setAttribute("uuid", lastSelectedNode.getAttribute("xmi.uuid"));
		lastSelectedCollection.appendChild(collectionNode);		
		populateView();
	
		//We also need to add the node to the nodeCollection object 
		// held by CoverageCollector. We use a replacement method here.
		CoverageCollector covInfo = CoverageCollector.getInstance();
		// The collector is looked up by the collection's label. If it holds no collection of that
		// name (not saved yet), only the tree changes and no event is sent.
		NodeCollection nodeCollection = covInfo.getnNodeCollection(lastSelectedCollection.getAttribute("xmi.label"));
		if(nodeCollection != null)
		{	
			NodeCollection newNodeCollection = new NodeCollection(nodeCollection.getCollectionName());
			Vector nodeList = nodeCollection.getNodes();
			// Entries are copied one by one into a new collection rather than added to the
			// existing one, so the collector swaps the old object for the new one through
			// replacenNodeCollection.
			for(int i = 0; i < nodeList.size(); i++)
			{
				newNodeCollection.addNode((String)nodeList.elementAt(i));
			}
			// The collection stores the node's "xmi.uuid" value, which the tree element holds
			// under "uuid". Adding a node that is already present is passed straight to addNode
			// with no duplicate check here.
			newNodeCollection.addNode(lastSelectedNode.getAttribute("xmi.uuid"));
			
			covInfo.replacenNodeCollection(nodeCollection, newNodeCollection);		
			NewCollectionAddedEvent event = new NewCollectionAddedEvent(this, 0, "", lastSelectedCollection);
			ToolsUtil.notifyAllPages(this, event);
		} 
	}

	/** handleLinkEvent - CollectionsLoadedEvent event handler
	 *  loads the coverage collections read in the collector into the node list
	 * 
	 *  @param e Event from ModelViewer
	 *  
	 */
	public void handleLinkEvent(CollectionsLoadedEvent e)
	{
		Element collection = (Element)((LinkEvent)e).getItem();
		Element collectionNode = new TXElement("NodeCollectionGroupRoot");
		collectionNode.setAttribute("xmi.label", collection.getAttribute("xmi.label"));
			
		// getElementsByTagName searches all descendants, so nested NodeCollectionElement entries
		// are flattened into this one group.
		NodeList nodes = collection.getElementsByTagName("NodeCollectionElement");
		for(int j=0; j<nodes.getLength(); j++)
		{
			Element node = (Element)nodes.item(j);
			Element collectionNodeChild = new TXElement("NodeCollectionElement");
			collectionNodeChild.setAttribute("xmi.label", node.getAttribute("xmi.label"));
			// Loaded entries already use "uuid", unlike selected model nodes, which use
			// "xmi.uuid".
			collectionNodeChild.setAttribute("uuid", node.getAttribute("uuid"));
			collectionNode.appendChild(collectionNodeChild);
		}
		getRootElement().appendChild(collectionNode);		
		populateView();
	}

	/** handleLinkEvent - XMLNodeEvent event handler
	 *  Sets lastSelectedNode.
	 * 
	 * @param e Event from ModelViewer
	 *  
	 */
	public void handleLinkEvent(XMLNodeEvent e)
	{
		Element selectedNode = (Element)((LinkEvent)e).getItem();
		// Only MessageProcessingNode elements can be added to a collection. Other selections leave
		// the previous node in place.
		if(selectedNode.getTagName().equals("MessageProcessingNode"))
		{
			lastSelectedNode = selectedNode;
		}
	}

	/** handleLinkEvent - XMLModelEvent event handler
	 *  
	 * @param e Event from ModelViewer -- not used.
	 */
	public void handleLinkEvent(XMLModelEvent e)
	{
		
	}

	/** removeCollectionNode - Removes a selected node from the collection grp
	 * 
	 *  
	 */
	public void removeCollectionNode()
	{
		if(lastSelectedCollection == null)
			return;

		if(lastSelectedCollection.getTagName().equals("NodeCollectionElement"))
		{					
			// Here lastSelectedCollection holds a single node entry, not a group. Its parent
			// group's label names the collector collection to update.
			Node parentNode = lastSelectedCollection.getParentNode();			
			parentNode.removeChild(lastSelectedCollection);
			// The view is refreshed before the collector is updated. The "uuid" attribute is still
			// read from the detached element, which keeps its attributes.
			populateView();			
			CoverageCollector covInfo = CoverageCollector.getInstance();
			NodeCollection nodeCollection = covInfo.getnNodeCollection(((Element)parentNode).getAttribute("xmi.label"));
			if(nodeCollection != null)
			{				
				NodeCollection newNodeCollection = new NodeCollection(nodeCollection.getCollectionName());
				Vector nodeList = nodeCollection.getNodes();
				for(int i = 0; i < nodeList.size(); i++)
				{
					newNodeCollection.addNode((String)nodeList.elementAt(i));
				}
				
				// The uuid is removed from a fresh copy, and that copy then replaces the stored
				// collection, in the same way that adding works.
				newNodeCollection.removeNode(lastSelectedCollection.getAttribute("uuid"));							
				covInfo.replacenNodeCollection(nodeCollection, newNodeCollection);
				
			}						
			// Pages are told even when the collector held no matching collection, unlike in
			// handleLinkEvent.
			NewCollectionAddedEvent event = new NewCollectionAddedEvent(this, 0, "", lastSelectedCollection);
			ToolsUtil.notifyAllPages(this, event);						
		}
	}

	/** RenameCollection - Renames a collection group.
	 * 
	 *  @param newName - new name for collection
	 */
	public void renameCollection(String newName)
	{
		if(lastSelectedCollection == null)
		{
			return;
		}
		if(lastSelectedCollection.getTagName().equals("NodeCollectionGroupRoot"))
		{					
			CoverageCollector covInfo = CoverageCollector.getInstance();
			NodeCollection nodeCollection = covInfo.getnNodeCollection(lastSelectedCollection.getAttribute("xmi.label"));
			if(nodeCollection != null)
			{				
				// The copy is built under the new name, but the lookup above used the old label,
				// so the label must stay unchanged until after the replacement.
				NodeCollection newNodeCollection = new NodeCollection(newName);
				Vector nodeList = nodeCollection.getNodes();
				for(int i = 0; i < nodeList.size(); i++)
				{
					newNodeCollection.addNode((String)nodeList.elementAt(i));
				}				
				covInfo.replacenNodeCollection(nodeCollection, newNodeCollection);
				
			}
			// The tree element is renamed in place and only repainted. Its structure does not
			// change, so populateView is not needed.
			lastSelectedCollection.setAttribute("xmi.label", newName);
			super.tree.repaint();
			NewCollectionAddedEvent event = new NewCollectionAddedEvent(this, 0, "", lastSelectedCollection);
			ToolsUtil.notifyAllPages(this, event);
			
		}
	}	

	/** saveCollection - saves the currently selected collection.
	 * 
	 *  Asks for confirmation before replacing an existing collection of the same name.
	 */
	public void saveCollection()
	{
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
		if(lastSelectedCollection == null)
			return;
		if(lastSelectedCollection.getTagName().equals("NodeCollectionGroupRoot"))
		{	
			CoverageCollector covInfo = CoverageCollector.getInstance();
			NodeCollection nodeCollection = covInfo.getnNodeCollection(lastSelectedCollection.getAttribute("xmi.label"));
			// A group that is not in the collector yet is converted and added, and other pages are
			// told. Replacing an existing group of the same name needs a Yes in the dialog, and no
			// event is sent after a replace.
			if(nodeCollection == null)
			{
				nodeCollection = ToolsUtil.convertElementToNodeCollection(lastSelectedCollection);
				covInfo.addnNodeCollection(nodeCollection);
				NewCollectionAddedEvent event = new NewCollectionAddedEvent(this, 0, "", nodeCollection);
				ToolsUtil.notifyAllPages(this, event);
			}
			else
			{				
			//In case we are trying to save a collection with same name we ask if they want to
			//replace the current collection with the new one.
			String errMsg = res.getString("COV0011",nodeCollection.getCollectionName());
			int returnCode = JOptionPane.showConfirmDialog(this.getParentFrame(), errMsg,"Warning",JOptionPane.YES_NO_OPTION);						
			if(returnCode == JOptionPane.YES_OPTION)
				{					
					NodeCollection newNodeCollection = ToolsUtil.convertElementToNodeCollection(lastSelectedCollection);
					covInfo.replacenNodeCollection(nodeCollection, newNodeCollection);
				}					
			}
		}
	}

	/** setRootElement - sets tree root element
	 * 
	 * @param newValue tree root element value
	 *  
	 */
	protected void setRootElement(Element newValue)
	{
		rootElement = newValue;
	}

	/** setSelectedCollection - sets the selected collection node
	 * 
	 * @param newValue last select collection node
	 */
	 public void setSelectedCollection(Element newValue)
	 {
	     lastSelectedCollection = newValue;
	 }

	/** setSelectedNode - sets the selected node
	 * 
	 * @param newValue last selected node
	 */
	 public void setSelectedNode(Element newValue)
	 {
	     lastSelectedNode = newValue;
	 }

}
