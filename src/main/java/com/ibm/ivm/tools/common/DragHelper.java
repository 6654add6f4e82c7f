package com.ibm.ivm.tools.common;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.ImageObserver;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Timer;

/**
 * Class whose job is to provide drag and drop functionalities inside the
 * toolkit.
 * 
 * <p>It acts as a controller by listening to mouse events.
 * It delegates to <code>DragDropHandler</code>s,
 * requesting drag data when it starts and treatment of dnd events when it occurs.
 * In order to do so, different Handlers have to be registered by
 * calling <code>registerDragDropHandler</code> method.
 * It can be disactivated by removing them from the pool of registered handlers.
 * 
 * @see DragDropHandler#getDragDropComponent
 * 
 * @see #registerDragDropHandler
 */
public class DragHelper extends JPanel implements MouseListener, MouseMotionListener, ActionListener {

	/**
	 * Layout manager for the glass pane: it never moves or resizes children, so the drag renderer
	 * stays exactly where setLocation puts it.
	 */
	public class DragAndDropLayoutManager implements LayoutManager {

		/* (non-Javadoc)
		 * @see java.awt.LayoutManager#addLayoutComponent(java.lang.String, java.awt.Component)
		 */
		public void addLayoutComponent(String s, Component component) {

			// Nothing to track
		}

		/* (non-Javadoc)
		 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
		 */
		public void layoutContainer(Container container) {

			// Drag and drop layout manager should not modify components layout
		}

		/* (non-Javadoc)
		 * @see java.awt.LayoutManager#minimumLayoutSize(java.awt.Container)
		 */
		public Dimension minimumLayoutSize(Container container) {

			// Minimum and preferred sizes are the current size, so layout passes never ask the
			// glass pane to grow or shrink.
			return container.getSize();
		}

		/* (non-Javadoc)
		 * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
		 */
		public Dimension preferredLayoutSize(Container container) {

			return container.getSize();
		}

		/* (non-Javadoc)
		 * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component)
		 */
		public void removeLayoutComponent(Component component) {

			// Nothing to track
		}
	}

	private static final String copyright = "Licensed Material - Property of Acme Software \nAcme Software MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Acme Software 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Acme Software.";

	private Object m_dragObject = null;

	private static DragHelper m_instance = null;

	/** Root container */
	private Window m_frame = null;

	/** All availables handlers */
	private Vector m_handlerList = null;

	/** Actives handlers */
	private Vector m_visibleHandlerList = null;

	private ImageIcon m_noEntry = null;

	private ImageObserver m_noEntryObserver = null;

	private boolean m_canDrop = true;

	private Component m_dragRenderer = null;

	private Dimension m_dragRendererSize = null;

	private int m_oldDragDropLocationX = 0, m_oldDragDropLocationY = 0;

	private int m_dragDropLocationX = 0, m_dragDropLocationY = 0;

	/**
	 * Fires every 50 ms while a drag is over an auto-scroll viewport; this panel is the listener,
	 * so each tick runs actionPerformed.
	 */
	private Timer m_autoScroll = new Timer(50, this);

	private JViewport m_autoscrollViewport = null;

