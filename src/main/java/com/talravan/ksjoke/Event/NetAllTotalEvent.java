/*
 * Uploads every id/flag pair saved by TotalPersist in one key 1438 request, then clears the store.
 * Nothing is sent when the device is offline or the store is empty.
 */
package com.talravan.ksjoke.Event;

import android.content.Context;

import com.framework.event.AbsEvent;
import com.talravan.ksjoke.bean.TotalBean;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.total.TotalPersist;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.NetConst;

import java.util.ArrayList;

public class NetAllTotalEvent extends AbsEvent
{
    private TotalPersist       totalpersist;
    private Context           m_ctx = null;

    public NetAllTotalEvent(Context ctx)
    {
        super();
        m_ctx = ctx;
    }

    @Override
    public void ok()
    {
        boolean res = KCommand.isNetConnectNoMsg(m_ctx);
        try
        {
            if (res)
            {
                ArrayList<TotalBean> coll = new ArrayList<TotalBean>();
                if (KCommand.isNetConnectNoMsg(m_ctx))
                {
                    totalpersist = new TotalPersist(m_ctx);
                    coll = totalpersist.TotalList();
                    // An empty list sends no request and leaves the store untouched.
                    if (coll.size() > 0)
                    {
                        StringBuilder szTotal = new StringBuilder();
                        // Each bean appends id=flag|; beans (5,1) and (9,0) give the value
                        // "5=1|9=0|".
                        for (int i = 0; i < coll.size(); i++)
                        {
                            TotalBean temp = coll.get(i);
                            szTotal.append(temp.getItemID());
                            szTotal.append("=");
                            szTotal.append(temp.getFlag());
                            szTotal.append("|");
                        }
                        String param = "code=1&uid=0&key=1438&value=";
                        param += szTotal.toString();
                        KHttpPost.doPost(NetConst.WebSide(), param);
                        // The store is cleared only after doPost returns. If the post throws, the
                        // catch below skips KDelete and the pairs stay for the next run.
                        totalpersist.KDelete();
                        return;
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
