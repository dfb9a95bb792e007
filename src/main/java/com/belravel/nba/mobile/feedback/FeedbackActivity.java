/*
 * Builds its form in code: three text fields and a submit button, with no layout file. A tap posts
 * the fields' text asynchronously with OkHttp. The callbacks run off the main thread, so each
 * toast goes through runOnUiThread. Only a successful response closes the screen; a failure or an
 * error status leaves the form filled so it can be sent again.
 */
package com.belravel.nba.mobile.feedback;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.belravel.nba.mobileapp.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App feedback from the settings: name, email and comments, posted as a form to the config
 * server's feedback path (LOADING_PATH_FEEDBACK_SUBMIT).
 */
public class FeedbackActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_feedback);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText name = field(form, R.string.acc_feedback_input_name);
        final EditText email = field(form, R.string.acc_feedback_input_email);
        final EditText comments = field(form, R.string.acc_feedback_comments);
        Button submit = new Button(this);
        submit.setText("SUBMIT");
        // The text is read at tap time, not when the form is built. Empty fields are sent as empty
        // strings.
        submit.setOnClickListener(v -> submit(name.getText().toString(), email.getText().toString(), comments.getText().toString()));
        form.addView(submit);
        setContentView(form);
    }

    private EditText field(LinearLayout form, int hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        form.addView(field);
        return field;
    }

    private void submit(String name, String email, String comments) {
        // The URL is the configured base URL with the feedback path appended. The body is
        // form-encoded with the keys name, email and comments.
        Request request = new Request.Builder()
                .url(getString(R.string.config_base_url) + getString(R.string.LOADING_PATH_FEEDBACK_SUBMIT))
                .post(new FormBody.Builder().add("name", name).add("email", email).add("comments", comments).build())
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure: nothing reached the server, and the screen stays open.
                runOnUiThread(() -> Toast.makeText(FeedbackActivity.this, "Feedback could not be sent", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful covers 2xx statuses only. The result is read into a local so the
                // response can be closed here, on the callback thread, before switching threads.
                final boolean sent = response.isSuccessful();
                response.close();
                runOnUiThread(() -> {
                    Toast.makeText(FeedbackActivity.this, sent ? "Thank you for your feedback" : "Feedback could not be sent", Toast.LENGTH_SHORT).show();
                    if (sent) {
                        finish();
                    }
                });
            }
        });
    }
}
