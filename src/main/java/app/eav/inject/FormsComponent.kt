package app.eav.inject

/** The component the forms screen is injected from: it adds the forms subcomponent. */
interface FormsComponent {
    fun addSubcomponent(builder: FormsSubcomponent.Builder): FormsSubcomponent
}
