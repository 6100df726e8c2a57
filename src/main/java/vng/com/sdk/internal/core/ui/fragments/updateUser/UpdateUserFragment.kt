/*
 * Builds a form from the view model's extra-info fields so the user can complete their profile,
 * and sends it with the OK button. onViewReady inflates one cell per field, sorted by index, and
 * sets up a date picker, an autocomplete box or a filtered text box based on the field type. Text
 * watchers and the date picker write edits straight back into each RegisterExtInfo's value, and
 * updateExtInfo later sends them. observeState maps each result of extInfoFlow to a loading
 * indicator, a retry dialog, an alert, or the protect-user result bundle.
 */
package vng.com.sdk.internal.core.ui.fragments.updateUser

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import java.util.Calendar
import java.util.Comparator
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.databinding.FormBinding
import vng.com.sdk.databinding.UpdateUserBinding
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.PatternInputFilter
import vng.com.sdk.internal.core.helper.extensions.formatDate
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.getResourceStringArray
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.payment.PaymentOptionHelper
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.base.BaseFragment

class UpdateUserFragment : BaseFragment<UpdateUserBinding, UpdateUserViewModel>() {
    /**
     * Sorted again on each access, in ascending index order; sortedWith is stable, so fields with
     * equal index keep their list order. Null when extInfoList is null.
     */
    private val sortedExtInfoList: List<RegisterExtInfo>?
        get() = viewModel.extInfoList?.sortedWith(RegisterExtInfoComparator())

