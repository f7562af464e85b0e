package com.dralevan.design.ui.base

/** The design module's base screen: Kotlin callers name BaseActivity2 BaseActivity. */
typealias BaseActivity = BaseActivity2
