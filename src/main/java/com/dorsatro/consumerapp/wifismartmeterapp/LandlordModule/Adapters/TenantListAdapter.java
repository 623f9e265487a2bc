/*
 * Lists a room's tenants in a RecyclerView, showing each tenant's name, mobile number and
 * association date. Tapping a row's deassign view passes that Tenant to the
 * RecyclerViewRoomTenantClicked callback, leaving the actual deassign work to the caller.
 * filterList can swap in a different list, after which the row count, binding and clicks all read
 * the new mTenantList.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewRoomTenantClicked;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.Tenant;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.ArrayList;
import java.util.List;

public class TenantListAdapter extends RecyclerView.Adapter<TenantListAdapter.viewHolder> {

    /**
     * The list currently displayed; filterList replaces it, and getItemCount, binding and the
     * deassign click all index into it.
     */
    private List<Tenant> mTenantList;
    /**
     * Keeps the list given at construction so it stays referenced after filterList swaps the
     * displayed one.
     */
    private List<Tenant> mTenantListFull;
    Context context;
    RecyclerViewRoomTenantClicked rvItemClicked;

    /**
     * Both fields start as the same list reference; pTenantList must be non-null because
     * getItemCount calls size() on it.
     */
    public TenantListAdapter(Context context, List<Tenant> pTenantList, RecyclerViewRoomTenantClicked rvItemClicked) {
        this.context = context;
        this.rvItemClicked = rvItemClicked;
        this.mTenantList = pTenantList;
        this.mTenantListFull = pTenantList;
    }

    /**
     * The caller supplies the subset to show, and every row is redrawn against it.
     */
    public void filterList(ArrayList<Tenant> filteredList) {
        mTenantList = filteredList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_tenant_details_item,parent,false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
       holder.tvTenantName.setText(mTenantList.get(position).getUserName());
        holder.tvTenantMobileNumber.setText(mTenantList.get(position).getUserMobile());
        holder.tvTenantAssociationDate.setText(mTenantList.get(position).getAssociateInitiatedDate());

        // Set again on each bind, so a recycled row's click reports the tenant bound to it now and
        // not the row's earlier tenant.
        holder.tvTenantDeassign.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                rvItemClicked.RecyclerViewItemClicked(mTenantList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
       return mTenantList.size();
    }

    /**
     * Caches the four views of an inflated row so binding only sets text and the click listener.
     */
    class viewHolder extends RecyclerView.ViewHolder{
        private CustomAppTextViewRegular tvTenantName;
        private CustomAppTextViewRegular tvTenantMobileNumber;
        private CustomAppTextViewRegular tvTenantAssociationDate;
        private CustomAppTextViewMedium tvTenantDeassign;



        public viewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvTenantName = itemView.findViewById(R.id.tvTenantName);
            this.tvTenantMobileNumber = itemView.findViewById(R.id.tvTenantMobileNumber);
            this.tvTenantAssociationDate = itemView.findViewById(R.id.tvTenantAssociationDate);
            this.tvTenantDeassign =  itemView.findViewById(R.id.tvTenantDeassign);
        }
    }

}
