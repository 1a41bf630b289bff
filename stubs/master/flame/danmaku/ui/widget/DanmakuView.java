// Stand-in for DanmakuFlameMaster (master.flame.danmaku.ui.widget): a view that keeps the items
// added and draws each one, from its time on, as text scrolling right to left across the view in
// one of the context's lines. Its clock runs from start() and stands still while paused. A tap on
// items reports them to the click listener.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    private static final long CROSSING_MS = 3800;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Map<BaseDanmaku, Integer> lines = new HashMap<>();
    private final Map<BaseDanmaku, RectF> shownAt = new HashMap<>();
    private final long[] lineUsed = new long[64];
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private DanmakuContext config = DanmakuContext.create();
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long startedAt;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        IDanmakus first = parser.getDanmakus();
        if (first != null) {
            for (BaseDanmaku item : first.getCollection()) {
                addDanmaku(item);
            }
        }
        prepared = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (prepared && callback != null) {
                callback.prepared();
            }
        });
    }

    /**
     * Has an empty body, so nothing is shown, while the library draws a frame-rate counter on the
     * view.
     */
    public void showFPS(boolean show) {
    }

    /**
     * Has an empty body, while the library caches each item's rendered text when this is enabled.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        started = true;
        paused = false;
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (paused) {
            startedAt += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    public void release() {
        prepared = false;
        started = false;
        items.clear();
        lines.clear();
        shownAt.clear();
    }

    /** Play time in ms: 0 before start. */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startedAt;
    }

    public void addDanmaku(BaseDanmaku item) {
        items.add(item);
        int count = Math.max(1, Math.min(config.maxLines > 0 ? config.maxLines : lineUsed.length, lineUsed.length));
        int line = 0;
        for (int i = 1; i < count; i++) {
            if (lineUsed[i] < lineUsed[line]) {
                line = i;
            }
        }
        lineUsed[line] = item.getTime();
        lines.put(item, line);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        long crossing = (long) (CROSSING_MS * config.scrollSpeedFactor);
        boolean pending = false;
        for (BaseDanmaku item : new ArrayList<>(items)) {
            if (item.getTime() + crossing < now) {
                items.remove(item);
                lines.remove(item);
                shownAt.remove(item);
                continue;
            }
            pending = true;
            if (item.getTime() > now || item.text == null) {
                continue;
            }
            float size = item.textSize * config.scaleTextSize;
            paint.setTextSize(size);
            String text = item.text.toString();
            float width = paint.measureText(text) + 2 * item.padding;
            // Every item is moved right to left, whatever its type; the library also draws fixed
            // top, fixed bottom and left-to-right items.
            float x = getWidth() - (getWidth() + width) * (now - item.getTime()) / crossing;
            Integer line = lines.get(item);
            float top = (line == null ? 0 : line) * (size + config.margin);
            float baseline = top + item.padding - paint.ascent();
            if (config.strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(config.strokeWidth);
                paint.setColor(item.textShadowColor);
                canvas.drawText(text, x + item.padding, baseline, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(item.textColor);
            canvas.drawText(text, x + item.padding, baseline, paint);
            if (!shownAt.containsKey(item) && callback != null) {
                callback.danmakuShown(item);
            }
            shownAt.put(item, new RectF(x, top, x + width, top + size + 2 * item.padding));
        }
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        if (pending && !paused) {
            postInvalidateOnAnimation();
        } else if (!pending && callback != null) {
            callback.drawingFinished();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        // Only a finger lift is handled, so onDanmakuLongClick is never called, unlike the
        // library, which reports long presses to it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Danmakus hits = new Danmakus();
            for (Map.Entry<BaseDanmaku, RectF> e : shownAt.entrySet()) {
                if (e.getValue().contains(event.getX(), event.getY())) {
                    hits.addItem(e.getKey());
                }
            }
            if (hits.size() == 0 || !clickListener.onDanmakuClick(hits)) {
                clickListener.onViewClick(this);
            }
        }
        return true;
    }
}
