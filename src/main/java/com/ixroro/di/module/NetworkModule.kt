package com.ixroro.di.module

import android.content.Context
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.ixroro.BuildConfig
import com.ixroro.network.AuthTokenInterceptor
import com.ixroro.network.BaseUrlInterceptor
import com.ixroro.network.ClientInfoRequestInterceptor
import com.ixroro.network.ErrorInterceptor
import com.ixroro.persistence.PrefManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class NetworkModule {

    fun moshi(): Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    fun prefs(context: Context, moshi: Moshi): PrefManager = PrefManager(context, moshi)

    fun clientInfoRequestInterceptor(): ClientInfoRequestInterceptor = ClientInfoRequestInterceptor()

    fun errorInterceptor(): ErrorInterceptor = ErrorInterceptor()

    fun flipperNetworkPlugin(): NetworkFlipperPlugin = NetworkFlipperPlugin()

    /**
     * Query parameters are added first, then BaseUrlInterceptor moves the request to the current
     * base URL, the token is added, and an error reply is turned into an exception. Flipper sees
     * the traffic only in debug builds.
     */
    fun httpClient(
        clientInfoRequestInterceptor: ClientInfoRequestInterceptor,
        baseUrlInterceptor: BaseUrlInterceptor,
        authTokenInterceptor: AuthTokenInterceptor,
        errorInterceptor: ErrorInterceptor,
        networkFlipperPlugin: NetworkFlipperPlugin
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(clientInfoRequestInterceptor)
        .addInterceptor(baseUrlInterceptor)
        .addInterceptor(authTokenInterceptor)
        .addInterceptor(errorInterceptor)
        .apply {
            if (BuildConfig.DEBUG) addNetworkInterceptor(FlipperOkhttpInterceptor(networkFlipperPlugin))
        }
        .build()

    /**
     * The base URL is a placeholder: BaseUrlInterceptor rewrites every request to the current one.
     */
    fun retrofit(httpClient: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(httpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
