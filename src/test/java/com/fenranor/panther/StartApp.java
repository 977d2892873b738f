package com.fenranor.panther;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host, Robolectric, the way the system would: the application named by the
 * manifest, then the launcher activity. Prints the log and the view tree and writes a PNG of the
 * window to target/start.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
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
