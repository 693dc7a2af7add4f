/*
 * Downloads one page of items for a group and turns the response into a string through
 * KCommand.GZipStreamToString. It caches that string to a file and hands it to the listener with
 * code 14. The map sent to the listener holds the group id, the position and the text under
 * "buffer".
 */
package com.talravan.ksjoke.Event;

import android.content.Context;

import com.framework.event.AbsEvent;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.NetConst;

import java.io.InputStream;
import java.util.HashMap;

public class NetDownLoadItemEvent extends AbsEvent
{
    private String              param           = "please wait";
    private int pos, groupid;
    private String              fileName        = "";
    private Context             m_ctx           = null;
    private HashMap<String, Object> m_ReceiveMap    = new HashMap<String, Object>();
    private INotifyDataSetChanged notify;

    public NetDownLoadItemEvent(Context ctx, int id, int pos,
                              INotifyDataSetChanged n)
    {
        super();
        m_ReceiveMap.put("pos", pos);
        m_ReceiveMap.put("groupid", id);
        groupid = id;
        this.pos = pos;
        // The cache file name joins group and position, e.g. group 3 and pos 2 give "A3_2".
        fileName = "A" + groupid + "_" + pos;
        m_ctx = ctx;
        notify = n;
    }

    @Override
    public void ok()
    {
        if (KCommand.isNetConnectNoMsg(m_ctx))
        {
            param = "code=1&uid=0&key=1429&value=1|" + groupid + "|" + pos
                    + "|";
            try
            {
                InputStream is = KHttpPost.doPost(NetConst.WebSide(), param);
                String buffer = KCommand.GZipStreamToString(is, 0);
                // Only responses longer than 100 characters are cached; a shorter one is still
                // passed to the listener.
                if (buffer.length() > 100)
                {
                    SDFile.WriteSDFile(buffer, fileName,
                                       1);
                }
                // Reached only when online and the post succeeded; offline or on an exception the
                // listener is not called.
                if (notify != null)
                {
                    m_ReceiveMap.put("buffer", buffer);
                    notify.NotifyDataSetChanged(14,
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
