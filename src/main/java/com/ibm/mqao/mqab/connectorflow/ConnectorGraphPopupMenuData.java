/*
 * Builds the right-click menu for connector flow graphs from the application's resource strings
 * and menu definitions. insertAtTop calls each create method in a fixed order and adds only the
 * non-null results, so a builder returns null to say its item does not apply. The layout, zoom,
 * Manhattan, snap-to-grid and print entries are produced only when the parent element's tag is
 * NavigatorTypeRef. The two connection-visibility toggles depend only on the tool being a
 * ConnectorFlowGraphView. Check-box items take their initial state from the tool's flow graph
 * helper, and every action is built around the same m_Tool.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.CheckBoxMenuItemData;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.composer.FlowGraphHelper;
import com.ibm.ivm.tools.composer.GraphComposer;
import com.ibm.ivm.tools.composer.GraphPrintAction;
import com.ibm.ivm.tools.composer.LayoutAction;
import com.ibm.ivm.tools.composer.ManhattanAction;
import com.ibm.ivm.tools.composer.SnapToAction;
import com.ibm.ivm.tools.composer.ZoomAction;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.app.DevelopmentPopupMenuData;
import com.ibm.mqao.mqab.app.IAppActionCommands;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * ConnectorGraphPopupMenuData implements the popup menu for MQAO graphs.
 */
