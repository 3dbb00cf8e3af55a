/*
 * Stand-in for RxPermissions 0.10.x (com.tbruyelle.rxpermissions2). request(...) asks Android for
 * the permissions not yet granted, through a headless support fragment (so the answer comes back in
 * its onRequestPermissionsResult), and emits one Boolean: true when every permission is granted.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(getFragment().requireContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once every permission is granted, false if any is denied. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                return requestImplementation(permissions);
            }
        });
    }

    private Observable<Boolean> requestImplementation(String... permissions) {
        RxPermissionsFragment fragment = getFragment();
        List<Observable<Boolean>> results = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                results.add(Observable.just(true));
                continue;
            }
            // Unlike RxPermissions, which answers false at once for a permission the device policy
            // has revoked, this stub has no such check, so a revoked permission is requested from
            // Android like any other permission not yet granted.
            PublishSubject<Boolean> subject = fragment.getSubject(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                fragment.setSubject(permission, subject);
            }
            results.add(subject);
        }
        Observable<Boolean> all = Observable.merge(results).buffer(permissions.length)
                .map(new Function<List<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(List<Boolean> granted) {
                        return !granted.isEmpty() && !granted.contains(false);
                    }
                });
        if (!unrequested.isEmpty()) {
            // The answer arrives later, in the fragment's onRequestPermissionsResult; the caller
            // subscribes to the subjects right after this returns.
            fragment.requestPermissions(unrequested.toArray(new String[0]));
        }
        return all;
    }

    private RxPermissionsFragment getFragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
