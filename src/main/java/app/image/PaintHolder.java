package app.image;

import android.graphics.Paint;

/**
 * One shared Paint; changing it affects every user of defaultPaint.
 */
public abstract class PaintHolder {
    // Anti-aliasing and bitmap filtering flags.
    public static final Paint defaultPaint = new Paint(3);
}
