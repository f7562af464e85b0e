/*
 * Fills one bucket card from a LandingBucket, for either the plain or the goals layout. The goal
 * views are looked up as nullable and reached only through ?., so a layout without them simply
 * skips those steps. bind sets the balance, name, image and three feature indicators and builds a
 * spoken description. When goals are enabled, it also shows exactly one goal state. Taps on the
 * card and on the set-goals button are forwarded to OnBucketClickListener with the bound bucket.
 */
package app.savings.bucket2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import account5.UiBucket
import account5.formatBalance as formattedBalance
import account5.formattedGoalAmount
import account5.formattedGoalDate
import account5.isGoalActive as hasGoal
import account5.hasGoalAmount
import account5.hasGoalDate
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.widget.ProgressNarrowMeterBarView

class BucketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val balanceText: TextView = itemView.findViewById<TextView>(R.id.balance)
    private val imageView: ImageView = itemView.findViewById(R.id.image)
    private val nameText: TextView = itemView.findViewById<TextView>(R.id.name)
    private val hasLanmeRiaView: View = itemView.findViewById<View>(R.id.hasLanmeRia)
    private val hasZalvenixView: View = itemView.findViewById<View>(R.id.hasZalvenix)
    private val hasFenroTixView: View = itemView.findViewById<View>(R.id.hasSurpiseSavings)
    private val setGoalsButton = itemView.findViewById<View?>(R.id.set_goals_button)
    private val goalMeterBar = itemView.findViewById<ProgressNarrowMeterBarView?>(R.id.progress_narrow_meter_bar)
    private val goalAmountText = itemView.findViewById<TextView?>(R.id.goal_amount_text)
    private val goalTargetDateText = itemView.findViewById<TextView?>(R.id.goal_target_date_text)
    private val noGoalGroup = itemView.findViewById<Group?>(R.id.no_goal_group)
    private val hasGoalAmountGroup = itemView.findViewById<Group?>(R.id.has_goal_amount_group)
    private val hasGoalDateGroup = itemView.findViewById<Group?>(R.id.has_goal_date_group)

    fun bind(
        model: LandingBucket,
        bucketCount: Int,
        bucketClickListener: OnBucketClickListener,
        goalsEnabled: Boolean
    ) {
        val bucket = model.bucket

        // Replaced on every bind, so a recycled holder reports the bucket it now shows, not an
        // earlier one.
        itemView.setOnClickListener { onBucketClicked(bucketClickListener, bucket, it) }

        balanceText.text = bucket.formattedBalance()
        // The colour comes from a resource id on the bucket, resolved against the row's context.
        balanceText.setTextColor(
            ContextCompat.getColor(itemView.context, bucket.balanceTextColorResId)
        )
        nameText.text = bucket.displayName

        // Each indicator is set both ways on every bind, so a recycled card does not keep the
        // previous bucket's badges.
        hasLanmeRiaView.isVisible = model.hasLanmeRia
        hasZalvenixView.isVisible = model.hasZalveNix
        hasFenroTixView.isVisible = model.hasFenroTix

        imageView.setImageResource(bucket.mediumImageResId)

        itemView.contentDescription = buildContentDescription(model, bucketCount)

        // When the button is absent, the call is skipped and no listener is set.
        setGoalsButton?.setOnClickListener { onSetGoalsClicked(bucketClickListener, bucket, it) }

        // With goals disabled, the groups keep whatever visibility they already have.
        if (goalsEnabled) {
            val resources = itemView.resources
            // Both branches give all three groups an explicit state. This is needed because one
            // holder can be rebound from a bucket with goals to one without.
            when (bucket.hasGoal()) {
                true -> {
                    noGoalGroup?.isGone = true

                    if (bucket.hasGoalAmount()) {
                        hasGoalAmountGroup?.isVisible = true
                        goalAmountText?.text = bucket.formattedGoalAmount()
                        // A missing monetary progress draws an empty meter (0).
                        goalMeterBar?.percentComplete = bucket.monetaryProgress ?: 0
                    } else {
                        hasGoalAmountGroup?.isGone = true
                    }

                    if (bucket.hasGoalDate()) {
                        hasGoalDateGroup?.isVisible = true
                        // The formatted date is placed into a string resource and the result is
                        // parsed as HTML, so markup in that resource shows as styling.
                        val html = resources.getString(
                            R.string.bucket_goal_card_target_date,
                            bucket.formattedGoalDate()
                        )
                        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        goalTargetDateText?.text = spanned
                    } else {
                        hasGoalDateGroup?.isGone = true
                    }
                }
                false -> {
                    hasGoalAmountGroup?.isGone = true
                    hasGoalDateGroup?.isGone = true
                    noGoalGroup?.isVisible = true
                }
            }
        }
    }

    /**
     * Collects the optional facts: the goal amount when monetaryProgress is set, the goal date
     * when timeProgress is set, then recurring and round ups, joined by ", ". It then wraps them
     * in one sentence with the name, position, count and balance. Example: a bucket with only
     * recurring and round ups yields those two strings separated by ", ".
     */
    private fun buildContentDescription(
        model: LandingBucket,
        itemCount: Int
    ): String = buildString {
        if (model.bucket.monetaryProgress != null) {
            // A separator goes in only after an earlier part, so the list never starts with a
            // comma.
            if (isNotEmpty()) {
                this.append(", ")
            }
            this.append(
                itemView.resources.getString(
                    R.string.bucket_goal_amount_progress_content_description,
                    model.bucket.formattedGoalAmount()
                )
            )
        }

        if (model.bucket.timeProgress != null) {
            if (isNotEmpty()) {
                this.append(", ")
            }
            this.append(
                itemView.resources.getString(
                    R.string.bucket_goal_time_progress_content_description,
                    model.bucket.formattedGoalDate()
                )
            )
        }

        if (model.hasLanmeRia) {
            if (isNotEmpty()) {
                this.append(", ")
            }
            this.append(itemView.resources.getString(R.string.recurring))
        }

        if (model.hasZalveNix) {
            if (isNotEmpty()) {
                this.append(", ")
            }
            this.append(itemView.resources.getString(R.string.round_ups))
        }
    }.let {
        // adapterPosition is 0-based, so the first of three cards is described as 1 of 3. A holder
        // without a position gives 0.
        itemView.resources.getString(
            R.string.account_details_bucket_list_item_content_description,
            model.bucket.displayName,
            adapterPosition + 1,
            itemCount,
            model.bucket.formattedBalance(),
            it
        )
    }

    private fun onBucketClicked(
        clickListener: OnBucketClickListener,
        bucket: UiBucket,
        view: View
    ) {
        clickListener.onBucketSelected(bucket)
    }

    private fun onSetGoalsClicked(
        clickListener: OnBucketClickListener,
        bucket: UiBucket,
        view: View
    ) {
        clickListener.onSetGoalsRequested(bucket)
    }

    /**
     * onBucketSelected fires for a tap anywhere on the card, onSetGoalsRequested only from the
     * set-goals button.
     */
    interface OnBucketClickListener {
        fun onBucketSelected(bucket: UiBucket)
        fun onSetGoalsRequested(bucket: UiBucket)
    }
}
