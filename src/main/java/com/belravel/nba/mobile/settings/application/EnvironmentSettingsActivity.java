/*
 * Lets a user point the app at a backend environment, a proxy endpoint or a custom base URL, and
 * applies each choice straight away. Choices go into the shared ConnectionFactory.DEFAULT_HEADERS
 * map for requests, and are stored through UrlSettingsManager as an environment ("TEST" or "PROD")
 * plus a header value. populateViews inflates the layout, binds the views, prefills them from the
 * current headers and the static baseUrlSet, and only then attaches the spinner listener. The two
 * buttons apply the proxy or the base URL and then call handleBackPress.
 */
package com.belravel.nba.mobile.settings.application;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife2;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

public class EnvironmentSettingsActivity extends YinzMenuActivity {
    Spinner spinner;
    EditText customEndpoint;
    Button enterButton;
    Button customBaseUrlButton;
    EditText customBaseUrl;
    /**
     * Last custom base URL applied, kept in a static so the field is prefilled when the screen is
     * opened again in the same process; empty means the string resource default is in use.
     */
    public static  String baseUrlSet="";

    private UrlSettingsManager mUrlSettingsManager;


    public static final String TAG = EnvironmentSettingsActivity.class.getSimpleName();

    /**
     * Must run after setContentView, because the findViewById lookups need the inflated layout.
     */
    private void bind() {
        spinner = findViewById(R.id.environment_spinner);
        customEndpoint = findViewById(R.id.custom_endpoint);
        enterButton = findViewById(R.id.enter_button);
        customBaseUrlButton=findViewById(R.id.base_button);
        customBaseUrl=findViewById(R.id.custom_baseurl);

        ButterKnife2.OnClick(this,R.id.enter_button,this::onClickEnter);
        ButterKnife2.OnClick(this,R.id.base_button,this::onBaseClickEnter);
    }
    public static Intent createIntent( Context context )
    {
        return new Intent( context, EnvironmentSettingsActivity.class );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        // The manager is fetched before super.onCreate, so the field is already set before any
        // base-class setup runs.
        mUrlSettingsManager = UrlSettingsManager.getInstance();

        super.onCreate( savedInstanceState );
    }

    @Override
    protected void populateViews(){
        setContentView( R.layout.environment_settings_activity);

        bind();

        // Spinner items come from the environments_array resource, and onItemSelected compares
        // them as strings.
        final ArrayAdapter adapter = ArrayAdapter.createFromResource(
                this, R.array.environments_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);

        // Prefills the custom field from the proxy header and the spinner from the environment
        // header already in use, so reopening the screen shows the active choice.
        String header = ConnectionFactory.DEFAULT_HEADERS.get("X-BelraVel-Environment");
        customEndpoint.setText(ConnectionFactory.DEFAULT_HEADERS.get("X-BelraVel-Proxy"));
        // A header not in the environments array leaves the spinner on its default item. The selection is laid out before the listener is set, so
        // opening the screen stores nothing.
        spinner.setSelection(Math.max(adapter.getPosition(header), 0), false);

        customBaseUrl.setText(baseUrlSet);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // "Production" removes the environment header and stores PROD with an empty
                // header. Any other item becomes the header value and is stored under TEST.
                if (!("Production").equals(adapter.getItem(position))) {
                    DLog.v("Setting header X-BelraVelEnvironment to " + adapter.getItem(position));
                    ConnectionFactory.DEFAULT_HEADERS.put("X-BelraVel-Environment", (String) adapter
                            .getItem(position));

                    mUrlSettingsManager.setEnvironment(EnvironmentSettingsActivity.this, "TEST");
                    mUrlSettingsManager.setEnvironmentHeader(EnvironmentSettingsActivity.this,
                            (String) adapter.getItem(position));
                } else {
                    // Use blank header for production
                    DLog.v("Unsetting header X-BelraVelEnvironment");
                    ConnectionFactory.DEFAULT_HEADERS.remove("X-BelraVel-Environment");

                    mUrlSettingsManager.setEnvironment(
                            EnvironmentSettingsActivity.this, "PROD");
                    mUrlSettingsManager.setEnvironmentHeader(EnvironmentSettingsActivity.this, "");
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });
    }

    /**
     * An empty field removes the proxy header, but falls back to PROD only when no environment
     * header is set, so a test environment chosen in the spinner stays active. A non-empty value,
     * for example "host:8080", is sent as the proxy header and also stored as the TEST environment
     * header.
     */
    void onClickEnter(){
        String customVal = customEndpoint.getText().toString();

        if(customVal.isEmpty()) {
           ConnectionFactory.DEFAULT_HEADERS.remove("X-BelraVel-Proxy");

            if (!ConnectionFactory.DEFAULT_HEADERS.containsKey("X-BelraVel-Environment")) {
                mUrlSettingsManager.setEnvironment(this,"PROD");
                mUrlSettingsManager.setEnvironmentHeader(this,"");
            }
        }
        else {

            ConnectionFactory.DEFAULT_HEADERS.put("X-BelraVel-Proxy", customVal);
            mUrlSettingsManager.setEnvironment(this,"TEST");
            mUrlSettingsManager.setEnvironmentHeader(this,customVal);
        }

        handleBackPress();
    }
  /**
   * An empty field restores the base URL from the base_url resource and clears the proxy, using
   * the same PROD fallback as onClickEnter. A non-empty value only changes the base URL and leaves
   * both headers as they are.
   */
  void onBaseClickEnter(){
      String baseUrl=customBaseUrl.getText().toString();
      if(TextUtils.isEmpty(baseUrl)){
          Config.setBaseUrl(getResources().getString(R.string.base_url));
          Log.d("app-abcd",Config.getBaseUrl());
          ConnectionFactory.DEFAULT_HEADERS.remove("X-BelraVel-Proxy");

          if (!ConnectionFactory.DEFAULT_HEADERS.containsKey("X-BelraVel-Environment")) {
              mUrlSettingsManager.setEnvironment(this,"PROD");
              mUrlSettingsManager.setEnvironmentHeader(this,"");
          }
          baseUrlSet="";

      }
      else{
          Config.setBaseUrl(baseUrl);
          baseUrlSet=baseUrl;
      }
      customBaseUrl.setText(baseUrl);

      handleBackPress();
    }

}
