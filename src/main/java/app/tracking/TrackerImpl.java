/*
 * Turns recording calls into hit objects and queues them on one EventDispatcher, which it creates
 * and holds along with the cookie store and communication service. View-based calls first read the
 * type, value, tag, label and id through TrackingUtils. They then delegate to a few core recorders
 * (recordEvent, recordTapEvent, recordSelection, recordEventWithFields, recordToggle,
 * recordRadioButton) that build timestamped hits. Gesture and orientation calls instead encode a
 * parameter string with AnalyticsEncoder and queue it as AUTOMATIC. Session-dependent values such
 * as the csa number and session key are read from the dispatcher's current session on each call,
 * not cached.
 */
package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.json.JSONObject;

import com.ixmefen.android.automatic.ViewReflection;
import com.ixmefen.android.dependencies.DeviceOrientation;
import com.ixmefen.android.dependencies.FormControlType;
import com.ixmefen.android.dependencies.GestureType;
import com.ixmefen.android.dependencies.ProviderId;

import app.event.CheckboxHit;
import app.event.CurrentTimeHit;
import app.event.CurrentTimeStringHit;
import app.event.DocumentLoadHit;
import app.event.FormHit;
import app.event.InputHit;
import app.event.PersonalDataHit;
import app.event.RadioHit;
import app.event.SelectHit;
import app.event.TextHit;

public class TrackerImpl implements EventTracker, Tracker {
	private final StorageBase storage;
	private final String licenceId;
	private final String serverUrl;
	private final String suffix;
	private final CookieStore sessionInfo;
	private final EventDispatcher sender;

    private final DispatchMode config;
	private final CommunicationService modeHolder;

	TrackerImpl(DispatchMode config, RunMode mode, StorageBase storage, CharSequence licenceId, CharSequence serverUrl, Activity activity, Context context, boolean disableXBlockManagement, boolean enableVisitorManagement, String vendorId) {
		TrackingUtils.logVersion();
        this.config = config;
		this.modeHolder = new CommunicationService(mode);
        this.storage = storage;
		this.sessionInfo = new CookieStore(storage, enableVisitorManagement);
		// String.valueOf on a null CharSequence gives the text "null" rather than null.
		this.licenceId = String.valueOf(licenceId);
		// serverUrl must not be null, because trimTrailingSlashes calls toString on it.
		this.serverUrl = String.valueOf(trimTrailingSlashes(serverUrl));
		this.suffix = randomSuffix();

		// Created last because it takes this tracker, modeHolder and sessionInfo, which must
		// already be assigned.
		this.sender = new EventDispatcher(storage, this, this.modeHolder, this.sessionInfo, disableXBlockManagement);
	}

	static String randomSuffix() {
		// Math.random returns a value in [0, 1), so this yields 1 to 9999; zero never occurs.
		String s = String.valueOf((int) Math.floor(Math.random() * (9999 - 1 + 1) + 1));
		// Left-pads to four digits, so 42 becomes "0042".
		while (s.length() < 4) {
			s = "0" + s;
		}
		return s;
	}

	static CharSequence trimTrailingSlashes(CharSequence original) {
		String result = original.toString().trim();
		// Both slash kinds are stripped, and whitespace is trimmed again after each removal, so
		// "srv/ \" ends as "srv".
		while (result.endsWith("/") || result.endsWith("\\")) {
			result = result.substring(0, result.length() - 1)
					.toString().trim();
		}
		return result;
	}

	@Override
	public EventDispatcher getEventSender() {
		return sender;
	}

	@Override
	public String getLicenceId() {
		return licenceId;
	}

	public long getCsaNumber() {
		// Read from whichever session the dispatcher holds now, so the value can change between
		// calls.
		return getEventSender().currentSession().getCsaNumber();
	}

	public DispatchMode getConfig() {
		return config;
	}

	public boolean isSessionActive() {
		// A live config always counts as active; otherwise a session stays active for 30 seconds
		// after the last send.
		if (getConfig().isLive()) {
			return true;
		}
		long last = Csa.getLastSendTime();
		if (last == -1L) {
			return false; // current session not active
		}
		long now = System.currentTimeMillis();
		// A clock set back to before the last send counts as inactive.
		if (now < last) {
			return false;
		}
		// For example, with a last send at 1000 ms the session is active up to now = 31000 and
		// inactive from 31001.
		if (now > last + 30000L) {
			return false; // session timeout exceeded
		}
		return true; // session still active
	}

	@Override
	public String getSessionKey() {
		SessionContext cx = getEventSender().currentSession();
		return cx.getSessionKey();
	}

