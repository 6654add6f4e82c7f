package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A type that may serve as the discriminator of a union.
 */
public interface SwitchType
{
}
