/*
 * Shows cheque image attachments as thumbnails, each with a remove button. The adapter keeps no
 * list of its own: every count, bind, add and removal goes through the cheque image list of the
 * application-wide SmartMeter instance. addImage and removeImage change that shared list first and
 * then send the matching RecyclerView notification, so the displayed rows follow the list.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.ImageAttachmentForCheque;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecyclerViewAdapterForChequeImages extends RecyclerView.Adapter<RecyclerViewAdapterForChequeImages.MyView> {
    private Context mContext;


    public RecyclerViewAdapterForChequeImages(Context context) {
        this.mContext = context;

    }


    @Override
    public RecyclerViewAdapterForChequeImages.MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complaint_image_layout, parent, false);
        return new RecyclerViewAdapterForChequeImages.MyView(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerViewAdapterForChequeImages.MyView holder, final int position) {
        // Reads the image at this position from the shared list on every bind.
        Bitmap image = ((ImageAttachmentForCheque) SmartMeter.getInstance().getmImageAttachmentForChequeList()
                .get(position)).getImage();
        holder.ivComplaintImage.setImageBitmap(image);

        holder.ivCancelComplaintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the row is bound, which is why removeImage rebinds the
                // rows after the removed one.
                removeImage(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null shared list counts as zero images.
        return SmartMeter.getInstance().getmImageAttachmentForChequeList() == null ? 0 : SmartMeter.getInstance().sizeOfImagesInChequeList();
    } // Image count

    public void removeImage(int position) {
        // Negative positions are ignored.
        if (position > -1) {
            SmartMeter.getInstance().removeImageFromChequeList(position);//Removing image from Application level
            notifyItemRemoved(position); // Notify changes to Recycler View
            // Rebinds the rows that moved up, so their click listeners capture their new
            // positions. For example, with three images, removing 0 leaves two, and rows 0 to 1
            // are rebound. The count passed is the remaining size, which covers every moved row.
            notifyItemRangeChanged(position, SmartMeter.getInstance().sizeOfImagesInChequeList());
        }

    }


    public void addImage(ImageAttachmentForCheque image) {
        SmartMeter.getInstance().addImageToChequeList(image);//Adding image to Application level
        // The image was appended, so its index is the new size minus one. Adding to two images
        // gives a size of 3 and an insert at index 2.
        notifyItemInserted(SmartMeter.getInstance().sizeOfImagesInChequeList() - 1);
    }


    public int getImagesSize() {
        return SmartMeter.getInstance().sizeOfImagesInChequeList();
    }

    public class MyView extends RecyclerView.ViewHolder {
        private RoundedImageView ivComplaintImage;
        private ImageView ivCancelComplaintImage;

        public MyView(View view) {
            super(view);
            ivComplaintImage = (RoundedImageView) view.findViewById(R.id.ivComplaintImage);
            ivCancelComplaintImage = (ImageView) view.findViewById(R.id.ivCancelComplaintImage);

        }
    }
}
