package com.ibm.ivm.tools.common;

import java.awt.Component;
import java.awt.Point;

/**
 * The DragDropHandler interface is used to coordinate drag and drop operations.
 * It identifies what components and objects are used, to drop from, to drop on, 
 * and information related to rendering objects.
 *
 */
public interface DragDropHandler {

	static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Examplesoft 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft.";
	
	/**
	 * If this is a drag source for an inter-component drag/drop operation,
	 * canDrag determines whether the mouse is on an object which can be
	 * dragged.  
	 * Returns true if the object at x,y can be dragged, false otherwise.  
	 * For instance, the user may click on a read-only field.
	 */
	boolean canDrag(Component dragComponent, Point p);

	/**
	 * @return true if this object can be the receiver of a DnD operation
	 */
	boolean canDrop(Object o, Component component, Point p);

	/**
	 * Drop the object.
	 */
	void dropObject(Object o, Component component, Point p);

	/**
	 * Return the component which is used for drag and drop, or null.
	 */
	Component getDragDropComponent();

	/**
	 * If this is a drag source for an inter-component drag/drop operation,
	 * getDragObject should return the object at p which is the subject of the DnD operation. 
	 * (e.g. a tree node, or a browser node)
	 * The component in which the object resides is ignored. p is relative to the
	 * component.
	 */
	Object getDragObject(Point p);

	/**
	 * If this is a drag source for an inter-component drag/drop operation,
	 * getDragRendererComponent is used to render the drag image.
	 * When a drag image is generated for a drag source object, getDragRendererComponent 
	 * is invoked to render that object.
	 * In Trees, for instance, this method may be invoked for the node which is the
	 * subject of the drag, and then invoked for its children, and on up to the
	 * root node, after which a composite image is built out of the renderers, 
	 * and used as the drag image.
	 * In case the renderer is for a node, the same renderer object, or another one,
	 * is invoked again, this time with a selected=true flag if the node is selected.
	 * This node is then used to generated the final drag image, and it may appear to 
	 * flash (due to the rendering method used in java.awt.dnd.DragSourceContext.java
	 * for updateCurrentCursor).
	 */
	Component getDragRendererComponent(Object o);

	/**
	 * If true, this object is a source for a copy DND operation. In that
	 * case, getDragRendererComponent should perform any selection
	 * which is necessary to inform the user of the impact of the DND operation.
	 */
	boolean isDragSource();

	/**
	 * @return true if this object is an inter-component drop source.
	 * When used as a drag source with some other component as the drop target, 
	 * this flag is used to determine whether DND is active for this component.
	 */
	boolean isInterDragDropComponent();
	
	/**
	 * @return true if this object is a drop target.
	 */
	boolean isDropTarget();
}
