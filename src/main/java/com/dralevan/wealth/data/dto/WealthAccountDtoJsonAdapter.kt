/*
 * Converts WealthAccountDto to and from a JSON object one key at a time. The constructor takes
 * three delegate adapters from the given Moshi: one for string lists, one for strings and one for
 * boxed doubles. Each field is read and written through the delegate that matches its type.
 * Reading matches each key against a fixed name table by index, so the table order and the when
 * branches must stay in step. Writing names all fourteen keys in one fixed order.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WealthAccountDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WealthAccountDto>() {
  /**
   * The position of each name here is the number selectName returns; for example "balance" is 3.
   * Reordering or inserting a name shifts every branch that follows it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountHolders",
      "accountId", "accountNumber", "balance", "cashValue", "make", "marketValue", "model",
      "managementStyle", "name", "netReturn", "netYield", "projectedReturn", "totalGainLoss")

  /**
   * Shared by accountHolders, make, model and managementStyle. The last argument only names the
   * field in Moshi's error messages.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "accountHolders")

  /**
   * Used for accountId, accountNumber and name.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  /**
   * javaObjectType requests the boxed Double so that null can be held. This one adapter serves all
   * seven numeric fields.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "balance")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): WealthAccountDto {
    // Each local starts as null, so a key missing from the input leaves that property null. If a
    // key appears twice, the value read last wins.
    var accountHolders: List<String>? = null
    var accountId: String? = null
    var accountNumber: String? = null
    var balance: Double? = null
    var cashValue: Double? = null
    var make: List<String>? = null
    var marketValue: Double? = null
    var model: List<String>? = null
    var managementStyle: List<String>? = null
    var name: String? = null
    var netReturn: Double? = null
    var netYield: Double? = null
    var projectedReturn: Double? = null
    var totalGainLoss: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the name and returns its table index when it matches. Otherwise it
      // returns -1 and leaves the name unread, which is why the -1 branch still calls skipName.
      when (reader.selectName(options)) {
        0 -> accountHolders = listOfStringAdapter.fromJson(reader)
        1 -> accountId = stringAdapter.fromJson(reader)
        2 -> accountNumber = stringAdapter.fromJson(reader)
        3 -> balance = nullableDoubleAdapter.fromJson(reader)
        4 -> cashValue = nullableDoubleAdapter.fromJson(reader)
        5 -> make = listOfStringAdapter.fromJson(reader)
        6 -> marketValue = nullableDoubleAdapter.fromJson(reader)
        7 -> model = listOfStringAdapter.fromJson(reader)
        8 -> managementStyle =
            listOfStringAdapter.fromJson(reader)
        9 -> name = stringAdapter.fromJson(reader)
        10 -> netReturn = nullableDoubleAdapter.fromJson(reader)
        11 -> netYield = nullableDoubleAdapter.fromJson(reader)
        12 -> projectedReturn = nullableDoubleAdapter.fromJson(reader)
        13 -> totalGainLoss = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is dropped together with its whole value, nested or not, so extra
          // fields do not stop the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The DTO is built only after endObject has closed the object.
    return WealthAccountDto(
        accountHolders = accountHolders,
        accountId = accountId,
        accountNumber = accountNumber,
        balance = balance,
        cashValue = cashValue,
        make = make,
        marketValue = marketValue,
        model = model,
        managementStyle = managementStyle,
        name = name,
        netReturn = netReturn,
        netYield = netYield,
        projectedReturn = projectedReturn,
        totalGainLoss = totalGainLoss
    )
  }

  @Suppress("UNCHECKED_CAST")
  override fun toJson(writer: JsonWriter,
      value: WealthAccountDto?) {
    // A null DTO is rejected here. To write null, callers must wrap this adapter with nullSafe().
    if (value == null) {
      throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("accountHolders")
    listOfStringAdapter.toJson(writer, value.accountHolders)
    writer.name("accountId")
    stringAdapter.toJson(writer, value.accountId)
    writer.name("accountNumber")
    stringAdapter.toJson(writer, value.accountNumber)
    writer.name("balance")
    nullableDoubleAdapter.toJson(writer, value.balance)
    writer.name("cashValue")
    nullableDoubleAdapter.toJson(writer, value.cashValue)
    writer.name("make")
    listOfStringAdapter.toJson(writer, value.make)
    writer.name("marketValue")
    nullableDoubleAdapter.toJson(writer, value.marketValue)
    writer.name("model")
    listOfStringAdapter.toJson(writer, value.model)
    writer.name("managementStyle")
    listOfStringAdapter.toJson(writer, value.managementStyle)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("netReturn")
    nullableDoubleAdapter.toJson(writer, value.netReturn)
    writer.name("netYield")
    nullableDoubleAdapter.toJson(writer, value.netYield)
    writer.name("projectedReturn")
    nullableDoubleAdapter.toJson(writer, value.projectedReturn)
    writer.name("totalGainLoss")
    nullableDoubleAdapter.toJson(writer, value.totalGainLoss)
    writer.endObject()
  }

  /**
   * The 38 presizes the builder to the exact length of the returned text: 21 characters, plus 16
   * for the class name, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("WealthAccountDto").append(')')
    }
}
