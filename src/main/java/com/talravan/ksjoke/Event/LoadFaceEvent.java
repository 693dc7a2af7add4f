/*
 * Builds the emoticon table from the asset face/config.xml. ok() hands the asset stream to an
 * XmlParserManager, which reports parsed entries back through xmlcallback; each "item" entry there
 * becomes a FaceItem with a scaled Drawable. Finished items are stored in KCommand.facecache by
 * id, and each of an item's three hotkey strings is mapped to that id in KCommand.facecacheid.
 * Errors are logged and swallowed, so a bad entry or a missing file leaves the tables partly
 * filled rather than throwing.
 */
package com.talravan.ksjoke.Event;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.framework.event.AbsEvent;
import com.talravan.ksjoke.data.FaceItem;
import com.talravan.ksjoke.struct.XmlCallBack;
import com.talravan.ksjoke.util.KCommand;
import com.framework.log.P;
import com.talravan.ksjoke.util.T;
import com.talravan.ksjoke.util.XmlParserManager;

import java.io.InputStream;
import java.util.Hashtable;

public class LoadFaceEvent extends AbsEvent implements XmlCallBack
{
    private Context           m_ctx = null;
    XmlParserManager          xmlparse;

    public LoadFaceEvent(Context ctx)
    {
        super();
        xmlparse = new XmlParserManager(this);
        m_ctx = ctx;
    }

    @Override
    public void ok()
    {
        // A failure to open or parse the file is only logged, so items reported before the failure
        // stay loaded.
        try
        {
            xmlparse.ParserXml(T.getAssetFile(m_ctx,
                                              "face/config.xml"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            P.v("read error=" + e.toString());
        }
    }

    @Override
    public void xmlcallback(String name, Object obj)
    {
        try
        {
            // The entry's attributes arrive as a name/value table, and entries whose name is not
            // "item" are ignored.
            @SuppressWarnings("unchecked")
            Hashtable<String, String> hash = (Hashtable<String, String>)obj;
            if (name.equals("item"))
            {
                FaceItem faceitem = new FaceItem();
                String sid;
                // Each attribute missing from the entry falls back to a fixed default. A present
                // but non-numeric id or type makes parseInt or parseByte throw, and the outer
                // catch then drops the whole item.
                if (hash.containsKey("id"))
                    sid = hash.get("id");
                else
                    sid = "0";
                faceitem.id = Integer.parseInt(sid);
                String stype;
                if (hash.containsKey("type"))
                    stype = hash.get("type");
                else
                    stype = "0";
                // type must fit in a byte, -128 to 127; a value such as "200" throws and the item
                // is skipped.
                faceitem.type = Byte.parseByte(stype);
                String spic_name;
                if (hash.containsKey("pic_name"))
                    spic_name = hash.get("pic_name");
                else
                    spic_name = "f001.png";
                faceitem.pic_name = spic_name;
                String en_hotkey;
                if (hash.containsKey("en_hotkey"))
                    en_hotkey = hash.get("en_hotkey");
                else
                    en_hotkey = "/wx";
                faceitem.en_hotkey = en_hotkey;
                String cn_hotkey;
                if (hash.containsKey("cn_hotkey"))
                    cn_hotkey = hash.get("cn_hotkey");
                else
                    cn_hotkey = "/微笑";
                faceitem.cn_hotkey = cn_hotkey;
                // The third hotkey form is built from the id, e.g. id 12 gives "[Emote:{12}]".
                String ot_hotkey = "[Emote:{" + faceitem.id + "}]";
                faceitem.ot_hotkey = ot_hotkey;
                String tip;
                if (hash.containsKey("tip"))
                    tip = hash.get("tip");
                else
                    tip = "表情";
                faceitem.tip = tip;
                Bitmap bm = null;
                String ppath = "face/" + faceitem.pic_name;
                // If the image asset cannot be opened or decoded, bm stays null and the error is
                // only logged.
                try
                {
                    InputStream in = T.getAssetFile(m_ctx, ppath);
                    bm = BitmapFactory.decodeStream(in);
                    in.close();
                }
                catch (Exception e)
                {
                    P.v("U", "bm==" + bm + " p=" + ppath + " " + e.toString());
                    e.printStackTrace();
                }
                // Faces are scaled to a 28 dp square, converted to pixels for the device's
                // density.
                int zpx = T.dip2px(m_ctx, 28.0F);
                Drawable drawable = T.bitmap2drawable(T.zoomBitmap(bm,
                                                                   zpx,
                                                                   zpx));
                // A Drawable's bounds start empty, so they are set to its intrinsic size; without
                // this it would draw with zero size.
                drawable.setBounds(0,
                                   0,
                                   drawable.getIntrinsicWidth(),
                                   drawable.getIntrinsicHeight());
                faceitem.drawable = drawable;
                // All three hotkey spellings resolve to the same id, and the id resolves to the
                // FaceItem, so a lookup by any spelling reaches one entry.
                KCommand.facecacheid.put(en_hotkey, faceitem.id);
                KCommand.facecacheid.put(cn_hotkey, faceitem.id);
                KCommand.facecacheid.put(ot_hotkey, faceitem.id);
                KCommand.facecache.put(faceitem.id, faceitem);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            P.v("xmlcallback error" + e.toString());
        }
    }
}
