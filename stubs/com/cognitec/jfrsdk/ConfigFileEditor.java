// Stand-in for the Cognitec FaceVACS face-recognition SDK, which no registry serves: copies a configuration text, setting one key's value.
package com.cognitec.jfrsdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public final class ConfigFileEditor {
    private ConfigFileEditor() {
    }

    /** Copies every line; a line "key = ..." gets the new value, and the key is added at the end if no line had it. */
    public static void setValue(Reader in, Writer out, String key, String value) throws IOException {
        boolean found = false;
        try (BufferedReader reader = new BufferedReader(in); Writer writer = out) {
            for (String line; (line = reader.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq > 0 && line.substring(0, eq).trim().equals(key)) {
                    line = key + " = " + value;
                    found = true;
                }
                writer.write(line);
                writer.write('\n');
            }
            if (!found) writer.write(key + " = " + value + "\n");
        }
    }
}
