/*
 * Root of the content document, holding a version string, the landing page and the list of
 * secondary pages.
 */
package app.prospect2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProspectContent (
	@Expose @SerializedName("version") var version : String,
	@Expose @SerializedName("landingPage") var landingPage : LandingPage,
	@Expose @SerializedName("secondaryPages") var secondaryPages : List<SecondaryPage>
)
