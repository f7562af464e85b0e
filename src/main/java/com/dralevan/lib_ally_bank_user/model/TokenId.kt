package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Top-level model for the Tokenized ID data.
 *
 * @param relationships - Relationships data
 * @param guid - User Guid string value
 * @param investId - Invest Id string value
 * @param sub - SubId of User string value
 * @param op - OP - String value
 * @param iss - Iss - String value
 * @param remembermeToken - Remember me token - String value
 * @param cupid - Cupid - String value
 * @param aud - Aud - String value
 * @param ssoRequired - Sso Required = Boolean value
 * @param rsaStatusIndicator - Rsa Status Indicator string value
 * @param userRole - User Role data
 * @param resourceIndex - Resource Id string value
 * @param profileVerificationData - Profile Verification data
 * @param exp - Exp - Int value
 * @param cif - CIF - String value
 * @param iat - Iat - Int value
 * @param lastLoginTime - Last login time string value
 * @param jti - Jti string value
 * @param deviceTokenCookie - device token cookie string value
 */
@Keep
data class TokenId(
    @Expose
    @SerializedName("ally:relationships")
    private val relationships: Relationships,

    @Expose
    @SerializedName("ally:guid")
    private val guid: String?,

    @Expose
    @SerializedName("ally:investId")
    private val investId: String?,

    @Expose
    @SerializedName("sub")
    private val sub: String = "",

    @Expose
    @SerializedName("op")
    private val op: String?,

    @Expose
    @SerializedName("iss")
    private val iss: String?,

    @Expose
    @SerializedName("ally:remembermeToken")
    private val remembermeToken: String?,

    @Expose
    @SerializedName("ally:cupid")
    private val cupid: String?,

    @Expose
    @SerializedName("aud")
    private val aud: String?,

    @Expose
    @SerializedName("ally:SSOREQUIRED")
    private val ssoRequired: Boolean?,

    @Expose
    @SerializedName("ally:rsaStatusIndicator")
    private val rsaStatusIndicator: String?,

    @Expose
    @SerializedName("ally:userRelationships")
    private val userRole: AllyUserRole = AllyUserRole(),

    @Expose
    @SerializedName("ally:resourceIndex")
    private val resourceIndex: String = "",

    @Expose
    @SerializedName("ally:profileVerification")
    private val profileVerificationData: ProfileVerificationData,

    @Expose
    @SerializedName("exp")
    private val exp: Int?,

    @Expose
    @SerializedName("ally:cif")
    private val cif: String?,

    @Expose
    @SerializedName("iat")
    private val iat: Int?,

    @Expose
    @SerializedName("ally:lastLoginTime")
    val lastLoginTime: String?,

    @Expose
    @SerializedName("jti")
    val jti: String?,

    @Expose
    @SerializedName("ally:deviceTokenCookie")
    val deviceTokenCookie: String?
) {

    /**
     * Getter function for relationship data.
     *
     * @return Relationships - Relationship data
     */
    fun getRelationships(): Relationships {
        // Typed non-null, but TokenId has required constructor parameters, so Gson bypasses the
        // constructor and this can be null if the key is missing.
        return relationships
    }

    /**
     * Getter function for user guid value.
     *
     * @return String? - guid value
     */
    fun getGuid(): String? {
        // Read from the "ally:guid" key. Null when that key is absent.
        return guid
    }

    /**
     * Getter function for Invest Id value.
     *
     * @return String? - InvestID value
     */
    fun getInvestId(): String? {
        // Read from "ally:investId". Null when absent.
        return investId
    }

    /**
     * Getter function for Sub Id value.
     *
     * @return String - Sub ID value
     */
    fun getSub(): String {
        // The "" default is applied only when the Kotlin constructor runs. After Gson parsing, a
        // token without "sub" can still yield null here.
        return sub
    }

    /**
     * Getter function for OP.
     *
     * @return String? OP value
     */
    fun getOp(): String? {
        // Null when the "op" key is absent.
        return op
    }

    /**
     * Getter function for Iss value.
     *
     * @return String? Iss - value
     */
    fun getIss(): String? {
        // The standard JWT issuer claim. Null when absent.
        return iss
    }

    /**
     * Getter function for Remember me token value.
     *
     * @return String? - Rember me Token value
     */
    fun getRemembermeToken(): String? {
        // Read from "ally:remembermeToken". Null when absent.
        return remembermeToken
    }

    /**
     * Getter function for CUPID value.
     *
     * @return String? - CUPID value
     */
    fun getCupid(): String? {
        // Read from "ally:cupid". Null when absent.
        return cupid
    }

    /**
     * Getter function for Aud value.
     *
     * @return String? - Aud value
     */
    fun getAud(): String? {
        // The standard JWT audience claim, kept as a single string. A JSON array value would make
        // parsing fail.
        return aud
    }

    /**
     * Getter function for SSO Required value.
     *
     * @return Boolean? - SSO required value
     */
    fun getSsoRequired(): Boolean? {
        // Three states: true, false, or null when "ally:SSOREQUIRED" is missing. Null is not the
        // same as false.
        return ssoRequired
    }

    /**
     * Getter function for RSA status Indicator value.
     *
     * @return String? - RSA Status Indicator value
     */
    fun getRsaStatusIndicator(): String? {
        // Read from "ally:rsaStatusIndicator". Null when absent.
        return rsaStatusIndicator
    }

    /**
     * Getter function for User Role data model.
     *
     * @return AllyUserRole - User Role data model
     */
    fun getUserRole(): AllyUserRole {
        // Mapped from "ally:userRelationships", not a role key. The AllyUserRole() default does
        // not apply after Gson parsing, so this can be null.
        return userRole
    }

    /**
     * Getter function for Resource Index value.
     *
     * @return String - Resource Id string value
     */
    fun getResourceIndex(): String {
        // May be null after parsing even though it is declared with a "" default.
        return resourceIndex
    }

    /**
     * Getter function for Profile Verification data model.
     *
     * @return ProfileVerificationData - Profile verification data model
     */
    fun getProfileVerificationData(): ProfileVerificationData {
        // Declared without a default, so a token lacking "ally:profileVerification" yields null
        // here despite the non-null type.
        return profileVerificationData
    }

    /**
     * Getter function for exp value.
     *
     * @return Int? - exp value
     */
    fun getExp(): Int? {
        // JWT expiry in epoch seconds, held as Int. Int is signed 32-bit, so values past
        // 2147483647 no longer fit.
        return exp
    }

    /**
     * Getter function for CIF value.
     *
     * @return Int? - CIF value
     */
    fun getCif(): String? {
        // Read from "ally:cif" as a String. It is not an Int, whatever the getter's doc says.
        return cif
    }

    /**
     * Getter function for iat value.
     *
     * @return Int? - iat value
     */
    fun getIat(): Int? {
        // JWT issued-at in epoch seconds, under the same Int range limit as exp.
        return iat
    }
}
