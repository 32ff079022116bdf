/*
 * Draws a red circle of radius 15 at the last touch position, starting at (50, 60) before any
 * touch. onTouchEvent stores each event's coordinates and consumes it. onDraw paints the circle
 * there and calls invalidate, so the view redraws continually and shows the new position.
 */
package lannerex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BallFolwFingerView extends View {

    /**
     * One Paint reused on every draw instead of allocating one per frame.
     */
    Paint p = new Paint();
    protected float currentX = 50;
    protected float currentY = 60;

    public BallFolwFingerView(Context context) {
        super(context);
    }

    public BallFolwFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BallFolwFingerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BallFolwFingerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        this.currentX = event.getX();
        this.currentY = event.getY();
        return true;//不调用父类，拦截事件
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        p.setColor(Color.RED);
        canvas.drawCircle(currentX, currentY, 15, p);
        // onTouchEvent never invalidates, so without this call a touch would not redraw the
        // circle.
        invalidate();//不停的刷新
    }
}
