/*
 * Displays joke-list entries with an image resource, title and modification date. Background and
 * text colours are taken from Theme when the adapter is built and again after each
 * notifyDataSetChanged. Rows are inflated once and reused, and every bind resets their colours and
 * content.
 */
package com.talravan.ksjoke.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravan.joke10.R;
import com.talravan.ksjoke.bean.KJLData;
import com.talravan.ksjoke.util.Theme;

import java.util.List;

public class KJLAdapter extends ArrayAdapter<KJLData>
{
    private int BackGroupColor;
    private int TextColor;
    private final LayoutInflater mInflater;

    public KJLAdapter(Context context, List<KJLData> apps)
    {
        super(context, 0, apps);
        mInflater = LayoutInflater.from(context);
        ThemeMode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        KJLData bean = getItem(position);
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.listitem_joke, parent, false);
        }
        // Set on every bind so a recycled row takes the current theme background and not the one
        // from when it was first inflated.
        convertView.setBackgroundColor(BackGroupColor);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.ItemImage);
        // The bean supplies a drawable resource id, which is set as the background and not as the
        // image content.
        imageView.setBackgroundResource(bean.getImageID());

        TextView ItemTitle = (TextView) convertView.findViewById(R.id.ItemTitle);
        ItemTitle.setTextColor(TextColor);
        ItemTitle.setText(bean.getTitle());

        TextView ItemData = (TextView) convertView.findViewById(R.id.ItemData);
        ItemData.setText(bean.getModifyDate());
        ItemData.setTextColor(TextColor);

        return convertView;
    }

    private void ThemeMode()
    {
        this.BackGroupColor = Theme.getBackGroupColor();
        this.TextColor = Theme.getTextColor();
    }

    /**
     * Reloading after the super call still works, because the list rebuilds rows on a later layout
     * pass, which then uses the new colours.
     */
    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        ThemeMode();
    }
}
