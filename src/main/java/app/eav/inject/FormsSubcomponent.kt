package app.eav.inject

import forms.FormsFragment

/** Injects the forms list screen. */
interface FormsSubcomponent {
    fun inject(fragment: FormsFragment)

    /** The subcomponent's module; it takes no arguments. */
    class Builder
}
