/*
 * Runs app start-up work in ok(): it configures the MobclickAgent library and re-initialises local
 * data when the installed version code differs from the stored one. It then sets up the theme, the
 * totals and the face table, in that order.
 */
package com.talravan.ksjoke.Event;

import android.app.Activity;

import com.framework.event.AbsEvent;
import com.talravan.ksjoke.file.SaveData;
import com.talravan.ksjoke.total.KTotal;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.T;
import com.talravan.ksjoke.util.Theme;
import com.mobclick.android.MobclickAgent;
import com.mobclick.android.UmengConstants;

public class InitEvent extends AbsEvent
{
    private Activity                m_act;

    public InitEvent(Activity m)
    {
        super();
        m_act = m;
    }

    @Override
    public void ok()
    {
        MobclickAgent.onError(m_act);
        MobclickAgent.setAutoLocation(true);
        MobclickAgent.setDebugMode(true);
        UmengConstants.enableCacheInUpdate = false;
        MobclickAgent.setUpdateOnlyWifi(true);
        // The stored code is compared with the running app's version code. On a mismatch the new
        // code is saved before KCommand.RestorationInit runs, so the re-initialisation happens
        // once per version change.
        int handle = SaveData.readPreferencesInt(m_act, "versionCode");
        if (handle != T.GetAppVerCode(m_act))
        {
            SaveData.writePreferencesInt(m_act, "versionCode",
                                         T.GetAppVerCode(m_act));
            KCommand.RestorationInit(m_act);
        }
        Theme.Init(m_act);
        KTotal.AddAllTotal(m_act);
        new LoadFaceEvent(m_act).run();
    }
}
