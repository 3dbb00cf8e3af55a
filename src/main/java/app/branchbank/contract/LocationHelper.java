/*
 * Loading and saving location for LocationView, both taking any number of strings.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Location requests, implemented by LocationPresenter.
 */
public interface LocationHelper extends BasePresenter<LocationView<?>> {

    void loadLocation(String... params);

    void saveLocation(String... params);
}
