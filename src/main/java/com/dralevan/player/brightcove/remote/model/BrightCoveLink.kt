package com.dralevan.player.brightcove.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Object refering the link info contained in BrighCove
 *
 */
@Keep
data class BrightCoveLink(
    @Expose
    val text: String? = null,
    @Expose
    val url: String? = null
)
