/*
 * Turns chat messages into list rows. Each row holds a right-hand block for the user's own
 * messages and a left-hand block for messages from others. A cache of each block's child views is
 * stored as a tag on the row. On each bind the code picks the block from the message's showtype,
 * fills in the sender name, time and message text, and sends head-image clicks to a listener set
 * from outside.
 */
package com.talravan.ksjoke.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravan.joke10.R;
import com.talravan.ksjoke.commui.ChatViewCache;
import com.talravan.ksjoke.commui.FaceTextView;
import com.talravan.ksjoke.data.KsMessage;
import com.talravan.ksjoke.struct.KsClickListener;
import com.framework.log.P;

import java.util.List;

public class ChatListAdapter extends ArrayAdapter<KsMessage>
{
    private Activity m_ctx;

    private KsClickListener headimgclicklistener;

    /**
     * Click handler that passes the clicked view as both arguments to the external listener;
     * getView does not attach it, because it gives each head image its own handler.
     */
    View.OnClickListener cli = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            P.v("chatlist headimg click");
            if(headimgclicklistener != null)
                headimgclicklistener.ksonClick(v, v);
        }
    };


    public ChatListAdapter(Activity ctx, List<KsMessage> imageAndTexts)
    {
        super(ctx, 0, imageAndTexts);
        m_ctx = ctx;
    }

    /**
     * Can be called at any time, since the row click handlers read the field when the click
     * happens, not when they are created.
     */
    public void setHeadClickListener(KsClickListener l)
    {
        this.headimgclicklistener = l;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View rowView = convertView;

        ChatViewCache viewCache = null;
        final KsMessage chatitem = getItem(position);

        // A new row gets two caches, one per block, stored as tags keyed by the block's view id.
        // Recycled rows reuse them, so findViewById runs for the children only once per row.
        if (rowView == null)
        {
            rowView = m_ctx.getLayoutInflater().inflate(R.layout.chat_list_item_t1andt2, null);
            ChatViewCache leftheadcache = new ChatViewCache(rowView.findViewById(R.id.line_head_left_chatlistitem));
            ChatViewCache rightheadcache = new ChatViewCache(rowView.findViewById(R.id.rela_head_right_chatlistitem));
            rowView.setTag(R.id.line_head_left_chatlistitem, leftheadcache);
            rowView.setTag(R.id.rela_head_right_chatlistitem, rightheadcache);
        }

        // Only showtype ME (right block) and OTHER (left block) are mapped. The other block is set
        // GONE each time, so a recycled row never shows both.
        switch (chatitem.showtype)
        {
            case KsMessage.ME:
                rowView.findViewById(R.id.rela_head_right_chatlistitem).setVisibility(View.VISIBLE);
                rowView.findViewById(R.id.line_head_left_chatlistitem).setVisibility(View.GONE);
                viewCache = (ChatViewCache) rowView.getTag(R.id.rela_head_right_chatlistitem);
                break;
            case KsMessage.OTHER:
                rowView.findViewById(R.id.rela_head_right_chatlistitem).setVisibility(View.GONE);
                rowView.findViewById(R.id.line_head_left_chatlistitem).setVisibility(View.VISIBLE);
                viewCache = (ChatViewCache) rowView.getTag(R.id.line_head_left_chatlistitem);
                break;
        }

        // The head image is hidden on every bind, but it still gets a fresh click handler.
        ImageView headimg = viewCache.getImageHead();
        headimg.setVisibility(View.GONE);
        // Uses the final chatitem captured for this bind, so a click reports the message currently
        // shown in the row, even after the row has been recycled.
        headimg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(headimgclicklistener != null)
                    headimgclicklistener.ksonClick(v, chatitem);
            }
        });

        TextView username = viewCache.getUsername();
        username.setText(chatitem.sendusername);
        TextView msgtime = viewCache.getChatTime();
        msgtime.setText(chatitem.dateTime);
        FaceTextView msgcon = viewCache.getChatcon();
        // FaceTextView.setText takes the activity along with the text.
        msgcon.setText(chatitem.msg, m_ctx);
        return rowView;
    }


}
