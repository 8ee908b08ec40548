// Stand-in for libAVIContainer.so, the vendor's native AVI writer (not to be had here), as a
// Robolectric shadow of AVIContainer. It writes a RIFF AVI file with one video stream of H.264
// frames: a header list (main header, stream header, bitmap format), a movi list with one 00dc
// chunk per frame, and an idx1 index that flags key frames. Frames go to the file as they come;
// close writes the index and fills the frame count and every size into the headers.
// Destroying a native object that was already destroyed throws; handle 0 is no object.
package com.fenvoVel.util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(value = AVIContainer.class, isInAndroidSdk = false)
public class ShadowAVIContainer {
	/** Bytes before the first frame: RIFF, hdrl list with avih, strl, strh and strf, movi list. */
	private static final int HEADER_SIZE = 224;
	private static final int MOVI_LIST_OFFSET = 212;
	private static final int AVIF_HASINDEX = 0x10;
	private static final int AVIIF_KEYFRAME = 0x10;

	private static class Writer {
		RandomAccessFile file;
		int width;
		int height;
		int fps;
		int frames;
		int maxFrameSize;
		/** idx1 entries, 16 bytes each. */
		ByteArrayOutputStream index = new ByteArrayOutputStream();
	}

	private static final Map<Integer, Writer> sWriters = new ConcurrentHashMap<Integer, Writer>();
	private static int sNextHandle = 1;

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected int constructor() {
		int handle = sNextHandle++;
		sWriters.put(handle, new Writer());
		return handle;
	}

	@Implementation
	protected int destructor(int handle) {
		if (handle != 0 && sWriters.remove(handle) == null) {
			throw new IllegalStateException("native object " + handle + " was already destroyed");
		}
		return 0;
	}

	@Implementation
	protected int openAVI(int handle, String fileName, int width, int height, int fps) {
		Writer writer = sWriters.get(handle);
		try {
			writer.file = new RandomAccessFile(fileName, "rw");
			writer.file.setLength(0);
			writer.file.write(new byte[HEADER_SIZE]);
		} catch (IOException e) {
			writer.file = null;
			return -1;
		}
		writer.width = width;
		writer.height = height;
		writer.fps = fps;
		return 0;
	}

	@Implementation
	protected void writeFrame(int handle, byte[] buf, int size, boolean key) {
		Writer writer = sWriters.get(handle);
		if (writer == null || writer.file == null) {
			return;
		}
		try {
			long offset = writer.file.length();
			ByteBuffer chunk = le(8 + size + (size & 1));
			chunk.put(fourCC("00dc")).putInt(size).put(buf, 0, size);
			writer.file.seek(offset);
			writer.file.write(chunk.array());
			ByteBuffer entry = le(16);
			entry.put(fourCC("00dc")).putInt(key ? AVIIF_KEYFRAME : 0)
					.putInt((int) (offset - (MOVI_LIST_OFFSET + 8))).putInt(size);
			writer.index.write(entry.array());
			writer.frames++;
			writer.maxFrameSize = Math.max(writer.maxFrameSize, size);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Implementation
	protected boolean isOpen(int handle) {
		Writer writer = sWriters.get(handle);
		return writer != null && writer.file != null;
	}

	@Implementation
	protected void closeAVI(int handle) {
		Writer writer = sWriters.get(handle);
		if (writer == null || writer.file == null) {
			return;
		}
		try {
			RandomAccessFile file = writer.file;
			long moviEnd = file.length();
			byte[] index = writer.index.toByteArray();
			ByteBuffer idx1 = le(8 + index.length);
			idx1.put(fourCC("idx1")).putInt(index.length).put(index);
			file.seek(moviEnd);
			file.write(idx1.array());
			file.seek(0);
			file.write(header(writer, (int) file.length(), (int) (moviEnd - MOVI_LIST_OFFSET - 8)).array());
			file.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} finally {
			writer.file = null;
		}
	}

	private static ByteBuffer header(Writer w, int fileSize, int moviSize) {
		ByteBuffer b = le(HEADER_SIZE);
		b.put(fourCC("RIFF")).putInt(fileSize - 8).put(fourCC("AVI "));
		b.put(fourCC("LIST")).putInt(192).put(fourCC("hdrl"));
		b.put(fourCC("avih")).putInt(56);
		b.putInt(1000000 / Math.max(w.fps, 1)).putInt(w.maxFrameSize * w.fps).putInt(0).putInt(AVIF_HASINDEX);
		b.putInt(w.frames).putInt(0).putInt(1).putInt(w.maxFrameSize);
		b.putInt(w.width).putInt(w.height).put(new byte[16]);
		b.put(fourCC("LIST")).putInt(116).put(fourCC("strl"));
		b.put(fourCC("strh")).putInt(56);
		b.put(fourCC("vids")).put(fourCC("H264")).putInt(0).putInt(0).putInt(0);
		b.putInt(1).putInt(w.fps).putInt(0).putInt(w.frames).putInt(w.maxFrameSize).putInt(-1).putInt(0);
		b.putShort((short) 0).putShort((short) 0).putShort((short) w.width).putShort((short) w.height);
		b.put(fourCC("strf")).putInt(40);
		b.putInt(40).putInt(w.width).putInt(w.height).putShort((short) 1).putShort((short) 24);
		b.put(fourCC("H264")).putInt(w.width * w.height * 3).put(new byte[16]);
		b.put(fourCC("LIST")).putInt(moviSize).put(fourCC("movi"));
		return b;
	}

	private static ByteBuffer le(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	private static byte[] fourCC(String code) {
		return code.getBytes(StandardCharsets.US_ASCII);
	}
}
