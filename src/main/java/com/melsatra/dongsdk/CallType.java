/*
 * Integer codes telling whether this side placed or received the call.
 */
package com.melsatra.dongsdk;

interface CallType
{
    int Caller	= 0x00000000;
    int Callee	= 0x00000001;
}
