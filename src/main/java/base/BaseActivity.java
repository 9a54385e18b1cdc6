/*
 * Base for screens that choose their layout through a map and keep a presenter of type P, which is
 * set from outside through setPresenter.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

import butterknife.ButterKnife;

/**
 * Screen whose layout comes from getLayoutParams() under "layoutId", with its views bound by
 * ButterKnife in initView().
 */
public abstract class BaseActivity<P> extends AppCompatActivity {
    protected P presenter;

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    protected abstract Map<String, Object> getLayoutParams();

    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map must hold an Integer under "layoutId"; a missing key unboxes null and throws
        // NullPointerException. The content view is set before initView because ButterKnife binds
        // views from the inflated layout.
        setContentView((Integer) getLayoutParams().get("layoutId"));
        initView();
    }
}
