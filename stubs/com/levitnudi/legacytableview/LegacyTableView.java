// Stands in for LegacyTableView (not served here): a table built from the title and the rows gathered by the static insert calls.
package com.levitnudi.legacytableview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LegacyTableView extends TableLayout {
    public static final int CUSTOM = 0;
    private static final List<String> legacyTitle = new ArrayList<>();
    private static final List<String> legacyContent = new ArrayList<>();

    private String[] title = new String[0], content = new String[0];
    private int headerTop = Color.LTGRAY, headerBottom = Color.LTGRAY, border = Color.GRAY;
    private int titleTextSize = 14, contentTextSize = 14;

    public LegacyTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void insertLegacyTitle(String... titles) {
        legacyTitle.addAll(Arrays.asList(titles));
    }

    public static void insertLegacyContent(String... cells) {
        legacyContent.addAll(Arrays.asList(cells));
    }

    // Reading hands the gathered cells over and starts a new gathering.
    public static String[] readLegacyTitle() {
        String[] read = legacyTitle.toArray(new String[0]);
        legacyTitle.clear();
        return read;
    }

    public static String[] readLegacyContent() {
        String[] read = legacyContent.toArray(new String[0]);
        legacyContent.clear();
        return read;
    }

    /**
     * Themes are ignored in this stub, so the colors come only from the setters below; in the
     * library, a theme other than CUSTOM applies one of its preset color schemes.
     */
    public void setTheme(int theme) {
    }

    public void setTitle(String[] title) {
        this.title = title;
    }

    public void setContent(String[] content) {
        this.content = content;
    }

    public void setHeaderBackgroundLinearGradientTOP(String color) {
        headerTop = Color.parseColor(color);
    }

    public void setHeaderBackgroundLinearGradientBOTTOM(String color) {
        headerBottom = Color.parseColor(color);
    }

    public void setBorderSolidColor(String color) {
        border = Color.parseColor(color);
    }

    public void setTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setContentTextSize(int size) {
        contentTextSize = size;
    }

    // The table is shown at its own size.
    public void setInitialScale(int percent) {
    }

    public void build() {
        removeAllViews();
        setBackgroundColor(border);
        TableRow header = new TableRow(getContext());
        header.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{headerTop, headerBottom}));
        for (String cell : title) header.addView(cell(cell, titleTextSize, Color.WHITE, Color.TRANSPARENT));
        addView(header);
        int columns = Math.max(title.length, 1);
        for (int start = 0; start < content.length; start += columns) {
            TableRow row = new TableRow(getContext());
            for (int i = start; i < Math.min(start + columns, content.length); i++) {
                row.addView(cell(content[i], contentTextSize, Color.BLACK, Color.WHITE));
            }
            addView(row);
        }
    }

    private TextView cell(String text, int size, int textColor, int background) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(textColor);
        view.setBackgroundColor(background);
        view.setPadding(12, 8, 12, 8);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(1, 1, 1, 1);
        view.setLayoutParams(params);
        return view;
    }
}
