/*
 * RecyclerView adapter over image attachments that live in the SmartMeter singleton's appliance
 * image list rather than in the adapter. Each row shows one attachment's bitmap and a cancel icon
 * that removes that row. addImage and removeImage change the shared list first and then send the
 * matching insert or remove notification. Any change made to that list without a notify call is
 * not shown until the view rebinds.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.ImageAttachmentForAppliances.ImageAttachmentForAppliances;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecyclerViewAdapterForAppliancesImages extends RecyclerView.Adapter<RecyclerViewAdapterForAppliancesImages.MyView> {


    private Context mContext;

    public class MyView extends RecyclerView.ViewHolder {


        private RoundedImageView ivComplaintImage;
        private ImageView ivCancelComplaintImage;

        public MyView(View view) {
            super(view);

            ivComplaintImage = (RoundedImageView) view.findViewById(R.id.ivComplaintImage);
            ivCancelComplaintImage = (ImageView) view.findViewById(R.id.ivCancelComplaintImage);

        }
    }


    public RecyclerViewAdapterForAppliancesImages(Context mContext) {
        this.mContext = mContext;

    }

    @NonNull
    @Override
    public MyView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complaint_image_layout, parent, false);

        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyView holder, final int position) {


        // The bitmap is looked up by position in the singleton list on every bind.
        Bitmap bitmap = SmartMeter.getInstance().getmImageAttachmentForAppliancesList().get(position).getImage();


        holder.ivComplaintImage.setImageBitmap(bitmap);

        holder.ivCancelComplaintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound. The range-change notification in
                // removeImage rebinds the rows that follow, so their captured positions are
                // refreshed after a deletion.
                removeImage(position);
            }
        });

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the view can be shown before any attachment exists.
        if (SmartMeter.getInstance().getmImageAttachmentForAppliancesList() == null) {
            return 0;
        } else {

            return SmartMeter.getInstance().sizeOfImagesInAppliancesList();
        }
    }


    public void removeImage(int position) {
        // Negative positions such as RecyclerView.NO_POSITION (-1) are ignored.
        if (position > -1) {
            SmartMeter.getInstance().removeImageFromAppliancesList(position);
            notifyItemRemoved(position);
            // Rebinds rows from the removed index onward, so their cancel handlers pick up the
            // shifted positions.
            notifyItemRangeChanged(position, SmartMeter.getInstance().sizeOfImagesInAppliancesList());
        }
    }

    public void addImage(ImageAttachmentForAppliances imageAttachmentForAppliances) {
        SmartMeter.getInstance().addImageToAppliancesList(imageAttachmentForAppliances);
        // The new item is appended, so its index is the new size minus one; for example, a size of
        // 3 after adding gives index 2.
        notifyItemInserted(SmartMeter.getInstance().sizeOfImagesInAppliancesList() - 1);
    }

    public int getImagesSize() {
        return SmartMeter.getInstance().sizeOfImagesInAppliancesList();
    }
}
