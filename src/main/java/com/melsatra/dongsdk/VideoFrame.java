/*
 * Package-private mutable record of a frame's type, packet id, buffer size and frame size, with no
 * behavior.
 */
package com.melsatra.dongsdk;

//************************************************************************************
//
//	视频帧参数块定义
//
//************************************************************************************

/**
 * 视频帧参数块
 * */
class VideoFrame {
	public byte bFrameType;
	public byte bPacketID;//标明是那个包
	public short sBufSize;
	public int iFrameSize;
}
