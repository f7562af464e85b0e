/*
 * Gson-mapped landing page holding its list of carousel items.
 */
package app.prospect2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LandingPage (

	@Expose @SerializedName("carouselItems") var carouselItems : List<CarouselItem>
)
