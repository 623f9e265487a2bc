/*
 * Tells the server that an alert has been seen, then marks the local AlertsInfo seen and clears
 * its notification. AlertSeen returns early without a context or network. Otherwise it posts a
 * JSON body with the alert id and meter serial number, and puts the consumer token in the
 * Authorization header. All calls share one lazily built static RequestQueue, and the AlertsInfo
 * changes only once the reply arrives.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Others;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.AlertsInfo;
import com.dorsatro.consumerapp.wifismartmeterapp.Notification.NotificationUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertsSeenStatusNotify {
    private static RequestQueue sRequestQueue;

    /**
     * Synchronized so concurrent first calls cannot build two queues; using the application
     * context keeps the static queue from holding an Activity.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), null);
        }
        return sRequestQueue;
    }
    /**
     * Gives up silently, leaving the alert unseen, when the context is null or no network is
     * reported.
     */
    public static void AlertSeen(Context mContext, long Alert_id, String MeterSerialNumber, AlertsInfo mAlertsInfo) {
        if (mContext == null) {
            System.out.println("Context is null");
            return;
        }
        if(!SmartMeter.getInstance().isNetworkAvailable()) {
            return;
        }

        String URL = SmartMeter.getInstance().getDevelopmentURL() +"update-seen-alert";
        Log.d("Alerts Seen Status", "Url : " + URL);
        // The request object passed here is null; the body comes from the getBody override below
        // instead.
        JsonObjectRequest AlertsSeenRequest = new JsonObjectRequest(Request.Method.POST, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("JSON Response : -------------------" + response);

                if (response != null) {
                    try {
                        // Only status 0 marks the alert seen, but the notification is cleared for
                        // any integer status. A reply without "status" throws into the catch and
                        // skips both steps.
                        if (response.getInt("status") == 0){
                            mAlertsInfo.setSeen(true);
                        }
                        // The cast keeps only the low 32 bits, so it matches a notification that
                        // was posted under the same int-cast id.
                        NotificationUtils.clearNotification(mContext, (int) Alert_id);
                    } catch (Exception e) {
                        SmartMeter.getInstance().hideDialog();
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof AuthFailureError) {

                } else if (error instanceof TimeoutError) {

                }
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // Rebuilt each time Volley asks for the body, e.g.
                // {"alert_id":42,"alert_serial_no":"..."}.
                JSONObject SeenRequest = new JSONObject();
                try {
                    SeenRequest.put("alert_id", Alert_id);
                    SeenRequest.put("alert_serial_no", MeterSerialNumber);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("BODY : " + SeenRequest.toString());
                return SeenRequest.toString().getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<>();
                String TokenVal = SmartMeter.getInstance().getConsumerAccessToken();
                // The value is the fixed prefix, a space and the token; a null token becomes the
                // text "null".
                mHeaders.put("Authorization", "GP" + " " + "" + TokenVal);
                return mHeaders;
            }
        };
        AlertsSeenRequest.setRetryPolicy(SmartMeter.volley_api_policy);
        final RequestQueue requestQueue = getRequestQueue(mContext);
        requestQueue.add(AlertsSeenRequest);
    }
}
