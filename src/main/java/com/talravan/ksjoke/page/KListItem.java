/*
 * Runs a tabbed joke-list screen with Home, Favorite, Rank and Random tabs, where m_tFlag records
 * the visible tab and routes list clicks to the matching handler. onCreate must call Init before
 * InitView: Init loads the stored group into groupBean, and InitView uses groupBean to build the
 * Random adapter, wire the tab buttons and create one adapter service per tab. Most item clicks
 * queue a NextPageEvent on SysEng that opens a content page for that tab's service and position. A
 * low-priority HttpGroupThread fetches the group's page count in the background and posts a
 * Refresh of the current tab back through SysEng.
 */
package com.talravan.ksjoke.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.event.AbsEvent;
import com.framework.event.NextPageEvent;
import com.framework.interfaces.MenuAble;
import com.framework.page.AbsPage;
import com.framework.syseng.SysEng;
import com.talravan.joke10.R;
import com.talravan.ksjoke.Adapter.KJFAdapter;
import com.talravan.ksjoke.Adapter.KJHAdapter;
import com.talravan.ksjoke.Dialog.DownProgressDialog;
import com.talravan.ksjoke.Dialog.ExitDialog;
import com.talravan.ksjoke.Dialog.PackageDialog;
import com.talravan.ksjoke.Interface.IKListItemClickListener;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.Service.AdapterService;
import com.talravan.ksjoke.Service.MAdapterService;
import com.talravan.ksjoke.Service.RAdapterService;
import com.talravan.ksjoke.bean.KBookListBean;
import com.talravan.ksjoke.bean.KJFData;
import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.bean.MyGroupBean;
import com.talravan.ksjoke.db.DataParam;
import com.talravan.ksjoke.db.DataPersist;
import com.talravan.ksjoke.file.KGroupManage;
import com.talravan.ksjoke.file.SaveData;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.util.DataType;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.NetConst;
import com.framework.log.P;
import com.talravan.ksjoke.util.Theme;
import com.talravan.ksjoke.xml.KMyGroupParser;
import com.umeng.fb.UMFeedbackService;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The page is the listener for every list, button and service callback it creates, so click
 * handling depends on m_tFlag rather than on separate listener objects.
 */
public class KListItem extends AbsPage implements

