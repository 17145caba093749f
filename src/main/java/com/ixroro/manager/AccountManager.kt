package com.ixroro.manager

import com.ixroro.analytics.AnalyticsManager
import com.ixroro.models.user.Person
import com.ixroro.repositories.AuthRepository
import com.ixroro.repositories.ProfileRepository
import com.ixroro.utils.PerformanceTracker

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

/**
 * The signed-in account: its token and user, both kept in the preferences.
 */
class AccountManager @Inject constructor(
    private val performanceTracker: PerformanceTracker,
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val analyticsManager: AnalyticsManager
) {

    val userAccount: Person?
        get() = profileRepository.getUser()

    /**
     * True while a token is stored, which a passwall unlock also gives, so userAccount may still be
     * null.
     */
    fun isLoggedIn(): Boolean = profileRepository.getAccountToken().isNotBlank()

    /**
     * Signs in and stores the token; the user is fetched separately.
     */
    fun logIn(email: String, password: String): Completable =
        authRepository.logIn(email, password)
            .doOnSubscribe { performanceTracker.startNewTracking(TRACKING_LOG_IN) }
            .doOnSuccess { token ->
                profileRepository.saveAccountToken(token)
                performanceTracker.endTracking(TRACKING_LOG_IN)
            }
            .ignoreElement()

    /**
     * Unlocks the event at baseUrl and stores the guest token it gives.
     */
    fun logInWithPasswall(baseUrl: String, passwall: String): Completable =
        authRepository.logInWithPasswall(baseUrl, passwall)
            .doOnSuccess { token -> profileRepository.saveAccountToken(token) }
            .ignoreElement()

    /**
     * Signs the token out on the server, then drops the stored token and user.
     */
    fun logOut(): Completable =
        Completable.defer { authRepository.logOut(profileRepository.getAccountToken()) }
            .andThen(clearCurrentUser())

    /**
     * Creates the account, signs in with it and stores its user.
     */
    fun signUp(name: String, email: String, password: String): Completable =
        authRepository.signUp(name, email, password)
            .andThen(logIn(email, password))
            .andThen(Single.defer { profileRepository.fetchUser("", profileRepository.getAccountToken()) })
            .flatMapCompletable { setCurrentUser(it) }

    fun setCurrentUser(person: Person): Completable =
        Completable.fromAction { profileRepository.saveUser(person) }

    /**
     * Drops the stored user and token, so isLoggedIn() turns false.
     */
    fun clearCurrentUser(): Completable =
        Completable.fromAction {
            profileRepository.saveUser(null)
            profileRepository.saveAccountToken("")
        }

    /**
     * on makes the user's profile private.
     */
    fun updatePrivacy(on: Boolean): Completable =
        profileRepository.updateSettings(private = on)
            .ignoreElement()

    fun updateEmailReminder(on: Boolean): Completable =
        profileRepository.updateSettings(emailNotifications = on)
            .ignoreElement()

    fun updateEmailAnnouncements(on: Boolean): Completable =
        profileRepository.updateSettings(individualEmails = on)
            .ignoreElement()

    fun updateProfile(name: String, position: String, company: String): Completable =
        profileRepository.updateProfile(name, position, company)
            .ignoreElement()

    companion object {
        private const val TRACKING_LOG_IN = "LogIn"
    }
}
