/*
 * Keeps the app's persistent state in one private SharedPreferences file. Strings and a long are
 * stored directly, while objects and maps go through a Moshi adapter built once per type and are
 * saved as JSON strings, each under its own key. Every getter reads the preferences on each
 * access, so nothing is held in memory here. Every setter writes with apply, which updates the
 * in-memory preferences at once and saves to disk in the background. A null object value removes
 * its key, and the map getters give an empty map when nothing is stored.
 */
package com.ixroro.persistence

import android.content.Context
import android.content.SharedPreferences

import com.ixroro.R
import com.ixroro.models.CustomPage
import com.ixroro.models.config.Config
import com.ixroro.models.session.MySchedItem
import com.ixroro.models.session.SessionResult
import com.ixroro.models.user.Person
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The app's stored state in SharedPreferences. Objects are kept as JSON written by the given Moshi.
 */
class PrefManager(private val context: Context, private val moshi: Moshi) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val personAdapter: JsonAdapter<Person> = moshi.adapter(Person::class.java)
    private val configAdapter: JsonAdapter<Config> = moshi.adapter(Config::class.java)
    private val customPageAdapter: JsonAdapter<CustomPage> = moshi.adapter(CustomPage::class.java)
    /**
     * Generic types are built with Types.newParameterizedType because Map::class.java alone
     * carries no key or value types for Moshi.
     */
    private val sessionsAdapter: JsonAdapter<Map<String, SessionResult>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, SessionResult::class.java)
    )
    private val mySessionsAdapter: JsonAdapter<Map<String, MySchedItem>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, MySchedItem::class.java)
    )
    private val rolesAdapter: JsonAdapter<Map<String, List<Person>>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.newParameterizedType(List::class.java, Person::class.java)
        )
    )

    /**
     * A missing token reads as an empty string rather than null.
     */
    var accountToken: String
        get() = prefs.getString(KEY_ACCOUNT_TOKEN, null) ?: ""
        set(value) = prefs.edit().putString(KEY_ACCOUNT_TOKEN, value).apply()

    var user: Person?
        get() = read(KEY_USER, personAdapter)
        set(value) = write(KEY_USER, personAdapter, value)

    var config: Config?
        get() = read(KEY_CONFIG, configAdapter)
        set(value) = write(KEY_CONFIG, configAdapter, value)

    /** Sessions keyed by their id. */
    var sessions: Map<String, SessionResult>
        get() = read(KEY_SESSIONS, sessionsAdapter) ?: emptyMap()
        set(value) = write(KEY_SESSIONS, sessionsAdapter, value)

    /** The signed-in user's schedule keyed by session id. */
    var mySessions: Map<String, MySchedItem>
        get() = read(KEY_MY_SESSIONS, mySessionsAdapter) ?: emptyMap()
        set(value) = write(KEY_MY_SESSIONS, mySessionsAdapter, value)

    /** People keyed by [com.ixroro.models.user.UserType.role]. */
    var roles: Map<String, List<Person>>
        get() = read(KEY_ROLES, rolesAdapter) ?: emptyMap()
        set(value) = write(KEY_ROLES, rolesAdapter, value)

    var customPage: CustomPage?
        get() = read(KEY_CUSTOM_PAGE, customPageAdapter)
        set(value) = write(KEY_CUSTOM_PAGE, customPageAdapter, value)

    /** The base URL requests go to; the app's own API until an event's is set. */
    var currentBaseUrl: String
        get() = prefs.getString(KEY_CURRENT_BASE_URL, null) ?: context.getString(R.string.api_base_url)
        set(value) = prefs.edit().putString(KEY_CURRENT_BASE_URL, value).apply()

    /**
     * Both URLs default to the api_base_url resource, so restoring before any change leaves that
     * default in place.
     */
    var previousBaseUrl: String
        get() = prefs.getString(KEY_PREVIOUS_BASE_URL, null) ?: context.getString(R.string.api_base_url)
        set(value) = prefs.edit().putString(KEY_PREVIOUS_BASE_URL, value).apply()

    /** When the event data was last imported, in epoch millis; 0 when never. */
    var lastUpdateTime: Long
        get() = prefs.getLong(KEY_LAST_UPDATE_TIME, 0L)
        set(value) = prefs.edit().putLong(KEY_LAST_UPDATE_TIME, value).apply()

    /**
     * A missing key gives null, and fromJson errors are not caught here, so they reach the caller
     * of the getter.
     */
    private fun <T> read(key: String, adapter: JsonAdapter<T>): T? =
        prefs.getString(key, null)?.let { adapter.fromJson(it) }

    /**
     * Removing the key instead of storing a JSON null makes read return null through its
     * missing-key path.
     */
    private fun <T> write(key: String, adapter: JsonAdapter<T>, value: T?) {
        if (value == null) {
            prefs.edit().remove(key).apply()
        } else {
            prefs.edit().putString(key, adapter.toJson(value)).apply()
        }
    }

    /**
     * These key strings are what is on disk: renaming one leaves the old value unread, and its
     * getter falls back to its default.
     */
    companion object {
        private const val PREFS_NAME = "app_prefs"
        private const val KEY_ACCOUNT_TOKEN = "account_token"
        private const val KEY_USER = "user"
        private const val KEY_CONFIG = "config"
        private const val KEY_SESSIONS = "sessions"
        private const val KEY_MY_SESSIONS = "my_sessions"
        private const val KEY_ROLES = "roles"
        private const val KEY_CUSTOM_PAGE = "custom_page"
        private const val KEY_CURRENT_BASE_URL = "current_base_url"
        private const val KEY_PREVIOUS_BASE_URL = "previous_base_url"
        private const val KEY_LAST_UPDATE_TIME = "last_update_time"
    }
}
