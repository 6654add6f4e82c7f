// Replacement for com.ibm.mq.MQMD: the message descriptor fields the program sets and reads.
package com.ibm.mq;

public class MQMD
{
  /** All zero until a put assigns a fresh id. */
  public byte[] messageId = new byte[24];
  public String format = "        ";
}
