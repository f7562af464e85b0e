/*
 * Keeps survey answers as text in three maps: a snapshot from load, the current values and a log
 * of changed keys. Call load first; set converts a value to text and records it in both current
 * values and changes, and get parses current text back into the requested type. Revert restores
 * the snapshot value for one key, while removeChange only clears that key's entry in the change
 * log.
 */
package app.survey.data

import com.brabelia.mobilesdk.torvador.data.store.SurveyDataStore
import app.device2.ValueConverter

class LocalSurveyDataStore : SurveyDataStore {
    /**
     * Read only by revert, to restore a key's value.
     */
    private var originalValues: MutableMap<String, String?> = mutableMapOf()
    private var currentValues: MutableMap<String, String?> = mutableMapOf()

    // A null value marks a key whose change was removed or reverted.
    private var changes: MutableMap<String, String?> = mutableMapOf()

    /**
     * A new map replaces the old one, so a map already returned by getChangeMap keeps its entries.
     */
    override fun clearChangeMap() {
        changes = mutableMapOf()
    }

    override fun <T> get(type: Class<T>, key: String): T? {
        // A missing key or a stored null returns null without calling the parser.
        return currentValues[key]?.let { ValueConverter.parse(type, it) }
    }

    override fun getChangeMap(): MutableMap<String, String?> {
        // Returns the live map, so changes the caller makes to it change this store.
        return changes
    }

    override fun load(initial: Map<String, String?>) {
        // Separate copies keep edits to current values out of the snapshot.
        originalValues = initial.toMutableMap()
        currentValues = initial.toMutableMap()
        changes = mutableMapOf()
    }

    override fun removeChange(key: String) {
        // The current value stays: after set("a", 1) and removeChange("a"), get still returns 1.
        changes[key] = null
    }

    override fun revert(key: String) {
        changes[key] = null
        // A key absent from the snapshot gets null here, so get then returns null.
        currentValues[key] = originalValues[key]
    }

    override fun <T> set(key: String, o: T) {
        val newValue = ValueConverter.toText(o)
        currentValues[key] = newValue
        changes[key] = newValue
    }
}
