/*
 * Displays one onboarding page whose statement, image and title come from the arguments set by
 * newInstance. The layout is inflated empty and filled in on every resume, by which time getView()
 * returns the inflated layout.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class FragmentViewPager extends Fragment {

    CustomAppTextViewRegular tvStatement;
    ImageView imageView;
    CustomAppTextViewMedium tvTitle;

    static {
        // Runs once when the class loads, before any page inflates, and lets AppCompat load vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_onboarding_layout, container, false);

        return view;
    }

    /**
     * The values travel in the arguments Bundle rather than in constructor parameters, so they are
     * restored when the system recreates the fragment; img must be a drawable resource id.
     */
    public static FragmentViewPager newInstance(String text, int img, String title) {
        FragmentViewPager f = new FragmentViewPager();
        Bundle b = new Bundle();
        b.putString("text", text);
        b.putInt("img", img);
        b.putString("title", title);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();

    }

    private void initView() {
        // The views are looked up again on each resume, so the fields always point at the current
        // view hierarchy.
        tvStatement = getView().findViewById(R.id.tvStatement);
        imageView = getView().findViewById(R.id.ivScreenImage);
        tvTitle = getView().findViewById(R.id.tvTitle);
        tvStatement.setText(getArguments().getString("text"));
        imageView.setImageResource(getArguments().getInt("img"));
        tvTitle.setText(getArguments().getString("title"));

    }


}