	@Override
	public void setPaused(boolean paused) {
		// Pending storage writes are flushed before the pause state is passed to the dispatcher.
		this.storage.flush();
		this.sender.stop(paused);
	}

	@Override
	public void recordEvent(CharSequence inputCategory, CharSequence fieldLabel, CharSequence fieldId, CharSequence value, CharSequence name, FormControlType inputType, RequestMode requestMode) {
		// The encoded parameters built here are not passed on; only the InputHit below is
		// queued.
		StringBuilder sb = AnalyticsEncoder.buildBaseParams("C", inputCategory, fieldLabel, fieldId, value, name);
		if (inputType != null) {
			AnalyticsEncoder.appendParam(sb, "aT", inputType.getType());
		}
		// Stamped with the time of this call.
		InputHit event = new InputHit(System.currentTimeMillis(), inputCategory, fieldLabel, fieldId, value, name, inputType, requestMode);
		getEventSender().enqueue(event);
	}

	@Override
	public void recordButtonPress(CharSequence inputCategory, CharSequence fieldLabel, CharSequence fieldId, CharSequence value, CharSequence name, RequestMode requestMode) {
		// A button press is a plain input event with the BUTTON control type.
		recordEvent(inputCategory, fieldLabel, fieldId, value, name, FormControlType.BUTTON, requestMode);
	}

	@Override
	public void recordDeviceMetrics(Activity activity) {
		// Get real screen height
		DisplayMetrics realDm = new DisplayMetrics();
		// get size without top bar and stuff.
		DisplayMetrics dm = new DisplayMetrics();
		// Without an activity, both metrics objects stay as constructed and those values are still
		// stored below.
		if (activity != null) {
			try {
				activity.getWindowManager().getDefaultDisplay().getRealMetrics(realDm);
				activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

				int statusBarHeight = ViewReflection.getStatusBarHeight(activity);
				// subtract the status bar only when the app area equals the real screen
				
				if (realDm.heightPixels != dm.heightPixels) {
					dm.heightPixels = dm.heightPixels;
				} else {
					// For example, a real and app height of 2400 with an 80-pixel status bar
					// stores an app height of 2320.
					dm.heightPixels -= statusBarHeight;
				}
				
			} catch (Throwable e) {
				TrackingUtils.reportError(e);
			}
		}
		// Device values come from the real metrics and app values from the adjusted ones.
		storage.putValue("CelebrusDeviceHeightInPixels", String.valueOf(realDm.heightPixels));
		storage.putValue("CelebrusDeviceWidthInPixels", String.valueOf(realDm.widthPixels));
		storage.putValue("CelebrusAppHeightInPixels", String.valueOf(dm.heightPixels));
		storage.putValue("CelebrusAppWidthInPixels", String.valueOf(dm.widthPixels));
	}

	@Override
	public String getServerUrl() {
		return serverUrl;
	}

	@Override
	public String getSuffix() {
		return suffix;
	}

	@Override
	public CookieStore getSessionInfo() {
		return sessionInfo;
	}

	@Override
	public String getAppId() {
		CookieStore sir = getSessionInfo();
		// Null only when there is no cookie store; otherwise the value comes from the store's
		// visitor tracking.
		return sir == null ? null : sir.getUniqueVisitorTracking();
	}

	@Override
	public void recordItemSelected(AdapterView<?> parent, View view, int position, long id, RequestMode requestMode) {
		CharSequence viewType = TrackingUtils.getViewType(parent);
		CharSequence viewValue = TrackingUtils.getViewValue(parent);
		CharSequence viewLabel = TrackingUtils.getViewLabel(parent);
		CharSequence viewId = TrackingUtils.getViewId(parent);
		CharSequence displayText = TrackingUtils.getAdapterViewTag(parent, view, position, id);
		// Positional mapping: viewValue fills the id slot, the adapter tag the value, viewId the
		// name and position the index.
		recordSelection(viewType, viewValue, displayText, viewLabel, viewId, position, requestMode);
	}

	@Override
	public void recordClick(View view, RequestMode requestMode) {
		CharSequence viewType = TrackingUtils.getViewType(view);
		CharSequence name = TrackingUtils.getViewValue(view);
		CharSequence value = TrackingUtils.getViewTag(view);
		CharSequence label = TrackingUtils.getViewLabel(view);
		CharSequence viewId = TrackingUtils.getViewId(view);
		FormControlType viewData = TrackingUtils.getViewData(view);
		// Argument order maps viewValue to id, the tag to label, the label to value and viewId to
		// text; keep this mapping when editing.
		recordTapEvent(viewType, name, value, label, viewId, viewData, requestMode);
	}

