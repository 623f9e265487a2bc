/*
 * Pairs a Bitmap to attach to a complaint with a serial number string. It has no Gson annotations
 * and no no-argument constructor, so both values come from the constructor or the setters.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterImageAttachmentForComplaint;

import android.graphics.Bitmap;

public class ImageAttachmentForComplaint {
    Bitmap image;
    String SerialNumber;

    public ImageAttachmentForComplaint(Bitmap image, String serialNumber) {
        this.image = image;
        SerialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
