/*
 * Plain data model for a BrightCove cue point that Gson fills from JSON, with defaults for
 * optional fields and the "force-stop" key mapped onto forceStop.
 */
package com.dralevan.player.brightcove.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * CuePoint object of BrightCove
 *
 */
@Keep
data class BrightCoveCuePoint(
    @Expose
    val id: String,
    @Expose
    val name: String? = null,
    @Expose
    val type: Type = Type.AD,
    @Expose
    val time: BigDecimal,
    @Expose
    val metadata: String? = null,
    @Expose
    @SerializedName("force-stop")
    val forceStop: Boolean = false
) {

    /**
     * Kinds of cue point; type falls back to AD when the constructor is called without one.
     */
    @Keep
    enum class Type {
        AD,
        CODE
    }
}
