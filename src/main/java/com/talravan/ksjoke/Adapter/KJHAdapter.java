/*
 * Renders home-list entries with title, description, favourite checkbox, update date, a "new"
 * marker and an optional remote image. Background and text colours come from Theme and are
 * reloaded on every notifyDataSetChanged. A row is highlighted when its ID matches selectID, or
 * when its description is expanded. Images come from the bean's cached drawable or from
 * ImageLoader, and an asynchronous result is applied only if the row's tag still holds the same
 * URL. Tapping the checkbox adds or removes the entry in the local favourites table, then shows a
 * toast and redraws the list.
 */
package com.talravan.ksjoke.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talravan.joke10.R;
import com.talravan.ksjoke.Image.ImageCallback;
import com.talravan.ksjoke.Image.ImageLoader;
import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.db.DataParam;
import com.talravan.ksjoke.db.DataPersist;
import com.talravan.ksjoke.total.KTotal;
import com.talravan.ksjoke.util.Theme;

import java.util.List;

public class KJHAdapter extends ArrayAdapter<KJHData>
{

    private Context m_ctx;
    private final LayoutInflater mInflater;
    private int BackGroupColor;
    private int TextColor;
    /**
     * Stays -1 until SetSelectID is called; the row whose bean ID equals this value gets the
     * selection background.
     */
    private int selectID = -1;
    private ImageLoader imageLoader;

    public KJHAdapter(Context context, List<KJHData> apps)
    {
        super(context, 0, apps);
        mInflater = LayoutInflater.from(context);
        m_ctx = context;
        imageLoader = ImageLoader.GetObject(context);
        ThemeMode();
    }

    private void ThemeMode()
    {
        this.BackGroupColor = Theme.getBackGroupColor();
        this.TextColor = Theme.getTextColor();
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        ThemeMode();
    }

