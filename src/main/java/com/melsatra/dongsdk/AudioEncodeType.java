/*
 * Integer codes naming the audio encode types that AudioFrame understands.
 */
package com.melsatra.dongsdk;

interface AudioEncodeType
{
    int AUDIO_ENCODE_TYPE_G729	= 0;
    int AUDIO_ENCODE_TYPE_ADPCM	= 1;
    int AUDIO_ENCODE_TYPE_G711	= 2;
    int AUDIO_ENCODE_TYPE_RAW  = 3;
}
