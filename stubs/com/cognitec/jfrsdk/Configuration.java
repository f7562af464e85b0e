// Stand-in for the Cognitec FaceVACS face-recognition SDK, which no registry serves: the SDK configuration, read as key = value lines.
package com.cognitec.jfrsdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Configuration {
    final Properties values = new Properties();

    public Configuration(InputStream in) throws IOException {
        try (InputStream stream = in) {
            values.load(stream);
        }
    }
}
