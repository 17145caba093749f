/*
 * Shows a single venue map image. Glide loads it from the URL extra into the image view, under a
 * toolbar with a fixed title. Up finishes the activity.
 */
package com.ixroro.ui.map

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.ui.base.BaseDaggerActivity

class VenueMapActivity : BaseDaggerActivity() {

    override val analyticsScreen: Screens = Screens.VenueMap

    companion object {
        const val EXTRA_URL = "extra:url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.venue_map_activity)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setTitle(R.string.extra_title_venue_map)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Glide.with(this) binds the load to this activity's lifecycle; a missing URL extra is
        // passed on as an empty string.
        Glide.with(this)
            .load(intent?.getStringExtra(EXTRA_URL) ?: "")
            .into(findViewById<ImageView>(R.id.image_venue_map))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
