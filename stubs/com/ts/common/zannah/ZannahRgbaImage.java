/* Stand-in for the native face engine (Zannah) that the SDK loads from its own native library; that library is not part of this build, so the engine reports itself unavailable. */
package com.ts.common.zannah;

public class ZannahRgbaImage {
    public final byte[] data;
    public final int offset, width, height, stride;

    public ZannahRgbaImage(byte[] data, int offset, int width, int height, int stride) {
        this.data = data; this.offset = offset; this.width = width; this.height = height; this.stride = stride;
    }
}
