/*
 * Wraps a native AVI writer behind an int handle: openAVI creates a native object and opens the
 * file, writeFrame passes frame bytes to it, and closeAVI closes and destroys it.
 */
package com.fenvoVel.util;

public class AVIContainer
{
	static {System.loadLibrary("AVIContainer");}

	/**
	 * Zero means no native object is held; the other methods pass the handle through as it is.
	 */
	private int mHandle = 0;

	public AVIContainer()
	{
	}

	public int openAVI(String fileName, int width, int height, int fps)
	{
		// Each open allocates a fresh native object; the previous one is closed and destroyed first.
		if (mHandle != 0) closeAVI();
		mHandle = constructor();
		
		return openAVI(mHandle, fileName, width, height, fps); 
	}
	public void closeAVI()
	{
		closeAVI(mHandle);
		destructor(mHandle);
		// Resetting the handle to zero stops a later openAVI from closing the destroyed object
		// again.
		mHandle = 0;
	}

	public void writeFrame(byte [] buf, int size, boolean key)
	{
		writeFrame(mHandle, buf, size, key);
	}

	public boolean isOpen()
	{
		return isOpen(mHandle);
	}

	private native int constructor();
	private native int destructor(int handle);
	private native int openAVI(int handle, String fileName, int width, int height, int fps);
	private native void closeAVI(int handle);
	private native void writeFrame(int handle, byte [] buf, int size, boolean key);
	private native boolean isOpen(int handle);
}
