package app.listener2

import androidx.fragment.app.FragmentActivity

internal class ActionHandlerFactory private constructor() {

    companion object Builder {

        /**
         * Builds a chain of responsibility: navigate handles first, then explore, then submit.
         * Submit has no next handler, so any other action type stops there.
         */
        fun create(action: String, activity: FragmentActivity): ResultListener
        {
            // Submit Action Handler
            val submitActionHandler = SubmitActionHandler(action, null)
            // Explore Action Handler
            val exploreActionHandler = ExploreActionHandler(action , submitActionHandler,activity)
            // Navigate Action Handler
            val navigateActionHandler = NavigateActionHandler(action , exploreActionHandler,activity)
            // Return Navigate Action Handler as the first handler
            return navigateActionHandler as ResultListener
        }

    }
}
