package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.register.LoyaltySignUpActivity;
import com.belravel.nba.mobile.accounts.register.YCRegisterAccountActivity;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;
import com.facebook.FacebookSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** Sign-in, sign-up and password recovery through their screens, against the sign-on stand-in the start runs. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends ContentServerTest {
    private static final String EMAIL = "fan@example.com";

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the app's start does (TrailBlazersApplication.onCreate).
        Config.loadContextConfig(app);
        // Menu screens take their link from the intent's data string.
        YinzMenuActivity.GET_YCURL = i -> i.getDataString();
        // The application id is set before sdkInitialize, and the guard keeps the SDK from being
        // initialised a second time once it already is.
        FacebookSdk.setApplicationId("0");
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(app);
        }
        // Runs after the config load above.
        BelravelAccountManager.initializeBelraVelAccount(app);
    }

    @Test
    public void signInWithTheRightPasswordGivesAServerTicketAndAWrongOneDoesNot() throws Exception {
        signOn.addAccount(EMAIL, "Secret123");
        // The workflow carries a step named "login" for the screen to find its config.
        Activity login = open(YCLoginActivity.class, YCLoginActivity.EXTRA_WORKFLOW_CONFIG, "BELRAVEL_LOGIN", "login");

        type(login, R.id.input_email, EMAIL);
        type(login, R.id.input_passwd, "Wrong123");
        login.findViewById(R.id.login_button).performClick();
        // The popup that tells of the refused password (another test's late popup may show first).
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("password is not right"));
        // Dismissing the popup is what lets the screen react to the refusal. The next lines check
        // that it cleared the password field and left the member signed out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, ((EditText) login.findViewById(R.id.input_passwd)).getText().length());
        assertFalse(BelravelAccountManager.isUserAuthenticated());

        type(login, R.id.input_passwd, "Secret123");
        login.findViewById(R.id.login_button).performClick();
        waitFor(BelravelAccountManager::isUserAuthenticated);
        assertTrue(signOn.issued(BelravelAccountManager.getCachedAccessTicket()));
        // The sign-in ends the screen; its last calls are done before the server stops.
        waitFor(login::isFinishing);
    }

    /** The sign-in screen, made again after a configuration change, shows one sign-in form. */
    @Test
    public void recreatedSignInScreenShowsOneForm() throws Exception {
        SSOConfigData.Workflow workflow = new SSOConfigData.Workflow(NodeFactory.nodeFromString(
                "<Workflow><Type>BELRAVEL_LOGIN</Type><Steps><Step><Name>login</Name><Title>Account</Title></Step></Steps></Workflow>"));
        // setup() runs the screen through resume, and recreate() then destroys and rebuilds it as
        // a configuration change would.
        ActivityController<YCLoginActivity> login = Robolectric.buildActivity(YCLoginActivity.class,
                new Intent().putExtra(YCLoginActivity.EXTRA_WORKFLOW_CONFIG, workflow)).setup();
        login.recreate();
        settle();
        // Exactly one YCLoginFragment means the restored fragment was not joined by a newly added
        // copy.
        assertEquals(1, login.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof YCLoginFragment).count());
    }

    @Test
    public void signUpChecksTheEmailThenRegistersAndSignsIn() throws Exception {
        Activity register = open(YCRegisterAccountActivity.class, YCRegisterAccountActivity.EXTRA_WORKFLOW_CONFIG, "BELRAVEL_REGISTER", "register");

        type(register, R.id.input_email, "new@example.com");
        register.findViewById(R.id.request_button).performClick();
        // The password fields only appear after the email check answers, so this wait separates
        // the two stages of sign-up.
        waitFor(() -> register.findViewById(R.id.input_passwd) != null);
        type(register, R.id.input_passwd, "Secret123");
        type(register, R.id.confirm_password, "Secret123");
        register.findViewById(R.id.request_button).performClick();

        waitFor(BelravelAccountManager::isUserAuthenticated);
        assertTrue(signOn.hasAccount("new@example.com"));
        assertTrue(signOn.issued(BelravelAccountManager.getCachedAccessTicket()));
    }

    /** The sign-up link opens the sign-up screen with the registration workflow of the SSO config that the sign-on server gives. */
    @Test
    public void signUpLinkOpensTheRegistrationScreenOfTheSSOConfig() throws Exception {
        // With the static config cleared, initialisation fetches it from the sign-on server. The
        // wait lasts until the fetched config has a registration workflow.
        ReflectionHelpers.setStaticField(BelravelAccountManager.class, "ssoConfigData", null);
        BelravelAccountManager.initializeBelraVelAccount(RuntimeEnvironment.getApplication());
        waitFor(() -> BelravelAccountManager.getWorkflow(WorkflowType.BELRAVEL_REGISTER) != null);

        Activity register = AppStart.start("yc://feature/YC_AUTH_SIGNUP?flowType=BELRAVEL_REGISTER");
        assertEquals(YCRegisterAccountActivity.class, register.getClass());
        // The prompt text shows that the screen took its step from the fetched workflow.
        assertTrue(AppStart.visibleText(register).contains("Enter your email address to create your account."));
    }

    /** The loyalty sign-up form sends no registration while its confirm password differs from the password. */
    @Test
    public void loyaltySignUpWithAMismatchedConfirmPasswordIsNotSent() throws Exception {
        // A required field template filled with its Key and ProfileKey. The form shows the four
        // fields in the order they are listed.
        String field = "<Field><Key>%s</Key><ProfileKey>%s</ProfileKey><Required>true</Required></Field>";
        SSOConfigData.Workflow workflow = new SSOConfigData.Workflow(NodeFactory.nodeFromString(
                "<Workflow><Type>BELRAVEL_REGISTER</Type><Steps><Step><Name>register</Name><Fields>"
                        + String.format(field, "Email Address", "email") + String.format(field, "Password", "password")
                        + String.format(field, "Confirm Password", "confirm_password") + String.format(field, "City", "city")
                        + "</Fields><Buttons><Button><Name>create</Name><Label>Create</Label></Button></Buttons></Step></Steps></Workflow>"));
        Activity signUp = Robolectric.buildActivity(LoyaltySignUpActivity.class,
                new Intent().putExtra(LoyaltySignUpActivity.EXTRA_WORKFLOW_CONFIG, workflow)).setup().get();
        ViewGroup form = signUp.findViewById(R.id.loyalty_signup_info_frame);
        // Entry i goes into the form's child i, so the confirm password "Secret124" differs from
        // "Secret123" by one character.
        String[] typed = {"loyal@example.com", "Secret123", "Secret124", "Portland"};
        for (int i = 0; i < typed.length; i++) {
            ((EditText) form.getChildAt(i).findViewById(R.id.loyalty_signup_field_input)).setText(typed[i]);
        }
        ((ViewGroup) signUp.findViewById(R.id.loyalty_signup_button_frame)).getChildAt(0).performClick();

        // The refusal shows as a popup about required information.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && String.valueOf(
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("required information"));
        assertFalse(signOn.hasAccount("loyal@example.com"));
    }

    /** A sign-up step whose extra data sets its text colour to white shows its field labels in white. */
    @Test
    public void loyaltySignUpShowsAWhiteTextColour() {
        // The step's textColor "#FFFFFF" is expected as Color.WHITE, which is opaque white.
        SSOConfigData.Workflow workflow = new SSOConfigData.Workflow(NodeFactory.nodeFromString(
                "<Workflow><Type>BELRAVEL_REGISTER</Type><Steps><Step><Name>register</Name><ExtraData><textColor>#FFFFFF</textColor></ExtraData>"
                        + "<Fields><Field><Key>City</Key><ProfileKey>city</ProfileKey><Label>City</Label></Field></Fields></Step></Steps></Workflow>"));
        Activity signUp = Robolectric.buildActivity(LoyaltySignUpActivity.class,
                new Intent().putExtra(LoyaltySignUpActivity.EXTRA_WORKFLOW_CONFIG, workflow)).setup().get();
        assertEquals(Color.WHITE, ((TextView) signUp.findViewById(R.id.loyalty_signup_field_label)).getCurrentTextColor());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedPin() throws Exception {
        signOn.addAccount(EMAIL, "Secret123");
        Activity forgot = Robolectric.buildActivity(YCForgotPasswordActivity.class, new Intent()).setup().get();
        settle();

        type(forgot, R.id.input_email, EMAIL);
        forgot.findViewById(R.id.request_button).performClick();
        waitFor(() -> signOn.pinFor(EMAIL) != null && forgot.findViewById(R.id.input_pin) != null);
        type(forgot, R.id.input_pin, signOn.pinFor(EMAIL));
        forgot.findViewById(R.id.request_button).performClick();
        waitFor(() -> forgot.findViewById(R.id.confirm_password) != null);
        type(forgot, R.id.input_passwd, "Changed456");
        type(forgot, R.id.confirm_password, "Changed456");
        forgot.findViewById(R.id.request_button).performClick();
        waitFor(() -> signOn.pinFor(EMAIL) == null);

        RegistrationData creds = new RegistrationData(AuthenticationType.BELRAVEL);
        creds.setEmail(EMAIL);
        creds.setPassword("Changed456");
        // Signing in with the new password proves that the reset took effect on the server.
        BelravelAccountManager.authenticateUser(AuthenticationType.BELRAVEL, null, creds);
        waitFor(BelravelAccountManager::isUserAuthenticated);
    }

    /** A gated link for a signed-out member opens the SSO landing of its feature, with the buttons of the feature's promo in their styles and colours. */
    @Test
    public void gatedLinkShowsTheLandingWithItsColourAndTransparentButtons() throws Exception {
        signOn.answer("/sso/config", "<SSOConfig><Features><Feature><Id>TICKETS</Id><Promo><Type>BUTTONS</Type><Title>Members</Title>"
                + "<Description>Your tickets in one place.</Description><Buttons>"
                + "<Button><Type>BELRAVEL_LOGIN</Type><Style>transparent</Style><Label>Sign in</Label><BackgroundColor>#C8102E</BackgroundColor></Button>"
                + "<Button><Type>BELRAVEL_REGISTER</Type><Style>transparent</Style><Heading>New here?</Heading><Label>Create account</Label>"
                + "<TextColor>#1D428A</TextColor><BackgroundColor>#FFFFFF</BackgroundColor><BorderColor>#1D428A</BorderColor></Button>"
                + "</Buttons></Promo></Feature></Features></SSOConfig>");
        // As on a fresh install: no SSO config has been loaded yet, so the start fetches it from the sign-on server.
        ReflectionHelpers.setStaticField(BelravelAccountManager.class, "ssoConfigData", null);
        BelravelAccountManager.initializeBelraVelAccount(RuntimeEnvironment.getApplication());
        // Waits until the fetched config gives the TICKETS promo its buttons.
        waitFor(() -> !BelravelAccountManager.getLandingPromoConfig("TICKETS").buttons.isEmpty());

        try {
            // The target link is encoded so that its own "://" and "/" stay inside the ycURL
            // parameter.
            Activity landing = AppStart.start("yc://action/AUTH_GATE?featureID=TICKETS&ycURL=" + Uri.encode("yc://feature/TM_PRESENCE"));
            assertEquals(SSOLandingActivity.class, landing.getClass());
            ViewGroup buttons = landing.findViewById(R.id.button_frame);
            assertEquals("[Sign in]", AppStart.visibleText(buttons.getChildAt(0)).toString());
            // The second button is child 2, so child 1 is some other view between the two buttons.
            View transparent = buttons.getChildAt(2);
            assertEquals("[New here?, Create account]", AppStart.visibleText(transparent).toString());
            GradientDrawable ground = (GradientDrawable) transparent.findViewById(R.id.button_container).getBackground();
            // The transparent style still takes the button's BackgroundColor "#FFFFFF" as its
            // fill, white.
            assertEquals(Color.WHITE, ground.getColor().getDefaultColor());
            // Each button keeps its own colours: the second one's do not repaint the first.
            GradientDrawable first = (GradientDrawable) buttons.getChildAt(0).findViewById(R.id.button_container).getBackground();
            assertEquals(Color.parseColor("#C8102E"), first.getColor().getDefaultColor());
        } finally {
            // The next start loads the start's config again.
            serveSSOConfig();
            // Clearing the static makes the next initialisation fetch the config that
            // serveSSOConfig restored.
            ReflectionHelpers.setStaticField(BelravelAccountManager.class, "ssoConfigData", null);
        }
    }

    /**
     * Builds a two-step workflow, with the named step plus a "credential_error" step, and starts
     * the screen with it under the given extra. It then idles the looper once so the first layout
     * and posted work are done.
     */
    private static Activity open(Class<? extends Activity> screen, String extra, String workflowType, String step) {
        SSOConfigData.Workflow workflow = new SSOConfigData.Workflow(NodeFactory.nodeFromString(
                "<Workflow><Type>" + workflowType + "</Type><Steps><Step><Name>" + step + "</Name><Title>Account</Title></Step>"
                        + "<Step><Name>credential_error</Name></Step></Steps></Workflow>"));
        Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra(extra, workflow)).setup().get();
        settle();
        return activity;
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void settle() {
        // Runs only the tasks already queued on the main looper; work on other threads is not
        // waited for.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the request threads answer and the main thread handle their results. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Tries up to 100 times with 50 ms sleeps, about five seconds. The final assertion calls
        // the condition once more and fails with a message if it is still false.
        for (int i = 0; i < 100; i++) {
            settle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        assertEquals("condition reached", true, condition.call());
    }
}
