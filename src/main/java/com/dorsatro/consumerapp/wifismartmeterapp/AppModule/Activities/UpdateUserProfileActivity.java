/*
 * Shows and edits a consumer's profile on one screen, and an int extra from the launching intent
 * picks which section is visible: personal details, password change, consumption display unit or
 * language. Profile values are read from and written back to the SmartMeter singleton. The
 * singleton also supplies the network check, the progress dialog, the typeface and the access
 * token. Personal details are compared against a snapshot before they are posted, and the password
 * form must pass a chain of local checks before its request is sent. Both requests go out through
 * Retrofit, and the outcome is read from an integer Status field in the response body.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.LimitedEditText;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewMedium1;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ButterKnife injects the views in onCreate, so every bound field is null until ButterKnife.bind
 * has run. initView and every listener it installs depend on that order.
 */
public class UpdateUserProfileActivity extends BaseActivity {

    private static final String TAG = "UpdateUserProfileActivity";
    @BindView(R.id.ivBackBtn)
    ImageView ivBackBtn;
    @BindView(R.id.atvTitle)
    CustomAppTextViewMedium atvTitle;
    @BindView(R.id.llBackBtn)
    LinearLayout llBackBtn;
    @BindView(R.id.llSelectLanguage)
    LinearLayout llSelectLanguage;
    @BindView(R.id.rtEnglish)
    RadioButton rtEnglish;
    @BindView(R.id.rtHindi)
    RadioButton rtHindi;
    @BindView(R.id.llSelectConsumptionVisualization)
    LinearLayout llSelectConsumptionVisualization;
    @BindView(R.id.rtKilowattPerHour)
    RadioButton rtKilowattPerHour;
    @BindView(R.id.rtRupeesPerHour)
    RadioButton rtRupeesPerHour;
    @BindView(R.id.etUserMobileNumber)
    EditText etUserMobileNumber;
    @BindView(R.id.atvUserMobileNumber)
    CustomAppTextViewRegular1 atvUserMobileNumber;
    @BindView(R.id.etElectricityBoard)
    EditText etUserElectricityBoard;
    @BindView(R.id.atvUserElectricityBoard)
    CustomAppTextViewRegular1 atvUserElectricityBoard;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.atvUserName)
    CustomAppTextViewRegular1 atvUserName;
    @BindView(R.id.etUserEmailAddress)
    EditText etUserEmailAddress;
    @BindView(R.id.atvUserEmailAddress)
    CustomAppTextViewRegular1 atvUserEmailAddress;
    @BindView(R.id.etUserHomeAddress)
    LimitedEditText etUserHomeAddress;
    @BindView(R.id.atvUserHomeAddress)
    CustomAppTextViewRegular1 atvUserHomeAddress;
    @BindView(R.id.llEditPersonalInformation)
    LinearLayout llEditUserPersonalInformation;
    @BindView(R.id.llShowPersonalInformation)
    LinearLayout llShowPersonalInformation;
    @BindView(R.id.ivUserOldPassword)
    ImageView ivUserOldPassword;
    @BindView(R.id.ivUserNewPassword)
    ImageView ivUserNewPassword;
    @BindView(R.id.ivUserNewPassword1)
    ImageView ivUserNewPassword1;
    @BindView(R.id.etUserOldPassword)
    EditText etUserOldPassword;
    @BindView(R.id.etUserNewPassword)
    EditText etUserNewPassword;
    @BindView(R.id.etUserNewPassword1)
    EditText etUserNewPassword1;
    @BindView(R.id.btUpdateUserPassword)
    Button btUpdateUserPassword;
    @BindView(R.id.btSavePersonalInformation)
    Button btSavePersonalInformation;
    @BindView(R.id.llUpdateUserPassword)
    LinearLayout llUpdateUserPassword;
    @BindView(R.id.atvEdit)
    CustomAppTextViewMedium1 atvEdit;
    @BindView(R.id.atvShow)
    CustomAppTextViewMedium1 atvShow;
    @BindView(R.id.llSocialMediaConnected)
    LinearLayout llSocialMediaConnected;
    @BindView(R.id.ivGmailConnected)
    ImageView ivGmailConnected;
    @BindView(R.id.ivTwitterConnected)
    ImageView ivTwitterConnected;
    @BindView(R.id.viewForSocialMediaConnection)
    View viewForSocialMediaConnection;
    /**
     * Selects the section from the launching intent: 0 is personal information, 1 is password, 2
     * is consumption visualization and 3 is language. When there are no extras it keeps the int
     * default of 0.
     */
    private int ProfileInformation;
    /**
     * Fetched again from ApiUtils just before each request, so it is only set once a save or
     * password update has started.
     */
    private APIService mAPIService;
    /**
     * Holds the snapshot of the shown personal values and is refilled on each Edit tap. Until the
     * first tap every one of these stays "", so a save compares the form against empty strings.
     */
    private String PreviousMobileNumber = "", PreviousElectricityBoard = "",
            PreviousName = "", PreviousEmailAddress = "",
            PreviousHomeAddress = "";
    /**
     * Holds the trimmed edit-field values captured on each save tap. The change check, the request
     * body and the success handler all read these same fields, so they must be set before
     * updatePersonalInformation runs.
     */
    private String stringUserName, stringUserElectricityBoard,
            stringUserMobileNumber, stringUserEmailAddress, stringUserHomeAddress;
    /**
     * Set only from intent extras and only for section 0. They decide which icons appear in the
     * connected-accounts row.
     */
    private boolean ConnectedWithGmail, ConnectedWithTwitter;
    /**
     * Counts the linked accounts reported by the intent, from 0 to 2. Any value above 0 shows the
     * connected-accounts row and its divider.
     */
    private int SocialMediaCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_smart_meter_update_user_profile);
        ButterKnife.bind(this);
        // The social flags are read only for section 0, because that is the only section that
        // shows the connected-accounts row. A missing extra reads as false and leaves the counter
        // unchanged.
        if (getIntent().getExtras() != null) {
            ProfileInformation = getIntent().getExtras().getInt("ProfileInformation", 0);
            if (ProfileInformation == 0) {
                boolean isGmailConnected = getIntent().getBooleanExtra("ConnectedWithGmail", false);
                if (isGmailConnected) {
                    ConnectedWithGmail = true;
                    SocialMediaCounter++;
                    System.out.println("Connected With Gmail");
                }
                boolean isTwitterConnected = getIntent().getBooleanExtra("ConnectedWithTwitter", false);
                if (isTwitterConnected) {
                    ConnectedWithTwitter = true;
                    SocialMediaCounter++;
                    System.out.println("Connected With Twitter");
                }
            }
        }
        // initView runs after the extras are read because it branches on ProfileInformation and on
        // the social flags collected above.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume passes true to the event logger, while onPause, onStop and onDestroy pass
        // false, all under the same screen name from resources.
        UtilFunctions.EventLogging(UpdateUserProfileActivity.this, getResources().getString(R.string.Update_User_Profile_Activity), null, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(UpdateUserProfileActivity.this, getResources().getString(R.string.Update_User_Profile_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(UpdateUserProfileActivity.this, getResources().getString(R.string.Update_User_Profile_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(UpdateUserProfileActivity.this, getResources().getString(R.string.Update_User_Profile_Activity), null, false);
    }

    /**
     * The show, edit, password, visualization and language parts are filled and wired first. The
     * switch at the end then decides which section becomes visible and sets the title.
     */
    private void initView() {
        initViewToShowUserInformation();
        initViewToEditUserInformation();
        initViewToUpdateUserPassword();
        initViewToSelectConsumptionVisualization();
        initViewToSelectLanguage();
        // The back icon and the wider back area both just finish the activity, so nothing typed
        // but unsaved is kept.
        ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Edit swaps the read-only block for the form and the Edit label for Show. The snapshot
        // below is taken on each tap, so it always matches what the read-only block shows at that
        // moment.
        atvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llShowPersonalInformation.setVisibility(View.GONE);
                llEditUserPersonalInformation.setVisibility(View.VISIBLE);
                atvEdit.setVisibility(View.GONE);
                atvShow.setVisibility(View.VISIBLE);
                // Takes a snapshot of the displayed values when editing starts, reading the
                // placeholder as empty. The save button compares the edit fields against this
                // snapshot to decide whether anything changed.
                PreviousMobileNumber = displayedValue(atvUserMobileNumber);
                PreviousElectricityBoard = displayedValue(atvUserElectricityBoard);
                PreviousName = displayedValue(atvUserName);
                PreviousEmailAddress = displayedValue(atvUserEmailAddress);
                PreviousHomeAddress = displayedValue(atvUserHomeAddress);
            }
        });
        // Show reverses the swap without resetting the form's text, so typed edits survive
        // switching back and forth until the activity ends or a save succeeds.
        atvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llShowPersonalInformation.setVisibility(View.VISIBLE);
                llEditUserPersonalInformation.setVisibility(View.GONE);
                atvEdit.setVisibility(View.VISIBLE);
                atvShow.setVisibility(View.GONE);
            }
        });
        // A value outside 0 to 3 matches no branch, so the title is not set and only the layout's
        // own visibilities apply.
        if (ProfileInformation == 0) {
            atvTitle.setText("Personal Information");
            atvEdit.setVisibility(View.VISIBLE);
            llShowPersonalInformation.setVisibility(View.VISIBLE);
        } else if (ProfileInformation == 1) {
            atvTitle.setText("Update Password");
            llShowPersonalInformation.setVisibility(View.GONE);
            llUpdateUserPassword.setVisibility(View.VISIBLE);
        } else if (ProfileInformation == 2) {
            atvTitle.setText("Consumption Visualization");
            llShowPersonalInformation.setVisibility(View.GONE);
            llSelectConsumptionVisualization.setVisibility(View.VISIBLE);
        } else if (ProfileInformation == 3) {
            atvTitle.setText("Language");
            llShowPersonalInformation.setVisibility(View.GONE);
            llSelectLanguage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each stored value that is blank after trimming is shown as "--- Not Available ---" instead.
     * displayedValue turns that placeholder back into "" when the snapshot is taken.
     */
    private void initViewToShowUserInformation() {
        if (!SmartMeter.getInstance().getConsumerMobileNumber().trim().equals("") && SmartMeter.getInstance().getConsumerMobileNumber() != null) {
            atvUserMobileNumber.setText(SmartMeter.getInstance().getConsumerMobileNumber());
        } else {
            atvUserMobileNumber.setText("--- Not Available ---");
        }

        if (!SmartMeter.getInstance().getConsumerName().trim().equals("") && SmartMeter.getInstance().getConsumerName() != null) {
            atvUserName.setText(SmartMeter.getInstance().getConsumerName());
        } else {
            atvUserName.setText("--- Not Available ---");
        }

        if (!SmartMeter.getInstance().getConsumerEmailAddress().trim().equals("") && SmartMeter.getInstance().getConsumerEmailAddress() != null) {
            atvUserEmailAddress.setText(SmartMeter.getInstance().getConsumerEmailAddress());
        } else {
            atvUserEmailAddress.setText("--- Not Available ---");
        }
        if (!SmartMeter.getInstance().getConsumerHomeAddress().trim().equals("") && SmartMeter.getInstance().getConsumerHomeAddress() != null) {
            atvUserHomeAddress.setText(SmartMeter.getInstance().getConsumerHomeAddress());
        } else {
            atvUserHomeAddress.setText("--- Not Available ---");
        }

        if (!SmartMeter.getInstance().getElectricityBoard().trim().equals("") && SmartMeter.getInstance().getElectricityBoard() != null) {
            atvUserElectricityBoard.setText(SmartMeter.getInstance().getElectricityBoard());
        } else {
            atvUserElectricityBoard.setText("--- Not Available ---");
        }
        // With Gmail connected but Twitter not, the counter is 1, so the row and divider appear
        // with only the Gmail icon visible.
        if (SocialMediaCounter > 0) {
            viewForSocialMediaConnection.setVisibility(View.VISIBLE);
            llSocialMediaConnected.setVisibility(View.VISIBLE);
            if (ConnectedWithGmail) {
                ivGmailConnected.setVisibility(View.VISIBLE);
            } else {
                ivGmailConnected.setVisibility(View.GONE);
            }
            if (ConnectedWithTwitter) {
                ivTwitterConnected.setVisibility(View.VISIBLE);
            } else {
                ivTwitterConnected.setVisibility(View.GONE);
            }
        } else {
            viewForSocialMediaConnection.setVisibility(View.GONE);
            llSocialMediaConnected.setVisibility(View.GONE);
        }
    }

    /**
     * A blank stored value puts a single space in the edit field rather than the placeholder. The
     * save tap trims that space to "", which equals the "" snapshot taken from a placeholder, so
     * an untouched blank field counts as unchanged.
     */
    private void initViewToEditUserInformation() {
        btSavePersonalInformation.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etUserMobileNumber.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etUserEmailAddress.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etUserName.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etUserHomeAddress.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etUserElectricityBoard.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        if (!SmartMeter.getInstance().getElectricityBoard().trim().equals("") && SmartMeter.getInstance().getElectricityBoard() != null) {
            etUserElectricityBoard.setText(SmartMeter.getInstance().getElectricityBoard());
        } else {
            etUserElectricityBoard.setText(" ");
        }
        if (!SmartMeter.getInstance().getConsumerMobileNumber().trim().equals("") && SmartMeter.getInstance().getConsumerMobileNumber() != null) {
            etUserMobileNumber.setText(SmartMeter.getInstance().getConsumerMobileNumber());
        } else {
            etUserMobileNumber.setText(" ");
        }
        if (!SmartMeter.getInstance().getConsumerName().trim().equals("") && SmartMeter.getInstance().getConsumerName() != null) {
            etUserName.setText(SmartMeter.getInstance().getConsumerName());
        } else {
            etUserName.setText(" ");
        }
        if (!SmartMeter.getInstance().getConsumerEmailAddress().trim().equals("") && SmartMeter.getInstance().getConsumerEmailAddress() != null) {
            etUserEmailAddress.setText(SmartMeter.getInstance().getConsumerEmailAddress());
        } else {
            etUserEmailAddress.setText(" ");
        }
        if (!SmartMeter.getInstance().getConsumerHomeAddress().trim().equals("") && SmartMeter.getInstance().getConsumerHomeAddress() != null) {
            etUserHomeAddress.setText(SmartMeter.getInstance().getConsumerHomeAddress());
        } else {
            etUserHomeAddress.setText(" ");
        }
        btSavePersonalInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed here, so spaces alone never count as an edit: "abc " becomes
                // "abc" and matches a snapshot of "abc".
                stringUserMobileNumber = etUserMobileNumber.getText().toString().trim();
                stringUserElectricityBoard = etUserElectricityBoard.getText().toString().trim();
                stringUserName = etUserName.getText().toString().trim();
                stringUserEmailAddress = etUserEmailAddress.getText().toString().trim();
                stringUserHomeAddress = etUserHomeAddress.getText().toString().trim();
                // Nothing is sent when every field matches the snapshot; the user only gets a
                // toast.
                if (checkIfPersonalInformationIsUpdatedOrNot()) {
                    updatePersonalInformation();
                } else {
                    Toast.makeText(UpdateUserProfileActivity.this, "Personal Information is not edited", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true as soon as one field differs from the snapshot. The electricity board ignores
     * case, so changing "abc" to "ABC" alone is not an edit, while the other four fields are
     * compared exactly.
     */
    private boolean checkIfPersonalInformationIsUpdatedOrNot() {
        return
                !PreviousMobileNumber.equals(stringUserMobileNumber) ||
                        !PreviousElectricityBoard.equalsIgnoreCase(stringUserElectricityBoard) ||
                        !PreviousName.equals(stringUserName) ||
                        !PreviousEmailAddress.equals(stringUserEmailAddress) ||
                        !PreviousHomeAddress.equals(stringUserHomeAddress);
    }

    /**
     * Only the exact placeholder text maps to ""; any other text is returned trimmed.
     */
    private String displayedValue(CustomAppTextViewRegular1 view) {
        String text = view.getText().toString().trim();
        return text.equals("--- Not Available ---") ? "" : text;
    }

    /**
     * All three password fields start masked. Each eye icon's tag tracks whether its own field is
     * currently shown or masked.
     */
    private void initViewToUpdateUserPassword() {
        etUserOldPassword.setTransformationMethod(new PasswordTransformationMethod());
        etUserOldPassword.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etUserNewPassword.setTransformationMethod(new PasswordTransformationMethod());
        etUserNewPassword.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etUserNewPassword1.setTransformationMethod(new PasswordTransformationMethod());
        etUserNewPassword1.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        btUpdateUserPassword.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        ivUserOldPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must read "hide" or "visible"; any other tag makes a tap do nothing.
                // After the transformation method is swapped, setSelection puts the cursor after
                // the last character so typing continues at the end.
                if (ivUserOldPassword.getTag().toString().equals("hide")) {
                    ivUserOldPassword.setImageResource(R.drawable.ic_show_password_new);
                    ivUserOldPassword.setTag("visible");
                    etUserOldPassword.setTransformationMethod(null);
                    etUserOldPassword.setSelection(etUserOldPassword.getText().length());
                } else if (ivUserOldPassword.getTag().toString().equals("visible")) {
                    ivUserOldPassword.setImageResource(R.drawable.ic_hide_password_new);
                    ivUserOldPassword.setTag("hide");
                    etUserOldPassword.setTransformationMethod(new PasswordTransformationMethod());
                    etUserOldPassword.setSelection(etUserOldPassword.getText().length());
                }
            }
        });
        ivUserNewPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivUserNewPassword.getTag().toString().equals("hide")) {
                    ivUserNewPassword.setImageResource(R.drawable.ic_show_password_new);
                    ivUserNewPassword.setTag("visible");
                    etUserNewPassword.setTransformationMethod(null);
                    etUserNewPassword.setSelection(etUserNewPassword.getText().length());
                } else if (ivUserNewPassword.getTag().toString().equals("visible")) {
                    ivUserNewPassword.setImageResource(R.drawable.ic_hide_password_new);
                    ivUserNewPassword.setTag("hide");
                    etUserNewPassword.setTransformationMethod(new PasswordTransformationMethod());
                    etUserNewPassword.setSelection(etUserNewPassword.getText().length());
                }
            }
        });

        // This is the same toggle for the confirmation field. It keeps its own tag, so each of the
        // three fields is shown or masked independently.
        ivUserNewPassword1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivUserNewPassword1.getTag().toString().equals("hide")) {
                    ivUserNewPassword1.setImageResource(R.drawable.ic_show_password_new);
                    ivUserNewPassword1.setTag("visible");
                    etUserNewPassword1.setTransformationMethod(null);
                    etUserNewPassword1.setSelection(etUserNewPassword1.getText().length());
                } else if (ivUserNewPassword1.getTag().toString().equals("visible")) {
                    ivUserNewPassword1.setImageResource(R.drawable.ic_hide_password_new);
                    ivUserNewPassword1.setTag("hide");
                    etUserNewPassword1.setTransformationMethod(new PasswordTransformationMethod());
                    etUserNewPassword1.setSelection(etUserNewPassword1.getText().length());
                }
            }
        });
        // The checks run in a fixed order and stop at the first failure with a single toast: empty
        // fields, then the old password, the new length, the confirmation length, old equal to
        // new, and new equal to confirmation. The request is made only when all of them pass.
        btUpdateUserPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field fails here. "   " passes this check and then fails
                // the length check, because its trimmed length is 0.
                if (etUserOldPassword.getText().toString().equals("") || etUserOldPassword.getText().toString() == null) {
                    Toast.makeText(UpdateUserProfileActivity.this, "Please enter your old password", Toast.LENGTH_SHORT).show();
                } else {
                    if (etUserNewPassword.getText().toString().equals("") || etUserNewPassword.getText().toString() == null) {
                        Toast.makeText(UpdateUserProfileActivity.this, "Please enter your new password", Toast.LENGTH_SHORT).show();
                    } else {
                        if (etUserNewPassword1.getText().toString().equals("") || etUserNewPassword1.getText().toString() == null) {
                            Toast.makeText(UpdateUserProfileActivity.this, "Please confirm your password", Toast.LENGTH_SHORT).show();
                        } else {
                            // The old password is checked against the locally stored hash of the
                            // consumer password. A mismatch is caught here without any network call.
                            if (!SmartMeter.getInstance().isConsumerPassword(etUserOldPassword.getText().toString())) {
                                Toast.makeText(UpdateUserProfileActivity.this, "Old password mismatch", Toast.LENGTH_SHORT).show();
                            } else {

                                // Length counts the trimmed text, the value that is sent, so
                                // "12345 " has 5 characters and fails.
                                if (etUserNewPassword.getText().toString().trim().length() < 6) {
                                    Toast.makeText(UpdateUserProfileActivity.this, "Minimum 6 character password is required", Toast.LENGTH_SHORT).show();
                                } else if (etUserNewPassword1.getText().toString().trim().length() < 6) {
                                    Toast.makeText(UpdateUserProfileActivity.this, "Minimum 6 character password is required", Toast.LENGTH_SHORT).show();
                                } else if (etUserOldPassword.getEditableText().toString().equalsIgnoreCase(etUserNewPassword.getText().toString())) {
                                    Toast.makeText(UpdateUserProfileActivity.this, "Old and New password should not same", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Compared exactly and untrimmed, so "abcdef" against "abcdef
                                    // " fails with New Password Mismatch even though both pass the
                                    // trimmed length check.
                                    if (etUserNewPassword.getText().toString().equals(etUserNewPassword1.getText().toString())) {
                                        updateUserPassword();
                                    } else {
                                        Toast.makeText(UpdateUserProfileActivity.this, "New Password Mismatch", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A stored 0 checks rupees and a stored 1 checks kilowatt; any other value leaves both
     * unchecked. The initial check is set before the listeners are attached, so opening the screen
     * writes nothing back.
     */
    private void initViewToSelectConsumptionVisualization() {
        rtKilowattPerHour = (RadioButton) findViewById(R.id.rtKilowattPerHour);
        rtRupeesPerHour = (RadioButton) findViewById(R.id.rtRupeesPerHour);
        if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
            rtRupeesPerHour.setChecked(true);
        } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
            rtKilowattPerHour.setChecked(true);
        }
        // Each listener acts only when its button becomes checked: it unchecks the other button
        // and stores the unit at once. Unchecking the other button fires that button's listener
        // with false, which it ignores.
        rtKilowattPerHour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rtRupeesPerHour.setChecked(false);
                    SmartMeter.getInstance().setConsumptionVisualization(1);
                }
            }
        });
        rtRupeesPerHour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rtKilowattPerHour.setChecked(false);
                    SmartMeter.getInstance().setConsumptionVisualization(0);
                }
            }
        });
    }

    /**
     * English is checked every time the screen opens, and the choice only shows a toast; this code
     * stores it nowhere. Checking English before the listeners are attached avoids a toast on
     * open.
     */
    private void initViewToSelectLanguage() {
        llSelectLanguage = (LinearLayout) findViewById(R.id.llSelectLanguage);
        rtEnglish = (RadioButton) findViewById(R.id.rtEnglish);
        rtHindi = (RadioButton) findViewById(R.id.rtHindi);
        rtEnglish.setChecked(true);
        // Each listener acts only when its button becomes checked and unchecks the other. The
        // unchecked side's listener then fires with false and does nothing.
        rtHindi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rtEnglish.setChecked(false);
                    Toast.makeText(UpdateUserProfileActivity.this, "Language selected is : Hindi", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rtEnglish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rtHindi.setChecked(false);
                    Toast.makeText(UpdateUserProfileActivity.this, "Language selected is : English", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The body carries only Address, FirstName, Email and Project, with Project taken from the
     * stored electricity board. On status 0, all five edited values, including mobile number and
     * board, are written to the singleton.
     */
    private void updatePersonalInformation() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog(getString(R.string.msg_updating_profile), this);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Address", stringUserHomeAddress.trim());
            jsonObject.addProperty("FirstName", stringUserName.trim());
            jsonObject.addProperty("Email", stringUserEmailAddress.trim());
            jsonObject.addProperty("Project", SmartMeter.getInstance().getElectricityBoard());
            mAPIService = ApiUtils.getAPIService();
            // The access token goes in the request header after the "GP " prefix. The callback
            // updates views directly, so it relies on Retrofit delivering callbacks on the Android
            // main thread.
            mAPIService.UpdatePersonalInformation("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // The dialog is hidden as soon as any reply arrives, before the status is
                    // read. The hideDialog calls inside the status branches repeat that step.
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = null;
                        try {
                            // Gson turns the body back into JSON text, and org.json parses it so
                            // that its Status field can be read. If parsing fails, jsonObject
                            // stays null and the flow ends in the Network Error alert.
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                int status = jsonObject.getInt("Status");
                                // Status 0 saves the values, refreshes the read-only block and
                                // returns to show mode. Statuses 1 and 2 show warnings, and any
                                // other status shows nothing beyond the dialog closing. A missing
                                // Status field throws JSONException, which is only printed.
                                if (status == 0) {
                                    SmartMeter.getInstance().hideDialog();
                                    SmartMeter.getInstance().setConsumerName(stringUserName.trim());
                                    SmartMeter.getInstance().setConsumerHomeAddress(stringUserHomeAddress.trim());
                                    SmartMeter.getInstance().setConsumerEmailAddress(stringUserEmailAddress.trim());
                                    SmartMeter.getInstance().setElectricityBoard(stringUserElectricityBoard.trim());
                                    SmartMeter.getInstance().setConsumerMobileNumber(stringUserMobileNumber.trim());
                                    // The read-only block is refreshed from the singleton rather
                                    // than from the form, so it shows what was stored. The next
                                    // Edit tap snapshots these new values.
                                    atvUserMobileNumber.setText(SmartMeter.getInstance().getConsumerMobileNumber());
                                    atvUserElectricityBoard.setText(SmartMeter.getInstance().getElectricityBoard());
                                    atvUserName.setText(SmartMeter.getInstance().getConsumerName());
                                    atvUserEmailAddress.setText(SmartMeter.getInstance().getConsumerEmailAddress());
                                    atvUserHomeAddress.setText(SmartMeter.getInstance().getConsumerHomeAddress());
                                    // These four visibility changes match a Show tap, so after a
                                    // successful save the screen is back in read-only mode with
                                    // Edit available.
                                    llShowPersonalInformation.setVisibility(View.VISIBLE);
                                    atvEdit.setVisibility(View.VISIBLE);
                                    atvShow.setVisibility(View.GONE);
                                    llEditUserPersonalInformation.setVisibility(View.GONE);
                                    Toast.makeText(getApplicationContext(), "Profile Updated Successfully", Toast.LENGTH_LONG).show();
                                } else if (status == 1) {
                                    SmartMeter.getInstance().hideDialog();
                                    showSweetAlertDialog(UpdateUserProfileActivity.this, "Error", getResources().getString(R.string.status_1), "OK", SweetAlertDialog.WARNING_TYPE);
                                } else if (status == 2) {
                                    SmartMeter.getInstance().hideDialog();
                                    showSweetAlertDialog(UpdateUserProfileActivity.this, "Error", "Email Address Entered is not valid ", "OK", SweetAlertDialog.WARNING_TYPE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            alert("Network Error");
                        }
                    } else {
                        // For a non-2xx reply the HTTP code is passed to showAlert, and the body
                        // is not read.
                        showAlert(UpdateUserProfileActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A transport failure hides the dialog and shows a network error.
                    SmartMeter.getInstance().hideDialog();
                    alert("Network Error");
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(UpdateUserProfileActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The singleton's prepaid-or-monitor API extension is set to the commercial value from
     * resources before the request body is built.
     */
    private void updateUserPassword() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog(getString(R.string.msg_updating_password), this);
            SmartMeter.getInstance().setPrepaidOrMonitorSmartMeterApiExtension(getResources().getString(R.string.commercial_api_extension));
            JsonObject jsonObject = new JsonObject();
            // The old password is sent as typed, and the new password is taken from the
            // confirmation field and trimmed, as sign-in trims it; the length check counts the
            // same trimmed text.
            jsonObject.addProperty("Password", etUserOldPassword.getText().toString());
            jsonObject.addProperty("NewPassword", etUserNewPassword1.getText().toString().trim());
            mAPIService = ApiUtils.getAPIService();
            // Uses the same header format, body round trip and Status handling as the profile
            // update.
            mAPIService.ChangePassword("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                int status = jsonObject.getInt("Status");
                                if (status == 0) {
                                    // dialog type 2: success
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(UpdateUserProfileActivity.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("Password Updated !").
                                            setContentText("Login again to update the password.");
                                    // On confirm, the user is marked signed out and the sign-in
                                    // screen opens; the new password is then used at the next
                                    // sign-in.
                                    sweetAlertDialog.setCancelable(false);
                                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            SmartMeter.getInstance().setLoginStatus(0);
                                            Intent intent = new Intent(UpdateUserProfileActivity.this, SignInActivity.class);
                                            // CLEAR_TASK together with NEW_TASK empties the
                                            // current task, so Back cannot return to this screen
                                            // or any earlier one.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                        }
                                    }).show();
                                } else if (status == 1) {
                                    SmartMeter.getInstance().hideDialog();
                                    showSweetAlertDialog(UpdateUserProfileActivity.this, "Error", "Something went wrong with the server", "OK", SweetAlertDialog.WARNING_TYPE);
                                } else if (status == 2) {
                                    SmartMeter.getInstance().hideDialog();
                                    showSweetAlertDialog(UpdateUserProfileActivity.this, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            alert("Network Error");
                        }
                    } else {
                        showAlert(UpdateUserProfileActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    alert("Network Error");
                }
            });
        } else {
            // With no network, no request is made and no dialog is opened; the user only sees a
            // toast, and the typed passwords stay in the form.
            Toast.makeText(UpdateUserProfileActivity.this, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }
}
