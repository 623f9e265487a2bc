/*
 * Bottom sheet that lets the user build a list of tags from typed text and from comma-separated
 * suggestions, then hands that list to the host activity when the sheet closes. The steps run in
 * lifecycle order: onCreate reads the suggestion string from the arguments, onCreateView inflates
 * and keeps the layout, and onViewCreated finds the widgets and wires the listeners. onDismiss
 * then passes the selected-tag view's current tags to the activity through optionSelected.
 * Suggestions and typed text both pass a duplicate check before joining the selected tags.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApplianceSnapshotTagFragment extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and read in onViewCreated, which the framework calls after it.
     */
    View fragment_view;
    private TagContainerLayout mApplianceTag;
    private TagContainerLayout mApplianceTagSuggestion;
    private EditText etTagName;
    private Button btAddTag;
    private Button btSkip;
    private LinearLayout llAddTag;
    private LinearLayout llSkip;
    private String DefaultTags = "";
    /**
     * Starting contents of the selected-tag view, empty on creation; the result is later read back
     * from the view, not from this list.
     */
    List<String> Tags = new ArrayList<>();
    List<String> SuggestedTag = new ArrayList<>();

    public ApplianceSnapshotTagFragment() {
    }

    /**
     * DefaultTags is a comma-separated suggestion list. Null or empty means no suggestions. It is
     * kept in the arguments, so a sheet that Android recreates shows the same suggestions.
     */
    public ApplianceSnapshotTagFragment(String DefaultTags) {

        Bundle args = new Bundle();
        args.putString("DefaultTags", DefaultTags);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the value stored by the one-argument constructor; it may be null, which the split
        // step below allows.
        DefaultTags = getArguments().getString("DefaultTags");

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mApplianceTag = fragment_view.findViewById(R.id.ApplianceTag);
        mApplianceTagSuggestion = fragment_view.findViewById(R.id.ApplianceTagSuggestion);
        etTagName = fragment_view.findViewById(R.id.text_tag);
        btAddTag = fragment_view.findViewById(R.id.btAddTag);
        llAddTag = fragment_view.findViewById(R.id.llAddTag);
        llSkip = fragment_view.findViewById(R.id.llSkip);
        btSkip = fragment_view.findViewById(R.id.btSkip);


        if (DefaultTags != null && !DefaultTags.equalsIgnoreCase("")) {
            // Split on commas without trimming, so "Fan, Light" yields "Fan" and " Light", and a
            // trailing comma adds no empty entry.
            String[] splitArray = DefaultTags.split(",");
            SuggestedTag.addAll(Arrays.asList(splitArray));
        }

        mApplianceTag.setTags(Tags);
        mApplianceTagSuggestion.setTags(SuggestedTag);

        mApplianceTagSuggestion.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {

                // Tapping a suggestion copies it into the selected tags. The check is an exact,
                // case-sensitive match, so "Fan" and "fan" can both be added.
                if (mApplianceTag.getTags().contains(text))
                    Toast.makeText(getContext(), "Already Added", Toast.LENGTH_SHORT).show();
                else
                    mApplianceTag.addTag(text);
            }

            @Override
            public void onTagLongClick(final int position, String text) {
                // A long press behaves the same as a tap.
                if (mApplianceTag.getTags().contains(text))
                    Toast.makeText(getContext(), "Already Added", Toast.LENGTH_SHORT).show();
                else
                    mApplianceTag.addTag(text);
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });

        mApplianceTag.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagCrossClick(int position) {
                // Only the cross on a selected tag acts, removing that tag so a choice can be
                // undone.
                mApplianceTag.removeTag(position);
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {
            }

            @Override
            public void onTagClick(int position, String text) {
            }

            @Override
            public void onTagLongClick(final int position, String text) {
            }
        });

        btAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Blank or whitespace-only input is ignored; the text is trimmed before the
                // duplicate check and before it is added.
                if (etTagName.getText().toString() == null || etTagName.getText().toString().trim().equalsIgnoreCase(""))
                    return;

                if (mApplianceTag.getTags().contains(etTagName.getText().toString().trim()))
                    Toast.makeText(getContext(), "Already Added", Toast.LENGTH_SHORT).show();
                else {
                    mApplianceTag.addTag(etTagName.getText().toString().trim());
                    // The field is cleared only after a successful add, so a duplicate entry stays
                    // in the box for editing.
                    etTagName.setText("");
                }
            }
        });

        llAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The surrounding layout repeats the button's add logic, so a tap anywhere on it
                // behaves the same.
                if (etTagName.getText().toString() == null || etTagName.getText().toString().trim().equalsIgnoreCase(""))
                    return;
                if (mApplianceTag.getTags().contains(etTagName.getText().toString().trim()))
                    Toast.makeText(getContext(), "Already Added", Toast.LENGTH_SHORT).show();
                else {
                    mApplianceTag.addTag(etTagName.getText().toString().trim());
                    etTagName.setText("");
                }
            }
        });

        btSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing still runs onDismiss, which delivers any tags already selected;
                // skipping does not discard them.
                dismiss();
            }
        });

        llSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the inflated layout in fragment_view for onViewCreated to search.
        return fragment_view = inflater.inflate(R.layout.bottom_sheet_appliance_snapshot_tag, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The host activity must implement optionSelected or this cast throws; it runs on every
        // dismissal, whether from Skip or from the sheet being closed another way.
        optionSelected event = (optionSelected) getActivity();
        event.onOptionSelected(mApplianceTag.getTags());
    }

    /**
     * Callback through which the host receives the final selected tags when the sheet closes.
     */
    public interface optionSelected {
        void onOptionSelected(List<String> Tags);
    }
}
