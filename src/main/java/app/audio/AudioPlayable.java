/*
 * Declares one operation, reset, for objects that can be played back.
 */
package app.audio;

public interface AudioPlayable {
    void reset();
}