	/**
	 * Package-private; recordInteraction reaches it for RadioButtons, since EventTracker declares
	 * no radio method.
	 */
	void recordRadioButton(CharSequence category, CharSequence name, CharSequence label, CharSequence value, CharSequence id, boolean checked, RequestMode requestMode) {
		RadioHit event = new RadioHit(System.currentTimeMillis(), category, name, label, value, id, checked, requestMode);
		getEventSender().enqueue(event);
	}

	@Override
	public void recordEventWithFields(CharSequence inputCategory, CharSequence fieldLabel, CharSequence fieldId, CharSequence value, SelectOption[] fieldList, RequestMode requestMode) {
		SelectHit event = new SelectHit(System.currentTimeMillis(), inputCategory, fieldLabel, fieldId, value, fieldList, requestMode);
		getEventSender().enqueue(event);
	}

	@Override
	public void recordTapEvent(CharSequence category, CharSequence id, CharSequence label, CharSequence value, CharSequence text, FormControlType inputType, RequestMode requestMode) {
		TextHit event = new TextHit(System.currentTimeMillis(), category, id, label, value, text, inputType, requestMode);
		getEventSender().enqueue(event);
	}

	@Override
	public void recordSpinnerSelect(Spinner spinner, RequestMode requestMode) {
		CharSequence viewType = TrackingUtils.getViewType(spinner);
		CharSequence viewValue = TrackingUtils.getViewValue(spinner);
		// Needs a selected item: with none, getSelectedItem returns null and toString throws.
		CharSequence selectedValue = spinner.getSelectedItem().toString();
		CharSequence viewLabel = TrackingUtils.getViewLabel(spinner);
		CharSequence viewId = TrackingUtils.getViewId(spinner);
		int selectedPosition = spinner.getSelectedItemPosition();
		recordSelection(viewType, viewValue, selectedValue, viewLabel, viewId, selectedPosition, requestMode);
	}

	@Override
	public void recordSelection(CharSequence category, CharSequence id, CharSequence value, CharSequence label, CharSequence name, int index, RequestMode requestMode) {
		// Wraps the chosen value and index as a single option. id moves to fieldLabel, label to
		// fieldId and name to value.
		SelectOption selectOption = new SelectOption(value, index);
		recordEventWithFields(category, id, label, name, new SelectOption[]{selectOption}, requestMode);
	}

	@Override
	public void recordRatingChange(RatingBar ratingBar, RequestMode requestMode) {
		CharSequence viewType = TrackingUtils.getViewType(ratingBar);
		CharSequence viewValue = TrackingUtils.getViewValue(ratingBar);
		CharSequence viewTag = TrackingUtils.getViewTag(ratingBar);
		CharSequence viewLabel = TrackingUtils.getViewLabel(ratingBar);
		CharSequence viewId = TrackingUtils.getViewId(ratingBar);
		// Math.round rounds halves up, so 3.5 stars gives index 4 and 3.4 gives 3.
		int roundedRatingValue = Math.round(ratingBar.getRating());
		recordSelection(viewType, viewValue, viewTag, viewLabel, viewId, roundedRatingValue, requestMode);
	}

	@Override
	public void recordSeekBarChange(SeekBar seekBar, RequestMode requestMode) {
		CharSequence viewType = TrackingUtils.getViewType(seekBar);
		CharSequence viewValue = TrackingUtils.getViewValue(seekBar);
		CharSequence viewTag = TrackingUtils.getViewTag(seekBar);
		CharSequence viewLabel = TrackingUtils.getViewLabel(seekBar);
		CharSequence viewId = TrackingUtils.getViewId(seekBar);
		// The progress is sent as the selection index, within whatever range the bar itself uses.
		int progress = seekBar.getProgress();
		recordSelection(viewType, viewValue, viewTag, viewLabel, viewId, progress, requestMode);
	}

	@Override
	public void recordToggle(CharSequence category, CharSequence id, CharSequence label, CharSequence value, CharSequence name, boolean selected, RequestMode requestMode) {
		CheckboxHit event = new CheckboxHit(System.currentTimeMillis(), category, id, label, value, name, selected, requestMode);
		getEventSender().enqueue(event);
	}

	@Override
	public void recordCustomEvent(CharSequence customId, CharSequence customValue, RequestMode requestMode, Attribute... attributes) {
		getEventSender().enqueue(new FormHit(System.currentTimeMillis(), customId, customValue, requestMode, attributes));
	}

