/*
 * Shows one text field per question in a vertical list and keeps a parallel list of answers, one
 * slot per question, that is updated as the user types. Each bind labels the field with its
 * question, restores the stored answer, and attaches a watcher that writes edits back to that slot
 * and then passes the whole list to the listener.
 */
package presenter.transactioncontrols

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.QuestionItemBinding

class QuestionsAdapter(private val context: Context,
                       private val questionsList: List<String>,
                       private val answersInterface: AnswersListener) : RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder>() {

    /**
     * Starts with one empty string per question, so three questions give three empty answers;
     * indexes match questionsList and the size never changes.
     */
    val answers: MutableList<String> = MutableList(questionsList.size) { "" }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val binding = QuestionItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return QuestionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return questionsList.size
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.questionLayout.hint = questionsList[position]
        // The watcher from an earlier bind is removed before the field is refilled, so a holder
        // rebound to another position only writes to the position it is now showing.
        holder.watcher?.let { holder.answerField.removeTextChangedListener(it) }
        // Filled while no watcher is attached, so restoring a stored answer does not write back or
        // notify the listener.
        holder.answerField.setText(answers[position])
        val watcher = object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
                answers[position] = editable.toString()
                // Passes the adapter's own mutable list rather than a copy, so later edits also
                // show through any reference the listener keeps.
                answersInterface.onAnswersChanged(answers)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
        holder.watcher = watcher
        holder.answerField.addTextChangedListener(watcher)
    }

    interface AnswersListener {
        fun onAnswersChanged(answers: List<String>)
    }

    inner class QuestionViewHolder(viewBinding: QuestionItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        val questionLayout: TextInputLayout = viewBinding.answerLayout

        val answerField: TextInputEditText = viewBinding.verificationAnswer

        var watcher: TextWatcher? = null

    }
}
