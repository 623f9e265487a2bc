/*
 * Collects the details of one new appliance on a meter, uploads its photos to Amazon S3, saves the
 * record through a Retrofit API, and then asks the server to start sampling meter data. The
 * appliance type from the launching intent decides which fields show: a capacity field for AC and
 * a name field for Others. Operational hours are picked as start and end time pairs and kept as up
 * to six removable chips. Photos from the camera or gallery go into an image list held by the
 * SmartMeter singleton. Submit runs the validation, then UploadImages, then
 * sentApplianceDetailsToServer, then initMeterDataFrequency, each step started from the success
 * branch of the one before.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Adapter.RecyclerViewAdapterForAppliancesImages;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities.ApplianceEnergySnapshotActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Fragment.CheckApplianceConsumptionFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other.DecimalDigitInputFilter;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other.Interval;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other.OperationalHoursSlot;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.ImageAttachmentForAppliances.ImageAttachmentForAppliances;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.nex3z.flowlayout.FlowLayout;

import io.blackbox_vision.datetimepickeredittext.view.TimePickerInputEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every operational-hours chip's cancel icon, and receives the
 * user's choice from CheckApplianceConsumptionFragment through onOptionSelected.
 */
public class AddNewApplianceActivity extends BaseActivity implements View.OnClickListener, CheckApplianceConsumptionFragment.optionSelected {
    @BindView(R.id.rvAppliancesImages)
    RecyclerView rvAppliancesImages;
    @BindView(R.id.flOperationalHoursSlot)
    FlowLayout flOperationalHoursSlot;
    @BindView(R.id.tvBrowseImage)
    CustomAppTextViewRegular tvBrowseImage;
    @BindView(R.id.etApplianceName)
    EditText etApplianceName;
    @BindView(R.id.etNumberOfAppliances)
    EditText etNumberOfAppliances;
    @BindView(R.id.etApplianceLocation)
    EditText etApplianceLocation;
    @BindView(R.id.etModelNumber)
    EditText etModelNumber;
    @BindView(R.id.etPowerRatingValue)
    EditText etPowerRatingValue;
    @BindView(R.id.SpinnerForPowerRatingUnit)
    Spinner SpinnerForPowerRatingUnit;
    @BindView(R.id.etApplianceCapacity)
    EditText etApplianceCapacity;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    @BindView(R.id.rlAddApplianceDetails)
    RelativeLayout rlAddApplianceDetails;
    @BindView(R.id.timeTextInputLayoutForStartTime)
    TextInputLayout timeTextInputLayoutForStartTime;
    @BindView(R.id.etStartTimeForWorkingHours)
    TimePickerInputEditText etStartTimeForWorkingHours;
    @BindView(R.id.timeTextInputLayoutForEndTime)
    TextInputLayout timeTextInputLayoutForEndTime;
    @BindView(R.id.etEndTimeForWorkingHours)
    TimePickerInputEditText etEndTimeForWorkingHours;
    @BindView(R.id.tilApplianceName)
    TextInputLayout tilApplianceName;
    @BindView(R.id.tilApplianceCapacity)
    TextInputLayout tilApplianceCapacity;
    @BindView(R.id.ApplianceLocationTagSuggestion)
    TagContainerLayout ApplianceLocationTagSuggestion;
    @BindView(R.id.llLocationSuggestion)
    LinearLayout llLocationSuggestion;
    @BindView(R.id.llBrowseImage)
    LinearLayout llBrowseImage;
    /**
     * Both layout managers are attached to the image list in turn; HorizontalLayout is attached
     * last, so it is the one in effect.
     */
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    LinearLayoutManager HorizontalLayout;
    RecyclerViewAdapterForAppliancesImages mRecyclerViewAdapterForAppliancesImages;
    /**
     * Rebuilt from OperationalHoursMap on every submit and read later when the request body is
     * built, so it reflects the chips present at the moment Submit was pressed.
     */
    List<Interval> OperationalHoursInterval;
    /**
     * Keyed by the OperationalHoursCounter value at the time a slot was added; that same number
     * becomes the slot's cancel icon view id, which is how onClick finds the entry to remove.
     * Values hold zero-padded 24-hour hour and minute strings.
     */
    private Map<Integer, OperationalHoursSlot> OperationalHoursMap = new HashMap<>();
    /**
     * Set in cameraIntent before the camera app is launched and read back in onCaptureImageResult,
     * because the full-size photo is written to this file rather than returned in the result
     * intent.
     */
    File mPhotoFile;

    private APIService mAPIService;
    private static String TAG = "Add New Appliance Detail Activity";
    private CheckApplianceConsumptionFragment mCheckApplianceConsumptionFragment;
    /**
     * Only ever increases, so slot keys are never reused after a removal. The first slot gets key
     * 1. It also increases when the six-slot limit rejects a slot, so keys can skip numbers.
     */
    private int OperationalHoursCounter;
    /**
     * Filled in onPreExecute with one cache file per image, in the same order as the singleton
     * image list; doInBackground indexes both lists with the same counter.
     */
    private ArrayList<File> mFileToStoreImageFileTobepusherdOnS3Storage;
    /**
     * Request codes matched in onActivityResult to route a camera result or a gallery result.
     */
    private int REQUEST_CAMERA = 0;
    private int SELECT_FILE = 1;
    private String ConsumerMeterSerialNumber = "";
    private String ApplianceType = "";
    private String ApplianceName = "";
    private String ApplianceLocation = "";
    private String ModelNumber = "";
    private String PowerRatingValue = "";
    /**
     * Stays empty until a real unit is picked, because the spinner listener ignores position 0
     * (the hint row).
     */
    private String PowerRatingUnit = "";
    /**
     * Never changed in the shown code, so the body always sends an ApplianceCount of "1".
     */
    private String NumberOfAppliances = "1";
    private String ApplianceCapacity = "";
    /**
     * Filled from the save response and forwarded to the snapshot screen; it stays 0 if that
     * response is never read successfully.
     */
    private int appliance_id = 0;

