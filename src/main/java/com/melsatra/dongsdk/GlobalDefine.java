/*
 * Shared compile-time constants for the SDK: buffer and count limits, media packet sizes, connect
 * and heartbeat timing, default server endpoints and names, and text and SMS settings. Interface
 * fields are implicitly public static final. Primitive and String values like these are inlined
 * into each class that uses them when it is compiled, so changing one here only takes effect after
 * those classes are recompiled too.
 */
package com.melsatra.dongsdk;

public interface GlobalDefine
{
	int MAX_EXTERNAL_MESSAGE					= 2500;
	int MIN_EXTERNAL_MESSAGE					= 50;
	int MAX_INTERNAL_MESSAGE					= 2500;
	int MAX_SDP_NUM							= 3;
	int MAX_PAYLOAD_NUM						= 5;
	int MAX_CAND_NUM							= 5;
	int MAX_FRIEND_NUM						= 50;
	int MAX_COMMON_STR_LENGTH					= 32;
	int MAX_USER_NAME_LENGTH					= 32;
	int MAX_JID_LENGTH						= 48;
	int MAX_SID_LENGTH						= 48;
	int MAX_VERSION_LENGTH					= 16;
	int MAX_ADDRESS_STR_LEN					= 4;
	int MAX_ID_LENGTH							= 8;
	int MOBILE_NUMBER_LENGTH					= 11;
	int MAX_FRAME_SEQUENCE						= 18000;
	int MAX_FAR_SPEECH_NUM					= 25;
	
	int MAX_PASSWORD_LENGTH					= 16;
	int MAX_WAIT_CONNECT_TIMES				= 30;
	int TRY_CONNECT_SERVER_TIME				= 10000;
	int CALL_CONNECT_CMD						= 666666;							//呼入接通
	int CALL_OVER_CMD							= 888888;							//呼入结束
	
	//---相关的媒体传输包大小，单位为字节---//
	int MAX_AUDIO_FRAME_NUMBER_PER_PACKET		= 2;								//一个包中允许的最大的音频帧数目
	/**
	 * 20 * 4 gives 80 bytes per G729 packet.
	 */
	int MAX_RTP_PACKAGE_SIZE_G729				= 20 * 4;							//采用G729语音编码格式时，单个包的最大尺寸
	int MAX_RTP_PACKAGE_SIZE_ADPCM			= 50 * 2;							//采用ADPCM语音编码格式时，单个包的最大尺寸
	/**
	 * 100 * 2 gives 200 bytes, and the RAW sizes below give 400 and 800 bytes.
	 */
	int MAX_RTP_PACKAGE_SIZE_G711				= 100 * 2;							//采用G711语音编码格式时，单个包的最大尺寸
	int MAX_RTP_PACKAGE_SIZE_RAW				= 200 * 2;							//采用不压缩的语音码流时，单个包的最大尺寸
	int MAX_RTP_PACKAGE_SIZE_RAW_16K			= 400 * 2;							//采用不压缩的语音码流时，单个包的最大尺寸(16KHz采样率)
	/**
	 * Numerically equals RTP_HEADER_SIZE plus AUDIO_FRAME_HEADER_SIZE (4 + 4).
	 */
	int MIN_RTP_PACKAGE_SIZE					= 8;								//包的大小不能小于头部大小加上一个语音数据
	int RTP_HEADER_SIZE						= 4;								//RTP包头部长度(rtp包类型和音频帧数目各占1个字节)
	/**
	 * Offset 2 matches the field order of RtpPacketHeader: a flag byte, then a type byte, then the
	 * two-byte size, for 4 bytes in all as in RTP_HEADER_SIZE.
	 */
	int RTP_SIZE_LOC_IN_HEADER				= 2;								//包的长度记于RTP包头部的位置(不大于)
	int AUDIO_FRAME_HEADER_SIZE				= 4;								//语音帧的头部长度

