/*
 * Stand-in for Android-PickerView's OptionsPickerView: lists the options of up to three linked
 * levels side by side (level 2 lists the children of the level-1 selection, level 3 those of the
 * level-2 selection); a tap selects a row. returnData() hands the selected positions to the
 * OnOptionsSelectListener, which the default "确定" button or the app's own layout calls. With
 * setLayoutRes the app's layout replaces the default top bar and the lists are placed under it.
 */
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private final ListView[] wheels = new ListView[3];
    private List<? extends T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    /** The positions setSelectOptions asked for; setPicker starts from them. */
    private final int[] preset = new int[3];
    private final int[] current = new int[3];

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.isDialog);
        this.optionsSelectListener = builder.optionsSelectListener;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            contentContainer.addView(createDefaultTopBar(builder.titleText, builder.submitColor, builder.cancelColor,
                    new Runnable() {
                        @Override
                        public void run() {
                            returnData();
                        }
                    }));
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            ListView wheel = new ListView(context);
            wheel.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            wheel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(level, position);
                }
            });
            wheel.setVisibility(View.GONE);
            row.addView(wheel, new LinearLayout.LayoutParams(0, dp(220), 1f));
            wheels[i] = wheel;
        }
        contentContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Takes {@code List<? extends T>} (the library: List<T>) so Kotlin callers may pass a list of a subtype. */
    public void setPicker(List<? extends T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<? extends T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<? extends T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        current[0] = preset[0];
        current[1] = preset[1];
        current[2] = preset[2];
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        preset[0] = option1;
        preset[1] = option2;
        preset[2] = option3;
        current[0] = option1;
        current[1] = option2;
        current[2] = option3;
        refresh();
    }

    /** Hands the selected position of each level to the OnOptionsSelectListener. */
    public void returnData() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(current[0], current[1], current[2], null);
        }
    }

    private void select(int level, int position) {
        current[level] = position;
        refresh();
    }

    private void refresh() {
        List<? extends T> level1 = options1Items;
        current[0] = clamp(current[0], level1);
        List<T> level2 = options2Items == null || level1 == null || level1.isEmpty()
                ? null : childAt(options2Items, current[0]);
        current[1] = clamp(current[1], level2);
        List<T> level3 = null;
        if (options3Items != null && level2 != null && !level2.isEmpty()) {
            List<List<T>> of1 = childAt(options3Items, current[0]);
            level3 = of1 == null ? null : childAt(of1, current[1]);
        }
        current[2] = clamp(current[2], level3);
        show(0, level1);
        show(1, options2Items == null ? null : level2);
        show(2, options3Items == null ? null : level3);
    }

    private void show(int level, List<? extends T> items) {
        ListView wheel = wheels[level];
        if (items == null) {
            wheel.setVisibility(level == 0 ? View.VISIBLE : View.GONE);
            wheel.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice,
                    Collections.<String>emptyList()));
            return;
        }
        List<String> texts = new ArrayList<>(items.size());
        for (T item : items) {
            texts.add(textOf(item));
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, texts));
        if (!texts.isEmpty()) {
            wheel.setItemChecked(current[level], true);
            wheel.setSelection(current[level]);
        }
    }

    private static <E> E childAt(List<E> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static int clamp(int position, List<?> items) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(position, items.size() - 1));
    }

    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            String text = ((IPickerViewData) item).getPickerViewText();
            return text == null ? "" : text;
        }
        return item.toString();
    }
}
