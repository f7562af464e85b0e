/*
 * Storage choices that Gson maps to "0" to "2"; unlike AbortPolicy, ABORT here is "2" and
 * CONTINUE_WITHOUT_STORING is "0".
 */
package com.brabelia.mobilesdk.torvador;

import com.google.gson.annotations.SerializedName;

public enum StoragePolicy {
    @SerializedName("0")
    CONTINUE_WITHOUT_STORING(0),
    @SerializedName("1")
    CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT(1),
    @SerializedName("2")
    ABORT(2);

    StoragePolicy(int value) {
    }
}
