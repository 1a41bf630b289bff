package lib.frame.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import lib.frame.module.ui.ViewInjector;

/**
 * The framework's compound view: it inflates getLayout() (through getLayoutView) into itself,
 * injects the {@code @BindView}/{@code @OnClick} members, then calls initView.
 */
public class BaseFrameView extends FrameLayout implements View.OnClickListener {

    protected Context context;
    protected Context mContext;
    protected AppBase appBase;
    protected String mTag;
    protected View rootView;

    public BaseFrameView(Context context) {
        super(context);
        init(context);
    }

    public BaseFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.mContext = context;
        this.mTag = getClass().getSimpleName();
        if (context.getApplicationContext() instanceof AppBase) {
            appBase = (AppBase) context.getApplicationContext();
        }
        onInit();
        rootView = getLayoutView();
        if (rootView != null) {
            if (rootView != this) {
                addView(rootView);
            }
            ViewInjector.inject(this, rootView);
        }
        initView();
    }

    /**
     * Runs before the layout is made, for the fields the subclasses' bases set up.
     */
    protected void onInit() {
    }

    protected int getLayout() {
        return 0;
    }

    /**
     * The view shown: getLayout() inflated, or null without a layout.
     */
    protected View getLayoutView() {
        int layout = getLayout();
        return layout == 0 ? null : LayoutInflater.from(context).inflate(layout, this, false);
    }

    protected void initView() {
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }
}
