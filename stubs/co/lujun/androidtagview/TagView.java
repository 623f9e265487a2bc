// Stands in for AndroidTagView's TagView (not served here): one tag, its text and a cross; taps, long taps and the cross go to the listener.
package co.lujun.androidtagview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TagView extends LinearLayout {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    TagView(Context context, int position, String text, OnTagClickListener listener) {
        super(context);
        TextView label = new TextView(context);
        TextView cross = new TextView(context);
        label.setText(text);
        cross.setText(" \u2715");
        setPadding(16, 8, 16, 8);
        addView(label);
        addView(cross);
        if (listener == null) return;
        label.setOnClickListener(v -> listener.onTagClick(position, text));
        label.setOnLongClickListener(v -> {
            listener.onTagLongClick(position, text);
            return true;
        });
        cross.setOnClickListener(v -> listener.onTagCrossClick(position));
    }
}
