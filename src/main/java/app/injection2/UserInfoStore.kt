package app.injection2

import com.dralevan.lib_ally_bank_user.model.UserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import provider.UserInfoProvider

/**
 * A singleton store for managing user information data using StateFlow.
 * Provides reactive updates and thread-safe access to user state.
 * Acts as a single source of truth for user information across the app.
 */
object UserInfoStore : UserInfoProvider {

    /** The store itself, under the name its Java and Kotlin callers read (UserInfoStore.instance). */
    @JvmField
    val instance: UserInfoStore = this

    /**
     * Starts from a default UserInfo, so readers never see null; hasUserInfo treats this default
     * as empty.
     */
    private val _userInfo = MutableStateFlow(UserInfo())
    private val userInfoFlow: StateFlow<UserInfo> = _userInfo.asStateFlow()

    /**
     * Retrieves the current user information from the store.
     * Uses StateFlow.value for thread-safe access to the latest state.
     *
     * @return The current UserInfo object containing user data
     */
    fun getUserInfo(): UserInfo {
        return _userInfo.value
    }

    /**
     * Updates the stored user information with new data.
     * StateFlow automatically notifies observers of the change.
     *
     * @param value The UserInfo object containing new user data
     */
    fun setUserInfo(value: UserInfo) {
        // Setting a value equal to the current one emits nothing new to collectors, because
        // StateFlow skips equal values.
        _userInfo.value = value
    }

    /**
     * Clears all stored user information.
     * Resets the state to a default UserInfo instance.
     */
    fun clearUserInfo() {
        _userInfo.value = UserInfo()
    }

    /**
     * Gets the StateFlow for reactive observation of user info changes.
     * Useful for UI components that need to update when user data changes.
     *
     * @return StateFlow that emits UserInfo changes
     */
    fun getUserInfoFlow(): StateFlow<UserInfo> {
        return userInfoFlow
    }

    /**
     * Checks if user information has been stored in the store.
     * Compares current state with default UserInfo instance.
     *
     * @return true if user information exists, false otherwise
     */
    fun hasUserInfo(): Boolean {
        // Relies on UserInfo equality; storing a value equal to the default, as clearUserInfo
        // does, reads as having no user info.
        return _userInfo.value != UserInfo()
    }

    /**
     * Retrieves the CIF number of the current user.
     */
    override fun getCif() = getUserInfo().cif

    /**
     * Retrieves the GUID of the current user.
     */
    override fun getGuid(): String = requireNotNull(getUserInfo().guid) { "UserInfo.guid == null" }

    /**
     * Retrieves the GUID of the current user, nullable.
     */
    override fun getGuidOrNull(): String? = getUserInfo().guid
}
