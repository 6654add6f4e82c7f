package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A type that holds nested types and resolves names in its scope.
 */
public interface NestableContainer
{
	/**
	 * Resolves a scoped name here and, when recurse is set, in the enclosing scopes.
	 */
	public Object lookup(String path, boolean recurse) throws DBException;
}
