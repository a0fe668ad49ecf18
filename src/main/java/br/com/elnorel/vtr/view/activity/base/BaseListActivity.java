/*
 * Abstract template for list screens built on layout_common_list: a RecyclerView with dividers, a
 * swipe-to-refresh container and an empty view. Subclasses supply the title, arguments, loader,
 * adapter and reload action. onStart calls getArgs, then onCreateLoader, then wires the views and
 * binds the adapter. Loaders report back by sending ResponseWrapper success or failure messages to
 * the public handler. The handler stops the refresh spinner, switches between the list and the
 * empty view based on loader.getList(), and rebinds or refreshes the adapter.
 */
package br.com.elnorel.vtr.view.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.dao.UserDao;
import br.com.elnorel.vtr.loader.ILoader;
import br.com.elnorel.vtr.model.User;

public abstract class BaseListActivity extends BaseActivity {

    /**
     * Replaced by a fresh bindAdapter result in onStart, and again whenever the handler finds that
     * it has zero items.
     */
    protected RecyclerView.Adapter adapter;

    protected RecyclerView.LayoutManager mLayoutManager;

    protected RecyclerView recyclerView;

    protected SwipeRefreshLayout refreshView;

    /**
     * Assigned by the subclass in onCreateLoader. The handler reads its list, so it must be
     * non-null before any message arrives.
     */
    protected ILoader loader;

    /**
     * Recomputed from setRefreshView on each onStart; when false, the swipe container is disabled
     * and the handler leaves its spinner alone.
     */
    protected boolean withRefreshView = true;

    protected LinearLayout parentLinearLayout;

    protected TextView emptyView;

    /**
     * Receives loader results on the main thread. Success and failure are treated alike, and any
     * other message id still runs the visibility and adapter steps below.
     */
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {

                case ResponseWrapper.ID_SUCCESS:
                    adapter.notifyDataSetChanged();
                    break;

                case ResponseWrapper.ID_FAILURE:
                    adapter.notifyDataSetChanged();
                    break;
            }

            if (withRefreshView) {
                refreshView.setRefreshing(false);
            }

            // An empty list replaces the RecyclerView with emptyView; for example, a failed first
            // load with no items leaves only the empty view visible.
            if (loader.getList().isEmpty()) {

                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

            } else {

                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

            }

            // An adapter reporting zero items is rebuilt through bindAdapter and reattached, so a
            // new one replaces an adapter bound before data existed; otherwise the current adapter
            // is just refreshed.
            if (adapter.getItemCount() == 0) {

                adapter = bindAdapter();

                recyclerView.setAdapter(adapter);

            } else {

                adapter.notifyDataSetChanged();
            }


            return false;
        }


    });

    /**
     * Sets up the shared layout, user name, title and toolbar; the list views are wired later, in
     * onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_common_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setUserName();

        TextView textViewTitle = findViewById(R.id.textViewTitle);
        textViewTitle.setText(setTitle());

        setSupportActionBar(findViewById(R.id.toolbar));

    }

    @Override
    protected void setUserName(){

        User user = UserDao.getIntance().getUser();

        TextView textViewUserName = findViewById(R.id.text_view_user_name);

        String userName = "";

        if (user.getNmUserMobile()!=null){

            userName = user.getNmUserMobile();

            if(user.getNmUserMobile().length()>12){

                userName = user.getNmUserMobile().substring(0, 12) + "...";
            }
        }

        textViewUserName.setText(userName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Runs on every start, including a return from another screen, so the arguments, loader,
     * layout manager and adapter are recreated each time.
     */
    @Override
    protected void onStart() {
        super.onStart();

        getArgs();
        onCreateLoader();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        refreshView = findViewById(R.id.swipe_container);

        emptyView = findViewById(R.id.empty_view);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // Guards against adding a second divider, since the same RecyclerView persists across
        // repeated onStart calls.
        if (recyclerView.getItemDecorationCount() == 0) {

            DividerItemDecoration itemDecoration = new DividerItemDecoration(
                    recyclerView.getContext(),
                    DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(itemDecoration);

        }

        withRefreshView = setRefreshView();

        adapter = bindAdapter();

        if (withRefreshView) {
            refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {

                    reLoadFromTouch();
                }

            });
        } else {

            // Stops any spinner and blocks the swipe gesture for subclasses that turn refresh off.
            refreshView.setRefreshing(false);
            refreshView.setEnabled(false);

        }

        recyclerView.setAdapter(adapter);

    }

    /**
     * Only the home arrow is handled here; the exit and sound items fall through to BaseActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads this screen's arguments; it runs before onCreateLoader on each start.
     */
    protected abstract void getArgs();

    /**
     * Must assign loader.
     */
    protected abstract void onCreateLoader();

    /**
     * Called on a swipe refresh; the spinner keeps turning until the handler receives a message.
     */
    protected abstract void reLoadFromTouch();

    /**
     * Called in onStart, and again by the handler whenever the current adapter has no items.
     */
    protected abstract RecyclerView.Adapter bindAdapter();

    /**
     * Returns the string resource id shown in textViewTitle.
     */
    protected abstract int setTitle();

    protected abstract View getFilterView(LayoutInflater inflater);

    /**
     * Override this to return false and turn swipe-to-refresh off.
     */
    protected boolean setRefreshView(){
        return true;
    }
}
