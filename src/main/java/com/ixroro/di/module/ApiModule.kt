/*
 * Each of the seven methods turns the Retrofit passed in into one service interface with a single
 * Retrofit.create call. Every service's requests therefore go through that Retrofit's
 * OkHttpClient, Moshi converter and RxJava2 call adapter.
 */
package com.ixroro.di.module

import com.ixroro.network.assets.AssetsApi
import com.ixroro.network.auth.AuthApi
import com.ixroro.network.event.EventsApi
import com.ixroro.network.feedback.FeedbackApi
import com.ixroro.network.notification.NotificationsApi
import com.ixroro.network.schedule.SessionsApi
import com.ixroro.network.user.UserApi
import retrofit2.Retrofit

class ApiModule {

    /**
     * Retrofit.create makes a new proxy on each call, so sharing a service is left to the caller.
     */
    fun provideAssetsApi(retrofit: Retrofit): AssetsApi = retrofit.create(AssetsApi::class.java)

    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    fun provideEventsApi(retrofit: Retrofit): EventsApi = retrofit.create(EventsApi::class.java)

    fun provideFeedbackApi(retrofit: Retrofit): FeedbackApi = retrofit.create(FeedbackApi::class.java)

    fun provideNotificationsApi(retrofit: Retrofit): NotificationsApi =
        retrofit.create(NotificationsApi::class.java)

    fun provideSessionsApi(retrofit: Retrofit): SessionsApi = retrofit.create(SessionsApi::class.java)

    fun provideUserApi(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)
}
