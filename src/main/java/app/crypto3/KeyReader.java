package app.crypto3;

import crypto.params.FlagParameters;

import java.io.IOException;
import java.io.InputStream;

public interface KeyReader {
    /**
     * Reads one key from the stream; read failures surface as IOException.
     */
    FlagParameters readKey(InputStream inputStream) throws IOException;
}
