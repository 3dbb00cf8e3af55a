/*
 * Stand-in for the city-data helper the first commit imports as w7.* (its library could not be
 * identified, so the renamed package is kept): one city, with its administrative division code
 * (GB/T 2260). It gives its name to the options picker.
 */
package w7;

import com.contrarywind.interfaces.IPickerViewData;

public class City implements IPickerViewData {

    private final String name;
    private final String code;

    public City(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
