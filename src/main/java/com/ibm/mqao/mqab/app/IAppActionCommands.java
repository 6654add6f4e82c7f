/*
 * Defines string IDs for menu, toolbar and popup commands. A class that implements this interface,
 * such as HelpAboutAction, can use them unqualified together with those inherited from
 * IActionCommands. A constant declared here with the same name as one in IActionCommands would
 * hide the inherited one. The values are compile-time constants, so they are copied into each
 * class that uses them, and changing a value needs those classes recompiled. Menu and popup
 * variants are separate constants even when only a segment differs. For example, ACT_CMD_STOP_MF
 * is "Operations.StopMF" while ACT_CMD_POPUP_STOP_MF is "Operations.popup.StopMF".
 */
package com.ibm.mqao.mqab.app;

import com.ibm.ivm.tools.common.IActionCommands;

/**
 * This interface contains the command IDs used in the MQI.
 * This interface extends the IActionCommands. 
 */
public interface IAppActionCommands extends IActionCommands {

	public static final String copyright
	=
		"Licensed Material - Property of Example Vendor \n"
			+ "Example Adapter Builder Version 1.0 - 0000-X00 \n"
			+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Contains:
	 * "mqi.cmd.HostPrompt"
	 * 
	 */
	public final static String ACT_CMD_HOST_PROMPT = "mqi.cmd.HostPrompt";

	/**
	 * Contains:
	 * "mqi.cmd.Import"
	 * 
	 */
	public final static String ACT_CMD_IMPORT = "mqi.cmd.Import";

	/**
	 * Contains:
	 * "mqi.cmd.Export"
	 * 
	 */
	public final static String ACT_CMD_EXPORT = "mqi.cmd.Export";

	/**
	 * Contains:
	 * "mqi.cmd.CheckinCascade"
	 * 
	 */
	public final static String ACT_CMD_CHECKIN_CASCADE = "mqi.cmd.CheckinCascade";

	/**
	 * Contains:
	 * "mqi.cmd.CheckinDialog"
	 * 
	 */
	public final static String ACT_CMD_CHECKIN_DIALOG = "mqi.cmd.CheckinDialog";

	/**
	 * Contains:
	 * "mqi.cmd.CheckinAllInWks"
	 * 
	 */
	public final static String ACT_CMD_CHECKIN_ALL_IN_WKS =
		"mqi.cmd.CheckinAllInWks";

	/**
	 * Contains:
	 * "mqi.cmd.CheckinAll"
	 * 
	 */
	public final static String ACT_CMD_CHECKIN_ALL = "mqi.cmd.CheckinAll";

	/**
	 * Contains:
	 * "mqi.cmd.RevertToShared"
	 * 
	 */
	public final static String ACT_CMD_REVERT_SHARED = "mqi.cmd.RevertToShared";

	/**
	 * Contains:
	 * "mqi.cmd.Deploy"
	 * 
	 */
	public final static String ACT_CMD_FILE_DEPLOY = "mqi.cmd.Deploy";

	/**
	 * Contains:
	 * "mqi.cmd.DeployDomainAll"
	 * 
	 */
	public final static String ACT_CMD_FILE_DEPLOY_DOMAIN_ALL =
		"mqi.cmd.DeployDomainAll";

	/**
	 * Contains:
	 * "mqi.cmd.DeployDomain"
	 * 
	 */
	public final static String ACT_CMD_FILE_DEPLOY_DOMAIN =
		"mqi.cmd.DeployDomain";

	/**
	 * Contains:
	 * "mqi.cmd.DeployDomainDelta"
	 * 
	 */
	public final static String ACT_CMD_FILE_DEPLOY_DOMAIN_DELTA =
		"mqi.cmd.DeployDomainDelta";

	/**
	 * Contains:
	 * "mqi.cmd.DeployDomainForce"
	 * 
	 */
	public final static String ACT_CMD_FILE_DEPLOY_DOMAIN_FORCE =
		"mqi.cmd.DeployDomainForce";

	/**
	 * Contains:
	 * "mqi.cmd.HelpHome"
	 * 
	 */
	public final static String ACT_CMD_HELP_HOME_PAGE = "mqi.cmd.HelpHome";

	/**
	 * Contains:
	 * "mqi.cmd.HelpAbout"
	 * 
	 */
	public final static String ACT_CMD_HELP_ABOUT = "mqi.cmd.HelpAbout";

