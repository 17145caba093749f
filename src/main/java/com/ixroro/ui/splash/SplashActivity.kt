/*
 * Runs the startup screen. It subscribes to SplashViewModel's streams, then asks the model to load
 * the event. The loading flag toggles a progress view, and error messages go into a text view. A
 * login event or a home event starts the next activity and finishes this one, so Back does not
 * return here.
 */
package com.ixroro.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.manager.AppNavigator
import com.ixroro.ui.base.BaseDaggerActivity
import com.ixroro.ui.event.login.EventLoginActivity
import com.ixroro.utils.extensions.plus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SplashActivity : BaseDaggerActivity() {

    @Inject
    lateinit var viewModel: SplashViewModel

    private val disposables = CompositeDisposable()
    override val analyticsScreen: Screens = Screens.Splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)

        // The observers are attached before loadEvent, so whatever it emits already has a
        // subscriber.
        observeShowLoading()
        observeErrorMessages()
        observeShowEventLoginEvents()
        observeShowHomeEvents()

        viewModel.loadEvent()
    }

    override fun onDestroy() {
        // Disposing stops late events from starting an activity after this one is gone.
        disposables.dispose()
        super.onDestroy()
    }

    private fun observeShowLoading() {
        disposables + viewModel.observeShowLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<View>(R.id.progress).visibility = if (it) View.VISIBLE else View.GONE
            }
    }

    private fun observeErrorMessages() {
        disposables + viewModel.observeErrorMessages()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { findViewById<TextView>(R.id.text_message).text = it }
    }

    private fun observeShowEventLoginEvents() {
        disposables + viewModel.observeShowEventLoginEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                val intent = Intent(this, EventLoginActivity::class.java)
                // Passes the emitted event value to EventLoginActivity under its APP_LIST_EXTRA
                // key.
                intent.putExtra(EventLoginActivity.APP_LIST_EXTRA, event)
                startActivity(intent)
                finish()
            }
    }

    private fun observeShowHomeEvents() {
        disposables + viewModel.observeShowHomeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Builds its own AppNavigator here rather than having one injected.
                startActivity(AppNavigator().toScheduleScreenIntent(this))
                finish()
            }
    }
}
