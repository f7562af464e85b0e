package com.dralevan.common.sitecatalyst;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.util.HashMap;

public class SiteCatalyst {

    /**
     * Different site section
    */
    public enum SITESECTION {
        LOGIN,
        TRANSFER_FUNDS,
        MAKE_DEPOSIT,
        PAY_BILLS,
        HELP,
        FIND_ATM,
        LOGGED_OUT,
        ACCOUNTS,
        POPMONEY
    }


    /**
     * Different subchannels
     */
    public enum SUBCHANNEL {
        NONE,RSA,MAKE_PAYMENT,PAY_EBILL,DETAILS,MAP_VIEW,ACTIVITY,SEND_MONEY, REGISTER, GET_MONEY, CONTACTS, OOW
    }


    /**
     * All the different View names which we needs to report
     */
    public enum VIEWNAMES {
        ENTER_SECURITY_CODE,
        SEND_SECURITY_CODE,
        AMOUNT,
        TRANSFER_CONFIRMATION,
        TRANSFER_FUNDS,
        TRANSFER_FREQUENCY,
        TRANSFER_FROM,
        TRANSFER_LANDING,
        TRANSFER_OUTAGE,
        TRANSFER_TO,
        DATE_SELECTION,
        DEPOSIT_ACCOUNT_SELECTION,
        BLACKLISTED,
        CAPTURE_CHECK_BACK,
        CAPTURE_CHECK_FRONT,
        DEPOSIT_CONFIRMATION,
        ISSUE,
        DEPOSITS_LANDING,
        START_TRANSACTION,
        GENERAL_OUTAGE,
        NO_CAMERA,
        PREPARE_CHECK_FRONT,
        PREPARE_CHECK_BACK,
        UNAVAILABLE,
        FROM_ACCOUNT,
        TO_ACCOUNT,
        PAY_BILLS_LANDING,
        PAY_BILLS_OUTAGE,
        PAYEES,
        PAYMENT_CONFIRMATION,
        HELP_FAQ,
        ATM_FEEDBACK,
        DETAILS,
        FILTER,
        LIST_VIEW,
        MAP_TYPE_NORMAL,
        MAP_TYPE_SATELLITE,
        MAP_TYPE_HYBRID,
        MAP_TYPE_STREET,
        MAP_NO_STYLE,
        USERNAME_AND_PASSWORD,
        LOGOUT_VIEW,
        SITE_MAINTENANCE,
        BILLPAY_HISTORY_CALENDER,
        BILLPAY_HISTORY_LIST,
        EDIT_MAKE_PAYMENT,
        PAYMENT_DETAILS,
        HISTORY,
        POPMONEY_HISTORY_CALENDER,
        POPMONEY_PAYMENT_DETAILS,
        POPMONEY_HISTORY_LIST,
        DEPOSIT_HISTORY_CALENDER,
        DEPOSIT_DETAILS,
        DEPOSIT_HISTORY_LIST,
        SCHEDULED_CALENDER,
        SCHEDULED_LIST,
        TRANFER_DETAILS,
        TRANSFER_HISTORY_CALENDER,
        TRANSFER_HISTORY_LIST,
        EDIT_TRANFER_CONFIRMATION,
        EDIT_TRANSFER,
        TRANSFER_DETAILS,
        CHOOSE_A_CONTACT,
        ADD_EMAIL,
        USER_NOT_REGISTERED,
        CONTACTS,
        SELECT_EMAIL,
        TEXT_MESSAGE_TO_RECIPIENT,
        EMAIL_MESSAGE_TO_RECIPIENT,
        MESSAGE_FROM_SENDER,
        POPMONEY_LIMITS, MULTIPLE_PAYMENTS_LANDING, SINGLE_PAYMENT_LANDING, ADD_PHONE_NUMBER, SEND_LANDING, IDENTITY_STARTUP, CONFIRM_IDENTITY, REGISTER_PHONENUMBER, RESEND_CODE, VERIFICATION_NEEDED, VALIDATE_YOUR_INFO, UPDATE_YOUR_PROFILE, EMAIL_CODE_EXPIRED, SMS_CODE_EXPIRED, VALIDATE_YOUR_CODE, CONFIRMATION, SUPPORTED_CARRIER
    }


