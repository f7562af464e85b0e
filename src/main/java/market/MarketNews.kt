/*
 * Models the news part of a Gson-parsed market response, nested as results, then news, then a
 * story array, with a shortcut property to the story list. Equality and hashing of each wrapper
 * rest only on the single nested object it holds.
 */
package market

import com.google.gson.annotations.SerializedName

class MarketNews(@SerializedName("results") private val results: NewsResults? = null) {
    val stories: List<Story>?
        get() {
            val list: List<Story>? = null
            if (results != null) {
                val news = results.news
                if (news != null) {
                    return news.stories
                }
            }
            return list
        }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is MarketNews)
            return false

        if (results != other.results)
            return false

        return true
    }

    override fun hashCode(): Int {
        return results?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MarketNews(results=$results)"
    }

    class NewsResults(@SerializedName("news") val news: News? = null) {

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true

            if (other !is NewsResults)
                return false

            if (news != other.news)
                return false

            return true
        }

        override fun hashCode(): Int {
            return news?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Results(news=$news)"
        }
    }
}
