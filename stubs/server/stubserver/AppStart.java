package stubserver;

import android.app.Activity;

import com.vellalix.egcbusiness.EgcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here (README): starts the server stand-in, launches the launcher activity under Robolectric, lets
 * the app go from screen to screen by itself, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start();
		try {
			Host.useServer(server);
			Activity screen = Robolectric.buildActivity(EgcActivity.class).setup().get();
			print(screen);
			while (true) {
				Host.idleFor(6000);
				Activity next = Host.next();
				if (next == null) {
					break;
				}
				screen = next;
				Host.waitFor(() -> true);
				Host.idleFor(500);
				print(screen);
			}
			System.out.println("== the app stays on " + screen.getClass().getSimpleName());
			System.out.println("== requests the server stand-in answered:");
			server.log.forEach(line -> System.out.println("   " + line));
		} finally {
			server.stop();
		}
	}

	private static void print(Activity screen) {
		System.out.println("== screen: " + screen.getClass().getName());
		System.out.println("   shows: " + Host.texts(screen));
	}
}