	int HEART_BEAT_IDLE_TIME					= 60000;							//心跳的空闲周期(空闲时候的检验时间，单位为ms)
	int HEART_BEAT_CHAT_TIME					= 10000;							//心跳的周期(触发发送检测心跳命令的时间，单位为ms)
	int MAX_HEART_BEAT_TIMEOUT_TIMES			= 3;								//心跳检测的最大次数

	//**********************************************************************************
	//
	//	音频播放相关参数
	//
	//**********************************************************************************
	
	int WELCOME_TIME							= 1200;								//放音等待时间,用于设置播放延时，有些媒体无需放音，设置变化都不应该超过此阀值
	
	int WAIT_TCP_TIME							= 1800;								//媒体延时,有些媒体无需放音，设置变化都不应该超过此阀值
	
	
	int FRAME_TIME_G729						= 10;								//G729帧的时长
	//语音编码参数(采用静态配置)
	int FRAME_SIZE_G729						= 1 * 10;							//G729帧数据的长度
	/**
	 * 10 + 4 gives 14 bytes per G729 packet.
	 */
	int PACKET_SIZE_G729						= FRAME_SIZE_G729 + RTP_HEADER_SIZE;
																					//G729数据包数据的长度
	int SAMPLE_NUM_G729						= 1 * 80;							//G729帧的采样点个数

	//回声相关的参数
	int JB_STATE_SIZE							= 56;								//JB状态存储的占用的空间(字节)
	
	//---编码类型定义---//
	int RTP_PACKET_FLAG						= 0x53;								//两个RTP包分隔开的特殊的标志

	int FRAME_SIZE_G711						= 80;								//RAW帧数据的长度
	/**
	 * 80 + 4 gives 84 bytes per G711 packet.
	 */
	int PACKET_SIZE_G711						= FRAME_SIZE_G711 + RTP_HEADER_SIZE;
	
	/**
	 * This is 2147483647, so adding any positive amount to it wraps to a negative int.
	 */
	int MAX_MY_WEIGHT							= (Integer.MAX_VALUE);				//选呼时设置我的权重到最大值
	
	
	String SERVER_ADDRESS_CMD_IP="203.0.113.10";
    String SERVER_ADDRESS_CMD_DN="cmd.server.example";
    int SERVER_ADDRESS_CMD_PORT=5269;

    //media server
    String SERVER_ADDRESS_Media_IP="203.0.113.20";
    int LOCAL_PORT=5222;
    int LOCAL_Media_PORT=5223;//local port offset
	//Server default JID
    String SERVER_JID 			= "server.example";					//服务器:默认的服务名
    String SERVER_GROUP_JID 	= "group.server.example";			//服务器:默认的群组服务名
    String MEETING_SERVICE		= "MeetingService";					//服务器:默认的会议服务名
	
	String MYFRIENDS_ACTIVITY	= "com.sosea.xmeeting.MyFriendsActivity";
	String SETTINGS_ACTIVITY	= "com.sosea.xmeeting.SettingsActivity";
	String MEETINGSTATUS_ACTIVITY	= "com.sosea.xmeeting.MeetingStatusActivity";
	int TIMEOUT_FOR_SOCKET_CONNECT = 5000;
	/**
	 * A charset name for String.getBytes and new String: two bytes per BMP character, high byte
	 * first, with no byte-order mark.
	 */
	String TEXT_ENCODE_TYPE		=	"UTF-16BE";
	
	int TIMEOUT_FOR_HEARTBEAT	=	3000;
	int TIMEOUT_FOR_FLOW		=	1000;
	
	String SYS_CONFIG_FILE_NAME =	"SystemSetting";
	
	
	/** 匿名用户昵称 */
	String ANONYMOUS_NAME		=	"游客";
	int SDP_COUNT				=	1;//创建SDP的数量
	String SMS_DESTINATION_CM	=	 "10600000000000000001";
	String SMS_DESTINATION_CT	=	"10600000000000000002";
	String SMS_DESTINATION_CU	=	"106000000000000003";
	String SMS_CONTENT			=	"欢迎来到示例平台！";
	int GROUP_CAPACITY			=	6;
	//无应答时挂断超时
	int NoAnswerTime = 60000;
}
