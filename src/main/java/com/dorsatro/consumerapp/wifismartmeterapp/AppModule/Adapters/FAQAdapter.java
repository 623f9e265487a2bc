/*
 * Builds a list of question-and-answer rows and lets the user open one answer at a time. The
 * constructor copies only the questions that match the consumer's project, meter mode and meter
 * type, and the list never changes after that. Two fields shared by every row, currentPosition and
 * IsAlreadyOpened, decide which row shows its description. Each tap updates those fields and calls
 * notifyDataSetChanged, so every row is bound again and the previously opened row closes.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.FAQ.FAQQuestion;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.ArrayList;
import java.util.List;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FAQViewHolder> {

    private List<FAQQuestion> FAQQuestionList;
    private Context context;
    private String ConsumerMeterType, ConsumerMeterMode, ConsumerProject;
    /**
     * Adapter position of the row last tapped. It starts at -1, which matches no row, so all
     * answers start closed.
     */
    private int currentPosition = -1;
    /**
     * Despite its name, false means the row at currentPosition is shown open and true means the
     * user has closed it again.
     */
    private boolean IsAlreadyOpened = false;

    public FAQAdapter(List<FAQQuestion> faqQuestionList, Context context, String ConsumerMeterType, String ConsumerMeterMode, String ConsumerProject) {
        this.context = context;
        this.ConsumerMeterType = ConsumerMeterType;
        this.ConsumerMeterMode = ConsumerMeterMode;
        this.ConsumerProject = ConsumerProject;
        this.FAQQuestionList = new ArrayList<>();
        // A blank mode and a blank type together (after trimming) skip all filtering and keep
        // every question. Otherwise the project picks the rule below.
        for (int i = 0; i < faqQuestionList.size(); i++) {
            if (ConsumerMeterMode.trim().equalsIgnoreCase("") && ConsumerMeterType.trim().equalsIgnoreCase("")) {
                this.FAQQuestionList.add(faqQuestionList.get(i));
            } else {
                // For "office", a question is kept only if its project, meter mode and meter type
                // all match, ignoring case. For "ipcl", only the project has to match. Any other
                // project keeps every question.
                switch (ConsumerProject.toLowerCase()) {
                    case "office":
                        if (faqQuestionList.get(i).getProject().equalsIgnoreCase("Office") && ConsumerMeterMode.equalsIgnoreCase(faqQuestionList.get(i).getMeterMode()) && ConsumerMeterType.equalsIgnoreCase(faqQuestionList.get(i).getConsumerMeterType())) {
                            this.FAQQuestionList.add(faqQuestionList.get(i));
                        }
                        break;
                    case "ipcl":
                        if (faqQuestionList.get(i).getProject().equalsIgnoreCase("IPCL")) {
                            this.FAQQuestionList.add(faqQuestionList.get(i));
                        }
                        break;
                    default:
                        this.FAQQuestionList.add(faqQuestionList.get(i));
                        break;

                }
            }
        }
    }

    @NonNull
    @Override
    public FAQViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_item_layout, parent, false);
        return new FAQViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FAQViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        FAQQuestion faqQuestion = FAQQuestionList.get(position);
        holder.tvFAQTitle.setText(faqQuestion.getTitle());
        holder.tvFAQDescription.setText(faqQuestion.getDescription());
        holder.tvFAQDescription.setVisibility(View.GONE);

        // Only the tapped row can be open. It is open while IsAlreadyOpened is false, with the
        // arrow at -90 degrees. Every other row is closed, with the arrow at 90.
        if (currentPosition == position) {
            System.out.println(holder.tvFAQDescription.getVisibility());
            System.out.println(View.VISIBLE);
            if (IsAlreadyOpened) {
                holder.tvFAQDescription.setVisibility(View.GONE);
                holder.ivExpand.setRotation(90);
            } else {
                holder.tvFAQDescription.setVisibility(View.VISIBLE);
                holder.ivExpand.setRotation(-90.0f);
            }
        } else {
            holder.tvFAQDescription.setVisibility(View.GONE);
            holder.ivExpand.setRotation(90);
        }
        holder.llFAQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row that was already tapped flips the flag. A tap on a new row
                // selects it and opens it. For example, tap row 2 and it opens; tap row 2 again
                // and it closes; tap row 5 and row 5 opens while row 2 stays closed.
                if (currentPosition == position) {
                    currentPosition = position;
                    if (IsAlreadyOpened) {
                        IsAlreadyOpened = false;
                    } else {
                        IsAlreadyOpened = true;
                    }
                } else {
                    currentPosition = position;
                    IsAlreadyOpened = false;
                }
                // Rebinds every row, not just the tapped one, so the row that was open before is
                // redrawn closed.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return FAQQuestionList.size();
    }

    class FAQViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llFAQ;
        CustomAppTextViewRegular tvFAQTitle, tvFAQDescription;
        ImageView ivExpand;

        FAQViewHolder(@NonNull View itemView) {
            super(itemView);

            llFAQ = itemView.findViewById(R.id.llFAQ);
            tvFAQTitle = itemView.findViewById(R.id.tvFAQTitle);
            tvFAQDescription = itemView.findViewById(R.id.tvFAQDescription);
            ivExpand = itemView.findViewById(R.id.ivExpand);
        }
    }
}
