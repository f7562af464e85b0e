/*
 * Looks up texts by key for a survey page and keeps each page's resource list in memory, keyed by
 * page index. The lists come from the package service only when the RESOURCE_MANAGER feature is
 * on, and are empty otherwise. attachEngine preloads the start page. lookupText reloads a page
 * when it is not cached or lacks the key.
 */
package survey.core

import app.device2.Log2
import app.path.CoreContext
import app.survey3.ResourceInfo
import java.io.FileNotFoundException
import torvador.SurveySession

class ResourceTextProvider : EngineComponent() {
    private val responseCache: MutableMap<Int, List<ResourceInfo>> = LinkedHashMap()

    @Throws(FileNotFoundException::class)
    private fun loadResources(surveyPageIndex: Int): List<ResourceInfo> {
        if (engineContext.surveyLoader.isFeatureEnabled(Feature.RESOURCE_MANAGER)) {
            return CoreContext.requireInstance().packageService.getTexts(
                engineContext.serverId,
                engineContext.surveyId,
                engineContext.packageVersion,
                surveyPageIndex
            )
        }
        return emptyList()
    }

    @Throws(FileNotFoundException::class)
    override fun attachEngine(engineContext: SurveySession) {
        super.attachEngine(engineContext)
        // loadResources reads the component's engineContext, not this parameter, so the base call
        // must come first. A load failure here propagates, unlike in lookupText.
        responseCache[engineContext.startPageIndex] = loadResources(engineContext.startPageIndex)
    }

    fun getNoResponseText(surveyPageIndex: Int): String {
        if (!engineContext.surveyLoader.isFeatureEnabled(Feature.RESOURCE_MANAGER)) {
            return ""
        }
        return lookupText("WI_NO_RESPONSE", surveyPageIndex)
    }

    fun getText(key: String): String {
        return lookupText(key, engineContext.startPageIndex)
    }

    fun lookupText(key: String, surveyPageIndex: Int): String {
        var text = ""
        try {
            val resources = responseCache[surveyPageIndex]
            if (resources != null) {
                val info = resources.find { it.key == key }
                if (info != null) {
                    return info.value ?: text
                }
            }
            // Not cached yet or key missing: reload the page's resources and search again
            val list = loadResources(surveyPageIndex)
            // The reloaded list replaces the cached one, so a key absent from a page triggers a
            // reload on every lookup.
            responseCache[surveyPageIndex] = list
            val info = list.firstOrNull { it.key == key }
            if (info != null) {
                text = info.value ?: text
            }
        } catch (e: Exception) {
            Log2.error("Failed to get resource text.", e)
        }
        return text
    }
}
