// Stand-in for the monitoring SDK's screen tracking strategy (how screens are recorded as views). Held only.
package viewtracking

data class ScreenTrackingStrategy(val sessionReplayEnabled: Boolean)
