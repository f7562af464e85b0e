// Stand-in for the Cognitec FaceVACS face-recognition SDK, which no registry serves: finds faces; with no recognition engine here it finds none.
package com.cognitec.jfrsdk;

import java.util.ArrayList;

public class FaceFinder {
    public static class Location {
    }

    public FaceFinder(Configuration configuration) {
    }

    public ArrayList<Location> find(Image image, float minEyeDistance, float maxEyeDistance) { return new ArrayList<>(); }
}
