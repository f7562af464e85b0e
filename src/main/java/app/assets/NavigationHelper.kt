/*
 * Screen plumbing for fragment activities. It covers fragment transactions into R.id.container,
 * back stack pops, toolbar and action bar icons and click listeners, alert dialogs through
 * DialogUtils, snackbars with a delayed accessibility announcement, and phone calls that wait for
 * a permission. The extension functions take a nullable FragmentActivity receiver and do nothing,
 * or return null, when it is null. The NavigationHelper object exposes them as @JvmStatic methods
 * for Java callers. Many of its methods are plain aliases, and it adds a few actions of its own,
 * such as links, orientation and a settings intent. Most toolbar helpers look only for the fixed
 * R.id.toolbar view.
 */
package app.assets

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.AssetManager
import android.os.Looper
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.account.support.Logger
import app.permission.PermissionGroup
import app.permission.PermissionHelper
import app.routing.ScreenRouter
import form.TransferFormListener
import com.dralevan.feature.R
import com.google.android.material.snackbar.Snackbar

// ---------------------------------------------------------------------------
// Fragment Navigation
// ---------------------------------------------------------------------------

/**
 * Replaces the content of [container], or of the default `R.id.container` view,
 * with [fragment] and optionally adds the transaction to the back stack.
 */
fun FragmentActivity?.addFragment(fragment: Fragment, addToBackStack: Boolean, container: View? = null) {
    // replace removes whatever fragments the container holds. The fragment's simple class name is
    // both its tag and its back stack entry name, so two instances of one class share a tag.
    this?.supportFragmentManager?.let {
        val transaction = it.beginTransaction()
            .replace(container?.id ?: R.id.container, fragment, fragment.javaClass.simpleName)
        // Without this entry, pressing back does not undo the replacement.
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.simpleName)
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but a change made then
        // can be lost when the state is restored.
        transaction.commitAllowingStateLoss()
    }
}

/**
 * Pops the back stack transaction.
 */
fun FragmentActivity?.popBackStack() {
    // popBackStack only queues the pop, so right after this returns, findFragmentById still finds
    // the fragment that is being removed.
    this?.supportFragmentManager?.let {
        it.popBackStack()
    }
}

/**
 * Pops the back stack transaction synchronously.
 */
fun FragmentActivity?.popBackStackNow() {
    // popBackStackImmediate runs the pop and any pending transactions before it returns, so
    // lookups made right after see the screen underneath.
    this?.supportFragmentManager?.let {
        it.popBackStackImmediate()
    }
}

/**
 * Pops all items from back stack.
 */
fun FragmentActivity?.popAllBackStack() {
    // The count is read once. Each popBackStack call only queues a pop, so the loop queues exactly
    // one pop per entry. For example, 3 entries give 3 queued pops, and the stack ends up empty.
    val count = this?.supportFragmentManager?.backStackEntryCount ?: 0
    if (count > 0) {
        for (i in 0 until count) {
            this?.popBackStack()
        }
    }
}

/**
 * Pops every entry from the back stack.
 */
fun FragmentActivity?.clearBackStack() {
    // A null name with POP_BACK_STACK_INCLUSIVE queues a single pop of every entry, which gives
    // the same end state as popAllBackStack.
    this?.supportFragmentManager?.popBackStack(
        null, FragmentManager.POP_BACK_STACK_INCLUSIVE
    )
}

/**
 * With no argument it returns the fragment now shown in the main container. It returns null when
 * the container is empty or the activity is null.
 */
fun FragmentActivity?.findFragmentById(@IdRes id: Int = R.id.container): Fragment? {
    this?.supportFragmentManager?.let {
        return it.findFragmentById(id)
    }
    return null
}

/**
 * Sets the toolbar title using [title] if it isn't null.
 */
fun FragmentActivity?.setToolbarTitle(title: CharSequence?) {
    // A null title leaves the current title as it is.
    title?.let {
        this?.setTitle(it)
    }
}

/**
 * Hides the soft keyboard using the window token of view. A null view or activity does nothing,
 * and any exception is logged, not thrown.
 */