	/**
	 * Contains:
	 * "mqi.cmd.Concepts"
	 * 
	 */
	public final static String ACT_CMD_HELP_CONCEPTS = "mqi.cmd.Concepts";

	/**
	 * Contains:
	 * "mqi.cmd.Tasks"
	 * 
	 */
	public final static String ACT_CMD_HELP_TASKS = "mqi.cmd.Tasks";

	/**
	 * Contains:
	 * "mqi.cmd.Reference"
	 * 
	 */
	public final static String ACT_CMD_HELP_REFERENCE = "mqi.cmd.Reference";

	/**
	 * Contains:
	 * "mqi.cmd.GettingStarted"
	 * 
	 */
	public final static String ACT_CMD_HELP_GETTINGSTARTED =
		"mqi.cmd.GettingStarted";

	/**
	 * Contains:
	 * "mqi.cmd.Glossary"
	 * 
	 */
	public final static String ACT_CMD_HELP_GLOSSARY = "mqi.cmd.Glossary";

	/**
	 * Contains:
	 * "mqi.cmd.Tutorial"
	 * 
	 */
	public final static String ACT_CMD_HELP_TUTORIAL = "mqi.cmd.Tutorial";

	/**
	 * Contains:
	 * "mqi.cmd.UpdateFromShared"
	 * 
	 */
	public final static String ACT_CMD_UPDATE_SHARED =
		"mqi.cmd.UpdateFromShared";

	/**
	 * Contains:
	 * "mqi.cmd.Refresh"
	 * 
	 */
	public final static String ACT_CMD_REFRESH = "mqi.cmd.Refresh";

	/**
	 * Contains:
	 * "mqi.cmd.tb.UpdateFromShared"
	 * 
	 */
	public final static String ACT_CMD_TB_UPDATE_FROM_SHARED =
		"mqi.cmd.tb.UpdateFromShared";

	/**
	 * Contains:
	 * "mqi.cmd.tb.Refresh"
	 * 
	 */
	public final static String ACT_CMD_TB_REFRESH = "mqi.cmd.tb.Refresh";

	/**
	 * Contains:
	 * "mqi.popup.RefreshLog"
	 * 
	 */
	public final static String POPUP_REFRESH_LOG = "mqi.popup.RefreshLog";

	/**
	 * Contains:
	 * "Assignment.Deploy"
	 * 
	 */
	public final static String AV_DEPLOY = "Assignment.Deploy";

	/**
	 * Contains:
	 * "Assignment.DeployAll"
	 * 
	 */
	public final static String AV_DEPLOY_ALL = "Assignment.DeployAll";

	/**
	 * Contains:
	 * "Assignment.popup.DeployAll"
	 * 
	 */
	public final static String AV_POPUP_DEPLOY_ALL = "Assignment.popup.DeployAll";

	/**
	 * Contains:
	 * "Assignment.DeployDelta"
	 * 
	 */
	public final static String AV_DEPLOY_DELTA = "Assignment.DeployDelta";

	/**
	 * Contains:
	 * "Assignment.popup.DeployDelta"
	 * 
	 */
	public final static String AV_POPUP_DEPLOY_DELTA = "Assignment.popup.DeployDelta";

	/**
	 * Contains:
	 * "Assignment.DelMsgFlowPrompt"
	 * 
	 */
	public final static String AV_DELMSGFLOW_PROMPT = "Assignment.DelMsgFlowPrompt";

	/**
	 * Contains:
	 * "Assignment.DelMsgSetPrompt"
	 * 
	 */
	public final static String AV_DELMSGSET_PROMPT = "Assignment.DelMsgSetPrompt";

	/**
	 * Contains:
	 * "PubSubTopology.Deploy"
	 * 
	 */
	public final static String TV_DEPLOY = "PubSubTopology.Deploy";

	/**
	 * Contains:
	 * "PubSubTopology.DeployTopologyAll"
	 * 
	 */
	public final static String TV_DEPLOY_TOPOLOGY_ALL = "PubSubTopology.DeployTopologyAll";

	/**
	 * Contains:
	 * "PubSubTopology.popup.DeployTopologyAll"
	 * 
	 */
	public final static String TV_POPUP_DEPLOY_TOPOLOGY_ALL = "PubSubTopology.popup.DeployTopologyAll";

	/**
	 * Contains:
	 * "PubSubTopology.DeployTopologyDelta"
	 * 
	 */
	public final static String TV_DEPLOY_TOPOLOGY_DELTA = "PubSubTopology.DeployTopologyDelta";

