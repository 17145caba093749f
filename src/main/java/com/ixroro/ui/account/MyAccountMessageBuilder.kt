/*
 * Picks the localized confirmation or failure text for a public-profile toggle. isPublic chooses
 * between the "on" and "off" string resources.
 */
package com.ixroro.ui.account

import android.content.Context

import com.ixroro.R

import javax.inject.Inject

class MyAccountMessageBuilder @Inject constructor(private val context: Context) {

    fun buildChangePublicProfileSuccessMessage(isPublic: Boolean): String {
        return if (isPublic)
            context.getString(R.string.account_profile_public_on)
        else
            context.getString(R.string.account_profile_public_off)
    }

    /**
     * As in the success case, true picks the "on" resource, so the failure text matches the state
     * that was requested.
     */
    fun buildChangePublicProfileFailureMessage(isPublic: Boolean): String {
        return if (isPublic)
            context.getString(R.string.account_public_profile_on_failure)
        else
            context.getString(R.string.account_public_profile_off_failure)
    }
}
