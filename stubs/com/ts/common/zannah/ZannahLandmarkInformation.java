/* Stand-in for the native face engine (Zannah) that the SDK loads from its own native library; that library is not part of this build, so the engine reports itself unavailable. */
package com.ts.common.zannah;

public class ZannahLandmarkInformation {
    public boolean isStart;
    public float posX, posY;
}
