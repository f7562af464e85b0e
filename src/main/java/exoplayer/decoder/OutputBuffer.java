/*
 * Decoder output buffer with a timestamp; subclasses define release, and an Owner takes buffers
 * back.
 */
package exoplayer.decoder;

public abstract class OutputBuffer extends com.google.android.exoplayer2.decoder.Buffer { public long timeUs; public abstract void release(); public void clear2() { clear(); } public interface Owner<S extends OutputBuffer> { void releaseOutputBuffer(S outputBuffer); } }
