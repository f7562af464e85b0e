/*
 * Wraps one shared AppMeasurement instance behind static methods, so callers can set page fields
 * and send page or link tracking calls. init must run first, because it creates the instance and
 * nearly every other method, debug included, dereferences s. Variables added through setVar,
 * setProps, setEvars and the tracking overloads build up in one static table that the next
 * tracking call sends. init, track(varTab) and both trackLink overloads then call clearVars, which
 * drops the table and resets the instance's own variables. track() does not call clearVars.
 */
package com.wellato.omniture;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.konylabs.android.KonyMain;
import com.omniture.AppMeasurement;

import java.util.Hashtable;

public class OmniWrapper {

	/**
	 * Created lazily by getInstance on the first init and reused afterwards; it stays null until
	 * init runs.
	 */
	private static AppMeasurement s;
	/**
	 * Holds the pending variables for the next tracking call; null means nothing has been set
	 * since the last clearVars.
	 */
	private static Hashtable<String, String> hashtab = null;

	/**
	 * Creates the table on first use and merges the new entries in, so a later value replaces an
	 * earlier one under the same key. Hashtable rejects a null key or value with a
	 * NullPointerException.
	 */
	private static void addToHashtab(Hashtable<String, String> varTab) {
		if (hashtab == null) {
			hashtab = new Hashtable<String, String>();
		}
		hashtab.putAll(varTab);
	}

	private static void debug(String message) {
		if (s.debugTracking) {
			System.out.println("OMNITURE ---> " + message);
		}
	}

	/**
	 * Ignores the argument once an instance exists, so a later init with another Application still
	 * reuses the first instance.
	 */
	private static AppMeasurement getInstance(Application application) {
		if (s == null) {
			s = new AppMeasurement(application);
			return s;
		} else
			return s;
	}

	public static void useBestPractices() {
	}

	public static void setBestPracticeData(Boolean useBestPracticeValue,
			Hashtable<String, String> props) {
	}

	public static void init(Object activity, String accountID,
			Boolean ssl, Boolean debug,
			String iTrackingServer, String iTrackingServerSecure) {

		// The caller must pass an Activity, or the cast throws ClassCastException.
		Application application = ((Activity) activity).getApplication();
		s = getInstance(application);
		s.account = accountID;
		setServer(iTrackingServer);
		setServerSecure(iTrackingServerSecure);

		s.ssl = (ssl == Boolean.TRUE);
		s.debugTracking = (debug == Boolean.TRUE);

		debug("omniture initialized successfully");
		// Drops any pending table and resets the instance variables, so the first tracking call
		// starts empty.
		clearVars();
	}

	public static void track() {

		debug("Here" + hashtab);

		// Unlike the other tracking methods, this one neither adds the default props nor clears
		// state afterwards, so pending variables remain for the next call.
		if (hashtab == null) {
			s.track();
		} else {
			s.track(hashtab);
		}

		debug("tracked");

	}

	public static void track(Hashtable<String, String> varTab) {

		debug("OmniWrapper.omniTracking()---> values = " + varTab);
		// Defaults go in before varTab, so a varTab entry with the same key, for example prop1,
		// replaces the default.
		setDefaultProps();
		addToHashtab(varTab);

		System.out.println(" Page Name >>>>>>>>>> " + s.pageName);
		System.out.println(" Event >>>>>>>>>> " + s.events);
		// hashtab cannot be null here, because setDefaultProps always creates it.
		s.track(hashtab);
		clearVars();
	}

	public static void trackLink(String linkURL, String linkType, String linkName) {

		debug("Here" + hashtab);

		setDefaultProps();

		setLinkURL(linkURL);
		setLinkType(linkType);
		setLinkName(linkName);

		if (hashtab == null) {
			s.trackLink(s.linkURL, s.linkType, s.linkName);
		} else {
			s.trackLink(s.linkURL, s.linkType, s.linkName, hashtab);
		}

		debug("tracklink tracked");
		clearVars();
	}

