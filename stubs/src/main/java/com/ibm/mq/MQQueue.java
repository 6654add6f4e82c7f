// Replacement for com.ibm.mq.MQQueue: a queue kept as a folder. Each put writes the message body to
// <n>.msg, numbered in put order, and its descriptor as text to <n>.mqmd beside it.
package com.ibm.mq;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;

public class MQQueue
{
  private static final int MQOO_OUTPUT = 16;
  private static final AtomicLong s_nextId = new AtomicLong(System.currentTimeMillis() * 1000);

  private String m_queueManager;
  private String m_name;
  private Path m_folder;
  private int m_openOptions;
  private boolean m_open = true;

  MQQueue(String queueManager, String name, Path folder, int openOptions)
  {
    m_queueManager = queueManager;
    m_name = name;
    m_folder = folder;
    m_openOptions = openOptions;
  }

  /** A message whose id is still all zero gets a fresh one, which the caller reads after the put. */
  public void put(MQMessage message, MQPutMessageOptions options) throws MQException
  {
    // The options argument is never read here, and a put still succeeds after the queue manager
    // disconnects; MQ applies the options and fails such a put.
    if (!m_open)
      throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_HOBJ_ERROR, m_name);
    if ((m_openOptions & MQOO_OUTPUT) == 0)
      throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_NOT_OPEN_FOR_OUTPUT, m_name);
    boolean unset = true;
    for (int i = 0; i < message.messageId.length; i++)
      unset &= message.messageId[i] == 0;
    if (unset)
      message.messageId = newId();
    try
    {
      Path body = claim();
      Files.write(body, message.getBody());
      String name = body.getFileName().toString();
      Path descriptor = m_folder.resolve(name.substring(0, name.length() - 4) + ".mqmd");
      StringBuilder md = new StringBuilder();
      md.append("messageId=").append(hex(message.messageId)).append('\n');
      md.append("format=").append(message.format).append('\n');
      md.append("characterSet=").append(MQMessage.CHARACTER_SET).append('\n');
      md.append("putDateTime=").append(LocalDateTime.now()).append('\n');
      md.append("queueManager=").append(m_queueManager).append('\n');
      md.append("queue=").append(m_name).append('\n');
      md.append("hostname=").append(MQEnvironment.hostname).append('\n');
      md.append("channel=").append(MQEnvironment.channel).append('\n');
      md.append("port=").append(MQEnvironment.port).append('\n');
      md.append("CCSID=").append(MQEnvironment.CCSID).append('\n');
      Files.write(descriptor, md.toString().getBytes(StandardCharsets.UTF_8));
    }
    catch (IOException e)
    {
      throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_RESOURCE_PROBLEM, e.getMessage());
    }
  }

  public void close() throws MQException
  {
    if (!m_open)
      throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_HOBJ_ERROR, m_name);
    m_open = false;
  }

  /** Creates the next numbered message file; another writer taking the number moves on to the next. */
  private Path claim() throws IOException
  {
    long next = 1;
    try (Stream<Path> files = Files.list(m_folder))
    {
      for (Path p : (Iterable<Path>) files::iterator)
      {
        String name = p.getFileName().toString();
        if (name.matches("[0-9]+\\.msg"))
          next = Math.max(next, Long.parseLong(name.substring(0, name.length() - 4)) + 1);
      }
    }
    while (true)
    {
      try
      {
        return Files.createFile(m_folder.resolve(String.format("%06d.msg", next)));
      }
      catch (FileAlreadyExistsException e)
      {
        next++;
      }
    }
  }

  /** "AMQ ", the queue manager name in 12 blank-padded bytes, then a number unique in this program. */
  private byte[] newId()
  {
    byte[] id = new byte[24];
    String head = String.format("AMQ %-12.12s", m_queueManager);
    System.arraycopy(head.getBytes(StandardCharsets.US_ASCII), 0, id, 0, 16);
    long n = s_nextId.incrementAndGet();
    for (int i = 23; i >= 16; i--, n >>>= 8)
      id[i] = (byte) n;
    return id;
  }

  private static String hex(byte[] bytes)
  {
    StringBuilder s = new StringBuilder();
    for (byte b : bytes)
      s.append(String.format("%02X", b & 0xff));
    return s.toString();
  }
}
