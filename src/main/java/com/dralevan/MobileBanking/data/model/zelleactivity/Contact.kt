/*
 * Parcelable contact whose fields are all private, so outside code sees them only through
 * fullName, the parcel form and toString. writeToParcel and CREATOR.createFromParcel must use the
 * same order: six strings, then for each token list a 0/1 presence flag followed, when present, by
 * a count and that many tokens. equals, hashCode and toString are written out by hand over all
 * eight fields, so a new field must be added to each of them and to both parcel methods.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import android.os.Parcel
import android.os.Parcelable
import strings.StringUtils

data class Contact (
    private var contactStatus: String?,
    private var contactId: String?,
    private var firstNamePvtEncrypt: String?,
    private var displayNamePvtEncrypt: String?,
    private var lastNamePvtEncrypt: String?,
    private var nickNamePvtEncrypt: String?,
    private var emailTokens: List<EmailToken>?,
                private var phoneTokens: List<PhoneToken>?
): Parcelable {

    /**
     * Builds first + " " + last, then appends " (nickname)" when the nickname is non-null, and
     * trims the result. Null first or last names become empty strings before sanitizing, so the
     * separating space is always added. The nickname is appended without StringUtils.sanitize,
     * unlike the other two names.
     */
    fun fullName(): String {
        val fullName = StringBuilder()

        fullName.append(StringUtils.sanitize(firstNamePvtEncrypt ?: ""))
        fullName.append(" ")
        fullName.append(StringUtils.sanitize(lastNamePvtEncrypt ?: ""))

        // show the nickname, if any
        nickNamePvtEncrypt?.apply { fullName.append(" ($this)") }

        return StringUtils.trim(fullName.toString()).toString()
    }

    companion object CREATOR : Parcelable.Creator<Contact> {

        /**
         * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every
         * later read.
         */
        override fun createFromParcel(parcel: Parcel): Contact =
                Contact(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            // A flag of 0 means the list was null; otherwise the next int is its
                            // size. For size 2 the range 1..2 reads two tokens, and for size 0 the
                            // range 1..0 is empty, so an empty list results. map is used only to
                            // loop, and its result is discarded.
                            mutableListOf<EmailToken>().apply {

                                (1..parcel.readInt()).map {
                                    add(
                                        EmailToken.CREATOR.createFromParcel(
                                            parcel
                                        )
                                    )
                                }
                            }

                        },
                        if (parcel.readInt() == 0) null else {
                            // Phone tokens use the same flag, count and item layout and are read
                            // after all email tokens.
                            mutableListOf<PhoneToken>().apply {
                                (1..parcel.readInt()).map {
                                    add(
                                        PhoneToken.CREATOR.createFromParcel(
                                            parcel
                                        )
                                    )
                                }
                            }

                        })

        /**
         * Builds an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<Contact?> = arrayOfNulls(size)
    }

    /**
     * Returns 0, flagging no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all eight fields, with token lists compared by their own equals; it matches
     * hashCode field for field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Contact) return false

        if (contactStatus != other.contactStatus) return false
        if (contactId != other.contactId) return false
        if (firstNamePvtEncrypt != other.firstNamePvtEncrypt) return false
        if (displayNamePvtEncrypt != other.displayNamePvtEncrypt) return false
        if (lastNamePvtEncrypt != other.lastNamePvtEncrypt) return false
        if (nickNamePvtEncrypt != other.nickNamePvtEncrypt) return false
        if (emailTokens != other.emailTokens) return false
        if (phoneTokens != other.phoneTokens) return false

        return true
    }

    /**
     * Combines the fields in the same order as equals with the multiply-by-31 scheme, using 0 for
     * null.
     */
    override fun hashCode(): Int {
        var result = contactStatus?.hashCode() ?: 0
        result = 31 * result + (contactId?.hashCode() ?: 0)
        result = 31 * result + (firstNamePvtEncrypt?.hashCode() ?: 0)
        result = 31 * result + (displayNamePvtEncrypt?.hashCode() ?: 0)
        result = 31 * result + (lastNamePvtEncrypt?.hashCode() ?: 0)
        result = 31 * result + (nickNamePvtEncrypt?.hashCode() ?: 0)
        result = 31 * result + (emailTokens?.hashCode() ?: 0)
        result = 31 * result + (phoneTokens?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Contact(contactStatus=$contactStatus, contactId=$contactId, firstNamePvtEncrypt=$firstNamePvtEncrypt, displayNamePvtEncrypt=$displayNamePvtEncrypt, lastNamePvtEncrypt=$lastNamePvtEncrypt, nickNamePvtEncrypt=$nickNamePvtEncrypt, emailTokens=$emailTokens, phoneTokens=$phoneTokens)"
    }

    /**
     * Order here must match createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(contactStatus)
            writeString(contactId)
            writeString(firstNamePvtEncrypt)
            writeString(displayNamePvtEncrypt)
            writeString(lastNamePvtEncrypt)
            writeString(nickNamePvtEncrypt)
            // Writes 0 for a null list, or 1 followed by the size and each token. ?.apply is
            // needed because a var property cannot be smart-cast after the null check.
            if (emailTokens == null) {
                writeInt(0)
            } else {
                writeInt(1)
                emailTokens?.apply {
                    writeInt(size)
                    // Each token writes itself with the same flags, and the reader calls
                    // EmailToken.CREATOR once per counted token.
                    forEach { it.writeToParcel(out, flags)
                    }
                }
            }

            // Phone tokens follow with the same flag, count and items layout.
            if (phoneTokens == null) {
                writeInt(0)
            } else {
                writeInt(1)
                phoneTokens?.apply {
                    writeInt(size)
                    forEach { it.writeToParcel(
                            out,
                            flags
                    )
                    }
                }
            }

        }
    }

}
