/*
 * Keeps people grouped by role: fetchRoles downloads the map and stores it in PrefManager, and
 * getRoleMap reads the stored copy, which is empty until a fetch succeeds.
 */
package com.ixroro.repositories

import com.ixroro.models.user.Person
import com.ixroro.network.user.UserApi
import com.ixroro.persistence.PrefManager

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class RolesRepository @Inject constructor(
    private val prefManager: PrefManager,
    private val userApi: UserApi
) {

    /**
     * The stored people keyed by [com.ixroro.models.user.UserType.role].
     */
    fun getRoleMap(): Single<Map<String, List<Person>>> =
        Single.fromCallable { prefManager.roles }

    /**
     * A failed request stores nothing and leaves the previous map in place.
     */
    fun fetchRoles(): Completable =
        userApi.getRoles()
            .doOnSuccess { prefManager.roles = it.result }
            .ignoreElement()
}
