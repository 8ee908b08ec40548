/*
 * Package-private holder of image and audio settings with public fields and no logic, so callers
 * set and read it directly; the short fields hold at most 32767 and bFrameRate at most 127.
 */
package com.melsatra.dongsdk;

//************************************************************************************
//
//	媒体参数块
//
//************************************************************************************

/**
 * 媒体参数块,仅供内部使用
 * */
class MediaParameters
{
	public short sImageWidth;												//图像的宽度
	public short sImageHeight;											//图像的高度
	public byte  bFrameRate;												//图像的传送帧率(帧/秒)
	public byte  bAudioChannels;											//语音的通道数
	public short sAudioSamples;											//语音的采样率
	public short sAudioPCMBit;											//语音的位宽(即每个采样的比特表示)
	public short sAudioBitRate;											//语音码流的比特率(kbps)
	
}
