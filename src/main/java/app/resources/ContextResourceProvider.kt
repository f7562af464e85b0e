package app.resources

import android.content.Context
import androidx.annotation.ColorRes
import com.dralevan.design.R
import java.lang.ref.WeakReference
import app.assets.resolveThemeColor

/**
 * Android System specific resource provider. An implementation of the [ResourceProvider] contract.
 * @param context [Context] used to resolve resources, held weakly
 */
class ContextResourceProvider(context: Context) : ResourceProvider {

    /**
     * Held weakly so this provider never keeps a destroyed Context alive.
     */
    private val contextRef = WeakReference(context)

    /**
     * Returns an empty string once the Context has been collected.
     */
    override fun getQuantityString(id: Int, quantity: Int, arguments: Array<Any?>) =
        contextRef.get()
            ?.resources
            ?.getQuantityString(id, quantity, *arguments)
            ?: ""

    override fun getColor(@ColorRes id: Int): Int =
        contextRef.get()?.getColor(id) ?: 0

    /**
     * The id is ignored; the color always comes from the theme's link color attribute, or 0
     * without a Context.
     */
    override fun getLinkColor(@ColorRes id: Int): Int =
        contextRef.get()?.let { context ->
            context.resolveThemeColor(R.attr.textColorLink)
        } ?: 0
}
