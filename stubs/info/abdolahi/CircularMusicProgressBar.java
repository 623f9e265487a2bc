// Stands in for CircularMusicProgressBar (not served here): an image inside a ring whose arc shows the value in percent.
package info.abdolahi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularMusicProgressBar extends ImageView {
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG), progress = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;

    public CircularMusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        progress.setStyle(Paint.Style.STROKE);
        border.setColor(Color.LTGRAY);
        progress.setColor(Color.DKGRAY);
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    public void setBorderProgressColor(int color) {
        progress.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        border.setStrokeWidth(width);
        progress.setStrokeWidth(width);
        setPadding(width * 2, width * 2, width * 2, width * 2);
    }

    public void setValue(float value) {
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    /**
     * The image is drawn as is, not cropped, with the ring over it; the library crops the image to
     * a circle inside the ring.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = border.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        canvas.drawOval(inset, inset, size - inset, size - inset, border);
        canvas.drawArc(inset, inset, size - inset, size - inset, -90, 3.6f * value, false, progress);
    }
}
