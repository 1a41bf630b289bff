package lib.frame.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image view that shows the picture at a URL (or a local file path), loaded with Glide.
 */
public class WgShapeImageView extends ImageView {

    public WgShapeImageView(Context context) {
        super(context);
    }

    public WgShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WgShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        Glide.with(this).load(url).into(this);
    }
}
