/*
 * Copies named Omniture report settings onto an AppMeasurement instance and fills in default props
 * on a shared measurement object. setHmOmniVars must run first: it builds a static name-to-id map
 * that getOmniVarId reads, and setMsmtVar switches on that id to pick the AppMeasurement field to
 * assign. Type conversion happens per field. Any failure in a single assignment is caught and
 * reported through debug, which writes to OmniWrapper.measure's debug log unless isProduction is
 * true. setDefaultProp writes three props directly on OmniWrapper.measure; one of them depends on
 * whether Wi-Fi is connected.
 */
package com.dralevan.mbank.ffi;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.konylabs.android.KonyMain;
import com.omniture.AppMeasurement;

import java.util.HashMap;
import java.util.Map;

public class Utils 
{
	/**
	 * Gates only the debug method; the System.out.println calls in setMsmtVar and setDefaultProp
	 * print whatever its value. Being public, static and non-final, any caller can flip it at run
	 * time, and the change applies to every later debug call.
	 */
	public static boolean isProduction = false;
	
	/**
	 * Assigns one field of measure chosen by its variable name, parsing strValue into the field's
	 * type. It never throws to the caller, since every failure is caught below. If setHmOmniVars
	 * has not run yet, the lookup fails and the call only logs an exception. An unknown key
	 * behaves the same way, and in both cases no field changes.
	 */
	public static void setMsmtVar(AppMeasurement measure, String key ,String strValue){
		try{
			// getOmniVarId unboxes the map's Integer, so a name that is not in the map (or a null
			// map) raises a NullPointerException here, which the catch at the bottom turns into a
			// debug message with the exception's message.
			int iKey = getOmniVarId(key);
			// Prints the resolved id and the raw value to standard output, for example "Omniture
			// id = 37 = Home" for key "pageName". This happens even when isProduction is true,
			// because only debug checks that flag.
			System.out.println("Omniture id = " + iKey + " = " + strValue);
			
			// Case numbers must match the ids put in hmOmniVars exactly; adding a variable means
			// adding both a map entry and a case with the same number, or the assignment lands on
			// the wrong field.
			switch(iKey){
			case 0 :
				measure.account= strValue;
				break;
			case 1 :
				// Boolean.parseBoolean never throws; it yields true only for "true" in any letter
				// case, so "1", "yes", an empty string or null all set the flag to false.
				measure.debugTracking = Boolean.parseBoolean(strValue);
				break;
			case 2 :
				measure.trackOffline = Boolean.parseBoolean(strValue);
				break;
			case 3 :
				// Integer.parseInt throws NumberFormatException for non-numeric or out-of-range
				// text such as "abc" or "3000000000"; the catch logs it and the field keeps its
				// previous value.
				measure.offlineLimit = Integer.parseInt(strValue);
				break;
			case 4 :
				measure.offlineThrottleDelay = Integer.parseInt(strValue);
				break;
			case 5 :
				measure.offlineFilename = strValue;
				break;	
			case 6 :
				// Long.parseLong is used because the field is a long; the same catch handles
				// unparsable text as for the int fields.
				measure.offlinePersistentStorageID = Long.parseLong(strValue);
				break;
			case 7 :
				measure.configURL = strValue;
				break;
			case 8 :
				measure.linkObject = strValue;
				break;
			case 9 :
				measure.linkURL = strValue;
				break;	
			case 10:
				measure.linkName = strValue;
				break;
			case 11 :
				measure.linkType = strValue;
				break;
			case 12 :
				measure.trackDownloadLinks = Boolean.parseBoolean(strValue);
				break;
			case 13 :
				measure.trackExternalLinks = Boolean.parseBoolean(strValue);
				break;	
			case 14 :
				measure.trackClickMap = Boolean.parseBoolean(strValue);
				break;
			case 15 :
				measure.linkLeaveQueryString = Boolean.parseBoolean(strValue);
				break;
			case 16 :
				measure.linkTrackVars = strValue;
				break;
			case 17 :
				measure.linkTrackEvents = strValue;
				break;	
			case 18 :
				measure.trackingServer = strValue;
				break;
			case 19 :
				measure.trackingServerSecure = strValue;
				break;
			case 20 :
				measure.ssl = Boolean.parseBoolean(strValue);
				break;
			case 21 :
				measure.mobile = Boolean.parseBoolean(strValue);
				break;	
			case 22 :
				measure.dc= strValue;
				break;
			case 23 :
				measure.lightTrackVars = strValue;
				break;
			case 24 :
				measure.userAgent = strValue;
				break;
			case 25 :
				measure.acceptLanguage = strValue;
				break;	
			case 26 :
				measure.timestamp= Integer.parseInt(strValue);
				break;
			case 27 :
				measure.dynamicVariablePrefix= strValue;
				break;
			case 28 :
				measure.visitorID = strValue;
				break;
			case 29 :
				measure.vmk = strValue;
				break;	
			case 30 :
				measure.visitorMigrationKey = strValue;
				break;
			case 31 :
				measure.visitorMigrationServer= strValue;
				break;
			case 32 :
				measure.visitorMigrationServerSecure= strValue;
				break;
			case 33 :
				measure.charSet = strValue;
				break;	
			case 34 :
				measure.visitorNamespace = strValue;
				break;
			case 35 :
				measure.cookieDomainPeriods = Integer.parseInt(strValue);
				break;
			case 36 :
				measure.cookieLifetime = strValue;
				break;
			case 37:
				measure.pageName = strValue;
				break;
			case 38 :
				measure.pageURL = strValue;
				break;
			case 39:
				measure.referrer = strValue;
				break;	
			case 40:
				// This case ignores strValue and always assigns null, so any value passed for
				// "contextData" clears the field instead of setting it.
				measure.contextData = null;
				break;
			case 41:
				measure.currencyCode = strValue;
				break;
			case 42 :
				measure.lightProfileID= strValue;
				break;
			case 43 :
				measure.lightStoreForSeconds= Integer.parseInt(strValue);
				break;	
			case 44 :
				measure.lightIncrementBy= Integer.parseInt(strValue);
				break;
			case 45:
				measure.retrieveLightProfiles = strValue;
				break;
			case 46:
				measure.deleteLightProfiles = strValue;
				break;
			case 47 :
				// Like contextData, this case assigns null regardless of strValue.
				measure.retrieveLightData = null;
				break;	
			case 48 :
				measure.purchaseID= strValue;
				break;
			case 49 :
				measure.variableProvider = strValue;
				break;
			case 50 :
				measure.channel = strValue;
				break;
			case 51 :
				measure.server = strValue;
				break;	
			case 52 :
				measure.pageType= strValue;
				break;
			case 53:
				measure.transactionID = strValue;
				break;
			case 54:
				measure.campaign = strValue;
				break;
			case 55 :
				measure.state = strValue;
				break;	
			case 56 :
				measure.zip = strValue;
				break;
			case 57 :
				measure.events = strValue;
				break;
			case 58 :
				measure.events2 = strValue;
				break;
			case 59 :
				measure.products = strValue;
				break;	
			case 60 :
				measure.tnt= strValue;
				break;
			case 61:
				// From id 61 upward the ids follow a pattern: indexes 1 to 3 take four consecutive
				// ids each (prop, eVar, hier, list), so prop1=61, eVar1=62, hier1=63, list1=64,
				// prop2=65, and so on up to list3=72.
				measure.prop1 = strValue;
				break;
			case 62:
				measure.eVar1 = strValue;
				break;
			case 63 :
				measure.hier1 = strValue;
				break;
			case 64 :
				measure.list1 = strValue;
				break;	
			case 65:
				measure.prop2 = strValue;
				break;
			case 66:
				measure.eVar2 = strValue;
				break;
			case 67:
				measure.hier2 = strValue;
				break;
			case 68:
				measure.list2= strValue;
				break;	
			case 69 :
				measure.prop3= strValue;
				break;
			case 70 :
				measure.eVar3= strValue;
				break;
			case 71 :
				measure.hier3 = strValue;
				break;
			case 72 :
				measure.list3= strValue;
				break;	
			case 73 :
				// Indexes 4 and 5 take three ids each (prop, eVar, hier) with no list: prop4=73,
				// eVar4=74, hier4=75, prop5=76, eVar5=77, hier5=78.
				measure.prop4 = strValue;
				break;
			case 74 :
				measure.eVar4= strValue;
				break;
			case 75 :
				measure.hier4 = strValue;
				break;
			case 76 :
				measure.prop5= strValue;
				break;	
			case 77 :
				measure.eVar5= strValue;
				break;
			case 78 :
				measure.hier5 = strValue;
				break;
			case 79:
				// From index 6 through 75 only prop and eVar remain, two ids per index: propN is
				// 2N+67 and eVarN is 2N+68. For example, prop20 is 2*20+67=107 and eVar20 is 108,
				// matching the cases.
				measure.prop6= strValue;
				break;
			case 80:
				measure.eVar6 = strValue;
				break;	
			case 81 :
				measure.prop7= strValue;
				break;
			case 82 :
				measure.eVar7= strValue;
				break;
			case 83 :
				measure.prop8= strValue;
				break;
			case 84 :
				measure.eVar8= strValue;
				break;	
			case 85 :
				measure.prop9 = strValue;
				break;
			case 86 :
				measure.eVar9= strValue;
				break;
			case 87:
				measure.prop10= strValue;
				break;
			case 88:
				measure.eVar10= strValue;
				break;	
			case 89 :
				measure.prop11= strValue;
				break;
			case 90 :
				measure.eVar11= strValue;
				break;
			case 91 :
				measure.prop12= strValue;
				break;
			case 92 :
				measure.eVar12= strValue;
				break;	
			case 93 :
				measure.prop13= strValue;
				break;
			case 94 :
				measure.eVar13= strValue;
				break;
			case 95:
				measure.prop14= strValue;
				break;
			case 96:
				measure.eVar14= strValue;
				break;	
			case 97 :
				measure.prop15= strValue;
				break;
			case 98 :
				measure.eVar15= strValue;
				break;
			case 99 :
				measure.prop16= strValue;
				break;
			case 100 :
				measure.eVar16= strValue;
				break;	
			case 101 :
				measure.prop17= strValue;
				break;
			case 102 :
				measure.eVar17= strValue;
				break;
			case 103 :
				measure.prop18= strValue;
				break;
			case 104:
				measure.eVar18 = strValue;
				break;	
			case 105 :
				measure.prop19= strValue;
				break;
			case 106 :
				measure.eVar19= strValue;
				break;
			case 107:
				measure.prop20= strValue;
				break;
			case 108:
				measure.eVar20= strValue;
				break;	
			case 109 :
				measure.prop21= strValue;
				break;
			case 110 :
				measure.eVar21= strValue;
				break;
			case 111 :
				measure.prop22= strValue;
				break;
			case 112 :
				measure.eVar22= strValue;
				break;	
			case 113 :
				measure.prop23= strValue;
				break;
			case 114 :
				measure.eVar23= strValue;
				break;
			case 115:
				measure.prop24= strValue;
				break;
			case 116:
				measure.eVar24= strValue;
				break;	
			case 117 :
				measure.prop25= strValue;
				break;
			case 118 :
				measure.eVar25= strValue;
				break;
			case 119 :
				measure.prop26= strValue;
				break;
			case 120 :
				measure.eVar26 = strValue;
				break;	
			case 121 :
				measure.prop27= strValue;
				break;
			case 122 :
				measure.eVar27 = strValue;
				break;
			case 123 :
				measure.prop28= strValue;
				break;
			case 124 :
				measure.eVar28= strValue;
				break;
			case 125 :
				measure.prop29= strValue;
				break;
			case 126 :
				measure.eVar29= strValue;
				break;
			case 127 :
				measure.prop30= strValue;
				break;
			case 128 :
				measure.eVar30= strValue;
				break;
			case 129 :
				measure.prop31= strValue;
				break;
			case 130 :
				measure.eVar31= strValue;
				break;
			case 131 :
				measure.prop32= strValue;
				break;
			case 132 :
				measure.eVar32= strValue;
				break;
			case 133 :
				measure.prop33= strValue;
				break;
			case 134 :
				measure.eVar33= strValue;
				break;
			case 135 :
				measure.prop34= strValue;
				break;
			case 136 :
				measure.eVar34= strValue;
				break;
			case 137 :
				measure.prop35= strValue;
				break;
			case 138 :
				measure.eVar35 =strValue;
				break;
			case 139 :
				measure.prop36= strValue;
				break;
			case 140 :
				measure.eVar36= strValue;
				break;
			case 141 :
				measure.prop37= strValue;
				break;
			case 142 :
				measure.eVar37= strValue;
				break;
			case 143 :
				measure.prop38= strValue;
				break;
			case 144 :
				measure.eVar38= strValue;
				break;
			case 145 :
				measure.prop39= strValue;
				break;
			case 146 :
				measure.eVar39= strValue;
				break;
			case 147 :
				measure.prop40= strValue;
				break;
			case 148 :
				measure.eVar40= strValue;
				break;
			case 149 :
				measure.prop41= strValue;
				break;
			case 150 :
				measure.eVar41= strValue;
				break;
			case 151 :
				measure.prop42= strValue;
				break;
			case 152 :
				measure.eVar42= strValue;
				break;
			case 153 :
				measure.prop43= strValue;
				break;
			case 154 :
				measure.eVar43= strValue;
				break;
			case 155 :
				measure.prop44= strValue;
				break;
			case 156 :
				measure.eVar44= strValue;
				break;
			case 157 :
				measure.prop45= strValue;
				break;
			case 158 :
				measure.eVar45= strValue;
				break;
			case 159 :
				measure.prop46= strValue;
				break;
			case 160 :
				measure.eVar46= strValue;
				break;
			case 161 :
				measure.prop47= strValue;
				break;
			case 162 :
				measure.eVar47= strValue;
				break;
			case 163 :
				measure.prop48= strValue;
				break;
			case 164 :
				measure.eVar48= strValue;
				break;
			case 165 :
				measure.prop49= strValue;
				break;
			case 166 :
				measure.eVar49= strValue;
				break;
			case 167 :
				measure.prop50= strValue;
				break;
			case 168 :
				measure.eVar50= strValue;
				break;
			case 169 :
				measure.prop51= strValue;
				break;
			case 170 :
				measure.eVar51= strValue;
				break;
			case 171 :
				measure.prop52= strValue;
				break;
			case 172 :
				measure.eVar52= strValue;
				break;
			case 173 :
				measure.prop53= strValue;
				break;
			case 174 :
				measure.eVar53= strValue;
				break;
			case 175 :
				measure.prop54= strValue;
				break;
			case 176 :
				measure.eVar54= strValue;
				break;
			case 177 :
				measure.prop55= strValue;
				break;
			case 178 :
				measure.eVar55 = strValue;
				break;
			case 179 :
				measure.prop56= strValue;
				break;
			case 180 :
				measure.eVar56= strValue;
				break;
			case 181 :
				measure.prop57= strValue;
				break;
			case 182 :
				measure.eVar57= strValue;
				break;
			case 183 :
				measure.prop58= strValue;
				break;
			case 184 :
				measure.eVar58= strValue;
				break;
			case 185 :
				measure.prop59= strValue;
				break;
			case 186 :
				measure.eVar59= strValue;
				break;
			case 187 :
				measure.prop60= strValue;
				break;
			case 188 :
				measure.eVar60= strValue;
				break;
			case 189 :
				measure.prop61= strValue;
				break;
			case 190 :
				measure.eVar61= strValue;
				break;
			case 191 :
				measure.prop62= strValue;
				break;
			case 192:
				measure.eVar62= strValue;
				break;
			case 193 :
				measure.prop63= strValue;
				break;
			case 194 :
				measure.eVar63= strValue;
				break;
			case 195 :
				measure.prop64= strValue;
				break;
			case 196 :
				measure.eVar64= strValue;
				break;
			case 197 :
				measure.prop65= strValue;
				break;
			case 198 :
				measure.eVar65= strValue;
				break;
			case 199 :
				measure.prop66= strValue;
				break;
			case 200:
				measure.eVar66= strValue;
				break;
			case 201 :
				measure.prop67= strValue;
				break;
			case 202:
				measure.eVar67= strValue;
				break;	
			case 203 :
				measure.prop68= strValue;
				break;
			case 204 :
				measure.eVar68= strValue;
				break;
			case 205 :
				measure.prop69= strValue;
				break;
			case 206:
				measure.eVar69= strValue;
				break;
			case 207 :
				measure.prop70= strValue;
				break;
			case 208 :
				measure.eVar70= strValue;
				break;
			case 209 :
				measure.prop71= strValue;
				break;
			case 210 :
				measure.eVar71= strValue;
				break;	
			case 211 :
				measure.prop72= strValue;
				break;
			case 212:
				measure.eVar72= strValue;
				break;
			case 213 :
				measure.prop73= strValue;
				break;
			case 214:
				measure.eVar73= strValue;
				break;	
			case 215 :
				measure.prop74= strValue;
				break;
			case 216 :
				measure.eVar74= strValue;
				break;
			case 217 :
				measure.prop75= strValue;
				break;
			case 218:
				measure.eVar75= strValue;
				break;
			case 219 :
				// The last five ids, 219 to 223, follow the eVar75 slot at 218, so the switch
				// covers 0 through 223 with no gaps.
				measure.pe= strValue;
				break;
			case 220 :
				measure.pev1= strValue;
				break;
			case 221 :
				measure.pev2= strValue;
				break;
			case 222 :
				measure.pev3= strValue;
				break;
			case 223 :
				measure.resolution= strValue;
				break;
				default:
					// Reached only for an id present in the map but lacking a case here; no field
					// is assigned.
					debug("Unknown integer code, please check = " + iKey);
					break;			
			}
		
		}catch(Exception ex){
			// Catching Exception also absorbs a NullPointerException from a null measure, so the
			// caller gets no signal that nothing was set. This message is itself routed through
			// debug, so it appears only when isProduction is false.
			debug("exception while setting report params into measurement instance " + ex.getMessage());
		}
	}
	
