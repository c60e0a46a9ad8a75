/*
 * Handles the reply to a request for top selling lab tests, filling the relatedList carousel on
 * the lab test details screen. Any non-empty value from c.g goes to c.l with the "USERTOKEN" key.
 * On success, the body is cached as get_top_selling_lab_tests.json, and the first nine tests are
 * shown in a single horizontal row that snaps per item, with indicatorFour tracking it. footerBar
 * is made visible when there are tests and is hidden on every other path, including a failed call.
 */
package com.belnerix.customer.activity.home.listScreen

import android.os.Build
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.labtest.LabTestOutput
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopSellingLabTestsCallback2(val activity: LabTestDetailsActivity) : Callback<Any>
{
    override fun onResponse(call: Call<Any>, response: Response<Any>)
    {
        // The header step ignores isSuccessful, so even a failed reply can pass a value to c.l
        // under "USERTOKEN".
        val headerToken = c.g(call, "call", response, "response", "authorization")
        if (headerToken != null && headerToken != "")
        {
            c.l(activity.appPreferences, headerToken, "USERTOKEN")
        }
        if (response.isSuccessful)
        {
            // Cache the response as JSON in the app's external storage folder
            try
            {
                // API level 30 (R) and above use Android/media; lower levels use Android/data.
                // Both end in the package name and a .belneRix folder.
                val file: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath, "get_top_selling_lab_tests.json")
                }
                else
                {
                    File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath, "get_top_selling_lab_tests.json")
                }
                val fileFolder: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath)
                }
                else
                {
                    File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath)
                }
                // mkdirs also creates any missing parent folders; when the folder already exists,
                // nothing is done.
                if (!fileFolder.exists())
                {
                    fileFolder.mkdirs()
                }

                val jsonString: String = Gson().toJson(response.body())
                // The stream is opened outside use, so if the constructor throws, for example when
                // the folder could not be created, the catch below handles it. Once the stream is
                // open, use closes it after the write.
                val fileOutputStream = FileOutputStream(file)
                fileOutputStream.use { it.write(jsonString.toByteArray()) }
            }
            catch (ed: Exception)
            {
                // Caching errors are printed and swallowed, so what is shown on screen never
                // depends on the file write.
                ed.printStackTrace()
            }
            val output: LabTestOutput = response.body() as LabTestOutput
            // A null or empty labTestDetails falls to the last inner else and hides footerBar.
            if (output.labTestDetails != null && output.labTestDetails!!.isNotEmpty())
            {
                val labTestList: List<LabTestDetails> = (response.body() as LabTestOutput).labTestDetails!!
                var list: MutableList<LabTestDetails> = ArrayList()
                list.clear()
                if (labTestList.isNotEmpty()) //labtestlist size
                {
                    // Show at most the first nine tests
                    for (`var` in labTestList.indices)
                    {
                        // The cut-off is index 8 inclusive: a list of 12 yields items 0 to 8 (9
                        // items), and a list of 3 yields all 3.
                        if (`var` <= 8)
                        {
                            list.add(labTestList[`var`])
                        }
                        else
                        {
                            break
                        }
                    }
                }
                if (list.isNotEmpty())
                {
                    // list1 copies list item by item, keeping the order.
                    var list1: List<LabTestDetails?> = ArrayList()
                    if (list.isNotEmpty())
                    {
                        for (dasa in list)
                        {
                            (list1 as ArrayList<LabTestDetails>).add(dasa)
                        }
                    }
                    if (list1.isNotEmpty())
                    {
                        // footerBar and relatedList are both shown before the adapter is set,
                        // while every hiding branch hides only footerBar.
                        activity.activityLabTestDetailsScreenBinding.footerBar.visibility = View.VISIBLE
                        activity.activityLabTestDetailsScreenBinding.relatedList.visibility = View.VISIBLE
                        activity.activityLabTestDetailsScreenBinding.relatedList.layoutManager = StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)
                        val labTestAdapter = LabTestAdapter4(activity, activity, list1 as ArrayList<LabTestDetails>)
                        activity.activityLabTestDetailsScreenBinding.relatedList.adapter = labTestAdapter
                        activity.activityLabTestDetailsScreenBinding.relatedList.isNestedScrollingEnabled = false
                        // indicatorFour is given the number of shown items, which is never more
                        // than nine, together with 0.
                        activity.activityLabTestDetailsScreenBinding.indicatorFour.createIndicators(list1.size, 0)
                        // Attaching a SnapHelper to a RecyclerView that already has an
                        // OnFlingListener throws IllegalStateException, so clearing it first
                        // matters if this reply is handled more than once for relatedList.
                        activity.activityLabTestDetailsScreenBinding.relatedList.onFlingListener = null
                        val dsgfhgf = PagerSnapHelper()
                        dsgfhgf.attachToRecyclerView(activity.activityLabTestDetailsScreenBinding.relatedList)
                        activity.activityLabTestDetailsScreenBinding.indicatorFour.attachToRecyclerView(activity.activityLabTestDetailsScreenBinding.relatedList, dsgfhgf)
                        // The observer taken from indicatorFour is told of the adapter's data
                        // changes.
                        labTestAdapter.registerAdapterDataObserver(activity.activityLabTestDetailsScreenBinding.indicatorFour.getAdapterDataObserver())
                    }
                    else
                    {
                        activity.activityLabTestDetailsScreenBinding.footerBar.visibility = View.GONE
                    }
                }
                else
                {
                    activity.activityLabTestDetailsScreenBinding.footerBar.visibility = View.GONE
                }
            }
            else
            {
                activity.activityLabTestDetailsScreenBinding.footerBar.visibility = View.GONE
            }
        }
        else
        {
            // An unsuccessful status hides footerBar and leaves the body unread.
            activity.activityLabTestDetailsScreenBinding.footerBar.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable)
    {
        // A network failure, or an error while processing the response, hides footerBar.
        activity.activityLabTestDetailsScreenBinding.footerBar.visibility = View.GONE
    }
}
