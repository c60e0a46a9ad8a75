/*
 * Callback for two kinds of LabTestFragment requests, chosen by mode. Mode 0 handles a
 * StatusResponse: on success it asks the fragment to fetch tests again, refreshes the adapter and
 * shows the server message. On error it shows the message from the JSON error body or a generic
 * server-issue string. Any other mode handles a page of LabTestOutput: tests with status "1" or
 * null are moved to the front, the page is appended to the adapter, and isNextPageAvailable is
 * copied into bogoEnabled, which every failure or empty path sets to false. Each branch touches
 * the fragment only while it is added and visible.
 */
package com.belnerix.customer.fragment.packageTest

import android.widget.Toast
import com.belnerix.customer.R
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.labtest.LabTestOutput
import java.util.ArrayList
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class LabTestResponseCallback(private val fragment: LabTestFragment,
    private val mode: Int
): Callback<Any?> {

    /**
     * In mode 0 a failure only redraws the adapter; in other modes it sets bogoEnabled to false.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {

        when (mode) {
            0 -> {
                val labFragment = fragment
                if (labFragment.isAdded) {
                    if (labFragment.isVisible) {
                        if (labFragment.adapter != null) {
                            labFragment.adapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
            else -> {
                val labFragment = fragment
                if (labFragment.isAdded) {
                    if (labFragment.isVisible) {
                        labFragment.bogoEnabled = false
                    }
                }
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

        when (mode) {
            0 -> {
                // Both modes first pass a non-empty result from c.g to c.l under USERTOKEN,
                // whether or not the response succeeded.
                val hm: String? = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                val labFragment = fragment
                if (hm != null && hm != "") {
                    ch.qos.logback.core.subst.c.l(labFragment.appPreferences, hm, "USERTOKEN")
                }
                // Only this success branch calls fetchTestsFromServer, so the list is reloaded
                // only after a successful status response.
                if (response.isSuccessful) {
                    if (labFragment.isAdded) {
                        if (labFragment.isVisible) {
                            // fetchTestsFromServer runs before the toast; the body is then cast to
                            // StatusResponse, so another body type throws ClassCastException.
                            labFragment.fetchTestsFromServer()
                            if (labFragment.adapter != null) {
                                labFragment.adapter!!.notifyDataSetChanged()
                            }
                            LabTestFragment.showCustomToast(
                                Toast(labFragment.requireActivity()),
                                (response.body() as StatusResponse).message
                                    .toString(),
                                labFragment.requireActivity()
                            )
                        }
                    }
                } else {
                    // On error the adapter is redrawn before the message is parsed, so the list
                    // refreshes even when the toast falls back to the generic text.
                    if (labFragment.isAdded) {
                        if (labFragment.isVisible) {
                            if (labFragment.adapter != null) {
                                labFragment.adapter!!.notifyDataSetChanged()
                            }
                            try {
                                // errorBody is asserted non-null and parsed as JSON; getString
                                // throws when "message" is absent, so a missing key, an empty body
                                // or non-JSON text all reach the catch and show
                                // server_issue_content instead.
                                val jObjError = JSONObject(
                                    response.errorBody()!!.string())
                                if (jObjError.getString("message") != null && jObjError.getString(
                                        "message") != "") {
                                    // Messages containing "Token" are not shown: {"message":"Token
                                    // expired"} produces no toast, while {"message":"Slot full"}
                                    // is shown as is.
                                    if (!jObjError.getString("message").contains("Token")) {
                                        LabTestFragment.showCustomToast(
                                            Toast(labFragment.requireActivity()),
                                            jObjError.getString("message")
                                                .toString(),
                                            labFragment.requireActivity()
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                LabTestFragment.showCustomToast(
                                    Toast(labFragment.requireActivity()),
                                    labFragment.getResources()
                                        .getString(R.string.server_issue_content),
                                    labFragment.requireActivity()
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                val hm: String? = ch.qos.logback.core.subst.c.g(
                    call, "call", response, "response", "authorization")
                val labFragment = fragment
                if (hm != null && hm != "") {
                    ch.qos.logback.core.subst.c.l(labFragment.appPreferences, hm, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    if (labFragment.isAdded) {
                        if (labFragment.isVisible) {
                            // The body is cast three times; a null labTestDetails and an empty
                            // list both end with bogoEnabled false and the adapter untouched.
                            if ((response.body() as LabTestOutput).labTestDetails != null) {
                                if ((response.body() as LabTestOutput)
                                        .labTestDetails!!
                                        .isNotEmpty()
                                ) {
                                    val labTestDetails: List<LabTestDetails> = (response.body() as LabTestOutput
                                        ).labTestDetails!!

                                    // Sort only based on status (1 or other)
                                    fun List<LabTestDetails>.sortByStatus(): ArrayList<LabTestDetails> {
                                        // A stable partition: items keep their server order within
                                        // each group, and a null status counts as active. Statuses
                                        // ["0", "1", null, "2"] come out as ["1", null, "0", "2"].
                                        val activeItems = ArrayList<LabTestDetails>()
                                        val otherItems = ArrayList<LabTestDetails>()
                                        for (item in this) {
                                            if (item.status != null) {
                                                if (item.status == "1") {
                                                    activeItems.add(item)
                                                } else {
                                                    otherItems.add(item)
                                                }
                                            } else {
                                                activeItems.add(item)
                                            }
                                        }
                                        // Merge: active first, then others
                                        activeItems.addAll(otherItems)
                                        return activeItems
                                    }
                                    // sortByStatus returns every input item, so its size equals
                                    // that of labTestDetails.
                                    val sortedLabTestDetails = labTestDetails.sortByStatus()
                                    if (sortedLabTestDetails.isNotEmpty()) {
                                        if (labFragment.isAdded) {
                                            if (labFragment.isVisible) {
                                                try {
                                                    // The items are added before the next-page flag is read, so
                                                    // bogoEnabled is only updated once the page is in the adapter.
                                                    // A missing flag turns bogoEnabled off. The catches only print
                                                    // the stack trace.
                                                    labFragment.adapter!!.addItems(ArrayList<Any>(sortedLabTestDetails))
                                                    labFragment.bogoEnabled = (response.body() as LabTestOutput
                                                        ).isNextPageAvailable ?: false
                                                    // adapter is dereferenced with !! in addItems above,
                                                    // so a null adapter throws NullPointerException
                                                    // there, which the last catch takes, leaving
                                                    // bogoEnabled unchanged.
                                                    if (labFragment.adapter != null) {
                                                        labFragment.adapter!!.notifyDataSetChanged()
                                                    }
                                                } catch (err: ArrayIndexOutOfBoundsException) {
                                                    err.printStackTrace()
                                                } catch (err: NegativeArraySizeException) {
                                                    err.printStackTrace()
                                                } catch (err: ArrayStoreException) {
                                                    err.printStackTrace()
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (labFragment.isAdded) {
                                        if (labFragment.isVisible) {
                                            labFragment.bogoEnabled = false
                                        }
                                    }
                                }
                            } else {
                                if (labFragment.isAdded) {
                                    if (labFragment.isVisible) {
                                        labFragment.bogoEnabled = false
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A non-successful page response clears bogoEnabled and shows no message in
                    // this mode.
                    if (labFragment.isAdded) {
                        if (labFragment.isVisible) {
                            labFragment.bogoEnabled = false
                        }
                    }
                }
            }
        }
    }

}
