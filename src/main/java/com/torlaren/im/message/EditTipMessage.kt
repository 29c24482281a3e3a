/*
 * Carries one text through the IM library. encode writes it as a UTF-8 JSON object under the key
 * content, and the byte-array constructor reads it back from such bytes. The Parcel constructor,
 * writeToParcel and Creator move the same text through a Parcel.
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
 * A tip asking the receiver to complete their profile, shown as a grey line in the chat.
 */
@MessageTag(value = "RC:EditTipMsg", flag = 3)
class EditTipMessage : MessageContent {

    /**
     * These are instance properties, and their initializers run before the body of either
     * secondary constructor, so both constructors can use them.
     */
    private val KEY_CONTENT = "content"
    private val TAG = "EditTipMessage"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditTipMessage> = Creator()
    }

    /**
     * Never null: a failed decode or a null read from a parcel leaves the initial "".
     */
    var content: String = ""

    /**
     * A missing key keeps "". On a parse error the exception is logged.
     */
    constructor(data: ByteArray) {
        try {
            val jsonObject = JSONObject(String(data, Charset.forName("UTF-8")))
            if (jsonObject.has(KEY_CONTENT)) {
                // Android's getString also turns a number or boolean stored under the key into
                // text.
                content = jsonObject.getString(KEY_CONTENT)
            }
        } catch (e: Exception) {
            Log.e(TAG, "解析失败:${e.message}")
        }
    }

    override fun encode(): ByteArray? {
        try {
            // The object is rebuilt from the current content on each call, in the same shape the
            // byte-array constructor parses.
            return JSONObject().put(KEY_CONTENT, content).toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: Exception) {
            Log.e(TAG, "传输失败:${e.message}")
        }
        return null
    }

    constructor(parcel: Parcel) {
        // The elvis operator turns a null read into "", keeping content non-null.
        content = ParcelUtils.readFromParcel(parcel) ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the single string that the Parcel constructor reads back.
        ParcelUtils.writeToParcel(parcel, content)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EditTipMessage> {
        override fun createFromParcel(source: Parcel): EditTipMessage {
            return EditTipMessage(source)
        }

        override fun newArray(size: Int): Array<EditTipMessage?> {
            return arrayOfNulls(size)
        }
    }
}
