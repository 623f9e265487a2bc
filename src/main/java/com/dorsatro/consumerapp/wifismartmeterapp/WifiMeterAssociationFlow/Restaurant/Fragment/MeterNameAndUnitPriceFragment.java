/*
 * Collects the restaurant meter's display name and unit price during onboarding and keeps them in
 * the SmartMeter singleton through setmRestaurantOnboardingMeterNameandUnitPrice. The fields
 * MeterName and UnitPrice mirror the two inputs. initView runs on every resume: it restores these
 * values into the edit texts, fills defaults on first use and stores both values once. Text
 * watchers then push each edit to the singleton, replacing a blank name with the serial number and
 * a blank or out-of-range price with 10.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

public class MeterNameAndUnitPriceFragment extends Fragment {
    EditText etMeterName, etUnitPrice;
    /**
     * An empty name means it is not yet set. MeterSerialNumber is the fallback used when the name
     * field is cleared.
     */
    String MeterName = "", MeterSerialNumber="";
    /**
     * A price of zero or less means it is not yet set. The watcher accepts prices from 1 to 100
     * inclusive.
     */
    double UnitPrice = 0.00;
    /**
     * Kept so initView can detach the previous watcher before adding a new one on the next resume.
     */
    private TextWatcher meterNameWatcher, unitPriceWatcher;

    public MeterNameAndUnitPriceFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.restro_onboarding_meter_name_unit_price, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        etMeterName = getView().findViewById(R.id.etMeterName);
        // Detaching first stops the setText calls below from firing the old watcher. It also keeps
        // one watcher per field however often the page resumes.
        etMeterName.removeTextChangedListener(meterNameWatcher);
        if (MeterName.equalsIgnoreCase("")) {
            // On first use, text already in the field is kept in preference to the default.
            // Otherwise the serial becomes the name.
            if (etMeterName.getText().toString() != null &&
                    !etMeterName.getText().toString().trim().equalsIgnoreCase("")) {
                MeterName = etMeterName.getText().toString().trim();
                etMeterName.setText(MeterName);
            } else {
                // default meter name is the serial number, i.e. the SSID without its "gp" suffix
                if (SmartMeter.getInstance().
                        getSmartMeterSSIDWithoutGP().contains("gp")) {
                    // The cut is at the first "gp". For example, "12345gp" gives "12345".
                    MeterSerialNumber = SmartMeter.getInstance().
                            getSmartMeterSSIDWithoutGP().substring
                                    (0, SmartMeter.getInstance().
                                            getSmartMeterSSIDWithoutGP().indexOf("gp"));
                    etMeterName.setText(MeterSerialNumber);
                    MeterName = MeterSerialNumber;
                } else {
                    MeterSerialNumber = SmartMeter.getInstance().
                            getSmartMeterSSIDWithoutGP();
                    etMeterName.setText(MeterSerialNumber);
                    MeterName = MeterSerialNumber;
                }
            }
        }
        else{
            // Later resumes write the remembered name back into the field.
            etMeterName.setText(MeterName);
        }


        etUnitPrice = getView().findViewById(R.id.etUnitPrice);
        etUnitPrice.removeTextChangedListener(unitPriceWatcher);
        // The price follows the same pattern: existing text is parsed, otherwise the default is
        // shown. String.valueOf(10.0) puts "10.0" in the field.
        if (UnitPrice <= 0.00) {
            if (etUnitPrice.getText().toString() != null &&
                    !etUnitPrice.getText().toString().trim().equalsIgnoreCase("")) {
                UnitPrice = Double.parseDouble(etUnitPrice.getText().toString().trim());
                etUnitPrice.setText(String.valueOf(UnitPrice));
            } else {
                etUnitPrice.setText(String.valueOf(10.0));
                UnitPrice = 10.00;
            }
        }
        else{
            etUnitPrice.setText(String.valueOf(UnitPrice));
        }

        // Storing here means the singleton holds a name and a price even if the user never types.
        SmartMeter.getInstance().setmRestaurantOnboardingMeterNameandUnitPrice(MeterName,
                UnitPrice);

        etMeterName.addTextChangedListener(meterNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etMeterName.getText() != null &&
                        !etMeterName.getText().
                                toString().trim().equalsIgnoreCase("")) {
                    MeterName = etMeterName.getText().
                            toString().trim();
                    SmartMeter.getInstance().setmRestaurantOnboardingMeterNameandUnitPrice(MeterName,
                            UnitPrice);
                } else {
                    Toast.makeText(getActivity(),
                            "provide meter name", Toast.LENGTH_SHORT).show();
                    // A blank name is not kept; the serial stands in. For example, clearing the
                    // field for SSID "12345gp" stores "12345", while the field itself stays empty.
                    MeterName = MeterSerialNumber;
                    SmartMeter.getInstance().setmRestaurantOnboardingMeterNameandUnitPrice(MeterName,
                            UnitPrice);
                }
            }
        });

        etUnitPrice.addTextChangedListener(unitPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etUnitPrice.getText() != null &&
                        !etUnitPrice.getText().
                                toString().trim().equalsIgnoreCase("")) {
                    try {
                        UnitPrice = Double.parseDouble(
                                etUnitPrice.getText().
                                        toString().trim());
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as "." while typing, leaves UnitPrice
                        // and the stored pair as they were.
                        return;
                    }
                    // For example, "0.5" and "150" are rejected and reset to 10. "1" and "100"
                    // pass, since both bounds are inclusive.
                    if (UnitPrice < 1.00) {
                        Toast.makeText(getActivity(),
                                "Unit price range : \u20B9 1 - \u20B9 100", Toast.LENGTH_SHORT).show();
                        UnitPrice = 10.00;
                        // Clearing the field runs this watcher again with empty text. A second
                        // toast asking for a price follows, and 10 is stored again.
                        etUnitPrice.setText("");
                        SmartMeter.getInstance().setmRestaurantOnboardingMeterNameandUnitPrice(MeterName,
                                UnitPrice);
                    }
                    else  if(UnitPrice > 100.00){
                        Toast.makeText(getActivity(),
                                "Unit price range : \u20B9 1 - \u20B9 100", Toast.LENGTH_SHORT).show();
                        UnitPrice = 10.00;
                        SmartMeter.getInstance().setmRestaurantOnboardingMeterNameandUnitPrice(MeterName,
                                UnitPrice);
                        etUnitPrice.setText("");
                    }
                    else {
                        SmartMeter.getInstance().setmRestaurantOnboardingMeterNameandUnitPrice(MeterName,
                                UnitPrice);
                    }
                } else {
                    // The field stays blank, but the stored price becomes 10, so the singleton
                    // keeps a numeric price while the field is empty.
                    Toast.makeText(getActivity(),
                            "provide unit price", Toast.LENGTH_SHORT).show();
                    UnitPrice = 10.00;
                    SmartMeter.getInstance().setmRestaurantOnboardingMeterNameandUnitPrice(MeterName,
                            UnitPrice);
                }
            }
        });
    }
}
