/*
 * Fetches the comments for an item at a given position from NetConst.WebSide() with key 1440 and
 * parses them into ItemCommentBean objects. The receive map carries the request's id and pos. It
 * gains the parsed list under "list" before it is passed to the listener with code 12.
 */
package com.talravan.ksjoke.Event;

import android.content.Context;

import com.framework.event.AbsEvent;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.bean.ItemCommentBean;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.NetConst;
import com.framework.log.P;
import com.talravan.ksjoke.xml.KItemCommnetParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class NetCommentEvent extends AbsEvent
{
    private String              param           = "please wait";
    private Context             m_ctx           = null;
    private HashMap<String, Object> m_ReceiveMap = new HashMap<String, Object>();
    private INotifyDataSetChanged notify;

    public NetCommentEvent(Context ctx, int id, int pos, INotifyDataSetChanged n)
    {
        super();
        m_ReceiveMap.put("pos", pos);
        m_ReceiveMap.put("id", id);
        // The value is id|pos with no trailing bar, e.g. id 42 and pos 3 give "42|3".
        param = "code=1&uid=0&key=1440&value=" + id + "|" + pos;
        m_ctx = ctx;
        notify = n;
    }

    @Override
    public void ok()
    {
        if (KCommand.isNetConnectNoMsg(m_ctx))
        {
            try
            {
                P.v("NetCommentEvent:param=" + param);
                InputStream is = KHttpPost.doPost(NetConst.WebSide(), param);
                KItemCommnetParser hip = new KItemCommnetParser();
                ArrayList<ItemCommentBean> ItemBeanList = hip.parseJokeByStream(is);
                // The listener is called only when the device is online, the request succeeds and
                // the parser returns a list; otherwise the caller gets no callback at all.
                if (ItemBeanList != null && notify != null)
                {
                    m_ReceiveMap.put("list", ItemBeanList);
                    notify.NotifyDataSetChanged(12,
                                                m_ReceiveMap);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
