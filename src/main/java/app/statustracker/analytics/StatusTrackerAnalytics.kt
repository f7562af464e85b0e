/*
 * Builds one analytics property that encodes each status tracker item as its type's analytic tag,
 * a dash and an abbreviated status label. The items are joined with "|" and stored under the key
 * "analytics.statusTracker". The map variant flattens all of its lists into one list and then
 * delegates to the list variant. The label lookup turns type and status pairs into abbreviated
 * string resources and gives an empty string for any pair it does not handle.
 */
package app.statustracker.analytics

import android.content.res.Resources
import app.status.resources.StatusResources.AchStatus
import app.status.resources.StatusResources.CheckOrderStatus
import app.status.resources.StatusResources.WireTransferStatus
import com.dralevan.statustracker.model.EnumStatus
import com.dralevan.statustracker.model.EnumStatus.*
import com.dralevan.statustracker.model.EnumStatusTrackerType
import com.dralevan.statustracker.model.EnumStatusTrackerType.*
import com.dralevan.statustracker.model.StatusTrackerActivityData

/**
 * Class to handle analytics tracking for status tracker items.
 */
object StatusTrackerAnalytics
{
  // An empty list returns an empty map, so the key is absent rather than holding an empty string;
  // two items give a value like "tagA-labelA|tagB-labelB".
  fun buildAnalytics(statusTrackerList: List<StatusTrackerActivityData>, resources: Resources): HashMap<String, Any>
  {
    val data = hashMapOf<String, Any>()
    if (statusTrackerList.isNotEmpty())
    {
      val builder = StringBuilder()
      statusTrackerList.forEach { st ->
        if (builder.isNotEmpty())
        {
          // The separator is added only once something has been written, so the value never starts
          // or ends with "|".
          builder.append("|")
        }
        builder.append(st.type.analyticTag)
        builder.append("-")
        // An unmatched or null status gives an empty label, so that entry ends in a bare "-".
        builder.append(getStatusLabel(st.type, st.currentStatus, resources))
      }
      val propertyValue = builder.toString()
      data["analytics.statusTracker"] = propertyValue
    }

    return data
  }

  fun buildAnalyticsFromMap(
    statusTrackerMap: Map<EnumStatus, List<StatusTrackerActivityData>>,
    resources: Resources
  ): HashMap<String, Any>
  {
    // The map keys are ignored: each label comes from the item's own currentStatus, and the order
    // follows the map's iteration order.
    val data = arrayListOf<StatusTrackerActivityData>()
    statusTrackerMap.forEach { entry ->
      val list = entry.value
      data.addAll(list)
    }
    return buildAnalytics(data, resources)
  }

  fun getStatusLabel(
    type: EnumStatusTrackerType,
    status: EnumStatus?,
    resources: Resources
  ): String
  {
    // This stays empty for any type or status not matched below, including a null status.
    var statusLabel = ""

    when (type)
    {
      WIRE_TRANSFER ->
        when (status)
        {
          REQUESTED -> statusLabel = resources.getString(WireTransferStatus.INSTANCE.requested.abbreviatedLabelId)
          REVIEWING -> statusLabel = resources.getString(WireTransferStatus.INSTANCE.reviewing.abbreviatedLabelId)
          PROCESSING -> statusLabel =
            resources.getString(WireTransferStatus.INSTANCE.processing.abbreviatedLabelId)
          VERIFICATION_REQUIRED -> statusLabel =
            resources.getString(WireTransferStatus.INSTANCE.verificationRequired.abbreviatedLabelId)
          CANCELED -> statusLabel = resources.getString(WireTransferStatus.INSTANCE.canceled.abbreviatedLabelId)
          SENT -> statusLabel = resources.getString(WireTransferStatus.INSTANCE.sent.abbreviatedLabelId)
          else ->
          {
            // Do nothing
          }
        }
      ACH_TRANSFER ->
        when (status)
        {
          // IN_PROCESSS is also handled for check orders, but each type reads its own resource.
          IN_PROCESSS -> statusLabel =
            resources.getString(AchStatus.INSTANCE.inProcess.abbreviatedLabelId)
          COMPLETED -> statusLabel = resources.getString(AchStatus.INSTANCE.completed.abbreviatedLabelId)
          else ->
          {
            // Do nothing
          }
        }
      CHECK_ORDER ->
        when (status)
        {
          // CONFIRMED check orders report the "ordered" label.
          CONFIRMED -> statusLabel =
            resources.getString(CheckOrderStatus.INSTANCE.ordered.abbreviatedLabelId)
          IN_PROCESSS -> statusLabel = resources.getString(CheckOrderStatus.INSTANCE.inProcess.abbreviatedLabelId)
          SHIPPED -> statusLabel = resources.getString(CheckOrderStatus.INSTANCE.shipped.abbreviatedLabelId)
          else ->
          {
            // Do nothing
          }
        }
      else ->
      {
        // Do nothing
      }
    }

    return statusLabel
  }
}
