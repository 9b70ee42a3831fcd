package lorviren.hashcloud.host;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the app from its launcher intent with the backend stand-in on
 * 127.0.0.1, lets the screens settle, prints the texts of the screen it reaches and writes its PNG to
 * target/screen.png. -Dstart.launches=2 launches a second time (no longer the first launch).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        int launches = Integer.getInteger("start.launches", 1);
        AppHost host = new AppHost();
        Activity screen = null;
        for (int i = 0; i < launches; i++) {
            screen = host.launch();
        }
        System.out.println("backend stand-in: " + AppHost.server().url());
        StringBuilder stack = new StringBuilder();
        for (Activity a : host.activities()) stack.append(stack.length() > 0 ? " > " : "").append(a.getClass().getSimpleName());
        System.out.println("screens (bottom first): " + stack);
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("texts: " + host.texts());
        host.screenshot(new File("target/screen.png"));
        System.out.println("screenshot: target/screen.png");
    }
}
