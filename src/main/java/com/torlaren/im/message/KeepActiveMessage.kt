/*
 * Carries a payload of a tip string, a value string and an integer type. It converts the payload
 * to and from UTF-8 JSON bytes for sending, and to and from a Parcel for passing between Android
 * components. The byte-array constructor reverses encode. The Parcel constructor reads fields in
 * the order writeToParcel writes them. Fields missing from a decoded payload keep their defaults
 * of empty strings and zero.
 */
package com.torlaren.im.message

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.Charset
import org.json.JSONObject

@MessageTag(value = "RC:TouchMsg", flag = 3)
class KeepActiveMessage : MessageContent {

    private val KEY_TIP = "tip"
    private val KEY_Value = "value"
    private val KEY_TYPE = "type"
    private val TAG = "KeepActiveMessage"

    companion object {
        const val TYPE_ONE = 1

        const val TYPE_TWO = 2
        @JvmField
        val CREATOR: Parcelable.Creator<KeepActiveMessage> = Creator()
    }

    var tip: String = ""
   var value: String = ""
    var type: Int = 0

    constructor() {}

    /**
     * Any parse error is logged and swallowed, so bad input yields an object with only the fields
     * set before the failure. For example, tip is filled but type stays 0 when the type entry is
     * not a number.
     */
    constructor(data: ByteArray) {
        try {
            val jsonStr = String(data, Charset.forName("UTF-8"))
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has(KEY_TIP)) {
                tip = jsonObject.getString(KEY_TIP)
            }
            if (jsonObject.has(KEY_Value)) {
                value = jsonObject.getString(KEY_Value)
            }
            if (jsonObject.has(KEY_TYPE)) {
                type = jsonObject.getInt(KEY_TYPE)
            }
        } catch (e: Exception) {
            Log.e(TAG, "解析失败:${e.message}")
        }
    }

    /**
     * All three keys are always written, so decoding the bytes restores every field. On failure
     * the error is logged and null is returned instead of bytes.
     */
    override fun encode(): ByteArray? {
        try {
            val jsonObj = JSONObject()
            jsonObj.put(KEY_TIP, tip)
            jsonObj.put(KEY_Value, value)
            jsonObj.put(KEY_TYPE, type)
            return jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: Exception) {
            Log.e(TAG, "传输失败:${e.message}")
        }
        return null
    }


    /**
     * Reads tip, value, then type. This must match the write order in writeToParcel, or the fields
     * come back swapped.
     */
    constructor(parcel: Parcel) {
        tip = ParcelUtils.readFromParcel(parcel)
        value = ParcelUtils.readFromParcel(parcel)
        type = ParcelUtils.readIntFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, tip)
        ParcelUtils.writeToParcel(parcel, value)
        ParcelUtils.writeToParcel(parcel, type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<KeepActiveMessage> {
        override fun createFromParcel(source: Parcel): KeepActiveMessage {
            return KeepActiveMessage(source)
        }

        override fun newArray(size: Int): Array<KeepActiveMessage?> {
            return arrayOfNulls(size)
        }
    }
}
