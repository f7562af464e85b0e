/*
 * Fills one booster row from its view binding. The edit button appears only for editable boosters
 * and reports the row position and the booster to the callback. The bucket fields appear only when
 * the adapter asks for them, and the account text falls back to a fixed string. Because rows are
 * reused, every branch sets both the visibility and the content.
 */
package app.booster.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ValueCallback
import app.binding3.ManageFenroTixItemBinding
import app.util4.inflater
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster

/**
 * View holder that manages presentation of a booster
 */
class BoosterViewHolder(viewBinding: ManageFenroTixItemBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

  fun bind(booster: Booster, showBuckets: Boolean, clickListener: ValueCallback<Booster>) {
    if (booster.isEditable) {
      binding.edit.visibility = View.VISIBLE
      binding.edit.setOnClickListener { clickListener.onValue(adapterPosition, booster) }
    } else {
      binding.edit.visibility = View.GONE
      // Clearing the listener stops a recycled row from firing for an editable booster that was
      // bound to it before.
      binding.edit.setOnClickListener(null)
    }

    if (showBuckets) {
      // With no buckets the text is cleared, so a recycled row does not keep the previous booster's
      // bucket name.
      binding.bucket.text = booster.buckets.firstOrNull()?.displayName ?: ""
      binding.bucket.visibility = View.VISIBLE
      binding.bucketLabel.visibility = View.VISIBLE
    } else {
      binding.bucket.visibility = View.GONE
      binding.bucketLabel.visibility = View.GONE
    }

    // The first account's name is shown only when its account number is neither null nor blank;
    // with no accounts, or with a blank number, the unavailable string is used.
    booster.accounts.firstOrNull()?.let {
      if (!it.accountNumber.isNullOrBlank()) {
        binding.account.text = it.displayName
      } else binding.account.text =
          resources.getString(R.string.account_name_unavailable)
    } ?: run {
      binding.account.text =
          resources.getString(R.string.account_name_unavailable)
    }

    binding.status.text = booster.boosterStatus.toString()
    binding.amount.text = booster.formattedBalance

    binding.root.contentDescription = contentDescription(booster)
  }

  private val binding = viewBinding
  private val resources = viewBinding.root.resources

  private fun contentDescription(booster: Booster) = ""

  companion object Factory {
    fun create(parent: ViewGroup) = BoosterViewHolder(
        ManageFenroTixItemBinding.inflate(
            parent.inflater,
            parent,
            false,
        )
    )
  }
}
