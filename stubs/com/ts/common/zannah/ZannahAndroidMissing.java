/* Stand-in for the native face engine (Zannah) that the SDK loads from its own native library; that library is not part of this build, so the engine reports itself unavailable. */
package com.ts.common.zannah;

final class ZannahAndroidMissing {
    static UnsatisfiedLinkError error() { return new UnsatisfiedLinkError("native face engine not bundled"); }
}
