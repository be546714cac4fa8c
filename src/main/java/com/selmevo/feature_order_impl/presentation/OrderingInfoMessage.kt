/*
 * Maps a throwable from the ordering flow to an info message shown through InfoMessageProvider,
 * and every message shown uses the same unhappy image. Known OrderException types pick a fixed
 * string resource, and some of them prefer their own errorMessage when it is not null.
 * DeliveryTimeExceptions.AddressException follows the same path as the order errors.
 * StopListException shows nothing. Any other throwable, including a null one, is shown by its own
 * message, and only when the isNotNullOrEmpty check on that message passes.
 */
package com.selmevo.feature_order_impl.presentation

import android.app.Application
import com.selmevo.core.extensions.isNotNullOrEmpty
import com.selmevo.core.ui.providers.InfoMessage
import com.selmevo.core.ui.providers.InfoMessageProvider
import com.selmevo.core_order.exception.OrderException
import com.selmevo.feature_delivery_map.model.DeliveryTimeExceptions
import com.selmevo.feature_order_impl.R

class OrderingInfoMessage(
    private val messageProvider: InfoMessageProvider,
    private val app: Application
) {
    /**
     * Dispatches on the runtime type of ex, and the first matching branch wins; a null ex matches
     * no is check and falls to else.
     */
    fun showErrorMessage(ex: Throwable?) {
        when (ex) {
            is OrderException.FailedToCreateOnlinePaymentLink, is OrderException.FailedOnlinePayment -> {
                messageProvider.showInfoMessage(
                    InfoMessage(
                        app.getString(R.string.label_create_order_payment_link),
                        imageRes = R.drawable.ic_dude_unhappy
                    )
                )
            }

            is OrderException.InvalidBankPayment -> {
                messageProvider.showInfoMessage(
                    InfoMessage(
                        app.getString(R.string.label_repeat_order_another_payment),
                        imageRes = R.drawable.ic_dude_unhappy
                    )
                )
            }

            is OrderException.OrderCreationError -> {
                // The exception's errorMessage wins, and the generic string is used only when it
                // is null, so an empty errorMessage is shown as is.
                messageProvider.showInfoMessage(
                    InfoMessage(
                        ex.errorMessage ?: app.getString(R.string.label_order_created_error),
                        imageRes = R.drawable.ic_dude_unhappy
                    )
                )
            }

            is OrderException.StopListException -> Unit
            is OrderException.InvalidOrderTime -> {
                messageProvider.showInfoMessage(
                    InfoMessage(
                        app.getString(R.string.label_invalid_time),
                        imageRes = R.drawable.ic_dude_unhappy
                    )
                )
            }

            is OrderException.InvalidSelectedTime -> {
                // Same rule as order creation: errorMessage first, the invalid-time string only
                // when it is null.
                messageProvider.showInfoMessage(
                    InfoMessage(
                        ex.errorMessage ?: app.getString(R.string.label_invalid_selected_time),
                        imageRes = R.drawable.ic_dude_unhappy
                    )
                )
            }

            is DeliveryTimeExceptions.AddressException -> {
                // The address error comes from the delivery map module but is shown the same way,
                // with the invalid-address string as its null fallback.
                messageProvider.showInfoMessage(
                    InfoMessage(
                        ex.errorMessage ?: app.getString(R.string.label_invalid_address),
                        imageRes = R.drawable.ic_dude_unhappy
                    )
                )
            }

            is OrderException.InternetException -> {
                messageProvider.showInfoMessage(
                    InfoMessage(
                        app.getString(R.string.label_error_not_loaded),
                        imageRes = R.drawable.ic_dude_unhappy
                    )
                )
            }

            else -> {
                // With ex null, ex?.message is null as well, and nothing is shown unless
                // isNotNullOrEmpty passes.
                if (ex?.message.isNotNullOrEmpty()) {
                    messageProvider.showInfoMessage(
                        InfoMessage(
                            ex?.message.toString(),
                            imageRes = R.drawable.ic_dude_unhappy
                        )
                    )
                }
            }
        }
    }
}
