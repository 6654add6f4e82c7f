// Replacement for com.ibm.mq.MQEnvironment: the connection settings. The file-backed queue manager
// (see MQQueueManager) records them in each message's descriptor.
package com.ibm.mq;

public class MQEnvironment
{
  public static String hostname = "";
  public static String channel = "";
  public static int port = 1414;
  public static int CCSID = 819;
}
