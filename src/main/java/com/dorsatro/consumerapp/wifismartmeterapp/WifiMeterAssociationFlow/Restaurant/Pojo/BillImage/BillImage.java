/*
 * Holds a bitmap paired with a name, both set by the constructor and replaceable through setters;
 * neither value is checked, so either may be null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Pojo.BillImage;

import android.graphics.Bitmap;

public class BillImage {

    String ImageName;
    Bitmap image;

    public BillImage(Bitmap image, String imageName) {
        this.image = image;
        ImageName = imageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getImageName() {
        return ImageName;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

}
