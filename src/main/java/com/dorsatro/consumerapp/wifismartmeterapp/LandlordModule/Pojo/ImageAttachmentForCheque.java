/*
 * Pairs a cheque image Bitmap with a serial number; the constructor takes the bitmap first and
 * stores the reference it is given rather than a copy.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo;

import android.graphics.Bitmap;

public class ImageAttachmentForCheque {
    String SerialNumber;
    Bitmap image;
 public ImageAttachmentForCheque(Bitmap bitmap , String SerialNo)
 {
     image = bitmap;
     SerialNumber = SerialNo;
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
