/* Stand-in for the native face engine (Zannah) that the SDK loads from its own native library; that library is not part of this build, so the engine reports itself unavailable. */
package com.ts.common.zannah;

public class Zannah {
    public enum AlgorithmType { algorithmTypeMike }

    public Zannah(AlgorithmType type) { throw ZannahAndroidMissing.error(); }

    public static byte[] convertYuvToRotated270Rgba(byte[] yuv, int width, int height) { throw ZannahAndroidMissing.error(); }

    public void processFaceImage(ZannahRgbaImage image, long left, long top, long right, long bottom) { throw ZannahAndroidMissing.error(); }

    public boolean getLastImageProcessingResult() { throw ZannahAndroidMissing.error(); }

    public float[] getEmbeddingForFace() { throw ZannahAndroidMissing.error(); }

    public ZannahLandmarkInformation[] getLandmarkInformation() { throw ZannahAndroidMissing.error(); }

    public void setCameraFocalLength(float focalLength) { throw ZannahAndroidMissing.error(); }

    public void setCameraSize(int width, int height) { throw ZannahAndroidMissing.error(); }

    public ZannahLandmarkInformation[] getFaceTemplateForPose(ZannahPoseInformation pose) { throw ZannahAndroidMissing.error(); }

    public void getPoseInformation(float referenceZ, ZannahPoseInformation out) { throw ZannahAndroidMissing.error(); }
}
