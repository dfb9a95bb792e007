/*
 * Builds one Android view per profile form field described by InfoGateFieldData, choosing a
 * builder from the field type and colouring every widget from the given Style. Each builder
 * prefills from oldProfileData, and most also show a pending edit from newProfileData, so
 * oldProfileData must be set before inflation. Editable fields get focus, click or picker handlers
 * that, when the user leaves a field or picks a value, write it into newProfileData and hand the
 * whole map to the listener. Action fields report their status to the listener as they are built.
 * Country and state lists come from suspend calls on networkHelper, so inflation runs inside a
 * coroutine.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.google.android.material.textfield.TextInputLayout
import com.belravel.common.android.ui.getStyledCircleDrawable
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.android.util.Popup
import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.infogate.data.InfoGateFieldData
import com.belravel.nba.mobile.infogate.data.StateData
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.widget.TextPicker
import com.belravel.nba.mobileapp.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every builder inflates through inflater, so a null inflater makes getFieldLayoutView return null
 * for any field. provider supplies the activity used for pickers, popups and permission requests,
 * and the fragment used for the location popup. When provider or the needed reference is null, the
 * pickers and permission requests are skipped. coroutineScope runs the state-list coroutine and
 * backs networkHelper.
 */
class CardSSOFormH16LayoutInflater(
    val inflater: LayoutInflater?,
    val context: Context,
    val provider: MiscDataProvider?,
    val coroutineScope: CoroutineScope,
    val listener: ProfileUpdateListener?
) {
    /**
     * Saved profile values keyed by profile key. Builders only read this map, at inflation time,
     * to prefill widgets and to set the baseline each edit is compared with, so replacing it later
     * does not change views already built. Address and seating parts are looked up under their own
     * sub-keys from field.keys, and other fields under field.key. Most builders skip prefill
     * entirely while the map is empty.
     */
    var oldProfileData: MutableMap<String, String> = mutableMapOf()
    /**
     * Holds edits made in any built view, keyed the same way as oldProfileData. The same map
     * instance is passed to listener on every change, so it accumulates all edited fields rather
     * than only the one just changed. The raw text, username, date, phone, dropdown and checkbox
     * builders show a value found here instead of the saved one, so a re-inflated form keeps
     * unsent edits. The address and seating builders read only oldProfileData.
     */
    var newProfileData: MutableMap<String, String> = mutableMapOf()
    /**
     * Source of the country and state lists. Both calls are suspend calls, awaited by the address
     * builder and by setStatePicker.
     */
    var networkHelper: CardSSONetworkHelper = CardSSONetworkHelper(coroutineScope)
    /**
     * Shows the location permission popup when an editable location action is tapped without the
     * fine location permission.
     */
    val locationPermissionHelper = LocationPermissionHelper()
    /**
     * Chooses a builder from the field type and returns its view unattached. Builders inflate with
     * attachToRoot false, so the caller must add the view to ssoFormLayout itself. Several types
     * share a builder, and an unknown type falls back to the raw text builder. The method is a
     * suspend function only because the address builder awaits the country list.
     */
    suspend fun getFieldLayoutView(
        field: InfoGateFieldData,
        ssoFormLayout: ViewGroup,
        style: Style
    ): View? {
        // The type is lowercased first, so "OptInBox" and "optinbox" both reach the checkbox
        // builder. "numeric" reuses the phone builder and "string" reuses the raw text builder.
        return when (field.type.lowercase()) {
            "rawtext" -> inflateRawTextFormField(field, ssoFormLayout, style)
            "string" -> inflateRawTextFormField(field, ssoFormLayout, style)
            "username" -> inflateUserNameFormField(field, ssoFormLayout, style)
            "address" -> inflateAddressFormField(field, ssoFormLayout, style)
            "date" -> inflateDateFormField(field, ssoFormLayout, style)
            "phone" -> inflatePhoneFormField(field, ssoFormLayout, style)
            "numeric" -> inflatePhoneFormField(field, ssoFormLayout, style)
            "seating" -> inflateSeatingFormField(field, ssoFormLayout, style)
            "dropdown" -> inflateDropDownFormField(field, ssoFormLayout, style)
            "checkbox" -> inflateCheckboxFormField(field, ssoFormLayout, style)
            "optinbox" -> inflateCheckboxFormField(field, ssoFormLayout, style)
            "action" -> inflateActionFormField(field, ssoFormLayout, style)
            else -> inflateRawTextFormField(field, ssoFormLayout, style)
        }
    }

    /**
     * Action fields show a title tinted with the card's primary tint and a status icon. What the
     * icon reflects and what a tap does depend on the subtype, which setUpStatusAndAction
     * dispatches.
     */
    private fun inflateActionFormField(
        field: InfoGateFieldData,
        ssoFormLayout: ViewGroup,
        style: Style
    ): View? {
        inflater?.let { inflater ->
            val view = inflater.inflate(R.layout.form_field_type_action, ssoFormLayout, false)

            val actionTitle = view.findViewById<TextView>(R.id.sso_form_action_title)
            actionTitle.text = field.title
            actionTitle.setTextColor(style.getCardPrimaryTintColor(context))
            setUpStatusAndAction(field,view,style)
            return view
        }

        return null
    }

    /**
     * Subtypes are matched ignoring case. Any other subtype gets no status update and no click
     * handler, so the icon stays as the layout draws it.
     */
    private fun setUpStatusAndAction(field: InfoGateFieldData, view: View, style: Style) {
        when (field.subtype.lowercase()) {
            "deeplink" -> handleDeeplink(field, view, style)
            "push" -> handlePush(field, view, style)
            "location" -> handleLocation(field, view, style)
        }
    }

    /*
    reports the current state of an action field to the listener and styles its icon and title to match.
   */
    fun updateActionIconStyle(field: InfoGateFieldData, view: View, style: Style,addFlag:Boolean){

        // view must come from form_field_type_action, because the icon and title are looked up by
        // that layout's ids. Each subtype handler calls this once at inflation with the current
        // state, so the listener hears a push or location field's status as soon as the field is
        // built.
        val setStatus = view.findViewById<ImageView>(R.id.sso_form_action_icon)
        val actionTitle = view.findViewById<TextView>(R.id.sso_form_action_title)
        //the map holds data that gets observed as field update.
        val selectedField = mutableMapOf<String, String>()
        // deeplink fields are not tracked
        if(!field.subtype.equals("deeplink", ignoreCase = true)){
            // The value is the flag as text. For example, a registered push field reports {key:
            // "true"} and a location field without the permission reports {key: "false"}.
            selectedField[field.key] = addFlag.toString()
        }

        // This only logs. For deeplink fields selectedField has no entry, so the message shows
        // enable = null.
        Log.d(
            "SSOFormViewInflater",
            "updateActionIconStyle() called with: field = " + field.key + ", enable = " + selectedField[field.key])
        // The listener is called even for deeplink fields, with an empty map. It receives a
        // separate one-entry map here, never newProfileData, and a second argument true that the
        // other listener calls in this class omit.
        listener?.onProfileUpdated(selectedField, true)

        // Both states draw the same tinted circle behind the icon. Only the icon and the title
        // colour change: the check icon with the primary text colour when active, and the add icon
        // with the tint colour otherwise.
        if(addFlag){
            setStatus.setImageResource(R.drawable.icon_check)
            setStatus.setColorFilter(style.getCardPrimaryTintTextColor(context))
            actionTitle.setTextColor(style.getCardPrimaryTextColor(context))

            setStatus.background = getStyledCircleDrawable(
                GradientDrawable(), style.getCardPrimaryTintColor(context), style.getCardPrimaryTintColor(context),1)
        }
        else{
            setStatus.setImageResource(R.drawable.icon_add)
            setStatus.setColorFilter(style.getCardPrimaryTintTextColor(context))
            actionTitle.setTextColor(style.getCardPrimaryTintColor(context))
            setStatus.background = getStyledCircleDrawable(
                GradientDrawable(), style.getCardPrimaryTintColor(context), style.getCardPrimaryTintColor(context),1)
        }
    }


    /**
     * The initial icon reflects whether BetterC2DMManager reports a registration at inflation
     * time. A tap handler is set only for editable fields, and a tap does nothing once
     * registration exists. On API 33 and above, the POST_NOTIFICATIONS permission decides the
     * path: if it is granted the app opts in directly, otherwise the permission is requested from
     * the provider's activity. The result of that request goes to the activity's permission
     * callback, not to this class. Older versions ask the user first through a popup.
     */
    private fun handlePush(field: InfoGateFieldData, view: View,style:Style) {

        //update current status in the beginning
        updateActionIconStyle(field,view,style,BetterC2DMManager.isRegistered())

        if(field.editable) {
            view.setOnClickListener {

                if (!BetterC2DMManager.isRegistered()) {

                    // TIRAMISU is API 33, the first level where posting notifications needs a
                    // runtime permission, so older devices skip the permission check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // onAcked runs before the permission check, so it is called on every tap
                        // on API 33 and above, whether or not the permission is granted.
                        BetterC2DMManager.onAcked()
                        if (ActivityCompat.checkSelfPermission(
                                context,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                           BetterC2DMManager.optIn(true,PushRegistrationListener())
                        } else {
                            // The request needs an Activity. If provider or its activityRef is
                            // null the request is skipped, and a reference that is not an Activity
                            // would fail the cast. The 6 is the request code the activity receives
                            // along with the result.
                            provider?.activityRef?.let {
                                ActivityCompat.requestPermissions(
                                    it as Activity,
                                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                    6);
                            }
                        }
                    } else {
                        // Unlike the API 33 branch, this runs even when provider is null, and then
                        // passes a null activity to Popup.actionPopup.
                        provider.let {
                            // The message is built from the push_app_name string resource followed
                            // by a fixed question.
                            Popup.actionPopup(
                                it?.activityRef as Activity?,
                                "Push Notifications",
                                "" + context.getString(R.string.push_app_name) + " would like to send you push notifications.  Would you like to enable now?",
                                {
                                    // Enable opts in with a PushEnableListener that holds this
                                    // inflater, the field, the view and the style. Cancel only
                                    // sets BetterC2DMManager.HAS_ACKED and does not opt in.
                                    BetterC2DMManager.optIn(
                                        true,
                                        PushEnableListener(this, field, view,style)
                                    )
                                },
                                "Enable",
                                { BetterC2DMManager.HAS_ACKED = true },
                                "Cancel"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The icon reflects whether ACCESS_FINE_LOCATION was granted when the view was built. The
     * click listener is always set but returns at once for non-editable fields. When the
     * permission is still missing, a tap asks the helper to show its popup on the provider's
     * parent fragment; when it is already granted, a tap does nothing.
     */
    private fun handleLocation(field: InfoGateFieldData, view: View,style: Style) {

        val isLocationGranted = ActivityCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        updateActionIconStyle(field,view,style,isLocationGranted)

        view.setOnClickListener {
            if(!field.editable) return@setOnClickListener
            // The permission is checked again at tap time, because it may have been granted or
            // revoked after inflation.
            if(ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                // Skipped when provider or parentFragmentRef is null.
                provider?.parentFragmentRef?.let { locationPermissionHelper.showLocationPermissionPopUp(it) }

            }
        }
    }

    /**
     * A deeplink field counts as added when oldProfileData holds a non-empty value under its key.
     * For example, {key: "x"} gives the check icon, while a missing key or "" gives the add icon.
     * Because the subtype is deeplink, updateActionIconStyle sends the listener an empty map. A
     * tap on an editable field with a non-empty deeplink passes the link to YCUrlResolver; if
     * get() returns null, nothing happens.
     */
    private fun handleDeeplink(
        field: InfoGateFieldData,
        view: View,
        style: Style
    ) {
        val isEnabled = oldProfileData[field.key]
        var isAdded = false
        if (oldProfileData.isNotEmpty() && oldProfileData.containsKey(field.key) && !isEnabled.isNullOrEmpty()) {
            isAdded = true
        }

        updateActionIconStyle(field,view,style,isAdded)

        view.setOnClickListener {
            if (field.editable && !field.deeplink.isNullOrEmpty()) {
                // The link is resolved with the inflater's context, not with the provider's
                // activity.
                YCUrlResolver.get()?.resolveUrl(field.deeplink, context)
            }
        }
    }


    /**
     * The layout holds two widgets for the same value: a TextInputLayout for editing and a plain
     * TextView for display. Both start hidden, and editable decides which one is shown. The
     * prefill is the saved value, replaced by any edit already in newProfileData. That same text
     * becomes the baseline the focus handler compares against.
     */
    private fun inflateRawTextFormField(field: InfoGateFieldData, ssoFormLayout: ViewGroup, style: Style): View? {
        inflater?.let { inflater ->
            val view = inflater.inflate(R.layout.form_field_type_raw_text, ssoFormLayout, false)

            val rawTextInputLayoutView = view.findViewById<TextInputLayout>(R.id.raw_text_edit_input)
            val rawTextEditView = view.findViewById<TextView>(R.id.raw_text_input)
            // Errors are cleared first, so a freshly built field never starts with a message.
            rawTextInputLayoutView.isErrorEnabled = false
            rawTextInputLayoutView.error = null

            hide(rawTextInputLayoutView)
            hide(rawTextEditView)
            // Both widgets take the field title as hint and use the same primary text and
            // secondary hint colours, so whichever one editable shows looks alike.
            rawTextInputLayoutView.hint = field.title
            rawTextEditView.hint = field.title
            rawTextInputLayoutView.editText?.setTextColor(style.getCardPrimaryTextColor(
                context))
            rawTextEditView.setTextColor(style.getCardPrimaryTextColor(context))
            rawTextInputLayoutView.editText?.setHintTextColor(style.getCardSecondaryTextColor(
                context))
            rawTextInputLayoutView.defaultHintTextColor = ColorStateList.valueOf(style.getCardSecondaryTextColor(context))
            rawTextEditView.setHintTextColor(style.getCardSecondaryTextColor(context))

            //cursor color
            if(rawTextInputLayoutView.editText!!.textCursorDrawable is InsetDrawable){
                val cursorDrawable = rawTextInputLayoutView.editText!!.textCursorDrawable!!
                val color = Color.BLUE
                cursorDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                rawTextInputLayoutView.editText!!.setTextCursorDrawable(cursorDrawable)
            }

            // Both widgets get the same rectangle, filled with the card background and bordered
            // with the tertiary tint.
            rawTextInputLayoutView.background = getStyledRectangleDrawable(
                GradientDrawable(),
                style.getCardBGColor(context), style.getCardTertiaryTintTextColor(context), 1,4)
            rawTextEditView.background =getStyledRectangleDrawable(GradientDrawable(), style.getCardBGColor(context),
                style.getCardTertiaryTintTextColor(context), 1,4)

            // Baseline for change detection. It stays "" when the saved data lacks the key, so any
            // non-empty text typed later counts as a change.
            var prevEditedText: String? = ""
            if(oldProfileData.isNotEmpty() && oldProfileData.containsKey(field.key)) {
                prevEditedText = oldProfileData[field.key]
                //show any updated & edited text in new profile data
                if (newProfileData.containsKey(field.key)) {
                    // A pending edit overrides the saved value, so a rebuilt field shows what the
                    // user last entered rather than the stored value.
                    newProfileData[field.key]?.let { prevEditedText = it }
                }
                rawTextEditView.text = prevEditedText
                rawTextInputLayoutView.editText?.setText(prevEditedText)
            }
            if (field.editable) {
                show(rawTextInputLayoutView)
                hide(rawTextEditView)
                // The tag carries the field key, and only the editable widget gets it.
                rawTextInputLayoutView.tag = field.key

                // The watcher is added after the prefill setText above, so it does not see the
                // prefilled text as typing.
                rawTextInputLayoutView.editText?.addTextChangedListener(RawTextWatcher(rawTextInputLayoutView,this,field))

                // On focus loss the text is judged against field.validation.regex. With no regex,
                // text that differs from the baseline is stored and the error cleared. With a
                // regex, the whole text must match, and a match is stored even when unchanged. For
                // example, with a five-digit pattern, "12345" passes while "1234" and "12345a"
                // fail. A failure shows validation.errorMessage only when the field is mandatory
                // and the message is non-empty; otherwise nothing is stored and nothing is shown.
                rawTextInputLayoutView.editText?.setOnFocusChangeListener { _, hasFocus ->
                    val regex: String = field.validation?.regex ?: ""
                    if (!hasFocus) {
                        val inputText = rawTextInputLayoutView.editText?.text.toString()
                        if(inputText != prevEditedText && regex.isEmpty()){
                            newProfileData[field.key] = inputText
                            listener?.onProfileUpdated(newProfileData)
                            rawTextInputLayoutView.isErrorEnabled = false
                            rawTextInputLayoutView.error = null
                        }
                        else if( regex.isNotEmpty() && Regex(regex).matches(inputText)){
                            newProfileData[field.key] = inputText
                            listener?.onProfileUpdated(newProfileData)
                            rawTextInputLayoutView.isErrorEnabled = false
                            rawTextInputLayoutView.error = null
                        }
                        else {
                            val errorMsg = field.validation?.errorMessage
                            if(field.mandatory && !errorMsg.isNullOrEmpty()) {
                                rawTextInputLayoutView.isErrorEnabled = true
                                rawTextInputLayoutView.error = errorMsg
                            }
                        }
                        // Turning off focusableInTouchMode after leaving the field means a later
                        // tap reaches the click listener below instead of only moving focus.
                        rawTextInputLayoutView.isFocusableInTouchMode = false
                        hideKeyboard(rawTextInputLayoutView)
                    }
                }
                // The tap restores focusability, then posts the focus request and the keyboard so
                // they run after the current click has finished dispatching.
                rawTextInputLayoutView.setOnClickListener {
                    rawTextInputLayoutView.isFocusableInTouchMode = true
                    rawTextInputLayoutView.post {
                        rawTextInputLayoutView.requestFocus()
                        rawTextInputLayoutView.requestFocusFromTouch()
                        showKeyboard(rawTextInputLayoutView)
                    }
                }

            } else {
                // Non-editable fields show only the display TextView and get no listeners.
                hide(rawTextInputLayoutView)
                show(rawTextEditView)
            }
            // A field whose own key is in hiddenKeyList is still built, prefilled and wired; it is
            // only hidden, and its view is still returned.
            if(field.hiddenKeyList.contains(field.key)){
                hide(view)
            }
            return view
        }
        return null
    }

    /**
     * Works like the raw text field, with an EditText for editing and a TextView for display, but
     * without a regex. On focus loss, any non-empty text is accepted and is stored only if it
     * differs from the baseline. Empty text shows usernameError when the field is mandatory and
     * has an error message. Prefill happens only when the saved value is non-empty.
     */
    private fun inflateUserNameFormField(field: InfoGateFieldData, ssoFormLayout: ViewGroup, style: Style): View? {
        inflater?.let { inflater ->
            val view = inflater.inflate(R.layout.form_field_type_username, ssoFormLayout, false)

            val usernameEditView = view.findViewById<EditText>(R.id.username_edit_input)
            val usernameView = view.findViewById<TextView>(R.id.username_text_input)
            val usernameError = view.findViewById<TextView>(R.id.username_error)

            // The error view and both inputs start hidden; editable then shows exactly one input.
            hide(usernameError)
            hide(usernameEditView)
            hide(usernameView)

            usernameEditView.hint = field.title
            usernameView.hint = field.title

            usernameEditView.setTextColor(style.getCardPrimaryTextColor(context))
            usernameView.setTextColor(style.getCardPrimaryTextColor(context))

            usernameEditView.setHintTextColor(style.getCardSecondaryTextColor(context))
            usernameView.setHintTextColor(style.getCardSecondaryTextColor(context))

            usernameEditView.background = getStyledRectangleDrawable(GradientDrawable(), style.getCardBGColor(context),
                style.getCardBorderColor(context), 1,4)
            usernameView.background = getStyledRectangleDrawable(GradientDrawable(), style.getCardBGColor(context),
                style.getCardBorderColor(context), 1,4)
            // Baseline for change detection. It stays "" unless a non-empty saved value exists, in
            // which case a pending edit in newProfileData takes its place.
            var prevEditedText = ""
            if(!oldProfileData.isEmpty() && oldProfileData.containsKey(field.key)) {
                if (oldProfileData[field.key]?.isNotEmpty() == true) {
                    prevEditedText = oldProfileData[field.key].toString()

                    //show any updated & edited text in new profile data
                    if (newProfileData.containsKey(field.key)) {
                        newProfileData[field.key]?.let { prevEditedText = it }
                    }
                    usernameView.text = prevEditedText
                    usernameEditView.setText(prevEditedText)
                }
            }
            if (field.editable) {
                show(usernameEditView)
                hide(usernameView)

                // The tag carries the field key and is set only on the editable view.
                usernameEditView.tag = field.key

                usernameEditView.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                       val inputValue = usernameEditView.text.toString()
                        // Example: with baseline "abc", leaving the field with "abc" stores
                        // nothing but hides the error, "abc2" is stored and reported, and "" shows
                        // the error for a mandatory field with a message.
                        if(inputValue.isNotEmpty()){
                            if(inputValue != prevEditedText){
                                newProfileData[field.key] = inputValue
                                listener?.onProfileUpdated(newProfileData)
                            }
                            hide(usernameError)
                        }
                        else{
                            val errorMessage = field.validation?.errorMessage
                            if(field.mandatory && !errorMessage.isNullOrEmpty()){
                                show(usernameError)
                                usernameError.text = errorMessage
                            }
                        }
                        // Same focus handoff as the raw text field: leaving drops touch
                        // focusability, and the click listener restores it and posts focus and the
                        // keyboard.
                        usernameEditView.isFocusableInTouchMode = false
                        hideKeyboard(usernameEditView)
                    }
                }
                usernameEditView.setOnClickListener {
                    usernameEditView.isFocusableInTouchMode = true
                    usernameEditView.post {
                        usernameEditView.requestFocus()
                        usernameEditView.requestFocusFromTouch()
                        showKeyboard(usernameEditView)
                    }
                }

            } else {
                hide(usernameEditView)
                show(usernameView)
            }
            if(field.hiddenKeyList.contains(field.key)){
                hide(view)
            }
            return view
        }
        return null
    }

    /**
     * An address is split into parts whose profile keys come from field.keys: country, city,
     * state, zip and two street lines. A part is shown when its key is non-blank and hiddenKeyList
     * does not contain its literal part name, such as "city". These show and hide decisions and
     * the prefill run only when oldProfileData is non-empty; otherwise the layout's defaults
     * stand. Country and state are picked from fetched lists, the other parts are typed, and every
     * part shares the one addressError view.
     */
    private suspend fun inflateAddressFormField(
        field: InfoGateFieldData,
        ssoFormLayout: ViewGroup,
        style: Style
    ): View? {
        inflater?.let { inflater ->
            val view = inflater.inflate(R.layout.form_field_type_address, ssoFormLayout, false)

            val addressLabel = view.findViewById<TextView>(R.id.address_label)
            val addressInputLayout1 = view.findViewById<EditText>(R.id.address_edit_input_address1)
            val addressInputLayout2 = view.findViewById<EditText>(R.id.address_edit_input_address2)
            val addressInputLayoutCity = view.findViewById<EditText>(R.id.address_edit_input_city)
            val addressInputLayoutState = view.findViewById<EditText>(R.id.address_edit_input_state)
            val addressInputLayoutZip = view.findViewById<EditText>(R.id.address_edit_input_zip)
            val inputCountry = view.findViewById<TextView>(R.id.address_input_country)
            val inputAddress1 = view.findViewById<TextView>(R.id.address_input_address1)
            val inputAddress2 = view.findViewById<TextView>(R.id.address_input_address2)
            val inputCity = view.findViewById<TextView>(R.id.address_input_city)
            val inputState = view.findViewById<TextView>(R.id.address_input_state)
            val inputZip = view.findViewById<TextView>(R.id.address_input_zip)
            val addressError = view.findViewById<TextView>(R.id.address_error)
            val addressEditView = view.findViewById<LinearLayout>(R.id.address_edit_group)
            val addressTextView = view.findViewById<LinearLayout>(R.id.address_text_group)

            hide(addressError)
            var prevEditedCountry: String
            var prevEditedState: String
            var prevEditedCity: String
            var prevEditedZip: String

            addressLabel.text = field.title
            addressLabel.setTextColor(style.getCardPrimaryTextColor(context))
            addressInputLayout1.setTextColor(style.getCardPrimaryTextColor(context))
            addressInputLayout2.setTextColor(style.getCardPrimaryTextColor(context))
            addressInputLayoutCity.setTextColor(style.getCardPrimaryTextColor(context))
            addressInputLayoutState.setTextColor(style.getCardPrimaryTextColor(context))
            inputCountry.setTextColor(style.getCardPrimaryTextColor(context))
            inputAddress1.setTextColor(style.getCardPrimaryTextColor(context))
            inputAddress2.setTextColor(style.getCardPrimaryTextColor(context))
            inputCity.setTextColor(style.getCardPrimaryTextColor(context))
            inputZip.setTextColor(style.getCardPrimaryTextColor(context))
            inputState.setTextColor(style.getCardPrimaryTextColor(context))
            addressInputLayoutZip.setTextColor(style.getCardPrimaryTextColor(context))

            // The countryID of the saved country, found by an exact, case-sensitive name match in
            // the fetched list. It stays "" when nothing was saved or nothing matched. The state
            // list is requested for this ID.
            var selectedCountryAbvn = ""

            // The allowed country and state lists are replaced only by a non-empty elements list.
            // They are not applied in this method; they are only passed on to the picker
            // listeners.
            var allowedCountries = mutableListOf<String>()
            field.validation?.allowedCountries?.elements?.let { elements->
            if(elements.isNotEmpty()){
                allowedCountries = elements.toMutableList()
            } }

            var allowedStates = mutableListOf<String>()
            field.validation?.allowedStates?.elements?.let { elements->
            if(elements.isNotEmpty()){
                allowedStates =  elements.toMutableList()
            } }

            prevEditedCountry = ""
            prevEditedState = ""
            prevEditedCity = ""
            var prevEditedStreet1 = ""
            var prevEditedStreet2 = ""
            prevEditedZip = ""
            // Maps country ID to name and keeps insertion order, because mutableMapOf keeps it.
            // The device locale's country is inserted first, so it heads the picker. For example,
            // with locale "US" and a fetched list of CA then US, the map order becomes US, CA, and
            // the picker lists the US name first.
            val countryMap = mutableMapOf<String,String>()

            field.keys?.let { keys ->

                if (oldProfileData.isNotEmpty()) {
                    if (!keys.country.isNullOrEmpty() && !field.hiddenKeyList.contains("country")) {
                        show(inputCountry)
                        if (oldProfileData.containsKey(keys.country) && !oldProfileData[keys.country].isNullOrEmpty()) {
                            prevEditedCountry = oldProfileData[keys.country].toString()

                            inputCountry.text = prevEditedCountry
                        }
                        // The locale's country code, used only to decide which country comes first
                        // in the picker.
                        val defaultCountry = this.context.resources.configuration.locale.country
                        // Suspends until the helper returns the list. A null result or null
                        // countries leaves the map holding only the locale entry.
                        val countryList = networkHelper.getCountryList(context)
                        val countryData = countryList?.countries
                        countryMap[defaultCountry] = ""
                        if (countryData != null) {
                            for (countries in countryData) {
                                // equals with ignoreCase false means the saved name must match the
                                // list's name exactly.
                                if (countries.country.countryName .equals( prevEditedCountry,false)) {
                                    selectedCountryAbvn = countries.country.countryID
                                }
                                if(countries.country.countryID .equals( defaultCountry,false)){
                                    countryMap[defaultCountry] = countries.country.countryName
                                }else
                                countryMap[countries.country.countryID] = countries.country.countryName
                            }
                        }
                    } else {
                        hide(inputCountry)
                    }
                    // City, zip and street parts follow the same rule: they are shown with saved
                    // text when that text is present, and both widgets are hidden otherwise. The
                    // saved text also becomes that part's baseline.
                    if (!keys.city.isNullOrEmpty() && !field.hiddenKeyList.contains("city")) {
                        show(addressInputLayoutCity)
                        show(inputCity)
                        if (oldProfileData.containsKey(keys.city) && !oldProfileData[keys.city].isNullOrEmpty()) {
                            prevEditedCity = oldProfileData[keys.city].toString()
                            addressInputLayoutCity.setText(prevEditedCity)
                            inputCity.text = prevEditedCity
                        }
                    } else {
                        hide(addressInputLayoutCity)
                        hide(inputCity)
                    }
                    if (!keys.state.isNullOrEmpty() && !field.hiddenKeyList.contains("state")) {
                        show(addressInputLayoutState)
                        show(inputState)
                        if (oldProfileData.containsKey(keys.state) && !oldProfileData[keys.state].isNullOrEmpty()) {
                            prevEditedState = oldProfileData[keys.state].toString()
                            addressInputLayoutState.setText(prevEditedState)
                            inputState.text = prevEditedState
                        }
                        // The state picker needs the state list, which comes from a suspend call,
                        // so it is wired in a separate coroutine on the main thread and may finish
                        // after this method returns. selectedCountryAbvn has already been set by
                        // the country block above, so the states follow the saved country. When
                        // the country part is hidden, selectedCountryAbvn is still "".
                        coroutineScope.launch(Dispatchers.Main) {
                            setStatePicker(
                                selectedCountryAbvn,
                                addressInputLayoutState, addressError, field,
                                allowedStates, prevEditedState
                            )
                        }
                    } else {
                        hide(addressInputLayoutState)
                        hide(inputState)
                    }
                    if (!keys.zip.isNullOrEmpty() && !field.hiddenKeyList.contains("zip")) {
                        show(addressInputLayoutZip)
                        show(inputZip)
                        if (oldProfileData.containsKey(keys.zip) && !oldProfileData[keys.zip].isNullOrEmpty()) {
                            prevEditedZip = oldProfileData[keys.zip].toString()
                            addressInputLayoutZip.setText(prevEditedZip)
                            inputZip.text = prevEditedZip
                        }
                    } else {
                        hide(addressInputLayoutZip)
                        hide(inputZip)
                    }
                    if (!keys.street1.isNullOrEmpty() && !field.hiddenKeyList.contains("street1")) {
                        show(addressInputLayout1)
                        show(inputAddress1)
                        if (oldProfileData.containsKey(keys.street1) && !oldProfileData[keys.street1].isNullOrEmpty()) {
                            prevEditedStreet1 = oldProfileData[keys.street1].toString()
                            addressInputLayout1.setText(prevEditedStreet1)
                            inputAddress1.text = prevEditedStreet1
                        }
                    } else {
                        hide(addressInputLayout1)
                        hide(inputAddress1)
                    }
                    if (!keys.street2.isNullOrEmpty() && !field.hiddenKeyList.contains("street2")) {
                        show(addressInputLayout2)
                        show(inputAddress2)
                        if (oldProfileData.containsKey(keys.street2) && !oldProfileData[keys.street2].isNullOrEmpty()) {
                            prevEditedStreet2 = oldProfileData[keys.street2].toString()
                            addressInputLayout2.setText(prevEditedStreet2)
                            inputAddress2.text = prevEditedStreet2
                        }
                    } else {
                        hide(addressInputLayout2)
                        hide(inputAddress2)
                    }
                }
            }
            // Read-only addresses switch to the text group and return before any edit listeners
            // are attached.
            if(!field.editable){
                hide(addressInputLayout2)
                hide(addressInputLayout1)
                hide(addressEditView)
                show(addressTextView)
                return view
            }
            hide(inputAddress2)
            hide(inputAddress1)

            show(addressEditView)
            hide(addressTextView)

            // With the country part hidden, the states come from the field's defaultCountry, and
            // this call is awaited before the view is returned. An empty defaultCountry falls
            // through to the country picker branch.
            val defaultCountry = field.defaultCountry
            if (field.hiddenKeyList.contains("country") && !defaultCountry.isNullOrEmpty()) {
                setStatePicker(
                    defaultCountry, addressInputLayoutState, addressError,
                    field, allowedStates, prevEditedState
                )
            }
            else {
                // The country row works as a picker: it is made focusable and clickable, tagged
                // with the country key, and a tap opens a TextPicker over the names in countryMap
                // order. AddressCountryListener receives the map, the saved country's ID, the
                // allowed countries, the state input, the allowed states and the previous state,
                // and handles the chosen name.
                inputCountry.tag = field.keys.country
                inputCountry.isFocusableInTouchMode = true
                inputCountry.isClickable = true

                val countryListener = AddressCountryListener(
                        inputCountry, countryMap, selectedCountryAbvn,
                         allowedCountries, this, field, addressError,
                         addressInputLayoutState, allowedStates, prevEditedState,
                )

                // Leaving the country row only toggles the shared error; nothing is written to
                // newProfileData here.
                inputCountry.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        if ( inputCountry.text.toString().isNotEmpty()) {
                            hide(addressError)
                        }
                        else {
                            val errorMsg = field.validation?.errorMessage
                            if(field.mandatory && !errorMsg.isNullOrEmpty()) {
                                show(addressError)
                                addressError.text = errorMsg
                            }
                        }
                        inputCountry.isFocusableInTouchMode = false
                    }
                }
                // The picker is rebuilt on every tap from a fresh copy of the names. It is shown
                // only when the provider has an activity and the list is non-empty.
                inputCountry.setOnClickListener {
                    provider?.activityRef?.let {
                        val picker = TextPicker(
                            it as Activity, ArrayList(countryMap.values),
                            countryListener
                        )
                        if(ArrayList(countryMap.values).isNotEmpty())
                            picker.showTextPicker()
                    }
                }
            }
            // City, zip and both street lines share one focus-loss rule. Non-empty text is stored
            // under that part's key from field.keys when it differs from the part's saved
            // baseline. Empty text shows the shared error for a mandatory field with a message.
            // Because addressError is shared, a valid entry in any part also hides a message
            // raised by another part.
            addressInputLayoutCity.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val textInput = addressInputLayoutCity.text.toString()
                    if (textInput.isNotEmpty()) {
                        if (textInput != prevEditedCity) {
                            newProfileData[field.keys.city] = textInput
                            listener?.onProfileUpdated(newProfileData)
                        }
                        hide(addressError)
                    }
                    else {
                        val errorMsg = field.validation?.errorMessage
                        if(field.mandatory && !errorMsg.isNullOrEmpty()) {
                            show(addressError)
                            addressError.text = errorMsg
                        }
                    }
                    addressInputLayoutCity.isFocusableInTouchMode = false
                    hideKeyboard(addressInputLayoutCity)
                }
            }

            // Same tap handoff as the other text inputs: restore touch focusability, then post
            // focus and the keyboard.
            addressInputLayoutCity.setOnClickListener {
                addressInputLayoutCity.isFocusableInTouchMode = true
                addressInputLayoutCity.post {
                    addressInputLayoutCity.requestFocus()
                    addressInputLayoutCity.requestFocusFromTouch()
                    showKeyboard(addressInputLayoutCity)
                }
            }


            // Assigned as a property rather than through setOnFocusChangeListener; the effect is
            // the same.
            addressInputLayoutZip.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val textInput = addressInputLayoutZip.text.toString()
                    if (textInput.isNotEmpty()) {
                        if (textInput != prevEditedZip) {
                            // Stored under field.keys.zip, not field.key, so the listener sees one
                            // entry per address part.
                            newProfileData[field.keys.zip] = textInput
                            listener?.onProfileUpdated(newProfileData)
                        }
                        hide(addressError)
                    }
                    else {
                        val errorMsg = field.validation?.errorMessage
                        if(field.mandatory && !errorMsg.isNullOrEmpty()) {
                            show(addressError)
                            addressError.text = errorMsg
                        }
                    }
                    addressInputLayoutZip.isFocusableInTouchMode = false
                    hideKeyboard(addressInputLayoutZip)
                }
            }

            addressInputLayoutZip.setOnClickListener {
                addressInputLayoutZip.isFocusableInTouchMode = true
                addressInputLayoutZip.post {
                    addressInputLayoutZip.requestFocus()
                    addressInputLayoutZip.requestFocusFromTouch()
                    showKeyboard(addressInputLayoutZip)
                }
            }

            // First street line, stored under field.keys.street1 by the same rule as city.
            addressInputLayout1.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val textInput = addressInputLayout1.text.toString()
                    if (textInput.isNotEmpty()) {
                        if (textInput != prevEditedStreet1) {
                            newProfileData[field.keys.street1] = textInput
                            listener?.onProfileUpdated(newProfileData)
                        }
                        hide(addressError)
                    }
                    else {
                        val errorMsg = field.validation?.errorMessage
                        if(field.mandatory && !errorMsg.isNullOrEmpty()) {
                            show(addressError)
                            addressError.text = errorMsg
                        }
                    }
                    addressInputLayout1.isFocusableInTouchMode = false
                    hideKeyboard(addressInputLayout1)
                }
            }

            addressInputLayout1.setOnClickListener {
                addressInputLayout1.isFocusableInTouchMode = true
                addressInputLayout1.post {
                    addressInputLayout1.requestFocus()
                    addressInputLayout1.requestFocusFromTouch()
                    showKeyboard(addressInputLayout1)
                }
            }

            // Second street line, stored under field.keys.street2 by the same rule as city.
            addressInputLayout2.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val textInput = addressInputLayout2.text.toString()
                    if (textInput.isNotEmpty()) {
                        if (textInput != prevEditedStreet2) {
                            newProfileData[field.keys.street2] = textInput
                            listener?.onProfileUpdated(newProfileData)
                        }
                        hide(addressError)
                    }
                    else {
                        val errorMsg = field.validation?.errorMessage
                        if(field.mandatory && !errorMsg.isNullOrEmpty()) {
                            show(addressError)
                            addressError.text = errorMsg
                        }
                    }
                    addressInputLayout2.isFocusableInTouchMode = false
                    hideKeyboard(addressInputLayout2)
                }
            }

            addressInputLayout2.setOnClickListener {
                addressInputLayout2.isFocusableInTouchMode = true
                addressInputLayout2.post {
                    addressInputLayout2.requestFocus()
                    addressInputLayout2.requestFocusFromTouch()
                    showKeyboard(addressInputLayout2)
                }
            }
            return view
        }
        return null
    }

    /**
     * Dates are displayed as MM/dd/yyyy and stored in DateFormatter's ISO 8601 form. The date
     * dialog is the main way to enter a date, but the focus handler also converts whatever text
     * the container's EditText holds. When validation sets minAge, a mandatory field rejects any
     * picked date later than the same day minAge years ago.
     */
    private fun inflateDateFormField(
        field: InfoGateFieldData,
        ssoFormLayout: ViewGroup,
        style: Style
    ): View? {
        inflater?.let { inflater ->
            val view = inflater.inflate(R.layout.form_field_type_date, ssoFormLayout, false)

            // The TextInputLayout carries the hint, background and any error, while editTextView
            // is the view the picker writes into and the one that is tapped.
            val editTextContainer = view.findViewById<TextInputLayout>(R.id.text_container)
            val editTextView = view.findViewById<TextView>(R.id.date_input)

            editTextContainer.hint = field.title
            editTextView.hint = field.title
            editTextContainer.background = getStyledRectangleDrawable(GradientDrawable(),
                style.getCardBGColor(context), style.getCardTertiaryTintTextColor(context), 1,4)
            editTextContainer.editText?.setTextColor(style.getCardPrimaryTextColor(
                context))
            editTextView.setTextColor(style.getCardPrimaryTextColor(context))
            editTextView.setTextColor(style.getCardPrimaryTextColor(context))
            editTextContainer.editText?.setHintTextColor(style.getCardSecondaryTextColor(
                context))
            editTextContainer.defaultHintTextColor = ColorStateList.valueOf(style.getCardSecondaryTextColor(context))
            editTextView.setHintTextColor(style.getCardSecondaryTextColor(context))

            // Cutoff for the age check. It keeps the current time of day, and without minAge it
            // stays at the present moment.
            val maxAgeRequired = Calendar.getInstance()
            var prevEditedText: String? = ""
            // The date as shown for prevEditedText, so leaving the field unchanged stores nothing.
            var prevDisplayText = ""

            val minAge = field.validation?.minAge
            minAge?.let{
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
                val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

                // Example: with minAge 18, the cutoff is today's month and day 18 years back, at
                // the current time of day. A pick on that very day is set to midnight, so it falls
                // before the cutoff unless the current time is within the first second of the day,
                // and it passes; the next day fails. Without minAge, any future pick fails for a
                // mandatory field.
                maxAgeRequired.set(currentYear - minAge, currentMonth, currentDay)
            }

            // The saved ISO value, or a pending edit, is parsed and shown as MM/dd/yyyy. A parse
            // failure is logged and leaves the field blank, with prevDisplayText still "".
            if(!oldProfileData.isEmpty() && oldProfileData.containsKey(field.key)) {
                prevEditedText = oldProfileData[field.key]

                //show any updated & edited text in new profile data
                if (newProfileData.containsKey(field.key)) {
                    newProfileData[field.key]?.let { prevEditedText = it }
                }

                val serverFormatter = DateFormatter.DATE_FORMATTER_ISO_8601

                try {
                    val date = serverFormatter.parse(prevEditedText)
                    val f =  SimpleDateFormat("MM/dd/yyyy")
                    editTextView.text = DateFormatter.formatDate(date,f)
                    prevDisplayText = editTextView.text.toString()

                } catch (ex: Exception) {
                    ex.message?.let { Log.e("SSOFormViewInflater", it) }
                    ex.printStackTrace()
                }
            }

            if (field.editable) {
                editTextView.tag = field.key
                editTextView.isFocusableInTouchMode = true
                editTextView.isClickable = true

                // Starts at the current moment, so the dialog opens on today's date. The callback
                // overwrites this same Calendar, and the cancel logger reads it.
                val selectedDate = Calendar.getInstance()

                val picker = DatePickerDialog(
                    context,
                    { _, year, month, day ->
                        // setting hour, minute and second to 0 aligns the selected date to 12:00 AM
                        selectedDate[year, month, day, 0, 0] = 0
                        // The chosen date is always displayed first and then checked. A mandatory
                        // pick later than the cutoff shows the validation message, when there is
                        // one, and stores nothing. Any other pick is stored as ISO text unless it
                        // equals the baseline.
                        try {
                            editTextView.text = DateFormatter.formatDate(selectedDate.time,SimpleDateFormat("MM/dd/yyyy"))
                            val epochTimeStamp = selectedDate.timeInMillis
                            if(field.mandatory && epochTimeStamp > maxAgeRequired.timeInMillis){
                                field.validation?.let {
                                    val errorMsg = field.validation?.errorMessage
                                    if (!errorMsg.isNullOrEmpty()) {
                                        editTextContainer.isErrorEnabled = true
                                        editTextContainer.error = errorMsg
                                    }
                                }
                            } else {
                                val pickedDate = DateFormatter.DATE_FORMATTER_ISO_8601.format(selectedDate.time)
                                if(pickedDate != prevEditedText){
                                    newProfileData[field.key] = pickedDate
                                    listener?.onProfileUpdated(newProfileData)
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    },
                    selectedDate[Calendar.YEAR],
                    selectedDate[Calendar.MONTH],
                    selectedDate[Calendar.DATE]
                )

                // Cancelling only logs the date held in selectedDate; the displayed text and
                // newProfileData stay as they were.
                picker.setOnCancelListener(DialogInterface.OnCancelListener { dialog ->
                    DLog.v(
                        "H16",
                        "Date picker CANCELED with date: year: " + selectedDate[Calendar.YEAR] + " month: " + selectedDate[Calendar.MONTH] + " day: " + selectedDate[Calendar.DATE])
                    return@OnCancelListener
                })

                // Leaving the field reads the container's EditText. With no regex, text that
                // differs from the raw ISO baseline is converted back from MM/dd/yyyy. It is
                // stored only if it parses and differs from prevDisplayText, because the displayed
                // form of an unchanged date never equals the ISO baseline. With a regex, a full
                // match is stored as typed, without conversion.
                editTextView.setOnFocusChangeListener { _, hasFocus ->
                    val regex: String = field.validation?.regex ?: ""
                    if(!hasFocus){
                        val editTextVal = editTextContainer.editText?.text?.toString()

                        if(editTextVal != prevEditedText && regex.isEmpty()){
                            val isoVal = displayDateToIso(editTextVal)
                            if (isoVal != null && editTextVal != prevDisplayText) {
                                newProfileData[field.key] = isoVal
                                listener?.onProfileUpdated(newProfileData)
                            }
                            editTextContainer.isErrorEnabled = false
                            editTextContainer.error = null
                        }
                        else if(regex.isNotEmpty() && Regex(regex).matches(editTextVal!!)){
                            newProfileData[field.key] = editTextVal
                            listener?.onProfileUpdated(newProfileData)
                            editTextContainer.isErrorEnabled = false
                            editTextContainer.error = null
                        }
                        else {
                            val errorMsg = field.validation?.errorMessage
                            if(field.mandatory && !errorMsg.isNullOrEmpty()) {
                                editTextContainer.isErrorEnabled = true
                                editTextContainer.error = errorMsg
                            }
                        }
                        editTextContainer.isFocusableInTouchMode = false
                        hideKeyboard(editTextContainer)
                    }
                }

                // The dialog is shown only when the provider holds an activity reference, even
                // though it was built with the inflater's context.
                editTextView.setOnClickListener {
                    if(provider?.activityRef != null){
                        picker.show()
                    }
                }
            }
            if(field.hiddenKeyList.contains(field.key)){
                hide(view)
            }
            return view
        }
        return null
    }
    /**
     * Builds both phone and numeric fields. It mirrors the raw text field with a plain EditText, a
     * display TextView and a separate error TextView. The regex, captured once at inflation,
     * decides acceptance on focus loss, and prefill happens only when the saved value is
     * non-empty.
     */
    private fun inflatePhoneFormField(field: InfoGateFieldData, ssoFormLayout: ViewGroup, style: Style): View? {
        inflater?.let { inflater ->
            val view = inflater.inflate(R.layout.form_field_type_phone, ssoFormLayout, false)

            val phoneEditLayout = view.findViewById<EditText>(R.id.phone_edit_input)
            val phoneText = view.findViewById<TextView>(R.id.phone_text_input)
            val phoneError = view.findViewById<TextView>(R.id.phone_error)

            hide(phoneError)

            hide(phoneEditLayout)
            hide(phoneText)
            phoneEditLayout.hint = field.title
            phoneText.hint = field.title

            phoneEditLayout.background = getStyledRectangleDrawable(
                GradientDrawable(), style.getCardBGColor(context),
                style.getCardBorderColor(context), 1,4)
            phoneText.background = getStyledRectangleDrawable(
                GradientDrawable(), style.getCardBGColor(context),
                style.getCardBorderColor(context), 1,4)

            phoneEditLayout.setHintTextColor(style.getCardSecondaryTextColor(context))
            phoneText.setHintTextColor(style.getCardSecondaryTextColor(context))

            phoneText.setTextColor(style.getCardPrimaryTextColor(context))
            phoneEditLayout.setTextColor(style.getCardPrimaryTextColor(context))

            var editedField = ""
            // Holds validation.regex as read at inflation, or "" when there is none.
            var prevRegexText = ""
            if(field.validation != null && field.validation?.regex != null){
                prevRegexText = field.validation?.regex.toString()
            }
            if(!oldProfileData.isEmpty() && oldProfileData.containsKey(field.key)) {
                if (oldProfileData[field.key]?.isNotEmpty() == true) {
                    editedField = oldProfileData[field.key].toString()

                    //show any updated & edited text in new profile data
                    if (newProfileData.containsKey(field.key)) {
                        newProfileData[field.key]?.let { editedField = it }
                    }

                    phoneText.text = editedField
                    phoneEditLayout.setText(editedField)
                }
            }

            if (field.editable) {
                show(phoneEditLayout)
                hide(phoneText)
                phoneEditLayout.tag = field.key

                phoneEditLayout.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        val textInput = phoneEditLayout.text.toString()
                        // Same three outcomes as the raw text field. A changed value without a
                        // regex, or a full regex match, is stored and the error hidden; otherwise
                        // a mandatory field with a message shows phoneError.
                        if(textInput != editedField && prevRegexText.isEmpty()){
                            newProfileData[field.key] = textInput
                            listener?.onProfileUpdated(newProfileData)
                            hide(phoneError)
                        }
                        else if(prevRegexText.isNotEmpty() && Regex(prevRegexText).matches(textInput)){
                            newProfileData[field.key] = textInput
                            listener?.onProfileUpdated(newProfileData)
                            hide(phoneError)
                        }
                        else {
                            val errorMsg = field.validation?.errorMessage
                            if(field.mandatory && !errorMsg.isNullOrEmpty()) {
                                show(phoneError)
                                phoneError.text = errorMsg
                            }
                        }
                        phoneEditLayout.isFocusableInTouchMode = false
                        hideKeyboard(phoneEditLayout)
                    }
                }

                phoneEditLayout.setOnClickListener {
                    phoneEditLayout.isFocusableInTouchMode = true
                    phoneEditLayout.post {
                        phoneEditLayout.requestFocus()
                        phoneEditLayout.requestFocusFromTouch()
                        showKeyboard(phoneEditLayout)
                    }
                }

            } else {
                hide(phoneEditLayout)
                show(phoneText)
            }
            if(field.hiddenKeyList.contains(field.key)){
                hide(view)
            }
            return view
        }
        return null
    }
    /**
     * Works in two modes. With options, each option becomes its own checkbox and the boxes act as
     * a single choice: the checked option's value is stored under field.key, and unchecking
     * removes the key. Without options, a single box stores "true" or "false". This builder
     * consults neither editable nor hiddenKeyList, so its boxes always accept input and the view
     * is never hidden.
     */
    private fun inflateCheckboxFormField(field: InfoGateFieldData, ssoFormLayout: ViewGroup, style: Style): View? {
        inflater?.let { inflater ->
            val view = inflater.inflate(R.layout.form_field_type_checkbox, ssoFormLayout, false)
            val rootContainer = view.findViewById<LinearLayout>(R.id.checkbox_root_container)

            if(!field.options.isNullOrEmpty()){
                val checkboxList = arrayListOf<CheckBox>()
                // Clears whatever the layout placed in the container before adding one row per
                // option.
                rootContainer.removeAllViews()
                field.options.forEach { option ->
                    val logoFieldLayout = inflater.inflate(R.layout.card_checkbox, rootContainer, false)
                    val text = logoFieldLayout.findViewById<TextView>(R.id.checkbox_text)
                    val checkbox = logoFieldLayout.findViewById<CheckBox>(R.id.checkbox_input)
                    // The tag is the option's name, not the field key.
                    checkbox.tag = option.name
                    checkbox.buttonTintList = ColorStateList.valueOf(style.getCardPrimaryTintColor(context))
                    checkbox.setTextColor(style.getCardPrimaryTintTextColor(context))
                    checkboxList.add(checkbox)

                    text.text = option.name
                    text.setTextColor(style.getCardSecondaryTextColor(context))

                    // Sets the initial state for each option. When a non-empty value is saved, the
                    // box is checked if the pending or saved value equals option.value ignoring
                    // case; for example, saved "m" checks the option whose value is "M". With
                    // nothing saved, field.checked applies to every option alike. An inverted
                    // field flips the result, and a null result leaves the layout default.
                    var isChecked: Boolean? = null
                    val savedGenderData: String? = oldProfileData[field.key]
                    //this checks for old data that already exists in backend.
                    isChecked = if(!oldProfileData.isEmpty() && oldProfileData.containsKey(field.key)
                        && !savedGenderData.isNullOrEmpty()) {
                        //this checks for newly updated data by user
                        if(newProfileData.containsKey(field.key)){
                            newProfileData[field.key]?.equals(option.value, true)
                        }
                        else{
                            oldProfileData[field.key]?.equals(option.value,true)
                        }
                    }
                    else{
                        field.checked
                    }
                    isChecked?.let {
                        // The state is set before the change listener is attached, so the prefill
                        // does not notify the listener.
                        checkbox.isChecked = if (field.inverted) !it else it
                    }

                    // Checking one box unchecks the others, and each of those programmatic
                    // unchecks runs its own listener first. Trace with B checked and the user
                    // checking A: B's listener removes the key and notifies, then A's listener
                    // stores A's value and notifies again, leaving {key: A's value}. Unchecking
                    // the only checked box removes the key and notifies.
                    checkbox.setOnCheckedChangeListener { buttonView, _ ->
                        if (buttonView.isChecked) {
                            for (index in checkboxList.indices) {
                                val checkBoxView: CheckBox? = if(checkboxList[index] != buttonView) {
                                    checkboxList[index]
                                } else { null }

                                checkBoxView?.isChecked = false
                            }

                            if(newProfileData.containsKey(field.key)){
                                newProfileData.remove(field.key)
                            }
                            newProfileData[field.key] = option.value
                        }
                        else{
                            if(newProfileData.containsKey(field.key)){
                                newProfileData.remove(field.key)
                            }
                        }
                        listener?.onProfileUpdated(newProfileData)
                    }
                    rootContainer.addView(logoFieldLayout)
                }
            }
            else {
                // A single checkbox for the whole field, labelled with the field title and left
                // without a tag.
                val logoFieldLayout = inflater.inflate(R.layout.card_checkbox, rootContainer, false)

                val text = logoFieldLayout.findViewById<TextView>(R.id.checkbox_text)
                val checkbox = logoFieldLayout.findViewById<CheckBox>(R.id.checkbox_input)
                checkbox.buttonTintList = ColorStateList.valueOf(style.getCardPrimaryTintColor(context))
                checkbox.setTextColor(style.getCardPrimaryTintTextColor(context))
                text.text = field.title
                text.setTextColor(style.getCardSecondaryTextColor(context))

                // Saved text is read with toBoolean, so only "true" in any letter case counts as
                // checked; for example, "TRUE" checks the box while "yes" or "1" does not. With
                // nothing saved, field.checked applies. As in the multi-option case, inverted
                // flips the result and the state is set before the listener is attached.
                var isChecked: Boolean? = null
                val savedOptInFlag: String? = oldProfileData[field.key]
                //this checks for old data that already exists in backend.
                isChecked = if(!oldProfileData.isEmpty() && oldProfileData.containsKey(field.key) && !savedOptInFlag.isNullOrEmpty()) {
                    //this checks for newly updated data by user
                    if(newProfileData.containsKey(field.key)){
                        newProfileData[field.key]?.toBoolean()
                    }
                    else{
                        oldProfileData[field.key]?.toBoolean()
                    }
                }
                else{
                    field.checked
                }
                isChecked?.let {
                    checkbox.isChecked = if (field.inverted) !it else it
                }

                // The stored value is the box's checked state as a string, inverted for an
                // inverted field, so it reads the same way as the value used at inflation.
                checkbox.setOnCheckedChangeListener { buttonView, _ ->
                    val isChecked = (if (field.inverted) !buttonView.isChecked else buttonView.isChecked).toString()
                    newProfileData[field.key] = isChecked
                    listener?.onProfileUpdated(newProfileData)
                }
                rootContainer.addView(logoFieldLayout)
            }

            return view
        }
        return null
    }

    /**
     * Seating info has section, row and seat parts, each stored under its own key from field.keys.
     * Unlike the address builder, a part is hidden when hiddenKeyList contains that part's key
     * value rather than a fixed part name. Visibility and prefill happen only with non-empty
     * oldProfileData and use saved values only. Each part then follows the address-style
     * focus-loss rule, sharing seatingError.
     */
    private fun inflateSeatingFormField(
        field: InfoGateFieldData,
        ssoFormLayout: ViewGroup,
        style:Style
    ): View? {

    inflater?.let { inflater ->
        val view = inflater.inflate(R.layout.form_field_type_seating_info, ssoFormLayout, false)

        val seatingLabel = view.findViewById<TextView>(R.id.seating_info_label)
        val seatingEditLayoutSection = view.findViewById<EditText>(R.id.seating_edit_input_section)
        val seatingEditLayoutRow = view.findViewById<EditText>(R.id.seating_edit_input_row)
        val seatingEditLayoutSeat = view.findViewById<EditText>(R.id.seating_edit_input_seat)
        val seatingRequestSection = view.findViewById<TextView>(R.id.seating_input_section)
        val seatingRequestRow = view.findViewById<TextView>(R.id.seating_input_row)
        val seatingRequestSeat = view.findViewById<TextView>(R.id.seating_input_seat)
        val seatingError = view.findViewById<TextView>(R.id.seating_info_error)

        val seatingEditLayout = view.findViewById<LinearLayout>(R.id.seating_edit_group)
        val seatingTextLayout = view.findViewById<LinearLayout>(R.id.seating_text_group)
        hide(seatingError)

        // Baselines for section, row and seat, in that order. Each stays "" without a saved value.
        var prevEditedText1 = ""
        var prevEditedText2 = ""
        var prevEditedText3 = ""

        seatingLabel.text = field.title
        seatingLabel.setTextColor(style.getCardPrimaryTextColor(context))
        seatingEditLayoutSection.setTextColor(style.getCardPrimaryTextColor(context))
        seatingEditLayoutRow.setTextColor(style.getCardPrimaryTextColor(context))
        seatingEditLayoutSeat.setTextColor(style.getCardPrimaryTextColor(context))
        seatingRequestRow.setTextColor(style.getCardPrimaryTextColor(context))
        seatingRequestSeat.setTextColor(style.getCardPrimaryTextColor(context))
        seatingRequestSection.setTextColor(style.getCardPrimaryTextColor(context))

        seatingEditLayoutSection.background = getStyledRectangleDrawable(
            GradientDrawable(),style.getCardBGColor(context),
            style.getCardBorderColor(context), 1,4)
        seatingEditLayoutRow.background =getStyledRectangleDrawable(
            GradientDrawable(), style.getCardBGColor(context),
            style.getCardBorderColor(context), 1,4)
        seatingEditLayoutSeat.background = getStyledRectangleDrawable(
            GradientDrawable(), style.getCardBGColor(context),
            style.getCardBorderColor(context), 1,4)

        seatingRequestRow.background = getStyledRectangleDrawable(
            GradientDrawable(), style.getCardBGColor(context),
            style.getCardBorderColor(context), 1,4)
        seatingRequestSeat.background =getStyledRectangleDrawable(
            GradientDrawable(), style.getCardBGColor(context),
            style.getCardBorderColor(context), 1,4)
        seatingRequestSection.background = getStyledRectangleDrawable(
            GradientDrawable(), style.getCardBGColor(context),
            style.getCardBorderColor(context), 1,4)


        field.keys?.let { keys ->
            if (oldProfileData.isNotEmpty()) {
                if (!keys.section.isNullOrEmpty() && !field.hiddenKeyList.contains(
                        keys.section)) {
                    show(seatingEditLayoutSection)
                    show(seatingRequestSection)
                    if (oldProfileData.containsKey(keys.section) && !oldProfileData[keys.section].isNullOrEmpty()) {
                        prevEditedText1 = oldProfileData[keys.section].toString()

                        seatingEditLayoutSection.setText(prevEditedText1)
                        seatingRequestSection.text = prevEditedText1
                    }
                } else {
                    hide(seatingEditLayoutSection)
                    hide(seatingRequestSection)
                }
                if (!keys.row.isNullOrEmpty() && !field.hiddenKeyList.contains(
                        keys.row)) {
                    show(seatingEditLayoutRow)
                    show(seatingRequestRow)
                    if (oldProfileData.containsKey(keys.row) && !oldProfileData[keys.row].isNullOrEmpty()) {
                        prevEditedText2 = oldProfileData[keys.row].toString()

                        seatingEditLayoutRow.setText(prevEditedText2)
                        seatingRequestRow.text = prevEditedText2
                    }
                } else {
                    hide(seatingEditLayoutRow)
                    hide(seatingRequestRow)
                }
                if (!keys.seat.isNullOrEmpty() && !field.hiddenKeyList.contains(
                        keys.seat)) {
                    show(seatingEditLayoutSeat)
                    show(seatingRequestSeat)
                    if (oldProfileData.containsKey(keys.seat) && !oldProfileData[keys.seat].isNullOrEmpty()) {
                        prevEditedText3 = oldProfileData[keys.seat].toString()

                        seatingEditLayoutSeat.setText(prevEditedText3)
                        seatingRequestSeat.text = prevEditedText3
                    }
                } else {
                    hide(seatingEditLayoutSeat)
                    hide(seatingRequestSeat)
                }

            }
        }
        // An editable field shows the edit group and hides the display group; a read-only field
        // gets the reverse and no listeners.
        if(field.editable) {
            show(seatingEditLayout)
            hide(seatingTextLayout)

            // Non-empty section text is stored under field.keys.section when it differs from the
            // saved section. Empty text shows the shared error for a mandatory field with a
            // message. A valid entry hides that error, even when another part raised it.
            seatingEditLayoutSection.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val textInput = seatingEditLayoutSection.text.toString()
                    if (textInput.isNotEmpty()) {
                        if (textInput != prevEditedText1) {
                            newProfileData[field.keys.section] = textInput
                            listener?.onProfileUpdated(newProfileData)
                        }
                        hide(seatingError)
                    }
                    else {
                        val errorMsg = field.validation?.errorMessage
                        if(field.mandatory && !errorMsg.isNullOrEmpty()) {
                            show(seatingError)
                            seatingError.text = errorMsg
                        }
                    }
                    seatingEditLayoutSection.isFocusableInTouchMode = false
                    hideKeyboard(seatingEditLayoutSection)
                }
            }
            // Same tap handoff for all three seating inputs: restore touch focusability, then post
            // focus and the keyboard.
            seatingEditLayoutSection.setOnClickListener {
                seatingEditLayoutSection.isFocusableInTouchMode = true
                seatingEditLayoutSection.post {
                    seatingEditLayoutSection.requestFocus()
                    seatingEditLayoutSection.requestFocusFromTouch()
                    showKeyboard(seatingEditLayoutSection)
                }
            }

            // Row follows the same rule and is stored under field.keys.row.
            seatingEditLayoutRow.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val textInput = seatingEditLayoutRow.text.toString()
                    if (textInput.isNotEmpty()) {
                        if (textInput != prevEditedText2) {
                            newProfileData[field.keys.row] = textInput
                            listener?.onProfileUpdated(newProfileData)
                        }
                        hide(seatingError)
                    }
                    else {
                        val errorMsg = field.validation?.errorMessage
                        if(field.mandatory && !errorMsg.isNullOrEmpty()) {
                            show(seatingError)
                            seatingError.text = errorMsg
                        }
                    }
                    seatingEditLayoutRow.isFocusableInTouchMode = false
                    hideKeyboard(seatingEditLayoutRow)
                }
            }

            seatingEditLayoutRow.setOnClickListener {
                seatingEditLayoutRow.isFocusableInTouchMode = true
                seatingEditLayoutRow.post {
                    seatingEditLayoutRow.requestFocus()
                    seatingEditLayoutRow.requestFocusFromTouch()
                    showKeyboard(seatingEditLayoutRow)
                }
            }

            // Seat follows the same rule and is stored under field.keys.seat.
            seatingEditLayoutSeat.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val textInput = seatingEditLayoutSeat.text.toString()
                    if (textInput.isNotEmpty()) {
                        if (textInput != prevEditedText3) {
                            newProfileData[field.keys.seat] = textInput
                            listener?.onProfileUpdated(newProfileData)
                        }
                        hide(seatingError)
                    }
                    else {
                        val errorMsg = field.validation?.errorMessage
                        if(field.mandatory && !errorMsg.isNullOrEmpty()) {
                            show(seatingError)
                            seatingError.text = errorMsg
                        }
                    }
                    seatingEditLayoutSeat.isFocusableInTouchMode = false
                    hideKeyboard(seatingEditLayoutSeat)
                }
            }

            seatingEditLayoutSeat.setOnClickListener {
                seatingEditLayoutSeat.isFocusableInTouchMode = true
                seatingEditLayoutSeat.post {
                    seatingEditLayoutSeat.requestFocus()
                    seatingEditLayoutSeat.requestFocusFromTouch()
                    showKeyboard(seatingEditLayoutSeat)
                }}
        } else{
            hide(seatingEditLayout)
            show(seatingTextLayout)
        }
    return view
    }
    return null
}

    /**
     * A dropdown stores an option's value but shows its name. For example, with options Small/"s"
     * and Large/"l" and "s" saved, the field shows "Small". The picker lists names in options
     * order. DropDownListener receives the text view, the field, the current value, this inflater
     * and the error view, and handles a choice. Prefill uses only a non-empty saved value,
     * overridden by a pending edit.
     */
    private fun inflateDropDownFormField(
        field: InfoGateFieldData,
        ssoFormLayout: ViewGroup,
        style: Style
    ): View? {
        inflater?.let { inflater ->
            val view = inflater.inflate(R.layout.form_field_type_dropdown, ssoFormLayout, false)

            val dropdownEditText = view.findViewById<TextView>(R.id.dropdown_input)
            val dropdownError = view.findViewById<TextView>(R.id.dropdown_error)

            hide(dropdownError)
            dropdownEditText.hint = field.title
            dropdownEditText.setHintTextColor(style.getCardSecondaryTextColor(context))
            dropdownEditText.setTextColor(style.getCardPrimaryTextColor(context))

            dropdownEditText.background = getStyledRectangleDrawable(GradientDrawable(), style.getCardBGColor(context),
                style.getCardBorderColor(context), 1,4)

            var editedText = ""

            if(!oldProfileData.isEmpty() && oldProfileData.containsKey(field.key)) {
                if (oldProfileData[field.key]?.isNotEmpty() == true) {
                    editedText = oldProfileData[field.key].toString()

                    //show any updated & edited text in new profile data
                    if (newProfileData.containsKey(field.key)) {
                         newProfileData[field.key]?.let { editedText = it }
                    }
                }
            }

            // With no options the label list stays empty, and the picker never opens.
            val optionLabel = mutableListOf<String>()
            if(!field.options.isNullOrEmpty()){
                field.options.forEach { option ->
                    optionLabel.add(option.name)
                    if(editedText.isNotEmpty() && editedText == option.value){
                        dropdownEditText.text = option.name
                    }
                }
            }

            if(field.editable) {
                dropdownEditText.tag = field.key
                dropdownEditText.isFocusableInTouchMode = true
                dropdownEditText.isClickable = true

                // This local listener shadows the class's listener property for the rest of this
                // branch, so listener below refers to the DropDownListener.
                val listener = DropDownListener(dropdownEditText, field, editedText,this,dropdownError)

                // Focus loss only toggles the error and drops touch focusability. Focus gain also
                // opens the picker, because while the view is focusable in touch mode the first
                // tap gives it focus instead of delivering a click. Later taps reach the click
                // listener.
                dropdownEditText.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        if (dropdownEditText.text.toString().isNotEmpty()) {
                            hide(dropdownError)
                        }
                        else {
                            val errorMsg = field.validation?.errorMessage
                            if(field.mandatory && !errorMsg.isNullOrEmpty()) {
                                show(dropdownError)
                                dropdownError.text = errorMsg
                            }
                        }
                        dropdownEditText.isFocusableInTouchMode = false
                        return@setOnFocusChangeListener
                    }

                    provider?.activityRef?.let {
                        val picker = TextPicker(it as Activity, optionLabel, listener)
                        if(optionLabel.isNotEmpty())
                            picker.showTextPicker()
                    }
                }

                dropdownEditText.setOnClickListener {
                    provider?.activityRef?.let {
                        val picker = TextPicker(it as Activity, optionLabel, listener)
                        if(optionLabel.isNotEmpty())
                            picker.showTextPicker()
                    }
                }
            }
            if(field.hiddenKeyList.contains(field.key)){
                hide(view)
            }
            return view
        }

        return null
    }

    /**
     * Fetches the states for countryId and, when the result has states, turns the state input into
     * a picker over their names, keyed by abbreviation. Null or empty results leave the input
     * untouched. The method is not private, so it can be called from outside this class as well as
     * from the address builder. It reads provider at tap time, not during setup.
     */
    suspend fun setStatePicker(
        countryId: String, addressInputLayoutState: TextView, addressError: TextView,
        field: InfoGateFieldData, allowedStates: MutableList<String>,
        prevTextInput: String
    ) {
        val countryList = networkHelper.getStateList(countryId, context)
        val stateData: List<StateData.States>? = countryList?.states
        if(!stateData.isNullOrEmpty()){
            val stateMap = mutableMapOf<String,String>()
            // A later state with the same abbreviation overwrites the earlier name. Names appear
            // in list order; for example, entries AB to Alpha and CD to Gamma show Alpha, then
            // Gamma.
            stateData.forEach { states ->
                 stateMap[states.stateAbbreviation] = states.stateName
            }

            // StateListener receives the input, the map, the previous state, the allowed states,
            // this inflater, the field and the error view.
            val stateListener = StateListener(addressInputLayoutState,stateMap,
                prevTextInput,allowedStates,this,field,addressError)
            addressInputLayoutState.tag = field.keys.state
            addressInputLayoutState.isFocusableInTouchMode = true
            addressInputLayoutState.isClickable = true

            // Same focus pattern as the dropdown: leaving the input toggles the shared address
            // error, and gaining focus opens the picker.
            addressInputLayoutState.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    if (addressInputLayoutState.text.toString().isNotEmpty()) {
                        hide(addressError)
                    }
                    else {
                        val errorMsg = field.validation?.errorMessage
                        if(field.mandatory && !errorMsg.isNullOrEmpty()) {
                            show(addressError)
                            addressError.text = errorMsg
                        }
                    }
                    addressInputLayoutState.isFocusableInTouchMode = false
                    return@setOnFocusChangeListener
                }

                provider?.activityRef?.let {
                    val picker = TextPicker(it as Activity, ArrayList(stateMap.values), stateListener)
                    if(ArrayList(stateMap.values).isNotEmpty())
                        picker.showTextPicker()
                }
            }

            addressInputLayoutState.setOnClickListener {
                provider?.activityRef?.let {
                    val picker = TextPicker(it as Activity, ArrayList(stateMap.values), stateListener)
                    if(ArrayList(stateMap.values).isNotEmpty())
                        picker.showTextPicker()
                }
            }
        }
    }

    /**
     * Uses the inflater's context, and the flag argument 0 asks for the keyboard with no extra
     * options.
     */
    private fun showKeyboard(input: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(input, 0)
    }

    /**
     * Uses the view's window token, so the view must be attached to a window for the keyboard to
     * be dismissed.
     */
    private fun hideKeyboard(input: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(input.windowToken, 0)
    }

    /**
     * Reverses the display format, turning MM/dd/yyyy text into DateFormatter's ISO 8601 string.
     * Null, empty or unparseable text gives null. SimpleDateFormat is lenient by default, so an
     * out-of-range month such as 13 rolls into the next year instead of failing.
     */
    private fun displayDateToIso(text: String?): String? {
        if (text.isNullOrEmpty()) return null
        return try {
            val date = SimpleDateFormat("MM/dd/yyyy").parse(text) ?: return null
            DateFormatter.DATE_FORMATTER_ISO_8601.format(date)
        } catch (e: Exception) {
            null
        }
    }
}
