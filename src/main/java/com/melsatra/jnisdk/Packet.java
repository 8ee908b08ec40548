/*
 * Builds an unlock command as bytes: a header of command, random value and two zero ints, then one
 * checksum byte over everything written so far.
 */
package com.melsatra.jnisdk;

import java.util.Random;

public class Packet {

	private ByteInput bi = null;

	public Packet() {
		this.bi = new ByteInput();

	}

	private static final short tunnel_cmd_unlock = 0x0101;

	public byte[] packetUnlock() {
		this.packetHeader(tunnel_cmd_unlock);

		byte crc = this.genCheckSum(this.bi.getCopyBytes());
		this.bi.putByte(crc);

		return this.bi.getCopyBytes();
	}

	private void packetHeader(short cmd) {
		Random rand = new Random();
		// nextInt(65535) gives 0 to 65534; the cast turns values above 32767 negative, for example
		// 40000 becomes -25536.
		short randValue = (short) rand.nextInt(65535);
		System.out.println("randValue : " + randValue);
		this.bi.initOffset();
		this.bi.putNetShort(cmd);
		this.bi.putNetShort(randValue);
		this.bi.putNetInt(0L);
		this.bi.putNetInt(0L);
	}

	/**
	 * The byte sum wraps modulo 256, so 0x7F + 0x02 gives -127; an empty array gives 0.
	 */
	private byte genCheckSum(byte[] src) {

			byte cc = 0;
			for (byte aByte : src) {
				cc += aByte;
			}

			return cc;
		}
}
