/*
 * Holds one audio frame: a sequence number, a size, and a payload buffer whose length depends on
 * the encode type.
 */
package com.melsatra.dongsdk;

/*音频帧信息*/
class AudioFrame {
    public short sFrameSeq;		// 帧序号
    public short sFrameSize;		// 帧长度
    public byte data[];

    public AudioFrame(int iEncodeType)
    {
        if (AudioEncodeType.AUDIO_ENCODE_TYPE_G729 == iEncodeType)
        {
            data = new byte[10];
        } else if (AudioEncodeType.AUDIO_ENCODE_TYPE_G711 == iEncodeType)
        {
            data = new byte[80];
        } else if (AudioEncodeType.AUDIO_ENCODE_TYPE_ADPCM == iEncodeType)
        {
            data = new byte[40];
        } else {
            // G729 gets 10 bytes, ADPCM 40 and G711 80; RAW and any unrecognised code fall through
            // to 320.
            data = new byte[320];
        }
    }
}
