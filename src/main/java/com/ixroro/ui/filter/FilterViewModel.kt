/*
 * Holds only its injected config manager, sessions repository and time builder; it has no state
 * and no methods.
 */
package com.ixroro.ui.filter

import androidx.lifecycle.ViewModel
import com.ixroro.manager.AppConfigManager
import com.ixroro.manager.TimeBuilder
import com.ixroro.repositories.SessionsRepository
import javax.inject.Inject

class FilterViewModel @Inject constructor(
    private val appConfigManager: AppConfigManager,
    private val sessionsRepository: SessionsRepository,
    private val timeBuilder: TimeBuilder
) : ViewModel()