    /**
     * Different action names like call ally, logout, social links etc
     */
    public enum CLICKNAME {
        LOGOUT, CALL_ALLY, ALLY_BLOG, TWITTER, YOUTUBE, RSS, FACEBOOK, REGISTER, DONOT_REGISTER
    }


    /**
     * Different type of modes like track action and track state. Track state are for pageviews while track action are other click and error tracking.
     */
    public enum MODE {
        TRACK_ACTION, TRACK_STATE
    }

    /**
     * These constants select the keys written by the setSiteCatalystEvent overloads. Not every
     * constant has a key in every overload.
     */
    public enum EVENTNAME {
        EVENT_LOGIN, EVENT_START_TRANSACTION, EVENT_TRANSACTION_AMOUNT, EVENT_COMPLETE_TRANSACTION, USER_ERROR, SYSTEM_ERROR, TRANSACTION_AMOUNT, RDC_GENERAL_OUTAGE, EVENT_NONE, COMPLETE_TRANSACTION, START_TRANSACTION_POP
    }

    private static final String TRACK_ACTION = "Track Action";
    private static final String TRACK_STATE = "Track State";

    private static SiteCatalyst siteCatalyst;
    /**
     * This is the default environment tag until setEnviornment replaces it. It is shared by every
     * instance because it is static.
     */
    private static String environment = "Android_Phone";
@SuppressWarnings("unused")
    private static String CLASS_NAME = "SiteCatalyst";


    /**
     * The instance is created lazily on first use, without synchronization. SDK debug logging is
     * switched on only at that first creation.
     */
    public static SiteCatalyst getInstance( ) {
        if ( siteCatalyst == null ) {
            siteCatalyst = new SiteCatalyst();
            Config.setDebugLogging( true );
        }
        return siteCatalyst;

    }


    /**
     * Sets the environment name reported with every tag
     *
     * @param env
     */
    public static void setEnviornment( String env ) {
        // No check is made, so a null value is sent as the environment tag.
        environment = env;
    }


    /**
     * Currently does nothing.
     *
     * @param viewName
     * @param siteSection
     * @param subChannel
     * @param events
     */
    public void setSiteCatalystPageNameAndSendwithEvents( VIEWNAMES viewName,
                                                          SITESECTION siteSection,
                                                          SUBCHANNEL subChannel,
                                                          HashMap<String, Object> events ) {

    }


    /**
     * Currently does nothing.
     *
     * @param viewName Enum for the view
     * @param siteSection Enum for the section
     * @param subChannel Enum for the subchannel
     *
     */
    public void setSiteCatalystPageNameAndSend( VIEWNAMES viewName, SITESECTION siteSection, SUBCHANNEL subChannel ) {

    }


    /**
     * Called from the Alert on the error
     *
     * @param title - title of the event to be passed
     * @param message - event message
     * @param error - event Error name/type
     * @param className the activity where this method is called
     */
    public void sendSiteCatalystTagForErrorAlert( String title, String message, String error, Activity className ) {
        String viewControllerClassname = className.getClass().getSimpleName();
System.out.println( title+ " "+viewControllerClassname );
        if( viewControllerClassname != null ){
            // The section slot gets the activity's simple class name and the subchannel is empty,
            // so the page name becomes "bank phone app:<Class>:<title>". The error and message go
            // through the string-keyed event builder, so a null message is reported as "No Error
            // Message".
            setSiteCatalystPageNameAndSendwithEvents( title, viewControllerClassname,"", setSiteCatalystEvent(error,message,null) );
        }
        else{
            setSiteCatalystPageNameAndSendwithEvents( "Undefined View", "Undefined Section", "Undefined Channel", setSiteCatalystEvent(error,message,null) );
         }
    }


    /**
     * Logging messages
     *
     * @param message message string
     */
    @SuppressWarnings("unused")
	private static void logger( String message ) {
        // This uses CLASS_NAME as the log tag at verbose level.
        Log.v(CLASS_NAME, message);
    }


