package com.ixroro.ui.user.list

import androidx.lifecycle.ViewModel
import com.ixroro.manager.AppConfigManager
import com.ixroro.models.user.Person
import com.ixroro.models.user.UserType
import com.ixroro.repositories.RolesRepository
import com.ixroro.utils.PerformanceTracker
import com.ixroro.utils.extensions.plus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class UserListViewModel @Inject constructor(
    private val performanceTracker: PerformanceTracker,
    private val appConfigManager: AppConfigManager,
    private val rolesRepository: RolesRepository
) : ViewModel() {

    /**
     * buildUserData reads this, so supplyData must run before onSearchInput, or the first search
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var userType: UserType
    private val toolbarTitle = BehaviorSubject.create<String>()
    private val userListData = BehaviorSubject.create<List<UserListItemData>>()
    private val searchInput = BehaviorSubject.create<String>()
    private val showLoading = BehaviorSubject.create<Boolean>()
    /**
     * Clicks are one-off events; unlike the BehaviorSubjects, late subscribers do not receive
     * earlier clicks.
     */
    private val showUserDetailEvents = PublishSubject.create<Person>()
    private val disposables = CompositeDisposable()
    private var allUsers: List<Person> = emptyList()

    init {
        // Loading stays true until a list is built or the load fails.
        showLoading.onNext(true)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun observeToolbarTitle(): Observable<String> = toolbarTitle.hide()
    fun observeUserListData(): Observable<List<UserListItemData>> = userListData.hide()
    fun observeSearchInput(): Observable<String> = searchInput.hide()
    fun observeShowLoading(): Observable<Boolean> = showLoading.hide()
    fun observeShowUserDetailEvents(): Observable<Person> = showUserDetailEvents.hide()

    fun supplyData(userType: UserType, sessionId: String) {
        this.userType = userType
        toolbarTitle.onNext(appConfigManager.config?.strings?.mapString(userType.mapKey) ?: "")
        // Results arrive on the main thread, where the activity also sends search input, so the
        // two never build the list at once.
        disposables + rolesRepository
            .getRoleMap()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { performanceTracker.startNewTracking("GetUserListForRole") }
            .subscribe(
                { roleMap ->
                    // Hide private attendees and, when a session is given, users not in that session
                    val users = roleMap[userType.role]
                        ?.asSequence()
                        ?.filterNot {
                            (UserType.fromRole(it.role) == UserType.Attendee && it.private) ||
                                (sessionId.isNotBlank() && !it.sessions.contains(sessionId))
                        }
                        ?.toList()
                        ?: emptyList()
                    performanceTracker.endTracking("GetUserListForRole")
                    // Search filters this already role and session filtered list, so a blank query
                    // restores exactly the initial list. A query typed before the load is applied.
                    allUsers = users
                    searchInput.value?.let { onSearchInput(it) } ?: buildUserData(users)
                },
                { error -> Timber.e(error); showLoading.onNext(false) }
            )
    }

    fun onSearchInput(searchInput: String) {
        this.searchInput.onNext(searchInput)
        if (searchInput.isBlank()) {
            buildUserData(allUsers)
            return
        }
        val filtered = allUsers
            .filter {
                // Matching is a case-insensitive substring match on any of these five fields.
                it.email.contains(searchInput, true) ||
                    it.username.contains(searchInput, true) ||
                    it.name.contains(searchInput, true) ||
                    it.company.contains(searchInput, true) ||
                    it.position.contains(searchInput, true)
            }
            .toList()
        buildUserData(filtered)
    }

    fun onUserItemClick(user: Person) {
        showUserDetailEvents.onNext(user)
    }

    private fun buildUserData(users: List<Person>) {
        when (userType) {
            // Special logic for sponsors
            is UserType.Sponsor -> buildSponsorData(users)
            // All other user types
            else -> buildNonSponsorData(users)
        }
    }

    private fun buildNonSponsorData(users: List<Person>) {
        val data = mutableListOf<UserListItemData>()
        val strings = appConfigManager.config?.strings
        val userTypeString = strings?.mapString(userType.mapKey)
        users.asSequence().apply {
            val featured = filter { it.featured }
                .sortedWith(compareBy { it.name })
                .map { UserListItemData.UserItemData(it) }
                .toList()
            if (featured.isNotEmpty()) {
                data.add(UserListItemData.SponsorHeaderItemData("Featured $userTypeString"))
                data.addAll(featured)
            }
            filter { !it.featured }
                .sortedWith(UserType.getComparator(this@UserListViewModel.userType))
                .map { UserListItemData.UserItemData(it) }
                .toList()
                .run {
                    // The second header appears only when there are featured users too; with none
                    // featured, the rest is listed without any header.
                    if (featured.isNotEmpty() && !isEmpty()) {
                        data.add(UserListItemData.SponsorHeaderItemData(userTypeString))
                        data.addAll(this)
                    } else if (!isEmpty()) {
                        data.addAll(this)
                    }
                }
        }
        userListData.onNext(data)
        showLoading.onNext(false)
    }

    private fun buildSponsorData(users: List<Person>) {
        val data = mutableListOf<UserListItemData>()
        // Group users by level
        val sponsorsByLevel = users
            .groupBy(Person::level)
            .toMutableMap()
        // For each level get respective sponsor list
        for (level in 0..3) {
            val levelName = appConfigManager.config?.strings?.mapString("sponsors_lvl_${level}")
            // Removing each level's group keeps it out of the leftover list below. A level name
            // that is null or blank removes nothing, so such sponsors stay for the leftover list.
            (if (levelName.isNullOrBlank()) null else sponsorsByLevel.remove(levelName))
                ?.asSequence()
                ?.sortedBy { it.name }
                ?.map { UserListItemData.UserItemData(it) }
                ?.toList()
                ?.let {
                    if (!levelName.isNullOrBlank() && it.isNotEmpty()) {
                        data.add(UserListItemData.SponsorHeaderItemData(levelName))
                        data.addAll(it)
                    }
                }
        }
        // If we still have some sponsors left in our map
        if (sponsorsByLevel.isNotEmpty()) {
            // Leftovers are sponsors whose level matched none of the four level names; they share
            // one list sorted by the user type comparator.
            sponsorsByLevel.values
                .asSequence()
                .flatMap { it.asSequence() }
                .sortedWith(UserType.getComparator(userType))
                .map { UserListItemData.UserItemData(it) }
                .toList()
                .let {
                    // The extra "Sponsors" header only separates leftovers from level sections;
                    // without sections they are listed bare.
                    if (data.isNotEmpty()) {
                        // Add an additional label if we already have some sponsors
                        data.add(UserListItemData.SponsorHeaderItemData("Sponsors"))
                        data.addAll(it)
                    } else {
                        // If 'data' is empty just add these sponsors
                        data.addAll(it)
                    }
                }
        }
        userListData.onNext(data)
        showLoading.onNext(false)
    }
}
