package app.galretro

import com.google.gson.annotations.SerializedName

/** Market session in the market clock reply ("pre", "open", "post", "close"). */
enum class MarketSessionState {
    @SerializedName("pre") PREMARKET,
    @SerializedName("open") OPEN,
    @SerializedName("post") AFTERMARKET,
    @SerializedName("close") CLOSED
}
