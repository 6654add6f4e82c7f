// Replacement for the event delivery of com.ibm.ivb.jface: hands a LinkEvent to the matching handleLinkEvent overload of each target tool.
package com.ibm.ivb.jface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

/**
 * Within one cascade (an event and the re-fires of the same event instance from inside handlers)
 * each tool gets the event at most once, and never the tool that fired it.
 */
final class LinkDispatcher {

	private static volatile boolean s_synchronous = false;

	private static final ThreadLocal<Map<LinkEvent, Set<Tool>>> s_cascades = ThreadLocal.withInitial(IdentityHashMap::new);

	private static final Map<Class, Map<Class, Object>> s_handlers = new ConcurrentHashMap<>();

	private static final Object NO_HANDLER = new Object();

	private LinkDispatcher() {
	}

	static void setSynchronous(boolean synchronous) {
		s_synchronous = synchronous;
	}

	/**
	 * Without synchronous dispatch a new cascade runs later on the event dispatch thread; re-fires
	 * inside a running cascade are always delivered at once.
	 */
	static void dispatch(Tool sender, Collection targets, LinkEvent event) {
		Tool[] ordered = (Tool[]) targets.toArray(new Tool[0]);
		if (s_synchronous || !s_cascades.get().isEmpty())
			deliver(sender, ordered, event);
		else
			SwingUtilities.invokeLater(() -> deliver(sender, ordered, event));
	}

	private static void deliver(Tool sender, Tool[] targets, LinkEvent event) {
		Map<LinkEvent, Set<Tool>> cascades = s_cascades.get();
		Set<Tool> reached = cascades.get(event);
		boolean outermost = reached == null;
		if (outermost) {
			reached = Collections.newSetFromMap(new IdentityHashMap<>());
			cascades.put(event, reached);
		}
		try {
			if (sender != null)
				reached.add(sender);
			for (int i = 0; i < targets.length; i++)
				if (targets[i] != null && reached.add(targets[i]))
					deliver(targets[i], event);
		} finally {
			if (outermost)
				cascades.remove(event);
		}
	}

	/**
	 * A target without an overload for the event's class ignores it.
	 */
	private static void deliver(Tool target, LinkEvent event) {
		Method handler = findHandler(target.getClass(), event.getClass());
		if (handler == null)
			return;
		try {
			handler.invoke(target, new Object[] { event });
		} catch (InvocationTargetException e) {
			System.err.println("handleLinkEvent of " + target.getClass().getName() + " failed for " + event.getClass().getName());
			e.getCause().printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The public handleLinkEvent(P) with the most specific P that accepts the event class.
	 */
	private static Method findHandler(Class toolClass, Class eventClass) {
		Map<Class, Object> byEvent = s_handlers.computeIfAbsent(toolClass, c -> new ConcurrentHashMap<>());
		Object found = byEvent.get(eventClass);
		if (found == null) {
			Method best = null;
			Method[] methods = toolClass.getMethods();
			for (int i = 0; i < methods.length; i++) {
				Method m = methods[i];
				if (!m.getName().equals("handleLinkEvent") || m.getParameterCount() != 1)
					continue;
				Class parameter = m.getParameterTypes()[0];
				if (!parameter.isAssignableFrom(eventClass))
					continue;
				if (best == null || best.getParameterTypes()[0].isAssignableFrom(parameter))
					best = m;
			}
			if (best != null)
				try {
					best.setAccessible(true);
				} catch (RuntimeException e) {
				}
			found = best != null ? best : NO_HANDLER;
			byEvent.put(eventClass, found);
		}
		return found == NO_HANDLER ? null : (Method) found;
	}

	/**
	 * Whether the tool lists the event's class or one of its superclasses in getLinkEventNames; a
	 * listed name that names no class matches nothing.
	 */
	static boolean subscribes(Tool tool, LinkEvent event) {
		String[] names = tool.getLinkEventNames();
		if (names == null)
			return false;
		for (Class c = event.getClass(); c != null && c != Object.class; c = c.getSuperclass())
			for (int i = 0; i < names.length; i++)
				if (c.getName().equals(names[i]))
					return true;
		return false;
	}
}