    /**
     * Redraws straight away, so the highlight moves to the new row and leaves the old one.
     */
    public void SetSelectID(int ID)
    {
        this.selectID = ID;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        KJHData bean = getItem(position);
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.listitem_home, parent, false);
        }
        TextView ItemTitle = (TextView) convertView.findViewById(R.id.ItemTitle);
        TextView ItemDesc = (TextView) convertView.findViewById(R.id.ItemDesc);

        ItemTitle.setText(bean.getTitle());
        ItemTitle.setTextColor(TextColor);

        // Checked before the expanded-description step, so an expanded row ends up with the
        // expanded background even when it is also selected.
        if (selectID == bean.getID())
            convertView.setBackgroundResource(R.color.HomeItemSelectbg);
        else
            convertView.setBackgroundColor(BackGroupColor);

        ItemDesc.setTextColor(TextColor);
        ItemDesc.setText(bean.getDesc());
        // Expanded rows show every line (a row not laid out yet has a line count of 0);
        // collapsed rows show at most 8 lines.
        if (bean.isDescShow())
        {
            ItemDesc.setMaxLines(Integer.MAX_VALUE);
            convertView.setBackgroundResource(R.color.HomeItemShowDescbg);

        }
        else
            ItemDesc.setMaxLines(8);

        // Created for each bind and holds this row's position; onClick looks the bean up again by
        // that position.
        OnKClickListener kclick = new OnKClickListener(position, bean.getID());

        CheckBox tempItem = (CheckBox) convertView.findViewById(R.id.ItemFavoriten);
        tempItem.setChecked(bean.isFavorite());
        tempItem.setOnClickListener(kclick);

        TextView itemDate = (TextView) convertView.findViewById(R.id.ItemDate);
        // Prefixes the publish date with a fixed update-time label.
        itemDate.setText("更新时间:" + bean.getPubDate());
        itemDate.setTextColor(TextColor);

        ImageView itemNew = (ImageView) convertView.findViewById(R.id.ItemNew);
        if (bean.getIsNew())
            itemNew.setVisibility(View.VISIBLE);
        else
            itemNew.setVisibility(View.GONE);

        final ImageView itemImage = (ImageView) convertView.findViewById(R.id.ItemImage);
        // A recycled row takes the new item's URL, so a late image of the old item is not shown.
        itemImage.setTag(bean.getImgUrl());

        try
        {
            // A null or empty URL hides the image view entirely; any other URL makes it visible
            // before loading.
            if (bean.getImgUrl() == null || bean.getImgUrl().equals(""))
            {
                itemImage.setVisibility(View.GONE);
            }
            else
            {
                itemImage.setVisibility(View.VISIBLE);
                if (bean.getImg() != null)
                {
                    itemImage.setImageDrawable(bean.getImg());
                } else
                {
                    // loadDrawable may return a drawable at once or return null and report later
                    // through the callback. The callback applies the image only if it is non-null
                    // and the view's tag still equals its URL.
                    Drawable drawImage = imageLoader.loadDrawable(bean, new ImageCallback()
                    {
                        public void imageLoaded(Drawable imageDrawable, String imageUrl)
                        {
                            if (imageDrawable != null && imageUrl.equals(itemImage.getTag()))
                            {
                                itemImage.setImageDrawable(imageDrawable);
                            }
                        }
                    });

                    if (drawImage != null)
                    {
                        itemImage.setImageDrawable(drawImage);
                    } else
                    {
                        // Shows the loading placeholder until the callback supplies the real
                        // image.
                        itemImage.setImageResource(R.drawable.image_loading);
                    }
                }
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
            itemImage.setImageDrawable(null);
            itemImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Draws the drawable into a new bitmap of its intrinsic size, using RGB_565 when the drawable
     * reports itself opaque and ARGB_8888 otherwise. It needs a positive intrinsic width and
     * height, because Bitmap.createBitmap rejects zero or negative sizes.
     */
    Bitmap drawableToBitmap(Drawable drawable)
    {
        int width = drawable.getIntrinsicWidth(); // 取drawable的长宽

        int height = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable
                .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565); // 取drawable的颜色格式

        Canvas canvas = new Canvas(bitmap); // 建立对应bitmap的画布

        drawable.setBounds(0, 0, width, height);

        drawable.draw(canvas); // 把drawable内容画到画布中

        return bitmap;

    }

    /**
     * Scales a drawable to w by h and returns null for null input, for sources wider than 500 or
     * taller than 800, or when any step throws. For example, a 200x100 source with w=100 and h=50
     * gives scale factors 0.5 and 0.5, and so a 100x50 bitmap.
     */
    Drawable zoomDrawable(Drawable drawable, int w, int h)
    {
        if (drawable == null)
            return null;
        Bitmap oldbmp;
        Bitmap newbmp;
        BitmapDrawable zoomdrawable = null;
        try
        {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width > 500 || height > 800)
                return null;
            oldbmp = drawableToBitmap(drawable); // drawable转换成bitmap
            Matrix matrix = new Matrix(); // 创建操作图片用的Matrix对象
            float scaleWidth = ((float) w / width); // 计算缩放比例
            float scaleHeight = ((float) h / height);
            matrix.postScale(scaleWidth, scaleHeight); // 设置缩放比例
            newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix,
                    true); // 建立新的bitmap，其内容是对原bitmap的缩放
            zoomdrawable = new BitmapDrawable(newbmp); // 把bitmap转换成drawable

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return zoomdrawable;
    }

    /**
     * Toggles the favourite state in storage. An existing favourite is deleted from KProductList
     * by matching PL_FIELD[0] to the bean ID, where a result of 1 means success. Otherwise
     * AddFavoriten returns 1 when the entry is added, 2 when it is already there, and anything
     * else on failure.
     */
    private void AddFavoriten(KJHData bean)
    {
        DataParam m_dbHandler = DataPersist.OpenWrite(m_ctx);
        String msg = "";
        int result = -1;
        if (bean.isFavorite())
        {
            result = DataPersist.KDelete(m_dbHandler, "KProductList",
                    DataPersist.PL_FIELD[0] + "=" + bean.getID());
            if (result == 1)
                msg = "删除成功";
            else
                msg = "删除失败";
        } else
        {
            result = DataPersist.AddFavoriten(m_dbHandler, bean);
            switch (result)
            {
                case 1:
                    msg = "成功添加到您的收藏夹";
                    // Records the favourite action through KTotal only when the insert succeeded.
                    KTotal.AddTotal(m_ctx, KTotal.RMark.Favoriten, bean.getID(), null);
                    break;
                case 2:
                    msg = "收藏夹里已经存在";
                    break;
                default:
                    msg = "插入失败";
                    break;
            }
        }
        // Only a result of 1 flips the bean's flag. A duplicate (2) or a failure leaves the flag
        // unchanged, so the redraw restores the checkbox to the stored state.
        if (result == 1)
            bean.setFavorite(!bean.isFavorite());
        // The database handle is closed on every path before the toast is shown and the list is
        // redrawn.
        DataPersist.closeDB(m_dbHandler);
        Toast.makeText(m_ctx, msg, Toast.LENGTH_SHORT).show();
        notifyDataSetChanged();
    }

    public class OnKClickListener implements OnClickListener
    {

        int id;
        int pos;

        public OnKClickListener(int pos, int id)
        {
            this.id = id;
            this.pos = pos;
        }

        public void onClick(View v)
        {
            KJHData bean = getItem(pos);
            switch (v.getId())
            {
                case R.id.ItemFavoriten:
                    AddFavoriten(bean);
                    break;
            }

        }
    }

    /**
     * Click handler that flips one bean's expanded-description flag and redraws, which switches
     * that row between 8 lines and unlimited lines.
     */
    public class Toggle implements OnClickListener
    {
        private int m_pos;

        public Toggle(int pos)
        {
            this.m_pos = pos;
        }

        public void onClick(View v)
        {
            KJHData bean = getItem(m_pos);
            bean.setDescShow(!bean.isDescShow());
            notifyDataSetChanged();
        }
    }
}
