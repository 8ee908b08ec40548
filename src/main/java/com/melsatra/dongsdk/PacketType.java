package com.melsatra.dongsdk;

/**
 * SDK对外数据包类型
 * */
interface PacketType {
	/**
	 * Values 0 to 3 each name one packet kind; a new kind needs an unused value.
	 */
	int Packet_Type_Message						=0;						//消息包
	int Packet_Type_Media_Parameters			=1;						//媒体参数头
	int Packet_Type_Video_Stream				=2;						//视频流
	int Packet_Type_Audio_Stream				=3;						//音频流

}
