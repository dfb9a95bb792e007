package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes [ApigeeService.ApigeeResponse] field by field, in the form of the SDK's other
 * JSON adapters. Every key is optional; a missing key keeps the constructor default.
 */
@Suppress("unused_parameter", "unchecked_cast")
public class ApigeeService_ApigeeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApigeeService.ApigeeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(      "locale",
      "quickLoginDisabled",
      "allowTeamToHostSystemExchange",
      "analyticsEnabled",
      "analyticsBatchSize",
      "gameDayEnabled",
      "gameDayRedirectURL",
      "teamConsumerKey",
      "hostConsumerKey",
      "launchURL",
      "webviewURL",
      "mfaHostEnabled",
      "mfaArchticsEnabled",
      "mfaMicroflexEnabled",
      "mfaAndroidClientId",
      "mfaBarcodeEnabled",
      "hostLoginModernAccountsEnabled",
      "archticsLoginModernAccountsEnabled",
      "mfxLoginModernAccountsEnabled",
      "modernAccountsClientId",
      "modernAccountsScope",
      "modernAccountsIntSiteToken",
      "modernAccountsRedirectScheme",
      "modernAccountsVisualPresets",
      "modernAccountsIntegratorId",
      "modernAccountsPlacementId",
      "archticsModernAccountsClientId",
      "archticsModernAccountsScope",
      "archticsModernAccountsIntSiteToken",
      "archticsModernAccountsVisualPresets",
      "archticsModernAccountsIntegratorId",
      "archticsModernAccountsPlacementId",
      "federatedHostConsumerKey",
      "federatedHostConsumerSecret",
      "federatedHostRedirectURL",
      "federatedHostApiKey",
      "federatedArchticsConsumerKey",
      "federatedArchticsConsumerSecret",
      "federatedArchticsRedirectURL",
      "federatedArchticsApiKey",
      "resaleTipEnabled",
      "fanEducationHexBackgroundColor",
      "fanEducationHexTintColor",
      "sportXRConsumerKey",
      "sportXRRedirectScheme",
      "sportXRTenantId",
      "sportXRScope",
      "sportXRCookieName",
      "sportXRCookieDomains",
      "googleStartBindingURL",
      "googleStartBindingMarket",
      "createExternalGuestUser",
      "shouldUseICCPTicketsFetch",
      "venueunsupressRuleIdentifier",
      "venueSuppressionRules",
      "isSafetixDeviceBindingFeatureEnabled",
      "isTransferEnabled",
      "isSellButtonHidden",
      "upsellAddOnsEnabled",
      "forceHostWebTransfer",
      "forceArchticsWebTransfer",
      "forceMicroflexWebTransfer",
      "sellManageListingsOverrideURL",
      "isEventRedesignEnabled",
      "forceEventsDesignVersion",
      "enableCMSModules")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "locale")
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "analyticsBatchSize")
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "sportXRCookieDomains")
  private val nullableListOfVenueSuppressionRuleAdapter: JsonAdapter<List<ApigeeService.VenueSuppressionRule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApigeeService.VenueSuppressionRule::class.java), emptySet(), "venueSuppressionRules")
  public override fun toString(): String = "GeneratedJsonAdapter(ApigeeService.ApigeeResponse)"

  public override fun fromJson(reader: JsonReader): ApigeeService.ApigeeResponse {
    var locale: String? = null
    var quickLoginDisabled: String? = null
    var allowTeamToHostSystemExchange: String? = null
    var analyticsEnabled: String? = null
    var analyticsBatchSize: Int = 30
    var gameDayEnabled: String? = null
    var gameDayRedirectURL: String? = null
    var teamConsumerKey: String? = null
    var hostConsumerKey: String? = null
    var launchURL: String? = null
    var webviewURL: String? = null
    var mfaHostEnabled: String? = null
    var mfaArchticsEnabled: String? = null
    var mfaMicroflexEnabled: String? = null
    var mfaAndroidClientId: String? = null
    var mfaBarcodeEnabled: String? = null
    var hostLoginModernAccountsEnabled: String? = null
    var archticsLoginModernAccountsEnabled: String? = null
    var mfxLoginModernAccountsEnabled: String? = null
    var modernAccountsClientId: String? = null
    var modernAccountsScope: String? = null
    var modernAccountsIntSiteToken: String? = null
    var modernAccountsRedirectScheme: String? = null
    var modernAccountsVisualPresets: String? = null
    var modernAccountsIntegratorId: String? = null
    var modernAccountsPlacementId: String? = null
    var archticsModernAccountsClientId: String? = null
    var archticsModernAccountsScope: String? = null
    var archticsModernAccountsIntSiteToken: String? = null
    var archticsModernAccountsVisualPresets: String? = null
    var archticsModernAccountsIntegratorId: String? = null
    var archticsModernAccountsPlacementId: String? = null
    var federatedHostConsumerKey: String? = null
    var federatedHostConsumerSecret: String? = null
    var federatedHostRedirectURL: String? = null
    var federatedHostApiKey: String? = null
    var federatedArchticsConsumerKey: String? = null
    var federatedArchticsConsumerSecret: String? = null
    var federatedArchticsRedirectURL: String? = null
    var federatedArchticsApiKey: String? = null
    var resaleTipEnabled: String? = null
    var fanEducationHexBackgroundColor: String? = null
    var fanEducationHexTintColor: String? = null
    var sportXRConsumerKey: String? = null
    var sportXRRedirectScheme: String? = null
    var sportXRTenantId: String? = null
    var sportXRScope: String? = null
    var sportXRCookieName: String? = null
    var sportXRCookieDomains: List<String>? = null
    var googleStartBindingURL: String? = null
    var googleStartBindingMarket: String? = null
    var createExternalGuestUser: String? = null
    var shouldUseICCPTicketsFetch: String? = null
    var venueunsupressRuleIdentifier: String? = null
    var venueSuppressionRules: List<ApigeeService.VenueSuppressionRule>? = null
    var isSafetixDeviceBindingFeatureEnabled: String? = null
    var isTransferEnabled: String? = null
    var isSellButtonHidden: String? = null
    var upsellAddOnsEnabled: String? = null
    var forceHostWebTransfer: String? = null
    var forceArchticsWebTransfer: String? = null
    var forceMicroflexWebTransfer: String? = null
    var sellManageListingsOverrideURL: String? = null
    var isEventRedesignEnabled: String? = null
    var forceEventsDesignVersion: String? = null
    var enableCMSModules: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> locale = nullableStringAdapter.fromJson(reader)
        1 -> quickLoginDisabled = nullableStringAdapter.fromJson(reader)
        2 -> allowTeamToHostSystemExchange = nullableStringAdapter.fromJson(reader)
        3 -> analyticsEnabled = nullableStringAdapter.fromJson(reader)
        4 -> analyticsBatchSize = intAdapter.fromJson(reader) ?: 30
        5 -> gameDayEnabled = nullableStringAdapter.fromJson(reader)
        6 -> gameDayRedirectURL = nullableStringAdapter.fromJson(reader)
        7 -> teamConsumerKey = nullableStringAdapter.fromJson(reader)
        8 -> hostConsumerKey = nullableStringAdapter.fromJson(reader)
        9 -> launchURL = nullableStringAdapter.fromJson(reader)
        10 -> webviewURL = nullableStringAdapter.fromJson(reader)
        11 -> mfaHostEnabled = nullableStringAdapter.fromJson(reader)
        12 -> mfaArchticsEnabled = nullableStringAdapter.fromJson(reader)
        13 -> mfaMicroflexEnabled = nullableStringAdapter.fromJson(reader)
        14 -> mfaAndroidClientId = nullableStringAdapter.fromJson(reader)
        15 -> mfaBarcodeEnabled = nullableStringAdapter.fromJson(reader)
        16 -> hostLoginModernAccountsEnabled = nullableStringAdapter.fromJson(reader)
        17 -> archticsLoginModernAccountsEnabled = nullableStringAdapter.fromJson(reader)
        18 -> mfxLoginModernAccountsEnabled = nullableStringAdapter.fromJson(reader)
        19 -> modernAccountsClientId = nullableStringAdapter.fromJson(reader)
        20 -> modernAccountsScope = nullableStringAdapter.fromJson(reader)
        21 -> modernAccountsIntSiteToken = nullableStringAdapter.fromJson(reader)
        22 -> modernAccountsRedirectScheme = nullableStringAdapter.fromJson(reader)
        23 -> modernAccountsVisualPresets = nullableStringAdapter.fromJson(reader)
        24 -> modernAccountsIntegratorId = nullableStringAdapter.fromJson(reader)
        25 -> modernAccountsPlacementId = nullableStringAdapter.fromJson(reader)
        26 -> archticsModernAccountsClientId = nullableStringAdapter.fromJson(reader)
        27 -> archticsModernAccountsScope = nullableStringAdapter.fromJson(reader)
        28 -> archticsModernAccountsIntSiteToken = nullableStringAdapter.fromJson(reader)
        29 -> archticsModernAccountsVisualPresets = nullableStringAdapter.fromJson(reader)
        30 -> archticsModernAccountsIntegratorId = nullableStringAdapter.fromJson(reader)
        31 -> archticsModernAccountsPlacementId = nullableStringAdapter.fromJson(reader)
        32 -> federatedHostConsumerKey = nullableStringAdapter.fromJson(reader)
        33 -> federatedHostConsumerSecret = nullableStringAdapter.fromJson(reader)
        34 -> federatedHostRedirectURL = nullableStringAdapter.fromJson(reader)
        35 -> federatedHostApiKey = nullableStringAdapter.fromJson(reader)
        36 -> federatedArchticsConsumerKey = nullableStringAdapter.fromJson(reader)
        37 -> federatedArchticsConsumerSecret = nullableStringAdapter.fromJson(reader)
        38 -> federatedArchticsRedirectURL = nullableStringAdapter.fromJson(reader)
        39 -> federatedArchticsApiKey = nullableStringAdapter.fromJson(reader)
        40 -> resaleTipEnabled = nullableStringAdapter.fromJson(reader)
        41 -> fanEducationHexBackgroundColor = nullableStringAdapter.fromJson(reader)
        42 -> fanEducationHexTintColor = nullableStringAdapter.fromJson(reader)
        43 -> sportXRConsumerKey = nullableStringAdapter.fromJson(reader)
        44 -> sportXRRedirectScheme = nullableStringAdapter.fromJson(reader)
        45 -> sportXRTenantId = nullableStringAdapter.fromJson(reader)
        46 -> sportXRScope = nullableStringAdapter.fromJson(reader)
        47 -> sportXRCookieName = nullableStringAdapter.fromJson(reader)
        48 -> sportXRCookieDomains = nullableListOfStringAdapter.fromJson(reader)
        49 -> googleStartBindingURL = nullableStringAdapter.fromJson(reader)
        50 -> googleStartBindingMarket = nullableStringAdapter.fromJson(reader)
        51 -> createExternalGuestUser = nullableStringAdapter.fromJson(reader)
        52 -> shouldUseICCPTicketsFetch = nullableStringAdapter.fromJson(reader)
        53 -> venueunsupressRuleIdentifier = nullableStringAdapter.fromJson(reader)
        54 -> venueSuppressionRules = nullableListOfVenueSuppressionRuleAdapter.fromJson(reader)
        55 -> isSafetixDeviceBindingFeatureEnabled = nullableStringAdapter.fromJson(reader)
        56 -> isTransferEnabled = nullableStringAdapter.fromJson(reader)
        57 -> isSellButtonHidden = nullableStringAdapter.fromJson(reader)
        58 -> upsellAddOnsEnabled = nullableStringAdapter.fromJson(reader)
        59 -> forceHostWebTransfer = nullableStringAdapter.fromJson(reader)
        60 -> forceArchticsWebTransfer = nullableStringAdapter.fromJson(reader)
        61 -> forceMicroflexWebTransfer = nullableStringAdapter.fromJson(reader)
        62 -> sellManageListingsOverrideURL = nullableStringAdapter.fromJson(reader)
        63 -> isEventRedesignEnabled = nullableStringAdapter.fromJson(reader)
        64 -> forceEventsDesignVersion = nullableStringAdapter.fromJson(reader)
        65 -> enableCMSModules = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped, so new server fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApigeeService.ApigeeResponse(
        locale = locale,
        quickLoginDisabled = quickLoginDisabled,
        allowTeamToHostSystemExchange = allowTeamToHostSystemExchange,
        analyticsEnabled = analyticsEnabled,
        analyticsBatchSize = analyticsBatchSize,
        gameDayEnabled = gameDayEnabled,
        gameDayRedirectURL = gameDayRedirectURL,
        teamConsumerKey = teamConsumerKey,
        hostConsumerKey = hostConsumerKey,
        launchURL = launchURL,
        webviewURL = webviewURL,
        mfaHostEnabled = mfaHostEnabled,
        mfaArchticsEnabled = mfaArchticsEnabled,
        mfaMicroflexEnabled = mfaMicroflexEnabled,
        mfaAndroidClientId = mfaAndroidClientId,
        mfaBarcodeEnabled = mfaBarcodeEnabled,
        hostLoginModernAccountsEnabled = hostLoginModernAccountsEnabled,
        archticsLoginModernAccountsEnabled = archticsLoginModernAccountsEnabled,
        mfxLoginModernAccountsEnabled = mfxLoginModernAccountsEnabled,
        modernAccountsClientId = modernAccountsClientId,
        modernAccountsScope = modernAccountsScope,
        modernAccountsIntSiteToken = modernAccountsIntSiteToken,
        modernAccountsRedirectScheme = modernAccountsRedirectScheme,
        modernAccountsVisualPresets = modernAccountsVisualPresets,
        modernAccountsIntegratorId = modernAccountsIntegratorId,
        modernAccountsPlacementId = modernAccountsPlacementId,
        archticsModernAccountsClientId = archticsModernAccountsClientId,
        archticsModernAccountsScope = archticsModernAccountsScope,
        archticsModernAccountsIntSiteToken = archticsModernAccountsIntSiteToken,
        archticsModernAccountsVisualPresets = archticsModernAccountsVisualPresets,
        archticsModernAccountsIntegratorId = archticsModernAccountsIntegratorId,
        archticsModernAccountsPlacementId = archticsModernAccountsPlacementId,
        federatedHostConsumerKey = federatedHostConsumerKey,
        federatedHostConsumerSecret = federatedHostConsumerSecret,
        federatedHostRedirectURL = federatedHostRedirectURL,
        federatedHostApiKey = federatedHostApiKey,
        federatedArchticsConsumerKey = federatedArchticsConsumerKey,
        federatedArchticsConsumerSecret = federatedArchticsConsumerSecret,
        federatedArchticsRedirectURL = federatedArchticsRedirectURL,
        federatedArchticsApiKey = federatedArchticsApiKey,
        resaleTipEnabled = resaleTipEnabled,
        fanEducationHexBackgroundColor = fanEducationHexBackgroundColor,
        fanEducationHexTintColor = fanEducationHexTintColor,
        sportXRConsumerKey = sportXRConsumerKey,
        sportXRRedirectScheme = sportXRRedirectScheme,
        sportXRTenantId = sportXRTenantId,
        sportXRScope = sportXRScope,
        sportXRCookieName = sportXRCookieName,
        sportXRCookieDomains = sportXRCookieDomains,
        googleStartBindingURL = googleStartBindingURL,
        googleStartBindingMarket = googleStartBindingMarket,
        createExternalGuestUser = createExternalGuestUser,
        shouldUseICCPTicketsFetch = shouldUseICCPTicketsFetch,
        venueunsupressRuleIdentifier = venueunsupressRuleIdentifier,
        venueSuppressionRules = venueSuppressionRules,
        isSafetixDeviceBindingFeatureEnabled = isSafetixDeviceBindingFeatureEnabled,
        isTransferEnabled = isTransferEnabled,
        isSellButtonHidden = isSellButtonHidden,
        upsellAddOnsEnabled = upsellAddOnsEnabled,
        forceHostWebTransfer = forceHostWebTransfer,
        forceArchticsWebTransfer = forceArchticsWebTransfer,
        forceMicroflexWebTransfer = forceMicroflexWebTransfer,
        sellManageListingsOverrideURL = sellManageListingsOverrideURL,
        isEventRedesignEnabled = isEventRedesignEnabled,
        forceEventsDesignVersion = forceEventsDesignVersion,
        enableCMSModules = enableCMSModules
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApigeeService.ApigeeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("quickLoginDisabled")
    nullableStringAdapter.toJson(writer, value_.quickLoginDisabled)
    writer.name("allowTeamToHostSystemExchange")
    nullableStringAdapter.toJson(writer, value_.allowTeamToHostSystemExchange)
    writer.name("analyticsEnabled")
    nullableStringAdapter.toJson(writer, value_.analyticsEnabled)
    writer.name("analyticsBatchSize")
    intAdapter.toJson(writer, value_.analyticsBatchSize)
    writer.name("gameDayEnabled")
    nullableStringAdapter.toJson(writer, value_.gameDayEnabled)
    writer.name("gameDayRedirectURL")
    nullableStringAdapter.toJson(writer, value_.gameDayRedirectURL)
    writer.name("teamConsumerKey")
    nullableStringAdapter.toJson(writer, value_.teamConsumerKey)
    writer.name("hostConsumerKey")
    nullableStringAdapter.toJson(writer, value_.hostConsumerKey)
    writer.name("launchURL")
    nullableStringAdapter.toJson(writer, value_.launchURL)
    writer.name("webviewURL")
    nullableStringAdapter.toJson(writer, value_.webviewURL)
    writer.name("mfaHostEnabled")
    nullableStringAdapter.toJson(writer, value_.mfaHostEnabled)
    writer.name("mfaArchticsEnabled")
    nullableStringAdapter.toJson(writer, value_.mfaArchticsEnabled)
    writer.name("mfaMicroflexEnabled")
    nullableStringAdapter.toJson(writer, value_.mfaMicroflexEnabled)
    writer.name("mfaAndroidClientId")
    nullableStringAdapter.toJson(writer, value_.mfaAndroidClientId)
    writer.name("mfaBarcodeEnabled")
    nullableStringAdapter.toJson(writer, value_.mfaBarcodeEnabled)
    writer.name("hostLoginModernAccountsEnabled")
    nullableStringAdapter.toJson(writer, value_.hostLoginModernAccountsEnabled)
    writer.name("archticsLoginModernAccountsEnabled")
    nullableStringAdapter.toJson(writer, value_.archticsLoginModernAccountsEnabled)
    writer.name("mfxLoginModernAccountsEnabled")
    nullableStringAdapter.toJson(writer, value_.mfxLoginModernAccountsEnabled)
    writer.name("modernAccountsClientId")
    nullableStringAdapter.toJson(writer, value_.modernAccountsClientId)
    writer.name("modernAccountsScope")
    nullableStringAdapter.toJson(writer, value_.modernAccountsScope)
    writer.name("modernAccountsIntSiteToken")
    nullableStringAdapter.toJson(writer, value_.modernAccountsIntSiteToken)
    writer.name("modernAccountsRedirectScheme")
    nullableStringAdapter.toJson(writer, value_.modernAccountsRedirectScheme)
    writer.name("modernAccountsVisualPresets")
    nullableStringAdapter.toJson(writer, value_.modernAccountsVisualPresets)
    writer.name("modernAccountsIntegratorId")
    nullableStringAdapter.toJson(writer, value_.modernAccountsIntegratorId)
    writer.name("modernAccountsPlacementId")
    nullableStringAdapter.toJson(writer, value_.modernAccountsPlacementId)
    writer.name("archticsModernAccountsClientId")
    nullableStringAdapter.toJson(writer, value_.archticsModernAccountsClientId)
    writer.name("archticsModernAccountsScope")
    nullableStringAdapter.toJson(writer, value_.archticsModernAccountsScope)
    writer.name("archticsModernAccountsIntSiteToken")
    nullableStringAdapter.toJson(writer, value_.archticsModernAccountsIntSiteToken)
    writer.name("archticsModernAccountsVisualPresets")
    nullableStringAdapter.toJson(writer, value_.archticsModernAccountsVisualPresets)
    writer.name("archticsModernAccountsIntegratorId")
    nullableStringAdapter.toJson(writer, value_.archticsModernAccountsIntegratorId)
    writer.name("archticsModernAccountsPlacementId")
    nullableStringAdapter.toJson(writer, value_.archticsModernAccountsPlacementId)
    writer.name("federatedHostConsumerKey")
    nullableStringAdapter.toJson(writer, value_.federatedHostConsumerKey)
    writer.name("federatedHostConsumerSecret")
    nullableStringAdapter.toJson(writer, value_.federatedHostConsumerSecret)
    writer.name("federatedHostRedirectURL")
    nullableStringAdapter.toJson(writer, value_.federatedHostRedirectURL)
    writer.name("federatedHostApiKey")
    nullableStringAdapter.toJson(writer, value_.federatedHostApiKey)
    writer.name("federatedArchticsConsumerKey")
    nullableStringAdapter.toJson(writer, value_.federatedArchticsConsumerKey)
    writer.name("federatedArchticsConsumerSecret")
    nullableStringAdapter.toJson(writer, value_.federatedArchticsConsumerSecret)
    writer.name("federatedArchticsRedirectURL")
    nullableStringAdapter.toJson(writer, value_.federatedArchticsRedirectURL)
    writer.name("federatedArchticsApiKey")
    nullableStringAdapter.toJson(writer, value_.federatedArchticsApiKey)
    writer.name("resaleTipEnabled")
    nullableStringAdapter.toJson(writer, value_.resaleTipEnabled)
    writer.name("fanEducationHexBackgroundColor")
    nullableStringAdapter.toJson(writer, value_.fanEducationHexBackgroundColor)
    writer.name("fanEducationHexTintColor")
    nullableStringAdapter.toJson(writer, value_.fanEducationHexTintColor)
    writer.name("sportXRConsumerKey")
    nullableStringAdapter.toJson(writer, value_.sportXRConsumerKey)
    writer.name("sportXRRedirectScheme")
    nullableStringAdapter.toJson(writer, value_.sportXRRedirectScheme)
    writer.name("sportXRTenantId")
    nullableStringAdapter.toJson(writer, value_.sportXRTenantId)
    writer.name("sportXRScope")
    nullableStringAdapter.toJson(writer, value_.sportXRScope)
    writer.name("sportXRCookieName")
    nullableStringAdapter.toJson(writer, value_.sportXRCookieName)
    writer.name("sportXRCookieDomains")
    nullableListOfStringAdapter.toJson(writer, value_.sportXRCookieDomains)
    writer.name("googleStartBindingURL")
    nullableStringAdapter.toJson(writer, value_.googleStartBindingURL)
    writer.name("googleStartBindingMarket")
    nullableStringAdapter.toJson(writer, value_.googleStartBindingMarket)
    writer.name("createExternalGuestUser")
    nullableStringAdapter.toJson(writer, value_.createExternalGuestUser)
    writer.name("shouldUseICCPTicketsFetch")
    nullableStringAdapter.toJson(writer, value_.shouldUseICCPTicketsFetch)
    writer.name("venueunsupressRuleIdentifier")
    nullableStringAdapter.toJson(writer, value_.venueunsupressRuleIdentifier)
    writer.name("venueSuppressionRules")
    nullableListOfVenueSuppressionRuleAdapter.toJson(writer, value_.venueSuppressionRules)
    writer.name("isSafetixDeviceBindingFeatureEnabled")
    nullableStringAdapter.toJson(writer, value_.isSafetixDeviceBindingFeatureEnabled)
    writer.name("isTransferEnabled")
    nullableStringAdapter.toJson(writer, value_.isTransferEnabled)
    writer.name("isSellButtonHidden")
    nullableStringAdapter.toJson(writer, value_.isSellButtonHidden)
    writer.name("upsellAddOnsEnabled")
    nullableStringAdapter.toJson(writer, value_.upsellAddOnsEnabled)
    writer.name("forceHostWebTransfer")
    nullableStringAdapter.toJson(writer, value_.forceHostWebTransfer)
    writer.name("forceArchticsWebTransfer")
    nullableStringAdapter.toJson(writer, value_.forceArchticsWebTransfer)
    writer.name("forceMicroflexWebTransfer")
    nullableStringAdapter.toJson(writer, value_.forceMicroflexWebTransfer)
    writer.name("sellManageListingsOverrideURL")
    nullableStringAdapter.toJson(writer, value_.sellManageListingsOverrideURL)
    writer.name("isEventRedesignEnabled")
    nullableStringAdapter.toJson(writer, value_.isEventRedesignEnabled)
    writer.name("forceEventsDesignVersion")
    nullableStringAdapter.toJson(writer, value_.forceEventsDesignVersion)
    writer.name("enableCMSModules")
    nullableStringAdapter.toJson(writer, value_.enableCMSModules)
    writer.endObject()
  }
}
