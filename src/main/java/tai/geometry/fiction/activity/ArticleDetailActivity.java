/*
 * Shows an HTML article passed in through start2. The title goes on the top bar. The content is
 * cleaned with Jsoup on a background thread and then loaded into the web view on the UI thread.
 * Cleaning makes images full width with automatic height, strips link targets and removes elements
 * of class reply-read.
 */
package tai.geometry.fiction.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import tai.geometry.fiction.ad.BaseActivity;
import tai.geometry.fiction.view.ProgressWebView;

public class ArticleDetailActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;


    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The extra key is spelled cptent both here and in start2, and the two spellings must stay
        // identical or the content arrives as null.
        String title=getIntent().getStringExtra("title");
        String cptent=getIntent().getStringExtra("cptent");
        topBar.setTitle(title);
        loadContent(cptent);

    }

    private void loadContent(String cptent) {
        // The loading tip stays up until the posted runnable dismisses it after parsing finishes.
        showTip("加载中...");
        new Thread() {
           @Override
           public void run() {
               super.run();
               Element element = Jsoup.parse(cptent);
               Elements singleContent = element.getElementsByClass("single-content");

               Elements es = element.getElementsByTag("img");
               for (Element e : es) {
                   e.removeAttr("style");
                   e.attr("width", "100%").attr("height", "auto");
               }
               Elements as = element.getElementsByTag("a");
               for (Element e : as) {
                   e.removeAttr("href");
               }
               Elements readmores = element.getElementsByClass("reply-read");
               if (null != readmores) {
                   readmores.remove();
               }

               String html = element.html();
               // Posting to the top bar moves the dismiss and the page load back to the UI thread,
               // since views can only be touched there.
               topBar.post(new Runnable() {
                   public void run() {
                       dismissTipDialog();
                       // With a null base URL, relative links and image sources in the content
                       // have no base address to resolve against.
                       webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                   }
               });
           }
       }.start();
    }
    /**
     * Packs the title and content into the intent extras that initViews reads back, then starts
     * the screen from the given context.
     */
    public static void start2(Context context, String  title, String cptent) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("cptent",cptent);
        context.startActivity(intent);
    }
}
