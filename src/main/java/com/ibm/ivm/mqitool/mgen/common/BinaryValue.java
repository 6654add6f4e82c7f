package com.ibm.ivm.mqitool.mgen.common;

public class BinaryValue extends FieldValue {

  private byte[] value;

  public BinaryValue() {
    super();
  }
  
  public BinaryValue(byte[] val) {
    super();
    value = val;
  }

  /**
   * Gets the value.
   * @return Returns a byte array
   */
  public byte[] getValue() {
    return value;
  }

  /**
   * Sets the value.
   * @param value The value to set
   */
  public void setValue(String value) {
    // Uses the platform default charset, so the stored bytes for non-ASCII text can differ between
    // machines.
    this.value = value.getBytes();
  }

  public String toString() { 
    // The bytes as text in the platform default charset, the inverse of setValue.
    return value == null ? "" + value : new String(value);
  }
}
