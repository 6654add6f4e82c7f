package chart.test;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * <p>
 * description: Shows one of the applet demos of this package in a frame, doing the applet
 * viewer's part: the applet is put in a frame, initialised, shown and started. The demo is named
 * on the command line: ChartDemo1, ChartReducerDemo or StatsSample.
 * </p>
 */
@SuppressWarnings("removal")
public class DemoViewer {
  private static final ResourceBundle MESSAGES = ResourceBundle.getBundle("chart.test.DemoViewer");

  public static void main(String[] args) throws Exception {
    if (args.length != 1) {
      System.err.println(MESSAGES.getString("usage"));
      System.exit(2);
    }

    Class<?> demo;
    try {
      // The name is looked up in this package, so the argument is a bare class name such as
      // ChartDemo1.
      demo = Class.forName(DemoViewer.class.getPackageName() + "." + args[0]);
    } catch (ClassNotFoundException e) {
      demo = null;
    }
    // The cast below needs a JApplet, so a class that is not one gets the same message and exit
    // status 2 as a missing class.
    if (demo == null || !JApplet.class.isAssignableFrom(demo)) {
      System.err.println(MESSAGES.getString("unknown") + " " + args[0]);
      System.exit(2);
    }

    // The demo needs a no-argument constructor the viewer can reach; otherwise the exception
    // leaves main.
    JApplet applet = (JApplet) demo.getDeclaredConstructor().newInstance();
    SwingUtilities.invokeLater(() -> {
      JFrame frame = new JFrame(args[0]);
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      // The order follows the applet viewer's. The applet is in its frame before init, sized after
      // init so that init can size or lay it out, packed to that size, and started once visible.
      frame.getContentPane().add(applet);
      applet.init();
      applet.setPreferredSize(appletSize(applet));
      frame.pack();
      frame.setVisible(true);
      applet.start();
    });
  }

  /**
   * The size the applet gave itself in init, or else the room its components take, as an applet
   * tag's width and height would give it.
   */
  private static Dimension appletSize(JApplet applet) {
    // A size that init gave the applet wins over the one worked out from its components.
    if (applet.getWidth() > 0 && applet.getHeight() > 0)
      return applet.getSize();

    int width = 0, height = 0;
    for (Component c : applet.getContentPane().getComponents()) {
      // The furthest right and bottom edges of any component count, so components placed by hand
      // are covered. For example, a component at x 10 with width 200 reaches 210, and the applet
      // width becomes 230.
      width = Math.max(width, c.getX() + c.getWidth());
      height = Math.max(height, c.getY() + c.getHeight());
    }
    return new Dimension(width + 20, height + 20);
  }
}
