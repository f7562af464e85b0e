package booster.zalvenix

/** The round-up flow's shared view model: screens name ZalveNixActivityViewModel ZalveNixViewModel. */
typealias ZalveNixViewModel = ZalveNixActivityViewModel
