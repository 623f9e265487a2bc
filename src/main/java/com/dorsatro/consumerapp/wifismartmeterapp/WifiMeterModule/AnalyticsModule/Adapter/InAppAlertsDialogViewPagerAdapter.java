/*
 * Feeds a ViewPager with one page per in-app alert message. The pages are read live from the
 * SmartMeter singleton's message list. The page count and each page's text both come from that
 * list at call time, so it must not change while the pager shows it unless the pager is told of
 * the change.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

public class InAppAlertsDialogViewPagerAdapter extends PagerAdapter {

    private Context mContext;

    public InAppAlertsDialogViewPagerAdapter(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflates with attachToRoot false, then adds the page to the container itself below. The
        // page view is returned as the key object that isViewFromObject compares against.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.custom_layout_for_in_app_alert_message_item, container, false);

        CustomAppTextViewRegular groupDescription = (CustomAppTextViewRegular)layout.findViewById(R.id.tvAlertStatement);
        // Position indexes straight into the singleton list, so it must be less than the size
        // getCount reported.
        groupDescription.setText(SmartMeter.getInstance().getMessageFromInAppMessageList(position).getMessage());

        container.addView(layout);

        return layout;

    }

    @Override
    public int getCount() {
        // Read anew on every call. If the list size changes without notifyDataSetChanged, the
        // ViewPager throws IllegalStateException.
        return SmartMeter.getInstance().getInAppMessageList().size();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

}
