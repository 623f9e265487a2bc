/*
 * Shows the landlord's associated properties in a pull-to-refresh list and opens a property's
 * dashboard when a row is tapped. onResume either redraws from the list already held in
 * mPropertyList or calls fetchPropertyList. fetchPropertyList posts the consumer's mobile number
 * with the stored access token. On status_code 0 it parses the reply into a PropertyList, keeps it
 * on the activity and the SmartMeter singleton, and hands it to initView. initView wires the
 * refresh gesture back to fetchPropertyList and rebuilds the adapter, so fetching and display keep
 * calling each other. Views are bound in onCreate, which must run before either method touches
 * rvPropertyList or swipeContainer.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.AppSettingsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters.AssociatedPropertyListAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewItemClickedAssociatedProperty;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.PropertyList;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssociatedPropertyActivity extends BaseActivity
{

    private static String TAG = "Associated Property List Activity";
    AssociatedPropertyListAdapter mAssociatedPropertyListAdapter;
    /**
     * Holds the last reply parsed with status_code 0, even an empty one; it is null until the
     * first such reply, and onResume reuses it only when it has at least one property.
     */
    PropertyList mPropertyList;

    /**
     * Both views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.rvPropertyList)
    RecyclerView rvPropertyList;

    @BindView(R.id.swipeContainer)
    CustomSwipeRefreshLayout swipeContainer;

    //****************Retrofit****************\\
    APIService mAPIService;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associated_property);
        // Binding must follow setContentView so the ids resolve in the inflated layout; a required
        // view that is missing makes the bind throw.
        ButterKnife.bind(AssociatedPropertyActivity.this);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow is hidden, although onOptionsItemSelected still finishes the activity for
        // android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(false);
        SpannableString mSpannableString = new SpannableString("Property List");
        // The TypefaceSpan(Typeface) constructor exists only from API 28; older versions accept
        // only a family-name String, so the typeface's string form is passed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mSpannableString.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            mSpannableString.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(mSpannableString);

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // A non-empty list from an earlier fetch is redrawn without a network call, so returning
        // from the dashboard does not refetch; a missing or empty list triggers a fetch.
        if (mPropertyList != null && mPropertyList.getPropertiesData().size() > 0)
        {
            initView();
        } else
        {
            fetchPropertyList();
        }

    }

    /**
     * onPause, onStop, onDestroy and onBackPressed only delegate to the superclass.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.associated_property_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_profile_settings:
                Intent mIntent = new Intent(AssociatedPropertyActivity.this, AppSettingsActivity.class);
                startActivity(mIntent);
                break;
        }
        // Every item, handled or not, is reported as consumed.
        return true;
    }

    //***************************** Init PropertyList *****************************//

    private void initView()
    {
        // Pull-to-refresh reruns the whole fetch, and every outcome of that fetch stops the
        // spinner, including no network, an HTTP error and a transport failure.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                fetchPropertyList();
            }
        });
        final PropertyList mShownPropertyList = mPropertyList;
        // A new adapter is built on every call, so a refresh replaces all rows rather than
        // updating them in place.
        mAssociatedPropertyListAdapter = new AssociatedPropertyListAdapter(AssociatedPropertyActivity.this, mPropertyList, new RecyclerViewItemClickedAssociatedProperty()
        {
            @Override
            public void AssociatedPropertyItemClicked(View v, int position)
            {
                Intent mIntent = new Intent(AssociatedPropertyActivity.this, PropertyDashboardActivity.class);
                // Position indexes the same list the adapter was built from, even if
                // mPropertyList has since been replaced.
                mIntent.putExtra("SiteID", mShownPropertyList.getPropertiesData().get(position).getSiteID());
                // The dashboard receives both the site id and the raw row index, and the index
                // follows this list's order.
                mIntent.putExtra("PropertySelectedPosition", position);
                startActivity(mIntent);
            }
        });
        rvPropertyList.setLayoutManager(new LinearLayoutManager(AssociatedPropertyActivity.this));
        rvPropertyList.setAdapter(mAssociatedPropertyListAdapter);
    }

    //***************************** Fetch PropertyList *****************************//

    private void fetchPropertyList()
    {
        System.out.println("Fetch Property list API Called ....");
        if (SmartMeter.getInstance().isNetworkAvailable())
        {
            // The loading dialog is dismissed on every callback path below.
            SmartMeter.getInstance().showDialog("Loading", AssociatedPropertyActivity.this);
            JsonObject mJsonObject = new JsonObject();
            // The request body is {"username": <consumer mobile number>}, and the first argument
            // is the stored access token prefixed with "GP ".
            mJsonObject.addProperty("username", SmartMeter.getInstance().getConsumerMobileNumber());
            mAPIService = ApiUtils.getAPIService();
            mAPIService.GetAssociatedPropertyList("GP " + SmartMeter.getInstance().getConsumerAccessToken(), mJsonObject).enqueue(new Callback()
            {
                @Override
                public void onResponse(Call call, Response response)
                {
                    // Dialog and spinner are cleared before any branching, so every response,
                    // including errors, leaves the screen idle; the later hideDialog calls repeat
                    // this.
                    SmartMeter.getInstance().hideDialog();
                    swipeContainer.setRefreshing(false);
                    if (response.isSuccessful())
                    {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try
                        {
                            //Convert GSON to JSON Object
                            String Response = new Gson().toJson(response.body());
                            jsonObject = new JSONObject(Response);
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        // jsonObject stays null only if that reparse threw, and that case is
                        // reported as a network error.
                        if (jsonObject != null)
                        {
                            try
                            {
                                int mStatusCode = jsonObject.getInt("status_code");

                                switch (mStatusCode)
                                {
                                    case 0:
                                        // Status 0 means success, and the same JSON is mapped onto
                                        // PropertyList; for example {"status_code":0, ...} becomes
                                        // a PropertyList whose getPropertiesData() feeds the
                                        // adapter.
                                        mPropertyList = gson.fromJson(String.valueOf(jsonObject), PropertyList.class);
                                        // An empty list still replaces mPropertyList but redraws
                                        // nothing, so rows from an earlier successful fetch stay
                                        // on screen and the singleton keeps its previous list.
                                        if (mPropertyList != null && mPropertyList.getPropertiesData().size() > 0)
                                        {
                                            // The list is published on the SmartMeter singleton
                                            // before the view is rebuilt.
                                            SmartMeter.getInstance().setmPropertyList(mPropertyList);
                                            initView();
                                        }
                                        break;

                                    case 1:
                                        Toast.makeText(AssociatedPropertyActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                        break;

                                    default:
                                        // Any other code is shown raw; for example, status_code 3
                                        // shows the toast " Status :3".
                                        Toast.makeText(AssociatedPropertyActivity.this, " Status :" + mStatusCode, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e)
                            {
                                // A reply without status_code is only logged, and the user sees
                                // nothing.
                                e.printStackTrace();
                            }
                        } else
                        {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else
                    {
                        SmartMeter.getInstance().hideDialog();
                        // Non-2xx HTTP replies go to showAlert with the HTTP code, for example
                        // 401.
                        showAlert(AssociatedPropertyActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t)
                {
                    SmartMeter.getInstance().hideDialog();
                    swipeContainer.setRefreshing(false);
                    // A transport failure, where no response arrives at all, gets a generic toast
                    // and leaves the current list and adapter unchanged.
                    Toast.makeText(AssociatedPropertyActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else
        {
            // Without a network no dialog was shown, but the spinner is still stopped so a
            // pull-to-refresh does not spin forever.
            swipeContainer.setRefreshing(false);
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }


}
