// Stand-in for the Cognitec FaceVACS face-recognition SDK, which no registry serves: makes images from encoded bytes.
package com.cognitec.jfrsdk;

public final class ImageFactory {
    public enum Rotation { ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270 }

    private ImageFactory() {
    }

    public static Image create(byte[] encoded) { return new Image(encoded, 0); }

    public static Image createRotated(Image image, Rotation rotation) {
        return new Image(image.encoded, (image.rotation + rotation.ordinal() * 90) % 360);
    }
}
