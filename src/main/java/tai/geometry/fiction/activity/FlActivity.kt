/*
 * Lists the novels of one category in a three-column grid. The index extra picks a name from
 * TYPES, and that name is both the title and the exact type value queried from the LitePal table
 * of XsModel rows. A tap stores the novel and calls showAd, and onAdClosed then opens its name and
 * content in ArticleDetailActivity, so the stored novel bridges the two calls.
 */
package tai.geometry.fiction.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.sahuduiyi.senhaquyi.uznuhke.R
import org.litepal.LitePal
import tai.geometry.fiction.ad.BaseActivity
import tai.geometry.fiction.adapter.SearchResultAdapter
import tai.geometry.fiction.entity.XsModel

/**
 * 分类列表：index 0 到 5 是 EditFrament 的六个分类，6 是娱乐圈小说。
 */
class FlActivity : BaseActivity() {

    private val adapter = SearchResultAdapter()
    /**
     * The novel tapped before the ad; onAdClosed opens it.
     */
    private var selected: XsModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_fl
    }

    override fun initViews() {
        // A missing extra gives 0, the first category; an index above 6 or below 0 throws
        // ArrayIndexOutOfBoundsException.
        val name = TYPES[intent.getIntExtra("index", 0)]
        val topBar = findViewById<QMUITopBarLayout>(R.id.topbar)!!
        topBar.setTitle(name)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.list)!!
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter
        adapter.setEmptyView(R.layout.empty)
        adapter.setList(LitePal.where("type = ?", name).find(XsModel::class.java))
        adapter.setOnItemClickListener { _, _, position ->
            selected = adapter.getItem(position)
            showAd()
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        val novel = selected ?: return
        // Clearing the field before opening means a later onAdClosed with no new tap opens
        // nothing.
        selected = null
        ArticleDetailActivity.start2(this, novel.name, novel.content)
    }

    companion object {
        private val TYPES = arrayOf("玄幻小说", "都市小说", "网游小说", "仙侠小说", "军事小说", "历史小说", "娱乐圈小说")

        fun start(context: Context, index: Int) {
            val intent = Intent(context, FlActivity::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }
}
