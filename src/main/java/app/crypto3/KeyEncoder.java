package app.crypto3;

import crypto.params.FlagParameters;

public interface KeyEncoder {
    /**
     * Turns one key into bytes; KeyExport passes it the pair's first key.
     */
    byte[] encode(FlagParameters key);
}
