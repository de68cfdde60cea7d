package com.ixmerex.student.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时: counts from start to end, one step each interval ms, on the main thread. onCount gets
 * every value before end at once and then after each interval; onCountOver comes when end is
 * reached. Counter(60, listener) counts 60, 59 ... 1 a second apart, then ends.
 */
public class Counter {

    public interface CountListener {
        void onCount(int currentCount);

        void onCountOver();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int current;
    private final int end;
    private final int interval;
    private final CountListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (current == end) {
                listener.onCountOver();
                return;
            }
            listener.onCount(current);
            current += current < end ? 1 : -1;
            handler.postDelayed(this, interval);
        }
    };

    public Counter(int count, CountListener listener) {
        this(count, 0, 1000, listener);
    }

    public Counter(int start, int end, int interval, CountListener listener) {
        this.current = start;
        this.end = end;
        this.interval = interval;
        this.listener = listener;
        tick.run();
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }
}
