/*
 * Gson-mapped option with a title, an optional selected flag and an Action.
 */
package app.prospect2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Option (

	@Expose @SerializedName("title") var title : String,
	@Expose @SerializedName("selected") var selected : Boolean?,
	@Expose @SerializedName("action") var action : Action
)
