package com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.SBPDCLDEMO;

import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.RetrofitClient;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

/**
 * Hands out the SBPDCL/IPCL APIService.
 */
public class ApiUtils {

    /**
     * On the IPCL head-end base URL that SmartMeter gives.
     */
    public static APIService getAPIService() {
        return RetrofitClient.getClient(SmartMeter.getInstance().getProductionURLIPCL()).create(APIService.class);
    }

    /**
     * On a base URL chosen by the caller; it must end in "/".
     */
    public static APIService getAPIService2(String baseUrl) {
        return RetrofitClient.getClient(baseUrl).create(APIService.class);
    }
}
