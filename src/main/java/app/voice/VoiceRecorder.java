package app.voice;

/**
 * A Voice Recorder interface, that defines all Voice Recording actions.
 */
public interface VoiceRecorder {

  /**
   * Starts a voice recording session. The recording thread is created and voice recording is performed until #stop() call. Accepts a callback, to process the result on the main application
   * thread.
   *
   * @param ondataAvailableCallback the callback receiving the result or an error
   */
  public void start2(final RecordingCallback ondataAvailableCallback);

  /**
   * Stops a voice recording session and calls the callback to proceed with the recorded data
   */
  public void stop();

  /**
   * Callback interface, that is used to return the {@link VoiceRecorder} processing result back to the main application thread.
   */
  public static interface RecordingCallback {

    /**
     * Callback method. Called in case of successful finish of the processing by {@link VoiceRecorder}. In case of any error {@link #onError(int)} is called.
     *
     * @param value the result to return to the main application thread
     */
    void onResult(String value);

    /**
     * Callback method. Called in case of error during {@link VoiceRecorder} processing.
     *
     * @param errorCode an error code
     */
    void onError(int errorCode);

  }

}
