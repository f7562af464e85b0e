package zenlara

import sipaccount.SIPAccount

/**
 * The securities-lending consent screen (app/sip/ui/ConsentEnrollFragment), driven by ZenlaRaPresenter.
 */
interface EnrollView {
    /** The accounts the user can enrol. */
    fun showZenlaRa(accounts: List<SIPAccount>)

    /** The enrolment was saved: the flow ends. */
    fun closeFlow()

    fun showError()

    fun trackEnrollment(data: HashMap<String, Any?>)
}
