/*
 * Turns an EditText into a tap-to-open picker: the constructor registers itself as the field's
 * click listener, and each tap builds a dialog whose NumberPicker lists the keys of stringIDMap in
 * insertion order. On OK, the chosen label is checked through its mapped value; if it passes, the
 * label goes into the field, the mapped value is written into the shared resultHashMap under key,
 * and the listener is notified. A rejected choice leaves field and map untouched and shows an
 * error popup instead. CANCEL only notifies the listener.
 */
package com.belravel.nba.mobile.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class EditTextStringPicker implements View.OnClickListener{
    private EditText editText;
    private Activity activity;
    private HashMap<String,String> resultHashMap;
    private String[] strings;
    private LinkedHashMap<String,String> stringIDMap;
    private String key;
    private boolean mandatory;
    private DialogInteractionListener listener;
    private String errorTitle;
    private String errorMessage;
    private List<String> allowedValues;

    public interface DialogInteractionListener{
        void onOkTapped(String key, Boolean mandatory);
        void onCancelTapped(String key, Boolean mandatory);
    }
    public EditTextStringPicker(Activity activity, EditText editText,HashMap<String,String> resultHashMap,LinkedHashMap<String,String>stringIDMap, String key,Boolean mandatory, DialogInteractionListener listener, String errorTitle,String errorMessage, List<String> allowedValues) {
        this.activity = activity;
        this.editText = editText;
        this.resultHashMap = resultHashMap;
        this.stringIDMap = stringIDMap;
        this.editText.setOnClickListener(this);
        this.key = key;
        this.mandatory = mandatory;
        this.listener  = listener;
        this.errorMessage = errorMessage;
        this.errorTitle = errorTitle;
        this.allowedValues = allowedValues;
    }

    @Override
    public void onClick(View v) {
        // Rebuilt on every tap, so changes made to stringIDMap after construction appear in the
        // next dialog; because the picker range starts at 0, its value is directly an index into
        // this array.
        strings = stringIDMap.keySet().toArray(new String[stringIDMap.keySet().size()]);
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity,R.style.EditTextStringPickerTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.edit_text_string_picker_dialog,null);
        builder.setView(dialogView);
        final NumberPicker numberPicker = (NumberPicker)dialogView.findViewById(R.id.edit_text_string_picker);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(strings.length-1);
        // With wrapping off, scrolling stops at the first and last entries instead of cycling
        // round.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDisplayedValues(strings);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d("EditTextStringPicker","onClick: "+strings[numberPicker.getValue()] );
                // Validation sees the mapped ID rather than the displayed label, so the
                // allowedValues patterns have to be written against the map's values.
                if (validateValue(stringIDMap.get(strings[numberPicker.getValue()]))) {
                    editText.setText(strings[numberPicker.getValue()]);
                    resultHashMap.put(key, stringIDMap.get(strings[numberPicker.getValue()]));
                    listener.onOkTapped(key, mandatory);
                } else {
                    // The custom title and message are only used as a pair; if either is null or
                    // empty, the fixed default text is shown.
                    if(!TextUtils.isEmpty(errorMessage) && !TextUtils.isEmpty(errorTitle)){
                        Popup.actionPopup(activity, errorTitle, errorMessage, new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, "OK");
                    }else {
                        Popup.actionPopup(activity, "Entry Error", "Please see the sweepstakes rules for a list of valid entries", new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, "OK");
                    }
                }
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling leaves the field text and resultHashMap as they were.
                listener.onCancelTapped(key, mandatory);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // Allowed values are regular expressions; an empty list accepts everything.
    private boolean validateValue(String value) {
        // Optional fields and a null list skip pattern matching entirely.
        if (!mandatory || allowedValues == null) {
            return true;
        } else {
            boolean checkFlag = true;
            for (int i = 0; i < allowedValues.size(); i++) {
                // String.matches requires the whole value to fit the pattern, so the pattern "1"
                // rejects the value "12".
                if(value.matches(allowedValues.get(i))){
                    checkFlag = true;
                    break;
                }else
                    checkFlag = false;
            }
            // The loop stops at the first matching pattern with true; it ends false only when
            // every pattern failed.
            return checkFlag;
        }
    }
}
