/*
 * Fades a view while a NestedScrollView scrolls. Reaching the bottom animates the view to
 * transparent, and the first upward scroll after that animates it back to opaque. Each fade runs
 * in a lifecycle-scope coroutine through await, so cancelling the scope also cancels the animator.
 */
package calnovik

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch

class ScrollListenerAnimator(
    private val view: View,
    private val lifecycleScope: LifecycleCoroutineScope
) : NestedScrollView.OnScrollChangeListener {
    /**
     * Whether the view was faded out at the bottom of the scroll
     */
    private var atBottom = false
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        //When scrolling up from the bottom
        if (v == null) return
        if (atBottom && scrollY < oldScrollY) {
            atBottom = false
            lifecycleScope.launch {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0F, 1F).apply {
                    start()
                }.await()
            }
        }
        //When scrolled to the bottom
        if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
            // The bottom is reached when scrollY equals the child's height minus the viewport's
            // height; for example, 1500 px of content in a 600 px viewport reaches the bottom at
            // 900.
            atBottom = true
            lifecycleScope.launch {
                ObjectAnimator.ofFloat(view, View.ALPHA, 1F, 0F).apply {
                    start()
                }.await()
            }
        }
    }
}