    /**
     * set events
     *
     * @param eventname Enum for the event
     * @param map Current map to be merged
     *
     */
    public HashMap<String, Object> setSiteCatalystEvent( EVENTNAME eventname, HashMap<String, Object> map ) {
        // When a map is given, that same map is returned and modified rather than copied.
        HashMap<String, Object> data = new HashMap<String, Object>();
        if ( map != null ) {
            data = map;
        }

        // Events without a case here, such as TRANSACTION_AMOUNT, COMPLETE_TRANSACTION,
        // START_TRANSACTION_POP and EVENT_NONE, add nothing.
        switch ( eventname ) {
            case EVENT_LOGIN:
                data.put( "analytics.Login", eventname.name() );
                break;
            case EVENT_START_TRANSACTION:
                data.put( "analytics.StartTransaction", eventname.name() );
                break;
            case EVENT_TRANSACTION_AMOUNT:
                data.put( "analytics.TransactionAmount", eventname.name() );
                break;
            case EVENT_COMPLETE_TRANSACTION:
                data.put( "analytics.CompleteTransaction", eventname.name() );
                break;
            case USER_ERROR:
                data.put( "analytics.UserError", eventname.name() );
                break;
            case SYSTEM_ERROR:
                data.put( "analytics.SystemError", eventname.name() );
                break;
            case RDC_GENERAL_OUTAGE:
                data.put( "RDC General Outage", eventname.name() );
                break;
            default:
                break;
        }

        return data;
    }


    /**
     * Builds a new map holding the event value
     *
     * @param eventname
     * @param data
     */
    public HashMap<String, Object> setSiteCatalystEvent( EVENTNAME eventname, String data ) {

        // Each call returns a fresh map holding exactly one key, or no key at all for EVENT_NONE.
        // The "analytics."-prefixed names and the shorter names, such as TRANSACTION_AMOUNT versus
        // EVENT_TRANSACTION_AMOUNT, produce different keys.
        HashMap<String, Object> map = new HashMap<String, Object>();

        switch ( eventname ) {
            case EVENT_LOGIN:
                map.put( "analytics.Login", data );
                break;
            case EVENT_START_TRANSACTION:
                map.put( "analytics.StartTransaction", data );
                break;
            case EVENT_TRANSACTION_AMOUNT:
                map.put( "analytics.TransactionAmount", data );
                break;
            case EVENT_COMPLETE_TRANSACTION:
                map.put( "analytics.CompleteTransaction", data );
                break;
            case USER_ERROR:
                map.put( "analytics.UserError", data );
                break;
            case SYSTEM_ERROR:
                map.put( "analytics.SystemError", data );
                break;
            case RDC_GENERAL_OUTAGE:
                map.put( "RDC General Outage", data );
                break;
            case TRANSACTION_AMOUNT:
                map.put( "TransactionAmount", data );
                break;
            case COMPLETE_TRANSACTION:
                map.put( "Complete Transaction", data );
                break;
            case START_TRANSACTION_POP:
                map.put( "StartTransaction", data );
                break;
            default:
                break;
        }

        return map;

    }


    /**
     * getSubChannelName
     *
     * @param subChannel
     *
     */
    public String getSubChannelName( SUBCHANNEL subChannel ) {

        // Any subchannel without a case, including NONE, yields an empty string. Callers then omit
        // the subchannel from the page name and tags.
        String subChannelName = "";

        switch ( subChannel ) {
            case RSA:
                subChannelName = "RSA";
                break;

            case MAKE_PAYMENT:
                subChannelName = "Make Payment";
                break;
            case DETAILS:
                subChannelName = "Details";
                break;
            case MAP_VIEW:
                subChannelName = "Map View";
                break;
            case ACTIVITY:
                subChannelName = "Activity";
                break;
            case SEND_MONEY:
                subChannelName = "Send Money";
                break;
            case REGISTER:
                subChannelName = "Register";
                break;
            case GET_MONEY:
                subChannelName = "Get Money";
                break;
            case CONTACTS:
                subChannelName = "Contacts";
                break;
            case OOW:
                subChannelName = "OOW";
                break;
            default:
                break;
        }

        return subChannelName;

    }


