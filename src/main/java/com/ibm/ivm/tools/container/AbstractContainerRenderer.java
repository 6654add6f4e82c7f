/*
 * Paints one node of a ContainerTree, either as a container drawn with a titled border or as a
 * leaf row made of a left icon, text and right icons. The state fields container, selected, focus,
 * text, the icons, treeNode and ctree are read by paint and by the size methods, so they must be
 * set before the component is sized or painted. Container sizing and border drawing go to
 * C3MLContainerBorder, while leaf geometry is worked out here. Subclasses supply
 * getContainerRendererComponent.
 */
package com.ibm.ivm.tools.container;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreeNode;

/**
 * Common functionality for rendering nodes in a ContainerTree. A node is
 * painted either as a container or as a leaf, and its colors depend on
 * whether it is selected or has the focus.
 */
public abstract class AbstractContainerRenderer extends JComponent implements ContainerRenderer {
	private static final String copyright = "Licensed Material - Property of Example Inc. " + "\nExample MQSeries Integrator Version 2.0.2 - 5648-C63 " + "\n(C) Copyright Example Inc. 2001 - All Rights Reserved. " + "\nUS Government Users Restricted Rights - Use, duplication or disclosure " + "\nrestricted by GSA ADP Schedule Contract with Example Inc.";

	/**
	 * Its font, not this component's, drives paintContainer, so it must be set before a container
	 * is painted.
	 */
	protected ContainerTree ctree;
	/**
	 * Read only when container is true, for its child count, so it must be non-null then.
	 */
	protected TreeNode treeNode;

	// Gap between left icon/text and right icon(s) (if any)
	protected int iconTextGap = 4;

	// Gap after each right icon (if any)
	protected int rightIconGap = 3;

	// Are we rendering a Container or Leaf?
	protected boolean container;

	// Are we drawing in "selected" mode?
	protected boolean selected = false;

	// Do we have the keyboard focus?
	protected boolean focus;

	// Icons
	protected transient Icon[] rightIcons;
	protected transient Icon leftIcon;

	// Title or label text
	protected transient String text;

	/**
	 * Passed unchanged to C3MLContainerBorder.drawBorder for containers; paintLeaf does not read
	 * it.
	 */
	protected int textAlignment = 0;

	// Cached Colors
	protected Color foregroundSelectionColor = SystemColor.textHighlightText;
	protected Color foregroundNonSelectionColor = SystemColor.textText;
	protected Color backgroundSelectionColor = SystemColor.textHighlight;
	protected Color backgroundNonSelectionColor = SystemColor.window;

	/**
	 * Titlebar colors are read only by paintContainer. When the node is selected, the selection
	 * titlebar background also replaces the border foreground.
	 */
	protected Color titlebarBackgroundSelectionColor = SystemColor.textHighlight;
	protected Color titlebarBackgroundNonSelectionColor = SystemColor.inactiveCaptionBorder;
	protected Color titlebarForegroundSelectionColor = SystemColor.textHighlightText;
	protected Color titlebarForegroundNonSelectionColor = SystemColor.textText;

	/**
	 * Used as the outline of a focused node: a rounded rectangle for a container, a plain
	 * rectangle for a leaf.
	 */
	protected Color focusRectangleColor = Color.orange;

	public AbstractContainerRenderer() {
		super();
		// Non-opaque by default, so the isOpaque background fills in paintContainer and paintLeaf
		// are skipped until a caller sets the component opaque.
		setOpaque(false);
	}
	public Color getBackgroundNonSelectionColor() {
		return backgroundNonSelectionColor;
	}
	public Color getBackgroundSelectionColor() {
		return backgroundSelectionColor;
	}
	abstract public JComponent getContainerRendererComponent(ContainerTree tree, Object value, boolean sel, boolean expanded, boolean leaf);
	public Color getFocusRectangleColor() {
		return focusRectangleColor;
	}
	public Color getForegroundNonSelectionColor() {
		return foregroundNonSelectionColor;
	}
	public Color getForegroundSelectionColor() {
		return foregroundSelectionColor;
	}
	public int getIconTextGap() {
		return iconTextGap;
	}
	public Icon getLeftIcon() {
		return leftIcon;
	}

