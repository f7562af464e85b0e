package app.device2

import android.text.Editable
import com.brabelia.mobilesdk.utils.HtmlParser
import org.xml.sax.Attributes

/**
 * Custom tag handler given to [HtmlParser] by String.toSpanned: it takes the `<dummy>` root element
 * that toSpanned wraps around every text, so the wrapper adds nothing to the output; every other
 * tag is left to the default HTML content handler.
 */
internal class HtmlTagHandler : HtmlParser.TagHandler {

    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, attributes: Attributes?): Boolean {
        return ROOT_TAG.equals(tag, ignoreCase = true)
    }

    private companion object {
        const val ROOT_TAG = "dummy"
    }
}
