/*
 * Checks the layout of the 13-byte unlock packet: command bytes 0x01 0x01, zero bytes 4 to 11, and
 * a last byte that is the wrapping byte sum of the first twelve.
 */
package com.melsatra.jnisdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PacketTest {
	@Test
	public void unlockPacketIsCommandRandomTwoZeroIntsAndByteSum() {
		byte[] packet = new Packet().packetUnlock();

		assertEquals(13, packet.length);
		assertEquals(0x01, packet[0]);
		assertEquals(0x01, packet[1]);
		for (int i = 4; i < 12; i++) {
			assertEquals(0, packet[i]);
		}
		// The sum is kept in a byte, so it wraps mod 256, just as the tunnel stub's checksum does.
		byte sum = 0;
		for (int i = 0; i < 12; i++) {
			sum += packet[i];
		}
		assertEquals(sum, packet[12]);
	}
}
