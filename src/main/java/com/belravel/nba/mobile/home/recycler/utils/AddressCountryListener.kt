package com.belravel.nba.mobile.home.recycler.utils

import android.widget.TextView

import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.infogate.data.InfoGateFieldData
import com.belravel.nba.mobile.util.TextPickerDialogListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The address field's country picker. countryMap holds country id to name. A country outside
 * allowedCountries (by id or name, when the list is not empty) shows the field's error and is not
 * stored. A new country is stored by name as a pending edit, the state input is emptied and its
 * picker reloaded with that country's states.
 */
class AddressCountryListener(
    private val input: TextView,
    private val countryMap: Map<String, String>,
    private var selectedCountryId: String,
    private val allowedCountries: List<String>,
    private val layoutInflater: CardSSOFormH16LayoutInflater,
    private val field: InfoGateFieldData,
    private val error: TextView,
    private val stateInput: TextView,
    private val allowedStates: MutableList<String>,
    private val prevEditedState: String,
) : TextPickerDialogListener {

    override fun onSelection(selection: String?) {
        if (selection == null) return
        val countryId = countryMap.entries.firstOrNull { it.value == selection }?.key ?: return
        if (allowedCountries.isNotEmpty() && !allowedCountries.contains(countryId) && !allowedCountries.contains(selection)) {
            error.text = field.validation?.errorMessage ?: ""
            show(error)
            return
        }
        hide(error)
        input.text = selection
        if (countryId == selectedCountryId) return
        selectedCountryId = countryId
        if (!field.keys?.country.isNullOrEmpty()) {
            layoutInflater.newProfileData[field.keys.country] = selection
            layoutInflater.listener?.onProfileUpdated(layoutInflater.newProfileData)
        }
        stateInput.text = ""
        layoutInflater.coroutineScope.launch(Dispatchers.Main) {
            layoutInflater.setStatePicker(countryId, stateInput, error, field, allowedStates, prevEditedState)
        }
    }

    override fun onCancellation(currentSelection: String?) {}
}