public class ConnectorGraphPopupMenuData extends DevelopmentPopupMenuData implements IAppActionCommands
{
	private static final String copyright =
	"Licensed Material - Property of Example Corp \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";


public ConnectorGraphPopupMenuData(Tool tool, Element parent) 
{
	super(tool, parent);
}

/**
 * Returns the LAYOUT submenu with four direction items appended, or null for any other parent tag.
 * Each item uses one resource key both for its localized label and as the LayoutAction command, so
 * a new direction needs a single key used in both places.
 */
protected MenuData createLayoutMenuData()
{
    MenuData data = null;
    if (m_Parent.getTagName().equals("NavigatorTypeRef"))  // basic layout menu for all graphs
    {
        Application app = m_Tool.getApplication();
        MenuItemData item = null;
        String commanddId = null;
        
        data = app.getMenuData("c3ml.graph.LAYOUT");
        Action action = new LayoutAction(m_Tool, "c3ml.graph.TOP_TO_BOTTOM");
        item = new MenuItemData(Application.getApplication().getString("c3ml.graph.TOP_TO_BOTTOM"));        
        action.setEnabled(true);
        item.setAction(action);
        data.add(item);
        
        action = new LayoutAction(m_Tool, "c3ml.graph.BOTTOM_TO_TOP");
        item = new MenuItemData(Application.getApplication().getString("c3ml.graph.BOTTOM_TO_TOP"));        
        action.setEnabled(true);
        item.setAction(action);
        data.add(item);
        
        action = new LayoutAction(m_Tool, "c3ml.graph.LEFT_TO_RIGHT");
        item = new MenuItemData(Application.getApplication().getString("c3ml.graph.LEFT_TO_RIGHT"));        
        action.setEnabled(true);
        item.setAction(action);
        data.add(item);
        
        action = new LayoutAction(m_Tool, "c3ml.graph.RIGHT_TO_LEFT");
        item = new MenuItemData(Application.getApplication().getString("c3ml.graph.RIGHT_TO_LEFT"));        
        action.setEnabled(true);
        item.setAction(action);
        data.add(item);
    }
    return data;
}

/**
 * Returns a check box whose initial state is the helper's current Manhattan-style flag, with
 * ManhattanAction attached. It is null unless the parent is NavigatorTypeRef and the tool is a
 * GraphComposer.
 */
protected CheckBoxMenuItemData createManhattanMenuData()
{
	CheckBoxMenuItemData manhattanItemData = null;
	if (m_Parent.getTagName().equals("NavigatorTypeRef"))
	{
    	if (m_Tool instanceof GraphComposer)
    	{
			FlowGraphHelper helper = ((GraphComposer)m_Tool).getFlowGraphHelper();
			manhattanItemData = new CheckBoxMenuItemData(Application.getApplication().getString("c3ml.graph.MANHATTAN_STYLE"), helper.isManhattanStyle());
			manhattanItemData.setAction(new ManhattanAction(m_Tool));
    	}
	}
	return manhattanItemData;
}

/**
 * Reads the clipboard as a DOM element and returns the Paste item with an enabled action only when
 * the content may be inserted under m_Parent; in every other case it returns null.
 */
protected MenuItemData createPasteMenuItem()
{
	ToolkitApplication app = ToolkitApplication.getToolkitApplication();
	Application jfaceApplication = m_Tool.getApplication();
	Transferable transferable = null;
	MenuItemData menuItemData = null;
	Node transferedElement = null;
	try
	{
		transferable = app.getClipboard().getContents(this);
		if (transferable != null)
		{
			// The flavor is keyed on the DOM Element class, so clipboard content not offered as a
			// DOM node makes getTransferData throw. The generic catch then reports it, and the
			// result stays null.
			Class elementClass = Class.forName("org.w3c.dom.Element");
			DataFlavor flavor = new DataFlavor(elementClass, "XML Element");
			transferedElement = (Node)transferable.getTransferData(flavor);
			Action pasteAction = createPasteAction();
			if (pasteAction != null)
			{
				// Insertability is judged by the pasted element's tag name under the parent; if
				// the model refuses, no item is returned.
				if (m_Model.isInsertable(m_Parent, transferedElement.getNodeName()) == true)
				{
					// An element the model treats as a node may be pasted only within its own
					// document. The target document is taken from the resolved reference when the
					// parent is a reference, otherwise from the parent itself. Elements the model
					// does not treat as nodes skip this check.
					if (m_Model.isNode((Element)transferedElement) == true)  // only the same document
					{
						Document thisDocument = null;
						if (ToolsModelUtil.isReference(m_Parent) == true)
							thisDocument = m_Model.resolveReference(m_Parent).getOwnerDocument();
						else
							thisDocument = m_Parent.getOwnerDocument();
						boolean enablePaste = false;
						if (thisDocument.equals(transferedElement.getOwnerDocument()) == true)
							enablePaste = true;
						if (enablePaste == true)
						{
							menuItemData = jfaceApplication.getMenuItemData("c3ml.popup.Paste");
							pasteAction.setEnabled(true);
							menuItemData.setAction(pasteAction);
						}
					}
					else
					{
						menuItemData = jfaceApplication.getMenuItemData("c3ml.popup.Paste");
						pasteAction.setEnabled(true);
						menuItemData.setAction(pasteAction);
					}
				}
			}
		 } //end of if (transferable != null)
	}
	catch (ToolsModelException toolsModelException)
	{
		// Errors are shown with no owner component. The method then returns whatever item had
		// already been assigned, which is normally null.
		app.displayError(null, toolsModelException);
	}
	catch (Exception error)
	{
		app.displayError(null, error);
	}
	return menuItemData;
}

/**
 * Returns a print item wired to GraphPrintAction, or null unless the parent is NavigatorTypeRef
 * and the tool is a GraphComposer.
 */
protected MenuItemData createPrintMenuData()
{
	MenuItemData printItemData = null;
    Application app = m_Tool.getApplication();
	if (m_Parent.getTagName().equals("NavigatorTypeRef"))
	{
		if (m_Tool instanceof GraphComposer)
		{
			printItemData = new MenuItemData(Application.getApplication().getString("c3ml.graph.PRINT"));
			printItemData.setAction(new GraphPrintAction(m_Tool));
		}
	}
	return printItemData;
}
/**
 * Offered for any parent tag, unlike the layout and zoom entries, as long as the tool is a
 * ConnectorFlowGraphView. The check state mirrors the helper's current control-connection
 * visibility.
 */
protected CheckBoxMenuItemData createShowControlConnectionsMenuData()
{
    CheckBoxMenuItemData showControlConnectionsMenuItem = null;
	if (m_Tool instanceof ConnectorFlowGraphView)
	{
		ConnectorFlowGraphHelper helper = (ConnectorFlowGraphHelper)((GraphComposer)m_Tool).getFlowGraphHelper();
		String label = Application.getApplication().getString("ConnectorFlow.popup.ShowControlConnections");
		showControlConnectionsMenuItem = new CheckBoxMenuItemData(label, helper.isShowingControlConnections());
		showControlConnectionsMenuItem.setAction(new ShowControlConnectionsAction(m_Tool));
	}
	return showControlConnectionsMenuItem;
}

/**
 * Same pattern as the control-connections toggle, but it reads and toggles the helper's
 * data-connection visibility.
 */
protected CheckBoxMenuItemData createShowDataConnectionsMenuData()
{
    CheckBoxMenuItemData showDataConnectionsMenuItem = null;
	if (m_Tool instanceof ConnectorFlowGraphView)
	{
		ConnectorFlowGraphHelper helper = (ConnectorFlowGraphHelper)((GraphComposer)m_Tool).getFlowGraphHelper();
	
		String label = Application.getApplication().getString("ConnectorFlow.popup.ShowDataConnections");
		showDataConnectionsMenuItem = new CheckBoxMenuItemData(label, helper.isShowingDataConnections());
		showDataConnectionsMenuItem.setAction(new ShowDataConnectionsAction(m_Tool));
	}
	return showDataConnectionsMenuItem;	
}

/**
 * Declared as MenuItemData but built as a check box, so the displayed mark follows the helper's
 * snap-to-grid flag at the moment the menu is built.
 */
protected MenuItemData createSnapToMenuData()
{
	MenuItemData       snapToItemData = null;
	if (m_Parent.getTagName().equals("NavigatorTypeRef"))
	{
		if (m_Tool instanceof GraphComposer)
		{
			FlowGraphHelper    helper = ((GraphComposer)m_Tool).getFlowGraphHelper();
			snapToItemData = new CheckBoxMenuItemData(Application.getApplication().getString("c3ml.graph.SNAP_TO_GRID"),  helper.getSnapToGrid());
			snapToItemData.setAction(new SnapToAction(m_Tool));
		}
	}
	return snapToItemData;
}

/**
 * Returns the ZOOM submenu with a fit-to-screen entry followed by four preset entries, or null for
 * any parent other than NavigatorTypeRef.
 */
protected MenuData createZoomMenuData()
{
	MenuData zoomData = null;
	
	if (m_Parent.getTagName().equals("NavigatorTypeRef"))
	{
		Application app = m_Tool.getApplication();
		MenuItemData item = null;
		String commanddId = null;
        zoomData = app.getMenuData("c3ml.graph.ZOOM");
		// Fit to screen is added regardless of the current zoom factor.
		Action action = new ZoomAction(m_Tool, "c3ml.graph.FIT_TO_SCREEN");
		item = new MenuItemData(Application.getApplication().getString("c3ml.graph.FIT_TO_SCREEN"));		
		action.setEnabled(true);
		item.setAction(action);
		zoomData.add(item);
		// The canvas's current X zoom factor decides which preset is marked. Each preset whose
		// constant equals the factor becomes a checked item with no action, and every other preset
		// becomes a clickable ZoomAction item. Example: at a factor of 1.7 the 75 entry is checked
		// and inert, while 100, 50 and 25 remain clickable.
		double zoomFactorX = ((GraphComposer)m_Tool).getFlowGraphCanvas().getZoomFactorX();
		if (zoomFactorX == 2.47)
		{
		    CheckBoxMenuItemData markedItem = new CheckBoxMenuItemData(Application.getApplication().getString("c3ml.graph.ZOOM_100"), true);
		    zoomData.add(markedItem);
		}
		else
		{			 
		    action = new ZoomAction(m_Tool, "c3ml.graph.ZOOM_100");
		    item = new MenuItemData(Application.getApplication().getString("c3ml.graph.ZOOM_100"));		
		    action.setEnabled(true);
		    item.setAction(action);
		    zoomData.add(item);
		}
		if (zoomFactorX == 1.7)
		{
		    CheckBoxMenuItemData markedItem = new CheckBoxMenuItemData(Application.getApplication().getString("c3ml.graph.ZOOM_75"), true);
		    zoomData.add(markedItem);
		}
		else
		{
		    action = new ZoomAction(m_Tool, "c3ml.graph.ZOOM_75");
		    item = new MenuItemData(Application.getApplication().getString("c3ml.graph.ZOOM_75"));		
		    action.setEnabled(true);
		    item.setAction(action);
		    zoomData.add(item);
		}
		if (zoomFactorX == 1.235)
		{
		    CheckBoxMenuItemData markedItem = new CheckBoxMenuItemData(Application.getApplication().getString("c3ml.graph.ZOOM_50"), true);
		    zoomData.add(markedItem);
		}
		else
		{
		    action = new ZoomAction(m_Tool, "c3ml.graph.ZOOM_50");
		    item = new MenuItemData(Application.getApplication().getString("c3ml.graph.ZOOM_50"));		
		    action.setEnabled(true);
		    item.setAction(action);
		    zoomData.add(item);
		}
		if (zoomFactorX == 0.88)
		{
		    CheckBoxMenuItemData markedItem = new CheckBoxMenuItemData(Application.getApplication().getString("c3ml.graph.ZOOM_25"), true);
		    zoomData.add(markedItem);
		}
		else
		{
		    action = new ZoomAction(m_Tool, "c3ml.graph.ZOOM_25");
		    item = new MenuItemData(Application.getApplication().getString("c3ml.graph.ZOOM_25"));		
		    action.setEnabled(true);
		    item.setAction(action);
		    zoomData.add(item);
		}
	}
	return zoomData;
}


/**
 * The calls run in this order, so the menu shows layout, zoom, Manhattan, snap-to-grid, control
 * connections, data connections and then print. Any builder that returns null simply leaves its
 * slot out.
 */
public void insertAtTop() 
{
	MenuData layoutMenuData = createLayoutMenuData();
	if (layoutMenuData != null)
		add(layoutMenuData);
	MenuData zoomMenuData = createZoomMenuData();
	if (zoomMenuData != null)
	    add(zoomMenuData);
	CheckBoxMenuItemData manhattanItemData = createManhattanMenuData();
	if (manhattanItemData != null)
	    add(manhattanItemData);
	MenuItemData snapToData = createSnapToMenuData();
	if (snapToData != null)
		add(snapToData);
	CheckBoxMenuItemData controlConnectionsItemData = createShowControlConnectionsMenuData();
	if (controlConnectionsItemData != null)
	    add(controlConnectionsItemData);
	CheckBoxMenuItemData showDataConnectionsItemData = createShowDataConnectionsMenuData();
	if (showDataConnectionsItemData != null)
		add(showDataConnectionsItemData);
	MenuItemData printData = createPrintMenuData();
	if (printData != null)
		add(printData);
}
}
