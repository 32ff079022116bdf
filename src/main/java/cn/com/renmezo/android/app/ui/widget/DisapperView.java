/*
 * A RelativeLayout that slides itself out of place by its own measured size in one of four
 * directions, and slides back with show(). The isVisible flag gates every call. The go methods run
 * only while it is true and then clear it, and show runs only while it is false and then sets it.
 * Repeated hide calls therefore do nothing until show runs.
 */
package cn.com.renmezo.android.app.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DisapperView extends RelativeLayout
{
    /**
     * True while the view sits at its layout position. It flips as soon as an animation starts,
     * not when the animation ends.
     */
    public boolean isVisible = true;
    /**
     * Duration in milliseconds for every animation. It is static, so changing it affects all
     * instances.
     */
    public static int ANIMTIME = 400;

    public DisapperView(Context context)
    {
        super(context);
    }

    public DisapperView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DisapperView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public DisapperView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        
    }

    /**
     * Animates translationY from 0 to minus the measured height, so a 120 px tall view ends 120 px
     * above its spot. Before the first measure pass the height is 0, so nothing moves, but the
     * flag still clears.
     */
    public void goUp()
    {
        if (isVisible)
        {
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(
                    "translationY", 0f, -getMeasuredHeight());
            ObjectAnimator
                    .ofPropertyValuesHolder(this, pvhY)
                    .setDuration(ANIMTIME)
                    .start();
            isVisible = false;
        }
    }

    public void goDown()
    {
        if (isVisible)
        {
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(
                    "translationY", 0f, getMeasuredHeight());
            ObjectAnimator
                    .ofPropertyValuesHolder(this, pvhY)
                    .setDuration(ANIMTIME)
                    .start();
            isVisible = false;
        }
    }

    /**
     * The horizontal variants move translationX by the measured width instead.
     */
    public void goLeft()
    {
        if (isVisible)
        {
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(
                    "translationX", 0f, -getMeasuredWidth());
            ObjectAnimator
                    .ofPropertyValuesHolder(this, pvhX)
                    .setDuration(ANIMTIME)
                    .start();
            isVisible = false;
        }
    }
    
    public void goRight()
    {
        if (isVisible)
        {
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(
                    "translationX", 0f, getMeasuredWidth());
            ObjectAnimator
                    .ofPropertyValuesHolder(this, pvhX)
                    .setDuration(ANIMTIME)
                    .start();
            isVisible = false;
        }
    }
    

    /**
     * Starts from the current translations, so it returns the view from whichever direction it
     * left, animating both axes to 0 together.
     */
    public void show()
    {
        if (!isVisible)
        {
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(
                    "translationY", getTranslationY(), 0f);
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(
                    "translationX", getTranslationX(), 0f);
            ObjectAnimator
                    .ofPropertyValuesHolder(this, pvhY, pvhX)
                    .setDuration(ANIMTIME)
                    .start();
            isVisible = true;
        }
    }
}
