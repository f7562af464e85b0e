package args

import android.app.Activity
import android.content.Intent

/**
 * The extra [key] of a result intent (SetBucketGoalFragment.onActivityResult); throws
 * [MissingArgumentException] when the intent carries no such extra.
 */
fun <T> Intent.requireArg(key: String): T {
    val extras = extras
    if (extras == null || !extras.containsKey(key)) {
        throw MissingArgumentException(key)
    }
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    return extras.get(key) as T
}

/** The extra [key] of the activity's starting intent (as [requireArg]); the value itself may be null. */
fun <T> Activity.requireIntentExtraForKey(key: String): T = intent.requireArg(key)
