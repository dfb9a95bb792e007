/*
 * Parses and writes ApigeeService.VenueSuppressionRule objects, reading each known key through a
 * per-type field adapter and handing the nested venue ids to the Moshi-resolved VenueIds adapter.
 * Only ruleIdentifier is required, and the other three fields stay null when absent. Names are
 * matched by their index in options, so the when branches and the options order must change
 * together.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused_parameter", "unchecked_cast")
public class ApigeeService_VenueSuppressionRuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApigeeService.VenueSuppressionRule>() {
  /**
   * The JSON key is "appURL" while the property is appUrl; toJson writes the same key, so a round
   * trip keeps it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ruleIdentifier", "appName",
      "appURL", "venueIds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ruleIdentifier")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "appName")

  /**
   * The last argument names the property for Moshi's lookup messages; the JSON key read for this
   * field is "venueIds".
   */
  private val nullableVenueIdsAdapter: JsonAdapter<ApigeeService.VenueIds?> =
      moshi.adapter(ApigeeService.VenueIds::class.java, emptySet(), "venueDiscoveryIds")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ApigeeService.VenueSuppressionRule").append(')') }

  public override fun fromJson(reader: JsonReader): ApigeeService.VenueSuppressionRule {
    var ruleIdentifier: String? = null
    var appName: String? = null
    var appUrl: String? = null
    var venueDiscoveryIds: ApigeeService.VenueIds? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here throws unexpectedNull at once, while a key that never appears
        // is caught only after the loop by missingProperty.
        0 -> ruleIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ruleIdentifier", "ruleIdentifier", reader)
        1 -> appName = nullableStringAdapter.fromJson(reader)
        2 -> appUrl = nullableStringAdapter.fromJson(reader)
        3 -> venueDiscoveryIds = nullableVenueIdsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"appName":"x"} gets through the loop but throws here, because ruleIdentifier
    // was never set.
    return ApigeeService.VenueSuppressionRule(
        ruleIdentifier = ruleIdentifier ?: throw Util.missingProperty("ruleIdentifier",
            "ruleIdentifier", reader),
        appName = appName,
        appUrl = appUrl,
        venueDiscoveryIds = venueDiscoveryIds
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApigeeService.VenueSuppressionRule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ruleIdentifier")
    stringAdapter.toJson(writer, value_.ruleIdentifier)
    writer.name("appName")
    nullableStringAdapter.toJson(writer, value_.appName)
    writer.name("appURL")
    nullableStringAdapter.toJson(writer, value_.appUrl)
    writer.name("venueIds")
    nullableVenueIdsAdapter.toJson(writer, value_.venueDiscoveryIds)
    writer.endObject()
  }
}
