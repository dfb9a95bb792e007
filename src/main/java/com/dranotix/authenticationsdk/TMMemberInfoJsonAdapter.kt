/*
 * Reads and writes TMMemberInfo as a JSON object with four optional member fields, handing each
 * field's body to an adapter obtained from the given Moshi instance. Reading matches keys against
 * a fixed option list by index and skips unknown keys; writing emits the same four keys in a fixed
 * order.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.TMMemberInfo.ArchticsMember
import com.dranotix.authenticationsdk.TMMemberInfo.HostMember
import com.dranotix.authenticationsdk.TMMemberInfo.MfxMember
import com.dranotix.authenticationsdk.TMMemberInfo.SportXRMember

/**
 * JsonAdapter for TMMemberInfo.
 */
class TMMemberInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TMMemberInfo>() {

    /**
     * selectName returns each name's position in this list, so the order must stay in step with
     * the index branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "archticsMember",
        "hostMember",
        "sportXrMember",
        "mfxMember"
    )

    /**
     * All four adapters are resolved once at construction, so a Moshi that cannot adapt one of
     * these types fails when this adapter is built.
     */
    private val nullableArchticsMemberAdapter: JsonAdapter<ArchticsMember?> = moshi.adapter(
        ArchticsMember::class.java,
        emptySet(),
        "archticsMember"
    )
    private val nullableHostMemberAdapter: JsonAdapter<HostMember?> = moshi.adapter(
        HostMember::class.java,
        emptySet(),
        "hostMember"
    )
    private val nullableSportXRMemberAdapter: JsonAdapter<SportXRMember?> = moshi.adapter(
        SportXRMember::class.java,
        emptySet(),
        "sportXRMember"
    )
    private val nullableMfxMemberAdapter: JsonAdapter<MfxMember?> = moshi.adapter(
        MfxMember::class.java,
        emptySet(),
        "mfxMember"
    )

    override fun toString(): String = "GeneratedJsonAdapter(TMMemberInfo)"

    override fun fromJson(reader: JsonReader): TMMemberInfo {
        reader.beginObject()
        var archticsMember: ArchticsMember? = null
        var hostMember: HostMember? = null
        var sportXRMember: SportXRMember? = null
        var mfxMember: MfxMember? = null

        while (reader.hasNext()) {
            // For example, {"hostMember":{...},"extra":1} matches index 1 for hostMember and -1
            // for extra, so only hostMember ends up set.
            when (reader.selectName(options)) {
                0 -> archticsMember = nullableArchticsMemberAdapter.fromJson(reader)
                1 -> hostMember = nullableHostMemberAdapter.fromJson(reader)
                2 -> sportXRMember = nullableSportXRMemberAdapter.fromJson(reader)
                3 -> mfxMember = nullableMfxMemberAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched key must have both its name and its value consumed before the
                    // loop moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Keys missing from the input leave their field null, and a repeated key keeps the last
        // value read.
        return TMMemberInfo(
            archticsMember = archticsMember,
            hostMember = hostMember,
            sportXRMember = sportXRMember,
            mfxMember = mfxMember
        )
    }

    override fun toJson(writer: JsonWriter, value_: TMMemberInfo?) {
        if (value_ == null) {
            // A null TMMemberInfo is rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("archticsMember")
        nullableArchticsMemberAdapter.toJson(writer, value_.archticsMember)
        writer.name("hostMember")
        nullableHostMemberAdapter.toJson(writer, value_.hostMember)
        writer.name("sportXrMember")
        nullableSportXRMemberAdapter.toJson(writer, value_.sportXRMember)
        writer.name("mfxMember")
        nullableMfxMemberAdapter.toJson(writer, value_.mfxMember)
        writer.endObject()
    }
}
