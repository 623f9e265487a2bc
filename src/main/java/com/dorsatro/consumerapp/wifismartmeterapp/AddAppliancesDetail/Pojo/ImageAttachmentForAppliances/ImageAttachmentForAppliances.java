/*
 * Pairs an appliance photo bitmap with a serial number in memory. It has no Gson annotations and
 * no no-arg constructor, so both values come from the constructor or the setters.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.ImageAttachmentForAppliances;

import android.graphics.Bitmap;

public class ImageAttachmentForAppliances {
  Bitmap image;
  String SerialNumber;

  public ImageAttachmentForAppliances(Bitmap image, String serialNumber) {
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
