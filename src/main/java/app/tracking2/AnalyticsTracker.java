/*
 * Builds analytics page names and parameter maps and sends them to the mobile Analytics library.
 * Action methods lead into trackClick and state methods into trackPageState. Each builds a fresh
 * map, copies any extras in, then adds its own keys so they override extras with the same name. It
 * then hands the map to dispatch, which adds the environment key and calls trackAction or
 * trackState. Maps from buildParams can be passed in as extras, as trackPageView does.
 */
package app.tracking2;

import android.app.Activity;
import android.text.TextUtils;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

import app.util3.StringSanitizer;
import app.account.support.Logger;
import analytics.AnalyticsEvent;

/**
 * A utility class to interface with the mobile tracking framework.
 */
public class AnalyticsTracker {
	private final String tag = AnalyticsTracker.class.getSimpleName();
	private static AnalyticsTracker instance;

	public static AnalyticsTracker getInstance() {
		if (instance == null) {
			instance = new AnalyticsTracker();
		}
		return instance;
	}

	private void dispatch(String trackingCommand, HashMap<String, Object> map) {
		// Mutates the map it receives; both callers pass a map they have just built.
		map.put("analytics.environment", "Android_Phone");
		switch (trackingCommand) {
		case "Track State":
			// page states are reported under a single "Page View" state name
			Logger.logWithTag(tag, "" + map);
			Analytics.trackState("Page View", map);
			break;
		case "Track Action":
			Logger.logWithTag(tag, "" + map);
			// The action is reported under the command string itself; any command other than these
			// two is dropped without logging.
			Analytics.trackAction(trackingCommand, map);
			break;
		}
	}

	public String buildPageName(final String pageName, final String channel, final String subsection) {
		// With P as the fixed app prefix: channel "Invest", subsection "Trade" and page "Home"
		// give P:Invest:Trade:Home; an empty subsection gives P:Invest:Home; an empty page with a
		// subsection gives P:Invest, dropping the subsection; an empty channel with a subsection
		// set falls to this default, giving P::Trade:Home. TextUtils.isEmpty treats null as empty,
		// but a null part that reaches this default prints as null.
		String name = "ally mobile app" + ":" + channel + ":" + subsection + ":" + pageName;
		if (TextUtils.isEmpty(subsection) && TextUtils.isEmpty(channel)) {
			name = "ally mobile app" + ":" + pageName;
		} else if (TextUtils.isEmpty(subsection)) {
			name = "ally mobile app" + ":" + channel + ":" + pageName;
		} else if (TextUtils.isEmpty(pageName)) {
			name = "ally mobile app" + ":" + channel;
		}
		Logger.logFor(this, "Complete PageName: " + name);
		return name;
	}

	public HashMap<String, Object> buildParams(AnalyticsEvent type, String value) {
		return buildParamsWithExtras(type, value, null);
	}

	public HashMap<String, Object> buildParamsWithExtras(AnalyticsEvent type, String value, HashMap<String, Object> extraParams) {
		HashMap<String, Object> map = new HashMap<>();

		if (extraParams != null) {
			// Extras go in first, so the event's own key wins if an extra uses the same name.
			map.putAll(extraParams);
		}

		if (value == null) {
			value = "No Error Message";
		}

		// type must not be null, because switching on a null enum throws NullPointerException; a
		// type with no case here adds no key.
		switch (type) {
		case START_TRANSACTION:
			map.put("analytics.startTransaction", value);
			break;
		case TRANSACTION_AMOUNT:
			value = StringSanitizer.removeCurrencySymbols(value);
			map.put("analytics.transactionAmount", value);
			break;
		case COMPLETE_TRANSACTION:
			map.put("analytics.completeTransaction", value);
			break;
		case CANCEL_TRANSACTION:
			map.put("analytics.cancelTransaction", value);
			break;
		case USER_ERROR:
			map.put("analytics.userError", value);
			break;
		case SYSTEM_ERROR:
			map.put("analytics.systemError", value);
			break;
		case BUTTON_CLICK:
			map.put("analytics.buttonClickType", value);
			break;
		case LOGIN_TYPE:
			map.put("analytics.loginType", value);
			break;
		case FINGERPRINT_ENABLED:
			map.put("analytics.fingerprintEnabled", value);
			break;
		case PASSCODE_ENABLED:
			map.put("analytics.passcodeEnabled", value);
			break;
		case CAPTURE_TYPE:
			map.put("analytics.captureType", value);
			break;
		case CAPTURE_TIME:
			map.put("analytics.captureTime", value);
			break;
		case CAPTURE_DIMENSIONS:
			map.put("analytics.captureDimensions", value);
			break;
		case CAPTURE_RESULT:
			map.put("analytics.captureResult", value);
			break;
		case UPLOAD:
			map.put("analytics.upload", value);
			break;
		}

		return map;
	}