	@Override
	public void recordMenuItemSelect(MenuItem item, RequestMode requestMode) {
		CharSequence menuItemType = TrackingUtils.getMenuItemType(item);
		CharSequence menuItemValue = TrackingUtils.getMenuItemValue(item);
		CharSequence menuItemTag = TrackingUtils.getMenuItemTag(item);
		CharSequence menuItemLabel = TrackingUtils.getMenuItemLabel(item);
		CharSequence menuItemId = TrackingUtils.getMenuItemId(item);
		FormControlType menuItemData = TrackingUtils.getMenuItemData(item);
		// menuItemData goes in as inputType, which recordEvent accepts as null.
		recordEvent(menuItemType, menuItemValue, menuItemTag, menuItemLabel, menuItemId, menuItemData, requestMode);
	}

	@Override
	public void recordPanGesture(GestureType type, float fromX, float toX, float fromY, float toY, float velocityX, float velocityY, float distanceX, float distanceY) {
		StringBuilder sb = new StringBuilder();
		// The hit carries only this encoded string and is queued as AUTOMATIC with a fixed flag
		// value, however the gesture was triggered.
		AnalyticsEncoder.appendParam(sb, "aE", "L");
		AnalyticsEncoder.appendLong(sb, "aD", System.currentTimeMillis());
		AnalyticsEncoder.appendParam(sb, "ap", "pangesture");
		AnalyticsEncoder.appendParam(sb, "wt", type.getType());
		AnalyticsEncoder.appendDouble(sb, "wx", fromX);
		AnalyticsEncoder.appendDouble(sb, "wy", toX);
		AnalyticsEncoder.appendDouble(sb, "wz", fromY);
		AnalyticsEncoder.appendDouble(sb, "xa", toY);
		AnalyticsEncoder.appendDouble(sb, "wv", velocityX);
		AnalyticsEncoder.appendDouble(sb, "ww", velocityY);
		AnalyticsEncoder.appendDouble(sb, "xc", distanceX);
		AnalyticsEncoder.appendDouble(sb, "xd", distanceY);
		getEventSender().enqueue(new CurrentTimeHit(sb.toString(), RequestMode.AUTOMATIC, 137438953472L));
	}

	@Override
	public void recordPinchGesture(GestureType type, float velocity, float scaleFactor, float fromX, float fromY, float toX, float toY) {
		StringBuilder sb = new StringBuilder();
		AnalyticsEncoder.appendParam(sb, "aE", "L");
		AnalyticsEncoder.appendLong(sb, "aD", System.currentTimeMillis());
		AnalyticsEncoder.appendParam(sb, "ap", "pinchgesture");
		AnalyticsEncoder.appendParam(sb, "wt", type.getType());
		// Pinch reuses the wz and xa codes that pan uses for fromY and toY, here for fromX and
		// fromY.
		AnalyticsEncoder.appendDouble(sb, "wu", velocity);
		AnalyticsEncoder.appendDouble(sb, "xg", scaleFactor);
		AnalyticsEncoder.appendDouble(sb, "wz", fromX);
		AnalyticsEncoder.appendDouble(sb, "xa", fromY);
		AnalyticsEncoder.appendDouble(sb, "xe", toY);
		AnalyticsEncoder.appendDouble(sb, "xf", toX);
		getEventSender().enqueue(new CurrentTimeHit(sb.toString(), RequestMode.AUTOMATIC, 137438953472L));
	}

	@Override
	public void recordSwipeGesture(GestureType type, float distance, float velocity, float lastX, float lastY, float firstX, float firstY) {
		StringBuilder sb = new StringBuilder();
		AnalyticsEncoder.appendParam(sb, "aE", "L");
		AnalyticsEncoder.appendLong(sb, "aD", System.currentTimeMillis());
		AnalyticsEncoder.appendParam(sb, "ap", "swipegesture");
		AnalyticsEncoder.appendParam(sb, "wt", type.getType());
		// Swipe reuses pan's codes for other values: wx is the distance, wy the velocity, wv and
		// ww the last point, and xc and xd the first point.
		AnalyticsEncoder.appendDouble(sb, "wx", distance);
		AnalyticsEncoder.appendDouble(sb, "wy", velocity);
		AnalyticsEncoder.appendDouble(sb, "wv", lastX);
		AnalyticsEncoder.appendDouble(sb, "ww", lastY);
		AnalyticsEncoder.appendDouble(sb, "xc", firstX);
		AnalyticsEncoder.appendDouble(sb, "xd", firstY);
		getEventSender().enqueue(new CurrentTimeHit(sb.toString(), RequestMode.AUTOMATIC, 137438953472L));
	}

