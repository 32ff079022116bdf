/*
 * Boots the app through Robolectric as a launcher would, waits until the screen's text stops
 * changing, then draws the decor view into a PNG and prints every visible text. Data from the
 * server changes the texts as it arrives, so texts that stay the same for two seconds are taken to
 * mean the load is done, with a 15 s cap. The texts helper walks the view tree depth first and
 * feeds both the stability check and the printout.
 */
package cn.com.renmezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the manifest's launcher activity, through the AppContext application, against
 * the running stub API server (renmezo.api.url). Writes target/start.png and prints the texts.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, so the test follows whichever activity is the
		// launcher without naming it.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// setup runs create, start, resume and visible, so the window has a decor view with a
		// size.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		View root = activity.getWindow().getDecorView();
		// the data has arrived when the texts on screen stop changing
		List<String> last = texts(root, new ArrayList<String>());
		long stableSince = System.currentTimeMillis();
		// Polls every 100 ms for at most 15 s; past the deadline the loop ends and the last texts
		// are used even if they were still changing.
		for (long end = stableSince + 15000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			shadowOf(Looper.getMainLooper()).idle();
			List<String> now = texts(root, new ArrayList<String>());
			if (!now.equals(last)) {
				last = now;
				stableSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - stableSince > 2000) {
				break;
			}
		}
		// Measures and lays out again at the current size, so views changed by the loaded data are
		// placed before drawing.
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, root.getWidth(), root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		// Creates target if it is missing; the path is relative to the working directory.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + launcher.getName() + ", picture: " + png.getAbsolutePath());
		for (String text : last) {
			System.out.println(text);
		}
	}

	private static List<String> texts(View view, List<String> out) {
		// Skips invisible and gone subtrees, so hidden panels add no text.
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		// Empty texts are left out, so blank labels neither count as changes nor print.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}
}
