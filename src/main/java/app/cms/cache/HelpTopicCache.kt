package app.cms.cache

import com.dralevan.cms.network.model.HelpFAQs
import com.dralevan.cms.network.model.HelpTopic
import com.dralevan.cms.network.model.HelpTopics
import com.dralevan.cms.network.model.HelpType

/**
 * HelpTopicCache is the cache of help topics and helpFAQ answers.  It also contains
 * [helpType].
 */
object HelpTopicCache
{
    // Null until setTopics runs and again after clear; only this object may replace it.
    var topicsById: MutableMap<Int, HelpTopic>? = null
        private set

    /**
     * The current HelpType.
     */
    var helpType: HelpType? = null

    /**
     * Remove all topics and reset helpType
     */
    fun clear()
    {
        // Empties the map before dropping it, so any caller still holding the old map also sees it
        // empty.
        topicsById?.clear()
        topicsById = null
        helpType = null
    }

    /**
     * Return the help topic with matching id, or null.
     */
    fun getTopicById(topicId: Int): HelpTopic?
    {
        // Null comes back when no topic matches the id or when no topics are loaded.
        return topicsById?.get(topicId)
    }

    /**
     * Set the list of FAQs for the topic with the given topicId
     */
    fun setFaqsForTopic(topicId: Int, response: HelpFAQs)
    {
        // Updates the cached topic in place; ignored when topics are not loaded.
        getTopicById(topicId)?.helpFAQS = response.helpFAQS
    }

    /**
     * Set the list of HelpTopics
     */
    fun setTopics(topicsResponse: HelpTopics)
    {
        val tempTopics = mutableMapOf<Int, HelpTopic>()
        for (topic in topicsResponse.helpTopics)
        {
            // Duplicate topic ids keep the last one in the response.
            tempTopics[topic.topicId] = topic
        }
        // The map is built fully and then swapped in, so readers never see a half-filled map.
        topicsById = tempTopics
    }
}
