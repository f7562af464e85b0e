/*
 * Wraps the story list read from the JSON "story" key; equality, hash and text form all come from
 * that list alone, and a null list hashes to 0.
 */
package market

import com.google.gson.annotations.SerializedName

class News(@SerializedName("story") val stories: List<Story>? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is News)
            return false

        if (stories != other.stories)
            return false

        return true
    }

    override fun hashCode(): Int {
        return stories?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "News(stories=$stories)"
    }
}
