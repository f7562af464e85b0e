/*
 * Accepts raw bytes, a single int, or text paired with an int.
 */
package app.io;

public interface DataSink {
    void writeBytes(byte[] b);

    void writeInt(int i);

    void writeText(int i, CharSequence charSequence);
}
