/*
 * Shows one page of the energy saving tips. getInstance stores a position in the arguments.
 * onCreateView then shows the description of the tip at that index in the SmartMeter singleton's
 * tip list and leaves the text unset when the list is null or empty. getCardView hands out the
 * card built in onCreateView.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

public class EnergySavingTipFragment extends Fragment {

    private CardView cvEnergySavingTip;
    private CustomAppTextViewRegular tvEnergySavingTip;

    /**
     * The stored position is an index into the tip list, so it must be less than the number of
     * tips.
     */
    public static Fragment getInstance(int position) {
        EnergySavingTipFragment energySavingTipFragment = new EnergySavingTipFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        energySavingTipFragment.setArguments(bundle);
        return energySavingTipFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout resource that'll be returned
        View rootView = inflater.inflate(R.layout.energy_saving_tip_pager_item, container, false);

        cvEnergySavingTip = (CardView) rootView.findViewById(R.id.cvEnergySavingTip);
        // Raises the maximum elevation to five times the current one, for example 4 becomes 20, so
        // the elevation can later be raised up to that value.
        cvEnergySavingTip.setMaxCardElevation(cvEnergySavingTip.getCardElevation()
                * 5);
        tvEnergySavingTip = (CustomAppTextViewRegular) rootView.findViewById(R.id.tvEnergySavingTip);

        // getInstance always supplies a bundle with one entry, so fragments it creates take this
        // branch.
        if (!getArguments().isEmpty()) {
            if (SmartMeter.getInstance().getmEnergySavingTips() != null && SmartMeter.getInstance().getmEnergySavingTips().getTIPs() != null && SmartMeter.getInstance().getmEnergySavingTips().getTIPs().size() > 0) {
                // List.get throws IndexOutOfBoundsException when the position is at or past the
                // tip count, for example position 3 when there are three tips.
                tvEnergySavingTip.setText(SmartMeter.getInstance().getmEnergySavingTips().getTIPs().get(getArguments().getInt("position")).getDescription());
            } else {
                System.out.println("");
            }
        } else {
            System.out.println("");
        }

        return rootView;
    }

    /**
     * Returns null until onCreateView has run, since the field is only assigned there.
     */
    public CardView getCardView() {
        return cvEnergySavingTip;
    }

}
