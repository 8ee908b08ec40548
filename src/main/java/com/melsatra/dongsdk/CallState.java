/*
 * Integer codes for the call states: calling, paused and stopped.
 */
package com.melsatra.dongsdk;

interface CallState
{
    int S_CALL		= 0x00000000;
    int S_PAUSE	= 0x00000001;
    int S_STOP		= 0x00000002;
}
