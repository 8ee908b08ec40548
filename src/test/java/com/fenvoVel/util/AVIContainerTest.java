/*
 * Records three frames with AVIContainer and then parses the file by hand as little-endian RIFF.
 * The checks cover the main and stream headers, each movi data chunk with its padding, and the
 * idx1 index that points back into movi. The other tests check that closing twice is harmless and
 * that open fails with a non-zero code when the file cannot be created.
 */
package com.fenvoVel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AVIContainerTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	/**
	 * Reads four bytes at an absolute offset without moving the buffer's position; they are
	 * decoded with the platform default charset, which is enough for ASCII tags.
	 */
	private static String fourCC(ByteBuffer b, int at) {
		byte[] code = new byte[4];
		for (int i = 0; i < 4; i++) code[i] = b.get(at + i);
		return new String(code);
	}

	@Test
	public void recordsFramesToAValidAVI() throws Exception {
		File file = new File(mFolder.getRoot(), "call.avi");
		// Lengths 5, 2 and 4 include an odd length, so the pad byte that RIFF adds after odd-sized
		// chunks is exercised.
		byte[][] frames = {{1, 2, 3, 4, 5}, {6, 7}, {8, 9, 10, 11}};
		AVIContainer avi = new AVIContainer();
		assertEquals(0, avi.openAVI(file.getPath(), 320, 240, 15));
		assertTrue(avi.isOpen());
		for (int i = 0; i < frames.length; i++) {
			// The buffer is three bytes longer than the frame, so the later byte comparison proves
			// that writeFrame writes only the given length.
			byte[] buf = Arrays.copyOf(frames[i], frames[i].length + 3);
			// Only the first frame is flagged as a key frame; the index check below expects flag
			// 0x10 on entry 0 alone.
			avi.writeFrame(buf, frames[i].length, i == 0);
		}
		avi.closeAVI();
		assertFalse(avi.isOpen());

		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals("RIFF AVI ", fourCC(b, 0) + " " + fourCC(b, 8));
		// The RIFF size excludes the 8 bytes of the "RIFF" tag and the size field itself.
		assertEquals(b.capacity() - 8, b.getInt(4));
		assertEquals("LIST hdrl avih", fourCC(b, 12) + " " + fourCC(b, 20) + " " + fourCC(b, 24));
		// The LIST size at offset 16 counts from offset 20, just after the size field, so adding
		// 20 gives the first byte after hdrl.
		int hdrlEnd = 20 + b.getInt(16);
		// Microseconds per frame at 15 fps: 1,000,000 / 15 = 66666.67, which is truncated to
		// 66666.
		assertEquals(66666, b.getInt(32));
		// The avih data starts at 32, so total frames is at +16 (48), width at +32 (64) and height
		// at +36 (68).
		assertEquals(3, b.getInt(48));
		assertEquals(320, b.getInt(64));
		assertEquals(240, b.getInt(68));
		// 12 bytes of RIFF header, 12 of LIST hdrl header, 64 for the avih chunk (8 header plus 56
		// data) and 12 of LIST strl header give offset 100.
		int strh = 12 + 12 + 64 + 12;
		assertEquals("strh vids", fourCC(b, strh) + " " + fourCC(b, strh + 8));
		// In the strh data, +24 is the rate (15) and +32 the length in frames (3).
		assertEquals(15, b.getInt(strh + 8 + 24));
		assertEquals(3, b.getInt(strh + 8 + 32));

		assertEquals("LIST movi", fourCC(b, hdrlEnd) + " " + fourCC(b, hdrlEnd + 8));
		int movi = hdrlEnd + 8;
		// The movi LIST size counts from the "movi" tag at hdrlEnd + 8, so it is added to that
		// position.
		int moviEnd = movi + b.getInt(hdrlEnd + 4);
		// Skips the four-byte "movi" tag to reach the first "00dc" chunk.
		int at = movi + 4;
		for (byte[] frame : frames) {
			assertEquals("00dc", fourCC(b, at));
			byte[] data = new byte[b.getInt(at + 4)];
			b.position(at + 8);
			b.get(data);
			assertArrayEquals(frame, data);
			// Each step is 8 header bytes, the data and one pad byte if odd: 8+5+1 = 14, then 8+2
			// = 10, then 8+4 = 12.
			at += 8 + data.length + (data.length & 1);
		}
		// Reaching moviEnd exactly shows there are no extra chunks or bytes inside movi.
		assertEquals(moviEnd, at);

		assertEquals("idx1", fourCC(b, at));
		// 48 = 3 index entries of 16 bytes each (id, flags, offset, size).
		assertEquals(48, b.getInt(at + 4));
		// The file ends right after the index, with nothing trailing.
		assertEquals(moviEnd + 8 + 48, b.capacity());
		int chunk = movi + 4;
		for (int i = 0; i < 3; i++) {
			int entry = at + 8 + 16 * i;
			assertEquals(i == 0 ? 0x10 : 0, b.getInt(entry + 4));
			// Index offsets are relative to the "movi" tag position, so adding movi must give the
			// chunk header found by the walk above.
			assertEquals(chunk, movi + b.getInt(entry + 8));
			assertEquals(frames[i].length, b.getInt(entry + 12));
			chunk += 8 + frames[i].length + (frames[i].length & 1);
		}
	}

	@Test
	public void closingTwiceReleasesTheNativeObjectOnce() throws Exception {
		AVIContainer avi = new AVIContainer();
		assertEquals(0, avi.openAVI(mFolder.newFile("call.avi").getPath(), 320, 240, 15));
		avi.closeAVI();
		avi.closeAVI();
		assertFalse(avi.isOpen());
	}

	@Test
	public void openFailsWhereTheFileCannotBeCreated() {
		AVIContainer avi = new AVIContainer();
		// The missing parent directories make creation fail, so openAVI returns non-zero and the
		// container stays closed.
		assertNotEquals(0, avi.openAVI(new File(mFolder.getRoot(), "missing/dir/call.avi").getPath(), 320, 240, 15));
		assertFalse(avi.isOpen());
	}
}
