package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A C/IDL type: a primitive (the Idl* types) or a constructed type.
 */
public interface AbstractType
{
	/**
	 * Both primitive and constructed types expose their identity through this name.
	 */
	public String getName();
}
