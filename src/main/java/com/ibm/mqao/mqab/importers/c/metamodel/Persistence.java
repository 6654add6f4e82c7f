package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A metamodel object that can be written to the repository.
 */
public interface Persistence
{
	/**
	 * SequenceType and UnionType both implement these as empty methods.
	 */
	public void save() throws DBException;

	public void saveAll() throws DBException;
}