	/**
	 * Name-to-id lookup table shared by all callers. It stays null until setHmOmniVars runs, and
	 * every getOmniVarId call depends on that having happened.
	 */
	private static Map<String, Integer> hmOmniVars;
	
	// Maps Omniture variable names to the ids switched on in setMsmtVar
	protected static void setHmOmniVars(){
		// Each call builds a fresh HashMap and replaces the reference, so calling this again
		// resets the table to exactly the entries below rather than adding to an existing one.
		hmOmniVars = new HashMap<String, Integer>();
		
		// Keys are case-sensitive exact names; "PageName" or "pagename" would not match
		// "pageName", and setMsmtVar would log a lookup failure.
		hmOmniVars.put("account", 0);
		hmOmniVars.put("debugTracking", 1);
		hmOmniVars.put("trackOffline", 2);
		hmOmniVars.put("offlineLimit", 3);
		hmOmniVars.put("offlineThrottleDelay", 4);
		hmOmniVars.put("offlineFilename", 5);
		hmOmniVars.put("offlinePersistentStorageID", 6);
		hmOmniVars.put("configURL", 7);
		hmOmniVars.put("linkObject", 8);
		hmOmniVars.put("linkURL", 9);
		hmOmniVars.put("linkName", 10);
		hmOmniVars.put("linkType", 11);
		hmOmniVars.put("trackDownloadLinks", 12);
		hmOmniVars.put("trackExternalLinks", 13);
		hmOmniVars.put("trackClickMap", 14);
		hmOmniVars.put("linkLeaveQueryString", 15);
		hmOmniVars.put("linkTrackVars", 16);
		hmOmniVars.put("linkTrackEvents", 17);
		hmOmniVars.put("trackingServer", 18);
		hmOmniVars.put("trackingServerSecure", 19);
		hmOmniVars.put("ssl", 20);
		hmOmniVars.put("mobile", 21);
		hmOmniVars.put("dc", 22);
		hmOmniVars.put("lightTrackVars", 23);
		hmOmniVars.put("userAgent", 24);
		hmOmniVars.put("acceptLanguage", 25);
		hmOmniVars.put("timestamp", 26);
		hmOmniVars.put("dynamicVariablePrefix", 27);
		hmOmniVars.put("visitorID", 28);
		hmOmniVars.put("vmk", 29);
		hmOmniVars.put("visitorMigrationKey", 30);
		hmOmniVars.put("visitorMigrationServer", 31);
		hmOmniVars.put("visitorMigrationServerSecure", 32);
		hmOmniVars.put("charSet", 33);
		hmOmniVars.put("visitorNamespace", 34);
		hmOmniVars.put("cookieDomainPeriods", 35);
		hmOmniVars.put("cookieLifetime", 36);
		hmOmniVars.put("pageName", 37);
		hmOmniVars.put("pageURL", 38);
		hmOmniVars.put("referrer", 39);
		hmOmniVars.put("contextData", 40);
		hmOmniVars.put("currencyCode", 41);
		hmOmniVars.put("lightProfileID", 42);
		hmOmniVars.put("lightStoreForSeconds", 43);
		hmOmniVars.put("lightIncrementBy", 44);
		hmOmniVars.put("retrieveLightProfiles", 45);
		hmOmniVars.put("deleteLightProfiles", 46);
		hmOmniVars.put("retrieveLightData", 47);
		hmOmniVars.put("purchaseID", 48);
		hmOmniVars.put("variableProvider", 49);
		hmOmniVars.put("channel", 50);
		hmOmniVars.put("server", 51);
		hmOmniVars.put("pageType", 52);
		hmOmniVars.put("transactionID", 53);
		hmOmniVars.put("campaign", 54);
		hmOmniVars.put("state", 55);
		hmOmniVars.put("zip", 56);
		hmOmniVars.put("events", 57);
		hmOmniVars.put("events2", 58);
		hmOmniVars.put("products", 59);
		hmOmniVars.put("tnt", 60);
		// prop, eVar, hier and list entries for indexes 1 to 3 take four consecutive ids per
		// index, matching the switch layout in setMsmtVar.
		hmOmniVars.put("prop1", 61);
		hmOmniVars.put("eVar1", 62);
		hmOmniVars.put("hier1", 63);
		hmOmniVars.put("list1", 64);
		hmOmniVars.put("prop2", 65);
		hmOmniVars.put("eVar2", 66);
		hmOmniVars.put("hier2", 67);
		hmOmniVars.put("list2", 68);
		hmOmniVars.put("prop3", 69);
		hmOmniVars.put("eVar3", 70);
		hmOmniVars.put("hier3", 71);
		hmOmniVars.put("list3", 72);
		hmOmniVars.put("prop4", 73);
		hmOmniVars.put("eVar4", 74);
		hmOmniVars.put("hier4", 75);
		hmOmniVars.put("prop5", 76);
		hmOmniVars.put("eVar5", 77);
		hmOmniVars.put("hier5", 78);
		// From prop6 onward each index adds exactly two ids, so eVar75 ends at 218.
		hmOmniVars.put("prop6", 79);
		hmOmniVars.put("eVar6", 80);
		hmOmniVars.put("prop7", 81);
		hmOmniVars.put("eVar7", 82);
		hmOmniVars.put("prop8", 83);
		hmOmniVars.put("eVar8", 84);
		hmOmniVars.put("prop9", 85);
		hmOmniVars.put("eVar9", 86);
		hmOmniVars.put("prop10", 87);
		hmOmniVars.put("eVar10", 88);
		hmOmniVars.put("prop11", 89);
		hmOmniVars.put("eVar11", 90);
		hmOmniVars.put("prop12", 91);
		hmOmniVars.put("eVar12", 92);
		hmOmniVars.put("prop13", 93);
		hmOmniVars.put("eVar13", 94);
		hmOmniVars.put("prop14", 95);
		hmOmniVars.put("eVar14", 96);
		hmOmniVars.put("prop15", 97);
		hmOmniVars.put("eVar15", 98);
		hmOmniVars.put("prop16", 99);
		hmOmniVars.put("eVar16", 100);
		hmOmniVars.put("prop17", 101);
		hmOmniVars.put("eVar17", 102);
		hmOmniVars.put("prop18", 103);
		hmOmniVars.put("eVar18", 104);
		hmOmniVars.put("prop19", 105);
		hmOmniVars.put("eVar19", 106);
		hmOmniVars.put("prop20", 107);
		hmOmniVars.put("eVar20", 108);
		hmOmniVars.put("prop21", 109);
		hmOmniVars.put("eVar21", 110);
		hmOmniVars.put("prop22", 111);
		hmOmniVars.put("eVar22", 112);
		hmOmniVars.put("prop23", 113);
		hmOmniVars.put("eVar23", 114);
		hmOmniVars.put("prop24", 115);
		hmOmniVars.put("eVar24", 116);
		hmOmniVars.put("prop25", 117);
		hmOmniVars.put("eVar25", 118);
		hmOmniVars.put("prop26", 119);
		hmOmniVars.put("eVar26", 120);
		hmOmniVars.put("prop27", 121);
		hmOmniVars.put("eVar27", 122);
		hmOmniVars.put("prop28", 123);
		hmOmniVars.put("eVar28", 124);
		hmOmniVars.put("prop29", 125);
		hmOmniVars.put("eVar29", 126);
		hmOmniVars.put("prop30", 127);
		hmOmniVars.put("eVar30", 128);
		hmOmniVars.put("prop31", 129);
		hmOmniVars.put("eVar31", 130);
		hmOmniVars.put("prop32", 131);
		hmOmniVars.put("eVar32", 132);
		hmOmniVars.put("prop33", 133);
		hmOmniVars.put("eVar33", 134);
		hmOmniVars.put("prop34", 135);
		hmOmniVars.put("eVar34", 136);
		hmOmniVars.put("prop35", 137);
		hmOmniVars.put("eVar35", 138);
		hmOmniVars.put("prop36", 139);
		hmOmniVars.put("eVar36", 140);
		hmOmniVars.put("prop37", 141);
		hmOmniVars.put("eVar37", 142);
		hmOmniVars.put("prop38", 143);
		hmOmniVars.put("eVar38", 144);
		hmOmniVars.put("prop39", 145);
		hmOmniVars.put("eVar39", 146);
		hmOmniVars.put("prop40", 147);
		hmOmniVars.put("eVar40", 148);
		hmOmniVars.put("prop41", 149);
		hmOmniVars.put("eVar41", 150);
		hmOmniVars.put("prop42", 151);
		hmOmniVars.put("eVar42", 152);
		hmOmniVars.put("prop43", 153);
		hmOmniVars.put("eVar43", 154);
		hmOmniVars.put("prop44", 155);
		hmOmniVars.put("eVar44", 156);
		hmOmniVars.put("prop45", 157);
		hmOmniVars.put("eVar45", 158);
		hmOmniVars.put("prop46", 159);
		hmOmniVars.put("eVar46", 160);
		hmOmniVars.put("prop47", 161);
		hmOmniVars.put("eVar47", 162);
		hmOmniVars.put("prop48", 163);
		hmOmniVars.put("eVar48", 164);
		hmOmniVars.put("prop49", 165);
		hmOmniVars.put("eVar49", 166);
		hmOmniVars.put("prop50", 167);
		hmOmniVars.put("eVar50", 168);
		hmOmniVars.put("prop51", 169);
		hmOmniVars.put("eVar51", 170);
		hmOmniVars.put("prop52", 171);
		hmOmniVars.put("eVar52", 172);
		hmOmniVars.put("prop53", 173);
		hmOmniVars.put("eVar53", 174);
		hmOmniVars.put("prop54", 175);
		hmOmniVars.put("eVar54", 176);
		hmOmniVars.put("prop55", 177);
		hmOmniVars.put("eVar55", 178);
		hmOmniVars.put("prop56", 179);
		hmOmniVars.put("eVar56", 180);
		hmOmniVars.put("prop57", 181);
		hmOmniVars.put("eVar57", 182);
		hmOmniVars.put("prop58", 183);
		hmOmniVars.put("eVar58", 184);
		hmOmniVars.put("prop59", 185);
		hmOmniVars.put("eVar59", 186);
		hmOmniVars.put("prop60", 187);
		hmOmniVars.put("eVar60", 188);
		hmOmniVars.put("prop61", 189);
		hmOmniVars.put("eVar61", 190);
		hmOmniVars.put("prop62", 191);
		hmOmniVars.put("eVar62", 192);
		hmOmniVars.put("prop63", 193);
		hmOmniVars.put("eVar63", 194);
		hmOmniVars.put("prop64", 195);
		hmOmniVars.put("eVar64", 196);
		hmOmniVars.put("prop65", 197);
		hmOmniVars.put("eVar65", 198);
		hmOmniVars.put("prop66", 199);
		hmOmniVars.put("eVar66", 200);
		hmOmniVars.put("prop67", 201);
		hmOmniVars.put("eVar67", 202);
		hmOmniVars.put("prop68", 203);
		hmOmniVars.put("eVar68", 204);
		hmOmniVars.put("prop69", 205);
		hmOmniVars.put("eVar69", 206);
		hmOmniVars.put("prop70", 207);
		hmOmniVars.put("eVar70", 208);
		hmOmniVars.put("prop71", 209);
		hmOmniVars.put("eVar71", 210);
		hmOmniVars.put("prop72", 211);
		hmOmniVars.put("eVar72", 212);
		hmOmniVars.put("prop73", 213);
		hmOmniVars.put("eVar73", 214);
		hmOmniVars.put("prop74", 215);
		hmOmniVars.put("eVar74", 216);
		hmOmniVars.put("prop75", 217);
		hmOmniVars.put("eVar75", 218);
		// Ids 219 to 223 close the table; a new entry should take 224 and needs a matching case in
		// setMsmtVar.
		hmOmniVars.put("pe", 219);
		hmOmniVars.put("pev1", 220);
		hmOmniVars.put("pev2", 221);
		hmOmniVars.put("pev3", 222);
		hmOmniVars.put("resolution", 223);
	}
	
