/*
 * Integer codes for the kind of frame read from the jitter buffer: missing, normal, or zero-filled
 * either ahead of valid data or as an empty slot.
 */
package com.melsatra.dongsdk;

//************************************************************************************
//
//	抖动缓冲区数据帧的定义
//
//************************************************************************************

/**
 * 抖动缓冲区中数据帧的类型相关定义
 * */
interface JBFrameType
{
	int MISSING_FRAME				= 0x00;								//本地抖动缓冲区已经没有该帧的数据
	int NORMAL_FRAME				= 0x01;								//正常的帧
	
	int ZERO_PREFETCH_FRAME			= 0x02;								//本地抖动缓冲区中无有效帧，但需要提前填补0数据的帧
	int ZERO_EMPTY_FRAME			= 0x03;								//本地抖动缓冲区中的0填补帧
	
}
