package app.http

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.torlaren.lettercircle.api.RequestCodes
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads a reply body as the type the service method declares (the BaseResponse envelope); a body that is not one
 * fails with ServerException.
 */
class ResponseConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        fun create() = ResponseConverterFactory(Gson())
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
        Converter<ResponseBody, Any?> { body ->
            body.use {
                try {
                    gson.fromJson<Any?>(it.charStream(), type)
                } catch (e: JsonParseException) {
                    throw ServerException(RequestCodes.code(), "数据解析错误")
                }
            }
        }
}
