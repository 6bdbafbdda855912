/*
 * Maps readable names onto R.id values, so code shared by several screens can look up views
 * through one constant. Many ids carry two or three names. Renaming an id in a layout therefore
 * affects every alias that points at it, and a view found under one alias is the same view found
 * under the other.
 */
package tai.geometry.fiction;

import com.sahuduiyi.senhaquyi.uznuhke.R;

/**
 * View ids looked up through findViewById. Names that several screens share point at one id, which
 * each of those layouts uses for its matching view.
 */
public final class ViewIds {

    /**
     * topBar and topBarId are interchangeable: comparing view.getId() with either gives the same
     * result.
     */
    public static final int topBar = R.id.topBar;
    public static final int topBarId = R.id.topBar;
    /**
     * adContainer, adContainerId and bannerContainer all resolve to bannerView, the same
     * FrameLayout that the bannerView accessor for activity_ps_txt returns.
     */
    public static final int adContainer = R.id.bannerView;
    public static final int adContainerId = R.id.bannerView;
    public static final int bannerContainer = R.id.bannerView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int recyclerViewId = R.id.recyclerView;

    // Book shelf (BookshelfFragment, SjActivity) and AddsjActivity
    public static final int tipLayout = R.id.layout_tip;
    /**
     * headerLayout and tipLayout both select layout_tip.
     */
    public static final int headerLayout = R.id.layout_tip;
    public static final int closeButton = R.id.qib_close;
    public static final int hideButton = R.id.qib_hide;
    public static final int addButton = R.id.qib_add;
    public static final int actionButton = R.id.qib_action;
    public static final int titleText = R.id.tv_strip_title;
    public static final int moreButton = R.id.tv_strip_title;
    public static final int moreText = R.id.tv_more;
    public static final int novelList = R.id.rv_xs;
    public static final int xsList = R.id.rv_xs;
    public static final int categoryList = R.id.rv_type;
    public static final int bookList = R.id.rv_sj;
    public static final int sjList = R.id.rv_sj;
    public static final int coverImage = R.id.iv_cover;
    public static final int bookName = R.id.et_name;
    public static final int bookFile = R.id.tv_file;
    public static final int saveButton = R.id.qib_save;

    // SearchActivity
    public static final int searchEdit = R.id.et_search;

    // Photo editor screens
    public static final int photoViewId = R.id.photoView;
    public static final int originalImage = R.id.iv_original;
    public static final int originalImageId = R.id.iv_original;
    /**
     * The undo/prev pair and the redo/next pair each share one button id, so listeners set through
     * either name replace each other on that button.
     */
    public static final int undoButton = R.id.qib_undo;
    public static final int prevButtonId = R.id.qib_undo;
    public static final int redoButton = R.id.qib_redo;
    public static final int nextButtonId = R.id.qib_redo;
    public static final int contrastButton = R.id.qib_contrast;
    public static final int compareButtonId = R.id.qib_contrast;
    /**
     * imageContainer and cropContainerId both name frame_layout, which the activity_ps_txt
     * accessors also use, so those screens' containers are found by one id.
     */
    public static final int imageContainer = R.id.frame_layout;
    public static final int cropContainerId = R.id.frame_layout;
    public static final int cropViewId = R.id.crop_view;
    public static final int cropRatioGroupId = R.id.rg_crop;
    public static final int magicImage = R.id.gpu_image_view;
    public static final int filterList = R.id.rv_filter;
    public static final int imageView = R.id.iv;
    public static final int shareButton = R.id.qib_share;

    // TestFragment
    public static final int btnPicture = R.id.btn_picture;
    public static final int btnPictures = R.id.btn_pictures;
    public static final int btnVideos = R.id.btn_videos;
    public static final int btnAudios = R.id.btn_audios;
}
