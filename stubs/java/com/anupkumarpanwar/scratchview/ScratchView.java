// Stand-in for the scratch card library (not available here): a grey cover over what lies below.
// Touching it scratches a round patch away and reports the revealed share (0..1) to the listener;
// d() covers the card again.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

public class ScratchView extends View {

    public interface b_2 {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    private static final int CELLS = 20;
    private final boolean[] scratched = new boolean[CELLS * CELLS];
    private final Paint cover = new Paint();
    private final float brushRadius;
    private int scratchedCount;
    private b_2 revealListener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover.setColor(Color.rgb(0x9E, 0x9E, 0x9E));
        brushRadius = 20 * context.getResources().getDisplayMetrics().density;
    }

    public void setRevealListener(b_2 listener) {
        revealListener = listener;
    }

    public void d() {
        Arrays.fill(scratched, false);
        scratchedCount = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) CELLS, cellHeight = getHeight() / (float) CELLS;
        for (int i = 0; i < scratched.length; i++) {
            if (!scratched[i]) {
                float left = (i % CELLS) * cellWidth, top = (i / CELLS) * cellHeight;
                canvas.drawRect(left, top, left + cellWidth + 1, top + cellHeight + 1, cover);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getVisibility() != VISIBLE || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int before = scratchedCount;
        float cellWidth = getWidth() / (float) CELLS, cellHeight = getHeight() / (float) CELLS;
        for (int i = 0; i < scratched.length; i++) {
            float dx = (i % CELLS + 0.5f) * cellWidth - event.getX(), dy = (i / CELLS + 0.5f) * cellHeight - event.getY();
            if (!scratched[i] && dx * dx + dy * dy <= brushRadius * brushRadius) {
                scratched[i] = true;
                scratchedCount++;
            }
        }
        if (scratchedCount != before) {
            invalidate();
            if (revealListener != null) {
                revealListener.onRevealPercentChangedListener(this, scratchedCount / (float) scratched.length);
                if (scratchedCount == scratched.length) {
                    revealListener.onRevealed(this);
                }
            }
        }
        return true;
    }
}
