// Replacement for com.ibm.ivb.jface.util.ImageUtil: loads images next to a class or from the working directory.
package com.ibm.ivb.jface.util;

import java.awt.Image;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageUtil {

	private ImageUtil() {
	}

	/**
	 * The path is looked up relative to the anchor class's package, then from the class path root,
	 * then as a file relative to the working directory; null when the image is found nowhere.
	 */
	public static ImageIcon loadIcon(Class anchor, String path) {
		URL url = null;
		if (anchor != null) {
			url = anchor.getResource(path);
			if (url == null && anchor.getClassLoader() != null)
				url = anchor.getClassLoader().getResource(path);
		}
		if (url == null) {
			File file = new File(path);
			if (!file.isAbsolute())
				file = new File(System.getProperty("user.dir"), path);
			if (!file.isFile())
				return null;
			ImageIcon icon = new ImageIcon(file.getPath());
			return icon.getIconWidth() > 0 ? icon : null;
		}
		ImageIcon icon = new ImageIcon(url);
		return icon.getIconWidth() > 0 ? icon : null;
	}

	public static Image loadImage(Class anchor, String path) {
		ImageIcon icon = loadIcon(anchor, path);
		return icon != null ? icon.getImage() : null;
	}
}
