/*
 * Drives a spring system by hand. After start(), each step(ms) advances a virtual clock by ms,
 * runs one loop at that time, and reports whether the system is idle.
 */
package cn.com.renmezo.android.app.ui.widget.togglebutton.rebound;

/**
 * A SpringLooper type that is for use in single frame debugging of physics. You will need
 * to start() it and then call step(); each time you want an advancement to occur.
 */
public class SteppingLooper extends SpringLooper {

  /**
   * Virtual clock in milliseconds. start resets it to 0, so each run restarts from zero.
   */
  private long mLastTime;
  private boolean mStarted;

  @Override
  public void start() {
    mStarted = true;
    mLastTime = 0;
  }

  /**
   * Returns true for convenience to make it easy to use in a conditional expression.
   * For example you could write:
   *
   * <pre>
   *   while (!mSteppingLooper.step());
   * </pre>
   *
   * Which will run the physics until all the springs in the system at rest.
   *
   * @param ms to step the time forward
   * @return true if the SpringSystem controlled by this looper has no active springs
   */
  public boolean step(long ms) {
    // With no spring system, or after stop(), nothing advances and false is returned.
    if (mSpringSystem != null && mStarted) {
      // Times accumulate: calling step(16) twice loops at 16, then at 32.
      long time = mLastTime + ms;
      mSpringSystem.loop(time);
      mLastTime = time;
      return mSpringSystem.getIsIdle();
    }
    return false;
  }

  @Override
  public void stop() {
    mStarted = false;
  }
}
