// Stand-in for the Cognitec FaceVACS face-recognition SDK, which no registry serves: makes a face template; with no recognition engine here it refuses.
package com.cognitec.jfrsdk;

public class EnrollmentProcessor {
    /** A face template. */
    public abstract static class Fir {
        public abstract byte[] toByteArray();
    }

    public EnrollmentProcessor(Configuration configuration) {
    }

    public Fir enroll(AnnotatedImage image) {
        throw new UnsupportedOperationException("no face recognition engine in this build");
    }
}
