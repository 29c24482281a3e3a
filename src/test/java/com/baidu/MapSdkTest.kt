package com.baidu

import com.baidu.geometry.PolygonUtils
import com.baidu.geometry.SphericalDistance
import com.baidu.logstats.event.EventLoggerProvider
import com.baidu.logstats.event.LogListener
import com.baidu.logstats.event.LogManager
import com.baidu.logstats.event.LogRecord
import com.baidu.mapapi.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs of the in-tree map SDK code: geometry, and the log gate of the event statistics. */
@RunWith(RobolectricTestRunner::class)
class MapSdkTest {

    @Test
    fun distanceAndPointInPolygon() {
        val beijing = LatLng(39.9042, 116.4074)
        val shanghai = LatLng(31.2304, 121.4737)
        assertEquals(1068_500.0, SphericalDistance.getDistance(beijing, shanghai), 2000.0)

        val square = listOf(LatLng(0.0, 0.0), LatLng(0.0, 2.0), LatLng(2.0, 2.0), LatLng(2.0, 0.0))
        assertTrue(PolygonUtils.containsPoint(square, LatLng(1.0, 1.0)))
        assertFalse(PolygonUtils.containsPoint(square, LatLng(1.0, 3.0)))
    }

    @Test
    fun aLogRecordPassesTheGateOnlyWhenItsSwitchIsOn() {
        val records = mutableListOf<LogRecord>()
        // this copy of the SDK has no call that registers a listener: it goes into LogManager's list directly
        @Suppress("UNCHECKED_CAST")
        val listeners = LogManager::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .get(LogManager.getInstance()) as MutableList<LogListener>
        listeners.add(LogListener { records.add(it) })
        try {
            EventLoggerProvider.getEventLogger().logEvent("home", "search", "click", mapOf("from" to "tab"))
            assertEquals(0, records.size)

            System.setProperty("mapsdk.logmonitor", "true")
            EventLoggerProvider.getEventLogger().logEvent("home", "search", "click", mapOf("from" to "tab"))
            assertEquals(1, records.size)
            assertEquals(1200, records[0].type)
            assertEquals("home.search.click", records[0].tag)
            assertEquals("{\"from\":\"tab\"}", records[0].message)
        } finally {
            System.clearProperty("mapsdk.logmonitor")
            listeners.clear()
        }
    }
}
