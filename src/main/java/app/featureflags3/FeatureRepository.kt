/*
 * Reads and writes FeatureManager flags by reflection. Each primitive boolean field becomes a
 * FeatureFlag whose id is the field name, and setFeature turns that id back into a setter name.
 * Reflection failures are logged, and the flag is then skipped or left unchanged.
 */
package app.featureflags3

import app.account.support.Logger
import com.dralevan.lib.featureflags.FeatureManager
import feature.flags.Feature as FeatureFlag

object FeatureRepository {
    private val TAG = FeatureRepository::class.java.simpleName
    private val featureManager = FeatureManager

    /**
     * Drops the first two characters; for example, "isDarkMode" becomes "setDarkMode".
     */
    private fun toSetterName(featureName: String) = "set${featureName.substring(2)}"

    fun getFeatureStates(): List<FeatureFlag> {
        val featureFlags = mutableListOf<FeatureFlag>()
        FeatureManager::class.java.declaredFields.forEach { field ->
            if (field.type == Boolean::class.javaPrimitiveType) {
                // Each boolean field is read through a method of the same name
                val methodName = field.name
                try {
                    // getMethod finds only public methods, so a field without a public getter of
                    // the same name lands in the catch and is left out.
                    val feature = FeatureManager::class.java.getMethod(methodName)
                    val isEnabled = feature.invoke(featureManager) as Boolean
                    featureFlags.add(FeatureFlag(methodName, isEnabled))
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
            }
        }

        return featureFlags
    }

    fun setFeature(feature: FeatureFlag, isEnabled: Boolean?) {
        val setterName = toSetterName(feature.id)
        try {
            val method = FeatureManager::class.java.getMethod(setterName, Boolean::class.javaPrimitiveType)
            method.invoke(featureManager, isEnabled)
            Logger.debug(TAG, "$feature: $isEnabled")
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

}
