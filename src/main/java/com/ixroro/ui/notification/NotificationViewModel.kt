/*
 * Loads the event's notifications from NotificationsRepository on an IO thread and turns each one
 * into a display item with a formatted time. Results reach the screen through three subjects,
 * exposed as hidden Observables. The list and the loading flag are BehaviorSubjects, so a screen
 * that subscribes late still gets their latest values. Messages go through a PublishSubject and
 * reach only current subscribers. Every subscription goes into one CompositeDisposable, which is
 * disposed in onCleared.
 */
package com.ixroro.ui.notification

import androidx.lifecycle.ViewModel
import com.ixroro.manager.AppConfigManager
import com.ixroro.manager.NotificationManager
import com.ixroro.manager.TimeBuilder
import com.ixroro.models.Notification
import com.ixroro.persistence.PrefManager
import com.ixroro.repositories.NotificationsRepository
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.toInstantMillis
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.time.ZoneId
import javax.inject.Inject
import timber.log.Timber

class NotificationViewModel @Inject constructor(
    private val appConfigManager: AppConfigManager,
    private val notificationManager: NotificationManager,
    private val prefManager: PrefManager,
    private val notificationsRepository: NotificationsRepository,
    private val timeBuilder: TimeBuilder
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Replays the latest list to each new subscriber, so a recreated view gets the loaded items
     * without fetching again.
     */
    private val notificationItems = BehaviorSubject.create<List<NotificationItem>>()
    private val showLoading = BehaviorSubject.create<Boolean>()
    /**
     * A PublishSubject, so an error message is not shown a second time when the view subscribes
     * again.
     */
    private val messageEvents = PublishSubject.create<String>()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun observeNotificationItems(): Observable<List<NotificationItem>> = notificationItems.hide()

    fun observeShowLoading(): Observable<Boolean> = showLoading.hide()

    fun observeMessageEvents(): Observable<String> = messageEvents.hide()

    /**
     * Fetches the event's notifications, newest first. The ones posted to the system tray are
     * cleared, since they are now on screen.
     */
    fun loadNotifications() {
        // Runs before the fetch starts, so the tray is cleared even if the fetch then fails.
        notificationManager.clearNotifications()
        // doOnEvent fires on both success and error, so the loading flag always returns to false.
        // The callbacks run on the IO thread, so subscribers must switch threads themselves.
        disposables + notificationsRepository.getNotifications()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading.onNext(true) }
            .map { buildNotificationItems(it) }
            .doOnEvent { _, _ -> showLoading.onNext(false) }
            .subscribe({
                notificationItems.onNext(it)
            }, {
                Timber.e(it)
                messageEvents.onNext("Unable to load notifications. Please try again.")
            })
    }

    private fun buildNotificationItems(notifications: List<Notification>): List<NotificationItem> {
        // Falls back to the device's zone id when no config is loaded.
        val timeZone = appConfigManager.config?.timeZone ?: ZoneId.systemDefault().id
        // Each sentAt is parsed once and paired with its millis, and both the sort and the
        // formatting reuse that value. For example, items sent at 09:00 and 11:30 come out with
        // the 11:30 one first. The sort is stable, so items with equal times keep the repository's
        // order.
        return notifications
            .map { it to timeBuilder.parseDate(it.sentAt, timeZone).toInstantMillis() }
            .sortedByDescending { (_, sentAtMillis) -> sentAtMillis }
            .map { (notification, sentAtMillis) ->
                NotificationItem(
                    title = notification.title,
                    message = notification.message,
                    time = timeBuilder.buildDisplayDateFromTime(sentAtMillis, timeZone, TimeBuilder.Format.TIME)
                )
            }
    }

    /**
     * The time field holds only the Format.TIME rendering of sentAt.
     */
    data class NotificationItem(
        val title: String,
        val message: String,
        val time: String
    )
}
