package com.belravel.nba.mobile.home.recycler.utils

import android.widget.TextView

import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.infogate.data.InfoGateFieldData
import com.belravel.nba.mobile.util.TextPickerDialogListener

/**
 * The address field's state picker. stateMap holds abbreviation to name. A state outside
 * allowedStates (by abbreviation or name, when the list is not empty) shows the field's error and
 * is not stored; otherwise its name becomes a pending edit when it differs from prevTextInput, and
 * picking prevTextInput again drops the pending edit.
 */
class StateListener(
    private val input: TextView,
    private val stateMap: Map<String, String>,
    private val prevTextInput: String,
    private val allowedStates: List<String>,
    private val layoutInflater: CardSSOFormH16LayoutInflater,
    private val field: InfoGateFieldData,
    private val error: TextView
) : TextPickerDialogListener {

    override fun onSelection(selection: String?) {
        if (selection == null) return
        val abbreviation = stateMap.entries.firstOrNull { it.value == selection }?.key
        if (allowedStates.isNotEmpty() && !allowedStates.contains(selection) && !allowedStates.contains(abbreviation)) {
            error.text = field.validation?.errorMessage ?: ""
            show(error)
            return
        }
        hide(error)
        input.text = selection
        if (selection != prevTextInput && !field.keys?.state.isNullOrEmpty()) {
            layoutInflater.newProfileData[field.keys.state] = selection
            layoutInflater.listener?.onProfileUpdated(layoutInflater.newProfileData)
        } else if (!field.keys?.state.isNullOrEmpty() && layoutInflater.newProfileData.remove(field.keys.state) != null) {
            layoutInflater.listener?.onProfileUpdated(layoutInflater.newProfileData)
        }
    }

    override fun onCancellation(currentSelection: String?) {}
}