	public Dimension getMinimumSize() {
		Dimension dim = null;
		Font font = getFont();
		FontMetrics fm = getFontMetrics(font);
		if (container) {
			// A container's size is whatever C3MLContainerBorder.computeMinimumSize returns for
			// the title, the icons and iconTextGap.
			dim = C3MLContainerBorder.computeMinimumSize(getTitle(), fm, getLeftIcon(), getRightIcons(), getIconTextGap());
			if (treeNode.getChildCount() > 0) {
				for (int i = 0, limit = treeNode.getChildCount(); i < limit; i++) {
				}
			}
		} else {
			// Leaf width is 2, plus the left icon and gap, a 4-pixel margin, each non-null right
			// icon plus rightIconGap, and the text width; height is font height plus 2. Example: a
			// 16-wide left icon, gap 4, one 12-wide right icon with gap 3, and text 50 wide give
			// 2+20+4+15+50 = 91.
			int margin = 4;
			int height = fm.getHeight() + 2;
			int width = 2;
			if (leftIcon != null) {
				width += leftIcon.getIconWidth() + iconTextGap;
			}
			width += margin;
			// Read through the getter, so a subclass override of getRightIconGap changes the
			// width.
			int rightIconGap = getRightIconGap();
			if (rightIcons != null) {
				for (int i = 0; i < rightIcons.length; i++) {
					Icon icon = rightIcons[i];
					// As in paintLeaf, a null entry in rightIcons is skipped here.
					if (icon != null) {
						width += icon.getIconWidth() + rightIconGap;
					}
				}
			}
			if (text != null) {
				width += fm.stringWidth(text);
			}
			dim = new Dimension(width, height);
		}
		return dim;
	}

	/**
	 * Uses the same calculation as getMinimumSize, so for the same state and font both return
	 * equal dimensions.
	 */
	public Dimension getPreferredSize() {
		Dimension dim = null;
		Font font = getFont();
		FontMetrics fm = getFontMetrics(font);
		if (container) {
			dim = C3MLContainerBorder.computeMinimumSize(getTitle(), fm, getLeftIcon(), getRightIcons(), getIconTextGap());
			if (treeNode.getChildCount() > 0) {
				for (int i = 0, limit = treeNode.getChildCount(); i < limit; i++) {
				}
			}
		} else {
			int margin = 4;
			int height = fm.getHeight() + 2;
			int width = 2;
			if (leftIcon != null) {
				width += leftIcon.getIconWidth() + iconTextGap;
			}
			width += margin;
			int rightIconGap = getRightIconGap();
			if (rightIcons != null) {
				for (int i = 0; i < rightIcons.length; i++) {
					Icon icon = rightIcons[i];
					if (icon != null) {
						width += icon.getIconWidth() + rightIconGap;
					}
				}
			}
			if (text != null) {
				width += fm.stringWidth(text);
			}
			dim = new Dimension(width, height);
		}
		return dim;
	}

	public int getRightIconGap() {
		return rightIconGap;
	}
	public Icon[] getRightIcons() {
		return rightIcons;
	}
	public int getTextAlignment() {
		return textAlignment;
	}
	public String getTitle() {
		return text;
	}
	public Color getTitlebarBackgroundNonSelectionColor() {
		return titlebarBackgroundNonSelectionColor;
	}
	public Color getTitlebarBackgroundSelectionColor() {
		return titlebarBackgroundSelectionColor;
	}
	public Color getTitlebarForegroundNonSelectionColor() {
		return titlebarForegroundNonSelectionColor;
	}
	public Color getTitlebarForegroundSelectionColor() {
		return titlebarForegroundSelectionColor;
	}

	/**
	 * Returning false keeps the renderer out of focus traversal; the focus field only controls
	 * drawing.
	 */
	public boolean isFocusTraversable() {
		return false;
	}

	/**
	 * Chooses between the two painters using the container flag, which must already describe the
	 * current node.
	 */
	public void paint(Graphics g) {
		if (container) {
			paintContainer(g);
		} else {
			paintLeaf(g);
		}
	}

	protected void paintContainer(Graphics g) {
		// Determine size of our space and the font.
		Font font = ctree.getFont();
		FontMetrics fm = ctree.getFontMetrics(font);
		// Border width is a fifth of the font height, using integer division. Example: a 15-pixel
		// font gives bw 3 and bw2 6.
		int bw = fm.getHeight() / 5; // border width
		int bw2 = bw + bw;
		int xx = getX();
		int yy = getY();
		int ww = getWidth();
		int hh = getHeight();
		int border_x = xx + bw;
		int border_y = yy + bw;
		int border_x2 = xx + ww - bw2;
		int border_y2 = yy + hh - bw2;

		// Fill the edge areas when opaque.
		if (isOpaque()) {
			// Fills only four edge strips, each bw2 thick, and leaves the interior to the border
			// drawing and to the children.
			g.setColor(getBackgroundNonSelectionColor());
			g.fillRect(xx, yy, bw2, hh); // left edge area
			g.fillRect(xx + ww - bw2, yy, bw2, hh); // right edge area
			g.fillRect(xx, yy, ww, bw2); // top edge area
			g.fillRect(xx, yy + hh - bw2, ww, bw2); // bottom edge area
		}
		Color fg = getForegroundNonSelectionColor();
		Color blank = getTitlebarBackgroundNonSelectionColor();
		Color blankFg = getTitlebarForegroundNonSelectionColor();

		// When selected, both the border foreground and the title bar background become the
		// selection titlebar background, and the title text takes the selection titlebar
		// foreground.
		if (selected) {
			fg = getTitlebarBackgroundSelectionColor();
			blank = fg;
			blankFg = getTitlebarForegroundSelectionColor();
		}

		C3MLContainerBorder.drawBorder(g, ctree, getX(), getY(), ww, hh, fm, getTitle(), getTextAlignment(), fg, blank, blankFg, leftIcon, rightIcons, iconTextGap, rightIconGap, false);
		// The outline sits one pixel outside the inset border. Example: with bw 3 on a 100 by 40
		// component at 0,0, it is drawn at 2,2, size 96 by 36, arc 8.
		if (focus) {
			int fx = border_x - 1;
			int fy = border_y - 1;
			int fw = ww - bw2 + 2;
			int fh = hh - bw2 + 2;
			g.setColor(getFocusRectangleColor());
			g.drawRoundRect(fx, fy, fw, fh, bw2 + 2, bw2 + 2);
		}
	}

