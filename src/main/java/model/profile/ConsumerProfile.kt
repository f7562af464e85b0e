/*
 * Holds five optional consumer profile strings that are fixed at construction, and converts them
 * into a ProfileModel for the conversation layer. Instances come from the nested Builder's chained
 * setters followed by build(). Equality and hashing both cover all five fields, so profiles built
 * from the same values are interchangeable in sets or as map keys. Every construction logs its
 * toString rendering through the trace logger.
 */
package model.profile

import app.conversation.ProfileModel
import app.log2.Logger

class ConsumerProfile(
        private val firstName: String?,
        private val lastName: String?,
        private val nickname: String?,
        private val phoneNumber: String?,
        private val avatarUrl: String?
) {

    init {
        Logger.trace("ConsumerProfile", "Built a $this")
    }

    fun toProfileModel(): ProfileModel {
        return ProfileModel(firstName, lastName, phoneNumber, nickname, avatarUrl)
    }

    /**
     * Compares all five fields one by one with Kotlin equality, where two nulls count as equal.
     * The first mismatch ends the check with false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsumerProfile) return false

        val otherProfile = other

        if (this.firstName != otherProfile.firstName) return false
        if (this.lastName != otherProfile.lastName) return false
        if (this.nickname != otherProfile.nickname) return false
        if (this.phoneNumber != otherProfile.phoneNumber) return false
        if (this.avatarUrl != otherProfile.avatarUrl) return false
        return true
    }

    /**
     * Folds the five field hashes together with multiplier 31, counting null as 0, so equal
     * profiles always hash alike. For example, with only firstName "A" set, 65 is multiplied by 31
     * four times, giving 60028865.
     */
    override fun hashCode(): Int {
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConsumerProfile(" +
                "firstName=" + firstName +
                ", lastName=" + lastName +
                ", nickname=" + nickname +
                ", phoneNumber=" + phoneNumber +
                ", avatarUrl=" + avatarUrl +
                ")"
    }

    companion object

    /**
     * Mutable accumulator whose fields start null and keep that value unless a setter assigns
     * them. Each setter returns the same Builder so calls can be chained.
     */
    class Builder {
        private var firstName: String? = null
        private var lastName: String? = null
        private var nickname: String? = null
        private var phoneNumber: String? = null
        private var avatarUrl: String? = null

        /**
         * Creates a new profile from the current values, so later setter calls on the same Builder
         * do not change profiles already built.
         */
        fun build(): ConsumerProfile {
            return ConsumerProfile(
                    firstName,
                    lastName,
                    nickname,
                    phoneNumber,
                    avatarUrl
            )
        }

        fun withFirstName(firstName: String?): Builder {
            this.firstName = firstName
            return this
        }

        fun withLastName(lastName: String?): Builder {
            this.lastName = lastName
            return this
        }

        fun withPhoneNumber(phoneNumber: String?): Builder {
            this.phoneNumber = phoneNumber
            return this
        }
    }
}
