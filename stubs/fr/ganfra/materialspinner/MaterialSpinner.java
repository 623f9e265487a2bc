// Stands in for ganfra's MaterialSpinner (not served here): a Spinner whose first row is the hint (the android:prompt); items keep their own positions, and the hint is reported as position -1.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class MaterialSpinner extends Spinner {
    private Typeface typeface;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * The error goes on the selected row's TextView as its error popup, and nothing happens if
     * that row is not a TextView; the library draws the error text itself below the spinner's
     * underline.
     */
    public void setError(CharSequence error) {
        if (getSelectedView() instanceof TextView) ((TextView) getSelectedView()).setError(error);
    }

    @Override
    public void setAdapter(SpinnerAdapter items) {
        super.setAdapter(new HintAdapter(items));
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(parent, view, position - 1, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    private class HintAdapter extends BaseAdapter {
        private final SpinnerAdapter items;

        HintAdapter(SpinnerAdapter items) {
            this.items = items;
            items.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return items.getCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : items.getItem(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position - 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return styled(position == 0 ? hint() : items.getView(position - 1, null, parent));
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return styled(position == 0 ? hint() : items.getDropDownView(position - 1, null, parent));
        }

        /**
         * The hint text comes from the Spinner's prompt in this stub; the library takes it from
         * its own hint attribute or setHint.
         */
        private View hint() {
            TextView hint = new TextView(getContext());
            hint.setText(getPrompt() == null ? "" : getPrompt());
            hint.setPadding(16, 16, 16, 16);
            return hint;
        }

        private View styled(View view) {
            if (typeface != null && view instanceof TextView) ((TextView) view).setTypeface(typeface);
            return view;
        }
    }
}