    /**
     * Inflated with a null parent, so the binding is built by hand: each lookup first stores its
     * id in missingId.
     */
    override fun createBinding(inflater: LayoutInflater): UpdateUserBinding {
        val view = layoutInflater.inflate(R.layout.sdk_fragment_update_user, null, false)
        // Bind the required views, reporting the first missing id
        var missingId = R.id.btnCancel
        // A return inside run returns the binding from the whole method, while return@run on a
        // missing view jumps past it to the throw, which names the id stored last.
        run {
            val btnCancel = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.btnOK
            val btnOK = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.footer
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.header
            ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.lblTitle
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            val rootLayout = view as RelativeLayout
            missingId = R.id.scrollview_content
            val scrollview = ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@run
            missingId = R.id.table
            val table = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            return UpdateUserBinding(rootLayout, btnCancel, btnOK, scrollview, table)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onActivityAttached() {
        super.onActivityAttached()

        with(binding) {
            // Cancel does not close the form on its own: it returns the same protect-user bundle
            // as a status-1 success.
            btnCancel.setSafeClickListener(::showProtectUserDialog)
            btnOK.setSafeClickListener(::onOkClick)
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        with(binding) {
            // The cancel button is visible when byPass is true or when there is no user info at
            // all, and hidden only when byPass is false.
            btnCancel.isVisible = viewModel.userInfo?.byPass ?: true
            sortedExtInfoList?.forEach { registerExtInfo ->
                //Create form cell from layout
                val formBinding = inflateFormBinding()
                with(formBinding.tvTitle) {
                    text = registerExtInfo.text
                    formBinding.tvRequired.isVisible = registerExtInfo.isRequired
                    loop@ when (registerExtInfo.type) {
                        "dob", "doi" -> {
                            with(formBinding) {
                                rltEditUserInfo.isGone = true
                                rltBtnUserInfo.isVisible = true
                                // The stored value is read as epoch milliseconds, so an empty,
                                // non-numeric or zero value leaves the button text unset.
                                registerExtInfo.value?.toLongOrNull()?.takeIf { it != 0L }
                                    ?.let { timeLong ->
                                        btnUserinfo.text = timeLong.formatDate("dd/MM/yyyy")
                                    }

                                // Each cell's listener captures its own RegisterExtInfo and
                                // FormBinding, so the picked date goes to the right field.
                                btnUserinfo.setSafeClickListener { view ->
                                    showDatePicker(registerExtInfo, formBinding, view)
                                }
                            }
                        }

                        "name" -> {
                            //Set max length 256 if name field
                            with(formBinding.editInput) {
                                filters =
                                    arrayOf<InputFilter>(InputFilter.LengthFilter(256))
                            }
                        }

                        "id" -> {
                            //Set max length 24 and filter pattern if id field
                            with(formBinding.editInput) {
                                // The pattern filter runs before the length cap, and it allows
                                // only digits and Unicode letters, so spaces and punctuation are
                                // rejected.
                                filters = arrayOf<InputFilter>(
                                    PatternInputFilter("^[0-9\\p{L}]+$"),
                                    InputFilter.LengthFilter(24)
                                )
                            }
                        }

                        "phone" -> {
                            //Set max length 24 if phone field
                            with(formBinding.editInput) {
                                imeOptions = EditorInfo.IME_ACTION_DONE
                                imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
                                inputType = InputType.TYPE_CLASS_NUMBER
                                filters =
                                    arrayOf<InputFilter>(InputFilter.LengthFilter(24))
                            }
                        }

                        "address", "poi" -> {
                            with(formBinding) {
                                rltEditUserInfo.isGone = true
                                rltAutoUserInfo.isVisible = true
                                // Date and address-style fields hide the plain edit box and show a
                                // different input row in its place; types not matched here keep
                                // the plain editInput with no filters.
                                val countries =
                                    R.array.countries_array.getResourceStringArray()
                                val adapter = ArrayAdapter(
                                    root.context,
                                    R.layout.sdk_text_custom_view,
                                    countries
                                )

                                autocompleteCountry.imeOptions = EditorInfo.IME_ACTION_NEXT
                                autocompleteCountry.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
                                // Allows letters, digits, spaces and the characters . / , - with a
                                // 256-character cap.
                                autocompleteCountry.filters = arrayOf<InputFilter>(
                                    PatternInputFilter("^[0-9\\p{L} ./,-]+$"),
                                    InputFilter.LengthFilter(256)
                                )
                                // The text is set before the watcher is added, so filling in the
                                // stored value does not fire the watcher or rewrite value.
                                autocompleteCountry.setText(registerExtInfo.value)
                                autocompleteCountry.setAdapter(adapter)
                                autocompleteCountry.setSafeClickListener(::onNoOpClick)
                                autocompleteCountry.addTextChangedListener(
                                    LeadingTrailingTrimWatcher(
                                        registerExtInfo
                                    )
                                )
                            }
                        }
                    }

                    // The trimming watcher goes on editInput for every type. For date and address
                    // fields that box is hidden, so their value comes from the picker or the
                    // autocomplete watcher instead.
                    formBinding.editInput.addTextChangedListener(ValueTrimWatcher(registerExtInfo))

                    //Add the form to the table
                    binding.table.addView(formBinding.root)
                }
            }

            // scrollview height
            val dm = binding.root.context.resources.displayMetrics
            // Picks a height in dp by density bucket and converts it to pixels. For example,
            // DENSITY_HIGH has density 1.5, so 160 gives 240px, while a 320dpi screen falls to
            // else and gets 220 × 2.0 = 440px.
            val heightPx = when (dm.densityDpi) {
                DisplayMetrics.DENSITY_LOW -> //120
                    (40 * dm.density).toInt()

                DisplayMetrics.DENSITY_MEDIUM -> //160
                    (80 * dm.density).toInt()

                DisplayMetrics.DENSITY_HIGH -> //240
                    (160 * dm.density).toInt()
                else -> {
                    (220 * dm.density).toInt()
                }
            }

            with(binding.scrollview) {
                // A view inflated without a parent may have no layout params, so a match-parent
                // and wrap-content set is made before the fixed height is applied.
                layoutParams =
                    (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).also {
                        it.height = heightPx
                    }
            }
        }
    }

    override fun observeState() {
        super.observeState()

        viewModel.extInfoFlow
                .onEach { result ->
                    setLoading(result is Resource.LoadingResult)

                    val textConfig = BaseDialogFragment.TextConfig(R.string.ok.getResourceString())
                    val textConfigs = arrayOf(
                        PaymentOptionHelper.applyStep(textConfig, DialogInterface.BUTTON_POSITIVE, false, BaseDialogFragment.DialogButton(0))
                            .setBackgroundResource(R.drawable.sdk_diablog_button)
                    )

                    if (result is Resource.NoInternetResult)
                        // The retry action calls updateExtInfo again, which sends the current
                        // field values one more time.
                        ErrorDialogPresenter.showErrorDialog(textConfigs) { viewModel.updateExtInfo() }

                    var updateExtInfoMessage: String? = null
                    // On success, status 2 gives a message and no action, status 1 gives the
                    // protect-user action and no message, and any other status gives neither.
                    val postAction: (() -> Unit)? = if (result is Resource.SuccessResult) {
                        // Only status 2 shows the server message, status 1 leads to the protect user screen
                        updateExtInfoMessage = if (result.statusCode == 2) result.messageText else null
                        if (result.statusCode == 1) {
                            { openProtectUser() }
                        } else null
                    } else null

                    // Error and client-error results replace the message with the one built from
                    // their error detail; their action stays null.
                    updateExtInfoMessage = if (result is Resource.ErrorResult) result.errorDetail.buildMessage() else updateExtInfoMessage
                    updateExtInfoMessage = if (result is Resource.ClientErrorResult) result.errorDetail.buildMessage() else updateExtInfoMessage

                    // Called for every emission, including loading and no-internet ones, where
                    // both message and listener are null.
                    showAlertWithAction(
                        message = updateExtInfoMessage,
                        listener = postAction
                    )
                }.collectIn(getLifecycleScope())
    }

    override fun getViewModelClass() = UpdateUserViewModel::class.java

    override fun injectComponent(injectionComponent: UiSubcomponent) =
        injectionComponent.inject(this)

    /**
     * Same missing-id scheme as createBinding, applied to one form cell that must have a
     * LinearLayout as its root.
     */
    private fun inflateFormBinding(): FormBinding {
        val view = layoutInflater.inflate(R.layout.sdk_update_info_cell, null, false)
        // Bind the required views, reporting the first missing id
        var missingId = R.id.autocomplete_country
        run {
            val autocompleteCountry = ViewBindings.findChildViewById<AutoCompleteTextView>(view, missingId) ?: return@run
            missingId = R.id.btnUserinfo
            val btnUserinfo = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.editInput
            val editInput = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.rltAutoUserInfo
            val rltAutoUserInfo = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.rltBtnUserInfo
            val rltBtnUserInfo = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.rltEditUserInfo
            val rltEditUserInfo = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.tvRequired
            val tvRequired = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            return FormBinding(
                view as LinearLayout,
                autocompleteCountry,
                btnUserinfo,
                editInput,
                rltAutoUserInfo,
                rltBtnUserInfo,
                rltEditUserInfo,
                tvRequired,
                tvTitle
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Both this and openProtectUser pass the same bundle with is_show_protect_user set to true to
     * returnResult; the clicked view is ignored.
     */
    private fun showProtectUserDialog(view: View) {
        val data = bundleOf(
            "is_show_protect_user" to true
        )
        returnResult(data, true)
    }

    private fun openProtectUser() {
        val data = bundleOf(
            "is_show_protect_user" to true
        )
        returnResult(data, true)
    }

    private fun onOkClick(view: View) {
        viewModel.updateExtInfo()
    }

    class RegisterExtInfoComparator : Comparator<RegisterExtInfo> {
        override fun compare(
            registerExtInfo: RegisterExtInfo,
            registerExtInfo2: RegisterExtInfo
        ): Int {
            // Orders fields by ascending index only; other properties play no part in the order.
            return compareValues(registerExtInfo.index, registerExtInfo2.index)
        }
    }

    private fun showDatePicker(registerExtInfo: RegisterExtInfo, formBinding: FormBinding, view: View) {
        val today = Calendar.getInstance()
        val year = today[Calendar.YEAR]
        val month = today[Calendar.MONTH]
        val day = today[Calendar.DAY_OF_MONTH]

        val onDateListener = { _: DatePicker, y: Int, m: Int, d: Int ->
            onDateSet(formBinding, registerExtInfo, y, m, d)
        }

        // The picker always opens on today's date, not on the field's stored value.
        val datePicker = DatePickerDialog(binding.root.context, onDateListener, year, month, day)
        datePicker.setTitle(registerExtInfo.text)
        // Limits picks to dates at least one day before now: 1000 × 60 × 60 × 24 = 86,400,000 ms,
        // which still fits in an Int.
        datePicker.datePicker.maxDate = System.currentTimeMillis() - 1000 * 60 * 60 * 24
        datePicker.show()
    }

    private fun onDateSet(formBinding: FormBinding, registerExtInfo: RegisterExtInfo, year: Int, month: Int, day: Int) {
        val calendar: Calendar = Calendar.getInstance()
        // The month is zero-based in both DatePicker and Calendar, so it passes through unchanged;
        // the hour and minutes stay at the current time.
        calendar.set(year, month, day)

        with(formBinding) {
            btnUserinfo.text = calendar.time.formatDate()
            // The value receives formatted date text, while the button's initial text came from
            // parsing the value as milliseconds.
            registerExtInfo.value = calendar.time.formatDate()
        }
    }

    private fun onNoOpClick(view: View) {}

    /**
     * Stores a trimmed copy of the text in value on every edit, without changing the text shown in
     * the field.
     */
    private class ValueTrimWatcher(private val info: RegisterExtInfo) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {

            val string = s.toString()

            var i = 0
            var i2 = string.length - 1
            var trailingExists = false

            // Moves i forward past leading characters with code at most a space. Once a visible
            // character is found, it moves i2 back past trailing ones. For example, "  ab " ends
            // with i = 2 and i2 = 3.
            while (i <= i2) {
                val value = string[if (!trailingExists) i else i2].code <= ' '.code

                if (!trailingExists) {
                    if (!value) trailingExists = true else i += 1
                } else {
                    if (!value) break else i2 -= 1
                }
            }

            // An all-blank or empty string ends with i greater than i2, so value becomes the empty
            // string.
            this.info.value = string.subSequence(i, i2 + 1).toString()
        }
    }

    /**
     * Does the same trim as ValueTrimWatcher but is attached to the country autocomplete box:
     * leading and trailing characters with code at most a space are removed before the text is
     * stored in value.
     */
    private class LeadingTrailingTrimWatcher(private val info: RegisterExtInfo) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {

            val string = s.toString()

            var i = 0
            var i2 = string.length - 1
            var trailingExists = false

            while (i <= i2) {
                val value = string[if (!trailingExists) i else i2].code <= ' '.code

                if (!trailingExists) {
                    if (!value) trailingExists = true else i += 1
                } else {
                    if (!value) break else i2 -= 1
                }
            }

            this.info.value = string.subSequence(i, i2 + 1).toString()
        }
    }
}
