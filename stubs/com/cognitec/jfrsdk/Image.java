// Stand-in for the Cognitec FaceVACS face-recognition SDK, which no registry serves: an image given to the finders (kept as its encoded bytes).
package com.cognitec.jfrsdk;

public class Image {
    final byte[] encoded;
    final int rotation;

    Image(byte[] encoded, int rotation) { this.encoded = encoded; this.rotation = rotation; }
}
