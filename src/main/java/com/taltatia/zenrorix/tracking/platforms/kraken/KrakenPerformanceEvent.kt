/*
 * Collects attributes as strings in a map and serializes them to JSON for posting to the given
 * URL.
 */
package com.taltatia.zenrorix.tracking.platforms.kraken

import com.taltatia.zenrorix.tracking.uem.PerformanceEvent
import com.google.gson.Gson

import java.util.HashMap

class KrakenPerformanceEvent(
  val url: String,
  val eventName: String
) : PerformanceEvent {

  private val attributes = HashMap<String, String>()
  val payLoad: String
    get() = Gson().toJson(attributes)

  override fun getName(): String = eventName

  override fun setAttribute(key: String, value: String) {
    attributes[key] = value
  }

  override fun setAttribute(key: String, value: Number) {
    // Only keys for numeric values are lowercased, so "Brochure_ID" with 5 is stored as
    // brochure_id: "5".
    attributes[key.lowercase()] = value.toString()
  }
}
