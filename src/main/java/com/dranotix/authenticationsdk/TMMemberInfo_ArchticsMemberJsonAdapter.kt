/*
 * Converts TMMemberInfo.ArchticsMember to and from a JSON object whose snake_case keys are listed
 * in options. fromJson reads the keys in any order into local variables. For each defaultable
 * property it finds, it clears one bit in mask0. It then builds the object one of two ways: a
 * direct constructor call when every such key was present, or a cached reflective constructor that
 * lets the class supply defaults for the missing ones. toJson writes all 29 keys in a fixed order
 * through the same delegate adapters, and the only state kept between calls is the cached
 * constructor.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * Every delegate adapter is fetched from the Moshi instance once, when this adapter is built, and
 * then reused for all reads and writes.
 */
class TMMemberInfo_ArchticsMemberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TMMemberInfo.ArchticsMember>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson are keyed
   * on those positions. Inserting or reordering names would therefore shift every branch. Matching
   * is exact, so doNotSell is the one key spelled in camelCase.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("member_id", "member_type",
      "can_edit", "can_edit_password", "email", "first_name", "middle_name", "last_name", "phone",
      "company_name", "postal_code", "birth_date", "gender", "title", "terms_of_use_version",
      "terms_of_use", "is_terms_of_use_acceptance_required", "can_transfer", "can_resale",
      "can_render", "has_inventory", "is_using_temporary_password",
      "can_sit_with_friends_in_venue", "can_return_ticket_in_venue", "can_upgrade_in_venue",
      "country", "doNotSell", "global_user_id", "member_related_accounts")

  /**
   * Only memberId is read through this adapter, and the caller turns a JSON null that arrives here
   * into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "memberId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "memberType")

  /**
   * Built on the primitive boolean type, this one adapter serves all twelve boolean keys, and none
   * of them accepts null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "canEdit")

  private val nullableCountryAdapter: JsonAdapter<TMMemberInfo.Country?> =
      moshi.adapter(TMMemberInfo.Country::class.java, emptySet(), "country")

  /**
   * Built from a parameterized List type, so each element is read by the MemberRelatedAccount
   * adapter; the list itself may not be null.
   */
  private val listOfMemberRelatedAccountAdapter:
      JsonAdapter<List<TMMemberInfo.MemberRelatedAccount>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TMMemberInfo.MemberRelatedAccount::class.java), emptySet(), "memberRelatedAccounts")

  /**
   * The capacity of 49 equals the label length: 21 characters of prefix, 27 of class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TMMemberInfo.ArchticsMember").append(')') }

  /**
   * Holds the defaults-aware constructor after its first lookup. Because it is volatile, a stored
   * reference is visible to other threads. Concurrent first calls may each do the lookup, and the
   * last write is the one kept.
   */
  @Volatile
  private var constructorRef: Constructor<TMMemberInfo.ArchticsMember>? = null
  /**
   * A JSON null for memberId, any boolean or member_related_accounts fails at once with
   * unexpectedNull. A missing member_id fails only after the whole object has been read, with
   * missingProperty.
   */
  override fun fromJson(reader: JsonReader): TMMemberInfo.ArchticsMember {
    var memberId: String? = null
    var memberType: String? = null
    // The boolean locals start at false only as placeholders. If a key never appears, its mask bit
    // stays set and the class default replaces this value.
    var canEdit: Boolean? = false
    var canEditPassword: Boolean? = false
    var email: String? = null
    var firstName: String? = null
    var middleName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var companyName: String? = null
    var postalCode: String? = null
    var birthDate: String? = null
    var gender: String? = null
    var title: String? = null
    var termsOfUseVersion: String? = null
    var termsOfUse: String? = null
    var isTouAcceptanceRequired: Boolean? = false
    var canTransfer: Boolean? = false
    var canResale: Boolean? = false
    var canRender: Boolean? = false
    var hasInventory: Boolean? = false
    var isUsingTemporaryPassword: Boolean? = false
    var canSitWithFriendsInVenue: Boolean? = false
    var canReturnTicketInVenue: Boolean? = false
    var canUpgradeInVenue: Boolean? = false
    var country: TMMemberInfo.Country? = null
    var doNotSell: Boolean? = false
    var globalUserId: String? = null
    var memberRelatedAccounts: List<TMMemberInfo.MemberRelatedAccount>? = null
    // A cleared bit marks a defaulted parameter that was read from the JSON.
    var mask0: Int = -1
    // Throws unless the next token opens an object, so an array or a primitive is rejected before
    // any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is consumed along with its whole value, nested content included, so
          // extra fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // memberId has no mask bit and no default, so it must be present and non-null.
          memberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberId",
              "member_id", reader)
        }
        1 -> {
          // For nullable fields, an explicit null and an absent key both leave the local as null,
          // and they clear no bit.
          memberType = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          canEdit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canEdit",
              "can_edit", reader)
          // Bit numbers match constructor parameter positions. canEdit is parameter 2, so
          // 0xfffffffb clears bit 2, and canEditPassword clears bit 3 the same way.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          canEditPassword = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "canEditPassword", "can_edit_password", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          email = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          firstName = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          middleName = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          lastName = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          phone = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          companyName = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          postalCode = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          birthDate = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          gender = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          termsOfUseVersion = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          termsOfUse = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          isTouAcceptanceRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isTouAcceptanceRequired", "is_terms_of_use_acceptance_required", reader)
          // isTouAcceptanceRequired is parameter 16, so it clears bit 16. The booleans from here
          // through canUpgradeInVenue occupy bits 16 to 24 in key order.
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          canTransfer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canTransfer",
              "can_transfer", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          canResale = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canResale",
              "can_resale", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          canRender = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canRender",
              "can_render", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          hasInventory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "hasInventory", "has_inventory", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          isUsingTemporaryPassword = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isUsingTemporaryPassword", "is_using_temporary_password", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          canSitWithFriendsInVenue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "canSitWithFriendsInVenue", "can_sit_with_friends_in_venue", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          canReturnTicketInVenue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "canReturnTicketInVenue", "can_return_ticket_in_venue", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          canUpgradeInVenue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "canUpgradeInVenue", "can_upgrade_in_venue", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          country = nullableCountryAdapter.fromJson(reader)
        }
        26 -> {
          doNotSell = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doNotSell",
              "doNotSell", reader)
          // country is parameter 25 but clears no bit, so doNotSell, at position 26, clears bit
          // 26.
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          globalUserId = nullableStringAdapter.fromJson(reader)
        }
        28 -> {
          // A JSON null list is rejected here. An absent key leaves bit 28 set, so the class
          // default is used instead.
          memberRelatedAccounts = listOfMemberRelatedAccountAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("memberRelatedAccounts", "member_related_accounts", reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        else -> {
        }
      }
    }
    // Consumes the closing brace, leaving the reader positioned just after this object.
    reader.endObject()
    // 0xea00fff3 is -1 with bits 2, 3, 16 to 24, 26 and 28 cleared, meaning every defaultable key
    // was present. Example: an object lacking only can_edit leaves bit 2 set, so mask0 becomes
    // 0xea00fff7 and the reflective path runs instead.
    if (mask0 == 0xea00fff3.toInt()) {
      // On this path every defaulted local was assigned from JSON, so the non-null assertions and
      // the list cast hold. The trailing String parameter, which no key feeds, is left to its
      // default.
      @Suppress("UNCHECKED_CAST")
      return TMMemberInfo.ArchticsMember(
          memberId ?: throw Util.missingProperty("memberId", "member_id", reader), memberType,
          canEdit!!, canEditPassword!!,
          email, firstName, middleName, lastName, phone, companyName, postalCode, birthDate, gender,
          title, termsOfUseVersion, termsOfUse, isTouAcceptanceRequired!!, canTransfer!!,
          canResale!!, canRender!!, hasInventory!!, isUsingTemporaryPassword!!,
          canSitWithFriendsInVenue!!, canReturnTicketInVenue!!, canUpgradeInVenue!!, country,
          doNotSell!!, globalUserId,
          memberRelatedAccounts as List<TMMemberInfo.MemberRelatedAccount>)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef
      // The lookup names the full parameter list plus an Int bitmask and the marker class. That is
      // the Kotlin synthetic constructor, which applies a property's default for each set bit.
      val constructorRef = localConstructorRef ?:
          TMMemberInfo.ArchticsMember::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, TMMemberInfo.Country::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments are the 29 read values, then null for the extra String parameter, mask0, and
      // null for the marker. For each set bit the constructor ignores the value passed, so the
      // false placeholders and a null list never reach the object.
      val result: TMMemberInfo.ArchticsMember = constructorRef.newInstance(
          memberId ?: throw Util.missingProperty("memberId", "member_id", reader), memberType,
          canEdit, canEditPassword,
          email,
          firstName,
          middleName,
          lastName,
          phone,
          companyName,
          postalCode,
          birthDate,
          gender,
          title,
          termsOfUseVersion,
          termsOfUse,
          isTouAcceptanceRequired, canTransfer, canResale, canRender, hasInventory,
          isUsingTemporaryPassword, canSitWithFriendsInVenue, canReturnTicketInVenue,
          canUpgradeInVenue, country, doNotSell, globalUserId,
          memberRelatedAccounts, null, mask0, null)
      return result
    }
  }

  /**
   * A null value throws rather than writing JSON null; a caller that needs nulls wraps the adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TMMemberInfo.ArchticsMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as options. A nullable field set to null still goes
    // through its adapter, and whether that name and null are emitted depends on the writer's
    // serializeNulls setting.
    writer.name("member_id")
    stringAdapter.toJson(writer, value_.memberId)
    writer.name("member_type")
    nullableStringAdapter.toJson(writer, value_.memberType)
    writer.name("can_edit")
    booleanAdapter.toJson(writer, value_.canEdit)
    writer.name("can_edit_password")
    booleanAdapter.toJson(writer, value_.canEditPassword)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("middle_name")
    nullableStringAdapter.toJson(writer, value_.middleName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("company_name")
    nullableStringAdapter.toJson(writer, value_.companyName)
    writer.name("postal_code")
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.name("birth_date")
    nullableStringAdapter.toJson(writer, value_.birthDate)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("terms_of_use_version")
    nullableStringAdapter.toJson(writer, value_.termsOfUseVersion)
    writer.name("terms_of_use")
    nullableStringAdapter.toJson(writer, value_.termsOfUse)
    writer.name("is_terms_of_use_acceptance_required")
    booleanAdapter.toJson(writer, value_.isTouAcceptanceRequired)
    writer.name("can_transfer")
    booleanAdapter.toJson(writer, value_.canTransfer)
    writer.name("can_resale")
    booleanAdapter.toJson(writer, value_.canResale)
    writer.name("can_render")
    booleanAdapter.toJson(writer, value_.canRender)
    writer.name("has_inventory")
    booleanAdapter.toJson(writer, value_.hasInventory)
    writer.name("is_using_temporary_password")
    booleanAdapter.toJson(writer, value_.isUsingTemporaryPassword)
    writer.name("can_sit_with_friends_in_venue")
    booleanAdapter.toJson(writer, value_.canSitWithFriendsInVenue)
    writer.name("can_return_ticket_in_venue")
    booleanAdapter.toJson(writer, value_.canReturnTicketInVenue)
    writer.name("can_upgrade_in_venue")
    booleanAdapter.toJson(writer, value_.canUpgradeInVenue)
    writer.name("country")
    nullableCountryAdapter.toJson(writer, value_.country)
    writer.name("doNotSell")
    booleanAdapter.toJson(writer, value_.doNotSell)
    writer.name("global_user_id")
    nullableStringAdapter.toJson(writer, value_.globalUserId)
    writer.name("member_related_accounts")
    listOfMemberRelatedAccountAdapter.toJson(writer, value_.memberRelatedAccounts)
    writer.endObject()
  }
}
