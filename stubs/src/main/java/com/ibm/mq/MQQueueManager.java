// Replacement for com.ibm.mq.MQQueueManager: a queue manager kept in a folder on local disk,
// <mq.root>/<queue manager>/, with a folder per queue (mq.root defaults to "queues" under the
// working directory and is set with -Dmq.root=<folder>). Both are made on first use. Names follow
// the queue manager's rules (at most 48 of A-Z a-z 0-9 . _ %).
package com.ibm.mq;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MQQueueManager
{
  private String m_name;
  private Path m_folder;
  private boolean m_connected;

  public MQQueueManager(String queueManagerName) throws MQException
  {
    m_name = queueManagerName == null ? "" : queueManagerName.trim();
    // A blank name is refused here, whereas MQ connects to the default queue manager.
    if (!isName(m_name))
      throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_Q_MGR_NAME_ERROR, queueManagerName);
    m_folder = Paths.get(System.getProperty("mq.root", "queues")).resolve(m_name);
    try
    {
      Files.createDirectories(m_folder);
    }
    catch (IOException e)
    {
      throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_Q_MGR_NOT_AVAILABLE, m_folder);
    }
    m_connected = true;
  }

  /** A queue manager name other than this one's names a remote queue manager, which is unknown here. */
  public MQQueue accessQueue(String queueName, int openOptions, String queueManagerName,
                             String dynamicQueueName, String alternateUserId) throws MQException
  {
    if (!m_connected)
      throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_HCONN_ERROR, m_name);
    if (queueManagerName != null && queueManagerName.trim().length() > 0
        && !queueManagerName.trim().equals(m_name))
      throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_UNKNOWN_REMOTE_Q_MGR, queueManagerName);
    String name = queueName == null ? "" : queueName.trim();
    if (!isName(name))
      throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_OBJECT_NAME_ERROR, queueName);
    Path folder = m_folder.resolve(name);
    try
    {
      // Any valid queue is created on first access, whereas MQ gives 2085 for an undefined queue.
      Files.createDirectories(folder);
    }
    catch (IOException e)
    {
      throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_UNKNOWN_OBJECT_NAME, folder);
    }
    return new MQQueue(m_name, name, folder, openOptions);
  }

  public void disconnect() throws MQException
  {
    if (!m_connected)
      throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_HCONN_ERROR, m_name);
    m_connected = false;
  }

  static boolean isName(String name)
  {
    return name.length() > 0 && name.length() <= 48 && name.matches("[A-Za-z0-9._%]+")
      && !name.equals(".") && !name.equals("..");
  }
}
