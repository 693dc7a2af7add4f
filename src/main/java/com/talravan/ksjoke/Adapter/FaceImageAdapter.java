package com.talravan.ksjoke.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talravan.ksjoke.data.FaceItem;
import com.talravan.ksjoke.util.T;

import java.util.List;

/**
 * 表情网格: 每格一个表情图片
 */
public class FaceImageAdapter extends BaseAdapter {
	private Activity m_act;
	private List<FaceItem> m_list;

	public FaceImageAdapter(Activity act, List<FaceItem> list) {
		m_act = act;
		m_list = list;
	}

	@Override
	public int getCount() {
		return m_list == null ? 0 : m_list.size();
	}

	@Override
	public FaceItem getItem(int position) {
		return m_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;
		if (convertView instanceof ImageView) {
			iv = (ImageView) convertView;
		} else {
			int size = T.dip2px(m_act, 36.0F);
			iv = new ImageView(m_act);
			iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
			// CENTER_INSIDE 不改动drawable的bounds, 同一drawable还用在ImageSpan里
			iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		iv.setImageDrawable(getItem(position).drawable);
		return iv;
	}
}
