package uk.co.ixrivan.mobilesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Counts app starts and sessions:<ul>
 *
 * <li>a count of the number of starts and of total runs is stored in {@link SharedPreferences}</li>
 *
 * <li>with storage permission, a run count is also stored in a file on external storage</li> </ul>
 *
 * <p>Each started session is reported to a {@link RunCounterListener}.
 */
public class WindowTouchMonitor {

  private final Handler handler = new Handler(Looper.getMainLooper());

  private final SharedPreferences prefs;
  private final RunCounterListener listener;
  private Context context;
  private boolean sessionActive;
  private boolean hasPermission;
  private String counterFilePath;
  private File countersDir;
  private int numStarts = 0;
  private int totalRuns = 0;
  private int fileRunCount = 0;
  private Runnable resetFlagTask;
  private int sessionsStarted;

  public WindowTouchMonitor(Context context, RunCounterListener listener) {
    // Initialise SharedPreferences
    this.listener = listener;
    this.context = context;

    prefs = context.getApplicationContext().getSharedPreferences(
        "FSInstallCounter_SHARED_PREFERENCES", Context.MODE_PRIVATE);

    hasPermission = prefs.getBoolean("FSRunCounter_HAS_PERMISSION", false);

    // Every construction counts as a start. The file counter is incremented only when this is the
    // very first start, that is, numStarts is 1.
    numStarts = incrementNumStarts(true);
    fileRunCount = readFileCounter((numStarts == 1));
  }

  public void setHasPermission(boolean hasPermission) {
    this.hasPermission = hasPermission;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("FSRunCounter_HAS_PERMISSION", hasPermission);
    editor.apply();

    if (hasPermission) {
      // Gaining permission reads and increments the file counter once more.
      fileRunCount = readFileCounter(true);
    }
  }

  // Returns true if CounterFile can be initialised.
  private boolean initCounterFile() {

    if (!isExternalStorageMounted()) {
      return false;
    }

    File externalDocsDir = Environment.getExternalStorageDirectory();
    countersDir = new File(externalDocsDir.getAbsolutePath() + "/Ixrivan");
    counterFilePath = countersDir + "/FSRunCounter.txt";

    return true;
  }

  private boolean isExternalStorageMounted() {
    String state = Environment.getExternalStorageState();

    return (Environment.MEDIA_MOUNTED.equals(state));
  }

  // Returns the value of the file counter. Optionally increments file counter before returning.
  private int readFileCounter(boolean updateFile) {

    int fileCounter = 0;

    if (!hasPermission || !initCounterFile()) { // file counter can't be used yet
      // -1 means the file counter is unavailable because there is no permission or storage is not
      // mounted.
      return -1;
    }

    byte[] fileData = new byte[10];
    try (InputStream in = new FileInputStream(counterFilePath)) {
      // The file holds 10 bytes, of which only the first four carry the value.
      while (in.read(fileData) > 0) {
        // read until the end of the stream
      }
      // This is a big-endian int from the first four bytes, so 00 00 00 05 reads as 5. A missing
      // file leaves 0, which becomes 1 once written.
      fileCounter = ByteBuffer.wrap(fileData).getInt();
    } catch (FileNotFoundException e) {
      // File needs to be created once we have permission.
    } catch (IOException e) {
      // An unreadable file gives -1 and is not overwritten.
      fileCounter = -1;
      e.printStackTrace();
    }

    // increment and store the counter, keeping the old value if the write fails
    if (fileCounter != -1 && updateFile) {
      fileCounter++;
      if (!writeFileCounter(fileCounter)) {
        // A failed write keeps the value that was read.
        fileCounter--;
      }
    }

    return fileCounter;
  }

  // Reads the stored number of starts, optionally incrementing and storing it.
  private int incrementNumStarts(boolean updatePrefs) {
    int value = prefs.getInt("FSRunCounter_NUM_STARTS", 0);

    if (updatePrefs) {
      value++;
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt("FSRunCounter_NUM_STARTS", value);
      editor.apply();
    }

    return value;
  }

  private int incrementTotalRuns(boolean updatePrefs) {
    int value = prefs.getInt("FSRunCounter_TOT_RUNS", 0);

    // A zero or absent total is seeded from the start count without adding one. With 4 starts the
    // total becomes 4, and the next session makes it 5. If the start count is 0 as well, seeding
    // repeats next time.
    if (value == 0) { // no total stored yet

      // seed the total from the number of starts, without incrementing it
      value = value + prefs.getInt("FSRunCounter_NUM_STARTS", 0);

      updatePrefs = false;
    }

    if (updatePrefs) {
      value++;
    }

    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt("FSRunCounter_TOT_RUNS", value);
    editor.apply();

    return value;
  }

  // Returns true if write to file was successful.
  private boolean writeFileCounter(int val) {
    try {
      File operationsDir = new File(countersDir.getPath());

      if (!operationsDir.exists() && !operationsDir.mkdirs()) {
        // Error, could not make necessary directory
        return false;
      } else {
        try (OutputStream out = new FileOutputStream(counterFilePath)) {
          ByteBuffer byteBuffer = ByteBuffer.allocate(10);
          byte[] bytes = byteBuffer.putInt(val).array();
          out.write(bytes);
          return true;
        }
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
    return false;
  }

  public void endSessionDelayed() {
    // Only one reset is pending at a time. After it runs the task stays set, so later calls do
    // nothing until startSession clears it.
    if (!sessionActive || resetFlagTask != null) {
      return;
    }
    resetFlagTask = new Runnable() {
      @Override
      public void run() {
        sessionActive = false;
      }
    };
    // A session restarted within 500 ms cancels the reset and is not counted again.
    handler.postDelayed(resetFlagTask, 500);
  }

  public void startSession() {
    if (!hasPermission) {
      // A refused permission is persisted as well, and the check repeats on each start until it is
      // granted.
      hasPermission = FSFragment.hasStoragePermission(context);
      setHasPermission(hasPermission);
    }

    if (resetFlagTask != null) {
      handler.removeCallbacks(resetFlagTask);
      resetFlagTask = null;
    }

    if (sessionActive) {
      return;
    }

    sessionActive = true;
    sessionsStarted++;
    totalRuns = incrementTotalRuns(true);

    long timestamp = System.currentTimeMillis();
    listener.onSessionStarted(fileRunCount, totalRuns, timestamp);
  }

  public interface RunCounterListener {

    void onSessionStarted(int fileRunCount, int totalRuns, long timestamp);
  }
}
