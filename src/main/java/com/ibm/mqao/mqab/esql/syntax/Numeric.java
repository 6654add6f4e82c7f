package com.ibm.mqao.mqab.esql.syntax;

/**
 * Marks the literal nodes of a numeric type (INT, FLOAT, DECIMAL); the type checks of the
 * arithmetic and comparison nodes test their operands' results against it.
 */
public interface Numeric
{
}
