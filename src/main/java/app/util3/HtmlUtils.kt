/*
 * Builds a minimal HTML page whose body text and link colors come from theme attributes, and
 * reports whether the configuration is in night mode. Each attribute is resolved through the
 * context theme to a packed color int, which is then turned into a "#rrggbb" string for the page
 * template.
 */
package app.util3

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.TypedValue

object HtmlUtils {

    @JvmStatic
    fun wrapHtml(context: Context, body: String, textColorRes: Int, linkColorRes: Int): String {
        val textHex = resolveColorHex(context, textColorRes)
        val linkHex = resolveColorHex(context, linkColorRes)
        // The digits in %1s, %2s and %3s are minimum widths, not argument indexes, so the
        // arguments fill in order and a body shorter than three characters is left-padded with
        // spaces.
        return String.format("<!DOCTYPE html><html> <body text=\"%1s\" link=\"%2s\">%3s</body></html>", textHex, linkHex, body)
    }

    @JvmStatic
    fun resolveColorInt(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    @JvmStatic
    fun resolveColorHex(context: Context, attr: Int): String =
        toHexColor(resolveColorInt(context, attr))

    @JvmStatic
    private fun toHexColor(color: Int): String {
        var red = Integer.toHexString(Color.red(color))
        var green = Integer.toHexString(Color.green(color))
        var blue = Integer.toHexString(Color.blue(color))
        // Alpha is dropped, and each single hex digit gets a leading zero: a red channel of 0x0A
        // gives "a", which is padded to "0a".
        red = if (red.length == 1) "0$red" else red
        green = if (green.length == 1) "0$green" else green
        blue = if (blue.length == 1) "0$blue" else blue
        return "#$red$green$blue"
    }

    fun isDarkMode(context: Context?): Boolean {
        if (context == null) return false
        val uiMode = context.resources.configuration.uiMode
        return (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
