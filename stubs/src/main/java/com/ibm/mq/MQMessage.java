// Replacement for com.ibm.mq.MQMessage: a message body with its descriptor; text is written as UTF-8
// (character set 1208).
package com.ibm.mq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class MQMessage extends MQMD
{
  static final int CHARACTER_SET = 1208;
  private ByteArrayOutputStream m_body = new ByteArrayOutputStream();

  public MQMessage()
  {
  }

  public void writeString(String s) throws IOException
  {
    m_body.write(s.getBytes(StandardCharsets.UTF_8));
  }

  byte[] getBody()
  {
    return m_body.toByteArray();
  }
}