    /**
     * getSiteSectionName
     *
     * @param siteSection
     *
     */
    public String getSiteSectionName( SITESECTION siteSection ) {
        // Sections without a case, such as HELP and POPMONEY, yield an empty string. The page name
        // then carries an empty section segment.
        String siteSectionName = "";
        switch ( siteSection ) {
            case LOGIN:
                siteSectionName = "Login";
                break;
            // TRANSFER_FUNDS has no statements of its own and falls through to the same name as
            // MAKE_DEPOSIT.
            case TRANSFER_FUNDS:
            case MAKE_DEPOSIT:
                siteSectionName = "Make Deposit";
                break;
            case PAY_BILLS:
                siteSectionName = "Pay Bills";
                break;
            case FIND_ATM:
                siteSectionName = "Find ATMs";
                break;
            case LOGGED_OUT:
                siteSectionName = "Logged Out";
                break;
            case ACCOUNTS:
                siteSectionName = "Accounts";
                break;
            default:
                break;

        }
        return siteSectionName;
    }


    /**
     * getCLicknName
     *
     * @param clickName
     *
     */
    public String getCLicknName( CLICKNAME clickName ) {
        String cName = "";
        switch ( clickName ) {
            case LOGOUT:
                cName = "Logout";
                break;
            case ALLY_BLOG:
                cName = "Ally Blog";
                break;
            case CALL_ALLY:
                cName = "Call Ally";
                break;
            case FACEBOOK:
                cName = "Facebook";
                break;
            case REGISTER:
                cName = "Register";
                break;
            case DONOT_REGISTER:
                cName = "Don't Register";
                break;
            case RSS:
                cName = "RSS";
                break;
            case YOUTUBE:
            	cName = "Youtube";
            	break;
            case TWITTER:
                cName = "Twitter";
                break;
            default:
                break;
        }
        return cName;
    }


    /**
     * This method is for setting site catalyst event variables from strings
     *
     * @param eventname
     * @param data
     * @param map
     */
    public HashMap<String, Object> setSiteCatalystEvent(String eventname, String data, HashMap<String, Object> map ) {

        if ( map == null ) {
            map = new HashMap<String, Object>();
        }

        // A null message is stored as "No Error Message". An empty string is kept as it is here,
        // unlike the resource-based overload, which replaces empty values too.
        if ( data == null ) {
            data = "No Error Message";
        }
        // The checks run one after another with no else, and the names are compared ignoring case.
        // At most one of them matches, so unknown names leave the map unchanged rather than
        // failing. A null eventname throws.
        if ( eventname.equalsIgnoreCase( "login" ) ) {
            map.put( "analytics.Login", data );
        }
        if ( eventname.equalsIgnoreCase( "StartTransaction" ) ) {
            map.put( "analytics.StartTransaction", data );
        }
        if ( eventname.equalsIgnoreCase( "TransactionAmount" ) ) {
            // Dollar signs are stripped so that only the number is reported. For example,
            // "$1,250.00" becomes "1,250.00"; commas stay.
            data = data.replace( "$", "" );
            map.put( "analytics.TransactionAmount", data );
        }
        if ( eventname.equalsIgnoreCase( "CompleteTransaction" ) ) {
            map.put( "analytics.CompleteTransaction", data );
        }
        if ( eventname.equalsIgnoreCase( "UserError" ) ) {
            map.put( "analytics.UserError", data );
        }
        if ( eventname.equalsIgnoreCase( "SystemError" ) ) {
            map.put( "analytics.SystemError", data );
        }
        if ( eventname.equalsIgnoreCase( "Call Ally Message" ) ) {
            map.put( "analytics.callAllyMessage", data );
        }

        return map;
    }


