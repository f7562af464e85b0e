package userdata

import app.auth.validation.ValidateUsernameRequest
import com.dralevan.lib_ally_bank_user.model.CiamUserData

/**
 * Turns the signed-in user's data into the JSON that the user data store keeps: the session response
 * ({"authentication": ...}) that the app session parses, as ValidateUsernameRequest builds it.
 */
object UserDataMapper {
    fun toJson(userData: CiamUserData): String = ValidateUsernameRequest.toValidateUsernameJson(userData)
}
