/*
 * Runs the observer only on the first read, and only for non-null content.
 */
package app.extensions

fun <T:Any> ConsumableEvent<T?>.observeContent(observer: ((T) -> Unit)?) {
    val content = getContentIfNotHandled() ?: return
    observer?.invoke(content)
}
