package app.di3

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.transfers.ui.TransferActivity

/**
 * The transfer screens' component: the one the hosting TransferActivity built in onCreate, so the
 * transfer fragments share it (and its view models) with the activity.
 */
fun Fragment.getTransfersComponent(): AppComponent =
    (requireActivity() as TransferActivity).transferComponent
