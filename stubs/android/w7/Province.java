/*
 * Stand-in for the city-data helper the first commit imports as w7.* (see City): one province and
 * its cities. It gives its name to the options picker.
 */
package w7;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class Province implements IPickerViewData {

    private final String name;
    private final List<City> value;

    public Province(String name, List<City> value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    /** The province's cities. */
    public List<City> getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
