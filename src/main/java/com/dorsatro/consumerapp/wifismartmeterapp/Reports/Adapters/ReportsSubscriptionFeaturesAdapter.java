/*
 * Shows subscription key features as one text row per string in a RecyclerView.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.ArrayList;
import java.util.List;

public class ReportsSubscriptionFeaturesAdapter extends RecyclerView.Adapter<ReportsSubscriptionFeaturesAdapter.FeaturesViewHolder> {

    private List<String> keyFeatures = new ArrayList<>();

    public ReportsSubscriptionFeaturesAdapter(List<String> keyFeatures) {
        // The caller's list is kept by reference, so changes to it appear only after the caller
        // notifies the adapter. A null list makes getItemCount throw.
        this.keyFeatures = keyFeatures;
    }

    @NonNull
    @Override
    public FeaturesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from the parent's context applies the parent's theme, and attachToRoot is
        // false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_subscription_feature_item, parent, false);
        return new FeaturesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturesViewHolder holder, int position) {
        holder.tvFeatures.setText(keyFeatures.get(position));
    }

    @Override
    public int getItemCount() {
        return keyFeatures.size();
    }

    public class FeaturesViewHolder extends RecyclerView.ViewHolder {

        private CustomAppTextViewRegular tvFeatures;

        public FeaturesViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFeatures = itemView.findViewById(R.id.tvFeatures);
        }
    }
}
