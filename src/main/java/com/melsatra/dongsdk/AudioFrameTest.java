package com.melsatra.dongsdk;

/**
 * Holds only header fields, with no payload array.
 */
class AudioFrameTest	{
    public short sFrameType;		// 帧类型(I 帧？B 帧？P 帧)
    public short sFrame1Size;	// 第一个帧长度
    public short sFrame2Size;	// 第二个帧长度
}
