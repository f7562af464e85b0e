// Stand-in for the Cognitec FaceVACS face-recognition SDK, which no registry serves: an image with its two eye positions.
package com.cognitec.jfrsdk;

public class AnnotatedImage {
    final Image image;
    final EyesFinder.Location eye0;
    final EyesFinder.Location eye1;

    public AnnotatedImage(Image image, EyesFinder.Location eye0, EyesFinder.Location eye1) {
        this.image = image;
        this.eye0 = eye0;
        this.eye1 = eye1;
    }
}
