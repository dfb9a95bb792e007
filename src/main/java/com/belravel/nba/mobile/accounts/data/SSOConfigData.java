/*
 * Parses the SSO config tree into nested serializable settings. The constructor reads three flags,
 * the offered accounts and the top-level workflows, then for each Feature its account needs, its
 * own workflows and an optional promo, all keyed by the feature's Id. Shared static helpers turn
 * lists into ArrayLists or maps, names into AuthenticationType, color texts into ints, and
 * ExtraData into typed values. Each nested class parses its own node in its constructor. Absent
 * sections give empty collections rather than nulls, except where noted on a field.
 */
package com.belravel.nba.mobile.accounts.data;

import android.graphics.Color;
import android.text.TextUtils;

import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.rewards.TermsDialogConfigData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sign-on settings from the SSO config file: the account types the app offers, the sign-in
 * and registration workflows (by workflow type), the features gated behind accounts (by feature
 * id, each with its own workflows) and the landing promos of those features.
 */
public class SSOConfigData implements Serializable {

    public boolean v2Enabled;
    public boolean segmentationTokenEnabled;
    public boolean useSegmentationTokenWhenLoggedOut;
    public ArrayList<AuthAccount> accounts = new ArrayList<>();
    public HashMap<String, Workflow> workflows = new HashMap<>();
    public HashMap<String, SSOFeature> features = new HashMap<>();
    /**
     * Keyed by feature id, like features; each value is the map built by workflows(), empty when
     * the feature has no Workflows node.
     */
    public HashMap<String, HashMap<String, Workflow>> featureWorkflows = new HashMap<>();
    /**
     * Only features with a Promo child get an entry here, so a lookup by feature id can return
     * null.
     */
    public HashMap<String, PromoConfig> promos = new HashMap<>();

    public SSOConfigData(Node n) {
        v2Enabled = n.getBooleanChildWithName("V2Enabled");
        segmentationTokenEnabled = n.getBooleanChildWithName("SegmentationTokenEnabled");
        useSegmentationTokenWhenLoggedOut = n.getBooleanChildWithName("UseSegmentationTokenWhenLoggedOut");
        accounts = accounts(n.getChildWithName("Accounts"));
        workflows = workflows(n.getChildWithName("Workflows"));
        Node featuresNode = n.getChildWithName("Features");
        if (featuresNode != null) {
            for (Node f : featuresNode.getChildrenWithName("Feature")) {
                SSOFeature feature = new SSOFeature(f);
                // A later Feature with the same Id replaces the earlier entry in features and
                // featureWorkflows. Its promo replaces the earlier one only if it has a Promo
                // child; otherwise the earlier promo stays.
                features.put(feature.id, feature);
                featureWorkflows.put(feature.id, workflows(f.getChildWithName("Workflows")));
                Node promo = f.getChildWithName("Promo");
                if (promo != null) {
                    promos.put(feature.id, new PromoConfig(promo));
                }
            }
        }
    }

    /** The settings of the account type, or null when the app does not offer it. */
    public AuthAccount getAuthAccount(AuthenticationType type) {
        // Linear scan in config order, so the first of several entries with one type wins. Entries
        // whose type was unknown were parsed as NONE, so a NONE query matches them.
        for (AuthAccount account : accounts) {
            if (account.type == type) {
                return account;
            }
        }
        return null;
    }

    static ArrayList<AuthAccount> accounts(Node list) {
        ArrayList<AuthAccount> result = new ArrayList<>();
        if (list != null) {
            for (Node a : list.getChildrenWithName("Account")) {
                result.add(new AuthAccount(a));
            }
        }
        return result;
    }

    static HashMap<String, Workflow> workflows(Node list) {
        HashMap<String, Workflow> result = new HashMap<>();
        if (list != null) {
            for (Node w : list.getChildrenWithName("Workflow")) {
                Workflow workflow = new Workflow(w);
                // Keyed by the text form of the parsed type, so two Workflow nodes of the same
                // type leave only the last one.
                result.put(WorkflowType.toString(workflow.type), workflow);
            }
        }
        return result;
    }

    /** The account type of the given name (any case), or NONE. */
    static AuthenticationType authenticationType(String name) {
        try {
            // valueOf matches constant names exactly, hence the upper-casing: "gigya" becomes
            // GIGYA. A null name throws NullPointerException and an unknown name throws
            // IllegalArgumentException; both are RuntimeExceptions and give NONE.
            return AuthenticationType.valueOf(name.toUpperCase());
        } catch (RuntimeException e) {
            return AuthenticationType.NONE;
        }
    }

