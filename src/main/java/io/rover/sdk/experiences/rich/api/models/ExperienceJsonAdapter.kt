/*
 * Converts an Experience to and from a JSON object with seven fields, all of them required.
 * fromJson walks the object's keys once and matches each against the options table. It hands each
 * value to one of four delegate adapters taken from the Moshi instance at construction. The
 * results wait in local nullable variables and are checked for presence only after the object is
 * closed. toJson writes the same seven names in a fixed order through the same delegates, so its
 * output reads back with every field present.
 */
package io.rover.sdk.experiences.rich.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExperienceJsonAdapter(moshi: Moshi) : JsonAdapter<Experience>() {
    /**
     * Key order here fixes the index selectName returns, so the branches in fromJson must follow
     * it: id is 0 and initialScreenID is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "version", "revisionID", "name", "nodes", "screenIDs", "initialScreenID")

    /**
     * One string delegate serves id, revisionID, name and initialScreenID.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "version")

    /**
     * Node values are decoded by whatever adapter the Moshi instance holds for Node.
     */
    private val listOfNodeAdapter: JsonAdapter<List<Node>> = moshi.adapter(Types.newParameterizedType(List::class.java, Node::class.java),
        emptySet(), "nodes")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "screenIDs")

    override fun toString(): String {
        return StringBuilder(32).run {
            append("GeneratedJsonAdapter(")
            append("Experience")
            append(')')
            toString()
        }
    }

    /**
     * Unknown keys are skipped and an explicit null on any known key throws at once. A key seen
     * twice keeps its last value. A key that never appears throws only after endObject, when the
     * Experience is built.
     */
    override fun fromJson(reader: JsonReader): Experience? {
        reader.beginObject()
        var id: String? = null
        var version: Int? = null
        var revisionID: String? = null
        var name: String? = null
        var nodes: List<Node>? = null
        var screenIDs: List<String>? = null
        var initialScreenID: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Names not in options, for example a "title" key, are consumed together with
                    // their value so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                }
                1 -> {
                    version = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                }
                2 -> {
                    revisionID = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revisionID",
                        "revisionID", reader)
                }
                3 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                4 -> nodes = this.listOfNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodes", "nodes", reader)
                5 -> {
                    screenIDs = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenIDs", "screenIDs", reader)
                }
                6 -> {
                    initialScreenID = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialScreenID", "initialScreenID", reader)
                }
            }
        }
        reader.endObject()
        // Every property is non-null here, so an object carrying only six of the seven keys fails
        // with a missing-property error naming the absent one.
        return Experience(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            revisionID = revisionID ?: throw Util.missingProperty("revisionID", "revisionID", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            nodes = nodes ?: throw Util.missingProperty("nodes", "nodes", reader),
            screenIDs = screenIDs ?: throw Util.missingProperty("screenIDs", "screenIDs", reader),
            initialScreenID = initialScreenID ?: throw Util.missingProperty("initialScreenID", "initialScreenID", reader)
        )
    }

    /**
     * No delegate is nullable, so each property value is written as is, while a null Experience
     * itself is rejected below.
     */
    override fun toJson(writer: JsonWriter, value_: Experience?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("version")
        this.intAdapter.toJson(writer, value_.version)
        writer.name("revisionID")
        this.stringAdapter.toJson(writer, value_.revisionID)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("nodes")
        this.listOfNodeAdapter.toJson(writer, value_.nodes)
        writer.name("screenIDs")
        this.listOfStringAdapter.toJson(writer, value_.screenIDs)
        writer.name("initialScreenID")
        this.stringAdapter.toJson(writer, value_.initialScreenID)
        writer.endObject()
    }
}
