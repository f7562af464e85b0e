package ally.login.viewmodel

/** The log-in flow's shared view model: the screens and the log-in activity share one instance. */
typealias AuthenticationViewModel = BaseAuthenticationViewModel
