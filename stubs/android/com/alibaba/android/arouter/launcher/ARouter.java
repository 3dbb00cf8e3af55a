/*
 * Stand-in for ARouter (com.alibaba:arouter-api 1.5.x). The real router finds its route tables by
 * scanning the APK's dex files (or through a Gradle plugin); this one builds the table at init
 * from the activities the manifest declares, reading each one's @Route path. A path with no
 * activity gets the real router's not-found handling: a warning in the log and a Toast.
 * inject(target) runs the X$$ARouter$$Autowired class of the target's class and of its app
 * superclasses, as the real AutowiredService does.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ARouter {

    private static final String TAG = "ARouter";
    private static final String SUFFIX_AUTOWIRED = "$$ARouter$$Autowired";

    private static final ARouter INSTANCE = new ARouter();

    private volatile Application mContext;
    private final Map<String, Class<?>> routes = new HashMap<>();
    private final Map<String, ISyringe> syringes = new HashMap<>();
    private final Set<String> noSyringe = new HashSet<>();

    private ARouter() {
    }

    /** Reads the @Route path of every activity the application declares. */
    public static void init(Application application) {
        INSTANCE.loadRoutes(application);
    }

    /**
     * Works before init. ARouter's getInstance throws until init has run.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    /**
     * Accepts any path, even an empty or null one, and takes no group from it. ARouter's build
     * throws on an empty path.
     */
    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Fills the target's @Autowired fields through its generated X$$ARouter$$Autowired class. */
    public void inject(Object target) {
        Class<?> clazz = target.getClass();
        while (clazz != null && !clazz.getName().startsWith("android") && !clazz.getName().startsWith("java")) {
            ISyringe syringe = syringeOf(clazz);
            if (syringe != null) {
                syringe.inject(target);
            }
            clazz = clazz.getSuperclass();
        }
    }

    /** Services: none is registered, so every lookup answers null. */
    public <T> T navigation(Class<? extends T> service) {
        Log.w(TAG, "No provider registered for " + service.getName());
        return null;
    }

    /** Called by Postcard: resolves the path and starts the activity. */
    public Object navigation(Context context, final Postcard postcard, final int requestCode) {
        final Context current = context == null ? mContext : context;
        // Without init, the route table is built here on the first navigation, where ARouter would
        // have failed at getInstance.
        if (mContext == null && current != null) {
            loadRoutes((Application) current.getApplicationContext());
        }
        Class<?> destination;
        synchronized (routes) {
            destination = routes.get(postcard.getPath());
        }
        // No interceptor, degrade service or callback runs here. The Toast below shows every time,
        // while ARouter shows it only when debuggable.
        if (destination == null) {
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "]");
            if (current == null) {
                return null;
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(current, "There's no route matched!\n Path = [" + postcard.getPath() + "]",
                            Toast.LENGTH_LONG).show();
                }
            });
            return null;
        }
        final Intent intent = new Intent(current, destination);
        intent.putExtras(postcard.getExtras());
        if (!(current instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // A request code with a non-Activity context still starts the activity through
                // startActivity. ARouter then only logs a warning and starts nothing.
                if (requestCode >= 0 && current instanceof Activity) {
                    ((Activity) current).startActivityForResult(intent, requestCode);
                } else {
                    current.startActivity(intent);
                }
                if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1 && current instanceof Activity) {
                    ((Activity) current).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
                }
            }
        });
        // Always null, even where ARouter would return a fragment or provider instance.
        return null;
    }

    private void loadRoutes(Application application) {
        mContext = application;
        Map<String, Class<?>> found = new HashMap<>();
        try {
            PackageInfo info = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    try {
                        Class<?> clazz = Class.forName(activity.name, false, application.getClassLoader());
                        Route route = clazz.getAnnotation(Route.class);
                        if (route != null) {
                            found.put(route.path(), clazz);
                        }
                    } catch (ClassNotFoundException | LinkageError e) {
                        Log.w(TAG, "Declared activity not loadable: " + activity.name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot read the activities of " + application.getPackageName(), e);
        }
        synchronized (routes) {
            routes.clear();
            routes.putAll(found);
        }
        Log.i(TAG, "Routes loaded: " + found.keySet());
    }

    private synchronized ISyringe syringeOf(Class<?> clazz) {
        String name = clazz.getName() + SUFFIX_AUTOWIRED;
        ISyringe syringe = syringes.get(name);
        if (syringe == null && !noSyringe.contains(name)) {
            try {
                syringe = (ISyringe) Class.forName(name, true, clazz.getClassLoader()).getConstructor().newInstance();
                syringes.put(name, syringe);
            } catch (ClassNotFoundException e) {
                noSyringe.add(name);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "Cannot create " + name, e);
                noSyringe.add(name);
            }
        }
        return syringe;
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