fun FragmentActivity?.hideKeyboard(view: View?) {
    try {
        view?.let { v ->
            this?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
                (it as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    } catch (e: java.lang.Exception) {
        Logger.d(this, e)
    }
}

/**
 * Changes the visibility of the view with [id] on the UI thread.
 */
fun FragmentActivity?.setViewVisibilityAsync(@IdRes id: Int, isVisible: Boolean) {
    // runOnUiThread runs the block at once on the main thread and posts it from any other thread,
    // so background code can call this. A missing view is skipped, and GONE frees the view's
    // layout space.
    this?.runOnUiThread {
        this.findViewById<View>(id)?.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}

/**
 * Shows the progress bar view.
 */
fun FragmentActivity?.showProgressBarAsync() {
    // Uses the same thread handling as setViewVisibilityAsync, on the fixed progress_bar_view.
    this?.runOnUiThread {
        this.findViewById<View>(R.id.progress_bar_view)?.visibility = View.VISIBLE
    }
}

/**
 * Hides the progress bar view.
 */
fun FragmentActivity?.hideProgressBar() {
    // Unlike showProgressBarAsync, this changes the view directly, so it must run on the main
    // thread.
    this?.findViewById<View>(R.id.progress_bar_view)?.visibility = View.GONE
}

/**
 * Sets the ActionBar title using a resource [id].
 */
fun FragmentActivity?.setActionBarTitleRes(@StringRes id: Int) {
    (this as? AppCompatActivity)?.run {
        // Only AppCompat activities have supportActionBar. Other activities, and activities
        // without an action bar, are left unchanged.
        supportActionBar?.setTitle(id)
    }
}

/**
 * Undoes setupCustomActionBar: the up button shows again and the custom view is removed from the
 * action bar.
 */
fun FragmentActivity?.resetActionBar() {
    if (this is AppCompatActivity) {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            customView = null
            setDisplayShowCustomEnabled(false)
        }
    }
}

/**
 * Sets custom view to action bar and hides the up button.
 * @see resetActionBar
 */
fun FragmentActivity?.setupCustomActionBar(customView: View?) {
    // Setting a custom view alone does not display it. setDisplayShowCustomEnabled(true) makes the
    // action bar show it, and hiding the up button leaves the space to the view.
    if (this is AppCompatActivity) {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setCustomView(customView)
            setDisplayShowCustomEnabled(true)
        }
    }
}

/**
 * Sets toolbar up button toolbar for back navigation.
 */
fun FragmentActivity?.setBackNavigationIcon() {
    // A screen whose toolbar has another id is left unchanged. The content description gives
    // screen readers a name for the icon.
    this?.run {
        findViewById<Toolbar>(R.id.toolbar)?.run {
            setNavigationIcon(R.drawable.ic_toolbar_arrow_back)
            navigationContentDescription = getString(R.string.back)
        }
    }
}

/**
 * Clears drawable and content description.
 */
fun FragmentActivity?.clearNavigation() {
    this?.run {
        findViewById<Toolbar>(R.id.toolbar)?.run {
            // A null icon removes the toolbar's navigation button. The empty description keeps
            // screen readers from reading out the old label.
            navigationIcon = null
            navigationContentDescription = ""
        }
    }
}

/**
 * Sets toolbar navigation icon to "X"
 */
fun FragmentActivity?.setCloseNavigationIcon() {
    // Same as setBackNavigationIcon but with the close icon. No click listener is set here.
    this?.run {
        findViewById<Toolbar>(R.id.toolbar)?.run {
            setNavigationIcon(R.drawable.ic_toolbar_clear)
            navigationContentDescription = getString(R.string.close)
        }
    }
}

/**
 * Sets back navigation icon click listener to trigger onBackPressed();
 */
fun FragmentActivity?.setBackNavigationOnClick(@IdRes toolBarId: Int = 0) {
    // A toolBarId of 0 means the default R.id.toolbar. Resource ids are never 0, so 0 is free to
    // mean the argument was not given.
    this?.run {
        findViewById<Toolbar>(if (toolBarId == 0) R.id.toolbar else toolBarId)?.run {
            setNavigationIcon(R.drawable.ic_toolbar_arrow_back)
            navigationContentDescription = getString(R.string.back)
            // onBackPressed pops the fragment back stack when it has entries and otherwise lets
            // the activity finish.
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }
}

fun FragmentActivity?.setCloseNavigationWithCallback(useBackStack: Boolean, callback: (() -> Unit)?) {
    this?.run {
        findViewById<Toolbar>(R.id.toolbar)?.run {
            setNavigationIcon(R.drawable.ic_toolbar_clear)
            navigationContentDescription = getString(R.string.close)
            setNavigationOnClickListener {
                if (useBackStack) {
                    // A non-null callback returns Unit, never null, so onBackPressed runs only
                    // when callback is null. When useBackStack is false, the activity finishes and
                    // callback is ignored.
                    callback?.invoke() ?: onBackPressed()
                } else {
                    finish()
                }
            }
        }
    }
}

fun FragmentActivity?.setCloseNavigationWithBackStack(useBackStack: Boolean) {
    this?.run {
        findViewById<Toolbar>(R.id.toolbar)?.run {
            setNavigationIcon(R.drawable.ic_toolbar_clear)
            navigationContentDescription = getString(R.string.close)
            setNavigationOnClickListener {
                // With useBackStack the top entry pops at once. On an empty stack nothing happens
                // and the screen stays. Otherwise onBackPressed applies the activity's normal back
                // handling.
                if (useBackStack) {
                    supportFragmentManager.popBackStackImmediate()
                } else {
                    onBackPressed()
                }
            }
        }
    }
}

/**
 * Same as setBackNavigationOnClick but with the close icon; both run onBackPressed on click.
 */
fun FragmentActivity?.setCloseNavigation(@IdRes toolBarId: Int = 0) {
    this?.run {
        findViewById<Toolbar>(if (toolBarId == 0) R.id.toolbar else toolBarId)?.run {
            setNavigationIcon(R.drawable.ic_toolbar_clear)
            navigationContentDescription = getString(R.string.close)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }
}

fun FragmentActivity?.findToolbar(@IdRes toolBarId: Int = 0): Toolbar? {
    // The result is null for a null activity or when no toolbar has the id.
    return this?.run {
        findViewById<Toolbar>(if (toolBarId == 0) R.id.toolbar else toolBarId)
    } ?: run {
        null
    }
}

fun FragmentActivity?.setToolbarElevation() {
    // getDimension returns the elevation_toolbar value in pixels for the device's density. The
    // toolbar is looked up as a ViewGroup because only its elevation is set.
    this?.run {
        findViewById<ViewGroup?>(R.id.toolbar).also {
            it?.elevation = resources.getDimension(R.dimen.elevation_toolbar)
        }
    }
}

fun FragmentActivity?.resetToolbarElevation() {
    // Zero elevation removes the toolbar's shadow, which undoes setToolbarElevation.
    this?.run {
        findViewById<ViewGroup?>(R.id.toolbar).also {
            it?.elevation = 0f
        }
    }
}

/**
 * Shows an alert dialog.
 */
fun FragmentActivity?.showDialog(
    title: CharSequence? = null,
    message: CharSequence?,
    positiveButtonText: CharSequence? = null,
    negativeButtonText: CharSequence? = null,
    cancelable: Boolean = false,
    positiveButtonCallback: (() -> Unit)? = null,
    negativeButtonCallback: (() -> Unit)? = null,
    @ColorInt positiveButtonTextColor: Int? = null,
    @ColorInt negativeButtonTextColor: Int? = null
) {
    // No neutral button is passed, so the dialog has at most a positive and a negative button. The
    // positive button still appears, with the default OK text, when positiveButtonText is null.
    this?.apply {
        DialogUtils.showAlertDialog(
            this, title = title, message = message,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
            neutralButtonText = null,
            cancelable = cancelable,
            onPositiveButtonClick = positiveButtonCallback,
            onNegativeButtonClick = negativeButtonCallback,
            onNeutralButtonClick = null,
            positiveButtonTextColor = positiveButtonTextColor,
            negativeButtonTextColor = negativeButtonTextColor,
            neutralButtonTextColor = null
        )
    }
}

/**
 * Shows an alert dialog with positive, negative and neutral buttons.
 */
fun FragmentActivity?.showDialogWithButtons(
    title: CharSequence?, message: CharSequence?, positiveButtonText: CharSequence?,
    negativeButtonText: CharSequence?, cancelable: Boolean, positiveButtonCallback: (() -> Unit)?,
    negativeButtonCallback: (() -> Unit)?, @ColorInt positiveButtonTextColor: Int?,
    @ColorInt negativeButtonTextColor: Int?, neutralButtonText: CharSequence?, neutralButtonCallback: (() -> Unit)?,
    @ColorInt neutralButtonTextColor: Int?
) {
    // Passes every argument through, including the neutral ones. No parameter has a default, so
    // callers must give all twelve.
    this?.apply {
        DialogUtils.showAlertDialog(
            this, title = title, message = message,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
            neutralButtonText = neutralButtonText,
            cancelable = cancelable,
            onPositiveButtonClick = positiveButtonCallback,
            onNegativeButtonClick = negativeButtonCallback,
            onNeutralButtonClick = neutralButtonCallback,
            positiveButtonTextColor = positiveButtonTextColor,
            negativeButtonTextColor = negativeButtonTextColor,
            neutralButtonTextColor = neutralButtonTextColor
        )
    }
}

fun FragmentActivity?.showSnackbar(message: String) {
    this?.apply {
        try {
            // The snackbar attaches to the view with id rootview. If there is no such view, no
            // snackbar shows, but the announcement below still runs. The text is forced to white
            // whatever the theme.
            findViewById<View?>(R.id.rootview)?.run {
                val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
                val snackbarView = snackbar.view
                val tv =
                    snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                tv.setTextColor(Color.WHITE)
                snackbar.show()
            }
        } catch (e: Exception) {
            Logger.d(this, e)
        } finally {
            // Screen readers get the message 2 seconds later, whether or not the snackbar showed
            // or threw.
            announceForAccessibility(message, 2_000L)
        }
    }
}

/**
 * Announce for accessibility services.
 *
 * @param announcement
 * @param duration in millis
 */
fun FragmentActivity?.announceForAccessibility(announcement: String, duration: Long) {
    this?.apply {
        // Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, normally the main thread. The announcement runs duration milliseconds
        // later.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                try {
                    val accessibility =
                        getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                    // Nothing is sent when no accessibility service is on, since
                    // sendAccessibilityEvent throws in that state.
                    if (accessibility.isEnabled) {
                        val event = AccessibilityEvent.obtain()
                        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                        // Inside the object expression, javaClass and this refer to the anonymous
                        // Runnable, not to the activity.
                        event.className = javaClass.name
                        event.packageName = packageName
                        event.text.add(announcement)
                        accessibility.sendAccessibilityEvent(event)
                    }
                } catch (e: java.lang.Exception) {
                    Logger.d(this, e)
                }
            }
        }, duration)
    }
}

