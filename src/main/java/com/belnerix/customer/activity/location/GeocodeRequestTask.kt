package com.belnerix.customer.activity.location

import android.location.Address
import android.os.AsyncTask
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * Reverse geocoding through the Geocoding web service, used when the device has no Geocoder.
 * It returns the addresses of the reply, or null when the request or its reply fails.
 */
@Suppress("DEPRECATION")
class GeocodeRequestTask(private val url: String) : AsyncTask<Void, Void, ArrayList<Address>?>() {

    override fun doInBackground(vararg params: Void?): ArrayList<Address>? {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            // Connecting and reading are each limited to 15 seconds; a timeout throws and ends in
            // the null below.
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            // Reads the whole body as text; use closes the reader.
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            connection.disconnect()
            val json = JSONObject(body)
            // Any status other than "OK", including a missing one, returns null rather than an
            // empty list.
            if (json.optString("status") != "OK") return null
            val results = json.getJSONArray("results")
            val addresses = ArrayList<Address>()
            // Makes one Address per result, in the order of the reply.
            for (i in 0 until results.length()) {
                val result = results.getJSONObject(i)
                val address = Address(Locale.getDefault())
                address.setAddressLine(0, result.optString("formatted_address"))
                val components = result.optJSONArray("address_components")
                if (components != null) {
                    for (j in 0 until components.length()) {
                        val component = components.getJSONObject(j)
                        // The types array is matched as JSON text with the quotes included, so
                        // "\"locality\"" does not match "sublocality". Only the first matching
                        // branch below applies; a component typed both postal_code and locality
                        // sets only the postal code.
                        val types = component.optJSONArray("types")?.toString() ?: ""
                        val name = component.optString("long_name")
                        when {
                            types.contains("\"postal_code\"") -> address.postalCode = name
                            types.contains("\"locality\"") -> address.locality = name
                            types.contains("\"sublocality\"") -> address.subLocality = name
                            types.contains("\"administrative_area_level_1\"") -> address.adminArea = name
                            // A later component of the same type overwrites the earlier value.
                            types.contains("\"country\"") -> address.countryName = name
                        }
                    }
                }
                val location = result.optJSONObject("geometry")?.optJSONObject("location")
                if (location != null) {
                    // optDouble gives NaN when lat or lng is missing.
                    address.latitude = location.optDouble("lat")
                    address.longitude = location.optDouble("lng")
                }
                addresses.add(address)
            }
            addresses
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
