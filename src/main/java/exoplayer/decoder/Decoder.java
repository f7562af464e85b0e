/*
 * Declares a buffer-exchange decoder: dequeue and queue input, dequeue output, then flush or
 * release.
 */
package exoplayer.decoder;

public interface Decoder<I, O, E extends DecoderException> { I dequeueInputBuffer() throws E; void queueInputBuffer(I inputBuffer) throws E; O dequeueOutputBuffer() throws E; void flush(); void release();}