fun FragmentActivity?.addFragmentIfAbsent(
    fragment: Fragment,
    @IdRes containerId: Int,
    tag: String?
) {
    // The tag lookup covers the whole activity, not only the container, so a fragment already
    // added under this tag ends the call.
    this?.supportFragmentManager?.findFragmentByTag(tag)?.also {
        // If the fragment already exists, bail
        return
    }

    // add puts the fragment on top of what the container already shows and adds no back stack
    // entry. Unlike the other transactions here, commit throws if the activity has already saved
    // its state.
    this?.supportFragmentManager?.beginTransaction()?.add(containerId, fragment, tag)?.commit()
}

fun FragmentActivity?.callPhoneNumber(phoneNumber: String) {
    this?.apply {
        try {
            // First checks that a call can be resolved, then asks for the phone call permission.
            // The call starts only inside the callback given to PermissionHelper.
            if (canResolveCallIntent(this, phoneNumber)) {
                PermissionHelper.requestPermissionFromActivity(
                    this,
                    PermissionGroup.PHONE_CALL
                ) {
                    val intent = createDialIntent(phoneNumber)
                    // With telephony, the ACTION_CALL intent starts directly. Without it, a
                    // chooser lets the user pick an app, and it is shown only when some activity
                    // resolves the intent.
                    if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                        startActivity(intent)
                    } else {
                        val chooser = Intent.createChooser(intent, "Call at $phoneNumber via")
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(chooser)
                        }
                    }
                }
            } else {
                // When no handler fits, only an error is logged and the user sees nothing.
                Logger.e(
                    "BaseActivity issue",
                    "Not able to launch phone dialer, probably need to let user know"
                )
            }
        } catch (ex: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught; any other exception reaches the caller.
            Logger.f("ActivityNotFoundException", ex.message, ex)
        }
    }
}

