// Replacement for the menu and tool bar building of com.ibm.ivb.jface: merges contributed menu data and turns it into Swing menus and buttons.
package com.ibm.ivb.jface;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Entries with the same id (action command, else label) are merged: menus into one menu holding
 * the entries of all, items into one item; items of one tool that share a command but not a label
 * stay apart. A merged item shows and runs the entry of the tool
 * with the focus, else the first whose action is enabled, else the first. Pulldowns are made
 * again each time they open, so they show the current labels and states. Separators at the start,
 * at the end or next to another separator are left out.
 */
final class MenuRealizer {

	static final class Entry {
		final Object item;
		final Tool owner;

		Entry(Object item, Tool owner) {
			this.item = item;
			this.owner = owner;
		}
	}

	private static final class Node {
		final String key;
		final boolean menu;
		final Vector entries = new Vector();

		Node(String key, boolean menu) {
			this.key = key;
			this.menu = menu;
		}
	}

	private static final Node SEPARATOR = new Node(null, false);

	private MenuRealizer() {
	}

	static JMenuBar realizeMenuBar(Vector entries, BrowserFrame frame) {
		Vector nodes = merge(entries, frame, frame.getFocusTool());
		nodes.removeElement(SEPARATOR);
		Vector sorted = new Vector();
		for (int rank = 0; rank < 4; rank++) {
			Vector ranked = new Vector();
			for (int i = 0; i < nodes.size(); i++)
				if (rank((Node) nodes.elementAt(i)) == rank)
					ranked.addElement(nodes.elementAt(i));
			// stable sort by priority, lower first
			for (int i = 1; i < ranked.size(); i++)
				for (int j = i; j > 0 && priority((Node) ranked.elementAt(j - 1)) > priority((Node) ranked.elementAt(j)); j--) {
					Object swap = ranked.elementAt(j);
					ranked.setElementAt(ranked.elementAt(j - 1), j);
					ranked.setElementAt(swap, j - 1);
				}
			sorted.addAll(ranked);
		}
		JMenuBar bar = new JMenuBar();
		for (int i = 0; i < sorted.size(); i++) {
			Node node = (Node) sorted.elementAt(i);
			if (!node.menu)
				continue;
			JMenu menu = realizeMenu(node, frame, frame.getFocusTool());
			if (menu != null) {
				menu.addMenuListener(new MenuListener() {
					public void menuSelected(MenuEvent e) {
						menu.removeAll();
						realizeNodes(merge(children(node), frame, frame.getFocusTool()), menu, frame, frame.getFocusTool());
					}

					public void menuDeselected(MenuEvent e) {
					}

					public void menuCanceled(MenuEvent e) {
					}
				});
				bar.add(menu);
			}
		}
		return bar;
	}

	static void realizePopup(JPopupMenu popup, MenuData menu, Tool tool) {
		Vector entries = new Vector();
		Vector items = menu.getItems();
		for (int i = 0; i < items.size(); i++)
			entries.addElement(new Entry(items.elementAt(i), tool));
		realizeNodes(merge(entries, null, tool), popup, null, tool);
	}