View.OnClickListener, AdapterView.OnItemClickListener, IKListItemClickListener,
        INotifyDataSetChanged, MenuAble {
    public LinearLayout m_lyKListItemMain, m_lyJokeMain;
    private ListView m_lvJokeTypeHome, m_lvJIPageList, m_lvJokeTypeFavoriten;
    private TextView btStatus;
    private Button btPre, btNext, btFirst, btEnd, btFavoriten,
            btHome, btRefresh, btRandom, btRanking, btRankRefresh;
    private ViewGroup m_lyJYRandom, m_lyJokeTypeHome, m_lyJokeTypeRanking;
    private ListView m_lvJYRandom, m_lvJokeTypeRanking;
    private LinearLayout m_lyHomeloading, m_lyRandomLoading, m_lyRankingLoading;
    /**
     * Written only by onCreate and SwitchForm; read by onItemClick and by the worker thread's
     * refresh callback.
     */
    private FormTag m_tFlag;
    private View lyStatus;
    /**
     * Filled by Refresh(Favorite) and indexed by list position in onFavoritenItemClick, so it must
     * match the adapter currently shown in the favorites list.
     */
    private ArrayList<KJFData> m_alJokeFavorites;
    private RAdapterService m_RandomService;
    private MAdapterService m_HomeService;
    /**
     * Created in Refresh(Home); it stays null until then, which is why NotifyDataSetChanged checks
     * it.
     */
    private KJHAdapter m_HomeAdapter;
    private AdapterService m_RankingService;

    /**
     * Shared with HttpGroupThread, which overwrites its page count from the network result.
     */
    private MyGroupBean groupBean;
    /**
     * Preference keys: the last opened Home item ID and the cached group page count.
     */
    private static final String SelectItemID="SelectItemID";
    private final static String GroupPGCount = "PGCount";

    private KGroupManage m_GroupManage;

    public enum FormTag {
        Home, Favorite, Rank, Random
    };

    public KListItem(Activity act) {
        super(act);
    }

    /**
     * When false, the ranking list and m_RankingService are never created and the ranking tab is
     * hidden.
     */
    private boolean RankVisible = true;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        P.v("dispatchKeyEvent");
        // Volume keys are swallowed on key-up only; their key-down events still pass to the base
        // class.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reads the stored group file, takes the first group, forces its ID to 21 and restores its
     * page count before starting the network refresh.
     */
    private void Init() {
        m_GroupManage = KGroupManage.GetHandler();
        m_GroupManage.SetContext(m_act);
        m_GroupManage.ReadRAMFile();
        groupBean = m_GroupManage.Get(0);
        groupBean.setID(21);
        // The cached count is used, with 868 as the fallback, until HttpGroupThread saves a newer
        // value.
        groupBean.setPageCount(SaveData.readPreferencesInt(m_act, GroupPGCount, 868));
        HttpGroupThread httpGroup = new HttpGroupThread();
        Thread thread = new Thread(httpGroup);
        // Minimum priority keeps the network fetch from competing with the UI thread during
        // startup.
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    public void InitView() {
        setContentView(R.layout.klistitem);
        m_lyJokeMain = (LinearLayout) this.findViewById(R.id.lyJokeMain);
        m_lyKListItemMain = (LinearLayout) this.findViewById(R.id.lyKListItemMain);
        // FormBottomMenu
        btHome = (Button) findViewById(R.id.btHome);
        btRandom = (Button) findViewById(R.id.btRandom);
        btFavoriten = (Button) findViewById(R.id.btFavoriten);
        btRanking = (Button) findViewById(R.id.btRanking);
        // Home
        m_lyJokeTypeHome = (ViewGroup) findViewById(R.id.lyJokeTypeHome);
        // Ranking
        m_lyJokeTypeRanking = (ViewGroup) findViewById(R.id.lyJokeTypeRanking);
        m_lyJYRandom = (ViewGroup) findViewById(R.id.lyJYRandom);
        m_lyRankingLoading = (LinearLayout) findViewById(R.id.lyRankingLoading);

        // /判斷是否開啟RankingTag
        if (RankVisible) {
            m_lyJokeTypeRanking.setVisibility(View.VISIBLE);
            btRanking.setVisibility(View.VISIBLE);
            m_lvJokeTypeRanking = (ListView) findViewById(R.id.lvJokeTypeRanking);

            // The same service object also receives the ranking list's scroll callbacks.
            m_RankingService = new AdapterService(m_act, m_lyRankingLoading);
            m_lvJokeTypeRanking.setOnScrollListener(m_RankingService);
            m_lvJokeTypeRanking.setOnItemClickListener(this);
        } else {
            m_lyJokeTypeRanking.setVisibility(View.GONE);
            btRanking.setVisibility(View.GONE);
        }

        m_lvJokeTypeHome = (ListView) findViewById(R.id.lvJokeTypeHome);
        m_lvJIPageList = (ListView) findViewById(R.id.lvJIPageList);
        m_lyHomeloading = (LinearLayout) findViewById(R.id.lyHomeLoading);
        btStatus = (TextView) findViewById(R.id.btStatus);
        // The Home service gets the loading layout and the status text so it can update them
        // itself.
        m_HomeService = new MAdapterService(m_act, m_lyHomeloading, btStatus);

        m_lvJIPageList.setOnItemClickListener(this);
        m_lvJokeTypeHome.setOnItemClickListener(this);
        // 隨機
        if (RandomTag) {
            btRandom.setVisibility(View.VISIBLE);
            m_lyRandomLoading = (LinearLayout) findViewById(R.id.lyRandomLoading);
            m_RandomService = new RAdapterService(m_act, m_lyRandomLoading);
            m_lvJYRandom = (ListView) findViewById(R.id.lvJYRandom);
            m_lvJYRandom.setOnItemClickListener(this);
            // Depends on groupBean having been set by Init; the Random adapter is set only here
            // and Refresh never rebuilds it.
            m_lvJYRandom.setAdapter(m_RandomService.RandomInit(groupBean));
        } else {
            btRandom.setVisibility(View.GONE);
        }

        // 收藏
        m_lvJokeTypeFavoriten = (ListView) findViewById(R.id.lvJokeTypeFavoriten);
        m_lvJokeTypeFavoriten.setOnItemClickListener(this);
        btFirst = (Button) findViewById(R.id.btFirst);
        btEnd = (Button) findViewById(R.id.btEnd);
        btPre = (Button) findViewById(R.id.btPre);
        btNext = (Button) findViewById(R.id.btNext);
        // The status bar is clickable and opens a PackageDialog bound to the Home service.
        lyStatus = findViewById(R.id.lyStatus);
        btRefresh = (Button) findViewById(R.id.btRefresh);
        btRefresh.setOnClickListener(this);
        btRankRefresh = (Button) findViewById(R.id.btRankRefresh);
        btRankRefresh.setOnClickListener(this);
        btFirst.setOnClickListener(this);
        btEnd.setOnClickListener(this);
        btPre.setOnClickListener(this);
        btNext.setOnClickListener(this);
        lyStatus.setOnClickListener(this);
        btRanking.setOnClickListener(this);
        btFavoriten.setOnClickListener(this);
        btRandom.setOnClickListener(this);
        btHome.setOnClickListener(this);

        KCommand.SetSensor(m_act);
        KCommand.SetScreenBrightness(m_act);
        // Background colour comes from Theme; onResume applies it again so a theme change made on
        // another page shows on return.
        m_lyKListItemMain.setBackgroundColor(Theme.getBackGroupColor());
    }

    // 涉及到UI
    public void onCreate() {
        super.onCreate();
        P.v("onCreate:start");
        Init();
        InitView();
        // With DEFAULT_KEYS_SHORTCUT, keys the page does not handle are tried as menu shortcuts.
        this.m_act.setDefaultKeyMode(Activity.DEFAULT_KEYS_SHORTCUT);
        m_tFlag = FormTag.Home;
        // Builds the Home adapter; SwitchForm later makes the Home list visible and notifies it.
        Refresh(m_tFlag);
        P.v("onCreate:end");
    }

    @Override
    public void onResume() {
        super.onResume();
        KCommand.SetScreenBrightness(m_act);
        m_lyKListItemMain.setBackgroundColor(Theme.getBackGroupColor());
        // Re-shows the current tab on every resume; for Favorite this reloads the list from the
        // database.
        SwitchForm(m_tFlag);
        KCommand.PowerStart(m_act);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with KCommand.PowerStart in onResume.
        KCommand.PowerClose();
    }

    /**
     * Hides every tab and resets all tab buttons to white on the normal background, then shows
     * only the chosen one. For example, Favorite leaves only the favorites list visible, colours
     * its button red and reloads it from the database.
     */
    public void SwitchForm(FormTag flag) {
        if (RankVisible) {
            m_lyJokeTypeRanking.setVisibility(View.GONE);
            btRanking.setTextColor(Color.WHITE);
            btRanking.setBackgroundResource(R.drawable.tabbg_selecter);
        }
        m_lyJokeTypeHome.setVisibility(View.GONE);
        m_lyJYRandom.setVisibility(View.GONE);
        m_lvJokeTypeFavoriten.setVisibility(View.GONE);

        btHome.setBackgroundResource(R.drawable.tabbg_selecter);
        btRandom.setBackgroundResource(R.drawable.tabbg_selecter);
        btFavoriten.setBackgroundResource(R.drawable.tabbg_selecter);
        btHome.setTextColor(Color.WHITE);
        btRandom.setTextColor(Color.WHITE);
        btFavoriten.setTextColor(Color.WHITE);
        switch (flag) {
            case Home:
                m_lvJokeTypeHome.setVisibility(View.VISIBLE);
                // The page list is always hidden when Home is shown; only the main Home list is
                // visible.
                m_lvJIPageList.setVisibility(View.GONE);
                btHome.setBackgroundResource(R.drawable.tab_selected);
                btHome.setTextColor(Color.RED);
                m_lyJokeTypeHome.setVisibility(View.VISIBLE);
                // Command 0 only refreshes the Home adapter; it does not open a page.
                NotifyDataSetChanged(0, null);
                break;
            case Favorite:
                btFavoriten.setBackgroundResource(R.drawable.tab_selected);
                btFavoriten.setTextColor(Color.RED);
                m_lvJokeTypeFavoriten.setVisibility(View.VISIBLE);
                Refresh(flag);
                break;
            case Rank:
                btRanking.setBackgroundResource(R.drawable.tab_selected);
                btRanking.setTextColor(Color.RED);
                m_lyJokeTypeRanking.setVisibility(View.VISIBLE);
                m_RankingService.notifyDataSetChanged();
                break;
            case Random:
                // If RandomTag is false nothing is shown, but m_tFlag is still set to Random
                // below.
                if (RandomTag) {
                    m_lyJYRandom.setVisibility(View.VISIBLE);
                    btRandom.setTextColor(Color.RED);
                    btRandom.setBackgroundResource(R.drawable.tab_selected);
                    m_RandomService.notifyDataSetChanged();
                }
                break;
        }
        // Set last, so later item clicks are routed to the tab that was just shown.
        m_tFlag = flag;
    }

    private static boolean RandomTag = true;

    /**
     * Highlights the tapped item by its ID, opens it in HomeContent and saves the ID so
     * Refresh(Home) restores the highlight next time.
     */
    public void onHomeItemClick(AdapterView<?> parent, View view, int position, long id) {
        KJHData temp = m_HomeService.getItem(position);
        m_HomeAdapter.SetSelectID(temp.getID());
        m_HomeAdapter.notifyDataSetChanged();
        SysEng.getInstance().addSynchEvent(
                new NextPageEvent(m_act, new HomeContent(m_act, m_HomeService, position),
                        1, m_HomeService));
        SaveData.writePreferencesInt(m_act, SelectItemID, temp.getID());
    }

    public void onRandomItemClick(AdapterView<?> parent, View view, int position, long id) {
        SysEng.getInstance().addSynchEvent(
                new NextPageEvent(m_act, new HomeContent(m_act, m_RandomService, position),
                        1, m_RandomService));
    }

    public void onRankItemClick(AdapterView<?> parent, View view, int position, long id) {
        SysEng.getInstance().addSynchEvent(
                new NextPageEvent(m_act, new HomeContent(m_act, m_RankingService, position),
                        1, m_RankingService));
    }

    public void onFavoritenItemClick(AdapterView<?> parent, View view, int position, long id) {
        KJFData jfData = m_alJokeFavorites.get(position);
        // An entry with a count of zero or less shows a "no data" toast instead of opening
        // FavorContent.
        if (jfData.getCount() <= 0) {
            String msg = "该项没有数据";
            Toast.makeText(m_act, msg, Toast.LENGTH_SHORT).show();
        } else {
            SysEng.getInstance().addSynchEvent(
                    new NextPageEvent(m_act, new FavorContent(m_act), 1,
                            jfData));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception from a tab handler is printed and the click is ignored.
        try {
            switch (m_tFlag) {
                case Home:
                    onHomeItemClick(parent, view, position, id);
                    break;
                case Favorite:
                    onFavoritenItemClick(parent, view, position, id);
                    break;
                case Rank:
                    onRankItemClick(parent, view, position, id);
                    break;
                case Random:
                    onRandomItemClick(parent, view, position, id);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void Close() {
        ExitDialog.showdialog(m_act, "您确定要退出吗？");
    }

    /**
     * Rebuilds the adapter for Home, Favorite or Rank; Random has no case here.
     */
    private void Refresh(FormTag flag) {
        P.v("KListItem", "Refresh flag=" + flag);

        switch (flag) {
            case Home:
                // Saved highlight ID, with 1 as the default when nothing has been saved yet.
                int pos=SaveData.readPreferencesInt(m_act, SelectItemID, 1);
                // Passes this page as the listener, so the service can call back into
                // NotifyDataSetChanged.
                m_HomeService.JokeInitData(1, groupBean, this);
                m_HomeAdapter = new KJHAdapter(m_act, m_HomeService.Array());
                m_HomeAdapter.SetSelectID(pos);
                m_lvJokeTypeHome.setAdapter(m_HomeAdapter);
                break;
            case Favorite:
                // The read handle is closed right after the query; the adapter works from the
                // returned list.
                DataParam dbRHandler = DataPersist.OpenRead(m_act);
                m_alJokeFavorites = DataPersist.KFavoritenGroup(dbRHandler);
                DataPersist.closeDB(dbRHandler);
                KJFAdapter kjfAdapter = new KJFAdapter(m_act, m_alJokeFavorites);
                m_lvJokeTypeFavoriten.setAdapter(kjfAdapter);
                break;
            case Rank:
                m_lvJokeTypeRanking.setAdapter(m_RankingService.RankingInitData(DataType.Ranking, groupBean));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btPre:
                m_HomeService.PrePage();
                break;
            case R.id.btNext:
                m_HomeService.NextPage();
                break;
            case R.id.btFavoriten:
                SwitchForm(FormTag.Favorite);
                break;
            case R.id.btHome:
                SwitchForm(FormTag.Home);
                break;
            case R.id.btRandom:
                SwitchForm(FormTag.Random);
                break;
            case R.id.btRanking:
                SwitchForm(FormTag.Rank);
                // Tapping Rank switches tabs and then reloads the ranking data every time.
                Refresh(FormTag.Rank);
                break;
            case R.id.btRefresh:
                // The refresh button asks the Random service for its next data only when the
                // Random tab is enabled.
                if (RandomTag) {
                    m_RandomService.NextData();
                }
                break;
            case R.id.btFirst:
                m_HomeService.SetPosData(1);
                break;
            case R.id.lyStatus:
                PackageDialog diag = new PackageDialog();
                // The dialog gets the Home service so choices made in it act on the Home paging.
                diag.ShowDialog(m_act, m_HomeService);
                break;
            case R.id.btEnd:
                m_HomeService.SetPosData(10000);
                break;
            case R.id.btRankRefresh:
                Refresh(FormTag.Rank);
                break;
        }
    }

    /**
     * On Yes, deletes the KProductLatest data; the dialog cannot be dismissed with back, and No
     * only closes it.
     */
    public void ClearHistory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(m_act);
        builder.setMessage("您确定要清除历史记录吗?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DataParam dbWHandler = DataPersist.OpenWrite(m_act);
                        DataPersist.KDelete(dbWHandler, "KProductLatest");
                        DataPersist.closeDB(dbWHandler);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Deletes the KProductList data on Yes; an open favorites list is not reloaded here and shows
     * the change on its next Refresh(Favorite).
     */
    public void ClearFavoriten() {
        AlertDialog.Builder builder = new AlertDialog.Builder(m_act);
        builder.setMessage("您确定要清空收藏夹吗?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DataParam dbWHandler = DataPersist.OpenWrite(m_act);
                        DataPersist.KDelete(dbWHandler, "KProductList");
                        DataPersist.closeDB(dbWHandler);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Does nothing without a network connection; otherwise passes the group ID, page count minus
     * one, and whether the group's order is 1.
     */
    public void DownLoadFull() {
        if (KCommand.isNetConnect(m_act)) {
            DownProgressDialog diag = new DownProgressDialog();
            diag.ShowDialog(m_act, groupBean.getID(), groupBean.getPageCount() - 1,
                    groupBean.getOrder() == 1);
        }
    }

    /**
     * Background job that updates groupBean's page count from the server and asks the page to
     * refresh.
     */
    public class HttpGroupThread implements Runnable {
        private boolean DownLoadGroup() {
            KMyGroupParser MyGroupParser = new KMyGroupParser();
            try {
                String param = "code=1&uid=0&key=1429&value=9|21";
                InputStream is = KHttpPost.doPost(NetConst.WebSide(), param);
                ArrayList<MyGroupBean> TypeBean = MyGroupParser.parseRssByUrl(is);
                // A null or empty result leaves both the in-memory and the cached page count
                // unchanged.
                if (TypeBean == null || TypeBean.size() <= 0)
                    return true;
                for (int i = 0; i < TypeBean.size(); i++) {
                    MyGroupBean source = TypeBean.get(i);
                    // Only the entry whose ID equals groupBean's ID is used; the loop stops at the
                    // first match.
                    if (groupBean.getID() == source.getID()) {
                        groupBean.setPageCount(source.getPageCount());
                        SaveData.writePreferencesInt(m_act, GroupPGCount, source.getPageCount());
                        // Refresh is posted as a SysEng handler event rather than called directly
                        // from this worker thread, and it uses whichever tab is current when it
                        // runs.
                        SysEng.getInstance().addHandlerEvent(new AbsEvent() {
                            @Override
                            public void ok() {
                                Refresh(m_tFlag);
                            }
                        });
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns true, whether the request succeeded, failed or found no match.
            return true;
        }

        @Override
        public void run() {
            DownLoadGroup();
        }

    }

    @Override
    public void onItemClick(KBookListBean bookList) {
        m_HomeService.SetPagePos(bookList.getPacketpos(), bookList.getItempos());
    }

    @Override
    public void NotifyDataSetChanged(int cmd, Object value) {
        if (m_HomeAdapter != null) {
            m_HomeAdapter.notifyDataSetChanged();
        }
        if (cmd == 1) {
            int position = (Integer) value;
            SysEng.getInstance().addSynchEvent(
                    new NextPageEvent(m_act, new HomeContent(m_act, m_HomeService, position),
                            1, m_HomeService));
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false, so touch events are never consumed here.
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is built from menu_klistitem each time it is prepared, through the base class's
        // onCreateOptionsMenu.
        return super.onCreateOptionsMenu(menu, R.menu.menu_klistitem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_AllDownLoad:
                DownLoadFull();
                break;
            case R.id.menu_SettingPage:
                SysEng.getInstance().addSynchEvent(
                        new NextPageEvent(m_act, new KSetting(m_act), 1,
                                null));
                break;
            case R.id.menu_FeedBack:
                UMFeedbackService.openUmengFeedbackSDK(m_act);
                break;
            case R.id.muExit:
                // Finishes the page and then ends the process with System.exit(0).
                this.finish();
                System.exit(0);
                break;
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Back does not leave directly; it shows the same exit confirmation as Close and consumes
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitDialog.showdialog(m_act, "您确定要退出吗？");
            return true;
        } else {
            return super.onKeyDown(keyCode, msg);
        }
    }
}
