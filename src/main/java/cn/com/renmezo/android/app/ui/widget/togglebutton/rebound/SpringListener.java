package cn.com.renmezo.android.app.ui.widget.togglebutton.rebound;

/**
 * SpringListener is a listener for several common Spring lifecycle and state
 * changes that can be used instead of a full BaseSpringSystemListener.
 */
public interface SpringListener {


  /**
   * Called whenever the spring system evaluates a Spring during the
   * integration loop.
   *
   * @param spring the updated Spring
   */
  void onSpringUpdate(Spring spring);


  /**
   * Called when the Spring is at rest. This is when the Spring is not
   * actively moving toward an end value and the motion is imperceptible. This
   * state is different from activating and deactivating as that state
   * transition can happen when the spring has zero velocity if it's current
   * position is different from the endpoint of the spring. This state change
   * should not
   * happen at that point even though the underlying spring system refers to
   * this state as resting as well. This state change only happens when the
   * spring has come to rest barring input changes in the next evaluation
   * frame.
   *
   * @param spring the now resting spring
   */
  void onSpringAtRest(Spring spring);


  /**
   * Called when the Spring's 'current' position moves from being equal to the
   * spring end State to a different value. Any code can affect the current
   * value of a spring by setting it, so the activate call can actually happen
   * at rest but this event will still fire.
   *
   * @param spring the activated spring
   */
  void onSpringActivate(Spring spring);

  /**
   * Called whenever the spring receives an endState update
   *
   * @param spring the spring whose end state is changing
   */
  void onSpringEndStateChange(Spring spring);

}
