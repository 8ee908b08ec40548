package com.melsatra.jnisdk;

import java.util.Arrays;

/**
 * Builds a packet in network byte order (big-endian).
 */
public class ByteInput {
	private byte[] mBuffer = new byte[64];
	private int mOffset = 0;

	/**
	 * Starts a new packet; what was written before is dropped.
	 */
	public void initOffset() {
		mOffset = 0;
	}

	public void putByte(final byte value) {
		if (mOffset == mBuffer.length) {
			mBuffer = Arrays.copyOf(mBuffer, mBuffer.length * 2);
		}
		mBuffer[mOffset++] = value;
	}

	public void putNetShort(final short value) {
		putByte((byte) (value >> 8));
		putByte((byte) value);
	}

	/**
	 * Writes the low 32 bits of value.
	 */
	public void putNetInt(final long value) {
		putNetShort((short) (value >> 16));
		putNetShort((short) value);
	}

	/**
	 * A copy of the bytes written since initOffset.
	 */
	public byte[] getCopyBytes() {
		return Arrays.copyOf(mBuffer, mOffset);
	}
}
