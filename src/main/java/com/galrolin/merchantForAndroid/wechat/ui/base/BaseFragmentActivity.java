package com.galrolin.merchantForAndroid.wechat.ui.base;

/**
 * Base of chat screens made of fragments; the same title bar and presenter set-up as BaseActivity
 * (an AppCompatActivity is a FragmentActivity).
 */
public abstract class BaseFragmentActivity<V, T extends BasePresenter<V>> extends BaseActivity<V, T> {
}
