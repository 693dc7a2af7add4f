/*
 * Posts a comment on an item to NetConst.WebSide() as a key 1435 form request, when the network is
 * available. The id, user name and content are packed into one value string at construction. After
 * a successful post the listener, if set, is notified with code 13 and ok() returns.
 */
package com.talravan.ksjoke.Event;

import android.content.Context;
import android.net.Uri;

import com.framework.event.AbsEvent;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.total.TotalPersist;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.NetConst;
import com.framework.log.P;

public class NetAddItemCommnetEvent extends AbsEvent
{
    private String              param = "please wait";
    private TotalPersist        totalpersist;
    private Context             m_ctx = null;
    private int                 id    = 0;
    private int                 flag  = 0;
    private INotifyDataSetChanged notify;

    public NetAddItemCommnetEvent(Context ctx, int ItemID, String UserName,
                              String Content, INotifyDataSetChanged n)
    {
        super();
        // Fields are joined with '|' as id, user name, content, e.g. 7|bob|hi|. The texts are
        // URL-encoded, so a '&', '=', '+' or '%' in them stays in the form's value.
        param = "code=1&uid=0&key=1435&value=" + ItemID + "|" + Uri.encode(UserName) + "|"
                + Uri.encode(Content) + "|";
        m_ctx = ctx;
        notify = n;
    }

    @Override
    public void ok()
    {
        // When offline, or when the post throws, control falls through to the TotalPersist write
        // below instead of notifying the listener.
        if (KCommand.isNetConnectNoMsg(m_ctx))
        {
            try
            {
                P.v("NetAddItemCommnetEvent:param=" + param);
                KHttpPost.doPost(NetConst.WebSide(), param);
                if (notify != null)
                {
                    // The listener is called only after doPost returns without throwing.
                    notify.NotifyDataSetChanged(13, null);
                }
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        totalpersist = new TotalPersist(m_ctx);
        totalpersist.AddTotalData(id, flag);
    }
}
