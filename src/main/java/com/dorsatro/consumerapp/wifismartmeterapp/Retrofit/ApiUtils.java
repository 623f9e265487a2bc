package com.dorsatro.consumerapp.wifismartmeterapp.Retrofit;

import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

/**
 * Hands out the APIService for the backend. The base URL is read from SmartMeter on every call, so
 * a change of the API extension takes effect on the next request.
 */
public class ApiUtils {

    public static APIService getAPIService() {
        return RetrofitClient.getClient(SmartMeter.getInstance().getProductionURL()).create(APIService.class);
    }

    /**
     * The property-owner (landlord) endpoints are declared with a leading "/", so they resolve
     * against the host root of the same backend rather than under the API extension.
     */
    public static APIService getAPIServiceForPropertyOwnerModule() {
        return RetrofitClient.getClient(SmartMeter.getInstance().getProductionURL()).create(APIService.class);
    }
}
