package app.http

import com.common.lib.base.ui.model.BaseResponse
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.model.BannedStatusBean
import com.torlaren.lettercircle.model.ChatApplyBean
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads a reply body as the type the service method declares (the BaseResponse envelope); a body that is not one
 * fails with ServerException. The data of a ban (bannedFlag) or of a chat that needs a request first (507) is read as
 * the bean their handlers take, whatever the method declares.
 */
class ResponseConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        fun create() = ResponseConverterFactory(Gson())

        private val flagData = mapOf(RequestCodes.bannedFlag to BannedStatusBean::class.java, 507 to ChatApplyBean::class.java)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
        Converter<ResponseBody, Any?> { body ->
            body.use {
                try {
                    val json = gson.fromJson(it.charStream(), JsonElement::class.java)
                    val reply = gson.fromJson<Any?>(json, type)
                    val flagged = json?.takeIf { j -> j.isJsonObject }?.asJsonObject?.get("flag")?.asInt?.let(flagData::get)
                    if (reply is BaseResponse<*> && flagged != null) {
                        @Suppress("UNCHECKED_CAST")
                        (reply as BaseResponse<Any?>).data = gson.fromJson(json.asJsonObject.get("data"), flagged)
                    }
                    reply
                } catch (e: JsonParseException) {
                    throw ServerException(RequestCodes.code(), "数据解析错误")
                }
            }
        }
}
