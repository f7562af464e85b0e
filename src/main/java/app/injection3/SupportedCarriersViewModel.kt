/*
 * Loads a help topic from the CMS repository inside viewModelScope and publishes the result
 * through the carriers LiveData. fetchSupportedCarriers requests topic 3 and passes the FAQ list
 * to parseCarriers. It then posts Success with the parsed strings, or Failure with whatever was
 * thrown.
 */
package app.injection3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.cms.CmsRepository
import app.result.Failure
import app.result.Resource
import app.result.Success

import com.dralevan.cms.network.model.HelpFAQ

import javax.inject.Inject

import kotlinx.coroutines.launch

class SupportedCarriersViewModel @Inject constructor(
    private val cmsRepository: CmsRepository,
) : ViewModel() {
    private val carriersResult = MutableLiveData<Resource<List<String>>>()
    val carriers: LiveData<Resource<List<String>>>
        get() = carriersResult

    fun fetchSupportedCarriers() {
        viewModelScope.launch {
            try {
                val result = cmsRepository.fetchHelpTopic(3)
                val carriers = parseCarriers(result)
                carriersResult.postValue(Success(carriers))
            } catch (t: Throwable) {
                carriersResult.postValue(Failure(t))
            }
        }
    }

    // Strips the list markup from the matching FAQ answer and returns one entry per list item.
    fun parseCarriers(carriers: List<HelpFAQ>?): List<String>{
        val carrierList = mutableListOf<String>()
        // Picks the first FAQ whose id matches supportedCarriers, ignoring case; a null list or no
        // match leaves the result empty.
        val carrierFAQ = carriers?.firstOrNull { model ->
            model.id.equals("supportedCarriers", ignoreCase = true)
        }
        carrierFAQ?.let {
            // Example: "<ul><li>A</li><li>B</li></ul>" becomes "A<li>B" after the replacements,
            // and the split turns that into [A, B].
            carrierList.addAll(
                it.answer.replace("<ul>","")
                    .replace("</li>","")
                    .replace("</ul>","")
                    .replaceFirst("<li>","")
                    .split("<li>")
            )
        }
        return carrierList
    }

}
