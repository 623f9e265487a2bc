/*
 * Builds the Retrofit instance that turns annotated service interfaces into HTTP calls. It uses
 * OkHttp with 45-second read and connect timeouts, BASIC request logging and Gson conversion, all
 * rooted at the base URL the caller passes.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient(String baseUrl) {
        // Because the static field is cleared first, the null check below always passes, so every
        // call builds a fresh instance for the given baseUrl and the field holds only the latest
        // one.
        retrofit = null;
        System.out.println("********************* " + baseUrl);
        System.out.println(baseUrl);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        final OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.readTimeout(45, TimeUnit.SECONDS);
        client.connectTimeout(45, TimeUnit.SECONDS);
        client.addInterceptor(loggingInterceptor);

        System.out.println("Base URL : " + baseUrl);

        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
