/*
 * Renders a static page from intent extras: the title goes in the toolbar, an optional banner
 * image is loaded by Glide, and an HTML body is shown as styled text with tappable links. Any
 * missing extra is read as an empty string, so the page still opens with empty parts.
 */
package com.ixroro.ui.info

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.ui.base.BaseDaggerActivity
import com.ixroro.utils.extensions.fromHtml

class CustomPageActivity : BaseDaggerActivity() {

    override val analyticsScreen: Screens = Screens.CustomPage

    companion object {
        const val EXTRA_TITLE = "extra:title"
        const val EXTRA_HTML = "extra:html"
        const val EXTRA_BANNER_URL = "extra:banner:url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_page_activity)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = intent?.getStringExtra(EXTRA_TITLE) ?: ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setUpBanner(intent?.getStringExtra(EXTRA_BANNER_URL) ?: "")

        findViewById<TextView>(R.id.text_content).apply {
            // fromHtml turns the markup into styled text. The LinkMovementMethod set on the next
            // line makes link spans react to taps; without it, links would render but do nothing.
            text = (intent?.getStringExtra(EXTRA_HTML) ?: "").fromHtml()
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Up only finishes this activity and returns to whatever started it; it does not open a parent
     * screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun setUpBanner(bannerUrl: String) {
        val banner = findViewById<ImageView>(R.id.image_banner)
        // The caller puts the banner extra only when the event has one.
        if (bannerUrl.isNotBlank()) {
            banner.visibility = View.VISIBLE
            // Glide.with(this) ties the image load to this activity's lifecycle.
            Glide.with(this).load(bannerUrl).into(banner)
        } else {
            // GONE rather than INVISIBLE, so a missing banner takes up no layout space.
            banner.visibility = View.GONE
        }
    }
}
