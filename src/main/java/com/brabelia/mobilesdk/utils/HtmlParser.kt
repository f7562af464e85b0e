package com.brabelia.mobilesdk.utils

import android.text.Editable
import android.text.Html
import java.util.ArrayDeque
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader

/**
 * Wraps the content handler of Html.fromHtml so custom tags can be handled before the default
 * handler sees them; every SAX event other than start and end of an element is forwarded
 * unchanged.
 */
internal class HtmlParser(handler: TagHandler) : Html.TagHandler, ContentHandler {

    private val tagHandler: TagHandler = handler

    /**
     * One entry per open element, saying whether the custom handler took its opening tag, so the
     * matching closing tag is routed the same way.
     */
    private val handledStack = ArrayDeque<Boolean>()

    private var delegate: ContentHandler? = null
    private var outputText: Editable? = null

    override fun characters(ch: CharArray, start: Int, length: Int) {
        delegate!!.characters(ch, start, length)
    }

    override fun endDocument() {
        delegate!!.endDocument()
    }

    /**
     * Passes the closing tag to the default handler unless the custom handler took its opening tag,
     * then always notifies the custom handler about the closing tag.
     */
    override fun endElement(uri: String, localName: String, qName: String) {
        // Pops the entry pushed when this element opened; unbalanced events would empty the deque
        // and throw.
        if (!handledStack.removeLast()) {
            delegate!!.endElement(uri, localName, qName)
        }
        tagHandler.handleTag(false, localName, outputText, null)
    }

    override fun endPrefixMapping(prefix: String) {
        delegate!!.endPrefixMapping(prefix)
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Takes over only on the first call, when the reader first reaches an unknown tag; later
        // calls are ignored because this object is the content handler by then.
        if (delegate == null) {
            outputText = output
            delegate = xmlReader.contentHandler
            xmlReader.contentHandler = this
            // Pushes an entry because that first unknown tag was already started on the delegate,
            // so its closing tag reaches endElement and must have a flag to pop.
            handledStack.addLast(false)
        }
    }

    override fun ignorableWhitespace(ch: CharArray, start: Int, length: Int) {
        delegate!!.ignorableWhitespace(ch, start, length)
    }

    override fun processingInstruction(target: String, data: String) {
        delegate!!.processingInstruction(target, data)
    }

    override fun setDocumentLocator(locator: Locator) {
        delegate!!.setDocumentLocator(locator)
    }

    override fun skippedEntity(name: String) {
        delegate!!.skippedEntity(name)
    }

    override fun startDocument() {
        delegate!!.startDocument()
    }

    override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) {
        val handled = tagHandler.handleTag(true, localName, outputText, attributes)
        // Pushed even when handled, keeping the stack balanced with endElement.
        handledStack.addLast(handled)
        if (!handled) {
            delegate!!.startElement(uri, localName, qName, attributes)
        }
    }

    override fun startPrefixMapping(prefix: String, uri: String) {
        delegate!!.startPrefixMapping(prefix, uri)
    }

    internal interface TagHandler {
        /**
         * Implements a call for custom HTML tags handlers
         * @param opening - if it open tag or close tag
         * @param tag - name of the tag
         * @param output - string editable with parsed text
         * @param attributes - attributes of the tag
         * @return - true if the tag was handled already,
         *  false if the default content handler should process it
         */
        fun handleTag(opening: Boolean, tag: String?, output: Editable?, attributes: Attributes?): Boolean
    }
}
