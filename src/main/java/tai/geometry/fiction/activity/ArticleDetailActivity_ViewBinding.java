/*
 * Binds ArticleDetailActivity's top bar, progress web view and banner container by id. Each lookup
 * is required and type-checked, so a layout missing one of them fails at binding instead of
 * leaving a null field for initViews and loadContent to use later.
 */
package tai.geometry.fiction.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import tai.geometry.fiction.view.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {



    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Bound views are not released
    }
}
