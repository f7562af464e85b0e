/*
 * Builds a tree of HashMap (dict), ArrayList (array) and scalar values from an XML property list
 * read with a pull parser. The constructor runs parse at once. parse pushes each dict or array
 * onto stack at its start tag and pops it at its end tag, while pushObjectToTopContainer files
 * every new value into the container on top, under the most recent key when that container is a
 * dict. The outermost value ends up in root. Any exception stops parsing inside parse and is only
 * printed, leaving whatever was built so far in root.
 */
package com.dralevan.common.utilities;

import android.annotation.SuppressLint;
import android.util.Xml;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses an XML property list into nested HashMap and ArrayList objects.
 */
public class PListParser {

	/**
	 * Open containers, innermost on top; values are added to the top one.
	 */
	public Stack<Object> stack = null;
	public Object root = null;

	/**
	 * Set once the plist start tag is seen; any other tag before it stops parsing.
	 */
	public Boolean isValidPList = false;

	/**
	 * Instantiates a new p list parser.
	 * 
	 * @param stream
	 *            the stream
	 */
	public PListParser(InputStream stream) {
		this.parse(stream);
	}

	/**
	 * Parses the given stream.
	 * 
	 * @param stream
	 *            the stream
	 */
	@SuppressLint({ "UseValueOf", "SimpleDateFormat" })
	public void parse(InputStream stream) {

		XmlPullParser pullParser = Xml.newPullParser();

		try {
			pullParser.setInput(stream, null);
			int eventType = pullParser.getEventType();

			// key is never reset, so it holds the last key text read. Arrays ignore it, and a dict
			// receives null as the key if no key has been read yet.
			String key = null;
			boolean done = false;

			stack = new Stack<Object>();

			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					name = pullParser.getName();
					if (name.equalsIgnoreCase(PListConstants.TAG_PLIST)) {
						isValidPList = true;
					} else {
						if (!isValidPList) {
							throw new PListInvalidException(
									"File not valid PList.");
						}
						if (name.equalsIgnoreCase(PListConstants.TAG_DICT)) {

							HashMap<String, Object> tmpDict = new HashMap<String, Object>();
							pushObjectToTopContainer(key, tmpDict);
							stack.push(tmpDict);

						} else if (name
								.equalsIgnoreCase(PListConstants.TAG_PLIST_ARRAY)) {

							ArrayList<Object> tmpArr = new ArrayList<Object>();
							pushObjectToTopContainer(key, tmpArr);
							stack.push(tmpArr);

						} else if (name.equalsIgnoreCase(PListConstants.TAG_KEY)) {
							// nextText leaves the parser on the key's end tag, which next() then
							// moves past.
							key = pullParser.nextText();

						} else if (name
								.equalsIgnoreCase(PListConstants.TAG_INTEGER)) {
							// Text that is not a whole number within int range, such as "1.5" or
							// "3000000000", throws NumberFormatException and ends parsing via the
							// outer catch.
							Integer val = new Integer(pullParser.nextText());
							pushObjectToTopContainer(key, val);

						} else if (name.equalsIgnoreCase(PListConstants.TAG_STRING)) {
							pushObjectToTopContainer(key, pullParser.nextText());

						} else if (name.equalsIgnoreCase(PListConstants.TAG_BOOL_FALSE)) {
							pushObjectToTopContainer(key, false);

						} else if (name.equalsIgnoreCase(PListConstants.TAG_BOOL_TRUE)) {
							pushObjectToTopContainer(key, true);

						} else if (name.equalsIgnoreCase(PListConstants.TAG_DATA)) {
							String tempStr = pullParser.nextText();
							// Kept as the raw bytes of the text; not base64-decoded
							byte[] data = tempStr.getBytes();
							pushObjectToTopContainer(key, data);

						} else if (name.equalsIgnoreCase(PListConstants.TAG_DATE)) {
							Date tmpDate = new Date();
							try {
								// ISO 8601 UTC text like "2015-01-05T10:00:00Z" is read first;
								// otherwise dates must be in Date.toString() form, e.g. "Mon Jan 05
								// 10:00:00 GMT 2015".
								SimpleDateFormat dateFormatter = new SimpleDateFormat(
										"EEE MMM dd HH:mm:ss zzz yyyy");
								String text = pullParser.nextText();
								SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
								iso.setTimeZone(TimeZone.getTimeZone("UTC"));
								try {
									tmpDate = iso.parse(text);
								} catch (ParseException isoEx) {
									// The fallback pattern has no Locale, so day and month names
									// are read in the device's default locale. If both formats
									// fail, the ParseException becomes an IllegalArgumentException
									// that the outer catch swallows.
									tmpDate = dateFormatter.parse(text);
								}
								pushObjectToTopContainer(key, tmpDate);

							} catch (ParseException e) {
								throw new IllegalArgumentException();
							}
						} 
						
						else if (name.equalsIgnoreCase(PListConstants.TAG_REAL)) {
							
							// Stored as a 32-bit Float, so reals with more precision than a float
							// are rounded.
							Float val=new Float(Float.parseFloat(pullParser.nextText().trim()));
							
							pushObjectToTopContainer(key, val);
						}
						
						// A scalar before any container became root in pushObjectToTopContainer.
						if (root == null && !stack.empty()) {
							root = stack.peek();
						}

					}
					break;
				case XmlPullParser.END_TAG:
					name = pullParser.getName();
					if (name.equalsIgnoreCase(PListConstants.TAG_DICT)
							|| name.equalsIgnoreCase(PListConstants.TAG_PLIST_ARRAY)) {
						if (!stack.empty()) {
							// The empty check keeps an unmatched end tag from throwing
							// EmptyStackException.
							stack.pop();
						}
					} else if (name.equalsIgnoreCase(PListConstants.TAG_PLIST)) {
						// Content after the closing plist tag is not read.
						done = true;
					}
					break;
				default:
					break;
				}
				eventType = pullParser.next();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** Adds the object to the container on top of the stack, under the key if that container is a dictionary. */
	@SuppressWarnings("unchecked")
	private void pushObjectToTopContainer(String key, Object object) {
		// Only the first value added while no container is open becomes root; a later top-level
		// value with the stack empty is dropped.
		if (stack.empty() && root == null) {
			root = object;
		}
		if (!stack.empty()) {
			Object topContainer = stack.peek();
			if (topContainer != null) {
				if (topContainer.getClass() == ArrayList.class) {
					final ArrayList<Object> arr = (ArrayList<Object>) topContainer;
					arr.add(object);
				} else if (topContainer.getClass() == HashMap.class) {
					final HashMap<String, Object> dict = (HashMap<String, Object>) topContainer;
					// A repeated key replaces the earlier value, since HashMap.put overwrites.
					dict.put(key, object);
				}
			}
		}
	}

	public class PListInvalidException extends Exception {
		private static final long serialVersionUID = 1L;

		public PListInvalidException(String err) {
			super(err);
		}
	}

	public class PListConstants {
		public static final String TAG_PLIST = "plist";
		public static final String TAG_DICT = "dict";
		public static final String TAG_PLIST_ARRAY = "array";
		public static final String TAG_KEY = "key";
		public static final String TAG_INTEGER = "integer";
		public static final String TAG_STRING = "string";
		public static final String TAG_BOOL_FALSE = "false";
		public static final String TAG_BOOL_TRUE = "true";
		public static final String TAG_DATA = "data";
		public static final String TAG_DATE = "date";
public static final String TAG_REAL = "real";
	
	}
}
