package com.ixroro.repositories

import com.ixroro.models.CustomPage
import com.ixroro.models.Optional
import com.ixroro.network.assets.AssetsApi
import com.ixroro.network.error.RetrofitException
import com.ixroro.persistence.PrefManager

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class AssetsRepository @Inject constructor(
    private val prefManager: PrefManager,
    private val assetsApi: AssetsApi
) {

    /**
     * The stored custom page; its value is null when the event has none.
     */
    fun getCustomPage(): Single<Optional<CustomPage>> =
        Single.fromCallable { Optional(prefManager.customPage) }

    /**
     * Stores the event's custom page. A 404 means the event has none, so the stored page is
     * dropped and the call completes.
     */
    fun fetchCustomPage(): Completable =
        assetsApi.getCustomPage()
            .map { Optional(it.result) }
            .onErrorResumeNext { error: Throwable ->
                if (error is RetrofitException && error.code == 404) {
                    Single.just(Optional<CustomPage>(null))
                } else {
                    Single.error<Optional<CustomPage>>(error)
                }
            }
            .doOnSuccess { prefManager.customPage = it.readValue() }
            .ignoreElement()
}