	public static void trackLink(String linkURL, String linkType,
			String linkName, Hashtable<String, String> varTab) {

		debug("OmniWrapper.omniTracking()---> values = " + varTab);
		// varTab is merged before the defaults here, the reverse of track(varTab), so any prop1,
		// prop53 or prop56 in varTab is overwritten by the default value.
		addToHashtab(varTab);
		setDefaultProps();

		setLinkURL(linkURL);
		setLinkType(linkType);
		setLinkName(linkName);

		s.trackLink(s.linkURL, s.linkType, s.linkName, hashtab);
		debug("tracklink with hashtable tracked");
		clearVars();

	}

	/**
	 * Because it uses s, calling this before init throws.
	 */
	public static void clearVars() {
		hashtab = null;
		debug("clear var called");
		s.clearVars();
	}

	// ///////////Setters Start
	// here/////////////////////////////////////////////////////////////////
	public static void setPageName(String pageName) {
		s.pageName = pageName;

	}

	public static void setServer(String server) {
		s.trackingServer = server;
	}

	public static void setServerSecure(String server) {
		s.trackingServerSecure = server;
	}

	public static void setPageType(String pageType) {
		s.pageType = pageType;
	}

	public static void setChannel(String channel) {
		s.channel = channel;
	}

	public static void setCampaign(String campaign) {
		s.campaign = campaign;
	}

	public static void setState(String state) {
		s.state = state;
	}

	public static void setZip(String zip) {
		s.zip = zip;
	}

	public static void setProducts(String products) {
		s.products = products;
	}

	public static void setPurchaseID(String purchaseID) {
		s.purchaseID = purchaseID;
	}

	public static void setCharSet(String charSet) {
		s.charSet = charSet;
	}

	public static void setCurrencyCode(String currencyCode) {
		s.currencyCode = currencyCode;
	}

	public static void setReferrer(String referrer) {
		s.referrer = referrer;
	}

	public static void setPageUrl(String pageUrl) {
		s.pageURL = pageUrl;
	}

	public static void setVisitorID(String visitorID) {
		s.visitorID = visitorID;
	}

	public static void setLinkURL(String url) {
		s.linkURL = url;
	}

	public static void setLinkType(String type) {
		s.linkType = type;
	}

	public static void setLinkName(String name) {
		s.linkName = name;
	}

	public static void setEvars(Hashtable<String, String> eVars) {
		addToHashtab(eVars);
	}

 public static void setProps(Hashtable<String, String> props) {
		addToHashtab(props);
	}
 
 public static void setEvents(String events) {
		s.events = events;
	}

	/**
	 * Single-variable form of addToHashtab; the value stays pending until the next tracking call
	 * or clearVars.
	 */
	public static void setVar(String varName,String value){
		if (hashtab == null) {
			hashtab = new Hashtable<String, String>();
		}
		hashtab.put(varName, value);
		debug("Here" + varName+":"+value);
	}

	/**
	 * Adds three fixed props to the pending table, with prop56 naming the connection type. It
	 * reads the current activity from KonyMain.getActContext(), which must be an Activity for the
	 * cast to succeed.
	 */
	public static void setDefaultProps() {
		if (hashtab == null) {
			hashtab = new Hashtable<String, String>();
		}
		hashtab.put("prop1", "NorthwindMobileApp");
		hashtab.put("prop53", "Android App");
		Activity activity =(Activity) KonyMain.getActContext();
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Only a connected Wi-Fi network counts, so with Wi-Fi off or with no network at all,
		// prop56 becomes "Carrier".
		boolean iswifi=activeNetInfo != null && activeNetInfo.isConnected();
			System.out.println("wifi info -------------> "+iswifi);
		if(iswifi) {
			hashtab.put("prop56", "Wi-Fi");
		}else{
			hashtab.put("prop56", "Carrier");
		}
		
	}

}
