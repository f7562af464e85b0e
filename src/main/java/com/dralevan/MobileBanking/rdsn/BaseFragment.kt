package com.dralevan.MobileBanking.rdsn

/** The challenge-hosted base fragment, also named BaseFragment by its Kotlin subclasses. */
typealias BaseFragment = BaseFragment2
