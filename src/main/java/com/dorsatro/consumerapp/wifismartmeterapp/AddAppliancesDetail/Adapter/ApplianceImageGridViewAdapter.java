/*
 * Grid adapter over a list of image URL strings. Each cell is inflated from the layout ID given at
 * construction, and its RoundedImageView is cached in a ViewHolder stored as the view's tag, so a
 * recycled cell skips the lookup. Each item's position also serves as its ID.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ApplianceImageGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> imageURL = new ArrayList<>();
    private int layoutResourceId;

    /**
     * Initializes the members of the adapter.
     *
     * @param context          The current context.
     * @param layoutResourceId The resource ID for a layout file containing a ImageView to use when
     *                         instantiating views.
     * @param imageURL         The list of image URLs represented by this adapter.
     */
    public ApplianceImageGridViewAdapter(Context context, int layoutResourceId, List<String> imageURL) {
        mContext = context;
        this.imageURL = imageURL;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public int getCount() {
        return imageURL.size();
    }

    @Override
    public Object getItem(int position) {
        return imageURL.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;


        if (convertView == null) {

            // The cast requires the context passed in to be an Activity; any other Context type
            // throws ClassCastException on the first cell.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            // Passing parent with attachToRoot false lets the grid's layout params apply without
            // the view being added to the parent twice.
            convertView = inflater.inflate(layoutResourceId, parent, false);


             holder = new ViewHolder();
            holder.imageView=(RoundedImageView)convertView.findViewById(R.id.grid_item_image);
            convertView.setTag(holder);
        }
        else {
            // A recycled view already carries the holder that was attached when it was first
            // inflated.
            holder =(ViewHolder) convertView.getTag();
        }

        if(!imageURL.get(position).trim().equals("")) {



        }else {

          }
        return convertView;
    }

    static class ViewHolder {
        RoundedImageView imageView;
    }
}
