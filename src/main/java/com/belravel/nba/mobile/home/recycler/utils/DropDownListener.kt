package com.belravel.nba.mobile.home.recycler.utils

import android.widget.TextView

import com.belravel.common.android.ui.hide
import com.belravel.nba.mobile.infogate.data.InfoGateFieldData
import com.belravel.nba.mobile.util.TextPickerDialogListener

/**
 * The drop-down field's picker: shows the option picked and stores its value as a pending edit
 * when it differs from the value the field opened with. Picking that value again drops the edit,
 * unless the field opened with a pending edit restored from the cache, which then stays.
 */
class DropDownListener(
    private val input: TextView,
    private val field: InfoGateFieldData,
    private val editedText: String,
    private val layoutInflater: CardSSOFormH16LayoutInflater,
    private val error: TextView
) : TextPickerDialogListener {

    private val restoredEdit = layoutInflater.newProfileData[field.key]

    override fun onSelection(selection: String?) {
        val option = field.options?.firstOrNull { it.name == selection } ?: return
        input.text = option.name
        hide(error)
        if (option.value != editedText) {
            layoutInflater.newProfileData[field.key] = option.value ?: ""
            layoutInflater.listener?.onProfileUpdated(layoutInflater.newProfileData)
        } else if (restoredEdit == editedText) {
            layoutInflater.newProfileData[field.key] = editedText
            layoutInflater.listener?.onProfileUpdated(layoutInflater.newProfileData)
        } else if (layoutInflater.newProfileData.remove(field.key) != null) {
            layoutInflater.listener?.onProfileUpdated(layoutInflater.newProfileData)
        }
    }

    override fun onCancellation(currentSelection: String?) {}
}
