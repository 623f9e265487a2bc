/*
 * Looks up each view of the activity's form in a root view by resource id, casts it to the
 * expected widget type and stores it in a matching field on the activity. The unbind method later
 * clears every one of those fields. The one-argument constructor uses the activity's window decor
 * view as the root, so it has to run after the activity's content view is set, or the required
 * lookups throw. The stored target is the shared state between the two phases: construction sets
 * it, and unbind reads it and then nulls it, so a second unbind call is rejected.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.blackbox_vision.datetimepickeredittext.view.TimePickerInputEditText;

public class DetailsForAssociatingWifiMeterActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is null after unbind, which is how unbind detects a
     * repeated call.
     */
    private DetailsForAssociatingWifiMeterActivity target;

    /**
     * Searches the whole window decor view, which contains whatever layout the activity installed
     * as its content view.
     */
    public DetailsForAssociatingWifiMeterActivity_ViewBinding(DetailsForAssociatingWifiMeterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup passes a description string that ends up in the exception message when the id is
     * missing or the view has another type. A failure stops the constructor at that line, and
     * fields assigned before it stay set on the activity.
     */
    public DetailsForAssociatingWifiMeterActivity_ViewBinding(DetailsForAssociatingWifiMeterActivity target, View source) {
        this.target = target;

        target.mProductionUnit = Utils.findRequiredViewAsType(source, R.id.etProductionUnit, "field 'mProductionUnit'", EditText.class);
        target.mContractedDemand = Utils.findRequiredViewAsType(source, R.id.etContractedDemand, "field 'mContractedDemand'", EditText.class);
        target.etSetMeterName = Utils.findRequiredViewAsType(source, R.id.etSetMeterName, "field 'etSetMeterName'", EditText.class);
        target.llInputFieldForCommercialConsumer = Utils.findRequiredViewAsType(source, R.id.llInputFieldForCommercialConsumer, "field 'llInputFieldForCommercialConsumer'", LinearLayout.class);
        // The start and end pickers are bound separately from the TextInputLayout wrappers below,
        // so the activity holds references to both the inner field and its wrapper.
        target.etStartTimeForWorkingHours = Utils.findRequiredViewAsType(source, R.id.etStartTimeForWorkingHours, "field 'etStartTimeForWorkingHours'", TimePickerInputEditText.class);
        target.etEndTimeForWorkingHours = Utils.findRequiredViewAsType(source, R.id.etEndTimeForWorkingHours, "field 'etEndTimeForWorkingHours'", TimePickerInputEditText.class);
        target.timeTextInputLayoutStartTime = Utils.findRequiredViewAsType(source, R.id.timeTextInputLayoutForStartTime, "field 'timeTextInputLayoutStartTime'", TextInputLayout.class);
        target.timeTextInputLayoutEndTime = Utils.findRequiredViewAsType(source, R.id.timeTextInputLayoutForEndTime, "field 'timeTextInputLayoutEndTime'", TextInputLayout.class);
        target.etSetYourMonthlyBudget = Utils.findRequiredViewAsType(source, R.id.etSetYourMonthlyBudget, "field 'etSetYourMonthlyBudget'", EditText.class);
        target.SpinnerForTariffSlabRupees = Utils.findRequiredViewAsType(source, R.id.SpinnerForTariffSlabRupees, "field 'SpinnerForTariffSlabRupees'", MaterialSpinner.class);
        target.SpinnerForTariffSlabPaisa = Utils.findRequiredViewAsType(source, R.id.SpinnerForTariffSlabPaisa, "field 'SpinnerForTariffSlabPaisa'", MaterialSpinner.class);
        target.btRetry = Utils.findRequiredViewAsType(source, R.id.btRetry, "field 'btRetry'", Button.class);
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
        // Only references are stored here; no visibility or state of these containers is changed
        // by the binding.
        target.mIndustrialAdditionalLayout = Utils.findRequiredViewAsType(source, R.id.ll_industrial_additional_layout, "field 'mIndustrialAdditionalLayout'", LinearLayout.class);
        target.mCommercialAdditionalLayout = Utils.findRequiredViewAsType(source, R.id.ll_commercial_additional_layout, "field 'mCommercialAdditionalLayout'", LinearLayout.class);
        target.mMeterMonitoringType = Utils.findRequiredViewAsType(source, R.id.rg_select_meter_monitoring_type, "field 'mMeterMonitoringType'", RadioGroup.class);
        target.mProductionUnitLayout = Utils.findRequiredViewAsType(source, R.id.rl_production_unit_layout, "field 'mProductionUnitLayout'", RelativeLayout.class);
        target.mContractedLoadLayout = Utils.findRequiredViewAsType(source, R.id.rl_contracted_demand_layout, "field 'mContractedLoadLayout'", RelativeLayout.class);
        target.mProductionUnitInfo = Utils.findRequiredViewAsType(source, R.id.ib_production_unit_info, "field 'mProductionUnitInfo'", ImageButton.class);
        target.mContractedDemandInfo = Utils.findRequiredViewAsType(source, R.id.ib_contracted_demand_info, "field 'mContractedDemandInfo'", ImageButton.class);
        target.mUnitOfProduction = Utils.findRequiredViewAsType(source, R.id.sp_unit_of_production, "field 'mUnitOfProduction'", MaterialSpinner.class);
        target.mContractedDemandUnit = Utils.findRequiredViewAsType(source, R.id.sp_contracted_demand_unit, "field 'mContractedDemandUnit'", MaterialSpinner.class);
        target.mMeterNameInfo = Utils.findRequiredViewAsType(source, R.id.ib_info_meter_name, "field 'mMeterNameInfo'", ImageButton.class);
        target.mMonthlyBudgetInfo = Utils.findRequiredViewAsType(source, R.id.ib_info_monthly_budget, "field 'mMonthlyBudgetInfo'", ImageButton.class);
        target.mTariffInfo = Utils.findRequiredViewAsType(source, R.id.ib_info_tariff, "field 'mTariffInfo'", ImageButton.class);
        // The checkbox and its container are bound alongside the four time pickers that follow.
        target.cb_elaborate_working_hours = Utils.findRequiredViewAsType(source, R.id.cb_elaborate_working_hours, "field 'cb_elaborate_working_hours'", CheckBox.class);
        target.llElaborateWorkingHours = Utils.findRequiredViewAsType(source, R.id.llElaborateWorkingHours, "field 'llElaborateWorkingHours'", LinearLayout.class);
        target.etForStoreOpeningTime = Utils.findRequiredViewAsType(source, R.id.etForStoreOpeningTime, "field 'etForStoreOpeningTime'", TimePickerInputEditText.class);
        target.etForFirstCustomerTime = Utils.findRequiredViewAsType(source, R.id.etForFirstCustomerTime, "field 'etForFirstCustomerTime'", TimePickerInputEditText.class);
        target.etForLastCustomerTime = Utils.findRequiredViewAsType(source, R.id.etForLastCustomerTime, "field 'etForLastCustomerTime'", TimePickerInputEditText.class);
        target.etForStoreClosingTime = Utils.findRequiredViewAsType(source, R.id.etForStoreClosingTime, "field 'etForStoreClosingTime'", TimePickerInputEditText.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so the fields can still be cleared after the
        // member is nulled.
        DetailsForAssociatingWifiMeterActivity target = this.target;
        // A second unbind finds the member already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the member before clearing the fields means that even a partly finished unbind
        // counts as done.
        this.target = null;

        // Dropping every view reference keeps the activity from holding the view hierarchy after
        // unbind; any later access to these fields sees null.
        target.mProductionUnit = null;
        target.mContractedDemand = null;
        target.etSetMeterName = null;
        target.llInputFieldForCommercialConsumer = null;
        target.etStartTimeForWorkingHours = null;
        target.etEndTimeForWorkingHours = null;
        target.timeTextInputLayoutStartTime = null;
        target.timeTextInputLayoutEndTime = null;
        target.etSetYourMonthlyBudget = null;
        target.SpinnerForTariffSlabRupees = null;
        target.SpinnerForTariffSlabPaisa = null;
        target.btRetry = null;
        target.btSubmit = null;
        target.mIndustrialAdditionalLayout = null;
        target.mCommercialAdditionalLayout = null;
        target.mMeterMonitoringType = null;
        target.mProductionUnitLayout = null;
        target.mContractedLoadLayout = null;
        target.mProductionUnitInfo = null;
        target.mContractedDemandInfo = null;
        target.mUnitOfProduction = null;
        target.mContractedDemandUnit = null;
        target.mMeterNameInfo = null;
        target.mMonthlyBudgetInfo = null;
        target.mTariffInfo = null;
        target.cb_elaborate_working_hours = null;
        target.llElaborateWorkingHours = null;
        target.etForStoreOpeningTime = null;
        target.etForFirstCustomerTime = null;
        target.etForLastCustomerTime = null;
        target.etForStoreClosingTime = null;
    }
}
