/*
 * Dagger module that supplies the payment gateway and the receipt retry manager as singletons,
 * both built over the same injected ReceiptStore.
 */
package vng.com.sdk.internal.core.di.modules

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.payment.GoogleBillingStore
import vng.com.sdk.internal.core.payment.ReceiptRetryManager
import vng.com.sdk.internal.core.payment.interfaces.PaymentGateway
import vng.com.sdk.internal.core.payment.models.ReceiptStore

@Module
internal open class PaymentModule {

    /**
     * This provider is open, so a subclass of this module can replace the GoogleBillingStore
     * gateway binding.
     */
    @Provides
    @Singleton
    open fun provideStackPaymentService(
        stackReceiptInfo: ReceiptStore
    ): PaymentGateway = GoogleBillingStore(stackReceiptInfo)

    @Provides
    @Singleton
    fun provideStackReceiptHandler(
        stackReceiptInfo: ReceiptStore
    ): ReceiptRetryManager = ReceiptRetryManager(stackReceiptInfo)

}
