/*
 * Error handler for enterprise user requests that only logs the failure message, changing no
 * state.
 */
package com.fenranor.panther.service.user.contacts

import com.maxhub.logger.Logger
import io.reactivex.functions.Consumer

internal object EnterPriseUsersErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.error("requestContacts error ${error.message}")
    }
}
