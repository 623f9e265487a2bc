// Stands in for Paytm's payment service (billing; not served here): Paytm can't be reached from here, so every transaction ends unpaid, reported through networkNotAvailable.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    public static PaytmPGService getStagingService(String url) {
        return new PaytmPGService();
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object certificate) {
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG, PaytmPaymentTransactionCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::networkNotAvailable);
    }
}
