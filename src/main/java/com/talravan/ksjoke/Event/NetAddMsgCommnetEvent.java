/*
 * Submits a user name and message text as form fields to the fixed endpoint held in defurl, when
 * the network is available. The three name/value pairs are built once in the constructor, so each
 * call to ok() posts the same fields.
 */
package com.talravan.ksjoke.Event;

import android.content.Context;

import com.framework.event.AbsEvent;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.util.KCommand;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NetAddMsgCommnetEvent extends AbsEvent
{
    private Context             m_ctx  = null;
    private INotifyDataSetChanged notify;
    private final String        defurl = "http://app.example/e/m/memberdo.php";
    private List<NameValuePair> params = new ArrayList<NameValuePair>();

    public NetAddMsgCommnetEvent(Context ctx, String UserName, String Content,
                              INotifyDataSetChanged n)
    {
        super();
        m_ctx = ctx;
        notify = n;
        params.add(new BasicNameValuePair("enews", "AddGbook"));
        params.add(new BasicNameValuePair("name", UserName));
        params.add(new BasicNameValuePair("lytext", Content));
    }

    @Override
    public void ok()
    {
        // When offline or on a failed post, nothing is stored or retried and the listener is not
        // called.
        if (KCommand.isNetConnectNoMsg(m_ctx))
        {
            try
            {
                KHttpPost.doPost(defurl, params);
                if (notify != null)
                {
                    // Code 13 is sent only after doPost returns without throwing.
                    notify.NotifyDataSetChanged(13, null);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
