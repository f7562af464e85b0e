/*
 * Renders one row per bucket on the goals confirmation list. The adapter inflates a row layout for
 * each position and passes the bucket at that position to its view holder. The holder fills in the
 * image, name and balance, plus the goal amount and date when they exist. Row views are recycled,
 * so each bind sets the visibility of both goal fields in both directions rather than relying on
 * the inflated defaults.
 */
package enrollment

import account5.formatBalance
import account5.formattedGoalAmount
import account5.formattedGoalDate
import account5.UIBucket
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.velrerio.R
import java.math.BigDecimal

class BucketGoalsConfirmationAdapter(private val buckets: List<UIBucket>) : RecyclerView.Adapter<BucketGoalsConfirmationAdapter.BucketGoalViewHolder>() {
  override fun getItemCount() = buckets.size

  override fun onBindViewHolder(
      holder: BucketGoalViewHolder,
      position: Int
  ) {
    holder.bindBucket(buckets[position])
  }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): BucketGoalViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.stk_listitem_bucket_goals_confirmation, parent, false)
    return BucketGoalViewHolder(view)
  }

  /**
   * Looks up its child views once, when the row is created, so each bind only writes values.
   */
  inner class BucketGoalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val resources: Resources = view.resources
    private val bucketImage: ImageView = view.findViewById(R.id.bucket_goal_image)
    private val bucketName: TextView = view.findViewById(R.id.bucket_name)
    private val bucketBalance: TextView = view.findViewById(R.id.bucket_balance)
    private val targetAmount: TextView = view.findViewById(R.id.target_amount)
    private val targetDate: TextView = view.findViewById(R.id.target_date)

    fun bindBucket(bucket: UIBucket) {
      bucketImage.setImageResource(bucket.mediumImageResId)
      bucketName.text = bucket.displayName
      bucketBalance.text = resources.getString(R.string.bucket_selection_balance, bucket.formatBalance())

      // compareTo is used rather than equals because BigDecimal equals also compares scale: a goal
      // of 0.00 gives compareTo 0 and is hidden, whereas equals(ZERO) would be false.
      if (bucket.goalAmount == null || bucket.goalAmount?.compareTo(BigDecimal.ZERO) == 0) {
        // With no goal amount only the date can show; the date check below decides whether it does.
        targetAmount.visibility = View.GONE
      }
      else {
        targetAmount.visibility = View.VISIBLE
        val formatted = bucket.formattedGoalAmount()
        // A null from the formatter fills the placeholder with an empty string instead of failing.
        targetAmount.text =  resources.getString(R.string.target_amount, formatted ?: "")
      }
      if (bucket.goalTargetDate != null) {
        targetDate.visibility = View.VISIBLE
        targetDate.text = resources.getString(R.string.target_date, bucket.formattedGoalDate())
      }
      else targetDate.visibility = View.GONE
    }
  }

}
