/*
 * Shows one place from intent extras as plain text: its title, an address that is hidden when
 * blank, and coordinates taken from two double extras. Missing extras fall back to an empty string
 * or 0.0, so the screen always opens. Up finishes the activity.
 */
package com.ixroro.ui.map

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.ui.base.BaseDaggerActivity

/**
 * One place of a session. No map SDK runs in this build, so the place is shown as plain text.
 */
class MapActivity : BaseDaggerActivity() {

    override val analyticsScreen: Screens = Screens.Map

    companion object {
        const val EXTRA_TITLE = "extra:title"
        const val EXTRA_ADDRESS = "extra:address"
        const val EXTRA_LATITUDE = "extra:latitude"
        const val EXTRA_LONGITUDE = "extra:longitude"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map_activity)

        // A missing title or address becomes an empty string; the empty address is then hidden.
        val title = intent?.getStringExtra(EXTRA_TITLE) ?: ""
        val address = intent?.getStringExtra(EXTRA_ADDRESS) ?: ""

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setTitle(R.string.extra_title_map)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(R.id.text_place_name).text = title
        findViewById<TextView>(R.id.text_place_address).apply {
            text = address
            visibility = if (address.isNotBlank()) View.VISIBLE else View.GONE
        }
        // A caller that omits the coordinates gets 0.0 for both, so the text shows zero
        // coordinates rather than failing.
        findViewById<TextView>(R.id.text_place_coordinates).text = getString(
            R.string.extra_map_coordinates,
            intent?.getDoubleExtra(EXTRA_LATITUDE, 0.0) ?: 0.0,
            intent?.getDoubleExtra(EXTRA_LONGITUDE, 0.0) ?: 0.0
        )
    }

    /**
     * Finishes instead of navigating to a parent screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
