/*
 * Header for a data packet: type, payload size, a time tick and a count.
 */
package com.melsatra.dongsdk;

class DataPacketHead {
    public short sPacketType;		// 包类型
    public short sPacketSize;		// 包数据的大小
    public int iTimeTick;
    public int iCount;

    public DataPacketHead() {
        sPacketSize = 0;
        iCount = 0;
    }
}
