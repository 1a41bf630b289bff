package lib.frame.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * URL image view that can show its picture as a circle (with a border) or with rounded corners.
 * Setting the URL it already shows loads nothing again, unless setNeedReload(true) was called.
 */
public class WgImageViewTx extends WgShapeImageView {
    private String url;
    private boolean needReload;
    private boolean round;
    private int borderWidth;
    private int cornerRadius;
    private boolean[] corners = {true, true, true, true};
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public WgImageViewTx(Context context) {
        super(context);
        init();
    }

    public WgImageViewTx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WgImageViewTx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    @Override
    public void setUrl(String url) {
        if (needReload || !TextUtils.equals(url, this.url)) {
            needReload = false;
            this.url = url;
            super.setUrl(url);
        }
    }

    /**
     * Makes the next URL load even when it is the one shown.
     */
    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    /**
     * Shows the picture as a circle.
     */
    public void setRoundImg(String url) {
        setRoundImg(url, 0);
    }

    /**
     * Shows the picture as a circle inside a border of borderWidth px (white unless
     * setBorderColor chose another colour).
     */
    public void setRoundImg(String url, int borderWidth) {
        round = true;
        this.borderWidth = borderWidth;
        setUrl(url);
        invalidate();
    }

    /**
     * Colour of the circle's border; 0 draws none.
     */
    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * Shows the picture with its corners rounded by radius px (the corners chosen by setCornner,
     * all four by default).
     */
    public void setRoundCornerImg(String url, int radius) {
        round = false;
        cornerRadius = radius;
        setUrl(url);
        invalidate();
    }

    /**
     * Which corners setRoundCornerImg rounds: top left, top right, bottom left, bottom right.
     */
    public void setCornner(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        corners = new boolean[]{topLeft, topRight, bottomLeft, bottomRight};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!round && cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        if (round) {
            clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        } else {
            bounds.set(0, 0, getWidth(), getHeight());
            float tl = corners[0] ? cornerRadius : 0;
            float tr = corners[1] ? cornerRadius : 0;
            float bl = corners[2] ? cornerRadius : 0;
            float br = corners[3] ? cornerRadius : 0;
            clipPath.addRoundRect(bounds, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (round && borderWidth > 0 && borderPaint.getColor() != 0) {
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
