/*
 * Builds the JSON body for a username validation request from a user record's authentication
 * section. Each source field is copied into a new set of request objects. Role flags are copied
 * one by one, and nested relationship values get empty-string defaults. Annual verification is
 * added only when profile verification exists. The assembled request is wrapped in
 * ValidateUsernameData and serialized with Gson, so the method keeps no state and needs no call
 * order.
 */
package app.auth.validation

import com.dralevan.lib_ally_bank_user.model.AllyUserRole
import com.dralevan.lib_ally_bank_user.model.AnnualVerificationData
import com.dralevan.lib_ally_bank_user.model.AuthenticationData
import com.dralevan.lib_ally_bank_user.model.CiamUserData
import com.dralevan.lib_ally_bank_user.model.Deposits
import com.dralevan.lib_ally_bank_user.model.Invest
import com.dralevan.lib_ally_bank_user.model.Relationship
import com.dralevan.lib_ally_bank_user.model.Relationships
import com.dralevan.lib_ally_bank_user.model.ValidateUsernameData
import com.google.gson.Gson

class ValidateUsernameRequest {

    companion object Factory {
        fun toValidateUsernameJson(userData: CiamUserData): String {

            val authentication = userData.ciamAuthentication

            // When profileVerification is null, the whole value stays null. A default Gson
            // instance skips null fields, so the annual verification key is left out of the JSON
            // rather than sent empty.
            val annualVerification = authentication.profileVerification?.let {
                val annualVerificationBypass = it.getAnnualVerificationBypass()
                val annualVerificationStatus = it.getAnnualVerificationStatus()

                AnnualVerificationData(annualVerificationStatus, annualVerificationBypass)
            }

            val usernamePublicEncrypted = authentication.userNamePvtEncrypt
            val lastLoginTime = authentication.lastLoginTime

            // Rebuilds the role field by field from the six source flags, so every flag is sent as
            // read and none is defaulted.
            val userRole = AllyUserRole(
                isBank = authentication.allyUserRole.isBank,
                isInvestment = authentication.allyUserRole.isInvestment,
                isCreditCard = authentication.allyUserRole.isCreditCard,
                isAuto = authentication.allyUserRole.isAuto,
                isMortgage = authentication.allyUserRole.isMortgage,
                isWealth = authentication.allyUserRole.isWealth
            )

            // Every step in these safe-call chains may be null, and each chain ends in "", so the
            // deposits entry and all three investment entries are always present. For example,
            // with relationships null the output has deposits status "" and indicator "" and
            // status "" for robo portfolios, self-directed and wealth.
            val relationships =
                Relationships(
                    deposits = Deposits(
                        status = authentication.relationships?.getDeposits()?.status ?: ""
                    ),
                    invest = Invest(

                        roboPortfolios =
                        Relationship(
                            indicator = authentication.relationships?.getInvest()?.getRoboPortfolios()?.getIndicator()
                                ?: "",
                            status = authentication.relationships?.getInvest()?.getRoboPortfolios()?.getStatus()
                                ?: ""
                        ),
                        selfDirected =
                        Relationship(
                            indicator = authentication.relationships?.getInvest()?.getSelfDirected()?.getIndicator()
                                ?: "",
                            status = authentication.relationships?.getInvest()?.getSelfDirected()?.getStatus()
                                ?: ""
                        ),
                        wealth =
                        Relationship(
                            indicator = authentication.relationships?.getInvest()?.getWealth()?.getIndicator()
                                ?: "",
                            status = authentication.relationships?.getInvest()?.getWealth()?.getStatus() ?: ""
                        )
                    )
                )

            // resourceIndex falls back to "" like the relationship fields. The encrypted username
            // and the last login time are passed through exactly as read.
            val authenticationData = AuthenticationData(
                userNamePvtEncrypt = usernamePublicEncrypted,
                lastLoginTime = lastLoginTime,
                allyUserRole = userRole,
                relationships = relationships,
                resourceIndex = authentication.resourceIndex ?: "",
                annualVerification = annualVerification
            )
            // A new Gson with default settings is created on each call, which is what drops the
            // null annual verification field.
            return Gson().toJson(
                ValidateUsernameData(authenticationData)
            )
        }
    }
}
