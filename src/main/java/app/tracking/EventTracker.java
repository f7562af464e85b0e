/*
 * Declares the calls that record user activity: form input, taps, selections, toggles, ratings,
 * seek bars, gestures, orientation changes, page views and custom events, plus device metrics and
 * a timeout setter. Every method declared here returns void, which ProxyDispatcher relies on when
 * it forwards calls reflectively. Most calls take a RequestMode; the gesture, orientation,
 * device-metrics and timeout calls do not. TrackerImpl turns each call into a queued hit.
 */
package app.tracking;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.ixmefen.android.dependencies.DeviceOrientation;
import com.ixmefen.android.dependencies.FormControlType;
import com.ixmefen.android.dependencies.GestureType;

public interface EventTracker extends CsaController {
    /**
     * inputType may be null; TrackerImpl still builds and queues the hit.
     */
    void recordEvent(CharSequence inputCategory, CharSequence fieldLabel, CharSequence fieldId, CharSequence value, CharSequence name, FormControlType inputType, RequestMode requestMode);

    void setTimeout(long timeOut);

    void recordButtonPress(CharSequence inputCategory, CharSequence fieldLabel, CharSequence fieldId, CharSequence value, CharSequence name, RequestMode requestMode);

    void recordDeviceMetrics(Activity activity);

    void recordItemSelected(AdapterView<?> parent, View view, int position, long id, RequestMode requestMode);

    void recordClick(View view, RequestMode requestMode);

    void recordCustomEvent(CharSequence customId, CharSequence customValue, RequestMode requestMode, Attribute... attributes);

    void recordInteraction(View view, RequestMode requestMode);

    void recordSeekBarChange(SeekBar seekBar, RequestMode requestMode);

    /**
     * Pan, pinch and swipe take no RequestMode; TrackerImpl always queues them as AUTOMATIC.
     */
    void recordPanGesture(GestureType type, float fromX, float toX, float fromY, float toY, float velocityX, float velocityY, float distanceX, float distanceY);

    void recordPinchGesture(GestureType type, float velocity, float scaleFactor, float fromX, float fromY, float toX, float toY);

    void recordToggle(CharSequence category, CharSequence id, CharSequence label, CharSequence value, CharSequence name, boolean selected, RequestMode requestMode);

    void recordMenuItemSelect(MenuItem item, RequestMode requestMode);

    /**
     * TrackerImpl sends both orientations in non-reversed form and carries only the starting
     * orientation's reversed flag separately.
     */
    void recordOrientationChange(DeviceOrientation fromOrientation, DeviceOrientation toOrientation, int pixelWidth, int pixelHeight, int densityDpi, int frameRate);

    void recordPageView(CharSequence pageName, RequestMode requestMode);

    void recordSwipeGesture(GestureType type, float distance, float velocity, float lastX, float lastY, float firstX, float firstY);

    void recordEventWithFields(CharSequence inputCategory, CharSequence fieldLabel, CharSequence fieldId, CharSequence value, SelectOption[] fieldList, RequestMode requestMode);

    void recordTapEvent(CharSequence category, CharSequence id, CharSequence label, CharSequence value, CharSequence text, FormControlType inputType, RequestMode requestMode);

    void recordSpinnerSelect(Spinner spinner, RequestMode requestMode);

    /**
     * index is the chosen position; TrackerImpl also routes ratings and seek bars here, passing
     * the rounded rating or the progress as the index.
     */
    void recordSelection(CharSequence category, CharSequence id, CharSequence value, CharSequence label, CharSequence name, int index, RequestMode requestMode);

    void recordRatingChange(RatingBar ratingBar, RequestMode requestMode);
}