	/**
	 * Contains:
	 * "PubSubTopology.popup.DeployTopologyDelta"
	 * 
	 */
	public final static String TV_POPUP_DEPLOY_TOPOLOGY_DELTA = "PubSubTopology.popup.DeployTopologyDelta";

	/**
	 * Contains:
	 * "MessageFlow.DrillUp"
	 * 
	 */
	public final static String MV_DRILL_UP = "MessageFlow.DrillUp";

	/**
	 * Contains:
	 * "TopicsUsers.Deploy"
	 * 
	 */
	public final static String TUV_DEPLOY = "TopicsUsers.Deploy";

	/**
	 * Contains:
	 * "TopicsUsers.DeployAll"
	 * 
	 */
	public final static String TUV_DEPLOY_ALL = "TopicsUsers.DeployAll";

	/**
	 * Contains:
	 * "TopicsUsers.popup.DeployAll"
	 * 
	 */
	public final static String TUV_POPUP_DEPLOY_ALL = "TopicsUsers.popup.DeployAll";

	/**
	 * Contains:
	 * "TopicsUsers.DeployDelta"
	 * 
	 */
	public final static String TUV_DEPLOY_DELTA = "TopicsUsers.DeployDelta";

	/**
	 * Contains:
	 * "TopicsUsers.popup.DeployDelta"
	 * 
	 */
	public final static String TUV_POPUP_DEPLOY_DELTA = "TopicsUsers.popup.DeployDelta";

	
        /**
	 * Contains:
	 * "Operations.StopMF"
	 * 
	 */
	public final static String ACT_CMD_STOP_MF = "Operations.StopMF";

	/**
	 * Contains:
	 * "Operations.popup.StopMF"
	 * 
	 */
	public final static String ACT_CMD_POPUP_STOP_MF = "Operations.popup.StopMF";

        /**
	 * Contains:
	 * "Operations.StartMF"
	 * 
	 */
	public final static String ACT_CMD_START_MF = "Operations.StartMF";

	/**
	 * Contains:
	 * "Operations.popup.StartMF"
	 * 
	 */
	public final static String ACT_CMD_POPUP_START_MF = "Operations.popup.StartMF";

	/**
	 * Contains:
	 * "Operations.StopMFs"
	 * 
	 */
	public final static String ACT_CMD_STOP_MFS = "Operations.StopMFs";

	/**
	 * Contains:
	 * "Operations.popup.StopMFs"
	 * 
	 */
	public final static String ACT_CMD_POPUP_STOP_MFS = "Operations.popup.StopMFs";



	/**
	 * Contains:
	 * "Operations.StartMFs"
	 * 
	 */
	public final static String ACT_CMD_START_MFS = "Operations.StartMFs";

	/**
	 * Contains:
	 * "Operations.popup.StartMFs"
	 * 
	 */
	public final static String ACT_CMD_POPUP_START_MFS = "Operations.popup.StartMFs";

	/**
	 * Contains:
	 * "Operations.UserTrace"
	 * 
	 */
	public final static String ACT_CMD_USER_TRACE = "Operations.UserTrace";

	/**
	 * Contains:
	 * "Operations.popup.UserTrace"
	 * 
	 */
	public final static String ACT_CMD_POPUP_USER_TRACE = "Operations.popup.UserTrace";

	/**
	 * Contains:
	 * "Operations.UserTraceOff"
	 * 
	 */
	public final static String ACT_CMD_USER_TRACE_OFF = "Operations.UserTraceOff";

	/**
	 * Contains:
	 * "Operations.popup.UserTraceOff"
	 * 
	 */
	public final static String ACT_CMD_POPUP_USER_TRACE_OFF = "Operations.popup.UserTraceOff";

	/**
	 * Contains:
	 * "Operations.UserTraceNormal"
	 * 
	 */
	public final static String ACT_CMD_USER_TRACE_NORMAL = "Operations.UserTraceNormal";

	/**
	 * Contains:
	 * "Operations.popup.UserTraceNormal"
	 * 
	 */
	public final static String ACT_CMD_POPUP_USER_TRACE_NORMAL = "Operations.popup.UserTraceNormal";

	/**
	 * Contains:
	 * "Operations.UserTraceDebug"
	 * 
	 */
	public final static String ACT_CMD_USER_TRACE_DEBUG = "Operations.UserTraceDebug";

