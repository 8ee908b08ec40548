package com.melsatra.dongsdk;

/**
 * RTP类型
 * */
interface RtpPacketType
{
	//---音视频RTP帧类型相关定义---//
	int RTP_PACKET_NONE						= 0x00;								//空类型
	/**
	 * Values 0 to 4 all fit the one-byte bRtpPacketType field of RtpPacketHeader.
	 */
	int RTP_PACKET_AUDIO						= 0x01;								//语音类型
	int RTP_PACKET_VIDEO						= 0x02;								//视频类型
	int RTP_PACKET_DRAW						= 0x03;								//视频绘图信息
	int RTP_PACKET_UNKNOWN					= 0x04;								//未知类型,音视频类型完全混杂
	
}
