/*
 * Holds one fixed 61-byte buffer for a piece of encoded audio.
 */
package com.melsatra.dongsdk;

/*音频编码数据*/
class AudioEncodeData {
    public byte bData[] = new byte[61];
}
