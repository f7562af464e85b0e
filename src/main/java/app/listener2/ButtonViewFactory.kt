package app.listener2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.dralevan.prospect.R

/**
 * Button View Factory
 *
 * Capable of creating the layout for three button styles based on a string value
 */
internal class ButtonViewFactory(private val context: Context, private val title: String, private val style: ButtonStyle, private var tag: Int = 0) {

    /**
     * Enumerated Button Style
     */
    internal enum class ButtonStyle(val style: String) {
        PRIMARY("primary"),
        SECONDARY("secondary"),
        TEXT("text");

        /**
         * button style value parser
         */
        companion object {

            /**
             * From Value
             */
            fun fromValue(style: String) : ButtonStyle {
                // Matching is exact and case-sensitive. "tertiary" is an alias for TEXT, and any
                // unknown or mis-cased value falls back to PRIMARY instead of failing.
                return when(style) {
                    "text" -> TEXT
                    "tertiary" -> TEXT
                    "secondary" -> SECONDARY
                    "primary" -> PRIMARY
                    else -> PRIMARY
                }
            }
        }
    }

    /**
     * CreateView
     *
     * Returns a view based on the button style and the title string value
     */
    fun createView() : View {
        // create view from inflated button
        var view : View = when(style) {
            ButtonStyle.PRIMARY -> inflatePrimary()
            ButtonStyle.SECONDARY -> inflateSecondary()
            ButtonStyle.TEXT -> inflateText()
        }
        // update the title and tag
        var button = view.findViewById<Button>(R.id.button)
        button.text = title
        // The tag defaults to 0 when not given, so callers that rely on it to tell buttons apart
        // must pass distinct values.
        button.tag  = tag
        // return the confirgured button view
        return view
    }

    /**
     * Primary Button
     *
     * Creates the layout for the primary button
     */
    private fun inflatePrimary() : View {
        // Inflating with a null root drops the layout params from the XML root. The caller has to
        // supply them when adding the view.
        return LayoutInflater.from(context).inflate(R.layout.button_primary,null);
    }

    /**
     * Secondary Button
     *
     * Creates the layout for the secondary button
     */
    private fun inflateSecondary() : View {
        return LayoutInflater.from(context).inflate(R.layout.button_secondary,null);
    }

    /**
     * Text Button
     *
     * Creates the layout for the text button
     */
    private fun inflateText() : View {
        return LayoutInflater.from(context).inflate(R.layout.button_text,null);
    }
}