    List<String> SuggestedTag = new ArrayList<>();
    /**
     * Written by UploadImages.doInBackground. It keeps its previous value between submits and is
     * null only before the first upload run.
     */
    String mResultStatus = null;

    Pattern pattern = Pattern.compile("[0-9]+\\.[0-9]{1,2}");

    /**
     * Scales uniformly by the smaller of the two ratios, so the result fits inside maxImageSize by
     * maxImageHeight. For example, 4000x3000 gives min(800/4000, 1000/3000) = 0.2, which yields
     * 800x600. A 400x300 image gives ratio 2 and is enlarged to 800x600.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, float maxImageHeight, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageHeight / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, height, filter);
        return newBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView so the @BindView fields find their views;
        // every later method uses them.
        setContentView(R.layout.activity_add_new_appliance);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ActionBar actionBar = getSupportActionBar();
        // An exception here, such as a null action bar, only skips the styled title and the up
        // button; the form still loads.
        try {
            SpannableString spannableString = new SpannableString("Add New Appliance");
            // The TypefaceSpan(Typeface) constructor exists only from API 28. Older versions take
            // a family-name string, so the typeface is passed through String.valueOf there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableString.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            actionBar.setTitle(spannableString);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without extras, ApplianceType stays empty, so initView shows neither the capacity field
        // nor the name field.
        if (getIntent().getExtras() != null) {
            ConsumerMeterSerialNumber = getIntent().getExtras().getString("ConsumerMeterSerialNumber");
            ApplianceType = getIntent().getExtras().getString("ApplianceType");
        }

        System.out.println("Appliance Type : " + ApplianceType);
        rlAddApplianceDetails.setVisibility(View.GONE);
        rlAddApplianceDetails.setVisibility(View.VISIBLE);
        // Builds listeners, the spinner, the tag suggestions and the time pickers; onResume calls
        // it again only if the form has been hidden.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen as active; onPause, onStop and onDestroy log the same screen with false.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Add_New_Appliance_Activity), null, true);
        if (rlAddApplianceDetails.getVisibility() != View.VISIBLE) {
            rlAddApplianceDetails.setVisibility(View.VISIBLE);
            initView();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Add_New_Appliance_Activity), null, false);
        // Empties the singleton image list so the next appliance form starts with no photos; this
        // list is also the one the six-image limit is checked against.
        SmartMeter.getInstance().clearImagesFromAppliancesCategory();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Add_New_Appliance_Activity), null, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Add_New_Appliance_Activity), null, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow closes the screen; every item is reported as handled, because the method
        // returns true for all ids.
        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    /**
     * Wires up all form behavior. Field visibility depends only on ApplianceType, compared without
     * regard to case: "AC" shows capacity, "Others" shows name, and any other type hides both.
     */
    private void initView() {
        if (ApplianceType.equalsIgnoreCase("AC")) {
            tilApplianceCapacity.setVisibility(View.VISIBLE);
            etApplianceCapacity.setVisibility(View.VISIBLE);
        } else {
            tilApplianceCapacity.setVisibility(View.GONE);
            etApplianceCapacity.setVisibility(View.GONE);
        }

        if (ApplianceType.equalsIgnoreCase("Others")) {
            tilApplianceName.setVisibility(View.VISIBLE);
            etApplianceName.setVisibility(View.VISIBLE);
        } else {
            tilApplianceName.setVisibility(View.GONE);
            etApplianceName.setVisibility(View.GONE);
        }
        createSpinnerForPowerUnit();
        OperationalHoursOfAppliances();
        ImagesOfAppliances();
        // Submit only validates and starts the upload chain; nothing is sent if a validation toast
        // is shown instead.
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mergeOperationalHoursIntervalAndValidateData();
            }
        });
        // Preset locations shown as tags under the location field; tapping one fills the field and
        // hides the suggestions.
        SuggestedTag.add("Main Room");
        SuggestedTag.add("Kitchen Area");
        SuggestedTag.add("Bed Room");
        SuggestedTag.add("Dining Area");
        SuggestedTag.add("Common Area");
        ApplianceLocationTagSuggestion.setTags(SuggestedTag);
        ApplianceLocationTagSuggestion.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                llLocationSuggestion.setVisibility(View.GONE);
                etApplianceLocation.setText(text);
            }

            @Override
            public void onTagLongClick(int position, String text) {
                llLocationSuggestion.setVisibility(View.GONE);
                etApplianceLocation.setText(text);

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        etApplianceLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() <= 0) {
                    llLocationSuggestion.setVisibility(View.VISIBLE);
                } else {
                    llLocationSuggestion.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etApplianceCapacity.setFilters(new InputFilter[]{new DecimalDigitInputFilter(5, 2)});
    }

    private void createSpinnerForPowerUnit() {
        // The first array entry acts as a hint: the adapter disables it, draws it grey, and the
        // listener never stores it.
        String[] unit_array = getResources().getStringArray(R.array.android_add_appliance_unit);
        List<String> UnitList = new ArrayList<String>(Arrays.asList(unit_array));
        ArrayAdapter<String> unit_adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, UnitList) {
            @Override
            public boolean isEnabled(int position) {
                // Returning false for position 0 makes the hint row unselectable in the dropdown.
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.parseColor("#181818"));
                }
                return view;
            }
        };
        unit_adapter.setDropDownViewResource(R.layout.spinner_item);
        SpinnerForPowerRatingUnit.setAdapter(unit_adapter);

        SpinnerForPowerRatingUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                System.out.println("Position Selected : " + position);
                // Position 0 is skipped, so PowerRatingUnit keeps its last real unit, or stays
                // empty, while the hint is showing.
                if (position > 0) {
                    PowerRatingUnit = unit_array[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The browse text and its surrounding layout run the same check: fewer than six images in the
     * singleton list lets the permission request and picker go ahead, otherwise a toast is shown.
     */
    private void ImagesOfAppliances() {
        tvBrowseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SmartMeter.getInstance().sizeOfImagesInAppliancesList() < 6) {
                    requestPermission();
                } else {
                    Toast.makeText(AddNewApplianceActivity.this, "You can upload only 6 Images ...", Toast.LENGTH_SHORT).show();
                }

            }
        });
        llBrowseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SmartMeter.getInstance().sizeOfImagesInAppliancesList() < 6) {
                    requestPermission();
                } else {
                    Toast.makeText(AddNewApplianceActivity.this, "You can upload only 6 Images ...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        RecyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
        // This vertical manager is replaced a few lines later by the horizontal one, which shows
        // images in a single row.
        rvAppliancesImages.setLayoutManager((LinearLayoutManager) RecyclerViewLayoutManager);
        mRecyclerViewAdapterForAppliancesImages = new RecyclerViewAdapterForAppliancesImages(getApplicationContext());
        HorizontalLayout = new LinearLayoutManager(AddNewApplianceActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvAppliancesImages.setLayoutManager(HorizontalLayout);
        rvAppliancesImages.setAdapter(mRecyclerViewAdapterForAppliancesImages);
    }

    /**
     * Sets up the two time pickers with the shared format. Each field has a text watcher that,
     * once both fields hold text, converts them to 24-hour values, rejects equal times, clears
     * both fields and adds a chip through addOperationalTimeSlot.
     */
    private void OperationalHoursOfAppliances() {
        // "6:30 PM", or "18:30" on a 24-hour device, with English markers in every device
        // language, as the text watchers below read it.
        java.text.DateFormat timeFormat = new SimpleDateFormat(android.text.format.DateFormat.is24HourFormat(this) ? "H:mm" : "h:mm a", Locale.US);
        // Tapping the layout re-arms the picker with the fragment manager, the format and the
        // current time, the same values the initial setup applies below.
        timeTextInputLayoutForStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etStartTimeForWorkingHours.setManager(getSupportFragmentManager());
                etStartTimeForWorkingHours.setTimeFormat(timeFormat);
                etStartTimeForWorkingHours.setTime(Calendar.getInstance());
            }
        });
        etStartTimeForWorkingHours.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etStartTimeForWorkingHours.setManager(getSupportFragmentManager());
        etStartTimeForWorkingHours.setTimeFormat(timeFormat);
        etStartTimeForWorkingHours.setTime(Calendar.getInstance());
        // Only the picker dialog's style is set here; the text it writes follows timeFormat, which
        // can still be 24-hour on a 24-hour device.
        etStartTimeForWorkingHours.setIs24HourView(false);

        etStartTimeForWorkingHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // This watcher and the end-time watcher hold the same logic, so a slot is added when
            // the second of the two fields is filled, whichever it is.
            @Override
            public void afterTextChanged(Editable editable) {
                int start_time_in_hours = 0;
                int start_time_in_minutes = 0;
                int end_time_in_hours = 0;
                int end_time_in_minutes = 0;
                String start_time_timing = null;
                String start_time = etStartTimeForWorkingHours.getText().toString();
                String end_time = etEndTimeForWorkingHours.getText().toString();
                // Clearing both fields after a slot is added fires both watchers again with empty
                // text; this check makes those calls do nothing, so no second slot is added.
                if (start_time.length() != 0 && start_time != null && end_time.length() != 0 && end_time != null) {

                    // The presence of an "M" in both strings selects the 12-hour parse (for
                    // example, "6:30 PM"); otherwise both are read as plain "H:mm".
                    if ((start_time.contains("M") || start_time.contains("m")) && (end_time.contains("M") || end_time.contains("m"))) {
                        // Hours come before the colon and minutes between the colon and the space,
                        // so "6:30 PM" gives 6 and 30 and leaves "PM" as the marker.
                        start_time_in_hours = Integer.parseInt(start_time.substring(0, start_time.indexOf(':')));
                        start_time_in_minutes = Integer.parseInt(start_time.substring(start_time.indexOf(':') + 1, start_time.indexOf(' ')));
                        start_time_timing = start_time.substring(start_time.indexOf(' ') + 1);
                        // PM adds 12 except at 12, so 6 PM gives 18 and 12 PM stays 12.
                        if (start_time_timing.startsWith("P") || start_time_timing.startsWith("p")) {
                            if (Integer.parseInt(start_time.substring(0, start_time.indexOf(':'))) < 12) {
                                start_time_in_hours = start_time_in_hours + 12;
                            }
                        } else if (start_time_timing.startsWith("A") || start_time_timing.startsWith("a")) {
                            if (start_time_in_hours == 12) {
                                start_time_in_hours = 0;
                            }
                        }
                        System.out.println("Start Time in Hours is : " + start_time_in_hours);
                        System.out.println("Start Time in Minutes is : " + start_time_in_minutes);
                        System.out.println("Start Time Timing is : " + start_time_timing);
                        end_time_in_hours = Integer.parseInt(end_time.substring(0, end_time.indexOf(':')));
                        end_time_in_minutes = Integer.parseInt(end_time.substring(end_time.indexOf(':') + 1, end_time.indexOf(' ')));
                        String end_time_timing = end_time.substring(end_time.indexOf(' ') + 1);
                        System.out.println("Am or Pm : " + end_time_timing);
                        System.out.println("Am or Pm : " + end_time_timing);


                        if (end_time_timing.startsWith("P") || end_time_timing.startsWith("p")) {
                            if (end_time_in_hours < 12) {
                                end_time_in_hours = end_time_in_hours + 12;
                            }
                        } else if (end_time_timing.startsWith("A") || end_time_timing.startsWith("a")) {
                            if (end_time_in_hours == 12) {
                                end_time_in_hours = 0;
                            }
                        }
                        System.out.println("End Time in Hours is : " + end_time_in_hours);
                        System.out.println("End Time in Minutes is : " + end_time_in_minutes);
                        System.out.println("End Time Timing is : " + end_time_timing);

                    } else {
                        // 24-hour text such as "18:30" splits at the colon into 18 and 30 for both
                        // fields.
                        start_time_in_hours = Integer.parseInt(start_time.substring(0, start_time.indexOf(':')));
                        start_time_in_minutes = Integer.parseInt(start_time.substring(start_time.indexOf(':') + 1));
                        end_time_in_hours = Integer.parseInt(end_time.substring(0, end_time.indexOf(':')));
                        end_time_in_minutes = Integer.parseInt(end_time.substring(end_time.indexOf(':') + 1));
                    }

                    // Only identical times are rejected. An end before the start, such as 22:00 to
                    // 06:00, is accepted as entered.
                    if (start_time_in_minutes == end_time_in_minutes && start_time_in_hours == end_time_in_hours) {
                        Toast.makeText(AddNewApplianceActivity.this, "Start Time and End Time cannot be same", Toast.LENGTH_SHORT).show();
                    } else {
                        // The counter is increased before the slot is added, so the new slot and
                        // its cancel icon use the increased value as their key and id.
                        OperationalHoursCounter = OperationalHoursCounter + 1;
                        etStartTimeForWorkingHours.getText().clear();
                        etEndTimeForWorkingHours.getText().clear();
                        etStartTimeForWorkingHours.clearFocus();
                        etEndTimeForWorkingHours.clearFocus();
                        etStartTimeForWorkingHours.setFocusableInTouchMode(false);
                        etEndTimeForWorkingHours.setFocusableInTouchMode(false);

                        // Values are zero-padded to two digits, so 6 and 5 become "06" and "05",
                        // the form stored in OperationalHoursSlot and later sent to the server.
                        addOperationalTimeSlot(String.format("%02d", start_time_in_hours), String.format("%02d", start_time_in_minutes), String.format("%02d", end_time_in_hours),
                                String.format("%02d", end_time_in_minutes));
                    }
                }
            }
        });

        // Same re-arming as the start-time layout, applied to the end field.
        timeTextInputLayoutForEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etEndTimeForWorkingHours.setManager(getSupportFragmentManager());
                etEndTimeForWorkingHours.setTimeFormat(timeFormat);
                etEndTimeForWorkingHours.setTime(Calendar.getInstance());
            }
        });
        etEndTimeForWorkingHours.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etEndTimeForWorkingHours.setManager(getSupportFragmentManager());
        etEndTimeForWorkingHours.setTimeFormat(timeFormat);
        etEndTimeForWorkingHours.setTime(Calendar.getInstance());
        etEndTimeForWorkingHours.setIs24HourView(false);

        etEndTimeForWorkingHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Repeats the start watcher's parse, equality check and slot creation, so filling
            // either field last produces the same single chip.
            @Override
            public void afterTextChanged(Editable editable) {
                int start_time_in_hours = 0;
                int start_time_in_minutes = 0;
                int end_time_in_hours = 0;
                int end_time_in_minutes = 0;
                String start_time_timing = null;
                String start_time = etStartTimeForWorkingHours.getText().toString();
                String end_time = etEndTimeForWorkingHours.getText().toString();
                if (start_time.length() != 0 && start_time != null && end_time.length() != 0 && end_time != null) {
                    if ((start_time.contains("M") || start_time.contains("m")) && (end_time.contains("M") || end_time.contains("m"))) {
                        start_time_in_hours = Integer.parseInt(start_time.substring(0, start_time.indexOf(':')));
                        start_time_in_minutes = Integer.parseInt(start_time.substring(start_time.indexOf(':') + 1, start_time.indexOf(' ')));
                        start_time_timing = start_time.substring(start_time.indexOf(' ') + 1);
                        if (start_time_timing.startsWith("P") || start_time_timing.startsWith("p")) {
                            if (Integer.parseInt(start_time.substring(0, start_time.indexOf(':'))) < 12) {
                                start_time_in_hours = start_time_in_hours + 12;
                            }
                        } else if (start_time_timing.startsWith("A") || start_time_timing.startsWith("a")) {
                            if (start_time_in_hours == 12) {
                                start_time_in_hours = 0;
                            }
                        }
                        System.out.println("Start Time in Hours is : " + start_time_in_hours);
                        System.out.println("Start Time in Minutes is : " + start_time_in_minutes);
                        System.out.println("Start Time Timing is : " + start_time_timing);
                        end_time_in_hours = Integer.parseInt(end_time.substring(0, end_time.indexOf(':')));
                        end_time_in_minutes = Integer.parseInt(end_time.substring(end_time.indexOf(':') + 1, end_time.indexOf(' ')));
                        String end_time_timing = end_time.substring(end_time.indexOf(' ') + 1);
                        System.out.println("Am or Pm : " + end_time_timing);
                        System.out.println("Am or Pm : " + end_time_timing);


                        if (end_time_timing.startsWith("P") || end_time_timing.startsWith("p")) {
                            if (end_time_in_hours < 12) {
                                end_time_in_hours = end_time_in_hours + 12;
                            }
                        } else if (end_time_timing.startsWith("A") || end_time_timing.startsWith("a")) {
                            if (end_time_in_hours == 12) {
                                end_time_in_hours = 0;
                            }
                        }
                        System.out.println("End Time in Hours is : " + end_time_in_hours);
                        System.out.println("End Time in Minutes is : " + end_time_in_minutes);
                        System.out.println("End Time Timing is : " + end_time_timing);

                    } else {
                        start_time_in_hours = Integer.parseInt(start_time.substring(0, start_time.indexOf(':')));
                        start_time_in_minutes = Integer.parseInt(start_time.substring(start_time.indexOf(':') + 1));
                        end_time_in_hours = Integer.parseInt(end_time.substring(0, end_time.indexOf(':')));
                        end_time_in_minutes = Integer.parseInt(end_time.substring(end_time.indexOf(':') + 1));
                    }
                    // An equal start and end gives only a toast and leaves both fields filled, so
                    // the user can change one of them and trigger the watcher again.
                    if (start_time_in_minutes == end_time_in_minutes && start_time_in_hours == end_time_in_hours) {
                        Toast.makeText(AddNewApplianceActivity.this, "Start Time and End Time cannot be same", Toast.LENGTH_SHORT).show();
                    } else {
                        OperationalHoursCounter = OperationalHoursCounter + 1;
                        etStartTimeForWorkingHours.getText().clear();
                        etEndTimeForWorkingHours.getText().clear();
                        etStartTimeForWorkingHours.clearFocus();
                        etEndTimeForWorkingHours.clearFocus();
                        etStartTimeForWorkingHours.setFocusableInTouchMode(false);
                        etEndTimeForWorkingHours.setFocusableInTouchMode(false);
                        addOperationalTimeSlot(String.format("%02d", start_time_in_hours), String.format("%02d", start_time_in_minutes), String.format("%02d", end_time_in_hours),
                                String.format("%02d", end_time_in_minutes));
                    }
                }
            }
        });

    }

    /**
     * Takes zero-padded 24-hour strings and shows them as 12-hour text. Only hours are converted;
     * minutes keep their padding. For example, "18","30","00","05" shows "6:30 PM-12:05 AM".
     */
    private void addOperationalTimeSlot(String start_time_in_hours, String start_time_in_minutes, String end_time_in_hours, String end_time_in_minutes) {
        // At most six slots; further ones give a toast and are not stored, although the counter
        // has already moved on.
        if (OperationalHoursMap.size() < 6) {
            LinearLayout ll = (LinearLayout) View.inflate(this, R.layout.operational_hours_flow_layout_element_view, null);
            CustomAppTextViewRegular slot1 = ll.findViewById(R.id.slot1);
            String Start_Time = "";
            String End_Time = "";
            // Hour 0 becomes 12 AM, 13–23 become hour % 12 with PM, 1–11 stay as AM, and 12
            // becomes 12 PM.
            if (Integer.parseInt(start_time_in_hours) == 0) {
                Start_Time = 12 + ":" + start_time_in_minutes + " AM";
            } else if (Integer.parseInt(start_time_in_hours) > 12) {
                Start_Time = (Integer.parseInt(start_time_in_hours) % 12) + ":" + start_time_in_minutes + " PM";
            } else if ((Integer.parseInt(start_time_in_hours) > 0) && (Integer.parseInt(start_time_in_hours) < 12)) {
                Start_Time = (Integer.parseInt(start_time_in_hours)) + ":" + start_time_in_minutes + " AM";
            } else if (Integer.parseInt(start_time_in_hours) == 12) {
                Start_Time = 12 + ":" + start_time_in_minutes + " PM";
            }
            if (Integer.parseInt(end_time_in_hours) == 0) {
                End_Time = 12 + ":" + end_time_in_minutes + " AM";
            } else if (Integer.parseInt(end_time_in_hours) > 12) {
                End_Time = (Integer.parseInt(end_time_in_hours) % 12) + ":" + end_time_in_minutes + " PM";
            } else if ((Integer.parseInt(end_time_in_hours) > 0) && (Integer.parseInt(end_time_in_hours) < 12)) {
                End_Time = (Integer.parseInt(end_time_in_hours)) + ":" + end_time_in_minutes + " AM";
            } else if (Integer.parseInt(end_time_in_hours) == 12) {
                End_Time = 12 + ":" + end_time_in_minutes + " PM";
            }
            slot1.setText(Start_Time + "-" + End_Time);
            ImageView cancelButton = ll.findViewById(R.id.cancel1);
            // The view id carries the map key, so the activity's onClick can remove the matching
            // slot without keeping any other lookup.
            cancelButton.setId(OperationalHoursCounter);
            cancelButton.setOnClickListener(this);
            flOperationalHoursSlot.addView(ll);

            OperationalHoursSlot mOperationalHoursSlot = new OperationalHoursSlot(start_time_in_hours, start_time_in_minutes, end_time_in_hours, end_time_in_minutes);
            // The stored slot keeps the padded 24-hour strings, not the 12-hour text shown on the
            // chip.
            OperationalHoursMap.put(OperationalHoursCounter, mOperationalHoursSlot);
        } else {
            Toast.makeText(this, "Maximum 6 Operational Hours Slot", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles only chip cancel icons. The clicked view's id is the map key given in
     * addOperationalTimeSlot, and its parent is the inflated chip row, so both the data and the
     * chip disappear.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        OperationalHoursMap.remove(id);
        View frame = (View) view.getParent();
        flOperationalHoursSlot.removeView(frame);
        OperationalHoursMap.size();
    }

    /**
     * Turns the stored slots into Interval objects, then checks the form in order: count,
     * location, optional model, then AC capacity or the Others name. It starts UploadImages only
     * when the checks pass, and shows one toast for the first failing check.
     */
    private void mergeOperationalHoursIntervalAndValidateData() {
        OperationalHoursInterval = new ArrayList<>();
        // HashMap iteration order is not the order in which slots were added, so the intervals
        // sent may not follow the chip order.
        for (Map.Entry<Integer, OperationalHoursSlot> entry : OperationalHoursMap.entrySet()) {
            OperationalHoursSlot oprn = entry.getValue();
            // Builds "HH:MM:00" strings, so a slot of "18" and "30" becomes "18:30:00".
            String start_time = oprn.getStartHours() + ":" + oprn.getStartMinutes() + ":00";
            String end_time = oprn.getEndHours() + ":" + oprn.getEndMinutes() + ":00";
            JSONObject mjson = new JSONObject();
            try {
                mjson.put("start_time", start_time);
                mjson.put("end_time", end_time);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OperationalHoursInterval.add(new Interval(mjson));
        }
        System.out.println("-------------------" + OperationalHoursInterval);
        // The count field is set to "1" right before it is read, so the two count checks below
        // always pass.
        etNumberOfAppliances.setText("1");
        if (etNumberOfAppliances.getText().toString() != null && !(etNumberOfAppliances.getText().toString().trim().equalsIgnoreCase(""))) {
            if (Integer.parseInt(etNumberOfAppliances.getText().toString().trim()) > 0) {
                // Location is required; text made only of spaces counts as empty after trimming.
                if (etApplianceLocation.getText().toString() != null && !(etApplianceLocation.getText().toString().trim().equalsIgnoreCase(""))) {
                    ApplianceLocation = etApplianceLocation.getText().toString().trim();
                    // The model number is optional and is sent as BrandName; an empty field sends
                    // an empty string.
                    if (etModelNumber.getText().toString() != null && !(etModelNumber.getText().toString().trim().equalsIgnoreCase(""))) {
                        ModelNumber = etModelNumber.getText().toString().trim();
                    } else {
                        ModelNumber = "";
                    }
                    if (ApplianceType.equalsIgnoreCase("AC")) {
                        if (etApplianceCapacity.getText().toString() != null && !(etApplianceCapacity.getText().toString().trim().equalsIgnoreCase(""))) {
                            ApplianceCapacity = etApplianceCapacity.getText().toString().trim();
                            // A lone "." is rejected here, before Float.parseFloat, which would
                            // throw NumberFormatException for it.
                            if (!ApplianceCapacity.equalsIgnoreCase(".")) {
                                // The pattern is tested on the float's string form, not on the
                                // typed text. "2" becomes "2.0" and "1.25" stays "1.25", and both
                                // pass. A value printed in exponent form, such as "1.0E7", does
                                // not pass.
                                if (Pattern.matches("[0-9]+\\.[0-9]{1,2}", String.valueOf(Float.parseFloat(ApplianceCapacity)))) {
                                    // Zero passes the pattern as "0.0", so this separate check
                                    // rejects it.
                                    if (Float.parseFloat(ApplianceCapacity) > 0) {
                                        new UploadImages().execute();
                                    } else {
                                        Toast.makeText(this, "Enter Correct Value for AC Tonnage", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(this, "Enter Correct Value for AC Tonnage", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "Enter Correct Value for AC Tonnage", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // For AC, an empty capacity is allowed; the upload proceeds with an
                            // empty tonnage.
                            ApplianceCapacity = "";
                            new UploadImages().execute();
                        }
                    } else {
                        // Only Others needs a name. For any other type the name is cleared so a
                        // stale value is not sent.
                        if (ApplianceType.equalsIgnoreCase("Others")) {
                            if (etApplianceName.getText().toString() != null && !(etApplianceName.getText().toString().equalsIgnoreCase(""))) {
                                ApplianceName = etApplianceName.getText().toString().trim();
                                new UploadImages().execute();
                            } else {
                                Toast.makeText(this, "please enter appliance name", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ApplianceName = "";
                            new UploadImages().execute();
                        }
                    }
                } else {
                    Toast.makeText(this, "Provide Appliance Location", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Enter Non Zero Value", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Enter Number of Appliance", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for storage, location and camera permissions together. The picker dialog opens only
     * when all four are granted, and the settings prompt appears when any one is permanently
     * denied.
     */
    private void requestPermission() {
        Dexter.withActivity(this).withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA
        ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    // The dialog offers two rows; each dismisses the dialog before starting its
                    // picker so it does not stay behind the camera or gallery screen.
                    final Dialog dialog = new Dialog(AddNewApplianceActivity.this);
                    dialog.setContentView(R.layout.custom_layout_to_select_image);
                    LinearLayout galleryLl = dialog.findViewById(R.id.llSelectImage);
                    LinearLayout cameraLl = dialog.findViewById(R.id.llTakeImage);
                    cameraLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            cameraIntent();
                        }
                    });
                    galleryLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            galleryIntent();
                        }
                    });
                    dialog.show();
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues straight to the system prompt without showing a custom rationale.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                Toast.makeText(getApplicationContext(), "Error occurred! " + error.toString(), Toast.LENGTH_SHORT).show();
            }
        }).onSameThread().check();
    }

    private void galleryIntent() {
        // The picked image arrives in onActivityResult under SELECT_FILE, and
        // onSelectFromGalleryResult reads its URI.
        Intent GalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(GalleryIntent, SELECT_FILE);
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Uses the app-specific external pictures directory. createTempFile puts extra characters
        // between the prefix and ".jpg", so two calls in the same second still give different
        // files.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    private void cameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens if no app can handle the capture intent.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match a FileProvider declared for the app; the camera
                // app writes into photoFile through this URI.
                Uri photoURI = FileProvider.getUriForFile(this, "com.dorsatro.consumerapp.wifismartmeterapp.provider", photoFile);
                // Kept in a field because the camera result does not carry the file;
                // onCaptureImageResult reads it from here.
                mPhotoFile = photoFile;
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        // Shown when a permission is permanently denied; only "GOTO SETTINGS" leads to the app's
        // system settings page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Opens the app's details page. Request code 101 is not handled in onActivityResult, so
        // returning from settings changes nothing on this screen.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        System.out.println("result code:" + resultCode);
        System.out.println("request code:" + requestCode);
        System.out.println("data:" + data);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Results are routed only by SELECT_FILE and
        // REQUEST_CAMERA.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }

    }

    /**
     * Reads the full-size photo the camera wrote to mPhotoFile, since the data intent is not used.
     * It writes a JPEG copy at quality 90 to shared storage and adds the decoded bitmap to the
     * image list under a generated name.
     */
    private void onCaptureImageResult(Intent data) {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        File mPhotoFile1 = mPhotoFile;
        // The file may be missing or empty, for example if the camera wrote nothing; both cases
        // end with the same error toast.
        if (!mPhotoFile1.exists()) {
            Toast.makeText(getBaseContext(), "Error while capturing image", Toast.LENGTH_LONG).show();
            return;
        }

        Bitmap mBitmap = BitmapFactory.decodeFile(mPhotoFile1.getAbsolutePath());
        if (mBitmap == null) {
            Toast.makeText(getBaseContext(), "Error while capturing image", Toast.LENGTH_LONG).show();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File destination;
        // From API 28 the copy goes to the public Documents folder, before that to the storage
        // root, named with the current milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), System.currentTimeMillis() + ".jpg");
        } else {
            destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        }
        FileOutputStream fo = null;
        // Failures writing the copy are only logged; the image is still added below, because the
        // attachment holds the bitmap, not this file.
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The name joins the type, meter serial, consumer mobile number and a timestamp to the
        // second, then ".jpg". It later becomes both the cache file name and the last part of the
        // S3 key.
        ImageAttachmentForAppliances mImageAttachmentForAppliances = new ImageAttachmentForAppliances(mBitmap, ApplianceType + "_" + ConsumerMeterSerialNumber + "_" + SmartMeter.getInstance().getConsumerMobileNumber() + "_" + df.format(currentTime) + ".jpg");
        mRecyclerViewAdapterForAppliancesImages.addImage(mImageAttachmentForAppliances);
    }

    /**
     * Loads the chosen image through the content resolver and adds it under a name built the same
     * way as for camera photos.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Bitmap galleryImage = null;
        if (data != null) {
            try {
                galleryImage = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Covers a missing intent, a failed load and an unreadable image with one toast, and adds
        // nothing.
        if (galleryImage == null) {
            Toast.makeText(getBaseContext(), "Error while selecting image", Toast.LENGTH_LONG).show();
            return;
        }
        ImageAttachmentForAppliances mImageAttachmentForAppliances = new ImageAttachmentForAppliances(galleryImage, ApplianceType + "_" + ConsumerMeterSerialNumber + "_" + SmartMeter.getInstance().getConsumerMobileNumber() + "_" + df.format(currentTime) + ".jpg");
        mRecyclerViewAdapterForAppliancesImages.addImage(mImageAttachmentForAppliances);
    }

    // uploading images on S3 storage
    class UploadImages extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                // Credentials and the bucket name come from string resources; the bucket is
                // created if it does not exist yet.
                BasicAWSCredentials awsCredentials = new BasicAWSCredentials(getString(R.string.aws_s3_access_key), getString(R.string.aws_s3_secret_key));
                AmazonS3 s3Client = new AmazonS3Client(awsCredentials);
                String existingBucketName = getString(R.string.s3_bucket_name);
                if (!s3Client.doesBucketExist(existingBucketName)) {
                    s3Client.createBucket(existingBucketName);
                }
                if (SmartMeter.getInstance().sizeOfImagesInAppliancesList() > 0) {
                    // The loop bound comes from the singleton list, so that list must still have
                    // the same size as the cache file list built in onPreExecute.
                    for (int i = 0; i < SmartMeter.getInstance().sizeOfImagesInAppliancesList(); i++) {
                        if (mFileToStoreImageFileTobepusherdOnS3Storage.get(i) != null) {
                            String keyName = mFileToStoreImageFileTobepusherdOnS3Storage.get(i).getName();
                            s3Client.putObject(new PutObjectRequest(existingBucketName, "APPLIANCE_IMAGE/" + SmartMeter.getInstance().getConsumerMobileNumber() + "/" + keyName, mFileToStoreImageFileTobepusherdOnS3Storage.get(i)).withCannedAcl(CannedAccessControlList.Private));
                            mResultStatus = "success";
                            System.out.println("Images uploaded to S3 successfully");
                            mFileToStoreImageFileTobepusherdOnS3Storage.get(i).delete();
                        } else {
                            System.out.println("No first image is attached");
                            mResultStatus = "success";
                        }
                    }
                } else {
                    mResultStatus = "success";
                }
            } catch (AmazonServiceException ase) {
                System.err.println(ase.getMessage());
                mResultStatus = "error";
            } catch (AmazonClientException e) {
                e.printStackTrace();
                mResultStatus = "error";
            } catch (NullPointerException e) {
                e.printStackTrace();
                mResultStatus = "error";
            }
            return mResultStatus;
        }

        /**
         * Runs on the main thread before the upload. It writes each image, scaled down to fit
         * 800x1000, as a JPEG at quality 70 to a cache file named after the image, and keeps the
         * files in list order.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mFileToStoreImageFileTobepusherdOnS3Storage = new ArrayList<>();
            for (int i = 0; i < SmartMeter.getInstance().sizeOfImagesInAppliancesList(); i++) {
                File f = new File(getApplicationContext().getCacheDir(), SmartMeter.getInstance().getmImageAttachmentForAppliancesList().get(i).getSerialNumber());
                FileOutputStream bos = null;
                try {
                    // If the file cannot be opened, the image is not written but the File is still
                    // added, so the later upload of that index can fail.
                    bos = new FileOutputStream(f);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap image = AddNewApplianceActivity.scaleDown(SmartMeter.getInstance().getmImageAttachmentForAppliancesList().get(i).getImage(),
                        800f, 1000f, false);
                if (bos != null) {
                    image.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                mFileToStoreImageFileTobepusherdOnS3Storage.add(f);
            }
            // The progress dialog opened here stays up until onPostExecute or a later network
            // callback hides it.
            SmartMeter.getInstance().showDialog("Submitting Appliance Detail", AddNewApplianceActivity.this);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Status for image sent to server is : " + result);
            // A null status is treated as a generic failure and closes the dialog.
            if (result == null) {
                Toast.makeText(AddNewApplianceActivity.this, "Something went wrong please retry", Toast.LENGTH_LONG).show();
                SmartMeter.getInstance().hideDialog();
            } else if (result.equals("success")) {
                try {
                    sentApplianceDetailsToServer();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (result.equals("error")) {
                SmartMeter.getInstance().hideDialog();
                Toast.makeText(AddNewApplianceActivity.this, " Exception in uploading the images, Try again!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Sent detail to server
    private void sentApplianceDetailsToServer() throws JSONException {
        // Builds the appliance record as JSON and posts it with the access token prefixed by "GP
        // ". It moves on to initMeterDataFrequency only when the response's "Status" is 0.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Submitting", this);
            JSONObject ApplianceDetail = new JSONObject();
            ApplianceDetail.put("SerialNo", ConsumerMeterSerialNumber);
            ApplianceDetail.put("ApplianceType", ApplianceType);
            ApplianceDetail.put("ApplianceName", ApplianceName);
            // Tonnage is included only for AC, so other types send no such key at all.
            if (ApplianceType.equalsIgnoreCase("AC"))
                ApplianceDetail.put("ApplianceTonnage", ApplianceCapacity);
            ApplianceDetail.put("BrandName", ModelNumber);
            List<String> listdata = new ArrayList<String>();
            // Image names match the file names uploaded in UploadImages, so the server can find
            // the S3 objects under the consumer's prefix.
            for (int i = 0; i < SmartMeter.getInstance().getmImageAttachmentForAppliancesList().size(); i++) {
                listdata.add((SmartMeter.getInstance().getmImageAttachmentForAppliancesList().get(i)).getSerialNumber());
            }
            JSONArray jArray = new JSONArray(listdata);
            ApplianceDetail.put("ImageName", jArray);
            ApplianceDetail.put("ApplianceCount", NumberOfAppliances);
            ApplianceDetail.put("Date", SmartMeter.getInstance().getCustomDateTimeForComplaint());
            ApplianceDetail.put("ApplianceLocation", ApplianceLocation);
            ApplianceDetail.put("PowerRatingValue", etPowerRatingValue.getText().toString().trim());
            ApplianceDetail.put("PowerRatingUnit", PowerRatingUnit);
            // Parses the list's string form back into a JSON array, so each Interval's toString
            // must produce a JSON object for this to succeed.
            ApplianceDetail.put("OperationalHour", new JSONArray(OperationalHoursInterval.toString()));
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), ApplianceDetail.toString());
            mAPIService = ApiUtils.getAPIService();
            mAPIService.SaveApplianceDetails("GP " + SmartMeter.getInstance().getConsumerAccessToken(), body).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    JSONObject responseBodyCopy = null;
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        try {
                            // The typed body is turned back into JSON text by Gson and re-read
                            // with org.json so its fields can be read by name.
                            responseBodyCopy = new JSONObject(gson.toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (responseBodyCopy != null) {
                            try {
                                int response_status_code = responseBodyCopy.getInt("Status");
                                // Status 0 means saved. It keeps the returned appliance_id for the
                                // snapshot screen and then starts sampling; any other status shows
                                // a toast and stays on the form.
                                if (response_status_code == 0) {
                                    SmartMeter.getInstance().hideDialog();
                                    appliance_id = responseBodyCopy.getInt("appliance_id");
                                    Toast.makeText(getApplicationContext(), "Device Added Successfully", Toast.LENGTH_SHORT).show();
                                    initMeterDataFrequency();
                                } else {
                                    Toast.makeText(AddNewApplianceActivity.this, "Error Occurred", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(AddNewApplianceActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Non-2xx responses are passed with their HTTP code to showAlert from
                        // BaseActivity.
                        SmartMeter.getInstance().hideDialog();
                        showAlert(AddNewApplianceActivity.this, response.code());
                    }
                }

                // A transport failure only closes the dialog; the user sees no message and can
                // press Submit again.
                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                }
            });
        } else {
            // Without a network the record is not sent; the dialog left open by the upload step is
            // closed here.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(AddNewApplianceActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }

    }

    //initiate consumption reading from server
    private void initMeterDataFrequency() {
        // Tells the server to sample this meter every 5 seconds, marked active, for the
        // dashboard's grid.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Initializing Process", AddNewApplianceActivity.this);
            JsonObject ApplianceDetail = new JsonObject();
            ApplianceDetail.addProperty("serial_number", ConsumerMeterSerialNumber);
            ApplianceDetail.addProperty("grid_id", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
            ApplianceDetail.addProperty("frequency_in_seconds", 5);
            ApplianceDetail.addProperty("is_active", 1);
            mAPIService = ApiUtils.getAPIService();
            mAPIService.UpdateMeterDataFrequency("GP " + SmartMeter.getInstance().getConsumerAccessToken(), ApplianceDetail).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    JSONObject responseBodyCopy = null;
                    if (response.isSuccessful()) {
                        try {
                            String responseJsonString = new Gson().toJson(response.body());
                            responseBodyCopy = new JSONObject(responseJsonString);
                            System.out.println("Response for Snap :" + responseBodyCopy.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (responseBodyCopy != null) {
                            try {
                                int response_status_code = responseBodyCopy.getInt("status_code");
                                // Status 0 opens the energy snapshot screen with the grid, meter,
                                // type, name and new appliance id, and closes this form. Status 1
                                // only closes the form, and any other status leaves it open.
                                if (response_status_code == 0) {
                                    startActivity(new Intent(AddNewApplianceActivity.this, ApplianceEnergySnapshotActivity.class).putExtra("GridID", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId()).putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber).putExtra("ApplianceType", ApplianceType).putExtra("ApplianceName", ApplianceName).putExtra("ApplianceID", appliance_id));
                                    finish();
                                } else if (response_status_code == 1) {
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(AddNewApplianceActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Non-2xx responses go to showAlert with the HTTP code, after the dialog
                        // has already been hidden above.
                        showAlert(AddNewApplianceActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Unlike the save request, a failure here shows a connection-error toast; the
                    // appliance is already saved at this point.
                    System.out.println("Failure");
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(AddNewApplianceActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(AddNewApplianceActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Option 0 closes the form. Option 1 opens the snapshot screen with the same extras used after
     * a successful sampling request, then closes the form; other values are ignored.
     */
    @Override
    public void onOptionSelected(int option) {
        if (option == 0) {
            mCheckApplianceConsumptionFragment.dismiss();
            finish();
        } else if (option == 1) {
            mCheckApplianceConsumptionFragment.dismiss();
            Intent mIntent = new Intent(this, ApplianceEnergySnapshotActivity.class);
            mIntent.putExtra("GridID", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
            mIntent.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
            mIntent.putExtra("ApplianceType", ApplianceType);
            mIntent.putExtra("ApplianceName", ApplianceName);
            mIntent.putExtra("ApplianceID", appliance_id);
            startActivity(mIntent);
            finish();
        }
    }
}
