/*
 * Carries an optional gif url through the IM library inside a GiftBean. encode writes it as a
 * UTF-8 JSON object under gifUrl, and the byte-array constructor rebuilds the bean from such
 * bytes. The Parcel constructor, writeToParcel and Creator carry the url through a Parcel, where
 * null stands for no bean.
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

/**
 * A gift: its animation (a gif) shows in the chat bubble.
 */
@MessageTag(value = "RC:GiftMsg", flag = 3)
class GiftMessage : MessageContent {

    /**
     * These instance property initializers run before the body of either secondary constructor, so
     * the constructors can use them.
     */
    private val KEY_GIF_URL = "gifUrl"
    private val TAG = "GiftMessage"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftMessage> = Creator()
    }

    class GiftBean(var gifUrl: String = "")

    /**
     * Null when no url was received, so readers must check it before using gifUrl.
     */
    var bean: GiftBean? = null

    /**
     * A payload without the key, or one that fails to parse, leaves bean null.
     */
    constructor(data: ByteArray) {
        try {
            val jsonObject = JSONObject(String(data, Charset.forName("UTF-8")))
            if (jsonObject.has(KEY_GIF_URL)) {
                // A present key always yields a bean, even when the url in it is empty.
                bean = GiftBean(jsonObject.getString(KEY_GIF_URL))
            }
        } catch (e: Exception) {
            Log.e(TAG, "解析失败:${e.message}")
        }
    }

    override fun encode(): ByteArray? {
        try {
            val jsonObj = JSONObject()
            // With no bean the payload is {}, which the byte-array constructor decodes back into a
            // null bean.
            bean?.let { jsonObj.put(KEY_GIF_URL, it.gifUrl) }
            return jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: Exception) {
            Log.e(TAG, "传输失败:${e.message}")
        }
        return null
    }

    constructor(parcel: Parcel) {
        // A null string, as writeToParcel writes for a null bean, gives back a null bean. Any
        // other string, even an empty one, gives a bean.
        bean = ParcelUtils.readFromParcel(parcel)?.let { GiftBean(it) }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, bean?.gifUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GiftMessage> {
        override fun createFromParcel(source: Parcel): GiftMessage {
            return GiftMessage(source)
        }

        override fun newArray(size: Int): Array<GiftMessage?> {
            return arrayOfNulls(size)
        }
    }
}
