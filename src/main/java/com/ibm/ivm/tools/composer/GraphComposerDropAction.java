package com.ibm.ivm.tools.composer;

import com.ibm.ivm.tools.app.C3MLSignificantAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.webdav.UUID;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Window;

import org.w3c.dom.Element;

public class GraphComposerDropAction
  extends C3MLSignificantAction
  implements IUIConstants
{
  /**
   * The model that is impacted by this action 
   */
  protected IBaseModel m_model;
  /**
   * The graph canvas on which the drop happens 
   */
  protected FlowGraphCanvas m_graph;
  /**
   * The element onto which the object is dropped 
   */
  protected Element m_element;
  /**
   * The object being dropped onto the element 
   */
  protected Object m_dragObject;
  /**
   * The current location of the drop 
   */
  protected Point m_location;
  /**
   * The Document that contains the current node
   */
  protected Element m_currentDoc;
  /**
   * The name of the undo action 
   */
  private String m_undoActionName;
  
  
  /**
   * Construct the drop action for dropping dragObject onto element 
   * @param model the model to be changed by the drop
   * @param graph the graph canvas on which the drop happens
   * @param element the element onto which the object is dropped
   * @param currentDoc the document that contains the current node
   * @param dragObject the object being dropped
   * @param location the location of the drop
   */
  public GraphComposerDropAction(
    IBaseModel model,
    FlowGraphCanvas graph,
    Element element,
    Element currentDoc,
    Object dragObject,
    Point location)
  {
    // Cache the drop details 
    m_model = model;
    m_graph = graph;
    m_element = element;
    m_currentDoc = currentDoc;
    m_dragObject = dragObject;
    m_location = location;
    
    m_undoActionName = ToolkitApplication.getToolkitApplication().getApplication().getString("c3ml.undoact.Drop");
  }
  
  /**
   * Actually do the drop of dragObject onto m_element
   */
  public boolean execute()
  {
    // Modification starts before any branch so that unexecute always has a matching start to roll
    // back to, even when the drop only moves a node or inserts nothing.
    m_model.startModification();
    boolean success = false;
    // A dragged node that is already on the canvas is only moved. It returns true at once and
    // creates nothing.
    if (m_dragObject instanceof FlowGraphNode)
    {
      ((FlowGraphNode) m_dragObject).setDragDropCoords(false);
      ((FlowGraphNode) m_dragObject).updateLocationInModel();
      return true;
    }
    else 
    try
    {
      // A drag object that is not an Element throws here. The generic catch below reports it, and
      // execute returns false.
      Element component = (Element)m_dragObject;
      if (m_model.isInsertable(m_element, component.getAttribute("type")))
      {
        // This element is only used to test the type with isConnection, isPort and isNode. It is
        // never added to the model.
        Element newNode = m_element.getOwnerDocument().createElement(component.getAttribute("type"));
        // A component is not dropped onto an element with the same display name. Connections and
        // ports are refused unless the type also counts as a node.
        if (!m_model.getElementDisplayName(component).equals(m_model.getElementDisplayName(m_element))
            && (!m_model.isConnection(newNode) && !m_model.isPort(newNode) || m_model.isNode(newNode)))
        {
          newNode = m_model.create(m_currentDoc, component.getAttribute("type"));
          newNode.setAttribute("xmi.uuid", (new UUID()).toString());

          // Labels are the component's display name plus a counter, for example "Task1", then
          // "Task2" if "Task1" is a duplicate under m_element.
          int suffix = 1;
          do
          {
            newNode.setAttribute("xmi.label", m_model.getElementDisplayName(component) + suffix++);
          }
          while (m_model.isDuplicate(m_element, newNode));
          // set the x and y attributes of newNode
          
          Point scaledLocation = new Point();
          // Screen coordinates are divided by the zoom to get model coordinates, and the cast
          // truncates. For example, a drop at 300 with zoom 1.5 is stored as 200.
          scaledLocation.x = (int) (m_location.x/m_graph.getZoomFactorX());
          scaledLocation.y = (int) (m_location.y/m_graph.getZoomFactorX());
          newNode.setAttribute("x", new Integer(scaledLocation.x).toString());
          newNode.setAttribute("y", new Integer(scaledLocation.y).toString());
          newNode.setAttribute("orientation", new Integer(getDefaultOrientation(newNode)).toString());

          m_model.add(m_element, newNode);
        }
      }
      else 
      {
        String type = component.getAttribute("type");
        // When the type itself cannot be inserted, an entity type derived from it may still be
        // insertable.
        if (ToolsModelUtil.isEntityType(type))
        {
          String entityType = ToolsModelUtil.getEntityFromType(type);
          if (m_model.isInsertable(m_element, entityType))
          {
            Element newNode = m_element.getOwnerDocument().createElement(entityType);
            if ((m_model.isConnection(newNode) || m_model.isPort(newNode)) && !m_model.isNode(newNode))
            {
              // Can't be a port or a connection and an entity at the same time
            }                        
            else
            {
              // The uuid, position and orientation are set before the label loop, so isDuplicate
              // sees a fully placed node.
              newNode = m_model.create(m_currentDoc, entityType);
              newNode.setAttribute("xmi.uuid", (new UUID()).toString());
              Point scaledLocation = new Point();
              scaledLocation.x = (int) (m_location.x/m_graph.getZoomFactorX());
              scaledLocation.y = (int) (m_location.y/m_graph.getZoomFactorX());
              newNode.setAttribute("x", new Integer(scaledLocation.x).toString());
              newNode.setAttribute("y", new Integer(scaledLocation.y).toString());
              newNode.setAttribute("orientation", new Integer(getDefaultOrientation(newNode)).toString());
              int suffix = 1;
              do
              {
                newNode.setAttribute("xmi.label",
                               m_model.getElementDisplayName(component) + suffix++);
              }
              while (m_model.isDuplicate(m_element, newNode));
              
              // A deep copy of the dropped component becomes the entity's child, so later edits to
              // the new node do not touch the source element.
              newNode.appendChild((Element) component.cloneNode(true));
              
              m_model.add(m_element, newNode);
            }
          }
        }
      }
      // Success is also reported when nothing was inserted because the type was not accepted.
      success = true;
    }
    catch (ToolsModelException e)
    {
      ToolkitApplication tk = ToolkitApplication.getToolkitApplication();
      Window window = tk.getFrame();
      // The cursor is reset before the error dialog appears, so a busy cursor set during the drag
      // does not stay.
      window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      tk.displayError(window, e);
    }
    catch (Exception e)
    {
      ToolkitApplication tk = ToolkitApplication.getToolkitApplication();
      Window window = tk.getFrame();
      window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      tk.displayError(window, e);
    }
    return success;
  }

  /**
   * Subclasses may override this to give a type-specific orientation. The base class always
   * returns the same value.
   */
  public int getDefaultOrientation(Element newNode)
  {
    return 9;
  }

  /**
   * @return The undo presentation name 
   */
  public String getUndoPresentationName()
  {
    return m_undoActionName;
  }

  /**
   * @return True as this action is undoable 
   */
  public boolean isUndoable()
  {
    return true;
  }

  /**
   * Undo the drop 
   * @return True unless undo fails 
   */
  public boolean unexecute()
  {
    boolean success = false;
    try
    {
      // This reverts every change made since startModification in execute.
      m_model.undoModification();
      success = true;
    }
    catch (ToolsModelException e)
    {
      ToolkitApplication.getToolkitApplication().displayError(
        null,
        e);
    }
    catch (Exception e)
    {
      ToolkitApplication.getToolkitApplication().displayError(
        null,
        e);
    }
    return success;
  }
}