	@Override
	public void recordOrientationChange(DeviceOrientation fromOrientation, DeviceOrientation toOrientation, int pixelWidth, int pixelHeight, int densityDpi, int frameRate) {
		StringBuilder sb = new StringBuilder();
		AnalyticsEncoder.appendParam(sb, "aE", "L");
		AnalyticsEncoder.appendLong(sb, "aD", System.currentTimeMillis());
		AnalyticsEncoder.appendParam(sb, "ap", "orientation");
		// Both orientations are sent in non-reversed form; whether the starting one was reversed
		// goes separately in wq.
		AnalyticsEncoder.appendParam(sb, "wp", fromOrientation.getNonReversedOrientation().getType());
		AnalyticsEncoder.appendParam(sb, "wr", toOrientation.getNonReversedOrientation().getType());
		AnalyticsEncoder.appendLong(sb, "co", pixelWidth);
		AnalyticsEncoder.appendLong(sb, "cn", pixelHeight);
		AnalyticsEncoder.appendLong(sb, "xt", densityDpi);
		AnalyticsEncoder.appendLong(sb, "xs", frameRate);
		AnalyticsEncoder.appendBoolean(sb, "wq", fromOrientation.isReversed());
		AnalyticsEncoder.appendParam(sb, "au", getStorage().getAppKey());
		AnalyticsEncoder.appendParam(sb, "sj", getLicenceId());
		AnalyticsEncoder.appendParam(sb, "cf", getStorage().getPlatform());
		AnalyticsEncoder.appendParam(sb, "&vb", ProviderId.getDefault().getName());
		// Unlike the gestures, this hit also carries the app key, licence, platform and provider
		// name, and it uses CurrentTimeStringHit with its own flag value.
		getEventSender().enqueue(new CurrentTimeStringHit(sb.toString(), RequestMode.AUTOMATIC, 274877906944L));
	}

	@Override
	public void recordPageView(CharSequence pageName, RequestMode requestMode) {
		Csa.setCurrentName(pageName);
		getEventSender().enqueue(new DocumentLoadHit(pageName, getLicenceId(), getStorage().getAppKey()));
	}

	@Override
	public void setCustomName(CharSequence pageName) {
		// A custom name is recorded as a MANUAL page view.
		recordPageView(pageName, RequestMode.MANUAL);
	}

	@Override
	public final void addEvent(JSONObject customEventJSON, PersonalDataLevel personalDataLevel) {
		// The JSON text takes the position that recordEvent gives fieldId, under code x instead of
		// C; a null object throws on toString.
		StringBuilder sb = AnalyticsEncoder.buildBaseParams("x", null, null, customEventJSON.toString(), null, null);
		PersonalDataHit event = new PersonalDataHit(sb.toString(), personalDataLevel);
		getEventSender().enqueue(event);
	}

	@Override
	public StorageBase getStorage() {
		return storage;
	}

	@Override
	public void setTimeout(long timeOut) {
		getEventSender().sendNavigatorInfo(timeOut);
	}

    @Override
    public boolean isActive() {
        // Reports active unconditionally, regardless of session state or pausing.
        return true;
    }

    @Override
    public void detachActivity(Activity activity) {
        sender.onActivityResumed(activity);
    }

    @Override
    public void recordInteraction(View view, RequestMode requestMode) {
        CharSequence viewType = TrackingUtils.getViewType(view);
        CharSequence viewValue = TrackingUtils.getViewValue(view);
        CharSequence viewTag = TrackingUtils.getViewTag(view);
        CharSequence viewLabel = TrackingUtils.getViewLabel(view);
        CharSequence viewId = TrackingUtils.getViewId(view);
        FormControlType viewData = TrackingUtils.getViewData(view);
        // On Android, RadioButton and CheckBox extend Button, so they must be tested first or they
        // would be recorded as button presses.
        if (view instanceof RadioButton) {
            recordRadioButton(viewType, viewValue, viewTag, viewLabel, viewId, TrackingUtils.getIntegrationService2().isChecked2(view), requestMode);
        } else if (view instanceof CheckBox) {
            recordToggle(viewType, viewValue, viewTag, viewLabel, viewId, TrackingUtils.getIntegrationService2().isChecked2(view), requestMode);
        } else if (view instanceof Button) {
            recordButtonPress(viewType, viewValue, viewTag, viewLabel, viewId, requestMode);
        } else if (view instanceof Spinner) {
            // The index is the selected position, or -1 when nothing is selected. viewData is used
            // only by the final fallback.
            recordSelection(viewType, viewValue, viewTag, viewLabel, viewId, ((Spinner) view).getSelectedItemPosition(), requestMode);
        } else {
            recordEvent(viewType, viewValue, viewTag, viewLabel, viewId, viewData, requestMode);
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        sender.onActivityPaused(activity);
    }
}
