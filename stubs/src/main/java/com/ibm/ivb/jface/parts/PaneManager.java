// Replacement for the pane manager of com.ibm.ivb.jface.parts: lays out a page's panes in columns and detaches or restores them.
package com.ibm.ivb.jface.parts;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Columns are side by side, the panes of a column one above the other, all divided evenly at
 * first and resizable by split pane dividers.
 */
public class PaneManager {

	private PaneSplitter m_splitter = new PaneSplitter();
	private Hashtable m_slots = new Hashtable();
	private Hashtable m_windows = new Hashtable();

	public PaneManager(Pane[][] columns) {
		Component[] columnComponents = new Component[columns.length];
		for (int c = 0; c < columns.length; c++) {
			Component[] slots = new Component[columns[c].length];
			for (int p = 0; p < columns[c].length; p++) {
				JPanel slot = new JPanel(new BorderLayout());
				slot.add(columns[c][p], BorderLayout.CENTER);
				columns[c][p].setPaneManager(this);
				m_slots.put(columns[c][p], slot);
				slots[p] = slot;
			}
			columnComponents[c] = split(slots, JSplitPane.VERTICAL_SPLIT);
		}
		Component all = split(columnComponents, JSplitPane.HORIZONTAL_SPLIT);
		if (all != null)
			m_splitter.add(all, BorderLayout.CENTER);
	}

	public PaneSplitter getPaneSplitter() {
		return m_splitter;
	}

	/**
	 * Moves the pane into a window of its own; closing the window puts it back.
	 */
	public void detach(Pane pane) {
		JPanel slot = (JPanel) m_slots.get(pane);
		if (slot == null || m_windows.get(pane) != null)
			return;
		slot.remove(pane);
		slot.revalidate();
		slot.repaint();
		JFrame window = new JFrame(pane.getTitle());
		window.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		window.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				restore(pane);
			}
		});
		window.getContentPane().add(pane, BorderLayout.CENTER);
		window.setSize(Math.max(slot.getWidth(), 300), Math.max(slot.getHeight(), 200));
		window.setLocationRelativeTo(slot);
		m_windows.put(pane, window);
		window.setVisible(true);
	}

	/**
	 * Puts every detached pane back in its place.
	 */
	public void restoreAll() {
		Vector panes = new Vector(m_windows.keySet());
		for (int i = 0; i < panes.size(); i++)
			restore((Pane) panes.elementAt(i));
	}

	private void restore(Pane pane) {
		JFrame window = (JFrame) m_windows.remove(pane);
		if (window == null)
			return;
		window.getContentPane().remove(pane);
		window.dispose();
		JPanel slot = (JPanel) m_slots.get(pane);
		slot.add(pane, BorderLayout.CENTER);
		slot.revalidate();
		slot.repaint();
	}

	private static Component split(Component[] parts, int orientation) {
		if (parts.length == 0)
			return null;
		if (parts.length == 1)
			return parts[0];
		Component[] rest = new Component[parts.length - 1];
		System.arraycopy(parts, 1, rest, 0, rest.length);
		final JSplitPane split = new JSplitPane(orientation, true, parts[0], split(rest, orientation));
		final double share = 1.0 / parts.length;
		split.setResizeWeight(share);
		split.setBorder(null);
		// The first divider position is set once the split pane has a size.
		split.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				if (split.getWidth() > 0 && split.getHeight() > 0) {
					split.setDividerLocation(share);
					split.removeComponentListener(this);
				}
			}
		});
		return split;
	}
}
