package cn.com.renmezo.android.app.ui.widget.togglebutton.rebound;

/**
 *  A listener that is notified of BaseSpringSystem activity at well defined times
 *  in the frame integration cycle. The two primary intended use cases are to 1)
 *  configure a BaseSpringSystem at the beginning of it's pass through it's
 *  advance loop and 2) determine when no Spring instances remain active thereby
 *  making it easier to use scene transitions at the correct time and benefit from
 *  optimized render loops at the appropriate time to conserve CPU / battery
 *  when active animation is not occurring.
 *
 *  Note: This listener is primarily intended to be added by BaseSpringSystem
 *  implementations. The simpler SpringListener is easier to work with for general
 *  animation purposes.
 */
public interface SpringSystemListener {


  /**
   * Called before the BaseSpringSystem Advances the physics. This event is sent
   * to afford manipulation of the spring parameters as well as configuration
   * of new states before any state change occurs.
   *
   * @param springSystem The BaseSpringSystem about to advance
   */
  void onBeforeIntegrate(BaseSpringSystem springSystem);


  /**
   * Called after a physics integration step has been performed. This step is
   * particularly important in determining when the thread driving animation
   * could go to sleep because no additional work remains.
   *
   * @param springSystem The BaseSpringSystem that just Advanced
   */
  void onAfterIntegrate(BaseSpringSystem springSystem);

}
