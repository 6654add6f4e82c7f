package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A type that can be nested inside a struct, union or exception.
 */
public interface Nestable
{
	/**
	 * lookdown compares each path segment with this name.
	 */
	public String getName();

	/**
	 * Resolves a scoped name such as "A::B" below this type; null when not found.
	 */
	public Object lookdown(String path) throws DBException;
}
