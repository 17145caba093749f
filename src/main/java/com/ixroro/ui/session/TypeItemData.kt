/*
 * One labelled row for SessionTypeAdapter; its value may be null and then shows as empty text.
 */
package com.ixroro.ui.session

data class TypeItemData(val title: String, val value: String?)
