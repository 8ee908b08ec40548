package com.melsatra.dongsdk;

/**
 * SDK对外的消息类型
 * */
public interface MessageType 
{
	
	int C_S_UserRegisterMsg						= 0x00000001;		//user register msg.
	int S_C_UserRegisterAckMsg					= 0x00000002;		//user register ack msg.
	/**
	 * Decimal 10001; each ack is its request plus one, e.g. 0x2711 and 0x2712.
	 */
	int C_S_SetupMediaMsg						= 0x00002711;		//setup media msg. 10001
	int S_C_SetupMediaAckMsg					= 0x00002712;		//setup media ack msg.
	/**
	 * Release media exists in both directions, 10003 from client and 10005 from server, each with
	 * its own ack.
	 */
	int C_S_ReleaseMediaMsg						= 0x00002713;		//release media msg.
	int S_C_ReleaseMediaAckMsg					= 0x00002714;		//release media ack msg.
	int S_C_ReleaseMediaMsg						= 0x00002715;		//release media msg.
	int C_S_ReleaseMediaAckMsg					= 0x00002716;
	
	/**
	 * Decimal 20001; the B_S/S_B block repeats the C_S/S_C layout from 20001 to 20006.
	 */
	int B_S_SetupMediaMsg						= 0x00004E21;		//setup media msg.
	
	int S_B_SetupMediaAckMsg					= 0x00004E22;		//setup media ack msg.
	int B_S_ReleaseMediaMsg						= 0x00004E23;		//release media msg.
	int S_B_ReleaseMediaAckMsg					= 0x00004E24;		//release media ack msg.
	int S_B_ReleaseMediaMsg						= 0x00004E25;		//release media msg.
	int B_S_ReleaseMediaAckMsg					= 0x00004E26;		//release media ack msg.
	
	
	/**
	 * Decimal 30000; the notification block starts here.
	 */
	int UserRegisterSuccessMsg 					= 0x00007530;		//UserRegisterSuccessMsg="30000"
	int UserRegisterFailMsg 					= 0x00007531;		//UserRegisterFailMsg="30001"
	int UserReregisterFailMsg 					= 0x00007532;		//UserReregisterFailMsg="30002"
	int UserRegisterErrorMsg 					= 0x00007533;		//UserRegisterErrorMsg="30003"
	int DeviceInfoDownloadMsg 					= 0x00007534;		//DeviceInfoDownloadMsg="30004"
	int DeviceRegisterStateUpdateMsg 			= 0x00007535;		//DeviceRegisterStateUpdateMsg="30005"
	int DeviceRemoveMsg             			= 0x00007536;		//DeviceRemoveMsg="30006"
	
	
	int SetupMediaSuccessMsg                    = 0x00007537;		//SetupMediaSuccessMsg="30007"
	int SetupMediaFailMsg 						= 0x00007538;		//SetupMediaFailMsg="30008"
	int SuspendMediaSuccessMsg 					= 0x00007539;		//SuspendMediaSuccessMsg="30009"
	int SuspendMediaFailMsg 					= 0x0000753A;		//SuspendMediaFailMsg="30010"
	int ResumeMediaSuccessMsg 					= 0x0000753B;		//ResumeMediaSuccessMsg="30011"
	int ResumeMediaFailMsg                   	= 0x0000753C;		//ResumeMediaFailMsg="30012"
	int ReleaseMediaSuccessMsg                 	= 0x0000753D;		//ReleaseMediaSuccessMsg="30013"
	int ReleaseMediaFailMsg                     = 0x0000753E;		//ReleaseMediaFailMsg="30014"
	
	
	int MediaParametersUpdateMsg                = 0x0000753F;		//MediaParametersUpdateMsg="30015"
	
	/**
	 * Jumps from 30015 to 30030; 30016 to 30029 are not assigned here.
	 */
	int ConnectSourceMediaServerSuccessMsg      = 0x0000754E;		//ConnectSourceMediaServerSuccessMsg="30030"
	int ConnectSourceMediaServerFailMsg         = 0x0000754F;		//ConnectSourceMediaServerFailMsg="30031"
	
	int ConnectDestMediaServerSuccessMsg      	= 0x00007550;		//ConnectDestMediaServerSuccessMsg="30032"
	int ConnectDestMediaServerFailMsg         	= 0x00007551;		//ConnectDestMediaServerFailMsg="30033"
	int PlayMediaMsg                         	= 0x00007552;		//PlayMediaMsg="30034"
	
	/**
	 * Jumps from 30034 to 30039; 30035 to 30038 are not assigned here.
	 */
	int ConnectSourceServerMsg 					= 0x00007557;		//ConnectSourceServerMsg="30039"
	int WaitHeartBeatAckTimeoutThirdMsg 		= 0x00007558;		//WaitHeartBeatAckTimeoutThirdMsg="30040"
	int ReleaseMediaMsg 						= 0x00007559;		//ReleaseMediaMsg="30041"
	int UpdateHintMsg 							= 0x0000755A;		//UpdateHintMsg="30042"
	
	
	int NetWorkUnreachableMsg					= 0x0000755B;		//NetWorkUnreachableMsg="30043"
	int PlayExceptionMsg						= 0x0000755C;		//PlayExceptionMsg="30044"
	int PostInvalidate							= 0x0000755D;		//PostInvalidate="30045"
	
	/**
	 * Decimal 30046.
	 */
	int ListenClientMsg							= 0x0000755E;		//开始监听对端的公共消息
	int ListenClientSuccessMsg					= 0x0000755F;		//ListenClientSuccessMsg="30047"
	int ListenClientFailMsg						= 0x00007560;		//ListenClientFailMsg="30048"
	
	/**
	 * Decimal 30049.
	 */
	int IncomingCallOverMsg						= 0x00007561;		//呼入结束消息
	
	/**
	 * Decimal 30050; ids must stay unique across the whole interface.
	 */
	int SendRTPFailureMsg						= 0x00007562;
}
