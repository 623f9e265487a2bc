/*
 * Declares the Retrofit GET endpoints for bill, deduction and export-energy lookups; each method's
 * arguments become query parameters on a path relative to the base URL, and each returns a
 * Call<Object> the caller must enqueue or execute to get the untyped response.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.SBPDCLDEMO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface APIService {
    @Headers("Content-Type: application/json")
    @GET("bill_pdf")
    Call<Object> getElectricityBill(@Query("bill") String bill);

    /**
     * Retrofit appends all five arguments as query parameters in this order and leaves out any
     * whose value is null.
     */
    @Headers("Content-Type: application/json")
    @GET("get_consumer_deductions")
    Call<Object> getConsumerDeduction(@Query("from_datetime") String from_datetime,
                                      @Query("to_datetime") String to_datetime,
                                      @Query("sc_no") String sc_no,
                                      @Query("serial_number") String serial_number,
                                      @Query("ledger_type") String ledger_type);


    /**
     * The path has a subdirectory, so it resolves under commercial/ below the base URL.
     */
    @Headers("Content-Type: application/json")
    @GET("commercial/get_ipcl_exp")
    Call<Object> getExportEnergy(
            @Query("sc_no") String sc_no,
            @Query("from_date") String from_date,
            @Query("to_date") String to_date);





}
