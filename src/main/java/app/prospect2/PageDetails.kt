/*
 * Gson-mapped body of a secondary page, holding text fields, options and buttons, with a footer
 * and legal footer that may be null.
 */
package app.prospect2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PageDetails (

	@Expose @SerializedName("title") var title : String,
	@Expose @SerializedName("titleOverride") var titleOverride : String,
	@Expose @SerializedName("subtitle") var subtitle : String,
	@Expose @SerializedName("content") var content : String,
	@Expose @SerializedName("options") var options : List<Option>,
	@Expose @SerializedName("footer") var footer : String?,
	@Expose @SerializedName("buttons") var buttons : List<Button>,
	@Expose @SerializedName("legalFooter") var legalFooter : LegalFooter?
)
