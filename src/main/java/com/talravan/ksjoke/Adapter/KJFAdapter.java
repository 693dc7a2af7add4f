/*
 * Builds list rows from KJFData items, showing each one's title, description and status in the
 * current theme's text colour. The colour is read from Theme when the adapter is created and again
 * after each data-change notification, so a theme switch reaches the rows on the next redraw.
 */
package com.talravan.ksjoke.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talravan.joke10.R;
import com.talravan.ksjoke.bean.KJFData;
import com.talravan.ksjoke.util.Theme;

import java.util.List;

public class KJFAdapter extends ArrayAdapter<KJFData>
{
    private int TextColor;
    private final LayoutInflater mInflater;

    public KJFAdapter(Context context, List<KJFData> apps)
    {
        super(context, 0, apps);
        mInflater = LayoutInflater.from(context);
        // Reads the colour before any row is built, so the first getView already has a theme value
        // instead of the default 0.
        ThemeMode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        KJFData bean = getItem(position);
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.listitem_fgroup, parent, false);
        }
        TextView ItemTitle = (TextView) convertView.findViewById(R.id.ItemTitle);
        ItemTitle.setText(bean.getTitle());
        // All three text views get the colour again on every bind, so recycled rows lose any
        // colour from an earlier theme.
        ItemTitle.setTextColor(TextColor);

        TextView ItemDesc = (TextView) convertView.findViewById(R.id.ItemDesc);
        ItemDesc.setText(bean.getDesc());
        ItemDesc.setTextColor(TextColor);

        TextView ItemStatus = (TextView) convertView.findViewById(R.id.ItemStatus);
        ItemStatus.setText(bean.GetStatus());
        ItemStatus.setTextColor(TextColor);
        return convertView;
    }

    private void ThemeMode()
    {
        this.TextColor = Theme.getTextColor();
    }

    /**
     * The super call only schedules the list update, and rows are rebuilt on a later layout pass,
     * so they still pick up the colour refreshed just after it.
     */
    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        ThemeMode();
    }
}
