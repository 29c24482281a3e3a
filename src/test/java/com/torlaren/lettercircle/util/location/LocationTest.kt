/*
 * Sets a position through system properties, fetches it with LocationManager and publishes it,
 * then checks it in `CommonGlobalViewModel.locationLiveData` and in the latitude and longitude
 * headers that HeaderInterceptor adds. The header check runs only after the main looper has
 * delivered the location.
 */
package com.torlaren.lettercircle.util.location

import android.os.Looper
import app.http.HeaderInterceptor
import com.torlaren.lettercircle.ui.viewmodels.global.CommonGlobalViewModel
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job: the device's position (the location stand-in's setting) is fetched through LocationManager and reaches the
 * home tabs' LiveData and the headers of the app's requests.
 */
@RunWith(RobolectricTestRunner::class)
class LocationTest {

    @After
    fun noFix() {
        // Clears the position after each test, so later tests run without one.
        listOf("location.latitude", "location.longitude", "location.city").forEach { System.clearProperty(it) }
    }

    @Test
    fun theDevicesPositionReachesTheHomeTabsAndTheRequestHeaders() {
        System.setProperty("location.latitude", "31.2304")
        System.setProperty("location.longitude", "121.4737")
        System.setProperty("location.city", "上海市")

        // Publishing is the success callback; any failure fails the test with its message.
        LocationManager.getLocation(LocationManager::publishLocation) { fail(it) }
        // Runs the work posted to the main looper, which delivers the location to the LiveData
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("上海市", CommonGlobalViewModel.locationLiveData.value!!.city)

        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor().getLogInterceptor())
            .addInterceptor { chain ->
                sent = chain.request()
                // Ends the chain with an empty 200 reply, so no request leaves the test; it
                // records the request after the header interceptor has changed it.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build()
            }
            .build()
        client.newCall(Request.Builder().url("https://api.example/api/g2/mainpage/userList").build()).execute()
        assertEquals("31.2304", sent!!.header("latitude"))
        assertEquals("121.4737", sent!!.header("longitude"))
    }
}
