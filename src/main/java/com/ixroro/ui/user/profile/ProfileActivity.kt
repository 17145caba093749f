/*
 * Wires the profile form to ProfileActivityViewModel. onCreate sets up the toolbar, subscribes to
 * the stored profile, the loading flag, messages and the saved event, and then wires save clicks.
 * A save click hides the keyboard and hands the three field texts to saveProfile. Loading disables
 * the button, errors appear as long toasts, and the saved event closes the screen; all
 * subscriptions are disposed in onDestroy.
 */
package com.ixroro.ui.user.profile

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.ui.base.BaseDaggerActivity
import com.ixroro.ui.widget.ImageHelper
import com.ixroro.utils.extensions.hideKeyboard
import com.ixroro.utils.extensions.plus
import com.ixroro.utils.extensions.setTextIfChanged
import com.ixroro.utils.extensions.showLongToast
import com.ixroro.utils.extensions.throttleClicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Edits the signed-in user's name, position and company. A save on the server ends the screen
 * with RESULT_OK, which makes My account reload.
 */
class ProfileActivity : BaseDaggerActivity() {

    override val analyticsScreen: Screens = Screens.Profile

    @Inject
    lateinit var viewModel: ProfileActivityViewModel

    @Inject
    lateinit var imageHelper: ImageHelper

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_activity)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setTitle(R.string.extra_title_edit_profile)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        observeProfileData()
        observeShowLoading()
        observeMessageEvents()
        observeProfileSavedEvents()
        observeSaveButtonClicks()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun observeProfileData() {
        // firstElement: the stored profile fills the fields once, so later edits are not overwritten.
        disposables + viewModel.observeProfileData()
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { user ->
                findViewById<EditText>(R.id.input_name).setTextIfChanged(user.name)
                findViewById<EditText>(R.id.input_position).setTextIfChanged(user.position)
                findViewById<EditText>(R.id.input_company).setTextIfChanged(user.company)
            }
    }

    private fun observeShowLoading() {
        disposables + viewModel.observeShowLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // While saving, the progress overlay shows and the save button is disabled, so a
                // second save cannot start until the first ends.
                findViewById<View>(R.id.progress_container).visibility = if (it) View.VISIBLE else View.GONE
                findViewById<Button>(R.id.button_save).isEnabled = !it
            }
    }

    private fun observeMessageEvents() {
        // Messages are the server's or the fallback error text from a failed save.
        disposables + viewModel.observeMessageEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showLongToast(it) }
    }

    private fun observeProfileSavedEvents() {
        disposables + viewModel.observeProfileSavedEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // RESULT_OK tells the caller the profile changed; backing out leaves
                // RESULT_CANCELED.
                setResult(Activity.RESULT_OK)
                finish()
            }
    }

    private fun observeSaveButtonClicks() {
        // throttleClicks keeps the first click of each 500 ms burst, so a double tap sends one
        // save.
        disposables + findViewById<Button>(R.id.button_save).throttleClicks()
            .subscribe {
                // currentFocus may be null, and hideKeyboard then falls back to the window's decor
                // view.
                hideKeyboard(currentFocus)
                // Fields are read raw here; the view model trims them before sending.
                viewModel.saveProfile(
                    name = findViewById<EditText>(R.id.input_name).text.toString(),
                    position = findViewById<EditText>(R.id.input_position).text.toString(),
                    company = findViewById<EditText>(R.id.input_company).text.toString()
                )
            }
    }
}
