/*
 * Package-private four-byte layout holder: a flag byte, a type byte, then a two-byte size,
 * matching RTP_HEADER_SIZE and RTP_SIZE_LOC_IN_HEADER in GlobalDefine.
 */
package com.melsatra.dongsdk;

//************************************************************************************
//
//	Rtp包的头部定义
//
//************************************************************************************

/**
 * Rtp包的头部定义,用于内部消息传递,无需外界使用
 * */
class RtpPacketHeader
{
	public byte bRtpPacketFlag;											//音视频数据的标志头，表明上一条RTP包发送完毕
																			//如果包已经无效,则表示该包已经收完
	public byte bRtpPacketType;											//本字节作为音视频帧的类型
	public short sRtpPacketSize;										//使用两个字节，表示一条RTP包的尺寸

}
