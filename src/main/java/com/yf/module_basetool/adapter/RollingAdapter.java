/*
 * Feeds the rolling notice bar's list from a list of notice beans, one recycled row per notice.
 * getCount treats a null list as empty, so the other methods are only asked about positions inside
 * a non-null list.
 */
package com.yf.module_basetool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yf.module_basetool.R;
import com.yf.module_bean.publicbean.RlllingBean;

import java.util.List;

/**
 * Rows of the home screen's rolling notice bar: one row (layout_rolling_item) per notice, showing
 * "title:content" in complex_view_title.
 */
public class RollingAdapter extends BaseAdapter {

    private final Context context;
    private final List<RlllingBean> notices;

    public RollingAdapter(Context context, List<RlllingBean> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, which is why getItem and getView need no null check of
        // their own.
        return notices == null ? 0 : notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflated against parent without attaching it, so the row gets the parent's layout
            // params; a recycled convertView skips inflation and only has its text replaced.
            row = LayoutInflater.from(context).inflate(R.layout.layout_rolling_item, parent, false);
        }
        RlllingBean notice = notices.get(position);
        TextView title = row.findViewById(R.id.complex_view_title);
        // Null parts print as empty: a null title with content "Hi" shows ":Hi".
        title.setText((notice.getTitle() == null ? "" : notice.getTitle()) + ":"
                + (notice.getContent() == null ? "" : notice.getContent()));
        return row;
    }
}
