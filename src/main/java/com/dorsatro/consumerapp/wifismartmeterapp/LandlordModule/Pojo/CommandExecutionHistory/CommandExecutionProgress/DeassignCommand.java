/*
 * Holds the progress reply for one command as Gson reads it: a list of step rows and one refund
 * block. Each step row is a list of plain strings, so callers must index into it and convert the
 * strings themselves. refund_amount is also kept as a string. The list and the refund block stay
 * null when the reply lacks them.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.CommandExecutionHistory.CommandExecutionProgress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the progress of one executed command. Each entry of execution_status is one step
 * as [status, execution time]; refund_status tells whether the tenant's balance is still to be
 * refunded after a deassign.
 */
public class DeassignCommand {

    @SerializedName("execution_status")
    @Expose
    private List<List<String>> executionStatus = null;
    @SerializedName("refund_status")
    @Expose
    private RefundStatus refundStatus;

    public List<List<String>> getExecutionStatus() {
        return executionStatus;
    }

    public void setExecutionStatus(List<List<String>> executionStatus) {
        this.executionStatus = executionStatus;
    }

    public RefundStatus getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(RefundStatus refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * Declared static, so Gson can create it without an enclosing DeassignCommand. Its two
     * booleans read as false when their keys are absent, and refundAmount stays null.
     */
    public static class RefundStatus {

        @SerializedName("is_refunded")
        @Expose
        private boolean isRefunded;
        @SerializedName("is_cmd_exec")
        @Expose
        private boolean isCmdExec;
        @SerializedName("refund_amount")
        @Expose
        private String refundAmount;

        public boolean isIsRefunded() {
            return isRefunded;
        }

        public void setIsRefunded(boolean isRefunded) {
            this.isRefunded = isRefunded;
        }

        public boolean isIsCmdExec() {
            return isCmdExec;
        }

        public void setIsCmdExec(boolean isCmdExec) {
            this.isCmdExec = isCmdExec;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }
    }
}