private fun createDialIntent(phoneNumber: String): Intent {
    // ACTION_CALL places the call without asking the user and needs the CALL_PHONE permission,
    // which is why callPhoneNumber asks for it first.
    val intent = Intent(Intent.ACTION_CALL)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.data = Uri.parse("tel:$phoneNumber")
    return intent
}

fun canResolveCallIntent(
    activity: FragmentActivity?,
    phoneNumber: String
): Boolean {
    if (activity == null) return false

    val callIntent = Intent()
    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    callIntent.action = Intent.ACTION_CALL
    callIntent.data = Uri.parse("tel:$phoneNumber")
    val resInfos = activity.packageManager.queryIntentActivities(
        callIntent, 0
    )

    // No handlers gives false, and two or more give true. Exactly one handler gives true only on a
    // device with telephony, so a single handler on a device without telephony counts as unable to
    // call.
    return if (resInfos.isEmpty()) false else resInfos.size != 1 || activity.packageManager.hasSystemFeature(
        PackageManager.FEATURE_TELEPHONY
    )
}

// ---------------------------------------------------------------------------
// Static forms for callers that name NavigationHelper (Java and Kotlin alike)
// ---------------------------------------------------------------------------

object NavigationHelper {

    /** Puts [fragment] in the activity's container, under [tag] or its class name. */
    @JvmStatic
    @JvmOverloads
    fun showFragment(activity: FragmentActivity?, fragment: Fragment, addToBackStack: Boolean = true, tag: String? = null) {
        // Always targets R.id.container. The chosen name is both the tag and the back stack entry
        // name, and a null tag falls back to the fragment's simple class name.
        activity?.supportFragmentManager?.let {
            val name = tag ?: fragment.javaClass.simpleName
            val transaction = it.beginTransaction().replace(R.id.container, fragment, name)
            if (addToBackStack) {
                transaction.addToBackStack(name)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun navigate(activity: FragmentActivity?, fragment: Fragment, addToBackStack: Boolean = true) =
        showFragment(activity, fragment, addToBackStack)

    /**
     * Alias that forwards to showFragment, with the class name as tag.
     */
    @JvmStatic
    @JvmOverloads
    fun openFragment(activity: FragmentActivity?, fragment: Fragment, addToBackStack: Boolean = true) =
        showFragment(activity, fragment, addToBackStack)

    @JvmStatic
    @JvmOverloads
    fun navigateToFragment(activity: FragmentActivity?, fragment: Fragment, addToBackStack: Boolean = true) =
        showFragment(activity, fragment, addToBackStack)

    /**
     * Here addToBackStack has no default, and the tag is always the class name.
     */
    @JvmStatic
    fun addFragment(activity: FragmentActivity?, fragment: Fragment, addToBackStack: Boolean) =
        activity.addFragment(fragment, addToBackStack)

    /** Replaces the content of [container] (default R.id.container) with [fragment]. */
    @JvmStatic
    @JvmOverloads
    fun replaceFragment(
        activity: FragmentActivity?,
        fragment: Fragment,
        addToBackStack: Boolean = false,
        container: View? = null,
        tag: String? = null
    ) {
        // Forwards to the id-based overload below, using the container's id or R.id.container.
        // Nothing goes on the back stack unless asked.
        replaceFragment(activity, fragment, container?.id ?: R.id.container, tag, addToBackStack)
    }

    @JvmStatic
    @JvmOverloads
    fun replaceFragment(activity: FragmentActivity?, fragment: Fragment, @IdRes containerId: Int, tag: String?, addToBackStack: Boolean = false) {
        // commitAllowingStateLoss does not throw after the state is saved, but the change can be
        // lost when that state is restored.
        activity?.supportFragmentManager?.let {
            val name = tag ?: fragment.javaClass.simpleName
            val transaction = it.beginTransaction().replace(containerId, fragment, name)
            if (addToBackStack) {
                transaction.addToBackStack(name)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    /** Pops the top screen at once: callers look up the screen under it right after (the transfer form). */
    @JvmStatic
    fun popBackStack(activity: FragmentActivity?) = activity.popBackStackNow()

    /**
     * Queues a pop of every entry, so unlike popBackStack above, the result shows up only later.
     */
    @JvmStatic
    fun clearBackStack(activity: FragmentActivity?) = activity.clearBackStack()

    /** Pops every entry above the first one. */
    @JvmStatic
    fun popToFirst(activity: FragmentActivity?) {
        // Popping to the first entry's id without the inclusive flag keeps that entry and queues
        // the removal of all entries above it. For example, with three entries the top two go. An
        // empty stack is left alone.
        activity?.supportFragmentManager?.let {
            if (it.backStackEntryCount > 0) {
                it.popBackStack(it.getBackStackEntryAt(0).id, 0)
            }
        }
    }

    /** Leaves the screen on top: pops the fragment back stack, or, with nothing to pop, backs out of the activity. */
    @JvmStatic
    fun navigateBack(activity: FragmentActivity?) {
        // With entries, the top one pops at once. With none, onBackPressed lets the activity
        // handle back, which normally finishes it.
        val manager = activity?.supportFragmentManager ?: return
        if (manager.backStackEntryCount > 0) manager.popBackStackImmediate() else activity.onBackPressed()
    }

    /**
     * Alias of navigateBack.
     */
    @JvmStatic
    fun goBack(activity: FragmentActivity?) = navigateBack(activity)

    @JvmStatic
    fun findFragment(activity: FragmentActivity?, @IdRes id: Int): Fragment? = activity.findFragmentById(id)

    /**
     * Returns the fragment in R.id.container, the view that showFragment and the default
     * replaceFragment fill.
     */
    @JvmStatic
    fun currentFragment(activity: FragmentActivity?): Fragment? = activity.findFragmentById(R.id.container)

    /**
     * Returns null when the layout has no R.id.container, which is the same test initialize uses.
     */
    @JvmStatic
    fun findContainer(activity: FragmentActivity?): View? = activity?.findViewById(R.id.container)

    /** Hides the soft keyboard from [view], or from the focused view of the activity. */
    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(context: Context?, view: View? = null) {
        // The target is view, or else the activity's focused view. With neither, it returns and
        // does nothing. A plain Context works as long as a view is given.
        val target = view ?: (context as? FragmentActivity)?.currentFocus ?: return
        try {
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(target.windowToken, 0)
        } catch (e: Exception) {
            Logger.d(this, e)
        }
    }

    @JvmStatic
    fun dial(activity: FragmentActivity?, phoneNumber: String?) {
        // Null and empty numbers are ignored. After the check, the smart cast gives
        // callPhoneNumber a non-null String.
        if (!phoneNumber.isNullOrEmpty()) activity.callPhoneNumber(phoneNumber)
    }

    /**
     * This and the alias methods below all forward to dial, with the same null and empty checks.
     */
    @JvmStatic
    fun dialNumber(activity: FragmentActivity?, phoneNumber: String?) = dial(activity, phoneNumber)

    @JvmStatic
    fun dialPhone(activity: FragmentActivity?, phoneNumber: String?) = dial(activity, phoneNumber)

    @JvmStatic
    fun dialPhoneNumber(activity: FragmentActivity?, phoneNumber: String?) = dial(activity, phoneNumber)

    @JvmStatic
    fun callNumber(activity: FragmentActivity?, phoneNumber: String?) = dial(activity, phoneNumber)

    @JvmStatic
    fun callPhone(activity: FragmentActivity?, phoneNumber: String?) = dial(activity, phoneNumber)

    @JvmStatic
    fun callPhoneNumber(activity: FragmentActivity?, phoneNumber: String?) = dial(activity, phoneNumber)

    /**
     * Checks only that a call handler resolves. It does not ask for or check the call permission.
     */
    @JvmStatic
    fun canDial(activity: FragmentActivity?, phoneNumber: String?): Boolean =
        !phoneNumber.isNullOrEmpty() && canResolveCallIntent(activity, phoneNumber)

    @JvmStatic
    fun canDialNumber(activity: FragmentActivity?, phoneNumber: String?): Boolean = canDial(activity, phoneNumber)

    /** Opens [url] in the app that handles it; a bare phone number (no scheme) in the dialer. */
    @JvmStatic
    fun openLink(activity: FragmentActivity?, url: String?) {
        if (activity == null || url.isNullOrEmpty()) return
        try {
            val uri = Uri.parse(url)
            activity.startActivity(if (uri.scheme == null) Intent(Intent.ACTION_DIAL, Uri.parse("tel:$url")) else Intent(Intent.ACTION_VIEW, uri))
        } catch (ex: ActivityNotFoundException) {
            // Only a missing handler is caught; other exceptions reach the caller.
            Logger.f("ActivityNotFoundException", ex.message, ex)
        }
    }

    /** An alert with one button that runs [dialogAction]. */
    @JvmStatic
    @JvmOverloads
    fun showDialog(activity: FragmentActivity?, title: CharSequence?, message: CharSequence?, dialogAction: (() -> Unit)? = null) {
        // The label is the platform android.R.string.ok, and there is no negative button. The
        // dialog is not cancelable, so the user must press the button.
        activity.showDialog(
            title = title, message = message,
            positiveButtonText = activity?.getString(android.R.string.ok),
            positiveButtonCallback = dialogAction
        )
    }

    @JvmStatic
    fun showDialog(
        activity: FragmentActivity?, title: CharSequence?, message: CharSequence?,
        positiveButtonText: CharSequence?, negativeButtonText: CharSequence?, cancelable: Boolean,
        positiveButtonCallback: Runnable?, negativeButtonCallback: Runnable?,
        @ColorInt positiveButtonTextColor: Int?, @ColorInt negativeButtonTextColor: Int?
    ) {
        // Java Runnables are wrapped in Kotlin lambdas that call run(). A null Runnable stays
        // null, so its button gets no callback.
        activity.showDialog(
            title, message, positiveButtonText, negativeButtonText, cancelable,
            positiveButtonCallback?.let { { it.run() } }, negativeButtonCallback?.let { { it.run() } },
            positiveButtonTextColor, negativeButtonTextColor
        )
    }

    /**
     * An error dialog is the one-button dialog with no action.
     */
    @JvmStatic
    fun showErrorDialog(activity: FragmentActivity?, title: CharSequence?, message: CharSequence?) =
        showDialog(activity, title, message)

    /**
     * This, setTitle and updateTitle are aliases. A null title changes nothing.
     */
    @JvmStatic
    fun setToolbarTitle(activity: FragmentActivity?, title: CharSequence?) = activity.setToolbarTitle(title)

    @JvmStatic
    fun setTitle(activity: FragmentActivity?, title: CharSequence?) = activity.setToolbarTitle(title)

    @JvmStatic
    fun updateTitle(activity: FragmentActivity?, title: CharSequence?) = activity.setToolbarTitle(title)

    @JvmStatic
    fun setBackNavigationIcon(activity: FragmentActivity?) = activity.setBackNavigationIcon()

    /** The toolbar follows the back stack: a back arrow when there is a screen to go back to, no icon otherwise. */
    @JvmStatic
    fun updateNavigation(activity: FragmentActivity?) {
        // One or more entries show the back arrow. Zero entries, or a null activity, clear the
        // icon. Only the icon changes; no click listener is set.
        if ((activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 0) activity.setBackNavigationIcon() else activity.clearNavigation()
    }

    /** The toolbar's back arrow, which goes back. */
    @JvmStatic
    fun setupNavigation(activity: FragmentActivity?) = activity.setBackNavigationOnClick()

    /**
     * A toolbarId of 0 falls back to R.id.toolbar.
     */
    @JvmStatic
    fun setupHomeNavigation(activity: FragmentActivity?, @IdRes toolbarId: Int) = activity.setBackNavigationOnClick(toolbarId)

    /** A flow's first screen closes it; the screens after it go back. */
    @JvmStatic
    fun applyRootScreenNavigation(activity: FragmentActivity?) = activity.setCloseNavigation()

    @JvmStatic
    fun applyNestedScreenNavigation(activity: FragmentActivity?) = activity.setBackNavigationOnClick()

    /**
     * Only AppCompat activities that have an action bar are changed.
     */
    private fun setHomeAsUp(activity: FragmentActivity?, enabled: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    /**
     * setupActionBar, enableUpNavigation and enableHomeAsUp all turn the up button on;
     * disableUpNavigation turns it off.
     */
    @JvmStatic
    fun setupActionBar(activity: FragmentActivity?) = setHomeAsUp(activity, true)

    @JvmStatic
    fun enableUpNavigation(activity: FragmentActivity?) = setHomeAsUp(activity, true)

    @JvmStatic
    fun enableHomeAsUp(activity: FragmentActivity?) = setHomeAsUp(activity, true)

    @JvmStatic
    fun disableUpNavigation(activity: FragmentActivity?) = setHomeAsUp(activity, false)

    /**
     * showLoading may be called from any thread, but hideLoading and hideProgress must run on the
     * main thread.
     */
    @JvmStatic
    fun showLoading(activity: FragmentActivity?) = activity.showProgressBarAsync()

    @JvmStatic
    fun hideLoading(activity: FragmentActivity?) = activity.hideProgressBar()

    @JvmStatic
    fun hideProgress(activity: FragmentActivity?) = activity.hideProgressBar()

    /** Gives an activity without a fragment container the toolbar screen (toolbar over R.id.container), which replaceFragment places into. */
    @JvmStatic
    fun initialize(activity: FragmentActivity?) {
        // The layout is swapped only when R.id.container is missing, so a second call changes
        // nothing. setContentView replaces the whole layout. setSupportActionBar throws if the
        // activity's theme already supplies an action bar.
        if (activity != null && activity.findViewById<View>(R.id.container) == null) {
            activity.setContentView(R.layout.activity_toolbar)
            (activity as? AppCompatActivity)?.setSupportActionBar(activity.findViewById<Toolbar>(R.id.toolbar))
        }
    }

    /** Sets the activity up for a pushed screen: the standard action bar with the up button (see resetActionBar). */
    @JvmStatic
    fun prepareActivity(activity: FragmentActivity?) = activity.resetActionBar()

    /** Leaves the flow: the activity ends and the screen under it shows. */
    @JvmStatic
    fun navigateHome(activity: FragmentActivity?) {
        activity?.finish()
    }

    /** Takes the screen's custom view off the action bar (see resetActionBar). */
    @JvmStatic
    fun clearActivityState(activity: FragmentActivity?) = activity.resetActionBar()

    /** Hides the keyboard of the screen that goes to the background. */
    @JvmStatic
    fun pauseActivity(activity: FragmentActivity?) = activity.hideKeyboard(activity?.currentFocus)

    /** Shows the screen's view in the action bar (see setupCustomActionBar). */
    @JvmStatic
    fun resumeActivity(activity: FragmentActivity?, customView: View?) = activity.setupCustomActionBar(customView)

    /** Has the activity build its options menu again. */
    @JvmStatic
    fun updateActivity(activity: FragmentActivity?) {
        // Has the menu rebuilt through onCreateOptionsMenu and onPrepareOptionsMenu.
        activity?.invalidateOptionsMenu()
    }

    /** Pushes [fragment] into R.id.container (see showFragment). */
    @JvmStatic
    fun navigateTo(activity: FragmentActivity?, fragment: Fragment, addToBackStack: Boolean, tag: String?) =
        showFragment(activity, fragment, addToBackStack, tag)

    /** Opens the transfer form's to-account picker (the activity's TransferFormListener.openToAccountPicker). */
    @JvmStatic
    fun openToAccountSelection(activity: FragmentActivity?) {
        (activity as? TransferFormListener)?.openToAccountPicker()
    }

    /** Opens the transfer form's from-account picker (the activity's TransferFormListener.openFromAccountPicker). */
    @JvmStatic
    fun openFromAccountSelection(activity: FragmentActivity?) {
        (activity as? TransferFormListener)?.openFromAccountPicker()
    }

    /**
     * Opens the Zelle settings screen (SettingsActivity shows it for SHOW_FRAGMENT = "ZELLE_SETTINGS"); the profile's
     * restricted state goes along as the extra "isRestricted".
     */
    @JvmStatic
    fun openSettings(activity: FragmentActivity?, isRestricted: Boolean) {
        // When ScreenRouter returns no intent, nothing opens.
        val intent = ScreenRouter.createIntent("com.dralevan.MobileBanking.settings.SettingsActivity") ?: return
        intent.putExtra("SHOW_FRAGMENT", "ZELLE_SETTINGS")
        intent.putExtra("isRestricted", isRestricted)
        activity?.startActivity(intent)
    }

    /** Shows [message] in a snackbar after [delay] milliseconds. */
    @JvmStatic
    fun showMessage(activity: FragmentActivity?, message: String, delay: Long) {
        // Posting on the decor view runs the snackbar on the main thread after delay milliseconds.
        // Nothing is posted when the activity or its window is null.
        activity?.window?.decorView?.postDelayed({ activity.showSnackbar(message) }, delay)
    }

    /** A screen's activity set-up: the plain action bar (see resetActionBar), as FragmentUtils.configureActivity. */
    @JvmStatic
    fun configureActivity(activity: FragmentActivity?) = activity.resetActionBar()

    @JvmStatic
    fun lockOrientation(activity: FragmentActivity?) {
        // SCREEN_ORIENTATION_LOCKED keeps the current orientation. unlockOrientation's UNSPECIFIED
        // hands the choice back to the system.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    @JvmStatic
    fun unlockOrientation(activity: FragmentActivity?) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}

// ---------------------------------------------------------------------------
// Other names under which callers ask for the navigation above
// ---------------------------------------------------------------------------

fun FragmentActivity?.replaceFragment(fragment: Fragment, addToBackStack: Boolean) = addFragment(fragment, addToBackStack)

/**
 * These aliases all go through addFragment, so each replaces R.id.container and uses the class
 * name as tag.
 */
fun FragmentActivity?.showFragment(fragment: Fragment, addToBackStack: Boolean) = addFragment(fragment, addToBackStack)

fun FragmentActivity?.navigateTo(fragment: Fragment, addToBackStack: Boolean) = addFragment(fragment, addToBackStack)

fun FragmentActivity?.openFragment(fragment: Fragment, addToBackStack: Boolean) = addFragment(fragment, addToBackStack)

fun FragmentActivity?.setNavigationFragment(fragment: Fragment, addToBackStack: Boolean) = addFragment(fragment, addToBackStack)

/**
 * Returns the fragment in R.id.container.
 */
fun FragmentActivity?.findFragment(): Fragment? = findFragmentById()

fun FragmentActivity?.announce(announcement: String, duration: Long) = announceForAccessibility(announcement, duration)

fun FragmentActivity?.dialPhoneNumber(phoneNumber: String) = callPhoneNumber(phoneNumber)

/** The toolbar screen of an activity (see NavigationHelper.initialize). */
fun setupToolbar(activity: FragmentActivity?) = NavigationHelper.initialize(activity)

/**
 * Same effect as NavigationHelper.setupActionBar.
 */
fun FragmentActivity?.setupActionBar() {
    (this as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
}

/** A handler on the main thread. */
val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

@JvmName("showFragmentIn")
fun showFragment(activity: FragmentActivity?, fragment: Fragment, addToBackStack: Boolean) =
    activity.addFragment(fragment, addToBackStack)

/**
 * Lets callers skip the object name; it forwards to NavigationHelper.navigateBack.
 */
fun navigateBack(activity: FragmentActivity?) = NavigationHelper.navigateBack(activity)

/** The text of the asset file at [path] (UTF-8). */
fun AssetManager.getFileContentAsString(path: String): String =
    open(path).bufferedReader().use { it.readText() }
