/*
 * Reports one id/flag pair to NetConst.WebSide() with key 1438 and notifies the listener with code
 * 10 on success. If the device is offline or the post throws, the pair is saved with TotalPersist
 * instead, in the store that NetAllTotalEvent reads and sends in one batch.
 */
package com.talravan.ksjoke.Event;

import android.content.Context;

import com.framework.event.AbsEvent;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.total.TotalPersist;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.NetConst;
import com.framework.log.P;

public class NetAddTotalEvent extends AbsEvent
{
    private String              param = "please wait";
    private TotalPersist        totalpersist;
    private Context             m_ctx = null;
    private int                 id    = 0;
    private int                 flag  = 0;
    private INotifyDataSetChanged notify;

    public NetAddTotalEvent(Context ctx, int id, int flag, INotifyDataSetChanged n)
    {
        super();
        // The value uses the same id=flag| form as NetAllTotalEvent's batch, e.g. id 7 and flag 1
        // give "7=1|".
        param = "code=1&uid=0&key=1438&value=" + id + "=" + flag + "|";
        this.id = id;
        this.flag = flag;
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
                P.v("AddTotal:param=" + param);
                KHttpPost.doPost(NetConst.WebSide(), param);
                if (notify != null)
                {
                    notify.NotifyDataSetChanged(10, null);
                }
                // Returning here skips the local save, so a pair sent online is not also stored.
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
