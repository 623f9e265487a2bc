/*
 * Wraps a month's prepaid ledger response: a ledger type string and the list of DeductionLedger
 * entries Gson builds from the deduction_ledger array.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidUtilitySelectedMonth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrepaidUtilitySelectedMonthDeductionLedger {

    @SerializedName("ledger_type")
    @Expose
    private String ledgerType;
    /**
     * Explicitly null by default, unlike the lists elsewhere that start empty. An absent key
     * leaves null, so callers must check before iterating.
     */
    @SerializedName("deduction_ledger")
    @Expose
    private List<DeductionLedger> deductionLedger = null;

    /**
     * 
     * @return
     *     The ledgerType
     */
    public String getLedgerType() {
        return ledgerType;
    }

    /**
     * 
     * @param ledgerType
     *     The ledger_type
     */
    public void setLedgerType(String ledgerType) {
        this.ledgerType = ledgerType;
    }

    /**
     * 
     * @return
     *     The deductionLedger
     */
    public List<DeductionLedger> getDeductionLedger() {
        // Returns the held list itself, so changes a caller makes to it also change this object.
        return deductionLedger;
    }

    /**
     * 
     * @param deductionLedger
     *     The deduction_ledger
     */
    public void setDeductionLedger(List<DeductionLedger> deductionLedger) {
        this.deductionLedger = deductionLedger;
    }

}
