package com.ibm.ivm.mqitool.mgen.connect;

import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQMD;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

public class
MQConnectServer
implements IAppConstants, MGenErrorMessageKey
{
    private String qManager;
    private String qName; 
    private String hostname; 
    private String channel; 
    private MQQueueManager qMgr;

    public
    MQConnectServer() 
    {}

    public
    MQConnectServer(
    String qManager,
    String qName, 
    String hostname, 
    String channel,
    int port
    ) 
    {
	this.qManager = qManager;
	this.qName = qName;  	
	// The connection settings go into MQEnvironment's static fields, so they are shared by every
	// connection in the process and the last instance constructed wins.
	MQEnvironment.hostname = hostname;
	MQEnvironment.channel = channel;
	// The character set is fixed to 437 for every connection made after this constructor runs.
	MQEnvironment.CCSID = 437;
	MQEnvironment.port = port;
    }

// sends the specified MQMessage to the queue specified in the constructor.
    public byte[] 
    sendMessage(MQMessage msg)
    throws MQException
    {
	ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
	MessageGenerationMessages res = MessageGenerationMessages.getInstance();
	byte msgID[] = null;
	MQQueue queue = null;
	try {
	    	// create a queue manager connection
	        qMgr = new MQQueueManager(qManager);
	
		// open the queue for input (queue default) and output
		int openOptions = 17;
		// The queue manager name is also passed as the queue's owning manager, so the queue must
		// be defined on the manager named in the constructor.
		queue = qMgr.accessQueue(qName, openOptions, qManager, null, null);  
		MQPutMessageOptions pmo = new MQPutMessageOptions();
		    
		// write the message to the queue using the put method in MQQueue class
		// called by passing this object of MQMessage - default values for parameters on
		// put will be used.
		queue.put(msg,pmo);
		// The put fills in the message's messageId, so it has to be read after the put and not
		// before.
		msgID = ((MQMD) msg).messageId;
		    
		// close the queue
		queue.close();
		qMgr.disconnect();    
	} 
	catch(MQException exc) {
		Integer errCode1 = new Integer(exc.completionCode);
		Integer errCode2 = new Integer(exc.reasonCode);
		String errMsg = res.getString("MG0044", errCode1.toString(),errCode2.toString());
		toolkit.displayError(null, errMsg, false);
		// The error is displayed first and then rethrown, so callers still see the failure. The
		// queue and connection are closed on this path before the rethrow.
		try { if (queue != null) queue.close(); } catch (MQException ignored) {}
		try { if (qMgr != null) qMgr.disconnect(); } catch (MQException ignored) {}
		throw exc;
	}
	// The result is still null only if the put never completed.
	return msgID;
    }

}
