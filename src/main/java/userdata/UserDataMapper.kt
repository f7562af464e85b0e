package userdata

import com.dralevan.lib_ally_bank_user.model.CiamUserData
import com.google.gson.Gson

/** Turns the signed-in user's data into the JSON that the user data store keeps. */
object UserDataMapper {
    fun toJson(userData: CiamUserData): String = Gson().toJson(userData)
}
