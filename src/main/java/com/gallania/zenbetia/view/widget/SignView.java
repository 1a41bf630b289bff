/*
 * Renders one daily sign-in tile: the day label and coin amount come from the sign_day and
 * sign_coin XML attributes, and setStatus switches the tile between loading, done and hidden
 * looks. Loading starts an endlessly rotating light background kept in the animator field; the
 * done status and detaching from the window cancel it. animateTop separately lifts the top coin
 * strip while fading it in, then fades it out. Only the two-argument constructor inflates the
 * layout and binds the child views; the other constructors leave those fields null.
 */
package com.gallania.zenbetia.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallania.amazing.R;

import lib.frame.util.DisplayUtils;

public class SignView extends LinearLayout {

    /**
     * setStatus matches these codes by equality, not as combined flags; any other value falls to
     * the default branch and changes nothing.
     */
    public static final int STATUS_DONE = 0x8;
    public static final int STATUS_HIDDEN = 0x20;
    public static final int STATUS_LOADING = 0x80;

    TextView tvSignDay;
    RelativeLayout rlSign;
    ImageView ivSignTop, ivReceive, ivShadow, lightBg;
    TextView tvSignCoin;

    LinearLayout llTop;

    private ObjectAnimator animator;

    TextView tvTopCoin;

    String signDay;
    String coin;

    public SignView(Context context) {
        super(context);
    }

    public SignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Both strings are read before the TypedArray is recycled; a missing attribute yields
        // null, which shows as empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SignView);

        signDay = a.getString(R.styleable.SignView_sign_day);
        coin = a.getString(R.styleable.SignView_sign_coin);

        a.recycle();

        // attachToRoot true places the layout under this LinearLayout, so the lookups below search
        // this view's own children.
        View view = LayoutInflater.from(context).inflate(com.bravozo.zenbetia.R.layout.layout_sign_in, this, true);
        tvSignDay = (TextView) view.findViewById(com.bravozo.zenbetia.R.id.tv_sign_day);
        tvSignDay.setText(signDay);
        tvSignCoin = (TextView) view.findViewById(com.bravozo.zenbetia.R.id.tv_sign_coin);
        tvSignCoin.setText(coin);

        tvTopCoin = (TextView) view.findViewById(com.bravozo.zenbetia.R.id.tv_top_coin);
        // The same coin string appears both on the tile and in the top strip that animateTop
        // moves.
        tvTopCoin.setText(coin);
        rlSign = (RelativeLayout) view.findViewById(com.bravozo.zenbetia.R.id.rl_sign);
        ivSignTop = (ImageView) view.findViewById(com.bravozo.zenbetia.R.id.iv_sign_top);
        ivReceive = (ImageView) view.findViewById(com.bravozo.zenbetia.R.id.iv_receive);
        ivShadow = (ImageView) view.findViewById(com.bravozo.zenbetia.R.id.iv_shadow);
        lightBg = (ImageView) view.findViewById(com.bravozo.zenbetia.R.id.light_bg);
        llTop = (LinearLayout) view.findViewById(com.bravozo.zenbetia.R.id.ll_top);
    }

    public SignView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatus(int status) {
        switch (status) {
            case STATUS_DONE:
                // Cancelling ends the endless loading rotation; the light background is then
                // hidden.
                if (animator != null && animator.isRunning()) animator.cancel();
                lightBg.setVisibility(INVISIBLE);
                ivSignTop.setVisibility(GONE);
                // INVISIBLE keeps the shadow's space so the tile does not shift, while the top
                // image is removed from layout with GONE.
                ivShadow.setVisibility(INVISIBLE);
                ivReceive.setVisibility(VISIBLE);

                break;
            case STATUS_LOADING:
                ivShadow.setVisibility(VISIBLE);
                ivReceive.setVisibility(GONE);
                lightBg.setVisibility(VISIBLE);
                // endless rotation of the light background
                animator = ObjectAnimator.ofFloat(lightBg, "rotation", new float[]{0F, 359F});
                // -1 is ObjectAnimator's infinite repeat, so only cancel stops it.
                animator.setRepeatCount(-1);
                animator.setDuration(5000L);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                break;
            case STATUS_HIDDEN:
                // Hidden clears the background and hides the receive and shadow images, but leaves
                // lightBg and any running rotation as they are.
                rlSign.setBackgroundResource(android.R.color.transparent);
                ivReceive.setVisibility(GONE);
                ivShadow.setVisibility(INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A closed dialog takes its views off the window: the endless rotation ends with it.
        if (animator != null) animator.cancel();
    }

    public void animateTop() {
        // Moves the strip up by 16 dp converted to pixels, e.g. 48 px at density 3, while fading
        // alpha to 1 over 2 s.
        llTop.animate().translationY(-DisplayUtils.dp2px(getContext(), 16F)).alpha(1)
                .setDuration(2000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The listener is cleared first because the view's ViewPropertyAnimator is
                        // shared, so otherwise this onAnimationEnd would run again when the 300 ms
                        // fade ends.
                        llTop.animate().setListener(null).alpha(0).setDuration(300).start();
                    }
                }).start();

    }
}
