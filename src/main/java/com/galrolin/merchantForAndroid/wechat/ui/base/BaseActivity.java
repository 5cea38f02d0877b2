/*
 * Sets up every chat screen in a fixed order. The theme comes first, then the subclass reads its
 * intent, then the presenter is created and attached, then the views are built and bound, and last
 * come the subclass's view, data and listener hooks. Because presenter creation comes before view
 * binding, createPresenter and init must not touch bound views. onDestroy detaches the presenter
 * and releases the bindings after the framework's own teardown.
 */
package com.galrolin.merchantForAndroid.wechat.ui.base;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrolin.merchantForAndroid.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Base of the chat screens: a title bar (back arrow, title, hidden sub title) above the content
 * layout of provideContentViewId, views bound by ButterKnife. onCreate calls init (read the
 * intent), createPresenter (may give null; the presenter gets this screen as its view V), then
 * initView, initData and initListener.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

    protected T mPresenter;
    private Unbinder unbinder;

    public AppBarLayout mAppBar;
    public FrameLayout mToolbar;
    public ImageView mToolbarNavigation;
    public View mToolbarDivision;
    public AutoLinearLayout mLlToolbarTitle;
    public TextView mToolbarTitle;
    public TextView mToolbarSubTitle;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is created with this theme.
        setTheme(R.style.WeChatTheme);
        super.onCreate(savedInstanceState);
        init();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast to V holds only if the subclass implements its own view interface, as
            // SessionActivity does with ISessionAtView.
            mPresenter.attachView((V) this);
        }
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_wechat_base, null);
        // Inflates the subclass layout into the base root, below the title bar, then sets that
        // root as the content; binding needs this finished content view.
        getLayoutInflater().inflate(provideContentViewId(), root, true);
        setContentView(root);
        unbinder = ButterKnife.bind(this);
        // The sub title is hidden on every screen; a subclass must show it again after onCreate to
        // use it.
        mToolbarSubTitle.setVisibility(View.GONE);
        mToolbarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter's getView returns null from here on.
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Only valid from initView on, since the title view is bound just before that.
     */
    public void setToolbarTitle(String title) {
        mToolbarTitle.setText(title);
    }

    public void init() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();
}
