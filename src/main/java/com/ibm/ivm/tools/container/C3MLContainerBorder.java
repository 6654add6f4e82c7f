package com.ibm.ivm.tools.container;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * Rounded container border with the title drawn along its bottom edge
 */



public class C3MLContainerBorder extends AbstractBorder {

	/**
	 * Kept as a string constant in the class; nothing in this class reads it.
	 */
	private static final String copyright = 
		"Licensed Material - Property of Example Corp \n" +
		"Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
		"(C) Copyright Example Corp. 2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";
	protected Icon leftIcon;
	protected ImageIcon scaledLeftIcon;
	protected Icon[] rightIcons;
	protected ImageIcon[] scaledRightIcons;
	protected int icongap = 4;
	protected int rightIcongap = 4;
	protected Color titleColor = Color.black;
	protected Color titleBackground;
	protected String title;
	protected Font titleFont;
	/**
	 * Only CENTER, LEFT and RIGHT place the title; any other value leaves it at the left edge plus
	 * x.
	 */
	protected int titleJustification = CENTER;
	

	/** Title justification: centered */
	public static final int CENTER = 0;

	/** Title justification: left */
	public static final int LEFT = 1;

	/** Title justification: right */
	public static final int RIGHT = 2;
	/**
	 * Nothing in this class reads or writes this array.
	 */
	private float[] tcComponents;

	/**
	 * Constructs an empty border with a title
	 *
	 * @param title the title
	 */
	public C3MLContainerBorder(String title) {
		this.title = title;
	}

	/**
	 * Dummy constructor
	 *
	 * @param border ignored
	 */
	public C3MLContainerBorder(Border border) {
		// Do nothing. This is part of the API, but since we manage the border
		// we don't really need most of this information
	}

	/**
	 * Constructs an empty border with a title
	 *
	 * @param border ignored
	 * @param title the title
	 */
	public C3MLContainerBorder(Border border, String title) {
		this.title = title;
	}

	/**
	 * Constructs an empty border with the given parameters.
	 *
	 * @param border ignored
	 * @param title the title
	 * @param titleJustification one of CENTER, LEFT, RIGHT
	 * @param iconGap ignored
	 */
	public C3MLContainerBorder(
		Border border,
		String title,
		int titleJustification,
		int iconGap) {
		this.title = title;
		this.titleJustification = titleJustification;
	}

	/**
	 * Constructs an empty border with the given parameters.
	 *
	 * @param border ignored
	 * @param title the title
	 * @param titleJustification one of CENTER, LEFT, RIGHT
	 * @param iconGap ignored
	 * @param titleFont the title font
	 */
	public C3MLContainerBorder(
		Border border,
		String title,
		int titleJustification,
		int iconGap,
		Font titleFont) {
		this.title = title;
		this.titleJustification = titleJustification;
		this.titleFont = titleFont;
	}

	/**
	 * Constructs an empty border with the given parameters.
	 *
	 * @param border ignored
	 * @param title the title
	 * @param titleJustification one of CENTER, LEFT, RIGHT
	 * @param iconGap ignored
	 * @param titleFont the title font
	 * @param titleColor the title color
	 */
	public C3MLContainerBorder(
		Border border,
		String title,
		int titleJustification,
		int iconGap,
		Font titleFont,
		Color titleColor) {
		this.title = title;
		this.titleJustification = titleJustification;
		this.titleFont = titleFont;
		this.titleColor = titleColor;
	}

	/**
	 * Calculates the insets that this border will occupy.
	 */
	public static Insets computeInsets(
		String text,
		FontMetrics metrics,
		Icon leftIcon,
		Icon[] rightIcons,
		int iconTextGap,
		int iconGap) {
		int descent;
		int h;
		int s;
		descent = metrics.getDescent();
		h = metrics.getAscent() + descent + 5;
		// Integer division happens first: a 12 pixel font height gives 12/5 = 2, times 2 = 4
		// pixels of spacing.
		s = metrics.getHeight() / 5 * 2;

		// The title sits along the bottom, so the bottom inset also holds the title height
		return new Insets(s, s, s + h, s);
	}

