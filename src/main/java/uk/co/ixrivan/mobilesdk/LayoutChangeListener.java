/*
 * Infers soft-keyboard visibility from changes in the window's visible height on each global
 * layout pass and reports every toggle to a KeyboardListener. When flag 8 is set in the configured
 * mask, opening the keyboard walks the decor view tree and wraps each EditText in an
 * EditTextWatcher kept by a WatcherRegistry, which forwards focus and text changes. Closing the
 * keyboard detaches all the watchers and restores the original focus listeners.
 */
package uk.co.ixrivan.mobilesdk;

import android.app.Activity;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import java.util.ArrayList;

public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

  private final Activity activity;
  private final KeyboardListener listener;
  private boolean keyboardOpen = false;
  /**
   * -1 means no height has been measured yet, so the first layout pass only records a baseline and
   * never toggles.
   */
  private int lastHeight = -1;
  private WatcherRegistry watcherRegistry = new WatcherRegistry();

  public LayoutChangeListener(Activity activity, KeyboardListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public void onGlobalLayout() {
    Rect r = new Rect();
    View view = activity.getWindow().getDecorView();
    view.getWindowVisibleDisplayFrame(r);
    int newHeight = r.height();

    if (lastHeight < 0) {
      lastHeight = newHeight;
      return;
    }
    // While closed, a drop in height means the keyboard opened; while open, a rise means it
    // closed, and equal heights never toggle. For example, closed at 1800, a pass at 1000 gives
    // 1800 > 1000, so the state flips to open and 1000 is stored; a later pass at 1800 gives 1000
    // < 1800 and flips it back.
    boolean hasSizeChanged = (keyboardOpen) ? lastHeight < newHeight : lastHeight > newHeight;
    if (hasSizeChanged) {

      // remember the latest height, and also flag the changed state
      lastHeight = r.height();
      keyboardOpen = !keyboardOpen;
      long timestamp = System.currentTimeMillis();
      listener.onKeyboardToggled(keyboardOpen, timestamp);

      // Watchers exist only while the keyboard is considered open; they are dropped again when it
      // closes.
      if (Config.hasFlag(8)) {
        if (keyboardOpen) {
          // find any edit text and track them
          MonitoringTimer.getInstance().start(R.string.time_find_edit_texts);
          registerEditTexts(activity.getWindow().getDecorView());
          MonitoringTimer.getInstance().stop(R.string.time_find_edit_texts);
        } else {
          watcherRegistry.removeAll();
        }
      }

    }
  }

  /**
   * This is a depth-first search. A null child ends the scan of that parent's remaining children,
   * but the caller's scan of the parent's siblings continues.
   */
  private void registerEditTexts(View view) {

    if (view instanceof ViewGroup) {
      ViewGroup parent = (ViewGroup) view;
      for (int index = 0; index < parent.getChildCount(); index++) {
        View child = parent.getChildAt(index);
        if (child == null) {
          Logger.log("Child at index " + index + " of parent " + parent + " is unexpectedly null",
              Logger.LogLevel2.VERBOSE);
          return;
        }
        registerEditTexts(child);
      }
    } else if (view instanceof EditText) {
      watcherRegistry.addWatcher((EditText) view);
    }
  }

  public interface KeyboardListener {

    void onEditTextFocusChanged(Activity activity, EditText editText, final boolean hasFocus,
        long timestamp);

    void onEditTextChanged(Activity activity, EditText editText, long timestamp);

    void onKeyboardToggled(boolean open, long timestamp);

  }

  private class EditTextWatcher implements TextWatcher, View.OnFocusChangeListener {

    private final EditText editText;
    private final boolean isSecure;
    /**
     * The original listener is kept so onFocusChange can still chain to it and detach can put it
     * back.
     */
    private View.OnFocusChangeListener originalFocusListener;

    private EditTextWatcher(EditText editText) {
      this.editText = editText;
      isSecure = DeviceIdentity.isSensitiveInput(editText);
      editText.addTextChangedListener(this);
      originalFocusListener = editText.getOnFocusChangeListener();
      instrumentation.ViewHelper.setOnFocusChangeListener(editText, this);
      // Focus that is already held when the watcher attaches produces no focus-change event, so it
      // is reported here.
      if (editText.hasFocus()) {
        notifyFocus(true);
      }
    }

    private void detach() {
      editText.removeTextChangedListener(this);
      instrumentation.ViewHelper.setOnFocusChangeListener(editText, originalFocusListener);
      // This pairs a focus-lost report with the focus-gained report for a field that still has
      // focus when watching stops.
      if (editText.hasFocus()) {
        notifyFocus(false);
      }
    }

    private void notifyFocus(final boolean hasFocus) {
      long timestamp = System.currentTimeMillis();
      listener.onEditTextFocusChanged(activity, editText, hasFocus, timestamp);
    }

    @Override
    public void onFocusChange(View v, final boolean hasFocus) {

      // Chain up to the host activity's listener if one exists
      if (originalFocusListener != null) {
        originalFocusListener.onFocusChange(v, hasFocus);
      }

      // Set up the notification
      notifyFocus(hasFocus);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Content changes in fields flagged by DeviceIdentity.isSensitiveInput are never reported,
      // although their focus changes still are.
      if (isSecure == false) {
        long timestamp = System.currentTimeMillis();
        listener.onEditTextChanged(activity, editText, timestamp);
      }
    }

  }

  private class WatcherRegistry {

    private ArrayList<EditTextWatcher> watchers = new ArrayList<>();

    private void addWatcher(EditText editText) {
      EditTextWatcher watcher = new EditTextWatcher(editText);
      watchers.add(watcher);
    }

    /**
     * Each watcher is detached before the list is cleared, so every EditText gets its own
     * listeners back.
     */
    private void removeAll() {
      for (EditTextWatcher watcher : watchers) {
        watcher.detach();
      }
      watchers.clear();
    }
  }
}
