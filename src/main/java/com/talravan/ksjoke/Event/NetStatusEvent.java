/*
 * Asks NetConst.WebSide() with key 1437 for the status of one item and passes the parsed KJHData
 * to the INetItemStatus listener. No connectivity check is made, and any failure is only printed.
 */
package com.talravan.ksjoke.Event;

import android.content.Context;

import com.framework.event.AbsEvent;
import com.talravan.ksjoke.Interface.INetItemStatus;
import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.util.NetConst;
import com.talravan.ksjoke.xml.KItemStatusParser;

import java.io.InputStream;

public class NetStatusEvent extends AbsEvent
{
    private String              param = "please wait";
    private Context             m     = null;
    private KJHData ItemBean = null;
    private KItemStatusParser hip = new KItemStatusParser();
    private INetItemStatus status;

    public NetStatusEvent(Context m, int ItemID, INetItemStatus s)
    {
        super();
        param = "code=1&uid=0&key=1437&value=" + ItemID;
        this.m = m;
        status = s;
    }

    @Override
    public void ok()
    {
        try
        {
        	InputStream is = KHttpPost.doPost(NetConst.WebSide(), param);
            ItemBean = hip.parseJokeByStream(m, is);
            // The callback receives the id read from the parsed data, not the id passed to the
            // constructor. It is skipped when parsing yields null.
            if (ItemBean != null && status != null)
                status.KNetStatusResult(ItemBean.getID(), ItemBean);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