	/**
	 * Computes the minimum size of a border with the given parameters.
	 */
	public static Dimension computeMinimumSize(
		String text,
		FontMetrics metrics,
		Icon leftIcon,
		Icon[] rightIcons,
		int iconTextGap) {
		return computeMinimumSize(
			text,
			metrics,
			leftIcon,
			rightIcons,
			iconTextGap,
			iconTextGap);
	}

	/**
	 * Computes the minimum size of a border with the given parameters.
	 */
	public static Dimension computeMinimumSize(
		String text,
		FontMetrics metrics,
		Icon leftIcon,
		Icon[] rightIcons,
		int iconTextGap,
		int iconGap) {
		int descent;
		int h;
		int w;
		int s;
		descent = metrics.getDescent();
		h = metrics.getAscent() + descent + 5;
		// Same spacing rule as computeInsets, so size and insets agree for a given font.
		s = metrics.getHeight() / 5 * 2;
		w = s * 2;
		h = h + w;

		if (leftIcon != null) {
			w += leftIcon.getIconWidth() + iconTextGap;
		}

		if (rightIcons != null) {
			for (int i = 0; i < rightIcons.length; i++) {
				// Every entry must be non-null; a null element throws here.
				w += rightIcons[i].getIconWidth() + iconGap;
			}
		}

		if (text != null) {
			// The text gets s pixels of padding on each side, on top of the icon widths.
			w = w + metrics.stringWidth(text) + s * 2;
		}

		return new Dimension(w, h);
	}

