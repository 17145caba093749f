/*
 * Shows one web page full screen under a toolbar. The URL and title come from the launching
 * intent's extras, the page loads in a WebView, and the toolbar's up button closes the screen.
 */
package com.ixroro.ui.account

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.ui.base.BaseDaggerActivity

class WebViewActivity : BaseDaggerActivity() {

    override val analyticsScreen: Screens = Screens.WebView

    companion object {
        const val EXTRA_URL = "extra:url"
        const val EXTRA_TITLE = "extra:title"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_view_activity)

        setUpToolbar(intent?.getStringExtra(EXTRA_TITLE) ?: "")

        findViewById<WebView>(R.id.web_view).apply {
            // Links followed inside the page stay in this screen instead of opening a browser.
            webViewClient = WebViewClient()
            loadUrl(intent?.getStringExtra(EXTRA_URL) ?: "")
        }
    }

    /**
     * Up finishes this activity instead of going to a parent, so the user returns to whatever
     * launched it.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun setUpToolbar(title: String) {
        // This must run first; otherwise supportActionBar is null and the title and up button are
        // silently skipped.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