	static void realizeToolBar(JToolBar bar, Vector entries, BrowserFrame frame) {
		bar.removeAll();
		Vector nodes = new Vector();
		for (int i = 0; i < entries.size(); i++) {
			Entry entry = (Entry) entries.elementAt(i);
			ToolBarButtonData data = (ToolBarButtonData) entry.item;
			if (!isVisible(entry, frame, frame.getFocusTool()))
				continue;
			Node node = data.getActionCommand() != null ? find(nodes, data.getActionCommand(), false) : null;
			if (node == null) {
				node = new Node(data.getActionCommand(), false);
				nodes.addElement(node);
			}
			node.entries.addElement(entry);
		}
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.elementAt(i);
			ToolBarButtonData first = (ToolBarButtonData) ((Entry) node.entries.elementAt(0)).item;
			if (first.isGroupLeader() && bar.getComponentCount() > 0)
				bar.addSeparator();
			AbstractButton button = first.isToggle() ? new JToggleButton() : new JButton();
			Icon icon = first.getIcon();
			if (icon != null && icon.getIconWidth() > 0)
				button.setIcon(icon);
			else
				button.setText(first.getText());
			button.setToolTipText(first.getToolTip() != null ? first.getToolTip() : first.getText());
			button.setFocusable(false);
			Runnable update = () -> {
				Entry chosen = choose(node.entries, frame.getFocusTool());
				Action action = ((ToolBarButtonData) chosen.item).getAction();
				button.setEnabled(action != null && action.isEnabled());
				if (first.isToggle())
					button.setSelected(action != null && action.isSelected());
			};
			// the button keeps its listener alive; the actions hold it weakly
			button.putClientProperty(MenuRealizer.class, update);
			for (int j = 0; j < node.entries.size(); j++) {
				Action action = ((ToolBarButtonData) ((Entry) node.entries.elementAt(j)).item).getAction();
				if (action != null)
					action.addChangeListener(update);
			}
			update.run();
			button.addActionListener(e -> {
				ToolBarButtonData chosen = (ToolBarButtonData) choose(node.entries, frame.getFocusTool()).item;
				Action action = chosen.getAction();
				if (action == null || !action.isEnabled())
					return;
				if (chosen.isToggle())
					action.setSelected(!action.isSelected());
				action.run();
			});
			bar.add(button);
		}
		bar.setVisible(bar.getComponentCount() > 0);
		bar.revalidate();
		bar.repaint();
	}

	/**
	 * Shows the item data's label, mnemonic, description and state on a realised item.
	 */
	static void refresh(AbstractButton button, MenuItemData data, Action action) {
		button.setText(data.getText() != null ? data.getText() : data.getActionCommand());
		button.setMnemonic(data.getMnemonic());
		button.setToolTipText(data.getDescription());
		button.setEnabled(action != null ? action.isEnabled() : data instanceof CheckBoxMenuItemData);
		if (data instanceof CheckBoxMenuItemData)
			button.setSelected(((CheckBoxMenuItemData) data).isChecked());
	}

	/**
	 * For the menu bar (a frame is given) entries hidden by the focus are left out and entries
	 * with the same id merged; for a popup (no frame) every entry stays apart.
	 */
	private static Vector merge(Vector entries, BrowserFrame frame, Tool focus) {
		Vector nodes = new Vector();
		Set seenMenus = Collections.newSetFromMap(new IdentityHashMap());
		for (int i = 0; i < entries.size(); i++) {
			Entry entry = (Entry) entries.elementAt(i);
			Object item = entry.item;
			if (item instanceof MenuComponentData && ((MenuComponentData) item).isSeparator()) {
				nodes.addElement(SEPARATOR);
				continue;
			}
			if (!(item instanceof MenuItemData))
				continue;
			if (frame != null && !isVisible(entry, frame, focus))
				continue;
			// the same menu data contributed twice is shown once
			if (item instanceof MenuData && !seenMenus.add(item))
				continue;
			MenuItemData data = (MenuItemData) item;
			String key = data.getActionCommand() != null ? data.getActionCommand() : data.getText();
			boolean menu = item instanceof MenuData;
			Node node = frame != null && key != null ? find(nodes, key, menu) : null;
			if (node != null && !menu && heldApart(node, entry))
				node = null;
			if (node == null) {
				node = new Node(key, menu);
				nodes.addElement(node);
			}
			node.entries.addElement(entry);
		}
		return nodes;
	}

	/**
	 * Whether the node holds an item of the entry's tool with another label.
	 */
	private static boolean heldApart(Node node, Entry entry) {
		String text = ((MenuItemData) entry.item).getText();
		for (int i = 0; i < node.entries.size(); i++) {
			Entry held = (Entry) node.entries.elementAt(i);
			if (entry.owner != null && held.owner == entry.owner
					&& !java.util.Objects.equals(((MenuItemData) held.item).getText(), text))
				return true;
		}
		return false;
	}

	private static Node find(Vector nodes, String key, boolean menu) {
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.elementAt(i);
			if (node != SEPARATOR && node.menu == menu && key.equals(node.key))
				return node;
		}
		return null;
	}

	private static boolean isVisible(Entry entry, BrowserFrame frame, Tool focus) {
		if (entry.owner == null || frame.isAlwaysShown(entry.owner) || entry.owner == focus)
			return true;
		if (entry.item instanceof MenuData && ((MenuData) entry.item).isFocusMenu())
			return false;
		return ((ContributionItem) entry.item).isShared();
	}

	private static Vector children(Node menuNode) {
		Vector entries = new Vector();
		for (int i = 0; i < menuNode.entries.size(); i++) {
			Entry entry = (Entry) menuNode.entries.elementAt(i);
			Vector items = ((MenuData) entry.item).getItems();
			for (int j = 0; j < items.size(); j++)
				entries.addElement(new Entry(items.elementAt(j), entry.owner));
		}
		return entries;
	}

	/**
	 * Adds the realised nodes to a menu or popup; returns how many items and submenus it added.
	 */
	private static int realizeNodes(Vector nodes, JComponent target, BrowserFrame frame, Tool focus) {
		int count = 0;
		boolean separatorDue = false;
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.elementAt(i);
			if (node == SEPARATOR) {
				separatorDue = count > 0;
				continue;
			}
			JMenuItem item = node.menu ? realizeMenu(node, frame, focus) : realizeItem(node, focus);
			if (item == null)
				continue;
			if (separatorDue)
				target.add(new JPopupMenu.Separator());
			separatorDue = false;
			target.add(item);
			count++;
		}
		return count;
	}

	/**
	 * null when the menu would be empty.
	 */
	private static JMenu realizeMenu(Node node, BrowserFrame frame, Tool focus) {
		Entry labelled = null;
		for (int i = 0; i < node.entries.size() && labelled == null; i++)
			if (((MenuItemData) ((Entry) node.entries.elementAt(i)).item).getText() != null)
				labelled = (Entry) node.entries.elementAt(i);
		JMenu menu = new JMenu();
		if (labelled != null) {
			MenuItemData data = (MenuItemData) labelled.item;
			menu.setText(data.getText());
			menu.setMnemonic(data.getMnemonic());
		} else {
			Entry first = (Entry) node.entries.elementAt(0);
			menu.setText(first.owner != null ? first.owner.getTitle() : node.key);
		}
		if (realizeNodes(merge(children(node), frame, focus), menu, frame, focus) == 0)
			return null;
		return menu;
	}

	private static JMenuItem realizeItem(Node node, Tool focus) {
		Entry chosen = choose(node.entries, focus);
		MenuItemData data = (MenuItemData) chosen.item;
		Action action = data.getAction();
		if (action != null && action.isFocusAction() && focus != null && chosen.owner == focus)
			action.enable();
		JMenuItem item = data instanceof CheckBoxMenuItemData ? new JCheckBoxMenuItem() : new JMenuItem();
		refresh(item, data, action);
		item.addActionListener(e -> {
			if (data instanceof CheckBoxMenuItemData)
				((CheckBoxMenuItemData) data).toggle();
			if (data.getAction() != null)
				data.getAction().run();
		});
		data.realized(item);
		return item;
	}

	private static Entry choose(Vector entries, Tool focus) {
		for (int i = 0; i < entries.size(); i++)
			if (focus != null && ((Entry) entries.elementAt(i)).owner == focus)
				return (Entry) entries.elementAt(i);
		for (int i = 0; i < entries.size(); i++) {
			Action action = actionOf(((Entry) entries.elementAt(i)).item);
			if (action != null && action.isEnabled())
				return (Entry) entries.elementAt(i);
		}
		return (Entry) entries.elementAt(0);
	}

	private static Action actionOf(Object item) {
		if (item instanceof MenuItemData)
			return ((MenuItemData) item).getAction();
		if (item instanceof ToolBarButtonData)
			return ((ToolBarButtonData) item).getAction();
		return null;
	}

	private static int rank(Node node) {
		if ("MFile".equals(node.key))
			return 0;
		if ("MWindows".equals(node.key))
			return 2;
		if ("MHelp".equals(node.key))
			return 3;
		return 1;
	}

	private static int priority(Node node) {
		return ((MenuItemData) ((Entry) node.entries.elementAt(0)).item).getPriority();
	}
}