	/**
	 * Draws a border with the given parameters at the given graphics and x,y coordinates.
	 */
	public static void drawBorder(
		Graphics g,
		Component comp,
		int x,
		int y,
		int w,
		int h,
		FontMetrics metrics,
		String text,
		int justification,
		Color color,
		Color background,
		Color titleColor,
		Icon leftIcon,
		Icon[] rightIcons,
		int iconTextGap,
		int iconGap,
		boolean rounded) {
		int descent;
		Font f;
		int mhe;
		int ascent;
		int h1;
		int mhe5;
		int s;
		int x1;
		int y1;
		int y2;
		int x2;
		int y3;
		int innerWidth;

		int textBlockWidth;
		int textX;
		int textY;
		int xPtr;
		int iconHeight;
		int deltaTextIcon;

		f = comp.getFont();

		if (metrics == null) {
			metrics = g.getFontMetrics(f);
		}

		descent = metrics.getDescent();
		ascent = metrics.getAscent();
		h1 = ascent + descent + 5;

		// spared space: 2/5 of height of text. 1/5 is above the top line, 1/5 is below bottom lne
		mhe = metrics.getHeight();
		// With a 15 pixel height, mhe5 is 3 and s is 6: 3 pixels of margin outside each line and 6
		// trimmed from width and height.
		mhe5 = mhe / 5;
		s = mhe5 * 2;
		x1 = x + mhe5;
		y1 = y + mhe5;
		innerWidth = w - s;
		h = h - s;
		y2 = y1 + h;
		x2 = x1 + innerWidth;
		// y3 is the line that splits the body from the title strip, h1 pixels above the bottom
		// line.
		y3 = y2 - h1;

		if (background == null) {
			background = comp.getBackground();
		}

		// stroke in the title background color
		g.setColor(background);
		// The round fill paints the rounded bottom corners and the plain fill the rest of the
		// strip, so the background matches the rounded outline.
		g.fillRoundRect(x1, y2 - 2 * s, innerWidth + 1, 2 * s + 1, s, s);
		g.fillRect(x1, y3 + 1, innerWidth + 1, h1 - s);

		// stroke in the border color
		g.setColor(color);

		// first draw the line above the title				
		g.drawLine(x1, y3, x2, y3);

		// then the other sides
		g.drawRoundRect(x1, y1, innerWidth, h, s, s);

		int fontHeight = mhe - metrics.getLeading();
		// Matches the 4/5 scale scaleIcon uses for right icons.
		iconHeight = fontHeight * 4 / 5;
		deltaTextIcon = fontHeight + iconTextGap;

		// we need to know the size of the series of right icons
		int rightIconsWidth = 0;

		if (rightIcons != null) {
			for (int i = 0; i < rightIcons.length; i++) {
				rightIconsWidth += rightIcons[i].getIconWidth() + iconTextGap;
			}
		}

		xPtr = 0;
		textX = 0;
		textY = y3 + (h1 - mhe) / 2;

		// compute the space necessary for leftIcon + text + right icons
		textBlockWidth = 0;

		int stringWidth = text != null ? metrics.stringWidth(text) : 0;

		// determine what elements of the block actually are to be painted
		if (text != null) {
			textBlockWidth = stringWidth;
		}

		if (leftIcon != null) {
			textBlockWidth += deltaTextIcon;
		}

		if (rightIcons != null) {
			textBlockWidth += rightIconsWidth;
		}

		// crop the block when its size is bigger than
		// the width of the container
		if (textBlockWidth > w) {
			textBlockWidth = w;
		}

		/**
		 * Determine abscisse coordinate of start of text block regarding justification
		 */
		switch (justification) {
			case LEFT:
			case RIGHT:
			case CENTER:
				textX = 0;

				switch (justification) {
					case LEFT:
						textX = 2;

						break;

					case CENTER:
						textX = (w - textBlockWidth) / 2;

						break;

					case RIGHT:
						textX = w - textBlockWidth;

						// Only negative when textBlockWidth exceeds w, which the crop above
						// prevents, so in practice this stays unreachable.
						if (textX < 0) {
							textX = 2;
						}

						break;
				}

				break;
		}

		// Justification offsets are relative to the border, so the border origin is added here.
		textX += x; // shift marker
		// xPtr keeps the start of the title block so the left dashed lines stop before it.
		xPtr = textX;

		/***************************************************************************
		* draw left icon (if any) and advance textX past it
		********************************************************************************/
		if (leftIcon != null) {
			leftIcon.paintIcon(comp, g, textX, textY);
			textX += deltaTextIcon;

			// This branch computes a value that nothing reads; painting is unchanged.
			if (textX + textBlockWidth > w) {
				int overflow = textBlockWidth - textX;
			}
		} // if

		// draw the title
		if (text != null) {
			g.setColor(titleColor);

			int alignStringYPoint = textY + ascent;
			g.setFont(metrics.getFont());
			g.drawString(text, textX, alignStringYPoint);
			// textX now points past the title and one gap, where the first right icon goes.
			textX = textX + stringWidth + iconTextGap;
		}

		/***************************************************************************
		* draw the right icons (if any)
		********************************************************************************/
		if (rightIcons != null) {
			for (int i = 0; i < rightIcons.length; i++) {
				Icon rightIcon = rightIcons[i];
				// Drawn one pixel higher than the left icon.
				rightIcon.paintIcon(comp, g, textX, textY - 1);
				textX += rightIcon.getIconWidth() + iconTextGap;
			}
		}

		/**
		 * Now paint the dashed lines on both sides of the title block
		 */
		int deltaIncrement5Parts = (int) (h1 / 5.0);
		int deltaLines;

		// At least 2 pixels between dashed lines, so very small fonts still get separated lines.
		if (deltaIncrement5Parts < 2) {
			deltaIncrement5Parts = 2;
		}

		deltaLines = deltaIncrement5Parts;

		// Only painted when rounded is true and there is room left of the title block; paintBorder
		// always passes false.
		if ((rounded == true) && ((xPtr - deltaLines) > x1)) {
			g.setColor(titleColor);

			int lineY;

			for (int i = 1; i <= 8; i++) {
				lineY = y3 + (deltaIncrement5Parts * i);

				// Lines above the corner arc run the full width; lower lines are shortened to fit
				// the curve.
				if (lineY <= (y3 + h1 - mhe5)) {
					g.drawLine(x1, y3 + (deltaIncrement5Parts * i), xPtr - 
						deltaLines, y3 + (deltaIncrement5Parts * i));
					g.drawLine(textX + deltaLines - iconTextGap, 
						y3 + (deltaIncrement5Parts * i), x2, y3 + (deltaIncrement5Parts * i));
				} else if (lineY < (y3 + h1 - (deltaIncrement5Parts / 3))) { // max 8 lines

					// shorten the lines to follow the rounded corners
					double sqrt1 = deltaIncrement5Parts * i;
					double sqrt2 = h1 - mhe5;

					// Circle of radius mhe5: squared distance from the arc center line gives the
					// horizontal inset deltaX.
					double squareDifference = Math.pow(mhe5, 2.0) - Math.pow(sqrt1 - sqrt2, 
							2.0);
					int deltaX = (int) (mhe5 - Math.sqrt(squareDifference) + 1.0);
					g.drawLine(x1 + deltaX, y3 + (deltaIncrement5Parts * i), xPtr - 
						deltaLines, y3 + (deltaIncrement5Parts * i));
					g.drawLine(textX + deltaLines - iconTextGap, 
						y3 + (deltaIncrement5Parts * i), x2 - deltaX, y3 + (deltaIncrement5Parts * i));
				}
			}
		} // if
	} // drawBorder


