package com.ibm.mqao.mqab.generators.model;

/**
 * The constructor registers the connection on both terminals, so creating one has side effects on
 * the graph.
 */
public class ComponentConnection 
{
  // Member variables ===================================================

  /** 
   * The origin terminal of the connection.
   */
  protected Terminal xSource = null;

  /** 
   * The destination terminal of the connection.
   */
  protected Terminal xTarget = null;

 
  // Constructor  ========================================================

  /**
   * Constructor - Creates a connection between two terminals.
   *
   * @param source Terminal the source end of the connection
   * @param target Terminal the destination end of the connection
   */
  
  public ComponentConnection(Terminal source, Terminal target)
  {
    super();

    xSource = source;
    xTarget = target;

    // Without these registrations the terminals' in and out connection lists, which path
    // resolution and parameter chaining read, would not contain this connection.
    xSource.addOutConnection(this);
    xTarget.addInConnection(this);
  }


  /**
   * Returns the terminal from which the connections originates. 
   *
   * @return Terminal the source terminal
   */

  public Terminal getSource()
  {
    return xSource;
  }

  /**
   * Returns the terminal which is the target of this connection.
   *
   * @return Terminal the target terminal
   */

  public Terminal getTarget()
  {
    return xTarget;
  }
  
  
}
