package app.format

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * Text helpers: blank checks, e-mail and phone checks, phone formatting (digits grouped 3-3-4 with
 * dashes), splitting of labels, and clickable phone numbers.
 */
object TextFormatUtils {

    private val PHONE_IN_TEXT: Pattern = Pattern.compile("(1-)?\\(?\\d{3}\\)?[-. ]?\\d{3}[-. ]?\\d{4}")

    @JvmStatic
    fun isNullOrBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    @JvmStatic
    fun isDigitsOnly(text: CharSequence?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }

    @JvmStatic
    fun isEmailAddress(text: CharSequence?): Boolean =
        !text.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()

    @JvmStatic
    fun isEmail(text: CharSequence?): Boolean = isEmailAddress(text)

    @JvmStatic
    fun isValidEmail(text: CharSequence?): Boolean = isEmailAddress(text)

    /** Ten digits, or eleven starting with 1, once dashes, dots, spaces and brackets are removed. */
    @JvmStatic
    fun isPhoneNumber(text: CharSequence?): Boolean {
        if (text.isNullOrBlank() || isEmailAddress(text)) return false
        val digits = text.filter { it.isDigit() }
        val rest = text.filterNot { it.isDigit() || it in "-. ()+" }
        return rest.isEmpty() && (digits.length == 10 || (digits.length == 11 && digits[0] == '1'))
    }

    /** 10 digits become 123-456-7890; other input comes back as it is (null as ""). */
    @JvmStatic
    fun formatDigitsWithDashes(text: String?): String {
        if (text == null) return ""
        var digits = text.filter { it.isDigit() }
        if (digits.length == 11 && digits[0] == '1') digits = digits.substring(1)
        if (digits.length != 10) return text
        return digits.substring(0, 3) + "-" + digits.substring(3, 6) + "-" + digits.substring(6)
    }

    /** E-mail addresses stay as they are; anything else is formatted as a phone number. */
    @JvmStatic
    fun formatPhoneIfNotEmail(text: String?): String =
        if (text == null) "" else if (isEmailAddress(text)) text else formatDigitsWithDashes(text)

    /** "1234567.5" gives "1,234,567.5"; text that is not a number comes back as it is. */
    @JvmStatic
    fun addThousandsSeparators(amount: String): String {
        if (amount.isEmpty()) return amount
        val dot = amount.indexOf('.')
        val whole = if (dot >= 0) amount.substring(0, dot) else amount
        val fraction = if (dot >= 0) amount.substring(dot) else ""
        val number = whole.toLongOrNull() ?: return amount
        return NumberFormat.getIntegerInstance(Locale.US).format(number) + fraction
    }

    /** Splits at the first run of whitespace into at most two parts. */
    @JvmStatic
    fun splitOnWhitespace(text: String): Array<String> =
        text.trim().split(Regex("\\s+"), 2).toTypedArray()

    /**
     * Splits after the first ellipsis ("..." or "…"): [0] is the text up to and including it, [1]
     * the rest, or null when there is no ellipsis or nothing follows it.
     */
    @JvmStatic
    fun splitAtEllipsis(text: String?): Array<String?> {
        if (text == null) return arrayOf("", null)
        val three = text.indexOf("...")
        val single = text.indexOf('\u2026')
        val (index, length) = when {
            three >= 0 && (single < 0 || three < single) -> three to 3
            single >= 0 -> single to 1
            else -> return arrayOf(text, null)
        }
        val end = index + length
        val rest = text.substring(end).trim()
        return arrayOf(text.substring(0, end), rest.ifEmpty { null })
    }

    @JvmStatic
    fun join(items: Iterable<*>?, separator: String): String = items?.joinToString(separator) ?: ""

    @JvmStatic
    fun join(items: Array<*>?, separator: String): String = items?.joinToString(separator) ?: ""

    /** The character as a string, for labels and content descriptions read digit by digit. */
    @JvmStatic
    fun charToString(context: Context, c: Char): String = c.toString()

    /** One digit of an account number as text for the screen reader, read out digit by digit. */
    @JvmStatic
    fun announceZeroIfEquals(context: Context, digit: Char): String = charToString(context, digit)

    @JvmStatic
    val isAtLeastMarshmallow: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** Sends the text to the screen reader after the delay, when accessibility is on. */
    @JvmStatic
    fun announceForAccessibility(context: Context, text: CharSequence?, delayMillis: Long) {
        if (text.isNullOrEmpty()) return
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
        if (!manager.isEnabled) return
        Handler(Looper.getMainLooper()).postDelayed({
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            event.text.add(text)
            manager.sendAccessibilityEvent(event)
        }, delayMillis)
    }

    /**
     * Phone numbers in the text become links in the given colour that open the dialler; the text
     * view needs LinkMovementMethod for them to react.
     */
    @JvmStatic
    fun makeCallLinksClickable(text: CharSequence?, activity: Activity?, colorRes: Int): CharSequence {
        val spannable = SpannableString(text ?: "")
        if (activity == null) return spannable
        val color = ContextCompat.getColor(activity, colorRes)
        val matcher = PHONE_IN_TEXT.matcher(spannable)
        while (matcher.find()) {
            val number = matcher.group().filter { it.isDigit() }
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = true
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}

/** Formats a phone number for display, as (555) 555-5555; null stays null. */
fun String?.formatPhoneNumber(): String? = this?.let { PhoneNumberFormatter.formatPhoneNumber(it) }

/** Opens the dialler with the given number ("tel:" is added when missing). */
fun Activity.dialPhone(phoneNumber: String) {
    UrlLauncher.dialPhone(this, if (phoneNumber.startsWith("tel:")) phoneNumber else "tel:$phoneNumber")
}

/** Offers the file behind the given content Uri to other apps. */
fun Context.shareFile(uri: Uri) = UrlLauncher.shareFile(this, uri)
