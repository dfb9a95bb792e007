package com.belravel.nba.mobile.home.recycler.utils

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputLayout
import com.belravel.nba.mobile.infogate.data.InfoGateFieldData

/**
 * Clears a text field's error as soon as what is typed passes the field's regex (any text, when it
 * has none). The value itself is stored when the field loses focus.
 */
class RawTextWatcher(
    private val inputLayout: TextInputLayout,
    private val layoutInflater: CardSSOFormH16LayoutInflater,
    private val field: InfoGateFieldData
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val regex = field.validation?.regex ?: ""
        if (regex.isEmpty() || Regex(regex).matches(s?.toString() ?: "")) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = null
        }
    }
}
