/*
 * Shows a dialog for editing one string and hands the result to the target fragment. newInstance
 * packs all its parameters into a Parcelable ArgsWrapper kept in the fragment's arguments.
 * onCreateDialog reads it, injects the presenter through setupComponent and builds an AlertDialog
 * with a length-limited field. Once the dialog is shown, the OK button and each text change go to
 * the presenter, which calls back setLoading to enable or disable OK, setTitle2 to set the field's
 * error, or setSubtitle to deliver the text and close.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.dralevan.velrerio.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import args.MissingArgumentException
import app.repository2.VelreRioComponent
import app.repository2.VelreRioComponent.SavingsAccount
import kotlinx.parcelize.parcelableCreator
import app.repository2.getComponentFromFragment

class TextInputDialog : DialogFragment(), ScreenView {

    /**
     * Filled by inject in setupComponent, which onCreateDialog calls before any listener can reach
     * it.
     */
    @Inject
    lateinit var presenter: ScreenActions
    private lateinit var textInput: TextInputEditText
    private lateinit var textInputLayout: TextInputLayout
    /**
     * Null until the dialog is shown, so setLoading calls made before then change nothing.
     */
    private var confirmButton:Button?=null

    // Stores the arguments in the fragment's arguments bundle under the property name
    private val argsWrapperDelegate = object : ReadWriteProperty<Fragment, ArgsWrapper> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): ArgsWrapper {
            val key = property.name
            // Creating an empty bundle lets a fragment built without newInstance fail with a
            // MissingArgumentException naming the key, instead of failing inside requireArguments.
            if (arguments == null) {
                arguments = Bundle()
            }
            val bundle = requireArguments()
            if (!bundle.containsKey(key)) {
                throw MissingArgumentException(key)
            }
            return bundle.get(key) as ArgsWrapper
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: ArgsWrapper) {
            if (arguments == null) {
                arguments = Bundle()
            }
            // bundleOf wraps the ArgsWrapper as a Parcelable under the key argsWrapper, and putAll
            // keeps any other keys already in the bundle.
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }
    private var argsWrapper: ArgsWrapper by argsWrapperDelegate

    val savingsAccountArg
        get() = argsWrapper.savingsAccount

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val text = argsWrapper.text
        val stringLength: Int = argsWrapper.textLength ?: 30
        val title = argsWrapper.title

        setupComponent(getComponentFromFragment(savingsAccountArg))

        @SuppressLint("InflateParams")
        val view = View.inflate(context, R.layout.stk_fragment_text_input, null)
        textInputLayout = view.findViewById(R.id.text_input_layout)
        textInput = view.findViewById(R.id.text_input)
        // The filter is set before setText, so the starting text is held to the same limit as
        // typed text.
        textInput.filters = arrayOf(InputFilter.LengthFilter(stringLength))
        textInput.setText(text)
        textInput.setSelection(textInput.length())
        val alertDialog = AlertDialog.Builder(view.context)
            .setTitle(title)
            .setNegativeButton(R.string.cancel) { _, _ ->
            val fragment = targetFragment
            // Cancel reports RESULT_CANCELED with no data; with no target fragment nothing is
            // reported.
            fragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        }
            .setPositiveButton(R.string.ok) { _, _ ->
                val data = Intent()
                data.putExtra(EXTRA_TEXT_INPUT, textInput.text.toString())
                val fragment = targetFragment
                fragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
            }
            .setView(view)
            .create()
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // enable/disable positive button when text has changed
        alertDialog.setOnShowListener {

            // Giving the positive button its own click listener replaces the dialog's default
            // handler, so OK no longer closes the dialog by itself and the presenter decides what
            // happens.
            confirmButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                setOnClickListener {
                    presenter.showError(textInput.text.toString())
                }
            }

            textInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.showMessage(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // not used
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // not used
                }
            })
            // Sets the first OK state from the original text; for example, with allowBlank false
            // and an empty original, OK starts disabled.
            presenter.dismiss()
        }
        return alertDialog
    }

    /**
     * Builds the presenter factory from the stored arguments, passes it to the component's
     * textInputComponent and injects this dialog with the result.
     */
    fun setupComponent(component: VelreRioComponent) {
        component.textInputComponent(
            TextInputComponent.PresenterFactory(
                this,
                argsWrapper.text,
                argsWrapper.textRegex,
                argsWrapper.allowBlankText
            )
        ).inject(this)
    }

    override fun setLoading(value: Boolean) {
        confirmButton?.isEnabled = value
    }

    override fun setTitle2(value: String) {
        // A non-empty string is shown as the field's error; an empty string clears it.
        textInputLayout.error = value
    }

    override fun setSubtitle(value: String) {
        val data = Intent()
        data.putExtra(EXTRA_TEXT_INPUT, value)
        val fragment = targetFragment
        // Sends the validated text as RESULT_OK under EXTRA_TEXT_INPUT, then closes the dialog.
        fragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
        super.dismiss()
    }

    /**
     * Carries every dialog argument in one Parcelable; writeToParcel and the Parcel constructor
     * must keep the same field order.
     */
    private data class ArgsWrapper(
        val savingsAccount: SavingsAccount,
        val textLength: Int?,
        val textRegex: String,
        val title: String,
        val text: String,
        val allowBlankText: Boolean
    ): Parcelable {

        constructor(parcel: Parcel) : this(
            savingsAccount = parcelableCreator<SavingsAccount>().createFromParcel(parcel),
            textLength = if (parcel.readInt() == 0) null else parcel.readInt(),
            textRegex = parcel.readString()!!,
            title = parcel.readString()!!,
            text = parcel.readString()!!,
            allowBlankText = parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            savingsAccount.writeToParcel(dest, flags)
            if (textLength == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(textLength)
            }
            dest.writeString(textRegex)
            dest.writeString(title)
            dest.writeString(text)
            // Booleans travel as 1 or 0, and any nonzero value reads back as true.
            dest.writeInt(if (allowBlankText) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<ArgsWrapper> {
                override fun createFromParcel(parcel: Parcel): ArgsWrapper {
                    return ArgsWrapper(parcel)
                }

                override fun newArray(size: Int): Array<ArgsWrapper?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Suppress("unused")
    companion object {
        const val EXTRA_TEXT_INPUT = "ally.extra.EXTRA_TEXT_INPUT"

        @Suppress("kotlin:S107")
        fun newInstance(
            savingsAccount: SavingsAccount,
            textLength: Int,
            textRegex: String,
            title: String = "",
            text: String = "",
            allowBlankText: Boolean = true,
        ): TextInputDialog {
            val fragment = TextInputDialog()
            // Stored through the delegate into the arguments bundle, so the values survive
            // fragment recreation.
            fragment.argsWrapper = ArgsWrapper(
                savingsAccount,
                textLength,
                textRegex,
                title,
                text,
                allowBlankText
            )
            return fragment
        }
    }
}
