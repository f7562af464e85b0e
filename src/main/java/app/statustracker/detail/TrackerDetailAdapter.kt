/*
 * Drives a RecyclerView of status-tracker detail rows. The whole list of DetailItem values is set
 * at once, and each item's type value picks one of five row layouts. The matching inner holder
 * then casts the item to its subclass and fills the row. Holders are recycled, so each bind sets
 * both the shown and the hidden state of every view it controls. Link taps, including the
 * phone-number link inside the cancel message, go to the DetailViewListener given to the
 * constructor.
 */
package app.statustracker.detail

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.LinkSpans
import app.status.resources.StatusResources
import com.dralevan.design.timeline.TimelineView
import com.dralevan.statustracker.R
import ui.detail.DetailItem
import ui.detail.DetailItemType

/**
 * bankPhoneNo is the exact text searched for in an info row's cancel message to place the
 * clickable link.
 */
class TrackerDetailAdapter(private val bankPhoneNo: String, private val detailViewListener: DetailViewListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   private var items: List<DetailItem> = listOf()

    /**
     * Replaces the whole list and redraws every row; no per-item change is computed, so a single
     * edit still rebinds everything.
     */
    fun setItems(value:List<DetailItem>){
        this.items = value
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type value returned here comes back as viewType in onCreateViewHolder. Each item's
        // type must therefore match its DetailItem subclass, or the cast in its holder's bind
        // throws ClassCastException.
        return items[position].type.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class rather than the view type. A holder of any other class
        // is left unbound, but onCreateViewHolder only ever creates these five.
        if (holder is TimelineHolder) {
            holder.bind(position)
        }else if (holder is HeaderHolder){
            holder.bind(position)
        }else if(holder is InfoHolder){
            holder.bind(position)
        }else if(holder is ItemHolder){
            holder.bind(position)
        }else if(holder is FooterHolder){
            holder.bind(position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Maps each type value to its layout. Any value that is not timeline, info, header or item
        // falls through to the footer layout.
        return if (viewType == DetailItemType.TIMELINE.value) {
            val holder = layoutInflater.inflate(R.layout.listitem_status_tracker_detail_timeline, parent, false)
            TimelineHolder(holder)
        }else if (viewType == DetailItemType.INFO.value){
            val holder = layoutInflater.inflate(R.layout.listitem_status_tracker_detail_info, parent, false)
            InfoHolder(holder)
        }else if (viewType == DetailItemType.HEADER.value){
            val holder = layoutInflater.inflate(R.layout.listitem_status_tracker_detail_header, parent, false)
            HeaderHolder(holder)
        }else if (viewType == DetailItemType.ITEM.value){
            val holder = layoutInflater.inflate(R.layout.listitem_status_tracker_detail, parent, false)
            ItemHolder(holder)
        } else {
            val holder = layoutInflater.inflate(R.layout.listitem_status_tracker_detail_footer, parent, false)
            FooterHolder(holder)
        }
    }

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val footerText : TextView = itemView.findViewById(R.id.status_tracker_detail_footer)


        fun bind(position : Int){
            // Fails with ClassCastException if the item at this position is not a
            // DetailListFooter.
            val footer = getItem(position) as DetailItem.DetailListFooter
            footerText.text = footer.footerText
        }
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val labelText : TextView = itemView.findViewById(R.id.status_tracker_detail_label)
        private val valueText : TextView = itemView.findViewById(R.id.status_tracker_detail_value)

        fun bind(position: Int){
            val detailView= getItem(position) as DetailItem.DetailListData
            labelText.text = detailView.label
            valueText.text = detailView.value
        }
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerText: TextView = itemView.findViewById(R.id.status_tracker_detail_header)

        fun bind(position:Int) {
            val header=getItem(position) as DetailItem.DetailListHeader
            headerText.text = header.headerText

        }
    }


    inner class InfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val firstBulletIcon : ImageView = itemView.findViewById(R.id.firstBullet)
        private val firstBulletMessage: TextView = itemView.findViewById(R.id.firstBulletMessage)
        private val secondBulletIcon: ImageView = itemView.findViewById(R.id.secondBullet)
        private val secondBulletMessage: TextView = itemView.findViewById(R.id.secondBulletMessage)

        private val moreInfoMessage: TextView = itemView.findViewById(R.id.moreInfoMessage)
        private val cancelImmediateText: TextView = itemView.findViewById(R.id.cancelImmediateText)

        private val viewProfileLink:TextView = itemView.findViewById(R.id.viewProfileLink)
        private val viewAllLink:TextView = itemView.findViewById(R.id.viewAllLink)
        private val callUsLink:TextView = itemView.findViewById(R.id.callUsLink)

        fun bind(position: Int) {
            val infoItem = getItem(position) as DetailItem.DetailInfo
            val firstMessage = infoItem.firstBulletMessage
            // A null or empty message hides the bullet icon and its text together, so no bare
            // bullet is left on screen.
            if(firstMessage.isNullOrEmpty()){
                firstBulletIcon.visibility = View.GONE
                firstBulletMessage.visibility=View.GONE
            }else{
                firstBulletMessage.text = firstMessage
                firstBulletIcon.visibility = View.VISIBLE
                firstBulletMessage.visibility=View.VISIBLE
            }
            val secondMessage = infoItem.secondBulletMessage
            if(secondMessage.isNullOrEmpty()){
                secondBulletIcon.visibility = View.GONE
                secondBulletMessage.visibility=View.GONE
            }else{
                secondBulletMessage.text = secondMessage
                secondBulletIcon.visibility = View.VISIBLE
                secondBulletMessage.visibility=View.VISIBLE
            }
            val moreInfo = infoItem.moreInfoMessage
            if(moreInfo.isNullOrEmpty()){
                moreInfoMessage.visibility = View.GONE
            }else{
                // Html.fromHtml with a flags argument exists only from API 24 (N). Older devices
                // use the one-argument form, and newer ones use legacy mode to keep the same
                // parsing.
                moreInfoMessage.text = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    Html.fromHtml(moreInfo)
                } else {
                    Html.fromHtml(moreInfo, Html.FROM_HTML_MODE_LEGACY)
                }
                moreInfoMessage.visibility = View.VISIBLE
            }

                // A new listener is created on every bind. A tap on the phone-number span calls
                // onCallUs, which is separate from the Call Us link's onCallUsClicked.
                val linkListener: LinkSpans.LinkClickListener = object : LinkSpans.LinkClickListener {
                    override fun onLinkClicked(context: Context) {
                        detailViewListener.onCallUs()
                    }
                }

                val cancelImmediateMessage=infoItem.cancelMessage
                if(cancelImmediateMessage.isNullOrEmpty()){
                    cancelImmediateText.visibility= View.GONE
                }else{
                    // the bank phone number inside the message becomes the clickable link
                    val indexStart = cancelImmediateMessage.indexOf(bankPhoneNo)
                    // The end index is exclusive. For example, if the number starts after 12
                    // characters and is 10 characters long, the link spans indexes 12 to 22.
                    val indexEnd = indexStart + bankPhoneNo.length
                    cancelImmediateText.text = LinkSpans.buildLinkMessage(cancelImmediateMessage,indexStart,indexEnd, itemView.context,linkListener,R.attr.textColorLink)
                    // Without LinkMovementMethod, the clickable span in the built text would not
                    // receive taps.
                    cancelImmediateText.movementMethod = LinkMovementMethod.getInstance()
                    cancelImmediateText.visibility= View.VISIBLE
                }

            if(infoItem.showViewProfileLink){
                // The click listener is replaced on each bind. A hidden link keeps its previous
                // listener, but it is GONE and cannot be tapped.
                viewProfileLink.setOnClickListener{
                    detailViewListener.onViewProfileClicked()
                }
                viewProfileLink.visibility=View.VISIBLE
            }else{
                viewProfileLink.visibility=View.GONE
            }

            if(infoItem.showCallUsLink){
                callUsLink.setOnClickListener{
                    detailViewListener.onCallUsClicked()
                }
                callUsLink.visibility=View.VISIBLE
            }else{
                callUsLink.visibility=View.GONE
            }

            if(infoItem.showSummaryViewLink){
                viewAllLink.setOnClickListener{
                    detailViewListener.onViewAllTrackedStatuses()
                }
                viewAllLink.visibility=View.VISIBLE
            }else{
                viewAllLink.visibility=View.GONE
            }

        }
    }


    inner class TimelineHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val timelineView : TimelineView = itemView.findViewById(R.id.timeline)
        private val divider : View = itemView.findViewById(R.id.divider)

        /**
         * Builds an accessibility description for the timeline row: the step text, a space, the
         * title, a space, the state text, and then ". " with the description when it is not blank.
         */
        fun bind(position: Int) {
            val detailTimeline = getItem(position) as DetailItem.DetailTimeline
            val contentDescription = StringBuilder()
            // The step number is the adapter position plus one, so row 0 reads as step 1. That
            // position counts every row in the list, not only timeline rows.
            contentDescription.append(itemView.context.resources.getString(R.string.content_desc_step, position+1))
            contentDescription.append(" ")
            contentDescription.append(detailTimeline.timelineViewItem.getTitle())
            contentDescription.append(" ")
            // The state is chosen by comparing the status icon to shared resources. Checked or
            // canceled reads as complete, the three plum-filled icons or the exclamation icon read
            // as the current step, and any other icon reads as incomplete.
            contentDescription.append(itemView.context.resources.getString(when(detailTimeline.timelineViewItem.getStatus()) {
                StatusResources.INSTANCE.checkedIcon, StatusResources.INSTANCE.canceledIcon -> R.string.content_desc_complete
                StatusResources.INSTANCE.plumFilled1, StatusResources.INSTANCE.plumFilled2, StatusResources.INSTANCE.plumFilled3, StatusResources.INSTANCE.exclamationIcon -> R.string.content_desc_current_step
                else -> R.string.content_desc_incomplete
            }))
            val description =detailTimeline.timelineViewItem.getDescription()
            // A blank description adds nothing, so the sentence ends at the state text without a
            // trailing period.
            if (!description.isBlank()) contentDescription.append(". $description")
            timelineView.contentDescription = contentDescription.toString()
            // The description is set before the item is converted and bound to the timeline view.
            timelineView.bind(detailTimeline.timelineViewItem.toViewItem(timelineView.context))
            divider.visibility =
                if (!detailTimeline.showDivider) View.GONE
                else View.VISIBLE
        }
    }

    /**
     * Indexes the list directly, so a position outside 0 until items.size throws
     * IndexOutOfBoundsException.
     */
    fun getItem(i: Int): DetailItem {
        return items[i]
    }

}
