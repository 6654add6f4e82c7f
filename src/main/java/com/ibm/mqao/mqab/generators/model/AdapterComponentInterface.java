package com.ibm.mqao.mqab.generators.model;

import com.ibm.mqao.mqab.generators.AdapterGenerator;

/**
 * Contract the generator uses to produce code for one model component and to read its terminals
 * and identifiers.
 */
public interface AdapterComponentInterface {
  static final String copyright = "Licensed Material - Property of Example Corp. \nMQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The indent methods share the generator's indentation level, so each increment must be matched
   * by a decrement.
   */
  public void decrementIndent();

  /**
   * Return the code generation for this component's function body.
   */
  public String getBodyGeneration() throws Exception;

  /**
   * Get the generator associated with this component.
   */
  public AdapterGenerator getGenerator();

  public String getInlineGeneration(ComponentConnection conn) throws Exception;

  /**
   * Get the array of input terminals
   */
  public Terminal[] getInputTerminals();

  /**
   * Get the component instance UUID for this component. This provides a unique
   * identifier for the component name.
   */
  public String getInstanceUuid();

  /**
   * Get the component name.
   */
  public String getName();

  /**
   * Get the array of output terminals
   */
  public Terminal[] getOutputTerminals();

  /**
   * Get the component type UUID for this component. This provides a unique
   * identifier for the component type name.
   */
  public String getTypeUuid();

  public void incrementIndent();

  public String indent();

}
