package app.zelle2

import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice

/**
 * Presenter of the Zelle activity screen: started with the launch intent's invoice, pending count
 * and interrupt flag; decides what back does when no fragment is left.
 */
interface ZelleActivityContract {
    fun start(invoice: InboundInvoice?, type: Int, selected: Boolean)

    fun onBack()
}