	/**
	 * Draws a border with the given parameters at the given graphics and x,y coordinates.
	 */
	public static void drawBorder(
		Graphics g,
		Component comp,
		int x,
		int y,
		int w,
		int h,
		FontMetrics metrics,
		String text,
		int justification,
		Color color,
		Color background,
		Color titleColor,
		Icon leftIcon,
		Icon[] rightIcons,
		int iconTextGap,
		boolean rounded) {
		drawBorder(
			g,
			comp,
			x,
			y,
			w,
			h,
			metrics,
			text,
			justification,
			color,
			background,
			titleColor,
			leftIcon,
			rightIcons,
			iconTextGap,
			iconTextGap,
			rounded);
	}

	/**
	 * getter method
	 */
	public Insets getBorderInsets(Component comp) {
		Font f = getTitleFont();
		if (f == null) {
			f = comp.getFont();
		}

		FontMetrics metrics = comp.getFontMetrics(f);
		// Uses a third of the font height, while computeInsets uses two fifths, so these insets
		// differ from that helper.
		int mhe = metrics.getHeight() / 3;

		int top = mhe;
		int bottom = mhe;
		int left = mhe;
		int right = mhe;

		// With a title the bottom grows by the painted title strip height (text height plus 5).
		if (title != null)
			bottom = mhe + metrics.getAscent() + metrics.getDescent() + 5;

		return new Insets(top, left, bottom, right);
	}

	/**
	 * getter method
	 */
	public int getIcongap() {
		return icongap;
	}

	/**
	 * getter method
	 */
	public Icon getLeftIcon() {
		return leftIcon;
	}

	/**
	 * Overides
	 */
	public Dimension getMinimumSize(Component comp) {

		// Scaled icons are built lazily and cached; setters reset the cache to null so it is
		// rebuilt here.
		if (scaledLeftIcon == null && leftIcon != null || scaledRightIcons ==
		    null && rightIcons != null) {
			scaleLeftAndRightIcons(comp);
		}

		Font f = getTitleFont();
		if (f == null) {
			f = comp.getFont();
		}

		FontMetrics metrics = comp.getFontMetrics(f);
		// icongap serves as both the text gap and the gap between right icons.
		return computeMinimumSize(title, metrics, scaledLeftIcon, scaledRightIcons, icongap);
	}

	/**
	 * Getter method
	 */
	public int getRightIconGap() {
		return rightIcongap;
	}

	/**
	 * Getter method
	 */
	public Icon[] getRightIcons() {
		return rightIcons;
	}

	/**
	 * getter method
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * getter method
	 */
	public Color getTitleBackground() {
		return titleBackground;
	}

	/**
	 * returns the titleColor for this border
	 */
	public Color getTitleColor() {
		return titleColor;
	}

	/**
	 * returns the Font for this border
	 */
	public Font getTitleFont() {
		return titleFont;
	}

	/**
	 * @see javax.swing.border.Border#paintBorder(Component, Graphics, int, int, int, int)
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		boolean rounded = false;
		// The title font, when set, supplies the metrics used for painting.
		Font f = getTitleFont();

		if (scaledLeftIcon == null && leftIcon != null || scaledRightIcons ==
		    null && rightIcons != null) {
			scaleLeftAndRightIcons(c);
		}

		drawBorder(
			g,
			c,
			x,
			y,
			width,
			height,
			f != null ? g.getFontMetrics(f) : g.getFontMetrics(),
			getTitle(),
			titleJustification,
			getTitleColor(),
			getTitleBackground(),
			getTitleColor(),
			scaledLeftIcon,
			scaledRightIcons,
			icongap,
			rightIcongap,
			rounded);

	}

	/**
	 * Scales the icon to 4/5 of the font height
	 */
	public static ImageIcon scaleIcon(FontMetrics metrics, ImageIcon theIcon) {
		ImageIcon scaledIcon = theIcon;
		int mhe = metrics.getHeight() - metrics.getLeading();

		// get 4/5 of the font height
		mhe = mhe * 4 / 5;

		// A null icon comes back unchanged as null.
		if (theIcon != null) {

			Image img = theIcon.getImage();
			// Scaled to a square, so non-square images lose their aspect ratio.
			Image img2 = img.getScaledInstance(mhe, mhe, java.awt.Image.SCALE_AREA_AVERAGING);
			scaledIcon = new ImageIcon(img2);

		} // if

		return scaledIcon;
	}