	/**
	 * Lays the row out left to right from x+2, keeping the running position in xx: left icon and
	 * its gap, text, then after another iconTextGap each non-null right icon followed by
	 * rightIconGap.
	 */
	protected void paintLeaf(Graphics g) {
		Font font = getFont();
		FontMetrics fm = getFontMetrics(font);
		Icon icon = getLeftIcon();
		int x = getX();
		int y = getY();
		int h = 2;
		int fontHeight = fm.getHeight() + h;
		int xx = x + h;
		// When opaque, the whole bounds are cleared first; the text area is then refilled with the
		// selection background if the node is selected.
		if (isOpaque()) {
			g.setColor(getBackgroundNonSelectionColor());
			g.fillRect(x, y, getWidth(), getHeight());
		}
		if (icon != null) {
			int iw = icon.getIconWidth();
			icon.paintIcon(this, g, xx, y);
			xx += iw + getIconTextGap();
		}
		if (text != null) {
			int width = fm.stringWidth(text);

			if (isOpaque()) {
				if (selected) {
					g.setColor(getBackgroundSelectionColor());
				} else {
					g.setColor(getBackgroundNonSelectionColor());
				}
				// The text background is one pixel wider and taller than the text itself.
				g.fillRect(xx, y, width + 1, fm.getHeight() + 1);
			}
			if (selected) {
				g.setColor(getForegroundSelectionColor());
			} else {
				g.setColor(getForegroundNonSelectionColor());
			}
			// Draw the text with its top at y.
			g.drawString(text, xx, y + fm.getAscent());
			xx += width;
		}
		Icon[] rightIcons = getRightIcons();
		if (rightIcons != null) {
			// The gap is added whenever a right-icon array exists, even if every entry in it is
			// null.
			xx += getIconTextGap();
			int rightIconGap = getRightIconGap();
			for (int i = 0; i < rightIcons.length; i++) {
				icon = rightIcons[i];
				if (icon != null) {
					icon.paintIcon(this, g, xx, y);
					xx += icon.getIconWidth() + rightIconGap;
				}
			}
		}
		// A final 2-pixel pad closes the row, and the focus rectangle spans it. Example: x 0, no
		// icons and text 40 wide give xx 44 and a rectangle drawn 43 wide, covering 44 pixels.
		xx += h;
		if (focus) {
			g.setColor(getFocusRectangleColor());
			g.drawRect(x, y, xx - x - 1, fontHeight - 1);
		}
	}

	public void setBackgroundNonSelectionColor(Color c) {
		this.backgroundNonSelectionColor = c;
	}
	public void setBackgroundSelectionColor(Color c) {
		this.backgroundSelectionColor = c;
	}
	public void setFocusRectangleColor(Color c) {
		focusRectangleColor = c;
	}
	public void setForegroundNonSelectionColor(Color c) {
		this.foregroundNonSelectionColor = c;
	}
	public void setForegroundSelectionColor(Color c) {
		this.foregroundSelectionColor = c;
	}
	public void setIconTextGap(int iconTextGap) {
		this.iconTextGap = iconTextGap;
	}
	public void setLeftIcon(Icon leftIcon) {
		this.leftIcon = leftIcon;
	}
	/**
	 * Replaces any existing array with one element; a null argument yields a single null entry,
	 * which sizing and painting skip.
	 */
	public void setRightIcon(Icon rightIcon) {
		this.rightIcons = new Icon[] { rightIcon };
	}
	public void setRightIconGap(int n) {
		this.rightIconGap = n;
	}
	/**
	 * Stored as given; null means no right icons, and entries may be null.
	 */
	public void setRightIcons(Icon[] rightIcons) {
		this.rightIcons = rightIcons;
	}
	public void setTextAlignment(int n) {
		this.textAlignment = n;
	}
	public void setTitle(String text) {
		this.text = text;
	}
	public void setTitlebarBackgroundNonSelectionColor(Color c) {
		this.titlebarBackgroundNonSelectionColor = c;
	}
	public void setTitlebarBackgroundSelectionColor(Color c) {
		this.titlebarBackgroundSelectionColor = c;
	}
	public void setTitlebarForegroundNonSelectionColor(Color c) {
		this.titlebarForegroundNonSelectionColor = c;
	}
	public void setTitlebarForegroundSelectionColor(Color c) {
		this.titlebarForegroundSelectionColor = c;
	}
}
