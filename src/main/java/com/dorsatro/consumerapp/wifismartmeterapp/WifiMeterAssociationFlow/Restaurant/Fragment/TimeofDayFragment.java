/*
 * Lets the user pick photos of a bill from the gallery and shows them in a horizontal strip. The
 * layout is inflated in onCreateView, but the strip, its adapter and the browse click are set up
 * again on every resume. A click starts a gallery pick for SELECT_BILL_IMAGE. Its result comes
 * back to onActivityResult, which decodes the picked image into a bitmap, names it after the
 * consumer's mobile number and the pick time, and adds it to the adapter.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Adapter.RecyclerViewAdapterForBillImage;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Pojo.BillImage.BillImage;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Last onboarding page: the user attaches photos of the time-of-day electricity bill from the
 * gallery. The images are kept in SmartMeter's bill image list, which the association activity
 * uploads on submit.
 */
public class TimeofDayFragment extends Fragment {

    /**
     * Request code that ties the gallery result in onActivityResult to the pick started by this
     * fragment; any other code is ignored there.
     */
    private static final int SELECT_BILL_IMAGE = 1;
    LinearLayout llBrowseImage;
    RecyclerView rvBillImages;
    RecyclerViewAdapterForBillImage mRecyclerViewAdapterForBillImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.restro_onboarding_time_of_day, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The views are looked up here and not in onCreateView, because getView() is only set once
        // onCreateView has returned. Each resume builds a new adapter, so what the strip shows
        // afterwards is whatever that new adapter starts with.
        initView();
    }

    private void initView() {
        rvBillImages = getView().findViewById(R.id.rvBillImages);
        // Horizontal and not reversed, so the first image added sits at the left.
        rvBillImages.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mRecyclerViewAdapterForBillImage = new RecyclerViewAdapterForBillImage(getContext());
        rvBillImages.setAdapter(mRecyclerViewAdapterForBillImage);

        llBrowseImage = getView().findViewById(R.id.llBrowseImage);
        llBrowseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images URI opens a gallery chooser. The fragment's
                // own startActivityForResult brings the answer back to this fragment's
                // onActivityResult and not to the activity's.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, SELECT_BILL_IMAGE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick of this request that carries a content URI goes on. A cancelled
        // pick, or a result without data, is dropped without any message.
        if (requestCode == SELECT_BILL_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                // Reads the whole image into memory at its stored size. A failed read throws
                // IOException, which the catch below turns into a toast, and then nothing is
                // added.
                Bitmap bm = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), data.getData());
                // Same naming as the other uploaded images: mobile number and time, in .jpg
                String imageName = SmartMeter.getInstance().getConsumerMobileNumber() + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime()) + ".jpg";
                // The adapter takes the bitmap together with its generated name, and the strip
                // shows it next to the earlier picks.
                mRecyclerViewAdapterForBillImage.addImage(new BillImage(bm, imageName));
            } catch (IOException e) {
                Toast.makeText(getActivity(), "Unable to read the selected image", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
