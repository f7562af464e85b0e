/*
 * Reads an XML property list from a stream as soon as it is constructed, building nested HashMap
 * and ArrayList values into rootObject. A stack of open containers receives each parsed value.
 * When the top is a map, the value is keyed by the last key text seen. Any failure, including
 * PlistException, number and date errors, is logged instead of thrown, so rootObject keeps
 * whatever was built before it, or null. For example, plist, dict, key a, integer 1 yields a map
 * of a to 1.
 */
package app.format

import android.util.Xml
import app.account.support.Logger
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.Stack
import java.util.TimeZone
import org.xmlpull.v1.XmlPullParser

/**
 * Parser for Apple property-list files.
 */
class PlistParser(inputStream: InputStream) {

    /*
     * The root object whose type depends on the root <code>dict</code> or
     * <code>array</code> tag in the Xml document.
     */
    var rootObject: Any? = null
        private set

    /*
     * A stack to keep track of the current dictionary or array to which new
     * objects should be added.
     */
    private lateinit var stack: Stack<Any>

    /*
     * Whether a start tag for the XML plist element has been seen.
     */
    private var sawPlistTag = false

    private fun parse2(stream: InputStream){
        val parser = Xml.newPullParser()
        try {
            // A null encoding lets the pull parser detect the encoding from the XML itself.
            parser.setInput(stream, null)
            // keyElement keeps the most recent key text and is not cleared after a value is
            // stored; array additions ignore it.
            var keyElement: String? = null
            var state = parser.eventType
            stack = Stack()

            stillWithinFile@ while (state != XmlPullParser.END_DOCUMENT) {
                when (state) {
                    XmlPullParser.START_TAG -> {
                        val elementName = parser.name
                        if (elementName.equals("plist", ignoreCase = true)) {
                            sawPlistTag = true
                        } else {
                            if (!sawPlistTag) {
                                // Any element before the plist start tag aborts parsing; the
                                // exception is caught below and only logged.
                                throw PlistException("File not valid PList.")
                            }
                            when {
                                elementName.equals("dict", ignoreCase = true) -> {
                                    val dict = HashMap<String,Any?>()
                                    // A new container is stored in its parent, or as root, before
                                    // it is pushed, so later values go into it until its end tag.
                                    putValue(keyElement, dict)
                                    stack.push(dict)
                                }
                                elementName.equals("array", ignoreCase = true) -> {
                                    val list = ArrayList<Any?>()
                                    putValue(keyElement, list)
                                    stack.push(list)
                                }
                                elementName.equals("key", ignoreCase = true) -> {
                                    // nextText leaves the parser on the element's end tag, so the
                                    // loop never sees end tags of key, integer, string, data, date
                                    // or real.
                                    keyElement = parser.nextText()
                                }
                                elementName.equals("integer", ignoreCase = true) -> {
                                    val value = parser.nextText()
                                    // Non-integer text throws NumberFormatException, which stops
                                    // parsing through the outer catch.
                                    putValue(keyElement, value.toInt())
                                }
                                elementName.equals("string", ignoreCase = true) -> {
                                    val value = parser.nextText()
                                    putValue(keyElement, value)
                                }
                                // true and false read no text, so their end tags reach the END_TAG
                                // branch and are ignored there.
                                elementName.equals("false", ignoreCase = true) -> putValue(
                                    keyElement,
                                    false
                                )
                                elementName.equals("true", ignoreCase = true) -> putValue(
                                    keyElement,
                                    true
                                )
                                elementName.equals("data", ignoreCase = true) -> {
                                    val data = parser.nextText()
                                    // Stores the bytes of the element's text itself.
                                    putValue(keyElement, data.toByteArray())
                                }
                                elementName.equals("date", ignoreCase = true) -> {
                                    val dateString = parser.nextText()
                                    try {
                                        // ISO 8601 UTC text like "2024-03-05T10:00:00Z" is read first;
                                        // otherwise the date pattern expects text like "Tue Mar 05
                                        // 10:00:00 EST 2024" in US locale.
                                        val sdf = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
                                        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                                        iso.timeZone = TimeZone.getTimeZone("UTC")
                                        val dateResult = try {
                                            iso.parse(dateString)
                                        } catch (isoEx: ParseException) {
                                            sdf.parse(dateString)
                                        }
                                        putValue(keyElement, dateResult)
                                    } catch (ex: ParseException) {
                                        // A date matching neither pattern ends parsing through the
                                        // outer catch.
                                        throw IllegalArgumentException()
                                    }
                                }
                                elementName.equals("real", ignoreCase = true) -> {
                                    // Characters up to and including space, such as newlines and
                                    // tabs, are trimmed before the float conversion.
                                    val realString = parser.nextText().trim { it <= ' ' }
                                    putValue(keyElement, realString.toFloat())
                                }
                            }
                            // If no root has been recorded yet, the innermost open container
                            // becomes it.
                            if (rootObject == null && !stack.empty()) {
                                rootObject = stack.peek()
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        val elementName = parser.name
                        if (elementName.equals("dict", true) || elementName.equals("array", true)) {
                            // A closing dict or array with nothing open is ignored.
                            if (!stack.empty()) {
                                stack.pop()
                            }
                        } else if (elementName.equals("plist", true)) {
                            // Content after the closing plist tag is not read.
                            break@stillWithinFile
                        }
                    }
                }
                state = parser.next()
            }

        } catch (e: Exception) {
            // Errors are logged with this parser as the source, and the constructor returns
            // normally.
            Logger.logException(this, e)
        }
    }


    /*
     * Puts a new key/value pair in the current dictionary, or adds the value to
     * the current array.
     */
    private fun putValue(key: String?, value: Any?) {
        if (stack.empty() && rootObject == null) {
            rootObject = value
        }
        stack.takeUnless { it.empty() }?.peek()
            ?.run {
                // Exact class checks: only ArrayList and HashMap receive values; a value with no
                // open container becomes rootObject if none is set, else it is dropped.
                if (this.javaClass == ArrayList::class.java){(this as ArrayList<Any?>).add(value)}
                else if (this.javaClass == HashMap::class.java) {
                    (this as HashMap<String?, Any?>).put(key, value)
                }
            }
    }

    /**
     * Sits after the property declarations, so their initial values are assigned before parsing
     * rather than resetting rootObject and sawPlistTag afterwards.
     */
    init {
        parse2(inputStream)
    }

    /**
     * Exception thrown by PList parser when plist in invalid.
     */
    inner class PlistException : Exception {
        constructor(message: String) : super(message)
    }

}