	// Scales the left and right icons to the component's font height.
	// Icons that are not ImageIcons are skipped.
	private void scaleLeftAndRightIcons(Component comp) {
		FontMetrics metrics = comp.getFontMetrics(comp.getFont());
		int mhe = metrics.getHeight() - metrics.getLeading();

		if (leftIcon != null && leftIcon instanceof ImageIcon) {
			Image img = ((ImageIcon) leftIcon).getImage();
			// The left icon uses the full font height, unlike the 4/5 used for right icons below.
			Image img2 = img.getScaledInstance(mhe, mhe, java.awt.Image.SCALE_AREA_AVERAGING);
			scaledLeftIcon = new ImageIcon(img2);
		}

		mhe = mhe * 4 / 5;

		if (rightIcons != null) {
			int iconNumber = 0;

			for (int i = 0; i < rightIcons.length; i++) {

				if (rightIcons[i] instanceof ImageIcon) {
					iconNumber++;
				}

			}

			// Non-ImageIcon entries are dropped, so this array can be shorter than rightIcons.
			scaledRightIcons = new ImageIcon[iconNumber];
			int scaledIndex = 0;

			for (int i = 0; i < rightIcons.length; i++) {

				Icon theIcon = rightIcons[i];

				if (theIcon instanceof ImageIcon) {
					scaledRightIcons[scaledIndex++] = scaleIcon(metrics, (ImageIcon) theIcon);
				}

			} // for
		} // if
	}

	/**
	 * sets the icon gap for this border; negative values are set to 0
	 *
	 * @param iconTextGap the gap
	 */
	public void setIcongap(int iconTextGap) {

		if (iconTextGap < 0) {
			iconTextGap = 0;
		}

		this.icongap = iconTextGap;
	}

	/**
	 * sets the left Icon for this border Default is null
	 *
	 * @param leftIcon the icon
	 */
	public void setLeftIcon(Icon leftIcon) {
		this.leftIcon = leftIcon;
		scaledLeftIcon = null;
	}

	/**
	 * sets the right Icon for this border Default is null
	 *
	 * @param rightIcon the icon
	 */
	public void setRightIcon(Icon rightIcon) {
		rightIcons = new Icon[] {
				rightIcon
			};
		scaledRightIcons = null;
	}

	/**
	 * setter method
	 *
	 * @param rightIconGap the gap
	 */
	public void setRightIconGap(int rightIconGap) {
		// Unlike setIcongap, negative values are stored as given.
		this.rightIcongap = rightIconGap;
	}

	/**
	 * setter method
	 *
	 * @param rightIcons the icons, copied
	 */
	public void setRightIcons(Icon[] rightIcons) {
		// A null array throws here; the clone keeps later changes to the caller's array from
		// showing.
		this.rightIcons = rightIcons.clone();
		scaledRightIcons = null;
	}

	/**
	 * sets the title for this border Default is null
	 *
	 * @param title the title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * sets the titleBackground for this border
	 *
	 * @param titleBackground the background color
	 */
	public void setTitleBackground(Color titleBackground) {
		this.titleBackground = titleBackground;
	}

	/**
	 * sets the titleColor for this border
	 *
	 * @param titleColor the title color
	 */
	public void setTitleColor(Color titleColor) {
		this.titleColor = titleColor;
	}

	/**
	 * sets the Font for this border
	 *
	 * @param titleFont the title font
	 */
	public void setTitleFont(Font titleFont) {
		this.titleFont = titleFont;
	}
}
