package com.fenranor.panther;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host, Robolectric, the way the system would: the application named by the
 * manifest, the services it starts, then the launcher activity. Prints the log and the view tree
 * and writes a PNG of the window to target/start.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  /** The services started so far, by class, and the application that started them. */
  private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
  private static Application servicesOwner;
  private static int starts;

  /**
   * The host's part for the services started so far (Robolectric only records a start): creates each
   * once and hands it its starts in order, as a device would. Tests call it while they wait.
   */
  public static void runStartedServices() throws ClassNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    if (servicesOwner != app) {
      services.clear();
      servicesOwner = app;
    }
    Intent start;
    while ((start = Shadows.shadowOf(app).getNextStartedService()) != null) {
      String name = start.getComponent().getClassName();
      ServiceController<? extends Service> service = services.get(name);
      if (service == null) {
        service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), start).create();
        services.put(name, service);
      }
      service.withIntent(start).startCommand(0, ++starts);
    }
  }

  @Test
  public void start() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    runStartedServices();
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      System.out.println(item.type + " " + item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
    }
    View root = activity.getWindow().getDecorView();
    print(root, "");
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/start.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("window: " + png.getAbsolutePath());
  }

  private static void print(View view, String indent) {
    int pkg = view.getId() >>> 24;
    String id = pkg != 0x7f && pkg != 0x01 ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
    System.out.println(indent + view.getClass().getSimpleName() + id
        + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
