// Replacement for com.ibm.mq.MQException: a failed queue call with its completion and reason codes.
package com.ibm.mq;

public class MQException extends Exception
{
  static final int MQCC_FAILED = 2;
  static final int MQRC_HCONN_ERROR = 2018;
  static final int MQRC_HOBJ_ERROR = 2019;
  static final int MQRC_NOT_OPEN_FOR_OUTPUT = 2039;
  static final int MQRC_Q_MGR_NAME_ERROR = 2058;
  static final int MQRC_Q_MGR_NOT_AVAILABLE = 2059;
  static final int MQRC_UNKNOWN_OBJECT_NAME = 2085;
  static final int MQRC_UNKNOWN_REMOTE_Q_MGR = 2087;
  static final int MQRC_RESOURCE_PROBLEM = 2102;
  static final int MQRC_OBJECT_NAME_ERROR = 2152;

  public int completionCode;
  public int reasonCode;

  public MQException(int completionCode, int reasonCode, Object source)
  {
    // The message reads, for example, "CC=2 RC=2058" for a null source, not in the library's own
    // wording.
    super("CC=" + completionCode + " RC=" + reasonCode + (source != null && source.toString().length() > 0 ? " " + source : ""));
    this.completionCode = completionCode;
    this.reasonCode = reasonCode;
  }
}
