package com.ibm.mqao.mqab.generators.model.c;

/**
 * This interface should be implemented by CAdapterComponent classes that
 * have functions to get pieces of an adapter program written as C language
 * code.
 *
 */

public interface CAdapterComponentInterface
{

}
