/*
 * Lists three authentication states, each with an integer storage value, and indexes them by that
 * value in a private SparseArray.
 */
package app.auth4

import android.util.SparseArray

enum class AuthState(val storageVal: Int) {
    SIGN_UP(0), UN_AUTH(1), AUTH(2);

    companion object {
        private val storageValMap: SparseArray<AuthState> = SparseArray<AuthState>(AuthState.values().size).apply {
            for (authState in AuthState.values()) {
                put(authState.storageVal, authState)
            }
        }
    }
}
