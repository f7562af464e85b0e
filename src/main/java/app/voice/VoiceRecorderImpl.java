/*
 * Records mono 16-bit PCM at 8000 Hz from the microphone on a background thread and returns the
 * audio as a Base64 string on the main thread. start2 resets all state, creates and starts the
 * AudioRecord, then launches the recording loop. stop clears the recording flag, stops the
 * recorder, waits for the loop to finish, then releases the recorder. Errors reach onError with
 * code 1 for a missing or uninitialised recorder and 2 for an exception.
 */
package app.voice;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Handler;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

import encoding.Base64Util;
import logging.Logger;

public class VoiceRecorderImpl implements VoiceRecorder {
  private final static String logTag = Logger.tag(VoiceRecorderImpl.class);
  private RecordingCallback callback;
  private Handler mainHandler;
  private AudioRecord recorder = null;
  private int bufferSize = 0;
  private Thread recordingThread = null;
  /**
   * These flags are volatile because the caller's thread writes them while the recording thread
   * reads them.
   */
  private volatile boolean recording = false;
  private volatile boolean cancelled = false;
  private String encodedAudio;

  @Inject
  public VoiceRecorderImpl(final Context context) {
    mainHandler = new Handler(context.getMainLooper());
    // The read buffer is three times the platform minimum for this format.
    bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 3;
  }

  private void recordLoop() {
    byte data[];
    ByteArrayOutputStream output;
    int read = 0;
    // The stream starts at five buffers' capacity and grows while recording continues.
    output = new ByteArrayOutputStream(bufferSize * 5);
    while (recording && !cancelled) {
      data = new byte[bufferSize];
      read = recorder.read(data, 0, bufferSize);
      // Only positive counts are kept, so error codes and empty reads add nothing.
      if (read > 0) {
        output.write(data, 0, read);
      }
    }

    encodedAudio = Base64Util.encodeToString(output.toByteArray(), 2);
    // The callback runs on the main looper, and only if the session was not cancelled.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (!cancelled) {
          callback.onResult(encodedAudio);
        }
      }
    });
  }

  @Override
  public void stop() {
    try {
      if (recorder != null) {
        recording = false;
        // An uninitialised recorder reports code 1 and returns, so nothing is joined or released.
        if (AudioRecord.STATE_INITIALIZED != recorder.getState()) {
          callback.onError(1);
          return;
        }
        recorder.stop();
        if (recordingThread != null) {
          // Joining makes sure the loop has finished reading and posted its result before the
          // recorder is released.
          recordingThread.join();
        }
        recorder.release();
        recorder = null;
        recordingThread = null;
      } else {
        callback.onError(1);
      }
    } catch (Exception e) {
      Logger.error(logTag, "failed to end audio recording", e);
      callback.onError(2);
    }
  }

  @Override
  public void start2(final RecordingCallback ondataAvailableCallback) {
    callback = ondataAvailableCallback;

    encodedAudio = null;
    recorder = null;
    recording = false;
    recordingThread = null;
    cancelled = false;

    try {
      // This is the same format the buffer size was computed for in the constructor.
      recorder = new AudioRecord(AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
      if (AudioRecord.STATE_INITIALIZED == recorder.getState()) {
        recorder.startRecording();
        recording = true;
        recordingThread = new Thread(new Runnable() {
          public void run() {
            recordLoop();
          }
        }, VoiceRecorderImpl.class.getSimpleName() + "recording thread");
        recordingThread.start();
      } else {
        // A recorder that failed to initialise is released at once, and the caller gets code 1.
        recorder.release();
        recorder = null;
        ondataAvailableCallback.onError(1);
      }
    } catch (Throwable e) {
      Logger.error(logTag, "failed to begin audio recording", e);
      ondataAvailableCallback.onError(2);
    }
  }

}
