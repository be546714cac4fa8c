package com.selmevo.core.utils

/**
 * Can be used for onClickListeners to prevent spam
 * @param delay in milliseconds that will ignore events happened during the delay
 */
class SingleEventHandler(private val delay: Long) {

    private var lastEventTime = 0L

    private fun getNow() = System.currentTimeMillis()

    fun processEvent(event: () -> Unit) {
        if (getNow() - lastEventTime >= delay) {
            event()
        }
        // Updated even when the event is skipped, so rapid repeats stay suppressed.
        lastEventTime = getNow()
    }
}
