package app.session2

import app.account.support.Logger
import journey.json.LoginManager

/**
 * Defaults describe no active session that is unlocked with no bound user, so canTransmit is false
 * until built active.
 */
data class TransmitSessionState(private val isTransmitSessionActive: Boolean = false,
                                private val isTransmitSessionUnLocked: Boolean = true,
                                private val hasBoundUser: Boolean = false) {
    
    /**
     * checks for a Transmit Session is currently active
     */
    fun isTransmitSessionActive(): Boolean {
        return isTransmitSessionActive
    }
    
    /**
     * checks for a Transmit Session is currently unlocked
     */
    fun isTransmitSessionUnlocked(): Boolean {
        return isTransmitSessionUnLocked
    }
    
    /**
     * This method checks for a Transmit Session is currently active and unlocked.
     * @param requestTag tag of the request that receives the status when the check fails
     * @param isUserInitiated whether the failed status is posted back for the request
     * @return Boolean true if in correct Session state; false if in incorrect session state
     */
    fun checkTransmitSessionActive(requestTag: String,
                                   isUserInitiated: Boolean): Boolean {
        
        // Both active and unlocked are required; an active but locked session fails the same as an
        // inactive one and logs the same message.
        val isTransmitSession = isTransmitSessionActive() && isTransmitSessionUnlocked()
        
        //only send message back to client if this is a user initiated action
        if (!isTransmitSession && isUserInitiated) {
            Logger.e(TAG, "Transmit Session was NOT Active")
            LoginManager.postUIPrompt(requestTag, "STATUS_NOT_ATTEMPTED")
        }
        
        return isTransmitSession
    }
    
    /**
     * This method checks for a Transmit Session is currently active and unlocked.
     * @param requestTag tag of the request that receives the status when the check fails
     * @param isUserInitiated whether the failed status is posted back for the request
     * @return Boolean true if in correct Session state; false if in incorrect session state
     */
    fun canTransmit(requestTag: String,
                    isUserInitiated: Boolean = false): Boolean {
        
        // Inactive is checked before locked, so an inactive session logs only the inactive message
        // even when it is also locked.
        val isTransmitSession = when {
            !isTransmitSessionActive() -> {
                Logger.e(TAG, "Transmit Session was NOT Active")
                false
            }
            !isTransmitSessionUnlocked() -> {
                Logger.e(TAG, "Transmit Session was Locked")
                false
            }
            else -> true
        }
        
        //only send message back to client if this is a user initiated action
        if (!isTransmitSession && isUserInitiated) {
            LoginManager.postUIPrompt(requestTag, "STATUS_NOT_ATTEMPTED")
        }
        
        return isTransmitSession
    }
    
    companion object {
        private val TAG = TransmitSessionState::class.java.simpleName
    }
    
}
