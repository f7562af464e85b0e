package app.dalmedex

import android.content.res.AssetManager
import coachmark.CoachMark
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException

/**
 * Looks up the coach mark (tooltip) for a view by the view's resource name. The coach marks are
 * read once, on first use, from the JSON asset [ASSET]: an object from view resource name to coach
 * mark. Without the asset no view has a coach mark.
 */
class CoachMarkManager(private val assetManager: AssetManager, private val gson: Gson) {

    private val coachMarks: Map<String, CoachMark> by lazy { load() }

    fun getCoachMark(resourceName: String?): CoachMark? = resourceName?.let { coachMarks[it] }

    private fun load(): Map<String, CoachMark> =
        try {
            assetManager.open(ASSET).bufferedReader().use { reader ->
                val type = object : TypeToken<Map<String, CoachMark>>() {}.type
                gson.fromJson<Map<String, CoachMark>>(reader, type) ?: emptyMap()
            }
        } catch (e: IOException) {
            emptyMap()
        }

    companion object {
        const val ASSET = "coachmarks.json"
    }
}
