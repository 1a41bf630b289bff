package lib.frame.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.io.Serializable;

import lib.frame.module.ui.ViewInjector;

/**
 * The framework's activity: initLayout sets layoutId, then the content view is set and its
 * {@code @BindView}/{@code @OnClick} members injected, then initView, the launch arguments
 * (onTagEvent), initData and initListener. {@link AppBase#doAction} events arrive in onEvent.
 */
public class BaseFrameActivity extends FragmentActivity {

    /** The extra that carries the Object[] arguments beside the "INTENT_TAG" extra. */
    public static final String VALUES_KEY = "values";

    protected int layoutId;
    protected AppBase app;

    /**
     * An intent for cls carrying tag and values the way the bases read them back.
     */
    public static Intent createIntent(Context context, Class<?> cls, String tag, Object... values) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(AppConstants.INTENT_TAG_KEY, tag);
        if (values != null) {
            intent.putExtra(VALUES_KEY, (Serializable) values);
        }
        return intent;
    }

    /**
     * The values an intent made by {@link #createIntent} carries, never null.
     */
    public static Object[] readValues(Intent intent) {
        Object values = intent == null ? null : intent.getSerializableExtra(VALUES_KEY);
        return values instanceof Object[] ? (Object[]) values : new Object[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (AppBase) getApplicationContext();
        initLayout();
        if (layoutId != 0) {
            setContentView(layoutId);
            ViewInjector.inject(this, getWindow().getDecorView());
        }
        initView();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(AppConstants.INTENT_TAG_KEY)) {
            onTagEvent(intent.getStringExtra(AppConstants.INTENT_TAG_KEY), readValues(intent));
        }
        initData();
        initListener();
    }

    protected void initLayout() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    public void onEvent(int eventType, Object[] arrObj) {
    }

    public void onTagEvent(String eventType, Object... obj) {
    }

    public void goBack() {
        finish();
    }
}
