/*
 * Builds HTML help text for transfer limits from CMS FAQ content and publishes it as LiveData.
 * loadLimits classifies the transfer as new-customer, internal or external, then reads the
 * matching FAQ file from the repository. The new-customer case falls back to an asynchronous load
 * when the file yields nothing. Each path ends by posting either formatted text or null, where
 * null means no content, and subscriptions sit in a CompositeDisposable cleared with the view
 * model.
 */
package transfer.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cms.CmsRepository
import com.dralevan.MobileBanking.transfers.model.TransferRequest
import com.dralevan.cms.network.model.HelpFAQ
import com.dralevan.cms.network.model.HelpFAQs
import javax.inject.Inject

class TransferHelpViewModel @Inject constructor(
    private val cmsRepository: CmsRepository
) : ViewModel() {

    companion object {
        enum class TransferType {
            NEW, INTERNAL, EXTERNAL
        }
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Read by showFaqs to pick the digit written into the first heading; set on every loadLimits
     * call before formatting, so content that arrives later from the subscription also uses it.
     */
    private var ndtEligible = false
    private val mutableHelpText = MutableLiveData<String?>()
    /**
     * Read-only view handed to the fragment, so only this class posts values.
     */
    private val helpText: LiveData<String?> = mutableHelpText

    fun getHelpText(): LiveData<String?> {
        return helpText
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes a pending FAQ subscription, so a late result cannot post into a
        // cleared view model.
        disposables.clear()
    }

    fun loadLimits(selectedTransfer: TransferRequest?, isOutbound: Boolean, isInternal: Boolean, ndtEligible: Boolean) {
        this.ndtEligible = ndtEligible
        when (getTransferType(selectedTransfer, isOutbound, isInternal)) {
            TransferType.NEW -> loadNewCustomerLimits()
            TransferType.INTERNAL -> showInternalLimits()
            else -> showExternalLimits()
        }
    }

    private fun getTransferType(selectedTransfer: TransferRequest?, isOutbound: Boolean, isInternal: Boolean): TransferType {
        // NEW wins over isInternal; for example, an external destination with isOutbound false and
        // isInternal true gives INTERNAL, and all three false gives EXTERNAL. A null
        // selectedTransfer never gives NEW.
        return if (selectedTransfer?.isToAccountExternal() == true && isOutbound)
            TransferType.NEW
        else if (isInternal)
            TransferType.INTERNAL
        else
            TransferType.EXTERNAL
    }

    private fun showExternalLimits() {
        val helpFaqs = cmsRepository.getHelpFaqsForFile("TransferFundsLimits.json")
        showFaqs(helpFaqs)
    }

    private fun showInternalLimits() {
        val helpFaqs = cmsRepository.getHelpFaqsForFile("TransferInternalFundsLimits.json")
        // Internal limits are formatted with showAllFaqs, so no eligibility digit is substituted.
        showAllFaqs(helpFaqs)
    }

    private fun loadNewCustomerLimits() {
        val helpFaqs = cmsRepository.getHelpFaqsForFile("TransferNewCustomerFundsLimits.json")
        // When the stored file yields null or no FAQs, the code subscribes to the repository's FAQ
        // stream and then requests the new-customer load; a stream error posts null, which the
        // fragment shows as an error dialog.
        if (helpFaqs.isNullOrEmpty()) {
            disposables.add(
                    cmsRepository.getHelpFaqsObservable().subscribe(
                            { limitFaqs: HelpFAQs -> showFaqs(limitFaqs.helpFAQS) },
                            { mutableHelpText.value = null }
                    )
            )
            cmsRepository.loadNewCustomerTransferLimitsHelp()
        } else
            showFaqs(helpFaqs)
    }

    private fun showFaqs(faqs: List<HelpFAQ>?) {
        if (faqs.isNullOrEmpty())
            mutableHelpText.value = null
        else {
            val firstFaq = faqs.first()
            var formattedText = "<br><b>${firstFaq.question.trim()}</b><br>"
            // The character at index 45 of the first heading is replaced by the eligibility-dependent digit
            if (formattedText.length > 45)
                // Only headings longer than 45 characters, counting the 7-character "<br><b>"
                // prefix, are changed; shorter ones pass through untouched.
                formattedText = formattedText.replaceRange(45, 46, if (ndtEligible) "1" else "3")
            formattedText += firstFaq.answer
            // Starts at index 1 because the first FAQ is already written; each later entry is set
            // off only by its own leading <br>.
            for (idx in 1 until faqs.size) {
                formattedText += formatFaq(faqs[idx])
            }
            mutableHelpText.value = formattedText
        }
    }

    private fun formatFaq(helpFAQ: HelpFAQ): String {
        return "<br><b>${helpFAQ.question.trim()}</b><br>${helpFAQ.answer}"
    }

    private fun showAllFaqs(faqs: List<HelpFAQ>?) {
        if (faqs.isNullOrEmpty())
            mutableHelpText.value = null
        else {
            val formattedText = StringBuilder()
            for (limitFaq in faqs) {
                formattedText.append(formatFaq(limitFaq))
                // Unlike showFaqs, every entry here is followed by a blank line, so two FAQs yield
                // "<br><b>Q1</b><br>A1<br><br><br><b>Q2</b><br>A2<br><br>".
                formattedText.append("<br><br>")
            }
            mutableHelpText.value = formattedText.toString()
        }
    }
}
