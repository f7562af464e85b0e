/*
 * Gson-mapped secondary page identified by pageID, with a type string, page details and Analytics
 * data.
 */
package app.prospect2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SecondaryPage (

	@Expose @SerializedName("pageID") var pageID : String,
	@Expose @SerializedName("type") var type : String,
	@Expose @SerializedName("pageDetails") var pageDetails : PageDetails,
	@Expose @SerializedName("analytics") var analytics : Analytics
)
