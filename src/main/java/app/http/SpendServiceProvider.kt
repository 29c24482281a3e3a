/*
 * Creates an ApiService2 against the same base URL as RetrofitManager, building a new OkHttpClient
 * and Retrofit on every getSpendService call. Each returned service therefore carries headers read
 * at that moment. Unlike RetrofitManager, it sets no response cache and keeps no state between
 * calls.
 */
package app.http

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.api.ApiService2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.net.Proxy
import java.util.concurrent.TimeUnit

object SpendServiceProvider {

    /**
     * Callers that hold on to the result keep its header snapshot; calling again picks up changed
     * values.
     */
    fun getSpendService(): ApiService2 {
        return initRetrofit(initOkHttpClient()).create(ApiService2::class.java)
    }

    private fun initOkHttpClient(): OkHttpClient {
        val cacheDirectory = File(App.getApp()?.cacheDir?.absolutePath + "responses")
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor().getLogInterceptor())
            .proxy(Proxy.NO_PROXY)
            .build()
    }

    private fun initRetrofit(client: OkHttpClient): Retrofit {
        // Converter order matches RetrofitManager: ResponseConverterFactory is consulted before
        // Gson.
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(ResponseConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://api.example/api/g2/")
            .build()

    }

}
