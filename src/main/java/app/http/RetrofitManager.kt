/*
 * Holds one process-wide RetrofitManager that lazily creates a Retrofit instance for ApiService
 * and can rebuild it on demand. initService reuses the stored Retrofit once one exists.
 * refreshApiService always replaces it with one built on a fresh OkHttpClient, whose interceptor
 * re-reads the current header values.
 */
package app.http

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.api.ApiService
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.net.Proxy
import java.util.concurrent.TimeUnit

class RetrofitManager private constructor() {

    companion object {
        private const val TAG = "RetrofitManager"
        val instance = SingletonHolder.instance
    }

    object SingletonHolder {
        val instance = RetrofitManager()
    }


    /**
     * Null until the first initService or refreshApiService call; refreshApiService overwrites it
     * each time.
     */
    private var retrofit: Retrofit? = null;

    private fun initOkHttpClient(): OkHttpClient {
        // 设置缓存
        val cacheDirectory = File(App.getApp()?.cacheDir, "responses")
        // Responses are cached up to 10 * 1024 * 1024 = 10,485,760 bytes in a responses folder
        // under the app cache directory, with 30-second connect, write and read timeouts.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor().getLogInterceptor())
            .proxy(Proxy.NO_PROXY)
            .cache(Cache(cacheDirectory, 10 * 1024 * 1024))
            .build()
    }

    private fun initRetrofit(client : OkHttpClient): Retrofit {
        // Retrofit tries converter factories in the order they are added, so
        // ResponseConverterFactory gets the first chance at each type and Gson handles what it
        // declines.
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(ResponseConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://api.example/api/g2/")
            .build()

    }

    /**
     * 获取apiService
     */
    fun initService(): ApiService {
        val okhttpClient: OkHttpClient = initOkHttpClient()
        // The client built above is used only when no Retrofit exists yet; otherwise the earlier
        // client and its header snapshot stay in use.
        if (retrofit == null) {
            retrofit = initRetrofit(okhttpClient)
        }
        return retrofit!!.create(ApiService::class.java)
    }

    /**
     * 刷新apiService
     */
    fun refreshApiService(): ApiService {
        val okhttpClient: OkHttpClient = initOkHttpClient()
        retrofit = initRetrofit(okhttpClient)
        return retrofit!!.create(ApiService::class.java)
    }

}
