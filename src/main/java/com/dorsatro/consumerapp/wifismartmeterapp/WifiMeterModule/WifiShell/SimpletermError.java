/*
 * Checked error for reply payloads that don't match the expected layout. Its message is prefixed
 * with "StError." both when it is logged at construction and when getMessage returns it.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell;

public class SimpletermError extends Exception {
    private String mMessage;

    public int GET_PARAM_UNEXPECTED_PAYLOAD_LENGTH = 1;
    public SimpletermError(){
        super();
    }

    public SimpletermError(String message){
        super(message);
        this.mMessage = message;
        System.out.println("StError." + this.mMessage);
    }

    @Override
    public String getMessage(){
        return "StError." + this.mMessage;
    }

}
