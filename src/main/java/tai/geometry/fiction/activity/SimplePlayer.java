/*
 * Plays one video full-screen-capable in a NiceVideoPlayer, using the "title" and "rawId" extras
 * from the starting intent. The views are assigned by SimplePlayer_ViewBinding before initViews
 * calls initPlayer, which sets up the top bar, the controller and starts playback. The global
 * player is released on destroy, and back first leaves full screen before closing the screen.
 */
package tai.geometry.fiction.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sahuduiyi.senhaquyi.uznuhke.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class SimplePlayer extends tai.geometry.fiction.ad.BaseActivity {
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * The title extra labels both the top bar and the player controller; rawId is handed to the
     * player as its source.
     */
    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(v -> onBackClicked(v));
        videoPlayer.setPlayerType(222); // IjkPlayer or MediaPlayer
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        // The controller must be attached before start so its title and controls show during
        // playback.
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        // Releases the player held by the global manager before the activity is torn down, so
        // playback does not outlive the screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the player is in full screen, back leaves full screen and the screen stays open.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.onBackPressed();
    }
}
