/*
 * Adapts a list of feedback entries into list rows, showing each entry's user name as the title
 * and its text as the content. Rows are inflated from a single layout and reused when the list
 * hands back a recycled view. A delete-visibility flag can be set and read back through the
 * adapter, and the title colour stays black.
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
import com.talravan.ksjoke.bean.CFeedBackBean;

import java.util.ArrayList;

public class CFeedBackAdapter extends ArrayAdapter<CFeedBackBean>
{
    private int TextColor =Color.BLACK;
    private Context m_ctx;
    private final LayoutInflater mInflater;
    /**
     * Starts false and changes only through SetDelVisible; getView does not read it.
     */
    private boolean isDelVisible = false;
    public CFeedBackAdapter(Context context, ArrayList<CFeedBackBean> apps)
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
        CFeedBackBean bean = getItem(position);
        // Inflation happens only when no recycled row is passed in, and attachToRoot is false
        // because the list adds the row itself.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.listitem_cfeedback_item, parent, false);
        }
        TextView ItemTitle = (TextView) convertView.findViewById(R.id.ItemTitle);
        ItemTitle.setText(bean.getUserName());
        TextView ItemContent = (TextView) convertView.findViewById(R.id.ItemContent);
        ItemContent.setText(bean.getContent());

        ItemTitle.setTextColor(TextColor);
        return convertView;
    }

}
