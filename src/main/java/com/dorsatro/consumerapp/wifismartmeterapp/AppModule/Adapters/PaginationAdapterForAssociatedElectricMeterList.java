/*
 * Shows the meters linked to the consumer as cards, with an optional progress row at the end for
 * paging. The caller feeds pages through add/addAll and brackets each load with addLoadingFooter
 * and removeLoadingFooter. isLoadingAdded and the list's last entry together decide which row is
 * drawn as the spinner. Each card's ring and texts come from the item's consumer category, meter
 * mode, meter type and project. The app-wide consumption visualization setting on SmartMeter
 * chooses between money and energy units. addAll also hands the incoming list to the SmartMeter
 * singleton.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.AssociatedElectricMeterList.ListOfMeterAssociated;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import info.abdolahi.CircularMusicProgressBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PaginationAdapterForAssociatedElectricMeterList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private List<ListOfMeterAssociated> mListOfAssociatedElectricMeter;
    private String[] MonthList;
    private Context mContext;
    private boolean isLoadingAdded = false;

    /**
     * Java's DecimalFormat uses only the last grouping interval, so this pattern groups in threes.
     * For example, 1234567.5 is shown as "1,234,567.50".
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");

    public PaginationAdapterForAssociatedElectricMeterList(Context context) {
        this.mContext = context;
        // The array is indexed by Calendar.MONTH, which is 0 for January. The resource therefore
        // has to list the months in calendar order starting at index 0.
        this.MonthList = context.getResources().getStringArray(R.array.full_month_list);
        mListOfAssociatedElectricMeter = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The view type comes from getItemViewType: 0 gives a meter card and 1 gives the progress
        // layout.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, layoutInflater);
                break;
            case LOADING:
                View loadingLayout = layoutInflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(loadingLayout);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListOfMeterAssociated currentItem = mListOfAssociatedElectricMeter.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                System.out.println("On Bind holder called :" + currentItem.getNameOfMeter());
                // Only items with a meter name are drawn. If the name is null, the holder is left
                // as it was.
                if (currentItem.getNameOfMeter() != null) {
                    initializeRecyclerViewElement initializeRecyclerView = (initializeRecyclerViewElement) holder;
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);


                    initializeRecyclerView.CircularMusicProgressBarForConsumption.setBorderColor(Color.parseColor("#dddddd"));
                    initializeRecyclerView.CircularMusicProgressBarForConsumption.setBorderProgressColor(Color.parseColor("#C52711"));
                    initializeRecyclerView.CircularMusicProgressBarForConsumption.setImageResource(R.drawable.ic_energy_icon);
                    initializeRecyclerView.CircularMusicProgressBarForConsumption.setBorderWidth(11);
                    // Held views are reused for other rows. Some branches below hide these blocks,
                    // so they are made visible again here before each bind.
                    initializeRecyclerView.llBudgetAndTariffRate.setVisibility(View.VISIBLE);
                    initializeRecyclerView.llContentLabel2.setVisibility(View.VISIBLE);
                    initializeRecyclerView.llContentLabel1.setVisibility(View.VISIBLE);


                    // Setting 1 fills the ring by energy against the kWh budget. For example, 45
                    // consumed of a 150 budget gives 45*100/150 = 30. Any other value fills it by
                    // money against the rupee budget. A consumption of zero or less leaves the
                    // ring empty, and the division is skipped.
                    if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                        if (currentItem.getEnergyConsumed() <= 0) {
                            initializeRecyclerView.CircularMusicProgressBarForConsumption.setValue(0);
                        } else {
                            float per = (float) ((currentItem.getEnergyConsumed() * 100) / currentItem.getTotalAllottedBudgetInKwh());
                            initializeRecyclerView.CircularMusicProgressBarForConsumption.setValue(per);
                        }

                    } else {
                        // Utility items already carry a rupee consumption. Other categories derive
                        // it as energy times price. For example, 20 units at ₹5 is ₹100 of a ₹400
                        // budget, which gives 25.
                        if (currentItem.getConsumerCategory().equalsIgnoreCase("Utility")) {
                            if (currentItem.getEnergyConsumedInRupees() <= 0) {
                                initializeRecyclerView.CircularMusicProgressBarForConsumption.setValue(0);
                            } else {
                                float per = (float) ((currentItem.getEnergyConsumedInRupees() * 100) / currentItem.getTotalAllottedBudgetInRupees());
                                initializeRecyclerView.CircularMusicProgressBarForConsumption.setValue(per);
                            }
                        } else {
                            if (currentItem.getEnergyConsumed() <= 0) {
                                initializeRecyclerView.CircularMusicProgressBarForConsumption.setValue(0);
                            } else {
                                float per = (float) ((currentItem.getEnergyConsumed() * currentItem.getPrice() * 100) / currentItem.getTotalAllottedBudgetInRupees());
                                initializeRecyclerView.CircularMusicProgressBarForConsumption.setValue(per);
                            }

                        }
                    }


                    // A category not listed here sets no texts. Those views keep whatever the
                    // recycled holder last showed.
                    switch (currentItem.getConsumerCategory()) {
                        case "Domestic":
                        case "Commercial":
                        case "Industrial":
                            System.out.println("Meter Name ----------------  " + currentItem.getNameOfMeter());
                            initializeRecyclerView.tvCurrentMonthAndYear.setText(MonthList[month] + " " + year);
                            initializeRecyclerView.tvMeterName.setText(String.valueOf(currentItem.getNameOfMeter()));
                            initializeRecyclerView.tvLabel1.setText("Budget");
                            initializeRecyclerView.tvLabel2.setText("Tariff Rate");
                            initializeRecyclerView.tvContent2.setText("₹ " + df.format(currentItem.getPrice()) + "/unit");
                            initializeRecyclerView.tvLabel3.setText("Consumption");

                            // Case 0 shows the rupee budget and the consumption priced at
                            // getPrice. Case 1 shows the budget and consumption in energy units.
                            // Any other setting leaves both texts untouched.
                            switch (SmartMeter.getInstance().getConsumptionVisualization()) {
                                case 0:
                                    initializeRecyclerView.tvContent1.setText("₹ " + df.format(currentItem.getTotalAllottedBudgetInRupees()));
                                    initializeRecyclerView.tvMonthConsumption.setText("₹ " + df.format(currentItem.getEnergyConsumed() * currentItem.getPrice()));
                                    break;
                                case 1:
                                    // The unit label is kVAh only when the flag string equals
                                    // "true", ignoring case. A null flag or any other value gives
                                    // kWh.
                                    if (currentItem.getIs_kvah_billing() != null && currentItem.getIs_kvah_billing().equalsIgnoreCase("true")) {
                                        initializeRecyclerView.tvContent1.setText(df.format(currentItem.getTotalAllottedBudgetInKwh()) + " kVAh");
                                        initializeRecyclerView.tvMonthConsumption.setText(df.format(currentItem.getEnergyConsumed()) + " kVAh");
                                    } else {
                                        initializeRecyclerView.tvContent1.setText(df.format(currentItem.getTotalAllottedBudgetInKwh()) + " kWh");
                                        initializeRecyclerView.tvMonthConsumption.setText(df.format(currentItem.getEnergyConsumed()) + " kWh");
                                    }
                                    break;

                            }
                            break;
                        case "Utility":
                            System.out.println("Meter Name ----------------  " + currentItem.getNameOfMeter());
                            initializeRecyclerView.tvCurrentMonthAndYear.setText(MonthList[month] + " " + year);
                            initializeRecyclerView.tvMeterName.setText(String.valueOf(currentItem.getNameOfMeter()));
                            initializeRecyclerView.tvLabel2.setText("Tariff Rate");
                            initializeRecyclerView.tvContent2.setText("₹ " + df.format(currentItem.getPrice()) + "/unit");

                            switch (currentItem.getMeterMode().toLowerCase()) {
                                case "postpaid":
                                    initializeRecyclerView.tvLabel1.setText("Budget");
                                    initializeRecyclerView.tvLabel3.setText("Consumption");

                                    // Postpaid RF meters show no budget or tariff and hide the
                                    // tariff block, so only the energy consumption is given.
                                    if (currentItem.getMeterType().equalsIgnoreCase("RF")) {
                                        initializeRecyclerView.llContentLabel2.setVisibility(View.GONE);
                                        initializeRecyclerView.tvContent2.setText("N.A");
                                        initializeRecyclerView.tvContent1.setText("N.A");

                                        if (currentItem.getIs_kvah_billing() != null && currentItem.getIs_kvah_billing().equalsIgnoreCase("true")) {
                                            initializeRecyclerView.tvMonthConsumption.setText(df.format(currentItem.getEnergyConsumed()) + " kVAh");
                                        } else {
                                            initializeRecyclerView.tvMonthConsumption.setText(df.format(currentItem.getEnergyConsumed()) + " kWh");
                                        }

                                    } else if (currentItem.getMeterType().equalsIgnoreCase("Wifi")) {
                                        switch (SmartMeter.getInstance().getConsumptionVisualization()) {
                                            case 0:
                                                initializeRecyclerView.tvContent1.setText("N.A.");
                                                initializeRecyclerView.tvMonthConsumption.setText("₹ " + df.format(currentItem.getEnergyConsumed() * currentItem.getPrice()));
                                                break;
                                            case 1:
                                                initializeRecyclerView.tvContent1.setText("N.A.");
                                                if (currentItem.getIs_kvah_billing() != null && currentItem.getIs_kvah_billing().equalsIgnoreCase("true")) {
                                                    initializeRecyclerView.tvMonthConsumption.setText(df.format(currentItem.getEnergyConsumed()) + " kVAh");
                                                } else {
                                                    initializeRecyclerView.tvMonthConsumption.setText(df.format(currentItem.getEnergyConsumed()) + " kWh");
                                                }

                                                break;
                                        }

                                    } else {
                                        // Any other postpaid meter type reads the rupee fields
                                        // directly in money mode, instead of multiplying energy by
                                        // price as the non-utility branch does.
                                        switch (SmartMeter.getInstance().getConsumptionVisualization()) {
                                            case 0:
                                                initializeRecyclerView.tvContent1.setText("₹ " + df.format(currentItem.getTotalAllottedBudgetInRupees()));
                                                initializeRecyclerView.tvMonthConsumption.setText("₹ " + df.format(currentItem.getEnergyConsumedInRupees()));
                                                break;
                                            case 1:
                                                if (currentItem.getIs_kvah_billing() != null && currentItem.getIs_kvah_billing().equalsIgnoreCase("true")) {
                                                    initializeRecyclerView.tvContent1.setText(df.format(currentItem.getTotalAllottedBudgetInKwh()) + " kVAh");
                                                    initializeRecyclerView.tvMonthConsumption.setText(df.format(currentItem.getEnergyConsumed()) + " kVAh");
                                                } else {
                                                    initializeRecyclerView.tvContent1.setText(df.format(currentItem.getTotalAllottedBudgetInKwh()) + " kWh");
                                                    initializeRecyclerView.tvMonthConsumption.setText(df.format(currentItem.getEnergyConsumed()) + " kWh");
                                                }
                                                break;
                                        }

                                    }
                                    break;

                                // For prepaid meters, the three slots are relabelled as total
                                // recharge, current tariff and remaining credits. IPCL meters hide
                                // the first two blocks, and their last slot shows a "Know More >"
                                // prompt instead of an amount.
                                case "prepaid":
                                    if (currentItem.getProject().toString().equalsIgnoreCase("IPCL")) {
                                        initializeRecyclerView.llContentLabel2.setVisibility(View.GONE);
                                        initializeRecyclerView.llContentLabel1.setVisibility(View.GONE);
                                    }

                                    initializeRecyclerView.tvLabel2.setText("Current Tariff Rate");
                                    initializeRecyclerView.tvLabel1.setText("Tot. Recharge");
                                    initializeRecyclerView.tvContent1.setText("₹ " + df.format(currentItem.getTotalRecharge()));
                                    initializeRecyclerView.tvLabel3.setText("Remaining Credits");
                                    if (currentItem.getProject().toString().equalsIgnoreCase("IPCL")) {
                                        initializeRecyclerView.tvMonthConsumption.setText("Know More >");
                                    } else {
                                        initializeRecyclerView.tvMonthConsumption.setText("₹ " + df.format(currentItem.getRemainingCredit()));
                                    }
                                    break;
                            }

                            break;
                    }


                }


                break;
            case LOADING:

                break;
        }
    }

    @Override
    public int getItemCount() {
        return mListOfAssociatedElectricMeter == null ? 0 : mListOfAssociatedElectricMeter.size();
    }


    @Override
    public int getItemViewType(int position) {
        System.out.println("-----------" + position);
        return (position == mListOfAssociatedElectricMeter.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View valueVH = inflater.inflate(R.layout.associated_electric_meter_list_item_layout, parent, false);
        viewHolder = new initializeRecyclerViewElement(valueVH);
        return viewHolder;
    }

    public void add(ListOfMeterAssociated meterAssociated) {
        // Items already present (by equals) are not added again, nor reported as inserted.
        if (!mListOfAssociatedElectricMeter.contains(meterAssociated)) {
            mListOfAssociatedElectricMeter.add(meterAssociated);
            notifyItemInserted(mListOfAssociatedElectricMeter.size() - 1);
        }
    }

    /**
     * Each item goes through add, so duplicates are dropped and each insertion is notified on its
     * own. SmartMeter receives the list exactly as passed in, not the filtered one.
     */
    public void addAll(List<ListOfMeterAssociated> meterAssociated) {
        for (ListOfMeterAssociated listOfMeterAssociated : meterAssociated) {
            add(listOfMeterAssociated);
        }
        SmartMeter.getInstance().setmListOfElectricMeterAssociated(meterAssociated);
    }

    /**
     * Finds the item by equals and removes only its first occurrence. An item that is not in the
     * list is ignored.
     */
    public void remove(ListOfMeterAssociated city) {
        int position = mListOfAssociatedElectricMeter.indexOf(city);
        if (position > -1) {
            mListOfAssociatedElectricMeter.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The flag is cleared first, so no row is treated as the footer while rows are removed one at
     * a time from the front, each with its own removal notice.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is a placeholder item appended through add. It occupies the last position, which
     * getItemViewType reports as LOADING while the flag is set.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ListOfMeterAssociated());
    }

    /**
     * The last entry is taken to be the footer, since addLoadingFooter appends it at the end.
     * Nothing is removed from an empty list.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        if (mListOfAssociatedElectricMeter.size() == 0) {
            return;
        }

        int position = mListOfAssociatedElectricMeter.size() - 1;
        ListOfMeterAssociated result = getItem(position);

        if (result != null) {
            mListOfAssociatedElectricMeter.remove(position);
            notifyItemRemoved(position);
        }
    }

    public ListOfMeterAssociated getItem(int position) {
        return mListOfAssociatedElectricMeter.get(position);
    }

    /**
     * Holds the views of one meter card. onBindViewHolder casts ITEM holders to this class.
     */
    protected class initializeRecyclerViewElement extends RecyclerView.ViewHolder {

        CustomAppTextViewRegular tvCurrentMonthAndYear, tvMeterType, tvLabel1, tvContent1, tvLabel2, tvContent2;
        CustomAppTextViewMedium tvMeterName, tvLabel3, tvMonthConsumption;
        LinearLayout llBudgetAndTariffRate, llContentLabel2, llContentLabel1;

        CircularMusicProgressBar CircularMusicProgressBarForConsumption;

        public initializeRecyclerViewElement(View itemView) {
            super(itemView);

            tvCurrentMonthAndYear = itemView.findViewById(R.id.tvCurrentMonthAndYear);
            tvMeterType = itemView.findViewById(R.id.tvMeterType);
            tvMeterName = itemView.findViewById(R.id.tvMeterName);

            tvLabel1 = itemView.findViewById(R.id.tvLabel1);
            tvContent1 = itemView.findViewById(R.id.tvContent1);

            tvLabel2 = itemView.findViewById(R.id.tvLabel2);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvLabel3 = itemView.findViewById(R.id.tvLabel3);

            tvMonthConsumption = itemView.findViewById(R.id.tvMonthConsumption);

            llBudgetAndTariffRate = itemView.findViewById(R.id.llBudgetTariffRate);


            CircularMusicProgressBarForConsumption = itemView.findViewById(R.id.CircularMusicProgressBarForConsumption);
            llContentLabel2 = itemView.findViewById(R.id.llContentLabel2);
            llContentLabel1 = itemView.findViewById(R.id.llContentLabel1);
        }
    }


    /**
     * The spinner row has no views to bind.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

}
