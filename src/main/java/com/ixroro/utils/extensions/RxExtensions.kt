package com.ixroro.utils.extensions

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

private const val CLICK_THROTTLE_MILLIS = 500L

/**
 * `disposables + subscription` keeps the subscription until the container is cleared or disposed.
 */
operator fun CompositeDisposable.plus(disposable: Disposable): Boolean = add(disposable)

/**
 * Clicks on this view, keeping only the first of each 500 ms burst. The window is timed on the main
 * thread, where the clicks arrive, so subscribers stay on the main thread.
 */
fun View.throttleClicks(): Observable<Unit> =
    clicks().throttleFirst(CLICK_THROTTLE_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
