/*
 * Holds twenty-two message key constants, MSG0000 through MSG0021, where each name's four digits
 * repeat in its COV-prefixed value, so MSG0007 holds COV0007. Interface fields are implicitly
 * public, static and final, so any class can read them as compile-time constants without
 * implementing the interface.
 */
package com.ibm.ivm.mqitool.cov;

public interface CovMessageKey
{
  static final String MSG0000 = "COV0000";
  static final String MSG0001 = "COV0001";
  static final String MSG0002 = "COV0002";
  static final String MSG0003 = "COV0003";
  static final String MSG0004 = "COV0004";
  static final String MSG0005 = "COV0005";
  static final String MSG0006 = "COV0006";
  static final String MSG0007 = "COV0007";
  static final String MSG0008 = "COV0008";
  static final String MSG0009 = "COV0009";
  static final String MSG0010 = "COV0010";
  static final String MSG0011 = "COV0011";
  static final String MSG0012 = "COV0012";
  static final String MSG0013 = "COV0013";
  static final String MSG0014 = "COV0014";
  static final String MSG0015 = "COV0015";
  static final String MSG0016 = "COV0016";
  static final String MSG0017 = "COV0017";
  static final String MSG0018 = "COV0018";
  static final String MSG0019 = "COV0019";
  static final String MSG0020 = "COV0020";
  static final String MSG0021 = "COV0021";
}
