/*
 * Plays the video at the url extra full screen: actionStart puts the address into the intent, and
 * initView gives it to a VideoView with playback controls and starts playing.
 */
package cn.com.renmezo.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseActivity;

/**
 * 视频播放：全屏VideoView播放传入的地址
 */
public class VideoPlayActivity extends BaseActivity {

	public static final String URL = "url";

	public static void actionStart(Context context, String url) {
		Intent intent = new Intent(context, VideoPlayActivity.class);
		intent.putExtra(URL, url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fullscreen flag is set before super.onCreate, so it is already in place when
		// BaseActivity sets the content view.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_video_play;
	}

	@Override
	public void initView() {
		VideoView videoView = (VideoView) findViewById(R.id.vv_video);
		videoView.setMediaController(new MediaController(this));
		// Uri.parse needs a non-null string, so the Activity has to be started with the url extra,
		// as actionStart does.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(URL)));
		videoView.start();
	}
}
