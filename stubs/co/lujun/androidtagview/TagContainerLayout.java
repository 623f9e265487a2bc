// Stands in for AndroidTagView's TagContainerLayout (not served here): holds a list of tags and shows each as a TagView in a wrapping flow.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;

import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rebuilds one child TagView per tag inside a FlowLayout after every change, whereas the library's
 * class is a ViewGroup that lays out its tags itself.
 */
public class TagContainerLayout extends FlowLayout {
    private final List<String> tags = new ArrayList<>();
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
        showTags();
    }

    public void setTags(String... newTags) {
        setTags(Arrays.asList(newTags));
    }

    public List<String> getTags() {
        return new ArrayList<>(tags);
    }

    public void addTag(String tag) {
        tags.add(tag);
        showTags();
    }

    public void removeTag(int position) {
        tags.remove(position);
        showTags();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
        showTags();
    }

    private void showTags() {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            addView(new TagView(getContext(), i, tags.get(i), listener));
        }
    }
}
