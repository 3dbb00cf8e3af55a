/*
 * Stand-in for the city-data helper the first commit imports as w7.* (see City). Its data source
 * is unknown; init() loads a small built-in table of provinces and their cities with their
 * administrative division codes (GB/T 2260), as the two-level open-city picker needs.
 */
package w7;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CityDataHelper {

    private static final CityDataHelper INSTANCE = new CityDataHelper();

    private final ArrayList<Province> provinces = new ArrayList<>();

    private CityDataHelper() {
    }

    public static CityDataHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (!provinces.isEmpty()) {
            return;
        }
        provinces.add(new Province("北京市", Arrays.asList(new City("北京市", "110100"))));
        provinces.add(new Province("上海市", Arrays.asList(new City("上海市", "310100"))));
        provinces.add(new Province("江苏省", Arrays.asList(new City("南京市", "320100"), new City("苏州市", "320500"))));
        provinces.add(new Province("浙江省", Arrays.asList(new City("杭州市", "330100"), new City("宁波市", "330200"))));
        provinces.add(new Province("广东省", Arrays.asList(new City("广州市", "440100"), new City("深圳市", "440300"))));
    }

    public synchronized boolean hasData() {
        return !provinces.isEmpty();
    }

    public synchronized ArrayList<Province> getProvinces() {
        return new ArrayList<>(provinces);
    }

    /** For each province, in the same order, its list of cities. */
    public synchronized ArrayList<List<City>> getCities() {
        ArrayList<List<City>> cities = new ArrayList<>();
        for (Province province : provinces) {
            cities.add(province.getValue());
        }
        return cities;
    }
}
