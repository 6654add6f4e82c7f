// Replacement for com.ibm.mq.MQPutMessageOptions: the program only puts with the default options.
package com.ibm.mq;

public class MQPutMessageOptions
{
  public MQPutMessageOptions()
  {
  }
}
