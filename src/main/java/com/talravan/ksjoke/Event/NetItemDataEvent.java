/*
 * Fetches one page of items for a group, parses it with KItemParser, caches the parser's raw
 * buffer to a file, and reports the outcome to the listener with code 14. The map carries id, pos
 * and count from the constructor, plus a "result" code and, on success, the parsed list. When pos
 * equals count the page is treated as the last one: it is written under a separate file name and
 * count is saved in preferences.
 */
package com.talravan.ksjoke.Event;

import android.content.Context;

import com.framework.event.AbsEvent;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.file.SaveData;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.NetConst;
import com.talravan.ksjoke.xml.KItemParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class NetItemDataEvent extends AbsEvent
{
    private String              param           = "please wait";
    private int                 pos, count;
    private int                 groupid;
    private String              fileName        = "";
    private String              szFileCount;
    private Context             m_ctx           = null;
    private HashMap<String, Object> m_ReceiveMap    = new HashMap<String, Object>();
    private INotifyDataSetChanged notify;

    public NetItemDataEvent(Context ctx, int ItemID, int pos, int count,
                             INotifyDataSetChanged n)
    {
        super();
        this.count = count;
        m_ReceiveMap.put("id", ItemID);
        m_ReceiveMap.put("pos", pos);
        m_ReceiveMap.put("count", count);
        groupid = ItemID;
        this.pos = pos;
        fileName = "A" + groupid + "_" + pos;
        m_ctx = ctx;
        notify = n;
        // The preference key holds the group id, e.g. group 3 gives "A3count".
        szFileCount = "A" + groupid + "count";
    }

    @Override
    public void ok()
    {
        if (KCommand.isNetConnectNoMsg(m_ctx))
        {
            KItemParser hip = new KItemParser();
            param = "code=1&uid=0&key=1429&value=1|" + groupid + "|" + pos
                    + "|";
            try
            {
                InputStream is = KHttpPost.doPost(NetConst.WebSide(), param);
                ArrayList<KJHData> ItemBean = hip.parseJokeByStream(m_ctx, is);
                if (ItemBean != null)
                {
                    // For group 3 and count 5, pos 4 writes "A3_4", while pos 5 writes "A3_5_ing"
                    // and stores 5 under "A3count".
                    if (pos != count)
                        SDFile.WriteSDFile(hip.GetBuffer(), fileName,
                                           1);
                    else
                    { // 保存接受完成
                        SDFile.WriteSDFile(hip.GetBuffer(), fileName + "_ing",
                                           1);
                        SaveData.writePreferencesInt(m_ctx,
                                                     szFileCount,
                                                     count);
                    }
                    m_ReceiveMap.put("result", 1);
                    m_ReceiveMap.put("list", ItemBean);
                }
                else m_ReceiveMap.put("result", -3);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                m_ReceiveMap.put("result", -2);
            }
        }
        else m_ReceiveMap.put("result", -1);
        // Runs on every path, so a set listener always gets a result. The result is 1 on success,
        // -3 when the parser returns null, -2 when the post, parse or file write throws, and -1
        // when offline.
        if (notify != null)
        {
            notify.NotifyDataSetChanged(14, m_ReceiveMap);
        }
    }
}
