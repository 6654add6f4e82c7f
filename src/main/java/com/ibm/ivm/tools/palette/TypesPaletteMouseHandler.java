/*
 * Listens for mouse releases on a palette's tree and icon components. On a popup trigger or
 * right-click over empty space, it shows a menu with "Tree View" and "Icon View" check items. The
 * current view's item is checked and disabled, and choosing the other item calls switchView.
 */
package com.ibm.ivm.tools.palette;

import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.tree.TreeHelper;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JTree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows a popup menu for switching the palette between tree and icon view.
 */
public class TypesPaletteMouseHandler  extends MouseAdapter implements ActionListener {
	/**
	 * The palette whose view this handler toggles.
	 */
	BasePalette	m_typesPalette;

public TypesPaletteMouseHandler(BasePalette typesPalette) {
	super();
	m_typesPalette = typesPalette;
}
	public void actionPerformed(ActionEvent e) {
		// Both items share this listener, but the item for the current view is disabled, so any
		// action here means a switch.
		m_typesPalette.switchView();
	}
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger() || javax.swing.SwingUtilities.isRightMouseButton(e)) {
			JComponent tree = (JComponent)e.getComponent();
			// A non-null path means the click landed on an item; the menu appears only over empty
			// space.
			Object path = TreeHelper.getPathForLocation(tree, e.getX(), e.getY());
		
			if (path == null) {
				// The current mode is inferred from the component type: a JTree means tree view,
				// and anything else means icon view.
				boolean isTree = (tree instanceof JTree);
				JCheckBoxMenuItem treeViewItem = new JCheckBoxMenuItem("Tree View", isTree);
				treeViewItem.addActionListener(this);
				JCheckBoxMenuItem iconViewItem = new JCheckBoxMenuItem("Icon View", !isTree);
				iconViewItem.addActionListener(this);
				
				if (isTree)
					treeViewItem.setEnabled(false);
				else
					iconViewItem.setEnabled(false);
		
				WellPositionedPopupMenu menu = new WellPositionedPopupMenu();
				menu.add(treeViewItem);
				menu.add(iconViewItem);
				menu.show(tree, e.getX(), e.getY());				
			}
		}
	}
}
