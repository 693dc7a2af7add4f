/*
 * Builds rows for a list of store groups, showing each group's title and description. Recycled
 * views are reused when the list provides them. A delete-visibility flag is stored and can be read
 * back, and the title is always drawn in black.
 */
package com.talravan.ksjoke.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talravan.joke10.R;
import com.talravan.ksjoke.bean.StoreGroupBean;

import java.util.ArrayList;

public class KJSGroupAdapter extends ArrayAdapter<StoreGroupBean>
{
    private int TextColor =Color.BLACK;
    private Context m_ctx;
    private final LayoutInflater mInflater;
    /**
     * Changed only through SetDelVisible and read only through GetDelVisible; row binding does not
     * use it.
     */
    private boolean isDelVisible = false;
    public KJSGroupAdapter(Context context, ArrayList<StoreGroupBean> apps)
    {
        super(context, 0, apps);
        mInflater = LayoutInflater.from(context);
        m_ctx = context;
    }

    public void SetDelVisible(boolean isDelVisible)
    {
        this.isDelVisible = isDelVisible;
    };
    public boolean GetDelVisible()
    {
        return this.isDelVisible;
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        StoreGroupBean bean = getItem(position);
        // A new row is inflated only when the list offers no view to recycle, without attaching it
        // to the parent.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.listitem_store_group, parent, false);
        }
        TextView ItemTitle = (TextView) convertView.findViewById(R.id.ItemTitle);
        ItemTitle.setText(bean.getTitle());
        TextView ItemDesc = (TextView) convertView.findViewById(R.id.ItemDesc);
        ItemDesc.setText(bean.getDesc());

        // The title colour is set on every bind, which is why a recycled row cannot keep a
        // different colour.
        ItemTitle.setTextColor(TextColor);
        return convertView;
    }

}