	/**
	 * Default constructor. 
	 * Initialize attributes, layout and the image used for D&D feedback.
	 * */
	public DragHelper() {

		// Handlers are kept in registration order; the first visible drop target under the mouse
		// wins in mouseDragged and mouseReleased.
		super();
		m_handlerList = new Vector(10, 3);
		setLayout(new DragAndDropLayoutManager());
		// Not opaque so the glass pane shows the window beneath and only paints the renderer and
		// the no-entry icon.
		setOpaque(false);
		m_noEntry = new ImageIcon("com/ibm/ivm/tools/common/images/NoEntry.gif");
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {

		ToolkitApplication TK = ToolkitApplication.getToolkitApplication();

		try {

			// The timer keeps firing after the drop until this check; clearing m_dragObject is
			// what ends auto-scroll.
			if (m_dragObject == null) {

				// Cycle is done, stop the timer
				m_autoScroll.stop();
				return;
			}

			// Current position has changed
			Point position = getLocationOnScreen();
			position.x += m_dragDropLocationX;
			position.y += m_dragDropLocationY;

			// Compute the origin of the window view
			JViewport viewport = m_autoscrollViewport;
			// After these four lines rect holds two absolute corners, not a size: (x, y) top-left
			// and (width, height) bottom-right. For a viewport at screen (100, 50) with bounds
			// 0,0,200x80 this gives 100,50 to 300,130.
			Rectangle rect = viewport.getBounds();
			Point vpLocation = viewport.getLocationOnScreen();
			rect.x += vpLocation.x; // First corner absolute x
			rect.width += rect.x; // Second corner absolute x
			rect.y += vpLocation.y; // First corner absolute y
			rect.height += rect.y; // Second corner absolute y
			int moveX = 0, moveY = 0;

			// moveX is negative left of the viewport and positive right of it; the scroll step
			// grows with the distance the pointer is outside.
			if (position.x < rect.x) {
				// Go on the basis of the top/left corner
				moveX = position.x - rect.x;
			} else if (position.x > rect.width) {
				// Go on the basis of the bottom/right corner
				moveX = position.x - rect.width;
			}

			if (position.y < rect.y) {
				// Go on the basis of the top/left corner
				moveY = position.y - rect.y;
			} else if (position.y > rect.height) {
				// Go on the basis of the bottom/right corner
				moveY = position.y - rect.height;
			}

			// Clamp the new view origin to the view size so it never scrolls past the content. For
			// a view 500 wide and a 200 wide window, x stays within 0..300.
			Rectangle origin = viewport.getViewRect();
			Dimension dim = viewport.getView().getSize();
			int x = moveX + origin.x;
			int y = moveY + origin.y;

			if (x + origin.width > dim.width) {
				x = dim.width - origin.width;
			} else if (x < 0) {
				x = 0;
			}

			if (y + origin.height > dim.height) {
				y = dim.height - origin.height;
			} else if (y < 0) {
				y = 0;
			}

			if (x == origin.x && y == origin.y) {
				// Already at the correct position - nothing to do !
				return;
			}

			// position is reused as the new view origin, so it no longer holds the pointer
			// location after this.
			position.x = x;
			position.y = y;
			viewport.setViewPosition(position);
			// Placed again after scrolling so the feedback stays under the pointer.
			m_dragRenderer.setLocation(m_dragDropLocationX, m_dragDropLocationY);

		} catch (ToolsModelException exc) {
			TK.displayError(null, exc);
		} catch (Exception exc) {
			TK.displayError(null, exc);
		}
	}

	
	/**
	 * Get the handler's component to be used for a given location.
	 * It searches the components present under the mouse pointer and returns
	 * the deepest visible one.
	 * 
	 * @param x int X coordinate : relative to this panel
	 * @param y int Y coordinate : relative to this panel
	 */
	protected Component getHandlerComponentAt(int x, int y) {

		// Starts from this panel's direct child, then drills down through nested containers.
		Component component = getComponentAt(x, y);

		if (component == null) {
			return null;
		}

		Object[] list = null;
		Point location = component.getLocation();
		int index, count, x0 = x, y0 = y;

		while (component instanceof Container && (true)) {

			Container container = (Container) component;
			count = container.getComponentCount();

			if (count == 0) {
				// Stop the drilldown to get most aggregating component.
				break;
			}

			// x0/y0 are turned into the current container's coordinates before its children are
			// tested.
			x0 -= location.x;
			y0 -= location.y;
			list = null;

			// Loop to get first visible child
			for (index = 0; index < count; index++) {

				Component child = container.getComponent(index);
				location = child.getLocation();

				if (child.contains(x0 - location.x, y0 - location.y)) {

					if (child.isVisible()) {
						component = child;
						break;
					}
				}
			}

			// The for loop only exits with index == count when no visible child contains the
			// point; a match breaks early and drills one level deeper.
			if (index == count) {
				// No child match the mouse position, leave and work on the aggregating object
				break;
			}
		}

		// Return most aggregating object
		return component;
	}

	/**
	 * Singleton mechanism.
	 * You should use it to get the only available instance of this class :<pre>DragHelper.getInstance()</pre> 
	 * 
	 */
	public static DragHelper getInstance() {

		// Lazy creation is not synchronized, so the first call is expected on the event thread.
		if (m_instance == null) {
			m_instance = new DragHelper();
		}

		return m_instance;
	}

	/**
	 * Set root container and install this panel as its glass pane.
	 * 
	 * @param frame root parent
	 * 
	 */
	public void initialize(Window frame) {

		m_frame = frame;

		// Only JFrame and JDialog get the glass pane; for any other Window the panel is stored but
		// never installed.
		if (m_frame instanceof JFrame) {

			((JFrame) m_frame).getRootPane().setGlassPane(this);

		} else if (m_frame instanceof JDialog) {

			((JDialog) m_frame).getRootPane().setGlassPane(this);
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		// Don't care
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
	 */
	public void mouseDragged(MouseEvent event) {

		ToolkitApplication TK = ToolkitApplication.getToolkitApplication();

		try {

			if (m_dragObject == null) {
				return;
			}

			// The source is the registered handler component, so its coordinates are turned into
			// this glass pane's coordinates.
			Component source = (Component) event.getSource();

			// getLocationOnScreen throws when a component is not showing, so an unshown source or
			// glass pane skips this event.
			if (!source.isShowing() || !isShowing()) {
				return;
			}

			Point point0 = source.getLocationOnScreen();
			Point point1 = getLocationOnScreen();

			// Backup previous position for re-draw
			m_oldDragDropLocationX = m_dragDropLocationX;
			m_oldDragDropLocationY = m_dragDropLocationY;

			// Store current position (copy mouse position) - relative point
			int x = m_dragDropLocationX = event.getX() + point0.x - point1.x;
			int y = m_dragDropLocationY = event.getY() + point0.y - point1.y;

			if (m_dragRenderer != null) {
				m_dragRenderer.setVisible(true);
			}

			// Only set when the drag started from a handler inside a JViewport; start() has no
			// effect if the timer is already running.
			if (m_autoscrollViewport != null) {

				// Enable auto scroll
				m_autoScroll.start();
			}

			Component component = null;
			DragDropHandler subscriber = null;
			Enumeration subscribers = m_visibleHandlerList.elements();
			Point mouseLocation = new Point(event.getX() + point0.x, event.getY() + point0.y);

			while (subscribers.hasMoreElements()) {

				subscriber = (DragDropHandler) subscribers.nextElement();
				component = subscriber.getDragDropComponent();

				// The first visible drop target whose component is under the pointer wins;
				// component is reset so a null value means no target.
				if (testHandlerComponent(mouseLocation, component)) {
					break;
				}

				component = null;
			}

			if (component != null) {

				setBackground(component.getBackground());
				Point temp = component.getLocationOnScreen();
				// canDrop gets the point relative to the target component.
				temp.x = point0.x + event.getX() - temp.x;
				temp.y = point0.y + event.getY() - temp.y;
				m_canDrop = subscriber.canDrop(m_dragObject, component, temp);

			} else {
				m_canDrop = false;
			}

			// Restore current position
			m_dragDropLocationX = x;
			m_dragDropLocationY = y;

			if (m_dragRenderer != null) {
				m_dragRenderer.setLocation(m_dragDropLocationX, m_dragDropLocationY);
			}

			// The repaint area covers the renderer and the no-entry icon drawn below and right of
			// it in paint; height assumes m_noEntry is set.
			FontMetrics metrics = getFontMetrics(getFont());
			int offsetY = metrics.getHeight();
			int width = m_dragRendererSize != null ? m_dragRendererSize.width : 0;

			if (m_noEntry != null && width < m_noEntry.getIconWidth() + metrics.getHeight()) {
				width = m_noEntry.getIconWidth() + metrics.getHeight();
			}

			int height = 2 * offsetY / 3 + m_noEntry.getIconHeight() + 1;
			repaint(m_oldDragDropLocationX, m_oldDragDropLocationY, width, height);
			repaint(m_dragDropLocationX, m_dragDropLocationY, width, height);

		} catch (ToolsModelException exc) {

			// On any failure the drag is abandoned: feedback is removed, the glass pane hidden and
			// the cursor reset.
			removeAll();
			repaint();

			if (isVisible()) {
				setVisible(false);
			}

			Component source = (Component) event.getSource();
			source.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			m_dragObject = null;
			m_visibleHandlerList = null;
			TK.displayError(null, exc);

		} catch (Exception exc) {

			removeAll();
			repaint();

			if (isVisible()) {
				setVisible(false);
			}

			Component source = (Component) event.getSource();
			source.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			m_dragObject = null;
			m_visibleHandlerList = null;
			TK.displayError(null, exc);
		}

	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
		// Don't care
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
		// Don't care
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
	 */
	public void mouseMoved(MouseEvent e) {
		// Don't care
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent event) {

		ToolkitApplication TK = ToolkitApplication.getToolkitApplication();

		try {

			// Every press drops feedback and the object left from an earlier drag before a new one
			// may start.
			removeAll();

			m_dragObject = null;

			if ((event.getModifiers() & MouseEvent.BUTTON1_MASK) == 0) {
				// Only the first mouse button starts a drag
				return;
			}

			Point position = new Point(event.getX(), event.getY());
			Component source = (Component) event.getSource();
			Point point = source.getLocationOnScreen();
			position.x += point.x;
			position.y += point.y;

			Enumeration subscribers = m_handlerList.elements();
			// Drop targets are collected once per press so each drag and release only tests
			// showing targets.
			m_visibleHandlerList = new Vector();

			while (subscribers.hasMoreElements()) {

				DragDropHandler subscriber = (DragDropHandler) subscribers.nextElement();
				Component component = subscriber.getDragDropComponent();

				// Handlers whose component is not showing are neither drop targets nor drag
				// sources for this gesture.
				if (!component.isShowing()) {
					// Only showing components take part in the drag and drop
					continue;
				}

				// Test if subscriber accepts drops
				if (subscriber.isDropTarget()) {

					// It passes the test so add it to visible handlers list
					// in order to avoid double test while dropping
					m_visibleHandlerList.addElement(subscriber);
				}

				// Test if component is draggable
				if (!subscriber.isDragSource()) {
					continue;
				}

				// Test if the component is the one requested by the event
				if (component != event.getSource()) {
					// Not the component that received the event
					continue;
				}

				// Ask for drag object
				// If object is null, then it refuse drag
				Point location = new Point(position);
				location.x -= component.getLocationOnScreen().x;
				location.y -= component.getLocationOnScreen().y;

				// A refused canDrag cancels the whole gesture, even if other handlers remain.
				if (!subscriber.canDrag(component, location)) {
					m_visibleHandlerList = null;
					m_dragObject = null;
					return;
				}

				m_dragObject = subscriber.getDragObject(location);

				if (m_dragObject != null) {

					source.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

					// A handler not marked inter-component must sit directly in a JViewport;
					// otherwise the drag is cancelled. This is also the only path that sets
					// auto-scroll.
					if (!subscriber.isInterDragDropComponent()) {

						// This handler explicitly specify handler's component usage
						// as viewport supported component. This will enable auto-scroll
						boolean scrollable = true;
						Container scroll = component.getParent();

						if (!scrollable || !(scroll instanceof JViewport)) {
							m_visibleHandlerList = null;
							m_dragObject = null;
							return;
						}

						// Enable autoscroll action
						m_autoscrollViewport = (JViewport) scroll;
					}

					// Get feedback component
					m_dragRenderer = subscriber.getDragRendererComponent(m_dragObject);

					if (m_dragRenderer != null) {

						// Starts hidden; mouseDragged shows it at the first pointer move, so a
						// plain click shows no feedback.
						add(m_dragRenderer);

						m_dragRenderer.setVisible(false);
						m_dragRenderer.setBackground(getBackground());

						if (m_dragRenderer instanceof JComponent) {
							((JComponent) m_dragRenderer).setOpaque(false);
						}

						// The renderer is sized by hand because DragAndDropLayoutManager never
						// lays out children.
						m_dragRendererSize = m_dragRenderer.getPreferredSize();
						m_dragRenderer.setSize(m_dragRendererSize);
						int width = m_dragRendererSize.width;
						int height = m_dragRendererSize.height;
						validate();

						// The glass pane only becomes visible, and so gets painted, when a
						// renderer exists.
						setVisible(true);
					}
				}
			}

		} catch (ToolsModelException exc) {
			TK.displayError(null, exc);

		} catch (Exception exc) {
			TK.displayError(null, exc);
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent event) {

		ToolkitApplication TK = ToolkitApplication.getToolkitApplication();

		try {

			if ((event.getModifiers() & MouseEvent.BUTTON1_MASK) == 0) {

				// Only the first mouse button ends a drag
				return;
			}

			// Clean up before testing for a drag object so feedback never outlives a release.
			m_autoScroll.stop();

			if (m_dragRenderer != null) {

				remove(m_dragRenderer);
				m_dragRenderer = null;
				m_autoscrollViewport = null;
				m_canDrop = true;
				// Painted at once so the old feedback is erased before drop handlers run, which
				// may take time.
				paintImmediately(0, 0, getWidth(), getHeight());
			}

			if (isVisible()) {
				setVisible(false);
			}

			// Restore the default cursor
			Component source = (Component) event.getSource();
			source.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			if (m_dragObject == null) {
				return;
			}

			// Get current drop location relative to subscribers location
			Point location = source.getLocationOnScreen();
			location.x += event.getX();
			location.y += event.getY();

			Enumeration subscribers = m_visibleHandlerList.elements();

			while (subscribers.hasMoreElements()) {

				DragDropHandler subscriber = (DragDropHandler) subscribers.nextElement();

				// Test if subscriber accepts drops
				if (!subscriber.isDropTarget()) {
					continue;
				}

				Component component = subscriber.getDragDropComponent();

				if (component == null || !component.isShowing()) {
					// Only showing components take part in the drag and drop
					continue;
				}

				// A handler whose own component is the source gets the drop without a hit test
				// unless it is inter-component.
				if (subscriber.isInterDragDropComponent() || source != subscriber.getDragDropComponent()) {

					// Source and target components can differ: test the mouse position
					if (!testHandlerComponent(location, component)) {
						continue;
					}
				}

				// Ask for drop acceptation
				// If acceptation is false, then it refuse drop
				Point temp = component.getLocationOnScreen();
				temp.x = location.x - temp.x;
				temp.y = location.y - temp.y;

				// Unlike mouseDragged, the source component is passed here, not the target; the
				// point is still relative to the target.
				if (subscriber.canDrop(m_dragObject, source, temp)) {
					subscriber.dropObject(m_dragObject, source, temp);
				}

				// Only the first matching target is tried, whether or not it accepts the drop.
				break;
			}

		} catch (ToolsModelException exc) {
			TK.displayError(null, exc);

		} catch (Exception exc) {
			TK.displayError(null, exc);
		}

		// Cleared even after an exception, so the next press always starts fresh.
		m_dragObject = null;
		m_visibleHandlerList = null;
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#paint(java.awt.Graphics)
	 */
	public void paint(Graphics graphics) {

		super.paint(graphics);

		if (m_canDrop == false) {

			FontMetrics metrics = getFontMetrics(getFont());
			int offsetY = metrics.getHeight();
			// The icon is drawn one line height right and two thirds of a line below the pointer;
			// repaint areas in mouseDragged are sized to match.
			graphics.translate(m_dragDropLocationX + offsetY, m_dragDropLocationY + 2 * offsetY / 3);
			m_noEntry.paintIcon(this, graphics, 0, 0);
		}
	}
	/**
	 * Register a handler to the current pool of handlers. 
	 */
	public void registerDragDropHandler(DragDropHandler handler) {

		// Removing first keeps a handler registered twice from adding duplicate listeners or list
		// entries.
		Component component = handler.getDragDropComponent();
		component.removeMouseListener(this);
		component.removeMouseMotionListener(this);
		m_handlerList.removeElement(handler);
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
		m_handlerList.addElement(handler);
	}

	/**
	 * Test if a given handler's component match the mouse cursor position.
	 * 
	 * @param location Point as screen based location
	 * @param component Component target to be tested
	 */
	protected boolean testHandlerComponent(Point location, Component component) {

		Component root = component.getParent();
		Component parent = root;

		// Climb to the enclosing Frame or Dialog; without one the topmost ancestor is used.
		while (parent != null && !(parent instanceof Frame) && !(parent instanceof Dialog)) {
			root = parent;
			parent = root.getParent();
		}

		// A component with no parent is never hit.
		if (root == null) {
			return false;
		}

		if (parent instanceof Frame || parent instanceof Dialog) {
			root = parent;
		}

		if (!root.isShowing()) {
			return false;
		}

		Component glasspane = null;

		if (root instanceof JFrame) {

			glasspane = ((JFrame) root).getGlassPane();

		} else if (root instanceof JDialog) {

			glasspane = ((JDialog) root).getGlassPane();
		}

		Point point = root.getLocationOnScreen();
		int x = location.x - point.x;
		int y = location.y - point.y;
		int index, count, x0 = x, y0 = y;
		// Hit testing starts at the window; the glass pane is skipped below because it covers
		// every component.
		root = root.getComponentAt(x, y);

		if (root == null) {
			// Not in the root container as a whole
			return false;
		}

		if (root == component) {
			// Found component as top level
			return true;
		}

		Object[] list = null;
		parent = root;
		point = parent.getLocation();

		while (parent instanceof Container && (true)) {

			Container container = (Container) parent;
			count = container.getComponentCount();

			if (count == 0) {
				break;
			}

			x0 -= point.x;
			y0 -= point.y;
			list = null;

			// Loop to get first visible child, skipping the glass pane
			for (index = 0; index < count; index++) {

				Component child = container.getComponent(index);

				if (child == glasspane) {
					continue;
				}

				point = child.getLocation();

				if (child.contains(x0 - point.x, y0 - point.y)) {

					if (child.isVisible()) {

						parent = child;

						if (parent == component) {
							return true;
						}

						break;
					}
				}
			}

			// A point in no visible child means the pointer is off the component.
			if (index == count) {
				// No child matches the mouse position
				return false;
			}
		}

		return false;
	}

	/**
	 * Unregister a handler from the current pool of handlers. 
	 */
	public void unregisterDragDropHandler(DragDropHandler handler) {

		m_handlerList.removeElement(handler);
		handler.getDragDropComponent().removeMouseListener(this);
		handler.getDragDropComponent().removeMouseMotionListener(this);
	}
}
