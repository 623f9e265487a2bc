/*
 * Shows bill images as a list of thumbnails, each with a cancel control that removes it. The
 * images live in the SmartMeter singleton's bill-image list, not in the adapter. Binding,
 * counting, adding and removing all read or change that shared list and then notify the
 * RecyclerView, so other code that changes the list must also notify this adapter.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Pojo.BillImage.BillImage;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecyclerViewAdapterForBillImage extends
        RecyclerView.Adapter<RecyclerViewAdapterForBillImage.MyView> {

    private Context mContext;

    public RecyclerViewAdapterForBillImage(Context context){
        mContext = context;
    }

    public class MyView extends RecyclerView.ViewHolder {
        private RoundedImageView ivComplaintImage;
        private ImageView ivCancelComplaintImage;

        public MyView(View view) {
            super(view);
            // Both ids come from complaint_image_layout, which onCreateViewHolder inflates.
            ivComplaintImage = view.findViewById(R.id.ivComplaintImage);
            ivCancelComplaintImage = view.findViewById(R.id.ivCancelComplaintImage);
        }
    }

    @Override
    public RecyclerViewAdapterForBillImage.MyView onCreateViewHolder(ViewGroup parent,
                                                                       int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complaint_image_layout, parent, false);

        return new RecyclerViewAdapterForBillImage.MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewAdapterForBillImage.MyView holder, final int position) {
        // The row position is the index into the shared list, so list order is display order.
        final Bitmap image = SmartMeter.getInstance().getmBillImage().get(position).getImage();
        holder.ivComplaintImage.setImageBitmap(image);
        // The position captured here is the one from bind time. removeImage relies on
        // notifyItemRangeChanged to rebind later rows with their shifted positions.
        holder.ivCancelComplaintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeImage(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; otherwise the count comes from the singleton's size
        // method.
        return SmartMeter.getInstance().getmBillImage() == null ? 0 : SmartMeter.getInstance().sizeOfBillImageList();
    }

    public void removeImage(int position) {
        // A position of -1, RecyclerView's no-position value, is ignored.
        if (position > -1) {
            SmartMeter.getInstance().removeBillImage(position);
            notifyItemRemoved(position);
            // Rebinds rows from the removed index onward, passing the new list size as the count.
            // With three images, removing index 1 leaves two: row 1 is removed and rows from 1 are
            // refreshed, so the former row 2 now removes index 1.
            notifyItemRangeChanged(position, SmartMeter.getInstance().sizeOfBillImageList());
        }
    }

    public void addImage(BillImage image){
        SmartMeter.getInstance().addBillImage(image);
        // The new image is appended, so it sits at size minus one. Adding to three images notifies
        // an insert at index 3.
        notifyItemInserted(SmartMeter.getInstance().sizeOfBillImageList()-1);
    }

    public int getImagesSize(){
        return SmartMeter.getInstance().sizeOfBillImageList();
    }
}