    /**
     * This method is for setting site catalyst variables using resource file
     *
     * @param context it can be any context
     * @param eventname
     * @param value
     * @param map
     */
    public HashMap<String, Object> setSiteCatalystEvent(Context context, int eventname, int value, HashMap<String, Object> map ) {

    	// Both ids must be valid string resources. An unknown id throws before the map is touched.
    	String eventnameString = context.getResources().getString(eventname);
    	String valueString = context.getResources().getString(value);
        if ( map == null ) {
            map = new HashMap<String, Object>();
        }

        // Both a null and an empty resource value are reported as "No Error Message".
        if ( valueString == null || valueString.equalsIgnoreCase("") ) {
        	valueString = "No Error Message";
        }
        if ( eventnameString.equalsIgnoreCase( "login" ) ) {
            map.put( "analytics.Login", valueString );
        }
        if ( eventnameString.equalsIgnoreCase( "StartTransaction" ) ) {
            map.put( "analytics.StartTransaction", valueString );
        }
        if ( eventnameString.equalsIgnoreCase( "TransactionAmount" ) ) {
        	valueString = valueString.replace( "$", "" );
            map.put( "analytics.TransactionAmount", valueString );
        }
        if ( eventnameString.equalsIgnoreCase( "CompleteTransaction" ) ) {
            map.put( "analytics.CompleteTransaction", valueString );
        }
        if ( eventnameString.equalsIgnoreCase( "UserError" ) ) {
            map.put( "analytics.UserError", valueString );
        }
        if ( eventnameString.equalsIgnoreCase( "SystemError" ) ) {
            map.put( "analytics.SystemError", valueString );
        }
        if ( eventnameString.equalsIgnoreCase( "Call Ally Message" ) ) {
            map.put( "analytics.callAllyMessage", valueString );
        }

        return map;
    }


    /**
     * This method is similar to setSiteCatalystPageNameAndSendwithEvents(Context, int, int, int, HashMap), but takes the names as strings
     *
     * @param viewName
     * @param siteSection
     * @param subChannel
     * @param map
     */
    public void setSiteCatalystPageNameAndSendwithEvents(String viewName, String siteSection, String subChannel, HashMap<String, Object> map ) {

        // Get the page Name
    	String PageName = formatSiteCatalystPageName(viewName, siteSection, subChannel);

        // Set Tags
        HashMap<String, Object> data = new HashMap<String, Object>();
        // A map passed in is used as it is and gets the page tags added to it. Reusing one map
        // across calls carries the earlier keys into later sends.
        if ( map != null ) {
            data = map;
        }

        data.put( "analytics.siteSection", siteSection );
        data.put( "analytics.pageName", PageName);
        // The subchannel key is only set when a subchannel is present, which matches how the page
        // name drops that segment.
        if(subChannel != null && !subChannel.equalsIgnoreCase("")){
        	data.put("analytics.subchannel", subChannel);
        }

        // Send Data to Site Catalyst
        sendSiteCatalystTag( TRACK_STATE, data );
    }
    
    
    /**
     * This method is for setting site catalyst variables using resource file
     *
     * @param context it can be any context
     * @param viewName
     * @param siteSection
     * @param subChannel
     * @param map
     */
    public void setSiteCatalystPageNameAndSendwithEvents(Context context, int viewName, int siteSection, int subChannel, HashMap<String, Object> map ) {

        // Get the page Name
    	
    	String viewNameString = context.getResources().getString(viewName);
    	// Every id, including the subchannel, must name an existing string resource. Empty text
    	// can only be expressed through a resource whose value is empty.
    	String siteSectionString = context.getResources().getString(siteSection);
    	String subChannelString = context.getResources().getString(subChannel);
    	String PageName = formatSiteCatalystPageName(viewNameString, siteSectionString, subChannelString);

        // Set Tags
        HashMap<String, Object> data = new HashMap<String, Object>();
        if ( map != null ) {
            data = map;
        }

        data.put( "analytics.siteSection", siteSectionString );
        data.put( "analytics.pageName", PageName);
        if(subChannelString != null && !subChannelString.equalsIgnoreCase("")){
        	data.put("analytics.subchannel", subChannelString);
        }

        // Send Data to Site Catalyst
        sendSiteCatalystTag( TRACK_STATE, data );

    }


    /**
     * This method is for sending the site catalyst tags for track action or track state
     *
     * @param trackType mode of tracking i.e. track action or track state
     * @param data events data in HashMap
     */
    public void sendSiteCatalystTag( String trackType, HashMap<String, Object> data ) {

        // Every tag gets the current environment name, written into the caller's map. A map passed
        // in by a caller therefore holds this key after the send.
        data.put("analytics.environment", environment);

        // The match ignores case. Any trackType other than "Track Action" is sent as a page view
        // under the fixed state name "Page View", so TRACK_STATE is never sent as a name itself.
        if ( trackType.equalsIgnoreCase( TRACK_ACTION ) ) {
        	// The full tag map is written to the debug log before every send.
        	Log.d("sitecatalyst",""+data);
            Analytics.trackAction( trackType, data );
        }
        else {
        	Log.d("sitecatalyst",""+data);
            Analytics.trackState( "Page View", data );
        }

    }