	public void trackAction(final String clickname, final String eventname) {
		HashMap<String, Object> roots = null;
		trackClick(clickname, eventname, roots);
	}

	public void trackActionOnPage(final String pageName, final String channel, final String subsection,
			final String eventName) {
		trackClick(buildPageName(pageName, channel, subsection), eventName, null);
	}

	public void trackActionWithExtras(final String pageName, final String channel, final String subsection,
			final String eventName, HashMap<String, Object> map) {
		trackClick(buildPageName(pageName, channel, subsection), eventName, map);
	}

	public void trackClick(final String clickname, final String eventname, HashMap<String, Object> extraData) {
		String click = clickname;
		// TextUtils.isEmpty covers null too; eventname is appended as is, so a null event gives
		// "Undefined View|null" when the click name is also empty.
		if (TextUtils.isEmpty(clickname)) {
			click = "Undefined View";
		}

		click += "|" + eventname;

		HashMap<String, Object> data = new HashMap<>();
		if (extraData != null) {
			data.putAll(extraData);
		}

		Logger.logFor(this, "Complete ClickName: " + click);
		// Set after the extras, so it replaces any buttonClickType they carried, including one
		// from buildParams.
		data.put("analytics.buttonClickType", click);

		dispatch("Track Action", data);
	}

	public void trackInvestAction(String pageName, String subsection, String eventName) {
		trackClick(buildPageName(pageName, "Invest", subsection), eventName, null);
	}

	public void trackInvestState(String pageName, String subsection) {
		trackPageState(pageName, "Invest", subsection, null);
	}

	public void trackState(String pageName, String channel, String subsection) {
		trackPageState(pageName, channel, subsection, null);
	}

	public void trackPageState(String pageName, String channel, String subsection, HashMap<String, Object> extraParams) {
		String fullPageName = buildPageName(pageName, channel, subsection);

		HashMap<String, Object> data = new HashMap<>();
		if (extraParams != null) {
			data.putAll(extraParams);
		}

		data.put("analytics.pageName", fullPageName);
		// siteSection is always present, as an empty string when there is no channel, while
		// subchannel is added only when it is non-empty.
		data.put("analytics.siteSection", (channel == null || channel.isEmpty()) ? "" : channel);
		if (subsection != null && !subsection.isEmpty()) {
			data.put("analytics.subchannel", subsection);
		}

		dispatch("Track State", data);
	}

	public void trackPageView(String buttonType, String value, AnalyticsEvent event, Activity activity) {
		if (activity != null) {
			HashMap<String, Object> params = buildParams(event, value);
			// The activity's simple class name becomes the channel and buttonType becomes the page
			// name. With the empty subsection, an activity named LoginActivity and "Submit" give
			// P:LoginActivity:Submit, where P is the fixed prefix. A null activity sends nothing.
			trackPageState(buttonType, activity.getClass().getSimpleName(), "", params);
		}
	}
}
