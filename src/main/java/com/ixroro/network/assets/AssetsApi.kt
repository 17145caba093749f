package com.ixroro.network.assets

import com.ixroro.models.CustomPage
import com.ixroro.network.ApiResponse

import io.reactivex.Single

import retrofit2.http.GET

interface AssetsApi {

    /**
     * Fails with a 404 when the event has no custom page.
     */
    @GET("custom_page")
    fun getCustomPage(): Single<ApiResponse<CustomPage>>
}
