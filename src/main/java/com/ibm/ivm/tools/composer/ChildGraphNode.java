package com.ibm.ivm.tools.composer;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/**
 * A node drawn inside a graph parent; its location is stored relative to that parent.
 */
public interface ChildGraphNode { 
	static final String copyright = "Licensed Material - Property of Example Corp. \nExample Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   *  draws this object in the canvas component.
   *  @param graph the graphics context used to draw this node
   */
  public void drawMe(Graphics graph,double defaultFont, FontMetrics fontM);


  /**
   *  returns the size of this object.
   *  @return the size of this object (its width and its height).
   */
  public Dimension getSize();

  /**
   * Must be called before getSize, since the size depends on the font metrics and scale given
   * here.
   */
  void calculateSize(FontMetrics fontM, double scale);

  /**
   * Null is allowed for a top-level node that has no graph parent.
   */
  public ChildGraphNode getGraphParent();
  public void setGraphParent(ChildGraphNode parent);

  /**
   *  returns the relative location of this object in the parent.
   */
  public Point getRelativeLocation();

  /**
   *  returns the absolute location of this object.
   */
  public Point getBaseLocation();

  /**
   *  Set the location of this object relative to its parent
   */
  void setLocation(int baseX, int baseY);

  /**
   * Takes the same relative coordinates as setLocation(int, int).
   */
  void setLocation(Point base);

  /**
   * Puts the node back to its default location.
   */
  void resetLocation();

  /**
   * Writes the current location back into the model, so the layout is kept when the model is
   * saved.
   */
  public void updateLocationInModel();
  
  /**
   * The mouse point is relative to this node.
   */
  String getToolTipText(Point relativeMousePoint);
  /**
   *  returns a boolean indicating whether this object is located at (x, y) (based on the relative position).
   *  @param x the relative x coordinate
   *  @param y the relative y coordinate
   *  @return a boolean indicting whether this object is located at (x, y)
   */
  boolean contains(int x,int y );

  /**
   * The point is taken in relative coordinates, as in contains(int, int).
   */
  boolean contains(Point pt);

  /**
   *  selects this object in the canvas component.
   *  @param b a boolean that must be true to select this object, false to deselect this object.
   */
  public void selectObject(boolean b);

  /**
   *  return a boolean that indicates whether this object is selected.
   */
  public boolean getSelected();

  /**
   *  set the user object of this ChildGraph object.
   *  @param userObj the user object of this ChildGraph object
   */
  void setUserObject(Object userObj);

  /**
   *  returns the user object of this ChildGraph object.
   *  @return the user objct of this ChildGraph object
   */
  public Object getUserObject();

  /**
   * Identifies the node in the model, independent of its label.
   */
  public String getUUID();

  public String getLabel();
  /**
   * Changing the label does not change the UUID.
   */
  void setLabel(String label);

}