	/**
	 * Contains:
	 * "Operations.popup.UserTraceDebug"
	 * 
	 */
	public final static String ACT_CMD_POPUP_USER_TRACE_DEBUG = "Operations.popup.UserTraceDebug";

	/**
	 * Contains:
	 * "Operations.SystemTrace"
	 * 
	 */
	public final static String ACT_CMD_SYSTEM_TRACE = "Operations.SystemTrace";

	/**
	 * Contains:
	 * "Operations.popup.SystemTrace"
	 * 
	 */
	public final static String ACT_CMD_POPUP_SYSTEM_TRACE = "Operations.popup.SystemTrace";

	/**
	 * Contains:
	 * "Operations.SystemTraceOff"
	 * 
	 */
	public final static String ACT_CMD_SYSTEM_TRACE_OFF = "Operations.SystemTraceOff";

	/**
	 * Contains:
	 * "Operations.popup.SystemTraceOff"
	 * 
	 */
	public final static String ACT_CMD_POPUP_SYSTEM_TRACE_OFF = "Operations.popup.SystemTraceOff";

	/**
	 * Contains:
	 * "Operations.SystemTraceNormal"
	 * 
	 */
	public final static String ACT_CMD_SYSTEM_TRACE_NORMAL = "Operations.SystemTraceNormal";

	/**
	 * Contains:
	 * "Operations.popup.SystemTraceNormal"
	 * 
	 */
	public final static String ACT_CMD_POPUP_SYSTEM_TRACE_NORMAL = "Operations.popup.SystemTraceNormal";

	/**
	 * Contains:
	 * "Operations.SystemTraceDebug"
	 * 
	 */
	public final static String ACT_CMD_SYSTEM_TRACE_DEBUG = "Operations.SystemTraceDebug";

	/**
	 * Contains:
	 * "Operations.popup.SystemTraceDebug"
	 * 
	 */
	public final static String ACT_CMD_POPUP_SYSTEM_TRACE_DEBUG = "Operations.popup.SystemTraceDebug";


        /**
	 * Contains:
	 * "Subscriptions.tb.ClearSubscriptions"
	 * 
	 */
        public final static String ACT_CMD_TB_CLEAR = "Subscriptions.tb.ClearSubscriptions";

        /**
	 * Contains:
	 * "Subscription.DeleteAction"
	 * 
	 */
        public final static String ACT_CMD_SUBDEL = "Subscription.DeleteAction";

	/**
	 * Contains:
	 * "Deploy"
	 * 
	 */
	public final static String ACT_CMD_DEPLOY = "Deploy";

        /**
	 * Contains:
	 * "mqi.cmd.ImportPrimitive"
	 * 
	 */
	public final static String ACT_CMD_PRIMITIVE_IMPORT =
		"mqi.cmd.ImportPrimitive";
	/**
	 * Contains:
	 * "mqi.popup.ImportPrimitive"
	 * 
	 */
	public final static String POPUP_PRIMITIVE_IMPORT =
		"mqi.popup.ImportPrimitive";

	/**
	 * Contains:
	 * "mqi.cmd.ExportSelected"
	 * 
	 */
	public final static String ACT_CMD_EXPORT_SELECTED =
		"mqi.cmd.ExportSelected";

	/**
	 * Contains:
	 * "mqi.cmd.ExportAll"
	 * 
	 */
	public final static String ACT_CMD_EXPORT_ALL =
		"mqi.cmd.ExportAll";

	/**
	 * Contains:
	 * "mqi.popup.ExportSelected"
	 * 
	 */
	public final static String POPUP_EXPORT_SELECTED =
		"mqi.popup.ExportSelected";

	/**
	 * Contains:
	 * "mqi.popup.ExportAll"
	 * 
	 */
	public final static String POPUP_EXPORT_ALL =
		"mqi.popup.ExportAll";

	// -----------------------------------------------
	//	PopUp Menu IDs
	// -----------------------------------------------
	/**
	 * Contains:
	 * "ConnectorFlow.popup.ShowControlConnections"
	 */
	public final static String ACT_CMD_SHOW_CONTROL_CONNECTIONS =
		"ConnectorFlow.popup.ShowControlConnections";

	/**
	 * Contains:
	 * "ConnectorFlow.popup.ShowDataConnections"
	 */
	public final static String ACT_CMD_SHOW_DATA_CONNECTIONS =
		"ConnectorFlow.popup.ShowDataConnections";

}
