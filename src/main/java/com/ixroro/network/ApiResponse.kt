package com.ixroro.network

/**
 * Every successful server reply wraps its payload as {"result": ...}.
 */
data class ApiResponse<T>(val result: T)
