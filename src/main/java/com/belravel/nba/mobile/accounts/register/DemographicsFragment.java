/*
 * Collects an optional birth date, gender and phone as typed, with no format checks. It then
 * completes the DEMOGRAPHICS step on the host activity, which must implement
 * RegistrationWorkflowListener.
 */
package com.belravel.nba.mobile.accounts.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobileapp.R;

/** The optional sign-up step for birth date, gender and phone; empty boxes are left out. */
public class DemographicsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accounts_demographics_fragment, container, false);
        final EditText dob = view.findViewById(R.id.input_dob);
        final EditText gender = view.findViewById(R.id.input_gender);
        final EditText phone = view.findViewById(R.id.input_phone);
        view.findViewById(R.id.request_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each box is checked untrimmed and stored trimmed. An empty box leaves its field
                // unset, while a box of only spaces stores an empty string. With every box empty
                // the step still completes with a blank object.
                RegistrationData data = new RegistrationData();
                if (!TextUtils.isEmpty(dob.getText())) data.setDob(dob.getText().toString().trim());
                if (!TextUtils.isEmpty(gender.getText())) data.setGender(gender.getText().toString().trim());
                if (!TextUtils.isEmpty(phone.getText())) data.setPhoneNo(phone.getText().toString().trim());
                ((RegistrationWorkflowListener) requireActivity()).onStepCompleted(RegistrationState.DEMOGRAPHICS, data);
            }
        });
        return view;
    }
}