	/**
	 * Resolves a variable name to the switch id used by setMsmtVar.
	 */
	protected static int getOmniVarId(String paramName){
		// The declared int return type forces unboxing of the map's Integer, so a missing name
		// throws NullPointerException instead of returning a sentinel. A null hmOmniVars throws
		// the same exception.
		return (hmOmniVars.get(paramName));
	}
	
	/**
	 * Routes a message to the measurement object's debug log with a fixed prefix, or drops it when
	 * isProduction is true.
	 */
	public static void debug(String msg){
		if(!isProduction){
			// Dereferences OmniWrapper.measure directly, so when logging is enabled that static
			// field must already be non-null; otherwise this call throws. When called from
			// setMsmtVar's catch block, that exception would leave setMsmtVar uncaught.
			OmniWrapper.measure.logDebug("OMNITURE ---> " + msg);
		}
	}
	
	/**
	 * Writes fixed labels into prop53 and prop1 and a connection label into prop56 of
	 * OmniWrapper.measure. It assigns the fields directly rather than through setMsmtVar, so it
	 * does not need hmOmniVars to be built. It does need OmniWrapper.measure to be non-null and
	 * the Kony context to be an Activity.
	 */
	public static void setDefaultProp(){
		OmniWrapper.measure.prop53 = "Android App";
		OmniWrapper.measure.prop1= "AllyBankMobileApp";
		// The context from KonyMain.getActContext() is cast to Activity, so a non-Activity context
		// throws ClassCastException here. Nothing in this method catches it, so it propagates to
		// the caller with prop56 left unset.
		NetworkInfo wifiInfo = ((ConnectivityManager)((Activity)KonyMain.getActContext()).getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// getNetworkInfo can return null, for example on devices without Wi-Fi hardware; that case
		// is treated the same as a disconnected Wi-Fi network.
		boolean iswifi = wifiInfo != null && wifiInfo.isConnected();
		System.out.println("wifi info -------------> " + iswifi);
		// Any state other than connected Wi-Fi is labelled "Carrier", including having no network
		// at all. The label therefore means "not on Wi-Fi" rather than a confirmed mobile data
		// connection.
		if(iswifi)
		OmniWrapper.measure.prop56="Wi-Fi";
		else{
			OmniWrapper.measure.prop56="Carrier";
		}
	}
}