    /**
     * For generating the page Name
     *
     * @param viewName
     * @param siteSection
     * @param subChannel
     * @return the page name
     */
    public String formatSiteCatalystPageName( String viewName, String siteSection, String subChannel ) {

        // The page name is the fixed prefix, section, subchannel and view, joined by colons. For
        // example, view "Amount", section "Login" and subchannel "RSA" give "bank phone
        // app:Login:RSA:Amount".
        String PageName = "bank phone app" + ":" + siteSection + ":"  + subChannel + ":" + viewName;
        // With a null or empty subchannel, that segment is dropped rather than left empty. View
        // "Amount" in section "Login" gives "bank phone app:Login:Amount", not "bank phone
        // app:Login::Amount".
        if(subChannel == null || subChannel.equalsIgnoreCase("")){
        	PageName = "bank phone app" + ":" + siteSection + ":"  + viewName;
        }
        return PageName;
    }


    /**
     * This method is for setting Pagename and sending the page
     *
     * @param viewName as string
     * @param siteSection as string
     * @param subChannel as string
     */
    public void setSiteCatalystPageNameAndSend( String viewName, String siteSection, String subChannel ) {

        // Get the page Name
    	String PageName = formatSiteCatalystPageName(viewName, siteSection, subChannel);

        // Set Tags
        HashMap<String, Object> data = new HashMap<String, Object>();

        data.put( "analytics.siteSection", siteSection );
        data.put( "analytics.pageName", PageName);
        if(subChannel != null && !subChannel.equalsIgnoreCase("")){
        	data.put("analytics.subchannel", subChannel);
        }
                
        // Send Data to Site Catalyst
        sendSiteCatalystTag( TRACK_STATE, data );
    }


    /**
     * This method is for setting Pagename and sending the page
     *
     * @param context any context to get the resource file
     * @param viewName int valur to pick up string from resource file
     * @param siteSection int valur to pick up string from resource file
     * @param subChannel int valur to pick up string from resource file
     */
    public void setSiteCatalystPageNameAndSend(Context context, int viewName, int siteSection, int subChannel) {

    	// All three ids must resolve to string resources, or getString throws before anything is
    	// sent.
    	String siteSectionString = context.getResources().getString(siteSection);
    	String subChannelString = context.getResources().getString(subChannel);
    	String viewNameString = context.getResources().getString(viewName);
    	
        // Get the page Name
        String PageName = formatSiteCatalystPageName(viewNameString,siteSectionString,subChannelString);

        // Set Tags
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put( "analytics.siteSection", siteSectionString );
        data.put( "analytics.pageName", PageName);
        if(subChannelString != null && !subChannelString.equalsIgnoreCase("")){
        	data.put("analytics.subchannel", subChannelString);
        }

        // Send Data to Site Catalyst
        sendSiteCatalystTag( TRACK_STATE, data );
    }


    /**
     * This method is for setting track action for button clicks
     *
     * @param pageName
     * @param clickName
     */
    public void setSiteCatalystClickAndSend(String pageName, String clickName ) {

        // Get the page Name
    	if ( pageName == null || pageName.equalsIgnoreCase("") ) {
    		pageName = "Undefined View";
    	}
        // The click is reported as the page and click joined by " | ". For example, "Accounts |
        // Logout".
        String prefixClickType = pageName + " | " + clickName;

        // Set Tags
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put( "analytics.buttonClickType", prefixClickType );

        // Send Data to Site Catalyst
        sendSiteCatalystTag( TRACK_ACTION, data );

    }

    public void setSiteCatalystAlertAndSend(String errorDisplayed,  HashMap<String, Object> map ) {

        HashMap<String, Object> data = new HashMap<String, Object>();
        // As elsewhere, a caller's map is filled in and sent as it is, not copied.
        if ( map != null ) {
            data = map;
        }

        // Here the pageName key holds the displayed error text and is sent as an action, not as a
        // page view.
        data.put( "analytics.pageName", errorDisplayed );

        // Send Data to Site Catalyst
        sendSiteCatalystTag( TRACK_ACTION, data );

    }
}
