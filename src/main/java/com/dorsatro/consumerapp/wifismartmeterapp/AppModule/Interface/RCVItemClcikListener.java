/*
 * Callback that reports which view was tapped and its adapter position.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Interface;

import android.view.View;

public interface RCVItemClcikListener {
    void OnItemClick(View v, int adapterPositions);
}
