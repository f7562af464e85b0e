// Stand-in for the Cognitec FaceVACS face-recognition SDK, which no registry serves: finds the eyes of a face; with no recognition engine here it finds none.
package com.cognitec.jfrsdk;

public class EyesFinder {
    public static class Location {
    }

    public static class Result {
        public boolean getIsFoundEye0() { return false; }

        public boolean getIsFoundEye1() { return false; }
    }

    public EyesFinder(Configuration configuration) {
    }

    public Result find(Image image, FaceFinder.Location face, Location eye0, Location eye1) { return new Result(); }
}
