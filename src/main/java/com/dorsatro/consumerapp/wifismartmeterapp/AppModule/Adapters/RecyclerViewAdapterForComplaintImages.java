/*
 * Shows the images attached to a complaint, each with a cancel button. The images are not stored
 * in this adapter: every count, read, add and remove goes through the list held by the SmartMeter
 * singleton. Each add or remove changes that list first and then sends the matching RecyclerView
 * notice, so the rows stay in step with the shared list.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterImageAttachmentForComplaint.ImageAttachmentForComplaint;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecyclerViewAdapterForComplaintImages extends RecyclerView.Adapter<RecyclerViewAdapterForComplaintImages.MyView> {

    private Context mContext;

    public RecyclerViewAdapterForComplaintImages(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.complaint_image_layout, parent, false);
        return new MyView(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyView holder, final int position) {
        // The row reads its bitmap from the shared list at the same index it is bound to.
        Bitmap currentImage = ((ImageAttachmentForComplaint) SmartMeter.getInstance().getmImageAttachmentForComplaintList().get(position)).getImage();
        holder.ivComplaintImage.setImageBitmap(currentImage);
        holder.ivCancelComplaintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the position from when the row was bound. This is why
                // removeImage rebinds the rows after a removal.
                removeImage(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // If the shared list is null, there are no rows.
        return SmartMeter.getInstance().getmImageAttachmentForComplaintList() == null ? 0 : SmartMeter.getInstance().sizeOfImagesInComplaintCategoryList();
    }

    public void removeImage(int position) {
        // A position of -1 is ignored. RecyclerView uses -1 as its "no position" value.
        if (position > -1) {
            SmartMeter.getInstance().removeImageFromComplaintCategoryList(position);
            notifyItemRemoved(position);
            // Rebinds the rows from the removed index on, so each cancel listener picks up its new
            // index. For example, when index 1 of 4 images is removed, the old index 2 is rebound
            // as 1.
            notifyItemRangeChanged(position, SmartMeter.getInstance().sizeOfImagesInComplaintCategoryList());
        }

    }

    public void addImage(ImageAttachmentForComplaint imageAttachmentForComplaint) {
        SmartMeter.getInstance().addImageToComplaintCategoryList(imageAttachmentForComplaint);
        // The new image is appended, so its row is the last index of the grown list. For example,
        // a size of 3 after the add gives an insert at 2.
        notifyItemInserted(SmartMeter.getInstance().sizeOfImagesInComplaintCategoryList() - 1);
    }

    public int getImagesSize() {
        return SmartMeter.getInstance().sizeOfImagesInComplaintCategoryList();
    }

    public class MyView extends RecyclerView.ViewHolder {

        private RoundedImageView ivComplaintImage;
        private ImageView ivCancelComplaintImage;

        public MyView(View view) {
            super(view);
            ivComplaintImage = view.findViewById(R.id.ivComplaintImage);
            ivCancelComplaintImage = view.findViewById(R.id.ivCancelComplaintImage);
        }
    }
}
