// Stands in for SwiftAdapter (not served here): a RecyclerView adapter over three levels of sections, where an opened section shows its children right below it.
package com.vkondrav.swiftadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public abstract class SwiftAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static class ItemIndex {
        public int lvl1Section = -1, lvl2Section = -1, lvl3Section = -1;
    }

    private final Set<String> opened = new HashSet<>();

    public abstract int getNumberOfLvl1Sections();

    public abstract int getNumberOfLvl2SectionsForSection(int lvl1Section);

    public abstract int getNumberOfLvl3SectionsForSection(int lvl1Section, int lvl2Section);

    public abstract VH onCreateLvl1SectionViewHolder(ViewGroup parent);

    public abstract VH onCreateLvl2SectionViewHolder(ViewGroup parent);

    public abstract VH onCreateLvl3SectionViewHolder(ViewGroup parent);

    public abstract void onBindLvl1Section(VH holder, ItemIndex itemIndex);

    public abstract void onBindLvl2Section(VH holder, ItemIndex itemIndex);

    public abstract void onBindLvl3Section(VH holder, ItemIndex itemIndex);

    public boolean isLvl1SectionOpened(int lvl1Section) {
        return opened.contains(lvl1Section + "");
    }

    public boolean isLvl2SectionOpened(int lvl1Section, int lvl2Section) {
        return opened.contains(lvl1Section + "." + lvl2Section);
    }

    public boolean isLvl3SectionOpened(int lvl1Section, int lvl2Section, int lvl3Section) {
        return opened.contains(lvl1Section + "." + lvl2Section + "." + lvl3Section);
    }

    public void openCloseLvl1Section(ItemIndex itemIndex) {
        toggle(itemIndex.lvl1Section + "");
    }

    public void openCloseLvl2Section(ItemIndex itemIndex) {
        toggle(itemIndex.lvl1Section + "." + itemIndex.lvl2Section);
    }

    private void toggle(String key) {
        if (!opened.remove(key)) opened.add(key);
        notifyDataSetChanged();
    }

    // Walks the visible rows in order; returns the index of the row at position, or the row count for -1.
    private Object walk(int position) {
        int row = 0;
        for (int a = 0; a < getNumberOfLvl1Sections(); a++) {
            if (row++ == position) return index(a, -1, -1);
            if (!isLvl1SectionOpened(a)) continue;
            for (int b = 0; b < getNumberOfLvl2SectionsForSection(a); b++) {
                if (row++ == position) return index(a, b, -1);
                if (!isLvl2SectionOpened(a, b)) continue;
                for (int c = 0; c < getNumberOfLvl3SectionsForSection(a, b); c++) {
                    if (row++ == position) return index(a, b, c);
                }
            }
        }
        return row;
    }

    private static ItemIndex index(int a, int b, int c) {
        ItemIndex index = new ItemIndex();
        index.lvl1Section = a;
        index.lvl2Section = b;
        index.lvl3Section = c;
        return index;
    }

    @Override
    public int getItemCount() {
        return (Integer) walk(-1);
    }

    @Override
    public int getItemViewType(int position) {
        ItemIndex index = (ItemIndex) walk(position);
        return index.lvl3Section >= 0 ? 3 : index.lvl2Section >= 0 ? 2 : 1;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? onCreateLvl1SectionViewHolder(parent)
                : viewType == 2 ? onCreateLvl2SectionViewHolder(parent) : onCreateLvl3SectionViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        ItemIndex index = (ItemIndex) walk(position);
        if (index.lvl3Section >= 0) onBindLvl3Section(holder, index);
        else if (index.lvl2Section >= 0) onBindLvl2Section(holder, index);
        else onBindLvl1Section(holder, index);
    }
}
