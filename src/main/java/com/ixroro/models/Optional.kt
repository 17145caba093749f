package com.ixroro.models

/**
 * Holds a value that may be null, so it can travel through RxJava streams, which do not allow
 * null items.
 */
class Optional<T>(private val value: T?) {

    fun readValue(): T? = value
}
