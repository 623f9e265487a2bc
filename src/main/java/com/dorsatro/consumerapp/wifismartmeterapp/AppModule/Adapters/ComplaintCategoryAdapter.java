package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.ReportComplaintActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.nex3z.notificationbadge.NotificationBadge;
import com.vkondrav.swiftadapter.SwiftAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComplaintCategoryAdapter extends SwiftAdapter<ComplaintCategoryAdapter.ViewHolder>{

    private String meterSerialNumber = "";
    private String meterType = "";
    private String consumerName = "";
    private String project = "";
    private String activityName = "";

    private Context context;
    private LayoutInflater inflater;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llComplaintItem;
        public LinearLayout llComplaintCategories;
        public CustomAppTextViewRegular tvTitleCategory;
        public CustomAppTextViewRegular tvCategoryDescription;
        public ImageView ivExpandCategory;
        public LinearLayout llUnreadMessageCount;
        public NotificationBadge nbUnreadMessageCount;
        public LinearLayout llComplaintSubCategories;
        public CustomAppTextViewMedium tvTitleSubCategory;
        public ImageView ivExpandSubCategory;
        public LinearLayout llComplaintSubSubCategories;
        public CustomAppTextViewMedium tvTitleSubSubCategory;
        public ImageView ivExpandSubSubCategory;
        public ImageView ivCheckIconSubLevel;
        public LinearLayout llCheckIconSubLevel;
        public ImageView ivCheckIconSubSubLevel;
        public LinearLayout llCheckIconSubSubLevel;

        public ViewHolder(View itemView) {
            super(itemView);

            llComplaintItem = (LinearLayout)itemView.findViewById(R.id.llComplaintItem);
            llComplaintCategories = (LinearLayout)itemView.findViewById(R.id.llComplaintCategories);
            tvTitleCategory = (CustomAppTextViewRegular)itemView.findViewById(R.id.titleCategory);
            tvCategoryDescription = (CustomAppTextViewRegular)itemView.findViewById(R.id.tvCategoryDescription);
            ivExpandCategory = (ImageView)itemView.findViewById(R.id.ivExpandCategory);
            llUnreadMessageCount = (LinearLayout)itemView.findViewById(R.id.llUnreadMessageCount);
            nbUnreadMessageCount = (NotificationBadge)itemView.findViewById(R.id.nbUnreadMessageCount);
            llComplaintSubCategories = (LinearLayout)itemView.findViewById(R.id.llComplaintSubCategories);
            tvTitleSubCategory = (CustomAppTextViewMedium)itemView.findViewById(R.id.titleSubCategory);
            ivExpandSubCategory = (ImageView)itemView.findViewById(R.id.ivExpandSubCategory);
            llComplaintSubSubCategories = (LinearLayout)itemView.findViewById(R.id.llComplaintSubSubCategories);
            tvTitleSubSubCategory = (CustomAppTextViewMedium)itemView.findViewById(R.id.titleSubSubCategory);
            ivExpandSubSubCategory = (ImageView)itemView.findViewById(R.id.ivExpandSubSubCategory);
            ivCheckIconSubLevel = (ImageView)itemView.findViewById(R.id.ivCheckIconSubLevel);
            llCheckIconSubLevel = (LinearLayout)itemView.findViewById(R.id.llCheckIconSubLevel);
            ivCheckIconSubSubLevel = (ImageView)itemView.findViewById(R.id.ivCheckIconSubSubLevel);
            llCheckIconSubSubLevel = (LinearLayout)itemView.findViewById(R.id.llCheckIconSubSubLevel);
        }
    }

    public class Lv1SectionViewHolder extends ViewHolder {

        public Lv1SectionViewHolder(View itemView) {
            super(itemView);
        }

        public void setOpen(SwiftAdapter.ItemIndex itemIndex) {
            boolean isOpened = isLvl1SectionOpened(itemIndex.lvl1Section);
            if (isOpened && SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().size()>0) {
                ivExpandCategory.setRotation(90);
            } else {
                ivExpandCategory.setRotation(0);
            }
        }
    }

    public class Lvl2SectionViewHolder extends ViewHolder {

        public Lvl2SectionViewHolder(View itemView) {
            super(itemView);
        }

        public void setOpen(SwiftAdapter.ItemIndex itemIndex) {
            boolean isOpened = isLvl2SectionOpened(itemIndex.lvl1Section, itemIndex.lvl2Section);
            if (isOpened && SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().get(itemIndex.lvl2Section).getSubList().size()>0) {
                ivExpandSubCategory.setRotation(90);
            } else {
                ivExpandSubCategory.setRotation(0);
            }
        }
    }

    public class Lvl3SectionViewHolder extends ViewHolder {

        public Lvl3SectionViewHolder(View itemView) {
            super(itemView);
        }

        public void setOpen(SwiftAdapter.ItemIndex itemIndex) {
            boolean isOpened = isLvl3SectionOpened(itemIndex.lvl1Section, itemIndex.lvl2Section, itemIndex.lvl3Section);
            if (isOpened) {
                ivExpandSubSubCategory.setRotation(90);
            } else {
                ivExpandSubSubCategory.setRotation(0);
            }
        }
    }

    public ComplaintCategoryAdapter(Context context, String meterSerialNumber, String meterType, String consumerName, String project, String activityName) {

        this.context = context;
        this.meterSerialNumber = meterSerialNumber;
        this.meterType = meterType;
        this.consumerName = consumerName;
        this.project = project;
        this.activityName = activityName;

        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getNumberOfLvl1Sections() {
        return SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().size();
    }

    @Override
    public ViewHolder onCreateLvl1SectionViewHolder(ViewGroup parent) {
        final View row = inflater.inflate(R.layout.complaint_category_main_row_layout, parent, false);
        return new ComplaintCategoryAdapter.Lv1SectionViewHolder(row);
    }

    @Override
    public void onBindLvl1Section(ViewHolder viewHolder, final SwiftAdapter.ItemIndex itemIndex) {
        if(viewHolder instanceof Lv1SectionViewHolder)
        {
            boolean isValidForWifiSmartMeterForMonitoringActivity = (activityName.equalsIgnoreCase("AssociatedElectricMeterForMonitoringActivity")
                    || activityName.equalsIgnoreCase("AddWifiSmartMeterActivity")
                    || activityName.equalsIgnoreCase("AddUtilityMeterExistingActivity"))
                    && SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getIsSerialNoAvailable().equalsIgnoreCase("False");

            boolean isValidForWifiSmartMeterAnalyticsActivity = (activityName.equalsIgnoreCase("WifiSmartMeterAnalyticsActivity")
                    || activityName.equalsIgnoreCase("MeterDashBoardActivity"))
                    && SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getIsSerialNoAvailable().equalsIgnoreCase("True");

            if(isValidForWifiSmartMeterForMonitoringActivity) {

                final Lv1SectionViewHolder lv1SectionViewHolder = (Lv1SectionViewHolder)viewHolder;

                final String categoryTitle = SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getTitle();
                final float scale = context.getResources().getDisplayMetrics().density;
                int dpAsPixels = (int) (10*scale); // 10dp into Pixels
                final int paddingBottom = 0;

                lv1SectionViewHolder.llComplaintItem.setPadding(0, dpAsPixels, 0, paddingBottom); // Top Padding to give Space Between Category
                lv1SectionViewHolder.llComplaintCategories.setVisibility(View.VISIBLE);

                String categoryDescription = SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getDescription();
                lv1SectionViewHolder.tvCategoryDescription.setText(categoryDescription);

                lv1SectionViewHolder.tvTitleCategory.setText(categoryTitle);

                switch(categoryTitle) {

                    case "Setup Problem" : {

                        String setupProblemKey = "setup_problem";
                        String setupProblemMessageCount = SmartMeter.getInstance().getFreshChatUnReadMessageCountOnKey(setupProblemKey);
                        if(!setupProblemMessageCount.equalsIgnoreCase("")) {

                            lv1SectionViewHolder.nbUnreadMessageCount.setNumber(Integer.parseInt(setupProblemMessageCount));
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.VISIBLE);
                        }
                        else {
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.GONE);
                        }
                    }
                    break;

                    case "App Related Complaints" : {

                        String appProblemKey = "app_related_complaint";
                        String appProblemMessageCount = SmartMeter.getInstance().getFreshChatUnReadMessageCountOnKey(appProblemKey);
                        if(!appProblemMessageCount.equalsIgnoreCase("")) {

                            lv1SectionViewHolder.nbUnreadMessageCount.setNumber(Integer.parseInt(appProblemMessageCount));
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.VISIBLE);
                        }
                        else {
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.GONE);
                        }
                    }
                    break;

                    case "Billing Problem" : {

                        String billingProblemKey = "billing_problem";
                        String billingProblemMessageCount = SmartMeter.getInstance().getFreshChatUnReadMessageCountOnKey(billingProblemKey);
                        if(!billingProblemMessageCount.equalsIgnoreCase("")) {

                            lv1SectionViewHolder.nbUnreadMessageCount.setNumber(Integer.parseInt(billingProblemMessageCount));
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.VISIBLE);
                        }
                        else {
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.GONE);
                        }
                    }
                    break;

                    case "Meter Related Issue" : {

                        String meterProblemKey = "meter_related_issue";
                        String meterProblemMessageCount = SmartMeter.getInstance().getFreshChatUnReadMessageCountOnKey(meterProblemKey);
                        if(!meterProblemMessageCount.equalsIgnoreCase("")) {

                            lv1SectionViewHolder.nbUnreadMessageCount.setNumber(Integer.parseInt(meterProblemMessageCount));
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.VISIBLE);
                        }
                        else {
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.GONE);
                        }
                    }
                    break;

                    case "Payment Related Issue" : {

                        String paymentProblemKey = "payment_issue";
                        String paymentProblemMessageCount = SmartMeter.getInstance().getFreshChatUnReadMessageCountOnKey(paymentProblemKey);
                        if(!paymentProblemMessageCount.equalsIgnoreCase("")) {

                            lv1SectionViewHolder.nbUnreadMessageCount.setNumber(Integer.parseInt(paymentProblemMessageCount));
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.VISIBLE);
                        }
                        else {
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.GONE);
                        }
                    }
                    break;
                }

                lv1SectionViewHolder.setOpen(itemIndex);

                lv1SectionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().size() > 0) {

                            openCloseLvl1Section(itemIndex);
                            lv1SectionViewHolder.setOpen(itemIndex);
                        }
                        else {

                            // No Children Section Available for Resolving Complaint
                            // Open Conversation in Fresh Chat filtered by the Category Tag
                            // Remove UnRead Message Count of this Category

                            String topLevelComplaintCode = SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getTopLevelCode();
                            System.out.println("Top Level Code is : " + topLevelComplaintCode);

                            ConversationOptions conversationOptions = null;
                            List<String> tagsList = new ArrayList<String>();

                            String categoryTitle = SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getTitle();
                            switch(categoryTitle) {

                                case "Setup Problem" : {

                                    String setupProblemKey = "setup_problem";
                                    SmartMeter.getInstance().setFreshChatUnReadMessageCount(setupProblemKey, "");

                                    tagsList.add(setupProblemKey);
                                    conversationOptions = new ConversationOptions()
                                            .filterByTags(tagsList, "Setup Problem");
                                }
                                break;

                                case "App Related Complaints" : {

                                    String appProblemKey = "app_related_complaint";
                                    SmartMeter.getInstance().setFreshChatUnReadMessageCount(appProblemKey, "");

                                    tagsList.add(appProblemKey);
                                    conversationOptions = new ConversationOptions()
                                            .filterByTags(tagsList, "App Related Complaints");
                                }
                                break;

                                case "Billing Problem" : {

                                    String billingProblemKey = "billing_problem";
                                    SmartMeter.getInstance().setFreshChatUnReadMessageCount(billingProblemKey, "");

                                    tagsList.add(billingProblemKey);
                                    conversationOptions = new ConversationOptions()
                                            .filterByTags(tagsList, "Billing Problem");
                                }
                                break;

                                case "Meter Related Issue" : {

                                    String meterProblemKey = "meter_related_issue";
                                    SmartMeter.getInstance().setFreshChatUnReadMessageCount(meterProblemKey, "");

                                    tagsList.add(meterProblemKey);
                                    conversationOptions = new ConversationOptions()
                                            .filterByTags(tagsList, "Meter Related Issue");
                                }
                                break;

                                case "Payment Related Issue" : {

                                    String paymentProblemKey = "payment_issue";
                                    SmartMeter.getInstance().setFreshChatUnReadMessageCount(paymentProblemKey, "");

                                    tagsList.add(paymentProblemKey);
                                    conversationOptions = new ConversationOptions()
                                            .filterByTags(tagsList, "Payment Related Issue");
                                }
                                break;
                            }
                            Freshchat.showConversations(context, conversationOptions);
                        }
                    }
                });
            }
            else if(isValidForWifiSmartMeterAnalyticsActivity) {

                final Lv1SectionViewHolder lv1SectionViewHolder = (Lv1SectionViewHolder)viewHolder;

                final String categoryTitle = SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getTitle();
                final float scale = context.getResources().getDisplayMetrics().density;
                int dpAsPixels = (int) (10*scale); // 10dp into Pixels
                final int paddingBottom = 0;

                lv1SectionViewHolder.llComplaintItem.setPadding(0, dpAsPixels, 0, paddingBottom); // Top Padding to give Space Between Category
                lv1SectionViewHolder.llComplaintCategories.setVisibility(View.VISIBLE);

                String categoryDescription = SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getDescription();
                lv1SectionViewHolder.tvCategoryDescription.setText(categoryDescription);

                lv1SectionViewHolder.tvTitleCategory.setText(categoryTitle);

                switch(categoryTitle) {

                    case "Setup Problem" : {

                        String setupProblemKey = "setup_problem";
                        String setupProblemMessageCount = SmartMeter.getInstance().getFreshChatUnReadMessageCountOnKey(setupProblemKey);
                        if(!setupProblemMessageCount.equalsIgnoreCase("")) {

                            lv1SectionViewHolder.nbUnreadMessageCount.setNumber(Integer.parseInt(setupProblemMessageCount));
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.VISIBLE);
                        }
                        else {
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.GONE);
                        }
                    }
                    break;

                    case "App Related Complaints" : {

                        String appProblemKey = "app_related_complaint";
                        String appProblemMessageCount = SmartMeter.getInstance().getFreshChatUnReadMessageCountOnKey(appProblemKey);
                        if(!appProblemMessageCount.equalsIgnoreCase("")) {

                            lv1SectionViewHolder.nbUnreadMessageCount.setNumber(Integer.parseInt(appProblemMessageCount));
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.VISIBLE);
                        }
                        else {
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.GONE);
                        }
                    }
                    break;

                    case "Billing Problem" : {

                        String billingProblemKey = "billing_problem";
                        String billingProblemMessageCount = SmartMeter.getInstance().getFreshChatUnReadMessageCountOnKey(billingProblemKey);
                        if(!billingProblemMessageCount.equalsIgnoreCase("")) {

                            lv1SectionViewHolder.nbUnreadMessageCount.setNumber(Integer.parseInt(billingProblemMessageCount));
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.VISIBLE);
                        }
                        else {
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.GONE);
                        }
                    }
                    break;

                    case "Meter Related Issue" : {

                        String meterProblemKey = "meter_related_issue";
                        String meterProblemMessageCount = SmartMeter.getInstance().getFreshChatUnReadMessageCountOnKey(meterProblemKey);
                        if(!meterProblemMessageCount.equalsIgnoreCase("")) {

                            lv1SectionViewHolder.nbUnreadMessageCount.setNumber(Integer.parseInt(meterProblemMessageCount));
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.VISIBLE);
                        }
                        else {
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.GONE);
                        }
                    }
                    break;

                    case "Payment Related Issue" : {

                        String paymentProblemKey = "payment_issue";
                        String paymentProblemMessageCount = SmartMeter.getInstance().getFreshChatUnReadMessageCountOnKey(paymentProblemKey);
                        if(!paymentProblemMessageCount.equalsIgnoreCase("")) {

                            lv1SectionViewHolder.nbUnreadMessageCount.setNumber(Integer.parseInt(paymentProblemMessageCount));
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.VISIBLE);
                        }
                        else {
                            lv1SectionViewHolder.nbUnreadMessageCount.setVisibility(View.GONE);
                        }
                    }
                    break;
                }

                lv1SectionViewHolder.setOpen(itemIndex);

                lv1SectionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().size() > 0) {

                            openCloseLvl1Section(itemIndex);
                            lv1SectionViewHolder.setOpen(itemIndex);
                        }
                        else {

                            // No Children Section Available for Resolving Complaint
                            // Open Conversation in Fresh Chat filtered by the Category Tag
                            // Remove UnRead Message Count of this Category

                            String topLevelComplaintCode = SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getTopLevelCode();
                            System.out.println("Top Level Code is : " + topLevelComplaintCode);

                            ConversationOptions conversationOptions = null;
                            List<String> tagsList = new ArrayList<String>();

                            String categoryTitle = SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getTitle();
                            switch(categoryTitle) {

                                case "Setup Problem" : {

                                    String setupProblemKey = "setup_problem";
                                    SmartMeter.getInstance().setFreshChatUnReadMessageCount(setupProblemKey, "");

                                    tagsList.add(setupProblemKey);
                                    conversationOptions = new ConversationOptions()
                                            .filterByTags(tagsList, "Setup Problem");
                                }
                                break;

                                case "App Related Complaints" : {

                                    String appProblemKey = "app_related_complaint";
                                    SmartMeter.getInstance().setFreshChatUnReadMessageCount(appProblemKey, "");

                                    tagsList.add(appProblemKey);
                                    conversationOptions = new ConversationOptions()
                                            .filterByTags(tagsList, "App Related Complaints");
                                }
                                break;

                                case "Billing Problem" : {

                                    String billingProblemKey = "billing_problem";
                                    SmartMeter.getInstance().setFreshChatUnReadMessageCount(billingProblemKey, "");

                                    tagsList.add(billingProblemKey);
                                    conversationOptions = new ConversationOptions()
                                            .filterByTags(tagsList, "Billing Problem");
                                }
                                break;

                                case "Meter Related Issue" : {

                                    String meterProblemKey = "meter_related_issue";
                                    SmartMeter.getInstance().setFreshChatUnReadMessageCount(meterProblemKey, "");

                                    tagsList.add(meterProblemKey);
                                    conversationOptions = new ConversationOptions()
                                            .filterByTags(tagsList, "Meter Related Issue");
                                }
                                break;

                                case "Payment Related Issue" : {

                                    String paymentProblemKey = "payment_issue";
                                    SmartMeter.getInstance().setFreshChatUnReadMessageCount(paymentProblemKey, "");

                                    tagsList.add(paymentProblemKey);
                                    conversationOptions = new ConversationOptions()
                                            .filterByTags(tagsList, "Payment Related Issue");
                                }
                                break;
                            }
                            Freshchat.showConversations(context, conversationOptions);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getNumberOfLvl2SectionsForSection(int lvl1Section) {
        return SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(lvl1Section).getSubCategoryList().size();
    }

    @Override
    public ViewHolder onCreateLvl2SectionViewHolder(ViewGroup parent) {
        View row = inflater.inflate(R.layout.complaint_category_main_row_layout, parent, false);
        return new ComplaintCategoryAdapter.Lvl2SectionViewHolder(row);
    }

    @Override
    public void onBindLvl2Section(ViewHolder viewHolder, final SwiftAdapter.ItemIndex itemIndex) {

        if(viewHolder instanceof Lvl2SectionViewHolder) {

            final Lvl2SectionViewHolder lvl2SectionViewHolder = (Lvl2SectionViewHolder)viewHolder;

            final String subCategoryTitle = SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().get(itemIndex.lvl2Section).getSubTitle();
            lvl2SectionViewHolder.llComplaintSubCategories.setVisibility(View.VISIBLE);

            if(SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().get(itemIndex.lvl2Section).getSubList().size() > 0) {

                lvl2SectionViewHolder.ivExpandSubCategory.setVisibility(View.VISIBLE);
                lvl2SectionViewHolder.ivCheckIconSubLevel.setVisibility(View.GONE);
                lvl2SectionViewHolder.llCheckIconSubLevel.setVisibility(View.GONE);

            } else {

                lvl2SectionViewHolder.ivExpandSubCategory.setVisibility(View.GONE);
                lvl2SectionViewHolder.ivCheckIconSubLevel.setVisibility(View.VISIBLE);
                lvl2SectionViewHolder.llCheckIconSubLevel.setVisibility(View.VISIBLE);
            }

            lvl2SectionViewHolder.tvTitleSubCategory.setText(subCategoryTitle);
            lvl2SectionViewHolder.setOpen(itemIndex);

            lvl2SectionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().get(itemIndex.lvl2Section).getSubList().size() > 0) {

                        openCloseLvl2Section(itemIndex);
                        lvl2SectionViewHolder.setOpen(itemIndex);
                    }
                    else {

                        // No Children Section Available for Resolving Complaint
                        // Open Report Complaint UI
                        String midLevelComplaintCode = SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().get(itemIndex.lvl2Section).getMidLevelCode();
                        System.out.println("Mid Level Code is : " + midLevelComplaintCode);

                        // Open Activity for Reporting Complaint
                        Intent intent = new Intent(context, ReportComplaintActivity.class);
                        intent.putExtra("ConsumerMeterSerialNumber", meterSerialNumber);
                        intent.putExtra("ComplaintType", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().get(itemIndex.lvl2Section).getSubTitle());
                        intent.putExtra("ComplaintDescription", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getDescription());
                        intent.putExtra("ComplaintProvideLatLong", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getProvideLatLong());
                        intent.putExtra("ElectricityBoard", SmartMeter.getInstance().getElectricityBoard());
                        intent.putExtra("IsSerialNumberMandatory", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getIsSerialNoAvailable());

                        // Complaints Code Parameters
                        intent.putExtra("TopLevelComplaintCode", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getTopLevelCode());
                        intent.putExtra("MidLevelComplaintCode", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().get(itemIndex.lvl2Section).getMidLevelCode());
                        intent.putExtra("LowLevelComplaintCode", "");
                        intent.putExtra("IsSubCategoryAvailable", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getIsSubCategory());

                        intent.putExtra("ConsumerProject", project); // Project Name
                        intent.putExtra("ConsumerMeterType", meterType); // Meter Type
                        intent.putExtra("ConsumerName", consumerName); // Consumer Name
                        intent.putExtra("Activity", activityName); // Activity Name
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getNumberOfLvl3SectionsForSection(int lvl1Section, int lvl2Section) {
        return SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(lvl1Section).getSubCategoryList().get(lvl2Section).getSubList().size();
    }

    @Override
    public ViewHolder onCreateLvl3SectionViewHolder(ViewGroup parent) {
        View row = inflater.inflate(R.layout.complaint_category_main_row_layout, parent, false);
        return new ComplaintCategoryAdapter.Lvl3SectionViewHolder(row);
    }

    @Override
    public void onBindLvl3Section(ViewHolder viewHolder, final SwiftAdapter.ItemIndex itemIndex) {

        if(viewHolder instanceof Lvl3SectionViewHolder) {

            Lvl3SectionViewHolder lvl3SectionViewHolder = (Lvl3SectionViewHolder)viewHolder;

            String subSubCategoryTitle = SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().get(itemIndex.lvl2Section).getSubList().get(itemIndex.lvl3Section).getMainSubTitle();
            lvl3SectionViewHolder.tvTitleSubSubCategory.setText(subSubCategoryTitle);
            lvl3SectionViewHolder.llComplaintSubSubCategories.setVisibility(View.VISIBLE);
            lvl3SectionViewHolder.ivExpandSubSubCategory.setVisibility(View.GONE);
            lvl3SectionViewHolder.ivCheckIconSubSubLevel.setVisibility(View.VISIBLE);
            lvl3SectionViewHolder.llCheckIconSubSubLevel.setVisibility(View.VISIBLE);

            lvl3SectionViewHolder.setOpen(itemIndex);

            lvl3SectionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String lowerLevelComplaintCode = SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().get(itemIndex.lvl2Section).getSubList().get(itemIndex.lvl3Section).getSubLevelCode();
                    System.out.println("Lower Level Code is : " + lowerLevelComplaintCode);

                    // Open Activity for Reporting Complaint
                    Intent intent = new Intent(context, ReportComplaintActivity.class);
                    intent.putExtra("ConsumerMeterSerialNumber", meterSerialNumber);
                    intent.putExtra("ComplaintType", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().get(itemIndex.lvl2Section).getSubList().get(itemIndex.lvl3Section).getMainSubTitle());
                    intent.putExtra("ComplaintDescription", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getDescription());
                    intent.putExtra("ComplaintProvideLatLong", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getProvideLatLong());
                    intent.putExtra("ElectricityBoard", SmartMeter.getInstance().getElectricityBoard());
                    intent.putExtra("IsSerialNumberMandatory", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getIsSerialNoAvailable());

                    // Complaints Code Parameters
                    intent.putExtra("TopLevelComplaintCode", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getTopLevelCode());
                    intent.putExtra("MidLevelComplaintCode", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().get(itemIndex.lvl2Section).getMidLevelCode());
                    intent.putExtra("LowLevelComplaintCode", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getSubCategoryList().get(itemIndex.lvl2Section).getSubList().get(itemIndex.lvl3Section).getSubLevelCode());
                    intent.putExtra("IsSubCategoryAvailable", SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().get(itemIndex.lvl1Section).getIsSubCategory());

                    intent.putExtra("ConsumerProject", project);
                    intent.putExtra("ConsumerMeterType", meterType);
                    intent.putExtra("ConsumerName", consumerName);
                    intent.putExtra("Activity", activityName);
                    context.startActivity(intent);
                }
            });
        }
    }
}
