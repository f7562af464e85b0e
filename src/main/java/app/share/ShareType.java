/*
 * Three kinds of shared content: photos, documents and voice recordings.
 */
package app.share;

public enum ShareType {
    PHOTO_SHARING,
    DOCUMENT_SHARING,
    VOICE_RECORDING
}