    /** A color given as text (#rrggbb); null when absent or unreadable. */
    static Integer color(Node n, String name) {
        String text = n.getTextForChild(name);
        // Empty or missing text skips parsing. Color.parseColor reads #RRGGBB with full alpha
        // added, so "#FF0000" gives 0xFFFF0000; it also reads #AARRGGBB and some color names, and
        // throws IllegalArgumentException for text such as "#12".
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return Color.parseColor(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** An account type the user can link, with its button text and the permissions it asks. */
    public static class AuthAccount implements Serializable {
        /**
         * NONE when the Type text is missing or names no known type.
         */
        public AuthenticationType type;
        public String buttonLabel;
        public String description;
        public String unlinkDialogTitle;
        public String unlinkDialogMessage;
        /**
         * Keeps each Permission child's text in document order, duplicates included.
         */
        public ArrayList<String> permissions = new ArrayList<>();

        public AuthAccount(Node n) {
            type = authenticationType(n.getTextForChild("Type"));
            buttonLabel = n.getTextForChild("ButtonLabel");
            description = n.getTextForChild("Description");
            unlinkDialogTitle = n.getTextForChild("UnlinkDialogTitle");
            unlinkDialogMessage = n.getTextForChild("UnlinkDialogMessage");
            Node list = n.getChildWithName("Permissions");
            if (list != null) {
                for (Node p : list.getChildrenWithName("Permission")) {
                    permissions.add(p.text);
                }
            }
        }
    }

    /** One sign-in or registration flow: its steps by name. */
    public static class Workflow implements Serializable {
        public WorkflowType type;
        public String flowYcUrl;
        public boolean disableYCCredentials;
        /**
         * Null unless the workflow has a Terms child; only then is a TermsDialogConfigData made
         * and filled.
         */
        public TermsDialogConfigData termsData;
        public HashMap<String, WorkflowStepConfig> steps = new HashMap<>();

        public Workflow(Node n) {
            type = WorkflowType.fromString(n.getTextForChild("Type"));
            flowYcUrl = n.getTextForChild("FlowYcUrl");
            disableYCCredentials = n.getBooleanChildWithName("DisableYCCredentials");
            Node terms = n.getChildWithName("Terms");
            if (terms != null) {
                termsData = new TermsDialogConfigData();
                termsData.title = terms.getTextForChild("Title");
                termsData.description = terms.getTextForChild("Description");
                termsData.termsUrl = terms.getTextForChild("TermsUrl");
                termsData.termsLabel = terms.getTextForChild("TermsLabel");
                termsData.acceptLabel = terms.getTextForChild("AcceptLabel");
            }
            Node list = n.getChildWithName("Steps");
            if (list != null) {
                for (Node s : list.getChildrenWithName("Step")) {
                    // Steps are keyed by their Name text, so a repeated name keeps only the last
                    // step.
                    steps.put(s.getTextForChild("Name"), new WorkflowStepConfig(s));
                }
            }
        }

        public WorkflowStepConfig getStepConfig(String name) {
            // Null when no step has that name.
            return steps.get(name);
        }
    }

    /** One screen of a workflow: its texts, buttons (by name), form fields, opt-ins and extra values. */
    public static class WorkflowStepConfig implements Serializable {
        public String title;
        public String description;
        public String imageUrl;
        public String mobileBackgroundUrl;
        public HashMap<String, WorkflowButton> buttons = new HashMap<>();
        public HashMap<String, Object> extraData = new HashMap<>();
        public SSOConfigExtraData configExtraData;
        public HashMap<String, FormField> fields = new HashMap<>();
        public ArrayList<FormField> fieldList = new ArrayList<>();
        public ArrayList<OptIn> optInList = new ArrayList<>();

        public WorkflowStepConfig(Node n) {
            title = n.getTextForChild("Title");
            description = n.getTextForChild("Description");
            imageUrl = n.getTextForChild("ImageUrl");
            mobileBackgroundUrl = n.getTextForChild("MobileBackgroundUrl");
            Node list = n.getChildWithName("Buttons");
            if (list != null) {
                for (Node b : list.getChildrenWithName("Button")) {
                    // Buttons are keyed by Name, so a repeated name keeps the last button.
                    buttons.put(b.getTextForChild("Name"), new WorkflowButton(b));
                }
            }
            // extraData keeps the raw ExtraData values as Boolean or String, while configExtraData
            // reads the same node into typed look and rule fields.
            extraData = extraData(n.getChildWithName("ExtraData"));
            Node extra = n.getChildWithName("ExtraData");
            // When ExtraData is absent, a new empty Node is parsed instead, so configExtraData is
            // never null.
            configExtraData = new SSOConfigExtraData(extra != null ? extra : new Node());
            list = n.getChildWithName("Fields");
            if (list != null) {
                for (Node f : list.getChildrenWithName("Field")) {
                    FormField field = new FormField(f);
                    // fields gives lookup by key, where a repeated key keeps the last field.
                    // fieldList keeps every field, repeats included, in document order.
                    fields.put(field.key, field);
                    fieldList.add(field);
                }
            }
            list = n.getChildWithName("OptIns");
            if (list != null) {
                for (Node o : list.getChildrenWithName("OptIn")) {
                    // Opt-ins keep document order and are not keyed, so repeated keys all stay.
                    optInList.add(new OptIn(o));
                }
            }
        }
    }

    /** The children of an ExtraData node by name; "true"/"false" become booleans, all else text. */
    static HashMap<String, Object> extraData(Node extra) {
        HashMap<String, Object> result = new HashMap<>();
        if (extra != null) {
            // Children with the same name overwrite one another, so the last one wins.
            for (Node e : extra.getAllChildren()) {
                String text = e.text == null ? "" : e.text;
                // Only the words true and false, in any case, become Boolean: "TRUE" gives
                // Boolean.TRUE, while "1" or "yes" stay strings. Null text is stored as an empty
                // string, so no value in the map is null.
                result.put(e.name, "true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text) ? Boolean.valueOf(text) : text);
            }
        }
        return result;
    }

    /** A button of a workflow step: its label and the yc:// link it opens. */
    public static class WorkflowButton implements Serializable {
        public String label;
        public String ycUrl;

        public WorkflowButton(Node n) {
            label = n.getTextForChild("Label");
            ycUrl = n.getTextForChild("YcUrl");
        }
    }

    /** The look of a sign-up step (colors as ints, null when not set) and its rules. */
    public static class SSOConfigExtraData implements Serializable {
        /**
         * Each color is null when its text is missing, empty, or not accepted by parseColor.
         */
        public Integer textColor, textHintColor, titleTextColor, backgroundHintColor, buttonBackgroundColor, buttonStrokeColor, buttonTextColor;
        public int minAge;
        public String passwordRegex;
        public String allowedStates;
        public String imageUrl;
        public String additionalNoteText;
        public boolean logoutAfterRegistration;

        public SSOConfigExtraData(Node n) {
            textColor = color(n, "textColor");
            textHintColor = color(n, "textHintColor");
            titleTextColor = color(n, "titleTextColor");
            backgroundHintColor = color(n, "backgroundHintColor");
            buttonBackgroundColor = color(n, "buttonBackgroundColor");
            buttonStrokeColor = color(n, "buttonStrokeColor");
            buttonTextColor = color(n, "buttonTextColor");
            // 0 when minAge is absent, from the default passed here.
            minAge = n.getIntChildWithName("minAge", 0);
            String regex = n.getTextForChild("passwordRegex");
            // Empty text becomes null, so a null check alone tells whether a pattern is set.
            passwordRegex = TextUtils.isEmpty(regex) ? null : regex;
            allowedStates = n.getTextForChild("allowedStates");
            imageUrl = n.getTextForChild("imageUrl");
            additionalNoteText = n.getTextForChild("additionalNoteText");
            logoutAfterRegistration = n.getBooleanChildWithName("logoutAfterRegistration");
        }
    }

    /** A form field of a registration step: its key, the profile key it fills and its texts. */
    public static class FormField implements Serializable {
        public String key;
        public String profileKey;
        public String label;
        public String hint;
        public String validationMessage;
        public boolean isRequired;

        public FormField(Node n) {
            key = n.getTextForChild("Key");
            profileKey = n.getTextForChild("ProfileKey");
            label = n.getTextForChild("Label");
            hint = n.getTextForChild("Hint");
            validationMessage = n.getTextForChild("ValidationMessage");
            isRequired = n.getBooleanChildWithName("Required");
        }
    }

    /** A consent checkbox of a registration step. */
    public static class OptIn implements Serializable {
        public String key;
        public String text;
        public boolean isRequired;

        public OptIn(Node n) {
            key = n.getTextForChild("Key");
            text = n.getTextForChild("Text");
            isRequired = n.getBooleanChildWithName("Required");
        }
    }

    /** A feature gated behind accounts: all required ones, or any one of the optional ones. */
    public static class SSOFeature extends FeatureConfig {
        public SSOFeature(Node n) {
            super(n);
        }
    }

    /** The account requirements of a gated feature, for callers that only read them. */
    public static class FeatureConfig implements Serializable {
        public String id;
        public ArrayList<AuthAccount> requiredAccounts;
        public ArrayList<AuthAccount> optionalAccounts;

        public FeatureConfig(Node n) {
            id = n.getTextForChild("Id");
            // Both lists come from accounts(), so they are empty, never null, when
            // RequiredAccounts or OptionalAccounts is absent.
            requiredAccounts = accounts(n.getChildWithName("RequiredAccounts"));
            optionalAccounts = accounts(n.getChildWithName("OptionalAccounts"));
        }
    }

    /** The landing page a gated feature shows: its texts, background, buttons and extra values. */
    public static class PromoConfig implements Serializable {
        /** Which landing screen the feature opens: the account buttons, a sign-in form, or a provider's page. */
        public enum PromoType {DEFAULT, BUTTONS, AFL, BELRAVEL_LOGIN, BELRAVEL_REGISTER, TICKETMASTER_PRESENCE}

        public PromoType promoType;
        public String title;
        public String pageTitle;
        public String description;
        public String imageUrl;
        public String mobileBackgroundUrl;
        public ArrayList<AuthButton> buttons = new ArrayList<>();
        public HashMap<String, Object> extraData;

        public PromoConfig(Node n) {
            promoType = PromoType.DEFAULT;
            // Matching is case-insensitive and checks every constant; the names are distinct, so
            // at most one matches. For example, "belravel_login" gives BELRAVEL_LOGIN, while
            // "other" or a missing Type leaves DEFAULT, since equalsIgnoreCase(null) is false.
            for (PromoType t : PromoType.values()) {
                if (t.name().equalsIgnoreCase(n.getTextForChild("Type"))) {
                    promoType = t;
                }
            }
            title = n.getTextForChild("Title");
            pageTitle = n.getTextForChild("PageTitle");
            description = n.getTextForChild("Description");
            imageUrl = n.getTextForChild("ImageUrl");
            mobileBackgroundUrl = n.getTextForChild("MobileBackgroundUrl");
            Node list = n.getChildWithName("Buttons");
            if (list != null) {
                for (Node b : list.getChildrenWithName("Button")) {
                    // Buttons keep document order, so the promo can lay them out as listed.
                    buttons.add(new AuthButton(b));
                }
            }
            // Always a map, empty without ExtraData, holding Booleans and Strings as extraData()
            // produces them.
            extraData = extraData(n.getChildWithName("ExtraData"));
        }
    }

    /** A button of a landing promo: the workflow it starts, its look (colors as #rrggbb) and texts. */
    public static class AuthButton implements Serializable {
        public WorkflowType type;
        public String buttonType;
        public String buttonStyle;
        public String label;
        public String buttonHeading;
        public String logoUrl;
        public String textColor;
        public String backgroundColor;
        public String borderColor;
        public String ycurl;

        public AuthButton(Node n) {
            buttonType = n.getTextForChild("Type");
            // The raw Type text stays in buttonType as well as being parsed into type, so the text
            // given in config is still available after fromString.
            type = WorkflowType.fromString(buttonType);
            buttonStyle = n.getTextForChild("Style");
            label = n.getTextForChild("Label");
            buttonHeading = n.getTextForChild("Heading");
            logoUrl = n.getTextForChild("LogoUrl");
            // Colors stay as text here, unlike SSOConfigExtraData, so whoever uses them parses
            // them.
            textColor = n.getTextForChild("TextColor");
            backgroundColor = n.getTextForChild("BackgroundColor");
            borderColor = n.getTextForChild("BorderColor");
            ycurl = n.getTextForChild("YcUrl");
        }
    }
}
