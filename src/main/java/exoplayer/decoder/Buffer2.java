package exoplayer.decoder;

import com.google.android.exoplayer2.decoder.Buffer;

/**
 * The flags of a decoder buffer, as the library's Buffer holds them; clear2 resets them.
 */
public abstract class Buffer2 extends Buffer {

    public void clear2() {
        clear();
    }

    public final boolean isFlagSet(int flag) {
        return getFlag(flag);
    }
}
